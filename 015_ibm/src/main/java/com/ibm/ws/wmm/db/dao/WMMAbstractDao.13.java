package com.ibm.ws.wmm.db.dao;

import com.ibm.websphere.jtaextensions.ExtendedJTATransaction;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Base class for the database DAOs. It picks type-specific query strings from querySet, binds
 * attribute values by type code, and runs membership and removal statements. Each method here that
 * calls getConnection() closes its statement and connection in a finally block, so no open JDBC
 * resource escapes to the caller.
 */
public abstract class WMMAbstractDao implements WMMDataAccessObject
{
    /**
     * Must be set before any query getter or database method runs, since every one of them
     * dereferences it.
     */
    protected QueryString querySet = null;
    /**
     * The data source and credentials are static. Calling setDataSource, setUserId or setPassword
     * on any instance changes them for all instances of every subclass.
     */
    private static DataSource ds;
    private static String uid;
    private static String password;
    /**
     * Only makeConnection reads this. While it is null, the connection keeps whatever autocommit
     * setting the data source hands out.
     */
    private ExtendedJTATransaction extTran;

    /**
     * Type codes: 0 string, 1 integer, 2 big integer, 3 double, 4 timestamp. Any other code,
     * including 5 to 7, falls back to the string query rather than failing.
     */
    public String getWMMLAReadAllAttributesForMemberByContextQuery(
        short dataType)
    {
        String query = null;
        switch (dataType)
        {
            case 0:
            {
                query = querySet.ReadAllLAStringAttributesForMemberByContext;
                break;
            }
            case 1:
            {
                query = querySet.ReadAllLAIntegerAttributesForMemberByContext;
                break;
            }
            case 2:
            {
                query = querySet.ReadAllLABigIntegerAttributesForMemberByContext;
                break;
            }
            case 3:
            {
                query = querySet.ReadAllLADoubleAttributesForMemberByContext;
                break;
            }
            case 4:
            {
                query = querySet.ReadAllLATimestampAttributesForMemberByContext;
                break;
            }
            default:
            {
                query = querySet.ReadAllLAStringAttributesForMemberByContext;
                break;
            }
        }
        return query;
    }

    /**
     * Same type-code mapping and string fallback as
     * getWMMLAReadAllAttributesForMemberByContextQuery.
     */
    public String getWMMLAReadAllAttributesForMemberQuery(short dataType)
    {
        String query = null;
        switch (dataType)
        {
            case 0:
            {
                query = querySet.ReadAllLAStringAttributesForMember;
                break;
            }
            case 1:
            {
                query = querySet.ReadAllLAIntegerAttributesForMember;
                break;
            }
            case 2:
            {
                query = querySet.ReadAllLABigIntegerAttributesForMember;
                break;
            }
            case 3:
            {
                query = querySet.ReadAllLADoubleAttributesForMember;
                break;
            }
            case 4:
            {
                query = querySet.ReadAllLATimestampAttributesForMember;
                break;
            }
            default:
            {
                query = querySet.ReadAllLAStringAttributesForMember;
                break;
            }
        }
        return query;
    }

    /**
     * Same type-code mapping and string fallback as
     * getWMMLAReadAllAttributesForMemberByContextQuery.
     */
    public String getWMMLAReadAllAttributesForMemberWithNoContextQuery(
        short dataType)
    {
        String query = null;
        switch (dataType)
        {
            case 0:
            {
                query = querySet.ReadAllLAStringAttributesForMemberWithNoContext;
                break;
            }
            case 1:
            {
                query = querySet.ReadAllLAIntegerAttributesForMemberWithNoContext;
                break;
            }
            case 2:
            {
                query = querySet.ReadAllLABigIntegerAttributesForMemberWithNoContext;
                break;
            }
            case 3:
            {
                query = querySet.ReadAllLADoubleAttributesForMemberWithNoContext;
                break;
            }
            case 4:
            {
                query = querySet.ReadAllLATimestampAttributesForMemberWithNoContext;
                break;
            }
            default:
            {
                query = querySet.ReadAllLAStringAttributesForMemberWithNoContext;
                break;
            }
        }
        return query;
    }

    public String getWMMLAReadMemberReferenceAttributeValueByContextQuery()
    {
        return querySet.readLAMemberReferenceValueByContext;
    }

    public String getWMMLAReadMemberReferenceAttributeValueQuery()
    {
        return querySet.readLAMemberReferenceValue;
    }

    public String getWMMLAReadMemberReferenceAttributeValueWithNoContextQuery()
    {
        return querySet.readLAMemberReferenceValueWithNoContext;
    }

