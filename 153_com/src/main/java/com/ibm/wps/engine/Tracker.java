package com.ibm.wps.engine;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.Direction;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UserSessionHome;
import com.ibm.wps.datastore.internal.LanguageDescriptorInternalHome;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.engine.tags.ConstantsTag;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Parameters;
import com.ibm.wps.util.SafeHashMap;
import com.ibm.wps.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * The portal core tracker of the session (user) being served on the
 * server side represents the web sites state. <p>
 *
 * Tracker is a per session container for most of state information. <p>
 *
 */
public class Tracker implements Switches {
   /** The copyright statement. **/
   private static final String COPYRIGHT = "Licensed Materials - Property of " + "Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Level 110 carries entry, exit and error traces; level 112 carries the detailed state changes.
    * The Config-derived constants below are read once when the class is initialized, so later
    * configuration changes do not affect them.
    */
   private static final Logger logger = LogManager.getLogManager().getLogger(Tracker.class);
   /** this is the uri fragment name for the public home mode **/
   public static final String URI_HOME_PUBLIC = Config.getParameters().getString("uri.home.public", "portal");
   /** this is the uri fragment name for the protected home mode **/
   public static final String URI_HOME_PROTECTED = Config.getParameters().getString("uri.home.protected", "myportal");
   /** this is the uri fragment name for the documentation **/
   public static final String URI_HOME_DOC = Config.getParameters().getString("uri.home.doc", "doc");
   /** the default locale **/
   public static final Locale LOCALE_DEFAULT = Localizer.getDefault();
   /** array of available locales **/
   public static Locale[] LOCALES_AVAILABLE;
   /** the Home template */
   public final static String TEMPLATE_HOME = "Home";
   /** the Login template */
   private static final String TEMPLATE_LOGIN = "Login";
   /** the "Select page" template */
   private static final String TEMPLATE_SELECT_PAGE = "SelectPage";
   /** the "Select language" template */
   private static final String TEMPLATE_SELECT_LANGUAGE = "SelectLanguage";
   /** the "Close Window" template */
   public final static String TEMPLATE_CLOSE_WINDOW = "CloseWindow";
   /** the keyword of the parameter holding the compositon ID */
   private static final String KEYWORD_COMPOSITION = "c";
   /** the keyword of the parameter holding the component ID */
   private static final String KEYWORD_COMPONENT = "ce";
   /** the keyword of the parameter holding the selection */
   private static final String KEYWORD_SELECTION = "s";
   /** the keyword of the parameter holding the selection path */
   private static final String KEYWORD_PATH = "pa";
   /** the page loop index of the page loop */
   private static final String KEYWORD_PAGE_LOOP_START = "lp";
   /** the component of the node starting the page loop */
   private static final String KEYWORD_PAGE_LOOP_START_ID = "lpid";
   /** the page loop index shift */
   private static final String KEYWORD_PAGE_LOOP_SHIFT = "lps";
   /** the maximal number of pages */
   private static final String KEYWORD_PAGE_LOOP_MAX = "lpm";
   /** the keyword of the portlet keyword */
   private static final String KEYWORD_PORTLET = "p";
   /** the keyword of the parameter for the current mode */
   private static final String KEYWORD_PORTLET_MODE = "pm";
   /** the keyword of the parameter for the current portlet state */
   private static final String KEYWORD_PORTLET_STATE = "ps";
   /** the keyword of the portlet window state "solo" parameter */
   private static final String KEYWORD_PORTLET_SOLO = "so";
   /** the keyword of the portlet window state "maximized" parameter */
   private static final String KEYWORD_PORTLET_MAX = "mx";
   /** the keyword of the direction parameter */
   private static final String KEYWORD_DIRECTION = "d";
   /** the keyword of the locale parameter */
   private static final String KEYWORD_LOCALE = "l";
   /** the keyword of the skin parameter */
   private static final String KEYWORD_SKIN = "sk";
   /** the keyword of the theme parameter */
   private static final String KEYWORD_THEME = "th";
   /** the keyword of the action references parameter */
   private static final String KEYWORD_ACTION_REFERENCE = "ar";
   /** the keyword of the session partition parameter */
   private static final String KEYWORD_SESSION_PARTITION = "sp";
   /** the keyword of the request ID parameter */
   private static final String KEYWORD_REQUEST_ID = "r";

   /** this character sequence is to mark URI parameters */
   private static final String PARAMETER_PREFIX = Config.getParameters().getString("uri.prefix.param", ".");
   /** use this name for the URI parameter holding the screen **/
   public static final String PARAMETER_SCREEN = PARAMETER_PREFIX + "scr";
   /** use this name for the URI parameter holding the command **/
   public static final String PARAMETER_COMMAND = PARAMETER_PREFIX + "cmd";
   /** use this name for the URI parameter holding the command from portletContainer**/
   public static final String PARAMETER_HTTP_COMMAND = PARAMETER_PREFIX + "pcmd";
   /** use this name for the URI alias **/
   public static final String PARAMETER_ALIAS = PARAMETER_PREFIX + "a";
   /** use this name for the dummy URI switch **/
   public static final String PARAMETER_DUMMY = PARAMETER_PREFIX + "d";
   /** use this name for the URI switch used to skip redirect **/
   public static final String PARAMETER_FORCE_COMMAND = PARAMETER_PREFIX + "fcmd";
   /** this is the string for the minor URI prefix for compositions **/
   public static final String PARAMETER_COMPOSITION = PARAMETER_PREFIX + KEYWORD_COMPOSITION;
   /** this is the string for the minor URI prefix for components **/
   public static final String PARAMETER_COMPONENT = PARAMETER_PREFIX + KEYWORD_COMPONENT;
   /** this is the string for the minor URI prefix for selections **/
   public static final String PARAMETER_SELECTION = PARAMETER_PREFIX + KEYWORD_SELECTION;
   /** this is the string for the minor URI prefix for page loop shifts **/
   public static final String PARAMETER_PAGE_LOOP_SHIFT = PARAMETER_PREFIX + KEYWORD_PAGE_LOOP_SHIFT;
   /** this is the string for the minor URI prefix for page loop maximums **/
   public static final String PARAMETER_PAGE_LOOP_MAX = PARAMETER_PREFIX + KEYWORD_PAGE_LOOP_MAX;
   /** this is the string for the minor URI prefix for portlets **/
   public static final String PARAMETER_PORTLET = PARAMETER_PREFIX + KEYWORD_PORTLET;
   /** this is the string for the minor URI prefix for portlet modes **/
   public static final String PARAMETER_PORTLET_MODE = PARAMETER_PREFIX + KEYWORD_PORTLET_MODE;
   /** this is the string for the minor URI prefix for portlet states **/
   public static final String PARAMETER_PORTLET_STATE = PARAMETER_PREFIX + KEYWORD_PORTLET_STATE;
   /** this is the string for the minor URI prefix for directions **/
   public static final String PARAMETER_DIRECTION = PARAMETER_PREFIX + KEYWORD_DIRECTION;
   /** this is the string for the minor URI prefix for locales **/
   public static final String PARAMETER_LOCALE = PARAMETER_PREFIX + KEYWORD_LOCALE;
   /** this is the string for the minor URI prefix for skins **/
   public static final String PARAMETER_SKIN = PARAMETER_PREFIX + KEYWORD_SKIN;
   /** this is the string for the minor URI prefix for themes **/
   public static final String PARAMETER_THEME = PARAMETER_PREFIX + KEYWORD_THEME;
   /** this is the string for the minor URI prefix for components' action references **/
   public static final String PARAMETER_ACTION_REFERENCE = PARAMETER_PREFIX + KEYWORD_ACTION_REFERENCE;
   /** this is the string for the minor URI prefix for session partitions **/
   public static final String PARAMETER_SESSION_PARTITION = PARAMETER_PREFIX + KEYWORD_SESSION_PARTITION;
   /** this is the string for the minor URI prefix for request IDs **/
   public static final String PARAMETER_REQUEST_ID = PARAMETER_PREFIX + KEYWORD_REQUEST_ID;
   /** use this name for the URI parameter holding the template **/
   public static final String PARAMETER_THEMETMP = PARAMETER_PREFIX + "tmp";
   /**
    * These names share PARAMETER_PREFIX, so getParameterMap drops them along with the other portal
    * parameters. With the default prefix this one reads ".lcroot".
    */
   public static final String PARAMETER_LC_ROOT = PARAMETER_PREFIX + "lcroot";
   public static final String PARAMETER_MODE = PARAMETER_PREFIX + "mode";
   public static final String PARAMETER_EXPANSION = PARAMETER_PREFIX + "exp";
   public static final String PARAMETER_EXPANSION_DEFAULT = PARAMETER_PREFIX + "def";
   public static final String PARAMETER_MENUITEMID = PARAMETER_PREFIX + "miid";
   public static final String PARAMETER_EXPANSION_STATE = PARAMETER_PREFIX + "exps";

   /** use this as a prefix for persistent session URI switches **/
   private static final String STATE_PREFIX = Config.getParameters().getString("uri.prefix.state", "_");
   /** this is the string for the minor URI prefix for selections **/
   private static final String STATE_SELECTION = STATE_PREFIX + KEYWORD_SELECTION + ".";
   /** this is the string for the minor URI prefix for selection paths **/
   private static final String STATE_PATH = STATE_PREFIX + KEYWORD_PATH + ".";
   /** this is the string for the minor URI prefix for page loops **/
   private static final String STATE_PAGE_LOOP_START = STATE_PREFIX + KEYWORD_PAGE_LOOP_START + ".";
   /** the object id of the node where the page loop starts **/
   private static final String STATE_PAGE_LOOP_START_ID = STATE_PREFIX + KEYWORD_PAGE_LOOP_START_ID + ".";

