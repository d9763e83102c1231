/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.IServerWorkingCopy): a working copy of a
 * server; only the members the project calls. */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.wtp.server.core.model.IModule;

public interface IServerWorkingCopy extends IServer {
	void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) throws CoreException;

	IServer save(IProgressMonitor monitor) throws CoreException;

	void setAttribute(String name, String value);

	void setAttribute(String name, boolean value);

	void setAttribute(String name, int value);
}
