/*
 * Deletes page instances that the store reports as unregistered, together with their
 * component-instance trees, transformation instances and portlet instances, and also cleans up
 * everything tied to a portlet or transformation descriptor. Each delete is announced to the
 * DeleteResourceListener objects registered for its resource type, then followed by a commit or
 * rollback notification. Listeners live in three static sets that every instance shares. When run
 * as Work, run calls deleteUnregisteredResources, which goes through cleanupPageInstances; that
 * method deletes each page's component tree through internalCleanupComponentTree before the page's
 * transformation instance and the page itself. Both ordering loops delete an entry only once no
 * remaining entry still points at it, and they throw when the remaining entries form a cycle.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.TransformationInstanceHome;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.cleanup.DeleteResourceListener;
import com.ibm.wps.datastore.cleanup.ResourceCleaner;
import com.ibm.wps.datastore.id.IDFactory;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.id.PortalIdDescriptor;
import com.ibm.wps.datastore.internal.ComponentInstanceInternalHome;
import com.ibm.wps.datastore.internal.PageInstanceInternalHome;
import com.ibm.wps.datastore.internal.PortletInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements Work so a work manager can run a full cleanup sweep through run; the public methods
 * can also be called directly.
 */
public class ResourceCleanerImpl implements ResourceCleaner, Work {
   private static final Logger logger = LogManager.getLogManager().getLogger(ResourceCleanerImpl.class);
   /**
    * trace_high is read again at the start of each traced method, so it follows the logger's
    * setting at the time of each call.
    */
   private boolean trace_high;
   private boolean trace_medium;
   private boolean trace_low;
   private PortletInstanceInternalHome portletInstanceInternalHome;
   private PageInstanceInternalHome pageInstanceInternalHome;
   private TransformationInstanceHome transformInstanceHome;
   private ComponentInstanceInternalHome compInstanceInternalHome;
   private UniqueNameDescriptorHome uniqueNameDescriptorHome;
   private PortalIdDescriptor idDescriptor;
   /**
    * Static, so a listener added through any instance is notified by every instance. Backed by
    * HashSet, so adding the same listener twice keeps one entry.
    */
   private static final Set pageListener = Collections.synchronizedSet(new HashSet());
   private static final Set portletInstListener = Collections.synchronizedSet(new HashSet());
   private static final Set transListener = Collections.synchronizedSet(new HashSet());
   /**
    * State codes for notifyListeners; STATE_MAX is an exclusive upper bound, so only 1 to 3
    * trigger a callback.
    */
   public static final int STATE_DELETE = 1;
   public static final int STATE_COMMIT = 2;
   public static final int STATE_ROLLBACK = 3;
   public static final int STATE_MAX = 4;
   /**
    * Method-name labels passed to the logger's entry, exit and text calls.
    */
   private String NOTIFY_LISTENERS;
   private String DELETE_UNREGISTERED_RESOURCES;
   private String CLEANUP_COMP_TREE;
   private String CLEANUP_BY_PORTLET_DESCRIPTOR;
   private String CLEANUP_PAGE_INSTANCES;
   private String INT_CLEANUP_COMP_TREE;
   private int elements;
   /**
    * Hit-ratio counters; they are reset by initHitRatio and filled by countCycle only while
    * tracing is on.
    */
   private int cycles;
   private int hits;

