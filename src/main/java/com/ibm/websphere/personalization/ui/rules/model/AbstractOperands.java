package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Holds an ordered list of operands and an arithmetic keyword naming the operation across them.
 * Some methods cast operands to IExpression and others to RuleArtifact, so each operand must be
 * both.
 */
public abstract class AbstractOperands extends RuleArtifact implements IExpression {

  /** The arithmetic string encodes the operation to be performed on the list of operands. */
  protected String _arithmetic;

  static final private Logger log = LogFactory.getLog(AbstractOperands.class);
  /**
   * These are the only values setArithmetic accepts. Matching is exact and case-sensitive, so
   * "Add" or "none " is rejected.
   */
  private static final Set LEGAL_ARITHMETIC_STRINGS = new HashSet();

  static {
    LEGAL_ARITHMETIC_STRINGS.add("add");
    LEGAL_ARITHMETIC_STRINGS.add("subtract");
    LEGAL_ARITHMETIC_STRINGS.add("multiply");
    LEGAL_ARITHMETIC_STRINGS.add("divide");
    LEGAL_ARITHMETIC_STRINGS.add("none");
    LEGAL_ARITHMETIC_STRINGS.add("count");
  }
  /** Rule operands. */
  protected Vector _operands;

  //=========================================================================

  /**
   * Create an AbstractOperands with no arithmetic operation.
   */
  public AbstractOperands() {
    // This goes through the validating setter, so a new instance starts with "none" rather than
    // null.
    setArithmetic("none");
  }

  //=========================================================================

  /**
   * Return the operand vector.
   * @return The vector of operands.
   */
  public Vector getOperands() {
    // The vector is created lazily, so this never returns null, even after setOperands(null). The
    // returned vector is the live list, and callers add and remove operands through it.
    if (_operands == null)
      _operands = new Vector();
    return _operands;
  }

  //=========================================================================
  /**
   * Return the property type of the expression.
   * @return String
   */

  public abstract String getPropertyTypeJava();

  //=========================================================================
  /**
   * Return the property type of the property to be evaluated, taken from the first operand
   * that reports either an evaluation property type or a non-empty java property type.
   * @return The property type, or null if no operand provides one.
   */
  public String getEvaluationPropertyType() {
    if (log.isEntryExitEnabled())
      log.entering(AbstractOperands.class.getName(), "getEvaluationPropertyTypeJava");

    Iterator iter = getOperands().iterator();
    while (iter.hasNext()) {
      IExpression expression = (IExpression) iter.next();

      // For each operand, an evaluation type wins over a Java type, and the first operand that
      // gives either wins over later ones. An empty evaluation type still counts, because only
      // null is skipped here.
      String evalPropertyType = expression.getEvaluationPropertyType();
      if (evalPropertyType != null) {
        if (log.isEntryExitEnabled())
          log.exiting(AbstractOperands.class.getName(), "getEvaluationPropertyType", evalPropertyType);
        return evalPropertyType;
      }

      String type = expression.getPropertyTypeJava();
      // An empty Java type is treated like a missing one, and the search moves on to the next
      // operand.
      if (type != null && !type.equals("")) {
        if (log.isEntryExitEnabled())
          log.exiting(AbstractOperands.class.getName(), "getEvaluationPropertyType", type);
        return type;
      }

    }

    if (log.isEntryExitEnabled())
      log.exiting(AbstractOperands.class.getName(), "getEvaluationPropertyTypeJava", null);
    return null;
  }

  //=========================================================================

  /**
   * Set the operand vector.
   * @param operands The vector of operands to be added to the rule.
   */
  public void setOperands(Vector operands) {
    _operands = operands;
  }

  //=========================================================================

