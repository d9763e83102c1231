package com.ibm.wps.portlets.ocs;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyApiFake;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The syndicated content portlet reads its channel file through its channel style sheet and
 * shows each feed's content transformed by the feed's own style sheet.
 */
public class WpsOCSPortletTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsEachFeedThroughItsStyleSheet() throws Exception
    {
        File news = write("news.xml", "<news><item>Portal ships</item><item>Feeds work</item></news>");
        File newsStyle = write("news.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
            + "<xsl:output method='html'/><xsl:template match='/news'><ul><xsl:for-each select='item'>"
            + "<li><xsl:value-of select='.'/></li></xsl:for-each></ul></xsl:template></xsl:stylesheet>");
        File channels = write("channels.xml", "<all title='Headlines'><entry><title>Tech</title><url>file://" + news.getPath()
            + "</url><parameter name='stylesheet' value='file://" + newsStyle.getPath() + "'/></entry></all>");
        File copy = write("copy.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
            + "<xsl:template match='@*|node()'><xsl:copy><xsl:apply-templates select='@*|node()'/></xsl:copy></xsl:template></xsl:stylesheet>");

        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        api.initParameters.put("controller.html", WpsOCSHTMLController.class.getName());
        api.initParameters.put("content.url", "file://" + channels.getPath());
        api.initParameters.put("stylesheet.url", "file://" + copy.getPath());
        api.initParameters.put("headlines.maxcount", "5");
        StringWriter out = new StringWriter();
        api.answers.put("getWriter", new PrintWriter(out, true));
        WpsOCSPortlet portlet = new WpsOCSPortlet();
        portlet.init(api.config);

        portlet.doView(api.request, api.response);
        assertTrue(out.toString(), out.toString().replaceAll("\\s*\n\\s*", "").contains("<ul><li>Portal ships</li><li>Feeds work</li></ul>"));
    }

    private File write(String name, String text) throws Exception
    {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
