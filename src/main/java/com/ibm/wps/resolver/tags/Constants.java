package com.ibm.wps.resolver.tags;

import com.ibm.portal.state.accessors.url.URLContextEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;

public interface Constants extends com.ibm.portal.state.Constants
{
    /**
     * Default value of the 'protected' flag.
     */
    public boolean DEFAULT_PROTECTED     = false;


    /**
     * Default value of the 'secure' flag.
     */
    public boolean DEFAULT_SECURE        = false;


    /**
     * Default value of the 'escapeXml' flag.
     */
    public boolean DEFAULT_ESCAPE_XML    = true;


    /**
     * @deprecated JSR168 constant.
     */
    @Deprecated
    public String  PORTLET_REQUEST       = "javax.portlet.request";


    /**
     * @deprecated JSR168 constant.
     */
    @Deprecated
    public String  PORTLET_RESPONSE      = "javax.portlet.response";


    /**
     * @see URLContextConstants
     */
    URLContextEx   ALLOW_RELATIVE_URLS   = URLContextConstants.ALLOW_RELATIVE_URLS;


    /**
     * @see URLContextConstants
     */
    URLContextEx   DISALLOW_RELATIVE_URLS                    = URLContextConstants.DISALLOW_RELATIVE_URLS;


    /**
     * @see URLContextConstants
     */
    URLContextEx   DISALLOW_JAVASCRIPT_URLS                  = URLContextConstants.DISALLOW_JAVASCRIPT_URLS;


    /**
     * @see URLContextConstants
     */
    URLContextEx   DISALLOW_RELATIVE_AND_JAVASCRIPT_URLS     = URLContextConstants.DISALLOW_RELATIVE_AND_JAVASCRIPT_URLS;


    /**
     * @see URLContextConstants
     */
    URLContextEx   FORCE_ABSOLUTE_URLS   = URLContextConstants.FORCE_ABSOLUTE_URLS;


    /**
     * Page-context attribute key of the shared XML escaping writer.
     */
    static final String KEY_WRITER        = "escapeXmlWriter";


    public static final String PORTLET_JNDI = "portletservice/com.ibm.portal.state.service.PortletStateManagerService";


    public static final String SERVLET_JNDI = "portal:service/state/PortalStateManager";


    /***** Output Formats ******/


    String FORMAT_NONE = "none";

    String FORMAT_XML  = "xml";

    String FORMAT_JSON = "json";
}
