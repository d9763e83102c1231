package com.ibm.wps.propertybroker.common.crosspage;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletEventPhaseEventListener;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.utils.ac.ACUtils;
import com.ibm.wps.pb.utils.lock.WriterPriorityRWLock;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.propertybroker.common.propertyholder.ActionHolder;
import com.ibm.wps.propertybroker.common.propertyholder.ActionInvocationData;
import com.ibm.wps.propertybroker.common.propertyholder.ActionInvocationDataImpl;
import com.ibm.wps.propertybroker.common.propertyholder.PropertyValueHolder;
import com.ibm.wps.propertybroker.common.utils.state.StateHelper;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.services.events.EventBroker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Processor which does activation and invocation of wires which cross page boundaries.
 *
 */
public class CrossPageProcessor implements CrossPageSupport 
{
   /**
    * The name of the attribute which stores the first cross page data object in the request
    */
   private static final String FIRST_ACTION_INVOCATION_DATA = "com.ibm.portal.propertybroker.crosspage.FIRST_ACTION_INVOCATION_DATA";                                 

   /**
    * The name of the attribute which stores an ArrayList of cross page data objects in the request
    */
   private static final String ACTION_INVOCATION_DATA_LIST = "com.ibm.portal.propertybroker.crosspage.ACTION_INVOCATION_DATA_LIST";

   /**
    * The name of the attribute which counts activations.
    */
   private static final String ACTIVATE_COUNTER="com.ibm.portal.propertybroker.crosspage.ACTIVATE_COUNTER";

   /**
    * The name of the attribute which marks whether a redirect was already processed for this request.
    */
   private static final String REDIRECT_PROCESSED = "com.ibm.portal.propertybroker.crosspage.REDIRECT_PROCESSED";

   /**
    * Prefix used to compute session listener attribute names.
    */
   private static final String SESSION_LISTENER_NAME_PREFIX = "com.ibm.portal.propertybroker.crosspage.session.listener";

   /**
    * Separator used to separate pieces in a session listener attribute name.
    */
   private static final String SEPARATOR = ":";

   public static final String REDIRECT_PARAM = "com.ibm.wps.propertybroker.common.crosspage.CrossPageProcessor.redirect";

   private static CrossPageProcessor instance;
   private static final Logger log = LogManager.getLogManager().getLogger(CrossPageProcessor.class);
   
   private HashMap crossPageActionMap = new HashMap();
   /**
    * The write lock is held while the map is changed. Each array is replaced as a whole, never
    * changed in place.
    */
   private WriterPriorityRWLock lock = new WriterPriorityRWLock();

   /**
    * The PortletEventPhaseEventListener used to access the begin/endEventPhase notification
    */                                
   private PortletEventPhaseEventListener eventPhaseListener;
   private boolean shouldRedirect = true;

   private CrossPageProcessor()
   {
      super();

      eventPhaseListener = new EventPhaseListenerImpl();
      EventBroker.addListener(eventPhaseListener);
   }

   /**
    * Get the instance of the CrossPageProcessor.
    * 
    * @return The current CrossPageProcessor
    */
   public static synchronized CrossPageProcessor getInstance() 
   {
      // The instance is created once, under the class lock. The constructor registers the event
      // phase listener with EventBroker, so only one listener is registered through this method.
      if(instance == null) 
      {
         if (log.isLogging(111)) 
         {
            log.text(111, "getInstance", "Creating CrossPageProcessor instance");
         }
         instance = new CrossPageProcessor();
      }
      return instance;
   } 

   /**
    * Initialize the cross page processor. 
    * 
    * @param config The configuration map
    */
   public synchronized void init(Map config)
   {
      if (log.isLogging(111))
      {
          log.entry(111, "init");
      }
      String strRedirect = (String)config.get(REDIRECT_PARAM);
      // Only a value of "false", trimmed and in any case, turns redirection off. A missing or
      // different value leaves it on. Nothing here turns it back on once it is off.
      if ((strRedirect != null) && (strRedirect.trim().equalsIgnoreCase("false")))
      {
         this.shouldRedirect = false;
         if (log.isLogging(112))
         {
            log.text(112, "init", "Automatic redirection is turned off.");
         }
      }
      if (log.isLogging(111))
      {
          log.exit(111, "init");
      }                       
   }

