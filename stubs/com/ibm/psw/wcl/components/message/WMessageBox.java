/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a box of messages with their ID links and response buttons (the stand-in's box holds none).
 */
package com.ibm.psw.wcl.components.message;

import com.ibm.psw.wcl.core.WComponent;

import java.util.Collections;
import java.util.Iterator;

public class WMessageBox extends com.ibm.psw.wcl.core.WContainer {
    public boolean hasMessages() { return false; }
    public Iterator getMessages() { return Collections.emptyList().iterator(); }
    /** the link or button of a message by its name, null if none */
    public WComponent getMessageBoxComponent(String name) { return null; }
}
