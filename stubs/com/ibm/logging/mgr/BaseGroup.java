/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.mgr.BaseGroup): the
 * group holding every administered object. */
package com.ibm.logging.mgr;

public class BaseGroup extends Group {
    public BaseGroup() {
        super("base");
    }
}
