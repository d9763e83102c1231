/*
 * Builds and runs the list of person-menu item providers. The constructor loads provider classes
 * by name from a comma-separated list, or from a built-in default list, and creates one instance
 * of each through its no-argument constructor. getMenuDataForUser asks each provider in list order
 * for a MenuData for the member and keeps the non-null results. The static helpers read a value
 * first from page attributes and then from request parameters.
 */
package com.ibm.wkplc.people.tag;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.jsp.PageContext;

public class PersonMenuController
{
    private static LogMgr _logger = Log.get(PersonMenuController.class);
    private static final String DEFAULT_MENU_CLASSES=
    		"com.ibm.wkplc.people.tag.menuitems.ChatPersonMenuItem,"+
    		"com.ibm.wkplc.people.tag.menuitems.PortalMailPersonMenuItem,"+
            "com.ibm.wkplc.people.tag.menuitems.PortalShowProfileMenuItem,"+
            "com.ibm.wkplc.people.tag.menuitems.PortalFindDocsMenuItem,"+
            "com.ibm.wkplc.people.tag.menuitems.PortalAddToContactListMenuItem";
    
    private static final String ERROR_CREATE_KEY = "error.create";
    
	private static final String PERSON_EMAIL_STRING = "personEmail";
	private static final String PERSON_EMAIL_STRING_NAME = "personEmailName";
    

    /**
     * Returns the page attribute if it is non-empty, otherwise the non-empty request parameter,
     * otherwise null. An empty string counts as absent, and an exception is logged and gives null.
     */
    public static String getValue(PageContext pageContext, String attrib)
    {       	
      try{
      	String tmp=(String)pageContext.getAttribute(attrib);
      	if(tmp!=null && tmp.length()>0)
      		return tmp;
      	else
      	{
	      	tmp = pageContext.getRequest().getParameter(attrib);
	        if(tmp!=null && tmp.length()>0)
	        	return tmp;
      	}

      }catch (Exception ex)
      {
        if (_logger.isErrorEnabled()) {
           Object[] args = { ex.getMessage() } ;
           _logger.error(ERROR_CREATE_KEY, "Request",args , ex );
        }
      }
      
      return null;
    }

    /**
     * Uses the same two-step lookup as getValue, but reports only whether a non-empty value was
     * found.
     */
    public static boolean isSet(PageContext pageContext, String attrib)
    {       	
      try{
      	String tmp=(String)pageContext.getAttribute(attrib);
      	if(tmp!=null && tmp.length()>0)
      		return true;
      	else
      	{
	      	tmp = pageContext.getRequest().getParameter(attrib);
	        if(tmp!=null && tmp.length()>0)
	        	return true;
      	}

      }catch (Exception ex)
      {
        if (_logger.isErrorEnabled()) {
           Object[] args = { ex.getMessage() } ;
           _logger.error(ERROR_CREATE_KEY, "Request",args , ex );
        }
      }
      
      return false;
    }    
    
    private List _menuItemObjects;
    public PersonMenuController(String classList)
    {
        try
        {
            List menuItemObjects=new ArrayList();
            // A null or empty list selects the default provider classes.
            if(classList==null || classList.length()<1)
                classList=PersonMenuController.DEFAULT_MENU_CLASSES;
            StringTokenizer st=new StringTokenizer(classList,",");
            while(st.hasMoreTokens())
            {
                String className=st.nextToken();
                try{
                    // A class that cannot be loaded or instantiated is skipped silently, so the
                    // list holds only the providers that were created.
                    menuItemObjects.add(Class.forName(className).newInstance());
                }catch(Throwable th){}
            }
            // If the outer block throws before this assignment, _menuItemObjects stays null.
            _menuItemObjects=Collections.unmodifiableList(menuItemObjects);
        }catch(Throwable t)
        {
            if (_logger.isErrorEnabled()) {
                Object[] args = { t.getMessage() } ;
                _logger.error(ERROR_CREATE_KEY, "Request",args , t );
            }
        }
    } 
    public List getMenuDataForUser(PageContext pageContext, Member member)
    {
        
        List menuDataList=new ArrayList();
        Iterator i = _menuItemObjects.iterator();
        PersonMenuItem menuItem=null;
        Object menuObject=null;
        while (i.hasNext())
        {
            try{
                menuObject=i.next();
                // An object that is not a PersonMenuItem throws here and is caught below, so it
                // adds no entry.
                menuItem=(PersonMenuItem) menuObject;
              	MenuData menuData=menuItem.getMenuData(pageContext, member);
              	if(menuData!=null)
              		menuDataList.add(menuData); 
            }catch (Throwable t)
            {
                // A failing provider is traced and skipped, and the remaining providers still run.
                if (_logger.isTraceEventEnabled()) 
                    _logger.traceEvent(this, "Write out person", "Failed loading menu class "+menuObject.getClass().getName()+t.getMessage());
            }
        }
        
        return menuDataList;
    }
}
