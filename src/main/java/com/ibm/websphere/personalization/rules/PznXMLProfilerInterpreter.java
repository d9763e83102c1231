/*
 * Evaluates a profiler rule held as a DOM tree and returns the names of the profiles whose
 * conditions hold. evaluateXML starts at the rule element and hands a result list to
 * evaluateProfilerXML, which walks the statement elements in document order. Each statement's
 * logical expression is evaluated recursively by evaluateProfilerStatements. That expression
 * combines nested groups, profilerStatement elements, which fire a named rule through the executor
 * stored in attrValues, and profilerCondition elements, which compare evaluated operands. Operand
 * evaluation, comparison and exception handling come from the inherited handleOperands, compare
 * and handleException.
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

public class PznXMLProfilerInterpreter extends PznXMLInterpreter {

    /**
     * Shared by all methods; entry, exit and debug output is built only when the matching level is
     * enabled.
     */
    private static final Logger log = LogFactory.getLog(PznXMLProfilerInterpreter.class);

    /**
     * Returns the matched profile names in the order they were added. If nothing matched and there
     * is no otherwise statement, the array is empty.
     */
    public Object [] evaluateXML(RequestContext persContext,Map params,Map attrValues) throws PersonalizationException {
		String methodName = "evaluateXML";

    	if (log.isEntryExitEnabled())  {      
    		log.entering(PznXMLProfilerInterpreter.class.getName(),methodName);
    	} 
		
        // A fresh list for each call; evaluateProfilerXML fills it in place.
        ArrayList profiles = new ArrayList();
        getRuleElement().getAttribute("type").trim();
		// Profile names are appended to the profiles list rather than returned, so the caller's
		// list is the result.
		evaluateProfilerXML(getRuleElement(),attrValues,profiles,params,persContext);
       
		
		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLProfilerInterpreter.class.getName(),methodName,profiles);
		}
		

		return profiles.toArray();
	}
	
    /**
     * Expects ruleElement's first child to be the profilerParams element, whose children are the
     * statements. Every node reached is cast to Element, so these children must all be elements.
     */
    public void evaluateProfilerXML(Element ruleElement, Map attrValues, ArrayList profiles, Map params, RequestContext persContext) throws PersonalizationException {
		String methodName = "evaluateProfilerXML";

		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLProfilerInterpreter.class.getName(),methodName);			
		} 
		

        // This should be the profilerParams element
        Element profilerParamNode = (Element)ruleElement.getFirstChild();

        // This should be the first profilerParamsChildNode
		Element profilerParamsChildNode = (Element)profilerParamNode.getFirstChild();
        while (profilerParamsChildNode != null) {

			// Read before the tag check. DOM getAttribute gives an empty string when the attribute
			// is absent, so such a statement adds an empty name.
			String profile = profilerParamsChildNode.getAttribute("profile");
            if (profilerParamsChildNode.getTagName().equals("profilerParamsStatement")) {
				// The statement's first child holds its whole logical expression, evaluated as one
				// unit.
				if (evaluateProfilerStatements((Element)profilerParamsChildNode.getFirstChild(),attrValues,params,persContext)) {
					profiles.add(profile);
				}
            } else if (profilerParamsChildNode.getTagName().equals("otherwiseProfilerParamsStatement")) {
				// An otherwise statement adds its profile only if no earlier statement matched, so
				// position matters. With A true, otherwise O and B true, the result is [A, B];
				// with A false instead, it is [O, B].
				if (profiles.isEmpty()) {
					profiles.add(profile);
				}
			}
            profilerParamsChildNode = (Element)profilerParamsChildNode.getNextSibling();

		}
		

		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLProfilerInterpreter.class.getName(),methodName);
		}

	}

    /**
     * This method is responsible for a single logical expression
     */
    public boolean evaluateProfilerStatements(Element profilerStatementsElement, Map attrValues,Map params, RequestContext persContext) throws PersonalizationException {
		String methodName = "evaluateProfilerStatements";

    	if (log.isEntryExitEnabled()) {  
    		log.entering(PznXMLProfilerInterpreter.class.getName(),methodName);
    	} 
		

        // With "and", the first false child ends evaluation with false; with "or", the first true
        // child ends it with true. With any other value, including a missing attribute, every
        // child runs and the last one decides. For example, "or" over false, false gives false.
        String combiningOperation = profilerStatementsElement.getAttribute("operation");
		boolean includeProfile = false;
        // Any Throwable from a child, including runtime errors such as a failed cast, is passed to
        // handleException with an empty message. If that call returns, the current includeProfile
        // is returned.
        try {
            // This should be the first profilerStatementsChildElement
            Element profilerStatementsChildElement = (Element)profilerStatementsElement.getFirstChild();


            while (profilerStatementsChildElement != null) {

                if (profilerStatementsChildElement.getTagName().equals("profilerStatements")) {
                    // Nested groups recurse, so parenthesised expressions of any depth are
                    // handled.
                    includeProfile = evaluateProfilerStatements(profilerStatementsChildElement,attrValues,params,persContext);
				} else if (profilerStatementsChildElement.getTagName().equals("profilerStatement")) {
//
// This is where we assemble a profilerStatement and evaluate it
//
					includeProfile = evaluateProfilerStatement(profilerStatementsChildElement,attrValues,params, persContext);
				} else if (profilerStatementsChildElement.getTagName().equals("profilerCondition")) {
					
					includeProfile = evaluateProfilerCondition(profilerStatementsChildElement, attrValues, persContext);
				}
				// A child with an unrecognised tag leaves includeProfile at the previous child's
				// value, and that value is checked again here.
				if ((!includeProfile) && (combiningOperation.equals("and"))) {
					if (log.isEntryExitEnabled()) {
						log.exiting(PznXMLProfilerInterpreter.class.getName(),methodName,Boolean.valueOf(includeProfile));
					}					return false;
				}
				// We just found one that makes the whole thing true
				if ((includeProfile) && (combiningOperation.equals("or"))) {
					includeProfile = true;
					if (log.isEntryExitEnabled()) {
						log.exiting(PznXMLProfilerInterpreter.class.getName(),methodName,Boolean.valueOf(includeProfile));
					}
					return true;	
				}
                profilerStatementsChildElement = (Element)profilerStatementsChildElement.getNextSibling();
            }

        } catch (Throwable e) {
			handleException(e, "",persContext);
        }


		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLProfilerInterpreter.class.getName(),methodName,Boolean.valueOf(includeProfile));
		}

        return includeProfile;
    }

	/**
	 * Expects children in the order operands, operation, then zero or more operands. Each step
	 * checks the tag and throws PersonalizationException on a wrong order or missing part.
	 */
	public boolean evaluateProfilerCondition(Element profilerConditionElement, Map attrValues, RequestContext persContext) throws PersonalizationException {
    	
		if (log.isEntryExitEnabled()) {  
			log.entering(PznXMLProfilerInterpreter.class.getName(),"evaluateProfilerCondition",new Object [] {profilerConditionElement,attrValues,persContext});			
		} 
		
    	if (profilerConditionElement == null) {
    		throw new PersonalizationException("profilerConditionElement cannot be null");
    	}
		// This is the left operand
		Element leftOperandsElement = (Element)profilerConditionElement.getFirstChild();
    	if (leftOperandsElement == null) {
    		throw new PersonalizationException("Invalid rule xml.  ProfilerConditionElement does not contain any children.");
    	}
    	if(!"operands".equals(leftOperandsElement.getTagName())) {
    		throw new PersonalizationException("Invalid rule xml.  Expected OPERANDS element on left hand side, but saw: " + leftOperandsElement);
    	}
    	
    	// The left side is always a single evaluated operands value, never collected into a
    	// vector.
    	Object leftValue = handleOperands(leftOperandsElement, attrValues, persContext);

    	// this is the operation string.
		Element operationElement = (Element)leftOperandsElement.getNextSibling();
    	if (operationElement == null) {
    		throw new PersonalizationException("Invalid rule xml.  ProfilerConditionElement does not contain an operation element.");
    	}
    	if(!"operation".equals(operationElement.getTagName())) {
    		throw new PersonalizationException("Invalid rule xml.  Illegal ordering.  Expected OPERATION element, but saw: " + operationElement);
    	}
    	
    	String operationString = operationElement.getAttribute("operation");
        if (operationString == null) {
        	throw new PersonalizationException("Invalid rule xml.  Operation element does not contain a valid operation attribute.  operationElement: " + operationElement);
        }
        
        // A missing operation attribute is caught here, since DOM getAttribute returns an empty
        // string for absent attributes.
        if ("".equals(operationString)) {
        	throw new PersonalizationException("Invalid rule xml.  Operation attribute cannot be the empty string.  operationElement: " + operationElement);
        }
        
    	// This is the right hand side. It may be null.
		Element rightOperandsElement = (Element)operationElement.getNextSibling();
    	// With no right side, the operation is compared against null, which suits unary tests.
    	if (rightOperandsElement == null) {
			boolean result = compare(leftValue, null, operationString,persContext);

			if (log.isEntryExitEnabled()) {
				log.exiting(PznXMLProfilerInterpreter.class.getName(),"evaluateProfilerCondition",Boolean.valueOf(result));
			}
			return result;
    	} else if (!("operands".equals(rightOperandsElement.getTagName()))) {
    		throw new PersonalizationException("Invalid rule xml.  Expected OPERANDS element on right hand side, but saw: " + rightOperandsElement);
    	}
    	
    	Object rightOperandsValue = handleOperands(rightOperandsElement, attrValues, persContext);
    	if (log.isDebugEnabled()) {
    		if (rightOperandsValue != null) {
    			log.debug("evaluateProfilerCondition", "rightOperandsValue.getClass()", rightOperandsValue.getClass());
    		}
    		log.debug("evaluateProfilerCondition", "rightOperandsValue", rightOperandsValue);
    	}
    	
    	// With exactly one right operand, its value is passed to compare unchanged, even if it is
    	// an array or null.
    	if (rightOperandsElement.getNextSibling() == null) {
			boolean result = compare(leftValue, rightOperandsValue,operationString,persContext);
			if (log.isEntryExitEnabled()) {
				log.exiting(PznXMLProfilerInterpreter.class.getName(),"evaluateProfilerCondition",Boolean.valueOf(result));
			}
			return result;
    	}
    	
		//Collect all right hand operands into a vector, crawling down the siblings
		//until there are none left, then run the comparison.
		Vector rightOperandsVector = new Vector();
		// The first right value is added as is. Only the later values are flattened, so operands
		// "a" and ["b","c"] give the vector [a, b, c].
		rightOperandsVector.add(rightOperandsValue);

		Element nextOperandsElement = (Element)rightOperandsElement.getNextSibling();
		while (nextOperandsElement != null) {
    		if (!("operands".equals(nextOperandsElement.getTagName()))) {
    			throw new PersonalizationException("Invalid rule xml.  Expected OPERANDS element on right hand side, but saw: " + nextOperandsElement);
    		}		
			
			Object nextOperandsValue = handleOperands(nextOperandsElement, attrValues,persContext);
			// Unlike the first right operand, each later one must not evaluate to null.
			if (nextOperandsValue == null) {
				throw new PersonalizationException("Invalid rule xml.  rightOperands evaluates to null.  rightOperandElement:" + rightOperandsElement);				
			}
			
			//Arrays are flattened into the vector
			if (nextOperandsValue.getClass().isArray()) {
				Object[] nextOperandsValueArray = (Object[]) nextOperandsValue;
				for (int i = 0; i < nextOperandsValueArray.length; i ++) {
					rightOperandsVector.add(nextOperandsValueArray[i]);			
				}
			} else {
				//Otherwise just add it
				rightOperandsVector.add(nextOperandsValue);			
			}
			
			nextOperandsElement = (Element)nextOperandsElement.getNextSibling();		
		}
	
		boolean result = compare(leftValue, rightOperandsVector,operationString,persContext);
		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLProfilerInterpreter.class.getName(),"evaluateProfilerCondition",Boolean.valueOf(result));
		}
		return result;
	}


    /**
     * Reads profilerName, profilerOperation and one or more profileName children in any order.
     * Later duplicates of profilerName or profilerOperation overwrite earlier ones. If
     * profilerOperation is missing, a null operation reaches compare.
     */
    public boolean evaluateProfilerStatement(Element profilerStatementElement, Map attrValues, Map params, RequestContext persContext) throws Exception {	
		String methodName = "evaluateProfilerStatement";

    	if (log.isEntryExitEnabled()) {  
    		log.entering(PznXMLProfilerInterpreter.class.getName(),methodName);			
    	} 
		
        Object rightSide = null;
        String leftSide = null;
        String operation = null;
        Object  retVal = null;
        // This should be the first child of the profilerStatementElement
        Element profilerStatementChildElement = (Element)profilerStatementElement.getFirstChild();
        while (profilerStatementChildElement != null) {
            if (profilerStatementChildElement.getTagName().equals("profilerName")) {
                // This is where we need to execute the calculator and then use that for comparison
                leftSide = profilerStatementChildElement.getFirstChild().getNodeValue();
                // The profilerName text is the name of the rule to fire. Its result becomes the
                // left side of the comparison, so attrValues must hold an AbstractRuleExecutor
                // under this key.
                retVal = ((AbstractRuleExecutor)attrValues.get("ibmpersonalization:ruleExecutor")).fire(persContext,params,leftSide);
            } else if (profilerStatementChildElement.getTagName().equals("profilerOperation")) {
               operation = profilerStatementChildElement.getAttribute("operation");
            } else if (profilerStatementChildElement.getTagName().equals("profileName")) {
                // Each profileName contributes its first child's text node value.
                Object value = profilerStatementChildElement.getFirstChild().getNodeValue();
                // A single profileName stays a plain value: "Gold" alone gives the String "Gold".
                // A second one turns the right side into a Vector, so "Gold" then "Silver" gives
                // [Gold, Silver].
                if (rightSide == null) {
                    rightSide = value;
                } else {
                    if (!(rightSide instanceof Vector)) {
						Vector newRightSide = new Vector();
						newRightSide.add(rightSide);
						if (value == null || value.getClass().isArray()) {
							for(int i=0; i<(value == null ? 0 : ((Object [])value).length); i++) {
								newRightSide.add(((Object [])value)[i]);
							}
						} else {
							newRightSide.add(value);
						}
						rightSide = newRightSide;
                    } else {
						// Once the right side is a Vector, each later value is appended. A null
						// value adds nothing, because the loop bound becomes zero.
						if (value == null || value.getClass().isArray()) {
							for(int i=0; i<(value == null ? 0 : ((Object [])value).length); i++) {
								((Vector)rightSide).add(((Object [])value)[i]);
							}
						} else { 
							((Vector)rightSide).add(value);
						}
                    }
                }
            }
            profilerStatementChildElement = (Element)profilerStatementChildElement.getNextSibling();
        }

		// The fired rule's result, which is null if no profilerName was present, is compared with
		// the collected profile names using the statement's operation.
		boolean retVal2 = compare(retVal, rightSide, operation, persContext);

		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLProfilerInterpreter.class.getName(),methodName,Boolean.valueOf(retVal2));
		}

		return retVal2;
    }
}
