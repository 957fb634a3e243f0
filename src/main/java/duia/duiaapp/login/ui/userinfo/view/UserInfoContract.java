/*
 * ChangePwView supplies the user id and both passwords and is told of success.
 */
package duia.duiaapp.login.ui.userinfo.view;

/**
 * What the user-info presenters ask of their screens.
 */
public interface UserInfoContract {
    interface ChangePwView {
        int getMyUserId();

        String getOldPassWord();

        String getNewPassWord();

        void changePwSuccess();
    }
}
