/*
 * Tracker is a static helper that the portal engine uses to read and write its URL and request
 * state. It builds the configured names of the engine's query parameters and state keys by joining
 * a prefix to short keywords. It reads, validates and converts request parameters from RunData
 * into strings, object IDs, portlet modes and window states. It maps single-letter URL codes to
 * and from portlet modes, window states and directions. It gives access to base URLs, the
 * available locales, the state manager and per-portlet accessors, and lazily fills static caches
 * such as LOCALES_AVAILABLE and the component instance home.
 */
package com.ibm.wps.engine;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.Direction;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.LanguageDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UserSessionHome;
import com.ibm.wps.datastore.internal.LanguageDescriptorInternalHome;
import com.ibm.wps.engine.tags.ConstantsTag;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Parameters;
import com.ibm.wps.util.SafeHashMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow.State;

public class Tracker
{

    private static final Logger logger = LogManager.getLogManager().getLogger(Tracker.class);
    /**
     * The three home URI segments are read once from the configuration at class load, falling back
     * to "portal", "myportal" and "doc" when the keys are absent.
     */
    public static final String URI_HOME_PUBLIC = Config.getParameters().getString("uri.home.public", "portal");
    public static final String URI_HOME_PROTECTED = Config.getParameters().getString("uri.home.protected", "myportal");
    public static final String URI_HOME_DOC = Config.getParameters().getString("uri.home.doc", "doc");
    public static final Locale LOCALE_DEFAULT = Localizer.getDefault();
    /**
     * Starts as null and is filled lazily by getLocalesAvailable; every caller receives the same
     * array instance, so changing an element changes it for all.
     */
    public static Locale LOCALES_AVAILABLE[];
    public static final String TEMPLATE_HOME = "Home";
    private static final String TEMPLATE_LOGIN = "Login";
    private static final String TEMPLATE_SELECT_PAGE = "SelectPage";
    private static final String TEMPLATE_SELECT_LANGUAGE = "SelectLanguage";
    public static final String TEMPLATE_CLOSE_WINDOW = "CloseWindow";
    /**
     * Short keywords that name each piece of navigation state; the PARAMETER_ and STATE_ constants
     * below are built by putting a configured prefix in front of these same tokens.
     */
    private static final String KEYWORD_COMPOSITION = "c";
    private static final String KEYWORD_COMPONENT = "ce";
    private static final String KEYWORD_SELECTION = "s";
    private static final String KEYWORD_PATH = "pa";
    private static final String KEYWORD_PAGE_LOOP_START = "lp";
    private static final String KEYWORD_PAGE_LOOP_START_ID = "lpid";
    private static final String KEYWORD_PAGE_LOOP_SHIFT = "lps";
    private static final String KEYWORD_PAGE_LOOP_MAX = "lpm";
    private static final String KEYWORD_PORTLET = "p";
    private static final String KEYWORD_PORTLET_MODE = "pm";
    private static final String KEYWORD_PORTLET_STATE = "ps";
    private static final String KEYWORD_PORTLET_SOLO = "so";
    private static final String KEYWORD_PORTLET_MAX = "mx";
    private static final String KEYWORD_DIRECTION = "d";
    private static final String KEYWORD_LOCALE = "l";
    private static final String KEYWORD_SKIN = "sk";
    private static final String KEYWORD_THEME = "th";
    private static final String KEYWORD_ACTION_REFERENCE = "ar";
    private static final String KEYWORD_SESSION_PARTITION = "sp";
    private static final String KEYWORD_REQUEST_ID = "r";
    /**
     * Configurable prefix that marks the engine's own query parameters; getParameterMap uses it to
     * separate those from portlet parameters.
     */
    private static final String PARAMETER_PREFIX = Config.getParameters().getString("uri.prefix.param", ".");
    /**
     * Each PARAMETER_ name is the prefix plus a keyword, so with the default "." this one is
     * ".scr" and PARAMETER_COMMAND is ".cmd"; changing the uri.prefix.param setting renames all of
     * them together.
     */
    public static final String PARAMETER_SCREEN = (new StringBuilder()).append(PARAMETER_PREFIX).append("scr").toString();
    public static final String PARAMETER_COMMAND = (new StringBuilder()).append(PARAMETER_PREFIX).append("cmd").toString();
    public static final String PARAMETER_HTTP_COMMAND = (new StringBuilder()).append(PARAMETER_PREFIX).append("pcmd").toString();
    public static final String PARAMETER_ALIAS = (new StringBuilder()).append(PARAMETER_PREFIX).append("a").toString();
    public static final String PARAMETER_DUMMY = (new StringBuilder()).append(PARAMETER_PREFIX).append("d").toString();
    public static final String PARAMETER_FORCE_COMMAND = (new StringBuilder()).append(PARAMETER_PREFIX).append("fcmd").toString();
    public static final String PARAMETER_COMPOSITION = (new StringBuilder()).append(PARAMETER_PREFIX).append("c").toString();
    public static final String PARAMETER_COMPONENT = (new StringBuilder()).append(PARAMETER_PREFIX).append("ce").toString();
    public static final String PARAMETER_SELECTION = (new StringBuilder()).append(PARAMETER_PREFIX).append("s").toString();
    public static final String PARAMETER_PAGE_LOOP_SHIFT = (new StringBuilder()).append(PARAMETER_PREFIX).append("lps").toString();
    public static final String PARAMETER_PAGE_LOOP_MAX = (new StringBuilder()).append(PARAMETER_PREFIX).append("lpm").toString();
    public static final String PARAMETER_PORTLET = (new StringBuilder()).append(PARAMETER_PREFIX).append("p").toString();
    public static final String PARAMETER_PORTLET_MODE = (new StringBuilder()).append(PARAMETER_PREFIX).append("pm").toString();
    public static final String PARAMETER_PORTLET_STATE = (new StringBuilder()).append(PARAMETER_PREFIX).append("ps").toString();
    public static final String PARAMETER_DIRECTION = (new StringBuilder()).append(PARAMETER_PREFIX).append("d").toString();
    public static final String PARAMETER_LOCALE = (new StringBuilder()).append(PARAMETER_PREFIX).append("l").toString();
    public static final String PARAMETER_SKIN = (new StringBuilder()).append(PARAMETER_PREFIX).append("sk").toString();
    public static final String PARAMETER_THEME = (new StringBuilder()).append(PARAMETER_PREFIX).append("th").toString();
    public static final String PARAMETER_ACTION_REFERENCE = (new StringBuilder()).append(PARAMETER_PREFIX).append("ar").toString();
    public static final String PARAMETER_SESSION_PARTITION = (new StringBuilder()).append(PARAMETER_PREFIX).append("sp").toString();
    public static final String PARAMETER_REQUEST_ID = (new StringBuilder()).append(PARAMETER_PREFIX).append("r").toString();
    public static final String PARAMETER_THEMETMP = (new StringBuilder()).append(PARAMETER_PREFIX).append("tmp").toString();
    public static final String PARAMETER_LC_ROOT = (new StringBuilder()).append(PARAMETER_PREFIX).append("lcroot").toString();
    public static final String PARAMETER_MODE = (new StringBuilder()).append(PARAMETER_PREFIX).append("mode").toString();
    public static final String PARAMETER_EXPANSION = (new StringBuilder()).append(PARAMETER_PREFIX).append("exp").toString();
    public static final String PARAMETER_EXPANSION_DEFAULT = (new StringBuilder()).append(PARAMETER_PREFIX).append("def").toString();
    public static final String PARAMETER_MENUITEMID = (new StringBuilder()).append(PARAMETER_PREFIX).append("miid").toString();
    public static final String PARAMETER_EXPANSION_STATE = (new StringBuilder()).append(PARAMETER_PREFIX).append("exps").toString();
    /**
     * Prefix for state keys, "_" by default, kept separate from the parameter prefix so state keys
     * and parameter names are built independently.
     */
    private static final String STATE_PREFIX = Config.getParameters().getString("uri.prefix.state", "_");
    /**
     * The per-object state keys end with a dot, so with the default prefix this is "_s."; a suffix
     * can follow the dot to make the key specific to one object.
     */
    private static final String STATE_SELECTION = (new StringBuilder()).append(STATE_PREFIX).append("s").append(".").toString();
    private static final String STATE_PATH = (new StringBuilder()).append(STATE_PREFIX).append("pa").append(".").toString();
    private static final String STATE_PAGE_LOOP_START = (new StringBuilder()).append(STATE_PREFIX).append("lp").append(".").toString();
    private static final String STATE_PAGE_LOOP_START_ID = (new StringBuilder()).append(STATE_PREFIX).append("lpid").append(".").toString();
    private static final String STATE_PORTLET_MODE = (new StringBuilder()).append(STATE_PREFIX).append("pm").append(".").toString();
    private static final String STATE_PORTLET_STATE = (new StringBuilder()).append(STATE_PREFIX).append("ps").append(".").toString();
    private static final String STATE_PORTLET_MAX = (new StringBuilder()).append(STATE_PREFIX).append("mx").append(".").toString();
    private static final String STATE_PORTLET_SOLO = (new StringBuilder()).append(STATE_PREFIX).append("so").append(".").toString();
    /**
     * Global state keys such as locale, skin and theme carry no trailing dot, so with the default
     * prefix this is just "_l".
     */
    private static final String STATE_LOCALE = (new StringBuilder()).append(STATE_PREFIX).append("l").toString();
    private static final String STATE_SKIN = (new StringBuilder()).append(STATE_PREFIX).append("sk").toString();
    private static final String STATE_THEME = (new StringBuilder()).append(STATE_PREFIX).append("th").toString();
    private static final String STATE_SESSION_PARTITION = (new StringBuilder()).append(STATE_PREFIX).append("sp").toString();
    private static final String STATE_SESSION_PARTITION_LAST_ACCESS = (new StringBuilder()).append(STATE_PREFIX).append("last.access").toString();
    private static final String STATE_EXPANSIONS = (new StringBuilder()).append(STATE_PREFIX).append("me").toString();
    private static final String STATE_COLLAPSIONS = (new StringBuilder()).append(STATE_PREFIX).append("mc").toString();
    private static final String STATE_PORTLET_MENU = (new StringBuilder()).append(STATE_PREFIX).append("mp").toString();
    private static final String STATE_FRAMES = (new StringBuilder()).append(STATE_PREFIX).append("f").toString();
    private static final String STATE_PORTLET_RENDER_PARAMETER = (new StringBuilder()).append(STATE_PREFIX).append("rp").toString();
    private static final String STATE_PORTLET_ACTION_PARAMETER = (new StringBuilder()).append(STATE_PREFIX).append("ap").toString();
    /**
     * A parameter equal to "-" stands for the previous value; isParameterValuePrevious and the
     * string converters test for this exact text.
     */
    private static final String VALUE_PREVIOUS = "-";
    private static final String VALUE_SEPARATOR = "-";
    /**
     * One-letter window state codes written into and read from URLs; convertPortletState maps N,
     * X, M and S, and "D" has no case in either state converter.
     */
    private static final String VALUE_PORTLET_STATE_NORMAL = "N";
    private static final String VALUE_PORTLET_STATE_MAXIMIZED = "X";
    private static final String VALUE_PORTLET_STATE_MINIMIZED = "M";
    private static final String VALUE_PORTLET_STATE_DETACHED = "D";
    private static final String VALUE_PORTLET_STATE_SOLO = "S";
    /**
     * One-letter portlet mode codes; both convertPortletMode methods map exactly these four
     * letters.
     */
    private static final String VALUE_PORTLET_MODE_VIEW = "V";
    private static final String VALUE_PORTLET_MODE_HELP = "H";
    private static final String VALUE_PORTLET_MODE_EDIT = "E";
    private static final String VALUE_PORTLET_MODE_CONFIGURE = "C";
    /**
     * Direction codes read by convertDirection; "D" also appears among the state codes, but each
     * converter only sees the value of its own parameter.
     */
    private static final String VALUE_DIRECTION_UP = "U";
    private static final String VALUE_DIRECTION_DOWN = "D";
    private static final String VALUE_DIRECTION_LEFT = "L";
    private static final String VALUE_DIRECTION_RIGHT = "R";
    private static final int SESSION_THRESHOLD = 7;
    private static final int SESSION_PARTITION_MAX = 100;
    private static final Integer NULL = new Integer(0);
    /**
     * Read without a default; getBaseURL(HttpServletRequest) builds its result only from this
     * value.
     */
    private static final String URI_CONTEXT_PATH = Config.getParameters().getString("uri.context.path");
    /**
     * Behaviour switches read once from the configuration; when a key is absent the defaults are
     * level 2, option 1, no command redirects, no state reset and request IDs in URIs enabled.
     */
    public static final int RESUME_LEVEL = Config.getParameters().getInteger("persistent.session.level", 2);
    public static final int RESUME_OPTION = Config.getParameters().getInteger("persistent.session.option", 1);
    public static final boolean REDIRECT_COMMANDS = Config.getParameters().getBoolean("redirect.commands", false);
    public static final boolean AVOID_REDIRECT_COMMANDS = Config.getParameters().getBoolean("avoid.redirect.commands", false);
    public static final boolean PORTLET_STATE_RESET = Config.getParameters().getBoolean("portlet.state.reset", false);
    public static final boolean URI_REQUEST_ID = Config.getParameters().getBoolean("uri.requestid", true);
    private static final SafeHashMap sUrlInformationTable = new SafeHashMap(257);
    /**
     * Filled on the first call to getComponentInstanceHome and reused after that.
     */
    private static ComponentInstanceHome iComponentInstanceHome = null;
    private static UserSessionHome iUserSessionHome = null;

