package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds a list of SocketTimePair objects for this context.
 */
public class SocketTimePairList
{

    /**
     * Logger to use in this class
     */
	protected static Logger logger =
		(LogManager.getLogManager()).getLogger(SocketTimePairList.class);

	
	/**
	 * Entries stay in insertion order, and getFirstAvailableSocketTimePair scans from index 0, so
	 * earlier entries are preferred for reuse.
	 */
	private ArrayList _thelist = new ArrayList();


	public SocketTimePairList()
	{
		/** empty constructor */
		return;
	}

	/**
	 * Adds the specified SocketTimePair to the list. If a socket is already in the list which is 
	 * valid and currently writable, the passed in object is NOT added and the method returns false.
	 * @param pair A socket that should be used for reading.
	 * @return true if it was added false if a reusable entry was already in the list.
	 */
	public boolean add(SocketTimePair pair)
	{
		if (isDebugOn())
		{
			trace("add", "entry");
		}
		boolean existingSocketFound = false;
		SocketTimePair toCheck = null;

		// The pair is refused if any entry is both still valid now and writable, so a reusable
		// connection is not duplicated. The caller then still owns the pair that was not stored.
		for (int i = 0; i < _thelist.size(); i++)
		{
			toCheck = (SocketTimePair) _thelist.get(i);
			if (toCheck.isValid(System.currentTimeMillis()) && toCheck.isSocketAvailableToWrite())
			{
				existingSocketFound = true;
				if (isDebugOn())
				{
					trace("add", "Found existing socket at index: " + i);
				}
				break;
			}

		}
		if (!existingSocketFound)
		{
			_thelist.add(pair);
			if (isDebugOn())
			{
				trace("add", "Added new socket. List is size: " + _thelist.size());
			}
		}
		if (isDebugOn())
		{
			trace("add", "exit: " + !existingSocketFound);
		}
		return !existingSocketFound;
	}

	/**
	 * Removes all removable elements from the list.
	 */
	public void removeAll() throws IOException
	{
		if (isDebugOn())
		{
			trace("removeAll", "entry");
		}
		// Passing -1 lets the loop in removeAllFromIndex reach index 0. Entries that
		// removeSocketTimePair declines to drop stay in the list.
		removeAllFromIndex(-1);
		if (isDebugOn())
		{
			trace("removeAll", "exit");
		}
	}

	/**
	 * Returns the indexed SocketTimePair or null if there is no such index.
	 * @param index the index of the pair
	 * @return SocketTimePair the SocketTimePair at the spcified index.
	 */
	protected SocketTimePair get(int index)
	{
		// Any out-of-range index, negative ones included, yields null instead of an exception.
		SocketTimePair pair = null;
		try
		{
			pair = (SocketTimePair) _thelist.get(index);
		}
		catch (IndexOutOfBoundsException ex)
		{
			// do nothing
		}

		return pair;
	}

	/**
	 * Returns the length of the list.	 
	 * @return the number of items in the list
	 */
	public int length()
	{
		return _thelist.size();
	}

	/**
	 * Removes all elements from the ArrayList after the specified index.
	 * @param index
	 */
	public void removeAllFromIndex(int index) throws IOException
	{
		if (isDebugOn())
		{
			trace("removeAllFromIndex", "entry");
		}
		// The loop walks backwards so that removing an entry never shifts an index still to be
		// visited. For example, index 2 on a list of size 5 visits 4 and then 3. Kept entries can
		// leave the list longer than index + 1.
		for (int i = _thelist.size() - 1; i > index; i--)
		{
			removeSocketTimePair(i);
		}
		if (isDebugOn())
		{
			trace("removeAllFromIndex", "exit");
		}
	}

	/**
	 * Removes the specified element from the object list. If this list contains the specified object
	 * the socket connection *should* be closed before it is removed from the list. This method ensures
	 * this by calling <code>removeSocketTimePair(int)</code> 
	 * @param pair
	 */
	public void remove(SocketTimePair pair) throws IOException
	{
		if (isDebugOn())
		{
			trace("remove", "entry: " + pair);
		}

		for (int i = 0; i < _thelist.size(); i++)
		{
			// Only the first equal entry is considered, and removeSocketTimePair may still keep
			// it.
			if (_thelist.get(i).equals(pair))
			{
				removeSocketTimePair(i);
				break;
			}
		}
		if (isDebugOn())
		{
			trace("remove", "exit");
		}
	}

	/**
	 * Returns an iterator over the list.
	 * @return an iterator over the list
	 */
	public Iterator iterator()
	{
		// This is the live list's iterator. Changing the list while iterating makes the next call
		// to next() throw ConcurrentModificationException.
		return _thelist.iterator();
	}

