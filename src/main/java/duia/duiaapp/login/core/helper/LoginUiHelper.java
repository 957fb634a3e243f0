/*
 * A process-wide singleton holding the values given to init and setStyle. init returns the
 * instance, so a caller can chain it, e.g. getInstance().init(...).setStyle(style).
 */
package duia.duiaapp.login.core.helper;

import duia.duiaapp.login.core.model.StyleSettingBean;

/**
 * The login module's screens: the app type and environment they serve, and their look.
 */
public class LoginUiHelper {
    private static final LoginUiHelper INSTANCE = new LoginUiHelper();
    private int appType;
    private String env;
    private int loginMode;
    private String loginType;
    private StyleSettingBean style;

    public static LoginUiHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Each call overwrites all four values together.
     */
    public LoginUiHelper init(int appType, String env, int loginMode, String loginType) {
        this.appType = appType;
        this.env = env;
        this.loginMode = loginMode;
        this.loginType = loginType;
        return this;
    }

    public void setStyle(StyleSettingBean style) {
        this.style = style;
    }
}
