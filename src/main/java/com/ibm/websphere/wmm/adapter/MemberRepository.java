/*
 * Declares what an adapter must do for the member manager against one backing store. It creates,
 * reads, updates, moves, renames and removes members, manages group membership, walks the member
 * tree, searches, checks passwords and holds attribute definitions. Members pass as ExternalMember
 * and are named by ExternalMemberIdentifier, which carry repository-side names rather than the
 * manager's MemberIdentifier. Every method but undo declares WMMException, so failures reach the
 * caller as that checked type.
 */
package com.ibm.websphere.wmm.adapter;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalSearchResponseControl;
import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMException;
import java.util.List;
import java.util.Map;

/**
 * A repository of members that the member manager joins in (a database, a directory): what
 * its adapters (DatabaseRepository, LdapAdapterImpl) carry out for it.
 */
public interface MemberRepository {
    /**
     * Membership changes come in three shapes: one member to one group, a set of members to one
     * group, and one member out of a set of groups.
     */
    void assignMemberToGroup(ExternalMemberIdentifier groupId, ExternalMemberIdentifier groupMemberId) throws WMMException;

    /**
     * The short mode picks how the set is applied; its values are not declared in this interface.
     */
    void assignMembersToGroup(ExternalMemberIdentifier groupId, ExternalMemberIdentifierSet groupMemberIdSet, short mode) throws WMMException;

