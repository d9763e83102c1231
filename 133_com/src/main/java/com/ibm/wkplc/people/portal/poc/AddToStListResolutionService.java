/*
 * Resolves a URI by wrapping it in CAI form and passing it to the shared COR resolution service,
 * and acts further only when that delegate reports failure. In that case it asks the user
 * management profile for the current user. When there is none, it builds a protected portal URL
 * whose URI prefixes the original with the People Finder object ID, writes it as text and resolves
 * that text again as a redirect. The boolean returned is always the delegate's first answer. URI
 * syntax and I/O failures are wrapped in resolver exceptions.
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

/**
 * Handling POC URLs
 *
 */
public class AddToStListResolutionService implements ResolutionService
{
    /**
     * A per-instance logger, unlike the static loggers in the sibling services.
     */
    private PersonTagLogger _logger = new PersonTagLogger(AddToStListResolutionService.class);

    /**
     * Both the first resolution and the redirect resolution go through this one shared singleton.
     */
    protected final ResolutionService _delegate = CORResolutionService.SINGLETON;
    
    public boolean resolve(Resolved resolved, URI uri, String siteURL, Map map, Set set, Context context)
            throws ResolutionException, StateException {
        if (_logger.isLogging(111)) {
            Object[] parms = { "AddToStListResolutionService", resolved, uri, siteURL, map, context };
            _logger.traceEntry("AddToStListResolutionService.resolve", parms);
        }
        try {
            // Wraps the incoming URI in the CAI form handed to the delegate. A syntax failure
            // surfaces as URISyntaxException and is rethrown below as ResolutionURIException.
            URI newCaiUri = CaiURI.newInstance(uri);

            boolean retValue = _delegate.resolve(resolved, newCaiUri, siteURL, map, set, context);
            
            if (_logger.isTraceEntryExitEnabled()) {
                _logger.traceExit("AddToStListResolutionService.resolve retValue", Boolean.valueOf(retValue));
            }

            if (retValue == false) {
                User activeUser = null;
                // the delegate could not resolve the URI; look up the current user

                try {
                	// A PumaException leaves activeUser null, so a failed user lookup is handled
                	// the same way as a request with no user.
                	PumaProfile myPumaProfile = PumaHelper.getPumaProfile();
                	activeUser = myPumaProfile.getCurrentUser();   
                	if (_logger.isTraceEntryExitEnabled()) {
                        _logger.traceExit("AddToStListResolutionService.resolve USER", activeUser);
                    }
                }
                catch (PumaException pe) {
                    pe.printStackTrace();
                }
                
                
                // Only the null-user case gets the redirect. A request with a user and an
                // unresolved URI simply returns false.
                if (activeUser == null) {
                    // Anonymous case: redirect through a protected URL to the People Finder page
                	try
                    {
                        // When the lookup returns null, no redirect is attempted and false is
                        // still returned.
                        Object lookedUp = new InitialContext().lookup("portal:service/resolver/CorPocServiceHome");
                        CorPocServiceHome corPocServiceHome = null;

                        if (lookedUp != null)
                        {
                            corPocServiceHome = (CorPocServiceHome) lookedUp;
                            
                            // The URL factory comes from the COR POC service bound to this
                            // request's context.
                            PocURL pocURL = corPocServiceHome.getCorPocService(context).getURLFactory()
                                    .newURL(Boolean.valueOf(false));
                            
                            // Example: an incoming uri of x:y becomes
                            // nm:oid:ibm.portal.People.Finder:x:y, which addresses the People
                            // Finder object with the original URI appended.
                            URI aPortletUri = new URI("nm:oid:ibm.portal.People.Finder"+":"+uri.toString());
                            pocURL.setURI(aPortletUri);
                            // Marks the URL as protected before it is serialized.
                            pocURL.setProtected(true);
                            StringWriter sWriter = new StringWriter();
                            // writeDispose writes the URL text into the writer and releases the
                            // URL, so pocURL must not be used after this line.
                            pocURL.writeDispose(sWriter);
                            
                            // Logged without the enabled check that guards the other trace calls.
                            _logger.traceExit("AddToStListResolutionService.resolve pocURL", sWriter.toString());
                            
                            URI requestedURI = RedirectURI.newInstance(sWriter.toString());
                            // This second resolve fills in resolved with the redirect target. Its
                            // return value is not used, and the method still returns the original
                            // false.
                            _delegate.resolve(resolved, requestedURI, siteURL, map, set, context);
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
        } catch (URISyntaxException urise) {
            if(_logger.isLogging(111)) {
                _logger.text(111,  "AddToStListResolutionService.resolve", "cought URISyntaxException " + urise);
            }
            // Checked exceptions are wrapped in the resolver's own exception types so that the
            // declared throws clause holds.
            throw new ResolutionURIException(urise);
        } catch (IOException ioe) {
            if(_logger.isLogging(111)) {
                _logger.text(111,  "AddToStListResolutionService.resolve", "cought IOException " + ioe);
            }
            throw new ResolutionIOException(ioe);
        }
    }
    
}
