/*
 * Declares an empty final class whose only member is the implicit constructor.
 */
package signals;

public final class SignalsMarker {}
