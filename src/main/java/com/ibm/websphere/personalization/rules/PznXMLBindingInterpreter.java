/*
 * Walks the DOM of a content rule's bindings fragment and turns it into a list of resources.
 * evaluateXML takes the profiler or inline profiler at the head of the fragment. A profiler fires
 * a named profiler through the rule executor to get a profiles list, and an inline profiler
 * compares one operand against the operands of each inline binding. Matching bindings fire actions
 * or nested rules and add their resources to a RuleResultSet. Always, otherwise and exclude
 * blocks, sort statements and limit statements then change that same set in document order, and
 * nested profilers recurse and merge their own sets into their parent's. Every fire uses the rule
 * executor read from attrValues under one fixed key.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.AbstractRuleExecutor;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.RuleTrigger;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Runtime interpreter for binding fragments of a rule.
 * 
 * The bindings fragment is interpreted. Based on this, profiles are retrieved.
 * Based on the matches for these profiles actions are executed.
 */
public class PznXMLBindingInterpreter extends PznXMLInterpreter {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static String copyright = "Licensed Materials - Property of IBM\n" + "\n" + "5724-B88\n"
            + "\n" + "\u00a9 Copyright IBM Corp.  2001, 2002";
    /**
     * Shared by all methods. Each method checks the log level before logging entry, exit or debug
     * data, so argument arrays are built only when that level is on.
     */
    private static final Logger log = LogFactory.getLog(PznXMLBindingInterpreter.class);

    /**
     * Evaluate the rule and return an array of results, according to the
     * definition in an XML instance document.
     * 
     * @param persContext the request context the rule is evaluated in
     * @param params parameters passed on to the rule executor
     * @param attrValues map holding the personalization attributes, including
     *        the rule executor and an optional categorization order
     * @return java.lang.Object[] which is an array containing the result of
     *         evaluating the rule.
     */
    @Override
    public Object[] evaluateXML(RequestContext persContext, final Map params, final Map attrValues)
            throws PersonalizationException {
        String methodName = "evaluateXML";
        if (log.isEntryExitEnabled()) {
            log.entering(PznXMLBindingInterpreter.class.getName(), methodName, new Object[] { persContext,
                    params, attrValues });
        }
        // The executor is flagged as running a content rule before the DOM walk, so every fire
        // below runs with that flag set. If attrValues has no executor under the key, the next
        // call fails before the try block and the exception leaves this method.
        RuleResultSet results = new RuleResultSet();
        ((AbstractRuleExecutor) attrValues.get("ibmpersonalization:ruleExecutor")).setContentRule(true);
        try {
            // Start by getting the profiler
            Element bindingParams = (Element) getRuleElement().getFirstChild();
            // The rule element's first child is the bindings fragment, and that fragment's first
            // child is the head profiler. Both casts need the DOM to hold only element children; a
            // text or comment node there throws ClassCastException, which goes to handleException.
            Element profiler = (Element) bindingParams.getFirstChild();

            // Only these two head tags are handled. Any other tag leaves the result set empty.
            if (profiler.getTagName().equals("profiler")) {
                // The head profiler's set is merged into the final results; nested profilers are
                // reached recursively from inside it.
                addToResults(evaluateProfilerElement(profiler, attrValues, params, persContext), results);
            } else if (profiler.getTagName().equals("inlineProfiler")) {
                addToResults(evaluateInlineProfilerElement(profiler, attrValues, params, persContext),
                        results);
            }
            try {
                // An optional Comparator under the categorization-order key reorders the final
                // values. An exception from this sort is caught and ignored, so the unsorted
                // results are still returned.
                if (attrValues.get("ibmpersonalization:categorizationOrder") != null)
                    Collections.sort(results.values(), (Comparator) attrValues
                            .get("ibmpersonalization:categorizationOrder"));
            } catch (Exception e) {

            }
        } catch (Throwable e) {
            // Any Throwable from the walk, Errors included, goes to the handler. If the handler
            // returns, the results gathered so far are still returned.
            handleException(e, "", persContext);
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(PznXMLBindingInterpreter.class.getName(), methodName, results);
        }
        // Callers get the set as an Object array, in its order after any categorization sort.
        return results.toArray();
    }

