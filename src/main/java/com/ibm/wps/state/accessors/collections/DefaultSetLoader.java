/*
 * Abstract set loader that adds nothing to DefaultCollectionLoader except the SetLoader type.
 * Child lookup through the selector for nodeName[@attrName] and value conversion through
 * get(String) come unchanged from the parent.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;

public abstract class DefaultSetLoader extends DefaultCollectionLoader implements SetLoader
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
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(  DefaultSetLoader.class  );
	/**
	 * Forwards to the parent constructor, which can throw SelectorException while building the
	 * path selector.
	 */
	public DefaultSetLoader( String      nodeName,
                                        String       attrName,
                                                                     PathSelectorFactory factory
                                                                     ) throws SelectorException
	{

		super( nodeName, attrName, factory );
		
	}

}
