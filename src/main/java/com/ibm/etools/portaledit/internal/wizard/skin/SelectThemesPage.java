/*
 * Presents a wizard page listing the themes defined in a portal project's topology as a checkable
 * table, beside Select All and Deselect All buttons and a thumbnail preview of the selected theme.
 * createControl must run before initPage, because initPage fills the table that createControl
 * builds. initPage also fills two vectors kept parallel to the table rows, so row i's resource
 * root and unique name sit at index i. handleEvent reacts to the buttons and the table, reloads
 * the preview through loadPreviewImage and then validates the checked state. getAllowedThemes
 * turns the checked rows back into theme unique names.
 */
package com.ibm.etools.portaledit.internal.wizard.skin;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portaledit.internal.wizard.ThumbnailRenderManager;
import com.ibm.etools.portaledit.internal.wizard.ThumbnailWidget;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.iwt.thumbnail.IImageItemTooltipProvider;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.ImageItem;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

public class SelectThemesPage extends WizardPage implements Listener {
	private Table tblThemes;
	private Button butSelectAll;
	private Button butDeselectAll;
	
	private ThumbnailWidget preview;
	/**
	 * Row index whose preview is currently shown, or -1 for none; loadPreviewImage skips
	 * rebuilding when the selection still equals it.
	 */
	private int curPreview = -1;
	private IProject project;
	
	/**
	 * Resource root parameter of each theme, indexed by table row and used to build the preview
	 * file path; entries may be null.
	 */
	private Vector resourceRoot;
	/**
	 * Unique name of each theme element, indexed by table row; getAllowedThemes reads it, so it
	 * must stay aligned with the table items.
	 */
	private Vector uniqueNameAttr;
	private static final int TITLECOL = 0;
	private static final int NAMECOL = 1;
	
	public SelectThemesPage() {
		super("Select Themes");		
		setTitle(Messages.getString("_UI_SelectThemesPage.4")); //$NON-NLS-1$
		setDescription(Messages.getString("_UI_SelectThemesPage.5")); //$NON-NLS-1$
	}
	
	/**
	 * Builds a two-column grid: the label spans both columns, the table fills the left one, and a
	 * single-column composite on the right stacks the buttons and the preview. The page itself
	 * listens to all three controls.
	 */
	public void createControl(Composite parent) {	
		Composite container = new Composite(parent, SWT.NULL);
		container.setLayout(new GridLayout(2, false));
	
		Label label = new Label(container, SWT.NONE);
		label.setText(Messages.getString("_UI_SelectThemesPage.6")); //$NON-NLS-1$
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan=2;
		label.setLayoutData(gd);
		
		tblThemes=new Table(container, SWT.CHECK|SWT.BORDER|SWT.V_SCROLL|SWT.FULL_SELECTION);
		gd=new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint=250;
		tblThemes.setLayoutData(gd);
		tblThemes.setHeaderVisible(true);
		TableColumn tcol_name=new TableColumn(tblThemes, SWT.NONE);
		tcol_name.setText(Messages.getString("_UI_SelectThemesPage.7")); //$NON-NLS-1$
		tcol_name.setWidth(163);
		TableColumn tcol_uname=new TableColumn(tblThemes, SWT.NONE);
		tcol_uname.setText(Messages.getString("_UI_SelectThemesPage.8")); //$NON-NLS-1$
		tcol_uname.setWidth(207);
				
		Composite full_down = new Composite(container, SWT.NULL);
		full_down.setLayout(new GridLayout(1, false));
		
		butSelectAll=new Button(full_down, SWT.PUSH);
		butSelectAll.setText(Messages.getString("_UI_SelectThemesPage.9")); //$NON-NLS-1$
		gd=new GridData(GridData.FILL_HORIZONTAL);
		butSelectAll.setLayoutData(gd);
		
		butDeselectAll=new Button(full_down, SWT.PUSH);
		butDeselectAll.setText(Messages.getString("_UI_SelectThemesPage.10")); //$NON-NLS-1$
		gd=new GridData(GridData.FILL_HORIZONTAL);
		butDeselectAll.setLayoutData(gd);
		
		preview=new ThumbnailWidget(full_down, SWT.BORDER);
		gd=new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.widthHint=160;
		gd.heightHint=123;
		// The 150x113 image sits inside a 160x123 size hint, leaving 10 pixels each way for the
		// bordered frame.
		preview.setMaxImageSize(150,113);
		preview.setImageSize(150,113);
		preview.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		preview.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
		preview.setLayoutData(gd);
		preview.setEnabled(false);
		
		// initialise event listeners
		butSelectAll.addListener(SWT.Selection, this);
		butDeselectAll.addListener(SWT.Selection,this);
		tblThemes.addListener(SWT.Selection, this);
		
		WorkbenchHelp.setHelp(container, "com.ibm.etools.portaledit.ui.newskinTheme"); //$NON-NLS-1$
		
		setControl(container);
	}
	
