package com.ibm.portal;

/**
 * Marks the data that a controller needs to create a new node; the sub-interfaces name what the
 * kind of node needs (an ID, the active flag, the node to copy, ...).
 */
public interface CreationContext {
}
