/*
 * Wizard page that collects a title, target folder and unique name for a new portal theme, and
 * lets the user pick an existing theme as its template from a thumbnail grid. When the project
 * changes, either from the initial selection or from the project segment of the folder text,
 * changeProject loads that project's portal topology. It then fills the thumbnail list along with
 * four parallel vectors (source path, source type, allowed skins, default skin) that share the
 * thumbnails' indices. Typing a title regenerates the unique name and folder until the user edits
 * those fields, and each relevant widget event reruns validatePage to set the error or warning and
 * page completion. getNextPage hands the selected theme's skins to the skin selection page.
 */
package com.ibm.etools.portaledit.internal.wizard.theme;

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
import java.util.List;
import java.util.Locale;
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
 * A single handleEvent serves every registered widget; it tells them apart by comparing
 * event.widget with the stored controls.
 */
public class NewThemePage extends WizardPage implements Listener {
	/**
	 * TYPE_USERDEF marks themes read from the project's topology and TYPE_PLUGIN marks sample
	 * themes from the plugin's locator; TYPE_ADMIN is stored only in the local sort list in
	 * changeProject, to push admin themes to the end.
	 */
	protected static final int TYPE_PLUGIN = 0;
	protected static final int TYPE_USERDEF = 1;
	protected static final int TYPE_ADMIN = 2;

	private IWorkspaceRoot wsroot;
	private IStructuredSelection selection;
	private String curProject;
	private String portalVersion;
	/**
	 * customName and customfolder turn true once the user edits those fields, which stops
	 * auto-filling; autoName and autofolder are raised around programmatic setText calls so the
	 * Modify event they fire is not taken for a user edit.
	 */
	private boolean customName, autoName, customfolder, autofolder;
	/**
	 * Both sets are checked against lower-cased characters, so upper-case letters pass too; only
	 * the folder set allows a space.
	 */
	private final String goodNameChars = "abcdefghijklmnopqrstuvwxyz._1234567890"; //$NON-NLS-1$
	private final String goodFolderChars = "abcdefghijklmnopqrstuvwxyz._ 1234567890"; //$NON-NLS-1$

	/**
	 * Stays null when no portal project is chosen or loading failed; validation then fails and
	 * generateUniqueName skips its uniqueness loop.
	 */
	private IbmPortalTopology portal = null;
	/**
	 * These four vectors are rebuilt together in changeProject and must stay index-aligned with
	 * the thumbnail collection, since selection indices are used to read them.
	 */
	protected Vector themeSources;
	protected Vector themeSourceTypes;
	protected Vector themeSkins;
	protected Vector themeDefaultSkin;
	protected Text txtFolder, txtTitle, txtUniqueName, txtLanguage;
	protected Button butFolder;
	protected ThumbnailWidget thumbs;

	/**
	 * Supplies the thumbnail caption (the title) and a two-line tooltip showing title and unique
	 * name.
	 */
	private static class ThemeLabelProvider extends LabelProvider implements IImageItemTooltipProvider {
		private final NewThemePage page;
		String title = null;
		String uniqueName = null;

		public ThemeLabelProvider(NewThemePage page, String _title, String _uniqueName) {
			super();
			this.page = page;
			title = _title;
			uniqueName = _uniqueName;
		}

		public String getText(Object element) {
			return title;
		}

		public String getTooltip(Object element) {
			StringBuffer buf = new StringBuffer();
			buf.append("Title: ") //$NON-NLS-1$
				.append(title)
				.append(System.getProperty("line.separator")) //$NON-NLS-1$
				.append("Unique Name: ") //$NON-NLS-1$
				.append(uniqueName);
			return buf.toString();
		}
	}

	/**
	 * Only stores the selection and workspace root; controls are built later in createControl.
	 */
	public NewThemePage(IStructuredSelection _selection) {
		super("New Theme"); //$NON-NLS-1$

		setTitle(Messages.getString("_UI_NewThemePage.5")); //$NON-NLS-1$
		setDescription(Messages.getString("_UI_NewThemePage.6")); //$NON-NLS-1$

		selection = _selection;
		wsroot = ResourcesPlugin.getWorkspace().getRoot();
	}

