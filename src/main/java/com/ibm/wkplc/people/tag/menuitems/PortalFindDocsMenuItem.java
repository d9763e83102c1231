/*
 * Offers a find-documents entry that calls portalFindDocs with a KMap URL from the discovery
 * server. The first call records whether the discovery server is enabled, and that answer is kept
 * for the life of the object; when it is false every call returns null. Otherwise each call reads
 * version, host and protocol of the first configured discovery server, builds the URL statically
 * for version 1.1 or unknown versions and through a DiscoveryServerService for others, and
 * localizes the label; an empty result or any exception along the way ends in null.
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

public class PortalFindDocsMenuItem implements PersonMenuItem
{
    /**
     * Volatile so that a thread reading true here also sees the isDiscoveryServerEnabled value
     * written before the flag was set.
     */
    private volatile boolean isInitialized = false;
    private boolean isDiscoveryServerEnabled;

    public PortalFindDocsMenuItem() 
    {
        super();
    }

    /**
     * Rechecks the flag under the lock so concurrent first calls evaluate the environment only
     * once, using whichever request arrives first.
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

    public MenuData getMenuData(PageContext pageContext, Member id) 
    {
        if (!isInitialized)
            initialize(pageContext);

        if (!isDiscoveryServerEnabled)
            return null;

        MenuData menuData = null;
        // Holds the resource key until the bundle lookup replaces it; if the lookup throws or
        // there are no credentials, the raw key remains as the label.
        String finddocs = "CS_RES_PA.Finddocs";

        // Retrieve the kmap url from the discovery server
        String kmapURL = null;
        CSCredentials cred = null;
        DiscoveryServerService dsService = null;
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        CSEnvironment csEnv = CSEnvironment.getEnvironment(request);
        cred = csEnv.getCredentials(request);
        if (cred != null)
        {
            try
            {
                // Checked again per request even though the cached flag is already true, so a
                // later change in the environment suppresses the URL lookup.
                if (csEnv.isEnabled("CS_SERVER_DISCOVERY_SERVER"))
                {
                    String dsServer = "";
                    String dsServerProtocol = "";
                    String dsServerVersion = "";
                    String key;

                    // Only the entry prefixed "1." is read. If the map is null the version stays
                    // "", which does not start with "1.1", so the service path is taken with an
                    // empty host; if the map lacks "1.version" the value is null and the static
                    // 1.1 URL is used.
                    HashMap dsProps = csEnv.getServers("CS_SERVER_DISCOVERY_SERVER");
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
                        kmapURL = DiscoveryServerService.getKMapURL_DS11(dsServer);
                    else
                    {
                        dsService = (DiscoveryServerService)CSFactory.getService(cred, "com.lotus.cs.DiscoveryServerService", dsServer, dsServerProtocol);
                        if (dsService != null)
                            kmapURL = dsService.getKMapURL();
                    }
                    
                }

                // Any exception in this block, including a missing bundle key, is swallowed; a URL
                // found earlier is still used with the unlocalized label.
                ResourceBundle bundle = csEnv.getResources(request);
                finddocs = bundle.getString(finddocs);
            }
            catch (Exception ex)
            {
            }
        }
        
        // Covers missing credentials, a disabled server, a null service and swallowed exceptions
        // alike.
        if (kmapURL == null || kmapURL.length() < 1)
            return null;

        String command = "javascript:portalFindDocs(\"" + toJavaScriptString(kmapURL) + "\")";
        
        menuData = new MenuData(command, finddocs);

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
