package com.ibm.wps.state.utils.collections;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Queue;

/**
 * Queue backed by an circular array.
 *
 */
public class ArrayQueue<T> extends AbstractQueue<T> implements Queue<T>
{
   /**
    * Copyright Header
    */
   protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private final class QueueIterator implements Iterator<T>
   {
      /**
       * The iterator reads the live first, last and buffer fields, so changing the queue during
       * iteration alters what it returns.
       */
      private int idx = first;

      public boolean hasNext()
      {
         return idx != last;
      }

      public T next()
      {
         if (idx != last)
         {
            T ret = get(idx);
            idx = inc(idx);
            return ret;
         }
         throw new NoSuchElementException();
      }

      public void remove()
      {
         // removal is not supported, does nothing
      }
   }

   /**
    * initializes the queue with 16 elements in size
    */
   public ArrayQueue()
   {
      this(16);
   }

   /**
    * initializes the queue with capacity elements in size
    * @param capacity to initialize the queue with
    */
   public ArrayQueue(int capacity)
   {
      // capacity must be at least 1, or the first offer has no slot to write into. The queue is
      // empty whenever first == last.
      buffer = new Object[capacity];
      first = 0;
      last = 0;
   }

   /**
    * returns the last element of the queue or null if the queue is empty
    * @return element
    */
   public T back()
   {
      if (first != last)
         return get((last + buffer.length - 1) % buffer.length);
      return null;
   }

   /**
    * clears the content of the queue
    */
   public void clear()
   {
      first = last = 0;
      // Nulling the slots drops references to the removed elements.
      Arrays.fill(buffer, null);
   }

   /**
    * returns the head element of the queue or null if the queue is empty
    * @return element
    */
   public T front()
   {
      return peek();
   }

   /**
    * returns whether the queue is empty or not
    * @return boolean
    */
   public boolean isEmpty()
   {
      return last == first;
   }

   /**
    * iterator over the elements of the queue
    * @return iterator
    */
   public Iterator<T> iterator()
   {
      return new QueueIterator();
   }

   /**
    * adds the element at the tail of the queue
    * @param object, item to add
    * @return boolean succeeded
    */
   public boolean offer(T object)
   {
      buffer[last] = object;
      // A full buffer is never left visible. When last catches up with first the buffer doubles at
      // once, so first == last always means empty.
      last = inc(last);

      if (last == first)
         resize();

      return true;
   }

   /**
    * return the head element of the queue or null
    * @return head element or null
    */
   public T peek()
   {
      if (first != last)
      {
         return get(first);
      }
      return null;
   }

   /**
    * return the top element of the queue and removes it
    */
   public T poll()
   {
      if (first != last)
      {
         T ret = get(first);
         // The slot is nulled so the removed element is not kept reachable.
         buffer[first] = null;
         first = inc(first);
         return ret;
      }
      return null;
   }

   /**
    * returns the size of the queue
    * @return size of the queue
    */
   public int size()
   {
      // Example: length 8, first 6 and last 2 give (8 + 2 - 6) % 8 = 4 elements.
      return (buffer.length + last - first) % buffer.length;
   }

   private T get(int index)
   {
      return (T) buffer[index];
   }

   private int inc(int val)
   {
      return (val + 1) % buffer.length;
   }

   /**
    * resizes the queue by factor 2 of its size
    */
   private void resize()
   {
      assert first == last;
      Object[] newBuffer = new Object[buffer.length * 2];

      // This unrolls the ring so the oldest element lands at index 0. Example: length 4 with first
      // = last = 2 copies slots 2..3 to 0..1 and slots 0..1 to 2..3, then sets first = 0 and last
      // = 4.
      int frontLen = buffer.length - first;

      System.arraycopy(buffer, first, newBuffer, 0, frontLen);
      System.arraycopy(buffer, 0, newBuffer, frontLen, last);

      last += frontLen;
      first = 0;

      buffer = newBuffer;
   }

   private Object buffer[];

   private int first;

   private int last;

}
