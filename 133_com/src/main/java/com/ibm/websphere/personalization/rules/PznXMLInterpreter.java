/*
 * Evaluates personalization rules stored as XML text against a RequestContext. init stores the
 * rule text and parses it once into a cached DOM root element; fire then sets up a per-request
 * attrValues map, shares it through firingParams and a request attribute, and hands control to
 * evaluateXML. Element walkers (handleOperands, handleValue, handleQuantifiable) read values from
 * context objects through getContextObject, Resource.get or reflective getters, cache them in
 * attrValues under composed string keys, and combine them with performArithmeticOperation. compare
 * maps operation names to equality, ordering, containment, wildcard, range and emptiness tests,
 * which call normalizeForComparison to coerce mismatched types. Caught failures go through
 * handleException, which may print them and then always throws a RuleProcessingException.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.wcp.runtime.util.RuntimeUtils;
import com.ibm.websphere.personalization.PersConfig;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Interpreter for rules that are specified as XML.
 * <p>
 * Extend this class when you wish to write your own implementation of a rule.
 */
public abstract class PznXMLInterpreter implements PznRuleInterpreter, XMLConstants {
	// lazily loaded class objects
	static Class pznXMLInterpreterClass;

	static Class portletAttributeObjectClass;

	static Class requestObjectClass;

	static Class sessionAttributeObjectClass;

	static Class dateObjectClass;

	static Class vectorClass;

	static Class booleanClass;

	static Class stringClass;

	static Class bigIntegerClass;

	static Class longClass;

	static Class integerClass;

	static Class shortClass;

	static Class byteClass;

	static Class floatClass;

	static Class doubleClass;

	static Class bigDecimalClass;

	static Class dateClass;

	static Class timestampClass;

	static Class timeClass;

	static Class characterClass;

	/**
	 * The logger is created during class initialization from the class that loadClass resolves by
	 * name. The same "field == null ? (field = loadClass(...)) : field" idiom appears in every log
	 * call below, so each static Class field is filled on first use and reused afterwards.
	 */
	private static final Logger log = LogFactory.getLog(pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass);

	/**
	 * Read once when the class is initialized. If the configuration has no value this stays null,
	 * and handleValue then keeps each literal text value as a single token instead of splitting
	 * it.
	 */
	private static String LIST_DELIMITER = PersConfig.getString("rulesEngine.listDelimiter");

	/**
	 * Set by init and used only in log and exception messages and by getRuleName.
	 */
	protected String ruleName;

	/**
	 * The raw rule text. getRuleElement parses it, so it must be set before that method first
	 * runs.
	 */
	protected String ruleXML;

	/**
	 * Null until getRuleElement parses ruleXML successfully. Because the field is transient it is
	 * not serialized, and the null check in getRuleElement rebuilds it from ruleXML on the next
	 * call after deserialization.
	 */
	private transient Element ruleElement;

	/**
	 * Filled from the root element's customImpl attribute during parsing. Under the W3C DOM
	 * contract an absent attribute reads as an empty string, so the value is meaningful only after
	 * getRuleElement has succeeded.
	 */
	protected String customImpl;

	/**
	 * fire copies the value stored under this key in firingParams into attrValues, so code that
	 * sees only attrValues can still reach it.
	 */
	public static final String RULE_EXECUTOR_KEY = "ibmpersonalization:ruleExecutor";

	/**
	 * Key under which the per-request attrValues cache map is stored, both in firingParams and as
	 * a request attribute on the context.
	 */
	public static final String ATTRVALUES_KEY = "ibmpersonalization:attrValues";

	public static final String ADDITIONAL_QUERY_KEY = "ibmpersonalization:addtionalQueryParams";

	public static final String SCOPE_ID_KEY = "ibmpersonalization:scopeId";

	/**
	 * Copied from firingParams into attrValues by fire, in the same way as RULE_EXECUTOR_KEY.
	 */
	public static final String CATEGORIZATION_ORDER_KEY = "ibmpersonalization:categorizationOrder";

	public static final String ALL_ITEMS_CACHED = "ibmpersonalization:allItemsCached";

	public static final String FIRST_PAGE_RETRIEVED = "ibmpersonalization:firstPageRetrieved";

	public static final String CACHED_ITEMS = "ibmpersonalization:cachedItems";

	public static final String MAX_AVAILABLE_ITEMS = "ibmpersonalization:maxAvailableItems";

	public static final String SORTABLE_KEY = "WPCP_IS_QUERY_SORTABLE";

	/**
	 * Shared empty argument array for the reflective no-argument getter calls in
	 * performEvalNestedAttributes.
	 */
	private final static Object[] NO_PARAMS = {};

	/**
	 * Parses ruleXML on the first call and caches the root element, so later calls return the same
	 * Element without parsing again. If parsing fails, handleException throws before ruleElement
	 * is assigned, so the field stays null and the next call tries again.
	 */
	protected Element getRuleElement() throws PersonalizationException {
		if (ruleElement == null) { // Check to see if the document needs to be
									// parsed
			try {
				DOMParser p = new DOMParser();
				// Turning off deferred node expansion makes Xerces build the full DOM tree during
				// parse instead of expanding nodes lazily when they are first visited.
				p.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
				// do not resolve external entities
				p.setFeature("http://xml.org/sax/features/external-general-entities", false);
				p.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// ruleXML is wrapped in a StringReader, so the text is parsed from memory. init
				// rejects a null ruleXML before this point is reached.
				p.parse(new InputSource(new StringReader(ruleXML)));

				Document newRuleDocument = p.getDocument();
				// Only the root element is kept. The Document itself is not stored, and the root
				// keeps its owner document reachable for later tree walks.
				Element newRuleElement = newRuleDocument.getDocumentElement();

				// obtain and save the customImpl attribute
				this.customImpl = newRuleElement.getAttribute("customImpl");

				// set assignment so that the document isn't re-parsed.
				ruleElement = newRuleElement;

			} catch (Throwable e) {
				// Catching Throwable sends every parse error through handleException, which always
				// throws. The return below is reached only when parsing succeeded or the element
				// was already cached.
				handleException(e, "", null);
			}

		}
		return ruleElement;
	}

