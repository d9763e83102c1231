package com.ibm.wps.pe.pc.legacy.cs.information;

/**
 * <ul>
 * <li>Interface to resource URL provider</li>
 * </ul>
 */
public interface ResourceURLProvider {

    /**
     * Returns the url of a resource.
     * 
     * @param portalURL
     *            the url of the resource, e.g. "http://portal.example:9080/wps"
     * @return the encoded url of the resource
     */
    String encodeURL(String portalURL);

}
