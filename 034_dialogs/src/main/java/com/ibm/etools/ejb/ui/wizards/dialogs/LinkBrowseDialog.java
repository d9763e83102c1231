/*
 * Lets the user pick the enterprise bean that an EJB reference should link to, for a model that is
 * either an EJB reference model or an application client reference model, and works out the link
 * text for that pick. createTopLevelComposite first loads the referring project and jar. It then
 * builds a stack holding a table of beans in the same jar (EJB case only, switched by two radio
 * buttons) and a tree of projects, modules and beans. Selection events come back through
 * handleEvent, and validateControls sets the status, checks the bean's client view against the
 * reference type and looks for existing refs with the same link. For tree picks it also requires a
 * shared EAR and computes the link. The fields selectedBean, calculatedLink, referencedProject and
 * earProject hold the last validated pick until okPressed copies them into the model.
 */
package com.ibm.etools.ejb.ui.wizards.dialogs;

import com.ibm.etools.application.Module;
import com.ibm.etools.application.client.wizards.AppClientReferenceWizardEditModel;
import com.ibm.etools.application.provider.ApplicationItemProviderAdapterFactory;
import com.ibm.etools.common.ui.wizards.IWizardConstants;
import com.ibm.etools.common.ui.wizards.dialogs.SimpleDialog;
import com.ibm.etools.common.ui.wizards.helpers.AppClientWizardEditModel;
import com.ibm.etools.common.ui.wizards.helpers.EJBWizardEditModel;
import com.ibm.etools.common.ui.wizards.helpers.WizardEditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.provider.EjbItemProviderAdapterFactory;
import com.ibm.etools.ejb.ui.providers.BeanContentAdapterFactory;
import com.ibm.etools.ejb.ui.wizards.helpers.EJBReferenceWizardEditModel;
import com.ibm.etools.ejb.ui.wizards.helpers.ObjectHolder;
import com.ibm.etools.ejb.ui.wizards.providers.ProjectContentProvider;
import com.ibm.etools.ejb.ui.wizards.providers.ProjectLabelProvider;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.common.impl.EjbRefImpl;
import com.ibm.etools.j2ee.common.provider.CommonItemProviderAdapterFactory;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import org.eclipse.core.internal.resources.Project;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**
 * The dialog registers itself as the SWT listener for its radio buttons, table and tree, so every
 * selection reaches handleEvent.
 */
public class LinkBrowseDialog extends SimpleDialog implements IWizardConstants {

	//This class only allows you to set ejbrefs in the ejb client or application client modules
	protected WizardEditModel model = null;
	protected EJBJar ejbJar;
	protected IProject myMainProject;
	protected EnterpriseBean selectedBean = null;
	/**
	 * Set by validation: the bare bean name for a table pick, or computeLink's result for a tree
	 * pick; okPressed copies it to the model.
	 */
	protected String calculatedLink = null;
	/**
	 * Only computeLink assigns this and earProject, so a table pick leaves them at whatever an
	 * earlier tree pick set, or null.
	 */
	protected IProject referencedProject = null;
	protected IProject earProject = null;
	TreeViewer tree;
	Button sameOne;
	Button diffOne;
	TableViewer tableViewer;
	Color defaultSelectionTrue;
	private Composite differentProjectComposite;
	private Composite sameProjectComposite;
	// composite with a stack layout for switching between the two views
	protected Composite stackComposite;

	public LinkBrowseDialog(Shell parentShell, WizardEditModel model) {
		super(parentShell);
		this.model = model;
	}

