package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.beanmr.Date;
import com.ibm.websphere.personalization.ui.beanmr.Day;
import com.ibm.websphere.personalization.ui.beanmr.Group;
import com.ibm.websphere.personalization.ui.beanmr.Month;
import com.ibm.websphere.personalization.ui.beanmr.PdmTime;
import com.ibm.websphere.personalization.ui.beanmr.Person;
import com.ibm.websphere.personalization.ui.beanmr.Time;
import com.ibm.websphere.personalization.ui.beanmr.Timestamp;
import com.ibm.websphere.personalization.ui.beanmr.Weekday;
import com.ibm.websphere.personalization.ui.beanmr.Year;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Base for rule conditions. It maps a left operand type and an operation to the right operand
 * types the UI offers, using two lazily built static tables.
 */
public abstract class AbstractCondition extends RuleArtifact implements IConditionStatement {
	
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor Corp. 2007 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/** Logger for this class */
	private static final Logger log = LogFactory.getLog(AbstractCondition.class);
	
	/** Table containing mapping of property types to their corresponding UI type keys */
	private static Hashtable _typeKeysTable;
	/** Table containing mapping of operation names to their corresponding relation (to the operand types) keys */
	public static Hashtable _operationKeysTable;

	/** Represents an operation between two operands such that 
	 * 	both of them are of the same type */
	public static final String TYPE_SAME = "same";
	/** Represents an operation on an operand wherein the result of that 
	 *  operation is higher up in the hierarchy as the operand type
	 *  (e.g. in isAnyOf) */
	public static final String TYPE_UP = "up";
	/** Represents an operation between two operands wherein no operand 
	 * 	is of a higher type in comparison to the other */
	public static final String TYPE_NONE = "none";
	/** Represents an operation between two operands wherein 
	 * 	one operand is the same as the operator and the other is higher up in the hierarchy
	 * 	(e.g. in "includedIn" condition) */
	public static final String TYPE_SAME_UP = "same_up";
	/** Represents an operation between two operands wherein the 
	 * right hand operand is lower in the hierarchy as the left hand operand */
	public static final String TYPE_DOWN_SAME = "down_same";
	
