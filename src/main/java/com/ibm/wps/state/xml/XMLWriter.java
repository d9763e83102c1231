package com.ibm.wps.state.xml;

import com.ibm.wps.state.streams.ResettableOutput;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;

import org.xml.sax.ContentHandler;

/**
 * A SAX content handler whose output target can be swapped through setWriter or reset.
 */
public interface XMLWriter extends ContentHandler, ResettableOutput {

    /**
     * Changes the output stream of this writer.
     * Returns the previous.
     * @param out the new output stream.
     * @return old output stream.
     */
    ResettableWriter setWriter(ResettableWriter out) throws IOException;

}
