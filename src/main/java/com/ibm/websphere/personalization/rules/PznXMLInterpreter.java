/*
 * Parses a rule's XML once into a DOM root element and evaluates its fragments against a request
 * context: operands elements become single values, lists or arithmetic results, value elements
 * become literals or attributes fetched from context objects, and quantifiable elements count how
 * many values pass a comparison. init stores and eagerly parses the XML; fire then builds or
 * reuses a per-request attribute map, shares it through the firing parameters and the request
 * context, and passes everything to evaluateXML. Attribute lookups cache objects and values in
 * that map under keys made of context id, collection, property type and attribute name, so
 * repeated references within one firing resolve once. Comparisons go through compare, which
 * normalizes mismatched types before comparing, and most failures pass through handleException,
 * which reports the error by the configured scheme and then throws a PersonalizationException.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.wcp.runtime.util.RuntimeUtils;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.DateApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.PortletAttributeApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.RequestApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.SelfInitializingApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.SessionAttributeApplicationObject;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** 
 * Base class for <code>PznRuleInterpreter</code> implementations that 
 * interpret <i>pzn</i> rule XML.
 */
public abstract class PznXMLInterpreter implements PznRuleInterpreter, XMLConstants {
    /**
     * Always returns null; this base class supplies no description text.
     */
    public String getDescription() {
		return null;
	}

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved.";
	/**
	 * Class-wide logger; most methods guard their entry, exit and debug tracing with the matching
	 * enabled check, so argument arrays are built only when tracing is on.
	 */
	private static final Logger log = LogFactory.getLog(PznXMLInterpreter.class);

	/** the rule name */
    protected String ruleName = null;

    /** the rule XML */
    protected String ruleXML = null;
    
    /**
     * Root element of the parsed rule XML, filled lazily by getRuleElement. Being transient, it is
     * left out of Java serialization, and the null check in getRuleElement re-parses ruleXML when
     * it is missing.
     */
    private transient Element ruleElement;
    /**
     * Value of the root element's customImpl attribute, recorded whenever getRuleElement parses
     * the XML; under DOM rules an absent attribute reads as an empty string.
     */
    protected String customImpl = null;

    /**
     * Parses ruleXML only while ruleElement is null and otherwise returns the cached root element,
     * so later calls do no parsing. A parse failure goes to handleException, which always throws,
     * so a failed parse never hands a null element back to the caller.
     */
    protected Element getRuleElement() throws PersonalizationException {
        if( ruleElement == null ) {
            try {
                DOMParser p = new DOMParser();
                // external entities are not resolved while parsing rule XML
                p.setFeature("http://xml.org/sax/features/external-general-entities", false);
                p.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // The XML is read from memory through a StringReader; a malformed or empty
                // document raises a SAX exception here, which the catch below turns into a
                // PersonalizationException.
                p.parse( new InputSource( new StringReader( ruleXML )));
                Document newRuleDocument = p.getDocument();
                Element newRuleElement = newRuleDocument.getDocumentElement();
                // customImpl is captured from the same root element before ruleElement is
                // published, so both reflect one successful parse.
                customImpl = newRuleElement.getAttribute( "customImpl" );
                // Assigned only after parsing succeeded; a failure leaves ruleElement null and the
                // next call attempts the parse again.
                ruleElement = newRuleElement;
            }
            catch( Throwable e ) {
                // A null context is passed because no request exists at parse time; the thrown
                // PersonalizationException wraps the parser error.
                PznXMLInterpreter.handleException(e,"",null);
            }
        }
        return ruleElement;
    }
    
    /**
     * key of the rule executor
     */
    public static final String RULE_EXECUTOR_KEY = "ibmpersonalization:ruleExecutor";
	/**
     * key of the attribute values
     */
    public static final String ATTRVALUES_KEY = "ibmpersonalization:attrValues";
	public static final String SCOPE_ID_KEY = "ibmpersonalization:scopeId";
	/**
	 * fire copies the entries for this key and RULE_EXECUTOR_KEY from the firing parameters into
	 * the attribute map on each call, so code that only sees the attribute map can still read
	 * them.
	 */
	public static final String CATEGORIZATION_ORDER_KEY = "ibmpersonalization:categorizationOrder";
    
    /**
     * Shared empty argument array for invoking getters without parameters.
     */
    private static final Object[] NO_PARAMS = new Object[0];


