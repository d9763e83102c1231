/*
 * Builds a PathSelector from a path string, or throws SelectorException.
 */
package com.ibm.wps.state.dom;

import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;

public interface PathSelectorFactory {
	
    public PathSelector getPathSelector(String path)  throws SelectorException;
    	

}