	/**
	 * Returns the first available reusable socket from the list. A socket is reusable if the following 
	 * conditions are met:
	 * <li><code>SocketTimePair.isSocketAvailableToWrite()</code></li>
	 * <li><code>SocketTimePair.isValid(long)</code></li>
	 * <li><code>SocketTimePair.isConnected()</code></li>
	 * After the socket is retrieved from the list its time stamp is refreshed and the
	 * sockets after it are removed.
	 * @return the first writable socket found in the list or null if no such socket exists.
	 */
	public SocketTimePair getFirstAvailableSocketTimePair() throws IOException
	{
		if (isDebugOn())
		{
			trace("getFirstAvailableSocketTimePair", "entry:");
		}
		SocketTimePair pair = null;
		boolean found = false;
		// Checks run in order: writable, then valid at the current time, then connected. Entries
		// before the match are left untouched.
		for (int i = 0; i < _thelist.size(); i++)
		{
			pair = (SocketTimePair) _thelist.get(i);
			if (pair.isSocketAvailableToWrite())
			{
				if (isDebugOn())
				{
					trace("getFirstAvailableSocketTimePair", "found writable socket. Check validity and connection");
				}
				if (pair.isValid(System.currentTimeMillis()))
				{
					if (isDebugOn())
					{
						trace("getFirstAvailableSocketTimePair", "Pair is valid");
					}
					if (pair.isConnected())
					{
						if (isDebugOn())
						{
							trace("getFirstAvailableSocketTimePair", "Pair is connected");
						}
						//Good pair found !
						pair.refreshTimeStamp(System.currentTimeMillis());
						if (isDebugOn())
						{
							trace(
								"getFirstAvailableSocketTimePair",
								"good pair found and timer refreshed ! removing remaining unused sockets.");
						}
						// The post-increment passes the current i, so the returned pair is kept
						// and only the entries after it are offered for removal.
						removeAllFromIndex(i++);
						if (isDebugOn())
						{
							trace("getFirstAvailableSocketTimePair", "exit: [ " + pair + "]. List size is " + _thelist.size());
						}
						return pair;
					}
				}
			}
		}
		if (isDebugOn())
		{
			trace("getFirstAvailableSocketTimePair", "exit: [ null ]. List size is " + _thelist.size());
		}
		return null;
	}

	/**
	 * Removes the pair from the list and closes its connection before.
	 * Note: Verify that pair is safe to remove before calling this method.
	 * Data referenced by the socket to write must be read or it will be lost!
	 * @param index
	 */
	public void removeSocketTimePair(int index)
    {
        if (isDebugOn())
        {
            trace("removeSocketTimePair", "entry: [ " + index + "]");
        }

        // Unlike get(int), an invalid index throws IndexOutOfBoundsException here.
        SocketTimePair toRemove = (SocketTimePair)_thelist.get(index);
    	// An unconnected entry is dropped without closing. A writable or expired entry is closed
    	// and then dropped, even if the close fails. Any other entry is kept.
    	if (!toRemove.isConnected())
		{
			_thelist.remove(index);
			if (isDebugOn())
			{
				trace("removeSocketTimePair", "Socket is not connected. Removing from list");
			}
		}
        else
        {
        	if (toRemove.isSocketAvailableToWrite())
        	{
                try
                {
					toRemove.closeSocket();
                }
                catch (IOException e)
                {
					trace(
						"removeSocketTimePair",
						"attempt to close socket after isAvailableToWrite() call caused Exception: "
							+ e.getMessage()
							+ ". Removing from list");
                }
                _thelist.remove(index);
                if (isDebugOn())
                {
                    trace("removeSocketTimePair", "removed index: " + index);
                }
        	}
        	else if (!toRemove.isValid(System.currentTimeMillis()))
        	{
				try
				{
					toRemove.closeSocket();
				}
				catch (IOException e)
				{
					trace(
						"removeSocketTimePair",
						"attempt to close socket after isValid call caused Exception: "
							+ e.getMessage()
							+ ". Removing from list");
				}
				_thelist.remove(index);
				if (isDebugOn())
				{
					trace("removeSocketTimePair", "removed index " + index + " from list. It was no longer valid");
				}
        	}
        	else
        	{
        		if (isDebugOn())
        		{
					trace(
						"removeSocketTimePair",
						"could not remove socket cuz it was not fully read and is still valid : " + index);
        		}
        	}

        }
        if (isDebugOn())
        {
            trace("removeSocketTimePair", "exit. Size=" + _thelist.size());
        }
    }


	/**
	 * Utility method to test whether logging is enabled or not.
	 */
	protected boolean isDebugOn()
	{
		// Trace output is tied to log level 112, the same level that trace writes at.
		if (logger.isLogging(112))
		{
			return true;
		}
		return false;
	}

	/**
	 * Utility method to write trace with method and string information.
	 */
	protected void trace(String method, String info)
	{
		logger.text(112, method, info);
	}

}
