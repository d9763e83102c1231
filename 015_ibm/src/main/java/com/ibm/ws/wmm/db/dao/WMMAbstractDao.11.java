package com.ibm.ws.wmm.db.dao;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierData;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.Util;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import javax.naming.NamingException;

public abstract class WMMAbstractDao implements WMMDataAccessObject {

    protected QueryString querySet = null;

    public HashMap getWMMDBMembersWithObjectAttributes(int possibleMemberResultSize,
                                                       short memberType,
                                                       String memberDNFilter,
                                                       String memberUIDFilter,
                                                       String clobAttributeFilter,
                                                       String context) throws NamingException, SQLException,
                                                                              WMMException, ClassNotFoundException,
                                                                              IOException {
        final String METHODNAME = "getWMMDBMembersWithObjectAttributes(sql queries)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        // Initialize the members HashMap to return
        HashMap members = new HashMap(possibleMemberResultSize);

        // Build our SQL string
        StringBuffer sql = new StringBuffer(1024);

        // Builds the portion of the where clause that holds the context and member filters
        StringBuffer commonFilter = new StringBuffer(256
                                                     + memberDNFilter.length() +
                                                     memberUIDFilter.length());
        StringBuffer contextFilter = new StringBuffer(512);
        if (context != null) {
            if ("com.ibm.websphere.wmm".equals(context)) {
                contextFilter.append(querySet.findFilterWithNoContext);
            } else {
                contextFilter.append(querySet.findFilterWithContext);
                contextFilter.append(querySet.SINGLE_QUOTE);
                contextFilter.append(Util.formatValueForDB(context));
                contextFilter.append(querySet.SINGLE_QUOTE);
            }
        }
        // If there was a filter set, use it. Otherwise, don't
        if (memberDNFilter.length() > 0 || memberUIDFilter.length() > 0) {
            // Start with the context filter, if there is one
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

            // Do we have a DN we want to quickly search for?
            if (memberDNFilter.length() > 0) {
                commonFilter.append(querySet.findByUniqueIdOrDN_whereDN);
                commonFilter.append(querySet.LEFT_BRACKET);
                commonFilter.append(memberDNFilter);
                commonFilter.append(querySet.RIGHT_BRACKET);
            }

            // Do we have a unique id we want to quickly search for?
            if (memberUIDFilter.length() > 0) {
                // Do we have to add an 'OR' clause first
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
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "COMMON WHERE: " +
                                                              commonFilter.toString());

        // Add all of the parts to create the complete query
        sql.append(querySet.findSpecifiedClobAttributesForMember);
        sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
        sql.append(querySet.LEFT_BRACKET);
        sql.append(clobAttributeFilter);
        sql.append(querySet.RIGHT_BRACKET);
        sql.append(commonFilter.toString());
        sql.append(querySet.findSpecifiedAttributesForMembersOrderBy);

        if (WMMTrace.isLoggable(1L))
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "SQL to Execute: " +
                                                              sql.toString());

        // Connections MUST be returned to the connection pool and
        // ResultSet and PreparedStatement objects closed
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            // Configure our database connection resources
            conn = getConnection();
            ps = conn.prepareStatement(sql.toString());

            // execute the query
            rs = ps.executeQuery();

            // Variables we need for the loop
            long mbrIdLast = -1L;
            long attrLast = -1L;
            long attrCurrent = -1L;
            boolean newMember = true; // Used to determine when we can do an addMember call
            ExternalMember member = null;
            Attribute attribute = null;
            int attrType = -1;

            // While there are still more rows to process
            while (rs.next()) {
                // Column 1 holds the column index of the object value in this row
                attrType = rs.getInt(1);

                // Member id of this row
                long mbrIdCurrent = rs.getLong(2);

                // Member attribute id of this row
                attrCurrent = rs.getLong(6);

                // if we've got a new member
                if (mbrIdCurrent != mbrIdLast || newMember) {
                    // Add the member and re-init
                    if (member != null) {
                        ExternalMemberIdentifier extMbrId1 = member.getExternalMemberIdentifier();
                        members.put(extMbrId1, member);
                    }

                    // Create our new ExternalMember instance
                    ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory.getInstance(rs.getString(3),
                                                                                                     rs.getString(4).trim());
                    member = ExternalMember.Factory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(5).trim()),
                                                                memberId);

                    // Mark that a new member was started
                    newMember = true;
                }

                // If we're on a new record but the same attribute id is being processed, then
                // we want to remove and append this value to the attribute before we add the
                // attribute back to the member
                if (attrCurrent == attrLast && !newMember) {
                    // Need to remove attribute, append value & re-add
                    attribute = member.removeAttribute(rs.getString(7));
                } else {
                    // This is a new attribute that we've encountered
                    attribute = Attribute.Factory.getInstance(rs.getString(7));
                }

                // Process the next value
                attribute.addValue(readUserClass(null, rs.getBlob(attrType)));

                // Re-Add the attribute with the new value
                member.addAttribute(attribute);

