/*
 * Builds a collapsible form section that holds a single-selection table of classpath strings, with
 * a column of buttons beside it to reorder, add, edit and remove entries. Every change goes
 * through the IStringClasspathEditor handed to createStringClasspathUI. The table rows are filled
 * only by initializeStringClasspath. One selection holder is shared by all listeners and tracks
 * the selected row. After each add, edit or remove, setEnableButtons clears that selection and
 * disables the row buttons. initializeStringClasspath does nothing until createStringClasspathUI
 * has run, and dispose releases the toolkit that call creates.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.wtp.server.java.ui.JavaImages;
import com.ibm.wtp.server.java.ui.JavaResources;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.help.WorkbenchHelp;

import com.ibm.etools.websphere.tools.v5.common.internal.util.StringClasspathDialog;

public class StringClasspathUI {
	
	
	/**
	 * Null until createStringClasspathUI runs; initializeStringClasspath checks for that.
	 */
	protected Table cpTable;
	/**
	 * A new toolkit is created by each createStringClasspathUI call and released by dispose.
	 */
	protected FormToolkit toolkit;
	
	private Shell shell;
	/**
	 * Edit, remove, up and down act on the selected row, so setEnableButtons disables all four at
	 * once.
	 */
	Button edit;
	transient Button remove ;
	Button up;
	Button down;
	/**
	 * A null title or description is replaced by default resource text on the first
	 * createStringClasspathUI call.
	 */
	protected String title;
	protected String description;

	/**
	 * Only stores values; no widgets exist until createStringClasspathUI is called.
	 */
	public StringClasspathUI(Shell shell, String title, String description) {
		super();
		this.shell = shell;
		this.title = title;
		this.description = description;
	}
	
	/**
	 * Passes expanded as true, so the section opens expanded.
	 */
	public Composite  createStringClasspathUI( Composite parent, final IStringClasspathEditor cpContainer ){
		return createStringClasspathUI( parent, cpContainer, true);
	}

	/**
	 * Returns the inner two-column composite (table on the left, buttons on the right), not the
	 * section; expanded chooses between the EXPANDED and COMPACT section styles.
	 */
	public Composite createStringClasspathUI( Composite parent, final IStringClasspathEditor cpContainer, boolean expanded ){

		toolkit = new FormToolkit(parent.getDisplay());
		
		// The defaults are written into the fields, so later calls reuse them.
		if (title==null)
			title = JavaResources.getResource("%javaClasspathTitle");
		if (description==null)
			description = JavaResources.getResource("%javaClasspathDescription");
		
		// A final local copy lets the anonymous listeners use the shell.
		final Shell shell = this.shell;

		Section section = null;
		if (expanded) {
			section = toolkit.createSection(parent, Section.DESCRIPTION
					| Section.TWISTIE | Section.TITLE_BAR
					| Section.FOCUS_TITLE | Section.EXPANDED);
		} else {
			section = toolkit.createSection(parent, Section.DESCRIPTION
					| Section.TWISTIE | Section.TITLE_BAR
					| Section.FOCUS_TITLE | Section.COMPACT);
			
		}
		section.setText(title);
		section.setDescription(description);
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		final Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		toolkit.paintBordersFor(composite);
		// The composite becomes the content that the twistie shows and hides.
		section.setClient(composite);

		// SWT.SINGLE keeps at most one selected index, which the tracked selection and the edit
		// and remove handlers depend on.
		cpTable = toolkit.createTable(composite, SWT.SINGLE | SWT.H_SCROLL
				| SWT.V_SCROLL);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		data.widthHint = 350;
		data.heightHint = 175;
		cpTable.setLayoutData(data);

		WorkbenchHelp.setHelp(cpTable, "com.ibm.etools.websphere.tools.v5.common..jvcp0002");

		Composite rightComposite = toolkit.createComposite(composite);
		GridLayout rightLayout = new GridLayout();
		rightLayout.marginHeight = 0;
		rightLayout.marginWidth = 0;
		rightLayout.verticalSpacing = 5;
		rightLayout.horizontalSpacing = 5;
		rightComposite.setLayout(rightLayout);
		rightComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

		// Captured locals must be final, so this small holder gives every listener one mutable
		// index to share; -1 means no row is selected.
		class ClasspathSelection{
			int selection;
			ClasspathSelection(){
				selection = -1;
			}
		}
		
		final ClasspathSelection sel = new ClasspathSelection();
		// add up button
		up = toolkit.createButton(rightComposite, WebSpherePlugin
				.getResourceStr("L-WsExtDirsUp"), SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		up.setLayoutData(data);
		// Up and down start disabled; the table selection listener enables them based on the row's
		// position.
		up.setEnabled(false);
		WorkbenchHelp.setHelp(up, "com.ibm.etools.websphere.tools.v5.common..jvcp0004");

		// add down button
		down = toolkit.createButton(rightComposite, WebSpherePlugin
				.getResourceStr("L-WsExtDirsDown"), SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		down.setLayoutData(data);
		down.setEnabled(false);
		WorkbenchHelp.setHelp(down, "com.ibm.etools.websphere.tools.v5.common..jvcp0006");

		up.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				// -1 means nothing is selected, so there is nothing to move.
				if ( sel.selection < 0){
					return;
				}
					
				// Swaps the entry with the one above it, then moves the table selection and the
				// tracked index along with it. For example, selection 3 swaps entries 3 and 2 and
				// becomes 2. Reaching row 0 disables up, and down is enabled because the moved
				// entry now has a row below it.
				cpContainer.swapClasspathEntries(sel.selection , sel.selection - 1);
				cpTable.setSelection(sel.selection - 1);
				sel.selection = sel.selection - 1;
					
				if ( sel.selection == 0 ){
					up.setEnabled(false);
				}
				down.setEnabled(true);
				
			}
		});

		down.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				if (sel.selection < 0 ){
					return;
				}
				
				// With 5 rows, selection 3 swaps entries 3 and 4 and becomes 4, which equals
				// getItemCount() - 1, so down is disabled and up enabled.
				cpContainer.swapClasspathEntries(sel.selection , sel.selection + 1);
				cpTable.setSelection(sel.selection + 1);
				sel.selection = sel.selection + 1;
					
				if (sel.selection == ( cpTable.getItemCount() - 1 ) ){
					down.setEnabled(false);
				}
				up.setEnabled(true);
			}
		});

		// add a blank label here
		toolkit.createLabel(rightComposite, "");

		// add external jar button
		Button button = toolkit
				.createButton(
						rightComposite,
						WebSpherePlugin.getResourceStr("L-WsExtDirsAddExternalJars"),
						SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		button.setLayoutData(data);

		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A null result means the chooser was cancelled; otherwise each path is converted
				// to an OS-specific string and all of them are added in one call.
				IPath[] paths = JavaServerUI.chooseExternalJarFiles(shell,
						null, true);
				if (paths != null) {
					String dirs[] = new String[paths.length];
					for (int i = 0; i < paths.length; i++) {
						dirs[i] = paths[i].toOSString();
					}
					cpContainer.addClasspathEntries(dirs);
				}
				// The selection is reset even after a cancel, since the editor may have rebuilt
				// the rows.
				sel.selection = -1;
				setEnableButtons();
			}
		});

		WorkbenchHelp.setHelp(button, "com.ibm.etools.websphere.tools.v5.common..jvcp0008");

		// add external folder button
		button = toolkit.createButton(rightComposite, WebSpherePlugin
				.getResourceStr("L-WsExtDirsAddExternalDir"), SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		button.setLayoutData(data);

		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The same pattern as the jar button, but for a single external folder.
				IPath path = JavaServerUI.chooseExternalFolder(shell, null);
				if (path != null) {
					String dirs[] = new String[1];
					dirs[0] = path.toOSString();
					cpContainer.addClasspathEntries(dirs);
				}
				sel.selection = -1;
				setEnableButtons();
			}
		});

		WorkbenchHelp.setHelp(button, "com.ibm.etools.websphere.tools.v5.common..jvcp0009");

		// Add internal folder button
		button = toolkit.createButton(rightComposite, WebSpherePlugin
				.getResourceStr("L-WsExtDirsAddContainers"), SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		button.setLayoutData(data);

		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The chosen workspace path is resolved to a file system location, first as a
				// folder and, if that yields null, as a project named by the path string;
				// exceptions from either lookup are swallowed so the next step decides.
				IPath path = JavaServerUI.chooseFolder(shell, null);
				if (path != null) {
					IPath aPath = null;
					try {
						aPath = ResourcesPlugin.getWorkspace().getRoot()
								.getFolder(path).getLocation();
					} catch (Exception ex) {
						// do nothing
					}
					// fall back to treating the path as a project
					if (aPath == null) {
						try {
							aPath = ResourcesPlugin.getWorkspace().getRoot()
									.getProject(path.toString()).getLocation();
						} catch (Exception ex) {
							// do nothing
						}
					}
					String dirs[] = new String[1];
					dirs[0] = aPath.toOSString();
					cpContainer.addClasspathEntries(dirs);
				}
				sel.selection = -1;
				setEnableButtons();
			}
		});

		WorkbenchHelp.setHelp(button, "com.ibm.etools.websphere.tools.v5.common..jvcp0010");

		button = toolkit
				.createButton(rightComposite, WebSpherePlugin
						.getResourceStr("L-WsExtDirsAddPath"), SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		button.setLayoutData(data);

		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Free-text entry; the selection is reset only when the dialog returns OK, so a
				// cancel keeps the current row and buttons.
				StringClasspathDialog dialog = new StringClasspathDialog(shell);
				if (dialog.open() == org.eclipse.jface.window.Window.OK) {
					String path = dialog.getClasspath();
					if (path != null) {
						String dirs[] = new String[1];
						dirs[0] = path;
						cpContainer.addClasspathEntries(dirs);
					}
					sel.selection = -1;
					setEnableButtons();
				}
			}
		});

		WorkbenchHelp.setHelp(button, "com.ibm.etools.websphere.tools.v5.common..jvcp0013");

		toolkit.createLabel(rightComposite, "");
		
	

		// add edit button
		edit = toolkit.createButton(rightComposite, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		edit.setLayoutData(data);
		edit.setEnabled(false);

		edit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Reads the selected row's text to pre-fill the dialog, and on OK replaces the
				// entry at that same index.
				String path = cpTable.getItem(cpTable.getSelectionIndex())
						.getText();
				StringClasspathDialog dialog = new StringClasspathDialog(shell,
						path);
				if (dialog.open() == org.eclipse.jface.window.Window.OK) {
					path = dialog.getClasspath();
					if (path != null) {
						cpContainer.editClasspathEntry(cpTable.getSelectionIndex(),path);
					}
					sel.selection = -1;
					setEnableButtons();
				}
			}
		});

		WorkbenchHelp.setHelp(edit, "com.ibm.etools.websphere.tools.v5.common..jvcp0015");

		toolkit.createLabel(rightComposite, "");
		// add remove button
		remove = toolkit.createButton(rightComposite, WebSpherePlugin.getResourceStr("L-WsExtDirsRemove"),SWT.PUSH);
		
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		
		remove.setLayoutData(data);
		remove.setEnabled(false);

		remove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The entry is removed by its text rather than by its index.
				String path = cpTable.getItem(cpTable.getSelectionIndex())
						.getText();
				cpContainer.removeClasspathEntry(path);
				sel.selection = -1;
				setEnableButtons();
			}
		});

		WorkbenchHelp.setHelp(remove, "com.ibm.etools.websphere.tools.v5.common..jvcp0012");
		
		cpTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					
					// getSelectionIndex gives -1 when nothing is selected. Up is enabled only if
					// there is a row above, and down only if there is a row below; for example,
					// with 4 rows, selection 3 enables up and disables down. Any exception resets
					// everything through setEnableButtons.
					sel.selection = cpTable.getSelectionIndex();
					
					if (sel.selection > 0) {
						up.setEnabled(true);
					} else {
						up.setEnabled(false);
					}
					if (sel.selection < ( cpTable.getItemCount() - 1 ) ) {
						down.setEnabled(true);
					} else {
						down.setEnabled(false);
					}
					remove.setEnabled(true);
					edit.setEnabled(true);

				} catch (Exception ex) {
					sel.selection = -1;
					setEnableButtons();
				}
			}
		});
		// Callers place or size this composite; the section stays its parent.
		return composite;
	}


	/**
	 * Replaces every row with the list's items in order, each shown with the jar image. It does
	 * nothing before the UI is built or for a null list, and elements must be Strings or the cast
	 * fails.
	 */
	protected void initializeStringClasspath( List strClasspathList){
		if( cpTable == null || strClasspathList == null){
			return;
		}
		cpTable.removeAll();
		Iterator itr = strClasspathList.iterator();
		while( itr.hasNext()){
			String cp = (String)itr.next();
			TableItem newItem = new TableItem(cpTable, SWT.NONE);
			// The table has no explicit columns, so index 0 is its single default column.
			newItem.setText(0,cp);
			newItem.setImage(0, JavaImages.getImage("classpathJar"));
			
		}
	}
	
	public void setFocus(){
		cpTable.setFocus();
	}
	
	/**
	 * Deselects the current row (an index of -1 is out of range and ignored by SWT) and disables
	 * every button that needs a selection; callers also set the tracked index to -1 so the two
	 * stay consistent.
	 */
	void setEnableButtons() {

		cpTable.deselect(cpTable.getSelectionIndex());
		edit.setEnabled(false);
		remove.setEnabled(false);
		up.setEnabled(false);
		down.setEnabled(false);

		
	}
	
	/**
	 * Releases only the toolkit's own resources; the widgets belong to the parent passed to
	 * createStringClasspathUI.
	 */
	public void dispose(){
		if(toolkit!=null){
			toolkit.dispose();
		}
	}



}
