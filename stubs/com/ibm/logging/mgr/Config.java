/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.mgr.Config):
 * the log manager's entry for one administered object. */
package com.ibm.logging.mgr;

public class Config {
    private final IManageable object;

    public Config(IManageable object) {
        this.object = object;
    }

    public IManageable getObject() {
        return object;
    }
}
