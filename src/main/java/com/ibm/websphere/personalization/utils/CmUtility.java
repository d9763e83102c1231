/*
 * Gives personalization code access to a JCR content repository for each request. Repository and
 * workspace names come from request attributes, with PersConfig defaults. Credentials are built
 * from the request's user name, and the workspace is opened through a login ticket. getWorkspace
 * first checks a workspace stored on the context, then a static WeakHashMap keyed by request and
 * workspace name, and only then calls createWorkspace. createWorkspace chains getRepository,
 * getCredentials, getWorkspaceName and the four-argument createWorkspace. The protected
 * constructor and methods let a subclass change any of these steps. Static node helpers read typed
 * property values and return null when the property is absent or reading fails.
 */
package com.ibm.websphere.personalization.utils;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.PznHttpRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.jcr.Credentials;
import javax.jcr.LoginException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.Repository;
import javax.jcr.RepositoryException;
import javax.jcr.SimpleCredentials;
import javax.jcr.Ticket;
import javax.jcr.Value;
import javax.jcr.Workspace;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResultIterator;
import javax.jcr.query.UnsupportedQueryLanguageException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;

public class CmUtility {
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger log = LogFactory.getLog(CmUtility.class);

  /**
   * A single shared instance is created at class load; callers reach the instance methods through
   * getInstance.
   */
  private static final CmUtility INSTANCE = new CmUtility();

  /**
   * Both defaults are read once, at class initialisation.
   */
  private static final String DEFAULT_REPOSITORY_NAME = PersConfig.getString("rulesRepository.jndiName");
  private static final String DEFAULT_WORKSPACE_NAME = PersConfig.getString("rulesRepository.workspace");

  // a weak hash map from request keys (request and workspace name, or the context) to workspaces.
  private static final WeakHashMap WEAK_WORKSPACE_MAP = new WeakHashMap();
  
  /**
   * Request attributes: the two name keys override the configured defaults, and the workspace key
   * lets a request carry a workspace that is used before the map.
   */
  public static final String CONTEXT_REPOSITORY_NAME_KEY = "ibmpzn:repositoryName";
  public static final String CONTEXT_WORKSPACE_NAME_KEY = "ibmpzn:workspaceName";
  public static final String CONTEXT_WORKSPACE_KEY = "ibmpzn:workspace";


  protected CmUtility() { }


  public static CmUtility getInstance() { return INSTANCE; }



  /**
   * A null context or a blank user name becomes "anonymous"; for example, "  " gives anonymous.
   * The password is always an empty char array.
   */
  public static Credentials getCredentials(RequestContext context) {
    String userName = null;
	if (context != null) {
      userName=context.getRequestUsername();
	} else {
      if (log.isDebugEnabled()) log.debug("getCredentials", "warning, null context");
	}
    if (userName==null || userName.trim().length()==0) {
      userName="anonymous";
    }

    if (log.isDebugEnabled()) log.debug("getCredentials", "userName", userName);
    return new SimpleCredentials(userName, new char[0]);
  }


  /**
   * Subclass hook that receives the repository; the base version ignores it.
   */
  protected Credentials getCredentials(Repository repository, RequestContext context) { return getCredentials(context); }



  public Workspace getWorkspace(RequestContext context) {
	Map workspaceMap = getWorkspaceMap();
	Workspace workspace = null;
	Object key = null;

    // With a null context there is no key, so every call creates a new workspace and none is
    // stored in the map.
    if (context != null) {
      key = getKey(context);
 
      // A workspace in this attribute is returned as is, without comparing it with the requested
      // workspace name.
      workspace = (Workspace)context.getRequestAttribute(CONTEXT_WORKSPACE_KEY);

      if (workspace == null) {
        // WeakHashMap is not synchronized, so every read and write locks on the map itself.
        synchronized (workspaceMap) {
          workspace = (Workspace)workspaceMap.get(key);
        }
      }

    }

    if (workspace == null) { 
		workspace = createWorkspace(context);
		// Only a successfully created workspace with a key is stored; after a null result, the
		// next call tries again.
		if (workspace != null && key != null && context != null) {
		  synchronized (workspaceMap) {
			workspaceMap.put(key, workspace);
		  }
		}
    }
	return workspace;
  }


