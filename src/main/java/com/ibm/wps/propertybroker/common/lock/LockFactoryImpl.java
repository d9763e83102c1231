/*
 * Supplies the property broker's locks: each createLock call returns a new, separate
 * writer-priority read-write lock.
 */
package com.ibm.wps.propertybroker.common.lock;

import com.ibm.wps.pb.utils.lock.WriterPriorityRWLock;
import com.ibm.wps.propertybroker.core.lock.Lock;
import com.ibm.wps.propertybroker.core.lock.LockFactory;

public class LockFactoryImpl implements LockFactory {
    public Lock createLock() {
        return new WriterPriorityRWLock();
    }
}
