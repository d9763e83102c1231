/*
 * Decides whether a managed personalization artifact is shown under the vocabulary category stored
 * on the request, and resolves readable property display names for collections. setCurrentContext
 * writes the category into a request attribute, and artifactIsIncluded later reads it, resolves it
 * to a taxonomy node, and compares that node's path with the nodes named by the artifact's
 * category UUIDs. A display-name lookup goes from a collection id or resource class to a
 * collection resource, then to its resource class name and a vocabulary provider, and ends with a
 * token-by-token walk of the property tree. Every member is static, and the logger is the only
 * shared state.
 */
package com.ibm.websphere.personalization.vocabulary;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.resources.cm.CmResourceManager;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;
import com.ibm.websphere.personalization.ui.managers.ManagerProvider;
import com.ibm.websphere.personalization.ui.resources.model.ApplicationObject;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollection;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.vocabulary.model.DefaultVocabularyProvider;
import com.ibm.websphere.personalization.vocabulary.model.IProperty;
import com.ibm.websphere.personalization.vocabulary.model.IVocabularyProvider;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * Manages clients of vocabularies, including the current vocabulary context.
 *
 */
public class VocabularyContextManager {

	/**
	 * Shared by every method for entry/exit, debug and error logging; entry/exit and most debug
	 * output are built only after checking the matching level, so the string building costs
	 * nothing when that level is off.
	 */
	private static final Logger log =
		LogFactory.getLog(VocabularyContextManager.class);
	
	/**
	 * Stores the category under the request attribute key that artifactIsIncluded reads back; when
	 * that attribute reads back null, every artifact counts as included.
	 */
	public static void setCurrentContext(String currentContext,
	        RequestContext context) {
		context.setRequestAttribute("pzn.vocabulary.currentcontext", currentContext);
	}

	/**
	 * Delegates to artifactIsIncluded; the cast-free call shows ApplicationObject is an
	 * AbstractPznManagedArtifact.
	 */
	public static boolean objectIsIncluded(ApplicationObject resource,
			RequestContext context) {

		return artifactIsIncluded(resource,context);

	}

	/**
	 * Same check as the ApplicationObject overload, for resource collections.
	 */
	public static boolean objectIsIncluded(ResourceCollection resource,
			RequestContext context) {

		return artifactIsIncluded(resource,context);

	}

	/**
	 * Returns true (include) in every case except a category match, where the answer comes from
	 * contextShowsMembers for the current category. No category on the request, a null artifact, a
	 * category node that can't be found, an artifact with no categories, or no matching category
	 * all include the artifact.
	 */
	private static boolean artifactIsIncluded(AbstractPznManagedArtifact artifact, RequestContext context) {
	    final String methodName = "artifactIsIncluded";
	    if (log.isEntryExitEnabled()) {
		    log.entering(VocabularyContextManager.class.getName(), 
		            methodName,
					new Object[] {artifact != null ? artifact.getResourceName() : null, context});
	    }
		String visCat = (String) context.getRequestAttribute("pzn.vocabulary.currentcontext");
		if (log.isDebugEnabled()) {
		    log.debug(methodName, 
		            new StringBuffer()
		                .append("Current category ")
		                .append(visCat)
		                .toString());
		}
		// Without a current category or an artifact there is nothing to filter on, so the default
		// is to include.
		if(visCat == null || artifact == null) {
		    if (log.isEntryExitEnabled()) {
			    log.exiting(VocabularyContextManager.class.getName(), 
			            methodName,
			            "Default category: true");
		    }
			return true;
		}
		// A bare category name gets the default namespace prefix, e.g. "sports" becomes
		// "ibmpersonalization:sports"; a name that already holds a colon is kept as it is.
		if(visCat.indexOf(":")==-1) {
			visCat = new StringBuffer().append("ibmpersonalization:").append(visCat).toString();
		}
		// icm:categories may hold an array, a single value or nothing; the branches below
		// normalise it to an array so the loop can treat each entry as a UUID string. An empty
		// array skips the loop and falls through to the final true.
		Object resCat = artifact.getResource().get("icm:categories");

		Object[] resCats;

		if (resCat!=null && (resCat instanceof Object[])){
		  resCats = (Object[])resCat;
		} else {
		  if(resCat!=null) {
			resCats= new Object[1];
			resCats[0] = resCat.toString();
		  } else {
			resCats= new Object[0];
		  }
		}

		Workspace workspace = CmUtility.getInstance().getWorkspace(context);
		Node currentCategory = null;

		try {
			// Prefixing the taxonomy root gives an absolute path, e.g.
			// "/contentRoot/icm:taxonomy/ibmpersonalization:sports". Because visCat is reassigned
			// here, the debug message in the catch shows this full path.
			visCat = new StringBuffer().append(getCategoryNode()).append(visCat).toString();
			currentCategory = workspace.getNodeByAbsPath(visCat);
		} catch(Exception ex) {
		    //if category node not found, show collection
		    log.debug(methodName, 
		            new StringBuffer()
		                .append("Category node ")
		                .append(visCat)
		                .append(" not found")
		                .toString(),
		            ex);
		    if (log.isEntryExitEnabled()) {
			    log.exiting(VocabularyContextManager.class.getName(), 
			            methodName,
						"true");
		    }
			return true;
		}

		// The first matching category decides the result; later entries are not examined. An entry
		// whose UUID lookup throws is logged and skipped, so one bad UUID doesn't stop the search.
		for(int i=0;i<resCats.length;i++) {

			try {
				Node objectCategory = workspace.getNodeByUuid(resCats[i].toString());
				// Matches the current category itself or one below it, not a sibling whose name
				// only begins the same way.
				if(objectCategory!=null && (objectCategory.getPath().equals(currentCategory.getPath()) || objectCategory.getPath().startsWith(currentCategory.getPath() + "/"))) {
		            boolean result = contextShowsMembers(currentCategory);
		            if (log.isEntryExitEnabled()) {
					    log.exiting(VocabularyContextManager.class.getName(), 
					            methodName,
								new StringBuffer()
								    .append("category match ")
								    .append(objectCategory.getName())
								    .append(": ")
								    .append(result)
								    .toString());
		            }
		            return result;
				}

			} catch(Exception ex) {
			    log.error(VocabularyContextManager.class.getName(), 
			            methodName, 
			            new StringBuffer()
			                .append("error getting category uuid ")
			                .append(resCats[i].toString())
			                .toString(), 
			            ex);
			}

		}
		if (log.isEntryExitEnabled()) {
		    log.exiting(VocabularyContextManager.class.getName(), 
		            methodName, 
					"No match: true");
		}

		return true;

	}