                // Reset the processing flags for the next pass thru the loop
                newMember = false;
                mbrIdLast = mbrIdCurrent;
                attrLast = attrCurrent;
            }
            // Add the last member into the collection.
            if (member != null) {
                ExternalMemberIdentifier extMbrId2 = member.getExternalMemberIdentifier();
                members.put(extMbrId2, member);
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
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        return members;
    }

    public void getWMMDBNestedAncestors(long memberId,
                                        ExternalMemberIdentifierList memberIdentifiers,
                                        int returnedIdType) throws NamingException, SQLException {
        final String METHODNAME = "getWMMDBNestedAncestors()";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        // Connection MUST be returned to the connection pool and
        // ResultSet/PreparedStatement objects closed
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            // Configure our database connection resources
            conn = getConnection();
            ps = conn.prepareStatement(querySet.findNestedAncestor);
            ps.setLong(1, memberId);

            // execute the query
            rs = ps.executeQuery();

            while (rs.next()) {
                // Build the ExternalMemberIdentifier
                ExternalMemberIdentifier mbrExtId = new ExternalMemberIdentifierData();
                mbrExtId.setMemberDN(rs.getString(1));
                mbrExtId.setMemberExtId(rs.getString(2).trim());

                // Save the ExternalMemberIdentifier in the list
                memberIdentifiers.add(mbrExtId);

                // Now recursively process the ancestors
                getWMMDBNestedAncestors(rs.getLong(3), memberIdentifiers,
                                        returnedIdType);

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
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }

        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    public void getWMMDBNestedDescendants(long memberId,
                                          ExternalMemberIdentifierSet memberIdentifiers,
                                          int returnedIdType,
                                          short[] returnedMemberTypes) throws NamingException, SQLException {
        final String METHODNAME = "getWMMDBNestedAncestors()";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        // Connection MUST be returned to the connection pool and
        // ResultSet/PreparedStatement objects closed
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            // Configure our database connection resources
            conn = getConnection();
            ps = conn.prepareStatement(querySet.findNestedDescendants);
            ps.setLong(1, memberId);
            // execute the query
            rs = ps.executeQuery();

            while (rs.next()) {
                short mbrType = MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(1).trim());

                // No member types given means all member types are returned
                if (returnedMemberTypes == null) {
                    returnedMemberTypes = MemberTypeHelper.getMemberTypes();
                }

                // If this membertype is one of the ones in the specified list,
                // then add this entry to our list of member identifiers
                if (MemberTypeHelper.contains(returnedMemberTypes, mbrType)) {
                    // Build the ExternalMemberIdentifier
                    ExternalMemberIdentifier mbrExtId = ExternalMemberIdentifier.Factory.getInstance(rs.getString(2).trim(),
                                                                                                     rs.getString(3).trim());

                    // Save the ExternalMemberIdentifier in the list
                    memberIdentifiers.add(mbrExtId);

                }
                // Whether we add anything to the list, we still need to process any nested members
                getWMMDBNestedDescendants(rs.getLong(4), memberIdentifiers,
                                          returnedIdType, returnedMemberTypes);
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
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    @Override
    public String getWMMDBReadAllAttributesForMemberByContextQuery(short dataType) {
        String query = null;
        switch (dataType) {
            case 0:
                query = querySet.ReadAllStringAttributesForMemberByContext;
                break;
            case 1:
                query = querySet.ReadAllIntegerAttributesForMemberByContext;
                break;
            case 2:
                query = querySet.ReadAllBigIntegerAttributesForMemberByContext;
                break;
            case 3:
                query = querySet.ReadAllDoubleAttributesForMemberByContext;
                break;
            case 4:
                query = querySet.ReadAllTimestampAttributesForMemberByContext;
                break;
            default:
                query = querySet.ReadAllStringAttributesForMemberByContext;
                break;
        }
        return query;
    }

    @Override
    public String getWMMDBReadAllAttributesForMemberQuery(short dataType) {
        String query = null;

        switch (dataType) {
            case 0:
                query = querySet.ReadAllStringAttributesForMember;
                break;
            case 1:
                query = querySet.ReadAllIntegerAttributesForMember;
                break;
            case 2:
                query = querySet.ReadAllBigIntegerAttributesForMember;
                break;
            case 3:
                query = querySet.ReadAllDoubleAttributesForMember;
                break;
            case 4:
                query = querySet.ReadAllTimestampAttributesForMember;
                break;
            default:
                query = querySet.ReadAllStringAttributesForMember;
                break;
        }
        return query;
    }

    @Override
    public String getWMMDBReadAllAttributesForMemberWithNoContextQuery(short dataType) {
        String query = null;

        switch (dataType) {
            case 0:
                query = querySet.ReadAllStringAttributesForMemberWithNoContext;
                break;
            case 1:
                query = querySet.ReadAllIntegerAttributesForMemberWithNoContext;
                break;
            case 2:
                query = querySet.ReadAllBigIntegerAttributesForMemberWithNoContext;
                break;
            case 3:
                query = querySet.ReadAllDoubleAttributesForMemberWithNoContext;
                break;
            case 4:
                query = querySet.ReadAllTimestampAttributesForMemberWithNoContext;
                break;
            default:
                query = querySet.ReadAllStringAttributesForMemberWithNoContext;
                break;
        }
        return query;
    }

    @Override
    public String getWMMDBReadMemberReferenceAttributeValueByContextQuery() {
        return querySet.readMemberReferenceValueByContext;
    }

    @Override
    public String getWMMDBReadMemberReferenceAttributeValueQuery() {
        return querySet.readMemberReferenceValue;
    }

    public String getWMMDBReadMemberReferenceAttributeValueWithNoContextQuery() {
        return querySet.readMemberReferenceValueWithNoContext;
    }

    @Override
    public String getWMMDBReadMemberReferenceDNAttributeValueByContextQuery() {
        return querySet.ReadAllMemberDNAttributesForMemberByContext;
    }

    @Override
    public String getWMMDBReadMemberReferenceDNAttributeValueQuery() {
        return querySet.ReadAllMemberDNAttributesForMember;
    }

    @Override
    public String getWMMDBReadMemberReferenceDNAttributeValueWithNoContextQuery() {
        return querySet.ReadAllMemberDNAttributesForMemberWithNoContext;
    }

    @Override
    public String getWMMDBReadMemberReferenceUIDAttributeValueByContextQuery() {
        return querySet.ReadAllMemberUIDAttributesForMemberByContext;
    }

    @Override
    public String getWMMDBReadMemberReferenceUIDAttributeValueQuery() {
        return querySet.ReadAllMemberUIDAttributesForMember;
    }

    @Override
    public String getWMMDBReadMemberReferenceUIDAttributeValueWithNoContextQuery() {
        return querySet.ReadAllMemberUIDAttributesForMemberWithNoContext;
    }

    @Override
    public StringSet getWMMLAAttributeDatatypes() throws NamingException,
                                                        SQLException {
        final String METHODNAME = "getWMMLAAttributeDatatypes";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        StringSet datatypes = StringSet.Factory.getInstance();
        ResultSet rs = null;
        try {
            // Prepare the SQL for execution
            String selectStmt = querySet.GetWMMLAAttributeDatatypes;
            prepStmt = newConn.prepareStatement(selectStmt);

            // Execute the SQL to get the data
            rs = prepStmt.executeQuery();

            // Place all of the entries found into the StringSet to return
            while (rs.next()) {
                datatypes.add(rs.getString(1).trim());
            }
        } finally {

            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }

        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        // Return the datatypes found
        return datatypes;
    }

    @Override
    public String getWMMLAAttributeMemberReferenceValueDeleteByContextQuery() {
        return querySet.deleteWMMLAAttributeMemberReferenceValueByContext;
    }

    @Override
    public String getWMMLAAttributeMemberReferenceValueDeleteQuery() {
        return querySet.deleteWMMLAAttributeMemberReferenceValue;
    }

    @Override
    public String getWMMLAAttributeMemberReferenceValueInsertQuery() {
        return querySet.insertWMMLAAttributeMemberReferenceValue;
    }

    @Override
    public String getWMMLAAttributeValueDeleteByContextQuery(short dataType) {
        String query = null;

        switch (dataType) {
            case 0:
                query = querySet.deleteWMMLAAttributeStringValueByContext;
                break;
            case 1:
                query = querySet.deleteWMMLAAttributeIntegerValueByContext;
                break;
            case 2:
                query = querySet.deleteWMMLAAttributeBigIntegerValueByContext;
                break;
            case 3:
                query = querySet.deleteWMMLAAttributeDoubleValueByContext;
                break;
            case 4:
                query = querySet.deleteWMMLAAttributeTimestampValueByContext;
                break;
            default:
                query = null;
                break;
        }
        return query;
    }

    @Override
    public String getWMMLAAttributeValueDeleteQuery(short dataType) {
        String query = null;

        switch (dataType) {
            case 0:
                query = querySet.deleteWMMLAAttributeStringValue;
                break;
            case 1:
                query = querySet.deleteWMMLAAttributeIntegerValue;
                break;
            case 2:
                query = querySet.deleteWMMLAAttributeBigIntegerValue;
                break;
            case 3:
                query = querySet.deleteWMMLAAttributeDoubleValue;
                break;
            case 4:
                query = querySet.deleteWMMLAAttributeTimestampValue;
                break;
            case 5:
                query = querySet.deleteWMMLAAttributeClobValue;
                break;
            default:
                query = null;
                break;

        }
        return query;
    }

    @Override
    public String getWMMLAAttributeValueUpdateQuery(short dataType) {
        String query = null;

        switch (dataType) {
            case 0:
                query = querySet.updateWMMLAAttributeStringValue;
                break;
            case 1:
                query = querySet.updateWMMLAAttributeIntegerValue;
                break;
            case 2:
                query = querySet.updateWMMLAAttributeBigIntegerValue;
                break;
            case 3:
                query = querySet.updateWMMLAAttributeDoubleValue;
                break;
            case 4:
                query = querySet.updateWMMLAAttributeTimestampValue;
                break;
            default:
                query = null;
                break;
        }
        return query;
    }

}
