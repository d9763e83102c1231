package com.ibm.portal;

import java.io.IOException;

/**
 * Clients or servers that can be cancelled implement this interface:
 * If a client wants the server to stop the query, it can call the cancel method.
 * This might require a network communication. The server can safely stop the query.
 * 
 */
public interface Cancelable {
	/**
	 * Attempts to cancel execution of the method. This attempt will fail if the method
	 * has already been executed.
	 * <p>
	 * Note: Some methods don't return until the method is treated - waiting for the result. Calling
	 * the cancel method forces the method to exit with a model exception as soon as possible. Calling
	 * the method from the same thread as the method is running in does not work.
	 * @throws IOException cancel could not be send
	 */
	public void cancel() throws IOException;
}
