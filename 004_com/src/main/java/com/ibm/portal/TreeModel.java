package com.ibm.portal;

import java.util.Iterator;

/**
 * A Tree Model is a Resource that is capable of organizing its children
 * as a tree.
 *
 */

public interface TreeModel 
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
     * Tells if this tree has children.
     * @param aNode the node to consider
     * @return true if the node has children, false otherwise.
     */
    public boolean hasChildren( 
        final Object aNode
        ) 
        throws ModelException, ObjectNotFoundException;
        

    /**
     * Iterates through all the tree's children for a given parent. 
     * @return the tree node iterator
     * @param node the parent node
     */
    public Iterator getChildren( 
        final Object node
        ) 
        throws ModelException, ObjectNotFoundException;
    
    
    /**
     * Returns the parent for the given resource.
     * @param node the node 
     * @return the parent resource
     */
    public Object getParent( 
        final Object node
        ) 
        throws ModelException, ObjectNotFoundException;

    
    /**
     * Returns the root of this tree.
     * The root has no parent.
     * @return the root object.
     */
    public Object getRoot()
        throws ModelException, ObjectNotFoundException;
}
