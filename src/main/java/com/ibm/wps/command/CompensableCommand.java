package com.ibm.wps.command;

/**
 * Implemented by commands whose effects can be compensated by an <code>undo</code> call.
 *
 */
public interface CompensableCommand
{
    String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   
    /**
     * CommandSequence calls this in list order and rethrows the first exception, so later entries
     * are then not undone.
     */
    public void undo() throws CommandException;
    
}
