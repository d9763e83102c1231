/*
 * Builds Eclipse form sections for editing a Java server's classpath, JVM arguments, system
 * properties and path setting, and keeps those widgets in step with a JavaServerV5Common model.
 * Each create method lays out its widgets and wires button handlers that write through an editor
 * interface passed in by the caller. It then calls the matching initialize method, which fills the
 * widgets from the server and registers a property-change listener on it. Those listeners refresh
 * the widgets when the server reports a change, and a shared updating flag stops a change from
 * echoing back and forth between widget and model. The initialize methods that read the server
 * return at once while server is null, and setJavaServer refreshes only the path widgets, so the
 * other sections are filled only if the server is set before they are created.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.v5.common.internal.JavaServerV5Common;
import com.ibm.etools.websphere.tools.v5.common.internal.WebSpherePluginV5Common;
import com.ibm.etools.websphere.tools.v5.common.internal.util.AddClasspathVariableDialog;
import com.ibm.etools.websphere.tools.v5.common.internal.util.IClasspathEditor;
import com.ibm.etools.websphere.tools.v5.common.internal.util.IPathEditor;
import com.ibm.etools.websphere.tools.v5.common.internal.util.ISystemPropertyEditor;
import com.ibm.etools.websphere.tools.v5.common.internal.util.IVMArgumentEditor;
import com.ibm.etools.websphere.tools.v5.common.internal.util.ImageResource;
import com.ibm.etools.websphere.tools.v5.common.internal.util.StringClasspathDialog;
import com.ibm.etools.websphere.tools.v5.common.internal.util.SystemPropertyDialog;
import com.ibm.wtp.server.java.core.SystemProperty;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * One instance can host several sections at once, but the widget fields are shared, so building
 * the same kind of widget twice leaves the fields pointing at whichever was built last.
 */
public class JavaServerUI {
	/**
	 * Parent shell for every dialog the button handlers open.
	 */
	protected Shell shell;
	protected String contextId;
	/**
	 * Model the widgets are filled from and listened to; it is null until setJavaServer is called,
	 * and most initialize and listener methods return early while it is null.
	 */
	protected JavaServerV5Common server;
	/**
	 * Toolkit shared by createClasspathUI and createEnvironmentUI, made lazily from the first
	 * parent's display and disposed in dispose; the standalone path, system property and JVM
	 * argument sections each make their own local toolkit instead.
	 */
	protected FormToolkit toolkit;
	// fully read only
	protected boolean readOnly = false;

	// classpath
	protected Table classpathTable;
	protected Button up;
	protected Button down;
	protected Button edit;
	protected Button remove;
	protected Button addExtJars;
	protected Button addExtFolder;
	protected Button addFolder;
	protected Button addVariable;
	protected Button addPath;
	/**
	 * Non-null once registered on the server; the null check in addClasspathListener keeps it from
	 * being added twice, and dispose resets it so it can be registered again.
	 */
	protected PropertyChangeListener classpathListener;

	// jvm argument list
	protected Text vmArgs;
	protected PropertyChangeListener vmArgsListener;

	// system properties
	protected Table systemPropertyTable;
	protected Button addSP;
	protected Button editSP;
	protected Button removeSP;
	protected PropertyChangeListener systemPropertyListener;

	// path
	protected Text path;
	protected Button append;
	protected Button prepend;
	protected Button replace;
	protected PropertyChangeListener pathListener;

	/**
	 * Re-entrancy guard shared by every text modify listener, radio handler and server listener:
	 * whichever side starts an update sets it, and the other side ignores events until it is
	 * cleared, so a value written into a widget from the model is not sent back to the editor, and
	 * the reverse.
	 */
	protected boolean updating;

	/**
	 * Only stores the shell and context id; no widgets exist and no server is known until the
	 * create methods and setJavaServer run.
	 */
	public JavaServerUI(Shell shell, String contextId) {
		super();
		this.shell = shell;
		this.contextId = contextId;
	}

