package com.ibm.portal;

/**
 * Marks a node of a model that a controller hands out for changes: the modifiable counterpart of
 * a node that the model itself only lets be read.
 */
public interface Modifiable {
}
