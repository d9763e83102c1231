/*
 * A serializable set of repository members, merged with addAll and intersected with retainAll.
 */
package com.ibm.websphere.wmm.adapter.datatype;

import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberSetFactory;

public interface ExternalMemberSet extends java.io.Serializable {
    ExternalMemberSetFactory Factory = new ExternalMemberSetFactory();

    boolean add(ExternalMember member);

    boolean addAll(ExternalMemberSet members);

    boolean retainAll(ExternalMemberSet members);

    int size();

    boolean isEmpty();

    /**
     * Typed iteration, each element coming out as an ExternalMember.
     */
    ExternalMemberIterator iterator();
}
