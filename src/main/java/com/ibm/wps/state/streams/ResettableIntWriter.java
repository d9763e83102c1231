package com.ibm.wps.state.streams;

/**
 * An <code>IntWriter</code> that can be reset and used again.
 */
public interface ResettableIntWriter extends IntWriter, Resettable {
}
