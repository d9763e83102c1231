/*
 * Runs a world clock portlet that renders a view, an edit form and a help page through JSPs and
 * handles the form actions that change them. Both render methods rebuild the zone catalog from the
 * zones table on each request, with display text from the request's locale. Saved choices live in
 * PortletData: a local zone name, a count, and indexed zone names. doEdit puts the catalog and a
 * working list of selected display strings into the session. actionPerformed reads those session
 * entries, so a Save, Add or Delete needs an earlier doEdit in the same session, and Save turns
 * display strings back into zone names before storing them.
 */
package com.ibm.wps.portlets.worldclock;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;

/**
 * A portlet controller
 */
public class WorldClockController extends PortletAdapter implements ActionListener 
{
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + 
    "5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";	


    // Constants for "Zone" values pertaining to GMT offsets.
    public static final String TZ_Z = "+00:00";	//GMT: 0:00
    public static final String TZ_A = "+01:00";
    public static final String TZ_B = "+02:00";
    public static final String TZ_C = "+03:00";
    public static final String TZ_C_30 = "+03:30";	//Iran
    public static final String TZ_D = "+04:00";
    public static final String TZ_D_30 = "+04:30";	//Afganistan
    public static final String TZ_E = "+05:00";
    public static final String TZ_E_30 = "+05:30";	//India
    public static final String TZ_F = "+06:00";	//India(Sri Lanka)
    public static final String TZ_F_30= "+06:30";	//Myanmar
    public static final String TZ_G = "+07:00";	//Thailand(Vietnam)
    public static final String TZ_H = "+08:00";
    public static final String TZ_I = "+09:00";
    public static final String TZ_I_30 = "+09:30";	//Australia (Northern Territory, South Australia)
    public static final String TZ_K = "+10:00";	//Australia
    public static final String TZ_K_30 = "+10:30";	//Australia (Lord Howe Island)	
    public static final String TZ_L = "+11:00";
    public static final String TZ_L_30 = "+11:30";	//Australia (Norfolk Island)
    public static final String TZ_M = "+12:00";
    public static final String TZ_N = "-01:00";
    public static final String TZ_O = "-02:00";	//GMT : -2:00
    public static final String TZ_P = "-03:00";
    public static final String TZ_P_30 = "-03:30";
    public static final String TZ_Q = "-04:00";
    public static final String TZ_R = "-05:00";
    public static final String TZ_S = "-06:00";
    public static final String TZ_T = "-07:00";	//GMT : -7:00
    public static final String TZ_U = "-08:00";
    public static final String TZ_U_30 = "-08:30";
    public static final String TZ_V = "-09:00";
    public static final String TZ_V_30 = "-09:30";
    public static final String TZ_W = "-10:00";
    public static final String TZ_X = "-11:00";
    public static final String TZ_Y = "-12:00";
    
    
    // Strings for defining GMT timezones.
    public static final String GMT = "GMT";
    
 
    // Strings for defining the actions we handle.
    public static final String QUICK_LOOKUP = "QUICK_LOOKUP";	
    public static final String SAVE = "SAVE";
    public static final String ADD = "Add";
    
    // Strings for keys into the stored data.
    public static final String INFO_NAME = "worldclock.name";
    public static final String INFO_NUM = "worldclock.numTimeZones";
    public static final String LOCAL_TIMEZONE_NAME = "worldclock.localTimeZone";
    public static final String LOCAL_TIME_OFFSET = "worldclock.localTimeOffset";
    
    // Strings for keys into the Portlet session.
    public static final String USE_QUICK_SEARCH_TZ = "useQuickSearchTimeZone";
    public static final String QUICK_SEARCH_TZ = "quickSearchTimeZone";

    /**
    * @see org.apache.jetspeed.portlet.Portlet#init(PortletConfig)
    */
    public void init(PortletConfig portletConfig) 
        throws UnavailableException 
    {
        // Uses the config's log because the portlet's own log helpers are not used until the
        // superclass has been initialised on the next line.
        if (portletConfig.getContext().getLog().isDebugEnabled()) {
            portletConfig.getContext().getLog().debug("WorldClockController(init): entering init()...");
        }
        super.init(portletConfig);
    }

