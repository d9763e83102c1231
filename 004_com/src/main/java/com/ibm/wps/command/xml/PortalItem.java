/*
 * Models the root portal element of a configuration request. It is always bound, has no parent and
 * needs no lookup. Its children come from asking the item factory of each child tag the schema
 * allows under portal for all existing resources of that type, in schema order. Create, update and
 * delete are passed to actionNotImplemented.
 */
package com.ibm.wps.command.xml;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Represents the top-level portal element of a configuration request.
 */
public class PortalItem extends ConfigItem {
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

   
    /**
     * Creates the portal item, which is always bound.
     */
    public PortalItem( ConfigData configData) {
        super( configData);
        // Setting bound here makes tryLocateItem in UpdateEngine return true at once, so the
        // portal is never looked up in the backend.
        bound = true;
    }

    public void setParent(ConfigItem parent) {
        // Only null is accepted, and nothing is stored, so the portal always stays the root.
        if (parent != null)
            throw new IllegalStateException("Parent of a portal element must be null");
    }

    public String xmlName() {
        return "portal";
    }
    
    public Element exportLocate() {
        // The export carries only action="locate", which execItem treats as lookup-only with no
        // further processing.
        Element export = configData.outputDocument.createElement(xmlName());
        export.setAttribute("action", "locate");
        return export;
    }
    
    public void load() {
        // nothing to load
    }
    
    public boolean locate() {
        // contains no data, just return success
        return true;
    }
    
    public void locateIndirect( ConfigItem ref) {
        throw new IllegalStateException( "Cannot reference portal by handle");
    }
    
    public List createChildren() 
      throws XmlCommandException, CommandException, DataBackendException {

        // Collect all items of every child tag of the portal element
        List result = new ArrayList();
        // tagSequence maps a tag to its allowed child tags; a missing "portal" entry would leave
        // childTags null and fail at the loop.
        String[] childTags = (String[]) DtdStructure.tagSequence.get("portal");
        
        for( int i=0; i<childTags.length; i++ ) {
            ItemFactory factory = FactoryManager.getItemFactory( childTags[i]);
            // Child tags with no registered factory are skipped and add no items.
            if( factory != null ) {
                // Items are appended factory by factory, so the result keeps the schema's tag
                // order.
                result.addAll( factory.createAllItems( configData));
            }
        }
        return result;
    }
            
    public void create() throws XmlCommandException {
        actionNotImplemented("create");
    }

    
    public void update() throws XmlCommandException  {
        actionNotImplemented("update");
    }
    
    public void delete() throws XmlCommandException  {
        actionNotImplemented("delete");
    }
}
