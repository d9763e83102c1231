/*
 * Base for portlet utilities: opens a project's portlet edit model for reading and hands the model
 * to subclass hooks for portlet information, initial page and title. getPortletInfos,
 * getInitialPage and getTitle each fetch the project's portlet nature and edit model and release
 * the model in a finally block, so subclasses never manage access themselves. LocaleHelper parses
 * and ranks locale strings, and the protected helpers find an existing welcome file and test
 * whether a Java class extends a named class.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WelcomeFile;
import com.ibm.etools.webapplication.WelcomeFileList;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;

public abstract class AbstractPortletUtility implements PortletUtility {

	class LocaleHelper {

		/**
		 * Counts how specific a locale is: 3 with a variant, 2 with a country, 1 with only a
		 * language, 0 when all are empty.
		 */
		int getReqPoint(Locale request) {
			int point = 0;

			if (request.getVariant().length() != 0) {
				point = 3;
			} else if (request.getCountry().length() != 0) {
				point = 2;
			} else if (request.getLanguage().length() != 0) {
				point = 1;
			} else {
				point = 0;
			}
			return point;
		}

		Locale createLocale(String localeString) {
			// StringTokenizer skips empty tokens, so "en_US" gives two parts and
			// Locale("en","US"); at most three parts are expected, and an empty string gives count
			// 0 and a null result.
			StringTokenizer st = new StringTokenizer(localeString, "_");
			int count = 0;
			String[] param = new String[3];
			while (st.hasMoreTokens()) {
				String s = st.nextToken();
				param[count] = s;
				count++;
			}
			
			Locale l = null;
			
			switch (count) {
			case 1 :
				l = new Locale(param[0]);
				break;
			case 2 :
				l = new Locale(param[0], param[1]);
				break;
			case 3 :
				l = new Locale(param[0], param[1], param[2]);
				break;
			}
			
			return l;

		}

		/**
		 * Scores how well compare matches real, up to the depth set by point: 0 on a language
		 * mismatch, 1 for language only, 2 when the country also matches, 3 when the variant
		 * matches too. A country or variant given but not matching resets the score to 0. For real
		 * en_US with point 2, compare en_US gives 2, en gives 1 and en_GB gives 0.
		 */
		int compare(Locale real, Locale compare, int point) {
			int matchPoint = 0;
			
			if (!real.getLanguage().equals(compare.getLanguage())) {
				return matchPoint;
			} else {
				matchPoint++;
			}
			
			if (point > 1 && (compare.getCountry() != null)
			    && (compare.getCountry().length() != 0)) {
			    if (real.getCountry().equals(compare.getCountry())) {
			    	matchPoint++;
			    } else {
			    	matchPoint = 0;
			    	return matchPoint;
			    }
			} else {
				// Stops at the language score when point is 1 or less or compare has no country,
				// so the variant is never checked without a country.
				return matchPoint;
			}

			if ( (point > 2) && (compare.getVariant() != null)
				&& (compare.getVariant().length() != 0)) {
				if (real.getVariant().equals (compare.getVariant())) {
					matchPoint++;
				} else {
					matchPoint = 0;
				}
			}
			return matchPoint;
			
		}

	};

	/**
	 * Shared with subclasses so their hook methods can rank locales against a requested one.
	 */
	protected LocaleHelper localeHelper = new LocaleHelper();


	/**
	 * Returns an empty set when the project does not exist, has no portlet nature or has no edit
	 * model, so callers can always iterate the result.
	 */
	public Set getPortletInfos(IProject project) {
		Set portlets = new HashSet();

		if (!project.exists())
			return portlets;
		
		// The project's toString serves as the access key and must match the one passed to
		// releaseAccess.
		String projectName = project.toString();
		IPortletProjectNature portalNature = PortletProjectNatureRuntime.getNature(project);
		if (portalNature == null) {
			return portlets;
		}
		PortletEditModel portletAppEditModel = portalNature.getPortletAppEditModelForRead(projectName);
		if (portletAppEditModel == null) {
			return portlets;
		}
		try {
			PortletAppModel portletAttr = portletAppEditModel.getPortletAppModel();
			getPortletInfos(project, portletAttr, portlets);
		} finally {
			// Releases the read access even if a subclass hook throws, so the edit model is not
			// left open.
			portletAppEditModel.releaseAccess(projectName);
		}
		return portlets;
	}

	protected abstract void getPortletInfos(IProject project, PortletAppModel portlet, Set portletContents);


	/**
	 * Returns null when there is no nature or edit model; otherwise the subclass hook's result,
	 * with access released afterwards.
	 */
	public String getInitialPage(IProject project, String windowId, String layoutId, String uniqueLayoutId) {
		IPortletProjectNature portalNature = PortletProjectNatureRuntime.getNature(project);
		if (portalNature == null) {
			return null;
		}
		String projectName = project.toString();
		PortletEditModel portletAppEditModel = portalNature.getPortletAppEditModelForRead(projectName);
		if (portletAppEditModel == null) {
			return null;
		}
		try {
			PortletAppModel portletAttr = portletAppEditModel.getPortletAppModel();
			return getInitialPage(project, portletAttr, windowId, layoutId, uniqueLayoutId);
		} finally {
			portletAppEditModel.releaseAccess(projectName);
		}
	}
	protected abstract String getInitialPage(IProject project, PortletAppModel portlet, String windowId, String layoutId, String uniqueLayoutId);

	/**
	 * Same access pattern as getInitialPage, with the locale passed to the subclass hook for
	 * choosing the title text.
	 */
	public String getTitle(IProject project, String windowId, String layoutId, String uniqueLayoutId, Locale locale) {			
		IPortletProjectNature portalNature = PortletProjectNatureRuntime.getNature(project);
		if (portalNature == null) {
			return null;
		}
		String projectName = project.toString();
		PortletEditModel portletAppEditModel = portalNature.getPortletAppEditModelForRead(projectName);
		if (portletAppEditModel == null) {
			return null;
		}
		try {
			PortletAppModel portletModel = portletAppEditModel.getPortletAppModel();
			return getTitle(project, portletModel, windowId, layoutId, uniqueLayoutId, locale);	
		} finally {
			portletAppEditModel.releaseAccess(projectName);
		}		
	}

	protected abstract String getTitle(IProject project, PortletAppModel portlet, String windowId, String layoutId, String uniqueLayoutId, Locale locale);

	/**
	 * Returns the first welcome file, in list order, that exists under the project's web module
	 * folder, or null when there is no list or none exists.
	 */
	protected String getWelcomeFile(IProject project, WebApp webapp) {
		WelcomeFileList list = webapp.getFileList();
		// no welcome file return
		if (list == null)
			return null;
		else {
			IFolder root = project.getFolder(J2EEWebNatureRuntime.getRuntime(project).getBasicWebModulePath());
			if (root == null)
				return null;
			for (Iterator i = list.getFile().iterator(); i.hasNext();) {
				WelcomeFile wfile = (WelcomeFile) i.next();
				IFile file = root.getFile(wfile.getWelcomeFile());
				if (file == null)
					continue;
				if (!file.exists())
					continue;
				// find one
				else
					return wfile.getWelcomeFile();
			}

		}
		return null;
	}

	/**
	 * judge whether a class, found through its class name, extends a special class
	 * 
	 * @param project IJavaProject
	 * @param classPath type String 
	 * @param superClassPath type String
	 * @return type boolean
	 */	
	protected boolean isExtendOf(IJavaProject project, String classPath, String superClassPath) {
		IType type = null;
		try {
			// A JavaModelException is logged and treated as a class that was not found.
			type = project.findType(classPath);
		} catch (JavaModelException jme) {
			PortalEditPlugin.getDefault().log(jme);
		}
		// suit class not found
		if (type == null)
			return false;
		else
			return isExtenderOf(type, superClassPath);
	}


	protected boolean isExtenderOf(IType type, String clName) {

		// A class counts as extending itself, so an exact name match returns true before the
		// hierarchy is built.
		if (type.getFullyQualifiedName().equals(clName))
			return true;
		//		try to check all super class
		try {
			// Builds the supertype hierarchy with no progress monitor and checks superclasses
			// only, not interfaces; on failure it logs and returns false.
			ITypeHierarchy inher = type.newSupertypeHierarchy(null);
			IType[] supres = inher.getAllSuperclasses(type);
			for (int i = 0; i < supres.length; i++) {
				IType spType = supres[i];
				if (spType.getFullyQualifiedName().equals(clName))
					return true;
			}

		} catch (JavaModelException jme) {
			PortalEditPlugin.getDefault().log(jme);
		}
		return false;
	}

}
