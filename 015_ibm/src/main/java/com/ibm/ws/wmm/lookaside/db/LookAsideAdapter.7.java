package com.ibm.ws.wmm.lookaside.db;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberSetFactory;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.AttributesFactory;
import com.ibm.ws.wmm.db.dao.WMMDaoUtil;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.SearchParameter;
import com.ibm.ws.wmm.util.Util;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;

public class LookAsideAdapter implements LookAsideRepository {	
	
	/**
	 * Shared by every instance, and dereferenced on each search, so it must be set before search
	 * is called.
	 */
	public static WMMDataAccessObject baseDao = null;
	/**
	 * Shared across instances. It maps attribute names to their type and composite details, and
	 * search needs it whenever result attributes are given.
	 */
	private static LAAttributeCache attributeManager = null;
		
	/* (non-Javadoc)
	 * @see com.ibm.ws.wmm.lookaside.LookAsideRepository#search(short, com.ibm.websphere.wmm.datatype.SearchCriteria, int, int, com.ibm.websphere.wmm.datatype.StringSet, java.lang.String, com.ibm.websphere.wmm.datatype.StringSet)
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public ExternalMemberSet search(short memberType, SearchCriteria searchCriteria, int searchTimeOut,
			int maxSearchResults, StringSet resultAttributes, String repositoryId, StringSet extIds)
			throws WMMException {
		final String CLASSNAME = "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter";
		final String METHODNAME = "ExternalMemberSet search(short memberType, SearchCriteria searchCriteria, int maxSearchResults, StringSet resultAttributes, String repositoryId, StringSet extIds)";
		if(WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType), searchCriteria, new Integer(maxSearchResults), resultAttributes, repositoryId, extIds));
		
		ExternalMemberSet memberSet = null;
	
		
		// A null criteria is rejected before any connection is taken.
		if (searchCriteria == null) {
			throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA",
				CLASSNAME, METHODNAME, new Object[] {METHODNAME});			
		}
		
		String attrName = null;
		WMMLAAttributeCacheEntry dbAttr = null;
		
		List<SearchParameter> parameters = new ArrayList<SearchParameter>();
		// Fills parameters with the values for the placeholders in conditionWhere, in the order
		// they must be bound.
		String conditionWhere = buildSearchConditionWhereClause(memberType, searchCriteria, parameters, repositoryId, extIds);
		
		if(WMMTrace.isLoggable(1L))
			WMMTrace.trace(1L, CLASSNAME, METHODNAME, "Search Condition WHERE: " + conditionWhere);
		
		StringBuffer sql = null;
		// if no resultAttributes, just do the initial search to retrieve the members
		if (resultAttributes == null || resultAttributes.isEmpty()){
			// The SQL is the no-attribute member query followed by the condition, so
			// conditionWhere supplies all placeholders of this statement.
			sql = new StringBuffer(128 + conditionWhere.length());
			sql.append(baseDao.getQuerySet().LASearchNoResultAttributesWhere);
			sql.append(conditionWhere);
			
			Connection conn = null;
			PreparedStatement ps = null;
			
			ExternalMemberSetFactory memberSetFactory = ExternalMemberSet.Factory;
			memberSet = memberSetFactory.getInstance();

			try {
				conn = baseDao.getConnection();
				ps = conn.prepareStatement(sql.toString(),ResultSet.TYPE_FORWARD_ONLY,
                        ResultSet.CONCUR_READ_ONLY);
				Iterator paramIter = parameters.iterator();
				int paramIndex = 1;
				
				while(paramIter.hasNext()){
					SearchParameter searchParam = (SearchParameter) paramIter.next();
					
					// Binds by the parameter's data type. The index advances for every parameter,
					// whichever case applies.
					switch (searchParam.dataType) {
						case 0:
							ps.setString(paramIndex, (String) searchParam.paramValue);
							break;
						case 1:
							// A null value means this placeholder filters on the attribute id
							// rather than on a value.
							if(searchParam.paramValue == null) 
								ps.setInt(paramIndex, searchParam.attributeId);
							else
								ps.setInt(paramIndex, ((Integer) searchParam.paramValue).intValue());
							break;
						case 2:
							ps.setLong(paramIndex, ((Long) searchParam.paramValue).longValue());
							break;
						case 3:
							ps.setDouble(paramIndex, ((Double) searchParam.paramValue).doubleValue());
							break;
						case 4:
							ps.setTimestamp(paramIndex, (Timestamp) searchParam.paramValue);
							break;
						case 6:
							ps.setString(paramIndex, (String) searchParam.paramValue);
							break;
					}
					paramIndex++;
				}

				ResultSet rs = ps.executeQuery();
				ExternalMember extMember = null;

				while (rs.next()) {
		          ExternalMemberIdentifierFactory memberIdFactory = ExternalMemberIdentifier.Factory;
		          // Column 1 holds the member's external id. The repository id passed in is
		          // attached to each identifier.
		          ExternalMemberIdentifier memberExtId = memberIdFactory.getInstance(null,rs.getString(1), repositoryId);
		          ExternalMemberFactory memberFactory = ExternalMember.Factory;  
		          extMember = memberFactory.getInstance(memberType, memberExtId);         
		  
		          memberSet.add(extMember);
				}
			} catch (SQLException sqle) {
		        // Throw WMM system exception.
				throw new WMMSystemException("_ERR_SQL_EXCEPTION", CLASSNAME, METHODNAME, sqle );			
			} catch (NamingException ne) {
		        // Throw WMM system exception.
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME, METHODNAME, ne );			
			} finally {
				// Close failures are ignored so they cannot replace a result or an exception
				// already thrown. The statement is closed before the connection.
				try {
					if (ps != null){
						ps.close();
                    }
					if (conn != null){
                        conn.close();
                    }
				} catch (Exception e) {
				}
			}
			
		}
		else{
			sql = new StringBuffer(1024);
			StringBuffer stringQuery = new StringBuffer(256);
			StringBuffer integerQuery = new StringBuffer(256);
			StringBuffer doubleQuery = null, bigIntegerQuery = null, timestampQuery = null;
			StringBuffer memberReferenceDNQuery = null, memberReferenceUIDQuery = null;
			boolean memberReferenceTypeIsDN = true; // default
			
			StringBuffer compositeQuery = null;
			boolean[] compositeTypes = null;
			boolean compositeTypeInit = false;

			StringBuffer clobQuery = null;
			
			StringIterator iter = resultAttributes.iterator();
		    while (iter.hasNext()) {
		    	attrName = iter.next();
		    	dbAttr = attributeManager.get(attrName);
		    	        	
		    	// The first unknown attribute name fails the whole search before any SQL runs.
		    	if (dbAttr == null) {
		    		throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
		    				CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(attrName, MemberTypeHelper.getMemberTypeName(memberType)));
		    	}
		    	
		    	// A component of a composite attribute cannot be requested on its own. Only the
		    	// composite as a whole can be asked for.
		    	if (dbAttr.getParentCompositeAttribute() != null){
		    		throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED",
		    				CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(attrName));		    		
		    	}
		    	
		    	// If the attribute is composite and it wasnt part of another composite, append its ID		    		
		    	if(dbAttr.isComposite()){
		    		
		    		// The first composite sets up the type flags, one per entry of
		    		// AttributeTypeID.types, and the id list without a leading separator. Later
		    		// ones are joined with ", ".
		    		if(!compositeTypeInit){
		    			compositeTypes = new boolean[AttributeTypeID.types.length];
			    		
			    		for(int i = 0;i < AttributeTypeID.types.length; i++)
			    			compositeTypes[i] = false;
			    		compositeTypeInit = true;
			    		compositeQuery = new StringBuffer(256);
			    		compositeQuery.append(dbAttr.getAttributeId());			    		
		    		}
		    		else{
			    		compositeQuery.append(", ");
			    		compositeQuery.append(dbAttr.getAttributeId());
		    		}
		    		
		    		// Records in compositeTypes which data types the composite's components use,
		    		// for the second-round query.
		    		appendCompositeAttribute(dbAttr,compositeQuery,compositeTypes);
		    	}
		    	else{
			    	short dataTypeId = dbAttr.getDataTypeId();
	
				    // Buffers for types 0 and 1 always exist and are tested by length below. The
				    // other buffers are created on first use and tested for null.
				    switch(dataTypeId){
			    		case 0:
			    			stringQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		break;
				    		
				    	case 1:
				    		integerQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		break;
				    		
				    	case 2:
				    		if(bigIntegerQuery == null) 
				    			bigIntegerQuery = new StringBuffer(256); 
				    		bigIntegerQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		break;
				    		
				    	case 3:
				    		if(doubleQuery == null) 
				    			doubleQuery =  new StringBuffer(256); 
				    		doubleQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		break;
				    		
				    	case 4:
				    		if(timestampQuery == null) 
				    			timestampQuery =  new StringBuffer(256); 
				    		timestampQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		break;
				    		
				    	case 6:
				    		if(memberReferenceUIDQuery == null) 
				    			memberReferenceUIDQuery = new StringBuffer(256); 
				    		memberReferenceUIDQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		
				    		break;
		    
				    	// CLOB ids are joined with ", " as they go, because this list is passed
				    	// whole to the second round rather than trimmed.
				    	case 5:
					   		if(clobQuery == null){
					   			clobQuery =  new StringBuffer(256); 
					   			clobQuery.append(dbAttr.getAttributeId());
					   		}
					   		else{
					   			clobQuery.append(", ").append(dbAttr.getAttributeId());
					   		}
					   		break;
					   	// A data type outside 0 to 6 fails the search.
					   	default:
					   		throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
						    		CLASSNAME, METHODNAME);
				    	}
		    	}
		    }			    		
		    		
		    	// Starts at 1 for the member query on the next line, which already carries
		    	// conditionWhere. Every branch below that appends conditionWhere again must also
		    	// increment this, or the binding loop leaves placeholders unbound.
		    	short unionCount = 1;
			    		
		    	sql.append(baseDao.getQuerySet().findSpecifiedLAMembers).append(baseDao.getQuerySet().AND).append(conditionWhere);
	
		    	if(stringQuery.length() > 0){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getSpecifiedAttributesForLAMembersQuery((short) 0));
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	// Removes only the last character, the COMMA appended after each id. This
			    	// relies on COMMA being a single character.
			    	stringQuery.deleteCharAt(stringQuery.length()-1);
			    	sql.append(stringQuery);	
			    			
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);
			    	unionCount++;
		    	}
		    	
		    	if(integerQuery.length() > 0){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getSpecifiedAttributesForLAMembersQuery((short) 1));
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	integerQuery.deleteCharAt(integerQuery.length()-1);
			    	sql.append(integerQuery);			    		
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);	
			    	
			    	unionCount++;
		    	}
		    	
		    	if(doubleQuery != null){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getSpecifiedAttributesForLAMembersQuery((short) 3));
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	doubleQuery.deleteCharAt(doubleQuery.length()-1);
			    	sql.append(doubleQuery);			    		
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);	
			    	
			    	unionCount++;
		    	}
		    	
		    	if(bigIntegerQuery != null){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getSpecifiedAttributesForLAMembersQuery((short) 2));
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	bigIntegerQuery.deleteCharAt(bigIntegerQuery.length()-1);
			    	sql.append(bigIntegerQuery);			
			    			
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);	
			    	
			    	unionCount++;
		    	}
		    	
		    	if(timestampQuery != null){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getSpecifiedAttributesForLAMembersQuery((short) 4));
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	timestampQuery.deleteCharAt(timestampQuery.length()-1);
			    	sql.append(timestampQuery);			    		
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);	
			    	
			    	unionCount++;
		    	}
		    	
		    	// Member references (type 6) use their own select rather than the per-type query,
		    	// but still repeat conditionWhere.
		    	if(memberReferenceUIDQuery != null){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getQuerySet().findSpecifiedMemberReferenceAttributesForLAMembers);
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	memberReferenceUIDQuery.deleteCharAt(memberReferenceUIDQuery.length()-1);
			    	sql.append(memberReferenceUIDQuery);			    		
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);	
			    	
			    	unionCount++;
		    	}
		    	
		    	// The row loop below only groups correctly if each member's rows are consecutive,
		    	// so this ordering must keep them together.
		    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMembersOrderBy);
		    	
		    	// Report the SQL as a debug message
		        if(WMMTrace.isLoggable(4L))
		          WMMTrace.trace(4L, CLASSNAME, METHODNAME, "SQL = " + sql.toString());

		    	
		    	Connection conn = null;
		    	PreparedStatement ps = null;
		    	ExternalMemberSetFactory memberSetFactory = ExternalMemberSet.Factory;
			    memberSet = memberSetFactory.getInstance();
			    			
		    	try{
		    		conn = baseDao.getConnection();
		    		ps = conn.prepareStatement(sql.toString(),ResultSet.TYPE_FORWARD_ONLY,
		                                   ResultSet.CONCUR_READ_ONLY);

		    		// paramIndex keeps counting across the repeated sets. With 3 search parameters
		    		// and string plus integer attributes requested, unionCount is 3 and positions
		    		// 1 to 9 are bound as three copies of the same 3 values.
		    		int paramIndex = 1;
		    			
		    		// The search parameters are bound once for each part of the union
		    		for(int i=0; i < unionCount; i++){
				    	Iterator paramIter = parameters.iterator();
				    	
				   		while(paramIter.hasNext()){
				   			SearchParameter searchParam = (SearchParameter) paramIter.next();
			   			
				   			switch (searchParam.dataType) {
							
									case 0:
										ps.setString(paramIndex, (String) searchParam.paramValue);
										break;
									case 1:
										if(searchParam.paramValue == null) 
											ps.setInt(paramIndex, searchParam.attributeId);
										else
											ps.setInt(paramIndex, ((Integer) searchParam.paramValue).intValue());			
										break;
									case 2:
										ps.setLong(paramIndex, ((Long) searchParam.paramValue).longValue());
										break;
									case 3:
										ps.setDouble(paramIndex, ((Double) searchParam.paramValue).doubleValue());
										break;
									case 4:
										ps.setTimestamp(paramIndex, (Timestamp) searchParam.paramValue);
										break;
									case 6:
										ps.setString(paramIndex, (String) searchParam.paramValue);
										break;
							 }
	
							paramIndex++;
						}
					}
			           
					ResultSet rs = ps.executeQuery();
		
					ExternalMember extMember = null;
					Attributes attributes = null;	
					Attribute attribute = null;		
					boolean newMember = true;
					
					long prevMemberId = -1;
					long memberId = -1;
		                    
		            int attrType = -1, attrId = -1, prevAttrId = -1;
		            boolean first = true;
		                    
					// A member is complete when the member id changes, so all rows of one member
					// must arrive together. Consecutive rows with the same attribute id add
					// further values to the same Attribute.
					while(rs.next()){
						attrType = rs.getInt(1);			
						memberId = rs.getLong(3);
						
						// new member
						if (memberId != prevMemberId || newMember){
							// extMember is still null before the first row, so nothing is flushed
							// yet.
							if(!first){
								extMember.addAttributes(attributes);
								memberSet.add(extMember);
							}
			
				            ExternalMemberIdentifierFactory memberIdFactory = ExternalMemberIdentifier.Factory;
				            ExternalMemberIdentifier memberExtId = memberIdFactory.getInstance(null,rs.getString(5));
				            
				            ExternalMemberFactory memberFactory = ExternalMember.Factory;  
				            // Column 4 holds the abbreviated member type name, which is trimmed
				            // before lookup. So each member takes its type from the row, not from
				            // memberType.
				            extMember = memberFactory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(4).trim()), memberExtId);                    			
				            AttributesFactory attributesFactory = Attributes.Factory;
				            attributes = attributesFactory.getInstance();			
							// Kept true until the end of this row, so the attribute check below
							// always starts a fresh Attribute for a new member. This holds even
							// when its first attribute id equals the previous member's last one.
							newMember = true;
							first = false;
						}
			    				
						attrId = rs.getInt(7);
						
						// Rows of the no-type constant come from the member-only part of the union
						// and carry no value. They still create the member, so members with none
						// of the requested values are returned with empty attributes.
						if(attrType != baseDao.getQuerySet().noTypeConstant){
							if(attrId == prevAttrId && !newMember)
								attribute = (Attribute) attributes.getAttribute(rs.getString(8));
							else
								attribute = (Attribute) Attribute.Factory.getInstance(rs.getString(8));
				              
				            short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);
				            attribute.addValue(WMMDaoUtil.returnProperClassValue(rs,attrType,dataType,5,10));
						    attributes.addAttribute(attribute);
						}
								
				  		newMember = false;
				    	prevMemberId = memberId;
				    	prevAttrId = attrId;
					}
			   
					// The loop flushes a member only when the next one starts, so the last member
					// is added here. If there were no rows, nothing is added and the set stays
					// empty.
					if(!first){
						extMember.addAttributes(attributes);
						memberSet.add(extMember);
					}
					
					rs.close();
						
					int size = memberSet.size();
					
					// Composite and CLOB (type 5) attributes are not part of the union. They are
					// fetched in a second round, only for the members already found, and only when
					// at least one member exists.
					if(size > 0 && (compositeTypeInit || clobQuery != null)){
						StringBuffer sqlUid = new StringBuffer(256);
			    		StringBuffer sqlDN = new StringBuffer();
			                    
			    		ExternalMemberIterator extMemberIter = memberSet.iterator();
			    		ExternalMemberIdentifier extMemberId = null;
			    				
			    		if (extMemberIter.hasNext()){
			    			extMemberId = extMemberIter.next().getExternalMemberIdentifier();
			    			// The first id is written without a separator, so the list reads as
			    			// 'a', 'b', 'c'.
			    			sqlUid.append("'").
			    				   	append(Util.formatValueForDB(extMemberId.getMemberExtId())).
			    				   	append("'");
		
			    		}							
			    					 
			    		while(extMemberIter.hasNext()){
			    			extMemberId = extMemberIter.next().getExternalMemberIdentifier();
			    			// Values are escaped before they are put into the quoted id list
			    			sqlUid.append(", ").append("'").
		    				   append(Util.formatValueForDB(extMemberId.getMemberExtId())).
		    				   append("'");
						}
			    					
				    	// The capacity is only a starting size. Two quote characters surround the
				    	// escaped repository id.
				    	StringBuffer sqlRep = new StringBuffer(repositoryId.length() + 4);
			    		sqlRep.append(baseDao.getQuerySet().SINGLE_QUOTE).
			    				append(Util.formatValueForDB(repositoryId)).
			    				append(baseDao.getQuerySet().SINGLE_QUOTE);
	
						HashMap mbrCompResults = null;
						
						if(compositeTypeInit){							
							mbrCompResults = baseDao.getWMMLAMembersWithCompositeAttributes(
											  size, memberType,sqlUid.toString(),sqlRep.toString(),compositeQuery.toString(),compositeTypes, null);
						}
			                    
						HashMap mbrClobResults = null;

						if(clobQuery != null){
							try {
								mbrClobResults = baseDao.getWMMDBMembersWithObjectAttributes(
												size, memberType,sqlDN.toString(),sqlUid.toString(),clobQuery.toString(), null);
			    			} catch (IOException e) {
							    // Throw WMM system exception.
								throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", CLASSNAME, METHODNAME, e );			
			    			} catch (ClassNotFoundException e) {
							    // Throw WMM system exception.
								throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", CLASSNAME, METHODNAME, e );								
			    			}
						}
			                    
			    		// Merge the composite and object attributes into the found members
			    		ExternalMemberIdentifier memberExtId = null;
			    		ExternalMember member = null, compMember = null,clobMember = null;
			    		ExternalMemberIterator memberIter = memberSet.iterator();

			    		while(memberIter.hasNext()){
			    			member = memberIter.next();
			    			memberExtId = member.getExternalMemberIdentifier();
			    							    		
			    			// Results are matched by ExternalMemberIdentifier used as the map key.
			    			// A member with no entry in either map keeps only the attributes read
			    			// from the union.
			    			if(mbrCompResults != null){
			    				compMember = (ExternalMember)mbrCompResults.get(memberExtId);
				    			if(compMember != null)
				    				member.addAttributes(compMember.getAttributes());
			    			}
			    					
			    			if(mbrClobResults != null){
			    				clobMember = (ExternalMember)mbrClobResults.get(memberExtId);
					    		if(clobMember != null)
					    			member.addAttributes(clobMember.getAttributes());
			    			}
			    		}
					}
				} catch (SQLException sqle) {
			        // Throw WMM system exception.
					throw new WMMSystemException("_ERR_SQL_EXCEPTION", CLASSNAME, METHODNAME, sqle );			
				} catch (NamingException ne) {
			        // Throw WMM system exception.
					throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME, METHODNAME, ne );			
				} finally {
					// Same as above: close failures are ignored, and the statement is closed
					// before the connection.
					try {
						if (ps != null){
							ps.close();
                        }
						if (conn != null){
                            conn.close();
                        }
					} catch (Exception e) {
					}
				}
			}
		
		if(WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
			
		return memberSet;
	}

}
