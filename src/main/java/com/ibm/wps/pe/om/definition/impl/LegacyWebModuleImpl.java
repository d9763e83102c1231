/*
 * Provides the web-application definition for non-standard web modules. It reports itself as
 * non-standard and active, rejects user attributes and portlet-mode lookups, and has no public
 * render parameters. Its servlet context is prepared once: a context attribute, checked twice
 * around a lock on the context, records that WebAppPreparator has created an admin servlet there.
 * The two session-scope operations put a task code and a data array into request attributes. They
 * then include the module's named admin servlet and remove the attributes afterwards. The include
 * is skipped when the module's context is the same object as ServiceManager.getContext().
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.websphere.servlet.response.StoredResponse;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.definition.PortletModeInfo;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.ServiceManager;

import java.io.IOException;

import javax.portlet.PortletMode;
import javax.portlet.UnavailableException;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.servlet.UserAttributeSet;

public class LegacyWebModuleImpl extends WebApplicationDefinitionImpl
{
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                        + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - "
                        + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		/** Log destination */
		private static final Logger logger = LogManager.getLogManager().getLogger(LegacyWebModuleImpl.class);
		
		/** Attribute indicating if this web module has been correctly initialized or not yet */
		private static final String INITIALIZED_ATTR = "com.ibm.wps.pe.webmod-initialized";
		

		/* (non-Javadoc)
		 * @see com.ibm.wps.pe.om.definition.impl.WebApplicationDefinitionImpl#isStandard()
		 */
		@Override
		public boolean isStandard()
		{
			// Legacy modules always report non-standard. legacyOnly in
			// PortletApplicationDefinitionImpl checks this value, so applications in these modules
			// may read their parameter set.
			return false;
		}

		/* (non-Javadoc)
		 * @see com.ibm.wps.pe.om.definition.impl.WebApplicationDefinitionImpl#isActive()
		 */
		@Override
		public boolean isActive()
		{
			// No deployment state is consulted, so a legacy module counts as active whenever
			// asked.
			return true;
		}

		public UserAttributeSet getUserAttributeSet()
		{
			throw new UnsupportedOperationException("Not supported for legacy web modules");
		}

		/* (non-Javadoc)
		 * @see com.ibm.wps.pe.om.definition.impl.WebApplicationDefinitionImpl#getPortletModeInformation(javax.portlet.PortletMode)
		 */
		@Override
		public PortletModeInfo getPortletModeInformation(PortletMode mode)
		{
			throw new UnsupportedOperationException("Not supported for legacy web modules");
		}

		/* (non-Javadoc)
		 * @see com.ibm.wps.pe.om.definition.WebApplicationDefinition#getPublicRenderParameter(java.lang.String)
		 */
		@Override
		public PublicRenderParameter getPublicRenderParameter(String identifier)
		{
			// No identifier can match, so every lookup yields null. This agrees with the empty
			// list from getPublicRenderParameters.
			return null;
		}

		/** Legacy web modules have no public render parameters */
		public IterableListModel<PublicRenderParameter> getPublicRenderParameters()
		{
			return ListModelHelper.<PublicRenderParameter>emptyList();
		}
		
		/**
		 * @see com.ibm.wps.pe.om.definition.impl.WebApplicationDefinitionImpl#getWebAppContext()
		 */
		@Override
		protected ServletContext getWebAppContext() throws UnavailableException
		{
			// Every context lookup passes through initializeContext. As a result, the admin
			// servlet has been created before invokeWebModuleAdminServlet looks for it by name.
			ServletContext ctx = super.getWebAppContext();
			initializeContext(ctx);
			return ctx;
		}

		/** Initializes the ServletContext if that hasn't already been done */
		private void initializeContext(ServletContext ctx) throws UnavailableException
		{
			// The unlocked check keeps the already-initialized path free of locking. The second
			// check inside the lock stops two threads that both saw null from creating the admin
			// servlet twice.
			if (ctx.getAttribute(INITIALIZED_ATTR) == null)
			{
				synchronized (ctx)
				{
					if (ctx.getAttribute(INITIALIZED_ATTR) == null)
					{
						// The flag is set before the admin servlet is created. If creation throws,
						// later calls find the flag and do not attempt creation again.
						ctx.setAttribute(INITIALIZED_ATTR, Boolean.TRUE);
						try
						{
							WebAppPreparator.createAdminServlet(ctx);
						}
						catch (ServletException e)
						{
							// The ServletException is kept as the cause of an
							// UnavailableException, the only checked type getWebAppContext
							// declares.
							UnavailableException ue = new UnavailableException("Could not initialize admin servlet");
							ue.initCause(e);
							throw ue;
						}
					}
				}
			}
		}

		/** Lets the web module's admin servlet copy the session scope of one window to another */
		public void clonePortletSessionInWebModule(HttpServletRequest request, HttpServletResponse response, PortletWindow existing, PortletWindow newWindow) throws ServletException, IOException, UnavailableException
		{
			if (logger.isLogging(112)) logger.entry(112, "clonePortletSessionInWebModule");
			try
			{
				// The admin servlet gets its work from these attributes: task code 2, with an
				// array of the existing window's session scope, the new window's session scope and
				// Boolean.FALSE.
				request.setAttribute("com.ibm.wps.pe.pc.legacy.impl.task", new Integer(2));
				request.setAttribute("com.ibm.wps.pe.pc.legacy.impl.task.data", new Object[] { existing.getPortletEntity().getSessionScope(), newWindow.getPortletEntity().getSessionScope(), Boolean.FALSE});
				
				invokeWebModuleAdminServlet(request, response);
			}
			finally
			{
				// Removing both attributes in finally keeps them off the rest of this request,
				// even when the include throws.
				request.removeAttribute("com.ibm.wps.pe.pc.legacy.impl.task");
				request.removeAttribute("com.ibm.wps.pe.pc.legacy.impl.task.data");
			}
			if (logger.isLogging(112)) logger.exit(112, "clonePortletSessionInWebModule");
		}

		/** Lets the web module's admin servlet remove the session scope of a window */
		public void removePortletSessionInWebModule(HttpServletRequest request, HttpServletResponse response, PortletWindow window) throws ServletException, IOException, UnavailableException
		{
			if (logger.isLogging(112)) logger.entry(112, "removePortletSessionInWebModule");
			try
			{
				// Task code 3 carries a two-element array: this window's session scope and
				// Boolean.FALSE.
				request.setAttribute("com.ibm.wps.pe.pc.legacy.impl.task", new Integer(3));
				request.setAttribute("com.ibm.wps.pe.pc.legacy.impl.task.data", new Object[] { window.getPortletEntity().getSessionScope(), Boolean.FALSE});
				
				invokeWebModuleAdminServlet(request, response);
			}
			finally
			{
				request.removeAttribute("com.ibm.wps.pe.pc.legacy.impl.task");
				request.removeAttribute("com.ibm.wps.pe.pc.legacy.impl.task.data");
			}
			if (logger.isLogging(112)) logger.exit(112, "removePortletSessionInWebModule");
		}

		/** Invokes the admin servlet if the web module differs from our own */
		private void invokeWebModuleAdminServlet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException, UnavailableException
		{
			try
			{
			// This call goes through the overriding getWebAppContext, so the admin servlet is
			// created here on first use.
			ServletContext webModuleContext = getWebAppContext();
			
			// This is a reference comparison, not equals. Only a context object other than the one
			// held by ServiceManager is dispatched to.
			if (webModuleContext != ServiceManager.getContext())
			{
					RequestDispatcher rd = webModuleContext.getNamedDispatcher("com_ibm_wps_AdminServlet");
					if (rd != null)
					{
						if (logger.isLogging(112)) logger.text(112, "invokeWebModuleAdminServlet", "Dispatching to request dispatcher" + rd + " in " + webModuleContext);
						// The caller's response is not passed on. Output of the include goes to a
						// new StoredResponse.
						rd.include(request, new StoredResponse());
					}
					else
					{
						// A missing named dispatcher surfaces as a ServletException and reaches
						// the caller. Only UnavailableException is caught below.
						throw new ServletException("Could not find admin servlet for context " + webModuleContext);
					}
			}
			}
			catch (UnavailableException e)
			{
				// the exception is only traced, not rethrown
				if (logger.isLogging(112)) logger.text(112, "invokeWebModuleAdminServlet", "failed", e);
			}		
		}
}
