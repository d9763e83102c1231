package com.ibm.etools.portaledit.internal.dnd;

/**
 * compare must be a strict "before" test that returns false for equal items. The partition scans
 * rely on compare(mid, mid) being false to stop at the pivot.
 */
public abstract class  Sorter {
	/** Return true if a sorts before b.
	 * 
	 * @param a - objectType
	 * @param b - objectType
	 * @return true if a sorts before b
	 */
	public abstract boolean compare(Object a, Object b);
	/** 
	 * Quick sort algorithm. This is a specialized version of Hoare's Quick Sort
	 * algorithm.
	 *  
	 * @param collection - the array.
	 * @param left - start sort.
	 * @param right - end sort.
	 * @return Object[].
	 */
	private Object[] quickSort(Object[] collection, int left, int right) {
		int original_left = left;
		int original_right = right;
		// Middle element as pivot; the scans cannot pass it, which keeps left and right inside the
		// range.
		Object mid = collection[(left + right) / 2];
		do {
			while (compare(collection[left], mid))
				left++;
			while (compare(mid, collection[right]))
				right--;
			if (left <= right) {
				Object tmp = collection[left];
				collection[left] = collection[right];
				collection[right] = tmp;
				left++;
				right--;
			}
		} while (left <= right);

		if (original_left < right)
			collection = quickSort(collection, original_left, right);
		if (left < original_right)
			collection = quickSort(collection, left, original_right);
		return collection;
	}
	/**
	 * Sort a list.
	 * 
	 * @param objects - unsorted set of objects 
	 * @return Object[] - sorted set of objects.
	 */
	public Object[] sort(Object[] objects) {
		int length = objects.length;
		Object[] result = new Object[length];
		System.arraycopy(objects, 0, result, 0, length);
		// Sorts the copy in place, so the caller's array is never reordered. Arrays of 0 or 1
		// elements come back as a plain copy. Equal items may change relative order.
		if (length > 1)
			quickSort(result, 0, length - 1);
		return result;
	}
}
