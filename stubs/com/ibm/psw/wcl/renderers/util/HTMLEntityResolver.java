/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * turns text into HTML text.
 */
package com.ibm.psw.wcl.renderers.util;

public class HTMLEntityResolver {
    public static String resolve(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
