package com.ibm.wps.portlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a user does on a shipped portlet's screen (the page the application's real views drew, in
 * {@link LegacyPortletApp#page}): he follows a link by its visible text, or submits a form, found by
 * its name, with the fields he filled in, in the portlet's window first. The page that answers
 * becomes the app's page.
 */
public final class Screen
{
    private Screen()
    {
    }

    /** Follows the first link whose visible text is the given text. */
    public static String click(LegacyPortletApp app, String text) throws Exception
    {
        Matcher link = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>\\s*" + Pattern.quote(text) + "\\s*</a>").matcher(app.window());
        assertTrue(app.page, link.find());
        return app.page = app.get(unescape(link.group(1)));
    }

    /** Submits the form of that name with the given fields (URL-encoded). */
    public static String submit(LegacyPortletApp app, String form, String fields) throws Exception
    {
        return submit(app, form, "application/x-www-form-urlencoded", fields.getBytes("UTF-8"));
    }

    /** Submits the form of that name with a body of the given content type. */
    public static String submit(LegacyPortletApp app, String form, String contentType, byte[] body) throws Exception
    {
        HttpURLConnection con = (HttpURLConnection) new URL(new URL(app.base + "/wps/myportal"), action(app.window(), form)).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", contentType);
        con.getOutputStream().write(body);
        assertEquals(200, con.getResponseCode());
        return app.page = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The action URL of the form of that name in the page. */
    public static String action(String page, String form)
    {
        Matcher tag = Pattern.compile("<form\\s[^>]*name=\"" + Pattern.quote(form) + "\"[^>]*>").matcher(page);
        assertTrue(page, tag.find());
        Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(tag.group());
        assertTrue(tag.group(), action.find());
        return unescape(action.group(1));
    }

    private static String unescape(String url)
    {
        return url.replace("&amp;", "&");
    }
}
