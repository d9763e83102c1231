/*
 * Wraps a Prolog interpreter with a cache keyed by fact name or goal text, so callers can push
 * facts in and pull derived values out. Rule files named in a semicolon-separated list are
 * consulted in order. Each name is tried as given, then under the base directory, then as a
 * classpath resource. setFact turns a display string into an ABLE term through ableValue, replaces
 * the earlier clause of the same name in the database, and caches a plain Java value. The getValue
 * methods read that cache first and otherwise solve a goal, caching the answer, or the NULL_VALUE
 * marker when no single binding comes back.
 */
package com.ibm.wps.depcheck;

import com.ibm.able.AbleException;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDoubleLiteral;
import com.ibm.able.data.AbleGenericVariable;
import com.ibm.able.data.AbleIntegerLiteral;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.wps.config.logging.InstallAndConfigLogger;
import com.ibm.wps.config.logging.Level;
import com.ibm.wps.config.logging.MsgAndTraceLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.Vector;

public class ValidationShell extends PrologInterpreter {
	
	private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users "+
		"Restricted Rights - Use, duplication or disclosure restricted by "+
		"GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Marker kept in m_factMap to record that a lookup already ran and found nothing, so later
	 * lookups return null without solving again; a plain null from the map means the name was
	 * never looked up.
	 */
	static class NullValue {
		public String toString() {
			return "$NullValue";
		}
	}
	
	/**
	 * Integer terms that ableValue returns for the text "true" (1) and "false" (0).
	 */
	private final static AbleIntegerLiteral INTEGER_CONSTANT1 = 
		new AbleIntegerLiteral(1);
	private final static AbleIntegerLiteral INTEGER_CONSTANT0 = 
		new AbleIntegerLiteral(0);
	 
	private final static NullValue NULL_VALUE = new NullValue();
	
    /**
     * Directory prefix used to resolve rule file names that do not exist
     * as given.  Always ends with the platform path separator.
     */
	 private String m_baseDir = null;
	
	 /**
	  * Semicolon-separated rule file names, split by parseStringList each time loadRules runs.
	  */
	 private String m_rulesFileStringList = null;
	
	/**
	 * File names consulted in order by loadRules; entries from m_rulesFileStringList are appended
	 * on every call, so a second call adds and consults them again.
	 */
	private List m_ruleFileList = null;
	
	/**
	 * Shared by all instances and created by the first constructor that runs.
	 */
	private static MsgAndTraceLogger s_logger = null; 
	/**
	 * Values are a String, Integer or Double, an ABLE list or predicate term, a solver binding, or
	 * NULL_VALUE.
	 */
	private HashMap m_factMap;
	
	/**
	 * Clause last asserted by setAbleFact for each fact name.
	 */
	private HashMap m_clauseMap = new HashMap();
	
    /**
     * With no base directory, rule names are resolved only as given or as classpath resources.
     */
    protected ValidationShell() {
    	this(null);
    }
    
    protected ValidationShell(String baseDir) {
    	
		if (s_logger == null){
		    s_logger = (MsgAndTraceLogger) InstallAndConfigLogger.getLogger(
		    		InstallAndConfigLogger.DEFAULT_LOGGER_NAME,
		    		"com.ibm.wps.config.logging.resources.InstallAndConfigMessages");
		}
		char sepChar = File.separatorChar;
		String sepString = File.separator;
		if (baseDir != null) {
			m_baseDir = baseDir;
			// The trailing separator lets loadRules build paths by plain concatenation, e.g. base
			// "rules" and file "a.pl" give "rules/a.pl" where the separator is '/'.
			if (!m_baseDir.endsWith(sepString)) {
				m_baseDir = m_baseDir + sepChar;
			}
		}
		m_ruleFileList = new ArrayList();
		
		m_factMap = new HashMap();
    }
 
