package com.ibm.wps.state.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Reader;
import java.net.URL;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SerializationParser extends SAXGenerator
                          implements com.ibm.wps.state.xml.Constants
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private final static Logger LOGGER = LogManager.getLogManager()
                                                   .getLogger (SerializationParser.class);
    /**
     * A character writer to fetch the data from the underlying methods of the delegate reader.
     */
    protected final CharWriter buffer = new CharWriter();

    /**
     * The input stream delegate.
     */
    protected final ResettableInputStream inStream;

    public SerializationParser() {
        this.inStream = getDefaultInputStream();
    }
    /**
     * Creates an instance of the SerializationParser that uses the specified
     * input stream to decode the encoded SAX event sequence from the resettable
     * input sources.
     * 
     * @param anInputStream
     */
    public SerializationParser(final ResettableInputStream anInputStream) {
        inStream = anInputStream;
    }

    /**
     * Parses the contents of the specified object input stream.
     * 
     * @param anObjectInputStream
     * @throws SAXException
     * @throws IOException
     * @throws ClassNotFoundException 
     */
    protected void parse(ObjectInputStream anObjectInputStream) throws SAXException,
        IOException,
        ClassNotFoundException
    {
        startDocument();
        parseNext(anObjectInputStream);
        endDocument();
    }

    /**
     * Parses the characters found in the stream.
     * 
     * @param anObjectInputStream
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     * @throws SAXException
     */
    protected boolean parseCharacters(ObjectInputStream anObjectInputStream) throws IOException,
        ClassNotFoundException,
        SAXException
    {
        final String data = (String)anObjectInputStream.readObject();
        buffer.reset();
        buffer.write(data);
        characters(buffer.getData(), buffer.getBegin(), buffer.getSize());
        return parseNext(anObjectInputStream);
    }

    /**
     * Parses the next event found in the stream.
     * 
     * @param anObjectInputStream
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     * @throws SAXException
     */
    protected boolean parseNext(ObjectInputStream anObjectInputStream) throws IOException,
        ClassNotFoundException,
        SAXException
    {
        switch ((Integer)anObjectInputStream.readObject()){
            case 0:
                return parseCharacters(anObjectInputStream); // character data
            case 1:
                return parseChild(anObjectInputStream); // start of a new element
            case 3: // end of the current element
            default:
                return false;
        }
    }

    /**
     * Parses a child element.
     * 
     * @param anObjectInputStream
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     * @throws SAXException
     */
    protected boolean parseChild(ObjectInputStream anObjectInputStream) throws IOException,
        ClassNotFoundException,
        SAXException
    {
        String namespaceURI = (String)anObjectInputStream.readObject();
        String localName = (String)anObjectInputStream.readObject();
        String rawName = (String)anObjectInputStream.readObject();
        String localQName;
        String value;
        // Clean up any old attributes.
        attributes.clear();
        int length = ((Integer)anObjectInputStream.readObject()).intValue();
        for(int i = 0; i < length; i++)
        {
            localQName = (String)anObjectInputStream.readObject();
            value = (String)anObjectInputStream.readObject();
            attributes.addAttribute(localQName, value);
        }
        // Callback start element.
        startElement(namespaceURI, localName, rawName, attributes);
        // Proceed with the next event to site.
        while(parseNext(anObjectInputStream))
        {
            ;
        }
        // The next event is an end element so callback.
        endElement(namespaceURI, localName, rawName);
        return true;
    }

    public void parse() throws SAXException, IOException {}

    public void parse(InputSource anInputSource) throws SAXException, IOException
    {
        try
        {
            InputStream inStream = anInputSource.getByteStream();
            if (inStream != null)
                parse(inStream);
            else
            {
                Reader inReader = anInputSource.getCharacterStream();

                if (inReader != null)                    
                    parse(getInputStream(inReader));
                else
                {
                    String sysId = anInputSource.getSystemId();
                    if (sysId != null)
                    {
                        InputStream urlStream = new URL(sysId).openStream();
                        try
                        {
                            parse(urlStream);
                        }
                        finally
                        {
                            urlStream.close();
                        }
                    }
                }
            }
        }
        catch (ClassNotFoundException exc)
        {
            throw new SAXException(exc);
        }
    }

    /**
     * Calls the parse method with an object input stream created from the
     * specified input stream.
     * 
     * @param anInputStream
     * @throws SAXException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    protected void parse(InputStream anInputStream) throws SAXException,
        IOException,
        ClassNotFoundException
    {
        parse(new ObjectInputStream(anInputStream) {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException,
                ClassNotFoundException
            {
                String name = desc.getName();
                if (!"java.lang.Integer".equals(name) && !"java.lang.Number".equals(name)
                    && !"java.lang.String".equals(name))
                    throw new InvalidClassException(name, "Unexpected class in stream");
                return super.resolveClass(desc);
            }
        });
    }

    /**
     * Wraps the specified character reader into a resettable input stream created from the state parser API.
     * @param aReader the reader to be wraped into the input strem object. May be <code>null</code>.
     * @return an object representing the wrapped reader.
     * @throws IOException if an I/O problem is encountered
     */
    protected InputStream getInputStream (Reader aReader) throws IOException
    {
        inStream.reset(aReader);
        return inStream;
    }
    /**
     * Creates the default input stream used to wrap character input objects.
     * @return an input stream used by default by the serialization parser class.
     */
    private static ResettableInputStream getDefaultInputStream ()
    {
        return new Base64InputStream(
                                    new LeafReader(),
                                    Base64Alphabet.URL);
    }
}
