package com.ibm.wps.app.internal.parsers;

import com.ibm.wps.app.cai.CompositeApplication;
import com.ibm.wps.app.internal.domain.DefaultSAXBasedDomainObjectHandler;
import com.ibm.wps.app.internal.domain.SAXBasedDomainObjectHandler;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.SAXParser;

import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Feeds SAX events inside the object-data of each business-component whose handlerRef is still
 * unresolved to that component's own ContentHandler. Those handlers are collected and handed to
 * doHandler at endDocument.
 */
public class DomainObjectSAXEventHandler extends DefaultHandler {		
    private SAXBasedDomainObjectHandler doHandler ;
    private Map currentNameSpaceMapping;
    private String currentDomainObjectHandlerRef;	
    private boolean inObjectData;	
    private ContentHandler currentDomainObjectContentHandler;	
    /**
     * Keyed by business component id (handler ref plus guid). A repeated id overwrites the earlier
     * handler.
     */
    private Map domainObjectNameSaxEventStoreMap; //Map containing all the SAX Events sent to all the content handlers during the parsing of the object data; key would be the bcid and value would be the content handler.
    private CompositeApplication app;	
    private ArrayList unresolvedbcs;
    private String currentBusinessComponentId;
    private SAXParser parser;
    private InputSource inputSource;
    private URL url;
    
    private static final String PORTAL_EXTREG_JNDI_PREFIX = "portal:extreg/";

    /**
	 * @param contentHandlerIdToObjectMap
	 */
	public DomainObjectSAXEventHandler(URL url, HashMap contentHandlerIdToObjectMap, SAXParser parser, InputSource is, IProgressMonitor progressMonitor) {
		
		this.url = url;
		this.parser = parser;
		this.inputSource = is;
		
		//SAX based domain object handler to get the content handler to parse a object data
		doHandler = new DefaultSAXBasedDomainObjectHandler();

		//Map to store namepsace mapping (prefix - namespace name pair)
		this.currentNameSpaceMapping = new HashMap();
		
		//Map containing all the SAX Events sent to all the content handlers during the parsing of the object data; key would be the bcid and value would be the content handler.
		domainObjectNameSaxEventStoreMap = new HashMap();
	
		//current composite application context and the unresolved business component ids are taken from the passed map
		//and kept for the DOHandler class to handle the business component.
		app = (CompositeApplication) contentHandlerIdToObjectMap.get(CompositeApplication.class.getName());
		// The map must hold an ArrayList under "unresolvedDomainObjects". startElement calls
		// contains on it for every business-component element.
		unresolvedbcs = (ArrayList)contentHandlerIdToObjectMap.get("unresolvedDomainObjects");

	}

	public void startDocument() throws SAXException {
	}

	/**
	 * Receive notification of the start of a Namespace mapping.
	 * This is invoked between startDocument and startElement.  It is also repeated for each scope: at the start of the element containing the definition, 
	 * but still before the element's startElement. 
	 * Therefore for example, it would receive a startPrefixMapping like [p1/n1] on the root RootElement as well as on the child element with mapping [p2/n2].
	 * @param prefix mapping to the namspace.
	 * @param uri The namespace name that is mapped to the prefix.
	 */
	public void startPrefixMapping(String prefix, String uri) throws SAXException {
		// Mappings are recorded even outside object-data so they can be replayed to a handler
		// created later.
		this.currentNameSpaceMapping.put(prefix, uri);	
		if(this.inObjectData && this.currentDomainObjectContentHandler != null){
			this.currentDomainObjectContentHandler.startPrefixMapping(prefix, uri);				
		}	
	}
	
