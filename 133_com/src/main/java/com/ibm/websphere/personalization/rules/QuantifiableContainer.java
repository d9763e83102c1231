/*
 * Collects a left value, an operation name and ordered right values, resolves each against the
 * request, and lets the interpreter compute the Integer result.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;

import java.util.Map;
import java.util.Vector;

/**
 * Represents an N-ary operation with quantifier
 * value = [operation] [leftSide] [rightSide]
 * e.g. value is >1
 */
 
public class QuantifiableContainer {
  RuleValue leftSide;
  String operation;
  /**
   * Right values are kept in the order addRightValue received them; if none were added, an empty
   * parameter list is passed.
   */
  Vector rightSide;

  public QuantifiableContainer() {
    rightSide = new Vector();
  }

  public Integer resolveValue(PznXMLInterpreter interpreter,
                              Map context,
                              RequestContext rc) throws PersonalizationException {
    Vector parms = new Vector();
    for (int idx=0; idx < rightSide.size(); idx++)
      parms.add(((RuleValue)rightSide.get(idx)).resolveValue(interpreter, context, rc));
    // Right values are resolved before the left one, and leftSide must already be set or this line
    // throws.
    return interpreter.resolveQuantifiable(leftSide.resolveValue(interpreter, context, rc),
				 operation, parms, rc);
  }

  public void setLeftSide(RuleValue v) { leftSide = v; }
  public void setOperation(String s) { operation = s; }
  public void addRightValue(RuleValue t) { rightSide.add(t); }

}
