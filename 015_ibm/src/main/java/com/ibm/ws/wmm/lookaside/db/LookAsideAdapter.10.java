package com.ibm.ws.wmm.lookaside.db;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.exception.InitializationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.db.dao.WMMDaoUtil;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.ejbobjects.JDBCHelper;
import com.ibm.ws.wmm.ejbobjects.JDBCHelperLocal;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.server.WMMEJBHelper;
import com.ibm.ws.wmm.util.Util;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Database backed look-aside repository adapter.
 */
public class LookAsideAdapter implements LookAsideRepository {
    /**
     * Shared by every instance; each call to initialize replaces the DAO that all instances then
     * use.
     */
    public static WMMDataAccessObject baseDao = null;
    private static LAAttributeCache attributeManager = null;
    /**
     * Default used when the configuration has no memberRetrievalLimit; that property must hold an
     * Integer, because the cast at line 57 runs outside the try block.
     */
    private int dbMbrRetrievalLimit = 200;

    public boolean initialize(com.ibm.ws.wmm.configuration.LookAsideRepository repositoryConfiguration, List supportedMemberTypes) throws WMMException {
        final String METHODNAME = "initialize";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }
        Map envProperties = repositoryConfiguration.getProperties();
        String ds = (String) envProperties.get("dataSourceName");
        String dbType = (String) envProperties.get("databaseType");
        String dbUserId = (String) envProperties.get("userId");
        String dbUserPassword = (String) envProperties.get("userPassword");
        String className = (String) envProperties.get("dataAccessManagerClassName");
        Integer mbrRetrLimit = (Integer) envProperties.get("memberRetrievalLimit");
        if (mbrRetrLimit != null) {
            dbMbrRetrievalLimit = mbrRetrLimit.intValue();
        }
        try {
            // The DB2 DAO class is used when no dataAccessManagerClassName is configured.
            if (className == null) {
                className = "com.ibm.ws.wmm.db.dao.db2.WMMDB2Dao";
            }
            boolean nonWMMEJB = false;
            // need to first try to get the JDBCHelperLocal object,if failed,
            // then get the JDBCHelperRemote object
            JDBCHelperLocal jdbcHelper = null;
            // The local JDBC helper is tried first and the remote one second. If both fail,
            // initialization still goes on to look up the data source by name.
            try {
                jdbcHelper = (JDBCHelperLocal) WMMEJBHelper.getJDBCHelperLocal();
                jdbcHelper.setDataSourceName(ds);
                jdbcHelper.setDBType(dbType);
            } catch (Exception ex) {

                // try to get the JDBCHelper object
                JDBCHelper jdbcHelper1 = null;
                try {
                    jdbcHelper1 = (JDBCHelper) WMMEJBHelper.getJDBCHelper();
                    jdbcHelper1.setDataSourceName(ds);
                    jdbcHelper1.setDBType(dbType);
                } catch (Exception ex1) {
                    // indicate non-wmm ejb environment is being used
                    nonWMMEJB = true;
                }
            }
            // The DAO class is loaded by name and needs a public no-argument constructor. Any
            // failure here becomes an InitializationException.
            baseDao = (WMMDataAccessObject) Class.forName(className).newInstance();
            DataSource dataSource = WMMEJBHelper.getDataSource(ds);
            baseDao.setDataSource(dataSource);
        } catch (NamingException e) {
            throw new InitializationException("_ERR_INITIALIZATION_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()), e);
        } catch (Exception e) {
            throw new InitializationException("_ERR_INITIALIZATION_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()), e);
        }

        // get the singleton cache
        attributeManager = LAAttributeCache.singleton(baseDao);

        try {
            // Creates the modifyTimestamp definition only when it does not already exist. The new
            // definition is single valued, of type TIMESTAMP and applies to every member type.
            AttributeDefinition attrDef = getAttributeDefinition("modifyTimestamp");
            if (attrDef == null) {
                Map attrMetadata = new HashMap();

                short[] pApplicableMbrTypes = MemberTypeHelper.getMemberTypes();
                attrMetadata.put("datatype", "TIMESTAMP");
                attrMetadata.put("description", "The modify timestamp attribute definition of Look-Aside Repository");
                attrMetadata.put("applicableMemberTypes", pApplicableMbrTypes);
                attrMetadata.put("multiValued", "0");

                attrDef = AttributeDefinition.Factory.getInstance("modifyTimestamp", attrMetadata);

                createLookAsideAttributeDefinition(attrDef);

            }
        } catch (Exception e) {
            throw new InitializationException("_ERR_INITIALIZATION_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()), e);
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }

        return true;
    }

    private void retrieveAllAttributesForMember(long laMemberId, String extId, String reposId, String context, ExternalMember member) throws SQLException, NamingException, WMMException {
        final String METHODNAME = "retrieveAllAttributesForMember(long, String, ExternalMember)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(new Long(laMemberId), extId, reposId, context, member));
        }

        // the WMM context stands for attributes stored without a context
        boolean nullContext = false;
        // A null context reads every context. The WMM context stands for values stored with no
        // context and uses its own query.
        if (context != null) {
            if (context.equals("com.ibm.websphere.wmm")) {
                nullContext = true;
            }
        }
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
            conn = baseDao.getConnection();

            String query = null;

            if (nullContext)
                query = baseDao.getQuerySet().ReadAllAttributesForLAMemberWithNoContext;
            else if (context != null)
                query = baseDao.getQuerySet().ReadAllAttributesForLAMemberByContext;
            else
                query = baseDao.getQuerySet().ReadAllAttributesForLAMember;

            if (WMMTrace.isLoggable(1L))
                WMMTrace.trace(1L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, "get LookAside Member SQL = " + query);

            ps = conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            // The bind order must match the chosen query: six member-id placeholders without a
            // context, or six pairs of member id and context with one.
            if (nullContext || (context == null)) {
                ps.setLong(1, laMemberId);
                ps.setLong(2, laMemberId);
                ps.setLong(3, laMemberId);
                ps.setLong(4, laMemberId);
                ps.setLong(5, laMemberId);
                ps.setLong(6, laMemberId);
            } else {
                ps.setLong(1, laMemberId);
                ps.setString(2, context);
                ps.setLong(3, laMemberId);
                ps.setString(4, context);
                ps.setLong(5, laMemberId);
                ps.setString(6, context);
                ps.setLong(7, laMemberId);
                ps.setString(8, context);
                ps.setLong(9, laMemberId);
                ps.setString(10, context);
                ps.setLong(11, laMemberId);
                ps.setString(12, context);
            }

            rs = ps.executeQuery();
            if (nullContext) {
                // attributes without a context
                Attribute attribute = null;
                // Grouping relies on the rows of one attribute arriving next to each other,
                // ordered by attribute id. For example, rows with attribute ids 3, 3, 7 give
                // attribute 3 with two values and attribute 7 with one.
                while (rs.next()) {
                    int type = rs.getInt(1);
                    currentAttrId = rs.getInt(3);
                    attrName = rs.getString(4);

                    // Whenever the attribute id changes, the values gathered so far are stored on
                    // the previous attribute and a new attribute and value list are started.
                    if (prevAttributeId != currentAttrId || first) {
                        if (!first) {
                            // set found attribute value to attribute object
                            attribute.setValues(list);
                            // add attribute to member object
                            member.addAttribute(attribute);
                        }

                        // create a new attribute
                        attribute = Attribute.Factory.getInstance(attrName);
                        // create a new values array list
                        list = new ArrayList();
                        first = false;
                    }

                    // The column index comes from the query set, so it must agree with the column
                    // layout of each query used above.
                    short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);

                    // convert the column value to its proper class
                    list.add(WMMDaoUtil.returnProperClassValue(rs, type, dataType, 5, 10));
                    prevAttributeId = currentAttrId;
                }
                // With an empty result set first stays true and no attribute is added; otherwise
                // the last group is still pending and is stored here.
                if (!first) {
                    // add the last attribute
                    attribute.setValues(list);
                    member.addAttribute(attribute);
                }
            } else if (context == null) {
                String currentContext = null;
                String prevContext = null;
                ContextAttribute contextAttribute = null;
                boolean newContext = true;
                while (rs.next()) {
                    int type = rs.getInt(1);
                    currentAttrId = rs.getInt(3);
                    attrName = rs.getString(4);
                    if (prevAttributeId != currentAttrId || first) {
                        if (!first) {
                            // set found attribute value to attribute object
                            contextAttribute.setValues(prevContext, list);
                            // add attribute to member object
                            member.addAttribute(contextAttribute);
                        }

                        // create a new attribute
                        contextAttribute = (ContextAttribute) ContextAttribute.Factory.getInstance(attrName);
                        // create a new values array list
                        list = new ArrayList();
                        first = false;
                        // newContext keeps the first row of a new attribute from storing an empty
                        // list under the previous attribute's context.
                        newContext = true;
                    }

                    // In this query column 5 holds the context, so the value columns move to 6 and
                    // 11, one to the right of the other two branches.
                    currentContext = rs.getString(5);
                    // if no context has been set in the table, set it to no
                    // context
                    if (currentContext == null) {
                        currentContext = "com.ibm.websphere.wmm";
                    }

                    // Inside one attribute, a change of context stores the values read so far
                    // under the previous context. Rows must therefore also be grouped by context
                    // within each attribute.
                    if (!newContext && !currentContext.equals(prevContext)) {
                        contextAttribute.setValues(prevContext, list);
                        list = new ArrayList();
                    }

                    short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);

                    // convert the column value to its proper class
                    list.add(WMMDaoUtil.returnProperClassValue(rs, type, dataType, 6, 11));
                    prevContext = currentContext;
                    newContext = false;
                    prevAttributeId = currentAttrId;
                }
                if (!first) {
                    // add the last attribute
                    contextAttribute.setValues(prevContext, list);
                    member.addAttribute(contextAttribute);
                }
            } else {
                // a given context: only the values of that one context are read
                Attribute attribute = null;
                while (rs.next()) {
                    int type = rs.getInt(1);
                    currentAttrId = rs.getInt(3);
                    attrName = rs.getString(4);

                    if (prevAttributeId != currentAttrId || first) {
                        if (!first) {
                            // set found attribute value to attribute object
                            ((ContextAttribute) attribute).setValues(context, list);
                            // add attribute to member object
                            member.addAttribute(attribute);
                        }

                        // create a new attribute
                        attribute = (ContextAttribute) ContextAttribute.Factory.getInstance(attrName);
                        // create a new values array list
                        list = new ArrayList();
                        first = false;
                    }

                    short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);

                    // convert the column value to its proper class
                    list.add(WMMDaoUtil.returnProperClassValue(rs, type, dataType, 5, 10));
                    prevAttributeId = currentAttrId;
                }
                if (!first) {
                    // add the last attribute
                    ((ContextAttribute) attribute).setValues(context, list);
                    member.addAttribute(attribute);
                }
            }

        } finally {
            // Failures while closing are ignored, so they never hide an exception already thrown
            // by the query.
            try {
                if (ps != null)
                    ps.close();
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
            }
        }

        try {
            // Blob attributes are read in a separate call after the statement and connection above
            // are closed. IO and class-loading failures are wrapped as system exceptions.
            baseDao.getBlobAttributesForLAMember(laMemberId, null, nullContext, context, member, LAAttributeCache.getUserDefinedClassMap());
        } catch (IOException ioe) {
            throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ioe);
        } catch (ClassNotFoundException clnfe) {
            throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, clnfe);
        }

        // Get the composite attributes
        boolean[] compositeTypes = new boolean[AttributeTypeID.types.length];
        // A null result means no composite attribute applies to this member type, and the
        // composite lookup is skipped.
        StringBuffer compositeQuery = getAllCompositeAttributesQuery(member.getMemberType(), compositeTypes);
        if (compositeQuery != null) {
            Attributes compAttrs = getCompositeAttributesForMember(extId, reposId, context, compositeQuery, compositeTypes, member);
            if (compAttrs != null) {
                // add composite attributes to the member if any found
                member.addAttributes(compAttrs);
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(member));
        }

    }

    /**
     * On the first call buf is null, and the base query for the context mode is started with the
     * first attribute id. Later calls append a comma and the next id.
     */
    private StringBuffer buildGetMemberQuery(boolean nullContext, short datatypeId, int attributeId, int numAttributes, String context, StringBuffer buf) {
        if (buf == null) {
            // buf is null on first call when getting query for first attribute
            // Initial size of buf in terms of characters = 256 + approx length of numberic values * number of attributes.
            buf = new StringBuffer((256 + ((numAttributes) * 8)));
            if (nullContext) {
                buf.append(baseDao.getWMMLAReadAllAttributesForMemberWithNoContextQuery(datatypeId));
            } else if (context == null) {
                buf.append(baseDao.getWMMLAReadAllAttributesForMemberQuery(datatypeId));
            } else {
                buf.append(baseDao.getWMMLAReadAllAttributesForMemberByContextQuery(datatypeId));
            }
            buf.append(attributeId);
        } else {
            buf.append(baseDao.getQuerySet().COMMA);
            buf.append(attributeId);
        }

        return buf;
    }

    /**
     * Builds a comma-separated list of the ids of composite attributes that apply to the member
     * type, for example "12, 15". It returns null when none apply.
     */
    private StringBuffer getAllCompositeAttributesQuery(short memberType, boolean[] compositeTypes) {
        StringBuffer compositeQuery = null;
        Iterator iter;
        WMMLAAttributeCacheEntry laAttr;
        boolean compositeTypeInit = false;

        if (attributeManager.getCompositeAttributes() != null) {
            if (!attributeManager.getCompositeAttributes().isEmpty()) {
                iter = attributeManager.getCompositeAttributes().keySet().iterator();
                while (iter.hasNext()) {
                    String compositeName = (String) iter.next();
                    laAttr = attributeManager.get(compositeName);
                    // Cache entries that are missing or do not apply to this member type are
                    // skipped without adding a separator.
                    if (laAttr != null && laAttr.isApplicableForMemeberType(memberType)) {
                        if (!compositeTypeInit) {
                            for (int i = 0; i < compositeTypes.length; i++) {
                                compositeTypes[i] = false;
                            }
                            compositeTypeInit = true;
                            compositeQuery = new StringBuffer((256));
                            compositeQuery.append(laAttr.getAttributeId());
                        } else {
                            compositeQuery.append(", ");
                            compositeQuery.append(laAttr.getAttributeId());
                        }

                        appendCompositeAttribute(laAttr, compositeQuery, compositeTypes);
                    } // if

                } // for all attrs

            } // if compositeAttrs is not empty
        } // if compositeAttrs is not null
        return compositeQuery;
    }

    /**
     * Reads the composite attributes of the given member.
     */
    private Attributes getCompositeAttributesForMember(String extId, String reposId, String context, StringBuffer compositeQuery, boolean[] compositeTypes, ExternalMember extMember)
                    throws SQLException, NamingException, WMMException {
        final String METHODNAME = " getCompositeAttributesForMember(String extId, String reposId, String context, StringBuffer compositeQuery, boolean[] compositeTypes, ExternalMember extMember)";
        Attributes attrs = null;
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(extId, reposId, context, compositeQuery, compositeTypes, extMember));
        }

        // turn the uid to a string and add the quotes
        StringBuffer uid = new StringBuffer(extId.length() + 4);
        uid.append(baseDao.getQuerySet().SINGLE_QUOTE);
        uid.append(Util.formatValueForDB(extId));
        uid.append(baseDao.getQuerySet().SINGLE_QUOTE);

        StringBuffer sqlRep = new StringBuffer(reposId.length() + 4);
        sqlRep.append(baseDao.getQuerySet().SINGLE_QUOTE);
        sqlRep.append(Util.formatValueForDB(reposId));
        sqlRep.append(baseDao.getQuerySet().SINGLE_QUOTE);
        HashMap mbrCompResults = baseDao.getWMMLAMembersWithCompositeAttributes(1, extMember.getMemberType(), uid.toString(), sqlRep.toString(), compositeQuery.toString(), compositeTypes,
                        context);
        if (mbrCompResults != null) {
            // The results are keyed by external member identifier, so only the entry for this
            // member is used. A missing entry returns null.
            ExternalMember compMbr = (ExternalMember) mbrCompResults.get(extMember.getExternalMemberIdentifier());
            if (compMbr != null) {
                attrs = compMbr.getAttributes();
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(attrs));
        }
        return attrs;
    }

    /**
     * Exceptions are logged at trace level 4.
     */
    private void LogExceptionOnException(String className, String methodName, Exception e) {
        WMMTrace.exception(4L, className, methodName, e);
    }

}
