package com.ibm.wps.portlets.portalsettings;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.language.LanguageDescriptorStub;
import com.ibm.wps.command.language.QueryLanguageDescriptorCommand;
import com.ibm.wps.command.portalsettings.GetPortalSettingsCommand;
import com.ibm.wps.command.portalsettings.UpdatePortalSettingsCommand;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.puma.User;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Encapsulates methods for setting and getting the data for 
 * the Portal Settings pages.
 */
public class SettingsBean implements Serializable {

    private static final String COPYRIGHT
        = "Licensed Materials - Property of Example Corp., 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";  


    /* ------------- Model attributes ------------------*/
    /**
     * Indicates if a third party transcoding utility is available to support markup conversion
     */
    private boolean isTranscodingAvailable = false;  //initialize to not available

    /**
     * Indicates if use of transcoding is enabled in the portal
     */
    private boolean isTranscodingEnabled = true;  //initialize to enabled

    /**
     * The PortletLog for this Portlet
     */
    private PortletLog portletLog;

	/**
	* The return URI to which we will send the response after command execution.
	*/
    private String returnURI = null;

	/**
	* The URI to handle a portal settings save request.
	*/
    private String saveURI = null;

	/**
	* The URI to handle a portal settings reset request.
	*/
    private String resetURI = null;

    /**
    * The current language.
    * Here in non-final form, only to display the current portal settings.
    */
    private String currentLanguage = null;

    /**
    * The value to determine whether not-authorized portlets are displayed
    */
    private boolean showNotAuthorized = true;

    /**
    * The current language selected by the user in the Portal Settings page.
    */
    private String selectedLang = null;

    /**
    * A java.util.Vector containing a localized list of the packaged languages (not translations)
    * supported by the portal, suitable for display.
    */
    private Vector langList = new Vector();

    /**
    * User object for Command execution
    */
    private User user;

    /**
    * Persistent window state level
    */
    private String persistentWindowStateLevel = null;

    /**
    * Prompts users to include/exclude the Resume option
    */
    private String optionToResume = null;
 
    
    
    /* ------------- Constants  ------------------ */
    private static final String ROOT_PROPERTIES_FILENAME = "wps";
    /**
     * Compared with the WPFamilyName property ignoring case; only this value marks transcoding as
     * available.
     */
    private static final String TRANSCODING_PROPERTY_VALUE = "Access";
    private static final String TRANSCODING_PROPERTY_NAME = "WPFamilyName";

    /* Constants for Window.State.Persistence */
    private static final String NOPERSIST = "0";
    private static final String PERSISTWITHDEFAULT = "1";
    private static final String PERSISTWITHLASTVISIT = "2";

    private static final String SHOW_NOT_AUTHORIZED_PORTLET = "portlets.unauthorized.visible";
    private static final String PERSISTENT_WINDOW_STATE_LEVEL = "persistent.session.level";
    private static final String OPTION_TO_RESUME_SESSION = "persistent.session.option";
    /**
     * The resume option uses "1" for allowed and reuses NOPERSIST, "0", for not allowed.
     */
    private static final String RESUMEALLOWED = "1";

    /**
     * The portal stores the default locale as two keys, language and country, with an empty
     * country for language-only locales.
     */
    private static final String LOCALE_DEFAULT_LANGUAGE = "locale.default.language";
    private static final String LOCALE_DEFAULT_COUNTRY = "locale.default.country";

    private static final String ENABLE_TRANSCODING = "portlet.enable.transcoding";
    
    
    /* ------------- Error and success handling  ------------------*/
    private String errorMsg = null;
    private String successMsg = null;

    // Keys to the strings in the resource bundle (the LABELS)
    public static final String ERROR_UNABLETORETRIEVE = "error.unableToRetrieve";
    public static final String ERROR_UNABLETOSAVE = "error.unableToSave";
    public static final String ERROR_UNABLETODETERMINE = "error.unableToDetermine"; 
    public static final String ERROR_UNSUPPORTEDLANG = "error.unsupportedLang";
    public static final String ERROR_UNKNOWN = "error.unknown";
    public static final String SUCCESSFUL_COMPLETION = "successfulcompletion";

    
    
