package com.ibm.wcp.analysis.util;

import com.ibm.wcm.utils.Logger;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/** The MultiAccessQueue is built on top of a Vector. The MultiAccessQueue
 * allows multiple 'dequeue' accessors and allows individual dequeue 
 * accessors to complete processing at different times. The resulting
 * queue behavior is to enqueue when any accessor is listening, and
 * that entry is not 'removed' from the queue until after all accessors
 * have retrieved it.
 * 
 * You can only 'enqueue' to the end of the MultiAccessQueue and can only
 * 'dequeue' from the start of the MultiAccessQueue.
 * 
 * Using this model means that an arbitrary accessor may retrieve data at
 * any time without knowing which accessor(s) have already retrieved the
 * data item.
 * 
 * In a normal Vector the concurrency could be accomplished by using the
 * synchronized block around the code, but this does not allow the wait()
 * and retry scenario for a dequeue when the queue is empty.
 */
public class MultiAccessQueue
{
  //=====
  // Class representing an entry in the queue. The item is the object
  // that was enqueued, and the count is how many times this item still
  // needs to be dequeued.
  //=====
  private class ListElement
  {
    /**
     * The enqueued object, returned to each accessor in turn.
     */
    Object  item;
    /**
     * Number of accessors that still have to dequeue this element; it is removed from the list
     * when this reaches 0.
     */
    int     count;
  }

  /**
   * Vector starts with 256 slots and grows by 256 each time it fills.
   */
  private static final int DEF_SIZE = 256;
  private static final int DEF_INCREMENT = 256;

  /**
   * Initial number of accessor slots, doubled when all are live: 10, 20, 40. In iterators, each
   * slot holds that accessor's next index into list, or -1 once the key is freed.
   */
  private static final int DEF_KEYS = 10;

  /**
   * The Vector used as the underlying queue.
   */
  private Vector  list = null;

  //=====
  // iterators array is the mapping of which key corresponds to the 
  // iterator. The value of the array entry is the current index for that
  // key.
  //=====
  private int   iterators[];
  
  //=====
  // This is the current count of access to this queue via dequeue.
  //=====
  private int   accessorCount;
  
  //=====
  // This is the maximum key value currently in use by an accessor
  //=====
  private int   maxKey; 

  //=====
  // The interrupts and waits on the MultiAccessQueue are done with
  // the entire object, not with the individual accessors. A waiting
  // accessor may be interrupted from another thread. To handle this
  // the keys of the accessors that were interrupted are stored in this
  // set. Any notification wakes all waiting threads, thus it is
  // possible for a thread to wake up and go back into the wait.
  //=====
  private Set   interruptedAccessors = new HashSet();
  
  private static transient String CLASSNAME = null;

  //----- Class methods
  private static final String METHOD_CTOR = "MultiAccessQueue";
  private static final String METHOD_ADD = "addAccessor";
  private static final String METHOD_REMOVE = "removeAccessor";
  private static final String METHOD_ENQUEUE = "enqueue";
  private static final String METHOD_DEQUEUE = "dequeue";
  private static final String METHOD_SIZE = "size";

  private static final String WARN_LEVEL_REACHED = "The log event queue is {0}% full.  Reconfiguration may be necessary.";
  private static final String EXCEPT_MAX_EXCEEDED = "The maximum log event queue size, {0}, has been exceeded.  The queue request will be ignored.";

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor Corp.  2001, 2002";

  /**
   * Constructor for MultiAccessQueue. Initializes the internal lists and places
   * an initial zero length queue for elements to be stored in.
   */
  public MultiAccessQueue()
  {
   // Starts with the default capacity of 256.
   this(DEF_SIZE);
  }

  /**
   * Constructor for MultiAccessQueue. Initializes the internal lists and places
   * an initial zero length queue for elements to be stored in.
   * 
   * @param size the initial capacity of the internal queue
   */
  public MultiAccessQueue(int size)
  {
    if (CLASSNAME == null) {
      CLASSNAME = getClass().getName();
    }

    if (Logger.isTraceEnabled(Logger.ENTRY)) {
      Logger.traceEntry(CLASSNAME, METHOD_CTOR, new Integer(size).toString());
    }

    list = new Vector(size, DEF_INCREMENT);
    iterators = new int[DEF_KEYS];
    accessorCount = 0;
    // -1 means no key has been issued yet, so the first addAccessor returns key 0.
    maxKey = -1;

    if (Logger.isTraceEnabled(Logger.EXIT)) {
      Logger.traceExit(CLASSNAME, METHOD_CTOR);
    }
  }


