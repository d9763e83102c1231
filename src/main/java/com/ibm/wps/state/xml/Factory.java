/*
 * Declares an identifiable factory for one document format, yielding its encoder and decoder, a
 * SAX writer and reader, and resettable streams. Each creation method may fail with IOException.
 */
package com.ibm.wps.state.xml;

import com.ibm.portal.Identifiable;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;

import org.xml.sax.XMLReader;

/**
 * Factory for the codecs, readers and writers of a document format.
 */
public interface Factory extends Identifiable {

    /**
     * The decoder is typed as UrlEncoder, the same type as the encoder.
     */
    UrlEncoder newDecoder()  throws IOException;

    UrlEncoder newEncoder()  throws IOException;

    XMLWriter newXMLWriter()  throws IOException;

    XMLReader newXMLReader()  throws IOException;

    ResettableReader newReader()  throws IOException;

    ResettableWriter newWriter()  throws IOException;

}
