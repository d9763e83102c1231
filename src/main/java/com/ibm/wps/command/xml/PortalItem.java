/*
 * Represents the root of the configuration tree. It is bound from construction, takes no parent
 * and always locates, and it cannot be created, updated, deleted or referenced by handle. Its only
 * real work is building the top-level children: it walks the tag order declared for "portal" and
 * asks each tag's factory for all the items that factory makes from the shared ConfigData.
 */
package com.ibm.wps.command.xml;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class PortalItem extends ConfigItem
{
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
          "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. " + 
          "2001, 2005 - All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or disclosure " +
          "restricted by GSA ADP Schedule Contract with Example Corp.";

    public PortalItem (ConfigData configData) {
        super ( configData);
        // the portal element itself is handled like a bound element
        bound = true;
    }

    // the portal is always the root item and has no parent
    public void setParent (ConfigItem parent) {
        // A null parent is accepted but not stored; any other parent throws, which keeps the
        // portal at the root.
        if (parent != null) {
            throw new
                IllegalStateException
                ("Parent of a portal element must be null");
        }
    }

    public String xmlName () {
        return "portal";
    }
    
    /**
     * Builds a bare portal element with action locate in the output document; no identifying
     * attributes are added.
     */
    public Element exportLocate () {
        Element export = configData.outputDocument.createElement (xmlName ());
        export.setAttribute ("action", "locate");
        return export;
        
    }

    // nothing to load
    public void load () {
    }
    // we are always "found"
    public boolean locate () {
        return true;
    }

    public void locateIndirect (ConfigItem ref) {
        throw new IllegalStateException ("Cannot reference portal by handle");
    }

    /**
     * Children come out grouped by tag, in the order of the portal tag sequence, with each
     * factory's items in the order it returns them. Tags with no registered factory are skipped,
     * so an empty sequence or no factories gives an empty list.
     */
    public  List createChildren () throws XmlCommandException,
                                           CommandException,
                                           DataBackendException {
        List result = new ArrayList ();
        ItemFactory factory;

        String[] childTags = (String[])
            DtdStructure.tagSequence.get("portal"); 
        for (int idx=0;idx<childTags.length;idx++) {
            factory = FactoryManager.getItemFactory (childTags[idx]); 
            if (factory != null) 
                result.addAll (factory.createAllItems (configData));
        }

        return result;
    }

    /**
     * Create, update and delete on the portal itself all go to actionNotImplemented with the
     * action's name instead of changing anything.
     */
    public void create () throws XmlCommandException { actionNotImplemented
                                                         ("create"); }
    public void update () throws XmlCommandException { actionNotImplemented
                                                         ("update"); }
    public void delete () throws XmlCommandException { actionNotImplemented
                                                         ("delete"); }
    
    

}
