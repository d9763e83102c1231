/*
 * Counts users whose activity falls within the last 90 days. execute computes the cutoff date and
 * asks UserDescriptor for the count, and getActiveUsersCount then returns the stored result.
 */
package com.ibm.wps.command.license;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.util.DataBackendException;

import java.util.Calendar;

public class CountActiveUsersCommand extends AbstractCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Stays 0 until execute stores a count. reset only calls super.reset, so a reused command
     * keeps returning the previous count until execute runs again.
     */
    private int activeUsers = 0;

    public boolean isReadyToCallExecute() {
        return true;
    }

    public void reset() {
        super.reset();
    }

    public void execute() throws CommandException {
        // count users active within the last 90 days
        Calendar cal = Calendar.getInstance();
        // Calendar rolls month and year back as needed; in a non-leap year, 10 March becomes 10
        // December of the previous year.
        cal.add(Calendar.DATE, -90);
        try {
            activeUsers = UserDescriptor.countUsersActiveSince(cal.getTime());
        } catch (DataBackendException e) {
            throwCommandFailedException(e);
        }
        // Set after the count has been stored, matching the other commands here, which set 1 once
        // their result is in place.
        commandStatus = 1;
    }

    public int getActiveUsersCount() {
        return activeUsers;
    }

}
