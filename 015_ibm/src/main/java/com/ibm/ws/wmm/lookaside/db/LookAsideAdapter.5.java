package com.ibm.ws.wmm.lookaside.db;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.db.dao.QueryString;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.objects.WMMLAMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.Util;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;

public class LookAsideAdapter implements LookAsideRepository
{

    public AttributeDefinitionSet getAttributeDefinitions(short memberType)
    throws WMMException
    {
        final String METHODNAME = "getAttributeDefinitions";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType)));
        }
        AttributeDefinitionSet attrDefs = AttributeDefinitionSet.Factory.getInstance();

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {

            if (MemberTypeHelper.isValidMemberType(memberType))
            {
                conn = baseDao.getConnection();
                QueryString querySet = baseDao.getQuerySet();
                String query = querySet.FIND_LA_NAMES_FROM_APPLICABLE_MEMBER_TYPE;
                ps = conn.prepareStatement(query);
                ps.setString(1, MemberTypeHelper.getMemberTypeAbbrName(memberType));
            }
            rs = ps.executeQuery();
            while (rs.next())
            {
                attrDefs.add(getAttributeDefinition(rs.getString(1)));
            }
        }
        catch (SQLException se)
        {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, se);
        }
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
        }
        finally
        {
            try
            {
                if (ps != null)
                    ps.close();
                if (conn != null)
                    conn.close();
            }
            catch (Exception e)
            {
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }
        return attrDefs;
    }

    /**
     * Get the composite attribute ids from WMMLAACMPV based on the memberId and attributeId, narrowed by the compositeId if given, otherwise by the
     * context if given.
     * 
     * @param memberId
     * @param attributeId
     * @param context
     * @param compositeId
     * @return
     * @throws WMMException
     */
    private List getCompositeAttributeIds(long memberId, int attributeId, String context, Long compositeId)
    throws WMMException
    {

        final String METHODNAME = "getCompositeAttributeIds";
        List results = new ArrayList();
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }

        Connection conn = null;
        String query = null;
        if (compositeId != null)
        {
            // if the compositeId is specified, we need not consider the context as it is unique
            query = "SELECT WMMLAACMPV_ID FROM WMMLAACMPV WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? AND COMPOSITE_ID=? ";
        }
        else if (context != null)
        {
            query = "SELECT WMMLAACMPV_ID FROM WMMLAACMPV WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? AND CONTEXT = ? ";
        }
        else
        {
            query = "SELECT WMMLAACMPV_ID FROM WMMLAACMPV WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ?  ";
        }
        ResultSet rs = null;
        PreparedStatement ps = null;

        try
        {
            conn = baseDao.getConnection();
            ps = conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setLong(1, memberId);
            ps.setInt(2, attributeId);

            if (compositeId != null)
            {
                ps.setLong(3, compositeId.longValue());
            }
            else if (context != null)
            {
                ps.setString(3, context);
            }
            rs = ps.executeQuery();
            // cycle through the results and add them to the results ArrayList
            while (rs.next())
            {
                long val = rs.getLong(1);
                results.add(new Long(val));
            }
            if (WMMTrace.isLoggable(4L))
            {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
            }
            return results;
        }
        catch (SQLException sqle)
        {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
        }
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            }
            catch (Exception e)
            {
            }
            try
            {
                if (conn != null)
                    baseDao.closeConnection(conn);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Given an data type ID, return the associated column name associated with it
     * 
     * @param dataTypeId
     * @return
     */
    private String getDataTypeColumnName(short dataTypeId)
    {
        return AttributeTypeID.getColumnName(dataTypeId);
    }

    /**
     * Given a data type string, return its associated ID constant
     * 
     * @param valueType
     * @return
     */
    protected static short getDataTypeId(String valueType)
    {
        return AttributeTypeID.getDataTypeID(valueType);
    }

    /**
     * Given an data type ID, return the associated datatable name associated with it
     * 
     * @param dataTypeId
     * @return
     */
    private String getDataTypeTableName(short dataTypeId)
    {
        return AttributeTypeID.getTableName(dataTypeId);
    }

    /*
     * @see com.ibm.ws.wmm.lookaside.LookAsideRepository#getLookAsideAttributeDatatypes()
     */
    public StringSet getLookAsideAttributeDatatypes()
    throws WMMException
    {
        return attributeManager.getSupportedDatatypes();
    }

    /*
     * @see com.ibm.ws.wmm.lookaside.LookAsideRepository#getMemberReferenceAttributes()
     */
    public StringSet getMemberReferenceAttributes()
    throws WMMException
    {
        return attributeManager.getMemberRefAttributes();
    }

    /**
     * Simple method to get a set of Members.
     * 
     * @param memberType
     * @param extIds
     * @param repositoryId
     * @param attributeNames
     * @return
     * @throws WMMException
     */
    public ExternalMemberSet getMembers(short memberType, StringSet extIds,
    String repositoryId, StringSet attributeNames)
    throws WMMException
    {
        return getMembers(memberType,
                          extIds,
                          repositoryId,
                          attributeNames,
                          "com.ibm.websphere.wmm");
    }

    /**
     * Simple method to get a set of Members. Takes in a set of external ids and a set of attributes to return as well as a context
     * 
     * @param memberType
     * @param extIds
     *            A set of external ids that you want to obtain the members for
     * @param repositoryId
     * @param attributeNames
     *            A set of the attributes you want to obtain
     * @param context
     * @return An External Member that fits the qualifications
     * @throws WMMException
     */
    public ExternalMemberSet getMembers(short memberType, StringSet extIds,
    String repositoryId, StringSet attributeNames, String context)
    throws WMMException
    {
        final String METHODNAME = "getMembers( ...context)";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                           METHODNAME,
                           WMMMessageHelper.generateMsgParms(new Short(memberType),
                                                             extIds,
                                                             repositoryId,
                                                             attributeNames,
                                                             context));
        }
        /* Return null if extIds is null OR extIds is empty OR repositoryId is null */
        if ((extIds == null) || (extIds.size() < 1) || (repositoryId == null))
        {
            return null;
        }
        else
        {
            /* Initialize all of the custom queries for retrieving attributes of various datatypes. */
            StringBuffer stringQuery = new StringBuffer(256);
            StringBuffer integerQuery = new StringBuffer(256);
            StringBuffer doubleQuery = new StringBuffer(256);
            StringBuffer bigintQuery = new StringBuffer(256);
            StringBuffer timestampQuery = new StringBuffer(256);
            StringBuffer memberReferenceQuery = new StringBuffer(256);
            StringBuffer clobQuery = new StringBuffer(256);
            StringBuffer compositeQuery = new StringBuffer(256);
            HashMap clobDataTypes = new HashMap();
            WMMLAAttributeCacheEntry laAttr = null;

            boolean compositeTypes[] = new boolean[AttributeTypeID.types.length];
            boolean compositeTypeInit = false;

            /*
             * Look up the attribute names provided by user to see if it corresponds to the corresponding DIRECT WMMLAATTR entry. Sort them into their correct
             * datatype and store them in their respective datatype string format.
             */
            if (attributeNames != null)
            {
                StringIterator strIter = attributeNames.iterator();
                String attrName = null;
                while (strIter.hasNext())
                {
                    attrName = strIter.next();
                    laAttr = attributeManager.get(attrName);
                    if (laAttr == null)
                    {
                        /* If there wasn't a direct attribute, then throw the appropriate exception */
                        throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
                                                               "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                               METHODNAME,
                                                               WMMMessageHelper.generateMsgParms(attrName,
                                                                                                 MemberTypeHelper.getMemberTypeName(memberType)));
                    }
                    else if (laAttr.getParentCompositeAttribute() != null)
                    {
                        throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED",
                                                           "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                           METHODNAME,
                                                           WMMMessageHelper.generateMsgParms(attrName));
                    }
                    else
                    {
                        if (laAttr.isComposite())
                        {
                            // if composite attribute, get the types of all the components
                            if (!compositeTypeInit)
                            {
                                for (int i = 0; i < AttributeTypeID.types.length; i++)
                                {
                                    compositeTypes[i] = false;
                                }
                                compositeTypeInit = true;
                            }
                            compositeQuery.append(", ");
                            compositeQuery.append(laAttr.getAttributeId());
                            appendCompositeAttribute(laAttr, compositeQuery, compositeTypes);
                        }
                        else
                        {
                            short typeId = laAttr.getDataTypeId();
                            switch (typeId)
                            {
                                case 0:
                                    stringQuery.append(", ");
                                    stringQuery.append(laAttr.getAttributeId());
                                break;
                                case 1:
                                    integerQuery.append(", ");
                                    integerQuery.append(laAttr.getAttributeId());
                                break;
                                case 2:
                                    bigintQuery.append(", ");
                                    bigintQuery.append(laAttr.getAttributeId());
                                break;
                                case 3:
                                    doubleQuery.append(", ");
                                    doubleQuery.append(laAttr.getAttributeId());
                                break;
                                case 4:
                                    timestampQuery.append(", ");
                                    timestampQuery.append(laAttr.getAttributeId());
                                break;
                                case 6:
                                    memberReferenceQuery.append(", ");
                                    memberReferenceQuery.append(laAttr.getAttributeId());
                                break;
                                case 5:
                                    clobQuery.append(", ");
                                    clobQuery.append(laAttr.getAttributeId());
                                    // falls through to the class lookup below
                                case 7:
                                    clobQuery.append(", ");
                                    clobQuery.append(laAttr.getAttributeId());
                                    try
                                    {
                                        Class clobClass = Class.forName(laAttr.getClassName());
                                        clobDataTypes.put(Integer.toString(laAttr.getAttributeId()), clobClass);
                                    }
                                    catch (ClassCastException e)
                                    {
                                        Object param[] = { laAttr.getName() };
                                        throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                                     "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                                     METHODNAME,
                                                                     param,
                                                                     e);
                                    }
                                    catch (ClassNotFoundException e)
                                    {
                                        Object param[] = { laAttr.getName() };
                                        throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                                     "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                                     METHODNAME,
                                                                     param,
                                                                     e);
                                    }
                                break;
                            }
                        }
                    }
                }
            }

            if (stringQuery.length() > 0) stringQuery.delete(0, ", ".length());
            if (integerQuery.length() > 0) integerQuery.delete(0, ", ".length());
            if (doubleQuery.length() > 0) doubleQuery.delete(0, ", ".length());
            if (bigintQuery.length() > 0) bigintQuery.delete(0, ", ".length());
            if (timestampQuery.length() > 0) timestampQuery.delete(0, ", ".length());
            if (memberReferenceQuery.length() > 0) memberReferenceQuery.delete(0, ", ".length());
            if (clobQuery.length() > 0) clobQuery.delete(0, ", ".length());
            if (compositeQuery.length() > 0) compositeQuery.delete(0, ", ".length());

            /*
             * Format the list of external IDs for the query
             */
            StringBuffer sqlExt = new StringBuffer(256);
            StringBuffer sqlRep = new StringBuffer(256);
            StringIterator itr = extIds.iterator();
            String extId = null;
            int limitCounter = 0;
            List sqlExtList = new ArrayList();
            while (itr.hasNext())
            {
                if (limitCounter < dbMbrRetrievalLimit)
                {
                    extId = itr.next();
                    if (extId != null)
                    {
                        sqlExt.append(", ");
                        sqlExt.append("'");
                        sqlExt.append(Util.formatValueForDB(extId));
                        sqlExt.append("'");
                        limitCounter++;
                    }
                    else
                    {
                        throw new MissingMandatoryAttributeException("_ERR_MISSING_MEMBER_KEY_VALUES",
                                                                     "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                                     METHODNAME);
                    }
                }
                else
                {
                    // Divide the look-aside members in chunks of the size of dbMbrRetrievalLimit
                    sqlExtList.add(sqlExt);
                    sqlExt = new StringBuffer(256);
                    limitCounter = 0;
                }
            }
            sqlExtList.add(sqlExt);

            /* Correctly format the repositoryId for database query */
            if (repositoryId != null)
            {
                sqlRep.append("'");
                sqlRep.append(Util.formatValueForDB(repositoryId));
                sqlRep.append("'");
            }

            ExternalMemberSet result = ExternalMemberSet.Factory.getInstance(extIds.size());

            /*
             * Go through all the lists of external ids and collect the members in the final result
             */
            for (int i = 0; i < sqlExtList.size(); i++)
            {
                StringBuffer extSQL = (StringBuffer) sqlExtList.get(i);
                /*
                 * Delete leading ", "
                 */
                if (extSQL.length() > 0) extSQL.delete(0, ", ".length());

                try
                {
                    /*
                     * Get the members with their single valued attributes
                     */
                    HashMap mbrResults = baseDao.getWMMLAMembers(extIds.size(),
                                                                 memberType,
                                                                 extSQL.toString(),
                                                                 sqlRep.toString(),
                                                                 stringQuery.toString(),
                                                                 integerQuery.toString(),
                                                                 doubleQuery.toString(),
                                                                 bigintQuery.toString(),
                                                                 timestampQuery.toString(),
                                                                 memberReferenceQuery.toString(),
                                                                 context);

                    /*
                     * Get the members with their composite attributes
                     */
                    HashMap mbrCompResults = null;
                    if (compositeQuery.length() > 0)
                        mbrCompResults = baseDao.getWMMLAMembersWithCompositeAttributes(extIds.size(),
                                                                                        memberType,
                                                                                        extSQL.toString(),
                                                                                        sqlRep.toString(),
                                                                                        compositeQuery.toString(),
                                                                                        compositeTypes,
                                                                                        context);

                    /*
                     * CLOB attributes are not fetched here
                     */
                    HashMap mbrClobResults = null;
                    if (clobQuery.length() > 0) mbrClobResults = null;

                    ExternalMemberIdentifier memberId = null;
                    ExternalMember member = null;
                    ExternalMember compMember = null;
                    ExternalMember clobMember = null;

                    /*
                     * Merge the results from the three queries for all the different attribute types.
                     */
                    Iterator iter = mbrResults.keySet().iterator();
                    
                    while (iter.hasNext())
                    {
                        memberId = (ExternalMemberIdentifier) iter.next();
                        member = (ExternalMember) mbrResults.get(memberId);
                        /*
                         * Merge member composite attributes
                         */
                        if (mbrCompResults != null)
                        {
                            compMember = (ExternalMember) mbrCompResults.get(memberId);
                            if (compMember != null) member.addAttributes(compMember.getAttributes());
                        }
                        /*
                         * Merge member multi-valued CLOB attributes
                         */
                        if (mbrClobResults != null)
                        {
                            clobMember = (ExternalMember) mbrClobResults.get(memberId);
                            if (clobMember != null) member.addAttributes(clobMember.getAttributes());
                        }
                        result.add(member);
                    }

                }
                catch (SQLException sqle)
                {
                    throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
                }
                catch (NamingException ne)
                {
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
                }

            }
            if (WMMTrace.isLoggable(4L))
            {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
            }
            return result;
        }
    }

    /**
     * Returns all the table data for a member
     * 
     * @param extId
     * @param repositoryId
     * @return
     * @throws WMMException
     */
    private WMMLAMember getMemberTableData(String extId, String repositoryId)
    throws WMMSystemException, MemberNotFoundException
    {
        final String METHODNAME = "getMemberTableData";
        WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        try
        {
            long laMemberId = baseDao.findWMMLAMemberIdByAlphaNumericExternalIdAndRepositoryId(extId, repositoryId);
            WMMLAMember laMember = baseDao.findWMMLAMemberByPrimaryKey(laMemberId);
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
            return laMember;
        }
        catch (SQLException sqle)
        {
            throw new WMMSystemException("msg", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
        }
        catch (NamingException ne)
        {
            throw new WMMSystemException("msg", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
        }
    }

    public StringSet getSupportedAttributes(short memberType) throws WMMException
    {
        return attributeManager.getSupportedAttributes(memberType);
    }

    public boolean isSupportedAttribute(String attributeName)
    {
        final String METHODNAME = "getAttributeDefinition";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }
        WMMLAAttributeCacheEntry cacheEntry = attributeManager.get(attributeName);
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, cacheEntry != null ? "true" : "false");
        }
        return (cacheEntry != null);
    }

    private static LAAttributeCache attributeManager = null;

    public static WMMDataAccessObject baseDao = null;

    private int dbMbrRetrievalLimit = 200;
}
