package com.ibm.wps.services.config;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.util.UnaryOperatorOnNameValuePairs;

/**
 * 
 * Applies an operator to a {@link ConfigService}.
 * 
 * @see UnaryOperatorOnNameValuePairs
 */
public class UnaryOperatorOnConfigService extends UnaryOperatorOnNameValuePairs {

	/**
	 * Wraps the NameValuePairs extracted from the ConfigService service
	 * together with the given operator.
	 * 
	 * @param aService
	 *            the service to extract the NameValuePairs from
	 * @param aDelegate
	 *            the wrapped function
	 */

	public UnaryOperatorOnConfigService(ConfigService aService,
			Functional.UnaryOperator<? super Object, ? extends String> aDelegate) {

		// The parameters are read once at construction. A null service throws NullPointerException
		// before the superclass constructor runs.
		super(aService.getParameters(), aDelegate);
	}

}
