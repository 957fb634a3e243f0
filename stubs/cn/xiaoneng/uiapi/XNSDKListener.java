/* Stand-in for the Xiaoneng chat SDK's listener type: the SDK's callbacks, none required. */
package cn.xiaoneng.uiapi;

public interface XNSDKListener {
    default void onClickUrlorEmailorNumber(int type, String content) {
    }

    default void onUnReadMsg(String settingId, String userName, String msgContent, int unreadCount) {
    }

    default void onClickMatchedStr(String str, String xnLink) {
    }

    default void onClickShowGoods(int type, int from, String url, String name, String price, String imageUrl,
                                  String goodsId, String extra) {
    }

    default void onError(int errorCode) {
    }

    default void onChatMsg(boolean isSelf, String settingId, String userName, String content, long time,
                           boolean isUnread, int unreadCount, String uname) {
    }
}
