/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.Formatter): writes the record's time stamp and text. */
package com.ibm.logging;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Formatter extends LogObject implements IFormatter {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");

    public Formatter() {
    }

    public Formatter(String name) {
        super(name);
    }

    public Formatter(String name, String description) {
        super(name, description);
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDateFormat(String pattern) {
        this.dateFormat = new SimpleDateFormat(pattern);
    }

    public String getDate(long timeStamp) {
        synchronized (dateFormat) {
            return dateFormat.format(new Date(timeStamp));
        }
    }

    public String format(ILogRecord record) {
        synchronized (dateFormat) {
            return dateFormat.format(new Date(record.getTimeStamp())) + " " + record.getText();
        }
    }
}
