package com.ibm.etools.portaledit.internal.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Node;

/**
 * The topology node mapper maintains the mapping between edit model object and dom node.
 *
 */
public class TopologyNodeMapper {
	
	/**
	 * Keys are EObject2Node entries compared by identity, because EObject2Node does not override
	 * equals or hashCode. Lookups therefore scan the keys instead of calling get with a new key.
	 */
	Map objectToNodeMap; // key is a EObject2Node 
	List listeners; 

	/**
	 * Helper class to store the association between the edit model object and dom node.
	 */
	class EObject2Node {
		EObject eObject;
		Node node;
		
		EObject2Node(EObject eObject, Node node) {
			this.eObject = eObject;
			this.node = node;
		}
	}
	/**
	 * Upon initialization, the map is cleared.
	 */
	public void initialize() {
		if (objectToNodeMap != null)
			objectToNodeMap.clear();
	}
	/**
	 * Given an edit model object, find out the dom node related to it.
	 * 
	 * @param eObject an edit model object
	 * @return the dom node related to it.
	 */
	public Node getNodeFor(EObject eObject) {
		if (eObject == null || objectToNodeMap == null)
			return null;
		
		Set keys = objectToNodeMap.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext()) {
			EObject2Node key = (EObject2Node) i.next();
			// Matches on the same instance, not on equals. A null argument or an empty mapper
			// gives null.
			if (key.eObject == eObject)
				return (Node) objectToNodeMap.get(key);
		}
		return null;
	}
	
	/**
	 * Associate an edit model object with a dom node. 
	 * 
	 * @param eObject the edit model object
	 * @param handle a handle dom node associated with the model object
	 * @param node the actual dom node associated with the model object
	 */
	void setMapInfo(EObject eObject, Node handle, Node node) {
		if (objectToNodeMap == null)
			objectToNodeMap = new HashMap();
		
		Set keys = objectToNodeMap.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext()) {
			EObject2Node key = (EObject2Node) i.next();
			// An object that is already mapped keeps its first handle in the key. A later
			// clearMapInfo must be given that first handle to remove it.
			if (key.eObject == eObject) {
				objectToNodeMap.put(key, node);// the object is already mapped, so only its node is updated
				return;
			}
		}
		objectToNodeMap.put(new EObject2Node(eObject, handle), node);
	}
	
	/**
	 * Clear the association with a given dom node.
	 * 
	 * @param handle the dom node is being cleared.
	 */
	void clearMapInfo(Node handle) {
		if (objectToNodeMap == null)
			return;
	
		// find keys to remove
		List keysToRemove = new ArrayList();
		Set keys = objectToNodeMap.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext()) {
			EObject2Node key = (EObject2Node) i.next();
			// Every entry whose handle is this exact node is removed, so several objects sharing
			// one handle are all cleared at once.
			if (key.node == handle)
				keysToRemove.add(key);
		}		
		
		// remove
		i = keysToRemove.iterator();
		while (i.hasNext()) {
			objectToNodeMap.remove(i.next());
		}
		keysToRemove.clear();

		if (listeners == null)
			return;
		i = listeners.iterator();
		while (i.hasNext()) {
			((TopologyNodeMapperListener) i.next()).mapCleared(handle);
		}
	}
	
	/**
	 * An edit model object has been modified.
	 * 
	 * @param eObject the model object that has been modified.
	 */
	void modelChanged(EObject eObject) {
		if (listeners == null)
			return;
		
		// Listeners are called in the order they were added. Only modelChanged is forwarded here.
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			TopologyNodeMapperListener listener = (TopologyNodeMapperListener) i.next();
			listener.modelChanged(eObject);
		}
	}

	/**
	 * A null listener is ignored, and a listener already in the list (by equals) is not added
	 * twice. The list is created on first use.
	 */
	public void addTopologyNodeMapperListener(TopologyNodeMapperListener listener) {
		if (listener == null)
			return;
		if (listeners == null) {
			listeners = new ArrayList(2);
		}
		else {

			boolean exists = listeners.contains(listener);
			if (exists) {
				return;
			}
			
		}
		listeners.add(listener);
	}
	public void removeTopologyNodeMapperListener(TopologyNodeMapperListener listener) {
		if (listeners == null)
			return;

		// Removing a listener that was never added does nothing.
		boolean exists = listeners.contains(listener);
		if (exists) {
			listeners.remove(listener);
		}
	}
}
