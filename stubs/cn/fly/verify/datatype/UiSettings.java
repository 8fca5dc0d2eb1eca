/*
 * Stand-in for FlyVerify's login page settings (cn.fly.verify.datatype.UiSettings); the SDK isn't
 * served. The builder keeps each setting under its name; the login page reads them. Sizes and
 * offsets are dp, text sizes sp, colours ARGB.
 */
package cn.fly.verify.datatype;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class UiSettings {
    private final Map<String, Object> values;

    UiSettings(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public int getInt(String name, int fallback) {
        Object v = values.get(name);
        return v instanceof Integer ? (Integer) v : fallback;
    }

    public boolean is(String name) {
        return Boolean.TRUE.equals(values.get(name));
    }

    public static class Builder {
        final Map<String, Object> values = new HashMap<>();

        public Builder setBackgroundImgId(Drawable value) {
            values.put("BackgroundImgId", value);
            return this;
        }

        public Builder setImmersiveTheme(boolean value) {
            values.put("ImmersiveTheme", value);
            return this;
        }

        public Builder setSloganHidden(boolean value) {
            values.put("SloganHidden", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            values.put("NavHidden", value);
            return this;
        }

        public Builder setNavCloseImgId(Drawable value) {
            values.put("NavCloseImgId", value);
            return this;
        }

        public Builder setNavCloseImgWidth(int value) {
            values.put("NavCloseImgWidth", value);
            return this;
        }

        public Builder setNavCloseImgHeight(int value) {
            values.put("NavCloseImgHeight", value);
            return this;
        }

        public Builder setNavCloseImgOffsetX(int value) {
            values.put("NavCloseImgOffsetX", value);
            return this;
        }

        public Builder setNavCloseImgOffsetY(int value) {
            values.put("NavCloseImgOffsetY", value);
            return this;
        }

        public Builder setNavCloseImgHidden(boolean value) {
            values.put("NavCloseImgHidden", value);
            return this;
        }

        public Builder setLogoImgId(Drawable value) {
            values.put("LogoImgId", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            values.put("LogoWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            values.put("LogoHeight", value);
            return this;
        }

        public Builder setLogoOffsetX(int value) {
            values.put("LogoOffsetX", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            values.put("LogoOffsetY", value);
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            values.put("LogoHidden", value);
            return this;
        }

        public Builder setNumberColorId(int value) {
            values.put("NumberColorId", value);
            return this;
        }

        public Builder setNumberOffsetX(int value) {
            values.put("NumberOffsetX", value);
            return this;
        }

        public Builder setNumberOffsetY(int value) {
            values.put("NumberOffsetY", value);
            return this;
        }

        public Builder setNumberSizeId(int value) {
            values.put("NumberSizeId", value);
            return this;
        }

        public Builder setNumberBold(boolean value) {
            values.put("NumberBold", value);
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            values.put("SwitchAccHidden", value);
            return this;
        }

        public Builder setLoginBtnImgId(Drawable value) {
            values.put("LoginBtnImgId", value);
            return this;
        }

        public Builder setLoginBtnTextId(String value) {
            values.put("LoginBtnTextId", value);
            return this;
        }

        public Builder setLoginBtnWidth(int value) {
            values.put("LoginBtnWidth", value);
            return this;
        }

        public Builder setLoginBtnHeight(int value) {
            values.put("LoginBtnHeight", value);
            return this;
        }

        public Builder setLoginBtnOffsetX(int value) {
            values.put("LoginBtnOffsetX", value);
            return this;
        }

        public Builder setLoginBtnOffsetY(int value) {
            values.put("LoginBtnOffsetY", value);
            return this;
        }

        public Builder setLoginBtnTextSize(int value) {
            values.put("LoginBtnTextSize", value);
            return this;
        }

        public Builder setLoginBtnTextColorId(int value) {
            values.put("LoginBtnTextColorId", value);
            return this;
        }

        public Builder setLoginBtnTextBold(boolean value) {
            values.put("LoginBtnTextBold", value);
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            values.put("CheckboxHidden", value);
            return this;
        }

        public Builder setCheckboxDefaultState(boolean value) {
            values.put("CheckboxDefaultState", value);
            return this;
        }

        public Builder setCheckboxImgId(Drawable value) {
            values.put("CheckboxImgId", value);
            return this;
        }

        public Builder setCheckboxOffsetY(int value) {
            values.put("CheckboxOffsetY", value);
            return this;
        }

        public Builder setCheckboxOffsetBottomY(int value) {
            values.put("CheckboxOffsetBottomY", value);
            return this;
        }

        public Builder setAgreementUncheckToast(Toast value) {
            values.put("AgreementUncheckToast", value);
            return this;
        }

        public Builder setAgreementText(SpannableString value) {
            values.put("AgreementText", value);
            return this;
        }

        public Builder setAgreementGravityLeft(boolean value) {
            values.put("AgreementGravityLeft", value);
            return this;
        }

        public Builder setAgreementOffsetX(int value) {
            values.put("AgreementOffsetX", value);
            return this;
        }

        public Builder setAgreementOffsetRightX(int value) {
            values.put("AgreementOffsetRightX", value);
            return this;
        }

        public Builder setAgreementOffsetY(int value) {
            values.put("AgreementOffsetY", value);
            return this;
        }

        public Builder setAgreementTextSize(int value) {
            values.put("AgreementTextSize", value);
            return this;
        }

        public UiSettings build() {
            return new UiSettings(new HashMap<>(values));
        }
    }
}