    /**
     * Builds the array from the language descriptors in the order findAll returns them; a null
     * list gives an empty array that is cached, whereas a backend failure gives an empty array
     * that is not cached.
     */
    static Locale[] getLocalesAvailable()
    {
        // The first call fills the shared array and later calls return it. If the lookup fails, an
        // empty array is returned without storing it, so the next call tries again.
        if(LOCALES_AVAILABLE == null)
        {
            // The home is looked up only while the cache is empty, so later calls do no datastore
            // work.
            LanguageDescriptorInternalHome langHome = (LanguageDescriptorInternalHome)ResourceHomeFactory.getResourceHome(LanguageDescriptorHome.class, null);
            List locales;
            try
            {
                locales = langHome.findAll();
            }
            catch(DataBackendException dbe)
            {
                logger.text(110, "getLocalesAvailable", "Available locales could not be read.", dbe);
                return new Locale[0];
            }
            if(locales != null)
            {
                // The array is sized to the list first and then filled by a running index, so each
                // descriptor's locale lands at the same position it had in the list.
                LOCALES_AVAILABLE = new Locale[locales.size()];
                int i = 0;
                Iterator iter = locales.iterator();
                while(iter.hasNext()) 
                {
                    LOCALES_AVAILABLE[i] = ((LanguageDescriptor)iter.next()).getLocale();
                    i++;
                }
            } else
            {
                LOCALES_AVAILABLE = new Locale[0];
            }
        }
        return LOCALES_AVAILABLE;
    }

