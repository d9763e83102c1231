/*
 * Narrows java.util.Iterator so next yields a MemberIdentifier without a cast.
 */
package com.ibm.websphere.wmm.datatype;

public interface MemberIdentifierIterator extends java.util.Iterator {
    boolean hasNext();

    MemberIdentifier next();
}
