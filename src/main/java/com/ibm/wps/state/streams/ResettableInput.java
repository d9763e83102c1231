package com.ibm.wps.state.streams;

import java.io.IOException;
import java.io.Reader;

/**
 * A Resettable input source - allows for a new delegate to be plugged in.
 *
 */
public interface ResettableInput {

    /** Change this input's target (delegate) to the parameter */
    Reader reset(Reader in) throws IOException;

}
