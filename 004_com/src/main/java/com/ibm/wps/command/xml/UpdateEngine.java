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

/**
 * The Engine responsible for the processing of resources.
 */
public class UpdateEngine {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The class object is cached in updateEngineClass on first use. That field must stay without
     * an initializer, or it would be reset after this line runs.
     */
    private static final Logger logger =
    	LogManager.getLogManager().getLogger(
    		UpdateEngine.updateEngineClass == null ? UpdateEngine.updateEngineClass = loadClassByName
    	    	("com.ibm.wps.command.xml.UpdateEngine") : UpdateEngine.updateEngineClass);
    
    private ConfigData configData;
    private XmlProgressCallback progress;
    
    // cumulative element numbering for progress
    private int processed = 0;
    /**
     * Total number of input items, used as the progress denominator. processed counts across the
     * whole request, not per resource.
     */
    private int max;
    
    
    UpdateEngine( 
        ConfigData configData,
        XmlProgressCallback progress) {
          
      this.configData = configData;
      this.progress = progress;
    }

    
    /**
     * Called to update all resources based on the input document.
     */
    void updatePortal() throws XmlCommandException {
        max = configData.inputItems.size();
        ConfigItem portal = configData.getPortalItem();
        Transaction txRequest = null;
        // transactionLevel 1 runs everything in one transaction, and 2 gives each top-level
        // resource its own. Any other value begins no transaction here.
        try {
            // Transaction level 1: one transaction for the whole request
            if(configData.transactionLevel == 1)
            {
                txRequest = DataStore.getTransaction();
                txRequest.begin();
            }
            // Only the portal's direct children are iterated; processItem recurses into their
            // descendants.
            for (Iterator it = portal.getChildren().iterator(); it.hasNext();) {
                ConfigItem child = (ConfigItem)it.next();

                // Transaction level 2: one transaction per top-level resource
                Transaction txResource = null;
                try {
                    if(configData.transactionLevel == 2)
                    {
                        txResource = DataStore.getTransaction();
                        txResource.begin();
                    }
                    processItem(child);
                }
                catch (XmlCommandException xce) {
                    // A failure marks the transaction rollback-only before the commit in finally
                    // ends it, and it stops the loop. Resources finished in earlier per-resource
                    // transactions stay committed.
                    if (txResource != null) txResource.setRollbackOnly();
                    throw xce;
                }
                catch (RuntimeException re) {
                    if (txResource != null) txResource.setRollbackOnly();
                    throw re;
                }
                finally {
                    if (txResource != null) txResource.commit();
                }
            }
        }
        catch (XmlCommandException xce) {
            if (txRequest != null) txRequest.setRollbackOnly();
            throw xce;
        }
        catch (RuntimeException re) {
            if (txRequest != null) txRequest.setRollbackOnly();
            throw re;
        }
        finally {
            // commit runs on every path, also after setRollbackOnly, so the request transaction is
            // always ended.
            if(txRequest != null) txRequest.commit();
        }
    
        // refresh the navigator caches; any exception caused by this is ignored
        try {
            // Reached only when every resource was processed without an exception. A failing
            // refresh does not fail the request.
            if (!configData.skipCacheRefresh) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "updatePortal", "refreshing caches");
                    }
                Navigator.refresh();                        
            }
        }
        catch (Exception ignore) {}
    }

    
    /**
     * Processes a single resource.  This locates the item, calls create, update or delete on it,
     * processes its children and finally calls postProcess.
     * The user interface progress data is updated for each processed item.
     */
    private void processItem(ConfigItem item) throws XmlCommandException {
        if( logger.isLogging(111)) {
            logger.text(111, "updatePortal", "procesing " + item);
        }

        // wsrp-producer requires both the jsr and the wsrp 
        // setting to be enabled for the tag to be valid 
            if( item.xmlName().equals("wsrp-producer") ) {
                if( configData.isJsrEnabled == false )
                    throw new XmlCommandException( XmlCommandMessages.ITEM_DISABLED_1, 
                            new Object[] {item.xmlName()}, item, null);
                        
                if( configData.isWsrpEnabled == false )
                    throw new XmlCommandException( XmlCommandMessages.ITEM_DISABLED_1, 
                            new Object[] {item.xmlName()}, item, null);    
            }        
                                    
        // Counted before locate and exec, so the progress names the item being worked on. An item
        // rejected above is never counted.
        processed++;
        if (progress != null)
            progress.updateProgress( processed, max, item.shortString());

        // The item is located and executed before its children, so a parent created here is bound
        // when a child looks it up. postProcess runs only after all descendants are done.
        // Recursion depth equals the nesting depth of the input.
        locateItem(item);
        execItem(item);
        
        for( Iterator it = item.getChildren().iterator(); it.hasNext();) {
            ConfigItem child = (ConfigItem)it.next();
            processItem(child);
        }
        
        postProcessItem(item);
    }
        
    /**
     * Runs the post-processing of created or updated items.
     */
    private void postProcessItem(ConfigItem item) throws XmlCommandException {
        String action = item.myAction;
        try {        
            // Identity comparison: it matches only when myAction holds the interned literal. Items
            // with delete or locate are not post-processed.
            if(action == "update" || action == "create") {
                if( logger.isLogging(112)) {
                    logger.text(112, "postProcessItem", "postprocesing " + item);
                }
                item.postProcess();
            }
        }
        catch (CommandException ex) {
            throw new XmlCommandException(
              XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null, item, ex);
        }
        catch (DataBackendException ex) {
            throw new XmlCommandException(
              XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null, item, ex);
        }
        catch (ConcurrentModificationException ex) {
            throw new XmlCommandException(
              XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null, item, ex);
        }
    }
        
    /**
     * Process an individual resource for which the processing state is known.
     */
    private void execItem(ConfigItem item) throws XmlCommandException {
        String action = item.myAction;
        try {        
            if (action == "create") {
                if( logger.isLogging(111)) {
                    logger.text(111, "execItem", "creating " + item);
                }
                item.create();
                item.bound = true;
            }
            else if (action == "update") {
                // An update whose target was not found is treated as a create.
                if (!item.bound) { // in case it was not found for update
                    if (logger.isLogging(111)) {
                        logger.text(111, "execItem", "creating " + item + " since it was not found for update" );
                    }
                    item.create();
                    item.bound = true;
                }
                else {
                    if (logger.isLogging(111)) {
                        logger.text(111, "execItem", "updating " + item);
                    }
                    item.update();
                }
            }
            else if (action == "delete") {
                // Looks the item up again even when locateItem has already bound it.
                boolean deletable = item.locate();
                // A missing item that is not a wildcard only produces a warning. A wildcard item
                // is always passed to delete.
                if( !deletable && !item.isWildCard()) {
                    if( logger.isLogging(111)) {
                        logger.text(111, "execItem", "resource not found, cannot delete " + item);
                    }
                    item.outputWarning( XmlCommandMessages.ITEM_NOT_DELETABLE_0, null);
                }
                else {
                    if( logger.isLogging(111)) {
                        logger.text(111, "execItem", "deleting " + item);
                    }
                    item.delete();
                    // Marked unbound so a later tryLocateItem searches the backend again instead
                    // of returning early.
                    item.bound = false;
                }
            }
            else if (action == "locate") {   // locate only, gets no further processing
            }
            else { // unknown action
                // An unknown action on an item that was not found already fails in locateItem.
                // This branch is reached only when such an item was located.
                throw new XmlFormatException( XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, 
                        new Object[] { action, "action"}, item, null);
            }
        }
            
        catch (CommandException ex) {
            throw new XmlCommandException(
              XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null, item, ex);
        }
        catch (DataBackendException ex) {
            throw new XmlCommandException(
              XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null, item, ex);
        }
        catch (ConcurrentModificationException ex) {
            throw new XmlCommandException(
              XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null, item, ex);
        }
    }

        
    // try to find the item in the backend and bind to it.
    // Return true if the item is bound afterwards.
    // This is a static method, so that it can also be called for references.
    public static boolean tryLocateItem( ConfigItem item) throws XmlCommandException {
        // Recursion climbs through unbound ancestors and gives up at the first one that cannot be
        // found. A parent with action create is bound here only after execItem has run for it.
        if( item.bound)
            return true;    
            
        // Items to be created are not looked up.
        if( item.myAction == "create") 
            return false; 
        
        // the parent has to be found first.
        if( item.parent != null && !tryLocateItem( item.parent)) 
            return false;
        
        try {
            if( logger.isLogging(111)) {
                logger.text(111, "locateItem", "looking up " + item.shortString());
            }
            // Exceptions from locate are wrapped with ERROR_DURING_LOCATE_0, which keeps them
            // apart from processing errors.
            if( item.locate()) {
                item.bound = true;
                if( logger.isLogging(111)) {
                    logger.text(111, "locateItem", "resource found");
                }
                return true;
            }
            else {
                if( logger.isLogging(111)) {
                    logger.text(111, "locateItem", "resource not found");
                }
                return false;
            }
        }
        catch (CommandException ex) {
            throw new XmlCommandException(
              XmlCommandMessages.ERROR_DURING_LOCATE_0, null, item, ex);
        }
        catch (DataBackendException ex) {
            throw new XmlCommandException(
              XmlCommandMessages.ERROR_DURING_LOCATE_0, null, item, ex);
        }
    }
    
    // Bind an instance of a ConfigItem to the object in the backend.
    // Throws an exception if the object was not found and the item's
    // action is neither create, update nor delete.
    static void locateItem( ConfigItem item) throws XmlCommandException {
        if( tryLocateItem( item))
            return;
        
        // A missing item is tolerated for create, update and delete, and execItem decides what
        // follows. Locate and any other action fail with ITEM_NOT_FOUND_0. The comparisons are by
        // identity, like those in execItem.
        if( item.myAction == "create" 
            || item.myAction == "update" 
            || item.myAction == "delete")  {
            return;             
        }
        
        throw new XmlCommandException( XmlCommandMessages.ITEM_NOT_FOUND_0, null, item, null);
    }
    
    static Class updateEngineClass;
    
    static Class loadClassByName (String className)
    {
    	Class ret = null;
    	try { ret = Class.forName (className); }
    	catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage()); }
    	return ret;
    }

}