	/**
	 * Root path of the taxonomy tree; it ends in "/" so a category name can be appended straight
	 * onto it.
	 */
	private static String getCategoryNode() {
		return "/contentRoot/icm:taxonomy/";
	}
	public static boolean contextShowsMembers(Node vocabContext) {
		final String methodName = "contextShowsMembers";
        return false;
	}
	
	/**
	 * get the display name for the property
	 * @param collectionName id of the collection or application object
	 * @param propertyName name of the property
	 * @param context personalization context
	 * @return the display name, or the property name if none is found
	 */
	public static String getPropertyDisplayName(String collectionName, String propertyName, PznContext context) {
		
		// Throws for an empty or null id; any RuntimeException raised while finding the collection
		// or building its providers is logged and caught, so callers then get propertyName back
		// instead of an exception.
		final String methodName = "getPropertyDisplayName";
        if (log.isEntryExitEnabled()) {
    	    log.entering(VocabularyContextManager.class.getName(), 
    	            methodName,
    	            new Object [] {collectionName, propertyName, context});
        }
		
		if ("".equals(collectionName) || collectionName == null) {
			throw new IllegalArgumentException("invalid collectionName: '" + collectionName + "'");
		}
		// Starts as the raw name so every failure path below returns the name unchanged.
		String propertyDisplayName = propertyName;
		try {
			CmResourceManager resourceManager = new CmResourceManager(); 
			CmResource res = (CmResource)resourceManager.findById(collectionName, context.getRequestContext());
			
			if (res != null) {
				propertyDisplayName = getPropertyDisplayName(res, propertyName, context);
				
			} else {
			    //no collection found w/ id=collectionName
			    if (log.isDebugEnabled()) {
					log.debug(methodName, "could not find collection or application object while looking for property display name");
			    }
			}
			
		} catch (RuntimeException e) {
		    log.error(VocabularyContextManager.class.getName(), 
		            methodName, 
		            "error getting collection or application object to find a property display name", 
		            e);
		}
		if (log.isEntryExitEnabled()) {
		    log.exiting(VocabularyContextManager.class.getName(), 
		            methodName, 
		            propertyDisplayName);
		}
		return propertyDisplayName;
	}
	
