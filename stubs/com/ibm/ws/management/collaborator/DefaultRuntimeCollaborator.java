/* Stand-in for the application server's default runtime collaborator
 * (com.ibm.ws.management.collaborator.DefaultRuntimeCollaborator): wraps an object as an MBean's collaborator. */
package com.ibm.ws.management.collaborator;

import com.ibm.websphere.management.RuntimeCollaborator;

public class DefaultRuntimeCollaborator extends RuntimeCollaborator {
    private final Object target;
    private final String type;

    public DefaultRuntimeCollaborator(Object target, String type) {
        this.target = target;
        this.type = type;
    }

    public Object getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }
}
