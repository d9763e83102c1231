package com.ibm.wps.pb.utils.lock;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.core.lock.Lock;

import java.util.LinkedList;

/**
 * Provides a Read/Write lock implementation that prioritizes 
 * write access.
 * 
 * <P>Multiple concurrent readers are supported. A new reader has to wait
 * while there are active or waiting writers, and a new writer may only obtain
 * the write lock directly when there are no active readers, no active writer
 * and no waiting writers.</p>
 * 
 * <P>Many readers or one writer is possible.</P>
 */
public class WriterPriorityRWLock implements Lock {
	/**
     * Copyright info
     */
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, " + //$NON-NLS-1$
                                            "5724-E76, 5724-E77, and 5655-M44, " + //$NON-NLS-1$
                                            "(C) Copyright Acme Software 2001, 2005 - " + //$NON-NLS-1$
                                            "All Rights reserved. " + //$NON-NLS-1$
                                            "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                            "Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
                                            "Schedule Contract with Acme Software."; //$NON-NLS-1$

    /**
     * Number of active readers and writers
     */
    private int activeReaders = 0;
    /**
     * Only ever 0 or 1. A nonzero value means a writer owns the lock, including a queued writer
     * that a release has handed the lock to before it wakes.
     */
    private int activeWriters = 0;

    /**
     * List of waiting writers. Access to the list must be protected by synchronization
     * on this lock object.
     */
    private LinkedList waitWriters = new LinkedList();

    /**
     * Cached class of this type, used to look up the logger.
     */
    static Class lockClass;
    
    /*
       Static initialization
       Instantiate the logger.
    */
    private static Logger log = LogManager.getLogManager().getLogger((lockClass == null) 
            ? (lockClass = loadClass("com.ibm.wps.pb.utils.lock.WriterPriorityRWLock"))
                    : lockClass);

    /**
     * Obtains a read lock.
     */
	public synchronized void request_read() {
        if (log.isLogging(112))
            log.entry(112, "request_read");

        if (log.isLogging(112))
            log.text(112, "request_read", "activeWriters = " + activeWriters + ", waitWriters = "  + waitWriters.size() + ", activeReaders = " + activeReaders);
        
		// We have to wait when there are any active or waiting writers
		while(activeWriters > 0 || waitWriters.size() > 0) {
		    // The condition is rechecked after every wake-up. notifyAll in release_write wakes all
		    // blocked readers, and a writer may have queued or been handed the lock in the
		    // meantime. An interrupt is logged and the reader goes back to waiting.
		    try { 
                if (log.isLogging(112))
                    log.text(112, "request_read", "Blocking on read lock");
				wait(); 
            } catch(InterruptedException ie) { 
                if (log.isLogging(112))
                    log.text(112, "request_read", "Caught InterruptedException:", ie);                
            }
		}
		// Reaching here means no writer is active or queued, so any number of readers can hold the
		// lock together.
		activeReaders ++;
        
        if (log.isLogging(112))            
            log.text(112, "", "Acquired read lock");

        if (log.isLogging(112))            
            log.exit(112, "request_read", new Integer(activeReaders));
	}

    /**
     * Obtains a write lock.
     */
	public void request_write() {
        if (log.isLogging(112))
            log.entry(112, "request_write");

        // Create a new object for this writer
		// Element 0 is set to true by the releaser that hands this writer the lock
		Object lock_to_wait_on = new boolean[1];

        // The writer holds its own object's monitor from before it joins waitWriters until wait()
        // releases it. A releaser must take that monitor to notify, so it cannot signal before the
        // writer is waiting, and the wake-up is not lost.
        if (log.isLogging(112))            
            log.text(112, "request_write", "Created new lock for writer:" + (Object)lock_to_wait_on);

        // Sync on the lock object itself
		synchronized (lock_to_wait_on) {
            // Sync on globals
			synchronized(this) {
                // Releasers take these two monitors in the opposite order. They only do so for
                // objects already queued, whose writer no longer needs this lock.
                if (log.isLogging(112))
                    log.text(112, "request_write", "activeWriters = " + activeWriters + ", waitWriters = "  + waitWriters.size() + ", activeReaders = " + activeReaders);
                
				// If no active users, we can steal the lock
				if (activeReaders == 0 && activeWriters == 0 && waitWriters.size() == 0){ 
					// Checking the queue as well stops a newcomer from jumping ahead of writers
					// already waiting.
					activeWriters = 1;
			
                    if (log.isLogging(112))            
                        log.text(112, "request_write", "Acquired write lock");
                        
                    if (log.isLogging(112))            
                        log.exit(112, "request_write");
                        
					return;	
				}
			
				// Add ourself to the wait list	
				waitWriters.add(lock_to_wait_on);
			}

            // The caller is now queued in arrival order. Whoever releases sets activeWriters to 1
            // before notifying, so the lock is already owned when this writer wakes.
            if (log.isLogging(112))            
                log.text(112, "request_write", "Blocking on write lock");
                
			// Now wait on our object until released by the last of the readers or
			// another writer
			while (!((boolean[]) lock_to_wait_on)[0]) {
				try { 
					lock_to_wait_on.wait(); 
				} catch(InterruptedException ie) { 
				} 
			}
		} 
 
        if (log.isLogging(112))            
            log.text(112, "request_write", "Acquired write lock");
        
        if (log.isLogging(112))            
            log.exit(112, "request_write");
	}

