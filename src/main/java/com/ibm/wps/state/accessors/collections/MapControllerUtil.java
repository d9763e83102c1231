/*
 * Static helpers that walk a map's entrySet and forward each key and value pair to a MapController
 * as an update, add or remove call. Calls follow the map's iteration order, one per entry. An
 * empty map makes no calls, and a null map throws NullPointerException.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.Map;

public abstract class MapControllerUtil
{
    /** Copyright message. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
                        "US Government Users Restricted Rights - " +
                        "Use, duplication or disclosure restricted by GSA ADP " +
                        "Schedule Contract with Example Corp.";

    /**
	 * Logger for this class
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(  MapControllerUtil.class  );
	/**
	 * Private constructor, and the class is abstract, so it is never instantiated.
	 */
	private MapControllerUtil()
	{
		
	}
	
	/**
	 * Calls controller.update once for each entry with its key and value.
	 */
	public static void update(  Map map,  MapController controller  )
	{

		Iterator it = map.entrySet().iterator();
		Map.Entry entry;

		while ( it.hasNext() )
		{

			entry = ( Map.Entry )it.next();
			controller.update( entry.getKey(), entry.getValue() );

		}

	}

	/**
	 * Calls controller.add once for each entry.
	 */
	public static void add(  Map map, MapController controller  )
	{

		Iterator it = map.entrySet().iterator();
		Map.Entry entry;

		while ( it.hasNext() )
		{

			entry = ( Map.Entry )it.next();
			controller.add( entry.getKey(), entry.getValue() );

		}

	}

	/**
	 * Calls controller.remove once for each entry, passing the value as well as the key.
	 */
	public static void remove(  Map map,  MapController controller  )
	{

		Iterator it = map.entrySet().iterator();
		Map.Entry entry;

		while ( it.hasNext() )
		{

			entry = ( Map.Entry )it.next();
			controller.remove( entry.getKey(), entry.getValue() );

		}

	}
}
