/* Stand-in for xUtils 2's BitmapDisplayConfig (not served here): the display settings of a load. */
package com.lidroid.xutils.bitmap;

/**
 * Empty here; in xUtils this class carries loading and failure drawables, a maximum bitmap size
 * and an animation.
 */
public class BitmapDisplayConfig {
}
