/*
 * Button that shows one sign-in platform. setPlatform puts the platform's drawable at the start
 * edge and its string as the text. The platform and the all-caps setting are also kept in fields
 * so they can be read back.
 */
package lib.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.normebex.NormeBex.R;

/**
 * Sign-in button of one third-party account platform: the platform's mark at the start and its
 * sign-in label.
 */
public class SocialLoginButton extends AppCompatButton {

    /**
     * Each constant pairs a drawable with a string resource, and setPlatform applies both
     * together.
     */
    public enum Platform {
        Google(R.drawable.ic_login_google, R.string.login_with_google),
        Amazon(R.drawable.ic_login_amazon, R.string.login_with_amazon),
        Outlook(R.drawable.ic_login_outlook, R.string.login_with_outlook);

        final int iconRes;
        final int labelRes;

        Platform(int iconRes, int labelRes) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
        }
    }

    private Platform platform;
    private boolean textAllCaps;

    public SocialLoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Platform getPlatform() {
        return platform;
    }

    /**
     * A null platform throws here, because both resources are read from it; placing the icon at
     * the start puts it on the right in right-to-left layouts.
     */
    public void setPlatform(Platform platform) {
        this.platform = platform;
        setCompoundDrawablesRelativeWithIntrinsicBounds(platform.iconRes, 0, 0, 0);
        setText(platform.labelRes);
    }

    public boolean getTextAllCaps() {
        return textAllCaps;
    }

    /**
     * Stored in a field because getTextAllCaps returns this value.
     */
    public void setTextAllCaps(boolean allCaps) {
        textAllCaps = allCaps;
        setAllCaps(allCaps);
    }
}
