/*
 * Builds proxy policies from SAX events while still passing every event downstream. When a policy
 * element starts, the outer filter reads its attributes and creates a PolicyImpl. It registers
 * that policy under one or more normalized paths in the mapping that the mapping handler currently
 * holds. It then puts the inner handler into the chain ahead of the saved downstream handler. The
 * inner handler turns each child element's text into policy and cookie-rule settings, and when the
 * policy ends the policy is initialised, the inner handler is emptied and the saved handler is
 * restored.
 */
package com.ibm.mm.proxy.parser;

import com.ibm.mashups.proxy.configuration.ProxyConfigProvider;
import com.ibm.mashups.proxy.exceptions.AjaxProxyConfigurationException;
import com.ibm.mm.proxy.mapping.MappingImpl;
import com.ibm.mm.proxy.rules.CookieRuleImpl;
import com.ibm.mm.proxy.rules.PolicyImpl;
import com.ibm.mm.proxy.util.URINormalizer;
import com.ibm.mm.proxy.util.URLHelper;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

public class PolicyHandler extends XMLFilterImpl implements com.ibm.mm.proxy.Constants, Constants, ContentHandler {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, , " //$NON-NLS-1$
			+ "(C) 5724-U69 Copyright Example Corp. 2008, 2010, 2012 - All Rights reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final String LOG_CLASS = PolicyHandler.class.getName();
    private static final Level LOG_LEVEL = Level.FINER; 
    /**
     * The logger has a resource bundle, so texts such as "proxy_parser_duplicate_policies_2" are
     * used as message keys rather than logged literally.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages"); //$NON-NLS-1$

	/**
	 * One inner handler serves each policy in turn: it is reset at every policy start and emptied
	 * at every policy end.
	 */
	protected InternalPolicyHandler policyHandler;
	/**
	 * Downstream handler saved at a policy start so the matching end can restore it; while a
	 * policy is open it sits downstream of the inner handler, so it still receives every event.
	 */
	protected ContentHandler defaultHandler;
    /**
     * Supplies the mapping that new policies are registered in; a current mapping must exist when
     * a policy element arrives.
     */
    protected final MappingHandler mappingHandler;
    /**
     * May be null; then, or when it resolves nothing, the policy URL is registered as written.
     */
    protected final ProxyConfigProvider configProvider;

	/**
	 * Constructor PolicyHandler.
	 */
	public PolicyHandler(MappingHandler mappingHandler, ProxyConfigProvider configProvider) {
		super();
        
        boolean _debug = LOGGER.isLoggable(LOG_LEVEL); // performance
        if (_debug) {
            LOGGER.entering(LOG_CLASS, "PolicyHandler(mappingHandler, configProvider)", new Object[] {mappingHandler, configProvider}); //$NON-NLS-1$
        }

        if (_debug) {
            LOGGER.log(LOG_LEVEL, "Creating internal PolicyHanlder"); //$NON-NLS-1$
        }
 		policyHandler = new InternalPolicyHandler();
        
        this.mappingHandler = mappingHandler;
        this.configProvider = configProvider;
        
        if (_debug) {
            LOGGER.exiting(LOG_CLASS, "PolicyHandler(mappingHandler, configProvider)"); //$NON-NLS-1$
        }
	}

	/**
	 * Returns null before the first policy and after each policy end, because endElement disposes
	 * the inner handler's reference.
	 */
	public PolicyImpl getPolicy() {
		return policyHandler.getPolicy();
	}