    /*----------------- Constructor ------------------*/

   /**
    * SettingsBean constructor for the Portal Settings portlet
    *
    * 1) Set the PortletLog
    * 2) Check for transcoding
    * 3) Initialize the language list
    * 3) If the request contains an action, then perform that action
    *    else read current settings from the portal 
    * 4) Initialize the portlet bean using either the current settings 
    *    or the user-supplied settings
    */
    public SettingsBean(PortletRequest request, String action, PortletLog log) {

    	portletLog = log; 
        
        if (portletLog.isDebugEnabled()) {
            portletLog.debug("=======> SETTINGSBEAN, ENTERING CONSTRUCTOR <=======");
            portletLog.debug("=======> Action = " + action + " <=======");
        }

        // Availability is checked first and on its own; the language list must be built before the
        // settings are read, because an empty list skips both loading and saving.
        setTranscodingAvailable();
        initLanguageList(request);
        // With an empty list no settings are read or written, so the bean keeps its field defaults
        // and the page shows them.
        if (!langList.isEmpty()) {  // if unable to define language list then don't continue
            GetPortalSettingsCommand cmd = new GetPortalSettingsCommand();
            cmd.setUser(getUser(request));
            try {
                cmd.execute();
                Map ps = cmd.getPortalSettings();
                
                //dump contents of the portal settings map if in debug
                if (portletLog.isDebugEnabled()) {
                    portletLog.debug("DUMP MAP for retrieved settings follows.");
                    dumpMap(ps);
                }
                //if the action is to save changes, then initialize from the request
                //and persist the changes
                if ((action != null) && (action.equals("save"))) {
                    // The request values must be copied into the bean before updateSettings,
                    // because updateSettings builds the update map only from the bean's getters.
                    initBeanFromRequest(request);
                    updateSettings(ps, request);
                }
                //otherwise (if the action is to initialize settings), initialize
                //the values from current portal settings
                else {
                    initBeanFromPortalSettings(ps, request);
                } 
            }  //end try to execute GetPortalSettingsCommand
            
            //in case of failure, set an error and log
            catch (CommandException e) {
                setErrorMsg(ERROR_UNABLETORETRIEVE, request);
                portletLog.error("Unsuccessful execution of GetPortalSettingsCommand.");
                portletLog.error("Message = " + ((Throwable) e).getMessage());
                // Only a CommandFailedException carries an error code and a wrapped exception, so
                // those extra details are logged for that type alone.
                if ((Object) e instanceof CommandFailedException) {
                    CommandFailedException cfe = (CommandFailedException) (Object) e;
                    Exception we = cfe.getWrappedException();
                    String ec = String.valueOf(cfe.getErrorCode());
                    portletLog.error("Error code = " + ec);
                    if(we != null) {
                        portletLog.error("Wrapped exc toString = " + we.toString());
                        portletLog.error("Wrapped exc message = " + we.getMessage());
                        }
                    }
            }
        }   //end check for empty language list    
        else {
            portletLog.error("Unable to define language list.");
            } 
        }  // end constructor

    
    
    /**
     * Gets a list of all languages supported by the portal, not taking into account
     * whether they have translations in the nl directory. The individual LanguageDescriptorStubs
     * can be interrogated for their locale and title.
     */
    public static List getAllLanguagesSupportedByPortal(PortletLog portletLog) {
        
        // Returns null when the query fails; callers must check for null before iterating.
        List list = null;
        QueryLanguageDescriptorCommand langCmd = new QueryLanguageDescriptorCommand();
        
        try {
            langCmd.execute();
            list = langCmd.getLanguageDescriptorList();
        }
        catch (CommandException e) {
            if (portletLog.isErrorEnabled()) {
                portletLog.error("SettingsBean.getAllLanguagesSupportedByPortal(): QueryLanguageDescriptorCommand failed!!!!!!", e);        
            }    
       }

        return list;   
        }  //end getAllLanguagesSupportedByPortal
    
    
    
