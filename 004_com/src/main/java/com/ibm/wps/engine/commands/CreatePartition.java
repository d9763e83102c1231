/*
 * Starts a new session partition rooted at a composition, then sets a portlet's mode and,
 * optionally, its window state there. execute reads the composition, component and portlet IDs,
 * turning malformed ones into InvalidURLException, plus the mode and state. If the composition is
 * not in the request's CompositionMap, it only sets the ErrorNotAuthorized template. Otherwise it
 * creates the partition, records the root composition, and calls ChangePortletMode.change then
 * ChangePortletState.change, in that order. getURL builds the matching URL, defaulting the mode to
 * VIEW.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;

public class CreatePartition extends Command
{
   /** Copyright */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                                         + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                                         + "US Government Users Restricted Rights - Use, duplication or "
                                         + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   /** Class name */
   private static final String CLASS_NAME = StringUtils.nameOf(CreatePartition.class);
   
   /**
    * @see com.ibm.wps.engine.Command#execute(com.ibm.wps.engine.RunData)
    */
   public void execute(RunData aRunData) throws WpsException
   {
      // get parameters
      ObjectID compositionID;
      ObjectID componentID;
      ObjectID portletID;
      try
      {
         compositionID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPOSITION);
         componentID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPONENT);
         portletID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_PORTLET);
      }
      catch (NumberFormatException e)
      {
         throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[]
         {
         }, e);
      }
      catch (IllegalArgumentException e)
      {
         throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[]
         {
         }, e);
      }
      Portlet.Mode mode = Tracker.getParameterPortletMode(aRunData, Tracker.PARAMETER_PORTLET_MODE);
      PortletWindow.State state = Tracker.getParameterPortletState(aRunData,
         Tracker.PARAMETER_PORTLET_STATE);
      CompositionMap compositionMap = CompositionMap.from(aRunData);
      Composition composition = compositionMap.get(compositionID);
      if (composition == null)
      {
         // With the composition missing, no partition is created and neither mode nor state is
         // changed.
         aRunData.setScreenTemplate("ErrorNotAuthorized");
      }
      else
      {
         // create partition
         Tracker.createSessionPartition(aRunData);
         
         // set root composition ID
         Tracker.setRootCompositionID(aRunData, compositionID);
         
         // set offensive mode and if necessary state
         ChangePortletMode.change(aRunData, compositionID, componentID, portletID, mode);
         // Without a state parameter only the mode changes. For HELP and EDIT the requested state
         // is replaced by MAXIMIZED, so mode EDIT with state MINIMIZED still maximizes the
         // portlet. Any other mode, including a null one, passes the state through unchanged.
         if (state != null)
         {
            // MODE_EDIT and MODE_HELP only allow MAXIMIZED state of OFFENSIVE portlet
            if (!Portlet.Mode.HELP.equals(mode) && !Portlet.Mode.EDIT.equals(mode))
            {
               ChangePortletState.change(aRunData, compositionID, componentID, state);
            }
            else
            {
               ChangePortletState.change(aRunData, compositionID, componentID,
                  PortletWindow.State.MAXIMIZED);
            }
         }
      }
   }
   
   /**
    * Same as the six-argument form, with no window state.
    */
   public static URL getURL(RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID,
      ObjectID aPortletID, Portlet.Mode aMode) throws WpsException
   {
      return getURL(aRunData, aCompositionID, aComponentID, aPortletID, aMode, null);
   }
   
   public static URL getURL(RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID,
      ObjectID aPortletID, Portlet.Mode aMode, PortletWindow.State aState) throws WpsException
   {
      // check parameter
      if (aRunData == null)
      {
         // Each required argument is checked in turn, and the first null one is named in the
         // WpsException; aMode and aState may be null.
         throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT, new Object[]
         {
            "aRunData"
         });
      }
      if (aCompositionID == null)
      {
         throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT, new Object[]
         {
            "aCompositionID"
         });
      }
      if (aComponentID == null)
      {
         throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT, new Object[]
         {
            "aComponentID"
         });
      }
      if (aPortletID == null)
      {
         throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT, new Object[]
         {
            "aPortletID"
         });
      }
      
      // construct URL
      DynamicURL url = new DynamicURL(aRunData);
      url.addPathData(Tracker.PARAMETER_COMMAND, Loader.abbreviateCommand(CLASS_NAME));
      url.addPathData(Tracker.PARAMETER_COMPOSITION, aCompositionID);
      url.addPathData(Tracker.PARAMETER_COMPONENT, aComponentID);
      url.addPathData(Tracker.PARAMETER_PORTLET, aPortletID);
      // A null mode is written as VIEW, so the URL always carries a mode, while the state is added
      // only when given.
      if (aMode == null)
      {
         aMode = Portlet.Mode.VIEW;
      }
      Tracker.appendPortletMode(aRunData, url, aMode);
      if (aState != null)
      {
         Tracker.appendPortletState(aRunData, url, aState);
      }
      
      // Unlike ChangePortletState.getURL, no request ID, selection, current state or fragment is
      // appended.
      return url;
   }
   
   static Class class$com$ibm$wps$engine$commands$CreatePartition; /* synthetic field */
   
   static Class class$(String x0)
   {
      // Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError with the
      // same message.
      try
      {
         return Class.forName(x0);
      }
      catch (ClassNotFoundException x1)
      {
         throw new NoClassDefFoundError(x1.getMessage());
      }
   } /* synthetic method */
}
