package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.OperationNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.websphere.wmm.extension.SoftGroupAdder;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.common.MemberServiceActionHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.uniqueid.UniqueMemberIdentifierGenerator;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Coordinates the configured member repositories, the optional look-aside store and, under
 * horizontal partitioning, the federation repository that maps member unique ids to a repository
 * and an extId.
 */
public class MemberRepositoryManager {
  protected RepositoryConfiguration[] repositoryConfigurations = null;
  
  protected FederationRepository federationAdapter = null;
  private LookAsideRepository lookAsideRepository = null;
  private UniqueMemberIdentifierGenerator uuidGenerator = null;
  /**
   * When true, members are spread over several repositories and callers see federation unique ids;
   * when false, every request goes to repository index 0 and the repository extId is the unique
   * id.
   */
  private boolean horizontalPartitioning = false;
  private SoftGroupAdder sgExtension = null;
  
  /**
   * Reads one member. The soft group extension is asked first; otherwise the member is routed to
   * one repository, optionally merged with look-aside attributes, and returned with an identifier
   * suited to the partitioning mode.
   */
  public Member getMember(MemberIdentifier memberId, StringSet attributeNames, String context) throws WMMException {

	  final String METHODNAME = "API: getMember(MemberIdentifier memberId, StringSet attributeNames, String context)";
	  if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(
	    memberId, attributeNames, context));
	  
