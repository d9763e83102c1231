// Stand-in for the attributes view's tabbed property sheet page (com.ibm.etools.attrview.properties,
// an IDE plug-in no registry serves): only the members the project calls. A host page: it shows
// an empty area in the property sheet.
package com.ibm.etools.attrview.properties;

import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.properties.IPropertySheetPage;

public class AttributesViewTabbedPropertySheetPage extends Page implements IPropertySheetPage {
  private final ITabbedPropertySheetPageContributor contributor;
  private Composite control;

  public AttributesViewTabbedPropertySheetPage(ITabbedPropertySheetPageContributor contributor) {
    this.contributor = contributor;
  }

  public void createControl(Composite parent) { control = new Composite(parent, SWT.NONE); }

  public Control getControl() { return control; }

  public void setFocus() {
    if (control != null) control.setFocus();
  }

  public void selectionChanged(IWorkbenchPart part, ISelection selection) {}
}
