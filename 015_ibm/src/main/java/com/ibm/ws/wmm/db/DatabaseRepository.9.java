package com.ibm.ws.wmm.db;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.MemberAlreadyExistsException;
import com.ibm.websphere.wmm.exception.MemberHasDescendantsException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.db.dao.WMMDaoUtil;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.Util;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.naming.NamingException;

public class DatabaseRepository implements MemberRepository{

	private WMMDataAccessObject baseDao = null;	
	private DBAttributeCache attributeManager = null;
	private String respositoryUUID = null;
	
	/**
	 * Removes the member, and its descendants if requested.
	 * @return the identifiers of all removed members
	 */
	public ExternalMemberIdentifierSet removeMember(
		ExternalMemberIdentifier memberIdentifier,
		boolean removeDescendants)
		throws WMMException{

		final String METHODNAME = "removeMember()";
		
		if(WMMTrace.isLoggable(4L)){
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, 
                           WMMMessageHelper.generateMsgParms(memberIdentifier));        
		}        
		WMMDBMember member= null;
		ExternalMemberIdentifierSet result = ExternalMemberIdentifierSet.Factory.getInstance();
		// With descendants requested, their identifiers are collected before the member itself is
		// looked up. The member is then added to the same set.
		if(removeDescendants){
			short[] memberTypes = new short[]{0, 1, 2, 3};
			result = getDescendantIdentifiers(memberIdentifier,
			    (short) 1, (short) 3, memberTypes);
		}
		try{				
			if (memberIdentifier.getMemberExtId() == null){
				member = baseDao.findWMMDBMemberByTruncMemberDN(memberIdentifier.getMemberDN());
			}
			else{
				member = baseDao.findWMMDBMemberByMemberUniqueId(memberIdentifier.getMemberExtId());
			}            
		}catch(NamingException e){
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
		}catch(SQLException e){
			// A lookup failure is reported as not found, naming the DN when one was given and the
			// unique id otherwise.
			if (memberIdentifier.getMemberDN() != null) {
				Object[] param = new Object[1];
				param[0] = memberIdentifier.getMemberDN();
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
			}
            Object[] param = new Object[1];
            param[0] = memberIdentifier.getMemberExtId();
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
		}        
		if (member == null) {
			if (memberIdentifier.getMemberDN() != null) {
				Object[] param = new Object[1];
				param[0] = memberIdentifier.getMemberDN();
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
			}
                Object[] param = new Object[1];
                param[0] = memberIdentifier.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
		}
		// The caller's identifier is given the trimmed unique id, so later steps and the returned
		// set have it even when only a DN was passed.
		memberIdentifier.setMemberExtId(member.getMemberUniqueId().trim());
		result.add(memberIdentifier);
		
