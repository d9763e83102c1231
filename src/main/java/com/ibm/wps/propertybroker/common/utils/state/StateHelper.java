package com.ibm.wps.propertybroker.common.utils.state;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.services.StateManagerService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Utilities for building page URLs from the portal state and sending redirects.
 */
public class StateHelper
{
   /**
    * The logger for this class.
    */
   private static final Logger log = LogManager.getLogManager().getLogger(StateHelper.class);

   /**
    * prevent construction
    */
   private StateHelper()
   {
   }

   /**
    * Create a URL for a page with the provided page id.
    * 
    * @param request the current request.
    * @param pageOID the OID of the page to navigate to next.
    * @return the URL to navigate to the page, or null if it could not be built.
    */
   public static String constructPageURL(HttpServletRequest request, ObjectID pageOID)
   {
      final String method = "constructPageURL";

      if (log.isLogging(111))
      {
         log.entry(111, method);
      }
      
      String url = null;
      
      try
      {
         // Every failure from here on, including a missing service, is caught below and turns into
         // a null return.
         StateManagerService service = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);
         StateManager sm = service.getStateManager();
         
         StateAccessorFactory factory = sm.getAccessorFactory(StateAccessorFactory.class);
         StateAccessor accessor = factory.getState();
         // The state accessor is needed only to read the request's state holder, so it is disposed
         // before the URL is built from that holder.
         StateHolder stateHolder = accessor.getStateHolder(request);
         accessor.dispose();
         
         URLAccessorFactory urlAF = sm.getAccessorFactory(URLAccessorFactory.class);
         // SMART_COPY makes the URL work on a copy of the request state, so the selection set
         // below changes only the URL, not the current request.
         EngineURL engineUrl = urlAF.newURL(request, stateHolder, Constants.SMART_COPY);
         try
         {
            StateHolderController controller = engineUrl.getState();

            SelectionAccessorFactory selectionAF = sm.getAccessorFactory(SelectionAccessorFactory.class);
            selectionAF.getSelectionController(controller).setSelection(pageOID);
            
            // Render the URL text before disposing the URL object; the object is not touched after
            // dispose.
            url = engineUrl.toString();
         }
         finally
         {
            engineUrl.dispose();
         }
      } 
      catch (Exception e)
      {
         // Logged and swallowed; callers get null and must check for it.
         log.text(100, method, "Unexpected exception encountered.", e);
      }
      
      if (log.isLogging(111))
      {
         log.exit(111, method, url);
      }

      return url;
   }
   
   /**
    * Send a redirect response
    * @param request
    * @param response
    * @param url
    */
   public static void sendRedirect(HttpServletRequest request, HttpServletResponse response, String url)
   {
      final String method = "sendRedirect";
      if (log.isLogging(111))
      {
         log.entry(111, method, new Object[]{request, response, url});
      }
      // A null response or URL means no redirect is sent and no error is raised.
      if ((response == null) || (url == null))
      {
         if (log.isLogging(111))
         {
            log.exit(111, method, "Could not redirect as a required argument was null");
         }
      } 
      else
      {
         try
         {
            response.sendRedirect(url);
         }
         catch (Throwable t)
         {
            // Redirect failures, such as an already committed response, are only logged; the
            // caller is not told.
            if (log.isLogging(110))
            {
               log.exit(110, method, "Exception sending redirect: " + t);
            }
         }
      }

      if (log.isLogging(111))
      {
         log.exit(111, method);
      }
   }
}
