package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;

/**
 * Callback applied to each object of a list traversal. Subclasses decide per object whether
 * traversal continues.
 */
abstract class ListVisitor
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "+
         "(C) Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. "+
         "US Government Users Restricted Rights - Use, duplication or disclosure " +
          "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * Implement this method to do something with <code>anObject</code>.
     * 
     * @param anObject some object to inspect or collect.
     * @return <code>true</code> to cancel traversal, <code>false</code> otherwise
     * @throws DataException in case of data access errors
     * @throws ModelException in other cases
     */
    public abstract boolean visit(Object anObject) throws DataException, ModelException;
}
