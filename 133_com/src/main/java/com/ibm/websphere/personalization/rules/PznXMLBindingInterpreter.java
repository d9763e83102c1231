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
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This class is used to evaluate rule of type Binding against a set of attribute values
 */
public class PznXMLBindingInterpreter extends PznXMLInterpreter {

    private static final String COPYRIGHT =
      "Licensed Materials - Property of Northwind Traders, 5724S31, \u00A9 Copyright Northwind Traders " +
      "2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
      "duplication or disclosure restricted by GSA ADP Schedule Contract with " +
      "Northwind Traders";
    

    private static final String copyright =
        "Licensed Materials - Property of Northwind Traders\n\n"+
        "5724-B88\n\n"+
        "\u00A9 Copyright Northwind Traders  2001, 2002";

    private static final Logger log =
        LogFactory.getLog( PznXMLBindingInterpreter.class );

    /**
     * A marker meaning "this rule is firing now", as opposed to null, which means "not fired yet".
     * It is a plain Object, so equals is identity and no real rule result can match it.
     */
    private static final Object NO_RESULTS = new Object();

    /**
     * Prefix for the per-rule cache keys in attrValues. For example, a rule named X is stored
     * under "ibmpersonalization:bindingResults:X".
     */
    private final static String BINDING_RESULTS_KEY = "ibmpersonalization:bindingResults:";

    /**
     * Evaluate the rule against an set of attribute values
     *
     * @param attrValues the set of attribute values
     * @return an array of the results that match the rule
     */
    public Object[] evaluateXML( RequestContext persContext, Map params, Map attrValues )
        throws PersonalizationException
    {
    	final String methodName ="evaluateXML";
        if( log.isEntryExitEnabled() )
          log.entering(PznXMLBindingInterpreter.class.getName(),methodName,
                             new Object[]{persContext, params, attrValues});

        // create the rule result set
        RuleResultSet results = new RuleResultSet();
        // we have a content rule
        ((AbstractRuleExecutor)attrValues.get("ibmpersonalization:ruleExecutor")).setContentRule(true);

        // Every child walk in this class casts DOM children to Element. The rule document must
        // therefore hold no text, comment or whitespace nodes between elements. Such a node throws
        // ClassCastException, which ends up either in the catch below or in one of the per-child
        // catches.
        try
        {
            // get the binding parameters
            Element bindingParams = (Element)getRuleElement().getFirstChild();

            // get the profiler element
            Element profiler = (Element)bindingParams.getFirstChild();
            // Only a profiler or an inlineProfiler first child produces results. Any other tag
            // leaves the result set empty.
            if( profiler.getTagName().equals( "profiler" ))
              addToResults( evaluateProfilerElement( profiler, attrValues, params, persContext ), results);
            else if( profiler.getTagName().equals( "inlineProfiler" ))
              addToResults( evaluateInlineProfilerElement( profiler, attrValues, params, persContext ), results);

            // If a Comparator for categorization order is present, sort the results with it
            // before returning them.
              try
              {
                // The categorization Comparator from attrValues reorders the values in place. Any
                // exception from it is swallowed, and the results are returned in the order they
                // already had.
                if( attrValues.get( "ibmpersonalization:categorizationOrder" ) != null )
                    Collections.sort( results.values(), (java.util.Comparator)attrValues.get( "ibmpersonalization:categorizationOrder" ));
              }
              catch( Exception e )
              {
                // a failed sort leaves the results unsorted
              }

        }
        catch( Throwable e)
        {
            // Catches Throwable, so Errors go to handleException too. If handleException returns,
            // whatever was collected before the failure is still returned.
            PznXMLInterpreter.handleException( e, "", persContext );
        }

        if( log.isEntryExitEnabled() )
          log.exiting(PznXMLBindingInterpreter.class.getName(),methodName,results);

        // return the values
        return results.toArray();
    }

