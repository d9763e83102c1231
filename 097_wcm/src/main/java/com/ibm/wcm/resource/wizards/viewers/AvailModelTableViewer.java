/*
 * Lists every table of every ".hrf" model file found under two resource collection folders of an
 * Eclipse project, the current one and the V5 one. The content provider walks each folder tree on
 * disk and parses each file with a DOM parser into a ResourceModelImpl. It then wraps the primary
 * table, plus the owning table of each nested property, in an HrfFileWrapper together with the
 * model and the project. The label provider shows the wrapped table's display name in the single
 * column. The public getters unwrap the model, project or table from a selected wrapper and return
 * null for any other object.
 */
package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceProperty;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.NestedResourceProperty;
import com.ibm.wcm.resource.wizards.model.impl.ResourceModelImpl;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.websphere.personalization.xml.DTDClassLoaderEntityResolver;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AvailModelTableViewer extends TableViewer {
   	
	/**
	 * Field initializers run after the super constructor, so getTable() here returns the Table
	 * that was passed to super.
	 */
	private Table table = getTable();
	private TableColumn col1;

	public AvailModelTableViewer(Composite parent) {
		super(new Table(parent, SWT.V_SCROLL | SWT.BORDER));

		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		table.setLayoutData(gridData);

		table.setLinesVisible(false);
		table.setHeaderVisible(false);
		col1 = new TableColumn(table, 4);
		col1.setWidth(500);
		
		setContentProvider(new AvailModelContentProvider());	
		setLabelProvider(new AvailModelLabelProvider(this));
				
		// No input has been set yet, so the refresh at this point lists nothing; rows appear once
		// an IProject is given as input.
		this.refresh();

	}	
	    
    /**
     * Returns the resource model associated with the given selected resource.
     */
	public IResourceModel getResourceModel(Object input) {
		if (input instanceof HrfFileWrapper) {
			return ((HrfFileWrapper)input).getResourceModel();
		}
		return null;
	}
    /**
     * Returns the project associated with the selected resource.
     */
	public IProject getProject(Object input) {
		if (input instanceof HrfFileWrapper) {
			return ((HrfFileWrapper)input).getContainingProject();
		}
		return null;
	}
    /**
     * Returns the resource table contained within the selected resource.
     */
	public IResourceTable getResourceTable(Object element) {
		if (element instanceof HrfFileWrapper) {
			return ((HrfFileWrapper)element).getResourceTable();
		} else {
			return null;
		}
	}

	static class AvailModelLabelProvider extends LabelProvider {

		private final AvailModelTableViewer viewer;

		AvailModelLabelProvider(AvailModelTableViewer viewer) {
			this.viewer = viewer;
		}

		public String getText(Object element) {
			String text = "";
			// Non-wrapper elements and wrappers without a table both show an empty string.
			if (element instanceof HrfFileWrapper) {
				IResourceTable table = ((HrfFileWrapper)element).getResourceTable();
				if (table != null) {
					text = table.getDisplayName();
				}
			}
			return text;
		}
	}


	/**
	 * Returns the primary and nested tables of all model files found in the
	 * resource collection folders of the given project.
	 */
	class AvailModelContentProvider implements IStructuredContentProvider {

		public void dispose() {
		}
		
		public Object[] getElements (Object inputElement) {
			ArrayList hrfFiles = new ArrayList();
			if (inputElement instanceof IProject) {
				
				// Each collection path is appended to the workspace root location to form a file
				// system path. The files of the current collection come first, followed by those
				// of the V5 collection. Input that is not an IProject yields an empty array.
				hrfFiles = findHrfFiles((new File(ResourcesPlugin.getWorkspace().getRoot().getLocation().append(WCMPlugin.getResourceCollectionPath((IProject)inputElement)).toString())), (IProject)inputElement, "");
				hrfFiles.addAll(findHrfFiles((new File(ResourcesPlugin.getWorkspace().getRoot().getLocation().append(WCMPlugin.getV5ResourceCollectionPath((IProject)inputElement)).toString())), (IProject)inputElement, ""));			
				
			}
			return hrfFiles.toArray();
		}
		
		/**
		 * Subdirectories are searched before the files of dir, so deeper files come first in the
		 * result. packageName grows by "/name" at each level, starting from "" at the root.
		 */
		private ArrayList findHrfFiles(File dir, IProject container, String packageName) {
			ArrayList hrfFiles = new ArrayList();
			
			//we only want directories here
			File[] subDirs = dir.listFiles(new HrfFolderFilter());
			
			// listFiles returns null when dir does not exist or is not a directory; in that case
			// this level adds nothing.
			if (subDirs != null) {
				for (int i=0; i<subDirs.length; i++) {
					hrfFiles.addAll(findHrfFiles(subDirs[i], container, new StringBuffer().append(packageName).append("/").append(subDirs[i].getName()).toString()));
				}
			
				File[] files = dir.listFiles(new HrfFilenameFilter());
				// Example: a file in <root>/com/acme arrives with "/com/acme", which becomes
				// "com.acme"; files directly in the root get "".
				if (packageName != null) {
					//convert the directory structure to a Java package name
					//assuming for the moment it's a '/' separated directory structure, make it a '.' separated package name
					if (packageName.startsWith("/")) {
						packageName = packageName.substring(1);				
					}			
					packageName = packageName.replace('/', '.');
				}			
			
				for (int i=0; i<files.length; i++) {
					IResourceModel model = null;
					
					// initializeModel reports parse errors itself and still returns a model
					// object, possibly uninitialized, so each file yields at least one wrapper.
					model = initializeModel(files[i], packageName);
					
					hrfFiles.add(new HrfFileWrapper(model, model.getPrimaryTable(), container));
					
					IResourceProperty[] properties = model.getPrimaryTable().getJoinedProperties();
					// Each nested property adds a further row for its owning table, so one file
					// can contribute several rows that share one model.
					for (int j=0; j<properties.length; j++) {
						if (properties[j] instanceof NestedResourceProperty) {
							hrfFiles.add(new HrfFileWrapper(model, ((NestedResourceProperty)properties[j]).getOwningTable(), container));
						}
					}				
				}
			}
			return hrfFiles;
		}
		
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			if (newInput != null) {
				// Any non-null input triggers a refresh, which scans the folders and parses every
				// model file again.
				viewer.refresh();
			}
		}	
		public IResourceModel initializeModel(File modelFile, String packageName) {			
			ResourceModelImpl model = new ResourceModelImpl(null);
			Element topLevelElement = null;
			FileInputStream fis = null;
			
			try {
				fis = new FileInputStream(modelFile);          
				if (fis != null) {
				
					new StringBuffer().append(Platform.resolve(WCMPlugin.getDefault().getDescriptor().getInstallURL()).getPath()).append("dtd").toString();
					
					DOMParser parser = new DOMParser();
					// External general entities are turned off, and DTD references are handed to
					// DTDClassLoaderEntityResolver.
					parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
					DTDClassLoaderEntityResolver entityResolver = new DTDClassLoaderEntityResolver();
					parser.setEntityResolver(entityResolver);
					parser.parse(new InputSource(fis));			
					Document document = parser.getDocument();
					if (document != null) {
						// Only the first ResourceCollectionDefinition element is used. If there is
						// none, the model is not initialized from the DOM but still gets the
						// package name.
						NodeList topLevelList = document.getElementsByTagName("ResourceCollectionDefinition");
						if (topLevelList.getLength() > 0) {
							topLevelElement = (Element) topLevelList.item(0);
						}
					}
				}
				if (topLevelElement != null) {
					model.initializeFromDOM(topLevelElement);
				}					
				model.setPackageName(packageName);
			} catch (Exception e) {
				// Any failure, including a parse error, goes to handleThrowable, and the partly
				// built model is still returned.
				WizardEnvironment.handleThrowable(e);
			} finally {
				if (fis != null) {
					try {
						// A failure to close the stream is ignored.
						fis.close();
					} catch (IOException e) {
					}
				}
			}
			return model;
		}
	}
	class HrfFilenameFilter implements FilenameFilter {
		public boolean accept(File dir, String filename) {

			// The extension is the text after the last dot, compared case-sensitively. For
			// example, "a.hrf" passes and "a.HRF" does not. A name with no dot is compared as a
			// whole.
			String extension = filename.substring(filename.lastIndexOf('.') +1);
			return extension.equals("hrf") && ((new File(dir, filename)).isFile());
		}
	}
	
	class HrfFolderFilter implements FileFilter {
		public boolean accept(File file) {
			return file.isDirectory();
		}
	}	
	/**
	 * Ties one table to the model it came from and the project it was found in; this is the
	 * element type the viewer's getters and label provider recognise.
	 */
	class HrfFileWrapper {
		IResourceModel model;
		IResourceTable table;
		IProject containingProject;
		public HrfFileWrapper(IResourceModel model, IResourceTable table, IProject container) {
			this.model = model;
			this.table = table;
			this.containingProject = container;
		}
		public IResourceModel getResourceModel() {
			return this.model;
		}
		public IProject getContainingProject() {
			return this.containingProject;
		}
		public IResourceTable getResourceTable() {
			return this.table;
		}
	}
}