	/**
	 * Returns the Java type names allowed for the right operand, given the left operand type and
	 * the operation name. The relation key of the operation chooses the rule. The vector is newly
	 * built on each call, so callers may change it.
	 */
	public static Vector getFilteredPropertyTypesJava(String leftOperandJavaType, String operationString) {
		String methodName = "getFilteredPropertyTypesJava";
		if (log.isEntryExitEnabled()) {
			log.entering(AbstractCondition.class.getName(), "getFilteredPropertyTypesJava", new Object[]{ leftOperandJavaType, operationString });
		}	
		Vector returnVector = new Vector();
		// If either argument is null, an empty vector is returned without consulting the tables.
		// The left type is not inserted in this case.
		if (leftOperandJavaType == null || operationString == null) {
			
		} else {
			
			// The key is null for a Java type the table does not list. Under TYPE_SAME such a type
			// reaches only the array test or the final debug branch.
			String pznUITypeKey = (String) getTypeKeyTable().get(leftOperandJavaType);
			String operationKey = (String) getOperationRelationKeyTable().get(operationString);
			
			if (log.isDebugEnabled()) {
				log.debug(methodName, "pznUITypeKey", pznUITypeKey);
				log.debug(methodName, "operationKey", operationKey);
			}

			// The JVM name of an array of the left type, for example "java.lang.String" becomes
			// "[Ljava.lang.String;".
			if (TYPE_UP.equals(operationKey)) {
				//if the operation returns a higher type then the left hand property type, we construct that 
				//higher order type (array type) and store it in the vector which we return.
				returnVector.add("[L" + leftOperandJavaType + ";");
			} else if (TYPE_DOWN_SAME.equals(operationKey)) {
				//if the operation returns the same type as the left operand and down, then find the 
				//type down from the main left type in the hierarchy to return it and add it in return vector.
				if (leftOperandJavaType.startsWith("[L") && leftOperandJavaType.endsWith(";")) {
					//if left operand type is an array, take the Java type from the name of the array class
					//by removing the array notation around it
					returnVector.add(leftOperandJavaType.substring(2, leftOperandJavaType.length() - 1));
					//add the left operand property value java type
					returnVector.add(leftOperandJavaType);					
					//add the easy ever accessible collection classes of java to the return vector.
					returnVector.add("java.util.Vector");
					returnVector.add("java.util.Enumeration");
				} else if (leftOperandJavaType.equals("java.util.Vector") || 
					leftOperandJavaType.equals("java.util.Enumeration")) {
					//ok the left operand is a vector or enumeration, then return the left operand type
					//followed by java string type to return.
					returnVector.add(leftOperandJavaType);
					// A collection on the left may be matched by a string array or a single
					// string.
					returnVector.add("[Ljava.lang.String;");
					returnVector.add("java.lang.String");
				} else {
					// For any other non-array left type only String is offered here, plus the left
					// type put first at the end.
					returnVector.add("java.lang.String");
				}
			} else if (TYPE_SAME_UP.equals(operationKey)) {
				//if the operation involves same and up types, we return the same type along with the java types one level up
				if (String.class.getName().equals(leftOperandJavaType)) {
					//if the left operand is a string, then add the string only
					returnVector.add(leftOperandJavaType);
				}
				//then add the cases of array and vectors or collection types at this level
				returnVector.add("[L" + leftOperandJavaType + ";");
				//add all the classes available through java and which return these types only.
				returnVector.add("java.util.Vector");
				returnVector.add("java.util.Enumeration");
			} else if (TYPE_NONE.equals(operationKey)) {
				//no right hand types apply beyond the left operand type itself
				returnVector.clear();
			} else if (TYPE_SAME.equals(operationKey)) {
				//for all other operations we return the same types by looking up an internal table 
				//for the left operand property value pair
				//first add hte left operand type itself
				returnVector.add(leftOperandJavaType);
				//then all direct descendants 
				if ("TYPE_BOOLEAN".equals(pznUITypeKey)) {
					returnVector.add("java.lang.Boolean");
					returnVector.add("boolean");
				} else if ("TYPE_INTEGER".equals(pznUITypeKey)) {
					// This replaces the vector, so the left type added just above is discarded.
					// The final remove and insert puts it back at the front.
					returnVector = getNumberVector();
				} else if ("TYPE_FLOAT".equals(pznUITypeKey)) {
					returnVector = getNumberVector();
				} else if ("TYPE_STRING".equals(pznUITypeKey)) {
					returnVector.add("java.lang.String");
					returnVector.add("java.lang.Boolean");
					returnVector.add("java.lang.Number");
					returnVector.add("java.lang.Integer");
					returnVector.add("java.math.BigDecimal");
					returnVector.add("java.lang.Long");
					returnVector.add("java.lang.Float");
					returnVector.add("java.lang.Double");
					returnVector.add("java.sql.Date");
					returnVector.add("java.util.Date");
					returnVector.add("java.sql.Time");
					returnVector.add("java.util.Time");
					returnVector.add("java.sql.Timestamp");
					returnVector.add("boolean");
					returnVector.add("int");
					returnVector.add("float");
					returnVector.add("double");
					returnVector.add("long");
		        } else if ("TYPE_DATE".equals(pznUITypeKey)) {
					// The beanmr class is referenced by its loaded name, so a missing class fails
					// here with NoClassDefFoundError.
					returnVector.add(Date.class.getName());
					returnVector.add("java.sql.Date");
					returnVector.add("java.util.Date");
					//allow date to be compared to a string value
					returnVector.add("java.lang.String");
					returnVector.add("java.math.BigDecimal");
		        } else if ("TYPE_DATETIME".equals(pznUITypeKey)) {
					returnVector.add(Timestamp.class.getName());
					returnVector.add("java.sql.Timestamp");
					//allow date to be compared to a string value
					returnVector.add("java.lang.String");
					returnVector.add("java.math.BigDecimal");
		        } else if ("TYPE_TIME".equals(pznUITypeKey) ||
					"TYPE_PDM_TIME".equals(pznUITypeKey)) {
					returnVector.add(Time.class.getName());
					returnVector.add(PdmTime.class.getName());
					returnVector.add("java.sql.Time");
					//allow time to be compared to a string value
					returnVector.add("java.lang.String");
					returnVector.add("java.math.BigDecimal");
		        } else if ("TYPE_WEEKDAY".equals(pznUITypeKey)) {
					returnVector.add(Weekday.class.getName());
			        returnVector.add("java.lang.String");
					returnVector.add("java.math.BigDecimal");
		        } else if ("TYPE_DAY".equals(pznUITypeKey)) {
					returnVector.add(Day.class.getName());
			        returnVector.add("java.lang.String");
					returnVector.add("java.math.BigDecimal");
		        } else if ("TYPE_YEAR".equals(pznUITypeKey)) {
					returnVector.add(Year.class.getName());
			        returnVector.add("java.lang.String");
					returnVector.add("java.math.BigDecimal");
		        } else if ("TYPE_MONTH".equals(pznUITypeKey)) {
					returnVector.add(Month.class.getName());
			        returnVector.add("java.lang.String");
					returnVector.add("java.math.BigDecimal");			
		        } else if ("TYPE_VECTOR".equals(pznUITypeKey) || 
			        (leftOperandJavaType.startsWith("[L") && leftOperandJavaType.endsWith(";"))) {
			        returnVector.add("java.util.Vector");
					returnVector.add("java.util.Enumeration");
					returnVector.add("[Ljava.lang.String;");
			        returnVector.add("java.lang.String");
		        } else if ("TYPE_REFERENCE".equals(pznUITypeKey)) {
			        //reference is an identifier and hence its datastore type would be string
			        returnVector.add("java.lang.String");
			        // Only the category resource also accepts collection forms. Other CmResource
			        // references get String alone.
			        if (leftOperandJavaType.equals("CmResource-Category")) {
				        //for the category cm resource, we also allow for category operations
				        //for which we have selected the following types
				        returnVector.add("java.util.Vector");
						returnVector.add("java.util.Enumeration");
						returnVector.add("[Ljava.lang.String;");
			        }
				    //allow reference to be compared to a string value as well
					returnVector.add("java.lang.String");
		        } else if ("TYPE_PERSON".equals(pznUITypeKey)) {
			        returnVector.add("java.lang.String");
		        } else if ("TYPE_GROUP".equals(pznUITypeKey)) {
			        returnVector.add("java.util.Vector");
					returnVector.add("java.util.Enumeration");
					returnVector.add("[Ljava.lang.String;");
			        returnVector.add("java.lang.String");
			    } else {
			    	// Types with no branch here, including TYPE_OBJECT, get only the left type
			    	// itself.
			    	if (log.isDebugEnabled()) {
			    		log.debug(methodName, "unknown type", pznUITypeKey);
			    	}
		        }  
			} else {
				//represents unknown operations or invalid entries in the operation relation table
				throw new IllegalStateException("Invalid operation key. " + operationKey);
			}
			//then in any case, make sure the datastore type of the left hand property (which is 
	        //still the same and unaffected) is the first in the list.
			returnVector.remove(leftOperandJavaType);
			// Vector.remove(Object) drops only the first equal element. The insert then puts the
			// left type at index 0, so a non-null call always returns the left operand type first,
			// whatever the branch built.
			returnVector.insertElementAt(leftOperandJavaType, 0);
    	}
    	if (log.isEntryExitEnabled()) {
    		log.exiting(AbstractCondition.class.getName(), "getFilteredPropertyTypesJava", returnVector);
		}
		return returnVector;
	}
	