	/**
	 * Returns with the table unchanged when proj is null or no topology can be read. The edit
	 * model is opened for read and released in the finally block so access is returned even if
	 * reading the topology throws. allowed must be non-null whenever the topology has themes.
	 */
	public void initPage(IProject proj, Set allowed) {
		if (proj==null) {
			return;
		}
		project=proj;
		IbmPortalTopology ibmTopology = null;
		String portalVersion = null;
		try {
			IProjectNature nature = proj
					.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
			if (nature instanceof PortalProjectNature) {
				PortalProjectNature portalProjectNature = (PortalProjectNature) nature;
				portalVersion = portalProjectNature.getPortalSettings().getPortalVersion();
				PortalEditModel model = portalProjectNature.getPortalEditModelForRead(this);
				try {
					ibmTopology = model.getIbmPortalTopology();
				} finally {
					model.releaseAccess(this);
				}
			}
		} catch (CoreException e) {
			UiPlugin.getDefault().log(e);
			ibmTopology = null;
		}
		if (ibmTopology == null) {
			return;
		}
		
		List themes = ModelUtil.getThemeElements(ibmTopology);
		String locales[] = PortalEditPlugin.getDefault().getSampleLocator()
				.getLanguages(portalVersion);
		String language = PortalEditPlugin.getDefault().getUILocale().toString();
		language = ModelUtil.convertLanguage(Arrays.asList(locales), language);
		// Underscores become hyphens so a locale such as "pt_BR" can match a title's lang value
		// written as "pt-BR".
		if (language != null)
			language = language.replace('_', '-');
		String defaultLang = ModelUtil.getDefaultLanguage(ibmTopology);
		
		// reset themes
		tblThemes.removeAll();
		resourceRoot=new Vector();
		uniqueNameAttr=new Vector();
		for (int i=0;i<themes.size();i++) {
			TableItem ti = new TableItem(tblThemes, SWT.NONE);
			ApplicationElement th = (ApplicationElement) themes.get(i);
			String resRoot = ModelUtil.getParameter(th.getParameter(), "resourceroot"); //$NON-NLS-1$
			resourceRoot.add(resRoot);
			uniqueNameAttr.add(th.getUniqueName());
			String uName = ModelUtil.getParameter(th.getParameter(), "uniquename"); //$NON-NLS-1$
			EList enames = th.getTitle().getNlsString();
			String title=null;
			// prefer the UI language, then the default language, then the first title
			for(int ii=0;ii<enames.size();ii++) {			
				NlsString name = (NlsString) enames.get(ii);				
				if(language != null && language.equals(name.getLang())) { 
					title=name.getValue();
					break;
				} else if(title == null || (defaultLang != null && defaultLang.equals(name.getLang()))) {
					title=name.getValue();
				}
			}
			if(title == null) {
				title = ""; //$NON-NLS-1$
			}
			ti.setText(TITLECOL, title);
			ti.setText(NAMECOL, uName);
			// Checks a row when allowed holds the element's unique name, which can differ from the
			// uniquename parameter shown in the name column.
			ti.setChecked(allowed.contains(th.getUniqueName()));
		}
		if(tblThemes.getItemCount() > 0) {
			// Clearing curPreview forces a reload even if row 0 was previewed before the table was
			// rebuilt; setSelection sends no Selection event in SWT, so the preview is loaded
			// explicitly.
			curPreview = -1;
			tblThemes.setSelection(0);
			loadPreviewImage();
		}
	}
	
	/**
	 * Any checked row clears the warning and returns true; with none checked, a warning message is
	 * set and false is returned.
	 */
	private boolean validatePage() {
		boolean sth_selected = false;
		for(int i=0;i<tblThemes.getItemCount();i++) {
			if(tblThemes.getItem(i).getChecked()) {
				sth_selected = true;
			}
		}
		// reset error first, otherwise combination of error and message won't work
		setError(null);
		if(sth_selected == false) {
			setMessage(Messages.getString("_UI_SelectThemesPage.12"), WARNING); //$NON-NLS-1$
			return false;
		}
		setMessage(null);
		return true;
	}
	
	private void setError(String msg) {
		setErrorMessage(msg);
		// The page counts as complete exactly when no error message is set.
		setPageComplete(msg == null);
	}
	
	public void handleEvent(Event event) {
		if(event.widget==butSelectAll) {
			for(int i=0;i<tblThemes.getItemCount();i++) {
				tblThemes.getItem(i).setChecked(true);
			}
		} else if(event.widget == butDeselectAll) {
			for(int i=0;i<tblThemes.getItemCount();i++) {
				tblThemes.getItem(i).setChecked(false);
			}
		} else if(event.widget == tblThemes) {
			int selindex=-1;
			if(tblThemes.getSelectionCount() > 0) {
				selindex = tblThemes.getSelectionIndex();
			}
			if(selindex != -1) {
				loadPreviewImage();
			}
		}
		// Runs after every event so the warning always reflects the current checked state.
		validatePage();
	}
	
