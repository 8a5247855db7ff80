/*
 * Declares nothing new: it is a GpAdidListener under another type name.
 */
package ad.view;

public interface GpAdidReceiver extends GpAdidListener {
}
