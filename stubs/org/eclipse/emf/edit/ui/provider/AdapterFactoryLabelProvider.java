// Stand-in for EMF edit UI's AdapterFactoryLabelProvider (org.eclipse.emf.edit.ui, which no
// registry serves): only the members the project calls. The text of an object comes from the item
// provider that the adapter factory adapts it to.
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class AdapterFactoryLabelProvider extends LabelProvider implements ITableLabelProvider {
  protected AdapterFactory adapterFactory;

  public AdapterFactoryLabelProvider(AdapterFactory adapterFactory) { this.adapterFactory = adapterFactory; }

  public String getText(Object object) {
    Object p = adapterFactory.adapt(object, IItemLabelProvider.class);
    return p instanceof IItemLabelProvider ? ((IItemLabelProvider) p).getText(object) : String.valueOf(object);
  }

  public String getColumnText(Object object, int column) { return getText(object); }

  public Image getColumnImage(Object object, int column) { return null; }
}
