/*
 * Collects the title, target folder and unique name for a new portal skin, and lets the user pick
 * the existing skin whose assets are imported. When the folder's first segment names a different
 * project, changeProject reloads that project's portal topology and rebuilds the thumbnail list.
 * It also rebuilds the skinSources, skinSourceTypes and skinNames vectors, whose indices match the
 * thumbnail positions. handleEvent keeps the unique name and folder derived from the title until
 * the user edits them, then reruns validatePage, which sets either an error that blocks the page
 * or a warning that does not. getNextPage passes the themes that allow the chosen skin to the
 * theme selection page.
 */
package com.ibm.etools.portaledit.internal.wizard.skin;

import com.ibm.etools.j2ee.common.ui.ResourceShortcutNode;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.PortalResourceLocator;
import com.ibm.etools.portaledit.internal.PortalSampleItem;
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

import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * 
 * Provides UI to set the Skin title and unique name
 * and an option for the user to specify a folder
 * for new Skin.  Also allows user to select the 
 * type of Skin and indicate from where the skin
 * assets will be imported.
 */
public class NewSkinPage extends WizardPage implements Listener {
	
	/**
	 * Skins read from the project's own web content get TYPE_USERDEF and sample skins from the
	 * plugin get TYPE_PLUGIN; TYPE_ADMIN only ever goes into the sort categories in changeProject,
	 * so it moves admin samples to the end but is never stored as a source type.
	 */
	protected static final int TYPE_PLUGIN = 0;
	protected static final int TYPE_USERDEF = 1;
	protected static final int TYPE_ADMIN = 2;
	

	//Instance variables
	private IWorkspaceRoot wsroot;
	private IStructuredSelection selection;
	private String curProject;
	private String portalVersion;
	
	/**
	 * The auto flags are raised around this class's own setText calls, so the Modify event that
	 * follows is not taken as a user edit; handleEvent clears them again once that event has been
	 * handled.
	 */
	private boolean customName; //set to true when the unique name is manually set by user
	private boolean autoName;  //unique name is being set by this class
	private boolean customfolder; //set to true when the folder is manually set by user
	private boolean autofolder; //folder is being set by this class
	/**
	 * Lowercase-only sets, because each character is lowercased before the lookup, so uppercase
	 * letters pass too; only the folder set also allows a space.
	 */
	private final String goodNameChars = "abcdefghijklmnopqrstuvwxyz._1234567890";
	private final String goodFolderChars = "abcdefghijklmnopqrstuvwxyz._ 1234567890";

	/**
	 * Stays null when the folder names no project, a project without the portal nature, or one
	 * whose nature lookup failed; validatePage reports an error while it is null.
	 */
	private IbmPortalTopology portal = null;
	/**
	 * One entry per thumbnail, in the order given to the widget, so the widget's selection index
	 * picks the matching entry; the vectors are only replaced when changeProject finds a portal.
	 */
	Vector skinSources;
	Vector skinSourceTypes;
	Vector skinNames;
	Vector themeNames;

	
	protected Text txtFolder;
	protected Text txtTitle;
	protected Text txtUniqueName;
	protected Text txtLanguage;
	private Button butFolder;
	private ThumbnailWidget thumbs;
	
	
	/**
	 * Provides the Text label for a folder of skins in 
	 * the Thumbnail widget
	 * 
	 */
	private static class SkinLabelProvider extends LabelProvider implements IImageItemTooltipProvider {
		/**
		 * Fixed per thumbnail, so getText returns the same title whatever element is passed.
		 */
		String title=null;
		String uniqueName = null;
		private final NewSkinPage owner;
		
