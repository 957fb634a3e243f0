/* Stand-in for the maker's pay module: the pay channels. */
package pay.clientZfb;

public class PayConfig {
    public enum PayChannel {
        duia
    }
}
