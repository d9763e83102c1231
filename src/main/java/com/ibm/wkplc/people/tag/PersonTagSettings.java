/*
 * Singleton holding the person tag settings: menu item class names come from the
 * CS_SERVER_PERSONTAG server entry of CSEnvironment, and business card items from a properties
 * resource read anew on each call.
 */
package com.ibm.wkplc.people.tag;

import com.lotus.cs.CSEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class PersonTagSettings {
    private static PersonTagSettings _tagSettings = new PersonTagSettings();

    private static final String BUSINESS_CARD_KEY = "CS_SERVER_PERSONTAG.businessCardItems";
    
    private PersonTagSettings() {
        // avoid instantiation
    }

    public static PersonTagSettings getInstance() {
        return _tagSettings;
    }
    
    public String getMenuItemClassNames() {
        // Stays null when that server is unavailable or has no menuclasses entry.
        String classList = null;
        if (CSEnvironment.isServerAvailable("CS_SERVER_PERSONTAG")){
            HashMap hash = CSEnvironment.getAvailableServers("CS_SERVER_PERSONTAG");
            if (hash!=null)
                classList = (String)hash.get("menuclasses");
        }

        return classList;
    }

    public String getBusinessCardConfiguration() throws IOException {
        Properties properties = new Properties();
        // A missing resource yields a null stream, so load throws and PersonTag falls back to its
        // default items.
        InputStream stream =
            CSEnvironment.class.
                        getResourceAsStream("/config/CSEnvironment.properties");
        try {
            properties.load(stream);
        } finally {
            if (stream != null)
                stream.close();
        }
        // Null when the key is absent.
        return properties.getProperty(BUSINESS_CARD_KEY);     
    }


}
