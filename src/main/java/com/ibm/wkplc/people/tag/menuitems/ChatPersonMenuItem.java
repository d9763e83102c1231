/*
 * Builds a chat entry for any member; getMenuData never returns null, so this item always appears.
 * The Sametime name is taken from the persontagstname attribute, escaped for a quoted script
 * string and passed to the page script handleChatPersonMenuItem. The label comes from the menu
 * bundle.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

/**
 Chat person menu item.
*/
public class ChatPersonMenuItem implements PersonMenuItem 
{
    private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.menuitems.menu";
    private static final String DISPLAY_NAME_KEY = "menu.displayName.chatPerson";
    
    public ChatPersonMenuItem() 
    {
    }

    /**
     * @see com.ibm.wkplc.people.tag.PersonMenuItem#getMenuData(javax.servlet.jsp.PageContext, com.ibm.websphere.wmm.datatype.Member)
     */
    public MenuData getMenuData(PageContext pageContext, Member id)
    {     
        // Attempt to get current selected sametime user from id
        String displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
        String command = "";
        // With no persontagstname attribute the name stays empty, and the command becomes
        // handleChatPersonMenuItem("").
        String nameKey = "";
		
    	if (((Attributes)id).getAttribute("persontagstname")!=null){
    		nameKey = ((Attributes)id).getAttribute("persontagstname").getValue().toString();
    	}
    	command = "javascript:handleChatPersonMenuItem(\"" + escapeForScript(nameKey) + "\");";
	    	
    	
        return new MenuData(command, displayName, true);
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
