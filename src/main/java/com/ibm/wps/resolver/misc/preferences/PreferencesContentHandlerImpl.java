/*
 * Adapts typed preferences callbacks (preferences, root, node, map and entry) into plain SAX
 * startElement and endElement events with an empty namespace, passed on through the adapter to the
 * wrapped handler. Each start method builds its element's attributes in one reused buffer: first
 * the caller's attributes, then fields such as key, value, name, type or the external XML version.
 * startDocument also emits a preferences DOCTYPE when a lexical handler is available as a
 * property. Feature and property calls go to a provider chosen from the wrapped delegate or,
 * failing that, from the most recently set content handler.
 */
package com.ibm.wps.resolver.misc.preferences;

import com.ibm.portal.resolver.misc.preferences.PreferencesContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.XMLPropertyProvider;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;
import com.ibm.wps.state.xml.utils.SaxAttributes;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.ext.LexicalHandler;

public class PreferencesContentHandlerImpl extends ResettableContentHandlerAdapter implements Constants, PreferencesContentHandler {
    private static final Level LOG_LEVEL = Level.INFO;
    private static final String LOG_CLASS = PreferencesContentHandlerImpl.class.getCanonicalName();
    private static final Logger logger = Logger.getLogger(LOG_CLASS);

    /**
     * Fixed at construction: the delegate when it implements XMLPropertyProvider, otherwise null;
     * when non-null it always wins over any content handler set later.
     */
    private final XMLPropertyProvider parentPropertiesProvider;
    /**
     * Target of the four feature and property methods; recomputed on every setContentHandler call,
     * and while null, features read false, properties read null and setters do nothing.
     */
    private XMLPropertyProvider propertiesProvider;
    
    /**
     * Shared by all start methods, each of which clears it first so attributes of one element
     * never carry into the next; its contents only hold for the duration of the startElement call
     * that receives it.
     */
    private final SaxAttributes attrBuffer = new SaxAttributes();

    
    public PreferencesContentHandlerImpl(final ResettableContentHandler delegate){
    	super(delegate);
    	
    	
    	if (delegate instanceof XMLPropertyProvider){
    		parentPropertiesProvider = (XMLPropertyProvider) delegate;
    	}else{
    		parentPropertiesProvider = null;
    	}
    	
    	propertiesProvider = parentPropertiesProvider;
    }

    /**
     * Falls back to the new content handler as property provider when the
     * parent handler does not provide properties.
     */
    public void setContentHandler(final ContentHandler contentHandler) {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
    	if(isLoggable){
    		logger.entering(LOG_CLASS, "setContentHandler");
    	}
        
    	super.setContentHandler(contentHandler);
    	
    	// Resetting to the parent provider first drops a provider taken from a previously set
    	// handler when the new handler does not implement the interface.
    	propertiesProvider = parentPropertiesProvider;
     		
     	// With no parent provider, a new handler that is an XMLPropertyProvider becomes the source
     	// of features and properties; otherwise the provider stays null and only a message is
     	// logged.
     	if (propertiesProvider == null){
    		if (contentHandler instanceof XMLPropertyProvider){
    			propertiesProvider = (XMLPropertyProvider) contentHandler;
    		}else{ 
    			logger.logp(LOG_LEVEL, LOG_CLASS, "setContentHandler", 
				"Consider to implement the interface [{0}] on the content handler class [{1}].", 
				new Object[] { XMLPropertyProvider.class, contentHandler.getClass() });
    		}
    	}

        if(isLoggable){
    		logger.exiting(LOG_CLASS, "setContentHandler");
    	}
    }

    
    /**
     * Define the XML declaration for DOCTYPE preferences SYSTEM "http://java.sun.com/dtd/preferences.dtd"
     * @see org.xml.sax.ContentHandler#startDocument()
     */
    public void startDocument() throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
    	if(isLoggable){
    		logger.entering(LOG_CLASS, "startDocument");
    	}
    	
        super.startDocument();
        
        // The handler is looked up through the property chain, so with no provider this is null
        // and no DOCTYPE is written; a non-null value that is not a LexicalHandler fails the cast.
        LexicalHandler lexicalHandler = (LexicalHandler) (getProperty("http://xml.org/sax/properties/lexical-handler"));
        if (lexicalHandler != null) {
            // A null public ID with only the system ID, and nothing between startDTD and endDTD,
            // declares the DOCTYPE with no internal subset.
            lexicalHandler.startDTD("preferences", null, "http://java.sun.com/dtd/preferences.dtd");
            lexicalHandler.endDTD();
        }
        
