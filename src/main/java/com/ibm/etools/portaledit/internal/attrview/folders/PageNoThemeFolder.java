package com.ibm.etools.portaledit.internal.attrview.folders;

/**
 * Adds nothing to PortalFolder; all behaviour is inherited.
 */
public class PageNoThemeFolder extends PortalFolder {
}
