/*
 * Provides the common reader and writer setup for factories that store state as serialized Java
 * objects. newXMLWriter puts a SerializationHandler over the subclass's output stream, and
 * newXMLReader puts a SerializationParser over its input stream; each result then passes through
 * the inherited newXMLWriter or newXMLReader overload. Subclasses only supply the byte streams,
 * and both encoding and decoding use the identity encoder.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.parsers.SerializationHandler;
import com.ibm.wps.state.parsers.SerializationParser;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;

import org.xml.sax.XMLReader;

/**
 * Base class for state factories using internal Java object serialization.
 */

public abstract class SerFactoryBase
    extends FactoryBase
{
    private static final String _COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Returned by both newEncoder and newDecoder, so both directions get the same object.
     */
    protected static final UrlEncoder IDENTITY_ENCODER =IdentityUrlEncoderDecoder.SINGLETON;

    /**
     * Passed to every SerializationHandler that newXMLWriter creates.
     */
    protected final IntFactory intFactory = IntFactory.SINGLETON;

    public SerFactoryBase(ObjectID codecID)
    {
        super(null, codecID);
    }

    public SerFactoryBase(NameMapper nameMapper, ObjectID objectID)
    {
        super(null, nameMapper, objectID);
    }

    /**
     * Calls newOutputStream once per writer; whether that stream is new each time depends on the
     * subclass.
     */
    public XMLWriter newXMLWriter() throws IOException {
        return newXMLWriter(new SerializationHandler(intFactory, newOutputStream()));
    }

    public XMLReader newXMLReader() throws IOException {
        return newXMLReader(new SerializationParser(newInputStream()));
    }

    public ResettableReader newReader() throws IOException {
        return new LeafReader();
    }

    public ResettableWriter newWriter() throws IOException {
        return new LeafWriter();
    }

    /**
     * Called once per newXMLReader call; the stream must deliver the bytes that
     * SerializationParser reads.
     */
    protected abstract ResettableInputStream newInputStream() throws IOException;

    protected abstract ResettableOutputStream newOutputStream() throws IOException;

    public UrlEncoder newDecoder() throws IOException {
        return IDENTITY_ENCODER;
    }

    public UrlEncoder newEncoder() throws IOException {
        return IDENTITY_ENCODER;
    }
}
