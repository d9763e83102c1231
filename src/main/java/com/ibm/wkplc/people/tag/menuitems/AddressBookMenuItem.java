/*
 * Offers an address book entry only for members that carry a memberUniqueId attribute; any other
 * member gets null, which hides the item. The label comes from the menu bundle for the page's
 * locale, and the link is a fixed URL that does not depend on the member.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

public class AddressBookMenuItem implements PersonMenuItem 
{
	private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.menuitems.menu";
	private static final String DISPLAY_NAME_KEY = "menu.displayName.addressBook";
	
    public AddressBookMenuItem()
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
    	
    	String displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
    	
        return new MenuData("http://www.yahoo.com", displayName);
    }
}