	/**
	 * @see org.xml.sax.helpers.XMLFilterImpl#startElement(String, String, String,
	 *      Attributes)
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        boolean _debug = LOGGER.isLoggable(LOG_LEVEL); // performance
        if (_debug) {
            LOGGER.entering(LOG_CLASS, "startElement(uri, localName, qName, attributes)", new Object[] {uri, localName, qName, attributes}); //$NON-NLS-1$
        }
        
		// Only policy elements change the chain; every other element passes straight through to
		// whichever handler is current.
		if ("policy".equals(localName)) {
			defaultHandler = getContentHandler();
			PolicyImpl policy;
			try {
				String url = attributes.getValue("url");
				String acf = attributes.getValue("acf");
				String basicAuthSupport = attributes.getValue("basic-auth-support");
				String authSupport = attributes.getValue("auth-support");
				// The policy is built even without a url attribute; acf and both support flags
				// keep their defaults unless present, and parseBoolean turns anything but a
				// case-insensitive "true" into false.
				policy = new PolicyImpl(url);
				if (acf != null)
					policy.setAcf(acf);
				if (basicAuthSupport != null)
					policy.setBasicAuthSupport(Boolean.parseBoolean(basicAuthSupport));
				if (authSupport != null)
					policy.setAuthSupport(Boolean.parseBoolean(authSupport));
                // If there is no current mapping, the calls below throw a NullPointerException,
                // which the catch wraps in a SAXException.
                MappingImpl currentMapping = mappingHandler.getCurrentMapping();
                List<String> resolvedURLs = null;
                if (configProvider != null) {
                    resolvedURLs = configProvider.resolveEndpointURL(url);
                }
                // A null result means no resolution applies, so the URL itself is used; an empty
                // list instead registers the policy under no path at all.
                if (resolvedURLs == null) {
                    // this check ensures that Endpoints are unique
                    //
                    // The rule URL is normalized and converted to a path
                    String normalizedURL = URINormalizer.normalize(url);
                    if (_debug) {
                        LOGGER.log(LOG_LEVEL, "Rule URL: "+ url); //$NON-NLS-1$
                        LOGGER.log(LOG_LEVEL, "Norm URL: "+ normalizedURL); //$NON-NLS-1$
                        LOGGER.log(LOG_LEVEL, "acf / basicauth: " + acf + " / " + basicAuthSupport); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    String currentPath = URLHelper.URLAsPath(normalizedURL);
                    // In this branch a duplicate path is a configuration error: it is logged as
                    // severe and thrown, ending this startElement.
                    if (currentMapping.getPolicies().exists(currentPath))
                    {
                        // Duplicate policy found
                        LOGGER.log(Level.SEVERE, "proxy_parser_duplicate_policies_2", new Object[] {currentMapping.getPolicies().match(currentPath), policy}); //$NON-NLS-1$
                        throw new AjaxProxyConfigurationException("proxy_exception_policy_already_exists_0"); //$NON-NLS-1$
                    }
                    if (_debug) {
                        LOGGER.log(LOG_LEVEL, "Adding policy {1} to mapping {0}", //$NON-NLS-1$
                                        new Object[] { mappingHandler.getCurrentMapping().getPath(), URLHelper.URLAsPath(normalizedURL) });
                    }
                    currentMapping.getPolicies().put(URLHelper.URLAsPath(normalizedURL), policy);
                } else {
                    // Every resolved URL receives the same PolicyImpl object, so one policy can
                    // serve several paths.
                    for (String resolvedURL : resolvedURLs) {
                        String normalizedURL = URINormalizer.normalize(resolvedURL);
                        String currentPath = URLHelper.URLAsPath(normalizedURL);
                        // Here a duplicate is logged at the trace level and only that path is
                        // skipped; the remaining resolved URLs are still registered.
                        if (currentMapping.getPolicies().exists(currentPath)) {
                            // duplicate resolved path: the current policy is skipped for it
                            LOGGER.log(LOG_LEVEL, "proxy_parser_duplicate_policies_2", new Object[] { //$NON-NLS-1$
                                    currentMapping.getPolicies().match(currentPath), policy });
                            continue;
                        }
                        if (_debug) {
                            LOGGER.log(LOG_LEVEL,
                                    "Adding policy {0} to mapping {1} with resolved path {2}", //$NON-NLS-1$
                                    new Object[] { url, mappingHandler.getCurrentMapping().getPath(),
                                            URLHelper.URLAsPath(normalizedURL) });
                        }
                        currentMapping.getPolicies().put(URLHelper.URLAsPath(normalizedURL), policy);
                    }
                }
			} catch (Exception e) {
				// Any failure, including the duplicate error above, reaches the parser wrapped as
				// a SAXException, and the chain is left unswapped.
				throw new SAXException(e);
			}
			// The inner handler receives its policy and downstream handler before startDocument,
			// whose assertion needs the policy, and before super.startElement below forwards the
			// policy tag itself to it.
			policyHandler.reset(policy);
			setContentHandler(policyHandler);
			policyHandler.setContentHandler(defaultHandler);
			policyHandler.startDocument();
		} else {
            // Transformation elements are only logged; like every other non-policy element they
            // are forwarded unchanged.
            if ("transformation".equals(localName)) {
                if (_debug) {
                    LOGGER.log(LOG_LEVEL, "skipping configuration element <" + localName + ">"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
		super.startElement(uri, localName, qName, attributes);
        if (_debug) {
            LOGGER.exiting(LOG_CLASS, "startElement(uri, localName, qName, attributes)"); //$NON-NLS-1$
        }
	}

	/**
	 * @see org.xml.sax.helpers.XMLFilterImpl#endElement(String, String, String)
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Forwarded first, so the inner handler sees the closing policy tag before it is detached.
		super.endElement(uri, localName, qName);
		if ("policy".equals(localName)) {
			// init runs once per policy, after all child elements have filled it.
			policyHandler.getPolicy().init();
			policyHandler.endDocument();
			policyHandler.dispose();
			// Events after the policy go straight to the restored handler again.
			setContentHandler(defaultHandler);
		}
	}

	/**
	 * InternalPolicyHandler
	 */
	protected class InternalPolicyHandler extends XMLFilterImpl {

