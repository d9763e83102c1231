/*
 * Codec whose encoder and decoder are the shared identity URL encoder, and whose readers, writers
 * and XML reader and writer are new identity or leaf implementations. Its only state is the codec
 * ID given at construction. getObjectID returns that ID, and the debug dump reader emits it as an
 * id entry. Since nothing else is held, one instance per codec ID is enough.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.parsers.factories.IdentityUrlEncoderDecoder;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.state.xml.utils.IdentityXMLReader;
import com.ibm.wps.state.xml.utils.IdentityXMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/*
 * This codec "does nothing" (except add a Factory ObjectID to an xml data stream via the getDumpReader method)
 *
 * An instance of this class is returned by UTPCodecFactory.
 */
public class UTPCodec implements Factory, DebugParser
{
	/**
	 * One shared instance serves as both encoder and decoder for every UTPCodec.
	 */
	final protected static UrlEncoder IDENTITY_ENCODER = IdentityUrlEncoderDecoder.SINGLETON;
	
    private final ObjectID codecID;

    public UTPCodec(ObjectID codecID)
    {
        this.codecID = codecID;
    }

    /** @see Factory#newDecoder() */
    @Override
    public UrlEncoder newDecoder() throws IOException
    {
        return IDENTITY_ENCODER;
    }

    /** @see Factory#newEncoder() */
    @Override
    public UrlEncoder newEncoder() throws IOException
    {
        return IDENTITY_ENCODER;
    }

    /** @see Factory#newXMLWriter() */
    @Override
    public XMLWriter newXMLWriter() throws IOException
    {
        // Unlike the encoder, readers and writers are created new on each call, so callers can
        // hold or reset them independently.
        return new IdentityXMLWriter();
    }

    /** @see Factory#newXMLReader() */
    @Override
    public XMLReader newXMLReader() throws IOException
    {
        return new IdentityXMLReader();
    }

    /** @see Factory#newReader() */
    @Override
    public ResettableReader newReader() throws IOException
    {
    	return new LeafReader();
    }

    /** @see Factory#newWriter() */
    @Override
    public ResettableWriter newWriter() throws IOException
    {
		return new LeafWriter();
	}

    /** @see Factory#getObjectID() */
    @Override
    public ObjectID getObjectID()
    {
        return codecID;
    }

    /** @see DebugParser#getDumpReader(Map) */
    @Override
    public XMLReader getDumpReader(Map resolvers)
    {
        // An anonymous DebugParserBase whose dump ignores its context argument and writes only the
        // codec ID. The resolvers map is passed on to the base class.
        return new DebugParserBase(this, resolvers)
        {
            @Override
            public void dump(Object context) throws SAXException, IOException
            {
                // UTPCodec.this reaches the enclosing codec's field from inside the anonymous
                // class.
                dumpObject("id", UTPCodec.this.codecID);
            }
        };
    }
    
    @Override
    public String toString()
    {
        return Helper.toString(this);
    }

}
