package com.ibm.wps.util;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class WMLStringUtils 
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2003 - " + 
        "All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
    /**
     *   Replace selected HTML control characters with equivalent &entities
     *   in a String. Valid &entities are returned unchanged.
     * @param dirty String to replace
     * @return String with replaced equivalents
     */    
	public static String scrub(String dirty) 
	{
		String res = dirty;
		
		if (res != null) 
		{
			StringBuffer resBuffer = new StringBuffer(dirty.length() * 2);
			// Delimiters are returned as tokens so that '&' and ';' can be seen; "a&lt;b" yields
			// "a", "&", "lt", ";", "b".
			StringTokenizer st = new StringTokenizer(res, "&;", true);
			String head = null;
			String body = null;
			String tail = null;
			try 
			{
				// Loop through input string
				do 
				{
					// Look for leading tokens ("&")
					head = (head == null) ? getNextToken(st) : head;
					
					// Found leading token
					if (head.equals("&")) 
					{ 
						// Fetch the entity body and the following token
						body = (body == null) ? getNextToken(st) : body;
						tail = (tail == null) ? getNextToken(st) : tail;
									
						if (tail.equals(";")) 
						{   // Found trailing token
							// Check if it's a character reference
							if (body.charAt(0) == '#') 
							{
								try 
								{
									// "#x41" is read as hex from index 2 and "#65" as decimal. "#x"
									// alone, an uppercase 'X', a sign or a number that is no code point
									// throws, so the whole reference is escaped.
									int cp;
									if (body.length() > 1 && (body.charAt(1) == 'x')) 
									{
										cp = Integer.parseInt(body.substring(2), 16);
									} 
									else 
									{
										cp = Integer.parseInt(body.substring(1), 10);
									} 
									if (body.indexOf('+') >= 0 || body.indexOf('-') >= 0 || !Character.isValidCodePoint(cp)) 
									{
										throw new NumberFormatException(body);
									} 
									resBuffer.append("&" + body + ";");                 
								} 
								catch (NumberFormatException nfe) 
								{
									resBuffer.append(replaceChar('&'));
										
									for (int i=0; i < body.length(); i++) 
									{
										resBuffer.append(replaceChar(body.charAt(i)));
									}
										
									resBuffer.append(replaceChar(';'));            
								}
							} 
							else if (Character.isUnicodeIdentifierStart(body.charAt(0))) 
							{
								// Found an entity reference
								int strIndx = 1;
								
								for (; strIndx < body.length(); strIndx++) 
								{
									if (!Character.isUnicodeIdentifierPart(body.charAt(strIndx))) 
									{
										break;
									}
								}
								
								// A break before the end means a character that cannot be part of
								// an identifier was found, so the text is escaped rather than kept
								// as an entity.
								if (strIndx != body.length()) 
								{
									resBuffer.append(replaceChar('&'));  
									
									// If string is not a complete identifier, substitute 
									for (int i=0; i < body.length(); i++) 
									{
										resBuffer.append(replaceChar(body.charAt(i)));
									}
								
									resBuffer.append(replaceChar(';'));
								} 
								else 
								{
									resBuffer.append("&" + body + ";");
								}
							}
							else
							{
								// Not a reference at all, substitute
								resBuffer.append(replaceChar('&'));

								for (int i=0; i < body.length(); i++) 
								{
									resBuffer.append(replaceChar(body.charAt(i)));
								}

								resBuffer.append(replaceChar(';'));
							}
							
							// body and tail were consumed, so reset
							head = null;
							body = null;
							tail = null;
						} 
						else 
						{
							// There was no trailing token
							resBuffer.append(replaceChar('&'));
						}
					} 
					else if (!head.equals(";")) 
					{
						// This token is not a leading or trailing token,
						// so substitute for restricted chars
						
						for (int i=0; i < head.length(); i++) 
						{
							resBuffer.append(replaceChar(head.charAt(i)));
						}
					} 
					else 
					{
						// It was a trailing token and it appeared alone
						resBuffer.append(replaceChar(';'));
					}
					// Tokens that were fetched but not used move down one slot.
					head = body;
					body = tail;
					tail = null;
				} while (head != null || st.hasMoreTokens());
			} 
			catch (NoSuchElementException nsee) 
			{
				// Copy remaining tokens and exit
				
				if (head != null) 
				{
					for (int i=0; i < head.length(); i++) 
					{
						resBuffer.append(replaceChar(head.charAt(i)));
					}
				}

				if (body != null) 
				{
					for (int i=0; i < body.length(); i++) 
					{
						resBuffer.append(replaceChar(body.charAt(i)));
					}
				}      
			}
			
			// Set result = modified StringBuffer       
			res = resBuffer.toString();
		} 
		
		return res;
	}

    /**
     *   Returns the &entity equivalent of a character.
     *
     * @param c character to replace as needed
     * @return String with &entity      
     */     
	public static String replaceChar(char c) 
	{
		// Only these five characters change; all others come back as a one-character string.
		if (c == '&') 
		{
			return "&amp;";
		} 
		else if (c == '"') 
		{
			return "&quot;";
		} 
		else if (c == '\'') 
		{
			return "&apos;";
		} 
		else if (c == '>')
		{
			return "&gt;";
		} 
		else if (c == '<') 
		{
			return "&lt;";
		} 
		else 
		{
			return String.valueOf(c);
		}   
	}
	
    /**
     *  Get next token in string, checking for null values.
     *
     * @param st StringTokenizer object
     * @return String of token      
     */	
	private static String getNextToken(StringTokenizer st) throws NoSuchElementException
	{
		// nextToken() throws NoSuchElementException when no tokens are left, and that is what ends
		// scrub's loop through its catch block.
		String res = st.nextToken();
		
		if (res == null) 
		{	
			res = ""; 
		}
		
		return res;
	}	
}
