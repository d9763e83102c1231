/*
 * Dialog that asks for a variable name and a Java type, rejecting names already registered in a
 * scope through PortletPersistenceManager. Every edit of either text field runs validateUserInput.
 * It requires both fields non-empty and a name that passes Java package-name rules. The name must
 * also be unused, unless it equals the value preset when the dialog area was built, and the type
 * must resolve in the project. The OK button ends enabled only when all checks pass. Callers may
 * preset value and runtimeType before opening and read the trimmed values back afterwards.
 */
package com.ibm.etools.portal.pagedataview;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SimpleTextDialog extends Dialog implements Listener {

	/**
	 * Holds the preset name before opening and the last trimmed name typed, updated on each edit.
	 */
	private String value;
	private Text valueText;
	
	/**
	 * Last trimmed type typed; a trailing "[]" is kept in this field even though it is stripped
	 * for resolving.
	 */
	private String runtimeType;
	private Text runtimeTypeText;
	
	/**
	 * True by default; when false, the type field and browse button are disabled, so the type can
	 * only come from setRuntimeType.
	 */
	private boolean allowCustomType;

	private String message;
	private String labelText;
	private String titleText;

	private Button browseType;

	private Label errorMsg;
	private IProject project;
	/**
	 * Page data class name such as "portletData", passed to checkVarExistence; null when the
	 * five-argument constructor is used.
	 */
	private String scope;
	private IFile file;
	/**
	 * Name preset before the dialog opened; typing it back unchanged is not reported as an
	 * existing variable, which lets a rename keep its own name.
	 */
	private String originalName;

	/**
	 * @param parentShell
	 */
	public SimpleTextDialog(Shell parentShell, IProject project, String titleText, String message, String labelText) {
		super(parentShell);
		initializeDialog(project, titleText, message,labelText);
	}
	
	public SimpleTextDialog(Shell parentShell, IProject project, String titleText, String message, String labelText , String scope,IFile file) {
		super(parentShell);
		this.scope = scope;
		this.file = file;
		initializeDialog(project, titleText, message,labelText);
	}
	
	private void initializeDialog(IProject project, String titleText, String message, String labelText) {
		this.titleText = titleText;
		this.message = message;
		this.labelText = labelText;
		this.allowCustomType = true;
		this.project = project;
	}

	/**
	 * Builds a three-column grid: name label and name field spanning two columns, then type label,
	 * type field and browse button, then a red error label across all three.
	 */
	protected Control createDialogArea(Composite parent) {
		getShell().setText(titleText);

		Composite dlgArea = (Composite) super.createDialogArea(parent);
		GridLayout gl = new GridLayout();
		gl.marginWidth = 10;
		gl.marginHeight = 10;
		dlgArea.setLayout(gl);

		Label choicePrompt = new Label(dlgArea, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		choicePrompt.setLayoutData(gd);
		choicePrompt.setText(message);

		Composite valueComposite = new Composite(dlgArea, SWT.NONE);
		GridLayout comboGL = new GridLayout();
		comboGL.numColumns = 3;
		comboGL.marginWidth = 10;
		comboGL.marginHeight = 10;
		valueComposite.setLayout(comboGL);

		Label valuePrompt = new Label(valueComposite, SWT.NONE);
		valuePrompt.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		valuePrompt.setText(labelText);

		valueText = new Text(valueComposite, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		valueText.setLayoutData(gd);
		valueText.addListener(SWT.Modify, this);
		
		Label validForLabel = new Label(valueComposite, SWT.NONE);
		validForLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		validForLabel.setText(ResourceHandler.getString("type.label")); //$NON-NLS-1$

		runtimeTypeText = new Text(valueComposite, SWT.BORDER);
		gd = new GridData(GridData.GRAB_HORIZONTAL);
		runtimeTypeText.setLayoutData(gd);
		
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);		
		gd.widthHint = 300;
		runtimeTypeText.setLayoutData(gd);

		// The preset type is filled in before the Modify listener is added, so no validation runs
		// while the OK button does not exist yet.
		if (runtimeType != null)
			runtimeTypeText.setText(runtimeType);

		if (!allowCustomType)
			runtimeTypeText.setEnabled(false);

		runtimeTypeText.addListener(SWT.Modify, this);

		browseType = new Button(valueComposite, SWT.PUSH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		browseType.setLayoutData(gd);
		browseType.setText("..."); //$NON-NLS-1$
		browseType.addListener(SWT.Selection, this);
		
		if (!allowCustomType)
			browseType.setEnabled(false);
		
		errorMsg = new Label(valueComposite, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 3;
		errorMsg.setLayoutData(gd);
		errorMsg.setForeground(ColorConstants.red);
		// Runs before createContents puts the preset value into the text field, so it captures the
		// caller's value and not an edited one.
		originalName = getValue();
		return dlgArea;
		
	}
	public String getValue() {
		return value;
	}

	public String getRuntimeType() {
		return runtimeType;
	}

	/**
	 * Both text fields and the browse button send their events here; a browse result sets the type
	 * text, which fires Modify and so revalidates.
	 */
	public void handleEvent(Event e) {
		if(e.widget == browseType)
			handleBrowseButtonPressed();
		else if(e.widget == runtimeTypeText || e.widget == valueText){
			validateUserInput();
			
		}
			
	}
	private void validateUserInput(){
		runtimeType = runtimeTypeText.getText().trim();
		value = valueText.getText().trim();
		// Each failing check sets the error text and disables OK, so the last check reached
		// decides the button state.
		if(value ==null || value.equals("")){
			errorMsg.setText(ResourceHandler.getString("error.attribute_name_cannot_be_null")); //$NON-NLS-1$
			getButton(OK).setEnabled(false);
		}
		else if(runtimeType == null || runtimeType.equals("")){
			errorMsg.setText(ResourceHandler.getString("error.type_cannot_be_null")); //$NON-NLS-1$
			getButton(OK).setEnabled(false);
		}else{
			// Package-name rules accept dotted identifiers, so "a.b" passes while "1abc" is
			// rejected.
			IStatus status = JavaConventions.validatePackageName(value);
	        if (status.getSeverity() == IStatus.ERROR) {
	        	errorMsg.setText(status.getMessage());
				getButton(OK).setEnabled(false);
	        	return;
	        }			
	        boolean allOK = false;
			// The existence check is skipped only when a preset name is still unchanged.
			if (this.originalName != null) {
				if (!this.originalName.equals(value))
					allOK = checkWithPM(this.scope, this.value, file);
				else allOK = true;
			} else {
				allOK = checkWithPM(this.scope, this.value, file);
			}
	        
			if (!allOK) {
				errorMsg.setText(ResourceHandler.getString("error.variable_exists", new Object[]{value})); //$NON-NLS-1$
				getButton(OK).setEnabled(false);
				return;
			}
	        IJavaElement[] elements = new IJavaElement[1];
	        elements[0] = JavaCore.create(project);
	        SearchEngine.createJavaSearchScope(elements);
	      
			boolean array =false;
			try {
				// Only one trailing "[]" is stripped for resolving: "java.lang.String[]" is looked
				// up as "java.lang.String" and the suffix is put back afterwards.
				if(runtimeType.endsWith("[]")){
					array=true;
					int u = runtimeType.length();
					runtimeType =runtimeType.substring(0,u-2);
				}
				IType itype = JavaModelUtil.findType(elements[0].getJavaProject(), runtimeType);
				if(itype== null){
					errorMsg.setText(ResourceHandler.getString("error.type_cannot_be_resolved", new Object[]{runtimeType})); //$NON-NLS-1$
					getButton(OK).setEnabled(false);
				}
				else{
					errorMsg.setText(""); //$NON-NLS-1$
					getButton(OK).setEnabled(true);
				}
				if(array){runtimeType = runtimeType.concat("[]");} //$NON-NLS-1$
			} catch (JavaModelException e) {
				e.printStackTrace();
				if(array){runtimeType = runtimeType.concat("[]");} //$NON-NLS-1$
				errorMsg.setText(ResourceHandler.getString("error.type_cannot_be_resolved", new Object[]{runtimeType})); //$NON-NLS-1$
				getButton(OK).setEnabled(false);
			}
		}
	}
	
	/**
	 * Besides returning true when the name is free, it sets the error text and OK state itself,
	 * which later checks in validateUserInput may override.
	 */
	private boolean checkWithPM(String scope, String varName, IFile portletDD) {
		boolean doesExist = PortletPersistenceManager.checkVarExistence(scope, varName, portletDD);
		
		if (doesExist) {
			errorMsg.setText(ResourceHandler.getString("error.variable_exists", new Object[]{varName})); //$NON-NLS-1$
			getButton(OK).setEnabled(false);
			return false;
		} else {
			errorMsg.setText(""); //$NON-NLS-1$
			getButton(OK).setEnabled(true);
			return true;
		}
	}

	/**
	 * The type search is limited to the dialog's Java project; on cancel the type field keeps its
	 * text.
	 */
	protected void handleBrowseButtonPressed() {
	    IJavaElement[] elements = new IJavaElement[1];
	    elements[0] = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(elements);

		TypeSelectionDialog dialog = new TypeSelectionDialog(getShell(), PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow(), 0, scope);
		dialog.setTitle(ResourceHandler.getString("choose_type.label")); //$NON-NLS-1$
		dialog.setMessage(ResourceHandler.getString("choose_type.desc")); //$NON-NLS-1$
		if(dialog.open() == Window.OK)
			runtimeTypeText.setText(((IType)dialog.getFirstResult()).getFullyQualifiedName());
	}
	/**
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(Composite)
	 *
	 */
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		getButton(OK).setEnabled(false); //disable OK button initially since there is no text (required input) in text fields
		
		// The texts are set after super.createContents has built the button bar, because the
		// resulting Modify events reach validateUserInput, which needs the OK button.
		if (value != null)
			valueText.setText(value);
		if (runtimeType != null)
			runtimeTypeText.setText(runtimeType);
		return contents;
	}

	
	/**
	 * Prefills the type field when called before the dialog opens; later edits overwrite it.
	 */
	public void setRuntimeType(String runtimeType) {
		this.runtimeType = runtimeType;
	}

	/**
	 * Prefills the name field when called before the dialog opens; that preset also becomes
	 * originalName.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 *
	 * @return Returns the allowCustomType.
	 */
	public boolean isAllowCustomType() {
		return allowCustomType;
	}
	/**
	 *
	 * @param allowCustomType The allowCustomType to set.
	 */
	public void setAllowCustomType(boolean allowCustomType) {
		this.allowCustomType = allowCustomType;
	}
}
