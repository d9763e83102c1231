/*
 * Adapts ApplicationElement model objects to EMF.Edit viewers, property sheets and editing
 * commands. Property descriptors are built once and cached on the instance. Icons are picked by
 * the element's type value, and labels come from the localized title or, failing that, the unique
 * name. Model notifications become viewer refreshes. createCommand routes the custom theme, skin,
 * parameter and title command classes to small factory methods and leaves every other command to
 * the inherited EMF behaviour.
 */
package com.ibm.etools.portaledit.internal.model.topology.provider;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.ChangeDefaultSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.ChangeDefaultSkinForThemeCommand;
import com.ibm.etools.portaledit.internal.model.commands.ChangeDefaultThemeCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetThemeCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetTitleCommand;
import com.ibm.etools.portaledit.internal.model.commands.UnsetSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.UnsetThemeCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.List;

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

public class ApplicationElementItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,		
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {

	//
	// Constructor and methods
	//
	public ApplicationElementItemProvider(AdapterFactory adapterFactory) {
		// The four descriptor methods cast this factory to ComposeableAdapterFactory, so a factory
		// of any other kind fails with a ClassCastException once descriptors are first requested.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built only on the first call, so the object passed on later calls has no
		// effect. The inherited call creates the empty list, and it must run before the adds or
		// they would hit a null list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			
			// The order of these calls fixes the order of the four descriptors in the returned
			// list.
			addKeywordPropertyDescriptor(object);
			addParentTreePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addUniqueNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Keyword feature.
	 */
	protected void addKeywordPropertyDescriptor(Object object) {
		// The root adapter factory is passed so that labels for property values come from
		// whichever provider the composed factory chooses. The description string is filled from
		// the feature key and the type key, and true marks the property as settable.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), 
				 																	getString("_UI_ApplicationElement_keyword_feature"), 
																					getString("_UI_PropertyDescriptor_description", "_UI_ApplicationElement_keyword_feature", "_UI_ApplicationElement_type"), TopologyPackage.eINSTANCE.getApplicationElement_Keyword(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Parent Tree feature.
	 */
	protected void addParentTreePropertyDescriptor(Object object) {
		// Built the same way as the keyword descriptor, but for the parent tree feature.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), 
																					getString("_UI_ApplicationElement_parentTree_feature"), 
																					getString("_UI_PropertyDescriptor_description", "_UI_ApplicationElement_parentTree_feature", "_UI_ApplicationElement_type"), TopologyPackage.eINSTANCE.getApplicationElement_ParentTree(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Type feature.
	 */
	protected void addTypePropertyDescriptor(Object object) {
		// Built the same way as the keyword descriptor, but for the type feature.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), 
																					getString("_UI_ApplicationElement_type_feature"), 
																					getString("_UI_PropertyDescriptor_description", "_UI_ApplicationElement_type_feature", "_UI_ApplicationElement_type"), TopologyPackage.eINSTANCE.getApplicationElement_Type(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Unique Name feature.
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		// Built the same way as the keyword descriptor, but for the unique name feature.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), 
																					getString("_UI_ApplicationElement_uniqueName_feature"), 
																					getString("_UI_PropertyDescriptor_description", "_UI_ApplicationElement_uniqueName_feature", "_UI_ApplicationElement_type"), TopologyPackage.eINSTANCE.getApplicationElement_UniqueName(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// No features are added here beyond what the inherited call sets up, so this class
		// contributes no child features of its own to getChildren.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
		}
		return childrenFeatures;
	}

	/**
	 * Returns the feature holding the given child.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged, so the holding feature is looked up only among the inherited
		// children features.
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the image for the element, chosen by its application element type.
	 */
	public Object getImage(Object object) {
		Object result=null;
		ResourceLocator rl =getResourceLocator();
		// Any object that is not an ApplicationElement skips the switch and gets the generic
		// element icon.
		if ( object instanceof ApplicationElement ) {
			ApplicationElement ae = (ApplicationElement) object;
			// getType() must not be null, or this throws. For example, a type value of 5 gives
			// skin_obj, while values with no case, such as 2, 3, 4 or 9, fall to the default icon.
			switch ( ae.getType().getValue() ) {
			  case 10:
			  	result = rl.getImage("cview16/globalset_obj");  //$NON-NLS-1$
			  	break;					  
			  case 8:
			  	result = rl.getImage("cview16/url_obj");  //$NON-NLS-1$
			  	break;
			  case 7:
			  	result = rl.getImage("cview16/label_obj");  //$NON-NLS-1$
			  	break;
			  case 1:
			  	result = rl.getImage("cview16/portlet_obj");  //$NON-NLS-1$
			  	break;
			  case 5:
			  	result = rl.getImage("cview16/skin_obj");  //$NON-NLS-1$
			  	break;
			  case 6:
			  	result = rl.getImage("cview16/theme_obj");  //$NON-NLS-1$
			  	break;
			  default:
			  	result = rl.getImage("cview16/applielem_obj");  //$NON-NLS-1$
			}
		} else {
			result = rl.getImage("cview16/applielem_obj");  //$NON-NLS-1$	
		}
		return result;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String result;
		// The object is cast without a check, so only ApplicationElement instances may be passed.
		// The title is resolved for the plugin's UI locale.
		String nls = ModelUtil.getTitleString(((ApplicationElement) object).getTitle(), PortalEditPlugin.getDefault().getUILocale());
		// A null or empty localized title falls back to the unique name. With no title and a
		// unique name of "home", the label is the type string, a space, then "home". With neither,
		// it is the type string alone.
		if ( nls==null || nls.length()<1 ) {
			String un = ((ApplicationElement) object).getUniqueName();
			if ( un==null || un.length()==0 )
				result = getString("_UI_ApplicationElement_type");
			else
				result = new StringBuffer ().append(getString("_UI_ApplicationElement_type")).append(" ").append(un).toString(); //$NON-NLS-1$
		} else {
			result = nls;
		}
		return result;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating
	 * a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated first, so that viewers refreshing from the notification
		// below see the current children.
		updateChildren(notification);

		// features 0-3 refresh the content, features 4-7 update the label
		switch (notification.getFeatureID(ApplicationElement.class)) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(),true,false));
				// Returning here keeps handled features away from the inherited handling. Any
				// other feature ID falls through to super.notifyChanged.
				return;
			case 4 :
			case 5 :
			case 6 :
			case 7 :
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(),false,true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s describing all of the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The inherited descriptors are collected first. Each call then appends four more, each
		// holding a newly created child object, so the descriptors are never shared between calls.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add(createChildParameter(TopologyPackage.eINSTANCE.getApplicationElement_Title(), BaseFactory.eINSTANCE.createTitle()));

		newChildDescriptors.add(createChildParameter(TopologyPackage.eINSTANCE.getApplicationElement_Description(), BaseFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add(createChildParameter(TopologyPackage.eINSTANCE.getApplicationElement_ResourceLink(), TopologyFactory.eINSTANCE.createResourceLink()));

		newChildDescriptors.add(createChildParameter(TopologyPackage.eINSTANCE.getApplicationElement_Parameter(), BaseFactory.eINSTANCE.createParameter()));
	}
	
	

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// getString and getImage in this class both resolve through this shared locator, so the
		// keys and image paths above must exist in its resources.
		return ModelResourceLocator.INSTANCE;
	}

	
	
	public Command createCommand(Object object, EditingDomain domain, Class commandClass, CommandParameter commandParameter) {
		// Classes are compared by identity, so a subclass of one of these command classes does not
		// match and goes to super.createCommand. The owner and value are cast to the types each
		// factory expects. For example, ChangeDefaultThemeCommand needs an ApplicationElement
		// owner and an IbmPortalTopology value, or a ClassCastException is thrown.
		if (commandClass==ChangeDefaultThemeCommand.class)
			return createChangeDefaultThemeCommand((ApplicationElement)commandParameter.getEOwner(), (IbmPortalTopology)commandParameter.getValue());
		else if (commandClass==ChangeDefaultSkinForThemeCommand.class)
			return createChangeDefaultSkinForThemeCommand((ApplicationElement)commandParameter.getEOwner(), (ApplicationElement)commandParameter.getValue());
		else if (commandClass==ChangeDefaultSkinCommand.class)
			return createChangeDefaultSkinCommand((ApplicationElement)commandParameter.getEOwner(), (IbmPortalTopology)commandParameter.getValue());
		else if (commandClass==AddParameterCommand.class)
			return createAddParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		else if (commandClass==SetParameterCommand.class)
			return createSetParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		else if (commandClass==RemoveParameterCommand.class)
			return createRemoveParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		else if (commandClass==SetThemeCommand.class)
			return createSetThemeCommand(domain, commandParameter.getEOwner(), (ApplicationElement) commandParameter.getValue());
		else if (commandClass==SetSkinCommand.class)
			return createSetSkinCommand(domain, commandParameter.getEOwner(), (ApplicationElement) commandParameter.getValue());	
		else if (commandClass==UnsetThemeCommand.class)
			return createUnsetThemeCommand(domain, commandParameter.getEOwner());
		else if (commandClass==UnsetSkinCommand.class)
			return createUnsetSkinCommand(domain, commandParameter.getEOwner());
		else if (commandClass==SetTitleCommand.class)
			return createSetTitleCommand(commandParameter.getEOwner(), commandParameter.getCollection());
					
		else return super.createCommand(object, domain, commandClass, commandParameter);
	}
	
	
	
	//
	// Commands
	//
	/** THEME - SKIN DEFAULT **/
	
	protected Command createChangeDefaultThemeCommand(ApplicationElement theme, IbmPortalTopology topology) {
		// The theme is the parameter's owner and the topology is its value, as unpacked in
		// createCommand.
		return new ChangeDefaultThemeCommand (theme, topology);
	}
	
	protected Command createChangeDefaultSkinForThemeCommand(ApplicationElement theme, ApplicationElement skin) {
		// Both arguments come from the parameter: the owner is taken as the theme and the value as
		// the skin.
		return new ChangeDefaultSkinForThemeCommand (theme, skin);
	}
	
	protected Command createChangeDefaultSkinCommand(ApplicationElement skin, IbmPortalTopology topology) {
		// The skin is the parameter's owner and the topology is its value.
		return new ChangeDefaultSkinCommand (skin, topology);
	}

	
	/** PARAMETER **/
	
	protected Command createAddParameterCommand(EditingDomain domain, EObject owner, String name, Collection value) {
		// The parameter name comes from the command parameter's value and the collection from its
		// collection, as unpacked in createCommand. The set and remove variants below receive the
		// same three parts.
		return new AddParameterCommand(domain, owner, name, value);
	}
	
	protected Command createSetParameterCommand(EditingDomain domain, EObject owner, String name, Collection value) {
		// Gets the same domain, owner, name and collection as the add variant.
		return new SetParameterCommand(domain, owner, name, value);
	}
	
	protected Command createRemoveParameterCommand(EditingDomain domain, EObject owner, String name, Collection value) {
		// Gets the same domain, owner, name and collection as the add variant.
		return new RemoveParameterCommand(domain, owner, name, value);
	}
	
	
	
	/** SET - UNSET OF THEME - SKIN **/
	
	protected Command createSetThemeCommand(EditingDomain domain, EObject owner, ApplicationElement theme) {
		// The owner is passed uncast as an EObject, while the theme was already cast to
		// ApplicationElement in createCommand.
		return new SetThemeCommand(domain, owner, theme);
	}
	
	
	protected Command createSetSkinCommand(EditingDomain domain, EObject owner, ApplicationElement skin) {
		// Gets the domain, the uncast owner and a skin already cast to ApplicationElement in
		// createCommand.
		return new SetSkinCommand(domain, owner, skin);
	}

	
	protected Command createUnsetThemeCommand(EditingDomain domain, EObject owner) {
		// Only the domain and owner are passed, since unsetting needs no new value.
		return new UnsetThemeCommand(domain, owner);
	}
	
	
	protected Command createUnsetSkinCommand(EditingDomain domain, EObject owner) {
		// Takes only the domain and owner, just like the unset theme factory.
		return new UnsetSkinCommand(domain, owner);
	}
	
	
	
	
	protected Command createSetTitleCommand(EObject owner, Collection newTitle) {
		// Unlike the other factories, no editing domain is passed, and the new title arrives as
		// the command parameter's collection rather than its value.
		return new SetTitleCommand (owner, newTitle);
	}
    
}
