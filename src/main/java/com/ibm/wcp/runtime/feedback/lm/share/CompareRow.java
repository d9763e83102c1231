/*
 * Orders rows by the field in one fixed column, answering whether the first row's field is less
 * than the second's.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.util.Comparator;

public class CompareRow implements Comparator {
	
	int column;

	public CompareRow( int col )
	{
		column = col;
	}

	public boolean compare( Object first, Object second )
	{
		return( ( (PrefRow) first ).getField( column ).lessThan(
			  ( (PrefRow) second ).getField( column ) ) );
	}
}
