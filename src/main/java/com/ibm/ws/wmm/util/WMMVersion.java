/*
 * Reports the implementation version recorded in a jar's manifest. main prints the result for the
 * path in the first argument, or the stack trace of any failure. getWMMVersion closes the stream
 * in every case.
 */
package com.ibm.ws.wmm.util;

import java.io.FileInputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

public class WMMVersion {

    public static void main(String[] args) {
       try {
    	   System.out.println (getWMMVersion(args[0]));
       }
       catch (Exception e)
       {
    	   e.printStackTrace();
       }
	}
    
	public static String getWMMVersion(String loc) throws Exception {
    	
    	String version = null;
    	FileInputStream fileIn = new FileInputStream(loc);
    	JarInputStream jarIn = null;
    	try {
    	jarIn = new JarInputStream(fileIn);
		Manifest manifest = jarIn.getManifest();
		
		Map map = manifest.getEntries();
		Collection col = map.values();
		Iterator iter = col.iterator();
		// Reads the first named manifest section rather than the main attributes. A manifest with
		// no named sections throws NoSuchElementException here.
		Attributes attrs = (Attributes)iter.next();
		version = attrs.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
    	} finally {
    		if (jarIn != null) jarIn.close(); else fileIn.close();
    	}
    	
		 return "WMM Implementation Version: " + version;
		 
    }	
}
