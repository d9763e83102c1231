package com.ibm.portal.resolver.xml;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Extends the JAXP URIResolver, so an instance can be used wherever a transformer expects one.
 */
public interface URLResolver extends javax.xml.transform.URIResolver {

    /**
     * Returns the base URL context of this resolver.
     * 
     */
    URL getBaseURL();

    /**
     * Resolve a href relative to the base URL.
     * 
     * @param href
     */
    URL resolve(String href) throws MalformedURLException;

    /**
     * Set the base URL context.
     * 
     * @param baseURL
     */
    void setBaseURL(URL baseURL);

}
