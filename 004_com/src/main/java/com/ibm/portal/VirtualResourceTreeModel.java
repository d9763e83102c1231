package com.ibm.portal;

/**
 * A Tree Model that is searchable and able to be invalidated.
 * This class should be used for any tree model that is using a Virtual 
 * backend mechanism.
 */

public interface VirtualResourceTreeModel 
    extends SearchableTreeModel, InvalidatableTreeModel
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
