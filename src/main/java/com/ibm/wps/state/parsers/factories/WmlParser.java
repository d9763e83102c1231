package com.ibm.wps.state.parsers.factories;

import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.io.Reader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Parser for wml data.
 * Any characters in stream are transferred without modification
 * as content of the key element.
 * The root and key elements are added around the data
 * to fulfil well-formedness requirements.
 */
public class WmlParser extends SAXGenerator implements XMLReader {

    /**
     * buffer for copying data from input reader
     */
    protected final char[] buffer = new char[64];

    protected final String key;
    
    /**
     * Constructor for WmlParser object.
     */
    public WmlParser(String key) {
        super();
        this.key = key;
    }
    
    /**
     * Parse an XML document.
     *
     * @param  inputSource The input source for the top-level of the
     *         XML document.
     * @exception org.xml.sax.SAXException Any SAX exception, possibly
     *            wrapping another exception.
     * @exception java.io.IOException An IO exception from the parser,
     *            possibly from a byte stream or character stream
     *            supplied by the application.
     */
    @Override
    public void parse(InputSource inputSource) throws SAXException, IOException {
        // Only the character stream is used. An InputSource that carries only a byte stream or a
        // system ID gives a null reader here.
        parse(inputSource.getCharacterStream());
    }

    /**
     * Simply copy character data into key element
     *
     * @param reader reader instance
     *
     * @exception java.io.IOException Any I/O exception from the reader
     * @exception org.xml.sax.SAXException Any SAX exception, possibly
     *   wrapping another exception.
     */
    protected void parse(Reader reader)
        throws IOException, SAXException {
        startDocument();
        
        // Keep root and key start elements for minimum structure 
        push("root");
        // The key element sits inside root, so all copied text is its content.
        push(key);

        // Data is copied in chunks of at most 64 chars, one characters event each. The loop ends
        // when read returns -1. Empty input yields empty root and key elements.
        for (int len = reader.read(buffer); len > 0; len = reader.read(buffer)) {
            characters(buffer, 0, len);
        }
        
        // The pops close key and then root, the reverse of the push order.
        pop();

        pop();

        endDocument();
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#parse()
     */
    @Override
    public void parse() throws SAXException, IOException {
    }
}
