package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.impl.ConsumerConfiguredPortletImpl;
import com.ibm.wps.wsrp.producer.provider.impl.PortletApplicationImpl;
import com.ibm.wps.wsrp.producer.provider.impl.PortletImpl;
import com.ibm.wps.wsrp.util.HandleUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The WSRP portlet pool loader class indirectly supports the <code>Portlet
 * Factory</code> object.
 */
public class PortletPoolLoader
   implements PortletAdministrationEventListener
{
   /**
    * The maps of portlets - consumer configured and producer offered.
    */
   private Map             iConsumerConfiguredPortlets;
   /**
    * Both portlet maps are keyed by the handle made from the portlet instance object ID, and the
    * application map by the application descriptor handle. The setters store the caller's maps by
    * reference, so the clearing and filling done here changes those same maps.
    */
   private Map             iProducerOfferedPortlets;


   /**
    * The map of applications - consumer configured and producer offered.
    */
   private Map             iApplications;


   // logging variables
   private Logger logger = LogManager.getLogManager().getLogger(getClass());
   private final static String CONSTRUCTOR = "Constructor";
   private final static String INIT = "init";
   private final static String DELETED = "deleted";
   private final static String CREATED = "created";
   private final static String LOAD = "load";
   private final static String ADD_PORTLET= "addPortlet";

   /**
    * The trace flags are read once in the constructor, so a later change of the logger's level
    * does not change this instance's tracing.
    */
   private boolean trace_high;
   private boolean trace_medium;
   private boolean trace_low;


   /**
    * The iterator is used to iterate over the consumer configured portlets
    * for a given Producer Offered portlet.
    */
   static class ConsumerConfiguredIterator
      implements Iterator
   {
      /**
       * One element of look-ahead is kept in iObject, and null means the iteration is over.
       * Elements of the wrapped iterator whose producer offered handle differs from iHandle are
       * skipped.
       */
      private Iterator iIter;
      private String   iHandle;
      private Object   iObject;

      /**
       * Moves iObject to the next matching element, or to null when the wrapped iterator runs out.
       * One call may consume several elements.
       */
      private void advance()
      {
         boolean done = false;

         while (!done)
         {
            if (!iIter.hasNext())
            {
               iObject = null;
               done  = true;
            }
            else
            {
               // Every value in the wrapped map must be a PortletImpl or this cast fails. A null
               // producer offered handle never matches, and a null iHandle would throw here.
               PortletImpl elem = (PortletImpl) iIter.next();
               if (iHandle.equals(elem.getProducerOfferedPortletHandle()))
               {
                  iObject = elem;
                  done = true;
               }
            }
         } // end while
      }


      /**
       * Constructor gets the iterator of the CC portlet map.
       * 
       * @param aIter - iterator for the consumer configured portlets *Map*.
       * @param aHandle - handle of the producer offered portlet.
       */
      public ConsumerConfiguredIterator(Iterator aIter, String aHandle)
      {
         iHandle = aHandle;
         iIter = aIter;       
         // Prefetching here makes hasNext correct before the first next, and the wrapped iterator
         // has already moved by the time construction ends.
         advance();
      }


      /**
       * Returns true if the iteration has more elements.
       */
      public boolean hasNext()
      {
         if (iObject == null)
            return false;
         else
            return true;
      }


      /**
       * Returns the next element in the iteration.
       */
      public Object next()
      {
         // After the last element, next throws IllegalStateException rather than
         // NoSuchElementException.
         if (iObject == null)
            throw new IllegalStateException("Iterator.next() invoked, but last object reached.");

         // The current element is kept first because advance overwrites iObject.
         Object current = iObject;
         advance();
         return ((PortletImpl) current);
      }


      /**
       * Removal is not supported.
       */
      public void remove()
      {
         throw new UnsupportedOperationException(
            "Internal error: unsupported method ConsumerConfiguredIterator.remove");
      }

   }


   /**
    * Constructor.
    */
   public PortletPoolLoader()
   {
      trace_high      = logger.isLogging(112);
      trace_medium    = logger.isLogging(111);
      trace_low       = logger.isLogging(110);

      if (trace_high)
      {
         logger.entry(112,CONSTRUCTOR);
      }
   } // end constructor


   /**
    * Sets the reference to the Producer Offered portlet map.
    * 
    * @param aMap - Map
    */
   public void setProducerOfferedPortlets(Map aMap)
   {
      iProducerOfferedPortlets = aMap;
   }


   /**
    * Sets the reference to the Consumer Configured portlet map.
    * 
    * @param aMap - Map
    */
   public void setConsumerConfiguredPortlets(Map aMap)
   {
      iConsumerConfiguredPortlets = aMap;
   }


   /**
    * Sets the reference to the Application map.
    * 
    * @param aMap - Map
    */
   public void setApplications(Map aMap)
   {
      iApplications = aMap;
   }

   /**
    * Initialize the loader.
    *  
    * @throws WSRPException when we couldn't access the back-end portlet database
    */
   public void init()
      throws WSRPException
   {
      if (trace_high)
      {
         logger.entry(112,INIT);
      }

      // The three setters must have been called before init, since load writes into those maps.
      // Loading comes before registration, so the maps are filled before this listener is added.
      load();

      // Register myself with the EventBroker to know when a Portlet Instance is
      // created or deleted.
      EventBrokerService service = (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
      service.addListener(this);

      if (trace_high)
      {
         logger.exit(112,INIT);
      }
   }


   /**
    * Reload the portlet pool.
    * <p>
    * All portlet and application maps are cleared and loaded again.
    */
   public void reload()
      throws WSRPException
   {
      // If load throws, the maps keep whatever was added before the failure.
      iApplications.clear();
      iConsumerConfiguredPortlets.clear();
      iProducerOfferedPortlets.clear();
      load();
   }


   /**
    * The event listener refreshes our portlet list.
    */
   public void created(User aSubject, ObjectID aObjectID)
   {
      if (trace_high)
      {
         logger.entry(112,CREATED,ObjectIDUtils.dump(aObjectID));
      }

      //
      // - if the thing created is not a portlet instance
      //   then just return
      //
      if (aObjectID.getResourceType() != ResourceType.PORTLET_ENTITY)
      {
         if (trace_high)
         {
            logger.text(112,CREATED,
                  "Object is not a portlet instance - resource type is " +
                        aObjectID.getResourceType().toString() +
                        ".");
            logger.exit(112,CREATED);
         }
         return;
      }


      // A DataBackendException from any find is logged and swallowed, so the event caller never
      // sees it. The new portlet is then not added to the pool.
      try
      {

          PortletInstance portletInstance = PortletInstance.find(aObjectID);
          PortletDescriptor portletDescriptor = PortletDescriptor.find( portletInstance.getPortletDescriptorObjectID() );

          //
          // - only Portlets which support WSRP are processed
          //
          if (portletDescriptor.isWspProvided())
          {
             if (trace_medium)
             {
                logger.text(111,CREATED,
                   "portlet is Wsp provided");
             }

             //
             // - if the application isn't Wsp provided just ignore
             //
             ApplicationInstance applicationInstance = ApplicationInstance.find(portletInstance);
             // A portlet is added only when both its descriptor and its application instance are
             // Wsp provided, which is the same filter load applies.
             if (!applicationInstance.isWspProvided())
             {
                if (trace_medium)
                {
                   logger.text(111,CREATED,
                      "return: App inst. is not Wsp provided.");
                }
                return;
             } // end if


             //
             // - add the portlet so that it can be served
             //
             if (trace_medium)
             {
                logger.text(111,CREATED,
                   "adding portlet:"
                      +" ai="+applicationInstance
                      +",pd="+portletDescriptor
                      +",pi="+portletInstance
                      +".");
             }
             // addPortlet puts the portlet in the producer offered or the consumer configured map
             // according to isWspProducerOffered. For a consumer configured application, the
             // handle is therefore found in iConsumerConfiguredPortlets below.
             String portletHandle = addPortlet(applicationInstance,portletDescriptor,portletInstance);



             //
             // if the application supports consumer configuration then
             // register the handle of the producer offered portlet with the
             // same portlet descriptor
             //
             if (!applicationInstance.isWspProducerOffered())
             {
                //
                // - the producer offered portlets are searched for one
                //   with the same portlet descriptor handle
                //
                ConsumerConfiguredPortletImpl obj = (ConsumerConfiguredPortletImpl) iConsumerConfiguredPortlets.get(portletHandle);

                if (trace_medium)
                {
                   logger.text(111,CREATED,
                      "ai is consumer configured, portlet is "+obj);
                }

                String desc1 = obj.getPortletDescriptorHandle();
                // This is a linear scan, and the first producer offered portlet with the same
                // descriptor handle wins. If none matches, the link set by addPortlet is left as
                // it was.
                Iterator iter = iProducerOfferedPortlets.values().iterator();

                while (iter.hasNext())
                {
                   PortletImpl elem = (PortletImpl) iter.next();

                   if (trace_medium)
                   {
                      logger.text(111,CREATED,
                         "com ["+desc1+"],["+elem.getPortletDescriptorHandle()+"]");
                   }
                   if (desc1.equals(elem.getPortletDescriptorHandle()))
                   {
                      obj.setProducerOfferedPortletHandle(elem.getPortletHandle());

                      //
                      // - the portlet has changed so the portlet map needs to be
                      //   updated
                      //
                      if (trace_medium)
                      {
                         logger.text(111,CREATED,
                            "update "+obj);
                      }
                      // The map already holds this object under the same key, so the put adds no
                      // entry.
                      iConsumerConfiguredPortlets.put(portletHandle, obj);
                      break; // found the correct portlet and handle
                   } // end if
                } // end while

             } // end if
          } // end if
       }
       catch (DataBackendException e)
       {
          //
          // - backend failures are logged and otherwise ignored
          //
          logger.message(100,CREATED,ProviderMessages.EXCEPTION_BACKEND_0,null,e);
       } // end catch

      if (trace_high)
      {
         logger.exit(112,CREATED);
      }
   } // end created


   /**
    * This event is not handled.
    */
   public void modified(User aSubject, ObjectID aObjectID)
   {
   } // end modified


   /**
    * Event listener notifies of a portlet deletion. If the portlet was producer
    * offered then it needs to delete any consumer configured portlets off it.
    * 
    * This method doesn't return a fault if the portlet is successfully deleted
    * but any of its consumer configured portlets are not deleted.  The
    * logger is used to output the fact that consumer configured portlets were
    * not deleted.
    * 
    * @see com.ibm.portal.events.PortletAdministrationEventListener#deleted(com.ibm.portal.puma.User,
    *      com.ibm.portal.ObjectID)
    */
   public void deleted(User aSubject, ObjectID aObjectID)
   {
      if (trace_high)
      {
         logger.entry(112,DELETED,ObjectIDUtils.dump(aObjectID));
      }

      //
      // - if the thing deleted is not a portlet instance
      //   then just return
      //
      if (aObjectID.getResourceType() != ResourceType.PORTLET_ENTITY)
      {
         if (trace_high)
         {
            logger.text(112,DELETED,
                  "Object is not a portlet instance - resource type is " +
                        aObjectID.getResourceType().toString() +
                        ".");
            logger.exit(112,DELETED);
         }
         return;
      }

      //
      // - if the portlet was producer offered, then
      //   - the portlet and application is removed from the portlet factory and is removed
      //     from the application stub
      //
      String portletHandle = HandleUtils.makeHandleFromOid(aObjectID);

      // Only producer offered portlets are handled. Deleting any other portlet instance changes
      // nothing here.
      if (iProducerOfferedPortlets.containsKey(portletHandle) )
      {
         if (trace_medium)
         {
            logger.text(111,DELETED,
               "entity is producer offered");
         }

         //
         // - iterate over the consumer configured portlets and destroy them
         //

         PortletImpl portlet = (PortletImpl) iProducerOfferedPortlets.get(portletHandle);
         // Both stay null unless a destroy fails. Only the last exception is kept, and it is what
         // gets logged.
         StringBuffer failedHandles = null; 
         WSRPException savedException = null;

         // Walks only the consumer configured portlets linked to this handle. The iterator does
         // not support remove, so their map entries are not removed by this loop.
         Iterator iter = new ConsumerConfiguredIterator(
            iConsumerConfiguredPortlets.values().iterator(),portletHandle);

         while (iter.hasNext())
         {
            PortletImpl elem = (PortletImpl) iter.next();
            if (trace_medium)
            {
               logger.text(111,DELETED,
                  " - delete consumer configured portlet "+
                  elem.getPortletHandle()+".");
            }
            try
            {
               // The application is looked up by the consumer configured portlet's own application
               // handle. A failed destroy is recorded and the loop goes on with the next portlet.
               elem.destroy((PortletApplicationImpl)iApplications.get(elem.getApplicationHandle()));
            }
            catch (WSRPException e)
            {
               if (trace_medium)
               {
                  logger.text(111,DELETED,
                     " --> failed!",e);
               } // end if

               //
               // - build and remember the list of failed portlet ids and last exception
               //
               savedException = e;
               // A comma goes before every handle except the first, so failures of h1 and h2 give
               // "h1,h2".
               if (failedHandles == null)
               {
                  failedHandles = new StringBuffer(200);
               }
               else
               {
                  failedHandles.append(",");
               } // end if

               failedHandles.append(elem.getPortletHandle());

            } // end catch
         } // end while


         //
         // - if any of the CC portlets failed to delete, then log them
         //
         if (savedException != null)
         {
            // One log entry covers all failures. The producer offered portlet is still removed
            // below even if some destroys failed.
            logger.message( 100, DELETED,
               ProviderMessages.EXCEPTION_NOT_DELETED_1,
               new Object[] { failedHandles.toString() },savedException );
         } // end if

         //
         // - remove the Producer offered portlet from the app-portlet map and portlet map
         //
         String applicationHandle = portlet.getApplicationHandle();
         PortletApplicationImpl application = (PortletApplicationImpl) iApplications.get(applicationHandle);

         if (trace_medium)
         {
            logger.text(111,DELETED,
               "locating application: "+application);
         } // end if

         // The application entry is dropped when decrementPOPortletCount returns 0, and otherwise
         // it is put back under the same key. For example, a count of 2 becomes 1 and the entry
         // stays, while 1 becomes 0 and the entry is removed.
         if (application.decrementPOPortletCount() == 0)
            iApplications.remove(applicationHandle);
         else
            iApplications.put(applicationHandle,application);

         if (trace_medium)
         {
            logger.text(111,DELETED,
               "removing producer offered portlet "+portletHandle+".");

         } // end if

         // The producer offered portlet is removed last, after its consumer configured portlets
         // were processed, because the iterator above needs its handle.
         iProducerOfferedPortlets.remove(portletHandle);

      } // end if

      if (trace_high)
      {
         logger.exit(112,DELETED);
      }

   } // end deleted



   /**
    * Event listener notifies of any problems with an administration function.
    * 
    * @see com.ibm.portal.events.PortletAdministrationEventListener#administrationFailed(com.ibm.portal.puma.User,
    *      com.ibm.portal.ObjectID, com.ibm.portal.WpsException)
    */
   public void administrationFailed(User aSubject, ObjectID aObjectID, WpsException aException)
   {

   } // end administrationFailed


   /**
    * Loads the <code>Portlet Factory</code> portlet and application maps.
    * The portlets are loaded into two maps, producer offered and consumer configured.
    * 
    * Each consumer configured portlet is linked to the producer offered portlet
    * based on the same portlet descriptor.
    *
    * @throws WSRPException when we couldn't access the back-end portlet database
    */
   private void load()
      throws WSRPException
   {
      if (trace_high)
      {
         logger.entry(112,LOAD);
      }

      //
      // - maps portlet descriptor handles to producer offered portlet handles
      //
      Map portletDescriptors = new HashMap(100);

      try
      {
         //
         // - pass 1, locate producer offered portlets
         //
         PortletDescriptor[] portDescArray = PortletDescriptor.findAll();

         // Pass 1 must finish before pass 2, because pass 2 looks up the descriptor handles
         // collected here.
         for (int x=0;x<portDescArray.length;++x)
         {
            if (trace_medium)
            {
               logger.text(111,LOAD,
                  "chk pd: "+portDescArray[x]);
            }

            //
            // - if the portlet descriptor is Wsp provided, then process the
            //   portlet instance definitions
            //
            if ( portDescArray[x].isWspProvided() )
            {
               if (trace_medium)
               {
                  logger.text(111,LOAD,
                     "   Wsp provided.");
               }

               //
               // - for each portlet instance in the portlet descriptor
               //
               PortletInstance[] portInstArray = PortletInstance.findAll(portDescArray[x]);

               for (int y=0; y < portInstArray.length; ++y)
               {

                  ApplicationInstance appInst = ApplicationInstance.find( portInstArray[y] );

                  if (trace_medium)
                  {
                     logger.text(111,LOAD,
                        "chk pi: "+portInstArray[y]
                           +", ai="+appInst);
                  }

                  if ( appInst.isWspProvided() )
                  {
                     if (trace_medium)
                     {
                        logger.text(111,LOAD,
                           "   Wsp provided. adding to list.");
                     }

                     // Consumer configured portlets go into iConsumerConfiguredPortlets here and
                     // are linked only in pass 2.
                     String portletHandle = addPortlet( appInst, portDescArray[x], portInstArray[y] );

                     //
                     // if the application is producer offered then
                     //   - remember its handle for the portlet descriptor
                     //
                     if ( appInst.isWspProducerOffered() )
                     {
                        if (trace_medium)
                        {
                           logger.text(111,LOAD,
                              "   prod offered.");
                        } // end if

                        // If several producer offered instances share a descriptor, later puts
                        // overwrite earlier ones, so the last one found wins. In created the first
                        // match wins instead.
                        portletDescriptors.put(HandleUtils.makeHandleFromOid(portDescArray[x].getObjectID()), portletHandle);
                     } // end if
                  } // end if
               } // end for
            } // end if
         } // end for

         //
         // - pass 2, locate consumer configured portlets
         //
         if (trace_medium)
         {
            logger.text(111,LOAD,
               "pass 2");
         }

         // Pass 2 covers every entry in the map, not only the ones added in pass 1.
         Iterator iter = iConsumerConfiguredPortlets.keySet().iterator();

         while (iter.hasNext())
         {

            String portletHandle = (String) iter.next();
            ConsumerConfiguredPortletImpl elem = (ConsumerConfiguredPortletImpl) iConsumerConfiguredPortlets.get(portletHandle);

            // With no producer offered portlet for the descriptor, get returns null and the link
            // is set to null. Such a portlet never matches in ConsumerConfiguredIterator.
            elem.setProducerOfferedPortletHandle(
               (String) portletDescriptors.get(
                  elem.getPortletDescriptorHandle())
               );

            if (trace_medium)
            {
               logger.text(111,LOAD,
                  "update cons configured  portlet: "+elem);
            }
            // The put only replaces the value under an existing key, so the key set being walked
            // does not change.
            iConsumerConfiguredPortlets.put(portletHandle, elem);

         } // end while

      }
      catch (DataBackendException e)
      {
       //
       // - backend failures are passed on to the caller
       //
       throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0,null,e);
      }
      finally
      {
         // The exit trace is written in finally so that it is also logged when a backend failure
         // is rethrown.
         if (trace_high)
         {
            logger.exit(112,LOAD);
         } // end if
      }
   } // end load


   /**
    * @param aApplicationInstance
    * @param aPortletDescriptor
    * @param aPortletInstance
    * @return the handle of the added portlet
    */
   private String addPortlet(ApplicationInstance aApplicationInstance,
      PortletDescriptor aPortletDescriptor, PortletInstance aPortletInstance)
   {
      if (trace_high)
      {
         logger.entry(112,ADD_PORTLET);
      }

      //
      // - locate application info
      //
      PortletApplicationImpl applicationImpl;
      // Applications are keyed by application descriptor handle, so all instances of one
      // descriptor share one PortletApplicationImpl and its counts.
      String appDescHandle = HandleUtils.makeHandleFromOid(aApplicationInstance.getApplicationDescriptorObjectID());

      if (!iApplications.containsKey(appDescHandle))
      {
         applicationImpl = new PortletApplicationImpl();
         iApplications.put(appDescHandle, applicationImpl);
      }
      else
      {
         applicationImpl =
            (PortletApplicationImpl) iApplications.get(appDescHandle);
      } // end if


      //
      // - get Portlet object
      // - count (producer offered/consumer configured) and 
      //           remember (producer offered/consumer configured)
      //
      String portletHandle = HandleUtils.makeHandleFromOid(aPortletInstance.getObjectID());

      PortletImpl portlet = PortletImpl.createInstance(
         aApplicationInstance.isWspProducerOffered(),    // isProdOffered
         portletHandle,                                  // portletHandle
         appDescHandle,                                  // application descriptor handle
         aPortletDescriptor,                             // portletDescriptor
         aPortletInstance );                             // portletInstance

      if (trace_medium)
      {
         logger.text(111,ADD_PORTLET,
            "portlet="+"]"+portlet+"}"
               + ", app={"+ applicationImpl +"}.");

      }

      // Each added instance increments exactly one of the two counts. deleted decrements only the
      // producer offered count.
      if (aApplicationInstance.isWspProducerOffered())
      {
         // The application instance set last wins when several instances share the descriptor.
         applicationImpl.setProducerOfferedApplication(aApplicationInstance);
         iProducerOfferedPortlets.put(portletHandle, portlet);
         applicationImpl.incrementPOPortletCount();
      }
      else
      {
         applicationImpl.setConsumerConfiguredApplication(aApplicationInstance);
         iConsumerConfiguredPortlets.put(portletHandle, portlet);
         applicationImpl.incrementCCPortletCount();
      } // end if


      //
      // - update applications map
      //
      if (trace_medium)
      {
         logger.text(111,ADD_PORTLET,
            "update app {"+applicationImpl+"}.");
      } // end if


      // The entry already holds this same object from the lookup or creation above, so the put
      // leaves the map unchanged.
      iApplications.put(appDescHandle, applicationImpl);

      if (trace_high)
      {
         logger.exit(112,ADD_PORTLET);
      }

      // The returned handle is the key the portlet was stored under in one of the portlet maps.
      return portletHandle;

   }

} // end class
