// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry): a data
// graph's change summary, an EMF change description filled by a change recorder over the graph's
// root resource while logging. Objects added while logging are the created ones, objects removed
// are the deleted ones; the old values are the recorded feature changes (for a deleted object,
// the values it held).
package org.eclipse.emf.ecore.sdo.impl;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.change.FeatureChange;
import org.eclipse.emf.ecore.change.impl.ChangeDescriptionImpl;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.ecore.sdo.EDataGraph;

public class EChangeSummaryImpl extends ChangeDescriptionImpl implements ChangeSummary {
	protected EDataGraph eDataGraph;
	protected SDOChangeRecorder changeRecorder;

	public class SDOChangeRecorder extends ChangeRecorder {
		public SDOChangeRecorder() {
			setRecordingTransientFeatures(true);
		}

		public void beginRecording(java.util.Collection rootObjects) {
			super.beginRecording(EChangeSummaryImpl.this, rootObjects);
		}
	}

	public EDataGraph getEDataGraph() {
		return eDataGraph;
	}

	public DataGraph getDataGraph() {
		return eDataGraph;
	}

	public DataObject getRootObject() {
		return eDataGraph.getRootObject();
	}

	public boolean isLogging() {
		return changeRecorder != null && changeRecorder.isRecording();
	}

	public void beginLogging() {
		getObjectChanges().clear();
		getObjectsToAttach().clear();
		getObjectsToDetach().clear();
		getResourceChanges().clear();
		changeRecorder = new SDOChangeRecorder();
		changeRecorder.beginRecording(Collections.singleton(eDataGraph.getRootResource()));
	}

	public void endLogging() {
		if (isLogging()) {
			changeRecorder.endRecording();
		}
	}

	private void summarize() {
		if (isLogging()) {
			changeRecorder.summarize();
		}
	}

	public List getChangedDataObjects() {
		summarize();
		List changed = new ArrayList(getObjectChanges().keySet());
		for (Iterator it = getObjectsToDetach().iterator(); it.hasNext();) {
			Object created = it.next();
			if (!changed.contains(created)) {
				changed.add(created);
			}
		}
		for (Iterator it = getObjectsToAttach().iterator(); it.hasNext();) {
			Object deleted = it.next();
			if (!changed.contains(deleted)) {
				changed.add(deleted);
			}
		}
		return changed;
	}

	public boolean isCreated(DataObject dataObject) {
		summarize();
		return getObjectsToDetach().contains(dataObject);
	}

	public boolean isDeleted(DataObject dataObject) {
		summarize();
		return getObjectsToAttach().contains(dataObject);
	}

	public boolean isModified(DataObject dataObject) {
		summarize();
		return getObjectChanges().containsKey(dataObject) && !isCreated(dataObject) && !isDeleted(dataObject);
	}

	public List getOldValues(DataObject dataObject) {
		summarize();
		List settings = new ArrayList();
		if (isCreated(dataObject)) {
			return settings;
		}
		List changes = (List) getObjectChanges().get(dataObject);
		if (changes != null) {
			for (Iterator it = changes.iterator(); it.hasNext();) {
				FeatureChange change = (FeatureChange) it.next();
				settings.add(new SettingImpl(change.getFeature(), change.getValue(), change.isSet()));
			}
		}
		if (isDeleted(dataObject)) {
			EObject deleted = (EObject) dataObject;
			for (Iterator it = deleted.eClass().getEAllStructuralFeatures().iterator(); it.hasNext();) {
				EStructuralFeature feature = (EStructuralFeature) it.next();
				if (getOldValue(settings, feature) == null) {
					settings.add(new SettingImpl(feature, deleted.eGet(feature), deleted.eIsSet(feature)));
				}
			}
		}
		return settings;
	}

	private static Setting getOldValue(List settings, EStructuralFeature feature) {
		for (Iterator it = settings.iterator(); it.hasNext();) {
			SettingImpl setting = (SettingImpl) it.next();
			if (setting.feature == feature) {
				return setting;
			}
		}
		return null;
	}

	public Setting getOldValue(DataObject dataObject, Property property) {
		return getOldValue(getOldValues(dataObject), ((org.eclipse.emf.ecore.sdo.EProperty) property).getEStructuralFeature());
	}

	public DataObject getOldContainer(DataObject dataObject) {
		summarize();
		EObject container = getOldContainer((EObject) dataObject);
		return container instanceof DataObject ? (DataObject) container : null;
	}

	public Property getOldContainmentProperty(DataObject dataObject) {
		summarize();
		EStructuralFeature feature = getOldContainmentFeature((EObject) dataObject);
		return feature == null ? null : EPropertyImpl.adapt(feature);
	}

	/**
	 * Always null, unlike EMF's SDO binding, which returns a sequenced object's sequence as it was
	 * when logging began.
	 */
	public Sequence getOldSequence(DataObject dataObject) {
		return null;
	}

	public void undoChanges() {
		endLogging();
		apply();
	}

	static class SettingImpl implements Setting {
		final EStructuralFeature feature;
		final Object value;
		final boolean set;

		SettingImpl(EStructuralFeature feature, Object value, boolean set) {
			this.feature = feature;
			this.value = value;
			this.set = set;
		}

		public Property getProperty() {
			return EPropertyImpl.adapt(feature);
		}

		public Object getValue() {
			return value;
		}

		public boolean isSet() {
			return set;
		}
	}
}
