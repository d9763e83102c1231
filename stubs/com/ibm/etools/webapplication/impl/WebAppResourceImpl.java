// Stand-in for the IDE's web application model (com.ibm.etools.webapplication), a host framework:
// the resource of a web.xml, read with the JDK's XML parser into the model types its callers read
// (servlets with their class or JSP file, init params and mappings, servlet mappings, the welcome file
// list). Each object keeps its DOM element through an EMF2DOMAdapter. Read only: saving is not offered.
package com.ibm.etools.webapplication.impl;

import com.ibm.etools.webapplication.InitParam;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebAppResource;
import com.ibm.etools.webapplication.WebType;
import com.ibm.etools.webapplication.WelcomeFile;
import com.ibm.etools.webapplication.WelcomeFileList;
import com.ibm.wtp.emf.xml.EMF2DOMAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Builds the model in one pass over the root's direct children, with loading of an external DTD
 * turned off and any parse failure turned into an IOException that names the URI. Each servlet
 * element becomes a servlet object holding its trimmed name, class or JSP type and init params,
 * plus a link back to the web app. Servlet mappings go in a separate list and are matched to
 * servlets only on lookup, by equal servlet-name text. A later welcome-file-list replaces an
 * earlier one.
 */
public class WebAppResourceImpl extends XMLResourceImpl implements WebAppResource {

	/** Makes web.xml resources (registered by file name "web.xml"). */
	public static class Factory extends ResourceFactoryImpl {
		public Resource createResource(URI uri) {
			return new WebAppResourceImpl(uri);
		}
	}

	public WebAppResourceImpl(URI uri) {
		super(uri);
	}

