package com.ibm.wps.resolver.xml;

/**
 * The constants used by the XML resolver implementation.
 */
public interface Constants {

    /**
     * The URI of the WebSphere XML resolver namespace.
     */
    String RESOLVER_XML_NAMESPACE_URI = "http://www.ibm.com/xmlns/prod/websphere/portal/java/com/ibm/wps/resolver/xml";

    /**
     * The prefix of the WebSphere XML resolver namespace.
     */
    String RESOLVER_XML_NAMESPACE_PREFIX = "resolver-xml";

}