    protected void setRulesStringList(String rulesListString) {
    	m_rulesFileStringList = rulesListString;
    }
	/**
     * Load all rules into the interpreter
     *
     * @return Whether rule files were loaded successfully
     */
    protected boolean loadRules() {
    	// With no names at all this still returns true, because the constructor always creates
    	// m_ruleFileList.
    	boolean result = false;
    	if (m_rulesFileStringList != null) {
    		List list = parseStringList(m_rulesFileStringList);
    		if (list != null) {
	    		Iterator iterator = list.iterator();
	    		while (iterator.hasNext()) {
	    			m_ruleFileList.add(iterator.next());
	    		}
    		}
    	}
    	if (m_ruleFileList != null) {
    		result = true;
			Iterator iterator = m_ruleFileList.iterator();
			String aName;
			// Stops at the first file that fails to load, so later files are not consulted and
			// false is returned.
			while (result && iterator.hasNext()) {
				aName = (String)iterator.next();
				result = loadRules(aName);
			}
    	}
        return result;
    }

    /**
     * Load one rule file into the interpreter
     *
     * @param rulesFileName The name of a file to be opened and consulted.
     *
     * @return Whether rule files were loaded successfully
     */
    protected boolean loadRules(String rulesFileName) {
        boolean result = false;
        if (rulesFileName != null) {
	        try {
	        	File rulesFile = new File(rulesFileName);
	        	// A name that does not exist as given is retried under the base directory before
	        	// falling back to the classpath.
	        	if (!rulesFile.exists() && m_baseDir != null) {
	        		rulesFile = new File(m_baseDir + rulesFileName);
	        	}
	        	if (rulesFile.exists() && rulesFile.canRead()) {
		            consult(new FileInputStream(rulesFile));
		            result = true;
	        	}
	        	else {
	        		try {
                        InputStream rulesStream = 
                            getClass().getResourceAsStream(
                                    "/"+rulesFileName);
		        		if (rulesStream != null) {
                            consult(rulesStream);
                            result = true;
		        		}
	        		} 
	        		catch (MissingResourceException mre) {
	        			// Ignore, we're just checking if it is a java resource or not
	        		}
	        		catch (Throwable t) {
	        			t.printStackTrace();
	        		}
	        	}
	        } catch (Throwable t) {
	        	t.printStackTrace();
	        }
			// Every failure path, whether the file is missing, unreadable or throws, ends in this
			// one message with false returned.
			if (!result) {
	        	System.err.println(
	        	        "ValidationShell: Error processing rules file: "+
	        	        rulesFileName);
	        }
        }

        return result;
    }

    /**
     * Raw cache read with no solving; a NULL_VALUE marker is returned as is.
     */
    Object getFact(String name) {
    	return m_factMap.get(name);
    }
    
    /**
     * A null value is ignored: nothing is asserted and the cache is left unchanged.
     */
    public void setFact(String name, Object value) {
    	if (value != null) {
			Object ableValue = setAbleFact(name, value);
			try {
				if (ableValue != null) {
					if (ableValue instanceof AbleStringLiteral) {
						m_factMap.put(name, ((AbleStringLiteral)ableValue).getStringValue());
					}
					else if (ableValue instanceof AbleIntegerLiteral) {
						// The numeric value arrives as a double and is narrowed through
						// Double.intValue, e.g. 42.0 is cached as Integer 42.
						m_factMap.put(name, new Integer(new Double(((AbleIntegerLiteral)ableValue).getNumericValue()).intValue()));
					}
					else if (ableValue instanceof AbleDoubleLiteral) {
						m_factMap.put(name, new Double(((AbleDoubleLiteral)ableValue).getNumericValue()));
					}
					else { // Assume it was a list of some sort
						// List terms, parsed predicates, or the plain String that ableValue
						// returns when predicate parsing fails are cached as they came back.
						m_factMap.put(name, ableValue);
					}
				}
				else {
					// Non-String values, NULL_VALUE among them, are cached unchanged and never
					// asserted into the Prolog database.
					m_factMap.put(name, value);
				}
			}
			catch (AbleDataException ade){
				ade.printStackTrace();
				s_logger.logp(Level.SEVERE, "ValidationShell", "setFact", 
						"ABLE", ade);
			}
    	}
    }
    
