// Stand-in for GEF's KeyHandler (org.eclipse.gef, which no registry serves): only the members the project calls.
package org.eclipse.gef;

public class KeyHandler {
}
