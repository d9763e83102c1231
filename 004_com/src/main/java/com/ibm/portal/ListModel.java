package com.ibm.portal;

import java.util.Iterator;

/**
 * A List Model is a simplest Model of data. It contains a set of of 
 * Resources.
 */

public interface ListModel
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
     * Returns a List Model Iterator. The iterator is Dynamic, it does
     * not contain any topological changes in the list that occur after it
     * is instantiated. If the contents of any element change, the new values
     * for that element will be obtained.
     * 
     */
    public Iterator iterator()
        throws ModelException;
}