	/**
	 * Checks and stores the rule name and text, then parses eagerly so malformed XML is reported
	 * at init time rather than on the first fire. A null ruleXML is rejected before any field
	 * changes. ruleElement is not cleared here, so on an instance that has already parsed, a
	 * second init keeps returning the earlier element.
	 */
	public void init(String ruleName, String ruleXML) throws PersonalizationException {
		final String methodName = "init";
		if (log.isEntryExitEnabled())
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "init", new Object[] { ruleXML });
		// Only the rule text is checked; a null ruleName is accepted and stored.
		if (ruleXML == null) {
			throw new PersonalizationException("Rule XML is null");
		}
		this.ruleName = ruleName;
		// ruleXML must be assigned before the parse below, because getRuleElement reads the field
		// rather than taking a parameter.
		this.ruleXML = ruleXML;
		// parse the ruleXML to identify if there are any parsing errors.
		getRuleElement();
		if (log.isEntryExitEnabled())
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "init");
	}

	/**
	 * target must be a RequestContext, and firingParams must be non-null and, when it has no
	 * attrValues entry, writable. The attrValues map found or created here is the cache that every
	 * resolve method below reads and fills, so rules fired with the same firingParams share
	 * looked-up objects and attribute values. The result is whatever evaluateXML returns; any
	 * failure is rethrown through handleException.
	 */
	public Object fire(Object target, Map firingParams) throws PersonalizationException {
		final String methodName = "fire";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "fire", new Object[] { this.ruleName, target, firingParams });
		}
		Object[] resultsArray = null;
		RequestContext persContext = null;
		try {
			// A target of another type throws ClassCastException, which the Throwable catch below
			// sends to handleException with persContext still null.
			persContext = (RequestContext) target;
			Map attrValues = null;
			// Reusing an existing map means context objects and attribute values cached by an
			// earlier rule in the same firing are seen here without being looked up again.
			if (firingParams.containsKey(ATTRVALUES_KEY)) {
				attrValues = (Map) firingParams.get(ATTRVALUES_KEY);
			} else {
				// A new map is placed in firingParams and also set as a request attribute, so
				// later rules and other request processing reach the same cache instance.
				attrValues = new HashMap();
				firingParams.put(ATTRVALUES_KEY, attrValues);
				if (log.isDebugEnabled()) {
					log.debug(methodName, "Setting attrValues after creating HashMap...");
				}
				persContext.setRequestAttribute(ATTRVALUES_KEY, attrValues);
			}
			// add the contents of the firingParams to the attrValue
			// map.
			attrValues.put(RULE_EXECUTOR_KEY, firingParams.get(RULE_EXECUTOR_KEY));
			attrValues.put(CATEGORIZATION_ORDER_KEY, firingParams.get(CATEGORIZATION_ORDER_KEY));
			
			// kick off the parsing of the rules body.

			resultsArray = evaluateXML(persContext, firingParams, attrValues);

		} catch (Throwable e) {
			// persContext may still be null here if the cast failed; handleException passes it on
			// to the runtime scheme lookup as is.
			handleException(e, "", persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "fire", resultsArray);
		return resultsArray;
	}

	/**
	 * Every path through this method ends in a throw, so callers can treat a call to it as a
	 * rethrow. Any printing depends on the scheme key RuntimeUtils returns for the context. Each
	 * "_rethrow" variant prints exactly like its plain variant, and "ignore", an unknown key or a
	 * null key prints nothing; all of them still throw.
	 */
	public static void handleException(Throwable t, String message, RequestContext persContext) throws PersonalizationException {
		final String methodName = "handleException";
		if (log.isEntryExitEnabled())
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "handleException", new Object[] { t, message,
					persContext });

		// A RuleProcessingException is rethrown unchanged. Because almost every catch in this
		// class funnels through here, an exception from a deep nested call keeps its original
		// message instead of being wrapped once per level.
		if (t instanceof RuleProcessingException) {
			throw (RuleProcessingException) t;
		}

		// persContext may be null, as in the calls from getRuleElement and from fire after a
		// failed cast.
		String exceptionHandlingKey = RuntimeUtils.getRuntimeExceptionHandlingScheme(persContext);
		if ("ignore".equals(exceptionHandlingKey)) {
			// basically just break out of the if and always throw the exception
		} else if ("logMessage_stderr".equals(exceptionHandlingKey) || "logMessage_stderr_rethrow".equals(exceptionHandlingKey)) {
			// Message-only schemes print getMessage, which prints "null" for a throwable created
			// without a message.
			System.err.println(t.getMessage());
		} else if ("logMessage_stdout".equals(exceptionHandlingKey) || "logMessage_stdout_rethrow".equals(exceptionHandlingKey)) {
			System.out.println(t.getMessage());
		} else if ("logStackTrace_stderr".equals(exceptionHandlingKey) || "logStackTrace_stderr_rethrow".equals(exceptionHandlingKey)) {
			// printStackTrace with no argument writes to System.err, matching the stderr scheme
			// name.
			t.printStackTrace();
		} else if ("logStackTrace_stdout".equals(exceptionHandlingKey) || "logStackTrace_stdout_rethrow".equals(exceptionHandlingKey)) {
			t.printStackTrace(System.out);
		} else if ("logMessageAndStackTrace_stderr".equals(exceptionHandlingKey) || "logMessageAndStackTrace_stderr_rethrow".equals(exceptionHandlingKey)) {
			System.err.println(t.getMessage());
			t.printStackTrace();
		} else if ("logMessageAndStackTrace_stdout".equals(exceptionHandlingKey) || "logMessageAndStackTrace_stdout_rethrow".equals(exceptionHandlingKey)) {
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		}

		// Most callers pass an empty message, so the wrapped cause carries the useful detail.
		throw new RuleProcessingException(message, t);
	}

	/**
	 * Convenience overload for callers that do not need the evaluated structure recorded in an
	 * OperandContainer.
	 */
	protected Object handleOperands(Element operandsElement, Map attrValues, RequestContext persContext) throws PersonalizationException {
		return handleOperands(operandsElement, attrValues, persContext, null);
	}

	/**
	 * Evaluates an operands element in one of three modes chosen by its arithmetic attribute:
	 * "none" collects the child values, "count" counts quantifiable matches, and any other value
	 * folds the children with performArithmeticOperation using that value as the operator. When
	 * operandContainer is given, the method mirrors the evaluated tree into it: one RuleValue per
	 * value child, a nested OperandContainer per nested operands element, or one
	 * QuantifiableContainer for a count.
	 */
	protected Object handleOperands(Element operandsElement, Map attrValues, RequestContext persContext, OperandContainer operandContainer) throws PersonalizationException {
		String methodName = "handleOperands";
		if (log.isEntryExitEnabled())
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "handleOperands", new Object[] {operandsElement, attrValues, persContext } );
		Object retVal = null;
		// Under the W3C DOM contract an absent attribute reads as an empty string, which is
		// neither "none" nor "count", so such an element reaches the folding branch with an empty
		// operator.
		String arithmeticString = operandsElement.getAttribute("arithmetic");
		if (null == arithmeticString) {
			throw new PersonalizationException(
					"Invalid rule xml.  Arithmetic token not specified for Operands element: "
							+ operandsElement);
		}
		// The operator is recorded before any child is added, so a reader of the container sees it
		// even while the children are being evaluated.
		if (null != operandContainer) {
			operandContainer.setArithmeticString(arithmeticString);
		}
		if (log.isDebugEnabled()) {
			log.debug(methodName, "arithmeticString", arithmeticString);
		}

		if (arithmeticString.equals("none")) {
			// A "none" operands element must have at least one child, because the branches below
			// read the first child directly.
			if (!operandsElement.hasChildNodes()) {
				throw new PersonalizationException(
						"Invalid rule xml.  Operands element has no child nodes: "
								+ operandsElement);
			}
			// Different first and last children means more than one child node. The children are
			// cast to Element, so any text node between them, including whitespace, would raise
			// ClassCastException; rule XML therefore has to place the child elements with nothing
			// between them.
			if (operandsElement.getFirstChild() != operandsElement
					.getLastChild()) {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "values as a list");
				}
				// Each child contributes one slot of the result array, and a child that yields a
				// Collection becomes a nested Object[]. For example, children yielding "a" and the
				// list [b, c] give {"a", {"b", "c"}}.
				ArrayList values = new ArrayList();
				Element operandsChildElement = (Element) (operandsElement
						.getFirstChild());
				while (operandsChildElement != null) {
					// The RuleValue is added to the container before handleValue fills it, so the
					// container's order follows document order even when a nested call fails
					// partway.
					RuleValue ruleValue = new RuleValue();
					if (null != operandContainer) {
						operandContainer.addValue(ruleValue);
					}
					Object o = handleValue(operandsChildElement, attrValues,
							persContext, ruleValue);
					// if this returns a collection, then we want to convert it
					// back to an array.
					if (o instanceof Collection) {
						if (log.isDebugEnabled()) {
							log.debug(methodName, "converting collection to array",
									new Integer(((Collection) o).size()));
						}
						values.add(((Collection) o).toArray());
					} else {
						values.add(o);
					}
					operandsChildElement = (Element) (operandsChildElement
							.getNextSibling());
				}
				retVal = values.toArray();
			} else {
				// there is just a single child.
				// no need to "two-level" the "Objects"
				if (log.isDebugEnabled()) {
					log.debug(methodName, "just one value");
				}
				// With a single child there is no outer array. For example, a child yielding [b,
				// c] returns {"b", "c"}, and a child yielding "a" returns "a" itself.
				RuleValue ruleValue = new RuleValue();
				if (null != operandContainer) {
					operandContainer.addValue(ruleValue);
				}
				Object o = handleValue((Element) (operandsElement.getFirstChild()),
						attrValues, persContext, ruleValue);
				// if this returns a collection, then we want to convert it back
				// to an array.
				if (o instanceof Collection) {
					if (log.isDebugEnabled()) {
						log.debug(methodName, "converting collection to array",
								new Integer(((Collection) o).size()));
					}
					retVal = (((Collection) o).toArray());
				} else {
					retVal = o;
				}
			}
		} else if (!arithmeticString.equals("count")) {
			// retVal starts as null and performArithmeticOperation returns the non-null side when
			// one operand is null, so the first child passes through unchanged and the rest fold
			// left to right. For example, children 10, 4 and 2 under "subtract" give 10, then 6,
			// then 4.
			Element operandsChildElement = (Element) (operandsElement
					.getFirstChild());
			while (operandsChildElement != null) {
				// Only "value" and "operands" children take part in the fold; elements with any
				// other tag are skipped without error.
				if (operandsChildElement.getTagName().equals("value")) {
					RuleValue ruleValue = new RuleValue();
					if (null != operandContainer) {
						operandContainer.addValue(ruleValue);
					}
					retVal = performArithmeticOperation(retVal, handleValue(
							operandsChildElement, attrValues, persContext,
							ruleValue), arithmeticString);
				} else if (operandsChildElement.getTagName().equals(
						"operands")) {
					// A nested operands element is evaluated first with its own arithmetic
					// attribute, so it acts as a parenthesized group. For example, 2 "add" (3
					// "multiply" 4) gives 14.
					OperandContainer childContainer = new OperandContainer();
					if (null != operandContainer) {
						operandContainer.addValue(childContainer);
					}
					retVal = performArithmeticOperation(retVal,
							handleOperands(operandsChildElement, attrValues,
									persContext, childContainer),
							arithmeticString);
				}
				operandsChildElement = (Element) (operandsChildElement
						.getNextSibling());
			}
		} else {
			// Only the first child is read; it must be an element laid out the way
			// handleQuantifiable expects, and the result is the Integer count of matches.
			QuantifiableContainer container = new QuantifiableContainer();
			if (null != operandContainer) {
				operandContainer.addValue(container);
			}
			retVal = handleQuantifiable((Element) (operandsElement
					.getFirstChild()), attrValues, persContext, container);
		}

		if (log.isEntryExitEnabled())
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "handleOperands", retVal);
		return retVal;
	}

	/**
	 * Combines two operands by operator name or symbol: add or +, subtract or -, multiply or *,
	 * divide or /. Any other operator string leaves the result null for non-null operands. For two
	 * Numbers the result type is chosen by checks in this order: BigDecimal, Double (or Float with
	 * Long), Float, BigInteger, Long, then Integer, Short or Byte. Number pairs of any other
	 * subclass match no branch and give null.
	 */
	public Object performArithmeticOperation(Object first, Object second, String arithmeticOperation) {
		String methodName = "performArithmeticOperation";
		if (log.isEntryExitEnabled())
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "performArithmeticOperation", new Object[] {first, second, arithmeticOperation });
		Object retVal = null;
		// A null operand returns the other operand unchanged, which is what lets folding callers
		// start from null. Two nulls give null.
		if ((first == null) && (second == null)) {
			retVal = null;
		} else if (first == null) {
			retVal = second;
		} else if (second == null) {
			retVal = first;
		} else if ((first instanceof Number) && (second instanceof Number)) {
			// BigDecimal takes precedence over every other Number. The other operand is converted
			// through its string form; for example, Integer 3 plus BigDecimal 1.50 becomes 3 plus
			// 1.50, which is 4.50.
			if ((first instanceof BigDecimal) || (second instanceof BigDecimal)) {
				if (!(first instanceof BigDecimal)) {
					// only one of them is a BigDecimal, convert the other
					// one from its string form.
					first = new BigDecimal(first.toString());
				} else if (!(second instanceof BigDecimal)) {
					// only one of them is a BigDecimal, convert the other
					// one from its string form.
					second = new BigDecimal(second.toString());
				}
				if (arithmeticOperation.equals("add")
						|| arithmeticOperation.equals("+")) {
					retVal = ((BigDecimal) first).add((BigDecimal) second);
				} else if (arithmeticOperation.equals("subtract")
						|| arithmeticOperation.equals("-")) {
					retVal = ((BigDecimal) first).subtract((BigDecimal) second);
				} else if (arithmeticOperation.equals("multiply")
						|| arithmeticOperation.equals("*")) {
					retVal = ((BigDecimal) first).multiply((BigDecimal) second);
				} else if (arithmeticOperation.equals("divide")
						|| arithmeticOperation.equals("/")) {
					// This overload of divide takes a rounding mode as its second argument, not a
					// scale, and the result keeps the first operand's scale, rounded half up.
					// Unlike the primitive branches below, a zero divisor throws
					// ArithmeticException here instead of returning the first operand.
					retVal = ((BigDecimal) first).divide((BigDecimal) second, BigDecimal.ROUND_HALF_UP);
				}
			} else if ((first instanceof Double) || (second instanceof Double)
					|| (((first instanceof Float) || (second instanceof Float))
							&& ((first instanceof Long) || (second instanceof Long)))) {
				// a Float combined with a Long is computed as a Double as well
				double firstDouble = ((Number) first).doubleValue();
				// Operands are widened to double, so Long values beyond about 2^53 lose low-order
				// digits before the operation.
				double secondDouble = ((Number) second).doubleValue();

				if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+")) {
					retVal = new Double(firstDouble + secondDouble);
				} else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-")) {
					retVal = new Double(firstDouble - secondDouble);
				} else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*")) {
					retVal = new Double(firstDouble * secondDouble);
				} else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/")) {
					// A zero divisor returns the first operand object as it was passed, not a
					// Double. For example, Float 7.5 divided by Double 0.0 returns the Float 7.5.
					if (secondDouble == 0.0) {
						if (log.isDebugEnabled()) {
							log.debug(methodName, "cannot divide by 0");
						}
						retVal = first;
					} else {
						retVal = new Double(firstDouble / secondDouble);
					}
				}
			} else if ((first instanceof Float) || (second instanceof Float)) {
				// This branch also takes a Float paired with a BigInteger, because it is checked
				// before the BigInteger branch, so such a pair is computed in float precision.
				float firstFloat = ((Number) first).floatValue();
				float secondFloat = ((Number) second).floatValue();

				if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+")) {
					retVal = new Float(firstFloat + secondFloat);
				} else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-")) {
					retVal = new Float(firstFloat - secondFloat);
				} else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*")) {
					retVal = new Float(firstFloat * secondFloat);
				} else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/")) {
					if (secondFloat == 0.0f) {
						if (log.isDebugEnabled()) {
							log.debug(methodName, "cannot divide by 0");
						}
						retVal = first;
					} else {
						retVal = new Float(firstFloat / secondFloat);
					}
				}
			} else if ((first instanceof BigInteger) || (second instanceof BigInteger)) {
				// Reached when one operand is a BigInteger and the other is a Long, Integer,
				// Short, Byte or another Number subclass. The non-BigInteger side is converted
				// through its string form.
				if (!(first instanceof BigInteger)) {
					// only one of them is a BigInteger, convert the other
					// one from its string form.
					first = new BigInteger(first.toString());
				} else if (!(second instanceof BigInteger)) {
					// only one of them is a BigInteger, convert the other
					// one from its string form.
					second = new BigInteger(second.toString());
				}
				if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+")) {
					retVal = ((BigInteger) first).add((BigInteger) second);
				} else if (arithmeticOperation.equals("subtract")
						|| arithmeticOperation.equals("-")) {
					retVal = ((BigInteger) first).subtract((BigInteger) second);
				} else if (arithmeticOperation.equals("multiply")
						|| arithmeticOperation.equals("*")) {
					retVal = ((BigInteger) first).multiply((BigInteger) second);
				} else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/")) {
					// BigInteger division truncates toward zero, and a zero divisor throws
					// ArithmeticException instead of returning the first operand as the primitive
					// branches do.
					retVal = ((BigInteger) first).divide((BigInteger) second);
				}
			} else if ((first instanceof Long) || (second instanceof Long)) {
				// Overflow wraps silently: Long.MAX_VALUE plus 1 gives Long.MIN_VALUE. Division
				// truncates toward zero, so 7 divided by 2 gives 3.
				long firstLong = ((Number) first).longValue();
				long secondLong = ((Number) second).longValue();

				if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+")) {
					retVal = new Long(firstLong + secondLong);
				} else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-")) {
					retVal = new Long(firstLong - secondLong);
				} else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*")) {
					retVal = new Long(firstLong * secondLong);
				} else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/")) {
					if (secondLong == 0) {
						if (log.isDebugEnabled()) {
							log.debug(methodName, "cannot divide by 0");
						}
						retVal = first;
					} else {
						retVal = new Long(firstLong / secondLong);
					}
				}
			} else if ((first instanceof Integer) || (second instanceof Integer) || (first instanceof Short)
					|| (second instanceof Short) || (first instanceof Byte) || (second instanceof Byte)) {
				// Short and Byte operands produce an Integer result; for example, Short 3 times
				// Byte 4 gives Integer 12. Int overflow wraps in the same way as in the Long
				// branch.
				int firstInteger = ((Number) first).intValue();
				int secondInteger = ((Number) second).intValue();

				if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+")) {
					retVal = new Integer(firstInteger + secondInteger);
				} else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-")) {
					retVal = new Integer(firstInteger - secondInteger);
				} else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*")) {
					retVal = new Integer(firstInteger * secondInteger);
				} else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/")) {
					if (secondInteger == 0) {
						if (log.isDebugEnabled()) {
							log.debug(methodName, "cannot divide by 0");
						}
						retVal = first;
					} else {
						retVal = new Integer(firstInteger / secondInteger);
					}
				}
			}
		} else if ((first instanceof Date) || (second instanceof Date)) {
			// non-date operands are treated as a number of days
			Object firstValue = null;
			// Dates become their epoch milliseconds as Long, and the other operand is multiplied
			// by 86,400,000 ms per day through a recursive call. For example, a Timestamp plus
			// Integer 2 adds 172,800,000 ms. With two dates the arithmetic runs on both
			// millisecond values, so subtracting two Timestamps gives a Timestamp whose time value
			// is the difference.
			Object secondValue = null;
			Date dateObject = null;
			if (first instanceof Date) {
				firstValue = new Long(((Date) first).getTime());
				dateObject = (Date) first;
			} else {
				// A non-numeric String here falls through to the concatenating branch of the
				// recursive call, and the Number cast below then throws ClassCastException.
				firstValue = performArithmeticOperation(first, new Long(86400000L), "multiply");
			}
			if (second instanceof Date) {
				secondValue = new Long(((Date) second).getTime());
				dateObject = (Date) second;
			} else {
				secondValue = performArithmeticOperation(second, new Long(86400000L), "multiply");
			}
			Number retValLong = (Number) performArithmeticOperation(firstValue, secondValue, arithmeticOperation);
			if (log.isDebugEnabled()) {
				log.debug(methodName, "retValLong: ", retValLong);
			}
			Date retDate = null;
			// The result takes the sql type of the last Date operand seen, which is the second
			// operand when both are dates. A plain java.util.Date matches none of the sql types
			// and raises InvalidParameterException.
			if (dateObject instanceof java.sql.Timestamp) {
				retDate = new java.sql.Timestamp(retValLong.longValue());
			} else if (dateObject instanceof java.sql.Time) {
				retDate = new java.sql.Time(retValLong.longValue());
			} else if (dateObject instanceof java.sql.Date) {
				retDate = new java.sql.Date(retValLong.longValue());
			} else {
				throw new InvalidParameterException("unsupported date object: " + dateObject);
			}
			if (log.isDebugEnabled()) {
				log.debug(methodName, "retDate after set: ", retDate);
			}
			retVal = retDate;
		} else {
			try {
				// Any other pair, such as a String with a Number, is parsed as doubles; for
				// example, "3" plus 4 gives Double 7.0.
				double firstNum = Double.parseDouble(first.toString());
				double secondNum = Double.parseDouble(second.toString());

				if (arithmeticOperation.equals("add") || arithmeticOperation.equals("+")) {
					retVal = new Double(firstNum + secondNum);
				} else if (arithmeticOperation.equals("subtract") || arithmeticOperation.equals("-")) {
					retVal = new Double(firstNum - secondNum);
				} else if (arithmeticOperation.equals("multiply") || arithmeticOperation.equals("*")) {
					retVal = new Double(firstNum * secondNum);
				} else if (arithmeticOperation.equals("divide") || arithmeticOperation.equals("/")) {
					if (secondNum == 0.0) {
						if (log.isDebugEnabled()) {
							log.debug(methodName, "cannot divide by 0");
						}
						retVal = first;
					} else {
						retVal = new Double(firstNum / secondNum);
					}
				}
			} catch (Exception e) {
				// Any failure to parse, whatever the operator, concatenates the two string forms;
				// for example, "abc" and 4 give "abc4", and "a" multiply "b" gives "ab".
				retVal = "" + first + second;
			}
		}
		if (log.isEntryExitEnabled())
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "performArithmeticOperation", retVal);
		return retVal;
	}

	/**
	 * Reads the children of a quantifiable element in one pass: the first value element is the
	 * left side, an operation element supplies the operator from its operation attribute, and
	 * every later value element is added to the right side. The container records the same parts,
	 * and the Integer count comes from resolveQuantifiable. Children are cast to Element, so the
	 * same rule about no text between child elements applies as in handleOperands.
	 */
	protected Integer handleQuantifiable(Element quantifiableElement, Map attrValues, RequestContext persContext, QuantifiableContainer container) throws PersonalizationException {

		String methodName = "handleQuantifiable";
		if (log.isEntryExitEnabled())
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "handleQuantifiable");
		Object leftSide = null;
		// If no operation element is present the operator stays empty, and compare then rejects it
		// with IllegalArgumentException.
		String operation = "";
		Vector rightSide = new Vector();
		Element quantifiableChildElement = (Element) (quantifiableElement
				.getFirstChild());
		while (quantifiableChildElement != null) {
			// The leftSide == null test means that if the first value resolves to null, the next
			// value element is taken as the left side again and the container's left side is
			// replaced.
			if ((quantifiableChildElement.getTagName().equals("value")) && (leftSide == null)) {
				RuleValue value = new RuleValue();
				container.setLeftSide(value);
				leftSide = handleValue(quantifiableChildElement, attrValues, persContext, value);
			} else if (quantifiableChildElement.getTagName().equals("operation")) {
				operation = quantifiableChildElement.getAttribute("operation");
				container.setOperation(operation);
			} else if (quantifiableChildElement.getTagName().equals("value")) {
				RuleValue value = new RuleValue();
				container.addRightValue(value);
				rightSide.add(handleValue(quantifiableChildElement,
						attrValues, persContext, value));
			}
			quantifiableChildElement = (Element) (quantifiableChildElement.getNextSibling());
		}

		return resolveQuantifiable(leftSide, operation, rightSide, persContext);
		
	}

	/**
	 * Counts how many left-side values satisfy the operation. An array left side is tested element
	 * by element: against the whole Vector when it holds more than one value, against its only
	 * value when it holds one, and against null when it is empty. For example, left {5, 12, 20},
	 * greaterThan, right [10] gives 2. Any other left side, including a Collection, gets a single
	 * compare against the whole Vector, so the count is 0 or 1.
	 */
	public Integer resolveQuantifiable(Object leftSide, String operation, Vector rightSide, RequestContext persContext) throws PersonalizationException {
		String methodName = "resolveQuantifiable";
		int count = 0;
		if ((leftSide != null) && (leftSide.getClass().isArray())) {
			for (int i = 0; i < ((Object[]) leftSide).length; i++) {
				if (rightSide.size() > 1) {
					if (compare(((Object[]) leftSide)[i], rightSide,
							operation, persContext)) {
						count++;
					}
				} else if (rightSide.size() == 1) {
					if (compare(((Object[]) leftSide)[i], rightSide.get(0),
							operation, persContext)) {
						count++;
					}
				} else {
					if (compare(((Object[]) leftSide)[i], null, operation, persContext)) {
						count++;
					}
				}
			}
		} else {
			if (compare(leftSide, rightSide, operation, persContext)) {
				count++;
			}
		}
		if (log.isEntryExitEnabled())
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, new Integer(count));
		return new Integer(count);

	}

	/**
	 * Convenience overload that evaluates the element without recording its structure in a
	 * RuleValue.
	 */
	protected Object handleValue(Element valueElement, Map attrValues, RequestContext persContext) throws PersonalizationException {
		return handleValue(valueElement, attrValues, persContext, null);
	}

	/**
	 * Evaluates a value (or operand) element in one of two forms. An element with children is a
	 * literal or nested list: nested value elements recurse, text is taken as a literal string or
	 * converted date, and the results are gathered. An element without children is resolved from
	 * its attributes through resolveValue. When ruleValue is non-null it receives the same
	 * structure: nested RuleValues and literal items in the first form, the element's attributes
	 * in the second.
	 */
	protected Object handleValue(Element valueElement, Map attrValues, RequestContext persContext, RuleValue ruleValue) throws PersonalizationException {
		String methodName = "handleValue";
		if (log.isEntryExitEnabled())
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, new Object[] {valueElement, attrValues, persContext } );
		if (!"value".equals(valueElement.getTagName()) && !"operand".equals(valueElement.getTagName())) {
			throw new IllegalArgumentException(
					"valueElement must be a value element.  saw:"
							+ valueElement);
		}
		// Attributes that are absent read as empty strings under the W3C DOM contract, and these
		// strings are passed on as is to resolveValue and into the cache keys.
		String beanName = valueElement.getAttribute("beanName");
		String propertyName = valueElement.getAttribute("propertyName");
		String propertyType = valueElement.getAttribute("propertyType");
		String propertyTypeJava = valueElement.getAttribute("propertyTypeJava");
		String pznContextId = valueElement.getAttribute("pznContextId");
		String resourceCollection = valueElement.getAttribute("resourceCollection");
		
		if (log.isDebugEnabled()) { 
			log.debug(methodName, "beanName", beanName);
			log.debug(methodName, "propertyName", propertyName);
			log.debug(methodName, "propertyType", propertyType);
			log.debug(methodName, "propertyTypeJava", propertyTypeJava);
			log.debug(methodName, "pznContextId", pznContextId);
			log.debug(methodName, "resourceCollection", resourceCollection);			
		}
		
		if (valueElement.hasChildNodes() ) {
			// if there are any nested values, even a static primitive value
			// is ultimately nested in something, so mark the value as nested.
			if ( null != ruleValue ) {
				ruleValue.setNestedValue(true);
			}
			
			
			ArrayList results = new ArrayList();
			// Children are walked as Nodes without casting, so every text node, including
			// whitespace between nested elements, is treated as a literal value.
			for ( Node valueChild = valueElement.getFirstChild(); valueChild != null; valueChild = valueChild.getNextSibling() ) {
				if ( (valueChild instanceof Element) && (((Element) valueChild).getTagName().equals("value") ) ) {
					RuleValue nestedValue = null;
					if ( null != ruleValue ) {
						nestedValue = new RuleValue();
						ruleValue.addNestedValue(nestedValue);					 			
					}
					// The nested RuleValue is linked into the parent before the recursive call
					// fills it, keeping the recorded tree in document order.
					Object value = handleValue((Element) valueChild, attrValues, persContext, nestedValue);
					if (log.isDebugEnabled()) {
						log.debug( methodName, "handled nested value " + value);
					}							
					results.add(value);
				} else if ( valueChild.getNodeType() == Node.TEXT_NODE ) {
					//ok great we're talking about  a static primitive value
					if (log.isDebugEnabled()) {
						log.debug( methodName, "handling primitive value case");
					}
					String valueString = valueChild.getNodeValue();
                    
                    if (!"date".equals(propertyType)) {
                        if (log.isDebugEnabled()) {
                        log.debug(methodName, "handled primitive value " + valueString);
                        }
                        
                        // StringTokenizer treats each character of the delimiter as a separator
                        // and drops empty tokens. For example, with delimiter "," the text "a,,b"
                        // adds "a" and "b" to the results.
                        if (null != LIST_DELIMITER && valueString.indexOf(LIST_DELIMITER) != -1) {
                            StringTokenizer tokenizer = new StringTokenizer(valueString, LIST_DELIMITER);
                            while (tokenizer.hasMoreTokens()) {
                                String token = tokenizer.nextToken();
                                results.add(token);
                                if ( null != ruleValue ) {
                                    ruleValue.addNestedValue(token);              
                                }
                            }
                        } else {
                        	results.add(valueString);
                        }   
                        // This runs after the tokens were added, so for text "a,b" the RuleValue
                        // records "a", "b" and then the whole "a,b", while the results list holds
                        // only "a" and "b".
                        if ( null != ruleValue ) {
                            ruleValue.addNestedValue(valueString);              
                        }
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug(methodName, "handling date value");
                        }
                        if(propertyTypeJava == null){
                        	throw new PersonalizationException("Invalid rule xml. PropertyTypeJava was not specified and is required to identify date value");
                        }
                        Object result;
                        // The Java type name selects the converter. Timestamp text is
                        // "yyyyMMddHHmm" or "yyyy-MM-dd HH:mm:ss", date text is "yyyyMMdd" or
                        // "yyyy-MM-dd", and time text is "HHmm" or "HH:mm:ss", as accepted by the
                        // convertValueToSQL methods.
                        if (propertyTypeJava.equals("java.sql.Timestamp") || propertyTypeJava.equals("com.ibm.beanmr.pzn.Timestamp") || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Timestamp")) {
                            result = convertValueToSQLTimestamp(valueString, persContext);
                        } else if ( propertyTypeJava.equals("java.sql.Date") || propertyTypeJava.equals("com.ibm.beanmr.pzn.Date") || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Date")|| propertyTypeJava.equals("java.util.Date") ) {
                            result = convertValueToSQLDate(valueString, persContext);
                        } else if (propertyTypeJava.equals("java.sql.Time") || propertyTypeJava.equals("com.ibm.beanmr.pzn.Time") || 
                           propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Time") || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.PdmTime")){
                            result = convertValueToSQLTime(valueString, persContext);
                        } else if (propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Month") || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Day") || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Weekday") || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Year")) {
                            // Month, Day, Weekday and Year types are plain integers; text that is
                            // not a whole number throws NumberFormatException from
                            // Integer.valueOf, and no catch in this method wraps it.
                            result = Integer.valueOf(valueString);
                        } else {
                            //Unsupported date format.
                            throw new PersonalizationException("Invalid rule xml.   Invalid propertyTypeJava for date value: " + propertyTypeJava);
                        }
                        results.add(result);
                        if ( null != ruleValue ) {
                            ruleValue.addNestedValue(result);              
                        }
					}
                }
			}

			if (log.isEntryExitEnabled())
				log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
						"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
						results);

			// A single result is returned unwrapped, so literal "gold" gives "gold" and two
			// literals give an ArrayList. If no child produced a result, for example when the only
			// children are comments, get(0) throws IndexOutOfBoundsException.
			if (results.size() > 1) {
				return results;
			} else {
				return results.get(0);
			}
		} else {
			// A leaf element is recorded by its attributes, so a reader of the RuleValue can see
			// where the value came from without evaluating it again.
			if ( null != ruleValue ) {
				ruleValue.setBeanName(beanName);
				ruleValue.setPropertyName(propertyName);
				ruleValue.setPropertyType(propertyType);
				ruleValue.setPropertyTypeJava(propertyTypeJava);
				ruleValue.setContextId(pznContextId);
				ruleValue.setResourceCollection(resourceCollection);
			}
			Object result = "";
			return resolveValue(beanName, propertyName, propertyType, propertyTypeJava, pznContextId, resourceCollection, attrValues, persContext);
			
		}
		
		
	
	}

	/**
	 * Resolves a value by propertyType. "fixed" (any case) reads a JavaBean getter through
	 * performEvalAttribute, and "dynamic" (any case) reads Resource.get through
	 * performEvalDynAttribute. "portlet", "requestAttribute", "requestParameter" and "session"
	 * replace the bean and collection with a fixed application-object class name and use "pzn.ss."
	 * plus that name as the context id; all of them are then evaluated as dynamic attributes with
	 * the type label "portlet". "date" reads a getter on a date application object, and any other
	 * type raises PersonalizationException.
	 */
	public Object resolveValue(String beanName, String propertyName, String propertyType, String propertyTypeJava, String pznContextId, String resourceCollection, Map attrValues, RequestContext persContext) throws PersonalizationException {
		String methodName = "resolveValue";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, new Object[] {
					beanName, propertyName, propertyType, propertyTypeJava, pznContextId, resourceCollection });
		}
		Object result = null;

		if ("fixed".equalsIgnoreCase(propertyType)) {
			result = performEvalAttribute("fixed", propertyName, beanName, pznContextId, resourceCollection, attrValues, persContext);
		} else {
			if ("dynamic".equalsIgnoreCase(propertyType)) {
				result = performEvalDynAttribute("dynamic", propertyTypeJava, propertyName, beanName, resourceCollection, pznContextId, attrValues, persContext);
			} else if ("portlet".equals(propertyType)) {
				beanName = (portletAttributeObjectClass == null ? (portletAttributeObjectClass = loadClass("com.ibm.websphere.personalization.applicationObjects.PortletAttributeApplicationObject")) : portletAttributeObjectClass).getName();
				// The "pzn.ss." prefix makes getContextObject fetch the application object named
				// by the rest of the id, which here is the class name itself.
				pznContextId = "pzn.ss." + beanName;
				result = performEvalDynAttribute("portlet", propertyTypeJava, propertyName, beanName, beanName, pznContextId, attrValues, persContext);

			} else if ("requestAttribute".equals(propertyType) || "requestParameter".equals(propertyType)) {
				beanName = (requestObjectClass == null ? (requestObjectClass = loadClass("com.ibm.websphere.personalization.applicationObjects.RequestApplicationObject")) : requestObjectClass).getName();
				pznContextId = "pzn.ss." + beanName;
				// Request attributes, request parameters and session attributes all pass the label
				// "portlet"; their attrValues cache keys still differ because the context id and
				// collection name differ.
				result = performEvalDynAttribute("portlet", propertyTypeJava, propertyName, beanName, beanName, pznContextId, attrValues, persContext);
			} else if ("session".equals(propertyType)) {
				beanName = (sessionAttributeObjectClass == null ? (sessionAttributeObjectClass = loadClass("com.ibm.websphere.personalization.applicationObjects.SessionAttributeApplicationObject")) : sessionAttributeObjectClass).getName();
				pznContextId = "pzn.ss." + beanName;
				result = performEvalDynAttribute("portlet", propertyTypeJava, propertyName, beanName, beanName, pznContextId, attrValues, persContext);
			} else if (propertyType.equals("date")) {
				beanName = (dateObjectClass == null ? (dateObjectClass = loadClass("com.ibm.websphere.personalization.applicationObjects.DateApplicationObject")) : dateObjectClass).getName();
				pznContextId = "pzn.ss." + beanName;
				// Unlike the other application objects this one is read through
				// performEvalAttribute, so propertyName is a getter path on the object, and the
				// element's resourceCollection is kept.
				result = performEvalAttribute("date", propertyName, beanName, pznContextId, resourceCollection, attrValues, persContext);
			} else {
				throw new PersonalizationException("unrecognized syntax and property type ('" + propertyType + "')" + " for value element in Rule XML");
			}

			if (log.isDebugEnabled()) {
				log.debug(methodName, "result type", result == null ? null : result.getClass());
			}

			Class requestedType = null;
			try {
				requestedType = Class.forName(propertyTypeJava);
			} catch (Exception e) {
				log.error((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, "caught error trying to determine if the requested class was a List type", e);

			}
		}
		
		if (log.isEntryExitEnabled())
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, result);
		return result;
	}
	
	/**
	 * Randomizes the result set.
	 * 
	 * @param results
	 */
	public void randomizeResults(RuleResultSet results) {
		final String methodName = "randomizeResults";

		if (log.isEntryExitEnabled())
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "randomizeResults");
		// Collections.shuffle permutes, using a default source of randomness, whatever list
		// values() returns.
		java.util.Collections.shuffle(results.values());
		if (log.isEntryExitEnabled())
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "randomizeResults");
	}

	/**
	 * Adds the result object(s) to the given RuleResultSet
	 */
	public static void addToResults(Object actionResults, RuleResultSet results) throws PersonalizationException {
		String methodName = "addToResults";
		if (log.isEntryExitEnabled())
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "addToResults", actionResults);
		// Accepts an Enumeration, an Object[] array, a Collection, a RuleResultSet or a single
		// Resource; null and any other type add nothing. Elements from an Enumeration or array are
		// cast to Resource, so a non-Resource element throws ClassCastException.
		Resource res;
		int number = 0;
		if (actionResults != null) {
			if (actionResults instanceof Enumeration) {
				// The Enumeration is consumed by this loop and cannot be read again by the caller.
				while (((Enumeration) actionResults).hasMoreElements()) {
					res = (Resource) ((Enumeration) actionResults)
							.nextElement();
					results.add(res);
					number++;
				}
			} else if (actionResults.getClass().isArray()) {
				// The cast requires an array of objects; a primitive array such as int[] passes
				// the isArray test but fails this cast with ClassCastException.
				number = ((Object[]) actionResults).length;
				for (int i = 0; i < ((Object[]) actionResults).length; i++) {
					results.add((Resource) ((Object[]) actionResults)[i]);
				}
			} else if (actionResults instanceof java.util.Collection) {
				number = ((Collection) actionResults).size();

				results.addAll((Collection) actionResults);
			} else if (actionResults instanceof RuleResultSet) {
				number = ((RuleResultSet) actionResults).size();
				results.addAll(((RuleResultSet) actionResults).values());
			} else if (actionResults instanceof Resource) {
				results.add((Resource)actionResults);
			}
		}
		if (log.isEntryExitEnabled())
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "addToResults");
	}

	public String getRuleName() {
		return this.ruleName;
	}

	/**
	 * Overload that passes an empty bean name to the next overload.
	 */
	protected Object performEvalDynAttribute(String propertyType, String attrName, String collectionName, String pznContextID, Map attrValues, RequestContext persContext) throws PersonalizationException {
		return performEvalDynAttribute(propertyType, attrName, "", collectionName, pznContextID, attrValues, persContext);
	}

	/**
	 * Overload that uses "java.lang.Object" as the Java type, so only the runtime class of a Date
	 * value decides which sql type it is converted to.
	 */
	protected Object performEvalDynAttribute(String propertyType, String attrName, String beanName, String collectionName, String pznContextID, Map attrValues, RequestContext persContext) throws PersonalizationException {
		return performEvalDynAttribute(propertyType, "java.lang.Object", attrName, beanName, collectionName, pznContextID, attrValues, persContext);
	}

	/**
	 * Finds the object a value refers to and caches it in attrValues under contextId + "." +
	 * collection. A context id equal to "pzn.ss" asks the context for the application object named
	 * by the collection; any other id starting with "pzn.ss" uses the part after "pzn.ss."; any
	 * other id tries the compound key and then the id alone with persContext.get. Found objects
	 * are cached; a miss is not cached, so the next call looks up again.
	 */
	protected Object getContextObject(String beanName, String collectionName, String pznContextID, Map attrValues, RequestContext persContext) throws PersonalizationException {
		String methodName = "getContextObject";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, new Object[] {beanName, collectionName, pznContextID, attrValues, persContext});
		}
		Object theObject = null;
		
		// For example, context id "pzn.user" and collection "users" give the key "pzn.user.users",
		// which is used both as the cache key and as the first lookup key in the last mode.
		String objKey = pznContextID + "." + collectionName;

		if (attrValues.containsKey(objKey)) {
			theObject = attrValues.get(objKey);
		} else {
			try {
				if ("pzn.ss".equals(pznContextID)) {
					theObject = persContext.getApplicationObject(collectionName, beanName);
				}
				else if (pznContextID != null && pznContextID.startsWith("pzn.ss"))
				{
					// The substring skips "pzn.ss" and the one separator after it, so "pzn.ss.Foo"
					// looks up the application object "Foo".
					theObject = persContext.getApplicationObject(pznContextID.substring("pzn.ss"
							.length()
							+ 1), beanName);
				}
				else
				{
					// An empty collection name skips the compound key and goes straight to the
					// lookup by context id alone.
					if (collectionName != null && collectionName.length() > 0) {
						theObject = persContext.get(objKey);
					}
					
					if (null == theObject) 
					{
						theObject = persContext.get(pznContextID);
					}
				}
				if (null != theObject) {
					attrValues.put(objKey, theObject);
				} else {
					if (log.isDebugEnabled()) {
						log.debug(methodName, "Object not found on context", new Object [] {ruleName, pznContextID, collectionName});
					}	
					
					String message = null;
					
					// The user message includes the user id resolved for the collection, which is
					// more useful than the context id for a missing user object.
					if("pzn.user".equals(pznContextID)) {
						message = "Personalization could not find a user object from the collection '" +
							collectionName +  "' with the user id '" +
							persContext.getTranslatedUsername(collectionName) +  
							"' during the processing of rule '" + 
							ruleName + "'.";
					}
					else {
						message = "Personalization could not find an object with context key '" + 
							pznContextID + "' of collection '" + 
							collectionName + "' during the processing of rule '" + 
							ruleName + "'.  " + 
							"Typically this means you have an application object that is not SelfInitializing and is not on the session or request.";
					}
										
					
					// The flag is read from configuration on every miss. Boolean.valueOf is true
					// only for "true" in any case, so an absent or other value takes the warning
					// path and the method returns null.
					if (Boolean.valueOf(PersConfig.getString("rulesEngine.throwObjectNotFoundException")).booleanValue()) { 
						PersonalizationException e = new PersonalizationException(message);
						log.throwing((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "getContextObject", e);
						// This throw is inside the try, so the catch below sends it through
						// handleException, which wraps it in a RuleProcessingException with the
						// message "Error retrieving object".
						throw e;
					} else {
						if (log.isWarningEnabled()) {
							log.warning("getContextObject", message);
						}
					}
				}
			} catch (Throwable e) {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "Object not found on context", new Object [] {ruleName, collectionName, beanName});
				}				
				// Always throws, so a failed lookup never returns a partial result.
				handleException(e, "Error retrieving object", persContext);
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, theObject);
		}		
		return theObject;
	}

	/**
	 * Reads an attribute through Resource.get on the context object and caches non-null results in
	 * attrValues. A Date result is converted to a java.sql type: a Time, or a time-like
	 * propertyTypeJava, gives Time; a Timestamp, or a timestamp-like propertyTypeJava, gives
	 * Timestamp; anything else gives java.sql.Date at day precision. A missing object or a null
	 * attribute returns null and is looked up again on the next call.
	 */
	protected Object performEvalDynAttribute(String propertyType, String propertyTypeJava, String attrName, String beanName, String collectionName, String pznContextID, Map attrValues, RequestContext persContext) throws PersonalizationException {

		String methodName = "performEvalDynAttribute";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "performEvalDynAttribute",
					new Object[] { attrName, propertyTypeJava, beanName, collectionName, pznContextID, attrValues, persContext });
		}
		Object attrValue = null;

		Object theObject  =  null;
		
		// The type label is part of the key, so the same attribute read with different labels is
		// cached separately. For example, "pzn.ss.Foo", "Foo", "portlet" and "color" give
		// "pzn.ss.Foo.Foo.portlet.color".
		String attrKey = pznContextID + "." + collectionName + "." + propertyType + "." + attrName;
		
		if (attrValues.containsKey(attrKey)) {
			attrValue = attrValues.get(attrKey);
		} else {
			// getContextObject either returns the object (or null after a warning) or throws, so a
			// lookup failure never reaches the Resource cast below.
			theObject = getContextObject(beanName, collectionName, pznContextID, attrValues, persContext);
			try {
				if (theObject != null) {
					// The context object must implement Resource; any other object throws
					// ClassCastException, which the RuntimeException catch sends to
					// handleException.
					attrValue = ((Resource) theObject).get(attrName);
				}

				if (attrValue != null && attrValue instanceof Date) {
					// normalize the date value to the matching java.sql type
					Calendar cal = Calendar.getInstance();
					cal.setTime((Date) attrValue);
					// The Time checks come before the Timestamp checks, so a Timestamp value with
					// a time-like propertyTypeJava keeps only its time of day.
					if (attrValue instanceof Time || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.PdmTime") || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Time") || propertyTypeJava.equals("com.ibm.beanmr.pzn.Time")) {
						// if we have a time obj, lop off the date part
						attrValue = convertValueToSQLTime(cal, persContext);
					} else if (attrValue instanceof Timestamp || propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Timestamp") || propertyTypeJava.equals("com.ibm.beanmr.pzn.Timestamp")) {
						attrValue = convertValueToSQLTimestamp(cal, persContext);
					} else {
						attrValue = convertValueToSQLDate(cal, persContext);
					}
				}
			} catch (RuntimeException e) {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "Dynamic resource attribute not found", new Object [] {ruleName, collectionName,attrName});
				}				
				// handleException always throws, so the cache put below runs only when the read
				// succeeded.
				handleException(e, "Error retrieving dynamic resource attribute " + attrName, persContext);
			}
			// don't store attribute locally if it is null
			if (null != attrValue) {
				attrValues.put(attrKey, attrValue);
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "performEvalDynAttribute", attrValue);
		}
		return attrValue;
	}

	/**
	 * Overload that passes an empty bean name to the next overload.
	 */
	protected Object performEvalAttribute(String propertyType, String attrName, String pznContextID, String resourceCollection, Map attrValues, RequestContext persContext) throws PersonalizationException {
		return performEvalAttribute(propertyType, attrName, "", pznContextID, resourceCollection, attrValues, persContext);
	}
	
	/**
	 * Overload that uses "java.lang.Object" as the Java type, so only the runtime class of a Date
	 * result decides which sql type it becomes.
	 */
	protected Object performEvalAttribute(String propertyType, String attrName, String beanName, String pznContextID, String resourceCollection, Map attrValues, RequestContext persContext) throws PersonalizationException {
		return performEvalAttribute(propertyType, "java.lang.Object", attrName, beanName, pznContextID, resourceCollection, attrValues, persContext);
	}

	/**
	 * Reads an attribute by JavaBean getter, checking the attrValues cache first. An empty
	 * attribute name returns the context object itself, a dotted name follows a getter chain, and
	 * a plain name calls get + Name. Only non-null results of the plain getter are cached; the
	 * context object, chain results and empty defaults are not. A missing context object returns
	 * null.
	 */
	protected Object performEvalAttribute(String propertyType, String propertyTypeJava, String attrName, String beanName, String pznContextID, String resourceCollection, Map attrValues, RequestContext persContext) throws PersonalizationException {
		String methodName = "performEvalAttribute";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "performEvalAttribute",
					new Object[] { propertyType, attrName, beanName, pznContextID, resourceCollection, attrValues, persContext });
		}
		Object attrValue = null;

		// For example, context id "pzn.user", collection "users", type "fixed" and attribute "age"
		// give the key "pzn.user.users.fixed.age".
		String attrKey = pznContextID + "." + resourceCollection + "." + propertyType + "." + attrName;

		if (attrValues.containsKey(attrKey)) {
			if (log.isEntryExitEnabled()) {
				log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "performEvalAttribute", attrValues
						.get(attrKey));
			}
			return attrValues.get(attrKey);
		}

		Object theObject = getContextObject(beanName, resourceCollection, pznContextID, attrValues, persContext);
		if (null != theObject) {

			if (attrName.equals("")) {
				attrValue = theObject;
			} else if ((attrName.indexOf(".")) > 0) {
				attrValue = performEvalNestedAttribute(theObject,
						propertyType, attrName, pznContextID,
						resourceCollection, attrValues, persContext);
			} else {
				// The first letter is upper-cased and the rest kept, so "firstName" becomes
				// "getFirstName".
				String readMethod = "get"
						+ attrName.substring(0, 1).toUpperCase()
						+ attrName.substring(1);

				Class theClass = theObject.getClass();
				Method toInvoke;
				Object[] noParams = {};
				boolean error = true;
				try {
					// getMethod with no parameter types finds only a public no-argument method,
					// inherited ones included.
					toInvoke = theClass.getMethod(readMethod, null);

					attrValue = toInvoke.invoke(theObject, noParams);
					if (attrValue != null) {
						if (attrValue instanceof Date) {
							// normalize the date value to the matching
							// java.sql type
							Calendar cal = Calendar.getInstance();
							cal.setTime((Date) attrValue);
							if (attrValue instanceof Time
									|| propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.PdmTime") 
									|| propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Time")
									|| propertyTypeJava.equals("com.ibm.beanmr.pzn.Time")) {
								// if we have a time obj, lop off the date part
								attrValue = convertValueToSQLTime(cal, persContext);
							} else if (attrValue instanceof Timestamp
									|| propertyTypeJava.equals("com.ibm.websphere.personalization.ui.beanmr.Timestamp")
									|| propertyTypeJava.equals("com.ibm.beanmr.pzn.Timestamp")) {
								attrValue = convertValueToSQLTimestamp(cal, persContext);
							} else {
								attrValue = convertValueToSQLDate(cal, persContext);
							}
						}
						// Only non-null values are cached, so a getter returning null is called
						// again on every evaluation.
						attrValues.put(attrKey, attrValue);
					} else {
						// A null from the getter is replaced by an empty default of its declared
						// type, so rules that iterate over it see an empty list instead of null.
						Class retType = toInvoke.getReturnType();
						if (retType != null) {
							if (retType.isArray()) {
								attrValue = Array.newInstance(retType.getComponentType(), 0);
							} else if (retType.isAssignableFrom(vectorClass == null ? (vectorClass = loadClass("java.util.Vector")) : vectorClass)) {
								attrValue = new Vector();
							}
						}
					}
					// error is cleared only when the whole reflective call succeeded; the finally
					// block below relies on this.
					error = false;
				} catch (NoSuchMethodException e) {
					if (log.isDebugEnabled()) {
						log.debug(methodName, "Method not found", new Object [] {ruleName, theClass.getName(), readMethod});
					}	
					handleException(e, "Method " + readMethod + " not found", persContext);
				} catch (SecurityException e) {
					if (log.isDebugEnabled()) {
						log.debug(methodName, "Security exception obtaining method", new Object [] {ruleName, theClass.getName(), readMethod});
					}					
					handleException(e, "Security exception obtaining method " + readMethod, persContext);
				} catch (IllegalArgumentException e) {
					if (log.isDebugEnabled()) {
						log.debug(methodName, "IllegalArgumentException calling method", new Object [] {ruleName, theClass.getName(), readMethod});
					}					
					handleException(e, "Runtime exception calling method " + readMethod, persContext);
				} catch (IllegalAccessException e) {
					if (log.isDebugEnabled()) {
						log.debug(methodName, "Runtime exception calling method", new Object [] {ruleName, theClass.getName(), readMethod});
					}					
					handleException(e, "Runtime exception calling method " + readMethod, persContext);
				} catch (InvocationTargetException e) {
					if (log.isDebugEnabled()) {
						log.debug(methodName, "Runtime exception obtaining or calling method", new Object [] {ruleName, theClass.getName(), readMethod});
					}					
					handleException(e, "Runtime exception obtaining or calling method " + readMethod, persContext);
				} finally {
					// Every catch above calls handleException, which throws. This finally block
					// then throws its own PersonalizationException, which replaces that exception.
					// Runtime exceptions not caught above, such as a failed date conversion, are
					// replaced in the same way.
					if (error) {
						PersonalizationException e = new PersonalizationException("Error invoking method {0} on an object of type {1} in rule {2}", new String[] { readMethod,
								theClass.getName(), ruleName });

						throw e;
					}
				}
			}
		} else {
			// A missing context object gives null here instead of an exception.
			if (log.isDebugEnabled()) {
				log.debug("performEvalAttribute",
						"object was not found, defaulting attrValue to null");
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), "performEvalAttribute", attrValue);
		}
		return attrValue;
	}
	

	/**
	 * Follows a chain of getter names recursively. It removes the first name, picks a public
	 * method with that name, calls it without arguments, replaces a null result with an empty
	 * array or Vector where the declared return type allows, and converts Date results. With names
	 * left, it recurses on the value, or on each element when the value is an array; otherwise it
	 * flattens the value. The result is always an Object[]; for example, getOrders then getTotal
	 * over two orders gives both totals. A Collection value is not expanded.
	 */
	protected Object performEvalNestedAttributes(Object[] mthdNames,
			Object theObject, RequestContext persContext)
			throws PersonalizationException {

		String methodName = "performEvalNestedAttributes";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName);
		}

		Object[] mthdNamesNew;
		// mthdNames must not be empty; its first entry is removed and the rest is passed to the
		// recursive calls.
		String mthdName = (String) mthdNames[0];
		if (mthdNames.length > 1) {
			mthdNamesNew = new Object[mthdNames.length - 1];
			for (int i = 0; i < mthdNamesNew.length; i++) {
				mthdNamesNew[i] = mthdNames[i + 1];
			}
			mthdNames = mthdNamesNew;
		} else {
			mthdNames = new Object[0];
		}

		Method[] theMethods = null;
		Method toInvoke = null;
		// This local Vector collects the flattened results and is separate from the attrValues Map
		// used elsewhere in the class.
		Vector attrValues = new Vector();
		Class theClass = null;
		Object values = null;

		try {
			theClass = theObject.getClass();
			theMethods = theClass.getMethods();
		} catch (SecurityException ex) {
			if (log.isDebugEnabled()) {
				log.debug(methodName, "Security exception obtaining methods", new Object [] {ruleName, (theClass == null ? null : theClass.getName()), mthdName});
			}	
			handleException(ex, "Security exception obtaining methods",
					persContext);
		} catch (RuntimeException ex) {
			if (log.isDebugEnabled()) {
				log.debug(methodName, "Runtime exception obtaining methods", new Object [] {ruleName, (theClass == null ? null : theClass.getName()), mthdName});
			}	
			handleException(ex, "Runtime exception obtaining methods",
					persContext);
		}

		// The last public method with a matching name wins, whatever its parameters. If that
		// method needs arguments, the invoke below throws IllegalArgumentException, which the
		// Throwable catch sends to handleException.
		for (int m = 0; m < theMethods.length; m++) {
			if ((theMethods[m].getName()).equals(mthdName)) {
				toInvoke = theMethods[m];
			}
		}
		// A missing getter is reported directly with PersonalizationException instead of through
		// handleException, so the exception-handling scheme prints nothing for it.
		if (toInvoke == null) {
			if (log.isDebugEnabled()) {
				log
						.debug(
								methodName,
								"Method not found in an object obtained from the Personalization Context",
								new Object[] {mthdName, ruleName});
			}
			String[] noData = { mthdName };
			PersonalizationException ex = new PersonalizationException("PznXMLInterpreter.fire:"
					+ methodName
					+ " - Error received invoking a method on an object received from the Personalization Context ("
					+ mthdName
					+ ") - PznXMLInterpreter.performEvalNestedAttributes(" + ruleName + ")", noData);
			log.throwing((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, ex);
			throw ex;
		}

		try {
			Object attrValue = toInvoke.invoke(theObject, NO_PARAMS);
			// A null result with another declared return type stays null and adds nothing to the
			// results, so a missing link in the chain simply shortens the output.
			if (attrValue == null) {
				Class retType = toInvoke.getReturnType();
				if (retType != null) {
					if (retType.isArray()) {
						attrValue = Array.newInstance(retType
								.getComponentType(), 0);
					} else if (retType.isAssignableFrom(vectorClass == null ? (vectorClass = loadClass("java.util.Vector")) : vectorClass)) {
						attrValue = new Vector();
					}
				}
			}
			if (attrValue != null) {
				if (attrValue instanceof Date) {
					// normalize the date value to the matching java.sql type
					Calendar cal = Calendar.getInstance();
					cal.setTime((Date) attrValue);
					// No Java type name is available here, so only the runtime class chooses the
					// sql type; a plain java.util.Date becomes java.sql.Date at day precision.
					if (attrValue instanceof Time) {
						attrValue = convertValueToSQLTime(cal, persContext);
					} else if (attrValue instanceof Timestamp) {
						attrValue = convertValueToSQLTimestamp(cal, persContext);
					} else {
						attrValue = convertValueToSQLDate(cal, persContext);
					}
				}

				if (mthdNames.length > 0) {
					if (attrValue.getClass().isArray()) {
						// Each array element is followed through the rest of the chain, and the
						// elements of every recursive result are added to one flat list.
						for (int j = 0; j < ((Object[]) attrValue).length; j++) {
							values = performEvalNestedAttributes(mthdNames,
									((Object[]) attrValue)[j], persContext);
							if (values.getClass().isArray()) {
								for (int k = 0; k < ((Object[]) values).length; k++) {
									attrValues.add(((Object[]) values)[k]);
								}
							} else {
								attrValues.add(values);
							}
						}
					} else {
						values = performEvalNestedAttributes(mthdNames,
								attrValue, persContext);
						if (values.getClass().isArray()) {
							for (int k = 0; k < ((Object[]) values).length; k++) {
								attrValues.add(((Object[]) values)[k]);
							}
						} else {
							attrValues.add(values);
						}
					}
				} else {
					// At the end of the chain an array contributes its elements and any other
					// value contributes itself, so nesting never reaches the caller.
					if (attrValue.getClass().isArray()) {
						for (int j = 0; j < ((Object[]) attrValue).length; j++) {
							attrValues.add(((Object[]) attrValue)[j]);
						}
					} else {
						attrValues.add(attrValue);
					}
				}
			}
		} catch (Throwable ex) {
			if (log.isDebugEnabled()) {
				log
						.debug(
								methodName,
								"Error received invoking a method on an object received from the Personalization Context",
								new Object[] {mthdName, ruleName});
			}	
				// Throwable is caught here, so a RuleProcessingException from a deeper recursive
				// call passes through handleException unchanged.
				handleException(
						ex,
						"Error received invoking a method on an object received from the Personalization Context",
						persContext);
		}
		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, attrValues);
		}
		return attrValues.toArray();
	}



	/**
	 * Splits a dotted attribute name into getter names and follows them on theObject. For example,
	 * "address.city" becomes getAddress then getCity. The result is the Object[] from
	 * performEvalNestedAttributes even when it holds one value.
	 */
	protected Object performEvalNestedAttribute(Object theObject,
			String propertyType, String attrName, String pznContextID,
			String resourceCollection, Map attrValues, RequestContext persContext)
			throws PersonalizationException {

		String methodName = "performEvalNestedAttribute";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(),methodName,
					new Object[] { propertyType, pznContextID, resourceCollection, attrName });
		}
		int dotIndex;
		ArrayList attributes = new ArrayList();
		Object attrValue = null;
		// turn each dotted part of the attribute name into a getter name
		while (!(attrName.equals(""))) {
			dotIndex = attrName.indexOf(".");
			// dotIndex > 0 needs at least one character before the dot; the part before the dot
			// gets "get" and an upper-cased first letter, and the loop continues on the rest.
			if (dotIndex > 0) {
				attributes.add("get"
						+ attrName.substring(0, 1).toUpperCase()
						+ attrName.substring(1, dotIndex));
				attrName = attrName.substring(dotIndex + 1);
			} else {
				attributes.add("get"
						+ attrName.substring(0, 1).toUpperCase()
						+ attrName.substring(1));
				// The last part has no dot; setting attrName to empty ends the loop.
				attrName = "";
			}
		}
		attrValue = performEvalNestedAttributes(attributes.toArray(), theObject, persContext);

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, attrValue);
		}
		return attrValue;

	}


	/**
	 * Converts a value to java.sql.Date. A java.sql.Date is returned as is, a String may be
	 * "yyyyMMdd" or "yyyy-MM-dd", a Calendar is rebuilt from its year, month and day fields, and
	 * any other java.util.Date is formatted at day precision so its time of day is dropped. Null
	 * or any other type returns null. Parse failures go to handleException, which throws.
	 */
	public static java.sql.Date convertValueToSQLDate(Object val, RequestContext persContext) throws PersonalizationException {
		String methodName = "convertValueToSQLDate";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Object[] { val });
		}
		java.sql.Date retVal = null;
		if (val != null) {
			if (val instanceof java.sql.Date) {
				retVal = (java.sql.Date) val;
			} else if (val instanceof String) {
				String formattedString = (String) val;
				try {
					String utilPattern = "yyyyMMdd";
					String sqlPattern = "yyyy-MM-dd";
					// SimpleDateFormat is lenient by default, so an out-of-range part in the
					// compact form rolls over; month 13, for example, moves into the next year.
					SimpleDateFormat df = new SimpleDateFormat(utilPattern);
					// Any hyphen skips the compact parse and goes straight to valueOf, which needs
					// the year-month-day form; anything else throws IllegalArgumentException,
					// caught by the RuntimeException catch below.
					if (formattedString.indexOf("-") < 0) {
						java.util.Date utilDate = df.parse(formattedString);
						// The same formatter first parses with the compact pattern and then
						// formats with the dashed one, so the applyPattern call must come between
						// parse and format.
						df.applyPattern(sqlPattern);
						formattedString = df.format(utilDate);
					}

					retVal = java.sql.Date.valueOf(formattedString);
				} catch (ParseException ex) {
					if (log.isDebugEnabled()) {
						log.debug(methodName,
								"Date is not of the format yyyyMMdd or yyyy-MM-dd",
								val);
					}	
					handleException(ex,
							"Error converting Date", persContext);
				} catch (RuntimeException ex) {
					if (log.isDebugEnabled()) {
						log.debug(methodName,
								"Date is not of the format yyyyMMdd or yyyy-MM-dd",
								val);
					}	
						handleException(ex,
								"Error converting Date", persContext);
					
				}

			} else if (val instanceof Calendar) {
				Calendar dt = (Calendar) val;
				String objAttrValue = Integer.toString(dt.get(Calendar.YEAR));
				objAttrValue += "-";
				// Calendar.MONTH is zero-based, hence the plus one. Month and day are padded to
				// two digits because java.sql.Date.valueOf reads these fields from the string.
				String interimValue = Integer.toString(dt.get(Calendar.MONTH) + 1);
				if (interimValue.length() < 2) {
					objAttrValue += "0" + interimValue;
				} else {
					objAttrValue += interimValue;
				}
				objAttrValue += "-";
				interimValue = Integer.toString(dt.get(Calendar.DAY_OF_MONTH));
				if (interimValue.length() < 2) {
					objAttrValue += "0" + interimValue;
				} else {
					objAttrValue += interimValue;
				}

				retVal = java.sql.Date.valueOf(objAttrValue);

			} else if (val instanceof Date) {
				// Timestamp and Time values reach this branch, since they are java.util.Date
				// subclasses that are not java.sql.Date. Formatting uses the default time zone.
				Date dt = (Date) val;
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				retVal = java.sql.Date.valueOf(sf.format(dt));
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, retVal);
		}
		return retVal;
	}

	/**
	 * Converts a value to java.sql.Time. A Time is returned as is, a String may be "HHmm" or
	 * "HH:mm:ss" (for example, "0930" becomes 09:30:00), and a Calendar or any other Date keeps
	 * only its time of day. Null or another type returns null. Parse failures go to
	 * handleException, which throws.
	 */
	public static Time convertValueToSQLTime(Object val, RequestContext persContext) throws PersonalizationException {

		String methodName = "convertValueToSQLTime";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Object[] { val, persContext});
		}
		Time retVal = null;
		String utilPattern = "HHmm";
		String sqlPattern = "HH:mm:ss";
		// The formatter starts with the compact pattern; the String and Date branches switch it to
		// the colon pattern with applyPattern before formatting.
		SimpleDateFormat df = new SimpleDateFormat(utilPattern);

		if (val != null) {
			if (val instanceof Time) {
				retVal = (Time) val;
			} else if (val instanceof String) {
				String formattedString = (String) val;
				try {
					// Any colon skips the compact parse, so the text must already be hours,
					// minutes and seconds; "09:30" without seconds fails in Time.valueOf and is
					// caught below.
					if (formattedString.indexOf(":") < 0) {
						java.util.Date utilDate = df.parse(formattedString);
						df.applyPattern(sqlPattern);
						formattedString = df.format(utilDate);
					}

					retVal = Time.valueOf(formattedString);
				} catch (ParseException ex) {
					if (log.isDebugEnabled()) {
						log.debug(methodName,
								"Time is not of the format HHmm or HH:mm:ss",
								val);
					}	
					handleException(ex,
							"Error converting Time", persContext);
				} catch (RuntimeException ex) {
					if (log.isDebugEnabled()) {
						log.debug(methodName,
								"Time is not of the format HHmm or HH:mm:ss",
								val);
					}	
						handleException(ex,
								"Error converting Time", persContext);
				}

			} else if (val instanceof Calendar) {
				Calendar dt = (Calendar) val;
				// Hours come from HOUR_OF_DAY, the 24-hour field, and minutes and seconds are
				// padded to two digits.
				String objAttrValue = Integer.toString(dt.get(Calendar.HOUR_OF_DAY));
				objAttrValue += ":";
				String interimValue = Integer.toString(dt.get(Calendar.MINUTE));
				if (interimValue.length() < 2) {
					objAttrValue += "0" + interimValue;
				} else {
					objAttrValue += interimValue;
				}
				objAttrValue += ":";
				interimValue = Integer.toString(dt.get(Calendar.SECOND));
				if (interimValue.length() < 2) {
					objAttrValue += "0" + interimValue;
				} else {
					objAttrValue += interimValue;
				}

				retVal = Time.valueOf(objAttrValue);

			} else if (val instanceof Date) {
				df.applyPattern(sqlPattern);
				// Only the time of day is formatted, so the date part of the value is dropped.
				retVal = Time.valueOf(df.format((Date) val));
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, retVal);
		}
		return retVal;
	}

	/**
	 * Converts a value to java.sql.Timestamp. A Timestamp is returned as is, a Time keeps its
	 * milliseconds, a String may be "yyyyMMddHHmm" or "yyyy-MM-dd HH:mm:ss", and a Calendar or any
	 * other Date is rebuilt to whole seconds. Null or another type returns null. Parse failures go
	 * to handleException, which throws.
	 */
	public static Timestamp convertValueToSQLTimestamp(Object val, RequestContext persContext) throws PersonalizationException {
		String methodName = "convertValueToSQLTimestamp";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Object[] { val });
		}
		Timestamp retVal = null;
		String utilPattern = "yyyyMMddHHmm";
		String sqlPattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat df = new SimpleDateFormat(utilPattern);

		if (val != null) {
			if (val instanceof java.sql.Timestamp) {
				retVal = (Timestamp) val;
			} else if (val instanceof java.sql.Time) {
				// This check must come before the Date branch: Time is a Date subclass, and this
				// path keeps its full millisecond value.
				retVal = new Timestamp(((Time) val).getTime());
			} else if (val instanceof String) {
				String formattedString = (String) val;
				try {
					// Any hyphen skips the compact parse, and Timestamp.valueOf then needs the
					// full dashed form with hours, minutes and seconds and optional fractional
					// seconds.
					if (formattedString.indexOf("-") < 0) {
						java.util.Date utilDate = df.parse(formattedString);
						df.applyPattern(sqlPattern);
						formattedString = df.format(utilDate);
					}

					retVal = Timestamp.valueOf(formattedString);
				} catch (ParseException ex) {
					if (log.isDebugEnabled()) {
						log.debug(methodName,
								"Timestamp is not of the format yyyyMMddHHmm or yyyy-MM-dd HH:mm:ss",
								val);
					}	
					handleException(ex,
							"Error converting timestamp", persContext);
				} catch (RuntimeException ex) {
					if (log.isDebugEnabled()) {
						log.debug(methodName,
								"Timestamp is not of the format yyyyMMddHHmm or yyyy-MM-dd HH:mm:ss",
								val);
					}	
						handleException(ex,
								"Error converting timestamp", persContext);
				}

			} else if (val instanceof Calendar) {
				Calendar dt = (Calendar) val;
				String objAttrValue = Integer.toString(dt.get(Calendar.YEAR));
				objAttrValue += "-";
				String interimValue = Integer.toString(dt.get(Calendar.MONTH) + 1);
				if (interimValue.length() < 2) {
					objAttrValue += "0" + interimValue;
				} else {
					objAttrValue += interimValue;
				}
				objAttrValue += "-";
				interimValue = Integer.toString(dt.get(Calendar.DAY_OF_MONTH));
				if (interimValue.length() < 2) {
					objAttrValue += "0" + interimValue;
				} else {
					objAttrValue += interimValue;
				}

				// The space separates the date part from the time part in the form
				// Timestamp.valueOf expects.
				objAttrValue += " ";

				objAttrValue += Integer.toString(dt.get(Calendar.HOUR_OF_DAY));
				objAttrValue += ":";
				interimValue = Integer.toString(dt.get(Calendar.MINUTE));
				if (interimValue.length() < 2) {
					objAttrValue += "0" + interimValue;
				} else {
					objAttrValue += interimValue;
				}
				objAttrValue += ":";
				interimValue = Integer.toString(dt.get(Calendar.SECOND));
				if (interimValue.length() < 2) {
					objAttrValue += "0" + interimValue;
				} else {
					objAttrValue += interimValue;
				}

				retVal = Timestamp.valueOf(objAttrValue);

			} else if (val instanceof Date) {
				df.applyPattern(sqlPattern);
				// Formatting to whole seconds drops milliseconds, so a Date 250 ms past a second
				// gives a Timestamp with zero nanos.
				retVal = Timestamp.valueOf(df.format((Date) val));
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, retVal);
		}
		return retVal;
	}

	/**
	 * Case-insensitive substring test, so "notEqual", "isNot", "isNotAnyOf", "notIncludesAny" and
	 * "isNotEmpty" all count as negative, and "equal" does not.
	 */
	protected boolean operationIsNegative(String operation) {
		return operation.toLowerCase().indexOf("not") != -1;

	}

	public String getDescription() {
		return null;
	}

	/**
	 * Evaluates the given operation on the left and right side values.
	 */
	public boolean compare(Object leftSide, Object rightSide, String operation, RequestContext persContext) throws PersonalizationException {
		// Before dispatching, Date elements inside a collection or array on one side are converted
		// to the sql type of the other side when that side is a single java.sql.Date, Time or
		// Timestamp. A Collection is cleared and refilled with the converted elements, and an
		// array is changed in place, so the caller's containers are modified. Any exception in the
		// dispatch is rethrown through handleException.
		final String methodName = "compare";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Object [] { leftSide, rightSide, operation, persContext }
			);
		}
		// This check is outside the try, so a null or empty operation throws
		// IllegalArgumentException directly instead of going through handleException.
		if (operation == null || "".equals(operation))
			throw new IllegalArgumentException(
					"operation cannot be null or empty string");
		
		
		boolean retValue = false;
		
		if (leftSide != null && (leftSide instanceof java.util.Collection || leftSide.getClass().isArray())) {
			Object[] leftArray = null;
			if (leftSide instanceof java.util.Collection) {
				leftArray = ((java.util.Collection) leftSide).toArray();
			} else {
				leftArray = (Object[]) leftSide;
			}
			
			// convert any java.util.Date objects in the left array to be of
			// the type of the right side.
			for (int i = 0; i < leftArray.length; i++) {
				// java.sql types are java.util.Date subclasses, so they are converted too; for
				// example, a Timestamp element compared with a single java.sql.Date is cut to day
				// precision.
				if (leftArray[i] instanceof java.util.Date) {
					if (rightSide instanceof java.sql.Date) {
						leftArray[i] = convertValueToSQLDate(leftArray[i],
								persContext);
					} else if (rightSide instanceof java.sql.Time) {
						leftArray[i] = convertValueToSQLTime(leftArray[i],
								persContext);
					} else if (rightSide instanceof java.sql.Timestamp) {
						leftArray[i] = convertValueToSQLTimestamp(leftArray[i],
								persContext);
					}
				}
			}
			
			// if the original was a collection, clear the elements and add the
			// converted ones
			if (leftSide instanceof java.util.Collection) {
				((java.util.Collection)leftSide).clear();
				((java.util.Collection)leftSide).addAll(Arrays.asList(leftArray));
			} else {
				leftSide =(Object[]) leftArray;
			}
		}

		if (rightSide != null && (rightSide instanceof java.util.Collection || rightSide.getClass().isArray())) {
			Object[] rightArray = null;
			if (rightSide instanceof java.util.Collection) {
				rightArray = ((java.util.Collection) rightSide).toArray();
			} else {
				rightArray = (Object[]) rightSide;
			}
			
			// convert any java.util.Date objects in the right array to be of
			// the type of the left side.
			for (int i = 0; i < rightArray.length; i++) {
				// The left side was converted above, but if it is a collection it is not a single
				// sql date, so these right-side conversions apply only against a scalar left side.
				if (rightArray[i] instanceof java.util.Date) {
					if (leftSide instanceof java.sql.Date) {
						rightArray[i] = convertValueToSQLDate(rightArray[i],
								persContext);
					} else if (leftSide instanceof java.sql.Time) {
						rightArray[i] = convertValueToSQLTime(rightArray[i],
								persContext);
					} else if (leftSide instanceof java.sql.Timestamp) {
						rightArray[i] = convertValueToSQLTimestamp(rightArray[i],
								persContext);
					}
				}
			}
			
			// if the original was a collection, clear the elements and add the
			// converted ones
			if (rightSide instanceof java.util.Collection) {
				((java.util.Collection)rightSide).clear();
				((java.util.Collection)rightSide).addAll(Arrays.asList(rightArray));
			} else {
				rightSide =(Object[]) rightArray;
			}									
		}
		
		// This block only builds readable text for the debug log and does not change either
		// operand.
		if (log.isDebugEnabled()) {
			String left = "";
			if (leftSide != null) {
				left = leftSide.toString();
			}
			String right = "";
			if (rightSide != null) {
				right = rightSide.toString();
			}
			if (leftSide != null && (leftSide instanceof java.util.Collection || leftSide.getClass().isArray())) {
				left = "{";
				Object[] leftArray = null;
				if (leftSide instanceof java.util.Collection) {
					leftArray = ((java.util.Collection) leftSide).toArray();
				} else {
					leftArray = (Object[]) leftSide;
				}
				
				
				for (int i = 0; i < leftArray.length; i++) {
					left += leftArray[i] + " ";
				}
				left += "}";
			}

			if (rightSide != null && (rightSide instanceof java.util.Collection || rightSide.getClass().isArray())) {			
				Object[] rightArray = null;
				if (rightSide instanceof java.util.Collection) {
					rightArray = ((java.util.Collection) rightSide).toArray();
				} else {
					rightArray = (Object[]) rightSide;
				}
				right = "{";
				for (int i = 0; i < rightArray.length; i++) {
					right += rightArray[i] + " ";
				}
				right += "}";
			}
							
			if (log.isDebugEnabled()) {
				log.debug(methodName, "compare",
					new Object[] { left, operation, right });
			}				
		}
		try {
			// Operation names are matched case-sensitively. "includes" with a String left and
			// "includedIn" with a String right use wildcard matching; with other types they use
			// collection containment. "notIncludesAny", "isNot", "isNotAnyOf" and "isNotEmpty"
			// negate their positive forms.
			if (operation.equals("equal")) {
				retValue = performEqual(leftSide, rightSide, persContext);
			} else if (operation.equals("notEqual")) {
				retValue = performNotEqual(leftSide, rightSide, persContext);
			} else if (operation.equals("greaterThan")) {
				retValue = performGreaterThan(leftSide, rightSide, persContext);
			} else if (operation.equals("lessThan")) {
				retValue = performLessThan(leftSide, rightSide, persContext);
			} else if (operation.equals("greaterThanOrEqual")) {
				retValue = performGreaterThanEqual(leftSide, rightSide, persContext);
			} else if (operation.equals("lessThanOrEqual")) {
				retValue = performLessThanEqual(leftSide, rightSide, persContext);
			} else if (operation.equals("includes") && (leftSide instanceof String)) {
				retValue = performLike(leftSide, rightSide, false, persContext);
			} else if (operation.equals("includes")) {
				retValue = performContains(leftSide, rightSide, true, persContext);
			} else if (operation.equals("includesAny")) {
				retValue = performContains(leftSide, rightSide, false, persContext);
			} else if (operation.equals("notIncludesAny")) {
				retValue = !performContains(leftSide,
						rightSide, false, persContext);
			} else if (operation.equals("includedIn") && (rightSide instanceof String)) {
				retValue = performLike(leftSide, rightSide, true, persContext);
			} else if (operation.equals("includedIn")) {
				// The sides are swapped, so "includedIn" holds when the right side contains every
				// element of the left.
				retValue = performContains(rightSide, leftSide, true, persContext);
			} else if (((operation.equals("isBetween"))
					|| (operation.equals("isBetweenButNotEqual"))) && (rightSide == null)) {
				retValue = false;
			}
			// rightSide is a List
			else if (operation.equals("isBetween")
					&& (rightSide instanceof java.util.List)) {
				// The List form reads the first two elements as bounds and ignores any others; the
				// left side is cast to Comparable, and a failure of that cast is caught below.
				retValue = performRange((Comparable) leftSide,
						((java.util.List) rightSide).get(0),
						((java.util.List) rightSide).get(1), persContext);
			} else if (operation.equals("isBetweenButNotEqual")
					&& (rightSide instanceof java.util.List)) {
				retValue = performRangeNonInclusive(leftSide,
						((java.util.List) rightSide).get(0),
						((java.util.List) rightSide).get(1), persContext);
			}
			// rightSide is an array of two elements
			else if (operation.equals("isBetween")
					&& (rightSide.getClass().isArray())) {
				retValue = performRange(leftSide, ((Object[]) rightSide)[0],
						((Object[]) rightSide)[1], persContext);
			} else if (operation.equals("isBetweenButNotEqual")
					&& (rightSide.getClass().isArray())) {
				retValue = performRangeNonInclusive(leftSide,
						((Object[]) rightSide)[0], ((Object[]) rightSide)[1], persContext);
			} else if (operation.equals("is")) {
				// "is" and "isAnyOf" use the same containment test as "includes" and
				// "includesAny"; only the names differ.
				retValue = performContains(leftSide, rightSide, true, persContext);
			} else if (operation.equals("isAnyOf")) {
				retValue = performContains(leftSide, rightSide, false, persContext);
			} else if (operation.equals("isNot")) {
				retValue = !performContains(leftSide, rightSide, true, persContext);
			} else if (operation.equals("isNotAnyOf")) {
				retValue = !performContains(leftSide, rightSide, false, persContext);
			} else if (operation.equals("isEmpty")) {
				retValue = performIsEmpty(leftSide);
			} else if (operation.equals("isNotEmpty")) {
				retValue = !performIsEmpty(leftSide);
			} else {
				throw new PersonalizationException(
						"valid operation not found operation:" + operation);
			}
		} catch (Throwable t) {
			// Throwable is caught, so an unknown operation and any runtime failure in a test are
			// both rethrown as RuleProcessingException.
			handleException(t, "", persContext);
		}

		
		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retValue));
		}
		return retValue;
	}

	/**
	 * Arrays are copied into new ArrayLists first, so the retainAll calls below never touch a
	 * caller's array. A left side that arrives as a Collection is copied before retainAll, so
	 * the caller's collection keeps its elements. Matching uses equals() with no type
	 * normalization, so Integer 5 does not match Long 5 or the String "5".
	 */
	protected boolean performContains(Object leftSide, Object rightSide, boolean containsAll, RequestContext persContext) throws PersonalizationException {

		// Containment test with two modes: containsAll requires every right element to be present
		// on the left, and otherwise any shared element, or membership of a scalar, is enough.
		final String methodName = "performContains";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName);
		}
		boolean retVal = false;
		try {
			if (rightSide != null && (rightSide.getClass().isArray())) {
				ArrayList aList = new ArrayList();
				for (int i = 0; i < ((Object[]) rightSide).length; i++) {
					aList.add(((Object[]) rightSide)[i]);
				}
				rightSide = aList;
			}
			if (leftSide != null && (leftSide.getClass().isArray())) {
				ArrayList aList = new ArrayList();
				for (int i = 0; i < ((Object[]) leftSide).length; i++) {
					aList.add(((Object[]) leftSide)[i]);
				}
				leftSide = aList;
			}

			// With containsAll, a scalar left side needs plain equality. For example, left [a, b,
			// c] and right [a, c] give true, but left "a" and right [a] give false.
			if (containsAll) {
				if ((leftSide != null)
						&& (leftSide instanceof java.util.Collection)) {
					if (rightSide != null
							&& rightSide instanceof java.util.Collection) {
						retVal = ((java.util.Collection) leftSide)
								.containsAll((java.util.Collection) rightSide);
					}
					// If rightSide is an array and the assorted values in it
					// already belong to the list, we should return TRUE.
					else if (rightSide != null && rightSide instanceof Object[]) {
						retVal = ((java.util.Collection) leftSide)
								.containsAll(Arrays.asList((Object[]) rightSide));
					} else {
						retVal = ((java.util.Collection) leftSide)
								.contains(rightSide);
					}
				} else {
					// the left side is not a collection: return true if the
					// two values are equal.
					if (leftSide != null) {
						// if rightSide is null, this will just return false
						retVal = leftSide.equals(rightSide);
					} else {
						// they could both be null
						retVal = (leftSide == rightSide);
					}
				}
			} else {
				// !containsAll
				if ((leftSide != null)
						&& (leftSide instanceof java.util.Collection)) {
					// retainAll turns a copy of the left collection into the intersection, so the result is
					// true when the two sides share at least one element. For example, [a, b]
					// against [b, c] leaves [b] and returns true.
					if ((rightSide != null)
							&& (rightSide instanceof java.util.Collection)) {
						java.util.Collection common = new ArrayList((java.util.Collection) leftSide);
						common.retainAll((java.util.Collection) rightSide);
						retVal = common.size() > 0;
					}
					// If rightSide is an array and any of the values in it
					// belong to the list, we should return TRUE.
					else if (rightSide != null && rightSide instanceof Object[]) {
						java.util.Collection common = new ArrayList((java.util.Collection) leftSide);
						common.retainAll(java.util.Arrays
										.asList((Object[]) rightSide));
						retVal = common.size() > 0;
					}
					else {
						if (leftSide != null) {
							// if rightSide is null, this will just return false
							retVal = ((java.util.Collection) leftSide)
									.contains(rightSide);
						} else {
							// they could both be null
							retVal = (leftSide == rightSide);
						}
					}
				} else {
					// the left side is not a collection
					if ((rightSide != null)
							&& (rightSide instanceof java.util.Collection)) {
						// A scalar left with a collection right is a membership test; for example,
						// 5 against [3, 5] gives true.
						retVal = ((java.util.Collection) rightSide)
								.contains(leftSide);
					}
					// If rightSide is an array, check whether it contains
					// the left side.
					else if (rightSide != null && rightSide instanceof Object[]) {
						retVal = java.util.Arrays.asList((Object[]) rightSide)
								.contains(leftSide);
					} else {
						if (leftSide != null) {
							// if rightSide is null, this will just return false
							retVal = leftSide.equals(rightSide);
						} else {
							// they could both be null
							retVal = (leftSide == rightSide);
						}
					}
				}
			}

		} catch (RuntimeException re) {
			if (log.isDebugEnabled()) {
				log.debug(methodName, "An error occurred processing a comparison", new Object [] {ruleName, leftSide, rightSide});
			}
			// handleException always throws, so a runtime failure never produces a false result.
			handleException(re, "An error occurred processing a comparison in rule " + ruleName, persContext);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retVal));
		}
		return retVal;
	}

	/**
	 * Null counts as empty, as do an empty Collection, a zero-length Object[] and an empty String.
	 * Any other object, such as Integer 0 or a Date, is not empty. A primitive array fails the
	 * Object[] cast, and compare's catch rethrows that failure.
	 */
	protected boolean performIsEmpty(Object leftSide)
			throws PersonalizationException {
		final String methodName = "performIsEmpty";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(),
					methodName);
		}
		boolean empty = false;

		if (leftSide == null) {
			empty = (leftSide == null);
		} else if (leftSide instanceof java.util.Collection) {
			empty = ((java.util.Collection) leftSide).isEmpty();
		} else if (leftSide.getClass().isArray()) {
			empty = ((Object[]) leftSide).length < 1;
		} else if (leftSide instanceof String) {
			empty = ((String) leftSide).length() < 1;
		}		

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(empty));
		}
		return empty;
	}

	/**
	 * An array on either side is handed to performNestedListComparison with the array as the
	 * iterated side, so equality holds when any element matches; equality is symmetric, so the
	 * operator stays "equal". Two nulls are equal, and one null is never equal to a value.
	 */
	protected boolean performEqual(Object leftSide, Object rightSide, RequestContext persContext) throws PersonalizationException {

		String methodName = "performEqual";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName);
		}
		if ((leftSide != null) && (leftSide.getClass().isArray())) {
			return performNestedListComparison(leftSide, rightSide, "equal",
					persContext);
		}
		if ((rightSide != null) && (rightSide.getClass().isArray())) {
			return performNestedListComparison(rightSide, leftSide, "equal", persContext);
		}

		boolean retVal = false;
		try {
			if ((leftSide != null) && (rightSide != null)) {

				// isAssignableFrom is one-directional: left Integer 5 and right String "5" are
				// normalized to Integer 5 and 5, which are equal. A right side whose class is the
				// left's class or a subclass skips normalization.
				if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())) {
					Object[] vals = normalizeForComparison(leftSide, rightSide);
					leftSide = vals[0];
					rightSide = vals[1];
				}
				
				if (leftSide instanceof Comparable) {
					// compareTo is used for Comparables, so BigDecimal 2.0 equals 2.00 here
					// although equals would say they differ. If the types still differ after
					// normalization, compareTo may throw ClassCastException, which is caught
					// below.
					retVal = ((Comparable) leftSide).compareTo(rightSide) == 0;
				} else {
					retVal = leftSide.equals(rightSide);
				}
			} else {
				retVal = leftSide == rightSide;
			}

		} catch (RuntimeException re) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"An error occurred processing a comparison",
						new Object [] {ruleName, leftSide, rightSide});
			}
			handleException(re, "An error occurred processing a comparison in rule " + ruleName, persContext);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retVal));
		}
		return retVal;
	}

	/**
	 * An array on the left is true when any element is greater. An array on the right is passed on
	 * with the sides swapped and "lessThan", so left 10 against right {12, 8} is true because 8 is
	 * less than 10. A null or non-Comparable left gives false.
	 */
	protected boolean performGreaterThan(Object leftSide, Object rightSide, RequestContext persContext) throws PersonalizationException {
		String methodName = "performGreaterThan";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName);
		}

		if ((leftSide != null) && (leftSide.getClass().isArray())) {
			return performNestedListComparison(leftSide, rightSide, "greaterThan",
					persContext);
		}
		if ((rightSide != null) && (rightSide.getClass().isArray())) {
			return performNestedListComparison(rightSide, leftSide, "lessThan", persContext);
		}

		boolean retVal = false;
		try {
			if ((leftSide != null) && (leftSide instanceof Comparable)) {

				// A null right side skips normalization, and compareTo(null) on the standard
				// Comparable types then throws NullPointerException, which is caught below.
				if ((rightSide != null)
						&& !leftSide.getClass().isAssignableFrom(
								rightSide.getClass())) {
					Object[] vals = normalizeForComparison(leftSide,
							rightSide);
					leftSide = vals[0];
					rightSide = vals[1];
				}
				
				retVal = ((Comparable) leftSide).compareTo(rightSide) > 0;
			}
		} catch (RuntimeException re) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"An error occurred processing a comparison",
						new Object [] {ruleName, leftSide, rightSide});
			}
			handleException(re, "An error occurred processing a comparison in rule " + ruleName, persContext);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retVal));
		}
		return retVal;
	}

	/**
	 * Same structure as performGreaterThan with compareTo >= 0. Here the right side is not checked
	 * for null before getClass, so a null right side with a Comparable left throws
	 * NullPointerException, which goes through handleException.
	 */
	protected boolean performGreaterThanEqual(Object leftSide, Object rightSide, RequestContext persContext) throws PersonalizationException {
		String methodName = "performGreaterThanEqual";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(),
					methodName);
		}

		if ((leftSide != null) && (leftSide.getClass().isArray())) {
			return performNestedListComparison(leftSide, rightSide,
					"greaterThanOrEqual", persContext);
		}
		if ((rightSide != null) && (rightSide.getClass().isArray())) {
			return performNestedListComparison(rightSide, leftSide, "lessThanOrEqual",
					persContext);
		}

		boolean retVal = false;

		try {
			if ((leftSide != null) && (leftSide instanceof Comparable)) {

				if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())) {
					Object[] vals = normalizeForComparison(leftSide, rightSide);
					leftSide = vals[0];
					rightSide = vals[1];
				}

				retVal = ((Comparable) leftSide).compareTo(rightSide) >= 0;
			}
		} catch (RuntimeException re) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"An error occurred processing a comparison",
						new Object [] {ruleName, leftSide, rightSide});
			}
			handleException(re, "An error occurred processing a comparison in rule " + ruleName, persContext);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retVal));
		}
		return retVal;
	}

	/**
	 * Same structure as performGreaterThan with compareTo < 0. An array on the right is passed on
	 * with the sides swapped and "greaterThan".
	 */
	protected boolean performLessThan(Object leftSide, Object rightSide, RequestContext persContext) throws PersonalizationException {

		String methodName = "performLessThan";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName);
		}

		if ((leftSide != null) && (leftSide.getClass().isArray())) {
			return performNestedListComparison(leftSide, rightSide, "lessThan",
					persContext);
		}
		if ((rightSide != null) && (rightSide.getClass().isArray())) {
			return performNestedListComparison(rightSide, leftSide,
					"greaterThan", persContext);
		}

		boolean retVal = false;

		try {
			if ((leftSide != null) && (leftSide instanceof Comparable)) {

				if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())) {
					Object[] vals = normalizeForComparison(leftSide, rightSide);
					leftSide = vals[0];
					rightSide = vals[1];
				}

				retVal = ((Comparable) leftSide).compareTo(rightSide) < 0;
			}
		} catch (RuntimeException re) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"An error occurred processing a comparison",
						new Object [] {ruleName, leftSide, rightSide});
			}
			handleException(re, "An error occurred processing a comparison in rule " + ruleName, persContext);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retVal));
		}
		return retVal;
	}

	/**
	 * Same structure as performGreaterThanEqual with compareTo <= 0. An array on the right is
	 * passed on with the sides swapped and "greaterThanOrEqual".
	 */
	protected boolean performLessThanEqual(Object leftSide, Object rightSide, RequestContext persContext) throws PersonalizationException {

		String methodName = "performLessThanEqual";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(),
					methodName);
		}

		if ((leftSide != null) && (leftSide.getClass().isArray())) {
			return performNestedListComparison(leftSide, rightSide,
					"lessThanOrEqual", persContext);
		}
		if ((rightSide != null) && (rightSide.getClass().isArray())) {
			return performNestedListComparison(rightSide, leftSide, "greaterThanOrEqual", persContext);
		}

		boolean retVal = false;

		try {
			if ((leftSide != null) && (leftSide instanceof Comparable)) {

				if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())) {
					Object[] vals = normalizeForComparison(leftSide, rightSide);
					leftSide = vals[0];
					rightSide = vals[1];
				}
				retVal = ((Comparable) leftSide).compareTo(rightSide) <= 0;
			}
		} catch (RuntimeException re) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"An error occurred processing a comparison",
						new Object [] {ruleName, leftSide, rightSide});
			}
			handleException(re, "An error occurred processing a comparison in rule " + ruleName, persContext);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retVal));
		}
		return retVal;
	}

	/**
	 * Wildcard match where "%" can appear only at the ends of the pattern: "%x%" means contains,
	 * "%x" ends with, "x%" starts with, and no "%" means contains. reverse swaps the roles so the
	 * left side is the pattern; for example, includedIn with left "gold" and right "gold member"
	 * is true. Two nulls match, one null does not, and non-String operands give false.
	 */
	protected boolean performLike(Object leftSide, Object rightSide,
			boolean reverse, RequestContext persContext) throws PersonalizationException {

		String methodName = "performLike";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName);
		}

		boolean retVal = false;

		if ((leftSide != null) && (rightSide != null)) {
			if ((leftSide instanceof String) && (rightSide instanceof String)) {
				if (reverse) {
					Object temp = leftSide;
					leftSide = rightSide;
					rightSide = temp;
				}
				// % on both ends
				if (((String) rightSide).startsWith("%")
						&& ((String) rightSide).endsWith("%")) {
					retVal = ((String) leftSide).indexOf(((String) rightSide)
							.substring(1, (((String) rightSide).length() - 1))) >= 0;
				} else if (((String) rightSide).startsWith("%")) {
					retVal = ((String) leftSide)
							.endsWith(((String) rightSide).substring(1));
				} else if (((String) rightSide).endsWith("%")) {
					retVal = ((String) leftSide).startsWith(((String) rightSide)
							.substring(0, (((String) rightSide).length() - 1)));
				} else {
					retVal = ((String) leftSide).indexOf((String) rightSide) >= 0;
				}
			} else if (leftSide.getClass().isArray()) {
				// An array left side is true when any element matches, and the loop stops at the
				// first match. Elements are cast to String.
				for (int i = 0; (i < ((Object[]) leftSide).length)
						&& !retVal; i++) {
					// With reverse each array element is a pattern applied to the right-side text;
					// otherwise the right side is the pattern applied to each element.
					if (reverse) {
						// % on both ends
						if (((String) ((Object[]) leftSide)[i])
								.startsWith("%")
								&& ((String) ((Object[]) leftSide)[i])
										.endsWith("%")) {
							retVal = ((String) rightSide)
									.indexOf(((String) ((Object[]) leftSide)[i])
											.substring(1, (((String) ((Object[]) leftSide)[i])
													.length() - 1))) >= 0;
						} else if (((String) ((Object[]) leftSide)[i])
								.startsWith("%")) {
							retVal = ((String) rightSide)
									.endsWith(((String) ((Object[]) leftSide)[i])
											.substring(1));
						} else if (((String) ((Object[]) leftSide)[i])
								.endsWith("%")) {
							retVal = ((String) rightSide)
									.startsWith(((String) ((Object[]) leftSide)[i])
											.substring(
													0,
													(((String) ((Object[]) leftSide)[i])
															.length() - 1)));
						} else {
							retVal = ((String) rightSide)
									.indexOf((String) ((Object[]) leftSide)[i]) >= 0;
						}
					} else {

						if (((String) rightSide).startsWith("%")
								&& ((String) rightSide).endsWith("%")) {
							retVal = ((String) ((Object[]) leftSide)[i])
									.indexOf(((String) rightSide).substring(1,
											(((String) rightSide).length() - 1))) >= 0;
						} else if (((String) rightSide).startsWith("%")) {
							retVal = ((String) ((Object[]) leftSide)[i])
									.endsWith(((String) rightSide).substring(1));
						} else if (((String) rightSide).endsWith("%")) {
							retVal = ((String) ((Object[]) leftSide)[i]).startsWith(((String) rightSide)
									.substring(0,(((String) rightSide).length() - 1)));
						} else {
							retVal = ((String) ((Object[]) leftSide)[i])
									.indexOf((String) rightSide) >= 0;
						}
					}
				}
			} else {
				if (log.isDebugEnabled()) {
					log.debug("performLike",
							"Like operation called with non-String operands", new Object [] {leftSide.getClass().getName(), rightSide.getClass().getName()});
				}
			}
		} else {
			retVal = leftSide == rightSide;
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retVal));
		}
		return retVal;
	}

	protected boolean performNestedListComparison(Object leftParam,
			Object rightParam, String operation, RequestContext persContext) throws PersonalizationException {

		String methodName = "performNestedListComparison";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName);
		}

		boolean retVal = false;

		// leftParam must be an Object[]. Each element goes through the full compare dispatch, so
		// nested arrays and collections are handled recursively. The first true returns at once;
		// an empty array or no match gives false.
		for (int i = 0; i < ((Object[]) leftParam).length; i++) {
			try {
				retVal = compare(((Object[]) leftParam)[i], rightParam,
						operation, persContext);

				if (retVal) {
					return retVal;
				}
			} catch (RuntimeException re) {
				if (log.isDebugEnabled()) {
					log.debug(methodName,
							"An error occurred processing a comparison",
							new Object [] {ruleName, leftParam, rightParam});
				}
				handleException(re, "An error occurred processing a comparison in rule " + ruleName, persContext);
			}
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retVal));
		}
		return retVal;
	}

	/**
	 * The two bounds are packed into a two-element array so that compare's isBetween and
	 * isBetweenButNotEqual array branches unpack them for each element.
	 */
	protected boolean performNestedListComparison(Object leftParam,
			Object rightParam1, Object rightParam2, String operation, RequestContext persContext) throws PersonalizationException {

		String methodName = "performNestedListComparison";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName);
		}

		boolean retVal = false;

		try {

			for (int i = 0; i < ((Object[]) leftParam).length; i++) {
				retVal = compare(((Object[]) leftParam)[i], new Object[] {
						rightParam1, rightParam2 }, operation, persContext);

				if (retVal) {
					return retVal;
				}
			}
		} catch (RuntimeException re) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"An error occurred processing a comparison",
						new Object [] {ruleName, leftParam, rightParam1,rightParam2});
			}
			handleException(re, "An error occurred processing a comparison in rule " + ruleName, persContext);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retVal));
		}
		return retVal;
	}

	/**
	 * An array on either side is true when any element differs, not only when none are equal; for
	 * example, left {1, 2} against right 1 is true because 2 differs. One null against a value is
	 * true, and two nulls are false.
	 */
	protected boolean performNotEqual(Object leftSide, Object rightSide, RequestContext persContext) throws PersonalizationException {

		String methodName = "performNotEqual";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName);
		}

		if ((leftSide != null) && (leftSide.getClass().isArray())) {
			return performNestedListComparison(leftSide, rightSide, "notEqual",
					persContext);
		}
		if ((rightSide != null) && (rightSide.getClass().isArray())) {
			return performNestedListComparison(rightSide, leftSide, "notEqual",
					persContext);
		}

		boolean retVal = false;
		try {
			if ((leftSide != null) && (rightSide != null)) {

				if (!leftSide.getClass().isAssignableFrom(rightSide.getClass())) {
					Object[] vals = normalizeForComparison(leftSide, rightSide);
					leftSide = vals[0];
					rightSide = vals[1];
				}

				if (leftSide instanceof Comparable) {
					retVal = ((Comparable) leftSide).compareTo(rightSide) != 0;
				} else {
					retVal = !leftSide.equals(rightSide);
				}
			} else {
				retVal = leftSide != rightSide;
			}
		} catch (RuntimeException re) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"An error occurred processing a comparison",
						new Object [] {ruleName, leftSide, rightSide});
			}
			handleException(re, "An error occurred processing a comparison in rule " + ruleName, persContext);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retVal));
		}
		return retVal;
	}

	/**
	 * Inclusive range test that accepts bounds in either order: for example, 5 between 10 and 1 is
	 * true through the second disjunct. An array left side is true when any element is in range.
	 * All three values are normalized together first. If any of them is null, the result is true
	 * only when all three are the same reference, such as three nulls.
	 */
	protected boolean performRange(Object leftSide, Object rightSide1,
			Object rightSide2, RequestContext persContext) throws PersonalizationException {

		String methodName = "performRange";

		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, new Object [] {leftSide, rightSide1, rightSide2, persContext});
		}

		boolean retVal = false;

		if ((leftSide != null) && (rightSide1 != null) && (rightSide2 != null)) {
			if (log.isDebugEnabled()) {
				log.debug(methodName, "leftSide.getClass()", leftSide.getClass());
				log.debug(methodName, "rightSide1.getClass()", rightSide1
						.getClass());
				log.debug(methodName, "rightSide2.getClass()", rightSide2
						.getClass());
			}
			
			if (leftSide.getClass().isArray()) {
				retVal = performNestedListComparison(leftSide, rightSide1,
						rightSide2, "isBetween", persContext);
			} else {
				// The three values are normalized together, so a number against two String bounds
				// is compared in one numeric type; the traced example on normalizeForComparison
				// below shows the steps.
				Object[] vals = normalizeForComparison(new Object[] {
						leftSide, rightSide1, rightSide2 });
				leftSide = (Comparable) vals[0];
				rightSide1 = vals[1];
				rightSide2 = vals[2];

				if ((leftSide instanceof Comparable)) {
					Comparable compLeftSide = ((Comparable) leftSide);
					// compareTo runs up to four times; the second disjunct covers a reversed range
					// where rightSide1 is the upper bound.
					retVal = (compLeftSide.compareTo(rightSide1) >= 0 && compLeftSide
							.compareTo(rightSide2) <= 0)
							|| (compLeftSide.compareTo(rightSide1) <= 0 && compLeftSide.compareTo(rightSide2) >= 0);

				} else {
					log
							.error((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(),
									methodName,
									"left side must be comparable for perform range operation",null);
					// not comparable to right side value so just have it be
					// equals
					retVal = leftSide.equals(rightSide1)
							&& rightSide1.equals(rightSide2);
				}
			}
		} else {
			retVal = ((leftSide == rightSide1) && (rightSide1 == rightSide2));
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					Boolean.valueOf(retVal));
		}
		return retVal;
	}

	/**
	 * Range test that excludes both end points.
	 */
	protected boolean performRangeNonInclusive(Object leftSide,
			Object rightSide1, Object rightSide2, RequestContext persContext)
			throws PersonalizationException {

		// Strict range test, with bounds in either order: 5 between 1 and 5 is false, and 3
		// between 5 and 1 is true. Unlike performRange, a null in any position leaves the result
		// false, and a non-Comparable left side is logged and gives false.
		String methodName = "performRangeNonInclusive";
		if (log.isEntryExitEnabled()) {
			log.entering(
					(pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName);
		}

		boolean retVal = false;

		if ((leftSide != null) && (leftSide.getClass().isArray())) {
			retVal = performNestedListComparison(leftSide, rightSide1,
					rightSide2, "isBetweenButNotEqual", persContext);
		} else if ((leftSide != null) && (rightSide1 != null)
				&& (rightSide2 != null)) {

			try {
				if ((leftSide instanceof Comparable)) {
					Object[] vals = normalizeForComparison(new Object[] {
							leftSide, rightSide1, rightSide2 });
					leftSide = vals[0];
					rightSide1 = vals[1];
					rightSide2 = vals[2];
					retVal = ((((Comparable) leftSide).compareTo(rightSide1) > 0) &&
							 ((Comparable) leftSide).compareTo(rightSide2) < 0)
							|| 
							((((Comparable) leftSide).compareTo(rightSide1) < 0) &&
							 (((Comparable) leftSide).compareTo(rightSide2) > 0));
				} else {
					log
							.error((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(),
									methodName,
									"left side must be comparable for perform range operation",null);
				}
			} catch (RuntimeException re) {
				if (log.isDebugEnabled()) {
					log.debug(methodName,
							"An error occurred processing a comparison",
							new Object [] {ruleName, leftSide, rightSide1,rightSide2});
				}
				handleException(re, "An error occurred processing a comparison in rule " + ruleName, persContext);
			}
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					new Boolean(retVal));
		}
		return retVal;
	}

	// normalizes neighbouring values pairwise so that they can be compared
	protected static Object[] normalizeForComparison(Object [] args) throws UnsupportedComparisonException {
		// Changes the passed array in place and returns it. After the pairwise pass, if the first
		// and last classes still differ, each earlier element is normalized against the last
		// again. For example, {Integer 5, "1", Long 10}: "1" becomes Integer 1, then 1 and 10
		// become BigDecimals, and the final pass turns 5 into BigDecimal 5.
		String methodName = "normalizeForComparison";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, args);
		}
		
		int lastIndex = args.length - 1;
		
		// An empty or one-element array runs no pairs, and a two-element array runs exactly one.
		for (int i = 0; i < lastIndex; i++) {
			final Object[] nextTwo = normalizeForComparison(args[i], args[i+1]);
			args[i] = nextTwo[0];
			args[i+1] = nextTwo[1];
		}
		
		if (args.length > 2) // only check matchup when there are more than 2 args
		{			
			if (args[0].getClass() != args[lastIndex].getClass()) {
				for (int i = 0; i < lastIndex; i++) {
					final Object [] nextAndLast = normalizeForComparison(args[i], args[lastIndex]);
					// Only the earlier element is replaced in this pass; the last element keeps
					// the form it reached in the pairwise pass.
					args[i] = nextAndLast[0];
				}
			}	
		}

		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName, args);
		}
		return args;
	}

	/**
	 * Allows one retry with the sides swapped when the left type has no rule for the right type.
	 */
	protected static Object[] normalizeForComparison(final Object lhs, final Object rhs) throws UnsupportedComparisonException {
		return normalizeForComparison(lhs, rhs, true);
	}

	/**
	 * Returns {lhs, rhs} converted so that compareTo can work between them. A Boolean left accepts
	 * only a String right, and any other right type, another Boolean included, raises
	 * UnsupportedComparisonException. A Number left converts a differing Number or a String right.
	 * A Timestamp or Time left converts a Date right to its own type. Any other Date left rejects
	 * a non-Date right. A String left turns a Character right into a String. Every other pair is
	 * retried once with the sides swapped.
	 */
	protected static Object[] normalizeForComparison(Object lhs, Object rhs, boolean switchAndRetry) throws UnsupportedComparisonException {

		String methodName = "normalizeForComparison";
		if (log.isEntryExitEnabled()) {
			log.entering((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass(
					"com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(),
					methodName, new Object [] { lhs, rhs, Boolean.valueOf(switchAndRetry)});
		}

		try {
			if (lhs.getClass() == (booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass))
            {   
				// Only "true", "yes" and "on", in any case, become TRUE; every other string, "1"
				// included, becomes FALSE.
				if (rhs.getClass() != (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)) {                                                    
					throw new UnsupportedComparisonException(lhs, rhs);                                                         
				} else if (((String) rhs).equalsIgnoreCase("true")
						|| ((String) rhs).equalsIgnoreCase("yes")
						|| ((String) rhs).equalsIgnoreCase("on")) {
					rhs = Boolean.TRUE;
				} else {
					rhs = Boolean.FALSE;
				}
            } else if ((lhs instanceof Number)) { // e.g. Double, BigInteger, Float, BigDecimal, Short, Long
                                                   
                if ((rhs instanceof Number)) {
                    // Numbers of different classes both become BigDecimal through their string
                    // forms, so Integer 5 and Long 5 compare as equal, and Double 0.1 becomes
                    // exactly 0.1.
                    if (rhs.getClass() != lhs.getClass()) {
                        lhs = new BigDecimal(lhs.toString());
                        rhs = new BigDecimal(rhs.toString());                           
                    }
                } else if (rhs.getClass() != (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)) {
                    throw new UnsupportedComparisonException(lhs, rhs);
                } else {
                    try {
                        // A String right is parsed as the left's own type; for example, Integer 5
                        // against "7" gives Integer 7.
                        if (lhs.getClass() == (bigIntegerClass == null ? (bigIntegerClass = loadClass("java.math.BigInteger")) : bigIntegerClass)) {
                            rhs = new BigInteger((String) rhs);
                        } else if (lhs.getClass() == (longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass)) {
                            rhs = Long.valueOf((String) rhs);
                        } else if (lhs.getClass() == (integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)) {
                            rhs = Integer.valueOf((String) rhs);
                        } else if (lhs.getClass() == (shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass)) {
                            rhs = Short.valueOf((String) rhs);
                        } else if (lhs.getClass() == (byteClass == null ? (byteClass = loadClass("java.lang.Byte")) : byteClass)) {
                            rhs = Byte.valueOf((String) rhs);
                        } else if (lhs.getClass() == (floatClass == null ? (floatClass = loadClass("java.lang.Float")) : floatClass)) {
                            rhs = Float.valueOf((String) rhs);                              
                        } else if (lhs.getClass() == (doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass)) {
                            rhs = Double.valueOf((String) rhs);                         
                        } else if (lhs.getClass() == (bigDecimalClass == null ? (bigDecimalClass = loadClass("java.math.BigDecimal")) : bigDecimalClass)) {
                            rhs = new BigDecimal((String) rhs);
                        } else {
                            // Number subclasses not listed above, such as AtomicLong, are compared
                            // as BigDecimals.
                            lhs = new BigDecimal(lhs.toString());
                            rhs = new BigDecimal(rhs.toString());                       
                        }
						} catch (NumberFormatException nfe) {
							// Reached when the String does not parse as the left's type, for
							// example Integer 5 against "5.5". Text that is not numeric at all
							// makes BigDecimal throw NumberFormatException, which the outer catch
							// wraps as UnsupportedComparisonException.
							rhs = new BigDecimal((String) rhs);      // e.g., 2.0000 or 2.
                        lhs = new BigDecimal(lhs.toString());   // e.g., 2.0 or 2 likewise works
                    }
                }
            } else if (lhs instanceof java.sql.Timestamp) {
                // The right side must be a java.util.Date or a subclass; a String or any other
                // type raises UnsupportedComparisonException.
                if (!(dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass).isAssignableFrom(rhs.getClass())) {
                    if (rhs.getClass() == (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)) {
                        throw new UnsupportedComparisonException(lhs, rhs);
                    }
                    throw new UnsupportedComparisonException(lhs, rhs);
                }
                // coerce both dates to java.sql.Timestamp so they can be compared
                rhs = new Timestamp(((Date) rhs).getTime());
                // The left is rebuilt only when it is a subclass of Timestamp rather than
                // Timestamp itself, so both results are plain Timestamps.
                if ((timestampClass == null ? (timestampClass = loadClass("java.sql.Timestamp")) : timestampClass) != lhs.getClass()) {
                    lhs = new Timestamp(((Timestamp) lhs).getTime());
                }
                
            } else if (lhs instanceof java.sql.Time && !(rhs instanceof java.sql.Timestamp)) {
                // A Timestamp right side skips this branch; the swap retry in the last branch then
                // sends the pair through the Timestamp branch, so both become Timestamps.
                if (!(rhs instanceof java.util.Date)) {
                    if (rhs.getClass() == (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)) {
                        throw new UnsupportedComparisonException(lhs, rhs);
                    }
                    throw new UnsupportedComparisonException(lhs, rhs);
                }
                // coerce both dates to java.sql.Time so they can be compared
                rhs = new java.sql.Time(((Date) rhs).getTime());
                if ((timeClass == null ? (timeClass = loadClass("java.sql.Time")) : timeClass) != lhs.getClass()) {
                    lhs = new java.sql.Time(((java.sql.Time) lhs).getTime());
                }

            }else if (lhs instanceof java.util.Date && !(rhs instanceof java.util.Date)) {
                // Any other Date left, java.sql.Date included, cannot be compared with a non-Date.
                // A Date right side goes to the swap retry instead, so java.sql.Date against a
                // Timestamp ends with both as Timestamps.
                if (rhs.getClass() == (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)) {
                    throw new UnsupportedComparisonException(lhs, rhs);
                }
                throw new UnsupportedComparisonException(lhs, rhs);
            } else {
            	// Handling comparisons for Strings and Characters.
            	if(lhs.getClass() == (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) &&
            		rhs.getClass() == (characterClass == null ? (characterClass = loadClass("java.lang.Character")) : characterClass)) {
            		// For example, "a" against the Character 'a' becomes "a" against "a", which
            		// compareTo finds equal.
            		rhs = rhs.toString();
            	}
            	// avoid recursing more than once
                else if (switchAndRetry) {
                    // The retry passes false, so the swapped call cannot swap back and recurse
                    // again. For example, "7" against Integer 5 is retried as Integer 5 against
                    // "7", giving Integer 7, and the results are swapped back into place.
                    Object[] objectsSwitched = normalizeForComparison(rhs, lhs, !switchAndRetry);
                    rhs = (Object) objectsSwitched[0];
                    lhs = (Object) objectsSwitched[1];
                }
            }
		} catch (RuntimeException e) {
			// Every runtime failure during conversion, including NumberFormatException,
			// ClassCastException and NullPointerException on a null lhs, is wrapped as
			// UnsupportedComparisonException.
			throw new UnsupportedComparisonException(lhs, rhs, e);
		}

		final Object[] returnArgs = { lhs, rhs };
		if (log.isEntryExitEnabled()) {
			log.exiting((pznXMLInterpreterClass == null ? (pznXMLInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLInterpreter")) : pznXMLInterpreterClass).getName(), methodName,
					returnArgs);
		}

		return returnArgs;

	}

	/**
	 * Resolves a class by name for the lazily filled static Class fields. A missing class becomes
	 * NoClassDefFoundError, an Error, which stops class initialization when it happens while the
	 * logger field is being set up.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
