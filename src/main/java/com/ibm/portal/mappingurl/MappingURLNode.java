package com.ibm.portal.mappingurl;

import com.ibm.portal.Identifiable;

/**
 * Interface that must be implemented by the nodes of a MappingURLTreeModel.
 * 
 * @see MappingURLTreeModel
 */
public interface MappingURLNode extends Identifiable {

    /**
     * Implicitly public static final, so it is inherited by every node implementation rather than
     * stored per node.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Returns the node label that can be displayed to the user.
     * @return the label string of this object
     */
    public String getLabel();
}
