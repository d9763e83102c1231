package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

import java.io.IOException;

/**
 * This class is the base class for types of exceptions thrown in conjunction
 * with the pipe classes.
 */
public class PipeException extends IOException {

    //============================================================

    /**
     * The pipe this exception occured on
     */
    Pipe pipe;

    //============================================================

    /**
     * ctor
     * @param   pipe    The pipe
     */
    public PipeException(Pipe pipe) {
        // Being an IOException, pipe failures pass through ordinary I/O signatures. No message or
        // cause is set; only the pipe is recorded.
        this.pipe = pipe;
    }

    //============================================================

    /**
     * Returns the affected pipe.
     * @return the affected pipe
     */
    public Pipe getPipe() {
        return pipe;
    }

    //============================================================

}
