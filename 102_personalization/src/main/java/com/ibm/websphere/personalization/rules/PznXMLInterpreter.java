/*
 * Interprets personalization rules written as XML. init parses the rule text into a DOM and
 * records its contextId and customImpl attributes. fire then prepares a per-firing attribute map
 * and passes the request context, firing parameters and map to evaluateXML. Values come from
 * literals or from lookups in request parameters, session, portlet and request attributes, the
 * request date, browser capability and analysis beans, or resource properties by reflection; each
 * non-null lookup result is cached in the shared map. handleOperands folds or counts values, and
 * compare dispatches operation names to typed tests after normalizeForComparison aligns the
 * operand types. Every failure goes through handleException, which always ends by throwing
 * PersonalizationException.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.wcp.analysis.beans.Action;
import com.ibm.wcp.analysis.beans.Category;
import com.ibm.wcp.runtime.util.RuntimeUtils;
import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;

import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.InvalidParameterException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Implements PznRuleInterpreter to provide Pzn XML rule parsing.
 *
 */
public abstract class PznXMLInterpreter implements PznRuleInterpreter, XMLConstants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights -" +
      " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
      
    private static final String copyright =
      "Licensed Materials - Property of Example Vendor\n\n" +
      "5724-B88\n\n" +
      "\u00a9 Copyright Example Vendor  2001, 2002";

    // Trace
    private static final Logger log = LogFactory.getLog(PznXMLInterpreter.class);
    
	/**
	 * Value of the root element's contextId attribute, set by init; it is an empty string when the
	 * attribute is absent and is quoted in log and exception messages.
	 */
	protected String ruleName;
	/**
	 * Rule text exactly as given to init; it is kept after parsing and not parsed again.
	 */
	protected String ruleXML;
	/**
	 * Root element of the parsed rule document, set by init and left null if parsing failed.
	 */
	protected Element ruleElement;
	/**
	 * Value of the root element's customImpl attribute, empty when absent; nothing in the methods
	 * shown here reads it.
	 */
	protected String customImpl;
	/**
	 * Parser created by each init call; it keeps a reference to the document it produced.
	 */
	protected DOMParser p;
	/**
	 * DOM produced by the last successful parse in init.
	 */
	protected Document ruleDoc;
	/**
	 * Becomes true only after init parses the rule without error, because a parse failure leaves
	 * init through the exception thrown by handleException.
	 */
	protected boolean initialized = false;
	
	// Static keys used for passing information from the rule executor to the rule
	public static final String RULE_EXECUTOR_KEY = "ibmpzn:ruleExecutor";
	/**
	 * Key in the firing parameters under which fire finds or stores the attribute map, which also
	 * serves as the lookup cache for one firing.
	 */
	public static final String ATTRVALUES_KEY = "ibmpzn:attrValues";
	/**
	 * Key constant for a scope identifier; none of the methods shown here read or write it.
	 */
	public static final String SCOPE_ID_KEY = "ibmpzn:scopeId";
	/**
	 * Key copied by fire from the firing parameters into the attribute map, alongside the rule
	 * executor key.
	 */
	public static final String CATEGORIZATION_ORDER_KEY = "ibmpzn:categorizationOrder";
    
    /**
     * Shared empty argument array passed to Method.invoke for no-argument getters, so no new array
     * is allocated per call.
     */
    static private final Object[] NO_PARAMS = new Object[0];
	
	////////////////////////////////////////////////////////
	// Public methods
	////////////////////////////////////////////////////////
	
	/**
	 * Initializes the PznXMLInterpreter based on the Rule XML.
	 */
	public void init(String ruleXML) throws PersonalizationException {		
		
       String methodName = "init";
       
       if (log.isEntryExitEnabled()) {
          log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { ruleXML } );
       }
	   
		// A null rule is rejected before any parsing, so initialized stays false.
		if (ruleXML == null) {
			throw new PersonalizationException("Rule XML is null");
		}		
		
		this.ruleXML = ruleXML;
		
		// Get references to the document, rule element, rule name, and custom implementation
		try {
		   // A new parser is created per init, so calling init again replaces the document,
		   // element, name and custom implementation fields.
		   p = new DOMParser();
			// Block external entity resolution in rule XML
			p.setFeature("http://xml.org/sax/features/external-general-entities", false);
			p.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The rule text is read from memory through a StringReader, so no file or URL is
			// involved in loading it.
			p.parse(new InputSource(new StringReader(ruleXML)));
			ruleDoc = p.getDocument();
			ruleElement = ruleDoc.getDocumentElement();
			// DOM getAttribute returns an empty string rather than null for a missing attribute,
			// so ruleName and customImpl are never null after a successful parse.
			ruleName = ruleElement.getAttribute("contextId");
			customImpl = ruleElement.getAttribute("customImpl");
		} catch(Throwable e) {
			// handleException always throws, so a parse failure leaves init here and the flag
			// below stays false.
			handleException(e, "", null);
		}

		// Reached only when parsing succeeded.
		initialized = true;
      
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName);
      }

	}
	
	/**
	 * Fire the rule with the specified parameters.
	 */	 
	public Object fire(Object target, Map firingParams) throws PersonalizationException {
		
		String methodName = "fire";
		
		if (log.isEntryExitEnabled()) {
		   log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { ruleName, target, firingParams } );
		}
      
		Object[] resultsArray = null;
		RequestContext pznContext = null;		
		
      try {
		
         // target must be a RequestContext; any other type fails the cast, and that failure is
         // routed to handleException below.
         pznContext = (RequestContext) target;
			
			Map attrValues = null;
         // An attribute map already present in the firing parameters is reused, so values cached
         // by an earlier firing with the same parameters are seen again.
         if (firingParams.containsKey(ATTRVALUES_KEY)) {
            attrValues = (Map) firingParams.get(ATTRVALUES_KEY);
         } else {
            attrValues = new HashMap();
            // The new map is stored back in firingParams so later firings given the same parameter
            // map share the same cache.
            firingParams.put(ATTRVALUES_KEY, attrValues);
         }
			
         // These two entries are copied into the attribute map so the evaluation code only needs
         // the map; a missing key in firingParams puts a null value here.
         attrValues.put(RULE_EXECUTOR_KEY, firingParams.get(RULE_EXECUTOR_KEY));       
         attrValues.put(CATEGORIZATION_ORDER_KEY, firingParams.get(CATEGORIZATION_ORDER_KEY));
			
			// The whole evaluation is delegated to evaluateXML with the context, the original
			// parameters and the shared attribute map.
			resultsArray = evaluateXML(pznContext, firingParams, attrValues);
			
		} catch(Throwable e) {
           // Any Throwable, including a null firingParams or a failed cast, is passed on;
           // handleException always throws, so the caller only ever sees PersonalizationException.
           handleException(e, "", pznContext);
		}
      
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, resultsArray);
      }
		
		// Returned only on the success path, because every failure leaves through handleException.
		return resultsArray;
		
	}
   
 
   /**
    * Reports t according to the runtime exception-handling scheme and then always throws. A
    * PersonalizationException is rethrown unchanged before any logging. Any other throwable is
    * written to standard error or standard output as message, stack trace or both, or not at all,
    * and then wrapped in a new PersonalizationException carrying message. Callers can therefore
    * treat a call to this method as the end of their own method.
    */
   public void handleException(Throwable t, String message, RequestContext context) throws PersonalizationException {
             
     String methodName = "handleException";
     
     if (log.isEntryExitEnabled()) {
        log.entering(PznXMLInterpreter.class.getName(),"handleException");
     }
     
     // Rethrowing unchanged keeps the message and type of exceptions built earlier in the rule
     // code, and avoids logging them a second time as they pass up through nested handlers.
     if (t instanceof PersonalizationException) {
        throw (PersonalizationException)t;    
     }
      
     // The scheme name is looked up per call from the request context, and context may be null, as
     // init passes.
     String exceptionHandlingKey = RuntimeUtils.getRuntimeExceptionHandlingScheme(context);         

     // "ignore", and any scheme name not listed below, prints nothing. Each plain name and its
     // "_rethrow" twin take the same branch, and every scheme ends with the same wrap and throw.
     if (!"ignore".equals(exceptionHandlingKey)) {
	     if("logMessage_stderr".equals(exceptionHandlingKey) ||
	     		"logMessage_stderr_rethrow".equals(exceptionHandlingKey)) {
	        System.err.println(t.getMessage());	
	     } else if ("logMessage_stdout".equals(exceptionHandlingKey) ||
	     		"logMessage_stdout_rethrow".equals(exceptionHandlingKey)) {
	        System.out.println(t.getMessage());	
	     } else if ("logStackTrace_stderr".equals(exceptionHandlingKey) ||
	     		"logStackTrace_stderr_rethrow".equals(exceptionHandlingKey)) {
	        t.printStackTrace();	    
	     } else if ("logStackTrace_stdout".equals(exceptionHandlingKey) ||
	     		"logStackTrace_stdout_rethrow".equals(exceptionHandlingKey)) {
	        t.printStackTrace(System.out);
	     } else if ("logMessageAndStackTrace_stderr".equals(exceptionHandlingKey) ||
	     		"logMessageAndStackTrace_stderr_rethrow".equals(exceptionHandlingKey)) {
	        System.err.println(t.getMessage());
	        t.printStackTrace();    
	     } else if ("logMessageAndStackTrace_stdout".equals(exceptionHandlingKey) ||
	     		"logMessageAndStackTrace_stdout_rethrow".equals(exceptionHandlingKey)) {
	        System.out.println(t.getMessage());
	        t.printStackTrace(System.out);  
	     } 
     }
     // Every non-PersonalizationException path ends here, so this method never returns normally.
     throw new PersonalizationException(message, t);
      
   }   
	
	/**
	 * Shuffles the list returned by results.values() with Collections.shuffle and its default
	 * source of randomness; the results are not otherwise changed.
	 */
	public void randomizeResults(RuleResultSet results) {
		
		String methodName = "randomizeResults";
      
      if (log.isEntryExitEnabled()) {
		   log.entering(PznXMLInterpreter.class.getName(),methodName);
      } 
		
		// Shuffle the results
		Collections.shuffle(results.values());
      
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName);
      } 
		
	}   

	/**
	 * Adds the resource(s) in actionResults to results.
	 */
	public static void addToResults(Object actionResults, RuleResultSet results) throws PersonalizationException {
		
		String methodName = "addToResults";
      
      if (log.isEntryExitEnabled()) {
		   log.entering(PznXMLInterpreter.class.getName(),methodName);
      }
	   
		 int number = 0;
		
       // A null actionResults adds nothing. Objects of a type not tested below are ignored without
       // an error.
       if (actionResults != null) {
		    // The Enumeration is consumed as it is read, and every element must be a Resource or
		    // the cast fails.
		    if (actionResults instanceof Enumeration) {		        
			     while(((Enumeration)actionResults).hasMoreElements()) {
				      results.add((Resource)((Enumeration)actionResults).nextElement());
				      number++;
			     }
		    } else if (actionResults.getClass().isArray()) {
			     number = ((Object[])actionResults).length;
			     for (int i = 0; i < ((Object[])actionResults).length; i++) {
               results.add((Resource)((Object[])actionResults)[i]);
			     }
		    } else if (actionResults instanceof Collection) {
			     number = ((Collection)actionResults).size();
			     results.addAll((Collection)actionResults);
			  } else if (actionResults instanceof RuleResultSet) {
           // A RuleResultSet contributes the contents of its values() list.
           number = ((RuleResultSet)actionResults).size();
           results.addAll(((RuleResultSet)actionResults).values());
        } else if (actionResults instanceof Resource) {
			     // A single Resource is added as one result.
			     results.add((Resource)actionResults);
         }  
       }
    
       if (log.isEntryExitEnabled()) {
          log.exiting(PznXMLInterpreter.class.getName(), methodName);
       }
		
	}	
	
	/**
	 * Returns the rule name attribute of the rule's XML
	 */
	public String getRuleName() {
		// Empty when the rule had no contextId attribute, and null before init succeeds.
		return ruleName;
	}
   
   /**
    * Returns the description of the rule
    */
   public String getDescription() {
      // No description is held by this class, so this always returns null.
      return null;
   }	
	
	////////////////////////////////////////////////////////
	// Protected methods
	////////////////////////////////////////////////////////

	protected Object handleOperands(Element operandsElement, Map attrValues, RequestContext pznContext) throws PersonalizationException {
		

		String methodName = "handleOperands";
		
      if (log.isEntryExitEnabled()) {
		   log.entering(PznXMLInterpreter.class.getName(),methodName);
      }	
		
		// Every child node of operandsElement is cast to Element, so the rule XML must have no
		// text or whitespace nodes between these child elements.
		Object retVal = null;
		String arithmetic = operandsElement.getAttribute("arithmetic");
		// "none" returns the operand values unchanged: one value, or an array of values when there
		// are several. "count" returns the number of matching comparisons. Any other value names
		// the arithmetic operator to fold the children with.
		if (arithmetic.equals("none")) {
			// First and last child differ only when there are at least two children.
			if (operandsElement.getFirstChild() != operandsElement.getLastChild()) {
				// multiple children
				ArrayList values = new ArrayList();
				Element operandsChildElement = (Element)operandsElement.getFirstChild();
				while(operandsChildElement != null) {
					Object o = handleValue(operandsChildElement, attrValues, pznContext);
					if (o instanceof Collection) {
						// A Collection value is stored as an array, so the result is an Object[]
						// whose elements may themselves be Object[].
						values.add(((Collection)o).toArray());
					} else {
						values.add(o);
					}
					operandsChildElement = (Element)operandsChildElement.getNextSibling();
				}
				// With two literal values "a" and "b" the result is an Object[] holding "a" and
				// "b".
				retVal = values.toArray();
			} else {
				// one child
				Object o = handleValue((Element)operandsElement.getFirstChild(), attrValues, pznContext);
				if (o instanceof Collection) {
					// A single Collection value is returned as an array, so callers see arrays
					// rather than collections in both branches.
					retVal = ((Collection)o).toArray();
				} else {
					retVal = o;
				}
			}
		} else if (arithmetic.equals("count")) {
			// Only the first child is evaluated, and the result is an Integer count from
			// handleQuantifiable.
			retVal = handleQuantifiable((Element)operandsElement.getFirstChild(), attrValues, pznContext);
		} else {
			// The fold starts from a null accumulator, and performArithmeticOperation returns the
			// other operand when one is null. For values 2, 3 and 4 with "subtract" the steps are
			// null-2=2, 2-3=-1 and -1-4=-5.
			Element operandsChildElement = (Element)operandsElement.getFirstChild();
			while(operandsChildElement != null) {
				if (operandsChildElement.getTagName().equals("value")) {		
					// value children are resolved by handleValue before being folded into the
					// running result.
					retVal = performArithmeticOperation(retVal, handleValue(operandsChildElement, attrValues, pznContext), arithmetic);
				} else if (operandsChildElement.getTagName().equals("operands")) {
					// Nested operands elements are evaluated recursively, with their own
					// arithmetic attribute, before being folded in. Children with any other tag
					// are skipped.
					retVal = performArithmeticOperation(retVal, handleOperands(operandsChildElement, attrValues, pznContext), arithmetic);
				}
				operandsChildElement = (Element)operandsChildElement.getNextSibling();			
			}	
		}
      
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, retVal);
      }
		
		return retVal;
		
	}
	
  	/**
	 * Performs the specified arithmetic operation on the two arguments.
	 * If firstVal is null then secondVal is returned. If both values are null then null is returned.
	 */
	protected Object performArithmeticOperation(Object firstVal, Object secondVal, String attrArithOper) {
	
		
		// Operator names are matched exactly, as a word or a symbol. An operator that matches none
		// leaves retVal null in the numeric and parsed-string branches, and the next fold step
		// then returns its other operand.
		String methodName = "performArithmeticOperation";
      
      if (log.isEntryExitEnabled()) {
		   log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { firstVal, secondVal, attrArithOper } );
      }
		
      // First check if either operand is null
		final boolean isFirstValNull = (firstVal == null); 
		final boolean isSecondValNull = (secondVal == null); 
		Object retVal = null;
      
      // Null operands are absorbing only in the sense of being skipped: null with x gives x, which
      // is what lets handleOperands start its fold from null.
      if (( isFirstValNull ) && ( isSecondValNull ))
      	retVal = null;
      else if ( isFirstValNull )
      	retVal = secondVal;
		else if ( isSecondValNull )
 			retVal = firstVal;      
		else if (firstVal instanceof Number && secondVal instanceof Number) {
		  // The branch for the widest type present wins, in the order BigDecimal, double, float,
		  // BigInteger, long and int. For example, Integer 2 with Double 0.5 is computed as
		  // double, and Float with Integer is computed as float.
		  if (firstVal instanceof BigDecimal || secondVal instanceof BigDecimal) {
			 // Only the operand that is not already a BigDecimal is converted through its decimal
			 // string, so a Double 0.1 becomes BigDecimal 0.1 rather than its exact binary value.
			 if (!(firstVal instanceof BigDecimal)) {
				firstVal = new BigDecimal(firstVal.toString());
			 } else if (!(secondVal instanceof BigDecimal)) {
				secondVal = new BigDecimal(secondVal.toString());
			 }
			 // A zero divisor is not checked in this branch, so BigDecimal.divide throws
			 // ArithmeticException, which reaches the caller of this method.
			 if (attrArithOper.equals("add") || attrArithOper.equals("+")) {
				retVal = ((BigDecimal)firstVal).add((BigDecimal)secondVal);
			 } else if (attrArithOper.equals("subtract") || attrArithOper.equals("-")) {
				retVal = ((BigDecimal)firstVal).subtract((BigDecimal)secondVal);
			 } else if (attrArithOper.equals("multiply") || attrArithOper.equals("*")) {
				retVal = ((BigDecimal)firstVal).multiply((BigDecimal)secondVal);
			 } else if (attrArithOper.equals("divide") || attrArithOper.equals("/")) {
				// The quotient keeps the dividend's scale and is rounded half up at that scale.
				// 10.00 / 4 gives 2.50, and 10 / 4 gives 3, because 2.5 needs one more digit than
				// the scale of 10 allows.
				retVal = ((BigDecimal)firstVal).divide((BigDecimal)secondVal, BigDecimal.ROUND_HALF_UP); 
			 }
		  } else if (firstVal instanceof Double || secondVal instanceof Double
				  || ((firstVal instanceof Float || secondVal instanceof Float)
						  && (firstVal instanceof Long || secondVal instanceof Long))) {
			 // Float mixed with Long is computed as double
			 double firstDouble = ((Number)firstVal).doubleValue();
			 double secondDouble = ((Number)secondVal).doubleValue();
			 if (attrArithOper.equals("add") || attrArithOper.equals("+")) {
				retVal = new Double(firstDouble + secondDouble);
			 } else if (attrArithOper.equals("subtract") || attrArithOper.equals("-")) {
				retVal = new Double(firstDouble - secondDouble);
			 } else if (attrArithOper.equals("multiply") || attrArithOper.equals("*")) {
				retVal = new Double(firstDouble * secondDouble);
			 } else if (attrArithOper.equals("divide") || attrArithOper.equals("/")) {
				// Division by zero returns the dividend unchanged rather than an infinity or NaN,
				// so 6.0 divided by 0 gives 6.0.
				if (secondDouble == 0) {
				   if (log.isDebugEnabled()) {
				      log.debug(methodName,"cannot divide by 0");
				   }
				   retVal = firstVal;
				} else {
				   retVal = new Double(firstDouble / secondDouble); 
				}
			 }
		  } else if (firstVal instanceof Float || secondVal instanceof Float) {
			 // Float is used when a Float meets an Integer, Short, Byte or Float; a Float with a
			 // Long was already taken by the double branch.
			 float firstFloat = ((Number)firstVal).floatValue();
			 float secondFloat = ((Number)secondVal).floatValue();
			 if (attrArithOper.equals("add") || attrArithOper.equals("+")) {
				retVal = new Float(firstFloat + secondFloat);
			 } else if (attrArithOper.equals("subtract") || attrArithOper.equals("-")) {
				retVal = new Float(firstFloat - secondFloat);
			 } else if (attrArithOper.equals("multiply") || attrArithOper.equals("*")) {
				retVal = new Float(firstFloat * secondFloat);
			 } else if (attrArithOper.equals("divide") || attrArithOper.equals("/")) {
				if (secondFloat == 0) {
				   if (log.isDebugEnabled()) {
				      log.debug(methodName,"cannot divide by 0");
				   }
				   retVal = firstVal;
				} else {
				   retVal = new Float(firstFloat / secondFloat); 
				}
			 }   
		  } else if (firstVal instanceof BigInteger || secondVal instanceof BigInteger) {
			  // Only the non-BigInteger operand is converted through its string; at this point it
			  // is an integral type, so the string parses as an integer.
			  if (!(firstVal instanceof BigInteger)) {
				firstVal = new BigInteger(firstVal.toString());
			 } else if (!(secondVal instanceof BigInteger)) {
				secondVal = new BigInteger(secondVal.toString());
			 }  
			 if (attrArithOper.equals("add") || attrArithOper.equals("+")) {
				retVal = ((BigInteger)firstVal).add((BigInteger)secondVal);
			 } else if (attrArithOper.equals("subtract") || attrArithOper.equals("-")) {
				retVal = ((BigInteger)firstVal).subtract((BigInteger)secondVal);
			 } else if (attrArithOper.equals("multiply") || attrArithOper.equals("*")) {
				retVal = ((BigInteger)firstVal).multiply((BigInteger)secondVal);
			 } else if (attrArithOper.equals("divide") || attrArithOper.equals("/")) {
				// Integer division truncates toward zero, and a zero divisor is not checked here,
				// so BigInteger.divide throws ArithmeticException.
				retVal = ((BigInteger)firstVal).divide((BigInteger)secondVal); 
			 } 
		  } else if (firstVal instanceof Long || secondVal instanceof Long) {
			 // long arithmetic wraps silently when it goes past the long range, and division
			 // truncates, so 7 divided by 2 gives 3.
			 long firstLong = ((Number)firstVal).longValue();
			 long secondLong = ((Number)secondVal).longValue();
			 if (attrArithOper.equals("add") || attrArithOper.equals("+")) {
				retVal = new Long(firstLong + secondLong);
			 } else if (attrArithOper.equals("subtract") || attrArithOper.equals("-")) {
				retVal = new Long(firstLong - secondLong);
			 } else if (attrArithOper.equals("multiply") || attrArithOper.equals("*")) {
				retVal = new Long(firstLong * secondLong);
			 } else if (attrArithOper.equals("divide") || attrArithOper.equals("/")) {
				if (secondLong == 0) {
				   if (log.isDebugEnabled()) {
				      log.debug(methodName,"cannot divide by 0");
				   }
				   retVal = firstVal;
				} else {
				   retVal = new Long(firstLong / secondLong); 
				}
			 }   
		  } else if (firstVal instanceof Integer || secondVal instanceof Integer || firstVal instanceof Short || secondVal instanceof Short || 
					 firstVal instanceof Byte || secondVal instanceof Byte) {
			 // Short and Byte are widened to int, so the result is always an Integer; sums past
			 // the int range wrap, and 7 divided by 2 gives 3.
			 int firstInteger = ((Number)firstVal).intValue();
			 int secondInteger = ((Number)secondVal).intValue();
			 if (attrArithOper.equals("add") || attrArithOper.equals("+")) {
				retVal = new Integer(firstInteger + secondInteger);
			 } else if (attrArithOper.equals("subtract") || attrArithOper.equals("-")) {
				retVal = new Integer(firstInteger - secondInteger);
			 } else if (attrArithOper.equals("multiply") || attrArithOper.equals("*")) {
				retVal = new Integer(firstInteger * secondInteger);
			 } else if (attrArithOper.equals("divide") || attrArithOper.equals("/")) {
				if (secondInteger == 0) {
				   if (log.isDebugEnabled()) {
				      log.debug(methodName,"cannot divide by 0");
				   }
				   retVal = firstVal;
				} else {
				   retVal = new Integer( firstInteger / secondInteger ); 
				}
			 }
		  } 
		} else if (firstVal instanceof Date || secondVal instanceof Date) {
			Object firstValue = null;
			Object secondValue = null;
			Date dateObject = null;
			if (firstVal instanceof Date) {
				// The Date side contributes its milliseconds since the epoch. When both operands
				// are dates, dateObject ends up as the second one and decides the result type.
				firstValue = new Long(((Date)firstVal).getTime());
				dateObject = (Date)firstVal;
			} else {
				// a non-date operand is a number of days, converted to milliseconds
				firstValue = performArithmeticOperation(firstVal, new Long(1000*60*60*24), "multiply");
			}
			if (secondVal instanceof Date) {
				secondValue = new Long(((Date)secondVal).getTime());
				dateObject = (Date)secondVal;
			} else {
				// a non-date operand is a number of days, converted to milliseconds
				secondValue = performArithmeticOperation(secondVal, new Long(1000*60*60*24), "multiply");
			}

			// compute the result in milliseconds
			Number retValLong = (Number)performArithmeticOperation(firstValue, secondValue, attrArithOper);

			if (log.isDebugEnabled()) {
			   log.debug(methodName, "retValLong: ", retValLong);
			}

			// compute the appropriate Date datatype.
			Date retDate = null;
			// The result keeps the SQL date type of the date operand: Timestamp, Time or
			// java.sql.Date. These are tested before the general case because all three are
			// subclasses of java.util.Date.
			if (dateObject instanceof Timestamp) {
				retDate = new Timestamp(retValLong.longValue());
			} else if (dateObject instanceof Time) {
				retDate = new Time(retValLong.longValue());
			} else if (dateObject instanceof java.sql.Date) {
				retDate = new java.sql.Date(retValLong.longValue());
			} else {
				// A plain java.util.Date operand cannot be rebuilt here, so it is rejected with
				// this unchecked exception.
				throw new InvalidParameterException("unsupported date object: "+dateObject);
			}
			
			if (log.isDebugEnabled()) {
			   log.debug(methodName,"retDate after set: ", retDate);
			}

			retVal = retDate;
		} else {
			// These are both non-numbers try parsing the values as numbers, If it throws an exception then we will
			// just do a concatenation of the values as strings
			try {
				// Values that are neither both numbers nor dates are tried as decimal strings: "3"
				// and "4" with "add" give Double 7.0. If either fails to parse, the two strings
				// are concatenated for any operator, so "ab" and "c" give "abc".
				double firstNum = Double.parseDouble(firstVal.toString());
				double secondNum = Double.parseDouble(secondVal.toString());
				if (attrArithOper.equals("add") || attrArithOper.equals("+")) {
				   retVal = new Double(firstNum + secondNum);
				} else if (attrArithOper.equals("subtract") || attrArithOper.equals("-")) {
				   retVal = new Double(firstNum - secondNum);
				} else if (attrArithOper.equals("multiply") || attrArithOper.equals("*")) {
				   retVal = new Double(firstNum * secondNum);
				} else if (attrArithOper.equals("divide") || attrArithOper.equals("/")) {
				   if (secondNum == 0) {
				      if (log.isDebugEnabled()) {
				         log.debug(methodName,"cannot divide by 0");
				      }
				      retVal = firstVal;
				   } else {
				      retVal =  new Double (firstNum / secondNum); 
				   }
				}	
			}		
			catch (Exception e) {
				// We dont have numbers, lets do string concat
				retVal = ""+firstVal+secondVal;
			}		
			
		}
		
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, retVal);
      }
		
		return retVal;			
	}

	/**
	 * Counts how many comparisons in a quantifiable element succeed. The first value child becomes
	 * the left side, an operation child supplies the operator name, and any later value children
	 * form the right side. An array left side is compared element by element, and each match adds
	 * one. Any other left side is compared once against the collected right side, so the result is
	 * 0 or 1.
	 */
	protected Integer handleQuantifiable(Element quantifiableElement, Map attrValues, RequestContext pznContext) throws PersonalizationException {
		
		String methodName = "handleQuantifiable";
		
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName);
      }

		int count = 0;
		
		Object leftSide = null;
		String operation = "";
		Vector rightSide = new Vector();
		
		// Child nodes are cast to Element, so they must all be elements with no whitespace text
		// between them.
		Element quantifiableChildElement = (Element)quantifiableElement.getFirstChild();
		while(quantifiableChildElement != null) {
			// Only the first value child becomes the left side, and only while leftSide is still
			// null. A first value that resolves to null therefore lets the next value child take
			// the left-side slot.
			if (quantifiableChildElement.getTagName().equals("value") && leftSide == null) {
				leftSide = handleValue(quantifiableChildElement, attrValues, pznContext);
			} else if (quantifiableChildElement.getTagName().equals("operation")) {
				// If several operation children are present, the last one wins; with none, the
				// empty operation makes every comparison false.
				operation = quantifiableChildElement.getAttribute("operation");
			} else if (quantifiableChildElement.getTagName().equals("value")) {
				rightSide.add(handleValue(quantifiableChildElement, attrValues, pznContext));
			}	
			quantifiableChildElement = (Element)quantifiableChildElement.getNextSibling();
		}
					
		// An array left side means "count members that match". For example, left [1,5,9] with
		// greaterThan 4 counts 2.
		if (leftSide != null && leftSide.getClass().isArray()) {
			// loop over the array in LHS, comparing each member w/ the RHS			
			for (int j = 0; j < ((Object[])leftSide).length; j++) {	
				// Several right-hand values are passed as the whole Vector, which suits operations
				// such as isBetween or isAnyOf.
				if (rightSide.size() > 1) {
				   if (compare(((Object[])leftSide)[j], rightSide, operation, pznContext)) {
						count += 1;
					}
				} else if (rightSide.size() == 1) {
					// just one right hand side element, pass it by reference 
					if (compare (((Object[])leftSide)[j], rightSide.get(0), operation, pznContext)) {
						// With exactly one right-hand value, the value itself is passed rather
						// than a one-element Vector, so plain comparisons such as equal see a
						// scalar.
						count += 1;
					}
				} else { // (rightSide.size() <= 0)
				   // With no right-hand values, compare receives null, which can succeed only for
				   // isEmpty or isNotEmpty.
				   if (compare (((Object[])leftSide)[j], null, operation, pznContext)) {
                  count += 1;
               }
				}
			}	
		} else {	
			// In the non-array case the right side is always the Vector, even when it holds a
			// single value.
			if (compare(leftSide, rightSide, operation, pznContext)) {
				count += 1;
			}		
		}
		
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Integer(count));
      }
      
		return new Integer(count);
		
	}
	
	/**
	 * Resolves one value element to an object. Text content is a literal, converted to an SQL
	 * date, time or timestamp when propertyType is "date" and propertyTypeJava names a date class.
	 * An element with no text is resolved from the request context by propertyType, and for
	 * "fixed" and "dynamic" also by pznContextId. An unrecognised propertyType leaves the result
	 * as an empty string or null.
	 */
	protected Object handleValue(Element valueElement, Map attrValues, RequestContext pznContext) throws PersonalizationException {
		
		String methodName = "handleValue";
      
      if (log.isEntryExitEnabled()) {
		   log.entering(PznXMLInterpreter.class.getName(),methodName);
      }
      
		// The default of an empty string is what an element with no child node produces, since the
		// read below then throws and is ignored.
		Object result = "";

		String propertyName = valueElement.getAttribute("propertyName");
		String propertyType = valueElement.getAttribute("propertyType");
		String propertyTypeJava = valueElement.getAttribute("propertyTypeJava");
		String pznContextId = valueElement.getAttribute("pznContextId");
		String resourceCollection = valueElement.getAttribute("resourceCollection");
      
      try {
		  // An empty element has no first child, so the NullPointerException is caught. A first
		  // child that is an element rather than text gives a null node value, and both cases fall
		  // through to the lookup branch.
		  result = valueElement.getFirstChild().getNodeValue();
		} catch (Exception e) {
			//handle empty values (e.g. <value></value>)
		}
		
		// Any non-empty text is treated as a literal, and the lookup attributes are then ignored.
		if (result != null && !result.equals("")) {   
			
         // Literal dates must be in the formats the convert methods accept, such as yyyyMMdd or
         // yyyy-MM-dd for dates, HHmm or HH:mm:ss for times and yyyyMMddHHmm for timestamps. A
         // date literal whose propertyTypeJava matches none of these class names stays a String.
         if ("date".equals(propertyType)) {
            // if propertyTypeJava is com.ibm.beanmr.pzn.Timestamp, convert it to
            // the valid SQLTimestamp
            if ("java.sql.Timestamp".equals(propertyTypeJava) ||
            		"com.ibm.beanmr.pzn.Timestamp".equals(propertyTypeJava)
            		) {
               result = convertValueToSQLTimestamp(result, pznContext);
            } else if ("java.util.Date".equals(propertyTypeJava) ||
            		"java.sql.Date".equals(propertyTypeJava) ||
            		"com.ibm.beanmr.pzn.Date".equals(propertyTypeJava)
            		) {
               // if propertyTypeJava is com.ibm.beanmr.pzn.Date, convert it to
               // the valid SQL date
               result = convertValueToSQLDate(result,pznContext);
            } else if ("java.sql.Time".equals(propertyTypeJava) ||
            		"com.ibm.beanmr.pzn.Time".equals(propertyTypeJava)
            		) {
            	result = convertValueToSQLTime(result,pznContext);
            }
         }
			
		} else { // there was no result from value child node
			
			// A propertyTypeJava starting with "[" names a Java array class. An array or Vector
			// type asks for every value of the parameter, and any other type asks for a single
			// value.
			if (propertyType.equals("requestParameter") && 
          !(propertyTypeJava.startsWith("[") || "java.util.Vector".equals(propertyTypeJava))) {
             result = performEvalRequestParameter(propertyType, propertyName, attrValues, pznContext);
			} else if (propertyType.equals("requestParameter") &&
          (propertyTypeJava.startsWith("[") || "java.util.Vector".equals(propertyTypeJava))) {
             result = performEvalRequestParameterValues(propertyType, propertyName, attrValues, pznContext);
			} else if (propertyType.equals("session")) {
				result = performEvalSessionAttribute(propertyType, propertyTypeJava, propertyName, attrValues, pznContext);
			} else if (propertyType.equals("portlet")) {
				result = performEvalPortletAttribute(propertyType, propertyTypeJava, propertyName, attrValues, pznContext);
			} else if (propertyType.equals("fixed")) {
				// For "fixed" properties, pznContextId selects the browser capability object, the
				// category bean, the action bean or a resource object from the context.
				if (pznContextId.equals("pzn.browser")) {
				  result = performEvalBrowserAttribute(propertyType, propertyName, attrValues, pznContext);
				} else if (pznContextId.equals("pzn.catbean")) {
				  result = performEvalSACategoryFixedAttribute(propertyType, propertyName, attrValues, pznContext);
				} else if (pznContextId.equals("pzn.actbean")) {
				  result = performEvalSAActionFixedAttribute(propertyType, propertyName, attrValues, pznContext);
				} else {
				  result = performEvalAttribute(propertyType, propertyName, pznContextId, resourceCollection, attrValues, pznContext);
				}
			} else if (propertyType.equals("requestAttribute")) {
				result = performEvalRequestAttribute(propertyType, propertyTypeJava, propertyName, attrValues, pznContext);
         } else if (propertyType.equals("date")) {
            // A date property with no literal is derived from the request date, falling back to
            // the current time, with propertyName choosing the part.
            result = performEvalDateAttribute(propertyType, propertyName, null, attrValues, pznContext);
         } else if (propertyType.equalsIgnoreCase("dynamic")) {
		      // "dynamic" is matched ignoring case, and pznContextId again selects between
		      // category counts, action counts and a resource property looked up dynamically.
		      if (pznContextId.equals("pzn.catcount")) {
			      result = performEvalSACategoryDynamicAttribute(propertyType, propertyName, attrValues, pznContext);
		      } else if (pznContextId.equals("pzn.actcount")) {
			      result = performEvalSAActionDynamicAttribute(propertyType, propertyName, attrValues, pznContext);
		    	} else {
			      result = performEvalDynAttribute(propertyType, propertyName, resourceCollection,pznContextId, attrValues, pznContext);
		      }
		   }
			
		}
		
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, result);
      }
		
		return result;
		
	}
	
	/**
	 * Returns a session attribute, caching it under "session.<name>" in attrValues. A Date value
	 * is first normalised by handleDateAttributeValue, so the cache holds the converted value. A
	 * missing attribute is not cached, so every later reference looks it up again.
	 */
	protected Object performEvalSessionAttribute(String propertyType, String javaType, String attrName, Map attrValues, RequestContext pznContext) 
     throws PersonalizationException
	{		
		String methodName = "performEvalSessionAttribute";
	
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { attrName } );
      }
		
		Object attrValue = null;
		// The key combines the property type and name, so a session and a request attribute with
		// the same name get separate cache entries.
		String key = propertyType + "." + attrName;
		
		if ( attrValues.containsKey(key) ) {
		   attrValue = attrValues.get(key);
		} else {
		   attrValue = pznContext.getSessionAttribute ( attrName );
		   if (attrValue != null) {
            attrValue = handleDateAttributeValue(attrValue, propertyType, javaType, attrValues, pznContext);
		      attrValues.put ( key, attrValue );
		   } else {
		      log.debug(methodName,
             new StringBuffer()
               .append("Session attribute '")
               .append(attrName)
               .append("' not found for rule named ")
               .append(ruleName)
               .toString()
            );
		   }
		}
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, attrValue);
      }
		return attrValue;
	}   
  
   /**
    * Normalises a Date taken from the session or request. A javaType of the form
    * "com.ibm.beanmr.pzn.<Part>" first derives that part through performEvalDateAttribute. A
    * result that is still a Date is rebuilt as an SQL Time, Timestamp or Date, to whole seconds
    * because it passes through a Calendar. Non-Date values are returned unchanged.
    */
   protected Object handleDateAttributeValue
     (Object attrValue, String propertyType, String javaType, Map attrValues, RequestContext pznContext)
     throws PersonalizationException {     
	
      Object attrObj = attrValue;
         if (attrValue instanceof Date) {
            if (javaType.startsWith("com.ibm.beanmr.pzn.")) {
               // This is the prefix length, so the substring is the text after the prefix, for
               // example "Timestamp" or "Month".
               int lastIndexOfDot = "com.ibm.beanmr.pzn.".length();
               String dateAttrName = javaType.substring(lastIndexOfDot);
               // A part such as Month comes back as a String and so skips the conversion below.
               // Date, Timestamp and Time come back as SQL date types.
               attrObj = performEvalDateAttribute(propertyType, dateAttrName, (Date)attrValue, attrValues, pznContext);
            }
            // Time and Timestamp are checked before the general case because both are Date
            // subclasses; any other Date, including java.util.Date, becomes java.sql.Date and
            // loses its time of day.
            if (attrObj instanceof Date) {
                Calendar cal = Calendar.getInstance();
                cal.setTime((Date)attrObj);
                if (attrObj instanceof Time)
                    attrObj = convertValueToSQLTime(cal,pznContext);
                else if (attrObj instanceof Timestamp)
    	            attrObj = convertValueToSQLTimestamp(cal,pznContext);
                else 
                    attrObj = convertValueToSQLDate(cal,pznContext);
            }
      }
	  return attrObj;
	}	
	
	/**
	 * Returns a portlet attribute, caching a non-null value under "portlet.<name>". Unlike session
	 * and request attributes, a Date value is stored and returned without normalisation.
	 */
	protected Object performEvalPortletAttribute(String propertyType, String javaType, String attrName, Map attrValues, RequestContext pznContext) 
     throws PersonalizationException
	{
															
		String methodName = "performEvalPortletAttribute";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { attrName } );
      }
	
		Object attrValue = null;
		String key = propertyType + "." + attrName;
      
      if (attrValues.containsKey(key)) {
		   attrValue = attrValues.get ( key );
		} else {

		   attrValue = pznContext.getPortletAttribute(attrName);
         if ( attrValue != null ) { 
		      attrValues.put ( key, attrValue ); 
		   } else {
		      log.debug(methodName,
             new StringBuffer()
               .append("Portlet attribute '")
               .append(attrName)
               .append("' not found for rule named ")
               .append(ruleName)
               .toString()
            );
		   }
		}
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, attrValue);
      }
  	  return attrValue;
	}

	/**
	 * Reads one property of the browser capability object stored in the session, by calling the
	 * no-argument getter formed from "get" and the capitalised attrName. For example, "javaScript"
	 * calls getJavaScript. A non-null result is cached under "fixed.<name>", and a missing session
	 * object only produces a debug message and a null result.
	 */
	protected Object performEvalBrowserAttribute(String propertyType, String attrName, Map attrValues, RequestContext pznContext) throws PersonalizationException {
		
		String methodName = "performEvalBrowserAttribute";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { attrName } );
      }
	
		Object attrValue = null;
		String key = propertyType + "." + attrName;
      
      if (attrValues.containsKey(key)) {
		   attrValue = attrValues.get ( key ); 
		} else {
			Object browser = pznContext.getSessionAttribute("com.ibm.websphere.personalization.util.BrowserCapability");
         if (browser != null) {
            Class browserCapability = browser.getClass();
            try {
               // A null parameter-type array asks getMethod for a method with no parameters. An
               // empty attrName makes substring throw, which the RuntimeException handler below
               // catches.
               Method method = browserCapability.getMethod("get"+attrName.substring(0, 1).toUpperCase()+attrName.substring(1), null);
               attrValue = method.invoke(browser, null);
            } catch(NoSuchMethodException e) {
               // Each handler throws through handleException, so control never reaches the caching
               // step after a reflection failure.
               handleException(e,"method not found for attribute " +attrName, pznContext);
            } catch(InvocationTargetException e) {
               handleException(e,"exception invoking method for attribute " +attrName, pznContext);
            } catch(IllegalAccessException e) {
               handleException(e,"cannot access method for attribute " +attrName, pznContext);
            } catch(RuntimeException e) {
               handleException(e,"unexpected runtime exception for attribute " +attrName, pznContext);
            } 
            if ( attrValue != null) { 
               attrValues.put ( key, attrValue );
            } else if (log.isDebugEnabled()) {
		                log.debug(methodName,"BrowserCapability value is null");
			   }	
		   } else {
		      log.debug(methodName,
             new StringBuffer()
               .append("BrowserCapability object not found for rule named ")
               .append(ruleName)
               .toString()
            );
		   }
		}
      
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, attrValue);
      }
	   return attrValue;
	}

	/**
	 * Returns, as an Integer, the category count that the session's category bean reports for
	 * attrName on the current servlet request. The count is cached under "dynamic.<name>". With no
	 * bean or no servlet request, the result is null and nothing is cached.
	 */
	protected Object performEvalSACategoryDynamicAttribute(String propertyType, String attrName, Map attrValues, RequestContext pznContext)
     throws PersonalizationException
	{
		
		String methodName = "performEvalSACategoryDynamicAttribute";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { attrName } );
      }
	
		Integer attrValue = null;
		String key = propertyType + "." + attrName;
      
      if (attrValues.containsKey(key)) {
		   attrValue = (Integer)attrValues.get( key );
		} else {
			Category category=(Category)pznContext.getSessionAttribute("categoryBean");
         if (category != null){
				// The request object interface is cast to the servlet wrapper, so this lookup
				// works only when the context wraps an HttpServletRequest.
				HttpServletRequestObjectWrapper wRequestObjectInterface = (HttpServletRequestObjectWrapper)pznContext.getPznRequestObjectInterface();
            HttpServletRequest req = wRequestObjectInterface.getServletRequest();
            if (req != null){
   				attrValue = new Integer(category.getCategoryCount(req,attrName));
   				attrValues.put ( key, attrValue );
            } else {
		         log.debug(methodName,
                new StringBuffer()
                  .append("Session attribute category not found since ServletRequest is not available on the context for rule named ")
                  .append(ruleName)
                  .toString()
               );
		   }	
			} else {
		      log.debug(methodName,
             new StringBuffer()
               .append("Session attribute category not found for rule named ")
               .append(ruleName)
               .toString()
            );
		   }	
		}
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, attrValue);
      }
  	  return attrValue;
	}

	/**
	 * Reads a property of the session's category bean. "categoryNames" is answered by the bean for
	 * the current servlet request, and any other name by calling the matching no-argument getter
	 * through reflection. A non-null value is cached under "fixed.<name>".
	 */
	protected Object performEvalSACategoryFixedAttribute(String propertyType, String attrName, Map attrValues, RequestContext pznContext)
     throws PersonalizationException
	{
		
		String methodName = "performEvalSACategoryFixedAttribute";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { attrName } );
      }	

		Object attrValue = null;
		String key = propertyType + "." + attrName;
      
      if (attrValues.containsKey(key)) {
		   attrValue = attrValues.get ( key ); 
		} else {
        Category category=(Category)pznContext.getSessionAttribute("categoryBean");
        if (category != null){
          	// categoryNames needs the servlet request; without one, attrValue stays null and
          	// nothing is cached.
          	if ("categoryNames".equals(attrName)){
          		HttpServletRequestObjectWrapper wRequestObjectInterface = (HttpServletRequestObjectWrapper)pznContext.getPznRequestObjectInterface();
              HttpServletRequest req = wRequestObjectInterface.getServletRequest();
              if (req != null){
              	attrValue = category.getCategoryNames(req);
            	  }
          		}
          	else {
               // Reflection failures are passed to handleException, which throws, so only a
               // successful getter call reaches the cache step.
               Class categoryClass = category.getClass();
               try {
                  Method method = categoryClass.getMethod("get"+attrName.substring(0, 1).toUpperCase()+attrName.substring(1), null);
                  attrValue = method.invoke(category, null);
               } catch(NoSuchMethodException e) {
                  handleException(e,"method not found for attribute " +attrName, pznContext);
      				} catch(InvocationTargetException e) {
                  handleException(e,"exception invoking method for attribute " +attrName, pznContext);
      				} catch(IllegalAccessException e) {
                  handleException(e,"cannot access method for attribute " +attrName, pznContext);
      				} catch(RuntimeException e) {
                  handleException(e,"unexpected runtime exception for attribute " +attrName, pznContext);
      				}
	           }
		        if (attrValue != null) { 
			          attrValues.put ( key, attrValue );
	           } else if (log.isDebugEnabled()) {
		              log.debug(methodName,"Category attribute not found", new Object[] {ruleName, attrName});
			      }
          } else if (log.isDebugEnabled()) {
		          log.debug(methodName,"Category bean not found on session", new Object[] {ruleName, attrName});
		       }
		     }
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, attrValue);
      }
	     return attrValue;
	   }

	/**
	 * Returns, as an Integer, the action count that the session's action bean reports for attrName
	 * on the current servlet request, and caches it under "dynamic.<name>". The pattern is the
	 * same as for category counts, with the bean stored under "actionBean".
	 */
	protected Object performEvalSAActionDynamicAttribute(String propertyType, String attrName, Map attrValues, RequestContext pznContext)
     throws PersonalizationException
	{
		
		String methodName = "performEvalSAActionDynamicAttribute";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { attrName } );
      }
	
		Integer attrValue = null;
		String key = propertyType + "." + attrName;
      
      if (attrValues.containsKey(key)) {
		   attrValue = (Integer)attrValues.get ( key );
		} else {
			Action action=(Action)pznContext.getSessionAttribute("actionBean");
         if (action != null){
				HttpServletRequestObjectWrapper wRequestObjectInterface = (HttpServletRequestObjectWrapper)pznContext.getPznRequestObjectInterface();
            HttpServletRequest req = wRequestObjectInterface.getServletRequest();
            if (req != null){
   				  attrValue = new Integer(action.getActionCount(req,attrName));
   				  attrValues.put ( key , attrValue);
            } else if (log.isDebugEnabled()) {
		           log.debug(methodName,"HttpServletRequest not found on requestObjectWrapper.  Cannot get action count without HttpServletRequest.", new Object [] {ruleName, attrName});
		        }
         } else if (log.isDebugEnabled()) {
		        log.debug(methodName,"Action bean not found on session", new Object[] {ruleName, attrName});
		     }
		}
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, attrValue);
      }
  	  return attrValue;
	}

	/**
	 * Reads a property of the session's action bean. "actionNames" is answered for the current
	 * servlet request, and any other name through its no-argument getter. A non-null value is
	 * cached under "fixed.<name>".
	 */
	protected Object performEvalSAActionFixedAttribute(String propertyType, String attrName, Map attrValues, RequestContext pznContext)
     throws PersonalizationException
	{
		String methodName = "performEvalSAActionFixedAttribute";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { attrName } );
      }

			Object attrValue = null;
			String key = propertyType + "." + attrName;
      
      if (attrValues.containsKey(key)) {
		   attrValue = attrValues.get ( key );
		} else {
        Action action=(Action)pznContext.getSessionAttribute("actionBean");
        if (action != null){
			    if ("actionNames".equals(attrName)){
			      HttpServletRequestObjectWrapper wRequestObjectInterface = (HttpServletRequestObjectWrapper)pznContext.getPznRequestObjectInterface();
      		  HttpServletRequest req = wRequestObjectInterface.getServletRequest();
			  	  if (req != null){
			  		  attrValue = action.getActionNames(req);
              }
			   } else {
            Class actionClass = action.getClass();
            try {
               Method method = actionClass.getMethod("get"+attrName.substring(0, 1).toUpperCase()+attrName.substring(1), null);
               attrValue = method.invoke(action, null);
            } catch(NoSuchMethodException e) {
                      handleException(e,"method not found for attribute " +attrName, pznContext);
                   } catch(InvocationTargetException e) {
                      handleException(e,"exception invoking method for attribute " +attrName, pznContext);
                   } catch(IllegalAccessException e) {
                      handleException(e,"cannot access method for attribute " +attrName, pznContext);
                   } catch(RuntimeException e) {
                      handleException(e,"unexpected runtime exception for attribute " +attrName, pznContext);
                   }
               }
               if ( attrValue != null) { 
                  attrValues.put ( key, attrValue );
               } else if (log.isDebugEnabled()) {
		            log.debug(methodName,"Action attribute not found", new Object [] {ruleName, attrName});
			       }	
            } else if (log.isDebugEnabled()) {
		           log.debug(methodName,"Action bean not found on session", new Object[] {ruleName, attrName});
		        }
		     }
         
         if (log.isEntryExitEnabled()) {
            log.exiting(PznXMLInterpreter.class.getName(),methodName, attrValue);
         }
        return attrValue;
    }

	/**
	 * Returns every value of a request parameter, caching a non-null result under
	 * "requestParameter.<name>". This is the same key the single-value lookup uses, so within one
	 * firing whichever form is read first is what later references of either form receive.
	 */
	protected Object performEvalRequestParameterValues(String propertyType, String attrName, Map attrValues, RequestContext pznContext)
     throws PersonalizationException
	{
		String methodName = "performEvalRequestParameterValues";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { attrName } );
      }

      Object parmValue = null;
      String key = propertyType + "." + attrName;
      
      if (attrValues.containsKey(key)) {
	      // A cache hit returns at once, skipping the exit trace below.
	      return attrValues.get(key);
	   } 
		 parmValue = pznContext.getRequestParameterValues(attrName);
      if (parmValue != null) {
	      attrValues.put(key, parmValue);
	   } else if (log.isDebugEnabled()) {
		        log.debug(methodName,"Request parameter not found", new Object [] {ruleName, attrName});
		   } 
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, parmValue);
      }
		return parmValue;
	}
   
   /**
    * Derives a part of a date, such as Month or Time, and caches it per attrName and, when one is
    * given, per source date.
    */
   protected Object performEvalDateAttribute(String propertyType, String attrName, Date date, Map attrValues, RequestContext pznContext)
     throws PersonalizationException
	{
		String methodName = "performEvalDateAttribute";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] { attrName });
      }
      
      // The query-cacheable flag is set to false on every call, even on a cache hit, because a
      // value derived from the clock must not let a later query be reused.
      attrValues.put("WPCP_IS_QUERY_CACHEABLE", Boolean.FALSE);
		Object objAttrValue = null;
		// With an explicit date, the key includes its milliseconds, so Month of two different
		// stored dates caches separately. Without one, the key is just "date.<name>" and all parts
		// refer to the request date.
		String key = propertyType + "." + attrName + (date != null ? "." + date.getTime() : "");
      
      if (attrValues.containsKey(key)) {
		   return attrValues.get(key);
		} 
      
      int attrValue = -1; 
    
      Calendar dt = Calendar.getInstance(); 
      // The request date from the context is preferred so every date reference in one firing sees
      // the same instant; the clock is used only when it is missing.
      if (date == null) {
         date = pznContext.getRequestDate();
         if (date == null) {
         	date = new Date(System.currentTimeMillis());
         }
      }
      dt.setTime(date);
		if ( attrName.equalsIgnoreCase("Month") ) {
			// Calendar.MONTH counts from 0, so March gives 2. Adding one gives 3, which is padded
			// to the two-character string "03".
			attrValue = dt.get(Calendar.MONTH);
			attrValue++;
			objAttrValue = Integer.toString(attrValue);
			if (((String)objAttrValue).length() < 2) {
				 objAttrValue = "0"+objAttrValue;			
			}
		}else if ( attrName.equalsIgnoreCase("Day") ) {
			attrValue = dt.get(Calendar.DAY_OF_MONTH);
			objAttrValue = Integer.toString(attrValue);
			if (((String)objAttrValue).length() < 2) {
			  objAttrValue = "0"+objAttrValue;
			}
      }else if ( attrName.equalsIgnoreCase("Year") ) {
			attrValue = dt.get(Calendar.YEAR);
			objAttrValue = Integer.toString(attrValue);
      }else if ( attrName.equalsIgnoreCase("Weekday") ) {
			// Weekday is Calendar.DAY_OF_WEEK as a string, from "1" for Sunday to "7" for
			// Saturday, with no padding.
			attrValue = dt.get(Calendar.DAY_OF_WEEK);
			objAttrValue = Integer.toString(attrValue);
      }else if ( attrName.equalsIgnoreCase("Date") ) {
         objAttrValue = convertValueToSQLDate(dt,pznContext);  
      }else if ( attrName.equalsIgnoreCase("Timestamp") ) {
         objAttrValue = convertValueToSQLTimestamp(dt,pznContext);
      }else if ( attrName.equalsIgnoreCase("Time") ) {
         objAttrValue = convertValueToSQLTime(dt,pznContext);
      } else {
         // Any other name yields year-month-day joined by dashes with no zero padding, so the
         // fifth of March gives a month part "3" and a day part "5".
         objAttrValue = Integer.toString(dt.get(Calendar.YEAR)) + "-" +
            Integer.toString(dt.get(Calendar.MONTH)+1) + "-" +
            Integer.toString(dt.get(Calendar.DAY_OF_MONTH));
      }  
      if ( objAttrValue != null ) { 
	      attrValues.put (key, objAttrValue);
	   }
      
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, objAttrValue);
      }
      return objAttrValue;
	}

	/**
	 * Returns a request attribute, caching it under "requestAttribute.<name>". Like session
	 * attributes, a Date is normalised through handleDateAttributeValue before it is cached and
	 * returned.
	 */
	protected Object performEvalRequestAttribute(String propertyType, String javaType, String attrName, Map attrValues, RequestContext pznContext) throws PersonalizationException 
	{	
      final String methodName = "performEvalRequestAttribute";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] { attrName });
      }	
	
		Object attrValue = null;
		String key = propertyType + "." + attrName;
      
      if (attrValues.containsKey(key)){
      	attrValue = attrValues.get ( key );
      }
      else {
			attrValue = pznContext.getRequestAttribute ( attrName );
			if (attrValue != null){
            attrValue = handleDateAttributeValue(attrValue, propertyType, javaType, attrValues, pznContext);
				   attrValues.put ( key, attrValue );
			} else if (log.isDebugEnabled()) {
		           log.debug(methodName,"Request attribute not found", new Object[] {ruleName, attrName});
			   }		
		}
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, attrValue);
      }
  
		  return attrValue;
	}
	
	/**
	 * Returns the single value of a request parameter, caching it under "requestParameter.<name>";
	 * a missing parameter is not cached.
	 */
	protected Object performEvalRequestParameter(String propertyType, String attrName, Map attrValues, RequestContext pznContext) throws PersonalizationException
	{
		
		String methodName = "performEvalRequestParameter";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { attrName } );
      }              
		
		Object parmValue = null;
		String key = propertyType + "." + attrName;
      
      if (attrValues.containsKey(key)) {
		   parmValue = attrValues.get ( key );
		} else {
		   parmValue = pznContext.getRequestParameter ( attrName );
         if (parmValue != null){
			   attrValues.put ( key, parmValue );
			} else if (log.isDebugEnabled()) {
		           log.debug(methodName,"Request parameter not found", new Object[] {ruleName, attrName});
			   }	
		}
		
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, parmValue);
      }
	
		return parmValue;
	}

	/**
	 * Reads a named property of a resource taken from the context under
	 * "<contextId>.<collection>", or under just the context id when no collection is given, by
	 * calling Resource.get. The property value is cached under the four-part key. The resource
	 * object itself is only read from attrValues, never written there by this method.
	 */
	protected Object performEvalDynAttribute(String propertyType, String attrName, 
		String collectionName, String pznContextID, Map attrValues, RequestContext pznContext) throws PersonalizationException 
	{			
		               
      String methodName = "performEvalDynAttribute";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { attrName } );
      }
	
		Object attrValue = null;
		Object theObject = null;
		// A null collection name becomes the text "null" inside the key, so null and empty
		// collections produce different keys.
		String attrKey = pznContextID+"."+collectionName+"."+propertyType+"."+attrName;
       
		if (attrValues.containsKey(attrKey)) {
         attrValue = attrValues.get(attrKey);
      } else {
 
        String objKey = pznContextID+"."+collectionName;   
		 
       if ( attrValues.containsKey(objKey) ) {
		   theObject = attrValues.get(objKey);
		} else {
			try {		
         // A non-empty collection selects the two-part key, and otherwise the bare context id is
         // used.
         if (collectionName != null && !(collectionName.equals(""))) {         
            theObject = pznContext.get(objKey);
         } else {
				    theObject = pznContext.get(pznContextID);
          }
        } catch (RuntimeException e) {
		     	if (log.isDebugEnabled()) {
		        log.debug(methodName,"Resource object not found for dynamic property lookup", new Object[] {ruleName, collectionName, attrName});
			   }
         handleException(e,"Error retrieving object for dynamic resource attribute lookup", pznContext);
         } 
			
	     }
         try {
            // The object must be a Resource. A null object or another type throws a runtime
            // exception here, which handleException turns into a PersonalizationException.
            attrValue = ((Resource)theObject).get (attrName);
         } catch (RuntimeException e) {  
            if (log.isDebugEnabled()) {
               log.debug(methodName,"Dynamic resource attribute not found", new Object[] {ruleName, collectionName, attrName});
            }
            handleException(e,"Error retrieving dynamic resource attribute" + attrName, pznContext);
         }
			
   		// Only non-null property values are cached, so a missing property is fetched again on
   		// every reference.
   		if (attrValue != null) {
		       attrValues.put ( attrKey, attrValue );
         }
      }
      
      if (log.isEntryExitEnabled()) {
		   log.exiting(PznXMLInterpreter.class.getName(),methodName, attrValue);
      }

		return attrValue;
	}
			
	/**
	 * Reads a property of an object taken from the context by contextId, and collection when one
	 * is given. The object is cached under its object key and the property value under the
	 * four-part key. An empty attrName returns the object itself. A dotted name walks a chain of
	 * getters through performEvalNestedAttribute. Any other name calls the single getter "get"
	 * plus the capitalised name.
	 */
	protected Object performEvalAttribute(String propertyType, String attrName, String pznContextID, String resourceCollection, Map attrValues, RequestContext pznContext) throws PersonalizationException 
	{

		String methodName = "performEvalAttribute";
		
      if (log.isEntryExitEnabled()) {
		   log.entering(PznXMLInterpreter.class.getName(),methodName, new Object [] { propertyType, attrName, pznContextID, resourceCollection});    
      }
		
		Object attrValue = null;
		String mthdName = "";
		Object theObject = null;
		Method toInvoke = null;
		Object[] noParams = new Object[0];
		Class theClass = null;
      // A collection that is only whitespace counts as absent when building the object key. The
      // attribute key still embeds the raw value, including "null".
      boolean fCollectionSpecified = (resourceCollection != null) && (resourceCollection.trim().length() > 0);
      
      String attrKey = pznContextID+"."+resourceCollection+"."+propertyType+"."+attrName;
		
		if (attrValues.containsKey(attrKey)) {
			attrValue = attrValues.get(attrKey);
		} else {		  
		 String objKey;
       if (fCollectionSpecified) {  
          objKey = pznContextID + "." + resourceCollection;
       } else {
          objKey = pznContextID;
       } 
		 // A cached object lets several properties of one object be read with a single context
		 // lookup per firing.
		 if ( attrValues.containsKey(objKey) ) {
			   theObject = attrValues.get(objKey);
       } 
		 else {
		      try {		
            theObject = pznContext.get(objKey);
				// A missing object is an error rather than a null result. The
				// PersonalizationException thrown here is caught just below and rethrown unchanged
				// by handleException.
				if (theObject == null) {
					if (log.isDebugEnabled()) {
				            log.debug(methodName,"Object not found for property lookup", new Object[] {ruleName, pznContextID, resourceCollection, attrName});
					}
					PersonalizationException e = 
					new PersonalizationException( 
					new StringBuffer()
						.append("PznXMLInterpreter.fire:")
						.append("performEvalAttribute")
						.append("Object not found by Personalization Context (")
						.append(pznContextID)
						.append(".")
						.append(resourceCollection)
						.append(".")
						.append(attrName)
						.append(") in ")
						.append(ruleName)
						.toString()
					);
                                  	log.throwing(PznXMLInterpreter.class.getName(),methodName,e);
                                   	throw e; 
									
				}
			     } catch (Throwable e) {
                        // Every failure of the lookup, including the missing-object case above,
                        // ends in handleException's throw, so the put below runs only for a
                        // non-null object.
                        handleException(e,"", pznContext);
         		}
			   // The object is cached even if the property lookup below fails.
			   attrValues.put(objKey, theObject);
	    }
       	   if (attrName.equals("")) {
		       // an empty attribute name returns the object itself
             attrValue = theObject;
         } 
		   else if (attrName.indexOf(".") > 0){
		       // A dot at position 0 does not count, so ".x" is treated as a single getter name.
		       attrValue = performEvalNestedAttribute(theObject, propertyType, attrName, pznContextID, resourceCollection, attrValues, pznContext);
         } 
         else {	
            // For example, "lastName" becomes "getLastName". The getter must be public and take no
            // parameters.
            mthdName = "get"+attrName.substring(0, 1).toUpperCase()+attrName.substring(1);
            theClass = theObject.getClass();
            // The flag is cleared only after the getter call and its handling succeed. The finally
            // block uses it to throw a generic message on every failure, and that throw replaces
            // the exception handleException raised in the catch block.
            boolean error = true;
			   try {    
               // Look up the getter to call on theObject
               toInvoke = theClass.getMethod(mthdName, null);
			      attrValue = toInvoke.invoke(theObject, noParams);  
			      if ( attrValue != null ) {
					    // Date results are normalised to the matching SQL type, to whole seconds,
					    // so later comparisons see java.sql types.
					    if (attrValue instanceof Date) {
					         Calendar cal = Calendar.getInstance();
        				    cal.setTime((Date)attrValue);
					         if (attrValue instanceof Time)
				           		attrValue = convertValueToSQLTime(cal,pznContext);
        				    else if (attrValue instanceof Timestamp)
           					  attrValue = convertValueToSQLTimestamp(cal,pznContext);
        				    else 
           					  attrValue = convertValueToSQLDate(cal,pznContext);
	   				  } 
					    // Only non-null values are cached; the empty array or Vector substituted
					    // below for a null result is not.
					    attrValues.put ( attrKey, attrValue );
				  }
              else {
                  // a null result is replaced by an empty array or an empty Vector
                  // when the getter's return type allows it
                  Class retType = toInvoke.getReturnType();                    
                  // A null from a getter declared to return an array becomes an empty array of
                  // that component type, and from one returning Vector or a supertype of it, an
                  // empty Vector. Comparisons such as isEmpty then see an empty value instead of
                  // null.
                  if (retType != null) {
                    if (retType.isArray()) {
                        Class componentType = retType.getComponentType();
                        attrValue = Array.newInstance(componentType, 0);
                    } else if (retType.isAssignableFrom(Vector.class)) {
                       attrValue = new Vector();
                    }
                  }
               }
               error = false;
            } catch(NoSuchMethodException e) {
					if (log.isDebugEnabled()) {
				            log.debug(methodName,"Method not found", new Object[] {ruleName, theClass.getName(), mthdName});
					}
					handleException(e,"Method " + mthdName + " not found", pznContext);				

               } catch (SecurityException e) {
					if (log.isDebugEnabled()) {
				            log.debug(methodName,"Security exception obtaining method", new Object[] {ruleName, theClass.getName(), mthdName});
					}
               handleException(e,"Security exception obtaining method " + mthdName, pznContext);
               
 					} catch (IllegalArgumentException e) {
					if (log.isDebugEnabled()) {
				            log.debug(methodName,"IllegalArgumentException calling method", new Object[] {ruleName, theClass.getName(), mthdName});
					}
					handleException(e,"Runtime exception calling method " + mthdName, pznContext);

 					} catch (IllegalAccessException e) {
					if (log.isDebugEnabled()) {
				            log.debug(methodName,"Runtime exception calling method", new Object[] {ruleName, theClass.getName(), mthdName});
					}
					handleException(e,"Runtime exception calling method " + mthdName, pznContext);
	
 					} catch (InvocationTargetException e) {
					if (log.isDebugEnabled()) {
				            log.debug(methodName,"Runtime exception obtaining or calling method", new Object[] {ruleName, theClass.getName(), mthdName});
					}
					handleException(e,"Runtime exception obtaining or calling method " + mthdName, pznContext);

               } finally  {
                  if (error) 
                  {
                     PersonalizationException e = new PersonalizationException( 
						      "Error invoking method {0} on an object of type {1} in rule {2}",
						       new String[] {mthdName, theClass.getName(), ruleName}
							   );
                     throw e; 
                  }
               }  
			}
		}
		
      if (log.isEntryExitEnabled()) {
		   log.exiting(PznXMLInterpreter.class.getName(),methodName, attrValue);
      }
		
		return attrValue;
	}
	
   /**
    * Calls the first getter name in mthdNames on theObject and recurses with the remaining names
    * on the result. When a result is an array, the remaining getters are applied to every element.
    * Nested arrays are flattened, so the return value is always a flat Object[]. For example,
    * getOrders then getTotal on a customer with two orders gives an array of both totals.
    */
   protected Object performEvalNestedAttributes(Object[] mthdNames, Object theObject, RequestContext pznContext) throws PersonalizationException 
   {   
      String methodName = "performEvalNestedAttributes";
      
      if (log.isEntryExitEnabled()) {
         log.entering(PznXMLInterpreter.class.getName(), methodName);
      }
      
      final String mthdName = (String)mthdNames[0];
      // The remaining names are copied into a shorter array, and an empty array marks the last
      // step of the chain.
      if (mthdNames.length > 1) {
         Object[] mthdNamesNew = new Object[mthdNames.length - 1];
         for (int i = 0; i < mthdNamesNew.length; i++) {
            mthdNamesNew[i] = mthdNames[i + 1];
         }
         mthdNames = mthdNamesNew;
      } else {
         mthdNames = new Object[0];
      }
      
      Method[] theMethods = null;
      Method toInvoke = null;
      Vector attrValues = new Vector();
      Class theClass = null;
      Object values = null;
      
      try {
         theClass = theObject.getClass();
         // getMethods lists only public methods, including inherited ones. A null theObject fails
         // here, and handleException then throws.
         theMethods = theClass.getMethods();
      } 
      catch(SecurityException e) {
         if (log.isDebugEnabled()) {
               log.debug(methodName, "Security exception obtaining methods", new Object[] {ruleName, theClass!=null ? theClass.getName() : null, mthdName});
         }
         handleException(e,"Security exception obtaining methods", pznContext);
         
      } catch(RuntimeException e) {
         if (log.isDebugEnabled()) {
               log.debug(methodName, "Runtime exception obtaining methods", new Object[] {ruleName, theClass!=null ? theClass.getName() : null, mthdName});
         }
         handleException(e,"Runtime exception obtaining methods", pznContext);
      }
      // the last public method with a matching name is used
      for (int m = 0; m < theMethods.length; m++) {
         if (theMethods[m].getName().equals(mthdName)) {
            toInvoke = theMethods[m];
         }
      }
      // When no public method has the name, the result is an error and not null.
      if (toInvoke == null)
      {
         if (log.isDebugEnabled()) {
            log.debug(methodName,
               "Method not found in an object obtained from the Personalization Context", new Object[] {mthdName, ruleName});
         }
         String[] noData = {mthdName};
         PersonalizationException e = new PersonalizationException( 
                        new StringBuffer()
                              .append("PznXMLInterpreter.fire:")
                              .append("performEvalNestedAttributes")
                              .append(" - ")
                              .append("Error received invoking a method on an object received from the Personalization Context (")
                              .append(mthdName)
                              .append(")") 
                              .append(" - ")
                              .append("PznXMLInterpreter.performEvalNestedAttributes")
                              .append("(")
                              .append(ruleName)
                              .append(")")
                              .toString(),
                        noData);
         log.throwing(PznXMLInterpreter.class.getName(), methodName, e);
         throw e;
      }
      
      Object attrValue;
      try {
         // The chosen method is invoked with no arguments, so an overload of that name that takes
         // parameters fails here. The failure is caught below and passed to handleException.
         attrValue = toInvoke.invoke(theObject, NO_PARAMS);
         // A null result becomes an empty array or Vector as in performEvalAttribute. Otherwise
         // nothing is added for this step, and the chain stops on that branch.
         if (attrValue == null) {
            Class retType = toInvoke.getReturnType();
            if (retType != null) {
               if (retType.isArray()) {
                   Class componentType = retType.getComponentType();
                   attrValue = Array.newInstance(componentType, 0);
               } else if (retType.isAssignableFrom(Vector.class)) {
                  attrValue = new Vector();
              }
            }
         }
         if (attrValue != null) {
            if (attrValue instanceof Date) {
                Calendar cal = Calendar.getInstance();
                cal.setTime((Date)attrValue);
                if (attrValue instanceof Time)
                        attrValue = convertValueToSQLTime(cal,pznContext);
              else if (attrValue instanceof Timestamp)
                      attrValue = convertValueToSQLTimestamp(cal,pznContext);
              else 
                      attrValue = convertValueToSQLDate(cal,pznContext);
            }
            // Array results must be object arrays. Every nested result is itself an Object[] from
            // the recursive call, so it is expanded into the flat list.
            if (mthdNames.length > 0) {
               if (attrValue.getClass().isArray()) {
                  for (int j = 0; j < ((Object[])attrValue).length; j++) {
                     values = performEvalNestedAttributes(mthdNames, ((Object[])attrValue)[j], pznContext);
                     if (values.getClass().isArray()) {
                        for (int k = 0; k < ((Object[])values).length; k++) {
                           attrValues.add(((Object[])values)[k]);
                        }
                     } else {
                        attrValues.add(values);
                     }
                  }
               } else {
                  values = performEvalNestedAttributes(mthdNames, attrValue, pznContext);
                  if (values.getClass().isArray()) {
                     for (int k = 0; k < ((Object[])values).length; k++) {
                        attrValues.add(((Object[])values)[k]);
                     }
                  } else {
                     attrValues.add(values);
                  }
               }
            } else {
               // At the last step, array results are flattened into the list and any other result
               // is added as one element.
               if (attrValue.getClass().isArray()) {
                  for (int j = 0; j < ((Object[])attrValue).length; j++) {
                     attrValues.add(((Object[])attrValue)[j]);
                  }
               } else {
                  attrValues.add(attrValue);
               }
            }
         }
      } catch(Throwable e) {

         if (log.isDebugEnabled()) {
            log.debug(methodName,
               "Error received invoking a method on an object received from the Personalization Context", new Object[] {mthdName, ruleName});
         }
         // Any failure, including a PersonalizationException thrown by a deeper recursive call,
         // goes to handleException. That method rethrows PersonalizationException unchanged and
         // wraps anything else.
         handleException(e,"Error received invoking a method on an object received from the Personalization Context", pznContext);
      }
      
      if (log.isEntryExitEnabled()) {
		   log.exiting(PznXMLInterpreter.class.getName(), methodName, attrValues);
		}
		
	   // The result is always an Object[], possibly empty, even when the chain produced a single
	   // value.
	   return attrValues.toArray();
	}   
	
   /** 
   * @param theObject the object on which the return value will be obtained
   * @param propertyType the propertyType
   * @param attrName the attribute name to obtain
   * @param pznContextID the Personalization Contextid of theObject
   * @param resourceCollection the collection the object obtained from in the load. may be null if NA
   * @param attrValues a map of attributes and their values
   * @param pznContext the Personalization Context
   * @return the Object returned after crawling through all the attName 
   *      elements, calling each in turn on the return value from
   *     the previous.
   */
  protected Object performEvalNestedAttribute(Object theObject, String propertyType, String attrName,
     String pznContextID, String resourceCollection, Map attrValues, RequestContext pznContext)
     throws PersonalizationException {

   String methodName = "performEvalNestedAttribute"; 
    
   if (log.isEntryExitEnabled()) {
      log.entering(
         PznXMLInterpreter.class.getName(), methodName,
         new Object[] {propertyType,
                  pznContextID,
                  resourceCollection,
                  attrName });
   }

   // Each dot-separated segment becomes a getter name, so "address.city" yields getAddress then
   // getCity.
   ArrayList attributes = new ArrayList();
   Object attrValue = null;

   while (!attrName.equals("")) {
      int dot = attrName.indexOf(".");
      // Only a dot after the first character splits a segment, and an empty segment after a dot
      // ends the loop. A trailing dot is therefore ignored.
      if (dot > 0) {
         attributes.add(
            "get"
               + attrName.substring(0, 1).toUpperCase()
               + attrName.substring(1, dot));
         attrName = attrName.substring(dot + 1);
      } else {
         attributes.add(
            "get"
               + attrName.substring(0, 1).toUpperCase()
               + attrName.substring(1));
         attrName = "";
      }
   }
   attrValue =
      performEvalNestedAttributes(attributes.toArray(), theObject, pznContext);

   if (log.isEntryExitEnabled()) {
      log.exiting(
         PznXMLInterpreter.class.getName(), methodName, attrValue);
   }

   return attrValue;
}

	/**
	 * Converts to java.sql.Date. An existing java.sql.Date is returned as is. A String with no
	 * dash is read as yyyyMMdd and rewritten as yyyy-MM-dd for valueOf, while a String with a dash
	 * goes to valueOf directly. A Calendar is formatted from its year, month and day. Null and any
	 * other type, including java.util.Date, give null.
	 */
	public java.sql.Date convertValueToSQLDate(Object val, RequestContext pznContext) throws PersonalizationException {
		
		String methodName = "convertValueToSQLDate";
		
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { val });
      }
		
		java.sql.Date retVal = null;
		if (val != null) {
			
			if (val instanceof java.sql.Date) { 
				retVal = (java.sql.Date)val;
			} else if (val instanceof String){
				String formattedString = (String)val;	
				try{
					String utilPattern = "yyyyMMdd";
					String sqlPattern = "yyyy-MM-dd";
					SimpleDateFormat df = new SimpleDateFormat(utilPattern);
					// SimpleDateFormat is lenient by default, so an out-of-range month or day in
					// the compact form rolls over into the next period instead of failing.
					if (formattedString.indexOf("-") <0) {
                  Date utilDate = df.parse(formattedString);
						df.applyPattern(sqlPattern);
						formattedString = df.format(utilDate);

				   }
               // valueOf accepts only the dashed year-month-day form and throws
               // IllegalArgumentException otherwise, which the RuntimeException handler passes to
               // handleException.
               retVal = java.sql.Date.valueOf (formattedString);
				} catch (ParseException e) {
               		if (log.isDebugEnabled()) {
				            log.debug(methodName, "Date is not of the format yyyyMMdd or yyyy-MM-dd", val);
					}
					handleException(e,"Error converting Date", pznContext);
				} catch (RuntimeException e) {
               		if (log.isDebugEnabled()) {
				            log.debug(methodName, "Date is not of the format yyyyMMdd or yyyy-MM-dd", val);
					}
					handleException(e,"Error converting Date", pznContext);
            }
			} else if (val instanceof Calendar){
            // Calendar.MONTH counts from 0, so one is added. Month and day are padded to two
            // digits, as valueOf expects.
            Calendar dt = (Calendar)val;
		      String objAttrValue = Integer.toString(dt.get(Calendar.YEAR)) + "-";
		      String interimValue = (Integer.toString(dt.get(Calendar.MONTH)+1));
		      if (interimValue.length() < 2){
		         objAttrValue +="0"+interimValue;
		      } else {
		        	objAttrValue +=interimValue;
		      }
		      interimValue = Integer.toString(dt.get(Calendar.DAY_OF_MONTH));
		      objAttrValue +="-";
		      if (interimValue.length() < 2){
		         objAttrValue +="0"+interimValue;
		      } else {
		         objAttrValue +=interimValue;
			   }
		      retVal = java.sql.Date.valueOf(objAttrValue);
	      }
		} 		
		
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, retVal);
      }	
		
		return retVal;
	}	

	/**
	 * Converts to java.sql.Time. An existing Time is returned as is. A String with no colon is
	 * read as HHmm, so "0930" becomes "09:30:00", while a String with a colon goes to Time.valueOf
	 * directly. A Calendar is formatted from its hour, minute and second. Null and other types
	 * give null.
	 */
	public Time convertValueToSQLTime(Object val, RequestContext pznContext) throws PersonalizationException {
		
		String methodName = "convertValueToSQLTime";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] {val });
      }	
		
		Time retVal = null;
		if (val != null) {
			
			if (val instanceof Time) { 
				retVal = (Time)val;
			} else if (val instanceof String){
				String formattedString = (String)val;
				
				try{
					String utilPattern = "HHmm";
					String sqlPattern = "HH:mm:ss";
					SimpleDateFormat df = new SimpleDateFormat(utilPattern);
					if (formattedString.indexOf(":") <0) {
						Date utilDate = df.parse(formattedString);
						df.applyPattern(sqlPattern);
						formattedString = df.format(utilDate);
				
				   }
               retVal = Time.valueOf(formattedString);
				} catch (ParseException e) {
               		if (log.isDebugEnabled()) {
				            log.debug(methodName, "Time is not of the format HHmm or HH:mm:ss", val);
					}
					handleException(e,"Error converting Time", pznContext);
				} catch (RuntimeException e) {
               		if (log.isDebugEnabled()) {
				            log.debug(methodName, "Time is not of the format HHmm or HH:mm:ss", val);
					}
					handleException(e,"Error converting Time", pznContext);
             	}
			} else if (val instanceof Calendar){
		      Calendar dt = (Calendar)val;
		      // The hour is not padded, while minutes and seconds are padded to two digits, so 9 h
		      // 5 m 7 s gives "9:05:07". Milliseconds are dropped.
		      String objAttrValue = Integer.toString(dt.get(Calendar.HOUR_OF_DAY)) + ":";
		      String interimValue = (Integer.toString(dt.get(Calendar.MINUTE)));
		      if (interimValue.length() < 2){
		         objAttrValue +="0"+interimValue;
		      } else {
		       	objAttrValue +=interimValue;
		      }
		      interimValue = Integer.toString(dt.get(Calendar.SECOND));
		      objAttrValue +=":";
		      if (interimValue.length() < 2){
		        objAttrValue +="0"+interimValue;
		      } else {
		         	objAttrValue +=interimValue;
			   }
		      retVal = Time.valueOf(objAttrValue);
		   }
		} 		
		
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(),methodName, retVal);
      }	
		
		return retVal;
	}	

	/**
	 * Converts to java.sql.Timestamp. A Timestamp is returned as is, and a Time keeps its
	 * milliseconds in a new Timestamp. A String with no dash is read as yyyyMMddHHmm with seconds
	 * set to zero, and otherwise goes to Timestamp.valueOf directly. A Calendar is formatted to
	 * whole seconds. Null and other types give null.
	 */
	public Timestamp convertValueToSQLTimestamp(Object val, RequestContext pznContext) throws PersonalizationException {
		
		String methodName = "convertValueToSQLTimestamp";
		
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] {val });
      }
		
		Timestamp retVal = null;
		if (val != null) {
		if (val instanceof Timestamp) { 
			retVal = (Timestamp)val;
		} else	if (val instanceof Time) { 
			retVal = new Timestamp(((Time)val).getTime());
		} else if (val instanceof String) {
			String formattedString = (String)val;
			
			try{
				String utilPattern = "yyyyMMddHHmm";
				String sqlPattern = "yyyy-MM-dd HH:mm:ss";
				SimpleDateFormat df = new SimpleDateFormat(utilPattern);
				// Only the dash decides the format, so a compact value must have all twelve digits
				// and a dashed value must follow the yyyy-MM-dd HH:mm:ss form valueOf expects.
				if (formattedString.indexOf("-") <0) {
					Date utilDate = df.parse(formattedString);
					df.applyPattern(sqlPattern);
					formattedString = df.format(utilDate);
				}
				    retVal = Timestamp.valueOf (formattedString);
			} catch (ParseException e) {
            if (log.isDebugEnabled()) {
				          log.debug(methodName, "Timestamp is not of the format yyyyMMddHHmm or yyyy-MM-dd HH:mm:ss", val);
					}
					handleException(e,"Error converting timestamp", pznContext);
			} catch (RuntimeException e) {
              if (log.isDebugEnabled()) {
				          log.debug(methodName, "Timestamp is not of the format yyyyMMddHHmm or yyyy-MM-dd HH:mm:ss", val);
					}
					handleException(e,"Error converting timestamp", pznContext);
     	}
		} else if (val instanceof Calendar){
         // The month is shifted from zero-based and padded. Day, minute and second are padded,
         // while the hour is written without padding, and fractional seconds are not carried over.
         Calendar dt = (Calendar)val;
         String objAttrValue = Integer.toString(dt.get(Calendar.YEAR)) + "-";
         String interimValue = (Integer.toString(dt.get(Calendar.MONTH)+1));
         if (interimValue.length() < 2){
      		objAttrValue +="0"+interimValue;
      	 } else {
      		objAttrValue +=interimValue;
      	 }
         interimValue = Integer.toString(dt.get(Calendar.DAY_OF_MONTH));
         objAttrValue +="-";
         if (interimValue.length() < 2){
         	objAttrValue +="0"+interimValue;
         } else {
         	objAttrValue +=interimValue;
         }
         objAttrValue +=" ";
         objAttrValue +=Integer.toString(dt.get(Calendar.HOUR_OF_DAY));
         objAttrValue +=":";
         interimValue = Integer.toString(dt.get(Calendar.MINUTE));
         if (interimValue.length() < 2){
         	objAttrValue +="0"+interimValue;
         } else {
         	objAttrValue +=interimValue;
         }
         objAttrValue +=":";
         interimValue = Integer.toString(dt.get(Calendar.SECOND));
         if (interimValue.length() < 2){
       		objAttrValue +="0"+interimValue;
       	 } else {
       		objAttrValue +=interimValue;
       	 }
         retVal = Timestamp.valueOf(objAttrValue);
		}
      }		
		
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, retVal);
      }	

		return retVal;
	}	

  	/**
  	 * Method to make comparisons based on a String-based operation.
  	 */ 	
  	public boolean compare(Object leftSide, Object rightSide, String operation, RequestContext pznContext) throws PersonalizationException {
    	
  		String methodName = "compare";
      
      if (log.isEntryExitEnabled()) {
         log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] {leftSide, rightSide, operation, pznContext});
      }

  		boolean retValue = false; 
  		
    	// A null left side or operation, or a null right side for any operation other than isEmpty
    	// and isNotEmpty, gives false without evaluating.
    	if (leftSide == null || operation == null || (rightSide == null && !((operation.equals("isEmpty") || operation.equals("isNotEmpty"))))) {
        	if (log.isDebugEnabled()) {
               log.debug(methodName,"one or more null arguments");
           }
           // The one exception is isEmpty with both sides null, which is true; isNotEmpty with a
           // null left side is false.
           if (leftSide == null && operation != null && operation.equals("isEmpty") && rightSide == null) {
               retValue = true;
           }
    	} else  {
	      
         // The readable forms of both sides are built only when debug tracing is on, so ordinary
         // firings pay nothing for them.
         if (log.isDebugEnabled()) {
	        	String left = leftSide.toString();
	        	String right = "";
	        	if (rightSide != null) {
	        		right = rightSide.toString();
	        	}
	   	  		if (leftSide instanceof Collection || leftSide.getClass().isArray()){
	   	  			left = "{";
	        		Object[] leftArray = null;
	        		if (leftSide instanceof Collection) {
						leftArray = ((Collection)leftSide).toArray();
					} else {
						leftArray = (Object[])leftSide;
					}
			        for (int i = 0; i < leftArray.length; i++){
			           left+=leftArray[i]+" ";
			        }
			        left += "}";
		  		}
		  		if (rightSide != null && (rightSide instanceof Collection || rightSide.getClass().isArray())){
			        Object[] rightArray = null;
	        		if (rightSide instanceof Collection) {
						rightArray = ((Collection)rightSide).toArray();
					} else {
						rightArray = (Object[])rightSide;
					}
			        right = "{";
			        for (int i = 0; i < rightArray.length; i++){
			           right+=rightArray[i]+" ";
			        }
			        right+= "}";
		  			  	}
                 if (log.isDebugEnabled()) {
		       		      log.debug(methodName,"compare", new Object[] {left, operation, right});
                 }
    	  }

         try{
         	// Operation names are matched exactly and case-sensitively. A name not listed here
         	// leaves the result false.
         	if (operation.equals("equal")) {
   					retValue = performEqual(leftSide, rightSide, pznContext);
         }
         else if (operation.equals("notEqual")) {
   					retValue = performNotEqual(leftSide, rightSide, pznContext);
         }
         else if (operation.equals("greaterThan")) {
   					retValue = performGreaterThan(leftSide, rightSide, pznContext);
         }
         else if (operation.equals("lessThan")) {
   					retValue = performLessThan(leftSide, rightSide, pznContext);
         }
         else if (operation.equals("greaterThanOrEqual")) {
   					retValue = performGreaterThanEqual(leftSide, rightSide, pznContext);
         }
         else if (operation.equals("lessThanOrEqual")) {
   					retValue = performLessThanEqual(leftSide, rightSide, pznContext);
         }
         else if (operation.equals("includes") && leftSide instanceof String) {
   					// includes with a String left side is a substring or wildcard match, with the
   					// right side as the pattern.
   					retValue = performLike(leftSide, rightSide, false, pznContext);
         }
         else if (operation.equals("includes")) {
      					// With a non-String left side, includes means the left holds every element
      					// of the right.
      					retValue = performContains(leftSide, rightSide, true, pznContext);
         } 
         else if (operation.equals("includesAny")) {
      					retValue = performContains(leftSide, rightSide, false, pznContext);
         } 
         else if (operation.equals("includedIn") &&  rightSide instanceof String) {
   					// includedIn with a String right side is the reverse match: the left side, or
   					// each element of a left array, is the pattern looked for in the right text.
   					retValue = performLike(leftSide, rightSide, true, pznContext);
   			}
         else if (operation.equals("includedIn")) {
      					// Otherwise includedIn swaps the sides, so it is true when the right holds
      					// every element of the left.
      					retValue = performContains(rightSide, leftSide, true, pznContext);
   			}
  			else if (operation.equals("isBetween") && rightSide instanceof Vector) {
             // isBetween and isBetweenButNotEqual take the first two elements of a Vector or array
             // as the bounds; fewer than two elements make the lookup throw, and that is routed to
             // handleException.
             retValue = performRange(leftSide, ((Vector)rightSide).elementAt(0),((Vector)rightSide).elementAt(1),pznContext);
       	}
       	else if (operation.equals("isBetweenButNotEqual") && rightSide instanceof Vector) {
             retValue = performRangeNonInclusive(leftSide, ((Vector)rightSide).elementAt(0),((Vector)rightSide).elementAt(1), pznContext);
       	}  			 		    
         else if (operation.equals("isBetween") && rightSide.getClass().isArray()) {
             retValue = performRange(leftSide, ((Object[])rightSide)[0],((Object[])rightSide)[1],pznContext);
       	}
       	else if (operation.equals("isBetweenButNotEqual") && rightSide.getClass().isArray()) {
             retValue = performRangeNonInclusive(leftSide, ((Object[])rightSide)[0],((Object[])rightSide)[1],pznContext);
       	}  			 		    
         else if (operation.equals("is")) {
             // is and isAnyOf share containment with includes and includesAny, and isNot and
             // isNotAnyOf are their negations.
             retValue = performContains(leftSide, rightSide, true, pznContext);
         } 
         else if (operation.equals("isAnyOf")) {
      					retValue = performContains(leftSide, rightSide, false, pznContext);
         }
         else if (operation.equals("isNot")) {
      					retValue = !performContains(leftSide, rightSide, true, pznContext);
         } 
         else if (operation.equals("isNotAnyOf")) {
      					retValue = !performContains(leftSide, rightSide, false, pznContext);
         }
         else if (operation.equals("isEmpty")) {
      					// isEmpty looks only at the left side; the right side is ignored.
      					retValue = performIsEmpty(leftSide);
  			}
         else if (operation.equals("isNotEmpty")) {
      					retValue = !performIsEmpty(leftSide);
  			}
         }
  			catch (Throwable e) { 
  				// Any failure, including a normalisation error, ends in handleException's throw
  				// rather than a false result.
  				handleException(e, "", pznContext);
  			} 
    	} 
      
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retValue));
       }
      	
      return retValue;    
    }
    
    
    /**
     * Tests containment between two values after turning object arrays into lists. With
     * containsAll, the left collection must hold the right value or every element of the right
     * collection, and scalars are compared with equals. Otherwise one shared element is enough:
     * left [a,b,c] against right [b,d] is false for all and true for any.
     */
    protected boolean performContains(Object leftSide, Object rightSide, boolean containsAll, RequestContext pznContext) throws PersonalizationException  {
		String methodName = "performContains";
		
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(), methodName);
      }
		
		boolean retVal = false;
		try {
			if (rightSide.getClass().isArray()) {
				// convert right operand array to collection
				ArrayList aList = new ArrayList();
				for (int i = 0; i < ((Object[])rightSide).length; i++)
					aList.add(((Object[])rightSide)[i]);
				rightSide = aList;
			}
			if (leftSide.getClass().isArray()) {
				// convert left operand array to collection
				ArrayList aList = new ArrayList();
				for (int i = 0; i < ((Object[])leftSide).length; i++)
					aList.add(((Object[])leftSide)[i]);
				leftSide = aList;
			}
			// A scalar left side cannot hold several values, so with a collection on the right it
			// is compared by equals with the collection.
			if (containsAll) {
				if (leftSide instanceof Collection) {
					if (rightSide instanceof Collection) {
						retVal = ((Collection)leftSide).containsAll((Collection)rightSide);
					} else {
						retVal = ((Collection)leftSide).contains(rightSide);
					}	
				} else {
					retVal = leftSide.equals(rightSide);
				}			
			} else {
				// In the any form, a scalar left side and a collection right side are reversed, so
				// 3 isAnyOf [1,3] is true.
				if (leftSide instanceof Collection) {
					if (rightSide instanceof Collection) {
						// The intersection is built on a copy so the caller's left collection is
						// not modified by retainAll.
						ArrayList common = new ArrayList((Collection)leftSide);
						common.retainAll((Collection) rightSide);
						retVal = common.size() > 0;
					} else {
						retVal = ((Collection)leftSide).contains(rightSide);
					}	
				} else {
					if (rightSide instanceof Collection) {
						retVal = ((Collection)rightSide).contains(leftSide);
					} else {
						retVal = leftSide.equals(rightSide);
					}	
				}	
			}
		} catch (RuntimeException e) {
		   if (log.isDebugEnabled()) {
		      log.debug(methodName,"An error occurred processing a comparison", new Object[] {ruleName, leftSide, rightSide});
		   }
		   handleException(e,
             new StringBuffer()
               .append("An error occurred processing a comparison in rule ")
               .append(ruleName)
               .toString(), pznContext);
		}

      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
      }
		
      return retVal;
	}	
    
    /**
     * Null, an empty Collection, an empty object array and an empty String count as empty. Any
     * other value, such as a number, is never empty.
     */
    protected boolean performIsEmpty(Object leftSide) throws PersonalizationException  {
      String methodName = "performIsEmpty";
      boolean empty = false;
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(), methodName);
      }
       if (leftSide == null) {
        empty = (leftSide == null);
      } else if (leftSide instanceof Collection) {
        empty = ((Collection)leftSide).isEmpty();
      } else if (leftSide.getClass().isArray()) {
        empty =  ((Object[])leftSide).length < 1;
      } else if (leftSide instanceof String) {
        empty =  ((String)leftSide).length() < 1;
      }

       if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(empty));
      }
      return empty;
    }
	
	/**
	 * Tests equality. An array on either side means some element equals the other side. Otherwise
	 * operands of unrelated classes are first normalised to a common type, and then compareTo is
	 * used when the left side is Comparable and equals when it is not. Both null is true and a
	 * single null is false.
	 */
	protected boolean performEqual(Object leftSide, Object rightSide, RequestContext pznContext) throws PersonalizationException 
	{
      String methodName = "performEqual";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(), methodName);
      }	
		
		// An array on the right is moved to the left, which is safe because equality is symmetric.
		if (leftSide != null && leftSide.getClass().isArray()) {
			return performNestedListComparison(leftSide, rightSide, "equal",pznContext);
		} else if (rightSide != null && rightSide.getClass().isArray()) {
			return performNestedListComparison(rightSide, leftSide, "equal",pznContext);
		}		
		
		boolean retVal = false;
      
		try {
			if (leftSide != null && rightSide != null) {
				// normalize data types for comparison
				if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())){
					// For example, Integer 5 against String "5" becomes Integer 5 against Integer
					// 5, and Integer 5 against Long 5 becomes two BigDecimal 5 values, which
					// compare equal.
					Object[] vals = normalizeForComparison(leftSide, rightSide); 
					leftSide = vals[0];
					rightSide= vals[1];
				}	

				// compareTo is used for Comparable values so BigDecimal 5 and 5.0 count as equal,
				// which equals would reject because of their different scales.
				if (leftSide instanceof Comparable){
					retVal = ((Comparable)leftSide).compareTo(rightSide) == 0;
				} else {
					retVal = leftSide.equals(rightSide);
				}
			} else {
			   retVal = (leftSide == rightSide);
			}
		} catch (RuntimeException e) {
			if (log.isDebugEnabled()) {
			   log.debug(methodName, "An error occurred processing a comparison", new Object[] {ruleName, leftSide, rightSide});
			}
			handleException(e,
             new StringBuffer()
                .append("An error occurred processing a comparison in rule ")
                .append(ruleName)
                .toString(), pznContext);
		}

      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
      }
      	
        return retVal;
	}	
	
    /**
     * Tests left > right. An array left side is true when any element is greater. An array right
     * side is turned around, so 5 greaterThan [3,9] asks whether any of 3 or 9 is less than 5. A
     * left side that is not Comparable gives false.
     */
    protected boolean performGreaterThan(Object leftSide, Object rightSide, RequestContext pznContext) throws PersonalizationException  {
		String methodName = "performGreaterThan";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName);
      }	

		if (leftSide != null && leftSide.getClass().isArray()) {
			return performNestedListComparison(leftSide, rightSide, "greaterThan",pznContext);
		} else if (rightSide != null && rightSide.getClass().isArray()) {
			return performNestedListComparison(rightSide, leftSide, "lessThan",pznContext);
		}
		
		boolean retVal = false;
		
		try {			
			// compare never passes a null right side here, so the class check can read
			// rightSide.getClass. Normalisation runs only when the left class is not assignable
			// from the right class.
			if (leftSide instanceof Comparable && leftSide != null){
				// normalize data types for comparison
				if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())){
					Object[] vals = normalizeForComparison(leftSide, rightSide); 
					leftSide = vals[0];
					rightSide= vals[1];
				}	 
				retVal = ((Comparable)leftSide).compareTo(rightSide) > 0;
			} 
		} catch (RuntimeException e) {
		   if (log.isDebugEnabled()) {
			   log.debug(methodName, "An error occurred processing a comparison", new Object[] {ruleName, leftSide, rightSide});
			}
			handleException(e,
             new StringBuffer()
                .append("An error occurred processing a comparison in rule ")
                .append(ruleName)
                .toString(), pznContext);
        	}

      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
      }

        return retVal;
	}	
	
    /**
     * Tests left >= right with the same array handling as performGreaterThan: an array on the
     * right is moved left and the operator becomes lessThanOrEqual.
     */
    protected boolean performGreaterThanEqual(Object leftSide, Object rightSide, RequestContext pznContext) throws PersonalizationException  {
		String methodName = "performGreaterThanEqual";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName);
      }		

		if (leftSide != null && leftSide.getClass().isArray()) {
			return performNestedListComparison(leftSide, rightSide, "greaterThanOrEqual",pznContext);
		} else if (rightSide != null && rightSide.getClass().isArray()) {
			return performNestedListComparison(rightSide, leftSide, "lessThanOrEqual",pznContext);
		}
		
		boolean retVal = false;
		try {
			if (leftSide instanceof Comparable && leftSide != null){
				// normalize data types for comparison
				if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())){
					Object[] vals = normalizeForComparison(leftSide, rightSide); 
					leftSide = vals[0];
					rightSide= vals[1];
				}	 
				retVal = ((Comparable)leftSide).compareTo(rightSide) >= 0;
		 	}
		} catch (RuntimeException e) {
			if (log.isDebugEnabled()) {
			    log.debug(methodName, "An error occurred processing a comparison", new Object[] {ruleName, leftSide, rightSide});
			}
			handleException(e,
             new StringBuffer()
                .append("An error occurred processing a comparison in rule ")
                .append(ruleName)
                .toString(), pznContext);
		 }

      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
      }
		
        return retVal;
	}	
	
    /**
     * Tests left < right. An array right side is moved left with the operator turned to
     * greaterThan, so [3,9] lessThan 5 is true because 3 < 5.
     */
    protected boolean performLessThan(Object leftSide, Object rightSide, RequestContext pznContext) throws PersonalizationException  {
		String methodName = "performLessThan";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName);
      }		

		if (leftSide != null && leftSide.getClass().isArray()) {
			return performNestedListComparison(leftSide, rightSide, "lessThan",pznContext);
		} else if (rightSide != null && rightSide.getClass().isArray()) {
			return performNestedListComparison(rightSide, leftSide, "greaterThan",pznContext);
		}
		
		boolean retVal = false;
		try {			
			if (leftSide instanceof Comparable && leftSide != null){
				// normalize data types for comparison
				if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())){
					Object[] vals = normalizeForComparison(leftSide, rightSide); 
					leftSide = vals[0];
					rightSide= vals[1];
				}	 
				retVal = ((Comparable)leftSide).compareTo(rightSide) < 0;
		 	}
		} catch (RuntimeException e) {
			if (log.isDebugEnabled()) {
			   log.debug(methodName, "An error occurred processing a comparison", new Object[] {ruleName, leftSide, rightSide});
			}
			handleException(e,
             new StringBuffer()
                .append("An error occurred processing a comparison in rule ")
                .append(ruleName)
                .toString(), pznContext);
		 }

      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
      }

      return retVal;
	}	

    /**
     * Tests left <= right; an array on the right is moved left as greaterThanOrEqual, and a
     * non-Comparable left side gives false.
     */
    protected boolean performLessThanEqual(Object leftSide, Object rightSide, RequestContext pznContext) throws PersonalizationException  {
		String methodName = "performLessThanEqual";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName);
      }	
		
		if (leftSide != null && leftSide.getClass().isArray()) {
			return performNestedListComparison(leftSide, rightSide, "lessThanOrEqual",pznContext);
		} else if (rightSide != null && rightSide.getClass().isArray()) {
			return performNestedListComparison(rightSide, leftSide, "greaterThanOrEqual",pznContext);
		}
		
		boolean retVal = false;
      
		try {			
			if (leftSide instanceof Comparable && leftSide != null){
				// normalize data types for comparison
				if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())){
					Object[] vals = normalizeForComparison(leftSide, rightSide); 
					leftSide = vals[0];
					rightSide= vals[1];
				}

				retVal = ((Comparable)leftSide).compareTo(rightSide) <= 0;

			} 
		} catch (RuntimeException e) {
			if (log.isDebugEnabled()) {
			   log.debug(methodName, "An error occurred processing a comparison", new Object [] {ruleName, leftSide, rightSide});
			}
			handleException(e,
               new StringBuffer()
                  .append("An error occurred processing a comparison in rule ")
                  .append(ruleName)
                  .toString(), pznContext);
		}
      
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
         }
		
      return retVal;
	}	
	
    /**
     * Matches text against a pattern that may have a leading and trailing '%'. "%abc%" and a
     * pattern with no '%' both test for a substring, "%abc" tests the end and "abc%" tests the
     * start. Normally the right side is the pattern, and reverse makes the left side the pattern.
     */
    protected boolean performLike(Object leftSide, Object rightSide, boolean reverse, RequestContext pznContext) throws PersonalizationException  {
		String methodName = "performLike";
		
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName);
      }	
		
		boolean retVal = false;
		// '%' at the start or end of the pattern acts as a wildcard
		if (leftSide instanceof String && rightSide instanceof String){
			Object temp; 
			// Swapping makes leftSide the text and rightSide the pattern for the shared checks
			// below.
			if (reverse) {
				temp = leftSide; 
				leftSide = rightSide; 
				rightSide = temp;
			}
			if (((String)rightSide).startsWith("%") && ((String)rightSide).endsWith("%")) {
			   retVal = ((String)leftSide).indexOf(((String)rightSide).substring(1,((String)rightSide).length()-1)) >=0;
			} else if (((String)rightSide).startsWith("%") ) {
			   retVal = ((String)leftSide).endsWith(((String)rightSide).substring(1));
			} else if (((String)rightSide).endsWith("%") ) {
				retVal = ((String)leftSide).startsWith(((String)rightSide).substring(0,((String)rightSide).length()-1));
			} else {
			   retVal = ((String)leftSide).indexOf(((String)rightSide)) >=0;
			}
		} else if (leftSide.getClass().isArray()) {
			// With an array left side, elements are tried in order until one matches, and each
			// element must be a String. With reverse, each element is a pattern applied to the
			// right text, and without it, the right pattern is applied to each element.
			for (int i = 0; i < ((Object[])leftSide).length && !retVal;i++) {
				if (reverse) {
					if (((String)((Object[])leftSide)[i]).startsWith("%") && ((String)((Object[])leftSide)[i]).endsWith("%")) {
						retVal = ((String)rightSide).indexOf(((String)((Object[])leftSide)[i]).substring(1,((String)((Object[])leftSide)[i]).length()-1)) >=0;
					} else if (((String)((Object[])leftSide)[i]).startsWith("%") ) {
						retVal = ((String)rightSide).endsWith(((String)((Object[])leftSide)[i]).substring(1));
					} else if (((String)((Object[])leftSide)[i]).endsWith("%") ) {
						retVal = ((String)rightSide).startsWith(((String)((Object[])leftSide)[i]).substring(0,((String)((Object[])leftSide)[i]).length()-1));
					} else {
						retVal = ((String)rightSide).indexOf(((String)((Object[])leftSide)[i])) >=0;
					}
				} else {
					if (((String)rightSide).startsWith("%") && ((String)rightSide).endsWith("%")) {
						retVal = ((String)((Object[])leftSide)[i]).indexOf(((String)rightSide).substring(1,((String)rightSide).length()-1)) >=0;
					} else if (((String)rightSide).startsWith("%") ) {
						retVal = ((String)((Object[])leftSide)[i]).endsWith(((String)rightSide).substring(1));
					} else if (((String)rightSide).endsWith("%") ) {
						retVal = ((String)((Object[])leftSide)[i]).startsWith(((String)rightSide).substring(0,((String)rightSide).length()-1));
					} else {
						retVal = ((String)((Object[])leftSide)[i]).indexOf(((String)rightSide)) >=0;
					}
				}	
			}
		} else {
			if (log.isDebugEnabled()) {
		   	   log.debug(methodName,"Like operation called with non-String operands", new Object [] {leftSide.getClass().getName(), rightSide.getClass().getName()});
		    }
		}

      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
      }

      return retVal;
	}	

    /**
     * True when compare of any element of the left object array with rightParam succeeds, and
     * false for an empty array. Elements are tested in order and the loop stops at the first
     * success.
     */
    protected boolean performNestedListComparison(Object leftParam, Object rightParam, String operation, RequestContext pznContext) throws PersonalizationException  {
		String methodName = "performNestedListComparison";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName);
      }	
		
		boolean retVal = false;
      
		// Each element goes back through compare, so nested arrays are handled recursively, and
		// null elements give false from compare's null guard.
		for (int i = 0; i < ((Object[])leftParam).length; i++) {
			try {
			    retVal = compare(((Object[])leftParam)[i], rightParam, operation, pznContext);
			    if (retVal) {
              return retVal;
            }
			} 
        catch (RuntimeException e) {
				if (log.isDebugEnabled()) {
			       log.debug(methodName,"An error occurred processing a comparison", new Object [] {ruleName, leftParam, rightParam});
				}
				handleException(e,
                new StringBuffer()
                  .append("An error occurred processing a comparison in rule ")
                  .append(ruleName)
                  .toString(), pznContext);
			}
		}

      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
      }

      return retVal;
	}
 
  /**
   * Range form of the nested comparison: each left element is compared with the two bounds packed
   * into an Object[], which compare's isBetween branches take apart again. The first element in
   * range gives true.
   */
  protected boolean performNestedListComparison(Object leftParam, Object rightParam1, Object rightParam2, String operation, RequestContext pznContext) throws PersonalizationException  {
		String methodName = "performNestedListComparison";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName);
      }	
		
		boolean retVal = false;
      
		try {
			for (int i = 0; i < ((Object[])leftParam).length; i++) {
			    retVal = compare(((Object[])leftParam)[i], new Object[] {rightParam1,rightParam2}, operation, pznContext);
			    if (retVal) {
              return retVal;
            }
			}
		} catch (RuntimeException e) {
			if (log.isDebugEnabled()) {
			   log.debug(methodName, "An error occurred processing a comparison", new Object[] {ruleName, leftParam, rightParam1, rightParam2});
			}
			handleException(e,
             new StringBuffer()
                .append("An error occurred processing a comparison in rule ")
                .append(ruleName)
                .toString(), pznContext);
		}

		if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
      }

      return retVal;
	}	
    
    /**
     * Tests inequality. An array on either side is true when any element differs from the other
     * side, so [1,2] notEqual 1 is true because 2 differs. Both null gives false, and one null
     * gives true.
     */
    protected boolean performNotEqual(Object leftSide, Object rightSide, RequestContext pznContext) throws PersonalizationException  {
		String methodName = "performNotEqual";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName);
      }	

		// Unlike equality, this is not the negation of performEqual for arrays: [1,1] gives false,
		// while [1,2] gives true even though it also holds a 1.
		if (leftSide != null && leftSide.getClass().isArray()) {
			return performNestedListComparison(leftSide, rightSide, "notEqual",pznContext);
		} else if (rightSide != null && rightSide.getClass().isArray()) {
			return performNestedListComparison(rightSide, leftSide, "notEqual",pznContext);
		}
		boolean retVal = false;
      
        try {
			if (leftSide != null && rightSide != null) {
			// normalize data types for comparison
				if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())){
					Object[] vals = normalizeForComparison(leftSide, rightSide); 
					leftSide = vals[0];
					rightSide= vals[1];
				}
				if (leftSide instanceof Comparable){
					retVal = ((Comparable)leftSide).compareTo(rightSide) != 0;
				} else {
					retVal = !leftSide.equals(rightSide);
				}
			} else {
				retVal = leftSide != rightSide;
			}
		} catch (RuntimeException e) {
			if (log.isDebugEnabled()) {
		       log.debug(methodName, "An error occurred processing a comparison", new Object[] {ruleName, leftSide, rightSide});
			}
			handleException(e,
             new StringBuffer()
                .append("An error occurred processing a comparison in rule ")
                .append(ruleName)
                .toString(), pznContext);
		}
      
      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
      }
        
        return retVal;
	}
    
    
    /**
     * Inclusive range test on the normalised value and bounds, accepting the bounds in either
     * order, so 5 isBetween 10 and 1 is true, as is 1 between 1 and 10. An array left side is true
     * when any element is in range, and a non-Comparable left side is false.
     */
    protected boolean performRange(Object leftSide, Object rightSide1, Object rightSide2, RequestContext pznContext) throws PersonalizationException  {
		String methodName = "performRange";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName);
      }	
		
		if (leftSide != null && leftSide.getClass().isArray()) {
			return performNestedListComparison(leftSide, rightSide1, rightSide2,"isBetween",pznContext);
		}
		boolean retVal = false; 
		try {
			if (leftSide instanceof Comparable){
			  // All three values are normalised together so the value and both bounds end up of
			  // one comparable type.
			  Object[] vals = normalizeForComparison(new Object[] {leftSide,rightSide1,rightSide2});
				 leftSide = vals[0];
				 rightSide1= vals[1];
				 rightSide2= vals[2];
				retVal = ((Comparable)leftSide).compareTo(rightSide1) >= 0 && ((Comparable)leftSide).compareTo(rightSide2) <= 0
						|| ((Comparable)leftSide).compareTo(rightSide1) <= 0 && ((Comparable)leftSide).compareTo(rightSide2) >= 0;
	
			}
        } catch (RuntimeException e) {
			if (log.isDebugEnabled()) {
		       log.debug(methodName, "An error occurred processing a comparison", new Object[] {ruleName, leftSide, rightSide1, rightSide2});
			}
			handleException(e,
             new StringBuffer()
                .append("An error occurred processing a comparison in rule ")
                .append(ruleName)
                .toString(), pznContext);
		}
        if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
        }
		
      
      return retVal;
	}
    
    protected boolean performRangeNonInclusive(Object leftSide, Object rightSide1, Object rightSide2, RequestContext pznContext) throws PersonalizationException  {
		String methodName = "performRangeNonInclusive";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName);
      }

		if (leftSide != null && leftSide.getClass().isArray()) {
			return performNestedListComparison(leftSide, rightSide1, rightSide2,"isBetweenButNotEqual",pznContext);
		}
		
		boolean retVal = false;
        try {
			if (leftSide instanceof Comparable){
			  Object[] vals = normalizeForComparison(new Object[] {leftSide,rightSide1,rightSide2});
				 leftSide = vals[0];
				 rightSide1= vals[1];
				 rightSide2= vals[2];
				// Strict version of the range test: bounds themselves fail, so 1
				// isBetweenButNotEqual 1 and 10 is false, while the bounds may still come in
				// either order.
				retVal = ((Comparable)leftSide).compareTo(rightSide1) > 0 && ((Comparable)leftSide).compareTo(rightSide2) < 0
						|| ((Comparable)leftSide).compareTo(rightSide1) < 0 && ((Comparable)leftSide).compareTo(rightSide2) > 0;
			}
        } catch (RuntimeException e) {
			if (log.isDebugEnabled()) {
			   log.debug(methodName, "An error occurred processing a comparison", new Object[] {ruleName, leftSide, rightSide1, rightSide2});
			}
			handleException(e,
             new StringBuffer()
                .append("An error occurred processing a comparison in rule ")
                .append(ruleName)
                .toString(), pznContext);
		}
        
		if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));
      }
        
      return retVal;
	}
    
	/** 
	  * Given an array of Objects, normalize each adjacent pair for comparison.
	 */
	protected static Object[] normalizeForComparison( Object[] args )
		throws UnsupportedComparisonException {
		
		String methodName = "normalizeForComparison";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, args);
      }

		// The array is changed in place and returned. Every element must be non-null, and a single
		// element is returned unchanged.
		final int lastIndex = args.length - 1;
		Object next2[];
		// Each adjacent pair is normalised in turn, and a converted right element feeds the next
		// pair. For [Integer 5, "1", Long 10], the first pair gives Integer 1 for "1". The second
		// pair turns Integer 1 and Long 10 into BigDecimal values.
		for (int i = 0; i < lastIndex; ++i) {
			next2 = normalizeForComparison(args[i], args[i + 1]);
			args[i] = next2[0];
			args[i + 1] = next2[1];
		}

		// A first and last element of different classes means earlier elements lag behind a later
		// conversion, so each is normalised against the last. In the example, Integer 5 against
		// BigDecimal 10 becomes BigDecimal 5.
		if (args.length > 2 && args[0].getClass() != args[lastIndex].getClass()) {
			Object nextAndLast[];
			for (int i = 0; i < lastIndex; ++i) {
				nextAndLast = normalizeForComparison(args[i], args[lastIndex]);
				args[i] = nextAndLast[0];
			}
		}

      if (log.isEntryExitEnabled()) {
         log.exiting(PznXMLInterpreter.class.getName(), methodName, args);
      }

      return args;
	}

	/**
	 * Given 2 Objects, lhs and rhs, perform normalization.
	 * @param lhs First Object to be normalized
	 * @param rhs Second Object to be normalized
	 * @return Object[] lhs, rhs with perhaps converted objects
	 */
	protected static Object[] normalizeForComparison( Object lhs, Object rhs )
		throws UnsupportedComparisonException {
			// Tries the conversions with lhs as the guiding type and, if none applies, once more
			// with the sides swapped.
			return normalizeForComparison( lhs, rhs, true );
	}

	/**
	 * Given 2 Objects, lhs and rhs, perform normalization.
	 * @param lhs First Object to be normalized
	 * @param rhs Second Object to be normalized
	 * @param switchAndRetry whether to switch the order for 2nd call to this method
	 * @return Object[] lhs, rhs with perhaps converted objects
	 */
	protected static Object[] normalizeForComparison( Object lhs, Object rhs, boolean switchAndRetry )
		throws UnsupportedComparisonException {
			
		String methodName = "normalizeForComparison";
      
      if (log.isEntryExitEnabled()) {
	      log.entering(PznXMLInterpreter.class.getName(),methodName, new Object[] { lhs, rhs, Boolean.valueOf(switchAndRetry) } );
      }
		
		try {
			// A Boolean can only be compared with text: "true", "yes" and "on", in any case,
			// become TRUE and every other string FALSE. A non-String right side is rejected.
			if ( lhs.getClass() == Boolean.class ) {
					if ( rhs.getClass() != String.class ){
							throw new UnsupportedComparisonException(lhs, rhs);
					}
					if ( ((String)rhs).equalsIgnoreCase("true") ||
						 ((String)rhs).equalsIgnoreCase("yes") ||
						 ((String)rhs).equalsIgnoreCase("on") ){
							rhs = Boolean.TRUE;
					} else {
						rhs = Boolean.FALSE;
					}
				}
			else if ( lhs instanceof Number ){
					// Two numbers of different classes are both rebuilt as BigDecimal from their
					// strings, so Integer 5 and Double 5.0 compare as 5 and 5.0, which compareTo
					// treats as equal.
					if (rhs instanceof Number){
							if (rhs.getClass() != lhs.getClass()) {
								lhs = new BigDecimal( lhs.toString() );
								rhs = new BigDecimal( rhs.toString() );
							}
					} else {
							// Check for the right hand side.
							if ( rhs.getClass() != String.class ){
									throw new UnsupportedComparisonException(lhs, rhs);
							}
							
							// Text on the right is parsed to the left number's own class, so
							// Integer 5 against "7" gives Integer 7.
							try {
								if ( lhs.getClass() == BigInteger.class ) {
										rhs = new BigInteger( (String)rhs );
								} else if ( lhs.getClass() == Long.class ) {
										rhs = Long.valueOf( (String)rhs);
								} else if ( lhs.getClass() == Integer.class ) {
										rhs = Integer.valueOf( (String)rhs);
								} else if ( lhs.getClass() == Short.class ) {
										rhs = Short.valueOf( (String)rhs );
								} else if ( lhs.getClass() == Byte.class ){
										rhs = Byte.valueOf( (String)rhs );
								} else if (lhs.getClass() == Float.class ) {
										rhs = Float.valueOf( (String)rhs );
								} else if (lhs.getClass() == Double.class ) {
										rhs = Double.valueOf( (String)rhs );
								} else if (lhs.getClass() == BigDecimal.class ) {
										rhs = new BigDecimal( (String)rhs );
								} else {
										// If it is some other class, convert it to BigDecimal
										lhs = new BigDecimal( lhs.toString() );
										rhs = new BigDecimal( (String)rhs );
								}
							} catch (NumberFormatException e) {
								// Text that does not fit the left type, such as "5.5" against an
								// Integer, makes both sides BigDecimal. If the text is not a
								// number at all, this parse throws, and the outer handler reports
								// the pair as unsupported.
								rhs = new BigDecimal( (String)rhs );
								lhs = new BigDecimal( lhs.toString() );					
							}
					}
				}
			// ok, now for a series of of Timestamp checks.
			else if (lhs instanceof Timestamp) {
				// A Timestamp on the left needs a Date on the right. The right value is rebuilt as
				// a Timestamp from its milliseconds, so a Time or java.sql.Date on the right
				// compares by instant.
				if (!Date.class.isAssignableFrom(rhs.getClass()))
				{
					if (rhs.getClass() == String.class) {
						System.err.println ("timestamp lhs, string rhs, rhs="+rhs);
				    throw new UnsupportedComparisonException(lhs, rhs);
					} else {
							throw new UnsupportedComparisonException(lhs, rhs);
					}
				}
	
				// if we've made it to this point, then we know that both lhs and rhs derive from java.util.Date.
				rhs = new Timestamp(((Date)rhs).getTime());
				// A subclass of Timestamp on the left is rebuilt as a plain Timestamp, so both
				// sides have exactly the same class for compareTo.
				if (Timestamp.class != lhs.getClass()) {
					lhs = new Timestamp(((Timestamp)lhs).getTime());
				}
			}
			else if ((lhs instanceof Time) && !(rhs instanceof Timestamp)){
				// A Time on the left with any Date other than a Timestamp turns the right side
				// into a Time of the same milliseconds. A Timestamp on the right skips this
				// branch, and the retry with the sides swapped then converts the Time to a
				// Timestamp.
				if (!(rhs instanceof Date)){
					if (rhs.getClass() == String.class) {
						System.err.println ("time lhs, string rhs, rhs="+rhs);
							 throw new UnsupportedComparisonException(lhs, rhs);
					} else {
							throw new UnsupportedComparisonException(lhs, rhs);
					}
				}
				
				rhs = new Time(((Date)rhs).getTime());			// convert to time
				if ( Time.class != lhs.getClass()) {	
					lhs = new Time(((Time)lhs).getTime()); 	// convert lhs
				}
		}
	   	else if (lhs instanceof Date && !(rhs instanceof Date)) {
			// A date compared with anything that is not a date, including a String, is
			// unsupported; no date text is parsed here.
			if (rhs.getClass() == String.class) {
				System.err.println ("date lhs, string rhs, rhs="+rhs);
					throw new UnsupportedComparisonException(lhs, rhs);
			} else {
				throw new UnsupportedComparisonException(lhs, rhs);
			}
		} 
		else if (lhs.getClass() == String.class && rhs.getClass() == Character.class ) {
			// A single Character becomes a one-character String so it compares with String text.
			rhs = rhs.toString();
		}
		else if (switchAndRetry) {
			// now, call the same method, but reverse the order of the parameters
			final Object objectsSwitched[] = normalizeForComparison(rhs, lhs, false);
			// The swapped call returns the pair in its own order, so element 0 is the original
			// right side and element 1 the original left. With switchAndRetry false, the second
			// call cannot swap again. For example, "5" against Integer 5 retries as Integer
			// against "5" and returns Integer 5 for both.
			rhs = objectsSwitched[0];
			lhs = objectsSwitched[1];
		}
   	} catch (RuntimeException e) {
  			// Wrap the runtime exception in an UnsupportedComparisonException
  			throw new UnsupportedComparisonException(lhs, rhs, e);
   	}  			

    // Pairs with no matching rule in either order come back unchanged, and compareTo may then
    // reject them; the callers catch that runtime exception and pass it to handleException.
    final Object[] returnArgs = new Object[] { lhs, rhs};

    if (log.isEntryExitEnabled()) {
       log.exiting(PznXMLInterpreter.class.getName(), methodName, returnArgs);
    }

		return returnArgs;
	}
}
