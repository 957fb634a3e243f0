/* Stand-in for the maker's pay module: what findBookPayDetails answers. */
package pay.clientZfb.paypost;

import pay.clientZfb.net.BaseModel;

public interface PayDetailsCallBack {
    void postErro(Throwable e);

    void postException(BaseModel entity);

    void successCallZfbPay(PayListEntity payListEntity);

    void faileCallZfbPay(PayListEntity payListEntity);

    void callwxPay(String prepayId);
}
