/*
 * Builds the member schema in an in-memory Derby database, inserts one member with one string
 * attribute value, and reads both back through DatabaseRepository. A proxy-based JNDI context
 * factory, chosen by a system property, hands the repository a data source whose connections reach
 * the same database URL. The schema import and the inserts run before initialize and getMember, so
 * the repository finds the rows already in place.
 */
package com.ibm.ws.wmm.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.configuration.impl.NodeMapImpl;
import com.ibm.ws.wmm.configuration.impl.ProfileRepositoryImpl;
import com.ibm.ws.wmm.db.schema.JDBCSqlImport;
import java.io.File;
import java.lang.reflect.Proxy;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;
import org.junit.Test;

/** The member manager's lookup of a member and its attributes in its database repository (Derby). */
public class DatabaseRepositoryTest {

    /**
     * The memory: prefix keeps the database inside this JVM, and create=true makes the first
     * connection create it; every later connection by this URL reaches the same tables.
     */
    static final String URL = "jdbc:derby:memory:wmmlookup;create=true";

    /** JNDI of the test: "jdbc/wmm" is a data source over the Derby database; other names are not bound. */
    public static class Naming implements InitialContextFactory {
        /**
         * Each context is a proxy: looking up jdbc/wmm returns a DataSource proxy whose
         * getConnection opens a fresh Derby connection and whose other methods return null, and
         * close does nothing. Any other call throws NameNotFoundException, carrying the first
         * argument or, when there are no arguments, the method name.
         */
        public Context getInitialContext(Hashtable env) {
            return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Context.class}, (p, m, a) -> {
                if (m.getName().equals("lookup") && "jdbc/wmm".equals(String.valueOf(a[0])))
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {DataSource.class},
                        (q, n, b) -> n.getName().equals("getConnection") ? DriverManager.getConnection(URL) : null);
                if (m.getName().equals("close"))
                    return null;
                throw new NameNotFoundException(String.valueOf(a == null ? m.getName() : a[0]));
            });
        }
    }

    @Test
    public void looksUpAMemberAndItsAttributeInTheDatabase() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Every InitialContext created after this line uses Naming, so the property is set before
        // the repository initializes.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Naming.class.getName());
        JDBCSqlImport importTool = new JDBCSqlImport(URL, "org.apache.derby.iapi.jdbc.AutoloadedDriver");
        importTool.importFile(new File(JDBCSqlImport.class.getResource("wmm-derby.sql").toURI()).getPath());
        importTool.closeConnection();
        Statement s = DriverManager.getConnection(URL).createStatement();
        // Member row: id 1, type P, external id u-ann and the name twice. getMember finds this row
        // by the name and returns u-ann from it.
        s.execute("INSERT INTO WMMDBMBR VALUES (1, 'P', 'u-ann', 'uid=ann,o=sample', 'uid=ann,o=sample')");
        // Attribute sn with id 1 is a multivalued string; the WMMDBAMTYP row after it pairs
        // attribute 1 with type P, the member's type.
        s.execute("INSERT INTO WMMDBATR (WMMDBATR_ID, NAME, WMMDBADTYP_ID, ISCOMPOSITE, VALUELENGTH, READONLY, MULTIVALUED,"
            + " CASE_EXACT_MATCH) VALUES (1, 'sn', 'STRING', 0, 128, 0, 1, 0)");
        s.execute("INSERT INTO WMMDBAMTYP VALUES (1, 'P', 0)");
        // Value row for attribute 1 of member 1, holding Lee and its lower-case copy lee.
        s.execute("INSERT INTO WMMDBASVAL (WMMDBASVAL_ID, WMMDBATR_ID, WMMDBADTYP_ID, WMMDBMBR_ID, COMPOSITE, STRINGVALUE,"
            + " CONTEXT, HAS_CONTEXT, LOWER_STRINGVAL) VALUES (1, 1, 'STRING', 1, NULL, 'Lee', NULL, 0, 'lee')");
        s.getConnection().close();

        // The data source name is the one Naming binds, and the node o=sample covers the member's
        // name.
        ProfileRepositoryImpl config = new ProfileRepositoryImpl();
        config.setRepositoryUUID("db1");
        config.setProperty("dataSourceName", "jdbc/wmm");
        config.setProperty("databaseType", "cloudscape");
        config.setProperty("dataAccessManagerClassName", "com.ibm.ws.wmm.db.dao.cloudscape.WMMCloudscapeDao");
        NodeMapImpl node = new NodeMapImpl();
        node.setNode("o=sample");
        node.setPluginNode("o=sample");
        config.addNodeMap(node);
        DatabaseRepository repository = new DatabaseRepository();
        // initialize has to report success, here with an empty list as its second argument, before
        // any lookup.
        assertTrue(repository.initialize(config, new ArrayList()));

        StringSet attributes = StringSet.Factory.getInstance();
        attributes.add("sn");
        // The identifier carries only the name; its external id is null and gets filled from the
        // member row, as the next assertion checks.
        ExternalMember member = repository.getMember(
            ExternalMemberIdentifier.Factory.getInstance("uid=ann,o=sample", null), attributes, null);
        assertEquals("u-ann", member.getExternalMemberIdentifier().getMemberExtId());
        assertEquals(Arrays.asList("Lee"), new ArrayList(member.getAttribute("sn").getValues()));
    }
}
