/*
 * Mirrors a temporary folder tree as workspace resources through dynamic proxies. Each file or
 * folder becomes an IFile or IFolder proxy that answers its name, extension, project-relative
 * path, child folders and sorted members. The project proxy hands out those folders and a web
 * nature bound to it. The test lays out screen and skin files on disk and checks what
 * ProjectUtil.getScreens and getTasitIncluedFiles return. Resources are created on each call, so
 * they reflect the disk as it is when asked.
 */
package com.ibm.etools.portaledit.internal.vctedit.utils;

import static org.junit.Assert.assertEquals;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * The theme editor lists a portal project's screens (the JSPs directly in screens/html) and the container JSPs
 * anywhere under skins/html.
 */
public class ProjectUtilTest {

	/** The workspace resource of that file or folder of the project in root. */
	private static IResource resource(final File root, final String relative) {
		// The proxy's interface is chosen from the disk when the proxy is created; a path that is
		// not a directory, including one that does not exist, becomes an IFile.
		final File file = new File(root, relative);
		return (IResource) Proxy.newProxyInstance(IResource.class.getClassLoader(), new Class[] {file.isDirectory() ? IFolder.class : IFile.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				// getFolder appends its argument to this resource's relative path, so for example
				// the folder WebContent, asked for screens, yields WebContent/screens under the
				// same root.
				if (name.equals("getFolder")) return resource(root, new Path(relative).append(args[0].toString()).toString());
				if (name.equals("getName")) return file.getName();
				if (name.equals("getFileExtension")) return new Path(file.getName()).getFileExtension();
				if (name.equals("getProjectRelativePath")) return new Path(relative);
				// Members are sorted by name because File.list promises no order, and the expected
				// lists depend on it.
				if (name.equals("members")) {
					String[] names = file.list();
					Arrays.sort(names);
					IResource[] members = new IResource[names.length];
					for (int i = 0; i < names.length; i++) members[i] = resource(root, relative + "/" + names[i]);
					return members;
				}
				// Every method not handled above returns null.
				return null;
			}
		});
	}

	private static IProject project(final File folder) {
		final J2EEWebNatureRuntime web = new J2EEWebNatureRuntime();
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("isAccessible")) return true;
				// The same nature is returned whatever nature id is asked for.
				if (method.getName().equals("getNature")) return web;
				if (method.getName().equals("getFolder")) return resource(folder, args[0].toString());
				return null;
			}
		});
		// Binding the nature back to the proxy project links the nature to this temporary folder
		// tree.
		web.setProject(project);
		return project;
	}

	@Test
	public void listsTheScreensAndTheContainerJspsOfTheSkins() throws Exception {
		File folder = Files.createTempDirectory("theme").toFile();
		File screens = new File(folder, "WebContent/screens/html");
		new File(screens, "sub").mkdirs();
		// Only Home and Login are expected: Login.JSP shows the extension test ignores case,
		// notes.txt is not a JSP, and sub/Deep.jsp is not directly in screens/html; the names come
		// back without their extension.
		for (String name : new String[] {"Home.jsp", "Login.JSP", "notes.txt", "sub/Deep.jsp"}) new File(screens, name).createNewFile();
		File skin = new File(folder, "WebContent/skins/html/Shadow");
		skin.mkdirs();
		// The expected list keeps RowContainer.jsp and the top-level UnlayeredContainer-H.jsp, but
		// not Control.jsp or the lower-case columncontainer.jsp, and gives each as a
		// project-relative path.
		for (String name : new String[] {"Control.jsp", "RowContainer.jsp", "columncontainer.jsp"}) new File(skin, name).createNewFile();
		new File(folder, "WebContent/skins/html/UnlayeredContainer-H.jsp").createNewFile();
		IProject project = project(folder);

		assertEquals(Arrays.asList("Home", "Login"), Arrays.asList(ProjectUtil.getScreens(project)));
		assertEquals(Arrays.asList("WebContent/skins/html/Shadow/RowContainer.jsp", "WebContent/skins/html/UnlayeredContainer-H.jsp"),
				Arrays.asList(ProjectUtil.getTasitIncluedFiles(project)));
	}
}