    /**
     * Turns the serialized string form of an object ID back into an ObjectID through the
     * serialization manager's string deserializer.
     */
    private static ObjectID readObjectID(String aOidString)
    {
        try
        {
            DeserializerFactory dsf = SerializationMgr.getSerialization().getStringDeserializerFactory(aOidString, 0);
            ObjectID.Deserializer dser = (ObjectID.Deserializer)dsf.getDeserializer(ObjectID.Deserializer.class);
            return dser.readObjectID();
        }
        catch(SerializationException se)
        {
            // The SerializationException is replaced by an unchecked IllegalArgumentException that
            // carries the offending string; getParameterOID catches this type to turn a bad ID
            // into a null result.
            throw new IllegalArgumentException((new StringBuilder()).append("Object ID ").append(aOidString).append(" could not be decoded. Check logs for details").toString());
        }
    }

    /**
     * The RunData argument is not read; the result comes entirely from ConstantsTag.
     */
    public static String getBaseURL(RunData aRunData)
    {
        return ConstantsTag.getBaseURL();
    }

    /**
     * Only the locale is passed on; the RunData argument is not used.
     */
    public static String getDocURL(RunData aRunData, Locale aLocale)
    {
        return ConstantsTag.getDocURL(aLocale);
    }

    /**
     * The request is only checked for null; the URL is built from the configured context path, not
     * from the request.
     */
    public static String getBaseURL(HttpServletRequest aRequest)
    {
        if(aRequest == null)
            throw new IllegalArgumentException("Tracker: Argument \"iRequest\" cannot be null");
        StringBuffer result = new StringBuffer(256);
        String contextPath = URI_CONTEXT_PATH;
        // A leading slash is added when the configured path lacks one, so "wps" becomes "/wps"
        // while "/wps" is returned as is.
        if(!contextPath.startsWith("/"))
            result.append("/");
        result.append(contextPath);
        return result.toString();
    }

