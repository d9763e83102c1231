package com.ibm.etools.portaledit.internal.model.base;

import com.ibm.etools.portaledit.internal.model.base.impl.BaseFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** Creates the objects of the {@link BasePackage base model}. */
public interface BaseFactory extends EFactory {
	BaseFactory eINSTANCE = BaseFactoryImpl.init();

	Title createTitle();

	Description createDescription();

	NlsString createNlsString();

	NlsRef createNlsRef();

	Parameter createParameter();
}
