/*
 * Serves as both member set and member list on top of ElementList. The unique flag given at
 * construction decides whether add refuses a member equal to one already held. The methods that
 * take an index work on the list directly and skip that check.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberSet;
import java.util.Iterator;

/**
 * Members as a set (no two with the same identifier) or as a list.
 */
public class MemberCollection extends ElementList implements MemberSet, MemberList {
    public MemberCollection(int initialCapacity, boolean unique) {
        super(initialCapacity, unique);
    }

    public boolean add(Member member) {
        return addElement(member);
    }

    public void add(int index, Member member) {
        // Inserts without the uniqueness check that add applies; an index outside 0 to size throws
        // from the list.
        elements.add(index, member);
    }

    public boolean addAll(MemberSet members) {
        return addElements(members);
    }

    public boolean contains(Member member) {
        return elements.contains(member);
    }

    public Member get(int index) {
        return (Member) elements.get(index);
    }

    public Member elementAt(int index) {
        return get(index);
    }

    public void setElementAt(Member member, int index) {
        // Replaces the member at index, also without the uniqueness check.
        elements.set(index, member);
    }

    public MemberList subList(int from, int to) {
        // The result is always a non-unique list with its own copy of the range; for [a, b, c, d],
        // subList(1, 3) gives [b, c], and changes to it do not reach this collection.
        MemberCollection list = new MemberCollection(to - from, false);
        list.elements.addAll(elements.subList(from, to));
        return list;
    }

    public void removeRange(int from, int to) {
        // Clearing the view removes the range from this collection itself; for [a, b, c, d],
        // removeRange(1, 3) leaves [a, d].
        elements.subList(from, to).clear();
    }

    public Member[] toArray() {
        return (Member[]) elements.toArray(new Member[elements.size()]);
    }

    public Member[] toMemberArray() {
        // Gives the same kind of new array as toArray.
        return toArray();
    }

    public MemberIterator iterator() {
        final Iterator it = elements.iterator();
        return new MemberIterator() {
            public boolean hasNext() { return it.hasNext(); }
            public Member next() { return (Member) it.next(); }
            public void remove() { it.remove(); }
        };
    }
}