   /**
    * @return false if automatic redirection was turned off in init
    */
   public boolean isShouldRedirect()
   {
      return shouldRedirect;
   }

   /**
    * Adds the cross page data to the map.
    * 
    * @param key The key to add data under
    * @param data The data that gets added in map        
    */
   private void addToCrossPageActionMap(SessionPageKey key, ActionInvocationData data)
   {
      if(log.isLogging(112)) 
      {
         log.entry(112, "addToCrossPageActionMap");
      }
      lock.acquireWriteLock();
      // The entry is removed and replaced with a new, longer array instead of being changed in
      // place. An array handed out by getCrossPageDataCommon therefore never changes afterwards.
      // For example, an entry of 2 elements becomes a new array of 3 with the added data last.
      ActionInvocationData[] dataArray = (ActionInvocationData[])crossPageActionMap.remove(key);
      if(dataArray == null) 
      {
         if (log.isLogging(112)) 
         {
            log.text(112, "addToCrossPageActionMap", "array was null so creating a new 1 element array");
         }
         dataArray = new ActionInvocationData[1];
         dataArray[0] = data;
      } else 
      {
         if (log.isLogging(112)) 
         {
            log.text(112, "addToCrossPageActionMap", "adding new element to existing array");
         }
         ArrayList list = new ArrayList(dataArray.length + 1);
         for(int ctr = 0; ctr < dataArray.length; ctr++) 
         {
            list.add(dataArray[ctr]);
         }
         list.add(data);
         dataArray = (ActionInvocationData[])list.toArray(new ActionInvocationData[0]);
      }
      crossPageActionMap.put(key, dataArray);
      lock.releaseWriteLock();
      if(log.isLogging(112)) 
      {
         log.exit(112, "addToCrossPageActionMap");
      }
   }       

