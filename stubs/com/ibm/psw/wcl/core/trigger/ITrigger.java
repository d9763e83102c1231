/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a command of a component that a URL calls.
 */
package com.ibm.psw.wcl.core.trigger;

import java.util.Properties;

public interface ITrigger {
    /** the URL that calls the command with the parameters */
    String getURL(Properties parameters);
}
