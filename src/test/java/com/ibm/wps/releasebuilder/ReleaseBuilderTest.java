/*
 * Runs the release builder's main on two generated XML exports and checks the differential request
 * it writes. export() wraps the given markup elements in an update request under a located portal
 * element, and writes each export to its own temporary file. Both tests bind the data store first,
 * then call main with -inOld, -inNew and -out and read the output file back as UTF-8. The first
 * test covers a changed, an unchanged, a removed and an added markup. The second covers a resource
 * type that appears only in the new export, together with its child elements.
 */
package com.ibm.wps.releasebuilder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.services.datastore.LocalDataStore;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The release builder compares the XML exports of an old and a new release, with the portal's data
 * store at hand, and writes the XML request that updates the old release to the new one.
 */
public class ReleaseBuilderTest {

    /**
     * Holds both exports and the output file, and is removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call creates a new file, so the old and new exports never overwrite each other.
     */
    private File export(String markups) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.1.xsd\" type=\"update\">\n"
                + "<portal action=\"locate\">" + markups + "</portal>\n</request>\n").getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void theDifferentialRequestUpdatesTheChangedCreatesTheNewAndDeletesTheRemovedItems() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The data store is on disk under target, so both tests use the same database.
        LocalDataStore.bind("target/wpsdb", "java:comp/env/jdbc/wpsDS");
        // This markup's start tag is left open, so the two exports can finish it with different
        // default-charset values.
        String html = "<markup action=\"update\" name=\"html\" objectid=\"ZL_VVVVVVVVVV4G60M8U78JC71000\" mimetype=\"text/html\"";
        String xhtml = "<markup action=\"update\" name=\"xhtml\" objectid=\"ZL_VVVVVVVVVV4G60M8U78JC71006\" mimetype=\"text/html\" default-charset=\"UTF-8\"/>";
        // The old export has html (ISO-8859-1), xhtml and chtml. The new export has html (UTF-8),
        // the same xhtml and a wml markup instead of chtml.
        File oldRelease = export(html + " default-charset=\"ISO-8859-1\"/>" + xhtml
                + "<markup action=\"update\" name=\"chtml\" objectid=\"ZL_VVVVVVVVVV4G60M8U78JC71002\" mimetype=\"text/html\" default-charset=\"UTF-8\"/>");
        File newRelease = export(html + " default-charset=\"UTF-8\"/>" + xhtml
                + "<markup action=\"update\" name=\"wml\" objectid=\"ZL_VVVVVVVVVV4G60M8U78JC71004\" mimetype=\"text/vnd.wap.wml\" default-charset=\"UTF-8\"/>");
        File out = new File(tmp.getRoot(), "diff.xml");

        ReleaseBuilder.main(new String[] { "-inOld", oldRelease.getPath(), "-inNew", newRelease.getPath(), "-out", out.getPath() });

        String diff = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // the changed markup carries only its changed attribute, the new one all of its attributes,
        // the removed one is deleted and the unchanged one is left out
        assertTrue(diff, diff.contains("<markup action=\"update\" default-charset=\"UTF-8\" name=\"html\" objectid=\"ZL_VVVVVVVVVV4G60M8U78JC71000\"/>"));
        // The added wml markup carries all of its attributes, and they appear in alphabetical
        // order, as they do in the html line above.
        assertTrue(diff, diff.contains("<markup action=\"update\" default-charset=\"UTF-8\" mimetype=\"text/vnd.wap.wml\" name=\"wml\" objectid=\"ZL_VVVVVVVVVV4G60M8U78JC71004\"/>"));
        // chtml exists only in the old export, so it is deleted and identified by name and
        // objectid alone.
        assertTrue(diff, diff.contains("<markup action=\"delete\" name=\"chtml\" objectid=\"ZL_VVVVVVVVVV4G60M8U78JC71002\"/>"));
        // xhtml is identical in both exports, so it does not appear in the output at all.
        assertFalse(diff, diff.contains("xhtml"));
    }

    @Test
    public void aNewResourceTypeIsWrittenWithItsActions() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("target/wpsdb", "java:comp/env/jdbc/wpsDS");
        // The old export is empty, so everything in the new export counts as added.
        File oldRelease = export("");
        File newRelease = export("<resource-type action=\"update\" name=\"TEAM_AREA\" objectid=\"ZL_VVVVVVVVVV4G60M8U78JC71008\" uniqueid=\"4242\">"
                + "<allowed-private-owner-action update=\"set\" name=\"View\"/><applicable-actionset update=\"set\" name=\"Editor\"/></resource-type>");
        File out = new File(tmp.getRoot(), "diff.xml");

        ReleaseBuilder.main(new String[] { "-inOld", oldRelease.getPath(), "-inNew", newRelease.getPath(), "-out", out.getPath() });

        String diff = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // The pattern requires the resource type to come first, followed by its two child elements
        // in their original order.
        assertTrue(diff, diff.matches("(?s).*<resource-type [^>]*name=\"TEAM_AREA\".*<allowed-private-owner-action name=\"View\".*<applicable-actionset name=\"Editor\".*"));
    }
}
