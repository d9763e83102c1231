// Stand-in for GEF's LayerConstants (org.eclipse.gef, which no registry serves): only the members the project calls.
package org.eclipse.gef;

public interface LayerConstants {
  String FEEDBACK_LAYER = "Feedback Layer";
}
