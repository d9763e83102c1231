package com.ibm.etools.portaledit.internal;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationTree;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.preference.PortalDesignerPreferenceManager;
import com.ibm.etools.portaledit.internal.preference.ViewUpdateListener;
import com.ibm.etools.portaledit.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portaledit.internal.utils.ElementRefUtil;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.util.Iterator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * A content provider that will firstly call on the adaptions of all
 * selected objects and then call getChildren() for adaptions of the
 * objects that were queried
 */
public class PortalAdapterFactoryContentProvider extends AdapterFactoryContentProvider 
									implements ViewUpdateListener {
									
	/**
	 * Registers with the preference manager so that changes to title preferences trigger
	 * updateViews; dispose must unregister it.
	 */
	public PortalAdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
		PortalDesignerPreferenceManager.getDefault().addViewUpdateListener(this);
	}
	
	public void dispose() {
		// Unregisters before the superclass disposes, so the manager never calls updateViews on a
		// disposed provider.
		PortalDesignerPreferenceManager.getDefault().removeViewUpdateListener(this);
		super.dispose();
	}

	/**
	 * Title and NlsString adapters are attached to the object and to its direct contents before
	 * the children are computed, so later edits to those titles reach notifyChanged.
	 */
	public Object [] getChildren(final Object object) {
		
		/*
		 * Need to ensure that all adaptions were made of all selected
		 * objects before we call getChildren.
		 * The following only applies to EObject (no other object types
		 * are to be displayed by this content provider)
		 */
		if (object instanceof EObject) {
			
			// For preferences of titles
			adaptToTitleString((EObject) object);
			for (Iterator iter = ((EObject)object).eContents().iterator(); iter.hasNext(); ) {
				EObject eObject = (EObject) iter.next();
				adaptToTitleString(eObject);
			}
		}

		Object [] children = super.getChildren(object);
		
		// Filter out admin theme and skin 
		
		if (object instanceof ApplicationTree) {
			// Only the "wps.theme" tree is filtered here. Theme elements whose "uniquename"
			// parameter matches an admin theme for the project's portal version are hidden.
			if ("wps.theme".equals(((ApplicationTree)object).getUniqueName())) { //$NON-NLS-1$
				Object[] displayChildren = children;
				int displayChildCount = displayChildren.length;
				Object child = null;
				ApplicationElement appElement = null;
				Object uniqueName = null;
				
				PortalProjectArchiveInfo info =  
				PortalProjectArchiveInfo.getInstance(
				PortalEditPlugin.getPortalProjectNature(ProjectUtilities.getProject(object)).
				getPortalSettings().getPortalVersion());
				String [] adminThemes = info.getAdminThemes();

				// get rid of admin themes
				for (int i = 0; i < displayChildren.length; i++) {
					child = displayChildren[i];
		
					if (child instanceof ApplicationElement) {
						appElement = (ApplicationElement) child;
						// 6 is the theme element type
						if (appElement.getType().getValue() == 6) {
							// Type value 6 marks a theme element; other children are kept
							// unchanged.
							uniqueName = ModelUtil.getParameter(appElement.getParameter(), "uniquename"); //$NON-NLS-1$
							boolean found = false;

							// The loop stops at the first match, so each child is removed and
							// counted at most once.
							for (int j = 0; !found && j < adminThemes.length; j++) {
								found = adminThemes[j].equals(uniqueName);
								if (found) {
									displayChildren[i] = null;
									displayChildCount-- ;
								}
							}
						}
					}
				}
				
				// A new array is built only when something was removed, and the remaining children
				// keep their order. For example, 5 children with 2 admin themes give a 3-element
				// array.
				if (displayChildCount < children.length) {
					children = new Object[displayChildCount];
					
					int j = 0;

					for (int i = 0; i < displayChildren.length; i++) {
						if (displayChildren[i] != null) {
							children[j] = displayChildren[i];
							j++ ;
						}
					}
				}
			}
			 
			else if ("wps.skin".equals(((ApplicationTree)object).getUniqueName())) { //$NON-NLS-1$
				// Same filtering as the theme branch, using type value 5 and the admin skin names.
				Object[] displayChildren = children;
				int displayChildCount = displayChildren.length;
				Object child = null;
				ApplicationElement appElement = null;
				Object uniqueName = null;
				
				PortalProjectArchiveInfo info =  
				PortalProjectArchiveInfo.getInstance(
				PortalEditPlugin.getPortalProjectNature(ProjectUtilities.getProject(object)).
				getPortalSettings().getPortalVersion());
				String [] adminSkins = info.getAdminSkins();
				// get rid of admin skins
				for (int i = 0; i < displayChildren.length; i++) {
					child = displayChildren[i];
		
					if (child instanceof ApplicationElement) {
						appElement = (ApplicationElement) child;
						// 5 is the skin element type
						if (appElement.getType().getValue() == 5) {
							uniqueName = ModelUtil.getParameter(appElement.getParameter(), "uniquename"); //$NON-NLS-1$
							boolean found = false;

							for (int j = 0; !found && j < adminSkins.length; j++) {
								found = adminSkins[j].equals(uniqueName);
								if (found) {
									displayChildren[i] = null;
									displayChildCount-- ;
								}
							}
						}
					}
				}
				
				if (displayChildCount < children.length) {
					children = new Object[displayChildCount];
					
					int j = 0;

					for (int i = 0; i < displayChildren.length; i++) {
						if (displayChildren[i] != null) {
							children[j] = displayChildren[i];
							j++ ;
						}
					}
				}				
			}			
		}
		return children;
	}
	
	/**
	 * For preferences to switch title strings
	 */
	
	protected void adaptToTitleString(EObject object) {
		// A navigation element is first replaced by its linked element, because only layout and
		// application elements carry a title here.
		Title title = null;
		if (object instanceof NavigationElement) {
			object = ElementRefUtil.getLinkedElement((NavigationElement)object);
		}
		// Get Title object
		if (object instanceof LayoutElement) {
			title = ((LayoutElement)object).getTitle();
		}
		else if (object instanceof ApplicationElement) {
			title = ((ApplicationElement)object).getTitle();
		}
		// The title and its NlsString for the UI locale are adapted to themselves, so changes to
		// either notify this provider. A null locale is passed through to ModelUtil unchanged.
		if (title != null) {
			// Title will be adapted to itself for identification, so target is title
			getAdapterFactory().adapt(title, title);
			
			// Need to get title for user's locale	
			NlsString nlsString = ModelUtil.getTitleNlsString(title, 
					PortalEditPlugin.getDefault().getUILocale(), true);
			if (nlsString != null) {
				// NlsString will be adapted to itself for identification, so target is NlsString
				getAdapterFactory().adapt(nlsString, nlsString);
			}
		}		
	}
	
	/**
	 * Retargets title changes to the viewer elements that display the title, so their labels
	 * refresh without a content refresh.
	 */
	public void notifyChanged(Notification notification) {
		EObject parent = null;
		Object notifier = notification.getNotifier();
		Title title = null;

		// For preferences to switch title strings

		if (notifier instanceof Title) {
			// A newly added NlsString is adapted right away, so later edits to it are also
			// reported.
			if (notification.getEventType() == Notification.ADD) {
				Object newValue = notification.getNewValue();
				if (newValue instanceof NlsString) {
					getAdapterFactory().adapt(newValue, newValue);
				}
			}		
			title = (Title) notifier;
		}
		else if (notifier instanceof NlsString) {
			EObject container = ((NlsString)notifier).eContainer();
			if (container instanceof Title) {
				title = (Title) container;
			}	
		}
		
		// A title contained in none of the handled element kinds still refreshes its container,
		// but no parent element.
		if (title != null){
			parent = null;
			EObject container = title.eContainer();
			
			// Refresh Portal Configuration
			if (container instanceof NavigationElement) {
				// The linked element counts as a parent only if it is a layout or application
				// element.
				parent = ElementRefUtil.getLinkedElement((NavigationElement)container);
				if (!(parent instanceof LayoutElement || parent instanceof ApplicationElement)) {
					parent = null;
				}
			}
			else if (container instanceof LayoutElement) {
				parent = (EObject) ElementRefUtil.getNavigationElement(container);
			}
			else if (container instanceof ApplicationElement)  {
				// 1 is the portlet element type
				if (((ApplicationElement)container).getType().getValue() == 1) {
					// refresh all windows for the portlet
					for (Iterator it = ElementRefUtil.getWindowForPortletEntity((ApplicationElement)container).iterator(); it.hasNext();) {
						// A portlet's title is shown on each of its windows, so every window gets
						// a label update.
						super.notifyChanged(new ViewerNotification(notification, it.next(), false, true));
					}
				}
				else {
					parent = (EObject) ElementRefUtil.getNavigationElement(container);
				}
			}

			if (parent != null) {
				super.notifyChanged(new ViewerNotification(notification, parent, false, true));
			}

			// The original notification is replaced with one that targets the title's container,
			// and that one is passed on last.
			notification = new ViewerNotification(notification, container, false, true);
		}
		
		super.notifyChanged (notification);
		
	}	    

	/**
	 * Refresh the viewer if it is a StructuredViewer.
	 * This content provider registers for view updates in its constructor.
	 */
	
	public void updateViews() {
	    // The viewer is set by the superclass once input is received; before that nothing is
	    // refreshed.
	    if (viewer instanceof StructuredViewer) {
	        ((StructuredViewer)viewer).refresh();
		}
	}
}
