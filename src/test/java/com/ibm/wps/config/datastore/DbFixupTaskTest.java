/*
 * Fills a URLS table in an in-memory Derby database, runs DbFixupTask with a pattern and a
 * replacement, and checks the SQL script the task writes. Only row 1 holds old.host, so the script
 * should hold a single UPDATE keyed by the primary key.
 */
package com.ibm.wps.config.datastore;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.Statement;

import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DbFixupTaskTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theScriptUpdatesOnlyTheRowsHoldingThePattern() throws Exception
    {
        // Set before the first connection so Derby's log goes into the temp folder.
        System.setProperty("derby.stream.error.file", new File(dir.getRoot(), "derby.log").getPath());
        Statement st = DriverManager.getConnection("jdbc:derby:memory:wpsFixup;create=true", "wps", "pw").createStatement();
        // ID is the primary key, and the expected UPDATE uses it in its WHERE clause.
        st.executeUpdate("CREATE TABLE URLS (ID INT NOT NULL PRIMARY KEY, URL VARCHAR(80))");
        // Row 1 holds old.host and a quote, written doubled in the literal; row 2 has no match.
        st.executeUpdate("INSERT INTO URLS VALUES (1, 'http://old.host/it''s'), (2, 'http://other/b')");
        File script = new File(dir.getRoot(), "fixup.sql");
        Project project = new Project();
        project.init();
        DbFixupTask task = new DbFixupTask();
        task.setProject(project);
        task.setDriver("org.apache.derby.iapi.jdbc.AutoloadedDriver");
        task.setUrl("jdbc:derby:memory:wpsFixup");
        task.setUserid("wps");
        task.setPassword("pw");
        // The task writes its script here; the folder exists but the file does not yet.
        task.setOutput(script);
        task.setPattern("old.host");
        task.setReplace("new.host");
        task.execute();
        String sql = new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8);
        // The table is qualified by the WPS schema, matching the user name, and the quote in the
        // new value is doubled again.
        assertTrue(sql, sql.contains("UPDATE WPS.URLS SET URL = 'http://new.host/it''s' WHERE ID = 1;"));
        // The script's summary line must count exactly one statement.
        assertTrue(sql, sql.contains("contains 1 statements"));
    }
}
