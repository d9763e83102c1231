package com.ibm.wps.engine.pe;

/**
 * Interface that must be implemented by any component executed within a Filter chain which might
 * perform a RequestDispatcher.include() call.
 * 
 * Implementors must notify calls to this interface before and after any
 * RequestDispatcher.include()
 * 
 */
public interface IncludeAware
{

    /**
     * Called before a RequestDispatcher.include() is placed
     */
    public void onStartInclude();

    /**
     * Called after a RequestDispatcher.include() is placed
     */
    public void onFinishInclude();

}