   /** this is the string for the minor URI prefix for portlet modes **/
   private static final String STATE_PORTLET_MODE = STATE_PREFIX + KEYWORD_PORTLET_MODE + ".";
   /** this is the string for the minor URI prefix for portlet states **/
   private static final String STATE_PORTLET_STATE = STATE_PREFIX + KEYWORD_PORTLET_STATE + ".";
   /** this is the string for the minor URI prefix for maximized portlets **/
   private static final String STATE_PORTLET_MAX = STATE_PREFIX + KEYWORD_PORTLET_MAX + ".";
   /** this is the string for the minor URI prefix for solo portlets **/
   private static final String STATE_PORTLET_SOLO = STATE_PREFIX + KEYWORD_PORTLET_SOLO + ".";
   /** this is the string for the minor URI prefix for locale **/
   private static final String STATE_LOCALE = STATE_PREFIX + KEYWORD_LOCALE;
   /** this is the string for the minor URI prefix for skin **/
   private static final String STATE_SKIN = STATE_PREFIX + KEYWORD_SKIN;
   /** this is the string for the minor URI prefix for theme **/
   private static final String STATE_THEME = STATE_PREFIX + KEYWORD_THEME;
   /** this is the string for the minor URI prefix for session partition **/
   private static final String STATE_SESSION_PARTITION = STATE_PREFIX + KEYWORD_SESSION_PARTITION;
   /** this is the string for the minor URI suffix for session partition last access **/
   private static final String STATE_SESSION_PARTITION_LAST_ACCESS = STATE_PREFIX + "last.access";
   /** the manually expanded menues */
   private static final String STATE_EXPANSIONS = STATE_PREFIX + "me";
   /** the manually collapsed menues */
   private static final String STATE_COLLAPSIONS = STATE_PREFIX + "mc";
   /** the currently selected portlet menues */
   private static final String STATE_PORTLET_MENU = STATE_PREFIX + "mp";
   /** the currently selected frames */
   private static final String STATE_FRAMES = STATE_PREFIX + "f";
   /** this is the string for the minor URI prefix for portlet render parameters **/
   private static final String STATE_PORTLET_RENDER_PARAMETER = STATE_PREFIX + "rp";
   /** this is the string for the minor URI prefix for portlet action parameters **/
   private static final String STATE_PORTLET_ACTION_PARAMETER = STATE_PREFIX + "ap";

   /** The value used in states to refer to the previous state */
   private static final String VALUE_PREVIOUS = "-";
   /** this is the string used to separate multiple values */
   private static final String VALUE_SEPARATOR = "-";
   /** this is the string used to represent the normal portlet state */
   private static final String VALUE_PORTLET_STATE_NORMAL = "N";
   /** this is the string used to represent the maximized portlet state */
   private static final String VALUE_PORTLET_STATE_MAXIMIZED = "X";
   /** this is the string used to represent the minimized portlet state */
   private static final String VALUE_PORTLET_STATE_MINIMIZED = "M";
   /** this is the string used to represent the detached portlet state */
   private static final String VALUE_PORTLET_STATE_DETACHED = "D";
   /** this is the string used to represent the solo portlet state */
   private static final String VALUE_PORTLET_STATE_SOLO = "S";
   /** this is the string for the view portlet mode **/
   private static final String VALUE_PORTLET_MODE_VIEW = "V";
   /** this is the string for the help portlet mode **/
   private static final String VALUE_PORTLET_MODE_HELP = "H";
   /** this is the string for the edit portlet mode **/
   private static final String VALUE_PORTLET_MODE_EDIT = "E";
   /** this is the string for the configure portlet mode **/
   private static final String VALUE_PORTLET_MODE_CONFIGURE = "C";
   /** this is the string for the up direction **/
   private static final String VALUE_DIRECTION_UP = "U";
   /** this is the string for the down direction **/
   private static final String VALUE_DIRECTION_DOWN = "D";
   /** this is the string for the left direction **/
   private static final String VALUE_DIRECTION_LEFT = "L";
   /** this is the string for the right direction **/
   private static final String VALUE_DIRECTION_RIGHT = "R";

   /** the number of state entries above which the state map is stored in a new session */
   private static final int SESSION_THRESHOLD = 7;
   /** the maximal number of partitions a single session can have */
   private static final int SESSION_PARTITION_MAX = 100;
   /** Null value representation */
   private static final Integer NULL = new Integer(0);
   /** The context path of the portal servlet **/
   private static final String URI_CONTEXT_PATH = Config.getParameters().getString("uri.context.path");
   /** resume level */
   public static final int RESUME_LEVEL = Config.getParameters().getInteger("persistent.session.level", 2);
   /** resume option */
   public static final int RESUME_OPTION = Config.getParameters().getInteger("persistent.session.option", 1);
   /** indicates that commands always trigger redirect, independent of
    *  the view state change
    */
   public static final boolean REDIRECT_COMMANDS = Config.getParameters().getBoolean("redirect.commands", false);
   /** indicates that redirects after commands shall be avoided
    */
   public static final boolean AVOID_REDIRECT_COMMANDS = Config.getParameters().getBoolean("avoid.redirect.commands", false);
   /** indicates that portlet state shall be reset when leaving a page
    */
   public static final boolean PORTLET_STATE_RESET = Config.getParameters().getBoolean("portlet.state.reset", false);
   /** use a unique request ID in URIs? **/
   public static final boolean URI_REQUEST_ID = Config.getParameters().getBoolean("uri.requestid", true);
   /** The URL information cache */
   private static final SafeHashMap sUrlInformationTable = new SafeHashMap(257);
   /**
    * Filled on first use by getComponentInstanceHome.
    */
   private static ComponentInstanceHome iComponentInstanceHome = null;
   private static UserSessionHome iUserSessionHome = null;

   /**
    * returns the locales available on the server
    * @deprecated use com.ibm.wps.services.localizer.Localizer#getAvailable instead
    */
   static Locale[] getLocalesAvailable() {
      // Filled once and then kept. A backend failure returns an empty array without caching it, so
      // the lookup is tried again on the next call.
      if (LOCALES_AVAILABLE == null) {
         // The home returned for LanguageDescriptorHome must also implement the internal home
         // interface, or this cast throws ClassCastException.
         LanguageDescriptorInternalHome home = ((LanguageDescriptorInternalHome)ResourceHomeFactory.getResourceHome(com.ibm.wps.datastore.LanguageDescriptorHome.class, null));
         List defs;
         try {
            defs = home.findAll();
         } catch (DataBackendException e) {
            logger.text(110, "getLocalesAvailable", "Available locales could not be read.", e);
            return new Locale[0];
         }
         if (defs != null) {
            // The index advances in the loop header together with the iterator, so the array keeps
            // the order of the list.
            LOCALES_AVAILABLE = new Locale[defs.size()];
            int i = 0;
            for (Iterator it = defs.iterator(); it.hasNext(); i++) {
               LanguageDescriptor def = (LanguageDescriptor)it.next();
               LOCALES_AVAILABLE[i] = def.getLocale();
            }
         } else {
            // This method itself never stores null, so after the first call it returns an array,
            // possibly of length 0.
            LOCALES_AVAILABLE = new Locale[0];
         }
      }
      return LOCALES_AVAILABLE;
   }

