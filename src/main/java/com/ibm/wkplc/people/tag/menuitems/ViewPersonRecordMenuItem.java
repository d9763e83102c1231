package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;
import com.ibm.wkplc.people.tag.PersonTagUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.jsp.PageContext;

/**
 * This class provides a menu item that shows a person record.
 */
public class ViewPersonRecordMenuItem
	implements PersonMenuItem {

	private static final String BUNDLE_BASE_NAME =
		"com.ibm.wkplc.people.tag.menuitems.menu";

	/**
	 * Message key.
	 */
	private static final String DISPLAY_NAME_KEY = "menu.displayName.viewPerson";
	
	private static final String URL_ADDR_CONTENT_NODE =
		"lotus.workplace.hiddenpage.PeopleFinder";
	private static final String URL_ADDR_COMPOSITION_NODE =
		"lotus.workplace.hiddenpage.control.PeopleFinder";
	private static final String URL_ACTION_PARAM =
		"URLAction";
	private static final String ACTION_NAME =
		"URLShowPersonRecord";
	private static final String URL_MEMBER_ID_PARAM =
		"URLMemberID";

    private static final String URL_PARAM_NAMES[] = {
        URL_ACTION_PARAM,
        URL_MEMBER_ID_PARAM
	};

	private String URL_PARAM_VALUES[] = {
		ACTION_NAME,
		""
	};

	private static final String PORTLET_WINDOW_STATE = "Solo";

	private static final boolean NEW_WINDOW = false;

	private static final boolean SET_REQ_ID = true;

	private static final String PAGE_CTX_URL_ATTR =
		"com.ibm.wkplc.people.tag.menitems.ViewPersonRecordMenuItem.Url";

	/**
	 * The first part of the javascript for Show person record. The person record
	 * is shown in a pop-up window for non-portlet mode.
	 */
	private static final String JAVASCRIPT_SHOW_PERSON_RECORD_PART1 =
		"javascript:if(typeof peopleFinder_On_Page == \"undefined\"){window.open(\"";

	/**
	 * The second part of the javascript for Show person record. The person record
	 * is shown in the Profile flyout layer for portlet mode.
	 */
	private static final String JAVASCRIPT_SHOW_PERSON_RECORD_PART2 =
		"\",\"PF_ShowPersonRecord\", \"resizable=yes,scrollbars=yes,menubar=no,toolbar=no," +
		"status=no,width=800,height=600,screenX=200,screenY=200,top=200," +
		"left=200\"); } else {doShowProfile(\"";
	
	/**
	 * The third part of the javascript for Show person record. The person record
	 * is shown in the Profile flyout layer for portlet mode.
	 */
	private static final String JAVASCRIPT_SHOW_PERSON_RECORD_PART3 =
		"\");}";

	/**
	 * PeopleFinder hidden page root URL string attribute.
	 */
	private static final String BASE_URL_ATTRIBUTE = "lotus.workplace.hiddenpage.url.PeopleFinder";
	
	/**
	 * PeopleFinder hidden page root URL command string attribute.
	 */
	private static final String BASE_URL_COMMAND_ATTRIBUTE = "lotus.workplace.hiddenpage.command.url.PeopleFinder";

    /**
     * Page context attribute telling whether PeopleFinder is rendered in its profile view.
     */
    private final String PAGE_CONTEXT_IS_ProfileView = "isProfileView";

	private static LogMgr pLog = Log.get(PersonMenuItem.class);
    
	/**
	 * This method returns a name value pair that contains the label and URI
	 * for the Show person record command.
	 * @param pageContext The JSP context.
	 * @param id The member id.
	 * @return A menu data object.
	 */
	public MenuData getMenuData(
		PageContext pageContext,
		Member id) {

        final String CLASSNAME = "com.ibm.wkplc.people.tag.menuitems.ViewPersonRecordMenuItem";
    	final String METHODNAME = "getMenuData(PageContext pageContext, Member id)";
		
		if (pLog.isTraceEntryExitEnabled()) {
			Object[] params = {pageContext, id};
			pLog.traceEntry(CLASSNAME, METHODNAME, params);
		}
		
    	String userID = null;
    	String memberUID = null;
		MenuData		menuData	= null;
		String			errMsg		= null;
		
        // In the profile view no item is offered. A null result means the menu leaves this entry
        // out.
        Boolean isProfileView = (Boolean)pageContext.getAttribute(PAGE_CONTEXT_IS_ProfileView);
        if(isProfileView != null && isProfileView.equals(Boolean.TRUE))
            return null;
        // Only the presence of this attribute is checked, not its value. Members without it get no
        // item.
        if (id.getAttribute("com.ibm.wkplc.people.person.exists.in.directory") == null) {
            if (pLog.isTraceDebugEnabled()) {
                pLog.traceDebug(CLASSNAME, METHODNAME,
                		"Member not in directory. No view person record menu item " +
                		"will be written.");
            }
            return null;
        }
         
    	if (id != null) {
			MemberIdentifier mi = id.getMemberIdentifier();
			if (mi != null) {
	    		// Identifier type 0 selects the DN; any other type selects the unique id.
	    		if (mi.getIdentifierType() == 0)
	    			userID = mi.getMemberDN();
	    		else
	    			userID = mi.getMemberUniqueId();
	    		
	    		memberUID = userID;
	    	} else {
	    		// This falls back to the cn attribute. Any failure, including a missing attribute,
	    		// leaves userID null, so no item is built.
	    		try {
	    			userID = id.getAttribute("cn").getValue().toString();
	    		} catch (Throwable t) {
	                if (pLog.isTraceDebugEnabled()) {
	                    pLog.traceDebug("Exception in getMenuData attempting to get cn attribute");
	                }
	    		}   			
	    	}
    	}
    	
    	if (userID != null) {
			if (pLog.isTraceDebugEnabled()) {
				pLog.traceEntryExit(
					this,
					"getMenuData",
					"Entering getMenuData()...");
			}
			
    		// Values pair with URL_PARAM_NAMES by index, so slot 1 must stay the member id. Both
    		// arrays must keep the same length and order.
    		URL_PARAM_VALUES[1] = userID;
    		try {
				/*
				 * Getting the URI to the default view.
				 */
				String url =
				    PersonTagUtil.getPortalURL(
	    				pageContext,
	    				PAGE_CTX_URL_ATTR,	// page context attribute name of the URI
	    				URL_ADDR_COMPOSITION_NODE,
	    				URL_ADDR_CONTENT_NODE,
	    				PORTLET_WINDOW_STATE,
	    				SET_REQ_ID,
	    				NEW_WINDOW,
	    				URL_PARAM_NAMES,
	    				URL_PARAM_VALUES,
	    				false);
				// A null URL yields no menu item rather than a link without a target.
				if (url != null) {
		    		String			displayName	=
		    			PersonTagUtil.getLocalizedMessage(
							pageContext,
							DISPLAY_NAME_KEY,
							BUNDLE_BASE_NAME);
		    		
					// The result is a javascript: URI. If the page has not defined
					// peopleFinder_On_Page, it opens the portal URL in a popup. Otherwise it
					// passes the escaped member id to doShowProfile. Only userID is escaped here;
					// url is inserted as returned.
					StringBuffer menuURI =
						new StringBuffer(JAVASCRIPT_SHOW_PERSON_RECORD_PART1).
						append(url).
						append(JAVASCRIPT_SHOW_PERSON_RECORD_PART2).
                        append(escapeJavaScriptString(userID)).
                        append(JAVASCRIPT_SHOW_PERSON_RECORD_PART3);

		    		if (pLog.isTraceDebugEnabled()) {
		            	pLog.traceDebug("menuURI is " + menuURI);
		    		}
		    		menuData =
			    		new MenuData(
							menuURI.toString(),
							displayName);
				}
	    	} catch(Exception ex) {
                if (pLog.isTraceDebugEnabled()) {
                    pLog.traceDebug("Exception in getMenuData " + ex.toString());
                }
	    	}
    	} else {
    		errMsg = "userID is null";
    	}
		if (menuData == null) {
    		errMsg = "menuData is null";
		}

		if (pLog.isTraceDebugEnabled()) {
			pLog.traceDebug(errMsg);
			pLog.traceEntryExit(
				this,
				"getMenuData",
				"Exiting getMenuData()...");
		}
		
		return menuData;
	}

	/**
	 * Encodes a value for use inside a double-quoted javascript string literal
	 * of a javascript: URI.
	 * @param value The value to encode.
	 * @return The encoded value.
	 */
	private static String escapeJavaScriptString(String value) {
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9') || c == ' ' || c == ','
					|| c == '=' || c == '.' || c == '-' || c == '_') {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				// A char is 16 bits, so the hex string has at most four digits and the padding
				// count is never negative.
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}
}
