/* Stand-in for kotlin-android-extensions' synthetic views (not served for Kotlin 2): the views of layout activity_sellbook. */
package kotlinx.android.synthetic.main.activity_sellbook

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.garvador.app.Tiiku.Duia.KJZ.R

/**
 * Looked up anew on every access; the plugin's synthetic views are cached.
 */
val Activity.rl_conversation: View get() = findViewById<View>(R.id.rl_conversation)!!
val Activity.subject_title: TextView get() = findViewById<TextView>(R.id.subject_title)!!
val Activity.wv_sellbook: WebView get() = findViewById<WebView>(R.id.wv_sellbook)!!
val Activity.sellbook_progress_bar: ProgressBar get() = findViewById<ProgressBar>(R.id.sellbook_progress_bar)!!
val Activity.iv_sellbook_nonet: View get() = findViewById<View>(R.id.iv_sellbook_nonet)!!
val Activity.view_back_ll: View get() = findViewById<View>(R.id.view_back_ll)!!
