// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: the Struts
// wizards' helpers (only the members the project calls). The default superclass of an action
// comes from the host's plug-in extensions, which are not to be had: there is none.
package com.ibm.etools.struts.wizards.wrf;

import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class WizardUtils {
	protected TypeWizardUtil typeWizardUtil;
	private final IStrutsRegionData regionData;

	public WizardUtils(IStrutsRegionData regionData, TypeWizardUtil typeWizardUtil) {
		this.regionData = regionData;
		this.typeWizardUtil = typeWizardUtil;
	}

	public IStrutsRegionData getRegionData() {
		return regionData;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isEmpty(List l) {
		return l == null || l.isEmpty();
	}

	public static boolean isStrutsProject(IProject project) {
		try {
			return project.isAccessible() && project.hasNature("com.ibm.etools.struts.StrutsNature"); //$NON-NLS-1$
		} catch (CoreException e) {
			return false;
		}
	}

	public static void trace(String message) {
		if (Boolean.getBoolean("com.ibm.etools.struts.debug")) //$NON-NLS-1$
			System.err.println(message);
	}

	public static IProject getProject(IStrutsRegionData data) {
		return data == null ? null : data.getProject();
	}

	public static String getDefaultSuperClassNameFromExtension(IActionRegionData region) {
		return null;
	}

	/** A dotted name of Java identifiers. */
	public static boolean isValidSuperclassName(IActionRegionData region, String name) {
		if (isEmpty(name))
			return false;
		String[] parts = name.split("\\.", -1); //$NON-NLS-1$
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].length() == 0 || !Character.isJavaIdentifierStart(parts[i].charAt(0)))
				return false;
			for (int j = 1; j < parts[i].length(); j++)
				if (!Character.isJavaIdentifierPart(parts[i].charAt(j)))
					return false;
		}
		return true;
	}

	public static String dotAppend(String prefix, String name) {
		return isEmpty(prefix) ? name : prefix + '.' + name;
	}

	/** The simple name of a fully qualified class name. */
	public static String fqcn2cn(String fqcn) {
		return fqcn.substring(fqcn.lastIndexOf('.') + 1);
	}

	/** A variable name for a type's simple name. */
	public static String getNewName(String cn) {
		return isEmpty(cn) ? cn : Character.toLowerCase(cn.charAt(0)) + cn.substring(1);
	}

	/** Imports the class into the type being written and answers the name to write. */
	public String returnAndAddImport(String fqcn) {
		return typeWizardUtil.addImport(fqcn);
	}

	public String returnAndAddImport(JMethod method, String packageName, String className) {
		return returnAndAddImport(dotAppend(packageName, className));
	}
}
