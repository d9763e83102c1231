/*
 * Calls SqlProcessor.process and SqlStatementTokenizer directly against in-memory Derby databases.
 * Each process test uses its own database name, so the tables one creates cannot clash with the
 * other's. The first test replaces System.err to capture what processing prints.
 */
package com.ibm.wps.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.DriverManager;

import org.junit.Test;

public class SqlProcessorTest
{
    @Test
    public void aPasswordInAStatementWithBinaryDataIsMaskedInTheOutput() throws Exception
    {
        // Kept so the finally block can restore the real stream even when process throws.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, so everything printed is in the buffer by the time it is read.
        System.setErr(new PrintStream(out, true));
        try
        {
            // User and password are empty strings, and a result of 0 is expected. The insert mixes
            // an @ZOSBINARY@-marked value with a password wrapped in pwd tags.
            assertEquals(0, SqlProcessor.process("script", new StringBuffer(
                "CREATE TABLE T (B VARCHAR(10) FOR BIT DATA, P VARCHAR(20));"
                + "INSERT INTO T VALUES (@ZOSBINARY@0102@ZOSBINARY@, '<pwd>secret</pwd>');"),
                "org.apache.derby.jdbc.EmbeddedDriver", "jdbc:derby:memory:sqlprocessor;create=true", "", ""));
        }
        finally
        {
            System.setErr(err);
        }
        // The password text must not appear anywhere in what reached stderr.
        assertFalse(out.toString(), out.toString().contains("secret"));
    }

    @Test
    public void theStatementsAfterAnEmptyStatementStillRun() throws Exception
    {
        String url = "jdbc:derby:memory:sqlprocessorEmpty;create=true";
        // The doubled semicolon makes an empty statement between the two creates.
        assertEquals(0, SqlProcessor.process("script", new StringBuffer("CREATE TABLE A (I INT);;CREATE TABLE B (I INT);"),
            "org.apache.derby.jdbc.EmbeddedDriver", url, "", ""));
        // Throws if table B was never created, so this line is the actual check.
        DriverManager.getConnection(url).createStatement().executeQuery("SELECT I FROM B").close();
    }

    @Test
    public void wordsStartingWithBeginOrEndNeitherOpenNorCloseABlock()
    {
        // BEGINS and ENDS are names that only start with the keywords. Only the standalone BEGIN
        // ... END is expected to hold its inner semicolons inside one token, giving three tokens
        // in all.
        SqlStatementTokenizer st = new SqlStatementTokenizer(
            "SELECT BEGINS FROM A;\nSELECT I FROM B;\nBEGIN ATOMIC UPDATE A SET ENDS = 1; DELETE FROM B; END;");
        assertEquals("SELECT BEGINS FROM A", st.nextToken().trim());
        assertEquals("SELECT I FROM B", st.nextToken().trim());
        assertEquals("BEGIN ATOMIC UPDATE A SET ENDS = 1; DELETE FROM B; END", st.nextToken().trim());
        assertFalse(st.hasMoreTokens());
    }
}