    /**
     * This method evaluates a single 'profiler' element. For each call to this
     * method the following sequence of actions occur: - retrieve the name of
     * the 'profiler' element - get the accompanying profiles by firing the
     * profiler through the rule executor - for the child elements of the
     * 'profiler' element evaluate them in an iterative manner
     * 
     * @param profiler The Element describing the 'profiler' that is to be
     *        evaluated.
     */
    public RuleResultSet evaluateProfilerElement(Element profiler, final Map attrValues,
            final Map params, RequestContext persContext) throws Exception {
        String methodName = "evaluateProfilerElement";
        if (log.isEntryExitEnabled()) {
            log.entering(PznXMLBindingInterpreter.class.getName(), methodName, new Object[] { profiler,
                    attrValues, params, persContext });
        }
        // A new set is made on each call, so a nested profiler's results stay separate until the
        // caller merges them with addToBindingResults.
        RuleResultSet bindingResults = new RuleResultSet();
        // Names the profiler that the executor fires to produce the profiles list. Every binding
        // below is tested against that list.
        String profilerName = profiler.getAttribute("name");

        // Retrieve the profiles for the profiler element
        Object profilesList = ((AbstractRuleExecutor) attrValues.get("ibmpersonalization:ruleExecutor")).fire(
                persContext, params, profilerName);

        if (log.isDebugEnabled()) {
            log.debug(methodName, "profilerName", profilerName);
            // Only an array result is logged item by item; any other result shape logs just the
            // profiler name.
            if (profilesList != null && profilesList.getClass().isArray()) {
                for (int i = 0; i < ((Object[]) profilesList).length; i++) {
                    log.debug(methodName, "profile", ((Object[]) profilesList)[i]);
                }
            }
        }

        // Walk the children of the 'profiler' element
        Element bindParent = profiler;
        Element bindingChildElement;
        // Starts true and is ANDed with each binding's return value, so it stays true only while
        // no binding so far has passed its profiles test. For example, bindings returning true,
        // false, true leave it false, and the otherwise block is skipped.
        boolean doOtherwise = true;
        // Children run in document order, so an otherwiseActions block only sees the bindings
        // placed before it. Sort and limit statements act on the results gathered up to that
        // point. The cast in the loop update is outside the try, so it needs element-only
        // children.
        for (bindingChildElement = (Element) bindParent.getFirstChild(); bindingChildElement != null; bindingChildElement = (Element) bindingChildElement
                .getNextSibling()) {
            // Each child has its own try, so a failing child is logged at debug level and the
            // remaining children still run.
            try {
                if (bindingChildElement.getTagName().equals("binding")) {
                    // A binding adds its matched actions straight into bindingResults and also
                    // reports whether it left the otherwise case open.
                    doOtherwise &= evaluateBindingsElement(bindingChildElement, attrValues, profilesList,
                            bindingResults, params, persContext);
                } else if (bindingChildElement.getTagName().equals("otherwiseActions") && doOtherwise) {
                    // Element outside of Bindings

                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "otherwiseActions");
                    }
                    for (Element otherwiseActionsChildElement = (Element) bindingChildElement
                            .getFirstChild(); otherwiseActionsChildElement != null; otherwiseActionsChildElement = (Element) otherwiseActionsChildElement
                            .getNextSibling()) {
                        try {
                            // actionRef and ruleRef are handled the same way. Each fires the named
                            // item through the executor, adds the returned resources, and records
                            // that item's content resource collection name against this rule's
                            // name in the request context.
                            if (otherwiseActionsChildElement.getTagName().equals("actionRef")) {
                                addToBindingResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        otherwiseActionsChildElement.getAttribute("name")),
                                        bindingResults);
                                RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                        .getContentResourceCollectionName(
                                                otherwiseActionsChildElement
                                                        .getAttribute("name"), persContext), getRuleName(),
                                        persContext);
                            } else if (otherwiseActionsChildElement.getTagName().equals("ruleRef")) {
                                addToBindingResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        otherwiseActionsChildElement.getAttribute("name")),
                                        bindingResults);
                                RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                        .getContentResourceCollectionName(
                                                otherwiseActionsChildElement
                                                        .getAttribute("name"), persContext), getRuleName(),
                                        persContext);
                            } else if (otherwiseActionsChildElement.getTagName().equals("profiler")) {
                                // A nested profiler is evaluated recursively into its own set,
                                // which is then merged here.
                                addToBindingResults(evaluateProfilerElement(otherwiseActionsChildElement,
                                        attrValues, params, persContext), bindingResults);

                            } else if (otherwiseActionsChildElement.getTagName().equals("inlineProfiler")) {
                                addToBindingResults(evaluateInlineProfilerElement(
                                        otherwiseActionsChildElement, attrValues, params, persContext),
                                        bindingResults);
                            }
                        } catch (Exception e) {
                            if (log.isDebugEnabled())
                                log.debug(methodName, "Exception processing "
                                        + otherwiseActionsChildElement.getTagName(), e);
                        }
                    }
                } else if (bindingChildElement.getTagName().equals("alwaysActions")) {
                    // Element outside of Bindings

                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "alwaysActions");
                    }
                    // Always actions run whatever the bindings decided and add resources as the
                    // otherwise block does. Only actionRef and ruleRef are handled here; nested
                    // profilers are ignored.
                    for (Element alwaysActionsChildElement = (Element) bindingChildElement.getFirstChild(); alwaysActionsChildElement != null; alwaysActionsChildElement = (Element) alwaysActionsChildElement
                            .getNextSibling()) {
                        try {
                            if (alwaysActionsChildElement.getTagName().equals("actionRef")) {
                                addToBindingResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        alwaysActionsChildElement.getAttribute("name")),
                                        bindingResults);
                                RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                        .getContentResourceCollectionName(
                                                alwaysActionsChildElement.getAttribute("name"),
                                                persContext), getRuleName(), persContext);
                            } else if (alwaysActionsChildElement.getTagName().equals("ruleRef")) {
                                addToBindingResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        alwaysActionsChildElement.getAttribute("name")),
                                        bindingResults);
                                RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                        .getContentResourceCollectionName(
                                                alwaysActionsChildElement.getAttribute("name"),
                                                persContext), getRuleName(), persContext);
                            }
                        } catch (Exception e) {
                            if (log.isDebugEnabled())
                                log.debug(methodName, "Exception processing "
                                        + alwaysActionsChildElement.getTagName(), e);
                        }
                    }
                } else if (bindingChildElement.getTagName().equals("excludeActions")) {
                    // Element outside of Bindings

                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "excludeActions");
                    }
                    // Exclude actions fire the named item and remove each returned resource from
                    // the set built so far. Resources that later children add are not affected.
                    // removeFromResults needs the fire result to be an Object array.
                    for (Element excludeActionsChildElement = (Element) bindingChildElement.getFirstChild(); excludeActionsChildElement != null; excludeActionsChildElement = (Element) excludeActionsChildElement
                            .getNextSibling()) {
                        try {
                            if (excludeActionsChildElement.getTagName().equals("actionRef")) {
                                removeFromResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        excludeActionsChildElement.getAttribute("name")),
                                        bindingResults);
                            } else if (excludeActionsChildElement.getTagName().equals("ruleRef")) {
                                removeFromResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        excludeActionsChildElement.getAttribute("name")),
                                        bindingResults);
                            }
                        } catch (Exception e) {
                            if (log.isDebugEnabled())
                                log.debug(methodName, "Exception processing "
                                        + excludeActionsChildElement.getTagName(), e);
                        }
                    }

                } else if (bindingChildElement.getTagName().equals("orderStatements")) {
                    // Reorders only the results collected before this element, either at random or
                    // by bean properties.
                    handleSort(bindingChildElement, bindingResults);
                } else if (bindingChildElement.getTagName().equals("limitStatement")) {
                    // Trims the results collected so far; children after this element can still
                    // add more.
                    handleLimit(bindingChildElement, bindingResults, attrValues, persContext);
                }
            } catch (Exception e) {
                if (log.isDebugEnabled())
                    log.debug(methodName, "Exception processing " + bindingChildElement.getTagName(), e);
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(PznXMLBindingInterpreter.class.getName(), methodName, bindingResults);
        }
        return bindingResults;
    }

    // Handle the 'binding' element in a rule, which contains 'profiles' and
    // 'actions' as child elements. The 'binding' element is a child of the
    // 'profiler' element.
    // Returns a boolean indicating if the otherwise clause should be executed.
    // If the profiles do not match, none of the following actions are executed.

    public boolean evaluateBindingsElement(Element bindingsElement, final Map attrValues,
            Object profilesList, RuleResultSet bindingResults, final Map params,
            RequestContext persContext) throws Exception {
        // Returns true when the profiles test fails or throws, telling the caller its otherwise
        // block may still run. Returns false once every child has been processed, which includes a
        // binding that has no profiles element at all.
        String methodName = "evaluateBindingsElement";
        if (log.isEntryExitEnabled()) {
            log.entering(PznXMLBindingInterpreter.class.getName(), methodName, new Object[] {
                    bindingsElement, attrValues, profilesList, bindingResults, params, persContext });
        }
        Element bindingsChildElement;

        // Order matters here. Each actions element runs as soon as it is reached, so a profiles
        // element placed after it cannot stop it.
        for (bindingsChildElement = (Element) bindingsElement.getFirstChild(); bindingsChildElement != null; bindingsChildElement = (Element) bindingsChildElement
                .getNextSibling()) {
            try {
                if (bindingsChildElement.getTagName().equals("profiles")) {

                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "profile", bindingsChildElement
                                .getAttribute("name"));
                    }
                    // If evaluateProfilesElement throws, the catch below logs it and treats the
                    // profiles as not matched, so the following 'actions' are skipped.
                    if (!evaluateProfilesElement(bindingsChildElement, profilesList, persContext)) {
                        if (log.isDebugEnabled()) {
                            log.debug(methodName, "not executing the actions");
                        }
                        if (log.isEntryExitEnabled()) {
                            log.exiting(PznXMLBindingInterpreter.class.getName(), methodName, Boolean.valueOf(
                                    true));
                        }
                        // Returning at the first failed test skips every later child, including
                        // any actions.
                        return true;
                    }
                }

                else if (bindingsChildElement.getTagName().equals("actions")) {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "running actions for previous profile");
                    }
                    Element actionsChildElement;
                    // Each action child is handled as in the profiler's otherwise block, and its
                    // results are added straight to the caller's set.
                    for (actionsChildElement = (Element) bindingsChildElement.getFirstChild(); actionsChildElement != null; actionsChildElement = (Element) actionsChildElement
                            .getNextSibling()) {
                        try {
                            if (actionsChildElement.getTagName().equals("actionRef")) {
                                addToBindingResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        actionsChildElement.getAttribute("name")),
                                        bindingResults);
                                RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                        .getContentResourceCollectionName(
                                                actionsChildElement.getAttribute("name"),
                                                persContext), getRuleName(), persContext);
                            } else if (actionsChildElement.getTagName().equals("ruleRef")) {
                                addToBindingResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        actionsChildElement.getAttribute("name")),
                                        bindingResults);
                                RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                        .getContentResourceCollectionName(
                                                actionsChildElement.getAttribute("name"),
                                                persContext), getRuleName(), persContext);
                            } else if (actionsChildElement.getTagName().equals("profiler")) {
                                addToBindingResults(evaluateProfilerElement(actionsChildElement, attrValues,
                                        params, persContext), bindingResults);
                            } else if (actionsChildElement.getTagName().equals("inlineProfiler")) {
                                addToBindingResults(evaluateInlineProfilerElement(actionsChildElement,
                                        attrValues, params, persContext), bindingResults);
                            }
                        } catch (Exception e) {
                            if (log.isDebugEnabled())
                                log.debug(methodName, "Exception processing "
                                        + actionsChildElement.getTagName(), e);
                        }
                    }
                }
            } catch (Exception e) {
                if (log.isDebugEnabled())
                    log.debug(methodName, "Exception processing " + bindingsChildElement.getTagName(), e);
                // Only a failure on a profiles element counts as a non-match. A failure on any
                // other child is logged and the walk goes on.
                if (bindingsChildElement.getTagName().equals("profiles")) {
                    if (log.isEntryExitEnabled()) {
                        log.exiting(PznXMLBindingInterpreter.class.getName(), methodName, Boolean.valueOf(
                                true));
                    }
                    return true;
                }
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(PznXMLBindingInterpreter.class.getName(), methodName, Boolean.valueOf(false));
        }
        // Reached when every profiles test passed, so the caller must not run its otherwise block.
        return false;
    }

    // Handle the 'profiles' sub element under a 'binding' element. Note that
    // the
    // 'above' profiles element is distinct from the one that occurs within a
    // 'pattern' element
    // which is used to build the profiles.

    public boolean evaluateProfilesElement(Element profilesElement, Object profilesList,
            RequestContext persContext) throws PersonalizationException {
        String methodName = "evaluateProfilesElement";
        if (log.isEntryExitEnabled()) {
            log.entering(PznXMLBindingInterpreter.class.getName(), methodName, new Object[] {
                    profilesElement, profilesList, persContext });
        }
        // An 'and' operation needs every named profile to be included in profilesList. Any other
        // value, including a missing attribute, needs at least one. For example, names A and B
        // against profiles {A} give false for 'and' and true otherwise.
        boolean isProfiledAs = false;
        if (profilesElement.getAttribute("operation").equals("and")) {
            isProfiledAs = true;
            // With no child elements this branch stays true.
            for (Element profilesChildElement = (Element) profilesElement.getFirstChild(); profilesChildElement != null; profilesChildElement = (Element) profilesChildElement
                    .getNextSibling()) {
                // The flag can only go from true to false, but compare is still called for every
                // remaining child.
                if (!compare(profilesList, profilesChildElement.getAttribute("name"), "includes",
                        persContext) && isProfiledAs == true) {
                    isProfiledAs = false;
                }
            }
        } else {
            isProfiledAs = false;
            // With no child elements this branch stays false, so an empty non-'and' profiles
            // element never matches.
            for (Element profilesChildElement = (Element) profilesElement.getFirstChild(); profilesChildElement != null; profilesChildElement = (Element) profilesChildElement
                    .getNextSibling()) {
                if (compare(profilesList, profilesChildElement.getAttribute("name"), "includes", persContext)
                        && isProfiledAs == false) {
                    isProfiledAs = true;
                }
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(PznXMLBindingInterpreter.class.getName(), methodName, Boolean.valueOf(isProfiledAs));
        }
        return isProfiledAs;
    }

    /**
     * Works like evaluateProfilerElement, but it fires no profiler. It computes a left operand and
     * lets each inlineBinding compare that operand against its own operands. Otherwise, always and
     * exclude blocks, sort and limit are handled the same way, on a new set for each call.
     */
    public RuleResultSet evaluateInlineProfilerElement(Element inlineProfiler, final Map attrValues, final Map params,
            RequestContext persContext) throws Exception {
        String methodName = "evaluateInlineProfilerElement";
        if (log.isEntryExitEnabled()) {
            log.entering(PznXMLBindingInterpreter.class.getName(), methodName, new Object[] {
                    inlineProfiler, attrValues, params, persContext });
        }

        RuleResultSet bindingResults = new RuleResultSet();
        // Same rule as in evaluateProfilerElement: the otherwise block runs only if every
        // inlineBinding before it reported no match.
        boolean doOtherwise = true;
        // Set by an operand child and used by every inlineBinding after it. A binding placed
        // before any operand compares against null, and a later operand replaces the value for the
        // bindings that follow it.
        Object leftSide = null;

        for (Element inlineProfilerChild = (Element) inlineProfiler.getFirstChild(); inlineProfilerChild != null; inlineProfilerChild = (Element) inlineProfilerChild
                .getNextSibling()) {
            try {
                if (inlineProfilerChild.getTagName().equals("operand"))
                    leftSide = handleValue(inlineProfilerChild, attrValues, persContext);
                else if (inlineProfilerChild.getTagName().equals("inlineBinding"))
                    doOtherwise &= evaluateInlineBindingElement(inlineProfilerChild, leftSide, bindingResults,
                            attrValues, params, persContext);
                else if (inlineProfilerChild.getTagName().equals("otherwiseActions") && doOtherwise) {
                    //inside of InlineProfiler

                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "otherwiseActions");
                    }
                    for (Element otherwiseActionsChildElement = (Element) inlineProfilerChild
                            .getFirstChild(); otherwiseActionsChildElement != null; otherwiseActionsChildElement = (Element) otherwiseActionsChildElement
                            .getNextSibling()) {
                        try {
                            if (otherwiseActionsChildElement.getTagName().equals("actionRef")) {
                                addToBindingResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        otherwiseActionsChildElement.getAttribute("name")),
                                        bindingResults);
                                RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                        .getContentResourceCollectionName(
                                                otherwiseActionsChildElement
                                                        .getAttribute("name"), persContext), getRuleName(),
                                        persContext);
                            } else if (otherwiseActionsChildElement.getTagName().equals("ruleRef")) {
                                addToBindingResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        otherwiseActionsChildElement.getAttribute("name")),
                                        bindingResults);
                                RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                        .getContentResourceCollectionName(
                                                otherwiseActionsChildElement
                                                        .getAttribute("name"), persContext), getRuleName(),
                                        persContext);
                            } else if (otherwiseActionsChildElement.getTagName().equals("profiler")) {
                                // Recursion into a nested named profiler; its separate set is
                                // merged here.
                                addToBindingResults(evaluateProfilerElement(otherwiseActionsChildElement,
                                        attrValues, params, persContext), bindingResults);

                            } else if (otherwiseActionsChildElement.getTagName().equals("inlineProfiler")) {
                                addToBindingResults(evaluateInlineProfilerElement(
                                        otherwiseActionsChildElement, attrValues, params, persContext),
                                        bindingResults);
                            }
                        } catch (Exception e) {
                            if (log.isDebugEnabled())
                                log.debug(methodName, "Exception processing "
                                        + otherwiseActionsChildElement.getTagName(), e);
                        }
                    }
                } else if (inlineProfilerChild.getTagName().equals("alwaysActions")) {
                    //inside of InlineProfiler

                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "alwaysActions");
                    }
                    // Always actions run regardless of the inline bindings' outcome. Only
                    // actionRef and ruleRef are handled here.
                    for (Element alwaysActionsChildElement = (Element) inlineProfilerChild.getFirstChild(); alwaysActionsChildElement != null; alwaysActionsChildElement = (Element) alwaysActionsChildElement
                            .getNextSibling()) {
                        try {
                            if (alwaysActionsChildElement.getTagName().equals("actionRef")) {
                                addToBindingResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        alwaysActionsChildElement.getAttribute("name")),
                                        bindingResults);
                                RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                        .getContentResourceCollectionName(
                                                alwaysActionsChildElement.getAttribute("name"),
                                                persContext), getRuleName(), persContext);
                            } else if (alwaysActionsChildElement.getTagName().equals("ruleRef")) {
                                addToBindingResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        alwaysActionsChildElement.getAttribute("name")),
                                        bindingResults);
                                RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                        .getContentResourceCollectionName(
                                                alwaysActionsChildElement.getAttribute("name"),
                                                persContext), getRuleName(), persContext);
                            }
                        } catch (Exception e) {
                            if (log.isDebugEnabled())
                                log.debug(methodName, "Exception processing "
                                        + alwaysActionsChildElement.getTagName(), e);
                        }
                    }
                } else if (inlineProfilerChild.getTagName().equals("excludeActions")) {
                    //inside of InlineProfiler

                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "excludeActions");
                    }
                    // Each returned resource is removed from the set as built so far. A fire
                    // result that is not an Object array throws, and only this child is abandoned.
                    for (Element excludeActionsChildElement = (Element) inlineProfilerChild.getFirstChild(); excludeActionsChildElement != null; excludeActionsChildElement = (Element) excludeActionsChildElement
                            .getNextSibling()) {
                        try {
                            if (excludeActionsChildElement.getTagName().equals("actionRef")) {
                                removeFromResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        excludeActionsChildElement.getAttribute("name")),
                                        bindingResults);
                            } else if (excludeActionsChildElement.getTagName().equals("ruleRef")) {
                                removeFromResults(((AbstractRuleExecutor) attrValues
                                        .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                        excludeActionsChildElement.getAttribute("name")),
                                        bindingResults);
                            }
                        } catch (Exception e) {
                            if (log.isDebugEnabled())
                                log.debug(methodName, "Exception processing "
                                        + excludeActionsChildElement.getTagName(), e);
                        }
                    }
                } else if (inlineProfilerChild.getTagName().equals("orderStatements")) {
                    // Sorts or shuffles only the results gathered before this element.
                    handleSort(inlineProfilerChild, bindingResults);
                } else if (inlineProfilerChild.getTagName().equals("limitStatement")) {
                    handleLimit(inlineProfilerChild, bindingResults, attrValues, persContext);
                }
            } catch (Exception e) {
                if (log.isDebugEnabled())
                    log.debug(methodName, "Exception processing " + inlineProfilerChild.getTagName(), e);
            }

        }
        if (log.isEntryExitEnabled()) {
            log.exiting(PznXMLBindingInterpreter.class.getName(), methodName, bindingResults);
        }
        return bindingResults;
    }

    /**
     * Returns whether the caller's otherwise block may still run. The value is true unless the
     * comparison of the last actions element reached succeeded. Children are read in order, so
     * operation and operands must come before actions to take part in the comparison.
     */
    public boolean evaluateInlineBindingElement(Element inlineBinding, Object leftSide,
            RuleResultSet bindingResults, final Map attrValues, final Map params,
            RequestContext persContext) throws Exception {
        String methodName = "evaluateInlineBindingElement";
        if (log.isEntryExitEnabled()) {
            log.entering(PznXMLBindingInterpreter.class.getName(), methodName, new Object[] { inlineBinding,
                    leftSide, bindingResults, attrValues, params, persContext });
        }
        boolean doOtherwise = true;
        // Null until an operation child sets it; an actions element reached before that passes
        // null to compare. A later operation element replaces the earlier one for the actions that
        // follow it.
        String operation = null;
        // Gathers the operands. The first result is kept as it is, a second turns it into a Vector
        // of both, and later results are appended; for example, results 1, 2, 3 end up as [1, 2,
        // 3]. A null first result leaves the slot empty, so the next result takes its place.
        Object rightSide = null;
        for (Element inlineBindingChild = (Element) inlineBinding.getFirstChild(); inlineBindingChild != null; inlineBindingChild = (Element) inlineBindingChild
                .getNextSibling()) {
            try {
                if (inlineBindingChild.getTagName().equals("operation")) {
                    operation = inlineBindingChild.getAttribute("operation");
                } else if (inlineBindingChild.getTagName().equals("operands")) {
                    if (rightSide == null) {
                        rightSide = handleOperands(inlineBindingChild, attrValues, persContext);
                    } else if (!(rightSide instanceof Collection)) {
                        Vector newRightSide = new Vector();
                        newRightSide.add(rightSide);
                        newRightSide.add(handleOperands(inlineBindingChild, attrValues, persContext));
                        // The two-item list is copied into a new Vector, and later operands are
                        // added to that Vector.
                        rightSide = new Vector(newRightSide);
                    } else {
                        ((Collection) rightSide).add(handleOperands(inlineBindingChild, attrValues,
                                persContext));
                    }
                } else if (inlineBindingChild.getTagName().equals("actions")) {
                    // compare applies the operation to leftSide and the operands gathered so far.
                    // Operands placed after this element are not seen.
                    boolean doActions = compare(leftSide, rightSide, operation, persContext);
                    // Overwritten by each actions element, so when there are several, only the
                    // last comparison decides what the caller gets.
                    doOtherwise = !doActions;
                    if (doActions) {
                        for (Element actionsChildElement = (Element) inlineBindingChild.getFirstChild(); actionsChildElement != null; actionsChildElement = (Element) actionsChildElement
                                .getNextSibling()) {
                            try {
                                if (actionsChildElement.getTagName().equals("actionRef")) {
                                    addToBindingResults(((AbstractRuleExecutor) attrValues
                                            .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                            actionsChildElement.getAttribute("name")),
                                            bindingResults);
                                    RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                            .getContentResourceCollectionName(
                                                    actionsChildElement.getAttribute("name"),
                                                    persContext), getRuleName(), persContext);
                                } else if (actionsChildElement.getTagName().equals("ruleRef")) {
                                    addToBindingResults(((AbstractRuleExecutor) attrValues
                                            .get("ibmpersonalization:ruleExecutor")).fire(persContext, params,
                                            actionsChildElement.getAttribute("name")),
                                            bindingResults);
                                    RuleTrigger.addContentResourceCollectionName(RuleTrigger
                                            .getContentResourceCollectionName(
                                                    actionsChildElement.getAttribute("name"),
                                                    persContext), getRuleName(), persContext);
                                } else if (actionsChildElement.getTagName().equals("profiler")) {
                                    addToBindingResults(evaluateProfilerElement(actionsChildElement,
                                            attrValues, params, persContext), bindingResults);
                                } else if (actionsChildElement.getTagName().equals("inlineProfiler")) {
                                    addToBindingResults(evaluateInlineProfilerElement(actionsChildElement,
                                            attrValues, params, persContext), bindingResults);
                                }
                            } catch (Exception e) {
                                if (log.isDebugEnabled())
                                    log.debug(methodName, "Exception processing "
                                            + actionsChildElement.getTagName() + " in "
                                            + inlineBindingChild.getTagName(), e);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure in an operands element leaves rightSide as it was. A failure in an
                // actions element's comparison leaves doOtherwise at its previous value.
                if (log.isDebugEnabled())
                    log.debug(methodName, "Exception processing " + inlineBindingChild.getTagName() + " in "
                            + inlineBinding.getTagName(), e);
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(PznXMLBindingInterpreter.class.getName(), methodName, Boolean.valueOf(doOtherwise));
        }
        return doOtherwise;
    }

    /**
     * Merges one fire or evaluation result into the set. An array has each item cast to Resource
     * and added, and a RuleResultSet has all its values added. Null or any other type adds
     * nothing. An array holding a non-Resource item throws ClassCastException partway through, and
     * the items before it stay added.
     */
    protected void addToBindingResults(Object actionResults, RuleResultSet bindingResults)
            throws PersonalizationException {
        String methodName = "addToBindingResults";
        if (log.isEntryExitEnabled()) {
            log.entering(PznXMLBindingInterpreter.class.getName(), methodName, new Object[] { actionResults,
                    bindingResults });
        }
        if (actionResults != null) {
            if (actionResults.getClass().isArray()) {
                for (int i = 0; i < ((Object[]) actionResults).length; i++) {
                    bindingResults.add((Resource) ((Object[]) actionResults)[i]);
                }
            } else if (actionResults instanceof RuleResultSet) {
                bindingResults.addAll(((RuleResultSet) actionResults).values());
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(PznXMLBindingInterpreter.class.getName(), methodName);
        }
    }

    /**
     * Removes each item of an Object array result from the set. A null or non-array result throws
     * before anything is removed; the callers catch this and log it for that child.
     */
    protected void removeFromResults(Object actionResults, RuleResultSet bindingResults)
            throws PersonalizationException {
        String methodName = "removeFromResults";

        if (log.isEntryExitEnabled()) {
            log.entering(PznXMLBindingInterpreter.class.getName(), methodName, new Object[] { actionResults,
                    bindingResults });
        }

        for (int i = 0; i < ((Object[]) actionResults).length; i++) {
            bindingResults.remove((Resource) ((Object[]) actionResults)[i]);
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(PznXMLBindingInterpreter.class.getName(), methodName);
        }
    }

    /**
     * Reorders the list returned by values(). 'random' shuffles it. 'sort' builds one comparator
     * from every sort statement child, in document order, and sorts with it. Any other orderType
     * leaves the order unchanged.
     */
    protected void handleSort(Element sortElement, RuleResultSet bindingResults)
            throws PersonalizationException {
        String methodName = "handleSort";
        if (log.isEntryExitEnabled()) {
            log.entering(PznXMLBindingInterpreter.class.getName(), methodName, new Object[] { sortElement,
                    bindingResults });
        }
        try {
            String orderType = sortElement.getAttribute("orderType");
            if (orderType.equals("random")) {
                Collections.shuffle(bindingResults.values());
            } else if (orderType.equals("sort")) {
                PznOrderComparator orderCondition = new PznOrderComparator();
                for (Element sortStatement = (Element) sortElement.getFirstChild(); sortStatement != null; sortStatement = (Element) sortStatement
                        .getNextSibling()) {
                    String getter = sortStatement.getAttribute("propertyName");
                    // Builds a getter name from the property. For example, 'last name' becomes
                    // 'getLast name', then 'getLastname' once blanks are removed. An empty
                    // propertyName makes substring throw, and the catch below abandons the whole
                    // sort.
                    getter = "get" + getter.substring(0, 1).toUpperCase() + getter.substring(1);
                    // Remove blanks from the getter name
                    getter = removeMethodSpaces(getter);
                    String direction = sortStatement.getAttribute("sortOrder");
                    // A statement with no sortOrder is skipped and adds no condition.
                    if (!direction.equals("") && !getter.equals("")) {
                        orderCondition.addCondition(getter, direction);
                    }
                }
                java.util.Collections.sort(bindingResults.values(), orderCondition);
            }
        } catch (Exception e) {
            if (log.isDebugEnabled())
                log.debug(methodName, "Exception processing sort", e);
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(PznXMLBindingInterpreter.class.getName(), methodName);
        }

    }

    /**
     * Cuts the set down to its first N entries. N is read from the operands element, which must be
     * the first child of the limit element.
     */
    protected void handleLimit(Element limitElement, RuleResultSet bindingResults, final Map attrValues,
            RequestContext persContext) throws PersonalizationException {
        String methodName = "handleLimit";
        if (log.isEntryExitEnabled()) {
            log.entering(PznXMLBindingInterpreter.class.getName(), methodName, new Object[] { limitElement,
                    bindingResults, attrValues, persContext });
        }
        int limit = -1;
        Element operandsElement = (Element) limitElement.getFirstChild();
        if (operandsElement != null) {
            Object limitReturn = handleOperands(operandsElement, attrValues, persContext);
            if (limitReturn != null) {
                // The operand's text goes through BigDecimal, so '3.7' gives 3. A non-numeric
                // value throws NumberFormatException out of this method to the caller's per-child
                // catch.
                limit = (new BigDecimal(limitReturn.toString())).intValue();
            }
        }
        // A zero, negative or missing limit leaves the set unchanged.
        if (limit > 0) {
            // Removing from the end keeps the lower indices valid. For example, size 5 with limit
            // 3 removes index 4, then index 3, keeping entries 0 to 2.
            for (int i = bindingResults.size() - 1; i >= limit; i--) {
                bindingResults.remove(i);
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(PznXMLBindingInterpreter.class.getName(), methodName);
        }
    }

    // Removes blanks from a getter name
    private String removeMethodSpaces(String getterParam) {

        // Remove all blanks from the attribute
        if (getterParam.indexOf(' ') > 0) {
            // The buffer is sized one less than the input because at least one blank is dropped.
            // For example, 'getFirst Name' becomes 'getFirstName'. The check above skips a blank
            // at index 0, which the only caller never passes because its names start with 'get'.
            StringBuffer getterBuff = new StringBuffer(getterParam.length() - 1);
            for (int i = 0; i < getterParam.length(); i++) {
                if (getterParam.charAt(i) != ' ')
                    getterBuff.append(getterParam.charAt(i));
            }
            getterParam = getterBuff.toString();
            return getterParam;
        } else {
            return getterParam;
        }
    }

}
