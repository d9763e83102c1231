package com.ibm.wps.state.streams.huffman;

import java.util.AbstractCollection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Class <code>Heap</code> provides heap operation. Maintains heap of <code>size</code>
 * elements. The size is dynamically growing if required to keep all elements in the heap.
 */

public class Heap extends AbstractCollection {

	/**
	 * Walks the array in storage order, not in comparator order. Removal is not supported.
	 */
	protected class HeapIterator implements Iterator {

		/**
		 * index of next element to return
		 */
		protected int idx;

		/**
		 * Default (standard) costractor. Does nothing.
		 */
		protected HeapIterator() {
		}

		public boolean hasNext() {
			return idx < count;
		}

		public Object next() {
			return nodes[idx++];
		}

		public void remove() {
			throw new IllegalStateException();
		}

	}

	/**
	 * comparator defining the heap order
	 */
	protected final Comparator cmp;
	/**
	 * number of elements in the heap
	 */
	protected int count;
	/**
	 * actual heap storage
	 */
	protected Object[] nodes;

	/**
	 * Costract heap with initial <code>size</code>
	 * and specyfic comparator.
	 * 
	 * @param size initial size of the heap
	 * @param c comparator used for comparing heap elements
	 */
	public Heap(int size, Comparator c) throws IllegalArgumentException {
		// A size of 0 is allowed; insert grows the array to 1.
		nodes = new Object[size];
		cmp = c;
	}

	public boolean add(Object o) {
		insert(o);
		return true;
	}

	public void clear() {
		// Only the count is reset; the old references stay in nodes until they are overwritten.
		count = 0;
	}

	/**
	 * Extract the element with "smallest" key (using comparator)
	 * from the heap. If there are more than one node equivalent
	 * to the current one, only one is released.
	 * 
	 * @return smallest elemet presently in the heap or null if the heap is empty
	 */
	public Object extract() {
		if (count < 1) {
			return null;
		}
		int idx = 0;
		Object r = nodes[idx];
		count--;
		// The last element fills the hole at the root and sinks until neither child is smaller.
		Object p = nodes[count]; // remove last
		while (true) {
			int l = left(idx);
			if (l >= count) {
				break;
			}
			int m;
			int i = right(idx);
			// When both children compare equal, the right one is chosen.
			if (i < count && cmp.compare(nodes[l], nodes[i]) >= 0) {
				// select the lowest child
				m = i;
			} else {
				m = l;
			}
			// check if the heap oder rule is violates
			if (cmp.compare(p, nodes[m]) > 0) {
				// otherwise bubble down
				nodes[idx] = nodes[m];
				idx = m;
			} else {
				break;
			}
		}
		nodes[idx] = p;
		return r;
	}

	/**
	 * Insert element into the heap. Will resize a table
	 * holding elements if it gets full.
	 * 
	 * @param o object to insert into the heap
	 */
	public void insert(Object o) {
		if(count >= nodes.length){
			// increase size arround 50%
			Object[] n = new Object[3 * nodes.length / 2 + 1];
			System.arraycopy(nodes, 0, n, 0, nodes.length);
			nodes = n;
		}
		int idx = count++;
		while (idx > 0) {
			int p = parent(idx);
			// Only a strictly smaller element moves up, so equal elements stay below those already
			// present.
			if(cmp.compare(o, nodes[p]) < 0){
				nodes[idx] = nodes[p];
				idx = p;
			} else {
				break;
			}
		}
		nodes[idx] = o;
	}
	
	public boolean isEmpty() {
		return count <= 0;
	}

	public Iterator iterator() {
		return this.new HeapIterator();
	}

	/**
	 * Gets left child of a node nuber specifyed by <code>idx</code>
	 * 
	 * @param	idx	node number
	 * @return left child's node number
	 */
	private int left(int idx){
		// Zero-based layout: node i has children 2i+1 and 2i+2 and parent (i-1)/2. Example: node 3
		// has children 7 and 8 and parent 1.
		return 2 * idx + 1;
	}
	
	/**
	 * Gets parent of a node nuber specifyed by <code>idx</code>
	 * 
	 * @param	idx	node number
	 * @return parent's node number
	 */
	private int parent(int idx){
		return (idx - 1) / 2;
	}
	
	/**
	 * Gets the smallest element without removing it.
	 * 
	 * @return smallest element or null if the heap is empty
	 */
	public Object peek(){
		return count > 0 ? nodes[0] : null;
	}
	
	/**
	 * Gets right child of a node nuber specifyed by <code>idx</code>
	 * 
	 * @param	idx	node number
	 * @return right child's node number
	 */
	private int right(int idx){
		return 2 * (idx + 1);
	}
	
	public int size(){
		return count;
	}

}
