package com.ibm.wps.command.xml;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.wps.Version;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.items.AbstractSettingsItem;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Engine for exporting a portal configuration. 
 */
public class ExportEngine 
{
	private ConfigData configData;
	private XmlProgressCallback progress;
	 /**
	  * Count of items loaded in this run; reset by exportPortal and reported to the progress
	  * callback.
	  */
	 int processed;
	
    Element request = null;

	/**
	 * Exported items by ObjectID, so a reference resolves to the instance already in the export;
	 * the item type is not part of the key.
	 */
	private Map exportIDMap = new HashMap();
	private Map exportSessionScopeMap = new HashMap();

	/**
	 * Creates the "request" root element, which holds every exported item, the status and the
	 * mapping.
	 */
	ExportEngine( ConfigData configData ) {
		this.configData = configData;
	
		request = configData.outputDocument.createElement("request");
		request.setAttribute("type", "update");
		request.setAttribute("version", new StringBuffer().append(Version.SERVER_VERSION_MAJOR).append(".")
																.append(Version.SERVER_VERSION_MINOR).append(".")
																.append(Version.SERVER_VERSION_MILLI).append(".")
																.append(Version.SERVER_VERSION_MICRO)
																.toString());
		request.setAttribute("build", Version.BUILD_NUMBER);
		// A DOM Document accepts only one document element, so a second engine on the same output
		// document fails here.
		configData.outputDocument.appendChild(request);
	}

	void setProgressWriter( XmlProgressCallback progress ) {
		this.progress = progress;
	}
	
	/**
	 * Export configuration data.
	 * @throws XmlCommandException
	 */
	void exportPortal()
		throws XmlCommandException
	{
		// The attribute is written only when cleanup is requested; its absence means no cleanup.
		if ( configData.userCleanup ) {
			request.setAttribute("cleanup-users", Boolean.valueOf(configData.userCleanup).toString());
		}

        // we need to find the resources to be exported
        processed = 0;
		if ( logger.isLogging( 110 ) ) {
			logger.text( 110, "exportPortal", "Looking up specified resources" );
		}
		
		// All input items are located and registered before any loading, so references met while
		// loading resolve to these instances and not to new ones.
		Iterator i = configData.inputItems.iterator();
		while (i.hasNext()) {
			ConfigItem item = (ConfigItem) i.next();
			UpdateEngine.locateItem( item );
			// when exporting export the object and all of it's children
			if ( item.myAction.equals("export") ) {
				item.setFullExport();
			}
			// note that we know the items ID, which is needed for correctly creating references
			ObjectID id = item.getRegistrationID();
			if ( id != null ) {
				registerExportItem( item.xmlName(), id, item );
			}
		}
		
		// we need to recursively parse our structure to load all related data
		
		if ( logger.isLogging( 110 ) ) {
			logger.text( 110, "exportPortal", "Retrieving configuration data" );
		}
		
		ConfigItem portal = configData.getPortalItem();
		
		// if the portal is marked for export, we'll get the entire portal
		if ( portal.myAction.equals("export") ) {
			portal.setFullExport();
			loadItem( portal );
		} else {
			// otherwise we'll load the given resources and their children
			i = configData.inputItems.iterator();
			while (i.hasNext()) {
				ConfigItem item = (ConfigItem) i.next();
				loadItem( item );
			}
		}
		
		if ( logger.isLogging( 110 ) ) {
			logger.text( 110, "exportPortal", "Writing configuration data to xml" );
		}		
		// Writing starts at the portal root in both cases; items are written only if they are
		// reachable from it as children.
		exportItem( configData.getPortalItem() );
	}
	
