/*
 * Mirrors changes to one list feature of a ComponentInterfaceMetaData into that object's property
 * metadata map, keyed by each entry's EMF name. The shared instance holds no fields of its own, so
 * the map it edits always belongs to whichever notifier raised the event. Other notifiers,
 * features or event types, such as SET or MOVE, change nothing.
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
   * The singleton instance of the adapter.
   */
  public static PropertyMetaDataListChangeAdapter	INSTANCE = new PropertyMetaDataListChangeAdapter();

  /**
   * Keeps the component interface's property metadata map in step with changes
   * to its property metadata list.
   */
  public void notifyChanged(Notification notfn) {
           
  	Object eventSource	= null;
  	Map propertyMetaDataMap = null;
  	
  	// Other notifiers are skipped, which keeps the cast below from failing.
  	if(notfn.getNotifier()instanceof ComponentInterfaceMetaData)
  	{
  		ComponentInterfaceMetaData componentInterfaceMetaData =
  									(ComponentInterfaceMetaData)notfn.getNotifier();
  	    
  		propertyMetaDataMap = componentInterfaceMetaData.getPropertyMetaDataMap();
	  
  	    // The ID is taken in ComponentInterfaceMetaData's own feature numbering, which the check
  	    // below compares against.
  	    int featureID	= notfn.getFeatureID(ComponentInterfaceMetaData.class);
		// feature 2 is the property metadata list
		if(featureID	== 2)
		{
			int eventType	= notfn.getEventType();	
			if(eventType	== Notification.ADD)
			{
		  		
		  		PropertyMetaData propertyMetaData = (PropertyMetaData)notfn.getNewValue();
		
		  		// Keyed by EMF name, so a later entry with the same name replaces the earlier one
		  		// in the map.
		  		propertyMetaDataMap.put(propertyMetaData.getEmfName(), propertyMetaData);	       
			}
			else if(eventType	== Notification.ADD_MANY)
			{
				List propertyMetaDataList = (List)notfn.getNewValue();
				
				for(int propertyMetaDataIndex =0;propertyMetaDataIndex<propertyMetaDataList.size();propertyMetaDataIndex++)
				{
					PropertyMetaData propertyMetaData = (PropertyMetaData)propertyMetaDataList.get(propertyMetaDataIndex);
		
		  			propertyMetaDataMap.put(propertyMetaData.getEmfName(), propertyMetaData);
		  					
				}
		  	       
			}
			else if(eventType	== Notification.REMOVE)
			{
		  		
		  		PropertyMetaData propertyMetaData = (PropertyMetaData)notfn.getOldValue();
		
		  		// Removal goes by name: if two list entries share a name, removing one also drops
		  		// the map entry for the other.
		  		propertyMetaDataMap.remove(propertyMetaData.getEmfName());
			}
			else if(eventType	== Notification.REMOVE_MANY)
			{
				List propertyMetaDataList = (List)notfn.getOldValue();
				
				for(int propertyMetaDataIndex =0;propertyMetaDataIndex<propertyMetaDataList.size();propertyMetaDataIndex++)
				{
					PropertyMetaData propertyMetaData = (PropertyMetaData)propertyMetaDataList.get(propertyMetaDataIndex);
		
					propertyMetaDataMap.remove(propertyMetaData.getEmfName());
									
				}
		
			}
		}
  	}
   }

}
