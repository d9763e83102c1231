/*
 * Narrows java.util.Iterator so next yields a Member without a cast.
 */
package com.ibm.websphere.wmm.datatype;

public interface MemberIterator extends java.util.Iterator {
    boolean hasNext();

    Member next();
}