   /**
    * Records the activation of a wire whose target lies on another page, so that
    * the data can be stored at the end of the event phase.
    */        
   public void activateCrossPageWire(HttpServletRequest request, Wire wire, PropertyValue value, Action action) 
   {
      if (log.isLogging(111))
      {
          log.entry(111, "activateCrossPageWire");
      }

      //if we've already processed this wire, don't do anything.
      if(request == null || wire == null || value == null || action == null
         || request.getAttribute(REDIRECT_PROCESSED) != null)
      {
         /*
            Nothing to do.
         */
      } else
      {
         if (log.isLogging(112)) 
         {
            log.text(112, "activateCrossPageWire", "incoming wire is " + wire);
            log.text(112, "activateCrossPageWire", "incoming value is " + value);
         }                             

         ObjectID wireSourcePageId = (ObjectID)wire.getSourceContainerId();
         ObjectID wireTargetPageId = (ObjectID)wire.getTargetContainerId();
         // The wire is recorded only when both container ids are present and differ.
         if(wireSourcePageId == null || wireTargetPageId == null || wireSourcePageId.equals(wireTargetPageId))
         {
            /*
               The wire does not provide enough data
               or source/target pages are same.
            */
            if (log.isLogging(112))
            {
                log.text(112, "activateCrossPageWire", "this does not appear to be a cross page wire");
            }
         } else 
         {
            //make sure current page id matches source page id
            ObjectID currentPageId = PortletUtils.getPageId(request);
            // Activations are recorded only on the wire's source page. A wire fired while another
            // page is shown stores nothing.
            if(currentPageId == null || !currentPageId.equals(wireSourcePageId)) 
            {                    
               /*
                  nothing to store.
               */
               if (log.isLogging(112))
               {
                   log.text(112, "activateCrossPageWire", "the source page id of the wire does not match the current page id");
               }
            } else 
            { 
               //make sure we have the rights
               if (!ACUtils.isAllowedToViewPortlet(PortletUtils.getUser(request),//the user
                                                   wireTargetPageId,//page id of the page containing the target portlet
                                                   (ObjectID)wire.getTargetEntityId(),//entity id of target portlet
                                                   (ObjectID)wire.getTargetDefinitionId()))//definition id of target portlet
               {
                  //the user does not have permission to execute the target portlet
                  if (log.isLogging(112))
                  {
                      log.text(112, "activateCrossPageWire", "the user does not have view permission for the target portlet");
                  }
               }
               else
               {
                  // beginEventPhase resets the counter to 0 for local requests. Each recorded
                  // activation gets the next number, so the first recorded wire has count 1, the
                  // second 2, and so on.
                  int counter = 0;
                  if (request.getAttribute(ACTIVATE_COUNTER) != null)
                  {
                     counter = ((Integer)request.getAttribute(ACTIVATE_COUNTER)).intValue();
                  }
                  else
                  {
                     log.text(112, "activateCrossPageWire", "could not find ACTIVATE_COUNTER attribute on servlet request - may be first access in request");
                  }

                  counter++;

                  ActionInvocationData dataForWire = createActionInvocationData(wire, action, value, counter);
                  request.setAttribute(ACTIVATE_COUNTER, new Integer(counter));

                  //place data in request
                  if (request.getAttribute(FIRST_ACTION_INVOCATION_DATA) == null)
                  {
                     //the first data is kept in its own attribute
                     request.setAttribute(FIRST_ACTION_INVOCATION_DATA, dataForWire);
                     if(log.isLogging(112)) 
                     {
                        log.text(112, "activateCrossPageWire", "setting FIRST_ACTION_INVOCATION_DATA attribute on servlet request");
                     }
                  }
                  else
                  {
                     ArrayList actionDataList = (ArrayList)request.getAttribute(ACTION_INVOCATION_DATA_LIST);
                     if(actionDataList == null)
                     {
                        actionDataList = new ArrayList();
                        request.setAttribute(ACTION_INVOCATION_DATA_LIST, actionDataList);
                        if(log.isLogging(112)) 
                        {
                           log.text(112, "activateCrossPageWire", "setting ACTION_INVOCATION_DATA_LIST attribute on servlet request");
                        }
                     }
                     if (log.isLogging(112)) 
                     {
                        log.text(112, "activateCrossPageWire", "adding wire to ACTION_INVOCATION_DATA_LIST");
                     }
                     actionDataList.add(dataForWire);
                  }
               }
            }
         }
      }
      if (log.isLogging(111))
      {
          log.exit(111, "activateCrossPageWire");
      }       
   }

   private ActionInvocationData createActionInvocationData(Wire wire, Action action, PropertyValue value, int args)
   {
      ActionInvocationDataImpl data = null;

      wire.getTargetActionName();
      ObjectID targetDefnId = (ObjectID)wire.getTargetDefinitionId();
      ObjectID targetEntityId = (ObjectID)wire.getTargetEntityId();

      ActionHolder ah = new ActionHolder(targetEntityId, action);
      ActionHolder holders[]= {ah};
      // The value and the action are both tied to the target portlet's entity id.
      PropertyValueHolder holder = new PropertyValueHolder(targetEntityId, value);
      data = new ActionInvocationDataImpl(holder, holders, wire);
      data.setActivationCount(args);                   
      return data;
   }

   /**
    * Returns the cross page data stored for the current page and global session.
    */
   public com.ibm.wps.propertybroker.standard.propertyholder.ActionInvocationData[] getCrossPageData(HttpServletRequest request)
   {
      // The array built here is of the common ActionInvocationData type. This cast succeeds only
      // when that type is a subtype of the standard ActionInvocationData.
      return (com.ibm.wps.propertybroker.standard.propertyholder.ActionInvocationData[])getCrossPageDataCommon(request);
   }
   
