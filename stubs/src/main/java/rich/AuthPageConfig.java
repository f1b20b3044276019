// Stand-in for the carrier one-click login SDK's login page config (package rich), which isn't
// served: the values the carrier adapter (LoginManager2) sets, kept as they are.
package rich;

import android.view.View;

import x8.ActionListener;
import x8.CheckListener;
import x8.PopupCallback;
import x8.SkuVersionFlags;
import x8.ViewCallback;

public class AuthPageConfig {
    public final Builder values;

    private AuthPageConfig(Builder values) {
        this.values = values;
    }

    public static class Builder {
        public View contentView;
        public int layoutResId, statusBarColor, navTextSize, navHeight, navPadding, logoTopMargin, logoTopMarginRes;
        public int numberColor, numberSize, numberTopMargin, numberOffset, privacyColor, privacyTextSize;
        public int loginBtnTopMargin, loginBtnTopMarginRes, sloganMarginTop, sloganMarginBottom, sloganMarginLeft;
        public int sloganMarginRight, checkBoxWidth, checkBoxHeight, dialogLeft, dialogTop, dialogBottom;
        public int dialogMargin, dialogRadius, dialogBtnWidth, dialogBtnHeight, dialogOffsetTop, dialogOffsetBottom, sloganX, sloganY, sloganColor;
        public int logoX, logoY, logoHeight, logoMargin;
        public int dialogX, dialogY, dialogWidth, dialogHeight, dialogGravity, dialogBackground;
        public float dialogBackgroundAlpha;
        public boolean statusBarDark, navTextBold, useDefaultPrivacyText = true, privacyCenter, loadingVisible;
        public boolean checkBoxVisible, checkBoxDefault, dialogFullScreen, dialogCancelable = true, dialogOverlay;
        public String backgroundImage, returnButtonImage, privacyText, logoName, checkedImage, uncheckedImage;
        public String shakeAnim, prefixText, suffixText, protocolName, protocolUrl, popupAnim;
        public Object popupConfig, dialogTheme, dialogAnim;
        public CheckListener checkListener;
        public SkuVersionFlags versionFlags;
        public ViewCallback viewCallback;
        public ActionListener actionListener;
        public PopupCallback popupCallback;

        public void setPopupConfig(Object popupConfig) {
            this.popupConfig = popupConfig;
        }

        /** Shows the page as a dialog at (x, y) of the given size, gravity and background. */
        public Builder setDialog(int x, int y, int width, int height, int gravity, Object theme, Object anim,
                int background, float backgroundAlpha) {
            dialogX = x;
            dialogY = y;
            dialogWidth = width;
            dialogHeight = height;
            dialogGravity = gravity;
            dialogTheme = theme;
            dialogAnim = anim;
            dialogBackground = background;
            dialogBackgroundAlpha = backgroundAlpha;
            return this;
        }

        public AuthPageConfig build() {
            return new AuthPageConfig(this);
        }
    }
}
