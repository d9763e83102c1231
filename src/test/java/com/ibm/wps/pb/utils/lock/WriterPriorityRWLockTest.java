package com.ibm.wps.pb.utils.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

/**
 * The property broker's read/write lock: a writer queued behind another writer gets the lock only
 * when that writer releases it, even when its thread is interrupted while it waits.
 */
public class WriterPriorityRWLockTest {

    @Test
    public void anInterruptedQueuedWriterWaitsForTheRelease() throws Exception {
        final WriterPriorityRWLock lock = new WriterPriorityRWLock();
        final AtomicBoolean acquired = new AtomicBoolean();
        lock.acquireWriteLock();
        Thread writer = new Thread() {
            public void run() {
                lock.acquireWriteLock();
                acquired.set(true);
                lock.releaseWriteLock();
            }
        };
        writer.setDaemon(true);
        writer.start();
        while (writer.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
        writer.interrupt();
        writer.join(500);
        assertFalse(acquired.get());
        lock.releaseWriteLock();
        writer.join(5000);
        assertTrue(acquired.get());
    }
}
