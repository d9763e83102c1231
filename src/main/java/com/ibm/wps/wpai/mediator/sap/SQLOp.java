package com.ibm.wps.wpai.mediator.sap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * SQL Operator used as part of a where clause expression for an SAP function call.
 */
public final class SQLOp extends AbstractEnumerator {
	
	/**
	 * Indexed by the operator's int value, so its size must equal the number of operators,
	 * currently twelve.
	 */
	private static String[] opStrings = new String[12];

	static {
		// The int constants are compile-time constants, so this block can use them although they
		// are declared below.
		opStrings[SQLOp.EQ] = "EQ";
		opStrings[SQLOp.NUM_EQ] = "=";
		opStrings[SQLOp.NE] = "NE";
		opStrings[SQLOp.NUM_NE] = "<>";
		opStrings[SQLOp.LT] = "LT";
		opStrings[SQLOp.NUM_LT] = "<";
		opStrings[SQLOp.LE] = "LE";
		opStrings[SQLOp.NUM_LE] = "<=";
		opStrings[SQLOp.GT] = "GT";
		opStrings[SQLOp.NUM_GT] = ">";
		opStrings[SQLOp.GE] = "GE";
		opStrings[SQLOp.NUM_GE] = ">=";
	}
	
	
	/**
	 * Get the value of the operator as a String
	 * @return operator as a String
	 */
	public String getOperatorAsString() {
		// Word operators such as EQ yield their word. NUM_ variants yield the symbol; for example,
		// NUM_LE gives "<=".
		return opStrings[getValue()];
	}

	public static final int EQ = 0;

	public static final int NUM_EQ = 1;

	public static final int NE = 2;

	public static final int NUM_NE = 3;

	public static final int LT = 4;

	public static final int NUM_LT = 5;

	public static final int LE = 6;

	public static final int NUM_LE = 7;

	public static final int GT = 8;

	public static final int NUM_GT = 9;

	public static final int GE = 10;

	public static final int NUM_GE = 11;

	public static final SQLOp EQ_LITERAL = new SQLOp(EQ, "EQ");

	public static final SQLOp NUM_EQ_LITERAL = new SQLOp(NUM_EQ, "NUM_EQ");

	public static final SQLOp NE_LITERAL = new SQLOp(NE, "NE");

	public static final SQLOp NUM_NE_LITERAL = new SQLOp(NUM_NE, "NUM_NE");

	public static final SQLOp LT_LITERAL = new SQLOp(LT, "LT");

	public static final SQLOp NUM_LT_LITERAL = new SQLOp(NUM_LT, "NUM_LT");

	public static final SQLOp LE_LITERAL = new SQLOp(LE, "LE");

	public static final SQLOp NUM_LE_LITERAL = new SQLOp(NUM_LE, "NUM_LE");

	public static final SQLOp GT_LITERAL = new SQLOp(GT, "GT");

	public static final SQLOp NUM_GT_LITERAL = new SQLOp(NUM_GT, "NUM_GT");

	public static final SQLOp GE_LITERAL = new SQLOp(GE, "GE");

	public static final SQLOp NUM_GE_LITERAL = new SQLOp(NUM_GE, "NUM_GE");

	/**
	 * Position i holds the literal whose value is i, and VALUES keeps this order.
	 */
	private static final SQLOp[] VALUES_ARRAY =
		new SQLOp[] {
			EQ_LITERAL,
			NUM_EQ_LITERAL,
			NE_LITERAL,
			NUM_NE_LITERAL,
			LT_LITERAL,
			NUM_LT_LITERAL,
			LE_LITERAL,
			NUM_LE_LITERAL,
			GT_LITERAL,
			NUM_GT_LITERAL,
			GE_LITERAL,
			NUM_GE_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>SQL Op</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>SQL Op</b></em>' literal with the specified name.
	 * @param name the name of the literal
	 * @return the matching literal, or null if there is none
	 */
	public static SQLOp get(String name) {
		// Matches the literal name, not the operator string, so get("NUM_EQ") finds a literal
		// while get("=") returns null. The match is case-sensitive.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SQLOp result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SQL Op</b></em>' literal with the specified value.
	 * @param value the value of the literal
	 * @return the matching literal, or null if there is none
	 */
	public static SQLOp get(int value) {
		// Values outside 0 to 11 return null.
		switch (value) {
			case EQ :
				return EQ_LITERAL;
			case NUM_EQ :
				return NUM_EQ_LITERAL;
			case NE :
				return NE_LITERAL;
			case NUM_NE :
				return NUM_NE_LITERAL;
			case LT :
				return LT_LITERAL;
			case NUM_LT :
				return NUM_LT_LITERAL;
			case LE :
				return LE_LITERAL;
			case NUM_LE :
				return NUM_LE_LITERAL;
			case GT :
				return GT_LITERAL;
			case NUM_GT :
				return NUM_GT_LITERAL;
			case GE :
				return GE_LITERAL;
			case NUM_GE :
				return NUM_GE_LITERAL;
		}
		return null;
	}
	
	/**
	 * Creates a new SQLOp with a particular value and name
	 * @param value
	 * @param name
	 */
	protected SQLOp(int value, String name) {
		super(value, name);
	}

}
