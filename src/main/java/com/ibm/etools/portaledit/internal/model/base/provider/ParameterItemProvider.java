/*
 * Serves a base-model Parameter to the editor's views. The property sheet shows its name and value
 * rows, and tree and list views show an icon and a "name: value" label. Strings and the icon come
 * from ModelResourceLocator. A change to the name or value only relabels the item in open viewers.
 * Every other change goes to the inherited handling.
 */
package com.ibm.etools.portaledit.internal.model.base.provider;

import com.ibm.etools.portaledit.internal.model.base.BasePackage;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.utils.ModelResourceLocator;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portaledit.internal.model.base.Parameter} object:
 * its name and values are its properties; its label is the name and the values.
 */
public class ParameterItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public ParameterItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Builds the list on the first call and caches it. The super call is what creates the empty
	 * list, so it must run before the adds. Rows appear in the order added: name, then value.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addPropertyDescriptor(BasePackage.eINSTANCE.getParameter_Name(), "name"); //$NON-NLS-1$
			addPropertyDescriptor(BasePackage.eINSTANCE.getParameter_Value(), "value"); //$NON-NLS-1$
		}
		return itemPropertyDescriptors;
	}

	/** Adds the descriptor of an attribute that the property sheet sets. */
	protected void addPropertyDescriptor(EAttribute attribute, String name) {
		// The cast fails unless the factory is a ComposeableAdapterFactory. Keys are built from
		// the name, so "value" reads "_UI_Parameter_value_feature". The true makes the row
		// editable.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getString("_UI_Parameter_" + name + "_feature"), //$NON-NLS-1$ //$NON-NLS-2$
				getString("_UI_PropertyDescriptor_description", "_UI_Parameter_" + name + "_feature", "_UI_Parameter_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				attribute, true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("cview16/Parameter"); //$NON-NLS-1$
	}

	public String getText(Object object) {
		Parameter parameter = (Parameter) object;
		// A parameter with no name shows the plain type label. Otherwise its name is followed by
		// ": " and the string form of its value.
		return parameter.getName() == null ? getString("_UI_Parameter_type") : parameter.getName() + ": " + parameter.getValue(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void notifyChanged(Notification notification) {
		if (notification.getFeature() == BasePackage.eINSTANCE.getParameter_Name() || notification.getFeature() == BasePackage.eINSTANCE.getParameter_Value()) {
			// The two flags ask only for a label update, not a content refresh, since neither
			// attribute adds or removes children.
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}
}
