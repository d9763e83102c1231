package com.ibm.wps.resolver.tags;

import com.ibm.portal.Disposable;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Holds the mode and uri attributes as raw strings, with setVerb as an alias of setMode. getUri
 * may return null, while getURI promises a non-null URI, so uri must be set before getURI is
 * called.
 */
public interface UriBean extends Disposable {

    /**
     * Returns the mode URL attribute.
     * 
     * @return <b>NULLABLE</b>
     */
    public String getMode();

    /**
     * Returns the uri URL attribute.
     * 
     * @return <b>NULLABLE</b>
     */
    public String getUri();

    /**
     * Returns the uri URL attribute as a non-<b>null</b> URI.
     * 
     * 
     * @return Non-<b>null</b>
     * 
     * @throws URISyntaxException
     */
    public URI getURI()
            throws URISyntaxException;

    /**
     * Sets the "mode" URL attribute.
     * 
     * @param aMode
     *            <b>NULLABLE</b>
     * 
     * @jsp.attribute rtexprvalue="true" required="false"
     */
    public void setMode(String aMode);

    /**
     * Sets the "uri" URL attribute.
     * 
     * @param aUri
     *            <b>NULLABLE</b>
     * 
     * @jsp.attribute rtexprvalue="true" required="false"
     */
    public void setUri(String aUri);

    /**
     * Sets the "verb" URL attribute. This can be used instead of using setMode(String).
     * 
     * @param aVerb
     *            <b>NULLABLE</b>
     * 
     * @jsp.attribute rtexprvalue="true" required="false"
     */
    public void setVerb(String aVerb);

}
