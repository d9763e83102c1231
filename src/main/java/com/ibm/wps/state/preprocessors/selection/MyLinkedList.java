/*
 * Keeps a most-recent-first list of object IDs while holding each node only through a weak
 * reference, so that nodes reclaimed by the garbage collector drop out of the list. addFirst and
 * getFirst both drain the reference queue first, removing each reclaimed reference from the set
 * and its ID from the list. addFirst then moves or inserts the node's ID at the front. remove
 * drops an ID and clears its references directly. The weakReferences set keeps the reference
 * objects themselves reachable, since an unreachable reference object may never be enqueued.
 */
package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class MyLinkedList {

	LinkedList list;
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(MyLinkedList.class);
	public transient ReferenceQueue queue;
	public transient Set weakReferences;


	public class MyWeakReference extends WeakReference {

		/**
		 * Copied at construction because get() returns null once the referent is reclaimed, while
		 * the flush loops still need the ID to find the list entry.
		 */
		private final ObjectID objectID;

		public MyWeakReference(Identifiable referent, ReferenceQueue queue) {
			super(referent, queue);
			objectID=referent.getObjectID();
		}

		public ObjectID getObjectID() {
			return objectID;
		}
	}

	public MyLinkedList() {
		list = new LinkedList();
		queue=new ReferenceQueue();
		weakReferences=new HashSet();
	}


	/**
	 * Example: with list [B, A], adding A gives [A, B] and no new reference; adding a new node C
	 * then gives [C, A, B] plus one new weak reference.
	 */
	public void addFirst(Identifiable node) {
		boolean mediumTracing = LOGGER.isLogging(111);
		if( mediumTracing ) {
			LOGGER.entry(111,"addFirst()",node);			
		}


		// Flush cleared references
		Reference reference= queue.poll();
		// Each polled reference stands for a node already reclaimed, so its ID is dropped before
		// the new node is placed.
		while (reference !=null) {
			if( mediumTracing ) {
				LOGGER.text(111,"addFirst()","Reference size before removal: "+weakReferences.size());			
			}
			weakReferences.remove(reference);
			if( mediumTracing ) {
				LOGGER.text(111,"addFirst()","Reference size after removal: "+weakReferences.size());			
			}
			//We need to remove it from the list as well!
			ObjectID referenceID=((MyWeakReference)reference).getObjectID();
			if (list.contains(referenceID)) {
				list.remove(referenceID);
			}

			reference = queue.poll();
		}

		// Checked before the move below, so a node already in the list does not get a second weak
		// reference.
		if ((!list.contains(node.getObjectID()))) {
			if( mediumTracing ) {
				LOGGER.text(111,"addFirst()","Adding reference.");			
			}
			MyWeakReference weakReference=new MyWeakReference(node,queue);
			weakReferences.add(weakReference);
		}

		ObjectID nodeID = node.getObjectID();
		if (list.contains(nodeID)) {
			list.remove(nodeID);
		}
		list.addFirst(nodeID);


		if(mediumTracing) {
			LOGGER.exit(111,"addFirst()");
		}

	}



	/**
	 * Drops and clears any weak reference for this ID, so collecting its node no longer affects the list.
	 */
	public void remove(ObjectID objectID) {
		boolean mediumTracing = LOGGER.isLogging(111);
		if( mediumTracing ) {
			LOGGER.entry(111,"remove()",objectID);			
		}

		if (list.contains(objectID)) {
			list.remove(objectID);
		}

		for (Iterator it = weakReferences.iterator(); it.hasNext();) {
			MyWeakReference weakReference = (MyWeakReference) it.next();
			// The collector does not enqueue a reference cleared this way, so a later flush will
			// not remove this ID if it is added again.
			if (weakReference.getObjectID().equals(objectID)) {
				weakReference.clear();
				it.remove();
			}
		}

		if(mediumTracing) {
			LOGGER.exit(111,"remove()");
		}
	}

	public ObjectID getFirst() {
		boolean mediumTracing = LOGGER.isLogging(111);
		if( mediumTracing ) {
			LOGGER.entry(111,"getFirst()");			
		}

		Reference reference= queue.poll();
		while (reference !=null) {
			if( mediumTracing ) {
				LOGGER.text(111,"getFirst()","Reference size before removal: "+weakReferences.size());			
			}
			weakReferences.remove(reference);
			//We need to remove it from the list as well!
			ObjectID referenceID=((MyWeakReference)reference).getObjectID();
			if (list.contains(referenceID)) {
				list.remove(referenceID);
			}
			if( mediumTracing ) {
				LOGGER.text(111,"getFirst()","Reference size after removal: "+weakReferences.size());			
			}
			reference = queue.poll();
		}

		// Stays null when the list is empty after the flush.
		ObjectID firstElement = null;
		if (list.size()>0) {
			firstElement = ((Identifiable)list.getFirst()).getObjectID();
		}
		if( mediumTracing ) {
			LOGGER.exit(111,"getFirst()",firstElement);	
		}
		return firstElement;
	}

	public int size() {
		boolean mediumTracing = LOGGER.isLogging(111);
		if( mediumTracing ) {
			LOGGER.entry(111,"size()");			
		}

		// Unlike getFirst, no flush happens here, so the count can include IDs whose nodes were
		// reclaimed but not yet polled.
		int size = list.size();
		if( mediumTracing ) {
			LOGGER.exit(111,"size()",size);			
		}

		return size;
	}
}
