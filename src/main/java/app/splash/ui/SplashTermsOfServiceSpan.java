package app.splash.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.activity.util.ShipmentHelper;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.splash.SplashActivity;

/**
 * Clickable text span that opens the terms of service.
 */
public class SplashTermsOfServiceSpan extends ClickableSpan {
    public final SplashActivity activity;

    public SplashTermsOfServiceSpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShipmentHelper.openTermsOfService(this.activity);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(this.activity.getResources().getColor(R.color.color_f19b38));
        // Drops the default underline, so the link is marked only by the color_f19b38 text color.
        paint.setUnderlineText(false);
    }
}
