/*
 * SAX reader and content handler that routes unqualified element events through a per-parser
 * instance of the preferences parser configuration to a PreferencesContentHandler delegate, while
 * events in other namespaces fall through to the base reader. By default the delegate is a
 * PreferencesContentHandlerImpl around a LeafContentHandler, which turns the typed callbacks back
 * into SAX elements. setContentHandler and getContentHandler act on the handler behind the
 * delegate, not on the delegate itself; setPreferencesContentHandler replaces the delegate.
 */
package com.ibm.wps.resolver.misc.preferences;

import com.ibm.portal.resolver.misc.preferences.PreferencesContentHandler;
import com.ibm.portal.resolver.misc.preferences.PreferencesXMLReader;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class PreferencesXmlParserImpl extends XMLReaderBase implements ResettableContentHandler, PreferencesXMLReader, Constants {
	private static final Level LOG_LEVEL = Level.INFO;
    private static final String LOG_CLASS = PreferencesXmlParserImpl.class.getCanonicalName();
    private static final Logger logger = Logger.getLogger(LOG_CLASS);
    		
    
	/**
	 * Receives the element events routed through instance and holds the user-facing content
	 * handler; set in both constructors, so getContentHandler and setContentHandler rely on it
	 * being present.
	 */
	private PreferencesContentHandler delegate;
	
	
	/**
	 * Each parser calls newInstance on the shared configuration instead of using the singleton
	 * directly.
	 */
	protected final ParserConfig.Instance instance = PreferencesParserConfig.SINGLETON.newInstance();

	public PreferencesXmlParserImpl(){
		// Default chain: preferences callbacks are converted back to SAX elements by
		// PreferencesContentHandlerImpl and passed on to the leaf handler.
		this(new PreferencesContentHandlerImpl(new LeafContentHandler()));
    }
	
	public PreferencesXmlParserImpl(final PreferencesContentHandler delegate){
        internalSetContentHandler(delegate);
    }

    
    /**
     * Kept separate from the public setContentHandler, which is overridden to forward to the
     * delegate; this method records the delegate and also registers it as the base reader's
     * content handler.
     */
    private void internalSetContentHandler(final PreferencesContentHandler delegate) {
        this.delegate = delegate;
        super.setContentHandler(this.delegate);
    }
    
    /**
     * @see PreferencesXMLReader#setPreferencesContentHandler(PreferencesContentHandler)
     */
    public void setPreferencesContentHandler(final PreferencesContentHandler delegate) {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            logger.entering(LOG_CLASS, "setPreferencesContentHandler");
        }
        
        internalSetContentHandler(delegate);
        
        if (isLoggable) {
            logger.exiting(LOG_CLASS, "setPreferencesContentHandler");
        }
    }

    /**
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    public void endElement(final String namespaceURI, final String localName, final String qName) throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "endElement");
		}
		// Only unqualified elements are routed through instance; any namespace URI, including a
		// null one, goes to the base reader.
		if ("".equals(namespaceURI)) {
			instance.endElement(localName, delegate);
		} else {
			super.endElement(namespaceURI, localName, qName);
		}
		if (isLoggable) {
			logger.exiting(LOG_CLASS, "endElement");
		}
    }

    
    /**
     * Returns the content handler of the preferences delegate.
     */
    public ContentHandler getContentHandler() {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            logger.entering(LOG_CLASS, "getContentHandler");
        }
        
        if (isLoggable) {
            // The returned handler is read from the delegate on each call, so it follows any
            // replacement made through either setter.
            logger.exiting(LOG_CLASS, "getContentHandler", delegate.getContentHandler());
        }
       
        return delegate.getContentHandler();
    }

    /**
     * Passes the content handler on to the preferences delegate.
     */
    public void setContentHandler(final ContentHandler preferencesContentHandler) {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            logger.entering(LOG_CLASS, "setContentHandler");
        }
        
        // Replacing the delegate later with setPreferencesContentHandler discards a handler set
        // here, since it lives on the old delegate.
        delegate.setContentHandler(preferencesContentHandler);
        
        if (isLoggable) {
            logger.exiting(LOG_CLASS, "setContentHandler");
        }
    }

    public void startElement(final String namespaceURI, final String localName, final String qName,
			final Attributes attrs) throws SAXException {
		final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "startElement");
		}
		// Mirrors endElement: unqualified elements, with their attributes, go through instance to
		// the delegate, and all others to the base reader.
		if ("".equals(namespaceURI)) {
			instance.startElement(localName,attrs, delegate);
		} else {
			super.startElement(namespaceURI, localName, qName, attrs);
		}
		if (isLoggable) {
			logger.exiting(LOG_CLASS, "startElement");
		}
	}
}
