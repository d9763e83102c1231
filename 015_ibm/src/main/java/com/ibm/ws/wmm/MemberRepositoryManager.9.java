package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.ldap.LdapAdapter;
import com.ibm.ws.wmm.ldap.LdapRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.uniqueid.UniqueMemberIdentifierGenerator;
import com.ibm.ws.wmm.util.SortHandler;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Manages how programs interact with the repositories that contain
 * member object information.
 */
public class MemberRepositoryManager
{
   /**
    * Array of repositories that can be handled by this repository manager.
    */
   protected MemberRepository[] repositories;
   
   /**
    * Array of configuration information for each repository.
    */
   protected RepositoryConfiguration[] repositoryConfigurations = null;
   
   /**
    * Federation Repository instance.
    */
   protected FederationRepository federationAdapter = null;
   
   /**
    * The number of configured repositories.
    */
   protected int inNumRepositories;
   
   /**
    * Creates unique identifiers for members that have no external id.
    */
   private UniqueMemberIdentifierGenerator uuidGenerator = null;
   
   /**
    * Node DNs, one list per repository.
    */
   private java.util.List[] repositoryNodes = null;
   
   /**
    * Static, so the flag is shared by every manager in the class loader. It gates extId generation
    * and the federation lookup.
    */
   private static boolean EJBInitializer = false;
   
   /**
    * Returns a MemberList of the members with the given identifiers,
    * optionally sorted by the given SortControl.
    *
    * @param memberType - the member type.
    * @param memberIds - identifiers of the members to be retrieved.
    * @param attributeNames - attributes to be returned in each member.
    * @param context - the context of the request.
    * @param sortControl - the sort criteria, or null for no sorting.
    * @return MemberList - the members found, or null if none were found.
    * @throws InvalidArgumentException - if memberIds is null.
    */
   
   public MemberList getMembers(
                                short memberType,
                                MemberIdentifierSet memberIds,
                                StringSet attributeNames,
                                String context,
                                SortControl sortControl)
   throws RemoteException, WMMException
   {
      
      String METHODNAME =
            "API: MemberList getMembers(short memberType, MemberIdentifierSet memberIds, StringSet attributeNames, String context, SortControl sortControl)";
      
      // The guard avoids building the parameter array when entry tracing is off.
      if (WMMTrace.isLoggable(4L) == true)
      {
         WMMTrace.entry(
                        4L,
                        "com.ibm.ws.wmm.MemberRepositoryManager",
                        METHODNAME,
                        WMMMessageHelper.generateMsgParms(new Short(memberType),
                                                          memberIds,
                                                          attributeNames,
                                                          context,
                                                          sortControl));
      }
      
      // Checked before sort-key validation, so a missing argument is reported even when the sort
      // keys are also invalid.
      if (memberIds == null)
      {
         throw new InvalidArgumentException(
                                            "_ERR_INVALID_ARGUMENT",
                                            "com.ibm.ws.wmm.MemberRepositoryManager",
                                            METHODNAME,
                                            WMMMessageHelper.generateMsgParms("memberIds"));
      } 
      
      
      // With horizontal partitioning the results can come from any repository, so the sort keys
      // must be valid in every one. Otherwise only repository 0 is checked.
      if (isHorizontalPartitioning() == true) {
         /* For user horizontal partition, verify sortKey */
         for (int reposIndex = 0; reposIndex < repositories.length; reposIndex++)
         {
            validateSortKeys(memberType,sortControl, reposIndex);
         }
      }
      else
         validateSortKeys(memberType,sortControl, 0);
      
      
      MemberSet tempMembers = getMembers(memberType, memberIds, attributeNames, context);
      // Callers get null, not an empty list, when nothing matches.
      if (tempMembers == null || tempMembers.size() == 0) {
         if (WMMTrace.isLoggable(4L) == true) {
            WMMTrace.exit(4L,"com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME);
         }
         return null;
      }
                
      
      // Without a SortControl the list keeps the iteration order of the MemberSet.
      if (sortControl == null) {
         MemberList mList = MemberList.Factory
            .getInstance(tempMembers.size());
         mList.addAll(tempMembers);
         if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
         return mList;
      }
      else {
         if (WMMTrace.isLoggable(4L))
            WMMTrace.trace(4L,
                           "com.ibm.ws.wmm.MemberRepositoryManager",
                           METHODNAME,
                           "create SortHandler object");
      
         SortHandler sortHandler = SortHandler.Factory
            .getInstance(sortControl);
      
         MemberList sortedMemberList = sortHandler
            .sortMembers(tempMembers);
         
         if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L,
                       "com.ibm.ws.wmm.MemberRepositoryManager",
                       METHODNAME,
                       new Object[] {sortedMemberList});
      
         return sortedMemberList;
      }
   }
   
    
   /**
    * Returns a WMM Member object from an ExternalMember object.
    * For a node the member identifier is simply the DN.
    * A missing extId is generated and stored in the repository if the repository allows it.
    * With horizontal partitioning the unique id is looked up in, or created in, the federation repository.
    * @param extMember the external member
    * @param repositoryIndex index of the repository the member came from
    * @return Member
    */
   private Member getMemberFromExtMember(ExternalMember extMember, int repositoryIndex) throws WMMException
   {
      String METHODNAME = "Member getMemberFromExtMember(ExternalMember extMember, int repositoryIndex)";
      
      if (extMember == null) {
         if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
         }
         return null;
      }
          
