package com.ibm.portal;

/**
 * A simple interface a for looking up an resource.
 *
 */

public interface Locator  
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
    * Find Object by its unique name.
    * @param aName the unique name
    * @return the object found, or null if no object could be found.
    */
    public Object findByUniqueName( String aName );
    
    
    /**
     * Find Object by its object ID.
     * @param aOid the object id 
     * @return the object found, or null if no object could be found.
     */
    public Object findByID( ObjectID aOid );
}