   /**
    * Reads the trace setting and resolves each resource home from ResourceHomeFactory, casting it
    * to the internal home interface that the cleanup methods call.
    */
   public ResourceCleanerImpl() {
      this.trace_high = logger.isLogging(112);
      this.trace_medium = logger.isLogging(111);
      this.trace_low = logger.isLogging(110);
      this.NOTIFY_LISTENERS = "notifyListeners()";
      this.DELETE_UNREGISTERED_RESOURCES = "deleteUnregisteredResources()";
      this.CLEANUP_COMP_TREE = "cleanupComponentTree()";
      this.CLEANUP_BY_PORTLET_DESCRIPTOR = "cleanupByPortletDescriptor()";
      this.CLEANUP_PAGE_INSTANCES = "cleanupPageInstances()";
      this.INT_CLEANUP_COMP_TREE = "internalCleanupComponentTree()";
      // The homes are resolved once per instance.
      this.compInstanceInternalHome = (ComponentInstanceInternalHome)ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
      this.portletInstanceInternalHome = (PortletInstanceInternalHome)ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
      this.pageInstanceInternalHome = (PageInstanceInternalHome)ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
      this.transformInstanceHome = (TransformationInstanceHome)ResourceHomeFactory.getResourceHome(TransformationInstanceHome.class, null);
      this.uniqueNameDescriptorHome = (UniqueNameDescriptorHome)ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class, null);
      IDFactory idFactory = IDFactory.getInstance();
      this.idDescriptor = idFactory.getPortalIdDescriptor();
   }

   /**
    * Maps the type to a listener set: PORTLET_ENTITY to portlet instances, CONTENT_NODE to pages,
    * TRANSFORMATION_ENTITY to transformation instances. A null argument or any other type raises
    * IllegalArgumentException.
    */
   public void addListener(DeleteResourceListener listener, ObjectType type) {
      if (listener != null && type != null) {
         Set set = null;
         if (type.equals(ResourceType.PORTLET_ENTITY)) {
            set = portletInstListener;
         } else if (type.equals(ResourceType.CONTENT_NODE)) {
            set = pageListener;
         } else {
            // Rejecting unsupported types here means set is always assigned before the add below.
            if (!type.equals(ResourceType.TRANSFORMATION_ENTITY)) {
               throw new IllegalArgumentException(new StringBuffer().append("The resource type=").append(type).append(" is not supported.").toString());
            }

            set = transListener;
         }

         set.add(listener);
      } else {
         throw new IllegalArgumentException("All passed arguments must not be null.");
      }
   }

   /**
    * Uses the same type-to-set mapping as addListener. Removing a listener that was never added
    * leaves the set unchanged.
    */
   public void removeListener(DeleteResourceListener listener, ObjectType type) {
      if (listener != null && type != null) {
         Set set = null;
         if (type.equals(ResourceType.PORTLET_ENTITY)) {
            set = portletInstListener;
         } else if (type.equals(ResourceType.CONTENT_NODE)) {
            set = pageListener;
         } else {
            if (!type.equals(ResourceType.TRANSFORMATION_ENTITY)) {
               throw new IllegalArgumentException(new StringBuffer().append("The resource type=").append(type).append(" is not supported.").toString());
            }

            set = transListener;
         }

         set.remove(listener);
      } else {
         throw new IllegalArgumentException("All passed arguments must not be null.");
      }
   }

   private void notifyPageListeners(int state, ObjectID oid) {
      this.notifyListeners(pageListener, state, oid);
   }

   private void notifyPortletInstanceListeners(int state, ObjectID oid) {
      this.notifyListeners(portletInstListener, state, oid);
   }

   private void notifyTransformationListeners(int state, ObjectID oid) {
      this.notifyListeners(transListener, state, oid);
   }

   /**
    * Calls delete, commit or rollback on each listener in the set, depending on state. A state
    * outside 1 to 3, a null oid or an empty set produces no callbacks.
    */
   private void notifyListeners(Set listeners, int state, ObjectID oid) {
      this.trace_high = logger.isLogging(112);
      if (this.trace_high) {
         logger.entry(112, this.NOTIFY_LISTENERS, Integer.toString(state), oid.toString());
      }

      // The whole loop sits inside one try, so a throwing listener ends this round for the
      // listeners after it. The error is only logged and never reaches the caller's delete logic.
      try {
         if (state > 0 && state < STATE_MAX && oid != null && !listeners.isEmpty()) {
            Iterator it = listeners.iterator();

            while(it.hasNext()) {
               DeleteResourceListener listener = (DeleteResourceListener)it.next();
               // No default branch is needed, because the guard above already restricts state to
               // the three cases.
               switch (state) {
                  case STATE_DELETE:
                     listener.delete(oid);
                     break;
                  case STATE_COMMIT:
                     listener.commit(oid);
                     break;
                  case STATE_ROLLBACK:
                     listener.rollback(oid);
               }
            }
         }
      } catch (Throwable t) {
         logger.text(112, this.NOTIFY_LISTENERS, "Listener notification error. Exception occured.", new Object[]{t.getMessage()});
      }

      if (this.trace_high) {
         logger.exit(112, this.NOTIFY_LISTENERS);
      }

   }

   /**
    * A null collection is passed through and selects every unregistered page.
    */
   public void deleteUnregisteredPageTree(Collection pageIDs) throws DataBackendException {
      // Unlike deleteUnregisteredResources, a DataBackendException from the page cleanup reaches
      // the caller without being wrapped.
      this.trace_high = logger.isLogging(112);
      if (this.trace_high) {
         logger.entry(112, this.DELETE_UNREGISTERED_RESOURCES, pageIDs);
      }

      this.cleanupPageInstances(pageIDs);
      if (this.trace_high) {
         logger.exit(112, this.DELETE_UNREGISTERED_RESOURCES);
      }

   }

   /**
    * Runs the full sweep: cleanupPageInstances() passes null, so every unregistered page is a
    * candidate.
    */
   public void deleteUnregisteredResources() throws DataBackendException {
      this.trace_high = logger.isLogging(112);
      if (this.trace_high) {
         logger.entry(112, this.DELETE_UNREGISTERED_RESOURCES);
      }

      try {
         // A failure is rethrown as a cleanup-cycle DataBackendException wrapping the cause.
         this.cleanupPageInstances();
      } catch (DataBackendException e) {
         throw new DataBackendException(DataStoreMessages.CLEANUP_RESOURCE_CYCLE_1, new Object[]{"[cycle for page/component instances]"}, e);
      }

      if (this.trace_high) {
         logger.exit(112, this.DELETE_UNREGISTERED_RESOURCES);
      }

   }

   /**
    * Each element must be an ObjectIDImpl, or the cast fails, and a null collection fails on
    * iterator(). IDs that the home cannot find are skipped. IDs are processed in order, and the
    * first DataBackendException stops the loop and is wrapped.
    */
   public void cleanupComponentTree(Collection componentIDs) throws DataBackendException {
      this.trace_high = logger.isLogging(112);
      if (this.trace_high) {
         logger.entry(112, this.CLEANUP_COMP_TREE);
      }

      try {
         List parentList = new ArrayList(1);
         Iterator iter = componentIDs.iterator();

         while(iter.hasNext()) {
            ObjectIDImpl ciOID = (ObjectIDImpl)iter.next();
            ComponentInstance ci = this.compInstanceInternalHome.find(ciOID);
            if (ci != null) {
               // the single-element list is reused as the root for each lookup
               if (parentList.isEmpty()) {
                  parentList.add(ci);
               } else {
                  parentList.set(0, ci);
               }

               // The list returned for this one root is handed whole to
               // internalCleanupComponentTree, which orders and deletes its entries.
               List childList = this.compInstanceInternalHome.findAllAncestors(parentList);
               this.internalCleanupComponentTree(childList);
               if (this.trace_high) {
                  logger.text(112, this.CLEANUP_COMP_TREE, "DELETE: Component and sub component instances for component instance", new Object[]{ciOID});
               }
            }
         }
      } catch (DataBackendException e) {
         throw new DataBackendException(DataStoreMessages.CLEANUP_RESOURCE_CYCLE_1, new Object[]{"[cycle for component instances]"}, e);
      }

      if (this.trace_high) {
         logger.exit(112, this.CLEANUP_COMP_TREE);
      }

   }

   /**
    * A null collection does nothing. For each OID, listeners get DELETE before the delete and
    * COMMIT after it. On any failure they get ROLLBACK for that OID, the loop stops, and OIDs
    * handled earlier keep their COMMIT.
    */
   public void cleanupPortletInstances(Collection portletOIDs) throws DataBackendException {
      if (portletOIDs != null) {
         Iterator iter = portletOIDs.iterator();

         while(iter.hasNext()) {
            ObjectID oid = (ObjectID)iter.next();

            try {
               this.notifyPortletInstanceListeners(STATE_DELETE, oid);
               this.portletInstanceInternalHome.delete(oid);
            } catch (ConcurrentModificationException e) {
               this.notifyPortletInstanceListeners(STATE_ROLLBACK, oid);
               // The ConcurrentModificationException is replaced by a new DataBackendException
               // that does not carry it as a cause.
               throw new DataBackendException(DataStoreMessages.CONCURRENT_MODIFICATION_EXCEPTION_0);
            } catch (DataBackendException e) {
               this.notifyPortletInstanceListeners(STATE_ROLLBACK, oid);
               throw e;
            } catch (RuntimeException re) {
               this.notifyPortletInstanceListeners(STATE_ROLLBACK, oid);
               throw re;
            } catch (Error err) {
               this.notifyPortletInstanceListeners(STATE_ROLLBACK, oid);
               throw err;
            }

            this.notifyPortletInstanceListeners(STATE_COMMIT, oid);
         }
      }

   }

   /**
    * Removes unique names, then component instances, then the descriptor, and sends no listener
    * notifications. The order matters because the component OIDs are looked up through the portlet
    * instance OIDs, and that lookup must happen before the components are deleted by descriptor.
    */
   public void cleanupByPortletDescriptor(PortletDescriptor pDescriptor) throws DataBackendException {
      this.trace_high = logger.isLogging(112);
      if (this.trace_high) {
         logger.entry(112, this.CLEANUP_BY_PORTLET_DESCRIPTOR, pDescriptor);
      }

      List portInstOIDs = this.portletInstanceInternalHome.getOIDsByPortletDescriptor(pDescriptor);
      // With no portlet instances, no unique names are deleted, but the component delete and the
      // descriptor delete still run.
      if (portInstOIDs != null && !portInstOIDs.isEmpty()) {
         if (this.trace_high) {
            logger.text(112, this.CLEANUP_BY_PORTLET_DESCRIPTOR, "The unique names for the following portlet instances will be deleted.");
            this.traceListOfOIDs(portInstOIDs);
         }

         this.uniqueNameDescriptorHome.delete(portInstOIDs);
         List compInstOIDs = this.compInstanceInternalHome.findOIDsByPortletInstanceOIDs(portInstOIDs);
         if (compInstOIDs != null && !compInstOIDs.isEmpty()) {
            if (this.trace_high) {
               logger.text(112, this.CLEANUP_BY_PORTLET_DESCRIPTOR, "The unique names for the following component instances will be deleted.");
               this.traceListOfOIDs(compInstOIDs);
            }

            this.uniqueNameDescriptorHome.delete(compInstOIDs);
         }
      }

      // Runs whether or not any portlet instances were found.
      this.compInstanceInternalHome.deleteByPortletDescriptorOID(pDescriptor.getObjectID());

      // The finally logs the exit trace whether or not the descriptor delete throws. Failures in
      // the earlier steps leave the method without that exit trace.
      try {
         pDescriptor.delete();
      } catch (ConcurrentModificationException e) {
         throw new DataBackendException(DataStoreMessages.CONCURRENT_MODIFICATION_EXCEPTION_0);
      } finally {
         if (this.trace_high) {
            logger.exit(112, this.CLEANUP_BY_PORTLET_DESCRIPTOR, pDescriptor);
         }

      }

   }

   /**
    * Each transformation instance of the descriptor gets a delete notification, then commit, or
    * rollback when its delete fails; the descriptor is deleted last.
    */
   public void cleanupByTransformationDescriptor(TransformationDescriptor tDescriptor) throws DataBackendException {
      // Holds the OID of the instance that is between DELETE and COMMIT. It is reset to null after
      // each COMMIT, so the finally sends ROLLBACK only for an instance whose delete threw, and
      // never when only tDescriptor.delete fails.
      ObjectID transOID = null;

      try {
         Iterator iter = this.transformInstanceHome.findByTransformationDescriptor(tDescriptor).iterator();

         while(iter.hasNext()) {
            TransformationInstance transInfo = (TransformationInstance)iter.next();
            transOID = transInfo.getObjectID();
            this.notifyTransformationListeners(STATE_DELETE, transOID);
            transInfo.delete();
            this.notifyTransformationListeners(STATE_COMMIT, transOID);
            transOID = null;
         }

         tDescriptor.delete();
      } catch (ConcurrentModificationException e) {
         throw new DataBackendException(DataStoreMessages.CONCURRENT_MODIFICATION_EXCEPTION_0);
      } finally {
         if (transOID != null) {
            this.notifyTransformationListeners(STATE_ROLLBACK, transOID);
         }
      }
   }

   private void cleanupPageInstances() throws DataBackendException {
      this.cleanupPageInstances((Collection)null);
   }

   /**
    * The map key is a page OID and its value is a list of OIDs. A page is deleted only when no
    * other remaining entry's list contains it. cycleCounter is the 1-based position of the next
    * candidate.
    */
   private void cleanupPageInstances(Collection pageIDs) throws DataBackendException {
      this.trace_high = logger.isLogging(112);
      if (this.trace_high) {
         logger.entry(112, this.CLEANUP_PAGE_INSTANCES, pageIDs);
      }

      Map pageInstanceMap = null;
      if (pageIDs == null) {
         // A null argument selects all unregistered pages; otherwise the lookup is limited to the
         // given IDs.
         pageInstanceMap = this.pageInstanceInternalHome.findUnregisteredPageIDs();
      } else {
         pageInstanceMap = this.pageInstanceInternalHome.findUnregisteredPageID(pageIDs);
      }

      int cycleCounter = 0;
      // Copied into an ArrayList so entries can be removed and reinserted by index while the loop
      // works out the order.
      ArrayList pageInstanceArrayList = new ArrayList(pageInstanceMap.entrySet());
      if (this.trace_high) {
         this.initHitRatio();
         logger.text(112, this.CLEANUP_PAGE_INSTANCES, new StringBuffer().append("Number of page instances, eligible for delete = ").append(Integer.toString(pageInstanceArrayList.size())).toString());
      }

      boolean notifiedTransList = false;
      boolean notifiedPageList = false;
      ObjectID transOID = null;

      while(pageInstanceArrayList.size() > 0) {
         boolean referenceFound = false;
         ++cycleCounter;
         // every remaining page was tried without success: the references form a cycle
         if (cycleCounter > pageInstanceArrayList.size()) {
            throw new DataBackendException(DataStoreMessages.UNRESOLVABLE_OBJECT_CYCLE_1, new Object[]{"[page instance]"});
         }

         // Example: entries [A,B,C], where A's list holds B and C's list holds A. A goes back
         // because C references it, B goes back because A references it, and C is deleted, which
         // resets the counter. Then A and then B are deleted. If A's list held B and B's list held
         // A, the third pass would find 3 > 2 and throw.
         Map.Entry currentPage = (Map.Entry)pageInstanceArrayList.remove(cycleCounter - 1);
         ObjectIDImpl pageOIDCurrent = (ObjectIDImpl)currentPage.getKey();
         Iterator iterPages = pageInstanceArrayList.iterator();

         while(iterPages.hasNext()) {
            Map.Entry verifyPage = (Map.Entry)iterPages.next();
            List nestedList = (List)verifyPage.getValue();
            if (nestedList.contains(pageOIDCurrent)) {
               // still referenced by another page, so put it back and try the next one
               referenceFound = true;
               // Reinserting at the same index keeps the other entries in place, so the next pass
               // picks the entry that follows.
               pageInstanceArrayList.add(cycleCounter - 1, currentPage);
               if (this.trace_high) {
                  this.countCycle(false);
               }
               break;
            }
         }

         if (!referenceFound) {
            // After a delete the scan restarts from index 0 of the shorter list, because the
            // removed page may have been the last reference blocking an earlier entry.
            cycleCounter = 0;
            if (this.trace_high) {
               this.countCycle(true);
            }

            // The component tree is deleted before the transformation instance and the page. It
            // runs outside the try below, so its failures propagate without page or transformation
            // rollback notifications.
            PageInstance pageInstance = (PageInstance)this.pageInstanceInternalHome.find(pageOIDCurrent);
            List compInstanceList = this.compInstanceInternalHome.findByPageInstance(pageInstance);
            this.internalCleanupComponentTree(compInstanceList);

            // The notified flags record which listener sets received DELETE, so only those sets
            // get ROLLBACK or COMMIT. A page that the home cannot find gets no notification and
            // simply drops out of the list.
            try {
               if (pageInstance != null) {
                  TransformationInstance transInfo = this.transformInstanceHome.findByPageInstance(pageInstance);
                  if (transInfo != null) {
                     transOID = transInfo.getObjectID();
                     notifiedTransList = true;
                     this.notifyTransformationListeners(STATE_DELETE, transOID);
                     transInfo.delete();
                     if (this.trace_high) {
                        logger.text(112, this.CLEANUP_PAGE_INSTANCES, new StringBuffer().append("DELETED: TransformationInstance with id = ").append(transInfo.getObjectID()).toString());
                     }
                  }

                  notifiedPageList = true;
                  this.notifyPageListeners(STATE_DELETE, pageOIDCurrent);
                  pageInstance.delete();
                  if (this.trace_high) {
                     logger.text(112, this.CLEANUP_PAGE_INSTANCES, new StringBuffer().append("DELETED: PageInstance with id = ").append(String.valueOf(pageInstance.getObjectID())).toString());
                  }
               }
            } catch (ConcurrentModificationException e1) {
               if (notifiedPageList) {
                  this.notifyPageListeners(STATE_ROLLBACK, pageOIDCurrent);
               }

               if (notifiedTransList && transOID != null) {
                  this.notifyTransformationListeners(STATE_ROLLBACK, transOID);
               }

               throw new DataBackendException(DataStoreMessages.CONCURRENT_MODIFICATION_EXCEPTION_0);
            } catch (DataBackendException e) {
               if (notifiedPageList) {
                  this.notifyPageListeners(STATE_ROLLBACK, pageOIDCurrent);
               }

               if (notifiedTransList && transOID != null) {
                  this.notifyTransformationListeners(STATE_ROLLBACK, transOID);
               }

               throw e;
            } catch (RuntimeException re) {
               if (notifiedPageList) {
                  this.notifyPageListeners(STATE_ROLLBACK, pageOIDCurrent);
               }

               if (notifiedTransList && transOID != null) {
                  this.notifyTransformationListeners(STATE_ROLLBACK, transOID);
               }

               throw re;
            } catch (Error err) {
               if (notifiedPageList) {
                  this.notifyPageListeners(STATE_ROLLBACK, pageOIDCurrent);
               }

               if (notifiedTransList && transOID != null) {
                  this.notifyTransformationListeners(STATE_ROLLBACK, transOID);
               }

               throw err;
            }

            if (notifiedPageList) {
               this.notifyPageListeners(STATE_COMMIT, pageOIDCurrent);
            }

            if (notifiedTransList && transOID != null) {
               this.notifyTransformationListeners(STATE_COMMIT, transOID);
            }
         }

         // Reset for each candidate, including a reinserted one, so state from one page never
         // leaks into the next.
         notifiedTransList = false;
         notifiedPageList = false;
         transOID = null;
      }

      if (this.trace_high) {
         // Reports how many passes ended in a delete compared with all passes, which shows how
         // much reordering the references forced.
         this.printHitRatioResult();
         logger.exit(112, this.CLEANUP_PAGE_INSTANCES);
      }

   }

   /**
    * Uses the same positional ordering as cleanupPageInstances, over ComponentInstance objects. A
    * component stays while another remaining component names it as its parent or its replacement,
    * so those dependants are deleted first. The list is consumed and must be mutable; it is empty
    * on normal return.
    */
   private void internalCleanupComponentTree(List compList) throws DataBackendException {
      this.trace_high = logger.isLogging(112);
      if (this.trace_high) {
         logger.entry(112, this.INT_CLEANUP_COMP_TREE);
      }

      int cycleCounter = 0;
      boolean notifiedComp = false;
      boolean notifiedPortInst = false;

      while(compList.size() > 0) {
         ++cycleCounter;
         if (cycleCounter > compList.size()) {
            throw new DataBackendException(DataStoreMessages.UNRESOLVABLE_OBJECT_CYCLE_1, new Object[]{"[component instance]"});
         }

         boolean related = false;
         ComponentInstance ciPrimary = (ComponentInstance)compList.remove(cycleCounter - 1);
         Iterator iter = compList.iterator();
         ObjectID oidPrimary = ciPrimary.getObjectID();

         // a component that is still parent or replacement of another one is deleted later
         while(iter.hasNext()) {
            ComponentInstance ciSecondary = (ComponentInstance)iter.next();
            ObjectID oidSecondaryID = ciSecondary.getObjectID();
            ObjectID oidSecondaryParent = ciSecondary.getParentObjectID();
            ObjectID oidSecondaryShadow = ciSecondary.getReplaceObjectID();
            if (!oidPrimary.equals(oidSecondaryParent) && !oidPrimary.equals(oidSecondaryShadow)) {
               continue;
            }

            related = true;
            compList.add(cycleCounter - 1, ciPrimary);
            break;
         }

         if (!related) {
            // Each component is deleted in its own transaction. On failure the transaction is
            // marked rollback-only and portlet-instance listeners get ROLLBACK. The finally then
            // calls commit in every case.
            Transaction trx = null;
            ObjectID portInstOID = null;

            try {
               portInstOID = ciPrimary.getPortletInstanceObjectID();
               trx = DataStore.getTransaction();
               trx.begin();
               // A component that is already gone is only traced, so a stale entry in the list
               // does not fail the cleanup.
               if (this.compInstanceInternalHome.exists(ciPrimary.getObjectID())) {
                  this.compInstanceInternalHome.delete(ciPrimary.getObjectID());
               } else if (this.trace_high) {
                  logger.text(112, this.INT_CLEANUP_COMP_TREE, new StringBuffer().append("*NOT* DELETED: (Warning) ComponentInstance no longer in database available ").append(ciPrimary.getObjectID()).toString());
               }

               // Checked after the component delete in the same transaction, so the component just
               // removed no longer counts. The portlet instance is deleted only when no component
               // refers to it any more.
               if (portInstOID != null && !this.compInstanceInternalHome.existsByPortletInstanceOID(portInstOID)) {
                  notifiedPortInst = true;
                  this.notifyPortletInstanceListeners(STATE_DELETE, portInstOID);
                  this.portletInstanceInternalHome.delete(portInstOID);
               } else if (this.trace_high && portInstOID != null) {
                  logger.text(112, this.INT_CLEANUP_COMP_TREE, new StringBuffer().append("*NOT* DELETED: (Info only) PortletInstance due to reference to other component instance. PI-ID = ").append(portInstOID).toString());
               }

               if (this.trace_high) {
                  logger.text(112, this.INT_CLEANUP_COMP_TREE, new StringBuffer().append("DELETED: ComponentInstance with id=").append(ciPrimary.getObjectID()).toString());
               }

               // A successful delete restarts the positional scan from the first remaining entry.
               cycleCounter = 0;
            } catch (DataBackendException e) {
               if (trx != null) {
                  trx.setRollbackOnly();
               }

               if (notifiedPortInst && portInstOID != null) {
                  this.notifyPortletInstanceListeners(STATE_ROLLBACK, portInstOID);
               }

               throw e;
            } catch (ConcurrentModificationException e) {
               if (trx != null) {
                  trx.setRollbackOnly();
               }

               if (notifiedPortInst && portInstOID != null) {
                  this.notifyPortletInstanceListeners(STATE_ROLLBACK, portInstOID);
               }

               throw new DataBackendException(DataStoreMessages.CONCURRENT_MODIFICATION_EXCEPTION_0);
            } catch (RuntimeException re) {
               if (trx != null) {
                  trx.setRollbackOnly();
               }

               if (notifiedPortInst && portInstOID != null) {
                  this.notifyPortletInstanceListeners(STATE_ROLLBACK, portInstOID);
               }

               throw re;
            } catch (Error err) {
               if (trx != null) {
                  trx.setRollbackOnly();
               }

               if (notifiedPortInst && portInstOID != null) {
                  this.notifyPortletInstanceListeners(STATE_ROLLBACK, portInstOID);
               }

               throw err;
            } finally {
               if (trx != null) {
                  trx.commit();
               }

            }

            // COMMIT is sent only after the finally has committed the transaction.
            if (notifiedPortInst && portInstOID != null) {
               this.notifyPortletInstanceListeners(STATE_COMMIT, portInstOID);
            }
         }

         notifiedComp = false;
         notifiedPortInst = false;
      }

      if (this.trace_high) {
         logger.exit(112, this.INT_CLEANUP_COMP_TREE);
      }

   }

   private void initHitRatio() {
      this.cycles = 0;
      this.hits = 0;
   }

   private void countCycle(boolean success) {
      ++this.cycles;
      if (success) {
         ++this.hits;
      }

   }

   /**
    * Prints the ratio as whole percent plus two truncated decimals. For example, hits 2 and cycles
    * 3 give 200/3 = 66 and 20000/3 % 100 = 66, so "66.66 %". Hits 1 and cycles 11 give 9 and 909 %
    * 100 = 9, which is padded to "9.09 %".
    */
   private void printHitRatioResult() {
      logger.text(112, "printHitRatioResult", new StringBuffer().append("Number of iteration cycles=").append(this.cycles).toString());
      logger.text(112, "printHitRatioResult", new StringBuffer().append("Number of hits            =").append(this.hits).toString());
      if (this.cycles > 0) {
         String ratioResultString;
         int decimals;
         // hits * 10000 exceeds the int range once hits passes 214748.
         decimals = this.hits * 10000 / this.cycles % 100;
         ratioResultString = new StringBuffer().append(this.hits * 100 / this.cycles).append(".").append(decimals < 10 ? "0" : "").append(decimals).append(" %").toString();
         logger.text(112, "printHitRatioResult", new StringBuffer().append("Hitratio                  =").append(ratioResultString).toString());

      } else {
         logger.text(112, "printHitRatioResult", "No cycles, no hits => no result computing possible");
      }

   }

   /**
    * Appends ", " after every OID, including the last one, before logging the line.
    */
   private void traceListOfOIDs(List listOfOIDs) {
      Iterator iter = listOfOIDs.iterator();
      StringBuffer buffer = new StringBuffer("List of ObjectIDs found: ");

      while(iter.hasNext()) {
         ObjectID oid = (ObjectID)iter.next();
         buffer.append(new StringBuffer().append(oid).append(", ").toString());
      }

      logger.text(112, "traceListOfOIDs", buffer.toString());
   }

   public void release() {
   }

   /**
    * Work entry point: a DataBackendException is logged as a cleanup error message and not
    * rethrown, while runtime exceptions and errors propagate to the caller.
    */
   public void run() {
      try {
         this.deleteUnregisteredResources();
      } catch (DataBackendException e) {
         ResourceCleanerImpl.logger.message(100, this.DELETE_UNREGISTERED_RESOURCES, DataStoreMessages.CLEANUP_ERROR_0, e);
      }

   }

}
