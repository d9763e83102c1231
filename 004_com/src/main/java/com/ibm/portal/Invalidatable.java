package com.ibm.portal;

/**
 * Notifies an object that a change has occurred. The implementor
 * can decide how to handle the notification. It
 * may get lazy and simply clear any internal
 * caches
 */
public interface Invalidatable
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
     * Tells the object to "clean" itself. That is usually to ensure that
     * it is still in a consistent state and fix it up if it has changed
     * without its knowledge.
     */
    void invalidate();
    
    
    /**
     * Tells the object that the object with the specified oid has been
     * modified and in which way it has been modified.
     */
    void invalidate( ObjectID aOid, InvalidationType aChangeType );
}
