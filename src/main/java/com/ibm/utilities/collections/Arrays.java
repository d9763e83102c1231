package com.ibm.utilities.collections;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

/**
 * Methods for improving general efficiency of array operations.
 */
public class Arrays
{
	/**
	 * Picks one element by a fixed index. A null array, or one not longer than the index, gives
	 * null rather than an exception.
	 */
	private static final class OneOfOperator<T> implements Functional.UnaryOperator<T[], T>
	{
		private OneOfOperator(int aIndex)
		{
			index = aIndex;
		}

		private final int index;

		/**
		 * @see com.ibm.utilities.collections.stl.Functional.UnaryOperator#unFct(java.lang.Object)
		 */
		public T unFct(final T[] obj) throws StlException
		{
			return (obj != null) && (obj.length > index) ? obj[index] : null;
		}
	}

	/**
	 * The operator holds only its index, so one shared instance serves every element type returned
	 * by first().
	 */
	private static final OneOfOperator FIRST_OF_OPERATOR = new OneOfOperator(0);

	/**
	 * 256 nulls copied in chunks by clear. Ranges longer than this are completed by doubling
	 * within the destination itself.
	 */
	private static final Object[] NULL_TEMPLATE = new Object[1 << 8];

	/**
	 * A fast array clear operator that uses a small static default template.
	 *
	 * @param aDst
	 */
	public static final void clear(Object[] aDst)
	{
		assert aDst != null;
		clear(aDst, 0, aDst.length);
	}

	/**
	 * A fast array clear operator that uses a small static default template.
	 * 
	 * @param aDst
	 * @param aStart
	 * @param aEnd
	 */
	public static final void clear(Object[] aDst, int aStart, int aEnd)
	{
		assert aDst != null;
		fill(aDst, aStart, aEnd, NULL_TEMPLATE);
	}

	/**
	 * A fast array create operator.
	 *
	 * @param aSize
	 * @param aValue
	 * @return aSize new objects filled with the given value.
	 */
	public static final Object[] create(int aSize, Object aValue)
	{
		assert aSize >= 0;
		Object[] result = new Object[aSize];
		fill(result, aValue);
		return result;
	}

	/**
	 * Doubles the filled prefix [aStart, aNext) until aEnd. Example: aStart 0, aNext 1, aEnd 10
	 * copies 1, 2, 4 and then 2 elements. The prefix must be non-empty.
	 */
	private static final void fill(Object[] aDst, int aStart, int aNext, int aEnd)
	{
		assert aStart < aNext;
		assert aNext <= aEnd;
		for(int next = aNext; next < aEnd;)
		{
			int maxCopy = Math.min(aEnd - next, next - aStart);
			System.arraycopy(aDst, aStart, aDst, next, maxCopy);
			next += maxCopy;
		}
	}

	/**
	 * A fast array fill operator.
	 *
	 * @param aDst
	 * @param aStart
	 * @param aEnd
	 * @param aValue
	 */
	public static final void fill(Object[] aDst, int aStart, int aEnd, Object aValue)
	{
		assert aDst != null;
		if(aValue == null)
			clear(aDst, aStart, aEnd);
		else
		{
			// An empty or reversed range writes nothing.
			if(aEnd > aStart)
			{
				aDst[aStart] = aValue;
				fill(aDst, aStart, aStart + 1, aEnd);
			}
		}
	}

	/**
	 * A fast array fill operator. The method fills the given array with values according to the array buffer.
	 * 
	 * @param aDst
	 * @param aStart
	 * @param aEnd
	 * @param aValues
	 */
	public static final void fill(Object[] aDst, int aStart, int aEnd, Object[] aValues)
	{
		assert aDst != null;
		assert aValues != null;
		assert aValues.length > 0;
		if(aEnd > aStart)
		{
			// The values repeat as a pattern across the range, because each doubling copies a
			// whole number of pattern lengths. Example: {x, y} over five slots gives x, y, x, y,
			// x.
			int maxCopy = Math.min(aEnd - aStart, aValues.length);
			System.arraycopy(aValues, 0, aDst, aStart, maxCopy);
			fill(aDst, aStart, aStart + maxCopy, aEnd);
		}
	}

	/**
	 * A fast array fill operator.
	 *
	 * @param aDst
	 * @param aValue
	 */
	public static final void fill(Object[] aDst, Object aValue)
	{
		assert aDst != null;
		fill(aDst, 0, aDst.length, aValue);
	}

	/**
	 * A fast array fill operator. The method fills the given array with values according to the array buffer.
	 * 
	 * @param aDst
	 * @param aValues
	 */
	public static final void fill(Object[] aDst, Object[] aValues)
	{
		assert aDst != null;
		assert aValues != null;
		assert aValues.length > 0;
		fill(aDst, 0, aDst.length, aValues);
	}

	/**
	 * An operator for getting the first element.
	 *
	 * @param <T>
	 * @return the operator
	 */
	public static final <T> Functional.UnaryOperator<T[], T> first()
	{
		return FIRST_OF_OPERATOR;
	}

	/**
	 * An operator for getting an indexed element.
	 *
	 * @param <T>
	 * @param aIndex
	 *            the index of the element
	 * @return the operator
	 */
	public static final <T> Functional.UnaryOperator<T[], T> get(int aIndex)
	{
		// A new operator per call, unlike first().
		return new OneOfOperator<T>(aIndex);
	}
}
