package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;

/**
 * A convenient adapter for the Instantiator interface.
 */
public class InstantiatorAdapter<E> implements Instantiator<E>
{
    protected static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
    	"(C) Copyright Example Vendor 2001, 2008 - " +
    	"All Rights reserved. US Government Users Restricted Rights - " +
    	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Objects need no cleanup when a pool discards them.
     */
    public void disposeObject( E o )
    {
        // do nothing, objects should be garbage collected
    }

    /**
     * @return null
     */
    public E newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
    {
        // Subclasses override this. An unmodified adapter creates only null.
        return null;
    }

}
