/* Stand-in for the maker's pay module: an order's pay details (payType 1 Alipay, 2 WeChat). */
package pay.clientZfb.paypost;

public class PayListEntity {
    private String programName, price, payNum;
    private int payType;

    public String getProgramName() {
        return programName;
    }

    public String getPrice() {
        return price;
    }

    public String getPayNum() {
        return payNum;
    }

    public int getPayType() {
        return payType;
    }
}
