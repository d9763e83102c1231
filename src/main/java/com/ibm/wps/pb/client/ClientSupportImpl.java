/*
 * Builds the HTML for click-to-action menus, the forms those menus submit to, and the page-level
 * script and onload markup that drive them, for clients whose markup name starts with "html". init
 * supplies the property broker service and initializes the markup generator. generateHeader stores
 * a fresh ClientSupportPageData for the page request under C2A_DATA_KEY. The source-markup methods
 * and generateFooter read that object back, so within one page request generateHeader has to run
 * before them. Each source menu takes a number from that object's source counter. It registers its
 * action data with the broker and names a form that generateActionMarkup emits for the target
 * portlet; both sides build that name through generateFormName. For non-HTML clients, every public
 * method returns an empty string or null and touches no page data.
 */
package com.ibm.wps.pb.client;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.common.ActionHolder;
import com.ibm.wps.pb.common.ActionInvocationData;
import com.ibm.wps.pb.common.ActionInvocationDataImpl;
import com.ibm.wps.pb.common.MultipleActionInvocationData;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionMarkupImpl;
import com.ibm.wps.pb.property.ActionTriggerMarkup;
import com.ibm.wps.pb.property.ActionTriggerMarkupImpl;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;
import com.ibm.wps.pb.utils.LongHolder;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.portal.ObjectID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * This is an implementation of the ClientSupport interface.
 * It is built to support the JavaScript-based click to action menus.
 *
 */
