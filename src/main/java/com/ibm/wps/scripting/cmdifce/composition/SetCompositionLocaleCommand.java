/*
 * Takes one LocaleSettingsBean of this package, or a raw Collection of them, for a composition.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface SetCompositionLocaleCommand extends CompositionCommand
{
	/***************************
	 * Interface methods
	 **************************/	
	void	setLocaleBean(LocaleSettingsBean lsb);
	void	setLocaleBeans(java.util.Collection lsbCollection);
}
