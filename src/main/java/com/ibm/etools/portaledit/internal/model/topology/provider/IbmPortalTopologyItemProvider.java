package com.ibm.etools.portaledit.internal.model.topology.provider;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPageCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddURLCommand;
import com.ibm.etools.portaledit.internal.model.commands.MoveCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveCommand;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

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

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology}
 * object.
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * @generated
 */
public class IbmPortalTopologyItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public IbmPortalTopologyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addAboutPagePropertyDescriptor(object);
			addPAARefPropertyDescriptor(object);
			addAppIDPropertyDescriptor(object);
			addVersionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the About Page feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addAboutPagePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
				(
					(ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_IbmPortalTopology_aboutPage_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", //$NON-NLS-1$
					"_UI_IbmPortalTopology_aboutPage_feature", //$NON-NLS-1$
					"_UI_IbmPortalTopology_type" //$NON-NLS-1$
				), TopologyPackage.eINSTANCE
					.getIbmPortalTopology_AboutPage(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the PAA Ref feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPAARefPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
				(
					(ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_IbmPortalTopology_pAARef_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", //$NON-NLS-1$
					"_UI_IbmPortalTopology_pAARef_feature", //$NON-NLS-1$
					"_UI_IbmPortalTopology_type" //$NON-NLS-1$
				), TopologyPackage.eINSTANCE
					.getIbmPortalTopology_PAARef(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the App ID feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addAppIDPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
				(
					(ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_IbmPortalTopology_appID_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", //$NON-NLS-1$
					"_UI_IbmPortalTopology_appID_feature", //$NON-NLS-1$
					"_UI_IbmPortalTopology_type" //$NON-NLS-1$
				), TopologyPackage.eINSTANCE
					.getIbmPortalTopology_AppID(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Version feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
				(
					(ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_IbmPortalTopology_version_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", //$NON-NLS-1$
					"_UI_IbmPortalTopology_version_feature", //$NON-NLS-1$
					"_UI_IbmPortalTopology_type" //$NON-NLS-1$
				), TopologyPackage.eINSTANCE
					.getIbmPortalTopology_Version(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
				.add(TopologyPackage.eINSTANCE
					.getIbmPortalTopology_ApplicationTree());
			childrenFeatures
				.add(TopologyPackage.eINSTANCE
					.getIbmPortalTopology_LayoutTree());
			childrenFeatures
				.add(TopologyPackage.eINSTANCE
					.getIbmPortalTopology_NavigationElement());
		}
		return childrenFeatures;
	}

	/**
	 * @generated
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the portal topology icon.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage(
			"cview16/portaltopology_obj"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getText(Object object) {
		String label = ModelUtil.getTitleString(
				((IbmPortalTopology) object).getTitle(),
				PortalEditPlugin.getDefault().getUILocale() );
		
		if ( label == null || label.length() < 1 ){
			label = ((IbmPortalTopology) object).getAboutPage();
			label = (label == null || label.length() == 0) ?
					getString("_UI_IbmPortalTopology_type") : //$NON-NLS-1$
					getString("_UI_IbmPortalTopology_type") + " " + label;//$NON-NLS-2$//$NON-NLS-1$
		}
		return label;
	}

	/**
	 * This handles model notifications by calling
	 * {@link #updateChildren}to update any cached children and by creating a viewer notification, which it passes to
	 * {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification
			.getFeatureID(IbmPortalTopology.class)) {
			case 0 :
			case 1 :
			case 4 :
			case 5 :
			case 6 :
			case 7 :
				fireNotifyChanged(new ViewerNotification(notification,
						notification.getNotifier(), true, false));
				return;
			case 2 :
			case 3 :
			case 8 :
			case 9 :
				fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created
	 * under this object.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void collectNewChildDescriptors(
		Collection newChildDescriptors,
		Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors
			.add(
				createChildParameter(
					TopologyPackage.eINSTANCE
						.getIbmPortalTopology_Title(),
					BaseFactory.eINSTANCE
						.createTitle()));

		newChildDescriptors
			.add(
				createChildParameter(
					TopologyPackage.eINSTANCE
						.getIbmPortalTopology_Description(),
					BaseFactory.eINSTANCE
						.createDescription()));

		newChildDescriptors
			.add(
				createChildParameter(
					TopologyPackage.eINSTANCE
						.getIbmPortalTopology_Requires(),
					TopologyFactory.eINSTANCE
						.createRequires()));

		newChildDescriptors
			.add(
				createChildParameter(
					TopologyPackage.eINSTANCE
						.getIbmPortalTopology_ApplicationTree(),
					TopologyFactory.eINSTANCE
						.createApplicationTree()));

		newChildDescriptors
				.add(createChildParameter(TopologyPackage.eINSTANCE
						.getIbmPortalTopology_LayoutTree(), TopologyFactory.eINSTANCE
						.createLayoutTree()));
		
		  newChildDescriptors
				.add(
						createChildParameter(
								TopologyPackage.eINSTANCE
										.getIbmPortalTopology_NavigationElement(),
								TopologyFactory.eINSTANCE
										.createNavigationElement()));
		  
		  
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}

	
	/**
	 * @generated NOT
	 */
	public Command createCommand(Object object, EditingDomain domain,
			Class commandClass, CommandParameter commandParameter) {
		
		//1.Add Locale Label.
		if (commandClass == AddLabelCommand.class) {
			return createAddLabelCommand( domain, commandParameter.getEOwner(),
					(Locale)commandParameter.getFeature(), commandParameter.getIndex() );
		}
		//2.Add Locale Page.
		else if (commandClass == AddPageCommand.class) {
			Object insertPortalPage = commandParameter.getValue();
			return createAddPageCommand(domain, commandParameter.getEOwner(), (Locale)commandParameter.getFeature(),
					commandParameter.getIndex(), ((insertPortalPage instanceof Boolean)?((Boolean)insertPortalPage).booleanValue():false) );
		}
        //3.Add Locale Page and Row with Column
		else if (commandClass == AddPageWithRowAndColumnCommand.class){
			Object insertRowColumn = commandParameter.getValue();
			return createAddPageWithRowAndColumnCommand(domain, commandParameter.getEOwner(), (Locale)commandParameter.getFeature(),
					commandParameter.getIndex(), ((insertRowColumn instanceof Boolean)?((Boolean)insertRowColumn).booleanValue():false) );
		}
		//4.Add Application Url.
		else if (commandClass == AddURLCommand.class) {
			AddURLCommand.Detail detail = (AddURLCommand.Detail) commandParameter.getFeature();
			if ( detail == null )
				return createAddURLCommand(domain, commandParameter.getEOwner(), "external", "", null, null, commandParameter.getIndex());
			else
				return createAddURLCommand(domain, commandParameter.getEOwner(), detail.type, detail.url, detail.label, detail.locale, commandParameter.getIndex());
		}
		//5.Remove the basic element.
		else if (commandClass == RemoveCommand.class) {
			return createRemoveCommand(domain, commandParameter.getEOwner(), commandParameter.getValue(), (IProject)commandParameter.getFeature() );
		}
		//6.Move basic element.
		else if (commandClass == MoveCommand.class) {
			Object value = null;
			List values = commandParameter.getList();
			if ( null != values && !values.isEmpty() ) value = values.get(0);
			return createMoveCommand(domain, commandParameter.getEOwner(), commandParameter.getValue(),
					(EObject) commandParameter.getFeature(), commandParameter.getIndex(),
					(value instanceof Boolean)?((Boolean)value).booleanValue():false );
		}
		else
			return super.createCommand(object, domain, commandClass,
					commandParameter);
	}

	protected Command createAddLabelCommand(EditingDomain domain,
			EObject owner, Locale locale, int index ) {
		return new AddLabelCommand(domain, owner, locale, index);	
	}

	protected Command createAddPageCommand(EditingDomain domain,
			EObject owner, Locale value, int index,boolean insertPortalPage) {
		return new AddPageCommand(domain, owner, value, index, insertPortalPage);
	}
	
	protected Command createAddPageWithRowAndColumnCommand(EditingDomain domain,
			EObject owner, Locale value, int index,boolean insertRowColumn) {
		return new AddPageWithRowAndColumnCommand(domain, owner, value, index, insertRowColumn);
	}

	protected Command createAddURLCommand(EditingDomain domain, EObject owner,
			String type, String url, String label, Locale locale, int index ) {
		return new AddURLCommand(domain, owner, type, url, label, locale, index);
	}

	protected Command createRemoveCommand(EditingDomain domain, EObject owner,
			Object value, IProject project) {
		return new RemoveCommand(domain, owner, value, project);
	}

	protected Command createMoveCommand(EditingDomain domain, EObject owner,
			Object value, EObject target, int index, boolean before) {
		return new MoveCommand(domain, owner, value, target, index, before);
	}

}
