/*
 * Writes collection changes into a document as child nodes of getRoot(), each carrying the
 * element's key in the attribute attrName. A subclass supplies the DocumentController and the
 * object-to-key conversion get(Object). Nodes taken out by remove are kept on a free list, and add
 * reuses them before creating new ones, until reset empties the list.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.utils.Stack;

import java.util.Collection;

public abstract class DefaultCollectionController extends DefaultCollectionLoader implements CollectionController
{
    /** Copyright message. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
                        "US Government Users Restricted Rights - " +
                        "Use, duplication or disclosure restricted by GSA ADP " +
                        "Schedule Contract with Example Corp.";

    /**
	 * Logger for this class
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(  DefaultCollectionController.class  );
	protected final String nodeName;
	protected final String namespace;
	/**
	 * Removed nodes waiting to be reused by add.
	 */
	protected final Stack freeList = new Stack();

	public DefaultCollectionController( String      namespace,
                                        String      nodeName,
                                        String      attrName,
                                        PathSelectorFactory  factory
                                        ) throws SelectorException
	{

		super( nodeName, attrName, factory );

		this.nodeName = nodeName;
		this.namespace = namespace;
		
	}

	/**
	 * Hands the whole collection, together with this controller, to SetControllerUtil.
	 */
	public void add( Collection collection )
	{

		SetControllerUtil.add( collection, this );

	}

	public void add( Object object )
	{
		
		DocumentController model = getController();
			
		// The key is the string form of the element, made by the subclass; the loader's
		// get(String) turns it back into an element.
		String key = get( object );

		// A new node named nodeName in namespace is created only when no removed node is waiting;
		// otherwise the last one removed is popped, given the new key, and inserted under the root
		// again.
		if ( freeList.isEmpty() )
		{

			model.insert( model.addAttribute( model.create( namespace, nodeName ), attrName, key ), null, getRoot() );

		}
		else
		{

			model.insert( model.addAttribute( ( Node ) freeList.pop(), attrName, key ), null, getRoot() );

		}

	}

	public void remove( Collection collection )
	{

		SetControllerUtil.remove( collection, this );

	}

	public void remove( Object object )
	{

		// Looks the node up by the element's key; this base findNode returns null, so subclasses
		// that remove elements override it.
		Node node = findNode( get( object ) );

		getController().remove( node );
		// Pushed only after it has left the document, so add can reinsert it later.
		freeList.push( node );

	}

	public DocumentModel getModel()
	{

		return getController();

	}

    /**
     * Empties the free list, so later adds create fresh nodes.
     */
    public void reset() {
        
        freeList.clear();
        
    }
    
    protected abstract DocumentController getController();
	protected abstract String get( Object object );
	protected Node findNode( String value ) {
        return null;
    }

}
