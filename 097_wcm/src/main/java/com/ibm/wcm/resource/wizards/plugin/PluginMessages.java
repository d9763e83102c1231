/*
 * Supplies localized strings from the plugin descriptor's resource bundle, which is loaded once
 * when the class initializes. A missing key comes back as the key wrapped in '!', so "title"
 * becomes "!title!", and getFormattedString fills placeholder {0} of the looked-up pattern with
 * one argument.
 */
package com.ibm.wcm.resource.wizards.plugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class PluginMessages {

	private static final String copyright =
	"Licensed Materials - Property of Sample Vendor\n\n" +
	"5724-B88\n\n" + 
	"\u00a9 Copyright Sample Vendor  2001, 2002";
	
	private static final String BUNDLE_NAME = "com.ibm.wcm.resource.wizards.test01";

	private static final ResourceBundle RESOURCE_BUNDLE = WCMPlugin.getDefault().getDescriptor().getResourceBundle();                             
	
	private PluginMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
	
	public static String getFormattedString(String key, Object object) {
		return MessageFormat.format(PluginMessages.getString(key), object);
	}
}
