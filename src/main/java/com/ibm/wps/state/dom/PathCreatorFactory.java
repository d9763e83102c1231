package com.ibm.wps.state.dom;

import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;

/**
 * Interface of a factory that is responsible for creating a PathCreator used 
 * for selection of a path from a DOM Tree.
 */
public interface PathCreatorFactory {

	/**
	 * Turns the string form of a path into a PathCreator. Failures are reported as
	 * SelectorException.
	 */
	public PathCreator getPathCreator(String path)  throws SelectorException;
}