    /**
     * Evaluate a rule profiler element
     *
     * @param profiler the profiler element
     * @return the results collected for this profiler
     */
    public RuleResultSet evaluateProfilerElement( Element profiler, Map attrValues, Map params, RequestContext persContext )
      throws Exception
    {
    	final String methodName ="evaluateProfilerElement";
        if( log.isEntryExitEnabled() )
          log.entering(PznXMLBindingInterpreter.class.getName(),methodName,
                             new Object[]{profiler, attrValues, params, persContext});

        // Each profiler gets its own result set, which the caller merges in. Sort and limit
        // statements here therefore act only on this profiler's results, before the merge.
        // Children are handled in document order. Exclude, order and limit statements act only on
        // what has been added before them, and otherwiseActions must follow the bindings whose
        // outcome it depends on.
        RuleResultSet bindingResults = new RuleResultSet();
        // get the name of the profiler rule
        String profilerName = profiler.getAttribute( "name" );

        // get a list of profiles for this profile rule
        Object profilesList = getRuleResults( attrValues, persContext, params, profilerName );

        if( log.isDebugEnabled() )
        {
          log.debug(methodName,"profilerName",profilerName);
          // Only array results are logged element by element. Other result types are not listed.
          if( profilesList != null )
            if(  profilesList.getClass().isArray() )
            {
              for( int i = 0; i < ((Object[])profilesList).length; i++ )
                log.debug(methodName,"profile",((Object[])profilesList)[i]);
            }
        }

        // keep track of whether we should execute the otherwise statement
        boolean doOtherwise = true;

        // go through the child elements
        for( Element childElement = (Element)profiler.getFirstChild(); childElement != null; childElement = (Element)childElement.getNextSibling() )
        {
          // TODO: Should a exception be thrown or just ignored?
          try
          {
            // BINDING:
            // BINDING:
            // BINDING:
            if( childElement.getTagName() .equals( "binding" ))
            {
              // we want to go through and check everything even if we found something
              doOtherwise &= evaluateBindingsElement( childElement, attrValues, profilesList, bindingResults, params, persContext );
            }
            // OTHERWISEACTIONS:
            // OTHERWISEACTIONS:
            // OTHERWISEACTIONS:
            else if( (childElement.getTagName() .equals( "otherwiseActions" )) && doOtherwise )
            {
              // doOtherwise is combined with &= over every binding before this point. It stays
              // true only if each of those bindings stopped on a profiles element that did not
              // match. A binding that ran to its end, including one with no profiles element at
              // all, clears it. Because &= does not short-circuit, every binding is still
              // evaluated.
              if( log.isDebugEnabled() )
                log.debug( methodName, "otherwiseActions" );

              // if we didn't find anything then execute the otherwise element
              for( Element otherwiseActionsChildElement = (Element)childElement.getFirstChild(); otherwiseActionsChildElement != null; otherwiseActionsChildElement = (Element)otherwiseActionsChildElement.getNextSibling()  )
              {
                // TODO: Should a exception be thrown or just ignored?
                try
                {
                  if( otherwiseActionsChildElement.getTagName() .equals( "actionRef" ))
                  {
                    addToBindingResults( getRuleResults( attrValues, persContext, params, otherwiseActionsChildElement.getAttribute( "name" )), bindingResults );

                    // now update any caches that have binding on this item
                    RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(otherwiseActionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );
                  }
                  else if( otherwiseActionsChildElement.getTagName() .equals( "ruleRef" ))
                  {
                    addToBindingResults( getRuleResults( attrValues, persContext, params, otherwiseActionsChildElement.getAttribute( "name" )), bindingResults );

                    // now update any caches that have binding on this item
                    RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(otherwiseActionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );
                  }
                  else if( otherwiseActionsChildElement.getTagName() .equals( "profiler" ))
                    addToBindingResults( evaluateProfilerElement( otherwiseActionsChildElement, attrValues, params, persContext ), bindingResults );
                  else if( otherwiseActionsChildElement.getTagName() .equals( "inlineProfiler" ))
                    addToBindingResults( evaluateInlineProfilerElement( otherwiseActionsChildElement, attrValues, params, persContext ), bindingResults );
                }
                catch( Exception e )
                {
                  // this catch is so any one object who screws up doesn't stop the processing at this level

                  if( log.isDebugEnabled() )
                    log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( otherwiseActionsChildElement.getTagName() ).toString(), e );
                }
              }
            }
            // ALWAYSACTIONS:
            // ALWAYSACTIONS:
            // ALWAYSACTIONS:
            else if( childElement.getTagName() .equals( "alwaysActions" ))
            {
              // Only actionRef and ruleRef are handled under alwaysActions. Nested profiler or
              // inlineProfiler elements are skipped here, unlike under otherwiseActions.
              if( log.isDebugEnabled() )
                log.debug( methodName, "alwaysActions" );

              // now go the list of items that always are run
              for( Element alwaysActionsChildElement = (Element)childElement.getFirstChild(); alwaysActionsChildElement != null; alwaysActionsChildElement = (Element)alwaysActionsChildElement.getNextSibling()  )
              {
                // TODO: Should a exception be thrown or just ignored?
                try
                {
                  if( alwaysActionsChildElement.getTagName() .equals( "actionRef" ))
                  {
                    addToBindingResults( getRuleResults( attrValues, persContext, params, alwaysActionsChildElement.getAttribute( "name" )), bindingResults );

                    // now update any caches that have binding on this item
                    RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(alwaysActionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );
                  }
                  else if( alwaysActionsChildElement.getTagName() .equals( "ruleRef" ))
                  {
                    addToBindingResults( getRuleResults( attrValues, persContext, params, alwaysActionsChildElement.getAttribute( "name" )), bindingResults );

                    // now update any caches that have binding on this item
                    RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(alwaysActionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );
                  }
                }
                catch( Exception e )
                {
                  // this catch is so any one object who screws up doesn't stop the processing at this level

                  if( log.isDebugEnabled() )
                    log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( alwaysActionsChildElement.getTagName() ).toString(), e );
                }
              }

            }
            // EXCLUDEACTIONS:
            // EXCLUDEACTIONS:
            // EXCLUDEACTIONS:
            else if( childElement.getTagName().equals( "excludeActions" ))
            {
              // Exclusion removes only resources already in bindingResults. Anything a later
              // element adds is kept. The excluded rule's results come from the same per-name
              // cache, so a rule that was already fired is not fired again, and exclusions are not
              // registered with RuleTrigger.
              if( log.isDebugEnabled() )
                log.debug( methodName, "excludeActions" );

              // now go through the list of items to exclude
              for( Element excludeActionsChildElement = (Element)childElement.getFirstChild(); excludeActionsChildElement != null; excludeActionsChildElement = (Element)excludeActionsChildElement.getNextSibling()  )
              {
                // TODO: Should a exception be thrown or just ignored?
                try
                {
                  // removeFromResults needs an array. A null or RuleResultSet result throws there,
                  // is caught below, and that exclusion is skipped.
                  if( excludeActionsChildElement.getTagName() .equals( "actionRef" ))
                    removeFromResults( getRuleResults( attrValues, persContext, params, excludeActionsChildElement.getAttribute( "name" )), bindingResults );

                  else if( excludeActionsChildElement.getTagName() .equals( "ruleRef" ))
                    removeFromResults( getRuleResults( attrValues, persContext, params, excludeActionsChildElement.getAttribute( "name" )), bindingResults );
                }
                catch( Exception e )
                {
                  // this catch is so any one object who screws up doesn't stop the processing at this level

                  if( log.isDebugEnabled() )
                    log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( excludeActionsChildElement.getTagName() ).toString(), e );
                }
              }

            }
            // ORDERSTATEMENTS:
            // ORDERSTATEMENTS:
            // ORDERSTATEMENTS:
            else if( childElement.getTagName().equals( "orderStatements" ))
            {
              // Sorting happens at this point in document order. A later limitStatement then keeps
              // the first entries of the sorted order.
              handleSort( childElement, bindingResults );
            }
            // LIMITSTATEMENT:
            // LIMITSTATEMENT:
            // LIMITSTATEMENT:
            else if( childElement.getTagName().equals( "limitStatement" ))
            {
              handleLimit( childElement, bindingResults, attrValues, persContext );
            }
          }
          catch( Exception e )
          {
            // this catch is so any one object who screws up doesn't stop the processing at this level

            if( log.isDebugEnabled() )
              log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( childElement.getTagName() ).toString(), e );
          }
        }

        if( log.isEntryExitEnabled() )
          log.exiting( PznXMLBindingInterpreter.class.getName(), methodName, bindingResults );

        return bindingResults;
    }

    //makes sure the rule hasn't already been fired, then fires it
    private Object getRuleResults(Map attrValues, RequestContext persContext, Map params, String name) throws Exception
    {
        final String methodName = "getRuleResults";

        if (log.isEntryExitEnabled())
            log.entering(PznXMLBindingInterpreter.class.getName(), methodName,
                    new Object[]{ name, attrValues, params });


        // check to see if we've already fired this rule
        Object results = attrValues.get(BINDING_RESULTS_KEY + name);

        if (log.isDebugEnabled()) {
            log.debug(methodName, "results", results);
        }

        // Rule results are cached in attrValues under BINDING_RESULTS_KEY plus the rule name, so
        // each referenced rule fires at most once per attrValues map, however many bindings refer
        // to it. The NO_RESULTS marker goes in before fire is called so that a nested reference to
        // the same name, reached while this one is still firing, finds the marker rather than
        // null. That is how recursion is detected.
        if (results == null) {
            // put our marker in here so we know we are running this rule
            attrValues.put(BINDING_RESULTS_KEY + name, NO_RESULTS);

            // we haven't fired from here so let's fire it now, put the
            // results in
            try {
                results = ((AbstractRuleExecutor) attrValues.get("ibmpersonalization:ruleExecutor")).fire(persContext, params, name);
            } catch (Exception e) {
                // the rule did not finish, so it is no longer running
                attrValues.remove(BINDING_RESULTS_KEY + name);
                throw e;
            }
            // we can put the results back in
            attrValues.put(BINDING_RESULTS_KEY + name, results);
        } else if (results.equals(NO_RESULTS)) {
            // we are currently running this rule, we might have a recursive rule error
            PznXMLInterpreter.handleException(new PersonalizationException("Recursive rule invocation detected.  Rule " + ruleName + " is attempting to invoke " + name + ", which is currently running."),
                    "", persContext);
        }

        if( log.isEntryExitEnabled() )
          log.exiting(PznXMLBindingInterpreter.class.getName(),methodName, results);

        // If handleException returns instead of throwing, the recursive reference gets the
        // NO_RESULTS marker back. addToBindingResults ignores it because it is neither an array
        // nor a RuleResultSet.
        return results;
    }

    /**
     * Evaluate a rule binding element
     *
     * @param bindingElement the binding element
     * @return true if a profiles element did not match, so the otherwise actions may run
     */
    public boolean evaluateBindingsElement( Element bindingElement, Map attrValues, Object profilesList, RuleResultSet bindingResults, Map params, RequestContext persContext )
      throws Exception
    {
      final String methodName ="evaluateBindingsElement";
        if( log.isEntryExitEnabled() )
          log.entering(PznXMLBindingInterpreter.class.getName(),methodName,
                             new Object[]{bindingElement, attrValues, profilesList, bindingResults, params, persContext});

        // go through the child elements
        for( Element bindingChildElement = (Element)bindingElement.getFirstChild(); bindingChildElement != null; bindingChildElement = (Element)bindingChildElement.getNextSibling() )
        {
          // TODO: Should a exception be thrown or just ignored?
          try
          {
            // PROFILES:
            // PROFILES:
            // PROFILES:
            if( bindingChildElement.getTagName() .equals( "profiles" ))
            {
              // Children are expected as profiles, actions, profiles, actions. The first profiles
              // element that fails ends the whole binding, so later profiles and actions elements
              // are skipped. Actions with no preceding profiles element run unconditionally.
              if( log.isDebugEnabled() )
                log.debug( methodName, "profile", bindingChildElement.getAttribute( "name" ));

              // evaluate the profiles
              if( evaluateProfilesElement( bindingChildElement, profilesList, persContext ))
              {
                // if true, the following actions element is run
                // we expect order to be value, actions, value, actions
              }
              else
              {
                if( log.isDebugEnabled() )
                  log.debug( methodName, "not executing the actions" );

                // Returning true tells the enclosing profiler that this binding did not fully
                // match, so its otherwiseActions may still run.
                if( log.isEntryExitEnabled() )
                  log.exiting(PznXMLBindingInterpreter.class.getName(),methodName, true);

                // the profiles did not match, so stop here
                return true;
              }

            }
            // RUN PREVIOUS ACTION SETS
            // RUN PREVIOUS ACTION SETS
            // RUN PREVIOUS ACTION SETS
            else if( bindingChildElement.getTagName() .equals( "actions" ))
            {
              if( log.isDebugEnabled() )
                log.debug( methodName, "running actions for previous profile" );

              for( Element actionsChildElement = (Element)bindingChildElement.getFirstChild(); actionsChildElement != null; actionsChildElement = (Element)actionsChildElement.getNextSibling() )
              {
                // TODO: Should a exception be thrown or just ignored?
                try
                {
                  // ACTIONREF:
                  // ACTIONREF:
                  // ACTIONREF:
                  if( actionsChildElement.getTagName() .equals( "actionRef" ))
                  {
                    addToBindingResults( getRuleResults( attrValues, persContext, params, actionsChildElement.getAttribute( "name" )), bindingResults );

                    // now update any caches that have binding on this item
                    RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(actionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );

                  }
                  // RULEREF:
                  // RULEREF:
                  // RULEREF:
                  else if( actionsChildElement.getTagName() .equals( "ruleRef" ))
                  {
                    addToBindingResults( getRuleResults( attrValues, persContext, params, actionsChildElement.getAttribute( "name" )), bindingResults );

                    // now update any caches that have binding on this item
                    RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(actionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );
                  }
                  // PROFILER:
                  // PROFILER:
                  // PROFILER:
                  else if( actionsChildElement.getTagName() .equals( "profiler" ))
                    addToBindingResults( evaluateProfilerElement( actionsChildElement, attrValues, params, persContext ), bindingResults );

                  // INLINEPROFILER:
                  // INLINEPROFILER:
                  // INLINEPROFILER:
                  else if( actionsChildElement.getTagName() .equals( "inlineProfiler" ))
                    addToBindingResults( evaluateInlineProfilerElement( actionsChildElement, attrValues, params, persContext ), bindingResults );
                }
                catch( Exception e )
                {
                  // this catch is so any one object who screws up doesn't stop the processing at this level

                  if( log.isDebugEnabled() )
                    log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( actionsChildElement.getTagName() ).toString(), e );
                }
              }

            }
          }
          catch( Exception e )
          {
            // this catch is so any one object who screws up doesn't stop the processing at this level

            if( log.isDebugEnabled() )
              log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( bindingChildElement.getTagName() ).toString(), e );

            // profiles that cannot be evaluated do not match, so the following actions are skipped
            if( bindingChildElement.getTagName() .equals( "profiles" ))
            {
              if( log.isEntryExitEnabled() )
                log.exiting(PznXMLBindingInterpreter.class.getName(),methodName, true);
              return true;
            }
          }
        }

        // Reached only when every profiles element matched, or when there were none. The false
        // result stops the enclosing otherwiseActions from running.
        if( log.isEntryExitEnabled() )
          log.exiting(PznXMLBindingInterpreter.class.getName(),methodName, false);

        // default just to exit
        return false;
    }

    /**
     * Evaluate a profile element and set statements from a list of
     * profiles and the profiles element
     *
     * @param profilesElement the profiles element
     * @param profilesList the list of profiles
     * @return true if the profiles evaluated
     */
    public boolean evaluateProfilesElement( Element profilesElement, Object profilesList, RequestContext persContext )
        throws PersonalizationException
    {
    	final String methodName ="evaluateProfilesElement";
        if( log.isEntryExitEnabled() )
          log.entering(PznXMLBindingInterpreter.class.getName(),methodName,
                             new Object[]{profilesElement, profilesList, persContext});

        // Any operation value other than exactly "and", including a missing attribute (for which
        // DOM getAttribute returns ""), is treated as "or". With no child elements, "and" yields
        // true and "or" yields false.
        boolean isProfiledAs = false;

        // get the elements and the "and" or "or" operator. Profiles operations
        // can have multiple profiles

        // check to see if we should use an "and" or "or"
        if( profilesElement.getAttribute( "operation" ).equals( "and" ))
        {
          // first set it to true
          isProfiledAs = true;

          // now go through and evaluate add "and" the values
          for( Element profilesChildElement = (Element)profilesElement.getFirstChild(); profilesChildElement != null; profilesChildElement = (Element)profilesChildElement.getNextSibling() )
          {
            // The loop does not stop at the first mismatch, so compare is called for every child
            // element even after the result is settled.
            if( !compare( profilesList, profilesChildElement.getAttribute( "name" ), "includes", persContext ))
            {
              // set the profiled to false
              if( isProfiledAs )
                isProfiledAs = false;
            }
          }
        }
        else
        {
          // first set it to false
          isProfiledAs = false;

          // now go through and evaluate add "or" the values
          for( Element profilesChildElement = (Element)profilesElement.getFirstChild(); profilesChildElement != null; profilesChildElement = (Element)profilesChildElement.getNextSibling() )
          {
            if( compare( profilesList, profilesChildElement.getAttribute( "name" ), "includes", persContext ))
            {
              // set the profiled to true
              if( !isProfiledAs )
                isProfiledAs = true;
            }
          }
        }

        if( log.isEntryExitEnabled() )
          log.exiting(PznXMLBindingInterpreter.class.getName(),methodName, isProfiledAs);

        // now return the value
        return isProfiledAs;
    }

    /**
     * Evaluate an inline profiler element and returns results
     *
     * @param inlineProfiler the inline Profiler element
     * @param attrValues the attribute values
     * @param params the request parameters
     * @param persContext the request context
     * @return the results collected for this inline profiler
     */
    public RuleResultSet evaluateInlineProfilerElement( Element inlineProfiler, Map attrValues, Map params, RequestContext persContext )
        throws Exception
    {
    	final String methodName ="evaluateInlineProfilerElement";
        if( log.isEntryExitEnabled() )
          log.entering(PznXMLBindingInterpreter.class.getName(),methodName,
                             new Object[]{inlineProfiler, attrValues, params, persContext});

        // the results for this element
        RuleResultSet bindingResults = new RuleResultSet();

        // var for otherwise statements
        boolean doOtherwise = true;

        // set up the left side of the operation
        Object leftSide = null;

        // OPERANDS:
        // OPERANDS:
        // OPERANDS:
        // these might be used later so set the return
        // go through the child elements
        for( Element inlineProfilerChild = (Element)inlineProfiler.getFirstChild(); inlineProfilerChild != null; inlineProfilerChild = (Element)inlineProfilerChild.getNextSibling() )
        {
          // TODO: Should a exception be thrown or just ignored?
          try
          {
            // leftSide holds the most recent operand element seen. An inlineBinding uses whichever
            // operand preceded it, and an inlineBinding with no operand before it compares against
            // null.
            if( inlineProfilerChild.getTagName() .equals( "operand" ))
              leftSide = handleValue( inlineProfilerChild, attrValues, persContext );
            // INLINEBINDING:
            // INLINEBINDING:
            // INLINEBINDING:
            else if( inlineProfilerChild.getTagName() .equals( "inlineBinding" ))
            {
              // we want to go through and check everything even if we found something
              doOtherwise &= evaluateInlineBindingElement( inlineProfilerChild, leftSide, bindingResults, attrValues, params, persContext );
            }
            // OTHERWISEACTIONS:
            // OTHERWISEACTIONS:
            // OTHERWISEACTIONS:
            else if( (inlineProfilerChild.getTagName() .equals( "otherwiseActions" )) && doOtherwise )
            {
              // Runs only if every inlineBinding before this point returned true, meaning none of
              // them ran its actions.
              if( log.isDebugEnabled() )
                log.debug( methodName, "otherwiseActions" );

              // if we didn't find anything then execute the otherwise element
              for( Element otherwiseActionsChildElement = (Element)inlineProfilerChild.getFirstChild(); otherwiseActionsChildElement != null; otherwiseActionsChildElement = (Element)otherwiseActionsChildElement.getNextSibling()  )
              {
                // TODO: Should a exception be thrown or just ignored?
                try
                {
                  // Results are merged first, then this rule is registered with RuleTrigger
                  // against the referenced name. A failure in either step skips only this child
                  // element.
                  if( otherwiseActionsChildElement.getTagName() .equals( "actionRef" ))
                  {
                    // get the results
                    addToBindingResults( getRuleResults( attrValues, persContext, params, otherwiseActionsChildElement.getAttribute( "name" )), bindingResults );

                    // now update any caches that have binding on this item
                    RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(otherwiseActionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );

                  }
                  else if( otherwiseActionsChildElement.getTagName() .equals( "ruleRef" ))
                  {
                    // get the results
                    addToBindingResults( getRuleResults( attrValues, persContext, params, otherwiseActionsChildElement.getAttribute( "name" )), bindingResults );

                    // now update any caches that have binding on this item
                    RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(otherwiseActionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );
                  }
                  else if( otherwiseActionsChildElement.getTagName() .equals( "profiler" ))
                    addToBindingResults( evaluateProfilerElement( otherwiseActionsChildElement, attrValues, params, persContext ), bindingResults );
                  else if( otherwiseActionsChildElement.getTagName() .equals( "inlineProfiler" ))
                    addToBindingResults( evaluateInlineProfilerElement( otherwiseActionsChildElement, attrValues, params, persContext ), bindingResults );
                }
                catch( Exception e )
                {
                  // this catch is so any one object who screws up doesn't stop the processing at this level

                  if( log.isDebugEnabled() )
                    log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( otherwiseActionsChildElement.getTagName() ).toString(), e );
                }
              }
            }
            // ALWAYSACTIONS:
            // ALWAYSACTIONS:
            // ALWAYSACTIONS:
            else if( inlineProfilerChild.getTagName() .equals( "alwaysActions" ))
            {
              if( log.isDebugEnabled() )
                log.debug( methodName, "alwaysActions" );

              // now go the list of items that always are run
              for( Element alwaysActionsChildElement = (Element)inlineProfilerChild.getFirstChild(); alwaysActionsChildElement != null; alwaysActionsChildElement = (Element)alwaysActionsChildElement.getNextSibling()  )
              {
                // TODO: Should a exception be thrown or just ignored?
                try
                {
                  if( alwaysActionsChildElement.getTagName() .equals( "actionRef" ))
                  {
                    // get the results
                    addToBindingResults( getRuleResults( attrValues, persContext, params, alwaysActionsChildElement.getAttribute( "name" )), bindingResults );

                    // now update any caches that have binding on this item
                    RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(alwaysActionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );

                  }
                  else if( alwaysActionsChildElement.getTagName() .equals( "ruleRef" ))
                  {
                    // get the results
                    addToBindingResults( getRuleResults( attrValues, persContext, params, alwaysActionsChildElement.getAttribute( "name" )), bindingResults );

                    // now update any caches that have binding on this item
                    RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(alwaysActionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );
                  }
                }
                catch( Exception e )
                {
                  // this catch is so any one object who screws up doesn't stop the processing at this level

                  if( log.isDebugEnabled() )
                    log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( alwaysActionsChildElement.getTagName() ).toString(), e );
                }
              }

            }
            // EXCLUDEACTIONS:
            // EXCLUDEACTIONS:
            // EXCLUDEACTIONS:
            else if( inlineProfilerChild.getTagName().equals( "excludeActions" ))
            {
              if( log.isDebugEnabled() )
                log.debug( methodName, "excludeActions" );

              // now go through the list of items to exclude
              for( Element excludeActionsChildElement = (Element)inlineProfilerChild.getFirstChild(); excludeActionsChildElement != null; excludeActionsChildElement = (Element)excludeActionsChildElement.getNextSibling()  )
              {
                // TODO: Should a exception be thrown or just ignored?
                try
                {
                  if( excludeActionsChildElement.getTagName() .equals( "actionRef" ))
                    removeFromResults( getRuleResults( attrValues, persContext, params, excludeActionsChildElement.getAttribute( "name" )), bindingResults );
                  else if( excludeActionsChildElement.getTagName() .equals( "ruleRef" ))
                    removeFromResults( getRuleResults( attrValues, persContext, params, excludeActionsChildElement.getAttribute( "name" )), bindingResults );
                }
                catch( Exception e )
                {
                  // this catch is so any one object who screws up doesn't stop the processing at this level

                  if( log.isDebugEnabled() )
                    log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( excludeActionsChildElement.getTagName() ).toString(), e );
                }
              }

            }
            // ORDERSTATEMENTS:
            // ORDERSTATEMENTS:
            // ORDERSTATEMENTS:
            else if( inlineProfilerChild.getTagName().equals( "orderStatements" ))
            {
              // Same ordering rule as in evaluateProfilerElement: this sorts only what has been
              // collected up to this element.
              handleSort( inlineProfilerChild, bindingResults );
            }
            // LIMITSTATEMENT:
            // LIMITSTATEMENT:
            // LIMITSTATEMENT:
            else if( inlineProfilerChild.getTagName().equals( "limitStatement" ))
            {
              // Truncation keeps only the first entries present at this point. Results added by
              // later elements are not limited.
              handleLimit( inlineProfilerChild, bindingResults, attrValues, persContext );
            }
          }
          catch( Exception e )
          {
            // this catch is so any one object who screws up doesn't stop the processing at this level

            if( log.isDebugEnabled() )
              log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( inlineProfilerChild.getTagName() ).toString(), e );
          }
        }

        if( log.isEntryExitEnabled() )
          log.exiting(PznXMLBindingInterpreter.class.getName(),methodName, bindingResults);

        // now return the results
        return bindingResults;
    }

    /**
     * Evaluate a binding element
     *
     * @param inlineBinding the inlineBinding element
     * @param leftSide the attribute value
     * @param bindingResults the results being compiled
     * @param attrValues the attribute values
     * @param params the request parameters
     * @param persContext the request context
     * @return true if the actions of this binding were not executed
     */
    public boolean evaluateInlineBindingElement( Element inlineBinding, Object leftSide, RuleResultSet bindingResults, Map attrValues, Map params, RequestContext persContext )
      throws Exception
    {
        final String methodName ="evaluateInlineBindingElement";
        if( log.isEntryExitEnabled() )
          log.entering(PznXMLBindingInterpreter.class.getName(),methodName,
                             new Object[]{inlineBinding, leftSide, bindingResults, attrValues, params, persContext});

        // keep track of whether we should execute the otherwise statement
        boolean doOtherwise = true;

        // initialize the operation and the operand
        String operation = null;

        // these might be used later so set the return
        Object rightSide = null;

        // go through the child elements
        for( Element inlineBindingChild = (Element)inlineBinding.getFirstChild(); inlineBindingChild != null; inlineBindingChild = (Element)inlineBindingChild.getNextSibling() )
        {
          // TODO: Should a exception be thrown or just ignored?
          try
          {
            // OPERATION:
            // OPERATION:
            // OPERATION:
            if( inlineBindingChild.getTagName() .equals( "operation" ))
            {
              // set the operation;
              operation = inlineBindingChild.getAttribute( "operation" );
            }
            // OPERANDS:
            // OPERANDS:
            // OPERANDS:
            else if( inlineBindingChild.getTagName() .equals( "operands" ))
            {
              // check for multiple operands
              if (rightSide == null) {
                // Operands accumulate across siblings. For operands A, B and C, rightSide ends as
                // a Vector [A, B, C]. A single operand stays unwrapped. If the first
                // handleOperands result is null, the next operand is taken as the first.
                rightSide = handleOperands( inlineBindingChild, attrValues, persContext );
              }
              else if (!(rightSide instanceof java.util.Collection))
              {
                Vector newRightSide = new Vector();
                newRightSide.add( rightSide );
                // If the first operand's value is itself a Collection, the else branch below
                // appends later operands to that same collection rather than wrapping it.
                newRightSide.add( handleOperands( inlineBindingChild, attrValues, persContext ));
                rightSide = new Vector( newRightSide );
              }
              else
                ((java.util.Collection)rightSide).add( handleOperands( inlineBindingChild, attrValues, persContext ));
            }
            // ACTIONS:
            // ACTIONS:
            // ACTIONS:
            // if true, run the actions
            else if( inlineBindingChild.getTagName() .equals( "actions" ))
            {
              // do the compare
              final boolean doActions = compare( leftSide, rightSide, operation, persContext );

              // set doOtherwise to the opposite of doActions
              doOtherwise = !doActions;

              // doOtherwise is reset at each actions element, so when there are several, only the
              // last comparison decides the return value. If there is no actions element, true is
              // returned. compare is reached even when no operation element came first, in which
              // case operation is null.
              if( doActions )
              {
                for( Element actionsChildElement = (Element)inlineBindingChild.getFirstChild(); actionsChildElement != null; actionsChildElement = (Element)actionsChildElement.getNextSibling() )
                {
                  // TODO: Should a exception be thrown or just ignored?
                  try
                  {
                    // ACTIONREF:
                    // ACTIONREF:
                    // ACTIONREF:
                    if( actionsChildElement.getTagName() .equals( "actionRef" ))
                    {
                      addToBindingResults( getRuleResults( attrValues, persContext, params, actionsChildElement.getAttribute( "name" )), bindingResults );

                      // now update any caches that have binding on this item
                      RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(actionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );

                    }
                    // RULEREF:
                    // RULEREF:
                    // RULEREF:
                    else if( actionsChildElement.getTagName() .equals( "ruleRef" ))
                    {
                      addToBindingResults( getRuleResults( attrValues, persContext, params, actionsChildElement.getAttribute( "name" )), bindingResults );

                      // now update any caches that have binding on this item
                      RuleTrigger.addContentResourceCollectionName(RuleTrigger.getContentResourceCollectionName(actionsChildElement.getAttribute( "name" ), persContext), getRuleName(), persContext );
                    }
                    // PROFILER:
                    // PROFILER:
                    // PROFILER:
                    else if( actionsChildElement.getTagName() .equals( "profiler" ))
                      addToBindingResults( evaluateProfilerElement( actionsChildElement, attrValues, params, persContext ), bindingResults );

                    // INLINEPROFILER:
                    // INLINEPROFILER:
                    // INLINEPROFILER:
                    else if( actionsChildElement.getTagName() .equals( "inlineProfiler" ))
                      addToBindingResults( evaluateInlineProfilerElement( actionsChildElement, attrValues, params, persContext ), bindingResults );
                  }
                  catch( Exception e )
                  {
                    // this catch is so any one object who screws up doesn't stop the processing at this level

                    if( log.isDebugEnabled() )
                      log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( actionsChildElement.getTagName() ).append( " in " ).append( inlineBindingChild.getTagName() ).toString(), e );
                  }
                }
              }
            }
          }
          catch( Exception e )
          {
            // this catch is so any one object who screws up doesn't stop the processing at this level

            if( log.isDebugEnabled() )
              log.debug( methodName, new StringBuffer().append( "Exception processing " ).append( inlineBindingChild.getTagName() ).append( " in " ).append( inlineBinding.getTagName() ).toString(), e );
          }
        }

        if( log.isEntryExitEnabled() )
          log.exiting(PznXMLBindingInterpreter.class.getName(),methodName, doOtherwise);

        // now return the results
        return doOtherwise;
    }

    /**
     * Add the results from a content rule into the list of all results
     * For instance, add all of the resources from a Content Rule to the
     * current binding's results result in a combination (roll-up) of the
     * two sets of results:
     *
     * @param actionResults      the results from the content rule to be added
     * @param bindingResults     the binding's results being compiled.
     *
     */
  protected void addToBindingResults( Object actionResults, RuleResultSet bindingResults ) throws PersonalizationException
  {
    final String methodName = "addToBindingResults";
    if( log.isEntryExitEnabled() )
      log.entering(PznXMLBindingInterpreter.class.getName(),methodName,new Object[]{actionResults, bindingResults});

    // A null result adds nothing, and neither does any result that is neither an array nor a
    // RuleResultSet.
    if( actionResults != null ) {
      if( actionResults.getClass().isArray() )
      {
        for( int i = 0; i < ((Object[])actionResults).length; i++ ) {
          // Each array element must be a Resource. Any other element throws ClassCastException and
          // aborts the rest of this array. A primitive array fails the Object[] cast.
          bindingResults.add((Resource)(((Object[])actionResults)[i]));
        }
      }
      else if( actionResults instanceof RuleResultSet )
        bindingResults.addAll( ((RuleResultSet)actionResults).values() );
    }

    if( log.isEntryExitEnabled() )
      log.exiting(PznXMLBindingInterpreter.class.getName(),methodName);
  }

  /**
   * Remove the results from the binding set.  This method assumes
   * that the object "actionResults" are made up of Resource objects
   * and are being removed from the binding set:
   *
   * @param actionResults      the results from the content rule to be removed
   * @param bindingResults     the binding's results being compiled.
   *
   */
  protected void removeFromResults( Object actionResults, RuleResultSet bindingResults ) throws PersonalizationException
  {
    final String methodName = "removeFromResults";
    if( log.isEntryExitEnabled() )
      log.entering(PznXMLBindingInterpreter.class.getName(),methodName,new Object[]{actionResults, bindingResults});

    // actionResults must be an Object[] of Resource. A null argument or any other type throws
    // here, and the caller's per-child catch handles it.
    for( int i = 0; i < ((Object[])actionResults).length; i++ ){
      bindingResults.remove((Resource)(((Object[])actionResults)[i]));
    }

    if( log.isEntryExitEnabled() )
      log.exiting(PznXMLBindingInterpreter.class.getName(),methodName);
  }

  /**
   * Orders the results randomly or by the given sort statements.
   *
   * @param   sortElement     the order statements element
   * @param   bindingResults  the results being compiled
   */
  protected void handleSort( Element sortElement, RuleResultSet bindingResults ) throws PersonalizationException {
    final String methodName = "handleSort";
    if( log.isEntryExitEnabled() )
      log.entering(PznXMLBindingInterpreter.class.getName(),methodName,new Object[]{sortElement, bindingResults});

    try
    {
      // get the order type
      String orderType = sortElement.getAttribute( "orderType" );

      // Any orderType other than "random" or "sort", including a missing one, leaves the order
      // unchanged. Both branches reorder values() in place, so the results are changed directly
      // rather than copied.
      if( orderType.equals( "random" ))
        Collections.shuffle( bindingResults.values() );
      else if( orderType.equals( "sort" ))
      {
        // now we have to get the sort statements
        PznOrderComparator orderCondition = new PznOrderComparator();
        // Each sort statement becomes one condition, in document order. Spaces are stripped from
        // the property name first, and a statement whose property or direction is empty is
        // skipped.
        for( Element sortStatement = (Element)sortElement.getFirstChild(); sortStatement != null; sortStatement = (Element)sortStatement.getNextSibling() )
        {
          String getter = sortStatement.getAttribute( "propertyName" );
          getter = removeMethodSpaces( getter );

          String direction = sortStatement.getAttribute( "sortOrder" );

          // skip statements with an empty property or direction
          if( !direction.equals( "" ) && !getter.equals( "" ))
            orderCondition.addCondition( getter, direction );
        }

        // now sort
        Collections.sort( bindingResults.values(), orderCondition );
      }
    }
    catch( Exception e )
    {
      // what to do in case it everything screws up
      Throwable ex =e;
      // Failures are only logged, not rethrown. The results keep whatever order they had when the
      // failure happened.
      if (log.isDebugEnabled())
        log.debug(methodName, "Exception processing sort",ex);
    }

    if( log.isEntryExitEnabled() )
      log.exiting(PznXMLBindingInterpreter.class.getName(),methodName);
  }

  /**
   * Truncates the results to the limit given by the limit statement.
   *
   * @param   limitElement    the limit statement element
   * @param   bindingResults  the results being compiled
   * @param   attrValues      the attribute values
   * @param   persContext     the request context
   */
  protected void handleLimit( Element limitElement, RuleResultSet bindingResults, Map attrValues, RequestContext persContext ) throws PersonalizationException {
    // The limit statement's first child must be the operands element. A null first child means
    // there is no limit.
    final String methodName = "handleLimit";
    if( log.isEntryExitEnabled() )
      log.entering(PznXMLBindingInterpreter.class.getName(),methodName,new Object[]{limitElement, bindingResults, attrValues, persContext});

    // first check the number to limit it to
    int limit = -1;

    // get the operands element
    Element operandsElement = (Element)limitElement.getFirstChild();

    // now convert the object to an integer
    if( operandsElement != null )
    {
      // now we need to get the proper Object from the attrValue map
      // get the list
      Object limitReturn = handleOperands( operandsElement, attrValues, persContext );

      // now try to get an integer value from the value
      if( limitReturn != null )
        limit = new BigDecimal( limitReturn.toString() ).intValue();
    }

    // if there is a limit then adjust the array
    if( limit > 0 ) {
      // The limit comes from new BigDecimal(text).intValue(), so "3.7" gives 3. Text that is not a
      // number throws NumberFormatException, which is not caught here but by the caller's
      // per-child catch. A limit of zero or less leaves the results untouched. With 8 results and
      // a limit of 5, indexes 7, 6 and 5 are removed, working from the end so the indexes still to
      // be removed do not shift.
      for( int i = bindingResults.size() - 1; i >= limit; i-- ) {
        bindingResults.remove( i );
          }
    }

    if( log.isEntryExitEnabled() )
      log.exiting(PznXMLBindingInterpreter.class.getName(),methodName);
  }

  /**
   * Removes every space from a sort property name, so "get Name" becomes "getName". Spaces are
   * stripped only when the first one is past index 0, because indexOf must return more than zero.
   */
  private String removeMethodSpaces( String getterParam )
  {
    if( getterParam.indexOf( ' ' ) > 0 )
    {
      StringBuffer getterBuff = new StringBuffer( getterParam.length() - 1 );
      for( int i = 0; i < getterParam.length(); i++ )
      {
        if( getterParam.charAt( i ) != ' ' )
          getterBuff.append( getterParam.charAt( i ) );
      }
      getterParam = getterBuff.toString();
      return getterParam;
    }
    else
      return getterParam;
  }
}