		// Without removeDescendants, a member that still has descendants is refused.
		if (!removeDescendants) {
			try {					
				if (baseDao.checkIfMemberHasDescendants(member.getWmmDBMemberId())) {
                    Object[] param = new Object[1];
                    param[0] = member.getMemberDN();
                    throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
				}
			}catch(NamingException e){
				throw new WMMSystemException(
					"_ERR_NAMING_EXCEPTION",
					"com.ibm.ws.wmm.db.DatabaseRepository",
					METHODNAME,
					e);
			}catch(SQLException e){
				Object[] param = new Object[1];  
				param[0] = member.getMemberDN(); 			
				throw new WMMSystemException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
			}
		}
		// Memberships are removed for every identifier in the set, descendants included. Only the
		// member's own row is removed here.
		try {
			ExternalMemberIdentifierIterator members = result.iterator();
			while(members.hasNext()){
				baseDao.removeWMMDBMemberMembership(members.next().getMemberExtId(), respositoryUUID); 
			}
			baseDao.removeWMMDBMember(member);			
		}catch(NamingException e){
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e); 
		}catch(SQLException e){
			Object[] param = new Object[1];  
			param[0] = member.getMemberDN(); 
			throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
		}
        
		if(WMMTrace.isLoggable(4L)){
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
			WMMMessageHelper.generateMsgParms(result));
		}        
        
		return result;		
	}	
	
	/**
	 * The following code actually renames a member in the Database.
	 * It sets the RDN value and constructs the members new DN based on the known
	 * members DN and Database structure.
	 */
	public ExternalMemberIdentifier renameMember(
		ExternalMemberIdentifier memberIdentifier,
		String newMemberRDNValue)
		throws WMMException{
			
		final String METHODNAME = "renameMember()";

		if(WMMTrace.isLoggable(4L)){
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);        
		} 			
			
		// The result is the caller's identifier, so the caller's object is also changed to the new
		// DN.
		ExternalMemberIdentifier result = memberIdentifier;

		WMMDBMember member= null;
		try{
			if (memberIdentifier.getMemberExtId() == null){
				member = baseDao.findWMMDBMemberByTruncMemberDN(memberIdentifier.getMemberDN());
			}
			else{
				member = baseDao.findWMMDBMemberByMemberUniqueId(memberIdentifier.getMemberExtId());
			}
		}catch(NamingException e){
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
		}catch(SQLException e){
			Object[] param = new Object[1];  
			param[0] = memberIdentifier.getMemberDN(); 
			throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
		}
		
		if (member == null) {
			if (memberIdentifier.getMemberDN() != null) {
				Object[] param = new Object[1];  
				param[0] = memberIdentifier.getMemberDN(); 
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
			}
                Object[] param = new Object[1];
                param[0] = memberIdentifier.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);        
		}

		try {					
			if (baseDao.checkIfMemberHasDescendants(member.getWmmDBMemberId())) {
				Object[] param = new Object[1];  
				param[0] = member.getMemberDN(); 
				throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
			}			
		}catch(NamingException e){
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
		}catch(SQLException e){
			Object[] param = new Object[1];  
			param[0] = member.getMemberDN(); 			
			throw new WMMSystemException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
		}

		// The old DN keeps its attribute prefix up to the first "=" and its parent part from the
		// first ",". For example, "cn=alice,o=org" renamed to "bob" gives "cn=bob,o=org". If there
		// is no comma, the whole old DN is appended after the new value.
		StringBuffer newMemberDN = new StringBuffer(member.getMemberDN().length() + newMemberRDNValue.length());
		String oldName = member.getMemberDN(); 
			
		String rdnParamName = null;
		int pos_of_seperator = oldName.indexOf("=");
		if (pos_of_seperator == -1) {
				rdnParamName = oldName;
			} else{
				rdnParamName = oldName.substring(0, pos_of_seperator + 1);
			}				
		newMemberDN.append(rdnParamName);
		newMemberDN.append(newMemberRDNValue);
		pos_of_seperator=-1;
		pos_of_seperator = oldName.indexOf(",");
		if (pos_of_seperator == -1) {
				newMemberDN.append(oldName);
		} else{
				newMemberDN.append(oldName.substring(pos_of_seperator));
		}

		// Every RDN attribute type of the member type must be in the attribute cache. All are
		// checked before any update, so a missing one fails without writing anything.
		short memberType = MemberTypeHelper.getMemberTypeFromAbbrName(member.getMemberType());
		String[] memberRDNAttrTypes = MemberTypeHelper.getMemberRDNAttrTypes(memberType);
		WMMDBAttributeCacheEntry[] cacheAttr = new WMMDBAttributeCacheEntry[memberRDNAttrTypes.length];
		boolean changeLogonId = false;
		for(int i=0; i<memberRDNAttrTypes.length; i++){
			if (SecurityHelper.getUserSecurityNameAttribute().equalsIgnoreCase(memberRDNAttrTypes[i])) {
				changeLogonId = true;
			}
			cacheAttr[i] = attributeManager.get(memberRDNAttrTypes[i]);	
			if (cacheAttr[i] == null) {
					Object[] param = new Object[2];  
					param[0] = rdnParamName; 
					param[1] = member.getMemberDN(); 				
					throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
			}				
		}

		// One update is made per RDN attribute type, each storing the same new DN and value.
		for(int i=0; i<cacheAttr.length; i++){				
			try{
			baseDao.updateWMMDBMember(member.getWmmDBMemberId(),newMemberDN.toString(),cacheAttr[i].getAttributeId(), newMemberRDNValue);
			}catch(NamingException e){
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
			}catch(SQLException e){
				Object[] param = new Object[1];  
					param[0] = newMemberDN.toString(); 
				// Only the two-character SQLSTATE class is compared. Class "23" is the SQL
				// standard integrity-constraint violation, reported here as the new DN already
				// being taken. Any other state becomes a generic SQL error.
				String sqlCode = e.getSQLState();
				if(sqlCode.length() > 2){									
					sqlCode = sqlCode.substring(0, 2);								
				}							
				if("23".equals(sqlCode)){
					throw new MemberAlreadyExistsException("_ERR_MEMBER_ALREADY_EXISTS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
				}else{
					throw new WMMApplicationException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);										
				}					
			}
		}					
		// The logon record is only updated when one of the RDN attributes is the user security
		// name attribute, compared case-insensitively.
		if (changeLogonId) {
			ArrayList curAttributes = new ArrayList();
			curAttributes.add(Attribute.Factory.getInstance(SecurityHelper.getUserSecurityNameAttribute(), newMemberRDNValue));
			updateLogonAndPassword(member.getWmmDBMemberId(), curAttributes);
		}			
		/* Update the identifier with the new DN */
		result.setMemberDN(newMemberDN.toString());
		// The unique id is stored here without trimming.
		result.setMemberExtId(member.getMemberUniqueId());
    if(WMMTrace.isLoggable(4L)){
		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
		}      
		return result;
	}


	/**
	 * All attributes are retrieved for the given member.  If context is specified then all attributes and their 
	 * values are retrieved using this context. If no context is specified, then values from all contexts
	 * (including default if it exists) are retrieved for each attribute and grouped by context.
	 * 
	 * @param member the ExternalMember object to fill with attributes
	 * @param context the context to filter by, or null if no filter is needed
	 */
	private void retrieveAllAttributesForMember(WMMDBMember dbMember, String context, ExternalMember member) throws WMMException, SQLException, NamingException {
		final String METHODNAME = "retrieveAllAttributesForMember(WMMDBMember dbMember, String context, ExternalMember member)";

		if(WMMTrace.isLoggable(4L)){
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
			WMMMessageHelper.generateMsgParms(dbMember, context, member));
		}
		boolean nullContext = false;
		// This context name is treated as the default context. It uses the no-context query and
		// plain attributes instead of context attributes.
		if (context != null && context.equals("com.ibm.websphere.wmm")) {
			nullContext = true;
		}

		long wmmDBMemberId = dbMember.getWmmDBMemberId();
		int prevAttributeId = -1;
		int currentAttrId = -1;
		ArrayList list = null;
		Object value = null;
		String attrName = null;
		boolean first = true;
		PreparedStatement ps = null;
		Connection conn = null;
		ResultSet rs = null;
		try {

			int type;
			Attribute attribute = null;
			conn = baseDao.getConnection();
            
            String query = null;
			if (nullContext) {
                query =  baseDao.getQuerySet().ReadAllAttributesForMemberWithNoContext;
				
			} else if(context == null){
                query = baseDao.getQuerySet().ReadAllAttributesForMember;
			}
			else{
                query = baseDao.getQuerySet().ReadAllAttributesForMemberByContext;
			}

			if(WMMTrace.isLoggable(1L)){
				WMMTrace.trace(1L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, "getMember Sql = "+query);
			}
			
			ps = conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			
			// The context query takes six member id and context pairs, and the other queries take
			// six member ids. The count must match the placeholders in the chosen query.
			if (!nullContext && context != null) {
				ps.setLong(1, wmmDBMemberId);
				ps.setString(2, context);
				ps.setLong(3, wmmDBMemberId);
				ps.setString(4, context);
				ps.setLong(5, wmmDBMemberId);
				ps.setString(6, context);
				ps.setLong(7, wmmDBMemberId);
				ps.setString(8, context);
				ps.setLong(9, wmmDBMemberId);
				ps.setString(10, context);
				ps.setLong(11, wmmDBMemberId);
				ps.setString(12, context);
			} else {
				ps.setLong(1, wmmDBMemberId);
				ps.setLong(2, wmmDBMemberId);
				ps.setLong(3, wmmDBMemberId);
				ps.setLong(4, wmmDBMemberId);
				ps.setLong(5, wmmDBMemberId);
				ps.setLong(6, wmmDBMemberId);
			}
			rs = ps.executeQuery();

			// a single context (or the default context) is requested - values are set for that context only
			if (nullContext || context != null) {
				// Rows are grouped by attribute id, so the query must return all rows of one
				// attribute together. Otherwise the same attribute would be added more than once
				// with split value lists.
				while (rs.next()) {
					type = rs.getInt(1);
					// In single-context rows the attribute id is in column 3, its name in column
					// 4, and the values are read from columns 5 and 6.
					currentAttrId = rs.getInt(3);
					attrName = rs.getString(4);
					if (prevAttributeId != currentAttrId || first) {
						if (!first) {
							if (nullContext) {
								attribute.setValues(list);								
							} else {
								((ContextAttribute) attribute).setValues(context, list);
							}
							member.addAttribute(attribute);
						}
						if (nullContext) {
							attribute = Attribute.Factory.getInstance(attrName);
						} else {
							attribute = ContextAttribute.Factory.getInstance(attrName);	 
						}
						list = new ArrayList();
						first = false;
					}

					short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);
					list.add(
						WMMDaoUtil.returnProperClassValue(rs, type, dataType, 5, 6));
					
					prevAttributeId = currentAttrId;
				}
				// The last attribute is stored after the loop. With no rows, first stays true and
				// nothing is added.
				if (!first) {
					if (nullContext) {
						attribute.setValues(list);
					} else {
						((ContextAttribute) attribute).setValues(context, list);
					}
					member.addAttribute(attribute);
				}
			}
			// no context specified - all values for all contexts will be added to each attribute
			else {
				// iterate through the results and add the values of each distinct context
				// to the ContextAttribute
				String currentContext = null;
				String prevContext = null;
				ContextAttribute contextAttribute = null;
				boolean newContext = true;
				while (rs.next()) {
					type = rs.getInt(1);
					// In all-context rows the attribute id is in column 2, its name in column 3
					// and its context in column 4.
					currentAttrId = rs.getInt(2);
					attrName = rs.getString(3);
					if (prevAttributeId != currentAttrId || first) {
						if (!first) {
							contextAttribute.setValues(prevContext, list);							
							member.addAttribute(contextAttribute);
						}
						contextAttribute = ContextAttribute.Factory.getInstance(attrName);	 
						list = new ArrayList();
						newContext = true;
						first = false;
					}
					
					currentContext = rs.getString(4);
					// A null context is stored under the default context name.
					if (currentContext == null) {currentContext = "com.ibm.websphere.wmm";}
					
					// newContext stops an empty list being stored when a new attribute starts.
					// Within one attribute, a change of context stores the values collected so far
					// under the previous context.
					if (!newContext && !currentContext.equals(prevContext)) {
						contextAttribute.setValues(prevContext, list);						
						list = new ArrayList();
					}

					// Member references are built from columns 5 to 7, with the repository id
					// trimmed.
					if(type == baseDao.getQuerySet().memberReferenceTypeConstant){
						String memberExtId = rs.getString(5);			 							
						String reposId = rs.getString(6);							
						if(reposId != null){
							reposId = reposId.trim();
						}
						String memberDN = rs.getString(7);
						list.add(ExternalMemberIdentifier.Factory.getInstance(memberDN, memberExtId, reposId));
					}
					else{ 			
						// The value column is read at the index held in the type column, so the
						// query must put each value type's column at the position its type code
						// names.
						value = rs.getObject(type);
						list.add(value);
					}
					prevContext = currentContext;
					newContext = false;
					prevAttributeId = currentAttrId;
				}
				if (!first) {
					contextAttribute.setValues(prevContext, list);
					member.addAttribute(contextAttribute);
				}
			}

		} finally {
			// Close failures are only logged, so they cannot replace an exception already thrown
			// from the query.
			try {
				if(ps != null){
					ps.close();
				}
				if(conn != null){
					conn.close();
				}
			} catch (Exception e) {
				LogExceptionOnException(
				    "com.ibm.ws.wmm.db.DatabaseRepository",
				    METHODNAME,
				    e);
			}

		}
		// get all blob attributes and add them to the member
		try {			
			// Blob attributes are read by a separate call after this connection is closed.
			baseDao.getBlobAttributesForMember(wmmDBMemberId, null, nullContext, context, member, attributeManager.getUserDefinedClassMap());
		} catch (IOException ioe) {
			throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ioe);
		} catch (ClassNotFoundException clnfe) {
			throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, clnfe);
		}
		
		// find any composite attributes for the member
		boolean[] compositeTypes = new boolean[AttributeTypeID.types.length];
		StringBuffer compositeQuery = getAllCompositeAttributesQuery(member.getMemberType(), compositeTypes);		
		if (compositeQuery != null) {
			// only retrieving attributes for one member
			StringBuffer uid = new StringBuffer(dbMember.getMemberUniqueId().length() + 4);
			uid.append(baseDao.getQuerySet().SINGLE_QUOTE);
			uid.append(Util.formatValueForDB(dbMember.getMemberUniqueId()));
			uid.append(baseDao.getQuerySet().SINGLE_QUOTE);
			HashMap mbrCompResults = baseDao.getWMMDBMembersWithCompositeAttributes(1, member.getMemberType(), "", uid.toString(), compositeQuery.toString(), compositeTypes, false, context);
			if (mbrCompResults != null) {
				// Composite results are keyed by member identifier, so only this member's entry is
				// merged.
				ExternalMember compMbr = (ExternalMember)mbrCompResults.get(member.getExternalMemberIdentifier());
				if (compMbr != null) {
					member.addAttributes(compMbr.getAttributes());
				}
			}
		}
		
		if(WMMTrace.isLoggable(4L)){
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
			WMMMessageHelper.generateMsgParms(member));
		}


	}

}
