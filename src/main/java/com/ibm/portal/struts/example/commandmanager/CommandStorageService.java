/*
 * Keeps view commands and other objects in one static synchronized map shared by all instances and
 * keyed by string. setCommand wraps each command in a TimeStampedAttribute. getCommand unwraps and
 * touches it, then calls checkTimeStamps, which now and then drops timestamped entries that have
 * been idle too long.
 */
package com.ibm.portal.struts.example.commandmanager;

import com.ibm.portal.struts.command.IViewCommand;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Simple storage service for the ExampleCommandManagerFactory.
 * 
 */
public class CommandStorageService implements IStorageService 
{
    private Log log = LogFactory.getLog(getClass());

    // shared by all instances
    private static Map s_storage = Collections.synchronizedMap(new HashMap());
    /**
     * Per-instance call counter that throttles checkTimeStamps; each instance counts its own calls
     * even though the map is shared.
     */
    private int m_count = 0;
    
    private static final int interval = 5;
    
    private static final long timeout = 1000*60*20;  // 20 minutes
    
    public CommandStorageService()
    {
    }     
    
	public IViewCommand getCommand(String key)
	{
		IViewCommand command = null;
		
		Object attr = getAttribute(key);
		// A missing key, or an object stored through setAttribute without a timestamp wrapper,
		// yields null.
		if (attr instanceof TimeStampedAttribute)
		{
			// we touch it here to also add a new timestamp
			TimeStampedAttribute tsa = (TimeStampedAttribute)attr;
			tsa.touch();
			
			Object obj = tsa.getAttribute();
			if (obj instanceof IViewCommand)
			{
				command = (IViewCommand)obj;
			}
		}

		// remove expired entries
		checkTimeStamps(); 
		
		return(command);		
	}
	
	public Object getAttribute(String key)
	{		
		return s_storage.get(key);
	}
	
	public void setCommand(String key, IViewCommand cmd)
	{
		setAttribute(key, new TimeStampedAttribute(cmd));
	}
	
	public void setAttribute(String key, Object object)
	{
		s_storage.put(key, object);
	}

	public void removeCommand(String key)
	{
		removeAttribute(key);
	}

	public void removeAttribute(String key)
	{
		s_storage.remove(key);
	}
	
	
	public void checkTimeStamps()
	{
		// don't check every time
		if (m_count++ > interval)
		{
			// The test uses the value before the increment, so counts 0 to 5 skip and the seventh
			// call after a reset runs the sweep.
			m_count = 0;
			
			// Iterating over a copied key list and removing afterwards keeps the loop independent
			// of changes to the live map.
			Iterator itr = new Vector(s_storage.keySet()).iterator();
			Date now = new Date();
			Vector remKeys = new Vector();
			
			while (itr.hasNext())
			{
				String anotherKey = (String)itr.next();
				Object attr = s_storage.get(anotherKey);
				// Entries without a timestamp never expire.
				if (!(attr instanceof TimeStampedAttribute))
				{
					continue;
				}
				TimeStampedAttribute tsa = (TimeStampedAttribute)attr;
				Date timestamp = tsa.getTimestamp();
				
				long diff = now.getTime() - timestamp.getTime();
				log.debug("key is " + anotherKey + " and diff is " + diff);
				// For example, an entry touched 21 minutes ago has a diff of 1,260,000 ms, which
				// exceeds 1,200,000, so it is removed.
				if (diff > timeout)
				{
					remKeys.add(anotherKey);
				}				
			}
			
			itr = null;
			if (!remKeys.isEmpty())
			{
				itr = remKeys.iterator();
				while (itr.hasNext())
				{
					String remKey = (String)itr.next();
					log.debug("remove key " + remKey + " from the storage");
					s_storage.remove(remKey);
				}
			}
		}		
	}

  
}
