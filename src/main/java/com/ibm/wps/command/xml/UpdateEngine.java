/*
 * Applies a parsed configuration request to the portal. updatePortal walks the portal item's
 * children depth-first. For each item it binds the item to an existing resource, runs its create,
 * update, delete or locate action, recurses into its children, and then post-processes creates and
 * updates. Transactions wrap either the whole request or each top-level child, depending on
 * configData.transactionLevel. A failure marks them rollback-only before rethrowing, and
 * navigation caches are refreshed only after the whole walk succeeds.
 */
package com.ibm.wps.command.xml;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.navigator.Navigator;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

public class UpdateEngine {
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
          "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. " + 
          "2001, 2005 - All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or disclosure " +
          "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(UpdateEngine.class);

    
    private ConfigData configData;
    private XmlProgressCallback progress;
    /**
     * max is set once per updatePortal to the input item count, and processed grows by one per
     * visited item; both only feed the progress callback.
     */
    private int max = 0;
    private int processed = 0;
    
    /**
     * progress may be null, in which case no progress is reported.
     */
    UpdateEngine ( ConfigData configData ,XmlProgressCallback progress) {
        this.configData = configData;
        this.progress = progress;        
    }
    
    /**
     * Any XmlCommandException or RuntimeException from the walk propagates only after every open
     * transaction has been marked rollback-only.
     */
    void updatePortal () throws XmlCommandException {
        // start with the portal
        max = configData.inputItems.size (); // approximate total for progress reporting
        ConfigItem portal = configData.getPortalItem ();
        Transaction txRequest = null;

        try {
            // Level 1 opens one transaction for the whole request, level 2 opens one per top-level
            // child, and any other level opens none here. For example, at level 2 a failure in the
            // third child comes after the first two children's transactions have already been
            // committed.
            if (configData.transactionLevel == 1) {
                txRequest = DataStore.getTransaction ();
                txRequest.begin ();
            }

            Iterator it = portal.getChildren ().iterator ();
            while (it.hasNext ()) {
                ConfigItem child = (ConfigItem) it.next ();
                Transaction txResource = null;
                try {
                    if (configData.transactionLevel
                        == 2) {
                        txResource = DataStore.getTransaction ();
                        txResource.begin ();
                    }
                    
                    processItem (child);   
                    
                } catch ( XmlCommandException xce) {
                    // The per-child transaction is only flagged here; the finally block still
                    // calls commit after the flag is set, so every transaction that was begun is
                    // also ended.
                    if (txResource != null) 
                        txResource.setRollbackOnly ();
                    throw xce;
                } catch ( RuntimeException re) {
                    if (txResource != null) 
                        txResource.setRollbackOnly ();
                    throw re;
                } finally {
                    if (txResource != null)
                        txResource.commit ();
                }
            } 
            
        } catch ( XmlCommandException xce) {
            // The same pattern applies at request level: flag rollback-only on failure, rethrow,
            // and let finally end the transaction.
            if ( txRequest != null) 
                txRequest.setRollbackOnly ();
            throw xce;
        } catch ( RuntimeException re) {
            if ( txRequest != null) 
                txRequest.setRollbackOnly ();
            throw re;
        } finally {
            if ( txRequest != null) 
                txRequest.commit ();
        }

        // refresh cached navigation data, only reached after a successful update
        try { // ignore exceptions
            // Reached only when no exception escaped the walk. Any exception from the refresh is
            // swallowed, so a stale navigation cache does not turn a completed update into an
            // error.
            if (!configData.skipCacheRefresh) {
                if (logger.isLogging (110))
                    logger.text (110, "updatePortal",
                                 "refreshing caches");
                Navigator.refresh ();
            }
        } catch (Exception ignore) {}
        
    }

    /**
     * Visits an item before its children and post-processes it after them. For page A holding
     * portlet B the order is locate and exec A, locate and exec B, postProcess B, postProcess A. A
     * parent is therefore created before its children, and its post-processing runs after all of
     * them.
     */
    private void processItem ( ConfigItem item ) throws XmlCommandException { 
        // step#1 entering this item
        if (logger.isLogging (111))
            logger.text (111, "updatePortal", "procesing " + item);
        // Counts every visited item at any depth before its action runs.
        processed ++;
        if (progress != null)
            progress.updateProgress (processed, max, item.shortString ());
        // step#2, perform action
        locateItem (item);
        execItem (item);
        // step#3 process children
        Iterator it = item.getChildren ().iterator ();
        while (it.hasNext ()) {
            ConfigItem child = (ConfigItem) it.next ();
            processItem (child);
        }
        // step#4, perform postProcessing (for creates, updates)
        postProcessItem (item);
    } 

