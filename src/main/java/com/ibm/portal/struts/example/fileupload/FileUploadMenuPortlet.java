package com.ibm.portal.struts.example.fileupload;

import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuProvider;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlets.struts.WpsStrutsPortlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.UnavailableException;

public class FileUploadMenuPortlet extends WpsStrutsPortlet implements MenuProvider {

    // Private member data
    private boolean m_enableMenu = false;


    /**
     * Call the base portlet class init method then read the enableMenu init parameter.
     */
    public void init( PortletConfig config ) throws UnavailableException {
        super.init( config );

        // Only the value "true", in any letter case, enables the menu; a missing or different
        // value leaves it disabled.
        String menuInd = config.getInitParameter("enableMenu");
        if(menuInd!=null && menuInd.equalsIgnoreCase("true"))
        	m_enableMenu = true;
    }

    /**
     * Get the MenuTree for this menu.
     */
    public MenuTree getMenu( MenuContext context ) {
		// setupBase runs on every call, even when the menu is disabled and null is returned.
		setupBase(context.getPortletRequest(), context.getPortletResponse(), getPortletConfig());
		if (m_enableMenu)
			return new StrutsMenuTree( context );
        return null;
    }
}
