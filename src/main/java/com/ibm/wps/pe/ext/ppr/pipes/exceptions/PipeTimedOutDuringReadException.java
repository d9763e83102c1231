package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * This exception gets thrown when a blocked pipe read times out.
 */
public class PipeTimedOutDuringReadException extends PipeTimedOutException {

    //============================================================

    /**
     * ctor
     * @param   pipe        The pipe
     * @param   curTime     The actual time the pipe lock was held
     * @param   maxTime     The time the pipe lock was supposed to be held 
     */
    public PipeTimedOutDuringReadException(Pipe pipe, long curTime, long maxTime) {
        // Both times are passed through unchanged; nothing here checks that curTime actually
        // exceeds maxTime.
        super(pipe, curTime, maxTime);
    }

    //============================================================

}
