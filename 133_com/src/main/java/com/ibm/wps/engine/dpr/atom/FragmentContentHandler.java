package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.dpr.Constants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Writes the rendered markup of a layout node as the content of an atom feed.
 */
public class FragmentContentHandler extends XMLFilterImpl 
	implements XMLReader, 
		Constants,
		com.ibm.portal.resolver.atom.Constants,
		FeedConstants {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, " + 
		"(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/** Logger. */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(FragmentContentHandler.class);
	
	/** Services used by this handler. */
	protected final Context ctx;
	
	/** Handler producing the atom events. */
	protected final DefaultAtomContentHandler atomHandler;
	
	/**
	 * Creates the handler using the given services.
	 */
	public FragmentContentHandler(final Context ctx) throws SAXException {
		super();
		this.ctx = ctx;
		
        // One atom handler is created per filter instance and reused by every parse call. A
        // SAXException from the factory propagates out of the constructor.
        this.atomHandler = this.ctx.getAtomXMLReaderFactory().createAtomContentHandler();
	}
	
	/** Holds transient render data. */
	public static class InternalInputSource extends InputSource {
	    /** Caches the object. */
	    protected final HttpServletRequest request;
	    
	    /** Caches the object. */
	    protected final HttpServletResponse response;
	    
	    /** Caches the object. */
	    protected final Renderer layoutNodeRenderer;
	    
	    /**
	     * <code>InternalInputSource</code> constructor.
	     * @param request <code>HttpServletRequest</code> request.
	     * @param response <code>HttpServletResponse</code> response.
	     * @param layoutNodeRenderer <code>Renderer</code> layout node renderer.
	     */
	    public InternalInputSource(
	    		final HttpServletRequest request, 
	    		final HttpServletResponse response,
	    		final Renderer layoutNodeRenderer) {
	        this.request = request;
	        this.response = response;
	        this.layoutNodeRenderer = layoutNodeRenderer;
	    }
	    
	    /** @return <code>HttpServletRequest</code> request. */
	    public HttpServletRequest getRequest() {
	        return this.request;
	    }
	    
	    /** @return <code>HttpServletResponse</code> response. */
	    public HttpServletResponse getResponse() {
	        return this.response;
	    }
	    
	    /** @return <code>Renderer</code> layout node renderer. */
	    public Renderer getLayoutNodeRenderer() {
	        return this.layoutNodeRenderer;
	    }
	}
	
	/**
	 * Creates the input source to pass to <code>parse</code>.
	 */
	public InputSource getInputSource(
	        final HttpServletRequest request,
	        final HttpServletResponse response, 
	        final Renderer layoutNodeRenderer) {
	    // parse accepts only input sources created here. Any other InputSource fails the cast in
	    // parse.
	    return new InternalInputSource(request, response, layoutNodeRenderer);
	}
	
    /**
     * @see XMLReader#parse(InputSource)
     */
    public void parse (final InputSource input) throws SAXException, IOException {
        assert this.atomHandler != null;
        // This is checked only when assertions are enabled. Otherwise a wrong input type fails
        // with ClassCastException at the cast below.
        assert (input instanceof InternalInputSource);
        
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "parse()", input);
		
		// Retrieve transient items like HttpServletRequest/HttpServletResponse.
        final InternalInputSource inputSource = (InternalInputSource) input;
        final HttpServletRequest request = inputSource.getRequest();
        final HttpServletResponse response = inputSource.getResponse();
        final Renderer layoutNodeRenderer = inputSource.getLayoutNodeRenderer();
        
        try {
            // Events from the atom handler are routed to this filter, which forwards them to the
            // content handler set on it.
            this.atomHandler.setContentHandler(this);
            
            // Feed boundary events.
            this.atomHandler.startDocument();
            // The content element is opened with the markup name from the request's client
            // profile. The second argument is passed as null.
            this.atomHandler.startContent(getMarkup(request), null);
            // Rendering happens between startContent and endContent, so the markup written to this
            // writer ends up inside the content element.
            final Writer out = this.atomHandler.getWriter();
            
            // Renders the content by intercepting the response.
            layoutNodeRenderer.render(request, new AtomResponseWrapper(response, out));
            
            this.atomHandler.endContent();
            this.atomHandler.endDocument();
        } catch (RenderException e) {
            // On a render failure, endContent and endDocument are not sent, so the downstream
            // handler sees an unfinished document.
            throw new SAXException(e);
        }
        
        if (LOGGER.isLogging(111))
			LOGGER.exit(111, "parse()");
	}
    
    /**
     * Retrieves the markup for this renderer.
     * @param request <code>HttpServletRequest</code>
     * @return markup
     */
    protected String getMarkup(final HttpServletRequest request) {
        // A new client profile is built from the request on every call, and its "MarkupName"
        // attribute is read.
        return CcppUtils.readStringAttribute("MarkupName", this.ctx.getProfileFactory()
                                                        .newProfile(request));
    }
    
    /**
     * Defines the context (services) used by this class.
     */
    public interface Context {
        /** @return factory for atom content handlers. */
        public AtomXMLReaderFactory getAtomXMLReaderFactory();
        
        /** @return <code>ProfileFactory</code> factory */
        public ProfileFactory getProfileFactory();
    }
}
