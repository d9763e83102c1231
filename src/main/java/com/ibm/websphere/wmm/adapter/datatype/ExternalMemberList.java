/*
 * An indexed list of repository members that declares no single-element add, so it is filled from
 * a set through addAll.
 */
package com.ibm.websphere.wmm.adapter.datatype;

import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberListFactory;

public interface ExternalMemberList extends java.io.Serializable {
    ExternalMemberListFactory Factory = new ExternalMemberListFactory();

    boolean addAll(ExternalMemberSet members);

    ExternalMember get(int index);

    int size();

    boolean isEmpty();
}
