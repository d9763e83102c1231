package com.ibm.etools.portaledit.internal.attrview.folders;

/**
 * Adds nothing to PageNoThemeFolder; all behaviour is inherited.
 */
public class PageFolder extends PageNoThemeFolder {
}
