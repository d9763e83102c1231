package com.ibm.wcp.runtime.feedback.lm.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** 
* Class for storing and manipulating cron jobs 
* The purpose of this class is to facilitate job 
* scheduling.  It does this by creating a job entry, and
* using that entry to find out when the action should be 
* executed.
* 
* Each cron job is defined as a calendar entry, 
* using the following syntax:
* 
* <min> <hr> <date> <mo> <wkday>
* 
* Where :		*      means `no constraint'
*				n      means exactly integer n
*				m-n	   means any integer between m and n inclusive
*				m,n,o  means m, or n, or o
* 
* For example:
* 
* 0	 		12	 	*	*	* means every day at noon.
* 45	 		*	 	1	*	* means every hour at minute 45 on the first of the month.
*/


public class PrefCronEntry 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	/**
	 * Parser states for parseField. A number is expected at the start and after each delimiter,
	 * and a delimiter after each number.
	 */
	static final int EXPECTING_NUMBER=0;
	static final int EXPECTING_DELIMITER=1;
	
	static final int MINUTE_FIELD		= 0;
	static final int HOUR_FIELD			= 1;
	static final int DAYOFMONTH_FIELD	= 2;
	static final int MONTH_FIELD		= 3;
	static final int DAYOFWEEK_FIELD	= 4;
	
	/**
	 * One IntList per field, in MINUTE..DAYOFWEEK order. Null means "*", which is no constraint.
	 */
	IntList[] m_fields = new IntList[5];
	String 	m_strCronEntry;
	boolean	m_boolValid;
	/**
	 * nextEntry and nextToken share this read position, so init saves and restores it around each
	 * parseField call.
	 */
	int		lPos;


	/**
	 * Constructor.
	 * 
	 * @param entry The calendar entry
	 */
	public PrefCronEntry( String entry) 
	{
		m_strCronEntry = entry;
		init();
	}
	/**
	 * Copy constructor
	 * 
	 * @param entry The PrefCronEntry
	 */
	public PrefCronEntry( PrefCronEntry entry) 
	{
		// The copy reparses the source's entry text, so it builds its own IntLists instead of
		// sharing the source's.
		int	count;
		for( count=0; count<m_fields.length; count++ ) {
			m_fields[count] = null;
		}
		m_strCronEntry = entry.m_strCronEntry;
		init();
	}

	/**
	 *  Checks if a job entry is valid.
	 *  Returns true if a job entry is an accurate cron entry.
	 *
	 * @return true If job entry is valid
	 */
	public boolean isValid() {
		return m_boolValid;
	}


	/**
	 * Method to check if a date matches the current cron job.
	 * Returns true if the Calendar date matches the current cron job.
	 *
	 * @param cal The Calendar date to compare
	 * @return true If the date matches this cron, else false.
	 */	
	public boolean matches( Calendar cal)
	{
		if( !matches(MINUTE_FIELD, cal.get(Calendar.MINUTE)) )
			return false;
		if( !matches(HOUR_FIELD, cal.get(Calendar.HOUR_OF_DAY)) )
			return false;
		if( !matches(DAYOFMONTH_FIELD, cal.get(Calendar.DATE)) )
			return false;
		// Calendar.MONTH counts from 0, while the month field holds 1 to 12.
		if( !matches(MONTH_FIELD, cal.get(Calendar.MONTH)+1) )
			return false;
		// Calendar.DAY_OF_WEEK counts Sunday as 1, while the weekday field holds 0 (Sunday) to 6.
		if( !matches(DAYOFWEEK_FIELD, cal.get(Calendar.DAY_OF_WEEK)-1) )
			return false;

		return true;
	}


	/**
	 * Method to get the date of the next match to a cron job.
	 * newCal is set to the time of the next match after the given date.
	 *
	 * @param date  The Calendar date to compare
	 * @param newCal An empty Calendar pointer
	 * @return true If a match was found, else false.
	 */
	public boolean getNextMatchingDate( Calendar date, Calendar newCal ) {
		Calendar cal;
		boolean	boolChanged;
		boolean	tryAgain;

		if(!m_boolValid)
			return false;

		// cal keeps the starting time so later steps can tell which parts of newCal have moved.
		cal = new GregorianCalendar();
		cal.setTime( date.getTime() );
		newCal.setTime( date.getTime());

		tryAgain= false;
		do {		// need to loop again after adjusting to nearest hour
			tryAgain= false;

			while( !matches( newCal ) ) 
			{
				boolChanged = false;	// clear changed flag

				// First, try month
				if( m_fields[MONTH_FIELD] != null ) 
				{
					while( !matches( MONTH_FIELD, newCal.get(Calendar.MONTH)+1 ) ) {
						newCal.add( Calendar.DATE, 1 );
						boolChanged = true;
					}
				}
	

				// Second, match day of week or day of month.  
				//   If both day fields are given, no match can be found.
	
				// attempt to match day of week first
				if( m_fields[DAYOFWEEK_FIELD] != null ) 
				{
					while( !matches(DAYOFWEEK_FIELD, newCal.get(Calendar.DAY_OF_WEEK)-1) ) {
						newCal.add( Calendar.DATE, 1 );
						boolChanged = true;
					}
				}
				// attempt to match day of month
				if( m_fields[DAYOFMONTH_FIELD] != null ) 
				{
					// try to match day of week AND day of month
					if( m_fields[DAYOFWEEK_FIELD] != null )
						return false;					// error
					while( !matches(DAYOFMONTH_FIELD, newCal.get(Calendar.DATE)) ) 
					{
						newCal.add( Calendar.DATE, 1 );
						boolChanged = true;
					}
				}
				// Once the day has moved, the search restarts from midnight so no earlier hour on
				// the new day is skipped.
				if( boolChanged ) {
					newCal.set( Calendar.HOUR_OF_DAY, 0 );
					newCal.set( Calendar.MINUTE, 0 );
					newCal.set( Calendar.SECOND, 0 );
				}
	
				// Third, match hour
				if( m_fields[HOUR_FIELD] != null ) 
				{
					// After stepping forward a whole hour, minutes and seconds are cleared so the
					// minute search starts at :00.
					boolChanged = false;
					while( true ) 
					{
						if( matches( HOUR_FIELD, newCal.get(Calendar.HOUR_OF_DAY) ) ) {
							if( boolChanged ) {
								newCal.set( Calendar.MINUTE, 0);
								newCal.set( Calendar.SECOND, 0);
							}
							break; 
						}
						newCal.add( Calendar.HOUR_OF_DAY, 1 );	
						boolChanged= true;
					}
				} else {
					// if hour is not used but date is adjusted, flush hours
					if( newCal.get(Calendar.DATE) != cal.get(Calendar.DATE) ||
						newCal.get(Calendar.MONTH)!= cal.get(Calendar.MONTH) ||
						newCal.get(Calendar.YEAR) != cal.get(Calendar.YEAR) ) 
					{
						// Without an hour field, a new day starts at hour 0.
						newCal.set( Calendar.HOUR_OF_DAY, 0);
					}
				}
	
				// Fourth, match minute
				if( m_fields[MINUTE_FIELD] != null ) 
				{
					while( !matches( MINUTE_FIELD, newCal.get(Calendar.MINUTE) ) ) {
						newCal.add( Calendar.MINUTE, 1 );
					}
					// if anything was adjusted, reset seconds to zero
					if( newCal.get(Calendar.MINUTE) != cal.get(Calendar.MINUTE) ||
						newCal.get(Calendar.HOUR_OF_DAY) != cal.get(Calendar.HOUR_OF_DAY) ||
						newCal.get(Calendar.DATE) != cal.get(Calendar.DATE) ||
						newCal.get(Calendar.MONTH) != cal.get(Calendar.MONTH) ||
						newCal.get(Calendar.YEAR) != cal.get(Calendar.YEAR) ) {
						// Seconds are cleared only if some part moved, so an unchanged start keeps
						// its seconds.
						newCal.set( Calendar.SECOND, 0);
					}
				} else {
					// if minutes aren't used, but anything else is, flush to 0
					if( newCal.get(Calendar.HOUR_OF_DAY) != cal.get(Calendar.HOUR_OF_DAY) ||
						newCal.get(Calendar.DATE) != cal.get(Calendar.DATE) ||
						newCal.get(Calendar.MONTH) != cal.get(Calendar.MONTH) ||
						newCal.get(Calendar.YEAR) != cal.get(Calendar.YEAR) ) {
						// Without a minute field, any moved part means the candidate starts at
						// :00:00.
						newCal.set( Calendar.MINUTE, 0 );
						newCal.set( Calendar.SECOND, 0 );
					}
				}
			}
			// Fifth, check for matching original timestamp
 
			if( newCal.getTime().equals( date.getTime() ) )
			{
				// A result equal to the start is not a later match. newCal moves past it by the
				// smallest free unit, and the search runs again.
				if( m_fields[MINUTE_FIELD] == null )
					newCal.add( Calendar.MINUTE, 1 );
				else if( m_fields[HOUR_FIELD] == null ) 
				{
					int iMin = newCal.get(Calendar.MINUTE);
					IntList	pField = m_fields[MINUTE_FIELD];
					// Example with minutes {15,45} starting at 10:15:00. 45 is later, so one
					// minute is added and the search goes on to 10:45. With only {15}, no later
					// minute exists, and the block below moves to 11:00.
					for( int i=0; i<pField.size(); i++ ) 
					{
						if( pField.get(i) > iMin ) {
							newCal.add( Calendar.MINUTE, 1 );
							newCal.set( Calendar.SECOND, 0 );
							break;
						}
					}

					// if it still matches original after the above test
					// add an hour and reset minutes
					if( newCal.getTime().equals( date.getTime() ) ) 
					{
						newCal.add( Calendar.HOUR, 1 );	// same as HOUR_OF_DAY
						newCal.set( Calendar.MINUTE, 0 );
						newCal.set( Calendar.SECOND, 0 );
					}
				} else {
					// Both minute and hour are fixed, so the next try starts at midnight of the
					// following day.
					newCal.add( Calendar.DATE, 1 );
					newCal.set( Calendar.HOUR_OF_DAY, 0 );
					newCal.set( Calendar.MINUTE, 0 );
					newCal.set( Calendar.SECOND, 0 );
				}
				tryAgain = true;
			}

		} while( tryAgain || newCal==date );
	
		return true;
	}	

	/**
	 * Method to get the calendar date preceeding a cron job.
	 * newCal is set to the time of the last match before the given date.
	 *
	 * @param date  The Calendar date to compare
	 * @param newCal An empty Calendar pointer
	 * @return true If a match was found, else false.
	 */
	// same as above except searches in other direction
	public boolean getLastMatchingDate( Calendar date, Calendar newCal ) 
	{
		Calendar cal;
		boolean  tryAgain;
		boolean  boolChanged;

		if( !m_boolValid )
			return false;

		// Works like getNextMatchingDate but steps backward. Parts that move are set to their
		// latest value instead of zero.
		cal = new GregorianCalendar();
		cal.setTime( date.getTime() );
		newCal.setTime( date.getTime());

		tryAgain= false;
		do {		// need to loop again after adjusting to nearest hour
		tryAgain= false;

		while( !matches( newCal ) ) {
			boolChanged = false;	// clear changed flag
			// First, try month
			if( m_fields[MONTH_FIELD] != null ) {
				while( !matches( MONTH_FIELD, newCal.get(Calendar.MONTH)+1 ) ) {
					newCal.add( Calendar.DATE, -1 );
					boolChanged = true;
				}
			}

			// Second, match day of week or day of month

			// attempt to match day of week first
			if( m_fields[DAYOFWEEK_FIELD] != null ) {
				while( !matches(DAYOFWEEK_FIELD, newCal.get(Calendar.DAY_OF_WEEK)-1) ) {
					newCal.add( Calendar.DATE, -1 );
					boolChanged = true;
				}
			}
			// attempt to match day of month
			if( m_fields[DAYOFMONTH_FIELD] != null ) {
				// try to match day of week AND day of month
				if( m_fields[DAYOFWEEK_FIELD] != null )
					return false;					// error
				while( !matches(DAYOFMONTH_FIELD, newCal.get(Calendar.DATE)) ) {
					newCal.add( Calendar.DATE, -1 );
					boolChanged = true;
				}
			}

			// Once the day has moved back, the search restarts from its last second.
			if( boolChanged ) {
				newCal.set( Calendar.HOUR_OF_DAY, 23 );
				newCal.set( Calendar.MINUTE, 59 );
				newCal.set( Calendar.SECOND, 59 );
			}

			// Third, match hour
			if( m_fields[HOUR_FIELD] != null ) {
				while( !matches( HOUR_FIELD, newCal.get(Calendar.HOUR_OF_DAY) ) ) {
					newCal.set( Calendar.MINUTE, 59 );
					newCal.set( Calendar.SECOND, 59 );
					newCal.add( Calendar.HOUR_OF_DAY, -1 );	
				}
			} else	{
				// if hour is not used but date is adjusted, set to 23 hours
				if( newCal.get(Calendar.DATE) != cal.get(Calendar.DATE) ||
					newCal.get(Calendar.MONTH)!= cal.get(Calendar.MONTH) ||
					newCal.get(Calendar.YEAR) != cal.get(Calendar.YEAR) ) 
				{
					// Without an hour field, a moved day is searched from its last hour.
					newCal.set( Calendar.HOUR_OF_DAY, 23);
				}
			}

			// Fourth, match minute
			if( m_fields[MINUTE_FIELD] != null ) {
				while( !matches( MINUTE_FIELD, newCal.get(Calendar.MINUTE) ) ) {
					newCal.add( Calendar.MINUTE, -1 );
				}
				// if anything was adjusted, reset seconds to zero
				if( newCal.get(Calendar.MINUTE) != cal.get(Calendar.MINUTE) ||
					newCal.get(Calendar.HOUR_OF_DAY) != cal.get(Calendar.HOUR_OF_DAY) ||
					newCal.get(Calendar.DATE) != cal.get(Calendar.DATE) ||
					newCal.get(Calendar.MONTH) != cal.get(Calendar.MONTH) ||
					newCal.get(Calendar.YEAR) != cal.get(Calendar.YEAR) )
				{
					newCal.set( Calendar.SECOND, 0);
				}
			} else {
				// if minutes aren't used, but anything else is, flush to 59
				if( newCal.get(Calendar.HOUR_OF_DAY) != cal.get(Calendar.HOUR_OF_DAY) ||
					newCal.get(Calendar.DATE) != cal.get(Calendar.DATE) ||
					newCal.get(Calendar.MONTH) != cal.get(Calendar.MONTH) ||
					newCal.get(Calendar.YEAR) != cal.get(Calendar.YEAR) ) {
					// Without a minute field, a moved hour starts from :59:59 so its latest second
					// is the first candidate.
					newCal.set( Calendar.MINUTE, 59 );
					newCal.set( Calendar.SECOND, 59 );
				}
			}
		}
		// Fifth, check for matching original timestamp

		if( newCal.getTime().equals( date.getTime() ) )
		{ 
			// A result equal to the start steps back one unit so the match found is strictly
			// earlier.
			if( m_fields[MINUTE_FIELD] == null )
			{
				newCal.add( Calendar.MINUTE, -1 );
			}
			else if( m_fields[HOUR_FIELD] == null ) 
			{
				newCal.add( Calendar.HOUR_OF_DAY, -1 );
			} 
			else 
			{
				newCal.add( Calendar.DATE, -1 );
			}
			tryAgain = true;
		}
		} while( tryAgain || newCal==date );

		// Reached only when the entry is valid and the two day fields are not both set.
		return true;
	}


	/******************************************************
	***	Simple parsing routines *************************
	*******************************************************/

	/*
	 * Using the pass cron entry available when created, 
	 * sets the cron job's fields at the appropriate location
	 */
	void init() 
	{
		
		// Splits the entry into up to five whitespace-separated fields. Missing trailing fields
		// stay null and so match anything.
		lPos = 0;
		String strField = nextEntry( m_strCronEntry );
		// parseField resets lPos to 0 for its own token scan, so the entry position is saved here
		// and restored after each field.
		int	lPos2 = lPos;
		for( int i=0; i<m_fields.length && !strField.equals("");  i++ ) {
			m_fields[i] = null;
			parseField( i, strField );
			lPos = lPos2;
			strField = nextEntry( m_strCronEntry );
			lPos2 = lPos;
		}
		// Clamps the parsed values and sets m_boolValid.
		validate();
	}


	/*
		Returns true if the value exists in the specified field
	*/
	boolean matches( int iField, int iVal ) 
	{
		// A null or empty list puts no constraint on the field.
		if( m_fields[iField] == null )
			return true;

		IntList	pField = m_fields[iField];
		if( pField.size() == 0 ) 
			return true;

		// search list
		for( int i=0; i<pField.size(); i++ ) 
		{
			if( pField.get(i) == iVal )
				return true;
		}
		return false;
	}


	/*
		Fills IntList list with numbers contained in a field
		Inputs:
		field is a field index, representing a field in the calendar
		strField is the string contained in that field
	*/
	boolean parseField( int field, String strField ) 
	{
		if( strField.equals("*")) {
			m_fields[field] = null;
		} else {
			int nVal;
			String	strVal;
			IntList	pCurField;

			boolean		boolRange = false;

			String		pstrIn;		// used by nextToken parser;

			// preparse
			pstrIn = strField;

			// Load field
			int fieldState = 0;
			// Example: "1-3,5" gives the tokens 1, -, 3, ",", 5 and the list [1,2,3,5].
			lPos = 0;
			strVal = nextToken( pstrIn );	// get first entry in string
			int lPos3 = lPos;

			while( !strVal.equals( "" ) ) {
				if( fieldState == EXPECTING_NUMBER ) {
					try {
						nVal = Integer.parseInt( strVal );
					} catch( NumberFormatException n ) {
						// Non-numeric text where a number is expected counts as 0.
						nVal = 0;
					}

					if( m_fields[field] == null )
						m_fields[field] = new IntList();
					pCurField = m_fields[field];
					if( boolRange ) {
						// For a range, the values strictly between the previous number and this
						// one are filled in, and nVal itself is added below. If nVal is not above
						// the previous number, nothing is filled.
						int last = pCurField.get( pCurField.size()-1 );
						for( int i=last+1; i<nVal; i++ ) {
							pCurField.add( i );
						}
					}
					boolRange = false;
					pCurField.add( nVal );				
					fieldState = EXPECTING_DELIMITER;

				} else { // no error checking
					// Any delimiter other than "-" acts as a list separator.
					if( strVal.equals("-") ) {
						boolRange = true;
					}
					fieldState = EXPECTING_NUMBER;
				}
				lPos = lPos3;
				strVal = nextToken( pstrIn );
				lPos3 = lPos;
			}
		}
		return true;
	}


	/*
	 * Validates the fields of the cron job 
	 */
	void validate() 
	{
		IntList	pField;
		int	i;

		m_boolValid = true;
		if( m_fields.length < 5 ) {
			m_boolValid = false; return;
		}

		/* Clamp each field's values to its valid range. */

		pField = m_fields[0];
		// Out-of-range values are pulled to the nearest bound. For example, a minute of 75 becomes
		// 59 and a month of 0 becomes 1.
		for( i=0; pField != null && i<pField.size(); i++ ) {
			pField.set( i, (pField.get(i) < 0 ? 0 : pField.get(i) ) );
			pField.set( i, (pField.get(i) > 59 ? 59 : pField.get(i) ) );
		}
		pField = m_fields[1];
		for( i=0; pField != null && i<pField.size(); i++ ) {
			pField.set( i, (pField.get(i) < 0 ? 0 : pField.get(i) ) );
			pField.set( i, (pField.get(i) > 23 ? 23 : pField.get(i) ) );
		}
		pField = m_fields[2];
		for( i=0; pField != null && i<pField.size(); i++ ) {
			pField.set( i, (pField.get(i) < 1 ? 1 : pField.get(i) ) );
			pField.set( i, (pField.get(i) > 31 ? 31 : pField.get(i) ) );
		}
		pField = m_fields[3];
		for( i=0; pField != null && i<pField.size(); i++ ) {
			pField.set( i, (pField.get(i) < 1 ? 1 : pField.get(i) ) );
			pField.set( i, (pField.get(i) > 12 ? 12 : pField.get(i) ) );
		}
		pField = m_fields[4];
		for( i=0; pField != null && i<pField.size(); i++ ) {
			pField.set( i, (pField.get(i) < 0 ? 0 : pField.get(i) ) );
			pField.set( i, (pField.get(i) > 6 ? 6 : pField.get(i) ) );
		}

		// ANDING day fields isn't supported
		if( m_fields[DAYOFMONTH_FIELD] != null &&
			m_fields[DAYOFWEEK_FIELD] != null )
			m_boolValid = false;
	}

	/**
	 * Returns the next whitespace-separated field from lPos and advances lPos. Reading also stops
	 * right after a '*', so "*5" yields "*" and then "5". Returns "" at end of input, which ends
	 * init's loop.
	 */
	String nextEntry( String pstrIn ) 
	{
		String strToken = "";
		// skip whitespace
		while( lPos < pstrIn.length() && Character.isWhitespace( pstrIn.charAt( lPos ) ) )
			lPos++;
		// load entry until next whitespace, or until a '*' has been read
		while( lPos < pstrIn.length() && !Character.isWhitespace( pstrIn.charAt( lPos ) ) && !strToken.endsWith("*") ) 
		{ 
			strToken = strToken + pstrIn.charAt( lPos++ );
		}
		return strToken.trim();
	}

	/**
	 * Returns a run of digits, or else a single non-digit character. It returns "" only at end of
	 * input.
	 */
	String nextToken( String pstrIn ) 
	{
		String strToken = "";
		// skip whitespace
		while( lPos < pstrIn.length() && Character.isWhitespace( pstrIn.charAt( lPos ) ) ) {
			lPos++;
		}
		// load numbers until next non numeric
		while( lPos < pstrIn.length() && Character.isDigit( pstrIn.charAt( lPos ) ) ) {
			strToken = strToken + pstrIn.charAt( lPos++ );
		}
		if( strToken.trim().equals("") ) {		// otherwise take a single delimiter character
			if( lPos < pstrIn.length() )
				strToken = "" + pstrIn.charAt( lPos++ );
		}
		return strToken;
	}

}
