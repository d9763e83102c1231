package com.ibm.portal;

/**
 * This interface indicates an object has an active/inactive flag.
 * <p>
 * This interface should be implemented by all business interface that
 * have the concept of being active or inactive.
 */
public interface ActiveFlag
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
     * Returns true if the object is active
     * @return boolean true if the object is active, false if it is inactive.
     */
    boolean isActive()
        throws ModelException;
}
