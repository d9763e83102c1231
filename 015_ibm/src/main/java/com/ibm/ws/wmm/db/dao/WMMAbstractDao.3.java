package com.ibm.ws.wmm.db.dao;

import com.ibm.ws.wmm.objects.WMMDBAttribute;
import com.ibm.ws.wmm.objects.WMMLACompositeAttributeValue;
import com.ibm.ws.wmm.objects.WMMLAExternalId;
import com.ibm.ws.wmm.objects.WMMLAMember;
import com.ibm.ws.wmm.objects.WMMMember;
import com.ibm.ws.wmm.objects.WMMMemberGroupMember;
import com.ibm.ws.wmm.objects.WMMMemberRelationship;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.server.WMMKeyManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.naming.NamingException;

/**
 * Abstract base for the WMM data access objects. Each method obtains its own connection, runs one
 * prepared statement from querySet, and releases the statement and connection in a finally block.
 */
public abstract class WMMAbstractDao implements WMMDataAccessObject {

    /**
     * Subclasses must assign this before any method is called. While it is null, every method
     * throws NullPointerException when it reads the query string.
     */
    protected QueryString querySet = null;

    /**
     * Inserts one WMMLAACMPV row and returns its generated key. The parameter indexes below must
     * match the placeholder order in CreateWMMLACompositeAttributeValue.
     */
    public long createWMMLACompositeAttributeValue(WMMLACompositeAttributeValue aCompVal) throws NamingException, SQLException {
        final String METHODNAME = "createWMMLACompositeAttributeValue";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        int atrId = aCompVal.getWmmLAAttributeId();
        long mbrId = aCompVal.getWmmLAMemberId();
        long compositeId = aCompVal.getCompositeId();
        String context = aCompVal.getContext();
        int hasContext = aCompVal.getHasContext();

        // Obtained outside the try, so if getConnection fails there is nothing to close and the
        // exception propagates unchanged.
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        Long key = null;

        try {
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();
            // The key is taken on the same connection before the insert. If the insert then fails,
            // the key is not returned and the exception propagates.
            key = aKeyManager.getWMMLAKeyForTable(newConn, "WMMLAACMPV");

            String insertStmt = querySet.CreateWMMLACompositeAttributeValue;

            prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setLong(1, key); // Generated Primary Key Id.
            prepStmt.setInt(2, atrId);
            prepStmt.setLong(3, mbrId);
            // Because 0 is the "not set" marker, a composite id of 0 can never be stored. It is
            // always written as NULL.
            if (compositeId == 0) // This means no value was set for the composite value so insert null.
                prepStmt.setNull(4, java.sql.Types.BIGINT);
            else
                prepStmt.setLong(4, compositeId);
            prepStmt.setString(5, context);
            prepStmt.setInt(6, hasContext);

            prepStmt.executeUpdate();

        } finally {
            // Close failures are only traced and never rethrown, so they cannot replace an
            // exception from the try block or alter the returned key.
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return key;
    }

    /**
     * Inserts an external-id row for an existing LA member. No key is generated here; the member
     * id comes from the caller.
     */
    public void createWMMLAExternalId(WMMLAExternalId aLAExtId) throws NamingException, SQLException {
        final String METHODNAME = "createWMMLAExternalId";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        long wmmLAMbrId = aLAExtId.getWmmLAMemberId();
        String alphaNumExtId = aLAExtId.getAlphaNumericExternalId();
        String reposId = aLAExtId.getRepositoryId();

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;

        try {
            String insertStmt = querySet.CreateWMMLAExternalId;
            prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setLong(1, wmmLAMbrId);
            prepStmt.setString(2, alphaNumExtId);
            prepStmt.setString(3, reposId);

            prepStmt.executeUpdate();

        } finally {
            try {
                if (prepStmt != null)
                    prepStmt.close();
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }

    /**
     * Inserts a WMMLAMBR row holding only the member type, and returns the generated key for use
     * as the LA member id of dependent rows.
     */
    public long createWMMLAMember(WMMLAMember aLAMbr) throws NamingException, SQLException {
        final String METHODNAME = "createWMMLAMember";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        String memberType = aLAMbr.getMemberType();

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        Long key = null;

        try {
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();
            key = aKeyManager.getWMMLAKeyForTable(newConn, "WMMLAMBR");

            String insertStmt = querySet.CreateWMMLAMember;
            prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setLong(1, key); // Generated Primary Key Id.
            prepStmt.setString(2, memberType);

            prepStmt.executeUpdate();

        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return key;
    }

    /**
     * Inserts a WMMMBR row and returns its generated key.
     */
    public long createWMMMember(WMMMember aMbr) throws NamingException, SQLException {
        final String METHODNAME = "createWMMMember";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        String memberType = aMbr.getMemberType();
        String memberUniqueId = aMbr.getMemberUniqueId();
        String alphaNumericExtId = aMbr.getAlphaNumericExternalId();
        String repositoryId = aMbr.getRepositoryId();

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        Long key = null;

        try {

            WMMKeyManager aKeyManager = WMMKeyManager.singleton();
            // WMMMBR keys come from getWMMKeyForTable, while the WMMLA tables above use
            // getWMMLAKeyForTable.
            key = aKeyManager.getWMMKeyForTable(newConn, "WMMMBR");

            String insertStmt = querySet.CreateWMMMember;
            prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setLong(1, key); // Generated Primary Key Id.
            prepStmt.setString(2, memberType);
            prepStmt.setString(3, memberUniqueId);
            // The external id is stored trimmed, so "  abc " is stored as "abc". A null external
            // id throws NullPointerException here, after the key has already been drawn and before
            // any insert; the connection is still closed in finally.
            prepStmt.setString(4, alphaNumericExtId.trim());
            prepStmt.setString(5, repositoryId);
            prepStmt.executeUpdate();

        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return key;
    }

    /**
     * Links an external member, identified by repository id and alphanumeric external id, to a
     * member group. Both values are passed through unmodified; only createWMMMember trims the
     * external id.
     */
    public void createWMMMemberGroupMember(WMMMemberGroupMember aGrpMbr) throws NamingException, SQLException {
        final String METHODNAME = "createWMMMemberGroupMember";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        long mbrGrpId = aGrpMbr.getMemberGroupId();
        String reposId = aGrpMbr.getRepositoryId();
        String alphaNumExtId = aGrpMbr.getAlphaNumericExternalId();

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;

        try {
            String insertStmt = querySet.CreateWMMMemberGroupMember;
            prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setLong(1, mbrGrpId);
            prepStmt.setString(2, reposId);
            prepStmt.setString(3, alphaNumExtId);

            prepStmt.executeUpdate();

        } finally {
            try {
                if (prepStmt != null)
                    prepStmt.close();
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }

    /**
     * Records one descendant/ancestor pair; no key is generated.
     */
    public void createWMMMemberRelationship(WMMMemberRelationship aMbrRel) throws NamingException, SQLException {
        final String METHODNAME = "createWMMMemberRelationship";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        long descendantId = aMbrRel.getDescendantId();
        long ancestorId = aMbrRel.getAncestorId();

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;

        try {
            String insertStmt = querySet.CreateWMMMemberRelationship;

            prepStmt = newConn.prepareStatement(insertStmt);
            // Descendant is parameter 1 and ancestor is parameter 2. Swapping them would invert
            // the relationship without any error.
            prepStmt.setLong(1, descendantId);
            prepStmt.setLong(2, ancestorId);

            prepStmt.executeUpdate();

        } finally {
            try {
                if (prepStmt != null)
                    prepStmt.close();
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }

    /**
     * Unlike the other methods, this one reports failure through its return value instead of
     * throwing.
     */
    public boolean deleteWMMLAMember(long memberId) throws NamingException, SQLException {
        final String METHODNAME = "removeWMMLAMember";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;

        try {
            String deleteStmt = querySet.DeleteWMMLAMember;
            prepStmt = newConn.prepareStatement(deleteStmt);
            prepStmt.setLong(1, memberId);

            prepStmt.executeUpdate();

        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // True only means the delete ran without an exception. The update count is ignored, so a
        // memberId that matches no row also yields true.
        return true;
    }

    /**
     * Deletes members matching both the external id and the repository id. Any SQLException
     * propagates to the caller.
     */
    public void deleteWMMMemberByAlphaNumericExternalIdAndRepositoryId(String extId, String reposId) throws NamingException, SQLException {
        final String METHODNAME = "deleteWMMMemberByAlphaNumericExternalIdAndRepositoryId";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            // The connection is obtained inside the try here, so it can still be null in finally;
            // hence the null check before closing.
            conn = getConnection();
            ps = conn.prepareStatement(querySet.DeleteWMMMemberByExtIdAndRepositoryId);
            ps.setString(1, extId);
            ps.setString(2, reposId);
            ps.executeUpdate();
        } finally {

            try {

                if (ps != null) {
                    ps.close();
                }
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

    }

    /**
     * Deletes the members matching uniqueId. Any SQLException propagates.
     */
    public void deleteWMMMemberByMemberUniqueId(String uniqueId) throws NamingException, SQLException {
        final String METHODNAME = "deleteWMMMemberByMemberUniqueId";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = getConnection();
            ps = conn.prepareStatement(querySet.DeleteWMMMemberByMemberUniqueId);
            ps.setString(1, uniqueId);
            ps.executeUpdate();
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

    }

    /**
     * Looks up an attribute definition by name. It returns null when no row matches.
     */
    public WMMDBAttribute findWMMDBAttributeByName(String attrName) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBAttributeByName";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "findWMMDBAttributeByName");
        }

        String findStmt = querySet.FindWMMDBAttributeByName;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMDBAttribute aAttributeRecord = null;
        ResultSet rs = null;

        try {
            prepStmt = newConn.prepareStatement(findStmt);
            prepStmt.setString(1, attrName);

            rs = prepStmt.executeQuery();

            // Each row replaces the previous record, so if the name matches several rows, the last
            // row the database returns wins.
            while (rs.next()) {
                aAttributeRecord = new WMMDBAttribute();
                aAttributeRecord.setWmmDBAttributeId(rs.getInt("WMMDBATR_ID"));
                aAttributeRecord.setName(rs.getString("NAME"));
                aAttributeRecord.setWmmDBAttributeDataTypeId(rs.getString("WMMDBADTYP_ID"));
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
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return aAttributeRecord;
    }

    /**
     * Looks up an attribute definition by WMMDBATR_ID. It returns null when no row matches.
     */
    public WMMDBAttribute findWMMDBAttributeByPrimaryKey(int wmmDBAtrId) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBAttributeByPrimaryKey";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "findWMMDBAttributeByPrimaryKey");
        }

        String findStmt = querySet.FindWMMDBAttributeByPrimaryKey;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMDBAttribute aAttributeRecord = null;
        ResultSet rs = null;

        try {
            prepStmt = newConn.prepareStatement(findStmt);
            prepStmt.setInt(1, wmmDBAtrId);

            rs = prepStmt.executeQuery();

            // The row is mapped by column name, as in findWMMDBAttributeByName. Renaming a column
            // in the query requires changing both finders.
            while (rs.next()) {
                aAttributeRecord = new WMMDBAttribute();
                aAttributeRecord.setWmmDBAttributeId(rs.getInt("WMMDBATR_ID"));
                aAttributeRecord.setName(rs.getString("NAME"));
                aAttributeRecord.setWmmDBAttributeDataTypeId(rs.getString("WMMDBADTYP_ID"));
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
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return aAttributeRecord;
    }

}