	/**
	 * Registers a single listener that rebuilds the classpath table on add, edit, remove or swap
	 * events; it needs both the table and the server, and does nothing if a listener is already
	 * held.
	 */
	protected void addClasspathListener() {
		if (classpathTable == null || classpathListener != null || server == null)
			return;

		classpathListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Any of the four classpath events redraws every row from the server rather than
				// patching one row.
				if ("classpath-add".equals(event.getPropertyName()) ||
					"classpath-edit".equals(event.getPropertyName()) ||
					"classpath-remove".equals(event.getPropertyName()) ||
					"classpath-swap".equals(event.getPropertyName()))
					initializeClasspath();
			}
		};

		// The listener lives on the server, so it stays active until dispose removes it.
		server.addPropertyChangeListener(classpathListener);
	}

	protected void addPathListener() {
		if (path == null || pathListener != null || server == null)
			return;

		pathListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Skips events that arrive while a widget handler is pushing its own change, so
				// the text and radio state the user just set are not overwritten mid-update.
				if (updating)
					return;
				updating = true;
				// A path event copies the new string into the text field; a path-type event moves
				// the radio selection, which also stores the normalised type on the server through
				// setPathOptionButtonTypes.
				if ("path".equals(event.getPropertyName()))
					path.setText((String) event.getNewValue());
				else if ("path-type".equals(event.getPropertyName())) {
					int pathType = ((Integer) event.getNewValue()).intValue();
					setPathOptionButtonTypes(pathType);
				}
				updating = false;
			}
		};

		server.addPropertyChangeListener(pathListener);
	}

	/**
	 * Unlike the classpath listener, only add and remove events refresh the table, so a property
	 * modified in place is not redrawn by this listener.
	 */
	protected void addSystemPropertyListener() {
		if (systemPropertyTable == null || systemPropertyListener != null || server == null)
			return;

		systemPropertyListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if ("system-property-add".equals(event.getPropertyName()) ||
					"system-property-remove".equals(event.getPropertyName()))
					initializeSystemProperties();
			}
		};

		server.addPropertyChangeListener(systemPropertyListener);
	}

	protected void addVMArgumentsListener() {
		if (vmArgs == null || vmArgsListener != null || server == null)
			return;

		vmArgsListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (updating)
					return;
				updating = true;
				// The new value is the argument array, joined with single spaces for display; for
				// example {"-Xmx512m", "-Dp=1"} shows as "-Xmx512m -Dp=1".
				if ("vm-arguments".equals(event.getPropertyName())) {
					String[] args = (String[]) event.getNewValue();
					vmArgs.setText(convertToString(args));
				}
				updating = false;
			}
		};

		server.addPropertyChangeListener(vmArgsListener);
	}

	/**
	 * Opens a native directory chooser starting at filterPath and returns the chosen folder as a
	 * Path, or null when the dialog is cancelled.
	 */
	public static IPath chooseExternalFolder(Shell shell, String filterPath) {
		DirectoryDialog dialog = new DirectoryDialog(shell);
		dialog.setText(WebSpherePluginV5Common.getResourceStr("javaAddExternalFolderDialog"));
		dialog.setMessage(WebSpherePluginV5Common.getResourceStr("javaAddExternalFolderDialogMessage"));
		dialog.setFilterPath(filterPath);
		String folder = dialog.open();
		if (folder != null)
			return new Path(folder);
		return null;
	}

	/**
	 * Opens a file chooser limited to jar and zip files, allowing several files when multiSelect
	 * is true, and returns one absolute Path per chosen name.
	 */
	public static IPath[] chooseExternalJarFiles(Shell shell, String filterPath, boolean multiSelect) {
		FileDialog dialog = null;
		if(multiSelect) dialog = new FileDialog(shell, SWT.MULTI);
		else dialog = new FileDialog(shell, SWT.SINGLE);
				
		dialog.setText(WebSpherePluginV5Common.getResourceStr("javaAddExternalJarDialog"));
		// One filter entry lists both patterns separated by a semicolon, so jar and zip files show
		// together.
		dialog.setFilterExtensions(new String[] { "*.jar;*.zip" });
		dialog.setFilterPath(filterPath);
		
		// The return value of open is not used; the chosen names and their folder are read back
		// from the dialog afterwards.
		dialog.open(); 
		
		String[] fileNames = dialog.getFileNames();
		
		if(fileNames != null){
			// getFileNames gives bare names, so each is joined to the dialog's final folder; for
			// example folder /opt/lib with names a.jar and b.zip gives /opt/lib/a.jar and
			// /opt/lib/b.zip.
			String baseDir = dialog.getFilterPath();
			int baseLength = fileNames.length; 
			IPath[] jarPaths = new IPath[baseLength];
			for (int count = 0; count < baseLength; count++) {
				jarPaths[count] = new Path(baseDir + File.separator + fileNames[count]);
			}
			
			return jarPaths;
		}
		
		
		return null;
	}

	/**
	 * Lets the user pick a workspace container under the given root and returns the first result
	 * as an IPath, or null when there is no result.
	 */
	public static IPath chooseFolder(Shell shell, IContainer container) {
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(shell, container, false, WebSpherePluginV5Common.getResourceStr("javaAddFolder"));
		dialog.setTitle(WebSpherePluginV5Common.getResourceStr("javaAddFolderDialogTitle"));
		dialog.setMessage(WebSpherePluginV5Common.getResourceStr("javaAddFolderDialogMessage"));
		dialog.open();
		Object[] ret = dialog.getResult();
		if (ret != null && ret.length > 0)
			return (IPath) ret[0];
		return null;
	}

	/**
	 * Joins the arguments with one space between them and none at either end; null or an empty
	 * array gives the empty string.
	 */
	public static String convertToString(String[] args) {
		if (args == null || args.length == 0)
			return "";
		
		StringBuffer buf = new StringBuffer();
		int size = args.length;
		for (int i = 0; i < size; i++) {
			if (i > 0)
				buf.append(" ");
			buf.append(args[i]);
		}
		return buf.toString();
	}

	/**
	 * Splits on spaces with StringTokenizer, which skips runs of delimiters, so "-a  -b" gives two
	 * tokens and leading or trailing spaces add none. Quotes get no special treatment, so "-Dx=a
	 * b" becomes "-Dx=a" and "b". Null or empty text gives an empty array.
	 */
	public static String[] convertToStringArray(String text) {
		if (text == null || text.length() == 0)
			return new String[0];
		StringTokenizer st = new StringTokenizer(text, " ");
		int count = st.countTokens();
		String[] array = new String[count];
		for (int i = 0; i < count; i++) {
			array[i] = st.nextToken();
		}
		return array;
	}

	/**
	 * Builds the classpath section: a table of entries with a column of buttons beside it for
	 * moving, adding, editing and removing entries. Handlers change the classpath through the
	 * given editor but read the current entries back from server, so server must be set for moves,
	 * edits and removals to work. The table is filled at the end through initializeClasspath.
	 */
	public Composite createClasspathUI(Composite parent, final IClasspathEditor editor, boolean expandable) {
		if (toolkit == null)
			toolkit = new FormToolkit(parent.getDisplay());
		
		final Composite composite;
		Section section = null;
		// expandable only chooses whether the section starts expanded or compact; both variants
		// keep the twistie so the user can toggle it.
		if (expandable)
			section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		else
			section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);

		section.setText(WebSpherePluginV5Common.getResourceStr("javaClasspathTitle"));
		section.setDescription(WebSpherePluginV5Common.getResourceStr("javaClasspathDescription"));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common..jvcp0000");
		toolkit.paintBordersFor(composite);
		section.setClient(composite);

		classpathTable = toolkit.createTable(composite, SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		// The hints give the table a starting size of 350 by 150 pixels, so an empty classpath
		// still shows a usable area.
		data.widthHint = 350;
		data.heightHint = 150;
		classpathTable.setLayoutData(data);
		WorkbenchHelp.setHelp(classpathTable, "com.ibm.etools.websphere.tools.v5.common..jvcp0002");

		final Composite buttonComposite = toolkit.createComposite(composite);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.marginWidth = 0;
		buttonLayout.verticalSpacing = 5;
		buttonLayout.horizontalSpacing = 5;
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_BEGINNING));
		toolkit.paintBordersFor(buttonComposite);

		// Holds the index of the selected row for every handler below; -1 means no row, and each
		// handler that acts on a row returns early on -1.
		final ClasspathSelection classpathSelection = new ClasspathSelection(this);

		up = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaUp"), SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		up.setLayoutData(data);
		up.setEnabled(false);
		WorkbenchHelp.setHelp(up, "com.ibm.etools.websphere.tools.v5.common..jvcp0004");

		down = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaDown"), SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		down.setLayoutData(data);
		down.setEnabled(false);
		WorkbenchHelp.setHelp(down, "com.ibm.etools.websphere.tools.v5.common..jvcp0006");

		// Moves the selected entry up one place; for example with row 2 selected the editor swaps
		// entries 2 and 1, and row 1 becomes highlighted and stored. Up is disabled once row 0 is
		// reached, and down is always re-enabled because the entry now has one below it.
		up.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (classpathSelection.selection < 0)
					return;

				editor.swapClasspathEntries(classpathSelection.selection, classpathSelection.selection - 1);
				// The highlight is set after the swap, so if the swap triggers the classpath
				// listener's redraw, the moved row is still shown as selected.
				classpathTable.setSelection(classpathSelection.selection - 1);
				classpathSelection.selection = classpathSelection.selection - 1;
				if (classpathSelection.selection == 0)
					up.setEnabled(false);
				down.setEnabled(true);
			}
		});

		// Mirror of up: with 4 entries and row 2 selected, entries 2 and 3 swap and row 3 becomes
		// the selection; since 3 equals 4 - 1, down is disabled. The length is read from server
		// after the swap.
		down.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (classpathSelection.selection < 0)
					return;

				editor.swapClasspathEntries(classpathSelection.selection, classpathSelection.selection + 1);
				classpathTable.setSelection(classpathSelection.selection + 1);
				classpathSelection.selection = classpathSelection.selection + 1;
				if (classpathSelection.selection == server.getRawClasspath().length - 1)
					down.setEnabled(false);
				up.setEnabled(true);
			}
		});

		// Empty labels act as spacers between the button groups.
		toolkit.createLabel(buttonComposite, "");

		addExtJars = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaAddExternalJar"), SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		addExtJars.setLayoutData(data);
		addExtJars.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Every chosen file becomes a library entry with no source attachment, and all of
				// them are added in one editor call.
				IPath[] paths = chooseExternalJarFiles(shell, null, true);
				if (paths == null)
					return;

				IClasspathEntry[] newEntries = new IClasspathEntry[paths.length];
				for (int i = 0; i < paths.length; i++)
					newEntries[i] = JavaCore.newLibraryEntry(paths[i], null, null);

				editor.addClasspathEntries(newEntries);
				// After an add the stored index is dropped and the move buttons disabled, so a
				// move cannot act on a row position that may have shifted.
				classpathSelection.selection = -1;
				up.setEnabled(false);
				down.setEnabled(false);
			}
		});
		WorkbenchHelp.setHelp(addExtJars, "com.ibm.etools.websphere.tools.v5.common..jvcp0008");

		addExtFolder = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaAddExternalFolder"), SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		addExtFolder.setLayoutData(data);
		addExtFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A single external folder is added as a library entry, the same way as a jar.
				IPath path = chooseExternalFolder(shell, null);
				if (path == null)
					return;

				IClasspathEntry[] newEntries = new IClasspathEntry[1];
				newEntries[0] = JavaCore.newLibraryEntry(path, null, null);

				editor.addClasspathEntries(newEntries);
				classpathSelection.selection = -1;
				up.setEnabled(false);
				down.setEnabled(false);
			}
		});
		WorkbenchHelp.setHelp(addExtFolder, "com.ibm.etools.websphere.tools.v5.common..jvcp0009");

		addVariable = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaAddVariable"), SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		addVariable.setLayoutData(data);
		addVariable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				AddClasspathVariableDialog dialog = new AddClasspathVariableDialog(shell);
				// A return code of 0 is the dialog's OK; the dialog itself builds the entry.
				if (dialog.open() == 0) {
					IClasspathEntry entry = dialog.getClasspathEntry();
					if (entry == null)
						return;

					IClasspathEntry[] newEntries = new IClasspathEntry[1];
					newEntries[0] = entry;

					editor.addClasspathEntries(newEntries);
					classpathSelection.selection = -1;
					up.setEnabled(false);
					down.setEnabled(false);
				}
			}
		});
		WorkbenchHelp.setHelp(addVariable, "com.ibm.etools.websphere.tools.v5.common..jvcp0011");

		addPath = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaAddString"), SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		addPath.setLayoutData(data);
		addPath.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				StringClasspathDialog dialog = new StringClasspathDialog(shell);
				if (dialog.open() == 0) {
					// The typed string is turned into a library entry; a string that Path or
					// JavaCore rejects with an exception is dropped without adding anything.
					String classpathString = dialog.getClasspath();
					if (classpathString != null) {
						try {
							IClasspathEntry entry = JavaCore.newLibraryEntry(new Path(classpathString), null, null);
							if (entry != null) {
								IClasspathEntry[] newEntries = new IClasspathEntry[1];
								newEntries[0] = entry;

								editor.addClasspathEntries(newEntries);
							}
						} catch (Exception ex) {
							// ignore invalid entries
						}
					}
				}
				// These resets run even when the dialog was cancelled or the string was rejected,
				// unlike in the other add handlers.
				classpathSelection.selection = -1;
				up.setEnabled(false);
				down.setEnabled(false);
			}
		});
		WorkbenchHelp.setHelp(addPath, "com.ibm.etools.websphere.tools.v5.common..jvcp0013");

		toolkit.createLabel(buttonComposite, "");

		edit = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaEdit"), SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		edit.setLayoutData(data);
		edit.setEnabled(false);
		edit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The whole edit sits inside a catch-all, so any failure leaves the classpath
				// unchanged and the handler silent.
				try {
					if (classpathSelection.selection < 0)
						return;

					// The entry is read from the server's current raw classpath by the stored row
					// index, which relies on the table rows being in the server's order.
					IClasspathEntry entry = server.getRawClasspath()[classpathSelection.selection];
					IClasspathEntry newEntry = null;

					// Variable entries reopen the variable dialog seeded with the entry, and
					// library entries are edited with the file chooser or the text dialog; any
					// other kind leaves newEntry null, so nothing is changed.
					if (entry.getEntryKind() == IClasspathEntry.CPE_VARIABLE) {
						AddClasspathVariableDialog dialog = new AddClasspathVariableDialog(shell, entry);
						if (dialog.open() == 0)
							newEntry = dialog.getClasspathEntry();
					} else if (entry.getEntryKind() != IClasspathEntry.CPE_CONTAINER && entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
						boolean isJar = false;
						// Jar and zip libraries reopen the file chooser at the entry's own
						// location, and only the first chosen file replaces the entry even though
						// several can be selected. Other library paths, such as folders, are
						// edited as text.
						if (entry.getPath().getFileExtension().equalsIgnoreCase("jar") || entry.getPath().getFileExtension().equalsIgnoreCase("zip"))
							isJar = true;
						if (isJar) {
							IPath[] paths = chooseExternalJarFiles(shell, entry.getPath().toOSString(),true);
							if (paths != null)
								newEntry = JavaCore.newLibraryEntry(paths[0], null, null);
						} else {
							StringClasspathDialog dialog = new StringClasspathDialog(shell, entry.getPath().toString());
							if (dialog.open() == 0) {
								String classpathString = dialog.getClasspath();
								if (classpathString != null) {
									try {
										newEntry = JavaCore.newLibraryEntry(new Path(classpathString), null, null);
									} catch (Exception ex) {
										// ignore invalid entries
									}
								}
							}
						}
					}

					// The editor replaces the entry at the same index, so the entry keeps its
					// position.
					if (newEntry != null)
						editor.editClasspathEntry(classpathSelection.selection, newEntry);

					// Re-highlights the edited row, which a redraw of the table would otherwise
					// leave unselected.
					classpathTable.setSelection(classpathSelection.selection);
				} catch (Exception ex) {
				}
			}
		});
		WorkbenchHelp.setHelp(edit, "com.ibm.etools.websphere.tools.v5.common..jvcp0015");

		toolkit.createLabel(buttonComposite, "");

		remove = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaRemove"), SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		remove.setLayoutData(data);
		remove.setEnabled(false);
		remove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (classpathSelection.selection < 0)
					return;

				// Removal is by entry object, looked up from the server by the stored index,
				// rather than by index.
				IClasspathEntry entry = server.getRawClasspath()[classpathSelection.selection];
				editor.removeClasspathEntry(entry);
				// With no row selected after removal, all four row buttons are disabled.
				classpathSelection.selection = -1;
				remove.setEnabled(false);
				edit.setEnabled(false);
				up.setEnabled(false);
				down.setEnabled(false);
			}
		});
		WorkbenchHelp.setHelp(remove, "com.ibm.etools.websphere.tools.v5.common..jvcp0012");

		classpathTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// In read-only mode the row buttons stay disabled no matter which row is picked.
				if (readOnly) {
					up.setEnabled(false);
					down.setEnabled(false);
					remove.setEnabled(false);
					edit.setEnabled(false);
					return;
				}

				try {
					classpathSelection.selection = classpathTable.getSelectionIndex();
					// Example with 3 entries: row 0 enables only down, row 1 enables both, and row
					// 2 enables only up.
					if (classpathSelection.selection > 0)
						up.setEnabled(true);
					else
						up.setEnabled(false);
					if (classpathSelection.selection < server.getRawClasspath().length - 1)
						down.setEnabled(true);
					else
						down.setEnabled(false);
					remove.setEnabled(true);
					edit.setEnabled(true);
				} catch (Exception ex) {
					// If reading the classpath fails, for example while server is null, the
					// selection is cleared and every row button disabled.
					classpathSelection.selection = -1;
					up.setEnabled(false);
					down.setEnabled(false);
					remove.setEnabled(false);
					edit.setEnabled(false);
				}
			}
		});

		// initialize classpath
		initializeClasspath();
		return composite;
	}

	/**
	 * Creates a plain SWT Group, since the form toolkit has no group factory, copies the parent's
	 * colours so it matches the form, and lets the toolkit paint borders for its children; a null
	 * title leaves the group unlabelled.
	 */
	protected Group createGroup(FormToolkit aToolKit, Composite parent, String title) {
		Group group = new Group(parent, SWT.NONE);
		group.setBackground(parent.getBackground());
		group.setForeground(parent.getForeground());
		if (title != null)
			group.setText(title);
		aToolKit.paintBordersFor(group);
		return group;
	}

	/**
	 * Builds one section combining JVM arguments, system properties and path on a three-column
	 * grid; each part is created only if its editor is non-null, so callers can leave any of them
	 * out. Parts are separated by empty labels spanning all three columns. The widgets are stored
	 * in the same fields the standalone create methods use.
	 */
	public Composite createEnvironmentUI(Composite parent, final IVMArgumentEditor vmEditor, final ISystemPropertyEditor systemPropertyEditor, final IPathEditor pathEditor, boolean expandable) {
		if (toolkit == null)
			toolkit = new FormToolkit(parent.getDisplay());

		final Composite composite;
		Section section = null;
		if (expandable)
			section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		else
			section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);
		
		section.setText(WebSpherePluginV5Common.getResourceStr("javaVMArgumentsTitle"));
		section.setDescription(WebSpherePluginV5Common.getResourceStr("javaVMArgumentsDescription"));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		composite.setLayout(layout);
		section.setClient(composite);
		toolkit.paintBordersFor(composite);

		if (vmEditor != null) {
			toolkit.createLabel(composite, WebSpherePluginV5Common.getResourceStr("javaVMArguments"));

			vmArgs = toolkit.createText(composite, "");
			GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
			// The text spans the two columns to the right of its label to fill the three-column
			// row.
			data.horizontalSpan = 2;
			vmArgs.setLayoutData(data);
			vmArgs.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					// Each keystroke re-splits the whole text and sends the full argument list to
					// the editor; the flag keeps a server echo from rewriting the field while the
					// user types.
					if (updating)
						return;
					updating = true;

					String[] args = convertToStringArray(vmArgs.getText());
					vmEditor.setVMArguments(args);

					updating = false;
				}
			});
			WorkbenchHelp.setHelp(vmArgs, "com.ibm.etools.websphere.tools.v5.common..jvvm0000");

			// Filled only after the modify listener is attached, but with updating set, so the
			// initial text is not written back to the editor.
			initializeVMArguments();
			Label nl = toolkit.createLabel(composite, "");
			data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
			data.horizontalSpan = 3;
			nl.setLayoutData(data);
			
		}
		
		if (systemPropertyEditor != null) {

			Label sPropsLabel = toolkit.createLabel(composite, WebSpherePluginV5Common.getResourceStr("javaSystemPropertiesTitle") + ":");
			GridData d = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
			d.horizontalSpan = 3;
			sPropsLabel.setLayoutData(d);
			
			// Single selection, so items[0] in the selection listener is the only selected row.
			systemPropertyTable = toolkit.createTable(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
			systemPropertyTable.setHeaderVisible(true);
			systemPropertyTable.setLinesVisible(true);
			GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
			data.widthHint = 290;
			data.heightHint = 100;
			data.horizontalSpan = 2;
			systemPropertyTable.setLayoutData(data);
			WorkbenchHelp.setHelp(systemPropertyTable, "com.ibm.etools.websphere.tools.v5.common..jvsp0002");

			TableLayout layout3 = new TableLayout();
			new TableColumn(systemPropertyTable, SWT.NONE).setText(WebSpherePluginV5Common.getResourceStr("javaSystemPropertyNameColumn"));
			// Name and value columns share the width in an 11 to 19 ratio, with minimums of 110
			// and 190 pixels, and both can be resized.
			layout3.addColumnData(new ColumnWeightData(11, 110, true));
			new TableColumn(systemPropertyTable, SWT.NONE).setText(WebSpherePluginV5Common.getResourceStr("javaSystemPropertyValueColumn"));
			layout3.addColumnData(new ColumnWeightData(19, 190, true));
			systemPropertyTable.setLayout(layout3);

			// Holds the SystemProperty object of the selected row, or null when none; edit and
			// remove act on this object rather than on a row index.
			final EnvironmentSystemPropertySelection environmentSelection = new EnvironmentSystemPropertySelection(this);

			Composite buttonComposite = toolkit.createComposite(composite);
			GridLayout buttonLayout = new GridLayout();
			buttonLayout.marginHeight = 0;
			buttonLayout.marginWidth = 0;
			buttonLayout.verticalSpacing = 5;
			buttonLayout.horizontalSpacing = 5;
			buttonComposite.setLayout(buttonLayout);
			buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_BEGINNING));
			toolkit.paintBordersFor(buttonComposite);

			addSP = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaAdd"), SWT.NONE);
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
			data.widthHint = 100;
			addSP.setLayoutData(data);
			addSP.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					SystemPropertyDialog dialog = new SystemPropertyDialog(shell);
					dialog.open();
					// The property is added only when the dialog ends with OK; the buttons are
					// then reset because the old selection no longer applies.
					if (dialog.getReturnCode() == org.eclipse.jface.window.Window.OK) {
						systemPropertyEditor.addSystemProperty(dialog.getSystemProperty());
						setEnableButtons();
					}
				}
			});
			WorkbenchHelp.setHelp(addSP, "com.ibm.etools.websphere.tools.v5.common..jvsp0004");

			editSP = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaEdit"), SWT.NONE);
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
			editSP.setLayoutData(data);
			editSP.setEnabled(false);
			editSP.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (environmentSelection.selection == null)
						return;

					// The dialog is seeded with the selected property, and on OK the editor
					// receives both the old and the new property.
					SystemPropertyDialog dialog = new SystemPropertyDialog(shell, environmentSelection.selection);
					dialog.open();
					if (dialog.getReturnCode() == org.eclipse.jface.window.Window.OK) {
						systemPropertyEditor.modifySystemProperty(environmentSelection.selection, dialog.getSystemProperty());
						setEnableButtons();
					}
				}
			});
			WorkbenchHelp.setHelp(editSP, "com.ibm.etools.websphere.tools.v5.common..jvsp0006");

			removeSP = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaRemove"), SWT.NONE);
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
			removeSP.setLayoutData(data);
			removeSP.setEnabled(false);
			removeSP.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (environmentSelection.selection == null)
						return;

					// The stored property is cleared after removal because it is no longer in the
					// list.
					systemPropertyEditor.removeSystemProperty(environmentSelection.selection);
					environmentSelection.selection = null;
					setEnableButtons();
				}
			});
			WorkbenchHelp.setHelp(removeSP, "com.ibm.etools.websphere.tools.v5.common..jvsp0008");

			systemPropertyTable.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					try {
						TableItem[] items = systemPropertyTable.getSelection();
						// Each row's data is the SystemProperty set in initializeSystemProperties.
						// An empty selection throws on items[0], and a row with no data is forced
						// into the same catch; both clear the selection and disable edit and
						// remove.
						environmentSelection.selection = (SystemProperty) items[0].getData();
						if (environmentSelection.selection != null) {
							removeSP.setEnabled(true);
							editSP.setEnabled(true);
						} else
							throw new Exception();

					} catch (Exception ex) {
						environmentSelection.selection = null;
						removeSP.setEnabled(false);
						editSP.setEnabled(false);
					}
				}
			});

			// initialize system properties
			initializeSystemProperties();
			// initializeSystemProperties clears the table highlight, so the stored selection and
			// the buttons are reset to match it.
			environmentSelection.selection = null;
			removeSP.setEnabled(false);
			editSP.setEnabled(false);
			// Registers only if initializeSystemProperties has not already done so, because the
			// method skips when a listener is held.
			addSystemPropertyListener();
			Label nl = toolkit.createLabel(composite, "");
			GridData nld = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
			nld.horizontalSpan = 3;
			nl.setLayoutData(nld);
		}
		if (pathEditor != null) {

			toolkit.createLabel(composite, WebSpherePluginV5Common.getResourceStr("javaPathValue") +":");
		
			path = toolkit.createText(composite, "");
			GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
			data.horizontalSpan = 2;
			path.setLayoutData(data);
			path.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					if (updating)
						return;
					updating = true;

					pathEditor.setPath(path.getText());

					updating = false;
				}
			});
			WorkbenchHelp.setHelp(path, "com.ibm.etools.websphere.tools.v5.common..jvpt0002");

			Group pathGroup = createGroup(toolkit, composite, WebSpherePluginV5Common.getResourceStr("javaPathGroup"));
			data = new GridData();
			data.horizontalSpan = 3;
			pathGroup.setLayoutData(data);
			pathGroup.setLayout(new GridLayout());

			append = toolkit.createButton(pathGroup, WebSpherePluginV5Common.getResourceStr("javaPathAppend"), SWT.RADIO);
			append.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (updating)
						return;
					updating = true;

					// Append is type 0. The model changes only when the stored type differs and is
					// not -1, and the new type is written both to the server directly and through
					// the editor.
					if (server.getPathType() != 0 && server.getPathType() != -1) {
						server.setPathType(0);
						pathEditor.setPathType(0);
					}

					updating = false;
				}
			});
			WorkbenchHelp.setHelp(append, "com.ibm.etools.websphere.tools.v5.common..jvpt0004");

			prepend = toolkit.createButton(pathGroup, WebSpherePluginV5Common.getResourceStr("javaPathPrepend"), SWT.RADIO);
			prepend.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (updating)
						return;
					updating = true;

					// Prepend is type 1, with the same -1 exception as append.
					if (server.getPathType() != 1 && server.getPathType() != -1) {
						server.setPathType(1);
						pathEditor.setPathType(1);
					}

					updating = false;
				}
			});
			WorkbenchHelp.setHelp(prepend, "com.ibm.etools.websphere.tools.v5.common..jvpt0006");

			replace = toolkit.createButton(pathGroup, WebSpherePluginV5Common.getResourceStr("javaPathReplace"), SWT.RADIO);
			replace.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (updating)
						return;
					updating = true;

					// Replace is type 2 and, unlike the other two, is applied even when the stored
					// type is -1.
					if (server.getPathType() != 2) {
						server.setPathType(2);
						pathEditor.setPathType(2);
					}

					updating = false;
				}
			});
			WorkbenchHelp.setHelp(replace, "com.ibm.etools.websphere.tools.v5.common..jvpt0008");

			// update
			initializePath();

		}
		return composite;

	}

	/**
	 * Builds a standalone path section with its own local FormToolkit, separate from the toolkit
	 * field. The text field goes in the section's client composite, while the radio group goes in
	 * a second composite parented to the section, and that second composite is what the method
	 * returns.
	 */
	public Composite createPathUI(Composite parent, final IPathEditor editor, boolean expandable) {
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		final Composite composite;
		Section section = null;
		if (expandable)
			section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		else
			section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);
		
		
		section.setText(WebSpherePluginV5Common.getResourceStr("javaPathTitle"));
		section.setDescription(WebSpherePluginV5Common.getResourceStr("javaPathDescription"));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		section.setClient(composite);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common..jvpt0000");

		toolkit.paintBordersFor(composite);

		toolkit.createLabel(composite, WebSpherePluginV5Common.getResourceStr("javaPathValue") +":");
		path = toolkit.createText(composite, "");
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		path.setLayoutData(data);
		path.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;

				editor.setPath(path.getText());

				updating = false;
			}
		});
		WorkbenchHelp.setHelp(path, "com.ibm.etools.websphere.tools.v5.common..jvpt0002");

		final Composite buttonComposite = toolkit.createComposite(section);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 2;
		buttonLayout.marginHeight = 5;
		buttonLayout.marginWidth = 10;
		buttonLayout.verticalSpacing = 5;
		buttonLayout.horizontalSpacing = 15;
		buttonComposite.setLayout(buttonLayout);

		Group pathGroup = createGroup(toolkit, buttonComposite, WebSpherePluginV5Common.getResourceStr("javaPathGroup"));
		pathGroup.setLayoutData(new GridData());
		pathGroup.setLayout(new GridLayout());


		append = toolkit.createButton(pathGroup, WebSpherePluginV5Common.getResourceStr("javaPathAppend"), SWT.RADIO);
		append.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;

				// Same type rules as the combined section: append writes 0 unless the stored type
				// is already 0 or is -1.
				if (server.getPathType() != 0 && server.getPathType() != -1) {
					server.setPathType(0);
					editor.setPathType(0);
				}

				updating = false;
			}
		});
		WorkbenchHelp.setHelp(append, "com.ibm.etools.websphere.tools.v5.common..jvpt0004");

		prepend = toolkit.createButton(pathGroup, WebSpherePluginV5Common.getResourceStr("javaPathPrepend"), SWT.RADIO);
		prepend.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;

				if (server.getPathType() != 1 && server.getPathType() != -1) {
					server.setPathType(1);
					editor.setPathType(1);
				}

				updating = false;
			}
		});
		WorkbenchHelp.setHelp(prepend, "com.ibm.etools.websphere.tools.v5.common..jvpt0006");

		replace = toolkit.createButton(pathGroup, WebSpherePluginV5Common.getResourceStr("javaPathReplace"), SWT.RADIO);
		replace.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;

				if (server.getPathType() != 2) {
					server.setPathType(2);
					editor.setPathType(2);
				}

				updating = false;
			}
		});
		WorkbenchHelp.setHelp(replace, "com.ibm.etools.websphere.tools.v5.common..jvpt0008");

		// Fills the text and radios from server, registers the path listener and normalises the
		// stored type through setPathOptionButtonTypes.
		initializePath();
		
		return buttonComposite;
	}

	/**
	 * Standalone system property section that works like the system property part of
	 * createEnvironmentUI, but on a two-column grid, with its own local toolkit and a
	 * SystemPropertySelection holding the chosen property.
	 */
	public Composite createSystemPropertyUI(Composite parent, final ISystemPropertyEditor editor, boolean expandable) {
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		final Composite composite;
		Section section = null;
		if (expandable)
			section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		else
			section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);
		
		section.setText(WebSpherePluginV5Common.getResourceStr("javaSystemPropertiesTitle"));
		section.setDescription(WebSpherePluginV5Common.getResourceStr("javaSystemPropertiesDescription"));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common..jvsp0000");

		toolkit.paintBordersFor(composite);
		section.setClient(composite);
		systemPropertyTable = toolkit.createTable(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		systemPropertyTable.setHeaderVisible(true);
		systemPropertyTable.setLinesVisible(true);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.widthHint = 290;
		data.heightHint = 100;
		systemPropertyTable.setLayoutData(data);
		WorkbenchHelp.setHelp(systemPropertyTable, "com.ibm.etools.websphere.tools.v5.common..jvsp0002");

		TableLayout layout3 = new TableLayout();
		new TableColumn(systemPropertyTable, SWT.NONE).setText(WebSpherePluginV5Common.getResourceStr("javaSystemPropertyNameColumn"));
		layout3.addColumnData(new ColumnWeightData(11, 110, true));
		new TableColumn(systemPropertyTable, SWT.NONE).setText(WebSpherePluginV5Common.getResourceStr("javaSystemPropertyValueColumn"));
		layout3.addColumnData(new ColumnWeightData(19, 190, true));
		systemPropertyTable.setLayout(layout3);

		final SystemPropertySelection selection = new SystemPropertySelection(this);

		Composite buttonComposite = toolkit.createComposite(composite);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.marginWidth = 0;
		buttonLayout.verticalSpacing = 5;
		buttonLayout.horizontalSpacing = 5;
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_BEGINNING));
		toolkit.paintBordersFor(buttonComposite);

		addSP = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaAdd"), SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 100;
		addSP.setLayoutData(data);
		addSP.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				SystemPropertyDialog dialog = new SystemPropertyDialog(shell);
				dialog.open();
				if (dialog.getReturnCode() == org.eclipse.jface.window.Window.OK) {
					editor.addSystemProperty(dialog.getSystemProperty());
					setEnableButtons();
				}
			}
		});
		WorkbenchHelp.setHelp(addSP, "com.ibm.etools.websphere.tools.v5.common..jvsp0004");

		editSP = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaEdit"), SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		editSP.setLayoutData(data);
		editSP.setEnabled(false);
		editSP.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selection.selection == null)
					return;

				SystemPropertyDialog dialog = new SystemPropertyDialog(shell, selection.selection);
				dialog.open();
				if (dialog.getReturnCode() == org.eclipse.jface.window.Window.OK) {
					editor.modifySystemProperty(selection.selection, dialog.getSystemProperty());
					setEnableButtons();
				}
			}
		});
		WorkbenchHelp.setHelp(editSP, "com.ibm.etools.websphere.tools.v5.common..jvsp0006");

		removeSP = toolkit.createButton(buttonComposite, WebSpherePluginV5Common.getResourceStr("javaRemove"), SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		removeSP.setLayoutData(data);
		removeSP.setEnabled(false);
		removeSP.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selection.selection == null)
					return;

				editor.removeSystemProperty(selection.selection);
				selection.selection = null;
				setEnableButtons();
			}
		});
		WorkbenchHelp.setHelp(removeSP, "com.ibm.etools.websphere.tools.v5.common..jvsp0008");

		systemPropertyTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					TableItem[] items = systemPropertyTable.getSelection();
					// The row's data is the SystemProperty stored by initializeSystemProperties;
					// an empty selection or a row without data ends in the catch, which disables
					// edit and remove.
					selection.selection = (SystemProperty) items[0].getData();
					if (selection.selection != null) {
						removeSP.setEnabled(true);
						editSP.setEnabled(true);
					} else
						throw new Exception();
				} catch (Exception ex) {
					selection.selection = null;
					removeSP.setEnabled(false);
					editSP.setEnabled(false);
				}
			}
		});

		// initialize system properties
		initializeSystemProperties();
		selection.selection = null;
		removeSP.setEnabled(false);
		editSP.setEnabled(false);
		addSystemPropertyListener();
		return composite;
	}

	/**
	 * Standalone JVM argument section with a label and a text field; typing sends the re-split
	 * argument list to the editor, and initializeVMArguments fills the field and registers the
	 * server listener.
	 */
	public Composite createVMArgumentUI(Composite parent, final IVMArgumentEditor editor, boolean expandable) {
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		final Composite composite;
		Section section = null;
		if (expandable)
			section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		else
			section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);
		
		section.setText(WebSpherePluginV5Common.getResourceStr("javaVMArgumentsTitle"));
		section.setDescription(WebSpherePluginV5Common.getResourceStr("javaVMArgumentsDescription"));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common..jvvm0000");

		toolkit.paintBordersFor(composite);
		section.setClient(composite);
		toolkit.createLabel(composite, WebSpherePluginV5Common.getResourceStr("javaVMArguments"));

		vmArgs = toolkit.createText(composite, "");
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		vmArgs.setLayoutData(data);
		vmArgs.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;

				String[] args = convertToStringArray(vmArgs.getText());
				editor.setVMArguments(args);

				updating = false;
			}
		});
		WorkbenchHelp.setHelp(vmArgs, "com.ibm.etools.websphere.tools.v5.common..jvvm0000");

		initializeVMArguments();
		return composite;
	}

	/**
	 * Unregisters each listener held from the current server and nulls its field, so the add
	 * methods can register again, then disposes the shared toolkit field.
	 */
	public void dispose() {
		if (systemPropertyListener != null) {
			server.removePropertyChangeListener(systemPropertyListener);
			systemPropertyListener = null;
		}
		if (classpathListener != null) {
			server.removePropertyChangeListener(classpathListener);
			classpathListener = null;
		}
		if (vmArgsListener != null) {
			server.removePropertyChangeListener(vmArgsListener);
			vmArgsListener = null;
		}
		if (pathListener != null) {
			server.removePropertyChangeListener(pathListener);
			pathListener = null;
		}

		if (toolkit != null) {
			toolkit.dispose();
			toolkit = null;
		}
	}

	/**
	 * Rebuilds the classpath table from the server's raw classpath, then registers the classpath
	 * listener if none is held yet.
	 */
	protected void initializeClasspath() {
		if (server == null || classpathTable == null)
			return;

		classpathTable.removeAll();
		IClasspathEntry[] classpath = server.getRawClasspath();
		int size = classpath.length;
		for (int i = 0; i < size; i++) {
			TableItem item = new TableItem(classpathTable, SWT.NULL);
			// Variable entries show their resolved location after the variable path; for example a
			// variable entry MYLIB/a.jar resolving to /opt/lib/a.jar shows "MYLIB/a.jar -
			// /opt/lib/a.jar". An entry that does not resolve shows only its variable path.
			String displayText = classpath[i].getPath().toString(); 
			if (classpath[i].getEntryKind() == IClasspathEntry.CPE_VARIABLE) {
				IPath resolvedPath = JavaCore.getResolvedVariablePath(classpath[i].getPath());
				if (resolvedPath != null)
					displayText += " - " + resolvedPath.toString();
			}
			item.setText(0, displayText);
			// Variable entries get the variable icon; every other kind, including folders, gets
			// the jar icon.
			if (classpath[i].getEntryKind() == IClasspathEntry.CPE_VARIABLE)
				item.setImage(0, ImageResource.getImage("classpathVar"));
			else
				item.setImage(0, ImageResource.getImage("classpathJar"));
		}
		addClasspathListener();
		setReadOnly(readOnly);
	}

	/**
	 * Fills the table from a caller-supplied array instead of the server and registers no
	 * listener, so it can run before a server is set.
	 */
	public void initializeClasspath(IClasspathEntry[] classpath) {
		if (classpathTable == null)
			return;

		classpathTable.removeAll();
		int size = classpath.length;
		for (int i = 0; i < size; i++) {
			TableItem item = new TableItem(classpathTable, SWT.NULL);
			String displayText = classpath[i].getPath().toString(); 
			if(classpath[i].getEntryKind() == IClasspathEntry.CPE_VARIABLE){
				IPath resolvedPath = JavaCore.getResolvedVariablePath(classpath[i].getPath());
				if(resolvedPath != null)
					displayText += " - " + resolvedPath.toString();
			}
			item.setText(0, displayText);
			if (classpath[i].getEntryKind() == IClasspathEntry.CPE_VARIABLE)
				item.setImage(0, ImageResource.getImage("classpathVar"));
			else
				item.setImage(0, ImageResource.getImage("classpathJar"));
		}
		setReadOnly(readOnly);
	}

	/**
	 * Sets the text and radios under the updating flag so the modify listener does not send the
	 * loaded value back to the editor.
	 */
	public void initializePath() {
		if (server == null || path == null)
			return;

		updating = true;
		if (server != null) {
			path.setText(server.getPath());
			setPathOptionButtonTypes(server.getPathType());
		}
		updating = false;
		addPathListener();
		setReadOnly(readOnly);
	}

	/**
	 * Loads a given path and type instead of the server's values; setPathOptionButtonTypes still
	 * writes the normalised type to server.
	 */
	public void initializePath(String aPath, int aOption) {
		if (path == null)
			return;

		updating = true;
		path.setText(aPath);
		setPathOptionButtonTypes(aOption);
		updating = false;
		addPathListener();
		setReadOnly(readOnly);
	}

	/**
	 * Each row stores its SystemProperty as item data, which the selection listeners read back;
	 * the highlight is cleared afterwards so no row starts selected.
	 */
	protected void initializeSystemProperties() {
		if (server == null || systemPropertyTable == null)
			return;

		systemPropertyTable.removeAll();
		List<SystemProperty> list = server.getSystemProperties();
		for (SystemProperty sp : list) {
			TableItem item = new TableItem(systemPropertyTable, SWT.NULL);
			item.setText(new String[] { sp.getName(), sp.getValue() });
			item.setImage(0, ImageResource.getImage("systemProperty"));
			item.setData(sp);
		}
		systemPropertyTable.setSelection(-1);
		addSystemPropertyListener();
		setReadOnly(readOnly);
	}

	/**
	 * Same row-building as above from a caller-supplied list, whose elements are taken to be
	 * SystemProperty objects; no listener is registered.
	 */
	public void initializeSystemProperties(List systemProperties) {
		if (systemPropertyTable == null)
			return;

		systemPropertyTable.removeAll();
		List<SystemProperty> list = systemProperties;
		for (SystemProperty sp : list) {
			TableItem item = new TableItem(systemPropertyTable, SWT.NULL);
			item.setText(new String[] { sp.getName(), sp.getValue() });
			item.setImage(0, ImageResource.getImage("systemProperty"));
			item.setData(sp);
		}
		systemPropertyTable.setSelection(-1);
		setReadOnly(readOnly);
	}

	/**
	 * Joins the server's argument array into the text under the updating flag, then registers the
	 * JVM argument listener.
	 */
	protected void initializeVMArguments() {
		if (server == null || vmArgs == null)
			return;

		updating = true;
		vmArgs.setText(convertToString(server.getVMArguments()));
		updating = false;
		addVMArgumentsListener();
		setReadOnly(readOnly);
	}

	/**
	 * Shows a preformatted argument string without reading the server or registering a listener.
	 */
	public void initializeVMArguments(String arguments) {
		if (vmArgs == null)
			return;

		updating = true;
		vmArgs.setText(arguments);
		updating = false;
		setReadOnly(readOnly);
	}

	/**
	 * Only a change of value does any work. Read-only disables the add buttons and makes the text
	 * fields non-editable; the classpath row buttons are not touched here, but the table's
	 * selection listener keeps them disabled while read-only.
	 */
	public void setReadOnly(boolean ro) {
		if (ro == readOnly)
			return;

		readOnly = ro;
		if (classpathTable != null) {
			// These buttons exist whenever classpathTable does, since createClasspathUI creates
			// them together.
			addExtJars.setEnabled(!readOnly);
			addExtFolder.setEnabled(!readOnly);
			// no "add folder" button is created by createClasspathUI
			if (addFolder != null)
				addFolder.setEnabled(!readOnly);
			addVariable.setEnabled(!readOnly);
			addPath.setEnabled(!readOnly);
			classpathTable.setSelection(-1);
		}
		if (systemPropertyTable != null) {
			addSP.setEnabled(!readOnly);
			systemPropertyTable.setSelection(-1);
		}
		if (vmArgs != null)
			vmArgs.setEditable(!readOnly);

		if (path != null)
			path.setEditable(!readOnly);
	}

	/**
	 * Stores the new model and reloads the path widgets if the path field exists; the other
	 * sections are not refreshed here. addPathListener registers only when the path field exists
	 * and no listener is held.
	 */
	public void setJavaServer(JavaServerV5Common javaServer) {
		this.server = javaServer;

		if (path != null)
			initializePath();
		addPathListener();
	}

	/**
	 * Selects the radio for the type and writes the type to server; any value other than 0, 1 or 2
	 * selects append and is stored as 0, so -1 becomes 0. Returns without touching server if any
	 * radio is missing.
	 */
	protected void setPathOptionButtonTypes(int aOption) {
		if (append == null || prepend == null || replace == null)
			return;

		// reset buttons to current type: 0 append, 1 prepend, 2 replace
		if (aOption == 0) {
			append.setSelection(true);
			prepend.setSelection(false);
			replace.setSelection(false);
		} else if (aOption == 1) {
			append.setSelection(false);
			prepend.setSelection(true);
			replace.setSelection(false);
		} else if (aOption == 2) {
			append.setSelection(false);
			prepend.setSelection(false);
			replace.setSelection(true);
		} else {
			append.setSelection(true);
			prepend.setSelection(false);
			replace.setSelection(false);
			aOption = 0;
		}
		server.setPathType(aOption);
	}

	public void setClasspathFocus() {
		if (classpathTable != null)
			classpathTable.setFocus();
	}

	public void setSystemPropertyFocus() {
		if (systemPropertyTable != null)
			systemPropertyTable.setFocus();
	}

	public void setPathFocus() {
		if (path != null)
			path.setFocus();
	}
	
	public void setVMArgumentFocus() {
		if (vmArgs != null)
			vmArgs.setFocus();
	}

	/**
	 * After an add, edit or remove the table has no valid selection, so only add stays enabled.
	 */
	protected void setEnableButtons() {
		addSP.setEnabled(true);
		editSP.setEnabled(false);
		removeSP.setEnabled(false);
	}
}
