package com.ibm.wps.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
* Abstract implemtation of the Portlet Controller.
* This implemenatation provides a set of default methods in case they are not implemented
*/
public abstract class AbstractPortletController implements PortletController
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
    * Null until init runs. Both getPortletConfig and getPortletLog depend on it.
    */
   private PortletConfig portletConfig = null;

   /**
 * Called by container to indicate to a portlet that the portlet is being placed into a service.
 * Stores the portlet configuration for later access.
 * 
 * @param portletConfig - PortletConfig Portlet configuration to access the portlet and application context.
 * 
 * @exception UnavailableException
 */
public void init(PortletConfig portletConfig) throws UnavailableException {
	   // Subclasses that override init must call super.init. Otherwise the config stays null and
	   // getPortletLog throws NullPointerException.
	   this.portletConfig = portletConfig;
}



   public void destroy() {

   }


   /**
   * Placeholder. Throws a PortletException unless overridden.
   */
   public void doView(PortletRequest request, PortletResponse response) throws PortletException,IOException {

       // Unlike the empty listener defaults, an unsupported mode fails with an exception instead
       // of producing empty output.
       throw new PortletException("PortletController|doView: Method not implemented");  

    }
    
   /**
   * Placeholder. Throws a PortletException unless overridden.
   */
   public void doHelp(PortletRequest request, PortletResponse response) throws PortletException,IOException {

       throw new PortletException("PortletController|doHelp: Method not implemented");       

    }
    
   /**
   * Placeholder. Throws a PortletException unless overridden.
   */
   public void doEdit(PortletRequest request, PortletResponse response) throws PortletException,IOException {

       throw new PortletException("PortletController|doEdit: Method not implemented");

    }
    
   /**
   * Placeholder. Throws a PortletException unless overridden.
   */
   public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException,IOException {

       throw new PortletException("PortletController|doConfigure: Method not implemented");

    }

  public void login(PortletRequest request) throws PortletException {
  }

  public void logout(PortletSession session) throws PortletException {
  }

  public long getLastModified(PortletRequest request) {
		// -1 means the modification time is unknown, as the PortletController contract allows.
		return -1;
  }

  public void doActionEvent(ActionEvent event) throws PortletException {

   }
   
   /**
     * method return the PortletConfig.
    */
   public PortletConfig getPortletConfig() {
      return portletConfig;
   }

   /**
    * Returns the PortletLog available in the PortletContext of the 
    * portletConfig stored in this controller.
    * 
    * @return the PortletLog available from the PortletConfig.
    * @see PortletConfig#getContext()
    * @see PortletContext#getLog()
    */
   public PortletLog getPortletLog() {
      // Only valid after init has stored a config. Before that, getPortletConfig returns null and
      // this call throws NullPointerException.
      return getPortletConfig().getContext().getLog();
   }

}