    /**
     * updateSettings formats the user-specified variables and 
     * calls UpdatePortalSettingsCommand to persist them.
     */
    public void updateSettings(Map ps, PortletRequest request) {

        if (portletLog.isDebugEnabled()) {
            portletLog.debug("SettingsBean, entering updateSettings");
            }

       //setup update properties for the UpdatePortalSettingsCommand
        Map updates = new Hashtable();
        String auth = null;
        String t_enabled = null;

        // The locale is added first. Its failures only set errorMsg, and the remaining settings
        // are still added and saved.
        updateLanguageSetting(updates, request);
        
        if (getShowNotAuthorized()) {
            auth = "true";   
            }
        else {
            auth = "false";
            }
        
        if (isTranscodingEnabled()) {
            t_enabled = "true";   
            }
        else {
            t_enabled = "false";
            }
        
        updates.put(SHOW_NOT_AUTHORIZED_PORTLET, auth);
        // The getters substitute defaults for unset values, "2" for the level and "1" for the
        // resume option, so these entries are never null.
        updates.put(PERSISTENT_WINDOW_STATE_LEVEL, getPersistentWindowStateLevel());
        updates.put(OPTION_TO_RESUME_SESSION, getOptionToResume());
        updates.put(ENABLE_TRANSCODING, t_enabled);
         
        //now execute the UpdatePortalSettingsCommand
        UpdatePortalSettingsCommand cmd = new UpdatePortalSettingsCommand();
        cmd.setUser(getUser(request));
        cmd.setPortalSettings(updates);
        
        //dump contents of the portal settings map if in debug
        if (portletLog.isDebugEnabled()) {
            portletLog.debug("DUMP MAP for updated settings follows.");
            dumpMap(updates);
            }
            
        //Now do the actual update, and process any failures
        try {
            cmd.execute();
            setSuccessMsg(SUCCESSFUL_COMPLETION, request);
            }
        catch (CommandException e) {
            setErrorMsg(ERROR_UNABLETOSAVE, request);
            portletLog.error("Unsuccessful execution of UpdatePortalSettingsCommand.");
            portletLog.error("Message = " + ((Throwable) e).getMessage());
            if ((Object) e instanceof CommandFailedException) {
                CommandFailedException cfe = (CommandFailedException) (Object) e;
                Exception we = cfe.getWrappedException();
                String ec = String.valueOf(cfe.getErrorCode());
                portletLog.error("Error code = " + ec);
                if(we != null) {
                    portletLog.error("Wrapped exc toString = " + we.toString());
                    portletLog.error("Wrapped exc message = " + we.getMessage());
                    }
                }
            }    
        }  //end updateSettings



    public boolean isTranscodingAvailable() {
        return isTranscodingAvailable;
    }


    
    /**
     * To determine if a third party transcoding utility is available
     * to support markup conversion (filtering) in the portal
     */
    private boolean setTranscodingAvailable() {

        if (portletLog.isDebugEnabled()) {
            portletLog.debug("=====> SettingsBean setTranscodingAvailable entered <=====");
        }
        
        // Reset before the lookup so that any failure, such as a missing bundle, a missing key or
        // a bundle that is not property-based, leaves transcoding marked unavailable.
        this.isTranscodingAvailable = false;
        try {
            //retrieve the transcoding product name from the wps properties bundle
        	PropertyResourceBundle properties = (PropertyResourceBundle)ResourceBundle.getBundle(ROOT_PROPERTIES_FILENAME);
            // This is the same key as TRANSCODING_PROPERTY_NAME. A missing key throws
            // MissingResourceException, which the catch below absorbs.
            String value = properties.getString("WPFamilyName");
        
            //if the property exists and is set to Access, it is available
            if ( value!= null && value.equalsIgnoreCase(TRANSCODING_PROPERTY_VALUE)) {
                isTranscodingAvailable = true;
              
                if (portletLog.isDebugEnabled()) {
                    portletLog.debug("Transcoding is available");
                    }
            }
            
        }
        catch (Exception e) {
            if (portletLog.isDebugEnabled()) {
                portletLog.debug("Exception in SettingsBean.setTranscodingAvailable - " + e.toString());
                }
        }

        return isTranscodingAvailable;
    }

  
    public boolean isTranscodingEnabled() {
        return isTranscodingEnabled;
        }
  
  
    private boolean setTranscodingEnabled(String value) {
        // Boolean parsing yields true only for "true", ignoring case; null or any other text gives
        // false.
        this.isTranscodingEnabled = (new Boolean(value)).booleanValue();
        if (portletLog.isDebugEnabled()) {
            portletLog.debug("isTranscodingEnabled = " + value);
            }
        return isTranscodingEnabled;
    }
    


