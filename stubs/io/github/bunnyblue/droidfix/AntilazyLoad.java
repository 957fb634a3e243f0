/* Stand-in for DroidFix's hot-fix marker class (not served here); the app only names it. */
package io.github.bunnyblue.droidfix;

public class AntilazyLoad {
}