    /**
     * Releases a read lock.
     */
	public synchronized void release_read() {
        if (log.isLogging(112))
            log.entry(112, "release_read");

		// Each call must pair with a granted request_read.
		activeReaders--;
        
        if (log.isLogging(112))
            log.text(112, "release_read", "activeWriters = " + activeWriters + ", waitWriters = "  + waitWriters.size() + ", activeReaders = " + activeReaders);
        
		// If we're the last reader and writers are waiting, hand the lock to the first one
		if(activeReaders == 0 && waitWriters.size() > 0) {
			// The handoff happens while this lock is held. The writer is dequeued and counted as
			// active before it runs, so no reader or writer can slip in between.
			Object lock_to_wait_on = waitWriters.removeFirst();
			activeWriters = 1;
			synchronized(lock_to_wait_on) {
				((boolean[]) lock_to_wait_on)[0] = true;
                if (log.isLogging(112))            
                    log.text(112, "release_read", "Signalling first waiting writer");
                    
				lock_to_wait_on.notify();
            }
		}
        
        if (log.isLogging(112))            
            log.exit(112, "release_read");            
	}

    /**
     * Releases a write lock.
     */
	public synchronized void release_write() {
        if (log.isLogging(112))            
            log.entry(112, "release_write");
            
		// Clearing first lets the else branch give the lock to readers. The branch below sets it
		// back to 1 when passing the lock to a queued writer.
		activeWriters = 0;

        if (log.isLogging(112))
            log.text(112, "release_write", "activeWriters = " + activeWriters + ", waitWriters = "  + waitWriters.size() + ", activeReaders = " + activeReaders);
        
        // If there are waiting writers, notify the first waiting writer
		if(waitWriters.size() > 0) {
			// Queued writers are served before waiting readers, oldest first.
			Object lock_to_wait_on = waitWriters.removeFirst();
			activeWriters = 1;
			synchronized(lock_to_wait_on) {
				((boolean[]) lock_to_wait_on)[0] = true;
                if (log.isLogging(112))            
                    log.text(112, "release_write", "Signalling first waiting writer");
                    
				lock_to_wait_on.notify();
			}
		} else { 
            // With no writer queued, every reader blocked in request_read is woken. Each one
            // rechecks its loop condition and proceeds.
            if (log.isLogging(112))                        
                log.text(112, "release_write", "Signalling all waiting readers");
                    
			// Otherwise it belongs to all waiting readers
			notifyAll();
        }
        
        if (log.isLogging(112))            
            log.exit(112, "release_write");            
	}
	
	/**
	 * Interface method
	 * 
	 * @see Lock#acquireReadLock()
	 */
	public void acquireReadLock() {
		request_read();
	}

	/**
	 * Interface method
	 * 
	 * @see Lock#acquireWriteLock()
	 */
	public void acquireWriteLock() {
		request_write();
	}

	/**
	 * Interface method
	 * 
	 * @see Lock#releaseReadLock()
	 */
	public void releaseReadLock() {
		release_read();
	}

	/**
	 * Interface method
	 * 
	 * @see Lock#releaseWriteLock()
	 */
	public void releaseWriteLock() {
		release_write();
	}

    /**
     * Returns the class corresponding to the provided class name. 
     * Only to be used for class literals.
     * @param className Full name of the class to load.
     * @return The loaded class
     * @throws NoClassDefFoundError If the class cannot be loaded.
     */
    static Class loadClass(String className) {
        try {
            // Class.forName loads and initializes the class. A missing class is rethrown as an
            // Error, so the static logger initializer needs no try block.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
