package com.ibm.ws.wmm.db;
import com.ibm.websphere.wmm.adapter.MemberRepository;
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
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.AttributesFactory;
import com.ibm.ws.wmm.db.dao.QueryString;
import com.ibm.ws.wmm.db.dao.WMMDaoUtil;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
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

/**
 * Database implementation of the <code>MemberRepository</code> interface. 
 */
public class DatabaseRepository implements MemberRepository {
	
    /** Data access object used to reach the database */
    private WMMDataAccessObject baseDao = null;
    
    /** A specific manager class for retrieving/validating attributes from the repository */
    private DBAttributeCache attributeManager = null;

    /**
     * Searches members of one type that match the criteria and returns them with the requested
     * attributes. Null searchCriteria is rejected. Null resultAttributes means all supported
     * attributes, and an empty set means identifiers only. Simple-typed attributes come from one
     * UNION query. Composite and object attributes are added in a second pass keyed by external
     * id. SQL and naming failures are wrapped in WMMSystemException.
     */
    public ExternalMemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults) throws WMMException {
        final String METHODNAME="ExternalMemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType), searchCriteria, resultAttributes, new Integer(searchTimeOut), new Integer(maxSearchResults)));

        // First, let's make sure we have a search criteria object
        if (searchCriteria == null)
            throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, new Object [] { METHODNAME });

        // Now let's declare some of the data structures we will need to complete our search
        ExternalMemberSet memberSet = null;
        String attrName = null;
        WMMDBAttributeCacheEntry dbAttr = null;
        
        List parameters = new ArrayList();
        
        // Fills parameters in the order their placeholders appear in the returned condition text.
        String conditionWhere = buildSearchConditionWhereClause(memberType,searchCriteria,parameters);
        
        if (WMMTrace.isLoggable(1L))
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, "Search Condition WHERE: " + conditionWhere);
        
        // If the resultAttributes are null, I will get all supported attributes of the member
        // and put them in the ExternalMember data structure
        if (resultAttributes == null)
            resultAttributes = attributeManager.getSupportedAttributes(memberType);

        // If the resultAttributes are non-null but empty, I will return only the extIds
        if (resultAttributes == null || !resultAttributes.isEmpty()) {
            StringBuffer stringQuery = new StringBuffer(256);
            StringBuffer integerQuery = new StringBuffer(256);
            StringBuffer doubleQuery = null;
            StringBuffer bigIntegerQuery = null;
            StringBuffer timestampQuery = null;
            StringBuffer memberReferenceDNQuery = null;
            StringBuffer memberReferenceUIDQuery = null;
            StringBuffer compositeQuery = null;
            StringBuffer clobQuery = null;
            
            // Passed to the composite fetch; this is the only value it takes here.
            boolean memberReferenceTypeIsDN = true;
            
            boolean[] compositeTypes = null;
            boolean compositeTypeInit = false;

            /* for each attribute, let's validate that it exists */
            StringIterator iter = resultAttributes.iterator();
            while (iter.hasNext()) {
                attrName = iter.next();
                // This special attribute is added to each member after the search
                if (attrName.equalsIgnoreCase("repositorySpecificIdentifier"))
                    continue;
                
                // Need to validate that the attribute exists
                dbAttr = attributeManager.get(attrName);
                // An unknown attribute name fails the whole search rather than being ignored.
                if (dbAttr == null)
                    throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(attrName, MemberTypeHelper.getMemberTypeName(memberType)));
                
                // Component attributes cannot be requested on their own, so let's throw an exception
                if (dbAttr.getParentCompositeAttribute() != null) {
                    // A component belongs to a composite and can only be returned through its
                    // parent composite attribute.
                    throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED","com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(attrName));
                }
                
                // Composite attributes use a different method for adding to the list of attributes
                if (dbAttr.isComposite()) {
                    // The first composite attribute allocates one flag per entry of
                    // AttributeTypeID.types and starts the id list. appendCompositeAttribute then
                    // marks which data types the components use, so the composite fetch only reads
                    // the tables it needs.
                    if (!compositeTypeInit) {
                        compositeTypes = new boolean [AttributeTypeID.types.length];
                        for (int i=0;i<AttributeTypeID.types.length;i++)
                            compositeTypes[i] = false;
                        
                        compositeTypeInit = true;
                        
                        compositeQuery = new StringBuffer(256);
                        compositeQuery.append(dbAttr.getAttributeId());
                    } else {
                        compositeQuery.append(", ");
                        compositeQuery.append(dbAttr.getAttributeId());
                    }
                    
                    appendCompositeAttribute(dbAttr, compositeQuery, compositeTypes);
                    
                    continue;
                }
                
                // add this attribute to the appropriate query we will be using
                short dataTypeId = dbAttr.getDataTypeId();
                // Data type ids 0 to 6 pick which per-type select the attribute id is added to.
                // Any other id fails the search.
                switch (dataTypeId) {
                    case 0: // string
                        stringQuery.append(dbAttr.getAttributeId());
                        stringQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 1: // integer
                        integerQuery.append(dbAttr.getAttributeId());
                        integerQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 4: // timestamp
                        if (timestampQuery == null)
                            timestampQuery = new StringBuffer(256);
                        
                        timestampQuery.append(dbAttr.getAttributeId());
                        timestampQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 3: // double
                        if (doubleQuery == null)
                            doubleQuery = new StringBuffer(256);
                        
                        doubleQuery.append(dbAttr.getAttributeId());
                        doubleQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 2: // big integer
                        if (bigIntegerQuery == null)
                            bigIntegerQuery = new StringBuffer(256);
                        
                        bigIntegerQuery.append(dbAttr.getAttributeId());
                        bigIntegerQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 6: // member reference
                        if (memberReferenceUIDQuery == null)
                            memberReferenceUIDQuery = new StringBuffer(256);
                        
                        memberReferenceUIDQuery.append(dbAttr.getAttributeId());
                        memberReferenceUIDQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 5: // xml object
                        // Object (CLOB) attributes are not part of the union. They are joined with
                        // ", " and no trailing separator, because the whole list is passed as is
                        // to the separate fetch after the main query.
                        if (clobQuery == null) {
                            clobQuery = new StringBuffer(256);
                            clobQuery.append(dbAttr.getAttributeId());
                        } else {
                            clobQuery.append(", ");
                            clobQuery.append(dbAttr.getAttributeId());
                        }
                        break;
                    default:
                        throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
                }
            }
            
            /* After I validate the specified attributes, let me construct the query I want
                to use to get the information from the database */
            short unionCount = 1;
            
            // Starts at 1 for the base member query that is always present. Each non-empty
            // attribute list adds one select.
            int sqlCount = 1;
            
            if (stringQuery.length() > 0)
                sqlCount++;
            
            if (integerQuery.length() > 0)
                sqlCount++;
            
            if (doubleQuery != null)
                sqlCount++;
            
            if (bigIntegerQuery != null)
                sqlCount++;
            
            if (timestampQuery != null)
                sqlCount++;
            
            if (memberReferenceDNQuery != null)
                sqlCount++;
            
            // The buffer is pre-sized only as a hint: the condition plus 512 characters for each
            // expected select. For example, a 100-character condition with sqlCount 3 gives (100 +
            // 512) * 3 = 1836 characters. StringBuffer grows if the estimate is too small.
            StringBuffer sql = new StringBuffer((conditionWhere.length() + 512) * sqlCount );
            sql.append(baseDao.getQuerySet().findSpecifiedMembers);
            sql.append(baseDao.getQuerySet().AND);
            sql.append(conditionWhere);
            
            if (stringQuery.length() > 0) {
                // First, union the results of the search with all string attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getSpecifiedAttributesForMembersQuery((short) 0));
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                stringQuery.deleteCharAt(stringQuery.length()-1);
                sql.append(stringQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }
            
            if (integerQuery.length() > 0) {
                // Union the results of the search with all integer attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getSpecifiedAttributesForMembersQuery((short) 1));
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                integerQuery.deleteCharAt(integerQuery.length()-1);
                sql.append(integerQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }

            if (doubleQuery != null) {
                // Union the results of the search with all double attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getSpecifiedAttributesForMembersQuery((short) 3));
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                doubleQuery.deleteCharAt(doubleQuery.length()-1);
                sql.append(doubleQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }

            if (bigIntegerQuery != null) {
                // Union the results of the search with all big integer attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getSpecifiedAttributesForMembersQuery((short) 2));
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                bigIntegerQuery.deleteCharAt(bigIntegerQuery.length()-1);
                sql.append(bigIntegerQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }
            
            if (timestampQuery != null) {
                // Union the results of the search with all timestamp attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getSpecifiedAttributesForMembersQuery((short) 4));
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                timestampQuery.deleteCharAt(timestampQuery.length()-1);
                sql.append(timestampQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }
            
            if (memberReferenceDNQuery != null) {
                // Union the results of the search with all memberReference attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getQuerySet().findSpecifiedMemberReferenceDNAttributesForMembers);
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                memberReferenceDNQuery.deleteCharAt(memberReferenceDNQuery.length()-1);
                sql.append(memberReferenceDNQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }
            
            if (memberReferenceUIDQuery != null) {
                // Union the results of the search with all memberReference attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getQuerySet().findSpecifiedMemberReferenceUIDAttributesForMembers);
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                memberReferenceUIDQuery.deleteCharAt(memberReferenceUIDQuery.length()-1);
                sql.append(memberReferenceUIDQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }
            
            sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMembersOrderBy);            
            
            if (WMMTrace.isLoggable(4L))
                WMMTrace.trace(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, "SQL = " + sql.toString());
            
            /* Now, I have built the time consuming SQL that needs to be done.  Let's make a connection
             * and get this sucker executed */
            Connection conn = null;
            PreparedStatement ps = null;
                
            // The set is created before the query runs, so a search with no matching rows returns
            // an empty set rather than null.
            ExternalMemberSetFactory memberSetFactory = (ExternalMemberSetFactory)ExternalMemberSet.Factory;
            memberSet = memberSetFactory.getInstance();
            
            try {
                conn = baseDao.getConnection();
                
                // All records are read in order, so a read-only, forward-only result set is enough
                ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                
                int paramIndex = 1;
                // The condition parameters are set once for every part of the union
                for (int j=0;j<unionCount;j++) {
                    Iterator paramIter = parameters.iterator();
                    while (paramIter.hasNext()) {
                        SearchParameter searchParam = (SearchParameter)paramIter.next();
                        
                        // Data types 0 and 6 are both bound as strings.
                        switch (searchParam.dataType) {
                            case 1:
                                
                                if (searchParam.paramValue == null) {
                                    // An integer parameter without a value stands for an attribute
                                    // id placeholder in the condition, so the parameter's
                                    // attributeId is bound instead.
                                    ps.setInt(paramIndex, searchParam.attributeId);
                                } else {
                                    ps.setInt(paramIndex, ((Integer)searchParam.paramValue).intValue());
                                }
                                break;
                            case 2:
                                ps.setLong(paramIndex, ((Long)searchParam.paramValue).longValue());
                                break;
                            case 3:
                                ps.setDouble(paramIndex, ((Double)searchParam.paramValue).doubleValue());
                                break;
                            case 4:
                                ps.setTimestamp(paramIndex, (Timestamp)searchParam.paramValue);
                                break;
                            case 0:
                            case 6:
                                ps.setString(paramIndex, (String)searchParam.paramValue);
                                break;
                        }
                        paramIndex++;
                    }                
                }
                
                // Execute the query and retrieve the results               
                ResultSet rs = ps.executeQuery();
                ExternalMember extMember = null;
                Attributes attributes = null;
                
                boolean newMember = true;
                long prevMemberId = -1;
                long memberId = -1;
                int attrType = -1;
                int attrId = -1;
                int prevAttrId = -1;
                
                boolean first = true;
                
                // Create a new ExternalMember object for each new member
                while (rs.next()) {
                    // Column layout of the union result: 1 attribute type, 3 internal member id, 4
                    // and 5 the two identifier parts, 6 member type abbreviation, 7 attribute id,
                    // 8 attribute name.
                    attrType = rs.getInt(1);
                    memberId = rs.getLong(3);
                    // Rows are grouped by the internal member id in column 3. A change of id
                    // closes the previous member and starts a new one. newMember is true before
                    // the first row, so the first row always opens a member, whatever prevMemberId
                    // holds.
                    if ((memberId != prevMemberId) || (newMember)) {
                        // find a new member.
                        if (!first) {
                            // Add the last iteration's attributes and external id to the ExternalMember object
                            extMember.addAttributes(attributes);
                            
                            // Add the ExternalMember object to the ExternalMemberSet
                            memberSet.add(extMember);
                        }
                        
                        ExternalMemberIdentifierFactory memberIdFactory = (ExternalMemberIdentifierFactory)ExternalMemberIdentifier.Factory;
                        // The identifier parts are trimmed so that blanks around the column values
                        // do not become part of the identifier.
                        ExternalMemberIdentifier memberExtId = memberIdFactory.getInstance(rs.getString(4).trim(), rs.getString(5).trim());
                        
                        // create a new member object
                        ExternalMemberFactory memberFactory = (ExternalMemberFactory)ExternalMember.Factory;
                        extMember = memberFactory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(6).trim()), memberExtId);

                        // Create a new attribute set
                        AttributesFactory attributesFactory = (AttributesFactory)Attributes.Factory;
                        attributes = attributesFactory.getInstance();

                        // Marks the row that opened the member, so its first attribute row never
                        // reuses an Attribute left from the previous member.
                        newMember = true;
                        first = false;
                    }
                     
                    attrId = rs.getInt(7);
                    // make sure we have not reached the null values we put into the query
                    if (attrType != baseDao.getQuerySet().noTypeConstant) {
                        Attribute attribute = null;
                        // Values of one multi-valued attribute arrive as consecutive rows with the
                        // same attribute id for the same member. The Attribute already built is
                        // fetched by name and given the extra value instead of a new one being
                        // created. This relies on the query's ORDER BY keeping a member's rows
                        // together and an attribute's rows adjacent.
                        if (attrId == prevAttrId && !newMember) {
                            attribute = attributes.getAttribute(rs.getString(8));
                        } else {
                            AttributeFactory attributeFactory = (AttributeFactory)Attribute.Factory;
                            attribute = attributeFactory.getInstance(rs.getString(8));
                        }
                        
                        // The data type column position comes from the query set, because it
                        // differs from the fixed positions read above.
                        short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);
                        attribute.addValue(WMMDaoUtil.returnProperClassValue(rs,attrType,dataType,baseDao.getQuerySet().memberReferenceMemberExtIdPosition,baseDao.getQuerySet().memberReferenceMemberRepositoryIdPosition));
                        
                        attributes.addAttribute(attribute);
                    }
                    newMember = false;
                    prevMemberId = memberId;
                    prevAttrId = attrId;
                }
                    
                // The last member is still open when the rows run out. It is added here, but only
                // if at least one row was read.
                if (!first) {
                    // I still have to get the last iterations attributes
                    extMember.addAttributes(attributes);
                    
                    // Add the ExternalMember object to the ExternalMemberSet
                    memberSet.add(extMember);
                }
                    
                // Finally, close the resultset
                rs.close();
                
                // Do I need to add any composite or xml object attributes?
                int size = memberSet.size();
                // A second pass is needed only when members were found and composite or object
                // attributes were asked for. The members' external ids are collected into a
                // quoted, comma-separated list such as 'a', 'b'. Each value goes through
                // Util.formatValueForDB before being quoted.
                if (size > 0 && (compositeTypeInit || clobQuery != null)) {
                    // add composite attributes here
                    StringBuffer sqlUid = new StringBuffer(256);
                    StringBuffer sqlDN = new StringBuffer();
                    
                    ExternalMemberIterator extMemberIter = memberSet.iterator();
                    
                    ExternalMemberIdentifier extMemberId = null;
                    if (extMemberIter.hasNext()) {
                        ExternalMember extMbr = extMemberIter.next();
                        extMemberId = extMbr.getExternalMemberIdentifier();
                            
                        sqlUid.append("'");
                        sqlUid.append(Util.formatValueForDB(extMemberId.getMemberExtId()));
                        sqlUid.append("'");
                        
                    }
                    
                    // Now that I have the string for the ids, I need to get add the
                    // composite attributes to my list
                    while (extMemberIter.hasNext()) {
                        ExternalMember extMbr = extMemberIter.next();
                        extMemberId = extMbr.getExternalMemberIdentifier();
                            
                        sqlUid.append(", ");
                        sqlUid.append("'");
                        sqlUid.append(Util.formatValueForDB(extMemberId.getMemberExtId()));
                        sqlUid.append("'");
                        
                    }

                    HashMap mbrCompResults = null;

                    // get composite objects
                    if (compositeTypeInit)
                        mbrCompResults = baseDao.getWMMDBMembersWithCompositeAttributes(size, memberType, sqlDN.toString(), sqlUid.toString(), compositeQuery.toString(), compositeTypes, memberReferenceTypeIsDN, null);

                    HashMap mbrClobResults = null;
                    
                    // get xml object
                    if (clobQuery != null) {
                        // Both failures from reading object attributes are reported with the same
                        // configuration error.
                        try {
                            mbrClobResults = baseDao.getWMMDBMembersWithObjectAttributes(size, memberType, sqlDN.toString(), sqlUid.toString(), clobQuery.toString(), null);                            
                        } catch (IOException io) {
                            throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, io);
                        } catch (ClassNotFoundException ce) {
                            throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ce);
                        }
                    }

                    ExternalMemberIdentifier memberExtId = null;
                    ExternalMember member = null;
                    ExternalMember compMember = null;
                    ExternalMember clobMember = null;
                    
                    ExternalMemberIterator memberIter = memberSet.iterator();
                    while (memberIter.hasNext()) {
                        member = memberIter.next();
                        memberExtId = member.getExternalMemberIdentifier();
                        
                        if (mbrCompResults != null) {
                            // Composite and object results are keyed by ExternalMemberIdentifier.
                            // A member with no entry in either map keeps only the attributes from
                            // the main query.
                            compMember = (ExternalMember)mbrCompResults.get(memberExtId);
                            if (compMember != null) {
                                member.addAttributes(compMember.getAttributes());
                            }
                        }

                        if (mbrClobResults != null) { 
                            clobMember = (ExternalMember)mbrClobResults.get(memberExtId);
                            if (clobMember != null) {
                                member.addAttributes(clobMember.getAttributes());
                            }
                        }
                    }
                }
            } catch (SQLException sqle) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle);
            } catch (NamingException ne) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
            } finally {
                // Close failures are ignored so they cannot replace an exception already being
                // thrown. Closing the statement also closes a result set left open by an error.
                try {
                    if (ps != null) ps.close();
                    if (conn != null) conn.close();
                } catch (Exception e) {}
            }
        } else {
            // Here, I only return the external member identifiers...
            StringBuffer sql = new StringBuffer(128 + conditionWhere.length());
            sql.append(baseDao.getQuerySet().searchNoResultAttributesWhere);
            sql.append(conditionWhere);
        
            /* Now, I have built the time consuming SQL that needs to be done.  Let's make a connection
             * and get this sucker executed */
            Connection conn = null;
            PreparedStatement ps = null;
                
            ExternalMemberSetFactory memberSetFactory = (ExternalMemberSetFactory)ExternalMemberSet.Factory;
                
            memberSet = memberSetFactory.getInstance();
            try {
                conn = baseDao.getConnection();
                
                // All records are read in order, so a read-only, forward-only result set is enough
                ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                Iterator paramIter = parameters.iterator();
                // The condition appears only once in this query, so each parameter is bound
                // exactly once.
                int paramIndex = 1;
                
                // I also may have some parameters I need to set in this statement
                while (paramIter.hasNext()) {
                    SearchParameter searchParam = (SearchParameter)paramIter.next();
                    
                    switch (searchParam.dataType) {
                        case 1:
                            
                            if (searchParam.paramValue == null) {
                                ps.setInt(paramIndex, searchParam.attributeId);
                            } else {
                                ps.setInt(paramIndex, ((Integer)searchParam.paramValue).intValue());
                            }
                            break;
                        case 2:
                            ps.setLong(paramIndex, ((Long)searchParam.paramValue).longValue());
                            break;
                        case 3:
                            ps.setDouble(paramIndex, ((Double)searchParam.paramValue).doubleValue());
                            break;
                        case 4:
                            ps.setTimestamp(paramIndex, (Timestamp)searchParam.paramValue);
                            break;
                        case 6:
                        case 0:
                                ps.setString(paramIndex, (String)searchParam.paramValue);
                            break;
                    }
                    paramIndex++;
                }                
                
                // Execute the query and retrieve the results
                ResultSet rs = ps.executeQuery();
                ExternalMember extMember = null;
                
                boolean newMember = true;
                long prevMemberId = -1;
                long memberId = -1;
                
                boolean first = true;
                
                // Create a new ExternalMember object for each new member
                while (rs.next()) {
                    // In the identifier-only query the internal member id is column 1, followed by
                    // the two identifier parts and the type abbreviation. Consecutive rows with
                    // the same id collapse into one member.
                    memberId = rs.getLong(1);
                    
                    if ((memberId != prevMemberId) || (newMember)) {
                        // find a new member.
                        if (!first) {
                            // Add the ExternalMember object to the ExternalMemberSet
                            memberSet.add(extMember);
                        }
                        
                        ExternalMemberIdentifierFactory memberIdFactory = (ExternalMemberIdentifierFactory)ExternalMemberIdentifier.Factory;
                        ExternalMemberIdentifier memberExtId = memberIdFactory.getInstance(rs.getString(2), rs.getString(3));
                        
                        // create a new member object
                        ExternalMemberFactory memberFactory = (ExternalMemberFactory)ExternalMember.Factory;
                        extMember = memberFactory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(4).trim()), memberExtId);
                        newMember = true;
                        first = false;
                    }
                    
                    newMember = false;
                    prevMemberId = memberId;
                }
                    
                if (!first) {
                    // Add the ExternalMember object to the ExternalMemberSet
                    memberSet.add(extMember);
                }
                
            } catch (SQLException sqle) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle);
            } catch (NamingException ne) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
            } finally {
                try {
                    if (ps != null) ps.close();
                    if (conn != null) conn.close();
                } catch (Exception e) {}
            }
        }
        
        // Members without an identifier or without a DN get no repositorySpecificIdentifier
        // attribute.
        if (resultAttributes != null && resultAttributes.contains("repositorySpecificIdentifier")) {
            ExternalMemberIdentifier memberExtId = null;
            ExternalMember member = null;
            
            ExternalMemberIterator memberIter = memberSet.iterator();
            while (memberIter.hasNext()) {
                member = memberIter.next();
                memberExtId = member.getExternalMemberIdentifier();
                
                if (memberExtId == null)
                    continue;
                
                String dn = memberExtId.getMemberDN();
                if (dn == null)
                    continue;
                
                AttributeFactory factory = (AttributeFactory)Attribute.Factory;
                Attribute attr = factory.getInstance("repositorySpecificIdentifier", dn); 
                member.addAttribute(attr);
            }
        }
        
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        return memberSet;
    }
}