	/**
	 * <p>
	 * Export the difference between the given old release data and the current input items.
	 * Items that are no longer present are included in the output marked as deleted. If part
	 * of the release has changed, the complete portal is written out.
	 * </p>
	 * 
	 * @param oldReleaseData configuration data of the old release.
	 * @throws XmlCommandException
	 */
	void exportPortalReleaseDiff(ConfigData oldReleaseData) throws XmlCommandException {
		if (logger.isLogging(112)) logger.entry(112, "exportPortalReleaseDiff(ConfigData)", oldReleaseData);

		// first of all lets find out which parts of the release has been deleted
		if (logger.isLogging(112)) {
			logger.text( 112, "exportPortalReleaseDiff(ConfigData)", "Searching for items which have been deleted." );
		}

		Iterator i = oldReleaseData.inputItems.iterator();
		boolean releaseChanged = false;
		while (i.hasNext()) {
			ConfigItem item = (ConfigItem) i.next();
            // Old items are marked bound and loaded so loadItem never reloads them from the back
            // end.
            item.bound = true;
            item.setLoaded();
 			// Settings items are skipped; presence is tested by ConfigItem equality against the
 			// current input.
 			if ( !(item instanceof AbstractSettingsItem) && !configData.inputItems.contains(item)) {
				// check if the element has been deleted or moved
				ConfigItem newParent = null;
				int indexNewParent = -1;
				if ( (indexNewParent = configData.inputItems.indexOf(item.parent)) != -1 ) {
					// parent was found, element was deleted
					if (logger.isLogging(112)) {
						logger.text( 112, "exportPortalReleaseDiff(ConfigData)", "Found deleted item =" + item );
					}
					newParent = (ConfigItem)configData.inputItems.get(indexNewParent);
				} else if ( item.parent.xmlName() .equals("portal")) {
					newParent = configData.getPortalItem();
				}
				if ( newParent != null ) {
					 item.setDeleted(true);
					 item.setParent( newParent );
					 // Deleted items are written without their children.
					 item.deleteChildren();
					releaseChanged = true;
				}
			}
		}
			
		if (logger.isLogging(112)){
			logger.text( 112, "exportPortalReleaseDiff(ConfigData)", "Searching for new and changed items." );
		}

		// A true diff marks the release as changed; false keeps what the deletion pass found.
		releaseChanged = configData.getPortalItem().diff( oldReleaseData.getPortalItem() ) ? true : releaseChanged;
		
		if (logger.isLogging(112)) {
			logger.text( 112, "exportPortalReleaseDiff(ConfigData)", "Found new or changed items? " + releaseChanged );
		}
		
		if (logger.isLogging(112))
			logger.text( 112, "exportPortalReleaseDiff(ConfigData)", "Searching for missing referenced items." );
		
		// we need still check here if there exist any missing links, which means that the objects has changed or been
		// added, but the reference has not been changed nor the objectID
		i = configData.inputItems.iterator();
		while (i.hasNext()) {
            ConfigItem changedItem = (ConfigItem)i.next();

            // if item has not been yet bound, it means that it was referenced by an new or updated item
            // and has not been changed itself
            if ( !changedItem.bound ) {
            	// Items referenced by new or changed items but not bound by the old data are
            	// exported in full.
            	changedItem.bound = true;
            	changedItem.setLoaded();
            	changedItem.setFullExport();
            	changedItem.setLoaded();
            }
            
            // if the item cannot be resolved, it means that is has not been included in the old config
			if ( changedItem.unresolvedReference ) {
				if ( logger.isLogging( 112 ) ) {
					logger.text( 112, "exportPortalReleaseDiff(ConfigData)", "Found missing referenced item =" + changedItem );
				}
				// resets item and the path to the root if not marked for delete or update explicitly
				// and include the item to it's parent's child list
				resetItem(changedItem);
            }            
		}
		
		// Nothing is written when no deletion, addition or change was found.
		if (releaseChanged) {
			// share the output document and write out the complete portal
			oldReleaseData.outputDocument = configData.outputDocument;
			exportItem( configData.getPortalItem() );
		}

		if (logger.isLogging(112)) logger.entry(112, "exportPortalReleaseDiff(ConfigData)");
	}

	/*
	 * resets item and the path to the root if it has been included into the export only
	 * as a missing referenced item i.e. not marked for delete or update action explicitly
	 * and 'hasNotChanged' flag is true
	 */
	private void resetItem(ConfigItem item) {
		// Walks towards the root and stops at the first item that has changed, which keeps its
		// action and flags.
		if ( item != null && item.hasNotChanged ) 		{
			item.myAction = "locate";
            item.setDeleted(false);
            // With deleted and full export cleared, exportItem writes this item as a locate
            // element.
            item.setFullExport(false);
            if ( item.parent != null ) {
            	if ( !item.parent.getChildren().contains(item) ) {
            		List children = item.parent.getChildren();
            		((ArrayList)children).add(item);
            	}
            	resetItem(item.parent);
            }
		}
	}

