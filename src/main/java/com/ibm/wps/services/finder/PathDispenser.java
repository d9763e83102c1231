/*
 * Hands out candidate paths one at a time; FinderServiceImpl.lookup calls hasNext then next until
 * a path names an existing file.
 */
package com.ibm.wps.services.finder;

/**
 * Defines the behaviour of a Path dispenser.
 */
public interface PathDispenser {
    static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Labs 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

    public boolean hasNext();

    /**
     * lookup turns the result into a string with toString and URL-decodes it before checking that
     * file.
     */
    public FinderPath next();
}
