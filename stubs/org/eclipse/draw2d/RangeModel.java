// Stand-in for draw2d's RangeModel (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d;

public interface RangeModel {
  int getValue();

  void setValue(int value);
}
