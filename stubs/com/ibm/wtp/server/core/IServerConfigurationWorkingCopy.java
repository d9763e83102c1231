/* Stand-in for the IDE's server core, a host framework
 * (com.ibm.wtp.server.core.IServerConfigurationWorkingCopy): a working copy of a server configuration
 * with its attributes; only the members the project calls. */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.wtp.server.core.model.IServerConfigurationWorkingCopyDelegate;

public interface IServerConfigurationWorkingCopy extends IServerConfiguration {
	IServerConfigurationWorkingCopyDelegate getWorkingCopyDelegate();

	IServerConfiguration getOriginal();

	void setAttribute(String name, int value);

	void setAttribute(String name, String value);

	IServerConfiguration save(IProgressMonitor monitor) throws CoreException;

	/** Gives the working copy up without saving it. */
	void release();
}
