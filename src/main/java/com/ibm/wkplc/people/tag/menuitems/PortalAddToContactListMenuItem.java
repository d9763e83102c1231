/*
 * Offers an add-to-contacts action only when a Sametime service can be obtained for the current
 * request. getMenuData reads the collaboration environment and the user's credentials from the
 * HTTP request and asks the factory for the Sametime service. If a service exists, it builds a
 * call to the page script portalShowAddToContactsUI with the member's escaped Sametime name.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Attributes;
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

/**
 Add to contact list menu item.
*/
public class PortalAddToContactListMenuItem implements PersonMenuItem 
{
    private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.menuitems.menu";
    private static final String DISPLAY_NAME_KEY = "menu.displayName.contactList";
    
    public PortalAddToContactListMenuItem() 
    {
    }

    /**
     * @see com.ibm.wkplc.people.tag.PersonMenuItem#getMenuData(javax.servlet.jsp.PageContext, com.ibm.websphere.wmm.datatype.Member)
     */
    public MenuData getMenuData(PageContext pageContext, Member id)
    {        
    		// These locals are declared outside the try so that the return after it can use them.
    		// Because the catch returns, they are definitely assigned whenever that return is
    		// reached.
    		String displayName;
    		String command;
    		String nameKey;
    		try {
    			HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    			
    			CSEnvironment csEnv = CSEnvironment.getEnvironment(request);
    			CSCredentials cred  = csEnv.getCredentials(request);
              
    			//  get ST Connect service
    			
    			SametimeService stService = (SametimeService)CSFactory.getService(cred,"com.lotus.cs.SametimeService");	        
    			// Without a service the item is hidden by returning null, before any label or
    			// command is built.
    			if (stService == null){    				 
    				return null;
    			}   
    			
    			displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
		    
    			command = "";
    			nameKey = "";
            
    			if (((Attributes)id).getAttribute("persontagstname")!=null){            
    				nameKey = ((Attributes)id).getAttribute("persontagstname").getValue().toString();
    			}
    			// A missing persontagstname leaves nameKey empty, so the script is called with "".
    			command = "javascript:portalShowAddToContactsUI(\"" + escapeForScript(nameKey) + "\")";
    		}catch(Exception ex){
    			// Any exception while reading the environment, credentials, service or attributes
    			// also hides the item instead of propagating to the page.
    			return null;
    		}
    		     
    		return new MenuData(command, displayName);   	 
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
