/* Stand-in for the application server's configuration workspace (com.ibm.ws.sm.workspace.WorkSpace). */
package com.ibm.ws.sm.workspace;

public interface WorkSpace {
    RepositoryContext findContext(String contextId) throws WorkSpaceException;
}