    /**
     * Compiles the locale value based on the selected language,
     * and puts the value in the update map 
     */
    public void updateLanguageSetting(Map updates, PortletRequest request) {

        if (portletLog.isDebugEnabled()) {
            portletLog.debug("SettingsBean, entering updateLanguageSettings");
        }

        Locale browserLocale = request.getLocale();
        List list = getAllLanguagesSupportedByPortal(portletLog);
        
        if (list != null) {
            try {
                Locale locale;
                String localeTitle;
                String newLocaleCode = null;
                String newLocaleLang = null;
                // Starts as an empty string rather than null, so a language-only locale stores an
                // empty country, which initBeanFromPortalSettings reads back as "no country".
                String newLocaleCountry = "";
                
                Iterator iterator = list.iterator();
            	int i = 0;
            	while(iterator.hasNext()) {
                    LanguageDescriptorStub langStub = (LanguageDescriptorStub) iterator.next();
                    locale = langStub.getLocale();
                    localeTitle = langStub.getTitle(browserLocale);
                
            
                 //have to find out the locale code by searching through what the user selected
                    if (getCurrentLanguage().equals(localeTitle)) {
                        
                        newLocaleCode = locale.toString();

                //Distinguish between language-only values and language+country values.
                        newLocaleLang = newLocaleCode.substring(0,2);
                        // The language is taken as the first two characters and the country as
                        // everything after index 3, for example "pt_BR" gives "pt" and "BR", while
                        // "en" gives "en" and no country.
                        if (newLocaleCode.length() > 3) {
                            newLocaleCountry = newLocaleCode.substring(3);
                            }
                                    
                     if (portletLog.isDebugEnabled()) {
                            portletLog.debug("SettingsBean.updateLanguageSettings() newLocaleCode = " + newLocaleCode);
                            portletLog.debug("SettingsBean.updateLanguageSettings() newLocaleLang = " + newLocaleLang);
                            portletLog.debug("SettingsBean.updateLanguageSettings() newLocaleCountry = " + newLocaleCountry);
                            }                     
                                    
                        updates.put(LOCALE_DEFAULT_LANGUAGE, newLocaleLang);  
                        if (newLocaleCountry != null) {
                            updates.put(LOCALE_DEFAULT_COUNTRY, newLocaleCountry);  
                            }
                        }    // end of new locale codes were found

                    i++;
                 }   //end of while loop through the list of locales and titles
        

                //If there's no matching title for the selected language, then return an error
                if (newLocaleLang == null) {
                    setErrorMsg(ERROR_UNSUPPORTEDLANG, request);
                    portletLog.error("SettingsBean.updateLanguageSettings() No match found for selected language = " + getCurrentLanguage());
                }
            }
            catch (Exception e) {
                setErrorMsg(ERROR_UNABLETOSAVE, request);
                portletLog.error("SettingsBean.updateLanguageSettings() error occurred.", e);
            }
        }
        else {
            setErrorMsg(ERROR_UNABLETOSAVE, request);
            portletLog.error("SettingsBean.updateLanguageSettings() list returned by command was null");
        }
    }   //end updateLanguageSetting


    