		private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, , " //$NON-NLS-1$
				+ "(C) 5724-U69 Copyright Example Corp. 2008, 2010, 2012 - All Rights reserved. " //$NON-NLS-1$
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
				+ "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		protected PolicyImpl policy;
    /**
     * Cookie rule assembled from direction, scope, handling and namespaced cookie children;
     * created lazily and cleared when its cookie-rule element ends.
     */
    private CookieRuleImpl currentCookieRule;
		/**
		 * Holds text of the most recently started element only; it is null after any end tag until
		 * the next start, so text between an end tag and the next start tag is dropped.
		 */
		protected StringBuffer buffer;

		/*
		 * @see org.xml.sax.ContentHandler#startDocument()
		 */
		public void startDocument() throws SAXException {
			// Checked only when assertions are enabled; reset must have been called first.
			assert (policy != null);
		}

		/*
		 * @see org.xml.sax.ContentHandler#startElement(String, String, String, Attributes)
		 */
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			// A fresh buffer per start tag means a parent's text gathered before a child starts is
			// discarded.
			buffer = new StringBuffer();
			super.startElement(uri, localName, qName, attributes);
		}

		/*
		 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
		 */
		public void characters(char ch[], int start, int length) throws SAXException {
			if (buffer != null)
				buffer.append(ch, start, length);
			super.characters(ch, start, length);
		}

