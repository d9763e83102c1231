/*
 * Checks that the service decodes a remote page by the charset its Content-Type names, and as
 * ISO-8859-1 when no charset is named. An embedded Jetty server answers two paths with the same
 * non-ASCII word in two encodings, and the service must return the same Java string for both.
 */
package com.ibm.wps.pe.pc.legacy.service;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.junit.Test;

/** The content access service reads remote markup in the character set its server names. */
public class ContentAccessServiceImplTest
{
    @Test
    public void markupIsDecodedWithTheCharsetOfItsContentType() throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back from the first connector
        // below.
        Server server = new Server(0);
        server.setHandler(new AbstractHandler() {
            public void handle(String target, Request base, HttpServletRequest request, HttpServletResponse response)
                throws IOException
            {
                // Each of the two non-ASCII characters takes two bytes in UTF-8 and one in
                // ISO-8859-1, so decoding either body with the wrong charset would not give the
                // expected string.
                byte[] body = "Gr\u00fc\u00dfe".getBytes(target.equals("/utf8") ? "UTF-8" : "ISO-8859-1");
                // The UTF-8 answer puts its charset in quotes, so the service has to accept a
                // quoted parameter; the other answer names no charset.
                response.setContentType(target.equals("/utf8") ? "text/html; charset=\"UTF-8\"" : "text/html");
                response.getOutputStream().write(body);
                base.setHandled(true);
            }
        });
        server.start();
        try
        {
            String root = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            ContentAccessServiceImpl service = new ContentAccessServiceImpl();
            assertEquals("Gr\u00fc\u00dfe", service.getMarkup(root + "/utf8", null, null));
            assertEquals("Gr\u00fc\u00dfe", service.getMarkup(root + "/latin1", null, null));
        }
        finally
        {
            server.stop();
        }
    }
}
