/*
 * Turns a stored image path into an absolute address, which ApiClient.host then handles.
 */
package duia.duiaapp.login.core.util;

import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;

/**
 * The address of a picture on the image server, from the path the user data holds.
 */
public class ImageUrlUtils {
    private static final String IMAGE_HOST = "https://img.example";

    public static String getFullUrl(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        // Text starting with http is kept; otherwise the image host is prefixed, adding a slash
        // only when one is missing, so a/b.jpg and /a/b.jpg give the same address.
        return ApiClient.host(url.startsWith("http") ? url : IMAGE_HOST + (url.startsWith("/") ? "" : "/") + url);
    }
}
