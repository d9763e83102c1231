/*
 * Drives JDBCSqlImport against in-memory Derby databases. One test feeds a script with a doubled
 * terminator, a failing statement and an unterminated last statement, then counts the rows that
 * arrived. The other loads the bundled schema and prepares the Cloudscape queries against it. Each
 * test uses its own database name, so their tables never meet.
 */
package com.ibm.ws.wmm.db.schema;

import static org.junit.Assert.assertEquals;

import com.ibm.ws.wmm.db.dao.QueryString;
import com.ibm.ws.wmm.db.dao.cloudscape.CloudscapeQuerySet;
import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import org.junit.Test;

public class JDBCSqlImportTest {

    @Test
    public void importsEachStatementOfAFileAndGoesOnPastAFailingOne() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        File sql = File.createTempFile("wmm", ".sql");
        sql.deleteOnExit();
        FileWriter w = new FileWriter(sql);
        // Only rows 1 and 3 arrive: the extra semicolon does no harm, the insert into the missing
        // table fails without stopping the import, and the last insert, which has no semicolon,
        // never runs.
        w.write("CREATE TABLE WMMT (ID INT, NAME VARCHAR(20));\n"
            + "INSERT INTO WMMT VALUES (1, 'a');;\n"
            + "INSERT INTO NOSUCH VALUES (2);\n"
            + "INSERT INTO WMMT VALUES (3, 'c');\n"
            + "INSERT INTO WMMT VALUES (4, 'not ended')");
        w.close();

        String url = "jdbc:derby:memory:wmmimport;create=true";
        JDBCSqlImport importTool = new JDBCSqlImport(url, "org.apache.derby.iapi.jdbc.AutoloadedDriver");
        // Keeps the expected failure of the NOSUCH insert from being reported.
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

    @Test
    public void theMemberManagerSchemaServesTheDatabaseQueries() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        String url = "jdbc:derby:memory:wmmschema;create=true";
        JDBCSqlImport importTool = new JDBCSqlImport(url, "org.apache.derby.iapi.jdbc.AutoloadedDriver");
        importTool.importFile(new File(getClass().getResource("wmm-derby.sql").toURI()).getPath());
        importTool.closeConnection();

        Connection c = DriverManager.getConnection(url);
        c.createStatement().execute("INSERT INTO WMMDBATR (WMMDBATR_ID, NAME, WMMDBADTYP_ID, ISCOMPOSITE, VALUELENGTH, READONLY,"
            + " MULTIVALUED, CASE_EXACT_MATCH) VALUES (1, 'sn', 'STRING', 0, 128, 0, 1, 0)");
        c.createStatement().execute("INSERT INTO WMMDBAMTYP VALUES (1, 'P', 1)");
        QueryString querySet = new CloudscapeQuerySet();
        // The query finds sn by name; the assertion reads column 3 for the type STRING, and
        // columns 12 and 13 for the P and 1 of the WMMDBAMTYP row.
        PreparedStatement ps = c.prepareStatement(querySet.FindWMMDBAttributeByName2);
        ps.setString(1, "sn");
        ResultSet rs = ps.executeQuery();
        rs.next();
        assertEquals("STRING P 1", rs.getString(3) + " " + rs.getString(12) + " " + rs.getInt(13));
        // Preparing without running is enough, because Derby refuses to prepare a statement that
        // names a table or column the schema lacks.
        c.prepareStatement(querySet.FindWMMDBAllAttributes).close();
        // The composite query comes in pieces, so a parameter marker and a closing parenthesis are
        // put in before the ORDER BY piece.
        c.prepareStatement(querySet.FindWMMDBAllCompositeAttributes + "? ) " + querySet.FindWMMDBAllCompositeAttributesOrderBy).close();
        c.close();
    }
}