  /**
   * The key is the list [request, workspace name], or [context, workspace name] when there is no
   * HTTP request, so one request can hold one workspace per name. ArrayList compares by its
   * elements, so a new list built from the same request and name finds the same entry.
   */
  private Object getKey(RequestContext context) {
    PznRequestObjectInterface proi = context.getPznRequestObjectInterface();

    HttpServletRequest httpRequest = null;
    if (proi instanceof PznHttpRequestObjectInterface) {
      PznHttpRequestObjectInterface rbProi = (PznHttpRequestObjectInterface)proi;
      httpRequest = rbProi.getServletRequest();
    }
    
    List key = new ArrayList(2);
    // The cast gives the conditional expression the type Object, so either the request or the
    // context can fill the first slot.
    key.add(httpRequest == null ? (Object)context : httpRequest);
    key.add(getWorkspaceName(context));

    return key;
  }


  /**
   * Strips ServletRequestWrapper layers until the innermost HttpServletRequest. If a wrapper's
   * inner request is not HTTP, it stops and returns that wrapper.
   */
  private HttpServletRequest unwrapRequest(HttpServletRequest httpRequest) {
    while (true) {
      if (httpRequest instanceof ServletRequestWrapper) {
        ServletRequest wrappedRequest = ((ServletRequestWrapper)httpRequest).getRequest();
        if (wrappedRequest instanceof HttpServletRequest) {
          httpRequest = (HttpServletRequest)wrappedRequest;
          continue;
        }
      }
      break;
    }
    return httpRequest;
  }


  /**
   * Only the workspace attribute on the context is cleared, so the next getWorkspace falls back to
   * the map.
   */
  public void releaseWorkspace(RequestContext context) {
    Map workspaceMap = getWorkspaceMap();
	Workspace workspace = null;

    if (context != null) {
      context.removeRequestAttribute(CONTEXT_WORKSPACE_KEY);
    }
  }



  protected Workspace createWorkspace(RequestContext context) {
    final String methodName = "createWorkspace";
	Workspace workspace = null;
    try {
      // A missing repository is logged and gives null. The name passed on has already had the
      // configured default applied.
      Repository repository = getRepository(context);
      workspace = createWorkspace(repository, getCredentials(repository, context), getWorkspaceName(context), context);
	} catch (RepositoryNotFoundException e) {
      log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
	}
	return workspace;
  }


  protected Workspace createWorkspace(
     Repository repository, Credentials credentials, String workspaceName, RequestContext context) {

    final String methodName = "createWorkspace";

    try {
      String workspace = workspaceName;
	  // The login happens first. A blank name falls back to the configured rules workspace. If
	  // that is also blank, the ticket's default workspace is opened.
	  Ticket ticket = repository.login(credentials);
      if (workspace == null || workspace.trim().length()==0) {
        workspace = PersConfig.getString("rulesRepository.workspace");
      }
      if (workspace == null || workspace.trim().length()==0) {
        if (log.isDebugEnabled()) log.debug(methodName, "CM login (default)");
        return ticket.getWorkspace();
      }
      if (log.isDebugEnabled()) log.debug(methodName, "CM login (named)", workspace);
      return ticket.getWorkspace(workspace);
    } catch (LoginException e) {
      log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
    } catch (RepositoryNotFoundException e) {
      log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
    } catch (RepositoryException e) {
      log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
    }
    // Every login or repository failure above is logged and ends here with null.
    return null;
  }


  protected Repository getRepository(RequestContext context)
      throws RepositoryNotFoundException {
	Repository repository = null;

    String repositoryName = getRepositoryName(context);
    try {
      // A blank name asks the factory for its default repository. The library's not-found
      // exception is rethrown as this package's RepositoryNotFoundException, carrying the name.
      if (repositoryName == null || repositoryName.trim().length()==0) {
        repository = RepositoryFactory.getRepository();
      } else {
        repository = RepositoryFactory.getRepository(repositoryName);
      }
      return repository;
    } catch (com.ibm.icm.jcr.RepositoryNotFoundException e) {
      throw new RepositoryNotFoundException(repositoryName, e);
    }
  }


  protected String getRepositoryName(RequestContext context) {
    String repositoryName = null;

    // A null or blank attribute counts as absent, so " " falls back to the configured default.
    if (context != null) {
      repositoryName = (String)context.getRequestAttribute(CONTEXT_REPOSITORY_NAME_KEY);
    }

    if (repositoryName == null || repositoryName.trim().length()==0) {
      repositoryName = DEFAULT_REPOSITORY_NAME;
    }
    return repositoryName;
  }


  protected String getWorkspaceName(RequestContext context) {
    String workspaceName = null;

    // Same fallback as for the repository name; a null context always yields the configured
    // workspace name.
    if (context != null) {
      workspaceName = (String)context.getRequestAttribute(CONTEXT_WORKSPACE_NAME_KEY);
    }

    if (workspaceName == null || workspaceName.trim().length()==0) {
      workspaceName = DEFAULT_WORKSPACE_NAME;
    }
    return workspaceName;
  }


