/*
 * Routes portal requests before the rest of the filter chain handles them. It maps readable URL
 * paths to their assigned portal URLs. A path under the virtual-portal marker gets a redirect to a
 * fresh portal URL built from an empty state. A path that is neither root nor internal is matched
 * against the mapping URL tree, and the request is wrapped with shortened path info plus request
 * attributes that describe the match. When the feature is off, requests pass through unchanged.
 * init must run before mapping requests, because the virtual-portal label lookup uses the
 * Identification service it fetches.
 */
package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.mappingurl.BestMatchResult;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.mappingurl.MappingURLLocator;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.wps.engine.HostnameFromVPHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter that resolves mapping URLs to the assigned portal URLs.
 */
public class URLAnalyzer implements Filter, Constants {

  private static Logger LOGGER= LogManager.getLogManager().getLogger(URLAnalyzer.class);

  /**
   * Read once at class load, so changing the configuration needs a restart; it defaults to
   * "/!ut/p".
   */
  private static final String INTERNAL_PORTAL_URL_IDENTIFIER =
      Config.getParameters().getString("wps.mappingurl.portal_url_identifier","/!ut/p");

  /**
   * With the default identifier this is "/!ut/p/vp". It starts with the internal identifier, so
   * the redirect branch is the only branch that handles such paths.
   */
  private static final String VP_URL_IDENTIFIER =
      INTERNAL_PORTAL_URL_IDENTIFIER + "/"+ "vp";

  /**
   * Defaults to true, so mapping is active unless it is turned off explicitly.
   */
  private static final boolean MAPPING_URL_ENABLED =
      Config.getParameters().getBoolean("wps.mappingurl.enabled",true);

  /**
   * Set by init and cleared by destroy; doFilter uses it only when a request's virtual portal
   * differs from the default one.
   */
  private Identification identification;