    /**
    * This method is inherited and should render the portlet. This default
    * implementation forwards processing to a JSP target.
    * @see PortletAdapter#doView(PortletRequest, PortletResponse)
    */
    public void doView(PortletRequest request, PortletResponse response)
        throws PortletException, IOException 
    {
    	if (getPortletLog().isDebugEnabled()) {
    		getPortletLog().debug("WorldClockController(doView): entering doView()...");
    	}
    	// get where stuff is kept for us
        PortletData data = request.getData();

        // get the saved time zones
        Vector timezoneVector = new Vector();
        // getSavedUI fills timezoneVector with display strings and returns the DST flags in the
        // same order, so index i of both vectors describes the same saved zone.
        Vector dstVector = getSavedUI(getPortletConfig(), request, timezoneVector);
        
        TimeZoneInfo info = null;
        // initialize our time zones
        Vector infoVector = initTimezoneStrings(getPortletConfig(), request);

        // get our local time zone info
        String localTimeZoneUI = getSavedLocalTimezone(request, "");
        // An empty string is the default passed to getSavedLocalTimezone, so it means no local
        // zone was ever saved; entry 12 of the catalog is then used, which is the fifth triple of
        // the zones table counted from "R1" backwards, the "R" zone at -05:00 with DST.
        if (localTimeZoneUI.equals("")) {
            info = (TimeZoneInfo)infoVector.elementAt(defaultLocalTimeZoneIndex);
        } else {
            info = findMatchingInfoTimeZone(localTimeZoneUI, infoVector);
        }
        localTimeZoneUI = info.uiLocation;
        // The local zone is built from the catalog's offset and DST flag, e.g. offset "-05:00"
        // with "DST" gives the ID "GMT-05:00" and then a search for a daylight-saving zone with
        // that raw offset.
        TimeZone localTimeZone = getTimeZone(GMT + info.gmtOffset, info.hasDST.equals(DST));
        
        // we need to compensate for the difference between the local machine's time zone and the local time zone
        updateLocalTimeZoneOffset(data, localTimeZone);
        
        // get all the time zone strings
        Vector allTimezonesVector = new Vector();
        for (Enumeration e = infoVector.elements(); e.hasMoreElements();) {
            info = (TimeZoneInfo)e.nextElement();
            allTimezonesVector.addElement(info.uiGMT + " " + info.uiLocation); 
        }

        // pass our vectors on to the JSP
        request.setAttribute("timezoneVector", timezoneVector);
        request.setAttribute("allTimezonesVector", allTimezonesVector);
        request.setAttribute("dstVector", dstVector);
        
        // pass on the local time zone info
        request.setAttribute("localTimeZoneUI", localTimeZoneUI);
        request.setAttribute("localTimeZone", localTimeZone);
     
        // We'll use this to indicate a quick lookup request.
        PortletAction quickAction = new DefaultPortletAction(QUICK_LOOKUP);
        
        // Set up the action for the QuickLookup form submission...
        PortletURI quick_uri = response.createURI();
        quick_uri.addAction(quickAction);
        // The attribute is named saveURI, yet in view mode it carries the quick lookup action,
        // which the JSP's lookup form posts to.
        request.setAttribute("saveURI", quick_uri.toString());
        
        // Get the quick lookup time zone.
        PortletSession session = request.getPortletSession();
        TimeZone quickSearchTimezone = localTimeZone;
        String tzString = (String) session.getAttribute(USE_QUICK_SEARCH_TZ);
        // Seeds the flag on the first view of a session so later reads find a value, and keeps the
        // local zone as the lookup result.
        if (tzString == null || tzString.equals("false"))
        {
        	session.setAttribute(USE_QUICK_SEARCH_TZ, "false");
        }
        else
        {
        	// Map the UI string back to its zone name, then to its zone info.
        	Vector v = new Vector();
        	v.addElement(tzString);
        	// The stored value is a display string, so it is turned back into a catalog name by
        	// matching its GMT label and location, then into the catalog entry; if no entry
        	// matches, the name vector is empty and null is passed, giving a null result.
        	Vector name = findNameOfMatchingInfoTimeZone(v, infoVector);
        	info = findMatchingInfoTimeZone(name.isEmpty() ? null : (String)name.firstElement(), infoVector);
        	if (info != null) {
                quickSearchTimezone = getTimeZone(GMT + info.gmtOffset, info.hasDST.equals(DST));
        	}
        	else if (getPortletLog().isErrorEnabled()) {
        		getPortletLog().error("WorldClockController(doView): Could not find info for quick search time zone!");
        	}
        }
        // Store the quick search time zone.
        session.setAttribute(QUICK_SEARCH_TZ, quickSearchTimezone);

        getPortletConfig().getContext().include("/WEB-INF/worldclock/WorldClockView.jsp", request, response);
    }
    
    
    /**
     * Builds a fixed-offset zone from a custom ID such as "GMT+05:30". When DST is wanted it takes
     * the first available ID with the same raw offset that uses daylight time, so the pick follows
     * the order getAvailableIDs returns; if none uses daylight time the fixed-offset zone is kept.
     */
    protected TimeZone getTimeZone(String gmtID, boolean hasDST) {
    	TimeZone gmtTimezone = TimeZone.getTimeZone(gmtID);
        if (hasDST) {
            int rawOffset = gmtTimezone.getRawOffset();
        	String[] ids = TimeZone.getAvailableIDs(rawOffset);
        	for (int j = 0; j < ids.length; j++) {
        		TimeZone zone = TimeZone.getTimeZone(ids[j]);
            	if (zone.useDaylightTime()) {
            		gmtTimezone = zone;
            		break;
            	}
        	}
        }
        return gmtTimezone;
    }
    
