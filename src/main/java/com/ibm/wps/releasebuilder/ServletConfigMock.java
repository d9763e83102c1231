/*
 * Supplies a ServletConfig outside a servlet container; ReleaseBuilder.setUp passes it to
 * ServiceManager.init. Init parameters come from the Properties given to the constructor. The
 * servlet context is an inner mock that keeps attributes in its own Properties, preset with the
 * application host attribute. It answers most resource and servlet lookups with null and writes
 * log output to System.err.
 */
package com.ibm.wps.releasebuilder;

import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class ServletConfigMock implements ServletConfig {

	ServletContext context;
	Properties properties;
	
	// The servlet API members that this mock does not define come from Jetty's context outside a server.
	private class ServletContextMock extends org.eclipse.jetty.server.handler.ContextHandler.StaticContext implements ServletContext {
		/**
		 * Attributes are stored in a Hashtable-based Properties, so a null name or value in
		 * setAttribute, getAttribute or removeAttribute throws NullPointerException.
		 */
		Properties iAttributes = new Properties();

		public ServletContextMock() {
			iAttributes.put("com.ibm.websphere.servlet.application.host",
					"WebSphere_Portal");
		}

		public String getServerInfo() {
			return "MockServer :-P)";
		}

		public int getMajorVersion() {
			return 1;
		}

		public int getMinorVersion() {
			return 0;
		}

		public ServletContext getContext(String URIpath) {
			return null;
		}

		public InputStream getResourceAsStream(String path) {
			return null;
		}

		public URL getResource(String path) {
			return null;
		}

		public Set getResourcePaths(String path) {
			return null;
		}

		public String getMimeType(String file) {
			return null;
		}

		public RequestDispatcher getRequestDispatcher(String path) {
			return null;
		}

		public RequestDispatcher getNamedDispatcher(String name) {
			return null;
		}

		public String getRealPath(String path) {
			return null;
		}

		public Enumeration getServlets() {
			return null;
		}

		public Enumeration getServletNames() {
			return null;
		}

		public Servlet getServlet(String name) {
			return null;
		}

		public String getServletContextName() {
			return null;
		}

		/**
		 * An enumeration that is always empty, so the context reports no init parameter names.
		 */
		private class EnumeratorImpl implements Enumeration {

			public boolean hasMoreElements() {
				return false;
			}

			public Object nextElement() {
				return null;
			}

		}

		public Enumeration getInitParameterNames() {
			return new EnumeratorImpl();
		}

		public String getInitParameter(String name) {
			return null;
		}

		public Enumeration getAttributeNames() {
			return iAttributes.keys();
		}

		public Object getAttribute(String name) {
			return iAttributes.get(name);
		}

		public void setAttribute(String name, Object object) {
			iAttributes.put(name, object);
		}

		public void removeAttribute(String name) {
			iAttributes.remove(name);
		}

		/**
		 * Delegates to the two-argument form below with the arguments in the other order.
		 */
		public void log(Exception ex, String msg) {
			log(msg, ex);
		}

		public void log(String msg) {
			log(msg, null);
		}

		/**
		 * The message and the stack trace are each printed only when non-null, both prefixed with
		 * [Servlet Log].
		 */
		public void log(String msg, Throwable t) {
			if (msg != null) {
				System.err.println("[Servlet Log] " + msg);
			}
			if (t != null) {
				System.err.print("[Servlet Log]");
				t.printStackTrace(System.err);
			}
		}

	}

	public ServletConfigMock(Properties aProperties) {
		// A null argument yields an empty parameter set, so getInitParameter then returns null for
		// every name.
		if (aProperties == null) {
			properties = new Properties();
		} else {
			properties = aProperties;
		}
		context = new ServletContextMock();
	}

	public ServletContext getServletContext() {
		return context;
	}

	public String getInitParameter(String name) {
		// A value stored in the properties that is not a String fails this cast with
		// ClassCastException.
		return (String) properties.get(name);
	}

	public Enumeration getInitParameterNames() {
		return properties.elements();
	}

	public String getServletName() {
		return "MockServlet :-P)";
	}
}
