/*
 * Creates a USERS table in an in-memory Derby database, then runs DbCheckTask for two column names
 * and reads the outcome from the Ant property the task sets. The test connects with create=true
 * first, and check then uses the same in-memory name without it, so the table must exist before
 * check is called.
 */
package com.ibm.wps.config.datastore;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.config.datastore.elements.ColumnElement;

import java.sql.DriverManager;

import org.apache.tools.ant.Project;
import org.junit.Test;

public class DbCheckTaskTest
{
    private static String check(String column)
    {
        Project project = new Project();
        project.init();
        DbCheckTask task = new DbCheckTask();
        task.setProject(project);
        // The autoloaded driver with the memory URL reaches the database the test created, which
        // lasts as long as this JVM.
        task.setDriver("org.apache.derby.iapi.jdbc.AutoloadedDriver");
        task.setUrl("jdbc:derby:memory:wpsCheck");
        task.setUserid("wps");
        task.setPassword("pw");
        task.setProperty("found");
        ColumnElement element = new ColumnElement();
        element.setTable("USERS");
        element.setColumn(column);
        task.addColumn(element);
        task.execute();
        // Answers the property the task set, expected to be "true" or "false" below.
        return project.getProperty("found");
    }

    @Test
    public void thePropertyTellsWhetherTheColumnIsInTheUsersSchema() throws Exception
    {
        // Set before the first connection so Derby's log goes to the temp folder.
        System.setProperty("derby.stream.error.file", new java.io.File(System.getProperty("java.io.tmpdir"), "derby.log").getPath());
        DriverManager.getConnection("jdbc:derby:memory:wpsCheck;create=true", "wps", "pw").createStatement()
            .executeUpdate("CREATE TABLE USERS (OID INT, LOGIN VARCHAR(20))");
        assertEquals("true", check("LOGIN"));
        // PASSWORD is not a column of USERS, so the property must be "false".
        assertEquals("false", check("PASSWORD"));
    }
}
