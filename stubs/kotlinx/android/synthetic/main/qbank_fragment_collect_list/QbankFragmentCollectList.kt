/* Stand-in for kotlin-android-extensions' synthetic views (not served for Kotlin 2): the views of layout qbank_fragment_collect_list. */
package kotlinx.android.synthetic.main.qbank_fragment_collect_list

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.qbankbase.R

/**
 * Looked up anew on every access, uncached; throws if the fragment has no view.
 */
val Fragment.rl_right: View get() = view!!.findViewById<View>(R.id.rl_right)!!
val Fragment.bar_title: TextView get() = view!!.findViewById<TextView>(R.id.bar_title)!!
val Fragment.qbank_collect_list_action_bar: View get() = view!!.findViewById<View>(R.id.qbank_collect_list_action_bar)!!
val Fragment.iv_bar_right: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_bar_right)!!
val Fragment.qbank_rc_collect_list: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.qbank_rc_collect_list)!!
val Fragment.action_bar_back: View get() = view!!.findViewById<View>(R.id.action_bar_back)!!