public class ClientSupportImpl
        implements ClientSupport {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003" + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure" + " restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** The logger for this class. */
    private static Logger log = LogManager.getLogManager().getLogger(ClientSupportImpl.class);

    /** The single instance of this service. */
    private static ClientSupport _instance = null;

    /**
     * Appended to the portal URL in generateHeader, so a portal URL of "/wps" yields the script
     * path "/wps/c2a/scripts/menu.js".
     */
    private static String C2A_JAVASCRIPT_LIBRARY_PATH = "/c2a/scripts/menu.js";
    /**
     * The four icon names are looked up in the theme first. The matching *_PATH constants,
     * prefixed with the portal URL, are used only when the theme lookup gives null or an empty
     * string.
     */
    private static String C2A_ICON_NAME = "c2a.gif";
    private static String C2A_ICON_PATH = "/c2a/images/"+C2A_ICON_NAME;
    private static String C2A_WIRED_ICON_NAME = "c2awired.gif";
    private static String C2A_WIRED_ICON_PATH = "/c2a/images/"+C2A_WIRED_ICON_NAME;
    private static String C2A_MULTIPLE_ICON_NAME = "c2amultiple.gif";
    private static String C2A_MULTIPLE_ICON_PATH = "/c2a/images/"+C2A_MULTIPLE_ICON_NAME;
    private static String C2A_MULTIPLE_WIRED_ICON_NAME = "c2amultiplewired.gif";
    private static String C2A_MULTIPLE_WIRED_ICON_PATH = "/c2a/images/"+C2A_MULTIPLE_WIRED_ICON_NAME;
    


    /** The key used by this service to save and retrieve data from the page request. */
    private static String C2A_DATA_KEY = "com.ibm.wps.pb.javascript.ClientSupportDataKey";

    /**
     * Produces every piece of markup text this class emits. It is handed the broker service in
     * init before any markup is produced.
     */
    private BrowserMarkupGenerator markupGenerator = new BrowserMarkupGeneratorDefaultImpl();
    
    /**
     * Stays null until init runs; every public method except the non-HTML early returns and
     * generateActionMarkup dereferences it.
     */
    private PropertyBrokerServiceInternal pbService;
    
    /** 
     * Private constructor to enforce singleton. 
     */
    private ClientSupportImpl() {
    }

    /**
     * Returns the service instance.
     * @return the one instance of ClientSupportImpl.
     */
    public static ClientSupport getInstance() {
        // Creates the instance on the first call; later calls return that same object, so its
        // pbService and markupGenerator are shared by all callers.
        if (_instance == null) {
            _instance = new ClientSupportImpl();
        }
        return _instance;
    }

    /**
     * init must be called before generateHeader.
     */
    public void init(PropertyBrokerServiceInternal pbServiceInternal) {
        // Stores the broker used to keep per-request page data, register action data and look up
        // localized captions.
        pbService = pbServiceInternal;
        markupGenerator.init(pbServiceInternal);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pb.client.ClientSupport#generateHeader(org.apache.jetspeed.portlet.PortletRequest, org.apache.jetspeed.portlet.PortletResponse)
     */
    public String generateHeader(PortletRequest request, PortletResponse response) {
        if (log.isLogging(111)) {
            log.entry(111, "generateHeader");
        }
        // check that the client is ready to accept html
        if (!markupIsHtml(request)) {
            if (log.isLogging(111)) {
                log.text(111, "generateHeader", "markup is not html, nothing generated");
                log.exit(111, "generateHeader");
            }
            // Returning before the page data is stored means later source methods for a non-HTML
            // client also return early, through their own HTML check, and never look for it.
            return ""; // can't use html, so need to return the empty string
        }

        // A new page data object is stored on each header call, replacing any earlier one for this
        // request, so menu numbering restarts from the initial count of a fresh
        // ClientSupportPageData.
        ClientSupportPageData pageData = new ClientSupportPageData();
        pbService.setPageRequestData(request, C2A_DATA_KEY, pageData);

        String WPSURL = PortletUtils.getWPSURL(request);
        if (log.isLogging(111)) {
            log.text(111, "", "WPS URL = " + WPSURL);
        }
        // The script include uses an absolute path under the portal URL rather than a theme
        // lookup.
        String path = WPSURL + C2A_JAVASCRIPT_LIBRARY_PATH;
        StringBuffer result = new StringBuffer();
        result.append(markupGenerator.generateLibraryIncludeMarkup(path));

        if (log.isLogging(111)) {
            log.exit(111, "generateHeader", result);
        }
        return result.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pb.client.ClientSupport#generateSourceMarkup(org.apache.jetspeed.portlet.PortletRequest, org.apache.jetspeed.portlet.PortletResponse, com.ibm.wps.pb.common.ActionInvocationData, boolean, boolean, boolean, boolean, boolean)
     */
    public String generateSourceMarkup(
        PortletRequest request,
        PortletResponse response,
        ActionInvocationData data,
        boolean broadcast,
        boolean isWired,
        boolean allowedToCreatePersonalWires,
        boolean allowedToCreateGlobalWires,
        boolean noDialog) {

        if (log.isLogging(111)) {
            log.entry(
                111,
                "generateSourceMarkup",
                "broadcast: "
                    + broadcast
                    + ",\n"
                    + "isWired: "
                    + isWired
                    + ", \n"
                    + "allowedToCreatePersonalWires: "
                    + allowedToCreatePersonalWires
                    + ", \n"
                    + "allowedToCreateGlobalWires: "
                    + allowedToCreateGlobalWires
                    + ", \n"
                    + "noDialog: "
                    + noDialog
                    + ", \n");
        }
        // check that the client is ready to accept html
        if (!markupIsHtml(request)) {
            if (log.isLogging(111)) {
                log.text(111, "generateSourceMarkup", "markup is not html, nothing generated");
                log.exit(111, "generateSourceMarkup");
            }
            return ""; // can't use html, so need to return the empty string
        }
        StringBuffer result = new StringBuffer();

        // The caller's array is copied into a list and sorted by ActionHolder's natural ordering,
        // so menu items appear in a stable order independent of the order given.
        PropertyValue source = data.getPropertyValue();
        ActionHolder[] actions = data.getActions();
        
        ArrayList sortedActions = new ArrayList();
        for (int i=0; i<actions.length; i++){
        	sortedActions.add(actions[i]);
        }
        // If sorting throws, the exception is logged and the method carries on with the list as it
        // stands, so one badly comparable holder does not suppress the menu.
        try {
        	Collections.sort(sortedActions);
        } catch (Exception e) {
        	// ignore, but log exception
        	log.text(100, "generateSourceMarkup", "Unexpected exception while sorting.",e);
        }
        actions = (ActionHolder[]) sortedActions.toArray(new ActionHolder[0]);

        
        if (log.isLogging(111)) {
            log.text(111, "generateSourceMarkup", "no. of actions = " + actions.length);
        }
        // With no actions, no menu is produced: the result is an empty string and the page's
        // source counter is not advanced.
        if (actions.length != 0) {
	        ClientSupportPageData pageData = (ClientSupportPageData) pbService.getPageRequestData(request, C2A_DATA_KEY);
	        // The number returned here ties the header, each item, and the icon of this menu
	        // together. The final count is also what generateFooter passes to the onload markup.
	        int clientCounter = pageData.incrementSourceCount();
	
	        result.append(markupGenerator.generateMenuHeaderMarkup(clientCounter));
	
	        String srcValue = (String) source.getValue();
	
	        // The first pass collects captions that occur more than once. For example, titles
	        // "Show", "Show", "Edit" leave "Show" in duplicateSet with a counter at 0. This pass
	        // uses the locale title exactly as returned, null included.
	        boolean duplicates = false;
	        Set duplicateSet = new HashSet();
	        Set uniqueSet = new HashSet();
	        HashMap duplicateCounterMap = new HashMap();
	
	        for (int i = 0; i < actions.length; i++) {
	            String caption = actions[i].getAction().getTitle(request.getLocale());
	            if (uniqueSet.contains(caption)) {
	                if (!duplicateSet.contains(caption)) {
	                    duplicateSet.add(caption);
	                    // The counter starts at 0 and is incremented before use, so the first
	                    // duplicate becomes "Show 1" and the second "Show 2".
	                    duplicateCounterMap.put(caption, new LongHolder(0));
	                    duplicates = true;
	                }
	            } else {
	                uniqueSet.add(caption);
	            }
	        }
	
	        // The second pass builds one menu item per sorted action; the loop index i is the
	        // item's position in the menu.
	        for (int i = 0; i < actions.length; i++) {
	            ObjectID piid = actions[i].getPiid();
	            String portletName = piid.toString();
	            String actionName = actions[i].getAction().getName();
	            String caption = actions[i].getAction().getTitle(request.getLocale());
	            // Caption falls back from the locale title to the title without locale, then to
	            // the action name. Numbering happens after this fallback, so a fallback caption is
	            // numbered only if it equals a title the first pass recorded as duplicated.
	            if (caption == null) {
	            	caption = actions[i].getAction().getTitle(); // fall back to the title without locale
	            	if (caption == null) {
	            		caption = actionName;
	            	}
	            }
	            if (duplicates && duplicateSet.contains(caption)) {
	                LongHolder lh = (LongHolder) duplicateCounterMap.get(caption);
	                long count = lh.getValue();
	                count++;
	                lh.setValue(count);
	                caption = caption + " " + count;
	            }
	            // For portlet id "7_0_A" and action "show.details", this yields
	            // "c2a_form_7_0_A_show_details". That must equal the form name
	            // generateActionMarkup computes in the target portlet for the item to submit to an
	            // existing form.
	            String formName = generateFormName(portletName, actionName);
	
	            String[] formElementValues = new String[1];
	            ActionHolder[] thisActionHolder = new ActionHolder[1];
	            thisActionHolder[0] = actions[i];
	            // Each item gets its own invocation data holding the shared property value and
	            // just this one action. The reference returned by the broker becomes the item's
	            // single form element value.
	            ActionInvocationData thisActionData = new ActionInvocationDataImpl(data.getPropertyValue(), thisActionHolder);
	
	            // Registration happens for every action even when the portlet is wired and no
	            // individual item is emitted.
	            String thisActionDataRef = pbService.setActionInvocationData(request, thisActionData);
	            formElementValues[0] = thisActionDataRef;
	
	            // Wired sources show no per-action items; only the invoke-all item below is
	            // emitted for them.
	            if(!isWired){
	                result.append(markupGenerator.generateMenuItemMarkup(clientCounter, i, caption, formName, formElementValues));
	            }
	        }
	
	        // An invoke-all item is added when there is more than one action and broadcasting is
	        // allowed, or whenever the source is wired. With 3 actions its index is 3, right after
	        // items 0 to 2.
	        if (((actions.length > 1) && broadcast) || (isWired)) {
	            // The whole invocation data, with all actions, is registered so a single
	            // submission can carry every action.
	            String refName = pbService.setActionInvocationData(request, data);

	            // The broadcast form belongs to the portlet rendering this menu;
	            // generateActionMarkup emits that form for each portlet through
	            // generateFormForBroadcast.
	            String portletId = PortletUtils.getPiid(request).toString();
	            String formName = generateFormNameForBroadcast(portletId);
	            
	            String clientItemKey =
	            "c2a.invoke.all.actions";
	            // The localized caption comes from the broker's text lookup, with a fixed English
	            // text when no translation is found.
	            String  caption =pbService.getNLSText(clientItemKey, request.getLocale());
				if (caption == null) {
					caption = "invoke all actions";
				}	            
	            String[] formElementValues = new String[1];
	            formElementValues[0] = refName;
	            result.append(markupGenerator.generateMenuItemMarkup(clientCounter, actions.length, caption, formName, formElementValues));
	        }
	
	        result.append(markupGenerator.generateMenuFooterMarkup());
	        // The footer closes the item list before the icon markup is added. The icon is chosen
	        // as single-source, wired or unwired, and the flags passed are the negations of
	        // isWired and allowedToCreatePersonalWires plus the other two as given.
	        result.append(markupGenerator.generateMenuIconMarkup(clientCounter, computeC2AIconPath(request, isWired, false), !isWired, !allowedToCreatePersonalWires, allowedToCreateGlobalWires, noDialog));
        }
        if (log.isLogging(111)) {
            log.exit(111, "generateSourceMarkup", result);
        }
        return result.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pb.client.ClientSupport#getSourceMarkup(org.apache.jetspeed.portlet.PortletRequest, org.apache.jetspeed.portlet.PortletResponse, com.ibm.wps.pb.common.ActionInvocationData, boolean, boolean, boolean, boolean, boolean)
     */
    public ActionTriggerMarkup getSourceMarkup(
        PortletRequest request,
        PortletResponse response,
        ActionInvocationData data,
        boolean broadcast,
        boolean isWired,
        boolean allowedToCreatePersonalWires,
        boolean allowedToCreateGlobalWires,
        boolean noDialog) {

        if (log.isLogging(111)) {
            log.entry(
                111,
                "getSourceMarkup",
                "broadcast: "
                    + broadcast
                    + ",\n"
                    + "isWired: "
                    + isWired
                    + ", \n"
                    + "allowedToCreatePersonalWires: "
                    + allowedToCreatePersonalWires
                    + ", \n"
                    + "allowedToCreateGlobalWires: "
                    + allowedToCreateGlobalWires
                    + ", \n"
                    + "noDialog: "
                    + noDialog
                    + ", \n");
        }
        // check that the client is ready to accept html
        if (!markupIsHtml(request)) {
            if (log.isLogging(111)) {
                log.text(111, "getSourceMarkup", "markup is not html, nothing generated");
                log.exit(111, "getSourceMarkup");
            }
            // Unlike generateSourceMarkup, this variant signals a non-HTML client with null
            // instead of an empty string.
            return null; // can't use html, so need to return null
        }
        StringBuffer result = new StringBuffer();

        PropertyValue source = data.getPropertyValue();
        ActionHolder[] actions = data.getActions();
        if (log.isLogging(111)) {
            log.text(111, "getSourceMarkup", "no. of actions = " + actions.length);
        }
        
        // Stays null when there are no actions, so callers get null both for non-HTML clients and
        // for an empty action list.
        ActionTriggerMarkupImpl shm = null;

        if (actions.length != 0) {
	        // Sorting is done only when actions exist; an exception during sorting is logged and
	        // the unsorted-or-partial list is used as in generateSourceMarkup.
	        ArrayList sortedActions = new ArrayList();
	        for (int i=0; i<actions.length; i++){
	        	sortedActions.add(actions[i]);
	        }
	        try {
	        	Collections.sort(sortedActions);
	        } catch (Exception e) {
	        	// ignore, but log exception
	        	log.text(100, "generateSourceMarkup", "Unexpected exception while sorting.",e);
	        }
	        actions = (ActionHolder[]) sortedActions.toArray(new ActionHolder[0]);
	        
	        // Collects the menu's pieces separately (header, one entry per action, footer, whole
	        // menu, click markup) instead of one string, and records whether the actions are
	        // pre-wired.
	        shm = new ActionTriggerMarkupImpl();
	        shm.setPreWiredActions(isWired);
	
	        ClientSupportPageData pageData = (ClientSupportPageData) pbService.getPageRequestData(request, C2A_DATA_KEY);
	        int clientCounter = pageData.incrementSourceCount();
	
	        // The header is stored on its own and also appended to the running menu text that
	        // becomes the show-actions markup.
	        String header = markupGenerator.generateMenuHeaderMarkup(clientCounter);
	        shm.setHeaderMarkup(header);
	        result.append(header);
	
	        String srcValue = (String) source.getValue();
	
	        ArrayList actionMarkups = new ArrayList();
	
	        boolean duplicates = false;
	        Set duplicateSet = new HashSet();
	        Set uniqueSet = new HashSet();
	        HashMap duplicateCounterMap = new HashMap();
	
	        // Same duplicate-caption detection as in generateSourceMarkup, so both methods number
	        // repeated titles identically.
	        for (int i = 0; i < actions.length; i++) {
	            String caption = actions[i].getAction().getTitle(request.getLocale());
	            if (uniqueSet.contains(caption)) {
	                if (!duplicateSet.contains(caption)) {
	                    duplicateSet.add(caption);
	                    duplicateCounterMap.put(caption, new LongHolder(0));
	                    duplicates = true;
	                }
	            } else {
	                uniqueSet.add(caption);
	            }
	        }
	
	        for (int i = 0; i < actions.length; i++) {
	            // One action entry per sorted action records portlet id, action name, numbered
	            // caption, form name and data reference, whether or not markup is generated for
	            // it.
	            ActionMarkupImpl ami = new ActionMarkupImpl();
	
	            ObjectID piid = actions[i].getPiid();
	            String portletName = piid.toString();
	            ami.setPortletId(portletName);
	
	            String actionName = actions[i].getAction().getName();
	            ami.setName(actionName);
	
	            String caption = actions[i].getAction().getTitle(request.getLocale());
	            if (caption == null) {
	            	caption = actions[i].getAction().getTitle(); // fall back to the title without locale
	            	if (caption == null) {
	            		caption = actionName;
	            	}
	            }
	            // Duplicate numbering mirrors generateSourceMarkup: for "Show", "Show" the entries
	            // get captions "Show 1" and "Show 2".
	            if (duplicates && duplicateSet.contains(caption)) {
	                LongHolder lh = (LongHolder) duplicateCounterMap.get(caption);
	                long count = lh.getValue();
	                count++;
	                lh.setValue(count);
	                caption = caption + " " + count;
	            }
	            ami.setCaption(caption);
	
	            String formName = generateFormName(portletName, actionName);
	            ami.setFormName(formName);
	
	            String[] formElementValues = new String[1];
	            ActionHolder[] thisActionHolder = new ActionHolder[1];
	            thisActionHolder[0] = actions[i];
	            ActionInvocationData thisActionData = new ActionInvocationDataImpl(data.getPropertyValue(), thisActionHolder);
	
	            // The data reference is stored on the entry as well as used as the form element
	            // value, so callers can submit the action without parsing the markup.
	            String thisActionDataRef = pbService.setActionInvocationData(request, thisActionData);
	            ami.setDataRef(thisActionDataRef);
	            formElementValues[0] = thisActionDataRef;
	
				// For wired sources no per-action markup is generated, so those entries keep their
				// data but have no markup set.
				if (!isWired) {
		            String actionMarkup = markupGenerator.generateMenuItemMarkup(clientCounter, i, caption, formName, formElementValues);
		            result.append(actionMarkup);
		            ami.setMarkup(actionMarkup);
	            } 
	
	            actionMarkups.add(ami);
	        }
	
	        // Same invoke-all condition as in generateSourceMarkup; here it also produces an
	        // entry, appended after the per-action entries.
	        if (((actions.length > 1) && broadcast) || (isWired)) {
	            ActionMarkupImpl ami = new ActionMarkupImpl();
	
	            String refName = pbService.setActionInvocationData(request, data);
	            ami.setDataRef(refName);
	
	            String portletId = PortletUtils.getPiid(request).toString();
	            ami.setPortletId(portletId);
	            
	            String formName = generateFormNameForBroadcast(portletId);
	            ami.setFormName(formName);
	
	            String clientItemKey =
	            "c2a.invoke.all.actions";
	            String  caption =pbService.getNLSText(clientItemKey, request.getLocale());
				if (caption == null) {
					caption = "invoke all actions";
				}	            
	            // This name matches the action name that generateFormForBroadcast uses for the
	            // form and its action URI.
	            ami.setName("c2a-broadcast-action");
	            ami.setCaption(caption);
	
	            String[] formElementValues = new String[1];
	            formElementValues[0] = refName;
	            String actionMarkup = markupGenerator.generateMenuItemMarkup(clientCounter, actions.length, caption, formName, formElementValues);
	            result.append(actionMarkup);
	            ami.setMarkup(actionMarkup);
	            actionMarkups.add(ami);
	            
	        }
	        // The footer is appended last so the show-actions markup is header, items and footer
	        // in order.
	        String footer = markupGenerator.generateMenuFooterMarkup();
	        result.append(footer);
	        shm.setActionMarkups(
	            (ActionMarkupImpl[]) actionMarkups.toArray(new ActionMarkupImpl[0]));
	        shm.setFooterMarkup(footer);
	        shm.setShowActionsMarkup(result.toString());
	        // Click markup replaces the icon markup that generateSourceMarkup emits. It takes the
	        // same menu number and the same negated wiring flags.
	        shm.setOnClickMarkup(markupGenerator.generateOnClickMarkup(clientCounter, !isWired, !allowedToCreatePersonalWires, allowedToCreateGlobalWires, noDialog));
        }

        if (log.isLogging(111)) {
            log.exit(111, "getSourceMarkup", shm);
        }
        return shm;
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.wps.pb.client.ClientSupport#generateSourceMarkup(org.apache.jetspeed.portlet.PortletRequest, org.apache.jetspeed.portlet.PortletResponse, com.ibm.wps.pb.common.MultipleActionInvocationData, boolean, boolean, boolean, boolean)
 	 */    
    public String generateSourceMarkup(
			PortletRequest request, PortletResponse response,
			MultipleActionInvocationData actionsHolder, boolean isWired, boolean allowedToCreatePersonalWires,
			boolean allowedToCreateGlobalWires, boolean noDialog) {

        if (log.isLogging(111)) {
            log.entry(111, "generateSourceMarkup");
        }
        // check that the client is ready to accept html
        if (!markupIsHtml(request)) {
            if (log.isLogging(111)) {
                log.text(111, "generateSourceMarkup", "markup is not html, nothing generated");
                log.exit(111, "generateSourceMarkup");
            }
            return ""; // can't use html, so need to return the empty string
        }
        StringBuffer result = new StringBuffer();
        
		// Handles a source offering several properties at once: the whole holder is registered and
		// a single send-to-all item is shown, with no per-action items.
		ActionInvocationData[] actionDataArray = actionsHolder.getActionInvocationDataArray();
        // An empty data array produces no menu and leaves the source counter unchanged.
        if (actionDataArray.length != 0) {

	        ClientSupportPageData pageData = (ClientSupportPageData) pbService.getPageRequestData(request, C2A_DATA_KEY);
	        int clientCount = pageData.incrementSourceCount();
	
	        result.append(markupGenerator.generateMenuHeaderMarkup(clientCount));

	        // Only the first element's action count is used, and only as the index of the single
	        // menu item.
	        ActionHolder[] actions = actionDataArray[0].getActions();
	        		
	        // The complete multi-property holder, not the first element alone, is what the form
	        // reference points to.
	        String refName = pbService.setActionInvocationData(request, actionsHolder);
	
	        String portletId = PortletUtils.getPiid(request).toString();
	        // Uses the multi-source broadcast form name, which generateActionMarkup also emits
	        // through generateFormForMultiSourceBroadcast.
	        String formName = generateFormNameForMultiPropertyBroadcast(portletId);
	
	        // A caption set on the holder wins. Otherwise the localized "c2a.send.to.all" text is
	        // used, and failing that a fixed English text.
	        String caption = actionsHolder.getCaption();
	        if (caption == null) {
	            String clientItemKey =
	            "c2a.send.to.all";
	            caption =pbService.getNLSText(clientItemKey, request.getLocale());
				if (caption == null) {
					caption = "send to all";
				}
	        }
	        
	        String[] formElementValues = new String[1];
	        formElementValues[0] = refName;
	        result.append(markupGenerator.generateMenuItemMarkup(clientCount, actions.length, caption, formName, formElementValues));
	
	        result.append(markupGenerator.generateMenuFooterMarkup());
	        // The icon path is computed with multiple set to true, selecting the multiple or
	        // multiple-wired icon.
	        result.append(markupGenerator.generateMenuIconMarkup(clientCount, computeC2AIconPath(request, isWired, true), !isWired, !allowedToCreatePersonalWires, allowedToCreateGlobalWires, noDialog));
        } 
        if (log.isLogging(111)) {
            log.exit(111, "generateSourceMarkup", result);
        }
        return result.toString();
    }

	/* (non-Javadoc)
	 * @see com.ibm.wps.pb.client.ClientSupport#getSourceMarkup(org.apache.jetspeed.portlet.PortletRequest, org.apache.jetspeed.portlet.PortletResponse, com.ibm.wps.pb.common.MultipleActionInvocationData, boolean, boolean, boolean, boolean)
 	 */    
	public ActionTriggerMarkup getSourceMarkup(PortletRequest request,
			PortletResponse response, MultipleActionInvocationData actionsHolder, boolean isWired,
			 boolean allowedToCreatePersonalWires,
			boolean allowedToCreateGlobalWires, boolean noDialog) {

        if (log.isLogging(111)) {
            log.entry(111, "getSourceMarkup");
        }
        // check that the client is ready to accept html
        if (!markupIsHtml(request)) {
            if (log.isLogging(111)) {
                log.text(111, "getSourceMarkup", "markup is not html, nothing generated");
                log.exit(111, "getSourceMarkup");
            }
            return null; // can't use html, so need to return null
        }
        StringBuffer result = new StringBuffer();

        // Stays null for an empty data array, so callers get null both then and for non-HTML
        // clients.
        ActionTriggerMarkupImpl shm = null;        
        
				ActionInvocationData[] actionDataArray = actionsHolder.getActionInvocationDataArray();
        if (actionDataArray.length != 0) {
        	
	        shm = new ActionTriggerMarkupImpl();
	        shm.setPreWiredActions(isWired);
	
	        ClientSupportPageData pageData = (ClientSupportPageData) pbService.getPageRequestData(request, C2A_DATA_KEY);
	        int clientCount = pageData.incrementSourceCount();
	
	        String header = markupGenerator.generateMenuHeaderMarkup(clientCount);
	        result.append(header);
	        shm.setHeaderMarkup(header);
	        
	        // As in generateSourceMarkup's multi-property variant, the first element's action
	        // count only sets the menu item's index.
	        ActionHolder[] actions = actionDataArray[0].getActions();
	        
	        // The result always carries exactly one action entry, the send-to-all item.
	        ActionMarkupImpl[] actionMarkupArray = new ActionMarkupImpl[1];
	        actionMarkupArray[0] = new ActionMarkupImpl();
	        ActionMarkupImpl ami = actionMarkupArray[0];
	        
          // This name equals the action name used by generateFormForMultiSourceBroadcast for the
          // target form.
          ami.setName("c2a-multiple-source-broadcast-action");
          
	        String refName = pbService.setActionInvocationData(request, actionsHolder);
	        ami.setDataRef(refName);
	
	        String portletId = PortletUtils.getPiid(request).toString();
	        ami.setPortletId(portletId);
	        
	        String formName = generateFormNameForMultiPropertyBroadcast(portletId);
	        ami.setFormName(formName);
	
	        String caption = actionsHolder.getCaption();
	        if (caption == null) {
	            String clientItemKey =
	            "c2a.send.to.all";
	            caption =pbService.getNLSText(clientItemKey, request.getLocale());
				if (caption == null) {
					caption = "send to all";
				}
	        }
	        ami.setCaption(caption);
	        
	        String[] formElementValues = new String[1];
	        formElementValues[0] = refName;
	        // Unlike the single-source path, this item's markup is generated whether or not the
	        // source is wired.
	        String actionMarkup = markupGenerator.generateMenuItemMarkup(clientCount, actions.length, caption, formName, formElementValues);
	        result.append(actionMarkup);
	        ami.setMarkup(new String(actionMarkup));
	        
	        String footer = markupGenerator.generateMenuFooterMarkup();
	        result.append(footer);
	        shm.setFooterMarkup(footer);
	        shm.setShowActionsMarkup(result.toString());
	        // Click markup is built from the same menu number and the same negated wiring flags
	        // that the icon markup would use.
	        shm.setOnClickMarkup(markupGenerator.generateOnClickMarkup(clientCount, !isWired, !allowedToCreatePersonalWires, allowedToCreateGlobalWires, noDialog));
	        shm.setActionMarkups(actionMarkupArray);
        } 
        if (log.isLogging(111)) {
            log.exit(111, "getSourceMarkup", shm);
        }
        return shm;
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pb.client.ClientSupport#generateActionMarkup(org.apache.jetspeed.portlet.PortletRequest, org.apache.jetspeed.portlet.PortletResponse, com.ibm.wps.pb.property.Action[])
     */
    public final String generateActionMarkup(PortletRequest request, PortletResponse response, Action[] actions) {
        if (log.isLogging(111)) {
            log.entry(111, "generateActionMarkup");
        }
        if (!markupIsHtml(request)) {
            if (log.isLogging(111)) {
                log.text(111, "generateActionMarkup", "markup is not html, nothing generated");
                log.exit(111, "generateActionMarkup");
            }
            return ""; // can't use html, so need to return the empty string
        }
        StringBuffer result = new StringBuffer();
        // Form names are built from this portlet's own id, matching the ids that source menus read
        // from each target ActionHolder.
        String portletName = PortletUtils.getPiid(request).toString();

        // Emits one form per action this portlet can receive. An empty array still yields the two
        // broadcast forms below.
        for (int i = 0; i < actions.length; i++) {
            String actionName = actions[i].getName();
            // Each form posts to an action URI computed from the action name, so submitting it
            // invokes that named action in this portlet.
            String actionURI = PortletUtils.computeActionURI(actionName, response);
            String formName = generateFormName(portletName, actionName);

            // Every form carries the same five named fields. The data reference starts empty here,
            // while the menu items built by the source methods carry a registered reference as
            // their single form element value.
            String[] names = new String[5];
            String[] values = new String[5];
            names[0] = "c2a-data-reference";
            values[0] = "";
            names[1] = "c2a-action";
            values[1] = "c2a-local-action";
            names[2] = "c2a-remember-action";
            values[2] = "false";
            names[3] = "c2a-forget-action";
            values[3] = "false";
            names[4] = "c2a-global-wire";
            values[4] = "false";

            result.append(markupGenerator.generateFormMarkup(formName, actionURI, names, values));
        }
        // The broadcast and multi-source broadcast forms are added for every portlet, since
        // invoke-all and send-to-all items target the form of the portlet that rendered the menu.
        result.append(generateFormForBroadcast(portletName, request, response));
        result.append(generateFormForMultiSourceBroadcast(portletName, request, response));
        if (log.isLogging(111)) {
            log.exit(111, "generateActionMarkup", result);
        }
        return result.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pb.client.ClientSupport#generateFooter(org.apache.jetspeed.portlet.PortletRequest, org.apache.jetspeed.portlet.PortletResponse)
     */
    public String generateFooter(PortletRequest request, PortletResponse response) {
        if (log.isLogging(111)) {
            log.entry(111, "generateFooter");
        }
        // check that the client is ready to accept html
        if (!markupIsHtml(request)) {
            if (log.isLogging(111)) {
                log.text(111, "generateFooter", "markup is not html, nothing generated");
                log.exit(111, "generateFooter");
            }
            return ""; // can't use html, so need to return the empty string
        }
        StringBuffer result = new StringBuffer();

		ClientSupportPageData pageData = (ClientSupportPageData) pbService.getPageRequestData(request, C2A_DATA_KEY);
        // The count is the number of menus the source methods produced on this page since
        // generateHeader.
        int count = pageData.getSourceCount();
        // With no menus on the page no onload markup is needed, so the footer is empty.
        if (count == 0) {
            result.append("");
        } else {
        	// The onload markup receives the menu count and request locale so it can cover menus
        	// numbered by the source methods.
        	result.append(markupGenerator.generateOnLoadMarkup(count,request.getLocale()));
        }
        if (log.isLogging(111)) {
            log.exit(111, "generateFooter", result);
        }
        return result.toString();

    }

    /**
     * Names the invoke-all form; used both by menu items and by generateFormForBroadcast, so both
     * sides agree.
     */
    private String generateFormNameForBroadcast(String portletName)
    {
        return generateFormName(portletName, "c2a-broadcast-action");
    }
    
    /**
     * Names the send-to-all form; shared by the multi-property source methods and
     * generateFormForMultiSourceBroadcast.
     */
    private String generateFormNameForMultiPropertyBroadcast(String portletName)
    {
        return generateFormName(portletName, "c2a-multiple-source-broadcast-action");
    }

	/**
	 * Builds "c2a_form_" + portlet + "_" + action, then turns spaces, dots and hyphens into
	 * underscores. For example, "x" and "c2a-broadcast-action" give
	 * "c2a_form_x_c2a_broadcast_action". Distinct inputs can collide, for instance action names
	 * "a.b" and "a-b" under one portlet.
	 */
	private String generateFormName(
        String portletName,
        String actionName) {
        if (log.isLogging(111)) {
            log.entry(111, "generateFormName", new Object[] { portletName, actionName });
        }
        StringBuffer formName = new StringBuffer("c2a_form_");
        formName.append(portletName).append("_").append(actionName);
        String retVal = replaceWithUnderscore(formName.toString());
        if (log.isLogging(111)) {
            log.exit(111, "generateFormName", retVal);
        }
        return retVal;
    }

    /**
     * Builds the form that invoke-all items submit to; its hidden c2a-action value marks the
     * submission as a broadcast.
     */
    private String generateFormForBroadcast(String portletName,PortletRequest request,PortletResponse response) {
        if (log.isLogging(111)) {
            log.entry(111, "generateFormForBroadcast", portletName);
        }
        String actionName = "c2a-broadcast-action";
        String formName = generateFormNameForBroadcast(portletName);
        String actionURI = PortletUtils.computeActionURI(actionName, response);
        String[] names = new String[5];
        String[] values = new String[5];
        names[0] = "c2a-data-reference";
        values[0] = "";
        names[1] = "c2a-action";
        values[1] = "c2a-broadcast-action";
        names[2] = "c2a-remember-action";
        values[2] = "false";
        names[3] = "c2a-forget-action";
        values[3] = "false";
        names[4] = "c2a-global-wire";
        values[4] = "false";

        // Field names and order match those in generateActionMarkup, so the receiving side reads
        // every form the same way.
        String result = markupGenerator.generateFormMarkup(formName, actionURI, names, values);
        if (log.isLogging(111)) {
            log.exit(111, "generateFormForBroadcast", result);
        }
        return result;
    }

    /**
     * Builds the form that send-to-all items from multi-property sources submit to; its c2a-action
     * value is the multi-source broadcast action.
     */
    private String generateFormForMultiSourceBroadcast(String portletName,PortletRequest request,PortletResponse response) {
        if (log.isLogging(111)) {
            log.entry(111, "generateFormForMultiSourceBroadcast", portletName);
        }
        String actionName = "c2a-multiple-source-broadcast-action";
        String formName = generateFormNameForMultiPropertyBroadcast(portletName);
        String actionURI = PortletUtils.computeActionURI(actionName, response);
        String[] names = new String[5];
        String[] values = new String[5];
        names[0] = "c2a-data-reference";
        values[0] = "";
        names[1] = "c2a-action";
        values[1] = "c2a-multiple-source-broadcast-action";
        names[2] = "c2a-remember-action";
        values[2] = "false";
        names[3] = "c2a-forget-action";
        values[3] = "false";
        names[4] = "c2a-global-wire";
        values[4] = "false";

        String result = markupGenerator.generateFormMarkup(formName, actionURI, names, values);
        if (log.isLogging(111)) {
            log.exit(111, "generateFormForMultiSourceBroadcast", result);
        }
        return result;
    }


    /**
     * Only space, dot and hyphen are replaced; every other character, including other punctuation
     * from portlet ids, is kept as is.
     */
    private String replaceWithUnderscore(String str) {
        if (log.isLogging(111)) {
            log.entry(111, "replaceWithUnderscore", str);
        }
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if ((chars[i] == ' ') || (chars[i] == '.') || (chars[i] == '-')) {
                chars[i] = '_';
            }
        }
        String result = new String(chars);
        if (log.isLogging(111)) {
            log.exit(111, "replaceWithUnderscore", result);
        }
        return result;
    }

    /**
     * Accepts a client whose trimmed, lower-cased markup name begins with "html". A client name of
     * " HTML " passes, while "xhtml" and "chtml" fail because the prefix must be at the start.
     */
    private boolean markupIsHtml(PortletRequest request){
    	Client client = request.getClient(); 
		if (client == null) {
			// A request without client information is treated as not HTML, so no client-side menus
			// are produced.
			return false; // won't be able to use client side actions on this page
		}
		String markup = client.getMarkupName();
        if (log.isLogging(111)) {
            log.text(111, "markupIsHtml", "client markup type is :" + markup );
        }
		String html = "html";
		if (markup == null) {
			return false; // must have a markup type for this page
		}
		markup = markup.trim().toLowerCase();
		// Names shorter than four characters are rejected before substring, which would otherwise
		// throw for them.
		if (markup.length() < html.length()) {
			return false;
		}
		return markup.substring(0, html.length()).equals(html);
    }

    /**
     * Maps the wired and multiple flags to one of four icon names and asks the theme for it. For
     * example, wired=true, multiple=false first looks up "c2awired.gif".
     */
    private String computeC2AIconPath(PortletRequest request, boolean wired, boolean multiple) {
		String iconPath = "";
		
		// locate in the theme under the names defined in the constants
		if((!wired) && (!multiple)) {
			iconPath = PortletUtils.locateResourceInTheme(request, C2A_ICON_NAME);
		} else if(wired && (!multiple)) {
			iconPath = PortletUtils.locateResourceInTheme(request, C2A_WIRED_ICON_NAME);
		} else if((!wired) && multiple) {
			iconPath = PortletUtils.locateResourceInTheme(request, C2A_MULTIPLE_ICON_NAME);
		} else if(wired && multiple) {
			iconPath = PortletUtils.locateResourceInTheme(request, C2A_MULTIPLE_WIRED_ICON_NAME);
		}
		
		// if the icon isn't found in the theme,
		// (re)define it to be the relative standard path
		if (iconPath == null || iconPath.equals("")) {
			String WPSURL = PortletUtils.getWPSURL(request);
						
			if((!wired) && (!multiple)) {
				iconPath = WPSURL + C2A_ICON_PATH;
			} else if(wired && (!multiple)) {
				iconPath = WPSURL + C2A_WIRED_ICON_PATH;
			} else if((!wired) && multiple) {
				iconPath = WPSURL + C2A_MULTIPLE_ICON_PATH;
			} else if(wired && multiple) {
				iconPath = WPSURL + C2A_MULTIPLE_WIRED_ICON_PATH;
			}
			if (log.isLogging(111)) {
				log.text(111, "computeC2AIconPath", "Could not find icon in theme, using relative path: " + iconPath );
			}
		}
		return iconPath;
	}
}