    /**
     * Recursive depth-first walk up the group hierarchy. Each level opens its own connection while
     * the caller's result set is still open, so a chain N groups deep holds N connections at once.
     * The walk keeps no record of groups already visited, so it relies on group membership having
     * no cycles.
     */
    public boolean isWMMDBMemberANestedMemberOfGroup(long memberId,
                                                     String repository_id,
                                                     String alphanum_extid)
        throws NamingException, SQLException
    {
        String METHODNAME = "isWMMDBMemberANestedMemberOfGroup()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace
                .entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        boolean result = false;
        //-----------------------------------------------------
        // for each of this member's immediate parent groups,
        // 1. see if it contains the target member id;
        // 2. if not, can call this method recursively to
        //    see if it is a nested member
        // if contain, return true
        //-----------------------------------------------------
        if (false == isWMMDBMemberAnImmediateMemberOfGroup(memberId,
                                                           repository_id,
                                                           alphanum_extid))
        {
            // get all the next level up immediate groups of this member
            Connection connection = null;
            PreparedStatement statement = null;
            ResultSet rs = null;
            try
            {
                connection = getConnection();
                // Only reached when the member is not a direct member of the group. A direct hit
                // returns true without opening a connection.
                statement = connection
                    .prepareStatement(querySet.findWMMDBImmediateGroupsForMember);
                statement.setString(1, alphanum_extid);
                statement.setString(2, repository_id);
                rs = statement.executeQuery();
                // Stops at the first parent group that leads to the member. Any remaining rows are
                // left unread and are closed in finally.
                while (rs.next() && result == false)
                {
                    // recursively call this method for these parent groups
                    result = isWMMDBMemberANestedMemberOfGroup(memberId, rs
                        .getString(1), rs.getString(2));
                }
            } finally
            {
                // Closed innermost first, so the result set is released before its statement and
                // connection.
                if (rs != null)
                    rs.close();
                if (statement != null)
                    statement.close();
                if (connection != null)
                    connection.close();
            }
        } else
        {
            result = true;
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return result;
    }

    /**
     * @param memberId
     * @param repository_id
     * @param alphanum_extid
     * @return true if member id is indeed a member of the group
     * @return false if member id is not a member of the group
     * @throws NamingException
     * @throws SQLException
     */
    public boolean isWMMDBMemberAnImmediateMemberOfGroup(long memberId,
                                                         String repository_id,
                                                         String alphanum_extid)
        throws NamingException, SQLException
    {
        String METHODNAME = "isWMMDBMemberAnImmediateMemberOfGroup()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace
                .entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        boolean result = false;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            conn = getConnection();
            ps = conn
                .prepareStatement(querySet.findIfWMMDBMemberAnImmediateMemberOfGroup);
            // Parameter order is member id, repository id, ext id, the same order
            // unassignWMMDBMemberFromGroup uses.
            ps.setLong(1, memberId);
            ps.setString(2, repository_id);
            ps.setString(3, alphanum_extid);
            rs = ps.executeQuery();
            // Any returned row counts as membership; its contents are never read.
            if (rs.next())
            {
                result = true;
            }
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (rs != null)
                {
                    rs.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (Exception e)
            {
                // Close failures are traced only, never rethrown. This way they cannot replace the
                // query result or an exception already thrown from the try block.
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               METHODNAME,
                               msg.toString(),
                               WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return result;
    }

    /**
     * @return database connection
     * @throws NamingException
     * @throws SQLException
     */
    public Connection makeConnection() throws NamingException, SQLException
    {
        // Unlike the other methods here, this one hands an open connection to the caller, who must
        // close it. Failures from getDataSource() or getConnection() propagate; only the
        // transaction check below is guarded.
        String METHODNAME = "makeConnection()";
        Connection conn = null;

        //Get the connection from the datasource

        conn = getDataSource().getConnection();

        //If no active transaction is found, switch the connection to autocommit

        try
        {

            if (extTran != null)
            {
                int ltid = extTran.getLocalId();

                // The code treats a local id of 0 as no active transaction and forces autocommit
                // on. Otherwise the setting is left as is, so the work stays inside the active
                // transaction.
                if (ltid == 0)
                {
                    //There is no transaction. The autocommit should be true
                    conn.setAutoCommit(true);
                    if (WMMTrace.isLoggable(1L))
                    {
                        StringBuffer msg = new StringBuffer(
                                                            "No active transaction found!");
                        msg.append(new StringBuffer()
                            .append("New autocommit value is: ")
                            .append(conn.getAutoCommit()).toString());

                        WMMTrace
                            .trace(1L,
                                   "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                   METHODNAME, msg.toString());
                    }
                } else
                {
                    if (WMMTrace.isLoggable(1L))
                    {
                        StringBuffer msg = new StringBuffer(
                                                            "Found an active transaction!");
                        msg.append(new StringBuffer()
                            .append("autocommit value is: ")
                            .append(conn.getAutoCommit()).toString());

                        WMMTrace
                            .trace(1L,
                                   "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                   METHODNAME, msg.toString());
                    }
                }
            }
        } catch (Exception ex)
        {
            // Any failure during the check, including setAutoCommit, is only traced. The
            // connection is still returned with its current autocommit state.
            if (WMMTrace.isLoggable(1L))
            {
                StringBuffer msg = new StringBuffer(
                                                    "An error occured when checking extendedJTATransaction status.");
                WMMTrace.trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               METHODNAME, msg.toString(),
                               WMMMessageHelper.generateMsgParms(ex));
            }
        }
        return conn;
    }

    /**
     * Reverses the Java serialization applied for type codes 5 and 7 in setPreparedStatmentValue.
     * A null blob yields null.
     */
    private Object readUserClass(Class cl, Blob blobValue)
        throws StreamCorruptedException, IOException,
        ClassNotFoundException, SQLException
    {

        Object userClass = null;

        if (blobValue == null)
        {
            return null;
        }
        InputStream in = blobValue.getBinaryStream();
        ObjectInputStream oin = new ObjectInputStream(in);
        userClass = oin.readObject();
        return userClass;

    }

    private Object readUserClass(Class cl, Clob clobValue)
    {

        Object userClass = null;
        return userClass;

    }

    /**
     * Deletes the member row first, then every row matched by querySet.PERCENT followed by the
     * member's truncated DN. Both deletes share one connection. If the second one fails, the first
     * is not undone here; only an enclosing transaction, if there is one, would roll it back.
     */
    public void removeWMMDBMember(WMMDBMember member)
        throws NamingException, SQLException
    {
        String METHODNAME = "removeWMMDBMember()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           "removeWMMDBMember()",
                           WMMMessageHelper.generateMsgParms(member));
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = getConnection();
            // Delete the member record
            ps = conn.prepareStatement(querySet.deleteWMMDBMember);
            ps.setLong(1, member.getWmmDBMemberId());
            ps.executeUpdate();

            // Closed before ps is reassigned, because finally only closes the statement that ps
            // refers to last.
            ps.close();

            // Delete all members whose name matches PERCENT + the
            // truncated DN of the member to be deleted
            ps = conn.prepareStatement(querySet.deleteWMMDBMemberChildren);
            ps.setString(1, new StringBuffer()
                .append(querySet.PERCENT)
                .append(Util.getTruncatedDN(member.getTruncMemberDN()))
                .toString());
            ps.executeUpdate();
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (SQLException e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               "removeWMMDBMember()",
                               msg.toString(),
                               WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                          "removeWMMDBMember()");
        }
    }

    /**
     * Remove the membership entry of the given member
     * 
     * @param memberExtId
     * @param repositoryUUID
     * @throws NamingException
     * @throws SQLException
     */
    public void removeWMMDBMemberMembership(String memberExtId,
                                            String repositoryUUID)
        throws NamingException, SQLException
    {
        String METHODNAME = "removeWMMDBMemberMembership(String memberExtId, String repositoryUUID)";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           "removeWMMDBMemberMembership(String memberExtId, String repositoryUUID)",
                           WMMMessageHelper
                               .generateMsgParms(memberExtId, repositoryUUID));
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = getConnection();
            // Delete the membership record
            ps = conn.prepareStatement(querySet.deleteWMMDBMemberMembership);
            ps.setString(1, memberExtId);
            ps.setString(2, repositoryUUID);
            ps.executeUpdate();
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (SQLException e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               "removeWMMDBMemberMembership(String memberExtId, String repositoryUUID)",
                               msg.toString(), WMMMessageHelper
                                   .generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                          "removeWMMDBMemberMembership(String memberExtId, String repositoryUUID)",
                          WMMMessageHelper
                              .generateMsgParms(memberExtId, repositoryUUID));
        }
    }

