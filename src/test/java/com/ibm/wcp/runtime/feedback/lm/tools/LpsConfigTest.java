package com.ibm.wcp.runtime.feedback.lm.tools;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * The recommender's configuration tool (main: LpsConfig -addStr key=value) on an in-memory Derby
 * database named by lm.db.dbinfo: a new key is added lower-cased, a known key is modified, and a
 * key without a value is refused.
 */
public class LpsConfigTest {

    private static final String URL = "jdbc:derby:memory:lpscfg;create=true";

    @Test
    public void addStrAddsThenModifiesAndRefusesAnEmptyValue() throws Exception {
        System.setProperty("lm.db.dbinfo", URL + ",app,app,org.apache.derby.iapi.jdbc.AutoloadedDriver");
        try (Connection conn = DriverManager.getConnection(URL, "app", "app")) {
            conn.createStatement().execute("create table lps_cfg (name varchar(128), value varchar(1024))");

            assertEquals(0, new LpsConfig().main.run(new String[] {"-addStr", "Engine.Port=8080"}));
            assertEquals("engine.port=8080", rows(conn));

            assertEquals(0, new LpsConfig().main.run(new String[] {"-addStr", "engine.port=9090"}));
            assertEquals("engine.port=9090", rows(conn));

            assertEquals(-1, new LpsConfig().main.run(new String[] {"-addStr", "engine.port="}));
            assertEquals("engine.port=9090", rows(conn));
        } finally {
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
