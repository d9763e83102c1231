/*
 * Reads collection elements back out of a document. A path selector built from the node name and
 * attribute name finds the child nodes, and each node's value is the attribute's string converted
 * by the subclass's get(String). getModel() is not implemented here and is left to subclasses.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;

import java.util.List;

public abstract class DefaultCollectionLoader implements CollectionLoader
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
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(  DefaultCollectionLoader.class  );
	protected final PathSelector selector;
	protected final String attrName;

	public DefaultCollectionLoader( String       nodeName,
                                    String       attrName,
                                    PathSelectorFactory factory
                                    ) throws SelectorException
	{

		this.attrName = attrName;
		// Matches nodeName children that carry the attribute: nodeName "entry" with attrName "id"
		// gives the path "entry[@id]".
		selector = factory.getPathSelector( nodeName + "[@" + attrName + "]"  );

	}

	public List getChildren( List results,  Node node )
	{

		// Appends the matches to results and returns what the selector returns.
		return selector.getNodes( results, node, getModel() );
		
	}

	public Object getValue( Node node )
	{

		// Reads the attribute attrName of the node and converts the string to an element through
		// get(String).
		return get( getModel().getAttributes( node ).getValue( attrName ) );
		
	}

	protected abstract Object get( String keyString );
	
}
