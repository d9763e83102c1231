package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuController;
import com.ibm.wkplc.people.tag.PersonMenuItem;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

/**
 * Shown only for members with a memberUniqueId who are not yet in the buddy list; unlike
 * AddToContactListMenuItem it needs no email.
 */
public class ContactListMenuItem implements PersonMenuItem 
{
	private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.menuitems.menu";
	private static final String DISPLAY_NAME_KEY = "menu.displayName.contactList";
	
	public ContactListMenuItem()
	{
    }

    /**
     * @see com.ibm.wkplc.people.tag.PersonMenuItem#getMenuData(javax.servlet.jsp.PageContext, com.ibm.websphere.wmm.datatype.Member)
     */
    public MenuData getMenuData(PageContext pageContext, Member id)
    {
    	//  determine if the current user id is a real user id
    	//  (example:  guest and users vs. groups)
    	if (((Attributes)id).getAttribute("memberUniqueId") == null){
    		return null;
    	}
    	
        //  Hide this menu item when the id is already
        //  in the buddy list
        if (PersonMenuController.isSet(pageContext, "inBuddyList"))
        {
            return null;  //  already in the buddy list
        }
    	
    	String displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
    	
        // The command does not depend on the member; only the label is localized.
        return new MenuData("http://www.yahoo.com", displayName);
    }
}
