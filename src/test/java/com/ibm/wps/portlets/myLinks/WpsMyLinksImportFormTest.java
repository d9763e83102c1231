/*
 * Builds multipart upload bodies in memory and hands them to WpsMyLinksImportForm, which parses
 * the form as it is constructed. One test reads the links of a Netscape-style bookmark file. The
 * other expects an IOException both for a text/plain file and for a body with no boundary line.
 */
package com.ibm.wps.portlets.myLinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;

import org.apache.jetspeed.portlet.PortletLog;
import org.junit.Test;

/**
 * The quick links portlet's import: a bookmark file uploaded as a multipart form becomes links.
 */
public class WpsMyLinksImportFormTest
{
    /**
     * Discards every message and reports each level as disabled, so the form can be built without
     * a portal log.
     */
    private static final PortletLog LOG = new PortletLog()
    {
        public boolean isDebugEnabled() { return false; }
        public void debug(String message) { }
        public boolean isInfoEnabled() { return false; }
        public void info(String message) { }
        public boolean isWarnEnabled() { return false; }
        public void warn(String message) { }
        public boolean isErrorEnabled() { return false; }
        public void error(String message) { }
        public void error(String message, Throwable cause) { }
    };

    /** The body of the upload request, as the portlet reads it */
    private static ServletInputStream upload(String body)
    {
        final ByteArrayInputStream in = new ByteArrayInputStream(body.getBytes());
        return new ServletInputStream()
        {
            public int read() { return in.read(); }
            // Every byte is already in memory, so isReady is always true and the read listener is
            // ignored.
            public boolean isFinished() { return in.available() == 0; }
            public boolean isReady() { return true; }
            public void setReadListener(ReadListener listener) { }
        };
    }

    private static String form(String contentType, String fileLines)
    {
        // The boundary is xyz: each part opens with --xyz and CRLF, its headers end at a blank
        // line, and --xyz-- closes the body. fileLines must end in CRLF so the closing boundary
        // starts its own line.
        return "--xyz\r\n"
            + "Content-Disposition: form-data; name=\"Import_button\"\r\n\r\nImport\r\n"
            + "--xyz\r\n"
            + "Content-Disposition: form-data; name=\"file\"; filename=\"bookmark.htm\"\r\n"
            + "Content-Type: " + contentType + "\r\n\r\n" + fileLines + "--xyz--\r\n";
    }

    @Test
    public void readsTheLinksOfABookmarkFile() throws IOException
    {
        WpsMyLinksImportForm form = new WpsMyLinksImportForm(upload(form("text/html",
            "<!DOCTYPE NETSCAPE-Bookmark-file-1>\r\n"
            + "<DT><A HREF=\"http://localhost/news\" ADD_DATE=\"1\">News</A>\r\n"
            + "<DT><A HREF=\"http://localhost/mail\">Mail</A>\r\n")), LOG);

        assertTrue(form.getQuickLinksFileIndicator());
        assertFalse(form.isImportCancelled());
        assertEquals("Import", form.getImportParameterValue("Import_button"));
        assertEquals("bookmark.htm", form.getImportParameterValue("file"));
        assertEquals("http://localhost/news", form.getImportDataValue("News"));
        assertEquals("http://localhost/mail", form.getImportDataValue("Mail"));
    }

    @Test
    public void refusesFilesThatAreNotHtmlAndBodiesWithoutBoundary()
    {
        // The first body is well-formed multipart but its file is text/plain; the second has no
        // --xyz line at all. Either must make the constructor throw IOException, or fail names the
        // accepted body.
        String[] bodies = {form("text/plain", "News http://localhost/news\r\n"), "name=value\r\n"};
        for (int i = 0; i < bodies.length; i++)
        {
            try
            {
                new WpsMyLinksImportForm(upload(bodies[i]), LOG);
                fail("accepted: " + bodies[i]);
            }
            catch (IOException expected)
            {
            }
        }
    }
}
