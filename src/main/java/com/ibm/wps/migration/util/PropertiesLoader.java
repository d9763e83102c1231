package com.ibm.wps.migration.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesLoader {   
      
    /**
     * This constructor hides the default constructor in order to
     * prevent instantiation of this class.  This is not a Singleton
     * class, but a Utility class. 
     */
    private PropertiesLoader() {
        //protect from instantiation
    }
    
    private static InputStream openInputStream(String filePath) throws IOException, FileNotFoundException {
		
        // A null stream is turned into an IOException, so callers handle a single failure type.
        InputStream propIn = InputStreamOpener.openInputStream(filePath);
        
        if (propIn == null)
            throw new IOException("Input file not readable:  " + filePath);
            
        return propIn;
    }
    
    /**
     * Never returns null; any read failure surfaces as IOException.
     */
    public static Properties getProperties(String propsPath) throws IOException {
        
        //Get input for loading
        InputStream propIn = openInputStream(propsPath);
        
        //Load the properties from properties source
        try {
            return loadProperties(propIn);
        } finally {
            propIn.close();
        }
    }
    
    private static Properties loadProperties(InputStream propIn) throws IOException {
    	Properties resProps = new Properties();
        // Properties.load(InputStream) reads ISO 8859-1, with escapes for other characters.
        resProps.load(propIn);      
        return resProps;
    }        

    
}
