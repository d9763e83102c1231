/*
 * Editor page for a server configuration's runtime environment: ws.ext.dirs entries, extra
 * classpath entries, VM arguments, system properties and, when a server is present, the Java
 * library path. init pulls the server and configuration delegates out of the editor input,
 * registers one property change listener and fills the UI helper objects; createPartControl then
 * builds the form and fills it again. Each widget edit reaches a callback object, built lazily in
 * the matching getter, which wraps the change in a command run by the command manager.
 * Configuration events come back through the listener, which re-reads the model into the widgets,
 * and the shared updating flag stops these two paths from re-entering each other.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.WPTestServer;
import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddClasspathEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddSystemPropertyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddWsExtDirsEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditClasspathEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditSystemPropertyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditWsExtDirsEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveClasspathEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveSystemPropertyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveWsExtDirsEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.ReorderClasspathEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.ReorderWsExtDirsEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetInstancePathCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetInstancePathOptionCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetVMArgumentCommand;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.common.internal.util.IPathEditor;
import com.ibm.etools.websphere.tools.v5.common.internal.util.ISystemPropertyEditor;
import com.ibm.etools.websphere.tools.v5.common.internal.util.IVMArgumentEditor;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.java.core.SystemProperty;
import com.ibm.wtp.server.ui.editor.ICommandManager;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.EditorPart;

public class ConfigurationEnvironmentEditorPage extends EditorPart {
    /**
     * Set by init from the input's configuration delegate; methods that change it cast it to
     * WPServerConfigurationWorkingCopy.
     */
    protected WPServerConfiguration configuration;
	/**
	 * Taken from the editor input in init; every edit made on this page runs through it as a
	 * command.
	 */
	protected ICommandManager commandManager;	

	protected FormToolkit toolkit;
	/**
	 * This helper and the three editors below are created together by getJavaServerUI, and the
	 * editors are handed to createEnvironmentUI.
	 */
	protected JavaServerUI javaServerUI;
	protected ISystemPropertyEditor spEditor;
	protected IVMArgumentEditor vmEditor;
	protected IPathEditor pEditor;
	/**
	 * Stays null when the input has no server; the path section and path updates are then skipped.
	 */
	protected WPTestServer server;

	/**
	 * Each UI is created lazily with its callback editor in the same getter, so an editor field is
	 * null until its getter has run once.
	 */
	protected StringClasspathUI classpathUI;
	protected StringClasspathUI wsExtDirsUI;
	protected IStringClasspathEditor classpathEditor;
	protected IStringClasspathEditor wsExtDirsEditor;

	// flag for update
	protected boolean updating;
	protected boolean readOnly;

    /**
     * Kept so dispose can detach exactly the object that was registered.
     */
    protected PropertyChangeListener listener;

    /**
	 * ConfigurationEnvironmentEditorPage constructor comment.
	 */
	protected ConfigurationEnvironmentEditorPage() {
		super();
	}

    /**
     * Registers a listener that refreshes the UI when the configuration or server changes.
     */
    protected void addChangeListener() {
        // Returns early when this listener is already registered, so repeated calls don't add it
        // twice.
        if (listener != null && configuration.isPropertyChangeListenerExist(listener))
            return;

        listener = new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent event) {
                // Events fired while a refresh or a guarded edit is running are ignored; otherwise
                // setVMArguments below could fire an event that loops back here.
                if (updating)
                    return;
                updating = true;

                if ("addSystemProperty".equals(event.getPropertyName())
                    || "removeSystemProperty".equals(event.getPropertyName())
                    || "editSystemProperty".equals(event.getPropertyName())) {

                    updateSystemProperties();
                } else if ("jvmArgumentsProperty".equals(event.getPropertyName())) {
                    ((WPServerConfigurationWorkingCopy) configuration)
                            .setVMArguments((String) event.getNewValue());
                    updateVMArguments();
                }
                // This chain is tested independently of the one above, so one add, edit or remove
                // system property event refreshes both the property table and the ws.ext.dirs
                // table, since ws.ext.dirs values are read from system properties.
                if ("addClasspath".equals(event.getPropertyName())
                    || "swapClasspath".equals(event.getPropertyName())
                    || "removeClasspath".equals(event.getPropertyName())) {

                    updateClasspath();
                } else if ("addSystemProperty".equals(event.getPropertyName())
                           || "editSystemProperty".equals(event.getPropertyName())
                           || "swapWsExtDirsProperty".equals(event.getPropertyName())
                           || "removeSystemProperty".equals(event.getPropertyName())) {

                    updateWsExtDirs();
                }
                updating = false;
            }
            
        };
        ((WPServerConfigurationWorkingCopy) configuration).addPropertyChangeListener(listener);
        if (server != null) {
            server.addPropertyChangeListener(listener);
        }
    }

	/**
	 * Update the system properties table
	 */
	protected void updateSystemProperties() {
		// Converts each model Property into a SystemProperty name/value pair, in display list
		// order, for the table.
		List result = new ArrayList();
        List systemProperties = configuration.getConfigModel().getSystemPropertiesDisplayList(); 
		for (Iterator i = systemProperties.iterator(); i.hasNext();)
		{
			Property sp = (Property)i.next();
			result.add(new SystemProperty(sp.getName(),sp.getValue()));
        }
		getJavaServerUI().initializeSystemProperties(result);
	}

	/**
	 * Update the vm arguments.
	 */
	protected void updateVMArguments() {
		String vmArgs = configuration.getVMArguments();
		// A missing VM argument string shows as an empty field rather than null.
		if (vmArgs == null)
			vmArgs = "";
		getJavaServerUI().initializeVMArguments(vmArgs);		
	}

	/**
	 * Update the java library path.
	 */
	protected void updatePathProperties() {
		// Skipped when init left server null because the input has no server.
		if (server != null)
			getJavaServerUI().initializePath(server.getJavaLibraryPath(), server.getJavaLibraryPathOption());
	}
	
	/**
	 * Update the classpath table
	 */
	protected void updateClasspath() {
		List result = new ArrayList();
		Iterator iterator = configuration.getConfigModel().getExtraClasspath().iterator();
		while (iterator.hasNext()) {
			String element = (String)iterator.next();
			// Null and empty entries are left out of the table.
			if (element != null && element.length() > 0) 
				result.add(element);
		}
		getClasspathUI().initializeStringClasspath(result);
	}

	/**
	 * Update the ws.ext.dirs table
	 */
	protected void updateWsExtDirs() {
		List result = new ArrayList();
		// Each property named ws.ext.dirs contributes its value as one row; null or empty values
		// are skipped.
		List elements = configuration.getConfigModel().getSystemProperties("ws.ext.dirs");
		Iterator iterator = elements.iterator();
		while (iterator.hasNext()) {
            Property element = (Property)iterator.next();
			String value = element.getValue();
			if (value != null && value.length() > 0) 
					result.add(value);
		}
		getWsExtDirsUI().initializeStringClasspath(result);
	}

	/**
	 * 
	 * @return com.ibm.etools.portal.server.tools.v5.internal.editor.StringClasspathUI
	 */
	protected StringClasspathUI getWsExtDirsUI() {
		if (wsExtDirsUI != null)
			return wsExtDirsUI;
			
		// The callback is built here, before the UI, so wsExtDirsEditor is set by the time
		// createPartControl passes it on.
		wsExtDirsEditor = new IStringClasspathEditor() {
			/**
			 * addClasspathEntries method comment.
			 */
			public void addClasspathEntries(String[] classpathEntries) {
				int size = classpathEntries.length;
				// Each entry gets its own command, so adding three entries runs three commands; an
				// empty array runs none.
				for (int i=0;i<size;i++){
					AddWsExtDirsEntryCommand command = new AddWsExtDirsEntryCommand((WPServerConfigurationWorkingCopy) configuration, classpathEntries[i]);
					commandManager.executeCommand(command);
				}
			}

			/**
			 * editClasspathEntry method comment.
			 */
			public void editClasspathEntry(int index, String newEntry) {
				EditWsExtDirsEntryCommand command = new EditWsExtDirsEntryCommand((WPServerConfigurationWorkingCopy) configuration, index, newEntry);
				commandManager.executeCommand(command);
			}
			
			/**
			 * removeClasspathEntry method comment.
			 */
			public void removeClasspathEntry(String classpathEntry) {
				RemoveWsExtDirsEntryCommand command = new RemoveWsExtDirsEntryCommand((WPServerConfigurationWorkingCopy) configuration, classpathEntry);
				commandManager.executeCommand(command);
			}
			
			/**
			 * swapClasspathEntries method comment.
			 */
			public void swapClasspathEntries(int index1, int index2) {
				ReorderWsExtDirsEntryCommand command = new ReorderWsExtDirsEntryCommand((WPServerConfigurationWorkingCopy) configuration, index1, index2);
				commandManager.executeCommand(command);
			}
		};
				
		// Needs the editor site's shell, so it must not run before init has called setSite.
		wsExtDirsUI = new StringClasspathUI(getEditorSite().getShell(), WebSpherePlugin.getResourceStr("L-WsExtDirsSection"), WebSpherePlugin.getResourceStr("L-WsExtDirsDescription"));
		return wsExtDirsUI;
	}

	/**
	 * 
	 * @return com.ibm.etools.portal.server.tools.v5.internal.editor.StringClasspathUI
	 */
	protected StringClasspathUI getClasspathUI() {
		if (classpathUI != null)
			return classpathUI;
			
		classpathEditor = new IStringClasspathEditor() {
			/**
			 * addClasspathEntries method comment.
			 */
			public void addClasspathEntries(String[] classpathEntries) {
				int size = classpathEntries.length;
				for (int i=0;i<size;i++){
					AddClasspathEntryCommand command = new AddClasspathEntryCommand((WPServerConfigurationWorkingCopy) configuration, classpathEntries[i]);
					commandManager.executeCommand(command);
				}
			}

			/**
			 * editClasspathEntry method comment.
			 */
			public void editClasspathEntry(int index, String newEntry) {
				EditClasspathEntryCommand command = new EditClasspathEntryCommand((WPServerConfigurationWorkingCopy) configuration, index, newEntry);
				commandManager.executeCommand(command);
			}
			
			/**
			 * removeClasspathEntry method comment.
			 */
			public void removeClasspathEntry(String classpathEntry) {
				RemoveClasspathEntryCommand command = new RemoveClasspathEntryCommand((WPServerConfigurationWorkingCopy) configuration, classpathEntry);
				commandManager.executeCommand(command);
			}
			
			/**
			 * swapClasspathEntries method comment.
			 */
			public void swapClasspathEntries(int index1, int index2) {
				ReorderClasspathEntryCommand command = new ReorderClasspathEntryCommand((WPServerConfigurationWorkingCopy) configuration, index1, index2);
				commandManager.executeCommand(command);
			}
		};
				
		// Unlike the ws.ext.dirs section, this one gets no title or description.
		classpathUI = new StringClasspathUI(getEditorSite().getShell(), null, null);
		return classpathUI;
	}

	/**
	 * createPartControl method comment.
	 */
	public void createPartControl(Composite parent) {
        toolkit = new FormToolkit(parent.getDisplay());

		// Sections are laid out top to bottom in call order: ws.ext.dirs, classpath, then the
		// environment section.
		ScrolledForm form = toolkit.createScrolledForm(parent);
		form.setText(WebSpherePlugin.getResourceStr("L-EnvironmentPageTitle"));
		form.getBody().setLayout(new GridLayout());
		
		// Java evaluates the getter before reading wsExtDirsEditor as an argument, so the field is
		// filled in time; the same holds for classpathEditor on the next line.
		getWsExtDirsUI().createStringClasspathUI(form.getBody(), wsExtDirsEditor);
		getClasspathUI().createStringClasspathUI(form.getBody(), classpathEditor, false);
		// The path editor is passed only when both configuration and server exist; otherwise null
		// goes in its place.
		if (configuration != null && server != null)
			getJavaServerUI().createEnvironmentUI(form.getBody(), vmEditor, spEditor, pEditor, false);
		else
			getJavaServerUI().createEnvironmentUI(form.getBody(), vmEditor, spEditor, null, false);
		
        ((WPServerConfigurationWorkingCopy) configuration).setVMArguments(configuration.getVMArguments());
        
		getJavaServerUI().setJavaServer(server);
		
		// Runs again now that controls exist; the call from init only filled the helper objects
		// before any widget was created.
		initialize();
	}

	/**
	 * Removes the listeners and disposes the UI parts.
	 */
	public void dispose() {
		// The listener is removed from both the configuration and the server it was added to in
		// addChangeListener.
		if (listener != null) {
			((WPServerConfigurationWorkingCopy) configuration)
					.removePropertyChangeListener(listener);
		}
		if(server != null){
			server.removePropertyChangeListener(listener);
		}

        if (toolkit != null)
            toolkit.dispose();
        if (classpathUI != null)
			classpathUI.dispose();
        if (wsExtDirsUI != null)
			wsExtDirsUI.dispose();
        if (javaServerUI != null)
            javaServerUI.dispose();
	}

	/**
	 * doSave method comment.
	 */
	public void doSave(IProgressMonitor monitor) {
		// do nothing
	}

	/**
	 * doSaveAs method comment.
	 */
	public void doSaveAs() {
		// do nothing
	}

	/**
	 * 
	 * @return com.ibm.etools.portal.server.tools.v5.internal.editor.JavaServerUI
	 */
	protected JavaServerUI getJavaServerUI() {
		// All three callback editors are built on first use, together with the UI helper, and
		// reused afterwards.
		if (javaServerUI != null)
			return javaServerUI;

		vmEditor = new IVMArgumentEditor() {
			/**
			 * 
			 * @param arguments java.lang.String[]
			 */
			public void setVMArguments(String[] arguments) {
				// Skipped while the listener is refreshing the VM arguments field, so that refresh
				// does not issue a new command.
				if (updating)
					return;
				updating = true;
				
				SetVMArgumentCommand command = new SetVMArgumentCommand((WPServerConfigurationWorkingCopy)configuration, JavaServerUI.convertToString(arguments));
				commandManager.executeCommand(command);
				updating = false;
			}
		};

		spEditor = new ISystemPropertyEditor() {
			/**
			 * addSystemProperty method comment.
			 */
			public void addSystemProperty(SystemProperty systemProperty) {
                // The system property callbacks don't use the updating flag; the resulting events
                // are handled by the listener.
                commandManager.executeCommand(new AddSystemPropertyCommand((WPServerConfigurationWorkingCopy)configuration,systemProperty));
			}

			/**
			 * modifySystemProperty method comment.
			 */
			public void modifySystemProperty(SystemProperty systemProperty, SystemProperty newSystemProperty) {
				EditSystemPropertyCommand command = new EditSystemPropertyCommand((WPServerConfigurationWorkingCopy)configuration, systemProperty, newSystemProperty);
				commandManager.executeCommand(command);
			}
			
			/**
			 * removeSystemProperty method comment.
			 */
			public void removeSystemProperty(SystemProperty systemProperty) {
				RemoveSystemPropertyCommand command = new RemoveSystemPropertyCommand((WPServerConfigurationWorkingCopy)configuration, systemProperty);
				commandManager.executeCommand(command);
			}
		};
		
		pEditor = new IPathEditor() {
			/**
			 * 
			 * @param path java.lang.String
			 */
			public void setPath(String path) {
				// Same guard as setVMArguments, so a path refresh does not turn into a command.
				if (updating)
					return;
				updating = true;				
				SetInstancePathCommand cmd = new SetInstancePathCommand((WPTestServerWorkingCopy)server, path);
				// Any exception from the command is swallowed; the flag is reset to false either
				// way.
				try {
					if (cmd != null && commandManager != null)
						commandManager.executeCommand(cmd);
				} catch (Exception e) {/*do nothing*/}
				updating = false;				
			}
			/**
			 * 
			 * @param type int
			 */
			public void setPathType(int type) {
				// Unlike setPath it doesn't check the flag first; it only holds the flag while the
				// command runs.
				updating = true;
				SetInstancePathOptionCommand cmd = new SetInstancePathOptionCommand((WPTestServerWorkingCopy)server,type);
				try {
					if (cmd != null && commandManager != null)
						commandManager.executeCommand(cmd);
				} catch (Exception e) {/*do nothing*/}
				updating = false;				
			}
		};
		javaServerUI = new JavaServerUI(getEditorSite().getShell(), "com.ibm.etools.websphere.tools.v5.common.iesp0000"); //$NON-NLS-1$

		return javaServerUI;
	}

	/**
	 * gotoMarker method comment.
	 */
	public void gotoMarker(IMarker marker) {
		// do nothing
	}

	/**
	 * init method comment.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Site and input are set first, because getJavaServerUI below needs the editor site's
		// shell.
		setSite(site);
		setInput(input);

		// Inputs of any other type leave the page with no configuration, server or command
		// manager.
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput in2 = (IServerEditorPartInput) input;
			IServer server2 = in2.getServer();
			IServerConfiguration config = in2.getServerConfiguration();
			if (server2 != null)
				server = (WPTestServer) server2.getDelegate();
			if (config != null)
				configuration = (WPServerConfiguration) config.getDelegate();
			
			// The listener is registered before the command manager is stored; commands only run
			// later from UI callbacks.
			addChangeListener();

			commandManager = in2.getServerConfigurationCommandManager();
			readOnly = in2.isServerConfigurationReadOnly();
			// Creates the UI helper early so the read-only state can be applied before any
			// controls exist.
			getJavaServerUI().setReadOnly(readOnly);
			initialize();
		}		
	}
	
	/**
	 * Refreshes every section from the model: system properties, VM arguments, classpath,
	 * ws.ext.dirs, then the library path.
	 */
	protected void initialize() {
		updateSystemProperties();
		updateVMArguments();
		updateClasspath();
		updateWsExtDirs();
		updatePathProperties();
	}
	
	/**
	 * isDirty method comment.
	 */
	public boolean isDirty() {
		// The page never reports itself dirty, and doSave and doSaveAs do nothing here.
		return false;
	}

	/**
	 * isSaveAsAllowed method comment.
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * setFocus method comment.
	 */
	public void setFocus() {
		// do nothing
	}
}
