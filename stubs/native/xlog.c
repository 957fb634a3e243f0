/*
 * Stand-in for Tencent Mars xlog's native libraries (libstlport_shared.so and libmarsxlog.so, not
 * served here). The build compiles this empty unit into both, so that the app's
 * System.loadLibrary calls load on this host; the xlog stand-in classes do the logging in Java.
 */
