package com.ibm.wps.resolver.mashup;

import java.net.URI;

import javax.xml.namespace.QName;

/**
 * This interface contains a collection useful parsing and writing multipart streams.
 * <p>
 * The different URIs are:
 * <ul>
 * <li>{@link #SITEMAP_EDIT_URI} used for acquiring the edit page for editing site maps
 * <li>{@link #MULTIPART_EDIT_URI} used for acquiring the edit page for editing multipart entries
 * </ul>
 */
public interface Constants {

    /** Site map namespace URI */
    String MASHUP_SITEMAP_URI = "http://xmlns.example/prod/portal/v6.0.2/mashup-sitemap"; //$NON-NLS-1$

    /** Site map namespace prefix */
    String MASHUP_SITEMAP_NS = "mashup"; //$NON-NLS-1$

    /** Site map root name */
    String MASHUP_SITEMAP_SITEMAP_LOCAL = "sitemap"; //$NON-NLS-1$
    /** Site map root name */
    String MASHUP_SITEMAP_SITEMAP_QNAME = MASHUP_SITEMAP_NS + ":" + MASHUP_SITEMAP_SITEMAP_LOCAL; //$NON-NLS-1$

    /** Site map entry name */
    String MASHUP_SITEMAP_ENTRY_LOCAL = "entry"; //$NON-NLS-1$
    /** Site map entry name */
    String MASHUP_SITEMAP_ENTRY_QNAME = MASHUP_SITEMAP_NS + ":" + MASHUP_SITEMAP_ENTRY_LOCAL; //$NON-NLS-1$

    /** Site map parameter name */
    String MASHUP_SITEMAP_PARAMETER_LOCAL = "parameter"; //$NON-NLS-1$
    /** Site map parameter name */
    String MASHUP_SITEMAP_PARAMETER_QNAME = MASHUP_SITEMAP_NS + ":" + MASHUP_SITEMAP_PARAMETER_LOCAL; //$NON-NLS-1$

    /** Site map value name */
    String MASHUP_SITEMAP_VALUE_LOCAL = "value"; //$NON-NLS-1$
    /** Site map value name */
    String MASHUP_SITEMAP_VALUE_QNAME = MASHUP_SITEMAP_NS + ":" + MASHUP_SITEMAP_VALUE_LOCAL; //$NON-NLS-1$

    /** Site map uri attribute name */
    String MASHUP_SITEMAP_ATTR_URI = "uri"; //$NON-NLS-1$
    /** Site map mode attribute name */
    String MASHUP_SITEMAP_ATTR_MODE = "mode"; //$NON-NLS-1$
    /** Site map entry attribute name */
    String MASHUP_SITEMAP_ATTR_NAME = "name"; //$NON-NLS-1$

    /** The compressed site map scheme name */
    String SCHEME_COMPRESSED_SITEMAP = "cxml"; //$NON-NLS-1$

    /** The Huffman site map scheme name */
    String SCHEME_HUFFMAN_SITEMAP = "huffman"; //$NON-NLS-1$

    /** The site map URI within the <b>mashup</b> scheme */
    URI SITEMAP_EDIT_URI = URI.create("mashup:" + SCHEME_COMPRESSED_SITEMAP); //$NON-NLS-1$

    /** The multipart URI within the <b>mashup</b> scheme */
    URI MULTIPART_EDIT_URI = URI.create("mashup:multiplex"); //$NON-NLS-1$

    /** Site map uri attribute QName */
    QName MASHUP_SITEMAP_ATTR_URI_QNAME = new QName(MASHUP_SITEMAP_ATTR_URI);
    /** Site map mode attribute QName */
    QName MASHUP_SITEMAP_ATTR_MODE_QNAME = new QName(MASHUP_SITEMAP_ATTR_MODE);
    /** Site map name attribute QName */
    QName MASHUP_SITEMAP_ATTR_NAME_QNAME = new QName(MASHUP_SITEMAP_ATTR_NAME);
}