	/**
	 * Same result as the static form, for this condition's own left type and operation.
	 */
	public Vector getFilteredPropertyTypesJava() {
		if (log.isEntryExitEnabled()) {
			log.entering(AbstractCondition.class.getName(), "getFilteredPropertyTypesJava");
		}
		//delegate to the static method using this condition's left type and operation
		Vector result = getFilteredPropertyTypesJava(getLeftType(), getOperationString());
		if (log.isEntryExitEnabled()) {
			log.exiting(AbstractCondition.class.getName(), "getFilteredPropertyTypesJava", result);
		}
		return result;
	}
	
	/**
	 * Returns the operation string for the given abstract condition.
	 */
	public abstract String getOperationString();

	/**
	 * Returns the left hand type for the given abstract condition.
	 */
	abstract public String getLeftType();
	
	/** 
	 * This method returns the table containing various java types
	 * and their mapping to the generic personalization UI business
	 * object types. The table is built lazily on first use.
	 * 
	 * @return table containing mapping of java data types (fully qualified class names) 
	 * 	to their corresponding business data type (in terms of what validators would 
	 * 	accept them)
	 */
	public static synchronized Hashtable getTypeKeyTable() {
		
		// The table is filled once and cached in the static field. Later calls return that same
		// instance, so changes made by callers are seen by every later lookup.
		if (_typeKeysTable != null) {
			return _typeKeysTable;			
		}
		
		_typeKeysTable = new Hashtable();
		
		_typeKeysTable.put("java.lang.String", "TYPE_STRING");
		_typeKeysTable.put("[Ljava.lang.String;", "TYPE_VECTOR");
		_typeKeysTable.put("java.util.Vector", "TYPE_VECTOR");
		_typeKeysTable.put("java.util.Enumeration", "TYPE_VECTOR");
		_typeKeysTable.put("java.lang.Integer", "TYPE_INTEGER");
		_typeKeysTable.put("int", "TYPE_INTEGER");
		_typeKeysTable.put("java.lang.Long", "TYPE_INTEGER");
		_typeKeysTable.put("long", "TYPE_INTEGER");
		_typeKeysTable.put("java.lang.Short", "TYPE_INTEGER");
		_typeKeysTable.put("short", "TYPE_INTEGER");
		_typeKeysTable.put("java.math.BigInteger", "TYPE_INTEGER");
		_typeKeysTable.put("java.lang.Number", "TYPE_FLOAT");
		_typeKeysTable.put("java.lang.Float", "TYPE_FLOAT");
		_typeKeysTable.put("float", "TYPE_FLOAT");
		_typeKeysTable.put("java.lang.Double", "TYPE_FLOAT");
		_typeKeysTable.put("double", "TYPE_FLOAT");
		_typeKeysTable.put("java.math.BigDecimal", "TYPE_FLOAT");
		_typeKeysTable.put("java.lang.Boolean", "TYPE_BOOLEAN");
		_typeKeysTable.put("boolean", "TYPE_BOOLEAN");
		// The beanmr types are keyed by their loaded class names. Building the table therefore
		// loads those classes, and fails with NoClassDefFoundError if one is absent.
		_typeKeysTable.put(Timestamp.class.getName(), "TYPE_DATETIME");
		_typeKeysTable.put("java.sql.Timestamp", "TYPE_DATETIME");	    		
		_typeKeysTable.put(Date.class.getName(), "TYPE_DATE");
		_typeKeysTable.put("java.sql.Date", "TYPE_DATE");
		_typeKeysTable.put("java.util.Date", "TYPE_DATE");
		_typeKeysTable.put(Time.class.getName(), "TYPE_TIME");
		_typeKeysTable.put(PdmTime.class.getName(), "TYPE_PDM_TIME");
		_typeKeysTable.put("java.sql.Time", "TYPE_TIME");
		_typeKeysTable.put(Weekday.class.getName(), "TYPE_WEEKDAY");
		_typeKeysTable.put(Day.class.getName(), "TYPE_DAY");
		_typeKeysTable.put(Year.class.getName(), "TYPE_YEAR");
		_typeKeysTable.put(Month.class.getName(), "TYPE_MONTH");
		_typeKeysTable.put("java.lang.Object", "TYPE_OBJECT");
		_typeKeysTable.put("com.ibm.websphere.personalization.ui.beanmr.NodeReference", "TYPE_REFERENCE");
		//add the various CM resource types
		_typeKeysTable.put("CmResource-Category", "TYPE_REFERENCE");
		_typeKeysTable.put("CmResource-Library", "TYPE_REFERENCE");
		_typeKeysTable.put("CmResource-WcmSite", "TYPE_REFERENCE");
		_typeKeysTable.put("CmResource-WcmSiteArea", "TYPE_REFERENCE");
		_typeKeysTable.put("CmResource-WcmTemplate", "TYPE_REFERENCE");
		_typeKeysTable.put("CmResource-folder", "TYPE_REFERENCE");
		_typeKeysTable.put("CmResource-name", "TYPE_REFERENCE");
		_typeKeysTable.put("CmResource-WebContent", "TYPE_REFERENCE");
		// Unlike the other CmResource entries, language is treated as a plain string.
		_typeKeysTable.put("CmResource-Language", "TYPE_STRING");
		_typeKeysTable.put("PdmResource-Category", "TYPE_REFERENCE");
		_typeKeysTable.put("PdmResource-folder", "TYPE_REFERENCE");		
		//add entries for the person and group types
		_typeKeysTable.put(Person.class.getName(), "TYPE_PERSON");
		_typeKeysTable.put(Group.class.getName(), "TYPE_GROUP");
		_typeKeysTable.put("Filenet-storedQuery", "TYPE_STRING");

		return _typeKeysTable;
	}
		
