/*
 * Parses composite-application description XML through SAX callbacks, using a stack of State
 * markers to know which element the parser is inside. Most state-changing elements push a marker
 * in startElement, and text-bearing ones also push STRING_CAPTURE so that characters collects
 * their text into a shared buffer. endElement pops those markers and writes the captured text into
 * result as titles, descriptions, category id, template id or last-modified. Every namespace
 * prefix mapping is checked against the supported schema versions and kept in a per-prefix map
 * that handles nested redeclarations. A progress monitor is checked for cancellation on each start
 * tag and advanced on each end tag.
 */
package com.ibm.wps.app.internal.parsers;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.cai.impl.CompositeApplicationImpl;
import com.ibm.wps.app.cai.impl.LocalizedDescription;
import com.ibm.wps.app.internal.activator.AppPlugin;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX Handler that processes events from the parser and acts on them.
 */
public class BaseSAXEventHandler extends DefaultHandler implements SchemaBasedSAXEventHandler
{

    protected final static Logger logger = Logger.getLogger("com.ibm.portal.app.parsers");
    protected static final AppPlugin appPlugin = AppPlugin.getDefault();
    //supported versions for portal
    private static final String SUPPORTED_PORTAL_SCHEMA_URI_PREFIX = "http://www.ibm.com/xmlns/prod/websphere/portal/";
    private static final String SUPPORTED_WED_SCHEMA_URI_PREFIX = "http://www.ibm.com/xmlns/prod/websphere/wed/";
    /**
     * Version fragments searched for inside a portal or wed namespace URI; one of them must occur
     * after the start of the URI for the schema to be accepted.
     */
    private final static String[] SUPPORTED_PORTAL_SCHEMA_VERSIONS = {"v6.0/"};
    //supported versions for wed
    private final static String[] SUPPORTED_WED_SCHEMA_VERSIONS = {"v6.0/"};
    //WED specific fragments
    private static final String CATEGORY_ID_TAG = "category-id";
    private static final String TEMPLATE_ID_TAG = "template-id";
    private static final String LAST_MODIFIED_TAG = "last-modified";
    /**
     * Source class name for logger.entering, exiting and logp calls; subclasses declare their own.
     */
    private static final String CLASSNAME = BaseSAXEventHandler.class.getName();

    /**
     * The States that the parser can track
     */
    protected static class State extends Enum
    {

        /**
         * States are only compared with equals against these shared constants, so each label
         * identifies one marker on the stack.
         */
        public State(String label)
        {
            super(label);
        }

        public static final State APP_INFO = new State("application-info");
        public static final State TITLE = new State("title");
        public static final State LASTMODIFIED = new State(LAST_MODIFIED_TAG);
        /**
         * While this is on top of the stack, characters appends text to stringBuf; it is always
         * pushed above a marker state, so endElement pops it before inspecting the marker.
         */
        public static final State STRING_CAPTURE = new State("string capture");
        /**
         * Bottom of the stack, pushed by the constructor so peek has something to return before
         * any element opens.
         */
        public static final State NULL = new State("null");
        public static final State DESCRIPTION = new State("description");
        //WED-related labels
        public static final State CATEGORY_ID = new State(CATEGORY_ID_TAG);
        public static final State TEMPLATE_ID = new State(TEMPLATE_ID_TAG);
        public static final State COMMUNITY_ROLE = new State("community-role");
        public static final State COMPONENT_ROLE_REF = new State("component-role-ref");
        public static final State NLS_STRING = new State("nls-string");
        public static final State DOMAIN_OBJECT = new State("business-component");
        public static final State COMMUNITY_ROLE_TITLE = new State("community-role title");
        public static final State COMMUNITY_ROLE_DESCRIPTION = new State("community-role description");
        public static final State COMMUNITY_PRINCIPAL = new State("principal");
        public static final State DOMAIN_OBJECT_TITLE = new State("domain object title");
        public static final State DOMAIN_OBJECT_DESCRIPTION = new State("domain object descripition");
        public static final State META_DATA = new State("meta-data");
        public static final State META_DATA_VALUE = new State("meta data value");
        public static final State COMMUNITY = new State("community");

    }

    /**
     * Holds State values only; pop and peek cast without checking.
     */
    private Stack stack = new Stack();
    /**
     * Shared by every capturing element; getBuffer empties it after each read so captures do not
     * run together.
     */
    private StringBuffer stringBuf = new StringBuffer(10);
    // language of the nls-string currently being processed.
    protected String nls;
    protected URL url;
    /**
     * Created by subclasses when their top-level element starts; the base endElement writes the
     * captured strings into it.
     */
    protected LocalizedDescription result;
    /**
     * Dispatcher that owns this handler.
     */
    protected  SchemaBasedSAXEventDispatcher dispatcher;