   /**
    * @see com.ibm.wps.propertybroker.common.crosspage.CrossPageSupport#getCrossPageDataCommon(HttpServletRequest)
    */                     
   public ActionInvocationData[] getCrossPageDataCommon(HttpServletRequest request)
   {
      if(log.isLogging(111)) 
      {
         log.entry(111, "getCrossPageDataCommon", request);
      }

      ActionInvocationData[] result = null;
      if(request != null) {
         ObjectID pageId = PortletUtils.getPageId(request);
         Object sessionId = PortletUtils.getGlobalSessionId(request);                 
         if (log.isLogging(111)) 
         {
            log.text(111, "getCrossPageDataCommon", "page id = "+pageId+", global session id = "+sessionId);
         }
         // A missing global session id or page id yields null. A null request also yields null.
         if(sessionId != null) 
         {
            if(pageId != null) 
            {
               result = (ActionInvocationData[])crossPageActionMap.get(new SessionPageKey(sessionId, pageId));
            } else {
               log.text(100, "getCrossPageDataCommon", "Page id is null");
               return null;
            }
         }
         else
         {
            log.text(110, "getCrossPageDataCommon", "Global session id is null");
            return null;
         }
      }
      if(log.isLogging(111)) 
      {
         log.exit(111, "getCrossPageDataCommon", result);
      }
      return result;                             
   }
   
   /**
    * Clears the cross page data stored for the current page and global session.
    */
   public void clearCrossPageData(HttpServletRequest request) {
      Object sessionId = PortletUtils.getGlobalSessionId(request);                 
      Object pageId = PortletUtils.getPageId(request);
      clearCrossPageData(sessionId, pageId);
   }
   
   /**
    * This method clears all cross page data associated with the session and page id.
    * @param sessionId
    * @param pageId
    */
   private void clearCrossPageData(Object sessionId, Object pageId) 
   {
      if (log.isLogging(111)) 
      {
         log.text(111, "clearCrossPageData", "global session id = "+sessionId+", target page id = "+pageId);
      }
      if(sessionId != null & pageId != null) 
      {
         SessionPageKey key = new SessionPageKey(sessionId, pageId);
         lock.acquireWriteLock();
         crossPageActionMap.remove(key);
         lock.releaseWriteLock();
      }
   }

   /**
    * This method computes the session listener attribute name to use to tie a session listener 
    * to the cross page data for the specified global session ID and target page id.
    * @param globalSessionId Global session ID
    * @param pageId Target page id
    * @return The name of the session listener attribute
    */
   private String computeSessionListenerName(Object globalSessionId, Object pageId) 
   {
      // The name has the form prefix:globalSessionId:pageId, which gives one listener attribute
      // per session and target page. Storing again for the same page replaces the earlier
      // listener.
      String name = SESSION_LISTENER_NAME_PREFIX + SEPARATOR + globalSessionId + SEPARATOR + pageId;
      if (log.isLogging(112)) 
      {
         log.text(112, "computeSessionListenerName", "name = "+name);
      }
      return name;
   }

   /**
    * The PortletEventPhaseEventListener which marks requests that already have cross page data
    * at the start of the event phase, and stores the collected cross page data at its end.
    */
   private class EventPhaseListenerImpl implements PortletEventPhaseEventListener
   {
      /**
       * This is the implemenation for PortletEventPhaseEventListener's beginEventPhase.
       * 
       * This is a noop if the request is not valid.  Otherwise, this sets the activation
       * count to 0, and marks the request as redirect-processed if cross page data exists for it.
       * 
       * @param request  The current request
       * @param response  The current response
       */
      public void beginEventPhase(HttpServletRequest request, HttpServletResponse response )
      {
         if(log.isLogging(111))
         {
            log.entry(111,"beginEventPhase");
         }

         if(isRequestValidLocalInvocation(request))
         {
            //set the activation count to 0
            request.setAttribute(ACTIVATE_COUNTER, new Integer(0));

            ActionInvocationData[] actionInvocationData = getCrossPageDataCommon( request );
            if( actionInvocationData != null )
            {
               request.setAttribute(REDIRECT_PROCESSED, "true");
            }
         }
         if(log.isLogging(111))
         {
            log.exit(111,"beginEventPhase");
         }
      }

