/*
 * A single no-argument action; SdkDebugTool.trigger returns an implementation of it.
 */
package ad.view;

public interface DebugToolTrigger {
    void open();
}
