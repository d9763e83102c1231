/*
 * Parses a filter string into a tree of ParseNode filters, and a count string into a chain of
 * CountFilter limits. parseFilterSubstring reads PrefQueryScanner tokens while keeping one
 * lookahead token and a stack: scope nodes mark open parentheses, operator nodes wait for a right
 * operand, and finished filters wait for their scope to close. Helper methods getRowSet,
 * parseCompare, parseValueRef and parseSetValueRef each read the tokens of one construct from the
 * same scanner. parseCount reads LIMIT statements, and each one re-enters parseFilterSubstring for
 * its embedded filter. Subclasses supply isValid, which each filter branch checks before it builds
 * a node, and most syntax mismatches make the parse return null.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Properties;
import java.util.Stack;

// * * base class for filter resultset object iterators

public abstract class PrefFilteredListIterator {
	
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77," + 
			" (C) Copyright Example Vendor Corp. 2001, 2004 - All Rights reserved." + 
			" US Government Users Restricted Rights - Use, duplication or disclosure" +
			" restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

		
	// member vars
	protected PrefDB           m_db;
	protected ParseNode        m_pFilterRoot;
	protected CountFilter      m_pCountRoot; 
	
	// constructor
	public PrefFilteredListIterator(PrefDB db, Properties prop) {
		m_db = db;
	}
	
	/**
	 * Parses the whole filter string into a ParseNode tree.
	 * 
	 * If the filter string is correctly formed and the tokens used are valid
	 * the topmost node of the tree is returned, otherwise null is returned.
	 * 
	 * @param strFilter - filter to be parsed
	 * @param userList - PrefRater list used by rating\transaction filters without an explicit user list
	 * @param itemList - item list
	 * @return ParseNode - filter tree (ParseNode based)
	 */	
	public ParseNode parseFilter(String strFilter, ArrayList userList, IntList itemList){
		// Starting at position 0 parses the whole string; a malformed string yields null rather
		// than an exception for most mismatches.
		return parseFilterSubstring(strFilter, 0, userList, itemList);
	} 
	
	/**
	 * Parses the given filter string starting at position lPos.
	 *
	 * On successful parse an expression tree is returned describing the parsed items.
	 * On failed parse, null is returned.
	 */
	 ParseNode parseFilterSubstring(String strFilter, int lPos, ArrayList userList, IntList itemList){
		ParseNode pRoot = null;
		// Holds scope nodes (type 0), operator nodes (type 1) and filter nodes; a leaf filter is
		// accepted only when a scope or operator is on top, so a filter must begin with an opening
		// token (type 1).
		Stack filterStack = new Stack();	
		PrefQueryScanner scanner = new PrefQueryScanner(strFilter);
		String strToken ="";
		String strNextToken ="";		
		// set by a NOT token, applies to the filter that follows it
		boolean boolNOT = false;
		int iParen = 0;	// paren count; parsing stops when the outermost paren closes
		
		// A nonzero start lets parseLimitStatement resume parsing partway through the same string.
		scanner.setPosition(lPos);
		strToken = scanner.nextToken();			// prime the pump
		int iToken = scanner.getTokenType();
		// token type 7 ends the filter
		while(iToken != 7) {
			// Position before the lookahead is read, used to back up when the outermost
			// parenthesis closes.
			int lLastPos = scanner.getPosition();

			strNextToken = scanner.nextToken();	// next token		
			int iLookAheadToken = scanner.getTokenType();
			switch(iToken) {
			case 1:
				iParen++;
				// Each opening token gets its own scope so that closing can find where the group
				// started.
				filterStack.push(new ParseScopeNode());
				break;
			case 2:
				// NOT must be followed by a filter token
				if(iLookAheadToken != 13 && iLookAheadToken != 14 && iLookAheadToken != 19 && iLookAheadToken != 11
					&& iLookAheadToken != 12 && iLookAheadToken != 15 && iLookAheadToken != 17
					&& iLookAheadToken != 18 && iLookAheadToken != 22 && iLookAheadToken != 23
					&& iLookAheadToken != 21 && iLookAheadToken != 20 && iLookAheadToken != 25) {
					return null;
				}
				boolNOT = true;
				break;
			case 6:
				iParen--;
				// When the outermost group closes, the scanner is rewound to just after this
				// closing token and the lookahead is forced to 7, so the loop ends after this
				// pass.
				if(0 == iParen) {
					scanner.setPosition(lLastPos);
					iLookAheadToken = 7;	// early exit
				}
				// An empty group leaves its scope directly on top, and that scope is simply
				// discarded.
				if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 0)) 
				{
					filterStack.pop();
					break;
				}
				if(0 != filterStack.size()) 
				{
					// A closed group must hold exactly one node above its scope; otherwise the
					// parse fails.
					ParseNode pNode = (ParseNode)filterStack.pop();
					if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 0)) 
					{
						filterStack.pop();	// get rid of scope
						if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 1)) 
						{
							// A group such as "X op (Y)" becomes the right operand of the operator
							// waiting below it.
							if(!((ParseNode)filterStack.peek()).addRight(pNode)) {
								return null;
							}
							break;
						}
						if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 0)) 
						{
							filterStack.push(pNode);
							break;
						}
						// An empty stack is allowed only when the outermost group has closed; the
						// node then becomes the root candidate.
						if((0 == filterStack.size())&&(iLookAheadToken == 7))
						{
							filterStack.push(pNode);
							break;
						}
						return null;
					}
					return null;
				}
				break;
			case 9:
			case 10:
			{
				// binary operator takes the node on top of the stack as its left operand
				ParseNode pNode = null;
				// The operator takes the node on top as its left operand, so "A op B op C" nests
				// as ((A op B) op C), because the first operator node is on top when the second
				// operator is read.
				if(0 != filterStack.size() && (((ParseNode)filterStack.peek()).getType() == 2
					|| ((ParseNode)filterStack.peek()).getType() == 1)) {
					pNode = new ParseOpNode(iToken);
					pNode.addLeft((ParseNode)filterStack.peek());
					filterStack.pop();
					filterStack.push(pNode);
					break;
				}
				return null;
			}
			case 11:
			case 12:
			{
				if(!isValid(iToken)) {
					return null;
				}
				ParseNode pNode = null;
				if(11 == iToken) {
					pNode = new RatingFilter(m_db, boolNOT);
				}
				else
				{
					pNode = new TrxFilter(m_db, boolNOT);
				}
				// without an explicit list the users come from userList
				if(iLookAheadToken != 1) {					
					for(Iterator raterIterator = userList.iterator();raterIterator.hasNext();){
						PrefUser pUser = PrefUser.findUser(m_db, ((PrefRater)raterIterator.next()).getID());
						if(11 == iToken) {
							((RatingFilter)pNode).add(pUser);   
						}
						else
						{
							((TrxFilter)pNode).add(pUser);   
						}
					}
				}
				else if(iLookAheadToken == 1)
				{
					// An explicit list holds number tokens (type 8) separated by type 5 tokens,
					// for example "(4, 9)".
					strToken = scanner.nextToken();
					iLookAheadToken = scanner.getTokenType();
					// explicit list of user ids
					if(iLookAheadToken == 8) {
						do {
							int lUser = Integer.parseInt(strToken);
							PrefUser pUser = PrefUser.findUser(m_db, lUser);
							if(11 == iToken) {
								((RatingFilter)pNode).add(pUser);  // add user to filter list
							}
							else
							{
								((TrxFilter)pNode).add(pUser);  // add user to filter list
							}
							strToken = scanner.nextToken();
							iLookAheadToken = scanner.getTokenType();
							if(iLookAheadToken == 5) {
								strToken = scanner.nextToken();
								iLookAheadToken = scanner.getTokenType();
							}
						} while(iLookAheadToken != 6 && iLookAheadToken != 7);
					}
					else
					{
						// users from a sub-select
						if(iLookAheadToken != 17 && iLookAheadToken != 18) {
							return null;
						}
						int iSubToken = iLookAheadToken;
						strToken = scanner.nextToken();
						iLookAheadToken = scanner.getTokenType();
						PrefRowSet rowSet = new PrefRowSet();
						String strTable = "user_data";
						String strField = "user_id";
						if(!getRowSet(iSubToken, scanner, strFilter, iLookAheadToken, strTable, strField, rowSet)) {
							return null;
						}
						for(int i = 0; i < rowSet.getSize(); i++) {
							// Empty rows are skipped, and the first field of each other row is
							// taken as a user id.
							if(rowSet.getRow(i).getSize() != 0) {
								PrefUser pUser = PrefUser.findUser(m_db, 
									rowSet.getRow(i).getField(0).getIntValue());
								if(11 == iToken) {
									((RatingFilter)pNode).add(pUser);  // add user to filter list
								}
								else
								{
									((TrxFilter)pNode).add(pUser);  // add user to filter list
								}
							}
						}
						// getRowSet already consumed the sub-select's own closing token; this one
						// must close the user list.
						strToken = scanner.nextToken();
						iLookAheadToken = scanner.getTokenType();
					}
					if(iLookAheadToken != 6) {
						return null;
					}
					strToken = scanner.nextToken();
					iLookAheadToken = scanner.getTokenType();
				}
				// attach to a pending operator or push into the open scope
				if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 1)) {
					if(!((ParseNode)filterStack.peek()).addRight(pNode)) {
						return null;
					}
					break;
				}
				if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 0)) {
					filterStack.push(pNode);
					break;
				}
				return null;
			}
			case 13:
			case 14:
			case 22:
			case 23:
			{
				// range filters: token(start : end)
				if(!isValid(iToken)) {
					return null;
				}
				// Requires exactly the sequence opening, number, type 3, number, closing; "(1.5 :
				// 4)" gives dStart 1.5 and dEnd 4.0.
				if(iLookAheadToken != 1) {
					return null;
				}
				strToken = scanner.nextToken();
				iLookAheadToken = scanner.getTokenType();
				if(iLookAheadToken != 8) {
					return null;
				}					
				double dStart = Double.parseDouble(strToken);
				strToken = scanner.nextToken();
				iLookAheadToken = scanner.getTokenType();
				if(iLookAheadToken != 3) {
					return null;
				}
				strToken = scanner.nextToken();
				iLookAheadToken = scanner.getTokenType();
				if(iLookAheadToken != 8) {
					return null;
				}					
				double dEnd = Double.parseDouble(strToken);
				strToken = scanner.nextToken();
				iLookAheadToken = scanner.getTokenType();
				if(iLookAheadToken != 6) {
					return null;
				}
				strToken = scanner.nextToken();
				iLookAheadToken = scanner.getTokenType();

				ParseNode pNode = null;
				if(13 == iToken) {
					pNode = new PredictionRangeFilter(dStart, dEnd, boolNOT);
				}
				else if(14 == iToken) {
					pNode = new ConfidenceRangeFilter(dStart, dEnd, boolNOT);
				}
				else if(22 == iToken) {
					pNode = new RatingValueRangeFilter(dStart, dEnd, boolNOT);
				}
				else {
					pNode = new TrxValueRangeFilter(dStart, dEnd, boolNOT);
				}
				if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 1)) {
					if(!((ParseNode)filterStack.peek()).addRight(pNode)) {
						return null;
					}
					break;
				}
				if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 0)) {
					filterStack.push(pNode);
					break;
				}
				return null;
			}
			case 15:
			case 19:
			case 21:
			{
				// id lists: token(id, id, ...) or an item range token(start : end)
				if(!isValid(iToken)) {
					return null;
				}
				if(iLookAheadToken != 1) {
					return null;
				}
				// A type 3 token right after the opening token negates the first value; a type 5
				// separator resets negator to 1, so only the value just after it is affected.
				int negator = 1;
				strToken = scanner.nextToken();
				iLookAheadToken = scanner.getTokenType();
				if(3 == iLookAheadToken) {
					negator = -1;
					strToken = scanner.nextToken();
					iLookAheadToken = scanner.getTokenType();
				}
				ParseNode pNode = null;
				if(19 == iToken) {
					pNode = new GenreFilter(m_db, boolNOT);
				} else if(15 == iToken) {
					pNode = new ItemFilter(boolNOT);
				} else {
					pNode = new ActivityTypeFilter(boolNOT);
				}
				while(iLookAheadToken != 6 && iLookAheadToken != 7) {
					// Only number tokens (8) and type 4 or 26 tokens are accepted as list entries.
					if(8 != iLookAheadToken && 4 != iLookAheadToken && 26 != iLookAheadToken) {
						return null;
					}
					if(19 == iToken) {
						// For genres, non-number tokens are names looked up in m_db; unknown names
						// are skipped without failing.
						if(iLookAheadToken != 4 && iLookAheadToken != 26) {
							((GenreFilter)pNode).add(Integer.parseInt(strToken)*negator);
						} else {
							// genre given by name
							PrefGenre pGenre = m_db.getGenre(strToken);
							if(pGenre != null) {
								((GenreFilter)pNode).add(pGenre.getGenreID());
							}
						}
					} else if(15 == iToken) {
						((ItemFilter)pNode).add(Integer.parseInt(strToken)*negator);
					} else if(21 == iToken) {
						((ActivityTypeFilter)pNode).add(Integer.parseInt(strToken)*negator);
					}
					// get next field
					String strStartTmp = strToken;
					strToken = scanner.nextToken();
					iLookAheadToken = scanner.getTokenType();
					// After a separator, the next entry is read with a fresh negator.
					if(iLookAheadToken == 5) {
						negator = 1;
						strToken = scanner.nextToken();
						iLookAheadToken = scanner.getTokenType();
						continue;
					}
					if(iLookAheadToken != 3) {
						continue;
					}
					// build range
					pNode = null;
					double dStart = Double.parseDouble(strStartTmp)*negator;
					negator = 1;
					strToken = scanner.nextToken();
					iLookAheadToken = scanner.getTokenType();
					if(iLookAheadToken == 3) {
						negator = -1;
						strToken = scanner.nextToken();
						iLookAheadToken = scanner.getTokenType();
					}
					if(iLookAheadToken != 8) {
						return null;
					}
					double dEnd = Double.parseDouble(strToken)*negator;
					if(15 == iToken) {
						pNode = new ItemsRangeFilter(dStart, dEnd, boolNOT);
					} else {
						return null;
					}
					strToken = scanner.nextToken();
					iLookAheadToken = scanner.getTokenType();
					if(iLookAheadToken != 6) {
						return null;
					}
					break;
				}
				strToken = scanner.nextToken();
				iLookAheadToken = scanner.getTokenType();
				if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 1)) {
					if(!((ParseNode)filterStack.peek()).addRight(pNode)) {
						return null;
					}
					break;
				}
				if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 0)) {
					filterStack.push(pNode);
					break;
				}
				return null;
			}
			case 17:
			case 18:
			{
				// items from a sub-select
				if(!isValid(iToken)) {
					return null;
				}
				PrefRowSet rowSet = new PrefRowSet();
				String strTable = "item_data";
				String strField = "item_id";
				// The opening token is already the lookahead, so getRowSet starts its reading with
				// the SQL text.
				if(!getRowSet(iToken, scanner, strFilter, iLookAheadToken, strTable, strField, rowSet)) {
					return null;
				}
				strToken = scanner.nextToken();
				iLookAheadToken = scanner.getTokenType();
				// The first field of each non-empty row becomes an item id.
				ItemFilter pNode = new ItemFilter(boolNOT);
				for(int i = 0; i < rowSet.getSize(); i++) {
					if(rowSet.getRow(i).getSize() > 0) {
						pNode.add(rowSet.getRow(i).getField(0).getIntValue());
					}
				}
				if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 1)) {
					if(!((ParseNode)filterStack.peek()).addRight(pNode)) {
						return null;
					}
					break;
				}
				if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 0)) {
					filterStack.push(pNode);
				}
				break;
			}
			case 20:
			{
				// timestamp(start) or timestamp(start : end); end defaults to now
				if(!isValid(iToken)) {
					return null;
				}
				// Captured before parsing; it is the end of the range when only a start stamp is
				// given.
				long tmEnd = System.currentTimeMillis();
				if(iLookAheadToken != 1) {
					return null;
				}
				strToken = scanner.nextToken();
				iLookAheadToken = scanner.getTokenType();
				if(iLookAheadToken != 24) {
					return null;
				}
				int year = 0;
				int month = 0;
				int day = 0;
				int hour = 0;
				int min = 0; 
				int sec = 0;
				// Fields are cut at fixed offsets: year 0–3, month 5–6, day 8–9, hour 11–12,
				// minute 14–15, second 17–18. Separator characters are not checked, and a token
				// shorter than 19 characters makes substring throw.
				year = Integer.parseInt(strToken.substring(0, 4));
				month = Integer.parseInt(strToken.substring(5, 7));
				day = Integer.parseInt(strToken.substring(8, 10));				
				hour = Integer.parseInt(strToken.substring(11, 13));
				min = Integer.parseInt(strToken.substring(14, 16));
				sec = Integer.parseInt(strToken.substring(17, 19));				
				GregorianCalendar cal = new GregorianCalendar(); 
				// GregorianCalendar months start at zero, so month 1 is stored as 0; the default
				// time zone applies.
				cal.set(year, month - 1, day, hour, min, sec);
				cal.set(GregorianCalendar.MILLISECOND, 0);
				long tmStart = cal.getTime().getTime();
				boolean bRangeTokenFound = true;
				strToken = scanner.nextToken();
				iLookAheadToken = scanner.getTokenType();
				// After the start stamp comes either a type 3 token and an end stamp, or the
				// closing token.
				if(iLookAheadToken != 3) {						
					if(iLookAheadToken != 6) {
						return null;
					}
					bRangeTokenFound = false;
				}
				if(bRangeTokenFound) {
					strToken = scanner.nextToken();
					iLookAheadToken = scanner.getTokenType();
					if(iLookAheadToken != 24) {
						return null;
					}
					year = Integer.parseInt(strToken.substring(0, 4));
					month = Integer.parseInt(strToken.substring(5, 7));
					day = Integer.parseInt(strToken.substring(8, 10));				
					hour = Integer.parseInt(strToken.substring(11, 13));
					min = Integer.parseInt(strToken.substring(14, 16));
					sec = Integer.parseInt(strToken.substring(17, 19));				
					cal.set(year, month - 1, day, hour, min, sec);
					tmEnd = cal.getTime().getTime();
					strToken = scanner.nextToken();
					iLookAheadToken = scanner.getTokenType();
					if(iLookAheadToken != 6) {
						return null;
					}
				}
				strToken = scanner.nextToken();
				iLookAheadToken = scanner.getTokenType();
				ParseNode pNode = new TimeStampFilter(tmStart, tmEnd, boolNOT);
				if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 1)) {
					if(!((ParseNode)filterStack.peek()).addRight(pNode)) {
						return null;
					}
					break;
				}
				if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 0)) {
					filterStack.push(pNode);
					break;
				}
				return null;
			}
			case 25:
				// The opening token is the consumed lookahead, so parseCompare begins inside the
				// parentheses and consumes the closing token itself.
				if(isValid(iToken) && iLookAheadToken == 1) {
					CompareFilter pNode = parseCompare(strFilter, scanner, boolNOT);
					if(pNode == null) {
						return null;
					}
					// Fresh lookahead after parseCompare has consumed the compare's closing token.
					strToken = scanner.nextToken();
					iLookAheadToken = scanner.getTokenType();
					if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 1)) {
						if(!((ParseNode)filterStack.peek()).addRight(pNode)) {
							return null;
						}
						break;
					}
					if((0 != filterStack.size())&&(((ParseNode)filterStack.peek()).getType() == 0)) {
						filterStack.push(pNode);
					}
					break;
				}
				return null;
			default:
				break;
			} // end switch	
			
			// NOT stays set only across the single token that follows it; case 2 guarantees that
			// this token is a filter, so the flag is cleared right after that filter is built.
			if(iToken != 2) {	
				boolNOT = false;				
			}			
			iToken = iLookAheadToken;
		}
		// check top of stack for root
		if(1 == filterStack.size() && 
			(((ParseNode)filterStack.peek()).getType() == 2||
			((ParseNode)filterStack.peek()).getType() == 1)) {
			// Success requires exactly one node left and that it is not a scope; leftover nodes or
			// unclosed groups produce null.
			pRoot = (ParseNode)filterStack.peek();
		}

		return pRoot;
	}
	

	/**
	 * Expects the opening token, passed in as the lookahead, then a type 4 or 26 token used as SQL
	 * text, then the closing token, and returns false on any mismatch without querying. For type
	 * 17 the SQL is run against strTable with only strField requested; for other tokens the SQL
	 * text is run as given. It returns true whatever the number of rows, leaving the scanner just
	 * past the closing token.
	 */
	public boolean getRowSet(int iToken, PrefQueryScanner scanner, String strFilter,
		int iLookAheadToken, String strTable, String strField, PrefRowSet rowSet) {
		if(iLookAheadToken != 1) {
			return false;
		}
		String strSQL = scanner.nextToken();
		iLookAheadToken = scanner.getTokenType();
		if(iLookAheadToken != 4 &&
			iLookAheadToken != 26) {
			return false;
		}
		scanner.nextToken();
		iLookAheadToken = scanner.getTokenType();
		if(iLookAheadToken != 6) {
			return false;
		}
		if(iToken == 17) {
			// explicit subset
			String[] str = {strField};
			m_db.getFields(strTable, strSQL, str, 1, rowSet);
		} else {
			m_db.getFields(strSQL, rowSet);
		}
		return true;
	}	
	
	
	/**
	 * Reads "arg1 operator arg2" followed by the closing token. getCompareOperator returns -1 for
	 * an unknown operator, and operator 6 takes a parenthesized set of values. Any failure returns
	 * null, with the scanner left wherever reading stopped.
	 */
	CompareFilter parseCompare(String strFilter, PrefQueryScanner scanner, boolean boolNot) {
		CompareFilter pFilter = null;
		int iOperator = -1;
		ValueRef arg1 = parseValueRef(strFilter, scanner);
		if (arg1 != null) {
			// Next lookahead token must be a operator
			String strToken = scanner.nextToken();
			int iToken = scanner.getTokenType(); //just skip
			if ((iOperator = CompareFilter.getCompareOperator(strToken)) != -1) {
				ValueRef arg2 = null;
				// operator 6 compares against a set of values
				if (6 == iOperator) {
					arg2 = parseSetValueRef(strFilter, scanner);
				} else {
					arg2 = parseValueRef(strFilter, scanner);
				}
				if (arg2 != null) {
					// Next lookahead token must be ')'
					strToken = scanner.nextToken();
					iToken = scanner.getTokenType();
					if (6 == iToken) {
						pFilter = new CompareFilter(iOperator, arg1, arg2, boolNot);
					}
				}
			}
		}
		
		return pFilter;
	}

	/**
	 * Reads a value optionally wrapped in nested casts, such as name(name(value)), and consumes
	 * one closing token per cast.
	 */
	ValueRef parseValueRef(String strFilter, PrefQueryScanner scanner) {
		ValueRef pRef;
		Stack castMap = new Stack();
		int iCastOp, iToken;
		int iValueToken;
		String strValue;
		String strToken = scanner.nextToken();
		iToken = scanner.getTokenType(); 
		iCastOp = ValueRef.getCastOperator(strToken);
		// A type 4 token that getCastOperator maps to a nonzero cast must be followed by the
		// opening token; otherwise null is returned, so such a word cannot be used as a plain
		// value.
		while (4 == iToken && iCastOp != 0) {
			// Grab next field
			strToken = scanner.nextToken();
			// After cast prim must be (
			if (1 == scanner.getTokenType()) {
				castMap.push(new Integer(iCastOp));
				strToken = scanner.nextToken();
				iToken = scanner.getTokenType();
				iCastOp = ValueRef.getCastOperator(strToken);
			} else {
				return null;
			}
		}
		strValue = strToken;
		iValueToken = iToken;
		// every cast needs its closing paren
		for (int i = 0; i < castMap.size(); i++) {
			strToken = scanner.nextToken();
			if (6 != scanner.getTokenType()) {
				return null;
			}
		}
		// Non-literal values become references resolved through m_db. Popping applies the
		// innermost cast first: for a(b(x)) the stack holds [a, b], so b wraps x and then a wraps
		// the result.
		if (26 != iValueToken && 8 != iValueToken) {
			pRef = new ValueRef(strValue, m_db);
			while (!castMap.empty()) {
				int iThisCast = ((Integer)castMap.pop()).intValue();
				pRef = new ValueRef(pRef, iThisCast);
			}
		} else {
			// Number literals (8) and type 26 tokens are converted at parse time, with casts
			// applied to the PrefField in the same innermost-first order.
			PrefField pField = new PrefField();
			pField.setValue(strValue);
			while (!castMap.empty()) {
				int iThisCast = ((Integer)castMap.pop()).intValue();
				ValueRef.applyCast(iThisCast, pField);
			}
			pRef = new ValueRef(pField);
		}
		return pRef;
	}

	/**
	 * Reads "(v1, v2, ...)": values separated by type 5 tokens and ended by the closing token. Any
	 * failed value or unexpected token gives null.
	 */
	ValueRef parseSetValueRef(String strFilter, PrefQueryScanner scanner) {
		ValueRef pRet = null;
		int iToken;
		String strToken = scanner.nextToken();
		if (1 == scanner.getTokenType()) {
			boolean boolDone = false;
			boolean boolLegal = true;
			ArrayList pValues = new ArrayList();
			while (boolLegal && !boolDone) {
				ValueRef pSubValue = parseValueRef(strFilter, scanner);
				if (pSubValue == null) {
					boolLegal = false;
					continue;
				}
				pValues.add(pSubValue);
				strToken = scanner.nextToken();
				iToken = scanner.getTokenType();
				if (6 == iToken) {
					boolDone = true;
				} else if (5 != iToken) {
					boolLegal = false;
				}
			}			
			if (boolLegal) {
				pRet = new ValueRef(pValues, m_db);
			}
		}
		return pRet;
	}

	
	/**
	 * Accepts either a bare count, optionally with %, or a sequence of LIMIT statements; each
	 * statement is parsed by parseLimitStatement and they are chained in text order.
	 */
	public CountFilter parseCount(String strFilter, int lNumPredictions, ArrayList userList, IntList itemList) {
		CountFilter pRoot = null;
		Stack filterStack = new Stack();
		PrefQueryScanner scanner = new PrefQueryScanner(strFilter);
		boolean boolFinished = false;
		boolean boolFirstTime = true;
		boolean boolLegal = true;
		while(!boolFinished && boolLegal) {
			String strToken = scanner.nextToken();
			int iToken = scanner.getTokenType(); 
			// allow very first item to be an Int literal, optionally followed by %
			if (boolFirstTime && iToken == 8) {
				int lValue = Integer.parseInt(strToken);
				strToken = scanner.nextToken();
				iToken = scanner.getTokenType();
				boolean boolPercent = (iToken == 4 && strToken.equals("%"));
				int luMax = 0;
				if (boolPercent) {
					// Integer division truncates: 10% of 250 predictions is 25, and 50% of 3 is 1.
					luMax = (lNumPredictions * lValue) / 100;
				} else if (lNumPredictions < lValue) {
					luMax = lNumPredictions;
				} else {
					luMax = lValue;
				}
				if (iToken == 7) {
					pRoot = new CountFilter(luMax);
				} else {
					// Exactly one more token, such as the % sign, may come before the end.
					strToken = scanner.nextToken();
					if (scanner.getTokenType() == 7) {
						pRoot = new CountFilter(luMax);
					} else {
						boolLegal = false;
					}
				}
				boolFinished = true;
			} else if (iToken == 4 &&
				strToken.equalsIgnoreCase("limit")) 			
			{
				CountFilter pLimit = parseLimitStatement(strFilter, scanner, lNumPredictions, userList, itemList);
				if (pLimit != null) {
					filterStack.push(pLimit);
				} else {
					boolLegal = false;
				}
			} else if(iToken == 7) {
				boolFinished = true;
			} else {
				boolLegal = false;
			}
		}
		// pRoot is set only on legal paths, so illegal input returns null.
		if (!boolLegal || (pRoot != null && filterStack.size() == 0)) {
			return pRoot;
		}
		// Chain up the LIMIT statements
		while(filterStack.size() > 0) {
			CountFilter pNode = (CountFilter)filterStack.pop();
			pNode.setNextLimit(pRoot);
			pRoot = pNode;
		}
		return pRoot;
	}
	
	
	/**
	 * Expects, after the LIMIT keyword, the opening token, a number, an optional %, a type 5
	 * separator, a filter and the closing token. A percentage is converted with integer division,
	 * so 20% of 50 is 10; a plain count is not capped here. Returns null on any mismatch.
	 */
	CountFilter parseLimitStatement(String strFilter, PrefQueryScanner scanner, int iNumPredictions,
		ArrayList userList, IntList itemList) 
	{
		String strToken = scanner.nextToken();
		if (scanner.getTokenType() == 1) {
			strToken = scanner.nextToken();
			int iToken = scanner.getTokenType();
			if (8 == iToken) {
				int lValue = Integer.parseInt(strToken);
				strToken = scanner.nextToken();
				iToken = scanner.getTokenType();
				boolean boolPercent = (iToken == 4 && strToken.equals("%"));
				if (!boolPercent && iToken == 5) {
					// Make a recursive call to parse the filter
					ParseFilterNode pFilter = (ParseFilterNode)parseFilterSubstring(strFilter, 
						scanner.getPosition(), userList, itemList);
					if (pFilter != null) {
						strToken = scanner.nextToken();
						if (scanner.getTokenType() == 6) {
							return new CountFilter(lValue, pFilter);
						}
					}
				} else {
					if (boolPercent) {
						lValue = (iNumPredictions * lValue) / 100;
					}
					strToken = scanner.nextToken();
					iToken = scanner.getTokenType();
					if (iToken == 5) {
						ParseFilterNode pFilter = (ParseFilterNode)parseFilterSubstring(strFilter, 
							scanner.getPosition(), userList, itemList);
						if (pFilter != null) {
							strToken = scanner.nextToken();
							if (scanner.getTokenType() == 6) {
								return new CountFilter(lValue, pFilter);
							}
						}
					}
				}
			}
		}
		return null;
	}

	
	// Implemented by derived classes to guide the parsing process
	abstract public boolean isValid(int iToken);

}
