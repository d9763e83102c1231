/*
 * Looks up the ComponentView for a RenderAspect, reporting lookup failures as ModelException.
 */
package com.ibm.portal.engine;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.RenderAspect;

public interface ComponentViewLocator extends Locator
{

    ComponentView findByComponent( RenderAspect renderedComponent ) throws ModelException;
}
