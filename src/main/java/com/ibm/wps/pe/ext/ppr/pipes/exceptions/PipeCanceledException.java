package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * This exception gets thrown when blocked I/O had to be canceled because
 * the other side of the pipe died.
 */
public class PipeCanceledException extends PipeException {

    //============================================================

    /**
     * ctor
     * @param   pipe    The pipe
     */
    public PipeCanceledException(Pipe pipe) {
        // Common parent of the read and write cancellations, so one catch handles both; it holds
        // no state beyond the pipe.
        super(pipe);
    }

    //============================================================

}
