// Stand-in for the process server's task client model (com.ibm.task.clientmodel): a task instance
// as a client lists it, with its timers. The bean is held by the client alone: no process server
// rules limit changes to it, so its timers may always be changed and it is never suspended.
package com.ibm.task.clientmodel.bean;

import com.ibm.bpc.clientcore.converter.SimpleConverter;
import com.ibm.bpc.clientcore.util.LocalisedString;
import com.ibm.task.api.TKIID;

import java.util.Calendar;
import java.util.Locale;

public class TaskInstanceBean {

    private final TKIID id;
    private final String name;
    private final int state;
    private final int kind;
    private Calendar dueTime;
    private Calendar expirationTime;
    private Calendar deletionTime;
    private String durationUntilDue;
    private String durationUntilExpires;
    private String durationUntilDeleted;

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

    public boolean isSuspended() {
        return false;
    }

    public Calendar getDueTime() {
        return dueTime;
    }

    public void setDueTime(Calendar dueTime) {
        this.dueTime = dueTime;
        this.durationUntilDue = null;
    }

    public String getDurationUntilDue() {
        return durationUntilDue;
    }

    public void setDurationUntilDue(String duration) {
        this.durationUntilDue = duration;
        this.dueTime = null;
    }

    public boolean isDueTimeUpdateable() {
        return true;
    }

    public boolean isDurationUntilDueUpdateable() {
        return true;
    }

    public Calendar getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Calendar expirationTime) {
        this.expirationTime = expirationTime;
        this.durationUntilExpires = null;
    }

    public String getDurationUntilExpires() {
        return durationUntilExpires;
    }

    public void setDurationUntilExpires(String duration) {
        this.durationUntilExpires = duration;
        this.expirationTime = null;
    }

    public boolean isExpirationTimeUpdateable() {
        return true;
    }

    public boolean isDurationUntilExpiresUpdateable() {
        return true;
    }

    public Calendar getDeletionTime() {
        return deletionTime;
    }

    public void setDeletionTime(Calendar deletionTime) {
        this.deletionTime = deletionTime;
        this.durationUntilDeleted = null;
    }

    public String getDurationUntilDeleted() {
        return durationUntilDeleted;
    }

    public void setDurationUntilDeleted(String duration) {
        this.durationUntilDeleted = duration;
        this.deletionTime = null;
    }

    public boolean isDeletionTimeUpdateable() {
        return true;
    }

    public boolean isDurationUntilDeletedUpdateable() {
        return true;
    }
}
