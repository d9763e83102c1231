/*
 * Decides which profile names a profiler rule selects for a request by walking the rule's XML, and
 * records what it walks into statement groups, statements and conditions attached to a compiled
 * container. evaluateXML gets a RuleElementContainer, built lazily from the rule element, and
 * passes it this interpreter along with an empty profile list. evaluateProfilerXML tests each
 * profilerParams child through evaluateProfilerStatements, which recurses into nested groups, into
 * profilerStatement (other profilers' results) and into profilerCondition (operand comparisons).
 * The attrValues map is shared across the whole walk: it supplies the rule executor and caches
 * each invoked profiler's results under PROFILER_RESULTS_KEY. enableCompiled, read once, decides
 * whether group evaluation stops at the first deciding child or visits every child.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.AbstractRuleExecutor;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Relies on PznXMLInterpreter for ruleName, getRuleElement, handleOperands, compare,
 * operationIsNegative and handleException, which this class uses but does not define.
 */
public class PznXMLProfilerInterpreter extends PznXMLInterpreter
{
 private final static String COPYRIGHT =
 "Licensed Materials - Property of Example Corp, 5724S31, " +
 "\u00a9 Copyright Example Corp. 2007 - All Rights reserved. " +
 "US Government Users Restricted Rights - Use, duplication " +
 "or disclosure restricted by GSA ADP Schedule Contract with " +
 "Example Corp.";

  /**
   * Uses the lazy class-cache idiom: profilerInterpreterClass is null on first read, so loadClass
   * fills it here during class initialization, and because that field has no initializer the value
   * is kept for every later use.
   */
  private final static Logger log = LogFactory.getLog(PznXMLProfilerInterpreter.profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : PznXMLProfilerInterpreter.profilerInterpreterClass);

  static final private String copyright =
    "Licensed Materials - Property of Example Corp\n\n" +
    "5724-B88\n\n" +
    "\u00a9 Copyright Example Corp.  2001, 2002";

 /**
  * True unless the pzn.rule.compiled property equals "false" in any case, with "true" as the
  * default; for example "FALSE" turns it off but "no" leaves it on. It is read once, when the
  * class loads.
  */
 private static final boolean enableCompiled = !"false".equalsIgnoreCase(PersConfig.getString("pzn.rule.compiled", "true"));

  /**
   * Cached per instance; built on demand by getRuleElementContainer or replaced through
   * setRuleElementContainer, and reused on every later evaluation.
   */
  RuleElementContainer ruleElement = null;

  /** PROFILER_RESULTS_KEY is used for recursive rule detection */
  protected static final String PROFILER_RESULTS_KEY = "ibmpersonalization:profilerResults:";
  /**
   * Marker stored in attrValues while a profiler's rules are being fired; it is a plain Object, so
   * equals matches only this same instance.
   */
  private static final Object NO_RESULTS = new Object();

  /**
   * Both Class caches start as null and are filled by loadClass the first time an expression needs
   * them.
   */
  static Class profilerInterpreterClass;
  static Class collectionClass;

  /**
   * Returns the profile names the container adds to the list, in the order it adds them; the array
   * is empty if it adds none.
   */
  public Object [] evaluateXML(RequestContext persContext, Map params, Map attrValues)
  throws PersonalizationException
  {
  	final String methodName = "evaluateXML";

    // The guard means the class-name lookup for entry and exit tracing is done only when that
    // trace level is on.
    if ( log.isEntryExitEnabled()) {
      log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateXML");
    }
    ArrayList profiles = new ArrayList ();

    // May build a new container or replace a cached compiled one, depending on enableCompiled.
    RuleElementContainer element = getRuleElementContainer(persContext);
    element.getProfiles(attrValues, profiles, params, persContext, this);

    if ( log.isEntryExitEnabled()) {
      log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateXML", profiles);
    }
    return profiles.toArray();
  }

