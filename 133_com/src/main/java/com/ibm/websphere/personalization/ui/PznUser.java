/*
 * Wraps one non-blank user identifier and converts it to and from text, where the text form is the
 * identifier itself, unchanged. The constructor rejects null or whitespace-only input with
 * NullPointerException. valueOf returns null for such input and otherwise builds a user, so
 * valueOf(u.toSerializedString()) gives back a user with the same name.
 */
package com.ibm.websphere.personalization.ui;

import java.io.Serializable;
import java.util.NoSuchElementException;

/**
 * Basic object for specifying a user.
 * 
 */
public class PznUser implements Serializable
{
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724S31, " +
		"© Copyright Example Corp. 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";
	
    /**
     * Unchecked, so callers of valueOf need not catch it even though the method declares it.
     */
    public static class UserFormatException extends RuntimeException
    {
        public UserFormatException(String reason)
        {
            super(reason);
        }
    }
    
    /**
     * Stored exactly as given, so surrounding spaces survive: " bob " stays " bob ", and only
     * names that are all whitespace are refused.
     */
    private String _uniqueName;
        
    public PznUser(
        String uniqueName
        )
    {
        // Fail-fast validation
        if (uniqueName == null || uniqueName.trim().length() == 0)
            throw new NullPointerException("All user parameters must be non-null and non-empty");
        
        _uniqueName = uniqueName;
    }
    
    public String getUniqueName()
    { return _uniqueName; }
    
    public String toSerializedString()
    {
       return _uniqueName;  
    }
    
    public static PznUser valueOf(
        String instr
        )
        throws UserFormatException
    {
        try
        {
            // Null or blank input yields no user
            if (instr == null || instr.trim().length() == 0)
                return null;
            
            return new PznUser(instr);
        }
        catch (NullPointerException e)
        { throw new UserFormatException(e.getMessage()); }
        catch (NoSuchElementException e)
        { throw new UserFormatException("Not a properly formatted user object \"" + instr + "\""); }
    }
    
    public String toString()
    { return "[PznUser value=" + toSerializedString() + "]"; }
}