	/**
	 * Without a selection the preview is emptied. Right-to-left variants are chosen for an Arabic
	 * or Hebrew UI language.
	 */
	private void loadPreviewImage() {
		int selindex = tblThemes.getSelectionIndex();
		if(selindex == -1) {
			Vector elements = new Vector();
			preview.setCollection(elements);
			return;
		}
		if(selindex == curPreview) {
			return;
		}
		boolean isBidi = false;
		String language = PortalEditPlugin.getDefault().getUILocale().getLanguage();
		if(language.equals("ar") || language.equals("he")) { //$NON-NLS-1$ //$NON-NLS-2$
			isBidi=true;
		}
		ThumbnailRenderManager trm = new ThumbnailRenderManager();
		IRenderer renderer = (IRenderer) trm.getConcreteRenderes().get("gif"); //$NON-NLS-1
		NullLabelProvider labelProvider = new NullLabelProvider();
		
		String wpsFolder="PortalContent"; //$NON-NLS-1$
		String version=PortalEditPlugin.getDefaultPortalVersion();
		try {
		    if (project.hasNature("com.ibm.wtp.web.WebNature")) { //$NON-NLS-1$
		            J2EEWebNatureRuntime webNature = (J2EEWebNatureRuntime)project.getNature("com.ibm.wtp.web.WebNature"); //$NON-NLS-1$
		            IPath resPath=webNature.getWebModulePath();
		            // Example: a web module path "MyProj/WebContent" becomes "WebContent", the
		            // folder the theme paths are resolved against.
		            resPath = resPath.removeFirstSegments(1);
		            wpsFolder = resPath.toString();
		    }
            if (project.hasNature("com.ibm.etools.portaledit.portalprojectnature")) { //$NON-NLS-1$
                PortalProjectNature natRuntime = (PortalProjectNature) project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
                version = natRuntime.getPortalSettings().getPortalVersion();
            }
		} catch(CoreException e) {
			UiPlugin.getDefault().log(e);
			// On failure the folder falls back to its default; version keeps whatever value was
			// read before the exception.
			wpsFolder = "PortalContent"; //$NON-NLS-1$
		}
		// Example: resource root "Corporate" with folder "WebContent" gives
		// "WebContent/themes/html/Corporate/preview.gif".
		String resourceRootName = (String) resourceRoot.get(selindex);
		IFile previewImage=null;
		if(isBidi) {
			previewImage=project.getFile(wpsFolder+"/themes/html/"+resourceRootName+"/preview_rtl.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			previewImage=project.getFile(wpsFolder+ "/themes/html/"+resourceRootName+ "/preview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		ImageItem item=null;
		// fall back to the default preview image when the theme has none
		if(previewImage==null || !previewImage.exists()) {
			// The fallback image comes from the portal archive folder for the project's version,
			// under themes/html/Userdef.
			IPath path = PortalProjectArchiveInfo.getInstance(version).getWpsFolderPath();
			path = path.append(new Path("themes/html/Userdef")); //$NON-NLS-1$
			IPath imagePath = null;
			if(isBidi) {
				imagePath = path.append("RADpreview_rtl.gif"); //$NON-NLS-1$
			} else {
				imagePath = path.append("RADpreview.gif"); //$NON-NLS-1$
			}
			item=new ImageItem(imagePath, renderer, trm.getManager(), labelProvider);
		} else {
			item=new ImageItem(previewImage.getLocation(), renderer, trm.getManager(), labelProvider);
		}
		Vector elements=new Vector();
		elements.add(item);
		preview.setCollection(elements);
		preview.redraw();
		// Recorded only after the preview is replaced, so a repeated selection of the same row
		// does nothing.
		curPreview = selindex;
	}
	
	/* we never go to the next page */
	public IWizardPage getNextPage() {
		return null;
	}
	
	/* helper method to get the unique names of the currently checked themes */
	public Set getAllowedThemes() {
		// A TreeSet returns the names sorted and collapses duplicate unique names into one entry.
		Set allowed = new TreeSet();
		for(int i=0;i<tblThemes.getItemCount();i++) {
			if(tblThemes.getItem(i).getChecked()) {
				allowed.add(uniqueNameAttr.get(i));
			}
		}
		return allowed;
	}
	
	// label provider that shows neither text nor tooltip
	private static class NullLabelProvider extends LabelProvider implements IImageItemTooltipProvider {
		/**
		 * Empty text and tooltip leave the thumbnail showing only its image.
		 */
		public String getText(Object element) {
			return ""; //$NON-NLS-1$
		}
		
		public String getTooltip(Object source) {
			return ""; //$NON-NLS-1$
		}
	}

}
