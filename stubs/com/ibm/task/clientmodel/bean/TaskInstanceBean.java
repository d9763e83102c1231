// Stand-in for the process server's task client model (com.ibm.task.clientmodel): a task instance
// as a client lists it.
package com.ibm.task.clientmodel.bean;

import com.ibm.bpc.clientcore.converter.SimpleConverter;
import com.ibm.bpc.clientcore.util.LocalisedString;
import com.ibm.task.api.TKIID;

import java.util.Locale;

public class TaskInstanceBean {

    private final TKIID id;
    private final String name;
    private final int state;
    private final int kind;

    public TaskInstanceBean(TKIID id, String name, int state, int kind) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.kind = kind;
    }

    /** No converters are registered: states and kinds have no display texts here. */
    public static SimpleConverter getConverter(String property) {
        return null;
    }

    public TKIID getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getKind() {
        return kind;
    }

    public String getDisplayName(Locale locale) {
        return name;
    }

    public LocalisedString getDisplayName() {
        return locale -> name;
    }
}
