package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Class that contains a single operand. The string represent an arithmetic operation
 * that will be used in each operand.
 * <p>
 * Package:  com.ibm.websphere.personalization.rules<br>
 * See also:
 * <ul></ul><br>
 * <p>
 */
public class OperandContainer implements Serializable {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724S31, " +
      "© Copyright Acme Software 2007 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Acme Software.";

  /**
   * Must be set before resolveValue is called. "none" and "count" are handled there; any other
   * text is passed to performArithmeticOperation as the operator.
   */
  String arithmeticString; //Operator for this operand
  ArrayList values = new ArrayList();
  
  /**
   * Operator for this operand
   * @param arithmeticString
   */
  public void setArithmeticString(String arithmeticString){
    this.arithmeticString = arithmeticString;
  }
  
  /**
   * Add a value (RuleValue, OperandContainer or QuantifiableContainer)
   * to this Operands list of values.
   */
  public void addValue(Object ruleNode) {
    values.add(ruleNode);
  }
  
  /**
   * Resolve this operand and all of its sub Operands/RuleValues
   * @param interpreter PznXMLInterpreter for this request
   * @param attributesMap Map of attributes and their matched values that satisfy
   * the profile
   * @param persContext Context for this request
   * @return An Object representing the resolved value
   * @throws PersonalizationException If errors occurred resolving
   */
  public Object resolveValue(PznXMLInterpreter interpreter, Map attributesMap, RequestContext persContext) throws
      PersonalizationException{
        Object retObject = null;
        // In this branch every value must be a RuleValue, or a ClassCastException follows.
        if (arithmeticString.equals("none")) {
          //If there is only one value for this operand, return it
          if (values.size() == 1) {
            // A single value is returned as it is, except that a Collection becomes an Object
            // array.
            retObject =
                ( (RuleValue) values.get(0)).resolveValue(interpreter, attributesMap,
                persContext);
            if (retObject instanceof Collection) {
              retObject = ((Collection)retObject).toArray();
            }              
          }
          //If there is more than one value for this operand, we want to 
          //return all of them in an array.
          else  {
            // Also reached with no values, which gives an empty array. Each element keeps its own
            // shape: values resolving to "a" and a list of 1 and 2 give {"a", {1, 2}}.
            ArrayList valueArray = new ArrayList();
            for(int repeatIndex = 0; repeatIndex < values.size(); repeatIndex++) {
              retObject = (
                    (RuleValue) values.get(repeatIndex)).resolveValue(interpreter,
                    attributesMap, persContext);
              if (retObject instanceof Collection) {
                Collection col = (Collection) retObject;
                retObject =  col.toArray();
              }              
              valueArray.add(retObject);
            }
            retObject = valueArray.toArray();
          }
        }
        else if (arithmeticString.equals("count")) {
          // Only the first value is used, and it must be a QuantifiableContainer. An empty list
          // throws IndexOutOfBoundsException.
          retObject = (
              (QuantifiableContainer) values.get(0)).resolveValue(interpreter,
              attributesMap,
              persContext);
        } else {
          //If the operator is not one of the above, then we simply
          //have a chain of operations
          for(int repeatIndex = 0; repeatIndex < values.size(); repeatIndex++) {
            // Folds left to right starting from null, so for values v1, v2 the result is ((null op
            // v1) op v2). Values of any other type are skipped, and an empty list returns null.
            Object value = values.get(repeatIndex);
            if(value instanceof RuleValue) {
              //If the child is an immediate RuleValue, resolve it
              Object valueObj = ((RuleValue)value).resolveValue(interpreter,
                  attributesMap, persContext);
              retObject = interpreter.performArithmeticOperation(retObject,
                  valueObj, arithmeticString);
            }
            else if(value instanceof OperandContainer) {
              //If the child is another operand, resolve it
              Object valueObj = ((OperandContainer)value).resolveValue(interpreter,
                  attributesMap, persContext);
              retObject = interpreter.performArithmeticOperation(retObject,
                  valueObj, arithmeticString);
            }
          }
        }
        return retObject;
      }
}
