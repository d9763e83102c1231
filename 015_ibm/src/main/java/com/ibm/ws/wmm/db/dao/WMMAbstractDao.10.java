package com.ibm.ws.wmm.db.dao;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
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
import java.util.List;
import javax.naming.NamingException;

public abstract class WMMAbstractDao implements WMMDataAccessObject {
    /**
     * This holds all the queries used for database access.
     */
    protected QueryString querySet = null;

    /**
     * This method returns a <code>HashMap</code> of all members that have composite
     * attributes satisfying the provided filters, keyed by their external member
     * identifiers, each member carrying its composite attributes.
     * <p>
     *
     * @param possibleMemberResultSize int size of the members result set.
     * @param memberType               short type of member to search for.
     * @param memberDNFilter           String representing the filter for the member DN attribute.
     * @param memberUIDFilter          String represeting the filter for the member UniqueId Attribute.
     * @param compositeAttributeFilter String representing the filter for the composite attribute.
     * @param compositeAttributeTypes  boolean[] representing the types of attributes we should search
     *                                 for.
     * @param isMemberReferenceDN      boolean identifying if the member references are to be searched
     *                                 using DN or UniqueIds
     * @param context                  String representing the context to be used in the search.
     * @return <code>HashMap</code> mapping the external identifier of each member that
     *         satisfies the provided filters to the member with its composite attributes.
     * @throws NamingException <code>SQLException</code>
     * @throws WMMException
     */
    public HashMap getWMMDBMembersWithCompositeAttributes(int possibleMemberResultSize,
                                                          short memberType,
                                                          String memberDNFilter,
                                                          String memberUIDFilter,
                                                          String compositeAttributeFilter,
                                                          boolean[] compositeAttributeTypes,
                                                          boolean isMemberReferenceDN,
                                                          String context) throws NamingException, SQLException, WMMException
    {
        final String METHODNAME = "getWMMDBMembersWithCompositeAttributes(sql queries)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        HashMap members = new HashMap(possibleMemberResultSize);

        StringBuffer sql = new StringBuffer(1024);
        StringBuffer commonFilter = new StringBuffer(256 + memberDNFilter.length() + memberUIDFilter.length());

        StringBuffer contextFilter = new StringBuffer(512);
        if (context != null) {
            if ("com.ibm.websphere.wmm".equals(context)) {
                contextFilter.append(querySet.findCompositeFilterWithNoContext);
            } else {
                contextFilter.append(querySet.findCompositeFilterWithContext);
                contextFilter.append(querySet.SINGLE_QUOTE);
                contextFilter.append(Util.formatValueForDB(context));
                contextFilter.append(querySet.SINGLE_QUOTE);
            }
        }

        if ((memberDNFilter.length() > 0) || (memberUIDFilter.length() > 0)) {
            commonFilter.append(querySet.findSpecifiedCompositeAttributesForMemberAttributeFilter);
            commonFilter.append(querySet.LEFT_BRACKET);
            commonFilter.append(compositeAttributeFilter);
            commonFilter.append(querySet.RIGHT_BRACKET);
            if (contextFilter.length() > 0) {
                commonFilter.append(contextFilter.toString());
            }

            commonFilter.append(querySet.AND);
            commonFilter.append(querySet.findByUniqueIdorDN_whereTypeEqual);
            commonFilter.append(querySet.SINGLE_QUOTE);
            commonFilter.append(MemberTypeHelper.getMemberTypeAbbrName(memberType));
            commonFilter.append(querySet.SINGLE_QUOTE);
            commonFilter.append(querySet.AND);
            commonFilter.append(querySet.LEFT_BRACKET);
            if (memberDNFilter.length() > 0) {
                commonFilter.append(querySet.findByUniqueIdOrDN_whereDN);
                commonFilter.append(querySet.LEFT_BRACKET);
                commonFilter.append(memberDNFilter);
                commonFilter.append(querySet.RIGHT_BRACKET);
            }
            if (memberUIDFilter.length() > 0) {
                if (memberDNFilter.length() > 0) {
                    commonFilter.append(querySet.OR);
                }
                commonFilter.append(querySet.findByUniqueIdorDN_whereUniqueId);
                commonFilter.append(querySet.LEFT_BRACKET);
                commonFilter.append(memberUIDFilter);
                commonFilter.append(querySet.RIGHT_BRACKET);
            }
            commonFilter.append(querySet.RIGHT_BRACKET);
        }

        if (WMMTrace.isLoggable(1L))
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                    METHODNAME,
                    "COMMON WHERE: " + commonFilter.toString());