    /**
     * Adds a stored correction, parsed as an int, to the zone's raw offset, which TimeZone counts
     * in milliseconds; e.g. raw -18000000 for -05:00 plus a stored "3600000" gives -14400000. A
     * missing value leaves the zone as it is, and a value that does not parse is logged and also
     * leaves it unchanged.
     */
    protected void updateLocalTimeZoneOffset(PortletData data, TimeZone localTimeZone) {
    	int offset = 0;
        String offsetStr = (String)data.getAttribute(LOCAL_TIME_OFFSET);
        try {
	        if (offsetStr != null) {
	        	offset = Integer.parseInt(offsetStr);
	        	int rawOffset = localTimeZone.getRawOffset();
	        	rawOffset += offset;
	        	localTimeZone.setRawOffset(rawOffset);
	        }
        }
        catch (NumberFormatException n) {
        	if (getPortletLog().isErrorEnabled()) {
        		getPortletLog().error("WorldClockController(updateLocalTimeZoneOffset): Stored local time offset not formatted correctly!");
        	}
        }
    }
    
    /**
     * Reads the saved count and indexed names and, for each name found in the catalog, adds its
     * display string to ui and its DST flag to the returned vector. Names with no catalog entry
     * are skipped in both vectors, so they stay the same length. A count that does not parse as an
     * int throws NumberFormatException to the caller.
     */
    protected Vector getSavedUI(PortletConfig config, PortletRequest request, Vector ui) {
    	
    	Vector rv = new Vector();
    	
    	// get where stuff is kept for us
    	PortletData data = request.getData();

   	 	// get the saved time zones information
        String infoNumStr = (String)data.getAttribute(INFO_NUM);
        if (infoNumStr != null) {
        	int num = Integer.parseInt(infoNumStr);
        	if (num > 0) {
		        // The catalog is built only when there is at least one saved zone to look up.
		        Vector infoVector = initTimezoneStrings(config, request);
        		for (int i = 0; i < num; i++) {
			        String name = (String)data.getAttribute(INFO_NAME + i);
        			for (int j = 0; j < infoVector.size(); j++) {
        				TimeZoneInfo info = (TimeZoneInfo)infoVector.elementAt(j);
        				if (name.equals(info.name)) {
        					ui.addElement(info.uiGMT + " " + info.uiLocation);
        					rv.addElement(info.hasDST);
        					break;
        				}
        			}
        		}
        	}
        }
        
        return rv;
    }
    
