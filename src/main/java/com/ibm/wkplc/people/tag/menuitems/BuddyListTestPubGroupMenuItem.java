package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuController;
import com.ibm.wkplc.people.tag.PersonMenuItem;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

/**
 * The counterpart of BuddyListRemoveMenuItem: offered only for buddy-list members who are in the
 * public group, where removal is not allowed.
 */
public class BuddyListTestPubGroupMenuItem implements PersonMenuItem 
{
	private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.menuitems.menu";
	private static final String DISPLAY_NAME_KEY = "menu.displayName.buddyListTestPubGroup";
	
	public BuddyListTestPubGroupMenuItem()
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
        
        //  only show when the id is in the public group
        if (!PersonMenuController.isSet(pageContext, "inPublic"))
        {
            return null; // user must be in the public group to do a test
        }
        
        // Set up the arguments for the javascript function
        // BLTestPubGroupMenuItem(telephoneNumber, groupName, displayName)
        
        // get the group name given from our application
        String groupName = PersonMenuController.getValue(pageContext, "groupName");
        
        // get the telephone number from the attributes
        String telephoneNumber = "";
        // Missing telephoneNumber or displayName attributes become empty strings, so those
        // arguments are always quoted text.
        if (((Attributes)id).getAttribute("telephoneNumber")!=null){        
        	telephoneNumber =  ((Attributes)id).getAttribute("telephoneNumber").getValue().toString();
        }
        String displayName = "";
        if (((Attributes)id).getAttribute("displayName")!=null){        
        	displayName =  ((Attributes)id).getAttribute("displayName").getValue().toString();
        }
 
        String menuName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);

        // groupName has no default; when getValue gives null, escapeForScript returns null and the
        // concatenation writes the word null inside the quotes.
        return new MenuData("javascript:" + "BLTestPubGroupMenuItem(\"" + escapeForScript(telephoneNumber) + "\", \"" + escapeForScript(groupName) + "\", \"" +  escapeForScript(displayName) + "\");",
                            menuName);
    }

    /**
     * Escapes control characters, quotes, backslash, angle brackets, ampersand, percent and the
     * JavaScript line terminators 0x2028 and 0x2029 so a value cannot leave its string literal or
     * the enclosing markup.
     */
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
