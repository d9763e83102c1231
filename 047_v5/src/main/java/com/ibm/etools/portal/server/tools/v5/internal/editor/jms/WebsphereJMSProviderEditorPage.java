/*
 * Builds an editor page for the built-in JMS provider of a WebSphere server configuration. It
 * covers connection factories and destinations at three scopes, plus the internal JMS server's
 * settings at server scope. Each scope gets four table-and-button groups, and the scope integer
 * passed to them (0 from createCellArea, 1 from createNodeArea, 2 from createServerArea) picks the
 * provider, the table contents, the commands and which refresh events apply. Table edits and JMS
 * server edits run as command objects through the inherited command manager, while the two MQ
 * provider radios call the page server's setJmsProvider directly. A shared updating flag stops a
 * model event from re-issuing commands through the widgets it refills, and the table refresh
 * listeners collected in listeners are detached again in disposePage.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.J2EEResourceFactory;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddJMSConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJMSConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJMSServerCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveJMSConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.editor.ConfigurationBaseEditorPage;
import com.ibm.etools.websphere.tools.internal.IWebSpherePluginConstants;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.editor.jms.JMSResourceFactoryContentProvider;
import com.ibm.etools.websphere.tools.v5.internal.editor.jms.JMSServerInfo;
import com.ibm.etools.websphere.tools.v5.internal.editor.jms.ResourceFactoryLabelProvider;
import com.ibm.websphere.models.config.messagingserver.JMSServer;
import com.ibm.websphere.models.config.process.ExecutionState;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/*
 * Editor page for the WebSphere JMS provider: the internal JMS server and the
 * connection factories and destinations of each configuration scope.
 */
public class WebsphereJMSProviderEditorPage extends ConfigurationBaseEditorPage {

	/**
	 * Refresh listeners that the four table builders register on the working-copy configuration,
	 * one per table built. They are kept here so that disposePage can unregister them from the
	 * same object.
	 */
	protected List listeners = new ArrayList();
	/**
	 * Reentrancy guard shared by every model-to-widget update and every widget-to-model handler.
	 * While it is true, the text and button handlers return at once, so filling a field from a
	 * model event neither issues a second command nor resets the radios.
	 */
	protected boolean updating = false;

	/**
	 * Name and description fields are created disabled, get no listeners, and are filled only once
	 * from the JMS server at creation.
	 */
	private Text jmsServerName;
	private Text jmsServerDescription;
	/**
	 * Thread count shown as decimal text; the page listener rewrites it when a kind 2 JMS server
	 * event arrives.
	 */
	Text jmsServerNumOfThreads;
	/**
	 * Single-column table of queue names; its viewer's input is a List of names taken from
	 * JMSServerInfo.
	 */
	private Table jmsServerQueueNamesTable;
	TableViewer queueNameViewer;
	/**
	 * Host and port fields; both are rewritten by the page listener and both write back through
	 * EditJMSServerCommand.
	 */
	Text jmsServerHost;
	Text jmsServerPort;
	/**
	 * Provider radios; all three stay null unless createJMSProviderUI runs, which is why
	 * setJmsProviderButtonToGUI checks each one first.
	 */
	Button mqDisableButton;
	Button mqEnabledButton;
	Button mqSimulatorButton; 

