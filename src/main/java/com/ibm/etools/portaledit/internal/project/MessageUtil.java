package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.portaledit.PortalEditPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;

/**
 * Reads messages from locale-specific properties files on the file system.
 */
public class MessageUtil {
	private MessageUtil() {
		super();
	}
	
	public static String getString(String key, Locale locale, IPath path) {
		return getString(key, locale, path.toString());
	}
	
	public static String getString(String key, Locale locale, String bundleName) {
        File file = getFile(bundleName, locale);
        Properties property = getProperty(file);
		// A key absent from the file, or a file that was not found, yields null.
		try {
			return property.getProperty(key);
		} catch (MissingResourceException e) {
			return new StringBuffer().append('!').append(key).append('!').toString();//$NON-NLS-1$
		}
	}

    public static Properties getProperty(File file) {
        Properties property = new Properties();
        // A missing file gives empty properties. Read errors are logged, and whatever was loaded
        // is returned.
        if (file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file.getAbsolutePath());
                property.load(inputStream);
            } catch (FileNotFoundException e) {
                PortalEditPlugin.getDefault().log(e);
            } catch (IOException e) {
                PortalEditPlugin.getDefault().log(e);
            } finally {
                // The stream is closed in finally so it is released even when load fails.
                try {
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException e) {
                    PortalEditPlugin.getDefault().log(e);
                }
            }
        }
        return property;
    }

    /**
     * Returns a properties file having Locale information. Format of a properties file name,
     * is expressed: [baseName][languageInfo][countryInfo][variantInfo].properties
     * Tries the most specific name first and drops the variant, country and language
     * information in turn until an existing file is found or only the baseName is left.
     * 
     * @param baseName
     * @param locale
     * @return the properties file
     */
    private static File getFile(String baseName, Locale locale) {
        String properties = ".properties"; //$NON-NLS-1$
        String languageInfo = locale.getLanguage();
        String countryInfo = locale.getCountry();
        String variantInfo = locale.getVariant();
        File file = null;
        
        // Each non-empty part gets a leading underscore, and empty parts add nothing. For base
        // "msg" and locale fr_CA, the lookup tries msg_fr_CA.properties, then msg_fr.properties,
        // then msg.properties.
        if (languageInfo.length() != 0)
            languageInfo = "_".concat(languageInfo); //$NON-NLS-1$
        if (countryInfo.length() != 0)
            countryInfo = "_".concat(countryInfo); //$NON-NLS-1$
        if (variantInfo.length() != 0)
            variantInfo = "_".concat(variantInfo); //$NON-NLS-1$
        
        // Try with all three options.
        file = getFile(new StringBuffer(baseName).append(languageInfo).append(countryInfo).append(variantInfo).append(properties).toString());
        if (!file.exists()) {
            
            // Take variant info out.
            file = getFile(new StringBuffer(baseName).append(languageInfo).append(countryInfo).append(properties).toString());
        }
        if (!file.exists()) {
            
            // Take country info out.
            file = getFile(new StringBuffer(baseName).append(languageInfo).append(properties).toString());
        }
        // The base-name file is returned even if it does not exist, which then yields empty
        // properties.
        if (!file.exists()) {
            
            // Take language info out.
            file = getFile(new StringBuffer(baseName).append(properties).toString());
        }
        return file;
    }
    
    private static File getFile(String fileName) {
        return new File(fileName);
    }

}
