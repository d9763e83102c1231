/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the hover help of a component.
 */
package com.ibm.psw.wcl.components.bubblehelp;

public class WBubbleHelp extends com.ibm.psw.wcl.core.WComponent {
}