	/** 
	 * This method returns the table containing various operations
	 * and their expected relation between the operand types. 
	 * The table is built lazily on first use.
	 * 
	 * @return table containing mapping of various operation names to their internal relation keys 
	 */
	public static synchronized Hashtable getOperationRelationKeyTable() {
		
		if (_operationKeysTable != null) {
			return _operationKeysTable;
		}
		
		_operationKeysTable = new Hashtable();

		//insert all comparisons as such they deal with the operand types
		_operationKeysTable.put("equal", TYPE_SAME);
		_operationKeysTable.put("notEqual", TYPE_SAME);
		_operationKeysTable.put("lessThan", TYPE_SAME);
		_operationKeysTable.put("lessThanOrEqual", TYPE_SAME);
		_operationKeysTable.put("greaterThan", TYPE_SAME);
		_operationKeysTable.put("greaterThanOrEqual", TYPE_SAME);
		_operationKeysTable.put("isBetween", TYPE_SAME);
		_operationKeysTable.put("isBetweenButNotEqual", TYPE_SAME);

		_operationKeysTable.put("setTo", TYPE_SAME);
		_operationKeysTable.put("incrementBy", TYPE_SAME);
		_operationKeysTable.put("decrementBy", TYPE_SAME);
		_operationKeysTable.put("multiplyBy", TYPE_SAME);
		_operationKeysTable.put("divideBy", TYPE_SAME);

		_operationKeysTable.put("is", TYPE_SAME);
		_operationKeysTable.put("isNot", TYPE_SAME);
		_operationKeysTable.put("includesAny", TYPE_SAME);
		// Unlike includesAny, this uses the same-and-up relation.
		_operationKeysTable.put("notIncludesAny", TYPE_SAME_UP);
					
		_operationKeysTable.put("isAnyOf", TYPE_SAME);
		_operationKeysTable.put("isNotAnyOf", TYPE_SAME);
		_operationKeysTable.put("isAllOf", TYPE_SAME);
		_operationKeysTable.put("isExactly", TYPE_SAME);
		_operationKeysTable.put("fallsUnder", TYPE_SAME);

		//insert the ones which return *up* typed operand types
		_operationKeysTable.put("isAllOf", TYPE_UP);
		_operationKeysTable.put("isAnyOf", TYPE_UP);
		_operationKeysTable.put("isNotAnyOf", TYPE_UP);

		_operationKeysTable.put("includedIn", TYPE_SAME_UP);

		_operationKeysTable.put("remove", TYPE_DOWN_SAME);
		_operationKeysTable.put("append", TYPE_DOWN_SAME);
		_operationKeysTable.put("prepend", TYPE_DOWN_SAME);
		_operationKeysTable.put("includes", TYPE_DOWN_SAME);
					
		//insert ones which have *none* - whatever be the left operand type
		_operationKeysTable.put("isEmpty", TYPE_NONE);
		_operationKeysTable.put("isNotEmpty", TYPE_NONE);
		_operationKeysTable.put("removeAll", TYPE_NONE);
		// Although listed under the none group, startsWith is a same-type operation.
		_operationKeysTable.put("startsWith", TYPE_SAME);

		return _operationKeysTable;
	}
	
