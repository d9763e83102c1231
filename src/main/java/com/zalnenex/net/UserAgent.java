/*
 * Parses a User-Agent header once, in the constructor, into a browser kind and a major version
 * that the getters return unchanged; a null or unmatched header leaves UNKNOWN and series 0.
 */
package com.zalnenex.net;

/**
 * The browser named by a User-Agent header: its kind (MSIE, NAVIGATOR or UNKNOWN) and its
 * series, the major version.
 */
public class UserAgent
{
    public static final int UNKNOWN = 0;
    public static final int MSIE = 1;
    public static final int NAVIGATOR = 2;

    private int browser = UNKNOWN;
    private int series;

    public UserAgent(String header)
    {
        if (header == null) return;
        int msie = header.indexOf("MSIE ");
        if (msie >= 0) {
            browser = MSIE;
            series = majorVersion(header, msie + 5);
        }
        else if (header.startsWith("Mozilla/") && header.indexOf("compatible") < 0) {
            browser = NAVIGATOR;
            series = majorVersion(header, 8);
        }
    }

    /**
     * Reads the run of digits starting at from, so "Mozilla/4.7 [en]" gives 4; when no digit
     * stands there, the result is 0.
     */
    private static int majorVersion(String s, int from)
    {
        int end = from;
        while (end < s.length() && Character.isDigit(s.charAt(end))) end++;
        return end > from ? Integer.parseInt(s.substring(from, end)) : 0;
    }

    public int getBrowser()
    {
        return browser;
    }

    public int getSeries()
    {
        return series;
    }
}
