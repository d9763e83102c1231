/*
 * Turns a profiler action's XML element into a SelectQuery, runs it against the resource domain of
 * a named resource collection, and collects the matching resources into a RuleResultSet.
 * evaluateXML reads the profiler names and the collection name from the params map, then hands off
 * to evaluateProfilerXML. That method walks the element's parameter children and, for each child
 * selected by the profiler names, builds a predicate through evaluateProfilerStatements.
 * evaluateProfilerStatements recurses through nested statement groups, builds Conditions via
 * evaluateProfilerCondition, evaluateProfilerOperands and evaluateResource, and adds
 * profiler-manager group members straight to the result set. One RuleResultSet and one
 * ProfilerManager are passed through every call, so all results accumulate in one place.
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

/**
 * Interprets the XML element for an profileer action.
 * 
 * 
 * @ibm-api
 */
public class PznXMLProfilerActionInterpreter extends PznXMLActionInterpreter {

	private final static String COPYRIGHT =
	  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
	  "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " + 
	  "US Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String copyright = "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00a9 Copyright IBM Corp.  2001, 2002";
    /**
     * Reading profilerInterpreterClass here fills that cache during class initialization. The
     * field has no initializer of its own, so the value stored here is kept and later entry and
     * exit logging reuses it.
     */
    private static final Logger log = LogFactory.getLog(PznXMLProfilerActionInterpreter.profilerInterpreterClass == null ? (PznXMLProfilerActionInterpreter.profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : PznXMLProfilerActionInterpreter.profilerInterpreterClass);
    
	
	/**
	 * Keys looked up in the params map given to evaluateXML. The names key must map to a String[]
	 * and the other two keys to Strings, or the casts in evaluateXML throw ClassCastException.
	 */
	public static final String PROFILER_NAMES_KEY = "ibmpersonalization:profiler:names"; 
	public static final String COMBINING_OPERATION_KEY = "ibmpersonalization:profiler.combiningOperation"; 
	public static final String RESOURCE_COLLECTION_KEY = "ibmpersonalization:profiler:resourceCollection"; 

    /**
     * The result array holds whatever evaluateProfilerXML added to a fresh RuleResultSet: group
     * members from profiler statements plus the resources found by the query.
     */
    public Object[] evaluateXML(RequestContext persContext, Map params, HashMap attrValues) throws PersonalizationException {
    	String methodName="evaluateXML";
        if (log.isEntryExitEnabled()) log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateXML");
        
        ProfilerManager profilerManager = new ProfilerManager();
        RuleResultSet results = new RuleResultSet();
		// A missing key yields null, and that null is passed unchanged to performContains and to
		// the profiler manager.
		String[] profileNames = (String[])params.get(PROFILER_NAMES_KEY);
		String combiningOperation =  (String)params.get(COMBINING_OPERATION_KEY);
		String nameOfResourceCollection =  (String)params.get(RESOURCE_COLLECTION_KEY);
		RuleTrigger.addContentResourceCollectionName(nameOfResourceCollection, getRuleName(), persContext);
		String operationToPerform = getRuleElement().getAttribute("type").trim();
    // Failures inside this call are handled there by handleException, so this method only reaches
    // its exit log if handleException returns rather than throws.
    evaluateProfilerXML(getRuleElement(), results, profilerManager, profileNames, nameOfResourceCollection, persContext);
    if (log.isEntryExitEnabled()) log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateXML", results);
    return results.toArray();
    }
    public void evaluateProfilerXML(Element ruleElement, RuleResultSet results, ProfilerManager profilerManager, String[] profileNames, String nameOfResourceCollection, RequestContext persContext) throws PersonalizationException {
        String methodName = "evaluateProfilerXML";
        if (log.isEntryExitEnabled()) log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerXML");
        try {
    		//Begin Contents of Params
    		Element profilerParamNode = (Element)ruleElement.getFirstChild(); 
    		//End Contents of Params
			SelectQuery sq = new SelectQuery();
			// Each selected parameter child contributes one nested predicate to this top-level
			// predicate, which becomes the query's where-clause.
			Predicate pred = new Predicate();
			sq.setPredicate(pred);
    		// Every sibling is cast to Element, so the DOM must hold no text or comment nodes
    		// between these children. Otherwise a ClassCastException is raised and ends up in the
    		// catch below.
    		for (Element profilerParamsChildNode = (Element)profilerParamNode.getFirstChild(); profilerParamsChildNode != null; profilerParamsChildNode = (Element)profilerParamsChildNode.getNextSibling()) {
                String profile = profilerParamsChildNode.getAttribute("profile"); 
				// The test looks for OTHERWISE among the requested profile names, not in the
				// child's profile attribute. When it is present, every child is evaluated and
				// negated regardless of its tag name.
				if (performContains(profileNames, "OTHERWISE", false, persContext)) {
					Predicate condition = evaluateProfilerStatements((Element)profilerParamsChildNode.getFirstChild(), results, profilerManager, profileNames, nameOfResourceCollection, persContext);
					// negateOperator replaces a comparison operator by its opposite; any other
					// operator is kept.
					condition.setOperator(negateOperator(condition.getOperator()));
					// Only the operator of the returned predicate is negated. The conditions it
					// contains keep their own operators.
					pred.addPredicateBase(condition);
				} else if (profilerParamsChildNode.getTagName().equals("profilerParamsStatement") && performContains(profileNames, profile, false, persContext)) {
					pred.addPredicateBase(evaluateProfilerStatements((Element)profilerParamsChildNode.getFirstChild(), results, profilerManager, profileNames, nameOfResourceCollection, persContext));
				}
				
    		}
			ResourceCollection rc = ResourceCollectionRegistry.getResourceCollection(nameOfResourceCollection, persContext);
			ResourceDomainWrapper rd = rc.getResourceDomain(persContext);
			// The SQL text is rendered only for the debug log. Any failure while building it is
			// swallowed, so logging can never stop the query from running.
			if (log.isDebugEnabled()) {
			    try{
			    	SqlSelectQueryCallback callBack = new SqlSelectQueryCallback();
			    	String sqlString = callBack.buildSelectQuery(sq);
			    	log.debug(methodName, sqlString);
			    }
			    catch (Exception e) {
			        // do nothing
			    }
			}
	        // The query carries the predicates collected above. If no child was selected, the
	        // predicate holds no entries.
	        Object actionResults = rd.findResourcesByQuery(sq, persContext);
	        PznXMLInterpreter.addToResults(actionResults, results);
    	} catch (Throwable t) {
    		// Every Throwable from parsing, evaluation or the query, errors included, goes to
    		// handleException. That method decides whether it propagates.
    		PznXMLInterpreter.handleException(t, "Error in PznXMLProfilerActionInterpreter", persContext);
    	}
        if (log.isEntryExitEnabled()) log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerXML");
    }
    
    /**
     * Each of the six comparison names maps to its complement as a new Operator. For example, "<"
     * becomes ">=", so "age < 30" turns into "age >= 30". The "=" tests after the first one are
     * never reached, because the first "=" branch already matched.
     */
    public IOperator negateOperator(IOperator myOperator) {
    	if ( myOperator.getName().equals("=") ) {
			myOperator = new Operator("<>");
    	} else if ( myOperator.getName().equals("<>") ) {
			myOperator = new Operator("=");
    	} else if ( myOperator.getName().equals("<") ) {
			myOperator = new Operator(">=");
    	} else if ( myOperator.getName().equals(">") ) {
			myOperator = new Operator("<=");
    	} else if ( myOperator.getName().equals("<=") ) {
			myOperator = new Operator(">");
    	} else if ( myOperator.getName().equals(">=") ) {
			myOperator = new Operator("<");
    	} else if ( myOperator.getName().equals("=") ) {
			myOperator = new Operator("<>");
    	} else if ( myOperator.getName().equals("=") ) {
			myOperator = new Operator("<>");
    	} else if ( myOperator.getName().equals("=") ) {
			myOperator = new Operator("<>");
    	} else if ( myOperator.getName().equals("=") ) {
			myOperator = new Operator("<>");
    	} else if ( myOperator.getName().equals("=") ) {
			myOperator = new Operator("<>");
    	}
	
    	return myOperator;
    }

    /**
     * The operation attribute sets how this predicate combines its children. An absent attribute
     * reaches getOperator as an empty string, since DOM getAttribute returns "" for a missing
     * attribute.
     */
    public Predicate evaluateProfilerStatements(Element profilerStatementsElement, RuleResultSet results, ProfilerManager profilerManager, String[] profileNames, String nameOfResourceCollection, RequestContext persContext) throws PersonalizationException {
        String methodName = "evaluateProfilerStatements";
        if (log.isEntryExitEnabled()) log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerStatements");
		String combiningOperation = profilerStatementsElement.getAttribute("operation"); 
		Predicate pred = new Predicate();
		pred.setOperator(getOperator(combiningOperation));
		// Any exception in the loop is passed on to the caller, so no partial predicate is used.
		try {
		// Children are handled in document order, and tags other than the three below are ignored.
		// As in the caller, every child node must be an Element for the cast to succeed.
		for (Element profilerStatementsChildElement = (Element)profilerStatementsElement.getFirstChild(); profilerStatementsChildElement != null; profilerStatementsChildElement = (Element)profilerStatementsChildElement.getNextSibling()) {
			if (profilerStatementsChildElement.getTagName().equals("profilerStatements")) {
				// The recursion lets statement groups nest to any depth, each level becoming a
				// nested predicate.
				pred.addPredicateBase(evaluateProfilerStatements(profilerStatementsChildElement, results, profilerManager, profileNames, nameOfResourceCollection, persContext));
			} else if (profilerStatementsChildElement.getTagName().equals("profilerStatement")) {
				String profilerRuleToFire = evaluateProfilerStatement(profilerStatementsChildElement);
				// These group members go straight into the shared results rather than into the
				// predicate, so they are returned whether or not the query later matches anything.
				PznXMLInterpreter.addToResults(profilerManager.getGroupMembersAll(nameOfResourceCollection, profilerRuleToFire, profileNames, persContext), results);

			} else if (profilerStatementsChildElement.getTagName().equals("profilerCondition")) {
				pred.addPredicateBase(evaluateProfilerCondition(profilerStatementsChildElement, persContext));
			}
			
		}
		
		} catch (Exception e) {
			// PersonalizationException keeps its type. Any other checked or runtime exception is
			// wrapped in RuntimeException, which the caller's Throwable handler still receives.
			if (e instanceof PersonalizationException) throw (PersonalizationException) e;
			throw new RuntimeException(e);
		}
        if (log.isEntryExitEnabled()) log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerStatements", pred);
		return pred;
    } 
    
    /**
     * Expects children in the order left operands, operation, then one or more right operands.
     * Each later operands element adds another right-hand Value to the same Condition.
     */
    public Condition evaluateProfilerCondition(Element profilerConditionElement, RequestContext persContext) throws PersonalizationException {
        String methodName = "evaluateProfilerCondition";
        if (log.isEntryExitEnabled()) log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerCondition");
		Condition cond = new Condition();
		ILeftOperand leftSide = null;
		String operation = null;
		Object rightSide = null;
		for (Element profilerConditionChildElement = (Element)profilerConditionElement.getFirstChild(); profilerConditionChildElement != null; profilerConditionChildElement = (Element)profilerConditionChildElement.getNextSibling()) {
			// the first "operands" element is the left side, a later one the right side
			if (leftSide == null && profilerConditionChildElement.getTagName().equals("operands")) {
				// If evaluateProfilerOperands returns null (arithmetic other than none), leftSide
				// stays null. The next operands element is then taken as the left side again.
				leftSide = evaluateProfilerOperands(profilerConditionChildElement);
				cond.setLeftOperand(leftSide);
			} else if (profilerConditionChildElement.getTagName().equals("operation")) {
				operation = profilerConditionChildElement.getAttribute("operation"); 
				cond.setOperator(getOperator(operation));
			} else if (profilerConditionChildElement.getTagName().equals("operands")) {
				Map attributeValues = new HashMap();
				// The map is new for each operand and is not read again here.
				rightSide = handleOperands(profilerConditionChildElement, attributeValues, persContext);
				// The right side is turned into text and typed with the left attribute's data
				// type. For example, a right operand 30 against an Integer property becomes
				// Value("30", that type).
				Value val = new Value(rightSide.toString(), leftSide.getDataType());
				cond.addRightOperand(val);
			}
		}
        if (log.isEntryExitEnabled()) log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerCondition", cond);
		return cond;
    }
    
    /**
     * Only arithmetic equal to "none" yields an operand, built from the first child element. Any
     * other value, including a missing attribute, returns null.
     */
    public ILeftOperand evaluateProfilerOperands(Element actionOperands) throws PersonalizationException {
        String methodName = "evaluateProfilerOperands";
        if (log.isEntryExitEnabled()) log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerOperands");
		ILeftOperand leftOperand = null;
		String arithmeticOperation = actionOperands.getAttribute("arithmetic"); 
	
		if ((arithmeticOperation.equals("none"))) {
			leftOperand = evaluateResource((Element)actionOperands.getFirstChild());

		}
        if (log.isEntryExitEnabled()) log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerOperands", leftOperand);
		return leftOperand;
	}
	
    
    public IAttribute evaluateResource(Element resource) {
        String methodName = "evaluateResource";
        if (log.isEntryExitEnabled()) log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateResource");
		String propertyName = resource.getAttribute("propertyName"); 
		String propertyTypeJava = resource.getAttribute("propertyTypeJava"); 
		// Property name and Java type name are read as plain attributes. Missing ones arrive as
		// empty strings, and the type name is resolved through getType.
		IAttribute attribute = new Attribute(propertyName, getType(propertyTypeJava));
        if (log.isEntryExitEnabled()) log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateResource", attribute);
		return attribute;
	}

    /**
     * Returns null for any element, so evaluateProfilerStatements passes null as the rule name to
     * the profiler manager.
     */
    public String evaluateProfilerStatement(Element profilerStatementElement) throws PersonalizationException {
        String methodName = "evaluateProfilerStatement";
        if (log.isEntryExitEnabled()) log.entering((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerStatement");
		String profilerRuleToFire = null;
        if (log.isEntryExitEnabled()) log.exiting((profilerInterpreterClass == null ? (profilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.manager.PznXMLProfilerActionInterpreter")) : profilerInterpreterClass).getName(), "evaluateProfilerStatement", profilerRuleToFire);
		return profilerRuleToFire;

    }
    
    /**
     * Loads the named class, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily filled cache of this class's Class object, read by the logger setup and by every
     * entering and exiting log call. Access is not synchronized, so concurrent first uses may each
     * call loadClass.
     */
    static Class profilerInterpreterClass;
}
