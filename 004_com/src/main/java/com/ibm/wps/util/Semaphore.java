package com.ibm.wps.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * class Semaphore
 *
 * To handle multi-thread activity
 *
 * 
 */
public class Semaphore implements Serializable {

    /** Number of threads that can acquire the semaphore */
    private int iResourceNumber;

    /** Number of immediately available resources */
    private transient int iCount;

    /**
     * Semaphore Constructor 
     * class Constructor
     *
     * @param n
     */
    public Semaphore(int n) {
        // At least one resource; with zero the first acquire would block until some release.
        if (n < 1) {
            throw new IllegalArgumentException("Semaphore: number of resources must be at least 1");
        }

        iResourceNumber = n;
        iCount          = n;
    }

    /**
     * Method acquire
     *
     * Method to allocate a resource and decrement the number of available resources
     */
    public synchronized void acquire() {
        // The loop rechecks after every wakeup, because notifyAll can wake more waiters than there
        // are free resources. Interrupts are swallowed and waiting continues.
        while (iCount == 0) {
            try {
                wait();
            } catch (InterruptedException exc) {}
        }

        iCount--;
    }


    /**
     * Method release
     *
     * Method to release a resource and increment the number of available resources
     */
    public synchronized void release() {
        iCount++;
        this.notifyAll();
    }

    /**
     * Method writeObject
     *
     *
     * @param out
     *
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.write(iResourceNumber);
    }


    /**
     * Method readObject
     *
     *
     * @param in
     *
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        in.read(); // the total is already restored in full by defaultReadObject
        // iCount is transient, so a deserialized semaphore starts with every resource free,
        // whatever was held when it was written.
        iCount          = iResourceNumber;
    }
}
