/*
 * Declares one method returning a string identifier; SharedStateAccessor extends this interface.
 */
package com.ibm.portal.state.accessors.portlet;

public interface SharedStateIdentifierProvider
{
    String getIdentifier();
}
