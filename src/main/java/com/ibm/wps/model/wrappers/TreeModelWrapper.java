/*
 * Presents a RuntimeTreeModel through the context-free TreeModel interface by holding one
 * RuntimeContext and passing it as first argument of every hasChildren, getChildren, getParent and
 * getRoot call. Node arguments, results and ModelException or ObjectNotFoundException pass through
 * untouched, so navigation behaviour is entirely that of the runtime model.
 */
package com.ibm.wps.model.wrappers;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;

import java.util.Iterator;

/**
 * This class is a simple wrapper for the RuntimeTreeModel that binds it 
 * to a runtime context.
 */
public class TreeModelWrapper implements TreeModel
{
    public TreeModelWrapper(RuntimeContext ctx, RuntimeTreeModel model)
    {
        iCtx = ctx;
        iModel = model;
    }
    
    public boolean hasChildren(final Object aNode) 
		throws ModelException, ObjectNotFoundException
    {
        return iModel.hasChildren(iCtx, aNode);
    }

    public Iterator getChildren(final Object aNode)
		throws ModelException, ObjectNotFoundException
    {
        return iModel.getChildren(iCtx, aNode);
    }

    public Object getParent(final Object aNode)
		throws ModelException, ObjectNotFoundException
    {
        return iModel.getParent(iCtx, aNode);
    }

	public Object getRoot() throws ModelException, ObjectNotFoundException
	{
		return iModel.getRoot(iCtx);
	}

    /**
     * Set once in the constructor; a null context is not rejected here.
     */
    private final RuntimeContext iCtx;
    
    private final RuntimeTreeModel iModel;
}
