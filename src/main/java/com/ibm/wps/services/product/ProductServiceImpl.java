/*
 * Reads wps.properties from the configured wps.home directory into memory during init and answers
 * product queries from those properties. Before init, or after destroy, every lookup returns null
 * and both flags return false.
 */
package com.ibm.wps.services.product;

import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.StringUtils;

import java.io.FileInputStream;
import java.util.Properties;

import javax.servlet.ServletConfig;

/**
 * The product service is used to expose product specific informations.
 */
public class ProductServiceImpl extends ProductService {
    private static final String ROOT_PROPERTIES_FILENAME = "wps.properties";
    private static final String PRODUCT_NAME = "WPFamilyName";
    private static final String ECLIPSE_PRESENT = "Eclipse";
    private static final String ISC_PRESENT = "isc";
    private Properties iProperties;

    public void init(ServletConfig aConfig, com.ibm.wps.util.Properties aParams) throws Exception {
        iProperties = new Properties();
        String propertiesFilename = StringUtils.pathOf(Config.getParameters().getString("wps.home"), ROOT_PROPERTIES_FILENAME);
        // If the file is missing or unreadable, the exception leaves init with iProperties already
        // set to an empty Properties, not null.
        FileInputStream in = new FileInputStream(propertiesFilename);
        try {
            iProperties.load(in);
        } finally {
            in.close();
        }
    }

    public void destroy() {
        iProperties = null;
    }

    public String getParameter(String key) {
        String result = null;

        if (iProperties != null) {
            result = iProperties.getProperty(key);
        }
        return result;
    }

    public String getFamilyName() {
        return getParameter(PRODUCT_NAME);
    }

    public boolean isEclipseEnabled() {
        String isEclipseEnabled = getParameter(ECLIPSE_PRESENT);
        // Only the exact, case-sensitive string true turns the flag on; True, yes or a missing key
        // all give false.
        if (isEclipseEnabled != null && isEclipseEnabled.equals("true"))
            return true;
        return false;
    }

    public boolean isISCEnabled() {
        String isISCEnabled = getParameter(ISC_PRESENT);
        // Uses the same exact-match rule as isEclipseEnabled, applied to the isc key.
        if (isISCEnabled != null && isISCEnabled.equals("true"))
            return true;
        return false;
    }
}
