package com.ibm.websphere.wmm.extension;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.exception.WMMException;

/**
 * An extension that adds soft groups (groups whose members a rule or an application decides)
 * to what the member manager answers about groups.
 */
public interface SoftGroupAdder {
    /** The member's groups with the soft groups it belongs to added. */
    MemberSet addGroups(MemberIdentifier memberId, MemberSet groups) throws WMMException;

    MemberIdentifierSet addGroupIdentifiers(MemberIdentifier memberId, MemberIdentifierSet groupIds) throws WMMException;

    /** The soft group, or null when the identifier names none. */
    Member getMember(MemberIdentifier memberId) throws WMMException;

    boolean isMemberInGroup(MemberIdentifier memberId, MemberIdentifier groupId) throws WMMException;

    MemberSet search(SearchCriteria criteria) throws WMMException;

    MemberSet getGroupMembers(MemberIdentifier groupId) throws WMMException;
}