    /**
     * Checks a security name and password and returns a member rather than a flag, with
     * requestedAttributes naming what to read back.
     */
    ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes, String context) throws WMMException;

    void createAttributeDefinition(AttributeDefinition attributeDefinition) throws WMMException;

    boolean createExtId(String memberDN, String extId) throws WMMException;

    /**
     * The Map is raw, so the compiler checks neither its key type nor its value type; createExtId
     * is the one-pair form and answers with a boolean.
     */
    void createExtIds(Map membrDNs_extIds) throws WMMException;

    ExternalMemberIdentifier createMember(ExternalMember member) throws WMMException;

    /**
     * Ancestors come back as an ordered ExternalMemberIdentifierList and descendants as a set;
     * both take a short scope and a short identifier type to return.
     */
    ExternalMemberIdentifierList getAncestorIdentifiers(ExternalMemberIdentifier id, short scope, short returnedIdType) throws WMMException;

    StringSet getAttributeDatatypes() throws WMMException;

    AttributeDefinition getAttributeDefinition(String attributeName) throws WMMException;

    AttributeDefinitionSet getAttributeDefinitions(short memberType) throws WMMException;

    ExternalMemberIdentifierSet getDescendantIdentifiers(ExternalMemberIdentifier id, short scope, short returnIdType, short[] returnedMemberTypes) throws WMMException;

    /**
     * getExtId and getMemberDN map in opposite directions between a distinguished name and an
     * external id, both as plain Strings.
     */
    String getExtId(String memberDN) throws WMMException;

    ExternalMemberIdentifierSet getGroupIdentifiersForMember(ExternalMemberIdentifier id, ExternalMemberIdentifier baseId, GroupScope scope, short returnIdType) throws WMMException;

    /**
     * The identifier forms return names only; the getGroupMembers forms below return whole members
     * and take a MemberTypeAttributeMap in place of the short[] of member types.
     */
    ExternalMemberIdentifierSet getGroupMemberIdentifiers(ExternalMemberIdentifier groupId, GroupScope scope, short returnIdType, short[] memberTypes) throws WMMException;

    /**
     * The All and Any forms take a set of groups where the plain form takes one.
     */
    ExternalMemberIdentifierSet getGroupMemberIdentifiersAll(ExternalMemberIdentifierSet groupIds, GroupScope scope, short returnIdType, short[] memberTypes) throws WMMException;

    ExternalMemberIdentifierSet getGroupMemberIdentifiersAny(ExternalMemberIdentifierSet groupIds, GroupScope scope, short returnIdType, short[] memberTypes) throws WMMException;

    ExternalMemberSet getGroupMembers(ExternalMemberIdentifier groupId, GroupScope scope, MemberTypeAttributeMap memberTypeAndAttributes) throws WMMException;

    ExternalMemberSet getGroupMembersAll(ExternalMemberIdentifierSet groupIds, GroupScope scope, MemberTypeAttributeMap memberTypeAndAttributes) throws WMMException;

    ExternalMemberSet getGroupMembersAny(ExternalMemberIdentifierSet groupIds, GroupScope scope, MemberTypeAttributeMap memberTypeAndAttributes) throws WMMException;

    ExternalMemberSet getGroupsForMember(ExternalMemberIdentifier id, ExternalMemberIdentifier baseId, GroupScope scope, StringSet attributeNames) throws WMMException;

    StringSet getMandatoryAttributes(short memberType) throws WMMException;

    ExternalMember getMember(ExternalMemberIdentifier memberExtId, StringSet attributeNames, String context) throws WMMException;

    String getMemberDN(String extId) throws WMMException;

    StringSet getMemberReferenceAttributes() throws WMMException;

    ExternalMemberSet getMembers(short memberType, ExternalMemberIdentifierSet ids, StringSet attributeNames, String context) throws WMMException;

    ExternalMember getPersonByAccountName(String accountName, String realmName, StringSet attributeNames) throws WMMException;

    ExternalMember getPersonByAccountName(String accountName, String realmName, StringSet attributeNames, String context) throws WMMException;

    StringSet getSupportedAttributes(short memberTypeId) throws WMMException;

    /**
     * Receives the configuration package's ProfileRepository, not this interface's namesake, along
     * with a raw List of supported member types.
     */
    boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes) throws WMMException;

    /**
     * These mirror the group-member queries above, in All, Any and single forms, but answer with a
     * boolean.
     */
    boolean isMemberInAllGroups(ExternalMemberIdentifierSet groupId, ExternalMemberIdentifier memberId, GroupScope scope) throws WMMException;

    boolean isMemberInAnyGroup(ExternalMemberIdentifierSet groupId, ExternalMemberIdentifier memberId, GroupScope scope) throws WMMException;

    boolean isMemberInGroup(ExternalMemberIdentifier groupId, ExternalMemberIdentifier memberId, GroupScope scope) throws WMMException;

    /**
     * Move and rename each return an identifier, since a distinguished name is built from the
     * relative name and the parent's name and changes with either.
     */
    ExternalMemberIdentifier moveMember(ExternalMemberIdentifier memberIdentifier, ExternalMemberIdentifier parentIdentifier) throws WMMException;

    /**
     * Returns a set because removeDescendants can make one call remove more than one member.
     */
    ExternalMemberIdentifierSet removeMember(ExternalMemberIdentifier memberIdentifier, boolean removeDescendants) throws WMMException;

    ExternalMemberIdentifier renameMember(ExternalMemberIdentifier memberIdentifier, String newMemberRDNValue) throws WMMException;

    /**
     * The sorted, paged form returns a control holding an ordered list, while the plain form below
     * returns a set.
     */
    ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, SortControl sortControl, PageControl pageControl, StringSet resultAttributes, int searchTimeOut, int maxSearchResults) throws WMMException;

    ExternalMemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults) throws WMMException;

    /**
     * Takes only a PageControl, so whatever ties it to an earlier search must travel in that
     * control or be kept by the adapter.
     */
    ExternalSearchResponseControl searchAgain(PageControl pageControl) throws WMMException;

    void unassignMemberFromGroup(ExternalMemberIdentifier groupId, ExternalMemberIdentifier groupMemberId) throws WMMException;

    void unassignMemberFromGroups(ExternalMemberIdentifierSet groupIds, ExternalMemberIdentifier memberId) throws WMMException;

    void unassignMembersFromGroup(ExternalMemberIdentifier groupId, ExternalMemberIdentifierSet groupMemberIdSet) throws WMMException;

    /**
     * The only method here that declares no checked exception; it answers with a boolean.
     */
    boolean undo();

    ExternalMemberIdentifier updateMember(ExternalMember member) throws WMMException;

    /**
     * Takes the short action code with the member and answers with a boolean.
     */
    boolean validate(short memberServiceAction, ExternalMember member) throws WMMException;
}
