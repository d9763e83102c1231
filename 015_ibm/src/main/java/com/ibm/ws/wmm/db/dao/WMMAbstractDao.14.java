package com.ibm.ws.wmm.db.dao;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.Util;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import javax.naming.NamingException;

/**
 * Base for the WMM database access objects. Each public update takes its own connection from
 * getConnection and always hands it back through closeConnection in a finally block. The private
 * lookups work on a connection the caller owns and never close it.
 */
public abstract class WMMAbstractDao implements WMMDataAccessObject
{
    /**
     * Holds the SQL text used by updateWMMDBMember and the nested lookups. It starts as null, so
     * it must be set before any of those methods run.
     */
    protected QueryString querySet = null;


    /**
     * This will update any attributes for a member in the WMMDBATR table
     *
     * @param setFields
     * @param wmmAttributeId
     * @throws NamingException
     * @throws SQLException
     */
    public void updateWMMDBAttribute(Hashtable setFields,
                                     int wmmAttributeId) throws SQLException,
                                                        NamingException
    {
        final String METHODNAME = "updateWMMDBAttribute";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBAttribute");
        }
        // Maps each placeholder position ("1", "2", ...) to its value. The bind loop can then read
        // values back in exactly the order the SET clause was built, whatever order the Hashtable
        // enumerates in.
        Hashtable paramValues = new Hashtable();
        Connection newConn = getConnection();
        int numOfParams = 0;
        StringBuffer updateStmt = new StringBuffer();

        updateStmt.append("UPDATE");
        updateStmt.append(" WMMDBATR ");
        updateStmt.append("SET");

        // Every key of setFields becomes a column name written directly into the SQL text. Only
        // the values are bound as parameters.
        for (Enumeration e = setFields.keys(); e.hasMoreElements()
             ;)
        {
            String setName = e.nextElement().toString();

            if (numOfParams != 0)
            {
                updateStmt.append(",");
            }
            updateStmt.append(" ");
            updateStmt.append(setName);
            updateStmt.append(" = ? ");
            numOfParams++;
            // The position key is stored at the same moment the "?" is appended, so placeholder i
            // always receives the value of the i-th column written.
            paramValues.put(String.valueOf(numOfParams), setFields.get(setName));
        }

        updateStmt.append("WHERE");
        updateStmt.append(" WMMDBATR_ID = ?");

        PreparedStatement prepStmt = null;

