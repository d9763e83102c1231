/*
 * Tests WpsSqlQuery directly against an embedded in-memory Derby table of three orders. The table
 * is created once for the class, and each test builds a query with its own SQL and column names.
 * Each test then checks what submit returns, the error message, the column names, sorting, and how
 * many errors were logged.
 */
package com.ibm.wps.portlets.sql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletLog;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SQL portlet's query: it connects through the configured JDBC driver (embedded Derby here),
 * runs the select, names the columns and sorts the rows.
 */
public class WpsSqlQueryTest
{
    /**
     * Derby's autoloading driver class, loaded by name through the driver setting.
     */
    private static final String DRIVER = "org.apache.derby.iapi.jdbc.AutoloadedDriver";

    /**
     * create=true makes Derby create the in-memory database on first connect; it lasts as long as
     * the JVM, so all tests see the same table.
     */
    private static final String DB = "jdbc:derby:memory:wpssql;create=true";

    /** The portlet log, counting the errors written to it */
    private static class CountingLog implements PortletLog
    {
        /**
         * Incremented by both error methods; reportsAndLogsAFailingQuery expects exactly one.
         */
        int errors;

        public boolean isDebugEnabled() { return false; }
        public void debug(String message) { }
        public boolean isInfoEnabled() { return false; }
        public void info(String message) { }
        public boolean isWarnEnabled() { return false; }
        public void warn(String message) { }
        public boolean isErrorEnabled() { return true; }
        public void error(String message) { errors++; }
        public void error(String message, Throwable cause) { errors++; }
    }

    @BeforeClass
    public static void createTable() throws Exception
    {
        // Sends Derby's own log file into target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        try (Connection c = DriverManager.getConnection(DB); Statement s = c.createStatement())
        {
            s.executeUpdate("create table orders (id int, item varchar(20), total int)");
            // Totals 9, 10 and 100 order differently as text ("10" < "100" < "9") and as numbers,
            // which shows which kind of sort was used.
            s.executeUpdate("insert into orders values (1, 'pear', 9), (2, 'apple', 10), (3, 'fig', 100)");
        }
    }

    private static WpsSqlQuery query(String sql, String friendlyNames, PortletLog log)
    {
        // Every query uses the same name, driver, database, user and locale; only the SQL,
        // friendly names and log vary.
        return new WpsSqlQuery("orders", DRIVER, DB, "app", "app", sql, friendlyNames, true, Locale.ENGLISH, log);
    }

    @Test
    public void runsTheSelectWithFriendlyNamesAndSortsNumericColumnsByValue()
    {
        // An empty entry in "Number,,Sum" keeps the database's own column name, ITEM, which Derby
        // upper-cases.
        WpsSqlQuery q = query("select id, item, total from orders order by id", "Number,,Sum", new CountingLog());

        boolean submitted = q.submit();
        assertNull(q.getError());
        assertTrue(submitted);
        assertArrayEquals(new String[] {"Number", "ITEM", "Sum"}, q.getColumnNames());
        assertEquals(3, q.getResults().length);

        // A negative column sorts that 1-based column descending: -3 gives totals 100, 10, 9 by
        // value, where a text sort would put "9" first.
        q.sort(-3);
        assertEquals("100", ((String[])q.getResults()[0])[2]);
        assertEquals("10", ((String[])q.getResults()[1])[2]);
        // A positive column sorts ascending, so apple comes first, and the sort column is
        // remembered as 2.
        q.sort(2);
        assertEquals("apple", ((String[])q.getResults()[0])[1]);
        assertEquals(2, q.getSortColumn());
    }

    @Test
    public void sortsANumericColumnWithEmptyCells()
    {
        // nullif turns the total 10 into a null cell, to check that sorting copes with it.
        WpsSqlQuery q = query("select id, nullif(total, 10) from orders", null, new CountingLog());

        assertTrue(q.submit());
        q.sort(2);
        // The null cell is shown as "null" and sorts before 9 and 100.
        assertEquals("null", ((String[])q.getResults()[0])[1]);
        assertEquals("9", ((String[])q.getResults()[1])[1]);
        assertEquals("100", ((String[])q.getResults()[2])[1]);
    }

    @Test
    public void refusesStatementsOtherThanSelect()
    {
        WpsSqlQuery q = query("delete from orders", null, new CountingLog());

        // A statement other than SELECT is refused, and the message is kept in getError.
        assertFalse(q.submit());
        assertEquals("Only SELECT statements can be run.", q.getError());
    }

    @Test
    public void reportsAndLogsAFailingQuery()
    {
        CountingLog log = new CountingLog();
        WpsSqlQuery q = query("select * from missing", null, log);

        assertFalse(q.submit());
        // The database's message names the missing table, and exactly one error is written to the
        // log.
        assertTrue(q.getError(), q.getError().contains("MISSING"));
        assertEquals(1, log.errors);
    }
}
