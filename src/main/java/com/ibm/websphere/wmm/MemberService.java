/*
 * Every operation declares both RemoteException and WMMException, so each call can fail remotely
 * or inside the member manager, and callers must handle both. Members are addressed by
 * MemberIdentifier and groups of them by MemberIdentifierSet, and requested attributes go in as a
 * StringSet. Several operations come as overloads that differ only by a request pool context name,
 * a sort control, a filter set or a context string. The overloads that take a SortControl return a
 * MemberList, while the otherwise matching forms return a MemberSet.
 */
package com.ibm.websphere.wmm;

import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.ConfigurationData;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierList;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.SearchResponseControl;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.CertificateMapFailedException;
import com.ibm.websphere.wmm.exception.CertificateMapNotSupportedException;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.NotImplementedException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMException;
import java.rmi.RemoteException;
import java.security.cert.X509Certificate;

/**
 * The member manager's service: the operations on members, groups and attribute definitions
 * that the member service bean (MemberServiceBeanBase) carries out, as the portal calls them.
 */
public interface MemberService {
    /**
     * Takes a set of members plus one member type, where assignMemberToGroup below takes a single
     * identifier and no type.
     */
    void assignMembersToGroup(MemberIdentifier groupID, MemberIdentifierSet memberIDSet, short memberType) throws RemoteException, WMMException;

    void assignMemberToGroup(MemberIdentifier groupID, MemberIdentifier memberID) throws RemoteException, WMMException;

    /**
     * The result is a MemberIdentifierList, while getDescendantIdentifiers and the group
     * identifier queries return a MemberIdentifierSet.
     */
    MemberIdentifierList getAncestorIdentifiers(MemberIdentifier memberID, short ancestorID_ReturnType, short returnedAncestorType) throws RemoteException, WMMException;

    /**
     * The attribute name is passed apart from the definition; createLookAsideAttributeDefinition
     * takes the definition alone.
     */
    void createAttributeDefinition(AttributeDefinition attributeDefinition, String attributeName) throws RemoteException, WMMException;

