package com.ibm.portal.state.portlet;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * Read access to the state of one portlet as it is encoded in a portlet URL: the kind of the URL
 * (render, action or resource), the portlet mode, the window state, the render parameters and, for
 * a resource, the resource ID and the cacheability.
 */
public interface PortletStateHolder
{
   /**
    * Returns an unmodifiable snapshot of this state.
    *
    * @return the snapshot, never <code>null</code>
    */
   public UnmodifiablePortletStateHolder clone();

   /**
    * @return the cacheability of a resource state, may be <code>null</code>
    */
   public String getCacheability();

   /**
    * @return the parameters, never <code>null</code>
    */
   public Map<String, String[]> getParameters();

   /**
    * @return the portlet mode, <code>null</code> if none is set
    */
   public PortletMode getPortletMode();

   /**
    * @return the resource ID of a resource state, may be <code>null</code>
    */
   public String getResourceID();

   /**
    * @return the window state, <code>null</code> if none is set
    */
   public WindowState getWindowState();

   /**
    * @return <code>true</code> if the state targets an action
    */
   public boolean isAction();

   /**
    * @return <code>true</code> if the state targets a resource
    */
   public boolean isResource();
}
