/*
 * Keeps the property map of a ComponentInterfaceMetaData, keyed by each PropertyMetaData's
 * getEmfName(), in step with changes to the list feature with ID 2 on that notifier. Single and
 * bulk adds put entries into the map, and single and bulk removes delete them by name.
 * Notifications from any other notifier type, or for any other feature, are ignored.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.impl;

import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class PropertyMetaDataListChangeAdapter extends AdapterImpl {
    /**
     * One shared instance; notifyChanged reads the map from each notification's notifier, so that
     * map is the only state it changes.
     */
    public static PropertyMetaDataListChangeAdapter INSTANCE = new PropertyMetaDataListChangeAdapter();

    @SuppressWarnings("unchecked")
    public void notifyChanged(Notification notification) {

        List<PropertyMetaData> propertyMetaDataList = null;
        Map<String, PropertyMetaData> propertyMetaDataMap = null;

        // Returning here for other notifier types means the cast and map lookup below only run for
        // ComponentInterfaceMetaData.
        if (notification.getNotifier() instanceof ComponentInterfaceMetaData) {
            ComponentInterfaceMetaData componentInterfaceMetaData =
                (ComponentInterfaceMetaData)notification.getNotifier();
            propertyMetaDataMap = componentInterfaceMetaData.getPropertyMetaDataMap();
        }
        else {
            return;
        }

        // feature 2 is the property meta data list of the component interface
        if (notification.getFeatureID(ComponentInterfaceMetaData.class) == 2) {
            // Other event types, such as SET or MOVE, leave the map unchanged.
            switch (notification.getEventType()) {
            case Notification.ADD: {
                PropertyMetaData propertyMetaData = (PropertyMetaData)notification.getNewValue();
                // put replaces any entry with the same emfName, so of two items sharing a name,
                // the last one added is kept.
                propertyMetaDataMap.put(propertyMetaData.getEmfName(), propertyMetaData);
                break;
            }
            case Notification.ADD_MANY: {
                // For bulk events the value is the whole list of added or removed items.
                propertyMetaDataList = (List<PropertyMetaData>)notification.getNewValue();
                for (int i = 0; i < propertyMetaDataList.size(); i++) {
                    PropertyMetaData propertyMetaData = propertyMetaDataList.get(i);
                    propertyMetaDataMap.put(propertyMetaData.getEmfName(), propertyMetaData);
                }
                break;
            }
            case Notification.REMOVE:
                PropertyMetaData propertyMetaData = (PropertyMetaData)notification.getOldValue();
                // Removal goes by name alone, so it also drops a same-named entry that came from a
                // different item.
                propertyMetaDataMap.remove(propertyMetaData.getEmfName());
                break;
            case Notification.REMOVE_MANY:
                propertyMetaDataList = (List<PropertyMetaData>)notification.getOldValue();
                for (int i = 0; i < propertyMetaDataList.size(); i++) {
                    propertyMetaData = propertyMetaDataList.get(i);
                    propertyMetaDataMap.remove(propertyMetaData.getEmfName());
                }
                break;
            }
        }
    }
}
