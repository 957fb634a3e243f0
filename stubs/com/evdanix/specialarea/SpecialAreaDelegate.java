/* Stand-in for the maker's special-area module: keeps the application it serves. */
package com.evdanix.specialarea;

import android.app.Application;

public class SpecialAreaDelegate {
    private Application application;

    public void init(Application application) {
        this.application = application;
    }
}
