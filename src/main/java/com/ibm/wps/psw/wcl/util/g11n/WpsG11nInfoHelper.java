package com.ibm.wps.psw.wcl.util.g11n;

import com.ibm.g11n.DefaultG11nInfo;
import com.ibm.g11n.G11nInfo;
import com.ibm.g11n.portal.G11nInfoService;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * <code>WpsG11nInfoHelper</code> collects utility methods for retrieving
 * a G11nInfo object when running in WebSphere Portal.
 * 
 * 
 */
public class WpsG11nInfoHelper {
	/**
	 * Request attribute key under which the G11nInfo object is cached.
	 */
	private static final String PORTAL_G11NINFO_KEY = "com.ibm.g11n.portal.G11NINFO_KEY";

	/**
	 * Get portal G11NInfo object
	 * 
	 * @param request
	 *            : portlet request object
	 * @return G11NInfo
	 */
	public static G11nInfo getG11nInfo(PortletContext ctx, PortletRequest request) {

		G11nInfo info = null;

		InternalPortletRequest internalPortletRequest = PortletUtils
				.getInternalRequest(request);

		HttpServletRequest servletRequest = internalPortletRequest
				.getHttpServletRequest();

		// check if a G11NInfo obj is already associated with this request
		info = (G11nInfo) servletRequest
				.getAttribute(PORTAL_G11NINFO_KEY);
		// The result is cached on the underlying servlet request, so the service lookup and
		// fallback run at most once per request.
		if (info == null) {
			if (ctx!= null && request != null) {
				// A service error or a missing G11n service class is swallowed, and the default
				// below is used instead.
				try {
					G11nInfoService service = (G11nInfoService) ctx
							.getService(G11nInfoService.class);
					info = service.getG11nInfo(request);
				} catch (PortletServiceException pse) {
					//TODO need to log this
				} catch (NoClassDefFoundError ncdfe) {
					//ignore
				}
			}

			if (info == null) {
				// Use a DefaultG11nInfo if all other ways failed. The Default
				// will use the request locale, if available,
				// or Locale.getDefault()
				Locale locale = null;
				if (request != null)
					locale = request.getLocale();
				if (locale == null)
					locale = Locale.getDefault();
				info = new DefaultG11nInfo(locale);
			}

			// Even the fallback is cached, so later calls in the same request don't retry the
			// service.
			servletRequest
					.setAttribute(PORTAL_G11NINFO_KEY, info);
		}

		return info;
	}

}