      short memberType = extMember.getMemberType();
      String memberDN = extMember.getExternalMemberIdentifier().getMemberDN();
      MemberIdentifier memberId;
      // A node takes its DN as both identifiers, so nodes never get an extId and never touch the
      // federation repository.
      if (isNode(memberDN)) {
         memberId = MemberIdentifier.Factory.getInstance(memberDN, memberDN);
      } else {
         String extId = extMember.getExternalMemberIdentifier().getMemberExtId();
          String memberUniqueId = null;
         // Ids are generated only when EJBInitializer is set and the repository returned no extId.
         // If the repository's configuration does not allow WMM-generated ids, this fails with a
         // system exception and no id is created.
         if (EJBInitializer && extId == null) {
              if (!repositoryConfigurations[repositoryIndex].isWmmGenerateExtId()) {
                  throw new WMMSystemException("_ERR_EXT_ID_NOT_RETURNED",
                          "com.ibm.ws.wmm.MemberRepositoryManager",
                          METHODNAME);
              }
              extId = uuidGenerator.createUUID(memberDN);
              // The generated extId also serves as the unique id. Under horizontal partitioning, a
              // member with no federation entry is then registered with this same value, and no
              // further UUID is derived from the DN.
              memberUniqueId = extId; // in the case when not Horizontally partitioned.
              // The generated id is written back to the repository, so later reads of this member
              // return the same extId instead of getting a new one each time.
              getRepository(repositoryIndex).createExtId(memberDN, extId);
         }
          /*
           * The federation repository is only involved when horizontal
           * partitioning is enabled.
           */
          if (!isHorizontalPartitioning()) {
              memberId = MemberIdentifier.Factory.getInstance(memberDN, extId);
          } else {
              // The federation lookup runs only when EJBInitializer is set. Otherwise
              // memberUniqueId keeps the value set above, if any.
              if (EJBInitializer) {
                  String repositoryId = extMember.getExternalMemberIdentifier().getRepositoryId();
                  if (repositoryId == null) {
                      // An external identifier without a repository id falls back to the UUID
                      // configured for the repository that returned the member.
                      repositoryId = repositoryConfigurations[repositoryIndex].getUUID();
                  }
                  try {
                    // Confirm that the profile is setup for this entity.
                    Map memberFedData = federationAdapter.get(repositoryId, extId, null);
                    // A found federation entry supplies the unique id and replaces any id
                    // generated above.
                    memberUniqueId = (String)memberFedData.get("memberUniqueId");
                  } catch (MemberNotFoundException nfe) {
                      // This is a member which has not been profiled.
                      if (memberUniqueId == null)
                          memberUniqueId = uuidGenerator.getUUID(memberDN);
                      // Registering the member here means the next lookup for the same repository
                      // id and extId takes the found path.
                      federationAdapter.create(memberType,memberUniqueId,repositoryId,extId);
                  }
              }
              memberId = MemberIdentifier.Factory.getInstance(memberDN, memberUniqueId);
          }
      }
      Member member = Member.Factory.getInstance(memberType, memberId);
      member.addAttributes(extMember.getAttributes());
      return member;
   }
   
   /**
    * @param extMembers the external members
    * @param repositoryIndex index of the repository the members came from
    * @return MemberSet
    */
   private MemberSet getMembersFromExtMembers(ExternalMemberSet extMembers, int repositoryIndex) throws WMMException
   {
      final String METHODNAME = "getMembersFromExtMembers";
      
      if (WMMTrace.isLoggable(4L))
         WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
      
      if (extMembers == null) {
         if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
         }
            
         return null;
      }
      
      MemberSet members = MemberSet.Factory.getInstance(extMembers.size());
      ExternalMemberIterator iter = extMembers.iterator();
      ExternalMember extMember;

      while (iter.hasNext()) {
         extMember = iter.next();         
         members.add(getMemberFromExtMember(extMember, repositoryIndex));
      }
      
      WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
      return members;
   }

   /**
    * Returns an ordered list of Member objects by traversing a recursive attribute.
    * The first Member object in the list will match the memberId parameter.  Each
    * subsequent entry in the list is the Member identified by the
    * recursionAttributeName attribute value of the previous Member in the list.
    * 
    * @param  memberId -  the member identifier specifying the object to be retrieved.
    * @param recursionAttributeName - the name of the attribute that identifies the next member.
    * @param  returnAttrNames - the set of attributes to return in each member object in the list;
    *         recursionAttributeName is added to it if missing.
    * @param maxListSize the maximum list size.
    * @return MemberList - the list of members requested.
    * @exception MemberNotFoundException - if the first member is not found.
    * @exception WMMException - if an error occurs.
    */
   
   public MemberList getMembersRecursively
       (MemberIdentifier memberId,
           String recursionAttributeName,
           StringSet returnAttrNames,              
           int maxListSize)
       throws WMMException
   {
       String METHODNAME="API: getMembersRecursively(MemberIdentifier memberId, String recursionAttributeName, StringSet returnAttrNames)";
       if (WMMTrace.isLoggable(4L))
       {
           WMMTrace.entry(4L,"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberId, recursionAttributeName,returnAttrNames));
       }
       if(memberId == null)
       {         
           throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                   "com.ibm.ws.wmm.MemberRepositoryManager",
                   METHODNAME,
                   WMMMessageHelper.generateMsgParms("memberId"));    
       }
       if(recursionAttributeName == null)
       {         
           throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                   "com.ibm.ws.wmm.MemberRepositoryManager",
                   METHODNAME,
                   WMMMessageHelper.generateMsgParms("recursionAttributeName"));        
       }

       // The caller's StringSet is modified in place. Without the recursion attribute, the next
       // member could not be found.
       if ((returnAttrNames != null) && (!returnAttrNames.contains(recursionAttributeName)))                                   
           returnAttrNames.add(recursionAttributeName);
                   
       Member mbr;
       MemberList memList = MemberList.Factory.getInstance();
       Attribute recAttr;
       Object recursionAttr;
       MemberIdentifier mId = memberId;
       

       try
       {          
           // While there is a recursion attribute ...
           for (int i=0; (mId != null) && (i < maxListSize); i++)
           {
               mbr = this.getMember(mId,returnAttrNames);
               recAttr = mbr.getAttribute(recursionAttributeName);
               // Cleared first, so a missing attribute or a null value ends the walk after this
               // member.
               mId = null;
               if (recAttr != null)
               {
                   recursionAttr = recAttr.getValue();
                   // Any value other than a MemberIdentifier is rejected, even when earlier
                   // members were already collected.
                   if ((recursionAttr != null)
                           && !(recursionAttr instanceof MemberIdentifier))
                   {
                       throw new InvalidAttributeException(
                               "_ERR_INVALID_RECURSIVE_ATTRIBUTE",
                               "com.ibm.ws.wmm.MemberRepositoryManager",
                               METHODNAME,
                               WMMMessageHelper.generateMsgParms(recursionAttributeName));
                   }
                   mId = (MemberIdentifier) recursionAttr;               
               }
               // Index i always equals the current size, so this appends.
               memList.add(i,mbr);
           }
       
       }
       catch (MemberNotFoundException e)
       {
           // only rethrow if not even the first member was found
           if (memList.isEmpty())
           {
               // A broken chain after the first member is not an error; the members found so far
               // are returned.
               throw e;
           }
       }
       catch (Exception e)
       {
           //for any unexpected Exceptions
           if (e instanceof WMMException)
           {
               // WMM exceptions, including the invalid attribute error above, are rethrown even
               // when the list is not empty.
               throw (WMMException)e;
           }
           else if (memList.isEmpty())// only throw an exception if we don't have at least one valid Member
           {
               // Any other exception after at least one member is dropped, and the partial list is
               // returned.
               throw new WMMSystemException("_ERR_GENERIC",
                       "com.ibm.ws.wmm.MemberRepositoryManager",
                       METHODNAME, e);
           }
       }

       if (WMMTrace.isLoggable(4L))
       {
           WMMTrace.exit(4L,
                   "com.ibm.ws.wmm.MemberRepositoryManager",
                   METHODNAME,
                   WMMMessageHelper.generateMsgParms(memList));
       }
       return memList;
   }
   
   
   /**
    * Returns the index of the first entry in MemberTypeHelper's comparison table whose RDN
    * attribute types match those of the DN. A null DN, or no match, returns 4.
    */
   private short getMemberTypeFromMemberDN(String memberDN)
   throws WMMException
   {
      if (memberDN == null) {
         return 4;   
      }
      
      if (needsQueryProfileRepository(memberDN) == false) {
         // RDN based check         
         String[] MemberRDNAttrTypes = MemberDNHelper.getRDNAttrTypesForComparison(MemberDNHelper.getRDNAttrTypesByRDNComponents(MemberDNHelper.getRDNComponents(MemberDNHelper
             .getRDN(memberDN))));
         
         int rdnAttrCount = MemberRDNAttrTypes.length;
         
         String memberRDNAttrTypes[][] = MemberTypeHelper.getMemberRDNAttrTypesForComparison();
         
         int memberTypeCount = memberRDNAttrTypes.length;
         
         // for each standard member type we will check it for RDN attr types count and contents check.
         for (short i = 0; i < memberTypeCount; i++)
         {
            // A match needs the same number of types and every type of the entry present in the
            // DN's RDN. Order is ignored, so an RDN with types {a, b} matches an entry {b, a}.
            int memberRdnAttrCount = memberRDNAttrTypes[i].length;
           
            //ensure that the numbers of rdns are the same for a member type
            if (rdnAttrCount == memberRdnAttrCount)
            {
               //check that every RDN attr type of the member type appears in the DN's RDN
               boolean isAttrTypesTheSame = true;
               
               for (int j = 0; j < memberRdnAttrCount; j++)
               {
                  boolean isAttrTypeSame = false;
                  
                  for (int k = 0; k < rdnAttrCount; k++)
                  {
                     if (memberRDNAttrTypes[i][j].equals(MemberRDNAttrTypes[k]))
                     {
                        isAttrTypeSame = true;
                        break;
                     }
                  }

                  if (!isAttrTypeSame)
                  {
                     isAttrTypesTheSame = false;
                  }
               }
               
               if (isAttrTypesTheSame)
               {
                  // Table order decides ties: the first matching entry wins.
                  return i;
               }
            }
         }
   
         // no member type matched
         return 4;
      }
      else {

         // When the DN alone cannot tell the type, the target repository is asked for the member
         // with an empty attribute set, just to read its type.
         int targetRepositoryIndex = getTargetRepository(memberDN);
         
         MemberRepository mainRepos = null; 
         mainRepos = getRepository(targetRepositoryIndex);
         
         ExternalMember extMember = null;
         
         ExternalMemberIdentifier mbrExtIdObj = ExternalMemberIdentifier.Factory.getInstance( memberDN, null);         
         
         StringSet ATSet = StringSet.Factory.getInstance();
         
         extMember = mainRepos.getMember(mbrExtIdObj, ATSet, null);         
         
         return extMember.getMemberType();
      }
   }
      
   /**
    * Translates the external DN of a member provided by the back-end into a WMM style DN.
    * The repositories are searched in the order in which they were configured.
    * 
    * @param externalDN
    * @return WMM style MemberIdentifier for the external DN provided as input, or null if none was found.
    * @throws WMMException
    */
   public MemberIdentifier getMemberIdentifier(String externalDN)
   throws WMMException
   {
      String METHODNAME = "getMemberIdentifier(externalDN)";
      if (WMMTrace.isLoggable(4L))
      {
          WMMTrace.entry(4L,"com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME,
                         WMMMessageHelper.generateMsgParms(externalDN));
      }
      // VALIDATION
      if ( externalDN == null)
      {
          throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT","com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME,
                                             WMMMessageHelper.generateMsgParms("externalDN") );
      }

      String wmmDN = null;
      // Repositories are tried in configured order, and the first one that yields a DN wins.
      for (int idx=0; idx < inNumRepositories; idx++) {
          MemberRepository repository = getRepository( idx );         
          if (repository instanceof LdapAdapter) {
              LdapRepository ldr = ((LdapAdapter)repository).getLdapRepository();
              try {
                  wmmDN = ldr.getMemberDN((short)0, externalDN, null); 
              }
              catch (WMMException se) {
                  // A failure in one LDAP repository only moves the search on to the next.
                  continue;        	  
              }
          }
          else {
              // A non-LDAP repository accepts the DN unchanged, but only when the DN maps to this
              // repository's index.
              int targetRepositoryIndex = getTargetRepository(externalDN);
              if (targetRepositoryIndex == idx)
                  wmmDN = externalDN;
          }
          if (wmmDN != null)
              break;
      }
		
      if(WMMTrace.isLoggable(4L))
      {
          WMMTrace.exit(4L,"com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME);
      }
		
      if (wmmDN != null)
          return MemberIdentifier.Factory.getInstance(wmmDN,null);
      else
          return null;
   }
   
   /**
    * A fromIndex at or past the end gives an empty list.
    */
   private List getMemberIdentifiers(MemberList memberList, int fromIndex) {
      Member member = null;
      List ids = new ArrayList();
    
      for (int i = fromIndex; i < memberList.size(); i++)
      {
         member = memberList.get(i);
         ids.add(member.getMemberIdentifier());
      }
      return ids;
   }

   /*
    * Returns, per repository, the nodes whose DN ends with the given DN,
    * or null if there are none.
    */
    private List[] getNodesBelow(String memberDN) {
       // A null or blank DN never matches any node.
       if (memberDN == null || memberDN.trim().length() == 0)
          return null;
       if ("".equalsIgnoreCase(memberDN))
          return repositoryNodes;
       boolean isNode = false;
       // One list per repository, in repository order. A repository with no matching node gets an
       // empty list, not null.
       List nodesBelow[] = new List[repositoryNodes.length];
       for (int i = 0; i < repositoryNodes.length; i++) {
          List nodeList = repositoryNodes[i];
          List nodeBelowList = new ArrayList(nodeList.size());
          for (int j = 0; j < nodeList.size(); j++) {
             String node = (String)nodeList.get(j);
             // This is a plain, case-sensitive string suffix test. A node equal to the DN counts,
             // and "ou=a,o=b" is below "o=b".
             if (node.endsWith(memberDN)) {
                nodeBelowList.add(node);
                isNode = true;
             }
          }
          nodesBelow[i] = nodeBelowList;
      }
      // Null is returned only when no repository has a match.
      if (!isNode)
         return null;
      else
         return nodesBelow;
    }

    /*
     * Convenience overload using the default context.
     */
    public Member getPersonByAccountName(String accountName, String realmName, StringSet attributeNames) throws RemoteException, WMMException {
            // Uses the context string "com.ibm.websphere.wmm".
            return getPersonByAccountName(accountName, realmName, attributeNames, "com.ibm.websphere.wmm");
    }

    /*
     * Will obtain the Person member based on the account name.
     * @return Null if cannot be found.
     */
    public Member getPersonByAccountName(String accountName, String realmName, StringSet attributeNames, String context) throws WMMException {
       String METHODNAME = "API: Member getPersonByAccountName(String accountName, String realmName, StringSet attributeNames, String context)";
       if (WMMTrace.isLoggable(4L)) {
          WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(accountName, realmName, attributeNames, context));
       }
       if (accountName == null) {
          throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                             "com.ibm.ws.wmm.MemberRepositoryManager",
                                             METHODNAME,
                                             WMMMessageHelper.generateMsgParms("accountName"));
       }
       Member member = null;
       // A null or empty DN for the account skips the repository lookup, and the method returns
       // null.
       String memberDN = getMemberDNByAccountName(accountName);
       if (memberDN != null && memberDN.length() != 0) {
          MemberIdentifier memberID = MemberIdentifier.Factory.getInstance(memberDN, null);
          member = getMember(memberID, attributeNames, context);
       }    
       
       if (WMMTrace.isLoggable(4L)) {
             WMMTrace.exit(4L,"com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME,WMMMessageHelper.generateMsgParms(member));
       }
       return member;
    } 
   
}
