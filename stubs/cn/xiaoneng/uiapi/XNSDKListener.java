/* Stand-in for the Xiaoneng chat SDK's listener type. */
package cn.xiaoneng.uiapi;

public interface XNSDKListener {
}
