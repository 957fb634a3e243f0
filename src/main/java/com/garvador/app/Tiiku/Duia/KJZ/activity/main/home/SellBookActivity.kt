/*
 * Hosts a book-selling web page in a WebView and turns special pseudo-URLs from that page into
 * native login, payment and completion actions. The start URL and title come from the launching
 * Intent and are reloaded on onNewIntent. Every navigation passes through
 * shouldOverrideUrlLoading: the URL is decoded, and if it carries a JSON object its host picks a
 * branch, otherwise the URL is loaded normally. Payment results come back either through
 * zfbClientHandler messages or a BookWxPayEvent on EventBus, and both end in paySuccess or
 * payFail, which rely on the orderId stored by the payorder branch. The isFinish flag, set during
 * URL handling, decides in goBack whether back closes the screen or steps back in WebView history.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.evdanix.constants.AppConstants
import com.evdanix.video.utils.NetworkUtils
import com.networkbench.agent.impl.api.v2.TraceFieldInterface
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.garvador.app.Tiiku.Duia.KJZ.R
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiService
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle
import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean
import com.garvador.app.Tiiku.Duia.KJZ.bean.BookCommodityListBean
import com.garvador.app.Tiiku.Duia.KJZ.bean.BookWxPayEvent
import com.garvador.app.Tiiku.Duia.KJZ.bean.MessageEvent
import com.garvador.app.Tiiku.Duia.KJZ.bean.WapLoginFree
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.DeviceHelper
import com.garvador.app.Tiiku.Duia.KJZ.utils.PathHelper
import com.garvador.app.Tiiku.Duia.KJZ.utils.JumpUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.StorageUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager
import com.ssx.library.utils.SsxUtils
import com.tencent.mars.xlog.Log
import com.tencent.mm.sdk.openapi.IWXAPI
import com.umeng.analytics.MobclickAgent

import duia.duiaapp.login.core.helper.LoginHelper

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_sellbook.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import pay.clientZfb.AlipayTask
import pay.clientZfb.PayResult
import pay.clientZfb.PayConfig.PayChannel
import pay.clientZfb.net.BaseModel
import pay.clientZfb.paypost.PayDetailsCallBack
import pay.clientZfb.paypost.PayListEntity
import pay.clientZfb.paypost.PayPresenter
import pay.freelogin.WapJumpUtils

/**
 * 书籍电子售卖
 */
@NBSInstrumented
class SellBookActivity : BaseActivity(), TraceFieldInterface {

    /**
     * Shown in subject_title only when non-empty; page titles from onPageFinished and
     * onReceivedTitle replace it once loading starts.
     */
    var title = ""
    /**
     * Set to true by startUpArea whenever any result arrives, whatever its content.
     */
    internal var bookPaySuccess:Boolean = false
    /**
     * True while the last decoded URL was an order-list or pay-success page; goBack then finishes
     * the activity at once instead of walking WebView history.
     */
    internal var isFinish:Boolean = false
    lateinit var CRE_DUIA: String
    lateinit var api: IWXAPI
    /**
     * Start page from the "data" extra, loaded by showData; getBookCommodityList can replace it
     * with a list URL.
     */
    lateinit var url: String
    /**
     * Assigned only in the payorder branch of URL handling; paySuccess and payFail read it, so
     * they must not run before an order has been opened.
     */
    lateinit var orderId: String
    /**
     * A new presenter is created for each payorder URL, and the wx callback reaches it through
     * this field.
     */
    lateinit var payPresenter: PayPresenter

    override fun setContentLayout() {
        setContentView(R.layout.activity_sellbook)
        // Registration here is matched by the unregister in onDestroy; without it onEvent would
        // never receive BookWxPayEvent.
        EventBus.getDefault().register(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.garvador.app.Tiiku.Duia.ZKSSX.R.id.view_back_ll -> {
                goBack()
            }
            com.garvador.app.Tiiku.Duia.ZKSSX.R.id.iv_sellbook_nonet -> {
                showData()
            }
        }
    }

    /**
     * The Back key is consumed in onKeyDown, so key presses reach goBack there rather than through
     * this method.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        goBack()
    }

    /**
     * Returning true stops the default Back handling, leaving goBack to decide between WebView
     * history and finishing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs before initView and showData, which read title and url.
     */
    override fun initResources() {
        url = intent.getStringExtra("data")
        title = intent.getStringExtra("title")
    }

    /**
     * Called again from onNewIntent, so it must stay safe to repeat.
     */
    override fun initView() {
        rl_conversation.visibility = View.GONE

        if (!TextUtils.isEmpty(title)) {
            subject_title.text = title
        }
    }

