/*
 * Parses cookie header text into HTTPCookieInfo objects and supplies the URI tests that decide
 * whether a cookie applies to a request. parseCookies walks a char array with one ParsePosition.
 * parseExpires, parseCookieValue and parseValue each read from that cursor and leave it past what
 * they consumed, while HTTPSupport skips whitespace and reads tokens and quoted strings.
 * domainsMatch builds on getEffectiveHost and isHDN, and pathsMatch builds on getPath. Every
 * method is static and works only on its arguments and the class constants.
 */
package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.net.impl.UriSupport;

import java.net.URI;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HTTPCookieSupport
{
    /**
     * Fixed list read only by isTopLevelDomain, which compares against it ignoring case.
     */
    private static final String[] TOP_LEVEL_DOMAINS = { "com", "edu", "net", "org", "gov", "mil", "int", "aero", "biz", "coop", "info", "museum", "name", "pro" };

    /**
     * Three parsers for cookie expiry text, built in the static block. They differ only in
     * separators: dashes inside the date, spaces inside the date, and dashes with no space between
     * year and hour.
     */
    public static final DateFormat sfCookieExpiresDateFormat;

    public static final DateFormat sfCookieExpiresDateFormat1;

    public static final DateFormat sfCookieExpiresDateFormat2;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, " + "5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Example Corp. 2001, 2012 - " + "All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.";

    private static final Log Debug = LogFactory.getLog(HTTPCookieSupport.class);

    /**
     * The US locale fixes the English day and month names the patterns expect, whatever the
     * platform default is, and each format gets the zone HTTPSupport.sfGMTZone.
     */
    static
    {
        sfCookieExpiresDateFormat = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss zzz", Locale.US);
        sfCookieExpiresDateFormat.setTimeZone(HTTPSupport.sfGMTZone);
        sfCookieExpiresDateFormat1 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        sfCookieExpiresDateFormat1.setTimeZone(HTTPSupport.sfGMTZone);
        sfCookieExpiresDateFormat2 = new SimpleDateFormat("EEE, dd-MMM-yyyyHH:mm:ss zzz", Locale.US);
        sfCookieExpiresDateFormat2.setTimeZone(HTTPSupport.sfGMTZone);
    }

    /**
     * Reads an Expires value that starts with a short day name and a comma, such as "Wed, ...",
     * where index 3 from the cursor holds the comma. The four characters up to and including that
     * comma are stepped over so that this comma doesn't end the value, and scanning then stops at
     * the next ';' or ','. The returned text starts at the original cursor, so it includes the day
     * name. When index 3 holds no comma it returns null and leaves the cursor unmoved.
     */
    private static String parseExpires(char[] aChars, ParsePosition aPosition)
    {
        String value = null;

        int start = 0;
        int end = 0;
        int pos = 0;

        start = pos = aPosition.getIndex();
        end = start;

        // pos + 4 < length also requires at least one character after the day-name comma.
        if (pos + 4 < aChars.length && aChars[pos + 3] == ',')
        {
            pos += 4;
            aPosition.setIndex(pos);

            // Scan until ; or ,
            while (pos < aChars.length && aChars[pos] != ';' && aChars[pos] != ',')
            {
                pos++;
            }
            end = pos;
        }

        // end only moves past start in the comma branch, so a value is built exactly when that
        // branch ran.
        if (start < end)
        {
            value = new String(aChars, start, end - start);
            aPosition.setIndex(pos);
        }

        return value;
    }

    public static String getPath(URI aURL)
    {
        String path = aURL.getPath();
        if (path == null || path.length() == 0)
        {
            path = new String(new char[] { '/' });
        }

        return path;
    }

    /**
     * Returns the explicit port, else 80 for http or 443 for https in any letter case; other
     * schemes keep the -1 that URI.getPort reports for a missing port.
     */
    public static int getPort(URI aURL)
    {
        int port = aURL.getPort();

        if (port == -1)
        {
            String scheme = aURL.getScheme();
            if (scheme.equalsIgnoreCase("http"))
            {
                port = 80;
            }
            else if (scheme.equalsIgnoreCase("https"))
            {
                port = 443;
            }
        }

        return port;
    }

    /**
     * Each cookie is a name=value pair followed by ';'-separated attributes, and another cookie
     * follows only when the cursor lands on ',' after one ends. The first pair builds an
     * HTTPCookieInfo from aSource and aURL; later pairs become attributes. Parsing stops at the
     * first bad cookie, which is dropped, and the cookies collected so far are returned, so a
     * malformed header gives a shorter or empty list instead of an error. Unquoted values run to
     * the next ';', so a comma inside one stays part of the value.
     */
    public static List parseCookies(String aSource, String aCookies, URI aURL)
    {
        List cookies = new LinkedList();
        String token = null;
        String value = null;

        char[] chars = aCookies.toCharArray();
        ParsePosition position = new ParsePosition(0);
        boolean isEOF = false;
        while (!isEOF)
        {
            HTTPCookieInfo cookie = null;
            boolean isTokenEnded = false;
            boolean isParameterOK = true;

            // Start offset of this cookie, used for its size below.
            int position1 = position.getIndex();
            do
            {
                token = value = null;

                // Skip LWS
                HTTPSupport.skipLWS(chars, position);

                // Try to get a token till =...
                token = HTTPSupport.getToken(chars, position);
                if (token != null)
                {
                    HTTPSupport.skipLWS(chars, position);
                    int position2 = position.getIndex();
                    if (position2 < chars.length && chars[position2] == '=')
                    {
                        // Skip =
                        position.setIndex(position2 + 1);

                        // ... and skip LWS all the way ... to the value
                        HTTPSupport.skipLWS(chars, position);

                        int position3 = position.getIndex();
                        // Only unquoted Expires and Path values take these branches; quoted ones
                        // fall through to parseCookieValue like any other attribute.
                        if ((token.equalsIgnoreCase("expires")) && position3 < chars.length && chars[position3] != '\"')
                        {
                            // Special-case for "Expires"
                            value = parseExpires(chars, position);
                        }
                        else if ((token.equalsIgnoreCase("path")) && position3 < chars.length && chars[position3] != '\"')
                        {
                            // Special-case for "Path"
                            value = parseValue(chars, position);
                        }
                        else
                        {
                            value = parseCookieValue(chars, position);
                        }

                        HTTPSupport.skipLWS(chars, position);

                        // A missing value is accepted only when the cursor sits on ';', ',' or the
                        // end, so "name=;" gives an empty string. Any other character, such as the
                        // '1' in "Expires=123", whose index 3 holds no comma, marks the whole
                        // cookie as bad.
                        if (value == null)
                        {
                            position2 = position.getIndex();
                            if (position2 >= chars.length || chars[position2] == ';' || chars[position2] == ',')
                            {
                                // Value can be "empty"
                                value = "";
                            }
                            else
                            {
                                isParameterOK = false;
                                break;
                            }
                        }
                    }
                }

                // Handle cookie if the name exists...
                if (cookie == null)
                {
                    // The first pair of a cookie needs both a name and a value; a leading bare
                    // name such as "Secure", or no token at all, rejects the cookie.
                    if (token != null && value != null)
                    {
                        cookie = new HTTPCookieInfo(aSource, aURL, token, value);
                    }
                    else
                    {
                        // If the first parameter is invalid then no more tries ...
                        isParameterOK = false;
                        break;
                    }
                }
                else
                {
                    if (token != null)
                    {
                        if (value != null)
                        {
                            cookie.setAttribute(token, value);
                        }
                        else
                        {
                            // Names given without '=' are flags, stored with the string "true".
                            cookie.setAttribute(token, "true");
                        }
                    }
                }

                // Skip the ; before the next attribute
                int position2 = position.getIndex();
                // A ';' is consumed only when another character follows it. A trailing ';' ends
                // the attribute loop and stays at the cursor, which then stops the outer loop
                // because it is not ','.
                if (position2 < chars.length - 1 && chars[position2] == ';')
                {
                    position.setIndex(position2 + 1);
                }
                else
                {
                    isTokenEnded = true;
                }

            } while (!isTokenEnded);

            if (isParameterOK)
            {
                // Size counts the characters from the cookie's start to the cursor, attributes and
                // whitespace included. Trace: "a=1; Secure" gives value "1", then the flag Secure,
                // then a cursor at 11, so the size is 11.
                cookie.setSize(position.getIndex() - position1);
                cookies.add(cookie);

                int position2 = position.getIndex();
                if (position2 < chars.length)
                {
                    // Only ',' leads to another cookie; any other leftover character ends parsing
                    // after keeping the cookie just added.
                    if (chars[position2] == ',')
                    {
                        position.setIndex(position2 + 1);
                    }
                    else
                    {
                        break;
                    }
                }
                else
                {
                    isEOF = true;
                }
            }
            else
            {
                break;
            }
        }

        return cookies;
    }

    /**
     * A value opening with '"' is read by HTTPSupport as a quoted string; anything else goes
     * through parseValue.
     */
    private static String parseCookieValue(char[] aChars, ParsePosition aPosition)
    {
        int position = aPosition.getIndex();
        String string = null;

        if (position < aChars.length && aChars[position] == '\"')
        {
            string = HTTPSupport.getQuotedString(aChars, aPosition);
        }
        else
        {
            string = parseValue(aChars, aPosition);
        }

        return string;
    }

    /**
     * Collects the run of value characters at the cursor, or returns null when there is none. The
     * cursor always ends on the first non-value character, so callers can inspect what stopped the
     * scan.
     */
    private static String parseValue(char[] aChars, ParsePosition aPosition)
    {
        int pos = 0;
        int start = 0;
        int end = 0;

        start = pos = aPosition.getIndex();

        String value = null;

        // Scan while the characters are valid value characters
        while (pos < aChars.length && isValueChar(aChars[pos]))
        {
            pos++;
        }

        end = pos;

        if (start < end)
        {
            value = new String(aChars, start, end - start);
        }

        aPosition.setIndex(pos);

        return value;
    }

    /**
     * Value characters are codes 32 through 126 except ';', so spaces and ',' count, while tabs
     * and other control codes do not.
     */
    private static boolean isValueChar(char aChar)
    {
        boolean result = false;

        if (aChar > 31 && aChar < 127 && aChar != ';')
        {
            result = true;
        }

        return result;
    }

    public static boolean isHDN(String aHostName)
    {
        boolean result = true;

        if (aHostName != null)
        {
            int i = aHostName.lastIndexOf('.');
            if (i != -1 && i + 1 < aHostName.length())
            {
                if (UriSupport.isDigit(aHostName.charAt(i + 1)))
                {
                    // The suffix after the last . starts with a digit - not HDN
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Plain string prefix test on getPath's result, so cookie path "/a" matches "/a", "/a/b" and
     * "/ab" alike; a null cookie path never matches.
     */
    public static boolean pathsMatch(URI aRequestURL, String aCookiePath)
    {
        String requestPath = HTTPCookieSupport.getPath(aRequestURL);

        boolean result = false;

        if (requestPath != null && aCookiePath != null && requestPath.startsWith(aCookiePath))
        {
            result = true;
        }

        return result;
    }

    public static boolean domainsMatch(URI aRequestURL, String aCookieDomain)
    {
        String requestHost = HTTPCookieSupport.getEffectiveHost(aRequestURL);
        boolean result = false;

        if (requestHost != null && aCookieDomain != null)
        {
            if (requestHost.equalsIgnoreCase(aCookieDomain))
            {
                result = true;
            }
            else if (HTTPCookieSupport.isHDN(requestHost))
            {
                char[] hostChars = requestHost.toCharArray();

                // Each suffix runs from dot i to the end of the host and keeps its leading '.'.
                int suffixlen = hostChars.length;
                for (int i = 0; i < hostChars.length; i++)
                {
                    if (hostChars[i] == '.')
                    {
                        String suffix = new String(hostChars, i, suffixlen - i);
                        if (suffix.equalsIgnoreCase(aCookieDomain))
                        {
                            // substring(1) drops the leading dot so that isHDN sees, for example,
                            // "example.com".
                            if (suffix.length() > 0 && HTTPCookieSupport.isHDN(suffix.substring(1)))
                            {
                                result = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * A host without a dot gets ".local" appended, so "localhost" becomes "localhost.local" and
     * single-label hosts enter domain matching as dotted names. A URI with no host yields null.
     */
    public static String getEffectiveHost(URI aURL)
    {
        String host = aURL.getHost();

        if (host != null && host.indexOf('.') < 0)
        {
            host += ".local";
        }

        return host;
    }

    /**
     * Looks the name up in TOP_LEVEL_DOMAINS; a null name throws NullPointerException from
     * equalsIgnoreCase.
     */
    public static boolean isTopLevelDomain(String aDomainName)
    {
        boolean result = false;

        for (int i = 0; i < TOP_LEVEL_DOMAINS.length; i++)
        {
            if (aDomainName.equalsIgnoreCase(TOP_LEVEL_DOMAINS[i]))
            {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * String.split drops trailing empty strings but keeps leading ones, so "a.b.c" gives [a, b, c]
     * and ".example.com" gives ["", example, com].
     */
    public static String[] splitDomain(String aDomainParts)
    {
        return aDomainParts.split("\\.");
    }

    /**
     * Same split rule on '/': "/a/b/" gives ["", a, b].
     */
    public static String[] splitPath(String aPathParts)
    {
        return aPathParts.split("\\/");
    }

    /**
     * Puts '.' before every part from aStart on, so [www, example, com] from index 1 gives
     * ".example.com"; an aStart at or past the end gives "".
     */
    public static String joinDomain(String[] aParts, int aStart)
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = aStart; i < aParts.length; i++)
        {
            buffer.append('.');
            buffer.append(aParts[i]);
        }

        return buffer.toString();
    }
}
