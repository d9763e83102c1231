package com.ibm.wps.pco;

/** A content format of that name has a resource class already. */
public class PCODublicateFormatException extends Exception
{
    public PCODublicateFormatException(String format)
    {
        super("Content format " + format + " exists");
    }
}
