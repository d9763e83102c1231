// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry):
// the SDO type of an EMF classifier, kept as an adapter on the classifier.
package org.eclipse.emf.ecore.sdo.impl;

import commonj.sdo.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.sdo.EType;

/**
 * adapt reuses the first ETypeImpl among a classifier's adapters, or attaches a new one, so one
 * classifier keeps one SDO type. Data types have no properties or base types, class properties
 * come from the features through EPropertyImpl.adapt, and no type is ever open or sequenced here.
 */
public class ETypeImpl extends AdapterImpl implements EType {
	public static synchronized EType adapt(EClassifier classifier) {
		if (classifier == null) {
			return null;
		}
		for (Iterator it = classifier.eAdapters().iterator(); it.hasNext();) {
			Adapter adapter = (Adapter) it.next();
			if (adapter instanceof ETypeImpl) {
				return (ETypeImpl) adapter;
			}
		}
		ETypeImpl type = new ETypeImpl();
		classifier.eAdapters().add(type);
		return type;
	}

	public EClassifier getEClassifier() {
		return (EClassifier) getTarget();
	}

	public String getName() {
		return getEClassifier().getName();
	}

	public String getURI() {
		return getEClassifier().getEPackage() == null ? null : getEClassifier().getEPackage().getNsURI();
	}

	public Class getInstanceClass() {
		return getEClassifier().getInstanceClass();
	}

	public boolean isInstance(Object object) {
		return getEClassifier().isInstance(object);
	}

	private static List properties(List features) {
		List properties = new ArrayList();
		for (Iterator it = features.iterator(); it.hasNext();) {
			properties.add(EPropertyImpl.adapt((EStructuralFeature) it.next()));
		}
		return properties;
	}

	public List getProperties() {
		return isDataType() ? Collections.EMPTY_LIST : properties(((EClass) getEClassifier()).getEAllStructuralFeatures());
	}

	public List getDeclaredProperties() {
		return isDataType() ? Collections.EMPTY_LIST : properties(((EClass) getEClassifier()).getEStructuralFeatures());
	}

	public Property getProperty(String name) {
		return isDataType() ? null : EPropertyImpl.adapt(((EClass) getEClassifier()).getEStructuralFeature(name));
	}

	public boolean isDataType() {
		return getEClassifier() instanceof EDataType;
	}

	public boolean isOpen() {
		return false;
	}

	public boolean isSequenced() {
		return false;
	}

	public boolean isAbstract() {
		return !isDataType() && ((EClass) getEClassifier()).isAbstract();
	}

	public List getBaseTypes() {
		List baseTypes = new ArrayList();
		if (!isDataType()) {
			for (Iterator it = ((EClass) getEClassifier()).getESuperTypes().iterator(); it.hasNext();) {
				baseTypes.add(adapt((EClassifier) it.next()));
			}
		}
		return baseTypes;
	}

	public List getAliasNames() {
		return Collections.EMPTY_LIST;
	}

	public List getInstanceProperties() {
		return Collections.EMPTY_LIST;
	}

	public Object get(Property property) {
		return null;
	}
}