    /**
     * This should only be called from derived classes
     */
    protected BaseSAXEventHandler()
    {
        super();
        // Without this base entry, characters or endElement called before any push would hit an
        // empty stack in peek.
        push(State.NULL);
    }

    /**
     * 
     * @param url
     * @throws IllegalArgumentException
     * If <i>url</i> is null.
     */
    public BaseSAXEventHandler(final URL url, IProgressMonitor progressMonitor)
    {
        // Chained so the NULL base state is pushed before the URL checks.
        this();
        if (url == null)
        {
            throw new IllegalArgumentException(Messages.err_appplugin_url_is_null);
        }
        this.url = url;
        //set progree monitor to a null monitor... unless user passed one:
        if (progressMonitor == null)
        {
            // A no-op monitor lets startElement and endElement call isCanceled and worked without
            // null checks.
            this.progressMonitor = new NullProgressMonitor();
        }
        else
        {
            this.progressMonitor = progressMonitor;
        }
        // The task is sized at 100 units while endElement reports one unit per closed element.
        this.progressMonitor.beginTask(url.toExternalForm(), 100);
    }

    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     */
    
    public void startDocument() throws SAXException
    {
        super.startDocument();
    }

    /*
     * @see org.xml.sax.helpers.DefaultHandler#endDocument()
     */
    
    public void endDocument() throws SAXException
    {
        super.endDocument();
    }

    /*
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        logger.entering(CLASSNAME, "startElement", new Object[] { uri, localName, qName, attributes });
        // if progress monitor has been canceled, throw an exception to trunicate parsing...
        if (progressMonitor.isCanceled())
        {
            // Throwing from the callback stops the SAX parser, so cancelling aborts the whole
            // parse.
            throw new SAXException(Messages.err_appplugin_operation_cancelled);
        }
        // Subclasses pass the name from getLocalName, so a prefixed qName such as "x:title" still
        // matches here.
        if ("title".compareTo(localName) == 0)
        {
            // Title and description only mark context; their text arrives through nested
            // nls-string elements.
            push(State.TITLE);
        }
        else if ("description".compareTo(localName) == 0)
        {
            push(State.DESCRIPTION);
        }
        else if ("nls-string".compareTo(localName) == 0)
        {
            // Two states are pushed. For a title containing an nls-string with lang "en" and text
            // "X", the stack becomes NULL, TITLE, NLS_STRING, STRING_CAPTURE. When nls-string
            // closes, both are popped, TITLE is on top, and addTitle("en", "X") runs.
            push(State.NLS_STRING);
            push(State.STRING_CAPTURE);
            // Null when the nls-string has no lang attribute.
            nls = getValueByLocalName(attributes, "lang");
        }
        // WED specific parser dispatcher capabilities
        else if (CATEGORY_ID_TAG.compareTo(localName) == 0)
        {
            // Same marker-plus-capture pattern as nls-string; endElement pops both and reads the
            // buffer.
            push(State.CATEGORY_ID);
            push(State.STRING_CAPTURE);
        }
        else if (TEMPLATE_ID_TAG.compareTo(localName) == 0)
        {
            push(State.TEMPLATE_ID);
            push(State.STRING_CAPTURE);
        }
        else if (LAST_MODIFIED_TAG.compareTo(localName) == 0)
        {
            push(State.LASTMODIFIED);
            push(State.STRING_CAPTURE);
        }
        logger.exiting(CLASSNAME, "startElement");
    }

    /*
     * @see org.xml.sax.helpers.DefaultHandler#startPrefixMapping(java.lang.String, java.lang.String)
     */
    
    public void startPrefixMapping(String prefix, String uri) throws SAXException
    {
        logger.entering(CLASSNAME, "startPrefixMapping", new Object[] { prefix, uri });
        super.startPrefixMapping(prefix, uri);
        // Validation runs before the mapping is recorded, so an unsupported schema aborts without
        // entering the map.
        matchSchemaVersion(uri);
        putURIForPrefix(prefix, uri);        
        logger.exiting(CLASSNAME, "startPrefixMapping", nameSpaceMappings);
    }

