/* Stand-in for the server core's progress monitor helpers (com.ibm.wtp.server.core.util.ProgressUtil):
 * only the members the project calls. */
package com.ibm.wtp.server.core.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class ProgressUtil {
	/** The monitor, or one that reports nowhere when there is none. */
	public static IProgressMonitor getMonitorFor(IProgressMonitor monitor) {
		return monitor == null ? new NullProgressMonitor() : monitor;
	}
}
