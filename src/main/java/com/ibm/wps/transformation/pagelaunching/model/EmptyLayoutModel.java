package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.runtime.RuntimeContext;

import java.io.Serializable;

/**
 * This class holds dummy page layout and page layout node model 
 */
public class EmptyLayoutModel extends TransientLayoutModel implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * constructor
     * 
     * @param aRootID <code>ObjectID</code> root node
     */
    public EmptyLayoutModel(ObjectID aRootID)
    {
        // The given id is the root, and hasChildren always answers false, so every node, this root
        // included, reads as a leaf.
        super(aRootID);
    }
    
    /**
     *  @return <code>boolean</code> always <code>false</code>
     */
    public boolean hasChildren(RuntimeContext aContext, Object aNode) throws ModelException, ObjectNotFoundException
    {
        // The runtime context is ignored.
        return hasChildren(aNode);
    }

    /**
     *  @return <code>boolean</code> always <code>false</code>
     */
    private boolean hasChildren(Object aNode) throws ModelException, ObjectNotFoundException
    {
        return false;
    }
}
