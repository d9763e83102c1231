/*
 * Names the locales to delete from a composition, one through setLocale or many through
 * setLocales; the raw Collection lets the compiler check no element type.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface DeleteCompositionLocaleCommand extends CompositionCommand
{
	/***************************
	 * Interface methods
	 **************************/	
	void	setLocale(java.util.Locale locale);
	void	setLocales(java.util.Collection localeCollection);
}
