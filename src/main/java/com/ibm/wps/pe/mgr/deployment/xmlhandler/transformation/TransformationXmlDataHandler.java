/*
 * Builds a transformation application model from a SAX parse of a transformation descriptor and
 * stores it in the TransformationApplicationInfoImpl given to the constructor. startElement and
 * endElement look up a per-tag action by local name. characters checks the innermost element's
 * state and buffers its text, and flushText later hands that trimmed text to the state's
 * characters action when a child starts or the element ends. Two stacks track nesting: stateStack
 * holds one state per open element, and sectionStack holds the enclosing container, so shared
 * leaves such as name, value and description reach the right data object. Start actions create a
 * container's data object, end actions attach it to its parent and clear the field, and
 * resolveEntity serves DTDs from public-ID registries filled before parsing.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.transformation.TransformationApplicationInfoImpl;
import com.ibm.wps.util.LocaleUtils;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * All parse progress lives in instance fields shared between callbacks, so one instance can follow
 * only one document at a time.
 */
public class TransformationXmlDataHandler extends DefaultHandler
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    // -------------------------------------------------------------------------------------------

    /**
     * Constant for attribute id
     */

    public static final String ATTRIBUTE_ID = "id";

    /**
     * Constant for xml:lang attribute
     */

    public static final String ATTRIBUTE_XML_LANG = "xml:lang";

    // -------------------------------------------------------------------------------------------

    /**
     * Parse state is TRANSFORMATION-APP
     */

    private static final int STATE_XFORM_APP = 100;

    /**
     * Parse state is TRANSFORMATION
     */

    private static final int STATE_XFORM = 200;

    /**
     * Parse state is TRANSFORMATION-NAME within TRANSFORMATION
     */

    private static final int STATE_XFORM_NAME = 201;

    /**
     * Parse state is TRANSFORMATION-CLASS
     */

    private static final int STATE_XFORM_CLASS = 203;

    /**
     * Parse state is INIT-PARAM
     */

    private static final int STATE_INIT_PARAM = 204;

    /**
     * Parse state is NAME within INIT-PARAM or PREFERENCE
     */

    private static final int STATE_NAME = 205;

    /**
     * Parse state is VALUE within INIT-PARAM or PREFERENCE
     */

    private static final int STATE_VALUE = 206;

    /**
     * Parse state is DESCRIPTION
     */

    private static final int STATE_DESCRIPTION = 207;

    /**
     * Parse state is SUPPORTS
     */

    private static final int STATE_SUPPORTS = 230;

    /**
     * Parse state is MIME-TYPE
     */

    private static final int STATE_MIME_TYPE = 231;

    /**
     * Parse state is SUPPORTED-LOCALE
     */

    private static final int STATE_SUPPORTED_LOCALE = 403;

    /**
     * Parse state is RESOURCE-BUNDLE;
     */

    private static final int STATE_RESOURCE_BUNDLE = 410;

    /**
     * Parse state is TRANSFORMATION-PREFERENCES.
     */

    private static final int STATE_XFORM_PREFERENCES = 430;

    /**
     * Parse state is PREFERENCE within TRANSFORMATION-PREFERENCES
     */

    private static final int STATE_PREFERENCE = 431;

    /**
     * Parse state is READ-ONLY within PREFERENCE
     */

    private static final int STATE_READONLY = 432;

    /**
     * Parse state is PREFERENCE-VALIDATOR within TRANSFORMATION-PREFERENCES
     */

    private static final int STATE_PREFERENCES_VALIDATOR = 433;

    // -------------------------------------------------------------------------------------------

    /**
     * Parse state is PARAM-NAME
     */

    private static final int STATE_PARAM_NAME = 1000;

    /**
     * Parse state is PARAM-VALUE
     */

    private static final int STATE_PARAM_VALUE = 1001;

    // -------------------------------------------------------------------------------------------

    private static final int SECTION_XFORM_APP = 1;

    /**
     * Sections name the open container whose data object receives the text of shared child
     * elements; they are compared in the characters actions' switch statements and live on
     * sectionStack, starting with SECTION_XFORM_APP above.
     */
    private static final int SECTION_XFORM = 2;

    private static final int SECTION_SUPPORTS = 3;

    private static final int SECTION_INIT_PARAM = 4;

    private static final int SECTION_PREFERENCE = 5;

    // -------------------------------------------------------------------------------------------

    private static final String TAG_XFORM_APP = "transformation-app";

    /**
     * Tag names are matched against the SAX local-name argument in both the start and end maps, so
     * the parser must report local names, which SAX supplies when namespace processing is on.
     */
    private static final String TAG_XFORM = "transformation";

    private static final String TAG_DESCRIPTION = "description";

    private static final String TAG_XFORM_NAME = "transformation-name";

    private static final String TAG_XFORM_CLASS = "transformation-class";

    private static final String TAG_INIT_PARAM = "init-param";

    private static final String TAG_NAME = "name";

    private static final String TAG_VALUE = "value";

    private static final String TAG_SUPPORTS = "supports";

    private static final String TAG_MIME_TYPE = "mime-type";

    private static final String TAG_SUPPORTED_LOCALE = "supported-locale";

    private static final String TAG_RESOURCE_BUNDLE = "resource-bundle";

    private static final String TAG_XFORM_PREFERENCES = "transformation-preferences";

    private static final String TAG_PREFERENCE = "preference";

    private static final String TAG_READONLY = "read-only";

    private static final String TAG_PREFERENCES_VALIDATOR = "preferences-validator";

    // -------------------------------------------------------------------------------------------

    int state;

    /**
     * Holds the section value most recently pushed, peeked or popped; after popSection it is the
     * section just closed, not the parent's.
     */
    int section;

    /**
     * One Integer state per recognized open element, pushed in startElement after the start action
     * has set state and popped in endElement; its top decides which characters action applies.
     */
    Stack stateStack = new Stack();

    /**
     * One Integer section per open transformation-app, transformation, supports, init-param or
     * preference element; other elements push nothing, so their children see the nearest such
     * container.
     */
    Stack sectionStack = new Stack();

    /**
     * Holds the transformation application data
     */

    TransformationAppData transformationApp = null;

    /**
     * Holds the transformation data
     */

    TransformationData transformation = null;

    /**
     * Holds the supports data.
     */

    SupportsData supportsData = null;

    /**
     * Holds the temporary init-param info
     */

    InitParamData initParamData = null;

    /**
     * Holds the transformation preferences data.
     */

    TransformationPreferencesData preferencesData = null;

    /**
     * Holds the preference data.
     */

    PreferenceData preferenceData = null;

    /**
     * Pointer to the 'TransformationApplicationInfo' object which is filled by the XmlDataHandler.
     */

    TransformationApplicationInfoImpl transformationApplicationInfo = null;

    /**
     * Last character string parsed
     */

    String charstr = null;

    /**
     * Text of the innermost open element collected since its start or its last child, or null if
     * none arrived.
     */
    StringBuffer textBuffer = null;

    String transformationAppName = null;

    String transformationName = null;

    /**
     * Holds the init-param parameter name.
     */

    String parameterName = null;

    /**
     * Holds the generic string parameter value (not any particular data type)
     */

    String parameterValue = null;

    String mimeTypeString = null;

    /**
     * Language of the description element being read, taken from its xml:lang attribute; it is
     * cleared when the description ends, so a later description without xml:lang gets null.
     */
    Locale xmlLangLocale = null;

    /**
     * dtds which need to be used to the parser.
     */
    Hashtable fileDTDs = null;
    
    /**
     * Public ID to class-path resource name; resolveEntity consults it only when fileDTDs has no
     * entry for the same ID.
     */
    Hashtable resDTDs = null;

    /**
     * Method labels passed to the logger to tag trace and error output.
     */
    private static final String M_SEAPA_D = "StartElementActionTransformationApp.doit";

    private static final String M_SEAP_D = "StartElementActionTransformation.doit";

    private static final String M_SEAL_D = "StartElementActionLanguage.doit";

    private static final String M_SEAM_D = "StartElementActionMarkup.doit";

    private static final String M_EEAPAN_D = "EndElementActionTransformationAppName.doit";

    private static final String M_EEAPN_D = "EndElementActionTransformationName.doit";

    private static final String M_EEACFP_D = "EndElementActionConfigParam.doit";

    private static final String M_EEACTP_D = "EndElementActionContextParam.doit";

    private static final String M_CAPAN_D = "CharactersActionTransformationAppName.doit";

    private static final String M_CAPN_D = "CharactersActionTransformationName.doit";

    private static final String M_C = "characters";

    private static final String M_EE = "endElement";

    private static final String M_RE = "resolveEntity";

    private static final String M_SE = "startElement ";

    // - Class variables ------------------------------------------------------------------------

    /**
     * Cached class object used to obtain the logger
     */

    static Class loggerClass;

    /**
     * Logger
     */

    private final static Logger logger = LogManager.getLogManager().getLogger(
            loggerClass == null ? (loggerClass = classForName("com.ibm.wps.pe.mgr.deployment." +
                    "xmlhandler.transformation.TransformationXmlDataHandler")) : loggerClass);

    // -------------------------------------------------------------------------------------------

    /**
     * Interface to the mapped start element method.
     */

    Map startElementMap = new HashMap();

    /**
     * Interface to the mapped end element method.
     */

    Map endElementMap = new HashMap();

    /**
     * Interface to the mapped characters method.
     */

    Map charactersMap = new HashMap();

    /**
     * Constructor for the class.
     */

    public TransformationXmlDataHandler(TransformationApplicationInfoImpl transformationAppInfo)
    {
        // objects that need to be maintained across the various SAX parse events.
        transformationApplicationInfo = transformationAppInfo;
        // Both registries exist from construction, so registerDTDFile and registerDTDRes may be
        // called before parsing starts.
        fileDTDs = new Hashtable();
        resDTDs = new Hashtable();
        // The action tables are built once per handler, and later parses reuse them; only a new
        // transformation-app start replaces the stacks.
        initMaps();
    }

    /**
     * SAX callback for characters.
     * 
     * @param ch char[]
     * @param start int
     * @param length int
     */

    public void characters(char[] ch, int start, int length) throws SAXException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, M_C, new Object[] { new String(ch), new Integer(start),
                new Integer(length) });
        }

        // The innermost open element's state decides whether text is allowed here; the field is
        // overwritten, so it no longer holds the value left by the last start or end action.
        state = ((Integer) stateStack.peek()).intValue();

        //Take off the leading and trailing white spaces before processing.

        String charsString = new String(ch, start, length).trim();

        // The trimmed copy is used only for the trace message; the raw, untrimmed characters are
        // what get buffered.
        if (charsString.length() > 0)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, M_C, "Character string: {0}.",
                        new Object[] { charsString });
            }
        }

        // The action is looked up here only to reject text in a state that has no mapping; it is
        // invoked later by flushText with the whole buffered text.
        ICharactersAction action = (ICharactersAction) charactersMap.get(new Integer(state));

        if (action != null)
        {
            // The text is collected and handed to the action, trimmed, once the element ends or a
            // child starts, even when it is empty. Whitespace-only text inside a leaf element
            // therefore reaches its setter as "", and surrounding blanks are never kept.
            if (textBuffer == null)
            {
                textBuffer = new StringBuffer();
            }
            textBuffer.append(ch, start, length);

            // Remember the last character string parsed.
            // The value is currently not used elsewhere.

            charstr = charsString;
            charsString = "";

            if (logger.isLogging(111))
            {
                logger.exit(111, M_C);
            }
        }
        else
        {
            logger.message(100, M_C, DeploymentManagerMessages.DPM_XFORM_XML_PARSING_ERROR_0);

            // Text arriving in a state that has no characters action stops the parse with this
            // exception.
            throw new SAXException("Transformation.xml error: Invalid state " + state
                    + " in method characters().");
        }
    }

    /**
     * SAX callback for end element.
     * 
     * @param ns java.lang.String
     * @param ln java.lang.String
     * @param qn java.lang.String
     */

    @Override
    public void endElement(String ns, String ln, String qn) throws SAXException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, M_EE, new Object[] { ns, ln, qn });
        }

        // An end tag is accepted only when its local name has an entry; every tag in the start map
        // also has one here.
        IEndElementAction action = (IEndElementAction) endElementMap.get(ln);
        if (action != null)
        {
            // Flushing comes before the end action and the pop, so the text still reaches the
            // closing element's state while its section is on sectionStack and, for description,
            // before xmlLangLocale is cleared.
            flushText();
            action.doit(ns, ln, qn);
            // Pop the last state that was added in the 'startElement' method
            state = ((Integer) stateStack.pop()).intValue();
            // Clearing the last string stops the closed element's text from carrying over to the
            // next element.
            charstr = null;

            if (logger.isLogging(111))
            {
                logger.text(111, M_EE, "endElement tag has state {0} in section {1}.",
                        new Object[] { new Integer(state), new Integer(section) });
            }

            if (logger.isLogging(111))
            {
                logger.exit(111, M_EE);
            }
        }
        else
        {
            logger.message(100, M_EE, DeploymentManagerMessages.DPM_XFORM_XML_PARSING_ERROR_0);
            throw new SAXException("Transformation.xml error: endElement tag " + ln
                    + " not recognized.");
        }
    }

    /**
     * Fill the characters map with operations to perform on a characters event.
     */

    private void initCharactersMap()
    {
        // Empty text handler
        CharactersNoAction charactersNoAction = new CharactersNoAction();

        // Container elements map to a no-op so that whitespace between their children passes the
        // check in characters and is then dropped on flush; any other text placed directly in a
        // container is dropped the same way.
        charactersMap.put(new Integer(STATE_XFORM_APP), charactersNoAction);
        charactersMap.put(new Integer(STATE_XFORM), charactersNoAction);
        charactersMap.put(new Integer(STATE_SUPPORTS), charactersNoAction);

        // INIT-PARAM
        charactersMap.put(new Integer(STATE_INIT_PARAM), charactersNoAction);

        // TRANSFORMATION-PREFERENCES
        charactersMap.put(new Integer(STATE_XFORM_PREFERENCES), charactersNoAction);
        // PREFERENCE
        charactersMap.put(new Integer(STATE_PREFERENCE), charactersNoAction);

        // transformation-name, name and value share one state each regardless of parent, and their
        // actions pick the target object from the top of sectionStack when the text is flushed.
        charactersMap.put(new Integer(STATE_XFORM_NAME), new CharactersActionTransformationName());
        charactersMap.put(new Integer(STATE_NAME), new CharactersActionName());
        charactersMap.put(new Integer(STATE_VALUE), new CharactersActionValue());

        // DESCRIPTION
        charactersMap.put(new Integer(STATE_DESCRIPTION), new CharactersActionDescription());

        // TRANSFORMATION-CLASS

        charactersMap.put(new Integer(STATE_XFORM_CLASS), new ICharactersAction()
        {
            public void doit(String str) throws SAXException
            {
                // Relies on an enclosing transformation element having created transformation;
                // outside one the field is null.
                transformation.setClassName(str);
            }
        });

        // MIME-TYPE

        charactersMap.put(new Integer(STATE_MIME_TYPE), new ICharactersAction()
        {
            public void doit(String str) throws SAXException
            {
                // supportsData exists only between a supports start and its end, so mime-type text
                // is valid only inside supports.
                supportsData.setMimeType(str);
            }
        });

        // SUPPORTED-LOCALE

        charactersMap.put(new Integer(STATE_SUPPORTED_LOCALE), new ICharactersAction()
        {
            public void doit(String str) throws SAXException
            {
                // Called once for each supported-locale element, with its trimmed text.
                transformation.addSupportedLocale(str);
            }
        });

        // RESOURCE-BUNDLE

        charactersMap.put(new Integer(STATE_RESOURCE_BUNDLE), new ICharactersAction()
        {
            public void doit(String str) throws SAXException
            {
                // Sets the resource bundle of the transformation being built from the trimmed
                // element text.
                transformation.setResourceBundle(str);
            }
        });

        // PREFERENCES-VALIDATOR

        charactersMap.put(new Integer(STATE_PREFERENCES_VALIDATOR), new ICharactersAction()
        {
            public void doit(String str) throws SAXException
            {
                // preferencesData is created by the transformation-preferences start and cleared
                // at its end, so this text must appear inside that element.
                preferencesData.setPreferencesValidator(str);
            }
        });

        // READ-ONLY

        charactersMap.put(new Integer(STATE_READONLY), new ICharactersAction()
        {
            public void doit(String str) throws SAXException
            {
                // The read-only text is passed on as the trimmed string, for example "true", and
                // the preference object interprets it.
                preferenceData.setReadOnly(str);
            }
        });

    }

    /**
     * Fill the end-element map with operations to perform on an end element event.
     */

    private void initEndElementMap()
    {
        // Empty handler
        EndElementNoAction endElementNoAction = new EndElementNoAction();

        // Leaf elements use the shared no-op because their text has already been delivered by
        // flushText; containers attach their finished object to the parent here.
        endElementMap.put(TAG_XFORM_APP, new EndElementActionTransformationApp());
        endElementMap.put(TAG_XFORM, new EndElementActionTransformation());
        endElementMap.put(TAG_DESCRIPTION, new EndElementActionDescription());
        endElementMap.put(TAG_XFORM_NAME, endElementNoAction);
        endElementMap.put(TAG_XFORM_CLASS, endElementNoAction);
        endElementMap.put(TAG_INIT_PARAM, new EndElementActionInitParam());
        endElementMap.put(TAG_NAME, endElementNoAction);
        endElementMap.put(TAG_VALUE, endElementNoAction);
        endElementMap.put(TAG_SUPPORTS, new EndElementActionSupports());
        endElementMap.put(TAG_MIME_TYPE, endElementNoAction);
        endElementMap.put(TAG_SUPPORTED_LOCALE, endElementNoAction);
        endElementMap.put(TAG_RESOURCE_BUNDLE, endElementNoAction);
        endElementMap.put(TAG_XFORM_PREFERENCES, new EndElementActionTransformationPreferences());
        endElementMap.put(TAG_PREFERENCE, new EndElementActionPreference());
        endElementMap.put(TAG_READONLY, endElementNoAction);
        endElementMap.put(TAG_PREFERENCES_VALIDATOR, endElementNoAction);
    }

    // -------------------------------------------------------------------------------------------

    /**
     * Fill the Maps.
     */

    private void initMaps()
    {
        initStartElementMap();
        initEndElementMap();
        initCharactersMap();
    }

    /**
     * Fill the start-element map with operations to perform on start element event.
     */

    private void initStartElementMap()
    {
        // Each start action sets state to the new element's state, which startElement then pushes;
        // containers also create their data object and, except transformation-preferences, push a
        // section.
        startElementMap.put(TAG_XFORM_APP, new StartElementActionTransformationApp());
        startElementMap.put(TAG_XFORM, new StartElementActionTransformation());

        // DESCRIPTION

        startElementMap.put(TAG_DESCRIPTION, new IStartElementAction()
        {
            public void doit(String uri, String ln, String qn, Attributes attributes)
                    throws SAXException
            {
                // The description's target is chosen later from sectionStack; here only the state
                // and the language are recorded.
                state = STATE_DESCRIPTION;

                // Without attributes xmlLangLocale stays as the last description end left it,
                // which is null.
                if (attributes != null)
                {
                    System.out.println("Index of xml:lang is "
                            + attributes.getIndex(ATTRIBUTE_XML_LANG));
                    for (int i = 0; i < attributes.getLength(); i++)
                    {
                        // Matches the attribute by qualified name; if several match, the last one
                        // wins.
                        if (attributes.getQName(i).equals(ATTRIBUTE_XML_LANG))
                        {
                            // The attribute text is converted to a Locale by LocaleUtils and later
                            // passed with the description text to the transformation.
                            xmlLangLocale = LocaleUtils.parseLocale(attributes.getValue(i));
                        }
                    }
                }
            }
        });

        // TRANSFORMATION-NAME

        startElementMap.put(TAG_XFORM_NAME, new IStartElementAction()
        {
            public void doit(String uri, String ln, String qn, Attributes attributes)
                    throws SAXException
            {
                // Only the state is recorded; CharactersActionTransformationName checks that the
                // enclosing section is a transformation.
                state = STATE_XFORM_NAME;
            }
        });

        // TRANSFORMATION-CLASS

        startElementMap.put(TAG_XFORM_CLASS, new IStartElementAction()
        {
            public void doit(String uri, String ln, String qn, Attributes attributes)
                    throws SAXException
            {
                // Only the state is recorded; the class name arrives through flushText when the
                // element ends.
                state = STATE_XFORM_CLASS;
            }
        });

        startElementMap.put(TAG_INIT_PARAM, new StartElementActionInitParam());

        startElementMap.put(TAG_NAME, new IStartElementAction()
        {
            public void doit(String uri, String ln, String qn, Attributes attributes)
                    throws SAXException
            {
                // name is shared by init-param and preference, so nothing about the parent is
                // recorded here; CharactersActionName reads it from sectionStack.
                state = STATE_NAME;
            }
        });

        startElementMap.put(TAG_VALUE, new IStartElementAction()
        {
            public void doit(String uri, String ln, String qn, Attributes attributes)
                    throws SAXException
            {
                // value is shared by init-param and preference; CharactersActionValue reads the
                // parent from sectionStack.
                state = STATE_VALUE;
            }
        });

        startElementMap.put(TAG_SUPPORTS, new StartElementActionSupports());

        // MIME-TYPE

        startElementMap.put(TAG_MIME_TYPE, new IStartElementAction()
        {
            public void doit(String uri, String ln, String qn, Attributes attributes)
                    throws SAXException
            {
                // Only the state is recorded; the mime-type text goes to supportsData when the
                // element ends.
                state = STATE_MIME_TYPE;
            }
        });

        // SUPPORTED-LOCALE

        startElementMap.put(TAG_SUPPORTED_LOCALE, new IStartElementAction()
        {
            public void doit(String uri, String ln, String qn, Attributes attributes)
                    throws SAXException
            {
                // Only the state is recorded; each supported-locale text is added to the
                // transformation when the element ends.
                state = STATE_SUPPORTED_LOCALE;
            }
        });

        // RESOURCE-BUNDLE

        startElementMap.put(TAG_RESOURCE_BUNDLE, new IStartElementAction()
        {
            public void doit(String uri, String ln, String qn, Attributes attributes)
                    throws SAXException
            {
                // Only the state is recorded; the bundle name is set on the transformation when
                // the element ends.
                state = STATE_RESOURCE_BUNDLE;
            }
        });

        // transformation-preferences pushes no section, so its preference children push their own
        // section, and other shared leaves placed directly inside it resolve against the enclosing
        // transformation.
        startElementMap.put(TAG_XFORM_PREFERENCES,
                new StartElementActionTransformationPreferences());
        startElementMap.put(TAG_PREFERENCE, new StartElementActionPreference());
        
        // READ-ONLY
        
        startElementMap.put(TAG_READONLY, new IStartElementAction()
        {
            public void doit(String uri, String ln, String qn, Attributes attributes)
                    throws SAXException
            {
                // Only the state is recorded; the read-only text goes to preferenceData, so this
                // element must sit inside a preference.
                state = STATE_READONLY;
            }
        });
        
        startElementMap.put(TAG_PREFERENCES_VALIDATOR, new IStartElementAction()
        {
            public void doit(String uri, String ln, String qn, Attributes attributes)
                    throws SAXException
            {
                // Only the state is recorded; the validator text goes to preferencesData when the
                // element ends.
                state = STATE_PREFERENCES_VALIDATOR;
            }
        });
        
    }

    //------------------------------------
    // DTD related methods
    //------------------------------------

    /**
     * Register the location of the DTD needed.
     * @param publicID the publicID of the DTD to use
     * @param filelocation the path of that DTD on the file system.
     */

    public void registerDTDFile(String publicID, String filelocation)
    {
        // Call before parsing; a second call with the same public ID replaces the path, and
        // Hashtable throws NullPointerException for a null ID or path.
        fileDTDs.put(publicID, filelocation);
    }

    /**
     * Register the location of the DTD needed.
     * @param publicID the publicID of the DTD to use
     * @param resource the path of the DTD Resource.
     */

    public void registerDTDRes(String publicID, String resource)
    {
        // The name is later resolved with Class.getResource, so a relative name is looked up in
        // this class's package and a name starting with "/" from the class-path root.
        resDTDs.put(publicID, resource);
    }

    /**
     * SAX callback for entity resolution. Uses a registered DTD location for the public ID, or
     * leaves resolution to the parser.
     */

    public InputSource resolveEntity(String publicId, String systemId) throws SAXException
    {
        // A null public ID skips both registries and goes straight to the parser's own resolution.
        if (publicId != null)
        {
            String filelocation = (String) fileDTDs.get(publicId);
            if (filelocation != null)
            {
                // A registered file path wins over a resource for the same ID; it is turned into a
                // file URI without checking that the file exists.
                return new InputSource(new File(filelocation).toURI().toString());
            }
            String resource = (String) resDTDs.get(publicId);
            if (resource != null)
            {
                // A registered resource that cannot be found on the class path falls through to
                // the null return rather than failing.
                URL url = getClass().getResource(resource);
                if (url != null)
                {
                    return new InputSource(url.toString());
                }
            }
        }
        // Returning null lets the parser resolve the entity from its system ID itself.
        return null;
    }

    // -------------------------------------------------------------------------------------------

    /**
     * SAX callback for start element.
     * 
     * @param uri java.lang.String
     * @param ln java.lang.String
     * @param qn java.lang.String
     * @param attributes org.xml.sax.Attributes
     */

    public void startElement(String uri, String ln, String qn, Attributes attributes)
            throws SAXException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, M_SE, new Object[] { uri, ln, qn, new Boolean(attributes != null) });
        }

        // Unknown tags have no action and abort the parse below, so every element in the document
        // must be one of the mapped tags.
        IStartElementAction action = (IStartElementAction) startElementMap.get(ln);

        if (action != null)
        {
            // Text buffered so far belongs to the parent still on top of stateStack, so it must be
            // delivered before the action changes state or, for transformation-app, replaces the
            // stacks.
            flushText();
            action.doit(uri, ln, qn, attributes);
            // The push follows the action because the action is what sets state for this element;
            // for example, a transformation start leaves 200 in state, and that value is pushed.
            stateStack.push(new Integer(state));

            if (logger.isLogging(111))
            {
                logger.entry(111, M_SE, new Object[] { uri, ln, qn, attributes });
                logger.text(111, M_SE, "Element {0} has state {1} in section {2}.", new Object[] { ln, new Integer(state), new Integer(section)});
            }
        }
        else
        {
            logger.message(100, M_SE, DeploymentManagerMessages.DPM_XFORM_XML_PARSING_ERROR_0);
            // An unrecognized start tag stops the parse.
            throw new SAXException("Transformation.xml error: startElement tag " + ln
                    + " not recognized.");
        }
    }
    
    // -------------------------------------------------------------------------------------------

    /**
     * Hand the collected text, trimmed, to the characters action of the innermost open element.
     */

    private void flushText() throws SAXException
    {
        // A null buffer means no characters arrived since the last flush, so no action runs;
        // whitespace-only text still runs it with "". Example: in a transformation-name element
        // holding " Foo ", the end tag flushes "Foo" to the state-201 action, which finds
        // SECTION_XFORM on sectionStack and calls setTransformationName("Foo").
        if (textBuffer != null)
        {
            String text = textBuffer.toString().trim();
            // The buffer is cleared before the action runs, so the same text is never delivered
            // twice even if the action throws.
            textBuffer = null;
            ((ICharactersAction) charactersMap.get(stateStack.peek())).doit(text);
        }
    }

    // -------------------------------------------------------------------------------------------

    /**
     * Push a value onto the section stack.
     * 
     * @param section int
     */

    private void pushSection(int section)
    {
        // Pushed by container start actions and matched by a pop in the container's end action; an
        // unbalanced push or pop would send later name, value and description text to the wrong
        // object.
        sectionStack.push(new Integer(section));
    }

    // -------------------------------------------------------------------------------------------

    /**
     * Pop the last value of the section stack into the <code>section</code> field.
     * 
     * @return int
     */

    private int popSection()
    {
        // Besides removing the entry, the popped value is stored in section, so the field then
        // names the container just closed.
        section = ((Integer) sectionStack.pop()).intValue();
        return section;
    }

    // -------------------------------------------------------------------------------------------

    static Class classForName(String className)
    {
        try
        {
            // The checked exception is turned into an Error because the call sits in a static
            // field initializer, where a checked exception cannot be thrown.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // -------------------------------------------------------------------------------------------

    class CharactersActionDescription implements ICharactersAction
    {
        /**
         * The section is peeked, not popped, because the container stays open while its
         * description is read.
         */
        public void doit(String str) throws SAXException
        {
            section = ((Integer) sectionStack.peek()).intValue();

            switch (section)
            {
            // Only a transformation description carries the language from xml:lang; for example, a
            // description with xml:lang set, under a transformation, reaches setDescription with
            // that Locale.
            case SECTION_XFORM:
                transformation.setDescription(str, xmlLangLocale);
                break;

            case SECTION_INIT_PARAM:
                // An init-param description is stored without its language, even when xml:lang was
                // given.
                initParamData.setDescription(str);
                break;

            // A description under supports (section 3), preference (5) or directly under
            // transformation-app (1) stops the parse.
            default:

                logger.message(100, M_CAPN_D, DeploymentManagerMessages.DPM_XFORM_XML_PARSING_ERROR_0);
                throw new SAXException(
                        "Transformation.xml error: invalid section state " + section
                                + " for element <description>" + str + "</description>.");
            }
        }
    }
    
    // -------------------------------------------------------------------------------------------

    class CharactersActionName implements ICharactersAction
    {
        public void doit(String str) throws SAXException
        {
            // Peeks the section so a name element is routed by its nearest container; the top
            // entry must be init-param or preference.
            section = ((Integer) sectionStack.peek()).intValue();

            switch (section)
            {
            case SECTION_INIT_PARAM:
                initParamData.setName(str);
                break;

            // Example: for a name element inside a preference, the stack top is
            // SECTION_PREFERENCE, so the text becomes the preference's name.
            case SECTION_PREFERENCE:
                preferenceData.setName(str);
                break;
                
            // A name in any other container, for example directly under transformation-preferences
            // where the top is SECTION_XFORM, stops the parse.
            default:
                logger.message(100, M_CAPN_D, DeploymentManagerMessages.DPM_XFORM_XML_PARSING_ERROR_0);
                throw new SAXException("Transformation.xml error: invalid section state "
                        + section + " for element <name>" + str + "</name>.");
            }
        }
    }

    // -------------------------------------------------------------------------------------------

    class CharactersActionTransformationName implements ICharactersAction
    {
        public void doit(String str) throws SAXException
        {
            // transformation-name is accepted only when the nearest container is a transformation;
            // inside an init-param the top is SECTION_INIT_PARAM, and the parse stops.
            section = ((Integer) sectionStack.peek()).intValue();

            switch (section)
            {
            case SECTION_XFORM:
                transformation.setTransformationName(str);
                break;
                
            default:
                logger.message(100, M_CAPN_D, DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
                throw new SAXException(
                        "Transformation.xml error: invalid section state " + section
                                + " for element <transformation-name>" + str
                                + "</transformation-name>.");
            }
        }
    }

    // -------------------------------------------------------------------------------------------

    class CharactersActionValue implements ICharactersAction
    {
        public void doit(String str) throws SAXException
        {
            section = ((Integer) sectionStack.peek()).intValue();

            // The value element goes through setValue for an init-param but through addValue for a
            // preference, so each value element in a preference is passed on separately.
            switch (section)
            {
            case SECTION_INIT_PARAM:
                initParamData.setValue(str);
                break;
                
            case SECTION_PREFERENCE:
                preferenceData.addValue(str);
                break;

            // A value outside an init-param or preference stops the parse.
            default:

                logger.message(100, M_CAPN_D, DeploymentManagerMessages.DPM_XFORM_XML_PARSING_ERROR_0);
                throw new SAXException("Transformation.xml error: invalid section state " + section
                        + " for element <value>" + str + "</value>.");
            }
        }
    }

    /**
     * Used for container states, so their inter-element text passes the check in characters and is
     * dropped when flushed.
     */
    class CharactersNoAction implements ICharactersAction
    {
        public void doit(String str)
        { ; // Do nothing
        }
    }

    // -------------------------------------------------------------------------------------------

    class EndElementActionSupports implements IEndElementAction
    {
        /**
         * Hands the finished supports entry to the enclosing transformation, clears the field so a
         * later mime-type outside supports cannot reach it, and pops the supports section.
         */
        public void doit(String ns, String ln, String qn) throws SAXException
        {
            transformation.addSupports(supportsData);
            supportsData = null;
            // Pops directly instead of calling popSection, with the same effect on section and
            // sectionStack.
            section = ((Integer) sectionStack.pop()).intValue();
        }
    }

    // -------------------------------------------------------------------------------------------

    class EndElementActionTransformation implements IEndElementAction
    {
        /**
         * Attaches the finished transformation to the application and removes its section, so
         * later shared leaves resolve against the application again.
         */
        public void doit(String ns, String ln, String qn) throws SAXException
        {
            transformationApp.addTransformation(transformation);
            transformation = null;
            popSection();
        }
    }

    // -------------------------------------------------------------------------------------------

    class EndElementActionDescription implements IEndElementAction
    {
        public void doit(String ns, String ln, String qn) throws SAXException
        {
            // Clearing here keeps a language from one description from leaking into the next
            // description that has no xml:lang.
            xmlLangLocale = null;
        }
    }

    class EndElementActionPreference implements IEndElementAction
    {
        public void doit(String ns, String ln, String qn) throws SAXException
        {
            // Attaches the finished preference to the enclosing preferences object; this relies on
            // the preference sitting inside transformation-preferences, where preferencesData is
            // set.
            preferencesData.addPreference(preferenceData);
            preferenceData = null;
            popSection();
        }
    }

    class EndElementActionTransformationPreferences implements IEndElementAction
    {
        public void doit(String ns, String ln, String qn) throws SAXException
        {
            // No section is popped here, matching the start action, which pushes none.
            transformation.setTransformationPreferences(preferencesData);
            preferencesData = null;
        }
    }
    
    class EndElementActionInitParam implements IEndElementAction
    {
        public void doit(String ns, String ln, String qn) throws SAXException
        {
            // Attaches the finished init-param to the enclosing transformation and removes the
            // init-param section.
            transformation.addInitParameter(initParamData);
            initParamData = null;
            popSection();
        }
    }

    class EndElementActionTransformationApp implements IEndElementAction
    {
        public void doit(String ns, String ln, String qn) throws SAXException
        {
            // Delivers the parse result: the completed application object goes to the info object
            // given to the constructor, and then the handler's reference is dropped.
            transformationApplicationInfo.setTransformationAppData(transformationApp);
            transformationApp = null;
            popSection();
        }
    }

    // -------------------------------------------------------------------------------------------

    /**
     * Empty end element handler
     */

    class EndElementNoAction implements IEndElementAction
    {
        /**
         * Used for leaf elements whose text flushText has already delivered.
         */
        public void doit(String ns, String ln, String qn)
        { ; // Do nothing
        }
    }

    // -------------------------------------------------------------------------------------------

    class StartElementActionPreference implements IStartElementAction
    {
        public void doit(String uri, String ln, String qn, Attributes attributes)
                throws SAXException
            {
                // SAX getValue returns null for an absent attribute, so a preference without id is
                // created with a null id.
                String id = attributes.getValue(ATTRIBUTE_ID);

                preferenceData = new PreferenceData(id);

                state = STATE_PREFERENCE;

                // The pushed section makes following name and value text go to this preference
                // until its end tag pops it.
                section = SECTION_PREFERENCE;

                pushSection(section);
            }
    }

    // -------------------------------------------------------------------------------------------

    class StartElementActionTransformationPreferences implements IStartElementAction
    {
        public void doit(String uri, String ln, String qn, Attributes attributes)
                throws SAXException
            {
                // The id may be null when the attribute is absent; unlike the other containers, no
                // section is pushed here.
                String id = attributes.getValue(ATTRIBUTE_ID);

                preferencesData = new TransformationPreferencesData(id);

                state = STATE_XFORM_PREFERENCES;
            }
    }

    // -------------------------------------------------------------------------------------------

    class StartElementActionInitParam implements IStartElementAction
    {
        public void doit(String uri, String ln, String qn, Attributes attributes)
                throws SAXException
            {
                // The new init-param collects name, value and description text through the pushed
                // SECTION_INIT_PARAM until its end tag.
                String id = attributes.getValue(ATTRIBUTE_ID);

                initParamData = new InitParamData(id);

                state = STATE_INIT_PARAM;

                section = SECTION_INIT_PARAM;

                pushSection(section);
            }
    }

    // -------------------------------------------------------------------------------------------

    class StartElementActionSupports implements IStartElementAction
    {
        public void doit(String uri, String ln, String qn, Attributes attributes)
                throws SAXException
            {
                // The new supports entry collects mime-type text until its end tag attaches it to
                // the transformation.
                String id = attributes.getValue(ATTRIBUTE_ID);

                supportsData = new SupportsData(id);

                state = STATE_SUPPORTS;

                section = SECTION_SUPPORTS;

                pushSection(section);
            }
    }

    // -------------------------------------------------------------------------------------------

    class StartElementActionTransformation implements IStartElementAction
    {
        public void doit(String uri, String ln, String qn, Attributes attributes)
                throws SAXException
            {
                if (logger.isLogging(111))
                    logger.entry(111, M_SEAP_D, new Object[] { uri, ln, qn, attributes });

                // The loop only writes each attribute to the trace log and changes no state.
                for (int i = 0; i < attributes.getLength(); i++)
                {
                    if (logger.isLogging(111))
                    {
                        logger.entry(111, M_SEAP_D, new Object[] { uri, ln, qn, attributes });
                        logger.text(111, M_SEAP_D,
                                    "Attribute at index {0} has name {1} and value {2}.",
                                    new Object[] { new Integer(i), attributes.getQName(i), attributes.getValue(i) });
                    }
                }

                // The id attribute may be absent, in which case the transformation is created with
                // a null id.
                transformation = new TransformationData(attributes.getValue(ATTRIBUTE_ID));

                state = STATE_XFORM;

                section = SECTION_XFORM;
                
                // SECTION_XFORM on the stack routes transformation-name and description text to
                // this transformation until its end tag.
                pushSection(section);

                if (logger.isLogging(111))
                    logger.exit(111, M_SEAP_D);
            }
    }

    // -------------------------------------------------------------------------------------------

    class StartElementActionTransformationApp implements IStartElementAction
    {
        public void doit(String uri, String ln, String qn, Attributes attributes)
                throws SAXException
            {
                // At least one attribute of any name is required; an element with none stops the
                // parse with the exception below.
                if (attributes.getLength() > 0)
                {
                    // Reinit stacks on new <transformation-app>

                    stateStack = new Stack();
                    // Fresh stacks discard anything left by an earlier document; startElement then
                    // pushes this element's state onto the new state stack.
                    sectionStack = new Stack();

                    for (int i = 0; i < attributes.getLength(); i++)
                    {
                        if (logger.isLogging(111))
                        {
                            logger.entry(111, M_SEAPA_D, new Object[] { uri, ln, qn, attributes });
                            logger.text(111, M_SEAPA_D,
                                        "Attribute at index {0} has name {1} and value {2}.",
                                        new Object[] { new Integer(i), attributes.getQName(i), attributes.getValue(i) });
                        }
                    }

                    // version and id are read by name, and either may be null when absent, since
                    // only the presence of some attribute was checked.
                    String version = attributes.getValue("version");

                    transformationApp = new TransformationAppData(version,
                            attributes.getValue(ATTRIBUTE_ID));

                    state = STATE_XFORM_APP;

                    section = SECTION_XFORM_APP;

                    // This first section entry is popped by the app's end action, leaving the
                    // section stack empty again.
                    pushSection(section);
                }
                else
                {
                    logger.message(100, M_SEAPA_D, DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
                    throw new SAXException("Transformation.xml error: "
                            + "Attribute 'uid' is missing");
                }
            }
    }

    // -------------------------------------------------------------------------------------------

    interface ICharactersAction
    {
        /**
         * Receives the element's text already trimmed, possibly empty, once per flush.
         */
        void doit(String str) throws SAXException;
    }

    // -------------------------------------------------------------------------------------------

    interface IEndElementAction
    {
        /**
         * Runs after the element's text has been flushed and before its state is popped.
         */
        void doit(String ns, String ln, String qn) throws SAXException;
    }

    // -------------------------------------------------------------------------------------------

    interface IStartElementAction
    {
        /**
         * Must set state to the value startElement will push for this element; container actions
         * also create their data object.
         */
        public void doit(String uri, String ln, String qn, Attributes attributes)
                throws SAXException;
    }

    // -------------------------------------------------------------------------------------------

}
