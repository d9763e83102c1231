package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class InlineRuleBinding extends AbstractRuleBinding {
  /**
    * Constant string representing the COPYRIGHT
    */

  private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private final static Logger log = LogFactory.getLog(InlineRuleBinding.class);
  private final static String copyright =
    "Licensed Materials - Property of IBM" + "\n" + "\n" + "5724-B88" + "\n"
      + "\n" + "\u00a9 Copyright IBM Corp.  2001, 2002";
  protected String sourcePropertyTypeJava;
  protected String sourcePropertyType;
  protected boolean bOperationHasBeenSet = false;
  protected Operation operation;
  protected Vector operands;
  protected String sourcePropertyName;
  protected String sourceBeanName;

  public InlineRuleBinding() {
    super();
  }

  public InlineRuleBinding(String newTagName) {
    super();
    setTagName(newTagName);
  }

  public boolean hasData() {
    if (log.isEntryExitEnabled())
      log.entering(InlineRuleBinding.class.getName(), "hasData");
    // An operands list that exists but is empty does not count as data.
    boolean hasData = sourceBeanName != null
      || sourcePropertyName != null
      || (operands != null && !operands.isEmpty())
      || operation != null
      || sourcePropertyType != null
      || sourcePropertyTypeJava != null;
    if (log.isEntryExitEnabled())
      log.exiting(InlineRuleBinding.class.getName(), "hasData", new Boolean(hasData));
    return hasData;
  }

  public void generateContentsToDOM(Element element) {
    if (log.isEntryExitEnabled())
      log.entering(InlineRuleBinding.class.getName(), "generateContentsToDOM");

    // The operation field is used directly, not through getOperation(), so an operation must be
    // set before this is called. The operation is written first, then the operands, then the
    // superclass content, and that is the child order initializeFromDOM reads back.
    operation.generateToDOMParent(element);
    // Only the first getNumberOfRightOperands() operands are written. For example, if the
    // operation takes 1 right operand and the list holds 3, only the first is written. If the list
    // holds fewer than that number, every operand is written.
    if (operands != null)
      for (int i = 0; (i < operation.getNumberOfRightOperands())
        && (i < operands.size()); i++)
        ((RuleArtifact) (operands.elementAt(i))).generateToDOMParent(element);

    super.generateContentsToDOM(element);
  }

  public String getDefaultTagName() {
    return "inlineBinding";
  }

  /**
   * Accessor for the operation attribute.
   */
  public Operation getOperation() {
    // Calling this getter creates an operation, which makes hasData() true. Other methods test the
    // field itself for null.
    if (operation == null)
      operation = new Operation();
    return operation;
  }

  /**
   * Accessor for the SourceBeanName attribute.
   */
  public String getSourceBeanName() {
    return sourceBeanName;
  }

  /**
   * Accessor for the SourcePropertyName attribute.
   */
  public String getSourcePropertyName() {
    return sourcePropertyName;
  }

  /**
   * Accessor for the SourcePropertyType attribute.
   */
  public String getSourcePropertyType() {
    return sourcePropertyType;
  }

  /**
   * Accessor for the SourcePropertyTypeJava attribute.
   */
  public String getSourcePropertyTypeJava() {
    return sourcePropertyTypeJava;
  }

  /**
   * Returns the java class name for the java bean property type which this
   * can be applied to. (Based on the output property type)
   * @return String java name of the target object & property types
   */
  public String getTargetPropertyTypeJava() {
    if (log.isEntryExitEnabled())
      log.entering(InlineRuleBinding.class.getName(), "getTargetPropertyTypeJava");
    String op = getOperation().getOperation();
    String propTypeJava = getSourcePropertyTypeJava();
    String targetPropTypeJava = propTypeJava;
    // includedIn turns "java.lang.String" into "java.lang.String[]". includes turns
    // "java.lang.String[]" into "java.lang.String", and any non-array type into
    // "java.lang.String". Other operations keep the source type.
    if (op.equals("includedIn"))
      targetPropTypeJava = propTypeJava + "[]";
    else if (op.equals("includesAny"))
      targetPropTypeJava = propTypeJava;
    else if (op.equals("includes")) {
      if (propTypeJava.endsWith("[]"))
        targetPropTypeJava =
          propTypeJava.substring(0, propTypeJava.length() - 2);
      else
        targetPropTypeJava = "java.lang.String";
    }
    if (log.isEntryExitEnabled())
      log.exiting(
        InlineRuleBinding.class.getName(),
        "getTargetPropertyTypeJava",
        targetPropTypeJava);
    return targetPropTypeJava;
  }

  /**
   * Accessor for the operands attribute.
   */
  public Vector getOperands() {
    if (operands == null)
      operands = new Vector();
    return operands;
  }

  public boolean hasOperationBeenSet() {
    return bOperationHasBeenSet;
  }

  public void initializeFromDOM(Element element) {
    if (log.isEntryExitEnabled())
      log.entering(InlineRuleBinding.class.getName(), "initializeFromDOM");
    super.initializeFromDOM(element);

    // Retrieve the children
    operands = new Vector();
    // Child nodes that are not Elements, such as whitespace between tags, are skipped.
    for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (!(node instanceof Element))
        continue;
      Element childElement = (Element) node;

      // Handle operands element
      if (childElement
        .getTagName()
        .equals("operands")) {
        Operands op = new Operands();
        op.initializeFromDOM(childElement);
        operands.add(op);
      }

      // Handle operation element
      else if (
        childElement
          .getTagName()
          .equals("operation")) {
        // If several operation elements appear, the last one wins. The flag stays set either way.
        operationHasBeenSet();
        operation = new Operation();
        operation.initializeFromDOM(childElement);
      }
    }
  }

  public boolean isEmpty() {
    if (log.isEntryExitEnabled())
      log.entering(InlineRuleBinding.class.getName(), "isEmpty");
    // Once an operation has been set, the binding is never empty, even if the operation is later
    // cleared.
    boolean empty = super.isEmpty() && !hasOperationBeenSet();
    if (log.isEntryExitEnabled())
      log.exiting(InlineRuleBinding.class.getName(), "isEmpty", new Boolean(empty));
    return empty;
  }

  public boolean isInline() {
    return true;
  }

  public boolean isValid() {
    if (log.isEntryExitEnabled())
      log.entering(InlineRuleBinding.class.getName(), "isValid");

    // An empty binding counts as valid without any operation or operand checks.
    if (isEmpty())
      return true;
    boolean v = super.isValid();
    v = v && operation != null;
    if (v && operation.getNumberOfRightOperands() > 0) {
      // Extra operands beyond the operation's count are allowed and not validated. This size check
      // also guards the get(i) below.
      v = v && operands != null && operands.size() >= operation.getNumberOfRightOperands();
      int i = 0;
      while (v && i < operation.getNumberOfRightOperands()) {
        RuleArtifact a = (RuleArtifact) operands.get(i);
        v = v && a.isValid();
        i++;
      }
    }
    if (log.isEntryExitEnabled())
      log.exiting(InlineRuleBinding.class.getName(), "isValid", new Boolean(v));
    return v;
  }

  public void operationHasBeenSet() {
    bOperationHasBeenSet = true;
  }

  /**
   * Sets the operation and operands property to null and property types to the previous ones.
   */
  public void reset() {
    if (log.isEntryExitEnabled())
      log.entering(InlineRuleBinding.class.getName(), "reset");
    setOperands(null);
    setOperation(null);
    // Each type is assigned its own value, so the property types are kept.
    setSourcePropertyType(sourcePropertyType);
    setSourcePropertyTypeJava(sourcePropertyTypeJava);
    // After reset, isEmpty reports false while the operation is null, so isValid fails until a new
    // operation is set.
    operationHasBeenSet();
  }

  public void resetInvalidValues() {
    if (log.isEntryExitEnabled())
      log.entering(InlineRuleBinding.class.getName(), "resetInvalidValues");

    String leftPTypeJava = getSourcePropertyTypeJava();
    // If there is no source Java type, no operand is checked or removed.
    if (leftPTypeJava != null) {
      if (log.isDebugEnabled()) {
        log.debug("resetInvalidValues", "left type", leftPTypeJava);
      }

      // Iterate over a copy, since invalid operands are removed from the list
      Enumeration enumeration = new Vector(getOperands()).elements();
      while (enumeration.hasMoreElements()) {
        AbstractOperands val = (AbstractOperands) enumeration.nextElement();

        String valPTypeJava = val.getPropertyTypeJava();

        if (log.isDebugEnabled()) {
          log.debug("resetInvalidValues", "val", val);
        }

        if (log.isDebugEnabled()) {
          log.debug("resetInvalidValues", "valPTypeJava", valPTypeJava);
        }

        // If the value's type is empty, check directly whether the value
        // fits the left type.
        if (valPTypeJava == null || valPTypeJava.equals("")) {
          if (isValidValueForType(leftPTypeJava, val.getOperands())) {
            // Drill down to the base type, e.g. the element type of an array
            if (leftPTypeJava.startsWith("[L")) {
              valPTypeJava =
                leftPTypeJava.substring(2, leftPTypeJava.length() - 1);
            }
            else if (
              leftPTypeJava.equals("java.util.Vector")
                || leftPTypeJava.equals("java.util.Enumeration")) {
              valPTypeJava = String.class.getName();
            }
            else {
              valPTypeJava = leftPTypeJava;
            }
          }
        }
        // An operand stays only if its type, or the type derived above, is among the types
        // accepted for the source type and current operation. A type still null or empty is
        // normally dropped.
        if (getFilteredPropertyTypesJava().contains(valPTypeJava)) {
          // The right property type is accepted ( or contained ), leave it
          // else remove it.
        }
        else {
          getOperands().remove(val);
        }

      }
    }
  }

  /**
   * Sets the operation attribute.
   * @param operation Operation The new value for this attribute.
   */
  public void setOperation(Operation operation) {
    this.operation = operation;
  }

  /**
   * Sets the SourceBeanName attribute.
   * @param newSourceBeanName The new value for this attribute.
   */
  public void setSourceBeanName(String newSourceBeanName) {
    sourceBeanName = newSourceBeanName;
  }

  /**
   * Sets the SourcePropertyName attribute.
   * @param newSourcePropertyName The new value for this attribute.
   */
  public void setSourcePropertyName(String newSourcePropertyName) {
    sourcePropertyName = newSourcePropertyName;
  }

  /**
   * Sets the SourcePropertyType attribute.
   * @param sourcePropertyType The new value for this attribute.
   */
  public void setSourcePropertyType(String sourcePropertyType) {
    this.sourcePropertyType = sourcePropertyType;
  }

  /**
   * Sets the SourcePropertyTypeJava attribute.
   * @param sourcePropTypeJava The new value for this attribute.
   * This sets the java type of the source object's property.
   */
  public void setSourcePropertyTypeJava(String sourcePropTypeJava) {
    sourcePropertyTypeJava = sourcePropTypeJava;
  }

  /**
   * Sets the operands attribute.
   * @param operands Vector (0..Many) right hand value(s) of the operation.
   */
  public void setOperands(Vector operands) {
    this.operands = operands;
  }

  /**
   * Returns the Java property types accepted for the source property type,
   * based on the operation that has been selected.
   * @return vector of accepted property types
   */
  public Vector getFilteredPropertyTypesJava() {
    if (log.isEntryExitEnabled())
      log.entering(InlineRuleBinding.class.getName(), "getFilteredPropertyTypesJava");

    String filterTypeJava = getSourcePropertyTypeJava();

    Vector filteredPropertyTypesJava =
      AbstractCondition.getFilteredPropertyTypesJava(
        filterTypeJava,
        getOperation().getOperation());
    if (log.isEntryExitEnabled())
      log.exiting(
        InlineRuleBinding.class.getName(),
        "getFilteredPropertyTypesJava",
        filteredPropertyTypesJava);

    return filteredPropertyTypesJava;
  }

  /**
   *
   * @param leftPTypeJava
   * @return True if the Operands can be assigned to leftPTypeJava
   */
  public boolean isValidValueForType(String leftPTypeJava, List values) {

    boolean isValid = false;

    // Only the first value is examined, and nested Operands are followed through their own first
    // value. An empty list fails on get(0). A first value that is neither type yields false.
    if (values.get(0) instanceof StatementValue) {
      Object value = ((StatementValue) values.get(0)).getValue();
      try {
        // The value fits when the left type has a public constructor taking the value's exact
        // runtime class. For example, java.lang.Integer with the String "12" succeeds. Any
        // failure, including new Integer("abc"), is reported as false.
        Class.forName(leftPTypeJava).getConstructor(
          new Class[] { value.getClass()}).newInstance(new Object[] { value });
        
        isValid = true;
      }
      catch (Exception e) {
        //When we cant make this conversion 
        //the value is not valid for the type.
        isValid = false;
      }

    }
    else if (values.get(0) instanceof Operands) {
      isValid = isValidValueForType(leftPTypeJava, ((Operands)values.get(0)).getOperands());
    }
    return isValid;
  }

  public String toString() {
    StringBuffer sbf = new StringBuffer();
    sbf.append("[InlineRuleBinding@");
    // The identity hash is used so the output does not depend on an overridden hashCode.
    sbf.append(System.identityHashCode(this));
    sbf.append(" sourceBeanName=");
    sbf.append(sourceBeanName);
    sbf.append(" sourcePropertyName=");
    sbf.append(sourcePropertyName);
    sbf.append(" sourcePropertyType=");
    sbf.append(sourcePropertyType);
    sbf.append(" sourcePropertyTypeJava=");
    sbf.append(sourcePropertyTypeJava);
    sbf.append(" operation=");
    sbf.append(operation);
    sbf.append(" operands=");
    sbf.append(operands);
    sbf.append(" super=");
    sbf.append(super.toString());
    sbf.append("]");
    return sbf.toString();

  }

}
