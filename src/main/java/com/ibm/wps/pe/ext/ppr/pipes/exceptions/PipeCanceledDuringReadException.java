package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * This exception gets thrown when a blocked read had to be canceled because
 * the other side of the pipe died.
 */
public class PipeCanceledDuringReadException extends PipeCanceledException {

    //============================================================

    /**
     * ctor
     * @param   pipe    The pipe
     */
    public PipeCanceledDuringReadException(Pipe pipe) {
        // No extra state is kept; the pipe alone identifies where the blocked read was canceled.
        super(pipe);
    }

}
