package com.ibm.wps.pendingtasks;

/**
 * Mutable cache value. On expiry the accessor updates the timestamp and count in place, then puts
 * the same object back.
 */
public class PendingTasksCacheEntry {

    /**
     * Milliseconds from Time.getCurrentTime(), compared against the millisecond lifetime.
     */
    private long timestamp;

    private Integer numberOfTasks;

    /**
     * Constructor
     * @param timestamp the time the entry was created
     * @param tasks the number of pending tasks
     */
    public PendingTasksCacheEntry(long timestamp, Integer tasks) {
        this.timestamp = timestamp;
        this.numberOfTasks = tasks;
    }

    /**
     * Set the timestamp
     */
    public void setTimeStamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Return the timestamp
     */
    public long getTimeStamp() {
        return timestamp;
    }

    /**
     * Set the number of pending tasks for a user
     * @param numberOfTasks the number of pending tasks
     */
    public void setTasks(Integer numberOfTasks) {
        this.numberOfTasks = numberOfTasks;
    }

    /**
     * Return the number of pending tasks for a user
     */
    public Integer getTasks() {
        return numberOfTasks;
    }
}