    /**
     * Initializes the bean values from the parameters of the incoming request.
     */
    public void initBeanFromRequest(PortletRequest request) {

        if (portletLog.isDebugEnabled()) {
            portletLog.debug("=======> SETTINGSBEAN, ENTERING INITBEANFROMREQUEST <=======");
        }
        String lang;
        String auth;
        String level;
        String state = null;
        String transcoding;


        //initialize from incoming request
        lang = request.getParameter("selectedLanguage");
        // Every other field is read only when selectedLanguage is present. Without it the bean
        // keeps its defaults, and a save still sends those defaults.
        if (lang != null) {
            setCurrentLanguage(lang);
            
            auth = request.getParameter("noAuthOption");
            // A missing noAuthOption leaves showNotAuthorized unchanged. Any value other than
            // "noDisplay" shows not-authorized portlets.
            if (auth != null) {
                if (auth.equals("noDisplay")) {
                    setShowNotAuthorized(false);
                    }
                else {
                    setShowNotAuthorized(true);
                    }
            }
            
            // "visitPage" maps to level "2" with resume "0"; "visitPageOption" maps to level "2"
            // with resume "1"; any other value maps to level "0" with resume "0".
            level = request.getParameter("firstPage"); 
            if ("visitPage".equals(level)) { 
                setPersistentWindowStateLevel(PERSISTWITHLASTVISIT);     
                setOptionToResume(NOPERSIST);
            }
            else if ("visitPageOption".equals(level)) { 
                setPersistentWindowStateLevel(PERSISTWITHLASTVISIT);
                setOptionToResume(RESUMEALLOWED);
                if (portletLog.isDebugEnabled()) {
                    portletLog.debug("======> SettingsBean.... OPTION_TO_RESUME_SESSION = 1 ======>");
                }    
            }    
            else { //level.equals("persistDefault") 
                setPersistentWindowStateLevel(NOPERSIST); 
                setOptionToResume(NOPERSIST); 
            }

            transcoding = request.getParameter("transcoding");
            
            // The parameter works like a checkbox: its presence alone enables transcoding, and its
            // value is ignored.
            if (transcoding != null) {
                setTranscodingEnabled("true");
            }
            else {
                setTranscodingEnabled("false");
            }
            
            
            if (portletLog.isDebugEnabled()) {
                portletLog.debug("PRE-UPDATESETTINGS: " + 
                                 "lang=" + lang + " " +
                                 "auth=" + auth + " " +
                                 "level=" + level + " " +
                                 "state=" + state +
                                 "transcoding=" + isTranscodingEnabled );
                }

        }  //end check for non-null language

    } //end initBeanFromRequest

    
    
    
    /**
     * Initializes the bean values from the portal settings map.
     */
    public void initBeanFromPortalSettings(Map ps, PortletRequest request) {

       if (portletLog.isDebugEnabled()) {
           portletLog.debug("=======> SETTINGSBEAN, ENTERING INITBEANFROMPORTALSETTINGS <=======");
       }
       
       /* ------- Initialize values from current portal settings map -------------*/
       if ( ! ps.isEmpty() ) { 
           Set psKeys = ps.keySet();
           Iterator psk = psKeys.iterator();
           String localeLang = null;
           String localeCountry = null;
           String key = null;
           
           while(psk.hasNext()) {
               key = (String) psk.next();
               
               if (key.equals(LOCALE_DEFAULT_LANGUAGE)) {
                   localeLang = (String) ps.get(key);
               }    
               
               if (key.equals(LOCALE_DEFAULT_COUNTRY)) {
                   localeCountry = (String) ps.get(key);
               }
           } // end of loop through map for locale keys
                    
                    
         // Now the local variables have values, so put them together into locale format
           if (localeCountry.trim().length() > 0) {
               // Rebuilds the Locale.toString form, for example "pt" and "BR" give "pt_BR", so it
               // can be compared with each descriptor's locale below.
               key = localeLang + "_" + localeCountry;
           }
           else {
               key = localeLang;
           }
                    
           portletLog.debug("SettingsBean.initBeanFromPortalSettings(), key=" + key );
           
           //Find the encompassing object with that property value
           List list = getAllLanguagesSupportedByPortal(portletLog);
           String localeTitle = null;
           
           if (list != null) {
               Iterator it = list.iterator();
               LanguageDescriptorStub langStub;
               int i = 0;
               while(it.hasNext()) {
                   langStub = (LanguageDescriptorStub) it.next();

                   if ( langStub.getLocale().toString().equals(key)) {
                       localeTitle = langStub.getTitle(request.getLocale());
                       setCurrentLanguage(localeTitle); 
                             
                       portletLog.debug("SettingsBean.initBeanFromPortalSettings(), default "+ 
                                          "language = " + localeTitle);
                    } //end of finding the matching locale
                   i++;
               }    // end of loop through locales in list
           }        // end of if the list has elements
           
           // localeTitle stays null when the descriptor query failed or no locale matched.
           // currentLanguage then stays unset and its getter returns "".
           if (localeTitle == null) {  // this means the key for the default language was not matched up
               setErrorMsg(ERROR_UNABLETORETRIEVE, request);
               portletLog.error("SettingsBean.initBeanFromPortalSettings() Unable to determine current default language");
           }
           
           if (ps.containsKey(SHOW_NOT_AUTHORIZED_PORTLET)) {
               String showAuth = (String) ps.get(SHOW_NOT_AUTHORIZED_PORTLET);
            
               if (portletLog.isDebugEnabled()) {
                   portletLog.debug("PORTAL SETTINGS: SHOW_NOT_AUTHORIZED_PORTLET=" + showAuth);
            }
            // Only the exact text "false" hides not-authorized portlets; null or any other value
            // shows them.
            if (showAuth != null && showAuth.equals("false")) {  
                setShowNotAuthorized(false);
            }  else {
                setShowNotAuthorized(true);
            }  //end initialization of showAuth
           }  //end if the map contains not authorized 
                    
           if (ps.containsKey(PERSISTENT_WINDOW_STATE_LEVEL)) {
               String level = (String) ps.get(PERSISTENT_WINDOW_STATE_LEVEL);

               if (portletLog.isDebugEnabled()) {
                   portletLog.debug("PORTAL SETTINGS: PERSISTENT_WINDOW_STATE_LEVEL=" + level);
                }
                
                // Null values fall back to the same defaults the getters use: level "2", resume
                // option "1", transcoding "true".
                if (level != null) {
                    setPersistentWindowStateLevel(level);
                }  else {
                    setPersistentWindowStateLevel(PERSISTWITHLASTVISIT);
                }  
            }  //end initialization for persistent level
           
           if (ps.containsKey(OPTION_TO_RESUME_SESSION)) {
               String option = (String) ps.get(OPTION_TO_RESUME_SESSION);
                
                if (portletLog.isDebugEnabled()) {
                    portletLog.debug("PORTAL SETTINGS: OPTION_TO_RESUME_SESSION=" + option);
                }
                if (option != null) {
                    setOptionToResume(option);
                }  else {
                    setOptionToResume(RESUMEALLOWED);
                }   
           }    //end initialization for OPTION_TO_RESUME
           
          if (ps.containsKey(ENABLE_TRANSCODING)) {
              String value = (String) ps.get(ENABLE_TRANSCODING);

                if (portletLog.isDebugEnabled()) {
                    portletLog.debug("PORTAL SETTINGS: enable.transcoding = " + value);
                }
              if (value != null) {
                  setTranscodingEnabled(value);
                }  else {
                    setTranscodingEnabled("true");
                }   
           }    //end initialization for transcoding
           
       }  //end initialization from the map, 
    }  //end initializing from the portal settings

    
    
    
    /**
     *Dump the contents of the specified Map
     */
    public void dumpMap(Map ps) {

        if (portletLog.isDebugEnabled()) {
            portletLog.debug("SettingsBean, entering dumpMap");
        }

        Set psKeys = ps.keySet();
        Iterator psk = psKeys.iterator();
        
        String val;
        String key;
        
        while(psk.hasNext()) {
            key = (String)psk.next();
            // Every value in the map must be a String, otherwise this cast throws
            // ClassCastException.
            val = (String)ps.get(key);
            
            if (portletLog.isDebugEnabled()) {
               portletLog.debug("key=" + key + "  " + "value=" + val);
            }
        }  //end loop through keys in propertyMap
        
    }   //end dumpMap

    
    
