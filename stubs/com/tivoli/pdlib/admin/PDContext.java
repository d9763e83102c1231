/* Stand-in for the access manager's older admin context (com.tivoli.pdlib.admin.PDContext), a session
 * with its policy server. No policy server is to be had here, so no context is ever formed. */
package com.tivoli.pdlib.admin;

public class PDContext {
    private PDContext() {
    }

    public void delete() {
    }

    public void finalize() {
    }
}
