package com.ibm.wps.resolver.impl.url;

import java.util.HashMap;
import java.util.Map;

/**
 * The directives of an HTTP <code>Cache-Control</code> header. {@link #parse(String)} reads them
 * into the map that {@link #getParameters()} returns, so that what a caller removes from it
 * (the directives it knows) leaves the extensions.
 */
public class CacheControl {

    /** Directive names in lower case, each with its value or the empty string. */
    private final Map<String, String> parameters = new HashMap<String, String>();

    /**
     * Reads a header like <code>public, max-age=60, ext="a, b"</code>, after the directives read
     * before.
     *
     * @return the directives
     */
    public Map<String, String> parse(final String aHeader) {
        final int length = aHeader.length();
        int i = 0;
        while (i < length) {
            int end = i;
            while (end < length && aHeader.charAt(end) != ',' && aHeader.charAt(end) != '=') {
                end++;
            }
            final String name = aHeader.substring(i, end).trim().toLowerCase();
            String value = "";
            if (end < length && aHeader.charAt(end) == '=') {
                int start = end + 1;
                while (start < length && aHeader.charAt(start) == ' ') {
                    start++;
                }
                if (start < length && aHeader.charAt(start) == '"') {
                    end = aHeader.indexOf('"', start + 1);
                    if (end < 0) {
                        end = length;
                    }
                    value = aHeader.substring(start + 1, end);
                    end = aHeader.indexOf(',', end);
                    if (end < 0) {
                        end = length;
                    }
                } else {
                    end = aHeader.indexOf(',', start);
                    if (end < 0) {
                        end = length;
                    }
                    value = aHeader.substring(start, end).trim();
                }
            }
            if (name.length() > 0) {
                parameters.put(name, value);
            }
            i = end + 1;
        }
        return parameters;
    }

    /**
     * @return the directives read and not removed
     */
    public Map<String, String> getParameters() {
        return parameters;
    }

    public void clear() {
        parameters.clear();
    }

    public void dispose() {
        clear();
    }
}
