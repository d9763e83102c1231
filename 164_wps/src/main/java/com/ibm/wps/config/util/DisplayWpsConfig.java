/*
 * Prints a product-information section and a configuration section to standard output, read from
 * the two properties files named by the first and second command-line arguments. Both sections go
 * through printProperty, which aligns names in a column and skips empty values. If either file
 * cannot be read, its header still prints and its body is skipped.
 */
package com.ibm.wps.config.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class DisplayWpsConfig {

    /**
     * Expects args[0] to be the product file and args[1] the configuration file; a missing
     * argument throws ArrayIndexOutOfBoundsException, which neither catch block handles.
     */
    public static void main(String args[])
    {
        System.out.println("");
        System.out.println("Websphere Portal Server product information");
        
        Properties displaySettings = new Properties();

		try {        
            FileInputStream productIn = new FileInputStream(args[0]);
            try {
                displaySettings.load(productIn);
            } finally {
                productIn.close();
            }
            // Keys come out in Properties hash order, not in the order they appear in the file.
            for (Enumeration e = displaySettings.propertyNames(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                String value = displaySettings.getProperty(key);
                printProperty(key, value);
            }   
		}
        catch (IOException e) {
        }
        
        System.out.println("");
        System.out.println("Websphere Portal Server configuration information");
        
        Properties wpsProperties = new Properties();
        
		try {        
            FileInputStream wpsIn = new FileInputStream(args[1]);
            try {
                wpsProperties.load(wpsIn);
            } finally {
                wpsIn.close();
            }
            // With context path "wps" and uri.home.public "portal", the home URI becomes
            // "/wps/portal"; an empty context path yields "//portal", which is non-empty and so
            // still prints.
            String contextPath = wpsProperties.getProperty("uri.context.path","");
            printProperty("Install Directory", wpsProperties.getProperty("wps.home", ""));
 			printProperty("Base URI", contextPath);
 			printProperty("Home page URI", "/" + contextPath + "/" + 
                wpsProperties.getProperty("uri.home.public", ""));
 			printProperty("Customized page URI", "/" + contextPath + "/" +
                wpsProperties.getProperty("uri.home.protected", ""));
 			printProperty("WAS security enabled", 
                wpsProperties.getProperty("was.security.enabled", ""));
 			printProperty("Transcoding enabled", 
                wpsProperties.getProperty("portlet.enable.transcoding", ""));
		}
        catch (IOException e) {
        }            
    }
    
    /**
     * Prints nothing for an empty value. Otherwise the value starts at column 30: for "Base URI"
     * (8 chars), pad = 30 - (2 + 8 + 1) = 19. A name of 28 or more characters makes pad 1 or less,
     * which is clamped to a single space.
     */
    static void printProperty(String name, String value)
    {
        if (value.length() > 0)
        {
            int prefix = 2;
            int pad = 30 - (prefix + name.length()+1);
            if (pad < 1) pad = 1;
            for (int i = 0; i < prefix; i++)
            {
                System.out.print(' ');
            }
            System.out.print(name+":");
            for (int i = 0; i < pad; i++)
            {
                System.out.print(' ');
            }
            System.out.println(value);
        }
    }
    
}