    /**
     * Gives the locale the servlet container picked from the request, with no check against the
     * portal's available locales.
     */
    public static Locale getLocaleOld(RunData aRunData)
    {
        return aRunData.getRequest().getLocale();
    }

    public static String getParameter(RunData aRunData, String aName)
    {
        return getParameter(aRunData, aName, true);
    }

    /**
     * Reads one value through the request's query data and treats an empty string like an absent
     * parameter, so callers never see "".
     */
    public static String getParameter(RunData aRunData, String aName, boolean aIsRequired)
    {
        String result = aRunData.getQueryData().getString(aName);
        if(result != null && result.length() == 0)
            result = null;
        // With aIsRequired true, a missing or empty value throws IllegalArgumentException naming
        // the parameter; otherwise null is returned.
        if(result == null && aIsRequired)
            throw new IllegalArgumentException((new StringBuilder()).append("URL invalid: Missing parameter \"").append(aName).append("\"!").toString());
        else
            return result;
    }

    /**
     * Collects every query parameter with all of its values, leaving out the engine's own names;
     * with the default prefix "foo" is kept and ".cmd" is dropped.
     */
    public static Map getParameterMap(RunData aRunData)
    {
        Map result = new HashMap();
        Parameters params = aRunData.getQueryData();
        Iterator iter = params.names();
        do
        {
            if(!iter.hasNext())
                break;
            String name = (String)iter.next();
            // This prefix test is the only filter, so a portlet parameter whose name happens to
            // begin with the prefix is dropped as well.
            if(!name.startsWith(PARAMETER_PREFIX))
                result.put(name, params.getStrings(name));
        } while(true);
        return result;
    }

