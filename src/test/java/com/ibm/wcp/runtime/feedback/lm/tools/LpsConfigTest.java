package com.ibm.wcp.runtime.feedback.lm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.wmm.db.schema.JDBCSqlImport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * The recommender's configuration tool (main: LpsConfig -addStr key=value, -dump [pattern]) on an
 * in-memory Derby database named by lm.db.dbinfo, its lps_cfg table made from the shipped schema
 * as the README says: a new key is added lower-cased, a known key is modified, all keys are dumped,
 * and a key without a value is refused with the tool's own text.
 */
public class LpsConfigTest {

    private static final String URL = "jdbc:derby:memory:lpscfg;create=true";

    @Test
    public void addStrAddsThenModifiesDumpsAndRefusesAnEmptyValue() throws Exception {
        System.setProperty("lm.db.dbinfo", URL + ",app,app,org.apache.derby.iapi.jdbc.AutoloadedDriver");
        PrintStream out = System.out;
        PrintStream err = System.err;
        try (Connection conn = DriverManager.getConnection(URL, "app", "app")) {
            JDBCSqlImport schema = new JDBCSqlImport(URL, "org.apache.derby.iapi.jdbc.AutoloadedDriver");
            schema.importFile(new File(LpsConfig.class.getResource("/com/ibm/wcp/runtime/feedback/lm/lps_cfg.sql").toURI()).getPath());
            schema.closeConnection();

            assertEquals(0, new LpsConfig().main.run(new String[] {"-addStr", "Engine.Port=8080"}));
            assertEquals("engine.port=8080", rows(conn));

            assertEquals(0, new LpsConfig().main.run(new String[] {"-addStr", "engine.port=9090"}));
            assertEquals("engine.port=9090", rows(conn));

            ByteArrayOutputStream dump = new ByteArrayOutputStream();
            System.setOut(new PrintStream(dump, true));
            assertEquals(0, new LpsConfig().main.run(new String[] {"-dump"}));
            assertTrue(dump.toString(), dump.toString().contains("engine.port=9090"));

            ByteArrayOutputStream refusal = new ByteArrayOutputStream();
            System.setErr(new PrintStream(refusal, true));
            assertEquals(-1, new LpsConfig().main.run(new String[] {"-addStr", "engine.port="}));
            assertTrue(refusal.toString(), refusal.toString().contains("No value is given for the key"));
            assertEquals("engine.port=9090", rows(conn));
        } finally {
            System.setOut(out);
            System.setErr(err);
            System.clearProperty("lm.db.dbinfo");
        }
    }

    private static String rows(Connection conn) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (ResultSet rs = conn.createStatement().executeQuery("select name, value from lps_cfg")) {
            while (rs.next()) {
                sb.append(sb.length() == 0 ? "" : ";").append(rs.getString(1)).append('=').append(rs.getString(2));
            }
        }
        return sb.toString();
    }
}
