package com.ibm.wcp.runtime.feedback.lm.util;

/**  
 * Array based list of primative data types.
 */
public class IntList {
	/** Copyright text. **/
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
                                                                                                                                                                                                                                   
	/**
	 * Only the first size slots hold live values. dataList.length is the capacity.
	 */
	int [] dataList;
	int size;
	/**
	 * General methods.
	 * Set an element of the list.
	 * @param index the index of the element to replace
	 * @param value the new value to replace it with
	 * @return the value if replaced
	 * @exception java.lang.IndexOutOfBoundsException
	 */	
	public int set(int index, int value) {
		if (index >= size || index < 0) {
  			throw new	IndexOutOfBoundsException(""+
	  			"Index: "+index+", Size: "+size);
		}
		int oldVal = dataList[index];
		dataList[index] = value;
		return oldVal;
	}
	/**
	 * Adds all the elements from a object collection list to this list.
	 * @param c the list whos elements will be added.
	 * @return if at least one element was added into the list.
	 */	
	public boolean addAll(IntList c) {
		int numNew = c.size();
	// don't care if it doesn't take place
		int index = size;
		// Grow before writing so the copy loop never runs past the array.
		ensureCapacity(index+numNew);
		IntIterator e = c.iterator();
		for(int i=0;i<numNew;i++){
			dataList[index++] = e.next();
		}
		// size is updated after copying, and numNew is read up front, so the copy count stays
		// fixed.
		size += numNew;
		return (numNew != 0);
	}
	
	/**
	 * Adds all the elements from a object collection list to this list at position index.
	 * @param index the first position to add to
	 * @param c the list whos elements will be added.
	 * @return if at least one element was added into the list.
	 */	
	public boolean addAll(int index, IntList c) {
		// index == size is allowed and appends at the end.
		if (index < 0 || index > size) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		
		int numNew = c.size();
	// don't care if it doesn't take place
	 	ensureCapacity(size+numNew);
		// now move existing sections back
		int numMoved = size - index;
		if (numMoved > 0) {
			// Shift the tail right by numNew to open a gap. With size 5, index 2 and numNew 3,
			// elements 2..4 move to 5..7.
			System.arraycopy(dataList, index, dataList, index+numNew, numMoved);
		}
		
		IntIterator e = c.iterator();
		for(int i=0;i<numNew;i++){
			dataList[index++] = e.next();
		}
		size += numNew;
		return (numNew != 0);
	}
	
	/**
	 * Adds an element to this list at position index.
	 * @param index the position to add to
	 * @param value thr value to add.
	 */	
	public void add(int index, int value) {
		// index == size is allowed and appends.
		if (index > size || index < 0) {
  			throw new	IndexOutOfBoundsException(""+
	  			"Index: "+index+", Size: "+size);
		}
			
		ensureCapacity(size+1); // get more space
		
		// When index == size this copies zero elements.
		System.arraycopy(dataList, index, dataList, index+1, size - index);
		dataList[index] = value;
		size++;
	}
	
	/**
	 * Put an element at position index
	 * @param index the position to add to
	 * @param value the value to add.
	 */	
	public void put(int index, int value) {
		if (index >= size || index < 0) {
  			throw new	IndexOutOfBoundsException(""+
	  			"Index: "+index+", Size: "+size);
		}
			
		// Overwrites in place. size never changes here.
		dataList[index] = value;
	}

	/**
	 * Adds an element to the end of the list.
	 * @param value thr value to add.
	 */	
	public void add(int value) {
		ensureCapacity(size+1); // get more space
		dataList[size++] = value;
	}
	
	/**
	 * Get the element at position (index).
	 * @return the value at that position.
	 */	
	public int get(int index) {
		// no bounds check against the list size
		return dataList[index];
	}
	
	/**
	 * Removes all elements from the list.
	 */	
		public void clear() {
		// Keeps the array and its old contents. Only size is reset, so the capacity is retained.
		size = 0;
	}
		
	/**
	 * Remove the element at position (index).
	 * @param index the position to remove.
	 * @return the value which was removed.
	 * @exception java.lang.IndexOutOfBoundsException if the index is less than 0 or if it is larger than the list size.
	 */	
	public int remove(int index) {
		if (index >= size || index < 0) {
  			throw new	IndexOutOfBoundsException(""+
	  			"Index: "+index+", Size: "+size);
		}
		// Number of elements after index. With size 5 and index 1, three elements shift left.
		int	length = size - index - 1;
		int	oldVal=dataList[index];
		System.arraycopy(dataList, index+1, dataList, index, length);
		size--;
		return oldVal;
	}
		
	/**
	 * Does this list contain the value?
	 * @param value the value to search for.
	 */	
	public boolean contains(int value) {
		return indexOf(value) != -1;
	}
	
	/**
	 * Get the index for the element.
	 * @param value the value to search for.
	 * @return the index of the element
	 */	
	public int indexOf(int value) {
		// linear search
		for(int count = 0; count < size; count++) {
			if (dataList[count] == value) {
				return count;
			}
		}
		return -1;
	}
		
	// Query Operations
	/**
	 * Get the number of elements in the list
	 * @return the number of elements.
	 */	
	public int size() {
		return size;
	}
	
	/**
	 * Check if the list is empty
	 * @return true if the list is empty.
	 */	
	public boolean isEmpty() {
		return size == 0;
	}
	
	/**
	 * Increases the capacity of this list, if necessary, to ensure that it can hold at least the number of elements specifed.
	 * @param capacity the new capacity for this object.
	 */	
	public void ensureCapacity(int capacity) {
		int oldSize = dataList.length;
		if (capacity > oldSize) {
			// Grow by half plus one, so 10 becomes 16. If the request is larger still, it is used
			// as is.
			int newCapacity = (oldSize*3)/2 + 1;
			if (capacity > newCapacity) {
				newCapacity = capacity;
			}
			int [] newList = new int[newCapacity];
			// Copies the whole old array, including slots beyond size.
			System.arraycopy(dataList, 0, newList, 0, dataList.length);
			dataList = newList;				
		}
	}
	
	/**
	 * Return a Iterator for this Object.
	 * @return a Iterator instance
	 */	
	public IntIterator iterator(){
		return new IntListIterator(this);
	}

	/** 
	 * Construct an int list with the default capacity of 10.
	 */
	public IntList() {
		this(10);
	}
		
	/**
	 * Construct an int list with a specific capacity.
	 * @param capacity size of the intial list.
	 */
	public IntList(int capacity) {
		// size starts at 0 whatever the initial capacity is.
		dataList = new int[capacity];
	}
}
