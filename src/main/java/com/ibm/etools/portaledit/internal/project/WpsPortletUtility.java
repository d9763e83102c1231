/*
 * Answers portlet queries against a portlet application definition that holds abstract portlets
 * and concrete portlet apps, where each concrete app's uid serves as its context root. Lookups
 * chain by id: a concrete portlet is found by context root and name, its href names an abstract
 * portlet, and that portlet's href names a servlet in the project's web app through the servlet
 * element's DOM id attribute. The servlet's class decides whether the portlet is JSF, Struts or
 * simple, and that type decides how the initial page is found. Titles come from the concrete
 * portlet's language entries, either all of them or the best match for a requested locale.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.webapplication.InitParam;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebType;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.wtp.emf.xml.EMF2DOMAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WpsPortletUtility extends AbstractPortletUtility {

	/**
	 * Wrapper servlet class; when a servlet uses it, the class that decides the portlet type is
	 * read from the init parameter named by the next constant.
	 */
	private static final String PORTLETWRAPPER = "com.ibm.wps.pb.wrapper.PortletWrapper"; //$NON-NLS-1$
	private static final String C2AAPPLICATIONPORTLETCLASS = "c2a-application-portlet-class"; //$NON-NLS-1$
	private static final String STRUTS_SERVLET = "com.ibm.wps.portlets.struts.WpsStrutsPortlet"; //$NON-NLS-1$
	private static final String JSF_SERVLET = "com.ibm.faces.webapp.WPFacesGenericPortlet"; //$NON-NLS-1$
	/**
	 * Type keys produced by getPortletType and tested in getInitialPage; only JSF and Struts
	 * portlets get an initial page.
	 */
	private static final String TYPE_JSF = "jsf"; //$NON-NLS-1$
	private static final String TYPE_STRUTS = "struts"; //$NON-NLS-1$
	private static final String TYPE_SIMPLE = "simple"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.ibm.etools.portaledit.internal.project.
	 * AbstractPortletUtility#getPortletInfos(org.eclipse.core.resources.IProject,
	 * com.ibm.etools.portal.model.PortletAppModel, java.util.Set)
	 */
	protected void getPortletInfos(IProject project, PortletAppModel pletModel, Set infos) {
		PortletAppDef portletAppDef = (PortletAppDef) pletModel;
		if (portletAppDef == null)
			return;

		PortletApp pletApp = portletAppDef.getPortletApp();
		if (pletApp == null)
			return;

		// Shared by every PortletInfo built below, since the definition has a single portlet app.
		String pletAppUid = pletApp.getUid();

		EList entries = portletAppDef.getConcretePortletApps();
		for (Iterator i = entries.iterator(); i.hasNext();) {
			ConcretePortletApp concPletApp = (ConcretePortletApp) i.next();

			// The concrete app's uid doubles as the context root, and apps without one are skipped
			// with all their portlets.
			String contextRoot = concPletApp.getUid();
			if (contextRoot == null)
				continue;

			List pletList = concPletApp.getConcretePortlets();
			for (Iterator j = pletList.iterator(); j.hasNext();) {
				ConcretePortlet concPlet = (ConcretePortlet) j.next();

				String pletName = concPlet.getPortletName();
				// The title carries every language of the portlet rather than one chosen for a
				// locale.
				Title title = getTitle(concPlet);
				infos.add(new PortletInfo(project.getName(), pletAppUid, contextRoot, pletName, title));
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.ibm.etools.portaledit.internal.project.
	 * AbstractPortletUtility#getInitialPage(org.eclipse.core.resources.IProject,
	 * com.ibm.etools.portal.model.PortletAppModel, java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	protected String getInitialPage(IProject project, PortletAppModel pletModel, String pletAppUid, String contextRoot, String pletName) {
		PortletAppDef portletAppDef = (PortletAppDef) pletModel;
		if (portletAppDef == null)
			return null;
		
		ConcretePortlet concPlet = getConcretePortlet(contextRoot, pletName, portletAppDef);
		if (concPlet == null)
			return null;
		
		Portlet plet = getPortlet(concPlet, portletAppDef);
		if (plet == null)
			return null;

		J2EEWebNatureRuntime nature = J2EEWebNatureRuntime.getRuntime(project);
		if (nature == null) 
			return null;
		
		// The same key must be passed to releaseAccess in the finally block, so the read access
		// opened here is released on every path, including the early return when no servlet
		// matches.
		String key_ = project.toString();

		WebEditModel editModel = nature.getWebAppEditModelForRead(key_);
		if (editModel == null)
			return null;

		try {
			WebApp webApp_ = editModel.getWebApp();

			
			Servlet servlet = getServlet(plet, webApp_);
			if (servlet == null)
				return null;
		
			String type = getPortletType(project, servlet);
			// JSF portlets prefer an explicit view page config parameter and fall back to the web
			// app welcome file, Struts portlets use the welcome file directly, and simple portlets
			// reach the null at the end.
			if (TYPE_JSF.equals(type)) {
				// First look for the initial page parameter
				String page = getInitialPageForJSF(project, concPlet);
				if (page != null)
					return page;

				return getWelcomeFile(project, webApp_);
			}
			if (TYPE_STRUTS.equals(type)) {
				return getWelcomeFile(project, webApp_);
			} 
		} finally {
			editModel.releaseAccess(key_);
		}
		
		return null;
	}

	/**
	 * Returns the value of the first config parameter named by either of the two view page keys,
	 * compared case-insensitively, or null when none is present; a matching parameter with a null
	 * value also yields null.
	 */
	protected String getInitialPageForJSF(IProject project, ConcretePortlet concPlet) {
		List configParams = concPlet.getConfigParams();
		for (Iterator k = configParams.iterator(); k.hasNext();) {
			ConfigParam configParam = (ConfigParam) k.next();
			String name = configParam.getParamName();
			if (!"com.ibm.faces.portlet.page.view".equalsIgnoreCase(name) && //$NON-NLS-1$
				!"viewMode.page".equalsIgnoreCase(name)) //$NON-NLS-1$
				continue;
			return configParam.getParamValue();
		}
		return null;
	}

	protected ConcretePortlet getConcretePortlet(String contextRoot, String pletName, PortletAppDef portletAppDef) {
		if (contextRoot == null || portletAppDef == null)
			return null;

		ConcretePortlet concPlet = null;
		EList entries = portletAppDef.getConcretePortletApps();
		for (Iterator i = entries.iterator(); i.hasNext();) {
			ConcretePortletApp concPletApp = (ConcretePortletApp) i.next();

			// Only the first concrete app whose uid equals contextRoot is searched; the break
			// below stops the scan even when that app has no portlet of the given name, so later
			// apps with the same uid are never consulted.
			if (!contextRoot.equals(concPletApp.getUid()))
				continue;

			List pletList = concPletApp.getConcretePortlets();
			for (Iterator j = pletList.iterator(); j.hasNext();) {
				concPlet = (ConcretePortlet) j.next();

				// pletName is the receiver of equals, so it must be non-null once a matching app
				// with portlets is found.
				if (pletName.equals(concPlet.getPortletName()))
					return concPlet;
			}
			break;
		}
		return null;
	}

	protected Portlet getPortlet(ConcretePortlet concPlet, PortletAppDef portletAppDef) {
		if (concPlet == null || portletAppDef == null)
			return null;

		String href = concPlet.getHref();
		if (href == null || href.length() == 0)
			return null;

		// The concrete href names the abstract portlet by id, with at most one leading '#'
		// removed: "#p1" becomes "p1", while "#" alone leaves nothing and returns null.
		if (href.charAt(0) == '#')
			href = href.substring(1);
		if (href.length() == 0)
			return null;

		return getPortlet(href, portletAppDef);
	}

	protected Portlet getPortlet(String href, PortletAppDef portletAppDef) {
		if (href == null || portletAppDef == null)
			return null;

		// Linear scan in which the first abstract portlet with an equal id wins; the definition
		// must have a portlet app at this point.
		for (Iterator i = portletAppDef.getPortletApp().getPortlets().iterator(); i.hasNext();) {
			Portlet p = (Portlet) i.next();
			if (href.equals(p.getId()))
				return p;
		}
		return null;
	}

	
	protected Servlet getServlet(Portlet plet, WebApp webApp) {
		if (plet == null || webApp == null)
			return null;

		String href = plet.getHref();
		if (href == null)
			return null;

		// the servlet id follows the '#'; without one there is no servlet
		int start = href.indexOf('#') + 1;
		// Text before the '#' is ignored: "web.xml#Servlet_1" gives start 8 and id "Servlet_1";
		// with no '#' indexOf is -1 so start is 0, and a trailing '#' makes start equal the
		// length, and both of those cases return null.
		if (start > 0 && start < href.length())
			return getServlet(href.substring(start), webApp);
		return null;
	}

	protected Servlet getServlet(String href, WebApp webApp) {
		if (href == null || webApp == null)
			return null;

		for (Iterator i = webApp.getServlets().iterator(); i.hasNext();) {
			Servlet s = (Servlet) i.next();
			// Servlet ids are read from the backing XML element's id attribute through its DOM
			// adapter, so servlets without an adapter, or not backed by an element, are skipped.
			Node domNode = getNodeFromEObject(s);

			if (domNode == null || domNode.getNodeType() != Node.ELEMENT_NODE)
				continue;

			String attrVal = ((Element) domNode).getAttribute("id"); //$NON-NLS-1$
			if (href.equals(attrVal))
				return s;
		}
		return null;
	}

	protected Node getNodeFromEObject(EObject eobject) {
		// Finds the EMF-to-DOM adapter among the object's adapters, giving null when none is
		// attached.
		EMF2DOMAdapter adapter = (EMF2DOMAdapter) EcoreUtil.getAdapter(eobject.eAdapters(), EMF2DOMAdapter.ADAPTER_CLASS);
		if (adapter != null)
			return adapter.getNode();
		return null;
	}

	protected String getPortletType(IProject project, Servlet servlet) {
		WebType webType = servlet.getWebType();
		// A servlet whose web type is not a servlet class is treated as simple without looking at
		// any class name.
		if (!webType.isServletType())
			return TYPE_SIMPLE;
		
		ServletType webServlet = (ServletType)webType;
		String servletClass = webServlet.getClassName();
		// For the wrapper, the first init parameter with the matching name supplies the class; if
		// none matches, the wrapper class name itself is tested below and ends as simple unless it
		// extends a known class.
		if (PORTLETWRAPPER.equals(servletClass)) {
			EList servletParams = servlet.getParams();
			for (int i = 0; i < servletParams.size(); i++) {
				InitParam initParam = (InitParam) servletParams.get(i);
				String name = initParam.getParamName();
				if (C2AAPPLICATIONPORTLETCLASS.equals(name)) {
					servletClass = initParam.getParamValue();
					break;
				}
			}
		}

		if (STRUTS_SERVLET.equals(servletClass))
			return TYPE_STRUTS;
		if (JSF_SERVLET.equals(servletClass))
			return TYPE_JSF;

		// check whether the portlet class extends one of the known portlet classes
		IJavaElement javaElement = project.getAdapter( IJavaElement.class ); //$NON-NLS-1$	
		if (javaElement != null) {	
			IJavaProject javaProject = javaElement.getJavaProject();
			if (javaProject != null) {
				if (isExtendOf(javaProject, servletClass, STRUTS_SERVLET))	
					return TYPE_STRUTS;
				if (isExtendOf(javaProject, servletClass, JSF_SERVLET))	
					return TYPE_JSF;
			}
		}		
	
		return TYPE_SIMPLE;
	}

	
	protected String getTitle(IProject project, PortletAppModel pletModel, String pletAppUid, String contextRoot, String pletName, Locale reqLocale) {

		PortletAppDef portletAppDef = (PortletAppDef) pletModel;
		if (portletAppDef == null)
			return null;

		ConcretePortlet concPlet = getConcretePortlet(contextRoot, pletName, portletAppDef);
		if (concPlet == null)
			return null;

		// max is the score localeHelper gives a full match for reqLocale; a language reaching it
		// is returned at once, otherwise the first language with the strictly highest score wins,
		// e.g. with max 3 and scores 1, 2, 2 the second language is chosen.
		int max = localeHelper.getReqPoint(reqLocale);
		int best = 0;

		Language bestLang = null;
		EList langList = concPlet.getLanguages();
		Iterator it = langList.iterator();
		while (it.hasNext()) {
			Language lang_ = (Language) it.next();

			String locStr = lang_.getLocale();
			Locale locale_ = localeHelper.createLocale(locStr);
			int ret = localeHelper.compare(reqLocale, locale_, max);
			if (ret > best) {
				best = ret;
				bestLang = lang_;

				if (ret == max)
					return bestLang.getTitle();
			}
		}

		if (bestLang != null)
			return bestLang.getTitle();

		// When no language scores above zero, the language whose locale string exactly equals the
		// default locale is used; def must be non-null whenever this loop runs.
		String def = concPlet.getDefaultLocale();
		it = langList.iterator();
		while (it.hasNext()) {
			Language lang_ = (Language) it.next();
			if (def.equals(lang_.getLocale()))
				return lang_.getTitle();
		}

		// An empty title, unlike the null results above, means the portlet was found but no
		// language entry fit.
		return ""; //$NON-NLS-1$
	}
	
	
	private Title getTitle(ConcretePortlet plet) {
		// Builds a fresh Title holding one NlsString per language, in list order, pairing each
		// locale string with its title text; no locale selection happens here.
		Title title = BaseFactory.eINSTANCE.createTitle();
		
		NlsString nlsString;
		String locStr;
		String text;
		EList nlsList = title.getNlsString();
		List langList = plet.getLanguages();
		Iterator it = langList.iterator();
		while (it.hasNext()) {
			Language lang_ = (Language) it.next();
			locStr = lang_.getLocale();
			text = lang_.getTitle();
			nlsString = BaseFactory.eINSTANCE.createNlsString();
			if (nlsString != null) {
				nlsString.setLang(locStr);
				nlsString.setValue(text);
			}
			nlsList.add(nlsString);
		}
		return title;
	}
	
	
}
