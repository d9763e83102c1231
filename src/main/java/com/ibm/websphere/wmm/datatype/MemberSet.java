/*
 * A serializable set of members with union, membership tests, clearing and typed iteration.
 */
package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;

public interface MemberSet extends java.io.Serializable {
    MemberSetFactory Factory = new MemberSetFactory();

    boolean add(Member member);

    boolean addAll(MemberSet members);

    boolean contains(Member member);

    int size();

    boolean isEmpty();

    void clear();

    /**
     * Gives the elements as a Member array for callers that need an array rather than the
     * iterator.
     */
    Member[] toMemberArray();

    MemberIterator iterator();
}
