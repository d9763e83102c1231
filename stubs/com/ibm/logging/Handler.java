/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.Handler): writes records through its formatters to a device it opens on first use. */
package com.ibm.logging;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

public abstract class Handler extends LogObject {
    private final Vector formatters = new Vector();
    private String encoding;
    protected PrintWriter pWriter;
    protected boolean deviceOpen;
    /** Guards the device's open state. */
    protected final Object deviceLock = new Object();
    private boolean logging = true;

    public Handler() {
    }

    public Handler(String name) {
        super(name);
    }

    public Handler(String name, String description) {
        super(name, description);
    }

    public void addFormatter(IFormatter formatter) {
        formatters.add(formatter);
    }

    public void removeFormatter(IFormatter formatter) {
        formatters.remove(formatter);
    }

    public Enumeration getFormatters() {
        return formatters.elements();
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public abstract void openDevice() throws NestedException;

    public void closeDevice() {
        if (pWriter != null) {
            pWriter.close();
            pWriter = null;
        }
        deviceOpen = false;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean isLogging() {
        return logging;
    }

    /** Opens the device if needed and writes the record, while logging is on. */
    public synchronized void logRecord(ILogRecord record) throws NestedException {
        if (!logging || !isRecordClass(record)) {
            return;
        }
        if (!deviceOpen) {
            openDevice();
        }
        writeRecord(record);
    }

    protected void writeRecord(ILogRecord record) throws NestedException {
        for (Object f : formatters) {
            if (!(f instanceof LogObject) || ((LogObject) f).isRecordClass(record)) {
                pWriter.println(((IFormatter) f).format(record));
            }
        }
        if (formatters.isEmpty()) {
            pWriter.println(record.getText());
        }
    }

    /** The formatter for a record: the first one added, or null when there is none. */
    protected IFormatter findFormatter(ILogRecord record) {
        return formatters.isEmpty() ? null : (IFormatter) formatters.firstElement();
    }

    public void start() {
    }

    public void stop() {
        closeDevice();
    }
}