    private void postProcessItem (ConfigItem item) 
        throws XmlCommandException {
        // Only create and update actions are post-processed; each of the three checked backend
        // exceptions is wrapped as an XmlCommandException naming the item.
        String action = item.myAction;
        try {
            if (action == "update"
                ||
                action == "create") {
                // create or update
                if (logger.isLogging (112))
                    logger.text (112, "postProcessItem", "postprocesing " + item);
                item.postProcess ();
            }

        } catch (CommandException ex) {
            throw new XmlCommandException
                (XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null,
                 item, ex); 
        } catch (DataBackendException ex ){
            throw new XmlCommandException
                (XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null,
                 item, ex); 
        } catch (ConcurrentModificationException ex ){
            throw new XmlCommandException
                (XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null,
                 item, ex); 
        }
    }
    
    private void execItem (ConfigItem item) 
        throws XmlCommandException {
        // The action string picks the operation. An action other than create, update, delete or
        // locate, null included, raises an XmlFormatException that names the value and the action
        // attribute.
        String action = item.myAction;
        try {
            if (action == "create") {
            	// create
                if (logger.isLogging (111))
                    logger.text (111, "execItem", "creating " + item);
                item.create ();
                item.bound = true;
            } else if (action == "update") {
                // update
                if (!item.bound) { // update treated as locate + create if not found
                    if (logger.isLogging (111))
                        logger.text (111, "execItem", "creating " + item + " since it was not found for update");
                    item.create ();
                    item.bound = true;
                } else {
                    // normal update
                    if (logger.isLogging (111))
                        logger.text (111, "execItem", "updating " + item);
                    item.update ();
                }
            } else if (action == "delete") {
                // Delete checks existence again with locate, or accepts a wildcard item. Deleting
                // a missing resource only adds a warning to the output, and processing continues.
                // After a delete, bound is cleared so the item no longer counts as an existing
                // resource.
                if (item.locate () || item.isWildCard ()) {
                    if (logger.isLogging (111))
                        logger.text (111, "execItem", "deleting " + item);
                    item.delete ();
                    item.bound = false;
                } else {
                    if (logger.isLogging (111))
                        logger.text (111, "execItem", "resource not found, cannot delete " + item); 
                    item.outputWarning (XmlCommandMessages.ITEM_NOT_DELETABLE_0, null);
                }                
            } else if (action == "locate"){
                // nothing to do
            } else {
                throw new XmlFormatException
                    (XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2,
                     new Object[] { action, "action" }, item, null);
            }   
        } catch (CommandException ex) {
            throw new XmlCommandException
                (XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null,
                 item, ex); 
        } catch (DataBackendException ex ){
            throw new XmlCommandException
                (XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null,
                 item, ex); 
        } catch (ConcurrentModificationException ex ){
            throw new XmlCommandException
                (XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null,
                 item, ex); 
        }
    }

    public static boolean tryLocateItem (ConfigItem item) throws XmlCommandException {
	// Resolves an item only after its ancestors resolve. A bound item succeeds at once, and a
	// create item fails at once without a lookup. Otherwise locate runs only after the parent
	// chain up to the root has been located. For example, for an update page whose parent is the
	// PortalItem, which is bound from construction, the page's locate runs. If it finds the
	// resource, the page is marked bound and later calls return true without another lookup.
	if (item.bound) {
            return true;
	} else if (item.myAction == "create") {
            return false;
	} else {
            // A null parent marks the root. A parent that cannot be located makes this return
            // false without calling locate on this item.
            boolean parentLocated = item.parent == null || tryLocateItem (item.parent);
            if (parentLocated) {
                try {
                    if (logger.isLogging (111))
                        logger.text (111, "locateItem", "looking up " +
                                     item.shortString ());
                    boolean found = item.locate ();
                    if (found) {
                        // if the item was found, it is considered bound
                        item.bound = true;
                        if (logger.isLogging (111))
                            logger.text (111, "locateItem", "resource found");
                    } else {
                        if (logger.isLogging (111))
                            logger.text (111, "locateItem", "resource not found");
                    }
		    		return found;
                } catch (CommandException ex) {
		    		// Backend failures during lookup become ERROR_DURING_LOCATE_0 errors naming
		    		// the item, while failures during execution use ERROR_PROCESSING_RESOURCE_0.
		    		throw new XmlCommandException
                        (XmlCommandMessages.ERROR_DURING_LOCATE_0, null, item, ex); 
		    
                } catch (DataBackendException ex ) {
                    throw new XmlCommandException
                        (XmlCommandMessages.ERROR_DURING_LOCATE_0, null, item, ex); 
                }
            } else {
                return false;
            }
        }        
    }
    // make the specified item fully bound so that execItem
    // can operate on it.
    static void locateItem ( ConfigItem item ) throws XmlCommandException {
        // An unfound item is an error only for locate or unrecognized actions. Create, update and
        // delete continue unbound, and execItem then creates for update and warns for delete.
        if (tryLocateItem (item))
	    	return;
	    
        // an unlocated item is an error for every action except create, update and delete
        if (item.myAction != "create"
            &&
            item.myAction != "update"
            &&
            item.myAction != "delete") {
            throw new XmlCommandException
                (XmlCommandMessages.ITEM_NOT_FOUND_0, null, item, null); 
        }
    }
    
    
}
