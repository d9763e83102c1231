/*
 * Ties the shared DAO base to an OracleQuerySet with the label "Oracle", and adds its own
 * createWMMLAAttributeValue for storing one attribute value. That method maps the data type id
 * adtId to a value table and insert statement, asks WMMKeyManager for the next key of that table,
 * binds the common columns and then the type-specific ones, and runs the insert. For types 5 and 7
 * the value is not bound; after the insert the row's BLOB is fetched by key and the
 * Java-serialized value is written into it. The method opens and closes its own connection and
 * returns the new key.
 */
package com.ibm.ws.wmm.db.dao.oracle;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.db.dao.WMMAbstractDao;
import com.ibm.ws.wmm.objects.WMMLAAttributeValue;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.server.WMMKeyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.naming.NamingException;

import oracle.sql.BLOB;

/**
 * WMM DAO implementation for Oracle
 */
public class WMMOracleDao extends WMMAbstractDao
{
    // ~ Constructors

    public WMMOracleDao()
    {
        // Only the query set is given here; no data source name or type label is passed.
        super(new OracleQuerySet());
    }

    /**
     * NamingException raised by the base constructor propagates to the caller.
     */
    public WMMOracleDao(String dsName) throws NamingException
    {
        super(dsName, "Oracle", new OracleQuerySet());
    }

    /**
     * Like the one-argument form, but also passes a user id and password to the base.
     */
    public WMMOracleDao(String dsName, String userId, String pwd) throws NamingException
    {
    	super(dsName, "Oracle", userId, pwd, new OracleQuerySet());
    }

    /**
     * Create attribute value for repository attributes
     *
     * @param aAtrVal [IN] attribute value
     * @return the key of the created attribute value
     */
    public long createWMMLAAttributeValue(WMMLAAttributeValue aAtrVal,
                                          short adtId)
            throws NamingException, SQLException, WMMException
    {
        // Used only as the method label in trace and error entries; it differs from the Java
        // method name and is paired with the base DAO class name, so searches in the trace must
        // use this text.
        final String METHODNAME = "createOracleWMMLAAttributeValue"
                + "(WMMLAAttributeValue aAtrVal, short adtId)";
        // Entry trace at level 4; the isLoggable check avoids building the parameter array when
        // tracing is off.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           METHODNAME,
                           WMMMessageHelper.generateMsgParms(aAtrVal,
                                                             new Short(adtId)));

        int wmmAtrId = aAtrVal.getWmmLAAttributeId();
        String atrDTId = aAtrVal.getWmmLAAttributeDataTypeId();
        long wmmLAMbrId = aAtrVal.getWmmLAMemberId();
        long composite = aAtrVal.getComposite();
        Object value = new Object();
        // value keeps the object as given; the binding below casts or parses it per data type, and
        // for types 5 and 7 it is serialized whole.
        value = aAtrVal.getValue();
        String context = aAtrVal.getContext();

        // hasContext is a 0/1 flag stored beside the context: it is 1 only when the context is
        // non-null and non-empty, so both null and "" give 0.
        int hasContext = 0;
        if (context != null && context.length() != 0)
        {
            hasContext = 1;
        }

