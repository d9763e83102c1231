/*
 * Pools reusable Calendar objects by passing every call to an inner pool that a factory builds
 * around an instantiator for new calendars. Callers borrow with get and return with put or putAll.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.Calendar;
import java.util.Collection;
import java.util.TimeZone;

/**
 * A default implementation of ObjectPool that handles instances
 * of {@link Calendar}.
 * 
 */
public class DefaultCalendarPool implements ObjectPool<Calendar> {
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Sample Vendor 2001, 2012 - All "
			+ "Rights reserved. US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static final class CalendarInstantiator extends InstantiatorAdapter<Calendar> {

		@Override
		public Calendar newObject() throws IllegalAccessException, InstantiationException,
				ExceptionInInitializerError, SecurityException {
			// Each new calendar takes the default time zone at creation time, so calendars already
			// pooled keep their old zone if the default changes later.
			return Calendar.getInstance(TimeZone.getDefault());
		}

	}	
	
    /**
     * Shared instance, built with the default factory when the class is initialized.
     */
    public static final ObjectPool<Calendar> SINGLETON = new DefaultCalendarPool();
	
	private final ObjectPool<Calendar> pool;	
	
    public DefaultCalendarPool() {
        this(DefaultObjectPoolFactory.SINGLETON);
    }

    /**
     * The factory decides how the inner pool stores and reuses calendars; this class only supplies
     * the instantiator.
     */
    public DefaultCalendarPool(ObjectPoolFactory factory) {
        this.pool = factory.newPool(new CalendarInstantiator());
    }

	public int compact() {
		return pool.compact();
	}

	public Calendar get() throws ObjectInstantiationException {
		return pool.get();
	}

	/**
	 * This class does not clear a returned calendar's fields before pooling it.
	 */
	public void put(Calendar obj) {
		pool.put(obj);
	}

	public void putAll(Collection<? extends Calendar> objs) {
		pool.putAll(objs);
	}

	public void reset() {
		pool.reset();
	}
}
