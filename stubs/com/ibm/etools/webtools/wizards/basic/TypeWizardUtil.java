// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: what a type wizard's template knows of the type being written, its imports and its
// method stubs (only the members the project calls).
package com.ibm.etools.webtools.wizards.basic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class TypeWizardUtil {
	private final ITypeRegionData regionData;
	private final TreeSet imports = new TreeSet();
	private final List stubMethods = new ArrayList();

	public TypeWizardUtil(ITypeRegionData regionData) {
		this.regionData = regionData;
	}

	public ITypeRegionData getRegionData() {
		return regionData;
	}

	public JMethod createJMethod(String modifiers, String name, String[] paramTypes, String[] paramNames, String returnType, String[] exceptions, boolean isConstructor) {
		JMethod method = new JMethod();
		method.modifiers = modifiers;
		method.methodName = name;
		method.returnType = isConstructor ? null : returnType;
		method.exceptions = exceptions == null ? new String[0] : exceptions;
		method.params = new JMethod.JParameter[paramTypes == null ? 0 : paramTypes.length];
		for (int i = 0; i < method.params.length; i++) {
			method.params[i] = new JMethod.JParameter();
			method.params[i].parameterType = paramTypes[i];
			method.params[i].parameterName = paramNames[i];
		}
		return method;
	}

	/** A stub already added with the same name and parameter types, or null. */
	public JMethod findSimilarMethod(JMethod method) {
		for (Iterator it = stubMethods.iterator(); it.hasNext();) {
			JMethod m = (JMethod) it.next();
			if (m.methodName.equals(method.methodName) && m.params.length == method.params.length) {
				boolean same = true;
				for (int i = 0; i < m.params.length; i++)
					same &= m.params[i].parameterType.equals(method.params[i].parameterType);
				if (same)
					return m;
			}
		}
		return null;
	}

	public void removeSimilarMethod(JMethod method) {
		stubMethods.remove(method);
	}

	/** Adds the stub, importing the types it names. */
	public void addStubMethod(JMethod method) {
		stubMethods.add(method);
		for (int i = 0; i < method.params.length; i++)
			addImport(method.params[i].parameterType);
		for (int i = 0; i < method.exceptions.length; i++)
			addImport(method.exceptions[i]);
		if (method.returnType != null)
			addImport(method.returnType);
	}

	public JMethod[] getStubMethods() {
		return (JMethod[]) stubMethods.toArray(new JMethod[stubMethods.size()]);
	}

	/** Imports the type unless it is in java.lang or the type's own package; answers its simple name. */
	public String addImport(String fqcn) {
		int dot = fqcn.lastIndexOf('.');
		if (dot < 0)
			return fqcn;
		String pkg = fqcn.substring(0, dot);
		if (!pkg.equals("java.lang") && !pkg.equals(regionData.getJavaPackageName())) //$NON-NLS-1$
			imports.add(fqcn);
		return fqcn.substring(dot + 1);
	}

	public String[] getImports() {
		return (String[]) imports.toArray(new String[imports.size()]);
	}
}
