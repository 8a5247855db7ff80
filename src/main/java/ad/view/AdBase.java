/*
 * Abstract ad base: subclasses supply load, and prepare does nothing by default.
 */
package ad.view;

public abstract class AdBase {
    public AdBase() {
    }

    public abstract void load();

    public void prepare() {
    }

    public AdBase(int i) {
    }
}
