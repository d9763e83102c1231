package com.ibm.etools.portaledit.internal.model.base;

import org.eclipse.emf.ecore.EObject;

/** A string in one language: the value and its language code (for example "en" or "pt-BR"). */
public interface NlsString extends EObject {
	String getValue();

	void setValue(String value);

	String getLang();

	void setLang(String lang);
}