	/**
	 * loadData must run before the views are built, because createComboPart uses ejbJar as the
	 * table input and the tree checks need myMainProject.
	 */
	protected Control createTopLevelComposite(Composite parent) {
		setTitle(EJB_REFERENCE_LINK_DIALOG_DESC);
		getShell().setText(EJB_REFERENCE_LINK_DIALOG_TITLE);
		loadData();
		Composite main = new Composite(parent, SWT.NONE);
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 0;
		mainLayout.marginWidth = 0;
		mainLayout.verticalSpacing = 10;
		main.setLayout(mainLayout);
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Composite comp = new Composite(main, SWT.NONE);
		GridLayout layout = new GridLayout();
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		comp.setLayout(layout);
		comp.setLayoutData(data);
		// Only EJB models get the two radio buttons; the same-project choice starts selected, and
		// controlView relies on that.
		if (isEJBBound()){
			sameOne = new Button(comp, SWT.RADIO);
			sameOne.setText(EJB_REF_LINK_DIALOG_CURRENT);
			sameOne.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			diffOne = new Button(comp, SWT.RADIO);
			diffOne.setText(EJB_REF_LINK_DIALOG_DIFFERENT);
			diffOne.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			sameOne.setSelection(true);

		}
		
		// Widgets are created before addListeners, which skips any that are null, and controlView
		// then shows the page that matches the default radio.
		createView(comp);
		addListeners();
		controlView();
		return comp;
	}
	protected void createView(Composite comp) {
		StackLayout layout = new StackLayout();
		stackComposite = new Composite(comp, SWT.NONE);
		stackComposite.setLayout(layout);
		stackComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// add the two composites
		if (isEJBBound()){
			createComboPart(stackComposite);
		}
		createTreePart(stackComposite);

		// choose the top composite
		if (isEJBBound()){
			layout.topControl = sameProjectComposite;
		} else if (isApplicationClientBound()){
			layout.topControl = differentProjectComposite;
		}

		stackComposite.layout();
	}

