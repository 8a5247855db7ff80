// Stand-in for Moloco's ORTB response model.
package com.moloco.sdk.internal.ortb.model;

public final class OrtbResponse {
}
