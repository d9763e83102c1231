package com.ibm.wps.app.internal.parsers;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.internal.activator.AppPlugin;
import com.ibm.wps.app.internal.util.MultiMap;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParser;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The SAX Event dispatcher can be used as an general dispatcher for
 * XML content, where the handlers are determined via the namespaces of the elements. The handlers
 * used are looked up dynamically via the content handlers extension. Data can be shared
 * between the handlers via the whiteboard. Therefore the ContentHandler needs a
 * reference to the dispatcher.
 */
public class SchemaBasedSAXEventDispatcher extends DefaultHandler {
	
	private static final String CLASSNAME = SchemaBasedSAXEventDispatcher.class.getName();
	private static final Logger logger = Logger.getLogger("com.ibm.portal.app");

    // Cache collection of warning handlers
    private final static Collection WARNING_HANDLERS = new ArrayList(1);
    
    /**
     * Extension point id searched for namespace content handlers; subclasses may replace it.
     */
    protected String CONTENT_HANDLERS_EXT = "com.ibm.portal.app.CompositeApplicationContentHandlers"; 
	
	
    protected URL url;
    private IProgressMonitor progressMonitor;
    private MultiMap contentHandlers;
    private Collection currentHandlers;
    private AppPlugin appPlugin = AppPlugin.getDefault();
    private SAXParser parser;
    private Whiteboard whiteboard = new Whiteboard();
    /**
     * Mappings declared before an element are buffered, because the handlers for that element are
     * known only at its startElement.
     */
    private Stack prefixMappingsStack;
    private InputSource inputSource;
    private boolean parseBCs = true;
    
    /**
     * Constructor of SchemaBasedSAXEventDispatcher.
     * @param url Generally a url or identifier to identiify the xml document.
     * @param progressMonitor The progress monitor to indicate state and used for cancelation
     * @param parser The parser used for parsing the document. Should be used for reparsing of parts of the document.
     * This only works for accessable parts of the document, most likely declarations. 
     * @param parseBCs specifies if the business components of the application should be parsed or not
     */
    public SchemaBasedSAXEventDispatcher(URL url, IProgressMonitor progressMonitor, SAXParser parser, InputSource inputSource, boolean parseBCs) {
        // Required because startDocument uses the URL as the monitor task name.
        if (url == null)
        	throw new IllegalArgumentException(Messages.SchemaBasedSAXEventDispatcher_url_is_null);
        this.url = url;
        this.contentHandlers = new MultiMap(1);
        if (progressMonitor == null) {
            // Lets the cancel checks in each event call the monitor without null checks.
            this.progressMonitor = new NullProgressMonitor();
        } else {
            this.progressMonitor = progressMonitor;
        }
        this.parser = parser;
        this.inputSource = inputSource;
        synchronized (WARNING_HANDLERS) {
            if (WARNING_HANDLERS.isEmpty()) WARNING_HANDLERS.add(new WarningHandler());
        }
        this.parseBCs = parseBCs;
    }
    /**
     * Starts the progress monitor task for the document.
     */
    public void startDocument() throws SAXException {        
        // Declares 100 units; endElement reports one unit per closed element.
        progressMonitor.beginTask(this.url.toExternalForm(), 100);        
        super.startDocument();
    }

