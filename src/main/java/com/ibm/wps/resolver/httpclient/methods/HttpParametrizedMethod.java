package com.ibm.wps.resolver.httpclient.methods;

public interface HttpParametrizedMethod extends HttpMethod
{

    /**
     * Adds a parameter to this query.
     *
     * @param name
     * @param value
     */
    public void addParameter(String name, String value);

    /**
     * Removes all parameters associated with this query.
     */
    public void clearParameters();
}
