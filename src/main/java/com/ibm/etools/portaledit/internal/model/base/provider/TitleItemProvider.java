/*
 * Serves a base-model Title to the editor's tree. It overrides the children and creation menus so
 * that both list only the Title's own language-reference and language-string features. Labels are
 * fixed to the type name. A change to either child feature refreshes the viewer's content. Other
 * changes are forwarded as they are, without the inherited DescriptionItemProvider handling.
 */
package com.ibm.etools.portaledit.internal.model.base.provider;

import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.BasePackage;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portaledit.internal.model.base.Title} object:
 * as for a description, its children are its language references and strings, and it sets the
 * string of one language with SetNlsStringCommand.
 */
public class TitleItemProvider extends DescriptionItemProvider {

	public TitleItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Collection getChildrenFeatures(Object object) {
		// Built once and cached. This replaces whatever the parent would list, and the order added
		// is the order children are shown.
		if (childrenFeatures == null) {
			childrenFeatures = new ArrayList();
			childrenFeatures.add(BasePackage.eINSTANCE.getTitle_NlsRef());
			childrenFeatures.add(BasePackage.eINSTANCE.getTitle_NlsString());
		}
		return childrenFeatures;
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("cview16/Title"); //$NON-NLS-1$
	}

	public String getText(Object object) {
		return getString("_UI_Title_type"); //$NON-NLS-1$
	}

	public void notifyChanged(Notification notification) {
		// Runs first, so the child bookkeeping matches the model before any viewer reacts.
		updateChildren(notification);
		if (notification.getFeature() == BasePackage.eINSTANCE.getTitle_NlsRef() || notification.getFeature() == BasePackage.eINSTANCE.getTitle_NlsString()) {
			// The flags ask for a content refresh but no label update, since the label never
			// depends on children.
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
			return;
		}
		// Sent on directly rather than through super, so DescriptionItemProvider never sees these
		// notifications.
		fireNotifyChanged(notification);
	}

	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Super is not called, so the creation menu offers just these two new children.
		newChildDescriptors.add(createChildParameter(BasePackage.eINSTANCE.getTitle_NlsRef(), BaseFactory.eINSTANCE.createNlsRef()));
		newChildDescriptors.add(createChildParameter(BasePackage.eINSTANCE.getTitle_NlsString(), BaseFactory.eINSTANCE.createNlsString()));
	}
}
