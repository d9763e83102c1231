package com.ibm.portal.security;

import com.ibm.portal.security.exceptions.SecurityFilterInitException;

/**
 * init receives the filter configuration and signals failure with SecurityFilterInitException;
 * destroy ends the filter.
 */
public interface SecurityFilter
{
   /**
    * Initializes the filter with the given configuration.
    *
    * @param config Filter configuration providing access to initialization
    *        parameters.
    * @throws SecurityFilterInitException if the initialization failed.
    * @see SecurityFilterConfig
    */
   public void init(SecurityFilterConfig config)
           throws SecurityFilterInitException;

   /**
    * Destroys the filter.
    */
   public void destroy();
}
