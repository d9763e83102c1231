/*
 * Reads a JSR 168 portlet application model (PortletAppType) for a project and answers the queries
 * that AbstractPortletUtility puts to it: a PortletInfo per named portlet, the initial page of a
 * named portlet, and a portlet title for a requested locale. Portlets are matched by their
 * portlet-name value. A title comes from the portlet's resource bundle, through the
 * ResourceBundleHandler of the supported locale that localeHelper rates best, and falls back to
 * the portlet-info title. A JSF portlet's initial page is read from its view page init parameter,
 * or else from the welcome file in the project's web.xml.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleHandler;
import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;

public class JSR168PortletUtility extends AbstractPortletUtility {

	/**
	 * Portlet class that marks a portlet as JSF, either named directly or as a superclass of the
	 * portlet class in the project's Java model.
	 */
	private static final String JSF_SERVLET = "com.ibm.faces.webapp.FacesGenericPortlet"; //$NON-NLS-1$
	private static final String TYPE_JSF = "jsf"; //$NON-NLS-1$
	private static final String TYPE_STRUTS = "struts"; //$NON-NLS-1$
	private static final String TYPE_SIMPLE = "simple"; //$NON-NLS-1$
	/**
	 * Appended to the project name when the application has no id; ID_SUFFIX_WEBMOD is then
	 * appended to that id to form the web module id.
	 */
	private static final String ID_SUFFIX_WAR = ".war"; //$NON-NLS-1$
	private static final String ID_SUFFIX_WEBMOD = ".webmod"; //$NON-NLS-1$

	/*
	 * @see AbstractPortletUtility#getPortletInfos(IProject,PortletAppModel,Set)
	 */
	protected void getPortletInfos(IProject project, PortletAppModel model, Set infos) {
		PortletAppType bean = (PortletAppType) model;
		if (bean == null) {
			// TBD: error handling
			return;
		}
		String appID = bean.getId();
		if (project == null) {
			// TBD: error handling
			return;
		}
		// Spaces are removed before the suffix is added, so a project named "My Portal" gives the
		// id "MyPortal.war" and the module id "MyPortal.war.webmod".
		if (appID == null) {
			// TBD: warning handling
			appID = project.getName().replaceAll(" ", "").concat(ID_SUFFIX_WAR); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (Iterator it = bean.getPortlet().iterator(); it.hasNext();) {
			PortletType portlet = (PortletType) it.next();
			PortletNameType pnameType = portlet.getPortletName();
			Title title = getTitle(portlet);
			// Portlets without a portlet-name are skipped, so the caller's set can receive fewer
			// entries than the application has portlets.
			if (pnameType != null) {
				infos.add(
					new PortletInfo(
						project.getName(),
						new StringBuffer(appID).append(ID_SUFFIX_WEBMOD).toString(),
						appID,
						pnameType.getValue(),
						title));
			}
		}
	}

	/*
	 * @see AbstractPortletUtility#getInitialPage(IProject,PortletAppModel,String,String,String)
	 */
	protected String getInitialPage(IProject project, PortletAppModel model, String locale, String page, String portletName) {
		PortletAppType bean = (PortletAppType) model;
		if (bean == null) {
			// TBD: error handling
			return null;
		}
		for (Iterator it = bean.getPortlet().iterator(); it.hasNext();) {
			PortletType portlet = (PortletType) it.next();
			PortletNameType pnameType = portlet.getPortletName();
			// Only the first portlet whose name equals portletName is examined, and portletName
			// must be non-null for this test; the break below ends the search with null when that
			// portlet is neither JSF nor struts.
			if ((pnameType == null) || (!portletName.equals(pnameType.getValue()))) {
				continue;
			}
			String type = getPortletType(project, portlet);
			if (TYPE_JSF.equals(type)) {
				// A JSF portlet's view page init parameter takes precedence; without one, the
				// web.xml welcome file is returned, which may itself be null.
				String initialPage = getInitialPageForJSF(project, portlet);
				if (initialPage != null) {
					return initialPage;
				}
				return getWelcomeFile(project);
			}
			if (TYPE_STRUTS.equals(type)) {
				return getWelcomeFile(project);
			}
			break;
		}
		return null;
	}

	/**
	 * Returns a welcome file defined in WEB.XML.
	 * @param project
	 * @return welcome file
	 */
	protected String getWelcomeFile(IProject project) {
        J2EEWebNatureRuntime navi = J2EEWebNatureRuntime.getRuntime(project);
        if (navi == null) {
			return null;
        }
        // The project's string form serves as the reader id, and the same value must be given to
        // releaseAccess in the finally block.
        String reader = project.toString();
        WebEditModel editmodel = navi.getWebAppEditModelForRead(reader);
        if (editmodel == null) {
			return null;
        }
        try {
			// Delegates to the inherited two-argument getWelcomeFile with the web app; the read
			// access is released whether that call returns or throws.
			return getWelcomeFile(project, editmodel.getWebApp());
        }
        finally {
            editmodel.releaseAccess(reader);
        }
	}

	/**
	 * Returns a portlet type.
	 * @param project
	 * @param portlet
	 * @return portlet type
	 */
	protected String getPortletType(IProject project, PortletType portlet) {
		String portletClass = portlet.getPortletClass();
		if (JSF_SERVLET.equals(portletClass)) {
			return TYPE_JSF;
		}
		// When the class name is not the JSF portlet class itself, the project's Java model is
		// checked for a class that extends it; a project without a Java element or Java project is
		// treated as simple.
		IJavaElement je = project.getAdapter(IJavaElement.class);
		if (je != null) {
			IJavaProject javaProject = je.getJavaProject();
			if (javaProject != null && isExtendOf(javaProject, portletClass, JSF_SERVLET)) {
				return TYPE_JSF;
			}
		}
		//default
		return TYPE_SIMPLE;
	}

	/**
	 * Scans the init parameters in order and stops at the first one whose name matches either view
	 * page key, ignoring case; if that parameter has no value, the method returns null without
	 * looking further.
	 */
	protected String getInitialPageForJSF(IProject project, PortletType portlet) {
		for (Iterator it = portlet.getInitParam().iterator(); it.hasNext();) {
			InitParamType param = (InitParamType) it.next();
			NameType nametype = param.getName();
			if (nametype == null) {
				continue;
			}
			String name = nametype.getValue();
			if ("com.ibm.faces.portlet.page.view".equalsIgnoreCase(name) || "viewMode.page".equalsIgnoreCase(name)) { //$NON-NLS-1$ //$NON-NLS-2$
				ValueType valuetype = param.getValue();
				if (valuetype != null) {
					return valuetype.getValue();
				}
				break;
			}
		}
		return null;
	}

	protected String getTitle(IProject project, PortletAppModel model, String appID, String portletID, String portletName, Locale requestLocale) {
		PortletAppType bean = (PortletAppType) model;
		if (bean == null) {
			// TBD: error handling
			return null;
		}
		// criteria is the rate localeHelper assigns to a perfect match for the request locale; a
		// supported locale that reaches it ends the search at once.
		int criteria = localeHelper.getReqPoint(requestLocale);

		int lastrate = 0;
		String lastLocaleStr = null;
		for (Iterator it = bean.getPortlet().iterator(); it.hasNext();) {
			PortletType portlet = (PortletType) it.next();
			PortletNameType pnameType = portlet.getPortletName();
			if ((pnameType == null) || (!portletName.equals(pnameType.getValue()))) {
				continue;
			}
			ResourceBundleType bundle = portlet.getResourceBundle();
			if (bundle != null) {
				// for javax.portlet.resource-bundle
				for (Iterator itLocale = portlet.getSupportedLocale().iterator(); itLocale.hasNext();) {
					SupportedLocaleType localeType = (SupportedLocaleType) itLocale.next();
					String localeString = localeType.getValue();
					Locale supportedLocale = localeHelper.createLocale(localeString);
					int rate = localeHelper.compare(requestLocale, supportedLocale, criteria);
					// Only a strictly higher rate replaces the best locale, so among equal rates
					// the first listed locale is kept, and a rate of 0 never selects a locale.
					if (rate > lastrate) {
						lastrate = rate;
						lastLocaleStr = localeString;
						if (lastrate == criteria) {
							return getTitle((EObject) portlet, lastLocaleStr);
						}
					}
				}
				// Without a perfect match, the best-rated locale is used; if no locale rated above
				// 0, the portlet-info title is tried next.
				if (lastLocaleStr != null) {
					return getTitle((EObject) portlet, lastLocaleStr);
				}
			}
			// for <portlet-info>
			PortletInfoType info = portlet.getPortletInfo();
			if (info != null) {
				return info.getTitle().getValue();
			}
		}
		// TBD: error handling
		return ""; //$NON-NLS-1$
	}

	private String getTitle(EObject bean, String localeString) {
		// Key 0 is the value this class passes to getPortletInfoString whenever it reads a title.
		return getString(bean, 0, localeString);
	}

	/**
	 * Returns null when the bean or the locale string is null, when the portlet has no resource
	 * bundle value, or when no handler exists for the locale string.
	 */
	private String getString(EObject bean, int key, String localeString) {
		String title = null;
		if ((bean != null) && (localeString != null)) {
			Object value = bean.eGet(JSRPortletPackage.eINSTANCE.getPortletType_ResourceBundle());
			if (value == null) {
				// TBD: error handling
				return title;
			}
			ResourceBundleType type = (ResourceBundleType) value;
			ResourceBundleHandler handler = type.getResourceBundleManager().getResourceBundleHandler(localeString);
			if (handler != null) {
				title = handler.getPortletInfoString(key);
			}
		}
		return title;
	}

	/**
	 * Builds a Title with one NlsString per supported locale, and only when the portlet has a
	 * resource bundle; otherwise the title has no entries. Each entry's language is the locale
	 * string with underscores turned into hyphens, so "en_US" becomes "en-US". Its value is the
	 * bundle title or, when the bundle has none, the portlet-info title, which may be null.
	 */
	private Title getTitle(PortletType portlet) {
		Title title = BaseFactory.eINSTANCE.createTitle();
		EList list = title.getNlsString();
		String english = null;
		PortletInfoType info = portlet.getPortletInfo();
		if (info != null) {
			english = info.getTitle().getValue();
		}
		ResourceBundleType bundle = portlet.getResourceBundle();
		if (bundle != null) {
			// for javax.portlet.resource-bundle
			for (Iterator itLocale = portlet.getSupportedLocale().iterator(); itLocale.hasNext();) {
				SupportedLocaleType localeType = (SupportedLocaleType) itLocale.next();
				String localeString = localeType.getValue();
				String lang = localeString.replace('_', '-');
				String nls = getTitle(portlet, localeString);
				if (nls == null) {
					nls = english;
				}
				NlsString string = BaseFactory.eINSTANCE.createNlsString();
				if (string != null) {
					string.setLang(lang);
					string.setValue(nls);
				}
				list.add(string);
			}
		}
		return title;
	}
}
