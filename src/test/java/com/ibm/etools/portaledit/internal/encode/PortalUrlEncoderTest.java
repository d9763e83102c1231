/*
 * Checks a URL encoder against a project stub with a web nature, whose folders resolve under
 * /ws/p. In these cases a path under WebContent is encoded by where it lies: under
 * skins/html/<skin> as urlFindInSkin, under html/<markup> as urlFind, and elsewhere after a
 * wpsBaseURL scriptlet; a taglib uri is left as given. Decoding turns the urlBase tag, its
 * %-escaped form and the scriptlet back into the full path, and leaves other paths alone.
 */
package com.ibm.etools.portaledit.internal.encode;

import static org.junit.Assert.assertEquals;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * The portal URL encoder turns a file's path under the web content into the portal's tags (urlFind, urlFindInSkin,
 * wpsBaseURL) and back.
 */
public class PortalUrlEncoderTest {

	/** A project at /ws/p with a web nature (web content WebContent). */
	private static IProject project() {
		// The nature is made first and given the project afterwards, since each refers to the
		// other.
		final J2EEWebNatureRuntime web = new J2EEWebNatureRuntime();
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("isAccessible")) return true;
				if (method.getName().equals("getNature")) return web;
				// Answers a folder stub whose location is /ws/p plus the relative path asked for,
				// so the web content folder resolves to /ws/p/WebContent.
				if (method.getName().equals("getFolder")) {
					final Path relative = new Path(args[0].toString());
					return Proxy.newProxyInstance(IFolder.class.getClassLoader(), new Class[] {IFolder.class}, new InvocationHandler() {
						public Object invoke(Object p, Method m, Object[] a) {
							if (m.getName().equals("getLocation")) return new Path("/ws/p").append(relative);
							if (m.getName().equals("getName")) return relative.lastSegment();
							return null;
						}
					});
				}
				return null;
			}
		});
		web.setProject(project);
		return project;
	}

	@Test
	public void encodesPathsUnderTheWebContentAsPortalTagsAndDecodesThemBack() {
		IProject project = project();
		PortalUrlEncoder encoder = new PortalUrlEncoder();

		// Only the file name goes into the tag; skins/html/Shadow/ is dropped.
		assertEquals("<wps:urlFindInSkin file=\"a.gif\"/>", encoder.encodeResourceURL(project, "/ws/p/WebContent/skins/html/Shadow/a.gif", "img", "src"));
		assertEquals("<wps:urlFind file=\"c.gif\"/>", encoder.encodeResourceURL(project, "/ws/p/WebContent/html/ie/c.gif", "img", "src"));
		// A path outside skins and html keeps its part below WebContent after the base scriptlet.
		assertEquals("<%= wpsBaseURL %>/images/b.gif", encoder.encodeResourceURL(project, "/ws/p/WebContent/images/b.gif", "img", "src"));
		// a taglib's uri is never encoded
		assertEquals("/ws/p/WebContent/images/b.gif", encoder.encodeResourceURL(project, "/ws/p/WebContent/images/b.gif", "taglib", "uri"));

		// Decoding puts the web content location, /ws/p/WebContent, in front of the part after the
		// tag.
		assertEquals("/ws/p/WebContent/images/b.gif", encoder.decodeResourceURL(project, "<wps:urlBase/>/images/b.gif", "", null));
		// an href whose tag the editor %-escaped is decoded once unescaped
		assertEquals("/ws/p/WebContent/images/b.gif", encoder.decodeResourceURL(project, "%3Cwps:urlBase/%3E/images/b.gif", "", null));
		// A path with no portal tag comes back unchanged.
		assertEquals("/other/x.gif", encoder.decodeResourceURL(project, "/other/x.gif", "", null));
	}

	@Test
	public void decodesTheScriptletBaseAndAnEscapeNearTheEndOfAnHref() {
		IProject project = project();
		PortalUrlEncoder encoder = new PortalUrlEncoder();

		assertEquals("/ws/p/WebContent/images/b.gif", encoder.decodeResourceURL(project, "<%= wpsBaseURL %>/images/b.gif", "", null));
		// The %20 near the end is unescaped to a space as well, giving "a b".
		assertEquals("/ws/p/WebContent/images/a b", encoder.decodeResourceURL(project, "%3Cwps:urlBase/%3E/images/a%20b", "", null));
	}
}
