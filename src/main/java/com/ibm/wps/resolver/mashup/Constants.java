package com.ibm.wps.resolver.mashup;

import java.net.URI;

import javax.xml.namespace.QName;

/**
 * <p>
 * Constants describing the mashup and sitemap markup: namespaces, element
 * and attribute names and well known URIs.
 * </p>
 */
public interface Constants
{

    /**
     * Constant for MASHUP SITEMAP URI
     */
    public static final String MASHUP_SITEMAP_URI = "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap";

    /**
     * Constant for MASHUP SITEMAP NAMESPACE
     */
    public static final String MASHUP_SITEMAP_NS = "sitemap";

    /**
     * Constant for MASHUP URI
     */
    public static final String MASHUP_URI = "http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/mashup";

    /**
     * Constant for MASHUP NAMESPACE
     */
    public static final String MASHUP_NS = "mashup";

    /**
     * Constant for MASHUP SITEMAP SITEMAP LOCAL NAME
     */
    public static final String MASHUP_SITEMAP_SITEMAP_LOCAL = "sitemap";

    /**
     * Constant for MASHUP SITEMAP SITEMAP QNAME
     */
    public static final String MASHUP_SITEMAP_SITEMAP_QNAME = MASHUP_SITEMAP_NS + ":" + MASHUP_SITEMAP_SITEMAP_LOCAL;

    /**
     * Constant for MASHUP SITEMAP ENTRY LOCAL NAME
     */
    public static final String MASHUP_SITEMAP_ENTRY_LOCAL = "entry";

    /**
     * Constant for MASHUP SITEMAP ENTRY QNAME
     */
    public static final String MASHUP_SITEMAP_ENTRY_QNAME = MASHUP_SITEMAP_NS + ":" + MASHUP_SITEMAP_ENTRY_LOCAL;

    /**
     * Constant for MASHUP SITEMAP PARAMETER LOCAL NAME
     */
    public static final String MASHUP_SITEMAP_PARAMETER_LOCAL = "parameter";

    /**
     * Constant for MASHUP SITEMAP PARAMETER QNAME
     */
    public static final String MASHUP_SITEMAP_PARAMETER_QNAME = MASHUP_SITEMAP_NS + ":" + MASHUP_SITEMAP_PARAMETER_LOCAL;

    /**
     * Constant for MASHUP SITEMAP VALUE LOCAL
     */
    public static final String MASHUP_SITEMAP_VALUE_LOCAL = "value";

    /**
     * Constant for MASHUP SITEMAP VALUE QNAME
     */
    public static final String MASHUP_SITEMAP_VALUE_QNAME = MASHUP_SITEMAP_NS + ":" + MASHUP_SITEMAP_VALUE_LOCAL;

    /**
     * Constant for MASHUP MASHUP LOCAL
     */
    public static final String MASHUP_MASHUP_LOCAL = "mashup";

    /**
     * Constant for MASHUP MASHUP QNAME
     */
    public static final String MASHUP_MASHUP_QNAME = MASHUP_NS + ":" + MASHUP_MASHUP_LOCAL;

    /**
     * Constant for MASHUP ENTRY LOCAL
     */
    public static final String MASHUP_ENTRY_LOCAL = "entry";

    /**
     * Constant for MASHUP ENTRY QNAME
     */
    public static final String MASHUP_ENTRY_QNAME = MASHUP_NS + ":" + MASHUP_ENTRY_LOCAL;

    /**
     * Constant for MASHUP BODY LOCAL
     */
    public static final String MASHUP_BODY_LOCAL = "body";

    /**
     * Constant for MASHUP BODY QNAME
     */
    public static final String MASHUP_BODY_QNAME = MASHUP_NS + ":" + MASHUP_BODY_LOCAL;

    /**
     * Constant for MASHUP HEADER LOCAL
     */
    public static final String MASHUP_HEADER_LOCAL = "header";

    /**
     * Constant for MASHUP HEADER QNAME
     */
    public static final String MASHUP_HEADER_QNAME = MASHUP_NS + ":" + MASHUP_HEADER_LOCAL;

    /**
     * Constant for MASHUP HEADERS LOCAL
     */
    public static final String MASHUP_HEADERS_LOCAL = "headers";

    /**
     * Constant for MASHUP HEADERS QNAME
     */
    public static final String MASHUP_HEADERS_QNAME = MASHUP_NS + ":" + MASHUP_HEADERS_LOCAL;

    /**
     * Constant for MASHUP VALUE LOCAL
     */
    public static final String MASHUP_VALUE_LOCAL = "value";

    /**
     * Constant for MASHUP VALUE QNAME
     */
    public static final String MASHUP_VALUE_QNAME = MASHUP_NS + ":" + MASHUP_VALUE_LOCAL;

    /**
     * Constant for MASHUP ATTRIBUTE URI
     */
    public static final String MASHUP_ATTR_URI = "uri";

    /**
     * Constant for MASHUP ATTRIBUTE NAME
     */
    public static final String MASHUP_ATTR_NAME = "name";

    /**
     * Constant for MASHUP SITEMAP ATTRIBUTE URI
     */
    public static final String MASHUP_SITEMAP_ATTR_URI = "uri";

    /**
     * Constant for MASHUP SITEMAP ATTRIBUTE MODE
     */
    public static final String MASHUP_SITEMAP_ATTR_MODE = "mode";

    /**
     * Constant for MASHUP SITEMAP ATTRIBUTE NAME
     */
    public static final String MASHUP_SITEMAP_ATTR_NAME = "name";
    
    /**
     * Constant for site map type (compressed)
     */
    public static final String SCHEME_COMPRESSED_SITEMAP = "cxml";
    
    /**
     * Constant for site map type (huffman)
     */
    public static final String SCHEME_HUFFMAN_SITEMAP = "huffman";

    /**
     * Constant for Edit Page URI
     */
    public static final URI SITEMAP_EDIT_URI = URI.create("mashup:"+SCHEME_COMPRESSED_SITEMAP);
    
    
    /**
     * Constant for MultiPart Edit Page URI
     */
    public static final URI MULTIPART_EDIT_URI = URI.create("mashup:multiplex");

    /**
     * Constant for MASHUP SITEMAP ATTRIBUTE URI
     */
    public static final QName MASHUP_SITEMAP_ATTR_URI_QNAME = new QName(MASHUP_SITEMAP_ATTR_URI);

    /**
     * Constant for MASHUP SITEMAP ATTRIBUTE MODE
     */
    public static final QName MASHUP_SITEMAP_ATTR_MODE_QNAME = new QName(MASHUP_SITEMAP_ATTR_MODE);

    /**
     * Constant for MASHUP SITEMAP ATTRIBUTE NAME
     */
    public static final QName MASHUP_SITEMAP_ATTR_NAME_QNAME = new QName(MASHUP_SITEMAP_ATTR_NAME);

}
