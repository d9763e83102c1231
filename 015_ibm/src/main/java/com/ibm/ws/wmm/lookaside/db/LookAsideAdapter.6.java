package com.ibm.ws.wmm.lookaside.db;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalSearchResponseControl;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.datatype.impl.AttributeData;
import com.ibm.ws.wmm.db.dao.WMMDaoUtil;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.objects.WMMLAMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public class LookAsideAdapter implements LookAsideRepository {
    /**
     * These statics are shared by every instance and must be set before any read or remove runs.
     */
    public static WMMDataAccessObject baseDao = null;

    private static LAAttributeCache attributeManager = null;

    private Attribute readAttribute(long memberId, String attributeName, String context, Long compositeId) throws WMMException {
        final String METHODNAME = "readAttribute";
        if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

        // attributeName must be known to the attribute cache, because the entry is used without a
        // check.
        WMMLAAttributeCacheEntry laAttr = attributeManager.get(attributeName);
        // A composite value is read recursively, once per composite row id. Each component is then
        // read with that id, so the non-composite branch filters on the COMPOSITE column.
        if (laAttr.isComposite()) {
            List compositeIds = getCompositeAttributeIds(memberId, laAttr.getAttributeId(), context, compositeId);
            List compositeValue = new ArrayList();
            Long newCompositeId = null;
            for (int k = 0; k < compositeIds.size(); ++k) {
                newCompositeId = (Long) compositeIds.get(k);
                Attributes attributes = null;
                CompositeAttributeValue val = null;
                // Several components are bundled into one Attributes value. A single component is
                // wrapped on its own.
                if (laAttr.getComponentAttributes().length > 1) {

                    for (int i = 0; i < laAttr.getComponentAttributes().length; ++i) {
                        attributes.addAttribute(readAttribute(memberId, laAttr.getComponentAttributes()[i], context, newCompositeId));
                    }
                    val = CompositeAttributeValue.Factory.getInstance(attributes);
                } else {
                    val = CompositeAttributeValue.Factory.getInstance(readAttribute(memberId, laAttr.getComponentAttributes()[0], context,
                                                                                    newCompositeId));
                }
                compositeValue.add(val);
            }
            // One CompositeAttributeValue per composite id, so the list is empty when the member
            // has none.
            return new AttributeData(attributeName, compositeValue);
        } else {
            StringBuffer query = new StringBuffer(128);
            if (compositeId == null) {
                query.append(" SELECT ");
                query.append(getDataTypeColumnName(laAttr.getDataTypeId()));
                if (context == null) query.append(", CONTEXT ");
                query.append(" FROM ");
                query.append(getDataTypeTableName(laAttr.getDataTypeId()));
                query.append(" T1 ");
                query.append(" WHERE T1.WMMLAATR_ID = ? AND T1.WMMLAMBR_ID = ?\t");
                // The grouping loop below only works if rows of the same context arrive next to
                // each other. Without this ORDER BY, a context seen again later would overwrite
                // its earlier list in the map.
                if (context == null) query.append(" ORDER BY CONTEXT ");
                else query.append(" AND T1.CONTEXT = ? ");

            } else {
                query.append(" SELECT ");
                query.append(getDataTypeColumnName(laAttr.getDataTypeId()));
                query.append(" FROM ");
                query.append(getDataTypeTableName(laAttr.getDataTypeId()));
                query.append(" T1 ");
                query.append(" WHERE T1.WMMLAATR_ID = ? AND T1.WMMLAMBR_ID = ? AND T1.COMPOSITE = ?\t");
            }
            Connection conn = null;
            PreparedStatement ps = null;
            try {
                conn = baseDao.getConnection();
                ps = conn.prepareStatement(query.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                ps.setInt(1, laAttr.getAttributeId());
                ps.setLong(2, memberId);
                // Parameters 1 and 2 are always the attribute id and the member id. Parameter 3 is
                // the composite id when one is given, since that query has no context clause.
                // Otherwise it is the context, and only when a context is given.
                if (compositeId != null) {
                    ps.setLong(3, compositeId);
                } else if (context != null) {
                    ps.setString(3, context);
                }

                ResultSet rs = ps.executeQuery();

                // If neither context nor composite id is given, group the values by context in a map.
                if ((compositeId == null) && (context == null)) {
                    Map map = new HashMap();
                    String prevContext = null;
                    String newContext = null;
                    List mapListValues = null;
                    Object val;
                    while (rs.next()) {
                        val = WMMDaoUtil.returnProperClassValue(rs, 1, (short) -113, -1, -1);
                        newContext = rs.getString(2);
                        if (prevContext == null) {
                            mapListValues = new ArrayList();
                        } else {
                            if (!prevContext.equals(newContext)) {
                                //new context detected so lets put old context and its values
                                //into the map
                                map.put(prevContext, mapListValues);
                                mapListValues = new ArrayList(); //start new list
                            }
                        }
                        //add the value to the mapList
                        mapListValues.add(val);
                        prevContext = newContext;
                    }
                    //done looping, put the last context and its value list in the map.
                    map.put(prevContext, mapListValues);
                    if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
                    return new AttributeData(attributeName, map);
                } else {
                    List results = new ArrayList();

                    while (rs.next()) {
                        results.add(WMMDaoUtil.returnProperClassValue(rs, 1, (short) -113, -1, -1));
                    }
                    if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
                    return new AttributeData(attributeName, results);
                }
            } catch (SQLException sqle) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
            } catch (NamingException ne) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
            } finally {
                // Close failures are ignored so they cannot replace the returned result or the
                // exception being thrown. The statement is closed before the connection is handed
                // back.
                try {
                    if (ps != null)
                        ps.close();
                } catch (Exception e) {
                }

                try {
                    if (conn != null)
                        baseDao.closeConnection(conn);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * This fills member with one Attribute per attribute found, or one ContextAttribute when
     * neither a context nor nullContext is given.
     */
    private void readAttributes(long memberId, StringBuffer query, short dataTypeId, List attributeIds, String context, boolean nullContext,
                                ExternalMember member) throws WMMException {

        String METHODNAME = "readAttributes";
        Connection conn = null;
        PreparedStatement ps = null;

        if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

        try {
            // The caller's query must end where this closing parenthesis belongs. This method only
            // adds the ordering.
            query.append(" ) ");
            if (nullContext || (context != null)) {
                query.append(" ORDER BY T2.NAME ");
            } else {
                // Ordering by context within each attribute is what lets the ContextAttribute
                // branch split values by context.
                query.append(" ORDER BY T2.NAME, T1.CONTEXT ");
            }

            conn = baseDao.getConnection();
            if (WMMTrace.isLoggable(1L)) {
                WMMTrace.trace(1L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, "SQL to Execute: " + query.toString());
            }
            ps = conn.prepareStatement(query.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setLong(1, memberId);
            // Parameter 1 is always the member id. Parameter 2 is bound only when a real context
            // is given, so the caller's query must have a placeholder for it in exactly that case.
            if ((!nullContext) && (context != null)) {
                ps.setString(2, context);
            }

            ResultSet rs = ps.executeQuery();

            int prevAttributeId = -1;
            int currentAttrId = -1;
            Attribute attr = null;

            ArrayList list = null;
            Object value = null;
            String attrName = null;
            boolean first = true;
            // Initialize values to get the first AttributeData object.
            // if there is no context value provided and if its not the null context,
            // then by default we return all the contexts for that attribute in the
            // ContextAttributes value.
            if ((nullContext) || (context != null)) {
                // finish resultset
                while (rs.next()) {
                    attrName = rs.getString(1);
                    currentAttrId = rs.getInt(2);

                    // The rows come ordered by attribute name, so a change of attribute id marks a
                    // new attribute. The one just finished is flushed to the member first.
                    if ((prevAttributeId != currentAttrId) || (first)) {
                        if (!first) {
                            attr.setValues(list);
                            member.addAttribute(attr);
                        }
                        attr = Attribute.Factory.getInstance(attrName);
                        list = new ArrayList();
                        first = false;
                    }

                    // Every value column is read with the one dataTypeId, so a single query may
                    // cover only attributes of that data type.
                    value = WMMDaoUtil.returnProperClassValue(rs, 3, dataTypeId, -1, -1);
                    list.add(value);
                    prevAttributeId = currentAttrId;
                }

                // If first is still true, no rows came back and nothing is added to the member.
                if (!first) {
                    attr.setValues(list);
                    member.addAttribute(attr);
                }

            } else {
                // else null context not passed and no value specified for context, hence include it in ContextAttribute
                String currentContext = null;
                String prevContext = null;

                ContextAttribute contextAttribute = null;
                boolean newContext = true;
                while (rs.next()) {
                    attrName = rs.getString(1);
                    currentAttrId = rs.getInt(2);

                    if ((prevAttributeId != currentAttrId) || (first)) {
                        if (!first) {
                            // The last context of the previous attribute is still open here and
                            // must be set before that attribute is added.
                            contextAttribute.setValues(prevContext, list);
                            member.addAttribute(contextAttribute);
                        }

                        // Update contextAttribute object, new attributeId found!
                        contextAttribute = ContextAttribute.Factory.getInstance(attrName);
                        list = new ArrayList();
                        newContext = true;
                        first = false;
                    }

                    // The result columns are the name (1), the attribute id (2), the value (3) and
                    // the context (5).
                    currentContext = rs.getString(5);
                    if (currentContext == null) {
                        // A null context is stored under this fixed name so that the equals
                        // comparisons below work and the values have a key.
                        currentContext = "com.ibm.websphere.wmm";
                    }

                    // newContext stops a flush on the first row of an attribute. After that, a
                    // context change closes the previous context's value list. This relies on
                    // T1.CONTEXT being in the ORDER BY.
                    if ((!newContext) && (!currentContext.equals(prevContext))) {

                        contextAttribute.setValues(prevContext, list);
                        list = new ArrayList();
                    }

                    value = WMMDaoUtil.returnProperClassValue(rs, 3, dataTypeId, -1, -1);
                    list.add(value);
                    prevContext = currentContext;
                    newContext = false;

                    prevAttributeId = currentAttrId;
                }

                // This flushes the last context of the last attribute.
                if (!first) {
                    contextAttribute.setValues(prevContext, list);
                    member.addAttribute(contextAttribute);
                }
            }
        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
        } finally {
            try {
                if (ps != null)
                    ps.close();
            } catch (Exception e) {
            }

            try {
                if (conn != null)
                    baseDao.closeConnection(conn);
            } catch (Exception e) {
            }
        }

        if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
    }

    private void readCompositeAttributes(long memberId, List compositeAttributesInfo, ExternalMember member, String context) throws WMMException {
        final String METHODNAME = "readCompositeAttributes";
        WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        compositeAttributesInfo.iterator();
        WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
    }

    public void remove(String extId, String repositoryId) throws WMMException {
        final String METHODNAME = "remove";
        if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME,
                                                    WMMMessageHelper.generateMsgParms(repositoryId, extId));
        WMMLAMember laMember = getMemberTableData(extId, repositoryId);
        // If no look-aside row exists for this external id, there is nothing to delete and the
        // call returns quietly.
        if (laMember == null) return;

        long memberLAId = laMember.getWmmLAMemberId();
        boolean deleted = false;
        try {
            // Any exception from the delete is treated the same as a false return and reported
            // below as an SQL error.
            deleted = LookAsideAdapter.baseDao.deleteWMMLAMember(memberLAId);
        } catch (Exception e) {
        }

        if (!deleted) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }

        if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
    }

    public ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, SortControl sortControl,
                                                PageControl pageControl, int searchTimeOut, int maxSearchResults, StringSet resultAttributes,
                                                String repositoryId, StringSet extIds) throws WMMException {
        final String METHODNAME = "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, SortControl sortControl, PageControl pageControl, int searchTimeOut, int maxSearchResults, StringSet resultAttributes, String repositoryId, StringSet extIds)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType), searchCriteria,
                                                                                                         sortControl, pageControl,
                                                                                                         new Integer(maxSearchResults),
                                                                                                         resultAttributes, repositoryId, extIds));

        // sortControl and pageControl are only traced. They are not passed to this overload.
        ExternalMemberSet mset = search(memberType, searchCriteria, searchTimeOut, maxSearchResults, resultAttributes, repositoryId, extIds);

        ExternalSearchResponseControl eSearchRespCntl = ExternalSearchResponseControl.Factory.getInstance();
        ExternalMemberList mlist = null;
        // A null member set leaves the response's member list null rather than empty.
        if (mset != null) {
            mlist = ExternalMemberList.Factory.getInstance(mset.size());
            mlist.addAll(mset);
        }
        eSearchRespCntl.setExternalMemberList(mlist);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                          METHODNAME,
                          WMMMessageHelper
                          .generateMsgParms(eSearchRespCntl));

        return eSearchRespCntl;
    }
}
