package com.ibm.wps.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Implementation of a counting semaphore. This class may be used in order to manage a shared resource by many
 * possible clients. The number of resources owned by the provider should be equal or higher than one. Trying to
 * acquire the resource implies that we're going to use it. First call acquire() and then do what you need to do
 * with the resource. In the end call release() so the resource can be placed again on the server. In off-behaviour
 * the server may be unstable so repeated call to release() may generate more resources that initially available.
 * <p>This class is simple by design. If special features are needed that are not implemented here, and you cannot
 * better this class, then it may be better to subclass and overwrite this functionality in a specific subclass.
 *
 */
public class Semaphore
   implements Serializable
{
   private static final String COPYRIGHT   = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

   private int       iResourceNumber;
   /**
    * Transient because readObject sets it from the total count instead of saving it.
    */
   private transient int       iCount;

   /**
    * Constructor method.
    * @param anInitialCount the count of resources owned by the server from the very first. This in
    * fact design-time decides how many threads will be able to enter the synchronized block of the
    * server class.
    */
   public Semaphore(int anInitialCount)
   {
      // Rejecting fewer than one resource guarantees that some caller can ever acquire.
      if (anInitialCount<1)
      {
         throw new IllegalArgumentException("Semaphore: number of resources must be at least 1");
      }
      iResourceNumber = anInitialCount;
      iCount          = anInitialCount;
   }
   
   /**
    *
    * Acquire the resource. If the resource is not yet available, block until it is.
    * @throws InterruptedException
    */
   public synchronized void acquire() throws InterruptedException
   {
      // Looping rechecks the count after every wakeup, since notifyAll wakes all waiters and only
      // some find a free resource. An interrupt ends the wait with InterruptedException.
      while (iCount==0)
      {
         try
         {
            wait();
         }
         catch (InterruptedException e)
         {
            throw e;
         }
      }
      iCount--;
   }

   /**
    * Try to acquire the resource. If it is available, acquire it and return true immediately.
    * Otherwise wait for the resource for timeout milliseconds. If the resource becomes available
    * during that time period, or if it is already available, acquire it and return true. Otherwise,
    * return false.
    * @param timeout the resource owner resource will be considered missing after this time period.
    * @return true is returned: if the resource was retrieved immediately, or if it became available
    * before the timeout elapsed.
    * @throws InterruptedException
    */
   public synchronized boolean acquire(long timeout) throws InterruptedException
   {
       // A timeout of zero or less means wait with no limit, like acquire().
       if (timeout<=0)
       {
          acquire();
          return true; //we know for a fact that acquire would have blocked on us until we get a lock on this object
       }
       if (iCount==0) //only wait if no resource is available right now
       {
          long currentTime = System.currentTimeMillis();
          long endTime = currentTime + timeout;

          while ((iCount == 0) && (currentTime < endTime))
          {
             try
             {
                // The wait covers only the remaining time. Time is measured again after each
                // wakeup, since it may come early.
                wait(endTime - currentTime);
             }
             catch (InterruptedException e)
             {
                throw e;
             }
             currentTime = System.currentTimeMillis();
          }
       }

       // Checked again because waiting may end at the deadline with still nothing free.
       if (iCount==0)
       {
          return false;
       }
       
       iCount--;
       return true;
   }

   /**
    * Release the resource.
    * IMPORTANT: You must only call this method if you are sure that whatever you do with the resource is over.
    */
   public synchronized void release()
   {
      // The count is not capped at iResourceNumber, so each extra release adds a resource.
      iCount++;
      notifyAll();
   }

   /**
    * Write someobject to stream with information about the total number of resources.
    */
   private void writeObject(ObjectOutputStream s)
      throws IOException
   {
      s.defaultWriteObject();
      s.write(iResourceNumber);
   }

   /**
    * read someobject from stream; all resources are free again afterwards
    */
   private void readObject(ObjectInputStream s)
      throws java.io.IOException, ClassNotFoundException
   {
      s.defaultReadObject();
      s.read(); // the total is already restored in full by defaultReadObject
      // After deserialization every resource is free, whatever was acquired when the object was
      // written.
      iCount          = iResourceNumber;
   }
}