        // A second entry trace logs the extracted ids and the value, rendered through its
        // toString.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           METHODNAME,
                           WMMMessageHelper.generateMsgParms("atrId="
                   + wmmAtrId + ";atrDTId=" + atrDTId + ";mbrId=" + wmmLAMbrId
                   + "value=" + value));

        // The defaults target the string table, so adtId 0 and any id not listed below insert into
        // WMMLAASVAL with the string statement.
        String atrValueTableName = "WMMLAASVAL";
        String insertStmt = querySet.CreateWMMLAAttributeStringValue;
        // Maps adtId to a table and statement: 1 integer, 2 bigint, 3 double, 4 timestamp, 6
        // reference, while 5 and 7 share WMMLAACVAL and its statement. The table name must match
        // the statement, because it is also the table the key manager issues keys for.
        switch (adtId)
        {
            case 1:
                atrValueTableName = "WMMLAAIVAL";
                insertStmt = querySet.CreateWMMLAAttributeIntegerValue;
                break;
            case 2:
                atrValueTableName = "WMMLAABVAL";
                insertStmt = querySet.CreateWMMLAAttributeBigintValue;
                break;
            case 3:
                atrValueTableName = "WMMLAADVAL";
                insertStmt = querySet.CreateWMMLAAttributeDoubleValue;
                break;
            case 4:
                atrValueTableName = "WMMLAATVAL";
                insertStmt = querySet.CreateWMMLAAttributeTimestampValue;
                break;
            case 5:
                atrValueTableName = "WMMLAACVAL";
                insertStmt = querySet.CreateWMMLAAttributeClobValue;
                break;
            case 6:
                atrValueTableName = "WMMLAARVAL";
                insertStmt = querySet.CreateWMMLAAttributeReferenceValue;
                break;
            case 7:
                atrValueTableName = "WMMLAACVAL";
                insertStmt = querySet.CreateWMMLAAttributeClobValue;
                break;
            default:
                break;
        }

        // The connection is obtained outside the try, so a failure here leaves nothing to close;
        // once obtained, the finally block below closes it.
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        Long key = null;

        try
        {
            // The key comes from the WMMKeyManager singleton on this same connection for the table
            // chosen above; it becomes both column 1 and the return value.
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();

            key = aKeyManager.getWMMLAKeyForTable(newConn, atrValueTableName);

            if (WMMTrace.isLoggable(4L))
                WMMTrace.entry(4L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               METHODNAME,
                               WMMMessageHelper.generateMsgParms(insertStmt));

            // Parameters 1 to 5 are common to every type: key, attribute id, data type id, member
            // id and composite.
            prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setLong(1, key.longValue());
            prepStmt.setInt(2, wmmAtrId);

            prepStmt.setString(3, atrDTId);
            prepStmt.setLong(4, wmmLAMbrId);

            // A composite of 0 means none and is stored as SQL NULL; any other value is stored as
            // given, so 0 gives NULL and 42 gives 42.
            if (composite == 0)
            {
                prepStmt.setNull(5, java.sql.Types.BIGINT);
            }
            else
            {
                prepStmt.setLong(5, composite);
            }

            // Type-specific binding starts at parameter 6; the count and order differ per type and
            // must match the statement chosen in the first switch.
            switch (adtId)
            {
                // Strings bind the value, context, flag and a lowercased copy in parameter 9; a
                // null value gives a null lowercased copy, and a non-String value throws
                // ClassCastException, reported as InvalidAttributeException.
                case 0:
                {
                    prepStmt.setString(6, (String) value);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    String lowerValue = null;
                    if (value != null)
                    {
                        lowerValue = ((String) value).toLowerCase();
                    }
                    prepStmt.setString(9, lowerValue);
                    break;
                }
                case 1:
                {
                    int ival = 0;
                    // An Integer is used directly; otherwise the value is treated as a String and
                    // parsed, so "12" gives 12, "abc" raises NumberFormatException, and any other
                    // class raises ClassCastException, both reported as InvalidAttributeException.
                    try
                    {
                        ival = ((Integer) value).intValue();
                    }
                    catch (ClassCastException cce)
                    {
                        ival = Integer.parseInt((String) value);
                    }
                    prepStmt.setInt(6, ival);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                }
                case 2:
                {
                    long bval = 0;
                    // Same cast-then-parse pattern for Long: the String "9000000000" parses to
                    // 9000000000.
                    try
                    {
                        bval = ((Long) value).longValue();
                    }
                    catch (ClassCastException cce)
                    {
                        bval = Long.parseLong((String) value);
                    }
                    prepStmt.setLong(6, bval);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                }
                case 3:
                {
                    double dval = 0;
                    // Same pattern for Double: the String "2.5" fails the cast, parses to 2.5 and
                    // is stored in WMMLAADVAL.
                    try
                    {
                        dval = ((Double) value).doubleValue();
                    }
                    catch (ClassCastException cce)
                    {
                        dval = Double.parseDouble((String) value);
                    }
                    prepStmt.setDouble(6, dval);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                }
                case 4:
                {
                    Timestamp tval = null;
                    // A Timestamp is used directly; a String falls back to Timestamp.valueOf,
                    // which expects the JDBC yyyy-mm-dd hh:mm:ss[.f...] form.
                    try
                    {
                        tval = (Timestamp) value;
                    }
                    catch (ClassCastException cce)
                    {
                        tval = Timestamp.valueOf((String) value);
                    }
                    prepStmt.setTimestamp(6, tval);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                }
                // No value is bound for type 5; context and flag move to parameters 6 and 7, and
                // the value goes into the BLOB after the insert.
                case 5:
                {
                    prepStmt.setString(6, context);
                    prepStmt.setInt(7, hasContext);
                    break;
                }
                // A reference is stored as two strings, the external member id and the repository
                // id, which pushes context and flag to 8 and 9; a value of any other class raises
                // ClassCastException.
                case 6:
                {
                    prepStmt.setString(6, ((ExternalMemberIdentifier) value).getMemberExtId());
                    prepStmt.setString(7, ((ExternalMemberIdentifier) value).getRepositoryId());
                    prepStmt.setString(8, context);
                    prepStmt.setInt(9, hasContext);
                    break;
                }
                // Type 7 binds like type 5, and its value is likewise written into the BLOB
                // afterwards.
                case 7:
                {
                    prepStmt.setString(6, context);
                    prepStmt.setInt(7, hasContext);
                    break;
                }
            }

            // The row must exist before the BLOB step, because that step finds it by the new key.
            prepStmt.executeUpdate();

            // serialize the value into the locked BLOB column
            if ((adtId == 7) || (adtId == 5))
            {
                // The lock query is bound with the new key; its first column is read as an Oracle
                // BLOB, and its binary output stream receives the bytes.
                PreparedStatement ps = newConn.
                        prepareStatement(querySet.LockWMMLAAttributeClobValue);
                ResultSet rs = null;
                OutputStream blobOS = null;
                try
                {
                    ps.setLong(1, key.longValue());
                    rs = ps.executeQuery();
                    rs.next();
                    BLOB theBlob = (BLOB) rs.getBlob(1);
                    blobOS = theBlob.getBinaryOutputStream();
                    // The value is first serialized into memory with ObjectOutputStream, so it
                    // must be Serializable; otherwise writeObject throws an IOException subclass,
                    // reported as InvalidAttributeException.
                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(bout);
                    out.writeObject(value);
                    out.close();
                    // All bytes go out in one write; bout.size() is the full serialized length.
                    blobOS.write(bout.toByteArray(),0, bout.size());
                }
                finally
                {
                    // The nested finally blocks close the BLOB stream, then the result set, then
                    // the statement, so each close is attempted even if an earlier one throws.
                    try
                    {
                        if (blobOS != null)
                        {
                            blobOS.close();
                        }
                    }
                    finally
                    {
                        try
                        {
                            if (rs != null)
                            {
                                rs.close();
                            }
                        }
                        finally
                        {
                            ps.close();
                        }
                    }
                }
            }
        }
        catch (NumberFormatException nfe)
        {
            // Parse failures, wrong value classes and serialization errors all map to the same
            // invalid data type error carrying the attribute id; SQLException is not caught and
            // reaches the caller after the cleanup below.
            throw new InvalidAttributeException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                METHODNAME,
                                                WMMMessageHelper.generateMsgParms(
                                                        String.valueOf(
                                                                wmmAtrId)));
        }
        catch (ClassCastException cce)
        {
            throw new InvalidAttributeException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                METHODNAME,
                                                WMMMessageHelper.generateMsgParms(
                                                        String.valueOf(
                                                                wmmAtrId)));
        }
        catch (IOException ioe)
        {
            throw new InvalidAttributeException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                METHODNAME,
                                                WMMMessageHelper.generateMsgParms(
                                                        String.valueOf(
                                                                wmmAtrId)));
        }
        finally
        {
            // Cleanup closes the statement and then the connection; any exception here is traced
            // at level 1 and not rethrown, so it never replaces the return value or an exception
            // already in flight.
            try
            {
                if (prepStmt != null)
                {
                    prepStmt.close();
                }

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                            "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L,
                                   "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                   METHODNAME,
                                   msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        // The exit trace runs only on success, since every failure path above throws.
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                          METHODNAME);
        }

        // key is non-null here, because binding parameter 1 already dereferenced it; callers
        // receive the same key that was stored in the new row.
        return key.longValue();
    }
}
