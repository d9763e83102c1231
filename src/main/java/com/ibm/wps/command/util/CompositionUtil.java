package com.ibm.wps.command.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.ComponentAdministrationEventListener;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.cleanup.ResourceCleanerFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * utility methods around compositions and layeredcontainers
 *
 */
public class CompositionUtil
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, " +
                                           "5724-E76 and 5724-E77, " +
                                           "(C) Copyright Northwind Software 2001, 2003 - All Rights reserved. " +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                           "restricted by GSA ADP Schedule Contract with Northwind Software";

   private static Logger trcLog = LogManager.getLogManager().getLogger( CompositionUtil.class );
   /**
    * These triggers are fetched once per instance, and with the singleton that means once per
    * class load. The portlet trigger is fetched on each call instead.
    */
   private AdministrationEventListener trigger = (AdministrationEventListener)EventBroker.getTrigger( PageAdministrationEventListener.class );
   private ComponentAdministrationEventListener componentTrigger = (ComponentAdministrationEventListener)EventBroker.getTrigger( ComponentAdministrationEventListener.class );
   private ComponentInstanceHome componentHome = (ComponentInstanceHome)ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
   private PortletInstanceHome portletHome = (PortletInstanceHome)ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
   private PageInstanceHome pageHome = (PageInstanceHome)ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
   private UniqueNameDescriptorHome uniqueNameHome = (UniqueNameDescriptorHome)ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class, null);

   ///
   /// Singleton Instance
   ///
   private static CompositionUtil iInstance = null;

   ///
   /// Singleton accessor
   ///
   public static CompositionUtil get() {
      // The instance is created on the first call and reused afterwards.
      if (iInstance == null) {
         iInstance = new CompositionUtil();
      }
      return iInstance;
   }

   ///
   /// private Ctor
   ///
   private CompositionUtil() {
      // left blank on purpose
   }

   /**
    * deletes the instance data for a PortletInstance.
    *
    * @param aPortletInst the PortletInstance to delete
    * @param aUser user id
    * @param aIsCompositionDeleted boolean
    */
   public void cleanupPortletInstanceData(PortletInstance aPortletInst,
                                          User aUser,
                                          boolean aIsCompositionDeleted)
   {
      cleanupPortletInstanceData(aPortletInst, aUser, aIsCompositionDeleted, false);
   }
   
   /**
    * deletes the instance data for a PortletInstance.
    *
    * @param aPortletInst the PortletInstance to delete
    * @param aUser user id
    * @param aIsCompositionDeleted boolean
    * @param forceCleanup boolean indicates should remove a porltet instance even if its parent composition is not deleted yet
    */
   public void cleanupPortletInstanceData(PortletInstance aPortletInst,
                                          User aUser,
                                          boolean aIsCompositionDeleted,
                                          boolean forceCleanup)
   {
      try {
          List compInstArray = componentHome.findByPortletInstance(aPortletInst);
          // only delete portlet instance when there is no such composition left.
          if(!forceCleanup && !compInstArray.isEmpty())
          {
              if (trcLog.isLogging(111)) {
                 trcLog.text(111,
                             "CompositionUtil",
                             "PortletInst "
                             + ObjectIDUtils.dump(aPortletInst.getObjectID())
                             + " will not be deleted, as it is part of a page that is not deleted!" );
              }
          }
          else
          {
              //Here is forceCleanup == true or there is no parent composition any more.
               uniqueNameHome.delete(aPortletInst.getObjectID());
               // With force, the unique names of the component instances that still refer to the
               // portlet are dropped as well, in one list-based call.
               if (forceCleanup){
                   // Collects the ObjectIDs of the referring component instances for the list
                   // overload of delete. An empty array gives an empty list.
                   ArrayList tempList = new ArrayList();
                   for (int i = 0; i<compInstArray.size(); i++) {
                       tempList.add(((ComponentInstance)compInstArray.get(i)).getObjectID());
                   }
                   uniqueNameHome.delete(tempList);
               }

               // Fetched on every deletion.
               PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener)EventBroker
                                                                              .getTrigger( PortletAdministrationEventListener.class );
               // The deletion event is sent before the row is deleted at line 147, so listeners
               // see it even if delete() then throws.
               portletAdminEventTrigger.deleted( aUser, ObjectKey.getObjectKey( aPortletInst.getObjectID() ) );
               if (trcLog.isLogging(111)) {
                  trcLog.text(111,
                              "CompositionUtil",
                              "Successfully deleted PortletInst "
                              + ObjectIDUtils.dump(aPortletInst.getObjectID())
                              );
               }
   
               // the resource cleaner deletes a portlet instance with the last component that holds it
               if (portletHome.find(aPortletInst.getObjectID()) != null)
                  aPortletInst.delete();
   
               // When true, the portlet's protected resource is left alone. The command reads the
               // ObjectID from the in-memory object, which is still available after delete().
               if( !aIsCompositionDeleted ) {
                   // get the DeleteProtectedResourceCommand and call (if we weren't deleting a composition)
                     DeleteProtectedResourceCommand cmd = new DeleteProtectedResourceCommand();
                     cmd.setUser( aUser );
                     cmd.setResource( aPortletInst.getObjectID() );
                     cmd.execute();
                 }
          }
      }
      catch (Exception ex) {
         // Every failure is swallowed here. The stack trace is written only when logging is on for
         // 111, otherwise the failure leaves no trace.
         if (trcLog.isLogging(111)) {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));

            trcLog.text(111,
                        "CompositionUtil",
                        "Cleanup failed for PortletInst "
                         + aPortletInst
                         + " - "
                         + writer.getBuffer().toString()
                         );
         }
      }
   }

   /**
    * Deletes the instance data for a component tree.
    *
    * @param aComponent the ComponentInstance to delete
    * @param aACUser the acting access control user, or null for aUser
    * @param aUser user id
    * @throws DataBackendException
    * @throws ConcurrentModificationException
    */
   public void cleanupComponentTree(ComponentInstance aComponent,
                                    ACPrincipal aACUser,
                                    User aUser )
    throws DataBackendException,
           ConcurrentModificationException
   {
      // Starts empty so the loop after the finally block does nothing if the lookup fails.
      List portletDeleteArray = new ArrayList();

      try {
         if (trcLog.isLogging(111)) {
            trcLog.text(111,
                        "CompositionUtil",
                        "ENTRY cleanup for tree of component " + aComponent);
         }
            
            // All component instances below aComponent get their per-instance data cleaned before
            // the component tree is deleted in the finally block.
            List componentInstArray = componentHome.findAllAncestors(Collections.singletonList(aComponent));
            // -- find all portlet instances below this component
            portletDeleteArray = findPortletInstances(componentInstArray);
            for(int k = 0; k < componentInstArray.size(); k++){
               // -- delete all the per component instance data and access control panels if this component is a Layered Container
                cleanupComponentInstanceData( (ComponentInstance)componentInstArray.get(k), aACUser, aUser );
            }
      }
      catch (Exception ex) {
         if (trcLog.isLogging(111)) {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));

            trcLog.text(111,
                        "CompositionUtil",
                        "Cleanup for Component "
                         + aComponent
                         + " failed: "
                         + writer.getBuffer().toString()
                         );
         }
      }
      finally {

         // -- delete the Component itself
         if (trcLog.isLogging(111)) {
            trcLog.text(111,
                        "CompositionUtil",
                        "deleting Component: " + aComponent );
         }
         // Reached even when the subtree cleanup failed. A null component already failed at line
         // 199, so here it is only skipped. Only exceptions from delete() leave this method, and
         // then the portlet cleanup below never runs.
         if(aComponent != null) {
            ResourceCleanerFactory.getResourceCleaner().cleanupComponentTree(Collections.singleton(aComponent.getObjectID()));
            // -- fire the admin event
            componentTrigger.deleted( aUser, aComponent.getObjectID() );
         }
      }

      try {
         // -- delete all portlet instance data for all portlet instances
         if(portletDeleteArray != null) {
            for(int i = 0; i < portletDeleteArray.size(); i++) {
               // -- delete all the pertlet per instance data
               cleanupPortletInstanceData( (PortletInstance)portletDeleteArray.get(i), aUser , false);
            }
         }
         if (trcLog.isLogging(111))
         {
            trcLog.text(111,
                        "CompositionUtil",
                        "Successfully cleaned up component tree and deleted ComponentInst for component "
                         + aComponent
                         );
         }
      }
      catch (Exception ex) {
         if (trcLog.isLogging(111))
         {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));

            trcLog.text(111,
                                  "CompositionUtil",
                                  "Cleanup of PortletInstances failed for deleted Component "
                         + aComponent
                         + " - "
                         + writer.getBuffer().toString()
                         );
         }
      }
   }

   /**
    * This is a utility method used to cleanup per instance data for a delted
    * component that is a layered container.
    *
    * @param aCompInst the single ComponentInstance to clean up
    * @param aACUser the acting access control user, or null for aUser
    * @param aUser user id
    */
   protected void cleanupComponentInstanceData(ComponentInstance aCompInst, ACPrincipal aACUser, User aUser) {
      try {
         // delete the unique name of the deleted component
         uniqueNameHome.delete(aCompInst.getObjectID());

         // The unique name is removed for every component, but the protected resource only for
         // layered containers.
         if( ComponentInstanceHome.CD_LAYERED_CONTAINER.equals( aCompInst.getComponentDescriptor() ) ) {
            // get the DeleteProtectedResourceCommand and call
            DeleteProtectedResourceCommand cmd = new DeleteProtectedResourceCommand();
            // The access-control user takes precedence. The caller's user is used only when none
            // is given.
            if (aACUser != null) {
               cmd.setUser(aACUser);
            } else {
               cmd.setUser(aUser);            
            }
            cmd.setResource(aCompInst.getObjectID());
            cmd.execute();
         }
      }
      catch (Exception ex) {
         if (trcLog.isLogging(111)) {
         StringWriter writer = new StringWriter();
         ex.printStackTrace(new PrintWriter(writer));

            trcLog.text(111,
                        "CompositionUtil",
                        "Cleanup failed for ComponentInst "
                         + aCompInst
                         + " - "
                         + writer.getBuffer().toString()
                         );
         }
      }
   }

   /**
    * Tells whether aTarget is aMoving or lies below it in the content tree: moving aMoving below
    * aTarget would then make a cycle.
    *
    * @param aMoving the page to move
    * @param aTarget its new content parent
    * @param aVisited the pages already walked
    * @return true if the move makes a cycle
    * @throws DataBackendException
    */
   public boolean assertNoCycles(ObjectID aMoving, ObjectID aTarget, Set aVisited)
    throws DataBackendException
   {
      for (ObjectID oid = aTarget; oid != null && aVisited.add(oid); ) {
         if (oid.equals(aMoving)) {
            return true;
         }
         PageInstance page = (PageInstance)pageHome.find(oid);
         oid = page == null ? null : page.getContentParentObjectID();
      }
      return false;
   }

   /**
    * Gives the title in the given locale of the composition with the given ID, or of the one that
    * holds the component with that ID (the friendly name providers of content nodes and portlet
    * entities).
    *
    * @param aID the composition or component
    * @param aLocale the locale of the title
    * @return the title, or null if there is none in that locale
    * @throws DataBackendException
    */
   public static String getTitleForComposition(ObjectID aID, Locale aLocale) throws DataBackendException
   {
      PageInstance page = (PageInstance)get().pageHome.find(aID);
      if (page == null) {
         ComponentInstance component = get().componentHome.find(aID);
         page = component == null ? null : (PageInstance)get().pageHome.find(component.getPageInstanceObjectID());
      }
      return page == null ? null : page.getTitle(aLocale);
   }

   /**
    * Deletes the instance data for a composition tree.
    *
    * @param aComposition the PageInstance to delete
    * @param aACUser the acting access control user, or null for aUser
    * @param aUser user id
    * @throws DataBackendException
    * @throws ConcurrentModificationException
    */
   public void cleanupCompositionTree(PageInstance aComposition,
                                      ACPrincipal aACUser,
                                      User aUser)
    throws DataBackendException,
           ConcurrentModificationException
   {
      List portletDeleteArray = new ArrayList();
      Map compDeleteMap = Collections.singletonMap(aComposition.getObjectID(), aComposition);

      try {
         // -- find the complete composition tree that belong to this composition
         compDeleteMap = getEffectedCompositions(aComposition);
         
         // the list of ComponentInsts created with the layout tool
         List compList = getEffectedLayoutComponents(compDeleteMap);
         
         // Pages are cleaned one by one. A failure inside one page is logged in
         // cleanupPageInstanceData and does not stop the others.
         Iterator it = compDeleteMap.values().iterator();
         while (it.hasNext()) {
            PageInstance currentPageInst = (PageInstance)it.next();
            
            if (trcLog.isLogging(111)) {
               trcLog.text(111,
                           "CompositionUtil",
                           "processing entry for PageInst with OID="
                            + ObjectIDUtils.dump(currentPageInst.getObjectID())
                            + " / PARENT="
                            + ObjectIDUtils.dump(currentPageInst.getParentObjectID())
                            );
            }
            cleanupPageInstanceData(currentPageInst, aACUser, aUser);
         }
         
         // Unique names of layout components go in one batch. A failure there is logged and does
         // not stop the layered-container steps.
         cleanupUniqueNames(compList);
         // -- find the single set of portlet instances that are affected by a composition tree being deleted
         for (Iterator it2 = compDeleteMap.values().iterator(); it2.hasNext();) {
            portletDeleteArray.addAll(findPortletInstances(componentHome.findByPageInstance((PageInstance)it2.next())));
         }
      }
      catch (DataBackendException dbEx) {
         // A DataBackendException propagates to the caller, but the finally block still deletes
         // the composition tree first. Any other failure is only logged, and cleanup continues.
         throw dbEx;
      }
      catch (Exception ex) {
         if (trcLog.isLogging(111)) {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));

            trcLog.text(111,
                        "CompositionUtil",
                        "cleanup failed for composition tree: "
                         + writer.getBuffer().toString()
                         );
         }
      }
      finally {
         // -- Remove the composition itself
         if (trcLog.isLogging(111)) {
            trcLog.text(111,
                        "CompositionUtil",
                        "deleting PageInstance: " + aComposition );
         }
         // Runs even when the cleanup above failed. The resource cleaner deletes the pages whose
         // protected resources are gone, with their components.
         if (aComposition != null) {
            ResourceCleanerFactory.getResourceCleaner().deleteUnregisteredPageTree(compDeleteMap.keySet());
            // -- fire the admin event
            trigger.deleted( aUser, aComposition.getObjectID() );
         }
      }

      try {
         // -- delete all portlet instance data for all portlet instances
         if(portletDeleteArray != null) {
            for(int i = 0; i < portletDeleteArray.size(); i++) {
               // -- delete all the pertlet per instance data
               cleanupPortletInstanceData( (PortletInstance)portletDeleteArray.get(i), aUser, true);
            }
         }
      }
      catch (Exception ex) {
         if (trcLog.isLogging(111)) {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));

            trcLog.text(111,
                        "CompositionUtil",
                        "cleanup failed for composition tree (portlets): "
                         + writer.getBuffer().toString()
                         );
         }
      }
   }

   /**
    * This is a utility method used to cleanup per instance data for a deleted
    * composition.
    *
    * @param aPageInst the PageInstance to clean up
    * @param aACUser the acting access control user, or null for aUser
    * @param aUser user id
    */
   protected void cleanupPageInstanceData(PageInstance aPageInst, ACPrincipal aACUser, User aUser) {
      try {
         // delete the unique name of the deleted composition
         uniqueNameHome.delete(aPageInst.getObjectID());

         // get the DeleteProtectedResourceCommand and call
         DeleteProtectedResourceCommand cmd = new DeleteProtectedResourceCommand();
         // Same user choice as for components: AC user first, caller otherwise. Unlike
         // components, every page gets its protected resource deleted.
         if (aACUser != null) {
            cmd.setUser(aACUser);
         } else {
            cmd.setUser(aUser);            
         }
         cmd.setResource(aPageInst.getObjectID());
         cmd.execute();
      }
      catch (Exception ex) {
         if (trcLog.isLogging(111)) {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));

            trcLog.text(111,
                        "CompositionUtil",
                        "Cleanup failed for composition "
                         + aPageInst
                         + " - "
                         + writer.getBuffer().toString()
                         );
         }
      }
   }

   /**
    * retrieves the compositions for a given composition tree
    *
    * @param aPageInstance the page instance representing the top of the tree
    * @return a map contains PageInstance OID - PageInstance pairs
    * @throws DataBackendException
    */
   protected Map getEffectedCompositions(PageInstance aPageInstance) throws DataBackendException {
      List compInstArray = pageHome.findByAncestor(aPageInstance);

      Map compDeleteMap = new LinkedHashMap();
      compDeleteMap.put(aPageInstance.getObjectID(), aPageInstance);

      // -- create map of all compositions for Delete Cleanup
      for(int l1 = 0; l1 < compInstArray.size(); l1++) {
         // Keying by ObjectID collapses duplicate pages into one entry.
         PageInstance page = (PageInstance)compInstArray.get(l1);
         compDeleteMap.put(page.getObjectID(), page);
      }
      return compDeleteMap;
   }
   
   /**
    * Find all of the fine layout Components that were tied to an anonymous LayeredContainer.
    *
    * @param aPageInstanceMap a Map containing PageInstance Objects
    * @return a List of the unique ComponentInstances created by the Layout tool
    * @throws DataBackendException
    */
   protected List getEffectedLayoutComponents(Map aPageInstanceMap) throws DataBackendException {
      List compList = new ArrayList();

      // cleanupUniqueNames later casts each element to ObjectID.
      compList.addAll( componentHome.getOIDsByPageOIDs(aPageInstanceMap.keySet()) );
   
      return compList;
   }
      
   /**
    * retrieves the portlet instances that the given components show
    *
    * @param aComponents a List of ComponentInstances
    * @return a List of PortletInstances
    * @throws DataBackendException
    */
   protected List findPortletInstances(List aComponents) throws DataBackendException {
      List portlets = new ArrayList();
      for (Iterator it = aComponents.iterator(); it.hasNext();) {
         ObjectID oid = ((ComponentInstance)it.next()).getPortletInstanceObjectID();
         PortletInstance portlet = oid == null ? null : (PortletInstance)portletHome.find(oid);
         if (portlet != null) portlets.add(portlet);
      }
      return portlets;
   }

   /**
    * Remove the UniqueName(s) associated with the ComponentInstance(s) found in a list.
    *
    * @param aUniqueNamesList a List containing ObjectIDs
    */
   protected void cleanupUniqueNames(List aUniqueNamesList) 
   {
      try 
      {
         uniqueNameHome.delete(aUniqueNamesList);
         
         // The OID listing is built only after the delete succeeded. A non-ObjectID element throws
         // ClassCastException here, which is logged at 111 like a failed delete.
         if (trcLog.isLogging(112)) 
         {
            // The initial capacity of 1000 is a starting size only; the buffer grows for longer
            // lists.
            StringBuffer buffer = new StringBuffer(1000);
            buffer.append("Deleting possibly existing UniqueNames for ComponentInst with OIDs = ");
            
            Iterator it = aUniqueNamesList.iterator();
            while(it.hasNext()) 
            {
               buffer.append(ObjectIDUtils.dump((ObjectID)it.next())).append(" ");
            }
            trcLog.text(112,"cleanupUniqueNames",buffer.toString());
         }
      }
      catch (Exception ex) 
      {
         if (trcLog.isLogging(111)) 
         {
            StringWriter writer = new StringWriter();
            ex.printStackTrace( new PrintWriter(writer) );
   
            trcLog.text(111,
                        "cleanupUniqueNames",
                        "Cleanup of UniqueName failed for ObjectID List "
                           + aUniqueNamesList
                           + " - " 
                           + writer.getBuffer().toString()
                       );
         }
      }

   }

}
