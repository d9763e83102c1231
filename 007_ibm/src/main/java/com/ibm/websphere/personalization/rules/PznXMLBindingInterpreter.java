/*
 * Runs a content-binding rule held as a DOM tree. A profiler, or an inline comparison, classifies
 * the request. Each binding whose condition holds then fires named actions or rules through the
 * executor stored in attrValues, and the returned resources are gathered into a RuleResultSet.
 * evaluateXML starts at the rule element and hands the profiler to evaluateProfilerElement or
 * evaluateInlineProfilerElement. Those walk the children in document order, and nested profilers
 * recurse into them with their own result sets, which are merged into the parent's. The binding
 * evaluators return whether the otherwise branch may still run, and the exclude, order and limit
 * children act on the result set as it stands at their position.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;

public class PznXMLBindingInterpreter extends PznXMLInterpreter
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";

    /**
     * Obtained during class initialisation through the same lazily filled thisClass cache that
     * every entry and exit trace call in this class uses.
     */
    private static final Logger log = LogFactory.getLog((PznXMLBindingInterpreter.thisClass==null) ? (PznXMLBindingInterpreter.thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : PznXMLBindingInterpreter.thisClass);

    /**
     * Evaluates the whole rule and returns the collected resources as an array. Any Throwable
     * raised while walking the tree is passed to handleException instead of propagating directly.
     */
    public Object[] evaluateXML(RequestContext persContext, Map params, Map attrValues)
	throws PersonalizationException
    {
        String methodName = "evaluateXML";
        if (log.isEntryExitEnabled()) log.entering(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateXML", new Object[] {persContext, params, attrValues});
        
	// The executor under ibmpzn:ruleExecutor is flagged as running a content rule before anything
	// is fired. This lookup sits outside the try, so a missing executor throws a
	// NullPointerException straight to the caller rather than through handleException.
	RuleResultSet results = new RuleResultSet();
	((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).setContentRule(true);	
	
	try
	{
	    // The rule element's first child holds the binding parameters, and that element's first
	    // child is the profiler. Children are cast straight to Element, so the tree must have no
	    // text or whitespace nodes at these positions; otherwise a ClassCastException is raised
	    // and reaches handleException.
	    Element bindingParams = (Element)ruleElement.getFirstChild();
	    Element profiler = (Element)bindingParams.getFirstChild();
	    // A first child with any other tag adds nothing, and the rule returns an empty array.
	    if (profiler.getTagName().equals("profiler"))
	    {
		PznXMLInterpreter.addToResults(evaluateProfilerElement(profiler, attrValues, params, persContext), results);
	    }
	    else if (profiler.getTagName().equals("inlineProfiler"))
	    {
		PznXMLInterpreter.addToResults(evaluateInlineProfilerElement(profiler, attrValues, params, persContext), results);
	    }
	    // now in case we have a default ordering
	    try
	    {
		// A Comparator supplied under ibmpzn:categorizationOrder reorders the final results. Any
		// exception from this sort is discarded, and the results keep their collected order.
		if (attrValues.get("ibmpzn:categorizationOrder") != null)
		    {
			Collections.sort(results.values(), (Comparator)attrValues.get("ibmpzn:categorizationOrder"));
		    }
	    }
	    catch (Exception ex) {}
	}
	catch (Throwable e)
	{
	    // If handleException returns instead of throwing, the method goes on to return whatever
	    // results held when the failure happened.
	    handleException(e, "", persContext);
	}
        
        if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateXML", results);
	return results.toArray();
    }

    /**
     * Fires the named profiler once, then processes each child in document order against that
     * single profile result. Actions add resources, exclude lists remove them, and order and limit
     * statements rearrange or trim the set built up so far. The set this method builds is returned
     * to the caller.
     */
    public RuleResultSet evaluateProfilerElement (Element profiler, Map attrValues, Map params, RequestContext persContext)
	throws Exception
    {
        String methodName = "evaluateProfilerElement";
        if (log.isEntryExitEnabled()) log.entering(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateProfilerElement", new Object[] {profiler, attrValues, params, persContext});
        
	RuleResultSet bindingResults = new RuleResultSet();
	
	String profilerName = profiler.getAttribute("name");
	// The profiler's result may be an array or any other object. It is passed unchanged to each
	// binding, where profile names are tested against it with the includes comparison.
	Object profilesList = ((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, profilerName);
        if (log.isDebugEnabled()) 
        {
            log.debug(methodName, "profilerName", profilerName);
            if (profilesList!=null && profilesList.getClass().isArray()) for (int i=0; i<((Object[])profilesList).length; i++) log.debug(methodName, "profile", ((Object[])profilesList)[i]);
        }
	// Stays true only while every binding seen so far returned true, meaning none of them reached
	// its end with all its profiles matched.
	boolean doOtherwise = true; 
	Element childElement = (Element)profiler.getFirstChild();
	while (childElement != null)
	{
	    try
	    {
        	    if (childElement.getTagName().equals("binding"))
        	    {
        		// The &= operator does not short-circuit, so every binding is evaluated and each
        		// one that matches adds its own actions. For example, two matching bindings both
        		// contribute their resources, and doOtherwise becomes false after the first.
        		doOtherwise &= evaluateBindingsElement(childElement, attrValues, profilesList, bindingResults, params, persContext);
        	    }
        	    else if (childElement.getTagName().equals("otherwiseActions") && doOtherwise)
        	    {
                    // Only bindings that come before this element in the document have affected
                    // doOtherwise. A binding placed after otherwiseActions cannot stop it from
                    // running.
                    if (log.isDebugEnabled()) log.debug(methodName, "otherwiseActions");
        		Element otherwiseActionsChildElement = (Element)childElement.getFirstChild();
        		while (otherwiseActionsChildElement != null)
        		{
	            	    try
        	    	    {
        			    // actionRef and ruleRef are treated the same way. The name is fired
        			    // through the executor, the result is merged, and RuleTrigger records the
        			    // content resource collection resolved for that name against this rule's
        			    // name.
        			    if (otherwiseActionsChildElement.getTagName().equals("actionRef"))
        			    {
				        addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
								   otherwiseActionsChildElement.getAttribute("name")), bindingResults);				    
					RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (otherwiseActionsChildElement.getAttribute("name"), persContext),
                                                                                 this.getRuleName(), persContext);
        			    }
        			    else if (otherwiseActionsChildElement.getTagName().equals("ruleRef"))
        			    {			  
				        addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
								   otherwiseActionsChildElement.getAttribute("name")), bindingResults);
					RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (otherwiseActionsChildElement.getAttribute("name"), persContext),
                                                                                 this.getRuleName(), persContext);
        			    }
        			    else if (otherwiseActionsChildElement.getTagName().equals("profiler"))
        			    {
        				// A nested profiler is evaluated into its own result set, which is then
        				// merged into this one.
        				addToBindingResults(evaluateProfilerElement(otherwiseActionsChildElement, attrValues, params, persContext), bindingResults);
        			    }
        			    else if (otherwiseActionsChildElement.getTagName().equals("inlineProfiler"))
        			    {
        				addToBindingResults(evaluateInlineProfilerElement(otherwiseActionsChildElement, attrValues, 
							      params, persContext), bindingResults);
        			    }
	            	    }
	            	    catch (Exception e)
	            	    {
	                        // Each otherwise item has its own catch, so a failing action is logged
	                        // at debug level and the remaining items still run.
	                        if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+otherwiseActionsChildElement.getTagName(), e);							
	            	    }
        		    otherwiseActionsChildElement = (Element)otherwiseActionsChildElement.getNextSibling();
        		}
        	    }
        	    else if (childElement.getTagName().equals("alwaysActions"))
        	    {
                        // Always actions run whatever the bindings decided. Unlike the other
                        // action lists, they accept only actionRef and ruleRef, so nested
                        // profilers placed here are ignored.
                        if (log.isDebugEnabled()) log.debug(methodName, "alwaysActions");
        		Element alwaysActionsChildElement = (Element)childElement.getFirstChild();
        		while (alwaysActionsChildElement != null)
        		{
	            	    try
        	    	    {
			    	if (alwaysActionsChildElement.getTagName().equals("actionRef"))
		                {
				    addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
								alwaysActionsChildElement.getAttribute("name")), bindingResults);
				    RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (alwaysActionsChildElement.getAttribute("name"), persContext), 
                                                                                  this.getRuleName(), persContext);
                                }
                                else if (alwaysActionsChildElement.getTagName().equals("ruleRef"))
                                {
				    addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
								alwaysActionsChildElement.getAttribute("name")), bindingResults);
				    RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (alwaysActionsChildElement.getAttribute("name"), persContext), 
                                                                                  this.getRuleName(), persContext);
                                }
	            	    }
	            	    catch (Exception e)
	            	    {
	                        if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+alwaysActionsChildElement.getTagName(), e);							
	            	    }
        		    alwaysActionsChildElement = (Element)alwaysActionsChildElement.getNextSibling();
        		}
        	    }
        	    else if (childElement.getTagName().equals("excludeActions"))
        	    {
                        // Exclusion fires the named action or rule and removes its resources from
                        // the results. Only resources already added by earlier children are
                        // affected, so an exclude list placed before a binding removes nothing
                        // that binding adds later.
                        if (log.isDebugEnabled()) log.debug(methodName, "excludeActions");
        		Element excludeActionsChildElement = (Element)childElement.getFirstChild();
        		while (excludeActionsChildElement != null)
        		{
	            	    try
        	    	    {
			    	if (excludeActionsChildElement.getTagName().equals("actionRef"))
                            {
                                // removeFromResults casts the fired result straight to Object[]. A
                                // null or non-array result therefore throws, and the catch below
                                // logs it and moves on.
                                removeFromResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
                                                                excludeActionsChildElement.getAttribute("name")), bindingResults);
                            }
                            else if (excludeActionsChildElement.getTagName().equals("ruleRef"))
                            {
                                removeFromResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
                                                                excludeActionsChildElement.getAttribute("name")), bindingResults);
                            }
	            	    }
	            	    catch (Exception e)
	            	    {
	                        if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+excludeActionsChildElement.getTagName(), e);							
	            	    }
        		    excludeActionsChildElement = (Element)excludeActionsChildElement.getNextSibling();
        		}		
        	    }
        	    else if (childElement.getTagName().equals("orderStatements"))
        	    {
        		// Sorting covers only the resources collected up to this point. Resources added by
        		// later children are appended in their own order.
        		handleSort(childElement, bindingResults);
        	    }
        	    else if (childElement.getTagName().equals("limitStatement"))
        	    {
        		// Trimming also applies to the current contents, so resources added by later
        		// children can push the set past the limit again.
        		handleLimit(childElement, bindingResults, attrValues, persContext);
        	    }
	    }
	    catch (Exception e)
	    {
	        // A failure in one child is logged and skipped, so the remaining children are still
	        // processed.
	        if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+childElement.getTagName(), e);							
	    }
	    childElement = (Element)childElement.getNextSibling();
	}
        
        if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateProfilerElement", bindingResults);
	return bindingResults;
    }
    
    /**
     * Walks the profiles and actions children of one binding in order. A profiles element that
     * fails to match, or that throws, stops the walk at once and returns true. Returns false only
     * after every child has been processed. For a binding made of profiles A, then actions 1, then
     * profiles B, then actions 2: if A matches and B does not, actions 1 have already run when
     * true is returned.
     */
    public boolean evaluateBindingsElement (Element bindingElement, Map attrValues, Object profilesList, RuleResultSet bindingResults, 
					    Map params, RequestContext persContext)
	throws Exception
    {
        String methodName = "evaluateBindingsElement";
        if (log.isEntryExitEnabled()) log.entering(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateBindingsElement", new Object[] {bindingElement, attrValues, profilesList, bindingResults, params, persContext});
	Element bindingChildElement = (Element)bindingElement.getFirstChild();
	while (bindingChildElement != null)
	{
	    try
	    {
	    	if (bindingChildElement.getTagName().equals("profiles"))
        	{
                if (log.isDebugEnabled()) log.debug(methodName, "profile", bindingChildElement.getAttribute("name"));
        	    // Each profiles element gates the actions that follow it, so later actions depend
        	    // on every earlier profiles element having matched.
        	    if (evaluateProfilesElement(bindingChildElement, profilesList, persContext))
        	    {
			// if we evaluate the previous profiles and they are true we will always run this action
        	    }
        	    else
        	    {
			// otherwise we stop running actions as this is an if/elseif/else if statement
        	    	if (log.isDebugEnabled()) log.debug(methodName, "not executing the actions");
        	    	if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateBindingsElement", Boolean.valueOf(true));
        	    	return true;
        	    }
        	}
        	else if (bindingChildElement.getTagName().equals("actions"))
        	{
                if (log.isDebugEnabled()) log.debug(methodName, "running actions for previous profile");
        	    // Actions run as soon as they are reached, because any non-matching profiles
        	    // element before them has already ended the method.
        	    Element actionsChildElement = (Element)bindingChildElement.getFirstChild();
        	    while (actionsChildElement != null)
        	    {
	            	try
        	    	{
			    if (actionsChildElement.getTagName().equals("actionRef"))
        			{
        			    addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, actionsChildElement.getAttribute("name")), bindingResults);
				    RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (actionsChildElement.getAttribute("name"), persContext),
                                                                                  this.getRuleName(), persContext);
                    }
        		    else if (actionsChildElement.getTagName().equals("ruleRef"))
        	    	{
        		        addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, actionsChildElement.getAttribute("name")), bindingResults);
				        RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (actionsChildElement.getAttribute("name"), persContext), 
                                                                                  this.getRuleName(), persContext);
        	    	}
        		    else if (actionsChildElement.getTagName().equals("profiler"))
        		    {
        			    addToBindingResults(evaluateProfilerElement(actionsChildElement, attrValues, params, persContext), bindingResults);
        		    }
        		    else if (actionsChildElement.getTagName().equals("inlineProfiler"))
        		    {
        			    addToBindingResults(evaluateInlineProfilerElement(actionsChildElement, attrValues, params, persContext), bindingResults);
        		    }
	            	}
	            	catch (Exception e)
	            	{
	                        // A failing action is logged, and the next action in the same list
	                        // still runs.
	                        if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+actionsChildElement.getTagName(), e);							
	            	}
        	    	actionsChildElement = (Element)actionsChildElement.getNextSibling();
        	    }
	    	}
	    }
	    catch (Exception e)
	    {
	        if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+bindingChildElement.getTagName(), e);							
	        // profiles that cannot be evaluated do not match, so the following actions are skipped
	        if (bindingChildElement.getTagName().equals("profiles"))
	        {
	            if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateBindingsElement", Boolean.valueOf(true));
	            return true;
	        }
	    }
	    bindingChildElement = (Element)bindingChildElement.getNextSibling();
	}
        
        if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateBindingsElement", Boolean.valueOf(false));
	// Reached when no profiles element failed, including a binding that has no profiles element at
	// all. The caller then suppresses its otherwise actions.
	return false;
    }
    
    /**
     * Tests each named profile child against profilesList using compare with the includes
     * operation. With operation "and" every name must be included. Any other value, including a
     * missing attribute, is treated as "or", and at least one name must be included.
     */
    public boolean evaluateProfilesElement(Element profilesElement, Object profilesList, RequestContext persContext)
	throws PersonalizationException
    {
        String methodName = "evaluateProfilesElement";
        if (log.isEntryExitEnabled()) log.entering(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateProfilesElement", new Object[] {profilesElement, profilesList, persContext});
        
	boolean isProfiledAs = false;
	
	if (profilesElement.getAttribute("operation").equals("and"))
	{
	    // Starts true, so an "and" with no children matches. In the "or" branch the start is
	    // false, so an empty "or" never matches.
	    isProfiledAs = true;
	    Element profilesChildElement = (Element)profilesElement.getFirstChild();
	    while (profilesChildElement != null) 
	    {
		// There is no early exit: every child is compared even after the result is settled. For
		// example, with names X and Y and only X included, "and" yields false and "or" yields
		// true.
		if (!compare(profilesList, profilesChildElement.getAttribute("name"),
			     "includes", persContext))
		{
		    if (isProfiledAs) isProfiledAs = false;
		}
		profilesChildElement = (Element)profilesChildElement.getNextSibling();
	    }
	}
	else // or
	{
	    isProfiledAs = false;
	    Element profilesChildElement = (Element)profilesElement.getFirstChild();
	    while (profilesChildElement != null)
	    {
		if (compare(profilesList, profilesChildElement.getAttribute("name"),
			    "includes", persContext))
		{
		    if (!isProfiledAs) isProfiledAs = true;
		}
		profilesChildElement = (Element)profilesChildElement.getNextSibling();
	    }
	}
        
        if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateProfilesElement", Boolean.valueOf(isProfiledAs));
	return isProfiledAs;
    }


    /**
     * Like evaluateProfilerElement, but instead of firing a named profiler it compares an operand
     * value against each inline binding's operands. Children are processed in document order, with
     * the same otherwise, always, exclude, order and limit handling.
     */
    public RuleResultSet evaluateInlineProfilerElement(Element inlineProfiler, Map attrValues, Map params, RequestContext persContext)
	throws Exception
    {
        String methodName = "evaluateInlineProfilerElement";
        if (log.isEntryExitEnabled()) log.entering(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateInlineProfilerElement", new Object[] {inlineProfiler, attrValues, params, persContext});
        
	RuleResultSet bindingResults = new RuleResultSet();
	
	boolean doOtherwise = true;
	// Set by an operand child and used by every inlineBinding that follows it. An inlineBinding
	// placed before any operand compares against null, and a later operand replaces the value only
	// for the bindings after it.
	Object leftSide = null;
	Element inlineProfilerChild = (Element)inlineProfiler.getFirstChild();
	while (inlineProfilerChild != null)
	{
	    try
	    {
    	    	if (inlineProfilerChild.getTagName().equals("operand"))
    	    	{
    		    leftSide = handleValue(inlineProfilerChild, attrValues, persContext);
    	    	}
    	    	else if (inlineProfilerChild.getTagName().equals("inlineBinding"))
    	    	{
    		    // As with named profilers, every inline binding is evaluated. Otherwise actions
    		    // run only if each binding before them returned true.
    		    doOtherwise &= evaluateInlineBindingElement(inlineProfilerChild, leftSide, bindingResults, attrValues, params, persContext);
    	    	}
    	    	else if (inlineProfilerChild.getTagName().equals("otherwiseActions") && doOtherwise)
   		{
                    // Only inline bindings earlier in the document affect whether these otherwise
                    // actions run.
                    if (log.isDebugEnabled()) log.debug(methodName, "otherwiseActions");
    		    Element otherwiseActionsChildElement = (Element)inlineProfilerChild.getFirstChild();
    		    while (otherwiseActionsChildElement != null)
    		    {
	            	try
        	    	{
        		    // Fired names are merged into the results and registered with RuleTrigger
        		    // under this rule's name, the same way as in the other action lists.
        		    if (otherwiseActionsChildElement.getTagName().equals("actionRef"))
        		    {
			        addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
							otherwiseActionsChildElement.getAttribute("name")), bindingResults);
                            
			        RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (otherwiseActionsChildElement.getAttribute("name"), persContext), 
                                                                                  this.getRuleName(), persContext);
                    }
        		    else if (otherwiseActionsChildElement.getTagName().equals("ruleRef"))
        		    {			  
			        addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
							otherwiseActionsChildElement.getAttribute("name")), bindingResults);
			        RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (otherwiseActionsChildElement.getAttribute("name"), persContext), 
                                                                                  this.getRuleName(), persContext);
		        }
        		    else if (otherwiseActionsChildElement.getTagName().equals("profiler"))
        		    {
        	    		addToBindingResults(evaluateProfilerElement(otherwiseActionsChildElement, attrValues, params, persContext), bindingResults);
        		    }
        		    else if (otherwiseActionsChildElement.getTagName().equals("inlineProfiler"))
        		    {
        	    		addToBindingResults(evaluateInlineProfilerElement(otherwiseActionsChildElement, 
								      attrValues, params, persContext), bindingResults);
        		    }
	            	}
	            	catch (Exception e)
	            	{
                            if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+otherwiseActionsChildElement.getTagName(), e);							
	            	}
        		    otherwiseActionsChildElement = (Element)otherwiseActionsChildElement.getNextSibling();
        		}
   		}
	    	else if (inlineProfilerChild.getTagName().equals("alwaysActions"))
    		{
                // Here too, always actions accept only actionRef and ruleRef.
                if (log.isDebugEnabled()) log.debug(methodName, "alwaysActions");
    		    Element alwaysActionsChildElement = (Element)inlineProfilerChild.getFirstChild();
    		    while (alwaysActionsChildElement != null)
    		    {
	            	try
        	    	{
        		    if (alwaysActionsChildElement.getTagName().equals("actionRef"))
			    {
				addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
							    alwaysActionsChildElement.getAttribute("name")), bindingResults);
				RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (alwaysActionsChildElement.getAttribute("name"), persContext), 
                                                                                  this.getRuleName(), persContext);
			    }
    			    else if (alwaysActionsChildElement.getTagName().equals("ruleRef"))
			    {
				addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
							    alwaysActionsChildElement.getAttribute("name")), bindingResults);
				RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (alwaysActionsChildElement.getAttribute("name"), persContext), 
                                                                                  this.getRuleName(), persContext);
			    }
	            	}
	            	catch (Exception e)
	            	{
                            if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+alwaysActionsChildElement.getTagName(), e);							
	            	}
        		    alwaysActionsChildElement = (Element)alwaysActionsChildElement.getNextSibling();
    		    }
    		}
        	else if (inlineProfilerChild.getTagName().equals("excludeActions"))
        	{
                // Removes the fired resources from what has been collected so far. A null or
                // non-array result throws inside removeFromResults and is logged below.
                if (log.isDebugEnabled()) log.debug(methodName, "excludeActions");
    		    Element excludeActionsChildElement = (Element)inlineProfilerChild.getFirstChild();
    		    while (excludeActionsChildElement != null)
    		    {
	            	try
        	    	{
        		    if (excludeActionsChildElement.getTagName().equals("actionRef"))
			    {
				removeFromResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
						excludeActionsChildElement.getAttribute("name")), bindingResults);		
			    }
        		    else if (excludeActionsChildElement.getTagName().equals("ruleRef"))
			    {
				removeFromResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, 
						excludeActionsChildElement.getAttribute("name")), bindingResults);		
			    }
	            	}
	            	catch (Exception e)
	            	{
                            if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+excludeActionsChildElement.getTagName(), e);							
	            	}
        		    excludeActionsChildElement = (Element)excludeActionsChildElement.getNextSibling();
        		}		
        	}
    	    	else if (inlineProfilerChild.getTagName().equals("orderStatements"))
    	    	{
        	    // Sorting and limiting act on the current contents only, so they should follow the
        	    // children whose resources they are meant to cover.
        	    handleSort(inlineProfilerChild, bindingResults);
        	}
    	    	else if (inlineProfilerChild.getTagName().equals("limitStatement"))
    	    	{
        	    handleLimit(inlineProfilerChild, bindingResults, attrValues, persContext);
        	}
	    }
	    catch (Exception e)
	    {
	        if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+inlineProfilerChild.getTagName(), e);							
	    }
	    inlineProfilerChild = (Element)inlineProfilerChild.getNextSibling();
	}
	
        if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateInlineProfilerElement", bindingResults);
	return bindingResults;
    }

    /**
     * Collects an operation and the right-hand operands, then, at each actions child, compares
     * leftSide with them and runs the actions on a match. Returns the negation of the outcome of
     * the last comparison, or true if there is no actions child.
     */
    public boolean evaluateInlineBindingElement(Element inlineBinding, Object leftSide, RuleResultSet bindingResults, 
						Map attrValues, Map params, RequestContext persContext)
	throws Exception
    {
        String methodName = "evaluateInlineBindingElement";
        if (log.isEntryExitEnabled()) log.entering(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateInlineBindingElement", new Object[] {inlineBinding, leftSide, bindingResults, attrValues, params, persContext});
        
	// Each actions element overwrites this flag, so only the last comparison decides the return
	// value.
	boolean doOtherwise = true;
	String operation = null;
	Object rightSide = null;
	Element inlineBindingChild = (Element)inlineBinding.getFirstChild();
	while (inlineBindingChild != null)
	{
	    try
	    {
	    	if (inlineBindingChild.getTagName().equals("operation"))
	    	{
		    // The operation and operands must come before the actions element; otherwise the
		    // comparison sees null for whatever has not yet been read.
		    operation = inlineBindingChild.getAttribute("operation");
	    	}
	    	else if (inlineBindingChild.getTagName().equals("operands"))
	    	{
		    // A single operands result is used as it is. A second result wraps both into a Vector,
		    // and further results are appended to that Vector. If the first result is itself a
		    // Vector, later results are appended to it directly rather than nested. A null result
		    // leaves rightSide null, so the next operands element is treated as the first.
		    if (rightSide == null) 
		    {
			rightSide = handleOperands(inlineBindingChild, attrValues, persContext);
			}
		    else if (!(rightSide instanceof Vector)) 
		    {
			Vector newRightSide = new Vector();
			newRightSide.add(rightSide);
			newRightSide.add(handleOperands(inlineBindingChild, attrValues, persContext));
			rightSide = new Vector(newRightSide);
	    }
		    else 
		    {
			((Vector)rightSide).add(handleOperands(inlineBindingChild, attrValues, persContext));
	    }
	    	}
	    	else if (inlineBindingChild.getTagName().equals("actions"))
	    	{
		    // compare receives the operand value, the gathered right side and the operation name.
		    // For example, operands 5 and then 7 reach compare as a two-element Vector.
		    boolean doActions = compare(leftSide, rightSide, operation, persContext);
		    doOtherwise = !doActions;
		    if (doActions)
		    {
                		Element actionsChildElement = (Element)inlineBindingChild.getFirstChild();
		    	while (actionsChildElement != null)
                		{
	                	    try
	        		    {
	        			if (actionsChildElement.getTagName().equals("actionRef"))
	        			{
				            addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, actionsChildElement.getAttribute("name")), bindingResults);
					    RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (actionsChildElement.getAttribute("name"), persContext),
                                                                                  this.getRuleName(), persContext);
	                        }
                	    	else if (actionsChildElement.getTagName().equals("ruleRef"))
                	    	{
                		    addToBindingResults(((AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor")).fire(persContext, params, actionsChildElement.getAttribute("name")), bindingResults);
					    RuleTrigger.addContentResourceCollectionName (RuleTrigger.getContentResourceCollectionName (actionsChildElement.getAttribute("name"), persContext),
                                                                                  this.getRuleName(), persContext);
                        }
	        			else if (actionsChildElement.getTagName().equals("profiler"))
	        			{
				            addToBindingResults(evaluateProfilerElement(actionsChildElement, attrValues, params, persContext), bindingResults);
	                	    }
                		    else if (actionsChildElement.getTagName().equals("inlineProfiler"))
	                	    {
	        			    addToBindingResults(evaluateInlineProfilerElement(actionsChildElement, attrValues, params, persContext), bindingResults);
	                	    }
	        		}
        	    	catch (Exception e)
	        	    {
                            // The failing action is logged together with the enclosing element's
                            // tag, and the next action still runs.
                            if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+actionsChildElement.getTagName()+" in "+inlineBindingChild.getTagName(), e);							
                	}
		    	    actionsChildElement = (Element)actionsChildElement.getNextSibling();
		    	}
		}
	    }
	    }
	    catch (Exception e)
	    {
	        if (log.isDebugEnabled()) log.debug(methodName, "Exception processing "+inlineBindingChild.getTagName()+" in "+inlineBinding.getTagName(), e);							
	    }
	    inlineBindingChild = (Element)inlineBindingChild.getNextSibling();
	}
        
        if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "evaluateInlineBindingElement", Boolean.valueOf(doOtherwise));
	return doOtherwise;
    }
    
    /**
     * Merges whatever an action, rule or nested profiler returned. Null and results of any other
     * type are ignored. Each array element is cast to Resource, so a non-Resource element throws
     * ClassCastException. A RuleResultSet contributes all of its values.
     */
    protected void addToBindingResults (Object actionResults, RuleResultSet bindingResults) throws PersonalizationException
    {
        String methodName = "addToBindingResults";
        if (log.isEntryExitEnabled()) log.entering(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "addToBindingResults", new Object[] {actionResults, bindingResults});
        
	if (actionResults != null)
	{
		if (actionResults.getClass().isArray())
	    {
		for (int i=0; i<((Object[])actionResults).length; i++)
		    bindingResults.add((Resource)(((Object[])actionResults)[i]));
	    } 
	    else if (actionResults instanceof RuleResultSet)
	    {
		bindingResults.addAll(((RuleResultSet)actionResults).values());			    
	    } 
	}
        if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "addToBindingResults");
	}
    
    /**
     * Removes every resource in an array result from bindingResults. The result must be a non-null
     * Object[]; anything else throws from the cast, and the caller's per-item catch logs the
     * exception.
     */
    protected void removeFromResults (Object actionResults, RuleResultSet bindingResults) throws PersonalizationException
    {
        String methodName = "removeFromResults";
        if (log.isEntryExitEnabled()) log.entering(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "removeFromResults", new Object[] {actionResults, bindingResults});
        
	for (int i=0; i<((Object[])actionResults).length; i++)
	{
	    bindingResults.remove((Resource)((Object[])actionResults)[i]);
	}
        if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "removeFromResults");
	}

    /**
     * Reorders the collected resources according to the orderType attribute: "random" shuffles
     * them, "sort" sorts by property conditions, and any other value leaves the order unchanged.
     * Both the shuffle and the sort act on the list that values() returns.
     */
    protected void handleSort (Element sortElement, RuleResultSet bindingResults) throws PersonalizationException
    {
        String methodName = "handleSort";
        if (log.isEntryExitEnabled()) log.entering(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "handleSort", new Object[] {sortElement, bindingResults});
        
	try
	{
	    String orderType = sortElement.getAttribute("orderType");
	    if (orderType.equals("random"))
	    {
		Collections.shuffle(bindingResults.values());										
	    }
	    else if (orderType.equals("sort"))
	    {
		// Each child adds one condition, in document order.
		PznOrderComparator orderCondition = new PznOrderComparator();
		Element sortStatement = (Element)sortElement.getFirstChild();				
		while (sortStatement != null)
		{
		    String getter = sortStatement.getAttribute("propertyName");
		    // Turns a property name into a getter name, for example propertyName "title" becomes
		    // "getTitle". An empty propertyName throws in substring, and the catch below then
		    // abandons the whole sort.
		    getter = "get" + getter.substring(0, 1).toUpperCase() + getter.substring(1);
		    String direction = sortStatement.getAttribute("sortOrder");
		    // A statement without a sortOrder adds no condition.
		    if (!direction.equals("") && !getter.equals(""))
			orderCondition.addCondition(getter, direction);

		    sortStatement = (Element)sortStatement.getNextSibling();
		}
		Collections.sort(bindingResults.values(), orderCondition);
	    }
		}
	catch (Exception e)
	{
	    // Any failure while building or applying the ordering is logged at debug level, and the
	    // results keep their previous order.
	    if (log.isDebugEnabled()) log.debug(methodName, "Exception processing sort", e);                    
	}
        if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "handleSort");
	    }
    
    /**
     * Trims the collected resources to the count given by the first child's operands. Zero, a
     * negative number, or no value at all leaves the set untouched.
     */
    protected void handleLimit (Element limitElement, RuleResultSet bindingResults, Map attrValues, RequestContext persContext) 
	throws PersonalizationException
    {
        String methodName = "handleLimit";
        if (log.isEntryExitEnabled()) log.entering(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "handleLimit", new Object[] {limitElement, bindingResults, attrValues, persContext});
        
	// The value -1 means no limit, which applies when there is no operands child or it yields
	// null.
	int limit = -1;
	Element operandsElement = (Element)limitElement.getFirstChild();
	if (operandsElement != null)
	{
	    Object limitReturn = handleOperands(operandsElement, attrValues, persContext);
	    // The operand's text is parsed as a BigDecimal and truncated, so "3.7" gives 3.
	    // Non-numeric text throws NumberFormatException, which propagates to the caller's
	    // per-child catch.
	    if (limitReturn != null)
		limit = new BigDecimal(limitReturn.toString()).intValue();
	}

	if (limit > 0)
	{
	    // Removes items from the end, so lower indexes stay valid during the loop. For example,
	    // with 5 resources and a limit of 3, indexes 4 and 3 are removed and 3 remain.
	    for (int i = bindingResults.size()-1; i >=limit; i--)
	    {
		bindingResults.remove(i);								
	    }
	}

        if (log.isEntryExitEnabled()) log.exiting(((thisClass==null) ? (thisClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter")) : thisClass).getName(), "handleLimit");
	}
    /**
     * Cache for this class's Class object, filled on first use by the trace and log calls.
     */
    static Class thisClass;
    /**
     * Loads a class by name for that cache. A ClassNotFoundException is rethrown as
     * NoClassDefFoundError, so the caller does not have to handle a checked exception.
     */
    static Class loadClass (String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