    /**
     * Asserts a one-argument clause name(value) only when value is a String, and returns the
     * converted term or null.
     */
    private Object setAbleFact(String name, Object value) {
		Object theValue = null;
		if (value instanceof String) {
	    	theValue = ableValue((String) value);
	    	Vector argVector = new Vector();
	    	argVector.add(theValue);
	    	AblePredicate clause = new AblePredicate(name, argVector);
	    	try {
	    		// Retracting the clause recorded for this name removes the old value, e.g. setting
	    		// "os" to "aix" and then to "linux" leaves only the clause holding "linux".
	    		Object oldClause = m_clauseMap.get(name);
	    		if (oldClause != null) {
	    			retract((AblePredicate) oldClause);
	    		}
	    		// Also retracts any clause equal to the new one before assertz, so the same fact
	    		// never appears twice.
	    		retract(clause);
	    		assertz(clause);
	    		m_clauseMap.put(name, clause);
	    	} catch (AbleException ae) {
	    		s_logger.logp(Level.SEVERE, "ValidationShell", "setAbleFact", 
	    				"ABLE", ae);
	    	}
		}
		return theValue;
    }

    /**
     * Converts a display string into a Prolog term: bracketed text becomes a list of string
     * literals, true and false become 1 and 0, text with '(' after its first character is parsed
     * as a predicate, a leading digit or '.' tries an int or double, and anything else becomes a
     * string literal. Empty text gives an empty string literal; null input throws
     * NullPointerException at trim.
     */
    public Object ableValue(String displayValue) {
    	Object result = null;
    	
       	displayValue = displayValue.trim();
    	if (displayValue.length() >= 2 &&
    			displayValue.charAt(0) == '[' &&
    			displayValue.endsWith("]")) {
    		/*
    		 * It is a list
    		 */
    		boolean inDoubleQuote = false;
    		boolean inSingleQuote = false;
    		int itemStartPos = 1;
    		boolean itemStart = true;
    		StringBuffer buffer = new StringBuffer(displayValue);
    		Vector list = new Vector();
    		String stringItem;
    		// Scans from just after '['. Quotes open only at the start of an item, so an
    		// apostrophe inside a word does not start quoting, and commas inside an open quote do
    		// not split items.
    		for (int index = 1; index < displayValue.length(); index++) {
    			char aChar = displayValue.charAt(index);
    			if (inDoubleQuote) {
    				if (aChar == '\"') {
    					inDoubleQuote = false;
    				}
    			}
    			else if (inSingleQuote) {
    				if (aChar == '\'') {
    					inSingleQuote = false;
    				}
    			}
    			else if (itemStart && aChar == '\"') {
					inDoubleQuote = true;
					itemStart = false;
    			}
    			else if (itemStart && aChar == '\'') {
					inSingleQuote = true;
					itemStart = false;
    			}
    			else if (aChar == ',') {
    				// Trace of "['x', y]": the comma at index 4 takes "'x'", whose matching quotes
    				// are stripped to give x; the space at 5 moves itemStartPos to 6, and the ']'
    				// at 7 takes "y". Empty items, as in "[a,,b]", are dropped.
    				stringItem = displayValue.substring(itemStartPos,index).trim();
    				if (stringItem.length() > 0) {
    					char firstChar = stringItem.charAt(0);
    					if ((firstChar == '\'' || firstChar == '\"') &&
    							stringItem.charAt(stringItem.length()-1) == firstChar) {
    						stringItem = stringItem.substring(1,stringItem.length()-1);
    					}
    					list.add(new AbleStringLiteral(stringItem));
    				}
   					itemStartPos = index+1;
    				itemStart = true;
    			}
    			else if (aChar == ']') {
    				// For "[]" index 1 equals itemStartPos 1, so no item is added and an empty
    				// list results.
    				if (index > itemStartPos) {
	    				stringItem = displayValue.substring(itemStartPos,index).trim();
	    				if (stringItem.length() > 0) {
	    					char firstChar = stringItem.charAt(0);
	    					if ((firstChar == '\'' || firstChar == '\"') &&
	    							stringItem.charAt(stringItem.length()-1) == firstChar) {
	    						stringItem = stringItem.substring(1,stringItem.length()-1);
	    					}
	    					list.add(new AbleStringLiteral(stringItem));
	    				}
    				}
    				itemStart = false;
    			}
    			else if (itemStart) {
    				if (aChar == ' ') {
    					itemStartPos = index + 1;
    				}
    				else {
    					itemStart = false;
    				}
    			}
    		}
    		// An unclosed quote, as in "['a]", makes the whole text one string literal instead of
    		// a list.
    		if (!inSingleQuote && !inDoubleQuote) {
    			result = PrologUtils.prologListFromVector(list);
    		}
    		else {
    			result = new AbleStringLiteral(displayValue);
    		}    			
    	}
    	else if (displayValue.trim().equalsIgnoreCase("false")) {
    		result = INTEGER_CONSTANT0;
    	}
    	else if (displayValue.trim().equalsIgnoreCase("true")) {
    		result = INTEGER_CONSTANT1;
    	}
    	else if (displayValue.trim().indexOf("(") > 0) {
    		// It is assumed to be a Prolog object
    		try {
				result = parseIntoPredicate(displayValue.trim());
			} catch (AbleException ae) {
				s_logger.logp(Level.SEVERE, "ValidationShell", "ableValue", 
						"ABLE", ae);
				result = displayValue.trim();
			}
    	}
		/*
		 * Try to convert it to an appropriate Prolog type
		 */
    	else if (displayValue.length() > 0){
    		boolean tryInt = false;
    		boolean tryDouble = false;
    		char firstChar = displayValue.charAt(0);
    		if (Character.isDigit(firstChar)) {
    			// "1.2.3" takes the double path, fails to parse and becomes a string literal;
    			// "12abc" fails as an int the same way, and "-5" starts with no digit, so it stays
    			// a string.
    			if (displayValue.indexOf('.') > 0) {
        			tryDouble = true;
    			}
    			else {
    				tryInt = true;
    			}
    		}
    		else if (firstChar == '.') {
    			tryDouble = true;
    		}

    		if (tryInt) {
    			try {
    				int iValue = Integer.parseInt(displayValue);
    				result = new AbleIntegerLiteral(iValue);
    			}
    			catch (NumberFormatException nfe) {
    			}
    		}
    		else if (tryDouble) {
    			try {
    				double dValue = Double.parseDouble(displayValue);
    				result = new AbleDoubleLiteral(dValue);
    			}
    			catch (NumberFormatException nfe) {
    			}
    		}
    		if (result == null) {
    			result = new AbleStringLiteral(displayValue);
    		}
    	}
   		else {
   			// Reached only when the trimmed text is empty.
   			result = new AbleStringLiteral("");
   		}
    	return result;
    }

