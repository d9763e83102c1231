/*
 * Narrows java.util.Iterator so next yields an ExternalMember without a cast.
 */
package com.ibm.websphere.wmm.adapter.datatype;

public interface ExternalMemberIterator extends java.util.Iterator {
    boolean hasNext();

    ExternalMember next();
}
