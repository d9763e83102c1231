/*
 * Splits one composite application XML document into two streams. One stream covers the
 * application-level structure, which goes to a CompositeApplicationSAXEventHandler. The other
 * covers the object-data section of each business component, which is replayed as a separate small
 * document to a content handler obtained from a SAXBasedDomainObjectHandler. Each
 * business-component start picks the domain handler from its handlerRef. The object-data start and
 * end bracket the replay, and the finished content handler is stored under the component's id.
 * Only at endDocument are all stored handlers passed to the domain object handler. Any that it
 * cannot handle are published on the dispatcher's whiteboard. Without a caiHandler (single mode),
 * the application and component data are read from and written to the whiteboard instead.
 */
package com.ibm.wps.app.internal.parsers;

import com.ibm.wps.app.cai.CompositeApplication;
import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.internal.domain.DefaultSAXBasedDomainObjectHandler;
import com.ibm.wps.app.internal.domain.SAXBasedDomainObjectHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Document handler which splits the big single xml document and redirects parts to appropriate handlers
 */
public class CompositeApplicationXMLDocumentSAXEventHandler extends DefaultHandler implements SchemaBasedSAXEventHandler {

    private static final Logger logger = Logger.getLogger("com.ibm.portal.app");

    /**
     * Passed to doHandler.handle at endDocument; setDispatcher replaces it with the dispatcher's
     * parser.
     */
    private SAXParser parser;
    private InputSource inputSource;
    private SAXBasedDomainObjectHandler doHandler;
    /**
     * Namespace prefix to URI mappings currently in scope; they are replayed into each object-data
     * section so the replayed document declares its own prefixes.
     */
    private Map currentNameSpaceMapping;
    /**
     * Mapped handler reference of the business component being parsed, or null outside one.
     */
    private String currentDomainObjectHandlerRef;
    /**
     * True between the start and end of object-data; while it is set, events go to the domain
     * content handler and not to caiHandler.
     */
    private boolean inObjectData;
    private ContentHandler currentDomainObjectContentHandler;
    private CompositeApplicationSAXEventHandler caiHandler;
    /**
     * Maps a component id to its finished content handler. A second section with the same id
     * replaces the first, and HashMap order decides the order of handling at endDocument.
     */
    private Map domainObjectNameSaxEventStoreMap;
    private SchemaBasedSAXEventDispatcher dispatcher;
    private String currentBusinessComponentId;
    /**
     * Handler references for which doHandler.handle returned false.
     */
    private ArrayList unresolvedDomainObjects;
    /**
     * When false, business-component and object-data get no special treatment, so every event goes
     * to caiHandler.
     */
    private boolean parseBCs = true;

    private static final String PORTAL_EXTREG_JNDI_PREFIX = "portal:extreg/";
    private static final String CLASSNAME = CompositeApplicationXMLDocumentSAXEventHandler.class.getName();

    public CompositeApplicationXMLDocumentSAXEventHandler() {
        doHandler = new DefaultSAXBasedDomainObjectHandler();
        currentNameSpaceMapping = new HashMap();
        // remember DomainObjectName-SaxEvents mappings.
        // not all of Domain Object are present in the XML, and some of
        // them are referenced by other BCs.
        // Thus, we store them and register later,
        // when the DomainObject will become known during DomainObjects parsing
        domainObjectNameSaxEventStoreMap = new HashMap();
        // With caiHandler left null, this handler runs in single mode and uses the whiteboard.
        // That requires setDispatcher before parsing.
        unresolvedDomainObjects = new ArrayList();
    }

    public CompositeApplicationXMLDocumentSAXEventHandler(SAXParser parser, InputSource inputSource, SAXBasedDomainObjectHandler doHandler, CompositeApplicationSAXEventHandler caiHandler) {
        this();
        this.parser = parser;
        this.inputSource = inputSource;
        // Replaces the DefaultSAXBasedDomainObjectHandler that this() installed.
        this.doHandler = doHandler;
        this.caiHandler = caiHandler;
    }

    public void startDocument() throws SAXException {
        if (caiHandler != null)
            caiHandler.startDocument();
    }

