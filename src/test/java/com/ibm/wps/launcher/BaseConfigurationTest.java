package com.ibm.wps.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
            // a user he creates on Manage Users logs in and sees My Portlets, not Administration
            String form = read(post(action(admin, "create"), "currentAction=createUserAction"));
            read(post(action(form, "user"), "currentAction=submit&wps.uid=mary&wps.givenName=Mary&wps.sn=Major"
                + "&wps.ibm-primaryEmail=&wps.userPassword=secret7&confirmPassword=secret7"));
            CookieHandler.setDefault(new CookieManager());
            home = read(post("/wps/login", "userid=mary&password=secret7"));
            assertFalse(home, home.contains(">Administration</a>"));
            mine = read(open(link(home, "My Portlets")));
            assertTrue(mine, mine.contains("<div class=\"title\">Reminder"));
            // he adds a reminder in its edit mode (on his own copy of the portlet) and sees it in the view
            String edit = read(open(link(read(open(mine.replaceAll("(?s).*?<a class=\"edit\" href=\"([^\"]+)\">.*", "$1"))), "Add a reminder")));
            edit = read(post(action(edit, "reminder"), "msgStatus=high&msgText=call+the+office&OK=OK"));
            assertTrue(edit, edit.contains("<option value=\"0\">high: call the office</option>"));
            mine = read(open(link(home, "My Portlets")));
            assertTrue(mine, mine.contains("<li>high: call the office</li>"));
            // then he sets the world clock's local zone on the same page: his layer keeps both
            edit = read(open(mine.replaceAll("(?s).*?<a class=\"edit\" href=\"[^\"]+\">.*?<a class=\"edit\" href=\"([^\"]+)\">.*", "$1")));
            read(post(action(edit, "worldclock"), "LocalTimeZone=%28GMT%2B01%3A00%29+Madrid%2C+Paris&Submit=OK"));
            mine = read(open(link(home, "My Portlets")));
            assertTrue(mine, mine.contains("Local time (Madrid, Paris)") && mine.contains("<li>high: call the office</li>"));
        } finally {
            server.stop();
        }
    }

    private static String link(String page, String title) {
        return page.replaceAll("(?s).*<a href=\"([^\"]+)\">" + title + "</a>.*", "$1");
    }

    private static String action(String page, String form) {
        return page.replaceFirst("(?s).*?<form name=\"" + form + "\" method=\"post\" action=\"([^\"]+)\">.*", "$1");
    }

    private HttpURLConnection post(String url, String body) throws Exception {
        HttpURLConnection con = open(url);
        con.setDoOutput(true);
        con.getOutputStream().write(body.getBytes("UTF-8"));
        return con;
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
