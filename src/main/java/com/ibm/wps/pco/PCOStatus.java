package com.ibm.wps.pco;

/** The content organizer's state as its administration shows it. */
public class PCOStatus
{
    private final int numberOfDocuments;

    PCOStatus(int numberOfDocuments)
    {
        this.numberOfDocuments = numberOfDocuments;
    }

    public int getNumberOfDocuments() { return numberOfDocuments; }
}