    /**
     * Returns the cached value of the named fact, or solves the
     * <code>discover_fact</code> goal for it and caches the result.
     *
     * @param name the name of the fact to be retrieved
     */
    public Object getValue(String name) {
    	Object result = null;
    	result = m_factMap.get(name);
    	// A cached NULL_VALUE means an earlier solve found nothing, so null is returned without
    	// solving again.
    	if (result == NULL_VALUE) {
    		return null;
    	}
    	if (result == null) {
    		// The goal is built as text, e.g. name "os" gives discover_fact("os", V).
    		StringBuffer ruleBuffer = new StringBuffer();
    		ruleBuffer.append("discover_fact(\"");
    		ruleBuffer.append(name);
    		ruleBuffer.append("\", ");
    		ruleBuffer.append("V");
    		ruleBuffer.append(")");
    		String rule = ruleBuffer.toString();
    		try {
    			Object solveResult = solve(rule);
    			if (solveResult != null) {
    				if (solveResult != null
    						&& solveResult instanceof ArrayList) {
    					ArrayList vars = (ArrayList) solveResult;
    					// An answer is taken only when solve returns an ArrayList holding exactly
    					// one AbleGenericVariable; its generic value is cached under the name.
    					if (vars.size() == 1) {
    						Object onlyVar = vars.get(0);
    						if (onlyVar instanceof AbleGenericVariable) {
    							try {
    								result = ((AbleGenericVariable) onlyVar)
    										.getGenericValue();
    								m_factMap.put(name, result);
    							} catch (AbleDataException e) {
    								s_logger.logp(Level.SEVERE,
    										"ValidationShell", "getValue",
    										"ABLE", e);
    							}
    						}
    					}
    				}
    				// Any other non-null solve result caches NULL_VALUE through setFact, which
    				// stores non-String values without asserting them.
    				if (result == null) {
    					setFact(name, NULL_VALUE);
    				}
    				else if (result == NULL_VALUE) {
    					result = null;
    				}
    			}
    		} catch (AbleException ae) {
    			// On an exception nothing is cached, so the next call solves again.
    			s_logger.logp(Level.SEVERE, "ValidationShell", "getValue",
    					"ABLE", ae);
    		}    				
    	}
    	return result;
    }
    /**
     * Returns the cached value of the named fact, or solves the
     * <code>fact</code> goal, prefixed with the given type, for it and
     * caches the result.
     *
     * @param name the name of the fact to be retrieved
     * @param type optional prefix of the goal name
     */
    public Object getValue(String name, String type) {
    	Object result = null;
    	result = m_factMap.get(name);
    	if (result == NULL_VALUE) {
    		return null;
    	}
    	if (result == null) {
    		StringBuffer ruleBuffer = new StringBuffer();
    		// For example, type "os" and name "level" give os_fact("level", V); a null or empty
    		// type gives fact("level", V).
    		if (type != null && type.length() > 0) {
    			ruleBuffer.append(type);
    			ruleBuffer.append("_");
    		}
    		ruleBuffer.append("fact(\"");
    		ruleBuffer.append(name);
    		ruleBuffer.append("\", ");
    		ruleBuffer.append("V");
    		ruleBuffer.append(")");
    		String rule = ruleBuffer.toString();
    		try {
    			Object solveResult = solve(rule);
    			if (solveResult != null) {
    				if (solveResult != null
    						&& solveResult instanceof ArrayList) {
    					ArrayList vars = (ArrayList) solveResult;
    					if (vars.size() == 1) {
    						Object onlyVar = vars.get(0);
    						if (onlyVar instanceof AbleGenericVariable) {
    							try {
    								result = ((AbleGenericVariable) onlyVar)
    										.getGenericValue();
    								// The cache key is the name alone, so the same name looked up
    								// with two different types shares one entry.
    								m_factMap.put(name, result);
    							} catch (AbleDataException e) {
    								s_logger.logp(Level.SEVERE,
    										"ValidationShell", "getValue",
    										"ABLE", e);
    							}
    						}
    					}
    				}
    				if (result == null) {
    					setFact(name, NULL_VALUE);
    				}
    				else if (result == NULL_VALUE) {
    					result = null;
    				}
    			}
    		} catch (AbleException ae) {
    			s_logger.logp(Level.SEVERE, "ValidationShell", "getValue",
    					"ABLE", ae);
    		}    				
    	}
    	return result;
    }

