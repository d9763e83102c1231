/*
 * Turns an icon key into an image descriptor for a GIF under the plug-in's icons folder.
 * getImageDescriptor tries the exact key first. If no descriptor comes back, it falls back to a
 * not-found icon whose size is read from the first run of digits in the key. Failures are logged
 * through Logger.
 */
package com.ibm.etools.struts.portlet;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;

public class Images  {
	
	private Images() {}

	public final static String copyright = 
	"Licensed Materials -- Property of Northwind\n" +
	"(c) Copyright Northwind Software Group, 2000,2002,2003\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure "+
	"restricted by GSA ADP Schedule Contract with Northwind Ltd.";


	/**
	 * This runs once, when the class is initialized, so StrutsPortletPlugin must already be
	 * constructed by then; otherwise getPlugin() returns null here.
	 */
	private static URL installURL = StrutsPortletPlugin.getPlugin().getBundle().getEntry("/");

   	public static ImageDescriptor getImageDescriptor(String key) {
		ImageDescriptor imageDesc = primGetImageDescriptor(key);
		if (imageDesc == null) {
			// get the default image descriptor
			imageDesc = primGetImageDescriptor(getNotFoundKeyFor(key));
		}
		return imageDesc;
   	}
  

  
  	private static ImageDescriptor primGetImageDescriptor(String key) {
  		ImageDescriptor imageDesc = null;
  		try {
  			// Key "folder16" resolves to icons/folder16.gif relative to installURL.
  			URL url = new URL(installURL, "icons/" + key + ".gif");
  			imageDesc = ImageDescriptor.createFromURL(url);
  		} catch (MalformedURLException e) {
  			Logger.log("Failed to load image for \"" + key + "\"", e);
  		}
  		
  		if (imageDesc == null) {
  			Logger.log(Images.class, "No image found for " + key);
  		}
  	
  		return imageDesc;
  	}
   
  	/*
  	 * Given an icon key, return the key to the appropriate "not found" icon
	 */
  	private static String getNotFoundKeyFor(String key) {
  		
  		// strip out the prefix, if there is one
		int i = 0;
		int length = key.length();
		// This skips to the first digit; for "obj32x", i stops at 3.
		while (i < length && !Character.isDigit(key.charAt(i))) {
			i++;
		}
		
		if (i == length)
			return "notfound16";
			
		// The search starts at i+1 because the character at i is already known to be a digit.
		int j = i+1;
		while (j < length && Character.isDigit(key.charAt(j))) {
			j++;
		}
			
		// For "obj32x", j stops at 5, so the suffix is "32" and the result is notfound32.
		String suffix = key.substring(i, j);
		
		// get number from suffix
		int num = 0;
		try {
			num = Integer.parseInt(suffix);
		}
		catch (NumberFormatException nfe) {
			/* not a number */
		}
		
		// get the key for that gif
		switch (num) {
			case 16:
				return "notfound16";
			case 32:
				return "notfound32";
		}
		
		// Any other number, or a digit run too long for parseInt (num stays 0), maps to the
		// 16-pixel icon.
		return "notfound16";
  	}
   
}
