package com.ibm.portal.state.portlet;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * Write access to the state of one portlet. Setting the action flag clears the resource flag and
 * the other way round.
 */
public interface PortletStateHolderController extends PortletStateHolder
{
   /**
    * Marks the state as the target of an action.
    */
   public void setAction();

   /**
    * @param aCacheability the cacheability of a resource state
    */
   public void setCacheability(String aCacheability);

   /**
    * Adds the given parameters, replacing the values of names that exist.
    *
    * @param aParameters the parameters
    */
   public void setParameters(Map<String, String[]> aParameters);

   /**
    * @param aMode the portlet mode
    */
   public void setPortletMode(PortletMode aMode);

   /**
    * @param aProperties the properties of an action
    */
   public void setProperties(Map<String, String[]> aProperties);

   /**
    * Marks the state as the target of a resource request.
    */
   public void setResource();

   /**
    * @param aResourceID the resource ID
    */
   public void setResourceID(String aResourceID);

   /**
    * @param aState the window state
    */
   public void setWindowState(WindowState aState);
}
