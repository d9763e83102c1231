/*
 * Builds a per-request view of the signed-in user's profile as portlet user-info keys. The
 * constructor takes the user from the request's RunData. The first call to any getUserInfo variant
 * fills the userMap cache through initUserMap, and later calls reuse it. The window variant
 * narrows the cache to the attributes the portlet's web application declares. Each map handed out
 * is an unmodifiable view.
 */
package com.ibm.wps.pe.pc.std.portal;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.UserAttribute;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.information.UserInformationProvider;
import com.ibm.wps.puma.User;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class UserInformationProviderImpl
  implements UserInformationProvider
{

    public UserInformationProviderImpl(HttpServletRequest request)
    {
        user = null;
        userMap = null;
        if(request == null)
        {
            // The request is checked before RunData.from is asked for the user, so a null request
            // fails with this message and not inside the RunData lookup.
            throw new IllegalArgumentException("Argument \"request\" cannot be null");
        } else
        {
            user = RunData.from(request).getUser();
            return;
        }
    }

    public Map getUserInfo()
    {
        if(userMap == null)
            initUserMap();
        // The view stops callers from changing the cache that the other getUserInfo calls share.
        return Collections.unmodifiableMap(userMap);
    }

    public Map getUserInfo(PortletWindow portletWindow)
    {
        if(portletWindow == null)
            throw new IllegalArgumentException("Argument \"portletWindow\" cannot be null");
        if(userMap == null)
            initUserMap();
        HashMap windowMap = new HashMap();
        // The web application definition is reached through the chain entity, portlet definition,
        // servlet definition, so the declared attribute set belongs to the whole portlet
        // application.
        WebApplicationDefinition webAppDef = (WebApplicationDefinition)portletWindow.getPortletEntity().getPortletDefinition().getServletDefinition().getWebApplicationDefinition();
        // only the user attributes declared by the portlet application are exposed
        for(Iterator iterator = webAppDef.getUserAttributeSet().iterator(); iterator.hasNext();)
        {
            UserAttribute attribute = (UserAttribute)iterator.next();
            String value = (String)userMap.get(attribute.getName());
            // A declared attribute the user has no value for is left out, not mapped to null; if
            // "user.name.given" and "x.custom" are declared, only the first can appear.
            if(value != null)
                windowMap.put(attribute.getName(), value);
        }

        return Collections.unmodifiableMap(windowMap);
    }

    public String getUserInfo(String userInfo)
    {
        if(userMap == null)
            initUserMap();
        // Gives null both for keys that are not in the mapping below and for attributes the user
        // lacks.
        return (String)userMap.get(userInfo);
    }

    private void initUserMap()
    {
        // The map is assigned before any lookup, so if one lookup throws, the entries already put
        // stay and userMap is no longer null; initUserMap is then not run again. If the "ou"
        // lookup fails, the map holds only gender and employer.
        userMap = new HashMap();
        try
        {
            // Each put maps a portlet user-info key to a user attribute name. Absent attributes
            // are stored as null values.
            userMap.put("user.gender", getAttribute("ibm-gender"));
            userMap.put("user.employer", getAttribute("o"));
            userMap.put("user.department", getAttribute("ou"));
            userMap.put("user.jobtitle", getAttribute("ibm-jobTitle"));
            userMap.put("user.name.prefix", getAttribute("ibm-personalTitle"));
            userMap.put("user.name.given", getAttribute("givenName"));
            userMap.put("user.name.family", getAttribute("sn"));
            userMap.put("user.name.middle", getAttribute("ibm-middleName"));
            userMap.put("user.home-info.telecom.telephone.number", getAttribute("homePhone"));
            userMap.put("user.home-info.online.email", getAttribute("ibm-otherEmail"));
            userMap.put("user.business-info.postal.street", getAttribute("street"));
            userMap.put("user.business-info.postal.stateprov", getAttribute("stateOrProvinceName"));
            userMap.put("user.business-info.postal.postalcode", getAttribute("postalCode"));
            userMap.put("user.business-info.postal.country", getAttribute("countryName"));
            userMap.put("user.business-info.telecom.telephone.number", getAttribute("telephoneNumber"));
            userMap.put("user.business-info.telecom.fax.number", getAttribute("facsimileTelephoneNumber"));
            userMap.put("user.business-info.telecom.mobile.number", getAttribute("mobile"));
            userMap.put("user.business-info.telecom.pager.number", getAttribute("pager"));
            userMap.put("user.business-info.online.email", getAttribute("ibm-primaryEmail"));
        }
        catch(Exception exception)
        {
            // The exception is logged with the user as the message argument and then swallowed, so
            // callers get the partly filled map.
            logger.text(100, "initUserMap", "Could not retrieve user information for user {0}", new Object[] {
                user
            }, exception);
        }
    }

    private String getAttribute(String name)
    {
        // A non-String attribute value fails the cast, and a null user fails here too; initUserMap
        // catches both.
        return (String)user.getAttribute(name);
    }

    private static final Logger logger = LogManager.getLogManager().getLogger(UserInformationProviderImpl.class);
    private User user;
    private HashMap userMap;

}
