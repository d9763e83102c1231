package com.ibm.wps.model.impl;

/**
 * An object whose state, read from the datastore, can be reloaded by the administration model.
 * 
 */
interface Reloadable
{
    /**
     * Fields in an interface are implicitly public, static and final, so every implementing class
     * inherits this constant.
     */
    String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76 and 5724-E77, "+
                       "(C) Copyright Exemplar Software 2001, 2003 - All Rights reserved. "+
                       "US Government Users Restricted Rights - Use, duplication or " +
                       "disclosure restricted by GSA ADP Schedule Contract with " +
                       "Exemplar Software.";

    /**
     * Sets the object responsible for providing instances for the object state read from the datastore.
     */
    public void setObject(Object aObject);

    /**
     * Indicates the object state read from the datastore has been removed.
     */
    public void removeObject();

    /**
     * Indicates that the object has been removed from the datastore.
     */
    public boolean hasRemoved();

    /**
     * Compare for the identity of the model and data layer.
     */
    public boolean compare(Object aObject);
}