   //----------------------------INITILIZATION----------------------------//
   /**
    * Called once at the start of the request processing to set up the
    * state map of the current request.
    *
    * @param aRunData RunData object of the current request
    */
   public static void init(RunData aRunData) {
      // Evaluated once so that the entry and exit traces pair up even if the level changes during
      // the call.
      boolean logging = logger.isLogging(110);
      if (logging)
         logger.entry(110, "init", aRunData);

      Parameters path = aRunData.getPathData();
      // Read as optional, so a missing or empty partition parameter yields null rather than an
      // exception.
      String partition = getParameter(aRunData, STATE_SESSION_PARTITION, false);

      // Each session partition keeps its own StateMap in the same HTTP session. With partition "2"
      // the key becomes "com.ibm.wps.engine.state.map.2"; without a partition, the plain key is
      // used.
      String key = "com.ibm.wps.engine.state.map";
      if (partition != null) {
         key = key + "." + partition;
         // getSessionPartitionID reads this attribute back. It stays null when no partition
         // parameter came in.
         aRunData.setAttribute("com.ibm.wps.engine.session.partition", partition);
         FactoryAccess.getLegacyDynamicProvider(aRunData.getRequest(), aRunData.getResponse()).setPartitionID(partition);
      }
      StateMap state = null;
      boolean fromSession = false;
      // Passing false means no session is created here. Requests without a session start from a
      // fresh map on every call.
      HttpSession session = aRunData.getSession(false);
      if (session != null) {
         state = (StateMap)session.getAttribute(key);
         fromSession = (state != null);
      }
      if (state == null) {
         String command = path.getString(PARAMETER_COMMAND);
         if (partition != null || command != null && (command.equals(StringUtils.nameOf(com.ibm.wps.engine.commands.CreatePartition.class)) || command.equals("cp"))) {
            if (logger.isLogging(110))
               logger.text(110, "init", "Tracker: Closing window....");
         }
         ObjectID user = null;

         // Anonymous requests leave the user ID null. updateStateMap then ignores solo keys for
         // this map.
         if (aRunData.getUser() != null) {
            user = aRunData.getUser().getObjectID();
         }
         String markup = CcppUtils.readStringAttribute("MarkupName", ProfileFactory.getInstance().newProfile(aRunData.getRequest()));
         state = new StateMap(user, markup);
      }
      // The map is written back even when it was just read from the session, so a newly built map
      // is bound to the existing session. The last-access Date is recorded only when both a
      // session and a partition exist.
      if (session != null) {
         session.setAttribute(key, state);
         if (partition != null) {
            state.put(STATE_SESSION_PARTITION_LAST_ACCESS, new Date());
         }
      }
      // Must come before any helper that calls getStateMap, which throws IllegalStateException
      // while the RunData holds no map.
      aRunData.setStateMap(state);
      
      if (logger.isLogging(110))
         logger.text(110, "init", "StateMap is (before init) " + state);
      
      // Read before the path data is applied. updateStateMap may overwrite this entry, and the
      // solo exit logic further down needs the value from the previous request.
      ObjectID oldSoloID = (ObjectID) state.get(STATE_PORTLET_SOLO);
      
      // The selection chain of the previous request. A new selection is only queried when an old
      // one exists.
      ObjectID oldRoot = (ObjectID) state.getLastSelectionOld();
      ObjectID newRoot = null;
      if (oldRoot!=null){
    	  newRoot = getSelection(aRunData, null);
      }
      
      // remember the last selection chain as previous selection,
      // or as solo selection if a portlet was in solo state
      if (oldSoloID == null){
    	  // Without a solo portlet the old chain becomes the previous selection. Otherwise it is
    	  // kept as the solo selection, so a later selection change can be detected.
    	  state.setPreviousSelectionOld(oldRoot, newRoot);
      } else {
    	  state.setSoloSelectionOld(
    			  state.getLastSelectionOld(), 
    			  getSelection(aRunData,null));
      }
      
      // Path data is applied after the previous and solo selections are saved, so those saved
      // values still describe the prior request.
      for (Iterator it = path.names(); it.hasNext();) {
         String token = (String)it.next();
         updateStateMap(state, token, path.getString(token), aRunData);
      }
      
      if (logger.isLogging(112))
          logger.text(112, "init", "StateMap after updateStateMap(): " + state);
      
      // Iff there was a Portlet in Solo, check the pathdata if 
      // we return to it after a portlet command
      if (oldSoloID != null) {
    	  
    	  // A value equal to VALUE_PREVIOUS in this parameter is the signal to leave solo state in
    	  // a controlled way.
    	  String portletID = getParameter(aRunData, PARAMETER_PORTLET_STATE, false);
    	  
    	  if ((portletID != null) && (portletID.equals(Tracker.VALUE_PREVIOUS))) {
    		  if (logger.isLogging(112))
    	          logger.text(112, "init", "Controlled Exit of Solo for Portlet in ControlWindow: "+ObjectIDUtils.dump(oldSoloID));
    		  
    		  // Popping the state and then removing the solo entry means the next request's init
    		  // no longer sees a solo portlet.
    		  popPortletStateOld(aRunData, oldSoloID);
    		  state.remove(STATE_PORTLET_SOLO);
    	  } else {
    		  // Solo exit on a selection change is checked only when both the solo root and the
    		  // solo node were recorded.
    		  if (state.getSoloSelectionRootOld()!=null)
    		  {
    		  if (state.getSoloSelectionNodeOld()!=null) {
    			  
    			  ObjectID inheritedRoot = state.getLastSelectionOld();
    			  ObjectID inheritedNode = null;
    			  ObjectID currentNode = getSelection(aRunData, null);
    			  
    			  // Leaving either the recorded root or the recorded node ends solo state.
    			  if ((!inheritedRoot.equals(state.getSoloSelectionRootOld())) || (!currentNode.equals(state.getSoloSelectionNodeOld()))) {
    		    	  if (logger.isLogging(112))
    		    		  logger.text(112, "init", "UNCONTROLLED Exit of Solo for Portlet in ControlWindow: "+ObjectIDUtils.dump(oldSoloID)+". Reason - Selection Change.");
    		    	  
    		    	  popPortletStateOld(aRunData, oldSoloID);
    		    	  state.remove(STATE_PORTLET_SOLO);
    		    	  
    		    	  // Check all portlets for State=PortletWindow.State.SOLO and re-solo the first one found
    		    	  Iterator p = state.getPortletStatesOld();
    		    	  
					  for (; p.hasNext();) {
						  ObjectID portlet = (ObjectID) p.next();  				
						  if (PortletWindow.State.SOLO.equals(getPortletState(aRunData,portlet))) {
							  if (logger.isLogging(112))
								  logger.text(112, "init", "Found a portlet in solo on new selection - Entering solo for Portlet in ControlWindow: "+ObjectIDUtils.dump(portlet));
							  // The previous selection is recorded before entering solo again,
							  // matching the order used for a portlet without solo state.
							  state.setPreviousSelectionOld(oldRoot, newRoot);
							  setPortletSolo(aRunData, portlet);
							  break;
						  }
					  }
    			  } 
    		  }
    	  }
    	  }
      }
      
      // A request that arrived without a session gets one here only when its map has grown past
      // SESSION_THRESHOLD (7) entries. A map with 8 or more entries is stored; one with 7 or fewer
      // lives for this request only.
      if (session == null) {
         if (state.size() > SESSION_THRESHOLD) {
             // getSession() with no argument creates the session, unlike getSession(false) above.
             aRunData.getSession().setAttribute(key, state);
         }
      }
      
      if (logger.isLogging(110))
         logger.text(110, "init", "StateMap is (after init) " + state);

      if (logging)
         logger.exit(110, "init");
   }

   /**
    * Turns SerializationException into IllegalArgumentException carrying the offending string.
    * getParameterOID relies on catching that type.
    */
   private static ObjectID readObjectID(String oidString) {
      try {
         return ((ObjectID.Deserializer)SerializationMgr.getSerialization().getStringDeserializerFactory(oidString, 0).getDeserializer(ObjectID.Deserializer.class)).readObjectID();
      } catch (SerializationException e) {
         throw new IllegalArgumentException("Object ID " + oidString + " could not be decoded. Check logs for details");
      }
   }

   /**
    * Updates the state of the tracker with the name/value pair and the portal state
    * @param state the state map holding the persistent portal state information
    * @param name name of the state parameter
    * @param value value of the state parameter
    * @param aRunData the RunData object of the current request
    */
   static void updateStateMap(StateMap state, String name, String value, RunData aRunData) {
      // With assertions enabled (-ea) this throws AssertionError before anything else runs.
      // Otherwise it logs at level 110 and continues. Every method guarded this way behaves alike.
      assert(false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "updateStateMap", "ERROR: " + "This method must not be called.");
      }
      
