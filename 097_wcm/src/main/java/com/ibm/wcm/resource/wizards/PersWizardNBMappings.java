package com.ibm.wcm.resource.wizards;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.impl.RDBColumnImpl;
import com.ibm.etools.sqlquery.impl.SQLSelectStatementImpl;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.wcm.resource.wizards.dialogs.PersDefineMappingsDialog;
import com.ibm.wcm.resource.wizards.dialogs.PersEditColumnMappingsDialog;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.OrderedHashtable;
import com.ibm.wcm.resource.wizards.model.sql.SQLResourceModel;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.util.ViewUtility;
import com.ibm.wcm.resource.wizards.viewers.PersColumnMappingsViewer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Notebook panel listing the resource columns. For the selected column, mappings can be filled
 * from a database query (populate) or edited by hand (edit). It listens both to the viewer
 * selection and to its own two buttons.
 */
public class PersWizardNBMappings extends Composite implements SelectionListener, ISelectionChangedListener {

	private PersWizardNotebookPage notebookPage;
	private PersColumnMappingsViewer mappingsTableViewer;
	private Button populatePB, editPB;
	private IResourceModel resourceModel = null;
	private SQLSelectStatementImpl persSelectStatement = null;
	protected Shell shell;
	private boolean populate = false;
	private Composite contentComposite, mappingsTableComposite, buttonsComposite;
	private static final String copyright = "Licensed Materials - Property of Example Vendor\n" +
											"\n" + 
											"5724-B88\n" + 
											"\n" + 
											"\u00A9 Copyright Example Vendor Inc.  2001, 2002";
	
	public PersWizardNBMappings(Composite parent, PersWizardNotebookPage notebookPage) {
		super(parent, 0);
		this.notebookPage = notebookPage;
		// Cached once and used as the parent shell for both mapping dialogs.
		shell = this.getShell();
		this.resourceModel = this.notebookPage.getResourceModel();
		
		// use this for the main layout
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 0;
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		layout.verticalSpacing = 0;        
        this.setLayout(layout);  
        		
		GridData gd = new GridData();
		this.setLayoutData(gd);		
				
		// Create the description
        Label description = new Label(this, SWT.WRAP);
        description.setText(PluginMessages.getString("PersWizardNBMappings.instructions"));
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd.widthHint = 300;
        description.setLayoutData(gd);
        
        // this holds the content
		contentComposite = new Composite(this, 0);
		GridLayout layout_content = new GridLayout();        
		layout_content.numColumns = 2;
		layout_content.verticalSpacing = 0;
		layout_content.horizontalSpacing = 0;
		layout_content.marginWidth = 0;
		layout_content.marginHeight = 0;
				        
		contentComposite.setLayout(layout_content);        		
		gd = ViewUtility.createFill();
		contentComposite.setLayoutData(gd);
		
		// create the composite to hold the table columns viewer
		mappingsTableComposite = new Composite(contentComposite, 0);
		GridLayout leftLayout = new GridLayout();
		leftLayout.numColumns = 1;
		leftLayout.verticalSpacing = 5;
		leftLayout.horizontalSpacing = 0;
		leftLayout.marginHeight = 0;
		leftLayout.marginWidth = 0;
		mappingsTableComposite.setLayout(leftLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);	
		mappingsTableComposite.setLayoutData(gridData);
				
		// create the column selection label
		Label selectedColsLabel = new Label(mappingsTableComposite, 0);
		selectedColsLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SELECTEDCOLS")); //$NON-NLS-1$
				
		// create the mappings table viewer
		this.mappingsTableViewer = new PersColumnMappingsViewer(mappingsTableComposite);
		this.mappingsTableViewer.addSelectionChangedListener(this);
				
		// create the buttons on the right-hand side
		buttonsComposite = new Composite(contentComposite, 0);
		GridLayout rightLayout = new GridLayout();
		rightLayout.verticalSpacing = 10;
		buttonsComposite.setLayout(rightLayout);
				
		// Populate mappings push button
		this.populatePB = new Button(buttonsComposite, SWT.PUSH);
		this.populatePB.setText(PluginMessages.getString("PersWizardNBMappings.populate"));
		this.populatePB.setToolTipText("");
		this.populatePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		this.populatePB.addSelectionListener(this);		
		// hidden until a database connection is available
		this.populatePB.setVisible(false);
		
		// Edit push button
		this.editPB = new Button(buttonsComposite, SWT.PUSH);
		this.editPB.setText(PluginMessages.getString("PersWizardNBMappings.edit"));
		this.editPB.setToolTipText("");
		this.editPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		this.editPB.addSelectionListener(this);		
		
	}

