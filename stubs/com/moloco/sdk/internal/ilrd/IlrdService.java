// Stand-in for Moloco's impression-level revenue data service.
package com.moloco.sdk.internal.ilrd;

public final class IlrdService {
}
