// Stand-in for the BluePages corporate directory client (com.ibm.bluepages), which no registry
// serves: a directory service on another machine. This stand-in is a directory that is not
// reachable from here, so every lookup finds nobody (no rows, SLAPHAPI call not succeeded).
// Only the members the person tag directories call.
package com.ibm.bluepages;

import com.ibm.bluepages.slaphapi.SLAPHAPIResults;

public final class BluePages {

    private BluePages() {
    }

    /** The persons whose internet address is the given one: none, the directory is not reachable. */
    public static BPResults getPersonsByInternet(String email) {
        return new BPResults();
    }

    /** A SLAPHAPI (LDAP over HTTP) request: fails, the directory is not reachable. */
    public static SLAPHAPIResults callSLAPHAPI(String restPassthrough, String[] attributes) {
        return new SLAPHAPIResults();
    }
}