	  if (memberId == null) throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager",
		  "API: getMember(MemberIdentifier memberId, StringSet attributeNames, String context)",
		  WMMMessageHelper.generateMsgParms("memberId"));
	  // The DN is normalised here because it drives the member type and the repository routing
	  // below.
	  memberId.formatMemberDN();
	  String memberType = null;
	  short memberTypeId = -1;
	  String strExtId = null;
	  String repositoryId = null;
	  String uuid = null;
	  boolean memberFoundInFederation = false;
	  boolean weCreatedExtId = false;
	  int targetRepositoryIndex = 0; // this is the index
	  MemberRepository mainRepos = null;

	  if (sgExtension != null){
      Member sgMember = sgExtension.getMember(memberId);
      if (sgMember != null){
        if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(sgMember));
        // A member supplied by the extension bypasses the repositories, the action check and
        // attribute conversion.
        return sgMember;
      }
    }
	  if (isHorizontalPartitioning())
	  {
		  // An identifier type other than 0 is resolved through the federation by unique id, which
		  // yields the repository, extId and uuid at once; type 0 is routed by DN instead.
		  if (memberId.getIdentifierType() != 0)
		  {
			  Map memberFedData = federationAdapter.get(memberId.getMemberUniqueId(), null);
			  memberType = (String) memberFedData.get("memberType");
			  memberTypeId = MemberTypeHelper.getMemberTypeFromAbbrName(memberType);
			  repositoryId = (String) memberFedData.get("repositoryId");
			  strExtId = (String) memberFedData.get("extId");
			  uuid = (String) memberFedData.get("memberUniqueId");
			  targetRepositoryIndex = getTargetRepositoryByRepositoryId(repositoryId);
			  
			  memberFoundInFederation = true;
		  }		  
		  else
		  {
			  memberTypeId = getMemberTypeFromMemberDN(memberId.getMemberDN());
			  targetRepositoryIndex = getTargetRepository(memberId.getMemberDN());
			  repositoryId = repositoryConfigurations[targetRepositoryIndex].getUUID();
		  }
	  }
	  else // Horizontal Partitioning = false
	  {
		  // Without partitioning the target index stays 0 and the caller's unique id is passed to
		  // the repository as its extId.
		  strExtId = memberId.getMemberUniqueId();
		  if (memberId.getMemberDN() != null)
			  memberTypeId = getMemberTypeFromMemberDN(memberId.getMemberDN());
		  else
		  {
			  // no DN given: ask the adapter for it to find the member type
			  String aDN = getRepository(targetRepositoryIndex).getMemberDN(strExtId);
			  memberTypeId = getMemberTypeFromMemberDN(aDN);
		  }		  
	  }
	  
	  // check if action is supported
	  if (!repositoryConfigurations[targetRepositoryIndex].isMemberTypeActionSupported((short) 3, memberTypeId))
      throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED", "com.ibm.ws.wmm.MemberRepositoryManager",
    	"API: getMember(MemberIdentifier memberId, StringSet attributeNames, String context)",
    	WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName((short) 3),
    	MemberTypeHelper.getMemberTypeName(memberTypeId)));
	  
	  mainRepos = getRepository(targetRepositoryIndex);
	  
	  ExternalMember extMember = null;
	  Member mainMember = MemberFactory.getInstance();
	  
	  ExternalMember lookAsideMember = null; 
	  
	  if (repositoryId == null)
		  repositoryId = repositoryConfigurations[targetRepositoryIndex].getUUID();
	  repositoryId.trim();
	  
	  // Under DN-based partitioned routing strExtId is still null here, so the repository resolves
	  // the member by DN alone.
	  ExternalMemberIdentifier mbrExtIdObj = com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory.getInstance(memberId.getMemberDN(), strExtId);
	  
	  StringSet[] dividedAttributes = null;
	  if (isLookAside()) 
	  {
		  if (attributeNames != null)
		  {
			  dividedAttributes = validateAndDivideAttributeNames(memberTypeId, attributeNames, targetRepositoryIndex);	//dividedAttributes[0]:repos attrs	dividedAttributes[1]:lookaside attrs
			  // repositorySpecificIdentifier is always read from the repository, never from
			  // look-aside, even if the split assigned it there.
			  if (attributeNames.contains("repositorySpecificIdentifier"))
			  {
				  dividedAttributes[0].add("repositorySpecificIdentifier");
				  dividedAttributes[1].remove("repositorySpecificIdentifier");
			  }
			  extMember = mainRepos.getMember(mbrExtIdObj, dividedAttributes[0], context);
		  }
		  else 
			  extMember = mainRepos.getMember(mbrExtIdObj, null, context);
	  }
	  else
		  extMember = mainRepos.getMember(mbrExtIdObj, attributeNames, context);
	  
	  // convert extObject into mainObject
	  mainMember.setMemberType(extMember.getMemberType());
	  mainMember.setAttributes(extMember.getAttributes());
	  
	  // set parent member identifier
	  if (extMember.getParentExternalMemberIdentifier() != null)
	  {
		  MemberIdentifier parentId = null;
		  String parentDN = extMember.getParentExternalMemberIdentifier().getMemberDN();
		  String parentExtId = extMember.getParentExternalMemberIdentifier().getMemberExtId();
		  if (!horizontalPartitioning && parentExtId != null)
		  {
		    parentId = MemberIdentifierFactory.getInstance(parentDN, parentExtId);
		  }
		  else if (isNode(parentDN)) parentId = MemberIdentifierFactory.getInstance(parentDN, parentDN);
		  else if (horizontalPartitioning && parentDN != null) parentId = MemberIdentifierFactory.getInstance(parentDN, null);
		  mainMember.setParentMemberIdentifier(parentId);
	  }
	  
	  // Identifier type 0 means the repository returned no extId. One is generated from the
	  // caller's DN only when the repository is configured for it; otherwise the read fails.
	  if (extMember.getExternalMemberIdentifier().getIdentifierType() == 0)
	  {
		  if (repositoryConfigurations[targetRepositoryIndex].isWmmGenerateExtId())
		  {
			  // get UUID
			  strExtId = uuidGenerator.getUUID(memberId.getMemberDN());
			  uuid = strExtId;
			  
			  // create extId in main repository
			  weCreatedExtId = mainRepos.createExtId(extMember.getExternalMemberIdentifier().getMemberDN(), strExtId);
		  }
		  else throw new WMMSystemException("_ERR_EXT_ID_NOT_RETURNED", "com.ibm.ws.wmm.MemberRepositoryManager",
			"API: getMember(MemberIdentifier memberId, StringSet attributeNames, String context)");
	  }
	  else strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
	  
	  // if Look aside is ON, get lookaside attributes
	  if (isLookAside() && !weCreatedExtId)
	  {
		  if (attributeNames == null)
			  lookAsideMember = lookAsideRepository.get(strExtId, repositoryId, null, context); // get all possible lookaside attrs
		  else
		  {
			  // No look-aside call is made when every requested attribute belongs to the
			  // repository.
			  if (!dividedAttributes[1].isEmpty())
				  lookAsideMember = lookAsideRepository.get(strExtId, repositoryId, 
										  			  	dividedAttributes[1], context);
		  }
		  if (lookAsideMember != null)
		  {
			  lookAsideMember.getAttributeNames();
			  mainMember.addAttributes(lookAsideMember.getAttributes());
		  }
	  }
	  
	  // Horizontal Partitioning ON
	  if (isHorizontalPartitioning() && !memberFoundInFederation)
	  {
		  // search the federation repository for the memberExtId of this repositoryId;
		  // if it is not there, derive the unique id from the external member
		  try 
		  {
			  Map memberFedData = federationAdapter.get(repositoryId, strExtId, null);
			  memberType = (String) memberFedData.get("memberType");
			  repositoryId = (String) memberFedData.get("repositoryId");
			  strExtId = (String) memberFedData.get("extId");
			  uuid = (String) memberFedData.get("memberUniqueId");
			  
			  memberFoundInFederation = true;
		  } 
		  catch(MemberNotFoundException nfe) 
		  {
			  Member aMbr = getMemberFromExtMember(extMember, targetRepositoryIndex);
			  uuid = aMbr.getMemberIdentifier().getMemberUniqueId();
		  }
	  }
	  
	  MemberIdentifier memberIdReturned = MemberIdentifierFactory.getInstance();
	  // Callers get the federation uuid under partitioning and the repository extId otherwise.
	  if (isHorizontalPartitioning())
		  memberIdReturned.setMemberUniqueId(uuid);
	  else
		  memberIdReturned.setMemberUniqueId(strExtId);	  
	  memberIdReturned.setMemberDN(extMember.getExternalMemberIdentifier().getMemberDN());
	  mainMember.setMemberIdentifier(memberIdReturned);				  
	  // Conversion runs after look-aside attributes are merged, so they are converted too.
	  convertAttributesBeforeReturning(mainMember.getMemberType(), mainMember.getAttributes());

	  if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(mainMember));
	  return mainMember;
  }
  
  /**
   * Turns repository identifiers into member identifiers. A null input gives null. Under
   * partitioning, returnIdType 0 gives DN-only identifiers; any other value maps each extId to a
   * federation unique id.
   */
  private MemberIdentifierSet getMemberIdsFromExtMemberIds(ExternalMemberIdentifierSet extMemberIds, int repositoryIndex, short returnIdType) throws WMMException
  {
    final String METHODNAME = "getMembersFromExtMembers";
    if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    if (extMemberIds == null)
    {
      if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
      return null;
    }
    String repositoryId = repositoryConfigurations[repositoryIndex].getUUID();
    MemberIdentifierSet memberIds = MemberIdentifierSet.Factory.getInstance(extMemberIds.size());
    ExternalMemberIdentifierIterator iter = extMemberIds.iterator();
    if (isHorizontalPartitioning())
    {
      if (returnIdType == 0){
        while (iter.hasNext()){
          MemberIdentifier memberId = com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory.getInstance();
          memberId.setMemberDN(iter.next().getMemberDN());
          memberIds.add(memberId);
        }
        return memberIds;
      }
      // there are Federated data so we need to create the unique keys
      while (iter.hasNext()) 
      {
        ExternalMemberIdentifier extMemberId = (ExternalMemberIdentifier) iter.next();
        String memberDN = extMemberId.getMemberDN();
        String memberUniqueId = null;
        // Nodes are not federated; their DN doubles as the unique id.
        if (!isNode(memberDN))
        {
          String extId = extMemberId.getMemberExtId();
          if (extId != null)
          {
            extId = extId.trim();
            List extIdList = new ArrayList();
            extIdList.add(extId);
            Map fedMap = (Map) federationAdapter.lookup(repositoryId, extIdList);
            memberUniqueId = (String) fedMap.get(extId);
            // A missing or empty federation entry gets a new federation uuid for this DN and
            // extId.
            if (memberUniqueId ==  null || memberUniqueId.length() == 0)
            {
              memberUniqueId = createFedUUID(memberDN, repositoryIndex, extId);
            }
          }
          else
          {
            // Without an extId the federation uuid is created from the DN alone.
            memberUniqueId = createFedUUID(memberDN, repositoryIndex, null);
            extId = memberUniqueId;
          }
          
          memberIds.add(com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory.getInstance(memberDN, memberUniqueId));
          continue;
        }
        memberIds.add(com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory.getInstance(memberDN, memberDN));
      }
    }
    else
    {
      while (iter.hasNext()) 
      {
        ExternalMemberIdentifier extMemberId = (ExternalMemberIdentifier) iter.next();
        memberIds.add(com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory.getInstance(
        	extMemberId.getMemberDN(), extMemberId.getMemberExtId()));
      }
    }
    return memberIds;
  } 
  
  /**
   * Uses the default context "com.ibm.websphere.wmm".
   */
  public com.ibm.websphere.wmm.datatype.MemberSet getMembers(short memberType, com.ibm.websphere.wmm.datatype.MemberIdentifierSet ids, com.ibm.websphere.wmm.datatype.StringSet attributeNames) throws RemoteException, WMMException
  {
    return getMembers(memberType, ids, attributeNames, "com.ibm.websphere.wmm");
  }

  /**
   * Reads several members of one type. Identifiers are grouped by repository, each non-empty group
   * is fetched in one call, and the results are merged into one set.
   */
  public MemberSet getMembers(short memberType, MemberIdentifierSet memberIds, StringSet attributeNames, String context) throws RemoteException, WMMException
  {
	  final String METHODNAME = "API: MemberSet getMembers(short memberType, MemberIdentifierSet memberIds, StringSet attributeNames, String context)";
    if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(
      new Short(memberType), memberIds, attributeNames, context));
    
    // An empty set is accepted and gives an empty result; only null is rejected.
    if (memberIds == null) throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager",
      "API: MemberSet getMembers(short memberType, MemberIdentifierSet memberIds, StringSet attributeNames, String context)",
      WMMMessageHelper.generateMsgParms("memberIds"));
    
    validateMemberType(memberType);

    MemberSet members = MemberSetFactory.getInstance(memberIds.size());
    ExternalMemberIdentifierSet[] extMemberIdSets = null;
    if (!horizontalPartitioning)
    {
      ExternalMemberIdentifierSet extMemberIds = ExternalMemberIdentifierSetFactory.getInstance(memberIds.size());
      MemberIdentifierIterator iter = memberIds.iterator();
      while (iter.hasNext())
      {
        MemberIdentifier memberId = (MemberIdentifier) iter.next();
        memberId.formatMemberDN();
        // Node identifiers of member type 2 are built locally and never sent to a repository.
        if (memberType == 2 && isNode(memberId.getMemberDN()))
        {
          Member nodeMember = com.ibm.ws.wmm.datatype.impl.MemberFactory.getInstance(memberType, memberId);
          members.add(nodeMember);
        }
        else
        {
          // skip identifiers that carry neither a DN nor a unique id
          if (memberId.getMemberDN() == null && memberId.getMemberUniqueId() == null)
          { 
        	  continue;
          }
          ExternalMemberIdentifier extMemberId = ExternalMemberIdentifierFactory.getInstance(
        	memberId.getMemberDN(), memberId.getMemberUniqueId());
          extMemberIds.add(extMemberId);
        }
      }
      // A single group at index 0 matches the single repository used without partitioning.
      extMemberIdSets = new ExternalMemberIdentifierSet[1];
      extMemberIdSets[0] = extMemberIds;
    }
    else
    {
    	// divide the members according to their repository
    	extMemberIdSets = divideMembers(memberType, memberIds);
    }

    for (int i=0; i<extMemberIdSets.length; i++) 
    {
    	ExternalMemberIdentifierSet extMemberIds = extMemberIdSets[i];
    	// Repositories with no identifiers are not called.
    	if (extMemberIds != null && extMemberIds.size() > 0) 
    	{
    		MemberSet repositoryMembers = null;
    		MemberRepository mainRepos = getRepository(i);
    	    if (isLookAside())
    	    {
    	    	StringSet [] dividedAttributes = null;
        		ExternalMemberSet extMemberSet = null;
        		
        		if (attributeNames != null)
        		{
        			dividedAttributes = validateAndDivideAttributeNames(memberType, attributeNames, i);	//dividedAttributes[0]:repos attrs	dividedAttributes[1]:lookaside attrs
        			extMemberSet = mainRepos.getMembers(memberType, extMemberIds, dividedAttributes[0], context);
        		}
        		else 
        			extMemberSet = mainRepos.getMembers(memberType, extMemberIds, null, context);
        		
    	    	String repositoryId = repositoryConfigurations[i].getUUID();

    	    	// transform ExternalMemberIdentifiers into extIds
    	    	StringSet extIds = StringSetFactory.getInstance(extMemberSet.size());
    	    	ExternalMemberIterator iter = extMemberSet.iterator();
    	    	while (iter.hasNext())
    	    	{
    	    		ExternalMember extMember = (ExternalMember) iter.next();
    	    		String extId = extMember.getExternalMemberIdentifier().getMemberExtId();
    	    		// Members the repository returned without an extId cannot be matched in
    	    		// look-aside and are left out of the look-aside query.
    	    		if (extId != null)
    	    			extIds.add(extId);
    	    	}
    	    	ExternalMemberSet lookAsideMemberSet = null;
    	    	if (attributeNames != null)
    	    	{
    	    		if (dividedAttributes[1] != null || dividedAttributes[1].size()>0)
    	    			lookAsideMemberSet = lookAsideRepository.getMembers(memberType, extIds, repositoryId, dividedAttributes[1], context);
    	    	}
    	    	else 
    	    		lookAsideMemberSet = lookAsideRepository.getMembers(memberType, extIds, repositoryId, null, context);
    	    	// Repository and look-aside attributes are joined per member here, using
    	    	// repository index i.
    	    	repositoryMembers = mergeMemberSets(memberType, extMemberSet, 
                                                lookAsideMemberSet, i, false);
    	    }
    	    else
    	    {
    	    	ExternalMemberSet extMemberSet = mainRepos.getMembers(memberType, extMemberIds, attributeNames, context);
    	    	repositoryMembers = getMembersFromExtMembers(extMemberSet, i);
    	    }
    	   
    	   if (repositoryMembers != null)
    	      members.addAll(repositoryMembers);
    	}
    }

    // convert the attributes of every member before returning them
    MemberIterator memberIter = members.iterator();
    // Every collected member is converted, including node members built locally.
    while (memberIter.hasNext()) 
    {
    	Member member = (Member) memberIter.next();
    	convertAttributesBeforeReturning(member.getMemberType(), member.getAttributes());
    }
    
    if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(members));
    return members;
  }
  
  /**
   * Sorted variant using the default context "com.ibm.websphere.wmm".
   */
  public MemberList getMembers(short memberType, MemberIdentifierSet ids, StringSet attributeNames, SortControl sortControl) throws RemoteException, WMMException
  {
    return getMembers(memberType, ids, attributeNames, "com.ibm.websphere.wmm", sortControl);
  }
}
