/*
 * Lets a component configure itself from a Properties object, with init reporting invalid or
 * missing properties and selector errors through its checked exceptions.
 */
package com.ibm.wps.state.config;

import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.util.Properties;

public interface Initializable
{
    void init(Properties aConfig) throws InvalidPropertyException, MissingPropertyException, SelectorException;
}
