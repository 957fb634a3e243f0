/*
 * Stand-in for the maker's pay module's free-login WAP links: the shop's page of a kind (type
 * "43" a book's page, "44" an order's pay success, "45" its pay failure) on the shop server (the
 * stand-in server), for the user, with the page's data (bean) as JSON.
 */
package pay.freelogin;

import android.net.Uri;

import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.google.gson.Gson;

public class WapJumpUtils {
    public static String getWapUrl(int userId, String password, String loginCode, String type, Object bean) {
        return ApiClient.host("https://wap.appsite.example/") + "wap/freeLogin?userId=" + userId + "&loginCode="
                + Uri.encode(loginCode) + "&type=" + type + "&data=" + Uri.encode(new Gson().toJson(bean));
    }
}