	/**
	 * Creates the WizardPage's contents
	 */
	public void createControl(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		// Each row has three cells: a label, a field, and a button or an empty filler label that
		// keeps the rows aligned.
		panel.setLayout(new GridLayout(3, false));

		Label lbl = new Label(panel, SWT.NONE);
		lbl.setText(Messages.getString("_UI_NewThemePage.7")); //$NON-NLS-1$
		txtTitle = new Text(panel, SWT.BORDER | SWT.SINGLE);
		txtTitle.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(panel, SWT.NONE);

		lbl = new Label(panel, SWT.NONE);
		lbl.setText(Messages.getString("_UI_NewThemePage.1")); //$NON-NLS-1$
		// Read-only; changeProject fills it with the language the new title will be stored in.
		txtLanguage = new Text(panel, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
		txtLanguage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(panel, SWT.NONE);

		lbl = new Label(panel, SWT.NONE);
		lbl.setText(Messages.getString("_UI_NewThemePage.8")); //$NON-NLS-1$
		txtFolder = new Text(panel, SWT.BORDER | SWT.SINGLE);
		txtFolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		butFolder = new Button(panel, SWT.PUSH);
		butFolder.setText(Messages.getString("_UI_NewThemePage.9")); //$NON-NLS-1$

		lbl = new Label(panel, SWT.NONE);
		lbl.setText(Messages.getString("_UI_NewThemePage.10")); //$NON-NLS-1$
		txtUniqueName = new Text(panel, SWT.BORDER | SWT.SINGLE);
		txtUniqueName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(panel, SWT.NONE);

		// The separator spans the label and field columns; the filler label occupies the third
		// cell.
		Label separator = new Label(panel, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData spaced = new GridData(GridData.FILL_HORIZONTAL);
		spaced.horizontalSpan = 2;
		separator.setLayoutData(spaced);
		new Label(panel, SWT.NONE);

		lbl = new Label(panel, SWT.NONE);
		lbl.setText(Messages.getString("_UI_NewThemePage.11")); //$NON-NLS-1$
		GridData spacedLbl = new GridData();
		spacedLbl.horizontalSpan = 3;
		lbl.setLayoutData(spacedLbl);

		//create thumbnail widget
		thumbs = new ThumbnailWidget(panel, SWT.BORDER | SWT.V_SCROLL);
		// The grid fills the first two columns and grows with the dialog; the hints set its
		// initial size.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		gd.horizontalSpan = 2;
		gd.widthHint = 485;
		gd.heightHint = 200;
		thumbs.setLayoutData(gd);
		thumbs.setMaxImageSize(150, 113);
		thumbs.setImageSize(150, 113);
		thumbs.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_BLACK));
		thumbs.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));

		new Label(panel, SWT.NONE); //row filler

		//listeners
		txtFolder.addListener(SWT.Modify, this);
		butFolder.addListener(SWT.Selection, this);
		txtTitle.addListener(SWT.Modify, this);
		txtUniqueName.addListener(SWT.Modify, this);
		thumbs.addListener(SWT.MouseDown, this);
		thumbs.addListener(SWT.KeyDown, this);

		//set the help id
		WorkbenchHelp.setHelp(panel, "com.ibm.etools.portaledit.ui.portalthemeMain"); //$NON-NLS-1$

		// initPage needs all controls to exist, because it writes to the text fields and the
		// thumbnail widget.
		initPage();
		setControl(panel);
	}

	//sets project according to selection, resets page
	private void initPage() {
		// With no usable selection, curProject and the folder stay empty, so changeProject clears
		// the thumbnails.
		String curFolder = ""; //$NON-NLS-1$
		curProject = ""; //$NON-NLS-1$
		if (selection != null && !selection.isEmpty()) {
			Object selected = selection.getFirstElement();
			if (selected != null) {
				IProject selProj = null;

				//selection is a project, jdt element, or file, return that
				if (selected instanceof IJavaProject) {
					IJavaProject p = (IJavaProject) selected;
					selProj = p.getProject();
				} else if (selected instanceof IResource && ((IResource) selected).exists()) {
					selProj = ((IResource) selected).getProject();
				} else if (selected instanceof ResourceShortcutNode) {
					selProj = ((ResourceShortcutNode) selected).getProject();
				} else if (selected instanceof EObject) {
					// For an EMF object, segment 1 of its resource URI is taken as the project
					// name, as in platform resource URIs; more than two segments are required.
					Resource res = ((EObject) selected).eResource();
					if (res != null) {
						URI uri = res.getURI();
						if (uri != null && uri.segmentCount() > 2)
							selProj = ResourcesPlugin.getWorkspace().getRoot().getProject(uri.segment(1));
					}
				}

				//set
				if (selProj != null) {
					curProject = selProj.getName();
					// Example: project MyPortal without the web nature gives
					// "MyPortal/PortalContent/themes/html/", ready for a theme name to be
					// appended.
					curFolder = curProject + "/" + getPortalContent(selProj) + "/themes/html/"; //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		// The Modify event from this setText is ignored by handleEvent while autofolder is true,
		// so changeProject is called directly here.
		autofolder = true;
		txtFolder.setText(curFolder);
		changeProject(); //repopulates thumbnails

		//reset
		customfolder = false;
		customName = false;
		txtTitle.setFocus();
		// Completion reflects validity, but the error is cleared so a fresh page does not open
		// with an error already shown.
		setPageComplete(validatePage());
		setErrorMessage(null);
	}

	/**
	 * Checks run in a fixed order and the first failure sets an error and returns false; once all
	 * pass, at most one warning is set and the result is still true.
	 */
	private boolean validatePage() {
		String title = getThemeTitle();
		if (title.equals("")) //$NON-NLS-1$
			{
			setError(Messages.getString("_UI_NewThemePage.17")); //$NON-NLS-1$
			return false;
		}
		if (txtFolder.getText().equals("")) //$NON-NLS-1$
			{
			setError(Messages.getString("_UI_NewThemePage.19")); //$NON-NLS-1$
			return false;
		}
		IPath folderPath = getFolderPath();

		//check that the project exists
		IProject proj = wsroot.getProject(folderPath.segment(0));
		if (proj != null && !proj.exists()) {
			setError(Messages.getString("_UI_NewThemePage.20")); //$NON-NLS-1$
			return false;
		}

		//check that this is a portal project
		if (!isPortalProject(proj)) {
			setError(Messages.getString("_UI_NewThemePage.21")); //$NON-NLS-1$
			return false;
		}

		//check the folder lies under the themes folder
		IPath fp2 = folderPath.removeFirstSegments(1);
		if (fp2 != null) {
			String themesFolder = getPortalContent(proj) + "/themes/html"; //$NON-NLS-1$
			if (fp2.matchingFirstSegments(new Path(themesFolder)) < 3) {
				setError(MessageFormat.format(Messages.getString("_UI_NewThemePage.0"), new String[] { themesFolder })); //$NON-NLS-1$
				return false;
			}

			//check the folder name doesn't already exist
			if (wsroot.getFolder(folderPath).exists()) {
				setError(Messages.getString("_UI_NewThemePage.25")); //$NON-NLS-1$
				return false;
			}
		}

		//portal topology must be loaded
		if (portal == null) {
			setError(Messages.getString("_UI_NewThemePage.26")); //$NON-NLS-1$
			return false;
		}

		//check the unique name
		String uniqueName = getUniqueName();
		if (uniqueName.equals("")) //$NON-NLS-1$
			{
			setError(Messages.getString("_UI_NewThemePage.28")); //$NON-NLS-1$
			return false;
		}

		// The unique name must not already be used in the loaded topology.
		if (!ModelUtil.isUnique(portal, uniqueName)) {
			setError(Messages.getString("_UI_NewThemePage.29")); //$NON-NLS-1$
			return false;
		}

		//a theme has been selected
		if (thumbs.getSelectionIndex() == -1) {
			setError(Messages.getString("_UI_NewThemePage.30")); //$NON-NLS-1$
			return false;
		}

		//warnings
		setError(null);
		if (!isUniqueTitle(title)) {
			setMessage(Messages.getString("_UI_NewThemePage.31"), WARNING); //$NON-NLS-1$
		} else if (!folderPath.lastSegment().equals(title)) {
			setMessage(Messages.getString("_UI_NewThemePage.32"), WARNING); //$NON-NLS-1$
		} else {
			// Example: title "My Theme!" with folder ending "My Theme!" reaches this loop, and the
			// warning names '!'. Only the first bad character is reported.
			String folderName = getFolderPath().lastSegment().toLowerCase();
			for (int i = 0; i < folderName.length(); i++) {
				if (goodFolderChars.indexOf(folderName.charAt(i)) == -1) {
					setMessage(MessageFormat.format(Messages.getString("_UI_NewThemePage.3"), new String[] { Character.toString(folderName.charAt(i)) }), WARNING); //$NON-NLS-1$
					return true;
				}
			}
			String uniqueNameLower = getUniqueName().toLowerCase();
			for (int i = 0; i < uniqueNameLower.length(); i++) {
				if (goodNameChars.indexOf(uniqueNameLower.charAt(i)) == -1) {
					setMessage(MessageFormat.format(Messages.getString("_UI_NewThemePage.4"), new String[] { Character.toString(uniqueNameLower.charAt(i)) }), WARNING); //$NON-NLS-1$
					return true;
				}
			}
			setMessage(null);
		}
		return true;
	}

	public void handleEvent(Event event) {
		//pick up changes in the selection list so that the
		//unique name, folder, etc can be changed
		boolean check = true;

		// Title edits rewrite the unique name and folder, but only while the user has not typed
		// into those fields.
		if (event.widget == txtTitle) {
			//replace non alpha-numeric characters
			if (!customName) {
				// SWT fires Modify during setText, so the flag must be raised before it; the
				// txtUniqueName branch sees it and leaves customName false.
				autoName = true;
				txtUniqueName.setText(generateUniqueName(getThemeTitle()));
				autoName = false;
			}
			if (!customfolder) {
				autofolder = true;
				if (!curProject.equals("")) //$NON-NLS-1$
					{
					// Example: title "My Theme!" in project MyPortal gives
					// "MyPortal/PortalContent/themes/html/My Theme_"; the space is kept because
					// goodFolderChars allows it.
					txtFolder.setText(curProject + "/" + getPortalContent(wsroot.getProject(curProject)) + "/themes/html/" + replaceBadChars(getThemeTitle(), goodFolderChars)); //$NON-NLS-1$ //$NON-NLS-2$
				}
				autofolder = false;
			}
		} else if (event.widget == txtFolder) {
			// A user edit marks the folder custom and reloads the thumbnails when the first
			// segment names a different project; clearing the field clears the project.
			if (!autofolder) {
				customfolder = true;
				String projName = null;

				if (txtFolder.getText().equals("")) //$NON-NLS-1$
					projName = ""; //$NON-NLS-1$
				else {
					IPath folderPath = getFolderPath();
					projName = folderPath.segment(0);
				}
				if (projName != null && !projName.equals(curProject)) {
					curProject = projName;
					changeProject();
				}
			} else {
				// Programmatic folder changes skip validation here; the handler that set the text
				// validates afterwards.
				check = false;
			}
			autofolder = false;
		} else if (event.widget == butFolder) {
			// Validation is left to the Modify event that txtFolder.setText fires below, which
			// arrives with autofolder false and is handled as a user edit, including any project
			// change.
			check = false;
			//launch folder chooser
			ContainerSelectionDialog cs = new ContainerSelectionDialog(getShell(), wsroot, true, Messages.getString("_UI_NewThemePage.35")); //$NON-NLS-1$
			cs.open();
			if (cs.getReturnCode() == Window.OK) {
				Object[] s = cs.getResult();
				if (s != null && s.length > 0) {
					Object chosen = s[0];
					if (chosen instanceof IPath) {
						IPath folderFullPath = getFolderPath(); //project/PortalContent/themes/... or /PortalContent/themes/...
						IPath chosenPath = (IPath) chosen; // /themes or /project/PortalContent or /project/themes
						// If only a project was picked, the current path after its project is
						// kept. Example: current "Old/PortalContent/themes/html/Blue" and pick
						// "/New" give "New/PortalContent/themes/html/Blue" once the leading slash
						// is removed.
						if (chosenPath.segmentCount() == 1 && folderFullPath.segmentCount() > 1) {
							chosenPath = chosenPath.append(folderFullPath.removeFirstSegments(1));
						}

						String val = chosenPath.toString();
						// Folder text is kept without a leading slash so that segment 0 is the
						// project name.
						if (val.startsWith("/")) { //$NON-NLS-1$
							val = val.substring(1);
						}

						txtFolder.setText(val);
					}
				}
			}

		} else if (event.widget == txtUniqueName) {
			//the second check is for when autoName is set to false despite
			//the event firing after setting autoName to true
			if (!autoName) {
				customName = true;
			} else {
				check = false;
			}
			autoName = false;
		}

		// The result is not used here; validatePage already sets the message and page completion
		// through setError.
		if (check) {
			validatePage();
		}
	}

	/**
	 * Resets portal first, so any failure below leaves the page with no topology and an empty,
	 * disabled thumbnail grid.
	 */
	private void changeProject() {
		//parse theme info from within the project
		PortalEditModel model;
		List tmpThemeElements = null;
		IProject proj = null;
		portal = null;
		if (curProject != null && !curProject.equals("")) { //$NON-NLS-1$
			try {
				proj = wsroot.getProject(curProject);
				IProjectNature nat = proj.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
				if (nat instanceof PortalProjectNature) {
					PortalProjectNature portalNat = (PortalProjectNature) nat;
					// Read access is released in the finally block even if reading the topology or
					// settings throws.
					model = portalNat.getPortalEditModelForRead(this);
					try {
						portal = model.getIbmPortalTopology();
						portalVersion = portalNat.getPortalSettings().getPortalVersion();
					} finally {
						model.releaseAccess(this);
					}
				}
			} catch (CoreException e) {
				// A CoreException, such as from a closed project, is only logged; the page then
				// shows the "no topology" error.
				UiPlugin.getDefault().log(e);
				portal = null;
			}
		} else {
			portal = null;
		}

		// Themes already in the project's topology are listed first, then plugin sample themes
		// whose unique names were not seen yet; themeCodes stops duplicates across both lists.
		if (portal != null) {
			//get sample theme info
			Vector sampleThumbnails = new Vector();
			Vector sampleThumbnailType = new Vector();
			HashSet themeCodes = new HashSet();
			themeSources = new Vector();
			themeSourceTypes = new Vector();
			themeSkins = new Vector();
			themeDefaultSkin = new Vector();

			PortalResourceLocator templateLocator = PortalEditPlugin.getDefault().getSampleLocator();
			ThumbnailRenderManager manager = new ThumbnailRenderManager();
			// A single GIF renderer and render manager are shared by every image item built below.
			IRenderer renderer = (IRenderer) manager.getConcreteRenderes().get("gif"); //$NON-NLS-1$

			//grab language
			String langString = null; //underscore locale string, best possible match
			String langDash = null; //best locale tag
			String[] supportedLangs = templateLocator.getLanguages(portalVersion);
			Locale myLocale = PortalEditPlugin.getDefault().getUILocale();
			// langString is the supported language closest to the UI locale; langDash turns it
			// into the dashed form used by NlsString, e.g. "pt_BR" becomes "pt-BR".
			langString = ModelUtil.convertLanguage(Arrays.asList(supportedLangs), myLocale.toString());
			if (langString != null)
				langDash = langString.replace('_', '-');

			//determine rtl
			boolean isRtl = false;
			// Arabic and Hebrew select the right-to-left preview images.
			if (langString != null && (langString.equals("ar") || langString.equals("he"))) //$NON-NLS-1$ //$NON-NLS-2$
				isRtl = true;

			//get default language
			String defLang = ModelUtil.getDefaultLanguage(portal);
			String defLangUS = null; //underscore locale tag
			if (defLang != null)
				defLangUS = defLang.replace('-', '_');

			//parse topology themes
			List excludedThemes = Arrays.asList(PortalProjectArchiveInfo.getInstance(portalVersion).getAdminThemes());
			tmpThemeElements = ModelUtil.getThemeElements(portal);
			String folder = getPortalContent(proj) + "/themes/html"; //$NON-NLS-1$
			for (int i = 0; i < tmpThemeElements.size(); i++) {
				ApplicationElement elem = (ApplicationElement) tmpThemeElements.get(i);

				String code = ModelUtil.getParameter(elem.getParameter(), "uniquename"); //$NON-NLS-1$
				// When topology entries share a unique name, only the first one is shown.
				if (!themeCodes.contains(code)) {
					//collect data
					String resName = ModelUtil.getParameter(elem.getParameter(), "resourceroot"); //$NON-NLS-1$
					String title = null;
					EList nlsStrings = elem.getTitle().getNlsString();
					NlsString item = null;
					// An exact UI-language title wins and ends the loop; otherwise the first entry
					// is taken and then replaced by a default-language entry. Example: entries fr,
					// en, de with UI "ja" and default "en" give the en title.
					for (int j = 0; j < nlsStrings.size(); j++) {
						item = (NlsString) nlsStrings.get(j);
						if (langDash != null && langDash.equals(item.getLang())) {
							title = item.getValue();
							break;
						} else if (title == null || (defLang != null && defLang.equals(item.getLang()))) {
							title = item.getValue();
						}
					}
					if (title == null)
						title = ""; //$NON-NLS-1$

					//label provider
					ThemeLabelProvider provider = new ThemeLabelProvider(this, title, code);

					//try to find suitable thumbnail
					IPath wpsPath = PortalProjectArchiveInfo.getInstance(portalVersion).getWpsFolderPath();
					wpsPath = wpsPath.append(new Path("themes/html/" + resName)); //$NON-NLS-1$
					IPath thumbnailPath = null;
					if (isRtl)
						thumbnailPath = wpsPath.append("RADpreview_rtl.gif"); //$NON-NLS-1$
					else
						thumbnailPath = wpsPath.append("RADpreview.gif"); //$NON-NLS-1$
					File file = thumbnailPath.toFile();
					ImageItem img = null;

					if (file != null && file.exists()) {
						//wps path
						img = new ImageItem(thumbnailPath, renderer, manager.getManager(), provider);
					} else {
						//search project path
						IFile previewImage = null;
						if (isRtl) {
							previewImage = proj.getFile(folder + "/" + resName + "/preview_rtl.gif"); //$NON-NLS-1$ //$NON-NLS-2$
						} else {
							previewImage = proj.getFile(folder + "/" + resName + "/preview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
						}
						if (previewImage != null && previewImage.exists()) {
							img = new ImageItem(previewImage.getLocation(), renderer, manager.getManager(), provider);
						} else {
							//use userdef
							wpsPath = PortalProjectArchiveInfo.getInstance(portalVersion).getWpsFolderPath();
							wpsPath = wpsPath.append(new Path("themes/html/Userdef")); //$NON-NLS-1$
							if (isRtl)
								thumbnailPath = wpsPath.append("RADpreview_rtl.gif"); //$NON-NLS-1$
							else
								thumbnailPath = wpsPath.append("RADpreview.gif"); //$NON-NLS-1$
							img = new ImageItem(thumbnailPath, renderer, manager.getManager(), provider);
						}
					}

					//add the theme
					if (img != null) {
						sampleThumbnails.add(img);
						// Topology themes use a project-relative source under the content root,
						// with skins taken from their allowed-skin and defaultskinref parameters.
						themeSources.add(folder + "/" + resName); //$NON-NLS-1$
						themeSourceTypes.add(new Integer(TYPE_USERDEF));

						//process skins
						Set skinIds = new HashSet();
						skinIds.addAll(ModelUtil.getParameters(elem.getParameter(), "allowed-skin")); //$NON-NLS-1$
						themeSkins.add(skinIds);
						themeDefaultSkin.add(ModelUtil.getParameter(elem.getParameter(), "defaultskinref")); //$NON-NLS-1$

						sampleThumbnailType.add(new Integer(TYPE_USERDEF));
						themeCodes.add(code);
					}
				}

			}

			//themes
			Map themeTable = templateLocator.getThemes(portalVersion);
			PortalSampleItem[] sampleItems = templateLocator.getThemeSampleItems(portalVersion);
			PortalSampleItem si = null;
			for (int i = 0; i < sampleItems.length; i++) {
				si = sampleItems[i];
				String code = si.getUniqueName();
				String title = null;

				if (!themeCodes.contains(code)) {
					// The title comes from the UI language first and the default language second;
					// if both lookups give null, the provider gets a null title.
					if (langString != null)
						title = templateLocator.getThemeTitle(portalVersion, code, langString);
					if (title == null && defLangUS != null) {
						title = templateLocator.getThemeTitle(portalVersion, code, defLangUS);
					}

					IPath imgPath = si.getImgFileLocation();
					ThemeLabelProvider provider = new ThemeLabelProvider(this, title, code);
					ImageItem img = new ImageItem(imgPath, renderer, manager.getManager(), provider);
					if (img != null) {
						String resName = "themes/html/" + (String) themeTable.get(code); //$NON-NLS-1$
						sampleThumbnails.add(img);

						//admin themes are marked so they can be moved to the end
						themeSourceTypes.add(new Integer(TYPE_PLUGIN));
						// Plugin sources are relative to themes/html without a content root, so
						// getSourceType is needed to tell them apart from project sources.
						themeSources.add(resName);
						themeSkins.add(templateLocator.getAllowedSkins(portalVersion, code));
						themeDefaultSkin.add(templateLocator.getDefaultSkin(portalVersion, code));
						// Admin sample themes keep TYPE_PLUGIN as their source type; only the sort
						// list marks them TYPE_ADMIN.
						if (excludedThemes.contains(code)) {
							sampleThumbnailType.add(new Integer(TYPE_ADMIN));
						} else {
							sampleThumbnailType.add(new Integer(TYPE_PLUGIN));
						}
						themeCodes.add(code);
					}
				}
			}

			// Sorting must happen before setCollection so that thumbnail indices match the
			// reordered parallel vectors.
			sortVectors(sampleThumbnailType, sampleThumbnails);
			thumbs.setCollection(sampleThumbnails);
			thumbs.setEnabled(true);
			// The first theme is selected automatically, so the "no theme selected" error only
			// appears when the list is empty.
			if (sampleThumbnails.size() > 0)
				thumbs.setSelectionIndex(0, true);
			thumbs.setScrollPos(new Point(0, 0));
			thumbs.redraw();
			// Shows the default language, the one getTitleLanguage returns.
			txtLanguage.setText(templateLocator.getLanguageString(portalVersion, defLangUS));
		} else {
			thumbs.setCollection(new Vector());
			thumbs.setEnabled(false);
			thumbs.redraw();
			txtLanguage.setText(""); //$NON-NLS-1$
		}
	}

	//moves admin themes to the end; themeSources, themeSourceTypes,
	//themeSkins and themeDefaultSkin are reordered alongside
	private void sortVectors(Vector sampleThumbnailType, Vector sampleThumbnails) {
		Object item = null;
		for (int i = 0, size = sampleThumbnailType.size(); i < size;) {
			if (((Integer) sampleThumbnailType.get(i)).intValue() == TYPE_ADMIN) {
				item = sampleThumbnails.remove(i);
				sampleThumbnails.add(item);

				item = themeSources.remove(i);
				themeSources.add(item);
				item = themeSourceTypes.remove(i);
				themeSourceTypes.add(item);
				item = themeSkins.remove(i);
				themeSkins.add(item);
				item = themeDefaultSkin.remove(i);
				themeDefaultSkin.add(item);

				item = sampleThumbnailType.remove(i);
				sampleThumbnailType.add(item);
				size--;
			} else {
				i++;
			}
		}
	}

	/**
	 * The page is complete exactly when no error message is set.
	 */
	private void setError(String message) {
		setErrorMessage(message);
		setPageComplete(message == null);
	}

	/**
	 * hasNature throws for missing or closed projects; that case is reported as not a portal
	 * project.
	 */
	private boolean isPortalProject(IProject proj) {
		try {
			if (!proj.hasNature("com.ibm.etools.portaledit.portalprojectnature")) //$NON-NLS-1$
				return false;
			else
				return true;
		} catch (CoreException e1) {
			return false;
		}
	}

	/**
	 * For a web project, the module path minus its first (project) segment is returned, e.g.
	 * "/MyPortal/WebContent" gives "WebContent"; otherwise "PortalContent" is used.
	 */
	private String getPortalContent(IProject proj) {
		try {
			if (proj == null || !proj.hasNature("com.ibm.wtp.web.WebNature")) //$NON-NLS-1$
				return "PortalContent";
			else {
				J2EEWebNatureRuntime wNat = (J2EEWebNatureRuntime) proj.getNature("com.ibm.wtp.web.WebNature"); //$NON-NLS-1$
				return wNat.getWebModulePath().removeFirstSegments(1).toString();
			}
		} catch (CoreException e) {
			return "PortalContent";
		}
	}

	//generates a unique name from the title
	private String generateUniqueName(String title) {
		//title with "theme." prefix and no spaces, all 
		//non-alphanumeric replaced with an underscore
		StringBuffer sb = new StringBuffer(title);
		int index;
		while ((index = sb.indexOf(" ")) != -1) { //$NON-NLS-1$
			sb.deleteCharAt(index);
		}
		if (sb.length() > 0) {
			sb.setCharAt(0, Character.toLowerCase(sb.charAt(0)));
		}
		String name = replaceBadChars("theme." + sb.toString(), goodNameChars); //$NON-NLS-1$
		String unique = name;

		if (portal == null)
			return unique;
		int count = 1;
		while (!ModelUtil.isUnique(portal, unique)) {
			unique = name + count;
			count++;
		}
		return unique;

	}

	/**
	 * The check ignores case but the original case is kept; each other character becomes '_', so
	 * the length does not change.
	 */
	private String replaceBadChars(String s, String goodChars) {
		StringBuffer sb = new StringBuffer(s);
		for (int i = 0; i < sb.length(); i++) {
			if (goodChars.indexOf(Character.toLowerCase(sb.charAt(i))) == -1)
				sb.setCharAt(i, '_');
		}
		return sb.toString();
	}

	/**
	 * Only default-language titles are compared; themes lacking one compare as "", which never
	 * matches because empty titles fail validation first.
	 */
	private boolean isUniqueTitle(String title) {
		if (portal == null)
			return true;

		List tmpThemeElements = ModelUtil.getThemeElements(portal);
		String defLang = ModelUtil.getDefaultLanguage(portal);
		NlsString item = null;
		for (int i = 0; i < tmpThemeElements.size(); i++) {
			ApplicationElement elem = (ApplicationElement) tmpThemeElements.get(i);

			//collect data from topology
			String pTitle = ""; //$NON-NLS-1$
			EList nlsStrings = elem.getTitle().getNlsString();
			for (int j = 0; j < nlsStrings.size(); j++) {
				item = (NlsString) nlsStrings.get(j);
				if (defLang != null && defLang.equals(item.getLang())) {
					pTitle = item.getValue();
					break;
				}
			}

			//check for title match, return false if found
			if (elem != null && title.equals(pTitle)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Next is enabled only when validatePage last marked the page complete.
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	public IWizardPage getNextPage() {
		int index = thumbs.getSelectionIndex();
		// Out-of-range indices, including -1 for no selection, give no next page.
		if (index >= 0 && index < themeSkins.size()) {
			Set requiredSkins = (Set) themeSkins.get(index);
			String defaultSkin = (String) themeDefaultSkin.get(index);
			SelectSkinsPage page = ((NewThemeWizard) getWizard()).pageSelectSkins;
			page.initPage(wsroot.getProject(curProject), requiredSkins, defaultSkin);
			return page;
		} else {
			return null;
		}
	}

	/**
	 * Built from the raw text, so segment 0 is the project and no leading slash is expected.
	 */
	public IPath getFolderPath() {
		return new Path(txtFolder.getText());
	}

	public String getThemeTitle() {
		return txtTitle.getText();
	}

	/**
	 * Matches the language shown in txtLanguage, with "en" used when no topology is loaded.
	 */
	public String getTitleLanguage() {
		if (portal == null)
			return "en";
		else
			return ModelUtil.getDefaultLanguage(portal);
	}

	public String getUniqueName() {
		return txtUniqueName.getText();
	}

	/**
	 * Returns null when nothing is selected; the path's base depends on the type from
	 * getSourceType.
	 */
	public String getSource() {
		int index = thumbs.getSelectionIndex();
		if (index != -1)
			return (String) themeSources.get(index);
		else
			return null;
	}

	/**
	 * Reads the same index as getSource, so it relies on a theme being selected.
	 */
	public int getSourceType() {
		int index = thumbs.getSelectionIndex();
		return ((Integer) themeSourceTypes.get(index)).intValue();
	}
}