    /**
     * Renames a query parameter by copying its values to the new key and then deleting the old
     * key; the copy must come first because the values are read from the old key.
     */
    public static void modifyParameterKey(RunData aRunData, String oldKey, String newKey)
    {
        Parameters params = aRunData.getQueryData();
        // The values come from getParameterMap, which leaves out prefixed names, so only an
        // unprefixed oldKey has its values carried over.
        params.setString(newKey, (String[])getParameterMap(aRunData).get(oldKey));
        params.remove(oldKey);
    }

    public static ObjectID getParameterOID(RunData aRunData, String aName)
    {
        return getParameterOID(aRunData, aName, true);
    }

    /**
     * Reads the parameter and decodes it as an object ID; a missing required parameter still
     * throws, but an undecodable value is logged and gives null.
     */
    public static ObjectID getParameterOID(RunData aRunData, String aName, boolean aIsRequired)
    {
        ObjectID result = null;
        // The required check happens here, before any decoding, so a required but absent parameter
        // never reaches readObjectID.
        String oid = getParameter(aRunData, aName, aIsRequired);
        if(oid != null)
            try
            {
                result = readObjectID(oid);
            }
            catch(IllegalArgumentException e)
            {
                // The decoding failure is only logged, so callers must be ready for null even when
                // aIsRequired is true.
                logger.message(100, "getParameterOID", EngineMessages.ERROR_INVALID_URL);
            }
        return result;
    }

    public static Portlet.Mode getParameterPortletMode(RunData aRunData, String aName)
    {
        return getParameterPortletMode(aRunData, aName, true);
    }

    /**
     * The parameter is always read as optional, so a missing value never throws here; aIsRequired
     * only picks the default.
     */
    public static Portlet.Mode getParameterPortletMode(RunData aRunData, String aName, boolean aIsRequired)
    {
        // Required lookups default to VIEW and optional ones to null; for example, no parameter
        // with aIsRequired true gives VIEW.
        Portlet.Mode result = aIsRequired ? Portlet.Mode.VIEW : null;
        // A value that is present overrides the default, so "-" gives null even for a required
        // lookup, and an unknown letter throws from convertPortletMode.
        String mode = getParameter(aRunData, aName, false);
        if(mode != null)
            result = convertPortletMode(mode);
        return result;
    }

    public static State getParameterPortletState(RunData aRunData, String aName)
    {
        return getParameterPortletState(aRunData, aName, true);
    }

    /**
     * Same scheme as the portlet mode lookup: a missing value gives NORMAL when required and null
     * otherwise, and a present value is converted and may be null for "-".
     */
    public static State getParameterPortletState(RunData aRunData, String aName, boolean aIsRequired)
    {
        State result = aIsRequired ? State.NORMAL : null;
        String state = getParameter(aRunData, aName, false);
        if(state != null)
            result = convertPortletState(state);
        return result;
    }

    public static ObjectID getSkin(RunData aRunData)
    {
        // The skin the engine renders the request with; null when none is set.
        com.ibm.portal.admin.Skin skin = SkinHelper.getInstance().getSkin(aRunData.getRequest());
        return skin == null ? null : skin.getObjectID();
    }