	/**
	 * Put in export status information into the generated XML document.
	 * @param exception Any exception that occurs while running the export.
	 * @param isWarning if the exception should be treated as a warning.
	 */    
	void exportStatus(XmlCommandException exception, boolean isWarning ) {			
		Document doc = configData.outputDocument;
		Element export = doc.createElement("status");

		if ( logger.isLogging( 110 ) ) {
			logger.text( 110, "exportStatus", "Writing status information to xml" );
		}
		
		if ( exception != null ) {
			ConfigItem item = exception.getConfigItem();
			export.setAttribute( "element", item == null ? "unknown" : item.shortString() );
			export.setAttribute( "result", isWarning ? "warning" : "failed" );
			
			// now we work our way through the chain of causes
			Throwable ex = exception;
			// Each WpsException in the cause chain adds a message with its code; the first cause
			// that is not a WpsException adds a message without an id and ends the walk.
			while (ex != null) {
				Element message = doc.createElement("message");
				if (ex instanceof WpsException) {
				    // Assumes every WpsException implements MessageRef.
				    message.setAttribute( "id", ((MessageRef)ex).getMessageCode().getCode() );
				}   
				message.appendChild( doc.createTextNode( ex.toString() ) );
				export.appendChild(message);
				if (! (ex instanceof WpsException)) break;
				ex = ((WpsException)ex).getCause();
			}
		} else {
			export.setAttribute( "element", "all" );
			export.setAttribute( "result", "ok" );
		}
		
		// Status goes under the document element, after any exported items.
		doc.getDocumentElement().appendChild(export);
	}
	
	/**
	 * Export the mapping between input IDs and actual output IDs.
	 */
	void exportMapping() {
		// Written only when mapping output is requested and a mapping exists.
		if ( configData.outputMapping && configData.oidStringMap != null ) {
			if ( logger.isLogging( 110 ) ) {
				logger.text( 110, "exportMapping", "Writing OID mapping information to xml" );
			}

    		Iterator i = configData.oidStringMap.entrySet().iterator();
    		while (i.hasNext()) {
    			Map.Entry entry = (Map.Entry) i.next();
    			String key = (String)entry.getKey();
    			ConfigItem value = (ConfigItem)entry.getValue();
    			
    			if ( key == null || value == null ) continue;
   				
   				Element mapping = configData.outputDocument.createElement("map");
   				ObjectID id = null;
   				// items whose objectID cannot be obtained are omitted from the mapping
   				try {
   	   				id = value.objectID;
   				} catch (Throwable e) {
   					continue;
   				}
   				if ( id == null ) {
   					continue;
   				}
	   			mapping.setAttribute("tagname", value.xmlName());
   				mapping.setAttribute("input-id", key);
	   			mapping.setAttribute("actual-id", id.toString());
	   			configData.outputDocument.getDocumentElement().appendChild(mapping);
    		}
		}
	}
	
	/**
	 * Explicitly sets a new item to be exported after and independent to the current
	 * set of resources. Includes any required loading.
	 * @param item The item to be exported
	 * @return the already exported item with the same ID, or the given item
	 * @throws XmlCommandException
	 */
	public ConfigItem exportAdditionalItem(ConfigItem item) throws XmlCommandException {
  		// Callers must use the returned item: when an item with the same ID is already registered,
  		// the given item is detached and dropped.
  		if ( logger.isLogging( 111 ) ) {
  			logger.text( 111, "exportAdditionalItem", "Including resource in export: " + item.shortString() );
		}
  			
		// the item must have an objectID
  		ObjectID id = item.getRegistrationID();
  		if ( id == null ) {
  			throw new IllegalStateException("Dereferencing item without id");
  		}
  		
  		// must be registered for later retrieval
  		ConfigItem lookup = findExportedItem( item.xmlName(), id );
  		if ( lookup != null ) {
  			if ( logger.isLogging( 112 ) ) {
  				logger.text( 112, "exportAdditionalItem", "Resource was already exported implcitly" );
  			}
  			
      		// detach the given item; the already exported one is used instead
      		item.unsetParent();
  			return lookup;
  		}
  		
  		// Registered before loading so references back to this item during loadItem resolve to it.
  		registerExportItem( item.xmlName(), id, item );

  		// the internal state must be reloaded from the persistent back-end, and all dependencies as needed...
		loadItem( item );
		// the item is already added as a standalone element, at the moment without parent
		return item;
	}
	