        try
        {
            prepStmt = newConn.prepareStatement(updateStmt.toString());

            for (int i = 1; i <= numOfParams; i++)
            {
                paramValues.get(String.valueOf(i));

                try
                {
                    // Values must be String or Integer. A String binds here, an Integer fails this
                    // cast and binds as an int below, and any other type throws ClassCastException
                    // from the second cast.
                    prepStmt.setString(i, (String) paramValues.get(String.valueOf(i)));
                }
                catch (ClassCastException cce)
                {
                    prepStmt.setInt(i, ((Integer) paramValues.get(String.valueOf(i))).intValue());
                }
            }
            // The WHERE placeholder comes right after the SET placeholders. With two fields, for
            // example, the attribute id binds at position 3.
            numOfParams++;
            prepStmt.setInt(numOfParams, wmmAttributeId);

            prepStmt.executeUpdate();
        }
        finally
        {
            // Failures while closing are only traced, not thrown, so an update that already ran is
            // not reported as failed.
            try
            {
                if (prepStmt != null)
                {
                    prepStmt.close();
                }
                closeConnection(newConn);

            }
            catch (Exception ex)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(ex.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBAttribute",
                                   msg.toString(), WMMMessageHelper.generateMsgParms(ex));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBAttribute");
        }
    }


    /**
     * Updates the name and the truncated distinguished name of a member entry.
     *
     * @param memberId
     * @param memberName
     * @throws NamingException
     * @throws SQLException
     */
    public void updateWMMDBMember(long memberId, String memberName) throws NamingException,
                                                                   SQLException
    {
        final String METHODNAME = "updateWMMDBMember";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBMember");
        }
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;

        try
        {
            // create a update statement using the memberId as key
            prepStmt = newConn.prepareStatement(querySet.updateWMMDBMember);
            prepStmt.setString(1, (String) memberName);
            prepStmt.setString(2, Util.getTruncatedDN(memberName));
            prepStmt.setLong(3, memberId);
            // execute the update
            prepStmt.executeUpdate();
        }
        finally
        {
            try
            {
                if (prepStmt != null)
                {
                    prepStmt.close();
                }
                closeConnection(newConn);
            }
            catch (Exception e)
            {

                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBMember",
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBMember");
        }
    }


    /**
     * Updates the name and truncated distinguished name of a member entry,
     * then updates its RDN value.
     *
     * @param memberId
     * @param memberName
     * @param rdnParam
     * @param rdnValue
     * @throws NamingException
     * @throws SQLException
     */
    public void updateWMMDBMember(long memberId, String memberName,
                                  long rdnParam, String rdnValue) throws NamingException,
                                                                 SQLException
    {
        final String METHODNAME = "updateWMMDBMember";

        WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBMember");
        Connection newConn = getConnection();

        try
        {
            // create a update statement using the memberId as key
            PreparedStatement prepStmt = newConn.prepareStatement(querySet.updateWMMDBMember);
            prepStmt.setString(1, (String) memberName);
            prepStmt.setString(2, Util.getTruncatedDN(memberName));
            prepStmt.setLong(3, memberId);
            // execute the update
            prepStmt.executeUpdate();
            prepStmt.close();

            // Binds the RDN value at position 1, the RDN parameter at position 2 and the member id
            // at position 3.
            prepStmt = newConn.prepareStatement(querySet.updateWMDDBRDNValue);
            prepStmt.setString(1, rdnValue);
            prepStmt.setLong(2, rdnParam);
            prepStmt.setLong(3, memberId);
            prepStmt.executeUpdate();
            prepStmt.close();

        }
        finally
        {
            closeConnection(newConn);
        }
        WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBMember");
    }


    /**
     * This will update any attributes in the WMMLAATR table.
     *
     * @param setFields
     * @param wmmAttributeId
     * @throws NamingException
     * @throws SQLException
     */
    public void updateWMMLAAttribute(Hashtable setFields,
                                     int wmmAttributeId) throws SQLException,
                                                        NamingException
    {
        final String METHODNAME = "updateWMMLAAttribute";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMLAAttribute");
        }
        Hashtable paramValues = new Hashtable();
        Connection newConn = getConnection();
        int numOfParams = 0;
        StringBuffer updateStmt = new StringBuffer();

        updateStmt.append("UPDATE");
        updateStmt.append(" WMMLAATR ");
        updateStmt.append("SET");

        for (Enumeration e = setFields.keys(); e.hasMoreElements()
             ;)
        {
            String setName = e.nextElement().toString();

            if (numOfParams != 0)
            {
                updateStmt.append(",");
            }
            updateStmt.append(" ");
            updateStmt.append(setName);
            updateStmt.append(" = ? ");
            numOfParams++;
            paramValues.put(String.valueOf(numOfParams), setFields.get(setName));
        }

        updateStmt.append("WHERE");
        updateStmt.append(" WMMLAATR_ID = ?");

        PreparedStatement prepStmt = null;

        try
        {
            prepStmt = newConn.prepareStatement(updateStmt.toString());

            for (int i = 1; i <= numOfParams; i++)
            {
                paramValues.get(String.valueOf(i));

                try
                {
                    prepStmt.setString(i, (String) paramValues.get(String.valueOf(i)));
                }
                catch (ClassCastException cce)
                {
                    prepStmt.setInt(i, ((Integer) paramValues.get(String.valueOf(i))).intValue());
                }
            }
            // With n fields set, the attribute id binds at position n + 1.
            numOfParams++;
            prepStmt.setInt(numOfParams, wmmAttributeId);

            prepStmt.executeUpdate();
        }
        finally
        {
            // Close failures are traced and swallowed so that the outcome of the update stands.
            try
            {
                if (prepStmt != null)
                {
                    prepStmt.close();
                }
                closeConnection(newConn);
            }
            catch (Exception ex)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(ex.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMLAAttribute",
                                   msg.toString(), WMMMessageHelper.generateMsgParms(ex));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMLAAttribute");
        }
    }


    /**
     * Find the nested groups that the input memberId belongs to. This will
     * recursively iterate over the nested membership to retrieve all the groups
     * that the searched member and the other groups belong to
     *
     * @param conn - Required
     * @param memberId - Required
     * @param repositoryId - Required
     * @param currentRepositoryId - Required
     * @param checkedGroups - Required - the groups which have already been
     *            checked
     * @return The ExternalMemberSet
     */
    @SuppressWarnings("unchecked")
    private ExternalMemberIdentifierSet findWMMDBNestedGroupsForMember(Connection conn, String memberId,
                                                                       String repositoryId, String currentRepositoryId,
                                                                       ExternalMemberIdentifierSet checkedGroups) throws NamingException,
                                                                                                                 SQLException
    {
        final String METHODNAME = "findWMMDBNestedGroupsForMember(Connection conn, String memberId, String repositoryId, String currentRepositoryId)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper.generateMsgParms(conn,
                                                                                                                      memberId,
                                                                                                                      repositoryId,
                                                                                                                      currentRepositoryId));
        }
        // create the empty ExternalMemberSet which will be returned
        ExternalMemberIdentifierSet result = ExternalMemberIdentifierSetFactory.getInstance();

        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            // Binds the member id at position 1 and the repository id at position 2.
            ps = conn.prepareStatement(querySet.findWMMDBNestedGroupsForMember);

            ps.setString(1, memberId);
            ps.setString(2, repositoryId);

            rs = ps.executeQuery();

            while (rs.next())
            {
                // Column 2 is passed as the first factory argument and column 1 as the second,
                // both trimmed. The repository id always comes from currentRepositoryId, never
                // from the row.
                ExternalMemberIdentifier mId = ExternalMemberIdentifierFactory.getInstance(rs.getString(2).trim(),
                                                                             rs.getString(1).trim(),
                                                                             currentRepositoryId);
                result.add(mId);
            }
        }
        finally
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
            }
            catch (SQLException e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                   "There was a problem closing the prepared statement.", WMMMessageHelper.generateMsgParms(e));
                }

            }
        }
        // Recursion starts only after the statement and result set are closed, so each level keeps
        // no cursor open on the shared connection while it descends.
        ExternalMemberIdentifierSet nestedResults = ExternalMemberIdentifierSetFactory.getInstance();

        for (ExternalMemberIdentifierIterator groupItr = result.iterator(); groupItr.hasNext()
             ;)
        {
            ExternalMemberIdentifier mId = groupItr.next();

            // A group is skipped if this call already collected it through an earlier branch, or
            // if any level has already checked it.
            if (!nestedResults.contains(mId) && !checkedGroups.contains(mId))
            {
                checkedGroups.add(mId);
                nestedResults.addAll(findWMMDBNestedGroupsForMember(conn,
                                                                    mId.getMemberExtId(),
                                                                    mId.getRepositoryId(),
                                                                    currentRepositoryId,
                                                                    checkedGroups));
            }
        }
        // The result holds the direct groups first and then everything reached through them.
        // Duplicates are dropped only as far as the set's own add does so.
        result.addAll(nestedResults);

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                          METHODNAME, WMMMessageHelper.generateMsgParms(result));
        }
        return result;
    }


    /**
     * Recursively iterate over the nested memberships of the group represented
     * by the 'memberId', in order to obtain all the immediate members of the
     * input group as well as the members of the groups nested in it
     * (recursively).
     *
     * @param conn - The DB connection to be used
     * @param memberId - The searched group
     * @param memberTypes - A limit on the type of members taken into account
     * @param checkedGroups - Required - the groups which have already been
     *            checked
     * @return An ExternalMemberSet containing the immediate members of
     *         identified members.
     * @throws NamingException
     * @throws SQLException
     */
    @SuppressWarnings("unchecked")
    private ExternalMemberIdentifierSet findWMMDBNestedMembersOfGroup(Connection conn,
                                                                      long memberId,
                                                                      short[] memberTypes,
                                                                      Vector checkedGroups) throws NamingException,
                                                                                             SQLException
    {
        final int ARRAY_SIZE = 10; // The size of temporary arrays

        final String METHODNAME = "findWMMDBNestedMembersOfGroup(Connection connection, long memberId, short[] memberTypes)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                                       WMMMessageHelper.generateMsgParms(conn,
                                                                                         new Long(memberId),
                                                                                         memberTypes));
        }
        // create the empty MemberSet which will be returned
        ExternalMemberIdentifierSet result = ExternalMemberIdentifierSetFactory.getInstance();

        // Member ids of type 1 rows still to be expanded. The array starts with 10 slots and grows
        // by 10 when full, for example from 10 to 20 when the 11th id arrives.
        long groupArray[] = new long[ARRAY_SIZE];
        int groupArrayPos = 0;

        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            // retrieves all immediate members of the group and any groups
            // which
            // are nested.

            String findstmt = querySet.findWMMDBImmediateMembersOfGroup;

            ps = conn.prepareStatement(findstmt);
            // Binds the group's member id as the only parameter.
            ps.setLong(1, memberId);

            rs = ps.executeQuery();

            while (rs.next())
            {
                short mbrTypeId = MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(4));
                ExternalMemberIdentifier mId = ExternalMemberIdentifierFactory.getInstance(rs.getString(3),
                                                                             rs.getString(2).trim(),
                                                                             rs.getString(1).trim());

                // Only type 1 rows not already in the result are queued. Whether the row itself is
                // returned is decided separately by the type filter below.
                if (mbrTypeId == 1 && !result.contains(mId))
                {
                    if (groupArrayPos >= groupArray.length)
                    {
                        long[] temp = new long[groupArray.length + ARRAY_SIZE];
                        System.arraycopy(groupArray, 0, temp, 0, groupArray.length);
                        groupArray = temp;
                    }

                    long grpMemberId = rs.getLong(5);
                    //				add the memberId to the array of memberId's
                    if (checkedGroups.size()==0)
                    {
                        groupArray[groupArrayPos++] = grpMemberId;
                        checkedGroups.add(new Long(grpMemberId));
                    }
                    else
                    {
                        // Check if we have already checked for this group.
                        // This prevents
                        // circular nesting which would cause the recursive call
                        // to produce an infinite loop
                        Iterator iter = checkedGroups.iterator();
                        boolean found = false;
                        while (iter.hasNext() && !found)
                        {
                            long gId = ((Long)iter.next()).longValue();
                            if (grpMemberId == gId)
                            {
                              found = true;
                            }
                        }

                        if (!found)
                        {
                            // This group has not yet been checked
                            groupArray[groupArrayPos++] = grpMemberId;
                            checkedGroups.add(new Long(grpMemberId));
                        }
                    }

                }
                // A null filter is replaced by every type from MemberTypeHelper. The resolved
                // array is then passed on to the recursive calls.
                if (memberTypes == null)
                {
                    memberTypes = MemberTypeHelper.getMemberTypes();
                }

                // Type 4 rows are always returned, even when the filter does not list type 4.
                if (4 == mbrTypeId ||
                    MemberTypeHelper.contains(memberTypes, mbrTypeId))
                {
                    result.add(mId);
                }
            }
        }
        finally
        {
            try
            {
              // Close failures are only traced, so the rows already read are still returned and
              // expanded.
              if (ps!=null)
              {
                ps.close();
              }
              if (rs!=null)
              {
                rs.close();
              }
            }
            catch (SQLException e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                  WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                 METHODNAME, "There was a problem closing the prepared statement");
                }
            }
        }

        // Recursion runs after this level's statement is closed, so only one open cursor per
        // active call is held on the shared connection.
        for (int i = 0; i < groupArrayPos; i++)
        {
                result.addAll(findWMMDBNestedMembersOfGroup(conn,
                                                         groupArray[i],
                                                         memberTypes,
                                                         checkedGroups));
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                                      WMMMessageHelper.generateMsgParms(result));
        }
        return result;
    }

}