  /**
   * This method registers a dequeue accessor. All enqueued items from the
   * point of registration will be available for this accessor to dequeue.
   * 
   * This code needs to be synchronized because there are some updates to
   * the iterators and accessorCounter together, and there are additional
   * updates if the iterator array has to be resized.
   * 
   * @return int the key that the accessor must use for its dequeue invocation.
   */
  public synchronized int addAccessor()
  {
    if (Logger.isTraceEnabled(Logger.ENTRY)) {
      Logger.traceEntry(CLASSNAME, METHOD_ADD);
    }

    int key = -1;
    
    // Fewer live accessors than issued keys (0..maxKey) means at least one slot holds -1 and can
    // be reused.
    if (accessorCount <= maxKey)
    {
      //=====
      // there are elements in the iterators array that have been freed.
      // Search the array until an open one is found.
      //=====
      for (int j=0; j<=maxKey && key==-1; j++)
      {
        // Takes the lowest freed key; the loop stops at the first match.
        if (iterators[j] == -1)
        {
          key = j;
        }
      } //end of for loop
    } //end of if the maxKey was used to get the key
    else
    {
      //=====
      // if the iterator array is full (i.e. at the size indicated) expand
      // it by a factor of 2.
      //=====
      if (accessorCount == iterators.length && accessorCount > 0)
      {
        int[] temp = iterators;

        iterators = new int[temp.length * 2];
        //----- Rebuild iterator array        
        for (int j = 0; j < temp.length; j++)
          iterators[j] = temp[j];
      }
      //else not enough entries to fill it up

      //=====
      // The key returned is the incremented max key.
      //=====
      key = ++maxKey;
    }

    //=====
    // for every one of the existing objects, update their counts
    //=====
    if (!list.isEmpty())
    {
      for (Enumeration listVector = list.elements(); listVector.hasMoreElements(); )
      {
        ListElement listElement = (ListElement)listVector.nextElement();
        listElement.count++;
      }
    }

    //=====
    // for all paths above the key is now in use.
    //=====
    accessorCount++;
    // Every new or reused key starts at the head of the list.
    iterators[key] = 0;

    if (Logger.isTraceEnabled(Logger.EXIT)) {
      Logger.traceExit(CLASSNAME, METHOD_ADD, new Integer(key).toString());
    }

    return key;
  }


  /**
   * This method removes a dequeue accessor. All enqueued items remaining
   * that are associated with the removed accessor are now freed. If
   * any of them were the last accessors to get the item, they also get
   * freed. Note that it is possible for later accessors to get freed
   * entries from this list if it was between other accesses.
   * 
   * This code needs to be synchronized because there is interaction
   * between decrementing the accessor count and freeing the iterator
   * and removing a message.
   * 
   *  @param key the key of the accessor to deregister
   */
  public synchronized void removeAccessor(int key)
  {
    if (Logger.isTraceEnabled(Logger.ENTRY)) {
      Logger.traceEntry(CLASSNAME, METHOD_REMOVE, new Integer(key).toString());
    }

    //=====
    // free the iterator and decrement accessorCount
    //=====
    int start = iterators[key];
    iterators[key] = -1;
    accessorCount--;
    //=====
    // only the elements this accessor has not yet read still count it,
    // so only those are decremented.
    //=====
    if (!list.isEmpty())
    {
      //=====
      // adjust the reference counts for the unread elements because
      // this accessor's claim is gone.
      //=====
      for (int p = list.size() - 1; p >= start; p--)
      {
        ListElement listElement = (ListElement)list.elementAt(p);
        listElement.count--;
        if (listElement.count == 0)
        {
          list.removeElementAt(p);
          //=====
          // Now adjust all iterator pointers beyond the removed object.
          // Freed slots at -1 are left as they are.
          //=====
          for (int i=0; i<=maxKey; i++)
          {
            if (iterators[i] > p)
            {
              iterators[i]--;
            }
          }
        }
      }
    } //end of if the list is not empty

    if (Logger.isTraceEnabled(Logger.EXIT)) {
      Logger.traceExit(CLASSNAME, METHOD_REMOVE);
    }
  }

