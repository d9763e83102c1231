package com.ibm.wps.services.contentmapping;

/**
 * Interface to be implemented by providers in support of multiple content types.
 * An instance of a {@code ScopedProvider} answers to multiple ContentType schemes.
 * Each content type scheme supported by the provider must have a corresponding
 * {@code ScopedContentNodeType}.
 */
public interface ScopedProvider extends ContentResourceTopologyProvider {


    public static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";

    /**
     * Retrieves unique name essentially binding this provider to a predicate within the mlc.
     * <p/>
     * The name returned by this call must appear in the mlc section and define
     * the name attribute of the contentProvider element.
     *
     * @see #getScopes()
     *
     * @return Unique registered name of the custom provider.
     */
    public String getName();


    /**
     * Retrieves {@code ScopedContentNodeType} tokens.
     * Implementors may respond with one or several content types.
     * <p/>
     * Returning {@code null} or an empty array will result in this
     * Provider being treated as a default provider.
     *
     * @return An array of {@code ScopedContentNodeType} names which identify the types as
     *         defined in plugin.xml.
     *
     *         The token is an aggregated content type and property list. Such as:
     *         <p/>
     *         {@code "ContentPage,contenttype='foo'"}
     *
     */
    public String[] getScopes();
}
