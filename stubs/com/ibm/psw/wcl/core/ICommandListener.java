/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a listener to a component's commands.
 */
package com.ibm.psw.wcl.core;

public interface ICommandListener extends java.util.EventListener {
}
