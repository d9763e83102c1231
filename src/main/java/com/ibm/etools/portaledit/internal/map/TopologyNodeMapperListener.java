package com.ibm.etools.portaledit.internal.map;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Node;

/**
 * A topology node mapper listener provides the way other part of the system to find out
 * if the association between edit model and dom node has been modified.
 * 
 *
 */
public interface TopologyNodeMapperListener {
	/**
	 * An edit model object has been modified.
	 * 
	 * @param eObject the modified edit model object.
	 */
	void modelChanged(EObject eObject);
	
	/**
	 * The association for a dom node has been cleared. 
	 * 
	 * @param node the node is being cleared.
	 */
	void mapCleared(Node node);
}
