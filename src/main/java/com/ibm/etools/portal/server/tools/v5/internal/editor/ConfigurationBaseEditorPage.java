/*
 * Supplies the shared base for server configuration editor pages that show cell, node and server
 * sections, used either as a full editor page or embedded as a section. init takes the server and
 * configuration delegates from the editor input, moves the property change listener onto them and
 * stores the command manager. createPartControl or createSection then creates the toolkit, calls
 * the subclass area builders and finally initialize, which fills fields through resetFields and
 * the subclass resetPageFields. The same reset pair runs again on every later init and whenever
 * one of the listened naming events fires. dispose detaches the listener, disposes the toolkit and
 * then calls disposePage.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.WPTestServer;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.ICommandManager;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;
import com.ibm.wtp.server.ui.editor.IServerEditorSection;
import com.ibm.wtp.server.ui.editor.ServerResourceEditorPart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.help.WorkbenchHelp;

public abstract class ConfigurationBaseEditorPage extends ServerResourceEditorPart implements IServerEditorSection {
	
	/**
	 * Raw configuration from the editor input; config holds its delegate, and the listener code
	 * casts that delegate further to the working-copy type.
	 */
	protected IServerConfiguration origConfig;
	public WPServerConfiguration config;
	protected IServer origServer;
	public WPTestServer server;
	public ICommandManager commandManager;
	/**
	 * The one listener currently registered on config and server; init removes it before
	 * addChangeListener replaces it, so repeated init calls do not stack listeners.
	 */
	protected PropertyChangeListener listener;
	/**
	 * True only while resetFields is writing the scope text.
	 */
	protected boolean updating;
	protected FormToolkit toolkit;
	/**
	 * Filled by the matching create*Composite helper, which overwrites it on each call; stays null
	 * until then, and the enable*Section methods skip a null section.
	 */
	protected Section cellSection;
	protected Section nodeSection;
	protected Section serverSection;
	/**
	 * Created only by createPartControl on scoped pages and null otherwise, which is why setFocus
	 * and resetFields check it.
	 */
	private Text scopeText;
	/**
	 * Stays false until the first init completes, so only the second and later init calls reset
	 * the fields.
	 */
	private boolean isServerConfigReloaded = false;
	/**
	 * Set by init whenever a configuration is present; left unchanged when the input carries none.
	 */
	protected boolean isExpressServer = false;
	
	protected ConfigurationBaseEditorPage() {
		super();
	}
	
	/**
	 * Builds a read-only combo in its parent's colors; the motif platform gets a bordered combo,
	 * every other platform a flat one.
	 */
	public CCombo createCCombo(Composite parent) {
		int flags = SWT.READ_ONLY;
		if (!SWT.getPlatform().equals("motif"))
			flags |= SWT.FLAT;
		else
			flags |= SWT.BORDER;
		final CCombo combo = new CCombo(parent, flags);
		combo.setBackground(parent.getBackground());
		combo.setForeground(parent.getForeground());
		return combo;
	}
	
	/**
	 * The toolkit must already exist (createPartControl or createSection), because its borders are
	 * painted for the new group; a null text leaves the group untitled.
	 */
	public Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.NONE);
		group.setBackground(parent.getBackground());
		group.setForeground(parent.getForeground());
		if (text != null)
			group.setText(text);
		toolkit.paintBordersFor(group);
		return group;
	}
	
	/**
	 * Save, save-as and marker navigation do nothing, and isDirty always reports false.
	 */
	public void doSave(IProgressMonitor monitor) {
		
	}
	
	public void doSaveAs() {
		
	}
	
	public void gotoMarker(IMarker marker) {
		
	}
	
	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput in = (IServerEditorPartInput) input;
			// Unhook the old delegates before the fields are overwritten; otherwise the previous
			// config and server would keep calling this page.
			if (listener != null) {
				if (config != null)
					((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(listener);
				if (server != null)
					server.removePropertyChangeListener(listener);
			}
			origServer = in.getServer();
			origConfig = in.getServerConfiguration();
			if (origServer != null) {
				server = (WPTestServer) origServer.getDelegate();
			}
			if (origConfig != null) {
				config = (WPServerConfiguration) origConfig.getDelegate();
			}
			// Must come after the delegate assignments so the new listener attaches to the new
			// config and server.
			addChangeListener();
			commandManager = in.getServerConfigurationCommandManager();
			
			// The first init is skipped here because initialize fills the widgets after they are
			// built; later inits refresh them from the new delegates.
			if (isServerConfigReloaded) {
				resetFields();
				resetPageFields();
			} else {
				isServerConfigReloaded = true;
			}
			if (config != null) {
				// server type 2 denotes an Express server
				isExpressServer = (config.getServerType() == 2);
			}
		}
	}
	
	
	/**
	 * Builds a fresh listener that reruns resetFields and resetPageFields for exactly four
	 * property names and ignores all others, then registers it on whichever of config and server
	 * is non-null.
	 */
	protected void addChangeListener() {
		listener = new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent event) {
				if ("setDefaultCellName".equals(event.getPropertyName()) ||
						"setDefaultNodeName".equals(event.getPropertyName()) ||
						"setDefaulServerName".equals(event.getPropertyName()) ||
						"renameDefaultServer".equals(event.getPropertyName())) {
					resetFields();
					resetPageFields();
				}
			}
		};
		if (config != null)
			((WPServerConfigurationWorkingCopy) config).addPropertyChangeListener(listener);
		if (server != null)
			server.addPropertyChangeListener(listener);
	}
	
	public boolean isDirty() {
		return false;
	}
	
	public boolean isSaveAsAllowed() {
		return false;
	}
	
	/**
	 * The listener is removed before the toolkit is disposed; disposePage then lets the subclass
	 * release its own resources.
	 */
	public void dispose() {
		if (config != null)
			((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(listener);
		if (server != null)
			server.removePropertyChangeListener(listener);
		
		if (toolkit != null)
			toolkit.dispose();
		
		disposePage();
	}
	
	/**
	 * Full-page layout: a scrolled form titled by getPageTitle, an optional scope row, then the
	 * cell, node and server areas in that order. initialize runs last because the reset methods
	 * write into widgets the area builders create.
	 */
	public void createPartControl(final Composite parent) {
		toolkit = new FormToolkit(parent.getDisplay());
		final ScrolledForm form = toolkit.createScrolledForm(parent);
		form.setText(getPageTitle());
		final Composite body = form.getBody();
		body.setLayout(new GridLayout());
		
		if (isScoped()) {
			final Composite scopeComposite = toolkit.createComposite(body);
			GridLayout layout = new GridLayout();
			layout.numColumns = 3;
			layout.marginHeight = 5;
			layout.marginWidth = 12;
			layout.verticalSpacing = 5;
			layout.horizontalSpacing = 15;
			scopeComposite.setLayout(layout);
			scopeComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
			toolkit.paintBordersFor(scopeComposite);
			// Scope row: a label and a read-only text 300 pixels wide, filled later by
			// resetFields.
			toolkit.createLabel(scopeComposite, WebSpherePluginV5.getResourceStr("L-Scope"));
			scopeText = toolkit.createText(scopeComposite, "");
			scopeText.setEditable(false);
			GridData data = new GridData();
			data.widthHint = 300;
			scopeText.setLayoutData(data);
			
			WorkbenchHelp.setHelp(scopeText, "com.ibm.etools.websphere.tools.v5.common.cesd0000");
		}
		createCellArea(body);
		createNodeArea(body);
		createServerArea(body);
		initialize();
	}
	
	/**
	 * Embedded variant with no form, title or scope row; the three areas go straight into the
	 * given parent, and initialize again runs after them.
	 */
	public void createSection(Composite parent) {
		toolkit = new FormToolkit(parent.getDisplay());
		
		createCellArea(parent);
		createNodeArea(parent);
		createServerArea(parent);
		
		initialize();
	}
	
	public void setFocus() {
		// the scope field only exists on scoped pages
		if (scopeText != null)
			scopeText.setFocus();
	}
	
	protected void initialize() {
		resetFields();
		resetPageFields();
	}
	
	/**
	 * config must already be set by init, since the model is read unconditionally. The scope joins
	 * cell, node and server names with slashes, e.g. cell "c1", node "n1" and server "server1"
	 * give "c1/n1/server1".
	 */
	protected void resetFields() {
		WASConfigurationModel model = config.getConfigModel();
		updating = true;
		if (isScoped() && scopeText != null) {
			String scope = model.getDefaultCellName() + "/" + model.getDefaultNodeName() + "/" + model.getDefaultServerName();
			scopeText.setText(scope);
		}
		
		updating = false;
	}
	
	protected Composite createCellComposite(Composite parent, final String label, final String description) {
		return createCellComposite(parent, label, description, true);
	}
	
	/**
	 * Creates cellSection with a label and description that default to resource strings when null;
	 * the scope flag only chooses which of two style values is passed to the toolkit. Returns the
	 * three-column client composite that subclasses fill with controls.
	 */
	protected Composite createCellComposite(Composite parent, String label, String description, boolean scope) {
		if (label == null)
			label = WebSpherePluginV5.getResourceStr("L-CellSettings");
		
		if (description == null) {
			description = WebSpherePlugin.getResourceStr("L-WebDescription");
		}
		if (scope) {
			cellSection = toolkit.createSection(parent, 458);
		} else {
			cellSection = toolkit.createSection(parent, 426);
		}
		cellSection.setText(label);
		cellSection.setDescription(description);
		
		cellSection.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		final Composite composite = toolkit.createComposite(cellSection);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		cellSection.setClient(composite);
		return composite;
	}
	
	protected Composite createNodeComposite(Composite parent, final String label, final String description) {
		return createNodeComposite(parent, label, description, true);
	}
	
	/**
	 * Same pattern as the cell helper, storing into nodeSection and defaulting to the node
	 * settings label.
	 */
	protected Composite createNodeComposite(Composite parent, String label, String description, boolean scope) {
		
		if (label == null)
			label = WebSpherePluginV5.getResourceStr("L-NodeSettings");
		
		if (description == null) {
			description = WebSpherePlugin.getResourceStr("L-WebDescription");
		}
		if (scope) {
			nodeSection = toolkit.createSection(parent, 458);
		} else {
			nodeSection = toolkit.createSection(parent, 426);
		}
		nodeSection.setText(label);
		nodeSection.setDescription(description);
		
		nodeSection.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		final Composite composite = toolkit.createComposite(nodeSection);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		nodeSection.setClient(composite);
		return composite;
	}
	
	protected Composite createServerComposite(Composite parent, final String label, final String description) {
		return createServerComposite(parent, label, description, true);
	}
	
	/**
	 * Same pattern again, storing into serverSection and defaulting to the server settings label.
	 */
	protected Composite createServerComposite(Composite parent, String label, String description, boolean scope) {
		if (label == null)
			label = WebSpherePluginV5.getResourceStr("L-ServerSettings");
		if (description == null) {
			description = WebSpherePlugin.getResourceStr("L-WebDescription");
		}
		
		if (scope) {
			serverSection = toolkit.createSection(parent, 458);
		} else {
			serverSection = toolkit.createSection(parent, 426);
		}
		serverSection.setText(label);
		serverSection.setDescription(description);
		
		serverSection.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		final Composite composite = toolkit.createComposite(serverSection);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		serverSection.setClient(composite);
		return composite;
	}
	
	/**
	 * Walks all descendants depth-first; the composite passed in keeps its own state, and Table
	 * controls are not toggled although their children are still visited.
	 */
	private void enableComposite(Composite composite, boolean enable) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (!(children[i] instanceof Table))
				children[i].setEnabled(enable);
			if (children[i] instanceof Composite) {
				enableComposite((Composite) children[i], enable);
			}
		}
	}
	
	/**
	 * Each of these does nothing if its section was never created.
	 */
	protected void enableCellSection(boolean enable) {
		if (cellSection != null)
			enableComposite(cellSection, enable);
	}
	
	protected void enableNodeSection(boolean enable) {
		if (nodeSection != null)	enableComposite(nodeSection, enable);
	}
	
	protected void enableServerSection(boolean enable) {
		if (serverSection != null)	enableComposite(serverSection, enable);
	}
	
	/**
	 * Subclass hooks: the form title, and whether createPartControl adds the scope row.
	 */
	protected abstract String getPageTitle();
	
	protected abstract boolean isScoped();
	
	/**
	 * Area builders, called in cell, node, server order by both createPartControl and
	 * createSection.
	 */
	protected abstract void createCellArea(Composite parent);
	
	protected abstract void createNodeArea(Composite parent);
	
	protected abstract void createServerArea(Composite parent);
	
	protected abstract void disposePage();
	
	/**
	 * Called after resetFields on initialize, on a repeated init and on each listened naming
	 * event.
	 */
	protected abstract void resetPageFields();
}
