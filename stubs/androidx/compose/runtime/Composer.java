// Stand-in for Jetpack Compose's Composer (Compose is not served).
package androidx.compose.runtime;

public interface Composer {
}
