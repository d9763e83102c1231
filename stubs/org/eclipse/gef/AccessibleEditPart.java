// Stand-in for GEF's AccessibleEditPart (org.eclipse.gef, which no registry serves): only the members the project calls.
package org.eclipse.gef;

public abstract class AccessibleEditPart {
  private static int nextId;
  private final int id = nextId++;

  public final int getAccessibleID() { return id; }
}
