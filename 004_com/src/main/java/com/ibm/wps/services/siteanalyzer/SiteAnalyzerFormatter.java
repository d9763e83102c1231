/*
 * Formats site analyzer log records as single lines in the combined access log layout: host, user,
 * bracketed timestamp, quoted request line, status, bytes, quoted referrer and user agent, then
 * optional quoted cookies. The timestamp is not computed for each record. Each instance schedules
 * a task on one shared daemon timer that rebuilds the bracketed date string every second, and
 * format reads it through that task's toString. Mandatory fields that are missing get fallback
 * values, and spaces in the URI, query string and referrer become underscores.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.logging.Formatter;
import com.ibm.logging.ILogRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SiteAnalyzerFormatter extends Formatter {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String DASH     = "-";

    private static final String QUOTE    = "\"";

    private static final String SPACE    = " ";

    private static final String QMARK    = "?";

    /**
     * A query string or referrer equal to this text, in any letter case, is treated as absent.
     */
    private static final String NULL     = "NULL";

    private static final String EMPTY    = "";

    private static final String SPACE_DASH_SPACE = " - ";

    private static final String SPACE_QUOTE = " \"";

    private static final String QUOTE_SPACE = "\" ";

    private static final String FALLBACK_METHOD = "GET";

    private static final String FALLBACK_PROTOCOL = "HTTP/1.1";

    private static final String FALLBACK_BYTES = "-1";

    private static final String FALLBACK_STATUS_CODE = "200";

    private static final String FALLBACK_HOST = "localhost";

    private static final String FALLBACK_USERAGENT = "unknown";

    /**
     * Static and daemon, so every formatter's date task runs on one shared background thread that
     * does not keep the JVM running.
     */
    private static final Timer DATE_TIMER = new Timer(true);

    /**
     * Task holding the most recently built timestamp; format uses its toString value.
     */
    private TimerTask    dateTimer;

    public SiteAnalyzerFormatter() {
        super();
        // Scheduled with no delay and a period of 1000 ms, so stamps have one-second resolution
        // and can lag the record by up to a second.
        DATE_TIMER.scheduleAtFixedRate(dateTimer = new TimerTask() {

            // Locale.ENGLISH keeps the month abbreviations independent of the default locale; the
            // trailing space separates the time from the zone offset.
            private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss ", Locale.ENGLISH);

            private static final String PLUS = "+";

            private static final String ZERO = "0";

            private static final String LEFT_BRACKET = "[";

            private static final String RIGHT_BRACKET = "]";
            
            private StringBuffer formatedDateBuffer = new StringBuffer(30);
            
            private String formatedDate;

            private java.util.Date date = new java.util.Date();

            int zoneOffset;

            int hhOffset;

            int mmOffset;

            String strOffset;

            // Synchronized with toString, so the reused buffer and fields are never read while
            // they are being rebuilt.
            public synchronized void run() {
                formatedDateBuffer.setLength(0);
                formatedDateBuffer.append(LEFT_BRACKET);
                date.setTime(System.currentTimeMillis());
                formatedDateBuffer.append(dateFormatter.format(date));

                // The offset is taken at the current instant, so it includes daylight saving time.
                zoneOffset = java.util.TimeZone.getDefault().getOffset(date.getTime());
                if (zoneOffset < 0) {
                    formatedDateBuffer.append(DASH);
                    zoneOffset = -zoneOffset;
                } else {
                    formatedDateBuffer.append(PLUS);
                }
                // Keep only the last two digits of each zero-padded part
                hhOffset = zoneOffset / 3600000;
                // For example, an offset of 19800000 ms gives hhOffset 5 and mmOffset 330 - 300 =
                // 30, written as +0530.
                mmOffset = zoneOffset / 60000 - hhOffset * 60;
                // Prefixing 0 and keeping the last two characters pads each part, so 5 becomes 05
                // while 11 stays 11.
                strOffset = (new StringBuffer()).append(ZERO).append(Integer.toString(hhOffset)).toString();
                formatedDateBuffer.append(strOffset.substring(strOffset.length() - 2));
                strOffset = (new StringBuffer()).append(ZERO).append(Integer.toString(mmOffset)).toString();
                formatedDateBuffer.append(strOffset.substring(strOffset.length() - 2));
                formatedDateBuffer.append(RIGHT_BRACKET);
                formatedDate = formatedDateBuffer.toString();
            }

            // Builds the stamp on demand if the timer has not run yet, so format never appends
            // null.
            public synchronized String toString() {
                if (formatedDate == null)
                    run();
                return formatedDate;
            }
        }, 0l, 1000l);
    }

    /**
     * Chains to the no-argument constructor, so every instance schedules its own date task.
     */
    public SiteAnalyzerFormatter(String name) {
        this();
        setName(name);
    }

    public SiteAnalyzerFormatter(String name, String desc) {
        this(name);
        setDescription(desc);
    }

    /**
     * Every record is cast to SiteAnalyzerLogRecord, so any other ILogRecord type causes a
     * ClassCastException.
     */
    public String format(ILogRecord record) {

        String remoteHost = ((SiteAnalyzerLogRecord) record).getRemoteHost();
        String authuser = ((SiteAnalyzerLogRecord) record).getAuthUser();
        String method = ((SiteAnalyzerLogRecord) record).getMethod();
        String requestUri = ((SiteAnalyzerLogRecord) record).getRequestUri();
        String queryString = ((SiteAnalyzerLogRecord) record).getQueryString();
        String protocol = ((SiteAnalyzerLogRecord) record).getProtocol();
        String statusCode = ((SiteAnalyzerLogRecord) record).getStatusCode();
        String bytes = ((SiteAnalyzerLogRecord) record).getBytes();
        String referrer = ((SiteAnalyzerLogRecord) record).getReferrer();
        String userAgent = ((SiteAnalyzerLogRecord) record).getUserAgent();
        String cookies = ((SiteAnalyzerLogRecord) record).getCookies();

        // Handle mandatory properties with missing values
        if (remoteHost == null)
            remoteHost = FALLBACK_HOST;
        if (method == null)
            method = FALLBACK_METHOD;
        if (protocol == null)
            protocol = FALLBACK_PROTOCOL;
        if (bytes == null)
            bytes = FALLBACK_BYTES;
        if (statusCode == null)
            statusCode = FALLBACK_STATUS_CODE;
        if (userAgent == null)
            userAgent = FALLBACK_USERAGENT;

        // Escape whitespaces by replacing them with an underscore
        if (requestUri != null)
            requestUri = requestUri.replace(' ', '_');
        if (queryString != null)
            queryString = queryString.replace(' ', '_');
        if (referrer != null)
            referrer = referrer.replace(' ', '_');

        // Use a StringBuffer for building up the log entry
        StringBuffer httpBuffer = new StringBuffer(256);

        // Remote host
        httpBuffer.append(remoteHost);
        // The single dash fills the identity field, which is never taken from the record.
        httpBuffer.append(SPACE_DASH_SPACE);

        // Authenticated user
        if (authuser == null)
            authuser = DASH;
        // An absent user is written as a dash.
        httpBuffer.append(authuser).append(SPACE);

        // Date and time of access
        httpBuffer.append(dateTimer.toString());
        httpBuffer.append(SPACE_QUOTE);

        // Request method
        httpBuffer.append(method).append(SPACE);

        // Request URI
        httpBuffer.append(requestUri);

        // Query string
        if (queryString != null && !queryString.equalsIgnoreCase(NULL))
            httpBuffer.append(QMARK).append(queryString);
        // The query string is appended only when present and not the NULL text, e.g. /a plus x=1
        // gives /a?x=1.
        httpBuffer.append(SPACE);

        // Request protocol
        httpBuffer.append(protocol);
        httpBuffer.append(QUOTE_SPACE);

        // Response status code
        httpBuffer.append(statusCode).append(SPACE);

        // Amount of bytes sent
        httpBuffer.append(bytes).append(SPACE);

        // Referrer
        if (referrer == null || referrer.equalsIgnoreCase(NULL))
            referrer = EMPTY;
        // An absent referrer is written as an empty quoted field rather than being dropped.
        httpBuffer.append(QUOTE).append(referrer);
        httpBuffer.append(QUOTE_SPACE);

        // User agent
        httpBuffer.append(QUOTE).append(userAgent);
        // Cookies are appended only when present, so their quoted field is optional at the end of
        // the line.
        httpBuffer.append(QUOTE_SPACE);

        // Cookies
        if (cookies != null)
            httpBuffer.append(QUOTE).append(cookies).append(QUOTE);

        return httpBuffer.toString();
    }

}
