package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.SortKey;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.websphere.wmm.extension.SoftGroupAdder;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberRepositoryManager {

  private AttributeManager attributeManager = null;
  /*
   * CORE MEMBER AND GROUP MANAGEMENT VARIABLES
   */

  // Holds the configuration information for all configured repository adapters.
  protected RepositoryConfiguration[] repositoryConfigurations = null;
  // Holds the instance of the federation adapter if it exists.
  protected FederationRepository federationAdapter = null;

  /*
   * SUPPORTED OPERATIONS VARIABLES
   */
  // Indicates whether the MemberRepositoryManager is federated or not.
  private boolean federation = false;
  // Indicates whether horizontal partitioning is turned on.
  private boolean horizontalPartitioning = false;
  // Indicates whether look-aside is turned on.
  private boolean lookAside = false;

  /*
   * CACHE VARIABLES
   */
  /**
   * Holds, for each repository, the list of its naming node DNs (lowercase).
   */
  private List[] repositoryNodes = null;

  /*
   * LOOK-ASIDE SUPPORT VARIABLES
   */
  /**
   * Look-aside attribute maps, one per repository, keyed by attribute name.
   * An entry may be null when no look-aside attributes are defined for it.
   */
  private Map[] lookAsideAttributes = null;

  /**
   * Plug-in for adding soft groups
   */
  private SoftGroupAdder sgExtension = null;

  /**
   * Returns boolean of whether the attribute is supported by the repository or not
   * @param repositoryIndex the index of the repository that is being interrogated
   * @param attributeName the attribute name
   * @param memberTypeId the member type of the entity that is being interrogated
   * @return true if the attribute is supported by this repository, false if it is not
   * @throws AttributeNotDefinedException 
   */

  private boolean isAttributeSupportedByRepository(int repositoryIndex, String attributeName, short memberTypeId) throws AttributeNotDefinedException {
    // The delegate takes the member type first and the repository index last, the reverse of this
    // method's parameter order.
    return attributeManager.isAttributeSupportedByRepository(memberTypeId, attributeName, repositoryIndex);
  }

  /**
   * Returns an indication of whether the MemberRepositoryManager is federated or not.
   * 
   * @return a boolean indicating whether the MemberRepositoryManager is federated or not
   */
  private boolean isFederation() {
    return this.federation;
  }

  /**
   * Returns whether horizontal partitioning is on or off.
   *
   * @return true if horizontal partitioning is on, false if it is not on
   */
  public boolean isHorizontalPartitioning() {
    return this.horizontalPartitioning;
  }

  /**
   * Returns an indication of whether the MemberRepositoryManager has
   * look-aside turned on.
   * 
   * @return boolean if true, then lookaside is defined,else false
   */
  public boolean isLookAside() {
    return this.lookAside;
  }

  /**
   * Returns whether this is a lookAside attribute by searching the "list" of
   * lookAsideAttributes.
   * @param attrName the attribute name
   * @return true if the attribute is a look-aside, false if not.
   */
  private boolean isLookAsideAttribute(String attrName) {
    //loop through the lookaside attribute maps - see if requested attribute
    //matches any of the lookaside attribute names.
    for (int i = 0; i < lookAsideAttributes.length; i++) {
      //if the lookAsideAttribute map for this node exists and contains the name
      //of this attribute, then it is a lookaside attribute
      if (lookAsideAttributes[i] != null && lookAsideAttributes[i].containsKey(attrName)) {
        // The first map that holds the name decides; null maps for repositories without look-aside
        // attributes are skipped.
        return true;
      }
    }

    // Also reached when no repositories are configured, since the loop then never runs.
    return false;
  }

  /**
   * Determine whether the specified member is in all of the specified groups.
   * Not implemented: always throws.
   * 
   * @param groupIds A non-NULL MemberIdentifierSet holding 1 or more non-NULL MemberIdentifiers each holding either a security name (aka mbrDN) or cafeUID.
   * @param groupMemberId The non-NULL MemberIdentifier for which to find groups. It holds either a security name (aka mbrDN) or uniqueID.
   * @param scope the GroupScope whose ActionCommand specifies whether authorization checking is to be used
   * and the returned mbrDNs or cafeIDs, whether the membership relationship should be NESTED or EXPLICT, and the identifier type:
   * DN or unique ID.
   * @throws WMMSystemException always, as the method needs to be implemented.
   */
  public boolean isMemberInAllGroups(MemberIdentifierSet groupIds, MemberIdentifier groupMemberId, GroupScope scope) throws WMMException {

    final String METHODNAME = "isMemberInAllGroups()";

    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    }

    // Only the entry trace is written; no exit trace precedes the exception.
    throw new WMMSystemException(getClass().getName() + "." + METHODNAME + " needs to be implemented");

  }

  /**
   * Determine whether the specified member is in any of the specified groups.
   * Not implemented: always throws.
   * 
   * @param groupIds A non-NULL MemberIdentifierSet holding 1 or more non-NULL MemberIdentifiers each holding either a SecurityName or UniqueId.
   * @param groupMemberId The non-NULL MemberIdentifier for which to find groups. It holds either a SecurityName or UniqueId.
   * @param scope the GroupScope whose ActionCommand specifies whether authorization checking is to be used
   * and the returned mbrDNs or cafeIDs, whether the membership relationship should be NESTED or EXPLICT, and the identifier type:
   * DN or unique ID.
   * @throws WMMSystemException always, as the method needs to be implemented.
   */
  public boolean isMemberInAnyGroup(MemberIdentifierSet groupIds, MemberIdentifier groupMemberId, GroupScope scope) throws WMMException {

    final String METHODNAME = "isMemberInAnyGroup()";

    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    }

    // Only the entry trace is written; no exit trace precedes the exception.
    throw new WMMSystemException(getClass().getName() + "." + METHODNAME + " needs to be implemented");

  }

  /**
   * isMemberInGroup() returns whether a member holding EITHER an external cafeUID OR an external mbrDN
   * is a member of a group holding either an external cafeUID OR an external mbrDN.
   * 
   * @param groupId A MemberIdentifier holding either an external cafeUID OR an external mbrDN.
   * @param groupMemberId A MemberIdentifier holding either an external cafeUID OR an external mbrDN.
   * @param scope the ActionCommand specifies whether authorization checking is to be used
   * and the returned mbrDNs or cafeIDs, whether the membership relationship should be NESTED or EXPLICT, and the identifier type:
   * DN or unique ID.
   * RETURNS:	boolean True if member is in group, else False.
   * @throws InvalidArgumentException when the group or the member identifier is null
   * @throws MemberNotFoundException when any one of the supplied groups or members are not found
   *         WMMException if an error occurs.
   */
  public boolean isMemberInGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId, GroupScope scope) throws WMMException {

    final String METHODNAME = "API: boolean isMemberInGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId, GroupScope scope)";

    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(groupId, groupMemberId, scope));
    }

    // Stays false unless one of the checks below finds membership.
    boolean memberIn = false;

    // Both identifiers are checked before formatMemberDN is called on them below.
    if (groupId == null)
      throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms("groupId"));

    if (groupMemberId == null)
      throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms("memberId"));

    // Both identifiers are formatted before the soft-group check and repository resolution, which
    // read their DNs.
    groupId.formatMemberDN();
    groupMemberId.formatMemberDN();

    ExternalMemberIdentifier groupExtId = null;
    ExternalMemberIdentifier memberExtId = null;

    //---------------------------------------------------------------------
    // 0. If we have a soft group extension, ask it to interrupt the
    // processing if it can short cut it.
    //---------------------------------------------------------------------
    if (sgExtension != null && sgExtension.isMemberInGroup(groupId, groupMemberId))
      return true;

    MemberRepository gRepository = null;

    // Both indexes default to 0, the first configured repository, which is what the
    // non-partitioned path uses for group and member alike.
    int gReposIndex = 0;
    int mReposIndex = 0;

    //---------------------------------------------------------------------
    // 1. Based upon the group's ID, determine which repository the group
    // resides in.
    //---------------------------------------------------------------------
    // if horizontal partition is turned off,
    if (!horizontalPartitioning) {
      // Without partitioning, both external ids carry the caller's DN and unique id unchanged,
      // tagged with the first repository's UUID.
      groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), groupId.getMemberUniqueId(), repositoryConfigurations[gReposIndex].getUUID());
      memberExtId = ExternalMemberIdentifier.Factory.getInstance(groupMemberId.getMemberDN(), groupMemberId.getMemberUniqueId(), repositoryConfigurations[gReposIndex].getUUID());
    } else {

      String gReposId = null;
      String gExtId = null;

      // identifier type 0: the group is identified by its DN
      if (groupId.getIdentifierType() == 0) {

        String gDN = groupId.getMemberDN();

        // Get target repository for the groupID passed in
        gReposIndex = getTargetRepository(gDN);

        gReposId = repositoryConfigurations[gReposIndex].getUUID();
        gExtId = getRepository(gReposIndex).getExtId(gDN);

      } else {

        // Get external id by resolving through federation.
        Map groupFedData = null;
        try {
          // A group unknown to federation reaches the caller as MemberNotFoundException.
          groupFedData = (Map) federationAdapter.get(groupId.getMemberUniqueId(), null);
        } catch (MemberNotFoundException e) {
          throw e;
        }

        // The federation entry is expected to hold String values under "repositoryId" and "extId".
        gReposId = (String) groupFedData.get("repositoryId");

        // Get target repository for the groupID passed in
        gReposIndex = getTargetRepositoryByRepositoryId(gReposId);

        gExtId = (String) groupFedData.get("extId");
      }

      // The group's external id keeps the caller's DN but takes the resolved external id and
      // repository UUID.
      groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), gExtId, gReposId);

      String mReposId = null;
      String mExtId = null;

      // identifier type 0: the member is identified by its DN
      if (groupMemberId.getIdentifierType() == 0) {

        String mDN = groupMemberId.getMemberDN();

        // Get target repository for the memberId passed in
        mReposIndex = getTargetRepository(mDN);

        mReposId = repositoryConfigurations[mReposIndex].getUUID();
        mExtId = getRepository(mReposIndex).getExtId(mDN);
      } else {

        // Get external id by resolving through federation.
        Map memberFedData = null;
        try {
          memberFedData = (Map) federationAdapter.get(groupMemberId.getMemberUniqueId(), null);
        } catch (MemberNotFoundException e) {
          throw e;
        }

        mReposId = (String) memberFedData.get("repositoryId");

        // Get target repository for the memberId passed in
        mReposIndex = getTargetRepositoryByRepositoryId(mReposId);

        mExtId = (String) memberFedData.get("extId");
      }

      memberExtId = ExternalMemberIdentifier.Factory.getInstance(groupMemberId.getMemberDN(), mExtId, mReposId);
    }

    //---------------------------------------------------------------------
    // 2. Next, find out the group repository for the USER's repository.
    //---------------------------------------------------------------------

    List groupRepositories = repositoryConfigurations[mReposIndex].getGroupRepositories();

    // The group's repository is asked directly only when the member's repository lists it among
    // its group repositories.
    boolean isRepositoryAGroupRepository = groupRepositories.contains(repositoryConfigurations[gReposIndex].getUUID());

    //---------------------------------------------------------------------
    // 3. If the group's repository is one of the group repositories of the
    // member's repository, ask the group's repository directly.
    //---------------------------------------------------------------------
    gRepository = getRepository(gReposIndex);
    // For a member and group in one repository this is the only direct check, and its result is
    // kept unless the scope asks for more.
    if (isRepositoryAGroupRepository) {
      memberIn = gRepository.isMemberInGroup(groupExtId, memberExtId, scope);

    }

    //note: at this point, the member is possibly not in the group yet.
    //we cannot stop because member might still be in the group because
    //the scope is not immediate (scope 0).
    if (!memberIn && scope.getGroupMembershipScope() != 0) {

      //---------------------------------------------------------------------
      //  If there is no group supported, there is no point of making the following
      // checks.
      //---------------------------------------------------------------------
      if (groupRepositories.size() == 0) {
        // With no group repositories, memberIn stays false.
        if (WMMTrace.isLoggable(1L)) {
          WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "no group repositories defined");
        }
        //---------------------------------------------------------------------
        //   The only group repository is the member's own repository.
        //---------------------------------------------------------------------
      } else if (groupRepositories.size() == 1 && groupRepositories.get(0).equals(repositoryConfigurations[mReposIndex].getUUID())) {
        // The direct check above already searched the only repository that can hold the member's
        // groups, so its result stands.
        if (WMMTrace.isLoggable(1L)) {
          WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "only one group repository supported and it is the repository of the member");
        }
        //---------------------------------------------------------------------
        //   The group's repository is the only group repository.
        //---------------------------------------------------------------------
      } else if (groupRepositories.size() == 1 && isRepositoryAGroupRepository) {
        // The direct check above already asked the only group repository, so its result stands.
        if (WMMTrace.isLoggable(1L)) {
          WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "only one group repository supported and it is the group's repository");
        }

        //---------------------------------------------------------------------
        //   Special configuration where only 2 group repositories -- that of the member
        // and that of the group -- are supported.  Since the member is in the member's
        // repository, find all the groups it is nested into in the member's repository.  
        // Then search in the group's repository to see if any of those groups
        // is in the group.
        //---------------------------------------------------------------------
      } else if (groupRepositories.size() == 2 && mReposIndex != gReposIndex && isRepositoryAGroupRepository && groupRepositories.contains(repositoryConfigurations[mReposIndex].getUUID())) {

        // Reached only when the member and group live in different repositories and both are group
        // repositories of the member's repository.
        if (WMMTrace.isLoggable(1L)) {
          WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "only 2 group repositories -- that of the member and that of the group");
        }

        // The member's groups are taken from its own repository; each is then tested against the
        // group in the group's repository.
        ExternalMemberIdentifierSet memberSet = getRepository(mReposIndex).getGroupIdentifiersForMember(memberExtId, null, scope, (short) 3);
        ExternalMemberIdentifierIterator itr = memberSet.iterator();
        while (itr.hasNext()) {
          ExternalMemberIdentifier extMemberId = itr.next();
          // ids returned without a repository belong to the member's repository
          if (extMemberId.getRepositoryId() == null) {
            // The returned identifier is modified in place so the group's repository can resolve
            // it.
            extMemberId.setRepositoryId(repositoryConfigurations[mReposIndex].getUUID());
          }
          // The same scope applies to this second lookup, and the loop stops at the first group
          // found inside the target group.
          if (gRepository.isMemberInGroup(groupExtId, extMemberId, scope)) {
            memberIn = true;
            break;
          }
        }

        //---------------------------------------------------------------------
        //   No more generalized way to deal with group membership.  Collect all
        // groups of the member and look for the group among them.
        //---------------------------------------------------------------------
      } else {

        if (WMMTrace.isLoggable(1L)) {
          WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "this is the configuration I was afraid of.");
        }

        // Most general and costliest path: every group of the member is collected through this
        // manager, then searched for the target group.
        MemberIdentifierSet memberSet = getGroupIdentifiersForMember(groupMemberId, null, scope, groupMemberId.getIdentifierType());

        memberIn = memberSet.contains(groupId);

      } // end if-else
    } else {
      // Reached when the direct check already found membership or the scope is 0 (immediate), so
      // no nested search is made.
      if (WMMTrace.isLoggable(1L)) {
        WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "either member is a member of the group or the search scope was immediate.");
      }
    }

    // The exit trace is written only on a normal return; exceptions above skip it.
    if (WMMTrace.isLoggable(4L))
      WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(new Boolean(memberIn)));

    return memberIn;
  }

  /**
   * Searches a mapping of external cafeUIDs to ExternalMember objects returning whether
   * the map holds a member for the given external cafeUID.
   * 
   * @param extStrId A String holding an external cafeUID.
   * @param lookAsideMemberMap The HashMap holding mappings of [external cafeUID] keys to ExternalMember values.
   * RETURNS:	boolean True if the map contains the obj, else False.
   */
  private boolean isMemberInLookAsideMemberMap(String extStrId, HashMap lookAsideMemberMap) {
    boolean memberIn = false;
    // A key mapped to null counts the same as an absent key.
    ExternalMember m = (ExternalMember) lookAsideMemberMap.get(extStrId);
    if (m != null) {
      memberIn = true;
    }

    return memberIn;
  }

  /**
   * Determines whether a particular memberType action (e.g. add) should be
   * enabled for a particular repository.
   *
   * @param repositoryIndex the index of the repository being interrogated
   * @param action the action that is being checked
   * @param memberTypeID the memberType that is being interrogated
   * @return true if the action is supported on the memberType for this repository else false
   */
  private boolean isMemberTypeActionSupported(int repositoryIndex, short action, short memberTypeID) {
    return repositoryConfigurations[repositoryIndex].isMemberTypeActionSupported(action, memberTypeID);
  }

  /**
   * Determine whether the specified member DN is a repository node (eg a [naming]
   * context or suffix).
   * 
   * @param memberDN The DN of the member to be checked for node-ness.
   * RETURNS:	boolean True if the DN is a node, else False.
   */
  private boolean isNode(String memberDN) {
    if (memberDN == null)
      return false;

    // Lowercased because repositoryNodes holds lowercase DNs, so the match is case-insensitive.
    memberDN = memberDN.toLowerCase();

    // The empty DN counts as a node even when no repository lists it.
    if (isRootNode(memberDN))
      return true;

    List nodeList = null;
    //for each repository configured, check to see whether this dn matches
    //one of its naming nodes or not.
    for (int i = 0; i < repositoryNodes.length; i++) {
      nodeList = repositoryNodes[i];
      // True as soon as any repository lists the DN among its naming nodes.
      if (nodeList.contains(memberDN))
        return true;
    }

    //we went thru all the nodes, it doesn't match any of the nodes.
    return false;
  }

  /**
   * Returns whether any of the given nodes formats to an empty DN, i.e. the root node.
   * Null entries are skipped.
   * 
   * @param wmmNodeMaps the list of node DNs to check.
   * @throws InvalidMemberDNException if a node DN cannot be formatted.
   */
  private boolean isNodeContainEmptyNode(List wmmNodeMaps) throws InvalidMemberDNException {
    List newMaps = new ArrayList(wmmNodeMaps.size());

    String node = null;
    for (int i = 0; i < wmmNodeMaps.size(); i++) {
      node = (String) wmmNodeMaps.get(i);

      if (node != null) {
        // A node that cannot be formatted throws, and the remaining nodes are not checked.
        node = (String) MemberDNHelper.formatDN((String) node);
        // A node that formats to an empty DN is the root node.
        if (node.length() == 0)
          return true;

      }
    }
    return false;
  }

  /**
   * Check whether or not it's a root node (the empty DN).
   * @param memberDN
   * @return true if the DN is the root node
   */
  private boolean isRootNode(String memberDN) {
    // Only the empty string matches; null gives false.
    if ("".equalsIgnoreCase(memberDN)) {
      return true;
    }

    return false;
  }

  /**
   * Adds the attribute names of the sort keys to the attribute set, skipping
   * null and already present names.
   * @param attrNames the attribute set, modified in place
   * @param sortKeys the sort keys
   * @return the attribute set
   */
  private StringSet mergeAttributeSetAndSortKeys(StringSet attrNames, SortKey[] sortKeys) {

    // The caller's set is modified in place and returned; names already present are skipped, so
    // each attribute appears once.
    for (int i = 0; i < sortKeys.length; i++) {
      String aName = sortKeys[i].getAttributeName();
      if (aName != null && !attrNames.contains(aName)) {
        attrNames.add(aName);
      }
    }
    return attrNames;
  }

}
