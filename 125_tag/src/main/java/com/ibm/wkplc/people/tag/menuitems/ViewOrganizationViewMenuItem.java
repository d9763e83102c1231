/*
 * Returns an organization-view menu entry only when the page has marked its person menu as People
 * Finder. It reads a Boolean flag from page scope. When the flag is TRUE, it formats a
 * javascript:doShowOrgView call around the person's escaped unique id; in every other case it
 * returns null. The localized label is looked up before the check, so it is fetched even when no
 * entry results.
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

/**
 *  This menuitem displays the organizational view of a person record in
 *  a user's People Finder library. The menuitem should only appear when
 *  it is on the People Finder page.
 *
 */
public class ViewOrganizationViewMenuItem implements PersonMenuItem
{
    public MenuData getMenuData(PageContext pageContext, Member person)
    {
        LogMgr pLog = Log.get(this);
        
        if( pLog.isTraceDebugEnabled() )
            pLog.traceEntryExit(this,"getMenuData","Entering getMenuData()...");
        
        //access the resource bundle for the localized display name
        String displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
        
          // The flag must be set in page scope of this PageContext, before the tag renders; a
          // value that is not a Boolean throws ClassCastException here.
          Boolean isPeopleFinder = (Boolean)pageContext.getAttribute(PAGE_CONTEXT_IS_PEOPLEFINDER);
          
          // Only Boolean.TRUE enables the entry; a missing flag or FALSE falls through to return
          // null.
          if (isPeopleFinder != null && isPeopleFinder.equals(Boolean.TRUE))
          {
              Object[] args = new Object[1];
              args[0] = escapeScriptString(person.getMemberIdentifier().getMemberUniqueId());
              String menuURI = MessageFormat.format(JAVASCRIPT_SHOW_ORG_VIEW,args);
              
              if( pLog.isTraceDebugEnabled() )
              {
              	  pLog.traceEntryExit(this,"getMenuData","Exiting getMenuData() from PeopleFinder");
                  pLog.traceDebug("menuURI is "+menuURI);
              }
              return    new MenuData(menuURI, displayName);
          }
        
        if( pLog.isTraceDebugEnabled() )
        	pLog.traceEntryExit(this,"getMenuData","Exiting getMenuData() from outside of PeopleFinder");
        return  null;
    }
    
    private static String escapeScriptString(String value)
    {
        if (value == null) return null;
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c < 0x20 || c > 0x7e || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '%')
            {
                String hex = Integer.toHexString(c);
                buf.append("\\u");
                for (int j = hex.length(); j < 4; j++) buf.append('0');
                buf.append(hex);
            }
            else
            {
                buf.append(c);
            }
        }
        return buf.toString();
    }
    
    
    
    
    
    private static final String BUNDLE_BASE_NAME =  "com.ibm.wkplc.people.tag.menuitems.menu";
    
    private static final String DISPLAY_NAME_KEY =  "menu.displayName.peoplefinder.context.show";
    
    /**
     * Page-scope attribute name whose Boolean value turns this entry on.
     */
    private static final String PAGE_CONTEXT_IS_PEOPLEFINDER = "isPeopleFinderPersonMenu";
       
    /**
     * MessageFormat pattern in which {0} receives the escaped member unique id.
     */
    private static final String JAVASCRIPT_SHOW_ORG_VIEW = "javascript:doShowOrgView(\"{0}\");";
}
