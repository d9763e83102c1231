package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.PortalResourceLocator;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationTree;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.ContainerType;
import com.ibm.etools.portaledit.internal.model.topology.DocumentRoot;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutTree;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * Holds project factory methods
 */
public class ProjectUtil {
	
	/**
	 * Used for uniquename in application tree
	 */
	public static final String CONTENTROOT_UNIQUENAME = "wps.content.root"; //$NON-NLS-1$
	/**
	 * These fixed unique names are compared in isAdminThemeAllowed to single out My Portal, Login
	 * and Edit My Profile.
	 */
	public static final String MYPORTAL_UNIQUENAME = "wps.My Portal"; //$NON-NLS-1$
	public static final String LOGIN_UNIQUENAME = "wps.Login"; //$NON-NLS-1$
	public static final String EDITMYPROFILE_UNIQUENAME = "wps.Selfcare"; //$NON-NLS-1$
	public static final String LOGIN_ORDINAL = "700"; //$NON-NLS-1$
	public static final String EDITMYPROFILE_ORDINAL = "800"; //$NON-NLS-1$


	/**
	 * The TopologyFactory
	 */
	private static TopologyFactory topologyFactory = TopologyFactory.eINSTANCE;
		
	/**
	 * Used as the prefix of the name under which model read access is taken and released.
	 */
	private static String ACCESS_KEY = "ProjectUtil"; //$NON-NLS-1$
	private static String LANGUAGE_PROPERTIES = "JavaSource/config/language.properties"; //$NON-NLS-1$
	private static String LOCALE_NAMES_BASE = "JavaSource/nls/LocaleNames"; //$NON-NLS-1$
	private static String PROPERTIES_EXT = ".properties"; //$NON-NLS-1$
	private static Map displayLangsByProject = new HashMap();
	
