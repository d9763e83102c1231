/*
 * Wizard page that collects the options for turning an SQL query's results into XML, and produces
 * the XML, an optional DTD or XSD, an XSL, an HTML file and an optional query template.
 * createControl builds the option widgets, restores saved settings and revalidates the template
 * file name and output folder after each edit. generate runs a GenerateXMLOperation built on this
 * page, then reads the outcome from the opException and opCanceled fields. The package-level
 * methods connect, retrieveParametersTypes, generateAllArtifacts and generateQueryFile share the
 * sqlToXML engine, the prop settings and the outputDirectory base path.
 */
package com.ibm.etools.sqltoxml.ui.wizards;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.impl.RDBConnectionImpl;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLStringHelper;
import com.ibm.etools.sqltoxml.QueryProperties;
import com.ibm.etools.sqltoxml.SQLToXML;
import com.ibm.etools.sqltoxml.ui.SQLToXMLPlugin;

import java.io.File;
import java.sql.Connection;
import java.util.Vector;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.DOMException;

/**
 * Creation wizard page that allows the user to choose the options.
 */
public class XMLFromSQLPage extends WizardPage implements Listener {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	private Button elementRadio, attributeRadio, pkAsAttrRadio, fkAsLinkRadio,
			recurseRadio, dtdgen, xsdgen, none;
	private Button dateToDate, dateToString;
	/**
	 * True when SQL dates are to be written as XML Schema strings rather than dates. It starts
	 * true in createControl and changes only through handleEvent.
	 */
	private boolean mapDateToString;
	private Button saveQuery;
	private Text qryFilenameField;
	private Text dirField;
	private Button selectButton;
	private SQLQuery sqlQuery;
	private RDBConnection rdbConnect;
	private RDBDatabase database;		
	/**
	 * Base file-system folder for every path that generateAllArtifacts, getOverrideMsg and
	 * generateQueryFile build.
	 */
	String outputDirectory;
	/**
	 * File names generateAllArtifacts will write, in order: xml, then dtd or xsd if chosen, then
	 * xsl and html. The list is cleared at the start of each run.
	 */
	private Vector generatedFileNames = new Vector();
	private String statement;
	private SQLToXML sqlToXML;
	/**
	 * One settings object shared by connect, generateAllArtifacts and generateQueryFile. Each of
	 * them overwrites the statement, format and recursion values before use.
	 */
	private QueryProperties prop = new QueryProperties();
	/**
	 * Column types of the query's parameter markers. It stays null until retrieveParametersTypes
	 * runs.
	 */
	private Vector typeCache;
	/**
	 * Keys under which saveWidgetValues stores the user's choices and restoreWidgetValues reads
	 * them back.
	 */
	private static final String ELEMENT_RADIO_ID = "XMLFromSQLPage.ELEMENT_RADIO_ID";
	private static final String ATTRIBUTE_RADIO_ID = "XMLFromSQLPage.ATTRIBUTE_RADIO_ID";
	private static final String PK_AS_ATTR_RADIO_ID = "XMLFromSQLPage.PK_AS_ATTR_RADIO_ID";
	private static final String FK_AS_LINK_RADIO_ID = "XMLFromSQLPage.FK_AS_LINK_RADIO_ID";
	private static final String RECURSE_RADIO_ID = "XMLFromSQLPage.RECURSE_RADIO_ID";
	private static final String DTD_GEN_ID = "XMLFromSQLPage.DTD_GEN_ID";
	private static final String XSD_GEN_ID = "XMLFromSQLPage.XSD_GEN_ID";
	private static final String NONE_ID = "XMLFromSQLPage.NONE_ID";
	private static final String SAVE_QUERY_ID = "XMLFromSQLPage.SAVE_QUERY_ID";
	private static final String QUERY_FILENAME_FIELD_ID = "XMLFromSQLPage.QUERY_FILENAME_FIELD_ID";
	private static final String DIR_FIELD_ID = "XMLFromSQLPage.DIR_FIELD_ID";
	FolderSelectionHelper folderSelectionHelper = new FolderSelectionHelper();
	/**
	 * Failure recorded from outside through setOpException. generate shows it and resets it to
	 * null so the next run starts clear.
	 */
	private Exception opException = null;
	/**
	 * Set by generateAllArtifacts when the user declines to overwrite existing files. generate
	 * reads it and clears it.
	 */
	private boolean opCanceled = false;	