  /**
   * Returns the cached container, but first drops a cached CompiledRuleElementContainer when
   * compiled evaluation is off. For example, a compiled container set through
   * setRuleElementContainer while pzn.rule.compiled is "false" is replaced here by a DOM container
   * on the next call.
   */
  private RuleElementContainer getRuleElementContainer(RequestContext persContext) throws PersonalizationException
  {
  	final String methodName = "getRuleElementContainer";

    if ( log.isEntryExitEnabled()) {
      log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "getRuleElementContainer", new Object [] {this, ruleElement});
    }
    if (!enableCompiled && ruleElement instanceof CompiledRuleElementContainer) {
      ruleElement = null;
    }
    if (ruleElement == null) {
      // A fresh DOM container wraps the rule element from the superclass and is told whether
      // compiled evaluation is enabled, so it follows the same setting as this class.
      ruleElement = new DomRuleElementContainer(getRuleElement());
      ((DomRuleElementContainer)ruleElement).setEnableCompiled(enableCompiled);
    }

    if ( log.isEntryExitEnabled()) {
      log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "getRuleElementContainer");
    }

    return ruleElement;
  }

  /**
   * Replaces the cached container; passing null makes the next evaluation rebuild one from the
   * rule element.
   */
  public void setRuleElementContainer(RuleElementContainer container)
  {
    this.ruleElement = container;
  }

  /**
   * Expects the rule element's first child to be the profilerParams element. Each child of that
   * element gets a ProfilerStatementGroup registered on compiledElement before it is tested, so
   * the compiled structure holds every branch whatever the outcome. A profile is appended when its
   * statements evaluate true; an otherwise profile is appended only if the list is still empty
   * when it is reached. For example, [A true, otherwise O] gives [A], and [A false, otherwise O]
   * gives [O].
   */
  public void evaluateProfilerXML(Element ruleElement, Map attrValues, ArrayList profiles, Map params, RequestContext persContext, CompiledRuleElementContainer compiledElement)
    throws PersonalizationException
  {
    final String methodName = "evaluateProfilerXML";

    if ( log.isEntryExitEnabled()) {
      log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerXML");
    }


      // get the profilerParams element
      Element profilerParamNode = (Element) ruleElement.getFirstChild();

      // The casts require every child node to be an Element, so the DOM must hold no whitespace
      // text or comment nodes between the elements.
      for (Element profilerParamsChildNode = (Element) profilerParamNode.getFirstChild(); profilerParamsChildNode != null; profilerParamsChildNode = (Element) profilerParamsChildNode.getNextSibling())
      {
        String profile = profilerParamsChildNode.getAttribute("profile");
        ProfilerStatementGroup group = new ProfilerStatementGroup(profile);
        compiledElement.addStatementGroup(group);
        // A child with any other tag still gets an empty group registered, but adds no profile.
        if (profilerParamsChildNode.getTagName().equals("profilerParamsStatement"))
        {
          // The first child of a profilerParamsStatement is its top-level profilerStatements
          // element.
          if ( evaluateProfilerStatements( (Element) profilerParamsChildNode.getFirstChild(),
                                           attrValues,
                                           params,
                                           persContext,
                                           group ))
          {
            profiles.add(profile);
          }
        } else if (profilerParamsChildNode.getTagName().equals("otherwiseProfilerParamsStatement"))
        {
          // The otherwise profile is recorded on both the compiled container and its own group.
          compiledElement.setOtherwise(profile);
          group.setOtherwise(profile);
          // don't add the "otherwise" to the list unless nothing else has been added.
          if (profiles.isEmpty())
          {
              profiles.add(profile);
          }
        }
      }


    if ( log.isEntryExitEnabled()) {
      log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerXML");
    }

  }

  /**
   * Combines the children by the group's operation attribute. includeProfile takes each child's
   * value until hasReturnVal is set: under "and" the first false fixes the result at false, and
   * under "or" the first true fixes it at true. With any other operation the result is the last
   * child's value, and a group with no matching children gives false. When enableCompiled is on,
   * the loop still visits and records the remaining children, but hasReturnVal keeps the fixed
   * result. For example, "and" over [true, false, true] gives false after the second child; in
   * compiled mode the third child is still evaluated but the result stays false.
   */
  public boolean evaluateProfilerStatements( Element profilerStatementsElement,
                                             Map attrValues,
                                             Map params,
                                             RequestContext persContext,
                                             ProfilerStatementGroup group)

    throws PersonalizationException
  {
    final String methodName = "evaluateProfilerStatements";
    if ( log.isEntryExitEnabled()) {
      log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerStatements");
    }

    // DOM getAttribute returns the empty string when the attribute is absent, so the equals calls
    // below do not see null.
    String combiningOperation = profilerStatementsElement.getAttribute("operation");
    // The group records whether it is an AND group, so the compiled form can combine its children
    // the same way.
    group.setAndOp("and".equals(combiningOperation));
    boolean includeProfile = false;
    try {
      boolean hasReturnVal = false;
      for ( Element profilerStatementsChildElement = (Element) profilerStatementsElement.getFirstChild();
            profilerStatementsChildElement != null; profilerStatementsChildElement = (Element) profilerStatementsChildElement.getNextSibling() )
      {
        if ( profilerStatementsChildElement.getTagName().equals("profilerStatements") )
        {
          // Nested groups carry an empty profile name, because only top-level groups name a
          // profile.
          ProfilerStatementGroup child = new ProfilerStatementGroup("");
          group.addChild(child);
          boolean tmpRetVal = evaluateProfilerStatements( profilerStatementsChildElement,
                                                          attrValues,
                                                          params,
                                                          persContext,
                                                          child);
          if (!hasReturnVal)
          {
              includeProfile = tmpRetVal;
          }

        } else if ( profilerStatementsChildElement.getTagName().equals("profilerStatement") )
        {

          // Each child object is added to the group before it is evaluated, so it is part of the
          // group even if evaluation then throws.
          ProfilerStatement child = new ProfilerStatement();
          group.addChild(child);
          boolean tmpRetVal = evaluateProfilerStatement(profilerStatementsChildElement, attrValues, params, persContext, child);
          if (!hasReturnVal)
          {
              includeProfile = tmpRetVal;
          }
        } else if ( profilerStatementsChildElement.getTagName().equals("profilerCondition"))
        {
          ProfilerCondition condition = new ProfilerCondition();
          group.addChild(condition);
          boolean tmpRetVal = evaluateProfilerCondition(profilerStatementsChildElement, attrValues, persContext, condition);
          if (!hasReturnVal)
          {
              includeProfile = tmpRetVal;
          }
        }

        // Once an AND group has a false child, the answer is fixed at false; in compiled mode the
        // loop continues only so that later children are still added to the group.
        if (!hasReturnVal && !(includeProfile) && combiningOperation.equals("and"))
        {
          if ( log.isEntryExitEnabled()) {
            log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerStatements", includeProfile);
          }
            includeProfile = false;
            hasReturnVal = true;
            if (!enableCompiled) {
              return false;
            }
            // If combiningOperation is "and" and after ANDing we are doomed, return false.
        }
        else if (!hasReturnVal && includeProfile && combiningOperation.equals("or"))
        {
            includeProfile = true;
            hasReturnVal = true;
            if ( log.isEntryExitEnabled()) {
              log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerStatements", includeProfile);
            }
            if (!enableCompiled) {
              return true;
            }
            // If combiningOperation is "or" and after ORing we are already satisfied, return true.
        }
      }
    } catch (Throwable e)
    {
      // Any error from a child, including a PersonalizationException, goes to handleException; if
      // that returns normally, this method returns includeProfile as it stood when the error
      // happened.
      handleException(e, "", persContext);
    }

    if ( log.isEntryExitEnabled()) {
      log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerStatements", includeProfile);
    }
    return includeProfile;
  }

  /**
   * Expects the children in the order operands, operation, then zero or more operands elements,
   * and rejects other layouts with a PersonalizationException. With no right operands the left
   * value is compared with null. With one right operand there is a single comparison, or one
   * comparison per element when the left value is an array the expected type does not call for.
   * With several, all right values are flattened into one Vector and compared in a single call.
   */
  public boolean evaluateProfilerCondition(
    Element profilerConditionElement,
    Map attrValues,
    RequestContext persContext,
    ProfilerCondition condition
  )
  throws PersonalizationException
  {
    if ( log.isEntryExitEnabled()) {
      log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerCondition", new Object [] {profilerConditionElement, attrValues, persContext});
    }

    if (profilerConditionElement == null)
    {
      throw new PersonalizationException("profilerConditionElement cannot be null");
    }

    // The cast requires the first child to be an Element; the tag check below then requires it to
    // be operands.
    Element leftOperandsElement = (Element)profilerConditionElement.getFirstChild();
    if (leftOperandsElement == null)
    {
      throw new PersonalizationException("Invalid rule xml.  ProfilerConditionElement does not contain any children.");
    }

    if (!"operands".equals(leftOperandsElement.getTagName()))
    {
      throw new PersonalizationException("Invalid rule xml.  Expected OPERANDS element on left hand side, but saw: " + leftOperandsElement);
    }

    // The expected Java type of the left operand.
    String expectedType = ((Element)leftOperandsElement.getFirstChild()).getAttribute("propertyTypeJava");
    // The Java type name comes from the first child of the left operands, such as a property
    // reference carrying propertyTypeJava.
    condition.setLeftExpectedType(expectedType);

    OperandContainer container = new OperandContainer();
    condition.setLeftValue(container);



    // handleOperands both computes the left value and fills the container that the condition keeps
    // as its left side.
    Object leftValue = handleOperands(leftOperandsElement, attrValues, persContext, container);
    // Stays empty when the left value is null, so the array branch below is skipped and a plain
    // comparison runs.
    String receivedType = "";
    if (leftValue != null)
    {
      receivedType = leftValue.getClass().getName();
      if (log.isDebugEnabled()) {
        log.debug("evaluateProfilerCondition", "received type", receivedType);
        log.debug("evaluateProfilerCondition", "expected type", expectedType);
      }
    }

    Element operationElement = (Element)leftOperandsElement.getNextSibling();
    if (operationElement == null)
    {
      throw new PersonalizationException("Invalid rule xml.  ProfilerConditionElement does not contain an operation element.");
    }

    if (!"operation".equals(operationElement.getTagName()))
    {
      throw new PersonalizationException("Invalid rule xml.  Illegal ordering.  Expected OPERATION element, but saw: " + operationElement);
    }

    String operationString = operationElement.getAttribute("operation");
    if (operationString == null)
    {
      throw new PersonalizationException("Invalid rule xml.  Operation element does not contain a valid operation attribute.  operationElement: " + operationElement);
    }
    // An empty operation attribute, which is also what getAttribute returns when the attribute is
    // missing, is rejected here.
    if ("".equals(operationString))
    {
      throw new PersonalizationException("Invalid rule xml.  Operation attribute cannot be the empty string.  operationElement: " + operationElement);
    }

    condition.setOperationString(operationString);

    Element rightOperandsElement = (Element)operationElement.getNextSibling();
    // This early return happens before any right operand container is added, so such a condition
    // holds only a left side and an operation.
    if (rightOperandsElement == null)
    {
      // Null right values means that we are doing a null comparison.
      boolean result = compare(leftValue, null, operationString, persContext);
      if ( log.isEntryExitEnabled()) {
        log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerCondition", result);
      }
      return result;
    }

    if (!"operands".equals((rightOperandsElement).getTagName()))
    {
      throw new PersonalizationException("Invalid rule xml.  Expected OPERANDS element on right hand side, but saw: " + rightOperandsElement);
    }

    container = new OperandContainer();
    condition.addRightOperands(container);

    Object rightOperandsValue = handleOperands(rightOperandsElement, attrValues, persContext, container);

    if (log.isDebugEnabled())
    {
    if (rightOperandsValue != null)
      log.debug("evaluateProfilerCondition", "rightOperandsValue.getClass()", rightOperandsValue.getClass());
    log.debug("evaluateProfilerCondition", "rightOperandsValue", rightOperandsValue);
    }

    // The number of following operands siblings decides between a single right value and a
    // combined Vector of right values.
    if (rightOperandsElement.getNextSibling() == null)
    {
      // Right value is a single value.

      Class expectedClass = null;
      // A missing or blank expected type leaves expectedClass null; an unknown class name is
      // caught below, so expectedClass is also left null then.
      try {
        if (expectedType != null && expectedType.trim().length() > 0) {
          expectedClass = Class.forName(expectedType);
        }
        if (log.isDebugEnabled())
        {
          log.debug("evaluateProfilerCondition", "receivedType", receivedType);
          log.debug("evaluateProfilerCondition", "expectedType", expectedType);
          if (expectedClass != null) log.debug("evaluateProfilerCondition", "expectedClass", expectedClass.getName());
        }
      } catch (Exception e)
      {
        // The load failure is only logged, and only when debug logging is on; evaluation then goes
        // on without an expected class.
        if (log.isDebugEnabled())
        {
          log.error((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerCondition", "exception", e);
        }
      }

      boolean result = false;

      // The superclass decides whether the operation is negatively phrased, and this is recorded
      // on the condition as well.
      boolean negative = operationIsNegative(operationString);
      condition.setIsNegative(negative);

      // In some cases left could be an array.
      // In other cases left could be a properly-typed array already.
      boolean leftExpectsList = expectedType.startsWith("[") || ( expectedClass != null && (collectionClass == null ? (collectionClass = loadClass("java.util.Collection")) : collectionClass).isAssignableFrom(expectedClass));

      // True when the expected type is a JVM array name starting with "[", such as
      // "[Ljava.lang.String;", or a class assignable to java.util.Collection.
      condition.setLeftExpectsList(leftExpectsList);

      // Applies only when the received value is an array but the expected type is not a list, so
      // the comparison is made per element.
      if (receivedType.startsWith("[") && !leftExpectsList)
      {
        // When left is an array, if the comparison is negatively phrased (for example != or !contains),
        // then we must negate the result of evaluating the direct comparison.

        Object [] leftValues = (Object []) leftValue;
        // The cast needs an Object array; the loop stops at the first deciding element. For a
        // positive operation any true element gives true, and for a negative one any false element
        // gives false. For example, a positive comparison of [b, c] with c tests b (false), goes
        // on, then c (true), and stops at true. An empty array leaves the result false.
        for (int i = 0; i < leftValues.length; i++)
        {
          result = compare ( leftValues[i], rightOperandsValue, operationString, persContext);
          if ((negative && !result) || (!negative && result))
          {
            // If we need to negate the value and it is false, return false.
            // If we don't need to negate the value and it is true, return true.
            break;
          }
          // Continue:
          // If we need to negate the value and it is true, we compare all the way down to the bottom.
          // For example, if we are doing != with [b,c]
          // So we do b != x and c != x.  If it is true on both, than [b,c] != x is true.
          // If we don't need to negate the value and it is false, we compare all the way down to the bottom.
        }
      } else {
        // Simplest case.
        result = compare(leftValue, rightOperandsValue, operationString, persContext);
      }
      if ( log.isEntryExitEnabled()) {
        log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerCondition", result);
      }
      return result;
    } else {
      // With more than one right operand, all right values are collected into one vector.
      Vector rightOperandsVector = new Vector();
      // The first right value goes in as it is, even if it is null or an array; only the later
      // operands are checked for null and flattened.
      rightOperandsVector.add(rightOperandsValue);
      Element nextOperandsElement = (Element) rightOperandsElement.getNextSibling();
      // Each later operands element must evaluate to a value; array values are spread into the
      // Vector. For example, right operands "a" then ["b","c"] give the Vector [a, b, c].
      for (;nextOperandsElement != null; nextOperandsElement = (Element) nextOperandsElement.getNextSibling())
      {
        if (!"operands".equals(nextOperandsElement.getTagName()))
        {
          throw new PersonalizationException("Invalid rule xml.  Expected OPERANDS element on right hand side, but saw: " + nextOperandsElement);
        }

        container = new OperandContainer();
        condition.addRightOperands(container);

        Object nextOperandsValue = handleOperands(nextOperandsElement, attrValues, persContext, container);
        if (nextOperandsValue == null)
        {
          throw new PersonalizationException("Invalid rule xml.  rightOperands evaluates to null.  rightOperandElement:" + rightOperandsElement);
        }

        if (nextOperandsValue.getClass().isArray())
        {
          Object [] nextOperandsValueArray = (Object []) nextOperandsValue;
          int length = nextOperandsValueArray.length;
          for (int i = 0; i < length; i++)
          {
            rightOperandsVector.add(nextOperandsValueArray[i]);
          }
        } else {
          rightOperandsVector.add(nextOperandsValue);
        }
      }
      // Compares the left value once against the whole Vector; how that is read is up to compare
      // for the given operation.
      boolean result = compare(leftValue, rightOperandsVector, operationString, persContext);
      if ( log.isEntryExitEnabled()) {
        log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerCondition", result);
      }
      return result;
    }
  }


  /**
   * Reads a profilerName, a profilerOperation and one or more profileName children, then compares
   * the named profiler's results with the profile names. Results are cached in attrValues under
   * PROFILER_RESULTS_KEY plus the profiler name, so with the same map a profiler is fired only
   * once. The map must hold an AbstractRuleExecutor under "ibmpersonalization:ruleExecutor" for
   * the first lookup of a name. If no operation child is present, operation stays null when passed
   * to compare.
   */
  public boolean evaluateProfilerStatement(Element profilerStatementElement, Map attrValues, Map params, RequestContext persContext, ProfilerStatement statement) throws Exception
  {
    final String methodName = "evaluateProfilerStatement";
    if ( log.isEntryExitEnabled()) {
      log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerStatement", new Object [] {profilerStatementElement, attrValues, params});
    }

    String leftSide = null;
    String operation = null;
    Object rightSide = null;
    Object leftSideResults = null;

    for (Element profilerStatementChildElement = (Element) profilerStatementElement.getFirstChild(); profilerStatementChildElement != null; profilerStatementChildElement = (Element) profilerStatementChildElement.getNextSibling())
    {
      if (profilerStatementChildElement.getTagName().equals("profilerName"))
      {
        // The profiler name is the value of the element's first child, which must exist.
        leftSide = profilerStatementChildElement.getFirstChild().getNodeValue();
        statement.setLeftSide(leftSide);
        leftSideResults = attrValues.get(PROFILER_RESULTS_KEY + leftSide);
        if (log.isDebugEnabled())
        {
          log.debug("evaluateProfilerStatement", "leftSide", leftSide);
          log.debug("evaluateProfilerStatement", "leftSideResults", leftSideResults);
        }
        // With no cached entry, NO_RESULTS is stored before firing, and the fired results then
        // replace it.
        if (leftSideResults == null) {
          // Put something to indicate that we are currently running the rules for this profiler.
          attrValues.put(PROFILER_RESULTS_KEY + leftSide, NO_RESULTS);
          leftSideResults = ((AbstractRuleExecutor)attrValues.get("ibmpersonalization:ruleExecutor")).fire(persContext, params, leftSide);
          attrValues.put(PROFILER_RESULTS_KEY + leftSide, leftSideResults);
        } else {
          // Seeing the marker instead of results means fire for this profiler name has started
          // with this map and not yet finished, so the invocation is refused instead of looping.
          if (leftSideResults.equals(NO_RESULTS)) {
            throw new com.ibm.websphere.personalization.PersonalizationException("Recursive rule invocation detected.  Rule " + ruleName + " is attempting to invoke " + leftSide + ", which is currently running.");
          }
        }
      } else if (profilerStatementChildElement.getTagName().equals("profilerOperation"))
      {
        // If several profilerOperation children appear, the last one wins.
        operation = profilerStatementChildElement.getAttribute("operation");
        statement.setOperation(operation);
      } else if(profilerStatementChildElement.getTagName().equals("profileName"))
      {
        // A text node yields a String; a null node value is dropped once a right side already
        // exists, because the loop then runs zero times.
        Object value = profilerStatementChildElement.getFirstChild().getNodeValue();
        // The first non-null value stays a single object; the second turns the right side into a
        // Vector. For example, "gold" then "silver" give the Vector [gold, silver], while a lone
        // "gold" stays the String "gold".
        if (rightSide == null)
        {
          rightSide = value;
        } else {
          if (!(rightSide instanceof Vector))
          {
            Vector newRightSide = new Vector();
            newRightSide.add(rightSide);
            if (value == null || value.getClass().isArray())
            {
              for (int i = 0; i < (value == null ? 0 : ((Object [])value).length); i++)
              {
                newRightSide.add(((Object [])value)[i]);
              }
            } else {
              newRightSide.add(value);
            }
            rightSide = newRightSide;
          } else {
            // Once the right side is a Vector, later values are appended to it, with array values
            // spread element by element.
            if (value == null || value.getClass().isArray())
            {
              for (int i = 0; i < (value == null ? 0 : ((Object [])value).length); i++)
              {
                ((Vector)rightSide).add(((Object [])value)[i]);
              }
            } else {
              ((Vector)rightSide).add(value);
            }
          }
        }
      }
    }
    // The statement keeps the same right side, a single value or a Vector, that is passed to
    // compare next.
    statement.setRightSide(rightSide);
    // Compares the named profiler's results, which may be whatever fire returned, against the
    // profile names using the stated operation.
    boolean retVal = compare(leftSideResults, rightSide, operation, persContext);

    if ( log.isEntryExitEnabled()) {
      log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerStatement", retVal);
    }


    return retVal;

  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked error, so the field
   * initializers and logging expressions that call this need no try block.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }

  }
}
