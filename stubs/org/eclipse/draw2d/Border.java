// Stand-in for draw2d's Border (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d;

public interface Border {
}