    /**
     * Stores the rule's name and XML and parses the XML straight away, so malformed rule text is
     * reported here rather than on the first fire. ruleName and ruleXML are both stored before
     * parsing, so they remain set even when the parse then fails.
     */
    public void init(String ruleName, String ruleXML) throws com.ibm.websphere.personalization.PersonalizationException {
    	String methodName = "init";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] {ruleXML});

        // Only a null string is rejected here; an empty or malformed string passes this check and
        // fails in the parse below with a PersonalizationException.
        if (ruleXML == null) {
            throw new PersonalizationException("Rule XML is null");
        }
        
        // set the rule
        this.ruleName = ruleName;
        this.ruleXML = ruleXML;
        // Parsing here also sets customImpl, so it is available right after init returns.
        getRuleElement();
        
        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName);
    }
    
    /**
     * Runs the rule for one request. The target must be a RequestContext and firingParams a
     * mutable map; a wrong target type or a null map raises an exception inside the try that
     * handleException turns into a PersonalizationException. The attribute map is kept in
     * firingParams, so rules fired with the same parameter map share one lookup cache.
     */
    public Object fire( Object target, Map firingParams) throws PersonalizationException{
        String methodName = "fire";
        if(log.isEntryExitEnabled())
            log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] {ruleName, target, firingParams} );
        
        Object [] resultsArray = null;
        RequestContext persContext = null;
        try{
            // A target that is not a RequestContext fails this cast with a ClassCastException,
            // caught below.
            persContext = (RequestContext) target;
            
            // get/create the attribute values map to store the dynamic 
            // attribute values
            Map attrValues = null;
            // An existing map is reused as is, so attribute values cached by earlier rules fired
            // with these parameters stay available; in that case it is not stored on the request
            // again.
            if (firingParams.containsKey(ATTRVALUES_KEY))
            {
                attrValues = (Map)firingParams.get(ATTRVALUES_KEY);
            }
            else
            {
                // A new map is stored both in firingParams and, below, as a request attribute
                // under the same key, so later rules and other request code reach the same
                // instance.
                attrValues = new HashMap();
                firingParams.put(ATTRVALUES_KEY, attrValues);
                
                if (log.isDebugEnabled())
        			log.debug(methodName, "Setting attrValues after creating HashMap...");

                persContext.setRequestAttribute( ATTRVALUES_KEY, attrValues );
            }
            // Overwritten on every fire so a shared map reflects the current firing parameters; a
            // missing entry stores null, which a HashMap accepts.
            attrValues.put(RULE_EXECUTOR_KEY, firingParams.get(RULE_EXECUTOR_KEY));
            attrValues.put(CATEGORIZATION_ORDER_KEY, firingParams.get(CATEGORIZATION_ORDER_KEY));
            
            // evaluateXML does the rule-specific work with the context, the raw parameters and the
            // shared cache; its Object[] is returned to the caller unchanged.
            resultsArray = evaluateXML(persContext, firingParams, attrValues);
                    
        }catch( Throwable e) {
            handleException(e, "", persContext);
        }

        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName, resultsArray);

        // Reached only when evaluateXML returned, since handleException never returns normally; a
        // null result therefore comes from evaluateXML itself.
        return resultsArray;

    }
    
    /**
     * Handle an exception thrown during the processing of a Personalization rule.
     * <ul>
     * <li>if the exception is a PersonalizationException it is rethrown.
     * <li>otherwise it is reported according to the configured exception handling scheme
     * and a new PersonalizationException is thrown with the specified message 
     * and the exception as a nested exception.
     * </ul>
     * 
     * @param t
     * @param message
     * @param persContext
     * @throws PersonalizationException
     */
    public static void handleException( Throwable t, String message, RequestContext persContext )
            throws PersonalizationException {
        // Turns any throwable raised while processing a rule into a PersonalizationException. The
        // report is chosen by the scheme string that RuntimeUtils gives for the context, and an
        // exception is thrown on every path, including the ignore scheme and unrecognized scheme
        // names. A call to this method therefore never returns normally, and callers rely on that
        // to end their own control flow.
        String methodName = "handleException";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] {t, message, persContext});

        // An existing PersonalizationException is rethrown without reporting or wrapping, so an
        // error passing up through nested calls is reported and wrapped only once.
        if (t instanceof PersonalizationException) {
            throw (PersonalizationException) t;
        }
        String exceptionHandlingKey = RuntimeUtils.getRuntimeExceptionHandlingScheme(persContext);
		// Each scheme and its _rethrow variant produce the same output here, because both end in
		// the throw below; ignore and unknown names print nothing.
		if ("ignore".equals(exceptionHandlingKey)) {
	        // do nothing.
	    } else if ("logMessage_stderr".equals(exceptionHandlingKey) ||
					"logMessage_stderr_rethrow".equals(exceptionHandlingKey)) {
			System.err.println(t.getMessage());
	    } else if ("logMessage_stdout".equals(exceptionHandlingKey) ||
				"logMessage_stdout_rethrow".equals(exceptionHandlingKey)) {
			System.out.println(t.getMessage());
	    } else if ("logStackTrace_stderr".equals(exceptionHandlingKey) ||
					"logStackTrace_stderr_rethrow".equals(exceptionHandlingKey)) {
			// printStackTrace without an argument writes to System.err, matching the stderr scheme
			// name.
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

        // Callers often pass an empty message, so the wrapped cause carries the useful detail.
        throw new PersonalizationException(message, t);
    }

    /**
     * @param operandsElement
     * @return
     */
    protected Object handleOperands( Element operandsElement, Map attrValues, RequestContext persContext ) throws PersonalizationException{
        // Evaluates an operands element by its arithmetic attribute. none yields one value or an
        // Object[] of values, count yields the Integer from handleQuantifiable on the first child,
        // and any other token folds the value and nested operands children together with
        // performArithmeticOperation. For example, two value children 2 and 3 with add: the fold
        // starts from null, so null and the string 2 give the string 2, then 2 plus 3 parses both
        // strings and gives Double 5.0.
        String methodName = "handleOperands";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[]{operandsElement, attrValues, persContext});

        Object rv = null;
        String arithmeticString = operandsElement.getAttribute("arithmetic");
        
        if(arithmeticString == null){
            throw new PersonalizationException( "Invalid rule xml.  Arithmetic token not specified for Operands element: " + operandsElement);
        }
        
        if (log.isDebugEnabled())
			log.debug(methodName, "arithmeticString", arithmeticString);
        
        // none means the children are returned as data without arithmetic; whether the result is a
        // scalar or an array depends on how many child nodes there are.
        if(arithmeticString.equals("none")){
            
            if(!operandsElement.hasChildNodes()){
                throw new PersonalizationException( "Invalid rule xml.  Operands element has no child nodes: " + operandsElement);
            }
            // Differing first and last child nodes mean two or more children. Each child is cast
            // to Element, so the element must hold no text or comment nodes between its children.
            if (operandsElement.getFirstChild() != operandsElement.getLastChild()){
                
                // there is more then one child (value or value/operands)
                // - treat these as a list of values
                if (log.isDebugEnabled())
					log.debug(methodName, "values as a list");
                
                List values = new ArrayList();
                for(Element operandsChildElement = (Element)operandsElement.getFirstChild(); 
						operandsChildElement != null; 
						operandsChildElement = (Element)operandsChildElement.getNextSibling()){
                    
                    // handleValue accepts only value or operand tags and throws
                    // IllegalArgumentException for any other child element.
                    Object o = handleValue(operandsChildElement, attrValues, persContext);
                    
                    // Collections are turned into Object[] so that nested lists have the array
                    // form that compare and the perform methods test with getClass().isArray().
                    if(o instanceof Collection){
                        if (log.isDebugEnabled())
							log.debug(methodName, "converting collection to array", new Integer(((Collection)o).size()));
                        values.add(((Collection)o).toArray());
                    }else{
                        values.add(o);
                        
                    }
                }
                // The result is an Object[] in child order whose elements that were collections
                // are themselves Object[]; three value children give a three-element array even if
                // one of them resolved to a list.
                rv = values.toArray();
            } else {
                // only one child exists (value or value/operands)
                // - treat this as a single value (and not a list of values)
                
                if (log.isDebugEnabled())
					log.debug(methodName, "just one value");
                
                // With exactly one child the value is returned bare, or as an Object[] if it
                // resolved to a collection, so a single multi-valued attribute behaves like an
                // explicit list.
                Object o = handleValue((Element)operandsElement.getFirstChild(), attrValues, persContext);
                if(o instanceof Collection){
                    if (log.isDebugEnabled())
						log.debug(methodName, "converting collection to array", new Integer(((Collection)o).size()));
                    rv = ((Collection)o).toArray();
                }
                else
                    rv = o;

            }
        }else if(arithmeticString.equals("count")){ 
            // Only the first child is read and treated as the quantifiable element; the Integer
            // match count becomes the value of these operands.
            rv = handleQuantifiable((Element) operandsElement.getFirstChild(), attrValues, persContext);
        }else{
            // Children are folded left to right into rv, so for subtract and divide the order in
            // the XML matters: 10, 4 and 2 with subtract give 10 minus 4 minus 2, which is 4.0
            // once the strings are parsed. Children other than value or operands are skipped.
            for(Element operandsChildElement = (Element)operandsElement.getFirstChild(); operandsChildElement != null; operandsChildElement = (Element)operandsChildElement.getNextSibling()){
                if(operandsChildElement.getTagName().equals("value")){
                    rv = performArithmeticOperation(rv, handleValue(operandsChildElement, attrValues, persContext), arithmeticString);
                }else if(operandsChildElement.getTagName().equals("operands")){
                    // A nested operands child is evaluated with its own arithmetic token first,
                    // and its result enters the fold as one operand.
                    rv = performArithmeticOperation(rv, handleOperands(operandsChildElement, attrValues, persContext), arithmeticString);                    
                }
            }
        }

        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName, rv);

        return rv;
    }
    
    /**
		 * performArithmeticOperation.
		 * 
		 * @param first
		 * @param second
		 * @param arithmeticOperation
		 * @return
		 */
		protected Object performArithmeticOperation(Object first, Object second, String arithmeticOperation) {
			// Combines two operands for add, subtract, multiply or divide, accepting either the
			// word or the symbol. A null operand yields the other unchanged; two Numbers use the
			// widest type present; a Date with a number or another Date uses millisecond
			// arithmetic; anything else is tried as doubles parsed from the string forms and
			// concatenated if parsing fails. An operation name outside the eight accepted
			// spellings leaves the result null on the numeric and string-parsing paths.
			String methodName = "performArithmeticOperation";
			if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] { first, second,
						arithmeticOperation });
	
			Object retVal = null;
	
			// These null cases let handleOperands start its fold from null: the first real operand
			// simply passes through.
			if (first == null && second == null) {
				retVal = null;
			} else if (first == null) {
				retVal = second;
			} else if (second == null) {
				retVal = first;
			} else if (first instanceof Number && (second instanceof Number)) {
                // BigDecimal is tested before every other Number type: the non-BigDecimal side is
                // rebuilt from its toString, so Integer 3 plus BigDecimal 1.5 becomes BigDecimal 3
                // plus 1.5, giving 4.5.
                if (first instanceof BigDecimal || (second instanceof BigDecimal)) {
                    if (!(first instanceof BigDecimal))
                        first = new BigDecimal(first.toString());
                    else if (!(second instanceof BigDecimal))
                        second = new BigDecimal(second.toString());

                    if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+"))
                        retVal = ((BigDecimal) first).add((BigDecimal) second);
                    else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-"))
                        retVal = ((BigDecimal) first).subtract((BigDecimal) second);
                    else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*"))
                        retVal = ((BigDecimal) first).multiply((BigDecimal) second);
                    else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/"))
                        retVal = ((BigDecimal) first).divide((BigDecimal) second, BigDecimal.ROUND_HALF_UP);
                } else if (first instanceof Double || (second instanceof Double)
                    || ((first instanceof Float || second instanceof Float)
                        && (first instanceof Long || second instanceof Long))) {
                    // a Float combined with a Long is also computed as double
                    double firstDouble = ((Number) first).doubleValue();
                    double secondDouble = ((Number) second).doubleValue();

                    // Both sides are widened to double, so Float 1.5 plus Long 2 yields Double 3.5
                    // rather than a Float.
                    if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+"))
                        retVal = new Double(firstDouble + secondDouble);
                    else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-"))
                        retVal = new Double(firstDouble - secondDouble);
                    else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*"))
                        retVal = new Double(firstDouble * secondDouble);
                    else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/")) {
                        // A zero divisor returns the first operand as it was, keeping its original
                        // type; Long 8 divided by Double 0 returns Long 8.
                        if (secondDouble == 0) {
                            // cannot divide by 0, value is unchanged
                            if (log.isDebugEnabled())
        						log.debug(methodName, "cannot divide by 0");
                            retVal = first;
                        } else
                            retVal = new Double(firstDouble / secondDouble);
                    }
                } else if (first instanceof Float || (second instanceof Float)) {
                    // Float arithmetic applies when a Float meets anything other than BigDecimal,
                    // Double or Long, BigInteger included, so Float 2.5 times BigInteger 4 gives
                    // Float 10.0.
                    float firstFloat = ((Number) first).floatValue();
                    float secondFloat = ((Number) second).floatValue();

                    if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+"))
                        retVal = new Float(firstFloat + secondFloat);
                    else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-"))
                        retVal = new Float(firstFloat - secondFloat);
                    else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*"))
                        retVal = new Float(firstFloat * secondFloat);
                    else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/")) {
                        if (secondFloat == 0) {
                            // cannot divide by 0, value is unchanged
                            if (log.isDebugEnabled())
        						log.debug(methodName, "cannot divide by 0");
                            retVal = first;
                        } else
                            retVal = new Float(firstFloat / secondFloat);
                    }
                } else if (first instanceof BigInteger || (second instanceof BigInteger)) {
                    // Reached only when neither side is BigDecimal, Double or Float; the other
                    // side is rebuilt from its decimal string and division truncates toward zero,
                    // so 7 divided by 2 gives 3. A zero divisor makes BigInteger.divide throw
                    // ArithmeticException.
                    if (!(first instanceof BigInteger))
                        first = new BigInteger(first.toString());
                    else if (!(second instanceof BigInteger))
                        second = new BigInteger(second.toString());

                    if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+"))
                        retVal = ((BigInteger) first).add((BigInteger) second);
                    else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-"))
                        retVal = ((BigInteger) first).subtract((BigInteger) second);
                    else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*"))
                        retVal = ((BigInteger) first).multiply((BigInteger) second);
                    else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/"))
                        retVal = ((BigInteger) first).divide((BigInteger) second);
                } else if (first instanceof Long || (second instanceof Long)) {
                    // Long arithmetic covers a Long with an Integer, Short, Byte or another Long;
                    // results wrap silently on overflow, as Java long arithmetic does.
                    long firstLong = ((Number) first).longValue();
                    long secondLong = ((Number) second).longValue();

                    if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+"))
                        retVal = new Long(firstLong + secondLong);
                    else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-"))
                        retVal = new Long(firstLong - secondLong);
                    else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*"))
                        retVal = new Long(firstLong * secondLong);
                    else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/")) {
                        if (secondLong == 0) {
                            // cannot divide by 0, value is unchanged
                            if (log.isDebugEnabled())
        						log.debug(methodName, "cannot divide by 0");
                            retVal = first;
                        } else
                            retVal = new Long(firstLong / secondLong);
                    }
                } else if (first instanceof Integer || (second instanceof Integer)
                    || first instanceof Short || (second instanceof Short)
                    || first instanceof Byte || (second instanceof Byte)) {
                    // Integer, Short and Byte in any mix are computed as int, so Short plus Short
                    // yields an Integer; int overflow wraps and division truncates, 7 divided by 2
                    // giving 3.
                    int firstInteger = ((Number) first).intValue();
                    int secondInteger = ((Number) second).intValue();

                    if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+"))
                        retVal = new Integer(firstInteger + secondInteger);
                    else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-"))
                        retVal = new Integer(firstInteger - secondInteger);
                    else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*"))
                        retVal = new Integer(firstInteger * secondInteger);
                    else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/")) {
                        // As on the other primitive paths, dividing by zero returns the first
                        // operand unchanged instead of raising ArithmeticException.
                        if (secondInteger == 0) {
                            // cannot divide by 0, value is unchanged
                            if (log.isDebugEnabled())
        						log.debug(methodName, "cannot divide by 0");
                            retVal = first;
                        } else
                            retVal = new Integer(firstInteger / secondInteger);
                    }
                }
            }
			else if ((first instanceof Date) || (second instanceof Date)) {
				 //one of the objects is a date - use long arithmetic
				Object firstValue = null;
				Object secondValue = null;
				// Records which operand is the Date so the result can be rebuilt with the same
				// java.sql subtype; when both are Dates, the second one's class decides.
				Date dateObject = null; // will be used to determine class for return object
	
				// A non-Date operand counts as a number of days: it is multiplied by 86400000
				// milliseconds through this same method, so Integer 2 becomes Long 172800000 and a
				// Timestamp plus 2 moves forward two days.
				if (first instanceof Date) {
					 //convert Date to long
					firstValue = new Long(((Date) first).getTime());
					dateObject = (Date) first;
				} else {
					 //assume that the first value is an integer (Number of days)
					//convert to long by multiplying by number of milliseconds in a day.
					firstValue = performArithmeticOperation(first, new Long(86400000L), "multiply");
				}
	
				if (second instanceof Date) {
					 //convert Date to long
					secondValue = new Long(((Date) second).getTime());
					dateObject = (Date) second;
				} else {
					 //assume that the second value is an integer (Number of days)
					//convert to long by multiplying by number of milliseconds in a day.
					secondValue = performArithmeticOperation(second, new Long(86400000L), "multiply");
				}
	
				 //use math on longs
				Number retValLong = (Number) performArithmeticOperation(firstValue, secondValue, arithmeticOperation);
	
	// The date side is now a Long of epoch milliseconds, so the recursive call took a numeric
	// branch; two Dates subtracted give their difference in milliseconds, which is still turned
	// back into a date object below.
	if (log.isDebugEnabled())
					log.debug(methodName, "retValLong: ", retValLong);
	
				 //Convert the long result back to Date or timestamp.  Use the class of the result object used above to determine
				//the type of object to create.
				Date retDate = null;
				// Only the three java.sql types are rebuilt; a plain java.util.Date operand ends
				// in the InvalidParameterException below. A fractional day count arrives as a
				// Double and longValue truncates its milliseconds.
				if (dateObject instanceof java.sql.Timestamp) {
					retDate = new Timestamp(retValLong.longValue());
				} else if (dateObject instanceof java.sql.Time) {
					retDate = new Time(retValLong.longValue());
				} else if (dateObject instanceof java.sql.Date) {
					retDate = new java.sql.Date(retValLong.longValue());
				}else{
                    throw new InvalidParameterException("unsupported date object: "+dateObject);

                }
	
				if (log.isDebugEnabled())
					log.debug(methodName, "retDate after set: ", retDate);
	
				retVal = retDate;
			} else {
				 // If value parm is not a number or a date, try double arithmetic on the string forms,
				 // otherwise concatenate them
				try {
					// Reached for pairs such as two Strings or a Number with a String: both string
					// forms are parsed as doubles, so Integer 2 plus the string 3 gives Double
					// 5.0.
					Double firstNum = Double.valueOf(first.toString());
					Double secondNum = Double.valueOf(second.toString());
					if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+"))
						retVal = new Double(firstNum.doubleValue() + secondNum.doubleValue());
					else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-"))
						retVal = new Double(firstNum.doubleValue() - secondNum.doubleValue());
					else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*"))
						retVal = new Double(firstNum.doubleValue() * secondNum.doubleValue());
					else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/")) {
						if (secondNum.doubleValue() == 0) {
							// cannot divide by 0
							if (log.isDebugEnabled())
		        						log.debug(methodName, "cannot divide by 0");
							// A zero divisor returns the first operand in its original form, not
							// its parsed Double.
							retVal = first;
						} else
							retVal = new Double(firstNum.doubleValue() / secondNum.doubleValue());
					}
				}
				catch (Exception e) {
					// When either side does not parse, the operation is ignored and the two string
					// forms are joined, so ab with c gives abc whether the operation was add or
					// divide.
					retVal = "" + first + second;  //concatenate as Strings.
				}
			}
	
	
	
	
			if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, retVal);
	
			return retVal;
		}


    /**
     * @param quantifiableElement
     * @return
     */
    protected Integer handleQuantifiable( Element quantifiableElement, Map attrValues, RequestContext persContext ) 
        throws PersonalizationException {
        // Counts how many values satisfy one comparison. The first value child is the left side,
        // the operation child names the comparison, and later value children form the right side.
        // If the left side is an array, each element is tested separately and matches are counted;
        // otherwise the whole left side is tested once, so the count is 0 or 1. For example, left
        // Integers 5, 10 and 15 with greaterThan and right value 8 yield 2.
        String methodName = "handleQuantifiable";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName);

        // Get the values used in the Quantifier expression
        Object leftSide = null;
        String operation = "";
        Vector rightSide = new Vector();

        // Children are cast to Element, so the quantifiable element must contain only element
        // children.
        for (Element quantifiableChildElement = (Element) quantifiableElement.getFirstChild();
            quantifiableChildElement != null;
            quantifiableChildElement = (Element) quantifiableChildElement.getNextSibling()) {

            // The left side comes from the first value child that resolves to a non-null value; a
            // value that resolves to null leaves leftSide null, so the next value child is tried
            // as the left side instead of joining the right side.
            if (quantifiableChildElement.getTagName().equals("value")
                && leftSide == null) {
                leftSide = handleValue(quantifiableChildElement, attrValues, persContext);

            } else if (quantifiableChildElement.getTagName().equals("operation")) {
                // A later operation child replaces an earlier one; with none present the operation
                // stays empty and compare rejects it with IllegalArgumentException.
                operation = quantifiableChildElement.getAttribute("operation");

            } else if (quantifiableChildElement.getTagName().equals("value")) {
                rightSide.add(handleValue(quantifiableChildElement, attrValues, persContext));
            }
           
        }

        // execute the operation 
		int count = 0;
        if (leftSide != null && leftSide.getClass().isArray()) {
		   for(int i=0; i < ((Object[])leftSide).length; i++) {
			//if there are more than two values in operands, count the number of values that 
			//evaluate to true against the operation.
			if (rightSide.size() > 1) {
					   // With two or more right values the whole Vector is passed, which is the
					   // List form from which isBetween and isBetweenButNotEqual read their bounds
					   // at positions 0 and 1.
					   if(compare(((Object[])leftSide)[i],rightSide, operation, persContext))
							count++;
			}
			else {
					//if only one value in rightside - use the object to test the operation.
					//if there is no value in rightside, then operation is an object operation 
					//eg. IsEmpty( <value> ).
                   if(rightSide.size()==1) {
                       // A single right value is passed bare so scalar comparisons such as equal
                       // or greaterThan see the value itself rather than a one-element Vector.
                       if(compare(((Object[])leftSide)[i],rightSide.get(0), operation, persContext))
                           count++;
			}
					else {  //no value - this is a operation against the object.
						// No right values means a one-sided test such as isEmpty, so null is
						// passed as the right side.
						if(compare(((Object[])leftSide)[i],null, operation, persContext))
							count++;
				}
		   }
	   }
			
		}
		else {
		// A non-array left side, null included, is compared with the entire right-side Vector even
		// when it holds one value; a Collection left side also takes this path because only arrays
		// are iterated.
		if(compare(leftSide,rightSide, operation, persContext))
			count++;
	    }

  
        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName, new Integer(count));

        return new Integer(count);
    }

    /**
     * @param valueElement
     * @return
     */
    protected Object handleValue( Element valueElement, Map attrValues, RequestContext persContext )
        throws PersonalizationException {
        // Resolves a value or operand element. An element with a text child is a literal, returned
        // as the raw string unless propertyType is date, in which case propertyTypeJava selects a
        // java.sql converter or an Integer parse. An element without children is a lookup:
        // propertyType selects a fixed attribute, a dynamic resource attribute, or a portlet,
        // request, session or date application object, and for all but fixed the result is reduced
        // to its first element when propertyTypeJava does not name an array, Vector or List type.
        String methodName = "handleValue";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[]{valueElement,attrValues,persContext});

        // Other tags are rejected with an unchecked IllegalArgumentException that does not pass
        // through handleException here.
        if(!"value".equals(valueElement.getTagName()) && !"operand".equals(valueElement.getTagName()) ){
            throw new IllegalArgumentException("valueElement must be a value element.  saw:"+valueElement);
        }
        
        String beanName=valueElement.getAttribute("beanName");
        String propertyName = valueElement.getAttribute("propertyName");
        String propertyType = valueElement.getAttribute("propertyType");
        String propertyTypeJava = valueElement.getAttribute("propertyTypeJava");
        String pznContextId = valueElement.getAttribute("pznContextId");
        String resourceCollection = valueElement.getAttribute("resourceCollection");
   
        if (log.isDebugEnabled()) {
			log.debug("handleValue", "valueElement.getTagName()", valueElement.getTagName());
			log.debug("handleValue", "beanName", beanName);
			log.debug("handleValue", "propertyName", propertyName);
			log.debug("handleValue", "propertyType", propertyType);
			log.debug("handleValue", "propertyTypeJava", propertyTypeJava);
			log.debug("handleValue", "pznContextId", pznContextId);
			log.debug("handleValue", "resourceCollection", resourceCollection);
        }
        Object result = null;
    
        // Any child node, whitespace included, marks the element as a literal rather than a
        // lookup.
        if(valueElement.hasChildNodes()){
            //value is primitive
            if(valueElement.getChildNodes().getLength() != 1){
                // A literal must be one child node, which the check below requires to be text; a
                // comment or element beside the text is rejected.
                throw new PersonalizationException( "Invalid rule xml.  Value element cannot have more than one child element: " + valueElement);
            }
            if (log.isDebugEnabled())
				log.debug(methodName, "handling primitive value case");
            
            Node valueTextNode = valueElement.getFirstChild();
            if(!(valueTextNode.getNodeType() == Node.TEXT_NODE)){
                throw new PersonalizationException( "Invalid rule xml.  Expected text node for primitive value.  Saw: "+valueTextNode);
            }
            String valueString = valueTextNode.getNodeValue();
            // Literals other than dates stay strings even when they look numeric; the comparison
            // and arithmetic code converts them later against the other operand.
            if(!"date".equals(propertyType)){
                //s.b. a simple data type in the string rep
                if (log.isEntryExitEnabled())
					log.exiting(PznXMLInterpreter.class.getName(), methodName, valueString);

                // return the String value since a special conversion was not requested. 
                return valueString;
            }else{
                if (log.isDebugEnabled())
					log.debug(methodName, "handling date value");
                //require propertyTypeJava
                if(propertyTypeJava == null){
                    throw new PersonalizationException("Invalid rule xml. PropertyTypeJava was not specified and is required to identify date value");
                }
                // Three spellings each of Timestamp, Date and Time are accepted; java.util.Date is
                // converted to java.sql.Date like the others, so date literals carry no time of
                // day.
                if(propertyTypeJava.equals("java.sql.Timestamp")
                    || propertyTypeJava.equals("com.ibm.beanmr.pzn.Timestamp") 
                    || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Timestamp")){
                    result = convertValueToSQLTimestamp(valueString, persContext);
                }else if(propertyTypeJava.equals("java.util.Date") 
                    || propertyTypeJava.equals("java.sql.Date") 
                    || propertyTypeJava.equals("com.ibm.beanmr.pzn.Date")
                    || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Date")){
                    result = convertValueToSQLDate(valueString, persContext);
                }else if(propertyTypeJava.equals("java.sql.Time")
                    || propertyTypeJava.equals("com.ibm.beanmr.pzn.Time")
                    || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Time")){
                    result = convertValueToSQLTime(valueString, persContext);
                }else if(propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Month")
                    || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Day")
                    || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Weekday")
                    || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Year")){
                    // Month, day, weekday and year values are plain integers; Integer.valueOf
                    // throws NumberFormatException for non-numeric text, which leaves this method
                    // unchecked.
                    result = Integer.valueOf(valueString);                                       
                }else{
                    throw new PersonalizationException("Invalid rule xml.   Invalid propertyTypeJava for date value: "+propertyTypeJava);
                }
            }
            
            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, result);

            return result;
            
        }else{
           // Every branch below either assigns result or throws, so this empty string is never
           // returned.
           result = "";            

                // fixed and dynamic are matched ignoring case; the other property types must match
                // exactly.
                if( "fixed".equalsIgnoreCase( propertyType )) {
                    result = performEvalAttribute("fixed", 
                                                  propertyName, 
                                                  beanName,
                                                  pznContextId, 
                                                  resourceCollection, 
                                                  attrValues, 
                                                  persContext);
                }
                else if( "dynamic".equalsIgnoreCase( propertyType )) {
                    // dynamic lookups go through performEvalDynAttribute, which reads the
                    // attribute through the Resource interface of the context object rather than a
                    // getter.
                    result = performEvalDynAttribute("dynamic", 
                                                     propertyName, 
                                                     beanName, 
                                                     resourceCollection, 
                                                     pznContextId, 
                                                     attrValues, 
                                                     persContext);
        }
                else if("portlet".equals(propertyType)){
                    // portlet, request and session lookups pass a fixed application-object class
                    // as the bean name, giving the self-initializing fallback in
                    // performEvalDynAttribute a class to try.
                    result = performEvalDynAttribute("portlet", 
                                                     propertyName, 
                                                     PortletAttributeApplicationObject.class.getName(), 
                                                     pznContextId, 
                                                     resourceCollection, 
                                                     attrValues, 
                                                     persContext);
                }
                else if("requestAttribute".equals(propertyType) || "requestParameter".equals(propertyType)) {
                    // propertyType is passed through, so requestAttribute and requestParameter
                    // values get separate cache keys.
                    result = performEvalDynAttribute(propertyType, 
                                                     propertyName, 
                                                     RequestApplicationObject.class.getName(), 
                                                     pznContextId, 
                                                     resourceCollection, 
                                                     attrValues, 
                                                     persContext);
                }
                else if("session".equals(propertyType)) {
                    result = performEvalDynAttribute("session", 
                                                     propertyName, 
                                                     SessionAttributeApplicationObject.class.getName(), 
                                                     pznContextId, 
                                                     resourceCollection, 
                                                     attrValues, 
                                                     persContext);
                }
                else if (propertyType.equals("date")) {
                    // A date element without a literal reads the attribute from the date
                    // application object by getter, through the same path as fixed values.
                    result = performEvalAttribute("date", 
                                                  propertyName, 
                                                  DateApplicationObject.class.getName(), 
                                                  pznContextId, 
                                                  resourceCollection, 
                                                  attrValues, 
                                                  persContext);
                }
                else {
                  // Any other property type, an absent one included, ends the evaluation with a
                  // PersonalizationException.
                  throw new PersonalizationException( "unrecognized syntax and property type ('"+propertyType+"') for value element in Rule XML: "+valueElement);
                }

                // fixed property values are returned unchanged
                if (!"fixed".equalsIgnoreCase(propertyType)) {
                // Fixed values skip the reduction below, so a fixed getter returning a list or
                // array reaches the comparison as is.
                if (log.isDebugEnabled())
					log.debug(methodName, "result type", result == null ? null : result.getClass());

                //do some conversions to primitive types for comparison if the returned value is a collection and the declared type is a primitive.
                Class requestedType = null;

                //if the returned value is not a collection coming from multiselectURL properties, use the first element of the array.
                try {
                    // Class.forName fails for names such as primitive type names or an empty
                    // string; the failure is only logged and requestedType stays null, which the
                    // check below treats as a non-List type.
                    requestedType = Class.forName(propertyTypeJava);
                } catch (Exception ex) {
                    log.error(PznXMLInterpreter.class.getName(), methodName, "caught error trying to determine if the requested class was a List type", ex);
                }

                // Reduction applies unless propertyTypeJava is an array descriptor starting with
                // [, exactly java.util.Vector, or a loadable List type. With java.lang.String and
                // a result of {a, b} the value becomes a; with java.util.ArrayList the list is
                // kept.
                if (!propertyTypeJava.startsWith("[") && !propertyTypeJava.equals("java.util.Vector")
                        && (requestedType == null || !(List.class.isAssignableFrom(requestedType)))) {
                    // Empty arrays, lists and collections all reduce to null rather than an empty
                    // value.
                    if (result instanceof Object[]) {
                        Object[] objectArray = (Object[]) result;
                        if (objectArray.length > 0)
                            result = objectArray[0];
                        else
                            result = null;
                    } else if (result instanceof List) {
                        if (((List) result).size() > 0)
                            result = ((List) result).get(0);
                        else
                            result = null;
                    } else if (result instanceof Collection) {
                        Iterator iterator = ((Collection) result).iterator();
                        if(iterator.hasNext()){
                            result = iterator.next();
                        }else
                            result = null;
                    }
                }
                }
            
        }
        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName, result);

        return result;
    }

    /**
     * Collections.shuffle reorders the List returned by results.values() in place, so the result
     * set's order changes only if that List is the set's own storage.
     */
    public void randomizeResults(RuleResultSet results) {
        String methodName = "randomizeResults";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName);
        Collections.shuffle(results.values());
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName);
    }

    /**
     * 
     * @param actionResults
     * @param results
     */
    public static void addToResults(Object actionResults, RuleResultSet results ) 
        throws PersonalizationException {
        // Appends rule action output to results. Enumerations are drained, arrays are added
        // element by element with a cast to Resource, Collections and RuleResultSets are added in
        // bulk, and a lone Resource is added directly; null and any other type add nothing. The
        // type tests run in that order, so an object that is both a Collection and a RuleResultSet
        // takes the Collection path.
        String methodName = "addToResults";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName);

        int number = 0;                
        if (actionResults != null) {
            // The Enumeration is consumed, so the caller cannot read it again afterwards.
            if (actionResults instanceof Enumeration) {
                while (((Enumeration) actionResults).hasMoreElements()){
                    results.add((Resource)((Enumeration) actionResults).nextElement());
                    number++;
                }
            } else if (actionResults.getClass().isArray()) {
                number = ((Object[])actionResults).length;
                for (int i = 0; i<((Object[])actionResults).length; i++){
                    results.add((Resource)((Object[])actionResults)[i]);

                }
            } else if (actionResults instanceof Collection) {
                number = ((Collection)actionResults).size();
                results.addAll((Collection)actionResults);
            } else if (actionResults instanceof RuleResultSet) {
                number = ((RuleResultSet)actionResults).size();
                results.addAll(((RuleResultSet)actionResults).values());
            } else if (actionResults instanceof Resource) {
                results.add((Resource)actionResults);
            }
        }
        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName);
    }

    public String getRuleName(){
        return ruleName;
    }

    /**
     * Delegates with an empty bean name, so the self-initializing fallback cannot load a class and
     * only objects already in the context or in the attribute map are found.
     */
    protected Object performEvalDynAttribute( String propertyType, 
                                                String attrName, 
                                                String collectionName, 
                                                String pznContextID, 
                                                Map attrValues,
                                                RequestContext persContext) 
    	throws PersonalizationException
	{
        return performEvalDynAttribute(propertyType, attrName, "", collectionName, pznContextID, attrValues, persContext);
	}
	
    /**
     * 
     * @param propertyType
     * @param attrName
     * @param beanName
     * @param collectionName
     * @param pznContextID
     * @return
     */
    protected Object performEvalDynAttribute( String propertyType, 
    											String attrName,
    											String beanName,
                                                String collectionName, 
                                                String pznContextID, 
                                                Map attrValues,
                                                RequestContext persContext) 
    	throws PersonalizationException
    {
        // Looks up a dynamic attribute through the Resource interface of a context object. The
        // order is: cached value for the full key, cached object for the context-and-collection
        // key, the context entry for that key when a collection is given, the context entry for
        // the context id alone, then a self-initializing bean. Non-null values are cached; unlike
        // performEvalAttribute, the located object itself is never stored in attrValues here.
        String methodName = "performEvalDynAttribute";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] { attrName });

        Object attrValue = null;
        Object theObject = null;

        // For context id pzn.user, collection users, type dynamic and attribute age the key is
        // pzn.user.users.dynamic.age; an empty part still adds its dot, and a null part prints as
        // null.
        String attrKey = pznContextID + "." + collectionName + "." + propertyType + "." + attrName;
        if( attrValues.containsKey( attrKey )) {
            attrValue = attrValues.get( attrKey );
        }
        else {      
            // The object key is context id plus collection even when no collection was given, in
            // which case it ends in a bare dot.
            String objKey = pznContextID + "." + collectionName;
            if( attrValues.containsKey( objKey )) {
                theObject = attrValues.get( objKey );
            }
            else {
                try {
					// The resource collection entry is tried only when a collection name was
					// supplied; otherwise the context id alone is used.
					if (collectionName != null && !collectionName.equals("")) {
						// get the object from the resource collection
						theObject = persContext.get(objKey);
					}
                    if (theObject == null) {
                        theObject = persContext.get(pznContextID);
                    }

                    if( theObject == null ) {
                        try {
                            // The bean is instantiated only when its class implements
                            // SelfInitializingApplicationObject; init must place the object into
                            // the context, because the object used afterwards is read from
                            // persContext, not taken from this new instance.
                            if (beanName != null && SelfInitializingApplicationObject.class.isAssignableFrom(Class.forName(beanName)) ) {
                                SelfInitializingApplicationObject objectImpl = (SelfInitializingApplicationObject) Class.forName(beanName).newInstance();
                                objectImpl.init(persContext);
                                
                                // An empty context id is replaced by pzn.ss followed by the bean's
                                // class name for the follow-up read; attrKey was built earlier, so
                                // the cache key keeps the empty id.
                                if(pznContextID.equals(""))
                                    pznContextID="pzn.ss."+beanName;
                                theObject = persContext.get(pznContextID);
                            }
                        }
                        catch( Throwable t ) {
                            // Any failure to load or initialize the bean is only logged; the
                            // lookup continues with a null object and yields a null value.
                            if (log.isDebugEnabled())
								log.debug(methodName, "Caught exception initializing applicaton object", t);
                        }
                        
                        if( theObject == null ) {
                            if (log.isDebugEnabled())
        						log.debug(methodName, "Could not initialize application object ", new Object[] { beanName, pznContextID });
                        }
                    }
                }
                catch( RuntimeException e ) {
                    if (log.isDebugEnabled())
						log.debug(methodName, "Resource object not found for dynamic property lookup", new Object[] { ruleName, collectionName, attrName });
                    
                    // handleException always throws, so a RuntimeException from the context lookup
                    // ends the evaluation.
                    handleException( e, "Error retrieving object for dynamic resource attribute lookup",  persContext);
                }
            }

            try {
                if( theObject != null ) {
                    // The object must implement Resource; any other type fails this cast, and the
                    // ClassCastException goes to the catch below like a missing attribute.
                    attrValue = ((Resource)theObject).get( attrName );
                }

                // Date values are rebuilt through a Calendar into java.sql types so comparisons
                // with date literals line up: a plain java.util.Date becomes a java.sql.Date and
                // loses its time of day, and a Timestamp loses its fraction of a second.
                if( attrValue != null && attrValue instanceof Date ) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime( (Date)attrValue );

                    if( attrValue instanceof java.sql.Time ) {
                        attrValue = convertValueToSQLTime( cal, persContext );
                    }
                    else if( attrValue instanceof java.sql.Timestamp ) {
                        attrValue = convertValueToSQLTimestamp( cal, persContext );
                    }
                    else {
                        attrValue = convertValueToSQLDate( cal, persContext );
                    }
                }
            }
            catch( RuntimeException e ) {
                if (log.isDebugEnabled())
					log.debug(methodName, "Dynamic resource attribute not found", new Object[] { ruleName, collectionName, attrName });
                
                handleException( e, "Error retrieving dynamic resource attribute "+attrName, persContext);
            }

            // Null results are not cached, so a missing attribute is looked up again on every
            // reference.
            if( attrValue != null ) {
                attrValues.put( attrKey, attrValue );
            }
        }

        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName, attrValue);

        return( attrValue );
    }

	/**
         * 
         * @param propertyType
         * @param attrName
         * @param pznContextID
         * @param resourceCollection
         * @return
         */
    protected Object performEvalAttribute(	String propertyType, 
            										String attrName, 
            										String pznContextID, 
            										String resourceCollection, 
            										Map attrValues,
            										RequestContext persContext)
    	throws PersonalizationException
	{
        // Delegates with an empty bean name: when the object is missing from the context, the
        // self-initializing fallback fails to load a class and the object-not-found handling runs.
        return performEvalAttribute(propertyType, attrName, "", pznContextID, resourceCollection, attrValues, persContext);
	}
    
    /**
     * 
     * @param propertyType
     * @param attrName
     * @param beanName
     * @param pznContextID
     * @param resourceCollection
     * @return
     */
    protected Object performEvalAttribute(	String propertyType, 
    											String attrName, 
    											String beanName, 
    											String pznContextID, 
    											String resourceCollection, 
    											Map attrValues,
    											RequestContext persContext)
        throws PersonalizationException
    {
        // Reads an attribute from an application object through its JavaBean getter. The object is
        // sought in the attribute map, then in the context under context id plus collection, then
        // under the context id alone, then by instantiating a self-initializing bean; the outcome,
        // even null, is cached under the object key. An empty attribute name returns the object
        // itself, a dotted name walks nested getters, and any other name calls get plus the
        // capitalized name, caching non-null results.
        String _methodName = "performEvalAttribute";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), _methodName, new Object[] { propertyType, attrName, beanName, pznContextID, resourceCollection, attrValues,persContext});

        Object attrValue = null;
        String methodName = "";
        Object theObject = null;
        Class theClass = null;

        // Same key scheme as performEvalDynAttribute, so fixed and dynamic values for the same
        // name are kept apart by the type segment.
        String attrKey = pznContextID + "." + resourceCollection + "." + propertyType + "." + attrName;

        // This class stores values under attribute keys only when they are non-null, so a hit
        // returns a previously fetched value without calling the getter again.
        if( attrValues.containsKey( attrKey )) {
            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), _methodName, attrValues.get(attrKey));
            return( attrValues.get( attrKey ));
        }
                
        // A blank collection, including one of only whitespace, counts as absent and the object
        // key becomes the context id alone; with collection users and id pzn.user the key is
        // pzn.user.users.
        boolean fCollectionSpecified = (( resourceCollection != null ) && ( resourceCollection.trim().length() > 0 ));        
        String objKey = fCollectionSpecified ?  pznContextID + "." + resourceCollection : pznContextID ;
        
        if( attrValues.containsKey( objKey )) {
            theObject = attrValues.get( objKey );
        }
        else {
            try {
                if (log.isDebugEnabled()){
                    log.debug(_methodName, "objKey", objKey);
                    log.debug(_methodName, "fCollectionSpecified", Boolean.valueOf(fCollectionSpecified));
                }
                
                // The collection-specific entry is tried first, so a per-collection object takes
                // precedence over the plain context entry.
                if( objKey != null && fCollectionSpecified) {
                    // get the object from the resource collection
                    theObject = persContext.get( objKey );
                }
            
                if( theObject == null ) {
                    ////get the object from the context - this is for individual users and java bean sources
                    theObject = persContext.get( pznContextID );                    
                }

                    if( theObject == null ) {
                        try {
                            // A null bean name is reported by throwing inside this try, so it is
                            // caught below and only logged, like any other failure to create the
                            // object.
                            if (beanName == null) {
                                throw new PersonalizationException("beanName from rule model cannot be null");
                            }
                            // Unlike the dynamic lookup, the newly initialized instance is used
                            // directly as the object.
                            if (SelfInitializingApplicationObject.class.isAssignableFrom(Class.forName(beanName))) {
                                SelfInitializingApplicationObject objectImpl = (SelfInitializingApplicationObject)Class.forName(beanName).newInstance();
                                objectImpl.init(persContext);
                                theObject = objectImpl;
                            }
                            else {
                                throw new PersonalizationException("beanName not found on context and not instance of ApplicationObject" );
                            }
                        }
                        catch( Throwable t ) {
                            if (log.isDebugEnabled())
        						log.debug(_methodName, "Could not initialize applicaton object", t);
                        }
                        
                        if( theObject == null ) {
                            if (log.isDebugEnabled())
        						log.debug(_methodName, "Could not initialize application object ", new Object[] { beanName, pznContextID });
                        }
                    }
            
                // A missing object leads to a message naming the attribute, context id, collection
                // and rule; for the pzn.user context the message names the translated user id
                // instead.
                if (theObject == null) {
                    if( log.isDebugEnabled() ) {
                        log.debug( _methodName, "Object not found for property lookup", 
                                     new Object[] { ruleName, pznContextID, resourceCollection, attrName });                                     
                    }

                    // The context has no object for this lookup - throw or log a warning, depending on the configuration.
                    String message = null;
                    if ("pzn.user".equals(pznContextID)) {
                        message = "When looking for the '"+attrName+"' attribute, Personalization could not find a user object from the collection '"+resourceCollection+"' with the user id '"+persContext.getTranslatedUsername(resourceCollection)+"' during the processing of rule '"+ruleName+"'.";
                    }
                    else {
                    	message = "When looking for the '"+attrName+"' attribute, Personalization could not find an object with context key '"+pznContextID+"' of collection '"+resourceCollection+"' during the processing of rule '"+ruleName+"'.  Typically this means you have an application object that is not SelfInitializing and is not on the session or request.";
                    }
                    
                    // Boolean.valueOf is true only for the text true in any case, so null or any
                    // other text means warn and continue with a null object.
                    Boolean throwException = Boolean.valueOf(PersConfig.getString("rulesEngine.throwObjectNotFoundException"));
                    if (throwException) {
                        PersonalizationException e = new PersonalizationException( message ); 
                        log.throwing(PznXMLInterpreter.class.getName(), _methodName, e);
                        // The thrown PersonalizationException is caught by the outer catch and
                        // rethrown unchanged by handleException, and the object cache is not
                        // updated on this path.
                        throw e;
                    } 
                    
                	if( log.isWarningEnabled() ) {
                    	log.warning(_methodName, message);
                	}
                }
            }
            catch( Throwable e ) {
                // handleException always throws, so after any failure above the put below is
                // skipped.
                handleException(e,"",persContext);
            }
            // Caching even a null object means a missing object is searched for once per attribute
            // map; later attributes with the same object key reuse the null without a second
            // warning.
            attrValues.put( objKey, theObject );
        }

        if (theObject != null) {
            // The empty name returns the object itself, which lets a rule compare or count the
            // whole object.
            if(attrName.equals("")){
                // empty attribute is permitted meaning just grab the object.
                attrValue = theObject;
            }else if(attrName.indexOf(".")>0){
                // A dot after the first character means a nested path; the walk returns an
                // Object[], which is not cached.
                attrValue = performEvalNestedAttribute(theObject, propertyType, attrName,  pznContextID, resourceCollection,  attrValues, persContext);
            }else{
                // For attribute firstName the getter is getFirstName; only the first letter is
                // upper-cased.
                methodName = "get" + attrName.substring(0,1).toUpperCase() + attrName.substring(1);

                theClass = theObject.getClass();

                boolean error = true;

                try {
                    // Only public getters without parameters are found; a null parameter-type
                    // array is treated as empty by getMethod.
                    Method toInvoke = theClass.getMethod( methodName, null );

                    Object [] noParams = new Object[0];

                    attrValue = toInvoke.invoke( theObject, noParams );

                    // Non-null Date results get the same java.sql normalization as dynamic values
                    // before they are cached.
                    if( attrValue != null ) {
                        if( attrValue instanceof Date ) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime( (Date)attrValue );

                            if( attrValue instanceof java.sql.Time ) {
                                attrValue = convertValueToSQLTime( cal, persContext );
                            }
                            else if( attrValue instanceof java.sql.Timestamp ) {
                                attrValue = convertValueToSQLTimestamp( cal, persContext );
                            }
                            else {
                                attrValue = convertValueToSQLDate( cal, persContext );
                            }
                        }

                        // Cached under the full attribute key after conversion, so later
                        // references return the converted value.
                        attrValues.put(attrKey,attrValue);                    
                    }
                    else {
                        // A null result is replaced by an empty value of the declared return type:
                        // an empty array of the component type for arrays, or an empty Vector when
                        // the return type is a supertype of Vector such as List, Collection or
                        // Object. These empty values are not cached.
                        Class retType = toInvoke.getReturnType();

                        if( retType != null ) {
                            if( retType.isArray() ) {
                                attrValue = Array.newInstance( retType.getComponentType(), 0 );
                            }
                            else if (retType.isAssignableFrom(Vector.class)) {                    
                                attrValue = new Vector();
                            }                                                                                            
                        }
                    }
                    // error is cleared only after the call and conversions finish; any exception,
                    // caught or not, leaves it set, and the finally block then throws a
                    // PersonalizationException naming the method, class and rule, which takes the
                    // place of the exception already being thrown.
                    error=false;
                }
                catch( NoSuchMethodException e ) {
                    if (log.isDebugEnabled())
						log.debug(_methodName, "Method not found", new Object[] { ruleName, theClass.getName(), methodName });
                    
                    handleException( e, "Method "+methodName+" not found",persContext);
                }
                catch( SecurityException e ) {
                    if (log.isDebugEnabled())
						log.debug(_methodName, "Security exception obtaining method", new Object[] { ruleName, theClass.getName(), methodName });
                    
                    handleException( e, "Security exception obtaining method "+methodName,persContext);
                }
                catch( IllegalArgumentException e ) {
                    if (log.isDebugEnabled())
						log.debug(_methodName, "IllegalArgumentException calling method", new Object[] { ruleName, theClass.getName(), methodName });
                    
                    handleException( e, "Runtime exception calling method "+methodName,persContext);
                }
                catch( IllegalAccessException e ) {
                    if (log.isDebugEnabled())
						log.debug(_methodName, "Runtime exception calling method", new Object[] { ruleName, theClass.getName(), methodName });
                    
                    handleException( e, "Runtime exception calling method "+methodName,persContext);
                }
                catch( InvocationTargetException e ) {
                    if (log.isDebugEnabled())
        						log.debug(_methodName, "Runtime exception obtaining or calling method", new Object[] { ruleName, theClass.getName(), methodName });
                    
                    handleException( e, "Runtime exception obtaining or calling method "+methodName,persContext);
                }
                finally {
                    if( error ) {
                        String[] noData = {methodName, theClass.getName(), ruleName};
                        throw new PersonalizationException("Error invoking method {0} on an object of type {1} in rule {2}", noData);
                    }
                }
            }
        }
        else {
            if( log.isDebugEnabled() )
				log.debug(_methodName, "object was not found, defaulting attrValue to null");
        }

        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), _methodName, attrValue);

        return( attrValue );
    }

    /**
     * Walks a chain of getter names starting from theObject and returns the leaf values flattened
     * into one Object[]. The first name is invoked and the remaining names are applied recursively
     * to its result, or to each element when the result is an array. For example, getAddresses
     * then getCity on a user with two addresses returns both cities; a null leaf from a String
     * getter adds nothing, so the array may be empty.
     */
    protected Object performEvalNestedAttributes( Object[] mthdNames, Object theObject, RequestContext persContext) 
    throws PersonalizationException
    {
        String methodName = "performEvalNestedAttributes";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName);

        // The first name is consumed here and the rest are copied into a shorter array for the
        // recursive calls; a single name leaves an empty array, which marks the leaf level.
        String mthdName = (String)mthdNames[0];
        if(mthdNames.length>1){
        
            Object[] mthdNamesNew = new Object[mthdNames.length-1];
            for(int i=0;i<mthdNamesNew.length;i++){
                mthdNamesNew[i] = mthdNames[i+1];
            }
            mthdNames = mthdNamesNew;
        }else{
            mthdNames = new Object[0];
        }

        Method[] theMethods = null;
        Method toInvoke = null;
        Vector attrValues = new Vector();
        Class theClass = null;
        Object values = null;
        
        try {
            theClass = theObject.getClass();
            // getMethods lists public methods, inherited ones included.
            theMethods = theClass.getMethods();
        } catch( SecurityException e ) {
            if (log.isDebugEnabled())
				log.debug(methodName, "Security exception obtaining methods", new Object[] { ruleName, theClass==null ? null : theClass.getName(), mthdName });
            
            handleException( e, "Security exception obtaining methods",persContext);
        } catch( RuntimeException e ) {
            if (log.isDebugEnabled())
				log.debug(methodName, "Runtime exception obtaining methods", new Object[] { ruleName, theClass==null ? null : theClass.getName(), mthdName });
            
            handleException( e, "Runtime exception obtaining methods",persContext);
        }
        
        // Matching is by name only; if several public methods share the name, the last one listed
        // wins, and it is invoked with no arguments.
        for( int m = 0; m < theMethods.length; m++ ) {
        	if( theMethods[m].getName().equals( mthdName ))
        		toInvoke = theMethods[m];
                }                

        // A missing method is thrown directly as a PersonalizationException, without the
        // configured reporting of handleException.
        if( toInvoke == null ) {
            if (log.isDebugEnabled())
				log.debug(methodName, "Method not found in an object obtained from the Personalization Context", new Object[] { mthdName, ruleName });                        
            
            String[] noData = {mthdName};
            PersonalizationException e = new PersonalizationException( 
             "PznXMLInterpreter.fire:performEvalNestedAttributes - Error received invoking a method on an object received from the Personalization Context (" + mthdName + ") - PznXMLInterpreter.performEvalNestedAttributes(" + ruleName + ")", noData );
            
            log.throwing( PznXMLInterpreter.class.getName(), methodName, e );
            
            throw e;
        }

        try {
            // NO_PARAMS is the shared empty argument array; a matched method that needs arguments
            // fails with IllegalArgumentException, caught below.
            Object attrValue = toInvoke.invoke( theObject, NO_PARAMS );
            // Null results get the same empty-array or empty-Vector substitution as single-level
            // getters, so later code sees an empty value rather than null when the return type
            // allows it.
            if( attrValue == null ) {
                        	Class retType = toInvoke.getReturnType();

                        	if( retType != null ) {
                            if( retType.isArray() ) {						// array
                                    attrValue = Array.newInstance( retType.getComponentType(), 0 );
                            }
                            else if (retType.isAssignableFrom(Vector.class)) {	// vector
                                    attrValue = new Vector();
                            }
                        }
                      }

            if( attrValue != null) {
                if( attrValue instanceof Date ) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime( (Date)attrValue );

                    if( attrValue instanceof java.sql.Time ) {
                        attrValue = convertValueToSQLTime( cal, persContext );
                    }
                    else if( attrValue instanceof java.sql.Timestamp ) {
                        attrValue = convertValueToSQLTimestamp( cal, persContext );
                    }
                    else {
                        attrValue = convertValueToSQLDate( cal, persContext );
                                }
                            }
                
                //if there are more attributes that need to be executed
                if(mthdNames.length > 0){
                    // Arrays fan out: the remaining getters run on each element and each branch's
                    // results are appended, so two addresses with one city each give two values.
                    if(attrValue.getClass().isArray()){

                        for(int j=0; j<((Object[])attrValue).length; j++){
                            values = performEvalNestedAttributes( mthdNames, ((Object[])attrValue)[j],  persContext);

                            if(values.getClass().isArray()){
                                for( int k = 0; k < ((Object[])values).length; k++ )
                                    attrValues.add(((Object[])values)[k]);
                            }else{
                                attrValues.add(values);
                            }
                        }
                    }else{
                        // A single object continues down the chain directly; its flattened results
                        // are appended one by one.
                        values = performEvalNestedAttributes( mthdNames, attrValue,  persContext);
                        
                        if(values.getClass().isArray()){
                            for( int k = 0; k < ((Object[])values).length; k++ )
                                attrValues.add(((Object[])values)[k]);
                        }else{
                            attrValues.add(values);
                        }
                    }
                }else{
                    //pack it up put it into the vector
                    if(attrValue.getClass().isArray()){
                        // At the leaf, an array result is unpacked into the Vector, so a leaf
                        // array contributes its elements rather than itself.
                        for(int j=0; j<((Object[])attrValue).length; j++)
                            attrValues.add(((Object[])attrValue)[j]);
                    }else{
                        attrValues.add(attrValue);
                    }
                }
            }
        } catch( Throwable e ) {// catch any exceptions from the iterated methods
            if (log.isDebugEnabled())
				log.debug(methodName, "Error received invoking a method on an object received from the Personalization Context", new Object[] { mthdName, ruleName });
            
            // The catch also sees exceptions from deeper levels; a PersonalizationException raised
            // there is rethrown unchanged by handleException rather than wrapped again.
            handleException( e, "Error received invoking a method on an object received from the Personalization Context", persContext);
        }
      
        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName, attrValues);

        // A normal return is an Object[], possibly empty, even when the path names a single
        // scalar.
        return( attrValues.toArray() );
    }

    /**
     * 
     * @param theObject
     * @param propertyType
     * @param attrName
     * @param pznContextID
     * @param resourceCollection
     * @param attrValues
     * @return
     */
    protected Object performEvalNestedAttribute(Object theObject
                                                , String propertyType
                                                , String attrName
                                                , String pznContextID
                                                , String resourceCollection
                                                , Map attrValues
                                                , RequestContext persContext) 
    throws PersonalizationException
    {
        // Turns a dotted attribute path into getter names and evaluates them on theObject. For
        // address.zipCode the names are getAddress and getZipCode; each segment has only its first
        // letter upper-cased.
        String methodName ="performEvalNestedAttribute";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] { propertyType, pznContextID, resourceCollection, attrName });

        ArrayList attributes = new ArrayList();
        Object attrValue = null;
        
        
        // The path is consumed from the left, one segment per pass, until nothing remains.
        while(!attrName.equals("")){
            int dotIndex = attrName.indexOf(".");
            //it's not the last one
            if(dotIndex>0){
                attributes.add( "get" + attrName.substring(0,1).toUpperCase() + attrName.substring(1,dotIndex));
                attrName = attrName.substring(dotIndex+1);
            }else{
                attributes.add( "get" + attrName.substring(0,1).toUpperCase() + attrName.substring(1));
                attrName = "";
            }
        }

        // The returned Object[] is not cached in attrValues by this method or by its caller in
        // performEvalAttribute.
        attrValue = performEvalNestedAttributes(attributes.toArray() , theObject, persContext);

        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName, attrValue);
        
        return attrValue;
    }

    /**
     * Convert a pzn value to a java.sql.Date
     * @param val can be either a string or a java.sql.Date or a Calendar.  if a string is given it must be of one of the formats:  yyyy-MM-dd or yyyyMMdd
     * @return a java.sql.Date
     */
    public static java.sql.Date convertValueToSQLDate(Object val, RequestContext persContext ) 
    throws PersonalizationException
    {
        // Converts a value to java.sql.Date. A java.sql.Date is returned unchanged, a String is
        // parsed from yyyyMMdd or yyyy-MM-dd, and a Calendar is formatted field by field; null and
        // any other type, a plain java.util.Date included, give null.
        String methodName = "convertValueToSQLDate";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] { val });

        java.sql.Date retVal = null;
        if(val != null){
            if(val instanceof java.sql.Date){
                retVal = (java.sql.Date)val;
            } else if(val instanceof String) {
                String formattedString = (String)val;
                try{
                    String utilPattern = "yyyyMMdd";
                    String sqlPattern = "yyyy-MM-dd";
                    java.text.SimpleDateFormat df = new java.text.SimpleDateFormat(utilPattern);
                    // A string without a hyphen is taken as yyyyMMdd, parsed by a
                    // SimpleDateFormat, which is lenient by default, and reformatted as
                    // yyyy-MM-dd, so out-of-range fields roll over into the next month or year
                    // instead of failing.
                    if(formattedString.indexOf("-")<0){
                        // s.b. in utilPattern since no sqlPattern was found
                        java.util.Date utilDate = df.parse(formattedString);
                        df.applyPattern(sqlPattern);
                        formattedString = df.format(utilDate);
                    }
                    // java.sql.Date.valueOf requires yyyy-MM-dd, so a hyphenated string in another
                    // layout throws IllegalArgumentException, which the RuntimeException catch
                    // sends to handleException.
                    retVal = java.sql.Date.valueOf(formattedString);
                }catch(ParseException e){
                    if (log.isDebugEnabled())
						log.debug(methodName, "Date is not of the format yyyyMMdd or yyyy-MM-dd", val);

                    handleException( e, "Error converting Date",persContext);

                }catch(RuntimeException e){
                    if (log.isDebugEnabled())
						log.debug(methodName, "Date is not of the format yyyyMMdd or yyyy-MM-dd", val);

                    handleException( e, "Error converting Date",persContext);

                }
            } else if(val instanceof java.util.Calendar) {
                java.util.Calendar dt = (java.util.Calendar)val;
                // The string is built from the Calendar's own fields, so the result follows the
                // Calendar's time zone and drops its time of day; month and day get a leading zero
                // below 10.
                String objAttrValue = Integer.toString(dt.get(java.util.Calendar.YEAR));
                // add leading zeros
                objAttrValue += "-";
                String interimValue = Integer.toString(dt.get(java.util.Calendar.MONTH) + 1);  // +1 to normalize Calendar and real month.
                if (interimValue.length() < 2)
                    objAttrValue += "0" + interimValue;
                else
                    objAttrValue += interimValue;

                objAttrValue += "-";
                interimValue = Integer.toString(dt.get(java.util.Calendar.DAY_OF_MONTH));
                if (interimValue.length() < 2)
                    objAttrValue += "0" + interimValue;
                else
                    objAttrValue += interimValue;
                retVal = java.sql.Date.valueOf(objAttrValue);
             }
        }
        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName, retVal);

        return retVal;
    }

    /**
     * Convert a pzn value to a java.sql.Time
     * @param val can be either a string or a java.sql.Time or a Calendar.  if a string is given it must be of one of the formats:  HH:mm:ss or HHmm
     * @return a java.sql.Time
     */
    public static Time convertValueToSQLTime(Object val, RequestContext persContext ) 
    throws PersonalizationException
    {
        // Converts a value to java.sql.Time: a Time is returned unchanged, a String is parsed from
        // HHmm or HH:mm:ss, and a Calendar is formatted from its hour, minute and second; null and
        // other types give null.
        String methodName = "convertValueToSQLTime";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] { val, persContext });

        Time retVal = null;
        if(val != null){
            if(val instanceof java.sql.Time){
                retVal = (Time)val;
            } else if(val instanceof String) {
                String formattedString = (String)val;
                try{
                    String utilPattern = "HHmm";
                    String sqlPattern = "HH:mm:ss";
                    SimpleDateFormat df = new SimpleDateFormat(utilPattern);
                    // Without a colon the string is read as HHmm and seconds become 00, so 0930
                    // becomes 09:30:00.
                    if(formattedString.indexOf(":")<0){
                        // s.b. in utilPattern since no sqlPattern was found
                        java.util.Date utilDate = df.parse(formattedString);
                        df.applyPattern(sqlPattern);
                        formattedString = df.format(utilDate);
                    }
                    // Time.valueOf needs hours, minutes and seconds separated by colons; a
                    // colon-containing string in another layout fails and is sent to
                    // handleException.
                    retVal = java.sql.Time.valueOf(formattedString);
                }catch(ParseException e){
					if (log.isDebugEnabled())
						log.debug(methodName, "Time is not of the format HHmm or HH:mm:ss", val);

					// handle the error according to the configured exception
					// handling mechanism.
					handleException( e, "Error converting Time",persContext);
                }catch(RuntimeException e){
					if (log.isDebugEnabled())
						log.debug(methodName, "Time is not of the format HHmm or HH:mm:ss", val);

					// handle the error according to the configured exception
					// handling mechanism.
					handleException( e, "Error converting Time",persContext);
                }
            } else if(val instanceof java.util.Calendar) {
                java.util.Calendar dt = (java.util.Calendar)val;
                // The hour is left unpadded while minute and second get a leading zero below 10.
                String objAttrValue = Integer.toString(dt.get(java.util.Calendar.HOUR_OF_DAY));
                // add leading zeros
                objAttrValue += ":";
                String interimValue = Integer.toString(dt.get(java.util.Calendar.MINUTE));
                if (interimValue.length() < 2)
                    objAttrValue += "0" + interimValue;
                else
                    objAttrValue += interimValue;

                objAttrValue += ":";
                interimValue = Integer.toString(dt.get(java.util.Calendar.SECOND));
                if (interimValue.length() < 2)
                    objAttrValue += "0" + interimValue;
                else
                    objAttrValue += interimValue;
                retVal = java.sql.Time.valueOf(objAttrValue);
            }
        }
        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName, retVal);

        return retVal;
    }

    /**
     * Convert a pzn value to a java.sql.Timestamp
     * @param val can be either a string or a java.sql.Timestamp, a java.sql.Time or a Calendar.  if a string is given it must be of one of the formats:  yyyy-MM-dd HH:mm:ss or yyyyMMddHHmm
     * @return a java.sql.Timestamp
     */
    public static Timestamp convertValueToSQLTimestamp(Object val, RequestContext persContext ) 
    throws PersonalizationException
    {
        // Converts a value to java.sql.Timestamp: a Timestamp is returned unchanged, a Time keeps
        // its milliseconds, a String is parsed from yyyyMMddHHmm or yyyy-MM-dd HH:mm:ss, and a
        // Calendar is formatted from its fields without any fraction of a second; null and other
        // types give null.
        String methodName = "convertValueToSQLTimestamp";
        if (log.isEntryExitEnabled())
			log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] { val });

        Timestamp retVal = null;
        if( val != null ) {// a null value converts to null
            if (val instanceof java.sql.Timestamp )
            {
                retVal = (Timestamp) val;
            }
            else if ( val instanceof java.sql.Time )
            {
                // A Time keeps its full millisecond value, date part included, rather than being
                // moved onto a particular day.
                retVal = new Timestamp (((java.sql.Time) val).getTime());
            } else if(val instanceof String) {
                String formattedString = (String)val;

                try{
                    // Handle parsing String in the format of yyyyMMddHHmm
                    String utilPattern = "yyyyMMddHHmm";
                    String sqlPattern = "yyyy-MM-dd HH:mm:ss";
                    SimpleDateFormat df = new SimpleDateFormat(utilPattern);
                    // A hyphen marks the SQL layout; otherwise twelve digits in yyyyMMddHHmm order
                    // are parsed leniently and given seconds of 00.
                    if(formattedString.indexOf("-")<0){
                        // s.b. in utilPattern since no sqlPattern was found
                        java.util.Date utilDate = df.parse(formattedString);
                        df.applyPattern(sqlPattern);
                        formattedString = df.format(utilDate);
                    }
                    // Timestamp.valueOf requires yyyy-mm-dd hh:mm:ss with an optional fraction;
                    // any other layout throws IllegalArgumentException, which goes to
                    // handleException.
                    retVal = Timestamp.valueOf(formattedString);
                }catch(ParseException e){
                    if (log.isDebugEnabled())
						log.debug(methodName, "Timestamp is not of the format yyyyMMddHHmm or yyyy-MM-dd HH:mm:ss", val);

                    handleException( e, "Error converting timestamp", persContext);

                }catch(RuntimeException e){
                    if (log.isDebugEnabled())
						log.debug(methodName, "Timestamp is not of the format yyyyMMddHHmm or yyyy-MM-dd HH:mm:ss", val);

                    handleException( e, "Error converting timestamp", persContext);

                }
            } else if(val instanceof java.util.Calendar) {
                java.util.Calendar dt = (java.util.Calendar)val;
                // Built like the date string, followed by a space and the time; the hour is left
                // unpadded and the Calendar's milliseconds are dropped.
                String objAttrValue = Integer.toString(dt.get(java.util.Calendar.YEAR));
                // add leading zeros
                objAttrValue += "-";
                String interimValue = Integer.toString(dt.get(java.util.Calendar.MONTH) + 1);  // +1 to normalize Calendar and real month.
                if (interimValue.length() < 2)
                    objAttrValue += "0" + interimValue;
                else
                    objAttrValue += interimValue;

                objAttrValue += "-";
                interimValue = Integer.toString(dt.get(java.util.Calendar.DAY_OF_MONTH));
                if (interimValue.length() < 2)
                    objAttrValue += "0" + interimValue;
                else
                    objAttrValue += interimValue;
                // add space before time
                objAttrValue += " ";
                // add time
                objAttrValue += Integer.toString(dt.get(java.util.Calendar.HOUR_OF_DAY));
                objAttrValue += ":";
                interimValue = Integer.toString(dt.get(java.util.Calendar.MINUTE));
                if (interimValue.length() < 2)
                    objAttrValue += "0" + interimValue;
                else
                    objAttrValue += interimValue;

                objAttrValue += ":";
                interimValue = Integer.toString(dt.get(java.util.Calendar.SECOND));

                if (interimValue.length() < 2)
                    objAttrValue += "0" + interimValue;
                else
                    objAttrValue += interimValue;
                retVal = Timestamp.valueOf(objAttrValue);
            }
        }
        
        if (log.isEntryExitEnabled())
			log.exiting(PznXMLInterpreter.class.getName(), methodName, retVal);

        return retVal;
    }

