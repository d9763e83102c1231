/*
 * Offers an add-to-contact-list action for a person who is not already flagged as being in the
 * buddy list. getMenuData reads that flag from the page through PersonMenuController and takes the
 * label and default group name from the menu bundle. It then builds a call to the page script
 * STLinksAddToContactList with the person's primary e-mail and that group, both escaped for a
 * quoted script string.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuController;
import com.ibm.wkplc.people.tag.PersonMenuItem;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

public class AddToContactListMenuItem implements PersonMenuItem 
{
	private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.menuitems.menu";
	private static final String DISPLAY_NAME_KEY = "menu.displayName.contactList";
	private static final String GROUP_NAME_KEY   = "str.buddyList.blDefaultGroupName";
	
	public AddToContactListMenuItem()
	{
    }

    /**
     * @see com.ibm.wkplc.people.tag.PersonMenuItem#getMenuData(javax.servlet.jsp.PageContext, com.ibm.websphere.wmm.datatype.Member)
     */
    public MenuData getMenuData(PageContext pageContext, Member id)
    {
        
        //  Hide this menu item when the id is already
        //  in the buddy list
        if (PersonMenuController.isSet(pageContext, "inBuddyList"))
        {
            return null;  //  already in the buddy list
        }
    	
    	// Both texts come from the same bundle, so the group name follows the page locale just as
    	// the label does.
    	String displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
    	String groupName   = LocaleSupport.getLocalizedMessage(pageContext, GROUP_NAME_KEY, BUNDLE_BASE_NAME);

        // Without a primary e-mail the command stays empty, yet the item is still returned with
        // its label.
        String command = "";
        String email = "";
        
        if (((Attributes)id).getAttribute("ibm-primaryEmail")!=null){
        	email = ((Attributes)id).getAttribute("ibm-primaryEmail").getValue().toString();
        	 command = "javascript:STLinksAddToContactList(\"" + escapeForScript(email) + "\",\"" + escapeForScript(groupName) + "\");"; 
        }
		
        return new MenuData(command, displayName, false);
    }

    private static String escapeForScript(String value)
    {
        if (value == null)
        {
            return null;
        }
        StringBuffer buf = new StringBuffer(value.length() + 16);
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
                    || c == '&' || c == '%' || c == (char) 0x2028 || c == (char) 0x2029)
            {
                String hex = Integer.toHexString(c);
                buf.append("\\u");
                for (int j = hex.length(); j < 4; j++)
                {
                    buf.append('0');
                }
                buf.append(hex);
            }
            else
            {
                buf.append(c);
            }
        }
        return buf.toString();
    }
}
