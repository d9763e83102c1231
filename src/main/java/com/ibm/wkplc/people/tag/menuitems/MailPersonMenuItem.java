/*
 * Builds a plain mailto entry from the member's primary e-mail, with a localized label from the
 * menu bundle. It needs no policy or portal lookup and always returns an item.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

/**
 Mail person menu item.
 */
public class MailPersonMenuItem implements PersonMenuItem {

	private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.menuitems.menu";
	private static final String DISPLAY_NAME_KEY = "menu.displayName.mailPerson";
    
    public MailPersonMenuItem() 
    {
    }

    /**
     * @see com.ibm.wkplc.people.tag.PersonMenuItem#getMenuData(javax.servlet.jsp.PageContext, com.ibm.websphere.wmm.datatype.Member)
     */
    public MenuData getMenuData(PageContext pageContext, Member id)
    {
		
	    // When the attribute is missing, the link is just "mailto:" with no recipient. The address
	    // is neither encoded nor escaped.
	    String userEmail = "";

		if (((Attributes)id).getAttribute("ibm-primaryEmail")!=null){
			userEmail = ((Attributes)id).getAttribute("ibm-primaryEmail").getValue().toString();
	    }
	    	    
		String displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
	    
        return new MenuData("mailto:" +  userEmail, displayName);
    }
    
}
