package com.ibm.wps.pco;

/** A working set as the organizer's pages edit it: its name is the last step of its URI. */
public class WorkingSetEditBean extends PCOWorkingSet
{
    private String workingSetName = "";

    public String getWorkingSetName() { return workingSetName; }
    public void setWorkingSetName(String workingSetName) { this.workingSetName = workingSetName; }
}
