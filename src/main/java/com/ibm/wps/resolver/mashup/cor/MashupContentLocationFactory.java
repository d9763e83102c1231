package com.ibm.wps.resolver.mashup.cor;

import com.ibm.portal.resolver.helper.cor.DefaultContentLocationFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * <p>
 * Content location factory for the {@code mashup:} scheme.
 * </p>
 * 
 */
public class MashupContentLocationFactory
		extends DefaultContentLocationFactory
		implements Constants
{
	private static final String	COPYRIGHT	= "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	public MashupContentLocationFactory()
	{
		super();
	}

	@Override
	public void setInitializationData(
			final IConfigurationElement aConfig,
			final String aTag,
			final Object aData) throws CoreException
	{
		// The scheme is checked only after the superclass has processed the configuration element.
		// The assert runs only with assertions enabled; otherwise the scheme is not checked.
		super.setInitializationData(aConfig, aTag, aData);

		// The configured scheme is expected to be the mashup scheme.
		assert ("mashup".equals(this.getScheme()));
	}
}
