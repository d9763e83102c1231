/*
 * A serializable set of member identifiers with union, membership tests and typed iteration.
 */
package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.MemberIdentifierSetFactory;

public interface MemberIdentifierSet extends java.io.Serializable {
    MemberIdentifierSetFactory Factory = new MemberIdentifierSetFactory();

    boolean add(MemberIdentifier id);

    boolean addAll(MemberIdentifierSet ids);

    boolean contains(MemberIdentifier id);

    int size();

    boolean isEmpty();

    MemberIdentifierIterator iterator();

    /**
     * Gives the elements as a MemberIdentifier array for callers that need an array rather than
     * the iterator.
     */
    MemberIdentifier[] toMemberIdentifierArray();
}
