package com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor;

/**
 * CacheTable is meant to be a simple cache table for statically initializing
 * cache capacity, adding token/value items to the cache, and searching the cache.
 * It maintains a linked list array of objects which direct the search along
 * the list toward the tail. When an item found, it is removed from the position
 * in the linked list and placed at the head of the entire cache sequence.
 * When the cache is full, the tail is removed and handed back to the cache
 * user.<p>
 *
 */
 
public class CacheTable {
	   
     private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                  "5724-E76 and " +
                                  "5724-E77, " +
                                  "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
                                  "US Government Users Restricted Rights - Use, " +
                                  "duplication or disclosure restricted by GSA ADP " +
                                  "Schedule Contract with IBM Corp.";

	// The list array to hold the cache elements which form the table
	private CacheTableElement[] cache = null;
	
	/**
	 * The elements are also chained into a list from firstIndex (most recently used) to lastIndex
	 * (least recently used). Capacity starts at 0 so that the first initialize call always
	 * allocates the array.
	 */
	private int capacity = 0;
	private int size;
	private int firstIndex;
	private int lastIndex;
	/**
	 * Primary tables put a new element at slot number size when that slot is free. Other tables
	 * (and primary tables whose slot number size is occupied) take the first null slot,
	 * which reuses slots freed by getMatch removals.
	 */
	private boolean isPrimary;


	// ------------------------------------------------
	// Constructor
	// ------------------------------------------------
	public CacheTable(int capacityParm, boolean isPrimaryParm)
	{
		initialize(capacityParm, isPrimaryParm);
	}



	// ------------------------------------------------
	// Public methods
	// ------------------------------------------------
	/**
	 * Initializes or resets the cache table.
	 *
	 */
	public void initialize(int capacityParm, boolean isPrimaryParm)
	{
		// The array is replaced only when the capacity changes. Otherwise existing slot contents
		// are cleared.
		firstIndex = 0;
		lastIndex = 0;
		size = 0;

		isPrimary = isPrimaryParm;

		if (this.capacity != capacityParm)
		{
			cache = new CacheTableElement[capacityParm];
			capacity = capacityParm;
		}
		else
		{
			java.util.Arrays.fill(cache, null);
		}
	}




	/**
	 * Adds a new element to the cache. If the cache is full, the contents
	 * of the least used element is returned (removed from the cache) and
	 * the new element becomes the most used.
	 *
	 * @param CacheTableElement tokenParm the element to be added
	 * @return CacheTableElement The least used element after the add is processed,
	 * or null if the cache is not full.
	 * 
	 */
	public CacheTableElement add(CacheTableElement tokenParm)
	{
	   int localTmpLastIndex = 0;
	   int localIndex;
	   CacheTableElement localRemovedElement = null;

		//clear next/prev element values
		tokenParm.prevCacheElement = null;
		tokenParm.nextCacheElement = null;

		// cache not full, so add the new item at the top
		if (size < capacity)
		{ 
			//get the next empty slot
			if (!isPrimary || cache[size] != null)
			{
				//locate the next empty slot
				for (localIndex = 0; (localIndex < capacity) && (cache[localIndex] != null); localIndex++);
			}
			else
			{
				localIndex = size;
			}

			//add the element to the cache
			cache[localIndex] = tokenParm;
         
         // While the table fills, lastIndex is not changed, so it keeps the slot of the first
         // element added, which remains the tail.
         if (size == 0)
         {
            tokenParm.nextCacheElement = null;
				tokenParm.prevCacheElement = null;
         }
         else
         {
				tokenParm.nextCacheElement = cache[firstIndex];
				cache[firstIndex].prevCacheElement = tokenParm;
         }

			//record the index of the added element
			tokenParm.index = localIndex;

			//first index should be the one that was just added
			firstIndex = localIndex;

			//increase size of cache
			size++;

		}
		else if (capacity == 1) {
		    // With a single slot there is no list to maintain, so the slot is simply swapped and
		    // its old content returned.
		    localRemovedElement = cache[0];
		    cache[0] = tokenParm;
		    tokenParm.index = 0;
		} else
		{ 
			//cache is full
			localRemovedElement = cache[lastIndex];

			//find the element prior to the lastIndex
			localTmpLastIndex = cache[lastIndex].prevCacheElement.index;

			//replace the last element with the new element
			cache[lastIndex] = tokenParm;

			//record the index of the added element
			cache[lastIndex].index = lastIndex;

			//relink the first several elements	
			tokenParm.nextCacheElement = cache[firstIndex];
			// In a full table the tail is evicted and its slot reused for the new head. For
			// example, holding C,B,A with A at the tail, adding D gives D,C,B and returns A.
			cache[firstIndex].prevCacheElement = tokenParm;

			//disconnect the new last element from the rest of the cache
			cache[localTmpLastIndex].nextCacheElement = null;

			//update first and last indexes
			firstIndex = lastIndex;
			// The evicted element's predecessor becomes the new tail.
			lastIndex = localTmpLastIndex;
		}

		// This is null until the table is full. After that it returns the evicted element, which
		// the caller can reinitialize and add again.
		return localRemovedElement;
	}





