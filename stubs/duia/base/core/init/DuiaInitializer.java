/* Stand-in for the maker's duia.base module: keeps the application it serves. */
package duia.base.core.init;

import android.app.Application;

public class DuiaInitializer {
    private static Application application;

    public static void init(Application application) {
        DuiaInitializer.application = application;
    }
}