    void createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition) throws RemoteException, WMMException;

    MemberIdentifier createMember(Member member) throws RemoteException, WMMException;

    AttributeDefinition getAttributeDefinition(String attributeName, String lookasideType) throws RemoteException, WMMException;

    /**
     * Member types come as one short and lookaside types as one String, where
     * getAttributeDefinition asks for a single attribute by name.
     */
    AttributeDefinitionSet getAttributeDefinitions(short memberTypes, String lookasideTypes) throws RemoteException, WMMException;

    String getExternalDN(MemberIdentifier memberID) throws RemoteException, WMMException;

    void removeMember(MemberIdentifier memberID, boolean removeSubtree) throws RemoteException, WMMException;

    MemberIdentifier renameMember(MemberIdentifier memberID, String newRDNValue) throws RemoteException, WMMException;

    void unassignMemberFromGroup(MemberIdentifier groupID, MemberIdentifier memberID) throws RemoteException, WMMException;

    /**
     * The members come as a set, but unlike assignMembersToGroup no member type is passed.
     */
    void unassignMembersFromGroup(MemberIdentifier groupID, MemberIdentifierSet memberIDSet) throws RemoteException, WMMException;

    /**
     * Beside WMMException it declares separate exceptions for no entry, a failed password check,
     * several matching entries and an unimplemented check, so callers can tell these cases apart.
     * The overload below differs only by lacking the context String.
     */
    Member checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes, String context) throws RemoteException, EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException, NotImplementedException, WMMException;

    Member checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes) throws RemoteException, EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException, NotImplementedException, WMMException;

    /**
     * Bounded by a search time and a result count, this form returns a MemberSet directly; the
     * seven-argument search adds sort and page controls.
     */
    MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet requestedAttributeSet, int maxSearchTime, int maxSearchResults) throws RemoteException, WMMException;

    /**
     * Takes only a PageControl and returns the same SearchResponseControl type as the paged
     * search.
     */
    SearchResponseControl searchAgain(PageControl pageControl) throws RemoteException, WMMException;

    MemberIdentifier updateMember(Member member) throws RemoteException, WMMException;

    StringSet getAttributeDatatypes(String attributeName) throws RemoteException, WMMException;

    /**
     * Returns identifiers only; the member types to return come as a short array, and the type
     * searched for is one short.
     */
    MemberIdentifierSet getDescendantIdentifiers(MemberIdentifier branchBaseID, short branchSearchScope, short memberTypeToSearchFor, short[] returnedMemberTypes) throws RemoteException, WMMException;

    StringSet getLookAsideAttributeDatatypes() throws RemoteException, WMMException;

    MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier memberID, MemberIdentifier groupBaseID, GroupScope groupSearchScope, short groupType) throws RemoteException, WMMException;

    MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier groupID, GroupScope groupBranchScope, short memberIDReturnType, short[] memberTypeList) throws RemoteException, WMMException;

    /**
     * Attributes are requested per member type through a MemberTypeAttributeMap, where
     * getGroupsForMember takes a plain StringSet of names.
     */
    MemberSet getGroupMembers(MemberIdentifier groupID, GroupScope groupExpansionScope, MemberTypeAttributeMap requestedMemberTypeAttributePairs) throws RemoteException, WMMException;

    MemberSet getGroupsForMember(MemberIdentifier memberID, MemberIdentifier groupBaseID, GroupScope groupBranchSearchScope, StringSet requestedAttributeNames) throws RemoteException, WMMException;

    /**
     * Looks the person up by a named login attribute and its value; the four-argument overload
     * takes an account name, a realm name and a context instead.
     */
    Member getPersonByAccountName(String loginID_Attr, String attributeValue, StringSet requestedAttributes) throws RemoteException, WMMException;

    boolean isMemberInGroup(MemberIdentifier groupID, MemberIdentifier memberID, GroupScope groupBranchSearchScope) throws RemoteException, WMMException;

    MemberIdentifier moveMember(MemberIdentifier memberIDToMove, MemberIdentifier destinationRealmID) throws RemoteException, WMMException;

    /**
     * Takes a SortControl and returns a MemberList; the form without sort control returns a
     * MemberSet.
     */
    MemberList getMembers(short memberType, MemberIdentifierSet memberIDSet, StringSet requestedAttributeSet, String requestPoolContextName, SortControl sortControl) throws RemoteException, WMMException;

    /**
     * Bounded by maxReturnedMembers, this also returns a MemberList, although no SortControl is
     * passed.
     */
    MemberList getMembersRecursively(MemberIdentifier groupID, String recursionAttributeName, StringSet requestedAttributes, int maxReturnedMembers) throws RemoteException, WMMException;

    /**
     * The overload below adds a request pool context name.
     */
    Member getMember(MemberIdentifier memberID, StringSet requestedAttributeSet) throws RemoteException, WMMException;

    Member getMember(MemberIdentifier memberID, StringSet requestedAttributeSet, String requestPoolContextName) throws RemoteException, WMMException;

    MemberSet getMembers(short memberType, MemberIdentifierSet memberIDSet, StringSet requestedAttributeSet, String requestPoolContextName) throws RemoteException, WMMException;

    MemberList getMembers(short memberType, MemberIdentifierSet memberIDSet, StringSet requestedAttributeSet, SortControl sortControl) throws RemoteException, WMMException;

    /**
     * The simplest of the four getMembers forms, with neither a pool context name nor a sort
     * control.
     */
    MemberSet getMembers(short memberType, MemberIdentifierSet memberIDSet, StringSet requestedAttributeSet) throws RemoteException, WMMException;

    /**
     * The paged form takes sort and page controls and returns a SearchResponseControl instead of a
     * MemberSet; searchAgain takes a PageControl and returns the same type.
     */
    SearchResponseControl search(short memberType, SearchCriteria searchCriteria, SortControl sortControl, PageControl pageControl, StringSet requestedAttributeSet, int maxSearchTime, int maxSearchResults) throws RemoteException, WMMException;

    Member getPersonByAccountName(String accountName, String realmName, StringSet requestedAttributes, String context) throws RemoteException, WMMException;

    /**
     * Takes a String DN and returns an identifier, the reverse in types of getExternalDN.
     */
    MemberIdentifier getMemberIdentifier(String externalDN) throws RemoteException, WMMException;

    ConfigurationData getConfigurationData() throws RemoteException, WMMException;

    /**
     * Differs from the three-argument getGroupMembers by a MemberIdentifierSet filter and the lack
     * of a branch base.
     */
    MemberSet getGroupMembers(MemberIdentifier groupID, GroupScope groupSearchScope, MemberIdentifierSet filterSet, MemberTypeAttributeMap attributesToReturn) throws RemoteException, WMMException;

    /**
     * Adds a MemberIdentifierSet filter, where the four-argument form above takes a group base
     * identifier instead.
     */
    MemberSet getGroupsForMember(MemberIdentifier memberID, GroupScope groupSearchScope, MemberIdentifierSet filterSet, StringSet attributeNames) throws RemoteException, WMMException;

    /**
     * Takes search attribute names as a StringSet and no SearchCriteria, unlike the other two
     * search forms.
     */
    MemberSet search(short memberType, StringSet requestedAttributeSet, String requestPoolContextName, StringSet searchAttributeNames, int maxSearchTime, int maxSearchResults) throws RemoteException, WMMException;

    /**
     * Takes the whole certificate chain as an array and declares separate exceptions for mapping
     * that is not supported and mapping that failed.
     */
    Member mapCertificate(X509Certificate[] certChain, StringSet requestedAttributeSet) throws RemoteException, CertificateMapNotSupportedException, CertificateMapFailedException, WMMException;
}
