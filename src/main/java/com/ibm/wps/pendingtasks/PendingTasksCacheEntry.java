package com.ibm.wps.pendingtasks;

/**
 * Cache entry holding the number of pending tasks of a user and the time
 * it was retrieved.
 */
public class PendingTasksCacheEntry {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /** The current Time stamp */
    private long timestamp;

    /** How may tasks on HTM */
    private Integer numberOfTasks;

    
    /**
     * Creates an instance of PendingTasksCacheEntry.
     */
    public PendingTasksCacheEntry( long timestamp, Integer tasks ) {
        // Entries are mutable. PendingTasksInformationAccessor refreshes an expired entry in place
        // instead of creating a new one.
        this.timestamp = timestamp;
        numberOfTasks = tasks;
    }

    
    /**
     * This method set the current timestamp of the última validación
     * @param currentTimeStamp
     */
    public void setTimeStamp(long currentTimeStamp) {
        // The accessor subtracts this value from Time.getCurrentTime() and compares the result
        // with a lifetime in milliseconds, so it must come from the same clock.
        timestamp = currentTimeStamp;
    }

    /**
     * Retrieves the timestamp of the última validación.
     * @return the timestamp
     */
    public  long getTimeStamp() {
        return this.timestamp;
    }

    /**
     * This method set the number of tasks
     * @param tasks
     */
    public void setTasks(Integer tasks) {
        numberOfTasks = tasks;
    }

    /**
     * Get the number of tasks
     * 
     * @return Integer
     */
    public Integer getTasks() {
        return this.numberOfTasks;
    }

}
