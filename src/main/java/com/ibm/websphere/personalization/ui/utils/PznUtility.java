package com.ibm.websphere.personalization.ui.utils;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.PznUiConfiguration;
import com.ibm.websphere.personalization.ui.PznUiConstants;
import com.ibm.websphere.personalization.ui.PznUser;
import com.ibm.websphere.personalization.ui.managers.IRepositoryManager;
import com.ibm.websphere.personalization.ui.managers.PznAuthoringRepositoryManager;
import com.ibm.websphere.personalization.util.PathUtil;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.jcr.Workspace;

/**
 * Helper methods for personalization authoring
 */
public class PznUtility
		implements PznUiConstants {

	private static final Logger log = LogFactory.getLog(PznUtility.class);

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";

	private static final long SEED_MINIMUM = 10000000l;

	/**
	 * Equals Long.MAX_VALUE minus SEED_MINIMUM (9223372036854775807 - 10000000), so SEED_MINIMUM +
	 * SEED_RANGE is Long.MAX_VALUE.
	 */
	private static final long SEED_RANGE = 9223372036844775807L;

	/**
	 * Creates a new context for the given workspace
	 * 
	 * @param user
	 * @param locale
	 * @param workspace
	 * @param repositoryName
	 * @param config
	 * @return Returns a Personalization Context
	 * @throws PersonalizationAuthoringException
	 */
	public static PznContext createPznContext(PznUser user, Locale locale, Workspace workspace, String repositoryName, PznUiConfiguration config) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(PznUtility.class.getName(), "createPznContext", new Object[] { user, locale,
					workspace, repositoryName, config });
		PznContext newContext = null;
		newContext = new PznContextImpl(user, workspace, repositoryName, locale, config);
		if (log.isEntryExitEnabled())
			log.exiting(PznUtility.class.getName(), "createPznContext", newContext);
		return newContext;
	}

	/**
	 * Creates a new context base upon its readable form
	 * 
	 * @param user
	 * @param locale
	 * @param workspaceName
	 * @param repositoryName
	 * @param config
	 * @return Returns the personalization context
	 * @throws PersonalizationAuthoringException
	 */
	public static PznContext createPznContext(PznUser user, Locale locale, String workspaceName, String repositoryName, PznUiConfiguration config) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(PznUtility.class.getName(), "createPznContext", new Object[] { user, locale,
					workspaceName, repositoryName, config });
		PznContext newContext = null;
		newContext = new PznContextImpl(user, workspaceName, repositoryName, locale, config);
		if (log.isEntryExitEnabled())
			log.exiting(PznUtility.class.getName(), "createPznContext", newContext);
		return newContext;
	}

	/**
	 * Creates a clone of the given personalization context
	 * 
	 * @param context
	 * @return Returns a Personalization context
	 */
	public static PznContext createClonedPznContext(PznContext context) {
		return new PznContextImpl(context);
	}

	/**
	 * Creates a repository manager for the context
	 * 
	 * @param context
	 * @return Returns a manager for documents in the context
	 */
	public static IRepositoryManager getRepositoryManager(PznContext context) {
		return getRepositoryManager(context, null);
	}

	/**
	 * Creates a repository manager for given type by taking context into account
	 * 
	 * @param context
	 * @param type
	 * @return Returns a manager for documents of the type in the context
	 */
	public static IRepositoryManager getRepositoryManager(PznContext context, String type) {
		// A new manager is built on each call. Nothing is cached.
		return new PznAuthoringRepositoryManager(context, type);
	}

	public static Transaction getTransactionWrapper(PznContext pznContext) {
		// Callers always get a Transaction and need no null check. With transactions disabled this
		// is the same static NOOP_TRANSACTION on every call.
		if (pznContext.getConfiguration().enableTransactions()) {
			return new Transaction(Transaction.getCurrentUserTransaction());
		}
		return Transaction.NOOP_TRANSACTION;
	}

	/**
	 * Removes extension from a path
	 * 
	 * @param stringToTrim
	 * @return Returns the string without an extension
	 */
	public static String trimExtension(String stringToTrim) {
		int index;
		// Cuts at the last dot, so "a.b.c" gives "a.b". Null and dot-free input come back
		// unchanged.
		if ((stringToTrim != null) && (((index = stringToTrim.lastIndexOf('.')) != -1))) {
			stringToTrim = stringToTrim.substring(0, index);
		}

		return stringToTrim;
	}

	/**
	 * Finds the extension for a path
	 * 
	 * @param stringWithExtension
	 * @return Returns the extension including the leading "."
	 */
	public static String getExtension(String stringWithExtension) {
		String extension = null;

		if (stringWithExtension != null) {
			extension = "";

			// Strings of 4 characters or fewer always yield "" even when they contain a dot, e.g.
			// "a.xm" gives "" while "ab.xml" gives ".xml". A null input returns null.
			if (stringWithExtension.length() > 4) {
				int extensionIndex = stringWithExtension.lastIndexOf(".");

				if (extensionIndex >= 0) {
					extension = stringWithExtension.substring(extensionIndex, stringWithExtension.length());
				}
			}
		}

		return extension;
	}

	/**
	 * Trims the package from a qualified class name
	 * 
	 * @param className
	 * @return Returns the java class name without a package
	 */
	public static String trimPackage(String className) {
		return trimToLastIndexOf(className, ".");
	}

	/**
	 * Strips the path from a resource path, leaving the part after the last slash
	 * 
	 * @param stringToTrim
	 * @return Returns only the element name without a path
	 */
	public static String trimPath(String stringToTrim) {
		return trimToLastIndexOf(stringToTrim, "/");
	}

	/**
	 * Strips the name from the path, leaving everything before the last slash
	 * 
	 * @param stringToTrim
	 * @return Returns only the path without the element name
	 */
	public static String trimName(String stringToTrim) {
		if (stringToTrim != null) {
			int dotIndex = stringToTrim.lastIndexOf("/");

			if (dotIndex >= 0) {
				stringToTrim = stringToTrim.substring(0, dotIndex);
			}
		}

		return stringToTrim;
	}

	/**
	 * Gets the parent of a path string, if any
	 * 
	 * @param stringToTrim
	 * @return parent of stringToTrim, or null
	 */
	public static String getParentPath(String stringToTrim) {
		String parentPath = null;
		if (stringToTrim != null) {
			int dotIndex = stringToTrim.lastIndexOf("/");
			// "a/b" gives "a", "/a" gives "/", and "/" or "a" give null. trimName differs: "/a"
			// gives "".
			if (dotIndex > 0) {
				parentPath = stringToTrim.substring(0, dotIndex);
			} else if (dotIndex == 0) {
				if (stringToTrim.length() > 1) {
					parentPath = "/";
				}
			}
		}
		return parentPath;
	}

	/**
	 * Trims the string to just after the last index location.
	 * 
	 * @param stringToTrim
	 * @param separator
	 * @return The part of the string after the last separator
	 */
	public static String trimToLastIndexOf(String stringToTrim, String separator) {

		if (stringToTrim != null) {
			// Expects a one-character separator. Only one character after the match is skipped, so
			// a longer separator leaves its tail at the front of the result. A trailing separator
			// yields "".
			int dotIndex = stringToTrim.lastIndexOf(separator);

			if (dotIndex >= 0) {
				stringToTrim = stringToTrim.substring(dotIndex + 1);
			}
		}

		return stringToTrim;
	}

	/**
	 * Trims trailing and leading slashes from the path
	 * 
	 * @param stringToTrim
	 * @return String with leading and trailing slashes stripped
	 */
	public static String trimSlashes(String stringToTrim) {

		// Backslashes become slashes first so they are stripped as well. Whitespace is trimmed
		// before and after, e.g. " / a / " gives "a". A null input throws.
		String trimmed = stringToTrim.replace('\\', '/').trim();

		// Trim leading slashes
		int begin = 0;
		int end = trimmed.length();

		while (begin < end) {
			if (trimmed.charAt(begin) == '/') {
				begin++;
			} else {
				break;
			}
		}

		// trim trailing slashes
		while (end > begin) {
			if (trimmed.charAt(end - 1) == '/') {
				end--;
			} else {
				break;
			}
		}

		trimmed = trimmed.substring(begin, end).trim();

		return trimmed;
	}

	/**
	 * Finds the package for the class
	 * 
	 * @param className
	 * @return Returns only the package path
	 */
	public static String getPackage(String className) {
		// The package keeps its trailing dot: "java.util.Date" gives "java.util.", and a name
		// without a dot gives "".
		return getToLastIndexOf(className, '.', '.');
	}

	/**
	 * Combines Node paths
	 * 
	 * @param rootPath
	 *            is the path to the parent node
	 * @param childPath
	 *            is the relative path from the parent to the child
	 * @return the absolute path to the child
	 */
	public static String combinePaths(String rootPath, String childPath) {
		// When either side is null the other is returned as is, without the leading slash or slash
		// collapsing.
		if (childPath == null) {
			return rootPath;
		}
		if (rootPath == null) {
			return childPath;
		}

		StringBuffer absPath = new StringBuffer();

		absPath.append("/");
		absPath.append(rootPath);
		absPath.append("/");
		absPath.append(childPath);

		boolean fExtra = false;

		// collapse runs of slashes into a single slash
		for (int i = 0; i < absPath.length();) {
			if (absPath.charAt(i) == '/') {
				if (fExtra) {
					absPath.deleteCharAt(i);
				} else {
					fExtra = true;
					++i;
				}
			} else {
				fExtra = false;
				++i;
			}
		}

		return absPath.toString();
	}

	public static boolean pathIsChild(String parentPath, String otherPath) {
		String parentPathWithSlash = ensureTrailingSlash(parentPath);
		// Direct children only. With parent "/a", "/a/b" is true and "/a/b/c" is false. "/a/"
		// itself is also true. A null argument throws.
		if (otherPath.startsWith(parentPathWithSlash) && otherPath.lastIndexOf("/") < parentPathWithSlash.length()) {
			return true;
		}
		return false;
	}

	public static boolean pathIsParent(String path, String child) {
		if ((child == null) || (path == null))
			return (false);

		// The appended slash stops "/a" from counting as the parent of "/ab". Any depth counts,
		// but the child must be strictly longer, so a path is never its own parent.
		path = ensureTrailingSlash(path);

		if (child.startsWith(path) && (child.length() > path.length())) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
	 * check if a path is the parent or identical to another path
	 * 
	 * @param path
	 * @param child
	 * @return boolean
	 */

	public static boolean pathIsParentOrIndentical(String path, String child) {
		if ((child == null) || (path == null))
			return (false);

		if (child.equals(path)) {
			return (true);
		}

		return (pathIsParent(path, child));
	}

	/**
	 * If needed, prepends a slash to the path
	 * 
	 * @param rootPath
	 * @return Returns the path with a leading "/"
	 */
	public static String ensureLeadingSlash(String rootPath) {
		// A null path throws here and in ensureTrailingSlash.
		if (!rootPath.startsWith("/")) {
			return "/" + rootPath;
		}

		return rootPath;
	}

	/**
	 * If needed, appends a slash at the end of the path
	 * 
	 * @param rootPath
	 * @return Returns the path with a trailing "/"
	 */
	public static String ensureTrailingSlash(String rootPath) {
		if (!rootPath.endsWith("/")) {
			return rootPath + "/";
		}

		return rootPath;
	}

	/**
	 * Finds a String to the last index of a character
	 * 
	 * @param stringWithPath
	 * @param oldPathSeparator
	 * @param newPathSeparator
	 * @return Returns characters until the last index
	 */
	public static String getToLastIndexOf(String stringWithPath, char oldPathSeparator, char newPathSeparator) {
		String path = null;

		if (stringWithPath != null) {
			path = "";

			String pathSeparator = new String(new char[] { newPathSeparator });
			int dotIndex = stringWithPath.lastIndexOf(oldPathSeparator);

			if (dotIndex >= 0) {
				// The separator at dotIndex is kept, and one leading separator is dropped: "/a/b"
				// gives "a/".
				path = stringWithPath.substring(0, dotIndex + 1).replace(oldPathSeparator, newPathSeparator);

				if (path.startsWith(pathSeparator)) {
					path = path.substring(1);
				}
			}
		}

		return path;
	}

	/*
	 * Returns initialString after substituting substitution for first instance of
	 * %#, where # is paramNum.
	 */
	private static String substituteString(String originalString, int paramNum, String substitution) {
		// Only the first "%n" is replaced, and "%1" also matches the start of "%10": "a %10" with
		// "x" gives "a x0". With no placeholder the substitution is appended after a space.
		String result = originalString;
		String paramSubst = "%" + paramNum;
		int len = paramSubst.length();
		int index = result.indexOf(paramSubst);
		String ending = "";
		if (index >= 0) {
			if (index + len < result.length())
				ending = result.substring(index + len);
			result = result.substring(0, index) + substitution + ending;
		} else {
			result = result + " " + substitution;
		}
		return result;
	}

	/*
	 * Returns initialString after substituting substitution for first instance of
	 * %1.
	 */
	public static String substituteString(String initialString, String substitution) {
		return substituteString(initialString, 1, substitution);
	}

	/**
	 * MessageFormat uses {0}-style placeholders and treats single quotes as quoting, unlike the
	 * "%1" markers in substituteString.
	 */
	public static String getMessage(String formatString, Object[] substitutions) {
		return MessageFormat.format(formatString, substitutions);
	}

	/**
	 * Used to break the fully qualified java class name into class name and package
	 * 
	 * @param seperator
	 * @param text
	 * @return Returns the last segment of text
	 */
	public static String getLastSegment(String seperator, String text) {
		// Null gives "" here, whereas trimToLastIndexOf returns null.
		if (text == null) {
			return "";
		}

		if (text.lastIndexOf(seperator) != -1) {
			return text.substring(text.lastIndexOf(seperator) + 1);
		}

		return text;
	}

	/**
	 * Converts date/time to a string
	 * 
	 * @param pattern
	 * @param date
	 * @param locale
	 * @return Returns the formatted string
	 */
	public static String getDateFieldDisplayString(String pattern, Date date,
			java.util.Locale locale) {
		String format = null;
		try {
			// A new formatter on each call, since SimpleDateFormat instances are not safe to share
			// between threads.
			SimpleDateFormat formatString = new SimpleDateFormat(pattern, locale);
			format = formatString.format(date);
		} catch (RuntimeException e) {
			if (log.isDebugEnabled()) {
				log.debug("getDateFieldDisplayString", "unable to display", new Object[] { pattern, date, locale });
			}

			log.error(PznUtility.class.getName(), "getDateFieldDisplayString", "unable to display the time", e);
			format = "ERROR";
		}

		return (format);
	}

	/**
	 * Converts a string to an inputStreamReader
	 * 
	 * @param s string to convert
	 * @return inputStreamReader
	 */
	public static java.io.InputStreamReader convertStringToInputStreamReader(String s) throws java.io.IOException {
		java.io.InputStreamReader inputStreamReader = null;

		if (s != null) {
			// Encoding and decoding both use UTF-8, so the reader returns the original characters.
			// A null string gives a null reader.
			inputStreamReader = new java.io.InputStreamReader(new java.io.ByteArrayInputStream(s.getBytes("UTF-8")), "UTF-8");
		}

		return inputStreamReader;

	} // end convertStringToInputStreamReader()

	/**
	 * Validates an Email address
	 * 
	 * @param emailAddress
	 * @return Returns true if email address is valid
	 */
	public static boolean isValidEmailAddress(String emailAddress) {
		if (log.isEntryExitEnabled()) {
			log.entering(PznUtility.class.getName(), "isValidEmailAddress", new String[] { emailAddress });
		}

		boolean isValid = true;

		int len = emailAddress == null ? 0 : emailAddress.length();

		if (null == emailAddress || len == 0) {
			if (log.isEntryExitEnabled()) {
				log.exiting(PznUtility.class.getName(), "isValidEmailAddress", "false");
			}
			return false;
		}

		for (int i = 0; i < len; i++) {
			char c = emailAddress.charAt(i);
			// && binds tighter than ||, so the range checks group together. Anything other than
			// ASCII letters, digits, '@', '.', '-' and '_' is rejected.
			if (c == ' ' || c == '\n' || c == '\r' || (c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && (c < '0' || c > '9') && c != '@' && c != '.' && c != '-' && c != '_') {
				if (log.isEntryExitEnabled()) {
					log.exiting(PznUtility.class.getName(), "isValidEmailAddress", "false");
				}

				return false;
			}
		}

		int index = emailAddress.indexOf('@');

		// Exactly one '@', neither first nor last.
		if (index == -1 || index == 0 || index == (len - 1) || index != emailAddress.lastIndexOf('@')) {
			if (log.isEntryExitEnabled()) {
				log.exiting(PznUtility.class.getName(), "isValidEmailAddress", "false");
			}

			return false;
		}

		// Only the first dot is checked. A dot is not required, so "a@b" passes.
		index = emailAddress.indexOf('.');

		if (index == 0 || index == (len - 1)) {

			if (log.isEntryExitEnabled()) {
				log.exiting(PznUtility.class.getName(), "isValidEmailAddress", "false");
			}

			return false;
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(PznUtility.class.getName(), "isValidEmailAddress", new Object[] { new Boolean(isValid) });
		}

		// isValid is never changed, so reaching here always returns true.
		return isValid;
	}

	/**
	 * encode a string that is intended to be used as part of an xml path before
	 * storing in a jcr repository.
	 * 
	 * @param path
	 * @return the encoded xml path
	 */
	public static String xmlEncodePath(String path) {
		if (log.isEntryExitEnabled())
			log.entering(PznUtility.class.getName(), "xmlEncodePath", new Object[] { path });
		String encodedPath = null;
		encodedPath = PathUtil.xmlEncodePath(path);
		if (log.isEntryExitEnabled())
			log.exiting(PznUtility.class.getName(), "xmlEncodePath", encodedPath);
		return encodedPath;
	}

	public static String getRandomId() {

		// Math.random() is in [0, 1), so the scaled value is in [0, SEED_RANGE) and the id is
		// never below 10000000 (at least 8 digits). The sum stays within the long range.
		String randomId = String.valueOf((long) (Math.random() * SEED_RANGE) + SEED_MINIMUM);

		if (log.isDebugEnabled()) {
			log.debug("getRandomId", "id", randomId);
		}

		return randomId;

	}

	/**
	 * Private, so contexts of this type are only created through the factory methods of this
	 * class.
	 */
	private static final class PznContextImpl extends PznContext {

		public PznContextImpl(PznUser user, Workspace workspace, String repositoryName, Locale locale, PznUiConfiguration configuration) {
			super(user, workspace, repositoryName, locale, configuration);
		}

		protected PznContextImpl(PznUser user, String workspaceName, String repositoryName, Locale locale, PznUiConfiguration configuration) {
			super(user, workspaceName, repositoryName, locale, configuration);
		}

		protected PznContextImpl(PznContext context) {
			super(context);
		}

	}

}