		/**
		 * @see org.xml.sax.ContentHandler#endElement(String, String, String)
		 */
		public void endElement(String uri, String localName, String qName) throws SAXException {
            boolean _debug = LOGGER.isLoggable(LOG_LEVEL); // performance
            if (_debug) {
                LOGGER.entering(LOG_CLASS, "endElement(uri, localName, qName)", new Object[] {uri, localName, qName}); //$NON-NLS-1$
            }
            
			// An element with no text gives the empty string, so an empty method element adds an
			// empty action.
			String currentString = buffer != null ? buffer.toString() : "";
			// For example <method>GET</method> arrives as start, characters "GET" and end, so
			// "GET" is added to the actions; names are matched by local name alone, except for
			// cookie's namespace check below.
			if ("method".equals(localName)) {
                if (_debug) {
                    LOGGER.log(LOG_LEVEL, "Adding METHOD " + currentString + " to policy"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				policy.getActions().add(currentString);
			} else if ("cookie".equals(localName)) {
                if (_debug) {
                    LOGGER.log(LOG_LEVEL, "Adding COOKIE " + currentString + " to policy"); //$NON-NLS-1$ //$NON-NLS-2$
                }
			  // A cookie in the 2.0 outbound namespace belongs to the cookie rule being built,
			  // otherwise to the policy; both are lower-cased, so JSESSIONID is stored as
			  // jsessionid.
			  if (uri.equals("http://www.ibm.com/xmlns/prod/sw/http/outbound/proxy-config/2.0")) {
          getCurrentCookieRule().getCookies().add(currentString.toLowerCase());
			  }
			  else { 
				policy.getCookies().add(currentString.toLowerCase());
			  }
			} else if ("header".equals(localName)) {
                if (_debug) {
                    LOGGER.log(LOG_LEVEL, "Adding HEADER " + currentString + " to policy"); //$NON-NLS-1$ //$NON-NLS-2$
                }
				policy.getHeaders().add(currentString);
			} else if ("classname".equals(localName)) {
                if (_debug) {
				    LOGGER.log(LOG_LEVEL, "Adding FILTER_FACTORY " + currentString + " to policy"); //$NON-NLS-1$ //$NON-NLS-2$
                }
				policy.getFilterFactories().add(currentString);
				// One empty metadata map is added per filter factory, so the two lists grow
				// together.
				policy.getFilterMetaData().add(new HashMap()); // empty meta data entry for this filter factory
			} else if ("mime-type".equals(localName)) {
                if (_debug) {
				    LOGGER.log(LOG_LEVEL, "Adding MIMETYPE " + currentString + " to policy"); //$NON-NLS-1$ //$NON-NLS-2$
                }
				policy.getMimeTypes().add(currentString);
			} else if ("user".equals(localName)) {
                if (_debug) {
				    LOGGER.log(LOG_LEVEL, "Adding USER " + currentString + " to policy"); //$NON-NLS-1$ //$NON-NLS-2$
                }
				policy.getUsers().add(currentString);
      } else if ("direction".equals(localName)) {
        if (_debug) {
          LOGGER.log(LOG_LEVEL, "Adding DIRECTION " + currentString + " to cookie rule"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // direction, scope and handling all create the current rule on first use, so their order
        // within a cookie-rule does not matter.
        getCurrentCookieRule().setDirection(currentString);
      } else if ("scope".equals(localName)) {
        if (_debug) {
          LOGGER.log(LOG_LEVEL, "Adding SCOPE " + currentString + " to cookie rule"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        getCurrentCookieRule().setScope(currentString);
      } else if ("handling".equals(localName)) {
        if (_debug) {
          LOGGER.log(LOG_LEVEL, "Adding HANDLING " + currentString + " to cookie rule"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        getCurrentCookieRule().setHandling(currentString);
      } else if ("cookie-rule".equals(localName)) {
        if (_debug) {
          LOGGER.log(LOG_LEVEL, "Adding COOKIE_RULE " + currentString + " to policy"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Moves the finished rule into the policy and clears the field so the next cookie-rule
        // starts a new one; the cookie-rule element's own text is not used.
        if (getCurrentCookieRule() != null) {
          policy.getCookieRules().add(getCurrentCookieRule());
          currentCookieRule = null;
        }
			}
			
			// Cleared after every end tag so a parent's trailing text is not appended to a stale
			// buffer.
			buffer = null;
			super.endElement(uri, localName, qName);
		}

		/*
		 * @see org.xml.sax.ContentHandler#endDocument()
		 */
		public void endDocument() throws SAXException {
		}

		/**
		 * Resets this handler to the given policy.
		 */
		public void reset(PolicyImpl policy) {
			// Only the policy is replaced; the buffer and current cookie rule are left as they
			// are.
			this.policy = policy;
		}

		public PolicyImpl getPolicy() {
			return policy;
		}

		public void dispose() {
			policy = null;
		}

    /**
     * Creates the rule on demand, so callers never receive null.
     */
    protected CookieRuleImpl getCurrentCookieRule() {
      if (currentCookieRule == null) {
        currentCookieRule = new CookieRuleImpl();
      }
      return currentCookieRule;
    }
	}
}
