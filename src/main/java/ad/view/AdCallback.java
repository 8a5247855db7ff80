/*
 * Reports variadic events, a failure code with its message, or a string result.
 */
package ad.view;

public interface AdCallback {
    void onEvent(Object... args);

    void onFail(int code, String msg);
    void onResult(String result);
}
