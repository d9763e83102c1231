package com.ibm.portal.resolver.http;

/**
 * An HTTP header whose value and parameters can be set.
 */
public interface ModifiableHttpHeader extends HttpHeader {

    /**
     * @return the former value
     */
    String setValue(String value);

    /**
     * @return the former value of the parameter
     */
    String setParameter(String name, String value);

    /**
     * @return the former value of the parameter
     */
    String removeParameter(String name);
}