  /**
   * Override point for where workspaces are kept; getWorkspace and releaseWorkspace both obtain
   * the map here.
   */
  protected Map getWorkspaceMap() { return WEAK_WORKSPACE_MAP; }


  /**
   * The workspace that content is read from when a collection names none.
   */
  public String getDefaultWorkspaceName() {
    return getWorkspaceName(null);
  }


  /**
   * The request's workspace of the given name, as getWorkspace finds or makes it. The credentials
   * here carry no attributes, so the map (the resource manager's credential attributes) is only
   * required.
   */
  public Workspace getWorkspaceWithCredentialAttributes(String workspaceName, Map credentialAttributesMap, RequestContext context) {
    if (credentialAttributesMap == null)
      throw new IllegalArgumentException("credentialAttributesMap cannot be null");
    // The caller's workspace name is saved and put back in finally, even if getWorkspace throws.
    // When none was set, it is restored as null.
    Object oldWsName = context.getRequestAttribute(CONTEXT_WORKSPACE_NAME_KEY);
    context.setRequestAttribute(CONTEXT_WORKSPACE_NAME_KEY, workspaceName);
    try {
      return getWorkspace(context);
    } finally {
      context.setRequestAttribute(CONTEXT_WORKSPACE_NAME_KEY, oldWsName);
    }
  }


  /**
   * The request's workspace that the rules are stored in (the configured rules workspace).
   */
  public Workspace getRulesWorkspace(RequestContext context) {
    // The empty map satisfies the non-null check in getWorkspaceWithCredentialAttributes.
    return getWorkspaceWithCredentialAttributes(DEFAULT_WORKSPACE_NAME, Collections.EMPTY_MAP, context);
  }


  public QueryResultIterator getNodesByType(String nodeType, RequestContext context) {

    final String methodName = "getNodesByType";

    QueryResultIterator qri = null;
	Workspace workspace = getWorkspace(context);

    // A null workspace is reported on standard error, and the method returns null.
    if (workspace == null) {
      System.err.println("error: workspace is null");
	} else {
      try {
	    QueryManager qm = workspace.getQueryManager();
		// The XPath expression selects nodes of the given type at any depth; query errors are
		// logged and leave the result null.
		Query query = qm.createQuery("//element(*,"+nodeType+")", 1);
		qri = query.execute();
      } catch (InvalidQueryException e) {
	    log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
      } catch (UnsupportedQueryLanguageException e) {
	    log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
      }
	}
	return qri;
  }


  public static String getStringPropertyValue(Node node, String propertyName) {
    final String methodName = "getStringPropertyValue";
    String value = null;

    try {
      // Checking hasProperty first lets a missing property give null without an exception;
      // repository errors are logged and also give null.
      if (node.hasProperty(propertyName)) {
		Property prop = node.getProperty(propertyName);
		if (prop != null) value = prop.getString();
      }
    } catch (PathNotFoundException e) {
	  log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
    } catch (RepositoryException e) {
	  log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
    }
    return value;
  }


  public static Date getDatePropertyValue(Node node, String propertyName) {
	Date value = null;
    // Delegates to getCalendarPropertyValue, so a missing or unreadable property gives null.
    Calendar cal = getCalendarPropertyValue(node, propertyName);
    if (cal != null) {
      value = cal.getTime();
    }
	return value;
  }


  public static Calendar getCalendarPropertyValue(Node node, String propertyName) {
    final String methodName = "getCalendarPropertyValue";
    Calendar value = null;

    try {
      if (node.hasProperty(propertyName)) {
		Property prop = node.getProperty(propertyName);
		if (prop != null) {
          Value valueObject = prop.getValue();
          // A value that cannot convert to a date raises ValueFormatException, which is a
          // RepositoryException, so it is logged and null is returned.
          if (valueObject != null) value = valueObject.getDate();
        }
      }
    } catch (PathNotFoundException e) {
	  log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
    } catch (RepositoryException e) {
	  log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
    }
    return value;
  }


  public static Long getLongPropertyValue(Node node, String propertyName) {
    final String methodName = "getLongPropertyValue";
    Long value = null;

    try {
      if (node.hasProperty(propertyName)) {
		Property prop = node.getProperty(propertyName);
        // The primitive long is boxed; a failed conversion is logged and leaves null.
        if (prop != null) value = new Long(prop.getLong());
      }
    } catch (PathNotFoundException e) {
	  log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
    } catch (RepositoryException e) {
	  log.error(CmUtility.class.getName(), methodName, e.getMessage(), e);
    }
    return value;
  }
}
