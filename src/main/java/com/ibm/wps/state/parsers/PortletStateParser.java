package com.ibm.wps.state.parsers;

import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.state.dom.OutputMediatorImpl;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.state.xml.utils.XMLUtil;
import com.ibm.wps.util.collections.SmallMap;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.portlet.WindowState;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A parser of the portlet reuqest parameters that gives back a portlet state objects along with any
 * involved related state action delta objects.
 *
 * The parsers constructor uses state tree path creators that are responsible for creating the state
 * portlet action delta nodes in the document.
 *
 * The constructor uses a state tree path creator context to setup all state tree path creator object used.
 *
 */
public class PortletStateParser extends XMLReaderBase implements com.ibm.wps.state.accessors.url.portlet.Constants
{
    /**
     * A context interface definining path creators used by the portlet state parser to create the portlet display data 
     * nodes in the parsed document.
     */
    public interface Context
    {
        /**
         * Reurns the portlet display node path creator.
         * @return the portlet display path creator
         */
        public PathCreator getPortletCreator();
        
        /**
         * Returns the action delta node path creator.
         * @return the action delta node path creator
         */
        public PathCreator getTargetCreator();
        
        /**
         * Returns the target type action delta node path creator which is relative to the action delta node.
         * @return the target type node path creator relative to an action delta node
         */
        public PathCreator getRelativeTargetTypeCreator();

        /**
         * Returns the portlet mode action delta node path creator which is relative to the portlet display node.
         * @return the portlet mode node path creator relative to an portlet display node
         */
        public PathCreator getRelativePortletModeCreator();
        
        /**
         * Returns the window state action delta node path creator which is relative to the portlet display node.
         * @return the window state node path creator relative to an portlet display node
         */
        public PathCreator getRelativeWindowStateCreator();

        /**
         * Returns the render parameter node path creator which is relative to the parameters node of a container.
         * @return the render parameter node path creator relative to a parameter container node
         */
        public PathCreator getRelativeParameterCreator();
        
        /**
         * Returns the parameters container node path creator which is relative to the portlet display node or optionally to an action delta node.
         * @return the parameter container node path creator
         */
        public PathCreator getRelativeParametersCreator();
        
        /**
         * Returns the action delta node's /resource ID node path creator which is relative to an action delta node.
         * @return the /resource ID node path creator
         */
        public PathCreator getRelativeResourceIDCreator();
        
