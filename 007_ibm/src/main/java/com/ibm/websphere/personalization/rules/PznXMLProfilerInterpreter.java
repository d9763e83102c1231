/*
 * Evaluates a profiler rule held as a DOM tree and returns the names of the profiles whose tests
 * hold for the current request. evaluateXML reads the inherited ruleElement and, for a rule of
 * type ProfilerRule, hands it to evaluateProfilerXML. That method walks the profile entries in
 * document order and collects matching names into one shared list. Each entry's test goes to
 * evaluateProfilerStatements, which combines nested groups, statements and conditions with and/or
 * short-circuiting. Statements fire another rule through the executor stored in attrValues and
 * compare its result with profile names, while conditions compare operands through the inherited
 * compare method.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.AbstractRuleExecutor;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * PznXMLProfilerInterpreter is a subclass of PznXMLInterpreter and a concrete
 * implementation of the rules engine which interprets XML for evaluating profiler
 * rules.
 *
 * @see     com.ibm.websphere.personalization.rules.PznXMLInterpreter
 */
public class PznXMLProfilerInterpreter extends PznXMLInterpreter
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logger instance */
    private static final Logger log =
                LogFactory
                .getLog(PznXMLProfilerInterpreter.profilerInterpreterClass == null
                    ? (PznXMLProfilerInterpreter.profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : PznXMLProfilerInterpreter.profilerInterpreterClass);

    private static final String
        copyright =  "Licensed Materials - Property of Example Corp\n\n" +
                     "5724-B88\n\n" +
                     "© Copyright Example Corp.  2001, 2002";

    // Class definitions
    /**
     * Lazily loaded class object that identifies this class.
     */
    static Class profilerInterpreterClass;


    /**
     * Returns the profile names as an Object array. A rule whose trimmed type attribute is
     * anything other than ProfilerRule yields an empty array, since the list is only filled in
     * that branch.
     */
    public Object[] evaluateXML(com.ibm.websphere.personalization.RequestContext persContext, Map params, Map attrValues)
    throws PersonalizationException {

        final String methodName = "evaluateXML";

        if (log.isEntryExitEnabled())
            log.entering(
                (profilerInterpreterClass == null
                    ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                    : profilerInterpreterClass).getName(),
                methodName);

        // The list is passed down and filled in place by evaluateProfilerXML, so its order is the
        // document order of the entries that applied.
        ArrayList profiles = new ArrayList();

        // trim lets a type written with surrounding spaces still match ProfilerRule.
        String ruleType = ruleElement.getAttribute("type").trim();

        if (ruleType.equals("ProfilerRule")) {
            this.evaluateProfilerXML(ruleElement, attrValues, profiles, params, persContext);
        }

        if (log.isEntryExitEnabled())
            log.exiting(
                (profilerInterpreterClass == null
                    ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                    : profilerInterpreterClass).getName(),
                methodName, profiles);

        return (profiles.toArray());
    }

    /**
     * Walks the children of the first child of ruleElement, each expected to be a
     * profilerParamsStatement or an otherwiseProfilerParamsStatement carrying a profile attribute,
     * and appends the profile of each entry that applies. The list is both input and output,
     * because the otherwise entry checks it for emptiness.
     */
    public void evaluateProfilerXML(Element ruleElement, 
                                    Map attrValues, 
                                    ArrayList profiles, 
                                    Map params, 
                                    RequestContext persContext)
    throws PersonalizationException {

        final String methodName = "evaluateProfilerXML";

        if (log.isEntryExitEnabled()) log.entering(
                (profilerInterpreterClass == null
                    ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                    : profilerInterpreterClass).getName(),
                methodName);

        // The casts here and below require every child node to be an Element, so a text or
        // whitespace node between tags would raise ClassCastException.
        Element profilerParamNode = (Element) ruleElement.getFirstChild();

        Element profilerParamsChildNode = (Element) profilerParamNode.getFirstChild();
        while (profilerParamsChildNode != null) {
            // The profile attribute is read before the tag check so that either branch can add it.
            String profile = profilerParamsChildNode.getAttribute("profile");
            if (profilerParamsChildNode.getTagName().equals("profilerParamsStatement")) {
                boolean evaluate = this.
                    evaluateProfilerStatements((Element)profilerParamsChildNode.getFirstChild(), attrValues, params, persContext);

                // Several statements can match, so more than one profile may be added.
                if (evaluate) {
                    profiles.add(profile);
                }
            } else {
                // The otherwise entry only sees entries before it. With statements P1 (true) and
                // P2 (false) followed by otherwise P3, the result is [P1]; if both statements are
                // false it is [P3]. Placed first, the otherwise entry always adds its profile
                // because the list is still empty.
                if (profilerParamsChildNode.getTagName().equals("otherwiseProfilerParamsStatement") && profiles.isEmpty()) {
                   profiles.add(profile); 
                }
            }
            // Children with any other tag are skipped without effect.
            profilerParamsChildNode = (Element) profilerParamsChildNode.getNextSibling();
        }

        if (log.isEntryExitEnabled())
            log.exiting(
                (profilerInterpreterClass == null
                    ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                    : profilerInterpreterClass).getName(),
                methodName);

    }

    /**
     * Combines the child results of a group using its operation attribute: with and it returns
     * false at the first false child, and with or it returns true at the first true child. For
     * example, under and with children true, false, true, it stops at the second child. Any other
     * operation value evaluates every child and returns the last result. An empty group returns
     * false, and nested profilerStatements groups recurse into this method.
     */
    public boolean evaluateProfilerStatements(Element profilerStatementsElement, Map attrValues, Map params, RequestContext persContext)
    throws PersonalizationException {

        final String methodName = "evaluateProfilerStatements";

        if (log.isEntryExitEnabled())
            log.entering(
                (profilerInterpreterClass == null
                    ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                    : profilerInterpreterClass).getName(),
                methodName);

        String combiningOperation = profilerStatementsElement.getAttribute("operation");
        boolean includeProfile = false;

        Element profilerStatementsChildElement;
        try {
            profilerStatementsChildElement = (Element) profilerStatementsElement.getFirstChild();
            // A child with an unrecognised tag leaves includeProfile at the previous child's
            // value, and that value is tested again by the short-circuit checks below.
            while (profilerStatementsChildElement != null) {
                if (profilerStatementsChildElement.getTagName().equals("profilerStatements")) {
                    includeProfile =
                        evaluateProfilerStatements(profilerStatementsChildElement, attrValues, params, persContext);
                } else if (profilerStatementsChildElement.getTagName().equals("profilerStatement")) {
                   includeProfile = evaluateProfilerStatement(profilerStatementsChildElement, attrValues, params, persContext);
                } else if (profilerStatementsChildElement.getTagName().equals("profilerCondition")) {
                   includeProfile = evaluateProfilerCondition(profilerStatementsChildElement, attrValues, persContext);
                }
            
                if (!includeProfile && combiningOperation.equals("and")) {
                   if (log.isEntryExitEnabled())
                      log.exiting(
                              (profilerInterpreterClass == null
                               ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                               : profilerInterpreterClass).getName(),
                              methodName, Boolean.valueOf(includeProfile));

                   return false;
                }
                
                if (includeProfile && combiningOperation.equals("or")) {
                   includeProfile = true;
                   if (log.isEntryExitEnabled())
                        log.exiting(
                                (profilerInterpreterClass == null
                                         ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                                         : profilerInterpreterClass).getName(),
                                 methodName, Boolean.valueOf(includeProfile));

                       return true;						
                }
        
                profilerStatementsChildElement = (Element) profilerStatementsChildElement.getNextSibling();
            } 
        } catch (Throwable e) {
            // Any failure in the children, including checked exceptions from
            // evaluateProfilerStatement and cast errors, is passed to handleException with an
            // empty message. If that call returns, the value reached so far is returned.
            this.handleException( e, "" ,persContext );
        }

        if (log.isEntryExitEnabled())
            log.exiting(
                (profilerInterpreterClass == null
                    ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                    : profilerInterpreterClass).getName(),
                methodName, Boolean.valueOf(includeProfile));

        return includeProfile;
    }

    /**
     * Compares a left operand with one or more right operands, using the operation named by an
     * operation child element. The first operands element becomes the left side, and every later
     * operands element is added to the right side.
     */
    public boolean evaluateProfilerCondition(Element profilerConditionElement, Map attrValues, RequestContext persContext)
        throws PersonalizationException {

        final String methodName = "evaluateProfilerCondition";
        if (log.isEntryExitEnabled())
            log.entering(
                    (profilerInterpreterClass == null
                         ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                         : profilerInterpreterClass).getName(),
                    methodName);

        Object leftSide = null;
        String operation = null;
        Object rightSide = null;
        Element profilerConditionChildElement = (Element) profilerConditionElement.getFirstChild();
        
        while (profilerConditionChildElement != null) {

            // The leftSide null test makes only the first operands element fill the left side. If
            // handleOperands returns null for it, the next operands element is tried as the left
            // side again.
            if (leftSide == null && profilerConditionChildElement.getTagName().equals("operands")) {
                leftSide = handleOperands(profilerConditionChildElement, attrValues, persContext);
            } else if (profilerConditionChildElement.getTagName().equals("operation")) {
                operation = profilerConditionChildElement.getAttribute("operation");
            } else if (profilerConditionChildElement.getTagName().equals("operands")) {
                // Right operands accumulate: the first stays a single value, and the second turns
                // the right side into a Vector holding both. Array results after the first are
                // spread into their elements. For example, operands A, B and [C, D] give left A
                // and right Vector [B, C, D].
                Object operands = handleOperands(profilerConditionChildElement, attrValues, persContext);
                if (rightSide == null) {
                    rightSide = operands;
                } else if (!(rightSide instanceof Vector)) {
                    Vector newRightSide = new Vector();
                    newRightSide.add(rightSide);
                    // A null result takes the loop branch with a zero bound, so it contributes no
                    // element.
                    if (operands == null || operands.getClass().isArray()) {
                        for (int i=0;i<(operands == null ? 0 : ((Object[])operands).length);i++) {
                            newRightSide.add(((Object[]) operands)[i]);
                        }
                    } else {
                        newRightSide.add(operands);
                    }
                    rightSide = newRightSide;
                } else {
                    if (operands == null || operands.getClass().isArray()) {
                        for (int i=0;i<(operands == null ? 0 : ((Object[])operands).length);i++) {
                            ((Vector) rightSide).add(((Object[]) operands)[i]);
                        }
                    } else {
                        ((Vector)rightSide).add(operands);
                    }
                }
            } 
            profilerConditionChildElement = (Element) profilerConditionChildElement.getNextSibling();
        }

        // operation stays null when no operation child is present, and rightSide stays null when
        // only one operands element exists; compare receives them as they are.
        boolean retVal = compare(leftSide, rightSide, operation, persContext);

        if (log.isEntryExitEnabled())
            log.exiting(
                    (profilerInterpreterClass == null
                            ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                            : profilerInterpreterClass).getName(),
                    methodName, Boolean.valueOf(retVal));

        return retVal;
    }

    /**
     * Fires the rule named by the profilerName text through the AbstractRuleExecutor stored in
     * attrValues, then compares that rule's result with the profileName text using the
     * profilerOperation's operation attribute. It declares Exception, which
     * evaluateProfilerStatements catches and passes to handleException.
     */
    public boolean evaluateProfilerStatement(Element profilerStatementElement, Map attrValues, Map params, RequestContext persContext) throws Exception {

        final String methodName = "evaluateProfilerStatement";

        if (log.isEntryExitEnabled())
            log.entering(
                (profilerInterpreterClass == null
                    ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                    : profilerInterpreterClass).getName(),
                methodName);

        String leftSide = null;
        String operation = null;
        Object rightSide = null;
        Object leftSideResults = null;
        Element profilerStatementChildElement = (Element) profilerStatementElement.getFirstChild();

        while (profilerStatementChildElement != null) {

            // profilerName must hold a child node, since its first child's value is read directly.
            if (profilerStatementChildElement.getTagName().equals("profilerName")) {
                leftSide = profilerStatementChildElement.getFirstChild().getNodeValue();
                // attrValues must map ibmpzn:ruleExecutor to an AbstractRuleExecutor, and a
                // missing entry causes NullPointerException here. If several profilerName elements
                // appear, each one fires and only the last result is kept.
                leftSideResults = ((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, leftSide);

            } else if (profilerStatementChildElement.getTagName().equals("profilerOperation")) {
                operation = profilerStatementChildElement.getAttribute("operation");

            } else if (profilerStatementChildElement.getTagName().equals("profileName")) {
                // getNodeValue returns a String for a text node, so the array branches below are
                // taken only when the value is null, where the zero bound adds nothing.
                Object value = profilerStatementChildElement.getFirstChild().getNodeValue();
                if (rightSide == null) {
                    rightSide = value;
                } else if (!(rightSide instanceof Vector)) {
                    Vector newRightSide = new Vector();
                    newRightSide.add(rightSide);
                    if (value == null || value.getClass().isArray()) {
                        for (int i=0;i<(value == null ? 0 : ((Object[])value).length);i++) {
                            newRightSide.add(((Object[]) value)[i]);
                        }
                    } else {
                        newRightSide.add(value);
                        rightSide = newRightSide;
                    }
                } else {
                    if (value == null || value.getClass().isArray()) {
                        for (int i=0;i<(value == null ? 0 : ((Object[])value).length);i++) {
                            ((Vector)rightSide).add(((Object[]) value)[i]);
                        }
                    } else {
                        ((Vector)rightSide).add(value);
                    }
                }
            }
            profilerStatementChildElement = (Element) profilerStatementChildElement.getNextSibling();
        }

        // leftSideResults stays null when no profilerName child is present.
        boolean retVal = compare(leftSideResults, rightSide, operation, persContext);

        if (log.isEntryExitEnabled())
            log.exiting(
                    (profilerInterpreterClass == null
                        ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter"))
                        : profilerInterpreterClass).getName(),
                    methodName, Boolean.valueOf(retVal));

        return retVal;
    }

    /**
     * Loads a class by name for the logger and the log calls. Callers store the result in
     * profilerInterpreterClass, which the log field's initializer already fills when the class is
     * initialized, so later lookups reuse it. A missing class is rethrown as NoClassDefFoundError
     * carrying the original message.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