	/**
	 * Gets the return URI.
	 *
	 * @return String - the return URI.
	 */
    public String getReturnURI() {
        return returnURI;
    }

    
	/**
	 * Sets the return URI.
	 *
	 * @param aURI the return URI.
	 */
    public void setReturnURI(String aURI) {
        returnURI = aURI;
    }


	/**
	 * Gets the save URI.
	 *
	 * @return String - the save URI.
	 */
    public String getSaveURI() {
        return saveURI;
    }

    
	/**
	 * Sets the save URI.
	 *
	 * @param aURI the save URI.
	 */
    public void setSaveURI(String aURI) {
        saveURI = aURI;
    }


	/**
	 * Gets the reset URI.
	 *
	 * @return String - the reset URI.
	 */
    public String getResetURI() {
        return resetURI;
    }

    
	/**
	 * Sets the reset URI.
	 *
	 * @param aURI the reset URI.
	 */
    public void setResetURI(String aURI) {
        resetURI = aURI;
    }

    
    /**
     * Gets the User.
     */
    public User getUser(PortletRequest request) {
        // The user is taken from the RunData of the current request, so the commands run on behalf
        // of whoever sent it.
        RunData runData = RunData.from(request);
        return runData.getUser();
    }



    /**
    * Initializes a java.util.Vector containing a localized list of the packaged languages (not 
    * including translations) supported by the portal, suitable for display.
    */
    public void initLanguageList(PortletRequest request) {

        if (portletLog.isDebugEnabled()) {
             portletLog.debug("entering initLanguageList");
        }
        // The list is built once per bean. Later calls keep the existing titles and do not query
        // the portal again.
        if (langList.isEmpty()) {  //only go build the list if it is empty

            String localeTitle;
            try {
                Locale locale;
                List list = null;
            
                QueryLanguageDescriptorCommand langCmd = new QueryLanguageDescriptorCommand();
                langCmd.execute();
                list = langCmd.getLanguageDescriptorList();
            
                // Any failure here, including a missing descriptor list, is caught below. The list
                // then keeps the titles added before the failure, and an empty list stops the
                // constructor.
                Iterator iterator = list.iterator();
                int i = 0;
                while(iterator.hasNext()) {
                    LanguageDescriptorStub langStub = (LanguageDescriptorStub) iterator.next();
                    locale = langStub.getLocale();
                    localeTitle = langStub.getTitle(request.getLocale());
            
                    if (portletLog.isDebugEnabled()) {
                        portletLog.debug("SettingsBean.initLanguageList locale." + i + " = " + locale);
                        portletLog.debug("SettingsBean.initLanguageList localeTitle." + i + " = " + localeTitle);
                    }
                    
                    langList.addElement(localeTitle); 
            
                    i++;
                }
            
            }catch (Exception e2) {
                setErrorMsg(ERROR_UNKNOWN, request);
                portletLog.error("SettingsBean.initLanguageList(): QueryLanguageDescriptorCommandFailed!!!!!!!!!", e2);
                portletLog.error("Message = " + e2.getMessage());
            }
            // Sort the list so languages will display in alphabetical order
            sortVector(langList);
        }
    }  //end initLanguageList

    
    
