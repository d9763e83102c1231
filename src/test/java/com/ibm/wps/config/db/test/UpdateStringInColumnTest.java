/*
 * Checks a path-rewriting tool end to end. The test seeds an in-memory Derby table with two path
 * rows, runs the tool's main on that table, then reads the rows back and compares them as one
 * sorted list.
 */
package com.ibm.wps.config.db.test;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The path rewriting tool (165_config) over a table of a Derby database, started by its main. */
public class UpdateStringInColumnTest
{
    @Test
    public void rewritesTheOldPathInEveryRowThatHoldsIt() throws Exception
    {
        String url = "jdbc:derby:memory:updateString;create=true";
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement())
        {
            s.execute("CREATE TABLE APP.PATHS (P VARCHAR(200))");
            // Only the first row holds the old prefix; the second row is a control that must come
            // back unchanged.
            s.execute("INSERT INTO APP.PATHS VALUES ('C:\\old\\wp\\lib'), ('/opt/other')");
        }
        UpdateStringInColumn.main(new String[] { url, "", "", "org.apache.derby.jdbc.EmbeddedDriver", "P", "APP", "PATHS", "C:\\old", "D:\\new" });
        List<String> rows = new ArrayList<String>();
        try (Connection c = DriverManager.getConnection(url); ResultSet r = c.createStatement().executeQuery("SELECT P FROM APP.PATHS ORDER BY P"))
        {
            while (r.next())
                rows.add(r.getString(1));
        }
        // The expected text pins two effects: the old prefix becomes the new one, and the
        // rewritten row's backslashes come out as forward slashes. ORDER BY puts '/' before 'D',
        // so the untouched row is listed first.
        assertEquals("[/opt/other, D:/new/wp/lib]", rows.toString());
    }
}
