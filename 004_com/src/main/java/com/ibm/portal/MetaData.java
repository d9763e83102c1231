package com.ibm.portal;

/**
 * MetaData provides a minimalistic interface to access the MetaData
 * of a resource.
 */


public interface MetaData
{
    /**
     * The copyright statement.
     */
    String COPYRIGHT = 
       "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
       "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or " +
       "disclosure restricted by GSA ADP Schedule Contract with " +
       "IBM Corp.";


    
    /**
     * Gets all the meta data managed by this node
     * @return the list of keys.
     */
    public ListModel getNames();
    
    /**
     * Gets the data for a meta data item.
     * @param name the key to the meta data
     * @return the value
     */
    public Object getValue( String name );
    
}
