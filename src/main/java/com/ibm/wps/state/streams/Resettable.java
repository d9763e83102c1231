package com.ibm.wps.state.streams;

import java.io.IOException;

/**
 * Resettable interface. This interface is implemented by
 * readers capable of resetting the underlying
 * IO stream.
 */
public interface Resettable extends java.io.Closeable {

	/**
	 * Resets to initial state.
	 */
	void reset() throws IOException;
	
}