	private final static char UNDERSCORE = '_';
	/**
	 * toString of these gives "de", "pt_BR", "zh_TW" and so on, the form passed to
	 * convertLanguage.
	 */
	private final static Locale[] NL1_LOCALE = {
	    new Locale("de"), new Locale("en"), new Locale("es"), new Locale("fr"), //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	    new Locale("it"), new Locale("ja"), new Locale("ko"), new Locale("pt", "BR"), //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	    new Locale("zh", "CN"), new Locale("zh", "TW")}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Returns an initial model
	 * 
	 * @param rsrc Eclipse project which this model will be associated with.
	 * @param version Portal version in string.
	 * @param defaultSkinRef Skin name
	 * @param defaultthemeRef Theme name
	 * @return the new or filled out model, or null if it can't be created
	 */
	public static EObject createInitialTopologyModel(IProject rsrc, String version, String defaultSkinRef, String defaultthemeRef) {
		DocumentRoot documentRoot = null;
		documentRoot = topologyFactory.createDocumentRoot();
		// Null is returned only when no document root can be created. Every later failure returns
		// the partly built model instead of null.
		if (documentRoot == null) {
			return documentRoot;
		}
		IbmPortalTopology wproject = topologyFactory.createIbmPortalTopology();
		if (wproject == null) {
			return documentRoot;
		}
		wproject.setAppID("com.ibm.etools.portaledit"); //$NON-NLS-1$
		wproject.setVersion("0.9"); //$NON-NLS-1$
		wproject.setAboutPage("");

		Title title = ModelUtil.createTitle("en", "Portal Designer");
		wproject.setTitle(title);
		documentRoot.setIbmPortalTopology(wproject);		
						
		// application tree
		ModelUtil.addApplicationTree(wproject, "wps.any");
		ModelUtil.addApplicationTree(wproject, "wps.portletentity");		
		ModelUtil.addApplicationTree(wproject, "wps.skin");
		ModelUtil.addApplicationTree(wproject, "wps.theme");
		ModelUtil.addApplicationTree(wproject, "wps.label");		
		ModelUtil.addApplicationTree(wproject, "wps.urlLink");
		// Any version string starting with "5.0.2" skips the wire tree. The same prefix test also
		// leaves out the Login and Edit My Profile portlets and pages, My Content, and the page
		// cache parameters.
		if (!version.startsWith("5.0.2")) {
			ModelUtil.addApplicationTree(wproject, "wps.wire");
		}
	
		// global settings
		ApplicationElement aele = createGlobalSettings(createTitleForGlobalSettings(rsrc, version), rsrc);
		// The global settings element lists the project's languages, and it goes into the
		// "wps.any" tree added above.
		if (aele == null) {
			return documentRoot;
		}
		ModelUtil.getAnyApplicationTree(wproject).getApplicationElement().add(aele);

		// Login Page
		// Edit My Profile Page		 		
		ApplicationElement eleLoginPortlet = null;
		ApplicationElement eleEditMyProfilePortlet = null;
		
		if (!version.startsWith("5.0.2")) {
			// portlet entity 
			ApplicationTree pele = ModelUtil.getPortletApplicationTree(wproject);
			
			// Login Portlet
			eleLoginPortlet = topologyFactory.createApplicationElement();
			if (eleLoginPortlet != null) {
				EList elist = eleLoginPortlet.getParameter();
	
				title = createTitleForLogin(rsrc, version);
				eleLoginPortlet.setUniqueName(ModelUtil.getUID("login"));
				eleLoginPortlet.setTitle(title);
				eleLoginPortlet.setType(ApplicationElementType.PORTLETENTITY_LITERAL);
				ModelUtil.setParameter(elist, "active", "true");		
				ModelUtil.setParameter(elist, "portlet-name", "Login Portlet");
				ModelUtil.setParameter(elist, "web-app-uid", "login.war.webmod");	
				ModelUtil.setParameter(elist, "portlet-app-uid", "login.war");
				pele.getApplicationElement().add(eleLoginPortlet);
			}
	
			// Edit My Profile Portlet		
			eleEditMyProfilePortlet = topologyFactory.createApplicationElement();
			if (eleEditMyProfilePortlet != null) {
				EList elist = eleEditMyProfilePortlet.getParameter();
	
				title = createTitleForEditMyProfile(rsrc, version);
				eleEditMyProfilePortlet.setUniqueName(ModelUtil.getUID("selfcare"));
				eleEditMyProfilePortlet.setTitle(title);
				eleEditMyProfilePortlet.setType(ApplicationElementType.PORTLETENTITY_LITERAL);
				ModelUtil.setParameter(elist, "active", "true");
				ModelUtil.setParameter(elist, "portlet-name", "Edit My Profile");	
				ModelUtil.setParameter(elist, "web-app-uid", "selfcare.war.webmod");	
				ModelUtil.setParameter(elist, "portlet-app-uid", "selfcare.war");
				pele.getApplicationElement().add(eleEditMyProfilePortlet);
			}
		}		

		// skin
		PortalResourceLocator prl = PortalEditPlugin.getDefault().getSampleLocator();
		Map org_skins = prl.getSkins(version);
		String defaultSkin = prl.getDefaultSkin(version);
		Iterator ite_skins = org_skins.keySet().iterator();	
		String name = null;
		while (ite_skins.hasNext()) {
			name = (String) ite_skins.next();
		
			// create appliation element for skin
			ApplicationElement seledt = topologyFactory.createApplicationElement();
			if (seledt == null) {
				return documentRoot;
			}
	
			// create title
			seledt.setTitle(createTitle(prl.getSkinLocaleData(version, name), prl.getDefinitionPath(version).removeFileExtension())); // title
			seledt.setUniqueName(name); // uniqueName
			seledt.setType(ApplicationElementType.SKIN_LITERAL); // type "skin"
	
			// create parameter elements to contain data of skin application element
			seledt.getParameter().add(ModelUtil.createParameter("resourceroot", org_skins.get(name))); // resourceroot
			seledt.getParameter().add(ModelUtil.createParameter("uniquename", name)); // uniquename
			// The default skin comes from the sample locator's default, not from the
			// defaultSkinRef argument. That argument is used only on the default theme.
			if (name.equals(defaultSkin)) {
				seledt.getParameter().add(ModelUtil.createParameter("default", "true")); // default=true				
			}
			ModelUtil.getSkinApplicationTree(wproject).getApplicationElement().add(seledt);
		}
		
		// theme
		Map org_themes = prl.getThemes(version);
		Iterator ite_themes = org_themes.keySet().iterator();	
		name = null;
		while (ite_themes.hasNext()) {
			name = (String) ite_themes.next();
			
			// create application element for theme
			ApplicationElement teledt = topologyFactory.createApplicationElement();
			if (teledt == null) {
				return documentRoot;
			}
			
			// create title
			teledt.setTitle(createTitle(prl.getThemeLocaleData(version, name), prl.getDefinitionPath(version).removeFileExtension())); // title
			teledt.setUniqueName(name); // uniqueName
			teledt.setType(ApplicationElementType.THEME_LITERAL); // type "theme"

			// create parameter elements to contain data of theme application element
			teledt.getParameter().add(ModelUtil.createParameter("resourceroot", org_themes.get(name))); // resourceroot

			teledt.getParameter().add(ModelUtil.createParameter("uniquename", name)); // uniquename
			// Only the theme named by defaultthemeRef is marked default and gets the caller's
			// skin. Every other theme gets its own default skin from the locator.
			if (name.equals(defaultthemeRef)) {
				teledt.getParameter().add(ModelUtil.createParameter("default", "true")); // default=true
				teledt.getParameter().add(ModelUtil.createParameter("defaultskinref", defaultSkinRef)); //$NON-NLS-1$
			} else {
				String skin = prl.getDefaultSkin(version, name);
				teledt.getParameter().add(ModelUtil.createParameter("defaultskinref", skin)); // default skin of this theme
			}
			ModelUtil.getThemeApplicationTree(wproject).getApplicationElement().add(teledt);

			// set allowedskins parameter element
			Set allowedSkins = prl.getAllowedSkins(version, name);
			// The allowed-skin parameter is added after the element is in the tree, which is fine
			// because it is the same object.
			teledt.getParameter().add(ModelUtil.createParameter("allowed-skin", allowedSkins));
		}
		
		// My Content
		ApplicationElement myContentAele = null;
		if (!version.startsWith("5.0.2")) {
			myContentAele = createLabel(createTitleForMyContent(rsrc, version));
			if (myContentAele == null) {
				return documentRoot;
			}
			// My Content, My Portal, Login and Edit My Profile support chtml and wml as well as
			// the html that createLabel or createPage adds. Label 1 and Page 1 stay html only.
			ModelUtil.addParameter(myContentAele.getParameter(), "supported-markup", "chtml");
			ModelUtil.addParameter(myContentAele.getParameter(), "supported-markup", "wml");
			// The unique-name parameter is switched to the fixed name here, while the element
			// keeps the generated unique name from createLabel.
			ModelUtil.setParameter(myContentAele.getParameter(), "uniquename", CONTENTROOT_UNIQUENAME);
			ModelUtil.getLabelApplicationTree(wproject).getApplicationElement().add(myContentAele);
		}

		// My Portal
		ApplicationElement portalAele = createLabel(createTitleForMyPortal(rsrc, version));
		if (portalAele == null) {
			return documentRoot;
		}
		ModelUtil.addParameter(portalAele.getParameter(), "supported-markup", "chtml");
		ModelUtil.addParameter(portalAele.getParameter(), "supported-markup", "wml");
		ModelUtil.setParameter(portalAele.getParameter(), "uniquename", MYPORTAL_UNIQUENAME);
		ModelUtil.getLabelApplicationTree(wproject).getApplicationElement().add(portalAele);		
		
		// Label 1
		ApplicationElement label1aele = createLabel(createTitleForLabel1(rsrc, version));
		if (label1aele == null) {
			return documentRoot;
		}
		ModelUtil.getLabelApplicationTree(wproject).getApplicationElement().add(label1aele);
		
		// Page 1
		LayoutElement page1lele = createPage(createTitleForPage1(rsrc, version), version, "100");
		if (page1lele == null) {
			return documentRoot;
		}
		
		// layout tree
		LayoutTree ltree = topologyFactory.createLayoutTree();
		if (ltree == null) {
			return documentRoot;
		}
		ltree.getLayoutElement().add(page1lele);
		wproject.setLayoutTree(ltree);

		// Row
		Container row = createRow();
		if (row == null) {
			return documentRoot;
		}
		// createContainer already adds ordinal "100". This call uses setParameter, not
		// addParameter, to give generated rows "-1".
		ModelUtil.setParameter(row.getParameter(), "ordinal", "-1");
		page1lele.getContainer().add(row);

		// Column
		Container col = createColumn();
		if (col == null) {
			return documentRoot;
		}
		row.getContainer().add(col);		

		// navigation for My Content
		NavigationElement myContentNele = null;
		if (!version.startsWith("5.0.2")) {
			myContentNele = createNavigationElement(myContentAele);
			if (myContentNele == null) {
				return documentRoot;
			}		
			wproject.getNavigationElement().add(myContentNele);
		}

		// navigation for My Portal
		NavigationElement navele = createNavigationElement(portalAele);
		if (navele == null) {
			return documentRoot;
		}
		// myContentNele is non-null here only because it was built under the same version check.
		// On 5.0.2, My Portal becomes a top-level navigation element instead.
		if (!version.startsWith("5.0.2")) {
			myContentNele.getNavigationElement().add(navele);
		} else {
			wproject.getNavigationElement().add(navele);
		}		

		// navigation for Label 1
		NavigationElement navele1 = createNavigationElement(label1aele);
		if (navele1 == null) {
			return documentRoot;
		}
		navele.getNavigationElement().add(navele1);
		
		// navigation for page1
		navele = createNavigationElement(page1lele);
		if (navele == null) {
			return documentRoot;
		}
		navele1.getNavigationElement().add(navele);		
		
		if (!version.startsWith("5.0.2")) {
			// Page "Login"
			LayoutElement pageLogin = createPage(createTitleForLogin(rsrc, version), version, LOGIN_ORDINAL);
			if (pageLogin == null) {
				return documentRoot;
			}
			ModelUtil.addParameter(pageLogin.getParameter(), "supported-markup", "chtml");
			ModelUtil.addParameter(pageLogin.getParameter(), "supported-markup", "wml");
			ModelUtil.setParameter(pageLogin.getParameter(), "uniquename", LOGIN_UNIQUENAME);
			ltree.getLayoutElement().add(pageLogin);
	
			// "Login" Row
			Container loginRow = createRow();
			if (loginRow == null) {
				return documentRoot;
			}
			ModelUtil.setParameter(loginRow.getParameter(), "ordinal", "-1");		
			pageLogin.getContainer().add(loginRow);
	
			// "Login" Col
			Container loginCol = createColumn();
			if (loginCol == null) {
				return documentRoot;
			}
			loginRow.getContainer().add(loginCol);	

			// "Login" Window
			Window win1 = createWindow(createTitleForLogin(rsrc, version));		
			// The window points at the Login portlet entity by unique name. That entity is created
			// earlier under the same version check and must exist before this line.
			win1.setApplicationElementRef(eleLoginPortlet.getUniqueName());
			loginCol.getWindow().add(win1);
			
			// navigation for "Login"
			NavigationElement loginNav = createNavigationElement(pageLogin);
			if (loginNav == null) {
				return documentRoot;
			}
			myContentNele.getNavigationElement().add(loginNav);
			
			// Page "Edit My Profile"
			LayoutElement pageEditMyProfile = createPage(createTitleForEditMyProfile(rsrc, version), version, EDITMYPROFILE_ORDINAL);
			if (pageEditMyProfile == null) {
				return documentRoot;
			}
			ModelUtil.addParameter(pageEditMyProfile.getParameter(), "supported-markup", "chtml");
			ModelUtil.addParameter(pageEditMyProfile.getParameter(), "supported-markup", "wml");
			ModelUtil.setParameter(pageEditMyProfile.getParameter(), "uniquename", EDITMYPROFILE_UNIQUENAME);
			ltree.getLayoutElement().add(pageEditMyProfile);
	
			// "Edit My Profile" Row
			Container editMyProfileRow = createRow();
			if (editMyProfileRow == null) {
				return documentRoot;
			}
			ModelUtil.setParameter(editMyProfileRow.getParameter(), "ordinal", "-1");		
			pageEditMyProfile.getContainer().add(editMyProfileRow);
	
			// "Edit My Profile" Col
			Container editMyProfileCol = createColumn();
			if (editMyProfileCol == null) {
				return documentRoot;
			}
			editMyProfileRow.getContainer().add(editMyProfileCol);

			// "Edit My Profile" Window
			Window editMyProfileWin = createWindow(createTitleForEditMyProfile(rsrc, version));
			// This refers by unique name to the Edit My Profile portlet entity created earlier
			// under the same version check.
			editMyProfileWin.setApplicationElementRef(eleEditMyProfilePortlet.getUniqueName());
			editMyProfileCol.getWindow().add(editMyProfileWin);	

			// navigation for "Edit My Profile"
			NavigationElement editMyProfileNav = createNavigationElement(pageEditMyProfile);
			if (editMyProfileNav == null) {
				return documentRoot;
			}
			myContentNele.getNavigationElement().add(editMyProfileNav);
		}
		return documentRoot;
	}

	/**
	 * Creates the Title object for My Content in each supported language.
	 * 
	 * @return Title object for My Content
	 */
	private static Title createTitleForMyContent(IProject p, String version) {
		Title title = BaseFactory.eINSTANCE.createTitle();
		List loc = getLanguage(p);
		String conLoc;

		if (title != null) {
			for (int i=0; i < NL1_LOCALE.length; i++) {
				// Only locales that convertLanguage maps against the project's languages get a
				// title entry. The result is written with "-", so "pt_BR" becomes "pt-BR". The
				// same pattern repeats in each createTitleFor method, differing only in the
				// message key.
				conLoc = ModelUtil.convertLanguage(loc, NL1_LOCALE[i].toString());
				if (conLoc != null) {
					String aValue = Messages.getString("_UI_ProjectUtil.6", NL1_LOCALE[i]); //$NON-NLS-1$
					NlsString nlsString = ModelUtil.createNlsString(conLoc.replace('_', '-'), aValue);
					if (nlsString != null) {
						title.getNlsString().add(nlsString);
					}
				}
			}
		}
		return title;
	}
	
	/**
	 * Creates the Title object for My Portal in each supported language.
	 * 
	 * @return Title object for My Portal
	 */
	private static Title createTitleForMyPortal(IProject p, String version) {
		Title title = BaseFactory.eINSTANCE.createTitle();
		List loc = getLanguage(p);
		String conLoc;

		if (title != null) {
			for (int i=0; i < NL1_LOCALE.length; i++) {
				conLoc = ModelUtil.convertLanguage(loc, NL1_LOCALE[i].toString());
				if (conLoc != null) {
					String aValue = Messages.getString("_UI_ProjectUtil.0", NL1_LOCALE[i]); //$NON-NLS-1$
					NlsString nlsString = ModelUtil.createNlsString(conLoc.replace('_', '-'), aValue);
					if (nlsString != null) {
						title.getNlsString().add(nlsString);
					}
				}
			}
		}
		return title;
	}

	
	/**
	 * Creates the Title object for Label 1 in each supported language.
	 * 
	 * @return Title object for Label 1
	 */
	private static Title createTitleForLabel1(IProject p, String version) {
		Title title = BaseFactory.eINSTANCE.createTitle();
		List loc = getLanguage(p);
		String conLoc;

		if (title != null) {
			for (int i=0; i < NL1_LOCALE.length; i++) {
				conLoc = ModelUtil.convertLanguage(loc, NL1_LOCALE[i].toString());
				if (conLoc != null) {
					String aValue = Messages.getString("_UI_ProjectUtil.1", NL1_LOCALE[i]); //$NON-NLS-1$
					NlsString nlsString = ModelUtil.createNlsString(conLoc.replace('_', '-'), aValue);
					if (nlsString != null) {
						title.getNlsString().add(nlsString);
					}
				}
			}
		}
		return title;
	}

	/**
	 * Creates the Title object for Page 1 in each supported language.
	 * 
	 * @return Title object for Page 1
	 */
	private static Title createTitleForPage1(IProject p, String version) {
		Title title = BaseFactory.eINSTANCE.createTitle();
		List loc = getLanguage(p);
		String conLoc;

		if (title != null) {
			for (int i=0; i < NL1_LOCALE.length; i++) {
				conLoc = ModelUtil.convertLanguage(loc, NL1_LOCALE[i].toString());
				if (conLoc != null) {
					String aValue = Messages.getString("_UI_ProjectUtil.2", NL1_LOCALE[i]); //$NON-NLS-1$
					NlsString nlsString = ModelUtil.createNlsString(conLoc.replace('_', '-'), aValue);
					if (nlsString != null) {
						title.getNlsString().add(nlsString);
					}
				}
			}
		}
		return title;
	}
	
	/**
	 * Creates the Title object for Global Settings in each supported language.
	 * 
	 * @return Title object for Global Settings
	 */
	private static Title createTitleForGlobalSettings(IProject p, String version) {
		Title title = BaseFactory.eINSTANCE.createTitle();
		List loc = getLanguage(p);
		String conLoc;

		if (title != null) {
			for (int i=0; i < NL1_LOCALE.length; i++) {
				conLoc = ModelUtil.convertLanguage(loc, NL1_LOCALE[i].toString());
				if (conLoc != null) {
					String aValue = Messages.getString("_UI_ProjectUtil.3", NL1_LOCALE[i]); //$NON-NLS-1$
					NlsString nlsString = ModelUtil.createNlsString(conLoc.replace('_', '-'), aValue);
					if (nlsString != null) {
						title.getNlsString().add(nlsString);
					}
				}
			}
		}
		return title;
	}
	
		
	/**
	 * Creates the Title object for Login in each supported language.
	 * 
	 * @return Title object for Login
	 */
	private static Title createTitleForLogin(IProject p, String version) {
		Title title = BaseFactory.eINSTANCE.createTitle();
		List loc = getLanguage(p);
		String conLoc;

		if (title != null) {
			for (int i=0; i < NL1_LOCALE.length; i++) {
				conLoc = ModelUtil.convertLanguage(loc, NL1_LOCALE[i].toString());
				if (conLoc != null) {
					String aValue = Messages.getString("_UI_ProjectUtil.4", NL1_LOCALE[i]); //$NON-NLS-1$
					NlsString nlsString = ModelUtil.createNlsString(conLoc.replace('_', '-'), aValue);
					if (nlsString != null) {
						title.getNlsString().add(nlsString);
					}
				}
			}
		}
		return title;
	}

	/**
	 * Creates the Title object for Edit My Profile in each supported language.
	 * 
	 * @return Title object for Edit My Profile
	 */
	private static Title createTitleForEditMyProfile(IProject p, String version) {
		Title title = BaseFactory.eINSTANCE.createTitle();
		List loc = getLanguage(p);
		String conLoc;

		if (title != null) {
			for (int i=0; i < NL1_LOCALE.length; i++) {
				conLoc = ModelUtil.convertLanguage(loc, NL1_LOCALE[i].toString());
				if (conLoc != null) {
					String aValue = Messages.getString("_UI_ProjectUtil.5", NL1_LOCALE[i]); //$NON-NLS-1$
					NlsString nlsString = ModelUtil.createNlsString(conLoc.replace('_', '-'), aValue);
					if (nlsString != null) {
						title.getNlsString().add(nlsString);
					}
				}
			}
		}
		return title;
	}

	private static Title createTitle(Map mapKey, IPath path) {
		Title title = BaseFactory.eINSTANCE.createTitle();
		String conLoc;

		if (title != null) {
			Iterator ite = mapKey.keySet().iterator();	
			String value;
			while (ite.hasNext()) {
				conLoc = (String) ite.next();
				// Map keys are locale strings and values are message key prefixes. A key such as
				// "x" is looked up as "x.title" in the bundle at the definition path without its
				// extension.
				value = (String) mapKey.get(conLoc) + ".title";
				String aValue = MessageUtil.getString(value, getLocale(conLoc), path).trim();
				// The bundle uses "_" in locale strings, but titles use "-", so "zh_CN" is stored
				// as "zh-CN".
				NlsString nlsString = ModelUtil.createNlsString(conLoc.replace('_', '-'), aValue);
				if (nlsString != null) {
					title.getNlsString().add(nlsString);
				}	
			}
		}
		return title;
	}

	/**
	 * Splits on "_": "pt_BR" gives Locale("pt", "BR"). Null or one-character input gives null.
	 * StringTokenizer skips empty tokens, so "en__US" still gives two parts.
	 */
	public static Locale getLocale(String localeStr) {

		Locale locale = null;
		String local = localeStr;

		if (local != null && local.length() > 1) {
			StringTokenizer st = new StringTokenizer(local, "_");
			int numOfTokens = 0;
			String[] tokens = new String[3];
			while (st.hasMoreTokens()) {
				tokens[numOfTokens++] = st.nextToken();

			}
			// Any token count other than 1, 2 or 3 leaves the result null.
			switch (numOfTokens) {
				case 1 : {
						locale = new Locale(tokens[0]);
					}
					break;
				case 2 : {
						locale = new Locale(tokens[0], tokens[1]);
					}
					break;
				case 3 : {
						locale = new Locale(tokens[0], tokens[1], tokens[2]);
					}
					break;
			}
		}
		return locale;
	}

	private static List getLanguage(IProject p) {
		IFile f = p.getFile(LANGUAGE_PROPERTIES);
		if (f != null && f.exists())
			return getLanguage(f);

		return null;
	}

	/**
	 * Returns an empty list, never null, when the file does not exist. The project overload
	 * returns null in that case instead, so callers must handle both.
	 */
	private static List getLanguage(IFile f) {
		String prefix = "language.";
		ArrayList loc = new ArrayList();
		
		if (f.exists()) {
			Properties p = MessageUtil.getProperty(f.getLocation().toFile());

			loc.ensureCapacity(p.size());

			Enumeration names = p.propertyNames();
			// Slots are sized to the total property count, so this count also limits which indexes
			// can be placed in order.
			Object[] orderedList = new Object[p.size()];
			int n;

			ArrayList extras = new ArrayList();

			while (names.hasMoreElements()) {

				String key = (String) names.nextElement();

				if (key.startsWith(prefix)) {
					try {

						// A key such as "language.abc" fails to parse, and an index that is
						// negative or not below the number of properties is out of range; both
						// throw into the catch and the value goes to extras. With 3 properties,
						// "language.0" to "language.2" fill slots and "language.5" becomes an
						// extra.
						n = Integer.parseInt(key.substring(prefix.length()));

						// A clash on a slot is possible only when two keys parse to the same
						// number, such as "language.1" and "language.01". The first one enumerated
						// takes the slot and the other is kept as an extra.
						if (orderedList[n] == null)
							orderedList[n] = p.get(key);
						else
							extras.add(p.get(key));
					} catch (Throwable t) {
						extras.add(p.get(key));
					}
				}
			}

			// Numbered languages come first in index order with gaps dropped. Extras follow in
			// Properties enumeration order, which is not fixed.
			for (int i = 0; i < orderedList.length; i++)
				if (orderedList[i] != null)
					loc.add(orderedList[i]);

			loc.addAll(extras);
		}
		return loc;
	}

	/**
	 * Constructs an application tree element for Global Settings
	 * 
	 * @param title
	 * 		Title for the Global Settings Application element object
	 * @param p
	 * 		Eclipse IProject in which language information is obtained
	 * @return Application Tree Element for the Global Settings application
	 * tree.  Null on error.
	 */
	private static ApplicationElement createGlobalSettings(Title title, IProject p) {
		ApplicationElement element = topologyFactory.createApplicationElement();
		if (element == null) {
			return null;
		}
		element.setUniqueName("wps.any.globalsettings");
		element.setType(ApplicationElementType.ANY_LITERAL);
		element.setTitle(title);		
		element.getParameter().add(ModelUtil.createParameter("default-language", "en"));
		List l = getLanguage(p);
		// The language parameter is omitted when the project has no language.properties or it
		// lists no languages. default-language is always "en".
		if (l != null && !l.isEmpty()) {
			Parameter par = ModelUtil.createParameter("language", l);
			if (par != null) {
				element.getParameter().add(par);
			}
		}
		return element;
	}
		
	/**
	 * Creates a label element based on the title specified
	 * 
	 * @param title
	 * 		Title to use for the label element
	 * @return ApplicationElement for the label.  Null on error.
	 */
	public static ApplicationElement createLabel(Title title) {
		ApplicationElement element = topologyFactory.createApplicationElement();
		if (element == null) {
			return null;
		}
		element.setUniqueName(ModelUtil.getUID(ApplicationElementType.LABEL_LITERAL.getName()));
		element.setType(ApplicationElementType.LABEL_LITERAL);
		element.setTitle(title);
		element.getParameter().add(ModelUtil.createParameter("active", "true"));
		element.getParameter().add(ModelUtil.createParameter("ordinal", "100"));
		element.getParameter().add(ModelUtil.createParameter("skinref", "undefined"));
		element.getParameter().add(ModelUtil.createParameter("themeref", "undefined"));
		element.getParameter().add(ModelUtil.createParameter("supported-markup", "html"));
		// The uniquename parameter copies the generated unique name, so it must come after
		// setUniqueName.
		element.getParameter().add(ModelUtil.createParameter("uniquename", element.getUniqueName()));		
		return element;
	}
	
	/**
	 * Creates a page layout element based on the name specified
	 * 
	 * @param title
	 * 		Title to use for the page element
	 * @param version
	 * 		Version of portal
	 * @param ordinal
	 * 		Ordinal of the page
	 * @return LayoutElement on success.  Null on error
	 */
	public static LayoutElement createPage(Title title, String version, String ordinal) {
		LayoutElement element = topologyFactory.createLayoutElement();
		if (element == null) {
			return null;
		}
		element.setUniqueName(ModelUtil.getUID("page"));
		element.setTitle(title);
		element.getParameter().add(ModelUtil.createParameter("active", "true"));
		element.getParameter().add(ModelUtil.createParameter("ordinal", ordinal));
		element.getParameter().add(ModelUtil.createParameter("skinref", "undefined"));
		element.getParameter().add(ModelUtil.createParameter("themeref", "undefined"));
		element.getParameter().add(ModelUtil.createParameter("supported-markup", "html"));
		element.getParameter().add(ModelUtil.createParameter("allportletsallowed", "true"));
		element.getParameter().add(ModelUtil.createParameter("bookmarkable", "true"));
		element.getParameter().add(ModelUtil.createParameter("uniquename", element.getUniqueName()));
		// The three cache parameters are written only for versions not starting with "5.0.2".
		if (!version.startsWith("5.0.2")) {
			element.getParameter().add(ModelUtil.createParameter("ignore-access-control-in-caches", "false"));
			element.getParameter().add(ModelUtil.createParameter("remote-cache-expiry", "0"));
			element.getParameter().add(ModelUtil.createParameter("remote-cache-scope", "NON-SHARED"));
		}
		return element;
	}
	
	/**
	 * Creates a row container for a page
	 * 
	 * @return Container for row element.  Null on error
	 */
	public static Container createRow() {
		return createContainer(ContainerType.ROW_LITERAL);
	}
	
	/**
	 * Creates a column container for a page
	 * 
	 * @return Container for column element.  Null on error
	 */
	public static Container createColumn() {
		return createContainer(ContainerType.COLUMN_LITERAL);
	}
	
	/**
	 * Creates a conatiner element for a page
	 * 
	 * @param conType
	 * 		Type of container to create
	 * @return Container object on success.  Null on failure
	 */
	private static Container createContainer(ContainerType conType) {
		Container container = topologyFactory.createContainer();
		if (container == null) {
			return null;
		}
		container.setUniqueName(ModelUtil.getUID(conType.getName()));
		container.setType(conType);
		container.getParameter().add(ModelUtil.createParameter("active", "true"));
		container.getParameter().add(ModelUtil.createParameter("deletable", "undefined"));
		container.getParameter().add(ModelUtil.createParameter("modifiable", "undefined"));
		container.getParameter().add(ModelUtil.createParameter("ordinal", "100"));
		container.getParameter().add(ModelUtil.createParameter("skinref", "undefined"));
		// Only the container type whose value is 1 gets a width parameter.
		if (conType.getValue() == 1) {
			container.getParameter().add(ModelUtil.createParameter("width", "undefined"));
		}
		// This mirrors the generated unique name and depends on setUniqueName having run first.
		container.getParameter().add(ModelUtil.createParameter("uniquename", container.getUniqueName()));
		return container;
	}
	
	/**
	 * Creates a window element for a page
	 * 
	 * @param title
	 * 		Title to use for the window
	 * @return Window element.  Null on error.
	 */
	public static Window createWindow(Title title) {
		Window window = topologyFactory.createWindow();
		if (window == null) {
			return null;
		}		
		window.setUniqueName(ModelUtil.getUID("window"));
		window.setTitle(title);
		window.getParameter().add(ModelUtil.createParameter("active", "true"));
		window.getParameter().add(ModelUtil.createParameter("deletable", "undefined"));
		window.getParameter().add(ModelUtil.createParameter("ordinal", "100"));
		window.getParameter().add(ModelUtil.createParameter("skinref", "undefined"));
		window.getParameter().add(ModelUtil.createParameter("uniquename", window.getUniqueName()));
		return window;
	}
	
	/**
	 * Creates a navigation element for a page
	 * 
	 * @param eobj 
	 * 		EObject representing the page 
	 * @return NavigationElement on success.  Null on error.
	 */
	public static NavigationElement createNavigationElement(EObject eobj) {
		NavigationElement navele = topologyFactory.createNavigationElement();
		if (navele == null) {
			return null;
		}
		navele.setUniqueName(ModelUtil.getUID("navigation"));
		// An application element is referenced through a NavigationContent child, while a layout
		// element is referenced directly.
		if (eobj instanceof ApplicationElement) {
			ApplicationElement aele = (ApplicationElement) eobj;
			NavigationContent navcon = topologyFactory.createNavigationContent();
			if (navcon == null) {
				return null;
			}		
			navcon.setApplicationElementRef(aele.getUniqueName());
			navele.getNavigationContent().add(navcon);
		} else if (eobj instanceof LayoutElement) {
			LayoutElement lele = (LayoutElement) eobj;
			navele.setLayoutElementRef(lele.getUniqueName());
		} else {
			// Any other kind of object gives null, which callers treat as a failure.
			return null;
		}
		return navele;
	}
	
	/**
	 * returns ApplicationElement for provided uniqueName or null.
	 * 
	 * @param project project which model contains application element
	 * @param uniqueName uniqueName of application element that is to be returned
	 * @return epcification application element requested
	 */
	public static ApplicationElement getApplicationElement(IProject project,
			String uniqueName) {

		PortalProjectNature projectNature = PortalEditPlugin.getPortalProjectNature(project);
		if (projectNature == null) {
			return null;
		}
		
		ApplicationElement aele = null;
		// Access is taken and released under the same name, made from ACCESS_KEY and the unique
		// name. The element is returned after its model has been released.
		String userName = new StringBuffer().append(ACCESS_KEY).append(uniqueName).toString();
		PortalEditModel model = projectNature.getPortalEditModelForRead(userName);
		if (model != null) {
			aele = ModelUtil.getApplicationElement(model.getIbmPortalTopology(), uniqueName);
			// Release happens only when a model was obtained. If getPortalEditModelForRead returns
			// null, there is nothing to release.
			model.releaseAccess(userName);
		}
		return aele;
	}
	
	/**
	 * List of ApplicationElements with specified type in application tree.
	 * 
	 * @param type ApplicationElement type value
	 * @return list of epecification application elements of type specified
	 */
	public static List getApplicationElements(IProject project,
			ApplicationElementType type) {
		
		PortalProjectNature projectNature = PortalEditPlugin.getPortalProjectNature(project);
		if (projectNature == null) {
			return null;
		}
		
		List eleList = null;
		String userName = new StringBuffer().append(ACCESS_KEY).append(type.toString()).toString();
		PortalEditModel model = projectNature.getPortalEditModelForRead(userName);
		if (model != null) {
			eleList = ModelUtil.getApplicationElements(model.getIbmPortalTopology(), type);
			model.releaseAccess(userName);
		}
		return eleList;
	}

	
	/**
	 * returns LayoutElement for provided uniqueName or null.
	 * 
	 * @param project project which model contains layout element
	 * @param uniqueName uniqueName of layout element that is to be returned
	 * @return layout element requested
	 */
	public static LayoutElement getLayoutElement(IProject project,
			String uniqueName) {

		PortalProjectNature projectNature = PortalEditPlugin.getPortalProjectNature(project);
		if (projectNature == null) {
			return null;
		}

		LayoutElement lele = null;
		String userName = new StringBuffer().append(ACCESS_KEY).append(uniqueName).toString();
		PortalEditModel model = projectNature.getPortalEditModelForRead(userName);
		if (model != null) {
			lele = ModelUtil.getLayoutElement(model.getIbmPortalTopology(), uniqueName);
			model.releaseAccess(userName);
		}
		return lele;
	}

	
	/**
	 * returns NavigationElement for provided uniqueName or null.
	 * 
	 * @param project project which model contains navigation element
	 * @param uniqueName uniqueName of navigation element that is to be returned
	 * @return navigation element requested
	 */
	public static NavigationElement getNavigationElement(IProject project,
			String uniqueName) {

		PortalProjectNature projectNature = PortalEditPlugin.getPortalProjectNature(project);
		if (projectNature == null) {
			return null;
		}
		
		NavigationElement nele = null;
		String userName = new StringBuffer().append(ACCESS_KEY).append(uniqueName).toString();
		PortalEditModel model = projectNature.getPortalEditModelForRead(userName);
		if (model != null) {
			nele = ModelUtil.getNavigationElement(model.getIbmPortalTopology(), uniqueName);
			model.releaseAccess(userName);
		}
		return nele;
	}

	public static String getPortletName(IProject project, String uniqueName) {
		
		// Returns "" rather than null when the project has no portal nature.
		String portletName = ""; //$NON-NLS-1$
		PortalProjectNature projectNature = PortalEditPlugin.getPortalProjectNature(project);
		if (projectNature == null) {
			return portletName;
		}
		
		String userName = new StringBuffer().append(ACCESS_KEY).append(uniqueName).toString();
		PortalEditModel model = projectNature.getPortalEditModelForRead(userName);
		if (model != null) {
			portletName = ModelUtil.getPortletName(model.getIbmPortalTopology(), uniqueName);
			model.releaseAccess(userName);
		}
		return portletName;
	}

	
	public static Set getPortletRefList(IProject project) {

		// Always returns a set, empty when the project has no portal nature or no model.
		Set refList = new HashSet();
		
		PortalProjectNature projectNature = PortalEditPlugin.getPortalProjectNature(project);
		if (projectNature == null) {
			return refList;
		}
		
		// The project's toString is used as the access name because this read has no unique name.
		String userName = new StringBuffer().append(ACCESS_KEY).append(project.toString()).toString();
		PortalEditModel model = projectNature.getPortalEditModelForRead(userName);
		if (model != null) {
			IbmPortalTopology wproject = model.getIbmPortalTopology();
			if (wproject != null) {
				TreeIterator treeIterator = wproject.getApplicationTree().eAllContents();
			
				while (treeIterator.hasNext()) {
					Object obj = treeIterator.next();
					if (obj instanceof ApplicationElement) {
						ApplicationElement aele = (ApplicationElement) obj;
						// Only application elements whose type value is 1 are collected. Elements
						// without a unique name are skipped.
						if (aele.getType().getValue() == 1) {
							String portletName = aele.getUniqueName();
							if (portletName != null)	
								refList.add(portletName);
						}
					}
				}
			}
			model.releaseAccess(userName);
		}
		
		return refList;
	}
		
	public static IProject getPortletProject(IProject project, String uniqueName) {
		
		ApplicationElement portletEntity = null;
		PortalProjectNature projectNature = PortalEditPlugin.getPortalProjectNature(project);
		if (projectNature == null) {
			return null;
		}
		String userName = new StringBuffer().append(ACCESS_KEY).append(uniqueName).toString();
		PortalEditModel model = projectNature.getPortalEditModelForRead(userName);
		if (model != null) {
			// The finally block releases read access on every path, including the early null
			// returns inside the try.
			try {
				
				portletEntity = ModelUtil.getApplicationElement(model.getIbmPortalTopology(), uniqueName);
				if (portletEntity == null)
					return null;
					
				String webAppName = ModelUtil.getParameter(portletEntity.getParameter(), "web-app-uid");
				String portletAppName = ModelUtil.getParameter(portletEntity.getParameter(), "portlet-app-uid");
				String portletName = ModelUtil.getParameter(portletEntity.getParameter(), "portlet-name");
				// Entities missing any of the three parameters cannot be matched and give null.
				if (webAppName == null || portletAppName == null || portletName == null)
					return null;			
					
				// get local portlet projects in workspace
				Set portletProjectNames = PortletUtil.getInstance().getLocalPortletProject();
				for (Iterator iter = portletProjectNames.iterator(); iter.hasNext();) {
					String portletProjectName = (String) iter.next();
					IProject portletProject = ResourcesPlugin.getWorkspace().getRoot().getProject(portletProjectName);
					Set pf = PortletUtil.getInstance().getPortlets(portletProject);
					for (Iterator iterator = pf.iterator(); iterator.hasNext();) {
						PortletInfo pinfo = (PortletInfo) iterator.next();					
						// A portlet project matches only when the web app uid, the portlet app uid
						// and the portlet name all agree. The first matching project found is
						// returned.
						if (webAppName.equals(pinfo.getWebAppUID()) && portletAppName.equals(pinfo.getPortletAppUID()) && portletName.equals(pinfo.getPortletReuserefName())) {
							return ResourcesPlugin.getWorkspace().getRoot().getProject(portletProjectName);
						}
					}
				}
			} finally {
				model.releaseAccess(userName);
			}
		}
		return null;
	}
	
	/**
	 * Creates file path for theme jsps for project specified.  The theme is determined by 
	 * the resource root parameter value in the ApplicationElement.
	 * 
	 * @param p Eclipse IProject that we want the path.
	 * @param ele ApplicationElement representing the theme.
	 * @return absolute IPath to the theme jsp of theme element provided for project specified.
	 */
	public static IPath getThemeJSPPath(IProject p, ApplicationElement ele) {
		IPath pathToProject = p.getLocation();
		IPath pathToTheme = getRelativeThemeJSPPath(p, ele);
		if (pathToProject != null && pathToTheme != null) {
			return pathToProject.append(pathToTheme);
		} else
			return null;
	}
	
	/**
	 * Creates file path for skin jsps for project specified.  The skin is determined by 
	 * the resource root value from the application element provided.
	 * 
	 * @param p Eclipse IProject that we want the path.
	 * @param ele ApplicationElement representing the skin.
	 * @return absolute IPath to the skin jsp of skin element provided for project specified.
	 */	
	public static IPath getSkinJSPPath(IProject p, ApplicationElement ele) {
		IPath pathToProject = p.getLocation();
		IPath pathToSkin = getRelativeSkinJSPPath(p, ele);
		if (pathToProject != null && pathToSkin != null) {
			return pathToProject.append(pathToSkin);
		} else
			return null;
	}

	/**
	 * Returns relative theme jsp path for project specified.  The theme element
	 * is provided by the ApplicationElement provided.
	 * 
	 * @param p Eclipse IProject that we want the path.
	 * @param ele ApplicationElement representing the theme.
	 * @return theme jsp path
	 */
	public static IPath getRelativeThemeJSPPath(IProject p, ApplicationElement ele) {
		IPath pathToResourceRoot = getThemePath(p).append("html"); //$NON-NLS-1$
		return getApplicationResourcePath(p, pathToResourceRoot, "Default.jsp", ele); //$NON-NLS-1$
	}

	/**
	 * Returns relative skin jsp path for project specified.  The skin element
	 * is provided by the ApplicationElement provided.
	 * 
	 * @param p Eclipse IProject that we want the path.
	 * @param ele ApplicationElement representing the skin.
	 * @return skin jsp path
	 */
	public static IPath getRelativeSkinJSPPath(IProject p, ApplicationElement ele) {
		IPath pathToResourceRoot = getSkinPath(p).append("html"); //$NON-NLS-1$
		return getApplicationResourcePath(p, pathToResourceRoot, "Control.jsp", ele); //$NON-NLS-1$
	}	

	/**
	 * Path to themes folder in project provided.
	 *  
	 * @param p Project to get themes path from.
	 * @return IPath to themes root folder.  Null on error.
	 */
	public static IPath getThemePath(IProject p) {
		J2EEWebNatureRuntime run = WebNatureRuntimeUtilities.getJ2EERuntime(p);
		if (run != null) {
			IPath pathToBasicWebModule = run.getBasicWebModulePath();
			if (pathToBasicWebModule != null)
				return pathToBasicWebModule.append("themes");
		}
		return null;
	}	

	/**
	 * Path to skins folder in project provided.
	 *  
	 * @param p Project to get skins path from.
	 * @return IPath to skins root folder.  Null on error.
	 */	
	public static IPath getSkinPath(IProject p) {
		J2EEWebNatureRuntime run = WebNatureRuntimeUtilities.getJ2EERuntime(p);
		if (run != null) {
			IPath pathToBasicWebModule = run.getBasicWebModulePath();
			if (pathToBasicWebModule != null)
				return pathToBasicWebModule.append("skins");
		}
		return null;
	}		


	private static IPath getApplicationResourcePath(IProject p, IPath root, String relPath, ApplicationElement ele) {
		IPath pathToResourceRoot = root;
		// A null element or a missing resourceroot parameter falls straight back to root plus
		// relPath.
		if (ele != null) {
			String resourceRoot = ModelUtil.getParameter(ele.getParameter(), "resourceroot"); //$NON-NLS-1$

			if (resourceRoot != null) {
				pathToResourceRoot = root.append(resourceRoot);
			}
		}		
		IPath pathToResource = pathToResourceRoot.append(relPath);
		// The element's own resource folder is used only if the file exists there. Otherwise the
		// shared file under root is returned whether it exists or not. Example:
		// themes/html/<resourceroot>/Default.jsp, else themes/html/Default.jsp.
		if (p.exists(pathToResource)) {
			return pathToResource;
		} else {
			return root.append(relPath);
		}
	}

	public static String getLanguageString(IProject project, String id, String currLocale) {
	    
		String ret = null;
		// The cache is keyed by project name and then by locale string. Nothing here removes
		// entries.
		HashMap displayLangs = (HashMap) displayLangsByProject.get(project.getName());
		if (displayLangs == null) {
			displayLangs = new HashMap();
			displayLangsByProject.put(project.getName(), displayLangs);
		}
		if (!displayLangs.containsKey(currLocale)) {
			InputStream ins = null;
		    IFile file = null;		    
		    Properties props = null;
		    int nextIdx = 0;
		    int curIdx = -1;
		    boolean done = false;
		    
		    try {
		        // the most specific existing LocaleNames file for the locale wins
		        StringBuffer nlsName = new StringBuffer(LOCALE_NAMES_BASE);
				while (!done) {					
					IFile lcFile = project.getFile(new StringBuffer().append(nlsName).append(PROPERTIES_EXT).toString());
					if (lcFile.exists()) {
						file = lcFile;
					}
					// Each pass appends one more "_"-separated segment of currLocale to the file
					// name. For "pt_BR" the files checked are LocaleNames, then LocaleNames_pt,
					// then LocaleNames_pt_BR. With a null currLocale only the base file is
					// checked.
					if (nextIdx != -1 && currLocale != null) {				    	
						if (nextIdx == 0) { // First time through
			                nlsName.append(UNDERSCORE);
			            }	       
						curIdx = nextIdx;
						// curIdx points at the "_" that starts the next segment, except on the
						// first pass where it is 0. That is why an extra "_" is appended only on
						// the first pass.
						nextIdx = currLocale.indexOf(UNDERSCORE, curIdx + 1);
						if (nextIdx != -1) {
							nlsName.append(currLocale.substring(curIdx, nextIdx)); 
						} else {
							nlsName.append(currLocale.substring(curIdx));
						}				
					}
					else {
						done = true;
					}					
				}				
		        ins = file.getContents();
		    }
		    catch (CoreException ce) {		    
		        closeInputStream(ins);
		        return null;
		    }		    
		    catch (NullPointerException npe) {
		        closeInputStream(ins);
		        return null;
		    }

		    if (ins != null) {
		        props = new Properties();
		        try {
		            props.load(ins);
		        } catch (java.io.IOException ioe) {
		            return null;
		        }
		        finally {
				   	closeInputStream(ins);
				}		        
        		Map map = new HashMap();
        		for (Iterator it = props.keySet().iterator(); it.hasNext();) {
        			String key = (String) it.next();
        			map.put(key, props.get(key));
        		}
        		// Caching happens only after a successful load. Later edits to the file are not
        		// picked up for this project name and locale while the map is held.
        		displayLangs.put(currLocale, map);
		    }
		}
		Map map = (Map) displayLangs.get(currLocale);
		if (map != null) {
			ret = (String) map.get(id);
		}
		// Falls back to the JDK display name of the id as a locale, shown in the language of
		// currLocale, for example "de" shown in "fr" gives "allemand".
		if (ret == null) {
			ret = getLocale(id).getDisplayLanguage(getLocale(currLocale));
		}
		return ret;
	}

	private static void closeInputStream(InputStream is) {
		try {
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			PortalEditPlugin.getDefault().log(e);
		}
	}	
	
	
	/**
	 * Whether portal version is based on 5.0.2x.
	 * 
	 * @param eobj used to get version
	 * @return boolean true if version is 502x based.  False otherwise
	 */
	public static boolean isPortalVersion502x(EObject eobj){
		if (eobj != null) {
			IProject p = ProjectUtilities.getProject(eobj);
			if (p != null) {
				return isPortalVersion502x(p);
			}
		}
		return false;
	}
	
	/**
	 * Whether portal version is based on 5.0.2x.
	 * 
	 * @param p Project to check version
	 * @return boolean true if version is 5.0.2x based.  False otherwise
	 */
	public static boolean isPortalVersion502x(IProject p) {
		if (p != null) {
			PortalProjectNature projectNature = PortalEditPlugin.getPortalProjectNature(p);
			if (projectNature != null) {
				return projectNature.isPortalVersion502x();
			}			
		}
		
		return false;
	}

	
	/**
	 * Returns navigation root level based on specified 
	 * project.  Can be either index of 0 or 1 based on the version of portal
	 * 
	 * @param p IProject to get level root level from.
	 * @return int depicting navigation root level to use
	 */
	public static int getNavigationRootLevel(IProject p) {
		// This matches the initial model. On 5.0.2 there is no My Content navigation root, so My
		// Portal is the top navigation element.
		if (isPortalVersion502x(p)) {
			return 1;
		} else {
			return 0;
		}
	}
	
	/**
	 * Returns navigation root level based on specified 
	 * project.  Can be either index of 0 or 1 based on the version of portal
	 * 
	 * @param obj EObject to get level root level from.
	 * @return int depicting navigation root level to use
	 */
	public static int getNavigationRootLevel(EObject obj) {
		if (isPortalVersion502x(obj)) {
			return 1;
		} else {
			return 0;
		}
	}

	public static int getLevel(NavigationElement nele) {
		// The loop counts nele itself and every enclosing NavigationElement, so the start value is
		// one below the root level. My Portal comes out as level 1 in both layouts: it sits under
		// My Content with root level 0, or at the top with root level 1 on 5.0.2.
		int level = ProjectUtil.getNavigationRootLevel(nele) - 1;
		EObject ele = nele;
		while (ele instanceof NavigationElement) {
			level++;
			ele = ele.eContainer();
		}
		return level;
	}		
	
	public static boolean isAdminThemeAllowed(EObject obj) {
		boolean allowed = false;
		EObject nextObj = null;
		// Nothing is allowed on 5.0.2. A null obj also ends as false, because it matches none of
		// the branches.
		if (!isPortalVersion502x(obj)) {
			if (obj instanceof LayoutElement) {
				String uid = ModelUtil.getUniqueName(obj); 
				if (LOGIN_UNIQUENAME.equals(uid) || EDITMYPROFILE_UNIQUENAME.equals(uid)) {
					allowed = true;			
				} else {
					allowed = isAdminThemeAllowedInternal(ModelUtil.getNavigationElementFor(obj));				
				}
			} else if (obj instanceof Window) {
				nextObj = obj.eContainer();
				while (nextObj != null && !(nextObj instanceof LayoutElement)) {
					nextObj = nextObj.eContainer();
				}
				// If no enclosing LayoutElement is found, nextObj is null and the recursive call
				// returns false.
				allowed = isAdminThemeAllowed(nextObj);
			} else if (obj instanceof ApplicationElement) {
				// The My Portal label is rejected outright. Other application elements are judged
				// through their navigation element.
				if (MYPORTAL_UNIQUENAME.equals(ModelUtil.getUniqueName(obj))) {
					allowed = false;				
				} else {
					allowed = isAdminThemeAllowedInternal(ModelUtil.getNavigationElementFor(obj));				
				}
			} else if (obj instanceof NavigationElement) {
				// find the child of the topmost navigation element on the path to obj
				EObject navele = obj;
				// When the loop ends, currObj is the topmost navigation element and nextObj is its
				// direct child on the path to obj. The decision is taken from that second-level
				// entry, such as Login, Edit My Profile or My Portal.
				nextObj = null;
				EObject currObj = null;
				while (navele instanceof NavigationElement) {
					nextObj = currObj;
					currObj = navele;
					navele = navele.eContainer();
				}
				// nextObj is null when obj is itself a top-level navigation element, and then the
				// admin theme stays disallowed.
				if (nextObj != null) {
					EObject target = null;
					String uniqueName = ((NavigationElement) nextObj).getLayoutElementRef();
					if (uniqueName != null && uniqueName.length() > 0) {
						target = ModelUtil.getLayoutElement(obj, uniqueName);					
					} else {
						EList elist = ((NavigationElement) nextObj).getNavigationContent();
						if (elist != null) {
							boolean b = false;
							// Only the first NavigationContent is used to resolve the target
							// application element.
							for (Iterator iter = elist.iterator(); !b && iter.hasNext();) {
								Object ele = iter.next();
								if (ele instanceof NavigationContent) {
									target = ModelUtil.getApplicationElement(obj, ((NavigationContent) ele).getApplicationElementRef());
									b = true;
								}	
							}
						}				
					}
					// An ApplicationElement target always yields false from the internal check,
					// since that check only accepts the Login and Edit My Profile layout elements.
					allowed = isAdminThemeAllowedInternal(target);
				}
			}
		}
		return allowed;
	}

	private static boolean isAdminThemeAllowedInternal(EObject obj) {
		boolean allowed = false;
		EObject nextObj = null;
		// Only the Login and Edit My Profile pages themselves qualify.
		if (obj instanceof LayoutElement) {
			String uid = ModelUtil.getUniqueName(obj); 
			if (LOGIN_UNIQUENAME.equals(uid) || EDITMYPROFILE_UNIQUENAME.equals(uid)) {
				allowed = true;			
			} 
		} else if (obj instanceof NavigationElement) {
			EObject navele = obj;
			nextObj = null;
			EObject currObj = null;
			// This uses the same top-down search as isAdminThemeAllowed. It follows only a layout
			// reference from the second-level entry, so navigation content never allows the admin
			// theme.
			while (navele instanceof NavigationElement) {
				nextObj = currObj;
				currObj = navele;
				navele = navele.eContainer();
			}
			if (nextObj != null) {
				String uniqueName = ((NavigationElement) nextObj).getLayoutElementRef();
				if (uniqueName != null && uniqueName.length() > 0) {				
					allowed = isAdminThemeAllowedInternal(ModelUtil.getLayoutElement(obj, uniqueName));
				}
			}
		}
		return allowed;
	}		
}
