/*
 * Joins TreeModel, LocatorProvider and Invalidatable into a single type for the mapping URL tree,
 * and declares no methods of its own.
 */
package com.ibm.portal.mappingurl;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.TreeModel;

/**
 * The MappingURLTreeModel provides access to the mapping URL tree.
 * 
 * @see MappingURLNode
 */
public interface MappingURLTreeModel extends TreeModel, LocatorProvider, Invalidatable {

    /**
     * Interface constants are implicitly public static final.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
