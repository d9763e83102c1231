// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: the data of the
// new action template (only the members the project calls). Reading the superclass's
// constructors needs the IDE's Java model, so none are found.
package com.ibm.etools.struts.wizards.actions;

import com.ibm.etools.struts.wizards.wrf.WizardUtils;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

public class ActionDataUtil extends WizardUtils {
	public ActionDataUtil(IActionRegionData data, TypeWizardUtil util) {
		super(data, util);
	}

	public IActionRegionData getRegionData() {
		return (IActionRegionData) super.getRegionData();
	}

	public static boolean hasFormBean(IActionRegionData data) {
		return !isEmpty(data.getFormBeanType());
	}

	/** The package of the template that uses this data. */
	public String getJavaPackageName() {
		return getClass().getPackage().getName();
	}

	public boolean usesDefaultJavaPackage() {
		return isEmpty(getRegionData().getJavaPackageName());
	}

	public String getImportsString() {
		if (!isEmpty(getRegionData().getSuperclassName()))
			typeWizardUtil.addImport(getRegionData().getSuperclassName());
		StringBuffer s = new StringBuffer();
		String[] imports = typeWizardUtil.getImports();
		for (int i = 0; i < imports.length; i++)
			s.append("import ").append(imports[i]).append(';').append(System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$
		return s.toString();
	}

	public String getModifiersString() {
		return "public "; //$NON-NLS-1$
	}

	public String getExtendsString() {
		String superclass = getRegionData().getSuperclassName();
		return isEmpty(superclass) ? "" : "extends " + typeWizardUtil.addImport(superclass); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getImplementsString() {
		return ""; //$NON-NLS-1$
	}

	public String getInstanceDataDeclarations() {
		return ""; //$NON-NLS-1$
	}

	public JMethod[] getSuperClassConstructors() {
		return new JMethod[0];
	}

	/** The superclass's constructors (cfs) or a default one (dc), with their bodies set. */
	public JMethod[] getConstructors(boolean cfs, boolean dc, JMethod[] superConstructors) {
		JMethod[] constructors = cfs ? superConstructors
				: dc ? new JMethod[] {typeWizardUtil.createJMethod("public", getRegionData().getPrefix(), null, null, null, null, true)} : new JMethod[0]; //$NON-NLS-1$
		for (int i = 0; i < constructors.length; i++)
			setMethodBody(constructors[i]);
		return constructors;
	}

	public JMethod[] getMethodsToImplement() {
		return typeWizardUtil.getStubMethods();
	}

	/** Writes nothing: the stand-in has no bodies of its own. */
	public void setMethodBody(JMethod method) {
	}
}
