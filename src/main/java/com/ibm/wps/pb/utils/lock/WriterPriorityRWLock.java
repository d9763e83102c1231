package com.ibm.wps.pb.utils.lock;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.core.lock.Lock;

import java.util.LinkedList;

/**
 * Simple implementation of a Writer Priority Read-Write Lock.
 */
public class WriterPriorityRWLock implements Lock {
	/**
	 * Invariant: activeWriters is 0 or 1, and it is 1 only while activeReaders is 0. Each queued
	 * writer waits on its own monitor object, and the queue is served first in, first out.
	 */
	private int activeReaders = 0;
	private int activeWriters = 0;
	private LinkedList waitWriters = new LinkedList();

	private static Logger log =
		LogManager.getLogManager().getLogger(
			WriterPriorityRWLock.class);

	/**
	 * Blocks until a read lock is acquired; active or waiting writers go first.
	 */
	public synchronized void request_read(){
		if (log.isLogging(112)){
			log.entry(112, "request_read");
		}
		if (log.isLogging(112)){
			log.text(112, "request_read", "activeWriters = " + activeWriters + ", waitWriters = " + waitWriters.size() + ", activeReaders = " + activeReaders);
		}
		// Readers also block while any writer is queued, so a steady stream of new readers cannot
		// hold off a waiting writer.
		while (activeWriters > 0 || waitWriters.size() > 0){
			try{
				if (log.isLogging(112)){
					log.text(112, "request_read", "Blocking on read lock");
				}
				wait();

			} catch (InterruptedException ie){
				if (log.isLogging(112)){
					log.text(112, "request_read", "Caught InterruptedException:", ie);
				}
			}
		}
		activeReaders++;
		if (log.isLogging(112)){
			log.text(112, "", "Acquired read lock");
		}
		if (log.isLogging(112)){
			log.exit(112, "request_read", new Integer(activeReaders));
		}
	}

	/**
	 * Blocks until the write lock is acquired; waiting writers are served in order.
	 */
	public void request_write(){
		if (log.isLogging(112)){
			log.entry(112, "request_write");
		}
		// A private monitor per writer lets a release wake exactly the first queued writer instead
		// of every waiter.
		// Element 0 is set to true by the releaser that hands this writer the lock
		Object lock = new boolean[1];
		if (log.isLogging(112)){
			log.text(112, "request_write", "Created new lock for writer:" + lock);
		}
		// The writer's monitor is taken before it is queued and is held until lock.wait(). A
		// releaser must take the same monitor before notify, so the signal cannot arrive before
		// this thread is waiting and be lost.
		synchronized (lock){
			synchronized (this){
				if (log.isLogging(112)){
					log.text(112, "request_write", "activeWriters = " + activeWriters + ", waitWriters = " + waitWriters.size() + ", activeReaders = " + activeReaders);
				}
				if (activeReaders == 0 && activeWriters == 0 && waitWriters.size() == 0){
					activeWriters = 1;
					if (log.isLogging(112)){
						log.text(112, "request_write", "Acquired write lock");
					}
					if (log.isLogging(112)){
						log.exit(112, "request_write");
					}
					return;
				}
				waitWriters.add(lock);

			}
			if (log.isLogging(112)){
				log.text(112, "request_write", "Blocking on write lock");
			}
			// An interrupt or a spurious wakeup before the handoff waits again.
			while (!((boolean[]) lock)[0]){
				try{
					lock.wait();
				} catch (InterruptedException ie){
				}
			}
		}
		if (log.isLogging(112)){
			log.text(112, "request_write", "Acquired write lock");
		}
		if (log.isLogging(112)){
			log.exit(112, "request_write");
		}
	}

	/**
	 * Releases a read lock; the last reader hands the lock to the first waiting writer.
	 */
	public synchronized void release_read(){
		if (log.isLogging(112)){
			log.entry(112, "release_read");
		}
		// Each call must match an earlier request_read; an extra call drives the count below zero.
		activeReaders--;
		if (log.isLogging(112)){
			log.text(112, "release_read", "activeWriters = " + activeWriters + ", waitWriters = " + waitWriters.size() + ", activeReaders = " + activeReaders);
		}
		if (activeReaders == 0 && waitWriters.size() > 0){
			Object lock = waitWriters.removeFirst();
			// The writer is marked active before the notify, so readers arriving in between still
			// block.
			activeWriters = 1;
			synchronized (lock){
				((boolean[]) lock)[0] = true;
				if (log.isLogging(112)){
					log.text(112, "release_read", "Signalling first waiting writer");
				}
				lock.notify();
			}
		}
		if (log.isLogging(112)){
			log.exit(112, "release_read");
		}
	}

	/**
	 * Releases the write lock, handing it to the next waiting writer or waking all readers.
	 */
	public synchronized void release_write(){
		if (log.isLogging(112)){
			log.entry(112, "release_write");
		}
		activeWriters = 0;
		if (log.isLogging(112)){
			log.text(112, "release_write", "activeWriters = " + activeWriters + ", waitWriters = " + waitWriters.size() + ", activeReaders = " + activeReaders);
		}
		if (waitWriters.size() > 0){
			Object lock = waitWriters.removeFirst();
			activeWriters = 1;
			synchronized (lock){
				((boolean[]) lock)[0] = true;
				if (log.isLogging(112)){
					log.text(112, "release_write", "Signalling first waiting writer");
				}
				lock.notify();
			}
		} else{
			if (log.isLogging(112)){
				log.text(112, "release_write", "Signalling all waiting readers");
			}
			// Reached only when no writer is queued; this wakes the readers blocked on this
			// object, since writers never wait on it.
			notifyAll();
		}
		if (log.isLogging(112)){
			log.exit(112, "release_write");
		}
	}

	public void acquireWriteLock() {
		request_write();
	}

	public void releaseWriteLock() {
		release_write();
	}
}
