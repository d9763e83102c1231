package com.ibm.portal;

/**
 * This interface indicates an object has an object identifier
 */
public interface Identifiable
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
     * Gets this object associated <code>ObjectID</code>.
     * @return The unique object identifier.
     */
    public ObjectID getObjectID();
}
