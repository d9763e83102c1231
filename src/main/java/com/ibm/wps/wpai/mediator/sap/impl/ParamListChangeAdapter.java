/*
 * Keeps a function's import, export and table parameter maps, keyed by each parameter's external
 * name, in step with its parameter lists. List additions and removals on a function go to
 * handleFunctionNotification with the matching map, and setting a parameter's external name moves
 * its map entry to the new key. ParamMetaDataImpl attaches the shared, stateless INSTANCE to every
 * parameter it constructs.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamType;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Used to adjust the various param maps (import, export, table) when a param is added, removed or its external name changes
 */
public class ParamListChangeAdapter extends AdapterImpl
{
	/**
	 * One shared adapter serves every notifier because it keeps no state of its own.
	 */
	public static ParamListChangeAdapter INSTANCE = new ParamListChangeAdapter();

	public void notifyChanged(Notification notification)
	{
		if (notification.getNotifier() instanceof FunctionMetaData)
		{
			FunctionMetaData funMd = (FunctionMetaData)notification.getNotifier();
			// The ID is resolved against FunctionMetaData so the 5, 6 and 7 checks hold for any
			// implementing class; other features change nothing.
			int featureID = notification.getFeatureID(FunctionMetaData.class);
			// 5: import params, 6: export params, 7: table params
			if (featureID == 5)
				this.handleFunctionNotification(notification, funMd.getImportParamsMap());
			else if (featureID == 6)
				this.handleFunctionNotification(notification, funMd.getExportParamsMap());
			else if (featureID == 7)
				this.handleFunctionNotification(notification, funMd.getTableParamsMap());
		}
		else if (notification.getNotifier() instanceof ParamMetaData)
		{
			ParamMetaData paramMd = (ParamMetaData)notification.getNotifier();
			int featureID = notification.getFeatureID(ParamMetaData.class);
			// 2: external name
			if (featureID == 2)
			{
				if (notification.getEventType() == Notification.SET)
				{
					// A parameter not inside a function has no map to update, so the change is
					// skipped.
					FunctionMetaData funMd = (FunctionMetaData)paramMd.eContainer();
					if (funMd != null)
					{
						Map funMap = null;
						ParamType paramType = paramMd.getParamType();
						if (paramType == ParamType.IMPORT_LITERAL) funMap = funMd.getImportParamsMap();
						else if (paramType == ParamType.EXPORT_LITERAL) funMap = funMd.getExportParamsMap();
						else if (paramType == ParamType.TABLE_LITERAL) funMap = funMd.getTableParamsMap();
						if (funMap != null)
						{
							String newName = (String)notification.getNewValue();
							String oldName = (String)notification.getOldValue();
							// The old key goes before the new one is put, so renaming "A" to "B"
							// leaves only B mapped to this parameter, and setting the same name
							// re-adds it.
							if (oldName != null) funMap.remove(oldName);
							if (newName != null) funMap.put(newName, paramMd);
						}
					}
				}
			}
		}
	}
	
	private void handleFunctionNotification(Notification notification, Map map)
	{
		int eventType = notification.getEventType();
		// A put replaces any earlier parameter with the same external name; other event types,
		// such as SET or MOVE, change nothing.
		if (eventType == Notification.ADD)
        {
			ParamMetaData paramMd = (ParamMetaData)notification.getNewValue();
			map.put(paramMd.getExternalName(), paramMd);
        }
		else if (eventType == Notification.ADD_MANY)
        {
            List<ParamMetaData> paramMdList = (List<ParamMetaData>)notification.getNewValue();
            for (int i = 0; i < paramMdList.size(); i++)
            {
            	ParamMetaData paramMd = paramMdList.get(i);
            	map.put(paramMd.getExternalName(), paramMd);
            }
        }
		else if (eventType == Notification.REMOVE)
        {
			// Removal uses the parameter's current external name and drops whatever entry sits
			// under that key.
			ParamMetaData paramMd = (ParamMetaData)notification.getOldValue();
			map.remove(paramMd.getExternalName());
        }
		else if (eventType == Notification.REMOVE_MANY)
		{
	        List<ParamMetaData> paramMdList = (List<ParamMetaData>)notification.getOldValue();
	        for (int i = 0; i < paramMdList.size(); i++)
	        {
	        	ParamMetaData paramMd = paramMdList.get(i);
	        	map.remove(paramMd.getExternalName());
	        }
		}
	}
}