        if(isLoggable){
    		logger.exiting(LOG_CLASS, "startDocument");
    	}
    }
 
    
    public void endEntry() throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "endEntry");
		}

		// Each end method closes the element its start counterpart opened, with an empty namespace
		// and equal local and qualified names; nothing here checks that calls are paired or nested
		// correctly.
		endElement("",
		/* localName           */"entry",
		/* qName               */"entry");

		if (isLoggable) {
			logger.exiting(LOG_CLASS, "endEntry");
		}
    }

    
    public void endMap() throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "endMap");
		}
		endElement("",
		/* localName           */"map",
		/* qName               */"map");

		if (isLoggable) {
			logger.exiting(LOG_CLASS, "endMap");
		}
    }

    
    public void endNode() throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "endNode");
		}
		endElement("",
		/* localName           */"node",
		/* qName               */"node");
			

		if (isLoggable) {
			logger.exiting(LOG_CLASS, "endNode");
		}
    }

    
    public void endPreferences() throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "endPreferences");
		}
		endElement("",
		/* localName           */"preferences",
		/* qName               */"preferences");

		if (isLoggable) {
			logger.exiting(LOG_CLASS, "endPreferences");
		}
    }

    
    public void endRoot() throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "endRoot");
		}
		endElement("",
		/* localName           */"root",
		/* qName               */"root");
		
		if (isLoggable) {
			logger.exiting(LOG_CLASS, "endRoot");
		}
    }

    
    public void startEntry(final String key, final String value, final Attributes attrs) throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "startEntry");
		}
		// attrs must be non-null because getLength is called on it. Example: attrs {a=1}, key "k",
		// value "v" give the entry attributes a=1, key=k, value=v.
		attrBuffer.clear();
		if (attrs.getLength() > 0) {
			attrBuffer.setAttributes(attrs);
        }
		// Unlike name, type and the external XML version in the other start methods, key and value
		// are added without a null check.
		attrBuffer.addAttribute("key",key);
		attrBuffer.addAttribute("value",value);
		startElement("",
		/* localName           */"entry",
		/* qName               */"entry",
		/* attrs               */attrBuffer);
		
		if (isLoggable) {
			logger.exiting(LOG_CLASS, "startEntry");
		}
    }

    
    public void startMap() throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "startMap");
		}

		// A map takes no attributes, but clearing is still needed so attributes left from the
		// previous start call are not sent.
		attrBuffer.clear();
		
		startElement("",
		/* localName           */"map",
		/* qName               */"map",
		/* attrs               */attrBuffer);
		
		if (isLoggable) {
			logger.exiting(LOG_CLASS, "startMap");
		}
    }

    
    public void startNode(final String name, final Attributes attrs) throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "startNode");
		}

		attrBuffer.clear();
		if (attrs.getLength() > 0) {
			attrBuffer.setAttributes(attrs);
        }
		
		// The name attribute is added only when given, so startNode(null, attrs) emits a node
		// carrying just the caller's attributes.
		if (name != null) {
			attrBuffer.addAttribute("name",name);
		}
		startElement("",
		/* localName           */"node",
		/* qName               */"node",
		/* attrs               */attrBuffer);

		if (isLoggable) {
			logger.exiting(LOG_CLASS, "startNode");
		}
    }

    
    public void startPreferences(final String externalXmlVersion, final Attributes attrs) throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "startPreferences");
		}

		attrBuffer.clear();
		if (attrs.getLength() > 0) {
			attrBuffer.setAttributes(attrs);
        }
		// The version attribute is written only when non-null, which is how the no-argument
		// overload produces a bare preferences element.
		if (externalXmlVersion != null) {
			attrBuffer.addAttribute("EXTERNAL_XML_VERSION",externalXmlVersion);
		}
		
		startElement("",
		/* localName           */"preferences",
		/* qName               */"preferences",
		/* attrs               */attrBuffer);

		if (isLoggable) {
			logger.exiting(LOG_CLASS, "startPreferences");
		}
    }

    public void startPreferences() throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "startPreferences");
		}

		attrBuffer.clear();
		// The cleared buffer is passed as attrs: the inner call clears it again, its length is
		// then zero, setAttributes is skipped, and no attributes are emitted.
		startPreferences(null, attrBuffer);
		
		if (isLoggable) {
			logger.exiting(LOG_CLASS, "startPreferences");
		}
    }
        
    
    
    public void startRoot(final String type, final Attributes attrs) throws SAXException {
    	final boolean isLoggable = logger.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			logger.entering(LOG_CLASS, "startRoot");
		}

		attrBuffer.clear();
		if (attrs.getLength() > 0) {
			attrBuffer.setAttributes(attrs);
        }
		
		// The type attribute is added only when non-null; otherwise the root element carries only
		// the caller's attributes.
		if(type != null){
			attrBuffer.addAttribute("type", type);
		}
		startElement("",
				/* localName           */"root",
				/* qName               */"root",
				/* attrs               */attrBuffer);
		
		if (isLoggable) {
			logger.exiting(LOG_CLASS, "startRoot");
		}
    }

    
    /**
     * Returns false rather than throwing when no provider is available.
     */
    public boolean getFeature(final String name) throws SAXNotRecognizedException, SAXNotSupportedException {
        if( propertiesProvider != null){
        	return propertiesProvider.getFeature(name);
        }
        return false;
    }

    
    /**
     * Returns null when no provider is available, which is what makes startDocument skip the
     * DOCTYPE.
     */
    public Object getProperty(final String name) throws SAXNotRecognizedException, SAXNotSupportedException {
    	if( propertiesProvider != null){
        	return propertiesProvider.getProperty(name);
        }
        return null;
    }

    
    public void setFeature(final String name, final boolean value) throws SAXNotRecognizedException, SAXNotSupportedException {
        if( propertiesProvider != null){
        	propertiesProvider.setFeature(name, value);
        }
    }

    
    /**
     * Without a provider the value is dropped silently; no exception is raised.
     */
    public void setProperty(final String name, final Object value) throws SAXNotRecognizedException, SAXNotSupportedException {
        if( propertiesProvider != null){
        	propertiesProvider.setProperty(name, value);
        }
    }
}
