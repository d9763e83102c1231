/* Stand-in for a context (cell, node, server, ...) of the application server's configuration
 * workspace (com.ibm.ws.sm.workspace.RepositoryContext). */
package com.ibm.ws.sm.workspace;

import org.eclipse.emf.ecore.resource.ResourceSet;

public interface RepositoryContext {
    ResourceSet getResourceSet();

    boolean isAvailable(String documentName) throws WorkSpaceException;

    boolean isExtracted(String documentName);

    void extract(String documentName, boolean overwrite) throws WorkSpaceException;
}
