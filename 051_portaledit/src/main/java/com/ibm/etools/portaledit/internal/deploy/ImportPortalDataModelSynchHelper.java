/*
 * Keeps wizard widgets and a WTP data model in step, adding support for the server selection
 * composite. When the model pushes a value to the UI, synchUIWithModel turns off model change
 * events and sets the modify-event guard. It restores both in finally blocks and sends the server
 * composite to setWidgetValue instead of the base handling. In the other direction, the listener
 * added by synchServerComposite writes the id of the selected server into the mapped property.
 * While a value is being pushed, currentWidget marks the widget so that its own selection event is
 * not written back to the model.
 */
package com.ibm.etools.portaledit.internal.deploy;

import com.ibm.etools.portaledit.internal.wizard.FilteredSelectServerComposite;
import com.ibm.etools.portaledit.internal.wizard.SetServerException;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPDataModelSynchHelper;
import com.ibm.wtp.server.core.IServer;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

public class ImportPortalDataModelSynchHelper extends WTPDataModelSynchHelper
{
  public ImportPortalDataModelSynchHelper(WTPOperationDataModel dataModel)
  {
    super(dataModel);
  }

  public void synchUIWithModel(String propertyName, int behavior)
  {
    // Properties with no bound widget are ignored.
    if (null == propertyToWidgetHash || !propertyToWidgetHash.containsKey(propertyName))
      return;
    try
    {
      // The model stops firing change events before the widget is set, and the nested finally
      // blocks undo both guards even if setting the widget throws.
      dataModel.setIgnorePropertyChanges(true);
      currentWidget = (Widget)propertyToWidgetHash.get(propertyName);
      if (currentWidget == null)
        return;

      ignoreModifyEvent = true;
      try
      {
        if (currentWidget instanceof FilteredSelectServerComposite)
          setWidgetValue(propertyName, behavior, (FilteredSelectServerComposite)currentWidget);
        else
          super.synchUIWithModel(propertyName, behavior);
      }
      finally
      {
        ignoreModifyEvent = false;
      }
    }
    finally
    {
      currentWidget = null;
      dataModel.setIgnorePropertyChanges(false);
    }
  }

  protected void setWidgetValue(String propertyName, int behavior, FilteredSelectServerComposite currentWidget2)
  {
    // A null value leaves the current selection; a SetServerException is swallowed, so the widget
    // keeps its previous server.
    String value = dataModel.getStringProperty(propertyName);
    if (value == null)
      return;
    try
    {
      currentWidget2.setSelectedServer(value);
    }
    catch (SetServerException x)
    {
      // ignore
    }
  }

  public void synchServerComposite(FilteredSelectServerComposite serverComposite, String propName, Control[] dependentControls)
  {
    synchComposite(serverComposite, propName, dependentControls);

    // The listener is added after synchComposite, which records the widget-to-property mapping the
    // listener reads.
    serverComposite.addSelectionListener(new ServerCompositeListener());
  }

  private class ServerCompositeListener implements SelectionListener
  {

    public void widgetSelected(SelectionEvent e)
    {
      FilteredSelectServerComposite serverComposite = (FilteredSelectServerComposite)e.getSource();
      // Selection events raised while the model is pushing a value into this same widget are not
      // written back.
      if (currentWidget == serverComposite)
        return;
      String propertyName = (String)widgetToPropertyHash.get(serverComposite);
      IServer server = serverComposite.getSelectedServer();
      // With no server selected, an empty string is stored.
      setProperty(propertyName, server != null ? server.getId() : "");
    }

    public void widgetDefaultSelected(SelectionEvent e)
    {}
  }

}
