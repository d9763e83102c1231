package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.template.IPortletTemplate;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * Template addin whose result is always one of "true", "warning" or "error".
 */
public class NameValidator implements IPortletTemplateAddin {
	public  static final String ValidClassChars = "abcdefghijklmnopqrstuvwxyz0123456789_";
	public  static final String ValidPackageChars = "abcdefghijklmnopqrstuvwxyz0123456789_.";
	public  static final String InvalidNameChars = "<>&\"";
	public  static final String STR_ERROR = "error";
	public  static final String STR_WARNING = "warning";
	public  static final String PACKAGE = "package";
	public  static final String CLASS = "class";
	public  static final String PORTLET_APP = "portlet-app";
	public  static final String PORTLET_NAME = "portlet-name";
	public  static final String PORTLET_TITLE = "portlet-title";
	public  static final String ENGLISH = "english";
	public  static final String INTERNATIONAL = "international";
	

	
    /**
	 * Validate a specific input value according to the kind given as second argument.
	 * @param arguments the value to validate, optionally followed by its kind
	 * @param template the calling template
	 * @return "true", "warning" or "error"
	 */
	public String invoke(String[] arguments, IPortletTemplate template) {
		// No arguments is an error. With a single argument, or an unrecognized kind, the value
		// gets the plain name check without the non-ASCII warning.
		if (arguments.length == 0) return STR_ERROR;
		if (arguments.length > 1){
			if (NameValidator.PACKAGE.equals(arguments[1])) {
				return validateJavaName(arguments[0],true);
			}else if (NameValidator.CLASS.equals(arguments[1])){
				return validateJavaName(arguments[0],false);
			}else if (NameValidator.PORTLET_APP.equals(arguments[1]) || NameValidator.PORTLET_NAME.equals(arguments[1]) || NameValidator.ENGLISH.equals(arguments[1])){
				return validateName(arguments[0],true);
			}
		}
		return validateName(arguments[0],false);
	}

    /**
     * Make sure that the string will be a valid name by making sure it
     * doesn't contain an invalid character.
     * @param val
     * @return
     */
    private static String validateName(String val, boolean checkEnglish){
    	String lcval = val.toLowerCase();
        for (int i=0;i<lcval.length();i++){
            // Any of < > & " is an error. It is checked before the non-ASCII scan, so an error
            // outranks a warning.
            if(InvalidNameChars.indexOf(lcval.charAt(i))!=-1)
                return STR_ERROR;
        }
        if (checkEnglish){
	        for (int i=0;i<val.length();i++){
	            // Any character above 127 gives a warning, for example "café".
	            if(val.charAt(i)>127)
	                return STR_WARNING;
	        }
        }
        return "true";
    }

	/**
	 * Validate whether a java name is valid.
	 * @param val
	 * @return
	 */
	private static String validateJavaName(String val, boolean packageName){
		// Lowercasing lets uppercase letters pass the whitelist. "MyPortlet" passes this step,
		// while "my-portlet" fails on '-', and any non-ASCII letter fails before JavaConventions
		// runs.
		String lcval = val.toLowerCase();
		String validChars= packageName?ValidPackageChars:ValidClassChars;

		//1. Early return if IllegalChars found
		for (int i=0;i<lcval.length();i++){
			if(validChars.indexOf(lcval.charAt(i))==-1){
				return STR_ERROR;
			}
		}
		
		//2. Use eclipse core to determine if anything else needs help..
		IStatus status = packageName ? JavaConventions.validatePackageName(val) : JavaConventions.validateJavaTypeName(val);
		// Only WARNING and ERROR severities map to failure strings. Any other severity yields
		// "true".
		if(status.getSeverity()==IStatus.WARNING){
			return STR_WARNING;
		}else if(status.getSeverity()==IStatus.ERROR ){
			return STR_ERROR;
		}
		
		return "true";
	}

}
