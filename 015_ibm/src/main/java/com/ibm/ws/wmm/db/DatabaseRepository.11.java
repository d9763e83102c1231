package com.ibm.ws.wmm.db;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalSearchResponseControl;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.SortKey;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.InvalidSortControlException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.NoMembersSpecifiedException;
import com.ibm.websphere.wmm.exception.OperationNotSupportedException;
import com.ibm.websphere.wmm.exception.PageControlException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberListFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalSearchResponseControlFactory;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * MemberRepository backed by a database. Members and memberships are read and written through
 * baseDao, and attribute definitions for sort keys are looked up in attributeManager.
 */
public class DatabaseRepository implements MemberRepository
{
   /**
    * No method here checks this for null, so it must be set before any lookup, unassign or search
    * with a non-null member list is called.
    */
   private WMMDataAccessObject     baseDao           = null;
   /**
    * Only the sort-key check in search uses this. It must be set before search is called with a
    * sort control that holds keys.
    */
   private DBAttributeCache        attributeManager  = null;
   /*================================================================================
    * ---------------------------------------------------------------------
    * Member Search and Member Paging
    * --------------------------------------------------------------------
    *================================================================================
    */
    
   /**
    * Retrieve the members matching the search criteria and member type.
    * The sort control is only validated: each sort key must name a defined,
    * non-composite attribute of a sortable data type. The page control is
    * not used; all results are returned in one response.
    * 
    *   @param memberType: The type of the member being searched
    *   @param searchCriteria: The search criteria used to retrieve the member 
    *                             Objects
    *   @param sortControl: The sort keys to validate; if it holds no keys,
    *                       null is returned.
    *   @param pageControl: Not used
    *   @param resultAttributes: The attribute names to return for each member
    *   @param searchTimeOut: The time limit passed on to the search
    *   @param maxSearchResults: The result limit passed on to the search
    * 
    *   @throws WMMException: If an exception is encountered
    */ 
   public ExternalSearchResponseControl search (short memberType, SearchCriteria searchCriteria, SortControl sortControl, PageControl pageControl, StringSet resultAttributes, int searchTimeOut, int maxSearchResults ) throws WMMException
   {
       String METHODNAME = "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )";
        
       // The guard avoids building the parameter array when entry tracing is off.
       if ( WMMTrace.isLoggable(4L) )
        {
            WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository",
            		"ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
                    WMMMessageHelper.generateMsgParms( new Short(memberType), searchCriteria, sortControl, pageControl, resultAttributes, new Integer(searchTimeOut), new Integer(maxSearchResults) ) );
        }
        
