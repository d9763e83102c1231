package com.ibm.wps.portlets.inotes;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;

/**
 * The iNotes portlet checks the user's mail database on the mail server (here one on this
 * machine): a database that answers as a page frames its mail view, one that does not is reported wrong.
 */
public class WpsiNotesPortletTest
{
    /** the mail database that the mail server holds */
    private volatile String database = "/mail/ann.nsf";

    @Test
    public void viewFramesTheMailOfAnExistingDatabaseOnly() throws Exception
    {
        HttpServer notes = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        notes.createContext("/mail/", exchange -> {
            boolean known = exchange.getRequestURI().getPath().equals(database);
            exchange.getResponseHeaders().set("Content-Type", known ? "text/html; charset=UTF-8" : "text/plain");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        notes.start();
        final String mailHost = "localhost:" + notes.getAddress().getPort();
        LegacyPortletApp app = null;
        try
        {
            app = new LegacyPortletApp(WpsiNotesPortlet.class) {
                @Override
                protected void beforeLogin() throws Exception
                {
                    portlet.setInitParameter("pimApplication", "Mail");
                    portlet.store();
                    storeData("serverName", mailHost, "nsfDatabase", "ann.nsf");
                }
            };
            assertTrue(app.page, app.page.contains("<p>frame: http://" + mailHost + "/mail/ann.nsf/iNotes/Mail/?OpenDocument&ui=portal</p>"));
            database = "/mail/bob.nsf";
            String page = app.get("/wps/myportal");
            assertTrue(page, page.contains("<p>not ready: iNotesNsfDBWrong</p>"));
        }
        finally
        {
            if (app != null)
                app.stop();
            notes.stop(0);
        }
    }
}
