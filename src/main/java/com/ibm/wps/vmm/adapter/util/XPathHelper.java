/*
 * Parses an XPath-style entity search into a tree of Node and Leaf objects, then either matches
 * RepositoryEntity objects against it or renders it through an XPathSearchFilterCallback. The
 * constructor runs parse(), which reads the entity type from the leading @xsi:type='...' part into
 * entityTypes and builds rootNode from the rest; attributeMappings is stored afterwards and is
 * read only by Leaf.matches. matches() first requires the entity type to be in entityTypes and
 * then walks the tree with short-circuit AND and OR. getSearchString() walks the same tree to
 * build a query string, and getNodes() collects each leaf's attribute name and raw value.
 */
package com.ibm.wps.vmm.adapter.util;

import com.ibm.websphere.wim.ras.WIMLogger;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;

import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.regex.Pattern;

/**
 * parses XPath search-Queries and matches entities against them
 */
public class XPathHelper {
	private final static String COPYRIGHT = "Licensed Materials" 
		+ " - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
		+ "(C) Copyright Examplesoft Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights" 
		+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	private final static String CLASSNAME = XPathHelper.class.getName();

	private final static java.util.logging.Logger trcLogger = WIMLogger.getTraceLogger(CLASSNAME);

	/**
	 * Shared placeholder used as operand2 of a parenthesised single term such as (a='1'); each
	 * tree walker compares against it by identity and skips it, so it never changes a result.
	 */
	final Node TRUE_LEAF = new TrueLeaf();

	private static final String XSI_PREFIX = "@xsi:type='";

	/**
	 * With this longer prefix parse() also drops the expression's final character before reading
	 * any terms.
	 */
	private static final String XSI_PREFIX2 = "//entities[@xsi:type='";

	/**
	 * Holds at most one type, because parse() adds the text up to the first quote after the prefix
	 * and then stops scanning.
	 */
	private Collection<String> entityTypes = new HashSet<String>(2);

	private Node rootNode;

	/**
	 * Per entity type, a map from the attribute name used in the query to the attribute name read
	 * from the entity; a missing type or name means the query name is used as it stands, but the
	 * outer map must be non-null when matches() runs.
	 */
	private Map<String, Map<String, String>> attributeMappings;

	// set by matches(RepositoryEntity) and used by the nodes while matching
	private static boolean isLogging;


	/**
	 * searchExpression must be set before parse(), which reads and may shorten it; a malformed
	 * prefix or a missing quote throws ParseException before attributeMappings is stored.
	 */
	public XPathHelper(final String xpath, final Map<String, Map<String, String>> attributeMappings) throws ParseException {
		searchExpression = xpath;
		parse();
		this.attributeMappings = attributeMappings;
	}
	
	public Collection<String> getEntityTypes() {
		return entityTypes;
	}

	/**
	 * @param callback
	 * @return the overall search expression
	 * @throws ParseException the thrown by the callback
	 */
	public String getSearchString(final XPathSearchFilterCallback callback) throws ParseException {
		// An empty root node, as left for an expression with no terms after the type, yields the
		// empty string.
		return traverseNode(callback, rootNode);
	}

	/**
	 * Renders the subtree bottom-up: a leaf goes to processLeaf as attName=pattern, where the
	 * pattern is the compiled regex text, so a query value 'a*' on uid arrives as uid=a.*; AND and
	 * OR nodes become (left OP right), and a NOT node becomes the operator text directly followed
	 * by its operand.
	 */
	private String traverseNode(final XPathSearchFilterCallback callback, final Node node) throws ParseException {
		if ( node == null )
			return "";
		if (node.leaf != null) {
			return callback.processLeaf(node.leaf.toString());
		}

		// operand2 != null means operator is AND or OR
		if (node.operand1 != null) {
			
			String operator;
			if (node.operator == Node.AND)
				operator = "AND";
			else if (node.operator == Node.OR)
				operator = "OR";
			else
				operator = "NOT";
			
			String operand1 = traverseNode(callback, node.operand1);
			
			if (node.operand2 != null)
			{
				// A parenthesised single term renders as its inner term, with no extra brackets or
				// operator.
				if ( node.operand2 == TRUE_LEAF ) return operand1;
				
				String operand2 = traverseNode(callback, node.operand2);
				return "(" + operand1 + " " + callback.processOperator(operator) + " " + operand2 + ")";
			}
			return callback.processOperator(operator) + operand1;
		}
		// Reached for a node with neither leaf nor operand1, such as an empty node.
		trcLogger.fine("Unexpected result: first operand in the node is null!");
		return "";
	}

