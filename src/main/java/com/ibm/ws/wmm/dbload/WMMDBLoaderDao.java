/*
 * Inserts attribute definitions, their member-type links and composite-to-component links into the
 * WMMDB and WMMLA attribute tables, using one JDBC connection per insert. A constructor stores the
 * connection settings and picks a database-specific query set; each create method prepares that
 * set's statement text and binds its values by position. The two attribute-creating methods draw a
 * new key from DBLoadKeyManager over the same connection and return it as an int. The member-type
 * and composite inserts instead take attribute ids from their argument objects. Connection
 * settings and the trace flag are static, so every instance shares them, while each instance has
 * its own query set.
 */
package com.ibm.ws.wmm.dbload;

import com.ibm.ws.wmm.db.dao.QueryString;
import com.ibm.ws.wmm.db.dao.cloudscape.CloudscapeQuerySet;
import com.ibm.ws.wmm.db.dao.db2.DB2QuerySet;
import com.ibm.ws.wmm.db.dao.db2iseries.DB2iSeriesQuerySet;
import com.ibm.ws.wmm.db.dao.db2zos.DB2ZOSQuerySet;
import com.ibm.ws.wmm.db.dao.informix.InformixQuerySet;
import com.ibm.ws.wmm.db.dao.oracle.OracleQuerySet;
import com.ibm.ws.wmm.db.dao.sqlserver.SQLServerQuerySet;
import com.ibm.ws.wmm.objects.WMMDBAttribute;
import com.ibm.ws.wmm.objects.WMMDBAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttribute;
import com.ibm.ws.wmm.objects.WMMLAAttribute;
import com.ibm.ws.wmm.objects.WMMLAAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMLACompositeAttribute;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * <p>
 * This is a data access object that handles all attribute create on WMM default tables.
 * </p>
 */
public class WMMDBLoaderDao {

    public static final String CLASSNAME = "com.ibm.ws.wmm.dbload.WMMDBLoaderDao";

    /**
     * These settings are static, so each constructor with arguments overwrites them for all
     * instances. The no-argument constructor leaves them as the last such constructor set them.
     */
    private static String url = null;
    private static String driver = null;
    private static String user = null;
    private static String password = null;
    /**
     * When true, each create method that completes prints one confirmation line to standard
     * output.
     */
    private static boolean traceOn;
    /**
     * The field initializer runs before any constructor body, so DB2 statements are in place
     * unless setQuerySet recognises another type.
     */
    QueryString querySet = new DB2QuerySet(); // set default for DB2

    public WMMDBLoaderDao() {
    }

    /**
     * Constructor.
     */
    public WMMDBLoaderDao(String dbtype, String aurl, String adriver, boolean trace) {
        // user and password are not touched here, so values stored by an earlier six-argument
        // construction stay in effect and makeConnection still logs in with them.
        url = aurl;
        driver = adriver;
        setQuerySet(dbtype);
        traceOn = trace;
    }

    public WMMDBLoaderDao(String dbtype, String aurl, String adriver, String auser, String apwd, boolean trace) {
        url = aurl;
        driver = adriver;
        user = auser;
        password = apwd;
        setQuerySet(dbtype);
        traceOn = trace;
    }

    /**
     * Clean resources.
     * 
     * @param conn
     *            Connection
     * @throws SQLException
     *             SQLException
     */
    public void closeConnection(Connection conn) throws SQLException {
        // A null connection is accepted and does nothing, and an SQLException from close
        // propagates to the caller.
        try {
            if (conn != null) {
                conn.close();
            }
        } finally {
            conn = null;
        }
    }

