/*
 * Records SAX events as a stream of Java objects through an ObjectOutputStream over a resettable
 * output stream, by default a URL-alphabet Base64 stream over a LeafWriter. Each event is an
 * Integer marker from the int factory followed by its data: 0 and the text for characters, 1 and
 * the element names, attribute count and name/value pairs for a start element, 3 alone for an end
 * element. startDocument must come before any other event, since it creates the object stream, and
 * endDocument closes and drops it. reset re-attaches the output stream to the delegate writer, so
 * setWriter must have installed a delegate first.
 */
package com.ibm.wps.state.parsers;

import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SerializationHandler extends DefaultHandler
                                  implements XMLWriter, com.ibm.wps.state.xml.Constants
{
  private static final String COPYRIGHT = "Licensed Materials - " +
                                          "Property of Example Vendor, 5724-E76, " +
                                          "5655-R17, and 5655-M44, (C) " +
                                          "Copyright Example Vendor 2001, 2008 - " +
                                          "All Rights reserved. US Government " +
                                          "Users Restricted Rights - " +
                                          "Use, duplication or disclosure " +
                                          "restricted by GSA ADP Schedule " +
                                          "Contract with Example Vendor.";

    /**
     * A private factory used to get integers.
     */
    protected final IntFactory intFactory;

    /**
     * The writer used by the Base64 output stream.
     */
    protected ResettableWriter delegate;

    /**
     * The internal object output stream used to write Java objects after
     * conversion.
     */
    protected ObjectOutputStream objectOut;

    /**
     * The output stream used by this handler to write the XML structures.
     */
    protected final ResettableOutputStream outStream;

    /**
     * Bytes are Base64-encoded with the URL alphabet and handed to a LeafWriter.
     */
    private static ResettableOutputStream getDefaultOutputStream () {
        return new Base64OutputStream(
                                      new LeafWriter(),
                                      Base64Alphabet.URL);
    }

    public SerializationHandler() {
        this(IntFactory.SINGLETON,
             getDefaultOutputStream());
    }

    /**
     * Neither argument is checked; a new ObjectOutputStream is wrapped around the given stream at
     * each startDocument.
     */
    public SerializationHandler(final IntFactory aFactory,
                                final ResettableOutputStream anOutputStream)
    {
        outStream = anOutputStream;
        intFactory = aFactory;
    }

    /**
     * Writes the selected range as one String, e.g. offset 2 and length 3 of "abcdef" writes
     * "cde". Before startDocument or after endDocument objectOut is null, so this throws
     * NullPointerException.
     */
    public void characters(char[] aCharacterData,
                           int anOffset,
                           int aLength) throws SAXException {
        try{
            // Character data marker
            objectOut.writeObject(intFactory.get(0));
            objectOut.writeObject(
                                  String.copyValueOf(aCharacterData,
                                                     anOffset,
                                                     aLength));
        } catch (final IOException e) {
            throw new NlsSAXIOException(e);
        }
    }

    /**
     * ObjectOutputStream.close also closes outStream; clearing the field makes later events fail
     * until the next startDocument.
     */
    public void endDocument() throws SAXException {
        try {
            objectOut.close();
            objectOut = null;
        } catch (final IOException e) {
            throw new NlsSAXIOException(e);
        }
    }

    public void endElement(String aNamespaceURI,
                           String aLocalName,
                           String aQName) throws SAXException {
        try {
            // End element marker
            objectOut.writeObject(intFactory.get(3));
        } catch (IOException e) {
            throw new NlsSAXIOException(e);
        }
    }

    /**
     * Points the delegate at the new writer, then re-attaches outStream to the delegate so encoded
     * output goes there; the delegate's previous writer is returned.
     */
    public Writer reset(Writer aWriter) throws IOException
    {
        final Writer old = delegate.reset(aWriter);
        outStream.reset(delegate);

        return old;
    }

    /**
     * Only swaps the field; outStream keeps using the old delegate until reset is called.
     */
    public ResettableWriter setWriter(ResettableWriter aWriter) throws IOException
    {
        final ResettableWriter old = delegate;
        delegate = aWriter;
        return old;
    }

    /**
     * The ObjectOutputStream constructor writes the serialization stream header to outStream at
     * once.
     */
    public void startDocument() throws SAXException {
        try {
            objectOut = new ObjectOutputStream(outStream);
        } catch (final IOException e){
            throw new NlsSAXIOException(e);
        }
    }

    public void startElement(String aNamespaceURI,
                             String aLocalName,
                             String aQName,
                             Attributes anAtts) throws SAXException {
        try {
            // Start element marker
            objectOut.writeObject(intFactory.get(1));
            objectOut.writeObject(aNamespaceURI);
            objectOut.writeObject(aLocalName);
            objectOut.writeObject(aQName);
            // The count precedes the pairs so a reader knows how many to read; only qualified
            // names and values are kept, while attribute local names, URIs and types are dropped.
            final int length = anAtts.getLength();
            objectOut.writeObject(intFactory.get(length));
            for (int i = 0; i < length; i++) {
                objectOut.writeObject(anAtts.getQName(i));
                objectOut.writeObject(anAtts.getValue(i));
            }
        } catch (final IOException e) {
            throw new NlsSAXIOException(e);
        }
    }
}
