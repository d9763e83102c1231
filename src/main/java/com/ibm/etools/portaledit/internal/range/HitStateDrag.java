/*
 * Carries the result of a drag hit test: one of three state codes and, for model hits, the model
 * found; isLayoutElement and isNormalModel compare the code exactly.
 */
package com.ibm.etools.portaledit.internal.range;

import org.eclipse.emf.ecore.EObject;

public class HitStateDrag {
  public static int ON_ROOT = 0;
  public static int ON_LAYOUTELEMENT   = 0x1;
  public static int ON_NORMALMODEL   = 0x2;
  private int state;
  private EObject model;
  
  public HitStateDrag(int state) {
  	this(state, null);
  }

  public HitStateDrag(int state, EObject model) {
    this.state = state;
    this.model = model;
  }
  
  public  boolean isLayoutElement() {
    return state == ON_LAYOUTELEMENT;
  }

  public  boolean isNormalModel() {
    return state == ON_NORMALMODEL;
  }

  
  public EObject getModel() {
    return model;
  }
}
