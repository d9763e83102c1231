package com.ibm.wcp.runtime.feedback.sa.util;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;
import com.ibm.wcp.runtime.feedback.sa.webmart.DBToken;
import com.ibm.wcp.runtime.feedback.sa.webmart.ListItem;

import java.util.HashMap;

/**
 * TokenCache.java - TokenCache is a HashMap style Cache for DBTokens.  This
 * is based on a HashMap, and collection structure for the leastrecently used 
 * storage of tokens.
 */
public class TokenCache extends HashMap implements Cache
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  
  private static Logger logger = new Logger(
    "com.ibm.wcp.runtime.feedback.sa.util.TokenCache", "Util");
  
  // Type of token set stored in this cache
  private int cacheType = -1;
  
  // TokenCache List Structure Pointers
  private ListItem beginLink = null;  // First Entry for this cache
  /**
   * beginLink is the least recently used entry and endLink the most recently used. Both are null
   * only when the list is empty.
   */
  private ListItem endLink = null;    // Last Entry for this cache
  
  // STATICS - defaults for the cache size and flush increment
  private static final int MAXSIZE = 512;         // Max entries in the caches
  private static final int FLUSHINCREMENT = 128;  // Entries to remove  
  
  /**
   * TokenCache Constructor 
   *
   * @param   maxSize         int
   *
   * @param   flushIncrement  int
   */
  public TokenCache(int maxSize, int flushIncrement)
  {    
    //initialCapacity, loadFactor
    super((maxSize / 2), (float)0.75);
    // A maxSize of 0 or less falls back to 512 here. The map's initial capacity is maxSize/2,
    // though, so any maxSize of -2 or less makes HashMap throw before this runs.
    setMaxSize(maxSize);
    setFlushIncrement(flushIncrement);
  }

  
  /**
   * Method to set the maximum size for the cache
   * @param maxSize int
   */
  public void setMaxSize(int maxSize)
  {
    this.maxSize = ((maxSize > 0) ? maxSize : MAXSIZE);
  }
  
  
  /**
   * Method to get the maximum size for the cache
   * @return int
   */
  public int getMaxSize()
  {
    return maxSize;
  }
  
  
  /**
   * Method to set the number of entries to flush when the cache goes over
   * the maximum size
   * @param flushIncrement int
   */
  public void setFlushIncrement(int flushIncrement)
  {
    // Not checked. A value of 0 or less makes cleanCache(int) remove nothing.
    this.flushIncrement = flushIncrement;
  }
  
  
  /**
   * Method to get the number of entries to flush when the cache goes over
   * the maximum size
   * @return int
   */
  public int getFlushIncrement()
  {
    return flushIncrement;
  }

  
  /**
   * Puts the passed token in the cache with key.equals(value).
   * @param DBToken token to be put in the cache
   * @return DBToken if the token is updated or null
   */
  public DBToken put(DBToken token)
  throws IndexOutOfBoundsException
  {
    // Refuses to store once the cache is full, even when an equal token is already present.
    // Callers make room with cleanCache().
    if (size() >= maxSize)
    {
      // We can't put one more entry in the cache because size >= maxsize,
      // so we throw an IndexOutOfBoundsException.
      throw new IndexOutOfBoundsException();
    }
    DBToken oldToken = null;
    // The token is its own key, so lookups depend on DBToken equals and hashCode.
    oldToken = (DBToken)super.put(token, token);
    // The stored token becomes the most recently used entry at the end of the list.
    if (oldToken == token)
    {
      link(token);
    }
    else
    {
      if (oldToken != null)
      {
        unlink(oldToken);
      }
      newLink(token);
    }

    if (size() > maxSize)
    {
      cleanCache(flushIncrement);
    }
    return oldToken;
  }

  
  /**
   * Removes a token from the internal DBToken cache  
   * @param DBToken the token to which removed from the cache
   * @return DBToken removed from the cache or null if not found
   */
  public DBToken remove(DBToken key)
  {
    if (this.containsKey(key))
    {
      DBToken value = (DBToken)super.remove(key);
      if (value != null)
      {
        unlink(value);
      }
      return value;
    }
    else
    {
      // Not in the cache
      return null;
    }
  } 

  /**
   * Retrieves a token from the internal DBToken cache  
   * @param DBToken the token to try and locate in the cache (using equals)
   * @return DBToken retreived from the cache or null
   */
  public DBToken get(DBToken key) 
  {
    if (this.containsKey(key))
    {
      DBToken value = (DBToken)super.get(key);
      // Moves the stored instance, which may be a different object from key, to the end so that it
      // is evicted last.
      link(value);
      return value;
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Method newLink.  A new DBToken wasn't found in the cache, put the token
   * at the end of the list.
   * @param token ListItem to link into the list
   */
  private void newLink(ListItem token)
  {
    // Both links are null only when the list is empty.
    if ((beginLink == null) && (endLink == null))
    {
      beginLink = token;
      endLink = token;
    }
    else
    {
      endLink.next = token;
      token.prev = endLink;
      endLink = token;
    }
  }
  
  
  /**
   * Method link.  An existing DBToken was accessed, move it to the end of the
   * list.
   * @param token ListItem to move to the end of the list
   */
  private void link(ListItem token)
  {
    // Already the most recently used entry, so nothing moves.
    if (endLink == token)
    {   // IF: DBToken was the last in the list return
    }
    else if (beginLink == token)
    {   // IF: Token is first in the list
      // TOKEN Is first in the list, move begin and hook last to it
      // We know it isn't last in the list, because we just checked that
      beginLink = token.next;
      // We know that the first element has next NOT null, since there is more 
      // than one thing in the list
      token.next.prev = null;     // Start the end pointers
      endLink.next = token;       // Justify the end of the list to this guy
      token.prev = endLink;       // Setup the new previous pointer 
      endLink = token;            // Finally set the end of the linked list
      token.next = null;
    }
    else  
    {   // Token is NOT first and is NOT last
      // TOKEN is NOT at the beginning.  Remove it from the list
      if (token.prev == null)
      {   // IF: Prev in this link is null, we are at the beginning
        beginLink = token.next;
      }
      else
      {   // Repair beginning of this link
        token.prev.next = token.next;
      }
      token.next.prev = token.prev;  // remove this from the list

      // Add token to the end, fix links in both directions
      endLink.next = token;
      token.prev = endLink;
      endLink = token;
      token.next = null;
    }
  }
  
  /**
   * Method unlink.  Remove an item from the list
   * @param token ListItem to remove from list
   */
  private void unlink(ListItem token)
  {
    // Compared by identity, so the token passed in must be the stored instance.
    if ((endLink == token) && (beginLink == token))
    {   // IF: only one entry in the container
      // We accessed the first and last entries.
      endLink = null;
      beginLink = null;
    }
    else if (endLink == token)
    {   // IF: List has more than one entry and token is last
      // It's last, repair the list
      endLink = token.prev;
      token.prev.next = null;
    }
    else if (beginLink == token)
    {   // IF: Token is first in the list, but not last
      beginLink = token.next;
      // We know that the first element has next NOT null, since there is more 
      // than one thing in the list
      token.next.prev = null;     // Start the end pointers
    }
    else
    {   // Token is NOT first and is NOT last
      // TOKEN is somewhere in the middle.  Remove it from the list
      token.next.prev = token.prev;
      token.prev.next = token.next;
    }
  }
  
  /**
   * if the cache is larger than maxSize - flushIncrement/2 then call 
   *  cleanCache(flushIncrement) else do nothing
   * this is here to give an external method a way to trigger a 
   *  cleanCache operation on a cache that is getting full but hasn't reached
   *  the limit with the put method.
   */
  public void cleanCache()
  {
    // For example, with maxSize 2000 and flushIncrement 250, this flushes once size exceeds 1875
    // and removes up to the 250 oldest entries.
    if ((size() > (maxSize - (flushIncrement/2))) || (size() >= maxSize))
    {
      cleanCache(flushIncrement);
    }
  }
  
  /**
   *  Method to make room in the cache
   *   
   * @param numberToFlush int number of entries to free up in the cache
   */
  private void cleanCache(int numberToFlush)
  {
    if (numberToFlush > 0)
    {
      // Stops early if the list empties, so asking for more entries than are present is harmless.
      for (int i = 0; (i < numberToFlush) && (beginLink != null); i++)
      { 
        // Remove the least recently used item from the list
        ListItem token = beginLink;
        beginLink = token.next;
        if (token.next != null)
        {
          token.next.prev = null;
        }
        else
        {
          endLink = null;
        }
        // The static type of token is ListItem, so this resolves to HashMap.remove(Object), not
        // remove(DBToken), and unlink does not run on the already detached entry.
        remove(token);  // Removes only the map entry, the list is already repaired
      }
    }
  }
  
  
  /**
   * Method to clear all items from the cache 
   */
  public void emptyCache()
  {
    // Passing size() lets the loop remove every linked entry.
    cleanCache(size());
  }
  
  // Max size of the cache
  private int maxSize = MAXSIZE;     
  
  // Number of entries to flush when the cache is over its max size
  private int flushIncrement = FLUSHINCREMENT;
  
  /**
   * Method setType, used to set the type of the cache
   */
  public void setType(int type)
  {
    cacheType = type;
  }
  
  /**
   * Cache factory
   * @param type int  Used to specify what type of token set will be
   *  stored in the cache.  This is used to customize and specify initial
   *  Cache settings.
   *
   * @return TokenCache for the type, or null for an unknown type
   */
  public static TokenCache getInstance(int type)
  {
    TokenCache cache = null;
    
    // Each type code selects a (maxSize, flushIncrement) pair. Any type not listed gets no cache.
    switch(type)
    {
      case 0:
      case 34:
        cache = new TokenCache(2500, 200);
        break;
      case 2:
      case 6:
      case 16:
      case 28:
      case 38:
      case 51:
      case 52:
      case 53:
        cache = new TokenCache(2000, 250);
        break;
      case 3:
        // A flushIncrement of 1 removes only the single oldest entry per flush.
        cache = new TokenCache(60, 1);
        break;
      case 5:
        cache = new TokenCache(500, 200);
        break;
      case 8:
      case 36:
      case 37:
      case 40:
      case 54:
        cache = new TokenCache(250, 50);
        break;
      case 9:
        cache = new TokenCache(30, 5);
        break;
      case 10:
        cache = new TokenCache(25, 5);
        break;
      case 14:
        cache = new TokenCache(15, 3);
        break;
      case 32:
      case 35:
        cache = new TokenCache(25, 5);
        break;
      case(5555):     // Test Token type, Used in testing code
        int chunkSize = 1000;
        // With chunkSize 1000, the cache holds 1000 entries and flushes 200 at a time.
        cache = new TokenCache(chunkSize, (chunkSize/5));
        break;
      
    }
    // Only a created cache records its type. An unknown type returns null.
    if (cache != null)
    {
      cache.setType(type);
    }
    return cache;
  }  
}


// END TokenCache.java
