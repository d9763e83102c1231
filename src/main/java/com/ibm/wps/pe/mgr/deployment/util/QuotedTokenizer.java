package com.ibm.wps.pe.mgr.deployment.util;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Splits a string into tokens separated by whitespace and '=';
 * text between double quotes is kept as one token.
 */
public class QuotedTokenizer
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";

	private static String whitespaces = "\n\r\t ";
	private static String delimiters = "=";
    /**
	 * Enumeration of all tokens found
     */
	private Enumeration en;

    /**
	 *
 	 * @param data the string to split into tokens
     */
	public QuotedTokenizer(String data)
	{
		Vector allTokens = new Vector();
		String subtoken;
		boolean q = false;
		boolean afterQuote = true;

		// Quote characters split the input into pieces. q flips after each piece, so pieces are
		// taken as outside, inside, outside quotes in turn.
		StringTokenizer stok1 = new StringTokenizer(data, "\"", true);
		while (stok1.hasMoreTokens())
		{
			subtoken = stok1.nextToken();
			if (subtoken.equals("\""))
			{
				// A quote at the start or right after another quote marks an empty piece.
				if (afterQuote)
					q = !q;
				afterQuote = true;
				continue;
			}
			afterQuote = false;
			if (!q)
			{
				// Delimiters are returned as tokens, so '=' comes back as its own token.
				StringTokenizer stok2 =
					new StringTokenizer(
						subtoken,
						whitespaces + delimiters,
						true);
				while (stok2.hasMoreTokens())
				{
					subtoken = stok2.nextToken();
					// Returned delimiters are one character long. Only single whitespace
					// characters are dropped, so a = b gives a, =, b.
					if ((subtoken.length() > 1)
						|| (whitespaces.indexOf(subtoken) < 0))
						allTokens.addElement(subtoken);
				}
				q = true;
			}
			else
			{
				// Quoted text is kept exactly as written, including spaces and '='.
				allTokens.addElement(subtoken);
				q = false;
			}		
		}
		// All tokens are collected here; the input is not scanned again.
		en = allTokens.elements();
	}

	public boolean hasMoreTokens()
	{
		return en.hasMoreElements();
	}

	public boolean isDelimiter(String token)
	{
		// Only a one-character token that appears in delimiters, which is just "=", counts.
		if ((token.length() <= 1) && (delimiters.indexOf(token) >= 0))
			return true;
		return false;
	}

	public String nextToken()
	{
		return (String) en.nextElement();
	}

}