    /**
     * Returns the cached value for the given goal, or solves the goal
     * and caches the result.
     *
     * @param rule the goal to be solved
     */
    public Object getValueA(String rule) {
    	Object result = null;
    	// The goal text itself is the cache key, so two spellings of one goal are solved and
    	// cached separately.
    	result = m_factMap.get(rule);
    	if (result == NULL_VALUE) {
    		return null;
    	}
    	if (result == null) {
    		try {
    			Object solveResult = solve(rule);
    			// As in getValue, only a one-variable result is cached as a value; any other
    			// non-null result caches NULL_VALUE under the goal text.
    			if (solveResult != null) {
    				if (solveResult != null
    						&& solveResult instanceof ArrayList) {
    					ArrayList vars = (ArrayList) solveResult;
    					if (vars.size() == 1) {
    						Object onlyVar = vars.get(0);
    						if (onlyVar instanceof AbleGenericVariable) {
    							try {
    								result = ((AbleGenericVariable) onlyVar)
    										.getGenericValue();
    								m_factMap.put(rule, result);
    							} catch (AbleDataException e) {
    								s_logger.logp(Level.SEVERE,
    										"ValidationShell", "getValue",
    										"ABLE", e);
    							}
    						}
    					}
    				}
    				if (result == null) {
    					setFact(rule, NULL_VALUE);
    				}
    				else if (result == NULL_VALUE) {
    					result = null;
    				}
    			}
    		} catch (AbleException ae) {
    			s_logger.logp(Level.SEVERE, "ValidationShell", "getValue",
    					"ABLE", ae);
    		}    				
    	}
    	return result;
    }
    