//------------------------------------------------------------------------------------------
// Methods to perform value testing
//

		/**
			 * compare.
			 * 
			 * @param leftSide
			 * @param rightSide
			 * @param operation
			 * @return
			 * @throws PersonalizationException
			 */
			public boolean compare( Object leftSide, Object rightSide, String operation, RequestContext persContext ) 
			        throws PersonalizationException 
			{
			    // Evaluates one named comparison between two values. Equality and ordering names
			    // map to performEqual and the other ordering methods, includes and includedIn to a
			    // pattern match when the relevant side is a String and to containment otherwise,
			    // is and isAnyOf to all-or-any containment, the between names to range checks with
			    // bounds from a List or array, and the empty tests to performIsEmpty. Errors
			    // inside the dispatch go through handleException.
			    String methodName = "compare";
			    if(log.isEntryExitEnabled()){
			        log.entering( PznXMLInterpreter.class.getName(), methodName, new Object[] { leftSide, rightSide, operation, persContext } );
			    }
			    
			    // This check runs before the try, so a missing operation leaves as an unchecked
			    // IllegalArgumentException instead of a PersonalizationException.
			    if( ( operation == null ) || ( "".equals( operation )))
					throw new IllegalArgumentException( "operation cannot be null or empty string" );
			    
			    boolean retValue = false;
			    
			    if( log.isDebugEnabled() ) {
			        String left = "";
			        if( leftSide != null ) left = leftSide.toString();

			        String right = "";
			        if( rightSide != null ) right = rightSide.toString();

			        // Collections and arrays are printed element by element in braces for the
			        // debug line, since an array's default toString does not show its contents.
			        if(( leftSide != null ) &&
			           (( leftSide instanceof Collection ) ||
			            ( leftSide.getClass().isArray() ))) {
			            left = "{";
			            
			            Object[] leftArray = null;
			            if( leftSide instanceof Collection ) leftArray = ((Collection)leftSide).toArray();
			            else   								   leftArray = (Object[])leftSide;
			
			            for( int i=0; i<leftArray.length; i++ ) {
			                left += leftArray[i] + " ";
			            }
			        
			            left += "}";
			        }
			        
			        if(( rightSide != null ) &&
			           (( rightSide instanceof Collection ) ||
			            ( rightSide.getClass().isArray() ))) {
			            Object[] rightArray = null;
			            if( rightSide instanceof Collection ) rightArray = ((Collection)rightSide).toArray();
			            else   								  rightArray = (Object[])rightSide;
			            
			            right = "{";
			            
			            for( int i=0; i<rightArray.length; i++ ) {
			                right += rightArray[i] + " ";
			            }
			        
			            right += "}";
			        }
			        
			        if (log.isDebugEnabled())
						log.debug(methodName, "compare", new Object[] { left, operation, right });
			    }
			    
			    // The order of tests matters: the String-specific forms of includes and includedIn
			    // are checked before their general forms.
			    try {
			        if( operation.equals( "equal" )) {                    
			            retValue = performEqual( leftSide, rightSide, persContext );
			        }
			        else if( operation.equals( "notEqual" )) {
			            retValue = performNotEqual( leftSide, rightSide, persContext );
			        }
			        else if( operation.equals( "greaterThan" )) {
			            retValue = performGreaterThan( leftSide, rightSide, persContext );
			        }
			        else if( operation.equals( "lessThan" )) {
			            retValue = performLessThan( leftSide, rightSide, persContext );
			        }
			        else if( operation.equals( "greaterThanOrEqual" )) {
			            retValue = performGreaterThanEqual( leftSide, rightSide, persContext );
			        }
			        else if( operation.equals( "lessThanOrEqual" )) {
			            retValue = performLessThanEqual( leftSide, rightSide, persContext );
			        }
			        else if( operation.equals( "includes" ) && ( leftSide instanceof String )) {
			            // includes on a String left side is a pattern match with the right side as
			            // the pattern; personalization includes %son% is true.
			            retValue = performLike( leftSide, rightSide, false, persContext );
			        }
			        else if( operation.equals( "includes" )) {
			            // Otherwise includes requires every right-side value to be present in the
			            // left side.
			            retValue = performContains( leftSide, rightSide, true, persContext );
			        }
			        else if( operation.equals( "includesAny" )) {
			            retValue = performContains( leftSide, rightSide, false, persContext );
			        }
			        else if( operation.equals( "includedIn" ) && ( rightSide instanceof String )) {
			            // includedIn with a String right side swaps roles: the left side becomes
			            // the pattern matched against the right string.
			            retValue = performLike( leftSide, rightSide, true, persContext );
			        }
			        else if( operation.equals( "includedIn" )) {
			            // The arguments are swapped so the right side is the container that must
			            // hold all of the left side's values.
			            retValue = performContains( rightSide, leftSide, true, persContext );
			        }
			        else if(( operation.equals( "isBetween" ) ||
			                  operation.equals( "isBetweenButNotEqual" )) &&
			                  rightSide == null ) {
			            // A null range cannot hold a value, so both between operations are false
			            // without looking at the left side.
			            retValue = false;
			        }
			        else if( operation.equals( "isBetween" ) && ( rightSide instanceof List )) {
			            //this is including bounds operation
					retValue = performRange((Comparable) leftSide, ((List) rightSide).get(0), ((List) rightSide).get(1), persContext);
			        }
			        else if( operation.equals( "isBetweenButNotEqual" ) && ( rightSide instanceof List )) {
			            //this is excluding bounds operation
					retValue = performRangeNonInclusive(leftSide, ((List) rightSide).get(0), ((List) rightSide).get(1), persContext);
			        }
			        else if( operation.equals( "isBetween" ) && ( rightSide.getClass().isArray() )) {
			            //this is including bounds operation
					retValue = performRange(leftSide, ((Object[]) rightSide)[0], ((Object[]) rightSide)[1], persContext);
			        }
			        else if( operation.equals( "isBetweenButNotEqual" ) && ( rightSide.getClass().isArray() )) {
			            //this is excluding bounds operation
					retValue = performRangeNonInclusive(leftSide, ((Object[]) rightSide)[0], ((Object[]) rightSide)[1], persContext);
			        }
			        else if( operation.equals( "is" )) {
			            // is requires all right-side values in the left side, or plain equality
			            // when the left side is not a collection or array; isAnyOf needs only one
			            // shared value.
			            retValue = performContains( leftSide, rightSide, true, persContext );
			        }
			        else if( operation.equals( "isAnyOf" )) {
			            retValue = performContains( leftSide, rightSide, false, persContext );
			        }
			        else if( operation.equals( "isNot" )) {
			            // The negated forms reuse the same containment test, so isNot is true
			            // whenever is would be false, including when one side is null and the
			            // other is not.
			            retValue = !performContains( leftSide, rightSide, true, persContext );
			        }
			        else if( operation.equals( "isNotAnyOf" )) {
			            retValue = !performContains( leftSide, rightSide, false, persContext );
			        }
			        else if( operation.equals( "isEmpty" )) {
			            retValue = performIsEmpty( leftSide );
			        }
			        else if( operation.equals( "isNotEmpty" )) {
			            retValue = !performIsEmpty( leftSide );
			        }
			        else {
			            // An unknown name, or a between operation whose right side is a scalar,
			            // reaches this throw; the catch below passes it on unchanged.
			            throw new PersonalizationException( "valid operation not found operation:"+operation);
			        }
			    }
			    catch( Throwable e ) {
			        // handleException rethrows PersonalizationExceptions as they are and wraps
			        // anything else, such as exceptions from the casts in the comparison methods.
			        PznXMLInterpreter.handleException(e,"",persContext);
			    }
			
			    if( log.isEntryExitEnabled() ) {
			        log.exiting( PznXMLInterpreter.class.getName(), methodName, new Boolean( retValue ));
			    }
			    
			    return( retValue );
			}

		/**
         * Used to identify inclusion operations - DOESN'T DEFINE EQUAL!!
         * If left-side is a non-String collection and right-side is an object - checks list for object
         * else If left-side is an object and right-side is a collection - check for inclusion of left in right.
         * else if leftSide is null and rightSide is null then equal (and return true)
         * else if leftSide is null and rightSide is non-null then not included (return false)
          * if neither are lists - just check if equal (and return result).
         * @param leftSide
         * @param rightSide
         * @param containsAll 
         * @return
         * @throws PersonalizationException
         */
        protected boolean performContains( Object leftSide, Object rightSide, boolean containsAll, RequestContext persContext ) 
        	throws PersonalizationException
        {
            // Tests containment between two values after turning Object[] sides into ArrayLists.
            // With containsAll true (is, includes), a collection left side must hold every
            // right-side element or the single right value; otherwise the sides must be equal.
            // With containsAll false (isAnyOf), the sides must share an element, or one must
            // contain the other value. Elements match by equals, so Integer 5 and the string 5 do
            // not match. Left {a, b} and right {b, c} give false for is and true for isAnyOf.
            String methodName = "performContains";
            if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);

            boolean retVal = false;
            
            try
            {
            	// all arguments must be converted to collections for the
            	// Collections.containsAll() check.
            	
                if( rightSide != null && rightSide.getClass().isArray() ) {
                	// Arrays are copied element by element so that Collection methods can be used
                	// on both sides.
                	ArrayList aList = new ArrayList();
                	for (int i=0; i<((Object[])rightSide).length; i++)
                		aList.add(((Object[])rightSide)[i]);
					rightSide = aList;
                }

                if( leftSide != null && leftSide.getClass().isArray() ) {
                	ArrayList aList = new ArrayList();
                	for (int i=0; i<((Object[])leftSide).length; i++)
                		aList.add(((Object[])leftSide)[i]);
					leftSide = aList;
                }
                
                if( containsAll ) {// is, includes
                	if( leftSide != null && leftSide instanceof Collection ) {
	                    if( rightSide != null && rightSide instanceof Collection ) {
	                        retVal = ((Collection)leftSide).containsAll( (Collection)rightSide );
	                    }
	                    else if( rightSide != null && rightSide instanceof Object[] ) {
	                    	retVal = ((Collection)leftSide).containsAll( Arrays.asList((Object[])rightSide) ); 
	                    }
	                    else {
	                        // A scalar right side is looked up as one element; a null right side
	                        // tests whether the collection contains null.
	                        retVal = ((Collection)leftSide).contains( rightSide );
	                    }
	                }
                	else {
                		// With a scalar left side equality is required even when the right side is
                		// a list, so a left value a against right {a} is false here.
                		if (leftSide != null)
	                	    retVal = leftSide.equals(rightSide);
                		else
    		                retVal = leftSide == rightSide;
                	}
                }
                else { //isAnyOf
                	if( leftSide != null && leftSide instanceof Collection ) {
                        if( rightSide != null && rightSide instanceof Collection ) {
                            // The left side is copied before retainAll so the caller's collection
                            // is not modified; any element left in the copy is a shared value.
                            Collection common = new ArrayList((Collection)leftSide);
                            common.retainAll( (Collection)rightSide);
                            retVal = common.size() > 0;							
                        }
                        else if( rightSide != null && rightSide instanceof Object[] ) {
                        	Collection common = new ArrayList((Collection)leftSide);
                        	common.retainAll( Arrays.asList((Object[])rightSide) ); 
                            retVal = common.size() > 0;							
                        }
                        else {
                        	if (leftSide != null)
                                retVal = ((Collection)leftSide).contains( rightSide );
                        	else
                                retVal = leftSide == rightSide;
                        }
	                }
                    else {
                    	// A scalar left side matches when the right collection or array contains
                    	// it; otherwise it must equal the right value.
                    	if (rightSide != null && rightSide instanceof Collection)
                    		retVal = ((Collection)rightSide).contains( leftSide );
                    	else if(rightSide != null && rightSide instanceof Object[])
                    		retVal =  Arrays.asList((Object[])rightSide).contains( leftSide );
                    	else if (leftSide != null)
    	                    retVal = leftSide.equals(rightSide);
	            		else
		                    retVal = leftSide == rightSide;
    	            }
                }
            }catch(RuntimeException e){
                if (log.isDebugEnabled())
					log.debug(methodName, "An error occurred processing a comparison", new Object[]{ruleName, leftSide, rightSide});

                handleException( e, "An error occurred processing a comparison in rule "+ruleName,persContext);
            }

            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));

            return( retVal );
        }

		/**
		 * Treats null, an empty collection, an empty array and an empty string as empty; any other
		 * object, such as Integer 0 or a string of spaces, is not empty.
		 */
		protected boolean performIsEmpty(Object leftSide)
				throws PersonalizationException {
		    String methodName = "performIsEmpty";
		    if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);
		    
			boolean empty = false;
			if (leftSide == null) {
	            empty = leftSide == null;
            } else if (leftSide instanceof Collection) {
	            empty = ((Collection)leftSide).isEmpty();
            } else if (leftSide.getClass().isArray()) {
	            empty = ((Object[])leftSide).length < 1;
            } else if (leftSide instanceof String) {
	            empty = ((String)leftSide).length() < 1;
            }
			
            
			if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(empty));
			return empty;
			}

		/**
         * Used to identify 'equal' operation.
         * If one of the objects is an array, true if any of its elements equals the other object.
         * Otherwise the objects are normalized to comparable types and compared.
         * @param leftSide
         * @param rightSide
         * @return
         * @throws PersonalizationException
         */
        protected boolean performEqual( Object leftSide, Object rightSide, RequestContext persContext ) 
        	throws PersonalizationException
        {
            // Tests equality with type normalization. If either side is an array, the result is
            // true when any element equals the other side, tested through compare. Otherwise null
            // equals only null, differing types are normalized, and Comparable values are compared
            // with compareTo, so Integer 5 equals the string 5, Long 5 equals Integer 5 once both
            // become BigDecimal, and BigDecimal 5.0 equals BigDecimal 5 despite the different
            // scale.
            String methodName = "performEqual";
            if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);

                // The left array is checked first, so when both sides are arrays the right array
                // is compared whole against each left element.
                if((leftSide != null) && (leftSide.getClass().isArray())){
                	return performNestedListComparison(leftSide, rightSide, "equal", persContext);
                }
                
                if((rightSide != null) && (rightSide.getClass().isArray())){
                	return performNestedListComparison(rightSide, leftSide, "equal", persContext);
                }
            
            boolean retVal = false;
            
            try
            {
				if (leftSide != null && rightSide != null) {
					// Normalization happens only when the left class cannot hold the right value's
					// class, so a subclass on the right is compared directly.
					if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())) {
						Object [] vals = normalizeForComparison(leftSide, rightSide);
						leftSide = vals[0];
						rightSide = vals[1];
					}
					// compareTo is preferred so numeric values of equal magnitude but different
					// scale count as equal.
					if (leftSide instanceof Comparable) {
					retVal = ((Comparable)leftSide).compareTo(rightSide) == 0;
					} else {
						retVal = leftSide.equals(rightSide); 
					}
                }
                else {
	                // With one or both sides null, true only when both are null.
	                retVal = leftSide == rightSide;
	            }
            }catch(RuntimeException e){
                if (log.isDebugEnabled())
					log.debug(methodName, "An error occurred processing a comparison", new Object[]{ruleName, leftSide, rightSide});

                handleException( e, "An error occurred processing a comparison in rule "+ruleName, persContext);
            }

            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));

            return( retVal );
        }

        /**
         * Used to identify > operations
         * If one of the objects is an array, and the other is not, then, use the non-array to compare to 
         * each element of the array using the required operation. If any element is true, then the result is true. Else false.
         * if neither is an array, compare.
         * @param leftSide
         * @param rightSide
         * @return
         * @throws PersonalizationException
         * <p> method performs comparison greaterThan
         */
        protected boolean performGreaterThan( Object leftSide, Object rightSide, RequestContext persContext ) 
        	throws PersonalizationException
        {
            // Tests left greater than right. An array on the left is true if any element is
            // greater; an array on the right flips the test to each element being less than the
            // left side, so 4 greaterThan {1, 5} is true because 1 is less than 4. A null or
            // non-Comparable left side gives false; otherwise differing types are normalized
            // first.
            String methodName = "performGreaterThan";
            if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);

            if((leftSide != null) && (leftSide.getClass().isArray())){
                //the comparison to compare any->all  anyGT(4, 5,6) -> equiv (4>4)or(4>5)or(4>6)
                // or all(1,2) -> equiv (1>4)or(2>4)
        	    return performNestedListComparison(leftSide, rightSide, "greaterThan", persContext);
            }
            
            if((rightSide != null) && (rightSide.getClass().isArray())){
                // the comparison to compare to any ->all ie. all(1,2) -> equiv (1<4)or(2<4)
                return performNestedListComparison(rightSide, leftSide, "lessThan", persContext);
            }

            boolean retVal = false;
            
            try {
                // ignore nulls
				if (leftSide != null && leftSide instanceof Comparable) {
					// A null right side with a non-null Comparable left side fails on getClass
					// here, and the resulting exception goes through handleException.
					if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())) {
						Object[] vals = normalizeForComparison(leftSide, rightSide);
						leftSide = vals[0];
						rightSide = vals[1];
					}
					// Integer 10 against the string 8 is normalized to Integer 8 first, so the
					// test is 10 > 8 and returns true.
					retVal = ((Comparable)leftSide).compareTo(rightSide) > 0;
				}
            }catch(RuntimeException e){
                if (log.isDebugEnabled())
					log.debug(methodName, "An error occurred processing a comparison", new Object[]{ruleName, leftSide, rightSide});

                handleException( e, "An error occurred processing a comparison in rule "+ruleName,persContext);
            }

            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));

            return( retVal );
        }

        /**
         * Used to identify >= operations
         * If one of the objects is an array, and the other is not, then 
         * use the non-array to compare to each element of the array using the required operation. If any element is true, then the result is true. Else false.
         * if neither is an array, compare.
         * @param leftSide
         * @param rightSide
         * @return
         * @throws PersonalizationException
         * <p> method performs comparison greaterThanEqual
         */
        protected boolean performGreaterThanEqual( Object leftSide, Object rightSide, RequestContext persContext ) 
        	throws PersonalizationException
        {
            // Same structure as performGreaterThan with >= in place of >; with a right-side array
            // the test flips to each element being less than or equal to the left side.
            String methodName = "performGreaterThanEqual";
            if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);

            if((leftSide != null) && (leftSide.getClass().isArray())){
                //the comparison to compare any->all  anyGT(4, 5,6) -> equiv (4>=4)or(4>=5)or(4>=6)
                // or all(1,2) -> equiv (1>=4)or(2>=4)
        	    return performNestedListComparison(leftSide, rightSide, "greaterThanOrEqual", persContext);
            }
            
            if((rightSide != null) && (rightSide.getClass().isArray())){
                // the comparison to compare to any ->all ie. all(1,2) -> equiv (1<=4)or(2<=4)
                return performNestedListComparison(rightSide, leftSide, "lessThanOrEqual", persContext);
            }

            boolean retVal = false;
            try {
                // ignore nulls
				if (leftSide != null && leftSide instanceof Comparable) {
					if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())) {
						Object[] vals = normalizeForComparison(leftSide, rightSide);
						leftSide = vals[0];
						rightSide = vals[1];
					}
					// Equal values, such as 5 and the string 5 after normalization, pass this
					// test.
					retVal = ((Comparable)leftSide).compareTo(rightSide) >= 0;
				}
			}catch(RuntimeException e){
                if (log.isDebugEnabled())
					log.debug(methodName, "An error occurred processing a comparison", new Object[]{ruleName, leftSide, rightSide});

                handleException( e, "An error occurred processing a comparison in rule "+ruleName,persContext);
            }

            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));

            return( retVal );
        }

        /**
         * Used to identify < operations
         * If one of the objects is an array, and the other is not, then 
         * use the non-array to compare to each element of the array using the required operation. If any element is true, then the result is true. Else false.
         * if neither is an array, compare.
         * @param leftSide
         * @param rightSide
         * @return
         * @throws PersonalizationException
         * <p> method performs comparison lessThan
         */
        protected boolean performLessThan( Object leftSide, Object rightSide, RequestContext persContext ) 
        	throws PersonalizationException
        {
            // Same structure as performGreaterThan with <; an array on the right flips the test,
            // so any element greater than the left side makes it true.
            String methodName = "performLessThan";
            if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);

            if((leftSide != null) && (leftSide.getClass().isArray())){
                //the comparison to compare any->all  anyGT(4, 5,6) -> equiv (4<4)or(4<5)or(4<6)
                // or all(1,2) -> equiv (1<4)or(2<4)
        	    return performNestedListComparison(leftSide, rightSide, "lessThan", persContext);
            }
            
            if((rightSide != null) && (rightSide.getClass().isArray())){
                // the comparison to compare to any ->all ie. all(1,2) -> equiv (1>4)or(2>4)
                return performNestedListComparison(rightSide, leftSide, "greaterThan", persContext);
            }

            boolean retVal = false;
            
            try {
                // ignore nulls
				if (leftSide != null && leftSide instanceof Comparable) {
					if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())) {
						Object[] vals = normalizeForComparison(leftSide, rightSide);
						leftSide = vals[0];
						rightSide = vals[1];
					}
					retVal = ((Comparable)leftSide).compareTo(rightSide) < 0;
				}
            }catch(RuntimeException e){
                if (log.isDebugEnabled())
					log.debug(methodName, "An error occurred processing a comparison", new Object[]{ruleName, leftSide, rightSide});

                handleException( e, "An error occurred processing a comparison in rule "+ruleName,persContext);
            }

            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));

            return( retVal );
        }

        /**
         * Used to identify <= operations
         * If one of the objects is an array, and the other is not, then 
         * use the non-array to compare to each element of the array using the required operation. If any element is true, then the result is true. Else false.
         * if neither is an array, compare.
         * @param leftSide
         * @param rightSide
         * @return
         * @throws PersonalizationException
         * <p> method performs comparison lessThanEqual
         */
        protected boolean performLessThanEqual( Object leftSide, Object rightSide, RequestContext persContext ) 
        	throws PersonalizationException
        {
            // Same structure as performGreaterThan with <=; an array on the right flips the test
            // to greaterThanOrEqual on each element.
            String methodName = "performLessThanEqual";
            if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);

            if((leftSide != null) && (leftSide.getClass().isArray())){
                //the comparison to compare any->all  anyGT(4, 5,6) -> equiv (4<=4)or(4<=5)or(4<=6)
                // or all(1,2) -> equiv (1<=4)or(2<=4)
        	    return performNestedListComparison(leftSide, rightSide, "lessThanOrEqual", persContext);
            }
            
            if((rightSide != null) && (rightSide.getClass().isArray())){
                // the comparison to compare to any ->all ie. all(1,2) -> equiv (1>=4)or(2>=4)
                return performNestedListComparison(rightSide, leftSide, "greaterThanOrEqual", persContext);
            }

            boolean retVal = false;
            
            try {
                // ignore nulls
				if (leftSide != null && leftSide instanceof Comparable) {
					if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())) {
						Object[] vals = normalizeForComparison(leftSide, rightSide);
						leftSide = vals[0];
						rightSide = vals[1];
					}
					retVal = ((Comparable)leftSide).compareTo(rightSide) <= 0;
				}
            }catch(RuntimeException e){
                if (log.isDebugEnabled())
					log.debug(methodName, "An error occurred processing a comparison", new Object[]{ruleName, leftSide, rightSide});

                handleException( e, "An error occurred processing a comparison in rule "+ruleName,persContext);
            }

            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));

            return( retVal );
        }

        /**
         * Used for string inclusion operations.
         * The right side is a pattern: a leading '%' matches the end of the left side, a trailing '%'
         * matches its start, both match anywhere, none checks for a substring.
         * If the left side is an array, true if any of its elements matches.
         * @param leftSide must be a String (or an array of Strings) and rightSide must be a String - otherwise returns false.
         * @param rightSide
         * @param reverse - if true, the left side is used as the pattern for the right side
         * @return
         * @throws PersonalizationException
         */
        protected boolean performLike( Object leftSide, Object rightSide, boolean reverse, RequestContext persContext ) 
        	throws PersonalizationException
        {
            // Pattern match for the String forms of includes and includedIn. A pattern with % at
            // both ends matches anywhere, a leading % matches the end, a trailing % the start, and
            // no % is a substring test. With reverse true the left side is the pattern. When the
            // left side is an array, each element is matched until one succeeds. Two nulls give
            // true, one null gives false, and other non-String pairs are logged and give false.
            String methodName = "performLike";
            if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);

            boolean retVal = false;
            
				if ((leftSide != null) && (rightSide != null)) {
					if ((leftSide instanceof String) && (rightSide instanceof String)) {
						  //they must both be strings
					
	                // use 'reverse' arg to determine which side is the pattern.

	                if(reverse){
		                // The sides are swapped so the String branch below treats rightSide as the
		                // pattern; for includedIn, left %ation against right personalization
		                // becomes personalization matched against %ation, which is true.
		                Object temp = leftSide;
		                leftSide = (String)rightSide;
		                rightSide = (String)temp;
	                }
						// The both-ends test comes first; otherwise %son% would be read as a
						// suffix pattern ending in son%.
						if (((String) rightSide).startsWith("%") && ((String) rightSide).endsWith("%")) {
			            retVal = ((String)leftSide).indexOf(((String)rightSide).substring(1,((String)rightSide).length()-1)) >= 0;
						} else if (((String) rightSide).startsWith("%")) {
			            retVal = ((String)leftSide).endsWith(((String)rightSide).substring(1));
						} else if (((String) rightSide).endsWith("%")) {
			            retVal = ((String)leftSide).startsWith(((String)rightSide).substring(0,((String)rightSide).length()-1));
						} else {
	                  retVal = ((String)leftSide).indexOf((String)rightSide) >= 0;
	            }

					} else if (leftSide.getClass().isArray()) {
	            // The loop stops at the first element that matches, so the result is true if any
	            // element matches.
	            for(int i=0; i< ((Object [])leftSide).length && !retVal; i++){
	                // use 'reverse' arg to determine which side is the pattern.
	                if(reverse){
							// With reverse, each array element is a pattern tested against the
							// right-side string, so includedIn can match one string against a list
							// of patterns.
							if (((String) ((Object[]) leftSide)[i]).startsWith("%")
									&& ((String) ((Object[]) leftSide)[i]).endsWith("%")) {
		                      retVal = ((String) rightSide).indexOf(((String) ((Object[]) leftSide)[i]).substring(1, ((String) ((Object[]) leftSide)[i]).length() - 1)) >= 0;
							} else if (((String) ((Object[]) leftSide)[i]).startsWith("%")) {
			                retVal = ((String)rightSide).endsWith(((String)((Object [])leftSide)[i]).substring(1));
							} else if (((String) ((Object[]) leftSide)[i]).endsWith("%")) {
			                retVal = ((String)rightSide).startsWith(((String)((Object [])leftSide)[i]).substring(0,((String)((Object[]) leftSide)[i]).length() - 1));
		                } else {
		                    retVal = ((String)rightSide).indexOf((String)((Object [])leftSide)[i]) >= 0;
		            }
	                }else{
						// Without reverse, the right-side pattern is tested against each element
						// of the left array.
						if (((String) rightSide).startsWith("%") && ((String) rightSide).endsWith("%")) {
			                retVal = ((String)((Object [])leftSide)[i]).indexOf(((String)rightSide).substring(1,((String)rightSide).length()-1)) >= 0;
						} else if (((String) rightSide).startsWith("%")) {
			                retVal = ((String)((Object [])leftSide)[i]).endsWith(((String)rightSide).substring(1));
						} else if (((String) rightSide).endsWith("%")) {
			                retVal = ((String)((Object [])leftSide)[i]).startsWith(((String)rightSide).substring(0,((String)rightSide).length()-1));
		                } else {
		                    retVal = ((String)((Object [])leftSide)[i]).indexOf((String)rightSide) >= 0;
		                }
		            }
	            }
					} else {
						// Non-String operands are only logged; the result stays false.
						if (log.isDebugEnabled())
							log.debug(methodName, "Like operation called with non-String operands", new Object[] { leftSide.getClass().getName(),
									rightSide.getClass().getName() });
	                }

				} else {
	                //at least one side is not defined
	                retVal = leftSide == rightSide;
	            }

            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));

            return( retVal );
        }

        /**
         * for comparisons where the left side is an array (and that array needs to be compared to one object).
         * @param leftParam - an array 
         * @param rightParam - the object on the rightside of the comparison
         * @param operation - the comparison to perform 
         * @return
         * @throws PersonalizationException
         */
        protected boolean performNestedListComparison(Object leftParam, Object rightParam, String operation, RequestContext persContext) 
        	throws PersonalizationException{
            // Compares each element of an array with one value through compare, so the same
            // operation and type normalization apply per element; returns true at the first
            // success and false for an empty array. For the equality and ordering operations, an
            // element that is itself an array is expanded again by the same route.
            String methodName = "performNestedListComparison";
            if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);

            boolean retVal = false;
            
            for( int i=0; i<((Object[])leftParam).length; i++ ){
            	try{
                retVal = compare( ((Object[])leftParam)[i], rightParam, operation, persContext );
                if(retVal){
                        return retVal;
                }
            	}catch(RuntimeException e){
					if (log.isDebugEnabled())
						log.debug(methodName, "An error occurred processing a comparison", new Object[] { ruleName, leftParam, rightParam });

					handleException(e, "An error occurred processing a comparison in rule " + ruleName,persContext);
            	}
			}
            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));

            return( retVal );
                }

        /**
         * for comparisons where the left side is an array (and that array needs to be compared to a range).
         * @param leftParam - an array 
         * @param rightParam1 - the object on the rightside of the comparison
         * @param rightParam2 - the object on the rightside of the comparison (as a range)
         * @param operation - the comparison to perform 
         * @return
         * @throws PersonalizationException
         */
        protected boolean performNestedListComparison(Object leftParam, Object rightParam1, Object rightParam2, String operation, RequestContext persContext) 
        	throws PersonalizationException{
            // Range form of the element-by-element check: each element is compared with a fresh
            // two-element array of the bounds, which compare routes to performRange or
            // performRangeNonInclusive through its array branch.
            String methodName = "performNestedListComparison";
            if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);

            boolean retVal = false;
            
            try {
				for (int i = 0; i < ((Object[]) leftParam).length; i++) {
		
                    // assume always 2 element array for range search
                    Object[] rightSide = {rightParam1, rightParam2};
					retVal = compare(((Object[]) leftParam)[i], rightSide, operation, persContext);
					if (retVal) {
						return retVal;
                    }
                }
            }catch(RuntimeException e){
                if (log.isDebugEnabled())
					log.debug(methodName, "An error occurred processing a comparison", new Object[]{ruleName, leftParam, rightParam1, rightParam2});

                handleException( e, "An error occurred processing a comparison in rule "+ruleName,persContext);
            }
                
            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));

            return( retVal );
                }

        /**
         * Used to identify !=
         * If one of the objects is an array, true if any of its elements is not equal to the other object.
         * Otherwise the objects are normalized to comparable types and compared.
         * @param leftSide
         * @param rightSide
         * @return
         * @throws PersonalizationException
         */
        protected boolean performNotEqual( Object leftSide, Object rightSide, RequestContext persContext ) 
        	throws PersonalizationException
        {
            // Tests inequality with the same normalization as performEqual. With an array on
            // either side the result is true if any element differs from the other side, so {5, 6}
            // notEqual 5 is true even though {5, 6} equal 5 is also true. Two nulls are not
            // unequal; one null against a value is.
            String methodName = "performNotEqual";
            if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);

                if((leftSide != null) && (leftSide.getClass().isArray())){
                	return performNestedListComparison(leftSide, rightSide, "notEqual", persContext);
            	}
            
                if((rightSide != null) && (rightSide.getClass().isArray())){
                	return performNestedListComparison(rightSide, leftSide, "notEqual", persContext);
            	}

            boolean retVal = false;
            
            try
            {
				if (leftSide != null && rightSide != null) {
					if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())) {
						Object [] vals = normalizeForComparison(leftSide, rightSide);
						leftSide = vals[0];
						rightSide = vals[1];
					}
					
					if (leftSide instanceof Comparable) {
                retVal = ((Comparable)leftSide).compareTo(rightSide) != 0;
					} else {
						retVal = !leftSide.equals(rightSide); 
					}
                }
                else {
	                retVal = leftSide != rightSide;
	            }
            }catch(RuntimeException e){
                if (log.isDebugEnabled())
					log.debug(methodName, "An error occurred processing a comparison", new Object[]{ruleName, leftSide, rightSide});

                handleException( e, "An error occurred processing a comparison in rule "+ruleName,persContext);
            }

            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));

            return( retVal );
            }

        /**
		 * Used to identify "isBetween" operations for range comparison.
		 * 
		 * @param leftSide
		 * @param rightSide1
		 * @param rightSide2
		 * @param persContext
		 * @return
		 * @throws PersonalizationException
		 */
		protected boolean performRange(Object leftSide, Object rightSide1, Object rightSide2, RequestContext persContext) 
		    throws PersonalizationException
		{
		    // Inclusive range test. All three values are normalized to common types, then the left
		    // side must lie between the bounds in either order, so 5 between 10 and 1 is true, as
		    // is 5 between 5 and 10. An array left side is true when any element is in range. If
		    // any of the three is null, the result is true only when all three are the same
		    // reference, which with a null among them means all three are null.
		    String methodName = "performRange";
		    
			if (log.isEntryExitEnabled()) {
				log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] {leftSide, rightSide1, rightSide2, persContext});
			}
		
			boolean retVal = false;
		
			if ((leftSide != null) && (rightSide1 != null) && (rightSide2 != null)) {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "leftSide.getClass()", leftSide.getClass());
					log.debug(methodName, "rightSide1.getClass()", rightSide1.getClass());
					log.debug(methodName, "rightSide2.getClass()", rightSide2.getClass());
				}
				
				if (leftSide.getClass().isArray()) {
					retVal = performNestedListComparison(leftSide, rightSide1, rightSide2, "isBetween", persContext);
				} else  {
					// The array is normalized in place: an Integer value with Long bounds becomes
					// three BigDecimals, and string bounds become Integers when the value is an
					// Integer.
					Object[] vals = normalizeForComparison(new Object[] {leftSide, rightSide1, rightSide2});
					
					leftSide = (Comparable)vals[0];
					rightSide1 = vals[1];
					rightSide2 = vals[2];

					if (leftSide instanceof Comparable) {
						Comparable compLeftSide = (Comparable) leftSide;
						// The second clause accepts reversed bounds, so the order of the two
						// bounds in the rule does not matter.
						retVal =
							(compLeftSide.compareTo(rightSide1) >= 0 && compLeftSide.compareTo(rightSide2) <= 0)
								|| (compLeftSide.compareTo(rightSide1) <= 0 && compLeftSide.compareTo(rightSide2) >= 0);
					} else {
						log.error(PznXMLInterpreter.class.getName(), methodName, "left side must be comparable for perform range operation", null);
			
						// A non-Comparable left side falls back to requiring all three values to
						// be equal.
						retVal = leftSide.equals(rightSide1) && rightSide1.equals(rightSide2); 
					}
				}
			} else {
				retVal = leftSide == rightSide1 && rightSide1 == rightSide2;
			}

			if (log.isEntryExitEnabled()) {
				log.exiting(PznXMLInterpreter.class.getName(), methodName, Boolean.valueOf(retVal));
			}

			return retVal;
		
        }

        /**
         * Used to identify "isBetweenButNotEqual" operations for range comparison.
         * @param leftSide
         * @param rightSide1
         * @param rightSide2
         * @return
         * @throws PersonalizationException
         */
        protected boolean performRangeNonInclusive( Object leftSide, Object rightSide1, Object rightSide2, RequestContext persContext ) 
        	throws PersonalizationException
        {
            // Exclusive range test: the left side must lie strictly between the bounds in either
            // order, so 5 between 5 and 10 is false while 6 is true. An array left side is true
            // when any element is strictly in range. Any null operand, or a non-Comparable left
            // side, gives false.
            String methodName = "performRangeNonInclusive";
            if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName);

            boolean retVal = false;
            
            if(( leftSide != null ) && ( leftSide.getClass().isArray())){
                retVal = performNestedListComparison(leftSide, rightSide1, rightSide2, "isBetweenButNotEqual", persContext);
                } else {
				if ((leftSide != null) && (rightSide1 != null) && (rightSide2 != null)) {
					try {
					if (leftSide instanceof Comparable) {
							Object[] vals = normalizeForComparison(new Object[] { leftSide, rightSide1, rightSide2 });
							leftSide = vals[0];
							rightSide1 = vals[1];
							rightSide2 = vals[2];

							Comparable compLeftSide = (Comparable) leftSide;
							retVal = ((compLeftSide.compareTo(rightSide1) > 0 && compLeftSide.compareTo(rightSide2) < 0) || (compLeftSide.compareTo(rightSide1) < 0 && compLeftSide.compareTo(rightSide2) > 0));
					} else {
							log.error(PznXMLInterpreter.class.getName(), methodName, "left side must be comparable for perform range operation", null);	
						}
					} catch (RuntimeException e) {
						if (log.isDebugEnabled())
							log.debug(methodName, "An error occurred processing a comparison", new Object[] { ruleName, leftSide, rightSide1,
									rightSide2 });

						handleException(e, "An error occurred processing a comparison in rule " + ruleName, persContext);
            	}
	        }
            }

            if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, new Boolean(retVal));

            return( retVal );
        }

	/**
		 * Ensures that the passed in arguments will compare apples to apples.
		 * First ensures that all arguments have the correct type against their
		 * previous argument (i.e. so args[n] is of the correct type for
		 * args[n-1]). Then if the number of args is greater than two, checks
		 * args[0] and args[args.length-1] to ensure the types of those are
		 * correct. Throws UnsupportedComparisonException is an unsupported
		 * conversion is required.
		 */
		protected static Object[] normalizeForComparison(Object[] args)
				throws UnsupportedComparisonException {
			// Normalizes any number of values for pairwise comparison, writing the converted
			// values back into args and returning the same array. Adjacent pairs are normalized
			// left to right, and when the first and last classes still differ, each earlier value
			// is normalized again against the last. For Integer 5, the string 1 and Long 10: the
			// first pair gives Integer 1, the second turns 1 and 10 into BigDecimals, and the
			// final pass turns 5 into BigDecimal 5.
			String methodName = "normalizeForComparison";
	
			if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName, args);
	
			int lastIndex = args.length - 1;
	
			/*
			 * First check rightSide params against each other by adjacency.
			 */
			for (int i = 0; i < lastIndex; i++) {
				// Each step can change args[i + 1], which is the left side of the next pair, so
				// conversions carry forward along the array.
				Object[] next2 = normalizeForComparison(args[i], args[i + 1]);
	
				args[i] = next2[0];
				args[i + 1] = next2[1];
			}
			/*
			 * If adjacency wasn't enough then check every argument against
			 * the last one.
			 */
			if ((args.length > 2) && (args[0].getClass() != args[lastIndex].getClass())) {
				// Only the earlier values are replaced; the last value keeps the form it got in
				// the first pass.
				for (int i = 0; i < lastIndex; i++) {
					Object[] nextAndLast = normalizeForComparison(args[i],
							args[lastIndex]);
	
					args[i] = nextAndLast[0];
				}
			}
	
			if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, args);
	
			return args;
		}

		/**
		 * Ensures that the passed in arguments will compare apples to apples
		 * by converting rhs (and if needed lhs) to a type that can be compared
		 * with lhs. If the right thing cannot be done, throws
		 * UnsupportedComparisonException.
		 */
		protected static Object[] normalizeForComparison(Object lhs, Object rhs)
				throws UnsupportedComparisonException {
			// Starts with one swap allowed, so a pair whose left type has no rule is retried with
			// the sides reversed.
			return normalizeForComparison(lhs, rhs, true);
		}

		/**
		 * Converts a pair so compareTo or equals sees matching types, by left type: Boolean takes
		 * a string as TRUE for true, yes or on and FALSE otherwise; Number parses a string into
		 * its own type, or both become BigDecimal when the Number classes differ or parsing fails;
		 * Timestamp and Time convert a Date on the right; other Dates reject non-Dates; String
		 * accepts a Character. Any other pair is retried once with sides swapped, then returned as
		 * is. Runtime failures, a null side included, become UnsupportedComparisonException.
		 */
		protected static Object[] normalizeForComparison(Object lhs, Object rhs,
				boolean switchAndRetry)
                throws UnsupportedComparisonException {
			String methodName = "normalizeForComparison";
	
			if (log.isEntryExitEnabled())
				log.entering(PznXMLInterpreter.class.getName(), methodName, new Object[] {
						lhs, rhs, Boolean.valueOf(switchAndRetry) });
	
			try {
				// Boolean is matched by exact class; with a String the value becomes TRUE for
				// true, yes or on in any case, so Boolean.FALSE against the string no compares
				// equal.
				if (lhs.getClass() == Boolean.class) {
					if (rhs.getClass() == String.class) {
						if (((String) rhs).equalsIgnoreCase("true")
								|| ((String) rhs).equalsIgnoreCase("yes")
								|| ((String) rhs).equalsIgnoreCase("on")) {
							rhs = Boolean.TRUE;
						} else {
							rhs = Boolean.FALSE;
						}
					} else {
						throw new UnsupportedComparisonException(lhs, rhs);
					}
				} else if (lhs instanceof Number) {
					if (rhs instanceof Number) {
						// Numbers of the same class are left alone; differing classes both go
						// through BigDecimal built from toString, so Integer 5 and Double 5.0
						// compare equal.
						if (rhs.getClass() != lhs.getClass()) {
							// lhs of type Number already (for if condition)
							lhs = new BigDecimal(lhs.toString());
							rhs = new BigDecimal(rhs.toString());
						}
					} else if (rhs.getClass() == String.class) {
						try {
							// The string is parsed into the left side's exact class, so Integer 5
							// with the string 7 gives Integer 7.
							if (lhs.getClass() == BigInteger.class) {
								rhs = new BigInteger((String) rhs);
							} else if (lhs.getClass() == Long.class) {
								rhs = Long.valueOf((String) rhs);
							} else if (lhs.getClass() == Integer.class) {
								rhs = Integer.valueOf((String) rhs);
							} else if (lhs.getClass() == Short.class) {
								rhs = Short.valueOf((String) rhs);
							} else if (lhs.getClass() == Byte.class) {
								rhs = Byte.valueOf((String) rhs);
							} else if (lhs.getClass() == Float.class) {
								rhs = Float.valueOf((String) rhs);
							} else if (lhs.getClass() == Double.class) {
								rhs = Double.valueOf((String) rhs);
							} else if (lhs.getClass() == BigDecimal.class) {
								rhs = new BigDecimal((String) rhs);
							} else {
								lhs = new BigDecimal(lhs.toString());
                                rhs = new BigDecimal(rhs.toString());
                                }
						} catch (NumberFormatException e2) {
							// When the string does not fit the left type, such as 5.5 for an
							// Integer, both sides become BigDecimal; a string that is not a number
							// at all fails again here and ends as UnsupportedComparisonException.
							rhs = new BigDecimal((String) rhs);
							lhs = new BigDecimal(lhs.toString());
						}
					} else {
						throw new UnsupportedComparisonException(lhs, rhs);
					}
				} else if (lhs instanceof Timestamp) {
					// Any Date on the right, Time and java.sql.Date included, becomes a Timestamp
					// with the same milliseconds; a Timestamp subclass on the left is copied into
					// a plain Timestamp.
					if (Date.class.isAssignableFrom(rhs.getClass())) {
						rhs = new Timestamp(((Date) rhs).getTime());
						if (Timestamp.class != lhs.getClass()) {
							lhs = new Timestamp(((Timestamp) lhs).getTime());
						}
					} else if (rhs.getClass() == String.class) {
						throw new UnsupportedComparisonException(lhs, rhs);
					} else {
						throw new UnsupportedComparisonException(lhs, rhs);
					}
				} else if (lhs instanceof Time && !(rhs instanceof Timestamp)) {
					// Time pairs with non-Timestamp Dates here; a Time against a Timestamp skips
					// this branch and is handled by the swap, which turns the Time into a
					// Timestamp.
					if (rhs instanceof Date) {
						rhs = new Time(((Date) rhs).getTime());
						if (Time.class != lhs.getClass()) {
							lhs = new Time(((Time) lhs).getTime());
						}
					} else if (rhs.getClass() == String.class) {
						throw new UnsupportedComparisonException(lhs, rhs);
					} else {
						throw new UnsupportedComparisonException(lhs, rhs);
					}
				} else if (lhs instanceof Date && !(rhs instanceof Date)) {
					// Strings are never parsed into dates here, so a date compared with text fails
					// with UnsupportedComparisonException in either order, the reversed order
					// arriving here through the swap.
					if (rhs.getClass() == String.class) {
						throw new UnsupportedComparisonException(lhs, rhs);
					} else {
						throw new UnsupportedComparisonException(lhs, rhs);
					}
				} else if (lhs.getClass() == String.class
						&& rhs.getClass() == Character.class) {
					// A Character becomes a one-character String, so the string a equals the
					// character a.
					rhs = rhs.toString();
				} else if (switchAndRetry) {
					// try again with the arguments switched
					Object[] objectsSwitched = normalizeForComparison(rhs, lhs,
							false);
					// The swapped call returns its pair in swapped order, so taking element 0 as
					// rhs and element 1 as lhs restores the caller's order. Passing false stops a
					// second swap, and a pair with no rule on either side comes back unchanged.
					rhs = objectsSwitched[0];
					lhs = objectsSwitched[1];
				}
			} catch (RuntimeException e) {
				// Wrapping runtime failures, such as the NullPointerException from a null side or
				// a NumberFormatException, reports them as an unsupported comparison of the two
				// values.
				throw new UnsupportedComparisonException(lhs, rhs, e);
			}

			Object[] returnArgs = new Object[] { lhs, rhs };

			if (log.isEntryExitEnabled())
				log.exiting(PznXMLInterpreter.class.getName(), methodName, returnArgs);

			return returnArgs;
        }
}
