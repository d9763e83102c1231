package com.ibm.ws.wmm.db.dao;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.objects.WMMLAAttribute;
import com.ibm.ws.wmm.objects.WMMLAAttributeMemberType;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.Util;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import javax.naming.NamingException;

/**
 * Base for the member and attribute finders. Every finder takes its SQL text from querySet, opens
 * its own connection, and releases it before returning.
 */
public abstract class WMMAbstractDao implements WMMDataAccessObject {
    /**
     * This must be assigned before any finder runs. Every finder dereferences it to get its SQL,
     * so a null here throws NullPointerException.
     */
    protected QueryString querySet = null;

    /**
	 * Given a logonID find the DB member record.
	 * 
	 * @param logonId
	 * @return WMMDBMember
	 */
    public WMMDBMember findWMMDBMemberByLogonId(String logonId) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBMemberByLogonId";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        String findStmt = querySet.FindWMMDBMemberByLogonId;
        // The connection is obtained before the try. If getConnection throws, there is nothing to
        // close and the exception reaches the caller.
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMDBMember aDBMemberRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            prepStmt.setString(1, logonId);
            rs = prepStmt.executeQuery();
            // If the query returns several rows, each row replaces the record built from the
            // previous one, so the last row wins. If there are no rows, the method returns null.
            while (rs.next()) {
                aDBMemberRecord = new WMMDBMember();
                // Only the logon-id lookup loads the stored password bytes and salt. Records from
                // the other finders leave them unset.
                aDBMemberRecord.setLogonPassword(rs.getBytes("LOGONPASSWORD"));
                aDBMemberRecord.setSalt(rs.getString("SALT"));
                aDBMemberRecord.setWmmDBMemberId(rs.getLong("WMMDBMBR_ID"));
                // trim() removes surrounding whitespace from the type and unique id. A NULL in
                // either column throws NullPointerException here.
                aDBMemberRecord.setMemberType(rs.getString("MEMBER_TYPE").trim());
                aDBMemberRecord.setMemberUniqueId(rs.getString("MEMBER_UNIQUE_ID").trim());
                aDBMemberRecord.setMemberDN(rs.getString("MEMBER_DN"));
                aDBMemberRecord.setTruncMemberDN(rs.getString("TRUNC_MEMBER_DN"));
                // The logon id comes from the argument, not from the row.
                aDBMemberRecord.setLogonId(logonId);
            }
        } finally {
            // Cleanup failures are only traced, never rethrown. An exception from the query
            // therefore still reaches the caller, and a successful lookup still returns its
            // record.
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
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no row matched the logon id.
        return aDBMemberRecord;
    }

    /**
	 * Given a primary key find the DB member record.
	 * 
	 * @param wmmDBMemberId
	 * @return WMMDBMember
	 */
    public WMMDBMember findWMMDBMemberByPrimaryKey(long wmmDBMemberId) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBMemberByPrimaryKey";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        String findStmt = querySet.FindWMMDBMemberByPrimaryKey;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMDBMember aDBMemberRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            // The primary key is bound as a long to match WMMDBMBR_ID.
            prepStmt.setLong(1, wmmDBMemberId);
            rs = prepStmt.executeQuery();
            while (rs.next()) {
                aDBMemberRecord = new WMMDBMember();
                aDBMemberRecord.setWmmDBMemberId(rs.getLong("WMMDBMBR_ID"));
                aDBMemberRecord.setMemberType(rs.getString("MEMBER_TYPE").trim());
                aDBMemberRecord.setMemberUniqueId(rs.getString("MEMBER_UNIQUE_ID").trim());
                aDBMemberRecord.setMemberDN(rs.getString("MEMBER_DN"));
                aDBMemberRecord.setTruncMemberDN(rs.getString("TRUNC_MEMBER_DN"));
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
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no row has this primary key.
        return aDBMemberRecord;
    }

    /**
	 * Find a WMM DB member given their truncated DN.
	 */
    public WMMDBMember findWMMDBMemberByTruncMemberDN(String truncMbrDN) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBMemberByTruncMemberDN";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        String findStmt = querySet.FindWMMDBMemberByTruncMemberDN;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMDBMember aDBMemberRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            // The argument is passed through Util.getTruncatedDN before binding, so it is compared
            // in the same truncated form as the TRUNC_MEMBER_DN column. Callers may pass the full
            // DN.
            prepStmt.setString(1, Util.getTruncatedDN(truncMbrDN));
            rs = prepStmt.executeQuery();
            while (rs.next()) {
                aDBMemberRecord = new WMMDBMember();
                aDBMemberRecord.setWmmDBMemberId(rs.getLong("WMMDBMBR_ID"));
                aDBMemberRecord.setMemberType(rs.getString("MEMBER_TYPE").trim());
                aDBMemberRecord.setMemberUniqueId(rs.getString("MEMBER_UNIQUE_ID"));
                aDBMemberRecord.setMemberDN(rs.getString("MEMBER_DN"));
                aDBMemberRecord.setTruncMemberDN(rs.getString("TRUNC_MEMBER_DN"));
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
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no member has this truncated DN.
        return aDBMemberRecord;
    }

    /**
	 * Input is the string representation of user security name and an
	 * appropriate repository id.
	 * 
	 * This method will return the nested groups for a group or user.
	 * 
	 * @param memberId
	 *            the string representation of user security name
	 * @param repositoryId
	 *            the repository id used by the caller.
	 * @param currentRepositoryId
	 *            the repository id for which the call is made.
	 * @return ExternalMemberIdentifierSet the nested groups for the member.
	 */
    public ExternalMemberIdentifierSet findWMMDBNestedGroupsForMember(String memberId, String repositoryId, String currentRepositoryId) throws NamingException, SQLException {
        // The name includes the parameter list to tell this method apart from the overload it
        // delegates to.
        final String METHODNAME = "findWMMDBNestedGroupsForMember(String memberId, String repositoryId, String currentRepositoryId)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper.generateMsgParms(memberId, repositoryId, currentRepositoryId));
        }
        Connection conn = null;
        ExternalMemberIdentifierSet result = null;
        try {
            // One connection serves the entire nested-group lookup done by the overload. It is
            // closed once here, after the lookup returns or throws.
            conn = getConnection();
            ExternalMemberIdentifierSetFactory factory = ExternalMemberIdentifierSet.Factory;
            // A new empty set is made for every top-level call, so groups checked during one
            // lookup never carry over into another.
            ExternalMemberIdentifierSet checkedGroups = ExternalMemberIdentifierSetFactory.getInstance();
            result = findWMMDBNestedGroupsForMember(conn, memberId, repositoryId, currentRepositoryId, checkedGroups);
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
                if (WMMTrace.isLoggable(1L)) {
                    WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "There was a problem closing the connection.", WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            // The result is traced on exit. It stays null if the overload threw.
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper.generateMsgParms(result));
        }
        return result;
    }

    /**
	 * This method finds nested members of a group.
	 * 
	 * @param memberId
	 *            is the wmm internal DB member's ID.
	 * @return ExternalMemberIdentifierSet the nested member ids.
	 */
    public ExternalMemberIdentifierSet findWMMDBNestedMembersOfGroup(long memberId, short[] memberTypes) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBNestedMembersOfGroup(long memberId, short[] memberTypes)";
        if (WMMTrace.isLoggable(4L)) {
            // The long id is boxed so it can be passed to the trace parameters.
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper.generateMsgParms(new Long(memberId), memberTypes));
        }
        Connection conn = null;
        ExternalMemberIdentifierSet result = null;
        try {
            // The same connection is passed through the whole nested-member lookup and closed once
            // in the finally block.
            conn = getConnection();
            // Each call starts with a new empty Vector, so the groups checked in one call never
            // affect another call.
            Vector checkedGroups = new Vector();
            result = findWMMDBNestedMembersOfGroup(conn, memberId, memberTypes, checkedGroups);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    if (WMMTrace.isLoggable(1L)) {
                        WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "There was a problem closing the connection");
                    }
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper.generateMsgParms(result));
        }
        return result;
    }

    /**
	 * Given an LA attribute name find the record.
	 * 
	 * @param attrName
	 * @return WMMLAAttribute
	 */
    public WMMLAAttribute findWMMLAAttributeByName(String attrName) throws NamingException, SQLException {
        final String METHODNAME = "findWMMLAAttributeByName";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Attribute names are bound as given. No trimming or case change is applied before the
        // lookup.
        String findStmt = querySet.FindWMMLAAttributeByName;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMLAAttribute aAttributeRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            prepStmt.setString(1, attrName);
            rs = prepStmt.executeQuery();
            while (rs.next()) {
                aAttributeRecord = new WMMLAAttribute();
                aAttributeRecord.setWmmLAAttributeId(rs.getInt("WMMLAATR_ID"));
                aAttributeRecord.setName(rs.getString("NAME"));
                aAttributeRecord.setWmmLAAttributeDataTypeId(rs.getString("WMMLAADTYP_ID"));
                // ISCOMPOSITE, READONLY and MULTIVALUED are read as ints and passed on unchanged.
                // No mapping to boolean is done here.
                aAttributeRecord.setIsComposite(rs.getInt("ISCOMPOSITE"));
                aAttributeRecord.setValueLength(rs.getInt("VALUELENGTH"));
                aAttributeRecord.setReadOnly(rs.getInt("READONLY"));
                aAttributeRecord.setMultiValued(rs.getInt("MULTIVALUED"));
                aAttributeRecord.setClassname(rs.getString("CLASSNAME"));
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
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no attribute has this name.
        return aAttributeRecord;
    }

    /**
	 * Find the LA attribute record for the given attribute record id.
	 * 
	 * @param wmmLAAtrId
	 * @return WMMLAAttribute
	 */
    public WMMLAAttribute findWMMLAAttributeByPrimaryKey(int wmmLAAtrId) throws NamingException, SQLException {
        final String METHODNAME = "findWMMLAAttributeByPrimaryKey";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        String findStmt = querySet.FindWMMLAAttributeByPrimaryKey;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMLAAttribute aAttributeRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            // The id is bound as an int to match WMMLAATR_ID.
            prepStmt.setInt(1, wmmLAAtrId);
            rs = prepStmt.executeQuery();
            while (rs.next()) {
                aAttributeRecord = new WMMLAAttribute();
                aAttributeRecord.setWmmLAAttributeId(rs.getInt("WMMLAATR_ID"));
                aAttributeRecord.setName(rs.getString("NAME"));
                aAttributeRecord.setWmmLAAttributeDataTypeId(rs.getString("WMMLAADTYP_ID"));
                aAttributeRecord.setIsComposite(rs.getInt("ISCOMPOSITE"));
                aAttributeRecord.setValueLength(rs.getInt("VALUELENGTH"));
                aAttributeRecord.setReadOnly(rs.getInt("READONLY"));
                aAttributeRecord.setMultiValued(rs.getInt("MULTIVALUED"));
                aAttributeRecord.setClassname(rs.getString("CLASSNAME"));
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
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no attribute has this id.
        return aAttributeRecord;
    }

    /**
	 * Find the LA attribute, applicable MemberType entry for the id of the
	 * Attribute Record and the associated member type.
	 * 
	 * @param wmmAtrId
	 * @param mbrType
	 * @return WMMLAAttributeMemberType
	 */
    public WMMLAAttributeMemberType findWMMLAAttributeMemberTypeByPrimaryKey(int wmmAtrId, String mbrType) throws NamingException, SQLException {
        final String METHODNAME = "findWMMLAAttributeMemberTypeByPrimaryKey";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // The key has two parts, the attribute id and the member type. Both must match for a row
        // to be returned.
        String findStmt = querySet.FindWMMLAAttributeMemberTypeByPrimaryKey;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMLAAttributeMemberType aAtrMTRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            // The parameter indexes follow the placeholder order in the query: the attribute id is
            // first and the member type is second. Swapping them binds the values to the wrong
            // columns.
            prepStmt.setInt(1, wmmAtrId);
            prepStmt.setString(2, mbrType);
            rs = prepStmt.executeQuery();
            while (rs.next()) {
                aAtrMTRecord = new WMMLAAttributeMemberType();
                aAtrMTRecord.setWmmLAAttributeId(rs.getInt("WMMLAATR_ID"));
                aAtrMTRecord.setApplicableMemberType(rs.getString("APPLICABLE_MBRTYPE"));
                // REQUIRED_MBRTYPE is read as an int, while APPLICABLE_MBRTYPE is kept as a
                // string.
                aAtrMTRecord.setRequiredMemberType(rs.getInt("REQUIRED_MBRTYPE"));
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
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no entry exists for this attribute and member type.
        return aAtrMTRecord;
    }
}
