package com.ibm.wps.engine;

import com.ibm.portal.WpsException;
import com.ibm.portal.content.Direction;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.UserSession;
import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.engine.pe.StateManager;
import com.ibm.wps.engine.pe.factory.CodecFactory;
import com.ibm.wps.engine.pe.factory.StateManagerFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Parameters;
import com.ibm.wps.util.SafeHashMap;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * The Tracker class contains all uri specific values and functions. It is used to decouple the actual uri syntax from the
 * command processors and content providers.
 */
public class Tracker {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * The class object is looked up once and kept in trackerClass for the logger and later uses.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            ((Tracker.trackerClass == null) ? (trackerClass = classForName("com.ibm.wps.engine.Tracker"))
                    : Tracker.trackerClass));

    /**
     * The path portion of the public identifier. By default "portal".
     */
    public static final String URI_HOME_PUBLIC = Config.getParameters()
            .getString("uri.home.public", "portal");

    /**
     * The path portion of the protected identifier. By default "myportal".
     */
    public static final String URI_HOME_PROTECTED = Config.getParameters()
            .getString("uri.home.protected", "myportal");

    /**
     * The path portion of the documentation directory. By default "doc".
     */
    public static final String URI_HOME_DOC = Config.getParameters().getString("uri.home.doc", "doc");

    /**
     * This is the controller command for the session validation.
     */
    public static final String COMMAND_SESSIONVALIDATOR = Config.getParameters().getString(
            "command.sessionvalidator", "SessionValidatorAuth");

    /**
     * This is the controller command for the login command.
     */
    public static final String COMMAND_LOGIN = Config.getParameters().getString("command.login",
            "LoginUserAuth");

    /**
     * This is the controller command for the logout command.
     */
    public static final String COMMAND_LOGOUT = Config.getParameters().getString("command.logout",
            "LogoutUserAuth");

    /**
     * The default locale of the portal.
     */
    public static final Locale LOCALE_DEFAULT = Localizer.getDefault();

    /**
     * The locales available in the portal.
     */
    public static Locale[] LOCALES_AVAILABLE;

    /**
     * The name of the home screen template.
     */
    public static final String TEMPLATE_HOME = "Home";

    /**
     * The name of the login screen template.
     */
    private static final String TEMPLATE_LOGIN = "Login";

    /**
     * The name of the select page screen template.
     */
    private static final String TEMPLATE_SELECT_PAGE = "SelectPage";

    /**
     * The name of the select language screen template.
     */
    private static final String TEMPLATE_SELECT_LANGUAGE = "SelectLanguage";

    /**
     * The name of the close window screen template. This screen is used to close a window.
     */
    public static final String TEMPLATE_CLOSE_WINDOW = "CloseWindow";

    /**
     * The key used to identify the composition.
     */
    private static final String KEYWORD_COMPOSITION = "c";

    /**
     * The key used to identify the component within the composition.
     */
    private static final String KEYWORD_COMPONENT = "ce";

    /**
     * The key used to identify the selection below a root.
     */
    private static final String KEYWORD_SELECTION = "s";

    /**
     * The key used to identify the paths of pages and portlets.
     */
    private static final String KEYWORD_PATH = "pa";

    /**
     * The key used to identify the start of a page loop.
     */
    private static final String KEYWORD_PAGE_LOOP_START = "lp";

    /**
     * The key used to identify the start id of a page loop.
     */
    private static final String KEYWORD_PAGE_LOOP_START_ID = "lpid";

    /**
     * The key used to keep the index of the first page-loop item on the page.
     */
    private static final String KEYWORD_PAGE_LOOP_SHIFT = "lps";

    /**
     * The key used to keep the maximum number of items to be displayed in one page loop on the page.
     */
    private static final String KEYWORD_PAGE_LOOP_MAX = "lpm";

    /**
     * The key used to identify the portlet.
     */
    private static final String KEYWORD_PORTLET = "p";

    /**
     * The key used to identify the portlet mode. The value is a List of Tokens which are separated through a '-'.
     */
    private static final String KEYWORD_PORTLET_MODE = "pm";

    /**
     * The key used to identify the portlet state. The value is a List of Tokens which are separated through a '-'.
     */
    private static final String KEYWORD_PORTLET_STATE = "ps";

    /**
     * The key used to identify the portlet solo state. The value is an ObjectID (encoded as a String) representing the
     * Portlet instance.
     */
    private static final String KEYWORD_PORTLET_SOLO = "so";

    /**
     * The key used to identify the maximized portlet. The value is an ObjectID (encoded as a String) representing the
     * Portlet instance.
     */
    private static final String KEYWORD_PORTLET_MAX = "mx";

    /**
     * The key used to identify the direction.
     */
    private static final String KEYWORD_DIRECTION = "d";

    /**
     * The key used to identify the locale.
     */
    private static final String KEYWORD_LOCALE = "l";

    /**
     * The key used to identify the skin. The value is an ObjectID (encoded as a String) representing the corresponding
     * skin.
     */
    private static final String KEYWORD_SKIN = "sk";

    /**
     * The key used to identify the theme. The value is an ObjectID (encoded as a String) representing the corresponding
     * theme.
     */
    private static final String KEYWORD_THEME = "th";

    /**
     * The key used to identify the action reference.
     */
    private static final String KEYWORD_ACTION_REFERENCE = "ar";

    /**
     * The key used to identify the session partition. The value is a String representing the partition id
     */
    private static final String KEYWORD_SESSION_PARTITION = "sp";

    /**
     * The parameter key used to identify the request id.
     */
    private static final String KEYWORD_REQUEST_ID = "r";

    /**
     * The prefix identifying a URL parameter.
     */
    private static final String PARAMETER_PREFIX = Config.getParameters().getString(
            "uri.prefix.param", ".");

    /**
     * The export key used to identify the screen to be shown.
     */
    public static final String PARAMETER_SCREEN = PARAMETER_PREFIX + "scr";

    /**
     * The export key used to identify the command to be performed.
     */
    public static final String PARAMETER_COMMAND = PARAMETER_PREFIX + "cmd";

    /**
     * The export key used to identify the HTTP command to be performed.
     */
    public static final String PARAMETER_HTTP_COMMAND = PARAMETER_PREFIX + "pcmd";

    /**
     * The export key used to specify an alias target.
     */
    public static final String PARAMETER_ALIAS = PARAMETER_PREFIX + "a";

    /**
     * The dummy parameter key.
     */
    public static final String PARAMETER_DUMMY = PARAMETER_PREFIX + "d";

    /**
     * The export key used to force a command.
     */
    public static final String PARAMETER_FORCE_COMMAND = PARAMETER_PREFIX + "fcmd";

    /**
     * The parameter key used to identify the composition.
     */
    public static final String PARAMETER_COMPOSITION = PARAMETER_PREFIX + KEYWORD_COMPOSITION;

    /**
     * The parameter key used to identify the component instance.
     */
    public static final String PARAMETER_COMPONENT = PARAMETER_PREFIX + KEYWORD_COMPONENT;

    /**
     * The parameter key used to identify the current selection.
     */
    public static final String PARAMETER_SELECTION = PARAMETER_PREFIX + KEYWORD_SELECTION;

    /**
     * The parameter key used to identify the first loop item displayed from the loop content.
     */
    public static final String PARAMETER_PAGE_LOOP_SHIFT = PARAMETER_PREFIX
            + KEYWORD_PAGE_LOOP_SHIFT;

    /**
     * The parameter key used to identify the maximum of loop items to be displayed from the loop content.
     */
    public static final String PARAMETER_PAGE_LOOP_MAX = PARAMETER_PREFIX + KEYWORD_PAGE_LOOP_MAX;

    /**
     * The parameter key used to identify the portlet.
     */
    public static final String PARAMETER_PORTLET = PARAMETER_PREFIX + KEYWORD_PORTLET;

    /**
     * The parameter key used to identify the portlet mode. The value is one of the predefined strings representing the
     * modes VIEW, CONFIGURE, EDIT and HELP.
     */
    public static final String PARAMETER_PORTLET_MODE = PARAMETER_PREFIX + KEYWORD_PORTLET_MODE;

    /**
     * The parameter key used to identify the portlet state. The value is one of the predefined strings representing the
     * states NORMAL, MAXIMIZED, MINIMIZED and SOLO.
     */
    public static final String PARAMETER_PORTLET_STATE = PARAMETER_PREFIX + KEYWORD_PORTLET_STATE;

    /**
     * The parameter key used to identify the direction.
     */
    public static final String PARAMETER_DIRECTION = PARAMETER_PREFIX + KEYWORD_DIRECTION;

    /**
     * The parameter key used to identify the locale.
     */
    public static final String PARAMETER_LOCALE = PARAMETER_PREFIX + KEYWORD_LOCALE;

    /**
     * The parameter key used to identify the skin.
     */
    public static final String PARAMETER_SKIN = PARAMETER_PREFIX + KEYWORD_SKIN;

    /**
     * The parameter key used to identify the theme.
     */
    public static final String PARAMETER_THEME = PARAMETER_PREFIX + KEYWORD_THEME;

    /**
     * The parameter key used to identify the action reference.
     */
    public static final String PARAMETER_ACTION_REFERENCE = PARAMETER_PREFIX
            + KEYWORD_ACTION_REFERENCE;

    /**
     * The parameter key used to identify the session partition. The value is a String identifying the partition.
     */
    public static final String PARAMETER_SESSION_PARTITION = PARAMETER_PREFIX
            + KEYWORD_SESSION_PARTITION;

    /**
     * The parameter key used to identify the relevant request id. Requests with a request id not greater than the
     * current one are rejected unless no request id is given.
     */
    public static final String PARAMETER_REQUEST_ID = PARAMETER_PREFIX + KEYWORD_REQUEST_ID;

    /**
     * The parameter key for the temporary theme directory.
     */
    public static final String PARAMETER_THEMETMP = PARAMETER_PREFIX + "tmp";

    /**
     * The parameter key for the live content root.
     */
    public static final String PARAMETER_LC_ROOT = PARAMETER_PREFIX + "lcroot";

    /**
     * The parameter key used to indicate last mode the user has selected from the mode-bar
     */
    public static final String PARAMETER_MODE = PARAMETER_PREFIX + "mode";

    /**
     * The parameter key to toggle menu expansions for JSR 168 menus. The value is the component id.
     */
    public static final String PARAMETER_EXPANSION = PARAMETER_PREFIX + "exp";

    /**
     * The parameter key to toggle menu expansions for JSR 168 menus. This parameter means that no state is stored.
     */
    public static final String PARAMETER_EXPANSION_DEFAULT = PARAMETER_PREFIX + "def";

    /**
     * The parameter key to toggle menu expansions for JSR 168 portlet menus. The value is the menu item id.
     */
    public static final String PARAMETER_MENUITEMID = PARAMETER_PREFIX + "miid";

    /**
     * The parameter key to contain the state of menu expansions for JSR 168 menus.
     */
    public static final String PARAMETER_EXPANSION_STATE = PARAMETER_PREFIX + "exps";

    /**
     * The prefix of all the parameters which are used to store a state.
     */
    private static final String STATE_PREFIX = Config.getParameters().getString("uri.prefix.state",
            "_");

    /**
     * The parameter key used to identify the current selection below a root.
     */
    private static final String STATE_SELECTION = STATE_PREFIX + KEYWORD_SELECTION + ".";

    /**
     * The parameter key used to identify the current paths of pages and portlets. The value is always the objectID used
     * to identify the child of the page or portlet specified by the key.
     */
    private static final String STATE_PATH = STATE_PREFIX + KEYWORD_PATH + ".";

    /**
     * The key used to keep the index of the first loop item on the page.
     */
    private static final String STATE_PAGE_LOOP_START = STATE_PREFIX + KEYWORD_PAGE_LOOP_START + ".";

    /**
     * The key used to keep the object id of the first loop item on the page.
     */
    private static final String STATE_PAGE_LOOP_START_ID = STATE_PREFIX + KEYWORD_PAGE_LOOP_START_ID
            + ".";

    /**
     * The parameter key used to identify the portlet mode of a specific portlet. The value is the target portlet
     * objectID.
     */
    private static final String STATE_PORTLET_MODE = STATE_PREFIX + KEYWORD_PORTLET_MODE + ".";

    /**
     * The parameter key used to identify the portlet state of a specific portlet. The value is the target portlet
     * objectID.
     */
    private static final String STATE_PORTLET_STATE = STATE_PREFIX + KEYWORD_PORTLET_STATE + ".";

    /**
     * The parameter key used to identify the maximized portlet of a page. The value is the target portlet objectID.
     */
    private static final String STATE_PORTLET_MAX = STATE_PREFIX + KEYWORD_PORTLET_MAX + ".";

    /**
     * The parameter key used to identify the solo portlet. The value is the target portlet objectID.
     */
    private static final String STATE_PORTLET_SOLO = STATE_PREFIX + KEYWORD_PORTLET_SOLO + ".";

    /**
     * The parameter key used to identify the locale.
     */
    private static final String STATE_LOCALE = STATE_PREFIX + KEYWORD_LOCALE;

    /**
     * The parameter key used to identify the skin.
     */
    private static final String STATE_SKIN = STATE_PREFIX + KEYWORD_SKIN;

    /**
     * The parameter key used to identify the theme.
     */
    private static final String STATE_THEME = STATE_PREFIX + KEYWORD_THEME;

    /**
     * The parameter key used to identify the session partition. The value is a String identifying the partition.
     */
    private static final String STATE_SESSION_PARTITION = STATE_PREFIX + KEYWORD_SESSION_PARTITION;

    /**
     * The parameter key used to identify the last access to the session partition
     */
    private static final String STATE_SESSION_PARTITION_LAST_ACCESS = STATE_PREFIX
            + "last.access";

    /**
     * The parameter key to store menu expansions for JSR 168 menus. The value is the component id.
     */
    private static final String STATE_EXPANSIONS = STATE_PREFIX + "me";

    /**
     * The parameter key to store menu collapsions for JSR 168 menus. The value is the component id.
     */
    private static final String STATE_COLLAPSIONS = STATE_PREFIX + "mc";

    /**
     * The parameter key to store menu expansions for JSR 168 portlet menus.
     */
    private static final String STATE_PORTLET_MENU = STATE_PREFIX + "mp";

    /**
     * The parameter key to store the frames flag.
     */
    private static final String STATE_FRAMES = STATE_PREFIX + "f";

    /**
     * The parameter key used to identify portlet render parameters.
     */
    private static final String STATE_PORTLET_RENDER_PARAMETER = STATE_PREFIX + "rp";

    /**
     * The parameter key used to identify portlet action parameters.
     */
    private static final String STATE_PORTLET_ACTION_PARAMETER = STATE_PREFIX + "ap";

    /**
     * This is the representation of the previous value.
     */
    private static final String VALUE_PREVIOUS = "-";

    /**
     * This is the separator used between multiple values.
     */
    private static final String VALUE_SEPARATOR = "-";

    /**
     * This is the representation of the normal portlet state.
     */
    private static final String VALUE_PORTLET_STATE_NORMAL = "N";

    /**
     * This is the representation of the maximized portlet state.
     */
    private static final String VALUE_PORTLET_STATE_MAXIMIZED = "X";

    /**
     * This is the representation of the minimized portlet state.
     */
    private static final String VALUE_PORTLET_STATE_MINIMIZED = "M";

    /**
     * This is the representation of the detached portlet state.
     */
    private static final String VALUE_PORTLET_STATE_DETACHED = "D";

    /**
     * This is the representation of the solo portlet state.
     */
    private static final String VALUE_PORTLET_STATE_SOLO = "S";

    /**
     * This is the value of the view portlet mode.
     */
    private static final String VALUE_PORTLET_MODE_VIEW = "V";

    /**
     * This is the value of the help portlet mode.
     */
    private static final String VALUE_PORTLET_MODE_HELP = "H";

    /**
     * This is the value of the edit portlet mode.
     */
    private static final String VALUE_PORTLET_MODE_EDIT = "E";

    /**
     * This is the value of the configure portlet mode.
     */
    private static final String VALUE_PORTLET_MODE_CONFIGURE = "C";

    /**
     * This is the value of the up direction.
     */
    private static final String VALUE_DIRECTION_UP = "U";

    /**
     * This is the value of the down direction.
     */
    private static final String VALUE_DIRECTION_DOWN = "D";

    /**
     * This is the value of the left direction.
     */
    private static final String VALUE_DIRECTION_LEFT = "L";

    /**
     * This is the value of the right direction.
     */
    private static final String VALUE_DIRECTION_RIGHT = "R";

    /**
     * The number of state entries above which the state map is stored in a new session.
     */
    private static final int SESSION_THRESHOLD = 7;

    /**
     * The maximum of session partition. After having reached this threshold, all further session partition creations
     * will require to recycle an already existing partition
     */
    private static final int SESSION_PARTITION_MAX = 100;

    /**
     * Flag to signal NULL value.
     */
    private static final Integer NULL = new Integer(0);

    /**
     * The context path of this application inside a server.
     */
    private static final String URI_CONTEXT_PATH = Config.getParameters().getString(
            "uri.context.path");

    /**
     * The flag to indicate which content has to be persisted.
     */
    public static final int RESUME_LEVEL = Config.getParameters().getInteger(
            "persistent.session.level", 2);

    /**
     * The value for resuming the session.
     */
    public static final int RESUME_OPTION = Config.getParameters().getInteger(
            "persistent.session.option", 1);

    /**
     * The flag to enable redirection of command URLs.
     */
    public static final boolean REDIRECT_COMMANDS = Config.getParameters().getBoolean(
            "redirect.commands", false);

    /**
     * The flag to enable reset of portlet states.
     */
    public static final boolean PORTLET_STATE_RESET = Config.getParameters().getBoolean(
            "portlet.state.reset", false);

    /**
     * The flag to enable or disable Request IDs on URLs.
     */
    private static final boolean URI_REQUEST_ID = Config.getParameters().getBoolean(
            "uri.requestid", true);

    /**
     * Some strings used by the tracker which are determined during the first call to this class.
     */
    private static final SafeHashMap sUrlInformationTable = new SafeHashMap(257);

    static Class trackerClass;

    static Class createPartitionClass;

    static {
        // The locale list is read once, when the class is loaded. If the lookup returns null, the
        // list is empty, and getDocURL then falls back to LOCALE_DEFAULT for every locale.
        LanguageDescriptor[] locales = LanguageDescriptor.findAll();

        if (locales != null) {
            LOCALES_AVAILABLE = new Locale[locales.length];
            for (int i = 0; i < locales.length; i++) {
                LOCALES_AVAILABLE[i] = locales[i].getLocale();
            }
        } else {
            LOCALES_AVAILABLE = new Locale[0];
        }
    }

    /**
     * This method has to be called before any of the other tracking methods are used. It handles all persistent state
     * issues during each request.
     *
     * @param aRunData the portal state data
     */
    public static void init(RunData aRunData) {
        // Read once, so that the exit trace below matches the entry trace even if the log level
        // changes during the call.
        final boolean tracing = logger.isLogging(110);
        if (tracing) {
            logger.entry(110, "init", aRunData);
        }

        final Parameters params = aRunData.getPathData();
        final String spid = getParameter(aRunData, STATE_SESSION_PARTITION, false);

        // The main map uses the bare key. A partition appends ".<id>", which is the same key
        // createSessionPartition and deleteSessionPartition use.
        String smKey = "com.ibm.wps.engine.state.map";

        if (spid != null) {
            smKey += "." + spid;
            // Recording the partition id as a request attribute makes getSessionPartitionID and
            // the later state lookups of this request use the partition.
            aRunData.setAttribute("com.ibm.wps.engine.session.partition", spid);

            DynamicInformationProvider provider = FactoryAccess
                    .getLegacyDynamicProvider(aRunData.getRequest());
            provider.setPartitionID(spid);
        }

        //
        // Load or create state map.
        //
        StateMap stateMap = null;
        boolean stateInSession = false;
        HttpSession session = aRunData.getSession(false);

        if (session != null) {
            stateMap = (StateMap) session.getAttribute(smKey);
            if (stateMap != null) {
                stateInSession = true;
            }
        }

        if (stateMap == null) {
            // The state got lost while a partition was used or created; close the window.
            String command = params.getString(Tracker.PARAMETER_COMMAND);

            // Read as: a partition id was given, or the command creates a partition under its full
            // class name or "cp". A missing map on a request without either of these just starts a
            // fresh state.
            if (spid != null
                    || command != null
                    && (command.equals(StringUtils
                            .nameOf(createPartitionClass == null ? (createPartitionClass = classForName("com.ibm.wps.engine.commands.CreatePartition"))
                                    : createPartitionClass)) || command.equals("cp"))) {
                if (logger.isLogging(110)) {
                    logger.text(110, "init", "Tracker: Closing window....");
                }
                aRunData.setScreenTemplate(TEMPLATE_CLOSE_WINDOW);
                aRunData.setCommand(null);
            }

            // A null user id marks an anonymous state map. Solo requests in updateStateMap are
            // ignored for such a map.
            ObjectID userID = null;
            if (aRunData.getUser() != null) {
                userID = (ObjectID) ((Principal) aRunData.getUser()).getObjectID();
            }

            stateMap = new StateMap(userID, aRunData.getMarkupName());
        }
        // The map is stored again even when it was loaded from the session, and a newly created
        // map is stored only if a session already exists. Without a session, the map is stored
        // only once it exceeds SESSION_THRESHOLD below.
        if (session != null) {
            session.setAttribute(smKey, stateMap);
            if (spid != null) {
                // The last-access stamp is used by createSessionPartition to pick a partition for
                // recycling.
                stateMap.put(STATE_SESSION_PARTITION_LAST_ACCESS, new Date());
            }
        }
        aRunData.setStateMap(stateMap);

        if (logger.isLogging(110)) {
            logger.text(110, "init", "StateMap is (before init) " + stateMap);
        }

        //
        // Handle solo state, if selection changed away from path of solo'd portlet...
        //
        ObjectID currentSoloID = (ObjectID) stateMap.get(STATE_PORTLET_SOLO);
        // The selection is captured before the URL parameters are applied, so the solo check below
        // can tell whether this request moved away from it.
        ObjectID lastRootID = stateMap.getLastSelection();
        ObjectID lastNodeID = null;

        // Get the previous selection Root and Node - they will be needed 
        // in case we have to go to solo
        if (lastRootID != null) {
            lastNodeID = stateMap.getSelection(lastRootID);
        }

        // Outside solo the selection before this request becomes the previous selection. In solo,
        // the selection is kept as the solo selection that the check below compares against.
        if (currentSoloID == null) {
            // "normal" selection
            stateMap.setPreviousSelection(lastRootID, lastNodeID);
        } else {
            ObjectID rootID = stateMap.getLastSelection();
            stateMap.setSoloSelection(rootID, stateMap.getSelection(rootID));
        }

        //
        // Load all parameters from path and update state.
        //
        Iterator iter = params.names();
        // Every path parameter is applied before the solo check, so that check sees the selection
        // and states requested by this URL.
        while (iter.hasNext()) {
            String name = (String) iter.next();
            updateStateMap(stateMap, name, params.getString(name), aRunData);
        }

        if (logger.isLogging(112)) {
            logger.text(112, "init", "StateMap after updateStateMap(): " + stateMap);
        }

        // solo check
        soloCheck: {
            if (currentSoloID != null) {
                String portletState = getParameter(aRunData, PARAMETER_PORTLET_STATE, false);
                // "-" as the portlet-state parameter means return to the previous state. While in
                // solo, this is the controlled way out and pops SOLO off the stack.
                if (portletState != null && portletState.equals(Tracker.VALUE_PREVIOUS)) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "init",
                                "Controlled Exit of Solo for Portlet in ControlWindow: "
                                        + ObjectIDUtils.dump(currentSoloID));
                    }
                    popPortletState(aRunData, currentSoloID); // pop off solo
                    stateMap.remove(STATE_PORTLET_SOLO); // remove store solo state id.
                } else if (stateMap.getSoloSelectionRoot() != null
                        && stateMap.getSoloSelectionNode() != null) {
                    //
                    // Handle solo state, if selection changed away from path of solo'd portlet...
                    //
                    ObjectID newRootID = stateMap.getLastSelection();
                    ObjectID newNodeID = stateMap.getSelection(newRootID);

                    // Any change of root or node leaves solo, even without an explicit "-"
                    // request.
                    if (!(newRootID.equals(stateMap.getSoloSelectionRoot())
                            && newNodeID.equals(stateMap.getSoloSelectionNode()))) {
                        if (logger.isLogging(112)) {
                            logger
                                    .text(
                                            112,
                                            "init",
                                            "UNCONTROLLED Exit of Solo for Portlet in ControlWindow: "
                                                    + ObjectIDUtils.dump(currentSoloID)
                                                    + ". Reason - Selection Change.");
                        }
                        popPortletState(aRunData, currentSoloID); // pop off solo
                        stateMap.remove(STATE_PORTLET_SOLO); // remove store solo state id.

                        // now check for another portlet in solo on the new selection
                        Iterator portletStateIter = stateMap.getPortletStates();
                        // After leaving solo, a portlet whose top state is still SOLO takes over
                        // the solo role. The previous selection is reset to the selection from
                        // before this request, and the labeled break skips the rest of the check.
                        while (portletStateIter.hasNext()) {
                            ObjectID controlID = (ObjectID) portletStateIter.next();

                            if (PortletWindow.State.SOLO.equals(getPortletState(aRunData,
                                    controlID))) {
                                // another portlet is in solo: enter solo for it
                                if (logger.isLogging(112)) {
                                    logger
                                            .text(
                                                    112,
                                                    "init",
                                                    "Found a portlet in solo on new selection - Entering solo for Portlet in ControlWindow: "
                                                            + ObjectIDUtils.dump(controlID));
                                }
                                stateMap.setPreviousSelection(lastRootID, lastNodeID);
                                setPortletSolo(aRunData, controlID);
                                break soloCheck;
                            }
                        }
                    }
                }
            }
        }

        //
        // Make stateMap persistent.
        //
        if (session == null && stateMap.size() > SESSION_THRESHOLD) {
            session = aRunData.getSession();
            session.setAttribute(smKey, stateMap);
        }

        if (logger.isLogging(110)) {
            logger.text(110, "init", "StateMap is (after init) " + stateMap);
        }

        if (tracing) {
            logger.exit(110, "init");
        }
    }

    /**
     * This method updates the state map correspondingly depending on which attribute has been found.
     *
     * @param aStateMap the map which stores the state of this request/session
     * @param aName the name of the parameter just found
     * @param aValue the value of the parameter
     * @param aRunData the portal state data
     */
    static void updateStateMap(StateMap aStateMap, String aName, String aValue, RunData aRunData) {
        // Parameters without the state prefix are ignored here. Command and display parameters are
        // read elsewhere through getParameter.
        if (aName.startsWith(STATE_PREFIX)) {
            // update state for path, selection, and mode parameter 
            Object value = null;

            if (aName.startsWith(STATE_PORTLET_MODE)) {
                List modes = new LinkedList();
                // The value lists the stack from the top down, separated by "-". Example:
                // "_pm.<id>" with value "H-E" yields [HELP, EDIT]. Because "-" is also the
                // separator, a value of just "-" yields no tokens and hence an empty stack. An
                // unknown token throws IllegalArgumentException out of init.
                StringTokenizer tokenizer = new StringTokenizer(aValue, VALUE_SEPARATOR);
                while (tokenizer.hasMoreTokens()) {
                    modes.add(convertPortletMode(tokenizer.nextToken()));
                }

                aStateMap.setPortletMode(ObjectID.read(aName.substring(STATE_PORTLET_MODE
                        .length())), modes);

                if (logger.isLogging(112)) {
                    logger
                            .text(
                                    112,
                                    "updateStateMap",
                                    "StateChange for STATE_PORTLET_MODE. Set Portlet : "
                                            + ObjectIDUtils.dump(ObjectID.read(aName
                                                    .substring(STATE_PORTLET_MODE.length())))
                                            + " to mode " + modes);
                }
            } else if (aName.startsWith(STATE_PORTLET_STATE)) {
                List states = new LinkedList();
                // Same encoding as the mode stack. Example: "X-N" yields [MAXIMIZED, NORMAL], with
                // MAXIMIZED as the current state.
                StringTokenizer tokenizer = new StringTokenizer(aValue, VALUE_SEPARATOR);
                while (tokenizer.hasMoreTokens()) {
                    states.add(convertPortletState(tokenizer.nextToken()));
                }
                ObjectID controlID = ObjectID.read(aName.substring(STATE_PORTLET_STATE.length()));

                aStateMap.setPortletState(controlID, states);
                if (logger.isLogging(112)) {
                    logger
                            .text(
                                    112,
                                    "updateStateMap",
                                    "StateChange for STATE_PORTLET_STATE. Set Portlet in ControlWindow: "
                                            + ObjectIDUtils.dump(controlID) + " to state "
                                            + states);
                }
            } else if (aName.startsWith(STATE_PORTLET_MENU)) {
                StringTokenizer tokenizer = new StringTokenizer(aValue, VALUE_SEPARATOR);
                String componentID = aName.substring("_pm".length());
                while (tokenizer.hasMoreTokens()) {
                    String menuID = tokenizer.nextToken();
                    aStateMap.setPortletMenuExpansion(componentID, menuID, true);
                    if (logger.isLogging(112)) {
                        logger.text(112, "updateStateMap",
                                "StateChange for STATE_PORTLET_MENU. ComponentID: " + componentID
                                        + " menuID: " + menuID);
                    }
                }
            } else if (aName.startsWith(STATE_EXPANSIONS)) {
                StringTokenizer tokenizer = new StringTokenizer(aValue, VALUE_SEPARATOR);
                while (tokenizer.hasMoreTokens()) {
                    aStateMap.setExpansion(tokenizer.nextToken(), true);
                }
            } else if (aName.startsWith(STATE_COLLAPSIONS)) {
                StringTokenizer tokenizer = new StringTokenizer(aValue, VALUE_SEPARATOR);
                while (tokenizer.hasMoreTokens()) {
                    aStateMap.setCollapsion(tokenizer.nextToken(), true);
                }
            } else if (aName.startsWith(STATE_PORTLET_MAX)) {
                // The maximized id is stored under the page-specific key, "_mx." plus the page id,
                // which getPortletMax reads. In addition, the portlet's state stack is set to the
                // single entry MAXIMIZED, so that popping it leads back to the implicit NORMAL.
                value = ObjectID.read(aValue);

                // Put the maximized state as a stack so that we can 
                // restore the previous portlet state.              
                List states = new LinkedList();
                states.add(PortletWindow.State.MAXIMIZED);
                aStateMap.setPortletState((ObjectID) value, states);

                if (logger.isLogging(112)) {
                    logger
                            .text(
                                    112,
                                    "updateStateMap",
                                    "StateChange for STATE_PORTLET_MAX. Set Portlet in ControlWindow: "
                                            + ObjectIDUtils.dump((ObjectID) value) + " to state "
                                            + states);
                }
            } else if (aName.startsWith(STATE_PORTLET_SOLO)) {
                // Put the solo state as a stack so that we can 
                // restore the previous portlet state.              
                // only allowed when logged in    
                if (aStateMap.getUserID() != null) {
                    // Cuts off the page id that appendPortletSolo adds to the key. The solo
                    // portlet is then always stored under the bare STATE_PORTLET_SOLO key, which
                    // is the key getPortletSolo and init read, so a state map holds at most one
                    // solo portlet whichever page the link came from. The portlet's state stack is
                    // replaced by the single entry SOLO. The whole branch is skipped for a state
                    // map without a user id, so anonymous requests cannot enter solo through the
                    // URL.
                    aName = aName.substring(0, STATE_PORTLET_SOLO.length());
                    value = ObjectID.read(aValue);
                    List states = new LinkedList();
                    states.add(PortletWindow.State.SOLO);
                    aStateMap.setPortletState((ObjectID) value, states);

                    if (logger.isLogging(112)) {
                        logger
                                .text(
                                        112,
                                        "updateStateMap",
                                        "StateChange for STATE_PORTLET_SOLO. Set Portlet in ControlWindow: "
                                                + ObjectIDUtils.dump((ObjectID) value) + " to state "
                                                + states);
                    }
                }
            } else if (aName.startsWith(STATE_SELECTION)) {
                ObjectID newRootID = ObjectID.read(aName.substring(STATE_SELECTION.length()));
                ObjectID newNodeID = ObjectID.read(aValue);

                aStateMap.setSelection(newRootID, newNodeID);

                if (logger.isLogging(112)) {
                    logger.text(112, "updateStateMap",
                            "StateChange for STATE_SELECTION. New Selection is: Root="
                                    + ObjectIDUtils.dump(newRootID) + " / SelectedNode= "
                                    + ObjectIDUtils.dump(newNodeID));
                }
            } else if (aName.startsWith(STATE_PATH)) {
                aStateMap.setPath(ObjectID.read(aName.substring(STATE_PATH.length())), ObjectID
                        .read(aValue));
            } else if (aName.startsWith(STATE_PAGE_LOOP_START)) {
                // A non-numeric value throws NumberFormatException, which is not caught here and
                // leaves init.
                value = Integer.valueOf(aValue);
            } else if (aName.startsWith(STATE_PAGE_LOOP_START_ID)) {
                value = ObjectID.read(aValue);
            } else if (aName.startsWith(STATE_PORTLET_RENDER_PARAMETER)) {
                CodecFactory codecFactory = com.ibm.wps.engine.pe.factory.FactoryAccess
                        .getCodecFactory();
                // The codec follows the response character encoding, so the parameters are decoded
                // with the same encoding used to write the page.
                Codec codec = codecFactory.getCodec(aRunData.getResponse().getCharacterEncoding());
                StateManagerFactory stateManagerFactory = com.ibm.wps.engine.pe.factory.FactoryAccess
                        .getStateManagerFactory();
                StateManager stateManager = stateManagerFactory.getStateManager();
                stateManager.decodeRenderParameter(aName, aValue, aRunData.getRequest(), codec);
            } else if (aName.startsWith(STATE_PORTLET_ACTION_PARAMETER)) {
                CodecFactory codecFactory = com.ibm.wps.engine.pe.factory.FactoryAccess
                        .getCodecFactory();
                Codec codec = codecFactory.getCodec(aRunData.getResponse().getCharacterEncoding());
                StateManagerFactory stateManagerFactory = com.ibm.wps.engine.pe.factory.FactoryAccess
                        .getStateManagerFactory();
                StateManager stateManager = stateManagerFactory.getStateManager();
                stateManager.decodeActionParameter(aName, aValue, aRunData.getRequest(), codec);
            } else if (aName.equals(STATE_LOCALE)) {
                value = LocaleUtils.parseLocale(aValue);
            } else if (aName.equals(STATE_THEME)) {
                value = ObjectID.read(aValue);
            } else if (aName.equals(STATE_SKIN)) {
                value = ObjectID.read(aValue);
            } else if (aName.equals(STATE_FRAMES)) {
                value = Boolean.TRUE;
            } else {
                value = aValue;
            }

            // Only the plain-valued branches reach this put: page-loop start and id, locale,
            // theme, skin, frames, maximized and solo ids, and any other name with the state
            // prefix, which is kept as a raw string. Modes, states, menus, expansions,
            // collapsions, selections, paths and portlet parameters are stored through their own
            // StateMap setters and leave value null.
            if (value != null) {
                aStateMap.put(aName, value);
            }
        }
    }

    //
    // encoding methods needed for rewriting of paths
    //
    /**
     * Returns the base URL of this portal.
     *
     * @param aRunData the portal state data
     * @return The baseURL value
     */
    public static String getBaseURL(RunData aRunData) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }

        String contextPath = URI_CONTEXT_PATH;
        // Base URLs are cached per context path. Since the context path is a configured constant,
        // the table holds a single record.
        TrackerUrlInformation info = (TrackerUrlInformation) sUrlInformationTable.get(contextPath);
        String baseURL = null;
        boolean updateInfoTable = false;

        if (info != null) {
            baseURL = info.getBaseURL();
        } else {
            // We have to create a new info record.
            info = new TrackerUrlInformation(contextPath);
            updateInfoTable = true;
        }

        if (baseURL == null) {
            // We have to create the base URL now.
            StringBuffer temp = new StringBuffer(256);

            // Ensures a leading slash. Example: both "wps" and "/wps" give "/wps".
            if (!contextPath.startsWith("/")) {
                temp.append("/");
            }

            temp.append(contextPath);
            baseURL = temp.toString();
            info.setBaseURL(baseURL);
        }

        if (updateInfoTable) {
            sUrlInformationTable.put(contextPath, info);
        }

        return baseURL;
    }

    /**
     * Returns the documentation URL of this portal.
     *
     * @param aRunData the portal state data
     * @param aLocale the requested locale of the documentation
     * @return The docURL value
     */
    public static String getDocURL(RunData aRunData, Locale aLocale) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }

        String contextPath = URI_CONTEXT_PATH;
        Locale requestedLocale = aLocale;
        TrackerUrlInformation info = (TrackerUrlInformation) sUrlInformationTable.get(contextPath);
        String docURL = null;
        boolean updateInfoTable = false;

        // An existing record is updated in place, so it is only put into the table when it was
        // newly created.
        if (info != null) {
            docURL = info.getDocURL(aLocale);
        } else {
            // We have to create a new info record.
            info = new TrackerUrlInformation(contextPath);
            updateInfoTable = true;
        }

        if (docURL == null) {
            // We have to create the doc URL now.
            StringBuffer temp = new StringBuffer(256);

            temp.append(getBaseURL(aRunData));
            temp.append('/');
            temp.append(URI_HOME_DOC);

            if (aLocale != null) {
                boolean supportsLocale = false;

                // Falls back step by step until a supported locale is found. Example: de_DE_EURO,
                // then de_DE, then de, then LOCALE_DEFAULT if none of these is in
                // LOCALES_AVAILABLE. Each pass drops the variant or the country, so the loop ends
                // at the latest when both are empty.
                while (supportsLocale == false) {
                    for (int i = 0; i < LOCALES_AVAILABLE.length; i++) {
                        if (aLocale.equals(LOCALES_AVAILABLE[i])) {
                            supportsLocale = true;
                            break;
                        }
                    }

                    if (supportsLocale) {
                        break;
                    }

                    if (aLocale.getVariant().equals("") == false) {
                        aLocale = new Locale(aLocale.getLanguage(), aLocale.getCountry());
                        continue;
                    }

                    if (aLocale.getCountry().equals("")) {
                        break;
                    }

                    aLocale = new Locale(aLocale.getLanguage(), "");
                }

                if (supportsLocale == false) {
                    aLocale = LOCALE_DEFAULT;
                }

                temp.append("/");
                temp.append(aLocale.toString());
            }

            docURL = temp.toString();
            // The URL is cached under the locale that was asked for, not the one it resolved to.
            // The next call with the same locale therefore skips the search. Example: a request
            // for fr_CA may be cached as "/wps/doc/fr". A null locale produces a URL without a
            // locale segment.
            info.setDocURL(requestedLocale, docURL);
        }

        if (updateInfoTable) {
            sUrlInformationTable.put(contextPath, info);
        }

        return docURL;
    }

    /**
     * Returns the base URL of this portal.
     *
     * @param aRequest the current ServletRequest
     * @return The baseURL value
     */
    public static String getBaseURL(HttpServletRequest aRequest) {
        if (aRequest == null) {
            throw new IllegalArgumentException("Tracker: Argument \"iRequest\" cannot be null");
        }
        // Same result as the RunData variant, but computed on every call without the cache.
        StringBuffer result = new StringBuffer(256);
        String contextPath = URI_CONTEXT_PATH;
        if (!contextPath.startsWith("/")) {
            result.append("/");
        }
        result.append(contextPath);
        return result.toString();
    }

    /**
     * If the request id verification feature is activated, this call returns true if the request ID is bigger than the
     * last one seen. If the request Id verification feature is not activated, this call always returns true.
     *
     * @param aRunData The portal's state information
     * @return The verified value
     */
    public static boolean verifyRequestID(RunData aRunData) throws WpsException {
        boolean result = false;

        // With the feature off, every request passes, and appendRequestID adds no id to URLs.
        if (!URI_REQUEST_ID) {
            return true;
        }

        // A request without a session always passes, matching appendRequestID, which adds an id
        // only when a session exists.
        if (aRunData.getSession(false) != null) {
            try {
                int currentID = getStateMap(aRunData).getRequestID();
                int requestID = aRunData.getPathData().getInteger(PARAMETER_REQUEST_ID, -1);

                // Request ids must rise strictly. Example: with a stored id of 5, r=6 is accepted
                // and stored; a later r=6 or r=5 is rejected; a request with no r is accepted and
                // leaves 5 in place.
                if (requestID > currentID) {
                    getStateMap(aRunData).setRequestID(requestID);
                    result = true;
                } else if (requestID < 0) {
                    result = true;
                }
            } catch (IllegalStateException exc) {
                // no state map: the request is not verified
                ;
            } catch (NumberFormatException exc) {
                // A non-numeric request id is reported as an invalid URL instead of a plain
                // rejection.
                throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[]{},
                        exc);
            }
        } else {
            result = true;
        }

        return result;
    }

    //
    // selection
    //
    /**
     * Changes the current selection inside the selection map. This call has to be performed from a command
     * processor.
     *
     * @param aRunData the portal state data
     * @param aRootID the object id of the root
     * @param aSelectionID the object id of the new selection
     */
    public static void setSelection(RunData aRunData, ObjectID aRootID, ObjectID aSelectionID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        getStateMap(aRunData).setSelection(aRootID, aSelectionID);
    }

    /**
     * Returns the selection established in one of the previous requests for this user session. This call can be used
     * from a command processor or content provider.
     *
     * @param aRunData the portal state data
     * @param aRootID the object id of the root for which the corresponding selection is requested
     * @return the selected id, null if nothing has been selected
     */
    public static ObjectID getSelection(RunData aRunData, com.ibm.portal.ObjectID aRootID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        return getStateMap(aRunData).getSelection(aRootID);
    }

    /**
     * Returns true if the inquired candidate is currently selected. This call can be used from a command processor or
     * content provider.
     *
     * @param aRunData the portal state data
     * @param aRootID the object id of the root for which the corresponding selection is requested
     * @param aCandidateID the object id of which the selection status is requested
     * @return true if aCandidateID is the current selection
     */
    public static boolean isSelected(RunData aRunData, ObjectID aRootID, ObjectID aCandidateID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        // A missing selection gives false, never an exception.
        ObjectID path = getStateMap(aRunData).getSelection(aRootID);
        if (path == null) {
            return false;
        }
        return path.equals(aCandidateID);
    }

    //
    // Path
    //
    /**
     * Changes the current path below a page or portlet. This call has to be performed from a command processor.
     *
     * @param aRunData the portal state data
     * @param aParentID the object id of the parent of the portlet
     * @param aChildID the object id of the selected child
     */
    public static void setPath(RunData aRunData, com.ibm.portal.ObjectID aParentID,
            com.ibm.portal.ObjectID aChildID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        getStateMap(aRunData).setPath(aParentID, aChildID);
    }

    /**
     * Returns the path selected below a portlet or page in one of the previous requests for this user session. This
     * call can be used from a command processor or content provider.
     *
     * @param aRunData the portal state data
     * @param aParentID the object id of the parent of which the corresponding selection is requested.
     * @return the object id of the selected child, null if nothing has been selected
     */
    public static ObjectID getPath(RunData aRunData, ObjectID aParentID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        return getStateMap(aRunData).getPath(aParentID);
    }

    /**
     * Returns true if a certain object is in the path of a specified parent. This call can be used from a command
     * processor or content provider.
     *
     * @param aRunData the portal state data
     * @param aParentID the object id of the parent of which the corresponding selection is requested.
     * @param aCandidateID the object id of which the selection status is requested.
     * @return the aCandidateID is the selected path.
     */
    public static boolean isPath(RunData aRunData, ObjectID aParentID, ObjectID aCandidateID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        ObjectID path = getStateMap(aRunData).getPath(aParentID);
        if (path == null) {
            return false;
        }
        return path.equals(aCandidateID);
    }

    //
    // expansion
    //
    /**
     * Changes the expansion state of a JSR 168 menu under a certain parent menu. This call has to be performed from a
     * command processor.
     *
     * @param aRunData the portal state data
     * @param aComponentID the object id of the component which can be expanded or collapsed
     * @param aParentComponentID the object id of the parent component which can be expanded or collapsed or null if
     * this is a root component
     * @param aFlag true to expand the component
     * @param aDefaultState true if the component is expanded by default
     */
    public static void setExpansion(RunData aRunData, String aComponentID,
            String aParentComponentID, boolean aFlag, boolean aDefaultState) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aComponentID == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aComponentID\" cannot be null");
        }
        if (aParentComponentID == null) {
            // Root menus track only deviations from their default. A menu that is expanded by
            // default is recorded as collapsed, and one that is collapsed by default is recorded
            // as expanded. Menus with a parent are stored per parent component.
            if (aDefaultState) {
                getStateMap(aRunData).setCollapsion(aComponentID, !aFlag);
            } else {
                getStateMap(aRunData).setExpansion(aComponentID, aFlag);
            }
        } else {
            getStateMap(aRunData).setPortletMenuExpansion(aParentComponentID, aComponentID, aFlag);
        }
    }

    /**
     * Returns the expansion state of a JSR 168 menu under a certain parent menu. This call can be performed from a
     * command processor or content provider.
     *
     * @param aRunData the portal state data
     * @param aComponentID the object id of the component which can be expanded or collapsed
     * @param aParentComponentID the object id of the parent component which can be expanded or collapsed or null if
     * this is a root component
     * @param aDefaultState true if the component is expanded by default
     * @return true if aComponentID is expanded
     */
    public static boolean isExpanded(RunData aRunData, String aComponentID,
            String aParentComponentID, Boolean aDefaultState) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aComponentID == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aComponentID\" cannot be null");
        }
        if (aParentComponentID == null) {
            // aDefaultState is unboxed here, so it must not be null for a root menu.
            if (aDefaultState) {
                return !getStateMap(aRunData).isCollapsed(aComponentID);
            }
            return getStateMap(aRunData).isExpanded(aComponentID);
        }
        return getStateMap(aRunData).isPortletMenuExpanded(aParentComponentID, aComponentID);
    }

    //
    // Page-Loop
    //
    /**
     * Sets the first page-loop content item.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @param aPageGroupID the page group containing the loop
     * @param aStart the index of the first item to be displayed
     */
    public static void setPageLoopStart(RunData aRunData, ObjectID aPageGroupID, Integer aStart) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aPageGroupID == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aPageGroupID\" cannot be null");
        }

        String key = STATE_PAGE_LOOP_START + aPageGroupID;
        // A null start removes the stored value, so getPageLoopStart returns null again.
        if (aStart == null) {
            removeState(aRunData, key);
        } else {
            // Signal a change in the page loop state to all downstream components.
            Integer oldValue = (Integer) getState(aRunData, key);

            // The "changed" flag is set only when a previous start existed and differs from the
            // new one. The first value set for a group does not raise it.
            if (oldValue != null) { // only changes            
                if (oldValue.compareTo(aStart) != 0)

                    aRunData.setAttribute(
                            "com.ibm.wps.engine.PageLoopInitTag.LoopStart", "changed");
            }

            setState(aRunData, key, aStart);
        }
    }

    /**
     * Returns the first page-loop content item
     *
     * @param aRunData the data object wrapping the servlet environment
     * @param aPageGroupID PageGroup object id
     * @return The pageLoopStart value
     */
    public static Integer getPageLoopStart(RunData aRunData, ObjectID aPageGroupID) {
        String key = STATE_PAGE_LOOP_START + aPageGroupID;
        Integer result = (Integer) getState(aRunData, key);

        return result;
    }

    //
    // locale
    //
    /**
     * Sets the locale to use. If parameter aLocale is null, the stored locale is removed.
     *
     * @param aRunData the portal state data
     * @param aLocale The new locale value
     */
    public static void setLocale(RunData aRunData, Locale aLocale) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aLocale == null) {
            getStateMap(aRunData).remove(STATE_LOCALE);
        } else {
            getStateMap(aRunData).put(STATE_LOCALE, aLocale);
        }
    }

    /**
     * Returns the locale stored in the state.
     *
     * @param aRunData the portal state data
     * @return The locale value
     */
    public static Locale getLocale(RunData aRunData) {
        return (Locale) getStateMap(aRunData).get(STATE_LOCALE);
    }

    //
    // theme
    //
    /**
     * Sets the theme to which to switch.
     *
     * @param aRunData the portal state data
     * @param aThemeID The new theme value
     */
    public static void setTheme(RunData aRunData, ObjectID aThemeID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        setState(aRunData, STATE_THEME, aThemeID);
    }

    //
    // skin
    //
    /**
     * Sets the skin to use.
     *
     * @param aRunData the portal state data
     * @param aSkinID The new skin value, must not be null
     */
    public static void setSkin(RunData aRunData, ObjectID aSkinID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aSkinID == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aSkinID\" cannot be null");
        }
        setState(aRunData, STATE_SKIN, aSkinID);
    }

    //
    // Access portlet data
    //
    /**
     * Pushes a new portlet mode for the specified portlet object id. The previous modes are kept on the stack. Pushing
     * VIEW clears the stack.
     *
     * @param aRunData the portal state data
     * @param aPortletWindowID the object id of the portlet
     * @param aMode the new mode
     */
    public static void pushPortletMode(RunData aRunData, ObjectID aPortletWindowID, Portlet.Mode aMode) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aPortletWindowID == null) {
            throw new IllegalArgumentException(
                    "Tracker: Argument \"aPortletWindowID\" cannot be null");
        }
        if (aMode == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aMode\" cannot be null");
        }

        List modes = getStateMap(aRunData).getPortletMode(aPortletWindowID);

        // VIEW is the implicit base of the mode stack, so pushing it empties the stack and
        // getPortletMode then reports VIEW. A repeated mode equal to the top is not stacked twice.
        // Example: pushing EDIT and then HELP gives [HELP, EDIT]; pushing HELP again leaves it
        // unchanged.
        if (aMode == Portlet.Mode.VIEW) {
            if (modes != null) {
                modes.clear();
            }
        } else {
            if (modes == null) {
                getStateMap(aRunData)
                        .setPortletMode(aPortletWindowID, modes = new LinkedList());
            }

            if (modes.size() == 0 || !modes.get(0).equals(aMode)) {
                modes.add(0, aMode);
            }
        }
    }

    /**
     * pops the latest portlet mode off the portlet mode stack.
     *
     * @param aRunData the portal state data
     * @param aPortletWindowID the object id of the portlet
     */
    public static Portlet.Mode popPortletMode(RunData aRunData, ObjectID aPortletWindowID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aPortletWindowID == null) {
            throw new IllegalArgumentException(
                    "Tracker: Argument \"aPortletWindowID\" cannot be null");
        }
        Portlet.Mode result = Portlet.Mode.VIEW;
        List modes = getStateMap(aRunData).getPortletMode(aPortletWindowID);
        if (modes != null && modes.size() > 0) {
            // Returns the mode that was removed, not the one left on top. An empty or missing
            // stack is left unchanged and VIEW is returned.
            result = (Portlet.Mode) modes.remove(0);
        }
        return result;
    }

    /**
     * Sets the portlet state of the specified portlet object id to a new state. The previous state is kept in memory
     * but only potentially available.
     *
     * @param aRunData the portal state data
     * @param aComponentID the object id of the portlet
     * @param aState the new state
     */
    public static void pushPortletState(RunData aRunData, ObjectID aComponentID, PortletWindow.State aState) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aComponentID == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aComponentID\" cannot be null");
        }
        if (aState == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aState\" cannot be null");
        }

        List states = getStateMap(aRunData).getPortletState(aComponentID);

        // NORMAL is the implicit base of the stack, so pushing it empties the stack instead of
        // adding an entry. A portlet without a stack stays without one.
        if (aState == PortletWindow.State.NORMAL) {
            if (states != null) {
                states.clear();
            }
        } else {
            if (states == null) {
                getStateMap(aRunData).setPortletState(aComponentID, states = new LinkedList());
            }

            // A state equal to the current top is normally not pushed again. MAXIMIZED is the
            // exception when the top mode is EDIT, CONFIGURE or HELP. Example: with stack
            // [MAXIMIZED] and mode EDIT, pushing MAXIMIZED gives [MAXIMIZED, MAXIMIZED], so one
            // pop after leaving that mode still leaves the portlet maximized.
            boolean fAllowPush = states.size() == 0 || !aState.equals(states.get(0));

            if (!fAllowPush && aState == PortletWindow.State.MAXIMIZED) {
                List modes = getStateMap(aRunData).getPortletMode(aComponentID);

                if (modes != null && modes.size() > 0) {
                    Portlet.Mode mode = (Portlet.Mode) modes.get(0);

                    fAllowPush = Portlet.Mode.EDIT.equals(mode)
                            || Portlet.Mode.CONFIGURE.equals(mode)
                            || Portlet.Mode.HELP.equals(mode);
                }
            }

            if (fAllowPush) {
                states.add(0, aState);
            }
        }
    }

    /**
     * pops the latest portlet state off the portlet state stack.
     *
     * @param aRunData the portal state data
     * @param aComponentID the object id of the portlet
     */
    public static PortletWindow.State popPortletState(RunData aRunData, ObjectID aComponentID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aComponentID == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aComponentID\" cannot be null");
        }
        PortletWindow.State result = PortletWindow.State.NORMAL;
        List states = getStateMap(aRunData).getPortletState(aComponentID);
        if (states != null && states.size() > 0) {
            // Returns the state that was removed, not the one left on top. An empty or missing
            // stack is left unchanged and NORMAL is returned.
            result = (PortletWindow.State) states.remove(0);
        }
        return result;
    }

    /**
     * Sets the maximized component id for the specified portal page id to the new component id. If passing null for
     * the maximized component id, the maximized state is removed for this page.
     *
     * @param aRunData the portal state data
     * @param aPageID the object id of the page which contains the maximized component
     * @param aComponentID the object id of the components to be maximized
     */
    public static void setPortletMax(RunData aRunData, ObjectID aPageID, ObjectID aComponentID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aPageID == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aPageID\" cannot be null");
        }
        // One maximized portlet per page, stored under "_mx." plus the page id. A null component
        // removes the entry for that page.
        String key = STATE_PORTLET_MAX + aPageID;
        if (aComponentID == null) {
            removeState(aRunData, key);
        } else {
            setState(aRunData, key, aComponentID);
        }
    }

    /**
     * Resets all maximized entries of all pages.
     *
     * @param aRunData the portal state data
     */
    public static void resetPortletMax(RunData aRunData) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        Iterator it = getStateMap(aRunData).keySet().iterator();

        while (it.hasNext()) {
            String key = (String) it.next();

            if (key.startsWith(STATE_PORTLET_MAX)) {
                removeState(aRunData, key);
            }
        }
    }

    /**
     * Sets the solo component id. If passing null, the solo state is removed.
     *
     * @param aRunData the portal state data
     * @param aComponentID the object id of the component to be shown solo
     */
    public static void setPortletSolo(RunData aRunData, ObjectID aComponentID) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        // A single key holds the solo portlet. Null removes it.
        String key = STATE_PORTLET_SOLO;
        if (aComponentID == null) {
            removeState(aRunData, key);
        } else {
            setState(aRunData, key, aComponentID);
        }
    }

    //
    // Arbitrary States
    //
    /**
     * Sets an arbitrary state for this page addressed by a parameter name. Do not use for normal
     * portal purposes.
     */
    public static void setState(RunData aRunData, String aName, String aValue) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aName == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aName\" cannot be null");
        }
        // A null value removes the state instead of storing null.
        if (aValue == null) {
            removeState(aRunData, aName);
        } else {
            setState(aRunData, aName, (Object) aValue);
        }
    }

    //
    // helper
    //
    /**
     * Create a new session partition complete with a state map
     *
     * @param aRunData The portal's state information
     */
    public static void createSessionPartition(RunData aRunData) {
        final HttpSession session = aRunData.getRequest().getSession();
        StateMap stateMap = null;
        String spid = null;

        // Try to find a free spid
        String spidOldest = null;
        // Starts at the current time, so any partition last accessed earlier can be chosen as the
        // oldest.
        Date lastAccessOldest = new Date();
        String baseKey = "com.ibm.wps.engine.state.map" + ".";
        // Takes the first free slot, numbered 1 to SESSION_PARTITION_MAX. The loop breaks on a
        // free slot, so stateMap is still non-null after the loop only when all 100 slots are
        // taken. In that case the partition with the earliest last-access time, which init and
        // this method stamp, is overwritten.
        for (int i = 1; i <= SESSION_PARTITION_MAX; i++) {
            spid = String.valueOf(i);
            stateMap = (StateMap) session.getAttribute(baseKey + spid);
            if (stateMap == null) {
                break;
            } else {
                Date lastAccess = (Date) stateMap.get(STATE_SESSION_PARTITION_LAST_ACCESS);
                if (lastAccessOldest.after(lastAccess)) {
                    // remember the least recently accessed partition
                    spidOldest = spid;
                    lastAccessOldest = lastAccess;
                }
            }
        }

        if (stateMap != null) {
            // There is no free spid
            // Scrub the oldest partition
            spid = spidOldest;

            if (logger.isLogging(110)) {
                logger.text(110, "createSessionPartition",
                        "Recycling session partition \"" + spid + "\".");
            }
        }

        // Create a default state map
        stateMap = new StateMap(null, null);
        // The last-access stamp is what a later call uses to pick a partition for recycling when
        // all slots are full.
        stateMap.put(STATE_SESSION_PARTITION_LAST_ACCESS, new Date());
        // Read while the current state map is still attached to aRunData. The new partition
        // therefore starts with the caller's theme, and this must stay before setStateMap further
        // down.
        ObjectID themeID = getTheme(aRunData);
        if (themeID != null) {
            stateMap.put(STATE_THEME, themeID);
        }

        // Later code in this request, such as getSessionPartitionID, getPortletState and
        // prepareState, learns of the partition from this attribute.
        aRunData.setAttribute("com.ibm.wps.engine.session.partition", spid);
        DynamicInformationProvider provider = FactoryAccess
                .getLegacyDynamicProvider(aRunData.getRequest());
        provider.setPartitionID(spid);

        // Stored under the same key that init builds from the partition id, so the next request
        // carrying the id finds this map.
        session.setAttribute(baseKey + spid, stateMap);
        aRunData.setStateMap(stateMap);
    }

    /**
     * Remove the session partition complete with a state map
     *
     * @param aRunData The portal's state information
     */
    public static void deleteSessionPartition(RunData aRunData) {
        String spid = (String) aRunData.getRequest().getAttribute("com.ibm.wps.engine.session.partition");

        deleteSessionPartition(aRunData, spid);
    }

    /**
     * Remove the session partition complete with a state map
     *
     * @param aRunData The portal's state information
     * @param aSessionPartitionID the id of the partition to remove
     */
    public static void deleteSessionPartition(RunData aRunData, String aSessionPartitionID) {
        HttpSession session = aRunData.getRequest().getSession(false);

        // Does nothing without a session or a partition id. Otherwise the partition map is dropped
        // and the main map in the session becomes the current one again.
        if (session != null && aSessionPartitionID != null) {
            // Destroy the sub map 
            session.removeAttribute("com.ibm.wps.engine.state.map" + "." + aSessionPartitionID);
            // Switch to the main map
            aRunData.setStateMap((StateMap) session.getAttribute("com.ibm.wps.engine.state.map"));
            if (aSessionPartitionID.equals(aRunData.getRequest().getAttribute(
                    "com.ibm.wps.engine.session.partition"))) {
                aRunData.getRequest().removeAttribute("com.ibm.wps.engine.session.partition");
            }

            DynamicInformationProvider provider = FactoryAccess
                    .getLegacyDynamicProvider(aRunData.getRequest());
            provider.setPartitionID(null);
        }
    }

    public static String getParameter(RunData aRunData, String aName) {
        return getParameter(aRunData, aName, true);
    }

    /**
     * The general parameter fetcher.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @param aName The name of the requested parameter
     * @param aIsRequired true if a missing parameter is an error
     * @return the parameter if present
     */
    public static String getParameter(RunData aRunData, String aName, boolean aIsRequired) {
        String result = aRunData.getPathData().getString(aName);
        // An empty value counts as missing, both for the null result and for the required check.
        if (result != null && result.length() == 0) {
            result = null;
        }
        if (result == null && aIsRequired) {
            throw new IllegalArgumentException("URL invalid: Missing parameter \"" + aName + "\"!");
        }
        return result;
    }

    /**
     * Returns the set of external parameters for this request. This call returns the parameters which have been passed
     * to the servlet.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @return Returns the parameter map.
     */
    public static Map getParameterMap(RunData aRunData) {
        Map result = new HashMap();

        final Parameters params = aRunData.getQueryData();
        final Iterator iter = params.names();

        while (iter.hasNext()) {
            String name = (String) iter.next();

            // Names with the portal's parameter prefix are left out, so only external parameters
            // are returned, each with all its values.
            if (!name.startsWith(PARAMETER_PREFIX)) {
                result.put(name, params.getStrings(name));
            }
        }

        return result;
    }

    public static void modifyParameterKey(RunData aRunData, String oldKey, String newKey) {
        final Parameters params = aRunData.getQueryData();
        // The values are read through getParameterMap before the old key is removed. Only keys
        // without the parameter prefix carry values over.
        params.setString(newKey, (String[]) getParameterMap(aRunData).get(oldKey));
        params.remove(oldKey);
    }

    public static ObjectID getParameterOID(RunData aRunData, String aName) {
        return getParameterOID(aRunData, aName, true);
    }

    /**
     * The general parameter object id fetcher.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @param aName The name of the requested parameter
     * @return the parameter if present
     */
    public static ObjectID getParameterOID(RunData aRunData, String aName, boolean aIsRequired) {
        ObjectID result = null;
        String oid = getParameter(aRunData, aName, aIsRequired);
        if (oid != null) {
            try {
                result = ObjectID.read(oid);
            } catch (IllegalArgumentException e) {
                // A malformed id is logged and null is returned, so callers cannot tell it from a
                // missing optional parameter.
                logger.message(100, "getParameterOID", EngineMessages.ERROR_INVALID_URL);
            }
        }
        return result;
    }

    public static Portlet.Mode getParameterPortletMode(RunData aRunData, String aName) {
        return getParameterPortletMode(aRunData, aName, true);
    }

    /**
     * The parameter portlet mode fetcher.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @param aName The name of the requested parameter
     * @return the parameter if present
     */
    public static Portlet.Mode getParameterPortletMode(RunData aRunData, String aName,
            boolean aIsRequired) {
        // The flag only chooses the default. A missing parameter gives VIEW when required and null
        // otherwise; it never throws. An invalid value throws, and "-" gives null.
        Portlet.Mode result = aIsRequired ? Portlet.Mode.VIEW : null;
        String mode = getParameter(aRunData, aName, false);
        if (mode != null) {
            result = convertPortletMode(mode);
        }
        return result;
    }

    public static PortletWindow.State getParameterPortletState(RunData aRunData, String aName) {
        return getParameterPortletState(aRunData, aName, true);
    }

    /**
     * The parameter portlet state fetcher.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @param aName The name of the requested parameter
     * @return the parameter if present
     */
    public static PortletWindow.State getParameterPortletState(RunData aRunData, String aName,
            boolean aIsRequired) {
        // The flag only chooses the default: NORMAL when required, null otherwise. An invalid
        // value throws, and "-" gives null.
        PortletWindow.State result = aIsRequired ? PortletWindow.State.NORMAL : null;
        String state = getParameter(aRunData, aName, false);
        if (state != null) {
            result = convertPortletState(state);
        }
        return result;
    }

    public static Direction getParameterDirection(RunData aRunData, String aName) {
        return getParameterDirection(aRunData, aName, true);
    }

    /**
     * The general parameter direction fetcher.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @param aName The name of the requested parameter
     * @param aIsRequired unused
     * @return the parameter if present
     */
    public static Direction getParameterDirection(RunData aRunData, String aName,
            boolean aIsRequired) {
        Direction result = null;
        // A missing direction always gives null, whatever the flag.
        String direction = getParameter(aRunData, aName, false);
        if (direction != null) {
            result = convertDirection(direction);
        }
        return result;
    }

    /**
     * The general theme access method.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @return The theme value
     */
    public static ObjectID getTheme(RunData aRunData) {
        return (ObjectID) getStateMap(aRunData).get(STATE_THEME);
    }

    /**
     * The general skin access method.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @return The skin value
     */
    public static ObjectID getSkin(RunData aRunData) {
        return (ObjectID) getStateMap(aRunData).get(STATE_SKIN);
    }

    /**
     * The general portlet mode access method.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @return The portletMode value
     */
    public static Portlet.Mode getPortletMode(RunData aRunData, com.ibm.portal.ObjectID aPortletWindowID) {
        return getPortletMode(aRunData, aPortletWindowID, 0);
    }

    /**
     * The general portlet mode access method.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @return The portletMode value
     */
    public static Portlet.Mode getPortletMode(RunData aRunData, com.ibm.portal.ObjectID aPortletWindowID,
            int aLevel) {
        return getPortletMode(getStateMap(aRunData), aPortletWindowID, aLevel,
                getSessionPartitionID(aRunData) == null);
    }

    /**
     * The general portlet state access method.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @return The portletState value
     */
    public static PortletWindow.State getPortletState(RunData aRunData, com.ibm.portal.ObjectID aComponentID) {
        return getPortletState(aRunData, aComponentID, 0);
    }

    public static PortletWindow.State getPortletState(RunData aRunData, com.ibm.portal.ObjectID aComponentID,
            int aLevel) {
        return getPortletState(getStateMap(aRunData), aComponentID, aLevel,
                getSessionPartitionID(aRunData) == null);
    }

    /**
     * The general portlet max state access method.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @return The portletMax value
     */
    public static ObjectID getPortletMax(RunData aRunData, ObjectID aPageID) {
        String key = STATE_PORTLET_MAX + aPageID;
        return (ObjectID) getStateMap(aRunData).get(key);
    }

    /**
     * The general portlet solo state access method.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @return The portletSolo value
     */
    public static ObjectID getPortletSolo(RunData aRunData) {
        String key = STATE_PORTLET_SOLO;
        ObjectID oID = (ObjectID) getStateMap(aRunData).get(key);
        return oID;
    }

    /**
     * The general session partition id access method.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @return The sessionPartitionID value
     */
    public static String getSessionPartitionID(RunData aRunData) {
        // Null means the main state map, set by init or createSessionPartition. Other values name
        // a partition.
        return (String) aRunData.getAttribute("com.ibm.wps.engine.session.partition");
    }

    /**
     * Is the current parameter value the pseudo parameter value -
     *
     * @param aValue the value
     * @return is the current value -
     */
    public static final boolean isParameterValuePrevious(String aValue) {
        // Null gives false.
        return VALUE_PREVIOUS.equals(aValue);
    }

    /**
     * Returns the ObjectID which should be marked as maximized, or null. The list is a list of portlets that are to be
     * maximized. The set is all of the portlets on the page. If one of the listed portlets is on the page, it is marked
     * as maximized for the page and removed from the list.
     *
     * @param keys the components on this page
     * @param maxPortlets a list of ones that want to be maximized
     * @return an ObjectID of one of the maxPortlets if found, null if none of them were found.
     */
    public static ObjectID getMaximizedID(RunData aRunData, Set keys, ObjectID pageID, LinkedList maxPortlets) {
        ObjectID returnID = null;

        // Each requested portlet is looked for on the page. A match records the maximized portlet
        // for the page, removes it from the list, and sets n to the list size, which ends the
        // outer loop. At most one portlet is returned per call.
        for (int n = 0; n < maxPortlets.size(); n++) {
            ObjectID idFromList = (ObjectID) maxPortlets.get(n);
            Iterator myIterator = keys.iterator();

            if (logger.isLogging(110)) {
                logger.text(110, "getMaximizedID",
                        "Looking for maximized ObjectID: " + idFromList.toString()
                                + " Number of IDs to choose from is: " + keys.size());
            }
            while (myIterator.hasNext()) {
                ObjectID idFromPage = (ObjectID) myIterator.next();
                if (logger.isLogging(110)) {
                    logger.text(110, "getMaximizedID", "Tracker: Checking ID: "
                            + idFromList.toString() + " with this one: " + idFromPage.toString());
                }
                if (idFromList.equals(idFromPage)) {
                    returnID = idFromList;
                    setPortletMax(aRunData, pageID, idFromList);
                    maxPortlets.remove(idFromList);
                    n = maxPortlets.size();
                }
            }
        }
        // The reduced list is stored back, so the remaining portlets can be matched on other
        // pages.
        aRunData.setSessionAttribute("com.ibm.wps.engine.max.portlets", maxPortlets);
        return returnID;
    }

    /**
     * Saves the resumable data to the user session, either on logout or on session timeout.
     */
    public static void suspend(RunData aRunData, StateMap myMap) {
        // Abort if persistent sessions are disabled
        if (RESUME_LEVEL != 0) {
            // Without initialized services there is no store for the session, so nothing is saved.
            if (!ServiceManager.isInitialized()) {
                return;
            }

            try {
                // Get markup and userID
                StateMap stateMap;
                String currentMarkup;
                com.ibm.portal.ObjectID userID;
                // Exactly one source must be given. At logout the request's map, markup and user
                // are used. At session timeout there is no request, so they come from the map
                // itself.
                if (aRunData != null && myMap == null) {
                    // logging out
                    stateMap = getStateMap(aRunData);
                    currentMarkup = ((Client) aRunData.getClient()).getMarkupName();
                    userID = ((Principal) aRunData.getUser()).getObjectID();
                    if (logger.isLogging(110)) {
                        logger.text(110, "suspend",
                                "Tracker: Suspending session due to logout. UserID: " + userID
                                        + " Markup: " + currentMarkup);
                    }
                } else if (aRunData == null && myMap != null) {
                    // session timeout
                    stateMap = myMap;
                    currentMarkup = myMap.getMarkup();
                    userID = myMap.getUserID();
                    if (logger.isLogging(110)) {
                        logger.text(110, "suspend",
                                "Suspending session due to timeout. UserID: " + userID.toString()
                                        + " Markup: " + currentMarkup);
                    }
                } else {
                    // This exception is caught by the Throwable handler below, so callers see at
                    // most a log entry.
                    throw new IllegalArgumentException(
                            "Tracker.suspend: Exactly one of the parameters has to be null!");
                }

                UserSession mySession = null;
                // Find or create session container
                if (ServiceManager.isInitialized()) {
                    mySession = UserSession.findOrCreate(userID, currentMarkup);
                }
                // Old content is cleared, so only what follows is stored: states other than
                // NORMAL, modes other than VIEW, and selections where both ids are set.
                if (mySession == null) {
                    mySession = new UserSession(userID, currentMarkup);
                } else {
                    // delete all old state content
                    mySession.clear();
                }

                // traverse portletStates in statemap 
                Iterator stateIter = stateMap.getPortletStates();
                while (stateIter.hasNext()) {
                    // for each ci
                    ObjectID ciid = (ObjectID) stateIter.next();

                    // get ci state from current request 
                    PortletWindow.State state = null;
                    if (aRunData != null) {
                        state = getPortletState(aRunData, ciid);
                    } else {
                        // Without a request, the state is read as in the main state map, with
                        // NORMAL as the implicit base.
                        state = getPortletState(stateMap, ciid, 0, true);
                    }

                    // NORMAL is the default and is not stored, so a resumed session falls back to
                    // it anyway.
                    if (state != null && !state.equals(PortletWindow.State.NORMAL)) {
                        // store ci state in db
                        if (logger.isLogging(110)) {
                            logger.text(110, "suspend", "save ci state " + ciid
                                    + "->" + state.getId());
                        }
                        mySession.setComponentInstanceState(ciid, state.getId());
                    }
                }

                // traverse portletmodes in statemap
                Iterator modeIter = stateMap.getPortletModes();
                while (modeIter.hasNext()) {
                    // for each ci
                    ObjectID piid = (ObjectID) modeIter.next();

                    // get ci mode from current request 
                    Portlet.Mode mode = null;
                    if (aRunData != null) {
                        mode = getPortletMode(aRunData, piid);
                    } else {
                        mode = getPortletMode(stateMap, piid, 0, true);
                    }

                    // VIEW is the default and is not stored.
                    if (mode != null && !mode.equals(Portlet.Mode.VIEW)) {
                        // store ci mode in db
                        mySession.setComponentInstanceMode(piid, mode.getId());
                    }
                }

                // traverse selections in statemap
                Iterator selectionIter = stateMap.getSelections();
                while (selectionIter.hasNext()) {
                    // for each selection
                    ObjectID parentID = (ObjectID) selectionIter.next();

                    ObjectID childID = stateMap.getSelection(parentID);

                    if (logger.isLogging(110)) {
                        logger.text(110, "suspend",
                                "save path " + parentID + "->" + childID);
                    }
                    // Entries with a null parent or child are skipped, because the store needs
                    // both ids.
                    if (parentID != null && childID != null) {
                        mySession.setSelectionObjectID(parentID, childID);
                    }
                }

                // Update session storage
                if (ServiceManager.isInitialized()) {
                    mySession.store();
                    if (logger.isLogging(110)) {
                        logger.text(110, "suspend", "Saved session to database");
                    }
                }

            } catch (DataBackendException e) {
                logger.message(100, "suspend", EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
                        e);
                e.printStackTrace();
            } catch (ConcurrentModificationException e) {
                logger.message(100, "suspend", EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
                        e);
                e.printStackTrace();
            } catch (Throwable t) {
                // The log entry is written only while the services are up.
                if (ServiceManager.isInitialized()) {
                    logger.message(100, "suspend",
                            EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
                }
            }
        }
    }

    /**
     * Sets up the state map without resuming the previous session.
     */
    public static void noResume(RunData aRunData) {
        // Get markup and userID
        String currentMarkup = ((Client) aRunData.getClient()).getMarkupName();
        com.ibm.portal.ObjectID userID = ((Principal) aRunData.getUser()).getObjectID();
        StateMap stateMap = getStateMap(aRunData);

        if (stateMap == null) {
            stateMap = new StateMap(userID, currentMarkup);
        } else if (stateMap.getUserID() == null) {
            // A map created before login gets the user id on first use, so a later suspend can
            // find its owner.
            stateMap.setUserID(userID);
        }
        // add the statemap
        aRunData.setStateMap(stateMap);
        // The map is stored in the session under the main key, so the next request's init loads
        // it.
        aRunData.setSessionAttribute("com.ibm.wps.engine.state.map", stateMap);

        if (logger.isLogging(110)) {
            logger.text(110, "noResume", "Not resuming previous session.");
        }
    }

    /**
     * Resumes the previous session.
     */
    public static void resume(RunData aRunData) {
        resume(aRunData, false);
    }

    /**
     * Resumes the previous session; selections are resumed if the resume level allows it or if forced.
     */
    public static void resume(RunData aRunData, boolean forceResume) {

        if (logger.isLogging(110)) {
            logger.text(110, "resume", "Tracker: Resume level is " + RESUME_LEVEL);
        }
        // Abort if persistent sessions are disabled
        if (RESUME_LEVEL != 0) {
            try {
                // Get markup and userID
                String currentMarkup = aRunData.getMarkupName();
                com.ibm.portal.ObjectID userID = ((Principal) aRunData.getUser()).getObjectID();
                StateMap stateMap = getStateMap(aRunData);

                if (stateMap == null) {
                    stateMap = new StateMap(userID, currentMarkup);
                } else if (stateMap.getUserID() == null) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "resume", "User ID=" + userID);
                    }
                    stateMap.setUserID(userID);
                }

                // Starts an empty list. Restored maximized portlets are collected in it, and
                // getMaximizedID later removes them as each portlet's page is shown.
                aRunData.setSessionAttribute("com.ibm.wps.engine.max.portlets", new LinkedList());

                aRunData.setStateMap(stateMap);
                aRunData.setSessionAttribute("com.ibm.wps.engine.state.map", stateMap);

                // Get session for current markup and user
                UserSession mySession = UserSession.find(userID, currentMarkup);
                if (mySession != null) {
                    // resume portlet modes and states
                    ArrayList componentIDList = new ArrayList(mySession
                            .getComponentInstanceObjectIDs());

                    for (int count = 0; count < componentIDList.size(); count++) {
                        // for each ci
                        ObjectID componentID = (ObjectID) componentIDList.get(count);

                        int componentMode = mySession.getComponentInstanceMode(componentID);
                        // -1 means no stored mode. Codes 0 to 3 restore VIEW, EDIT, HELP and
                        // CONFIGURE; any other code is ignored.
                        if (componentMode != -1) {
                            if (logger.isLogging(110)) {
                                logger.text(110, "resume", "Resume found mode "
                                        + componentMode + " for ID " + componentID.toString());
                            }
                            switch (componentMode) {
                            case 0:
                                pushPortletMode(aRunData, componentID, Portlet.Mode.VIEW);
                                break;
                            case 1:
                                pushPortletMode(aRunData, componentID, Portlet.Mode.EDIT);
                                break;
                            case 2:
                                pushPortletMode(aRunData, componentID, Portlet.Mode.HELP);
                                break;
                            case 3:
                                pushPortletMode(aRunData, componentID, Portlet.Mode.CONFIGURE);
                                break;
                            }
                        }

                        int componentState = mySession.getComponentInstanceState(componentID);

                        if (componentState != -1) {
                            // At this point we have to check if this componentInstance
                            // is actually associated with a portlet !
                            // this we do by looking whether the PortletInstanceId is not null
                            if (logger.isLogging(110)) {
                                logger.text(110, "resume", "Resume found state "
                                        + componentState + " for ID " + componentID.toString());
                            }
                            ComponentInstance componentInstance = ComponentInstance
                                    .find(componentID);
                            // A stored state is restored only for a component instance that has a
                            // portlet instance. Codes 0 to 6 map to the states below; other codes
                            // are ignored.
                            if (componentInstance != null
                                    && componentInstance.getPortletInstanceObjectID() != null) {
                                switch (componentState) {
                                case 0:
                                    pushPortletState(aRunData, componentID,
                                            PortletWindow.State.NORMAL);
                                    break;
                                case 1:
                                    // At resume level 3, maximized portlets are neither pushed nor
                                    // listed.
                                    if (RESUME_LEVEL != 3) {
                                        // resume only if different than 3
                                        LinkedList portletMaxList = (LinkedList) aRunData
                                                .getSessionAttribute("com.ibm.wps.engine.max.portlets");
                                        if (portletMaxList != null) {
                                            portletMaxList.add(componentID);
                                            aRunData
                                                    .setSessionAttribute(
                                                            "com.ibm.wps.engine.max.portlets",
                                                            portletMaxList);
                                        }

                                        pushPortletState(aRunData, componentID,
                                                PortletWindow.State.MAXIMIZED);
                                    }
                                    break;
                                case 2:
                                    pushPortletState(aRunData, componentID,
                                            PortletWindow.State.MINIMIZED);
                                    break;
                                case 3:
                                    pushPortletState(aRunData, componentID,
                                            PortletWindow.State.DETACHED);
                                    break;
                                case 4:
                                    pushPortletState(aRunData, componentID,
                                            PortletWindow.State.MOVING);
                                    break;
                                case 5:
                                    pushPortletState(aRunData, componentID,
                                            PortletWindow.State.RESIZING);
                                    break;
                                case 6:
                                    pushPortletState(aRunData, componentID,
                                            PortletWindow.State.CLOSED);
                                    break;
                                }
                            }
                        }

                        // resume selections if possible
                        // if resume level is 3 - we are also avoiding the refocussing of
                        // selections
                        if ((RESUME_LEVEL == 2 || forceResume)
                                && mySession.getSelectionObjectID(componentID) != null) {
                            ObjectID childID = (ObjectID) mySession
                                    .getSelectionObjectID(componentID);

                            if (logger.isLogging(110)) {
                                logger.text(110, "resume", "set selection "
                                        + componentID + "->" + childID);
                            }
                            setSelection(aRunData, componentID, childID);
                        }
                    }

                } else {
                    if (logger.isLogging(110)) {
                        logger.text(110, "resume", "UserSession = null");
                    }
                    // With no saved session, the request continues as if resuming were disabled.
                    noResume(aRunData);
                }
            } catch (DataBackendException e) {
                logger.message(100, "resume", EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
                        e);
                e.printStackTrace();
            }
        } else {
            noResume(aRunData);
        }
    }

    //
    // historical state
    //
    /**
     * Stores the state map in the session if one exists. Otherwise the entire set of active state parameters is saved
     * into a PathSegment object kept as a request attribute.
     *
     * @param aRunData the data object wrapping the servlet environment
     */
    public static void prepareState(RunData aRunData) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }

        DynamicURL.PathSegment segment = null;
        HttpSession session = aRunData.getSession(false);
        String spid = (String) aRunData.getAttribute("com.ibm.wps.engine.session.partition");

        // Three cases. In the main state with a session, the map only has to be in the session and
        // no state is added to URLs. Without a session, the whole state is written into a path
        // segment that updateStateMap can read back. In a partition, only the partition id
        // travels, because the map lives in the session.
        if (spid == null) {
            if (session != null) {
                if (session.getAttribute("com.ibm.wps.engine.state.map") == null) {
                    session.setAttribute("com.ibm.wps.engine.state.map", getStateMap(aRunData));
                }
                return;
            }

            segment = new DynamicURL.PathSegment();

            StateMap stateMap = getStateMap(aRunData);

            // keys
            Iterator keyIter = stateMap.keySet().iterator();
            while (keyIter.hasNext()) {
                String name = (String) keyIter.next();
                if (name.startsWith(STATE_PREFIX)) {
                    Object value = stateMap.get(name);
                    if (value != null) {
                        segment.addPathData(name, value);
                    }
                }
            }
            // selections
            Iterator selectionIter = stateMap.getSelections();
            while (selectionIter.hasNext()) {
                ObjectID selectionID = (ObjectID) selectionIter.next();
                ObjectID childID = stateMap.getSelection(selectionID);
                segment.addPathData(STATE_SELECTION + selectionID, childID);
            }
            // portlet modes
            Iterator modeIter = stateMap.getPortletModes();
            while (modeIter.hasNext()) {
                ObjectID portletID = (ObjectID) modeIter.next();
                List modes = stateMap.getPortletMode(portletID);
                // Empty stacks are skipped, because their encoded value would be empty.
                if (modes.size() == 0) {
                    continue;
                }

                StringBuffer buffer = new StringBuffer();
                Iterator valueIter = modes.iterator();
                while (valueIter.hasNext()) {
                    // Written from the top down with "-" between entries, which is the order
                    // updateStateMap parses. Example: [HELP, EDIT] is written as "H-E".
                    buffer.append(convertPortletMode((Portlet.Mode) valueIter.next()));
                    buffer.append(VALUE_SEPARATOR);
                }
                // Removes the trailing separator.
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }

                segment.addPathData(STATE_PORTLET_MODE + portletID.toString(), buffer.toString());
            }
            // portlet states

            Iterator stateIter = stateMap.getPortletStates();
            while (stateIter.hasNext()) {
                ObjectID portletID = (ObjectID) stateIter.next();
                List states = stateMap.getPortletState(portletID);

                if (states.size() == 0) {
                    continue;
                }

                StringBuffer buffer = new StringBuffer();
                Iterator valueIter = states.iterator();
                while (valueIter.hasNext()) {
                    // Only NORMAL, MAXIMIZED, MINIMIZED and SOLO can be written. A stack holding
                    // another state, such as DETACHED, throws IllegalArgumentException here.
                    buffer.append(convertPortletState((PortletWindow.State) valueIter.next()));
                    buffer.append(VALUE_SEPARATOR);
                }
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }

                segment.addPathData(STATE_PORTLET_STATE + portletID.toString(), buffer.toString());
            }
            // menu states
            Iterator menuIter = stateMap.getPortletMenuStateMap();
            while (menuIter.hasNext()) {
                String componentID = (String) menuIter.next();
                Set menuItems = stateMap.getMenuItems(componentID);

                if (menuItems.size() == 0) {
                    continue;
                }

                StringBuffer buffer = new StringBuffer();
                Iterator menuItemIter = menuItems.iterator();
                while (menuItemIter.hasNext()) {
                    buffer.append(menuItemIter.next());
                    buffer.append(VALUE_SEPARATOR);
                }
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }

                segment.addPathData(STATE_PORTLET_MENU + componentID.toString(), buffer.toString());
            }
            // expansions
            StringBuffer buffer = new StringBuffer();
            Iterator expansionIter = stateMap.getExpansions();
            while (expansionIter.hasNext()) {
                String componentID = (String) expansionIter.next();
                buffer.append(componentID);
                buffer.append(VALUE_SEPARATOR);
            }
            // Expansions and collapsions each go into one parameter, written only when at least
            // one id is present.
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
                segment.addPathData(STATE_EXPANSIONS, buffer.toString());
            }
            // collapsions
            buffer = new StringBuffer();
            Iterator collapsionIter = stateMap.getCollapsions();
            while (collapsionIter.hasNext()) {
                String componentID = (String) collapsionIter.next();
                buffer.append(componentID);
                buffer.append(VALUE_SEPARATOR);
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
                segment.addPathData(STATE_COLLAPSIONS, buffer.toString());
            }
        } else {
            segment = new DynamicURL.PathSegment();
            segment.addPathData(STATE_SESSION_PARTITION, spid);
        }

        // appendState reads this attribute. Until prepareState has run, URLs get no state.
        aRunData.setAttribute("com.ibm.wps.state.segment", segment);
    }

    /**
     * Appends the state prepared by prepareState to the URL passed, if there is any.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @param aURL the URL to which the state is appended
     */
    public static void appendState(RunData aRunData, DynamicURL aURL) {
        Object segment = aRunData.getAttribute("com.ibm.wps.state.segment");

        if (segment != null) {
            // Adds the same prepared segment to every URL of the request. Without it the URL is
            // left unchanged.
            aURL.addPathData((DynamicURL.PathSegment) segment);
        }
    }

    /**
     * Appends the historical selection state to the URL passed. This appends all passed objectID's as a parameter of
     * the URL.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @param aURL the URL to which the selections are appended
     * @param aParentID null if all selections have to be appended or the parent of the current selection only
     * @param aChildID the object id or null if all selections have to be appended
     * @param aForce true to append the selection even if request ids are enabled
     */
    public static void appendSelection(RunData aRunData, DynamicURL aURL, ObjectID aParentID,
            ObjectID aChildID, boolean aForce) {
        // With request ids on, selections are kept on the server, and a selection is added to a
        // URL only when forced.
        if (URI_REQUEST_ID && !aForce) {
            // If request ids are enabled, selection tokens are only
            // sent along when forced.
            return;
        }

        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
        }
        if (aURL == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aURL\" cannot be null");
        }
        // A missing parent or child adds every stored selection. Otherwise only the given one is
        // added.
        if (aParentID == null || aChildID == null) {
            StateMap stateMap = getStateMap(aRunData);
            Iterator selections = stateMap.getSelections();
            while (selections.hasNext()) {
                ObjectID parentID = (ObjectID) selections.next();
                ObjectID childID = stateMap.getSelection(parentID);
                aURL.addPathData(STATE_SELECTION + parentID, childID);
            }
            // this is a selection full set
        } else {
            // When the link selects something other than the current selection, the URL is told
            // not to serialize render parameters.
            if (!isSelected(aRunData, aParentID, aChildID)) {
                aURL.setSerializeRenderParameters(false);
            }
            aURL.addPathData(STATE_SELECTION + aParentID, aChildID);
        }
    }

    /**
     * Appends the specified portlet mode to the specified URL parameter list.
     *
     * @param aRunData the portlet's state information
     * @param aURL the URL to which the portlet mode is added
     * @param aMode the portlet mode to be added to the URL
     */
    public static void appendPortletMode(RunData aRunData, DynamicURL aURL, Portlet.Mode aMode) {
        // Only VIEW, HELP, EDIT and CONFIGURE can be written. Any other mode throws
        // IllegalArgumentException.
        aURL.addPathData(PARAMETER_PORTLET_MODE, convertPortletMode(aMode));
    }

    /**
     * Appends the specified portlet state to the specified URL parameter list.
     *
     * @param aRunData the portlet's state information
     * @param aURL the URL to which the portlet state is added
     * @param aState the portlet state to be added to the URL
     */
    public static void appendPortletState(RunData aRunData, DynamicURL aURL,
            PortletWindow.State aState) {
        // Only NORMAL, MAXIMIZED, MINIMIZED and SOLO can be written. Any other state throws
        // IllegalArgumentException.
        aURL.addPathData(PARAMETER_PORTLET_STATE, convertPortletState(aState));
    }

    /**
     * Appends the specified portlet max to the specified URL parameter list.
     *
     * @param aURL the URL to which the maximized component has to be appended
     * @param aPageId the object id of the page
     * @param aComponentId the object id of the maximized component
     */
    public static void appendPortletMax(DynamicURL aURL, ObjectID aPageId, ObjectID aComponentId) {
        // Key and value match what updateStateMap expects for "_mx.<page id>".
        aURL.addPathData(STATE_PORTLET_MAX + aPageId, aComponentId);
    }

    /**
     * Appends the specified portlet solo to the specified URL parameter list.
     *
     * @param aURL the URL to which the solo component has to be appended
     * @param aPageId the object id of the page
     * @param aComponentId the object id of the solo component
     */
    public static void appendPortletSolo(DynamicURL aURL, ObjectID aPageId, ObjectID aComponentId) {
        // The page id in the key is cut off again in updateStateMap, so it does not lead to a
        // separate solo entry per page.
        aURL.addPathData(STATE_PORTLET_SOLO + aPageId, aComponentId);
    }

    /**
     * Appends the specified direction to the specified URL parameter list.
     *
     * @param aRunData the portlet's state information
     * @param aURL the URL to which the direction is added
     * @param aDirection the direction to be added to the URL
     */
    public static void appendDirection(RunData aRunData, DynamicURL aURL, Direction aDirection) {
        aURL.addPathData(PARAMETER_DIRECTION, convertDirection(aDirection));
    }

    public static void appendRequestID(RunData aRunData, DynamicURL aURL) {
        // The next expected id is one above the last accepted one. Example: with a stored id of 5,
        // links carry r=6, which verifyRequestID accepts exactly once.
        appendRequestID(aRunData, aURL, getStateMap(aRunData).getRequestID() + 1);
    }

    public static ObjectID getPreviousSelectionRoot(RunData aRunData) {
        return getStateMap(aRunData).getPreviousSelectionRoot();
    }

    public static ObjectID getPreviousSelectionNode(RunData aRunData) {
        return getStateMap(aRunData).getPreviousSelectionNode();
    }

    public static ObjectID getSoloSelectionRoot(RunData aRunData) {
        return getStateMap(aRunData).getSoloSelectionRoot();
    }

    public static ObjectID getSoloSelectionNode(RunData aRunData) {
        return getStateMap(aRunData).getSoloSelectionNode();
    }

    /**
     * Appends a request ID to the URL.
     *
     * @param aRunData the data object wrapping the servlet environment
     * @param aURL the URL to append the request id to
     * @param aRequestID the request id to append
     */
    public static void appendRequestID(RunData aRunData, DynamicURL aURL, int aRequestID) {
        // No id is written without a session, because verifyRequestID lets sessionless requests
        // through anyway.
        if (URI_REQUEST_ID && aRunData.getSession(false) != null) {
            aURL.addPathData(PARAMETER_REQUEST_ID, String.valueOf(aRequestID));
        }
    }

    /**
     * Sets whether composition is flagged as being incomplete.
     *
     * @param aRunData the portal state data
     * @param aValue The new compositionIncomplete value
     */
    public static void setCompositionIncomplete(RunData aRunData, Boolean aValue) {
        getStateMap(aRunData).put("com.ibm.wps.composition.complete", aValue);
    }

    /**
     * Gets whether composition is flagged as being incomplete.
     *
     * @param aRunData the portal state data
     * @return The compositionIncomplete value
     */
    public static Boolean isCompositionIncomplete(RunData aRunData) {
        return (Boolean) getStateMap(aRunData).get("com.ibm.wps.composition.complete");
    }

    /**
     * Sets the root composition object id.
     *
     * @param aRunData the portal state data
     * @param aRootCompositionObjectID The new rootCompositionID value
     */
    public static void setRootCompositionID(RunData aRunData, ObjectID aRootCompositionObjectID) {
        getStateMap(aRunData).put("com.ibm.wps.composition.root", aRootCompositionObjectID);
    }

    /**
     * Gets the root composition.
     *
     * @param aRunData the portal state data
     * @return The rootComposition value
     */
    public static Composition getRootComposition(RunData aRunData) {
        Composition composition;
        // The main state uses the composition map's own root. A partition uses the root id stored
        // by setRootCompositionID, which may be null if it was never set.
        if (getSessionPartitionID(aRunData) == null) {
            composition = CompositionMap.from(aRunData).getRootComposition();
        } else {
            ObjectID rootCompositionID = (ObjectID) getStateMap(aRunData).get(
                    "com.ibm.wps.composition.root");
            composition = CompositionMap.from(aRunData).get(rootCompositionID);
        }
        return composition;
    }

    private static Portlet.Mode getPortletMode(StateMap aStateMap, com.ibm.portal.ObjectID aControlID,
            int aLevel, boolean sessionPartitionIDEqualsNull) {
        // A negative level is read as its absolute value, so -1 and 1 return the same entry.
        if (aLevel < 0) {
            aLevel = -aLevel;
        }
        List modes = aStateMap.getPortletMode(aControlID);
        Portlet.Mode result = null;
        if (modes != null) {
            // Below every mode stack lies an implicit VIEW. With stack [HELP, EDIT], level 0 is
            // HELP, level 1 is EDIT, level 2 is VIEW and level 3 is null. A portlet without a
            // stack reads VIEW at level 0 and null at any deeper level. The partition flag does
            // not affect modes.
            if (modes.size() > aLevel) {
                result = (Portlet.Mode) modes.get(aLevel);
            } else if (modes.size() == aLevel) {
                result = Portlet.Mode.VIEW;
            }
        } else if (aLevel == 0) {
            result = Portlet.Mode.VIEW;
        }
        return result;
    }

    private static PortletWindow.State getPortletState(StateMap aStateMap, com.ibm.portal.ObjectID aComponentID,
            int aLevel, boolean sessionPartitionIDEqualsNull) {
        // A negative level is read as its absolute value, as in the mode lookup above.
        if (aLevel < 0) {
            aLevel = -aLevel;
        }
        List states = aStateMap.getPortletState(aComponentID);
        PortletWindow.State result = null;
        if (states != null) {
            if (states.size() > aLevel) {
                result = (PortletWindow.State) states.get(aLevel);
            } else if (states.size() == aLevel && sessionPartitionIDEqualsNull) {
                result = PortletWindow.State.NORMAL;
            }
        } else if (aLevel == 0) {
            result = PortletWindow.State.NORMAL;
        }
        return result;
    }

    /**
     * Converts a String to a Portlet.Mode object.
     */
    private static final Portlet.Mode convertPortletMode(String aMode) {
        Portlet.Mode result = null;
        // The identity checks match only the constant instances themselves. Any other string falls
        // through to the case-insensitive comparisons, so "v" and "V" both give VIEW. "-" gives
        // null, meaning the previous mode.
        if (aMode == VALUE_PREVIOUS) {
            result = null;
        } else if (aMode == VALUE_PORTLET_MODE_VIEW) {
            result = Portlet.Mode.VIEW;
        } else if (aMode == VALUE_PORTLET_MODE_HELP) {
            result = Portlet.Mode.HELP;
        } else if (aMode == VALUE_PORTLET_MODE_EDIT) {
            result = Portlet.Mode.EDIT;
        } else if (aMode == VALUE_PORTLET_MODE_CONFIGURE) {
            result = Portlet.Mode.CONFIGURE;
        } else if (aMode.equalsIgnoreCase(VALUE_PREVIOUS)) {
            result = null;
        } else if (aMode.equalsIgnoreCase(VALUE_PORTLET_MODE_VIEW)) {
            result = Portlet.Mode.VIEW;
        } else if (aMode.equalsIgnoreCase(VALUE_PORTLET_MODE_HELP)) {
            result = Portlet.Mode.HELP;
        } else if (aMode.equalsIgnoreCase(VALUE_PORTLET_MODE_EDIT)) {
            result = Portlet.Mode.EDIT;
        } else if (aMode.equalsIgnoreCase(VALUE_PORTLET_MODE_CONFIGURE)) {
            result = Portlet.Mode.CONFIGURE;
        } else {
            throw new IllegalArgumentException("URL invalid: " + "\"" + aMode + "\""
                    + " is not a valid portlet mode!");
        }
        return result;
    }

    /**
     * Returns the state map of the current request. Throws an IllegalStateException if there is none.
     */
    private static final StateMap getStateMap(RunData aRunData) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null!");
        }
        // Every public accessor goes through this method, so calling one before init or
        // createSessionPartition has set a map throws IllegalStateException.
        StateMap result = aRunData.getStateMap();
        if (result == null) {
            throw new IllegalStateException("Tracker: Portal state cannot be found!");
        }
        return result;
    }

    /**
     * Resets the portlet states of the current state map. Throws an IllegalStateException if there is none.
     */
    public static void resetPortletStates(RunData aRunData) {
        if (aRunData == null) {
            throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null!");
        }
        StateMap stateMap = aRunData.getStateMap();
        if (stateMap == null) {
            throw new IllegalStateException("Tracker: Portal state cannot be found!");
        }
        // Checked like getStateMap, but written out here.
        stateMap.resetPortletStates();
    }

    private static final void setState(RunData aRunData, String aName, Object aValue) {
        getStateMap(aRunData).put(aName, aValue);
    }

    private static final Object getState(RunData aRunData, String aName) {
        return getStateMap(aRunData).get(aName);
    }

    private static final void removeState(RunData aRunData, String aName) {
        getStateMap(aRunData).remove(aName);
    }

    /**
     * Converts a Portlet.Mode object to a String.
     */
    private static String convertPortletMode(Portlet.Mode aMode) {
        String result = null;
        if (aMode == Portlet.Mode.VIEW) {
            result = VALUE_PORTLET_MODE_VIEW;
        } else if (aMode == Portlet.Mode.HELP) {
            result = VALUE_PORTLET_MODE_HELP;
        } else if (aMode == Portlet.Mode.EDIT) {
            result = VALUE_PORTLET_MODE_EDIT;
        } else if (aMode == Portlet.Mode.CONFIGURE) {
            result = VALUE_PORTLET_MODE_CONFIGURE;
        } else {
            throw new IllegalArgumentException("Tracker: Portlet mode \"" + aMode
                    + "\" not supported in this release.");
        }
        return result;
    }

    /**
     * Converts a PortletWindow.State to a String.
     */
    private static final String convertPortletState(PortletWindow.State aState) {
        String result = null;
        if (aState == PortletWindow.State.NORMAL) {
            result = VALUE_PORTLET_STATE_NORMAL;
        } else if (aState == PortletWindow.State.MAXIMIZED) {
            result = VALUE_PORTLET_STATE_MAXIMIZED;
        } else if (aState == PortletWindow.State.MINIMIZED) {
            result = VALUE_PORTLET_STATE_MINIMIZED;
        } else if (aState == PortletWindow.State.SOLO) {
            result = VALUE_PORTLET_STATE_SOLO;
        } else {
            throw new IllegalArgumentException("Tracker: Portlet state \"" + aState
                    + "\" not supported in this release.");
        }
        return result;
    }

    /**
     * Converts a String to a PortletWindow.State object.
     */
    private static final PortletWindow.State convertPortletState(String aState) {
        PortletWindow.State result = null;
        // As for modes: identity first, then case-insensitive, so "x" and "X" both give MAXIMIZED.
        // "-" gives null, and any other value is rejected as an invalid URL.
        if (aState == VALUE_PREVIOUS) {
            result = null;
        } else if (aState == VALUE_PORTLET_STATE_NORMAL) {
            result = PortletWindow.State.NORMAL;
        } else if (aState == VALUE_PORTLET_STATE_MAXIMIZED) {
            result = PortletWindow.State.MAXIMIZED;
        } else if (aState == VALUE_PORTLET_STATE_MINIMIZED) {
            result = PortletWindow.State.MINIMIZED;
        } else if (aState == VALUE_PORTLET_STATE_SOLO) {
            result = PortletWindow.State.SOLO;
        } else if (aState.equalsIgnoreCase(VALUE_PREVIOUS)) {
            result = null;
        } else if (aState.equalsIgnoreCase(VALUE_PORTLET_STATE_NORMAL)) {
            result = PortletWindow.State.NORMAL;
        } else if (aState.equalsIgnoreCase(VALUE_PORTLET_STATE_MAXIMIZED)) {
            result = PortletWindow.State.MAXIMIZED;
        } else if (aState.equalsIgnoreCase(VALUE_PORTLET_STATE_MINIMIZED)) {
            result = PortletWindow.State.MINIMIZED;
        } else if (aState.equalsIgnoreCase(VALUE_PORTLET_STATE_SOLO)) {
            result = PortletWindow.State.SOLO;
        } else {
            throw new IllegalArgumentException("URL invalid: \"" + aState
                    + "\" is not a valid portlet state!");
        }
        return result;
    }

    /**
     * Converts a Direction object to a String.
     */
    private static final String convertDirection(Direction aDirection) {
        String result = null;
        if (aDirection == Direction.UP) {
            result = VALUE_DIRECTION_UP;
        } else if (aDirection == Direction.DOWN) {
            result = VALUE_DIRECTION_DOWN;
        } else if (aDirection == Direction.LEFT) {
            result = VALUE_DIRECTION_LEFT;
        } else if (aDirection == Direction.RIGHT) {
            result = VALUE_DIRECTION_RIGHT;
        } else {
            throw new IllegalArgumentException("Tracker: Direction \"" + aDirection
                    + "\" not possible.");
        }
        return result;
    }

    /**
     * Converts a String to a Direction object.
     */
    private static final Direction convertDirection(String aDirection) {
        Direction result = null;
        // Identity first, then case-insensitive. Note that "D" means DOWN here, while the same
        // letter means DETACHED for portlet states.
        if (aDirection == VALUE_DIRECTION_UP) {
            result = Direction.UP;
        } else if (aDirection == VALUE_DIRECTION_DOWN) {
            result = Direction.DOWN;
        } else if (aDirection == VALUE_DIRECTION_LEFT) {
            result = Direction.LEFT;
        } else if (aDirection == VALUE_DIRECTION_RIGHT) {
            result = Direction.RIGHT;
        } else if (aDirection.equalsIgnoreCase(VALUE_DIRECTION_UP)) {
            result = Direction.UP;
        } else if (aDirection.equalsIgnoreCase(VALUE_DIRECTION_DOWN)) {
            result = Direction.DOWN;
        } else if (aDirection.equalsIgnoreCase(VALUE_DIRECTION_LEFT)) {
            result = Direction.LEFT;
        } else if (aDirection.equalsIgnoreCase(VALUE_DIRECTION_RIGHT)) {
            result = Direction.RIGHT;
        } else {
            throw new IllegalArgumentException("URL invalid: \"" + aDirection
                    + "\" is not a valid direction!");
        }
        return result;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            // A missing class turns into an Error instead of a checked exception, so the lazy
            // lookups in field initializers and conditions need no try block.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
