package com.ibm.ws.wmm.db.schema;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import org.junit.Test;

public class JDBCSqlImportTest {

    @Test
    public void importsEachStatementOfAFileAndGoesOnPastAFailingOne() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        File sql = File.createTempFile("wmm", ".sql");
        sql.deleteOnExit();
        FileWriter w = new FileWriter(sql);
        w.write("CREATE TABLE WMMT (ID INT, NAME VARCHAR(20));\n"
            + "INSERT INTO WMMT VALUES (1, 'a');;\n"
            + "INSERT INTO NOSUCH VALUES (2);\n"
            + "INSERT INTO WMMT VALUES (3, 'c');\n"
            + "INSERT INTO WMMT VALUES (4, 'not ended')");
        w.close();

        String url = "jdbc:derby:memory:wmmimport;create=true";
        JDBCSqlImport importTool = new JDBCSqlImport(url, "org.apache.derby.iapi.jdbc.AutoloadedDriver");
        importTool.setReportsqlerror(false);
        importTool.importFile(sql.getPath());
        importTool.closeConnection();

        Connection c = DriverManager.getConnection(url);
        ResultSet rs = c.createStatement().executeQuery("SELECT ID FROM WMMT ORDER BY ID");
        StringBuffer ids = new StringBuffer();
        while (rs.next())
            ids.append(rs.getInt(1)).append(' ');
        c.close();
        assertEquals("1 3 ", ids.toString());
    }
}
