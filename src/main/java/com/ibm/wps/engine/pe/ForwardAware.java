package com.ibm.wps.engine.pe;

/**
 * Interface that must be implemented by any component executed within a Filter chain which might
 * perform a RequestDispatcher.forward() call.
 * 
 * Implementors must notify calls to this interface before and after any RequestDispatcher.forward()
 * 
 */
public interface ForwardAware
{

    /**
     * Called before a RequestDispatcher.forward() is placed
     */
    public void onStartForward();

    /**
     * Called after a RequestDispatcher.forward() is placed
     */
    public void onFinishForward();

}