        /**
         * Returns the action delta node's /resource cacheability node path creator which is relative to an action delta node.
         * @return a /resource cacheability node path creator
         */
        public PathCreator getRelativeResourceCacheabilityCreator();
    }
    // Logging stuff
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletStateParser.class);
    protected static final int LOG_LEVEL = 111;
    // The attached state tree document
    protected DocumentController ctrl;
    // Portlet display state creator
    private final PathCreator portletCreator;
    // Portlet mode creator
    private final PathCreator portletModeCreator;
    // Window state creator
    private final PathCreator windowStateCreator;
    // Action delta creator
    private final PathCreator targetCreator;
    // Target type creator
    private final PathCreator targetTypeCreator;
    // Action parameter creator
    private final PathCreator paramCreator;
    // Action parameters container creator
    private final PathCreator paramsCreator;
    // Resource /resource ID creator
    private final PathCreator resourceIDCreator;
    // Resource /resource cacheability creator    
    private final PathCreator cacheabilityCreator;
    // Map of allowed output substitions
    private final Map<String,String> dict;

    /**
     * Creates a new portlet URI parser. Use the supplied context to create all state tree paths involved in URI parsing.
     * @param aContext the context used to create all sate tree paths. Must not be <code>null</code>.
     */
    public PortletStateParser (Context aContext)
    {
        // Consume input arguments
        targetCreator = aContext.getTargetCreator ();
        targetTypeCreator = aContext.getRelativeTargetTypeCreator ();
        portletCreator = aContext.getPortletCreator ();
        portletModeCreator = aContext.getRelativePortletModeCreator ();
        windowStateCreator = aContext.getRelativeWindowStateCreator ();
        paramsCreator = aContext.getRelativeParametersCreator ();
        paramCreator = aContext.getRelativeParameterCreator ();
        resourceIDCreator = aContext.getRelativeResourceIDCreator ();
        cacheabilityCreator = aContext.getRelativeResourceCacheabilityCreator ();
        // Create substitution map
        dict = new SmallMap();
        // Portlet mode
        dict.put("cfg", PortletModeHelper.CONFIG_MODE.toString ());
        dict.put("conf", PortletModeHelper.CONFIG_MODE.toString ());
        // Window state
        dict.put("norm", WindowState.NORMAL.toString ());
        dict.put("max", WindowState.MAXIMIZED.toString ());
        dict.put("min", WindowState.MINIMIZED.toString ());
        // Edit defaults
        dict.put("edit_def", PortletModeHelper.EDIT_DEFAULTS_MODE.toString ());
        // Resource cacheability
        dict.put("full", "cacheLevelFull".toString ());
        dict.put("portlet", "cacheLevelPortlet".toString ());
        dict.put("page", "cacheLevelPage".toString ());
        // Resource shared render parameters
        dict.put("shared", "javax.portlet.shared".toString ());
    }

    /**
     * Parses a portlet URI and generates an
     * equivalent portlet action delta nodes in the attached state tree.
     * @param anInput input containing the portlet URI
     * @exception SAEXception if a parsing problem is encountered
     * @exception IOException if an I/O problem is encountere
     */
    public void parse (InputSource anInput) throws SAXException, IOException
    {
        // Check parameters
        assert ctrl != null;
        assert anInput != null;
        // Do the parsing magic
        parse(anInput.getCharacterStream ());
    }

    /**
     * Parses a portlet URI and generates an
     * equivalent portlet action delta node in the attached state tree.
     * @param aReader a stream of characters containing the portlet URI
     * @exception IOException if an I/O problem is encountered
     * @exception NullPointerException if no state tree has been asociated with this parser
     */
    protected void parse (Reader aReader) throws IOException
    {
        boolean isLog = LOGGER.isLogging(LOG_LEVEL);
        long time = 0;

        if (isLog)
        {
            LOGGER.entry(LOG_LEVEL, "parse(rdr)", new Object[] { aReader });
            time = System.currentTimeMillis();
        }
        // The decoded portlet URI
        String windowID;
        TargetType targetType;
        String actionID = null;
        String portletMode = null;
        String windowState = null;
        String cacheLevel = null;
        Map<String, String[]> params;
        // Tokenizer reads decoded portlet URI
        final StreamTokenizer tokenizer = new StreamTokenizer(aReader);
        // Associated the tokenizers reader with the supplied reader.
        // Setup the tokenizer to effectively tokenize the input only by {'/'} characters.
        tokenizer.resetSyntax ();
        tokenizer.wordChars(0, Integer.MAX_VALUE);
        tokenizer.whitespaceChars('/', '/');
        // Get the window ID (required)
        if (tokenizer.nextToken () != StreamTokenizer.TT_EOF)
        {
            // Get the window ID
            if ((windowID = tokenizer.sval) != null && windowID.length () > 0)
            {
                if (isLog)
                    LOGGER.text(LOG_LEVEL, "parse(rdr)", "Portlet window ID: {0}", new Object[] { windowID });
            }
            else
            {
                throw new IOException("Missing portlet window ID in portlet URL.");
            }
        }
        else
        {
            throw new IOException("Missing portlet window ID in portlet URL.");
        }
        // Get the target type (required)
        String targetString;
        if (tokenizer.nextToken () != StreamTokenizer.TT_EOF)
        {
            // Get the target type 
            if ((targetString = tokenizer.sval) != null && targetString.length () > 0 && !targetString.contains ("="))
            {
                // Decode target type; unknown target types default to render
                if ("ren".equals(targetString))
                    targetType = TargetType.PORTLET_RENDER;
                else if ("act".equals(targetString))
                    targetType = TargetType.PORTLET_ACTION;
                else if ("res".equals(targetString))
                    targetType = TargetType.PORTLET_RESOURCE;
                else
                {
                    targetType = TargetType.PORTLET_RENDER;
                    if (isLog)
                        LOGGER.text(LOG_LEVEL, "parse(rdr)", 
                                "Target type {0} is unknown. Using target type \"render\" instead.", new Object[] { targetString });
                }
                if (isLog)
                    LOGGER.text (LOG_LEVEL, "parse(rdr)", "Target type: {0}", new Object[] { targetType });
            }
            else
            {
                throw new IOException("Missing target type in portlet URL.");
            }
        }
        else
        {
            throw new IOException("Missing target type in portlet URL.");
        }
        // Get optional settings: action ID, portlet mode, window state and set of action parameters
        params = new SmallMap();
        while (tokenizer.nextToken () != StreamTokenizer.TT_EOF)
        {
            // Create a second level tokenizer "=" separator
            final StringTokenizer args = new StringTokenizer(tokenizer.sval, "=");
            final int argsT = args.countTokens ();
            if (argsT > 1)
            {
                // Parse key-value pair
                final String key = args.nextToken ();
                final String val = args.nextToken ();

                if("m".equals (key))
                    portletMode = val;
                else if ("s".equals (key))
                    windowState = val;
                else if ("id".equals (key))
                    actionID = val;
                else if ("p".equals (key))
                {
                    // Parse parameter
                    final String[] pvals = new String[argsT - 2];
                    for (int i = 0; i < pvals.length; i ++)
                        pvals[i] = args.nextToken();
                    params.put(val, pvals);
                }
                else if ("c".equals (key))
                    cacheLevel = val;
            }            
        }
        if (isLog)
        {
            LOGGER.text(LOG_LEVEL, "parse(rdr)", "Action /resource ID: {0}", new Object[] { actionID });
            LOGGER.text(LOG_LEVEL, "parse(rdr)", "Portlet mode: {0}", new Object[] { portletMode });
            LOGGER.text(LOG_LEVEL, "parse(rdr)", "Window state: {0}", new Object[] { windowState });
            LOGGER.text(LOG_LEVEL, "parse(rdr)", "Cache level: {0}", new Object[] { cacheLevel });
            if (!params.isEmpty ())
                for (Map.Entry<String,String[]> param : params.entrySet ())
                    LOGGER.text(LOG_LEVEL, "parse(rdr)", "Parameter: ({0}, {1})", new Object[] { param.getKey(), param.getValue () });
        }
        // Create an action delta object and place this action to the document
        Node target = targetCreator.createPath(null, ctrl);
        ctrl.addAttribute (target, "portlet-id", windowID);
        if (actionID != null)
        {
            if (targetType == TargetType.PORTLET_ACTION)
                ctrl.addAttribute(target, "id", actionID);
            else if (targetType == TargetType.PORTLET_RESOURCE)
            {
                Node resourceID = resourceIDCreator.createPath(target, ctrl);
                ctrl.setValue(resourceID, actionID);
            }
        }
        Node child = targetTypeCreator.createPath(target, ctrl);       
        ctrl.setValue(child, targetType.toString ());
        if (cacheLevel != null)
        {            
            child = cacheabilityCreator.createPath(target, ctrl);
            ctrl.setValue(child, resolveToken(cacheLevel));
        }
        // Setup portlet state change data
        portletCreator.setSubstitute("id", windowID);
        final Node props = portletCreator.createPath(null, ctrl);
        if (portletMode != null)
        {
            child = portletModeCreator.createPath(props, ctrl);
            ctrl.setValue(child, resolveToken(portletMode));
        }
        if (windowState != null)
        {
            child = windowStateCreator.createPath(props, ctrl);
            ctrl.setValue(child, resolveToken(windowState));
        }
        // Setup action parameters
        if (!params.isEmpty())
        {

            Node container = clearChildren(paramsCreator.createPath(props, ctrl));

            if(targetType == TargetType.PORTLET_ACTION || targetType == TargetType.PORTLET_RESOURCE)
            {
                container = paramsCreator.createPath(target, ctrl);
            }
            
            if (container != null)
            {
                for (String name : params.keySet())
                {
                    paramCreator.setSubstitute("name", name);
                    Node param = clearChildren(paramCreator.createPath(container, ctrl));
                    final String[] values = params.get(name);
                    if (values != null)
                    {
                        for (String value : values)
                        {
                            child = ctrl.create("", "value");
                            param = ctrl.insert (child, null, param);
                            ctrl.setValue (child, value);
                        }
                    }
                }
            }
        }

        if (isLog)
            try
            {
            	LOGGER.exit(LOG_LEVEL, "parse(rdr)", serializeDocument());
                System.out.println ("PortletStateParser: " + (System.currentTimeMillis () - time));
            }
            catch (TransformerException exc)
        {
            exc.printStackTrace();
        }
    }
    
    @Override
    public void setContentHandler (final ContentHandler aContentHandler)
    {
        boolean isLog = LOGGER.isLogging(LOG_LEVEL);
        if (isLog)
            LOGGER.entry(LOG_LEVEL, "setContentHandler(handler)", new Object[] { aContentHandler });
        // Initiates setting the specified content handler as a target of incoming events
        super.setContentHandler(aContentHandler);
        // If the specified content handler is an instance of the document mediated input device,
        // wrap the document controller of the underlying document into this reader. 
        if (aContentHandler instanceof DocumentInputMediator)
        {
            ctrl = ((DocumentInputMediator)aContentHandler).getDocument ();

            if (isLog)
                LOGGER.text(LOG_LEVEL, "setContentHandler(handler)",
                            "Detected the quick path, the handler [{0}] implements the interface [{1}].",
                            new Object[] { aContentHandler, DocumentInputMediator.class });
        }
        else
            ctrl = null;
        if (isLog)
            LOGGER.exit(LOG_LEVEL, "setContentHandler(handler)");
    }

    protected Node clearChildren (final Node aTarget)
    {
        // Check parameters
        assert ctrl != null;
        Node target = aTarget;

        final List nodes = ctrl.getChildren(target);
        if (nodes != null)
            for (int i = nodes.size() - 1; i >= 0; i --)
                target = ctrl.remove((Node) nodes.get(i));
        return target;
    }

    protected String serializeDocument () throws TransformerException
    {
        // Local variables
        final StringWriter out = new StringWriter();
        final DocumentOutputMediator mediator = new OutputMediatorImpl ();
        final SAXSource source = new SAXSource(mediator, mediator.getInputSource (ctrl));
        // Conversion
        XMLUtil.getIdentity(true).transform(source, new StreamResult(out));        
        // Return the serialized document
        return out.toString ();
    }

    /**
     * Performs context depended replacement of input lexical characters.
     * @param token the string value to be substutued
     * @return the substituted string value
     */
    protected String resolveToken (final String token)
    {
        String result = dict.get (token);

        return result != null ? result : token;
    }
}
