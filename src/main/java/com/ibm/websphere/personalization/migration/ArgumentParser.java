package com.ibm.websphere.personalization.migration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Argument parser to handle special types of arguments
 * Arguments starting with -D will be treated as parameter within the dash
 * to be used later the same way they are used in -D parameter arguments from the
 * VM
 */
public class ArgumentParser implements PznMigrationConfig{
    /**
     * Only arguments starting with this prefix go into params. With case sensitivity off, the
     * prefix is also matched in lower case, so "-d" is accepted as well.
     */
    static final String ARG_PREFIX = "-D";
    HashMap params = new HashMap();
    HashMap properties = new HashMap();
    boolean caseSensitive;
    String searchPrefix;
    HashSet generalArgs = new HashSet();
    int debugMode = 0;
    
    /**
     * Init calling the true init with case sensitive set to false
     */
    public ArgumentParser(String[] args) {
        this(args, false);
    }
    
    /**
     * Init with case sensitive parameter
     */
    public ArgumentParser(String[] args, boolean _caseSensitive) {
        String param = null;
        String key = null;
        String value = null;
        caseSensitive = _caseSensitive;
        if(caseSensitive) {
            searchPrefix = ARG_PREFIX;
        } else {
            searchPrefix = ARG_PREFIX.toLowerCase();
        }
        
        for(int i = 0; i < args.length; i++) {
            key = null;
            value = null;
            
            if(caseSensitive) {
                param = args[i];
            } else {
                // Lower-casing is used only to match the prefix and cut the key. Values are always
                // cut from the original argument, so they keep their case.
                param = args[i].toLowerCase();
            }
            
            if(param.startsWith(searchPrefix)) {
                
                if(param.indexOf("=") != -1) {
                    key = param.substring(searchPrefix.length(), (param.indexOf("=")));
                    if(param.indexOf("=")+1 < param.length()) {
                        value = args[i].substring(param.indexOf("=")+1);
                    }
                } else {
                    key = param.substring(searchPrefix.length());
                }
                
                if(value == null) {
                    // With no "=" or nothing after it, the value is the argument minus the prefix.
                    // For example, "-Ddebug" gives key "debug" and value "debug", and "-Dx=" gives
                    // key "x" and value "x=".
                    value = args[i].substring(searchPrefix.length());
                }
                
                // If a key is repeated, the later argument overwrites the earlier one.
                params.put(key, value);
            } else {
                generalArgs.add(args[i]);
            }
        } 
        
    }
    
    /**
     * Get argument by name from parsed arguments
     */
    public String getArgument(String name) {
        String value;
        if(!caseSensitive) {
            // The name is lower-cased here to match keys that were stored lower-cased when case
            // sensitivity is off.
            value = (String)params.get(name.toLowerCase());
        } else {
            value = (String)params.get(name);
        }
        return value;
    }
    
    /**
     * Get the general arguments for this invocation
     */
    public Set getGeneralArgs() {
        return generalArgs;
    }
    
    /**
     * Set a fake property to be returned later by get property
     */
    public void setProperty(String key, String value) {
        // Property keys are always lower-cased, whatever caseSensitive is set to.
        properties.put(key.toLowerCase(), value);
    }
    
    /**
     * Return a fake property by key
     */
    public String getProperty(String key) {
        return (String)properties.get(key.toLowerCase());
    }
    
    public boolean debugEnabled() {
        // 0 means not yet computed, 1 means enabled and 2 means disabled. The result is worked out
        // once and then cached.
        if(debugMode == 0) {
            debugMode = ("true".equals(getArgument("debug")) ? 1 : 2);
        }
        return (debugMode == 1);
    }
}