	/**
	 * This method returns a vector containing all the number java types 
	 * 	available for business objects. Right now they are
	 * 	<<Integer:int>>,<<Long:long>>,<<Short:short>>,<<BigInteger>>,
	 *  <<Number>>,<<Float:float>>,<<Double:double>>,<<BigDecimal>> and <<String>>
	 */
	public static Vector getNumberVector() {
		// A new vector is returned on each call. The order is integer types, then floating and
		// decimal types, then String last.
		Vector v = new Vector();
		
		//first the objects
        v.add("java.lang.Integer");
        v.add("int");
	    v.add("java.lang.Long");
		v.add("long");
		v.add("java.lang.Short");
		v.add("short");
		v.add("java.math.BigInteger");
		v.add("java.lang.Number");
		//then for floats and decimals
		v.add("java.lang.Float");
		v.add("float");
		v.add("java.lang.Double");
		v.add("double");
	    v.add("java.math.BigDecimal");       
	    //the strings can then be used with any of the above two types.
	    v.add("java.lang.String");
	    
		return v;
	}

	/**
	 * This method returns a vector containing all the date time java types 
	 * 	available for business objects. Right now they are
	 * 	<<java.util.Date>>,<<java.sql.Date>>,<<java.sql.Time>>,<<java.sql.Timestamp>> and 
	 *  the corresponding beanmr classes <<Date>>,<<Time>>,<<PdmTime>> and <<Timestamp>>
	 */
	public static Vector getDateTimeVector() {
        Vector v = new Vector(7);
        
        v.add("java.util.Date");
		v.add("java.sql.Date");
		v.add("java.sql.Time");
	    v.add("java.sql.Timestamp");
	    v.add(Date.class.getName());
	    v.add(Time.class.getName());
	    v.add(PdmTime.class.getName());
	    v.add(Timestamp.class.getName());
	    
	    return v;
	}

