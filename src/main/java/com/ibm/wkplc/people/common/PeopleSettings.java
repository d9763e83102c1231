/*
 * Key-value settings whose values are untyped objects looked up by string key.
 */
package com.ibm.wkplc.people.common;

public interface PeopleSettings {
    void setProperty( String key, Object value );


    Object getProperty (String key);
}
