/*
 * Reads input that starts with a codec name and decodes the rest with the codec that name selects.
 * DeltaReader wraps the source in a CodecProxy. Its skipHeader tokenizes the header, maps the name
 * to an id, looks up the matching delta factory in the CodecController and stores it in the shared
 * factory field. DeltaReader then chains that factory's reader behind the proxy, and each
 * DeltaParser from newXMLReader gets delta readers from the same field through deltaCtx. The write
 * side produces nothing: newWriter and newXMLWriter return null.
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

/**
 * DeltaFactory
 *
 */
public class DeltaFactory implements Factory {
    // ////////////////////////////////////////////////////////
    // Constants
    // ////////////////////////////////////////////////////////

    /** Logger **/
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            DeltaFactory.class);

    /** Maximum codec length **/
    protected static final int MAX_CODEC_LEN = 16;

    // ////////////////////////////////////////////////////////
    // Members
    // ////////////////////////////////////////////////////////

    /** Codec ID **/
    protected final ObjectID codecID;

    /** Delta factory **/
    protected com.ibm.wps.state.xml.DeltaFactory factory;

    /** Codecs **/
    protected final CodecController codecs;

    /** Tokenizer **/
    protected final Tokenizer tokenizer;

    /** Token mapper **/
    protected final TokenMapper tokenMapper;

    /** Delta parser context **/
    protected final DeltaParser.Context deltaCtx = new DeltaParserContext();

    // ////////////////////////////////////////////////////////
    // Constructors
    // ////////////////////////////////////////////////////////

    /**
     * Constructor
     *
     * @param codecID
     *            Codec ID
     * @param tokenizer
     *            Tokenizer
     * @param codecs
     *            Codec controller
     * @param tokenMapper
     *            Token mapper
     */
    public DeltaFactory(ObjectID codecID, Tokenizer tokenizer,
            CodecController codecs, TokenMapper tokenMapper) {
        // The constructor only stores its arguments; the factory field stays null until a header
        // has been parsed.
        this.codecs = codecs;
        this.tokenizer = tokenizer;
        this.codecID = codecID;
        this.tokenMapper = tokenMapper;
    }

    // ////////////////////////////////////////////////////////
    // com.ibm.wps.state.xml.Factory
    // ////////////////////////////////////////////////////////

    @Override
    public ObjectID getObjectID() {
        return this.codecID;
    }

    @Override
    public UrlEncoder newDecoder() throws IOException {
        // Returns the shared SlashEscapeDecoder instance on every call rather than a new one.
        return SlashEscapeDecoder.SINGLETON;
    }

    @Override
    public UrlEncoder newEncoder() throws IOException {
        return SlashEscapeEncoder.SINGLETON;
    }

    @Override
    public ResettableReader newReader() throws IOException {
        // MAX_CODEC_LEN, 16, becomes the header length of the CodecProxy inside the new reader.
        return new DeltaReader(MAX_CODEC_LEN);
    }

    @Override
    public ResettableWriter newWriter() throws IOException {
        // No writer is offered; callers receive null and must check for it before use.
        return null;
    }

    @Override
    public XMLReader newXMLReader() throws IOException {
        // Every parser gets the same deltaCtx, so all of them draw delta readers from whichever
        // factory the last parsed header selected.
        return new DeltaParser(deltaCtx);
    }

    @Override
    public XMLWriter newXMLWriter() throws IOException {
        return null;
    }

    // ////////////////////////////////////////////////////////
    // Inner classes
    // ////////////////////////////////////////////////////////

    /**
     * CodecProxy
     */
    protected class CodecProxy extends ResettableHeaderReader
            implements com.ibm.wps.state.xml.Tokenizer.Token {
        // ////////////////////////////////////////////////////////
        // Members
        // ////////////////////////////////////////////////////////

        /** Token length **/
        protected int tokenLen;

        /** Delimiter length **/
        protected int delimLen;

        // ////////////////////////////////////////////////////////
        // Constructors
        // ////////////////////////////////////////////////////////

        public CodecProxy(int len) throws IOException {
            super(len);
        }

        // ////////////////////////////////////////////////////////
        // java.io.Reader
        // ////////////////////////////////////////////////////////

        @Override
        public void close() throws IOException {
            // Clearing the outer factory field here means DeltaParserContext.newDeltaReader throws
            // NullPointerException until a later header sets the field again.
            factory = null;
            super.close();
        }

        // ////////////////////////////////////////////////////////
        // Tokenizer.Token
        // ////////////////////////////////////////////////////////

        public com.ibm.wps.state.xml.DeltaFactory getDeltaFactory() {
            // Returns the outer DeltaFactory field, which skipHeader sets, not a value held by
            // this proxy.
            return factory;
        }

        @Override
        public void setResult(int tokenLen, int delimLen) {
            this.tokenLen = tokenLen;
            this.delimLen = delimLen;
        }

        // ////////////////////////////////////////////////////////
        // ResettableHeaderReader
        // ////////////////////////////////////////////////////////

        @Override
        protected int skipHeader(char[] buff, int off, int len)
                throws IOException {
            try {
                // The tokenizer reports its result by calling setResult on this proxy, so tokenLen
                // and delimLen hold this header's values only after this line.
                tokenizer.getToken(this, buff, off, len);
                String codecName = String.valueOf(buff, off, tokenLen);
                // The name is mapped to an id and the id to a factory, and the result is cast to
                // the XML DeltaFactory. A factory of another type makes the cast throw
                // ClassCastException, which the catch below does not wrap.
                factory = (com.ibm.wps.state.xml.DeltaFactory) codecs.getFactory(codecs.getMapper().get(codecName));
                // Returns the count of characters to skip. For example, a 5-character name with a
                // 1-character delimiter returns 6, so the data after the header starts at the
                // seventh character.
                return tokenLen + delimLen;

            } catch (StateException se) {
                // skipHeader may only throw IOException, so the StateException is kept as the
                // cause of a new one.
                IOException ex = new IOException();
                ex.initCause(se);
                throw ex;
            }
        }
    }

    /**
     * DeltaReader
     */
    protected class DeltaReader extends LeafReader implements DebugParser {
        // ////////////////////////////////////////////////////////
        // Members
        // ////////////////////////////////////////////////////////

        /** OID -> reader **/
        protected final Map oid2reader = new HashMap();

        /** Proxy **/
        protected final CodecProxy proxy;

        /** Source reader **/
        protected Reader source;

        // ////////////////////////////////////////////////////////
        // Constructors
        // ////////////////////////////////////////////////////////

        public DeltaReader(int headerLen) throws IOException {
            proxy = new CodecProxy(headerLen);
        }

        // ////////////////////////////////////////////////////////
        // DeltaReader
        // ////////////////////////////////////////////////////////

        protected ResettableReader getReader(Factory factory)
                throws IOException {
            // reuse any existing reader
            ObjectID oid = factory.getObjectID();
            // Readers are cached by the factory's ObjectID for the life of this DeltaReader. Input
            // that switches codecs between resets therefore reuses one reader per codec instead of
            // making a new one each time.
            ResettableReader reader = (ResettableReader) this.oid2reader
                    .get(oid);
            if (reader == null) {
                reader = factory.newReader();
                this.oid2reader.put(oid, reader);
            }
            return reader;
        }

        // ////////////////////////////////////////////////////////
        // LeafReader
        // ////////////////////////////////////////////////////////

        @Override
        public Reader reset(Reader in) throws IOException {
            source = in;
            // The proxy is reset on the raw input first. getDeltaFactory below returns whatever
            // skipHeader last stored, so it reflects this input only once the header has been
            // parsed.
            proxy.reset(in);
            ResettableReader ins = getReader(proxy.getDeltaFactory());
            // The codec reader reads from the proxy, which yields the input without its header.
            // Through super.reset, this reader in turn reads the codec's decoded output.
            ins.reset(proxy);
            return super.reset(ins);
        }

        @Override
        public void close() throws IOException {
            source = null;
            // delegate is the codec reader installed by the last reset; it is closed before this
            // reader's own close.
            this.delegate.close();
            super.close();
        }

        // ////////////////////////////////////////////////////////
        // DebugParser
        // ////////////////////////////////////////////////////////

        @Override
        public XMLReader getDumpReader(Map map) {
            return new DebugParserBase(this, map) {
                @Override
                public void dump(Object arg) throws SAXException, IOException {
                    dumpObject("delegate", DeltaReader.this.delegate);
                    dumpObject("source", DeltaReader.this.source);
                }
            };
        }

    }

    /**
     * DeltaParserContext
     */
    protected class DeltaParserContext implements DeltaParser.Context {
        // ////////////////////////////////////////////////////////
        // DeltaParser.Context
        // ////////////////////////////////////////////////////////

        @Override
        public TokenMapper getTokenMapper() {
            return DeltaFactory.this.tokenMapper;
        }

        @Override
        public com.ibm.wps.state.delta.DeltaReader newDeltaReader()
                throws IOException {
            // Uses the factory chosen by the most recent header. That field is null before any
            // header is parsed and after a CodecProxy close, and in those cases this call throws
            // NullPointerException.
            return DeltaFactory.this.factory.newDeltaReader();
        }

    }

}