      /**
       * This is the implemenation for PortletEventPhaseEventListener's endEventPhase.
       * 
       * This is a noop if the request is not valid.  Otherwise, store the mappings that have been created, 
       * then do auto redirect (if it's enabled)
       * 
       * @param request  The current request
       * @param response  The current response
       */
      public void endEventPhase( HttpServletRequest request, HttpServletResponse response )
      {
         if(log.isLogging(111))
         {
            log.entry(111,"endEventPhase");
         }

         if(isRequestValidLocalInvocation(request))
         {
            //clear any existing mappings for current page.
            clearCrossPageData(request);

            ActionInvocationData aid = (ActionInvocationData)request.getAttribute(FIRST_ACTION_INVOCATION_DATA);

            if (aid != null)
            {
               //store the mapping
               Object sessionId = PortletUtils.getGlobalSessionId(request);                 
               // The target page of the first recorded activation decides the map key and the
               // redirect target. Listed activations whose wire targets any other page are skipped
               // and are not stored.
               Object pageId = (aid.getWire()).getTargetContainerId();

               if (sessionId != null && pageId != null)
               {
                  if (log.isLogging(112))
                  {
                     log.text(112, "endEventPhase", "targetPageId = "+pageId);
                  }

                  HttpSession currentSession = request.getSession();

                  //bind a listener that clears the cross page data when it is unbound from the session
                  String attrName = computeSessionListenerName(sessionId, pageId);                                                     
                  // Setting an attribute under an existing name unbinds the previous listener, and
                  // its valueUnbound clears the map entry for this same session and page. The
                  // listener is therefore bound before the data is added, so that clearing cannot
                  // remove the data stored below. Invalidating or timing out the session also
                  // unbinds the listener and drops the entry.
                  currentSession.setAttribute(attrName, new SessionListener(sessionId, pageId));

                  //store the cross page data in the map
                  SessionPageKey key = new SessionPageKey(sessionId, pageId);
                  if(log.isLogging(112)) 
                  {
                     log.text(112, "endEventPhase", "adding first ActionInvocationData to map");
                  }
                  // The first activation is stored before the listed ones, so the array keeps
                  // activation order: first data, then list entries in the order they were added.
                  addToCrossPageActionMap(key, aid);

                  //get the ArrayList of data from the request
                  ArrayList actionDataList = (ArrayList)request.getAttribute(ACTION_INVOCATION_DATA_LIST);

                  //look in ArrayList to find data for this key
                  if (actionDataList != null && actionDataList.size() > 0)
                  {
                     for(int ctr=0; ctr < actionDataList.size(); ctr++)
                     {
                        ActionInvocationData tempData = (ActionInvocationData)actionDataList.get(ctr);
                        Object tempPageId = (tempData.getWire()).getTargetContainerId();
                        if (pageId.equals(tempPageId))
                        {
                           if(log.isLogging(112)) 
                           {
                              log.text(112, "endEventPhase", "adding ActionInvocationData entry from list to map");
                           }
                           addToCrossPageActionMap(key, tempData);
                        }
                     }
                  }

                  // Redirection goes to the target page of the stored data, so the data there is
                  // available on the next request.
                  if (shouldRedirect)
                  { 
                     if (log.isLogging(112))
                     {
                        log.text(112, "endEventPhase", "Building url and calling redirect....");
                     }

                     //build the URL directly
                     String redirectURL = StateHelper.constructPageURL(request, (ObjectID)pageId);

                     //send the redirect                                     
                     StateHelper.sendRedirect(request, response, redirectURL);
                  }
               }
               else
               {
                  if (log.isLogging(112))
                  {
                     log.text(112, "endEventPhase", "one of the ids was null when trying to compute map key");
                  }
               }
            }

            //we're done with this request
            request.removeAttribute(FIRST_ACTION_INVOCATION_DATA);
            request.removeAttribute(ACTION_INVOCATION_DATA_LIST);
            request.removeAttribute(ACTIVATE_COUNTER);
            request.removeAttribute(REDIRECT_PROCESSED);
         }

         if(log.isLogging(111))
         {
            log.exit(111,"endEventPhase");
         }
      }

