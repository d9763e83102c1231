/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the keyboard (full device access) content of a component.
 */
package com.ibm.psw.wcl.core.layout;

public class FDAContent {
    private final String id, title, text;
    public FDAContent(String id, String title, String text) { this.id = id; this.title = title; this.text = text; }
}
