// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry):
// the SDO property of an EMF structural feature, kept as an adapter on the feature.
package org.eclipse.emf.ecore.sdo.impl;

import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.sdo.EProperty;

/**
 * adapt reuses the first EPropertyImpl among a feature's adapters, or attaches a new one, so
 * property identity follows feature identity and every query reads the target feature.
 */
public class EPropertyImpl extends AdapterImpl implements EProperty {
	public static synchronized EProperty adapt(EStructuralFeature feature) {
		if (feature == null) {
			return null;
		}
		for (Iterator it = feature.eAdapters().iterator(); it.hasNext();) {
			Adapter adapter = (Adapter) it.next();
			if (adapter instanceof EPropertyImpl) {
				return (EPropertyImpl) adapter;
			}
		}
		EPropertyImpl property = new EPropertyImpl();
		feature.eAdapters().add(property);
		return property;
	}

	public EStructuralFeature getEStructuralFeature() {
		return (EStructuralFeature) getTarget();
	}

	public String getName() {
		return getEStructuralFeature().getName();
	}

	public Type getType() {
		return ETypeImpl.adapt(getEStructuralFeature().getEType());
	}

	public boolean isMany() {
		return getEStructuralFeature().isMany();
	}

	public boolean isContainment() {
		return getEStructuralFeature() instanceof EReference && ((EReference) getEStructuralFeature()).isContainment();
	}

	public Type getContainingType() {
		return ETypeImpl.adapt(getEStructuralFeature().getEContainingClass());
	}

	public Object getDefault() {
		return getEStructuralFeature().getDefaultValue();
	}

	public boolean isReadOnly() {
		return !getEStructuralFeature().isChangeable();
	}

	public Property getOpposite() {
		return getEStructuralFeature() instanceof EReference ? adapt(((EReference) getEStructuralFeature()).getEOpposite()) : null;
	}

	public List getAliasNames() {
		return Collections.EMPTY_LIST;
	}

	public boolean isNullable() {
		Class instanceClass = getEStructuralFeature().getEType().getInstanceClass();
		return instanceClass == null || !instanceClass.isPrimitive();
	}

	public boolean isOpenContent() {
		return false;
	}

	public List getInstanceProperties() {
		return Collections.EMPTY_LIST;
	}

	public Object get(Property property) {
		return null;
	}
}