	// for ISelectionChangedListener
	public void selectionChanged(SelectionChangedEvent event1) {
		
		// Both buttons follow the viewer selection: they are enabled only while at least one row
		// is selected. This changes enablement only; visibility of the populate button is decided
		// in initialize and refreshResourceView.
		if (event1.getSource() == this.mappingsTableViewer) {
			if (!this.mappingsTableViewer.getSelection().isEmpty()) {
				this.populatePB.setEnabled(true);
				this.editPB.setEnabled(true);			
			} else {
				this.populatePB.setEnabled(false);
				this.editPB.setEnabled(false);			
			}
		}
		
	}
	
	// for SelectionListener
	public void widgetSelected(SelectionEvent e) {
		
		RDBColumnImpl descriptionColumn = null;
		RDBColumnImpl valueColumn = null;
		IResourceColumn resourceColumn = null;
		Object selectedObject = null;
						
		selectedObject = e.getSource();
		
		// Find which button fired the event
		if (selectedObject == this.populatePB) {
			// Populate column mappings button was touched
			ISelection selection = this.mappingsTableViewer.getSelection();
			if (!selection.isEmpty() || !(selection instanceof IStructuredSelection)) {
				// only the first selected item is used
				Iterator itr = ((IStructuredSelection) selection).iterator();
				if (itr.hasNext()) {
					Object selItem = itr.next();
					if (selItem instanceof IResourceColumn) {
						resourceColumn = (IResourceColumn)selItem;
					}
				}
			}

			if (resourceColumn != null) {
				if (resourceColumn.getSQLType() != -1) {
					
					// Launch the dialog
					PersDefineMappingsDialog dialog = new PersDefineMappingsDialog(	this.shell, 
																					this.resourceModel, 
																					this.persSelectStatement,
																					notebookPage);					
					
					// Disable the pushbuttons while working in the subdialog
					this.populatePB.setEnabled(false);
					this.editPB.setEnabled(false);
					
					dialog.create();
					dialog.initialize();
					dialog.open();					
					
					// Only apply the result when the dialog was confirmed
					if (dialog.getReturnCode() == Window.OK) {
						descriptionColumn = null;
						valueColumn = null;
						
						valueColumn = dialog.getValueColumn();
						descriptionColumn = dialog.getDescriptionColumn();
						
						// The connection is fetched after the dialog closes, so whatever the
						// connection page holds at that moment is used. A null connection is only
						// traced and no mappings change.
						Connection conn = this.getConnection();
						if (conn != null) {

							try {
								// Get the result set, but only if we have a connection
								// with the database, which should be the same connection
								// as in the Connection Page.
								// setResultSet contains the logic to convert the
								// data in the result set to mapping pairs in the column.							
								if (valueColumn != null &&
									conn != null &&
										setResultSet(resourceColumn, valueColumn, descriptionColumn, conn)) {
									// Listeners and the viewer are refreshed only when
									// setResultSet reports that at least one row was read.
									this.resourceModel.notify(null);
									mappingsTableViewer.refresh();
								}

							} catch (Exception e1) {
							}							
						} else {
							WizardEnvironment.trace("PersWizardNBMappings widgetSelected null Connection");
						}
					}
					// these should still be enabled after its dismissed        			
					this.populatePB.setEnabled(true);
					this.editPB.setEnabled(true);
				}
			}
		}	

		if (selectedObject == this.editPB) {
			// Edit column mappings button was touched
			ISelection selection = this.mappingsTableViewer.getSelection();
			if (!selection.isEmpty() || !(selection instanceof IStructuredSelection)) {
				// only the first selected item is used
				Iterator itr = ((IStructuredSelection) selection).iterator();
				if (itr.hasNext()) {
					Object selItem = itr.next();
					if (selItem instanceof IResourceColumn) {
						resourceColumn = (IResourceColumn)selItem;
					}
				}
			}

			if (resourceColumn != null) {
				if (resourceColumn.getSQLType() != -1) {
					
					// Launch the dialog
					PersEditColumnMappingsDialog dialog = new PersEditColumnMappingsDialog(	this.shell, resourceColumn );					
					
					// Disable the pushbuttons while working in the subdialog
					this.populatePB.setEnabled(false);
					this.editPB.setEnabled(false);
					
					dialog.create();
					dialog.initialize(resourceColumn);
					dialog.open();					
					
					// Only apply the result when the dialog was confirmed
					if (dialog.getReturnCode() == Window.OK) {
						// Remove all the old mappings
						resourceColumn.deleteMappings();
						// Get the new mappings from the dialog
						OrderedHashtable updateHashtable = dialog.getMappingsHashtable();
						Enumeration enumeration = updateHashtable.keys();
						String nextKeyString, nextMappingToStringString;
						
						while (enumeration.hasMoreElements()) {
							nextKeyString = (String) enumeration.nextElement();
							nextMappingToStringString = (String) updateHashtable.get(nextKeyString);
							resourceColumn.putMapping(nextKeyString, nextMappingToStringString);
						}
						this.resourceModel.notify(null);
					}
					// these should still be enabled after its dismissed        			
					this.populatePB.setEnabled(true);
					this.editPB.setEnabled(true);
				}
			}
		}
		
	}
	