       if ( searchCriteria == null )
       {
           throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA",
                                                    "com.ibm.ws.wmm.db.DatabaseRepository",
                                                    "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
                                                    new Object[] {"ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )"});
       }
       
       if ( sortControl != null )
       {
           SortKey [] sortKeys = sortControl.getSortKeys();
           // Only a null key array returns null here, and it does so before any search runs. An
           // empty array passes the loop below untouched, and the search goes ahead.
           if ( sortKeys == null )
           {
               return null;
           }

           // Every key is checked before the search starts. One bad key fails the whole call, and
           // no search runs.
           WMMDBAttributeCacheEntry dbAttr = null;
           
           /*
            *   Valid cases for sort-by-attribute:
            *     attributes of data types 0 to 4
            *     
            *   Invalid cases for sort-by-attribute:
            *     a) Invalid Attribute (Attribute not defined)
            *     b) Composite Attribute
            *     c) LOB Attribute
            *     d) Member Reference Attribute
            */
           for(int i=0; i<sortKeys.length; i++)
           {
	           String attrName = sortKeys[i].getAttributeName();
	           
	            // The returned entry is null if the attribute is not defined.
	            dbAttr  = attributeManager.get(attrName);

	            
	            // This null check must come before isComposite and getDataTypeId, which would
	            // otherwise be called on null.
	            if ( dbAttr == null )
	               throw new InvalidSortControlException ("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
	                        								  "com.ibm.ws.wmm.db.DatabaseRepository",
	                        								  "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
	                        								  WMMMessageHelper.generateMsgParms(attrName, MemberTypeHelper.getMemberTypeName( memberType )));
	
	
	            if (dbAttr.isComposite() )
	               throw new InvalidSortControlException ("_ERR_ORDER_BY_COMPOSITE_ATTRIBUTES_NOT_SUPPORTED",
	                                                      "com.ibm.ws.wmm.db.DatabaseRepository",
	                                                      "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
	                                                      WMMMessageHelper.generateMsgParms( dbAttr.getName() ));
	
	           short dataTypeId = dbAttr.getDataTypeId();
	           
	           // Data types 0 to 4 are accepted. Types 5 and 6 are caller errors and raise
	           // InvalidSortControlException. Any other id is reported as a system error, not a
	           // sort-control error.
	           switch (dataTypeId)
	           {
	               case 5:
	                   throw new InvalidSortControlException ("_ERR_ORDER_BY_LOB_ATTRIBUTE_NOT_SUPPORTED",
	                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
	                                                          "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
	                                                          WMMMessageHelper.generateMsgParms( dbAttr.getName()  ));
	
	               case 6:
	                   throw new InvalidSortControlException ("_ERR_ORDER_BY_MEMBER_REFERENCE_ATTRIBUTE_NOT_SUPPORTED",
	                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
	                                                          "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
	                                                          WMMMessageHelper.generateMsgParms( dbAttr.getName() ));
	
	               case 0:
	               case 1:
	               case 2:
	               case 3:
	               case 4:
	                   break;
	                   
	               default:
	                   throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
	                                                "com.ibm.ws.wmm.db.DatabaseRepository",
	                                                "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )");	               
	           }
	       }
       }//if sortcontrol != null
       
       ExternalSearchResponseControlFactory eSRFactory = 
           ExternalSearchResponseControl.Factory;
        ExternalSearchResponseControl extSearchRespCntl =
            eSRFactory.getInstance();

       // The sort control and page control are not passed to this overload. The keys checked above
       // do not reach it.
       ExternalMemberSet mSet = search(memberType,searchCriteria,resultAttributes, searchTimeOut,maxSearchResults);
	    ExternalMemberListFactory eMListFactory = 
	        ExternalMemberList.Factory;
	     // The list is sized to the set and then filled from it. Its order is the set's iteration
	     // order.
	     ExternalMemberList mlist = eMListFactory.getInstance(mSet.size());
	     mlist.addAll(mSet);

	    if ( WMMTrace.isLoggable(4L) )
	        WMMTrace.exit( 4L, "com.ibm.ws.wmm.db.DatabaseRepository",
	                       "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )");	

	    extSearchRespCntl.setExternalMemberList(mlist);
	    System.out.println("size of the member from search = "+mlist.size());
	    return extSearchRespCntl;
   }
   
  /**
     * Paging is not supported; after checking that a page control is given,
     * this method returns null.
     * 
     * @param pageControl: The page control; must not be null
     * 
     * @throws WMMException: If the page control is missing
     */
   public ExternalSearchResponseControl searchAgain (PageControl pageControl)throws WMMException
   {
       final String METHODNAME = "searchAgain(PageControl pageControl)";
       
       if ( WMMTrace.isLoggable(4L) )
           WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
       
       // A missing page control raises PageControlException. A present one still gets a null
       // response.
       if ( pageControl == null )
       {
           throw new PageControlException("_ERR_MISSING_PAGE_CONTROL",
                                          "com.ibm.ws.wmm.db.DatabaseRepository",
                                          METHODNAME,
                                          new Object[] { METHODNAME});
       }
       return null;
   }
   /*================================================================================
    * ---------------------------------------------------------------------
    * Group Membership Management
    * ---------------------------------------------------------------------
    *================================================================================
    */
    
    
 /**
     * Removes a member from a group and updates the group's modifyTimestamp.
     * 
     * @param   groupId: The identifier of the group
     * @param   groupMemberId: The identifier of the member to remove
     *  
     * @throws WMMException: If an exception is encountered
     */
    
    public void unassignMemberFromGroup(ExternalMemberIdentifier groupId, 
                                        ExternalMemberIdentifier groupMemberId)
            throws WMMException
    {
        final String METHODNAME = "unassignMemberFromGroup()";
        
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository", 
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms( groupId, groupMemberId ));
            
            
            // This is overwritten in both lookup branches below, or the call throws first. The
            // delete never runs with 0.
            long groupExtId = 0;
            
            // The repository id is required before any lookup. The delete below keys the
            // membership row on it together with the member's ext id.
            if (groupMemberId.getRepositoryId() == null)
            {
                Object [] param = {groupMemberId.toString()};
                throw new NoMembersSpecifiedException("_ERR_MISSING_MEMBER_KEY_VALUES",
                                                      "com.ibm.ws.wmm.db.DatabaseRepository",
                                                      METHODNAME,
                                                       param);
            }            
            
            // A member given only by DN is resolved through the truncated-DN lookup. Its unique id
            // is then written back into the caller's identifier, so the caller's object carries it
            // after this call.
            if (groupMemberId.getMemberExtId() == null)
            {
                
                try
                {
                    WMMDBMember member = baseDao.findWMMDBMemberByTruncMemberDN(groupMemberId.getMemberDN());
                   
                    if(member == null) {
                        Object [] param = {groupMemberId.getMemberDN()};
                        throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
                                                          METHODNAME,
                                                          param);
                    }
                    else
                    {
                        groupMemberId.setMemberExtId(member.getMemberUniqueId());
                    }
                }
                catch (NamingException ne)
                {
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                                 METHODNAME,
                                                 ne );
                }                
                catch (SQLException se)
                {
                	Object [] param = {groupMemberId.getMemberDN()};
                    throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                                 METHODNAME,
                                                 param,
                                                 se );
                }
            }            
            
            
            
            try
            {
                WMMDBMember member = null;
            
                    // The group is looked up by ext id when one is given, and by DN otherwise.
                    // Either way the result is the internal database id used for the delete.
                    if ( groupId.getMemberExtId() == null )
                    {
                        member = baseDao.findWMMDBMemberByTruncMemberDN(groupId.getMemberDN());	            	
                        if(member == null) {
                            Object [] param = {groupId.getMemberDN()};
                            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
                                                          METHODNAME,
                                                          param);
                        }
                        groupExtId = member.getWmmDBMemberId();
                    }
                    else
                    {
                        member = baseDao.findWMMDBMemberByMemberUniqueId(groupId.getMemberExtId());
                        if(member == null) {
                            Object [] param = {groupId.getMemberExtId()};
                            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
                                                          METHODNAME,
                                                          param);
                        }
                        groupExtId = member.getWmmDBMemberId();
                    }
                    
                    
                    // Only members of type "G" can have members removed. This check comes before
                    // any delete, so a non-group target changes nothing.
                    if ( !"G".equals(member.getMemberType()) )
                    {
                        throw new OperationNotSupportedException ("_ERR_OPERATION_NOT_SUPPORTED",
                                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                  METHODNAME,
                                                                  WMMMessageHelper.generateMsgParms("UNASSIGN", 
                                                                                                    MemberTypeHelper.getMemberTypeNameFromAbbrName(member.getMemberType()))
                                                                 );
            
                    }
            } 
            catch (NamingException ne)
            {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             ne );
            }                
            catch (SQLException se)
            {
                Object [] param = {groupId.getMemberDN()};
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             param,
                                             se );
            }
            


        try {                              
            // The group is addressed by its internal database id. The member is addressed by its
            // ext id and repository id.
            baseDao.unassignWMMDBMemberFromGroup( groupExtId,groupMemberId.getRepositoryId(), groupMemberId.getMemberExtId());
        } 
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne );
        }                
        catch (SQLException se)
        {
            // A database failure during the delete is raised as MemberNotFoundException with the
            // SQL error key.
            throw new MemberNotFoundException ("_ERR_SQL_EXCEPTION", 
                                               "com.ibm.ws.wmm.db.DatabaseRepository",
                                               METHODNAME,
                                               se);
        }
        
        // This runs only after the delete has succeeded. The group is read with only
        // modifyTimestamp and then passed back through updateMember. If this step fails, the
        // membership has already been removed.
        StringSetFactory ssFactory = StringSet.Factory;
        StringSet ATSet = ssFactory.getInstance();
        ATSet.add("modifyTimestamp");
        ExternalMember extMember = this.getMember(groupId, ATSet, null);
        this.updateMember(extMember); 
            
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.exit( 4L, 
                           "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    
     }
                            
     
    /**
     * Allows removal of a member from multiple groups. If no groups are
     * given, the member is removed from all of its groups.
     * 
     * @param   groupIds: The identifiers of the groups, or null
     * @param   memberId: The identifier of the member to remove
     *  
     * @throws WMMException: If an exception is encountered
     */
    public void unassignMemberFromGroups (ExternalMemberIdentifierSet groupIds, 
                                          ExternalMemberIdentifier memberId)
                           throws WMMException
    {
        final String METHODNAME = "unassignMemberFromGroups(ExternalMemberIdentifierSet groupIds, ExternalMemberIdentifier memberId)";
        
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository", 
                            METHODNAME,
                            WMMMessageHelper.generateMsgParms( groupIds, memberId ));
        try {
            // A null set means the member is removed from all its groups. A non-null empty set
            // removes nothing.
            if(groupIds!=null)
            {
                ExternalMemberIdentifierIterator itr = groupIds.iterator();
                while(itr.hasNext()){
                    // Each group goes through unassignMemberFromGroup with its own lookups and its
                    // own timestamp update. If one group fails, the groups handled before it stay
                    // unassigned.
                    ExternalMemberIdentifier grpId = itr.next();
                    // remove the member from each of the given groups
                    unassignMemberFromGroup(grpId, memberId);
                }
            }else{
            // this means to remove it from all groups
                baseDao.removeWMMDBMemberMembership(memberId.getMemberExtId(),memberId.getRepositoryId());
            }
        } 
        catch (NamingException ne)
        {
            // Only the all-groups branch can reach these catches. The per-group calls already
            // raise WMMException.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne );
        }                
        catch (SQLException se)
        {
            throw new WMMSystemException ("_ERR_SQL_EXCEPTION", 
                                               "com.ibm.ws.wmm.db.DatabaseRepository",
                                               METHODNAME,
                                               se);
        }
        
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.exit( 4L, 
                           "com.ibm.ws.wmm.db.DatabaseRepository", 
                           METHODNAME);
           
    }

     /**
     * Allows removal of multiple members from a group and updates the
     * group's modifyTimestamp.
     * 
     * @param   groupId: The identifier of the group
     * @param   groupMemberIdSet: The identifiers of the members to remove
     *  
     * @throws WMMException: If an exception is encountered
     */
    public void unassignMembersFromGroup (ExternalMemberIdentifier groupId, 
                                          ExternalMemberIdentifierSet groupMemberIdSet)
                           throws WMMException
    {
        final String METHODNAME = "unassignMembersFromGroup()";
        
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository", 
                            METHODNAME);
            
       long groupExtId = 0;
       
       ExternalMemberIdentifierSetFactory eMISFactory =ExternalMemberIdentifierSet.Factory;
        // groupMemberIdSet must not be null, because its size is read here before any check.
        ExternalMemberIdentifierSet internalMembers =
            eMISFactory.getInstance(groupMemberIdSet.size());

        ExternalMemberIdentifierIterator membersVerify = groupMemberIdSet.iterator();
        
        // Verify that all of our members are valid and put them in our own format.
        // At the same time, make sure all of them will be included in the delete.
        ExternalMemberIdentifier groupMemberId = null;
        // Every member is checked and resolved before the group is looked up or anything is
        // deleted. One missing repository id or unknown DN fails the call with nothing removed.
        while(membersVerify.hasNext())
        {
            groupMemberId  = membersVerify.next();
            if (groupMemberId.getRepositoryId() == null)
            {
                Object [] param = {groupMemberId.toString()};
                throw new NoMembersSpecifiedException("_ERR_MISSING_MEMBER_KEY_VALUES",
                                                      "com.ibm.ws.wmm.db.DatabaseRepository",
                                                      METHODNAME,
                                                       param);
            }            
            
            if (groupMemberId.getMemberExtId() == null)
            {
                
                try
                {
                    WMMDBMember member = baseDao.findWMMDBMemberByTruncMemberDN(groupMemberId.getMemberDN());
                   
                    if(member == null) {
                        Object [] param = {groupMemberId.getMemberDN()};
                        throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
                                                          METHODNAME,
                                                          param);
                    }
                    else
                    {
                        // A new identifier is built from the stored DN and unique id, plus the
                        // caller's repository id. The caller's identifier is left unchanged.
                        internalMembers.add(ExternalMemberIdentifier.Factory.
                                getInstance(member.getMemberDN(), 
                                        member.getMemberUniqueId(), 
                                        groupMemberId.getRepositoryId()));
                    }
                }
                catch (NamingException ne)
                {
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                                 METHODNAME,
                                                 ne );
                }                
                catch (SQLException se)
                {
                	Object [] param = {groupMemberId.getMemberDN()};
                    throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                                 METHODNAME,
                                                 param,
                                                 se );
                }
            }            
            else{ // else it has the id
                // Identifiers that already carry an ext id are added as they are. They are not
                // looked up, so their existence is not checked here.
                internalMembers.add(groupMemberId);
            }
        } // end while membersVerify hasNext()
        // This runs even for an empty member set. The group is still resolved, the DAO is called
        // with an empty set, and the timestamp is updated.
        try
        {
            WMMDBMember member = null;
        
                if ( groupId.getMemberExtId() == null )
                {
                    member = baseDao.findWMMDBMemberByTruncMemberDN(groupId.getMemberDN());	            	
                    if(member == null) {
                        Object [] param = {groupId.getMemberDN()};
                        throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                      "com.ibm.ws.wmm.db.DatabaseRepository",
                                                      METHODNAME,
                                                      param);
                    }
                    groupExtId = member.getWmmDBMemberId();
                }
                else
                {
                    member = baseDao.findWMMDBMemberByMemberUniqueId(groupId.getMemberExtId());
                    if(member == null) {
                        Object [] param = {groupId.getMemberExtId()};
                        throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                      "com.ibm.ws.wmm.db.DatabaseRepository",
                                                      METHODNAME,
                                                      param);
                    }
                    groupExtId = member.getWmmDBMemberId();
                }
                
                
                // Only members of type "G" can have members removed. This check comes before the
                // delete, so a non-group target changes nothing.
                if ( !"G".equals(member.getMemberType()) )
                {
                    throw new OperationNotSupportedException ("_ERR_OPERATION_NOT_SUPPORTED",
                                                              "com.ibm.ws.wmm.db.DatabaseRepository",
                                                              METHODNAME,
                                                              WMMMessageHelper.generateMsgParms("UNASSIGN", 
                                                                                                MemberTypeHelper.getMemberTypeNameFromAbbrName(member.getMemberType()))
                                                             );
        
                }
        } 
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne );
        }                
        catch (SQLException se)
        {
            // The message parameter is the DN when the group was given by DN, and the ext id
            // otherwise.
            if(groupId.getMemberDN()!=null){
                Object [] param = {groupId.getMemberDN()};
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             param,
                                             se );
            }else{
                Object [] param = {groupId.getMemberExtId()};
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             param,
                                             se );
            }
        }
        


        try {                              
            // All resolved members are removed from the group in one DAO call.
            baseDao.unassignWMMDBMembersFromSpecificGroup( groupExtId, internalMembers);
        } 
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne );
        }                
        catch (SQLException se)
        {
            throw new MemberNotFoundException ("_ERR_SQL_EXCEPTION", 
                                               "com.ibm.ws.wmm.db.DatabaseRepository",
                                               METHODNAME,
                                               se);
        }
        
        // This runs only after the delete has succeeded. The group is read with only
        // modifyTimestamp and passed back through updateMember.
        StringSetFactory ssFactory = StringSet.Factory;
        StringSet ATSet = ssFactory.getInstance();
        ATSet.add("modifyTimestamp");
        ExternalMember extMember = this.getMember(groupId, ATSet, null);
        this.updateMember(extMember); 
            
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.exit( 4L, 
                           "com.ibm.ws.wmm.db.DatabaseRepository", 
                           METHODNAME);
           
    }

  /*================================================================================
    * ---------------------------------------------------------------------
    * Batch Operation Management
    * ---------------------------------------------------------------------
    *================================================================================
    */

  /**
  * Undo is not supported.
  * 
  * @return boolean Always false.
  */
  public boolean undo () {
    
    return false;
  }

   /**
    * Does nothing apart from tracing.
    */
   public void updateAttribute (long memberId, Attribute attribute) throws WMMException
   {
       final String METHODNAME="updateAttribute";
       
       if ( WMMTrace.isLoggable(4L) )
           WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

       if ( WMMTrace.isLoggable(4L) )
           WMMTrace.exit(  4L,  "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
       
    } 
}
