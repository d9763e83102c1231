/* Stand-in for the application server's configuration root (com.ibm.ws.runtime.service.ConfigRoot):
 * the configuration documents of each scope (cell, node, server, ...) by offset. */
package com.ibm.ws.runtime.service;

import org.eclipse.emf.ecore.resource.Resource;

public interface ConfigRoot {
    /** The scope's location, or null where this process has no such scope. */
    Object getValue(int offset);

    Resource getResource(int offset, String documentName) throws Exception;
}
