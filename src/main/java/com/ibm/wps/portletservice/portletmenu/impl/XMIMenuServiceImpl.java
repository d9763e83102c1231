/*
 * Builds a menu tree by handing a reader and a menu context to the XMIMenuTree constructor. Any of
 * the four checked failures it can raise is logged and turned into a null result rather than
 * thrown. init and destroy do nothing, so the only state is the static logger and each call stands
 * alone.
 */
package com.ibm.wps.portletservice.portletmenu.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;
import com.ibm.wps.portletservice.portletmenu.XMIMenuService;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;
import org.xml.sax.SAXException;

/**
 * @see com.ibm.wps.portletservice.portletmenu.XMIMenuService
 */
public class XMIMenuServiceImpl implements XMIMenuService, PortletServiceProvider
{

    /**
     * Passed to every log call as the name of the reporting method.
     */
    private static final String M_GMT = "getMenuTree";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(XMIMenuServiceImpl.class);
    

    /**
     * @see com.ibm.wps.portletservice.portletmenu.XMIMenuService#getMenuTree(java.io.Reader, com.ibm.wps.portlet.menu.MenuContext)
     */
    public MenuTree getMenuTree(Reader isMenutree, MenuContext context)
    {
        // Stays null unless the constructor returns, so callers must check the result for null.
        MenuTree mt = null;
        try
        {
            mt = new XMIMenuTree(isMenutree, context);
        }
        catch(MenuTreeException me){
            // Each catch builds its text by putting the exception type name directly before the
            // exception's own string, with no separator between them.
            logger.message(100, M_GMT, 
                           PortletContainerMessages.MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0, 
                           new Object[] { new StringBuffer().append("MenuTreeException").append(me).toString() });
        }
        catch(SAXException se){
            logger.message(100, M_GMT, 
                           PortletContainerMessages.MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0,  
                           new Object[] { new StringBuffer().append("SAXException").append(se).toString() });
        }
        catch(ParserConfigurationException pe){
            logger.message(100, M_GMT, 
                           PortletContainerMessages.MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0, 
                           new Object[] { new StringBuffer().append("ParserConfigurationException").append(pe).toString() });
        }
        catch(IOException ie){
            logger.message(100, M_GMT, 
                           PortletContainerMessages.MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0, 
                           new Object[] { new StringBuffer().append("IOException").append(ie).toString() });
        }
        
        // Null after any caught failure; unchecked exceptions from the constructor are not caught
        // and reach the caller.
        return mt;
    }

    /**
     * There is no configuration to read.
     */
    public void init(PortletServiceConfig config)
    {
    	// NO-OP
    }

    /**
     * There is nothing to release.
     */
    public void destroy()
    {
        // NO-OP
    }

}
