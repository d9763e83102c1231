/*
 * Read-only collection view that holds object id wrappers and hands out the matching model objects
 * from ModelObjectCache as it is iterated. The constructor checks every element of the source
 * once, then keeps the source itself, so size and iteration reflect it directly. Each next()
 * performs a cache lookup, and any lookup failure comes back as UndeclaredThrowableException.
 */
package com.ibm.wps.scripting.model;

import com.ibm.wps.scripting.model.cache.ModelObjectCache;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

class IdentifierCollection
      extends AbstractCollection
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
			"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with IBM Corp.";
	
  /**
   * The caller's collection, kept by reference rather than copied.
   */
  private final Collection collection;
  
  
  /**
   *  Create an IdentifierCollection wrapping a Collection object.
   */
  public IdentifierCollection( final Collection source)
  {
    super();
    if( source == null)
    {
      throw new IllegalArgumentException( "Collection must not be null");
    }
    collection = source;
    // Validation happens only here, so the source must keep holding only ObjectIDWrapper elements
    // while this view is used, because the cast in next() relies on it.
    checkCollection( collection);
  }
  
  
  public int size()
  {
    return collection.size();
  }
  

  public Iterator iterator()
  {
    return new CacheAccessIterator();
  }
  

  /**
   *  Look up an argument Collection to make sure that the elements in it
   *  are ObjectIDWrapper objects.
   */

  private void checkCollection( Collection c)
       throws IllegalArgumentException
  {
     Iterator i = c.iterator();
     while( i.hasNext())
     {
       checkObject( i.next());
     }
  }
  

  /**
   *  Determines if this particular value is acceptable for this 
   *  Collection.
   */
  private void checkObject( Object o)
       throws IllegalArgumentException
  {
    if (!(o instanceof ObjectIDWrapper) )
    {
        // A mixed collection, such as two wrappers and a String, is rejected as a whole, with the
        // String's class name in the message.
        throw new IllegalArgumentException( "Unsupported type: " + o.getClass().getName());
    }
  }



  /**
   *  Read-only Iterator returning the actual objects from the ModelObjectCache.
   */
  private final class CacheAccessIterator
        implements Iterator
  {
    private final Iterator iterator;
    

    CacheAccessIterator()
    {
      iterator = collection.iterator();
    }
    

    public Object next()
         throws NoSuchElementException
    {
      // Checking first turns an exhausted iterator into NoSuchElementException before any cache
      // access.
      if( !hasNext())
      {
        throw new NoSuchElementException();
      }
      ObjectIDWrapper id = (ObjectIDWrapper)iterator.next();
      return getFromCache( id);
    }
    

    public boolean hasNext()
    {
      return iterator.hasNext();
    }

    public void remove()
    {
      throw new UnsupportedOperationException( "read-only iterator");
    }

  }  // end inner class CacheAccessIterator


	/**
   *  Get an object from the cache.
   */
  protected Object getFromCache( ObjectIDWrapper oiw)
  {
    Object result = null;
    try
    {
      // Looks up with required set to false. Every exception, runtime ones included, is logged and
      // rethrown wrapped, unlike ModelFactory.getSilently, which rethrows runtime exceptions
      // unchanged.
      result = ModelObjectCache.getCache().getObject( oiw, false);
    }
    catch( Exception e)
    {
      TraceHelper.logException( e);
      throw new UndeclaredThrowableException( e);
    }
    return result;
  }
  

}
