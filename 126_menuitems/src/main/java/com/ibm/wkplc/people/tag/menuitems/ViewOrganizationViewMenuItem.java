/*
 * Builds the people-finder context-menu entry that asks the page to show the organization view for
 * a member. getMenuData returns an entry only when the page context marks the menu as a people
 * finder menu and does not mark it as already being in the organization view; otherwise it returns
 * null. The member's unique id is escaped by escapeJavaScriptString and substituted into a
 * javascript: call through MessageFormat. The logger is shared by all instances and is set once by
 * the static initializer before any call.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.workplace.people.portal.data.value.MenuData;
import com.ibm.workplace.people.portal.workspace.PersonMenuItem;
import com.ibm.workplace.people.portal.workspace.PersonMenuItemUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.text.MessageFormat;
import java.util.Enumeration;

import javax.servlet.jsp.PageContext;

public class ViewOrganizationViewMenuItem implements PersonMenuItem
{
  /**
	 * Key for this menu item's display name.
	 * String: menu.displayName.peoplefinder.context.show
	 */
  private static final String DISPLAY_NAME_KEY = "menu.displayName.peoplefinder.context.show";
  
  /**
   * Page context attribute name that also serves as its own expected value, so the attribute must
   * hold "isPeopleFinderPersonMenu" (any case) to count as set.
   */
  private static final String PAGE_CONTEXT_IS_PEOPLEFINDER = "isPeopleFinderPersonMenu";

  /**
   * MessageFormat template; {0} becomes the escaped unique id inside double quotes.
   */
  private static final String JAVASCRIPT_SHOW_ORG_VIEW = "javascript:doShowOrgView(\"{0}\");";
  
  /**
   * Like the people finder key, the attribute must hold its own name, "isOrganizationView" in any
   * case, to count as set.
   */
  private static final String PAGE_CONTEXT_IS_OrganizationView = "isOrganizationView";

  private static LogMgr pLog;
  
  /**
   * {@inheritDoc}
   * 
   * We only return this menu item from peopleFinder when it's not already in the organization view.  
   */

  public MenuData getMenuData(PageContext pageContext, Member id)
  {
    final String methodName = "getMenuData";
    if (pLog.isTraceEntryExitEnabled()) {
      pLog.traceEntryExit(this, methodName, "Entering getMenuData()...");
    }
    // Dumps each request parameter name and value, only when event tracing is on, so the loop
    // costs nothing otherwise.
    if (pLog.isTraceEventEnabled()) {
      Enumeration enu = pageContext.getRequest().getParameterNames();
      pLog.traceEvent(CLASS_NAME, "getMenuData(PageContext pageContext, Member id)", new StringBuffer().append("Parameters ").append(enu).toString());
      if (enu != null) {
        while (enu.hasMoreElements()) {
          String key = (String)enu.nextElement();
          pLog.traceEvent(CLASS_NAME, "getMenuData(PageContext pageContext, Member id)", new StringBuffer().append("ServletParameterKey ").append(key).append(" Value: ").append(pageContext.getRequest().getParameter(key)).toString());
        }
      }
    }
    
    String isPeopleFinder = (String)pageContext.getAttribute(PAGE_CONTEXT_IS_PEOPLEFINDER);
    if (pLog.isTraceEventEnabled()) {
      pLog.traceEvent(CLASS_NAME, "getMenuData(PageContext pageContext, Member id)", new StringBuffer().append("isPeopleFinder: ").append(isPeopleFinder).toString());
    }
    
    
    String isOrganView = (String)pageContext.getAttribute(PAGE_CONTEXT_IS_OrganizationView);
    if (pLog.isTraceEventEnabled()) {
      pLog.traceEvent(CLASS_NAME, "getMenuData(PageContext pageContext, Member id)", new StringBuffer().append("isOrganView: ").append(isOrganView).toString());
    }
    
    

    // A missing attribute or any other value, such as "true", falls through to the null return
    // below.
    if ((isPeopleFinder != null) && (isPeopleFinder.equalsIgnoreCase(PAGE_CONTEXT_IS_PEOPLEFINDER))) {
      // Already in the organization view, so the entry would lead nowhere new and is left out.
      if ((isOrganView != null) && (isOrganView.equalsIgnoreCase(PAGE_CONTEXT_IS_OrganizationView))) return null;
      
      // Get the localized display name for this menu item.
      String displayNameKey = DISPLAY_NAME_KEY;
      String displayName = PersonMenuItemUtil.getLocalizedMessage(pageContext, displayNameKey, "com.ibm.workplace.people.portal.nls.menu");
      
      // Construct the JavaScript URL.
      Object[] arrayOfObject = new Object[1];
	  // Escaping keeps quotes, backslashes and other characters in the id from ending the
	  // JavaScript string early.
	  arrayOfObject[0] = escapeJavaScriptString(id.getMemberIdentifier().getMemberUniqueId());
      String javaScriptFunctionCall = MessageFormat.format(JAVASCRIPT_SHOW_ORG_VIEW, arrayOfObject);
      if (pLog.isTraceDebugEnabled()) {
        pLog.traceEntryExit(this, methodName, "Exiting getMenuData() from PeopleFinder");
        pLog.traceDebug(new StringBuffer().append("menuURI is ").append(javaScriptFunctionCall).toString());
      }
      return new MenuData(javaScriptFunctionCall, displayName);
    }
    else {
      if (pLog.isTraceDebugEnabled()) {
        pLog.traceEntryExit(this, methodName, "Exiting getMenuData() from outside of PeopleFinder");
      }
    }
    return null;
  }

  private static String escapeJavaScriptString(String value)
  {
    if (value == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || " ,.-_=@".indexOf(c) >= 0) {
        sb.append(c);
      } else {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++) {
          sb.append('0');
        }
        sb.append(hex);
      }
    }
    return sb.toString();
  }
  /**
   * Runs once at class load, so pLog is set before getMenuData can use it; the logger is keyed on
   * the PersonMenuItem interface, not on this class.
   */
  static
  {
    Class localClass1 = PersonMenuItem.class;

	pLog = Log.get(localClass1);
  }
  
  private static final String CLASS_NAME = "com.ibm.wkplc.people.tag.menuitems.ViewOrganizationViewMenuItem";
}
