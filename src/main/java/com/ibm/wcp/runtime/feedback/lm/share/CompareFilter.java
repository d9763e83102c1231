/*
 * Filters predictions, transactions and ratings by item id, using a comparison between two value
 * references. For each item, both references are resolved to scalar values and compared with the
 * chosen operator. The result is inverted when the NOT flag is set.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * This class performs comparisons on property attributes of trx
 * pred and ratings objects.  It can be used with a variety
 * of comparision functions including "==", "!=" and "in".
 * The equals operator uses the equal method defined for
 * PrefField.
 * @see ValueRef 
 */
public class CompareFilter extends ParseFilterNode
{

	public static final int compareEqual = 0, compareNotEqual = 1, compareLessThan = 2,
		compareGreaterThan = 3, compareLessThanOrEqual = 4, compareGreaterThanOrEqual = 5,
		compareSetContainment = 6;

	int m_iCompareType;
	ValueRef m_arg1;
	ValueRef m_arg2;

	/**
	 * internal constructor
	 */
	CompareFilter(  int iCompareType, ValueRef arg1, ValueRef arg2, boolean boolNOT )
	{
		super( 25, boolNOT );
		m_iCompareType = iCompareType;
		m_arg1 = arg1;
		m_arg2 = arg2;
	}
	
	CompareFilter( int iCompareType, ValueRef arg1, ValueRef arg2 )
	{
		this( iCompareType, arg1, arg2, false );
	}

	/**
	 * Maps an operator token to its constant and returns -1 for any other token. Only "in" is
	 * matched case-insensitively; the symbols must match exactly.
	 */
	public static int getCompareOperator( String strToken )
	{
		int lTokenType;
		if( strToken.equals( "==" ) )
		{
			lTokenType = compareEqual;
		}
		else if( strToken.equals( "!=" ) )
		{
			lTokenType = compareNotEqual;
		}
		else if( strToken.equals( "<" ) )
		{
			lTokenType = compareLessThan;
		}
		else if ( strToken.equals( ">" ) )
		{
			lTokenType = compareGreaterThan;			
		}
		else if( strToken.equals( "<=" ) )
		{
			lTokenType = compareLessThanOrEqual;
		}
		else if ( strToken.equals( ">=" ) )
		{
			lTokenType = compareGreaterThanOrEqual;			
		}
		else if( strToken.equalsIgnoreCase( "in" ) )
		{
			lTokenType = compareSetContainment;
		}
		else
		{
			lTokenType = -1;
		}

		return lTokenType;
	}

	/**
	 * Each of the three accept methods takes the object's item id and passes it to acceptItem, so
	 * they all behave the same way.
	 */
	public boolean acceptIPrediction( PrefIPrediction pred )
	{
		int lItemID = pred.getItemID();
		return acceptItem( lItemID );
	}
	
	public boolean acceptTransaction( PrefTransaction trx )
	{
		int lItemID = trx.getItemID();
		return acceptItem( lItemID );
	}

	public boolean acceptRating( PrefRating rating )
	{
		int lItemID = rating.getItemID();
		return acceptItem( lItemID );
	}
	
	public boolean acceptItem( int lItemID ) 
	{
		boolean boolAccept = false;
		PrefField value1 = new PrefField(); 
		PrefField value2 = new PrefField();
		
		m_arg1.getScalarValue( lItemID, value1 );
		m_arg2.getScalarValue( lItemID, value2 );
		
		// A type with no case, such as -1 from an unknown token, leaves boolAccept false, which
		// becomes true under NOT.
		switch( m_iCompareType )
		{
			case compareEqual:
				boolAccept = value1.equals(value2); 
				break;
			case compareNotEqual:
				boolAccept = !value1.equals(value2); 
				break;
			case compareLessThan:
				boolAccept = value1.lessThan(value2); 
				break;
			case compareGreaterThan:
				// Only lessThan and equals are available, so ">" swaps the operands: for 7 > 3 it
				// tests 3 lessThan 7.
				boolAccept = value2.lessThan(value1); 
			break;
			case compareGreaterThanOrEqual:
				// ">=" is built as a greater-than test (operands swapped) or an equality test.
				boolAccept = value2.lessThan(value1) || value2.equals(value1); 
				break;
			case compareLessThanOrEqual:
				boolAccept = value1.lessThan(value2) || value1.equals(value2); 
				break;
			// Set containment asks the second reference whether it holds the first value, instead
			// of comparing two scalars.
			case compareSetContainment: 
				boolAccept = m_arg2.contains( lItemID, value1 ); 
				break;
		}
		
		if( m_boolNOT )
		{
			return !boolAccept;
		}
		else
		{
			return boolAccept;
		}
	}
		
}