	/**
	 * Constructor for XMLFromSQLPage.
	 */
	public XMLFromSQLPage() {
		super(SQLToXMLPlugin.getString("_UI_WIZARD_XML_FROM_SQL_TITLE"));
		setTitle(SQLToXMLPlugin.getString("_UI_WIZARD_XML_FROM_SQL_HEADING"));
		setDescription(SQLToXMLPlugin.getString("_UI_WIZARD_XML_FROM_SQL_EXPL"));
	}

	/**
	 * Keeps the query, connection and database for later use. The no-argument constructor leaves
	 * all three null until initializeData is called.
	 */
	public XMLFromSQLPage(SQLQuery sqlQuery, 
						  RDBConnection rdbConnect, 
						  RDBDatabase database) {
		super(SQLToXMLPlugin.getString("_UI_WIZARD_XML_FROM_SQL_TITLE"));
		setTitle(SQLToXMLPlugin.getString("_UI_WIZARD_XML_FROM_SQL_HEADING"));
		setDescription(SQLToXMLPlugin.getString("_UI_WIZARD_XML_FROM_SQL_EXPL"));		
		this.sqlQuery = sqlQuery;
		this.rdbConnect = rdbConnect;
		this.database = database;
	}
	
	/**
	 * Must be called after createControl, because initQueryField writes into qryFilenameField,
	 * which is null before the widgets exist.
	 */
	public void initializeData(SQLQuery query, 
							   RDBConnection connect, 
							   RDBDatabase database) {
		this.sqlQuery = query;
		this.rdbConnect = connect;
		this.database = database;
		initQueryField();
	}
	
	/**
	 * Proposes a template name from the query name, for example query "orders" gives "orders.xst".
	 * With no query, the field is left as it is.
	 */
	private void initQueryField() {				
		if (sqlQuery != null) {
			qryFilenameField.setText(sqlQuery.getName()+".xst");
		}
	}	

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// The defaults set below are: elements, XSD generation, dates as strings and save query
		// checked. restoreWidgetValues, run last, can override all of them except the date
		// mapping, which is never stored.
		Composite result = ViewUtility.createComposite(parent, 1);
		WorkbenchHelp.setHelp(result, "com.ibm.etools.sqltoxml.ui.stxm0010");

		ViewUtility.setComposite(result);

		Group group =
			ViewUtility.createGroup(result,
									2,
									SQLToXMLPlugin.getString("_UI_GROUP_COLUMN_DISPLAY"),									
									false);

		elementRadio =
			ViewUtility.createRadioButton(
				group,
				SQLToXMLPlugin.getString("_UI_RADIO_ELEMENTS"));
		elementRadio.setSelection(true);
		
		pkAsAttrRadio =
			ViewUtility.createRadioButton(
				group,
				SQLToXMLPlugin.getString(
					"_UI_RADIO_PRIMARY_KEYS_ATTRIBUTES"));
		pkAsAttrRadio.setSelection(false);
		
		attributeRadio =
			ViewUtility.createRadioButton(
				group,
				SQLToXMLPlugin.getString("_UI_RADIO_ATTRIBUTES"));
		attributeRadio.setSelection(false);
		fkAsLinkRadio =
			ViewUtility.createRadioButton(
				group,
				SQLToXMLPlugin.getString("_UI_RADIO_FOREIGN_KEYS_LINKS"));
		fkAsLinkRadio.setSelection(false);
		recurseRadio =
			ViewUtility.createCheckBox(
				group,
				SQLToXMLPlugin.getString("_UI_CHECKBOX_RECURSE_FOREIGN_KEYS"));
		recurseRadio.setSelection(false);