    /**
     * Remove all ancestor relationship with this given member-id
     * 
     * @param memberId
     * @throws NamingException
     * @throws SQLException
     */
    public void removeWMMMemberAncestorRelationship(long memberId)
        throws NamingException, SQLException
    {
        String METHODNAME = "removeWMMMemberAncestorRelationship(long memberId)";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace
                .entry(4L,
                       "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                       "removeWMMMemberAncestorRelationship(long memberId)",
                       WMMMessageHelper
                           .generateMsgParms(new Long(memberId)));
        }
        Connection newConn = null;
        PreparedStatement prepStmt = null;
        try
        {
            newConn = getConnection();
            prepStmt = newConn
                .prepareStatement(querySet.deleteWMMDBMemberAncestorRelation);
            prepStmt.setLong(1, memberId);
            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                {
                    prepStmt.close();
                }
                if (newConn != null)
                {
                    newConn.close();
                }
            } catch (SQLException e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               "removeWMMMemberAncestorRelationship(long memberId)",
                               msg.toString(), WMMMessageHelper
                                   .generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace
                .exit(4L,
                      "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                      "removeWMMMemberAncestorRelationship(long memberId)");
        }
    }

    public void setDataSource(DataSource newDs)
    {
        ds = newDs;
    }

    public void setPassword(String newPassword)
    {
        password = newPassword;
    }

