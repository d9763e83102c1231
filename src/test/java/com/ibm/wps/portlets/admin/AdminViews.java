package com.ibm.wps.portlets.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Uses a shipped portlet's real views in the page of a {@link LegacyPortletApp}: submits a form found
 * by its name, follows a link found by its text, in the portlet's window first.
 */
public class AdminViews
{
    /** Posts the form body to the action of the page's form of that name. */
    public static String submit(LegacyPortletApp app, String formName, String body) throws Exception
    {
        return submit(app, formName, "application/x-www-form-urlencoded", body.getBytes("UTF-8"));
    }

    /** Posts the body of the given content type to the action of the page's form of that name. */
    public static String submit(LegacyPortletApp app, String formName, String contentType, byte[] body) throws Exception
    {
        HttpURLConnection con = (HttpURLConnection) new URL(app.base
            + find(app.window(), "<form name=\"" + Pattern.quote(formName) + "\"[^>]*action=\"([^\"]+)\"")).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", contentType);
        con.getOutputStream().write(body);
        assertEquals(200, con.getResponseCode());
        return app.page = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Follows the page's link with that text. */
    public static String click(LegacyPortletApp app, String text) throws Exception
    {
        return app.page = app.get(find(app.window(), "<a href=\"([^\"]+)\">" + Pattern.quote(text) + "</a>"));
    }

    private static String find(String page, String regex) throws Exception
    {
        Matcher url = Pattern.compile(regex).matcher(page);
        assertTrue(page, url.find());
        return url.group(1).replace("&amp;", "&");
    }
}
