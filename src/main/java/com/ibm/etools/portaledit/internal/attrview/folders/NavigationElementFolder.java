/*
 * Inherits the child-provider page updates of NavigationElementNoThemeFolder unchanged.
 */
package com.ibm.etools.portaledit.internal.attrview.folders;

public class NavigationElementFolder extends NavigationElementNoThemeFolder {
}
