package com.ibm.wps.model.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.PagedListModel;
import com.ibm.portal.model.CountableIterablePagedListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class with several methods to deal with paged list models.
 */
public final class PagedListModelHelper
{
   /** Copyright notice */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
         + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted "
         + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
         + "IBM Corp.";
   
   /**
    * Private to prevent creation of instances.
    */
   private PagedListModelHelper()
   {
      // nothing to do
   }
   
    /**
     * Helper method to create a PagedList out of different sources.
     * 
     * @param source
     *            the source to wrap
     * @return a paged list model
     */
   public static <E> CountableIterablePagedListModel<E> from(final Collection<E> source)
    {
        CountableIterablePagedListModel<E> result;
        
        // Null and empty sources share one instance. A non-empty collection is wrapped without
        // copying, so later changes to it show in the model.
        if (source == null || source.isEmpty())
        {
            result = EMPTY_LIST;
        }
        else
        {
            result = new PagedListModelImpl<E>(source);
        }
                
        return result;
    }
   
    /**
     * Helper method to create a PagedListModel out of different sources.
     * 
     * @param source the source to wrap
     * @return a paged list model
     */
    public static final <E> CountableIterablePagedListModel<E> from(final Iterator<E> source)
    {
        CountableIterablePagedListModel<E> result;
        
        // A non-empty iterator is drained completely into a new list, leaving it exhausted for the
        // caller.
        if ((source == null) || (!source.hasNext()))
        {
            result = emptyPagedListModel();
        }
        else
        {
            result = new PagedListModelImpl<E>(source);
        }
        
        return result;
    }

   /**
    * Retrieves a generic empty paged list model.
    * @return an empty paged list model
    */
   public static final <T> CountableIterablePagedListModel<T> emptyPagedListModel()
   {
      // This is a shared instance; the unchecked conversion is harmless since it never yields an
      // element.
      return EMPTY_LIST;
   }

   /**
    * Retrieves the generic empty paged list model as a <code>PagedListModel</code>.
    * @return an empty paged list model
    */
   public static final <T> PagedListModel<T> emptyPagedIterator()
   {
      return EMPTY_LIST;
   }

   /**
    * Wraps the given iterator into a <code>PagedIterator</code>.
    * @param iter  the iterator to wrap
    * @return the paged iterator
    */
   public static final <T> PagedIterator<T> pagedIterator(final Iterator<T> iter)
   {
      return new DefaultPagedIterator<T>(iter);
   }
   
   /**
    * PagedListModel implementation backed by a collection.
    */
   private static class PagedListModelImpl<T> implements CountableIterablePagedListModel<T>
   {
       private final Collection<T> delegate;

       public PagedListModelImpl(final Collection<T> delegate)
       {
           super();
           this.delegate = delegate;
       }

       /**
        * All elements are copied up front, so the size is known and the model can be iterated more
        * than once.
        */
       public PagedListModelImpl(final Iterator<T> iter)
       {
           super();
           final List<T> list = new ArrayList<T>();
           while (iter.hasNext())
           {
               list.add(iter.next());
           }
           this.delegate = list;
       }

       public PagedIterator<T> pagedIterator() throws ModelException
       {
           // Each call starts a new walk over the delegate.
           return new DefaultPagedIterator<T>(iterator());
       }

       public Iterator<T> iterator()
       {
           return delegate.iterator();
       }

       @Override
       public boolean equals(final Object o)
       {
           if (o == this)
           {
               return true;
           }
           else if (o instanceof PagedListModelImpl)
           {
               // Two wrappers are equal when their collections are equal, so the collection type's
               // equality rules apply; for example, a Set never equals a List.
               return ((PagedListModelImpl) o).delegate.equals(delegate);
           }
           else if (o instanceof CountableIterablePagedListModel)
           {
               // Other countable models are compared through ListModelHelper.equals.
               return ListModelHelper.equals(delegate, (IterableListModel) o);
           }
           else
           {
               return false;
           }

       }

       /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#hashCode()
         */
       @Override
       public int hashCode()
       {
           // Follows the delegate, matching the delegate-based equality above.
           return delegate.hashCode();
       }

       /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#toString()
         */
       @Override
       public String toString()
       {
           return "PagedListModelImpl - " + delegate.toString();
       }

       public int size() throws ModelException
       {
         return delegate.size();
       }
   }
   
   /**
    * Empty paged list model. It is equal only to itself and has the hash code of an
    * empty {@link List}.
    */
   public final static CountableIterablePagedListModel EMPTY_LIST = new CountableIterablePagedListModel()
   {
      // a single Iterator is okay, since an Empty object will never change
      private final Iterator iter = Collections.EMPTY_LIST.iterator();
      
      /*
       * (non-Javadoc)
       * @see com.ibm.portal.PagedListModel#pagedIterator()
       */
      public PagedIterator pagedIterator() throws ModelException
      {
            return PagedListModelHelper.EMPTY_PAGED_ITERATOR;
      }
      
      /*
       * (non-Javadoc)
       * @see com.ibm.portal.IterableListModel#iterator()
       */
      public Iterator iterator()
      {
         // The single iterator is returned to every caller; sharing is harmless because it has no
         // elements to advance over.
         return iter;
      }
      
      /*
       * (non-Javadoc)
       * @see com.ibm.portal.model.CountableIterablePagedListModel#size()
       */
      public int size() throws ModelException
      {
         return 0;
      }
      
      /*
       * (non-Javadoc)
       * @see java.lang.Object#equals(java.lang.Object)
       */
      @Override
      public boolean equals(final Object o)
      {
         // Identity only, so from this side a wrapper over an empty collection is never equal to
         // this instance.
         return this == o;
      }
      
      /*
       * (non-Javadoc)
       * @see java.lang.Object#hashCode()
       */
      @Override
      public int hashCode()
      {
         // 1 is the hash code java.util.List defines for an empty list.
         return 1;
      }
      
      @Override
      public String toString()
      {
         return "EmptyPagedListModel";
      }
   };

    /**
     * Returns an empty <code>PagedIterator</code>.
     */
    public static final PagedIterator EMPTY_PAGED_ITERATOR = new PagedIterator()
    {
        /**
         * @see com.ibm.portal.PagedIterator#next(Object[])
         */
        public int next(final Object[] buffer)
        {
            // Nothing is written into the buffer, and zero elements are reported.
            return 0;
        }

        /**
         * @see com.ibm.portal.PagedIterator#skip(int)
         */
        public int skip(final int numberOfElements)
        {
            // There is nothing to skip, so zero is reported for any requested count.
            return 0;
        }
    };

    /**
     * Returns a <code>PagedListModel</code> with a single element.
     * @param element the element
     * @param <T> the element type
     * @return the paged list model
     */
    public static final <T> CountableIterablePagedListModel<T> singletonPagedListModel(final T element)
    {
        // The element may be null; the size is still 1.
        return new SingleElementPagedListModel<T>(element);
    }
}
