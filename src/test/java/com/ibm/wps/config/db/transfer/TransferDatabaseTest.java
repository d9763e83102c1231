/*
 * Calls the transfer's initiate method directly, giving it a log root and the connection details
 * of an in-memory Derby target and source, then queries the target. The three cases cover copying
 * into a table under a different schema name, copying into a target the test never creates, and
 * keeping a 31-digit decimal exact. Each test opens its own named databases, so they share no
 * rows.
 */
package com.ibm.wps.config.db.transfer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import com.ibm.wps.services.datastore.LocalDataStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TransferDatabaseTest
{
    private static final String DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theRowsOfEachSchemaTableGoToTheTargetDatabase() throws Exception
    {
        System.setProperty("derby.stream.error.file", new File(dir.getRoot(), "derby.log").getPath());
        Connection from = DriverManager.getConnection("jdbc:derby:memory:wpsFrom;create=true", "wps", "pw");
        Statement st = from.createStatement();
        st.executeUpdate("CREATE TABLE WPS.PORTLET (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20))");
        st.executeUpdate("INSERT INTO WPS.PORTLET VALUES (1, 'news'), (2, NULL)");
        // The target user and schema differ from the source's, so the rows have to move from
        // WPS.PORTLET to DBUSER.PORTLET.
        Connection to = DriverManager.getConnection("jdbc:derby:memory:wpsTo;create=true", "dbuser", "pw");
        to.createStatement().executeUpdate("CREATE TABLE DBUSER.PORTLET (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20))");
        new File(dir.getRoot(), "log").mkdir();

        // In this argument list the target's URL, user and password come first, and the source's
        // user, password, URL and schema come last.
        new TransferDatabase().initiate(dir.getRoot().getPath(), "jdbc:derby:memory:wpsTo", "dbuser", "pw", null, DRIVER,
            null, "derby", DRIVER, "wps", "pw", "jdbc:derby:memory:wpsFrom", "wps");

        ResultSet rs = to.createStatement().executeQuery("SELECT ID, NAME FROM DBUSER.PORTLET ORDER BY ID");
        StringBuffer rows = new StringBuffer();
        while (rs.next())
            rows.append(rs.getInt(1)).append('=').append(rs.getString(2)).append(' ');
        // "2=null" shows a NULL name stays NULL; an empty string would have printed as "2= ".
        assertEquals("1=news 2=null ", rows.toString());
    }

    @Test
    public void aRowKeepsItsIdentityInATargetMadeByTheShippedSchema() throws Exception
    {
        System.setProperty("derby.stream.error.file", new File(dir.getRoot(), "derby.log").getPath());
        Statement from = DriverManager.getConnection("jdbc:derby:memory:portalFrom;create=true", "app", "pw").createStatement();
        // The table is created without a schema name, so it lands in APP, the default schema of
        // user app.
        from.executeUpdate("CREATE TABLE SOFTGROUPS (ID BIGINT NOT NULL, GROUPNAME VARCHAR(128), RULE VARCHAR(2048),"
            + " DESCRIPTION VARCHAR(1024), LASTMODIFIED TIMESTAMP)");
        from.executeUpdate("INSERT INTO SOFTGROUPS VALUES (7, 'staff', 'dept=1', NULL, CURRENT_TIMESTAMP)");
        // The target database portalTo is never created or given a table in this test. The final
        // query therefore succeeds only if the run that follows leaves a SOFTGROUPS table there
        // holding the copied row.
        LocalDataStore.bind("memory:portalTo", "jdbc/portalTo");
        new File(dir.getRoot(), "log").mkdir();

        new TransferDatabase().initiate(dir.getRoot().getPath(), "jdbc:derby:memory:portalTo", "app", "pw", null, DRIVER,
            null, "derby", DRIVER, "app", "pw", "jdbc:derby:memory:portalFrom", "app");

        ResultSet rs = DriverManager.getConnection("jdbc:derby:memory:portalTo", "app", "pw").createStatement()
            .executeQuery("SELECT ID, GROUPNAME FROM SOFTGROUPS");
        // Only the first row is read, because the source holds just the one row with ID 7.
        rs.next();
        assertEquals("7=staff", rs.getLong(1) + "=" + rs.getString(2));
    }

    @Test
    public void aDecimalValueIsCopiedWithAllItsDigits() throws Exception
    {
        System.setProperty("derby.stream.error.file", new File(dir.getRoot(), "derby.log").getPath());
        DriverManager.getConnection("jdbc:derby:memory:decFrom;create=true", "wps", "pw").createStatement()
            .executeUpdate("CREATE TABLE WPS.PRICE (ID INT NOT NULL, AMOUNT DECIMAL(31,2))");
        // This second connection omits create and still finds decFrom. An in-memory Derby database
        // outlives its connections within the same JVM.
        DriverManager.getConnection("jdbc:derby:memory:decFrom", "wps", "pw").createStatement()
            .executeUpdate("INSERT INTO WPS.PRICE VALUES (1, 12345678901234567890123456789.01)");
        Connection to = DriverManager.getConnection("jdbc:derby:memory:decTo;create=true", "dbuser", "pw");
        to.createStatement().executeUpdate("CREATE TABLE DBUSER.PRICE (ID INT NOT NULL, AMOUNT DECIMAL(31,2))");
        new File(dir.getRoot(), "log").mkdir();

        new TransferDatabase().initiate(dir.getRoot().getPath(), "jdbc:derby:memory:decTo", "dbuser", "pw", null, DRIVER,
            null, "derby", DRIVER, "wps", "pw", "jdbc:derby:memory:decFrom", "wps");

        ResultSet rs = to.createStatement().executeQuery("SELECT AMOUNT FROM DBUSER.PRICE");
        rs.next();
        // toPlainString avoids exponent notation, so the full digit string can be compared.
        assertEquals("12345678901234567890123456789.01", rs.getBigDecimal(1).toPlainString());
    }
}