    public void endDocument() throws SAXException {
        super.endDocument();
        // Every stored handler must be a DefaultHandler, or the cast fails. BaseSAXEventHandler
        // instances get the business-component flag just before their endDocument.
        for (Iterator it = contentHandlers.values().iterator(); it.hasNext();) {
        	DefaultHandler contentHandler = (DefaultHandler) it.next();
        	if(contentHandler instanceof BaseSAXEventHandler){
        		BaseSAXEventHandler boSaxEventHandler = (BaseSAXEventHandler)contentHandler;
        		boSaxEventHandler.setParseBusinessComponents(this.parseBCs);
        	}
        	
            contentHandler.endDocument();
        }
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException {
    	logger.entering(CLASSNAME, "startPrefixMapping", new Object[] {prefix, uri}); //$NON-NLS-1$        
    	super.startPrefixMapping(prefix, uri);        
        if (prefixMappingsStack == null) prefixMappingsStack = new Stack();
        prefixMappingsStack.push(new String[]{prefix, uri});
        // Handlers are looked up when a namespace is declared, not when an element of it is first
        // used.
        createHandlersForUri(uri);
    	logger.exiting(CLASSNAME, "startPrefixMapping", contentHandlers); //$NON-NLS-1$
    }

    /**
     * This will look up any handlers, where the given URI namespace
     * is configured in the content handlers extension.
     * Any retrieved handlers will be added to the map and, if new, get a startDocument call.
     * @param uri the namespace URI.
     * @throws SAXException when anything goes wrong the exception will be thrown
     */
    protected void createHandlersForUri(String uri) throws SAXException {
    	// Holds the handlers known before the lookup, to tell which ones still need startDocument.
    	Collection helper = this.contentHandlers.values();        
        appPlugin.getContentHandlers(uri, this.contentHandlers, this.CONTENT_HANDLERS_EXT);
        Collection handlerList = getHandlersForUri(uri);
        if(handlerList != null){               
        	for(Iterator handlerIt = handlerList.iterator();handlerIt.hasNext();){
        		Object handler = handlerIt.next();
        		// Dispatcher and flag are set on every lookup, including for handlers that were
        		// already known.
        		if(handler instanceof SchemaBasedSAXEventHandler){
        			SchemaBasedSAXEventHandler bsev = (SchemaBasedSAXEventHandler)handler;
    				//send the flag parseBCs to content handlers only if they are instances of SchemaBasedSAXEventHandler. 
        			bsev.setParseBusinessComponents(parseBCs);
            		bsev.setDispatcher(this);
            	}
        		if(!helper.contains(handler)){
        			if (handler instanceof DefaultHandler) ((DefaultHandler)handler).startDocument();
        		}
        	}
        }
    }

    /**
     * This method provide the extracted handler for a given uri.
     * If no handler is registered for the uri, the handlers registered
     * under "default" are returned.
     * @param uri the uri to be looked up
     * @return the extracted list of handlers or NULL if no appropriate handlers have been found
     */
    public Collection getHandlersForUri(String uri) {
        // A namespace with no registered handlers falls back to those under "default"; null if
        // neither exists.
        Collection handlerList = (Collection)this.contentHandlers.get(uri);
        if(handlerList == null){
        	handlerList = (Collection)this.contentHandlers.get("default");
        }
    	return handlerList;    	
    }


    public void endPrefixMapping(String prefix) throws SAXException {
    	logger.entering(CLASSNAME, "endPrefixMapping", prefix); //$NON-NLS-1$
    	super.endPrefixMapping(prefix);
    	// Goes to the handlers of the element last started or ended, not necessarily those that
    	// received the start mapping.
    	if(currentHandlers != null){
    		for(Iterator it = currentHandlers.iterator(); it.hasNext();){
    			ContentHandler handler = (ContentHandler)it.next();    		
    			handler.endPrefixMapping(prefix);
    		}
    	}
		logger.exiting(CLASSNAME, "endPrefixMapping", contentHandlers); //$NON-NLS-1$
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {        
    	logger.entering(CLASSNAME, "startElement", new Object[] {uri, localName, qName, attributes}); //$NON-NLS-1$
        // Cancellation is checked on every start, end and character event, and surfaces as a
        // SAXException that stops the parse.
        if(progressMonitor.isCanceled()) throw new SAXException(Messages.SchemaBasedSAXEventDispatcher_operation_was_cancelled);
        super.startElement(uri, localName, qName, attributes);                
        this.currentHandlers = getHandlersForUri(uri);
        // Elements of an unhandled namespace go to handlers that ignore them.
        if(this.currentHandlers == null) this.currentHandlers = WARNING_HANDLERS;
        // handle prefix mappings
        if (prefixMappingsStack != null) {
            // The stack pops in reverse order of declaration: declaring p1 then p2 delivers p2
            // then p1.
            while (!prefixMappingsStack.isEmpty()) {
                String[] nsMapping = (String[]) prefixMappingsStack.pop();
                for(Iterator it = this.currentHandlers.iterator(); it.hasNext();){
                	ContentHandler handler = (ContentHandler)it.next();
                	handler.startPrefixMapping(nsMapping[0], nsMapping[1]);
                }                
            }
            // Cleared so the mappings reach only the first element that follows them.
            prefixMappingsStack = null;
        }
        for(Iterator it = this.currentHandlers.iterator();it.hasNext();){
        	ContentHandler handler = (ContentHandler)it.next();
        	handler.startElement(uri, localName, qName, attributes);        	
        }
        logger.exiting(CLASSNAME, "startElement"); //$NON-NLS-1$
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {        
        if(progressMonitor.isCanceled()) throw new SAXException(Messages.SchemaBasedSAXEventDispatcher_operation_was_cancelled);
        super.endElement(uri, localName, qName);
        // Re-resolved so that following character data goes to the namespace of the element just
        // closed.
        this.currentHandlers = getHandlersForUri(uri);
        if(this.currentHandlers == null) this.currentHandlers = WARNING_HANDLERS;
        for(Iterator it = this.currentHandlers.iterator();it.hasNext();){
        	ContentHandler handler = (ContentHandler)it.next();
        	handler.endElement(uri, localName, qName);
        }        
        progressMonitor.worked(1);
    }

    public void characters(char[] ch, int start, int length) throws SAXException {        
    	if(progressMonitor.isCanceled()) throw new SAXException(Messages.SchemaBasedSAXEventDispatcher_operation_was_cancelled);
        super.characters(ch, start, length);
        // Character data before any element goes to the ignoring handlers.
        if(this.currentHandlers == null) this.currentHandlers = WARNING_HANDLERS;
        for(Iterator it = this.currentHandlers.iterator();it.hasNext();){
        	ContentHandler handler = (ContentHandler)it.next();
        	handler.characters(ch, start, length);
        }
    }

    /**
     * Every handler found so far, across all namespaces.
     */
    Collection getContentHandlers(){
    	return this.contentHandlers.values();
    }


    public URL getUrl() {
    	return url;
    }
    
    public IProgressMonitor getProgressMonitor() {
    	return progressMonitor;
    }
    
    public SAXParser getParser() {
    	return parser;
    }
    
    public Whiteboard getWhiteBoard() {
    	return whiteboard;
    }
    
    
    
    /**
     * The Whiteboard, which can be used to transfer
     * objects to the plugin components. This helps to share some data
     * between different plugins, which would need to know each other otherwise.
     * <p>
     * There can be different targets, which can be separated via the corresponding tags.
     * You can only write, clear or erase content based on your tag.
     * </p>
     */
    public static class Whiteboard {
    	
    	/**
    	 * Maps each tag to a List of every value written under it.
    	 */
    	private Map board = new HashMap(23);

    	private static final String WHITEBOARD_CLASSNAME = Whiteboard.class.getName();
    	
        /**
         * Values are appended, so writing the same value twice stores it twice.
         */
        public void write(String tag, Object value) {
        	logger.entering(WHITEBOARD_CLASSNAME, "write(tag, value)", new Object[] {tag, value});
            Object obj = board.get(tag);
            if (obj == null) {
                List l = new ArrayList(10);
                l.add(value);
                board.put(tag, l);
            } else {
                List l = (List) obj;
                l.add(value);
            }
            logger.exiting(WHITEBOARD_CLASSNAME, "write(tag, value)", this);
        }
        
        /**
         * Gets the collection of values, which were associated with the given tag.
         * @param tag the target tag 
         * @return the collection of valued in which the tag has been inserted
         */
        public Collection read(String tag) {
            Object obj = board.get(tag);
            // An unknown tag gives an immutable empty list.
            if(obj == null) return Collections.EMPTY_LIST; 
            // The stored list itself is returned, so later writes to the tag show up in it.
            return (Collection) obj;
        }
         
        
        /**
         * Removes the tag and returns all its values, or an immutable empty list if it had none.
         */
        public Collection erase(String tag) {
        	Object objs = board.remove(tag);
        	if(objs == null) return Collections.EMPTY_LIST;
        	return (Collection)objs;
        }

        public void erase(String tag, Object o) {
        	Object objs = board.get(tag);
        	// Removes only the first equal value; an unknown tag is ignored.
        	if(objs != null) ((List)objs).remove(o);
        }
        
        public void clear() {
            board.clear();
        }
        
        public String toString() {
        	StringBuffer buffer = new StringBuffer(1000);
            buffer.append(super.toString() + ": ");
            for(Iterator iter = board.keySet().iterator(); iter.hasNext();){
            	Object name = iter.next();
            	buffer.append("\n   " + name + ":" + board.get(name));
            }
           	buffer.append("\n");
        	return buffer.toString();
        }

    }

    
    /**
     * Helper class for doing nothing, when unknown content handlers are used
     */
    private static class WarningHandler extends DefaultHandler implements SchemaBasedSAXEventHandler {
    	
		public WarningHandler() {
		}
				
		public void setDispatcher(SchemaBasedSAXEventDispatcher dispatcher) {
		}

		public void characters(char[] ch, int start, int length) throws SAXException {
			super.characters(ch, start, length);
		}

		public void endElement(String uri, String localName, String qName) throws SAXException {
			super.endElement(uri, localName, qName);
		}

		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
		}

		public void setParseBusinessComponents(boolean parseSubElements){
		}
    }


	public InputSource getInputSource() {
		return inputSource;
	}

}
