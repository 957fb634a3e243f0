/*
 * Stand-in for xUtils 2's HttpUtils (not served here): downloads a URL to a file on a background
 * thread and reports on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class HttpUtils {
    /**
     * autoResume is ignored and the file is always rewritten from the start; xUtils' HttpUtils
     * resumes a partial file when it is true.
     */
    public void download(String url, String target, boolean autoResume, RequestCallBack<File> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = new File(target);
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                main.post(() -> callback.onSuccess(new ResponseInfo<>(file)));
            } catch (IOException e) {
                main.post(() -> callback.onFailure(new HttpException(e), e.toString()));
            }
        }).start();
    }
}