	/**
	 * This method checks if it can instantiate the value object of the given type
	 * from the given value.
	 * This method shouldn't throw an exception, but rather just say that it
	 * can't :-)
	 * 
	 * @param leftPropertyTypeJava
	 * @param l
	 * @return true if the value can be converted to the given type
	 */
	public boolean isValidValueForType(String leftPropertyTypeJava, List l) {
		boolean isRight = false;
		
		try {
			// Only the first list element is examined. An empty or null list throws, and the catch
			// turns that into false.
			if (l.get(0) instanceof StatementValue) {
				//get the value
				Object value = ((StatementValue)l.get(0)).getValue();
				//next try to see if it can be instantiated through the constructor or not
				Constructor c = Class.forName(leftPropertyTypeJava).getConstructor(value.getClass());
				//it succeeds, right?
				c.newInstance(new Object[] { value });
				isRight = true;
			} else if (l.get(0) instanceof Operands){
				// Nested operands are checked by recursing into their operand list, again by first
				// element. Any exception on the way yields false.
				isRight = isValidValueForType(leftPropertyTypeJava, ((AbstractOperands)l.get(0)).getOperands());
			} else {
				// Thrown only to reach the catch below, so an element of any other type reports
				// false instead of escaping.
				throw new Exception();
			}
		} catch (Exception e) {
			isRight = false;
		}
		
		return isRight;
	}

	/**
	 * Resets the right values in this condition object which are not valid for
	 * the current operand type.
	 */
	public abstract void resetInvalidValues();

}
