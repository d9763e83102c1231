package com.ibm.portal.state.accessors.showtools;

import com.ibm.portal.state.accessors.generic.BooleanAccessor;

/**
 * An accessor for the <i>show tools</i> property.
 * 
 * <p>
 * Indicate whether tools related to a resource should be shown to the
 * user. Tools are user-facing controls affecting the resource, such as
 * the wirelist view, the state pane or resource-specific properties. 
 * </p>
 * 
 * The property's default value is <code>true</code>.
 *
 */
public interface ShowToolsAccessor extends BooleanAccessor {

}
