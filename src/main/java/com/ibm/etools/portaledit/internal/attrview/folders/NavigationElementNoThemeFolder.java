/*
 * Updates a folder's pages for a selected navigation element, giving most pages a substitute
 * context provider. That provider's selection is the element's referenced layout element or,
 * failing that, the application element of its first navigation content. updateData resolves that
 * target from the real provider's selection and wraps it in ChildAVEditorContextProvider. The
 * wrapper reports a ChildContentModelSelection of the target and forwards listeners, command
 * launcher, editor id, watcher and hints to the real provider. The pages list and pageDescriptor
 * it reads are inherited from PortalFolder.
 */
package com.ibm.etools.portaledit.internal.attrview.folders;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AVEditorContextChangeListener;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.ContentModelSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.PortalEditorContextManager;
import com.ibm.etools.portaledit.internal.attrview.pages.NavigationElementPage;
import com.ibm.etools.portaledit.internal.attrview.pages.PortalPage;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class NavigationElementNoThemeFolder extends PortalFolder {
    
    /**
     * Selection pinned to one model object; the root is recomputed through ModelUtil.getRoot, and
     * a new StructuredSelection is built on every call.
     */
    protected class ChildContentModelSelection implements ContentModelSelection {
        
        /**
         * Returned by getEditorContextProvider; the wrapper below passes itself here, not the real
         * provider.
         */
        protected AVEditorContextProvider realProvider = null;
        protected EObject selectedObject = null;
        
        /**
         * Both values are stored as given, with no null checks.
         */
        protected ChildContentModelSelection(AVEditorContextProvider provider,
                                                          EObject childObject) {
            super();
            this.realProvider = provider;
            this.selectedObject = childObject;
        }

        public org.eclipse.emf.ecore.EObject getRootObject() {
            return ModelUtil.getRoot(selectedObject);
        }

        public org.eclipse.jface.viewers.ISelection getSelection() {
            return new StructuredSelection(selectedObject);
        }

        public com.ibm.etools.attrview.AVEditorContextProvider getEditorContextProvider() {
            return realProvider;
        }
        
    }
    

    /**
     * This is an inner class. It is used as a proxy for the "real"
     * AVEditorContextProvider. Its selection is a selection of the
     * given child object; everything else is delegated to the real
     * provider.
     */
    protected class ChildAVEditorContextProvider implements AVEditorContextProvider,
                                                            IEditingDomainProvider {
        
        /**
         * Set once in the constructor and never reassigned afterwards.
         */
        AVEditorContextProvider realProvider = null;
        EObject childObject = null;
        AVSelection childSelection = null;
        
        protected ChildAVEditorContextProvider(AVEditorContextProvider provider,
                                               EObject childObject) {
            super();
            this.realProvider = provider;
            this.childObject = childObject;
            // Passing this makes the selection report the wrapper as its provider, so anything
            // that follows the selection back to its provider still sees the child object.
            this.childSelection = new ChildContentModelSelection(this, childObject);
            
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.attrview.AVEditorContextProvider#addContextChangeListener(com.ibm.etools.attrview.AVEditorContextChangeListener)
         */
        public void addContextChangeListener(AVEditorContextChangeListener listener) {
            realProvider.addContextChangeListener(listener);
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.attrview.AVEditorContextProvider#getCommandLauncher()
         */
        public AVCommandLauncher getCommandLauncher() {
            return realProvider.getCommandLauncher();
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.attrview.AVEditorContextProvider#getEditorId()
         */
        public String getEditorId() {
            return realProvider.getEditorId();
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.attrview.AVEditorContextProvider#getEditorWatcher()
         */
        public AVEditorWatcher getEditorWatcher() {
            return realProvider.getEditorWatcher();
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.attrview.AVEditorContextProvider#getSelection()
         */
        public AVSelection getSelection() {
            // The only query answered locally; all other provider calls go to realProvider.
            return childSelection;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.attrview.AVEditorContextProvider#getSelectionHints()
         */
        public String[] getSelectionHints() {
            return realProvider.getSelectionHints();
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.attrview.AVEditorContextProvider#removeContextChangeListener(com.ibm.etools.attrview.AVEditorContextChangeListener)
         */
        public void removeContextChangeListener(AVEditorContextChangeListener listener) {
            realProvider.removeContextChangeListener(listener);
        }

		/**
		 * Yields a domain only when the real provider is a PortalEditorContextManager; for any
		 * other provider it returns null.
		 */
		public EditingDomain getEditingDomain() {
			EditingDomain domain = null;
			if (realProvider instanceof PortalEditorContextManager)
				domain = ((PortalEditorContextManager)realProvider).getEditingDomainProvider().getEditingDomain();
			return domain;
		}

        
        
    }

	/**
	 * Overrides PortalFolder.updateData so that the tabs other than the navigation element page
	 * are fed the wrapper instead of the real provider.
	 */
	public void updateData(AVEditorContextProvider provider) {
		if (pages != null) {
			int size = pages.size();
            
            EObject object = null;
            // If the selection is not a ContentModelSelection, object stays null, and null becomes
            // the wrapper's child object.
            AVSelection selection = provider.getSelection();
            if (selection instanceof ContentModelSelection) {
                // The casts below assume this first element resolves to a NavigationElement; any
                // other model object fails with a ClassCastException.
                object = ModelUtil.getModelObject(((IStructuredSelection)((ContentModelSelection)selection).getSelection()).getFirstElement());
               
                // The layout reference is tried first, so when it resolves the navigation content
                // is never consulted.
                LayoutElement layoutElement = ModelUtil.getLayoutElement(object,((NavigationElement)object).getLayoutElementRef());
                // Example: an element whose layout reference resolves shows that layout element;
                // an unresolved reference with empty content leaves object as the navigation
                // element itself.
                if (layoutElement != null)
                    object = layoutElement;
                else if (!((NavigationElement)object).getNavigationContent().isEmpty()) {
                    // Uses only the first navigation content entry, and is skipped when the list is
                    // empty. If this lookup also returns null, object remains the navigation
                    // element itself.
                    ApplicationElement applicationEl = ModelUtil.getApplicationElement(object,((NavigationContent)ModelUtil.getModelObject(((NavigationElement)object).getNavigationContent().get(0))).getApplicationElementRef());
                    if (applicationEl != null)
                        object = applicationEl;
                }
            }
            // child tabs see the referenced layout or application element
            ChildAVEditorContextProvider provider2 = new ChildAVEditorContextProvider(provider, object);
            
			// Walks the pages list as it stands; if getPages has not created the pages yet, the
			// list is empty and nothing is updated.
			for (int i = 0; i < size; i++ ) {
				AVPage page = (AVPage)pages.get(i);
				if (page != null) {
				    // This test comes first, so such a page gets the real provider even when it is
				    // also a PortalPage.
				    if (page instanceof NavigationElementPage) {
				        // the Navigation Element page uses the real provider
				        page.updateData(provider);
				    }  else
					if (page instanceof PortalPage) {
						// Descriptors are compared by identity; a PortalPage for any other
						// descriptor is not updated at all.
						if ((pageDescriptor != null) && (pageDescriptor == ((PortalPage)page).getPageDescriptor())) {
						    page.updateData(provider2);
	                    }
					} else {
					    // Pages that are not PortalPage are updated on every call, whatever the
					    // selected descriptor.
					    page.updateData(provider2);
					}
					// Kept apart from the update branches, so a matching PortalPage is selected
					// whichever provider it received.
					if (page instanceof PortalPage && pageDescriptor != null && pageDescriptor == ((PortalPage)page).getPageDescriptor())
						selectPage(page);
				}
			}
		}
	}
}