	// Populates the column mappings from an SQL query.
	public boolean setResultSet(IResourceColumn resourceColumn, RDBColumnImpl valueColumn, RDBColumnImpl descriptionColumn,Connection conn){		
		
		boolean populated = false;
		ResultSet rs = null;
		String keyString, valueString;					
		rs = getSQLResultSet(valueColumn, descriptionColumn,conn);
		Statement st = null;

		try {
			st = rs.getStatement();
			// Iterate though the result set
			while (rs.next()) {
				// TODO - needs more work - will convert dates, or other properly mapped
				// Objects to just strings.  This may or may not be the way it should be
				Object obj1 = rs.getObject(1);
				Object obj2 = rs.getObject(2);
				// Skip rows where either column is null
				if (	obj1 != null && 
						obj2 != null) {
						keyString = obj1.toString();
						valueString = obj2.toString();
						resourceColumn.putMapping(keyString, valueString);
				}
				
				// Once anything happens to the resultSet, set this flag
				populated = true;
			}
			
		} catch (Exception e) {
			WizardEnvironment.trace("PersWizardNBMappings setResultSet" +
					 e.getMessage());
			WizardEnvironment.handleThrowable(e);			
		} finally {
			// The result set and its statement are always closed.
			try {
				if (rs != null) rs.close();
			} catch (Exception e) {
			}
			try {
				if (st != null) st.close();
			} catch (Exception e) {
			}
		}				
		return populated;
	} 

