/*
 * Builds a mailto: entry from the person's ibm-primaryEmail attribute with a localized label. A
 * missing attribute still yields an entry whose link is just "mailto:", and the address is
 * appended as it is stored.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

public class PortalMailPersonMenuItem implements PersonMenuItem{
	private static final String BUNDLE_BASE_NAME	=	"com.ibm.wkplc.people.tag.menuitems.menu";
	
    private static final String DISPLAY_NAME_KEY	=	"menu.displayName.mailPerson";

	public PortalMailPersonMenuItem() {
		super();
	}
	public MenuData getMenuData(PageContext pageContext, Member id) {
		MenuData menuData = null;        
		String userEmail = "";
		if (id.getAttribute("ibm-primaryEmail") != null)
			userEmail = id.getAttribute("ibm-primaryEmail").getValue().toString();
		String displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
		menuData = new MenuData(	"mailto:"+userEmail,
									displayName);
		
		return menuData;
	}
}
