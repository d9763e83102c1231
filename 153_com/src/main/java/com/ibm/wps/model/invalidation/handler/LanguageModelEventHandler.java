/*
 * Listens for language administration events and reuses the base handler to invalidate the
 * language runtime list models. Only the constructor taking a caller can build an instance.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.admin.Language;
import com.ibm.portal.events.LanguageAdministrationEventListener;
import com.ibm.wps.model.factory.ModelType;

class LanguageModelEventHandler extends AbstractSingeltonModelEventHandler<Language> implements
		LanguageAdministrationEventListener
{
	private static final String COPYRIGHT_NOTICE = "Licensed Materials - Property of Example Corp"
			+ ", 5724-E76, 5724-E77, 5724-I29 and 5655-Y16"
			+ ", (C) Copyright Example Corp. 2001, 2012"
			+ " - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA"
			+ " ADP Schedule Contract with Example Corp.";
	
	@SuppressWarnings("unused")
	public LanguageModelEventHandler(final ModelEventHandler caller)
	{
		super(ModelType.LANGUAGE);
	}
	
	@SuppressWarnings("unused")
	public LanguageModelEventHandler()
	{
		super(ModelType.LANGUAGE);
		// Fails every no-argument construction, so instances come only from the caller-taking
		// constructor.
		throw new IllegalStateException("LanguageModelEventHandler: Illegal instantiation.");
	}
}
