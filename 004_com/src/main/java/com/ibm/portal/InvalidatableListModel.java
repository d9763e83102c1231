package com.ibm.portal;

/**
 * A ListModel which can be notified
 * that a change has occurred.
 * 
 */

public interface InvalidatableListModel 
    extends ListModel, Invalidatable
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