	/**
	 *  Registers an exported element with its objectID for use in possible dereferencing.
	 */
	private void registerExportItem( String itemType, ObjectID id, ConfigItem item ) {
		// A second item with the same ID replaces the first.
		exportIDMap.put( id, item );
		if ( logger.isLogging( 112 ) ) {
			logger.text( 112, "registerExportItem", "registered " + id + " for " + item.shortString() );
		}
			
	}

	/**
	 *  @param itemType The XML type of the item to be found.
	 *  @param id The objectID of the item you want
	 *  @return The ConfigItem of the requested item
     *  @throws XmlCommandException if an error occurs in loading the item.     
	 */
	public ConfigItem findExportedItem(String itemType, ObjectID id ) throws XmlCommandException {
		// itemType is ignored; lookup is by ObjectID only.
		ConfigItem item = (ConfigItem) exportIDMap.get( id );
		// we need to make sure it's loaded prior to returning. Will no-op if already loaded.
		if ( item != null ) {
			// Loading here may recurse into further lookups; the loaded flag set in loadItem ends
			// such cycles.
			loadItem( item );
			return item;
		}
		return null;
	}
	
	/**
	 * Stores a session-scope's PortletInstanceItem in a hashmap for later retrieval
	 * @param sscpID the ObjectID of the session-scope
	 * @param portInst the portlet instance
	 */
	public void registerSessionScope(ObjectID sscpID, ConfigItem portInst) {
		exportSessionScopeMap.put(sscpID,portInst);
	}
	
	/**
	 * Checks the session-scope hashmap for an item matching the ObjectID
	 * @param sscpID the ObjectID of the session-scope
	 * @return the PortletInstanceItem related to the session-scope, or null if it wasn't registered
	 */
	public ConfigItem findPortInstForSessionScope(ObjectID sscpID) {
		return (ConfigItem)exportSessionScopeMap.get(sscpID);
	}
		
	/**
	 *  Internal. Loads data for a given item and all it's children if export is full and item is not yet loaded.
	 *  @throws XmlCommandException if the configuration data cannot be retrieved.
	 */	
	private void loadItem( ConfigItem item )
		throws XmlCommandException
	{
		if ( item.isLoaded() ) {
			return; // nothing needs to be done
		}
		
		if ( logger.isLogging( 111 ) ) {
			logger.text( 111, "loadItem", "Retrieving configuration data for " + item.shortString() );
		}
		
		// we should only exports element marked to exists in the input document
		if (!item.bound) {
			throw new IllegalStateException( "Resource " + item.shortString() + " should be exported but was not found" );
		}
		
		try {
			// Marked loaded before the children and load() run, so a reference cycle that reaches
			// this item again returns at once. If loading fails the flag stays set, and a later
			// call does not retry.
			item.setLoaded();
			if ( logger.isLogging( 111 ) ) {
				logger.text( 111, "loadItem", "loaded:" + item.toString() );
			}

			if ( progress != null ) {
				progress.updateProgress( ++processed, -1, item.shortString() );
			}
			
			if ( item.isFullExport() ) {
				// Children are created and loaded only for full exports; other items load only
				// their own data.
				List children = item.createChildren();
				if ( children != null ) {
					if ( logger.isLogging( 112 ) ) {
						logger.text( 112, "loadItem", "registering children of " + item.shortString()  );
					}
					// we register all children for later possible dereferencing
					Iterator i = children.iterator();
					// All children are registered before any is loaded, so references between
					// siblings resolve to these instances.
					while (i.hasNext()) {
						ConfigItem child = (ConfigItem)i.next();
						child.setParent( item );
						child.setFullExport();
						
						// register the item
						ObjectID id = child.getRegistrationID();
						if ( id != null ) registerExportItem( child.xmlName(), id, child );
					}
					if ( logger.isLogging( 112 ) ) {
						logger.text( 112, "loadItem", "loading children of " + item.shortString()  );
					}
					// and load each of the registered elements
					i = children.iterator();
					while (i.hasNext()) {
						ConfigItem child = (ConfigItem)i.next();
						loadItem( child );
					}
				}					
			}
			// The item's own data is loaded after its children.
			item.load();
		} catch ( CommandException e ) { // note that we create an exception with this item (which did not load) as a parameter
			throw new XmlCommandException( XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, item, e );
		} catch ( DataBackendException e ) {
			throw new XmlCommandException( XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, item, e );
		}
	}

