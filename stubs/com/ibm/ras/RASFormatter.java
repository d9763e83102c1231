/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASFormatter): formats the events of the classes it was given. */
package com.ibm.ras;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public abstract class RASFormatter implements RASIFormatter {
    private final Vector eventClasses = new Vector();

    /** The text put between the fields of a formatted line. */
    public String getSeparator() {
        return " ";
    }

    public void addEventClass(String eventClassName) {
        eventClasses.add(eventClassName);
    }

    public void removeEventClass(String eventClassName) {
        eventClasses.remove(eventClassName);
    }

    public boolean isSupportedEventClass(RASIEvent event) {
        for (Class c = event.getClass(); c != null; c = c.getSuperclass()) {
            if (eventClasses.contains(c.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Date, time, class, method and text of the event, on one line. */
    protected String formatLine(RASIEvent event) {
        StringBuilder b = new StringBuilder();
        b.append(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS").format(new Date(event.getTimeStamp())));
        if (event.getClassName() != null) {
            b.append(' ').append(event.getClassName());
        }
        if (event.getMethodName() != null) {
            b.append(' ').append(event.getMethodName());
        }
        return b.append(' ').append(event.getText()).toString();
    }
}
