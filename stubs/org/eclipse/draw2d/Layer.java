// Stand-in for draw2d's Layer (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d;

public class Layer extends Figure {
}