	/**
	 * Searches for an existing element in the cache whose token equals the
	 * given one. If found, it is optionally removed from the cache,
	 * otherwise it is pushed to the top of the stack.
	 *
	 * @param CacheTableElement tokenParm the item searched for in the cache
	 * @param boolean removeParm if true, remove the element from the cache, false push to top
	 * @return CacheTableElement the matching token element, null if no match
	 * 
	 */
	public CacheTableElement getMatch(CacheTableElement tokenParm, boolean removeParm)
	{
		// The head is checked first because the most recently used token is the likeliest match.
		// An empty table can leave this null, and then null is returned.
		CacheTableElement localCacheElement = cache[firstIndex];
		
		//is this the same as the first one
		if (localCacheElement != null)
		{
			//if equal, then return the element
			if (localCacheElement.equals(tokenParm))
			{
				if (removeParm)
				{
					// When the head is removed, its successor becomes the new head.
					if (localCacheElement.nextCacheElement != null)
					{
						localCacheElement.nextCacheElement.prevCacheElement = null;
						firstIndex = localCacheElement.nextCacheElement.index;
						size--;
					}
					else
					{
						//this is the only element in the cache or the last element
						firstIndex = 0;
						// Removing the only element resets the table to empty.
						size = 0;
						lastIndex = 0;
					}
					cache[localCacheElement.index] = null;
				}

				return localCacheElement;
			}
		}

		//check to see if there is a match elsewhere
		while(localCacheElement != null)
			//if equal, then return the element
			if (localCacheElement.equals(tokenParm))
			{
				// Elements found in this loop are not the head, so prevCacheElement is never null
				// here.
				if (removeParm)
				{
					if (localCacheElement.nextCacheElement != null)
					{
						localCacheElement.nextCacheElement.prevCacheElement = localCacheElement.prevCacheElement;
					}
					else
					{
						// When the tail is unlinked, its predecessor becomes the new tail.
						lastIndex = localCacheElement.prevCacheElement.index;
					}
					localCacheElement.prevCacheElement.nextCacheElement = localCacheElement.nextCacheElement;
					cache[localCacheElement.index] = null;
					size--;
				}
				else
				{
					//push the element to the top

					if (localCacheElement.nextCacheElement != null)
					{
						localCacheElement.nextCacheElement.prevCacheElement = localCacheElement.prevCacheElement;
					}
					else
					{
						lastIndex = localCacheElement.prevCacheElement.index;
					}
					localCacheElement.prevCacheElement.nextCacheElement = localCacheElement.nextCacheElement;
					// The element is unlinked from its position and then relinked in front of the
					// current head.
					localCacheElement.prevCacheElement = null;
	
					//place the element at the top of the cache
					localCacheElement.nextCacheElement = cache[firstIndex];
					cache[firstIndex].prevCacheElement = localCacheElement;
					firstIndex = localCacheElement.index;
				}
				
				return localCacheElement;
			}
			else
			{
				localCacheElement = localCacheElement.nextCacheElement;
			}

		return null;
	}



	/**
	 * Converts the cache object to a printable sting
	 *
	 * @return a String representing the Cache object where token strings
	 *	are shown in string form
	 * 
	 */
	public String toString() 
   {
   	StringBuffer localStringBuffer = new StringBuffer();
      
      // The list is printed from head to tail, most recently used first.
      if (size > 0)
      {
	      CacheTableElement localCacheElement = cache[firstIndex];

   	   while (localCacheElement != null)
      	{
	         localStringBuffer.append(localCacheElement + "\n");
   	   	localCacheElement = localCacheElement.nextCacheElement;
      	}
		}
			
      return localStringBuffer.toString();
	}
	                                   
	
}
