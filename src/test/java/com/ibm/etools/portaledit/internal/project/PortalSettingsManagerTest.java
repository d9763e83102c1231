/*
 * Checks that PortalSettingsManager.save fills a settings file that already exists with zero
 * length on disk. The settings are read back by parsing that file directly. Two proxies connect
 * the manager to the real file: the project answers getFile with the file proxy, and the file
 * reports that it exists and gives its disk path.
 */
package com.ibm.etools.portaledit.internal.project;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.portaledit.PortalEditPlugin;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;
import org.w3c.dom.Document;

/** A portal project's .portalsettings file keeps the settings saved into it, even where the file was left empty. */
public class PortalSettingsManagerTest {

	@Test
	public void savingIntoAnEmptySettingsFileWritesTheSettings() throws Exception {
		// The anonymous subclass discards log entries; only its construction is needed.
		new PortalEditPlugin() { public void log(Object entry) { } }; // the platform log needs a running bundle
		// The file is created empty, zero bytes, in a fresh temporary folder under the manager's
		// settings file name.
		final File file = new File(Files.createTempDirectory("portal").toFile(), PortalSettingsManager.settingFile);
		file.createNewFile();
		// exists is always true and getLocation points at the real file; every other call returns
		// null.
		final IFile settingsFile = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] {IFile.class},
				(proxy, method, args) -> method.getName().equals("exists") ? Boolean.TRUE
						: method.getName().equals("getLocation") ? new Path(file.getAbsolutePath()) : null);
		// getFile returns the same settings file proxy whatever path is asked for.
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class},
				(proxy, method, args) -> method.getName().equals("getFile") ? settingsFile : null);
		// The starting document has a portalSettings root with an empty portal-version child; both
		// values are then set on it.
		Document initial = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		initial.appendChild(initial.createElement("portalSettings")).appendChild(initial.createElement("portal-version"));
		PortalSettingsImpl settings = new PortalSettingsImpl(initial);
		settings.setPortalVersion("5.1");
		settings.setPortletsEARProjectName("MyPortalPortletsEAR");

		PortalSettingsManager.getInstance().save(project, settings);
		// A fresh parse from disk passes only if save wrote to the file's location, not just to
		// the in-memory document.
		PortalSettings saved = new PortalSettingsImpl(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file));
		assertEquals("5.1", saved.getPortalVersion());
		assertEquals("MyPortalPortletsEAR", saved.getPortletsEARProjectName());
	}
}
