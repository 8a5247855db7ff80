// Stand-in for Jetpack Compose's BoxScope (Compose is not served).
package androidx.compose.foundation.layout;

public interface BoxScope {
}
