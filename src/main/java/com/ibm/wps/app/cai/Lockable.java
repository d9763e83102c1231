package com.ibm.wps.app.cai;

public abstract interface Lockable
{
	/**
	 * Indicates whether the CompositeApplication is a temporary lock(transition state) 
	 */
	public abstract boolean isLocked();
	/**
	 * lock and unLock switch the state that isLocked reports. The listeners below are notified on
	 * unlock.
	 */
	public abstract void lock();
	public abstract void unLock();
	/**
	 * Registers and removes listeners notified when the application is unlocked
	 */
    public void addUnlockListener(CompositeApplicationLockListener listener );
    public void removeUnlockListener(CompositeApplicationLockListener listener );
		
}
