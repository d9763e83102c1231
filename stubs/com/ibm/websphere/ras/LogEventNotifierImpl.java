/* Stand-in for the application server's log file event notifier (com.ibm.websphere.ras.LogEventNotifierImpl):
 * keeps the listeners and tells them of log file actions. */
package com.ibm.websphere.ras;

import com.ibm.websphere.logging.hpel.writer.LogEventListener;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogEventNotifierImpl {
    private static final LogEventNotifierImpl NOTIFIER = new LogEventNotifierImpl();
    private final List<LogEventListener> listeners = new CopyOnWriteArrayList<LogEventListener>();

    public static LogEventNotifierImpl getLogEventNotifier() {
        return NOTIFIER;
    }

    public void registerListener(LogEventListener listener) {
        listeners.add(listener);
    }

    public void deRegisterListener(LogEventListener listener) {
        listeners.remove(listener);
    }

    public void recordFileAction(String event, String fileName) {
        Date now = new Date();
        for (LogEventListener l : listeners) {
            l.onLogFileAction(event, fileName, now);
        }
    }
}
