package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.template.IPortletTemplate;
import com.ibm.etools.portal.tools.internal.LegacyEditModelUtil;

/**
 * Generate an unique ID constrained by a maximum length.
 * If the entry string is too long to fit the max length, it is
 * truncated and a UID string computed once per instance is appended.
 */
public class IdGenerator
	implements IPortletTemplateAddin {

	// Max lenght of UID strings
	private static int UID_LENGTH = 10;

	// UID session ID
	private String uid = LegacyEditModelUtil.getUID().substring(0, UID_LENGTH);

	 /**
	 * Generate an unique ID constrained to a maximum length.
	 *
	 * @param args
	 * 		Array of strings.
	 *			The first string is the string to be uniquely transformed,
     *			if the second string is not present, the first is the
     *			resulting unique ID.<br>
	 *			The second string is the rest of the string that must
     *			not be trasformed and is appended as is.
	 * 			If a second string is not provided, the first one is
     *			considered the entire string.<br>
	 *			The last string is the maimum desired length of the
     *			the result.
	 * @param template
     *      The IPortletTemplate in use.
	 * @return
	 *		The resulting unique ID.
	 * 		If fewer than two parameters are provided an empty string
     * 		is returned. If the max length does not even allow the UID,
     * 		the strings are returned unchanged.
	 */
  public String invoke(String[] args, IPortletTemplate template) {
        if (args.length > 1) {
            String uidString = args[0];
            // With exactly two arguments there is no kept suffix; with three or more, args[1] is
            // kept, and the last argument is always the maximum length.
            String keepString = args.length == 2 ? "" : args[1];
            // Space left for uidString once the kept suffix is counted. A non-numeric last
            // argument makes parseInt throw NumberFormatException.
            int maxLength = Integer.parseInt(args[args.length-1]) - keepString.length();

            // With max 20 and keep "Bean", 16 characters remain; "VeryLongPortletName" (19)
            // becomes "VeryLo" plus the 10-character uid, 20 in all. A budget of 10 or less, or a
            // string that fits, is left unchanged.
            if (maxLength > UID_LENGTH && uidString.length() > maxLength) // adjust length to fit max allowed
                uidString = uidString.substring(0, maxLength - UID_LENGTH) + uid; // append the session UID
            return uidString + keepString;
        }

        // Fewer than two arguments give an empty string.
        return "";
    }

}
