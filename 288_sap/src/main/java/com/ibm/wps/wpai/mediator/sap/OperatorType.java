package com.ibm.wps.wpai.mediator.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Represents the operator type for a selection field of a <code>SAP_GET_HELP_VALUES</code> function.
 * 
 * @see HVSelectionMetaData
 */
public final class OperatorType extends AbstractEnumerator {
    
    /**
     * equal to
     */
	public static final int EQ = 0;

    /**
     * not equal to
     */
	public static final int NE = 1;
	
    /**
     * greater than
     */
	public static final int GT = 2;
	
    /**
     * less than
     */
    public static final int LT = 3;

    /**
     * less than or equal to
     */
	public static final int LE = 4;
	
    /**
     * contains pattern
     */
	public static final int CP = 5;
	
    /**
     * does not contain pattern
     */
    public static final int NP = 6;
    
    /**
     * contained between
     */
	public static final int BT = 7;
	
    /**
     * not contained between
     */
	public static final int NB = 8;

    /**
     * Constructor: should only be invoked by this class
     */
	protected OperatorType(int value, String name) {
		// The name passed here is what toString returns and what get(String) matches. For this
		// type the names are the two-letter codes, so the string form and the field name are the
		// same.
		super(value, name); 			
	}
    
    /**
     * Literal for the enumeration value EQ
     * @see #EQ
     */
	public static final OperatorType EQ_LITERAL = new OperatorType(EQ, "EQ");
	
    /**
     * Literal for the enumeration value NE
     * @see #NE
     */
	public static final OperatorType NE_LITERAL = new OperatorType(NE, "NE");
	
    /**
     * Literal for the enumeration value GT
     * @see #GT
	 */
	public static final OperatorType GT_LITERAL = new OperatorType(GT, "GT");
	
    /**
     * Literal for the enumeration value LT
     * @see #LT
     */
	public static final OperatorType LT_LITERAL = new OperatorType(LT, "LT");
	
    /**
     * Literal for the enumeration value LE
     * @see #LE
     */
	public static final OperatorType LE_LITERAL = new OperatorType(LE, "LE");
	
    /**
     * Literal for the enumeration value CP
     * @see #CP
     */
	public static final OperatorType CP_LITERAL = new OperatorType(CP, "CP");
    
    /**
     * Literal for the enumeration value NP
     * @see #NP
     */
    public static final OperatorType NP_LITERAL = new OperatorType(NP, "NP");
	
    /**
     * Literal for the enumeration value BT
     * @see #BT
     */
    public static final OperatorType BT_LITERAL = new OperatorType(BT, "BT");
	
    /**
     * Literal for the enumeration value NB
     * @see #NB
     */
	public static final OperatorType NB_LITERAL = new OperatorType(NB, "NB");
    
    /**
     * This must stay after the literals, because static fields are initialized in textual order
     * and an earlier position would fill it with nulls. The order follows the int values, so
     * VALUES.get(BT) is BT_LITERAL (index 7); a new literal must keep both in step.
     */
    private static final OperatorType[] VALUES_ARRAY = new OperatorType[] { EQ_LITERAL, NE_LITERAL, GT_LITERAL, LT_LITERAL, LE_LITERAL, CP_LITERAL, NP_LITERAL, BT_LITERAL, NB_LITERAL };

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
    public static OperatorType get(String str) {
        // The match is exact and case-sensitive, so "CP" is found while "cp", " CP" and null are
        // not. A miss returns null rather than throwing.
        for (int i=0; i<VALUES_ARRAY.length; i++) {
            OperatorType result = VALUES_ARRAY[i];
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
    public static OperatorType get(int value) {
        // Only 0 to 8 map to a literal; any other int returns null, so a value read from stored
        // data must be checked before use.
        switch (value) {
            case EQ: return EQ_LITERAL;
            case NE: return NE_LITERAL;
            case GT: return GT_LITERAL;
            case LT: return LT_LITERAL;
            case LE: return LE_LITERAL;
            case CP: return CP_LITERAL;
            case NP: return NP_LITERAL;
            case BT: return BT_LITERAL;
            case NB: return NB_LITERAL;
        }
        return null;
    }

}
