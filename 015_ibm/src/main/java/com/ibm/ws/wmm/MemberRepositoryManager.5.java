package com.ibm.ws.wmm;

import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.websphere.wmm.extension.SoftGroupAdder;
import com.ibm.ws.wmm.adapter.datatype.impl.FederationMember;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Routes member and group queries to the configured repositories and, with horizontal
 * partitioning, maps repository external ids to federation unique ids.
 */
public class MemberRepositoryManager
{
    // Configurations of the federated repositories
    protected RepositoryConfiguration [] repositoryConfigurations = null;

    //FederationAdapter
    protected FederationRepository federationAdapter = null;

    /**
     * When false, all lookups go to repository 0 and no federation mapping is done.
     */
    private boolean horizontalPartitioning = false;


    //SoftGroupAdder extension
    private SoftGroupAdder sgExtension = null;



    /**
     * Resolves an API identifier to its owning repository, external id and unique id; may create
     * federation entries as a side effect.
     */
    private FederationMember getFederationMember(MemberIdentifier memberId) throws WMMException {

        String METHODNAME = "getFederationMember";
        FederationMember fedMember = null;

         int targetRepositoryIndex = 0;
         String repositoryId = null;

        String memberDN = memberId.getMemberDN();
        String memberUUID = memberId.getMemberUniqueId();

        if ( horizontalPartitioning ) 
        {
            short memberType = 0x0000;
            // A unique id wins over a DN. The DN is then re-read from the owning repository, so
            // any DN on the incoming identifier is not used.
            if ( memberUUID != null ) 
            {
                // The federation entry supplies the member type, owning repository id and external
                // id, e.g. "repositoryId" selects the repository index used for the DN lookup.
                Map memberFedData = federationAdapter.get(memberUUID, null);

                memberType = MemberTypeHelper.getMemberTypeFromAbbrName((String)memberFedData.get("memberType"));

                repositoryId = (String)memberFedData.get("repositoryId");
                String extId = (String)memberFedData.get("extId");
                
                targetRepositoryIndex = getTargetRepositoryByRepositoryId(repositoryId);
                memberDN = getRepository(targetRepositoryIndex).getMemberDN(extId);
                
                fedMember = new FederationMember(memberType, memberUUID, repositoryId, extId, memberDN, targetRepositoryIndex);
            } 
            else if (memberDN != null)
            {

                //if MembershipDN is a Node DN, don't try to get repository Index
                if (isNode(memberDN))
                {
                    targetRepositoryIndex = 0;
                    //Get Type from Dn, at this moment, only node will get here.
                    memberType = getMemberTypeFromMemberDN(memberDN);
                    fedMember = new FederationMember(memberType, null, null, null, memberDN, targetRepositoryIndex);
                }
                else
                {
                    targetRepositoryIndex = getTargetRepository(memberDN);
                    repositoryId = repositoryConfigurations[targetRepositoryIndex].getUUID();
                    //Get Type from Dn
                    memberType = getMemberTypeFromMemberDN(memberDN);
                    
                    String extId = getRepository(targetRepositoryIndex).getExtId(memberDN).trim();
                    if ( extId != null ) {
                        List extIdList = new ArrayList(1);
                        extIdList.add(extId);
                        Map fedMap = federationAdapter.lookup(repositoryId, extIdList);
                        memberUUID = (String)fedMap.get(extId);
                        // No federation entry yet for this external id, so one is created and its
                        // unique id used.
                        if ( memberUUID == null ||  memberUUID.length() == 0 )
                        {
                            memberUUID = createFedUUID(memberDN, targetRepositoryIndex, extId);
                        }
                    } else {
                        memberUUID = createFedUUID(memberDN, targetRepositoryIndex, null);
                        extId = memberUUID;
                    }
                    
                    fedMember = new FederationMember(memberType, memberUUID, repositoryConfigurations[targetRepositoryIndex].getUUID(), extId, memberDN, targetRepositoryIndex);
                }
            } 
            else
            {
                // Neither a unique id nor a DN was supplied, so the member cannot be located.
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L,"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberId) );
            }
        } 
        else 
        {
            // Without partitioning every member is built for repository 0 with type 4, using the
            // unique id as both unique id and external id.
            fedMember = new FederationMember( (short) 4, memberUUID, repositoryConfigurations[0].getUUID(),  memberUUID, memberDN, 0);
        }

        return fedMember;
    }


