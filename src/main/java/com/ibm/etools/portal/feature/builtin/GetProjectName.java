package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.template.IPortletTemplate;
import com.ibm.etools.portal.project.wizard.PortletProjectCreationDataModel;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.IModelManagerPlugin;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.xml.document.XMLModel;

import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * Utility to supply a string that don't have special characters
 * to be used as java package or class in portal generation.
 */
public class GetProjectName
	implements IPortletTemplateAddin {

	/**
	 * Characters are lowercased before lookup, so both cases pass these checks.
	 */
	private static final String InitialChars = "abcdefghijklmnopqrstuvwxyz";
    private static final String NumberChars = "0123456789";
	private static final String ValidChars = InitialChars + NumberChars;
	private static final String PACKAGE = "package";
	private static final String CLASS = "class";
	private static final String ENGLISH = "english";

    /**
	 * Return a string that can be used as java package or class
     * by removing all character that are not alphanumeric
     * or the underscore character.
     * The leading character is set to uppercase.
     *
	 * @param args
     *      If not a zero-lenght array, gives the type of string to return
     *      depending on the first element as follow:<br>
     *          - "package": return a string usable for a package.<br>
     *          - "class": same as package but return the leading character
     *            in upper case.<br>
	 *			- "english": trasform all non-english characted into underscore
     *          - any other value returns the string unchanged except for the
     *            leading character that is forced to upper case.
	 * @param template
     *      The IPortletTemplate in use.
	 * @return
	 *		The string converted for the special case as requested.
	 */
	public String invoke(String[] args, IPortletTemplate template){
		// A null or empty prefix is returned unchanged, whatever the arguments.
		String portletPrefix =
			PortletProjectCreationDataModel.getNamePrefix(template.getDataModel());

        // check for a specific processing
		if (portletPrefix != null && portletPrefix.length() > 0) {
            // Set first character to upper case
            portletPrefix = portletPrefix.substring(0, 1).toUpperCase() + portletPrefix.substring(1);

			// No arguments, or an unknown type, returns the prefix with only its first character
			// capitalised.
			if (args.length != 0) {
                // check for a specific processing type
                if (PACKAGE.equals(args[0]))
                    return getNameForJava(portletPrefix, true);
                else if (CLASS.equals(args[0]))
                    return getNameForJava(portletPrefix, false);
				else if (ENGLISH.equals(args[0]))
					return getEnglishName(portletPrefix);
            }
		}

		return portletPrefix;
	}


	/**
	 * Scan the string and replace all characters that are not
	 * alphanumeric or a dot with an underscore.
	 * The fixed string is returned.
	 * @param toFix String to fix.
     * @param asPackage <code>true</code> to build a package name,
     *  <code>false</code> to build a class name.
	 * @return The fixed String.
	 */
	private static String getNameForJava(String toFix, boolean asPackage) {
        // Classes start with an uppercase letter; packages never do, and are lowercased at the end
        // anyway.
        boolean firstChar = !asPackage;
		// Starting as if after a dot makes the initial-character check apply to the first
		// character.
		char prev = '.';

		int i = 0;
		while (i < toFix.length()) {
			char ch = toFix.charAt(i);
			switch (ch) {
				// Falls through to the dot case. In classes a space is dropped and the next letter
				// capitalised, so "my portlet" gives "MyPortlet"; in packages it becomes '_'.
				case ' ':   // space
					ch = '_';   // replace with underscore
				case '.':   // dot
					// In classes every dot is dropped, joining segments in camel case; in packages
					// only a repeated dot or underscore is dropped.
					if (!asPackage || ch == prev) {     // removed in classes, consecutive ones removed in packages
						// Zero marks the character for removal below.
						ch = 0;
	                    firstChar = !asPackage;     // next character upper case in classes
					}
					break;
				default:
					// Underscore is not in ValidChars, so it also lands here; runs of special
					// characters collapse to one underscore.
					if (ValidChars.indexOf(Character.toLowerCase(ch)) < 0) {    // special character
						ch = (('_' != prev) ? '_' : 0);  // replace with underscore
						break;
					}
                    // A digit at the start of a name or segment gets an underscore before it:
                    // "1abc" becomes "_1abc" and package "my.2go" becomes "my._2go".
                    if (prev == '.' && InitialChars.indexOf(Character.toLowerCase(ch)) < 0) {    // Invalid initial character
						ch = '_';
						// Duplicates the current character so that position i becomes '_' and the
						// original character moves to i + 1, where it is accepted on the next
						// pass.
						toFix = toFix.substring(0, i + 1) + toFix.substring(i);  // insert underscore to correct name
					}
					break;
			}

			// A removed character is cut out; a kept one is uppercased only when it starts a class
			// name or follows a removed space or dot.
			String replaceString = (ch == 0 ? "" : String.valueOf(firstChar ? Character.toUpperCase(ch) : ch));
			toFix = toFix.substring(0, i) + replaceString + toFix.substring(i+1);

			// a removed character leaves the index on the next one
			if (ch != 0) {
				prev = ch;
                firstChar = false;
				i++;
			}
		}

		// Package names are lowercased whole, undoing the capitalisation applied in invoke.
		return (asPackage) ? toFix.toLowerCase() : toFix;
	}


	/**
	 * Replace all non-english characters with underscores.
	 * The fixed string is returned.
	 * @param toFix String to fix.
	 * @return The fixed String.
	 */
	private static String getEnglishName(String toFix) {
		for (int i=0; i < toFix.length(); i++) {
			// Any char above 127 becomes '_'; a character outside the BMP is two chars and gives
			// two underscores.
			if (toFix.charAt(i) > 127)
				toFix = toFix.substring(0, i) + '_' + toFix.substring(i+1);
		}

		return toFix;
	}


    /**
     * Load a specific web XML file as an XML model.
     * The file must be in the Web folder (WEB-INF).
     *
     * @param fileName
     *      Name of file to load.
     * @param rc
     *      Web project runtime information.
     * @return Loaded XML model, <code>null</code> if not available.
     */
    public static XMLModel getXmlModel(String fileName, J2EEWebNatureRuntime rc) {
        // The file is always looked up as <web module>/WEB-INF/<fileName>.
        IPath path = rc.getWebModulePath().append("WEB-INF").append(fileName);
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
        if (file.exists()) {
            IModelManager modelManager = ((IModelManagerPlugin) Platform.getPlugin("com.ibm.sse.model")).getModelManager();
            IStructuredModel model = null;
            try {
                try {
                    // A shared model already open is reused; either way the caller gets a read
                    // reference it must release with releaseFromRead.
                    if ((model = modelManager.getExistingModelForRead(file)) == null)
                        model = modelManager.getModelForRead(file);
                }
                catch (UnsupportedEncodingException e) {
                    model = modelManager.getModelForRead(file, new String(), null);
                }
            }
            catch (Exception e) {}
            // A model that is not an XML model is released here and null is returned in its place.
            if (model == null || model instanceof XMLModel)
                return (XMLModel) model;
            model.releaseFromRead();
        }

        return null;
    }

}
