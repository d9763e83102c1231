package com.ibm.wps.pb.utils.lock;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.core.lock.Lock;

import java.util.LinkedList;
import java.util.Vector;

/**
 * Reader/writer lock that gives waiting writers priority over readers.
 * Each blocked thread waits on its own lock object, which is queued
 * and signalled when the lock is handed over.
 */
public class WriterPriorityRWLock implements Lock {

    /**
     * activeWriters is only ever 0 or 1.
     */
    private int activeReaders = 0; // count of # of threads reading
    private int activeWriters = 0; // count of # of threads writing

    /**
     * FIFO of per-writer monitor objects; release hands the lock to the first entry.
     */
    private LinkedList waitWriters = new LinkedList();
    /**
     * Monitors of blocked readers. notifyNextBlockedReader always wakes index 0.
     */
    private Vector waitReaders = new Vector();
    
    private static final Logger log = LogManager.getLogManager().getLogger(WriterPriorityRWLock.class); 
        
    /**
     * Acquires a read lock, blocking while a writer is active or waiting.
     */
    public void request_read() {
        if(log.isLogging(112))
            log.entry(112, "request_read");
        
        if(log.isLogging(112))
            log.text(112, "request_read", "activeWriters = "+activeWriters+", waitWriters = "+waitWriters.size()+", activeReaders = "+activeReaders);
        
        // Each call gets a fresh monitor, so a notify on it wakes exactly this thread.
        Object lock = new Object();
        if(log.isLogging(112))
            log.text(112, "request_read", "Created new lock for reader:"+lock);
         
        boolean addedToEnd = false;

        synchronized (lock) {
            // Readers also wait while a writer is only queued; this gives writers priority.
            while (activeWriters > 0 || waitWriters.size() > 0) {
                try {
                    // the first wait appends the reader to the end of the queue;
                    // after a wakeup it is put back at the beginning of the queue
                    if (!addedToEnd) {
                        waitReaders.add(lock);
                        addedToEnd = true;
                        if(log.isLogging(112))
                            log.text(112, "request_read", "Adding waiting reader to end of the queue.");
                        
                    } else {
                        // A woken reader that must wait again goes ahead of readers that queued
                        // after it.
                        waitReaders.add(0, lock);
                        if(log.isLogging(112))
                            log.text(112, "request_read", "Adding waiting reader to beginning of the queue.");
                        
                    }
                    if(log.isLogging(112))
                        log.text(112, "request_read", "Blocking on read lock");
                    lock.wait();
                    
                } catch (InterruptedException e) {
                    if(log.isLogging(112))
                        log.text(112, "request_read", "Caught InterruptedException:", e);
                    
                }
            }
            activeReaders++;
        }
        if(log.isLogging(112))
            log.text(112, "request_read", "Acquired read lock "+lock);
        
        if(log.isLogging(112))
            log.exit(112, "request_read", activeReaders);
        
    }

    /**
     * Acquires the write lock. If it is not free, the writer is queued
     * and blocks until a releasing thread hands the lock over.
     */
    public void request_write() {
        if( log.isLogging(112) )
            log.entry(112, "request_write");
                
        // Element 0 is set to true by the releaser that hands this writer the lock
        Object lock = new boolean[1];
        if( log.isLogging(112) )
            log.text(112, "request_write", "Created new lock for writer:"+lock);

        // The own monitor is taken before this, and the writer is queued while still holding it. A
        // releaser must then wait for that monitor until this thread is inside wait(), so the
        // notify cannot be lost.
        synchronized (lock) {
            synchronized (this) {
                
                if( log.isLogging(112) )
                    log.text(112, "request_write", "activeWriters = "+activeWriters+", waitWriters = "+waitWriters.size()+", activeReaders = "+activeReaders);
                 
                // if these are all 0 then the writer goes in
                if (activeReaders == 0 && activeWriters == 0 && waitWriters.size() == 0) {
                    activeWriters = 1;
                    
                    if( log.isLogging(112) )
                        log.text(112, "request_write", "Acquired write lock");
                    
                    if( log.isLogging(112) )
                        log.exit(112, "request_write");
                    return;
                } else {
                    waitWriters.add(lock);
                }
            }
            
            if( log.isLogging(112) )
                log.text(112, "request_write", "Blocking on write lock");
                    
            // otherwise wait until the lock is handed over
            while (!((boolean[]) lock)[0]) {
                try {
                    lock.wait();          
                } catch (InterruptedException ie) {
                    if (log.isLogging(112)) {
                        log.text(112, "request_write",
                                "Caught InterruptedException:", ie);
                    }
                }
            }
            
        }
        
        if( log.isLogging(112) )
            log.text(112, "request_write", "Acquired write lock");
            
        if( log.isLogging(112) )
            log.exit(112, "request_write");
        
    }

    /**
     * Releases a read lock. The last reader hands the lock to the first
     * waiting writer; if no writer waits, the next blocked reader is woken.
     */
    public synchronized void release_read() {
        if( log.isLogging(112) )
            log.entry(112, "release_read");
        
        activeReaders--;
        
        if( log.isLogging(112) )
            log.text(112, "release_read", "activeWriters = "+activeWriters+", waitWriters = "+waitWriters.size()+", activeReaders = "+activeReaders);
                
        // signal the first waiting writer
        if (activeReaders == 0 && waitWriters.size() > 0) {
            // Ownership is set before the notify, so no other writer can get in before the woken
            // one runs.
            activeWriters = 1;
            Object lock = waitWriters.removeFirst();
            synchronized (lock) {
                ((boolean[]) lock)[0] = true;
                if( log.isLogging(112) )
                    log.text(112, "release_read", "Signalling first waiting writer");
                             
                lock.notify();
            }
        } else if (waitWriters.isEmpty()) {
            notifyNextBlockedReader();
        }
        
        if( log.isLogging(112) )
            log.exit(112, "release_read");
        
    }

    // Releases the write lock: the longest waiting writer gets the lock next;
    // if no writer waits, the next blocked reader is woken.
    public synchronized void release_write() {
        if( log.isLogging(112) )
            log.entry(112, "release_write");
        
        activeWriters = 0;
        
        if( log.isLogging(112) )
            log.text(112, "release_write", "activeWriters = "+activeWriters+", waitWriters = "+waitWriters.size()+", activeReaders = "+activeReaders);
        
        // signal the first waiting writer
        if (waitWriters.size() > 0) {
            activeWriters = 1;
            Object lock = waitWriters.removeFirst();
            
            if( log.isLogging(112) )
                log.text(112, "release_write", "Signalling first waiting writer");
            
            synchronized (lock) {
                ((boolean[]) lock)[0] = true;
                lock.notify();
            }
        } else {
            
            // Only one reader is woken here.
            notifyNextBlockedReader();
        }
        
        if( log.isLogging(112) )
            log.exit(112, "release_write");
    }

    
    /**
     * This runs while holding this, because both callers are synchronized. It wakes at most one
     * reader.
     */
    private synchronized void notifyNextBlockedReader() {        
        // notify the next waiting reader
        if (!waitReaders.isEmpty()) {
            
            if( log.isLogging(112) )
                log.text(112, "notifyNextBlockedReader", "Signalling next waiting reader");
        
            Object readerLock = waitReaders.remove(0);
            synchronized (readerLock) {
                readerLock.notify();
            }
        }
    }


    /**
     * The Lock interface methods delegate to the request_/release_ methods.
     */
    public void acquireReadLock() {
        request_read();
    }


    public void acquireWriteLock() {
        request_write();
    }


    public void releaseReadLock() {
        release_read();
    }


    public void releaseWriteLock() {
        release_write();
    }
}
