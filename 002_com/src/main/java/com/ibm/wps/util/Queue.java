package com.ibm.wps.util;

import java.util.Collection;

/**
 *	Represents/implements the queue data structure of objects.
 */
public class Queue
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Creates a new empty {@link com.ibm.wps.util.Queue}.
	 * Initializes the queue with default minimum size of 10, i.e. equivalent to <code>Queue(10)</code>
	 */
	public Queue()
	{
		this(10);
	}

	/**
	 * Creates a new {@link com.ibm.wps.util.Queue} with the specified
	 * minimum size <code>aSize</code>.
	 * 
	 * @param aSize The minimum size of the queue.
	 */
	public Queue(int aSize)
	{
		// Only zero is rejected. A negative size fails at array creation with
		// NegativeArraySizeException.
		if (aSize == 0)
		{
			throw new IllegalArgumentException("Initial size of queue cannot be null.");
		}
		iSize = aSize;
		iRecords = new Object[iSize];
		iStart = 0;
		iEnd = 0;
	}

	// START Queue

	/**
	 * Adds all elements from the passed array to the queue.
	 * This is equivalent:
	 * <pre> 
	 * for ( int i = 0; i &lt; aRecords.length; i++ )
	 *    add( aRecord[ i ] );
	 * </pre>	 
	 * 
	 * @param aRecords Array elements to add to the queue through {@link #add(Object)}
	 */
	public void addAll(Object[] aRecords)
	{
		for (int i = 0; i < aRecords.length; i++)
		{
			add(aRecords[i]);
		}
	}

	/**
	 * Adds all elements from the passed collection to the queue.
	 * This is equivalent:
	 * <pre> 
	 * for ( Iterator iter = aRecords.iterator(); iter.hasNext(); )
	 *    add( iter.next() );     
	 * </pre>	 
	 * 
	 * @param aRecords Collection objects to add to the queue through {@link #add(Object)}
	 */
	public void addAll(Collection aRecords)
	{
		addAll(aRecords.toArray());
	}

	/**
	 * add a Object to this queue.
	 * 
	 * @param aRecord The Object to be added.
	 */
	public void add(Object aRecord)
	{
		// iStart == iEnd means empty. So as soon as a write fills the last free slot, the buffer
		// is doubled before returning, and a full buffer is never left looking empty.
		iRecords[iEnd] = aRecord;
		iEnd = (iEnd + 1) % iSize;
		if (iEnd == iStart)
		{
			resize();
		}
	}

	/**
	 * get next available Object from this queue.
	 * 
	 * @return The next available Object if available, null if the queue is empty.
	 */
	public Object next()
	{
		// An empty queue returns null, the same as a stored null record; hasNext tells the two
		// apart.
		if (iStart == iEnd)
		{
			return null;
		}
		else
		{
			Object record = iRecords[iStart];
			// Clears the slot so that the queue does not keep a reference to a record already
			// taken.
			iRecords[iStart] = null;
			iStart = (iStart + 1) % iSize;
			return record;
		}
	}

	/**
	 * Checks if there is any Object to read from the queue.
	 * 
	 * @return true if there is a Object to read from the queue,
	 * otherwise false.
	 */
	public boolean hasNext()
	{
		return iStart != iEnd;
	}

	// END Queue

	// START Helpers

	/**
	 * Resize the queue while keeping the original contents of the queue.
	 */
	private void resize()
	{
		// Called only when full, with iEnd == iStart. The part from iStart to the array end is
		// copied first, then the wrapped part from 0. Example: size 4 with iStart = iEnd = 2
		// copies slots 2, 3, 0, 1 into slots 0 to 3 of a new array of 8, leaving iStart 0 and iEnd
		// 4. Capacity never shrinks.
		int longer = iSize + iSize;
		Object[] tmp = new Object[longer];
		System.arraycopy(iRecords, iStart, tmp, 0, iSize - iStart);
		System.arraycopy(iRecords, 0, tmp, iSize - iStart, iEnd);

		iRecords = tmp;
		iStart = 0;
		iEnd = iSize;
		iSize = longer;
	}

	/**
	 * @return String a String of the contents of this queue.
	 */
	@Override
	public String toString()
	{
		StringBuffer output = new StringBuffer(iSize * 5);
		output.append("Queue (");
		// Walks the ring from iStart, wrapping at iSize.
		for (int i = iStart; i != iEnd; i = (i + 1) % iSize)
		{
			output.append("[").append(String.valueOf(iRecords[i])).append("]");
		}
		output.append(")");
		return output.toString();
	}

	// END Helpers

	// START Data

	/** The number of Objects that can be handled by this queue. */
	private int iSize;

	/** The array holding the queued Objects. */
	private Object[] iRecords;

	/** The index of the next Object to read. */
	private int iStart;

	/** The index of the next Object to write. */
	private int iEnd;

	// END Data
}
