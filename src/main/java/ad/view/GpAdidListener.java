/*
 * Callback that receives the advertising id string once it is fetched.
 */
package ad.view;

public interface GpAdidListener {
    void onGpAdidFetched(String gpAdid);
}
