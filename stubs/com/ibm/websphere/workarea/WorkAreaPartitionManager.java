/* Stand-in for the application server's work area partition manager
 * (com.ibm.websphere.workarea.WorkAreaPartitionManager), which the server binds in its naming context. */
package com.ibm.websphere.workarea;

public interface WorkAreaPartitionManager {
    /** The partition of that name, or null where none is registered. */
    UserWorkArea getWorkAreaPartition(String name);
}
