/*
 * Keeps a business component's name-keyed map of field meta data in step with its field meta data
 * list, using EMF change notifications. When one field is added to the list, or several at once,
 * each is put into the map under its getEmfName(); when fields are removed, the entries under
 * their names are removed. Other event types, such as SET or MOVE, and changes to any other
 * feature leave the map alone. The adapter must already be attached to the business component
 * before the list changes, or those changes never reach the map.
 */
package com.ibm.wps.wpai.mediator.siebel.impl;

import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class FieldMetaDataListChangeAdapter extends AdapterImpl {
	
	/**
	 * One shared instance serves every notifier, because notifyChanged takes the business
	 * component from each notification rather than from the adapter's own target.
	 */
	public static FieldMetaDataListChangeAdapter INSTANCE = new FieldMetaDataListChangeAdapter();

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.impl.AdapterImpl#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// Notifications from any object that is not a BusinessComponentMetaData are ignored.
		if (notification.getNotifier() instanceof BusinessComponentMetaData) {
			BusinessComponentMetaData bcMetaData = (BusinessComponentMetaData) notification.getNotifier();
			
			Map fieldMetaDataMap = bcMetaData.getFieldMetaDataMap();
			
			FieldMetaData data = null;
			// feature 5 is the field meta data list of the business component
			if (notification.getFeatureID(BusinessComponentMetaData.class) == 5) {
				switch(notification.getEventType()) {
					case Notification.ADD:
						data = (FieldMetaData) notification.getNewValue();
						// A second field with the same EMF name replaces the earlier map entry.
						fieldMetaDataMap.put(data.getEmfName(), data);
						break;
					case Notification.ADD_MANY:
						List list = (List) notification.getNewValue();
						for (int i = 0; i < list.size(); i++) {
							data = (FieldMetaData) list.get(i);
							fieldMetaDataMap.put(data.getEmfName(), data);
						}
						break;
					case Notification.REMOVE:
						data = (FieldMetaData) notification.getOldValue();
						// Removal is by key, so if two fields share an EMF name, removing either
						// one drops the single entry left under that name.
						fieldMetaDataMap.remove(data.getEmfName());
						break;
					case Notification.REMOVE_MANY:
						list = (List) notification.getOldValue();
						for (int i = 0; i < list.size(); i++) {
							data = (FieldMetaData) list.get(i);
							fieldMetaDataMap.remove(data.getEmfName());
						}
						break;
				}
			}
		}
	}
}
