/*
 * Handles a request that changes the selected node under a root component, and builds the URL for
 * it. execute reads the root ID from the component parameter and the selection ID, turning a
 * malformed ID into InvalidURLException. It then optionally resets all stored portlet states and
 * maximized records, clears the command for redirects when a session exists, and finally stores
 * the selection. getURL writes the parameters execute reads, plus an optional screen name.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

public class ChangeSelection extends Command
{
   /** Copyright */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                                         + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                                         + "US Government Users Restricted Rights - Use, duplication or "
                                         + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   /** Classname */
   private static final String CLASS_NAME = StringUtils.nameOf(ChangeSelection.class);
   
   /**
    * @see com.ibm.wps.engine.Command#execute(com.ibm.wps.engine.RunData)
    */
   public void execute(RunData aRunData) throws WpsException
   {
      // get parameters
      ObjectID rootID;
      ObjectID selectionID;
      try
      {
         rootID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPONENT);
         selectionID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_SELECTION);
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
      // reset portlet states
      if (Tracker.PORTLET_STATE_RESET)
      {
         // With reset on, the state stacks and maximized records kept by ChangePortletState are
         // dropped, so none of them carry over into the new selection.
         Tracker.resetPortletStates(aRunData);
         Tracker.resetPortletMax(aRunData);
      }
      // remove command since we redirected afterwards
      if (Tracker.REDIRECT_COMMANDS)
      {
         if (aRunData.getSession(false) != null)
         {
            aRunData.setCommand(null);
         }
      }
      
      // set selection
      Tracker.setSelection(aRunData, rootID, selectionID);
   }
   
   /**
    * Same as the four-argument form, with no screen name.
    */
   public static URL getURL(RunData aRunData, ObjectID aRootID, ObjectID aSelectionID)
   {
      return getURL(aRunData, aRootID, aSelectionID, null);
   }
   
   
   public static URL getURL(RunData aRunData, ObjectID aRootID, ObjectID aSelectionID,
      String aScreen)
   {
      // Only aRunData is checked here; null IDs are handed on to addPathData and appendSelection
      // as they are.
      if (aRunData == null)
      {
         throw new IllegalArgumentException("ChangeSelection: Argument \"aRunData\" cannot be null!");
      }
      DynamicURL url = new DynamicURL(aRunData);
      // Set Screen theme
      if (aScreen != null)
      {
         url.addPathData(Tracker.PARAMETER_SCREEN, aScreen);
      }
      // construct URL
      url.addPathData(Tracker.PARAMETER_COMMAND, Loader.abbreviateCommand(CLASS_NAME));
      url.addPathData(Tracker.PARAMETER_COMPONENT, aRootID);
      url.addPathData(Tracker.PARAMETER_SELECTION, aSelectionID);
      Tracker.appendRequestID(aRunData, url);
      Tracker.appendState(aRunData, url);
      // The selection is appended with the new root and selection IDs, after the current state.
      Tracker.appendSelection(aRunData, url, aRootID, aSelectionID, false);
      return url;
   }
   
   static Class class$com$ibm$wps$engine$commands$ChangeSelection; /* synthetic field */
   
   /**
    * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError with the same
    * message.
    */
   static Class class$(String x0)
   {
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
