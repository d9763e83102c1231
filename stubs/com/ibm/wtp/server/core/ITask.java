/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.ITask): an undoable task that the
 * server editors run on a server or configuration working copy; only the members the project calls. */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface ITask {
    String getName();

    String getDescription();

    boolean canExecute();

    void execute(IProgressMonitor monitor) throws CoreException;

    boolean canUndo();

    void undo();

    ITaskModel getTaskModel();

    void setTaskModel(ITaskModel model);
}
