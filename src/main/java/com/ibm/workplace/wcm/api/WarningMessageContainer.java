package com.ibm.workplace.wcm.api;

import com.ibm.portal.Localized;

import java.util.List;

/**
 * A result set object that contains warning messages.
 */ 
public interface WarningMessageContainer 
{
    
    /**
     * Returns the warning messages if any were generated. If none were, then
     * an empty List will be returned.
     * @return the warning messages
     */
    List<Localized> getWarnings();
    
    /**
     * @return true if there are warnings or false if none was generated.
     */
    boolean containsWarnings();
    
}