	/**
	 * The table shows the beans of the referring bean's own jar in the middle cell of a
	 * three-column grid, with blank labels as left and right margins.
	 */
	protected Composite createComboPart(Composite parent) {
		sameProjectComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 0;
		sameProjectComposite.setLayout(layout);
		layout.verticalSpacing = 0;
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		sameProjectComposite.setLayoutData(data);

		Label space = new Label(sameProjectComposite, SWT.LEFT);
		space.setText("  "); //$NON-NLS-1$

		space.setLayoutData(new GridData());
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 270;
		data.heightHint = 230;
		tableViewer = new TableViewer(sameProjectComposite, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
		tableViewer.getControl().setLayoutData(data);
		// The cast requires the model's editing domain to be an AdapterFactoryEditingDomain; both
		// the content and label providers use its adapter factory.
		tableViewer.setContentProvider(new BeanContentAdapterFactory((AdapterFactory) ((AdapterFactoryEditingDomain) model.getEditingDomain()).getAdapterFactory()));
		tableViewer.setLabelProvider(new AdapterFactoryLabelProvider(
						(AdapterFactory) ((AdapterFactoryEditingDomain) model.getEditingDomain()).getAdapterFactory()));
		tableViewer.setInput(ejbJar);
		Label space2 = new Label(sameProjectComposite, SWT.LEFT);
		space2.setText("  "); //$NON-NLS-1$

		space2.setLayoutData(new GridData());

		return sameProjectComposite;

	}

	protected Composite createTreePart(Composite parent) {
		differentProjectComposite = new Composite(parent, SWT.NONE);
		differentProjectComposite.setLayout(new GridLayout());
		((GridLayout) differentProjectComposite.getLayout()).numColumns = 3;
		((GridLayout) differentProjectComposite.getLayout()).marginHeight = 0;
		
		differentProjectComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label space = new Label(differentProjectComposite, SWT.LEFT);
		space.setText("  "); //$NON-NLS-1$

		space.setLayoutData(new GridData());
		
		// TreeViewer
		EjbItemProviderAdapterFactory ejbFactory = new EjbItemProviderAdapterFactory();
		ApplicationItemProviderAdapterFactory appFactory = new ApplicationItemProviderAdapterFactory();
		CommonItemProviderAdapterFactory commonFactory = new CommonItemProviderAdapterFactory();

		// Composing the EJB, application and common item providers lets one factory supply labels
		// and children for every kind of node in the tree.
		ComposedAdapterFactory combinedAdapterFactory = new ComposedAdapterFactory(new AdapterFactory[] { ejbFactory, appFactory, commonFactory });
		// Edit domain
		AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(combinedAdapterFactory, model.getJ2EEEditModel().getCommandStack(), model.getJ2EEEditModel().getResourceSet());
		ProjectContentProvider contentProvider = new ProjectContentProvider(domain.getAdapterFactory());
		tree = new TreeViewer(differentProjectComposite, SWT.BORDER);
		tree.setContentProvider(contentProvider);
		tree.setLabelProvider(new ProjectLabelProvider(domain.getAdapterFactory()));
		// validateTreeControls assumes beans sit two levels under a project node, with a Module as
		// the direct parent.
		ObjectHolder objectHolder = new ObjectHolder(model.getJ2EEEditModel());
		tree.setInput(objectHolder);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 270;
		// Application client dialogs have no radio buttons and show the tree alone at height 270;
		// otherwise it matches the table's 230.
		if(isApplicationClientBound())
			data.heightHint = 270;
		else
			data.heightHint = 230;
		tree.getControl().setLayoutData(data);
		defaultSelectionTrue = tree.getControl().getBackground();

		Label space2 = new Label(differentProjectComposite, SWT.LEFT);
		space2.setText("  "); //$NON-NLS-1$

		space2.setLayoutData(new GridData());
		return differentProjectComposite;
	}
	/**
	 * setOKStatus clears any earlier message first, then at most one validator may replace it;
	 * without radio buttons only the tree is checked.
	 */
	protected void validateControls() {
		setOKStatus();
		if (diffOne != null && sameOne != null){
			if (diffOne.getSelection()){
				validateTreeControls();
			} else if (sameOne.getSelection()){
				validateComboControls();
			}
		} else if (tree != null){
			validateTreeControls();
		}
	}
	protected void validateComboControls(){
		if (sameOne != null && tableViewer != null && isEJBBound()){
			// Compared with the literals "Local" and "Remote" below; any other value skips both
			// client-view checks.
			String mySelectionType = getEJBModel().getReferenceType();
			Object o = ((IStructuredSelection) tableViewer.getSelection()).getFirstElement();
			String beanName = "";//$NON-NLS-1$
			if (!(o instanceof EnterpriseBean)) {
				//no selection
				setErrorStatus(ERR_EJB_REF_LINK_DIALOG_SELECT_BEAN);
				setPageComplete(false);
				selectedBean = null;
				return;
				
			} else {
				//there is a bean selection
				beanName = ((EnterpriseBean) o).getName().trim();
				// A blank trimmed name sets nothing further, so the status stays OK and
				// selectedBean keeps its previous value.
				if (!beanName.equals("") && beanName != null){//make sure there is a name //$NON-NLS-1$
					EnterpriseBean bean = ejbJar.getEnterpriseBeanNamed(beanName);
					//see if the user was selecting the correct type
					if (mySelectionType.equals("Local") && bean.hasLocalClient() == false){ //$NON-NLS-1$
						setErrorStatus(ERR_EJB_REF_LINK_DIALOG_NO_LOCAL_VIEW);
						setPageComplete(false);
						return;
					} else if (mySelectionType.equals("Remote") && bean.hasRemoteClient() == false){ //$NON-NLS-1$
						setErrorStatus(ERR_EJB_REF_LINK_DIALOG_NO_REMOTE_VIEW);
						setPageComplete(false);
						return;
					} else {
						// check if this ejbref link already exists
						calculatedLink = beanName;	
						EnterpriseBean myBean = getEJBModel().getEnterpriseBean();
						// Local references are checked against the bean's local refs, all others
						// against its plain EJB refs; in this path a duplicate is an error.
						EList list = mySelectionType.equals("Local") ? myBean.getEjbLocalRefs() : myBean.getEjbRefs(); //$NON-NLS-1$

						// A bean is rejected if any existing ref of the same kind on the referring
						// bean already links to the same name.
						for (int i = 0; i < list.size(); i++){
							EjbRef ejb = (EjbRef)list.get(i);
							if (ejb.getLink() != null && ejb.getLink().equals(calculatedLink)){
								setErrorStatus(WAR_EJB_REF_LINK_DIALOG_LINK_EXIST);
								setPageComplete(false);
								return;
							}
						}

						//no link exists lets proceed
						selectedBean = bean;
					}
				}
			}
		}
	}
	
	protected void validateTreeControls() {
		String mySelectionType;
		if(isEJBBound()) {
			// Application client references are always checked as Remote.
			mySelectionType = getEJBModel().getReferenceType();
		}
		else {
			mySelectionType = "Remote"; //$NON-NLS-1$
		}
		
		// The tree is created without SWT.MULTI, so at most one item is selected and only item[0]
		// is read.
		TreeItem[] item = tree.getTree().getSelection();
		if (item.length == 0) {
			setErrorStatus(ERR_EJB_REF_LINK_DIALOG_SELECT_BEAN);
			setPageComplete(false);
			selectedBean = null;
			return;
		} else if (!(item[0].getData() instanceof EnterpriseBean)) {
			setErrorStatus(ERR_EJB_REF_LINK_DIALOG_SELECT_BEAN);
			setPageComplete(false);
			selectedBean = null;
			return;
		} else {
			EnterpriseBean bean = (EnterpriseBean) item[0].getData();
			if (mySelectionType.equals("Local") && bean.hasLocalClient() == false) { //$NON-NLS-1$
				setErrorStatus(ERR_EJB_REF_LINK_DIALOG_NO_LOCAL_VIEW);
				setPageComplete(false);
				return;
			} else if (mySelectionType.equals("Remote") && bean.hasRemoteClient() == false) { //$NON-NLS-1$
				setErrorStatus(ERR_EJB_REF_LINK_DIALOG_NO_REMOTE_VIEW);
				setPageComplete(false);
				return;
			}
			// The parent item must hold a Module and the grandparent a project; a different tree
			// shape makes these casts fail.
			Module module = (Module) item[0].getParentItem().getData();
			IProject project = (Project) item[0].getParentItem().getParentItem().getData();
			
			// The EAR runtime of the selected bean's project must contain a module for the
			// referring project; otherwise the two are not in the same EAR and the pick is
			// rejected.
			if (EARNatureRuntime.getRuntime(project).getModule(myMainProject) == null ){
				setErrorStatus(ERR_EJB_REF_LINK_DIALOG_DIFFERNT_EAR);
				setPageComplete(false);
				selectedBean = null;
				return;
			}
			// Sets earProject, referencedProject and calculatedLink, so the duplicate scan below
			// compares against the newly computed link.
			computeLink(bean, module,project);
			
			// check if the link already exists
			EList list = null;
			if(isEJBBound()) {
				if (getEJBModel().getReferenceType().equals("Local")){ //$NON-NLS-1$
					list = getEJBModel().getEnterpriseBean().getEjbLocalRefs();		
				} else {
					list = getEJBModel().getEnterpriseBean().getEjbRefs();
				}
			} else if(isApplicationClientBound()) {
				list = getAppClientModel().getApplicationClient().getEjbReferences();
			}
			
			// Unlike the table path, a matching link only warns: the page stays complete and
			// selectedBean is still set.
			if(list != null) {
				for (int i = 0; i < list.size(); i++){
					EjbRef ejb = (EjbRef)list.get(i);
					if (ejb.getLink() != null && ejb.getLink().equals(calculatedLink)){
						setWarnStatus(WAR_EJB_REF_LINK_DIALOG_LINK_EXIST);
						setPageComplete(true);
					}
				}
			}
			
			selectedBean = bean;
			return;
		}
	}
	
	/**
	 * Same project gives the bare bean name; a different project also gives the bare name when the
	 * target jar's version ID is 11 (EJB case) or the application client's version ID is 12. Every
	 * other case gets an EAR-relative path.
	 */
	protected void computeLink(EnterpriseBean bean, Module module,IProject project) {
		earProject = project;
		referencedProject = EARNatureRuntime.getRuntime(project).primGetModuleProject(module);
		// if we are in the same project the link is just to the bean
		if (referencedProject.equals(myMainProject)){
			calculatedLink = bean.getName();
			// if we are different project and version 1.1 then just link to the beanname
		} else if ((isEJBBound() && bean.getEjbJar().getVersionID() == 11) ||
				(isApplicationClientBound() && getAppClientModel().getApplicationClient().getVersionID() == 12) ){
			calculatedLink = bean.getName();
		} else {
			calculatedLink = computeLinkForEARRelativeBean(bean, module, project);
		}
	}
	
	/**
	 * Builds a link relative to the referring module within the same EAR:
	 * one ../ per directory level, then the module path, then # and the bean name.
	 */
	protected String computeLinkForEARRelativeBean(EnterpriseBean bean, Module module, IProject project) {
		Module myModule = EARNatureRuntime.getRuntime(project).getModule(myMainProject);
		//check for same directory
		IPath pPre = new Path(myModule.getUri());
		IPath pDep = new Path(module.getUri());
		// If either URI carries a device, the result falls back to the bare bean name with no path
		// or #.
		if (pPre.getDevice() != null || pDep.getDevice() != null){//for windows sake - turn them into relative paths
			return bean.getName();
		}
		pPre = pPre.makeRelative();
		pDep = pDep.makeRelative();
		IPath result = null;
		StringBuffer buf = new StringBuffer();
		String segment = null;
		// Each pass strips one segment from both paths and prepends the target's removed segment
		// to result. The loop ends once the remaining prefixes match, at the latest when both are
		// empty.
		while (true) {
			segment = pDep.lastSegment();
			pPre = pPre.removeLastSegments(1);
			pDep = pDep.removeLastSegments(1);
			if (segment != null) {
				if (result == null) {
					result = new Path(segment);
				} else {
					result = new Path(segment).append(result);
				}
			}
			// Adds one ../ for each level where the referring prefix is still non-empty and
			// differs from the target's prefix.
			if (pPre.equals(pDep) || pPre.isEmpty()){
				//do nothing
			} else {
				buf.append("../");//$NON-NLS-1$
			}
	
			if (pPre.equals(pDep)) {
				break;
			}
		}
		if (result != null) {
			buf.append(result.makeRelative().toString());
		}
		buf.append("#");//$NON-NLS-1$
		buf.append(bean.getName());
		return buf.toString();
	}
	/**
	 * Only the widgets that were created get the listener; the table and radio buttons are null
	 * for application client models.
	 */
	protected void addListeners(){
		//add listeners to the tree and the same one button
		if (sameOne!= null){sameOne.addListener(SWT.Selection, this);}
		if (diffOne!= null){diffOne.addListener(SWT.Selection, this);}
		if (tree!= null){tree.getTree().addListener(SWT.Selection, this);}
		if (tableViewer != null){tableViewer.getControl().addListener(SWT.Selection, this);}
	}
	/**
	 * Runs only when both radio buttons exist, and relayouts the stack so the newly chosen page is
	 * drawn.
	 */
	private void controlView() {
		// show composite according to radio button selection
		if (sameOne != null && diffOne != null){
			StackLayout layout = (StackLayout) stackComposite.getLayout();
			if (sameOne.getSelection()) {
				layout.topControl = sameProjectComposite;
			} else if (diffOne.getSelection()) {
				layout.topControl = differentProjectComposite;
			}	
			stackComposite.layout();
		}
	}
	/**
	 * Radio clicks switch the visible page before the event is passed on to the superclass.
	 */
	public void handleEvent(Event event) {
		if (event.widget == diffOne || event.widget == sameOne) {
			controlView();
		}
		super.handleEvent(event);
	}

	/**
	 * Copies the last validated pick into whichever model type is bound; the fields keep the
	 * values from the most recent validation, including a null selectedBean after a rejected pick.
	 */
	protected void okPressed() {
		if(isEJBBound()) {
			getEJBModel().setSelectedEnterpriseBean(selectedBean);
			getEJBModel().setCalculatedLink(calculatedLink);
			getEJBModel().setReferencedProject(referencedProject);
			getEJBModel().setEarProject(earProject);
		}
		else if(isApplicationClientBound()) {
			getAppClientModel().setSelectedEnterpriseBean(selectedBean);
			getAppClientModel().setCalculatedLink(calculatedLink);
			getAppClientModel().setReferencedProject(referencedProject);
			getAppClientModel().setEarProject(earProject);
		}
		super.okPressed();
	}
	public WizardEditModel getModel() {
		return model;
	}
	
	/**
	 * For application client models ejbJar stays null, which is harmless because the table that
	 * reads it is built only for EJB models.
	 */
	protected void loadData() {
		if(isEJBBound()) {
			myMainProject = ProjectUtilities.getProject(getEJBModel().getEnterpriseBean()); 
			ejbJar = getEJBModel().getEnterpriseBean().getEjbJar();
		}
		else if(isApplicationClientBound()) {
			myMainProject = ProjectUtilities.getProject(getAppClientModel().getApplicationClient());
		}
	}
	
	protected boolean isApplicationClientBound() {
		return model instanceof AppClientWizardEditModel;
	}
	
	protected boolean isEJBBound() {
		return model instanceof EJBWizardEditModel;
	}
	
	/**
	 * The cast is unchecked; every call in this class is inside an isEJBBound check.
	 */
	protected EJBReferenceWizardEditModel getEJBModel() {
		return (EJBReferenceWizardEditModel) model;
	}
	
	/**
	 * The cast is unchecked; every call in this class is inside an isApplicationClientBound check.
	 */
	protected AppClientReferenceWizardEditModel getAppClientModel() {
		return (AppClientReferenceWizardEditModel) model;
	}

}
