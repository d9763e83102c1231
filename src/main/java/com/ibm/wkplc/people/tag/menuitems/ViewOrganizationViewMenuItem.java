/*
 * Returns an entry that calls doShowOrgView for the member, but only on menus the page has flagged
 * as the PeopleFinder person menu and not already in the organization view. Both flags are read
 * from page attributes, and a missing or false PeopleFinder flag returns null. The member's unique
 * id is escaped and placed into a JavaScript call through MessageFormat.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.text.MessageFormat;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

public class ViewOrganizationViewMenuItem implements PersonMenuItem
{
	private static final String BUNDLE_BASE_NAME	=	"com.ibm.wkplc.people.tag.menuitems.menu";
	private static final String DISPLAY_NAME_KEY = "menu.displayName.peoplefinder.context.show";
	private static final String PAGE_CONTEXT_IS_PEOPLEFINDER= "isPeopleFinderPersonMenu";
	/**
	 * The pattern holds no single quotes, so MessageFormat treats only {0} specially.
	 */
	private static final String JAVASCRIPT_SHOW_ORG_VIEW= "javascript:doShowOrgView(\"{0}\");";
	private static final String PAGE_CONTEXT_IS_OrganizationView = "isOrganizationView";
    private static LogMgr pLog = Log.get(com.ibm.wkplc.people.tag.menuitems.ViewOrganizationViewMenuItem.class);

	public ViewOrganizationViewMenuItem() {
		super();
	}

	public MenuData getMenuData(PageContext pageContext, Member id) {
        if (pLog.isTraceDebugEnabled())
        {
            pLog.traceEntryExit(this, "getMenuData", "Entering getMenuData()...");
        }
		// Single-argument getAttribute looks only in page scope, so the flags must be set there by
		// the including page.
		Boolean isPeopleFinder = (Boolean)pageContext.getAttribute(PAGE_CONTEXT_IS_PEOPLEFINDER);
		Boolean isOrganView = (Boolean)pageContext.getAttribute(PAGE_CONTEXT_IS_OrganizationView);
		if (isPeopleFinder == null || isPeopleFinder.equals(Boolean.FALSE)) {
	        if (pLog.isTraceDebugEnabled())
	        {
	            pLog.traceEntryExit(this, "getMenuData", "Exiting getMenuData() from outside of PeopleFinder");
	        }
	        return null;
		}
		else if (isOrganView != null && isOrganView.equals(Boolean.TRUE)) {
			return null;
		}

		String displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);

		Object[] args = new Object[1];
		// The id is escaped before formatting; MessageFormat inserts a String argument verbatim,
		// so the escaping is what keeps it inside the quotes.
		args[0] = toJavaScriptString(String.valueOf(id.getMemberIdentifier().getMemberUniqueId()));
		String menuURI = MessageFormat.format(JAVASCRIPT_SHOW_ORG_VIEW, args);

        if (pLog.isTraceDebugEnabled())
        {
            pLog.traceEntryExit(this, "getMenuData", "Exiting getMenuData() from PeopleFinder");
            pLog.traceDebug("menuURI is " + menuURI);
        }
		return new MenuData(menuURI, displayName);
	}

	private static String toJavaScriptString(String value)
	{
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '%'
				|| c < 0x20 || c == 0x2028 || c == 0x2029)
			{
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++)
					sb.append('0');
				sb.append(hex);
			}
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
