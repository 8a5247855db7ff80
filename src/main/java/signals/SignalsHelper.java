/*
 * Offers a static init method whose body does nothing when called.
 */
package signals;

public final class SignalsHelper {

    public static void init() {
    }
}
