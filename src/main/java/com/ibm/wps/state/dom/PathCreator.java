package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;

/**
 * The PathCreator interface defines a partion of a path that is used by the pathSelector.
 * This may be for a simple selection using String.equals() comparison or more complex.
 * 
 */
public interface PathCreator {
	
    /**
     * The method creates a path using the controler
     * 
     * @param parent
     * 				The parent node for the created path.
     * @param cntrl
     * 				the controler.
     * 
     * @return  The created node.
     */
    public Node createPath(Node parent, DocumentController cntrl);   
    
    /**
     * The method replaces the given qName to the new value given with one single
     * step in a path. After a set a new instance may be created by creating a new 
     * instance by parsing a string representation. 
     * This method is necessary to override default substitutes, such as an attribute
     * used to describe an user in a mutiuser, multidevice environment (e.g. $userid 
     * replaced by 47110815)
     * 
     * @param qName which match value should be replaced.
     * @param value value to replace the given qName.
     * 
     * @return An instance of the PathCreator.
     */
    public PathCreator setSubstitute(String qName, String value);
    	

}
