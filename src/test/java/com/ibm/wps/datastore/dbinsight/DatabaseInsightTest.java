package com.ibm.wps.datastore.dbinsight;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.SQLException;

import org.junit.Test;

/**
 * Database Insight's main connects to the portal database through the JDBC URL and driver it is
 * given and reports its checks: the embedded Derby database is case-sensitive and needs no
 * character encoding check.
 */
public class DatabaseInsightTest {

    @Test
    public void theChecksOfTheDatabaseAreReported() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            DatabaseInsight.main(new String[] {"wpsdb", "jdbc:derby:memory:insight;create=true", "org.apache.derby.jdbc.EmbeddedDriver"});
        } finally {
            System.setOut(console);
        }
        String report = out.toString("UTF-8");
        assertTrue(report, report.contains("The portal database is case-sensitiv."));
        assertTrue(report, report.contains("The character encoding of the portal database is correct."));
    }

    @Test(expected = SQLException.class)
    public void aDatabaseThatCannotBeReachedIsReported() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        new DatabaseInsight("wpsdb", "jdbc:derby:memory:missing", "org.apache.derby.jdbc.EmbeddedDriver", false);
    }
}
