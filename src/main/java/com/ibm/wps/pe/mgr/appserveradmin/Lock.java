/*
 * Blocks threads on a single flag guarded by this object's monitor: lock waits until the flag is
 * clear and then sets it, the timed variants give up after one wait, and unlock clears it and
 * wakes all waiters.
 */
package com.ibm.wps.pe.mgr.appserveradmin;

public class Lock 
{
    private boolean bLocked = false;
    
    public synchronized void lock()
    {
        if(bLocked)
        {
            // Loops because notifyAll wakes every waiter and another may set the flag first;
            // interrupts are swallowed, so this call cannot be aborted.
            do
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e1)
                {
                }
                catch (Exception e2)
                {
                }
            }
            while(bLocked);
        }
        bLocked = true;
    }

    public synchronized boolean lock(long milliSeconds)
    {
        if(bLocked)
        {
            try
            {
                // Waits only once, so a timeout or a wake-up won by another thread returns false.
                wait(milliSeconds);
            }
            catch (InterruptedException e)
            {
            }
            
            if(bLocked)
                return false;
        }
        bLocked = true;
        return true;
    }
    
    public synchronized boolean lock(long milliSeconds, int nanoSeconds)
    {
        if(bLocked)
        {
            try
            {
                wait(milliSeconds, nanoSeconds);
            }
            catch (InterruptedException e)
            {
            }
            
            if(bLocked)
                return false;
        }
        bLocked = true;
        return true;
    }
    
    public synchronized void unlock()
    {
        // No owner is recorded; any caller can clear the flag.
        if(bLocked)
        {
            bLocked = false;
            notifyAll();
        }
    }
    
    public synchronized boolean isLocked()
    {
        return bLocked;
    }
}
