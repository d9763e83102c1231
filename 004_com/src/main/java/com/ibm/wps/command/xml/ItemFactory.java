package com.ibm.wps.command.xml;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class encapsulates the code required for processing
 * an XML object.  subclass this class if you need to do
 * customized processing.
 */
public abstract class ItemFactory {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The class object is resolved by name on first use and cached in itemFactoryClass. A missing
     * class surfaces as NoClassDefFoundError. itemFactoryClass must stay without an initializer:
     * static initializers run in textual order, so one declared below would reset the cached value
     * after this line has run.
     */
    private static final Logger logger =
    	LogManager.getLogManager().getLogger(
    		ItemFactory.itemFactoryClass == null ? ItemFactory.itemFactoryClass = loadClassByName
    	    	("com.ibm.wps.command.xml.ItemFactory") : ItemFactory.itemFactoryClass);
    
    private String itemXmlName;
    private boolean topLevel;
    
    /* Called internally only to initialize the factory object. */
    void setItemXmlName(String xmlName) {
        // Interned because validate compares this name with xmlName() by identity. A null name
        // throws NullPointerException here.
        itemXmlName = xmlName.intern();
    }
    
    void setTopLevel(boolean topLevel) {
        this.topLevel = topLevel;
    }
    
    
    /**
     * Creates a ConfigItem instance for this
     * factory's XML resource tag.
     *
     * @param configData  Data describing the current configuration request.
     * @return            The created object.
     * @throws XmlCommandException
     */
    public abstract ConfigItem createItem(ConfigData configData) throws XmlCommandException;

    
    /**
     * Loads an item for this factory's XML resource tag from an object ID.
     * Not supported unless a subclass overrides it.
     *
     * @param configData  Data describing the current configuration request.
     * @param oid         The object ID of the item to be created.
     * @return            The created object.
     */
    public ConfigItem loadItem(ConfigData configData, ObjectID oid) 
      throws XmlCommandException, CommandException, DataBackendException {
        throw new UnsupportedOperationException(
            "Items of type " + getItemXmlName() + " cannot be loaded from an object ID");
    }
    
    
    /**
     * Creates the items for all resources of an item type.
     * Not supported unless a subclass overrides it.
     *
     * @param configData  Data describing the current configuration request.
     * @return                A list containing the initial objects that were created.
     * @throws XmlCommandException 
     */
    public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException {
        // ReflectionFactory relies on this throwing IllegalStateException for factories that are
        // not top-level.
        throw new IllegalStateException(
          "Loading all resources is not supported for the " + itemXmlName + "tag");
    }

    
    /**
     * Sorts a list of items according to their dependencies.
     * The implementation should put the items in an order that avoids 
     * unresolved forward references, if possible.
     * Does nothing by default.
     * 
     * @param items  A list of items to be sorted.
     * @param cdata  Data describing the current configuration request.
     */
    public void sortItems(List items, ConfigData cdata) 
      throws XmlCommandException, CommandException, DataBackendException {
    }
    
    
    /**
     * Returns the XML name of this factory's resource type.
     */       
    public String getItemXmlName() {
        return itemXmlName;
    }

    
    public boolean isTopLevel() {
        return topLevel;
    }
    

    /**
     * Checks that the item class declares this factory's XML tag and that
     * the tag occurs in the XML schema.
     * Throws a RuntimeException if either check fails.
     */
    public void validate() throws XmlCommandException {
        // The item is built with a null ConfigData, so every item constructor must accept null to
        // pass validation.
        ConfigItem item = this.createItem(null);
        String xmlNameResult = item.xmlName();
        // Identity comparison. It passes only when xmlName() returns an interned string, such as a
        // literal, equal to the registered name.
        if (itemXmlName != xmlNameResult) {
             throw new RuntimeException("Class " + item.getClass().getName() 
             + " for XML tag " + itemXmlName + " declares a different XML tag " + xmlNameResult);

        }
        if (!DtdStructure.tagSequence.containsKey(itemXmlName)) {
            throw new RuntimeException("Class " + item.getClass().getName() 
            + " is defined for XML tag " + itemXmlName + ", but that tag does not occur in "
            + "the XML schema.");
        }
    }            
    