  /**
   * This method is used to add an object into the MultiAccessQueue.
   * When the queue has reached the configured maximum buffer size the
   * request is rejected with an exception. If no accessor is registered
   * the object is not stored.
   * 
   * @param object the object to be enqueued.
   */
  public synchronized void enqueue(Object object)
  {
    if (Logger.isTraceEnabled(Logger.ENTRY)) {
      Logger.traceEntry(CLASSNAME, METHOD_ENQUEUE, object.toString());
    }

    // A size of 0 means no limit. The check runs before the accessor check, so a full queue throws
    // even when no accessor is registered.
    int maxSize = LogSettings.getInstance().getBufferSize();
    if ((maxSize != 0) && (list.size() >= maxSize)) {
      // Unchecked exception; the object is not queued.
      throw new RuntimeException(MessageFormat.format(EXCEPT_MAX_EXCEEDED, 
        new String[] { new Integer(maxSize).toString() }));
    }

    //=====
    // if the object being enqueued has no listeners do nothing
    // with it, if there are any tell them about it.
    //=====
    if (accessorCount > 0)
    {
      //=====
      // create a list element and populate it with the number of
      // accessors that still need to dequeue it.
      //=====
      ListElement listElement = new ListElement();
      listElement.item = object;
      // Each live accessor must dequeue the element once before it is removed.
      listElement.count = accessorCount;
  
      list.addElement(listElement);
  
      // Wakes every waiting dequeuer; each one rechecks its own index and waits again if it has
      // nothing to read.
      notifyAll();
    }

    if (Logger.isTraceEnabled(Logger.EXIT)) {
      Logger.traceExit(CLASSNAME, METHOD_ENQUEUE); 
    }
  }

  /**
   * This method is used to retrieve the next object from the MultiAccessQueue
   * for the given accessor. If no object is available the calling thread
   * waits until one is enqueued or the accessor is interrupted.
   * 
   * @param key the key to use for the dequeue.
	 * @return the next object for this accessor
	 * @throws InterruptedException the dequeue was waiting when
	 *                              accessorInterrupt was called.
   */
  public synchronized Object dequeue(int key) throws InterruptedException
  {
    if (Logger.isTraceEnabled(Logger.ENTRY)) {
      Logger.traceEntry(CLASSNAME, METHOD_DEQUEUE, new Integer(key).toString());
    }

    // Loops because notifyAll wakes all waiters, including those whose keys have nothing new to
    // read.
    for (;;)
    {
      // key must be live, as returned by addAccessor and not yet removed. An index equal to the
      // list size means this accessor has read everything.
      if (iterators[key] != list.size())
      {
        ListElement listElement = (ListElement)list.elementAt(iterators[key]);
        listElement.count--;
        // The last reader removes the element. Its own index is not advanced because the next
        // element shifts into that position.
        if (listElement.count == 0)
        {
          list.removeElementAt(iterators[key]);
          // Other indexes beyond the removed element move down one so they still point at the same
          // element. Freed slots at -1 are never greater and stay -1.
          for (int i=0; i< iterators.length; i++)
          {
            if (iterators[i] > iterators[key])
            {
              iterators[i]--;
            }
          }
        }
        else
        {
          iterators[key]++;
        }
  
        if (Logger.isTraceEnabled(Logger.EXIT)) {
          Logger.traceExit(CLASSNAME, METHOD_DEQUEUE, listElement.item.toString()); 
        }
  
        return listElement.item;
      }
      else
      {
        //=====
        // This locks the current thread and puts it in a wait state.
        // It only wakes up if another thread is trying to enqueue something,
        // and at which signal another attempt at the dequeue is restarted.
        //Thus this is called by a dequeue thread.
        //=====
        wait();
        //check from an interrupt
        if (interruptedAccessors.contains(new Integer(key)))
        {
          // The flag is consumed, so the next dequeue on this key waits normally. The flag is only
          // checked after a wait, so it stays set while data is available to read.
          interruptedAccessors.remove(new Integer(key));
          throw new InterruptedException();
        }
      }
    }
  }

  /**
   * This method is used to get the size of the MultiAccessQueue.
   * @return the current size of the queue
   */
  public synchronized int size()
  {
    if (Logger.isTraceEnabled(Logger.ENTRY)) {
      Logger.traceEntry(CLASSNAME, METHOD_SIZE);
    }

    // Counts elements still held for any accessor, not the number unread by one particular key.
    int size = list.size();

    if (Logger.isTraceEnabled(Logger.EXIT)) {
      Logger.traceExit(CLASSNAME, METHOD_SIZE, new Integer(size));
    }

    return size;
  }
  

  /**
   * This method is used to interrupt the wait on a specific key.
   * The waiting accessor must be associated with the key.
   * 
   * @param key to wake up causing it to throw an InterruptedException
   *            and stop processing.
   */
  public synchronized void accessorInterrupt(int key)
  {
    // Only a dequeue blocked on this key throws; other woken threads go back to waiting.
    interruptedAccessors.add(new Integer(key));
    notifyAll();
  }
  
}
