/* Stand-in for the application server's scheduler API: the status of a scheduled task, as the
 * scheduler hands it to the task's session bean (com.ibm.wps.datastore.ejb.cleanup). Only the
 * members the project calls. */
package com.ibm.websphere.scheduler;

import java.io.Serializable;

public interface TaskStatus extends Serializable {

    /** The task's name, as given when it was created. */
    String getName();
}
