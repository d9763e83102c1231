package com.ibm.wps.state.xml;

import com.ibm.wps.state.delta.DeltaReader;
import com.ibm.wps.state.delta.DeltaWriter;

import java.io.IOException;

/**
 * Makes the matching reader and writer of one delta format.
 */
public interface DeltaFactory extends Factory {

    DeltaReader newDeltaReader() throws IOException;

    DeltaWriter newDeltaWriter() throws IOException;
}
