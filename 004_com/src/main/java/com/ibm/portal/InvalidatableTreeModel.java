package com.ibm.portal;

/**
 * A TreeModel which can be notified
 * that a change has occurred. (for instance because the object's attributes
 * changed outside of the Tree Model's knowledge.
 * 
 */

public interface InvalidatableTreeModel 
    extends TreeModel, Invalidatable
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

}
