package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.common;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implements PznConstants only to use its constants unqualified.
 */
public class PznUtility implements PznConstants {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
	"5724-B88\n\n" +
	"© Copyright IBM Corp.  2001, 2002";
	

	/**
	 * Replaces only the first "%n". When it is missing, a space and the substitution are appended
	 * instead. Example: "Hello %1!" with "Bob" gives "Hello Bob!", and "Hello" gives "Hello Bob".
	 * "%1" also matches the start of "%10", so "%10" with "X" becomes "X0".
	 */
	private static String substituteString(String originalString, int paramNum, String substitution) {
        String result = originalString;
		String paramSubst = new StringBuffer().append("%").append(paramNum).toString();
		int len = paramSubst.length();
		int index = result.indexOf(paramSubst);
		String ending = "";
		if (index >= 0) {
			if ((index + len) < result.length())
				ending = result.substring(index + len);
			result = new StringBuffer().append(result.substring(0, index)).append(substitution).append(ending).toString();
		}
		else {
			// we didn't find the replacement string, so tack it on the end
			result = new StringBuffer().append(result).append(" ").append(substitution).toString();
		}
		return result;
	}



	/*
	 *  Substitutes in the string for the constant %1
	 */
	public static String substituteString(String initialString, String substitution) {
		return substituteString(initialString, 1, substitution);
	}

	/**
	 * Return the correct message given the formatString,
	 * and the values
	 */
	public static String getMessage(String formatString, Object args[]) {
		// MessageFormat treats single quotes as escapes, so a literal quote in formatString must
		// be written as two.
		return MessageFormat.format(formatString, args);
	}


	/**
	 * One character past the last match is skipped. With "/" the text "a/b/c" gives "c". Null
	 * gives "", not null.
	 */
	public static String getLastSegment(String seperator, String text) {
		if (text == null) {
			return "";
		}
		else {
			if (text.lastIndexOf(seperator) != -1) {
				return text.substring(text.lastIndexOf(seperator) + 1);
			}
			return text;
		}
	}

	/**
	* Gets a display string for a date field
	* based on the date, using the SimpleDateFormat
	* with the specified formatString.
	*/
	public static String getDateFieldDisplayString(String formatString, Date dateValue, Locale locale) {
	   // A new formatter is created per call because SimpleDateFormat instances hold mutable
	   // state.
	   SimpleDateFormat formatter = new SimpleDateFormat(formatString,locale);
	   return formatter.format(dateValue);
	}
	
	public static InputStreamReader convertStringToInputStreamReader(String s) throws IOException {
		InputStreamReader inputStreamReader = null;
		
		if (s != null) {
			// The same charset is used for getBytes and for the reader, so every character
			// survives the round trip. Null input gives a null reader.
			inputStreamReader = new InputStreamReader(new ByteArrayInputStream(s.getBytes(XML_ENCODING)), XML_ENCODING);			
		}
		
		return inputStreamReader;		
	}
	
	
	/**
	 * Given a filename w/ an extension, this method returns the filename without the extension
	 * If no extension is present, the original string is returned.  If the original string is
	 * null, null is returned. 
	 */
	public static String trimExtension(String stringToTrim) {
		int index;
		if (stringToTrim != null) {
			index = stringToTrim.lastIndexOf('.');
			if (index != -1) {
				stringToTrim = stringToTrim.substring(0,index);			
			}
		}
		return stringToTrim;
	}
	
