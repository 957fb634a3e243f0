/*
 * Stand-in for the maker's pay module's Alipay task (the Alipay SDK is not served and its servers
 * cannot be reached): it answers as an unpaid, cancelled payment (6001) to the caller's handler,
 * as Message what=1 with Alipay's result text. Only a test's own call (setAnswer) gives another.
 */
package pay.clientZfb;

import android.app.Activity;
import android.os.Handler;

public class AlipayTask {
    private static String answer = "6001";

    public AlipayTask(Activity activity, PayConfig.PayChannel channel, Handler handler, String seller, String publicKey,
                      String subject, String body, String price, String payNum, String notifyUrl) {
        handler.obtainMessage(1, "resultStatus={" + answer + "};memo={};result={}").sendToTarget();
    }

    /** For tests: the result status the next payments answer ("6001" restores the default). */
    public static void setAnswer(String resultStatus) {
        answer = resultStatus;
    }
}
