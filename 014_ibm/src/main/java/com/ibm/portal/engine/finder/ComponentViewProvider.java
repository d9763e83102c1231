/*
 * Adds its component views to a ComponentViewRegistry, given an untyped argument collection.
 */
package com.ibm.portal.engine.finder;

import java.util.Collection;

public interface ComponentViewProvider
{
     void registerViews( ComponentViewRegistry registry, Collection args ) throws Exception;
}