	/**
	 * Adds, after the base listeners, one page listener that pulls model changes into the JMS
	 * server widgets. It is registered on the page's server when there is one, and always on the
	 * working-copy configuration. The listener is stored in the inherited listener field, not in
	 * listeners.
	 */
	protected void addChangeListener() {
		super.addChangeListener();

		listener = new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent event) {
				// For editJMSServer events, the old-value slot carries an Integer kind rather than
				// a prior value, and the new value is a JMSServerInfo. Only kind 2 with a non-null
				// info refreshes the widgets; any other kind passes through with only the flag set
				// and reset.
				if ("editJMSServer".equals(event.getPropertyName())) {
					// Returning here drops an event raised while one of this page's own handlers
					// is running, since that handler already holds the new values.
					if (updating)
						return;
					// With the flag raised, the modify listeners on the text fields below return
					// early. So refilling, say, the port field with 5557 does not run another
					// EditJMSServerCommand.
					updating = true;

					int kind = ((Integer) event.getOldValue()).intValue();
					JMSServerInfo jmsServerInfo = (JMSServerInfo) event.getNewValue();
					if (kind == 2 && jmsServerInfo != null){
						
						// Concatenating with an empty string turns the int count into its decimal
						// text, e.g. 10 becomes "10".
						jmsServerNumOfThreads.setText(jmsServerInfo.getNumThreads()+"");
						
						List QueueNames=jmsServerInfo.getQueueNames();
						// The viewer gets the event's list as its new input; a null list leaves
						// the names already shown in place.
						if (queueNameViewer != null  && QueueNames != null) {
							queueNameViewer.setInput(QueueNames);
							queueNameViewer.refresh();
						}
						
						// getString renders a null host as an empty field so that setText receives
						// a string.
						jmsServerHost.setText(getString(jmsServerInfo.getHost()));
						jmsServerPort.setText(jmsServerInfo.getPort()+"");
						
					  ExecutionState state=	jmsServerInfo.getInitialState();
					  if (state!=null){
					  	// Initial state 1 shows the server as disabled, with only the disable
					  	// radio selected. With a server present, any other state takes its selection
					  	// from the server's JMS provider name. A null state leaves the radios untouched.
					  	if (state.getValue() == 1){
					  		mqDisableButton.setSelection(true);
					  		 mqEnabledButton.setSelection(false);
							 mqSimulatorButton.setSelection(false);
					  	}
					  	else if (server != null) setJmsProviderButtonToGUI(server.getJmsProvider());
					  	
					  }
							  
					}
					updating = false;
				} else if ("jmsProvider".equals(event.getPropertyName())) {
					if (updating)
						return;
					updating = true;
					// The provider name is cast directly; setJmsProviderButtonToGUI leaves the
					// radios alone for any name it does not recognise.
					String kind = (String) event.getNewValue();
					setJmsProviderButtonToGUI(kind);
					updating = false;
				}
			}

		};

		// The server source is optional; without a page server, only configuration events reach
		// this listener.
		if (server != null)	server.addPropertyChangeListener(listener);
		
		((WPServerConfigurationWorkingCopy) config).addPropertyChangeListener(listener);
	}

	/**
	 * Answers true unconditionally, which matches the page splitting its content into cell, node
	 * and server areas below.
	 */
	protected boolean isScoped() {
		return true;
	}

	/**
	 * Builds the cell-scope section with scope 0: a heading for connection factories, the queue
	 * and topic factory groups, a heading for destinations, then the queue and topic groups. All
	 * four builders add their widgets straight into the same composite, so their order here is
	 * their order on screen.
	 */
	protected void createCellArea(Composite parent) {
		Composite jmsConfig = createCellComposite(parent,null,WebSpherePluginV5.getResourceStr("L-JMSConfigDescription"),false);
		toolkit.paintBordersFor(jmsConfig);

		Label wsasQConnFactoryLabel=
			toolkit.createLabel(jmsConfig, WebSpherePluginV5.getResourceStr("L-JMSConnectionFactories"));
		// The heading spans two grid columns and two rows with a 15-pixel height hint. In the
		// server area the same heading spans three columns, because that composite uses a
		// three-column grid.
		GridData lq = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		lq.horizontalSpan = 2;
		lq.heightHint = 15;
		lq.verticalSpan = 2;
		wsasQConnFactoryLabel.setLayoutData(lq);

		createWASQueueConnectionFactoryUI(jmsConfig, 0);
		createWASTopicConnectionFactoryUI(jmsConfig, 0);

		Label wsasQueueLabel=
			toolkit.createLabel(jmsConfig, WebSpherePluginV5.getResourceStr("L-JMSDestinations"));
		GridData l = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		l.horizontalSpan = 2;
		l.heightHint = 15;
		l.verticalSpan = 2;
		wsasQueueLabel.setLayoutData(l);
		createWASQueueUI(jmsConfig, 0);
		createWASTopicUI(jmsConfig, 0);
	}

	/**
	 * Same layout as the cell area but with scope 1, so every table, provider lookup, command and
	 * refresh filter below works on node-scope resources.
	 */
	protected void createNodeArea(Composite parent) {
		Composite jmsConfig = createNodeComposite(parent,null,WebSpherePluginV5.getResourceStr("L-JMSConfigDescription"),false);
		toolkit.paintBordersFor(jmsConfig);

		Label wsasQConnFactoryLabel=
			toolkit.createLabel(jmsConfig, WebSpherePluginV5.getResourceStr("L-JMSConnectionFactories"));
		
		GridData lq = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		lq.horizontalSpan = 2;
		lq.heightHint = 15;
		lq.verticalSpan = 2;
		wsasQConnFactoryLabel.setLayoutData(lq);
		createWASQueueConnectionFactoryUI(jmsConfig, 1);
		createWASTopicConnectionFactoryUI(jmsConfig, 1);

		Label wsasQueueLabel=
			toolkit.createLabel(jmsConfig, WebSpherePluginV5.getResourceStr("L-JMSDestinations"));
		
		GridData l = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		l.horizontalSpan = 2;
		l.heightHint = 15;
		l.verticalSpan = 2;
		wsasQueueLabel.setLayoutData(l);
		createWASQueueUI(jmsConfig, 1);
		createWASTopicUI(jmsConfig, 1);
	}

	/**
	 * Builds the server-scope section with scope 2 as two stacked three-column composites, each
	 * spanning three columns of the parent. The first holds the internal JMS server block; the
	 * second holds the four resource groups. This is the only area that calls createJMSServerUI.
	 */
	protected void createServerArea(Composite parent) {
		Composite jmsConfig = createServerComposite(parent,null,WebSpherePluginV5.getResourceStr("L-JMSConfigDescription"));
		toolkit.paintBordersFor(jmsConfig);
		
		// internal JMS server properties
		Composite jmsServerComposite=  toolkit.createComposite(jmsConfig);
		GridLayout gl = new GridLayout();
		gl.numColumns = 3;
		gl.marginHeight = 15;
		gl.marginWidth = 2;
		gl.verticalSpacing = 5;
		gl.horizontalSpacing = 15;
		jmsServerComposite.setLayout(gl);
		GridData gd1 = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd1.horizontalSpan = 3;
		jmsServerComposite.setLayoutData(gd1);
		toolkit.paintBordersFor(jmsServerComposite);
		toolkit.createLabel(jmsServerComposite,WebSpherePluginV5.getResourceStr("L-JMSServerProperties"));
		// If the configuration has no internal JMS server, createJMSServerUI builds nothing and
		// only the heading label remains in this composite.
		createJMSServerUI(jmsServerComposite);

		Composite locq = toolkit.createComposite(jmsConfig);
		GridLayout ql = new GridLayout();
		ql.numColumns = 3;
		ql.marginHeight = 15;
		ql.marginWidth = 2;
		ql.verticalSpacing = 5;
		ql.horizontalSpacing = 15;
		locq.setLayout(ql);
		GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd2.horizontalSpan = 3;
		locq.setLayoutData(gd2);
		toolkit.paintBordersFor(locq);

		Label wsasQConnFactoryLabel=
			toolkit.createLabel(locq, WebSpherePluginV5.getResourceStr("L-JMSConnectionFactories"));
		
		GridData lq = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		// Three columns here because locq is a three-column grid; a table group takes two columns
		// and its button column the third.
		lq.horizontalSpan = 3;
		lq.heightHint = 15;
		lq.verticalSpan = 2;
		wsasQConnFactoryLabel.setLayoutData(lq);
		createWASQueueConnectionFactoryUI(locq, 2);
		createWASTopicConnectionFactoryUI(locq, 2);
		Label wsasQueueLabel= toolkit.createLabel(locq, WebSpherePluginV5.getResourceStr("L-JMSDestinations"));
		
		GridData l = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		l.horizontalSpan = 3;
		l.heightHint = 15;
		l.verticalSpan = 2;
		wsasQueueLabel.setLayoutData(l);
		createWASQueueUI(locq, 2);
		createWASTopicUI(locq, 2);
		
	}
	
	/**
	 * Builds the internal JMS server block in a three-column grid of label, field and filler.
	 * Every editable value is written into one JMSServerInfo wrapper captured by all handlers.
	 * After each change, an EditJMSServerCommand carrying the JMS server and that wrapper is run,
	 * but only when a command manager exists.
	 */
	private void createJMSServerUI(Composite composite) {
		JMSServer jmsServer=config.getConfigModel().getWASInternalJMSServer();
		
		// Returns before any widget is made, so the text fields, queue table, viewer and radios
		// all stay null for this page.
		if (jmsServer==null)
			return;
		// One wrapper is shared by every handler below, so each command carries the latest values
		// of all fields, not just the one that changed.
		final JMSServerInfo jmsServerInfo= new JMSServerInfo(jmsServer);
		
		
		Composite jmsServerComposite=  toolkit.createComposite(composite);
		GridLayout gl = new GridLayout();
		gl.numColumns = 3;
		gl.marginHeight = 2;
		gl.marginWidth = 0;
		gl.verticalSpacing = 5;
		gl.horizontalSpacing = 10;
		jmsServerComposite.setLayout(gl);
		GridData gd1 = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd1.horizontalSpan = 3;
		jmsServerComposite.setLayoutData(gd1);
		toolkit.paintBordersFor(jmsServerComposite);

		toolkit.createLabel(jmsServerComposite,WebSpherePluginV5.getResourceStr("nameColumn")+':');
		jmsServerName=
			toolkit.createText(
				jmsServerComposite,
				jmsServer.getName());
		// The empty label fills the third column so that the next label starts a new row; the same
		// filler follows each field below.
		toolkit.createLabel(jmsServerComposite,"");
		GridData jl = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		jmsServerName.setLayoutData(jl);
		// Disabled with no listener: the name is display-only and is never written back.
		jmsServerName.setEnabled(false);
		
		toolkit.createLabel(jmsServerComposite,WebSpherePluginV5.getResourceStr("descriptionColumn")+':');
		jmsServerDescription=
			toolkit.createText(jmsServerComposite,jmsServer.getDescription());
		toolkit.createLabel(jmsServerComposite,"");
		
		GridData sd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		jmsServerDescription.setLayoutData(sd);
		jmsServerDescription.setEnabled(false);

		//
		//  number of threads
		//
		toolkit.createLabel(jmsServerComposite,WebSpherePluginV5.getResourceStr("numThreads")+':');
		jmsServerNumOfThreads = toolkit.createText(jmsServerComposite,jmsServerInfo.getNumThreads()+"");
		GridData nd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		jmsServerNumOfThreads.setLayoutData(nd);
		jmsServerNumOfThreads.setEnabled(true);
		jmsServerNumOfThreads.setEditable(true);
		// Runs on every keystroke and reparses the whole text each time. The updating check keeps
		// programmatic setText calls from the page listener from issuing commands.
		jmsServerNumOfThreads.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) return;
				updating=true;
				
				try
				{
					// Integer.parseInt throws for text such as "" or "8x", which skips both
					// setNumThreads and the command; the catch discards the exception. For
					// example, typing "8" stores 8, then typing "x" to make "8x" leaves 8 in the
					// wrapper.
					jmsServerInfo.setNumThreads(Integer.parseInt(jmsServerNumOfThreads.getText()));
					if (commandManager != null)
						commandManager.executeCommand(
							new EditJMSServerCommand(
								(WPServerConfigurationWorkingCopy) config,
								jmsServer,jmsServerInfo
								));
				} catch (Exception ex){
					
				}
				// The flag is reset after the try block, so it is cleared whether parsing and the
				// command succeeded or not.
				updating=false;	
			}
					  }
				);
		WorkbenchHelp.setHelp(jmsServerNumOfThreads, "com.ibm.etools.websphere.tools.v5.common.cejm0122");
		toolkit.createLabel(jmsServerComposite,"");
		
		
		//
		//  JMS server queue names table
		//
		toolkit.createLabel(jmsServerComposite,WebSpherePluginV5.getResourceStr("queueNames")+':').setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		// SWT.SINGLE limits selection to one row, so the remove handler below takes out at most
		// one selected name.
		jmsServerQueueNamesTable = toolkit.createTable(jmsServerComposite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData qtd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		qtd2.heightHint=50;
		qtd2.widthHint=200;
		jmsServerQueueNamesTable.setLayoutData(qtd2);
		jmsServerQueueNamesTable.setHeaderVisible(false);
		jmsServerQueueNamesTable.setLinesVisible(true);
		WorkbenchHelp.setHelp(jmsServerQueueNamesTable, "com.ibm.etools.websphere.tools.v5.common.cejm0124");
		
		// One untitled column with weight 100 and resizing off takes the table's full width.
		TableLayout qlayout = new TableLayout();
		new TableColumn(jmsServerQueueNamesTable, SWT.NONE);// name
		
		qlayout.addColumnData(new ColumnWeightData(100, false));
		
		jmsServerQueueNamesTable.setLayout(qlayout);
		queueNameViewer= new TableViewer(jmsServerQueueNamesTable);
		// Accepts only a List input and returns it as an array; for any other input, including
		// null, getElements returns null.
		queueNameViewer.setContentProvider(new IStructuredContentProvider() {
				public Object[] getElements(Object element) {
					if (element instanceof List)
					return ((List) element).toArray();
				return null;
			}
			public void dispose() {
			}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		// The initial rows come from the wrapper's current name list.
		queueNameViewer.setInput(jmsServerInfo.getQueueNames());
		// Sorts names by their string form with String.compareTo, which is case-sensitive and
		// character-by-character. So "Q10" sorts before "Q2", and "Z" before "a".
		queueNameViewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object object1, Object object2) {
				return object1.toString().compareTo(object2.toString());
			}
		});
	
		////
		//   add/remove button
		//
		
		Composite q2Composite = toolkit.createComposite(jmsServerComposite);
		GridLayout q2GridLayout = new GridLayout();
		q2GridLayout.marginHeight = 0;
		q2GridLayout.marginWidth = 0;
		q2GridLayout.verticalSpacing = 5;
		q2GridLayout.horizontalSpacing = 5;
		q2Composite.setLayout(q2GridLayout);
		q2Composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

		final Button addQueueButton =
				toolkit.createButton(q2Composite,WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
			addQueueButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			addQueueButton.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					// getUserInput returning null is treated as a cancel, and the handler stops
					// before touching the wrapper.
					String queueName=
						getUserInput(WebSpherePluginV5.getResourceStr("queueNameColumn"),WebSpherePluginV5.getResourceStr("L-Enter"));
					if (queueName == null) {
						return;
					}
					
					List queueNames=jmsServerInfo.getQueueNames();
					
					// When the wrapper has no list yet, a new one is created and handed back
					// through setQueueNames below.
					if (queueNames == null)
						queueNames =new ArrayList();
					// A name already in the list is not added again. The list is still set back
					// and the command still runs, so re-entering "Q1" changes nothing but still
					// produces a command.
					if (!queueNames.contains(queueName))
						queueNames.add(queueName);
					
					jmsServerInfo.setQueueNames(queueNames);
					
					if (commandManager != null)	{
						commandManager.executeCommand(new EditJMSServerCommand((WPServerConfigurationWorkingCopy) config,jmsServer,jmsServerInfo));
					}	
					
					// Refreshing re-reads the viewer's current input and re-applies the name sort.
					queueNameViewer.refresh();
					
				}
				public void widgetDefaultSelected(SelectionEvent event) {
				}
			});
			WorkbenchHelp.setHelp(addQueueButton, "com.ibm.etools.websphere.tools.v5.common.cejm0126");
			
			final Button removeQueueButton =
				toolkit.createButton(q2Composite,WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
			// Starts disabled; the selection listener below enables it only while a row is
			// selected.
			removeQueueButton.setEnabled(false);
			removeQueueButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			removeQueueButton.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					ISelection selection = queueNameViewer.getSelection();
					if (!selection.isEmpty()) {
						List queueNames=jmsServerInfo.getQueueNames();
						// removeAll drops every entry equal to the selected name. The shrunken
						// list is then set back on the wrapper before the command runs.
						queueNames.removeAll(((IStructuredSelection) selection).toList());
						jmsServerInfo.setQueueNames(queueNames);
						if (commandManager != null)	commandManager.executeCommand(new EditJMSServerCommand((WPServerConfigurationWorkingCopy) config,jmsServer,jmsServerInfo));	
						queueNameViewer.refresh();
					}
				}
				public void widgetDefaultSelected(SelectionEvent event) {
				}
			});
			WorkbenchHelp.setHelp(removeQueueButton, "com.ibm.etools.websphere.tools.v5.common.cejm0126");
			
			// Keeps the remove button's enabled state equal to "some row is selected".
			queueNameViewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					if (event.getSelection().isEmpty())	{
						removeQueueButton.setEnabled(false);
					}
					else			{
						removeQueueButton.setEnabled(true);
					}
							}
	
		});
		
		
		//host
		toolkit.createLabel(jmsServerComposite,WebSpherePluginV5.getResourceStr("host")+':');
		jmsServerHost = toolkit.createText(jmsServerComposite,jmsServerInfo.getHost());
		toolkit.createLabel(jmsServerComposite,"");
		GridData ed = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		jmsServerHost.setLayoutData(ed);
		jmsServerHost.setEnabled(true);
		// The host is written as typed, with no parsing, so every change including an empty field
		// goes into the wrapper and triggers a command.
		jmsServerHost.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) return;
				updating=true;
				jmsServerInfo.setHost(jmsServerHost.getText());
				if (commandManager != null)
				commandManager.executeCommand(
					new EditJMSServerCommand(
						(WPServerConfigurationWorkingCopy) config,
						jmsServer,jmsServerInfo
						));
				updating=false;	
			}
					  }
				);
		WorkbenchHelp.setHelp(jmsServerHost, "com.ibm.etools.websphere.tools.v5.common.cejm0128");
		
		
		//
		//  port
		//
		toolkit.createLabel(jmsServerComposite,WebSpherePluginV5.getResourceStr("port2")+':');
		jmsServerPort = toolkit.createText(jmsServerComposite,jmsServerInfo.getPort()+"");
		toolkit.createLabel(jmsServerComposite,"");
		GridData fd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		jmsServerPort.setLayoutData(fd);
		jmsServerPort.setEnabled(true);
		// Parsed like the thread count: text that is not a whole number, such as "" or "80a", is
		// discarded and the wrapper keeps its last valid port.
		jmsServerPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) return;
				updating=true;
				
				try{
					jmsServerInfo.setPort(Integer.parseInt(jmsServerPort.getText()));
					if (commandManager != null)
					commandManager.executeCommand(
					new EditJMSServerCommand(
						(WPServerConfigurationWorkingCopy) config,
						jmsServer,jmsServerInfo
						));
				} catch (Exception ex){
					
				}
				updating=false;	
			}
					  }
				);
		WorkbenchHelp.setHelp(jmsServerPort, "com.ibm.etools.websphere.tools.v5.common.cejm0130");
		
		// Spacer spanning two columns placed before the provider group in the three-column grid.
		Label space = toolkit.createLabel(jmsServerComposite,"");
		GridData gd12 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd12.horizontalSpan = 2;
		space.setLayoutData(gd12);
       
		// JMS provider selection
			if (server != null)	{
			Group jmsProviderGroup = createGroup(jmsServerComposite,WebSpherePluginV5.getResourceStr("L-JMSProvider"));
			GridData jmsgd = new GridData(GridData.FILL_HORIZONTAL);
			jmsgd.horizontalSpan = 2;
			jmsProviderGroup.setLayoutData(jmsgd);
			jmsProviderGroup.setLayout(new GridLayout());
			createJMSProviderUI(jmsProviderGroup,jmsServer,jmsServerInfo);
			}
	
	}
	
	/**
	 * Builds, for one scope, a table of queue connection factories with Add, Edit and Remove
	 * buttons. The provider for configScope is looked up once here. It is captured by the viewer
	 * input and the add and remove commands, and later model changes reach the table only through
	 * the refresh listener at the end.
	 */
	private void createWASQueueConnectionFactoryUI(
			Composite element,
			final int configScope) {

			Label wasQconnLabel=
				  toolkit.createLabel(element, WebSpherePluginV5.getResourceStr("queueConnectionFactoryList"));
			GridData gd = new GridData();
			gd.horizontalSpan = 3;
			wasQconnLabel.setLayoutData(gd);
			// The table spans two grid columns; the button composite built below takes the third.
			Table wasQConnFactoryTable = toolkit.createTable(element, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
			GridData gd1 = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
			gd1.heightHint = 45;
			gd1.widthHint = 420;
			gd1.horizontalSpan = 2;
			wasQConnFactoryTable.setLayoutData(gd1);
			wasQConnFactoryTable.setHeaderVisible(true);
			wasQConnFactoryTable.setLinesVisible(true);
			WorkbenchHelp.setHelp(wasQConnFactoryTable, "com.ibm.etools.websphere.tools.v5.common.cejm0000");
	
			TableLayout layout = new TableLayout();
	
			// Name, JNDI name and description columns, each with weight 13, a 130-pixel minimum
			// and resizing allowed, so they share the width equally.
			TableColumn column = new TableColumn(wasQConnFactoryTable, SWT.NONE);//name
			column.setText(WebSpherePluginV5.getResourceStr("nameColumn"));
			layout.addColumnData(new ColumnWeightData(13, 130, true));
			
			column = new TableColumn(wasQConnFactoryTable, SWT.NONE);//jndiname
			column.setText(WebSpherePluginV5.getResourceStr("jndiNameColumn"));
			layout.addColumnData(new ColumnWeightData(13, 130, true));
			
			column = new TableColumn(wasQConnFactoryTable, SWT.NONE);//description
			column.setText(WebSpherePluginV5.getResourceStr("descriptionColumn"));
			layout.addColumnData(new ColumnWeightData(13, 130, true));
			
			wasQConnFactoryTable.setLayout(layout);
	
	
			
			Composite q1Composite = toolkit.createComposite(element);
			GridLayout q1GridLayout = new GridLayout();
			q1GridLayout.marginHeight = 0;
			q1GridLayout.marginWidth = 0;
			q1GridLayout.verticalSpacing = 5;
			q1GridLayout.horizontalSpacing = 5;
			q1Composite.setLayout(q1GridLayout);
			q1Composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
	
	  	// Final so that the button and selection handlers below can reach the viewer.
	  	final TableViewer queueConnectionFactoryViewer= new TableViewer(wasQConnFactoryTable);
			
			// The built-in provider of this scope, looked up by the id "builtin_jmsprovider"; all
			// four builders use the same lookup.
			final JMSProvider provider=config.getConfigModel().getJMSProvider(configScope,"builtin_jmsprovider");
			  // The second argument is the only thing that differs between the four tables'
			  // content providers: 0 here, 1 for topic factories, 2 for queues and 3 for topics.
			  queueConnectionFactoryViewer.setContentProvider(new JMSResourceFactoryContentProvider(configScope,0));
			  queueConnectionFactoryViewer.setInput(provider);
			  queueConnectionFactoryViewer.setLabelProvider(new ResourceFactoryLabelProvider());
			  // Orders rows by factory name with String.compareTo, after casting each element to
			  // J2EEResourceFactory.
			  queueConnectionFactoryViewer.setSorter(new ViewerSorter() {
			  	public int compare(Viewer viewer, Object object1, Object object2) {
			  		return ((J2EEResourceFactory)object1).getName().toString().compareTo(((J2EEResourceFactory)object2).getName().toString());
			  	}
			  });
			  Button addqueueConnectionFactoryButton =
				  toolkit.createButton(q1Composite,
						WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
			  addqueueConnectionFactoryButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			  addqueueConnectionFactoryButton.addSelectionListener(
				  new SelectionListener() {
					  public void widgetSelected(SelectionEvent event) {
						  // The entry to add is obtained from the command manager, keyed by the
						  // queue connection factory constant. The same constant is passed to the
						  // command so that it knows which kind is being added.
						  J2EEResourceFactory factory =
							  (J2EEResourceFactory) commandManager.getCommandFactory(IWebSpherePluginConstants.CNTR_WASJMS_JMS_QUEUE_CONN_FACTORY);
						  commandManager.executeCommand(
							  new AddJMSConnectionFactoryCommand(
								  (WPServerConfigurationWorkingCopy) config,
								  configScope,
								  provider,
								  factory,
								  IWebSpherePluginConstants.CNTR_WASJMS_JMS_QUEUE_CONN_FACTORY));
					  }
					  public void widgetDefaultSelected(SelectionEvent event) {
					  }
			  });
			  
			  WorkbenchHelp.setHelp(addqueueConnectionFactoryButton, "com.ibm.etools.websphere.tools.v5.common.cejm0002");
	
			  final Button editqueueConnectionFactoryButton =
				  toolkit.createButton(q1Composite,
					WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
			  editqueueConnectionFactoryButton.setEnabled(false);
			  editqueueConnectionFactoryButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			  editqueueConnectionFactoryButton.addSelectionListener(
				  new SelectionListener() {
					  public void widgetSelected(SelectionEvent event) {
						  ISelection selection = queueConnectionFactoryViewer.getSelection();
						  if (!selection.isEmpty()) {
							  // The type check guards the cast; a selected element of another type
							  // leaves the handler without doing anything.
							  if (((IStructuredSelection) selection)
								  .getFirstElement()
								  instanceof J2EEResourceFactory) {
							  J2EEResourceFactory conn =
								  (J2EEResourceFactory) ((IStructuredSelection) selection)
									  .getFirstElement();
							  ResourceFactoryEditDialog dialog =
								  new ResourceFactoryEditDialog(WebSpherePlugin.getActiveWorkbenchShell(),conn);
							  dialog.open();
							  // The dialog's queue connection factory result and the original
							  // selected entry are passed to the edit command together with the
							  // scope.
							  J2EEResourceFactory selectedFactory=dialog.getQueueConnFactory();
							  
							  commandManager.executeCommand(
								  new EditJMSConnectionFactoryCommand(
									  (WPServerConfigurationWorkingCopy) config,
									 configScope,
									  selectedFactory,conn));
												  
						  }
					  }
					}
					  public void widgetDefaultSelected(SelectionEvent event) {
					  }
			  });
			 
			  WorkbenchHelp.setHelp(editqueueConnectionFactoryButton, "com.ibm.etools.websphere.tools.v5.common.cejm0002");
	
				final Button removequeueConnectionFactoryButton =
					toolkit.createButton(q1Composite,
						WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
				// Remove and Edit both start disabled until a row is selected.
				removequeueConnectionFactoryButton.setEnabled(false);
				removequeueConnectionFactoryButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				removequeueConnectionFactoryButton.addSelectionListener(
					new SelectionListener() {
						public void widgetSelected(SelectionEvent event) {
							ISelection selection = queueConnectionFactoryViewer.getSelection();
							if (!selection.isEmpty()) {
								if (((IStructuredSelection) selection).getFirstElement()
									instanceof J2EEResourceFactory) {
									// The remove command receives the scope, the captured
									// provider, the selected entry and the kind constant that the
									// Add button used.
									commandManager.executeCommand(
										new RemoveJMSConnectionFactoryCommand(
											(WPServerConfigurationWorkingCopy) config,
											configScope,
											provider,
											(J2EEResourceFactory) ((IStructuredSelection) selection)
												.getFirstElement(),
											IWebSpherePluginConstants.CNTR_WASJMS_JMS_QUEUE_CONN_FACTORY));
									}
								}
									}
						public void widgetDefaultSelected(SelectionEvent event) {
						}
				});
				WorkbenchHelp.setHelp(removequeueConnectionFactoryButton, "com.ibm.etools.websphere.tools.v5.common.cejm0002");
	
	
			// Both branches of the type check enable both buttons, so any non-empty selection
			// enables Edit and Remove. The button handlers recheck the element type themselves.
			queueConnectionFactoryViewer.addSelectionChangedListener(
				new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						if (event.getSelection().isEmpty()) {
							removequeueConnectionFactoryButton.setEnabled(false);
							editqueueConnectionFactoryButton.setEnabled(false);
						} else {
							if (((IStructuredSelection) event.getSelection())
							.getFirstElement()
							instanceof J2EEResourceFactory) {
							  removequeueConnectionFactoryButton.setEnabled(true);
							  editqueueConnectionFactoryButton.setEnabled(true);
							} else {
								removequeueConnectionFactoryButton.setEnabled(true);
								editqueueConnectionFactoryButton.setEnabled(true);
							}
						}
					}
				});

				// The event's old-value slot carries the scope of the change, so an event for
				// scope 0 is ignored by a scope 2 table. Only add and remove events refresh the
				// table, and edits trigger no refresh here. The event names are shared with the
				// topic factory table, so adding either kind of factory refreshes both factory
				// tables of that scope.
				final PropertyChangeListener refreshListener = new PropertyChangeListener() {

					public void propertyChange(PropertyChangeEvent event) {
						if (((Integer) event.getOldValue()).intValue() == configScope) {
						if ("addJMSConnectionFactory".equals(event.getPropertyName())) {
							queueConnectionFactoryViewer.refresh();
						}
						if ("removeJMSConnectionFactory".equals(event.getPropertyName())) {
							queueConnectionFactoryViewer.refresh();
						}
					}
				}
				};
				((WPServerConfigurationWorkingCopy) config).addPropertyChangeListener(refreshListener);
				// Stored so that disposePage can remove it from the configuration.
				listeners.add(refreshListener);

	 }
	
	/**
	 * Builds the topic connection factory table for one scope. It has the same layout, button
	 * rules and refresh filter as the queue connection factory table, but uses content provider
	 * kind 1, the topic connection factory constant for add and remove, and the dialog's topic
	 * factory result for edits.
	 */
	private void createWASTopicConnectionFactoryUI(
		Composite element,
		final int configScope) {
		
		Label wasTconnLabel=
			  toolkit.createLabel(element, WebSpherePluginV5.getResourceStr("topicConnectionFactoryList"));
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		wasTconnLabel.setLayoutData(gd);
		Table wasTConnFactoryTable = toolkit.createTable(element, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gd1.heightHint = 45;
		gd1.widthHint = 420;
		gd1.horizontalSpan = 2;
		wasTConnFactoryTable.setLayoutData(gd1);
		wasTConnFactoryTable.setHeaderVisible(true);
		wasTConnFactoryTable.setLinesVisible(true);
		WorkbenchHelp.setHelp(wasTConnFactoryTable, "com.ibm.etools.websphere.tools.v5.common.cejm0034");

		TableLayout layout = new TableLayout();

		TableColumn column = new TableColumn(wasTConnFactoryTable, SWT.NONE);//name
		column.setText(WebSpherePluginV5.getResourceStr("nameColumn"));
		layout.addColumnData(new ColumnWeightData(13, 130, true));
		
		column = new TableColumn(wasTConnFactoryTable, SWT.NONE);//jndiname
		column.setText(WebSpherePluginV5.getResourceStr("jndiNameColumn"));
		layout.addColumnData(new ColumnWeightData(13, 130, true));
		
		column = new TableColumn(wasTConnFactoryTable, SWT.NONE);//description
		column.setText(WebSpherePluginV5.getResourceStr("descriptionColumn"));
		layout.addColumnData(new ColumnWeightData(13, 130, true));
		
		wasTConnFactoryTable.setLayout(layout);


		
		Composite t1Composite = toolkit.createComposite(element);
		GridLayout t1GridLayout = new GridLayout();
		t1GridLayout.marginHeight = 0;
		t1GridLayout.marginWidth = 0;
		t1GridLayout.verticalSpacing = 5;
		t1GridLayout.horizontalSpacing = 5;
		t1Composite.setLayout(t1GridLayout);
		t1Composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

  	final TableViewer connectionFactoryViewer= new TableViewer(wasTConnFactoryTable);
		// Same built-in provider lookup as the other tables of this scope, captured for the viewer
		// input and the add and remove commands.
		final JMSProvider provider=config.getConfigModel().getJMSProvider(configScope,"builtin_jmsprovider");
		connectionFactoryViewer.setContentProvider(new JMSResourceFactoryContentProvider(configScope,1));
		connectionFactoryViewer.setInput(provider);
		connectionFactoryViewer.setLabelProvider(new ResourceFactoryLabelProvider());
		  Button addtopicConnectionFactoryButton =
			  toolkit.createButton(t1Composite,
				  WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
		  addtopicConnectionFactoryButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  addtopicConnectionFactoryButton.addSelectionListener(
			  new SelectionListener() {
				  public void widgetSelected(SelectionEvent event) {
					  J2EEResourceFactory factory =
						  (J2EEResourceFactory) commandManager.getCommandFactory(IWebSpherePluginConstants.CNTR_WASJMS_JMS_TOPIC_CONN_FACTORY);
					  commandManager.executeCommand(
						  new AddJMSConnectionFactoryCommand(
							  (WPServerConfigurationWorkingCopy) config,
							  configScope,
							  provider,
							  factory,
							  IWebSpherePluginConstants.CNTR_WASJMS_JMS_TOPIC_CONN_FACTORY));
				  }
				  public void widgetDefaultSelected(SelectionEvent event) {
				  }
		  });
		  WorkbenchHelp.setHelp(addtopicConnectionFactoryButton, "com.ibm.etools.websphere.tools.v5.common.cejm0036");

		  final Button edittopicConnectionFactoryButton =
			  toolkit.createButton(t1Composite,
				WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
		  edittopicConnectionFactoryButton.setEnabled(false);
		  edittopicConnectionFactoryButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  edittopicConnectionFactoryButton.addSelectionListener(
			  new SelectionListener() {
				  public void widgetSelected(SelectionEvent event) {
					  ISelection selection = connectionFactoryViewer.getSelection();
					  if (!selection.isEmpty()) {
						  if (((IStructuredSelection) selection).getFirstElement() instanceof J2EEResourceFactory) {
							  J2EEResourceFactory conn = (J2EEResourceFactory) ((IStructuredSelection) selection).getFirstElement();
							  ResourceFactoryEditDialog dialog =
								  new ResourceFactoryEditDialog(WebSpherePlugin.getActiveWorkbenchShell(),conn);
							  dialog.open();
							  // Unlike the queue factory table, the edit result is read through
							  // getTopicConnFactory before the edit command runs.
							  J2EEResourceFactory selectedFactory=dialog.getTopicConnFactory();
							  
							  commandManager.executeCommand(
									  new EditJMSConnectionFactoryCommand(
										  (WPServerConfigurationWorkingCopy) config,
										  configScope,
										  selectedFactory,conn));
										  
					  }
				  }
				}
				  public void widgetDefaultSelected(SelectionEvent event) {
				  }
		  });
		  WorkbenchHelp.setHelp(edittopicConnectionFactoryButton, "com.ibm.etools.websphere.tools.v5.common.cejm0036");

			final Button removetopicConnectionFactoryButton =
				toolkit.createButton(t1Composite,
					WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
			removetopicConnectionFactoryButton.setEnabled(false);
			removetopicConnectionFactoryButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			removetopicConnectionFactoryButton.addSelectionListener(
				new SelectionListener() {
					public void widgetSelected(SelectionEvent event) {
						ISelection selection = connectionFactoryViewer.getSelection();
						if (!selection.isEmpty()) {
							if (((IStructuredSelection) selection)
								.getFirstElement()
								instanceof J2EEResourceFactory) {
								// Removal names the topic connection factory constant, so the
								// command can tell this entry from a queue factory.
								commandManager.executeCommand(
									new RemoveJMSConnectionFactoryCommand(
										(WPServerConfigurationWorkingCopy) config,
										configScope,
										provider,
										(J2EEResourceFactory) ((IStructuredSelection) selection)
											.getFirstElement(),
										IWebSpherePluginConstants.CNTR_WASJMS_JMS_TOPIC_CONN_FACTORY));
								}
							}
								}
					public void widgetDefaultSelected(SelectionEvent event) {
					}
			});
			WorkbenchHelp.setHelp(removetopicConnectionFactoryButton, "com.ibm.etools.websphere.tools.v5.common.cejm0036");
			// The sorter is set after the input and the buttons; the viewer re-sorts its rows when
			// a sorter is installed.
			connectionFactoryViewer.setSorter(new ViewerSorter() {
				public int compare(Viewer viewer, Object object1, Object object2) {
					return ((J2EEResourceFactory)object1).getName().toString().compareTo(((J2EEResourceFactory)object2).getName().toString());
				}
			});
			

		// As with the queue factories, any non-empty selection enables both Edit and Remove.
		connectionFactoryViewer.addSelectionChangedListener(
			new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					if (event.getSelection().isEmpty()) {
						removetopicConnectionFactoryButton.setEnabled(false);
						edittopicConnectionFactoryButton.setEnabled(false);
					} else {
						if (((IStructuredSelection) event.getSelection())
						.getFirstElement()
						instanceof J2EEResourceFactory) {
						  removetopicConnectionFactoryButton.setEnabled(true);
						  edittopicConnectionFactoryButton.setEnabled(true);
						} 
						else {
							removetopicConnectionFactoryButton.setEnabled(true);
							edittopicConnectionFactoryButton.setEnabled(true);
						}
					}
			}
			
		});

		// Same scope filter and factory event names as the queue factory table, so both factory
		// tables of a scope refresh together.
		final PropertyChangeListener refreshListener = new PropertyChangeListener() {
			
			public void propertyChange(PropertyChangeEvent event) {
				if (((Integer) event.getOldValue()).intValue() == configScope){
				if ("addJMSConnectionFactory".equals(event.getPropertyName())) {
					connectionFactoryViewer.refresh();
				}				
				if ("removeJMSConnectionFactory".equals(event.getPropertyName())) {
					connectionFactoryViewer.refresh();
				}		
			}
		}
		};
		((WPServerConfigurationWorkingCopy) config).addPropertyChangeListener(refreshListener);
		listeners.add(refreshListener);

	}
	
	/**
	 * Builds the queue destination table for one scope, with content provider kind 2. Its add,
	 * edit and remove flows match the factory tables, but Add fills in default values and the
	 * refresh listener reacts to destination events instead of factory events.
	 */
	private void createWASQueueUI(
		Composite element,
		final int configScope) {
		
		Label wasQConfLabel=toolkit.createLabel(element, WebSpherePluginV5.getResourceStr("queueList"));
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		wasQConfLabel.setLayoutData(gd);
		Table wasQConfTable = toolkit.createTable(element, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gd1.heightHint = 45;
		gd1.widthHint = 420;
		gd1.horizontalSpan = 2;
		wasQConfTable.setLayoutData(gd1);
		wasQConfTable.setHeaderVisible(true);
		wasQConfTable.setLinesVisible(true);

		WorkbenchHelp.setHelp(wasQConfTable, "com.ibm.etools.websphere.tools.v5.common.cejm0074");		

		TableLayout layout = new TableLayout();

		TableColumn column = new TableColumn(wasQConfTable, SWT.NONE);//name
		column.setText(WebSpherePluginV5.getResourceStr("nameColumn"));
		layout.addColumnData(new ColumnWeightData(13, 130, true));
		
		column = new TableColumn(wasQConfTable, SWT.NONE);//jndiname
		column.setText(WebSpherePluginV5.getResourceStr("jndiNameColumn"));
		layout.addColumnData(new ColumnWeightData(13, 130, true));
		
		column = new TableColumn(wasQConfTable, SWT.NONE);//description
		column.setText(WebSpherePluginV5.getResourceStr("descriptionColumn"));
		layout.addColumnData(new ColumnWeightData(13, 130, true));
		
		wasQConfTable.setLayout(layout);


		Composite qComposite = toolkit.createComposite(element);
		GridLayout q2GridLayout = new GridLayout();
		q2GridLayout.marginHeight = 0;
		q2GridLayout.marginWidth = 0;
		q2GridLayout.verticalSpacing = 5;
		q2GridLayout.horizontalSpacing = 5;
		qComposite.setLayout(q2GridLayout);
		qComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

  		final TableViewer queueViewer= new TableViewer(wasQConfTable);
		
		  queueViewer.setContentProvider(new JMSResourceFactoryContentProvider(configScope,2));
		  // Lookup of the same built-in provider for this scope, captured for the viewer input and
		  // the add and remove commands.
		  final JMSProvider provider=config.getConfigModel().getJMSProvider(configScope, "builtin_jmsprovider");

		  queueViewer.setInput(provider);		
		  queueViewer.setLabelProvider(new ResourceFactoryLabelProvider());
		  queueViewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object object1, Object object2) {
				return ((J2EEResourceFactory)object1).getName().toString().compareTo(((J2EEResourceFactory)object2).getName().toString());
			}
		});

		  Button addQueueButton =
			  toolkit.createButton(qComposite,
				  WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
		  addQueueButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  addQueueButton.addSelectionListener(
			  new SelectionListener() {
			  	
				  public void widgetSelected(SelectionEvent event) {
						// Each new queue gets "queue1" as its name, JNDI name and description
						// before the command runs; it is renamed afterwards through Edit.
						String queueName="queue1";//dflt
							J2EEResourceFactory factory =
								(J2EEResourceFactory) commandManager.getCommandFactory(IWebSpherePluginConstants.CNTR_WASJMS_JMS_QUEUE);
							  factory.setName(queueName);
							  factory.setJndiName(queueName);
							  factory.setDescription(queueName);
						// Destinations go through the same add command as factories; the queue
						// constant tells it that a queue is being added.
						commandManager.executeCommand(
							new AddJMSConnectionFactoryCommand(
								(WPServerConfigurationWorkingCopy) config,
								configScope,
								provider,
								factory,
								IWebSpherePluginConstants.CNTR_WASJMS_JMS_QUEUE));
				  
			  }
			  public void widgetDefaultSelected(SelectionEvent event) {
			  }
		  });
		  WorkbenchHelp.setHelp(addQueueButton, "com.ibm.etools.websphere.tools.v5.common.cejm0076");
		  
		  Button editqueueButton= toolkit.createButton(qComposite, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
		  editqueueButton.setEnabled(false);
		  editqueueButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  editqueueButton.addSelectionListener(
			  new SelectionListener() {
				  public void widgetSelected(SelectionEvent event) {
					  ISelection selection = queueViewer.getSelection();
					  if (!selection.isEmpty()) {
						  if (((IStructuredSelection) selection).getFirstElement() instanceof J2EEResourceFactory) {
							  J2EEResourceFactory queue = (J2EEResourceFactory) ((IStructuredSelection) selection).getFirstElement();
							  ResourceFactoryEditDialog dialog =
								  new ResourceFactoryEditDialog(WebSpherePlugin.getActiveWorkbenchShell(),queue);
							  dialog.open();
							  // The queue result of the dialog is sent with the original entry to
							  // the edit command.
							  J2EEResourceFactory selectedFactory=dialog.getQueue();
							  
							  commandManager.executeCommand(
									  new EditJMSConnectionFactoryCommand(
										  (WPServerConfigurationWorkingCopy) config,
										  configScope,
										  selectedFactory,queue));
										  
					  }
				  }
				}
				  public void widgetDefaultSelected(SelectionEvent event) {
				  }
		  });
		  WorkbenchHelp.setHelp(editqueueButton, "com.ibm.etools.websphere.tools.v5.common.cejm0076");

		  
			final Button removequeueButton =
				toolkit.createButton(qComposite,
					WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
				removequeueButton.setEnabled(false);
				removequeueButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				removequeueButton.addSelectionListener(
					new SelectionListener() {
	
						public void widgetSelected(SelectionEvent event) {
							ISelection selection = queueViewer.getSelection();
							if (!selection.isEmpty()) {
								if (((IStructuredSelection) selection)
									.getFirstElement()
									instanceof J2EEResourceFactory) {
									// Removal passes the queue constant so that the command treats
									// the selected entry as a queue destination.
									commandManager.executeCommand(
										new RemoveJMSConnectionFactoryCommand(
											(WPServerConfigurationWorkingCopy) config,
											configScope,
											provider,
											(J2EEResourceFactory) ((IStructuredSelection) selection)
												.getFirstElement(),
											IWebSpherePluginConstants.CNTR_WASJMS_JMS_QUEUE));
									}
								}
									}
						public void widgetDefaultSelected(SelectionEvent event) {
						}
				});
				WorkbenchHelp.setHelp(removequeueButton, "com.ibm.etools.websphere.tools.v5.common.cejm0076");

		// Any non-empty selection enables both Edit and Remove for the queue table.
		queueViewer.addSelectionChangedListener(
			new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					if (event.getSelection().isEmpty()) {
						removequeueButton.setEnabled(false);
						editqueueButton.setEnabled(false);
					} else {
						if (((IStructuredSelection) event.getSelection())
						.getFirstElement()
						instanceof J2EEResourceFactory) {
						 removequeueButton.setEnabled(true);
						 editqueueButton.setEnabled(true);
						} 
						else {
							removequeueButton.setEnabled(true);
							editqueueButton.setEnabled(true);
						}
					}
			}
			
		});

		// Listens for addJMSDestination and removeJMSDestination in this table's scope. These
		// names are shared with the topic table, so both destination tables of a scope refresh on
		// either event.
		final PropertyChangeListener refreshListener = new PropertyChangeListener() {
			
			public void propertyChange(PropertyChangeEvent event) {
				if (((Integer) event.getOldValue()).intValue() == configScope){
				if ("addJMSDestination".equals(event.getPropertyName())) {
					queueViewer.refresh();
				}				
				if ("removeJMSDestination".equals(event.getPropertyName())) {
					queueViewer.refresh();
				}		
			}
		}
		};		
		((WPServerConfigurationWorkingCopy) config).addPropertyChangeListener(refreshListener);
		listeners.add(refreshListener);
	
	}


	/**
	 * Builds the topic destination table for one scope, with content provider kind 3 and the topic
	 * constant for add and remove. Otherwise it mirrors the queue destination table, including the
	 * shared destination refresh events.
	 */
	private void createWASTopicUI(Composite element, final int configScope) {

		
		Label wasTConfLabel=toolkit.createLabel(element, WebSpherePluginV5.getResourceStr("topicList"));
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		wasTConfLabel.setLayoutData(gd);
		Table wasTConfTable = toolkit.createTable(element, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gd1.heightHint = 45;
		gd1.widthHint = 420;
		gd1.horizontalSpan = 2;
		wasTConfTable.setLayoutData(gd1);
		wasTConfTable.setHeaderVisible(true);
		wasTConfTable.setLinesVisible(true);
		 WorkbenchHelp.setHelp(wasTConfTable, "com.ibm.etools.websphere.tools.v5.common.cejm0098");
		

		TableLayout layout = new TableLayout();

		TableColumn column = new TableColumn(wasTConfTable, SWT.NONE);//name
		column.setText(WebSpherePluginV5.getResourceStr("nameColumn"));
		layout.addColumnData(new ColumnWeightData(13, 130, true));
		
		column = new TableColumn(wasTConfTable, SWT.NONE);//jndiname
		column.setText(WebSpherePluginV5.getResourceStr("jndiNameColumn"));
		layout.addColumnData(new ColumnWeightData(13, 130, true));
		
		column = new TableColumn(wasTConfTable, SWT.NONE);//description
		column.setText(WebSpherePluginV5.getResourceStr("descriptionColumn"));
		layout.addColumnData(new ColumnWeightData(13, 130, true));
		
		wasTConfTable.setLayout(layout);


		Composite tComposite = toolkit.createComposite(element);
		GridLayout t2GridLayout = new GridLayout();
		t2GridLayout.marginHeight = 0;
		t2GridLayout.marginWidth = 0;
		t2GridLayout.verticalSpacing = 5;
		t2GridLayout.horizontalSpacing = 5;
		tComposite.setLayout(t2GridLayout);
		tComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

  		final TableViewer topicViewer= new TableViewer(wasTConfTable);
		  topicViewer.setContentProvider(new JMSResourceFactoryContentProvider(configScope,3));
		  // Same per-scope provider lookup as the other three tables.
		  final JMSProvider provider=config.getConfigModel().getJMSProvider(configScope, "builtin_jmsprovider");
		  topicViewer.setInput(provider);	
		  topicViewer.setLabelProvider(new ResourceFactoryLabelProvider());
		  topicViewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object object1, Object object2) {
				return ((J2EEResourceFactory)object1).getName().toString().compareTo(((J2EEResourceFactory)object2).getName().toString());
			}
		});
		  Button addtopicButton= toolkit.createButton(tComposite, WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
		  addtopicButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  addtopicButton.addSelectionListener(
			  new SelectionListener() {
				  public void widgetSelected(SelectionEvent event) {
				  	// New topics get "topic1" as name, JNDI name and description, to be changed
				  	// later through Edit.
				  	String topicName="topic1";//dflt
						J2EEResourceFactory factory =
							(J2EEResourceFactory) commandManager.getCommandFactory(IWebSpherePluginConstants.CNTR_WASJMS_JMS_TOPIC);
						  factory.setName(topicName);
						  factory.setJndiName(topicName);
						  factory.setDescription(topicName);

					commandManager.executeCommand(
						new AddJMSConnectionFactoryCommand(
							(WPServerConfigurationWorkingCopy) config,
							configScope,
							provider,
							factory,
							IWebSpherePluginConstants.CNTR_WASJMS_JMS_TOPIC));
			  }
			  public void widgetDefaultSelected(SelectionEvent event) {
			  }
		  });
		  WorkbenchHelp.setHelp(addtopicButton, "com.ibm.etools.websphere.tools.v5.common.cejm0100");
		  
		Button edittopicButton= toolkit.createButton(tComposite, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
		edittopicButton.setEnabled(false);
		edittopicButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		edittopicButton.addSelectionListener(
			new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					ISelection selection = topicViewer.getSelection();
					if (!selection.isEmpty()) {
						if (((IStructuredSelection) selection).getFirstElement() instanceof J2EEResourceFactory) {
							J2EEResourceFactory queue = (J2EEResourceFactory) ((IStructuredSelection) selection).getFirstElement();
							ResourceFactoryEditDialog dialog =
								new ResourceFactoryEditDialog(WebSpherePlugin.getActiveWorkbenchShell(),queue);
							dialog.open();
							// The edit command receives whatever getQueue returns from this
							// dialog, together with the original selected entry.
							J2EEResourceFactory selectedFactory=dialog.getQueue();
							
							commandManager.executeCommand(
									new EditJMSConnectionFactoryCommand(
										(WPServerConfigurationWorkingCopy) config,
										configScope,
										selectedFactory,queue));
										
									
						}
					}
					
		}
				  public void widgetDefaultSelected(SelectionEvent event) {
				  }
		  });
		  WorkbenchHelp.setHelp(edittopicButton, "com.ibm.etools.websphere.tools.v5.common.cejm0100");

			final Button removetopicButton =
				toolkit.createButton(tComposite,
					WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
				removetopicButton.setEnabled(false);
				removetopicButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				removetopicButton.addSelectionListener(
					new SelectionListener() {
	
						public void widgetSelected(SelectionEvent event) {
							ISelection selection = topicViewer.getSelection();
							if (!selection.isEmpty()) {
									if (((IStructuredSelection) selection)
									.getFirstElement()
									instanceof J2EEResourceFactory) {
									// Removal passes the topic constant alongside the scope,
									// provider and selected entry.
									commandManager.executeCommand(
										new RemoveJMSConnectionFactoryCommand(
											(WPServerConfigurationWorkingCopy) config,
												configScope,
											provider,
											(J2EEResourceFactory) ((IStructuredSelection) selection)
												.getFirstElement(),
											IWebSpherePluginConstants.CNTR_WASJMS_JMS_TOPIC));
									}
								}
									}
						public void widgetDefaultSelected(SelectionEvent event) {
						}
				});
				WorkbenchHelp.setHelp(removetopicButton, "com.ibm.etools.websphere.tools.v5.common.cejm0100");

		topicViewer.addSelectionChangedListener(
			new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					if (event.getSelection().isEmpty()) {
						removetopicButton.setEnabled(false);
						edittopicButton.setEnabled(false);
					} else {
							if (((IStructuredSelection) event.getSelection())
						.getFirstElement()
						instanceof J2EEResourceFactory) {
						  removetopicButton.setEnabled(true);
						  edittopicButton.setEnabled(true);
						} 
						else {
							removetopicButton.setEnabled(true);
							edittopicButton.setEnabled(true);
						}
					}
			}
			
		});

		// Refreshes the topic table on destination add or remove events whose old value equals
		// this table's scope.
		final PropertyChangeListener refreshListener = new PropertyChangeListener() {
			
			public void propertyChange(PropertyChangeEvent event) {
				if (((Integer) event.getOldValue()).intValue() == configScope){
				if ("addJMSDestination".equals(event.getPropertyName())) {
					topicViewer.refresh();
				}				
				if ("removeJMSDestination".equals(event.getPropertyName())) {
					topicViewer.refresh();
				}		
			}
		}
		};				
		((WPServerConfigurationWorkingCopy) config).addPropertyChangeListener(refreshListener);
		listeners.add(refreshListener);
	
		
	}

    /**
     * Builds the three provider radios inside the given group and selects the starting choice. The
     * parameter named server is the JMSServer and shadows the page field of the same name, so the
     * page's server is reached through this.server.
     */
    private void createJMSProviderUI(Composite composite, JMSServer server, JMSServerInfo jmsServerInfo)
    {
        // Final copies let the anonymous listeners below use the parameters.
        final JMSServer server_ = server;
        final JMSServerInfo jmsServerInfo_ = jmsServerInfo;

        GridData gd1 = new GridData(768);
        mqDisableButton = toolkit.createButton(composite, WebSpherePluginV5
                .getResourceStr("L-MQDisable"), 16);
        mqDisableButton.setLayoutData(gd1);

        if (jmsServerInfo.getInitialState() != null)
        {
            // The disable button starts selected when the initial state's value is 1, and also
            // when the wrapper has no initial state at all.
            mqDisableButton.setSelection(jmsServerInfo.getInitialState().getValue() == 1);
        }
        else
        {
            mqDisableButton.setSelection(true);
        }

        mqDisableButton.addSelectionListener(new SelectionListener()
        {
            public void widgetSelected(SelectionEvent arg0)
            {
                // Ignored while the page is pushing model values into the widgets.
                if (updating) return;

                updating = true;
                // The state is taken from the button's current selection, so an event for a
                // deselection writes 0 just as a selection writes 1. The change goes through
                // EditJMSServerCommand like the other JMS server fields.
                boolean disable = mqDisableButton.getSelection();

                // initial state 1 marks the internal JMS server as disabled
                jmsServerInfo_.setInitialState(ExecutionState.get(disable ? 1 : 0));

                if (commandManager != null)
                    commandManager.executeCommand(new EditJMSServerCommand(
                            (WPServerConfigurationWorkingCopy) config, server_, jmsServerInfo_));
                updating = false;
            }

            public void widgetDefaultSelected(SelectionEvent arg0)
            {
            }
        });
				WorkbenchHelp.setHelp(
					mqDisableButton,
					"com.ibm.etools.websphere.tools.v5.common.cejm0137");


		mqSimulatorButton =
			toolkit.createButton(
				composite,
				WebSpherePluginV5.getResourceStr("L-MQSimulator"),
				SWT.RADIO);
		GridData gd2 = new GridData(768);
		mqSimulatorButton.setLayoutData(gd2);
		// The only caller builds this group only when the page server is non-null, so on that path
		// the simulator radio always starts disabled.
		if (this.server != null)
			mqSimulatorButton.setEnabled(false);
		else
			mqSimulatorButton.setEnabled(true);
		mqSimulatorButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;

				updating = true;
				// Writes the provider name straight to the page's server, without a command. If
				// the server reports it back as a jmsProvider event while updating is set, the
				// page listener ignores it.
				WebsphereJMSProviderEditorPage.this.server.setJmsProvider("com.ibm.ws.messaging.JMSMQJDProviderImpl");
				updating = false;
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		WorkbenchHelp.setHelp(mqSimulatorButton, "com.ibm.etools.websphere.tools.v5.common.cejm0135");

        GridData gd3 = new GridData(768);
        mqEnabledButton = toolkit.createButton(composite, WebSpherePluginV5
                .getResourceStr("L-MQEnable"), SWT.RADIO);
        mqEnabledButton.setLayoutData(gd3);

        mqEnabledButton.addSelectionListener(new SelectionListener()
        {

            public void widgetSelected(SelectionEvent arg0)
            {
                if (updating) return;

                updating = true;
                // Selecting the enable radio writes the embedded provider name directly on the
                // page's server, under the same updating guard as the simulator radio.
                WebsphereJMSProviderEditorPage.this.server.setJmsProvider(
                        "com.ibm.ws.messaging.JMSEmbeddedProviderImpl");
                updating = false;
            }

            public void widgetDefaultSelected(SelectionEvent arg0)
            {

            }

        });
        WorkbenchHelp.setHelp(mqEnabledButton, "com.ibm.etools.websphere.tools.v5.common.cejm0136");

        // When the server is not marked disabled, the radios follow the server's current provider
        // name.
        if (!(mqDisableButton.getSelection()))
        {
            setJmsProviderButtonToGUI(this.server.getJmsProvider());
        }

    }


    /**
     * Selects the radio that matches a provider class name. The embedded name selects only the
     * enable radio, and the MQJD name selects only the simulator radio. Any other name leaves all
     * three as they were. The null guard covers pages where the provider group was never built.
     */
    protected void setJmsProviderButtonToGUI(String type)
    {
        if (mqDisableButton == null || mqEnabledButton == null || mqSimulatorButton==null){
            return;
        }
        // The flag is saved and restored rather than cleared. When this is called from the page
        // listener, where updating is already true, the flag stays true until that listener resets
        // it.
        boolean restore = updating;
        updating = true;

        if (type
          .equals("com.ibm.ws.messaging.JMSEmbeddedProviderImpl"))
        {
            mqDisableButton.setSelection(false);
            mqEnabledButton.setSelection(true);
            mqSimulatorButton.setSelection(false);
        }
        else if (type
              .equals("com.ibm.ws.messaging.JMSMQJDProviderImpl"))
        {
            mqDisableButton.setSelection(false);
            mqEnabledButton.setSelection(false);
            mqSimulatorButton.setSelection(true);
        }
        updating = restore;
    }

	/**
	 * Unregisters each collected refresh listener from the configuration; nothing happens when
	 * config is null.
	 */
	protected void disposePage() {
		if (config != null) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener((PropertyChangeListener)i.next());
			}
		}
	}


	protected void resetPageFields() {
	}

	protected String getPageTitle() {
		return WebSpherePluginV5.getResourceStr("L-JMSPageTitle");
	}

	/**
	 * Each overload turns null into an empty string and otherwise returns the value's text, so
	 * results can go straight into Text.setText; e.g. null gives "" and Integer 9 gives "9".
	 */
	protected static String getString(Integer i) {
		if (i == null)
			return "";
		return i.toString();
	}

	protected static String getString(Long l) {
		if (l == null)
			return "";
		return l.toString();
	}

	protected static String getString(String l) {
		if (l == null)
			return "";
		return l;
	}

}
