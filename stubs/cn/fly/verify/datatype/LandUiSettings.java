/*
 * Stand-in for FlyVerify's landscape login page settings (cn.fly.verify.datatype.LandUiSettings);
 * the SDK isn't served. The same settings as UiSettings, used while the screen is landscape.
 */
package cn.fly.verify.datatype;

import java.util.HashMap;
import java.util.Map;

public class LandUiSettings extends UiSettings {
    LandUiSettings(Map<String, Object> values) {
        super(values);
    }

    public static class Builder extends UiSettings.Builder {
        @Override
        public LandUiSettings build() {
            return new LandUiSettings(new HashMap<>(values));
        }
    }
}