    public MsgAndTraceLogger getLogger() {
    	return s_logger;
    }
    
    	/**
     * Debugging utility.  Includes a command line interface for
     * development and testing of rules
     */

    public static void main(String[] args) {
        boolean valid = true;
        String baseDir = ".";
        int argIndex = 0;
		String rulesFilesStringList = null;
        // Accepts -ruleFiles followed by a semicolon list, plus one bare argument only when it
        // comes last, taken as the base directory. For example, "-ruleFiles a.pl;b.pl rules" loads
        // a.pl then b.pl under rules. Other dash flags are skipped silently, and flag names are
        // compared ignoring case.
        while (   valid
               && (argIndex < args.length)) {
			String anArg = args[argIndex];
			if (anArg.startsWith("-")) {
				/*
				 * It might be a mode command
				 */
				String flag = args[argIndex].substring(1);
				argIndex++;
				boolean remainingArgs = (argIndex < args.length);
				if (flag.equalsIgnoreCase("ruleFiles")) {
					if (remainingArgs) {
						rulesFilesStringList = args[argIndex++];
					}
					else {
						System.err.println(
						        "Flag -" + flag + 
						        " not followed by string list");
						valid = false;
					}
				}
			}
			else if (argIndex == args.length-1) {
				baseDir = args[argIndex++];
			}
			else {
                System.err.println(
                    "Unrecognized flag: " + args[argIndex]);
                valid = false;
			}
        }
        if (valid) {
            ValidationShell shell = new ValidationShell(baseDir);
            if (rulesFilesStringList != null){
            	shell.setRulesStringList(rulesFilesStringList);
            }
            // The inherited process call runs only when every rule file loaded.
            if (shell.loadRules()) {
                shell.process();
            }
        }
    }
    
	/**
	 * Returns null for null input or input with no tokens, such as "" or ";", so loadRules then
	 * adds nothing. Blank pieces are dropped, e.g. "a; ;b" gives [a, b].
	 */
	private static List parseStringList(String stringList) {
		List result = null;
		if (stringList != null) {
			stringList = stringList.trim();
			StringTokenizer tokenizer = new StringTokenizer(stringList,";");
			if (tokenizer.hasMoreTokens()) {
				result = new ArrayList();
				while (tokenizer.hasMoreTokens()) {
					String aString = tokenizer.nextToken().trim();
					if (aString.length() > 0) {
						result.add(aString);
					}
				}
			}
		}
		return result;
	}


}
