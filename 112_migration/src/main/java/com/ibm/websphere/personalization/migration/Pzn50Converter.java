/*
 * Adapts the personalization migration to BaseConverter by storing its arguments in the
 * converter's properties under prefixes and, on convertIn, passing itself as the configuration to
 * PznMigrate.performMigration.
 */
package com.ibm.websphere.personalization.migration;

import com.ibm.icm.jcr.migration.converter.BaseConverter;

import java.util.HashSet;
import java.util.Set;

/**
 * converter that runs the personalization export through PznMigrate
 * arguments are looked up under migprop.init., then migprop.convert., then migprop.common.
 * sourceVersion is preset to IS_WP50X and migrateAction to export
 */
public class Pzn50Converter extends BaseConverter implements PznMigrationConfig {
    
    /**
     * Cache for debugEnabled: 0 means not yet read, 1 debug on, 2 off.
     */
    int debugMode = 0;
    public Pzn50Converter() throws Exception {
        super();
        // Presets go under migprop.convert., so a non-empty migprop.init. value takes precedence
        // over them.
        setArgument("sourceVersion", "IS_WP50X");
        setArgument("migrateAction", "export");
    }
    public int convertIn() throws Exception {
        PznMigrate pznmig = null;
        pznmig = new PznMigrate();
        pznmig.performMigration(this);
        // Returns 0 even when performMigration only printed the usage text.
        return 0;
    }

    public int convertOut() throws Exception {
        return -1;
    }
    private void setArgument(String key, String value) {
        super.setProperty("migprop.convert."+key, value);
    }
    
    public String getArgument(String name) {
        String v = super.getProperty("migprop.init." + name);
        // A value that is null, blank or the literal text null falls through to the next prefix;
        // e.g. init=null with convert=export yields export.
        if (v == null || v.trim().equals("") || v.equals("null"))
            v = super.getProperty("migprop.convert."+ name);
        if (v == null || v.trim().equals("") || v.equals("null"))
            v = super.getProperty("migprop.common." + name);
        
        // A literal null left at the end becomes a real null; a blank value from the last prefix
        // is returned as is.
        if ("null".equals(v)) 
            v = null;
        return v;
    }

    public Set getGeneralArgs(){
        // The set is empty, so a 4.1 export run through this converter queues no project files.
        return new HashSet();
    }

    public String getProperty(String key) {
        // These accessors add an extra prefix; setArgument calls super.setProperty directly so its
        // keys do not get it.
        return super.getProperty("migprop.convert.pznprop." + key);
    }

    public void setProperty(String key, String value) {
        super.setProperty("migprop.convert.pznprop." + key, value);
    }

    public boolean debugEnabled() {
        if (debugMode == 0)
            debugMode = "true".equals(getArgument("debug"))? 1:2;
        return debugMode == 1;
    }
}
