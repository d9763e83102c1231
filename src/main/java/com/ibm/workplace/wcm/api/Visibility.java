package com.ibm.workplace.wcm.api;

import java.util.Map;

/**
 * An explicit value on the object wins; otherwise the parent's value is used, then the nearest
 * setting toward the root, and true if none is set. getVisibilityByScope holds only explicit
 * values, so an empty map means every scope is inherited. setVisible takes firstScope separately,
 * so at least one Scope is always passed.
 */
public interface Visibility 
{
    /**
     * Visibility Scope
     */
    public static enum Scope
    {
        //The SiteArea should not be rendered in search collections.
        SEARCH_COLLECTION,
    }

    /**
     * Sets the visibility on a specific scope. If any of the Scopes are defined as explicitly visible,
     * then the default will be false. If the object represents something in a hierarchy, then the object
     * will inherit the explicit setting, if any, from its parent. If not found in the parent, the value
     * will inherit from the level close to the root that has set the value. If there is none, then it
     * defaults to true.
     * @param showing If true the value of this visibility will be based on the Scope(s)
     * @param firstScope The first Scope for which to apply to this visibility
     * @param additionalScopes Additional Scope(s) for which to apply to this visibility
     */
    public void setVisible(boolean showing, Scope firstScope, Scope... additionalScopes);
    
    /**
     * Returns if the object is visible for a certain scope. If there is no explicit setting, then
     * it returns the value from its parent or the setting closest to the root that is set.
     * @param scope the Scope to return the visibility value for
     * @return true if it's visible
     */
    public boolean isVisible(Scope scope);
    
    /**
     * Get a Map from the Visibility Scope to the boolean visibility explicitly defined 
     * on this Visibility. This will not have any of the default values.
     * @return the Map from Visibility Scope to the explicit boolean visibility property
     */
    public Map<Scope, Boolean> getVisibilityByScope();
}
