/*
 * Loads a properties file from the class path once, when the class initializes, and answers key
 * lookups from it, falling back to GlobalResources for keys it lacks. Both getters share one
 * static Properties object, which stays empty when the file is absent or cannot be opened.
 */
package com.ibm.wkplc.people.common.workspace;

import com.ibm.workplace.util.global.GlobalResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Properties;

/**
 * This class is used to load People resources on class initialization.
 * Properties not found there fall back to the global resources.
 */
public class PeopleResources {
    private static final String PEOPLE_PROP_FILE = "people.properties";

    private static Properties peopleProperties = new Properties();

    static {
        // locate the properties file through this class's class loader
        Class clazz = PeopleResources.class;
        URL peoplePropsUrl = clazz.getClassLoader().getResource(PEOPLE_PROP_FILE);
        if (peoplePropsUrl != null) {
            String resourceFilePath = peoplePropsUrl.getPath();
            // The URL path is percent-encoded, so decoding turns sequences such as %20 back into
            // spaces before the path is opened as a local file.
            resourceFilePath = URLDecoder.decode(resourceFilePath);

            FileInputStream in = null;
            try {
                peopleProperties = new Properties();
                in = new FileInputStream(new File(resourceFilePath));
                peopleProperties.load(in);
            } catch (IOException e) {
                // A load failure is only printed, so class initialization still succeeds and every
                // lookup then falls through to the global resources.
                e.printStackTrace();
            } finally {
                // The stream is still null when opening the file threw, so only an opened stream
                // is closed.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        
    }

    public static String getProperty(String key, String defaultValue) {
        String result = getProperty(key);
        // The default is used only when neither the people file nor the global resources define
        // the key.
        return (result == null) ? defaultValue : result;
    }

    public static String getProperty(String key) {
        // Values in the people file take precedence over global ones with the same key.
        String result = peopleProperties.getProperty(key);
        if (result == null) {
            result = GlobalResources.getProperty(key);
        }
        return result;
    }
}
