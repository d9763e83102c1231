/*
 * Starts only the naming and data store services over the in-memory Derby database memory:wps and
 * its shipped schema, then checks ID generation and transactions directly in SQL. IDs come from
 * ID_TABLE, where LAST_ID per resource type records the end of a reserved block. Transaction tests
 * use helper methods that each take a connection from DataStore, run one statement and close it.
 * They show that closing connections does not end a running transaction and that a suspended outer
 * transaction is rolled back on its own while an inner one commits.
 */
package com.ibm.wps.services.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.IDGenerator;
import com.ibm.wps.datastore.core.IDGeneratorFactory;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Properties;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/** The data store service started on an embedded Derby database with the shipped schema. */
public class LocalDataStoreTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        // The keys name service interfaces and the values name their implementation classes.
        Properties services = new Properties();
        services.put("com.ibm.wps.services.naming.NamingService", "com.ibm.wps.services.naming.NamingServiceImpl");
        services.put("com.ibm.wps.services.datastore.DataStoreService", "com.ibm.wps.services.datastore.DataStoreServiceImpl");
        // Called with a null config and only the two services listed above.
        ServiceManager.init(null, services);
    }

    @Test
    public void idGeneratorHandsOutIdsReservedInIdTable() throws Exception {
        IDGenerator generator = IDGeneratorFactory.getInstance().getIDGenerator(ResourceType.CONTENT_NODE);
        // With ids reserved in blocks of 100, a first id of 101 would leave LAST_ID at 200, that
        // is first + 99.
        long first = generator.getID();
        // Consecutive calls hand out consecutive ids from the reserved block.
        assertEquals(first + 1, generator.getID());
        assertEquals(first + 99, lastId(ResourceType.CONTENT_NODE.intValue()));
        // a mapped type draws from the generator of the type it maps to
        assertEquals(IDGeneratorFactory.getInstance().getIDGenerator(ResourceType.USER),
            IDGeneratorFactory.getInstance().getIDGenerator(ResourceType.COMMUNITY));
    }

    @Test
    public void rollbackUndoesWhatTheTransactionWrote() throws Exception {
        Transaction tx = DataStore.getTransaction();
        // begin switches the data store connection out of auto-commit, as the next line checks.
        tx.begin();
        assertFalse(DataStore.getConnection().getAutoCommit());
        // Sets LAST_ID for type 3 to 0 inside the transaction.
        update("UPDATE ID_TABLE SET LAST_ID = ? WHERE RES_TYPE = ?", 0, 3);
        tx.rollback();
        // The update is gone, and type 3 reads 100 again.
        assertEquals(100, lastId(3));
    }

    @Test
    public void suspendedTransactionKeepsItsRollbackWhileTheInnerOneCommits() throws Exception {
        Transaction outer = DataStore.getTransaction();
        outer.begin();
        // An 18-byte zero OID, timestamps 0 and VID 1 written in the outer transaction.
        update("INSERT INTO VP_DESC (OID, CREATED, MODIFIED, VID) VALUES (?, ?, ?, ?)", new byte[18], 0L, 0L, 1);
        Transaction inner = DataStore.getTransaction();
        // beginWithSuspend sets the outer transaction aside, so the inner work commits on its own.
        inner.beginWithSuspend();
        update("UPDATE ID_TABLE SET LAST_ID = ? WHERE RES_TYPE = ?", 2, 20);
        inner.commit();
        // Rolling back the outer transaction removes only the VP_DESC row, not the committed
        // update.
        outer.rollback();
        // The inner update to 2 survived the outer rollback.
        assertEquals(2, lastId(20));
        Connection con = DataStore.getConnection();
        // The VID 1 row written by the outer transaction is gone.
        assertFalse(con.createStatement().executeQuery("SELECT VID FROM VP_DESC WHERE VID = 1").next());
        con.close();
    }

    /**
     * Runs one statement, binding values to parameters 1 to n in order. The connection is closed
     * after each statement, and the transaction tests show that an open transaction survives this.
     */
    private static void update(String sql, Object... values) throws Exception {
        Connection con = DataStore.getConnection();
        PreparedStatement stmt = con.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            stmt.setObject(i + 1, values[i]);
        }
        stmt.executeUpdate();
        con.close();
    }

    /**
     * Reads LAST_ID for one resource type on a connection of its own, which the finally block
     * always closes.
     */
    private static long lastId(int type) throws Exception {
        Connection con = DataStore.getConnection();
        try {
            PreparedStatement stmt = con.prepareStatement("SELECT LAST_ID FROM ID_TABLE WHERE RES_TYPE = ?");
            stmt.setInt(1, type);
            ResultSet rs = stmt.executeQuery();
            rs.next();
            return rs.getLong(1);
        } finally {
            con.close();
        }
    }
}
