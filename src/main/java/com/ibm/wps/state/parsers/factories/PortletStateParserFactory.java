/*
 * Supplies a reader-only factory for portlet state: newXMLReader returns a new PortletStateParser
 * created with this object as its context, and each PathCreator getter forwards to the Context
 * given at construction. getTokenizer returns the one tokenizer created in the constructor, so
 * every caller shares it, and newReader returns a fresh LeafReader. The encoder, decoder and
 * writer methods throw UnsupportedOperationException, so the factory only works in the read
 * direction.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.accessors.url.portlet.Constants;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.parsers.PortletStateParser;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.Tokenizer;
import com.ibm.wps.state.xml.TokenizerProvider;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;

import org.xml.sax.XMLReader;

/**
 * Used as URL{portlet} reader factory.
 *
 * Unsupported factory methods (like newXmlWriter, etc.) throw an
 * <code>UnsupportedOperationException</code>.
 */

public class PortletStateParserFactory
    implements Factory, TokenizerProvider, PortletStateParser.Context, Constants
{
	/**
	 * Defines the context needed by PortletStateParserFactory to create a
	 * PortletStateParser.
	 */
    public interface Context
    {
    	/**
    	 * Each getter supplies the creator for one part of the portlet state; the factory hands
    	 * these values on unchanged.
    	 */
    	PathCreator getPortletCreator();
    	PathCreator getTargetCreator();
    	PathCreator getRelativeTargetTypeCreator();
    	PathCreator getRelativePortletModeCreator();
    	PathCreator getRelativeWindowStateCreator();
    	PathCreator getRelativeParameterCreator();
    	PathCreator getRelativeParametersCreator();
    	PathCreator getRelativeResourceIDCreator();
    	PathCreator getRelativeResourceCacheabilityCreator();
    }

    protected final ObjectID   codecID;
    protected final Tokenizer  tokenizer;
    protected final Context    ctx;

    /**
     * Neither argument is checked; a null ctx only fails once one of the forwarding creator
     * getters is called.
     */
    public PortletStateParserFactory(ObjectID codecID, Context ctx)
    {
        this.codecID   = codecID;
        this.ctx       = ctx;
        // Built once per factory, so all parsers created by this factory share this tokenizer
        // instance.
        this.tokenizer = new StringTokenizer("-/");
    }

    public UrlEncoder newDecoder() throws IOException
    {
        throw new UnsupportedOperationException();
    }

    public UrlEncoder newEncoder() throws IOException
    {
       throw new UnsupportedOperationException();
   }

    public XMLWriter newXMLWriter() throws IOException
    {
        throw new UnsupportedOperationException();
    }

    /**
     * A new parser per call, each given this factory, which provides the creators through the
     * Context methods and the tokenizer through getTokenizer.
     */
    public XMLReader newXMLReader() throws IOException
    {
        return new PortletStateParser(this);
    }

    /**
     * Returns a new LeafReader on each call, even though the writing side is unsupported.
     */
    public ResettableReader newReader() throws IOException
    {
        return new LeafReader();
    }

    public ResettableWriter newWriter() throws IOException
    {
        throw new UnsupportedOperationException();
    }

    public ObjectID getObjectID()
    {
        return codecID;
    }

    public Tokenizer getTokenizer()
    {
        return tokenizer;
    }

    public PathCreator getPortletCreator()
    {
        return ctx.getPortletCreator();
    }

    public PathCreator getRelativePortletModeCreator()
    {
        return ctx.getRelativePortletModeCreator();
    }

    public PathCreator getRelativeTargetTypeCreator()
    {
        return ctx.getRelativeTargetTypeCreator();
    }

    public PathCreator getRelativeWindowStateCreator()
    {
        return ctx.getRelativeWindowStateCreator();
    }

    public PathCreator getTargetCreator()
    {
        return ctx.getTargetCreator();
    }

    public PathCreator getRelativeParameterCreator() {
        return ctx.getRelativeParameterCreator();
    }

    public PathCreator getRelativeResourceCacheabilityCreator() {
        return ctx.getRelativeResourceCacheabilityCreator();
    }

    public PathCreator getRelativeResourceIDCreator() {
        return ctx.getRelativeResourceIDCreator();
    }

    public PathCreator getRelativeParametersCreator() {
        return ctx.getRelativeParametersCreator();
    }
}
