/* Stand-in for the application server's log file event listener (com.ibm.websphere.logging.hpel.writer.LogEventListener). */
package com.ibm.websphere.logging.hpel.writer;

import java.util.Date;

public interface LogEventListener {
    void onLogFileAction(String event, String fileName, Date timeStamp);
}
