package com.ibm.wps.composition;

import com.ibm.wps.engine.RequestData;

import java.util.Map;

/**
 * This interface describes the methods that have to be provided by a class to be able
 * to evaluate if a composition command should be executed or not depending on
 * attributes of the request.
 */
public interface Condition
{

    /**
     * Evaluates the request to determine if the current event should be executed or not.
     * 
     * @param aRequest the current request
     * @param caller map describing the caller
     * @return true to execute the event, false if it should be ignored.
     */
    boolean accept( RequestData aRequest, Map caller );
}