    /**
     * Binds value at index according to the type code: 0 string, 1 int, 2 long, 3 double, 4
     * timestamp, 5 and 7 Java-serialized bytes, 6 an external member identifier. Codes outside 0
     * to 7 bind nothing and raise no error. Number-format, cast and serialization failures all
     * become InvalidAttributeException naming the attribute, so callers see one error type for a
     * bad value.
     */
    public void setPreparedStatmentValue(int index, short dataType,
                                         String name, PreparedStatement ps,
                                         Object value)
        throws SQLException, WMMException
    {
        String METHODNAME = "setPreparedStatementValue";
        try
        {
            switch (dataType)
            {

                case 0:
                    ps.setString(index, (String) value);
                    break;

                case 1:
                    int val = 0;
                    try
                    {
                        // An Integer object is tried first and a string is parsed as the fallback,
                        // e.g. "42" binds 42. Cases 2 to 4 do the reverse and try the string form
                        // first.
                        val = ((Integer) value).intValue();
                    } catch (ClassCastException cce)
                    {
                        val = Integer.parseInt((String) value);
                    }
                    ps.setInt(index, val);
                    break;

                case 2:
                    long lval = 0;
                    try
                    {
                        // A string is parsed first, with a Long cast as the fallback. For example
                        // "9000000000" binds 9000000000, a value beyond int range. A null value
                        // reaches parseLong and is reported as an invalid data type.
                        lval = Long.parseLong((String) value);
                    } catch (ClassCastException cce)
                    {
                        lval = ((Long) value).longValue();
                    }
                    ps.setLong(index, lval);
                    break;

                case 3:
                    double dval = 0;
                    try
                    {
                        // A string is parsed first, e.g. "1.5" binds 1.5. A Double object is used
                        // when the value is not a string.
                        dval = Double.parseDouble((String) value);
                    } catch (ClassCastException cce)
                    {
                        dval = ((Double) value).doubleValue();
                    }
                    ps.setDouble(index, dval);
                    break;

                case 4:
                    Timestamp tval;
                    try
                    {
                        // A string form must follow the layout Timestamp.valueOf accepts:
                        // year-month-day, then hours:minutes:seconds, with optional fractional
                        // seconds. A value that is not a string must already be a Timestamp.
                        tval = Timestamp.valueOf((String) value);
                    } catch (ClassCastException cce)
                    {
                        tval = (Timestamp) value;
                    }
                    ps.setTimestamp(index, tval);
                    break;

                case 5:
                    // Serialized with Java serialization so that readUserClass can restore it. A
                    // value that is not Serializable throws NotSerializableException, an
                    // IOException, which is reported as an invalid data type.
                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(bout);
                    out.writeObject(value);
                    out.close();
                    ps.setBytes(index, bout.toByteArray());
                    break;

                case 6:
                    // The value must be an ExternalMemberIdentifier. Any other type causes a
                    // ClassCastException, which is reported as an invalid data type.
                    ExternalMemberIdentifier memberId = (ExternalMemberIdentifier) value;
                    ps.setString(index, memberId.getMemberExtId());
                    ps.setString(9, memberId.getRepositoryId());
                    break;
                  
                case 7:

                    // Same encoding as type code 5.
                    ByteArrayOutputStream bout1 = new ByteArrayOutputStream();
                    ObjectOutputStream out1 = new ObjectOutputStream(bout1);
                    out1.writeObject(value);
                    out1.close();
                    ps.setBytes(index, bout1.toByteArray());
                    break;
            }
        } catch (NumberFormatException nfe)
        {
            throw new InvalidAttributeException(
                                                "_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                "setPreparedStatementValue",
                                                WMMMessageHelper
                                                    .generateMsgParms(name));
        } catch (ClassCastException cce)
        {
            throw new InvalidAttributeException(
                                                "_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                "setPreparedStatementValue",
                                                WMMMessageHelper
                                                    .generateMsgParms(name));
        } catch (IOException ioe)
        {
            throw new InvalidAttributeException(
                                                "_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                "setPreparedStatementValue",
                                                WMMMessageHelper
                                                    .generateMsgParms(name));
        }
    }

