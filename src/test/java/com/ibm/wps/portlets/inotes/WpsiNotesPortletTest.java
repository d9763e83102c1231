package com.ibm.wps.portlets.inotes;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The shipped iNotes portlet: its edit form stores the user's mail server (here one on this
 * machine) and database; the view checks them: a server that can't be reached is reported, a
 * database that answers as a page frames its mail view, one that does not is reported wrong.
 */
public class WpsiNotesPortletTest
{
    /** the mail database that the mail server holds */
    private volatile String database = "/mail/ann.nsf";

    @Test
    public void viewFramesTheMailOfTheStoredDatabaseWhileTheServerHasIt() throws Exception
    {
        HttpServer notes = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        notes.createContext("/mail/", exchange -> {
            boolean known = exchange.getRequestURI().getPath().equals(database);
            exchange.getResponseHeaders().set("Content-Type", known ? "text/html; charset=UTF-8" : "text/plain");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        notes.start();
        String mailHost = "localhost:" + notes.getAddress().getPort();
        LegacyPortletApp app = null;
        try
        {
            app = new LegacyPortletApp(WpsiNotesPortlet.class, Portlet.Mode.EDIT);
            assertTrue(app.page, app.page.contains("<p>Choose edit to give your iNotes server and mail database.</p>"));
            // a server that is not there
            ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
            closed.close();
            PortletScreen.click(app, "edit");
            PortletScreen.submit(app, "inotes", "serverName=localhost:" + closed.getLocalPort() + "&nsfDatabase=ann.nsf&password=pw");
            assertTrue(app.page, app.page.contains("<p>The iNotes server can't be reached: check the server name in edit mode.</p>"));

            PortletScreen.click(app, "edit");
            PortletScreen.submit(app, "inotes", "serverName=" + mailHost + "&nsfDatabase=ann.nsf&password=pw");
            assertTrue(app.page, app.page.contains("<iframe src=\"http://" + mailHost + "/mail/ann.nsf/iNotes/Mail/?OpenDocument&ui=portal\""));
            database = "/mail/bob.nsf";
            String page = app.get(app.url);
            assertTrue(page, page.contains("<p>The server has no such mail database: check the database name in edit mode.</p>"));
        }
        finally
        {
            if (app != null)
                app.stop();
            notes.stop(0);
        }
    }
}
