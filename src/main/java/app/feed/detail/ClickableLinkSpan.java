/*
 * A clickable text span that runs its stored Runnable when tapped and draws its text in the main
 * tone colour, medium weight, with no underline.
 */
package app.feed.detail;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.core2.AppUtils;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.helper.TrackingDetailViewHelper;

public class ClickableLinkSpan extends ClickableSpan {
    public final Runnable action;

    public ClickableLinkSpan(TrackingDetailViewHelper helper, Runnable action) {
        super();

        this.action = action;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View widget) {
        this.action.run();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {

        // The parent call runs first because it sets the link colour and an underline; the three
        // lines after it overwrite those, and calling it last would bring the underline back.
        super.updateDrawState(ds);
        ds.setColor(AppUtils.getColorRes(R.color.color_main_tone));
        // The 0 is Typeface.NORMAL, so the weight comes only from the medium font family.
        ds.setTypeface(Typeface.create("sans-serif-medium", 0));
        ds.setUnderlineText(false);
    }
}
