/*
 * Supplies a reader-only factory whose newXMLReader returns a new SimpleStateTokenParser that uses
 * this object as its context; getNodeCreator and getAttributeName forward to the Context given at
 * construction. newReader returns a fresh LeafReader, while the encoder, decoder and writer
 * methods throw UnsupportedOperationException.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.parsers.SimpleStateTokenParser;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;

import org.xml.sax.XMLReader;

/**
 * Reader factory for {@link SimpleStateTokenParser}s; unsupported factory
 * methods throw an <code>UnsupportedOperationException</code>.
 */
public class SimpleStateTokenParserFactory
    implements Factory, SimpleStateTokenParser.Context
{
    /**
     * Supplies the node creator and attribute name that this factory passes on unchanged to each
     * parser.
     */
    public interface Context {
    	PathCreator getNodeCreator();
    	String getAttributeName();
    }

    protected final ObjectID      codecID;
    protected final Context       ctx;

    /**
     * Neither argument is checked; a null ctx only fails when a forwarding getter is called.
     */
    public SimpleStateTokenParserFactory( ObjectID codecID, Context ctx ) {
        this.codecID   = codecID;
        this.ctx       = ctx;
    }

    public UrlEncoder newDecoder() throws IOException {
       throw new UnsupportedOperationException();
    }

    public UrlEncoder newEncoder() throws IOException {
       throw new UnsupportedOperationException();
   }

    public XMLWriter newXMLWriter() throws IOException {
        throw new UnsupportedOperationException();
    }

    /**
     * A new parser per call; all parsers from one factory see the same ctx values through this
     * object.
     */
    public XMLReader newXMLReader() throws IOException {
        return new SimpleStateTokenParser(this);
    }

    public ResettableReader newReader() throws IOException {
        return new LeafReader();
    }

    public ResettableWriter newWriter() throws IOException {
        throw new UnsupportedOperationException();
    }

    public ObjectID getObjectID() {
        return codecID;
    }

    public PathCreator getNodeCreator() {
        return ctx.getNodeCreator();
    }

	public String getAttributeName() {
		return ctx.getAttributeName();
	}
}
