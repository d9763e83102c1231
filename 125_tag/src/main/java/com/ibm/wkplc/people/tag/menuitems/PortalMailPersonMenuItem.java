/*
 * Builds a mailto: menu entry from the person's ibm-primaryEmail attribute, labelled with
 * localized text from the shared menu bundle.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

public class PortalMailPersonMenuItem implements PersonMenuItem
{
	public MenuData getMenuData(PageContext pageContext, Member person)
	{ 
		
		
		  String userEmail="";
		  String displayName = "";
		  
		  // The person must also be an Attributes instance. When it has no email attribute, the
		  // link is a bare "mailto:" with an empty address.
		  if ( ((Attributes) person).getAttribute("ibm-primaryEmail") != null ) {
				userEmail = ((Attributes) person).getAttribute("ibm-primaryEmail").getValue().toString();
		  }
		
	  
		//access the resource bundle for the localized Mail Person display name
		displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
		
	    return 	new MenuData("mailto:"+userEmail, displayName);
		
		
		
	}
	
	private static final String BUNDLE_BASE_NAME =	"com.ibm.wkplc.people.tag.menuitems.menu";
	
	private static final String DISPLAY_NAME_KEY =	"menu.displayName.mailPerson";
	
}
