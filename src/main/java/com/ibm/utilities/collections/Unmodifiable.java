package com.ibm.utilities.collections;

/**
 * Marker for objects whose state cannot be changed after construction, so they may be shared
 * without copying.
 */
public interface Unmodifiable {
}
