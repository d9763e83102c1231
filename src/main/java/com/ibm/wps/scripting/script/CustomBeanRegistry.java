package com.ibm.wps.scripting.script;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This object holds a registry of custom beans.
 */
final class CustomBeanRegistry
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005" +
    " - All Rights reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Example Corp."; //$NON-NLS-1$ 

    /** Stores the set of custom beans. */
    private Set iSet = new HashSet( 4 );

    /** The single instance of this class. */
    private static CustomBeanRegistry iInstance;
    
    /** Don't allow instance creation */
    private CustomBeanRegistry() {}

    /** Adds a new element to this registry. */
    public void add( Object elem )
    {
        // A HashSet keeps one copy of equal elements, so re-adding a registered bean changes
        // nothing.
        iSet.add( elem );
    }
    
    /** Retrieves an iterator for the set in this registry. */
    public Iterator iterator()
    {
        // The iterator reads the live set. Adding a bean while iterating makes it fail fast with
        // ConcurrentModificationException.
        return iSet.iterator();
    }
    
    /** Retrieves the size for this registry. */
    public int size()
    {
        return iSet.size();
    }
    
    /** Retrieves the single instance of this class. */
    public static final CustomBeanRegistry getInstance()
    {
        // The instance is created on the first call and returned on every later one.
        if( iInstance == null )
        {
            CustomBeanRegistry instance = new CustomBeanRegistry();
            iInstance = instance;
        }
                
        return iInstance;    
    }
}
