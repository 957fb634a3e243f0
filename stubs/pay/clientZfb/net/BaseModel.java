/* Stand-in for the maker's pay module: the pay server's answer (state 0 is success). */
package pay.clientZfb.net;

public class BaseModel<T> {
    private int state;
    private String stateInfo;
    private T resInfo;

    public int getState() {
        return state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public T getResInfo() {
        return resInfo;
    }
}
