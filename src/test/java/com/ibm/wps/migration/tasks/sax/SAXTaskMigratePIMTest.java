/*
 * Runs the PIM migration task through a real Ant build file on an XMLAccess update request and
 * inspects the request it rewrites in place. The build file declares the task and a target that
 * copies a prepared PIM export into the work directory; the migrated output carries values found
 * only in that export. A project property switches between the default mode and locate mode. The
 * tests check four things: the old mail web-app is replaced by the PIM one, the old portlet's
 * settings are carried over, other resources are left alone and keep their escaping, and in locate
 * mode an implicit page's portlet instance is pointed at the PIM portlet.
 */
package com.ibm.wps.migration.tasks.sax;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SAXTaskMigratePIMTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * The PIM web-app as exported: servlet pimservlet, portlet Mail (pimportlet), mailProviderId
     * mail_imap and mail_pop3.authenticationModel none. Each of these values can only come from
     * this export.
     */
    private static final String PIM_EXPORT = "<request><portal action='locate'>"
        + "<web-app action='update' uid='com.ibm.portlets.cpp.mail' objectid='pimwa' name='PIM'>"
        + "<servlet action='update' objectid='pimservlet' name='PIM'/>"
        + "<portlet-app action='update' uid='com.ibm.portlets.cpp.mail.1' name='PIM' objectid='pimapp'>"
        + "<portlet action='update' name='Mail' objectid='pimportlet' servletref='pimservlet'>"
        + "<parameter name='mailProviderId' type='string' update='set'><![CDATA[mail_imap]]></parameter>"
        + "<parameter name='mail_pop3.authenticationModel' type='string' update='set'><![CDATA[none]]></parameter>"
        + "</portlet></portlet-app></web-app></portal></request>";

    /**
     * Writes the input request, the PIM export and the build file into the temporary folder,
     * configures the project and runs the migrate target. It returns the input file's new content,
     * because the task writes its result back over in.
     */
    private String migrate(String input, boolean locate) throws Exception
    {
        File in = dir.newFile("portal.xml");
        Files.write(in.toPath(), input.getBytes(StandardCharsets.UTF_8));
        File export = dir.newFile("pim.xml");
        Files.write(export.toPath(), PIM_EXPORT.getBytes(StandardCharsets.UTF_8));
        File build = dir.newFile("migration.xml");
        // The copy target stores PIM_EXPORT as ${work.dir}/${WP51_EXPORT_PIM_PORTLET_FILE_NAME}.
        // The migrate target names com.ibm.wps.wpsmail as the old mail portlet uid.
        Files.write(build.toPath(), ("<project default='migrate'>"
            + "<taskdef name='migratepim' classname='com.ibm.wps.migration.tasks.sax.SAXTaskMigratePIM'/>"
            + "<target name='xmlaccess-export-from-WP51-PIM-portlet'>"
            + "<copy file='${pim.export}' tofile='${work.dir}/${WP51_EXPORT_PIM_PORTLET_FILE_NAME}'/></target>"
            + "<target name='migrate'><migratepim in='${in}' oldmailportlets='com.ibm.wps.wpsmail'/></target>"
            + "</project>").getBytes(StandardCharsets.UTF_8));
        Project project = new Project();
        project.init();
        // User properties are set before configureProject, so every ${...} reference in the build
        // file resolves to these paths and names.
        project.setUserProperty("in", in.getPath());
        project.setUserProperty("pim.export", export.getPath());
        project.setUserProperty("work.dir", dir.getRoot().getPath());
        project.setUserProperty("WP51_EXPORT_PIM_PORTLET_FILE_NAME", "pimportletout.xml");
        // true selects locate mode, which the third test uses.
        project.setUserProperty("MERGE_PIM_LOCATE", String.valueOf(locate));
        ProjectHelper.configureProject(project, build);
        project.executeTarget("migrate");
        return new String(Files.readAllBytes(in.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void theOldMailWebAppIsReplacedByThePIMWebAppWithItsSettings() throws Exception
    {
        // The old mail web-app holds a portlet-app (Mail) and a portlet (Inbox) whose authMethod
        // is password. A second, unrelated web-app must pass through unchanged.
        String out = migrate("<request type='update'><portal action='locate'>"
            + "<web-app action='update' uid='com.ibm.wps.wpsmail' objectid='oldwa'>"
            + "<portlet-app action='update' uid='com.ibm.wps.wpsmail.1' name='Mail' uniquename='old.mail' objectid='oldapp'>"
            + "<portlet action='update' name='Inbox' objectid='oldportlet' servletref='oldservlet'>"
            + "<parameter name='authMethod' type='string' update='set'><![CDATA[password]]></parameter>"
            + "</portlet></portlet-app></web-app>"
            + "<web-app action='update' uid='org.other.app' objectid='otherwa'/>"
            + "</portal></request>", false);
        assertFalse(out, out.contains("com.ibm.wps.wpsmail'") || out.contains("oldservlet") || out.contains("\"oldwa\""));
        // The new portlet-app uid is the PIM portlet-app uid, then $cloned., then the old
        // portlet-app uid.
        assertTrue(out, out.contains("uid=\"com.ibm.portlets.cpp.mail.$cloned.com.ibm.wps.wpsmail.1\""));
        // The portlet keeps its old objectid (oldportlet) but refers to the PIM servlet instead of
        // oldservlet.
        assertTrue(out, out.contains("objectid=\"oldportlet\"") && out.contains("servletref=\"pimservlet\""));
        // The old authMethod value, password, becomes the value of mail_pop3.authenticationModel
        // in place of the export's none.
        assertTrue(out, out.matches("(?s).*mail_pop3.authenticationModel.*<!\\[CDATA\\[password]]>.*"));
        // mailProviderId changes from the export's mail_imap to mail_pop3.
        assertTrue(out, out.matches("(?s).*\"mailProviderId\".*<!\\[CDATA\\[mail_pop3]]>.*"));
        assertTrue(out, out.contains("uid=\"org.other.app\""));
    }

    @Test
    public void anAmpersandInTheCopiedResourcesStaysEscaped() throws Exception
    {
        String out = migrate("<request type='update'><portal action='locate'>"
            + "<web-app action='update' uid='com.ibm.wps.wpsmail' objectid='oldwa'/>"
            + "<web-app action='update' uid='org.other.app' objectid='otherwa' name='R&amp;D'>"
            + "<url>http://host/app?a=1&amp;b=2</url></web-app>"
            + "</portal></request>", false);
        // The attribute value R&amp;D and the &amp; in the url text must stay escaped when the
        // unrelated web-app is copied.
        assertTrue(out, out.contains("name=\"R&amp;D\"") && out.contains("<url>http://host/app?a=1&amp;b=2</url>"));
    }

    @Test
    public void inLocateModeAnImplicitPagesMailInstanceTakesItsProtocolAsThePIMPortletsProvider() throws Exception
    {
        // The old web-app is only located, and the implicit page's portlet instance points at
        // oldportlet with the protocol value imap4 surrounded by spaces.
        String out = migrate("<request type='update'><portal action='locate'>"
            + "<web-app action='locate' uid='com.ibm.wps.wpsmail' objectid='oldwa'/>"
            + "<content-node action='update' objectid='page' create-type='implicit'><component action='update' objectid='c'>"
            + "<portletinstance action='update' objectid='pi' portletref='oldportlet'>"
            + "<parameter name='protocol' type='string' update='set'><![CDATA[ imap4 ]]></parameter>"
            + "</portletinstance></component></content-node>"
            + "</portal></request>", true);
        // The instance now points at the PIM portlet.
        assertTrue(out, out.contains("portletref=\"pimportlet\""));
        // The protocol parameter, spaces included, is replaced by a mailProviderId parameter whose
        // value is mail_imap.
        assertTrue(out, out.contains("<parameter name=\"mailProviderId\" type=\"string\" update=\"set\">mail_imap</parameter>"));
        assertFalse(out, out.contains("uid=\"com.ibm.wps.wpsmail\"") || out.contains("protocol"));
        // The PIM web-app and its Mail portlet are referenced by the objectids from the export,
        // the portlet with action locate.
        assertTrue(out, out.contains("objectid=\"pimwa\"") && out.contains("<portlet action=\"locate\" name=\"Mail\" objectid=\"pimportlet\"/>"));
    }
}
