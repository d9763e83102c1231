package com.ibm.wps.app.internal.sax;

import java.util.ArrayList;
import java.util.List;

public class SAXEventStoreFactory
{
	/**
	 * Unbounded pool; the most recently recycled store is handed out first.
	 */
	private static final List objPool = new ArrayList(10);
	
	
	/**
	 * Returns a pooled store if one is available, otherwise a new one.
	 * 
	 * @return {@link SAXEventStore}
	 */
	public synchronized static SAXEventStore getSAXEventStore()
	{
		if (objPool.isEmpty())
			return new SAXEventStoreImpl();
		else
			return (SAXEventStore)objPool.remove((objPool.size() - 1));
	}
	
	/**
	 * Resets the given store and puts it back into the pool.
	 * 
	 * @param store
	 */
	public synchronized static void resycleSAXEventStore(SAXEventStore store)
	{
		// Reset first so the next caller gets an empty store.
		store.reset();
		objPool.add(store);
	}
   
}
