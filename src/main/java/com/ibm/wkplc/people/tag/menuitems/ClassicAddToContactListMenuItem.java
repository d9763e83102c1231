/*
 * Builds a person-menu entry that calls portalShowAddToContactsUI in the page with the person's
 * Sametime name, but only when a SametimeService can be obtained for the current request's
 * credentials. The service is used solely as a check that Sametime is reachable for the user;
 * without it, or if any step throws, the method returns null. The name is escaped before being
 * placed in the JavaScript string literal.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;
import com.lotus.cs.CSCredentials;
import com.lotus.cs.CSEnvironment;
import com.lotus.cs.CSFactory;
import com.lotus.cs.SametimeService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

public class ClassicAddToContactListMenuItem implements PersonMenuItem
{
    private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.menuitems.menu";
    private static final String DISPLAY_NAME_KEY = "menu.displayName.contactList";

    public ClassicAddToContactListMenuItem() {
        super();
    }

    public MenuData getMenuData(PageContext pageContext, Member id) {
        MenuData menuData = null;
        try
        {
            HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
            CSEnvironment csEnv = CSEnvironment.getEnvironment(request);
            CSCredentials cred = csEnv.getCredentials(request);
            // The service is requested by its class name; a null result means no menu data is
            // returned.
            SametimeService stService = (SametimeService)CSFactory.getService(cred, "com.lotus.cs.SametimeService");
            if (stService != null)
            {
                String displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
                String command = "";
                String nameKey = "";
                // When the person has no Sametime name attribute the command is still built, with
                // an empty string as its argument.
                if (id.getAttribute("persontagstname") != null)
                    nameKey = id.getAttribute("persontagstname").getValue().toString();
				command = "javascript:portalShowAddToContactsUI(\"" + toJavaScriptString(nameKey) + "\")";
                menuData = new MenuData(command,	displayName);
            }
        }
        catch (Exception ex)
        {
        }
        return menuData;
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
                // Pads the hex digits to four, since Integer.toHexString has no leading zeros.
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
