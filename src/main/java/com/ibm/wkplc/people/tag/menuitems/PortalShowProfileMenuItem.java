/*
 * Offers a show-profile entry that calls portalShowProfile with a profile URL built for the
 * person's common name on the discovery server. As with the find-documents item, the first call
 * caches whether the discovery server is enabled and returns null for good when it is not. For
 * version 1.1 or unknown versions the URL comes from the 1.1 builder; for others a
 * DiscoveryServerService is requested only as a check, and the URL comes from the static 2.0
 * builder. No URL, missing credentials or any exception gives null.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;
import com.lotus.cs.CSCredentials;
import com.lotus.cs.CSEnvironment;
import com.lotus.cs.CSFactory;
import com.lotus.cs.DiscoveryServerService;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class PortalShowProfileMenuItem implements PersonMenuItem
{
    /**
     * Volatile so the enabled flag written in initialize is visible to any thread that sees this
     * set to true.
     */
    private volatile boolean isInitialized = false;
    private boolean isDiscoveryServerEnabled;

    public PortalShowProfileMenuItem() 
    {
        super();
    }

    /**
     * Synchronized with a recheck so only the first request's environment decides the cached
     * enabled state.
     */
    private synchronized void initialize(PageContext pageContext)
    {
        if (isInitialized)
            return;
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        CSEnvironment csEnv = CSEnvironment.getEnvironment(request);
        isDiscoveryServerEnabled = csEnv.isEnabled("CS_SERVER_DISCOVERY_SERVER");
        isInitialized = true;
    }

    public MenuData getMenuData(PageContext pageContext, Member id) {
        if (!isInitialized)
            initialize(pageContext);

        if (!isDiscoveryServerEnabled)
            return null;

        MenuData menuData = null;
        // Resource key kept as the label when credentials are null or the bundle lookup fails.
        String showprofile = "CS_RES_PA.Showprofile";

        // Retrieve the profile url from the discovery server
        String profile = null;
        CSCredentials cred = null;
        DiscoveryServerService dsService = null;
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        CSEnvironment csEnv = CSEnvironment.getEnvironment(request);
        cred = csEnv.getCredentials(request);
        if (cred != null)
        {
            try
            {
                if (csEnv.isEnabled("CS_SERVER_DISCOVERY_SERVER"))
                {
                    String dsServer = "";
                    String dsServerProtocol = "";
                    String dsServerVersion = "";
                    String key;

                    // Stays null when the person has no cn attribute, and is passed to the URL
                    // builders as null in that case.
                    String commonName = null;
                    if (id.getAttribute("cn") != null)
                        commonName = id.getAttribute("cn").getValue().toString();

                    HashMap dsProps = csEnv.getServers("CS_SERVER_DISCOVERY_SERVER");
                    // Reads only the first server's entries; a null map leaves version "" so the
                    // DS20 path is taken with an empty host, while a missing "1.version" key means
                    // null and the 1.1 builder.
                    if (dsProps != null)
                    {
                        key = "1.version";
                        dsServerVersion = (String) dsProps.get(key);
                        key = "1.hostname";
                        dsServer = (String) dsProps.get(key);
                        key = "1.protocol";
                        dsServerProtocol = (String) dsProps.get(key);
                    }

                    // DS version 1.1 or unknown version: use the static 1.1 url
                    if (dsServerVersion == null || dsServerVersion.startsWith("1.1"))
                        profile = DiscoveryServerService.getProfileURL_DS11(dsServer, commonName);
                    else
                    {
                        dsService = (DiscoveryServerService)CSFactory.getService(cred, "com.lotus.cs.DiscoveryServerService", dsServer, dsServerProtocol);
                        if (dsService != null)
                        {
                            // The service instance is only tested for null; the URL itself does
                            // not come from it.
                            profile = DiscoveryServerService.getProfileURL_DS20(dsServer, commonName);
                        }
                    }
                    
                }

                // Exceptions here are swallowed too, so a profile URL already built is still
                // returned with the raw key as label.
                ResourceBundle bundle = csEnv.getResources(request);
                showprofile = bundle.getString(showprofile);
            }
            catch (Exception ex)
            {
            }
        }
        
        // Any failure above, including a swallowed exception before the URL was set, ends here
        // with null.
        if (profile == null || profile.length() < 1)
            return null;

        String command = "javascript:portalShowProfile(\"" + toJavaScriptString(profile) + "\")";
        
        menuData = new MenuData(command, showprofile);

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
