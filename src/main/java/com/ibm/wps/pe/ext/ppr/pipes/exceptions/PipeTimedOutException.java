package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * This class is the base class for exceptions thrown when a pipe
 * operation times out. 
 */
public class PipeTimedOutException extends PipeException {

    //============================================================

    /**
     * The actual time the pipe lock was held
     */
    long    nCurTime;

    /**
     * The time the pipe lock was supposed to be held
     */
    long    nMaxTime;

    //============================================================

    /**
     * ctor
     * @param   pipe        The pipe
     * @param   curTime     The actual time the pipe lock was held
     * @param   maxTime     The time the pipe lock was supposed to be held 
     */
    public PipeTimedOutException(Pipe pipe, long curTime, long maxTime) {
        // The times have no getters and are package-private, so only code in this package can read
        // them. No unit conversion happens.
        super(pipe);
        this.nCurTime   = curTime;
        this.nMaxTime   = maxTime;
    }

    //============================================================

}
