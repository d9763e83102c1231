/*
 * Fills a WebXmlData with the application name and id, servlets, init parameters and servlet
 * mappings read from a web application deployment descriptor through SAX callbacks. startElement
 * turns each element name, together with the enclosing element's state, into a state number and
 * pushes it on stateStack. characters reads the top state and writes the trimmed text into the
 * matching application, servlet, parameter or mapping object. endElement files each finished
 * servlet, init-param or servlet-mapping, pops the stack and clears the text. resolveEntity
 * supplies DTDs by public id from files or classpath resources registered beforehand with
 * registerDTDFile and registerDTDRes.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.services.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WebXmlDataHandler extends DefaultHandler {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Public id of the 2.2 DTD; resolveEntity finds a DTD for an id like this only if it was
     * registered with registerDTDFile or registerDTDRes.
     */
    public static String RES_PUBLIC_ID_2_2 =
        "-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN";

    /**
     * The resource used as DTD template for version 2.2.
     */
    public static final String RES_DTD_2_2 =
        "/com/ibm/wps/pe/mgr/deployment/web-app_2.2.dtd";

    /**
     * Name of the DTD for version 2.2.
     */
    public static final String RES_DTD_NAME_2_2 =
        "web-app_2.2.dtd";

    public static String RES_PUBLIC_ID_2_3 =
        "-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN";

    /**
     * The resource used as DTD template for version 2.3.
     */
    public static final String RES_DTD_2_3 =
        "/com/ibm/wps/pe/mgr/deployment/web-app_2_3.dtd";

    /**
     * Name of the DTD for version 2.3.
     */
    public static final String RES_DTD_NAME_2_3 =
        "web-app_2_3.dtd";

    /**
     * Stack of parser state values.
     */
    private Stack stateStack = new Stack();

    /**
     * The current parser state.
     */
    private int state;
    /**
     * The parser result container.
     */
    private WebXmlData appInfo = null;
    /**
     * The last servlet data read.
     */
    private ServletData servletData = null;
    /**
     * The last servlet mapping data read.
     */
    private ServletMapping servletMapping = null;
    /**
     * List of servlet definition data objects.
     */
    private Vector servletDataSet = null;
    /**
     * The last servlet initialization parameter data read.
     */
    private ServletInitParam initParam = null;
    /**
     * Text collected so far for the innermost open element.
     */
    private StringBuffer textBuffer = new StringBuffer();
   
    /**
     * The default locale.
     */
    private Locale defaultLocale = new Locale(
        Config.getParameters().getString("locale.default.language", "en"),
        Config.getParameters().getString("locale.default.country", "US"));
    
    /**
     * The default/last read locale.
     */
    private Locale locale = defaultLocale;
    
       
    /**
     * Hashtable of available DTD files.
     * Keys are public ids, values are the filenames.
     */
    private Hashtable fileDTDs;

    /**
     * Hashtable of available DTD resources.
     * Keys are public ids, values are the pathnames
     * of the resources within the JAR file.
     */
    private Hashtable resDTDs;
    
    
    // STATE VALUES
    private static final int STATE_UNDEFINED = 0;
    /**
     * States are grouped by tens so startElement can test ranges: below 20 is application level,
     * 20 to 23 is inside a servlet, 30s belong to init-param and 40s to servlet-mapping.
     */
    private static final int STATE_APPLICATION_NAME = 10;
    private static final int STATE_DISPLAY_NAME = 11;
    private static final int STATE_SERVLET = 20;
    private static final int STATE_SERVLET_NAME = 21;
    private static final int STATE_SERVLET_DISPLAY_NAME = 22;
    private static final int STATE_SERVLET_CLASS = 23;
    private static final int STATE_INIT_PARM = 30;
    private static final int STATE_PARAM_NAME = 31;
    private static final int STATE_PARAM_VALUE = 32;
    private static final int STATE_SERVLET_MAPPING = 40;
    private static final int STATE_URL_PATTERN = 41;
    private static final int STATE_SERVLET_MAPPING_SERVLET_NAME = 42;

    /**
     * Method names passed to the logger with each entry, exit and message record.
     */
    private static final String M_ASM = "addServletMapping";
    private static final String M_C = "characters";
    private static final String M_EE = "endElement";
    private static final String M_RE = "resolveEntity";
    private static final String M_SE = "startElement";

    /**
     * The logger for this class.
     */
	private static final Logger logger = LogManager.getLogManager().getLogger(
    WebXmlDataHandler.class );

 
    /**
     * Creates a handler that fills the given web application data.
     */
    public WebXmlDataHandler(WebXmlData info) {

        super();
        appInfo = info;
        // Servlets finished in endElement are added to whatever vector getServletInfos returns,
        // and addServletMapping searches that same vector.
        servletDataSet = info.getServletInfos();

        // Both tables start empty, so until something is registered resolveEntity finds nothing
        // and returns null.
        fileDTDs = new Hashtable();
        resDTDs = new Hashtable();
    }

    /**
     * Adds a servlet mapping to the servlet data.
     * This method is called by the endElement method.
     */
    private void addServletMapping(ServletMapping mapping)
            throws SAXException {

        // Linear search by servlet name; the first servlet whose name equals the mapping's name
        // gets it, so with duplicate names only the first one receives mappings.
        boolean found = false;
        ServletData servletData;
        for (int i=0; i < servletDataSet.size(); i++) {
            servletData = (ServletData)servletDataSet.elementAt(i);
            if (servletData.getName().equals(mapping.getName())) {
                servletData.addMapping(mapping);
                found = true;
                break;
            }
        }
        // A mapping for a servlet that has not yet ended earlier in the document is an error: it
        // is logged and the SAXException aborts the parse.
        if (!found) {
            logger.message(100, M_ASM,
                DeploymentManagerMessages.DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2,
                new Object[]{mapping.getName(), mapping.getId()}
            );
            throw new SAXException(
                    "Error: Servlet " + mapping.getName() +
                    " not found for Mapping " + mapping.getId() + ".");
        }
   }

    public void characters(
            char[] ch,
            int start,
            int length) throws SAXException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_C,
                new Object[]{new String(ch), new Integer(start),
                new Integer(length)});
        }

        // The top of the stack is the state of the innermost open element, which startElement
        // pushed.
        state = ((Integer) stateStack.peek()).intValue();

        // A parser may deliver one text node in several calls, so text accumulates and each call
        // sets the field again with the whole trimmed text; for chunks "com.ex" and "ample.Foo"
        // the class name is first set to "com.ex" and then to "com.example.Foo".
        textBuffer.append(ch, start, length);
        String charsString = textBuffer.toString().trim();

        // Whitespace-only text, such as indentation between elements, sets nothing.
        if (charsString.length() > 0) {
            if (logger.isLogging(111)) {
                logger.text(111, M_C,
                    "Setting name {0}.", new Object[]{charsString}
                );
            }
            // Container states (servlet, init-param, servlet-mapping) and STATE_UNDEFINED have no
            // branch, so text directly inside them is ignored.
            if (state == STATE_APPLICATION_NAME) {
                appInfo.setName(charsString);
            } else if (state == STATE_SERVLET_NAME) {
                servletData.setName(charsString);
            } else if (state == STATE_SERVLET_MAPPING_SERVLET_NAME) {
                servletMapping.setName(charsString);
            } else if (state == STATE_SERVLET_CLASS) {
                servletData.setClassName(charsString);
            } else if (state == STATE_PARAM_NAME) {
                initParam.setName(charsString);
            } else if (state == STATE_PARAM_VALUE) {
                initParam.setValue(charsString);
            } else if (state == STATE_URL_PATTERN) {
                servletMapping.setUrlPattern(charsString);
            } else if (state == STATE_DISPLAY_NAME) {
                // the application display name is used as the application name
                // when the locale language is the default one
                
                if (locale.getLanguage().equals(defaultLocale.getLanguage())) {
                    appInfo.setName(charsString);
                }

            } else if (state == STATE_SERVLET_DISPLAY_NAME) {

                // Same locale test as for the application display name, applied to the servlet's
                // display name.
                if (locale.getLanguage().equals(defaultLocale.getLanguage())) {
                    servletData.setDisplayName(charsString);
                }
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_C);
        }
    }

    public void endElement(
            String uri,
            String localName,
            String qn) throws SAXException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_EE,
                new Object[]{uri, localName, qn});
        }

        // close the finished element

        if (localName.equals("servlet")) {
            // A servlet enters the vector only when its element closes, so a servlet-mapping can
            // only be matched to servlets whose element has already ended.
            servletDataSet.addElement(servletData);
            servletData = null;
        } else if (localName.equals("init-param")) {
            // The finished parameter is attached to the servlet currently being read.
            servletData.addInitParam(initParam);
            initParam = null;
        } else if (localName.equals("servlet-mapping")) {
            // Throws if no servlet with the mapping's name has been filed, which ends the parse.
            addServletMapping(servletMapping);
            servletMapping = null;
        }
        // pop the element state
        Integer dummy = (Integer)stateStack.pop();
        // Every element pops exactly the one state its startElement pushed, including unknown
        // elements, so the stack stays balanced; clearing the buffer keeps a closed child's text
        // out of the parent's text.
        textBuffer.setLength(0);
        // The stack is empty only after the root element closes.
        if (stateStack.empty()) {
            state = STATE_UNDEFINED;
        } else {
            // consider the state of the last element
            state = ((Integer)stateStack.peek()).intValue();
        }
        if (logger.isLogging(111)) {
            logger.text(111, M_EE,
                "Element {0} has state {1}.",
                new Object[]{localName, new Integer(state)}
            );
            logger.exit(111, M_EE);
        }
    }

    public void registerDTDFile(String publicId, String dtdFile) {

        // A later registration for the same public id replaces the earlier one; registration must
        // happen before parsing for resolveEntity to see it.
        fileDTDs.put(publicId,dtdFile);
    }

    public void registerDTDRes(String publicId, String dtdRes) {

        // Same replacement rule as registerDTDFile; the value is a classpath resource path like
        // RES_DTD_2_3.
        resDTDs.put(publicId, dtdRes);
    }

    /**
     * Tries the registered file for the public id first, then the registered resource, and returns
     * the first source found; a missing or unopenable file falls through to the resource lookup.
     */
    public InputSource resolveEntity(String publicId, String systemId)
            throws SAXException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_RE,
                new Object[]{publicId, systemId});
        }

        InputSource source = null;
        String dtd = (String)fileDTDs.get(publicId);
        if (dtd != null) {
            File dtdF = new File(dtd);
            // Even after the existence check, opening can fail, for example for an unreadable
            // file; the failure is logged and the resource lookup is tried.
            if (dtdF.exists()) {
                try {
                    source = new InputSource(new FileInputStream(dtdF));

                    if (logger.isLogging(111)) {
                        logger.exit(111, M_RE);
                    }

                    return source;
                } catch (FileNotFoundException e) {
                    logger.message(100,
                        M_RE, DeploymentManagerMessages.DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2,
                        new Object[]{dtd, publicId}, e
                    );
                } // end try
            } // end if
        } // end if

        dtd = (String)resDTDs.get(publicId);
        if (dtd != null) {
            // Paths beginning with '/', like the RES_DTD constants, are looked up from the
            // classpath root rather than relative to this class's package.
            InputStream is = getClass().getResourceAsStream(dtd);
            if (is != null) {
                source = new InputSource(is);
                if (logger.isLogging(111)) {
                    logger.exit(111, M_RE);
                }

                return source;
            } else {
                logger.message(100,
                    M_RE, DeploymentManagerMessages.DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2,
                    new Object[]{dtd, publicId}
                );

                // show the class loader that did not find the resource
                logger.text(111, M_RE,
                    "Class loader name: {0}",
                    new Object[]{getClass().getClassLoader().getClass().getName()}
                );
            }
        } // end if
        // At this point none of the possible DTD sources yielded
        // an encoded entity for the entity passed in as argument
        logger.message(100,
            M_RE, DeploymentManagerMessages.DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2,
            new Object[]{publicId, systemId}
        );

        // our only chance left is that the original entity resolution
        // based on the entity declarations present in the document
        // will work and thus we reset the inputsource to null.
        if (logger.isLogging(111)) {
            logger.exit(111, M_RE);
        }

        // Returning null lets the parser fall back to its default resolution, using the systemId.
        return null;
    }

    /**
     * The new state depends on the element name and on the state field, which holds the enclosing
     * element's state because endElement restored it.
     */
    public void startElement(
            String uri,
            String localName,
            String qn,
            Attributes attributes) throws SAXException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_SE,
                new Object[]{uri, localName, qn, attributes});
            logger.text(111, M_SE,
                "Starting at element {0}", new Object[]{localName});
        }

        if (localName.equals("web-app")) {
            // Clearing the stack at the root discards any states left from an earlier parse with
            // this handler.
            stateStack.removeAllElements();
            // Attribute
            if (attributes.getLength() > 0) {
                for (int i=0; i < attributes.getLength(); i++) {
                    if (logger.isLogging(111)) {
                        logger.entry(111, M_SE,
                            new Object[]{uri, localName, qn, attributes});
                        logger.text(111, M_SE,
                            "Attribute at index {0} has name {1} and value {2}.",
                            new Object[]{new Integer(i), attributes.getQName(i), attributes.getValue(i)});
                    }
                }
                // The id is read only when the element has attributes; getValue returns null if
                // there is no id attribute among them.
                appInfo.setId(attributes.getValue("id"));
            }
        } else if (localName.equals("display-name")) {
            // a display name before any servlet belongs to the application
            if (state < STATE_SERVLET) {
                // A display-name at application level, state below 20, is the application's;
                // anywhere else it is taken as the servlet's display name.
                state = STATE_DISPLAY_NAME;
            } else {
                state = STATE_SERVLET_DISPLAY_NAME;
            }
        } else if (localName.equals("servlet")) {
            state = STATE_SERVLET;
            // A new servlet object per servlet element; characters fills it and endElement adds it
            // to the vector.
            servletData = new ServletData();
            if (attributes.getLength() > 0) {
                for (int i=0; i < attributes.getLength(); i++) {
                    if (logger.isLogging(111)) {
                        logger.entry(111, M_SE,
                            new Object[]{uri, localName, qn, attributes});
                        logger.text(111, M_SE,
                            "Attribute at index {0} has name {1} and value {2}.",
                            new Object[]{new Integer(i), attributes.getQName(i), attributes.getValue(i)});
                    }
                }
                servletData.setId(attributes.getValue("id"));
            }
        } else if (localName.equals("servlet-name")) {
            // Inside a servlet the enclosing state is 20 to 23, so the name belongs to the
            // servlet; under servlet-mapping the state is 40 and becomes 42.
            if (state >= STATE_SERVLET && state <= STATE_SERVLET_CLASS) {
                state = STATE_SERVLET_NAME;
            } else {
                state = STATE_SERVLET_MAPPING_SERVLET_NAME;
            }
        } else if (localName.equals("servlet-class")) {
            state = STATE_SERVLET_CLASS;
        } else if (localName.equals("init-param")) {
            state = STATE_INIT_PARM;
            // "no id" remains the id unless the element has attributes; the same default is used
            // for servlet mappings.
            initParam = new ServletInitParam("no id");

            if (attributes.getLength() > 0) {
                for (int i=0; i < attributes.getLength(); i++) {
                    if (logger.isLogging(111)) {
                        logger.entry(111, M_SE,
                            new Object[]{uri, localName, qn, attributes});
                        logger.text(111, M_SE,
                            "Attribute at index {0} has name {1} and value {2}.",
                            new Object[]{new Integer(i), attributes.getQName(i), attributes.getValue(i)});
                    }
                }
                initParam.setId(attributes.getValue("id"));
            }
        } else if (localName.equals("param-name")) {
            // Outside an init-param the enclosing state is pushed again unchanged, so the text
            // goes wherever that state's text would go, or nowhere for a container state.
            if (state == STATE_INIT_PARM) {
                state = STATE_PARAM_NAME;
            }
        } else if (localName.equals("param-value")) {
            if (state == STATE_INIT_PARM) {
                state = STATE_PARAM_VALUE;
            }
        } else if (localName.equals("servlet-mapping")) {
            state = STATE_SERVLET_MAPPING;
            servletMapping = new ServletMapping("no id");
            if (attributes.getLength() > 0) {
                for (int i=0; i < attributes.getLength(); i++) {
                    if (logger.isLogging(111)) {
                        logger.entry(111, M_SE,
                            new Object[]{uri, localName, qn, attributes});
                        logger.text(111, M_SE,
                            "Attribute at index {0} has name {1} and value {2}.",
                            new Object[]{new Integer(i), attributes.getQName(i), attributes.getValue(i)});
                    }
                }
                servletMapping.setId(attributes.getValue("id"));
            }
        } else if (localName.equals("url-pattern")) {
            // As with param-name, a url-pattern outside a servlet-mapping keeps the enclosing
            // state.
            if (state == STATE_SERVLET_MAPPING) {
                state = STATE_URL_PATTERN;
            }
        } else {
            // Unknown elements such as descriptions get state 0, so their text is ignored; when
            // they close, the parent's state returns.
            state = STATE_UNDEFINED;
            if (logger.isLogging(111)) {
                logger.entry(111, M_SE,
                    new Object[]{uri, localName, qn, attributes});
                logger.text(111, M_SE,
                    "Element {0} is undefined.", new Object[]{localName});
            }
        }
        // push the element state
        stateStack.push(new Integer(state));
        // Each element starts with an empty buffer, so text in the parent before this child is not
        // counted as the child's text.
        textBuffer.setLength(0);

        if (logger.isLogging(111)) {
            logger.entry(111, M_SE,
                new Object[]{uri, localName, qn, attributes});
            logger.text(111, M_SE,
                "Element {0} has state {1}.",
                new Object[]{localName, new Integer(state)});
        }
    }

} // end WebXmlDataHandler