		Group doctype =
			ViewUtility.createGroup(result,
									3,
									SQLToXMLPlugin.getString("_UI_GROUP_DOC_TYPE_GENERATION"),
									false);
		xsdgen =
			ViewUtility.createRadioButton(
				doctype,
				SQLToXMLPlugin.getString("_UI_RADIO_GENERATE_XSD"));
		xsdgen.setSelection(true);

		dtdgen =
			ViewUtility.createRadioButton(
				doctype,
				SQLToXMLPlugin.getString("_UI_RADIO_GENERATE_DTD"));
		dtdgen.setSelection(false);

		none =
			ViewUtility.createRadioButton(
				doctype,
				SQLToXMLPlugin.getString("_UI_RADIO_GENERATE_NONE"));
		none.setSelection(false);

		Group toDateOrStringGrp = ViewUtility.createGroup(result,
												   3, 
												   SQLToXMLPlugin.getString("_UI_DIALOG_XML_FROM_SQL_GENERATE_SQL_DATE_TO"), 
												   false);
		dateToString = ViewUtility.createRadioButton(toDateOrStringGrp,SQLToXMLPlugin.getString("_UI_DIALOG_XML_FROM_SQL_XML_XML_SCHEMA_STRING"));
		dateToDate = ViewUtility.createRadioButton(toDateOrStringGrp,SQLToXMLPlugin.getString("_UI_DIALOG_XML_FROM_SQL_XML_XML_SCHEMA_DATE"));
		dateToString.setSelection(true);
		mapDateToString = true;
		
		dateToDate.addListener(SWT.Selection, this);
		dateToString.addListener(SWT.Selection, this);

		Group grp2 =
			ViewUtility.createGroup(result,
									1,
									SQLToXMLPlugin.getString("_UI_GROUP_SAVE_QUERY"),									
									false);
		saveQuery =
			ViewUtility.createCheckBox(
				grp2,
				SQLToXMLPlugin.getString("_UI_CHECKBOX_GENERATE_QUERY_TEMPLATE"));
		saveQuery.setSelection(true);
							
		ViewUtility.createLabel(
					grp2,
					SQLToXMLPlugin.getString("_UI_LABEL_TEMPLATE_FILENAME"));

		qryFilenameField = ViewUtility.createTextField(grp2,30);
		// Fills the template name only if a query was given to the constructor; otherwise
		// initializeData fills it later.
		initQueryField();
		
		saveQuery.addListener(SWT.Selection, this);
		qryFilenameField.addListener(SWT.Modify, this);

		//Output directory
		Group odir =
			ViewUtility.createGroup(result,
									2,
									SQLToXMLPlugin.getString("_UI_GROUP_OUTPUT_DIRECTORY"),									
									false);
		dirField = ViewUtility.createTextField(odir, 30);
		selectButton =
			ViewUtility.createPushButton(
				odir,
				SQLToXMLPlugin.getString("_UI_BUTTON_BROWSE"));
		selectButton.addSelectionListener(new FileSelectListener());
		// The output folder defaults to the first workspace project's path, for example
		// "/MyProject". With no projects the field stays empty, which getContainerErrorMessage
		// reports as an incorrect directory.
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		if (projects.length > 0)
			dirField.setText(projects[0].getFullPath().toString());
			
		dirField.addListener(SWT.Modify, this);
    