    /**
    * This method is inherited should render the portlet. This default
    * implementation forwards processing to a JSP target.
    * @see PortletAdapter#doEdit(PortletRequest, PortletResponse)
    */
    public void doEdit(PortletRequest request, PortletResponse response)
        throws PortletException, IOException 
    {
    	if (getPortletLog().isDebugEnabled()) {
    		getPortletLog().debug("WorldClockController(doEdit): entering doEdit()...");
    	}
        
    	PortletAction saveAction = new DefaultPortletAction(SAVE);
      
        // Set up the action for the edit form submission...
        PortletURI save_uri = response.createReturnURI();
        save_uri.addAction(saveAction);
        String saveURI = save_uri.toString();
        
        // Set up the cancel URL
        String cancelURI = response.createReturnURI().toString();

        PortletSession session = request.getPortletSession();
        
        // We'll store the selected timezones vector here.
        Vector selectedTimezoneVector = new Vector();
        // The session list is the working copy that Add and Delete change across repeated edit
        // renders; it is loaded from saved data only when the session has none, e.g. on the first
        // edit or after Cancel removed it.
        if (session.getAttribute("selectedTimezoneVector") != null) {
        	selectedTimezoneVector = (Vector)session.getAttribute("selectedTimezoneVector");
        }
        else {
        	getSavedUI(getPortletConfig(), request, selectedTimezoneVector);
        }
        
        // We'll store the things we show in the edit menu in this vector.
        Vector timezoneVector = new Vector();
        Vector infoVector = initTimezoneStrings(getPortletConfig(), request);
        for (Enumeration e = infoVector.elements(); e.hasMoreElements();) {
            TimeZoneInfo info = (TimeZoneInfo)e.nextElement();
            timezoneVector.addElement(info.uiGMT + " " + info.uiLocation);
        }
        
        // get our local time zone info
        String localTimezoneUI = getSavedLocalTimezone(request, "");
        TimeZoneInfo info = null;
        if (localTimezoneUI.equals("")) {
            info = (TimeZoneInfo)infoVector.elementAt(defaultLocalTimeZoneIndex); 
        } else {
            info = findMatchingInfoTimeZone(localTimezoneUI, infoVector);
        }
        // Edit mode shows the GMT label together with the location, which is also the form that
        // actionPerformed maps back to a name on Save, while doView exposes only the location.
        localTimezoneUI = info.uiGMT + " " + info.uiLocation;
        
        // we need to compensate for the difference between the local machine's time zone and the local time zone
        TimeZone localTimeZone = getTimeZone(GMT + info.gmtOffset, info.hasDST.equals(DST));
        updateLocalTimeZoneOffset(request.getData(), localTimeZone);

        // Store the information in the session and in the request.
        session.setAttribute("infoVector", infoVector);
        request.setAttribute("saveURI", saveURI);
        request.setAttribute("cancelURI", cancelURI);
        request.setAttribute("timezoneVector", timezoneVector);
        request.setAttribute("localTimezoneUI", localTimezoneUI);
        session.setAttribute("selectedTimezoneVector", selectedTimezoneVector);
        
        // Run the JSP page that does the editing form...
        getPortletConfig().getContext().include("/WEB-INF/worldclock/WorldClockEdit.jsp", request, response);
    }

    
    /**
     * Returns the saved local zone name when one exists, otherwise a new String equal to
     * defaultStr.
     */
    protected String getSavedLocalTimezone(PortletRequest request, String defaultStr) {
    	
    	String rv = new String(defaultStr);
    	
    	// get where stuff is kept for us
    	PortletData data = request.getData();

    	// get the saved time zones information
    	String localTimezoneStr = (String)data.getAttribute(LOCAL_TIMEZONE_NAME);
    	if (localTimezoneStr != null) {
    		rv = localTimezoneStr;
    	}
        
        return rv;
    }
    
    /**
    * Renders the help page by forwarding processing to its JSP target.
    * @see PortletAdapter#doHelp(PortletRequest, PortletResponse)
    */
    public void doHelp(PortletRequest request, PortletResponse response)
        throws PortletException, IOException 
    {
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug("WorldClockController(doHelp): entering doHelp()...");
        }
        
