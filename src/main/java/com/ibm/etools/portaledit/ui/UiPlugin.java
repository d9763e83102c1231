/*
 * Eclipse UI plugin that keeps one shared instance, registers a project adapter factory while the
 * bundle runs, and refreshes open editors when the preference manager signals a view update. The
 * constructor stores the instance and subscribes to the preference manager; start registers the
 * factory for IProject, and stop unregisters that same factory and the listener before the
 * superclass shuts the bundle down. Logging, install-path lookup and icon lookup all work from the
 * bundle's root entry.
 */
package com.ibm.etools.portaledit.ui;

import com.ibm.etools.portaledit.internal.adapter.PortalProjectAdapterFactory;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.preference.PortalDesignerPreferenceManager;
import com.ibm.etools.portaledit.internal.preference.ViewUpdateListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class UiPlugin extends AbstractUIPlugin implements ViewUpdateListener  {	
	private static UiPlugin plugin;
	private PortalProjectAdapterFactory adapterFactory;
	 public final static String PLUGIN_ID = "com.ibm.etools.portaledit.ui"; //$NON-NLS-1$

	/**
	 * Constructor for UiPlugin.
	 */
	public UiPlugin() {
		super();
		// Set in the constructor rather than start, so getDefault is usable as soon as the bundle
		// object exists.
		plugin = this;
		
		// register viewUpdateListner
		PortalDesignerPreferenceManager.getDefault().addViewUpdateListener(this);
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Kept in a field because stop must unregister this exact instance.
		this.adapterFactory = new PortalProjectAdapterFactory();
		Platform.getAdapterManager().registerAdapters(adapterFactory, IProject.class);
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		Platform.getAdapterManager().unregisterAdapters(this.adapterFactory);
		PortalDesignerPreferenceManager.getDefault().removeViewUpdateListener(this);
		super.stop(context);
	}


	/**
	 * Returns the shared instance.
	 */
	public static UiPlugin getDefault() {
		return plugin;
	}


  
  /**
   * IStatus objects are logged unchanged; anything else becomes a WARNING status, with null first
   * replaced by a RuntimeException carrying a localized message.
   */
  public void log(Object object) {
    Throwable exception = null;
    if (object instanceof IStatus) {
      getLog().log((IStatus) object);
      return;
    }
    if (object == null) {
      object = new RuntimeException(CommonPlugin.INSTANCE.getString("_UI_NullLogEntry_exception")).fillInStackTrace();
    }
    if (object instanceof Throwable) {
      exception = (Throwable) object;
      String msg = exception.getMessage();
      if (msg == null)
        msg = "";
      getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0, msg, exception));
      return;
    }

    // Non-throwable objects are recorded by their toString text with no exception attached.
    getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0, object.toString(), exception));
  }

  public static IPath getInstallLocation() {
    IPath path = null;
    URL url = getDefault().getBaseURL();
    try {
      // Turns the bundle-relative URL into a local one; if that fails, the error is logged and the
      // unresolved URL's path is used instead.
      url = Platform.resolve(url);
    }
    catch (IOException e) {
      getDefault().log(e);
    }
    path = new Path(url.getPath());
    return path;
    }
    
  public URL getBaseURL() {
    // The bundle's root entry, which install-path and icon lookups build on.
    return getBundle().getEntry("/");
    }

  public ImageDescriptor getImageDescriptor(String key) {
    ImageDescriptor descriptor = null;
    try {
      // For key "portlet" this resolves to icons/portlet.gif under the bundle root; a malformed
      // URL is logged and null is returned.
      descriptor = ImageDescriptor.createFromURL(new URL(getBaseURL(), "icons/" + key + ".gif"));
    }
    catch (MalformedURLException e) {
      log(e);
    }
    return descriptor;
  }
  
 /* (non-Javadoc)
  * @see com.ibm.etools.portaledit.internal.preference.ViewUpdateListener#updateViews()
  */
 public void updateViews() {		
		// Visits every editor in every page of every workbench window.
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench == null)
			return;
		IWorkbenchWindow [] workbenchWindows = workbench.getWorkbenchWindows();
		for (int i = 0; i < workbenchWindows.length; i++){
			IWorkbenchPage[] pages = workbenchWindows[i].getPages();
			for(int j = 0; j < pages.length; j++){
				IEditorReference[] refs = pages[j].getEditorReferences();
				for(int k = 0; k < refs.length; k++){
					// Passing false avoids instantiating editors that were never restored; those
					// references yield null and match neither branch below.
					IEditorPart targetEditor = refs[k].getEditor(false);
					// Portal designers always refresh their design pane, while HTML edit domains
					// refresh only on their design page.
					if (targetEditor instanceof PortalDesigner) {
						((PortalDesigner)targetEditor).getDesignPane().updateView(false);
					} else if (targetEditor instanceof HTMLEditDomain) {
						// page type 0 is the visual design page
						if (((HTMLEditDomain)targetEditor).getActivePageType() == 0) {
							((HTMLEditDomain)targetEditor).getDesignPart().refreshAllViews();					
						}
					}
				}
			}
		}
	}
}