	// Selects the description and value columns from the value column's table
	public ResultSet getSQLResultSet(RDBColumnImpl valueColumn, RDBColumnImpl descriptionColumn,Connection conn) {

		ResultSet rs = null;		
		Statement st = null;
		String query = "";
		
		//1. Get the SQL Query.
		query = "SELECT " +  descriptionColumn.getName() + ", " + valueColumn.getName() + " FROM" + " " + 
				valueColumn.getOwningTable().getSchema()+"."+valueColumn.getOwningTable().getName();
				
		try {		
			WizardEnvironment.trace("PersWizardNBMappings getSQLResultSet: The statement is : <" + query + ">");			
			st = conn.createStatement();
			rs = st.executeQuery(query);
			
		} catch (Exception e) { 
			WizardEnvironment.trace("PersWizardNBMappings getSQLResultSet" +
									 e.getMessage());
			WizardEnvironment.handleThrowable(e);
			rs = null;			
			try {
				if (st != null) st.close();
			} catch (Exception e2) {
			}
	    } 
	
		 return rs;
	}
		 

	/**
	 * Rebinds the viewer to the page's current model. The populate button is shown only for an
	 * SQLResourceModel with a connection available; otherwise both buttons keep their current
	 * enablement.
	 */
	public void initialize() {
		this.resourceModel = this.notebookPage.getResourceModel();
		this.mappingsTableViewer.setInput(this.notebookPage.getResourceModel());
		
		if (this.resourceModel != null && this.resourceModel instanceof SQLResourceModel) {
			Connection connection = this.getConnection();
			
			// Only show the populate button when a connection is available
			if (connection != null) {
				this.populatePB.setVisible(true);
				if (!this.mappingsTableViewer.getSelection().isEmpty()) {
					this.populatePB.setEnabled(true);
					this.editPB.setEnabled(true);			
				} else {
					this.populatePB.setEnabled(false);
					this.editPB.setEnabled(false);			
				}
			}
		}

	}
	
	/**
	 * Returns the connection page's SQL connection, or null when that page has none or the lookup
	 * throws. A closed connection is traced but still returned. The wizard must be a
	 * NewResourceWizard, or the cast fails.
	 */
	public Connection getConnection() {

		Connection connection = null;

		NewResourceWizard nrw = (NewResourceWizard)this.notebookPage.getWizard();
		RDBConnection parent = nrw.getConnPage().getConnection();
		Connection conn = null;
		
		try {
			if (parent != null) {				
				conn = parent.getSQLConnection();
			}
			if (conn != null && conn.isClosed()) {
				WizardEnvironment.trace("PersWizardNBMappings widgetSelected: The database connection is closed");
			}
		} catch (Exception e1) {
				WizardEnvironment.handleThrowable(e1);						
		}
		connection = conn;
		
		return connection; 
	}
			

	/**
	 * True only for the listed integer, decimal and character java.sql.Types; every other type,
	 * such as dates, floating point and binary, gives false.
	 */
	public boolean isEditableDataType(int intSQLType) {
		
		boolean retVal = false;
		
		switch (intSQLType) {
			case Types.TINYINT:
			case Types.BIGINT:
			case Types.LONGVARCHAR:
			case Types.CHAR:
			case Types.NUMERIC:
			case Types.DECIMAL:
			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.VARCHAR:
				retVal = true;
				break;
			default:
				retVal = false;
				break;
		} // switch                                                                  
        
		return retVal;
	} 

	public void widgetDefaultSelected(SelectionEvent e) {
		// Nothing to do
	}
	
	/**
	 * Like initialize, but the populate button is shown for any SQLResourceModel without checking
	 * for a connection.
	 */
	public void refreshResourceView() {
		this.resourceModel = this.notebookPage.getResourceModel();
		this.mappingsTableViewer.setInput(this.notebookPage.getResourceModel());
		
		if (this.resourceModel != null && this.resourceModel instanceof SQLResourceModel) {

			this.populatePB.setVisible(true);
			if (!this.mappingsTableViewer.getSelection().isEmpty()) {
				this.populatePB.setEnabled(true);
				this.editPB.setEnabled(true);			
			} else {
				this.populatePB.setEnabled(false);
				this.editPB.setEnabled(false);			
			}
		}
		
	}
	
}