	/**
	 * @param entity is the entity under consideration
	 * @return if the entity matches the search Criteria
	 */
	public boolean matches(final RepositoryEntity entity) {
		final String METHODNAME = "matchPrincipal";
		// Refreshes the shared isLogging flag read by Node and Leaf, so the trace level is checked
		// once per match and not once per node.
		isLogging = trcLogger.isLoggable(Level.FINER);
		if (isLogging)
			trcLogger.entering(CLASSNAME, METHODNAME, entity);
		// The type check comes first and short-circuits the tree walk, so an entity whose type is
		// not in entityTypes never matches.
		boolean matches = entityTypes.contains(entity.getEntityType());
		matches = matches && rootNode.matches(entity);
		if (isLogging)
			trcLogger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(matches));
		return matches;
	}

	/****
	 * @return Map with attribute name as key and (uncommpiled) attribute value as value
	 */
	public Map<String,String> getNodes() {
		// Later leaves with the same attribute name overwrite earlier ones, so a query like a='1'
		// or a='2' yields a single entry mapping a to 2.
		Map<String,String> result = new HashMap<String,String> ();
		rootNode.collectLeafCompares(result);
		return result;
	}

	public String toString() {
		// An empty root node prints as null here, because Node.toString returns null for it.
		return entityTypes + " and " + rootNode.toString();		
	}

	/**
	 * A node holds a leaf, or is an operator node with operand1 set and operand2 set for AND or
	 * OR, or is empty and then matches everything. It is an inner class so its instances reach
	 * TRUE_LEAF and attributeMappings of their XPathHelper.
	 */
	class Node {
		static final int AND = 0;

		static final int OR = 1;

		static final int NOT = 2;

		int operator;

		Node operand1;

		Node operand2;

		Leaf leaf;
		
		boolean matches(final RepositoryEntity principalElem) {
			final String METHODNAME = "Node$matches";
			if (isLogging)
				trcLogger.entering(CLASSNAME, METHODNAME, principalElem);
			boolean result;
			if (leaf != null) {
				result = leaf.matches(principalElem);
			} else if (operand1 != null) {
				result = operand1.matches(principalElem);
				// operand2 is evaluated only when it can change the result: under AND only after
				// operand1 matched, otherwise only after operand1 failed.
				if (operand2 != null && operand2 != TRUE_LEAF ) {
					if (operator == AND) {
						if ( result ) {
							result = operand2.matches(principalElem);
						}
					} else {
						if ( !result ) {
							result = operand2.matches(principalElem);
						}
					}
				}
			} else {
				// An empty node, such as the root of an expression with no terms, matches every
				// entity.
				result = true;
			}
			if (isLogging)
				trcLogger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
			return result;
		}

		void collectLeafCompares(final Map<String, String> compareMap) {
			final String METHODNAME = "Node$collectLeafCompares";
			if (isLogging)
				trcLogger.entering(CLASSNAME, METHODNAME, compareMap);
			if (leaf != null) {
				// Stores the raw quoted text, with * not yet turned into a regex, keyed by the
				// query attribute name rather than any mapped name.
				compareMap.put( leaf.attName, leaf.uncompiledValue );
			} else if (operand1 != null) {
				operand1.collectLeafCompares(compareMap);
				if (operand2 != null && operand2 != TRUE_LEAF ) {
					operand2.collectLeafCompares(compareMap);
				}
			}
			if (isLogging)
				trcLogger.exiting(CLASSNAME, METHODNAME, compareMap );
		}

		/****
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			if ( leaf != null ) { 
				return leaf.toString();
			} else if ( operand1 != null) {
				// Every operator node gets parentheses, and a node whose operand2 is TRUE_LEAF
				// prints as (term) with no operator.
				String result = "(" + operand1.toString();
				if ( operand2 != null && operand2 != TRUE_LEAF ) {
					if ( operator == AND ) {
						result += " and ";
					} else {
						result += " or ";						
					} 
					result += operand2;
				}
				result += ")";
				return result;
			}
			return null;
		}
	}

	/**
	 * One comparison: attName, the raw quoted value, and that value compiled as a regex with each
	 * * widened to .*.
	 */
	class Leaf extends Node {
		String attName;
		String uncompiledValue;
		Pattern attValue;
		/**
		 * Set by parseLeaf when the term uses != and shown by toString.
		 */
		Boolean not = Boolean.FALSE;

		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return attName + (not.booleanValue() ? "!=" : "=") + attValue;
		}

		/**
		 * matches matches the entity with the search Criteria
		 * @param principalElem is a RepositoryEntity
		 * @return true if the attribute value of the entity matches the search value.
         * @see com.ibm.wps.vmm.adapter.util.XPathHelper.Node#matches(com.ibm.wps.vmm.adapter.generic.RepositoryEntity)
		 */
		boolean matches(final RepositoryEntity principalElem) {
			final String METHODNAME = "Leaf$matches";
			if (isLogging)
				trcLogger.entering(CLASSNAME, METHODNAME, principalElem);
			String attNameToUse = attName;
			// The mapping is looked up on each call by the entity's own type, so one query can
			// read different attributes per type; for example with Person mapping uid to cn,
			// uid='a*' reads cn on a Person.
			Map<String, String> attributeMapping = attributeMappings.get(principalElem.getEntityType());
			if ( attributeMapping != null )  {
				String temp = attributeMapping.get(attName);
				if ( temp != null ) {
					if (isLogging) {
						trcLogger.finer("translated attribute " + attName + " into " + temp);
					} 
					attNameToUse = temp;
				}
			}
			// A missing attribute never matches; other values go through String.valueOf, and
			// matches() requires the whole string to fit, so a* matches alice but not balice.
			Object value = principalElem.getAttributes().get(attNameToUse);
			String realValue = value == null ? null : String.valueOf(value);
			boolean result = false;
			if ( realValue != null) {
				result = attValue.matcher(realValue).matches();				
			}
			if (isLogging)
				trcLogger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
			return result;
		}
	}

	/**
	 * Always matches and prints as true; its inherited Leaf fields stay unset.
	 */
	final class TrueLeaf extends Leaf {
		/**
		 * @see com.ibm.wps.vmm.adapter.util.XPathHelper.Leaf#toString()
		 */
		public final String toString() {
			return "true";
		}
		/**
		 * matches, matches the entity with the search Criteria
		 * @param principalElem is a RepositoryEntity
		 * @return always true
		 * @see com.ibm.wps.vmm.adapter.util.XPathHelper.Leaf#matches(com.ibm.wps.vmm.adapter.generic.RepositoryEntity)
		 */
		final boolean matches(final RepositoryEntity principalElem) {
			return true;
		}
	}

	/**
	 * The query text; parse() may shorten it, and every index-based helper below reads it.
	 */
	String searchExpression;

	
	

	private void parse() throws ParseException {
		int start;
		if (searchExpression.startsWith(XSI_PREFIX)) {
			start = XSI_PREFIX.length();
		} else if (searchExpression.startsWith(XSI_PREFIX2)){
			start = XSI_PREFIX2.length();
			searchExpression = searchExpression.substring(0, searchExpression.length()-1);
		} else {
			// Any other start is rejected at position 0.
			throw new ParseException("expected " + XSI_PREFIX 
					+ " at the beginning", 0);
		}
		int i = start;
		while (i < searchExpression.length()) {
			final char aChar = searchExpression.charAt(i);
			if (aChar == '\'') {
				entityTypes.add(searchExpression.substring(start, i));
				// The -1 keeps start one short of the first term; with no and after the type,
				// consumeString returns the length, so start is length-1 and parse(start) leaves
				// rootNode empty. Without a closing quote no type is added and terms are read from
				// just after the prefix.
				i = consumeString("and", ++i)-1;
				start = i;
				break;
			}
			i++;
		}
		parse(start);
	}

	/**
	 * Returns the index just past the first consumeStr at or after start plus any following
	 * blanks, or the length when it is absent; for x) and y, consumeString(")", 0) returns 3, the
	 * index of a.
	 */
	private int consumeString(final String consumeStr, final int start) {
		int result = searchExpression.indexOf(consumeStr, start);
		if (result == -1)
		{
			result = searchExpression.length();
		} 
		else
		{
			result += consumeStr.length();
			while ( result < searchExpression.length() )
			{
				if (searchExpression.charAt(result) != ' ')
				{
					break;
				}
				result++;
			}
		}
		return result;
	}

	/**
	 * Builds a left-leaning tree: each further and/or wraps the current root as operand1, with no
	 * precedence between them, so a='1' or b='2' and c='3' groups as ((a or b) and c).
	 */
	private void parse(final int startIndex) throws ParseException {
		if (trcLogger.isLoggable(Level.FINE))
			trcLogger.fine("parse at index" + startIndex);
		// Reset on each parse so an expression with no terms still leaves a node that matches
		// everything.
		rootNode = new Node();
		if (startIndex == searchExpression.length()-1) 
			return;
		int index = parseNode(rootNode, startIndex);
		index = consumeBlanks(index);
		while (index < searchExpression.length()) {
			Node newRootNode = new Node();
			newRootNode.operand1 = rootNode;
			newRootNode.operand2 = new Node();
			rootNode = newRootNode;
			if (searchExpression.startsWith("and", index)) {
				newRootNode.operator = Node.AND;
				index += 3;
				index = consumeBlanks(index);
				index = parseNode(newRootNode.operand2, index);
			} else if (searchExpression.startsWith("or", index)) {
				index += 2;
				newRootNode.operator = Node.OR;
				index = consumeBlanks(index);
				index = parseNode(newRootNode.operand2, index);
			} else {
				// Any other text ends the loop, and the rest of the expression is not read.
				break;
			} 
		}
		if (trcLogger.isLoggable(Level.FINE))
			trcLogger.fine("parse end");
		}

	/**
	 * Parses one term at startIndex into node and returns the index after it: a parenthesised
	 * group, a not prefix or a leaf; blanks must not run to the end, as charAt then throws
	 * StringIndexOutOfBoundsException.
	 */
	private int parseNode(final Node node, int startIndex) throws ParseException {
		if (trcLogger.isLoggable(Level.FINE))
			trcLogger.fine("parseNode at Node" + node +  " at index" + startIndex);
		int index = consumeBlanks(startIndex);
		char nextChar = searchExpression.charAt(index);
		// Inside parentheses only one and or one or is read, and consumeString then skips the
		// closing ) and its trailing blanks.
		if (nextChar == '(') {
			node.operand1 = new Node();
			index = parseNode(node.operand1, ++index);
			index = consumeBlanks(index);
			if (searchExpression.startsWith("and", index)) {
				node.operator = Node.AND;
				index += 3;
				index = consumeBlanks(index);
				node.operand2 = new Node();
				index = parseNode(node.operand2, index);
				index = consumeString(")", index);
			} else {
				if (searchExpression.startsWith("or", index)) {
					index += 2;
					node.operator = Node.OR;
					index = consumeBlanks(index);
					node.operand2 = new Node();
					index = parseNode(node.operand2, index);
					index = consumeString(")", index);
				} else if ( index < searchExpression.length() && searchExpression.charAt(index) == ')') {
					node.operator = Node.AND;
					node.operand2 = TRUE_LEAF;
					index++;
				}				
			}
		} else if (searchExpression.startsWith("not", index)) {
			// The operand's term may follow not directly, since parseNode skips blanks first.
			index += 3;
			node.operator = Node.NOT;
			node.operand1 = new Node();
			index = parseNode(node.operand1, index);
		} else {
			node.leaf = new Leaf();
			index = parseLeaf(node.leaf, index);
		}
		if (trcLogger.isLoggable(Level.FINE))			
			trcLogger.fine("parseNode end at Node" + node +  " at index" + index);
		return index;
	}

	/**
	 * Reads name!=value or name=value with the value in quotes and returns the index after the
	 * closing quote and its blanks; uid = 'a*' gives attName uid, uncompiledValue a* and pattern
	 * a.*.
	 */
	private int parseLeaf(final Leaf leaf, int index) throws ParseException {
		final int unequalPos = searchExpression.indexOf("!=", index);
		final int equalPos = searchExpression.indexOf('=', index);
		if (unequalPos > -1) {
			leaf.not = true;
			leaf.attName = searchExpression.substring(index, unequalPos).trim();
			index = consumeBlanks(unequalPos + 1);
		} else {
			leaf.attName = searchExpression.substring(index, equalPos).trim();
			index = consumeBlanks(equalPos + 1);
		}
		// The opening quote may be ', " or &quot;. start is the index just after it, or index
		// itself when none is found.
		final int start = search(new String[] { "'", "\"", "&quot;"}, index);
		// start equals index only when search found no opening quote.
		if (start == index)
		{
			throw new ParseException("expected ' after Position " + equalPos,
					equalPos);
		}
		final int quotPos = search(new String[] { "'", "\"", "&quot;"}, start) - 1;
		// quotPos is start-1 only when no closing quote follows start.
		if (quotPos == start -1 ) {
			throw new ParseException("expected ' after Position " + start,
					start);
		}
		
		leaf.uncompiledValue = searchExpression.substring(start, quotPos);
		// Only * is rewritten; every other character keeps its regex meaning.
		leaf.attValue = Pattern.compile(leaf.uncompiledValue.replaceAll(
				"\\*", ".*"));
		
		return consumeBlanks(quotPos+1);
	}

	/**
	 * Scans forward from index for the first position where any alternative starts and returns the
	 * index just past it, or index unchanged when none is found; for 'a' searched from 0 with ' it
	 * returns 1.
	 */
	private int search(final String[] alternatives, int index) {
		int result = index;
		boolean found = false;
		while (!found && index < searchExpression.length()) {
			for (int i = 0; i < alternatives.length; i++) {
				if (searchExpression.startsWith(alternatives[i], index)) {
					result = index + alternatives[i].length();
					found = true;
					break;
				}
			}
			index++;
		}
		return result;
	}

	/**
	 * Skips spaces only, so tabs and other whitespace stop it; returns the length when only spaces
	 * remain.
	 */
	private int consumeBlanks(int index) {
		while (index < searchExpression.length()) {
			final char nextChar = searchExpression.charAt(index);
			if (nextChar != ' ')
				break;
			index++;
		}
		return index;
	}
}