    /**
     * Sets up the WebView and its clients before the first load; showData at the end starts
     * loading only after the clients are in place.
     */
    override fun initOpration() {
        wv_sellbook.settings.javaScriptEnabled = true
        wv_sellbook.settings.setSupportZoom(true)
        wv_sellbook.settings.builtInZoomControls = false
        wv_sellbook.settings.useWideViewPort = true
        wv_sellbook.settings.cacheMode = WebSettings.LOAD_DEFAULT
        wv_sellbook.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        wv_sellbook.settings.loadWithOverviewMode = true
        wv_sellbook.settings.setAppCacheEnabled(true)
        wv_sellbook.settings.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv_sellbook.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // Every navigation is routed through the string overload of shouldOverrideUrlLoading so
        // pseudo-URLs never reach the network.
        wv_sellbook.webViewClient = object : WebViewClient() {
            // Hides the bar even if onProgressChanged never reported 100.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                subject_title.text = view?.title
                sellbook_progress_bar.visibility = View.GONE
            }

            // The bar is reset to 0 for each page so progress from an earlier page does not carry
            // over.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                sellbook_progress_bar.visibility = View.VISIBLE
                sellbook_progress_bar.progress = 0
            }

            // On newer platforms this overload is called; it forwards to the string version, and a
            // null or empty URL returns true, so that navigation is dropped.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                var url = ""
                if (request != null && request.url != null) {
                    url = request.url.toString()
                    if (!TextUtils.isEmpty(url)) {
                        return shouldOverrideUrlLoading(view, url)
                    }
                }
                return true
            }

            // Always returns true, so the WebView never navigates by itself: plain URLs are loaded
            // by hand in the else branch and JSON-carrying URLs are handled natively.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                var newUrl: String = ""
                try {
                    newUrl = URLDecoder.decode(url?.replace("%20".toRegex(), "\\+")?.replace(":".toRegex(), "%3A")?.replace("/".toRegex(), "%2F"), "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                // Recomputed for every navigation, so isFinish reflects only the latest URL.
                if (newUrl.contains("wap/bookOrder/list") || newUrl.contains("wap/order/list") || newUrl.contains("/bookOrder/paySuccess")) {
                    isFinish = true
                } else {
                    isFinish = false
                }
                Log.e("StartActivityUtil", "jumpToWapBooksDetail url:$newUrl")
                // Greedy match from the first "{" to the last "}" in the decoded URL; that span is
                // parsed as one JSON object.
                val p = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE)
                val m = p.matcher(newUrl)
                // A JSON payload means the URL is an instruction, not a page, so isFinish is
                // cleared even if an order path also matched above.
                if (m.find()) {
                    isFinish = false
                    val data = m.group()
                    val json = JSON.parseObject(data)
                    when {
                        // Only a logged-out user is sent to login; the comId is saved under
                        // "bookComId" for use after login, and a logged-in user gets no action
                        // here.
                        newUrl.contains("http://comdetail/") -> {
                            val comId = json.getString("comId")
                            if (PathHelper.isNotEmpty(comId)){
                                if (!AppUtils.isLogin()){
                                    val bund = Bundle()
                                    bund.putString("task", "finish")
                                    PrefUtils.put(baseContext, "bookComId", comId)
                                    JumpUtils.jumpByScheme(baseContext, "duia", "login", "scheme", bund, "goods_list", "r_spxqyzcwz_goodsregister")
                                }
                            }
                        }
                    // The orderId is stored before the lookup so the payment callbacks and the
                    // later success or failure handling all use the same order.
                    newUrl.contains("http://payorder") -> {
                        orderId = json.getString("orderId")
                        if (PathHelper.isNotEmpty(orderId)) {
                            payPresenter = PayPresenter(this@SellBookActivity)
                            // The presenter reports which payment path applies; the failure and
                            // error callbacks do nothing, so the page stays as it is.
                            payPresenter.findBookPayDetails(orderId, object : PayDetailsCallBack{
                                // Requests the payment package for the same orderId; the result
                                // comes back later as a BookWxPayEvent in onEvent.
                                override fun callwxPay(requestPay: String) {
                                    //微信支付
                                    payPresenter.wxBookWapPayPackage(orderId)
                                }

                                override fun successCallZfbPay(payListEntity: PayListEntity) {//支付宝支付
                                    // Starts the Alipay flow with name, price and number from
                                    // payListEntity; its outcome arrives as a message on
                                    // zfbClientHandler.
                                    AlipayTask(this@SellBookActivity, PayChannel.duia, zfbClientHandler, resources.getString(R.string.private_seller), resources.getString(R.string.public_zfb), "${payListEntity.programName}", "${payListEntity.programName}", "${payListEntity.price}", "${payListEntity.payNum}", UserManager.getUserId())
                                }

                                override fun faileCallZfbPay(payListEntity: PayListEntity) {}

                                override fun postErro(throwable: Throwable) {}

                                override fun postException(baseModel: BaseModel<*>) {}

                            })
                        }
                    }
                    // Refreshes purchases and posts a MessageEvent before finishing, and only when
                    // the payload's appType is non-empty; otherwise nothing happens.
                    newUrl.contains("http://booksuccess") -> {
                        if (PathHelper.isNotEmpty(json.getString("appType"))) {
                            SsxUtils.refreshPurchase(baseContext)
                            EventBus.getDefault().post(MessageEvent(1013, null))
                            finish()
                        }
                    }
                    }
                } else {
                    // Loads the original URL, not the decoded one, so escapes in the page's links
                    // reach the server unchanged.
                    wv_sellbook.loadUrl(url)
                }
                return true
            }

            // Swaps in the no-network image; tapping it calls showData to retry.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                sellbook_progress_bar.visibility = View.GONE
                iv_sellbook_nonet.visibility = View.VISIBLE
            }

            // Cancelling the handler stops the load of any page with a certificate error.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }
        }
        wv_sellbook.webChromeClient = object : WebChromeClient() {
            // The bar follows load progress and is hidden once it reaches 100.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                sellbook_progress_bar.progress = newProgress
                if (newProgress >= 100) {
                    sellbook_progress_bar.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                subject_title.text = title
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return super.onJsAlert(view, url, message, result)
            }
        }
        // Runs after both clients are attached so the first page is already routed through them.
        showData()
    }

    /**
     * Shows the WebView and loads url when a network is available; otherwise shows only the
     * no-network image, which retries this method on tap.
     */
    private fun showData() {
        if (NetworkUtils.isNetworkConnected(baseContext)) {
            iv_sellbook_nonet.visibility = View.GONE
            wv_sellbook.visibility = View.VISIBLE
            wv_sellbook.loadUrl(url)
        } else {
            sellbook_progress_bar.visibility = View.GONE
            wv_sellbook.visibility = View.GONE
            iv_sellbook_nonet.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        view_back_ll.setOnClickListener(this)
        iv_sellbook_nonet.setOnClickListener(this)
    }

    /**
     * clearCache runs before destroy because the WebView cannot be used after it is destroyed;
     * unregistering matches the registration in setContentLayout.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearCache()
        wv_sellbook.destroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Passing true also removes disk-cached files, and clearing history leaves no back stack
     * behind.
     */
    private fun clearCache() {
        wv_sellbook.clearCache(true)
        wv_sellbook.clearHistory()
    }

    /**
     * Example: after a payorder URL isFinish is false, so on an order-list page the first check
     * finishes; on a detail page with history the WebView steps back; with no history the activity
     * finishes.
     */
    fun goBack() {
        if (!isFinish){
            if (wv_sellbook.url?.contains("wap/order/list") == true || wv_sellbook.url?.contains("wap/bookOrder/list") == true){
                finish()
                return
            }
        } else {
            finish()
            return
        }
        // Reached only when isFinish is false and the current page is not an order list.
        if (wv_sellbook != null && wv_sellbook.canGoBack()) {
            wv_sellbook.goBack()
        }else{
            finish()
        }
    }

    /**
     * Builds the analytics attributes for the "pay_exception" event; callers pass the payment
     * channel label as sku and the outcome as param.
     */
    fun getEventMap(sku: String, param: String): Map<String, String> {
        return HashMap<String, String>().apply {
            this["sku"] = sku
            this["param"] = param
        }
    }

    /**
     * 支付宝支付
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_CHECK_FLAG = 2
    /**
     * Created while the activity is constructed, so it handles messages on the thread that built
     * the activity; AlipayTask gets it to report back.
     */
    private val zfbClientHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // The result string is parsed by PayResult; only status "9000" leads to
                // paySuccess, and all unlisted statuses go to payFail.
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as String)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(baseContext, "支付成功", Toast.LENGTH_SHORT)
                        paySuccess()
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Pending confirmation only shows a toast; neither paySuccess nor payFail
                        // runs, so the page stays where it is.
                        ToastUtils.show(baseContext, "支付结果确认中", Toast.LENGTH_SHORT)
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.show(baseContext, "支付取消", Toast.LENGTH_SHORT)
                        // A cancel is logged to analytics but, unlike a failure, does not reload
                        // the page through payFail.
                        MobclickAgent.onEvent(baseContext, "pay_exception", getEventMap("支付宝支付", "支付取消"))
                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.show(baseContext, "支付失败", Toast.LENGTH_SHORT)
                        MobclickAgent.onEvent(baseContext, "pay_exception", getEventMap("支付宝支付", "支付失败"))
                        payFail()
                    }
                }
                // Only shows the check result carried in msg.obj.
                SDK_CHECK_FLAG -> {
                    ToastUtils.show(baseContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 微信支付结果
     */
    @Subscribe
    fun onEvent(messageEvent: BookWxPayEvent) {
        if (messageEvent.result == 0) {//支付成功
            showToast("支付成功")
            paySuccess()
        }else if (messageEvent.result == -2) {//取消
            showToast("支付取消")
        }else if(messageEvent.result == -1) {//失败
            showToast("支付失败")
            payFail()
        } else if (messageEvent.result == 5) {
            // Clears the comId saved by the comdetail branch before opening the goods page for
            // messageEvent.comId; this branch does not use orderId.
            PrefUtils.put(baseContext, "bookComId", "")
            finish()
            DeviceHelper.openBookGoods(this, AppUtils.getSkuId().toString(), messageEvent.comId)
        }
    }

    /**
     * Finishes first, then opens the order page for the stored orderId with type "44".
     */
    private fun paySuccess(){
        finish()
        DeviceHelper.openOrderPage(this, orderId, "44")
    }
    // 支付失败时免登录加载wap页面
    private fun payFail(){
        // A logged-out user, or one with no stored user, is sent with id 0 and an empty password.
        var userId: Int = 0//用户id
        var userPwd: String = "" //用户密码
        if (AppUtils.isLogin() && AppUtils.getUser() != null) {
            userId = AppUtils.getUser().id
            userPwd = AppUtils.getUser().password
        }
        val obj = WapLoginFree()
        obj.appType = AppConstants.APP_TYPE
        // The sku comes from the stored commodity, so a failed payment reloads the page for the
        // same sku and orderId.
        var commodity: BigMainBean = StorageUtils.getSku(baseContext)
        obj.sku = "${commodity.skuId}"
        obj.orderId = orderId
        var typeZKZSL:String = "45"

        // Builds the login-free URL from the credentials, login code, type "45" and the
        // WapLoginFree object, and loads it in the same WebView.
        val url = WapJumpUtils.getWapUrl(userId, userPwd, LoginHelper.getLoginCode(), typeZKZSL, obj)
        wv_sellbook.loadUrl(url)
    }

    /**
     * Fetches on an io thread, delivers on the main thread and is bound to the lifecycle so no
     * result arrives after the activity is gone.
     */
    fun getBookCommodityList() {
        ApiService.getInstance()
                .getBookCommodityList(SsxUtils.getSku())
                .subscribeOn(Schedulers.io()) // 订阅被触发时执行的线程
                .compose(bindToLifecycle<Any>())
                .observeOn(AndroidSchedulers.mainThread()) // 结果执行的线程
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Any) {
                        val result = t as BaseModle<BookCommodityListBean>
                        handleResult(result)
                    }

                    override fun onError(e: Throwable) {
                        e.let { Log.e("booklist", e.toString()) }
                    }

                    private fun handleResult(result: BaseModle<BookCommodityListBean>) {
                        Log.e("booklist", "onnext")
                        // A null resInfo, a null list or an empty list leaves the current page
                        // untouched.
                        if (result.resInfo != null && result.resInfo.bookCommodityList!=null&&result.resInfo.bookCommodityList.size>0) {

                            // Only the first commodity is used; its toString() builds the list
                            // URL, which also replaces url so a later showData reloads it.
                            url = DeviceHelper.getBookListUrl(result.resInfo.bookCommodityList[0].toString())
                            wv_sellbook.loadUrl(url)
                        }
                    }
                })

    }

    /**
     * Runs on a new thread and is bound to the lifecycle; errors are only logged.
     */
    fun startUpArea(){
        ApiService.getInstance().fetchStartUpArea(SsxUtils.getUser().id.toLong(), SsxUtils.getSku())
                .subscribeOn(Schedulers.newThread()) // 订阅被触发时执行的线程
                .compose(bindToLifecycle<Any>())
                .observeOn(AndroidSchedulers.mainThread()) // 结果执行的线程
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Any) {
                        val result = t as BaseModle<String>
                        handleResult(result)
                    }

                    override fun onError(e: Throwable) {
                        e.let { Log.e("booklist", e.toString()) }
                    }

                    private fun handleResult(result: BaseModle<String>) {
                        Log.e("booklist", "onnext")
                        // The returned string is ignored; any delivered result counts as success.
                        bookPaySuccess = true

                    }
                })

    }


    /**
     * Re-reads the extras and repeats initView and showData so a reused activity shows the new
     * page; the WebView settings and clients from initOpration are kept.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            url = intent.getStringExtra("data")
            title = intent.getStringExtra("title")
            initView()
            showData()
        }
    }

}
