/*
 * Maps numeric HTTP status codes to complete status lines. The no-argument constructor loads
 * code=reason pairs from a statusCodes.properties resource beside this class; the other
 * constructor accepts any Properties. Each pair is turned once into a line such as "HTTP/1.1 404
 * Not Found" and stored under its integer code, so lookups do no string building.
 */
package com.ibm.wps.resolver.webdav;

import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class StatusCodeMap {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, "
            + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Labs Ltd. 2001, 2009"
            + " - All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Northwind Labs Ltd.";

    /**
     * Created while the class initialises. If loading the resource fails, the RuntimeException
     * surfaces as an ExceptionInInitializerError on first use of the class.
     */
    public static final StatusCodeMap SINGLETON = new StatusCodeMap();

    private static final Properties loadProperties() {

        try {
            final Properties properties = new Properties();

            // Resolved relative to this class's package, because the name has no leading slash.
            InputStream is = StatusCodeMap.class
                    .getResourceAsStream("statusCodes.properties");

            try {
                properties.load(is);
            } finally {
                // Runs in finally, so the stream is passed to Disposer whether load succeeds or
                // throws.
                Disposer.finallyClose(is);
            }

            return properties;
        } catch (IOException e) {
            // The checked IOException is wrapped so the no-argument constructor needs no throws
            // clause.
            throw new RuntimeException(e);
        }
    }

    private final Map<Integer, String> statusLineMap;

    public StatusCodeMap() {
        this(loadProperties());
    }

    public StatusCodeMap(Properties properties) {
        statusLineMap = new HashMap<Integer, String>();

        final StringBuilder builder = new StringBuilder();
        final Enumeration keys = properties.keys();

        while (keys.hasMoreElements()) {
            // Keys read by Properties.load are Strings, which makes the cast hold for loaded
            // files.
            final String code = (String) keys.nextElement();
            final String reason = properties.getProperty(code);

            // status line, e.g. "HTTP/1.1 <code> <reason>"
            builder.setLength(0);
            builder.append("HTTP/1.1 ");
            builder.append(code);
            builder.append(" ");
            builder.append(reason);

            // A key that is not a decimal integer makes parseInt throw NumberFormatException, and
            // construction fails. Keys such as "404" and "0404" both map to 404, and the later one
            // in the enumeration, which follows hash order, overwrites the earlier.
            statusLineMap.put(Integer.parseInt(code), builder.toString());
        }
    }

    /**
     * Returns null for any code that had no entry in the properties.
     */
    public String get(int statusCode) {
        return statusLineMap.get(statusCode);
    }
}