	// just for debugging purposes
	private void printItem( ConfigItem item, int indent )
		throws XmlCommandException
	{
		for (int i = 0; i < indent; i++ ) System.out.print(" ");
		System.out.print("<"+item.xmlName()+" objectid='"+item.getOIDReference()+"'");
		List childs = item.getChildren();
		if ( childs == null || childs.isEmpty() ) {
			System.out.println( "/>" );
		} else {
			System.out.println( ">" );
			Iterator i = childs.iterator();
			while (i.hasNext()) {
				printItem( (ConfigItem)i.next(), indent+2 );
			}
			for (int j = 0; j < indent; j++ ) System.out.print(" ");
			System.out.println("<"+item.xmlName()+"/>");
		}
	}
	
	/**
	 * Recursively resolve the given item and all of its children and write them out as an item
	 * to the output flow.
	 * @throws XmlCommandException
	 */
	private void exportItem( ConfigItem item )
		throws XmlCommandException
	{
		if ( logger.isLogging( 111 ) ) {
			logger.text( 111, "exportItem", "Writing XML for " + item.toString() );
		}
		
		// Only items found in the input may be written.
		if (!item.bound) {
			throw new IllegalStateException( "Resource " + item.shortString() + " should be exported but was not found" );
		}

		/*
		 * Set the actions
		 */
		Element outputElement;
	    // override item's action if userCleanup is requested, since all users must be deleted if userCleanup = true
		if (!configData.userCleanup) {
		    if ( item.isDeleted() ) {
		        outputElement = item.exportDelete();
		        // setAction keeps an action that the export method already set; the value given
		        // here is only a default.
		        setAction(outputElement, "delete");
		    } else if ( item.isFullExport() ) {
				 // export the item with all of it's children
				outputElement = item.exportCreate();
		        setAction(outputElement, "update");
			} else {
				outputElement = item.exportLocate();
		        setAction(outputElement, "locate");
			}
		} else {
			outputElement = item.exportDelete();
			setAction(outputElement, "delete");
		}
		
		// Stored before the children are written, because addToDocument appends each child to its
		// parent's stored element.
		item.setOutputElement( outputElement );
		addToDocument( item );
		
		try {
			// Children are sorted first, so they are written in the order the factory defines.
			item.sortChildren();
		}
		catch (CommandException ex) {
			throw new XmlCommandException( XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, item, ex );			
		}
		catch (DataBackendException ex) {
			throw new XmlCommandException( XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, item, ex );			
		}
		Iterator i = item.getChildren().iterator();
		while (i.hasNext()) {
			ConfigItem child = (ConfigItem)i.next();
			exportItem( child );
		}	
	}
	
	/**
	 * DOM getAttribute returns an empty string for a missing attribute, so the length test covers
	 * that case.
	 */
	private static void setAction(Element element, String value) {
	    String action = element.getAttribute("action");
	    if (action == null || action.length() == 0) {
	        element.setAttribute("action", value); 
	    }
	}

	/*
	 * add new item to appropriate output document
	 */	
	private void addToDocument( ConfigItem item )
		throws XmlCommandException
	{
		Element parent = null;
		// Items without a parent, such as the portal or items added by exportAdditionalItem, go
		// under the document element.
		if ( item.parent == null ) {
			parent = configData.outputDocument.getDocumentElement();
		} else {
			parent = item.parent.outputElement;
		}
		Element child = item.outputElement;
		parent.appendChild( child );
	}

    /* Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class classForName(String name) {
        // Turns the checked exception into an error so the method can be called from a static
        // field initializer.
        try {
            return Class.forName(name);
        } catch (final ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /* Initialize the logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            ExportEngine.exportEngineClass == null
             ? ExportEngine.exportEngineClass = ExportEngine.classForName( "com.ibm.wps.command.xml.ExportEngine" )
             : ExportEngine.exportEngineClass );    
    /**
     * Declared without an initializer so the value assigned while the logger above is initialized
     * is kept; static initializers run in textual order.
     */
    static Class exportEngineClass;

}
