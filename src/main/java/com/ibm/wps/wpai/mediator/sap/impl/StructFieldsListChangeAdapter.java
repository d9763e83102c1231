/*
 * Keeps the external-name keyed fields map of each struct in step with its contained fields, as an
 * EMF adapter that StructMetaDataImpl attaches to itself on construction. Struct notifications for
 * the fields list add or remove map entries, and rename notifications from a struct or a simple
 * field re-key the entry in the parent struct's map. The adapter holds no state of its own; every
 * map lives on its struct.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class StructFieldsListChangeAdapter extends AdapterImpl {
	/**
	 * One shared instance serves every struct, which works because the adapter reads all state
	 * from the notifier.
	 */
	public static StructFieldsListChangeAdapter INSTANCE = new StructFieldsListChangeAdapter();
	
	public StructFieldsListChangeAdapter() {}
	
	/**
	 * Keeps the external-name keyed fields map of a struct in sync with its
	 * fields list and with renames of its fields.
	 *
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {

		if (notification.getNotifier() instanceof StructMetaData) {
			StructMetaData structmd = (StructMetaData) notification.getNotifier();
			Map fmdMap = structmd.getFieldsMap();
			// The feature ID is resolved against StructMetaData: 3 is the fields containment list
			// and 4 is the external name, matching the IDs StructMetaDataImpl uses.
			int featureId = notification.getFeatureID(StructMetaData.class);
			// feature 3: fields list
			if (featureId == 3) {
				int evtType = notification.getEventType();
				if (evtType == notification.ADD) {
					FieldMetaData fmd = (FieldMetaData)notification.getNewValue();
					String key = null;

					// A field that is not a SimpleFieldMetaData is treated as a nested
					// StructMetaData, and either way the key is its external name.
					if (fmd instanceof SimpleFieldMetaData) {
						key = ((SimpleFieldMetaData)fmd).getExternalName();
					}
					else {
						key = ((StructMetaData)fmd).getExternalName(); 
					}
					// Entries are put by key, so when two fields share an external name, the later
					// add replaces the earlier map entry.
					fmdMap.put(key, fmd);
				}
				else if (evtType == notification.ADD_MANY) {
					List addedFields = (List)notification.getNewValue();
					for (int i=0; i<addedFields.size(); i++) {
						FieldMetaData fmd = (FieldMetaData)addedFields.get(i);
						String key = null;

						if (fmd instanceof SimpleFieldMetaData) {
							key = ((SimpleFieldMetaData)fmd).getExternalName();
						}
						else {
							key = ((StructMetaData)fmd).getExternalName(); 
						}
						fmdMap.put(key, fmd);
					}
				}
				else if (evtType == notification.REMOVE)  {
					FieldMetaData fmd = (FieldMetaData)notification.getOldValue();
					String key = null;

					if (fmd instanceof SimpleFieldMetaData) {
						key = ((SimpleFieldMetaData)fmd).getExternalName();
					}
					else {
						key = ((StructMetaData)fmd).getExternalName(); 
					}
					// The key is the field's current external name, which matches its entry as
					// long as renames were also tracked here.
					fmdMap.remove(key);
				}
				else if (evtType == notification.REMOVE_MANY)  {
					List removedFields = (List)notification.getOldValue();
					for (int i=0; i<removedFields.size(); i++) {
						FieldMetaData fmd = (FieldMetaData)removedFields.get(i);
						String key = null;

						if (fmd instanceof SimpleFieldMetaData) {
							key = ((SimpleFieldMetaData)fmd).getExternalName();
						}
						else {
							key = ((StructMetaData)fmd).getExternalName(); 
						}
						fmdMap.remove(key);
					}
				}
			}
			// feature 4: external name
			else if (featureId == 4) {
				int evtType = notification.getEventType();
				if (evtType == notification.SET) {
					// A struct's rename changes its parent's map, not its own, and a top-level
					// struct has no parent map to update.
					StructMetaData parentmd = structmd.getStruct();
					if (parentmd != null) {
						String newExternalName = (String)notification.getNewValue();
						String oldExternalName = (String)notification.getOldValue();

						// Removing the old key before putting the new one means renaming "A" to
						// "B" leaves only "B". A null old name had no entry to drop.
						if (oldExternalName != null)
							parentmd.getFieldsMap().remove(oldExternalName);

						if (newExternalName != null)
							parentmd.getFieldsMap().put(newExternalName, structmd);
					}
				}
			}
		}
		else if (notification.getNotifier() instanceof SimpleFieldMetaData) {

			SimpleFieldMetaData sfmd = (SimpleFieldMetaData) notification.getNotifier();
			int featureId = notification.getFeatureID(SimpleFieldMetaData.class);
			// feature 4: external name
			if (featureId == 4) {
				int evtType = notification.getEventType();
				if (evtType == notification.SET) {
					// A simple field that is not inside any struct has no map to keep in step, so
					// its renames are ignored.
					StructMetaData parentmd = sfmd.getStruct();
					if (parentmd != null) {

						String newExternalName = (String)notification.getNewValue();
						String oldExternalName = (String)notification.getOldValue();

						if (oldExternalName != null)
							parentmd.getFieldsMap().remove(oldExternalName);

						if (newExternalName != null)
							parentmd.getFieldsMap().put(newExternalName, sfmd);
					}
				}
			}
		}
}

}
