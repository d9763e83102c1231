package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.utils.collections.ArrayListEx;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * Path selector that fetches all nodes first that a left hand side selector	 
 * selects. The result is used to restrict the matches of the right hand side selector. 
 * 
 *
 */
public class RestrictedSelector extends CompositeSelector implements DocumentModel
{
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(RestrictedSelector.class);


	/**
	 * Temporary list collecting the nodes selected by the left hand side selector
	 */
	protected final List buffer = new ArrayListEx(10, false);

	/**
	 * Current model and root used temporary during execution.
	 */
	protected DocumentModel curModel;
	/**
	 * Set only while getNode or getNodes runs and null otherwise. Together with buffer, this is
	 * per-instance state, so one instance cannot run two selections at once.
	 */
	protected Node curNode;


	   /**
     * Creates a new restricted context.
     * @param left Left selector
     * @param right Right selector
     */
    public RestrictedSelector(PathSelector left, PathSelector right)
    {
       super(left, right);
    }


	/**
	 * Creation of copies is not supported
	 */
	public DocumentController copy()
	{
		// The restricted view only exists for the length of one selection, so there is nothing to
		// copy.
		throw new UnsupportedOperationException();
	}


    public void dispose()
    {
    }

	/**
	 * Just relay to the orginial model. This assumes that there will be no 
	 * longer any modifications during the process of selecting nodes.
	 */
	public Attributes getAttributes(Node node)
	{
		// Only valid during a selection; curModel is null outside getNode and getNodes.
		return curModel.getAttributes(node);
	}


    /**
     * Just relay to the original model except for the case that we are trying to find
     * the children of the root of the left hand side selector match. In this case
     * we substitute the list of nodes the left hand selector returned.
     */
    public List getChildren(Node node)
    {
        // Compares by identity: only the exact start node gets the left-hand matches as children.
        // Any other node, even an equal one, is answered by the real model.
        if (curNode == node)
        {
            return buffer;
        }
        else
        {
            return curModel.getChildren(node);
        }
    }


    /**
     * {@inheritDoc}
     */ 
    public Node getNode(Node node, DocumentModel model)
    {
        // call leftSelector and store all its results
        buffer.clear();
        // The left selector runs against the real model before curModel and curNode are set, so it
        // sees the unrestricted tree.
        left.getNodes(buffer, node, model);

        this.curModel = model;
        this.curNode = node;
        // Passing this as the model makes the right selector see the left-hand matches as the
        // children of node.
        Node result = right.getNode(node, this);
        this.curModel = null;
        this.curNode = null;

        return result;
    }


    /**
     * {@inheritDoc}
     */ 
    public List getNodes(List result, Node node, DocumentModel model) 
    {
       	// call leftSelector and store all its results
		buffer.clear();
		// The buffer is cleared and refilled on each call, so results from an earlier selection
		// never leak into this one.
		left.getNodes(buffer, node, model);

        this.curModel = model;
        this.curNode = node;
        right.getNodes(result, node, this);
        this.curModel = null;
        this.curNode = null;

        return result;
    }


    /**
     * Reverses the operation of the getChildren method
     */
    public Node getParent(Node node)
    {
        // The start node is the root of the restricted view, so it reports no parent.
        if (curNode == node)
        {
            return null;
        }
        else
        {
            return curModel.getParent(node);
        }
    }


    /**
     * Returns the root node in the path which defines the context. In this case it will
     * be the node the current selection started from.
     * @return Root node, may be <code>null</code>
     */
    public Node getRoot()
    {
        return curNode;
    }


	/**
	 * Just relay to the orginial model. This assumes that there will be no 
	 * longer any modifications during the process of selecting nodes.
	 */
	public boolean hasAttributes(Node node)
	{
		return curModel.hasAttributes(node);
	}


	/**
	 * Just relay to the original model except for the current root, whose
	 * children are the nodes the left hand selector returned.
	 */
	public boolean hasChildren(Node node)
	{
		if (curNode == node)
		{
			// Kept consistent with getChildren: the start node has children exactly when the left
			// selector matched something.
			return !buffer.isEmpty();
		}
		else
		{
			return curModel.hasChildren(node);
		}
	}
}