	public void endPrefixMapping(String prefix) throws SAXException{
		this.currentNameSpaceMapping.remove(prefix);		
		if(this.inObjectData && this.currentDomainObjectContentHandler != null){
			this.currentDomainObjectContentHandler.endPrefixMapping(prefix);
		}
	}
	
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {	  
        // Matched on local name only, so any namespace's business-component element is treated the
        // same.
        if("business-component".equals(localName)){           
			// prevent leakage of the ref from one businesscomponent tag to another.
			this.currentDomainObjectHandlerRef = null;
			for(int i=0; i < attributes.getLength(); i++){
				if("handlerRef".equals(attributes.getLocalName(i)) ){			
					this.currentDomainObjectHandlerRef = attributes.getValue(i);
					// Strips everything up to and including "portal:extreg/": "portal:extreg/abc"
					// becomes "abc". A ref without the prefix is kept as is.
					this.currentDomainObjectHandlerRef = computeBCHandlerReference(this.currentDomainObjectHandlerRef);
					break;
				}
			}				
			//Parse the domain specific object data only if the current domain object ref is in the unresolved business component ids. (comparing)			
			if(unresolvedbcs.contains(currentDomainObjectHandlerRef)){  
				HashMap currentAppContext = getApplicationContext();
				// Ref and guid are joined with no separator: ref "h1" and guid "g7" give "h1g7". A
				// missing guid appends "null".
				String guid = attributes.getValue(uri, "guid");
				if (guid == null) guid = attributes.getValue("", "guid");
				this.currentBusinessComponentId = new StringBuilder(String.valueOf(this.currentDomainObjectHandlerRef)).append(guid).toString();
				this.currentDomainObjectContentHandler = this.doHandler.getContentHandler(this.currentDomainObjectHandlerRef, this.currentBusinessComponentId, currentAppContext);
			}
        }
        else if ("object-data".equals(localName)) {           
			// Set even when no handler was created; every forwarding path also checks the handler
			// for null.
			this.inObjectData = true;
			if(this.currentDomainObjectContentHandler != null){
				// Each object-data is a separate document for the child handler. Mappings declared
				// on outer elements are replayed first, because the child never saw them.
				this.currentDomainObjectContentHandler.startDocument();
				//Send all the name spcae definitions to content handler before startElement event call is sent to it.
				Iterator it = this.currentNameSpaceMapping.entrySet().iterator();
				while(it.hasNext()){
					Map.Entry mapEntry = (Map.Entry)it.next();
					this.currentDomainObjectContentHandler.startPrefixMapping((String)mapEntry.getKey(), (String)mapEntry.getValue());					
				}	
				// The object-data element itself becomes the child's root element.
				this.currentDomainObjectContentHandler.startElement(uri, localName, qName, attributes);								
			}
        }
        else if(this.inObjectData && this.currentDomainObjectContentHandler != null){
			this.currentDomainObjectContentHandler.startElement(uri, localName, qName, attributes);            
        }
				
    }    
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if("business-component".equals(localName)){
			// object-data closes before its business-component does, so the ref is still set when
			// the handler is stored.
			this.currentDomainObjectHandlerRef = null;
		}
		else if("object-data".equals(localName)){						
			if(this.currentDomainObjectContentHandler != null){ 
				// Mirrors the replay done at object-data start, closing every recorded mapping.
				Iterator it = this.currentNameSpaceMapping.entrySet().iterator();
				while(it.hasNext()){
					Map.Entry mapEntry = (Map.Entry)it.next();
					this.currentDomainObjectContentHandler.endPrefixMapping((String)mapEntry.getKey());					
				}					
				this.currentDomainObjectContentHandler.endElement(uri, localName, qName);
				this.currentDomainObjectContentHandler.endDocument();
				if(this.currentDomainObjectHandlerRef != null){
					this.domainObjectNameSaxEventStoreMap.put(this.currentBusinessComponentId, this.currentDomainObjectContentHandler);						
				}
				this.currentDomainObjectContentHandler = null;				
			}
			this.inObjectData = false;
		}
		else if(this.inObjectData && this.currentDomainObjectContentHandler != null){	  
			this.currentDomainObjectContentHandler.endElement(uri, localName, qName);
		}
	}	
	
	public void characters(char[] ch, int start, int length) throws SAXException {
		if(this.inObjectData && currentDomainObjectContentHandler != null){
			this.currentDomainObjectContentHandler.characters(ch, start, length);
		}
	}
	
	
	/**
	 * Error handler.
	 */
	public void error(SAXParseException saxe) throws SAXException {
		// Recoverable and fatal parse errors both abort the parse; warnings are ignored.
		throw new SAXException(saxe);
	}
	
	/**
	 * Fatal error handler.
	 */
	public void fatalError(SAXParseException saxe) throws SAXException {
		throw new SAXException(saxe);
	}	
	
	/**
	 * Warning handler.
	 */
	public void warning(SAXParseException saxe) throws SAXException {
	}
	
	public void endDocument() throws SAXException {		
		// Runs only after the whole document has been read. HashMap order means handlers are
		// processed in no fixed order.
		Iterator idbReplayIt =  this.domainObjectNameSaxEventStoreMap.entrySet().iterator();
		while(idbReplayIt.hasNext()){
			Map.Entry idbEventEntry = (Map.Entry)idbReplayIt.next();
			ContentHandler idbCH = (ContentHandler)idbEventEntry.getValue();
			//Send these stored SAX Events to all the Domain object content handler
			this.doHandler.handle(idbCH, this.parser, this.inputSource);			
		}
		super.endDocument();
	}
	
	private String computeBCHandlerReference(String bcHandlerRef) {
		
		String handlerRef = bcHandlerRef;
    	int handlerRefLoc = bcHandlerRef.indexOf(PORTAL_EXTREG_JNDI_PREFIX);
    	if(handlerRefLoc >= 0 ) handlerRef = bcHandlerRef.substring(handlerRefLoc + PORTAL_EXTREG_JNDI_PREFIX.length());
		return handlerRef;
	}
	
	private HashMap getApplicationContext(){		
		// The handler gets the composite application under "applicationContext" and the document
		// URL under "hintURL".
		HashMap currentAppContext = new HashMap(1);
		currentAppContext.put("applicationContext", this.app);
		currentAppContext.put("hintURL", this.url);    		
    	return currentAppContext;
	}
	
	
}
