/*
 * Supplies a reader-only factory for static page resource state: newXMLReader returns a new
 * StaticPageResourceParser built from the three PathCreators passed to the constructor, and
 * newReader returns a fresh LeafReader. Decoding uses the identity encoder, while newEncoder,
 * newWriter and newXMLWriter throw UnsupportedOperationException, so only the read direction
 * works.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.parsers.StaticPageResourceParser;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;

import org.xml.sax.XMLReader;

/**
 * A Factory for {@link StaticPageResourceParser}s.
 *
 * Unsupported factory methods (like newXmlWriter, etc.) throw an
 * UnsupportedOperationException.
 */
public class StaticPageResourceFactory implements Factory {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Shared identity coder that newDecoder returns on every call.
     */
    protected static final UrlEncoder IDENTITY_ENCODER = IdentityUrlEncoderDecoder.SINGLETON;

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(StaticPageResourceFactory.class);

    protected final int bufferSize;
    private final ObjectID oid;
    private final PathCreator resourceIdCreator;
    private final PathCreator targetCreator;
    private final PathCreator targetTypeCreator;


    /**
     * Arguments are stored without checks; the three creators are later passed to each parser in
     * target, target type, resource ID order.
     */
    public StaticPageResourceFactory(
            final int bufferSize,
            final ObjectID oid,
            final PathCreator targetCreator,
            final PathCreator targetTypeCreator,
            final PathCreator resourceIdCreator) {

        this.oid = oid;
        this.bufferSize = bufferSize;
        this.targetCreator = targetCreator;
        this.targetTypeCreator = targetTypeCreator;
        this.resourceIdCreator = resourceIdCreator;
    }

    public ObjectID getObjectID()
    {
        return oid;
    }

    /**
     * Decoding passes input through the identity decoder, while encoding is not supported.
     */
    public UrlEncoder newDecoder() throws IOException
    {
        return IDENTITY_ENCODER;
    }


    public UrlEncoder newEncoder() throws IOException
    {
        throw new UnsupportedOperationException();
    }


    public ResettableReader newReader() throws IOException
    {
        return new LeafReader();
    }


    public ResettableWriter newWriter() throws IOException
    {
        throw new UnsupportedOperationException();
    }


    /**
     * A fresh parser on each call, but all of them share the same three creator instances.
     */
    public XMLReader newXMLReader() throws IOException
    {
        return new StaticPageResourceParser(targetCreator, targetTypeCreator, resourceIdCreator);
    }


    public XMLWriter newXMLWriter() throws IOException
    {
        throw new UnsupportedOperationException();
    }
}
