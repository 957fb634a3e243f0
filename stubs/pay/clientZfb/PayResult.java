/* Stand-in for the maker's pay module: Alipay's result text "resultStatus={..};memo={..};result={..}" read apart. */
package pay.clientZfb;

public class PayResult {
    public String resultStatus;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = part.substring("resultStatus=".length()).replaceAll("[{}]", "");
            }
        }
    }
}
