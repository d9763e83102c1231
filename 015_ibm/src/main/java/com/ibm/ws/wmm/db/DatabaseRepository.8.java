package com.ibm.ws.wmm.db;

import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberAlreadyExistsException;
import com.ibm.websphere.wmm.exception.MemberHasDescendantsException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.OperationNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.ContextAttributeFactory;
import com.ibm.ws.wmm.db.dao.WMMDaoUtil;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.objects.WMMMemberRelationship;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Member repository backed by database tables reached through baseDao. defaultBaseDNs supplies the
 * search bases when a call gives none.
 */
public class DatabaseRepository
                implements MemberRepository
{

    /** Data access object */
    private WMMDataAccessObject baseDao = null;

    /** Default base DNs, used when no base DN is given. */
    private String[] defaultBaseDNs = null;

    /**
      * isMemberInAllGroups - checks the defined groups to see if all of them contain the
      *   member which may also be a group.
      *
      * @param ExternalMemberIdentifierSet - a set of groups to check; this may be empty
      * @param ExternalMemberIdentifier - the member id we are looking for
      * @param GroupScope - the allowed scope within the group hierarchy/members to search
      *
      * @return boolean - whether or not the member is encountered in ALL of the named groups.
      **/
    public boolean isMemberInAllGroups(
            ExternalMemberIdentifierSet groupId,
            ExternalMemberIdentifier memberId,
            GroupScope scope)
    throws  WMMException
    {
    final String METHODNAME = "isMemberInAllGroup()";

    if(WMMTrace.isLoggable(4L))
        WMMTrace.entry(4L,
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);
    
    if(WMMTrace.isLoggable(4L))
        WMMTrace.exit(4L,
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);
    
    // Not implemented
    return false;

    } // isMemberInAllGroups

    /**
      * isMemberInAnyGroups - checks the defined groups to see if one of them
      *  contains the member which may also be a group.
      *
      * @param ExternalMemberIdentifierSet - a set of groups to check; this may be empty
      * @param ExternalMemberIdentifier - the member id we are looking for
      * @param GroupScope - the allowed scope within the group hierarchy/members to search
      *
      * @return boolean - whether or not the member is encountered in ANY of the named groups.
      **/
    public boolean isMemberInAnyGroup(
            ExternalMemberIdentifierSet groupId,
            ExternalMemberIdentifier memberId,
            GroupScope scope)
    throws WMMException
    {
    final String METHODNAME = "isMemberInAnyGroup()";

    if(WMMTrace.isLoggable(4L))
        WMMTrace.entry(4L,
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                                METHODNAME);

    if(WMMTrace.isLoggable(4L))
        WMMTrace.exit(4L,
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME);

    // Not implemented
    return false;
    } // isMemberInAnyGroups

    /**
      * isMemberInGroup - does a group contain the the member or group identified,
      *  within the scope hierarchy search criteria.
      *
      * @param ExternalMemberIdentifier - the id of the group to check for the member.
      * @param ExternalMemberIdentifier - the id we are looking for in the group hierarchy/members
      * @param Scope - the allowed scope within the group hierarchy/members to search
      *
      * @return boolean - whether or not the member is encountered in the select group within the scope
      **/
    public boolean isMemberInGroup(ExternalMemberIdentifier groupId,
            ExternalMemberIdentifier memberId,
            GroupScope scope)
    throws WMMException
    {
    final String METHODNAME = "isMemberInGroup()";

    if(WMMTrace.isLoggable(4L))
        WMMTrace.entry(4L,
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);

    // The group is looked up by DN when it has no external id. The member's unique id is looked up
    // from its DN only when the caller did not supply it. The membership query then uses the
    // group's database id together with the member's repository id and unique id.
    boolean result = false;
    String memberUUID = memberId.getMemberExtId();
    long groupExtId = 0;

          try
          {
            WMMDBMember groupExt = null;
            if(groupId.getMemberExtId() == null)
            {
              groupExt = baseDao.findWMMDBMemberByTruncMemberDN(groupId.getMemberDN());
              groupExtId = groupExt.getWmmDBMemberId();
            }
            else
            {
              groupExt = baseDao.findWMMDBMemberByMemberUniqueId(groupId.getMemberExtId());
              groupExtId = groupExt.getWmmDBMemberId();
            }

            if(memberUUID == null)
            {
              try
              {
                WMMDBMember member = baseDao.findWMMDBMemberByTruncMemberDN(memberId.getMemberDN());

                if(member == null)
                {
                  Object[] param = {memberId.getMemberDN()};
                  
                  throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                    			       "com.ibm.ws.wmm.db.DatabaseRepository",
                			       METHODNAME,
					                   param);
                }

                memberUUID = member.getMemberUniqueId();
              }
              catch(NamingException ne)
              {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					       "com.ibm.ws.wmm.db.DatabaseRepository",
				    	        METHODNAME,
					        ne);
              }
              catch (SQLException sqle)
              {
                // A SQL failure while resolving the member by DN is reported as that member not
                // being found.
                Object[] param = {memberId.getMemberDN()};
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
			                               "com.ibm.ws.wmm.db.DatabaseRepository",
				                       METHODNAME,
					               param,
					               sqle);
              }
            }

            // only groups can hold members
    	    if( !"G".equals(groupExt.getMemberType()) )
  	    {
              throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                           "com.ibm.ws.wmm.db.DatabaseRepository",
                            METHODNAME,
                            WMMMessageHelper.generateMsgParms(METHODNAME,
			           MemberTypeHelper.getMemberTypeNameFromAbbrName(groupExt.getMemberType())));
	    }
          }
          catch(NamingException e)
          {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
				                "com.ibm.ws.wmm.db.DatabaseRepository",
				                METHODNAME,
				                e);
          }
          catch(SQLException ex)
          {
            // A SQL failure while finding the group is reported as the group not being found, with
            // the group DN as the parameter.
            Object[] param = {groupId.getMemberDN()};
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
					                        "com.ibm.ws.wmm.db.DatabaseRepository",
					                        METHODNAME,
						                    param,
					                        ex);
          }

    	// Membership scope 1 checks nested membership, anything else immediate membership
    	if (scope == null || scope.getGroupMembershipScope() != 1) {
          try {
            result = baseDao.isWMMDBMemberAnImmediateMemberOfGroup(groupExtId, memberId.getRepositoryId(), memberUUID);
          }
          catch(NamingException ne)
          {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					                                   "com.ibm.ws.wmm.db.DatabaseRepository",
					                                    METHODNAME,
					                                    ne);
          }
          catch(SQLException e)
          {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
					                                "com.ibm.ws.wmm.db.DatabaseRepository",
					                                METHODNAME,
					                                e);
          }
    	}
    	else {  // nested membership
    	    try {
              result = baseDao.isWMMDBMemberANestedMemberOfGroup(groupExtId, memberId.getRepositoryId(), memberUUID);
            }
            catch(NamingException ne)
            {
              throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					                                  "com.ibm.ws.wmm.db.DatabaseRepository",
					                                   METHODNAME,
					                                   ne);
            }
            catch(SQLException e)
            {
              throw new WMMSystemException("_ERR_SQL_EXCEPTION",
					                               "com.ibm.ws.wmm.db.DatabaseRepository",
					                               METHODNAME,
					                               e);
            }
    	}

    if(WMMTrace.isLoggable(4L))
        WMMTrace.exit(4L,
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);

    return result;
  } // isMemberInGroup

  /*
   * Method will return true if the memberDN is under the base DN
   * The one level scope requires that memberDN is the immediate child,
   * ie. the memberDN has only one more RDN than the baseDN.
   * eg. base DN is o=example: cn=person,o=example matches but
   * cn=person,cn=group,o=example does not.
   */
  private boolean isMemberUnderBase(short scope,
                                    String memberDN,
                                    String baseMemberDN)
  {
    // A null DN is never under any base.
    if (memberDN == null)
    {
      return false;
    }

    String baseMemberDNs[] = null;
    if (baseMemberDN != null)
    {
      baseMemberDNs = new String[1];
      baseMemberDNs[0] = baseMemberDN;
    }
    else
    {
      // With no base DN given, each default base DN is tried, and the first match returns true.
      baseMemberDNs = defaultBaseDNs;
    }

    int n=baseMemberDNs.length;

    for (int i=0; i<n; i++)
    {
      // Both DNs are lower-cased, so matching ignores case. The length test keeps a DN equal to
      // the base itself from counting as under it.
      String base=baseMemberDNs[i].toLowerCase();
      if (scope == 1) // one level
      {
        // One-level scope compares the base with everything after the member's first comma. For
        // cn=person,o=example that is o=example.
        String parentMemberDN =
          memberDN.substring(memberDN.indexOf(',')+1,memberDN.length()).toLowerCase();
        if (base.equals(parentMemberDN) &&
            memberDN.length() > base.length())
        {
          return true;
        }
      }
      else
      {
        // Any other scope accepts any DN that ends with the base, so cn=person,cn=group,o=example
        // is under o=example.
        if (memberDN.toLowerCase().endsWith(base) &&
            memberDN.length() > base.length())
        {
          return true;
        }
      }
    }

    return false;
  }


  /*
   * Checks if the required property defined in the composite attribute
   * is present in the attribute that has a caompositeAttributeValue object.
   * param compValObj - CompositeAttributeValue object.
   *           e.g.   cn=Jane Doe,ou=example,o=software
   *                   "displayNamePrefix": "Sir Mrs.Doe"
   *                   "displayNameSuffix": "Jr."
   * param reqComponentAttrs - StringSet object.
   *           e.g.  cn=Jane Doe,ou=example,o=software
   *                  display-name
   *                  [
   *                       "displayNamePrefix",
   *                       "cn",
   *                       "displayNameMiddle"
   *                   ]
   */

   private boolean isRequiredComponentAttributeIn(
                        CompositeAttributeValue compValObj,
                        StringSet reqComponentAttrs,
                        String aName)
   {
     final String METHODNAME = "isRequiredComponentAttributeIn";

     if(WMMTrace.isLoggable(4L))
	     WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME, WMMMessageHelper.generateMsgParms(compValObj.toString(),reqComponentAttrs.toString(),aName ));

     // The method returns false at the first required component name missing from the composite
     // value, and true when every name is present or the required set is empty.
     final StringSet compNames = compValObj.getAttributeNames();
     final StringIterator iter = reqComponentAttrs.iterator();

     while( iter.hasNext() )
     {
       final String reqComponentName = iter.next();
       if( !compNames.contains(reqComponentName) )  //check if the required attirbute is defined.
       {
         if(WMMTrace.isLoggable(4L))
	             WMMTrace.entry(4L,
           	     "com.ibm.ws.wmm.db.DatabaseRepository",
           	     "Composite attribute " + aName + " missing reqired component attribute "
           	     + reqComponentName );
         return false;
       }
     }

     if(WMMTrace.isLoggable(4L))
	     WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);

     return true;
  }

  /**
   * Records the exception in the trace at the same level as the entry and exit traces.
   */
  private void LogExceptionOnException(String className, String methodName, Exception e)
  {
    WMMTrace.exception(4L, className, methodName, e);
  }

  /**
     * moveMember - moves a singular member within the hierarchy of DBReposites
     *
     * @param ExternalMemberIdentifier - The id of the member to move; if the external id is null, 
     *                                   the DN is used.
     * @param ExternalMemberIdentifier - The id of the new parent member for the member to move
     * @return ExternalMemberIdentifier - the external ID of the member; this allows both the 
     *                                    DN for the member and the externalId to be returned,
     *                                    in cases where the externalId supported has changed if
     *                                    the DN has changed.
     */
  public ExternalMemberIdentifier moveMember(
			   ExternalMemberIdentifier memberIdentifier,
			   ExternalMemberIdentifier parentIdentifier )
	throws WMMException
    {
    	// Moves a member under a new parent, rewriting its DN to its own first RDN followed by the
    	// parent's DN. Either identifier may be given by external id or by DN, and the external id
    	// wins when both are set.
    	final String METHODNAME = "moveMember()";
     	 
	      if(WMMTrace.isLoggable(4L))
	             WMMTrace.entry(4L,
                      "com.ibm.ws.wmm.db.DatabaseRepository",
                      METHODNAME);
	      WMMDBMember member = null;
	      WMMDBMember parentMember = null;
	      ExternalMemberIdentifier result = memberIdentifier;
	      
    	      try {
    	      	   //Get member by DN
    		      if (memberIdentifier.getMemberExtId() == null) {
    		      	   member = baseDao.findWMMDBMemberByTruncMemberDN(memberIdentifier.getMemberDN());
    		      }
    		      else //... else by its external id
    		      {
    		      	   member = baseDao.findWMMDBMemberByMemberUniqueId(memberIdentifier.getMemberExtId());
    		      }
    		} catch(NamingException ne)
 	     	  {
		       throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					       "com.ibm.ws.wmm.db.DatabaseRepository",
				    	        METHODNAME,
					        ne);
		   } catch (SQLException sqle)
	      	  {
		      Object[] param = {memberIdentifier.getMemberDN()};
		      throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
			                               "com.ibm.ws.wmm.db.DatabaseRepository",
				                       METHODNAME,
					               param,
					               sqle);
		}
	      
    		// The not-found parameter is the DN when one was given, and otherwise the external id
    		// that was searched for.
    		if (member == null) {
    			if (memberIdentifier.getMemberDN() != null) {
    			    Object[] param = {memberIdentifier.getMemberDN()};
    	            	     throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
    			       "com.ibm.ws.wmm.db.DatabaseRepository",
    			       METHODNAME,
    			       param);
    	      	 	} else {
    	      	 	   Object[] param = {memberIdentifier.getMemberExtId()};
    	      	       throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
    		                                         "com.ibm.ws.wmm.db.DatabaseRepository",
    		                                         METHODNAME,
    		                                         param);
    	      	 	}
    		}
    		
    		try {
    			// Only members without descendants can be moved
    			if (baseDao.checkIfMemberHasDescendants(member.getWmmDBMemberId())) {
    				Object[] param = {memberIdentifier.getMemberDN()};
    			      	throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS",
    			       			               "com.ibm.ws.wmm.db.DatabaseRepository",
    			                                	METHODNAME,
    			                                	param);
    			}
    		} catch(NamingException ne)
 	     	{
		       throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					       "com.ibm.ws.wmm.db.DatabaseRepository",
				    	        METHODNAME,
					        ne);
		}
		
		catch(SQLException sqle)
	      	{
		     // A SQL failure in the descendant check is reported as a system exception carrying
		     // the member's stored DN.
		     Object[] param = {member.getMemberDN()};
		     throw new WMMSystemException("_ERR_MEMBER_NOT_FOUND",
					       "com.ibm.ws.wmm.db.DatabaseRepository",
					       METHODNAME,
					       param,
					       sqle);
		}
		
    		//Get NEW parent by DN
    		      try
    		      {
    		      	    if (parentIdentifier.getMemberExtId() == null) {
    		      	 	 parentMember = baseDao.findWMMDBMemberByTruncMemberDN(parentIdentifier.getMemberDN());
    		      	    }
    	    		    else //... else by its external id
    	      	            {
    		      		 parentMember = baseDao.findWMMDBMemberByMemberUniqueId(parentIdentifier.getMemberExtId());
    	      	            }
    		      }
    		      catch(NamingException ne)
 	     		       {
		       		 throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
							     "com.ibm.ws.wmm.db.DatabaseRepository",
				    					METHODNAME,
									ne);
		   }
		   catch (SQLException sqle)
	      		   {
		      	Object[] param = {parentIdentifier.getMemberDN()};
		      	throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
			                               	"com.ibm.ws.wmm.db.DatabaseRepository",
				                       	METHODNAME,
					               	param,
					               	sqle);
		}
    		
    		
    		if (parentMember == null) {
    			if (parentIdentifier.getMemberDN() != null) {
    			    Object[] param = {parentIdentifier.getMemberDN()};
    			    throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
    			       "com.ibm.ws.wmm.db.DatabaseRepository",
    			       METHODNAME,
    			       param);
    	      	 	} else {
    	      	 	   Object[] param = {parentIdentifier.getMemberExtId()};
    	      	       throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
    	 	                                         "com.ibm.ws.wmm.db.DatabaseRepository",
    	 	                                         METHODNAME,
    	 	                                         param);
    	      	 	}
    		}
    	
    	                //This code concatenates the RDN of the existing DN with the parent DN, and then sets this NEW DN for this member
    			StringBuffer newName = new StringBuffer(parentMember.getMemberDN().length()+member.getMemberDN().length());
    		     	String oldName = member.getMemberDN();
    		     	int pos_of_seperator = oldName.indexOf(",");
    		     	if ( pos_of_seperator == -1)
    		     	{
    		     		newName.append(oldName);
    		     	}
    		     	else
    		     	{
    		     		newName.append(oldName.substring(0, pos_of_seperator + 1));
    		     	}
    			newName.append(parentMember.getMemberDN());

                WMMMemberRelationship mbrRel = new WMMMemberRelationship();
                mbrRel.setAncestorId(parentMember.getWmmDBMemberId());
                mbrRel.setDescendantId(member.getWmmDBMemberId());
		     	
    		try {
    			// Replace the ancestor relationship, then rename the member
    			baseDao.removeWMMMemberAncestorRelationship(member.getWmmDBMemberId());
    			
    			baseDao.createWMMMemberRelationship(mbrRel);
    			
    			baseDao.updateWMMDBMember(member.getWmmDBMemberId(), newName.toString());
    		
    		} catch(NamingException ne)
 	     	{
		       throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					       "com.ibm.ws.wmm.db.DatabaseRepository",
				    	        METHODNAME,
					        ne);
		} catch(SQLException sqle)
	      	{
		      Object[] param = {newName.toString()};
            	      // check if the memberDN already exists by checking the SQL error code.
                      String sqlState = sqle.getSQLState();
            	      // SQLSTATE values are grouped by their first two characters, and class 23 is
            	      // the standard integrity-constraint-violation class. A rename that clashes
            	      // with an existing DN is therefore reported as MemberAlreadyExistsException.
            	      // Any other SQL state becomes WMMApplicationException with the new DN as its
            	      // parameter.
            	      if(sqlState.length() > 2 )
              	          sqlState = sqlState.substring(0, 2);
                        if ( "23".equals(sqlState) )
			{
            	 	    throw new MemberAlreadyExistsException("_ERR_MEMBER_ALREADY_EXISTS",
            	 					     "com.ibm.ws.wmm.db.DatabaseRepository",
            	 					     METHODNAME,
            	 					     param,
            	 		                     sqle);
            		 }
			throw new WMMApplicationException("_ERR_SQL_EXCEPTION",
					                     			   "com.ibm.ws.wmm.db.DatabaseRepository",
								   	   METHODNAME,
							                   param ,
							                   sqle);

         	
		}    	
			// result is the same object the caller passed in, so the caller's identifier is
			// updated in place with the new DN and the unique id.
			result.setMemberDN(newName.toString());
			result.setMemberExtId(member.getMemberUniqueId());
        
    	if(WMMTrace.isLoggable(4L))
	 	WMMTrace.exit(4L,
                      "com.ibm.ws.wmm.db.DatabaseRepository",
                      METHODNAME);
    		    		      	      	 	    	 	 	
    	return result;    	
    	
    } // moveMember

 
  /** Returns false if any key component value occurs more than once.
    * The values are removed from keyValList as they are checked.
    */
  private boolean noDupKeyComponentValue(List keyValList)
  {
    // Returns true only if no value in keyValList occurs twice.
    final String METHODNAME = "noDupKeyComponentValue";

    if(WMMTrace.isLoggable(4L))
         WMMTrace.entry(4L,
                      "com.ibm.ws.wmm.db.DatabaseRepository",
                      METHODNAME);

    // The size is read once because the list shrinks by one on every pass.
    int size = keyValList.size();
    List newList = new Vector();

    for( int i=0; i < size; i++ )
    {
      // Each value is taken from the head and then looked up only among the values still left, so
      // every pair is compared once. For [a, b, a], the first a is removed, [b, a] still contains
      // a, and the method returns false. The caller's list is consumed: it is empty after true,
      // and after false it has lost the values up to the duplicate. An empty list gives true.
      // contains compares with equals.
      Object val = keyValList.remove(0);
      boolean isDup = keyValList.contains(val);
      if(isDup)  //has duplocate elements
      {
        if(WMMTrace.isLoggable(4L))
             WMMTrace.entry(4L,
                          "com.ibm.ws.wmm.db.DatabaseRepository",
                          "key component value: " + val.toString() + " assigned is duplicate.");

        return false;
      }
      newList.add(val);
    }

    if(WMMTrace.isLoggable(4L))
        WMMTrace.exit(4L,
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME);

    return true;
  }
   
  /**
    * readAttributes: Build the attribute objects
    *
    *
    */
  private void readAttributes(long memberId, StringBuffer query,
		short dataTypeId, List attributeIds,
		String context, boolean nullContext, ExternalMember member)
	  throws WMMException
  {
    // Reads one member's attribute rows in a single query and adds one attribute per attribute id
    // to member. Column 1 holds the name and column 2 the id. The value is read from column 3 on
    // according to dataTypeId, and column 5 holds the context. nullContext gives plain attributes,
    // a non-null context gives that context only, and a null context gives every context.
    final String METHODNAME = "readAttributes";
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    if(WMMTrace.isLoggable(4L))
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);

    try {

      // When all contexts are read (context null and nullContext false), rows are ordered by
      // attribute and then by context. The grouping loop below relies on this: every attribute's
      // rows, and every context's rows within it, must be contiguous, or values would be split
      // across duplicate attributes.
      if (nullContext  || context != null) {
        // The query text is appended to the caller's buffer, so that buffer holds the full
        // statement after the call.
        query.append(baseDao.getQuerySet().ReadMemberAttributesOrderByAttribute);
      }
	  else {
		query.append(baseDao.getQuerySet().ReadMemberAttributesOrderByAttributeAndContext);
	  }

      conn = baseDao.getConnection();

      if (WMMTrace.isLoggable(1L))
          WMMTrace.trace(1L, "com.ibm.ws.wmm.db.DatabaseRepository", "readAttributes",
           "SQL to Execute: " + query.toString());

      ps = conn.prepareStatement(query.toString(),
			        ResultSet.TYPE_FORWARD_ONLY ,
                           	ResultSet.CONCUR_READ_ONLY);

      ps.setLong(1, memberId);
	  // The second parameter is bound only when one specific context is asked for. The other two
	  // cases run the query with the member id alone.
	  if  ( !nullContext && context != null )
      {
        ps.setString(2, context);
      }

      rs = ps.executeQuery();

      // The -1 ids are never compared alone, because first forces a new attribute on the first
      // row.
      int prevAttributeId = -1, currentAttrId = -1;
      // The values that belong to one attribute
      List list = null;
      Attribute attr = null;
      Object value = null;
      String attrName = null;
      // Is this the first result row? Initially true
      boolean first = true;

      // This branch covers all contexts: one ContextAttribute per attribute id, holding one value
      // list per context.
      if (!nullContext && context==null ) {
        ContextAttribute contextAttribute = null;
        String prevContext = null;
        String currentContext = null;
        boolean newContext = true;

        while (rs.next()) {
          // Column 1: attribute name
          attrName = rs.getString(1);
          // Column 2: attribute id
          currentAttrId = rs.getInt(2);

          // A new attribute starts: add the previous one to the member
          if (prevAttributeId != currentAttrId || first) {
              
            // Every time except the first time in while
            if ( !first ) {
                contextAttribute.setValues(prevContext, list);
                member.addAttribute(contextAttribute);
            }

            ContextAttributeFactory factory = ContextAttribute.Factory;
            contextAttribute = factory.getInstance(attrName);
            list = new ArrayList();
            // newContext stays true for the first row of an attribute, so no empty list is
            // committed under the previous context's name.
            newContext = true;
            first = false;
          }
          
          // Column 5: context
          currentContext = rs.getString(5);
          // Default context when none is stored
          if (currentContext == null) {
        	  // A row with no stored context is filed under this default context name.
        	  currentContext = "com.ibm.websphere.wmm";
          }
          
          // A new context within the same attribute
          if ( !newContext && !currentContext.equals(prevContext) ) {
        	// Commit the values of the previous context
            contextAttribute.setValues(prevContext, list);
            // Start a new list for the new context
            list = new ArrayList();
          }
          
          // Value from column 3 on
		  Object attrValue = WMMDaoUtil.returnProperClassValue(rs, 3, dataTypeId, 4, 5);
		  
          list.add(attrValue);
          prevContext = currentContext;
          newContext = false;
          // Set the attribute Id for this iteration
          prevAttributeId = currentAttrId;
        }
        // Add the last attribute
        if ( !first ) {
            contextAttribute.setValues(prevContext, list);
            member.addAttribute(contextAttribute);
        }
      }
      else {
        Attribute attribute = null;

        while (rs.next()) {
          attrName = rs.getString(1);
          currentAttrId = rs.getInt(2);

          if (prevAttributeId != currentAttrId || first) {
            if ( !first ) {
              // With nullContext the values go into a plain Attribute. Otherwise every value
              // belongs to the single requested context.
              if (nullContext)
			  {
                attribute.setValues(list);
			  }
              else  {
                ((ContextAttribute)attribute).setValues(context, list);
  	       }

	       member.addAttribute(attribute);
            }

	    // Null context means plain attributes
            if (nullContext)  {
        		AttributeFactory factory = Attribute.Factory;
        		attribute = factory.getInstance(attrName);
            }
            
            else  {
				ContextAttributeFactory factory = ContextAttribute.Factory;
				attribute = factory.getInstance(attrName);
			}

            list = new ArrayList();
            first = false;
          }

		  // Value from column 3 on
		  Object attrValue = WMMDaoUtil.returnProperClassValue(rs, 3, dataTypeId, 4, 5);
		  
          list.add(attrValue);
		  
          prevAttributeId = currentAttrId;
        }
        // Add the last attribute
        if ( !first ) {
          if (nullContext)
          {
            attribute.setValues(list);
          }
          else  {
            ((ContextAttribute)attribute).setValues(context, list);
          }

          member.addAttribute(attribute);
        }
      }
    }
    catch (SQLException sqle)
    {
      throw new WMMSystemException("_ERR_SQL_EXCEPTION",
		              "com.ibm.ws.wmm.db.DatabaseRepository",
			      "readAttributes", sqle);
    }
    catch(NamingException e)
    {
      throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
	 	      "com.ibm.ws.wmm.db.DatabaseRepository",
	 	      "readAttributes",
	 	      e);
    }
    finally
    {
      // Close failures are swallowed so they neither replace an exception already thrown nor turn
      // a successful read into a failure. The connection is handed back through the DAO.
      try
      {
        if (ps != null)
        {
          ps.close();
          ps = null;
        }
      }
      catch (Exception e){}

      try
      {
        if (conn != null)
        {
          baseDao.closeConnection(conn);
         conn = null;
        }
      }
      catch (Exception e){}
    }
    if(WMMTrace.isLoggable(4L))
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository",
                    "readAttributes");
  }
  
}
