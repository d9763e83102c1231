package com.ibm.wps.resolver.atom;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.Calendar;
import java.util.Collection;
import java.util.TimeZone;

/**
 * This is an object pool, which is only used for instances of GMT
 * Calendars.
 * 
 */
public class GMTCalendarPool implements ObjectPool<Calendar>
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	
	/**
	 * Instantiator for GMT Calendars.
	 * 
	 */
	private static final class CalendarInstantiator extends InstantiatorAdapter<Calendar>
	{
		public Calendar newObject()
			throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
		{
			// Every pooled calendar starts in GMT. Nothing here resets the zone, so a calendar
			// must be back in GMT before it is returned through put or putAll.
			return Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		}
	}


	/**
	 * One shared pool built on the default factory. The constructors also allow separate pools.
	 */
	public static final ObjectPool<Calendar> SINGLETON = new GMTCalendarPool();
	private final ObjectPool<Calendar> pool;


	/**
	 * Constructor setting up the calendar instantiator and
	 * a pool from the default pool factory.
	 */
	public GMTCalendarPool()
	{
		this(
			DefaultObjectPoolFactory.SINGLETON);
	}


	/**
	 * Constructor setting up the calendar instantiator and
	 * a pool from the given factory.
	 */
	public GMTCalendarPool(final ObjectPoolFactory factory)
	{
		// Each pool gets its own instantiator, so the factory decides only the pooling, not the
		// kind of calendar.
		this.pool = factory.newPool(
			new CalendarInstantiator());
	}


	/**
	 * Compacts the pool and releases unused objects.
	 * 
	 * @return result of compacting the underlying pool
	 *
	 * @see com.ibm.portal.pool.ObjectPool#compact()
	 */
	public int compact()
	{
		return this.pool.compact();
	}


	/**
	 * Method to acquire a new or old instance.
	 * 
	 * @return calendar instance
	 * 
	 * @exception ObjectInstantiationException if a calendar could not be
	 * 	created
	 *  
	 * @see com.ibm.portal.pool.ObjectPool#get()
	 */
	public Calendar get()
		throws ObjectInstantiationException
	{
		// A reused calendar keeps the time its last user left in it, so callers must set the time
		// before reading fields.
		return this.pool.get();
	}


	/**
	 * Used to put a given calendar instance back into the
	 * instance pool.
	 * 
	 * @param instance calendar instance that has to go back
	 * 	into the pool.
	 * 	
	 * @see com.ibm.portal.pool.ObjectPool#put(Object)
	 */
	public void put(Calendar instance)
	{
		this.pool.put(instance);
	}


	/**
	 * Used to put a given list calendar instances into the pool.
	 * 
	 * @param collection containing calendar instances.
	 * 
	 * @see com.ibm.portal.pool.ObjectPool#putAll(java.util.Collection)
	 */
	public void putAll(Collection<? extends Calendar> collection)
	{
		this.pool.putAll(collection);
	}


	public void reset()
	{
		this.pool.reset();
	}
}
