/*
 * Keeps a function's three name-to-parameter maps (import, export and table) in step with its
 * parameter lists and with each parameter's external name, by reacting to EMF change
 * notifications. List changes on a FunctionMetaData go through handleFunctionNotification, which
 * adds or removes map entries keyed by external name. A SET of a parameter's external name instead
 * re-keys that parameter in its containing function's map, chosen by its parameter type. One
 * shared instance serves every notifier, and ParamMetaDataImpl attaches it to each new parameter
 * in its constructor.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamType;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class ParamListChangeAdapter extends AdapterImpl
{
  /**
   * Shared by every notifier; the adapter keeps no fields of its own, so one object is enough.
   */
  public static ParamListChangeAdapter INSTANCE = new ParamListChangeAdapter();

  public void notifyChanged(Notification evt)
  {
    if (evt.getNotifier() instanceof FunctionMetaData)
    {
      FunctionMetaData fngmd = (FunctionMetaData) evt.getNotifier();
      // The feature ID is taken relative to FunctionMetaData, so the numeric tests below compare
      // against that interface's feature numbering.
      int evtFeatureId = evt.getFeatureID(FunctionMetaData.class);

      // 5, 6 and 7 are the import, export and table parameter lists
      if (evtFeatureId == 5)
      {
        Map paramsMap = fngmd.getImportParamsMap();
        handleFunctionNotification(evt, paramsMap);
      }
      else if (evtFeatureId == 6)
      {
        Map paramsMap = fngmd.getExportParamsMap();
        handleFunctionNotification(evt, paramsMap);
      }
      else if (evtFeatureId == 7)
      {
        Map paramsMap = fngmd.getTableParamsMap();
        handleFunctionNotification(evt, paramsMap);
      }
    }
    else if (evt.getNotifier() instanceof ParamMetaData)
    {
      ParamMetaData paramd = (ParamMetaData)evt.getNotifier();
      // Feature 2 matches the ID that ParamMetaDataImpl.setExternalName sends.
      int evtFeatureId = evt.getFeatureID(ParamMetaData.class);
      // 2 is the parameter's external name
      if (evtFeatureId == 2)
      {
        int eventType = evt.getEventType();
        // eUnset of the external name also arrives here as a SET with new value null, so it only
        // removes the old key.
        if (eventType == Notification.SET)
        {
          // A parameter not yet inside a function has no container, and then no map is touched.
          FunctionMetaData fngmd = (FunctionMetaData)paramd.eContainer();
          if (fngmd != null)
          {
            ParamType paramType = paramd.getParamType();
            // A parameter type other than the three literals leaves this null, and the rename is
            // ignored.
            Map paramsMap = null;
            if (paramType == ParamType.IMPORT_LITERAL)
            {
              paramsMap = fngmd.getImportParamsMap();
            }
            else if (paramType == ParamType.EXPORT_LITERAL)
            {
              paramsMap = fngmd.getExportParamsMap();
            }
            else if (paramType == ParamType.TABLE_LITERAL)
            {
              paramsMap = fngmd.getTableParamsMap();
            }

            if (paramsMap != null)
            {
              // Example: renaming "A" to "B" removes key "A" and then maps "B" to this parameter;
              // the old key goes first so that a rename to the same name leaves the entry in
              // place.
              String toSaveName = (String)evt.getNewValue();
              String toDeleteName = (String)evt.getOldValue();
              if (toDeleteName != null)
                paramsMap.remove(toDeleteName);
              if (toSaveName != null)
                paramsMap.put(toSaveName, paramd);
            }
          }
        }
      }
    }
  }

  /**
   * Mirrors one list change into the map, keyed by each parameter's external name at the time of
   * the event; single events carry one ParamMetaData, the _MANY events carry a List, and other
   * event types such as SET or MOVE change nothing.
   */
  private void handleFunctionNotification(Notification evt, Map paramsMap)
  {
    int eventType = evt.getEventType();
    if (eventType == Notification.ADD)
    {
      ParamMetaData paramd = (ParamMetaData)evt.getNewValue();
      paramsMap.put(paramd.getExternalName(), paramd);
    }
    else if (eventType == Notification.ADD_MANY)
    {
      List addedParams = (List)evt.getNewValue();
      for (int i = 0; i < addedParams.size(); i ++)
      {
        ParamMetaData aParam = (ParamMetaData)addedParams.get(i);
        paramsMap.put(aParam.getExternalName(), aParam);
      }
    }

    else if (eventType == Notification.REMOVE)
    {
      ParamMetaData paramd = (ParamMetaData)evt.getOldValue();
      paramsMap.remove(paramd.getExternalName());
    }
    else if (eventType == Notification.REMOVE_MANY)
    {
      List removedParams = (List)evt.getOldValue();
      for (int i = 0; i < removedParams.size(); i ++)
      {
        ParamMetaData aParam = (ParamMetaData)removedParams.get(i);
        paramsMap.remove(aParam.getExternalName());
      }
    }
  }
}
