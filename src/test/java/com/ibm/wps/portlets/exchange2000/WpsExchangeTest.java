/*
 * Runs a small HTTP server on a free localhost port whose handler answers WebDAV-style requests
 * from the inbox map, then saves that server through the portlet's edit form and checks the listed
 * messages and two delete attempts. The map is state shared by the test and the handler: the
 * handler lists its entries and removes one on DELETE, so the test can assert on its keys after
 * each portlet action. The base field must be set before the portlet sends its first request,
 * because every href the handler returns is built from it.
 */
package com.ibm.wps.portlets.exchange2000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The shipped Exchange 2000 inbox portlet asks for its settings; saved through its edit form, they
 * name a WebDAV mailbox server on this machine, and it lists the messages of the user's inbox there;
 * its delete action removes the picked message there, on that server only.
 */
public class WpsExchangeTest
{
    /** The mailbox of ann: the inbox's messages, subject and sender by name. */
    private final Map<String, String[]> inbox = new LinkedHashMap<String, String[]>();
    /**
     * Set once the server's port is known; answer and folder build every href from it, so each
     * link points back to this server.
     */
    private String base;

    @Test
    public void viewListsTheInboxAndDeleteRemovesAMessage() throws Exception
    {
        // LinkedHashMap keeps insertion order, so keySet prints "[Lunch.EML, Budget.EML]" as the
        // later assertion expects.
        inbox.put("Lunch.EML", new String[] {"Lunch on Friday", "bob@example.org"});
        inbox.put("Budget.EML", new String[] {"Budget 2003", "carol@example.org"});
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the default.
        HttpServer exchange = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Only requests under /exchange/ann reach answer, which relies on that prefix when it cuts
        // the path.
        exchange.createContext("/exchange/ann", this::answer);
        exchange.start();
        String mailHost = "localhost:" + exchange.getAddress().getPort();
        base = "http://" + mailHost + "/exchange/ann/";
        LegacyPortletApp app = null;
        try
        {
            app = new LegacyPortletApp(WpsExchange.class, Portlet.Mode.EDIT);
            assertTrue(app.page, app.window().contains("<p>Choose edit to give your Exchange server, user name, password and e-mail address.</p>"));
            PortletScreen.click(app, "edit");
            // serverName is host and port with no scheme.
            PortletScreen.submit(app, "exchange2000", "serverName=" + mailHost + "&userName=ann&password=pw&fromAddress=ann%40example.org&maxPerDisplay=5");
            assertTrue(app.page, app.page.contains("pimApplication=Inbox\" selected>Inbox</option>"));
            assertTrue(app.page, app.page.contains("<td>bob@example.org</td>") && app.page.contains(">Lunch on Friday</a>"));
            assertTrue(app.page, app.page.contains("<td>carol@example.org</td>") && app.page.contains(">Budget 2003</a>"));

            // a message link to another host than the stored server is not followed
            PortletScreen.submit(app, "exchange2000Form", "messageNumber=1&contentsLink1=" + base.replace("localhost", "127.0.0.1") + "Inbox/Lunch.EML&deleteMailSelected.x=Delete");
            assertEquals("[Lunch.EML, Budget.EML]", inbox.keySet().toString());

            // The handler sees DELETE on /Inbox/Lunch.EML, strips "/Inbox/" and removes the
            // Lunch.EML key.
            PortletScreen.submit(app, "exchange2000Form", "messageNumber=1&contentsLink1=" + base + "Inbox/Lunch.EML&deleteMailSelected.x=Delete");
            assertEquals("[Budget.EML]", inbox.keySet().toString());
            assertFalse(app.page, app.page.contains("Lunch on Friday"));
            assertTrue(app.page, app.page.contains(">Budget 2003</a>"));
        }
        finally
        {
            // app stays null if the portlet app's constructor threw.
            if (app != null)
                app.stop();
            exchange.stop(0);
        }
    }

    /** Answers the portlet's WebDAV requests from the mailbox, for ann's password only. */
    private synchronized void answer(HttpExchange request) throws java.io.IOException
    {
        // With the "\A" delimiter next() returns the whole body; an empty body has no token, hence
        // the "" fallback.
        Scanner content = new Scanner(request.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = content.hasNext() ? content.next() : "";
        // For example /exchange/ann/Inbox becomes "/Inbox" and /exchange/ann becomes "".
        String path = request.getRequestURI().getPath().substring("/exchange/ann".length());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><a:multistatus xmlns:a=\"DAV:\" xmlns:d=\"urn:schemas:httpmail:\">");
        // 207 is Multi-Status; any other status sends no body.
        int status = 207;
        // The Authorization header is checked before the method, so any other value gets 401, even
        // for DELETE.
        if (!"Basic YW5uOnB3".equals(request.getRequestHeaders().getFirst("Authorization")))
            status = 401;
        else if (request.getRequestMethod().equals("DELETE"))
            status = inbox.remove(path.substring("/Inbox/".length())) != null ? 204 : 404;
        else if (path.isEmpty() && body.contains("<m:inbox/>"))
            xml.append("<a:response><a:propstat><a:prop><d:inbox>" + base + "Inbox</d:inbox></a:prop></a:propstat></a:response>");
        else if (path.equals("/"))
            xml.append(folder("Inbox"));
        else if (path.equals("/Inbox"))
            for (Map.Entry<String, String[]> message : inbox.entrySet())
                xml.append("<a:response><a:href>" + base + "Inbox/" + message.getKey() + "</a:href><a:propstat><a:prop><a:isfolder>0</a:isfolder><d:subject>"
                    + message.getValue()[0] + "</d:subject><d:fromemail>" + message.getValue()[1] + "</d:fromemail></a:prop></a:propstat></a:response>");
        else if (!path.isEmpty())
            status = 404;
        // A request with an empty path and no inbox query keeps 207 and gets an empty multistatus.
        byte[] reply = (xml + "</a:multistatus>").getBytes("UTF-8");
        if (status != 207)
            reply = new byte[0];
        // A length of -1 tells HttpExchange there is no body; 0 would mean a chunked body.
        request.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        request.getResponseBody().write(reply);
        request.close();
    }

    /**
     * One multistatus entry marking name as a folder, its href ending in a slash.
     */
    private String folder(String name)
    {
        return "<a:response><a:href>" + base + name + "/</a:href><a:propstat><a:prop><a:isfolder>1</a:isfolder><a:displayname>"
            + name + "</a:displayname></a:prop></a:propstat></a:response>";
    }
}
