/*
 * Gives a security filter named init parameters and their names.
 */
package com.ibm.portal.security;

import java.util.Iterator;

public interface SecurityFilterConfig
{
   public String getInitParameter(String name);

   public Iterator getInitParameterNames();
}