	/**
	 * Given a filename w/ an extension, this method returns the extension (dot included)
	 * of the file.  If the string that is passed in is not a valid filename (e.g. "My File!")
	 * an empty string is returned.
	 */
	public static String getExtension(String stringWithExtension) {
		
		String extension = null;

		if (stringWithExtension != null) {
			
			extension = "";
			
			// Inputs of four characters or fewer give "", so "x.ab" has no extension.
			if (stringWithExtension.length() > 4) {
			
				int extensionIndex = stringWithExtension.lastIndexOf(DOT_STRING);
				
				if (extensionIndex >= 0) {
					extension = stringWithExtension.substring(extensionIndex, stringWithExtension.length());
				}
			}
		}
		
		return extension;
	}
	
	
	/**
	 * Given a String containing a fully qualified class name (e.g. "com.ibm.topic.segment.MyClass")
	 * trim the package name and return the plain class name (e.g. "MyClass").
	 */
	public static String trimPackage(String className) {

		return trimToLastIndexOf(className, DOT_STRING);
	}	

	
	/**
	 * Given a String containing a path (e.g. "/topic/file.txt")
	 * trim the path, leaving the plain file name (e.g. "file.txt").
	 */
	public static String trimPath(String stringToTrim) {

		return trimToLastIndexOf(stringToTrim,"/");
	}	

	/**
	 * Given a String containing a path (e.g. "/topic/file.txt")
	 * trim everything before the last instance of the specified sub-string
	 * specified.
	 */
	public static String trimToLastIndexOf(String stringToTrim, String separator) {

		if (stringToTrim != null) {
			int dotIndex = stringToTrim.lastIndexOf(separator);
			if (dotIndex >= 0) {
				stringToTrim = stringToTrim.substring(dotIndex+1);			
			}
		}				
		return stringToTrim;
	}	
	
	/**
	 * Given a String containing a fully qualified class name (e.g. "com.ibm.topic.segment.MyClass")
	 * trim the class name, returning the package name including the trailing dot (e.g. "com.ibm.topic.segment.").
	 */
	public static String getPackage(String className) {
		
		// Old and new separators are both '.', so dots are kept. "com.ibm.X" gives "com.ibm.", and
		// a name with no dot gives "".
		return getToLastIndexOf(className, DOT_STRING.charAt(0),'.');			
	}
	
	/**
	 * Turns a dotted id into a folder path: "a.b.rule" gives "a/b/". With no dot the result is
	 * "/", and null stays null.
	 */
	public static String getRulePath(String dotSeparatedString) {	
		
		String path = null;
		
		if (dotSeparatedString != null) {
			
			String pathSeparator = "/";
			
			path = getToLastIndexOf(dotSeparatedString,'.',pathSeparator.charAt(0));
			
			if (path.equals("")) {
				path = pathSeparator;
			}
		}
		
		return path;
	}
	
	/**
	 * Both slash styles become dots, then one leading dot is removed. "/a/b.rul" gives "a.b.rul",
	 * but "//a" gives ".a".
	 */
	public static String sanitizeRuleContextId(String ruleContextId) {
		
		if (ruleContextId != null) {
		
			ruleContextId = ruleContextId.replace('/','.').replace('\\','.');
			
			if (ruleContextId.startsWith(".")) {
				ruleContextId = ruleContextId.substring(1);
			}
		}
		
		return ruleContextId;
	}
	

	
	/**
	 * Gets a string from a separated string starting from the beginning and going up to
	 * and including the last occurrence of the old separator. Old separators are replaced
	 * by the new one and a leading new separator is dropped.
	 * e.g. "my.tf.my.class" with '.' and '/' is converted to "my/tf/my/"
	 */
	public static String getToLastIndexOf(String stringWithPath, char oldPathSeparator, char newPathSeparator) {


		String path = null;

		if (stringWithPath != null) {
	
			path = "";

			String pathSeparator = (new String((new char[] {newPathSeparator})));
			int dotIndex = stringWithPath.lastIndexOf(oldPathSeparator);
			
			if (dotIndex >= 0) {
				path = stringWithPath.substring(0,dotIndex+1).replace(oldPathSeparator,newPathSeparator);
				// This check runs after replacement, so a leading old separator is removed too.
				// ".a.b" gives "a/", and only one leading separator is ever removed.
				if (path.startsWith(pathSeparator)) {
					path = path.substring(1);
				}
			}
		}
		
		return path;
	}
}
