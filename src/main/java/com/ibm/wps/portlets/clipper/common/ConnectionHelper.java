package com.ibm.wps.portlets.clipper.common;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Form-based sign-on to a clipped site: sends the user's credentials to the site's sign-on form and
 * keeps the cookies the site sets, as HTMLGenerator keeps them (name to value); and writes such
 * cookies as a Cookie header.
 */
public class ConnectionHelper
{
    /**
     * Sends the user and password parameters (and the additional data) to the authentication URL,
     * by POST or GET as the settings say, and puts the cookies of the answer in the table. Returns
     * the URL the sign-on leads to.
     */
    public static URL getFormBasedURL(ClippingConfig.Authentication auth, String userid, String password, Hashtable cookies)
        throws IOException
    {
        String form = URLEncoder.encode(auth.getUserParameterName(), "UTF-8") + "=" + URLEncoder.encode(userid, "UTF-8")
            + "&" + URLEncoder.encode(auth.getPasswordParameterName(), "UTF-8") + "=" + URLEncoder.encode(password, "UTF-8");
        if (auth.getAdditionalData() != null && auth.getAdditionalData().length() > 0)
            form += "&" + auth.getAdditionalData();
        boolean post = auth.getRequestMethod() == ClippingConfig.Authentication.POST_REQUEST;
        URL url = auth.getAuthenticationURL();
        if (!post)
            url = new URL(url + (url.getQuery() == null ? "?" : "&") + form);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(false);
        if (post)
        {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        for (int i = 1; connection.getHeaderField(i) != null; i++)
        {
            String key = connection.getHeaderFieldKey(i);
            String header = connection.getHeaderField(i);
            if (key != null && (key.equalsIgnoreCase("Set-Cookie") || key.equalsIgnoreCase("Set-Cookie2")) && header.indexOf('=') > 0)
                cookies.put(header.substring(0, header.indexOf('=')), header.substring(header.indexOf('=') + 1));
        }
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return location == null ? url : new URL(url, location);
    }

    /**
     * The Cookie header of the given cookies followed by the table's, each "name=value" without the
     * cookie's attributes, joined by "; ". Empty when there are none.
     */
    public static String generateCookies(String cookies, Hashtable table)
    {
        StringBuffer header = new StringBuffer(cookies == null ? "" : cookies);
        for (Enumeration names = table.keys(); names.hasMoreElements();)
        {
            String name = (String) names.nextElement();
            String value = (String) table.get(name);
            if (header.length() > 0)
                header.append("; ");
            header.append(name).append('=').append(value.indexOf(';') < 0 ? value : value.substring(0, value.indexOf(';')));
        }
        return header.toString();
    }
}
