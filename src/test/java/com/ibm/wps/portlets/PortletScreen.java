package com.ibm.wps.portlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The user's browser on a shipped portlet's real screen in a {@link LegacyPortletApp}: it follows a
 * link by its visible text and submits a form by its name, in the portlet's window first, and the
 * app's page is then the answer.
 */
public final class PortletScreen
{
    private PortletScreen()
    {
    }

    /** The URL of the link with that visible text in the page. */
    public static String link(String page, String text)
    {
        Matcher link = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>\\s*" + Pattern.quote(text) + "\\s*</a>").matcher(page);
        assertTrue(page, link.find());
        return link.group(1).replace("&amp;", "&");
    }

    /** Follows the link with that visible text in the app's page. */
    public static String click(LegacyPortletApp app, String text) throws Exception
    {
        return app.page = ActionHelperTest.get(app.base, link(app.window(), text));
    }

    /** Submits the form of that name (null: the page's first form) in the app's page with the given url-encoded fields. */
    public static String submit(LegacyPortletApp app, String form, String fields) throws Exception
    {
        return app.page = submit(app.base, app.window(), form, fields);
    }

    /** Submits the form of that name (or a name ending in it, such as a portlet's namespaced name; null: the first form) in the page of the portal at base, and answers the next page. */
    public static String submit(String base, String page, String form, String fields) throws Exception
    {
        Matcher tag = Pattern.compile("<form\\s[^>]*" + (form == null ? "" : "name=\"[^\"]*" + Pattern.quote(form) + "\"[^>]*") + ">",
            Pattern.CASE_INSENSITIVE).matcher(page);
        assertTrue(page, tag.find());
        Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(tag.group());
        assertTrue(tag.group(), action.find());
        String url = action.group(1).replace("&amp;", "&");
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        con.getOutputStream().write(fields.getBytes("UTF-8"));
        assertEquals(200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
