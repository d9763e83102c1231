package com.ibm.portal.resolver.http;

import com.ibm.portal.MetaData;

import java.util.Map;

/**
 * An HTTP header with parameters, such as <code>Content-Type: text/html; charset=UTF-8</code>:
 * its value, and its parameters as name/value meta data.
 */
public interface HttpHeader extends MetaData<String, Map.Entry<String, String>> {

    /**
     * Returns the value of the header, without its parameters.
     * 
     * @return the value
     */
    String getValue();

    Map<String, String> getParameters();

    String getParameter(String name);

    String getParameter(String name, String defaultValue);
}
