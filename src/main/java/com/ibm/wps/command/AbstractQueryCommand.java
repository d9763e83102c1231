package com.ibm.wps.command;

/**
 * Stand-alone query contract. It does not extend Command, so a class must also implement Command
 * to be run as one.
 */
public interface AbstractQueryCommand {

    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Checks the existence of the uniquely identifiable object in the data store.
     * This object type is specific to the child command.
     * 
     * @return Whether or not the uniquely identified object exists in the data store.
     */
    public boolean exists();

}