  /**
   *
   * @see com.ibm.websphere.personalization.ui.rules.model.RuleArtifact
   **/
  public void generateContentsToDOM(Element clause) {

    if (log.isEntryExitEnabled())
      log.entering(AbstractOperands.class.getName(), "generateContentsToDOM");

    // Generate the arithmetic string -- if null (or empty), default to "none"
    String arithmeticOperatorString = getArithmetic();
    // _arithmetic is protected, so a subclass can bypass setArithmetic. This fallback keeps the
    // written attribute non-empty in that case.
    if (arithmeticOperatorString == null || arithmeticOperatorString.equals(""))
      arithmeticOperatorString = "none";
    clause.setAttribute("arithmetic", arithmeticOperatorString);

    // Generate all of the operands
    Iterator iter = getOperands().iterator();
    // Operands are written as children in vector order, after the attribute. With no operands,
    // only the attribute is written.
    while (iter.hasNext()) {
      RuleArtifact operandsArtifact = (RuleArtifact) iter.next();
      operandsArtifact.generateToDOMParent(clause);
    }
  }

  //=========================================================================

  /**
   *
   * @see com.ibm.websphere.personalization.ui.rules.model.IExpression
   */
  public String getArithmetic() {
    return _arithmetic;
  }

  //=========================================================================

  /**
   * @param arithmeticString The string representing the mathematical operation to perform on a list of operands.
   */
  public void setArithmetic(String arithmeticString) {
    // A null argument is rejected as well, since the set never contains null.
    if (!LEGAL_ARITHMETIC_STRINGS.contains(arithmeticString))
      throw new IllegalArgumentException("Attempting to set invalid arithmetic string parameter: " + arithmeticString + ".  " + "Parameter must be one of ARITHMETIC_ADD, ARITHMETIC_SUBRACT, ARITHMETIC_MULTIPLY, " + "ARITHMETIC_DIVIDE, or ARITHMETIC_NONE.");

    _arithmetic = arithmeticString;
  }

  //=========================================================================

  /**
   * Return a boolean indicating whether or not this initialized rule clause is valid.
   * @return False if there are no operands or any operand is invalid, true otherwise.
   */
  public boolean isValid() {
    if (log.isEntryExitEnabled())
      log.entering(Operands.class.getName(), "isValid");

    List subExpressionList = getOperands();

    // A clause with no operands is never valid, whatever its arithmetic.
    if (subExpressionList.isEmpty()) {
      if (log.isEntryExitEnabled())
        log.exiting(AbstractOperands.class.getName(), "isValid", new Boolean(false));
      return false;
    }

    Iterator iter = subExpressionList.iterator();
    while (iter.hasNext()) {
      RuleArtifact ruleArtifact = (RuleArtifact) iter.next();
      // This stops at the first invalid operand, so later operands are not checked.
      if (!ruleArtifact.isValid()) {
        if (log.isEntryExitEnabled())
          log.exiting(AbstractOperands.class.getName(), "isValid", new Boolean(false));
        return false;
      }
    }

    if (log.isEntryExitEnabled())
      log.exiting(Operands.class.getName(), "isValid", new Boolean(true));
    return true;
  }

  //=========================================================================

  public IExpression getFirstAtomicSubExpression() {
    if (log.isEntryExitEnabled())
      log.entering(AbstractOperands.class.getName(), "getFirstAtomicExpression");

    IExpression atomicExpression = null;

    if (!getOperands().isEmpty()) {
      Iterator subExpressionIterator = getOperands().iterator();
      while (atomicExpression == null && subExpressionIterator.hasNext()) {
        IExpression expression = (IExpression) subExpressionIterator.next();

        IExpression subSubExpression = expression.getFirstAtomicSubExpression();
        if (subSubExpression != null) {
          // Keep the first non-null atomic expression
          atomicExpression = subSubExpression;
        }
      }
    }

    if (log.isEntryExitEnabled())
      log.exiting(AbstractOperands.class.getName(), "getFirstAtomicSubExpression", atomicExpression);

    return atomicExpression;
  }
  /**
   * To string, testing method.
   */
  public String toString() {
    // This evaluates isValid, which walks every operand, and the subclass's getPropertyTypeJava,
    // so the output depends on subclass state.
    return "[AbstractOperands@" + " arithmetic=" + getArithmetic() + " propretyTypeJava=" + getPropertyTypeJava() + " operands=" + getOperands() + " isValid=" + isValid() + " ]";
  }

}