  /**
   *
   * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
   */
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
      ServletException {
    if (!MAPPING_URL_ENABLED) {
      //Mapping URL feature disabled
      chain.doFilter(request,response);
    } else {
      boolean loggable = this.LOGGER.isLogging(111);
      // if mappingurl support is switched on do the following:
      if (loggable) {
        this.LOGGER.entry(111,"doFilter");
      }
      HttpServletRequest httpRequest = (HttpServletRequest) request;
      if (loggable) {
        this.LOGGER.text(111,"doFilter","Internal portal url identifier :"+INTERNAL_PORTAL_URL_IDENTIFIER);
      }
      MappingURLRequestWrapper newRequest = null;

      String pathInfo = httpRequest.getPathInfo();

      if (loggable) {
        this.LOGGER.text(111,"doFilter","PathInfo:"+pathInfo);
      }
      // if the path info starts with the virtual portal url identifier,
      // a new url is created and a redirect to it is sent
      if( (pathInfo != null) && (pathInfo.startsWith( VP_URL_IDENTIFIER )) )
      {
        try
        {
          StateManagerService stateNavModService = (StateManagerService)
              ServiceManager.getService( StateManagerService.class, true );
          StateManager sm = stateNavModService.getStateManager();
          StateHolderController sh = sm.newState();

          URLAccessorFactoryEx urlFactory = (URLAccessorFactoryEx)
              sm.getAccessorFactory( URLAccessorFactoryEx.class );

          // EMPTY_COPY starts the URL from a new empty state, so the redirect target carries no
          // navigational state from this request.
          EngineURL eu = (EngineURL) urlFactory.newURL((HttpServletRequest) request, (HttpServletResponse) response, sh, com.ibm.portal.state.Constants.EMPTY_COPY );

          // Marks the URL as unprotected before it is written; writeDispose writes the URL text
          // and disposes it, so eu must not be used afterwards.
          eu.setProtected( Boolean.FALSE ) ;
          StringWriter stringWriter   = new StringWriter();
          eu.writeDispose( stringWriter );
          ((HttpServletResponse) response).sendRedirect( stringWriter.toString() );
          return;
        } catch (Exception e) {
          // Any failure while building or sending the redirect is wrapped with its cause and
          // rethrown, so the request does not continue down the chain.
          ServletException servletException = new ServletException("Unable to create or execute redirect.");
          servletException.initCause(e);
          throw servletException;
        }
      }
      // A path info of length 1 (just "/") and internal portal URLs skip mapping; a null path info
      // skips it too.
      if ((pathInfo != null)
          && (pathInfo.length() != 1)
          && !pathInfo.startsWith(INTERNAL_PORTAL_URL_IDENTIFIER)) {
        if (loggable) {
          this.LOGGER.text(111,"doFilter","Determined Mapping URL");
        }
        try {

          MappingURLTreeModelImpl mappingURLTreeModel = MappingURLTreeModelImpl.getInstance();
          // The locator is fetched with a null principal, so matching does not depend on the
          // requesting user.
          MappingURLLocator mappingURLLocator = mappingURLTreeModel.getLocator(null);
          ObjectID vpOid = VirtualPortalIdentification.getVirtualPortalID(httpRequest);
          if (loggable) {
            this.LOGGER.text(111,"doFilter","Virtual Portal Object ID: "+vpOid);
          }
          // The cached virtual portal ID for the null request is cleared first, so the next call
          // works out the current default virtual portal again.
          VirtualPortalIdentification.cleanUp(null);
          ObjectID vpOidForNullUser = VirtualPortalIdentification.getVirtualPortalID(null);
          if (loggable) {
            this.LOGGER.text(111,"doFilter","Default Virtual Portal Object ID: "+VirtualPortalIdentification.getVirtualPortalID(null));
          }
          String path;
          // Requests for a non-default virtual portal are matched under that portal's label,
          // because its mappings are stored below the label in the shared tree.
          if (!vpOid.equals(vpOidForNullUser)) {
            String label = HostnameFromVPHelper.getLabel(identification.deserialize("wps.vp.url." + identification.serialize(vpOid)));
            if (loggable) {
              this.LOGGER.text(111,"doFilter","Virtual Portal Subcontext Name: "+label);
            }
            path = label+pathInfo;
            // For example, label "vp1" and path info "/home" give the search path "vp1/home" and
            // the new path info "/vp1/home". The leading slash keeps the length arithmetic further
            // down valid.
            pathInfo = '/'+path;
            if (loggable) {
              this.LOGGER.text(111,"doFilter","New PathInfo: "+pathInfo);
            }
          } else {
            path=pathInfo.substring(1);// Remove leading "/"
          }
          if (loggable) {
            this.LOGGER.text(111,"doFilter","Search string for locator request: "+path);
          }
          // Returns null when no prefix of the path matches; the compound name is the part of the
          // path that did match.
          BestMatchResult bestMatchResult = mappingURLLocator.findBestMatch(path);
          if (bestMatchResult != null) {
            Context context = bestMatchResult.getContext();
            String compoundName = bestMatchResult.getCompoundNamePart();
            if (loggable) {
              this.LOGGER.text(111,"doFilter","Part of search string for which a context was found :"+compoundName);
            }
            if (context != null) {
              if (loggable) {
                this.LOGGER.text(111,"doFilter","Context found");
              }
              PortalURL portalURL = (PortalURL) context.getAssignedObject();
              if (portalURL != null) {
                httpRequest.setAttribute("PortalURL", portalURL);
                httpRequest.setAttribute("mappingurl.orig.path",pathInfo);
                // The context labels are copied into a String array so later code gets the mapped
                // path segments without using the model.
                ArrayList segmentList = new ArrayList();
                Iterator labels = context.getLabels();
                while(labels.hasNext()) {
                  segmentList.add((String)labels.next());
                }
                httpRequest.setAttribute("mappingurl.path.elements",
                    segmentList.toArray(new String[0]));
                ObjectID portalURLVPOid = portalURL.getVirtualPortalObjectID();
                // If the mapping points to a resource in another virtual portal, the request is
                // switched to that portal so later processing resolves it there.
                if ((portalURLVPOid != null)&&(!portalURLVPOid.equals(VirtualPortalIdentification.getVirtualPortalID(httpRequest)))) {
                  VirtualPortalIdentification.setVirtualPortalID(httpRequest,portalURLVPOid);
                }
                if (loggable) {
                  this.LOGGER.text(111,"doFilter","Portal URL found. Referenced Resource "+ portalURL.getReferencedResourceID());
                }
                // Adding 1 skips the leading slash. For example, "/news/sports/today" with
                // compound name "news/sports" (11 characters) gives "/today"; "/news" with
                // compound name "news" gives an empty string, which becomes null.
                String newPathInfo = pathInfo.substring(compoundName.length() + 1);
                if (newPathInfo.length() > 0) {
                } else {
                  newPathInfo = null;
                }
                if (loggable) {
                  this.LOGGER.text(111,"doFilter","New path info "+ newPathInfo);
                }
                // The original request URL is kept as an attribute before wrapping, because the
                // wrapper reports the shortened path info.
                request.setAttribute("com.ibm.portal.requesturl",httpRequest.getRequestURL().toString());
                newRequest = new MappingURLRequestWrapper(httpRequest, newPathInfo);
                request = newRequest;

              } else {
                //No portal URL assigned to the context
                request.setAttribute("wps.mappingurl.failed",Boolean.TRUE);
              }
            } else {
              //No context in the match result
              request.setAttribute("wps.mappingurl.failed",Boolean.TRUE);
            }
          } else {
            //request is not a Mapping URL
            if (loggable) {
              this.LOGGER.text(111,"doFilter","No context found " );
            }
            // In each failure case the request continues unwrapped and only carries the failure
            // flag.
            request.setAttribute("wps.mappingurl.failed",Boolean.TRUE);
          }
        } catch (ModelException e) {
          // Each handler logs the error, sets the failure flag and removes the two attributes that
          // may already have been set, so the chain never sees a half-finished match.
          if (loggable)
            this.LOGGER.text(111,"doFilter", "Exception ", e);
          request.setAttribute("wps.mappingurl.failed",Boolean.TRUE);
          request.removeAttribute("PortalURL");
          request.removeAttribute("mappingurl.orig.path");
        } catch (VirtualPortalMappingException e) {
          if (loggable)
            this.LOGGER.text(111,"doFilter", "Exception ", e);
          request.setAttribute("wps.mappingurl.failed",Boolean.TRUE);
          request.removeAttribute("PortalURL");
          request.removeAttribute("mappingurl.orig.path");
        } catch (DataBackendException e) {
          if (loggable)
            this.LOGGER.text(111,"doFilter", "Exception ", e);
          request.setAttribute("wps.mappingurl.failed",Boolean.TRUE);
          request.removeAttribute("PortalURL");
          request.removeAttribute("mappingurl.orig.path");
        } catch (SerializationException e) {
          if (loggable)
            this.LOGGER.text(111,"doFilter", "Exception ", e);
          request.setAttribute("wps.mappingurl.failed",Boolean.TRUE);
          request.removeAttribute("PortalURL");
          request.removeAttribute("mappingurl.orig.path");
        }
      }
      try {
        chain.doFilter(request, response);
      } finally {
        request.removeAttribute("PortalURL");
        request.removeAttribute("mappingurl.orig.path");
        request.removeAttribute("com.ibm.portal.requesturl");
      }
      if (loggable) {
        this.LOGGER.exit(111,"doFilter");
      }
    }
  }

  /**
   * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
   */
  public void init(FilterConfig config) throws ServletException {
    //Look up the identification service
    try {
      // The JNDI lookup failure is wrapped in a ServletException, so the filter fails to
      // initialize instead of failing later in doFilter.
      identification = (Identification) new InitialContext().lookup("portal:service/Identification");
    } catch (NamingException e) {
      throw new ServletException(e);
    }

  }

  /**
   * @see javax.servlet.Filter#destroy()
   */
  public void destroy() {
    // Drops the service reference; doFilter would fail on a non-default virtual portal if it were
    // called after destroy.
    identification = null;
  }
}
