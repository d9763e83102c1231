package com.ibm.xsl.launch;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jdt.launching.IVMInstall;

/**
 * The settings of one JVM run: main class, classpath, boot classpath, JVM and program
 * arguments, and the VM install whose java executable runs them.
 */
public class JVMConfiguration {

	private final String mainClass;
	private final List classpath = new ArrayList();
	private final List bootClasspath = new ArrayList();
	private final List jvmArgs = new ArrayList();
	private final List programArgs = new ArrayList();
	private IVMInstall vmInstall;

	public JVMConfiguration(String mainClass, String[] classpathEntries) {
		this.mainClass = mainClass;
		addClasspathEntries(classpathEntries);
	}

	public void addClasspathEntries(String[] entries) {
		classpath.addAll(Arrays.asList(entries));
	}

	public void addBootClasspathEntries(String[] entries) {
		bootClasspath.addAll(Arrays.asList(entries));
	}

	public void addJVMArgs(String[] args) {
		jvmArgs.addAll(Arrays.asList(args));
	}

	public void addProgramArgs(String[] args) {
		programArgs.addAll(Arrays.asList(args));
	}

	public void setVMInstall(IVMInstall vmInstall) {
		this.vmInstall = vmInstall;
	}

	/**
	 * The command line: the VM install's java (the running JVM's when none is set), the JVM
	 * arguments, the boot classpath appended if any, the classpath, the main class and its
	 * arguments.
	 */
	public String[] getCommandLine() {
		File home = vmInstall != null ? vmInstall.getInstallLocation() : new File(System.getProperty("java.home"));
		List cmd = new ArrayList();
		cmd.add(new File(new File(home, "bin"), "java").getPath());
		cmd.addAll(jvmArgs);
		if (!bootClasspath.isEmpty()) {
			cmd.add("-Xbootclasspath/a:" + join(bootClasspath));
		}
		cmd.add("-classpath");
		cmd.add(join(classpath));
		cmd.add(mainClass);
		cmd.addAll(programArgs);
		return (String[]) cmd.toArray(new String[cmd.size()]);
	}

	private static String join(List entries) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < entries.size(); i++) {
			if (i > 0) {
				buffer.append(File.pathSeparatorChar);
			}
			buffer.append(entries.get(i));
		}
		return buffer.toString();
	}
}