		restoreWidgetValues();		
		setControl(result);
	}

	/**
	 * Opens the folder chooser at the container named in the output field. A null result, as on
	 * cancel, leaves the field unchanged.
	 */
	class FileSelectListener implements SelectionListener {
		public void widgetDoubleSelected(SelectionEvent e) {
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		public void widgetSelected(SelectionEvent e) {		
			String pathString = dirField.getText();
			IPath containerPath = folderSelectionHelper.queryForContainer(
					folderSelectionHelper.getSpecifiedContainer(pathString), null);
			if (containerPath != null) {
				dirField.setText(containerPath.toString());
			}
		}
	}

	/**
	 * Picks the generation format by priority: primary keys as attributes, then attributes, then
	 * ID and IDREF. With none of these selected it falls back to elements.
	 */
	private String getGenerateOptions() {
		String options = "GENERATE_AS_ELEMENTS";
		if (pkAsAttrRadio.getSelection())
			options = "GENERATE_PRIMARYKEYS_AS_ATTRIBUTES";
		else if (attributeRadio.getSelection())
			options = "GENERATE_AS_ATTRIBUTES";
		else if (fkAsLinkRadio.getSelection())
			options = "GENERATE_ID_AND_IDREF";
		return options;
	}

	/**
	 * Returns null when no template is wanted or the name is non-empty. Otherwise it returns the
	 * missing-name message.
	 */
	private String checkXSTFieldErrorMessage() {
		if (saveQuery.getSelection() == false)
			return null;
		boolean b = qryFilenameField.getText().length() != 0;
		if (b)
			return null;

		return SQLToXMLPlugin.getString("_UI_LABEL_NO_QUERY_FILENAME");
	}

	/**
	 * Returns null only when the output field names an existing workspace container, so
	 * getOutputDirectory can resolve it.
	 */
	private String getContainerErrorMessage() {
		String error = null;
		String pathString = dirField.getText();
		// Exist test:
		if (folderSelectionHelper.getSpecifiedContainer(pathString) == null)
			error =
				SQLToXMLPlugin.getString("_UI_LABEL_INCORRECT_DIRECTORY");
		return error;
	}

	/**
	 * Handle all events and enablement of widgets 
	 */	
	public void handleEvent(Event event) {
		// Unchecking save query makes the template name read-only. Revalidating then drops the
		// missing-name error, since checkXSTFieldErrorMessage skips the check.
		if (event.widget == saveQuery) {
			if (((Button) event.widget).getSelection()) {
				qryFilenameField.setEditable(true);
			} else {
				qryFilenameField.setEditable(false);
			}
			setPageComplete(isPageComplete());
		}
		if (event.type == SWT.Modify) {			
			setPageComplete(isPageComplete());
		} 			
		if (event.type == SWT.Selection) {
			// SWT sends Selection to both the radio being turned off and the one being turned on,
			// so the flag changes only for the button that ends up selected.
			if (event.widget == dateToDate && dateToDate.getSelection()) {
				mapDateToString = false;
			} else if (event.widget == dateToString && dateToString.getSelection()) {
				mapDateToString = true;
			}		
		}		
	}

	public boolean mapSQLDateToString()
	{
		return mapDateToString;
	}
		
	/**
	 * Tests if the query file name and the output folder are valid.
	 */
	public boolean isPageComplete() {
		// The template name is checked before the folder, and the message is set at each step.
		// Only the first failing check is shown, and null clears any earlier message.
		String error = checkXSTFieldErrorMessage();
		setErrorMessage(error);
		if (error == null) {
			error = getContainerErrorMessage();
			setErrorMessage(error);
			if (error == null) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Turns the workspace path in the field into a local file-system path, for example
	 * "/MyProject/out" becomes that folder's location on disk. It requires the field to name an
	 * existing resource.
	 */
	String getOutputDirectory() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IResource res = workspace.getRoot().findMember(dirField.getText());
		IPath realPath = res.getLocation();
		return realPath.toOSString();
	}

	/**
	 * Returns the raw workspace path as typed, not the file-system location.
	 */
	public String getContainerName() {
		String name = dirField.getText();
		return name;
	}
	
	// Display the files which were generated successfully to the user		
	private void giveUserFeedback() {
		boolean saveXST = getSaveQuery().getSelection();
		
		if (saveXST) {
			String xst = outputDirectory + File.separator + qryFilenameField.getText();
			generatedFileNames.add(xst);
		}		
		
		String container = getContainerName();
		String fname = null;
		String feedbackMsg = ""; 	
		for (int i = 0; i < generatedFileNames.size(); i++) {
			fname = (String) generatedFileNames.elementAt(i);
			try {
				if (fname.lastIndexOf(File.separator) != -1) {
					fname =
						fname.substring(
							fname.lastIndexOf(File.separator) + 1,
							fname.length());
				}					
				feedbackMsg = feedbackMsg + "\n" +  container + "/" + fname;							
			} catch (Exception ex) {
				// do nothing, swallow the exception
				// and continue 
			}
		}		
		MessageDialog.openInformation(getShell(),
					  SQLToXMLPlugin.getString("_UI_DIALOG_XML_GEN_SUCCESS_TITLE"),
					  SQLToXMLPlugin.getString("_UI_DIALOG_XML_GEN_SUCCESS_MESSAGE") + "\n" + feedbackMsg);	
		
	}
	
	/**
	 * Runs the operation in the UI thread without a cancel button. Settings are saved and the
	 * folder refreshed even when the run failed or was declined. The outcome is then checked in
	 * order: parameter wizard cancelled, overwrite declined, recorded exception.
	 */
	public boolean generate() {
		WorkspaceModifyOperation op = new GenerateXMLOperation(this);
								
		try {		
			getWizard().getContainer().run(false, false, op);
			saveWidgetValues();
			refreshFolder();
			if (((GenerateXMLOperation)op).isParamWizardCanceled()) {
				return false;
			}
			if (opCanceled) {
				opCanceled = false;
				return false;
			}
			if (opException == null) {
				return true;
			} else {
				
				// A DOMException is reported as illegal XML characters; any other recorded
				// exception is reported as an incorrect query. Both dialogs list the database name
				// and the query text, so database and sqlQuery must be non-null here.
				if (opException instanceof DOMException) {
					String pluginId =
						SQLToXMLPlugin
							.getInstance()
							.getDescriptor()
							.getUniqueIdentifier();
					Status dbStringStatus =new
							Status(Status.ERROR, pluginId, 0, database.getName(),
								   null);
					Status queryStringStatus =new
							Status(Status.ERROR, pluginId, 0, sqlQuery.toString(),
								   null);
	
					MultiStatus multiStatus =
						new MultiStatus(
							pluginId,
							0,
							SQLToXMLPlugin.getString(
								"_ERROR_ILLEGAL_XML_CHAR"),
							null);
										
					multiStatus.add(dbStringStatus);
					multiStatus.add(queryStringStatus);
						
					ErrorDialog.openError(getShell(),
					SQLToXMLPlugin.getString("_ERROR_XML_GENERATION"),
					opException.getLocalizedMessage(),
					multiStatus);
	
					opException=null;	
					return false;
					
			 	} else {
			 		
					String pluginId =
						SQLToXMLPlugin
							.getInstance()
							.getDescriptor()
							.getUniqueIdentifier();
					Status dbStringStatus =new
							Status(Status.ERROR, pluginId, 0, database.getName(),
								   null);
					Status queryStringStatus =new
							Status(Status.ERROR, pluginId, 0, sqlQuery.toString(),
								   null);
	
					MultiStatus multiStatus =
						new MultiStatus(
							pluginId,
							0,
							SQLToXMLPlugin.getString(
								"_ERROR_INCORRECT_QUERY"),
							null);
										
					multiStatus.add(dbStringStatus);
					multiStatus.add(queryStringStatus);
						
					ErrorDialog.openError(getShell(),
					SQLToXMLPlugin.getString("_ERROR_XML_GENERATION"),
					opException.getLocalizedMessage(),
					multiStatus);
					
					opException=null;
					return false;
										
			 	}	
			}
		} catch (Exception ex) {
			// An exception thrown by the run itself is reported like an incorrect query, with the
			// same database and query details.
			String pluginId =
				SQLToXMLPlugin
					.getInstance()
					.getDescriptor()
					.getUniqueIdentifier();
			Status dbStringStatus =new
					Status(Status.ERROR, pluginId, 0, database.getName(),
						   null);
			Status queryStringStatus =new
					Status(Status.ERROR, pluginId, 0, sqlQuery.toString(),
						   null);

			MultiStatus multiStatus =
				new MultiStatus(
					pluginId,
					0,
					SQLToXMLPlugin.getString(
						"_ERROR_INCORRECT_QUERY"),
					null);
								
			multiStatus.add(dbStringStatus);
			multiStatus.add(queryStringStatus);
				
			ErrorDialog.openError(getShell(),
			SQLToXMLPlugin.getString("_ERROR_XML_GENERATION"),
			ex.getLocalizedMessage(),
			multiStatus);
		
			opException=null;
									
			return false;
		}
	}
	/**
	 * Refreshes only the direct children of the output folder, so the newly written files appear
	 * in the workspace.
	 */
	private void refreshFolder() {
		try {
			IResource res = folderSelectionHelper.getSpecifiedContainer(dirField.getText());
			res.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
		} catch (Exception ex) {
			// Swallow the exception, this is just an attempt to refresh the folder.
		}
	} 
	
	/**
	 * Only markers that are SQLColumnExpression add a type, so typeCache can be shorter than the
	 * marker list. The cast requires the query to be an SQLStatement.
	 */
	void retrieveParametersTypes() {
		typeCache = new Vector();
		Vector parms = ((SQLStatement) sqlQuery).getParameterMarkers();
		for (int i = 0; i < parms.size(); i++) {
			Object item = parms.elementAt(i);
			if (item instanceof SQLColumnExpression) {
				SQLColumnExpression colExpr = (SQLColumnExpression) item;
				typeCache.addElement(colExpr.getColumnType());
			}
		}
	}

	/**
	 * For query "orders" and base "/out", the paths are "/out/orders.xml", then "/out/orders.dtd"
	 * or "/out/orders.xsd" if chosen, then "/out/orders.xsl" and "/out/orders.html". With "none"
	 * chosen, only the xml, xsl and html paths are listed.
	 */
	void generateAllArtifacts() throws Exception {		
		generatedFileNames.removeAllElements();
		String baseName = sqlQuery.getName();
		String xmlFile = outputDirectory + File.separator + baseName + ".xml";
		generatedFileNames.addElement(xmlFile);

		String dtdfile = null;
		if (dtdgen.getSelection()) {
			dtdfile =
				outputDirectory + File.separator + baseName + ".dtd";
			generatedFileNames.addElement(dtdfile);
		}

		String xsdfile = null;
		if (xsdgen.getSelection()) {
			xsdfile =
				outputDirectory + File.separator + baseName + ".xsd";
			generatedFileNames.addElement(xsdfile);
		}

		String options = getGenerateOptions();

		boolean isRecursion = recurseRadio.getSelection();

		String xslFile = outputDirectory + File.separator + baseName + ".xsl";
		generatedFileNames.addElement(xslFile);
		String htmlFile = outputDirectory + File.separator + baseName + ".html";
		generatedFileNames.addElement(htmlFile);
		
		// get confirmation from user to override any existing files		
		if (continueGen(getOverrideMsg(generatedFileNames)) == false) {
			opCanceled = true;
			return;
		}

		// ---- set the context class loader so that sqltoxml can
		// ---- pick up our plugin classes
		Thread current = Thread.currentThread();
		ClassLoader backup = current.getContextClassLoader();
		// The plugin class is looked up once and cached in the static pluginClass. A failed lookup
		// is rethrown as NoClassDefFoundError.
		Class c = pluginClass;
		if (c == null) {
			try {
				c =
					Class.forName(
						"com.ibm.etools.sqltoxml.ui.SQLToXMLPlugin");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			pluginClass = c;
		}
		// The thread's context class loader is swapped to the plugin's loader for the generation.
		// The finally block restores the previous loader even when generation throws.
		current.setContextClassLoader(c.getClassLoader());
		
		try {
			// Uses the statement passed in through setStatement. sqlToXML must already exist,
			// which connect ensures.
			prop.setStatement(statement);
			prop.setFormat(options);
			prop.setRecurse(isRecursion);
			sqlToXML.setMaxRows(1000);
			sqlToXML.setXMLFile(xmlFile);
			if (dtdfile != null) {
				sqlToXML.setDTDFile(dtdfile);
			}
			if (xsdfile != null) {
				sqlToXML.setXSDFile(xsdfile);
			}
			sqlToXML.setXSLFile(xslFile);
			sqlToXML.setDateToStringMapping(mapDateToString);
			sqlToXML.execute();

			// generate html from xsl
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer =
				tFactory.newTransformer(new StreamSource(new File(xslFile)));
			transformer.transform(
				new StreamSource(new File(xmlFile)),
				new StreamResult(new File(htmlFile)));
		} catch (Exception ex) {
			throw ex;
		} finally {			
			current.setContextClassLoader(backup);						
		}

	}
	private boolean validate(Vector filenames) {
		Vector ifiles = new Vector();
		IFile ifile = null;
		String fname = null;
		IWorkspaceRoot wroot = ResourcesPlugin.getWorkspace().getRoot();
		for (int i = 0; i < filenames.size(); i++) {
			fname = (String) filenames.elementAt(i);
			ifile = wroot.getFileForLocation(new Path(fname));
			ifiles.addElement(ifile);					
		}
		
		IFile[] array = new IFile[ifiles.size()];
		for (int i = 0; i < ifiles.size(); i++) {
			array[i] = (IFile) ifiles.elementAt(i);
		}
		
		return true;
	}

	/**
	 * An empty message means no file exists, so generation proceeds without a dialog. Otherwise it
	 * returns the user's OK or Cancel from the confirmation.
	 */
	private boolean continueGen(String overrideMsg) {
		if (overrideMsg.length() != 0) {
			
			overrideMsg = SQLToXMLPlugin.getString("_UI_FILES_EXIST")+"\n\n"+overrideMsg;
			overrideMsg += "\n" + SQLToXMLPlugin.getString("_UI_CONFIRM_OVERRIDE");
			
			boolean result = MessageDialog.openConfirm(
									Display.getCurrent().getActiveShell(),
									SQLToXMLPlugin.getString("_UI_OVERRIDE_FILE"),
									overrideMsg);									
			
			// Return true if okay; false if cancel	
							
			return result;
			
		} else {
			return true;
		}
						
	}
	
	/**
	 * Lists the bare name of each path that already exists, one per line; for example, an existing
	 * "/out/orders.xml" adds "orders.xml" and a newline. The template file is checked too, but
	 * only when save query is checked.
	 */
	private String getOverrideMsg(Vector filenames) {
		String overrideMsg = "";
		String fname = null;
		for (int i = 0; i < filenames.size(); i++) {
			fname = (String) filenames.elementAt(i);
			try {						
				if (new File(fname).exists()) {
					if (fname.lastIndexOf(File.separator) != -1) {
						fname = fname.substring(fname.lastIndexOf(File.separator) + 1, fname.length());
					}
					overrideMsg += fname +"\n";
				}							
			} catch (Exception ex) {
				// do nothing, swallow the exception
			}
		}
		
		String xst = outputDirectory + File.separator + qryFilenameField.getText();
		boolean saveXST = getSaveQuery().getSelection();
			
		if (saveXST && new File(xst).exists()) {
			if (xst.lastIndexOf(File.separator) != -1) {
				xst = xst.substring(xst.lastIndexOf(File.separator) + 1, xst.length());
			}
			overrideMsg += xst + "\n";
		}		
		return overrideMsg;
	}

	/**
	 * Reopens the connection if it is not live. The SQLToXML engine is built only on the first
	 * call, with the login data stored in prop and the JDBC connection. Later calls reuse it as it
	 * is.
	 */
	void connect() throws Exception {
		String userid = rdbConnect.getUserid();
		String password = rdbConnect.getPassword();
		String jdbcDriver = rdbConnect.getOtherDriver();
		rdbConnect.getClassLocation();
		String url = database.getJDBCUrl();
		try {
			RDBConnectionAPI rcon =
				RDBConnectionAPI.getInstance();
			if (rdbConnect.isLive() == false)
				rcon.reopenConnection(rdbConnect);
			Connection jdbcConnection =
				((RDBConnectionImpl) rdbConnect).getSQLConnection();

			if (sqlToXML == null) {
				prop.setLoginId(userid);
				prop.setPassword(password);
				prop.setJdbcDriver(jdbcDriver);
				prop.setJdbcServer(url);
				sqlToXML = new SQLToXML(prop);
				sqlToXML.setMaxRows(1000);
				sqlToXML.setConnection(jdbcConnection);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Stores the query's own trimmed SQL text rather than the setStatement value, along with the
	 * current format, recursion flag and typeCache. retrieveParametersTypes must run first, or
	 * null types are passed.
	 */
	void generateQueryFile() throws Exception {
		String pathname = 
			outputDirectory
				+ File.separator
				+ qryFilenameField.getText();
		boolean isRecursion = recurseRadio.getSelection();		

		new SQLStringHelper();
		String originalSqlString = SQLStringHelper.trimBlanks((SQLStatement)sqlQuery);
		try {
			prop.setStatement(originalSqlString);
			prop.setFormat(getGenerateOptions());
			prop.setRecurse(isRecursion);
			prop.setVarTypes(typeCache); 
			prop.store(pathname);			
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Nothing is stored when the wizard has no dialog settings. The template file name and date
	 * mapping are not kept.
	 */
	private void saveWidgetValues() {
		// Save the values of the User Preferences
		IDialogSettings store = getDialogSettings();
		if (store == null)
			return;

		// the user settings
		store.put(ELEMENT_RADIO_ID, elementRadio.getSelection());
		store.put(ATTRIBUTE_RADIO_ID, attributeRadio.getSelection());
		store.put(PK_AS_ATTR_RADIO_ID, pkAsAttrRadio.getSelection());
		store.put(FK_AS_LINK_RADIO_ID, fkAsLinkRadio.getSelection());
		store.put(RECURSE_RADIO_ID, recurseRadio.getSelection());

		store.put(DTD_GEN_ID, dtdgen.getSelection());
		store.put(XSD_GEN_ID, xsdgen.getSelection());
		store.put(NONE_ID, none.getSelection());

		store.put(SAVE_QUERY_ID, saveQuery.getSelection());

		// output directory
		store.put(DIR_FIELD_ID, dirField.getText());
	}

	/**
	 * Restores the values of the recent user selections in the wizard page.
	 */
	private void restoreWidgetValues() {
		// Only keys already present are applied, so a first use keeps the defaults from
		// createControl. Restoring save query also restores whether the template name can be
		// edited.
		IDialogSettings store = getDialogSettings();
		if (store == null)
			return;

		// User choices
		if (store.get(ELEMENT_RADIO_ID) != null) {
			elementRadio.setSelection(
				store.getBoolean(ELEMENT_RADIO_ID));
		}
		if (store.get(ATTRIBUTE_RADIO_ID) != null) {
			attributeRadio.setSelection(
				store.getBoolean(ATTRIBUTE_RADIO_ID));
		}
		if (store.get(PK_AS_ATTR_RADIO_ID) != null) {
			pkAsAttrRadio.setSelection(
				store.getBoolean(PK_AS_ATTR_RADIO_ID));
		}
		if (store.get(FK_AS_LINK_RADIO_ID) != null) {
			fkAsLinkRadio.setSelection(
				store.getBoolean(FK_AS_LINK_RADIO_ID));
		}
		if (store.get(RECURSE_RADIO_ID) != null) {
			recurseRadio.setSelection(
				store.getBoolean(RECURSE_RADIO_ID));
		}

		if (store.get(DTD_GEN_ID) != null) {
			dtdgen.setSelection(
				store.getBoolean(DTD_GEN_ID));
		}
		if (store.get(XSD_GEN_ID) != null) {
			xsdgen.setSelection(
				store.getBoolean(XSD_GEN_ID));
		}
		if (store.get(NONE_ID) != null) {
			none.setSelection(
				store.getBoolean(NONE_ID));
		}

		if (store.get(SAVE_QUERY_ID) != null) {
			saveQuery.setSelection(
				store.getBoolean(SAVE_QUERY_ID));
			qryFilenameField.setEditable(saveQuery.getSelection());
		}

		// output folder
		if (store.get(DIR_FIELD_ID) != null)
			dirField.setText(store.get(DIR_FIELD_ID));
	}

	SQLQuery getSqlQuery() {
		return sqlQuery;
	}

	Button getSaveQuery() {
		return saveQuery;
	}

	void setStatement(String s) {
		statement = s;
	}

	void setOpException(Exception e) {
		opException = e;
	}	

	/**
	 * Lazily filled cache of the plugin class, shared by every page instance.
	 */
	static Class pluginClass;

}
