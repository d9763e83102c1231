/*
 * Builds the "view person record" context-menu entry for a member. getMenuData gives up and
 * returns null when the page is already a profile view, when the member lacks the
 * directory-existence attribute, when no user id can be found, or when building the portlet URL
 * fails. The user id comes from the member identifier (DN or unique id) or, without one, from the
 * cn attribute. It is passed raw to PersonMenuItemUtil to build the portlet URL and, escaped, into
 * a javascript: URI that either opens that URL in a popup or calls doShowProfile on the page.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.workplace.people.portal.data.value.MenuData;
import com.ibm.workplace.people.portal.workspace.PersonMenuItem;
import com.ibm.workplace.people.portal.workspace.PersonMenuItemUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.jsp.PageContext;

public class ViewPersonRecordMenuItem implements PersonMenuItem
{
  private static final String DISPLAY_NAME_KEY = "menu.displayName.viewPerson";
  private static final String URL_ADDR_CONTENT_NODE = "ibm.portal.People.Finder";
  private static final String URL_ADDR_COMPOSITION_NODE = "ibm.portal.People.Finder.Control";
  private static final String PORTLET_WINDOW_STATE = "Solo";
  private static final boolean NEW_WINDOW = false;
  private static final boolean SET_REQ_ID = true;
  private static final String PAGE_CTX_URL_ATTR = "com.ibm.wkplc.people.tag.menitems.ViewPersonRecordMenuItem.Url";
  private static final String JAVASCRIPT_SHOW_PERSON_RECORD_PART1 = "javascript:if(typeof peopleFinder_On_Page == \"undefined\"){window.open(\"";
  private static final String JAVASCRIPT_SHOW_PERSON_RECORD_PART2 = "\",\"PF_ShowPersonRecord\", \"resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=800,height=600,screenX=200,screenY=200,top=200,left=200\"); } else {doShowProfile(\"";
  private static final String JAVASCRIPT_SHOW_PERSON_RECORD_PART3 = "\");}";
  private static final String BASE_URL_ATTRIBUTE = "lotus.workplace.hiddenpage.url.PeopleFinder";
  private static final String BASE_URL_COMMAND_ATTRIBUTE = "lotus.workplace.hiddenpage.command.url.PeopleFinder";

  /**
   * Logger keyed on the PersonMenuItem interface and shared by all instances.
   */
  private static LogMgr pLog = Log.get(com.ibm.workplace.people.portal.workspace.PersonMenuItem.class);
  private static final String CLASSNAME = "com.ibm.wkplc.people.tag.menuitems.ViewPersonRecordMenuItem";
  private static final String METHODNAME = "getMenuData(PageContext pageContext, Member id)";
  /**
   * Page context attribute that, when it reads "true" in any case, suppresses this entry.
   */
  private final String PAGE_CONTEXT_IS_ProfileView = "isProfileView";

  public MenuData getMenuData(PageContext pageContext, Member id)
  {
    String userID = null;
    MenuData menuData = null;
String reason = null;
    if (pLog.isTraceEntryExitEnabled()) {
      Object[] arrayOfObject = { pageContext, id };
      pLog.traceEntry("com.ibm.wkplc.people.tag.menuitems.ViewPersonRecordMenuItem", "getMenuData(PageContext pageContext, Member id)", arrayOfObject);
    }
    
	// Boolean.valueOf yields TRUE only for "true" ignoring case; a missing attribute or any other
	// text gives FALSE, so the entry is kept.
	Boolean isProfileView = Boolean.valueOf((String)pageContext.getAttribute(this.PAGE_CONTEXT_IS_ProfileView));
	if(isProfileView != null && isProfileView.equals(Boolean.TRUE)){
		return null;
	}
    
    //check whether the user is present in the directory. If not just return, dont add this menu item
    if(id.getAttribute("com.ibm.wkplc.people.person.exists.in.directory") == null){
      if(pLog.isTraceDebugEnabled()){
        pLog.traceDebug("com.ibm.wkplc.people.tag.menuitems.ViewPersonRecordMenuItem","getMenuData(PageContext pageContext, Member id)", 
            "Member not in directory. No view person record menu item will be written.");
      }
      return null;
    }

    if (id != null) {
      MemberIdentifier mId = id.getMemberIdentifier();
      // Identifier type 0 takes the DN and any other type the unique id; with no identifier at all
      // the cn attribute is tried instead.
      if (mId != null)
        if (mId.getIdentifierType() == 0)
          userID = mId.getMemberDN();
        else {
          userID = mId.getMemberUniqueId();
        }
      else {
        // Any Throwable here, such as a missing cn attribute, leaves userID null, so the method
        // ends with a null result.
        try {
          Object cn = id.getAttribute("cn").getValue();
          userID = cn.toString();
        }
        catch (Throwable e) {
			if(pLog.isTraceDebugEnabled())
				pLog.traceDebug("Exception in getMenuData attempting to get cn attribute"); 
          }
      }
    }
    if (userID != null) {
      if (pLog.isTraceDebugEnabled()) {
        pLog.traceEntryExit(this, "getMenuData", "Entering getMenuData()...");
      }
      try {
        String actionKey = null;
        // Builds the portlet URL for the People Finder page and control with three parameter pairs
        // matched by position, the last being wmmId = the unescaped userID; a null URL means no
        // entry.
        String menuURI = PersonMenuItemUtil.getJSR168PortletURL(pageContext, "ibm.portal.People.Finder", "ibm.portal.People.Finder.Control", 
          new String[] { "spf_ActionName", "spf_strutsAction", "wmmId" }, new String[] { "spf_ActionListener", "!2fpersonalProfileView.do", userID });

        if (menuURI != null)
        {
          String name = PersonMenuItemUtil.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, "com.ibm.workplace.people.portal.nls.menu");

          StringBuffer sb = new StringBuffer();
          // Example for userID "uid=a": the result reads javascript:if(typeof peopleFinder_On_Page
          // == "undefined"){window.open("<url>","PF_ShowPersonRecord",
          // "...width=800,height=600..."); } else {doShowProfile("uid=a");}, where '=' is kept
          // because it is in the allowed set.
          sb.append("javascript:if(typeof peopleFinder_On_Page == \"undefined\"){window.open(\"");
          sb.append(menuURI).append("\",\"PF_ShowPersonRecord\", \"resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=800,height=600,screenX=200,screenY=200,top=200,left=200\"); } else {doShowProfile(\"");

          sb.append(escapeJavaScriptString(userID)).append("\");}");

          if (pLog.isTraceDebugEnabled()) {
            pLog.traceDebug(new StringBuffer().append("menuURI is ").append(sb).toString());
          }
          menuData = new MenuData(sb.toString(), name);
        }
      } catch (Exception e) {
          if(pLog.isTraceDebugEnabled())
            pLog.traceDebug(new StringBuffer().append("Exception in getMenuData ").append(e.toString()).toString()); 
          }
    } else {
		  reason = "userID is null";
    }
    if (menuData == null) {
		reason = "menuData is null";
    }
    
    if (pLog.isTraceDebugEnabled()) {
      pLog.traceEntryExit(this, "getMenuData", "Exiting getMenuData()...");
    }
    
    return menuData;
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
  
   
}
