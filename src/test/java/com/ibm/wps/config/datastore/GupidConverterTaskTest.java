/*
 * Builds a GUPID_DESC table in an in-memory Derby database, runs GupidConverterTask through a
 * DbConnectionElement, and reads the result from the Ant property portal.id. A single row with
 * LOCAL_PID 0 must convert to a fixed expected value. A second row with another local PID must
 * make the task throw BuildException. Each test uses its own database name, so rows do not carry
 * over between tests.
 */
package com.ibm.wps.config.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Test;

public class GupidConverterTaskTest
{
    /**
     * The connection element needs the project set, like the task; execute throws BuildException
     * when the task fails.
     */
    private static Project convert(String db)
    {
        Project project = new Project();
        project.init();
        GupidConverterTask task = new GupidConverterTask();
        task.setProject(project);
        task.setProperty("portal.id");
        DbConnectionElement conn = new DbConnectionElement();
        conn.setProject(project);
        conn.setDriver("org.apache.derby.iapi.jdbc.AutoloadedDriver");
        conn.setUrl("jdbc:derby:memory:" + db);
        conn.setUserid("wps");
        conn.setPassword("pw");
        task.addDbConn(conn);
        task.execute();
        return project;
    }

    /**
     * Creates the database, the table and one row with LOCAL_PID 0, then answers the open
     * connection so a test can add more rows.
     */
    private static Connection gupids(String db) throws Exception
    {
        // Set before the engine boots so Derby's log goes to the temp folder.
        System.setProperty("derby.stream.error.file", new File(System.getProperty("java.io.tmpdir"), "derby.log").getPath());
        Connection c = DriverManager.getConnection("jdbc:derby:memory:" + db + ";create=true", "wps", "pw");
        c.createStatement().executeUpdate("CREATE TABLE GUPID_DESC (GUPID VARCHAR(20), LOCAL_PID INT)");
        c.createStatement().executeUpdate("INSERT INTO GUPID_DESC VALUES ('ff000000000000000001', 0)");
        return c;
    }

    @Test
    public void theRawPortalIdOfTheDatabaseBecomesTheEncodedProperty() throws Exception
    {
        gupids("gupidOne");
        // The property holds the encoded form, compared exactly, not the raw 20-character GUPID.
        assertEquals("V700000000000040", convert("gupidOne").getProperty("portal.id"));
    }

    @Test
    public void aSecondVirtualPortalAbortsTheTask() throws Exception
    {
        // Adds a second row with LOCAL_PID 1 before converting.
        gupids("gupidTwo").createStatement().executeUpdate("INSERT INTO GUPID_DESC VALUES ('00000000000000000002', 1)");
        try
        {
            convert("gupidTwo");
            // Reached only if execute returns normally; the empty catch is the passing path.
            fail("only the portal with local PID 0 may be defined");
        }
        catch (BuildException expected)
        {
        }
    }
}
