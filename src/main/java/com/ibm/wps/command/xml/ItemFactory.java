package com.ibm.wps.command.xml;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <code>
 * ItemFactory</code> defines the interface all item factories must implement.
 */
public abstract class ItemFactory
{
    public interface ReferenceInfo
    {
        public Object getID(Object obj);
        public Collection getReferencedIDs(Object obj);
    }   

    private String itemXmlName;
    private boolean topLevel;
    
    void setItemXmlName( String xmlName ) {
        // Interned so validate can compare tags by reference.
        this.itemXmlName = xmlName.intern();
    }

    void setTopLevel( boolean topLevel ) {
        this.topLevel = topLevel;
    }

    public abstract ConfigItem createItem(ConfigData configData) throws XmlCommandException;
    
    /**
     * By default loading by ID is rejected; factories that support it override this.
     */
    public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
    {
        throw new UnsupportedOperationException("Items of type " + getItemXmlName() +
                                                " cannot be loaded from an object ID");
    }

    public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
    {
        throw new IllegalStateException("Loading all resources is not supported for the " + 
                                   	itemXmlName + "tag");
    }

    public void sortItems(List items, ConfigData cdata) throws XmlCommandException, CommandException, DataBackendException
    {
        // let's assume we have no special sort order
    }

    public String getItemXmlName() {
        return itemXmlName;
    }
    
    public boolean isTopLevel() {
        return topLevel;
    }
    
    public void validate() throws XmlCommandException {
        // (1) validate that the defined XML tag equals the one of our assigned class
        // (2) validate that the XML tag occurs in the XML schema

        ConfigItem item = createItem(null); // we'll just accept null pointer exceptions here

        String xmlNameResult = item.xmlName();
        // Reference comparison: it matches only if xmlName() returns an interned string, such as a
        // literal.
        if ( itemXmlName != xmlNameResult ) {
            throw new RuntimeException("Class "+ item.getClass().getName() +" for XML tag " + itemXmlName
                                       + " declares a different XML tag " + xmlNameResult);
        }

        if ( !DtdStructure.tagSequence.containsKey( itemXmlName )) {
            throw new RuntimeException("Class " + item.getClass().getName() + " is defined for XML tag " 
                                       + itemXmlName + ", but that tag does not occur in the XML schema."
                                       ); 
        }

    }

    /**
     * Stable topological sort in place, placing each item after the items it references that are
     * in the list. Each pass moves every item whose referenced IDs are all placed; self references
     * and IDs outside the list are ignored. Example: for [A, B] where A references B, pass one
     * places B and pass two places A, giving [B, A]. If a pass places nothing, the rest is
     * appended in its current order and a CIRC_REFS_2 warning is added to cdata.warnings; no
     * exception is thrown.
     */
    public void sortByReferences(List list, ReferenceInfo refInfo, ConfigData cdata)
    {
        // we need to take our topological sort and modify the list
        // thus, let us copy it
        List workList = new ArrayList(list);
        List nextWorkList = new ArrayList( list.size() );
        
        Set unprocessed = new HashSet( list.size() );
        int size = list.size();
        for ( int i = 0; i < size; i++ ) {
            unprocessed.add( refInfo.getID(list.get(i)) );
        }
        
        // The caller's list is refilled in sorted order.
        list.clear();
        
        // given the work list and unprocessed, we can now reduce the set and add them whenever we can
        while ( !workList.isEmpty() ) {

			if ( logger.isLogging( 112 ) ) {
	        	logger.text( 112, "sortByReferences", "iterating over: " + printIDs( workList, refInfo ) );
	        }
            
            int size1 = workList.size();
            for (int i = 0; i < size1; i++) {
                Object item = workList.get(i);
                Object id = refInfo.getID( item );
                boolean canAdd = true;
                Iterator it = refInfo.getReferencedIDs( item ).iterator();
                while (it.hasNext()) {
                    Object childID = it.next();
                    if ( unprocessed.contains( childID ) && !childID.equals( id ) ) {
                        canAdd = false;
                        break;
                    }
                }
                if ( canAdd ) {
                    list.add( item );
                    unprocessed.remove( id );
                } else { // we shall try it again when the list is processed
                    nextWorkList.add( item );
                }
            }
            
            // Equal sizes mean no item was placed in this pass, so every remaining item is part of
            // a cycle or depends on one.
            if ( workList.size() != nextWorkList.size() ) { // we did some progress... let's keep on going
                List tmp = workList;
                workList = nextWorkList;
                nextWorkList = tmp;
                // After the swap nextWorkList holds the finished pass and is cleared for reuse.
                nextWorkList.clear();
            } else { // move all the remaining stuff to the output list and return that
                list.addAll( workList );
                StringBuffer msg = new StringBuffer();
                Iterator it = workList.iterator();
                while (it.hasNext()) {
                    msg.append( refInfo.getID( it.next() ) );
                    if ( it.hasNext() ) msg.append(", ");
                }
                Exception ex = new XmlCommandException( XmlCommandMessages.CIRC_REFS_2,
                                                          new Object[] {getItemXmlName(), msg.toString()},
                                                          null, null );
                cdata.warnings.add( ex );
                break;
            }
        }

		if ( logger.isLogging( 112 ) ) {
        	logger.text( 112, "sortByReferences", "finished: " + printIDs( list, refInfo ) );
        }
    }

	private static String printIDs( List list, ReferenceInfo refInfo ) {
		StringBuffer sb = new StringBuffer("[");
    	for (int i = 0; i < list.size(); i++) {
    		if ( i > 0 ) sb.append(",");
    		sb.append( refInfo.getID(list.get(i)) );
    	}
    	sb.append("]");
    	return sb.toString();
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
            ItemFactory.itemFactoryClass == null
             ? ItemFactory.itemFactoryClass = ItemFactory.classForName( "com.ibm.wps.command.xml.ItemFactory" )
             : ItemFactory.itemFactoryClass );

    /**
     * Declared without an initializer so the value assigned while the logger above is initialized
     * is kept; static initializers run in textual order.
     */
    static Class itemFactoryClass;
}