    /**
     * Gets a portlet accessor for the given portlet within the given state holder from the state
     * manager's accessor factory, then converts its mode into the older Portlet.Mode type; the
     * request argument is not read.
     */
    protected static Portlet.Mode getPortletMode(HttpServletRequest aRequest, StateHolder aStateHolder, StateManager aManager, ObjectID aPortletID)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException, CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException, InvalidPortletModeException
    {
        // The factory comes from the state manager passed in, so the result reflects whatever
        // state document that holder carries.
        PortletAccessorFactory portletAccFac = aManager.getAccessorFactory(PortletAccessorFactory.class);
        PortletAccessor portletAcc = portletAccFac.getPortlet(aPortletID, aStateHolder);
        return PortletModeHelper.convertFromPortletMode(portletAcc.getPortletMode());
    }

    /**
     * Mirrors getPortletMode but returns the window state, converted by WindowStateHelper; the
     * request argument is not read here either.
     */
    protected static State getWindowState(HttpServletRequest aRequest, StateHolder aStateHolder, StateManager aManager, ObjectID aPortletID)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException, CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException, InvalidWindowStateException
    {
        PortletAccessorFactory portletAccFac = aManager.getAccessorFactory(PortletAccessorFactory.class);
        PortletAccessor portletAcc = portletAccFac.getPortlet(aPortletID, aStateHolder);
        return WindowStateHelper.convertFromWindowState(portletAcc.getWindowState());
    }

    /**
     * Returns whatever was stored under this request attribute name, cast to String.
     */
    public static String getSessionPartitionID(RunData aRunData)
    {
        return (String)aRunData.getAttribute("com.ibm.wps.engine.session.partition");
    }

    /**
     * The comparison starts from the literal, so a null argument simply gives false.
     */
    public static final boolean isParameterValuePrevious(String aValue)
    {
        return "-".equals(aValue);
    }

    /**
     * Delegates to RunData, which holds the flag for the current request; isCompositionIncomplete
     * reads the same value back.
     */
    public static void setCompositionIncomplete(RunData aRunData, Boolean aValue)
    {
        aRunData.setCompositionIncomplete(aValue);
    }

    public static Boolean isCompositionIncomplete(RunData aRunData)
    {
        return aRunData.isCompositionIncomplete();
    }

    /**
     * Parses a mode code from a URL: "-" gives null, V, H, E and C give the four modes in any
     * letter case, and anything else throws IllegalArgumentException.
     */
    private static final Portlet.Mode convertPortletMode(String aMode)
    {
        Portlet.Mode result = null;
        // These identity tests only match string instances that are the same interned literal; any
        // other string falls through to the case-insensitive tests below, so "v" and "V" both give
        // VIEW.
        if(aMode == "-")
            result = null;
        else
        if(aMode == "V")
            result = Portlet.Mode.VIEW;
        else
        if(aMode == "H")
            result = Portlet.Mode.HELP;
        else
        if(aMode == "E")
            result = Portlet.Mode.EDIT;
        else
        if(aMode == "C")
            result = Portlet.Mode.CONFIGURE;
        else
        if(aMode.equalsIgnoreCase("-"))
            result = null;
        else
        if(aMode.equalsIgnoreCase("V"))
            result = Portlet.Mode.VIEW;
        else
        if(aMode.equalsIgnoreCase("H"))
            result = Portlet.Mode.HELP;
        else
        if(aMode.equalsIgnoreCase("E"))
            result = Portlet.Mode.EDIT;
        else
        if(aMode.equalsIgnoreCase("C"))
            result = Portlet.Mode.CONFIGURE;
        else
            throw new IllegalArgumentException((new StringBuilder()).append("URL invalid: \"").append(aMode).append("\" is not a valid portlet mode!").toString());
        return result;
    }

    /**
     * The reverse of the string parser: each of the four supported modes maps to its letter and
     * any other mode, including null, throws.
     */
    private static String convertPortletMode(Portlet.Mode mode)
    {
        String result = null;
        if(mode == Portlet.Mode.VIEW)
            result = "V";
        else
        if(mode == Portlet.Mode.HELP)
            result = "H";
        else
        if(mode == Portlet.Mode.EDIT)
            result = "E";
        else
        if(mode == Portlet.Mode.CONFIGURE)
            result = "C";
        else
            throw new IllegalArgumentException((new StringBuilder()).append("Tracker: Portlet mode \"").append(mode).append("\" not supported in this release.").toString());
        return result;
    }

