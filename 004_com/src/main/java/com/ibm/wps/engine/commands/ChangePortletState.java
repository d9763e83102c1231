/*
 * Handles a request to change the window state of one portlet control on a composition page, and
 * builds the URLs that trigger it. execute reads the state, composition ID and component ID from
 * the request and hands them to change. When redirects are on and a session exists, execute also
 * clears the command from the run data. change keeps a per-component stack of states in Tracker: a
 * non-null state is pushed and a null one is popped. When the effective state differs from the one
 * before, it fires a window event through the portlet container and updates the composition's
 * single maximized portlet.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.PortletRegistry;
import com.ibm.wps.util.StringUtils;

import java.util.HashMap;

import javax.portlet.PortletException;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.PortletContainerException;

public class ChangePortletState extends Command
{
   /** Copyright */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                                         + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                                         + "US Government Users Restricted Rights - Use, duplication or "
                                         + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   /** Classname */
   private static final String CLASS_NAME = StringUtils.nameOf(ChangePortletState.class);
   /** Logger */
   private static final Logger logger = LogManager.getLogManager().getLogger(ChangePortletState.class);
   /** Value: Previous state */
   private static final String VALUE_PREVIOUS = "-";
   
   /**
    * @see com.ibm.wps.engine.Command#execute(com.ibm.wps.engine.RunData)
    */
   public void execute(RunData aRunData) throws WpsException
   {
      // Tracing is checked once and reused, so entry, text and exit logging all follow the same
      // decision for this call.
      boolean tracing = logger.isLogging(110);
      if (tracing)
      {
         logger.entry(110, "execute", aRunData);
      }
      
      // get paramaters
      PortletWindow.State aState = Tracker.getParameterPortletState(aRunData, Tracker.PARAMETER_PORTLET_STATE);
      ObjectID compositionID;
      ObjectID componentID;
      // Both IDs are read in one try, so a malformed ID reported as NumberFormatException or
      // IllegalArgumentException becomes an InvalidURLException with an empty argument array and
      // the original as cause.
      try
      {
         compositionID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPOSITION);
         componentID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPONENT);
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
      
      // set new state
      change(aRunData, compositionID, componentID, aState);
      
      // remove command since we redirected afterwards
      if (Tracker.REDIRECT_COMMANDS)
      {
         // With redirects on, the command is cleared only when a session already exists, because
         // getSession(false) does not create one; a sessionless request keeps its command.
         if (aRunData.getSession(false) != null)
         {
            aRunData.setCommand(null);
         }
      }
      if (tracing)
      {
         logger.exit(110, "execute");
      }
   }
   
   /**
    * Applies a state change to component aComponentID of composition aCompositionID. It returns
    * silently when the composition is not in the request's CompositionMap or the component is not
    * a Control. SOLO is handled apart from every other state, and while any portlet is SOLO no
    * other change is applied, not even to other portlets. Example: a NORMAL portlet receiving
    * MAXIMIZED pushes MAXIMIZED and fires 1004, then pops the previous maximized portlet's state,
    * fires 1006 for it and records the new one as maximized.
    */
   public static void change(RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID,
      PortletWindow.State aState)
   {
      boolean tracing = logger.isLogging(110);
      if (tracing)
      {
         logger.entry(110, "change", new Object[]
         {
            
            aRunData, aCompositionID, aComponentID, aState
         });
      }
      
      // get composition
      CompositionMap compositionMap = CompositionMap.from(aRunData);
      Composition composition = compositionMap.get(aCompositionID);
      if (composition == null)
      {
         if (tracing)
         {
            logger.exit(110, "change");
         }
         return;
      }
      else
      {
         if (tracing)
         {
            logger.text(110, "change", (new StringBuffer()).append("Composition with ID \"").append(
                  aCompositionID).append("\" found.").toString());
         }
      }
      
      // verify component
      Component component = composition.getComponent(aComponentID);
      // instanceof is also false for null, so an unknown component ID ends here too.
      if (!(component instanceof Control))
      {
         if (tracing)
         {
            logger.exit(110, "change");
         }
         return;
      }
      else
      {
         if (tracing)
         {
            logger.text(110, "change", (new StringBuffer()).append("Component with ID \"").append(
                  aComponentID).append("\" found.").toString());
         }
      }
      
      // process state change
      if (aState == PortletWindow.State.SOLO)
      {
         // If we are on a user page we please try and directly Maximize any
         // Standard Portlet. Else we show it SOLO
         if (aRunData.getUser() != null)
         {
            // For a logged-in user, a standard portlet is pushed straight to MAXIMIZED and no solo
            // marker is set. Any other control is pushed to SOLO and recorded as the one solo
            // portlet of the page.
            Control control = (Control) composition.findByID(aComponentID);
            if (control != null)
            {
               PortletHolder portletHolder = control.getPortletHolder();
               if (portletHolder != null && portletHolder.isStandard())
               {
                  Tracker.pushPortletState(aRunData, aComponentID, PortletWindow.State.MAXIMIZED);
                  if (tracing)
                  {
                     logger.exit(110, "change");
                  }
                  return;
               }
            }
            
            Tracker.pushPortletState(aRunData, aComponentID, aState);
            Tracker.setPortletSolo(aRunData, aComponentID); // unique SOLO on page
         }
         
         // Without a user a SOLO request changes nothing. No branch of the SOLO case fires an
         // event or touches the maximized record.
         if (tracing)
         {
            logger.exit(110, "change");
         }
         return;
      } // if: SOLO
      
      // A user can not change a state in the SOLO mode
      if (Tracker.getPortletSolo(aRunData) != null)
      {
         if (tracing)
         {
            logger.exit(110, "change");
         }
         return;
      }
      
      // state should be pushed or popped from internal stack
      PortletWindow.State stateOld = Tracker.getPortletState(aRunData, aComponentID); // memorize
      // The old state is read before the push or pop so the comparison below can tell whether
      // anything changed. A null request pops the stack, and whatever is then on top becomes the
      // effective state.
      if (aState != null) // push
      {
         Tracker.pushPortletState(aRunData, aComponentID, aState);
      }
      else
      // pop
      {
         Tracker.popPortletState(aRunData, aComponentID);
         aState = Tracker.getPortletState(aRunData, aComponentID);
      }
      
      // fire event if state changed.
      if (aState != stateOld)
      {
         // determine event
         Integer eventID = null;
         // NORMAL gives 1006, MAXIMIZED 1004 and MINIMIZED 1005; any other state leaves eventID
         // null, and that null is still passed to fireEvent below.
         if (aState == PortletWindow.State.NORMAL)
         {
            eventID = new Integer(1006);
         }
         else if (aState == PortletWindow.State.MAXIMIZED)
         {
            eventID = new Integer(1004);
         }
         else if (aState == PortletWindow.State.MINIMIZED)
         {
            eventID = new Integer(1005);
         }
         else
         {
            if (tracing)
            {
               logger.text(110, "change", (new StringBuffer()).append(
                     "Unsupported window state encountered: ").append(aState).toString());
            }
         }
         // fire event for portlet whose state changed
         PortletHolder holder = ((Control) component).getPortletHolder();
         // The cast holds because the instanceof check above already returned for non-Controls;
         // the event goes to the portlet whose state changed.
         fireEvent(aRunData, holder.getPortletInstanceID(), holder.getPortletDescriptorID(), eventID, composition,
            component);
         
         // handle events side effects
         ObjectID currentMax = Tracker.getPortletMax(aRunData, composition.getID());
         // Only one maximized portlet per composition is recorded. Maximizing a different one pops
         // the previous one's state and, when that component is still found in the composition,
         // fires 1006 for it.
         if (aState == PortletWindow.State.MAXIMIZED)
         {
            // fire events on elements that are not normal anymore
            if (currentMax != null && !currentMax.equals(aComponentID))
            {
               Tracker.popPortletState(aRunData, currentMax);
               Control controlMax = (Control) composition.getComponent(currentMax);
               if (controlMax != null)
               {
                  holder = controlMax.getPortletHolder();
                  holder.getPortletInstanceID();
                  fireEvent(aRunData, holder.getPortletInstanceID(), holder.getPortletDescriptorID(),
                     new Integer(1006), composition, controlMax);
               }
               else // TODO: doesn't belong here, need check before hand!!!
               {
                  // When the previously maximized component is no longer found, NORMAL is pushed
                  // for its ID and no event is fired.
                  Tracker.pushPortletState(aRunData, currentMax, PortletWindow.State.NORMAL);
               }
            }
            // aComponentID becomes the recorded maximized portlet whether or not another one was
            // maximized before.
            Tracker.setPortletMax(aRunData, composition.getID(), aComponentID);
         }
         else if ((currentMax != null) && currentMax.equals(aComponentID))
         {
            // Moving to any non-maximized state clears the composition's maximized record, but
            // only when this component was the one recorded.
            Tracker.setPortletMax(aRunData, composition.getID(), null);
         }
      }
      if (tracing)
      {
         logger.exit(110, "change");
      }
   }
   
   /**
    * Getter for command URL.
    * 
    * @param aRunData
    * @param aCompositionID
    * @param aComponentID
    * @param aState
    * @return URL
    * @throws WpsException
    */
   public static URL getURL(RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID,
      PortletWindow.State aState) throws WpsException
   {
      // Null run data, composition ID or component ID is rejected with a WpsException naming the
      // parameter; aState may be null.
      if (aRunData == null)
      {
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
      
      // construct URL
      DynamicURL url = new DynamicURL(aRunData);
      // The command goes in its abbreviated form, followed by the composition and component IDs
      // under the same parameters that execute reads back.
      url.addPathData(Tracker.PARAMETER_COMMAND, Loader.abbreviateCommand(CLASS_NAME));
      url.addPathData(Tracker.PARAMETER_COMPOSITION, aCompositionID);
      url.addPathData(Tracker.PARAMETER_COMPONENT, aComponentID);
      // With no state, the VALUE_PREVIOUS marker is written under the state parameter in its
      // place, so the URL always carries that parameter.
      if (aState != null)
      {
         Tracker.appendPortletState(aRunData, url, aState);
      }
      else
      {
         url.addPathData(Tracker.PARAMETER_PORTLET_STATE, ChangePortletState.VALUE_PREVIOUS);
      }
      Tracker.appendRequestID(aRunData, url);
      
      // Selection
      Tracker.appendSelection(aRunData, url, null, null, false);
      
      // keep current State, mode and selction
      Tracker.appendState(aRunData, url);
      
      // For clients with the fragment capability, the component ID is appended as the URL's
      // fragment identifier.
      if (aRunData.getClient().isCapableOf(Capability.FRAGMENT))
      {
         url.addFragmentIdentifier(aComponentID.toString());
      }
      return url;
   }
   
   /**
    * Fire event.
    * 
    * Error handling: Simply don't throw the exception into the application space.
    * 
    * @param aRunData
    * @param piid
    * @param pid
    * @param aEventID
    */
   private static void fireEvent(RunData aRunData, ObjectID piid, ObjectID pid, Integer aEventID,
      Composition composition, Component component)
   {
      // Builds the parameter map for a window event and passes it with the request and response to
      // the portlet container. The map holds the portlet window resolved from the instance ID,
      // component ID and composition, plus the event ID and the request. Both checked exceptions
      // are logged with the event ID and not rethrown, so a failed event never undoes or aborts
      // the state change already stored.
      try
      {
         HashMap parameters = new HashMap();
         
         parameters.put("portletWindowInstance", PortletRegistry.getPortletWindow(piid, component
            .getID(), composition.getID(), composition));
         parameters.put("windowEventId", aEventID);
         parameters.put("request", aRunData.getRequest());
         PortletContainer.perform(LegacyPortletContainer.Event.WINDOW_EVENT, aRunData.getRequest(),
            aRunData.getResponse(), parameters);
      }
      catch (PortletException exc)
      {
         logger.message(100, "fireEvent", EngineMessages.ERROR_FIRE_WINDOW_EVENT,
            new Object[]
            {
               aEventID
            }, exc);
      }
      catch (PortletContainerException exc)
      {
         logger.message(100, "fireEvent", EngineMessages.ERROR_FIRE_WINDOW_EVENT,
            new Object[]
            {
               aEventID
            }, exc);
      }
   }
   
   /**
    * Throwing an IllegalArgumentException since it just coudn't be identified
    */
   private static void throwInvalidArgumentException(ObjectID aComponentID)
   {
      throw new IllegalArgumentException((new StringBuffer()).append("URL invalid:").append(
         " the given component (").append(Tracker.PARAMETER_COMPONENT).append(" = ").append(aComponentID).append(
         ") does not exist").toString());
   }
   
   static Class class$com$ibm$wps$engine$commands$ChangePortletState; /* synthetic field */
   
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