	/**
	 * Uses only the first collection registered for the resource class. Unlike the id-based
	 * method, exceptions from the resource-based lookup are not caught here and reach the caller.
	 */
	public static String getPropertyDisplayNameFromResourceClass(String resourceClassName, String propertyName, PznContext context) {  
		
		final String methodName = "getPropertyDisplayName";
        if (log.isEntryExitEnabled()) {
    	    log.entering(VocabularyContextManager.class.getName(), 
    	            methodName,
    	            new Object [] {resourceClassName, propertyName, context});
        }
		
		String propertyDisplayName = null;
		
		List collections = null;
		try {
			collections = ManagerProvider.getResourceCollectionManager(context)
					.getAllCollectionsByClass(resourceClassName, context);
		} catch (PersonalizationAuthoringException e) {
		    log.error(VocabularyContextManager.class.getName(), 
		            methodName, 
		            "error getting collections based on class name", 
		            e);
		}
		if (collections != null && collections.size() != 0) {
			ResourceCollection resourceCollection = (ResourceCollection)collections.get(0);
			propertyDisplayName = getPropertyDisplayName(resourceCollection.getResource(), propertyName, context);
		} else {
			if (log.isDebugEnabled()) {
			    log.debug(methodName, "could not find collections matching resource name");
			}
			// With no collection, or when the collection lookup failed and was logged, the raw
			// name is returned.
			propertyDisplayName = propertyName;
		}
		if (log.isEntryExitEnabled()) {
		    log.exiting(VocabularyContextManager.class.getName(), 
		            methodName, 
		            propertyDisplayName);
		}
		return propertyDisplayName;
		
	}

	/**
	 * Works out the resource class, builds the collection's vocabulary provider and the optional
	 * collection-parameters provider, and searches their properties together.
	 */
	private static String getPropertyDisplayName(Resource res, String propertyName, PznContext context) {
		
		final String methodName = "getPropertyDisplayName";
        if (log.isEntryExitEnabled()) {
    	    log.entering(VocabularyContextManager.class.getName(), 
    	            methodName,
    	            new Object [] {res, propertyName, context});
        }
        
		// ibmpersonalization:resourceClass wins; ibmpersonalization:class is the fallback when the
		// first is missing or blank. A null result from both throws here, and an empty class name
		// is rejected later by createVocabularyProvider.
		String resourceClassName = (String)res.get("ibmpersonalization:resourceClass");
		
		if (resourceClassName == null || resourceClassName.trim().length() == 0) {
            resourceClassName = (String)res.get("ibmpersonalization:class");
				
		}
        if (resourceClassName == null) {
            throw new IllegalStateException("resourceClassName cannot be null");
        }
		IVocabularyProvider provider = VocabularyContextManager.createVocabularyProvider(res.getId(), resourceClassName, getCollectionProperties(res));
		IVocabularyProvider collectionParametersProvider = VocabularyContextManager.createCollectionParametersVocabularyProvider(resourceClassName);
		
		// A missing collection-parameters provider adds no properties rather than failing.
		IProperty[] collectionParameters = collectionParametersProvider == null ? new IProperty[0] : collectionParametersProvider.getProperties(context);
		
		IProperty[] properties = provider.getProperties(context);
		
		// Vocabulary properties go before collection parameters, so when both hold a property with
		// the same name, the token walk picks the vocabulary one, since it stops at the first
		// match.
		List allPropertiesList = new ArrayList();
		allPropertiesList.addAll(Arrays.asList(properties));
		allPropertiesList.addAll(Arrays.asList(collectionParameters));
		String propertyDisplayName = getPropertyDisplayName(propertyName, (IProperty[])allPropertiesList.toArray(new IProperty[0]), context.getLocale());
		
		// A blank or missing display name from the walk falls back to the raw property name.
		if (propertyDisplayName == null || propertyDisplayName.trim().length() == 0) {
		    if (log.isDebugEnabled()) {
				log.debug(methodName, 
				        "propertyDisplayName is null or empty, setting propertyDisplayName to propertyName", 
				        new String []{propertyDisplayName, propertyName});
		    }
			propertyDisplayName = propertyName;
		}
		if (log.isEntryExitEnabled()) {
		    log.exiting(VocabularyContextManager.class.getName(), 
		            methodName, 
		            propertyDisplayName);
		}
		return propertyDisplayName;
		
	}

