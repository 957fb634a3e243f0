/* Stand-in for the maker's log module: prepares the log folders it is given. */
package com.evdanix.log;

import android.content.Context;

import java.io.File;

public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String logDir, String crashDir) {
        new File(logDir).mkdirs();
        new File(crashDir).mkdirs();
    }
}