        sql.append(querySet.findCompositeAttributesForMembers);
        sql.append(commonFilter.toString());

        if (compositeAttributeTypes[0]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            sql.append(querySet.findStringCompositeAttributesForMembers);
            sql.append(commonFilter.toString());
        }

        if (compositeAttributeTypes[1]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            sql.append(querySet.findIntegerCompositeAttributesForMembers);
            sql.append(commonFilter.toString());
        }

        if (compositeAttributeTypes[3]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            sql.append(querySet.findDoubleCompositeAttributesForMembers);
            sql.append(commonFilter.toString());
        }

        if (compositeAttributeTypes[2]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            sql.append(querySet.findBigIntCompositeAttributesForMembers);
            sql.append(commonFilter.toString());
        }

        if (compositeAttributeTypes[4]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            sql.append(querySet.findTimestampCompositeAttributesForMembers);
            sql.append(commonFilter.toString());
        }

        if (compositeAttributeTypes[6]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            if (isMemberReferenceDN) {
                sql.append(querySet.findMemberReferenceDNCompositeAttributesForMembers);
            } else {
                sql.append(querySet.findMemberReferenceUIDCompositeAttributesForMembers);
            }
            sql.append(commonFilter.toString());
        }

        if (sql.length() > 0)
            sql.append(querySet.findCompositeAttributeOrderBy);

