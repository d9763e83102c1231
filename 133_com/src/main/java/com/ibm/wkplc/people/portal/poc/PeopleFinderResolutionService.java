/*
 * Resolves a URI by converting it to CAI form and passing it to the shared COR resolution service,
 * and acts further only when that delegate returns false. It then asks the user management profile
 * for the current user. With no user, it builds a protected portal URL for the original,
 * unmodified URI through the COR POC service, writes it as text and resolves that text as a
 * redirect URI. The method returns the delegate's first result, and URI syntax and I/O failures
 * are rethrown as resolver exceptions.
 */
package com.ibm.wkplc.people.portal.poc;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.cai.uri.CaiURI;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.uri.ResolutionIOException;
import com.ibm.portal.resolver.exceptions.uri.ResolutionURIException;
import com.ibm.portal.resolver.helper.CORResolutionService;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.uri.RedirectURI;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wkplc.people.common.PersonTagLogger;
import com.ibm.wps.puma.util.PumaHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class PeopleFinderResolutionService implements ResolutionService
{
    /**
     * Static, so one logger is shared by every instance.
     */
    private static PersonTagLogger _logger = new PersonTagLogger(PeopleFinderResolutionService.class);

    protected final ResolutionService _delegate;

    public PeopleFinderResolutionService()
    {
        // Assigned once here, so every instance uses the same singleton delegate.
        _delegate = CORResolutionService.SINGLETON;
    }

    public boolean resolve(Resolved resolved, URI uri, String harness, Map resParms, Set cDP,
            Context nav) throws ResolutionException, StateException
    {
        // harness, resParms, cDP and nav are passed unchanged to both delegate calls.
        Object[] parms = { uri, harness, resParms, cDP, nav };
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("PeopleFinderResolutionService.resolve", parms);
        }
        try
        {
            // A malformed URI throws URISyntaxException here, which is rethrown below as
            // ResolutionURIException.
            URI newCaiUri = CaiURI.newInstance(uri);
            Object[] ret = { newCaiUri };
            if (_logger.isTraceEntryExitEnabled()) {
                _logger.traceExit("PeopleFinderResolutionService.resolve", ret);
            }

            boolean retValue = _delegate.resolve(resolved, newCaiUri, harness, resParms, cDP, nav);
            
            if (_logger.isTraceEntryExitEnabled()) {
                _logger.traceExit("PeopleFinderResolutionService.resolve retValue", Boolean.valueOf(retValue));
            }

            if (retValue == false) {
                User activeUser = null;
                // the delegate could not resolve the URI; look up the current user

                try {
                	// A PumaException leaves activeUser null, so a failed lookup takes the same
                	// path as a request with no user.
                	PumaProfile myPumaProfile = PumaHelper.getPumaProfile();
                	activeUser = myPumaProfile.getCurrentUser();   
                	if (_logger.isTraceEntryExitEnabled()) {
                        _logger.traceExit("PeopleFinderResolutionService.resolve USER", activeUser);
                    }
                }
                catch (PumaException pe) {
                    pe.printStackTrace();
                }
                
                
                // Only the null-user case builds a redirect. Otherwise the method simply returns
                // false.
                if (activeUser == null) {
                    // Anonymous case: redirect through a protected URL for the same URI
                	try
                    {
                        Object lookedUp = new InitialContext().lookup("portal:service/resolver/CorPocServiceHome");
                        CorPocServiceHome corPocServiceHome = null;

                        if (lookedUp != null)
                        {
                            corPocServiceHome = (CorPocServiceHome) lookedUp;
                            
                            // Unlike the add-to-list variant, the URL is created with
                            // Constants.SMART_COPY and true, and it carries the original URI
                            // rather than a People Finder prefixed one.
                            PocURL pocURL = corPocServiceHome.getCorPocService(nav).getURLFactory()
                                    .newURL(Constants.SMART_COPY, Boolean.valueOf(true));
                            pocURL.setURI(uri);
                            pocURL.setProtected(true);
                            StringWriter sWriter = new StringWriter();
                            // writeDispose writes the URL text and releases the URL, so only
                            // sWriter is used after this point.
                            pocURL.writeDispose(sWriter);
                            
                            // Unlike the sibling service, the URL text is logged only when level
                            // 111 logging is enabled.
                            if (_logger.isLogging(111)) {
                                _logger.text(111,  "PeopleFinderResolutionService.resolve pocURL", sWriter.toString());
                            }
                            
                            URI requestedURI = RedirectURI.newInstance(sWriter.toString());
                            // The return value of the redirect resolve is ignored, and the method
                            // still returns the original false.
                            _delegate.resolve(resolved, requestedURI, harness, resParms, cDP, nav);
                        }
                    } catch (NamingException ne)
                    {
                        if(_logger.isErrorEnabled())
                        {
                            _logger.error("err.poc.resolver_0", "Other", null, ne);
                        }
                    }
                }
            }
            return retValue;
        } catch (URISyntaxException urise)
        {
            // These paths only wrap the exception and do no logging.
            throw new ResolutionURIException(urise);
        } catch (IOException ioe)
        {
            throw new ResolutionIOException(ioe);
        }
    }

}