    /**
     * A prefix declared once maps to a plain String. A redeclaration in an inner scope turns the
     * entry into a Stack holding the old URI and then the new one, so the innermost declaration
     * sits on top.
     */
    private void putURIForPrefix(final String prefix, final String uri)
    {
        Object oldMapping = nameSpaceMappings.get(prefix);
        if (oldMapping == null)
        {
            nameSpaceMappings.put(prefix, uri);
        }
        else
        {
            Stack uriStack;
            if (oldMapping instanceof Stack)
            {
                uriStack = (Stack)oldMapping;
                uriStack.push(uri);
            }
            else
            {
                uriStack = new Stack();
                uriStack.push(oldMapping);
                uriStack.push(uri);
                nameSpaceMappings.put(prefix, uriStack);
            }
        }
    }
    
    /**
     * Returns the innermost URI for the prefix, or null when the prefix is not mapped.
     */
    public String getURIForPrefix(final String prefix)
    {
        Object mapping = nameSpaceMappings.get(prefix);
        return (mapping instanceof Stack) ? (String)((Stack)mapping).peek() : (String)mapping; 
    }

    /**
     * Undoes one declaration: for a Stack entry it pops the innermost URI and drops the key once
     * the stack is empty, and a plain String entry is removed outright.
     */
    private void removeURIForPrefix(final String prefix)
    {
        Object mapping = nameSpaceMappings.get(prefix);
        if (mapping != null && mapping instanceof Stack)
        {
            Stack mappings = (Stack)mapping;
            mappings.pop();
            if (mappings.isEmpty())
            {
                nameSpaceMappings.remove(prefix);
            }
        }
        else
        {
            nameSpaceMappings.remove(prefix);
        }
    }

    /*
     * @see org.xml.sax.helpers.DefaultHandler#endPrefixMapping(java.lang.String)
     */
    
    public void endPrefixMapping(String prefix) throws SAXException
    {
        logger.entering(CLASSNAME, "endPrefixMapping", prefix);
        
        super.endPrefixMapping(prefix);        
        // Runs after the SAX default so the map reflects the scope that is still open.
        removeURIForPrefix(prefix);
        
        if (logger.isLoggable(Level.FINE))
        {
            logger.logp(Level.FINE, CLASSNAME, "endPrefixMapping", nameSpaceMappings.toString());
        }
        
        logger.exiting(CLASSNAME, "endPrefixMapping");
    }

    /**
     * Only URIs starting with the portal or wed prefix are version-checked; any other namespace is
     * accepted. For example, a portal URI followed by "v6.0/" plus a schema name passes, because
     * indexOf finds the fragment after the prefix, while the same prefix with any other version
     * segment is rejected.
     */
    protected void matchSchemaVersion(String uri) throws SAXException
    {
        //only portal and wed schemas are supported.
        boolean supported = false;
        if (uri.startsWith(SUPPORTED_PORTAL_SCHEMA_URI_PREFIX))
        {            
            for (int i = 0; i < SUPPORTED_PORTAL_SCHEMA_VERSIONS.length; i++)
            {
                if (uri.indexOf(SUPPORTED_PORTAL_SCHEMA_VERSIONS[i]) > 0)
                {
                    supported = true;                    
                    if (logger.isLoggable(Level.FINE))
                    {
                        logger.logp(Level.FINE, CLASSNAME, "matchSchemaVersion", "Schema version supported: " + uri);
                    }
                    break;
                }
            }            
        }
        else if (uri.startsWith(SUPPORTED_WED_SCHEMA_URI_PREFIX))
        {
            for (int i = 0; !supported && i < SUPPORTED_WED_SCHEMA_VERSIONS.length; i++)
            {
                if (uri.indexOf(SUPPORTED_WED_SCHEMA_VERSIONS[i]) > 0)
                {
                    supported = true;
                    if (logger.isLoggable(Level.FINE))
                    {
                        logger.logp(Level.FINE, CLASSNAME, "matchSchemaVersion", "Schema version supported: " + uri);
                    }
                    break;
                }
            }
        }
        else
        {
            //if the namespace is neither portal nor wed, don't bother checking schema versions
            supported = true;
        }
                
        if (!supported)
        {
            // The rejected URI is bound into the message, and the exception ends the parse.
            throw new SAXException(NLS.bind(Messages.str_appplugin_schema_version_not_supported, uri));
        }
    }

    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */    
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        // leave the string capture state of the ending element, if any
        if (peek().equals(State.STRING_CAPTURE))
        {
            // Pops the capture state pushed by the ending element, so the element's marker is on
            // top for the branches below.
            pop();
        }

