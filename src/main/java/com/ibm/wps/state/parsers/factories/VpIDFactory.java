/*
 * Converts between a bare virtual portal ID string and a one-element XML form, virtual-portal with
 * an id attribute. VpReader reads the whole character stream and, when it is not empty, emits
 * startDocument, that element and endDocument. VpHandler goes the other way: it writes the id of
 * each virtual-portal start element to its delegate writer and closes that writer at endDocument.
 * LeafReader and LeafWriter serve as the text streams, and the identity encoder handles URL coding
 * in both directions.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.parsers.Constants;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A {@link Factory} for {@link XMLReader}s and {@link XMLWriter}s
 * which transform a String/char[] virtual portal ID into an XML element.
 */

public class VpIDFactory
    extends FactoryBase
    implements Constants
{

    private static final String _COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(VpIDFactory.class);

    /**
     * setWriter must be called before any SAX event, since delegate is null until then and every
     * callback uses it.
     */
    protected class VpHandler
        extends DefaultHandler
        implements XMLWriter
    {
        protected ResettableWriter delegate;

        /**
         * Returns the previous delegate so the caller can restore or close it.
         */
        public ResettableWriter setWriter( ResettableWriter writer ) throws IOException
        {
            ResettableWriter old = delegate;
            delegate = writer;
            return old;
        }

        public Writer reset(Writer writer) throws IOException
        {
            return delegate.reset(writer);
        }

        /**
         * Only the qualified name is compared and other elements are ignored; each virtual-portal
         * element writes its id, so two such elements write both IDs one after the other. The
         * IOException is wrapped because SAX callbacks may only throw SAXException.
         */
        public void startElement(String namespace, String namee, String qName, Attributes attrs) throws SAXException
        {
            if ("virtual-portal".equals(qName)) {
                try {
                    delegate.write(attrs.getValue("id"));
                } catch (IOException ex) {
                    throw new NlsSAXIOException(ex);
                }
            }
        }

        /**
         * Closes the delegate once the document ends; an IO failure there is also wrapped as a SAX
         * exception.
         */
        public void endDocument() throws SAXException
        {
            try {
                delegate.close();
            } catch (IOException ex) {
                throw new NlsSAXIOException(ex);
            }
        }
    }


    protected class VpReader
        extends SAXGenerator
    {
        /**
         * Reused across parse calls, which is why each parse resets it first so earlier text does
         * not carry over.
         */
        protected final CharWriter buffer = new CharWriter();

        public void parse(InputSource inputSource) throws SAXException, IOException
        {
            buffer.reset();
            buffer.read(inputSource.getCharacterStream());
            // Empty input yields no events at all, not even startDocument; input vp1 yields one
            // virtual-portal element with id vp1.
            if (!buffer.isEmpty()) {
                startDocument();
                clearAttributes();
                addAttribute("id", buffer.toString());
                element("virtual-portal", this.attributes);
                endDocument();
            }
        }

        /**
         * The no-argument form emits no events.
         */
        public void parse() throws SAXException, IOException {
        }
    }

    protected static final UrlEncoder IDENTITY_ENCODER =IdentityUrlEncoderDecoder.SINGLETON;

    public VpIDFactory(ObjectID objectID)
    {
        super(null, objectID);
    }

    public XMLWriter newXMLWriter() throws IOException
    {
        return new VpHandler();
    }


    public XMLReader newXMLReader() throws IOException
    {
        return new VpReader();
    }

    public ResettableReader newReader() throws IOException
    {
        return new LeafReader();
    }

    public ResettableWriter newWriter() throws IOException
    {
        return new LeafWriter();
    }

    public UrlEncoder newDecoder() throws IOException {
       return IDENTITY_ENCODER;
    }

    public UrlEncoder newEncoder() throws IOException {
       return IDENTITY_ENCODER;
   }
}