	/**
	 * Builds the display name of a possibly nested, dot-separated property name.
	 * @param propertyName name of the property
	 * @param properties properties to search
	 * @param locale locale for the display names
	 * @return the display name
	 */
	protected static String getPropertyDisplayName(final String propertyName, IProperty[] properties, Locale locale){
		
		final String methodName = "getPropertyDisplayName";
        if (log.isEntryExitEnabled()) {
    	    log.entering(VocabularyContextManager.class.getName(), 
    	            methodName,
    	            new Object [] {propertyName, properties});
        }
		String propertyDisplayName = null;
		String matchedName = "";
		String possibleMatch = "";
		
		StringTokenizer tokenizer = new StringTokenizer(propertyName, ".");
		String nextToken = null;
		String nextDisplayName = null;
		IProperty foundProperty = null;
		boolean ignoreRemainder = false;
		// ignoreRemainder ends the walk once a single property's name equals the whole dotted
		// name.
		while (tokenizer.hasMoreTokens() && !ignoreRemainder) {
			nextToken = tokenizer.nextToken();
			// possibleMatch is the dotted path matched so far plus this token, so a property named
			// "address.city" in the current list also matches the second token.
			if (matchedName.length() > 0) {
				possibleMatch = matchedName + "." + nextToken;
			} else {
				possibleMatch = nextToken;
			}
			nextDisplayName=nextToken;
			foundProperty = null;
			if (properties != null && properties.length > 0) {
				for(int i = 0; i < properties.length; i++) {
					// A property whose name is the full input, e.g. "a.b", matches even on the
					// first token "a"; its display name then stands for the whole path.
					if (nextToken.equals(properties[i].getName()) || possibleMatch.equals(properties[i].getName()) || propertyName.equals(properties[i].getName())) {
						foundProperty = properties[i];
						nextDisplayName = properties[i].getDisplayName(locale);
						if (matchedName.length() > 0) {
							matchedName += ".";
						}
						matchedName += nextToken;
						if (propertyName.equals(properties[i].getName())) {
						    if (log.isDebugEnabled()) {
								log.debug(methodName, 
								        "property matches entire name, ignoring remaining tokens", 
								        properties[i].getName());
						    }
							ignoreRemainder = true;
						}
						break;
					}
				}
			}
			// Joins each token's display name with "." once the first one is set; a blank first
			// display name is replaced rather than prefixed.
			if (propertyDisplayName != null && propertyDisplayName.trim().length() != 0) {
			    if (log.isDebugEnabled()) {
					log.debug(methodName, 
					        "nested property, adding '.'", 
					        new String []{propertyDisplayName, nextDisplayName});
			    }
				propertyDisplayName += "." + nextDisplayName;
			} else {
			    if (log.isDebugEnabled()) {
					log.debug(methodName, 
					        "first property of possibly nested properties, propertyDisplayName is null or empty, not adding '.'", 
					        new String []{propertyDisplayName, nextDisplayName});
			    }
				propertyDisplayName = nextDisplayName;
				
	}
			// Moves the search one level down for the next token; with no match there is nothing
			// to descend into.
			if (foundProperty != null) {
				properties = foundProperty.getPropertyType().getNestedProperties();
				if (log.isDebugEnabled()) {
					log.debug(methodName, 
					        "found property, nested properties", 
					        new Object []{foundProperty, properties});
				}
			} else {
				properties = null;
				if (log.isDebugEnabled()) {
					log.debug(methodName, "did not find property, no nested properties");
				}
			}
		}
		return propertyDisplayName;
	}
	
