/*
 * An indexed, editable list of members with typed iteration and array output.
 */
package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.MemberListFactory;

public interface MemberList extends java.io.Serializable {
    MemberListFactory Factory = new MemberListFactory();

    boolean add(Member member);

    void add(int index, Member member);

    boolean addAll(MemberSet members);

    Member get(int index);

    /**
     * elementAt and setElementAt follow java.util.Vector's naming; setElementAt takes the member
     * before the index, as Vector's does.
     */
    Member elementAt(int index);

    void setElementAt(Member member, int index);

    /**
     * subList and removeRange address a span by from and to positions.
     */
    MemberList subList(int from, int to);

    void removeRange(int from, int to);

    Member[] toArray();

    int size();

    boolean isEmpty();

    void clear();

    MemberIterator iterator();
}
