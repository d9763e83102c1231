/*
 * Builds one menu entry whose link points at the Struts action "/welcome.do", with a fixed English
 * title and description. The link is created once, in the constructor, from the request and
 * response passed in. getURL later returns it as text.
 */
package com.ibm.portal.struts.example.fileupload;

import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.portal.struts.common.PortletURIAttributes;
import com.ibm.wps.portlet.menu.MenuNode;

import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

public class StrutsMenuNode implements MenuNode {

	private PortletURI m_portletURI;

	public StrutsMenuNode(PortletRequest request, PortletResponse response) {
		PortletApiUtils apiUtils = PortletApiUtils.getUtilsInstance();
		// When no utilities instance is returned, the URI field is left unset.
		if (apiUtils != null) {
			m_portletURI = (PortletURI) apiUtils.createStrutsPortletURL(request, response, "/welcome.do", new PortletURIAttributes());	     
		}
	}

	public String getDescription() {
		return "home page";
	}
	
    /**
     * The locale is ignored, so every locale gets the same text.
     */
    public String getDescription(Locale locale) {
        return getDescription();
    }

	public String getId() {
		return "";
	}

	public String getTitle() {
		return "Home Page";
	}
    public String getTitle(Locale locale) {
        return getTitle();
    }

	public String getURL() {
		return m_portletURI.toString();
	}

	public int getScope() {
		return 1;
	}

}
