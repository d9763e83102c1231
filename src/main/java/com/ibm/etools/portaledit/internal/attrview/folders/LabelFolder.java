/*
 * Adds nothing to LabelNoThemeFolder and inherits its behavior unchanged.
 */
package com.ibm.etools.portaledit.internal.attrview.folders;

public class LabelFolder extends LabelNoThemeFolder {
}
