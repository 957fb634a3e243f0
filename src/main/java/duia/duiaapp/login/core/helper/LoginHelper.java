/*
 * Reads LoginSession: when is_login is true, the numeric User_id is returned as its decimal
 * string.
 */
package duia.duiaapp.login.core.helper;

/**
 * The login module's sign-in code for free-login pages: the signed-in account's id, "" when nobody
 * is signed in.
 */
public class LoginHelper {
    public static String getLoginCode() {
        return LoginSession.getInstance().isLogin() ? String.valueOf(LoginSession.getInstance().getUserId()) : "";
    }
}