    public void setUserId(String newUserId)
    {
        uid = newUserId;
    }

    /**
     * Runs the base query with no member filter. unassignWMMDBMembersFromSpecificGroup appends a
     * member filter to this same query.
     */
    public void unassignWMMDBAllMemberFromSpecificGroup(long memberId)
        throws NamingException, SQLException
    {
        String METHODNAME = "unassignWMMDBAllMemberFromSpecificGroup()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           METHODNAME);
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = getConnection();
            ps = conn
                .prepareStatement(querySet.deleteWMMDBMembersFromSpecificGroup);
            ps.setLong(1, memberId);
            ps.executeUpdate();
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               METHODNAME,
                               msg.toString(),
                               com.ibm.ws.wmm.ras.WMMMessageHelper
                                   .generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }

    /**
     * Binds member id, repository id, ext id in the same order as
     * isWMMDBMemberAnImmediateMemberOfGroup.
     */
    public void unassignWMMDBMemberFromGroup(long memberId,
                                             String repository_id,
                                             String alphanum_extid)
        throws NamingException, SQLException
    {
        String METHODNAME = "unassignWMMDBMemberFromGroup()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           METHODNAME);
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = getConnection();
            ps = conn
                .prepareStatement(querySet.deleteWMMDBMemberFromGroup);
            ps.setLong(1, memberId);
            ps.setString(2, repository_id);
            ps.setString(3, alphanum_extid);
            ps.executeUpdate();
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               METHODNAME,
                               msg.toString(),
                               com.ibm.ws.wmm.ras.WMMMessageHelper
                                   .generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }

    /**
     * Builds a single statement of the form base AND ( clause OR clause ... ), with one clause per
     * member of groupMemberSet. With 3 members this gives base AND (c OR c OR c): parameter 1 is
     * memberId, and parameters 2 to 7 are three repository id / ext id pairs. The set must hold at
     * least one member, because an empty set still produces one clause whose two parameters stay
     * unbound.
     */
    public void unassignWMMDBMembersFromSpecificGroup(long memberId,
                                                      ExternalMemberIdentifierSet groupMemberSet)
        throws NamingException, SQLException
    {
        String METHODNAME = "unassignWMMDBMembersFromSpecificGroup()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        Connection conn = null;
        PreparedStatement ps = null;
        // allocate storage for sql statement
        StringBuffer sql = new StringBuffer(
                                            querySet.deleteWMMDBMembersFromSpecificGroup);
        sql.append(querySet.AND);
        sql.append(querySet.LEFT_BRACKET);
        // Append the base query to the buffer.
        sql.append(querySet.deleteWMMDBMembersFromGroupBasedOnMember);
        // Add the additional OR clauses for the member list
        for (int i = 1; i < groupMemberSet.size(); i++)
        {
            sql.append(querySet.OR);
            sql.append(querySet.deleteWMMDBMembersFromGroupBasedOnMember);
        }
        sql.append(querySet.RIGHT_BRACKET);
        if (WMMTrace.isLoggable(1L))
        {
            WMMTrace.trace(1L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           METHODNAME, sql.toString());
        }
        try
        {
            conn = getConnection();
            ps = conn.prepareStatement(sql.toString());
            // Set the group member id
            ps.setLong(1, memberId);
            // Each clause's placeholders take repository id then ext id, in that order. The base
            // query must have exactly one placeholder, the one for memberId.
            ExternalMemberIdentifierIterator mbrI = groupMemberSet.iterator();
            // The index starts at 2 because parameter 1 is memberId, and each member advances it
            // by two.
            for (int i = 2; mbrI.hasNext();)
            {
                ExternalMemberIdentifier mbr = mbrI
                    .next();
                // Each member fills a repository id and an ext id parameter
                ps.setString(i++, mbr.getRepositoryId());
                ps.setString(i++, mbr.getMemberExtId());
            }
            ps.executeUpdate();
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               METHODNAME,
                               msg.toString(),
                               com.ibm.ws.wmm.ras.WMMMessageHelper
                                   .generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }


    
}
