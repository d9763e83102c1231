/* Stand-in for the application server's MBean runtime collaborator (com.ibm.websphere.management.RuntimeCollaborator):
 * the object behind an activated MBean, which knows its name once activated. */
package com.ibm.websphere.management;

import javax.management.ObjectName;

public class RuntimeCollaborator {
    private ObjectName objectName;

    public ObjectName getObjectName() {
        return objectName;
    }

    public void setObjectName(ObjectName objectName) {
        this.objectName = objectName;
    }
}
