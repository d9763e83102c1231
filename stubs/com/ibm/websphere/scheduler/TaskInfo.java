/* Stand-in for the application server's scheduler API: the description of a scheduled task, the
 * type the scheduler manager bean's remote interface returns. The project uses it as a type only. */
package com.ibm.websphere.scheduler;

import java.io.Serializable;

public interface TaskInfo extends Serializable {
}
