/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a component that holds others.
 */
package com.ibm.psw.wcl.core;

public class WContainer extends WComponent {
}
