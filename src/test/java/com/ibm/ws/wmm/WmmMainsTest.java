/*
 * Runs the member manager's command line mains with System.out captured. run swaps in a buffer,
 * runs the main through WpsConfigLauncherTest.runWithoutExit, restores the old stream in finally
 * and returns the output. The preloader tests build a Derby in-memory schema from the bundled SQL
 * files, write a small attribute map file, run AttributePreLoader with the cloudscape type and
 * then query the rows it stored.
 */
package com.ibm.ws.wmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.config.launch.WpsConfigLauncherTest;
import com.ibm.ws.wmm.db.schema.JDBCSqlImport;
import com.ibm.ws.wmm.dbload.AttributePreLoader;
import com.ibm.ws.wmm.ras.WMMRasTest;
import com.ibm.ws.wmm.util.WMMVersion;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The member manager's command line tools, run from their main with the arguments their start takes. */
public class WmmMainsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Carriage returns are removed so that expected "\n" endings match on any platform.
     */
    private static String run(Runnable main) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, so println output reaches the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            WpsConfigLauncherTest.runWithoutExit(main);
        } finally {
            // Restored even when the main throws, so later tests print to the real stream again.
            System.setOut(old);
        }
        return out.toString().replace("\r", "");
    }

    @Test
    public void versionIsReadFromTheJarManifestsEntrySection() throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        Attributes entry = new Attributes();
        entry.put(Attributes.Name.IMPLEMENTATION_VERSION, "5.1.0.3");
        // The version sits only in the named entry section for the package path; the main
        // attributes carry just the manifest version.
        manifest.getEntries().put("com/ibm/ws/wmm/", entry);
        File jar = dir.newFile("wmm.jar");
        // The jar holds nothing but this manifest.
        new JarOutputStream(new FileOutputStream(jar), manifest).close();
        assertEquals("WMM Implementation Version: 5.1.0.3\n", run(() -> WMMVersion.main(new String[] {jar.getPath()})));
    }

    @Test
    public void rasTestLogsItsMessageAndEnds() {
        assertEquals("done!\n", run(() -> WMMRasTest.main(new String[0])));
    }

    @Test
    public void attributePreLoaderLoadsTheDatabaseAttributesFile() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Each test uses its own in-memory database name, so the two preload tests do not share
        // tables; create=true makes it on first connect.
        String url = "jdbc:derby:memory:wmmpreload;create=true";
        String driver = "org.apache.derby.iapi.jdbc.AutoloadedDriver";
        JDBCSqlImport schema = new JDBCSqlImport(url, driver);
        // The schema script lies next to JDBCSqlImport, while the data script is read from the
        // classpath root.
        schema.importFile(new File(JDBCSqlImport.class.getResource("wmm-derby.sql").toURI()).getPath());
        schema.importFile(new File(JDBCSqlImport.class.getResource("/config/wmm/xml/wmm-data.sql").toURI()).getPath());
        // Closed before the preloader opens its own connection to the same URL.
        schema.closeConnection();
        File xml = new File(dir.getRoot(), "wmmDBAttributes.xml");
        // One string attribute, multiValued and required for Person, with no valueLength given.
        Files.write(xml.toPath(), ("<attributeMaps><attributeMap wmmAttributeName='nick' pluginAttributeName='nick'"
            + " applicableMemberTypes='Person' requiredMemberTypes='Person' dataType='string' multiValued='true'/>"
            + "</attributeMaps>").getBytes("UTF-8"));

        // Runnable cannot throw checked exceptions, so they are wrapped, while runtime exceptions
        // pass through unchanged.
        String printed = run(() -> {
            try {
                AttributePreLoader.main(new String[] {xml.getPath(), "cloudscape", url, driver});
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Only the start of the output is checked, so further lines do not matter.
        assertTrue(printed, printed.startsWith(xml.getPath() + " file has been successfully loaded into database!"));
        try (Connection c = DriverManager.getConnection(url)) {
            ResultSet rs = c.createStatement().executeQuery("SELECT A.WMMDBADTYP_ID, A.VALUELENGTH, A.MULTIVALUED,"
                + " T.REQUIRED_MBRTYPE FROM WMMDBATR A, WMMDBAMTYP T WHERE A.NAME = 'nick' AND T.WMMDBATR_ID = A.WMMDBATR_ID");
            assertTrue(rs.next());
            // Expected: type id STRING, value length 1500 although the file gave none, multiValued
            // 1, and a required member type value of 1 in the type link row.
            assertEquals("STRING 1500 1 1", rs.getString(1) + " " + rs.getInt(2) + " " + rs.getInt(3) + " " + rs.getInt(4));
        }
    }

    @Test
    public void attributePreLoaderLoadsANestedCompositeWithoutValueLengthAndTheComponentsAfterIt() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        String url = "jdbc:derby:memory:wmmpreloadcomp;create=true";
        String driver = "org.apache.derby.iapi.jdbc.AutoloadedDriver";
        JDBCSqlImport schema = new JDBCSqlImport(url, driver);
        schema.importFile(new File(JDBCSqlImport.class.getResource("wmm-derby.sql").toURI()).getPath());
        schema.importFile(new File(JDBCSqlImport.class.getResource("/config/wmm/xml/wmm-data.sql").toURI()).getPath());
        schema.closeConnection();
        File xml = new File(dir.getRoot(), "wmmDBAttributes.xml");
        // addr holds the nested composite street, which holds line; city comes after street's
        // closing tag and belongs to addr again. addr's valueLength is 0.
        Files.write(xml.toPath(), ("<attributeMaps><compositeAttributeMap wmmAttributeName='addr' pluginAttributeName='addr'"
            + " applicableMemberTypes='Person' requiredMemberTypes='Person' dataType='object' valueLength='0'>"
            + "<componentCompositeAttributeMap wmmAttributeName='street' pluginAttributeName='street' dataType='object'>"
            + "<componentAttributeMap wmmAttributeName='line' pluginAttributeName='line' dataType='string'/>"
            + "</componentCompositeAttributeMap>"
            + "<componentAttributeMap wmmAttributeName='city' pluginAttributeName='city' dataType='string'/>"
            + "</compositeAttributeMap></attributeMaps>").getBytes("UTF-8"));

        // Only the stored rows are checked here, not the output.
        run(() -> {
            try {
                AttributePreLoader.main(new String[] {xml.getPath(), "cloudscape", url, driver});
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        try (Connection c = DriverManager.getConnection(url)) {
            ResultSet rs = c.createStatement().executeQuery("SELECT P.NAME, A.NAME FROM WMMDBACOMP C, WMMDBATR P, WMMDBATR A"
                + " WHERE P.WMMDBATR_ID = C.COMPOSITE_ID AND A.WMMDBATR_ID = C.COMPONENT_ID ORDER BY P.NAME, A.NAME");
            StringBuffer links = new StringBuffer();
            while (rs.next())
                links.append(rs.getString(1)).append('>').append(rs.getString(2)).append(' ');
            // Links are ordered by composite and component name, so "addr>city addr>street
            // street>line" shows that city, read after the nested composite, is still linked to
            // addr.
            assertEquals("addr>city addr>street street>line ", links.toString());
        }
    }
}
