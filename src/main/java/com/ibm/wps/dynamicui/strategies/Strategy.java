package com.ibm.wps.dynamicui.strategies;

/**
 * <p>
 * Base strategy interface. To extend the {@link DynamicUIManager}'s core operations the users can implement 
 * their own strategies to override the default implementations. The extended strategies can then be referenced in 
 * the panel configurations.
 * </p>
 */
public interface Strategy {
}