		public SkinLabelProvider(NewSkinPage owner, String title,String uniqueName){
			this.owner= owner;
			this.title=title;
			this.uniqueName = uniqueName;
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
		 */
		public String getText(Object element){
			return title;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.iwt.thumbnail.IImageItemTooltipProvider#getTooltip(java.lang.Object)
		 */
		public String getTooltip(Object element) {
			// The tooltip shows the title and the unique name on two lines, split by the platform
			// line separator.
			return "Title: " + title + System.getProperty("line.separator") + "Unique Name: " + uniqueName;
		}
	}
	
	
	/**
	 * Constructor for NewSkinPage.
	 * 
	 * @param sel
	 */
	public NewSkinPage(IStructuredSelection sel){

		super("New Skin");
		setTitle(Messages.getString("_UI_NewSkinPage.5")); //$NON-NLS-1$
		setDescription(Messages.getString("_UI_NewSkinPage.6")); //$NON-NLS-1$
		selection = sel;
		wsroot = ResourcesPlugin.getWorkspace().getRoot();
	}
	
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Three columns throughout: label, field, then a button or an empty spacer label, so every
		// row fills exactly three cells.
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout lyout = new GridLayout(3, false);
		composite.setLayout(lyout);
		
		// Title
		Label titleLabel = new Label(composite, SWT.NONE);
		titleLabel.setText(Messages.getString("_UI_NewSkinPage.7")); //$NON-NLS-1$
		
		GridData gd = null;
		
		txtTitle = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		txtTitle.setLayoutData(gd);
		
		new Label(composite, SWT.NONE); //spacer
		
		// Title language
		Label languageLabel = new Label(composite, SWT.NONE);
		languageLabel.setText(Messages.getString("_UI_NewSkinPage.1")); //$NON-NLS-1$
		
		// Read-only; changeProject fills it with the language the skin titles are shown in.
		txtLanguage = new Text(composite, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		txtLanguage.setLayoutData(gd);
		
		new Label(composite, SWT.NONE); //spacer

		// Folder
		Label folderLabel = new Label(composite, SWT.NONE);
		folderLabel.setText(Messages.getString("_UI_NewSkinPage.8")); //$NON-NLS-1$
		
		txtFolder = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		txtFolder.setLayoutData(gd);
		
		butFolder = new Button(composite, SWT.PUSH);
		butFolder.setText(Messages.getString("_UI_NewSkinPage.9")); //$NON-NLS-1$
		
		// Unique Name
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Messages.getString("_UI_NewSkinPage.10")); //$NON-NLS-1$
		
		txtUniqueName = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		txtUniqueName.setLayoutData(gd);
		
		new Label(composite, SWT.NONE); //spacer

		// Separator
		Label separatorLabel = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		// The separator spans the label and field columns, and the spacer after it fills the
		// third.
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		separatorLabel.setLayoutData(gd);
		
		new Label(composite, SWT.NONE); //spacer
		
		// Skin thumbnails
		Label thumbLabel = new Label(composite, SWT.NONE);
		thumbLabel.setText(Messages.getString("_UI_NewSkinPage.11")); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalSpan = 3;
		thumbLabel.setLayoutData(gd);
		
		// The grid spans two columns and shows every preview at a fixed 150 by 113 size.
		thumbs = new ThumbnailWidget(composite, SWT.BORDER | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.widthHint = 485;
		gd.heightHint = 225;
		thumbs.setLayoutData(gd);
		thumbs.setMaxImageSize(150, 113);
		thumbs.setImageSize(150, 113);
		
		new Label(composite, SWT.NONE); //spacer

		// Add listeners
		txtFolder.addListener(SWT.Modify, this);
		butFolder.addListener(SWT.Selection, this);
		txtTitle.addListener(SWT.Modify, this);
		txtUniqueName.addListener(SWT.Modify, this);
		thumbs.addListener(SWT.MouseDown, this);
		thumbs.addListener(SWT.KeyDown, this);
		
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.portaledit.ui.newSkinMain"); //$NON-NLS-1$
		
		// Initialize 
		initPage();
		
		setControl(composite);
	}
	
	/**
	 * Derives the starting project from the first selected element and prefills the folder as
	 * project, web content folder, then skins/html.
	 */
	private void initPage() {
		String folder = ""; //$NON-NLS-1$
	
		curProject = ""; //$NON-NLS-1$
		
		if (selection != null && !selection.isEmpty()) {
			Object obj = selection.getFirstElement();
	
			if (obj != null) {
				IProject project = null;
				
				if (obj instanceof IJavaProject) {
					project = ((IJavaProject) obj).getProject();
				} else if (obj instanceof IResource && ((IResource) obj).exists()) {
					project = ((IResource) obj).getProject();
				} else if (obj instanceof ResourceShortcutNode) {
					project = ((ResourceShortcutNode) obj).getProject();
				} else if (obj instanceof EObject) {
					Resource res = ((EObject) obj).eResource();
					
					if (res != null) {
						URI uri = res.getURI();
						
						// For a platform resource URI, segment 0 is "resource" and segment 1 is
						// the project name.
						if (uri != null && uri.segmentCount() > 2)
							project = ResourcesPlugin.getWorkspace().getRoot().getProject(uri.segment(1));
					}
				}
				
				if (project != null) {
					curProject = project.getName();
					// For example "MyProj/PortalContent/skins/html/" when the project has no web
					// nature.
					folder = curProject + "/" + getPortalContent(project) + "/skins/html/";  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
				}
			}
		}
		
		// Marks the next folder change as this class's own, so no custom folder is recorded;
		// changeProject is then called directly because that event path does not switch projects.
		autofolder = true;
		txtFolder.setText(folder);
		changeProject();
		
		customfolder = false;
		customName = false;

		//initial focus to the Skin title txt
		txtTitle.setFocus();
		
		// Sets the page complete state from the checks but clears the error text, so an untouched
		// page opens without an error shown.
		setPageComplete(validatePage());
		setErrorMessage(null);
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure; errors go through setError, which
	 * marks the page incomplete, while the warnings after the error checks still return true.
	 */
	private boolean validatePage(){
		String title = getSkinTitle(); 
		if (title.equals("")){ //$NON-NLS-1$
			setError(Messages.getString("_UI_NewSkinPage.17")); //$NON-NLS-1$
			return false;
		}

		if (txtFolder.getText().equals("")) { //$NON-NLS-1$
			setError(Messages.getString("_UI_NewSkinPage.19")); //$NON-NLS-1$
			return false;
		}
		
		// The folder text is workspace-relative, so its first segment is the project name.
		IPath path = getFolderPath();
		IProject project = wsroot.getProject(path.segment(0));
		
		if (project != null && !project.exists()) {
			setError(Messages.getString("_UI_NewSkinPage.20")); //$NON-NLS-1$
			return false;
		}
		
		if (!isPortalProject(project)) {
			setError(Messages.getString("_UI_NewSkinPage.21")); //$NON-NLS-1$
			return false;
		}
			
		// From here the path is relative to the project.
		path = path.removeFirstSegments(1);
		String skinsHtmlPath = null;
		
		if (path != null) {
			skinsHtmlPath = getPortalContent(project) + "/skins/html"; //$NON-NLS-1$
			
			// The first three project-relative segments must equal the web content folder plus
			// skins/html; for example "PortalContent/skins/html/Blue" matches 3 and passes, while
			// "PortalContent/skins/Blue" matches 2 and fails.
			if (path.matchingFirstSegments(new Path(skinsHtmlPath)) < 3) {
				Object[] args = {skinsHtmlPath};
				String err = Messages.getString("_UI_NewSkinPage.0"); //$NON-NLS-1$
				String msg = MessageFormat.format(err, args);
				
				setError(msg);
				return false;
			}
			
			// The target folder must not exist yet, because the new skin is created in it.
			if (wsroot.getFolder(getFolderPath()).exists()) {
				setError(Messages.getString("_UI_NewSkinPage.25")); //$NON-NLS-1$
				return false;
			}
		}
		
		if (portal == null) {
			setError(Messages.getString("_UI_NewSkinPage.26")); //$NON-NLS-1$
			return false;
		}
		
		String uniquename = getUniqueName();
		
		if (uniquename.equals("")){ //$NON-NLS-1$
			setError(Messages.getString("_UI_NewSkinPage.28")); //$NON-NLS-1$
			return false;
		}
			
		// The unique name must not already be used in the loaded topology.
		if (!ModelUtil.isUnique(portal, uniquename)){ 
			setError(Messages.getString("_UI_NewSkinPage.29")); //$NON-NLS-1$
			return false;
		}
		
		// A source skin must be selected, because getSource and getSourceType read from the
		// selection index.
		if (thumbs.getSelectionIndex() == -1) {
			setError(Messages.getString("_UI_NewSkinPage.30")); //$NON-NLS-1$
			return false;
		}
		
		// -----------------------------------------
		// Validation has passed, check warnings now
		// -----------------------------------------
		setError(null);

		// Check for a duplicate title
		if (!isUniqueTitle(title)) {
			setMessage(Messages.getString("_UI_NewSkinPage.31"), WARNING); //$NON-NLS-1$
			return true;
		}
		
		// For example, a title "Blue!" yields the auto folder last segment "Blue_", which differs
		// from the title and raises this warning.
		if (!path.lastSegment().equals(title)) {
			setMessage(Messages.getString("_UI_NewSkinPage.32"), WARNING); //$NON-NLS-1$
			return true;
		}
		
		String foldername = getFolderPath().lastSegment();
		foldername = foldername.toLowerCase();
		
		// Reports only the first character outside the allowed set; the page stays completable.
		for (int m = 0; m < foldername.length(); ++m) {
			if (goodFolderChars.indexOf(foldername.charAt(m)) == -1) {
				Object[] args = {Character.toString(foldername.charAt(m))};
				String err = Messages.getString("_UI_NewSkinPage.3"); //$NON-NLS-1$
				String msg = MessageFormat.format(err, args);
				setMessage(msg, WARNING);
				return true;
			}
		}
		
		// Same character check as for the folder, but against the name set, which has no space.
		uniquename = getUniqueName();
		uniquename = uniquename.toLowerCase();
		
		for (int m = 0; m < uniquename.length(); ++m) {
			if (goodNameChars.indexOf(uniquename.charAt(m)) == -1) {
				Object[] args = {Character.toString(uniquename.charAt(m))};
				String err = Messages.getString("_UI_NewSkinPage.4"); //$NON-NLS-1$
				String msg = MessageFormat.format(err, args);
				setMessage(msg, WARNING);
				return true;
			}
		}
		
		// All checks and warnings passed, so any earlier message is cleared.
		setMessage(null);
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event e) {
		boolean validate = true;
		
		// Title edits regenerate the unique name and the folder unless the user has typed their
		// own value there.
		if (e.widget == txtTitle) {
			if (!customName) {
				autoName = true;
				txtUniqueName.setText(generateUniqueName(getSkinTitle()));
				autoName = false;
			}
			
			// The folder can only be rebuilt when a project is known; replaceBadChars turns
			// characters outside the folder set into underscores.
			if (!customfolder && curProject != null && !curProject.equals("")) { //$NON-NLS-1$
				autofolder = true;
				
				if (!curProject.equals("")) {  //$NON-NLS-1$
					txtFolder.setText(curProject + "/" + getPortalContent(wsroot.getProject(curProject)) + "/skins/html/" + replaceBadChars(getSkinTitle(), goodFolderChars)); //$NON-NLS-2$//$NON-NLS-2$ //$NON-NLS-1$
				}
				
				autofolder = false;
			}
		} else if (e.widget == txtFolder) {
			// A user edit of the folder marks it custom, and its first segment becomes the current
			// project; an empty folder means no project, which empties the thumbnails.
			if (!autofolder) {
				customfolder = true;
				
				String project = null;
				
				if (txtFolder.getText().equals("")){ //$NON-NLS-1$
					project = "";  //$NON-NLS-1$
				} else {
					project = getFolderPath().segment(0);
				}
				
				if (project != null && !project.equals(curProject)) {
					curProject = project;
					changeProject();
				}
			} else {
				// This event comes from the title branch's own setText; validation is skipped here
				// because the outer title event validates afterwards.
				validate = false;
			}
			
			autofolder = false;
		} else if (e.widget == butFolder) {
			validate = false;
			// No validation here: setting the folder text below fires a Modify event, which
			// validates.
			final ContainerSelectionDialog dialog = new ContainerSelectionDialog(getShell(), wsroot, true, Messages.getString("_UI_NewSkinPage.35")); //$NON-NLS-1$
			dialog.open();

			if (dialog.getReturnCode() == Window.OK) {
				Object[] result = dialog.getResult();
				
				if (result != null && result.length > 0) {
					Object obj = result[0];

					if (obj instanceof IPath) {
						IPath curPath = getFolderPath();
						IPath dialogPath = (IPath) obj;
						
						// Choosing only a project keeps the rest of the current path; for example,
						// "A/PortalContent/skins/html/Blue" plus a choice of "/B" gives
						// "B/PortalContent/skins/html/Blue".
						if ((dialogPath.segmentCount() == 1) && (curPath.segmentCount() > 1)) {
							dialogPath = dialogPath.append(curPath.removeFirstSegments(1));
						}
						
						String folder = dialogPath.toString();
						
						// Drops the leading slash so the text has the same form initPage writes.
						if (folder.startsWith("/")) { //$NON-NLS-1$
							folder = folder.substring(1);
						}
						
						txtFolder.setText(folder);
					}
				}
			}
		} else if (e.widget == txtUniqueName) {
			// Same guard pattern as the folder: only edits not made by generateUniqueName mark the
			// name as custom.
			if (!autoName) 
				customName = true;
			else 
				validate = false;
			
			autoName = false;
		}
		
		if (validate) validatePage();
	}
	
	/**
	 * Loads the portal topology of the current project and fills
	 * the thumbnail widget with the skins that can be used as source.
	 * 
	 */
	private void changeProject() {
		// Resets portal first, so any failure below leaves an empty, disabled thumbnail grid.
		IProject project = null;
		IProjectNature nature;
		PortalEditModel ibmportalEditModel;
		portal = null;

		if (curProject != null && !curProject.equals("")) { //$NON-NLS-1$
			try {
				project = wsroot.getProject(curProject);
							
				nature = project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
	
				if (nature instanceof PortalProjectNature) {
					PortalProjectNature ppnature = (PortalProjectNature) nature;
					// Read access is taken with this page as the owner and released in the finally
					// block, even when reading the topology throws.
					ibmportalEditModel = ppnature.getPortalEditModelForRead(this);
	
					try {
						portal = ibmportalEditModel.getIbmPortalTopology();
						portalVersion = ppnature.getPortalSettings().getPortalVersion();
					} finally {
						ibmportalEditModel.releaseAccess(this);
					}
				}
			} catch (CoreException exc) {
				// A failed nature lookup is logged and treated like a project without a portal.
				UiPlugin.getDefault().log(exc);
				portal = null;
			}
		} else {
			portal = null;
		}
		
		if (portal != null) {
			//list of thumbnails to be added
			Vector fillList = new Vector();
			
			//list of "Types" for thumbnails
			Vector sortCat = new Vector();
			String sourceId;
			
			HashSet usedIds = new HashSet();
					
			// Fresh vectors, so no entries from the previous project remain alongside the new
			// thumbnails.
			skinSources = new Vector();
			skinSourceTypes = new Vector();
			skinNames = new Vector();
			themeNames = new Vector();
	
			//getting PortalEditPlugin info
			PortalEditPlugin pep = PortalEditPlugin.getDefault();
			PortalResourceLocator prl = pep.getSampleLocator();
	
			ThumbnailRenderManager trm = new ThumbnailRenderManager();
			IRenderer myRend = (IRenderer) trm.getConcreteRenderes().get("gif"); //$NON-NLS-1$
	
			// Picks a language code from those the sample locator offers for the UI locale; lang2
			// is the same code with '-' separators, the form the title entries are compared
			// against below.
			String skinTitleLanguage = ModelUtil.convertLanguage(Arrays.asList(prl.getLanguages(portalVersion)), pep.getUILocale().toString());
			String lang2 = null;
			if(skinTitleLanguage != null){
				lang2 = skinTitleLanguage.replace('_', '-');
			}
			
			// Arabic and Hebrew select the _rtl preview images.
			boolean rtl = skinTitleLanguage != null && (skinTitleLanguage.equals("ar") || skinTitleLanguage.equals("he")); //$NON-NLS-1$ //$NON-NLS-2$
			// Title entries use the default language form, while the sample locator lookups take
			// the '_' form in skinTitleLocale.
			String defaultLanguage = ModelUtil.getDefaultLanguage(portal);
			String skinTitleLocale = null;
			if (defaultLanguage != null) {
				skinTitleLocale = defaultLanguage.replace('-', '_');
			}
			
			// Unique names of admin skins, used only to sort those samples to the end.
			List adminSkins = Arrays.asList(PortalProjectArchiveInfo.getInstance(portalVersion).getAdminSkins());
	
			//for admin and Webcontent skins
			List skinElements = ModelUtil.getSkinElements(portal);
	
			// -----------------------------------------------------------------------------
			// Add skins from Webcontent
			// -----------------------------------------------------------------------------
			String skinsHtmlPath = getPortalContent(project) + "/skins/html"; //$NON-NLS-1$
			
			// Project skins are added first; usedIds then stops a plugin sample with the same
			// unique name from being added again.
			for (int i = 0; i < skinElements.size(); ++i) {
				ApplicationElement curElement = (ApplicationElement) skinElements.get(i);
				String curUniqueName = ModelUtil.getParameter(curElement.getParameter(), "uniquename"); //$NON-NLS-1$
	
				if (!usedIds.contains(curUniqueName)) {
					String sp = ModelUtil.getParameter(curElement.getParameter(),"resourceroot");//$NON-NLS-1$
					
					String skinTitle=null;
					EList nls = curElement.getTitle().getNlsString();
					// An entry in the UI language wins and ends the loop; otherwise a
					// default-language entry replaces earlier ones, and the first entry is kept
					// only if neither appears. For example, with entries fr, en and de, UI "de"
					// and default "en", the result is de; with UI "ja" it is en.
					for(int jj = 0; jj < nls.size(); ++jj){
						NlsString iii = (NlsString) nls.get(jj);
						if ((lang2 != null) && (lang2.equals(iii.getLang()))) {
							skinTitle = iii.getValue();
							break;
						} else if ((skinTitle == null) || ((defaultLanguage != null) && defaultLanguage.equals(iii.getLang()))) {
							skinTitle = iii.getValue();
						}
					}
					
					if (skinTitle == null) {
						skinTitle = "";//$NON-NLS-1$
					}
					
					SkinLabelProvider slp = new SkinLabelProvider(this, skinTitle,curUniqueName);
					ImageItem imgItem = null;
					
					// Preview lookup order: the RADpreview image in the plugin's skin folder, then
					// the project's own preview.gif, then the generic Userdef preview.
					IPath wpspath2 = PortalProjectArchiveInfo.getInstance(portalVersion).getWpsFolderPath().append(new Path("skins/html/" + sp));//$NON-NLS-1$
					
					IPath wpspath;
						if(rtl==true)
							wpspath = wpspath2.append("RADpreview_rtl.gif");//$NON-NLS-1$
						else
							wpspath = wpspath2.append("RADpreview.gif");	//$NON-NLS-1$	
					File myfile = wpspath.toFile();
					
					if(myfile!= null && myfile.exists()){ //use preview image from RAD plugin
						imgItem = new ImageItem(wpspath, myRend, trm.getManager(), slp);
	
	// or use image found in web folder
					}else{
						IFile previewImage = null;
						if(rtl == true){
							previewImage=project.getFile(skinsHtmlPath+"/" + sp +"/preview_rtl.gif");//$NON-NLS-1$ //$NON-NLS-2$
						}else
							previewImage = project.getFile(skinsHtmlPath+"/" + sp +"/preview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
						
						if(previewImage != null && previewImage.exists()){
							imgItem = new ImageItem(previewImage.getLocation(), myRend, trm.getManager(), slp);
						}
	// web content image was not found; using generic image
						else {
							IPath genericImg2 = PortalProjectArchiveInfo.getInstance(portalVersion).getWpsFolderPath().append(new Path("skins/html/" + "Userdef"));//$NON-NLS-1$
							IPath genericImg;
							if(rtl==true)
								genericImg = genericImg2.append("RADpreview_rtl.gif");//$NON-NLS-1$
							else
								genericImg = genericImg2.append("RADpreview.gif");					 //$NON-NLS-1$
							imgItem = new ImageItem(genericImg, myRend, trm.getManager(), slp);				
						}
					}
					
					// All four lists get their entry in the same step, which keeps their indices
					// aligned.
					if (imgItem != null) {
						fillList.add(imgItem);
						// The source of a project skin is its project-relative folder.
						skinSources.add(skinsHtmlPath + "/" + sp);//$NON-NLS-1$
						skinSourceTypes.add(new Integer(TYPE_USERDEF));
						skinNames.add(curElement.getUniqueName());
						sortCat.add(new Integer(TYPE_USERDEF));
						usedIds.add(curUniqueName);
					}
				}
			}
	
			// -----------------------------------------------------------------------------
			// Add theme/skins
			// -----------------------------------------------------------------------------
			Map skinSourceMap = prl.getSkins(portalVersion);
			PortalSampleItem[] themeitems = prl.getThemeSampleItems(portalVersion);
	
			for (int p = 0; p < themeitems.length; ++p) {
				PortalSampleItem[] skinItems = prl.getSkinSampleItems(portalVersion,themeitems[p].getUniqueName());
	
				for (int s = 0; s < skinItems.length; ++s) {
					String curUniqueName = skinItems[s].getUniqueName();
					//check if skin is already placed in vector  
					if (!usedIds.contains(curUniqueName)) {
						// Uses the title in the UI language, falling back to the portal's default
						// locale.
						String skinTitle = prl.getSkinTitle(portalVersion,curUniqueName, skinTitleLanguage);
	
						//get skin title
						if (skinTitle == null) {
							skinTitle = prl.getSkinTitle(portalVersion,curUniqueName, skinTitleLocale);
						}
	
						IPath imgLoc = skinItems[s].getImgFileLocation();
	
						SkinLabelProvider slp = new SkinLabelProvider(this, skinTitle,curUniqueName);
						ImageItem imgItem=null;
	
						
						imgItem = new ImageItem(imgLoc, myRend, trm.getManager(), slp);
	
						if (imgItem != null) {
							fillList.add(imgItem);
							
							// The source of a plugin sample is skins/html plus the folder the
							// locator maps its unique name to.
							sourceId = "skins/html/" + (String) skinSourceMap.get(curUniqueName);//$NON-NLS-1$
							skinSourceTypes.add(new Integer(TYPE_PLUGIN));
							skinSources.add(sourceId);
							skinNames.add(curUniqueName);
							
							// Admin samples keep TYPE_PLUGIN as their source type; only their sort
							// category differs.
							if (adminSkins.contains(curUniqueName)) {
								sortCat.add(new Integer(TYPE_ADMIN));
							} else {
								sortCat.add(new Integer(TYPE_PLUGIN));
							}
	
							usedIds.add(curUniqueName);
						}
					}
				}
			}
	
			// Sorting must happen before setCollection, so the widget indices match the reordered
			// vectors.
			sortVectors(sortCat, fillList);
			thumbs.setCollection(fillList);
			thumbs.setEnabled(true);
			
			// Preselects the first skin so the selection check in validatePage can pass without a
			// click.
			if (fillList.size() > 0) thumbs.setSelectionIndex(0, true);
			
			thumbs.setScrollPos(new Point(0, 0));
			thumbs.redraw();
			txtLanguage.setText(prl.getLanguageString(portalVersion, skinTitleLocale));
		} else {
			thumbs.setCollection(new Vector());
			thumbs.setEnabled(false);
			thumbs.redraw();
			txtLanguage.setText(""); //$NON-NLS-1$
		}
	}
	
	/**
	 * Moves the admin skins to the end of the thumbnail list,
	 * keeping the source, type and name lists in step.
	 * 
	 * @param sortCat Vector containing Integers respresenting
	 * skin types
	 * @param fillList Vector containing the ImageItems to be put
	 * into the Thumbnail widget
	 */
	private void sortVectors(Vector sortCat, Vector fillList) {
		//bring admin images to end of list
		int num = sortCat.size();
		// Moves each admin entry to the end of all five vectors at once and keeps the order within
		// each group. r is not advanced after a move because the next entry shifts into r, and num
		// shrinks so moved entries are not visited again. For example, categories A P A U become P
		// U A A.
		int r = 0;
		
		while (r < num) {
			if (((Integer) sortCat.get(r)).intValue() == TYPE_ADMIN) {
				Object tmpObj = null;
				
				tmpObj = sortCat.remove(r);
				sortCat.add(tmpObj);
					
				tmpObj = skinSources.remove(r);
				skinSources.add(tmpObj);
					
				// skinSourceTypes
				tmpObj = skinSourceTypes.remove(r);
				skinSourceTypes.add(tmpObj);
					
				// skinNames
				tmpObj = skinNames.remove(r);
				skinNames.add(tmpObj);
					
				// thumbnail
				tmpObj = fillList.remove(r);
				fillList.add(tmpObj);
				
				--num;
			} else {
				++r;
			}
		}
	}

	/**
	 * A null message clears the error and marks the page complete; any message marks it
	 * incomplete.
	 */
	private void setError(String err) {
		setErrorMessage(err);
		setPageComplete(err == null);
	}
	
	/**
	 * A failed nature query counts as not a portal project.
	 */
	private boolean isPortalProject(IProject project) {
		try {
			return project.hasNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
		} catch (CoreException exc) {
			return false;
		}
	}
	
	/**
	 * Returns the project's web module path without its first segment, or "PortalContent" when the
	 * project has no web nature or the lookup throws.
	 */
	private String getPortalContent(IProject project) {
		try {
			if(project != null && project.hasNature("com.ibm.wtp.web.WebNature")) { //$NON-NLS-1$
				J2EEWebNatureRuntime nature = (J2EEWebNatureRuntime)project.getNature("com.ibm.wtp.web.WebNature"); //$NON-NLS-1$
				
				return nature.getWebModulePath().removeFirstSegments(1).toString();
			}
	
		} catch(CoreException exc) {}
		
		return "PortalContent"; //$NON-NLS-1$
	}

	/**
	 * Constructs a default skin unique name.
	 * 
	 * @return String uniqueName
	 * @see #getUniqueName()
	 */
	private String generateUniqueName(String skinTitle) {
		// Removes spaces, lowercases the first character, adds the "skin." prefix and replaces bad
		// characters, then appends 1, 2 and so on until the name is unused. For example, "My Skin"
		// gives "skin.mySkin", then "skin.mySkin1" if that is taken.
		int num = 1;
		
		StringBuffer uniqueNameBuffer = new StringBuffer(skinTitle);
		int ind;
		
		while ((ind = uniqueNameBuffer.indexOf(" ")) != -1) { //$NON-NLS-1$
			uniqueNameBuffer.deleteCharAt(ind);
		}
		
		if (uniqueNameBuffer.length() > 0) {
			uniqueNameBuffer.setCharAt(0, Character.toLowerCase(uniqueNameBuffer.charAt(0)));
		}
		
		String baseName = uniqueNameBuffer.toString();
		baseName = "skin." + baseName; //$NON-NLS-1$
		baseName = replaceBadChars(baseName, goodNameChars);
		
		String toTest = baseName;
		
		// Without a topology nothing can be checked, so the base name is returned as is.
		if (portal == null) {
			return toTest;
		}
		
		while (!ModelUtil.isUnique(portal, toTest)) {
			toTest = baseName + num;
			++num;
		}
		
		return toTest;
	}
	
	/**
	 * Characters are checked case-insensitively, but allowed ones keep their original case; each
	 * other character becomes '_'.
	 */
	private String replaceBadChars(String str, String goodChars){
		StringBuffer crap = new StringBuffer(str);

		for (int i = 0; i < crap.length(); ++i) {
			char ch = crap.charAt(i);
			char ch2 = Character.toLowerCase(ch);
			
			if (goodChars.indexOf(ch2) == -1) {
				crap.setCharAt(i, '_');
			}
		}

		return crap.toString();
	}
	
	
	/**
	 * Compares only titles in the portal's default language; a skin without one counts as "",
	 * which never matches, since an empty title fails validation first.
	 */
	private boolean isUniqueTitle(String skinTitle) {
		if (portal == null) return true;
		
		List skinelements = ModelUtil.getSkinElements(portal);
		String defLang = ModelUtil.getDefaultLanguage(portal);
		
		for (int i = 0; i < skinelements.size(); i++) {
			ApplicationElement elem = (ApplicationElement) skinelements.get(i);
			String elementTitle = ""; //$NON-NLS-1$
			
			EList nlsString = elem.getTitle().getNlsString();
			
			for (int j = 0; j < nlsString.size(); ++j) {
				NlsString curr = (NlsString) nlsString.get(j);
				
				 if ((defLang != null) && defLang.equals(curr.getLang())) {
					elementTitle = curr.getValue();
					break;
				 }
			}
			
			if (elem != null && skinTitle.equals(elementTitle)) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Next is enabled whenever the page is complete, warnings included.
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}


	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		// Collects the unique names of the topology's themes whose allowed-skin parameters contain
		// the selected skin, and hands them to the theme page; without a valid selection the
		// result is null.
		int index = thumbs.getSelectionIndex();
		IWizardPage page = null;
		
		if (index >= 0 && index < skinNames.size()) {
			String skinName = (String) skinNames.get(index);
			Set ids = new HashSet();
			
			List themeElems = ModelUtil.getThemeElements(portal);

			for (Iterator i = themeElems.iterator(); i.hasNext();) {
				ApplicationElement themeElem = (ApplicationElement) i.next();
				
				List lst = ModelUtil.getParameters(themeElem.getParameter(), "allowed-skin"); //$NON-NLS-1$
				
				for (Iterator j = lst.iterator(); j.hasNext();) {
					Object name = j.next();
					
					if (skinName.equals(name)) {
						ids.add(themeElem.getUniqueName());
					}
				}
			}
			
			// The cast requires this page to belong to a NewSkinWizard.
			SelectThemesPage thePage = ((NewSkinWizard) getWizard()).pageSelectThemes;
			
			thePage.initPage(wsroot.getProject(curProject), ids);
			page = thePage;
		}

		return page;
	}

	
	// ---------------------------------------------------------
	// User input acquiring functions to after wizard finishes
	// ---------------------------------------------------------
	public IPath getFolderPath(){ 
		// Workspace-relative path built from the folder text; the first segment is the project.
		return new Path(txtFolder.getText());
	}
	
	public String getSkinTitle(){ 
		return txtTitle.getText();
	}
	
	/**
	 * Falls back to "en" when no topology is loaded.
	 */
	public String getTitleLanguage(){ 
		if(portal == null){
			return "en";
		}else{
			return ModelUtil.getDefaultLanguage(portal);
		}
	}
	
	public String getUniqueName(){ 
		return txtUniqueName.getText();
	}
	
	/**
	 * Project skins give a project-relative folder, and plugin samples give a path under
	 * skins/html; the result is null when nothing is selected.
	 */
	public String getSource() {
		int index = thumbs.getSelectionIndex();
		
		if (index != -1) {
			return (String) skinSources.get(index);
		}
		
		return null;
	}
	
	/**
	 * Returns TYPE_PLUGIN or TYPE_USERDEF for the selected thumbnail and requires a selection.
	 */
	public int getSourceType() {
		int index = thumbs.getSelectionIndex();
		return ((Integer) skinSourceTypes.get(index)).intValue();
	}
	
}
