/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the tag of a time field.
 */
package com.ibm.psw.wcl.tags.core.form;

public abstract class WTimeChooserTag extends WTextEntryTag {
}
