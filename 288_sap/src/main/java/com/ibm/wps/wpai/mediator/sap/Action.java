package com.ibm.wps.wpai.mediator.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 *  Represents an enumeration of actions
 */
public final class Action extends AbstractEnumerator {
    
    /**
     * equivalent to a call to the SAP function SAP_GET_HELP_VALUES
     */
	public static final int GET_HELP_VALUES = 0;

    /**
     * equivalent to a call to any other SAP function
     */
	public static final int EXECUTE_FUNCTION = 1;
	
    /**
     * equivalent to a call to the SAP function RFC_READ_TABLE
     */
	public static final int READ_TABLE = 2;
	
    /**
     * Constructor: should only be invoked by this class
     */
	protected Action(int value, String name) {
		// The name passed here is what toString returns in the EMF enumerator, and it is the
		// string that get(String) matches, so renaming it changes which strings are accepted.
		super(value, name); 			
	}
    
    /**
     * Literal for the enumeration value GET_HELP_VALUES
     * @see #GET_HELP_VALUES
     */
	public static final Action GET_HELP_VALUES_LITERAL = new Action(GET_HELP_VALUES, "GetHelpValues");
    
    /**
     * Literal for the enumeration value EXECUTE_FUNCTION
     * @see #EXECUTE_FUNCTION
     */
	public static final Action EXECUTE_FUNCTION_LITERAL = new Action(EXECUTE_FUNCTION, "ExecuteFunction");
	
    /**
     * Literal for the enumeration value READ_TABLE
     * @see #READ_TABLE
     */
    public static final Action READ_TABLE_LITERAL = new Action(READ_TABLE, "ReadTable");
    
    /**
     * This must stay after the three literals, since static fields are initialized in textual
     * order and an earlier position would fill it with nulls. The order follows the int values 0
     * to 2.
     */
    private static final Action[] VALUES_ARRAY = new Action[] { GET_HELP_VALUES_LITERAL, EXECUTE_FUNCTION_LITERAL, READ_TABLE_LITERAL };
    
    /**
     * A public read-only list of all the enumerators
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    
    /**
     * Retrieve the enumerator object by it String representation
     * 
     *  @param str the string representation of the enumeration to be returned
     *  @return the enumeration represented by the string
     */
    public static Action get(String str) {
        // The match is exact and case-sensitive, so "ReadTable" is found but "READ_TABLE" or
        // "readtable" is not. A null str never matches.
        for (int i=0; i<VALUES_ARRAY.length; i++) {
            Action result = VALUES_ARRAY[i];
            if (result.toString().equals(str)) return result;
        }
        return null;
    }

    /**
     * Retrieve the enumerator object by its value
     *  
     * @param value the value of the enumeration to be returned
     * @return the enumeration represented by the value
     */
    public static Action get(int value) {
        // Any value other than 0, 1 or 2 returns null, so callers must check the result.
        switch (value) {
            case GET_HELP_VALUES: return GET_HELP_VALUES_LITERAL;
            case EXECUTE_FUNCTION: return EXECUTE_FUNCTION_LITERAL;
            case READ_TABLE: return READ_TABLE_LITERAL;
        }
        return null;
    }

}
