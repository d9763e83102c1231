package com.ibm.sdcommons.err;

/**
 * Interface for providing a result.
 * 
 **/
public interface ResultProvider
{
    /**
     * Get the result with the outcome of a given processing activity.
     * 
     * @return Result The result.
     **/
    public Result getResult();
}