        if (WMMTrace.isLoggable(1L))
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                    METHODNAME,
                    "SQL For All Members: " +
                            sql.toString());

        if (sql.length() == 0) {
            throw new WMMApplicationException("_ERR_SQL_EXCEPTION",
                                              "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                              METHODNAME);
        }

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            ps = conn.prepareStatement(sql.toString());
            rs = ps.executeQuery();

            long mbrIdLast = -1;
            long attrLast = -1;
            long attrCurrent = -1;
            long compAttrLast = -1;
            long compAttrCurrent = -1;
            long compositeReference = -1;
            boolean newMember = true;
            ExternalMember member = null;
            // These objects are reused and cleared at the start of each member.
            HashMap compAttrs = new HashMap();
            HashMap compAttrNames = new HashMap();
            List topCompAttr = new ArrayList();
            HashMap compAttrChildren = new HashMap();

            List compChildren = null;
            String childAttrStr = null;
            String currentCompStr = null;

            while (rs.next()) {
                int attrType = rs.getInt(1);
                long mbrIdCurrent = rs.getLong(3);
                compAttrCurrent = rs.getLong(7);
                attrCurrent = rs.getLong(10);

                //Check if a new member has been reached
                if ((mbrIdCurrent != mbrIdLast) || newMember) {
                    //Process the remaining composite attributes of the previous member
                    if (member != null) {
                        //Get object composite attributes
                        if (compositeAttributeTypes[5]) {
                            try {
                                getWMMDBMembersWithCompositeObjectAttributes(conn,
                                                                             mbrIdLast,
                                                                             compositeAttributeFilter,
                                                                             contextFilter,
                                                                             compAttrs,
                                                                             compAttrNames,
                                                                             topCompAttr,
                                                                             compAttrChildren);
                            } catch (IOException e) {
                                throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                                             "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                             METHODNAME,
                                                             e);
                            } catch (ClassNotFoundException e) {
                                throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                                             "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                             METHODNAME,
                                                             e);
                            }
                        }
                        Attributes attributes = WMMDaoUtil.returnCompositeAttributes(topCompAttr,
                                                                                     compAttrs,
                                                                                     compAttrNames,
                                                                                     compAttrChildren);
                        member.addAttributes(attributes);
                        members.put(member.getExternalMemberIdentifier(), member);
                    }

                    ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory.getInstance(rs.getString(4),
                                                                                                     rs.getString(5).trim());
                    member = ExternalMember.Factory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(6).trim()),
                                                                memberId);
                    newMember = true;

                    compAttrs.clear();
                    compAttrNames.clear();
                    topCompAttr.clear();
                    compAttrChildren.clear();
                }

                currentCompStr = Long.toString(compAttrCurrent);
                CompositeAttributeValue value = (CompositeAttributeValue) compAttrs.get(currentCompStr);
                if (value == null) {
                    value = CompositeAttributeValue.Factory.getInstance();
                }

                compositeReference = rs.getLong(11);
                if (!rs.wasNull()) {
                    childAttrStr = Long.toString(compositeReference);
                    compChildren = (List) compAttrChildren.get(childAttrStr);
                    if (compChildren == null) {
                        compChildren = new ArrayList();
                    }
                    if (!compChildren.contains(currentCompStr)) {
                        compChildren.add(currentCompStr);
                    }
                    compAttrChildren.put(childAttrStr, compChildren);
                } else {
                    if ((compAttrCurrent != compAttrLast)) {
                        topCompAttr.add(currentCompStr);
                    }
                }

                // Add attribute value to the composite attribute value object
                if (attrType != this.querySet.noTypeConstant) {
                    Attribute attribute = null;
                    if ((attrCurrent == attrLast) && !newMember) {
                        attribute = value.removeAttribute(rs.getString(12));
                    } else {
                        attribute = Attribute.Factory.getInstance(rs.getString(12));
                    }

                    short dataType = rs.getShort(this.querySet.COLUMN_INDEX_DATATYPE);
                    int memberReferenceMemberExtIdPosition = this.querySet.memberReferenceMemberExtIdPosition;
                    int memberReferenceMemberRepositoryIdPosition = this.querySet.memberReferenceMemberRepositoryIdPosition;
                    attribute.addValue(WMMDaoUtil.returnProperClassValue(rs,
                                                                         attrType,
                                                                         dataType,
                                                                         memberReferenceMemberExtIdPosition,
                                                                         memberReferenceMemberRepositoryIdPosition));

                    value.addAttribute(attribute);
                }

                compAttrNames.put(currentCompStr, rs.getString(9));
                compAttrs.put(currentCompStr, value);

                newMember = false;
                mbrIdLast = mbrIdCurrent;
                compAttrLast = compAttrCurrent;
                attrLast = attrCurrent;
            }

            //Remember to process the last member found.
            if (member != null) {
                //Get object composite attributes
                if (compositeAttributeTypes[5]) {
                    try {
                        getWMMDBMembersWithCompositeObjectAttributes(conn,
                                                                     mbrIdLast,
                                                                     compositeAttributeFilter,
                                                                     contextFilter,
                                                                     compAttrs,
                                                                     compAttrNames,
                                                                     topCompAttr,
                                                                     compAttrChildren);
                    } catch (IOException e) {
                        throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                                     "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                     METHODNAME,
                                                     e);
                    } catch (ClassNotFoundException e) {
                        throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                                     "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                     METHODNAME,
                                                     e);
                    }
                }
                Attributes attributes = WMMDaoUtil.returnCompositeAttributes(topCompAttr,
                                                                             compAttrs,
                                                                             compAttrNames,
                                                                             compAttrChildren);
                member.addAttributes(attributes);
                members.put(member.getExternalMemberIdentifier(), member);
            }
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                   METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        return members;
    }

    /**
     * This method adds to the given maps and list all object composite
     * attributes that satisfy the provided filters for a member.
     * <p>
     *
     * @param conn                     Database <code>Connection</code>
     * @param memberId                 long which represents the member Id used to select the appropriate
     *                                 member to retrieve.
     * @param compositeAttributeFilter String representing the filter for the composite attribute.
     * @param contextFilter            StringBuffer representing the filter to be used to scope the composite
     *                                 attributes results.
     * @param compAttrs                HashMap which will represent all composite attribute values
     * @param compAttrNames            HashMap which will hold all composite names for all
     *                                 composite attribute values
     * @param topCompAttr              List which will hold all the composite attribute values
     *                                 that are not part of any parent composite attribute.
     * @param compAttrChildren         HashMap which will hold all children composite attributes for
     *                                 all composite attribute values
     * @throws NamingException <code>SQLException</code> <code>IOException</code>
     *                         <code>ClassNotFoundException</code>
     * @throws WMMException
     */
    public void getWMMDBMembersWithCompositeObjectAttributes(Connection conn,
                                                             long memberId,
                                                             String compositeAttributeFilter,
                                                             StringBuffer contextFilter,
                                                             HashMap compAttrs,
                                                             HashMap compAttrNames,
                                                             List topCompAttr,
                                                             HashMap compAttrChildren) throws NamingException, SQLException, WMMException, ClassNotFoundException, IOException {
        final String METHODNAME = "getWMMDBMembersWithCompositeObjectAttributes(sql queries)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        StringBuffer sql = new StringBuffer(512);

        sql.append(querySet.findClobCompositeAttributesForOneMember);
        sql.append(memberId);
        sql.append(querySet.findSpecifiedCompositeAttributesForMemberAttributeFilter);
        sql.append(querySet.LEFT_BRACKET);
        sql.append(compositeAttributeFilter);
        sql.append(querySet.RIGHT_BRACKET);
        if (contextFilter.length() > 0) {
            sql.append(contextFilter.toString());
        }
        sql.append(querySet.findCompositeObjectAttributeOrderBy);

        if (WMMTrace.isLoggable(1L))
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           METHODNAME,
                           "SQL For All Members: " + sql.toString());

        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            ps = conn.prepareStatement(sql.toString());
            rs = ps.executeQuery();

            long attrLast = -1;
            long attrCurrent = -1;
            long compAttrCurrent = -1;
            long compAttrLast = -1;
            List compChildren = null;
            String childAttrStr = null;
            String currentCompStr = null;
            long compositeReference = -1;
            while (rs.next()) {
                int attrType = rs.getInt(1);
                compAttrCurrent = rs.getLong(3);
                attrCurrent = rs.getLong(6);

                currentCompStr = Long.toString(compAttrCurrent);
                CompositeAttributeValue value = (CompositeAttributeValue) compAttrs.get(currentCompStr);
                if (value == null) {
                    value = CompositeAttributeValue.Factory.getInstance();
                }

                compositeReference = rs.getLong(7);
                if (!rs.wasNull()) {
                    childAttrStr = Long.toString(compositeReference);
                    compChildren = (List) compAttrChildren.get(childAttrStr);
                    if (compChildren == null) {
                        compChildren = new ArrayList();
                    }
                    if (!compChildren.contains(currentCompStr)) {
                        compChildren.add(currentCompStr);
                    }
                    compAttrChildren.put(childAttrStr, compChildren);
                } else {
                    if (compAttrCurrent != compAttrLast) {
                        if (!topCompAttr.contains(currentCompStr)) {
                            topCompAttr.add(currentCompStr);
                        }
                    }
                }

                // Add attribute value to the composite attribute value object
                Attribute attribute = null;
                if (attrCurrent == attrLast) {
                    attribute = value.removeAttribute(rs.getString(8));
                } else {
                    attribute = Attribute.Factory.getInstance(rs.getString(8));
                }

                attribute.addValue(readUserClass(null, rs.getBlob(attrType)));
                value.addAttribute(attribute);

                compAttrNames.put(currentCompStr, rs.getString(4));
                compAttrs.put(currentCompStr, value);

                attrLast = attrCurrent;
                compAttrLast = compAttrCurrent;
            }
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                   METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }
}
