/*
 * Declares one method that returns an input stream for a given type, ids, base URL and locale.
 */
package com.ibm.wps.portlets.framework;

import java.io.InputStream;
import java.util.Locale;
import java.util.Vector;

public interface ContentRetriever
{
    public InputStream getInputStream(String type, Vector ids, String baseUrl, Locale locale);
}
