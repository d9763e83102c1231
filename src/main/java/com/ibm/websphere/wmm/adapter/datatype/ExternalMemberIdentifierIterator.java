/*
 * Narrows java.util.Iterator so next yields an ExternalMemberIdentifier without a cast.
 */
package com.ibm.websphere.wmm.adapter.datatype;

public interface ExternalMemberIdentifierIterator extends java.util.Iterator {
    boolean hasNext();

    ExternalMemberIdentifier next();
}