    /**
     * Queries every group repository configured for the member's repository, merges the results
     * and converts them to API identifiers, recursing for nested groups when the scope asks for
     * them.
     */
    private MemberIdentifierSet getGroupIdentifiersForMember(
        ExternalMemberIdentifier extMemberId,
        ExternalMemberIdentifier baseExtId, 
        GroupScope scope, 
        short repositoryReturnIdType,
        boolean excludeSameRepository )
        throws WMMException
    {
        final String METHODNAME = "MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier id, MemberIdentifier baseId, GroupScope scope, short returnedIdType. boolean)";
    
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(extMemberId, baseExtId, scope, new Short( repositoryReturnIdType )) );
        }


        String baseDN = null;
        if ( baseExtId != null ) {
            baseDN = baseExtId.getMemberDN();
        }

        int reposIndex = 0;
        if ( horizontalPartitioning )
        {
            if ( extMemberId.getRepositoryId() != null ) {
                reposIndex = getTargetRepositoryByRepositoryId(extMemberId.getRepositoryId());
            }
            else
            {
                reposIndex = getTargetRepository(extMemberId.getMemberDN());
                // Writes the resolved id back onto the caller's identifier, so the repository
                // calls below and groupReposId further down see it.
                extMemberId.setRepositoryId(repositoryConfigurations[reposIndex].getUUID() );
            }
        }

        ExternalMemberIdentifierSet setExt = null;
        
        Iterator reposIter = repositoryConfigurations[reposIndex].getGroupRepositories().iterator();
        boolean shouldCheck = baseDN != null && !baseDN.equalsIgnoreCase("");// not check when baseDN is "" or null
        boolean processUsingRespository = true;
        while ( reposIter.hasNext() )
        {
            int groupReposIndex = getTargetRepositoryByRepositoryId((String) reposIter.next());
            // Set on recursive calls so a nested lookup skips the repository that produced the
            // group; the member's own repository is still searched on the top-level call.
            if ( excludeSameRepository && groupReposIndex == reposIndex ) {
                continue;
            }
            
            // With a non-empty base DN, a group repository is used only when that DN ends with one
            // of its node suffixes. Only baseDN is lower-cased, so a node entry matches only if it
            // is already lower case. Without a base DN, every group repository is used.
            if ( shouldCheck ) //if baseDN is "" or null, this check should not be performed
            {
                processUsingRespository=false;
                String [] nodes = repositoryConfigurations[groupReposIndex].getWmmNodesForComparsion();
                for (int i=0; i < nodes.length; i++)
                {
                    if (baseDN.toLowerCase().endsWith(nodes [i]))
                    {
                        processUsingRespository=true;
                        break;
                    }
                }
            }   
            
            if (!processUsingRespository) continue;
            
            // The first non-null result becomes the accumulator and later results are merged into
            // it, so the set returned by the first repository is itself extended. A null from an
            // earlier repository leaves the slot open for the next one.
            if ( setExt == null ) {
                setExt = getRepository(groupReposIndex).getGroupIdentifiersForMember(extMemberId, baseExtId, scope, repositoryReturnIdType);
            }
            else
            {
                ExternalMemberIdentifierSet tempMbrIdSet = getRepository(groupReposIndex).getGroupIdentifiersForMember(extMemberId, baseExtId, scope, repositoryReturnIdType);
                if ( tempMbrIdSet != null ) {
                    setExt.addAll(tempMbrIdSet);
                }
            }
        }

        MemberIdentifierSet set = null;

        if (setExt != null && setExt.size() > 0)
        {
            // Pre-sized to the direct results only; nested results added below can grow it
            // further.
            set = MemberIdentifierSet.Factory.getInstance(setExt.size() );

            ExternalMemberIdentifierIterator iter = setExt.iterator();

            if ( horizontalPartitioning )
            {
                // Compares the repository-level id type; the public getGroupMemberIdentifiers
                // branches on the caller's returnedIdType instead.
                if (repositoryReturnIdType == 0)
                {
                    while ( iter.hasNext() )
                    {
                        MemberIdentifier aMemberId = MemberIdentifier.Factory.getInstance();
                        ExternalMemberIdentifier extMbrId = (ExternalMemberIdentifier)iter.next();
                        aMemberId.setMemberDN(extMbrId.getMemberDN());
                        set.add(aMemberId);

                        // nested groups are collected from the other repositories
                        if (scope != null && scope.getGroupMembershipScope() == 1)
                        {
                            set.addAll(getGroupIdentifiersForMember(extMbrId, baseExtId, scope, repositoryReturnIdType, true) );
                        }
                    }
                }
                else
                {
                    MemberIdentifier member = null;
                    // Starts as the queried member's repository, which is already resolved above
                    // when partitioning is on.
                    String groupReposId = extMemberId.getRepositoryId();
                    while ( iter.hasNext() )
                    {
                        ExternalMemberIdentifier aExtMemberId = (ExternalMemberIdentifier)iter.next();
                        String aDN = aExtMemberId.getMemberDN();
                        String aExtId = aExtMemberId.getMemberExtId().trim();
                        // The group's repository is taken from its repository id, then from its
                        // DN, and only then from the queried member's repository.
                        if ( aExtMemberId.getRepositoryId() != null ) {
                            reposIndex = getTargetRepositoryByRepositoryId(aExtMemberId.getRepositoryId());
                            groupReposId = aExtMemberId.getRepositoryId();
                        } else if (aExtMemberId.getMemberDN() != null) {
                            reposIndex = getTargetRepository(aExtMemberId.getMemberDN());
                            groupReposId = repositoryConfigurations[reposIndex].getUUID();
                        } else {
                            reposIndex = getTargetRepositoryByRepositoryId(extMemberId.getRepositoryId());
                            groupReposId = extMemberId.getRepositoryId();
                        }
                        
                        String uuid = null;

                        // The federation lookup takes a list and returns a map keyed by external
                        // id; a missing or empty entry is created on the spot, so every returned
                        // identifier carries a unique id.
                        if ( aExtId != null ) {
                            List extIdList = new Vector();
                            extIdList.add(aExtId);
                            Map fedMap = federationAdapter.lookup(groupReposId, extIdList);
                            uuid = (String)fedMap.get(aExtId);
                            if ( uuid == null ||  uuid.length() == 0 )
                            {
                                uuid = createFedUUID(aDN, reposIndex, aExtId);
                            }
                        } else {
                            uuid = createFedUUID(aDN, reposIndex, null);
                            aExtId = uuid;
                        }

                        member = MemberIdentifier.Factory.getInstance(aDN, uuid);
                        set.add(MemberIdentifier.Factory.getInstance(aDN, uuid));

                        // nested groups are collected from the other repositories, unless a base DN restricts the search
                        if (scope != null && scope.getGroupMembershipScope() == 1 && !shouldCheck)
                        {

                            MemberIdentifierSet nestedSet = getGroupIdentifiersForMember(aExtMemberId, baseExtId, scope, repositoryReturnIdType, true);
                            if ( nestedSet != null ) {
                                set.addAll(nestedSet);
                            }
                        }
                    }
                }
            }
            else
            {

                // Without partitioning the external id is returned as the unique id, matching
                // getFederationMember, which stores the same value in both.
                while ( iter.hasNext() )
                {
                    ExternalMemberIdentifier member = (ExternalMemberIdentifier)iter.next();
                    set.add(MemberIdentifier.Factory.getInstance(member.getMemberDN(), member.getMemberExtId() ) );
                }

            }

            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME );
            }

            return set;
        }

        // An empty set rather than null is returned when nothing is found, so callers can merge
        // into it.
        set = MemberIdentifierSet.Factory.getInstance();
        if (WMMTrace.isLoggable(1L)) {
                        WMMTrace.trace(1L,"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                                "no group members found for member "+ extMemberId+" with base id of "+baseExtId );

        }
        return set;

    }

    /**
     * <code>getGroupIdentifiersForMember</code> retrieves the group identifiers for the specified member.
     * The scope parameter may be used to control the retrieval of nested group identifiers.
     * The base identifier parameter indicates the starting point in the containment hierarchy.
     *
     * @param id    the identifier representing the group member.
     * @param baseId    the identifier representing a starting point in the group membership hierarchy.
     * @param scope    the GroupScope object representing the scope information for group membership retrieval.
     * @param returnedIdType    the requested Id type.
     * @return MemberIdentifierSet    an <code>MemberIdentifierSet</code> object of Member Identifiers.
     * @exception com.ibm.websphere.wmm.exception.WMMException if a general data access exception occurs.
     * @exception com.ibm.websphere.wmm.exception.InvalidArgumentException if the id is null.
     * @exception com.ibm.websphere.wmm.exception.MemberNotFoundException if the id cannot not be found.
     */
    public MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier id, MemberIdentifier baseId, GroupScope scope, short returnedIdType) throws WMMException {

        final String METHODNAME = "API: MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier id, MemberIdentifier baseId, GroupScope scope, short returnedIdType)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(id,baseId, scope, new Short(returnedIdType)) );
        }

        MemberIdentifierSet memberIds = null;
        if (id  == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                 "com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME, WMMMessageHelper.generateMsgParms("memberId") );
        }
        // Runs before getFederationMember, which reads the DN from this same object.
        id.formatMemberDN();
        
        ExternalMemberIdentifier extMemberId = getFederationMember(id);
        ExternalMemberIdentifier baseExtId = null;
        if ( baseId != null ) {
            baseId.formatMemberDN();
            baseExtId = getFederationMember(baseId);
        }
        
        // The API id type is translated once here; only the repository form is passed down.
        short repositoryReturnIdType = this.getRepositoryReturnIdType(returnedIdType);        
        
        memberIds = getGroupIdentifiersForMember(extMemberId, baseExtId, scope, repositoryReturnIdType, false );
        
	    // The extension sees the computed set and the original id; whatever it returns is merged
	    // into the same set.
	    if (sgExtension != null ) {
            MemberIdentifierSet dgMemberIds = sgExtension.addGroupIdentifiers(id,memberIds);
            if ( dgMemberIds != null ) {
                memberIds.addAll(dgMemberIds);
            }
            
        }
        
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberIds) );
        }
        
        return memberIds;
    }

    /**
     * <code>getGroupMemberIdentifiers</code> retrieves the member identifiers for the specified group.
     * The scope parameter may be used to control the retrieval of nested group members.
     * The return type parameter indicates the type of IDs returned.
     *
     * @param id    the identifier representing the group.
     * @param scope    the GroupScope object representing the scope information for membership retrieval
     * @param returnedIdType    the requested Id type.
     * @param returnedMemberTypes    the requested member types.
     * @return MemberIdentifierSet    an <code>MemberIdentifierSet</code> object of group members.
     * @exception com.ibm.websphere.wmm.exception.WMMException if a general data access exception occurs.
     * @exception com.ibm.websphere.wmm.exception.InvalidArgumentException if the id is null.
     * @exception com.ibm.websphere.wmm.exception.MemberNotFoundException if the id cannot not be found.
     * @exception com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException if the id refers to a member
     *             type that is not supported
     */
    public MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier id, GroupScope scope,
        short returnedIdType, short[] returnedMemberTypes) throws WMMException {
        
        final String METHODNAME = "API: MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier id, GroupScope scope, short returnedIdType, short[] returnedMemberTypes)";
        
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(id, scope, new Short(returnedIdType), 
                                WMMTraceHelper.printShortArray(returnedMemberTypes)) );
        }
        
        if (id == null)
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME, WMMMessageHelper.generateMsgParms("groupId") );

        id.formatMemberDN();
        
        // A null scope is replaced with one whose both scopes are 0, so later scope reads need no
        // null check.
        if (scope == null) {
            scope = GroupScope.Factory.getInstance();
            scope.setGroupMembershipScope((short) 0);
            scope.setMembershipHierarchyScope((short) 0);
        }

        FederationMember fedMember = getFederationMember(id);
        // Only member types 1 and 4 may be queried for members. Without partitioning
        // getFederationMember always yields type 4, so this check passes there.
        if ( fedMember.getMemberType() != 1 && fedMember.getMemberType() != 4 )
        {
            throw new MemberTypeNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                "com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME, WMMMessageHelper.generateMsgParms(METHODNAME,
                        new Short(fedMember.getMemberType()))
            );
        }
        
        ExternalMemberIdentifier extMemberId = (ExternalMemberIdentifier)fedMember;
        int reposIndex = fedMember.getRepositoryIndex();
        String reposId  =  fedMember.getRepositoryId();
        
        MemberRepository repository = getRepository( reposIndex );

        short repositoryReturnIdType = this.getRepositoryReturnIdType(returnedIdType);        
        //gets the set of external member identifiers from the repository for this group
        ExternalMemberIdentifierSet setExt = repository.getGroupMemberIdentifiers(extMemberId, scope, repositoryReturnIdType, returnedMemberTypes);

        //convert this set of external member identifiers to a set of MemberIdentifier objects
        MemberIdentifierSet set = null;
        
        if (setExt != null && setExt.size() > 0)
            set = MemberIdentifierSet.Factory.getInstance(setExt.size()); 
        else
            set = MemberIdentifierSet.Factory.getInstance(0);
        
        ExternalMemberIdentifierIterator iter = setExt.iterator();
        
        //if Horizontal partitioning is enabled, then
        if (horizontalPartitioning) 
        {
                    while(iter.hasNext())
                    {
                        ExternalMemberIdentifier aExtMemberId = (ExternalMemberIdentifier)iter.next();
                        String uuid = null;
                        Map fedMap = null;	                    
                        String aDN = aExtMemberId.getMemberDN();
                        String aExtId = aExtMemberId.getMemberExtId().trim();
                        String aRepositoryId = aExtMemberId.getRepositoryId();

                        if (returnedIdType == 0)
                        {
                            MemberIdentifier aMemberId = MemberIdentifier.Factory.getInstance();
                            
                            if ( aDN != null ) 
                            {
                                aMemberId.setMemberDN(aDN);
                            }
                            else 
                            {
                                try 
                                {
                                    // The repository returned only an external id, so the DN is
                                    // fetched from the member's repository; a member that no
                                    // longer exists is skipped rather than failing the whole call.
                                    aMemberId.setMemberDN(getRepository(getTargetRepositoryByRepositoryId(aRepositoryId)).getMemberDN(aExtId) );
                                } 
                                catch (MemberNotFoundException memberNotFound)
                                {
                                    if (WMMTrace.isLoggable(1L))
                                    {
                                        WMMTrace.trace(1L,"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "The member is not found:"+aExtId );
                                    }
    
                                    // the member no longer exists in the backend repository; skip it
                                     continue;
                                } 
                                
                            }
                            
                            set.add(aMemberId); 
                        } 
                        else 
                        {
                            if (aExtId != null) {
                                // Id type 3 needs a DN as well as a unique id, so a missing DN is
                                // looked up first, skipping members that are gone.
                                if ( returnedIdType == 3 && aDN == null) {
                                    try {
                                        aDN = getRepository(getTargetRepositoryByRepositoryId(aRepositoryId)).getMemberDN(aExtId);
                                    } catch (MemberNotFoundException  memberNotFound) {
                                        if (WMMTrace.isLoggable(1L)) {
                                                            WMMTrace.trace(1L,"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                                                                    "The member is not found:"+aExtId );
                                        }

                                        // the member no longer exists in the backend repository; skip it
                                        continue;
                                    }
                                }
                                
                                List extIdList = new Vector();
                                extIdList.add(aExtId);
                                // Falls back to the group's repository id when the repository did
                                // not tag the member with one.
                                fedMap = federationAdapter.lookup((aExtMemberId.getRepositoryId() != null ?  aExtMemberId.getRepositoryId() :reposId ), extIdList);
                                uuid = (String)fedMap.get(aExtId);
                                if ( uuid == null ||  uuid.length() == 0 ) {
                                    uuid = createFedUUID(aDN,reposIndex, aExtId);
                                }
                            } else {
                                uuid = createFedUUID(aDN, reposIndex, null);
                                aExtId = uuid;
                            }

                            set.add(MemberIdentifier.Factory.getInstance(aDN, uuid) );
                                                         
                        }
                        
                        // members of nested groups held in another repository
                        if ( 1 == scope.getGroupMembershipScope() && aExtMemberId.getRepositoryId() != null && !aExtMemberId.getRepositoryId().equals(reposId))
                        {
                                    // Reads the federation entry by repository id and external id
                                    // to learn whether the member is itself a group.
                                    fedMap = federationAdapter.get(aExtMemberId.getRepositoryId(), aExtMemberId.getMemberExtId(), null);
                                    short memberType = MemberTypeHelper.getMemberTypeFromAbbrName((String)fedMap.get("memberType"));
                                    if ( memberType ==  1 ) 
                                    {                                         	
                                                // The DN is left null so getFederationMember
                                                // resolves the nested group through its unique id.
                                                MemberIdentifier newMemberId = MemberIdentifier.Factory.getInstance(null, (String)fedMap.get("memberUniqueId"));
                                                set.addAll(getGroupMemberIdentifiers(newMemberId, scope, returnedIdType, returnedMemberTypes));
                                    }
                        }                           
                    }
            } 
            else 
            {
                     while(iter.hasNext())
                     {
                        ExternalMemberIdentifier member = (ExternalMemberIdentifier)iter.next();
                        set.add(MemberIdentifier.Factory.getInstance(member.getMemberDN(), member.getMemberExtId() ) );
                     }                    
           }

            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(set));
            }
        return set;
    }

    /**
     * <code>getGroupMemberIdentifiersAll</code> is not implemented; it always throws a
     * <code>WMMSystemException</code>.
     * <p>
     *
     * @param groupIds    <code>MemberIdentifierSet</code> representing the Group IDs to which the users belong.
     * @param scope    the GroupScope object representing the scope information for membership retrieval
     * @param returnedIdType    the requested Id type.
     * @param returnedMemberTypes  the requested member types.
     * @return MemberIdentifierSet    never returns normally.
     * @exception com.ibm.websphere.wmm.exception.WMMException always.
     */
    public MemberIdentifierSet getGroupMemberIdentifiersAll( MemberIdentifierSet groupIds,
        GroupScope scope, short returnedIdType, short[] returnedMemberTypes) throws WMMException {
        String METHODNAME = "getGroupMemberIdentifiersAll()";

        final boolean TRACING_ENABLED = WMMTrace.isLoggable(4L);

        if (TRACING_ENABLED) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        }
        throw new WMMSystemException(this.getClass().getName() + "." + METHODNAME + " needs to be implemented");

    }

}
