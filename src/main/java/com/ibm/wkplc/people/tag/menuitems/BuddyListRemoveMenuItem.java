package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuController;
import com.ibm.wkplc.people.tag.PersonMenuItem;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

/**
 * Offered only for members with a memberUniqueId who are in the buddy list but not in its public
 * group; the checks run in that order.
 */
public class BuddyListRemoveMenuItem implements PersonMenuItem 
{
	private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.menuitems.menu";
	private static final String DISPLAY_NAME_KEY = "menu.displayName.buddyListRemove";
	
	public BuddyListRemoveMenuItem()
	{
		
    }
	

    /**
     * @see com.ibm.wkplc.people.tag.PersonMenuItem#getMenuData(javax.servlet.jsp.PageContext, com.ibm.websphere.wmm.datatype.Member)
     */
    public MenuData getMenuData(PageContext pageContext, Member id)
    {
        //  determine if the current user id is a real user id
        //  (example:  guest and users vs. groups)
        if (((Attributes)id).getAttribute("memberUniqueId") == null)
        {
            return null;  //  not a real user or group id
        }
        
        //  only show when the id is in the buddy list
        if (!PersonMenuController.isSet(pageContext, "inBuddyList"))
        {
            return null;  //  not in the buddy list
        }
        
        //  only show when the id is not in the public group
        if (PersonMenuController.isSet(pageContext, "inPublic"))
        {
            return null; // we cannot remove public group members
        }        
        
        //  see if the application gave us a function to remove the
        //  person or group from the buddy list
        String removePersonOrGroupFn = "alert(\"Remove\");";
        // An application-supplied function replaces the default alert and is placed after the
        // javascript: prefix without escaping, so it must be complete script text.
        String tmp = PersonMenuController.getValue(pageContext, "removePersonOrGroupFn");
        if (tmp != null)
        {
            removePersonOrGroupFn = tmp;
        }
                
    	String displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);

        
        return new MenuData("javascript:" + removePersonOrGroupFn, displayName);
    }
}