    /**
     * This function is used to create WMMDBAttribute object on default WMM table.
     * 
     * @param aAttr
     *            database attribute object
     * @return the key of the created attribute
     * @exception SQLException
     *                SQLException
     */
    public int createWMMDBAttribute(WMMDBAttribute aAttr)
                                                         throws ClassNotFoundException, SQLException {
        String attrDataTypeId = aAttr.getWmmDBAttributeDataTypeId();
        int isComp = aAttr.getIsComposite();
        int valueLength = aAttr.getValueLength();
        int readOnly = aAttr.getReadOnly();
        int multiValued = aAttr.getMultiValued();
        String name = aAttr.getName();
        int caseExactMatch = aAttr.getCaseExactMatch();
        String classname = aAttr.getClassname();
        String description = aAttr.getDescription();
        String applicationId = aAttr.getApplicationId();

        // Each insert opens its own connection from the static settings and closes it in the
        // finally block, so no connection is held between calls.
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        try {
            DBLoadKeyManager aKeyManager = DBLoadKeyManager.singleton();
            // The key is fetched over the same connection that performs the insert; the table name
            // tells the key manager which table the key is for.
            Long key = aKeyManager.getWMMDBKeyForTable(newConn, "WMMDBATR");

            String insertStmt = querySet.CreateWMMDBAttribute;
            // create WMMDBAttribute object
            prepStmt = newConn.prepareStatement(insertStmt);
            // Positions 1 to 11 must match the placeholder order of the query set's
            // CreateWMMDBAttribute text. The Long key is narrowed with intValue here and again at
            // the return, so the stored id and the returned id are the same int.
            prepStmt.setInt(1, key.intValue());
            prepStmt.setString(2, name);
            prepStmt.setString(3, attrDataTypeId);
            prepStmt.setInt(4, isComp);
            prepStmt.setInt(5, valueLength);
            prepStmt.setInt(6, readOnly);
            prepStmt.setInt(7, multiValued);
            prepStmt.setInt(8, caseExactMatch);
            prepStmt.setString(9, classname);
            prepStmt.setString(10, description);
            prepStmt.setString(11, applicationId);
            prepStmt.executeUpdate();

            if (traceOn) {
                System.out.println("attribute " + name + " is created with id=" + key);
            }

            // Returning inside try still runs the finally block, which closes the statement and
            // the connection before the caller gets the id.
            return key.intValue();
        } finally {
            // Any exception from closing is caught and dropped, so it cannot replace the returned
            // key or an SQLException already thrown by the insert.
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
            }
        }
    }

    /**
     * This function is used to create WMMDBAttributeMemberType object on default WMM table.
     * 
     * @param aAtrMT
     *            attribute member type object
     * @exception SQLException
     *                SQLException
     */
    public void createWMMDBAttributeMemberType(WMMDBAttributeMemberType aAtrMT)
                                                                               throws ClassNotFoundException, SQLException {
        // No key is generated for member-type rows; the attribute id is taken as given from the
        // argument object.
        int attributeId = aAtrMT.getWmmDBAttributeId();
        String atrMemberType = aAtrMT.getApplicableMemberType();
        int req = aAtrMT.getRequiredMemberType();

        Connection newConn = getConnection();
        try {
            String insertStmt = querySet.CreateWMMDBAttributeMemberType;

            // create WMMDBAttributeMemberType object
            PreparedStatement prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setInt(1, attributeId);
            prepStmt.setString(2, atrMemberType);
            prepStmt.setInt(3, req);
            prepStmt.executeUpdate();
        } finally {
            // The connection is closed whether or not executeUpdate succeeds. An exception skips
            // the trace message below, so the message only reports completed inserts.
            closeConnection(newConn);
        }

        if (traceOn) {
            System.out.println("memberType " + atrMemberType + " is created for " + attributeId);
        }
    }

    /**
     * This function is used to create WMMDBCompositeAttribute object on default WMM table.
     * 
     * @param aCompAttr
     *            composite attribute object
     * @exception SQLException
     *                SQLException
     */
    public void createWMMDBCompositeAttribute(WMMDBCompositeAttribute aCompAttr)
                                                                                throws ClassNotFoundException, SQLException {
        int compositeId = aCompAttr.getCompositeId();
        int componentId = aCompAttr.getComponentId();
        int reqComponent = aCompAttr.getRequiredInCompositeAttribute();
        int keyInComposite = aCompAttr.getKeyInCompositeAttribute();

        Connection newConn = getConnection();
        try {
            String insertStmt = querySet.CreateWMMDBCompositeAttribute;

            // create WMMDBCompositeAttribute object
            PreparedStatement prepStmt = newConn.prepareStatement(insertStmt);
            // Four positional values in the order of the CreateWMMDBCompositeAttribute
            // placeholders; going by the trace text below, compositeId is the parent and
            // componentId the child.
            prepStmt.setInt(1, compositeId);
            prepStmt.setInt(2, componentId);
            prepStmt.setInt(3, reqComponent);
            prepStmt.setInt(4, keyInComposite);
            prepStmt.executeUpdate();
        } finally {
            closeConnection(newConn);
        }

        if (traceOn) {
            System.out.println("component " + componentId + " is set for parent composite " + compositeId);
        }
    }

    /**
     * This function is used to create WMMLAAttribute object on default WMM table.
     * 
     * @param aAttr
     *            database attribute object
     * @return int
     * @exception ClassNotFoundException
     *                ClassNotFoundException
     * @exception SQLException
     *                SQLException
     */
    public int createWMMLAAttribute(WMMLAAttribute aAttr)
                                                         throws ClassNotFoundException, SQLException {
        String name = aAttr.getName();
        String attrDataTypeId = aAttr.getWmmLAAttributeDataTypeId();
        int isComp = aAttr.getIsComposite();
        int valueLength = aAttr.getValueLength();
        int readOnly = aAttr.getReadOnly();
        int multiValued = aAttr.getMultiValued();
        int caseExactMatch = aAttr.getCaseExactMatch();
        String classname = aAttr.getClassname();
        String description = aAttr.getDescription();
        String applicationId = aAttr.getApplicationId();

        Connection newConn = getConnection();
        try {
            DBLoadKeyManager aKeyManager = DBLoadKeyManager.singleton();
            // Same flow as createWMMDBAttribute, except the key comes from getWMMLAKeyForTable for
            // the WMMLAATR table and the LA insert text is used. Here a failure while closing does
            // propagate out of the finally block.
            Long key = aKeyManager.getWMMLAKeyForTable(newConn, "WMMLAATR");
            String insertStmt = querySet.CreateWMMLAAttribute;

            // create WMMLAAttribute object
            PreparedStatement prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setInt(1, key.intValue());
            prepStmt.setString(2, name);
            prepStmt.setString(3, attrDataTypeId);
            prepStmt.setInt(4, isComp);
            prepStmt.setInt(5, valueLength);
            prepStmt.setInt(6, readOnly);
            prepStmt.setInt(7, multiValued);
            prepStmt.setInt(8, caseExactMatch);
            prepStmt.setString(9, classname);
            prepStmt.setString(10, description);
            prepStmt.setString(11, applicationId);
            prepStmt.executeUpdate();

            if (traceOn) {
                System.out.println("attribute " + name + " is created with id=" + key);
            }

            return key.intValue();
        } finally {
            closeConnection(newConn);
        }

    }

    /**
     * This function is used to create WMMLAAttributeMemberType object on default WMM table.
     * 
     * @param aAtrMT
     *            attribute member type object
     * @exception SQLException
     *                SQLException
     */
    public void createWMMLAAttributeMemberType(WMMLAAttributeMemberType aAtrMT)
                                                                               throws ClassNotFoundException, SQLException {
        int attributeId = aAtrMT.getWmmLAAttributeId();
        String atrMemberType = aAtrMT.getApplicableMemberType();
        int req = aAtrMT.getRequiredMemberType();

        Connection newConn = getConnection();

        try {
            String insertStmt = querySet.CreateWMMLAAttributeMemberType;
            // create WMMLAAttributeMemberType object
            PreparedStatement prepStmt = newConn.prepareStatement(insertStmt);
            // The binding order must match CreateWMMLAAttributeMemberType: attribute id, member
            // type name, then the required flag.
            prepStmt.setInt(1, attributeId);
            prepStmt.setString(2, atrMemberType);
            prepStmt.setInt(3, req);
            prepStmt.executeUpdate();
        } finally {
            closeConnection(newConn);
        }

        if (traceOn) {
            System.out.println("memberType " + atrMemberType + " is created for " + attributeId);
        }
    }

    /**
     * This function is used to create WMMLACompositeAttribute object on default WMM table.
     * 
     * @param aCompAttr
     *            composite attribute object
     * @exception SQLException
     *                SQLException
     */
    public void createWMMLACompositeAttribute(WMMLACompositeAttribute aCompAttr)
                                                                                throws ClassNotFoundException, SQLException {
        int compositeId = aCompAttr.getCompositeId();
        int componentId = aCompAttr.getComponentId();
        int reqComponent = aCompAttr.getRequiredInCompositeAttribute();
        int keyInComposite = aCompAttr.getKeyInCompositeAttribute();

        Connection newConn = getConnection();
        try {
            String insertStmt = querySet.CreateWMMLACompositeAttribute;

            // create WMMLACompositeAttribute object
            PreparedStatement prepStmt = newConn.prepareStatement(insertStmt);
            // As with the WMMDB composite insert, the parent id comes first and the component id
            // second, followed by the required and key flags.
            prepStmt.setInt(1, compositeId);
            prepStmt.setInt(2, componentId);
            prepStmt.setInt(3, reqComponent);
            prepStmt.setInt(4, keyInComposite);
            prepStmt.executeUpdate();
        } finally {
            closeConnection(newConn);
        }

        if (traceOn) {
            System.out.println("component " + componentId + " is set for parent composite " + compositeId);
        }
    }

    /**
     * <p>
     * Get a SQL connection.
     * </p>
     * 
     * @exception ClassNotFoundException
     *                Exception
     * @exception SQLException
     *                Exception
     * @return Connection
     */
    public Connection getConnection() throws ClassNotFoundException, SQLException {
        // Delegates directly to makeConnection, so every call returns a fresh connection that the
        // caller must close.
        return makeConnection();
    }

    /**
     * <p>
     * Make a SQL connection.
     * </p>
     * 
     * @exception ClassNotFoundException
     *                Exception
     * @exception SQLException
     *                Exception
     * @return Connection
     */
    public Connection makeConnection() throws ClassNotFoundException, SQLException {
        Connection conn = null;
        // Loading the driver class by name lets older JDBC drivers register with DriverManager
        // before the lookup; this happens on every call.
        Class.forName(driver); // load JDBC driver
        // A non-null user selects the credentialed call: for example, user "admin" with a null
        // password still goes through getConnection(url, user, null). With user null, the password
        // is ignored and only the URL is used.
        if (user != null) {
            conn = DriverManager.getConnection(url, user, password);
        } else {
            conn = DriverManager.getConnection(url);
        }

        return conn;
    }

    /**
     * Matching ignores case, so "Oracle" or "DB2_ZOS" work; any other value, such as "db2", keeps
     * the DB2 default. A null dbtype throws NullPointerException from equalsIgnoreCase.
     */
    private void setQuerySet(String dbtype) {
        if (dbtype.equalsIgnoreCase("oracle")) {
            querySet = new OracleQuerySet();
        } else if (dbtype.equalsIgnoreCase("sqlserver")) {
            querySet = new SQLServerQuerySet();
        } else if (dbtype.equalsIgnoreCase("cloudscape")) {
            querySet = new CloudscapeQuerySet();
        } else if (dbtype.equalsIgnoreCase("informix")) {
            querySet = new InformixQuerySet();
        } else if (dbtype.equalsIgnoreCase("db2_zos")) {
            querySet = new DB2ZOSQuerySet();
        } else if (dbtype.equalsIgnoreCase("db2_iseries")) {
            querySet = new DB2iSeriesQuerySet();
        }
    }

}