      String key = name;
      // Only names starting with STATE_PREFIX (default "_") change the map; all other path names
      // are ignored. The trailing "." on the prefixed keys keeps them apart: "_lpid.x" does not
      // start with "_lp.", so the page loop ID branch below is reached. STATE_EXPANSIONS,
      // STATE_COLLAPSIONS and STATE_PORTLET_MENU carry no dot and match any name that begins with
      // their letters.
      if (key.startsWith(STATE_PREFIX)) {
         Object object = null;
         // parse the value
         if (key.startsWith(STATE_PORTLET_MODE)) {
            // get the keys suffix
	    LinkedList modes = new LinkedList();
	    // Splits on VALUE_SEPARATOR, which is the same character as VALUE_PREVIOUS.
	    // StringTokenizer skips empty tokens, so "E-V" gives [EDIT, VIEW] and "-" alone gives an
	    // empty list. Because of this, a stored history never holds the "previous" marker. An
	    // unknown token throws out of convertPortletMode and aborts init.
	    StringTokenizer tokens = new StringTokenizer(value, VALUE_SEPARATOR);
	    while (tokens.hasMoreTokens()) {
	       modes.add(convertPortletMode(tokens.nextToken()));
            }
            // The text after "_pm." is a serialized object ID naming the portlet. The value
            // carries its mode history.
            state.setPortletModeOld(readObjectID(key.substring(STATE_PORTLET_MODE.length())), modes);
            if (logger.isLogging(112))
            	logger.text(112, "updateStateMap", "StateChange for STATE_PORTLET_MODE. Set Portlet : "+ObjectIDUtils.dump(readObjectID(key.substring(STATE_PORTLET_MODE.length())))+" to mode "+modes);
         } else if (key.startsWith(STATE_PORTLET_STATE)) {
            // get the keys suffix
	    LinkedList states = new LinkedList();
	    // Same splitting as for modes, with the tokens N, X, M and S in either case.
	    // VALUE_PORTLET_STATE_DETACHED ("D") has no branch in convertPortletState and throws.
	    StringTokenizer tokens = new StringTokenizer(value, VALUE_SEPARATOR);
	    while (tokens.hasMoreTokens()) {
	       states.add(convertPortletState(tokens.nextToken()));
            }
            ObjectID portletID = readObjectID(key.substring(STATE_PORTLET_STATE.length()));
            state.setPortletStateOld(portletID, states);
            if (logger.isLogging(112))
            	logger.text(112, "updateStateMap", "StateChange for STATE_PORTLET_STATE. Set Portlet in ControlWindow: "+ObjectIDUtils.dump(portletID)+" to state "+states);
         } else if (key.startsWith(STATE_PORTLET_MENU)) {
	    StringTokenizer tokens = new StringTokenizer(value, VALUE_SEPARATOR);
            // The cut point is fixed at the length of "_" plus KEYWORD_PORTLET_MODE, which is 3
            // characters. That matches STATE_PORTLET_MENU only while STATE_PREFIX is one character
            // long. With the default prefix, "_mpABC" yields the component ID "ABC".
            String portletID = key.substring(("_" + KEYWORD_PORTLET_MODE).length());
	    while (tokens.hasMoreTokens()) {
                String menuID = tokens.nextToken();
	        // Each token is stored as an expanded menu of that component. The IDs are kept as
	        // strings and are not decoded.
	        state.setPortletMenuExpansionOld(portletID, menuID, true);
                if (logger.isLogging(112))
                	logger.text(112, "updateStateMap", "StateChange for STATE_PORTLET_MENU. ComponentID: "+portletID+" menuID: "+menuID);
	    }
         } else if (key.startsWith(STATE_EXPANSIONS)) {
	    // Composition IDs are stored as plain strings and are not decoded.
	    StringTokenizer tokens = new StringTokenizer(value, VALUE_SEPARATOR);
	    while (tokens.hasMoreTokens()) {
                String compositionID = tokens.nextToken();
	        state.setExpansionOld(compositionID, true);
	    }
         } else if (key.startsWith(STATE_COLLAPSIONS)) {
	    StringTokenizer tokens = new StringTokenizer(value, VALUE_SEPARATOR);
	    while (tokens.hasMoreTokens()) {
                String compositionID = tokens.nextToken();
	        state.setCollapsionOld(compositionID, true);
            }
         } else if (key.startsWith(STATE_PORTLET_MAX)) {
            // Here the value, not the key suffix, names the portlet. Its state history is replaced
            // by the single entry MAXIMIZED.
            object = readObjectID(value);
            List states = new LinkedList();
            states.add(PortletWindow.State.MAXIMIZED);
            // set the selected portlet to maximized
            state.setPortletStateOld((ObjectID) object, states);
            if (logger.isLogging(112))
            	logger.text(112, "updateStateMap", "StateChange for STATE_PORTLET_MAX. Set Portlet in ControlWindow: "+ObjectIDUtils.dump((ObjectID)object)+" to state "+states);
         } else if (key.startsWith(STATE_PORTLET_SOLO)) {
            // Solo keys take effect only when the map belongs to a known user.
            if (state.getUserIDOld() != null) {
                // Cuts the key back to STATE_PORTLET_SOLO itself, so every solo key, whatever its
                // suffix, lands in the single entry that init reads before the path data is
                // applied. If several solo keys arrive, the one processed last wins.
                key = key.substring(0, STATE_PORTLET_SOLO.length());
                object = readObjectID(value);
                List states = new LinkedList();
                states.add(PortletWindow.State.SOLO);
                // set the selected portlet to solo
				state.setPortletStateOld((ObjectID) object, states);
				if (logger.isLogging(112))
					logger.text(112, "updateStateMap", "StateChange for STATE_PORTLET_SOLO. Set Portlet in ControlWindow: "+ObjectIDUtils.dump((ObjectID)object)+" to state "+states);
			}
         } else if (key.startsWith(STATE_SELECTION)) {
	    // get the keys suffix
            ObjectID rootID = readObjectID(key.substring(STATE_SELECTION.length()));
            // The root comes from the key suffix and the selected node from the value. Both must
            // decode, or IllegalArgumentException ends init.
            ObjectID selectionID = readObjectID(value);
            state.setSelectionOld(rootID, selectionID);
            if (logger.isLogging(112))
            	logger.text(112, "updateStateMap", "StateChange for STATE_SELECTION. New Selection is: Root="+ObjectIDUtils.dump(rootID)+" / SelectedNode= "+ObjectIDUtils.dump(selectionID));
         } else if (key.startsWith(STATE_PATH)) {
	    // get the keys suffix
            state.setPathOld(readObjectID(key.substring(STATE_PATH.length())), readObjectID(value));
         } else if (key.startsWith(STATE_PAGE_LOOP_START)) {
            // Stored under the full key. A non-numeric value throws NumberFormatException.
            object = Integer.valueOf(value);
         } else if (key.startsWith(STATE_PAGE_LOOP_START_ID)) {
	    // get the keys suffix
            object = readObjectID(value);
         } else if (key.startsWith(STATE_PORTLET_RENDER_PARAMETER)) {
        	 // Decoding uses the response character encoding. The decoded parameters go into the
        	 // request, not into the map.
        	 Codec codec = com.ibm.wps.engine.pe.factory.FactoryAccess.getCodecFactory().getCodec(aRunData.getResponse().getCharacterEncoding());
        	 com.ibm.wps.engine.pe.factory.FactoryAccess.getStateManagerFactory().getStateManager().decodeRenderParameter(key, value, aRunData.getRequest(), codec);
         } else if (key.startsWith(STATE_PORTLET_ACTION_PARAMETER)) {
        	 Codec codec = com.ibm.wps.engine.pe.factory.FactoryAccess.getCodecFactory().getCodec(aRunData.getResponse().getCharacterEncoding());
        	 com.ibm.wps.engine.pe.factory.FactoryAccess.getStateManagerFactory().getStateManager().decodeActionParameter(key, value, aRunData.getRequest(), codec);
         } else if (key.equals(STATE_LOCALE)) {
            object = LocaleUtils.parseLocale(value);
         } else if (key.equals(STATE_THEME)) {
            object = readObjectID(value);
         } else if (key.equals(STATE_SKIN)) {
            object = readObjectID(value);
         } else if (key.equals(STATE_FRAMES)) {
            // Only the presence of the key matters; its value is ignored.
            object = Boolean.TRUE;
         } else {
            // Any other prefixed name, including STATE_SESSION_PARTITION, is stored as the raw
            // string.
            object = value;
         }
         // Branches that write through StateMap setters leave object null, so nothing extra is
         // stored for them. A solo key in a map without a user ID is dropped entirely.
         if (object != null)
            state.put(key, object);
      }
   }

   //------------------HOME URL AND VERIFICATION OF REQUEST ID--------------------------/

   /**
    * Returns the base URL of the portal.
    */
   public static String getBaseURL(RunData aRunData) {
      return ConstantsTag.getBaseURL();
   }

   /**
    * Returns the documentation URL for the given locale.
    */
   public static String getDocURL(RunData aRunData, Locale aLocale) {
      return ConstantsTag.getDocURL(aLocale);
   }


   /**
    * No longer supported; always returns null.
    */
   public static String getBaseURL(HttpServletRequest aRequest) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getBaseURL", "ERROR: " + "This method must not be called.");
      }
      return null;
   }

   /**
    * Verifies that the request id is valid.
    * No longer supported; always returns false.
    *
    * @param aRequest The current requests servletData object
    * @return false
    */
   public static boolean verifyRequestID(RunData aRequest) throws WpsException {
      int expected = 0;
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "verifyRequestID", "ERROR: " + "This method must not be called.");
      }
      return false;
   }

   //------------------------SELECTIONS & PATH-----------------------------/

   /**
    * Sets the given object's ID as the selected object.
    *
    * @param aRunData RunData object of the current request
    * @param aSelection the ID of the object to be selected
    */
   public static void setSelectionOld(RunData aRunData, ObjectID aRoot, ObjectID aSelection) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "setSelectionOld", "ERROR: " + "This method must not be called.");
      }
		// The selection controller is built on this request's state holder controller, so the
		// selection change lands in this request's state.
		try {
			StateAccessorFactory     sFactory = (StateAccessorFactory) getStateManager().getAccessorFactory(StateAccessorFactory.class);
			StateAccessorController sContoller = sFactory.getStateController();
            
			SelectionAccessorFactory saFactory = (SelectionAccessorFactory) getStateManager().getAccessorFactory(SelectionAccessorFactory.class);
			SelectionAccessorController saContoller = saFactory.getSelectionController(sContoller.getStateHolderController(aRunData.getRequest()));
			saContoller.setSelection(aSelection);
			sContoller.dispose();
			saContoller.dispose();
		}
		catch (StateException e) {
			// The failure is only logged. The caller gets no signal that the selection was not
			// set.
			logger.text(110, "setSelectionOld()", "This method must not be called", e);
			e.printStackTrace();
		}
   }

   /**
    * Queries the current selection; always returns null.
    *
    * @param aRunData RunData object of the current request
    * @return null
    */
   public static ObjectID getSelection(RunData aRunData, ObjectID aRoot) {
      // The null check runs before the assert, so null RunData always gives
      // IllegalArgumentException, with or without -ea.
      if (aRunData == null) throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getSelection", "ERROR: " + "This method must not be called.");
      }
      StateManager sa;
      ObjectID oid = null;
		try {
			sa = getStateManager();
			StateAccessor accessor = ((StateAccessorFactory) sa.getAccessorFactory(StateAccessorFactory.class)).getState();
			StateHolder holder = accessor.getStateHolder(aRunData.getRequest());
			SelectionAccessor saccess = ((SelectionAccessorFactory) sa.getAccessorFactory(SelectionAccessorFactory.class)).getSelection(holder);
			saccess.getSelection();

			saccess.dispose();
			accessor.dispose();
		} catch (StateException e) {
			logger.text(110, "getSelection()", "This method must not be called", e);
			e.printStackTrace();
		}
		return oid;
  }

   /**
    *
    * Check if a node is selected
    *
    * @param aRunData RunData object of the current request
    * @param aRoot the rood id
    * @param aNode the node id to check
    * @return true if node is selected
    *
    */
   public static boolean isSelected(RunData aRunData, ObjectID aRoot, ObjectID aNode) {
      if (aRunData == null) throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
      ObjectID selectionID = null;

      selectionID = getSelection(aRunData, aRoot);
      // A missing selection counts as not selected, even when aNode is null too.
      if (selectionID == null)
         return false;
      return selectionID.equals(aNode);
   }

   /**
    * No longer supported; always returns false.
    *
    * @param aRunData RunData object of the current request
    * @param aRoot the root ID of the selection chain to be checked against
    * @param aContainer the ID to be checked
    * @return false
    */
   public static boolean isPathOld(RunData aRunData, ObjectID aRoot, ObjectID aContainer) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "isPathOld", "ERROR: " + "This method must not be called.");
      }
      return false;
   }

   //--------------------COMPOSITION EXPANSION AND COLOMMAPSION------------------/

   /**
    * No longer supported; does nothing.
    *
    * @param aRunData RunData object of the current request
    * @param aComponentId the component ID to be expanded
    * @param aParentId the parent ID
    * @param anExpansion set to true if item is to be expanded
    * @param aRecursive set to true if expansion to be applied to all sub menus
    */
   public static void setExpansionOld(RunData aRunData, String aComponentId, String aParentId, boolean anExpansion, boolean aRecursive) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "setExpanstionOld", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * Gets the current expansion state of the specified component.
    *
    * @param aRunData RunData object of the current request
    * @param aComponentId the serialized object ID of the component to be checked
    * @return true if the component is expanded, false otherwise or on errors
    */
   public static boolean isExpanded(RunData aRunData, String aComponentId, String aParentId, Boolean aDefault) {
      // Both argument checks run before the assert, so null arguments always give
      // IllegalArgumentException.
      if (aRunData == null) throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
      if (aComponentId == null) throw new IllegalArgumentException("Tracker: Argument \"aComponentID\" cannot be null");
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "isExpanded", "ERROR: " + "This method must not be called.");
      }
		try {
			StateAccessorFactory sfactory = (StateAccessorFactory) getStateManager().getAccessorFactory(StateAccessorFactory.class);
			
			com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor estatesaccessor = ((ExpansionStatesAccessorFactory)getStateManager().getAccessorFactory(ExpansionStatesAccessorFactory.class)).getExpansionStates(sfactory.getState().getStateHolder(aRunData.getRequest()));
			 // aComponentId must be a serialized ObjectID string. A decoding failure is logged and
			 // ends in false.
			 com.ibm.portal.ObjectID.Deserializer d = (ObjectID.Deserializer)SerializationMgr.getSerialization().getStringDeserializerFactory(aComponentId, 0).getDeserializer(ObjectID.Deserializer.class);
			 ObjectID oid = d.readObjectID();
			 boolean toReturn = estatesaccessor.isExpanded(oid);
			 return toReturn;
		} catch (StateException e) {
			logger.text(110, "isExpanded()", "This method must not be called", e);
			e.printStackTrace();
		} catch (SerializationException e) {
			logger.text(110, "isExpanded()", "This method must not be called", e);
			e.printStackTrace();
		}
		// Either failure returns false, which callers cannot tell apart from a collapsed
		// component.
		return false;
   }

   /**
    * No longer supported; does nothing.
    *
    * @param aRunData RunData object of the current request
    * @param anID the current object's ID
    * @param aStart the index of the start element.
    */
   public static void setPageLoopStartOld(RunData aRunData, ObjectID anID, Integer aStart) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "setPageLoopStartOld", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; always returns null.
    *
    * @param aRunData RunData object of the current request
    * @param anID the current object's ID
    * @return null
    */
   public static Integer getPageLoopStart(RunData aRunData, ObjectID anID) {
      String NULL = STATE_PAGE_LOOP_START + anID;
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getPageLoopStart", "ERROR: " + "This method must not be called.");
      }
    Integer toReturn = null;
      return (toReturn);
   }

   //-----------------------------------LOCALE and SKIN--------------------------------/

    /**
     * No longer supported; does nothing.
     * @param aRunData RunData object of the current request
     * @param aLocale the locale.
     */
    public static void setLocale(RunData aRunData, Locale aLocale) {
	assert (false) : "Method must not be called, if LI390 is active";
	if (logger.isLogging(110)) {
	logger.text(110, "setLocale", "ERROR: " + "This method must not be called.");
	}
    }

    /**
     * Taken from the request, that is, from the client's preferred locale, not from any
     * STATE_LOCALE entry in the map.
     */
    public static Locale getLocaleOld(RunData runData) {
       return runData.getRequest().getLocale();
    }

   /**
    * No longer supported; does nothing.
    *
    * @param aRunData RunData object of the current request
    * @param aTheme the theme descriptor object id
    */
   public static void setTheme(RunData aRunData, ObjectID aTheme) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "setTheme", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; does nothing.
    *
    * @param aRunData RunData object of the current request
    * @param aSkin the  id
    */
   public static void setSkin(RunData aRunData, ObjectID aSkin) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "setSkin", "ERROR: " + "This method must not be called.");
      }
   }
   //------------------------------------PORTLET MODE AND STATE-------------------------------/

   /**
    * No longer supported; does nothing.
    *
    * @param aRunData RunData object of the current request
    * @param anID the portlet ID which holds the data
    * @param aMode the new mode of the portlet
    */
   public static void pushPortletModeOld(RunData aRunData, ObjectID anID, Portlet.Mode aMode) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "pushPortletModeOld", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; always returns null.
    *
    * @param aRunData RunData object of the current request
    * @param anID the portlet ID which holds the data
    * @return null
    */
   public static Portlet.Mode popPortletModeOld(RunData aRunData, ObjectID anID) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "popPortletModeOld", "ERROR: " + "This method must not be called.");
      }
   return (Portlet.Mode)null;
   }

   
   /**
    * No longer supported; does nothing.
    *
    * @param aRunData RunData object of the current request
    * @param anID the portlet ID which holds the data
    * @param aState the new state of the portlet
    */
   public static void pushPortletStateOld(RunData aRunData, ObjectID anID, PortletWindow.State aState) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "pushPortletStateOld", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; always returns null.
    *
    * @param aRunData RunData object of the current request
    * @param anID the portlet ID which holds the data
    * @return null
    */
   public static PortletWindow.State popPortletStateOld(RunData aRunData, ObjectID anID) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "popPortletStateOld", "ERROR: " + "This method must not be called.");
      }
   return (PortletWindow.State)null;
   }

   /**
    * No longer supported; does nothing.
    *
    * @param aRunData RunData object of the current request
    * @param anID the portlet ID which holds the data
    * @param aMax the object ID of the portlet to be maximized
    */
   public static void setPortletMaxOld(RunData aRunData, ObjectID anID, ObjectID aMax) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "setPortletMaxOld", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; does nothing.
    *
    * @param aRunData RunData object of the current request
    */
   public static void resetPortletMaxOld(RunData aRunData) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "resetPortletMaxOld", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; does nothing.
    *
    * @param aRunData RunData object of the current request
    * @param anID the portlet ID
    */
   public static void setPortletSolo(RunData aRunData, ObjectID anID) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "setPortletSolo", "ERROR: " + "This method must not be called.");
      }
   }

   //-------------------------------------BOOKMARK---------------------------------------/

   /**
    * Sets a bookmark in the current state tracker.
    *
    * @param aRunData RunData object of the current request
    * @param aName of the bookmark
    * @param aValue of the bookmark
    */
   public static void setState(RunData aRunData, String aName, String aValue) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "setState", "ERROR: " + "This method must not be called.");
      }
      // Unlike the earlier methods, the argument checks here run after the assert and the log
      // line.
      if (aRunData == null) throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null");
      if (aName == null) throw new IllegalArgumentException("Tracker: Argument \"aName\" cannot be null");
      // A null value is routed to removeState, so a null is never put into the map through this
      // method.
      if (aValue == null) {
         removeState(aRunData, aName);
      } else {
         // The cast to Object picks the private setState(RunData, String, Object) overload.
         // Without it this call would resolve to this same String method and recurse.
         setState(aRunData, aName, (Object) aValue);
      }
   }


   //-------------------------SESSION PARTITIONS----------------------------/


   /**
    * No longer supported; does nothing.
    * @param aRunData the current runData object
    */
   public static void createSessionPartition(RunData aRunData) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "createSessionPartition", "ERROR: " + "This method must not be called.");
      }
   }

    /**
     * No longer supported; does nothing.
     * @param aRunData the current runData object
     */
   public static void deleteSessionPartition(RunData aRunData) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "deleteSessionPartition", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; does nothing.
    * @param aRunData the current runData object
    */
   public static void deleteSessionPartition(RunData aRunData, String anID) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "deleteSessionPartition", "ERROR: " + "This method must not be called.");
      }
   }


   //--------------------------------COMMAND PARAMETERS-----------------------------------/

   /**
    * Gets the parameter of the current path data matching the given key
    *
    * @param aRunData RunData object of the current request
    * @param aName name of the parameter to be returned
    * @return the parameter value matching aName
    */
   public static String getParameter(RunData aRunData, String aName) {
      return getParameter(aRunData, aName, true);
   }

   /**
    * Gets the parameter of the current path data matching the given key
    *
    * @param aRunData RunData object of the current request
    * @param aName name of the parameter to be returned
    * @param isRequired indicates that the specified parameter is required and thus
    *  should exist. If the parameter does not exist an exception is thrown
    * @return the parameter value matching aName
    */
   public static String getParameter(RunData aRunData, String aName, boolean isRequired) {
      // An empty value is treated exactly like a missing one.
      String output = aRunData.getPathData().getString(aName);
      if (output != null && output.length() == 0) {
         output = null;
      }
      // Only a required parameter that is missing or empty throws. An optional one returns null.
      if (output == null && isRequired) {
         throw new IllegalArgumentException("URL invalid: Missing parameter \"" + aName + "\"!");
      }
      return (output);
   }

   /**
    * Reads query data, not path data. Every name starting with PARAMETER_PREFIX is dropped, so
    * with the default "." the name ".cmd" is removed and "q" is kept. Values are the full String
    * arrays.
    */
   public static Map getParameterMap(RunData data) {
      Map toReturn = new HashMap();
      Parameters q = data.getQueryData();
      for (Iterator i=q.names(); i.hasNext(); ) { //remove portal specific parameters from map
         String n = (String) i.next();
         if (! n.startsWith(Tracker.PARAMETER_PREFIX))
            toReturn.put(n, q.getStrings(n));
      }
      return toReturn;
   }

   /**
    * Copies the values under newKey first and removes oldKey afterwards. If both keys are equal,
    * the parameter therefore disappears. An oldKey that is absent or starts with PARAMETER_PREFIX
    * has no entry in the map, so newKey is set to null.
    */
   public static void modifyParameterKey(RunData data, String oldKey, String newKey) {
      Parameters queryData = data.getQueryData();
      queryData.setString(newKey,
         (String[])getParameterMap(data).get(oldKey));
      queryData.remove(oldKey);
   }

   /**
    * Gets an object id from the current path data that must be available there.
    *
    * @param aRunData RunData object of the current request
    * @param aName name of the parameter to be retuned
    * @return the object ID form the parameter
    */
   public static ObjectID getParameterOID(RunData aRunData, String aName) {
      return getParameterOID(aRunData, aName, true);
   }

   /**
    * Gets an object id from the current path data.
    *
    * @param aRunData RunData object of the current request
    * @param aName name of the parameter to be retuned
    * @param isRequired indicates that the specified parameter is required and thus
    *  should exist. If the parameter does not exist an exception is thrown
    * @return the object ID form the parameter, or null if it cannot be decoded
    */
   public static ObjectID getParameterOID(RunData aRunData, String aName, boolean isRequired) {
      ObjectID object = null;
      // A missing required parameter throws. A present but undecodable one is only logged and
      // yields null, even when isRequired is true.
      String parameter = getParameter(aRunData, aName, isRequired);
      if (parameter != null) {
         try {
            object = readObjectID(parameter);
         } catch (IllegalArgumentException e) {
        	 String msg = EngineMessages.ERROR_INVALID_URL;
        	 logger.message(100, "getParameterOID", msg);
         }
      }
      return object;
   }

   /**
    * Gets the portlet mode from the path data.
    *
    * @param aRunData RunData object of the current request
    * @param aName name of the parameter to be retuned
    * @return the current portlet mode
    */
   public static Portlet.Mode getParameterPortletMode(RunData aRunData, String aName) {
      return getParameterPortletMode(aRunData, aName, true);
   }

   /**
    * Gets the portlet mode from the path data.
    *
    * @param aRunData RunData object of the current request
    * @param aName name of the parameter to be retuned
    * @param useDefault indicates that the default should be used
    * @return the current portlet mode
    */
   public static Portlet.Mode getParameterPortletMode(RunData aRunData, String aName, boolean useDefault) {
      // A present parameter replaces the default. The value "-" yields null even with useDefault,
      // and an unknown value throws IllegalArgumentException.
      Portlet.Mode object = useDefault ? Portlet.Mode.VIEW : null;
      String parameter = getParameter(aRunData, aName, false);
      if (parameter != null) {
         object = convertPortletMode(parameter);
      }
      return object;
   }

   /**
    * Gets the portlet state from the path data.
    *
    * @param aRunData RunData object of the current request
    * @param aName name of the parameter to be retuned
    * @return the current portlet state
    */
   public static PortletWindow.State getParameterPortletState(RunData aRunData, String aName) {
      return getParameterPortletState(aRunData, aName, true);
   }

   /**
    * Gets the portlet state from the path data.
    *
    * @param aRunData RunData object of the current request
    * @param aName name of the parameter to be retuned
    * @param useDefault indicates that the default should be used
    * @return the current portlet state
    */
   public static PortletWindow.State getParameterPortletState(RunData aRunData, String aName, boolean useDefault) {
      // Same rules as for modes, with NORMAL as the default. "D" throws because
      // convertPortletState has no branch for it.
      PortletWindow.State object =  useDefault ? PortletWindow.State.NORMAL : null;
      String parameter = getParameter(aRunData, aName, false);
      if (parameter != null) {
         object = convertPortletState(parameter);
      }
      return object;
   }

   /**
    * No longer supported; always returns null.
    *
    * @param aRunData RunData object of the current request
    * @param aName name of the parameter to be retuned
    * @return null
    */
   public static Direction getParameterDirection(RunData aRunData, String aName) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getParameterDerection", "ERROR: " + "This method must not be called.");
      }
      return null;
   }

   /**
    * No longer supported; always returns null.
    *
    * @param aRunData RunData object of the current request
    * @param aName name of the parameter to be retuned
    * @param useDefault indicates that the default should be used
    * @return null
    */
   public static Direction getParameterDirection(RunData aRunData, String aName, boolean useDefault) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getParameterDirection", "ERROR: " + "This method must not be called.");
      }
      return (Direction)null;
   }

   // getters portal state

   /**
    * No longer supported; always returns null.
    *
    * @param aRunData RunData object of the current request
    * @return null
    */
   public static ObjectID getTheme(RunData aRunData) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getTheme", "ERROR: " + "This method must not be called.");
      }
      ObjectID toReturn = null;
      return (toReturn);
   }

   /**
    * Returns the skin of the current user
    *
    * @param aRunData RunData object of the current request
    * @return the skin object id
    */
   public static ObjectID getSkin(RunData aRunData) {
      // Null when no skin entry exists. Entries written by updateStateMap are decoded ObjectIDs.
      return (ObjectID) getStateMap(aRunData).get(STATE_SKIN);
   }

   /**
    * Returns the mode of a specified portlet
    *
    * @param aRequest the current request
    * @param aHolder the state holder
    * @param aManager the state manager
    * @param anID the portlet id which holds the data
    * @return the current mode of the portlet
    */
   protected static Portlet.Mode getPortletMode(HttpServletRequest aRequest, StateHolder aHolder, StateManager aManager, ObjectID anID) throws UnknownAccessorTypeException, CannotInstantiateAccessorException, CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException, InvalidPortletModeException {
   // The state holder decides which request's state is read. The result is converted to the
   // Portlet.Mode type used by this class.
   return PortletModeHelper.convertFromPortletMode(
   ((PortletAccessorFactory)aManager.getAccessorFactory(PortletAccessorFactory.class)).getPortlet(
   anID, aHolder).getPortletMode());
  }
  
  /**
   * Returns the mode of a specified portlet
   *
   * @param aRunData RunData object of the current request
   * @param anID the portlet id which holds the data
   * @return the current mode of the portlet
   */
  public static Portlet.Mode getPortletMode(RunData aRunData, ObjectID anID) {
    assert (false) : "Method must not be called, if LI390 is active";
    if (logger.isLogging(110)) {
        logger.text(110, "getPortletMode", "ERROR: " + "This method must not be called.");
    }
    try {
		StateAccessorFactory sfactory = (StateAccessorFactory) getStateManager().getAccessorFactory(StateAccessorFactory.class);
		return getPortletMode(aRunData.getRequest(), sfactory.getState().getStateHolder(aRunData.getRequest()), getStateManager(), anID);
	} catch (StateException e) {
		logger.text(110, "getPortletMode()", "This method must not be called", e);
		e.printStackTrace();
		return null;
	}
  }

   /**
    * Returns the mode of a specified portlet
    *
    * @param aRunData RunData object of the current request
    * @param anID the portlet id which holds the data
    * @param anIndex the current index of the requested mode (0 is default)
    * @return the current mode of the portlet
    */
   public static Portlet.Mode getPortletMode(RunData aRunData, ObjectID anID, int anIndex) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getPortletMode", "ERROR: " + "This method must not be called.");
      }
      // The last argument is true only while no session partition is active.
      return getPortletModeOld(getStateMap(aRunData), anID, anIndex,
              getSessionPartitionID(aRunData) == null);
   }

  protected static PortletWindow.State getWindowState(HttpServletRequest aRequest, StateHolder aHolder, StateManager aManager, ObjectID anID) throws UnknownAccessorTypeException, CannotInstantiateAccessorException, CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException, InvalidWindowStateException {
	return WindowStateHelper.convertFromWindowState(((PortletAccessorFactory)aManager.getAccessorFactory(PortletAccessorFactory.class)).getPortlet(anID, aHolder).getWindowState());
  }
  
   /**
    * Returns the window state of a specified portlet
    *
    * @param aRunData RunData object of the current request
    * @param anID the portlet id which holds the data
    * @return the current window state of the portlet
    */
   public static PortletWindow.State getPortletState(RunData aRunData, ObjectID anID) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getPortletState", "ERROR: " + "This method must not be called.");
      }
	  try {
		StateAccessorFactory sfactory = (StateAccessorFactory) getStateManager().getAccessorFactory(StateAccessorFactory.class);
		return getWindowState(aRunData.getRequest(), sfactory.getState().getStateHolder(aRunData.getRequest()), getStateManager(), anID);
	} catch (StateException e) {
		logger.text(110, "getPortletMode()", "This method must not be called", e);
		e.printStackTrace();
		return null;
	}
   }

   /**
    * Returns the state of a portlet
    *
    * @param aRunData RunData object of the current request
    * @param anID the portlet id which holds the data
    * @param anIndex the current history offset
    * @return a portlet state
    */
   public static PortletWindow.State getPortletStateOld(RunData aRunData, ObjectID anID, int anIndex) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getPortletStateOld", "ERROR: " + "This method must not be called.");
      }
      // The flag decides whether one-past-the-end yields NORMAL. It is true only while no session
      // partition is active.
      return getPortletStateOld(getStateMap(aRunData), anID, anIndex, getSessionPartitionID(aRunData) == null);
   }

   /**
    * No longer supported; always returns null.
    *
    * @param aRunData RunData object of the current request
    * @return null
    */
   public static ObjectID getPortletMax(RunData aRunData, ObjectID aComposition) {
      assert (false) : "Method must not be called, if LI390 is active";
      return null;
   }

   /**
    * No longer supported; always returns null.
    *
    * @param aRunData RunData object of the current request
    * @return null
    */
   public static ObjectID getPortletSolo(RunData aRunData) {
      assert (false) : "Method must not be called, if LI390 is active";
	  if (logger.isLogging(110)) {
         logger.text(110, "getPortletSolo", "ERROR: " + "This method must not be called.");
      }
      return null;
   }

   /**
    * Returns the session partition id
    *
    * @param aRunData the current run data object
    * @return the session partition id
    */
   public static String getSessionPartitionID(RunData aRunData) {
      // Set only by init, and only when the request carried a partition parameter.
      return (String) aRunData.getAttribute("com.ibm.wps.engine.session.partition");
   }

   // ------------------------------HELPERS-------------------------------/

   /**
    * check if the passed in parameter is equal to VALUE_PREVIOUS.
    * The constant denotes a previous state
    * @param aParameter the parameter to check
    * @return true, if it isParameterValuePrevious
    */
   public static final boolean isParameterValuePrevious(String aParameter) {
      // The constant is the receiver, so a null argument returns false instead of throwing.
      return VALUE_PREVIOUS.equals(aParameter);
   }

   /**
    * No longer supported; always returns null.
    * @param aRunData the current runData
    * @param aMenuFolderSet the set of menu folders
    * @param aCompositionPortletID the object ID of the composition portlet selected in the normal state
    * @param refPathSelection selection path
    * @return null
    */
   public static ObjectID getMaximizedIDOld(RunData aRunData, Set aMenuFolderSet, ObjectID aCompositionPortletID, java.util.List refPathSelection) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getMaximizedIDOld", "ERROR: " + "This method must not be called.");
      }
      return null;
   }

   /**
    * Suspends the current user session. Does nothing.
    * @param aRunData RunData object of the current request
    * @param aDetachedState a composition the user has detached from
    */
   public static void suspend(RunData aRunData, StateMap aDetachedState) {
   }

   /**
    * Call this method, if the output does not support resume functionality, e.g.
    * in a text browser case.
    */
   public static void noResume(RunData aRunData) {
   }

   /**
    * Resumes the contents of the current map to be sent to the client
    * @param aRunData the RunData object of the current request (from the user session)
    */
   public static void resume( RunData aRunData)
   {
       // false means no command was fired for this resume.
       resume( aRunData, false );
   }



   /**
    * Resumes the contents of the current map to be sent to the client
    * @param aRunData the RunData object of the current request (from the user session)
    * @param aCommand indicates that a command was fired and thus resume should be applied also to the current map
    */
   public static void resume(RunData aRunData, boolean aCommand) {
   }

   /**
    * No longer supported; does nothing.
    */
   public static void prepareStateOld(RunData aRunData) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "prepareStateOld", "ERROR: " + "This method must not be called.");
      }
   }

   // ------------------------------VALIDATOR HELPERS-------------------------------/

   /**
    * No longer supported; does nothing.
    * @param aRunData the RunData object of the current request
    * @param aURL the URL to append to
    */
    public static void appendState(RunData aRunData, DynamicURL aURL)
    {
        assert false : "Method must not be called, if LI390 is active";
        
        if ( logger.isLogging( 110 ) )
        {
            logger.text( 110, "appendState", "ERROR: This method must not be called." );
        }
    }

   /**
    * No longer supported; does nothing.
    * @param aURL URL to append the selection to
    * @param aSelection the object to be selected
    * @param aPath indicates that the selection should
    */
   public static void appendSelection(RunData aRunData, DynamicURL aURL, ObjectID aRoot, ObjectID aSelection, boolean aPath) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "appendSelection", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; does nothing.
    * @param aURL the URL to append to
    * @param aMode the mode of the portlet
    */
   public static void appendPortletMode(RunData aRunData, DynamicURL aURL, Portlet.Mode aMode) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "appenPortletMode", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; does nothing.
    * @param aURL the URL to append to
    * @param aState the new portlet state
    */
   public static void appendPortletState(RunData aRunData, DynamicURL aURL, PortletWindow.State aState) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "appendPortletState", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; does nothing.
    * @param aURL the URL to append to
    * @param aDirection the direction
    */
   public static void appendDirection(RunData aRunData, DynamicURL aURL, Direction aDirection) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "appendDirection", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; does nothing.
    * @param aURL the URL to append to
    * @param aMax the portlet to be maximzed
    */
   public static void appendPortletMax(DynamicURL aURL, ObjectID aComposition, ObjectID aMax) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "appendPortletMax", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; does nothing.
    * @param aURL the URL to append to
    * @param aCompositionID the id of the composition containing the solo portlet
    * @param portletID the id of the portlet in solo mode
    */
   public static void appendPortletSolo(DynamicURL aURL, ObjectID aCompositionID, ObjectID portletID) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "appendPortletSolo", "ERROR: " + "This method must not be called.");
      }
   }


   /**
    * No longer supported; does nothing.
    * @param aURL URL to append the request ID to
    */
   public static void appendRequestID(RunData aRunData, DynamicURL aURL) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "appendRequestID", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * No longer supported; always returns null.
    */
   public static ObjectID getPreviousSelectionRoot(RunData aRunData)
   {
      assert false : "Method must not be called, if LI390 is active";
      if ( logger.isLogging( 110 ) )
      {
          logger.text( 110, "getPreviousSelectionRoot", "ERROR: This method must not be called." );
      }
      return null;
   }

   /**
    * No longer supported; always returns null.
    */
   public static ObjectID getPreviousSelectionNode(RunData aRunData)
   {
      assert false : "Method must not be called, if LI390 is active";
      if ( logger.isLogging( 110 ) )
      {
          logger.text( 110, "getPreviousSelectionRoot", "ERROR: This method must not be called." );
      }
      return null;
   }

   /**
    * No longer supported; always returns null.
    */
   public static ObjectID getSoloSelectionRootOld(RunData aRunData) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getSoloSelectionRootOld", "ERROR: " + "This method must not be called.");
      }
      return null;
   }

   /**
    * No longer supported; always returns null.
    */
   public static ObjectID getSoloSelectionNodeOld(RunData aRunData) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getSoloSelectionNodeOld", "ERROR: " + "This method must not be called.");
      }
      return null;
   }

   /**
    * No longer supported; does nothing.
    * @param aURL URL to append the request ID to
    * @param anID unqiue ID of request
    */
   public static void appendRequestID(RunData aRunData, DynamicURL aURL, int anID) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "appendRequestID", "ERROR: " + "This method must not be called.");
      }
   }

   // -----------------COMPOSITION INCOMPLETE--------------------------------


   /**
    * Sets the incomplete composition flag.
    * This flag will indicate to the portal, that a composition portlet
    * is not able to display the full content given the current
    * context and user.
    *
    * @param aRunData past by the validator
    * @param anIncomplete the flag indicating whether or not the content was complete
    */
   public static void setCompositionIncomplete(RunData aRunData, Boolean anIncomplete) {
    aRunData.setCompositionIncomplete(anIncomplete);
   }

   /**
    * Gets the incomplete composition flag.
    *
    * @param aRunData the run data object
    * @return the flag indicating whether or not the content was complete
    */
   public static Boolean isCompositionIncomplete(RunData aRunData) {
	// May be null when no flag was set for this request.
	return aRunData.isCompositionIncomplete();
   }

   /**
    * No longer supported; does nothing.
    *
    * @param aRunData the run data object
    * @param anID the object id of the current pages root composition
    */
   public static void setRootCompositionID(RunData aRunData, ObjectID anID) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "setRootCompositionID", "ERROR: " + "This method must not be called.");
      }
   }

   private static Portlet.Mode getPortletModeOld(StateMap aState, ObjectID anID, int anIndex, boolean isSessionPresent) {
      int index = anIndex;
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getPortletModeOld", "ERROR: " + "This method must not be called.");
      }
      // A negative offset is folded to its absolute value, so -2 reads the same entry as 2.
      if (index < 0) index = -index;
      List mode = (List) aState.getPortletModeOld(anID);
      Portlet.Mode toReturn = null;
      if (mode != null) {
         // The list is a history indexed from 0. An index inside the list returns the stored mode.
         // An index exactly one past the end returns VIEW, and anything further returns null. For
         // example, with [EDIT], index 0 gives EDIT, 1 gives VIEW and 2 gives null. With no list
         // at all, only index 0 yields VIEW. isSessionPresent is not consulted here.
         if (mode.size() > index) {
            toReturn = (Portlet.Mode) mode.get(index);
         } else if (mode.size() == index) {
            toReturn = Portlet.Mode.VIEW;
         }
      } else if (index == 0) {
         toReturn = Portlet.Mode.VIEW;
      }
      return toReturn;
   }

   private static PortletWindow.State getPortletStateOld(StateMap aState, ObjectID anID, int anIndex, boolean isSessionPresent) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getPorletStateOld", "ERROR: " + "This method must not be called.");
      }
      int index = anIndex;
      if (index < 0) index = -index;
      List mode = (List) aState.getPortletStateOld(anID);
      PortletWindow.State toReturn = null;
      if (mode != null) {
         if (mode.size() > index) {
            toReturn = (PortletWindow.State) mode.get(index);
         } else if (mode.size() == index && isSessionPresent) {
            toReturn = PortletWindow.State.NORMAL;
         }
      } else if (index == 0) {
         toReturn = PortletWindow.State.NORMAL;
      }
      return toReturn;
   }

   /**
    * Converts the presentation representation into a portlet mode
    */
   private static final Portlet.Mode convertPortletMode(String aMode) {
      Portlet.Mode toReturn = null;
      // Identity comparison matches only when the caller passes one of the VALUE_ constants
      // themselves. Tokens cut from a URL are new strings, so they fall through to the
      // case-insensitive checks below, which also accept lower case: "e" and "E" both give EDIT. A
      // null argument fails every identity check and then throws NullPointerException at the first
      // equalsIgnoreCase. Any other text throws IllegalArgumentException.
      if (aMode == VALUE_PREVIOUS) {
         toReturn = null;
      } else if (aMode == VALUE_PORTLET_MODE_VIEW) {
         toReturn =  Portlet.Mode.VIEW;
      } else if (aMode == VALUE_PORTLET_MODE_HELP) {
         toReturn =  Portlet.Mode.HELP;
      } else if (aMode == VALUE_PORTLET_MODE_EDIT) {
         toReturn = Portlet.Mode.EDIT;
      } else if (aMode == VALUE_PORTLET_MODE_CONFIGURE) {
         toReturn =  Portlet.Mode.CONFIGURE;
      } else if (aMode.equalsIgnoreCase(VALUE_PREVIOUS)) {
         toReturn = null;
      } else if (aMode.equalsIgnoreCase(VALUE_PORTLET_MODE_VIEW)) {
         toReturn =  Portlet.Mode.VIEW;
      } else if (aMode.equalsIgnoreCase(VALUE_PORTLET_MODE_HELP)) {
         toReturn =  Portlet.Mode.HELP;
      } else if (aMode.equalsIgnoreCase(VALUE_PORTLET_MODE_EDIT)) {
         toReturn = Portlet.Mode.EDIT;
      } else if (aMode.equalsIgnoreCase(VALUE_PORTLET_MODE_CONFIGURE)) {
         toReturn =  Portlet.Mode.CONFIGURE;
      } else {
         throw new IllegalArgumentException("URL invalid: \"" + aMode + "\" is not a valid portlet mode!");
      }
      return toReturn;
   }

   /**
    * Null RunData and a RunData that init never prepared fail with different exception types.
    */
   private static final StateMap getStateMap(RunData aRunData) {
      if (aRunData == null) {
         throw new IllegalArgumentException("Tracker: Argument \"aRunData\" cannot be null!");
      }
      StateMap toReturn = aRunData.getStateMap();
      if (toReturn == null) {
         throw new IllegalStateException("Tracker: Portal state cannot be found!");
      }
      return toReturn;
   }

  public static void resetPortletStatesOld(RunData aRunData) {
    assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "resetPortletStateOld", "ERROR: " + "This method must not be called.");
      }
  }



   /**
    * Sets the given state object into the specified map
    * @param aRunData RunData object of the current request
    * @param aName the name of the parameter
    * @param anObject the obejct to be set
    */
   private static final void setState(RunData aRunData, String aName, Object anObject) {
    assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "setState", "ERROR: " + "This method must not be called.");
      }
    StateMap state = Tracker.getStateMap(aRunData);
      state.put(aName, anObject);
   }

   /**
    * gets the given state object from the specified map
    * @param aRunData RunData object of the current request
    * @param aName the name of the parameter
    * @return the stored object
    */
   private static final Object getState(RunData aRunData, String aName) {
      // Returns null when the name is absent.
      return (getStateMap(aRunData).get(aName));
   }

   /**
    * No longer supported; does nothing.
    * @param aRunData RunData object of the current request
    * @param aName the name of the parameter
    */
   private static final void removeState(RunData aRunData, String aName) {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "removeState", "ERROR: " + "This method must not be called.");
      }
   }

   /**
    * Converts the portlet mode into a presentation representation
    */
   private static String convertPortletMode(Portlet.Mode aMode) {
      // The reverse of convertPortletMode(String). A round trip returns the upper-case letter.
      String toReturn = null;
      if (aMode == Portlet.Mode.VIEW) {
         toReturn = VALUE_PORTLET_MODE_VIEW;
      } else if (aMode == Portlet.Mode.HELP) {
         toReturn = VALUE_PORTLET_MODE_HELP;
      } else if (aMode == Portlet.Mode.EDIT) {
         toReturn = VALUE_PORTLET_MODE_EDIT;
      } else if (aMode == Portlet.Mode.CONFIGURE) {
         toReturn = VALUE_PORTLET_MODE_CONFIGURE;
      } else {
         throw new IllegalArgumentException("Tracker: Portlet mode \"" + aMode + "\" not supported in this release.");
      }
      return (toReturn);
   }

   /**
    * Converts the portlet state into a presentation representation
    */
   private static final String convertPortletState(PortletWindow.State aState) {
      // DETACHED has no branch and throws, although VALUE_PORTLET_STATE_DETACHED exists.
      String toReturn = null;
      if (aState == PortletWindow.State.NORMAL) {
         toReturn = VALUE_PORTLET_STATE_NORMAL;
      } else if (aState == PortletWindow.State.MAXIMIZED) {
         toReturn = VALUE_PORTLET_STATE_MAXIMIZED;
      } else if (aState == PortletWindow.State.MINIMIZED) {
         toReturn = VALUE_PORTLET_STATE_MINIMIZED;
      } else if (aState == PortletWindow.State.SOLO) {
         toReturn = VALUE_PORTLET_STATE_SOLO;
      } else {
         throw new IllegalArgumentException("Tracker: Portlet state \"" + aState + "\" not supported in this release.");
      }
      return (toReturn);
   }

   /**
    * Converts the presentation representation into a portlet state
    */
   private static final PortletWindow.State convertPortletState(String aState) {
      PortletWindow.State toReturn = null;
      // Same matching as for modes. "-" yields null and "D" throws.
      if (aState == VALUE_PREVIOUS) {
         toReturn = null;
      } else if (aState == VALUE_PORTLET_STATE_NORMAL) {
         toReturn = PortletWindow.State.NORMAL;
      } else if (aState == VALUE_PORTLET_STATE_MAXIMIZED) {
         toReturn = PortletWindow.State.MAXIMIZED;
      } else if (aState == VALUE_PORTLET_STATE_MINIMIZED) {
         toReturn = PortletWindow.State.MINIMIZED;
      } else if (aState == VALUE_PORTLET_STATE_SOLO) {
         toReturn = PortletWindow.State.SOLO;
      } else if (aState.equalsIgnoreCase(VALUE_PREVIOUS)) {
         toReturn = null;
      } else if (aState.equalsIgnoreCase(VALUE_PORTLET_STATE_NORMAL)) {
         toReturn = PortletWindow.State.NORMAL;
      } else if (aState.equalsIgnoreCase(VALUE_PORTLET_STATE_MAXIMIZED)) {
         toReturn = PortletWindow.State.MAXIMIZED;
      } else if (aState.equalsIgnoreCase(VALUE_PORTLET_STATE_MINIMIZED)) {
         toReturn = PortletWindow.State.MINIMIZED;
      } else if (aState.equalsIgnoreCase(VALUE_PORTLET_STATE_SOLO)) {
         toReturn = PortletWindow.State.SOLO;
      } else {
         throw new IllegalArgumentException("URL invalid: \"" + aState + "\" is not a valid portlet state!");
      }
      return toReturn;
   }

   /**
    * Converts the direction into a presentation representation
    */
   private static final String convertDirection(Direction aDirection) {
      String toReturn = null;
      if (aDirection == Direction.UP) {
         toReturn = VALUE_DIRECTION_UP;
      } else if (aDirection == Direction.DOWN) {
         toReturn = VALUE_DIRECTION_DOWN;
      } else if (aDirection == Direction.LEFT) {
         toReturn = VALUE_DIRECTION_LEFT;
      } else if (aDirection == Direction.RIGHT) {
         toReturn = VALUE_DIRECTION_RIGHT;
      } else {
         throw new IllegalArgumentException("Tracker: Direction \"" + aDirection + "\" not possible.");
      }
      return (toReturn);
   }



   /**
    * Converts the presentation representation into a direction
    */
   private static final Direction convertDirection(String aDirection) {
      Direction toReturn = null;
      // Identity comparison first, then case-insensitive matching, so "d" gives DOWN. Null input
      // throws NullPointerException.
      if (aDirection == VALUE_DIRECTION_UP) {
         toReturn = Direction.UP;
      } else if (aDirection == VALUE_DIRECTION_DOWN) {
         toReturn = Direction.DOWN;
      } else if (aDirection == VALUE_DIRECTION_LEFT) {
         toReturn = Direction.LEFT;
      } else if (aDirection == VALUE_DIRECTION_RIGHT) {
         toReturn = Direction.RIGHT;
      } else if (aDirection.equalsIgnoreCase(VALUE_DIRECTION_UP)) {
         toReturn = Direction.UP;
      } else if (aDirection.equalsIgnoreCase(VALUE_DIRECTION_DOWN)) {
         toReturn = Direction.DOWN;
      } else if (aDirection.equalsIgnoreCase(VALUE_DIRECTION_LEFT)) {
         toReturn = Direction.LEFT;
      } else if (aDirection.equalsIgnoreCase(VALUE_DIRECTION_RIGHT)) {
         toReturn = Direction.RIGHT;
      } else {
         throw new IllegalArgumentException("URL invalid: \"" + aDirection + "\" is not a valid direction!");
      }
      return toReturn;
   }


   /**
    * No longer supported; always returns null.
    */
   private static UserSessionHome getUserSessionHome() {
      assert (false) : "Method must not be called, if LI390 is active";
      if (logger.isLogging(110)) {
         logger.text(110, "getUserSessionHome", "ERROR: " + "This method must not be called.");
      }
   return (UserSessionHome)null;
   }


   /**
    * Returns the component instance home interface.
    */
   private static ComponentInstanceHome getComponentInstanceHome() {
      // Looked up on first use and then reused for the life of the class.
      if (iComponentInstanceHome == null) {
         iComponentInstanceHome = ((ComponentInstanceHome)ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null));
      }
      return iComponentInstanceHome;
   }

	protected static StateManager getStateManager() throws StateManagerException {
		// Looked up on every call; the state manager is not cached in this class.
		StateManagerService sservice = (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
		return sservice.getStateManager();
	}
}
