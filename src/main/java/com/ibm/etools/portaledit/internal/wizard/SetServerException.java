/*
 * Checked exception for a failed server selection that can carry the id of the server involved,
 * alongside the usual message and cause.
 */
package com.ibm.etools.portaledit.internal.wizard;

/**
 * Thrown when the FilteredServerComposite cannot complete a setSelectedServer()
 * operation.
 * 
 */
public class SetServerException extends Exception {
	/**
	 * Stays null when built with the no-argument or message-only constructors, so getServerId then
	 * returns null.
	 */
	private String serverId;

	public SetServerException() {
		super();
	}

	public SetServerException(String message) {
		super(message);
	}

	public SetServerException(String message, String serverId) {
		super(message);
		this.serverId = serverId;
	}

	public SetServerException(Throwable cause, String serverId) {
		super(cause);
		this.serverId = serverId;
	}

	public SetServerException(String message, Throwable cause, String serverId) {
		super(message, cause);
		this.serverId = serverId;
	}

	public String getServerId() {
		return serverId;
	}
}
