/*
 * Callback given a composite application once its lock is released.
 */
package com.ibm.wps.app.cai;

public interface CompositeApplicationLockListener {
    public void applicationUnlocked(CompositeApplication entry);
}
