/*
 * Builds a chat entry that calls handleChatPersonMenuItem in the page with the person's Sametime
 * name, escaped for a double-quoted JavaScript literal. Unlike the contact-list item it makes no
 * service check and always returns a MenuData, passing true as the third constructor argument.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

public class ClassicChatPersonMenuItem implements PersonMenuItem
{
    private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.menuitems.menu";
    private static final String DISPLAY_NAME_KEY = "menu.displayName.chatPerson";

    public ClassicChatPersonMenuItem() 
    {
        super();
    }
    public MenuData getMenuData(PageContext pageContext, Member id) {

		String displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);

        String command = "";
        String nameKey = "";
        // A missing Sametime name attribute leaves the argument as an empty string rather than
        // skipping the entry.
        if (id.getAttribute("persontagstname") != null)
            nameKey = id.getAttribute("persontagstname").getValue().toString();
        command = "javascript:handleChatPersonMenuItem(\"" + toJavaScriptString(nameKey) + "\");";

        return new MenuData(command, displayName, true);
    }

    private static String toJavaScriptString(String value)
    {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '%'
                || c < 0x20 || c == 0x2028 || c == 0x2029)
            {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++)
                    sb.append('0');
                sb.append(hex);
            }
            else
                sb.append(c);
        }
        return sb.toString();
    }
}
