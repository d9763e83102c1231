/*
 * Adapts an ApplicationTree model node for EMF editors and viewers. It supplies the node's tree
 * children, label, icon, editable properties and new-child choices, and it maps model
 * notifications to viewer refreshes. Labels and icons are chosen from the node's unique name. The
 * children list drops certain built-in entries depending on the project's portal nature. Commands
 * for adding portlet entities and for removing items are built here from the parameters that
 * editors pass in; all other commands go to the inherited factory.
 */
package com.ibm.etools.portaledit.internal.model.topology.provider;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletEntityCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationTree;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.utils.ModelResourceLocator;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ApplicationTreeItemProvider
	extends ItemProviderAdapter
	implements IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ApplicationTreeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once and cached in itemPropertyDescriptors. The super call
		// creates the list, so addUniqueNamePropertyDescriptor must run after it or it would add
		// to a null list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addUniqueNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Unique Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		// The descriptor is settable and uses the root of the composed adapter factory, so the
		// adapter factory must be a ComposeableAdapterFactory or this cast fails.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ApplicationTree_uniqueName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ApplicationTree_uniqueName_feature", "_UI_ApplicationTree_type"),
				 TopologyPackage.eINSTANCE.getApplicationTree_UniqueName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Returns the children, hiding the wire tree and the content root element
	 * unless the portal version is 5.0.2.x.
	 */
	public Collection getChildren(Object object) {
		Collection returnChildren = super.getChildren(object);

		// Filtering only happens when the object resolves to a project that has a portal nature
		// whose isPortalVersion502x check is false; otherwise the inherited children are returned
		// unchanged.
		IProject project = ProjectUtilities.getProject(object);
		if (project != null) {
			PortalProjectNature portalProject= PortalEditPlugin.getPortalProjectNature(project);
			if ( portalProject != null && !portalProject.isPortalVersion502x() ) {
				// At most one child is removed. The method returns right after the remove, so the
				// for-each iterator is never advanced over a modified collection.
				for ( Object child: returnChildren ) {
					if (child instanceof ApplicationTree) {
						ApplicationTree appTree = (ApplicationTree) child;
						String uniqueName = appTree.getUniqueName();
						if ("wps.wire".equals(uniqueName)) {
							returnChildren.remove(child);
							return returnChildren;						
						}
					}
					else if (child instanceof ApplicationElement) {
						ApplicationElement appElement = (ApplicationElement) child;
						// Only elements whose type value equals this constant are checked; their
						// unique name comes from ModelUtil, not from a field on the element.
						if (appElement.getType().getValue() == 7 ) {
							String uniqueName = ModelUtil.getUniqueName(appElement);
							if ( uniqueName != null && uniqueName.equals("wps.content.root") ) {
								returnChildren.remove(child);
								return returnChildren;							
							}
						}
					}				
				}
				
			}
		}				
		return returnChildren;
	}

	/**
	 * This returns the child structural features.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		// Built lazily once and cached. The order of the features sets the order of children:
		// titles, then descriptions, then nested trees, then elements.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TopologyPackage.eINSTANCE.getApplicationTree_Title());
			childrenFeatures.add(TopologyPackage.eINSTANCE.getApplicationTree_Description());
			childrenFeatures.add(TopologyPackage.eINSTANCE.getApplicationTree_ApplicationTree());
			childrenFeatures.add(TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the child feature that should be used for the given child object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	public Object getImage(Object object) {
		Object image = null;
		
		// The cast assumes this provider only adapts ApplicationTree objects. A null or empty
		// unique name and any unrecognised name both get the generic tree icon. For example,
		// "wps.skin" maps to the skins icon.
		ApplicationTree appTree = (ApplicationTree) object;
		String uniqueName = appTree.getUniqueName();		
		
		if ( uniqueName == null || uniqueName.length() == 0 ) {
			image = getResourceLocator().getImage("cview16/applitree_obj");
			return image;
		}
		
		if ( "wps.portletentity".equals(uniqueName) ) {
			image = getResourceLocator().getImage("cview16/portlets_obj");						
		}
		else if ( "wps.skin".equals(uniqueName) ) {
			image = getResourceLocator().getImage("cview16/skins_obj");		
		}			
		else if ( "wps.theme".equals(uniqueName) ) {
			image = getResourceLocator().getImage("cview16/themes_obj");				
		}			
		else if ( "wps.label".equals(uniqueName) ) {
			image = getResourceLocator().getImage("cview16/labels_obj");						
		}
		else if ( "wps.urlLink".equals(uniqueName) ) {
			image = getResourceLocator().getImage("cview16/urls_obj");						
		}	
		else if ( "wps.any".equals(uniqueName) ) {
			image = getResourceLocator().getImage("cview16/settings_obj");
		}
		else {
			image = getResourceLocator().getImage("cview16/applitree_obj");				
		}
		
		return image;	
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		String text = null;		
		// Uses the same unique-name mapping as getImage, so a label and its icon always match. A
		// null, empty or unknown name falls back to message key 0.
		ApplicationTree appTree = (ApplicationTree) object;
		String uniqueName = appTree.getUniqueName();		
		
		if ( uniqueName == null || uniqueName.length() == 0 ) {
			text = Messages.getString("_UI_ApplicationTreeItemProvider.0");
			return text;
		}
		
		if ( "wps.portletentity".equals(uniqueName) ) {
			text = Messages.getString("_UI_ApplicationTreeItemProvider.1");
		}
		else if ( "wps.skin".equals(uniqueName) ) {
			text = Messages.getString("_UI_ApplicationTreeItemProvider.2");		
		}			
		else if ( "wps.theme".equals(uniqueName) ) {
			text = Messages.getString("_UI_ApplicationTreeItemProvider.3");				
		}			
		else if ( "wps.label".equals(uniqueName) ) {
			text = Messages.getString("_UI_ApplicationTreeItemProvider.4");						
		}
		else if ( "wps.urlLink".equals(uniqueName) ) {
			text = Messages.getString("_UI_ApplicationTreeItemProvider.5");						
		}
		else if ( "wps.any".equals(uniqueName) ) {
			text = Messages.getString("_UI_ApplicationTreeItemProvider.6");
		}
		else {
			text = Messages.getString("_UI_ApplicationTreeItemProvider.0");				
		}
		
		return text;	
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated first so that viewers refreshing on the notification see the
		// current child list.
		updateChildren(notification);

		switch (notification.getFeatureID(ApplicationTree.class)) {
			// features 0-3 change the content, feature 4 only the label
			case 0:
			case 1:
			case 2:
			case 3:
				// A content refresh with no label update; feature 4 below is the reverse. Any
				// other feature ID is passed to the inherited handler.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 4:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// One choice is offered for each child feature listed in getChildrenFeatures, and each
		// choice comes with a fresh instance from the matching factory.
		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getApplicationTree_Title(),
				 BaseFactory.eINSTANCE.createTitle()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getApplicationTree_Description(),
				 BaseFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getApplicationTree_ApplicationTree(),
				 TopologyFactory.eINSTANCE.createApplicationTree()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement(),
				 TopologyFactory.eINSTANCE.createApplicationElement()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// getImage and the inherited getString both look up their resources through this locator.
		return ModelResourceLocator.INSTANCE;
	}

	public Command createCommand(Object object, EditingDomain domain,
			Class commandClass, CommandParameter commandParameter) {
		// The feature slot of the CommandParameter carries extra data here. For an add, it holds
		// an AddPortletEntityCommand.Detail whose fields are unpacked into the command. For a
		// remove, it holds the IProject. A caller that puts anything else there gets a
		// ClassCastException.
		if (commandClass == AddPortletEntityCommand.class) {
			AddPortletEntityCommand.Detail detail = (AddPortletEntityCommand.Detail) commandParameter
					.getFeature();
			return createAddPortletEntityCommand(domain, commandParameter
					.getEOwner(), detail.webAppUID, detail.portletAppUID,
					detail.portletName, detail.title);
		} else if (commandClass == RemoveCommand.class) {
			// The parameter's value, meaning the items to remove, is passed as the
			// createRemoveCommand argument named feature.
			return createRemoveCommand(domain, commandParameter.getEOwner(),
					commandParameter.getValue(), (IProject) commandParameter
							.getFeature());
		}
		return super.createCommand(object, domain, commandClass,
				commandParameter);
	}

	protected Command createAddPortletEntityCommand(EditingDomain domain,
			EObject owner, String webAppUID, String portletAppUID,
			String portletName, Title title) {
		// The protected factory methods let subclasses substitute their own command types without
		// changing the dispatch in createCommand.
		return new AddPortletEntityCommand(domain, owner, webAppUID,
				portletAppUID, portletName, title);
	}

	protected Command createRemoveCommand(EditingDomain domain, EObject owner,
			Object feature, IProject project) {
		return new RemoveCommand(domain, owner, feature, project);
	}

}
