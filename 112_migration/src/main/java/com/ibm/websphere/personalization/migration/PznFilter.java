/*
 * Renames the two personalization web applications to their pzn.6 names and rewrites their portlet
 * parameters from pzn. names to caf. names.
 */
package com.ibm.websphere.personalization.migration;

import java.util.Properties;

public class PznFilter extends WebAppFilter {
    public String getUpdatedWebappName(String appName) {
        // Only exact matches are renamed; any other name is returned unchanged.
        if (appName.equals("pzn.author.1001")) {
            return "pzn.6.author.1001";
        } else if (appName.equals("pzn.ruleportlet.1001")) {
            return "pzn.6.ruleportlet.1001";
        } else {
            return appName;
        }
    }
    
    /**
     * The old names, the same two that getUpdatedWebappName renames.
     */
    public String[] getUpdatedWebapps() {
        return new String[] { "pzn.author.1001", "pzn.ruleportlet.1001" };
    }
    
    public Properties updateParameters(String factoryId, Properties pzndata)  {
        Properties cafdata = pzndata;
        // By default the existing parameters are reused
        
        if (factoryId.startsWith("pzn.author.1001.1") || factoryId.startsWith("pzn.author.1001.2"))
        {
            // Author factories get a new Properties holding only the converted flags, so every
            // other old parameter is dropped.
            cafdata = new Properties();
            
            // Values are compared with their CDATA wrapping; a missing key defaults to false and
            // is therefore never converted.
            if (pzndata.getProperty("pzn.showPrefixedNames", "false").equals("<![CDATA[true]]>")) {
                cafdata.setProperty("caf.showPrefixedNames", "<![CDATA[true]]>");
            }
            
            if (pzndata.getProperty("pzn.allowConfiguration", "false").equals("<![CDATA[true]]>")) {
                cafdata.setProperty("caf.forcePluginConfiguration", "<![CDATA[true]]>");
            }
        } else if (factoryId.startsWith("pzn.ruleportlet.1001.1")) {
            // For the rule portlet, cafdata is the same object as pzndata, so the renaming happens
            // in place and untouched parameters are kept.
            if (pzndata.getProperty("pzn.showPrefixedNames", "false").equals("<![CDATA[true]]>")) {
                cafdata.setProperty("caf.showPrefixedNames", "<![CDATA[true]]>");
                cafdata.remove("pzn.showPrefixedNames");
            }
            
            if (pzndata.getProperty("pzn.allowConfiguration", "false").equals("<![CDATA[true]]>")) {
                cafdata.setProperty("caf.forcePluginConfiguration", "<![CDATA[true]]>");
                cafdata.remove("pzn.allowConfiguration");
            }
            
            if (pzndata.getProperty("Show details at this destination", "jsp").equals("<![CDATA[local]]>") && !pzndata.getProperty("Location of the template JSP", "").equals("")) {
                // This writes to pzndata, which in this branch is also the returned object: local
                // together with a non-empty template JSP becomes jsp.
                pzndata.setProperty("Show details at this destination", "<![CDATA[jsp]]>");
            }
            
            // Mark the format version parameter for removal
            cafdata.setProperty("Configuration format version", "WebAppFilter.REMOVE");
        }
        
        // Factory ids matching neither prefix get their input back unchanged; matching is by
        // prefix, so pzn.author.1001.10 also counts as an author factory.
        return cafdata;
    }
}
