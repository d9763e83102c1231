package com.ibm.workplace.wcm.api.query;

/**
 * Base Selector interface
 */
public interface Selector extends QueryElement {
    
}
