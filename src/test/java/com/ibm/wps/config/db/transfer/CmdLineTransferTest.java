/*
 * Runs the command-line transfer over two in-memory Derby databases that hold the same three
 * tables. The source is filled, and an XML file names source and target and marks one table as
 * excluded. The test then reads the target back. Each child row references a parent row, so the
 * children can only be inserted once their parents are in place, which the test name ties to the
 * order of copying.
 */
package com.ibm.wps.config.db.transfer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CmdLineTransferTest
{
    private static final String DRIVER = "org.apache.derby.iapi.jdbc.AutoloadedDriver";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Joins the first two columns of every row as "a=b " with a trailing space after each. A SQL
     * NULL prints as the text null, and an empty result gives an empty string.
     */
    private static String rows(Connection c, String sql) throws Exception
    {
        ResultSet rs = c.createStatement().executeQuery(sql);
        StringBuffer rows = new StringBuffer();
        while (rs.next())
            rows.append(rs.getString(1)).append('=').append(rs.getString(2)).append(' ');
        return rows.toString();
    }

    @Test
    public void theTablesOfTheInputFileGoToTheTargetParentsFirst() throws Exception
    {
        // Sends Derby's own log into the temporary folder so that it is removed along with that
        // folder.
        System.setProperty("derby.stream.error.file", new File(dir.getRoot(), "derby.log").getPath());
        String create = "CREATE TABLE REL.PARENT (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20));"
            + "CREATE TABLE REL.CHILD (ID INT NOT NULL PRIMARY KEY, PARENT_ID INT REFERENCES REL.PARENT(ID));"
            + "CREATE TABLE REL.SKIPPED (ID INT NOT NULL PRIMARY KEY)";
        Connection from = DriverManager.getConnection("jdbc:derby:memory:dbtFrom;create=true", "rel", "pw");
        Connection to = DriverManager.getConnection("jdbc:derby:memory:dbtTo;create=true", "rel", "pw");
        // Both databases get the same DDL, so the target already has every table when the transfer
        // writes into it.
        for (String sql : create.split(";"))
        {
            from.createStatement().executeUpdate(sql);
            to.createStatement().executeUpdate(sql);
        }
        Statement st = from.createStatement();
        st.executeUpdate("INSERT INTO REL.PARENT VALUES (1, 'home'), (2, NULL)");
        st.executeUpdate("INSERT INTO REL.CHILD VALUES (10, 1), (11, 2)");
        st.executeUpdate("INSERT INTO REL.SKIPPED VALUES (5)");
        File xml = dir.newFile("dbt.xml");
        FileWriter w = new FileWriter(xml);
        // The exclude attribute on SKIPPED is the only table entry. The other tables of the schema
        // are expected to transfer without being listed.
        w.write("<dbTransfer>"
            + "<database role='source' driver='" + DRIVER + "' url='jdbc:derby:memory:dbtFrom' userId='rel' password='pw' schema='rel' dbType='derby'/>"
            + "<database role='target' driver='" + DRIVER + "' url='jdbc:derby:memory:dbtTo' userId='rel' password='pw' schema='rel' dbType='derby'/>"
            + "<table sourceName='SKIPPED' exclude='true'/></dbTransfer>");
        w.close();

        new CmdLineTransfer().execute(new String[] { "-logDir", dir.getRoot().getPath(), "-xmlFile", xml.getPath() });

        // "2=null" shows that a NULL name stays NULL rather than turning into an empty string.
        assertEquals("1=home 2=null ", rows(to, "SELECT ID, NAME FROM REL.PARENT ORDER BY ID"));
        assertEquals("10=1 11=2 ", rows(to, "SELECT ID, PARENT_ID FROM REL.CHILD ORDER BY ID"));
        // An empty string means no row reached the excluded table, though the source holds one.
        assertEquals("", rows(to, "SELECT ID, ID FROM REL.SKIPPED"));
    }
}
