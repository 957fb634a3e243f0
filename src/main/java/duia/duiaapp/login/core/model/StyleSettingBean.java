/*
 * Plain holder with setters only; the ids are stored as given and nothing is resolved here.
 */
package duia.duiaapp.login.core.model;

/**
 * The login module's look: its main colour and the user-info background, as resource ids.
 */
public class StyleSettingBean {
    private int mianColor;
    private int userInfoBg;

    public void setMianColor(int mianColor) {
        this.mianColor = mianColor;
    }

    public void setUserInfoBg(int userInfoBg) {
        this.userInfoBg = userInfoBg;
    }
}
