package com.ibm.ws.wmm.db.dao;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttributeValue;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.objects.WMMLAAttribute;
import com.ibm.ws.wmm.objects.WMMLAAttributeDataType;
import com.ibm.ws.wmm.objects.WMMLAAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMLAAttributeValue;
import com.ibm.ws.wmm.objects.WMMLACompositeAttribute;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.server.WMMKeyManager;
import com.ibm.ws.wmm.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import javax.naming.NamingException;

/**
 * Abstract base for the insert operations. Each create method takes its own connection from
 * getConnection, runs one insert on it and hands it back through closeConnection in a finally
 * block, so one call never shares a connection with another.
 */
public abstract class WMMAbstractDao implements WMMDataAccessObject {

    /**
     * Holds the SQL text for every insert. It starts as null and every create method dereferences
     * it, so it must be assigned before any of them is called.
     */
    protected QueryString querySet = null;

    /**
     * Inserts one composite attribute value row and returns the key it was stored under. The key
     * comes from the key manager for the WMMDBACMPV table, not from the caller.
     */
    public long createWMMDBCompositeAttributeValue(
        WMMDBCompositeAttributeValue aCompVal) throws NamingException, SQLException
    {
        String METHODNAME = "createWMMDBCompositeAttributeValue";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        int atrId = aCompVal.getWmmDBAttributeId();
        long mbrId = aCompVal.getWmmDBMemberId();
        long compositeId = aCompVal.getCompositeId();
        String context = aCompVal.getContext();
        int hasContext = aCompVal.getHasContext();

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        Long key = null;

        try
        {
            // Get the key for this table
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();

            // The key is fetched on the same connection that then runs the insert.
            key = aKeyManager.getWMMDBKeyForTable(newConn, "WMMDBACMPV");

            String insertStmt = querySet.CreateWMMDBCompositeAttributeValue;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setLong(1, key.longValue());
            prepStmt.setInt(2, atrId);
            prepStmt.setLong(3, mbrId);
            // A composite id of 0 means the value belongs to no composite, so the column is
            // written as SQL NULL rather than 0.
            if (compositeId == 0)
            {
                prepStmt.setNull(4, java.sql.Types.BIGINT);
            } else
            {
                prepStmt.setLong(4, compositeId);
            }
            prepStmt.setString(5, context);
            prepStmt.setInt(6, hasContext);

            prepStmt.executeUpdate();
        } finally
        {
            // Failures while closing are only traced and never rethrown. An exception from the
            // insert still propagates unchanged, and a successful insert still returns its key.
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error"
                        + " when closing the prepared statement or the "
                        + "connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        // This is reached only when executeUpdate did not throw, so key has been set.
        return key.longValue();
    }

    /**
     * Inserts a member row under a key from the WMMDBMBR table and returns that key.
     */
    public long createWMMDBMember(WMMDBMember aDBMbr) throws NamingException, SQLException
    {

        String METHODNAME = "createWMMDBMember";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        String memberType = aDBMbr.getMemberType();
        String memberUniqueId = aDBMbr.getMemberUniqueId();
        String memberDN = aDBMbr.getMemberDN();

        // Both the full DN and the truncated form from Util are stored, in parameters 4 and 5.
        String truncMemberDN = Util.getTruncatedDN(memberDN);

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        Long key = null;

        try
        {
            // Get the key for this table
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();

            key = aKeyManager.getWMMDBKeyForTable(newConn, "WMMDBMBR");

            String insertStmt = querySet.CreateWMMDBMember;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setLong(1, key.longValue());
            prepStmt.setString(2, memberType);
            prepStmt.setString(3, memberUniqueId);
            prepStmt.setString(4, memberDN);
            prepStmt.setString(5, truncMemberDN);

            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error"
                        + " when closing the prepared statement or"
                        + " the connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        return key.longValue();
    }

    /**
     * Inserts an attribute definition and returns its key as an int.
     */
    public int createWMMLAAttribute(WMMLAAttribute aAttr) throws NamingException, SQLException
    {
        String METHODNAME = "createWMMLAAttribute";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        String name = aAttr.getName();
        String attrDataTypeId = aAttr.getWmmLAAttributeDataTypeId();
        int isComp = aAttr.getIsComposite();
        int valueLength = aAttr.getValueLength();
        int readOnly = aAttr.getReadOnly();
        int multiValued = aAttr.getMultiValued();
        String classname = aAttr.getClassname();
        int caseExactMatch = aAttr.getCaseExactMatch();
        String description = aAttr.getDescription();
        String applicationId = aAttr.getApplicationId();

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        Long key = null;
        try
        {
            // Get the key for this table
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();

            // LA tables take their keys from getWMMLAKeyForTable, while the DB tables above use
            // getWMMDBKeyForTable.
            key = aKeyManager.getWMMLAKeyForTable(newConn, "WMMLAATR");

            String insertStmt = querySet.CreateWMMLAAttribute;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            // The key is narrowed with intValue both here and in the return, so the caller gets
            // the same number that was written.
            prepStmt.setInt(1, key.intValue());
            prepStmt.setString(2, name);
            prepStmt.setString(3, attrDataTypeId);
            prepStmt.setInt(4, isComp);
            prepStmt.setInt(5, valueLength);
            prepStmt.setInt(6, readOnly);
            prepStmt.setInt(7, multiValued);
            // caseExactMatch is bound before classname. The parameter order follows the SQL in
            // querySet, not the order of the getters above.
            prepStmt.setInt(8, caseExactMatch);
            prepStmt.setString(9, classname);
            prepStmt.setString(10, description);
            prepStmt.setString(11, applicationId);

            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when "
                        + "closing the prepared statement or the connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        return key.intValue();
    }

    /**
     * No key is generated here. The data type id supplied by the caller is the row identifier, and
     * nothing is returned.
     */
    public void createWMMLAAttributeDataType(WMMLAAttributeDataType aAtrDT) throws NamingException,
    SQLException
    {

        String METHODNAME = "createWMMLAAttributeDataType";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        String atrDataType = aAtrDT.getWmmLAAttributeDataTypeId();
        String desc = aAtrDT.getDescription();

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        try
        {
            String insertStmt = querySet.CreateWMMLAAttributeDataType;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setString(1, atrDataType);
            prepStmt.setString(2, desc);

            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error"
                        + " when closing the prepared statement or the "
                        + "connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    /**
     * Links an attribute to a member type it applies to. Both ids come from the caller and no key
     * is generated.
     */
    public void createWMMLAAttributeMemberType(WMMLAAttributeMemberType aAtrMT)
        throws NamingException, SQLException
    {

        String METHODNAME = "createWMMLAAttributeMemberType";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        int attributeId = aAtrMT.getWmmLAAttributeId();
        String atrMemberType = aAtrMT.getApplicableMemberType();
        int req = aAtrMT.getRequiredMemberType();

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        try
        {
            String insertStmt = querySet.CreateWMMLAAttributeMemberType;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setInt(1, attributeId);
            prepStmt.setString(2, atrMemberType);
            prepStmt.setInt(3, req);

            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error"
                        + " when closing the prepared statement or the "
                        + "connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    /**
     * Inserts one attribute value into the table chosen by adtId and returns the new key. Failed
     * conversions of the value are reported as InvalidAttributeException carrying the attribute
     * id.
     */
    public long createWMMLAAttributeValue(WMMLAAttributeValue aAtrVal, short adtId)
        throws NamingException, SQLException, WMMException
    {

        String METHODNAME = "createWMMLAAttributeValue(WMMLAAttributeValue aAtrVal, short adtId)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                WMMMessageHelper.generateMsgParms(aAtrVal, new Short(adtId)));

        int wmmAtrId = aAtrVal.getWmmLAAttributeId();
        String atrDTId = aAtrVal.getWmmLAAttributeDataTypeId();
        long wmmLAMbrId = aAtrVal.getWmmLAMemberId();
        long composite = aAtrVal.getComposite();
        Object value = new Object();
        value = aAtrVal.getValue();
        String context = aAtrVal.getContext();

        int hasContext = 0;
        // hasContext is 1 only for a non-empty context. Both null and "" count as no context.
        if ((context != null) && (context.length() != 0))
            hasContext = 1;

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                WMMMessageHelper.generateMsgParms("atrId="
                    + wmmAtrId
                    + ";atrDTId="
                    + atrDTId
                    + ";mbrId="
                    + wmmLAMbrId
                    + "value="
                    + value));

        // Pick the value table and insert statement for the data type; strings are the default
        String atrValueTableName = "WMMLAASVAL";
        String insertStmt = querySet.CreateWMMLAAttributeStringValue;

        // The table must be chosen before the key is fetched, because keys are issued per table
        // name.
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
            // 7 shares the WMMLAACVAL table and statement with 5, and its values are bound the
            // same way below.
            case 7:
                atrValueTableName = "WMMLAACVAL";
                insertStmt = querySet.CreateWMMLAAttributeClobValue;
                break;
            // Any other adtId keeps the string table and statement set above.
            default:
                break;
        }

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        Long key = null;

        try
        {
            // Get the key for this table
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();

            key = aKeyManager.getWMMLAKeyForTable(newConn, atrValueTableName);

            if (WMMTrace.isLoggable(4L))
                WMMTrace.entry(
                    4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                    WMMMessageHelper.generateMsgParms(insertStmt));

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setLong(1, key.longValue());
            prepStmt.setInt(2, wmmAtrId);
            prepStmt.setString(3, atrDTId);
            prepStmt.setLong(4, wmmLAMbrId);
            // As for composite values, 0 means no composite and is written as NULL.
            if (composite == 0)
            {
                prepStmt.setNull(5, java.sql.Types.BIGINT);
            } else
            {
                prepStmt.setLong(5, composite);
            }
            // Parameter positions depend on the type. Most types bind the value at 6, context at 7
            // and hasContext at 8. Strings add a lower-case copy at 9, and references use 6 and 7
            // for the identifier, which pushes context and hasContext to 8 and 9.
            switch (adtId)
            {
                case 0:
                    prepStmt.setString(6, (String) value);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);

                    // A null string value gives a null lower-case copy instead of failing on
                    // toLowerCase.
                    String lowerValue = null;
                    if (value != null) {
                        lowerValue = ((String)value).toLowerCase();
                    }

                    prepStmt.setString(9, lowerValue);

                    break;
                case 1:
                    // For types 1 to 3, a value of the matching wrapper type is used directly and
                    // anything else is cast to String and parsed. For example "42" gives 42 and
                    // "2.5" gives 2.5. A string like "4x" throws NumberFormatException, and a
                    // value of another type fails the String cast. Both end up in the catches
                    // below.
                    int ival = 0;
                    try
                    {
                        ival = ((Integer) value).intValue();
                    } catch (ClassCastException cce)
                    {
                        ival = Integer.parseInt((String) value);
                    }
                    prepStmt.setInt(6, ival);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                case 2:
                    long bval = 0;
                    try
                    {
                        bval = ((Long) value).longValue();
                    } catch (ClassCastException cce)
                    {
                        bval = Long.parseLong((String) value);
                    }
                    prepStmt.setLong(6, bval);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                case 3:
                    double dval = 0;
                    try
                    {
                        dval = ((Double) value).doubleValue();
                    } catch (ClassCastException cce)
                    {
                        dval = Double.parseDouble((String) value);
                    }
                    prepStmt.setDouble(6, dval);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                case 4:
                    // A Timestamp is used as it is. A String is parsed with Timestamp.valueOf in
                    // the JDBC escape format, such as "2000-01-31 12:00:00".
                    Timestamp tval = null;
                    try
                    {
                        tval = (Timestamp) value;
                    } catch (ClassCastException cce)
                    {
                        tval = Timestamp.valueOf((String) value);
                    }
                    prepStmt.setTimestamp(6, tval);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                case 5:
                    // The value is stored as Java-serialized bytes. A value that is not
                    // Serializable throws NotSerializableException, an IOException, which is
                    // reported as an invalid data type.
                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(bout);
                    out.writeObject(value);
                    out.close();
                    prepStmt.setBytes(6, bout.toByteArray());
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                // The value must be an ExternalMemberIdentifier. Its external id and repository id
                // go in separate columns.
                case 6:
                    prepStmt.setString(6, ((ExternalMemberIdentifier) value).getMemberExtId());
                    prepStmt.setString(7, ((ExternalMemberIdentifier) value).getRepositoryId());
                    prepStmt.setString(8, context);
                    prepStmt.setInt(9, hasContext);
                    break;
                case 7:
                    bout = new ByteArrayOutputStream();
                    out = new ObjectOutputStream(bout);
                    out.writeObject(value);
                    out.close();
                    prepStmt.setBytes(6, bout.toByteArray());
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                default:
                    break;
            }

            prepStmt.executeUpdate();
        } catch (NumberFormatException nfe)
        {
            throw new InvalidAttributeException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                WMMMessageHelper.generateMsgParms(String.valueOf(wmmAtrId)));
        } catch (ClassCastException cce)
        {
            throw new InvalidAttributeException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                WMMMessageHelper.generateMsgParms(String.valueOf(wmmAtrId)));
        } catch (IOException ioe)
        {
            throw new InvalidAttributeException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                WMMMessageHelper.generateMsgParms(String.valueOf(wmmAtrId)));
        } finally
        {
            // As in the other create methods, errors on close are traced and swallowed so they
            // cannot replace the exception being thrown.
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when"
                        + " closing the prepared statement or the connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        return key.longValue();
    }

    /**
     * Records that componentId is part of compositeId, with its required and key flags. All ids
     * come from the caller and no key is generated.
     */
    public void createWMMLACompositeAttribute(WMMLACompositeAttribute aCompAttr)
        throws NamingException, SQLException
    {

        String METHODNAME = "createWMMLACompositeAttribute";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        int compositeId = aCompAttr.getCompositeId();
        int componentId = aCompAttr.getComponentId();
        int reqComponent = aCompAttr.getRequiredInCompositeAttribute();
        int keyInComposite = aCompAttr.getKeyInCompositeAttribute();

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;

        try
        {
            String insertStmt = querySet.CreateWMMLACompositeAttribute;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setInt(1, compositeId);
            prepStmt.setInt(2, componentId);
            prepStmt.setInt(3, reqComponent);
            prepStmt.setInt(4, keyInComposite);

            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when "
                        + "closing the prepared statement or the connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }
}
