package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.workplace.people.exception.PeopleException;

/**
 * Defines an enhanced interface to a user registry.
 */
public interface PeopleStore extends PeopleView {

    /**
     * Update the information for a member.
     * @param person - The updated values
     *
     * @exception PeopleException
     */
    void updateMember(Member person)
            throws PeopleException;

    /**
     * Find an individual user by name (cn).
     * @param name - The name to match
     * @param returnAttributes The attributes of interest to the
     *   application.
     * @return The member.
     *
     * @exception PeopleException
     */
    Member findMemberByCn(String name, String[] returnAttributes)
            throws PeopleException;

    /**
     * Find users by name (cn).
     * @param names - The list of names to match
     * @param returnAttributes The attributes of interest to the
     *   application.
     * @return The members.
     *
     * @exception PeopleException
     */
    MemberSet findMembersByCn(String[] names, String[] returnAttributes)
            throws PeopleException;

    /**
     * Utility method to find an individual user by Member DN.
     * @param memberDN - The Member DN
     * @param returnAttributes The attributes of interest to the
     *   application.
     * @return The member
     *
     * @exception PeopleException
     */
    Member findMemberByMemberDn(String memberDN, String[] returnAttributes)
            throws PeopleException;

    /**
     * Utility method to find users by Member DN.
     * @param memberDNs - The Member DNs
     * @param returnAttributes The attributes of interest to the
     *   application.
     * @return The members
     *
     * @exception PeopleException
     */
    MemberSet findMembersByMemberDn(String[] memberDNs, String[] returnAttributes)
            throws PeopleException;

    /**
     * Utility method to find an individual user by external DN.
     * @param externalDN - The external DN
     * @param returnAttributes The attributes of interest to the
     *   application.
     * @return The member
     *
     * @exception PeopleException
     */
    Member findMemberByExternalDn(String externalDN, String[] returnAttributes)
            throws PeopleException;

    /**
     * Utility method to find users by external DN.
     * @param externalDNs - The external DNs
     * @param returnAttributes The attributes of interest to the
     *   application.
     * @return The members
     *
     * @exception PeopleException
     */
    MemberSet findMembersByExternalDn(String[] externalDNs, String[] returnAttributes)
            throws PeopleException;

    /**
     * Utility method to find an individual user by WMM device-independent ID.
     * @param wmmId - The Wmm Id
     * @param returnAttributes The attributes of interest to the
     *   application.
     * @return The member
     *
     * @exception PeopleException
     */
    Member findMemberByWmmId(String wmmId,
                               String[] returnAttributes)
            throws PeopleException;

    /**
     * Utility method to find individuals by WMM device-independent ID.
     * @param wmmIds - Array of The Wmm Ids
     * @param returnAttributes The attributes of interest to the
     *   application.
     * @return The members
     *
     * @exception PeopleException
     */
    MemberSet findMembersByWmmId(String[] wmmIds,
                                   String[] returnAttributes)
            throws PeopleException;

    /**
     * Utility method to find an individual user by an attribute.
     * @param comparator - The comparator to use
     * @param targetAttrName - The attribute to search
     * @param value - The value for comparison
     * @param returnAttributes The attributes of interest to the
     *   application.
     * @return The member
     *
     * @exception PeopleException
     */
    Member findMemberByAttribute(short comparator,
                                   String targetAttrName,
                                   String value,
                                   String[] returnAttributes)
            throws PeopleException;

    /**
     * Utility method to find individuals by an attribute.
     * @param comparator - The comparator to use
     * @param targetAttrNames - Possible attributes to search
     * @param value - The value for comparison
     * @param returnAttributes The attributes of interest to the
     *   application.
     * @return The members
     *
     * @exception PeopleException
     */
    MemberSet findMembersByAttribute(short comparator,
                                       String[] targetAttrNames,
                                       String value,
                                       String[] returnAttributes)
            throws PeopleException;

    /**
     * Utility method to find individuals by email.
     * @param emails - a list of email addresses to search.
     * @param returnAttributes - The attributes of interest to the application.
     *
     * @exception PeopleException
     */
    MemberSet findMembersByEmail(String[] emails, String[] returnAttributes)
            throws PeopleException;

    /**
     * Locates a member by email address.
     * @param email - The email address to search.
     * @param returnAttributes - The attributes of interest to the application.
     *
     * @exception PeopleException
     */
    Member findMemberByEmail(String email, String[] returnAttributes)
            throws PeopleException;

    /**
     * Maps a WMM id to its external DN.
     */
    String getExternalDnByWmmId(String wmmId)
            throws PeopleException;

    /**
     * Utility method to find an individual's external Dn.
     * @param wmmId   The device-independent ID for this user.
     * @param externalDnAttribute   The attribute that will have the external DN
     * @return The external DN
     *
     * @exception PeopleException
     */
    String getExternalDnByWmmId(String wmmId, String externalDnAttribute)
            throws PeopleException;

    /**
     * Returns the external DN of an individual based on the wmm ID.
     * @param wmmId   The device-independent ID for this user.
     * @param returnAttributes The attributes of interest to the application.
     * @return The external DN
     *
     * @exception PeopleException
     */
    String getExternalDnByWmmId(String wmmId, String[] returnAttributes)
            throws PeopleException;

    /**
     * Returns the unique group members identifiers
     * @param groupId the identifier of the group.
     * @param recursive if true returns all direct and indirect members otherwise just direct members.
     * @return Multiple com.ibm.websphere.wmm.datatype.MemberIdentifier unique identifiers of
     * all group members.
     *
     * @exception PeopleException
     */
    MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier groupId, boolean recursive)
            throws PeopleException;

    /**
     * Returns the unique group identifiers of a member
     * @param memberId the identifier of the member.
     * @param recursive if true returns all direct and indirect group members otherwise just direct group members.
     * @return Multiple com.ibm.websphere.wmm.datatype.MemberIdentifier unique identifiers of
     * all groups of a member.
     *
     * @exception PeopleException
     */
    MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier memberId, boolean recursive)
            throws PeopleException;

    /**
     * Returns group members for the specified group.
     * @param groupId -- ID of the group to fetch the members of.
     * @param groupRecursion   Whether to include nested group members
     * @param returnAttributes   The attributes of interest to the application.
     * @param requiredSortOrder - The sort order for the results as an String array ({ascending/descending, attrName,
     * attrName, etc}).
     * @return -- MemberSet containing members of the specified group
     * @exception PeopleException
     */
    MemberSet getGroupMembers(String groupId, boolean groupRecursion, String[] returnAttributes, String[] requiredSortOrder)
            throws PeopleException;

}
