package com.ibm.mashups.proxy;

/**
 * The runtime context of one proxy service: the mapping path the service was asked for, and the
 * parameters its caller handed in (such as the servlet request and response).
 */
public interface Context {

    /**
     * @return the mapping path of the proxy configuration this service works on
     */
    public String getMappingPath();

    /**
     * @param key the parameter's name
     * @return the parameter's value, or null if none is set
     */
    public Object getParameter(String key);

    /**
     * @param key the parameter's name
     * @param value the parameter's value
     */
    public void setParameter(String key, Object value);
}
