/*
 * Builds and runs the EJB container page of a server configuration editor. The page has three
 * controls: a combo for the default data source, a text field for the transaction timeout, and a
 * table of message listener ports with Add, Edit and Remove buttons. User edits become commands
 * run through commandManager against the configuration working copy. pageListener copies
 * configuration property changes back into the widgets. The inherited updating flag is set around
 * each such round trip, so a widget change and its echoed event do not trigger each other.
 * resetPageFields loads the widgets from the configuration, and validatePage feeds both the error
 * message and the save status.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddListenerPortCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditListenerPortCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveListenerPortCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetDefaultDataSourceJndiNameCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetTransactionTimeoutCommand;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseContentProvider;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseLabelProvider;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.help.WorkbenchHelp;

public class ConfigurationEjbEditorPage extends ConfigurationBaseEditorPage {

	/**
	 * Combo of data source names; its first entry is always the empty string.
	 */
	protected CCombo defaultDataSourceJndiNameLst;
	protected Text tTimeout;
	protected TableViewer lpViewer;
	/**
	 * Listener service shown in the table; the content provider reads this field rather than its
	 * input argument, so it must match the viewer input.
	 */
	protected MessageListenerService mls;
		/**
		 * Set by the private list builder only when the requested default name is among the listed
		 * data sources; otherwise null.
		 */
		protected String selectedDefaultDataSourceJndiName;
	/**
	 * Decides whether resetPageFields enables the timeout field.
	 */
	protected boolean readOnly;
	protected PropertyChangeListener pageListener;
	/**
	 * Fallback timeout, used when the field is invalid or the configuration holds a negative
	 * value.
	 */
	static final int defaultTransactionTimeoutValue = 120;

	/**
	 * Registers pageListener once per configuration; the guard below returns when the same
	 * listener is already attached.
	 */
	protected void addChangeListener() {
		super.addChangeListener();
		if (config == null || pageListener != null && config.isPropertyChangeListenerExist(pageListener))
			return;
		pageListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Events that arrive while this page is pushing its own change are ignored, so a
				// widget's command does not rewrite that widget.
				if (updating)
					return;
				updating = true;
				// The new value of these two events is cast to String, so the configuration must
				// send strings for them.
				if ("setDefaultDataSource".equals(event.getPropertyName()))
					defaultDataSourceJndiNameLst.setText((String) event.getNewValue());
				if ("setTransactionTimeout".equals(event.getPropertyName()))
					tTimeout.setText((String) event.getNewValue());
				// The flag is cleared before the list rebuild and the refresh below, so those run
				// outside the guard.
				updating = false;				
				if ("addDataSource".equals(event.getPropertyName())) {				
					createDefaultDataSourceJndiNameLst();		
				} else if ("removeDataSource".equals(event.getPropertyName())) {				
					createDefaultDataSourceJndiNameLst();		
				}	
				// Any add, edit or remove of a listener port reloads the whole table from mls.
				if ("addListenerPort".equals(event.getPropertyName()) || "editListenerPort".equals(event.getPropertyName()) || "removeListenerPort".equals(event.getPropertyName()))
					lpViewer.refresh();
			}
		};
		((WPServerConfigurationWorkingCopy)config).addPropertyChangeListener(pageListener);
	}

	public void init(IEditorSite site, IEditorInput input) {
		// The base init replaces config; this listener leaves the old one first, like the base's.
		if (input instanceof IServerEditorPartInput && config != null)
			((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(pageListener);
		super.init(site, input);
	}


	/**
	 * Rebuilds the combo around the configuration's current default, then restores that name as
	 * the combo text if it was found in the list.
	 */
	protected void createDefaultDataSourceJndiNameLst() {
		if (config == null)
			return;		
		createDefaultDataSourceJndiNameLst(config.getDefaultDataSourceJndiName());
		if (defaultDataSourceJndiNameLst != null && selectedDefaultDataSourceJndiName != null)
			defaultDataSourceJndiNameLst.setText(selectedDefaultDataSourceJndiName);
	}
 
	/**
	 * Clears the combo, adds an empty entry so that no default can be chosen, then appends names
	 * in this order: data sources for argument 1, WAS40 data sources for 1, data sources for 2,
	 * WAS40 data sources for 2. Null entries are skipped and repeated names are kept. For example,
	 * with "dsA" requested and present in the second list, the field ends as "dsA"; with "dsZ"
	 * absent, it ends null.
	 */
	private void createDefaultDataSourceJndiNameLst(String selectedDataSourceJndiName) {
		if (config == null || defaultDataSourceJndiNameLst == null)
			return;
		defaultDataSourceJndiNameLst.removeAll();
		defaultDataSourceJndiNameLst.add("");
		// Reset here so that a stale match from an earlier build cannot survive.
		selectedDefaultDataSourceJndiName = null;
		for (DataSource ds : (Vector<DataSource>)config.getConfigModel().getDataSourceList(1)) {
			if(ds!=null){
				defaultDataSourceJndiNameLst.add(ds.getName());
				if (selectedDataSourceJndiName!=null && selectedDataSourceJndiName.equals(ds.getName()))
					selectedDefaultDataSourceJndiName = selectedDataSourceJndiName;
			}
		}
		for (WAS40DataSource ds : (Vector<WAS40DataSource>)config.getConfigModel().getWAS40DataSourceList(1)) {
			if(ds!=null){
				defaultDataSourceJndiNameLst.add(ds.getName());
				if (selectedDataSourceJndiName!=null && selectedDataSourceJndiName.equals(ds.getName()))
					selectedDefaultDataSourceJndiName = selectedDataSourceJndiName;
			}
		}
		for (DataSource ds : (Vector<DataSource>)config.getConfigModel().getDataSourceList(2)) {
			if(ds!=null){
				defaultDataSourceJndiNameLst.add(ds.getName());
				if (selectedDataSourceJndiName!=null && selectedDataSourceJndiName.equals(ds.getName()))
					selectedDefaultDataSourceJndiName = selectedDataSourceJndiName;
			}
		}
		for (WAS40DataSource ds : (Vector<WAS40DataSource>)config.getConfigModel().getWAS40DataSourceList(2)) {
			if(ds!=null){
				defaultDataSourceJndiNameLst.add(ds.getName());
				if (selectedDataSourceJndiName!=null && selectedDataSourceJndiName.equals(ds.getName()))
					selectedDefaultDataSourceJndiName = selectedDataSourceJndiName;
			}
		}
	}	
	
	/**
	 * The cell and node areas get no widgets on this page.
	 */
	protected void createCellArea(Composite parent) {
	}
	
	protected void createNodeArea(Composite parent) {
	}
	
	/**
	 * Lays out a three-column grid: a label in the first column and a control spanning the other
	 * two, then blank full-width labels as spacers between sections.
	 */
	protected void createServerArea(Composite parent) {
		Composite client = createServerComposite(parent,null,WebSpherePluginV5.getResourceStr("L-EJBContainerDescription"));

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		client.setLayout(layout);
		client.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		WorkbenchHelp.setHelp(client,"com.ibm.etools.websphere.tools.v5.common.ceej0000");
		toolkit.paintBordersFor(client);

		toolkit.createLabel(client, WebSpherePlugin.getResourceStr("L-DefaultDataSource"));
		defaultDataSourceJndiNameLst = createCCombo(client);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		defaultDataSourceJndiNameLst.setLayoutData(gd);
		defaultDataSourceJndiNameLst.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				// Choosing the empty entry sends an empty string as the JNDI name. The command is
				// skipped when commandManager is null.
				SetDefaultDataSourceJndiNameCommand cmd = new SetDefaultDataSourceJndiNameCommand((WPServerConfigurationWorkingCopy)config,defaultDataSourceJndiNameLst.getText());
				if (commandManager != null)
					commandManager.executeCommand(cmd);
				updating = false;				
			}
		});
		WorkbenchHelp.setHelp(defaultDataSourceJndiNameLst, "com.ibm.etools.websphere.tools.v5.common.ceej0002");


		Label l = toolkit.createLabel(client, "");
		gd = new GridData();
		gd.horizontalSpan = 3;
		l.setLayoutData(gd);
		
		createTimeOutTransaction(client);

		l = toolkit.createLabel(client, "");
		gd = new GridData();
		gd.horizontalSpan = 3;
		l.setLayoutData(gd);		
		
		createListenerPortUI(client);
	}

	/**
	 * The table takes two grid columns and the button column takes the third. The table is
	 * single-selection, so Edit and Remove act on at most one port.
	 */
	protected void createListenerPortUI(Composite parent) {
		Label l = toolkit.createLabel(parent,WebSpherePluginV5.getResourceStr("L-ListenerPorts") + ":");
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		l.setLayoutData(gd);

		Table lpTable = toolkit.createTable(parent,SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData tableData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		tableData.heightHint = 45;
		tableData.widthHint = 400;
		tableData.horizontalSpan = 2;
		lpTable.setLayoutData(tableData);
		lpTable.setHeaderVisible(true);
		lpTable.setLinesVisible(true);
		WorkbenchHelp.setHelp(lpTable, "com.ibm.etools.websphere.tools.v5.common.ceej0004");
		TableLayout layout = new TableLayout();

		TableColumn col = new TableColumn(lpTable, SWT.NONE);
		col.setText(WebSpherePluginV5
				.getResourceStr("nameColumn"));
		// Column weights of 10, 15 and 15 share the width, with minimums of 100, 150 and 150
		// pixels.
		layout.addColumnData(new ColumnWeightData(10, 100, true));

		col = new TableColumn(lpTable, SWT.NONE);
		col.setText(WebSpherePluginV5
				.getResourceStr("L-ListenerPortConnectionFactoryJNDIColumn"));
		layout.addColumnData(new ColumnWeightData(15, 150, true));

		col = new TableColumn(lpTable, SWT.NONE);
		col.setText(WebSpherePluginV5
				.getResourceStr("L-ListenerPortDestinationJNDIColumn"));
		layout.addColumnData(new ColumnWeightData(15, 150, true));

		lpTable.setLayout(layout);

		Composite buttons = toolkit.createComposite(parent);
		GridLayout tLayout = new GridLayout();

		tLayout.marginHeight = 0;
		tLayout.marginWidth = 0;
		tLayout.verticalSpacing = 5;
		tLayout.horizontalSpacing = 5;
		buttons.setLayout(tLayout);
		tableData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		tableData.widthHint = 75;
		buttons.setLayoutData(tableData);

		lpViewer=new TableViewer(lpTable);
		lpViewer.setContentProvider(new BaseContentProvider() {
			public Object[] getElements(Object inputElement) {
				// Any input that is not a MessageListenerService, including null, gives an empty
				// table.
				if (inputElement!=null && inputElement instanceof MessageListenerService) {
					List l = mls.getListenerPorts();
					Object[] elements = new Object[l.size()];
					l.toArray(elements);
					return elements;
				}
				return new Object[0];
			}}
		);
		// mls may not be loaded yet at this point; resetPageFields sets it and the input again
		// later.
		lpViewer.setInput(mls);
		lpViewer.setLabelProvider(new BaseLabelProvider() {
					@Override
					public Image getColumnImage(Object element, int columnIdx) {
						return null;
					}

					@Override
					public String getColumnText(Object element, int columnIdx) {
						// Columns 0, 1 and 2 map to the port name, the connection factory JNDI
						// name and the destination JNDI name; any other element or column gets the
						// message string below.
						if (element instanceof ListenerPort) {
							ListenerPort lp = (ListenerPort) element;
							if (columnIdx == 0)
								return lp.getName();
							if (columnIdx == 1)
								return lp.getConnectionFactoryJNDIName();
							if (columnIdx == 2)
								return lp.getDestinationJNDIName();
						}
						return Messages.getString("ConfigurationEjbEditorPage.0"); //$NON-NLS-1$
					}
				}
		);

		Button button = toolkit.createButton(buttons,
				WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (mls == null)
					return;				
				// A null port opens the dialog for a new entry; the JNDI name lists fill its
				// choices.
				ListenerPortDialog lpDlg = new ListenerPortDialog(getEditorSite().getShell(),null,getListenerPortJNDINames());
				lpDlg.open();
				if (lpDlg.getReturnCode() == Dialog.OK) {
					// Nothing is added directly here; the table updates when pageListener receives
					// addListenerPort.
					AddListenerPortCommand cmd = new AddListenerPortCommand((WPServerConfigurationWorkingCopy)config,2,mls,lpDlg.getListenerPort());
					if (commandManager != null)
						commandManager.executeCommand(cmd);	
				}
			}
		});
		WorkbenchHelp.setHelp(button, "com.ibm.etools.websphere.tools.v5.common.ceej0006");

		final Button editLPButton = toolkit.createButton(buttons,
				WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
		editLPButton.setEnabled(false);
		editLPButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		editLPButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (mls == null)
					return;				
				// Only the first selected element is used, and anything that is not a ListenerPort
				// is ignored.
				Object obj = ((IStructuredSelection)lpViewer.getSelection()).getFirstElement();
				if (obj instanceof ListenerPort) {
					ListenerPort lp = (ListenerPort)obj;
					ListenerPortDialog lpDlg = new ListenerPortDialog(getEditorSite().getShell(),lp,getListenerPortJNDINames());
					lpDlg.open();
					if (lpDlg.getReturnCode() == Dialog.OK) {
						// The command gets both the existing port and the dialog's result.
						EditListenerPortCommand cmd = new EditListenerPortCommand((WPServerConfigurationWorkingCopy)config,lp,lpDlg.getListenerPort());
						if (commandManager != null)
							commandManager.executeCommand(cmd);					
					}
				}
			}
		});
		WorkbenchHelp.setHelp(editLPButton, "com.ibm.etools.websphere.tools.v5.common.ceej0006");

		final Button removeLPButton = toolkit.createButton(buttons,
				WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removeLPButton.setEnabled(false);
		removeLPButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeLPButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (mls == null)
					return;
				Object obj = ((IStructuredSelection)lpViewer.getSelection()).getFirstElement();
				if (obj instanceof ListenerPort) {
					ListenerPort lp = (ListenerPort)obj;
					// The port is removed at once; there is no confirmation step.
					RemoveListenerPortCommand cmd = new RemoveListenerPortCommand((WPServerConfigurationWorkingCopy)config,2,mls,lp);
					if (commandManager != null)
						commandManager.executeCommand(cmd);										
				}
			}
		});
		WorkbenchHelp.setHelp(removeLPButton, "com.ibm.etools.websphere.tools.v5.common.ceej0006");
		// Edit and Remove start disabled and are enabled only while a row is selected.
		lpViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection().isEmpty()) {
					removeLPButton.setEnabled(false);
					editLPButton.setEnabled(false);
				} else {
					removeLPButton.setEnabled(true);
					editLPButton.setEnabled(true);
				}
			}
		});

	}

	protected void createTimeOutTransaction(Composite parent) {
		toolkit.createLabel(parent, WebSpherePlugin.getResourceStr("L-EJBTransactionTimeout"));
		tTimeout = toolkit.createText(parent, "");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		tTimeout.setLayoutData(gd);
		// Each keystroke validates the text and then sends a timeout command. Invalid text still
		// sends the default: "300" sends 300, while "abc" or "-5" shows the error and sends 120,
		// and the field keeps what the user typed.
		tTimeout.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;			
				updating = true;				
				int i = convertStringToInt(tTimeout.getText());
				setErrorMessage(getValidationErrMsg());
				if (i==-1)
					i = defaultTransactionTimeoutValue;
				SetTransactionTimeoutCommand cmd = new SetTransactionTimeoutCommand((WPServerConfigurationWorkingCopy)config,i);
				if (commandManager != null)
					commandManager.executeCommand(cmd);
				updating = false;
			}
		});				
		WorkbenchHelp.setHelp(tTimeout, "com.ibm.etools.websphere.tools.v5.common.ceej0021");
	}
		
	/**
	 * Detaches pageListener so the configuration no longer updates this page's widgets.
	 */
	public void disposePage() {
		if (config != null)
			((WPServerConfigurationWorkingCopy)config).removePropertyChangeListener(pageListener);	
	}
		
	/**
	 * Loads every widget from the configuration. config is used without a null check here, so it
	 * must be set once the combo exists.
	 */
	protected void resetPageFields() {
		if (defaultDataSourceJndiNameLst == null)
			return;			
		updating = true;
		selectedDefaultDataSourceJndiName = config.getDefaultDataSourceJndiName();
		// This call sets the field again, so the check below is true only when the stored default
		// was found in the rebuilt list.
		createDefaultDataSourceJndiNameLst(selectedDefaultDataSourceJndiName);
		if(selectedDefaultDataSourceJndiName !=null ){
			defaultDataSourceJndiNameLst.setText(selectedDefaultDataSourceJndiName);
			// Collapses the text selection to the start, so the combo text does not appear
			// highlighted.
			defaultDataSourceJndiNameLst.setSelection(new Point(0, 0));
		}
		mls = config.getConfigModel().getMessageListenerService();
		lpViewer.setInput(mls);
		updating = false;
		
		if (tTimeout == null)
			return;			
		updating = true;
		// A negative stored timeout is shown as the default 120. For example, -1 shows "120" and 0
		// shows "0".
		if (config.getTransactionTimeout()>-1) {
			tTimeout.setText(""+config.getTransactionTimeout());
			tTimeout.setEnabled(!readOnly);			
		} else {
			tTimeout.setText(""+defaultTransactionTimeoutValue);
			tTimeout.setEnabled(!readOnly);			
		}
		updating = false;			
	}


	protected String getPageTitle() {
		return WebSpherePlugin.getResourceStr("L-EJBPageTitle"); 
	}

	protected boolean isScoped() {
		return true;
	}


	/**
	 * Flattens the connection factories (when getfactory is true) or the destinations of every JMS
	 * provider in the given scope into one list. Null entries are dropped and provider order is
	 * kept.
	 */
	protected List getJMSInfo( int Scope, boolean getfactory ) {
		List list = new ArrayList();
		for( Iterator i = config.getConfigModel().getJMSProviders( Scope ).iterator(); i.hasNext(); ) {
            JMSProvider mp = (JMSProvider)i.next();
            Iterator iter=null;
            if ( getfactory )
            	iter = WASConfigurationModel.getJMSConnectionFactories( mp ).iterator();
            else
            	iter = WASConfigurationModel.getJMSDestinations( mp ).iterator();
            for( ; iter.hasNext(); ) {
            	Object o = iter.next();
                if( o==null)
                	continue;
                list.add( o );
            }				
		}
		return list;
	}	


	/**
	 * Returns four arrays of JNDI names, in this order: queue connection factories,
	 * other connection factories, queue destinations, other destinations.
	 */
	protected List getListenerPortJNDINames() {
		// Scopes 0, 1 and 2 are each queried in turn, so names from all three scopes are merged.
		int jmsScope[] = 
			{ 0, 1, 2 };
		
		List QlistenerPortQueueConnectionFactoryNames = new ArrayList();
		List QlistenerPortConnectionFactoryNames = new ArrayList();
		List QlistenerPortQueueDestinationNames = new ArrayList();
		List QlistenerPortDestinationNames = new ArrayList();


		for (int i = 0; i < 3; i++) {
			for( Iterator iter = getJMSInfo( jmsScope[i], true ).iterator(); iter.hasNext(); ) {
				JMSConnectionFactory jcf = (JMSConnectionFactory)iter.next();
				if( jcf==null)
					continue;
				String jcfname = jcf.getJndiName();
				// Null or empty JNDI names are skipped; duplicates across scopes are kept.
				if( jcfname!=null && jcfname.length()>0 ) {
					// Factories that implement javax.jms.QueueConnectionFactory go to the first
					// list and all others to the second. For example, one queue factory and one
					// other factory in scope 0 give one name in each list.
					if( jcf instanceof QueueConnectionFactory ) {
						QlistenerPortQueueConnectionFactoryNames.add( jcfname );
					} else {
						QlistenerPortConnectionFactoryNames.add( jcfname );
					}
				}
			}
			for( Iterator iter = getJMSInfo( jmsScope[i], false ).iterator(); iter.hasNext(); ) {
				JMSDestination jd = (JMSDestination)iter.next();
				if( jd==null)
					continue;
				String jdname = jd.getJndiName();
				if( jdname!=null && jdname.length()>0 ) {
					// Destinations are split the same way, by the javax.jms.Queue interface.
					if( jd instanceof Queue ) {
						QlistenerPortQueueDestinationNames.add( jdname );
					} else {
						QlistenerPortDestinationNames.add( jdname );
					}
				}
			}

		}

		String [] temp = new String[QlistenerPortQueueConnectionFactoryNames.size()];
		QlistenerPortQueueConnectionFactoryNames.toArray(temp);

		String [] temp1 = new String[QlistenerPortConnectionFactoryNames.size()];
		QlistenerPortConnectionFactoryNames.toArray(temp1);

		String [] temp2 = new String[QlistenerPortQueueDestinationNames.size()];
		QlistenerPortQueueDestinationNames.toArray(temp2);

		String [] temp3 = new String[QlistenerPortDestinationNames.size()];
		QlistenerPortDestinationNames.toArray(temp3);

		// The order of these four arrays is the contract the listener port dialog receives.
		List mergedList = new ArrayList();
		mergedList.add(temp);
		mergedList.add(temp1);
		mergedList.add(temp2);
		mergedList.add(temp3);

		return mergedList;
	}
	
	/**
	 * Returns the parsed value when it is zero or more, and -1 otherwise. Null, empty, non-numeric
	 * and out-of-range text all fall into the catch: "42" gives 42, "-3" gives -1 and
	 * "99999999999" gives -1.
	 */
	int convertStringToInt(String s) {
		int value = -1;
		try {
			value = Integer.parseInt(s);
			if (value<0)
				value = -1;
		} catch (Exception e) {				
		}	
		return value;
	}
	
	/**
	 * Joins the validation messages with the platform line separator. Returns null when there are
	 * none, which clears the page's error message.
	 */
	protected String getValidationErrMsg() {
		List l = validatePage();
		String result = null;
		if (l.size()>0) {
			String separator = System.getProperty("line.separator");
			StringBuffer buffer = new StringBuffer();
			boolean firstLine = true;
			for (String s : (List<String>) l) {
				if (firstLine)
					firstLine = false;
				else
					buffer.append(separator);
				buffer.append(s);
			}
			result = buffer.toString();
		}		
		return result;
	}
	
	/**
	 * Only the timeout is checked, so the list holds zero or one message. It is empty before the
	 * text field exists.
	 */
	public List validatePage() {
		List result = new ArrayList();
		String resourceString = "";
		if (tTimeout != null) {
			int i = convertStringToInt(tTimeout.getText());
			if (i == -1)
				resourceString = "L-IncorrectEJBTransactionTimeoutData";
		}
		if (!resourceString.equals(""))
			result.add(WebSpherePlugin.getResourceStr(resourceString));			
		return result;
	}


	/**
	 * Wraps each validation message in an ERROR status for the save check. Returns null, not an
	 * empty array, when the page is valid.
	 */
	public IStatus[] getSaveStatus() {
		IStatus[] result = null;
		List l = validatePage();
		if (l.size()>0) {
			result = new IStatus[l.size()];
			int i = 0;
			IStatus status = null;
			for (String s : (List<String>) l) {
				status = new Status(IStatus.ERROR,"com.ibm.etools.websphere.tools.v5",0,s,null);
				result[i++] = status;
			}			
		}
		return result;
	}

}
