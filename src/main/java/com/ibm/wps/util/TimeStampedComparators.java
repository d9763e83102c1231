package com.ibm.wps.util;

import com.ibm.portal.TimeStamped;

import java.util.Comparator;
import java.util.Date;

/**
 * A collection of {@link Comparator}s for objects implementing the {@link TimeStamped} interface.
 */
public class TimeStampedComparators
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
	    "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Order used by the {@link TimeStampedComparators.CreatedComparator} and the {@link TimeStampedComparators.LastModifiedComparator}
	 * to sort in ascending/descending order.
	 */
	public enum Order {
		
		/**
		 * The multiplier sets DateComparator's sign. With asc (-1) the earlier date compares as
		 * less and sorts first; with desc (1) the latest date sorts first.
		 */
		asc(-1),
		desc(1);
		
		private final int multiplier;
		
		private Order(int multiplier) {
			this.multiplier = multiplier;
		}
		
		int getMultiplier() {
			return multiplier;
		}
	}
	
	/**
	 * A comparator which can be used to compare objects which are having a creation date.
	 * 
	 * @param order specifies whether the compare returns ascendent or descendent order. Valid values are {@link Order#asc} and {@link Order#desc}.
	 * 
	 * @return A comparator that compares two objects based on their creation date.
	 */
	public static <T extends TimeStamped> Comparator<T> newCreatedComparator(Order order) {
		// A null order throws NullPointerException here, before any comparison.
		return new CreatedComparator<T>(order.getMultiplier());
	}

	/**
	 * A comparator which can be used to compare objects which are having a last modified date.
	 * 
	 * @param order specifies whether the compare returns ascendent or descendent order. Valid values are {@link Order#asc} and {@link Order#desc}.
	 * 
	 * @return A comparator that compares two objects based on their last modified date.
	 */
	public static <T extends TimeStamped> Comparator<T> newLastModifiedComparator(Order order) {
		return new LastModifiedComparator<T>(order.getMultiplier());
	}
	
	/**
	 * The comparator ({@link Comparator}) implementation for the creation date of {@link TimeStamped} implementors.
	 */
	private static class CreatedComparator<T extends TimeStamped> 
		implements Comparator<T> {

		private final DateComparator delegate;
		

		/**
		 * Creates a new {@link CreatedComparator} which sorts the incoming elements in ascendent or descendent order based on the provided multiplier. 
		 * @param multiplier can be either -1 (ascending) or 1 (descending).
		 */
		public CreatedComparator(int multiplier) {
			this.delegate = new DateComparator(multiplier);
		}
		
		public int compare(T a, T b)
		{
			// Both objects and both dates must be non-null, because Date.before throws on null.
			return delegate.compare(a.getCreated(), b.getCreated());
		}
	}

	/**
	 * The comparator ({@link Comparator}) implementation for the last modified objects.
	 */
	private static class LastModifiedComparator<T extends TimeStamped>
		implements Comparator<T> {
		
		private final DateComparator delegate;
		
		/**
		 * Creates a new {@link LastModifiedComparator} which sorts the incoming elements in ascendent or descendent order based on the provided multiplier. 
		 * @param multiplier can be either -1 (ascending) or 1 (descending).
		 */
		public LastModifiedComparator(int multiplier) {
			this.delegate = new DateComparator(multiplier);
		}
		
		public int compare(T a, T b)
		{
			return delegate.compare(a.getLastModified(), b.getLastModified());
		}
	}

	/**
	 * The comparator ({@link Comparator}) implementation for the {@link Date} objects returned by the methods from {@link TimeStamped} interface.
	 */
	private static class DateComparator
		implements Comparator<Date> {
		
		private final int multiplier;
		
		/**
		 * Creates a new {@link DateComparator} which sorts the incoming elements in ascendent or descendent order based on the provided multiplier. 
		 * @param multiplier can be either -1 (ascending) or 1 (descending).
		 */
		public DateComparator(int multiplier) {
			this.multiplier = multiplier;
		}
		
		public int compare(Date a, Date b) {
			// Example with asc: a is 10:00 and b is 11:00, so a.before(b) holds and the result is
			// 1 * -1 = -1, placing a first. Equal instants give 0, so a stable sort such as
			// Collections.sort keeps the input order for ties.
			if (a.before(b))
        	{
        		return 1 * multiplier;
        	}
        	else if(a.after(b))
        	{
        		return -1 * multiplier;
        	}
        	else
        	{
        		return 0;
        	}
		}
	}

}