   /*------------- Getters and Setters for Bean properties ----------------------------*/
    /**
    * Gets the currentLanguage - that is, the language that is currently set for this user.
    */
    public String getCurrentLanguage() {
        // Null is replaced by "" and stored, so callers can call equals on the result without a
        // null check.
        if (currentLanguage == null) {
            setCurrentLanguage("");
        }   
        return currentLanguage;
    }


    /*
     * Sets the error message from the given resource bundle key,
     * falling back to the unknown-error message.
     */
      public void setErrorMsg(String errorKey, PortletRequest request) {
          // getBundle is outside the try, so a missing bundle propagates to the caller; only a
          // missing key falls back below.
          ResourceBundle bundle = ResourceBundle.getBundle("nls.portalsettings", request.getLocale());
          try {
              errorMsg = bundle.getString(errorKey);
          }
          catch (MissingResourceException e) {
              portletLog.error("Cannot find key=" + errorKey + " in portalsettings.properties");
              try {
                  // If the fallback key is also missing, errorMsg keeps its previous value. Each
                  // successful call overwrites the message, so the last error wins.
                  errorMsg = bundle.getString(ERROR_UNKNOWN);
              }
              catch (Exception e2) {
                  portletLog.error("Cannot find key=" + ERROR_UNKNOWN + " in portalsettings.properties");
              } 
        }
    }

