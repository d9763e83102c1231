/*
 * Decodes delta-encoded state whose text starts with a codec token. A DeltaReader resets its
 * CodecProxy on the incoming reader. The proxy's skipHeader reads the token and picks the matching
 * Factory through the CodecController, and that factory's reader, cached per ObjectID, decodes the
 * rest. XML parsing goes to a DeltaParser. newWriter and newXMLWriter return null.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.accessors.url.encoders.SlashEscapeDecoder;
import com.ibm.wps.state.accessors.url.encoders.SlashEscapeEncoder;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.parsers.DeltaParser;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableHeaderReader;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.Tokenizer;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DeltaFactory implements Factory
{
    /**
     * tokenizer and codecs are used only by CodecProxy when it reads a header. tokenMapper reaches
     * DeltaParser through deltaCtx.
     */
    public DeltaFactory(final ObjectID aID, final Tokenizer aTokenizer, final CodecController aCodecs,
                        final TokenMapper aTokenMapper)
    {
        codecs = aCodecs;
        tokenizer = aTokenizer;
        codecID = aID;
        tokenMapper = aTokenMapper;
    }

    public ObjectID getObjectID()
    {   return codecID;
    }

    public UrlEncoder newDecoder()
            throws IOException
    {   return SlashEscapeDecoder.SINGLETON;
    }

    public UrlEncoder newEncoder() throws IOException
    {   return SlashEscapeEncoder.SINGLETON;
    }

    /**
     * Each call returns a fresh DeltaReader whose CodecProxy gets MAX_CODEC_LEN as its buffer
     * size, so readers and their codec caches are not shared between calls.
     */
    public ResettableReader newReader() throws IOException
    {   return new DeltaReader(MAX_CODEC_LEN);
    }

    public ResettableWriter newWriter() throws IOException
    {   return null;
    }

    public org.xml.sax.XMLReader newXMLReader() throws IOException
    {   return new DeltaParser(deltaCtx);
    }

    public XMLWriter newXMLWriter() throws IOException
    {   return null;
    }

    protected final CodecController codecs;
    protected final Tokenizer tokenizer;
    protected final ObjectID codecID;
    protected final TokenMapper tokenMapper;

    protected static final int MAX_CODEC_LEN = 16;

    /**
     * An inner-class instance, so its getTokenMapper reads this factory's tokenMapper field. Every
     * DeltaParser from newXMLReader gets this same context.
     */
    protected final DeltaParser.Context deltaCtx = new DeltaParserContext();
    protected class DeltaParserContext implements DeltaParser.Context
    {   public TokenMapper getTokenMapper()
        {   return tokenMapper;
        }

        public UrlEncoder getUrlDecoder()
        {   return SlashEscapeDecoder.SINGLETON;
        }
    };

    protected class DeltaReader extends LeafReader implements DebugParser
    {
        public DeltaReader(int bufferSize) throws IOException
        {
            proxy = new CodecProxy(bufferSize);
        }

        // one cached reader per codec factory
        protected ResettableReader getReader(Factory aFactory) throws IOException
        {
            // Caches one reader per codec ObjectID. The first request for an ID creates a reader
            // with newReader and stores it, and later requests reuse it, relying on reset to
            // rebind it to new input.
            final ObjectID id = aFactory.getObjectID();

            final ResettableReader oldRdr = (ResettableReader) oid2reader.get(id);
            if(oldRdr==null)
            {
                final ResettableReader newRdr = aFactory.newReader();
                oid2reader.put(id, newRdr);
                return newRdr;
            }
            else return oldRdr;
        }

        /**
         * Rebinds the whole chain to a new source. The proxy is reset on the source, the factory
         * is then taken from the proxy, that factory's cached reader is reset to read from the
         * proxy, and this reader finally reads from that codec reader.
         */
        public Reader reset(Reader out) throws IOException
        {
            this.source = out;
            proxy.reset(out);
            final ResettableReader filter = getReader(proxy.getFactory());
            filter.reset(proxy);
            return super.reset(filter);
        }

        /**
         * Drops the source reference and closes the inherited delegate before the base close runs.
         */
        public void close() throws IOException
        {
            this.source = null;
            this.delegate.close();
            super.close();
        }

        public XMLReader getDumpReader(final Map duplicates)
        {
          return new DebugParserBase(this,duplicates)
                { public void dump(final Object obj) throws SAXException, IOException
                  {   dumpObject("delegate",DeltaReader.this.delegate);
                      dumpObject("source",DeltaReader.this.source);
                  }
                };
        }

        protected final Map oid2reader = new HashMap();
        protected final CodecProxy proxy;
        protected Reader source;
    }

    /**
     * Implements Tokenizer.Token so the tokenizer can report the token and delimiter lengths back
     * through setResult.
     */
    protected class CodecProxy extends ResettableHeaderReader implements Tokenizer.Token
    {
        public CodecProxy(final int bufferSize) throws IOException
        {   super(bufferSize);
        }

        public void close() throws IOException
        {
            this.factory = null;
            super.close();
        }

        public Factory getFactory()
        {   return factory;
        }

        public void setResult(final int aTokenLength, final int aDelimiterLength)
        {
            this.tokenLen = aTokenLength;
            this.delimLen = aDelimiterLength;
        }

        // reads the codec token from the header and selects the matching factory
        protected int skipHeader(char[] cbuf, int off, int len) throws IOException
        {
            // Tokenizer and codec lookup failures arrive as StateException and are rethrown as
            // IOException, the only checked exception skipHeader declares.
            try
            {
                // getToken reports through setResult on this proxy, so tokenLen and delimLen hold
                // this header's lengths for the lines that follow.
                tokenizer.getToken(this, cbuf, off, len);
                final String codec = String.valueOf(cbuf, off, tokenLen);
                // The token text is mapped by the controller's mapper to a key, and that key
                // selects the codec Factory.
                factory = codecs.getFactory(codecs.getMapper().get(codec));
                // Returns the number of header characters consumed before the payload. For
                // example, a 3-char token with a 1-char delimiter gives 4.
                return tokenLen+delimLen;
            }
            catch(StateException ex)
            { throw new IOException();
            }
        }

        protected int tokenLen, delimLen;
        protected Factory factory;
    }

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44,"+
        " (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved."+
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted"+
        " by GSA ADP Schedule Contract with Sample Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DeltaFactory.class);
}
