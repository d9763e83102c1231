/*
 * Common abstract base type for the dynamic-node validators; it declares nothing beyond a constant
 * string, so subclasses get all behaviour from AbstractTreeModel.Validator.
 */
package com.ibm.wps.model.content.impl.dynamic;

import com.ibm.wps.model.impl.AbstractTreeModel;

public abstract class DynamicNodesValidator extends AbstractTreeModel.Validator
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
    		"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    		"(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
    		"US Government Users Restricted Rights - Use, duplication or disclosure " +
    		"restricted by GSA ADP Schedule Contract with IBM Corp.";
    
}