	/**
	 * Loads the collection properties stored on the resource.
	 * @param res the collection resource
	 * @return the loaded properties, empty if none could be loaded
	 */
	public static Properties getCollectionProperties(Resource res) {
		InputStream collectionPropStream = (InputStream)res.get("ibmpersonalization:collectionProperties");
		Properties prop = new Properties();
		if (collectionPropStream != null) {
			try {
				prop.load(collectionPropStream);
			} catch (IOException e) {
			    log.error(ResourceCollection.class.getName(), 
			            "getCollectionProperties", 
			            "unable to load properties", 
			            e);
				prop.clear();
			} finally {
				try {
					collectionPropStream.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}
		return prop;
	}
	
	/**
	 * create the vocabulary provider for the collection
	 * @param collectionName name of the collection
	 * @param resourceClassName resource class of the collection
	 * @param config collection properties
	 * @return the vocabulary provider
	 */
	public static IVocabularyProvider createVocabularyProvider(String collectionName, String resourceClassName, Properties config) {
		final String methodName = "createVocabularyProvider";
        if (log.isEntryExitEnabled()) {
    	    log.entering(VocabularyContextManager.class.getName(), 
    	            methodName,
    	            new Object [] {collectionName, resourceClassName, config});
        }
		IVocabularyProvider vocabularyProvider = null;
		// The blank check throws before any lookup, including for an empty class name coming from
		// the resource-based lookup.
		if (resourceClassName == null || resourceClassName.trim().length() == 0) {
		   throw new IllegalArgumentException("resourceClassName cannot be null");
		}
		if (config != null) {
			String vocabularyProviderClassName = config.getProperty("ibmpzn.vocabularyProvider");
			if (vocabularyProviderClassName == null || vocabularyProviderClassName.trim().length() == 0) {
			    if (log.isDebugEnabled()) {
					log.debug(methodName, "looking for provider from BeanInfo", resourceClassName);
			    }
				vocabularyProviderClassName = (String) VocabularyContextManager.getBeanInfoProperty(resourceClassName, "ibmpzn.vocabularyProvider");
			}
			if (log.isDebugEnabled()) {
				log.debug(methodName, "vocabularyProviderClassName", vocabularyProviderClassName);
		    }
			
			if (vocabularyProviderClassName != null && vocabularyProviderClassName.trim().length() > 0) {
			    vocabularyProvider = VocabularyContextManager.getVocabularyProviderInstance(collectionName, resourceClassName, config, vocabularyProviderClassName);
			}
		}
		
		if (vocabularyProvider == null) {
			//default
		    if (log.isDebugEnabled()) {
				log.debug(methodName, "using default property provider for collection", collectionName);
		    }
			vocabularyProvider = new DefaultVocabularyProvider();
			vocabularyProvider.init(collectionName, resourceClassName, config);
		}
	    if (log.isEntryExitEnabled()) {
		    log.exiting(VocabularyContextManager.class.getName(), 
		            methodName, 
		            vocabularyProvider);
	    }
		return vocabularyProvider;
	}
	
	
	
    /**
     * create the collection parameters vocabulary provider for the resource class
     * @param resourceClassName resource class whose BeanInfo names the provider
     * @return the provider, or null if none is configured
     */
    public static IVocabularyProvider createCollectionParametersVocabularyProvider(String resourceClassName) {
        
        String vocabularyProviderClassName = (String) VocabularyContextManager.getBeanInfoProperty(resourceClassName, "ibmpzn.collectionParametersVocabularyProvider");
        if (vocabularyProviderClassName == null) {
            return null;
        }
        return VocabularyContextManager.getVocabularyProviderInstance(null, resourceClassName, null, vocabularyProviderClassName);
    }
    
    
    /**
     * Loads the trimmed class name and creates it through its no-argument constructor; init runs
     * only once the instance is known to be an IVocabularyProvider. Any failure, or an object of
     * the wrong type, returns null and leaves the fallback to the caller.
     */
    private static IVocabularyProvider getVocabularyProviderInstance(String collectionName, String resourceClassName,
            Properties config, String vocabularyProviderClassName) {
        IVocabularyProvider vocabularyProvider = null;
        try {
            Class vocabularyProviderClass = Class.forName(vocabularyProviderClassName.trim());
            Object o = vocabularyProviderClass.newInstance();
            if (o instanceof IVocabularyProvider) {
                vocabularyProvider = (IVocabularyProvider)o;
                vocabularyProvider.init(collectionName, resourceClassName, config);
            } else {
                log.debug("getVocabularyProviderInstance", "IVocabularyProvoder class is not an IVocabularyProvider", o);
            }
        } catch(ClassNotFoundException e) {
            log.error(VocabularyContextManager.class.getName(), 
                    "getVocabularyProviderInstance", 
                    "ClassNotFoundException looking for provider", 
                    e);
        } catch (InstantiationException e) {
            log.error(VocabularyContextManager.class.getName(), 
                    "getVocabularyProviderInstance", 
                    "InstantiationException looking for provider", 
                    e);
            
        } catch (IllegalAccessException e) {
            //ok, will use default
        } catch (ClassCastException e) {
            log.error(VocabularyContextManager.class.getName(), 
                    "getVocabularyProviderInstance", 
                    "ClassCastException looking for provider", 
                    e);
        }
        return vocabularyProvider;
    }
	
	/**
	 * Loads the class, introspects it, and reads the named attribute from its bean descriptor. A
	 * missing class or a failed introspection is logged, and null is returned, so callers treat it
	 * like an unset attribute.
	 */
	private static Object getBeanInfoProperty(String  className, String propertyName) {
		Object vocabularyProviderClassName = null;
		try {
			BeanInfo beanInfo = Introspector.getBeanInfo(Class.forName(className));
			vocabularyProviderClassName =  beanInfo.getBeanDescriptor().getValue(propertyName);
			
		} catch(ClassNotFoundException e) {
            log.error(VocabularyContextManager.class.getName(), 
                    "getBeanInfoProperty", 
                    "ClassNotFoundException looking for provider", 
                    e);
		}  catch (IntrospectionException e) {
            log.error(VocabularyContextManager.class.getName(), 
                    "getBeanInfoProperty", 
                    "IntrospectionException looking for provider", 
                    e);
		}
		return vocabularyProviderClassName;
	}
}
