/* Stand-in for Tingyun's (NetworkBench) event tracing (traces go to the vendor's servers): records each event. */
package com.networkbench.agent.impl.instrumentation;

import android.util.Log;
import android.view.View;

public class NBSEventTraceEngine {
    public static void onClickEventEnter(View view, Object listener) {
        Log.v("Tingyun", "click " + view.getId());
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
        Log.v("Tingyun", "item click " + position);
    }

    public static void onItemClickExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
        Log.v("Tingyun", "page " + position);
    }

    public static void onPageSelectedExit() {
    }

    public static void onPostCreateEvent(String name) {
        Log.v("Tingyun", "created " + name);
    }

    public static void onPostResumeEvent(String name) {
        Log.v("Tingyun", "resumed " + name);
    }
}