      /**
       * Returns whether the specified servlet request is valid.
       * This method logs at debug the results of the validity checks.
       * 
       * @param request The servlet request to be checked
       * @return true if the request is a valid local invocation; false otherwise
       */
      private boolean isRequestValidLocalInvocation(HttpServletRequest request)
      {
         if(log.isLogging(112)) 
         {
             log.entry(112, "isRequestValidLocalInvocation");
         }

         boolean isRequestValid = false;
         if(request != null)
         {
            // Only local invocations are handled. For any other request, both event phase
            // callbacks do nothing.
            if(PortletUtils.isInvocationLocal(request))
               isRequestValid = true;
         }

         if(log.isLogging(112)) 
         {                                                                    
            log.exit(112, "isRequestValidLocalInvocation", isRequestValid);
         }

         return isRequestValid;
      }
   }

   /**
    * This class represents a pair consisting of a session id and a page id.  The hash code is computed once and cached.
    */
   private class SessionPageKey 
   {
      private Object sessionId;
      private Object pageId;

      private boolean computedHashVal = false;
      private int hashVal = 0;

      private SessionPageKey(Object sessionId, Object pageId) 
      {
         // Null ids are rejected, so callers check both ids before building a key.
         if (sessionId == null || pageId == null) 
         {
            throw new IllegalArgumentException("A required argument is null");
         } 
         this.sessionId = sessionId;
         this.pageId = pageId;
      }

      public int hashCode() 
      {
         if (!computedHashVal)
         {
            synchronized(this)
            {
               if(!computedHashVal) 
               {
                  hashVal = 0;
                  // The hash is sessionId.hashCode() + 17 * pageId.hashCode(). For example, hashes
                  // 5 and 3 give 5 + 51 = 56. Caching it is valid because both ids are set only in
                  // the constructor.
                  hashVal += (sessionId == null) ? 0 : sessionId.hashCode();
                  hashVal += (pageId == null) ? 0 : 17*pageId.hashCode();
                  computedHashVal = true;
               }
            }
         }
         return hashVal;
      }

      public boolean equals(Object obj) 
      {
         if (obj == null || !(obj instanceof SessionPageKey))
         {
            return false;
         }

         SessionPageKey another = (SessionPageKey)obj;
         // Keys with unequal cached hashes cannot be equal, so the id comparison is skipped for
         // them.
         if (another.hashCode() != this.hashCode())
         {
            return false;
         }

         if (this.sessionId.equals(another.sessionId) &&
             this.pageId.equals(another.pageId))
         {
            return true;
         }
         
         return false;
      }
   }
   
   
   /**
    * Listener used to clear portlet cross page data associated with an HTTP session when the
    * listener is unbound from the session.
    */
   private static class SessionListener implements HttpSessionBindingListener, Serializable 
   {
      Object sessionId;
      Object pageId;

      private static final long serialVersionUID = 1L;

      public SessionListener(Object sessionId, Object pageId) 
      {
         if (log.isLogging(112)) 
         {
            log.text(112, "SessionListener", "global session id = "+sessionId+", page id = "+pageId);
         }
         this.sessionId = sessionId;
         this.pageId = pageId;
      }

      public void valueBound(HttpSessionBindingEvent event) 
      {
         if (log.isLogging(112)) 
         {
            log.text(112, "valueBound", "global session id = "+sessionId+", page id = "+pageId);
            log.text(112, "valueBound", "http session id = "+event.getSession().getId()+", name = "+event.getName());
         }
      }

      public void valueUnbound(HttpSessionBindingEvent event) 
      {
         if (log.isLogging(112)) 
         {
            log.text(112, "valueUnbound", "global session id = "+sessionId+", page id = "+pageId);
            log.text(112, "valueUnbound", "http session id = "+event.getSession().getId()+", name = "+event.getName());
         }        
         // Clearing goes through the shared instance, so the entry is removed from the map that
         // holds the stored data.
         CrossPageProcessor.getInstance().clearCrossPageData(sessionId, pageId);
      }
   }
}
