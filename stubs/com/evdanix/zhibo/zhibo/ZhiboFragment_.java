/* Stand-in for the live-class module's AndroidAnnotations subclass of ZhiboFragment. */
package com.evdanix.zhibo.zhibo;

public final class ZhiboFragment_ extends ZhiboFragment {
}