    /*
    * (non-Javadoc)
    *
    * @see org.xml.sax.ContentHandler#startPrefixMapping(java.lang.String, java.lang.String)
    */
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        // A HashMap keeps one URI per prefix, so a nested redeclaration overwrites the outer one,
        // and its end removes the prefix entirely.
        currentNameSpaceMapping.put(prefix, uri);
        if (inObjectData && currentDomainObjectContentHandler != null) {
            currentDomainObjectContentHandler.startPrefixMapping(prefix, uri);
        }
    }

    /*
    * (non-Javadoc)
    *
    * @see org.xml.sax.ContentHandler#endPrefixMapping(java.lang.String)
    */
    public void endPrefixMapping(String prefix) throws SAXException {
        currentNameSpaceMapping.remove(prefix);
        if (inObjectData && currentDomainObjectContentHandler != null) {
            currentDomainObjectContentHandler.endPrefixMapping(prefix);
        }
    }

    /*
    * (non-Javadoc)
    *
    * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String,
    *      org.xml.sax.Attributes)
    */
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (CompositeSAXEventHandlerConstants.BUSINESS_COMPONENT_TAG.equals(localName) && parseBCs) {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, "startElement", "Entering business-component element: " + printAttributes(attributes));
            // store the handler reference of the BC, e.g.
            // handlerRef="ibm.portal:portalAppRef/preferenceServiceHome"
            currentDomainObjectHandlerRef = null;
            // Attributes are matched by local name, and only the first handlerRef is used.
            for (int i = 0, n = attributes.getLength(); i < n; ++i) {
                if (CompositeSAXEventHandlerConstants.HANDLER_REF_ATTRIBUTE.equals(attributes.getLocalName(i))) {
                    currentDomainObjectHandlerRef = attributes.getValue(i);

                    currentDomainObjectHandlerRef = computeBCHandlerReference(currentDomainObjectHandlerRef);
                    break;
                }
            }
            // When in single-parsing mode write the information to the whiteboard:
            if (this.caiHandler == null) {
                // In single mode, the whiteboard holds only the current component's handler
                // reference, because the entry is erased before each write.
                SchemaBasedSAXEventDispatcher.Whiteboard whiteboard = this.dispatcher.getWhiteBoard();
                whiteboard.erase(CompositeSAXEventHandlerConstants.BUSINESS_COMPONENT_TAG);
                whiteboard.write(CompositeSAXEventHandlerConstants.BUSINESS_COMPONENT_TAG, currentDomainObjectHandlerRef);
            }

            // The GUID is looked up under the element's namespace first, then under the empty
            // namespace that unprefixed attributes carry.
            String guid = attributes.getValue(uri, CompositeSAXEventHandlerConstants.GUID_ATTRIBUTE);
            if (guid == null)
                guid = attributes.getValue("", CompositeSAXEventHandlerConstants.GUID_ATTRIBUTE);
            // In single mode, this handler reference plus GUID string is the key under which the
            // object-data handler is stored.
            this.currentBusinessComponentId = currentDomainObjectHandlerRef + guid;
            HashMap applicationContext = getApplicationContext();
            String handler = this.currentDomainObjectHandlerRef;
            // references ending in PaaInstantiationServiceHome are served by
            // the handler registered as ibm.portal.topology.handler
            if (handler != null && handler.endsWith("PaaInstantiationServiceHome")) {
                handler = "ibm.portal.topology.handler";
            }
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, "startElement", "replaying events for \"" + handler + "\" section");
            // The content handler is created at business-component start, when the application
            // built so far is available to pass in the context map.
            currentDomainObjectContentHandler = doHandler.getContentHandler(handler, currentBusinessComponentId, applicationContext);
        }
        else if (CompositeSAXEventHandlerConstants.OBJECT_DATA_TAG.equals(localName) && this.parseBCs) {
            // put namespace info as soon as we found object-data
            // to make it work we should have self contained xml section in every BCs
            // (i.e. to declare prefixes locally in scope of every BC.)
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, "startElement", "Entering object-data element for " + currentDomainObjectHandlerRef + ": " + printAttributes(attributes));
            // This is set before the forwarding check at the end of this method, so caiHandler
            // does not receive the object-data start.
            inObjectData = true;
            if (currentDomainObjectContentHandler != null) {
                // The domain handler gets a fresh document that starts with all prefix mappings in
                // scope and then the object-data element itself, so its content is self-contained.
                currentDomainObjectContentHandler.startDocument();
                // now set the current namespace declaration on the
                // handler, e.g. putting the current info
                // the set mapping of prefixes/namespaceURIs into <ibm-portal-composite> tag
                for (Iterator i = currentNameSpaceMapping.entrySet().iterator(); i.hasNext();) {
                    Map.Entry me = (Map.Entry) i.next();
                    currentDomainObjectContentHandler.startPrefixMapping((String) me.getKey(), (String) me.getValue());
                }
                currentDomainObjectContentHandler.startElement(uri, localName, qName, attributes);
            }
        }
        else if (inObjectData && currentDomainObjectContentHandler != null) {
            // just propagate further
            currentDomainObjectContentHandler.startElement(uri, localName, qName, attributes);
        }

        // Elements outside object-data, including business-component itself, also go to caiHandler
        // after the domain handler has been chosen. caiHandler's parse flag is refreshed on every
        // call.
        if (!inObjectData && caiHandler != null) {
            caiHandler.setParseBCs(this.parseBCs);
            caiHandler.startElement(uri, localName, qName, attributes);
        }
    }

    private String printAttributes(Attributes attributes) {
        // Builds text such as "attributes={guid=g1,name=n}", with commas only between pairs.
        StringBuffer sb = new StringBuffer(1);
        sb.append("attributes=");
        sb.append('{');
        int n = attributes.getLength();
        for (int i = 0; i < n; ++i) {
            sb.append(attributes.getLocalName(i));
            sb.append('=');
            sb.append(attributes.getValue(i));
            if ((i + 1) < n) {
                sb.append(',');
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Maps a handlerRef value to the name of the domain handler. Everything up to and including
     * the first "portal:extreg/" is removed, so "portal:extreg/foo" gives "foo". Without that
     * prefix, a value ending in PaaInstantiationServiceHome gives "ibm.portal.topology.handler",
     * and any other value is returned unchanged. A null argument throws NullPointerException at
     * indexOf.
     */
    public static String computeBCHandlerReference(String businessComponentHandler) {
        logger.entering(CLASSNAME, "computeBCHandlerReference", businessComponentHandler);
        String handlerRef = businessComponentHandler;
        // Strip the prefix portal:extreg/ from the handler ref:
        int position = businessComponentHandler.indexOf(PORTAL_EXTREG_JNDI_PREFIX);
        if (position >= 0) {
            handlerRef = businessComponentHandler.substring(position + PORTAL_EXTREG_JNDI_PREFIX.length());
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, "computeBCHandlerReference", "JNDI Prefix " + PORTAL_EXTREG_JNDI_PREFIX + " stripped from handler ref: " + businessComponentHandler);
            }
        }
        else if (businessComponentHandler.endsWith("PaaInstantiationServiceHome")) {
            // references ending in PaaInstantiationServiceHome are served by
            // the handler registered as ibm.portal.topology.handler
            handlerRef = "ibm.portal.topology.handler";
        }
        logger.exiting(CLASSNAME, "computeBCHandlerReference", handlerRef);
        return handlerRef;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (this.parseBCs) {
            if (CompositeSAXEventHandlerConstants.BUSINESS_COMPONENT_TAG.equals(localName)) {
                currentDomainObjectHandlerRef = null;
            }
            else if (CompositeSAXEventHandlerConstants.OBJECT_DATA_TAG.equals(localName)) {
                if (currentDomainObjectContentHandler != null) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, "endElement", "Exiting object-data element for " + currentDomainObjectHandlerRef);
                    // see above comment for namespace declaration in object-data
                    for (Iterator i = currentNameSpaceMapping.entrySet().iterator(); i.hasNext();) {
                        Map.Entry me = (Map.Entry) i.next();
                        currentDomainObjectContentHandler.endPrefixMapping((String) me.getKey());
                    }
                    currentDomainObjectContentHandler.endElement(uri, localName, qName);
                    // store the content handler for particular domain object for later registration
                    currentDomainObjectContentHandler.endDocument();
                    // A section is stored only when its business component had a handlerRef. It is
                    // keyed by getCurrentComponentId, which must be read before the business
                    // component ends.
                    if (currentDomainObjectHandlerRef != null)
                        domainObjectNameSaxEventStoreMap.put(getCurrentComponentId(), currentDomainObjectContentHandler);
                    currentDomainObjectContentHandler = null;
                }
                // inObjectData is reset whether or not a content handler was present.
                inObjectData = false;
            }
            else if (inObjectData && currentDomainObjectContentHandler != null) {

                currentDomainObjectContentHandler.endElement(uri, localName, qName);
            }
        }

        if (!inObjectData && this.caiHandler != null) {
            this.caiHandler.endElement(uri, localName, qName);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see org.xml.sax.ContentHandler#characters(char[], int, int)
     */
    public void characters(char[] data, int start, int length) throws SAXException {
        if (inObjectData && currentDomainObjectContentHandler != null) {
            currentDomainObjectContentHandler.characters(data, start, length);
        }
        if (!inObjectData && this.caiHandler != null) {
            this.caiHandler.characters(data, start, length);
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
     */
    public void error(SAXParseException e) throws SAXException {
        // Errors and fatal errors are rethrown wrapped, which stops the parse; warnings are only
        // logged.
        throw new SAXException(e);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
     */
    public void fatalError(SAXParseException e) throws SAXException {
        throw new SAXException(e);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
     */
    public void warning(SAXParseException e) throws SAXException {
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, "warning", "line  : " + e.getLineNumber() + "\n" + "column: " + e.getColumnNumber() + "\n" + e.getMessage());
    }

    /*
     * (non-Javadoc)
     *
     * @see org.xml.sax.helpers.DefaultHandler#endDocument()
     */
    public void endDocument() throws SAXException {

        // caiHandler finishes first. The stored sections are handled only after the whole document
        // has been read, so components that other components refer to are already known.
        if (caiHandler != null)
            caiHandler.endDocument();

        // if there are domainObjects stored in SAX saxStore
        // then try to resolve them
        for (Iterator i = domainObjectNameSaxEventStoreMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry me = (Map.Entry) i.next();
            ContentHandler storedContentHandler = (ContentHandler) me.getValue();
            //this may be called before the cai handler has finished parsing the app.xml
            //if caiHandler is not null (distributed parsing mode). In single mode (caiHandler == null),
            //the application is read from the whiteboard.
            CompositeApplication app = (this.caiHandler == null) ? getCompositeApplicationFromWhiteboard() : this.caiHandler.getApplicationContext();

            // Stored handlers are not replayed when parseBCs is false. A handle call that returns
            // false records that section's handler reference for publishing.
            if (this.parseBCs && !doHandler.handle(storedContentHandler, parser, inputSource)) {
                String domainObjectName = doHandler.getHandlerRef(storedContentHandler);
                if (domainObjectName != null)
                    unresolvedDomainObjects.add(domainObjectName);
            }
        }
        // publish the unresolved domain objects on the whiteboard
        if (!unresolvedDomainObjects.isEmpty())
            dispatcher.getWhiteBoard().write("unresolvedDomainObjects", unresolvedDomainObjects);
        super.endDocument();
    }

    private String getCurrentComponentId() {
        String result = null;
        // In single mode, the id is the handler reference plus GUID. In distributed mode, it is
        // the GUID string of caiHandler's current component, and it is null if there is none.
        if ((this.caiHandler == null))
            result = this.currentBusinessComponentId;
        else if (this.caiHandler.getCurrentBusinessComponent() != null){
            GUID id = this.caiHandler.getCurrentBusinessComponent().getId();
            if (id != null)
                result = id.toString();
        }
        return result;
    }

    private CompositeApplication getCompositeApplicationFromWhiteboard() {
        CompositeApplication result = null;
        // Reads the application that caiHandler wrote at application-info, and returns null if
        // nothing has been written yet.
        Collection items = dispatcher.getWhiteBoard().read(CompositeApplication.class.getName());
        if (items.size() > 0)
            result = (CompositeApplication) items.toArray()[0];
        return result;
    }

    /**
     * @see com.ibm.wps.app.internal.parsers.SchemaBasedSAXEventHandler#setDispatcher(com.ibm.wps.app.internal.parsers.SchemaBasedSAXEventDispatcher)
     */
    public void setDispatcher(SchemaBasedSAXEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // The parser and input source here override any that were passed to the constructor.
        this.parser = dispatcher.getParser();
        this.inputSource = dispatcher.getInputSource();
    }

    private HashMap getApplicationContext() {
        // Builds the context map given to each domain content handler. It holds the application
        // (null if not yet known), the dispatcher URL and the parseBCs flag, so a dispatcher must
        // be set.
        HashMap appContext = new HashMap(1);
        CompositeApplication caiDomainObject;
        if (this.caiHandler == null)
            caiDomainObject = getCompositeApplicationFromWhiteboard();
        else
            caiDomainObject = this.caiHandler.getApplicationContext();
        appContext.put("applicationContext", caiDomainObject);
        appContext.put("hintURL", dispatcher.getUrl());
        appContext.put("bcs-parsed", new Boolean(this.parseBCs));
        return appContext;
    }
    
    public void setParseBusinessComponents(boolean flag){
        this.parseBCs = flag;
    }
}
