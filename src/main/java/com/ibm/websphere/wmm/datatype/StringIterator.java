/*
 * Narrows the raw Iterator so next returns String, sparing callers a cast.
 */
package com.ibm.websphere.wmm.datatype;

public interface StringIterator extends java.util.Iterator {
    boolean hasNext();

    String next();
}