        getPortletConfig().getContext().include("/WEB-INF/worldclock/WorldClockHelp.jsp", request, response);
    }
    

    /**
     * Interface method for ActionListener.
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent anEvent) 
        throws PortletException
    {
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug("WorldClockController(doActionEvent): entering doActionEvent()...");
        }
        // The cast expects every action this portlet builds to be a DefaultPortletAction, which
        // holds for both the QUICK_LOOKUP and SAVE actions created in the render methods.
        DefaultPortletAction action = (DefaultPortletAction)anEvent.getAction();
        PortletRequest request = ((Event)anEvent).getRequest();
        PortletSession session = request.getPortletSession();
        if (action.getName().equals(QUICK_LOOKUP))
        {
            // Get the quick lookup time zone UI string.
            String tzUIName = request.getParameter("QuickSearchTimezone");
        	// Blank input, or input starting with a non-breaking space, is stored as "false" so
        	// doView falls back to the local zone; any other value is stored as it is and resolved
        	// during the next render.
        	if (tzUIName == null || tzUIName.trim().equals("") || tzUIName.charAt(0) == '\u00a0') {
        		tzUIName = "false";
        	}

    		// Save the quick lookup time zone.
    		session.setAttribute(USE_QUICK_SEARCH_TZ, tzUIName);
    		return;
        }
        else if (request.getParameter("Submit") != null) {
        	PortletData data = request.getData();
        	
        	// Store the information in the request into the portlet data.
			String localTimeZone = request.getParameter("LocalTimeZone");
			if (localTimeZone != null) {
				Vector v = new Vector();
				v.addElement(localTimeZone);
				// The submitted local zone is a display string; it is mapped through the session
				// catalog to its zone name, and the first match is stored.
				Vector dataToStore = findNameOfMatchingInfoTimeZone(v, (Vector)session.getAttribute("infoVector"));
		        String localTimezoneName = (String)dataToStore.firstElement();
	        	
	        	// Save the local time zone
	        	data.setAttribute(LOCAL_TIMEZONE_NAME, localTimezoneName);
			}
			else {
				// something has gone horribly wrong
                if (getPortletLog().isErrorEnabled()) {
                    getPortletLog().error("WorldClockController(doActionEvent): One of the returned local time parameters is null!");
                }
			}

        	Vector dataToStore = findNameOfMatchingInfoTimeZone((Vector)session.getAttribute("selectedTimezoneVector"), (Vector)session.getAttribute("infoVector"));
        	
        	// first, clean up any old data
        	String infoNumStr = (String)data.getAttribute(INFO_NUM);
        	if (infoNumStr != null) {
	        	int num = Integer.parseInt(infoNumStr);
	        	if (num > 0) {
		        	// remove all old entries
		        	for (int k = 0; k < num; k++) {
		        		// remove the entry
		        		data.removeAttribute(INFO_NAME + k);
		        	}
	        	}
	        	// now remove the numTimeZones entry
	        	data.removeAttribute(INFO_NUM);
        	}

        	// if there's no data to store then we're done
        	if (!dataToStore.isEmpty()) {
	        	// add the number of entries
	        	data.setAttribute(INFO_NUM, Integer.toString(dataToStore.size()));
	        	
	    		// loop through the time zones, store off the entries
	        	for (int i = 0; i < dataToStore.size(); i++) {
	        		String name = (String)dataToStore.elementAt(i);
	        		data.setAttribute(INFO_NAME + i, name);
	        	}
        	}

        	// save the changes
        	dataStore(data);
        }
        else if (request.getParameter("AddTimezone.x") != null) {
        	String selectedTimezone = request.getParameter("Timezones");
        	if (selectedTimezone != null) {
        		Vector selTZVector = (Vector)session.getAttribute("selectedTimezoneVector");
        		// The contains check keeps the working list free of duplicates, e.g. adding the
        		// same zone twice leaves a single entry.
        		if (!selTZVector.contains(selectedTimezone)) {
        			selTZVector.addElement(selectedTimezone);
        		}
        	}
        	// Keeps the portlet in its current mode after the action, so the edit form renders
        	// again with the changed working list.
        	request.setModeModifier(Portlet.ModeModifier.CURRENT);
        }
        else if (request.getParameter("DelTimezone.x") != null) {
			String selectedTimezone = request.getParameter("SelectedTimezones");
			Vector selTZVector = (Vector)session.getAttribute("selectedTimezoneVector");
        	// removeElement removes only the first equal entry and returns false when none
        	// matched, which is logged.
        	if (!selTZVector.removeElement(selectedTimezone)) {
                if (getPortletLog().isErrorEnabled()) {
                    getPortletLog().error("WorldClockController(doActionEvent): Could not find deleted timezone in vector for removal!");
                }
        	}
        	request.setModeModifier(Portlet.ModeModifier.CURRENT);
        }
        else if (request.getParameter("Cancel") != null) {
        	// remove any temporary storage we might have in the session
        	session.removeAttribute("selectedTimezoneVector");
        }
    }
    
    /**
     * Maps display strings to zone names by finding, for each string, the first catalog entry
     * whose GMT label and location text both occur in it. Strings with no match are skipped, so
     * the result can be shorter than the input, and a null or empty input gives an empty vector.
     */
    private Vector findNameOfMatchingInfoTimeZone(Vector selTZVector, Vector infoVector) {
    	Vector dataToStore = new Vector();

        if (selTZVector != null && !selTZVector.isEmpty()) {
        	
    		// Get time zone uniq identifiers for each user specified time zones.
    		for (int i = 0; i < selTZVector.size(); i++) {
    			String ui = (String)selTZVector.elementAt(i);
    			for (int j = 0; j < infoVector.size(); j++) {
    				TimeZoneInfo info = (TimeZoneInfo)infoVector.elementAt(j);
    				if (ui.indexOf(info.uiGMT) >= 0 && ui.indexOf(info.uiLocation) >= 0) {
    					dataToStore.addElement(info.name);
    					break;
    				}
    			}
    		}
    	}
        return dataToStore;
    }

    /**
     * Linear search by catalog name; returns the first entry with an equal name, or null for a
     * null or unknown name.
     */
    private TimeZoneInfo findMatchingInfoTimeZone(String name, Vector infoVector) {
    	
    	TimeZoneInfo rv = null;
    	
    	if (name != null) {
			for (int j = 0; j < infoVector.size(); j++) {
				TimeZoneInfo info = (TimeZoneInfo)infoVector.elementAt(j);
				if (name.equals(info.name)) {
					rv = info;
					break;
				}
			}
    	}
    	
    	return rv;
    }
    
    /**
     * Persists staged PortletData changes; IOException and AccessDeniedException are only logged,
     * so the action finishes without the caller learning that nothing was saved.
     */
    private void dataStore(PortletData data) {
        // save the updated info
        try {
            data.store();
        } 
        catch (IOException e) {
            if (getPortletLog().isErrorEnabled()) {
                getPortletLog().error("WorldClockController(dataStore): Exception: " + e);
            } 
        }
        catch (AccessDeniedException ex) {
            if (getPortletLog().isErrorEnabled()) {
                getPortletLog().error("WorldClockController(dataStore): Exception: " + ex);
            } 
        }
    }
    
    /**
     * Builds one TimeZoneInfo per triple in zones, in table order, so catalog index k comes from
     * zones[3k..3k+2]. The localized GMT text is split before its last character and the offset is
     * inserted there, e.g. a text "GMT()" with "-05:00" gives "GMT(-05:00)". The localized text
     * must not be empty, since substring(0, -1) would then throw.
     */
    private Vector initTimezoneStrings(PortletConfig portletConfig, PortletRequest request) {
    	Vector rv = new Vector();
    	PortletContext context = portletConfig.getContext();
    	Locale locale = request.getLocale();
    	
    	String gmt = getText(context, propText + GMT, locale);
    	String gmt1 = gmt.substring(0, gmt.length() - 1);
    	String gmt2 = gmt.substring(gmt.length() - 1, gmt.length());
    	for (int i = 0; i < zones.length; i++) {
			// The two i++ here plus the loop's own increment move i by three per pass, reading
			// name, offset and DST flag in turn; the table length must therefore be a multiple of
			// three.
			TimeZoneInfo info = new TimeZoneInfo(zones[i++]);
			info.gmtOffset = zones[i++];
			info.hasDST = zones[i];
    		// Location text comes from the resource key "text." plus the zone name, e.g. "text.R"
    		// for the R zone.
    		info.uiLocation = getText(context, propText + info.name, locale);
    		info.uiGMT = gmt1 + info.gmtOffset + gmt2;
    		rv.addElement(info);
    	}
    	
    	return rv;
    }
    
    /**
     * Looks up a key in the nls.worldclock bundle for the locale; a null value or any exception
     * gives an empty string instead.
     */
    private String getText(PortletContext context, String key, Locale locale) {
    	String rv = "";
    	try {
    		String value = context.getText("nls.worldclock", key, locale);
    		if (value != null) {
        		rv = value;
    		}
    	}
    	catch (Exception e) {
    		// ignore
    	}
    	return rv;
    }
    
    /**
     * One catalog row: name is the zone key used in storage and resource keys, gmtOffset a signed
     * "+hh:mm" or "-hh:mm" string, hasDST either DST or NO_DST, and the two ui fields hold
     * localized display text.
     */
    class TimeZoneInfo {
    	public String name;
    	public String gmtOffset;
    	public String uiLocation;
    	public String uiGMT;
    	public String hasDST;
    	public TimeZoneInfo(String name) {
    		this.name = name;
    	}
    }
    
    /**
     * Prefix joined with GMT or a zone name to form the resource key for its display text.
     */
    protected static String propText = "text.";
    /**
     * Zone flags are compared with equals against DST; any other value, NO_DST included, means a
     * fixed-offset zone.
     */
    protected static String DST = "DST";
    protected static String NO_DST = "NO";
    protected static int numZoneFields = 3;
    /**
     * Index into the catalog, not into zones; it picks the "R" entry at -05:00 with DST.
     */
    protected static int defaultLocalTimeZoneIndex = 12;
    /**
     * Triples of name, GMT offset and DST flag. Several names share an offset and flag so that
     * each location gets its own display text. Saved data refers to zones by these names, so
     * renaming an entry orphans saved choices, which getSavedUI then skips.
     */
    protected static String[] zones = { 
    	"Y", TZ_Y, NO_DST,
    	"X", TZ_X, NO_DST,
    	"W", TZ_W, NO_DST,
    	"V", TZ_V, DST,
    	"U", TZ_U, DST,
    	"Ua", TZ_U, DST,
    	"T1", TZ_T, NO_DST,
    	"T", TZ_T, DST,
    	"S", TZ_S, DST,
    	"S1", TZ_S, NO_DST,
    	"S2", TZ_S, NO_DST,  	
    	"R1", TZ_R, NO_DST,
    	"R", TZ_R, DST,
    	"R2", TZ_R, NO_DST,
    	"Q", TZ_Q, DST,
    	"Q1", TZ_Q, NO_DST,
    	"P_30", TZ_P_30, DST,
    	"P", TZ_P, DST,
    	"P1", TZ_P, NO_DST,
    	"O", TZ_O, DST,
    	"N", TZ_N, DST, 
    	"Z", TZ_Z, DST,
    	"Z1", TZ_Z, DST,
    	"Z1a", TZ_Z, DST,
    	"Z2", TZ_Z, NO_DST, 
    	"A", TZ_A, DST,
    	"Aa", TZ_A, DST,
    	"A1", TZ_A, DST,
    	"A1a", TZ_A, DST,
    	"A2", TZ_A, DST,
    	"A2a", TZ_A, DST,
    	"A3", TZ_A, DST,  	
    	"A3a", TZ_A, DST,
    	"B", TZ_B, DST,
    	"B1", TZ_B, DST,
    	"B2", TZ_B, DST,
    	"B3", TZ_B, NO_DST,
    	"B4", TZ_B, DST, 
    	"B5", TZ_B, NO_DST, 
    	"C", TZ_C, NO_DST,
    	"C1", TZ_C, DST,
    	"C2", TZ_C, NO_DST,
    	"C_30",  TZ_C_30, DST,
    	"D", TZ_D, NO_DST,
    	"D1", TZ_D, NO_DST,
    	"D_30",  TZ_D_30, NO_DST,
    	"E", TZ_E, DST,
    	"E1", TZ_E, NO_DST,
    	"E_30",  TZ_E_30, NO_DST,
        "E_30a",  TZ_E_30, NO_DST,
    	"F", TZ_F, NO_DST,
    	"F1", TZ_F, NO_DST,  	
    	"G", TZ_G, NO_DST,
    	"H", TZ_H, NO_DST,
    	"Ha", TZ_H, NO_DST,
    	"H1", TZ_H, NO_DST,
    	"H2", TZ_H, NO_DST,
    	"H3", TZ_H, NO_DST,  	
    	"I", TZ_I, NO_DST,
    	"I1", TZ_I, NO_DST,
    	"I2", TZ_I, DST,
    	"I_30", TZ_I_30, DST,
        "I_30_1", TZ_I_30, NO_DST,
    	"K", TZ_K, NO_DST,
    	"K1", TZ_K, DST,
    	"K2", TZ_K, NO_DST,
    	"K3", TZ_K, DST,
    	"K4", TZ_K, DST,
    	"L", TZ_L, NO_DST,
        "La", TZ_L, NO_DST,
        "M", TZ_M, DST,
        "M1", TZ_M, NO_DST };
}