	public void doLoad(InputStream in, Map options) throws IOException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			root = factory.newDocumentBuilder().parse(new InputSource(in)).getDocumentElement();
		} catch (Exception e) {
			throw new IOException("web.xml cannot be read: " + getURI(), e); //$NON-NLS-1$
		}
		WebAppObject webApp = new WebAppObject();
		bind(webApp, root);
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (isElement(n, "servlet")) { //$NON-NLS-1$
				Servlet servlet = servlet((Element) n);
				((ServletObject) servlet).webApp = webApp;
				webApp.servlets.add(servlet);
			} else if (isElement(n, "servlet-mapping")) { //$NON-NLS-1$
				ServletMappingObject mapping = new ServletMappingObject();
				for (Node m = n.getFirstChild(); m != null; m = m.getNextSibling()) {
					if (isElement(m, "servlet-name")) { //$NON-NLS-1$
						mapping.servletName = text(m);
					} else if (isElement(m, "url-pattern")) { //$NON-NLS-1$
						mapping.urlPattern = text(m);
					}
				}
				webApp.mappings.add(bind(mapping, n));
			} else if (isElement(n, "welcome-file-list")) { //$NON-NLS-1$
				WelcomeFileListObject list = new WelcomeFileListObject();
				bind(list, n);
				for (Node f = n.getFirstChild(); f != null; f = f.getNextSibling()) {
					if (isElement(f, "welcome-file")) { //$NON-NLS-1$
						WelcomeFileObject file = new WelcomeFileObject();
						file.name = text(f);
						list.files.add(bind(file, f));
					}
				}
				webApp.fileList = list;
			}
		}
		getContents().add(webApp);
	}

	public void doSave(OutputStream out, Map options) throws IOException {
		throw new IOException("web.xml is read only here: " + getURI()); //$NON-NLS-1$
	}

	private static Servlet servlet(Element element) {
		ServletObject servlet = new ServletObject();
		bind(servlet, element);
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (isElement(n, "servlet-name")) { //$NON-NLS-1$
				servlet.name = text(n);
			} else if (isElement(n, "servlet-class")) { //$NON-NLS-1$
				ServletTypeObject type = new ServletTypeObject();
				type.className = text(n);
				servlet.webType = bind(type, n);
			} else if (isElement(n, "jsp-file")) { //$NON-NLS-1$
				servlet.webType = bind(new JspTypeObject(), n);
			} else if (isElement(n, "init-param")) { //$NON-NLS-1$
				InitParamObject param = new InitParamObject();
				for (Node p = n.getFirstChild(); p != null; p = p.getNextSibling()) {
					if (isElement(p, "param-name")) { //$NON-NLS-1$
						param.name = text(p);
					} else if (isElement(p, "param-value")) { //$NON-NLS-1$
						param.value = text(p);
					}
				}
				servlet.params.add(bind(param, n));
			}
		}
		return servlet;
	}

	private static boolean isElement(Node node, String name) {
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return false;
		}
		String local = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
		return name.equals(local);
	}

	private static String text(Node node) {
		return node.getTextContent().trim();
	}

	/** Ties the object to its element, as the adapter that EcoreUtil.getAdapter finds by EMF2DOMAdapter.ADAPTER_CLASS. */
	private static <T extends EObject> T bind(T object, Node node) {
		object.eAdapters().add(new DomAdapter(node));
		return object;
	}

	private static class DomAdapter extends AdapterImpl implements EMF2DOMAdapter {
		private final Node node;

		DomAdapter(Node node) {
			this.node = node;
		}

		public Node getNode() {
			return node;
		}

		public boolean isAdapterForType(Object type) {
			return type == EMF2DOMAdapter.ADAPTER_CLASS;
		}
	}

	private static class WebAppObject extends MinimalEObjectImpl.Container implements WebApp {
		final EList servlets = new BasicEList();
		final List mappings = new ArrayList();
		WelcomeFileList fileList;

		public EList getServlets() {
			return servlets;
		}

		public WelcomeFileList getFileList() {
			return fileList;
		}

		public Servlet getServletNamed(String name) {
			for (Iterator it = servlets.iterator(); it.hasNext();) {
				ServletObject servlet = (ServletObject) it.next();
				if (name != null && name.equals(servlet.name)) {
					return servlet;
				}
			}
			return null;
		}

		public ServletMapping getServletMapping(Servlet servlet) {
			for (Iterator it = mappings.iterator(); it.hasNext();) {
				ServletMappingObject mapping = (ServletMappingObject) it.next();
				if (mapping.servletName != null && mapping.servletName.equals(((ServletObject) servlet).name)) {
					return mapping;
				}
			}
			return null;
		}
	}

	private static class ServletMappingObject extends MinimalEObjectImpl.Container implements ServletMapping {
		String servletName;
		String urlPattern;

		public String getUrlPattern() {
			return urlPattern;
		}
	}

	private static class ServletObject extends MinimalEObjectImpl.Container implements Servlet {
		final EList params = new BasicEList();
		String name;
		WebType webType;
		WebApp webApp;

		public EList getParams() {
			return params;
		}

		public WebType getWebType() {
			return webType;
		}

		public WebApp getWebApp() {
			return webApp;
		}

		public EList getMappings() {
			EList result = new BasicEList();
			for (Iterator it = ((WebAppObject) webApp).mappings.iterator(); it.hasNext();) {
				ServletMappingObject mapping = (ServletMappingObject) it.next();
				if (mapping.servletName != null && mapping.servletName.equals(name)) {
					result.add(mapping);
				}
			}
			return result;
		}

		public Properties getParamsAsProperties() {
			Properties properties = new Properties();
			for (Iterator it = params.iterator(); it.hasNext();) {
				InitParamObject param = (InitParamObject) it.next();
				if (param.name != null && param.value != null) {
					properties.setProperty(param.name, param.value);
				}
			}
			return properties;
		}
	}

	private static class ServletTypeObject extends MinimalEObjectImpl.Container implements ServletType {
		String className;

		public boolean isServletType() {
			return true;
		}

		public String getClassName() {
			return className;
		}
	}

	private static class JspTypeObject extends MinimalEObjectImpl.Container implements WebType {
		public boolean isServletType() {
			return false;
		}
	}

	private static class InitParamObject extends MinimalEObjectImpl.Container implements InitParam {
		String name;
		String value;

		public String getParamName() {
			return name;
		}

		public String getParamValue() {
			return value;
		}
	}

	private static class WelcomeFileListObject extends MinimalEObjectImpl.Container implements WelcomeFileList {
		final EList files = new BasicEList();

		public EList getFile() {
			return files;
		}
	}

	private static class WelcomeFileObject extends MinimalEObjectImpl.Container implements WelcomeFile {
		String name;

		public String getWelcomeFile() {
			return name;
		}
	}
}