        // Title and description pushed one marker each, so one pop restores the enclosing state.
        if ("title".compareTo(localName) == 0)
        {
            // title ends.
            pop();
        }
        else if ("description".compareTo(localName) == 0)
        {
            // description ends.
            pop();
        }
        else if (CATEGORY_ID_TAG.compareTo(localName) == 0)
        {
            // Pops CATEGORY_ID, then reads and clears the buffer; the text is turned into a GUID
            // only when result is a composite application.
            pop();
            String categoryId = getBuffer();
            if (result instanceof CompositeApplicationImpl)
            {
                ((CompositeApplicationImpl) result).setCategoryId(new GUID(categoryId));
            }
        }
        else if (TEMPLATE_ID_TAG.compareTo(localName) == 0)
        {
            pop();
            String templateId = getBuffer();
            if (result instanceof CompositeApplicationImpl)
            {
                ((CompositeApplicationImpl) result).setTemplate(templateId);
            }
        }
        else if ("nls-string".compareTo(localName) == 0)
        {
            // After NLS_STRING is popped, the enclosing marker decides whether the captured string
            // becomes a title or a description in language nls.
            pop();
            if (peek().equals(State.TITLE))
            {
                result.addTitle(nls, getBuffer());
            }
            else if (peek().equals(State.DESCRIPTION))
            {
                result.addDescription(nls, getBuffer());
            }
        }
        else if (LAST_MODIFIED_TAG.compareTo(localName) == 0)
        {
            // The cast fails for results that are not composite applications; the catch then skips
            // recording, while the buffer has already been cleared.
            pop();
            String lastModified = getBuffer();
            try
            {
                ((CompositeApplicationImpl) result).setLastModified(lastModified);
            }
            catch (ClassCastException e)
            {
                // result is not a composite application: nothing to record.
            }
        }
        // Counts every closing tag, including ones no branch above handles.
        progressMonitor.worked(1);
    }

    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
     */
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        // Text outside capturing elements, such as whitespace between tags, is dropped. SAX may
        // split one text node across several calls, and appending joins the pieces.
        if (peek().equals(State.STRING_CAPTURE))
        {
            stringBuf.append(ch, start, length);
        }
        super.characters(ch, start, length);
    }

    /**
     * Falls back to qName when the parser supplies no local name, stripping any prefix, so
     * "ca:title" yields "title" and "title" stays "title".
     */
    protected String getLocalName(String localName, String qName)
    {
        String result = localName;
        if (result == null || result.length() == 0)
        {
            result = qName;
            int index = qName.indexOf(':');
            if (index >= 0)
            {
                result = qName.substring(index + 1);
                logger.logp(Level.FINE, CLASSNAME, "getLocalName", "localName = " + result);
            }
        }

        return result;
    }

    /**
     * Loops through all attributes looking for the first whose local name
     * matches <i>localName</i>
     * @param atts
     * @param localName
     * @return String The value of the first matching attribute, or null if no matching attributes are found.
     */
    protected String getValueByLocalName(Attributes atts, String localName)
    {
        // Only the first attribute with this local name counts, whatever its namespace; null when
        // none matches.
        String result = null;
        for (int i = 0; i < atts.getLength(); i++)
        {
            if (localName.compareTo(atts.getLocalName(i)) == 0)
            {
                result = atts.getValue(i);
                break;
            }
        }
        return result;
    }

    protected String getBuffer()
    {
        // Clearing on read makes each capture start from an empty buffer.
        String result = stringBuf.toString();
        stringBuf.setLength(0);
        return result;
    }

    protected void push(State state)
    {
        stack.push(state);
    }

    protected State pop()
    {
        return (State) stack.pop();
    }

    protected State peek()
    {
        // Throws EmptyStackException if the stack is empty; the NULL base entry prevents this
        // unless more states are popped than were pushed.
        return (State) stack.peek();
    }

    

    /**
     * Stays null after the protected constructor until setDispatcher runs, and startElement and
     * endElement dereference it.
     */
    protected IProgressMonitor progressMonitor;
    /**
     * Values are either a String or a Stack of String, depending on how often the prefix has been
     * redeclared.
     */
    private Map nameSpaceMappings = new HashMap(1);

    /**
     * Sets the dispatcher that owns this handler.
     * 
     * @param dispatcher Dispatcher that owns this handler.
     */
    public void setDispatcher(SchemaBasedSAXEventDispatcher dispatcher)
    {
        // Handlers built with the no-argument constructor get their URL and progress monitor only
        // here, so this must be called before parsing begins.
        this.dispatcher = dispatcher;
        this.url=dispatcher.getUrl();
        this.progressMonitor=dispatcher.getProgressMonitor();
    }
    
    /**
     * No-op in this class.
     */
    public void setParseBusinessComponents(boolean parseBusinessComponents) {
    }
}
