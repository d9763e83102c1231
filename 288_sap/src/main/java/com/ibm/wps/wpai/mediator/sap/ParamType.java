package com.ibm.wps.wpai.mediator.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Represents the parameter type for a SAP function model parameter. The retrieved parameter
 * generated on the business object definition by the graphical interface can be obtained from 
 * {@link ParamMetaData#getParamName}.
 * 
 * @see FunctionMetaData
 * @see ParamMetaData
 * @see SAPFunctionInfo
 */
public final class ParamType extends AbstractEnumerator {
    
    /**
     * import parameter
     */
	public static final int IMPORT = 0;

    /**
     * export parameter
     */
	public static final int EXPORT = 1;
	
    /**
     * table parameter
     */
	public static final int TABLE = 2;
	
    /**
     * Constructor: should only be invoked by this class
     */
	protected ParamType(int value, String name) {
		// The name passed here is what toString returns and what get(String) matches, so "Import",
		// "Export" and "Table" are the only accepted strings.
		super(value, name); 			
	}
    
    /**
     * Literal for the enumeration value IMPORT
     * @see #IMPORT
     */
	public static final ParamType IMPORT_LITERAL = new ParamType(IMPORT, "Import");
    
    /**
     * Literal for the enumeration value EXPORT
     * @see #EXPORT
     */
	public static final ParamType EXPORT_LITERAL = new ParamType(EXPORT, "Export");
	
    /**
     * Literal for the enumeration value TABLE
     * @see #TABLE
     */
    public static final ParamType TABLE_LITERAL = new ParamType(TABLE, "Table");
    
    /**
     * This must stay after the literals, since static fields are initialized in textual order. The
     * order follows IMPORT, EXPORT, TABLE (0, 1, 2), so VALUES.get(n) has value n.
     */
    private static final ParamType[] VALUES_ARRAY = new ParamType[] { IMPORT_LITERAL, EXPORT_LITERAL, TABLE_LITERAL };
    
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
    public static ParamType get(String str) {
        // The match is exact and case-sensitive: "Table" is found, but "TABLE" and null return
        // null.
        for (int i=0; i<VALUES_ARRAY.length; i++) {
            ParamType result = VALUES_ARRAY[i];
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
    public static ParamType get(int value) {
        // Values outside 0 to 2 return null, so callers must check the result.
        switch (value) {
            case IMPORT: return IMPORT_LITERAL;
            case EXPORT: return EXPORT_LITERAL;
            case TABLE: return TABLE_LITERAL;
        }
        return null;
    }

}
