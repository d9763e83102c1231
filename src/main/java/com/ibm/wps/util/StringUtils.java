package com.ibm.wps.util;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.services.config.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;

/**
 * String operations with Portal extensions
 */
public class StringUtils
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
	    "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /* Line separator of the platform */
    public static final String lineSeparator = System.getProperty("line.separator");
    
    private static Set<String> iPasswordNames = null;
    private static String strPwdReplacement = null;

    /**
     * Three-valued parse: "true"/"yes" give TRUE and "false"/"no" give FALSE, in any letter case.
     * Null and every other text, such as "1" or " true", give null, so check the result before
     * unboxing it.
     */
    public static Boolean booleanOf( String aValue )
    {
    	Boolean test = null;
    	if ( aValue != null )
    	{
    		if (aValue.equalsIgnoreCase("true") || aValue.equalsIgnoreCase("yes"))
    		{
    			test = Boolean.TRUE;
    		}
    		else if (aValue.equalsIgnoreCase("false") || aValue.equalsIgnoreCase("no"))
    		{
    			test = Boolean.FALSE;
    		}
    	}
    	
    	return test;
    }

    public final static int caseInsensitiveHash(int hashCode, CharSequence str)
    {
        return caseInsensitiveHash(hashCode, str, 0, str.length() );
    }

    /**
     * Feeds the chars from index+length-1 down to index into Hash.hash, each folded to lower case,
     * so "ABC" and "abc" hash alike. The right-to-left order is part of the value produced, and
     * reversing it changes the result. index and length must lie within str.
     */
    public final static int caseInsensitiveHash(int hashCode, CharSequence str, int index, int length)
    {
        for (int i = index + length - 1; i >= index; i--)
        {
            hashCode = Hash.hash(hashCode, internalToLowerCase(str.charAt(i)));
        }
        return hashCode;    
    }

    /**
     * Function to count occurrence of a given char in a string, from a given index.
     *   
     * @param str string to be searched for occurrence
     * @param chStart char to be searched for
     * @param iIndex index of string to start searching
     * @return integer count of occurrence of a given char in the string
     */
    
    public static int countOccurrences( String str, char chStart, int iIndex )
    {
        // An iIndex at or beyond the end gives 0, and a negative one throws from charAt. Example:
        // ("a/b/c", '/', 2) counts only the second '/' and returns 1.
        int iCnt = 0;
        int iLength = str.length();
        for ( int i = iIndex; i < iLength; i++ )
        {
            if ( chStart == str.charAt(i) )
                iCnt++;
        }
        return iCnt;
    }

    /*
     * Some null-safe string comparison operations.
     * Note: do NOT use for String.compareTo()
     */
	public final static boolean equals( String s1, String s2 )
	{
		// Two nulls count as equal, and a single null never equals a non-null string.
		boolean result = false;
		if (s1 != null)
			result = s1.equals(s2);
		else
			result = (s2 == null);
		return result;
	}
    
    /**
     * Find occurrence of string from other string
     * @param aPath find char occurrence from this string
     * @param aOrFlags, find chars in this string
     * @param aIndex start find from this position
     * @return index of the first char from aOrFlags in aPath, -1 if none found
     */
    public static int findOccurence(String aPath, String aOrFlags, int aIndex)
    {
        // A negative aIndex is treated as 0, and one at or beyond the end yields -1. Example:
        // ("a/b\\c", "/\\", 2) returns 3, the position of the backslash.
        if (aPath == null || aPath.length() == 0 
                || aOrFlags == null || aOrFlags.length() == 0)
            return -1;
        int l = 0;
        if (aIndex > l)
            l = aIndex;
        for (; l < aPath.length(); l++)
        {
            if (aOrFlags.indexOf(aPath.charAt(l)) > -1)
                return l;
        }
        return -1;
    }

    /**
     * Return the file extension for a given filename
     *
     * @param filename
     * @return Returns the extension for the given filename.
     */
    public static String getFileExtension(String filename)
    {
        String fileExtension = null;
        if (isStringNonEmpty(filename))
        {
            fileExtension = "";
            // The directory part is stripped first, so dots in directory names are ignored. The
            // last dot of the name wins: "dir.v2/a.tar.gz" gives "gz" and ".profile" gives
            // "profile". A name without a dot gives "", not null.
            filename = getFileName(filename);
            if (isStringNonEmpty(filename))
            {
                int lastDotIdx = filename.lastIndexOf('.');
                if (lastDotIdx != -1)
                    fileExtension = filename.substring(lastDotIdx + 1);
            }
        }

        return fileExtension;
    }

    /**
     * Return the name of the file/resource without the path information
     *
     * @param path
     * @return the file name, an empty string if the path ends with a separator, or null for a null or empty path
     */
    public static String getFileName(String path)
    {
        String fileName = null;
        if (isStringNonEmpty(path))
        {
            fileName = "";
            // A trailing separator has to be caught here. File normalises it away, so new
            // File("a/b/").getName() would report "b" instead of an empty name.
            char lastChar = path.charAt(path.length() - 1);
            // Little optimization... :-) We assume that if the last char is a "/" or "\", there is no file name.
            if (lastChar != '/' && lastChar != '\\')
            {
                // Which separators File splits on depends on the platform. On Unix-like systems a
                // backslash is part of the name.
                File file = new File(path);
                fileName = file.getName();
            }
        }

        return fileName;
    }

	/**
	 * Method to identify the different sensitive parameters used
	 * in the URIs. 
	 * In the config file password can be a comma separated string 
	 * like the following...
	 * <uri password="doingjob, password" ...
	 * 
	 * @return Set<String> containing all the different parameter 
	 *         names used to pass sensitive information like password
	 */
	public static Set<String> getPasswordNames()
	{
		final Set<String> passwordNames = new HashSet<String>();
		// Reads "uri.password" and falls back to "password". StringTokenizer skips empty entries
		// between commas and each name is trimmed, so "doingjob, password" yields {"doingjob",
		// "password"}.
		String strList = Config.getParameters().getString( "uri.password", "password" );
		StringTokenizer strTokenizer = new StringTokenizer( strList, ",");
		while ( strTokenizer.hasMoreElements() )
		{
			passwordNames.add( strTokenizer.nextToken().trim() );
		}
		
		return passwordNames;
	}

    /**
     * This function appends the hashcode of the CharSequence parameter to the hashcode
     * of the int parameter. 
     * 
     * @param hashCode The initial hashcode
     * @param str The CharSequence parameter
     * @return The integer hashcode
     */
    public final static int hash(int hashCode, CharSequence str)
    {
       return Hash.hash(hashCode, str);
    }

    /**
     * This function appends the hashcode of the substring of the CharSequence parameter starting at the 
     * given startIndex with the given length to the hashcode of the int parameter. 
     * 
     * @param hashCode The initial hashcode
     * @param str The CharSequence parameter
     * @param startIndex index of the first char to hash
     * @param length number of chars to hash
     * @return The integer hashcode
     */
    public final static int hash(int hashCode, CharSequence str, int startIndex, int length)
    {
        return Hash.hash(hashCode, str, startIndex, length);
    }

    public final static String intern(String str)
    {
        // A null argument passes through instead of throwing.
        return str != null ? str.intern() : null;
    }

    private static char internalToLowerCase(char c)
    {
        // ASCII capitals take the fast path: 'A' (65) plus 32 gives 'a' (97). Other chars go
        // through upper and then lower case, so letters with two lower forms (final and medial
        // sigma) fold to one value.
        if ((c < 128) && ('A' <= c && c <= 'Z'))
            return (char) (c + 32);
        else
            return Character.toLowerCase(Character.toUpperCase(c));
    }

    static final String prt = "://";

    /**
     * Checks for http(s) protocol in the URL
     * 
     * @param uri
     * @return 
     * <code>True</code> if protocol is specified in the URI
     * <code>False</code> if protocol is not specified
     */
    public static boolean isAbsoluteURL(String uri)
    {
    	return uri.startsWith("http://") || uri.startsWith("https://");
    }

    public static boolean isStringNonEmpty(String aString)
    {
        return aString != null && !aString.isEmpty();
    }
    
    /**
     * This method checks whether the given string is of URL format, i.e. it
     * is non-null, non-empty and either contains a protocol separator or
     * starts with '/', '.' or '#'.
     *  
     *  The following forms of path being considered valid ...
     *   - /foo/bar
     *   - ./foo/bar
     *   - ../foo/bar
     *   
     * @param uri
     * @return boolean
     * <code>True</code> if input parameter is a valid URL
     * <code>False</code> if input parameter is not a valid URL 
     */
   
    public static boolean isURL(String uri) 
    {
        boolean isURL = false;
        if (uri != null && !uri.equals(""))
        {
            char firstChar = uri.charAt(0);
            if (uri.indexOf(prt) >= 0 
                    || firstChar == '/' 
                    || firstChar == '.'
                    || firstChar == '#')
                isURL = true;
        }
        return isURL;
    }

    /**
     * Strips the package name from the fully qualified name of the class.
     * @param aClass
     * @return The name of the aClass without path informaton
     */
	public static String nameOf(Class<?> aClass)
	{
	    if (aClass == null)
	        throw new IllegalArgumentException("StringUtils: Argument \"aClass\" cannot be null."); 
	    
    	// Works on Class.getName, so a nested class keeps its outer prefix ("Outer$Inner"), a
    	// primitive stays "int", and a default-package class keeps its full name.
    	String name = aClass.getName();
    	int index = name.lastIndexOf(".");
    	if( index >= 0 )
    	{
    		name = name.substring( index + 1 );
    	}
    	return name;
	}

	/**
	 * Method packageOf
	 * @param aClass A Class
	 * @return String - the package part of the fully qualified name of the class
	 */
	public static String packageOf(Class<?> aClass)
	{
	    if (aClass == null)
            throw new IllegalArgumentException("StringUtils: Argument \"aClass\" cannot be null.");	
		String packge = "";
		// Default-package and primitive classes have no dot and give "".
		int index = aClass.getName().lastIndexOf(".");
		if (index >= 0)
		{
			packge = aClass.getName().substring(0, index);
		}
		return packge;
	}
    
	/**
	 * Method pathOf
	 * @param aRoot String to be used as root path
	 * @param aPath String to be used as path. If aPath is already an absolute path, aRoot will be ignored.
	 * @return String that is the concatenation of aRoot and aPath, separated by a "/"
	 */
	public static String pathOf(String aRoot, String aPath)
	{
	    if (aPath == null)
	        throw new IllegalArgumentException("StringUtils: Argument \"aPath\" cannot be null.");
	    
		String path = null;
		// A path is absolute if it starts with '/' or '\\', or if its second char is ':', as in
		// "C:\\x" or "c:rel". aRoot is checked only when it is needed, so it may be null for
		// absolute paths.
		if (aPath.startsWith("/") || 
			aPath.startsWith("\\") ||
			(aPath.length() >= 2 && aPath.charAt(1) == ':'))
		{
		    // aPath is already an absolute path, return as-is
		    path = aPath;
		}
		else
		{
		    if (aRoot == null)
		        throw new IllegalArgumentException("StringUtils: Argument \"aRoot\" cannot be null.");
		    
			// We need to concatenate the strings...
			StringBuffer buffer = new StringBuffer(aRoot);
			// '/' is added only when aRoot lacks a trailing separator. ("/opt/app", "conf") gives
			// "/opt/app/conf", ("C:\\app\\", "conf") gives "C:\\app\\conf", and an empty root
			// gives "/conf".
			if (!aRoot.endsWith("/") && !aRoot.endsWith("\\"))
			{
				buffer.append('/');
			}
			buffer.append(aPath);
			path = buffer.toString();
		}
		return path.toString();
	}
	
	/**
	 * Returns a string representation of the input array. 
	 *
	 * @param  aArray Array to be printed out.
	 * @return String representation of each object in the array
	 *    	   Return "null" if the input array is null
	 */
	public static String printArray( Object[] aArray )
	{
	    return Arrays.deepToString( aArray );
	}

	/**
	 * 
	 * This method prints out the attributes for a given Attributes object.
	 * @param  aAttributes Attribute object to be printed out.
     * @return a String with printed Attributes object. 
	 * 
	 */
	public static String printAttributes( Attributes aAttributes )
	{
	    if ( aAttributes == null )
	        return "null";
	    
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append( "{" );
        String separator = "";
        int attLength = aAttributes.getLength();
        if (attLength > 0)
        {
	        for (int i = 0; i < attLength; i++)
	        {
	            stringBuilder.append( separator );
	            separator = ", ";
	            String uri = aAttributes.getURI(i);
	            String localName = aAttributes.getLocalName(i);
	            String value = aAttributes.getValue(i);
                // The namespace URI is printed in braces before the local name, e.g. {{urn:x}id=5,
                // name=a}. SAX leaves getLocalName empty when namespace processing is off, and the
                // qualified name is not used.
                if ( isStringNonEmpty( uri ) )
                {
                    stringBuilder.append( "{" ).append(uri).append( "}" );
                }
                stringBuilder.append( localName ).append( "=" ).append( value );
	        }
        }
        stringBuilder.append( "}" );
        return stringBuilder.toString();
	}


	/**
	 * Returns a string representation of the elements in the aCollection.
	 * <p>
	 * @param aCollection The collection to be printed.
	 * @return A string representation of elements in aCollection.  Null elements are
	 *    	   represented by "null".  Array elements will be attempted to print.
	 * @see #printArray
	 */
	public static String printCollection(Collection<?> aCollection)
	{
	    return printIterable(aCollection);
	}

	public static String printIterable(Iterable<?> iterable)
	{
	    if (iterable == null)
	        return "null";
	    
	    return printIterator(iterable.iterator());
	}
	
	/**
	 * Returns a string representation of the elements in the iterator.
	 * <p>
	 * 
	 * @param iterator
	 * @return A string representation of elements in aCollection.  Null elements are
	 *    	   represented by "null".  Array elements will be attempted to print.
	 * @see #printArray
	 */
    private static String printIterator(Iterator<?> iterator)
    {
        if (iterator == null)
            return "null";
        
        StringBuffer buffer = new StringBuffer(30);
        buffer.append("[");
        while (iterator.hasNext())
        {
            Object obj = iterator.next();
            // Object[] elements go through Arrays.deepToString, so nested arrays show their
            // contents. Primitive arrays such as int[] are not Object[] and print as their
            // identity string. Null elements print as "null".
            if (obj instanceof Object[])
            {
                buffer.append(printArray((Object[]) obj));
            }
            else
            {
                buffer.append(obj);
            }
            if (iterator.hasNext())
                buffer.append(", ");
        }

        buffer.append("]");
        return buffer.toString();
    }

    /**
	 * Returns a string representation of the elements of a listModel.
	 * <p>
	 * @param aListModel The listModel to be printed.
	 * @return A string representation of elements in aListModel.  Null elements are
	 *    	   represented by "null".  Array elements will be attempted to print.
	 * @see #printArray
     * @throws ModelException 
	 */
	public static String printListModel(ListModel<?> aListModel) throws ModelException
	{
	    if (aListModel == null)
	        return "null";
	    
	    return printIterator(aListModel.iterator());
	}

    /**
	 * Print out the Map as {key1=value1, ..., keyN=valueN}
	 * @param aMap The map to be printed.
	 * @return A string representation of the map, "null" if the map is null
	 */
	public static String printMap(Map<?, ?> aMap)
	{
	    if (aMap == null)
	        return "null";
	    
	    StringBuilder builder = new StringBuilder(30);
	    builder.append("{");
	    Iterator keysIterator = aMap.entrySet().iterator();
	    while (keysIterator.hasNext())
	    {
	        Map.Entry entry = (Map.Entry) keysIterator.next();
	        builder.append(entry.getKey());
	        builder.append("=");
	        Object value = entry.getValue();
	        // Array values get the same handling as in printIterator. Keys are printed with their
	        // own toString.
	        if (value instanceof Object[])
	        {
	            builder.append(printArray((Object[]) value));
	        }
	        else
	        {
	            builder.append(value);
	        }
	        if (keysIterator.hasNext())
	        {
	            builder.append(", ");
	        }
	    }
	    builder.append("}");
	    return builder.toString();
	}

	/**
	 * Returns a string representation of the input object array.
	 * 
	 * @param array The object array to be printed.
	 * @return String representation of each object in the array
	 */
	public static String printObjectArray(Object[] array)
	{
	    return printArray(array);
	}	

	
	/**
	 * This method prints out the parameters for given Map.
	 * @param map Object to be printed out.
     * @return a String with printed Map object. 
	 */
	public static String printParameters( Map map )
	{
	    // Both values are read on the first call and kept for the life of the class. Configuration
	    // changes made after that are not seen.
	    if (iPasswordNames == null)
	    {
	        iPasswordNames = getPasswordNames();
	    }
	    if (strPwdReplacement == null)
	    {
	        strPwdReplacement = Config.getParameters().getString( "uri.password.replacement", "********" );
	    }
	    // Masks a copy so the caller's map keeps its real values. A null map throws
	    // NullPointerException from the HashMap constructor. Putting an existing key back only
	    // replaces its value and is not a structural change, so the loop does not throw
	    // ConcurrentModificationException.
	    Map copyOfMap = new HashMap(map);
	    for (Map.Entry entry : (Set<Map.Entry>) copyOfMap.entrySet())
	    {
	    	// Key matching is exact, so a key that differs only in case or has extra spaces is
	    	// printed unmasked.
	    	if(iPasswordNames.contains(entry.getKey()))
	    	{
	    		copyOfMap.put(entry.getKey(), strPwdReplacement);
	    	}
	    	else if(entry.getValue() instanceof String[])
	    	{
	    		String[] value = (String[]) entry.getValue();
				// A single empty string would otherwise print as "[]", the same as an empty array,
				// so it is spelled out.
				if (value.length == 1 && value[0].length() == 0)
				{
					copyOfMap.put(entry.getKey(), "[<empty string>]");
				}
	    	}
	    }
	    return printMap(copyOfMap);
	}

    /**
     * Replaces all occurrences of a string in the original string by another string.
     * 
     * @param in The original string in which to replace the specified occurrences
     * @param replacee The string to replace.
     * @param replacer The string to replace the specified occurrences with. Can be null i.e. to remove all occurrences
     * @return The string with all occurrences replaced
     */
    public static String replace(String in, String replacee, String replacer)
    {
        // An empty replacee must return early: indexOf("", i) returns i, so the loop would never
        // advance. Matches are taken left to right without overlap, so ("aaa", "aa", "b") gives
        // "ba". A null replacer deletes every match.
        if (in == null || in.length() == 0 || replacee == null || replacee.length() == 0)
            return in;
        int iReplacee = in.indexOf(replacee);
        if (iReplacee == -1)
            return in;

        StringBuffer result = new StringBuffer();
        int iStart = 0;
        int iReplaceeLength = replacee.length(); 
        while (iReplacee != -1)
        {
            // Append original text up to the matching replacee index
            result.append(in.substring(iStart, iReplacee));
            // Replace the replacee by the replacer (if any)
            if (replacer != null)
            {
                result.append(replacer);
            }
            // Move start index beyond the replacee
            iStart = iReplacee + iReplaceeLength;
            // Get index of next replacee
            iReplacee = in.indexOf(replacee, iStart);
        }
        // Append remaining text 
        result.append(in.substring(iStart));
        return result.toString();
    }
	
	/**
	 * If any occurence of the any of the chars in aOrFlags from aPath are found after aIndex, 
	 * a new index will be returned so aPath.charAt(index) NOT in aOrFlags
	 * @param aPath find char occurrence from this string
	 * @param aOrFlags, find chars in this string
	 * @param aIndex start find from this position
	 * @return a new index pointing to a char not in  aOrFlags
	 */
	public static int skipOccurences(String aPath, String aOrFlags, int aIndex)
	{
	    if (aPath == null || aPath.length() == 0 
                || aOrFlags == null || aOrFlags.length() == 0)
            return -1;
	    
		// Returns the first index at or after aIndex whose char is not in aOrFlags, e.g. ("//a/b",
		// "/", 0) gives 2. The result is -1 when every remaining char is in aOrFlags or aIndex is
		// past the end.
		int l = 0;
		if (aIndex > l)
			l = aIndex;
		for (; l < aPath.length(); l++)
		{
			if (aOrFlags.indexOf(aPath.charAt(l)) < 0)
				return l;
		}
		return -1;
	}

	/**
	 * @return the bundle's string for the key, <code>null</code> if the bundle has none
	 */
	public static String getString(String aKey, ResourceBundle aBundle)
	{
		try
		{
			return aBundle.getString(aKey);
		}
		catch (MissingResourceException e)
		{
			return null;
		}
	}
}