    /**
     *  Interface used by ItemFactory to obtain the IDs of the items contained in the list
     *  to be sorted without having to know the type of the objects.
     */
    public static interface ReferenceInfo {
       public Object getID(Object item);
       public Collection getReferencedIDs(Object item);
    }
    
    /**
     * Sorts the list by dependency order, so that referencing elements follow the referenced
     * elements.
     * 
     * @param items  A list of items to be sorted.
     * @param refInfo  handles the extraction of the item ids and referenced ids
     * @param cdata  receives a warning if circular references remain
     */
    //
    // As long as no circular references occur, each iteration will either
    // add at least one item to list or otherwise reduce the size of workList.
    // Each loop iteration will therefore need at most list.size() iterations.
    //
    public void sortByReferences(List items, ReferenceInfo refInfo, ConfigData cdata) {
        // Example: A references B, B references nothing, input [A, B]. Round one defers A and adds
        // B, and round two adds A, giving [B, A]. Items whose references form a cycle, such as A
        // and B referencing each other, place nothing in a round. They are appended in their
        // current order with a warning.
        List workList = new ArrayList(items);
        List nextWorkList = new ArrayList(items.size());
        Set unprocessed = new HashSet(items.size());
        int size = items.size();
        for( int i=0; i<size; i++ ) {
            // Only the IDs of the listed items are tracked, so a reference to an ID outside the
            // list never blocks an item. Duplicate IDs collapse into one entry, which is removed
            // when the first item with that ID is placed.
            unprocessed.add( refInfo.getID(items.get(i)));
        }
        // The caller's list is reused as the output, so it must be mutable. For an empty list the
        // loop below is never entered and the list stays empty.
        items.clear();
        
        while (!workList.isEmpty()) {
            if (logger.isLogging(112)) {
                logger.text(112, "sortByReferences", "iterating over: " + printIDs(workList,refInfo));
            }

            int size1 = workList.size();
            for (int i = 0; i < size1; i++) {
                Object item = workList.get(i);
                Object id = refInfo.getID(item);
                boolean canAdd = true;
                for (Iterator it = refInfo.getReferencedIDs(item).iterator(); it.hasNext();) {
                    Object childID = it.next();
                    // A reference to the item's own ID does not block it.
                    if (unprocessed.contains(childID) && !childID.equals(id)) {
                        canAdd = false;
                        break;
                    }
                }
                if (canAdd) {
                    items.add(item);
                    // Removing the ID at once lets later items in this same round that reference
                    // it be placed in this round too.
                    unprocessed.remove(id);
                } else {
                    nextWorkList.add(item);
                }
            }
            
            // check for forward references or circular references
            if (workList.size() != nextWorkList.size()) { // not complete yet - swap references and go to the next round
                List tmp = workList;
                workList = nextWorkList;
                nextWorkList = tmp;
                // The old work list becomes the buffer for the next round.
                nextWorkList.clear();
            } else { // FORWARD or CIRCULAR references
                // cdata is only dereferenced here, so it may be null as long as every item can be
                // placed.
                items.addAll(workList); // just add them to the end
                StringBuffer msg = new StringBuffer();
                for (Iterator it = workList.iterator(); it.hasNext();) {
                    msg.append(refInfo.getID(it.next()));
                    if (it.hasNext())
                        msg.append(", ");
                }
                Exception ex = new XmlCommandException(
                  XmlCommandMessages.CIRC_REFS_2,
                  new Object[] { getItemXmlName(), msg.toString()}, null, null);
                cdata.warnings.add(ex);
                break;
            }
        }

        if (logger.isLogging(112)) {
            logger.text(112, "sortByReferences", "finished: " + printIDs(items,refInfo));
        }
    }
    
    private static String printIDs(List list, ReferenceInfo refInfo) {
        StringBuffer sb = new StringBuffer("[");
        for( int i=0; i<list.size(); i++ ) {
            if( i>0 ) sb.append(",");
            sb.append( refInfo.getID(list.get(i)) );
        }
        sb.append("]");
        return sb.toString();
    }
    
    static Class itemFactoryClass;
    
    static Class loadClassByName (String className)
    {
    	Class ret = null;
    	try { ret = Class.forName (className); }
    	catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage()); }
    	return ret;
    }

    
}
