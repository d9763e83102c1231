package com.ibm.wps.portlets.manageuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

/**
 * The user management portlet (its shipped application), used by a manager of the portal's users:
 * its search lists the users whose name contains the text, deleting himself is refused, and user
 * creation goes on to the portal's user profile form, whose user is stored in the member manager
 * and logs in with his password (the login screen sends him on to the protected portal).
 */
public class ManageUserTest
{
    @Test
    public void aManagerOfUsersFindsUsersAndGoesOnToCreateOne() throws Exception
    {
        // the server's security on, as the program's start runs it: the login checks the password
        System.setProperty("was.security.enabled", "true");
        LegacyPortletApp app = new LegacyPortletApp(ManageUser.class);
        try
        {
            String id = ((User) UserManager.instance().findByAttribute("uid", "wpsadmin").get(0)).getId();
            String page = AdminViews.submit(app, "search", "currentAction=getUserAction&MU_nameContains=*&MU_restrictToGroup=");
            assertTrue(page, page.contains("<input type=\"radio\" name=\"userSearchResult\" value=\"" + id + "\"></td><td>"));
            // he may not delete himself
            page = AdminViews.submit(app, "users", "currentAction=deleteUserAction&userSearchResult=" + id);
            assertTrue(page, page.contains("You cannot delete yourself."));
            assertEquals(id, UserManager.instance().findById(id).getId());
            // the portal's user profile form, for a new user
            page = AdminViews.submit(app, "create", "currentAction=createUserAction");
            assertTrue(page, page.contains("<h3>New user</h3>") && page.contains("<input type=\"text\" name=\"wps.uid\" value=\"\">")
                && page.contains("<form name=\"user\""));

            // he creates a user on it: a password not confirmed is refused, then the user is in the member manager
            String user = "currentAction=submit&wps.uid=jdoe&wps.givenName=John&wps.sn=Doe&wps.ibm-primaryEmail=jdoe%40example.com"
                + "&wps.userPassword=secret7&confirmPassword=";
            page = AdminViews.submit(app, "user", user + "other7");
            assertTrue(page, page.contains("<span class=\"error\">userPassword.notEqual</span>") && UserManager.instance().findByAttribute("uid", "jdoe").isEmpty());
            page = AdminViews.submit(app, "user", user + "secret7");
            User jdoe = (User) UserManager.instance().findByAttribute("uid", "jdoe").get(0);
            assertEquals("jdoe@example.com", jdoe.getMail());
            assertTrue(page, page.contains("The user was created.")
                && page.contains("<input type=\"radio\" name=\"userSearchResult\" value=\"" + jdoe.getId() + "\"></td><td>John Doe</td><td>jdoe</td>"));
            // he edits the user's name, leaving the password as it is
            page = AdminViews.submit(app, "users", "currentAction=editUserAction&userSearchResult=" + jdoe.getId());
            page = AdminViews.submit(app, "user", "currentAction=submit&wps.givenName=Jim&wps.sn=Doe&wps.ibm-primaryEmail=jdoe%40example.com&wps.userPassword=&confirmPassword=");
            assertTrue(page, page.contains("<td>Jim Doe</td><td>jdoe</td>"));
            // he logs in with his password
            CookieHandler.setDefault(new CookieManager());
            String login = app.get(app.get("/wps/portal").replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1"));
            HttpURLConnection con = (HttpURLConnection) new URL(app.base
                + login.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            con.getOutputStream().write("userid=jdoe&password=secret7".getBytes("UTF-8"));
            assertEquals(302, con.getResponseCode());
            assertTrue(con.getHeaderField("Location"), con.getHeaderField("Location").contains("/wps/myportal/"));
        }
        finally
        {
            app.stop();
        }
    }
}
