package com.ibm.wps.state.streams;

import java.io.IOException;
import java.io.Writer;

/**
 * A Resettable output target interface - allows for a new delegate to be plugged in.
 *
 */
public interface ResettableOutput {

    /**
     * Change this output's target (delegate) to the parameter.
     * @return the previous delegate or <code>null</code>
     */
    Writer reset(Writer out) throws IOException;

}
