package com.ibm.wps.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.puma.User;
import com.ibm.wps.command.um.CreateUserCommand;
import com.ibm.wps.services.puma.Puma;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The start on a new data store deploys the shipped portlet applications through the base
 * configuration: the administrator who logs in sees the Administration page with the admin
 * portlets, a logged-in user's pages hold the others (a plain user too: all authenticated users hold
 * the User role on the content root), and a guest sees neither.
 */
public class BaseConfigurationTest {

    private String base;

    @Test
    public void theAdministratorSeesTheAdministrationPageAndTheShippedPortlets() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        System.setProperty("was.security.enabled", "true");
        System.setProperty("deploy.portlets", "true");
        CookieHandler.setDefault(new CookieManager());
        Server server = PortalLauncher.start(0, "memory:wpsbase", "src/main/webapp");
        try {
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            assertFalse(read(open("/wps/portal")).contains(">Administration</a>"));
            HttpURLConnection con = open("/wps/login");
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            String home = read(con);
            String admin = read(open(link(home, "Administration")));
            assertTrue(admin, admin.contains("<div class=\"title\">Manage Users"));
            assertTrue(admin, admin.contains("<div class=\"title\">Manage Groups"));
            String mine = read(open(link(home, "My Portlets")));
            assertTrue(mine, mine.contains("<div class=\"title\">Reminder"));
            assertTrue(mine, mine.contains("<div class=\"title\">World Clock"));
            // a plain user, whom the administrator creates, logs in and reaches My Portlets from his home page
            CreateUserCommand create = new CreateUserCommand();
            create.setCaller((User) Puma.findUserByAttribute("uid", "wpsadmin").get(0));
            create.setUserID("alice");
            create.setPassword("alicepw");
            create.setFamilyName("Smith");
            create.execute();
            CookieHandler.setDefault(new CookieManager());
            con = open("/wps/login");
            con.setDoOutput(true);
            con.getOutputStream().write("userid=alice&password=alicepw".getBytes("UTF-8"));
            home = read(con);
            assertFalse(home, home.contains(">Administration</a>"));
            mine = read(open(link(home, "My Portlets")));
            assertTrue(mine, mine.contains("<div class=\"title\">Reminder"));
            // he adds a reminder in its edit mode (on his own copy of the portlet) and sees it in the view
            String edit = read(open(link(read(open(mine.replaceAll("(?s).*?<a class=\"edit\" href=\"([^\"]+)\">.*", "$1"))), "Add a reminder")));
            con = open(edit.replaceAll("(?s).*<form name=\"reminder\" method=\"post\" action=\"([^\"]+)\">.*", "$1"));
            con.setDoOutput(true);
            con.getOutputStream().write("msgStatus=high&msgText=call+the+office&OK=OK".getBytes("UTF-8"));
            edit = read(con);
            assertTrue(edit, edit.contains("<option value=\"0\">high: call the office</option>"));
            mine = read(open(link(home, "My Portlets")));
            assertTrue(mine, mine.contains("<li>high: call the office</li>"));
            // then he sets the world clock's local zone on the same page: his layer keeps both
            edit = read(open(mine.replaceAll("(?s).*?<a class=\"edit\" href=\"[^\"]+\">.*?<a class=\"edit\" href=\"([^\"]+)\">.*", "$1")));
            con = open(edit.replaceAll("(?s).*<form name=\"worldclock\" method=\"post\" action=\"([^\"]+)\">.*", "$1"));
            con.setDoOutput(true);
            con.getOutputStream().write("LocalTimeZone=%28GMT%2B01%3A00%29+Madrid%2C+Paris&Submit=OK".getBytes("UTF-8"));
            read(con);
            mine = read(open(link(home, "My Portlets")));
            assertTrue(mine, mine.contains("Local time (Madrid, Paris)") && mine.contains("<li>high: call the office</li>"));
        } finally {
            server.stop();
        }
    }

    private static String link(String page, String title) {
        return page.replaceAll("(?s).*<a href=\"([^\"]+)\">" + title + "</a>.*", "$1");
    }

    private HttpURLConnection open(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        con.setInstanceFollowRedirects(true);
        return con;
    }

    private static String read(HttpURLConnection con) throws Exception {
        assertEquals(con.getURL().toString(), 200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
