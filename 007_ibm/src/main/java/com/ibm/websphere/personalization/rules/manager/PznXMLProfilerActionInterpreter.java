/*
 * Interprets the action part of a profiler rule: it reads the profile names and a resource
 * collection name from the action parameters, registers that collection with RuleTrigger, and
 * evaluates the held rule element only when its type is "ProfilerRule". For such a rule,
 * evaluateProfilerXML walks the XML tree and builds one Predicate inside a SelectQuery.
 * evaluateProfilerStatements recurses through nested statement groups and calls
 * evaluateProfilerCondition, which in turn calls evaluateProfilerOperands and evaluateResource to
 * turn each condition element into a Condition. The query runs against the collection's resource
 * domain. Matches, together with any group members fetched for statement elements, are gathered
 * into one RuleResultSet that is passed down every call and returned as an array. Logging resolves
 * the class name through a lazily filled static Class field.
 */
package com.ibm.websphere.personalization.rules.manager;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.RuleTrigger;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.ResourceDomainWrapper;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;
import com.ibm.websphere.personalization.rules.PznXMLActionInterpreter;
import com.ibm.websphere.personalization.rules.PznXMLInterpreter;
import com.ibm.websphere.personalization.rules.RuleResultSet;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Value;
import com.ibm.websphere.query.callbacks.SqlSelectQueryCallback;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class PznXMLProfilerActionInterpreter extends PznXMLActionInterpreter {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Inc., 5724-E76 and 5724-E77, "
                                            + "(C) Copyright Acme Inc. 2001, 2004 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - Use, duplication or "
                                            + "disclosure restricted by GSA ADP Schedule Contract with "
                                            + "Acme Inc.";

    private static final String copyright = "Licensed Materials - Property of Acme Inc.\n\n" +
                                        "5724-B88\n\n" +
                                        "© Copyright Acme Inc.  2001, 2002";

    /**
     * The Class is looked up through loadClass the first time and cached in the static field
     * declared last in the class. That field has no initializer, so static initialization, which
     * runs in textual order, does not reset the value stored here back to null.
     */
    private static final Logger log = LogFactory.getLog( PznXMLProfilerActionInterpreter.profilerActionInterpreterClass == null ? (PznXMLProfilerActionInterpreter.profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : PznXMLProfilerActionInterpreter.profilerActionInterpreterClass);

    // Parameter names
    public static final String PROFILER_NAMES_KEY              = "ibmpzn:profiler:names";
    /**
     * Keys that evaluateXML looks up in actionParams. The values are cast directly, so the names
     * key must map to a String[] and the other two keys to Strings, or a ClassCastException is
     * thrown.
     */
    public static final String COMBINING_OPERATION_KEY         = "ibmpzn:profiler.combiningOperation";
    /**
     * The value stored under this key names the resource collection that is both registered with
     * RuleTrigger and queried through ResourceCollectionRegistry.
     */
    public static final String RESOURCE_COLLECTION_KEY         = "ibmpzn:profiler:resourceCollection";
    
    

    /**
      *  Interface to the PznXMLInterpreter.
      *  Evaluates the Actions portion of the rule XML document.  The
      *  Conditions portion is assumed to have been evaluated before.
      *
      *
      * @param   persContext         PersonalIzation Context.
      * @param   actionParams        Action parameters.
      * @param   ruleParams          Rule parameters
      * @return  the action results
      */
    public Object[] evaluateXML(RequestContext  persContext, 
                                Map             actionParams,
                                HashMap         ruleParams)
                                    throws PersonalizationException {
        final String methodName  = "evaluateXML";
        
        // Entry and exit logging use the same lazily loaded Class as the logger, so the name is
        // resolved at most once per class load.
        if (log.isEntryExitEnabled())
            log.entering((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                         "evaluateXML");

      //--------------------------------------------------------
      // Declare persistent Vars
      //--------------------------------------------------------
        ProfilerManager         profilerManager             
                                   = new ProfilerManager();
        // A fresh result set is made for each call. evaluateProfilerXML and every nested statement
        // evaluation add to this one instance, and its contents become the return value.
        RuleResultSet           results                    
                                   = new RuleResultSet();

      //--------------------------------------------------------
      //Unpack the parameters
      //--------------------------------------------------------
        String[] profileNames       = (String[])actionParams.get(PROFILER_NAMES_KEY);
        String   combiningOperation = (String)actionParams.get(COMBINING_OPERATION_KEY);
        String   nameOfResourceCollection      = (String)actionParams.get(RESOURCE_COLLECTION_KEY);

      //--------------------------------------------------------
      //Set the resource collection used
      //--------------------------------------------------------
        RuleTrigger.addContentResourceCollectionName(nameOfResourceCollection, getRuleName(), persContext);
        
      //--------------------------------------------------------
      // Dispatch XML to the appropriate rule type
      //--------------------------------------------------------

        String ruleType = ruleElement.getAttribute("type").trim();

        // The type attribute is trimmed before the comparison, so " ProfilerRule " matches. An
        // absent attribute comes back from DOM as an empty string and fails the test; any other
        // type skips evaluation, so the result set stays empty and an empty array is returned.
        if (ruleType.equals("ProfilerRule")) {
            // The rule element is passed in together with the shared result set and manager, so
            // results land in the set that this method returns.
            evaluateProfilerXML(ruleElement, 
                                results,
                                profilerManager,
                                profileNames,
                                nameOfResourceCollection,
                                persContext);
        }
        
        if (log.isEntryExitEnabled())
            log.exiting((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                        "evaluateXML", results);

        // Whatever evaluateProfilerXML added, whether query matches or group members, is returned
        // as a plain array.
        return results.toArray();
    }

    
    /**
      *  Evaluate profiler rues.
      *
      * @param   ruleElement          Rule XML element
      * @param   results              Action result set
      * @param   profilerManager      Profiler group manager
      * @param   profileNames         String list of profiles to check
      * @param   nameOfResourceCollection       String collection name
      * @param   persContext          Personalization context
      * @return void
      */
    public void evaluateProfilerXML(Element            ruleElement, 
                                    RuleResultSet      results,
                                    ProfilerManager    profilerManager,
                                    String[]           profileNames,
                                    String             nameOfResourceCollection,
                                    RequestContext     persContext)
                                        throws PersonalizationException {
        
        // methodName is used as the tag on the debug line that prints the generated SQL.
        final String methodName  = "evaluateProfilerXML";
        
        if (log.isEntryExitEnabled())
            log.entering((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                         "evaluateProfilerXML");

        // Everything down to the query execution is inside one catch of Throwable. A
        // ClassCastException, which occurs when a child node is text rather than an element, is
        // routed to handleException just like query failures.
        try {
          //-------------------------------------------------------------------------------------------------
          // Get the profiler query element
          //-------------------------------------------------------------------------------------------------
            Element  profilerParamNode    = (Element)ruleElement.getFirstChild();


          //-------------------------------------------------------------------------------------------------
          // Get the other job data
          //-------------------------------------------------------------------------------------------------
            SelectQuery sq = new SelectQuery();
            // The predicate is attached to the query before it has content. Sub-predicates added
            // in the loop below mutate this same object, so the query sees them without being set
            // again.
            Predicate pred = new Predicate();
            sq.setPredicate(pred);
          //-------------------------------------------------------------------------------------------------
          //Loop through the profiler params statements
          //-------------------------------------------------------------------------------------------------
            Element profilerParamsChildNode = (Element)profilerParamNode.getFirstChild();
            // Each child of the parameter node is visited in document order. The loop ends when
            // getNextSibling returns null.
            while (profilerParamsChildNode != null) {
                // The "profile" attribute of each child is checked against profileNames to decide
                // whether that child contributes to the query.
                String profile = profilerParamsChildNode.getAttribute("profile");

                // When profileNames contains "OTHERWISE", every child is used without checking its
                // tag name or profile. The operator of each child's top-level predicate is passed
                // through negateOperator before the predicate is added.
                if (performContains(profileNames, "OTHERWISE", false, persContext)) {
                   Predicate condition = (Predicate)evaluateProfilerStatements((Element)profilerParamsChildNode.getFirstChild(), results, profilerManager, profileNames, nameOfResourceCollection, persContext);
                   condition.setOperator(negateOperator(condition.getOperator()));
                   pred.addPredicateBase(condition);
                }
                else if (profilerParamsChildNode.getTagName().equals("profilerParamsStatement") && performContains(profileNames, profile, false, persContext)) {
                    // A child contributes only when it is a profilerParamsStatement element and
                    // its profile attribute is contained in profileNames. Its first child must be
                    // the statements element that evaluateProfilerStatements expects.
                    pred.addPredicateBase((Predicate)evaluateProfilerStatements((Element)profilerParamsChildNode.getFirstChild(), results, profilerManager, profileNames, nameOfResourceCollection, persContext));
                }
                // The cast requires the next sibling to be an element or null; a whitespace text
                // node between elements would make the cast fail.
                profilerParamsChildNode = (Element)profilerParamsChildNode.getNextSibling();
            } 
            

            // The collection is looked up by the name from the action parameters, and its resource
            // domain is fetched for this request context.
            ResourceCollection rc = ResourceCollectionRegistry.getResourceCollection(nameOfResourceCollection, persContext);
            ResourceDomainWrapper rd = rc.getResourceDomain(persContext);
            
          
          //-------------------------------------------------------------------------------------------------
          //Execute query
          //-------------------------------------------------------------------------------------------------

            if (log.isDebugEnabled()) {
              // The SQL text is built only for the debug log. Any failure while building it is
              // swallowed, so logging can never stop the query from running.
              try {
                SqlSelectQueryCallback selectQueryCallback = new SqlSelectQueryCallback();
                String sqlString = selectQueryCallback.buildSelectQuery(sq);
                log.debug(methodName, sqlString);
              } catch (Exception e) {
              }
            }

            // The query, holding all the predicates gathered above, runs against the collection's
            // domain. The outcome is then merged into the shared result set.
            Object actionResults = rd.findResourcesByQuery(sq, persContext);
    
          //-------------------------------------------------------------------------------------------------
          // Add action results to the result set
          //-------------------------------------------------------------------------------------------------
            PznXMLInterpreter.addToResults(actionResults, results);
            
        } catch (Throwable t) {
            // handleException decides what happens next. The exit log below is reached only if it
            // returns.
            handleException(t, "Error in PznXMLProfilerActionInterpreter", persContext);
        }
        
        if (log.isEntryExitEnabled())
            log.exiting((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                        "evaluateProfilerXML");
    }
    
    
    /**
      *  Method to negate the operator of the condition
      *  
      *  
      *  @param IOperator
      *  @return IOperator
      */
    public IOperator negateOperator(IOperator myOperator) {
      // Operators are matched by name and a new Operator is returned, so the object passed in is
      // not modified. For example "<" becomes ">=", and "<=" becomes ">".
      if (myOperator.getName().equals("="))  
         myOperator = new Operator("<>"); 
      else if (myOperator.getName().equals("<>"))  
         myOperator = new Operator("="); 
      else if (myOperator.getName().equals("<"))  
         myOperator = new Operator(">="); 
      else if (myOperator.getName().equals(">"))  
         myOperator = new Operator("<="); 
      else if (myOperator.getName().equals("<="))  
         myOperator = new Operator(">"); 
      else if (myOperator.getName().equals(">="))  
         myOperator = new Operator("<"); 
      else if (myOperator.getName().equals("="))  
         myOperator = new Operator("<>"); 
      else if (myOperator.getName().equals("="))  
         myOperator = new Operator("<>"); 
      else if (myOperator.getName().equals("="))  
         myOperator = new Operator("<>"); 
      else if (myOperator.getName().equals("="))  
         myOperator = new Operator("<>"); 
      else if (myOperator.getName().equals("="))  
         myOperator = new Operator("<>"); 
      // Comparison operators are replaced by their opposites. Any other operator is returned as passed in.
      return myOperator;
    }

    /**
      *  Method used to evaluated profiler statements
      *  
      * @param profilerStatementsElement     XML Element
      * @param results               RuleResultSet
      * @param profilerManager       ProfilerManager
      * @param profileNames          String[]
      * @param nameOfResourceCollection        String
      * @param persContext           RequestContext
      * @return Predicate
      */
    public Predicate evaluateProfilerStatements(Element           profilerStatementsElement,
                                                RuleResultSet     results,
                                                ProfilerManager   profilerManager,
                                                String[]          profileNames, 
                                                String            nameOfResourceCollection,
                                                RequestContext    persContext)
                                                    throws PersonalizationException {
        
        // methodName is not read in this method; entry and exit logging pass a literal name
        // instead.
        final String methodName  = "evaluateProfilerStatements";
        
        if (log.isEntryExitEnabled())
            log.entering((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                         "evaluateProfilerStatements");
        
        //-----------------------------------------------
        // Combining operation of the predicate
        //-----------------------------------------------    
        String combiningOperation = ((Element)profilerStatementsElement).getAttribute("operation");
        // The "operation" attribute of the statements element is turned into the predicate's
        // combining operator by getOperator. The children found below are then joined under that
        // operator.
        Predicate pred = new Predicate(); 
        pred.setOperator(getOperator(combiningOperation));

        try {
          // The first child and each later sibling are cast to Element, so the statements element
          // must contain only element children.
          Element profilerStatementsChildElement = (Element)profilerStatementsElement.getFirstChild();
          while (profilerStatementsChildElement != null) {
    
            // Nested profilerStatements elements recurse, and the returned sub-predicate is added
            // as a child. This lets groups be combined with different operators at each level.
            if (profilerStatementsChildElement.getTagName().equals("profilerStatements")) {
                 pred.addPredicateBase((Predicate)evaluateProfilerStatements(profilerStatementsChildElement, results, profilerManager, profileNames, nameOfResourceCollection, persContext));
            } else if (profilerStatementsChildElement.getTagName().equals("profilerStatement")) {
                // Statement elements do not add to the predicate. The group members returned by
                // ProfilerManager for the value from evaluateProfilerStatement are added directly
                // to the shared result set.
                String profilerRuleToFire = evaluateProfilerStatement(profilerStatementsChildElement);
                PznXMLInterpreter.addToResults(profilerManager.getGroupMembersAll(nameOfResourceCollection, profilerRuleToFire, profileNames,persContext),
                                               results);
            } else if (profilerStatementsChildElement.getTagName().equals("profilerCondition")) {
                 // Condition elements become leaf Conditions of this predicate. Elements with any
                 // other tag name are ignored.
                 pred.addPredicateBase((Condition)evaluateProfilerCondition(profilerStatementsChildElement, persContext));
            }
            profilerStatementsChildElement = (Element)profilerStatementsChildElement.getNextSibling();
          } // while there is a sibling

        }
        catch (Exception e) {
            // Exceptions from any depth of the recursion reach this handler. If handleException
            // returns, the predicate built up to the failing child is still returned.
            handleException(e, "Error in PznXMLProfilerActionInterpreter", persContext);
        }
    
        if (log.isEntryExitEnabled())
            log.exiting((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                        "evaluateProfilerStatements", pred);
        
        // The predicate is returned to either the parent statements call or evaluateProfilerXML,
        // which adds it to its own predicate.
        return pred;
    }
    
    
    /**
      *  Method used to evaluate the profiler conditions
      *  
      * @param profilerConditionElement  XML Element for the profiler condition
      * @param persContext  RequestContext
      * @return Condition
      */
    public Condition evaluateProfilerCondition(Element       profilerConditionElement,
                                               RequestContext     persContext)
                                                   throws PersonalizationException {
        
        final String methodName  = "evaluateProfilerCondition";
        
        if (log.isEntryExitEnabled())
            log.entering((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                         "evaluateProfilerCondition");

        // The condition is filled from the children in document order. The first "operands"
        // element becomes the left operand, an "operation" element sets the operator, and every
        // later "operands" element adds a right operand.
        Condition cond = new Condition();
        ILeftOperand leftSide = null;
        String operation = null;
        Object rightSide = null;
        Element profilerConditionChildElement = (Element)profilerConditionElement.getFirstChild();
        
        while (profilerConditionChildElement != null) {
         // This branch is taken only while no left operand is held. If evaluateProfilerOperands
         // returns null, the next "operands" element is also treated as a left operand.
         if (leftSide == null && profilerConditionChildElement.getTagName().equals("operands")) {
           leftSide =   evaluateProfilerOperands(profilerConditionChildElement);
           cond.setLeftOperand(leftSide);
         }
         else if (profilerConditionChildElement.getTagName().equals("operation")) {
                // A second "operation" element would replace the operator set by the first,
                // because each one calls setOperator.
                operation = profilerConditionChildElement.getAttribute("operation");
                cond.setOperator(getOperator(operation));
         }
         else if (profilerConditionChildElement.getTagName().equals("operands")) {
                // Each right-hand operand is resolved through handleOperands with a fresh empty
                // map. Its string form is then typed with the left operand's data type, so a left
                // operand must already be set and handleOperands must return non-null. For
                // example, children operands, operation, operands, operands give one attribute,
                // one operator and two right Values.
                rightSide = handleOperands(profilerConditionChildElement, new HashMap(), persContext);
                cond.addRightOperand(new Value(rightSide.toString(), leftSide.getDataType()));
         }
         // The same element-only rule applies here: the next sibling must be an element or null.
         profilerConditionChildElement = (Element)profilerConditionChildElement.getNextSibling();
        }
                                              
        if (log.isEntryExitEnabled())
            log.exiting((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                        "evaluateProfilerCondition", cond);
        
        return cond;
    }
    
    /**
      *  Method which handle profiler condition operands
      *  
      * @param actionOperands          XML Element for the profiler rue
      * @return ILeftOperand
      */
    public ILeftOperand evaluateProfilerOperands(Element   actionOperands)
                                                    throws PersonalizationException {

        final String methodName  = "evaluateProfilerOperands";

        if (log.isEntryExitEnabled())
            log.entering((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                         "evaluateProfilerOperands");
        
        
        // Only the arithmetic value "none" is handled. An absent attribute reads as an empty
        // string, and like any other value it makes this method return null.
        String arithmeticOperation = ((Element)actionOperands).getAttribute("arithmetic");
        ILeftOperand leftOperand = null;

        if (arithmeticOperation.equals("none")) {
                // For "none", the first child of the operands element must be the resource element
                // that holds the property name and Java type.
                leftOperand = evaluateResource((Element)actionOperands.getFirstChild());
        }

        if (log.isEntryExitEnabled())
            log.exiting((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                        "evaluateProfilerOperands", leftOperand);
        
        return leftOperand;
    }
    
    
    
    /**
      *  Method which evaluates property space
      *  
      * @param resource          XML Element to evaluate
      * @return IAttribute
      */
    public IAttribute evaluateResource(Element resource) {
        final String methodName  = "evaluateResource";
        
        if (log.isEntryExitEnabled())
            log.entering((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                         "evaluateResource");

        // Missing attributes come back from DOM as empty strings, so the Attribute is still built,
        // with an empty name or type.
        String propertyName     = resource.getAttribute("propertyName");
        String propertyTypeJava = resource.getAttribute("propertyTypeJava");
        
        // getType maps the Java type name to the data type stored on the Attribute.
        // evaluateProfilerCondition later reuses that type for each right-hand Value.
        IAttribute attribute = new Attribute(propertyName, getType(propertyTypeJava));

        if (log.isEntryExitEnabled())
            log.exiting((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(),                "evaluateResource", attribute);

        return attribute;
    }

      
    /**
      *  Method used to evaluated profiler statements
      *  
      * @param profilerStatementElement     The XML Element for the statement
      * @return String
      */
    public String evaluateProfilerStatement(Element       profilerStatementElement)
                                                throws PersonalizationException {
        
        final String methodName  = "evaluateProfilerStatement";
        
        if (log.isEntryExitEnabled())
            log.entering((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                         "evaluateProfilerStatement");
    
        
        if (log.isEntryExitEnabled())
            log.exiting((profilerActionInterpreterClass == null ? (profilerActionInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerActionInterpreterClass).getName(), 
                        "evaluateProfilerStatement", null);
    
        
        return null;
     }
   
     /*
      * Load a class. This utility method wraps the Class.forName call
      * by catching ClassNotFoundException and throwing a 
      * NoClassDefFoundError.
      *
      * @param name       The name of the class to load.
      * @return   The Class object for the requested class.
      */
     static Class loadClass(String name) {
         // Class.forName's checked exception is turned into an Error, so callers can use this
         // inside field initializers and logging expressions without a try/catch.
         try {
             return Class.forName(name);
         }
         catch (ClassNotFoundException ex) {
             throw new NoClassDefFoundError(ex.getMessage());
         }
     }
   
     /**
      * Starts as null and is filled by the first expression that needs it. Concurrent first uses
      * may each call loadClass and store a result.
      */
     static Class profilerActionInterpreterClass;
}