	public String getErrorMsg() {
        return errorMsg;
    }


    /*
     * Sets the success message from the given resource bundle key.
     */
      public void setSuccessMsg(String successKey, PortletRequest request) {
          // Same lookup rules as setErrorMsg, but a missing key leaves successMsg unchanged and
          // there is no fallback text.
          ResourceBundle bundle = ResourceBundle.getBundle("nls.portalsettings", request.getLocale());
          try {
              successMsg = bundle.getString(successKey);
          }
          catch (MissingResourceException e) {
              portletLog.error("Cannot find key=" + successKey + " in portalsettings.properties");
        }
    }
    
    
    public String getSuccessMsg() {
        return successMsg;
    }


    /**
    * Sets the current language.
    */
    public void setCurrentLanguage(String lang) {
        this.currentLanguage = lang;
    }

    
    /**
    * Gets a List containing the languages supported by this portal.
    */
    public Vector getLangList() {
        return langList;
    }


    /*
    * Access to the 'show not-authorized portlets' switch
    */
    public boolean getShowNotAuthorized() {
        return showNotAuthorized;
    }


    public void setShowNotAuthorized(boolean val) {
        showNotAuthorized = val;
    }


    public String getPersistentWindowStateLevel() {
        // An unset level reads as "2", persist with last visit, and is stored so later reads
        // agree.
        if (persistentWindowStateLevel == null) {
            setPersistentWindowStateLevel(PERSISTWITHLASTVISIT);
        }
        return persistentWindowStateLevel;
    }
    

    public void setPersistentWindowStateLevel(String level) {
        this.persistentWindowStateLevel = level;
    }


    public String getOptionToResume() {
        // An unset resume option reads as "1", resume allowed, and is stored so later reads agree.
        if (optionToResume == null) {
            setOptionToResume(RESUMEALLOWED);
        }
        return optionToResume;
    }
    

    public void setOptionToResume(String option) {
       optionToResume = option;
    }


    /**
    * A helper method for sorting Vectors
    */   
    private Vector sortVector(Vector aVector) {
        if ( aVector == null)
            return new Vector();
        if ( aVector.size() != 0)
        {
            // The Vector is refilled rather than replaced, so references already obtained through
            // getLangList see the sorted order.
            Object rmdrKeys[] = new Object[aVector.size()];
            aVector.copyInto( rmdrKeys );
            Arrays.sort( rmdrKeys,0,rmdrKeys.length );

            aVector.clear();

            for (int i = 0; i < rmdrKeys.length;i++)
                aVector.add(rmdrKeys[i]);

            return aVector;
        }
        if (portletLog.isDebugEnabled()) {
            portletLog.debug("Registry list is empty.");
            }
        return aVector;
    }   //end sortVector
    

}  //end SettingsBean