    /**
     * Writes a window state as its URL letter; only NORMAL, MAXIMIZED, MINIMIZED and SOLO are
     * mapped and any other state throws.
     */
    private static final String convertPortletState(State state)
    {
        String result = null;
        if(state == State.NORMAL)
            result = "N";
        else
        if(state == State.MAXIMIZED)
            result = "X";
        else
        if(state == State.MINIMIZED)
            result = "M";
        else
        if(state == State.SOLO)
            result = "S";
        else
            throw new IllegalArgumentException((new StringBuilder()).append("Tracker: Portlet state \"").append(state).append("\" not supported in this release.").toString());
        return result;
    }

    /**
     * Parses a window state code the same way as convertPortletMode parses modes: "-" gives null,
     * N, X, M and S are matched in any case, and anything else throws.
     */
    private static final State convertPortletState(String aState)
    {
        State result = null;
        if(aState == "-")
            result = null;
        else
        if(aState == "N")
            result = State.NORMAL;
        else
        if(aState == "X")
            result = State.MAXIMIZED;
        else
        if(aState == "M")
            result = State.MINIMIZED;
        else
        if(aState == "S")
            result = State.SOLO;
        else
        if(aState.equalsIgnoreCase("-"))
            result = null;
        else
        if(aState.equalsIgnoreCase("N"))
            result = State.NORMAL;
        else
        if(aState.equalsIgnoreCase("X"))
            result = State.MAXIMIZED;
        else
        if(aState.equalsIgnoreCase("M"))
            result = State.MINIMIZED;
        else
        if(aState.equalsIgnoreCase("S"))
            result = State.SOLO;
        else
            throw new IllegalArgumentException((new StringBuilder()).append("URL invalid: \"").append(aState).append("\" is not a valid portlet state!").toString());
        return result;
    }

    /**
     * Maps each of the four directions to its letter; any other value, null included, throws
     * IllegalArgumentException.
     */
    private static final String convertDirection(Direction aDirection)
    {
        String result = null;
        if(aDirection == Direction.UP)
            result = "U";
        else
        if(aDirection == Direction.DOWN)
            result = "D";
        else
        if(aDirection == Direction.LEFT)
            result = "L";
        else
        if(aDirection == Direction.RIGHT)
            result = "R";
        else
            throw new IllegalArgumentException((new StringBuilder()).append("Tracker: Direction \"").append(aDirection).append("\" not possible.").toString());
        return result;
    }

    /**
     * Unlike the mode and state parsers there is no "-" case here, so "-" ends in the exception;
     * "u" and "U" both give UP.
     */
    private static final Direction convertDirection(String aDirection)
    {
        Direction result = null;
        // Identity tests come first and the equalsIgnoreCase tests below catch every other string
        // form of the same letters.
        if(aDirection == "U")
            result = Direction.UP;
        else
        if(aDirection == "D")
            result = Direction.DOWN;
        else
        if(aDirection == "L")
            result = Direction.LEFT;
        else
        if(aDirection == "R")
            result = Direction.RIGHT;
        else
        if(aDirection.equalsIgnoreCase("U"))
            result = Direction.UP;
        else
        if(aDirection.equalsIgnoreCase("D"))
            result = Direction.DOWN;
        else
        if(aDirection.equalsIgnoreCase("L"))
            result = Direction.LEFT;
        else
        if(aDirection.equalsIgnoreCase("R"))
            result = Direction.RIGHT;
        else
            throw new IllegalArgumentException((new StringBuilder()).append("URL invalid: \"").append(aDirection).append("\" is not a valid direction!").toString());
        return result;
    }

    /**
     * Looks the home up only while the cached field is null and returns the cached instance on
     * every later call.
     */
    private static ComponentInstanceHome getComponentInstanceHome()
    {
        if(iComponentInstanceHome == null)
            iComponentInstanceHome = (ComponentInstanceHome)ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
        return iComponentInstanceHome;
    }

    /**
     * Fetches the state manager service from the service manager on every call and asks it for its
     * state manager; nothing is cached here.
     */
    protected static StateManager getStateManager()
        throws StateManagerException
    {
        StateManagerService stateService = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);
        return stateService.getStateManager();
    }

}
