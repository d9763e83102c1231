/*
 * Drives four transfer script tools through their mains against in-memory Derby databases and
 * checks the files or rows they leave behind. database() builds a database from SQL statements and
 * returns its URL with create=true still on it, and that URL is what the tools receive. read()
 * loads an output file as UTF-8. Each test first creates the folders it needs under the temporary
 * home, which it passes to the tool as the first argument.
 */
package com.ibm.wps.config.db.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The database transfer script tools (001_com, 164_wps) over a Derby database, started by their mains. */
public class TransferScriptToolsTest
{
    private static final String DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String database(String name, String... sql) throws Exception
    {
        // The name is appended to a shared prefix, so tests that use different names never see
        // each other's tables.
        String url = "jdbc:derby:memory:transferScripts" + name + ";create=true";
        // Closing the connection leaves the in-memory database alive for the tool to open again.
        try (Connection c = DriverManager.getConnection(url, "wps", "pw"); Statement s = c.createStatement())
        {
            for (String q : sql)
                s.execute(q);
        }
        return url;
    }

    private String read(File f) throws Exception
    {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void csTextProcessorWritesAnExportLinePerTableAndTheLoginFile() throws Exception
    {
        String url = database("csText", "CREATE TABLE FEEDBACK.FB (ID INT)");
        File home = tmp.getRoot(), out = new File(home, "config/DBTransfer/wps");
        out.mkdirs();
        CSTextProcessor.main(new String[] { home.getPath(), "cswps.", "false", url, "wps", "pw", "", DRIVER, "feedback", "wmm", "wpcp", "/was" });
        String sh = read(new File(out, "CSExport.sh"));
        // The export line names the table with its schema in upper case and its table name in
        // escaped quotes. The .dat file is named after the table alone, under
        // config/DBTransfer/wps.
        assertTrue(sh, sh.contains("FileExport jdbc:db2j:\"" + home + "/cloudscape\"/wps50 FEEDBACK.\\\"FB\\\" " + home + "/config/DBTransfer/wps/FB.dat"));
        // With a single table, the script ends after item 1, so its counter starts at 1.
        assertTrue(sh, sh.endsWith("echo Done Exporting DB Item 1\n"));
        // temp.properties holds URL, user, password and driver on four lines, with no newline
        // after the last one.
        assertEquals(url + "\nwps\npw\n" + DRIVER, read(new File(out, "temp.properties")));
    }

    @Test
    public void gupidFixupToolWritesAnUpdateForEachRowHoldingTheOldId() throws Exception
    {
        // Only row 1 contains old1, embedded inside a longer value. Row 2 is a control and must
        // produce no statement.
        String url = database("gupid", "CREATE TABLE WPS.T (ID INT PRIMARY KEY, V VARCHAR(40))",
            "INSERT INTO WPS.T VALUES (1, 'a_old1_b'), (2, 'plain')");
        File home = tmp.getRoot(), out = new File(home, "config/templates/db/cloudscape");
        out.mkdirs();
        GupidFixupToolAntTask.main(new String[] { home.getPath(), url, "wps", "pw", "", DRIVER, "wps", "false", "old1" });
        // The old id is replaced by a placeholder inside the value, and the row is picked out by
        // its key column, whose value is written quoted.
        assertEquals("UPDATE WPS.T SET V = 'a_@REPLACE_WITH_NEW_GUPID@_b' WHERE (ID = '1');\n", read(new File(out, "BuildFixup.sql")));
    }

    @Test
    public void gatherDatabaseDataCopiesTheRowsOfTheSourceIntoTheTarget() throws Exception
    {
        String from = database("gatherFrom", "CREATE TABLE WPS.T (ID INT, V VARCHAR(40))", "INSERT INTO WPS.T VALUES (1, 'one'), (2, 'two')");
        String to = database("gatherTo", "CREATE TABLE WPS.T (ID INT, V VARCHAR(40))");
        File home = tmp.getRoot();
        new File(home, "log").mkdirs();
        // Among its fixed positions the argument list carries the target URL, held in "to", and
        // the source URL, held in "from", and it ends with literal "null" strings. The test checks
        // only that both source rows arrive in the target.
        GatherDatabaseData.main(new String[] { home.getPath(), "cswps.", "false", to, "wps", "pw", "", DRIVER, from, "wmm", "wpcp", "/was", "derby",
            "pw", to, "pw", to, "fb", "pw", to, DRIVER, "wps", "pw", from, "wps", "pw", from, "wps", "pw", from, "wps", "null", "null", "null", "null", "null" });
        StringBuilder rows = new StringBuilder();
        try (Connection c = DriverManager.getConnection(to, "wps", "pw"); ResultSet r = c.createStatement().executeQuery("SELECT ID, V FROM WPS.T ORDER BY ID"))
        {
            while (r.next())
                rows.append(r.getInt(1)).append(r.getString(2)).append(';');
        }
        assertEquals("1one;2two;", rows.toString());
    }

    @Test
    public void dumpDatabaseSchemaTurnsTheExportedRowsIntoInserts() throws Exception
    {
        String url = database("dump", "CREATE TABLE FEEDBACK.FB (ID INT, V VARCHAR(20))");
        File home = tmp.getRoot(), out = new File(home, "config/DBTransfer/wps");
        out.mkdirs();
        // The test writes two files directly instead of running an export. temp.properties gets
        // the connection in the four-line layout the export tool writes. FB.dat gets one record
        // whose fields are each wrapped as !"value"! and joined by commas.
        Files.write(new File(out, "temp.properties").toPath(), (url + "\nwps\npw\n" + DRIVER).getBytes("UTF-8"));
        Files.write(new File(out, "FB.dat").toPath(), "!\"1\"!,!\"it's\"!\n".getBytes("UTF-8"));
        File lists = new File(home, "config/templates/db");
        lists.mkdirs();
        // Lists whose names start with w are written empty. Only tableslist and fbtableslist name
        // FEEDBACK.FB.
        for (String list : new String[] { "tables", "wpstables", "wmmtables", "wpcptables", "fbtables" })
            Files.write(new File(lists, list + "list.txt").toPath(), (list.startsWith("w") ? "" : "FEEDBACK.FB\n").getBytes("UTF-8"));
        // The URL argument is empty here; the database is named only in the temp.properties file
        // written above.
        DumpDatabaseSchema.main(new String[] { home.getPath(), "cswps.", "false", "", "wps", "pw", "", DRIVER, "feedback", "wmm", "wpcp", "/was", "db2" });
        String sql = read(new File(out, "wpcpFbdb2insert.sql"));
        // The INT field goes in unquoted and the text field is quoted, with its apostrophe doubled
        // as SQL requires. The column names ID and V match the table's.
        assertTrue(sql, sql.contains("\nINSERT INTO FEEDBACK.FB (ID,V) VALUES (1,'it''s');\n"));
    }

    @Test
    public void dumpDatabaseSchemaKeepsCommaRunsInsideAField() throws Exception
    {
        String url = database("dumpCommas", "CREATE TABLE FEEDBACK.FB (ID INT, V VARCHAR(20))");
        File home = tmp.getRoot(), out = new File(home, "config/DBTransfer/wps"), lists = new File(home, "config/templates/db");
        out.mkdirs();
        lists.mkdirs();
        Files.write(new File(out, "temp.properties").toPath(), (url + "\nwps\npw\n" + DRIVER).getBytes("UTF-8"));
        // The field holds two commas in a row inside its quotes, and these must not be read as
        // field separators.
        Files.write(new File(out, "FB.dat").toPath(), "!\"1\"!,!\"a,,b\"!\n".getBytes("UTF-8"));
        for (String list : new String[] { "tables", "wpstables", "wmmtables", "wpcptables", "fbtables" })
            Files.write(new File(lists, list + "list.txt").toPath(), (list.startsWith("w") ? "" : "FEEDBACK.FB\n").getBytes("UTF-8"));
        DumpDatabaseSchema.main(new String[] { home.getPath(), "cswps.", "false", "", "wps", "pw", "", DRIVER, "feedback", "wmm", "wpcp", "/was", "db2" });
        String sql = read(new File(out, "wpcpFbdb2insert.sql"));
        // The field comes out whole, as a,,b, rather than split at the commas.
        assertTrue(sql, sql.contains("\nINSERT INTO FEEDBACK.FB (ID,V) VALUES (1,'a,,b');\n"));
    }
}
