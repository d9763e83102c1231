/*
 * Checks SQLGenerator.main end to end on real files. Each test writes a source XML file, a
 * stylesheet and a conversion config into a temporary folder. It passes the config path, the input
 * folder and the output folder as the three arguments, then inspects what lands under the output
 * folder. The first test expects one file for each name in a target's space-separated dbms list,
 * at out/<dbms>/<target filename>. The second expects a target that fails to leave no such file
 * behind.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SQL generator's main runs the configured stylesheet over each configured XML source once for
 * each database of a target, with the target's parameters, and writes one SQL file per database.
 */
public class SQLGeneratorTest {

    /**
     * Each test gets a fresh root, so both tests can create an "in" folder and an "out" path
     * without clashing.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachDatabaseOfATargetGetsItsSQLFile() throws Exception {
        File in = folder.newFolder("in");
        write(new File(in, "tables.xml"), "<tables><table name=\"USER_DESC\"/></tables>");
        // The only template prints one line per table element, built from the three parameters and
        // the table name; the input has no text nodes for the built-in rules to echo, so the whole
        // SQL file is exactly that line.
        write(new File(in, "sql.xsl"), "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:output method=\"text\"/><xsl:param name=\"dbms\"/><xsl:param name=\"action\"/><xsl:param name=\"dbname\"/>"
            + "<xsl:template match=\"table\"><xsl:value-of select=\"concat('-- ', $dbms, ' ', $dbname, ': ', $action, ' ', @name, ';')\"/>"
            + "</xsl:template></xsl:stylesheet>");
        File config = new File(folder.getRoot(), "config.xml");
        // dbms="db2 oracle" names two databases, and the two param elements reach the stylesheet
        // as parameters, so for db2 the line traces to "-- db2 wps: create USER_DESC;".
        write(config, "<conversion stylesheet=\"sql.xsl\"><source filename=\"tables.xml\">"
            + "<target filename=\"tables.sql\" dbms=\"db2 oracle\"><param name=\"action\">create</param><param name=\"dbname\">wps</param></target>"
            + "</source></conversion>");
        File out = new File(folder.getRoot(), "out");
        // The output folder does not exist yet; the assertions pass only if main creates it and
        // one subfolder per database.
        SQLGenerator.main(new String[] {config.getPath(), in.getPath(), out.getPath()});
        assertEquals("-- db2 wps: create USER_DESC;", read(new File(out, "db2/tables.sql")));
        assertEquals("-- oracle wps: create USER_DESC;", read(new File(out, "oracle/tables.sql")));
    }

    @Test
    public void aTargetThatFailsLeavesNoSQLFileThatLooksCurrent() throws Exception {
        File in = folder.newFolder("in");
        write(new File(in, "tables.xml"), "<tables/>");
        // An empty stylesheet is enough here, since the target below gives no action parameter and
        // main is expected to reject it before producing output.
        write(new File(in, "sql.xsl"), "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"/>");
        File config = new File(folder.getRoot(), "config.xml");
        write(config, "<conversion stylesheet=\"sql.xsl\"><source filename=\"tables.xml\">"
            + "<target filename=\"tables.sql\" dbms=\"db2\"/></source></conversion>");
        File out = new File(folder.getRoot(), "out");
        try {
            SQLGenerator.main(new String[] {config.getPath(), in.getPath(), out.getPath()});
            fail("a target without an action must fail");
        } catch (Exception expected) {
            // Whatever exception main throws, no db2/tables.sql may exist, so a partly written
            // file is never taken for current output.
            assertFalse(new File(out, "db2/tables.sql").exists());
        }
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
