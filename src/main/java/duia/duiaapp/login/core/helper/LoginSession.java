/*
 * A stateless singleton that reads the application's default SharedPreferences again on every
 * call, so values written elsewhere show up at once.
 */
package duia.duiaapp.login.core.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;

import com.garvador.app.Tiiku.Duia.KJZ.cache.ACache;
import com.google.gson.Gson;

/**
 * The signed-in user as the login module sees it: the app's is_login flag and User_* preferences,
 * and the SKUs of the "vipsku" cache.
 */
public class LoginSession {
    private static final LoginSession INSTANCE = new LoginSession();

    public static LoginSession getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationHelper.Companion.getMAppContext());
    }

    public boolean isLogin() {
        return prefs().getBoolean("is_login", false);
    }

    public int getUserId() {
        // User_id is stored as a string; a missing key gives 0, and text that is not an int makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(prefs().getString("User_id", "0"));
    }

    public User getUser() {
        // Only the password is filled in.
        User user = new User();
        user.password = prefs().getString("User_password", "");
        return user;
    }

    public boolean isSkuVip(long skuId) {
        // vipsku holds a JSON array of numbers, e.g. [101,205]; a null cache string gives null
        // from Gson, and that case, like being logged out, returns false.
        long[] vipSkus = new Gson().fromJson(ACache.get(ApplicationHelper.Companion.getMAppContext()).getAsString("vipsku"), long[].class);
        if (!isLogin() || vipSkus == null) {
            return false;
        }
        for (long sku : vipSkus) {
            if (sku == skuId) {
                return true;
            }
        }
        return false;
    }

    public static class User {
        public String password;
    }
}
