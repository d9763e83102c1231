/*
 * Decides whether personalization artifacts are visible under the vocabulary category chosen for
 * the current request, resolves localized display names for possibly dotted property names, maps
 * property names to the editor types used in evaluations, and builds vocabulary providers for
 * resource collections. All shared state lives in RequestContext attributes: the current category,
 * a display-name cache, a property-array cache and a provider cache, so results last for one
 * request only. setCurrentContext must run before objectIsIncluded for any filtering to happen.
 * Provider lookup falls through collection properties, then the resource class's BeanInfo
 * descriptor, then DefaultVocabularyProvider.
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
import com.ibm.websphere.personalization.util.WASUtils;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.vocabulary.model.DefaultVocabularyProvider;
import com.ibm.websphere.personalization.vocabulary.model.ICollectionParametersVocabularyProvider;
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

public class VocabularyContextManager {
    public static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger log = LogFactory.getLog( VocabularyContextManager.class );


    /**
     * Stores the category under the same request attribute that artifactIsIncluded reads; a bare
     * name such as "news" is later qualified to "ibmpersonalization:news", while a name that
     * already contains a colon is used unchanged.
     */
    public static void setCurrentContext( String category, RequestContext reqContext ) {
        reqContext.setRequestAttribute("pzn.vocabulary.currentcontext", category );
    }

    /**
     * Both overloads hand off to artifactIsIncluded, so application objects and collections follow
     * identical visibility rules.
     */
    public static boolean objectIsIncluded( ApplicationObject appObj, RequestContext reqContext ) {
        return artifactIsIncluded( appObj, reqContext );
    }

    /**
     * return whether the collection is visible in the current context category
     */
    public static boolean objectIsIncluded( ResourceCollection collection, RequestContext reqContext ) {
        return artifactIsIncluded( collection, reqContext );
    }

    /**
     * Defaults to true and returns false only when the current category node resolves and one of
     * the artifact's categories is that node or lies beneath it, because contextShowsMembers then
     * decides and always yields false. Example: current category "news" resolves to
     * /contentRoot/icm:taxonomy/ibmpersonalization:news; an artifact filed under
     * .../ibmpersonalization:news/sports is excluded, one filed under
     * .../ibmpersonalization:newsletter is included.
     */
    private static boolean artifactIsIncluded( AbstractPznManagedArtifact artifact, RequestContext reqContext ) {
        String methodName = "artifactIsIncluded";
        // Only assigned at the end, after no category matched; every earlier exit returns true
        // directly.
        boolean returnTrueReason = false;
        if (log.isEntryExitEnabled())
            log.entering( VocabularyContextManager.class.getName(), methodName, new Object[] { artifact != null ? artifact.getResourceName() : null, reqContext } );
        
        // what category are we in?
        String visCat = (String)reqContext.getRequestAttribute( "pzn.vocabulary.currentcontext" );
        if ( log.isDebugEnabled() ) {
            log.debug(methodName, "Current category "+visCat);
        }
        // if we're not in a category - if we don't care; return true.
        if ( visCat == null || artifact == null ) {
            if (log.isEntryExitEnabled())
                log.exiting( VocabularyContextManager.class.getName(), 
                             methodName, "Default category: true" );
            return true;
        }
        
        // a category without a prefix belongs to the personalization namespace
        if ( visCat.indexOf(":")  == -1 ) {
            visCat = "ibmpersonalization:"+visCat;
        }
        
        // request and session objects cannot be limited on context - so always include them
        if ( artifact.getResourceName().equals( "ibmpersonalization:aoRequest" ) || artifact.getResourceName().equals( "ibmpersonalization:aoSession" ) ) {
            // These two built-in objects bypass the category check and return without exit
            // tracing.
            return true;
        }
            
        // what categories is the object associated?
        Object resCat = artifact.getResource().get( "icm:categories" );
        // switch from object - maybe object[] ...
        Object[] resCats;
        if ( resCat != null && resCat instanceof Object[] ) {
            resCats = (Object[]) resCat;
        }
        else {
            // A single value becomes a one-element array via toString; a missing attribute becomes
            // an empty array, which skips the loop and makes the method return true.
            if ( resCat != null )
                resCats = new Object[] { resCat.toString() };
            else
                resCats = new Object[] { } ;
        }
        
        // The same workspace serves both the path lookup of the current category and the UUID
        // lookups of the artifact's categories.
        Workspace workspace = CmUtility.getInstance().getWorkspace( reqContext );
        Node currentCategory = null;
        try {
            // The taxonomy root ends with "/", so "ibmpersonalization:news" yields
            // /contentRoot/icm:taxonomy/ibmpersonalization:news; any exception from the lookup,
            // including a missing node, makes the artifact visible.
            visCat = getCategoryNode()+visCat;
            currentCategory = workspace.getNodeByAbsPath( visCat );
        } catch ( Exception e ) {
            // if the category node wasn't found; return true - default is unbounded
            log.debug(methodName, "Category node "+visCat+" not found", e );
            if ( log.isEntryExitEnabled() )
                log.exiting( VocabularyContextManager.class.getName(), 
                             methodName, "true" );
            return true;
        }
        for ( int i = 0; i < resCats.length; i++ ) {
            try {
                // Each entry is looked up as a node UUID; entries that resolve to null are
                // skipped.
                Node objectCategory = workspace.getNodeByUuid( (resCats[i]).toString() );
                if ( objectCategory == null )
                    continue;
                // A category equal to the current one or anywhere beneath it counts as a match,
                // a sibling whose name only begins the same way does not. The first match ends the loop.
                if ( objectCategory.getPath().equals( currentCategory.getPath() ) || objectCategory.getPath().startsWith( currentCategory.getPath() + "/" ) ) {
                    // The first matching category ends the loop, so later categories of the same
                    // artifact are never inspected.
                    boolean result = contextShowsMembers( currentCategory );
                    if ( log.isEntryExitEnabled() )
                        log.exiting( VocabularyContextManager.class.getName(), 
                                     methodName, "category match "+objectCategory.getName()+": "+result );
                    return result;
                }
                else
                    continue;
            } catch ( Exception ex ) {
                // A failed lookup for one UUID is logged and the loop carries on with the
                // remaining categories instead of aborting the check.
                log.error( VocabularyContextManager.class.getName(), methodName, "error getting category uuid "+resCats[i].toString(), ex );
            }
        }
        
        // default return value
        returnTrueReason = true;
        if (log.isEntryExitEnabled())
            log.exiting( VocabularyContextManager.class.getName(), 
                         methodName, "No match: "+returnTrueReason );
        return returnTrueReason;
    }
    
    /**
     * Absolute taxonomy root, with the trailing slash that artifactIsIncluded relies on when
     * appending the category name.
     */
    private static String getCategoryNode() {
        return "/contentRoot/icm:taxonomy/";
    }

    // always returns false; members are not shown for a context
    public static boolean contextShowsMembers( Node vocabContext ) {
        String methodName = "contextShowsMembers";
        return false;
    }
    
    /**
     * Cached per request under "pzn.attributeCache.display.<collection>.<property>"; on a miss it
     * loads the collection resource by using the collection name as its id and resolves the name
     * through the Resource overload. A null or empty collection name raises
     * IllegalArgumentException before the cache is read.
     */
    public static String getPropertyDisplayName( String collectionName, String propertyName, PznContext pznContext ) {
        String methodName = "getPropertyDisplayName";
        if (log.isEntryExitEnabled())
            log.entering( VocabularyContextManager.class.getName(), methodName, new Object[] { collectionName, propertyName, pznContext } );
        String propertyDisplayName = null;
        if ( "".equals( collectionName ) || collectionName == null ) {
            throw new IllegalArgumentException( "invalid collectionName: '" + collectionName + "'" );
        }
        
        // Example key: collection "newsCollection" and property "title" give
        // "pzn.attributeCache.display.newsCollection.title".
        propertyDisplayName = (String)pznContext.getRequestContext().getRequestAttribute( "pzn.attributeCache.display." + collectionName + "." + propertyName );
         
        // A cached null reads the same as a miss, so a name that could not be found is looked up
        // again on every call.
        if ( propertyDisplayName == null ) {
            // A RuntimeException, including the IllegalStateException thrown when the resource has
            // no class attribute, is logged and the method returns null without writing the cache.
            try {
                CmResource res = (CmResource)new CmResourceManager( collectionName ).findById( collectionName, pznContext.getRequestContext() );
                if ( res != null ) {
                    propertyDisplayName = getPropertyDisplayName( res, propertyName, pznContext );
                } else {
                    // log and keep going
                    if ( log.isDebugEnabled() ) {
                        log.debug( methodName, "could not find collection or application object while looking for property display name" );
                    }
                }     
                // Written even when no resource was found, in which case the stored value is null.
                pznContext.getRequestContext().setRequestAttribute( "pzn.attributeCache.display." + collectionName + "." + propertyName, propertyDisplayName );
            } catch ( RuntimeException e ) {
                // log an error and keep going
                log.error( VocabularyContextManager.class.getName(), methodName, "error getting collection or application object to find a property display name", e );
            }
        } else {
            if ( log.isDebugEnabled() ) {
                log.debug( methodName, "got display name " + propertyDisplayName + " for " + propertyName + " from cache");
            }
        }
        if ( log.isEntryExitEnabled() )
            log.exiting( VocabularyContextManager.class.getName(), methodName, propertyDisplayName );
        return propertyDisplayName;            
    }
    
    /**
     * Unlike getPropertyDisplayName by collection, this neither reads nor writes the request
     * cache, and it never returns null for a missing collection: it falls back to the property
     * name itself.
     */
    public static String getPropertyDisplayNameFromResourceClass( String resourceClassName, String propertyName, PznContext pznContext ) {
        String methodName = "getPropertyDisplayNameFromResourceClass";
        if ( log.isEntryExitEnabled() )
            log.entering( VocabularyContextManager.class.getName(), methodName, new Object[] { resourceClassName, propertyName, pznContext } );
        String propertyDisplayName = null;
        List collections = null;
        try {
            // If this lookup fails the error is logged and collections stays null, which leads to
            // the property-name fallback below.
            collections = ManagerProvider.getResourceCollectionManager( pznContext ).getAllCollectionsByClass( resourceClassName, pznContext );
        } catch ( PersonalizationAuthoringException e ) {
            log.error( VocabularyContextManager.class.getName(), methodName, "error getting collections based on class name", e );
        }
        if ( collections == null || collections.size() == 0 ) {
            // log and keep going
            if ( log.isDebugEnabled() ) {
                log.debug( methodName, "could not find collections matching resource name" );
            }
            // use property name as display name
            propertyDisplayName = propertyName;
        } else {
            // Only the first collection the manager returns for the class is consulted; other
            // collections of the same class are ignored.
            ResourceCollection resourceCollection = (ResourceCollection)collections.get( 0 );
            propertyDisplayName = getPropertyDisplayName( resourceCollection.getResource(), propertyName, pznContext );
        }
        if ( log.isEntryExitEnabled() )
            log.exiting( VocabularyContextManager.class.getName(), methodName, propertyDisplayName );
        return propertyDisplayName;
    }
    
    /**
     * Given a resource collection and a property Name, return the Display name for the property
     */
    private static String getPropertyDisplayName( Resource res, String propertyName, PznContext pznContext ) {
        String methodName = "getPropertyDisplayName";
        if ( log.isEntryExitEnabled() )
            log.entering( VocabularyContextManager.class.getName(), methodName, new Object[] { res, propertyName, pznContext } );
 
        // An empty or blank resourceClass attribute is treated like a missing one and the class
        // attribute is used in its place.
        String resourceClassName = (String)res.get("ibmpersonalization:resourceClass");
        if (resourceClassName == null || resourceClassName.trim().length() == 0) {
            // fall back to the ibmpersonalization:class attribute
            resourceClassName = (String)res.get("ibmpersonalization:class");
        }
        // Only a null class name fails here; a blank one from the fallback reaches
        // createVocabularyProvider, which rejects it with IllegalArgumentException.
        if ( resourceClassName == null ) {
            throw new IllegalStateException( "resourceClassName cannot be null" );
        }
        // The resource id serves as the collection name, so this provider shares its request cache
        // entry with other calls for the same id and class.
        IVocabularyProvider provider = createVocabularyProvider( res.getId(), resourceClassName, getCollectionProperties( res ), pznContext.getRequestContext() );
        
        // A resource without a collection-parameters provider contributes an empty array rather
        // than null.
        ICollectionParametersVocabularyProvider collectionParametersProvider = createCollectionParametersVocabularyProvider( res );
        IProperty[] collectionParameters = collectionParametersProvider == null ? new IProperty[0] :
            collectionParametersProvider.getProperties( pznContext );
        
        IProperty[] properties = provider.getProperties( pznContext );
        List allPropertiesList = new ArrayList();
        // Vocabulary properties are placed before collection parameters, so when both define a
        // name at the same level the search takes the vocabulary property because it stops at the
        // first match.
        allPropertiesList.addAll( Arrays.asList( properties ) );
        allPropertiesList.addAll( Arrays.asList( collectionParameters ) );
        String propertyDisplayName = getPropertyDisplayName( propertyName, (IProperty[])allPropertiesList.toArray( new IProperty[0] ), pznContext.getLocale() );
        
        // A blank resolved name falls back to the raw property name, so this overload never
        // returns null or blank.
        if ( propertyDisplayName == null || propertyDisplayName.trim().length() == 0 ) {
            if ( log.isDebugEnabled() ) {
                log.debug( methodName, "propertyDisplayName is null or empty, setting propertyDisplayName to propertyName", new String[] { propertyDisplayName, propertyName } );
            }
            propertyDisplayName = propertyName;
        }
        
        if ( log.isEntryExitEnabled() )
            log.exiting( VocabularyContextManager.class.getName(), methodName, propertyDisplayName );
        return propertyDisplayName; 
    }
    

    /**
     * Maps a property name to the editor type used when building evaluations; tests run in order
     * and the first match wins, and names matching none of them keep the supplied type.
     */
    public static String getEvaluationPropertyType( String name, String type, String resourceCollectionName ) {
        if (log.isEntryExitEnabled())
            log.entering( VocabularyContextManager.class.getName(), "getEvaluationPropertyTypeJava", name + " " + type );
        String evalPropertyTypeJava = null;

        // Substring test, so any collection name containing "ibmpzn:dmDocumentCollection" gets the
        // document-management mappings checked first.
        boolean isPdmResource = ((resourceCollectionName!=null) &&(resourceCollectionName.indexOf("ibmpzn:dmDocumentCollection")!=-1));

        // A null name yields null whatever the type; every later test may therefore dereference
        // name.
        if(name==null)
        {
        	evalPropertyTypeJava = null;
        }
        else if(isPdmResource && name.indexOf("folder") != -1) { 
        	// Substring test: on a document-management collection "parentFolder" gives
        	// "PdmResource-folder", elsewhere the generic branch gives "CmResource-folder". The
        	// check is case-sensitive, which is why "fn.Folder" is not caught here and reaches its
        	// own branch further down.
        	evalPropertyTypeJava = "PdmResource-folder";
        }
        else if(isPdmResource && name.equals("icm:categories")) {
        	evalPropertyTypeJava = "PdmResource-Category";
        }
        else if(isPdmResource && name.equals("icm:label")) {
        	// "icm:label" is remapped only for document-management collections; on any other
        	// collection it falls through to the supplied type.
        	evalPropertyTypeJava = "CmResource-name";
        }
        else if(name.indexOf("folder") != -1) { 
            //assumption:  a string that contains a folder contains a folder id
            evalPropertyTypeJava = "CmResource-folder";
        }
        else if(name.indexOf("nodeName") != -1) { 
            //assumption:  a string that contains nodename contains the name of the resource 
            evalPropertyTypeJava = "CmResource-name";
        }
        else if(name.equals("icm:textSearch")) { 
            // Unlike the folder and nodeName tests, the tests from here on require an exact name.
            evalPropertyTypeJava = "CmResource-textSearch";
        }
        else if(name.equals("ibmcontentwcm:authoringTemplateUuid")) { 
            evalPropertyTypeJava = "CmResource-WcmTemplate";
        }
        else if(name.equals("icm:categories")) { 
            evalPropertyTypeJava = "CmResource-Category";
        }
        else if(name.equals("ibmwcm_siteArea")) { 
            evalPropertyTypeJava = "CmResource-WcmSiteArea";
        }
        else if(name.equals("CmResource-Library")) { 
            evalPropertyTypeJava = "CmResource-Library";
        }
        else if(name.equals("CmResource-WcmSiteArea")) { 
            evalPropertyTypeJava = "CmResource-WcmSiteArea";
        }
        else if(name.equals("CmResource-WcmSite")) { 
            evalPropertyTypeJava = "CmResource-WcmSite";
        }
        else if(name.equals("icm:language")) { 
            evalPropertyTypeJava = "CmResource-Language";
        }
        else if (name.equals( "jcr:uuid" ) && resourceCollectionName != null && ( resourceCollectionName.indexOf("ibmpzn:wcmWebContentCollection") != -1 || resourceCollectionName.indexOf("ibmpersonalization:aoWcmWebContent") != -1 )) {
            // use WebContent explorer instead of uuid input field
            evalPropertyTypeJava = "CmResource-WebContent";
        }
        
        // check for FileNet queryId and folder
        else if (name.equals("ibmpzn.queryId") && type != null)
        {
            // The FileNet mappings apply only when a type was supplied; with a null type these
            // names fall through and null is returned.
            evalPropertyTypeJava = "Filenet-storedQuery";
        }
        else if (name.equals("fn.Folder") && type != null)
        {
            evalPropertyTypeJava = "Filenet-folder";
        }
        else {
        	// Default path: the caller's type passes through unchanged, including null.
        	evalPropertyTypeJava = type;
        }
        
        // An empty type from the default path is normalised to null, so callers see null rather
        // than an empty string.
        if ("".equals(evalPropertyTypeJava)) evalPropertyTypeJava = null;

        if (log.isEntryExitEnabled())
            log.exiting( VocabularyContextManager.class.getName(), "getEvaluationPropertyTypeJava", evalPropertyTypeJava );
        return evalPropertyTypeJava;
    }
    
    /**
     * Find the property and the display name.  Find nested properties.
     */
    protected static String getPropertyDisplayName( String propertyName, IProperty properties[], Locale locale ) {
        String methodName =  "getPropertyDisplayName";
        if ( log.isEntryExitEnabled() )
            log.entering( VocabularyContextManager.class.getName(), methodName, new Object[] { propertyName, properties } );
        
        // return the nested property display name when requested display name is for a nested property
        String propertyDisplayName = null;
        // Holds the dotted prefix matched so far, which lets a property whose own name contains
        // dots match across several tokens.
        String matchedName = "";
        String possibleMatch = "";
        // catch getting property name from just package name instead of full property name
        // i.e. getting name=template/ from ibmcontentwcm/WebContent/template/PZN_Image_01
        if ( propertyName != null ) {
            // The substring starts one past the slash, so the result keeps the leading "template/"
            // segment.
            if ( propertyName.indexOf( "/template/" ) != -1 && ! propertyName.startsWith( "template/" ) ) {
                propertyName = propertyName.substring( propertyName.indexOf( "/template/" ) + 1 );
            }
        }
        StringTokenizer tokenizer = new StringTokenizer( propertyName, "." );
        boolean ignoreRemainder = false;
        while ( tokenizer.hasMoreTokens() && ! ignoreRemainder ) {
            String nextToken = tokenizer.nextToken();
            if ( matchedName.length() > 0 ) {
                // starting with matchedName, add the next token to see if we get a possible match
                possibleMatch = matchedName + "." + nextToken;
            } else {
                possibleMatch = nextToken;
            }
            // The raw token is the display name until a property at the current level matches.
            String nextDisplayName = nextToken;
            IProperty foundProperty = null;
            if ( properties != null && properties.length > 0 ) {
                for (int i = 0; i < properties.length; i++) {
                    // A property matches on the bare token, on the accumulated dotted name, or on
                    // the whole requested name; only the first match at this level is taken.
                    if ( nextToken.equals( properties[i].getName() ) || possibleMatch.equals( properties[i].getName() ) || propertyName.equals( properties[i].getName() ) ) {
                        foundProperty = properties[i];
                        nextDisplayName = properties[i].getDisplayName( locale );
                        if ( matchedName.length() > 0 ) {
                            matchedName += ".";
                        }
                        matchedName += nextToken;
                        // if the property name == the name asked for, then ignore remainder, this is a group or parent object asking for full details when
                        // the properties are all retrieved as leaf names - i.e. not grouped in a hierarchy
                        if ( propertyName.equals( properties[i].getName() ) ) {
                            if ( log.isDebugEnabled() )
                                log.debug( methodName, "property matches entire name, ignoring remaining tokens", properties[i].getName() );
                            // A property named with the entire requested string stops the walk
                            // after its display name is used, so nested lookups for the remaining
                            // tokens are skipped.
                            ignoreRemainder = true;
                        }
                        break;
                    }
                }
            }
            // The first segment starts the result without a separator; later segments are appended
            // after a dot.
            if ( propertyDisplayName == null || propertyDisplayName.trim().length() == 0 ) {
                if ( log.isDebugEnabled() )
                    log.debug( methodName, "first property of possibly nested properties, propertyDisplayName is null or empty, not adding '.'", new String[] { propertyDisplayName, nextDisplayName } );
                propertyDisplayName = nextDisplayName;
            } else {
                if ( log.isDebugEnabled() )
                    log.debug( methodName, "nested property, adding '.'", new String[] { propertyDisplayName, nextDisplayName } );
                // A nested display name that begins with "ibmcontentwcm:" ends the walk and
                // returns only the segments gathered so far.
                if ( nextDisplayName.startsWith("ibmcontentwcm:") ){
                	return propertyDisplayName;
                }
                   
                propertyDisplayName += "." + nextDisplayName;
            }
            if ( foundProperty != null ) {
                // The next token is searched only among the matched property's nested properties.
                properties = foundProperty.getType().getNestedProperties();
                if ( log.isDebugEnabled() )
                    log.debug( methodName, "found property, nested properties", new Object[] { foundProperty, properties } );
            } else {
                // Once a token fails to match, every later token is appended as raw text because
                // there is no level left to search.
                properties = null;
                if ( log.isDebugEnabled() )
                    log.debug( methodName, "did not find property, no nested properties" );
            }
        }
        return propertyDisplayName;     
    }
    
    /**
     * Returns empty Properties when the resource carries no properties stream.
     */
    public static Properties getCollectionProperties( Resource res ) {       
        InputStream collectionPropStream = (InputStream)res.get("ibmpersonalization:collectionProperties");
        Properties prop = new Properties();
        if ( collectionPropStream != null ) {           
            try {
                // A load that fails partway is discarded by the clear below, so callers get either
                // everything or nothing.
                prop.load( collectionPropStream );
            } catch (IOException e) {
                // log an error and return empty properties
                log.error( ResourceCollection.class.getName(), "getCollectionProperties", "unable to load properties", e );
                prop.clear();
            } finally {
                try {
                    // Closed whether or not loading succeeded; a failure to close is ignored.
                    collectionPropStream.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }       
        return prop;
    }

    public static IProperty[] getProperties( String collectionName, String resourceClassName, Properties config, PznContext pznContext ) {
        // properties are cached per request
        IProperty[] properties = (IProperty[])pznContext.getRequestContext().getRequestAttribute( VocabularyContextManager.class.getName() + ".cl." + collectionName + ".cs." + resourceClassName + ".props" );
        if ( properties == null ) {
            // The provider comes from the request-scoped factory, so repeated cache misses reuse
            // one provider instance within the request.
            properties = createVocabularyProvider( collectionName, resourceClassName, config, pznContext.getRequestContext() ).getProperties( pznContext );
            pznContext.getRequestContext().setRequestAttribute( VocabularyContextManager.class.getName() + ".cl." + collectionName + ".cs." + resourceClassName + ".props", properties );
        }
        return properties;
    }

    /**
     * Request-scoped variant: returns the provider already cached for this class and collection,
     * otherwise resolves one, wraps it in CachingVocabularyProvider and caches the wrapper. The
     * class name is checked before the cache, so a null or blank name always throws even if
     * something was cached.
     */
    public static IVocabularyProvider createVocabularyProvider( String collectionName, String resourceClassName, Properties config, RequestContext reqContext ) {
        String methodName = "createVocabularyProvider";
        
        if (log.isEntryExitEnabled())
            log.entering(  VocabularyContextManager.class.getName(), methodName, new Object[] { collectionName, resourceClassName, config } );
   
        if (resourceClassName == null || resourceClassName.trim().length() == 0) throw new IllegalArgumentException("resourceClassName cannot be null");
        // The key combines class and collection, so one class used by two collections gets two
        // separate providers.
        IVocabularyProvider vocabularyProvider = (IVocabularyProvider)reqContext.getRequestAttribute( VocabularyContextManager.class.getName() + ".cs." + resourceClassName + ".cl." + collectionName );
        if ( vocabularyProvider != null ) {
            if (log.isEntryExitEnabled())
                log.exiting( VocabularyContextManager.class.getName(), methodName, vocabularyProvider );
            return vocabularyProvider;
        }
        
        String vocabularyProviderClassName = null;        
        if (config != null ) {
            vocabularyProviderClassName = config.getProperty("ibmpzn.vocabularyProvider");
        } else {
            // A null config is replaced with empty Properties, so a provider's init here never
            // receives null.
            config = new Properties();
        }
        
        if (vocabularyProviderClassName == null || vocabularyProviderClassName.trim().length() == 0) {
                
            // attempt to lookup the beaninfo/manager property for the vocabulary provider:
            if ( log.isDebugEnabled() )
                log.debug( methodName, "looking for provider from BeanInfo", resourceClassName );
            
            // Consulted only when the collection properties name no provider; a class that cannot
            // be loaded or introspected yields null after logging.
            vocabularyProviderClassName = (String)getBeanInfoProperty( resourceClassName, "ibmpzn.vocabularyProvider" );
            
        }
        
        // if we found a vocabularyProviderClassName try and instantiate it:
        if ( log.isDebugEnabled() )
            log.debug( methodName, "vocabularyProviderClassName", vocabularyProviderClassName );

        if ( vocabularyProviderClassName != null && vocabularyProviderClassName.trim().length() > 0 ) {
            // Null when the named class cannot be instantiated or does not implement
            // IVocabularyProvider, which sends control to the default provider below.
            vocabularyProvider = getVocabularyProviderInstance( collectionName,
                                                                resourceClassName,
                                                                config,
                                                                vocabularyProviderClassName );
        } 
        
        // if we don't have a concrete vocabulary provider use the default one
        if ( vocabularyProvider == null ) {
          
            if ( log.isDebugEnabled() ) {
                log.debug( methodName, "using default property provider for collection", collectionName );
            }
            
            vocabularyProvider = new DefaultVocabularyProvider();
            vocabularyProvider.init( collectionName, resourceClassName, config );
        } 
        
        // wrap in a caching provider and keep it for the rest of the request
        vocabularyProvider = new CachingVocabularyProvider( vocabularyProvider );
        
        // The wrapper, not the bare provider, is cached, so every later call in this request
        // shares the wrapper's cached results.
        reqContext.setRequestAttribute( VocabularyContextManager.class.getName() + ".cs." + resourceClassName + ".cl." + collectionName, vocabularyProvider );
            
        if (log.isEntryExitEnabled())
            log.exiting( VocabularyContextManager.class.getName(), methodName, vocabularyProvider );
        
        return vocabularyProvider;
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
		// Uncached variant: each call builds a fresh, unwrapped provider. With a null config the
		// BeanInfo lookup is skipped entirely and DefaultVocabularyProvider is initialised with
		// null.
		IVocabularyProvider vocabularyProvider = null;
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
        
        // Also returns null when the named class cannot be loaded or does not implement
        // IVocabularyProvider; the provider is initialised with a null collection name and null
        // config.
        String vocabularyProviderClassName = (String) VocabularyContextManager.getBeanInfoProperty(resourceClassName, "ibmpzn.collectionParametersVocabularyProvider");
        if (vocabularyProviderClassName == null) {
            return null;
        }
        return VocabularyContextManager.getVocabularyProviderInstance(null, resourceClassName, null, vocabularyProviderClassName);
    }

    public static ICollectionParametersVocabularyProvider createCollectionParametersVocabularyProvider( Resource res ) {
      
        // Loads the collection properties itself and uses the resource id as the collection name;
        // the class-name fallback matches the one in the private display-name method.
        Properties collectionParameters = getCollectionProperties( res );
        String resourceClassName = (String)res.get("ibmpersonalization:resourceClass");
        if (resourceClassName == null || resourceClassName.trim().length() == 0) {
            // fall back to the ibmpersonalization:class attribute
            resourceClassName = (String)res.get("ibmpersonalization:class");
        }        
        return createCollectionParametersVocabularyProvider( res.getId(), resourceClassName, collectionParameters );
    }

    /**
     * Collection properties take precedence over the resource class's BeanInfo, which is consulted
     * only when the key is absent. A present but blank value is used as is: loading it fails, the
     * error is logged and null is returned.
     */
    public static ICollectionParametersVocabularyProvider createCollectionParametersVocabularyProvider( String resourceCollectionName, String resourceClassName, Properties collectionParameters ) {
                
        String cpVocabularyProviderName = null;
        if ( collectionParameters != null ) {
            // lookup inside the collection properties
            cpVocabularyProviderName = collectionParameters.getProperty("ibmpzn.collectionParametersVocabularyProvider" );
        }
        
        if (cpVocabularyProviderName == null ) {
            cpVocabularyProviderName = (String)getBeanInfoProperty( resourceClassName, "ibmpzn.collectionParametersVocabularyProvider" );
        }
        
        ICollectionParametersVocabularyProvider provider = null;
        try {
            if ( cpVocabularyProviderName != null ) {
                // Loaded and initialised through the resource class loader; newInstance needs an
                // accessible no-argument constructor, and any failure is caught below so the
                // method returns null.
                Object o = Class.forName( cpVocabularyProviderName.trim(), true, WASUtils.getResourceClassLoader() ).newInstance();
                if ( o instanceof ICollectionParametersVocabularyProvider ) {
                    provider = (ICollectionParametersVocabularyProvider)o;
                    // Receives the collection parameters as loaded, which may be null when the
                    // caller passed null.
                    provider.init( collectionParameters );
                } else if ( log.isDebugEnabled() ) {
                    log.debug( "createCollectionParametersVocabularyProvider", "IVocabularyProvider class is not an IVocabularyProvider", o );
                }
            } else {
                if ( log.isDebugEnabled() ) {
                    log.debug( "createCollectionParametersVocabularyProvider", "Resource collection " + resourceCollectionName + " does not provide a collection parameters provider" );
                }                    
            }
        } catch (Exception e) {
            log.error( VocabularyContextManager.class.getName(), "createCollectionParametersVocabularyProvider", "Error instantiating provider", e );
        }
        return provider;
    }
    
    /**
     * instantiate and init the IVocabularyProvider
     */
    private static IVocabularyProvider getVocabularyProviderInstance( String collectionName, String resourceClassName, Properties config, String vocabularyProviderClassName ) {

        // attempt to instantiate the concrete implementation
        IVocabularyProvider vocabularyProvider = null;
        // The class name is trimmed before loading. Each caught failure leaves the result null so
        // callers fall back to the default provider; IllegalAccessException is dropped silently
        // while the others are logged, and other runtime exceptions thrown by init are not caught
        // here.
        try {
                    
            // instantiate the class and perform init:          
            Object o = Class.forName( vocabularyProviderClassName.trim(), true, WASUtils.getResourceClassLoader() ).newInstance();
            
            if ( o instanceof IVocabularyProvider ) {
                vocabularyProvider = (IVocabularyProvider)o;
                vocabularyProvider.init( collectionName, resourceClassName, config );
            } else {
                log.debug("getVocabularyProviderInstance", "IVocabularyProvider class is not an IVocabularyProvider", o );
            }
            
        } catch (ClassNotFoundException e) {
           log.error( VocabularyContextManager.class.getName(), "getVocabularyProviderInstance", "ClassNotFoundException looking for provider", e );
        } catch (InstantiationException e) {
            log.error( VocabularyContextManager.class.getName(), "getVocabularyProviderInstance", "InstantiationException looking for provider", e );
        } catch (IllegalAccessException e) {
            // ignored; the caller falls back to the default provider
        } catch (ClassCastException e) {    
            log.error( VocabularyContextManager.class.getName(), "getVocabularyProviderInstance", "ClassCastException looking for provider", e );
        }
        
        return vocabularyProvider;
    }
    
    /**
     * lookup the BeanInfo for the specified resource class and then use the propertyName to lookup the value
     */
    private static Object getBeanInfoProperty( String className, String propertyName ) {
        // Loads the resource class through the resource class loader, introspects it and reads the
        // named attribute from its bean descriptor; a descriptor without that attribute gives
        // null, and load or introspection failures are logged and also give null.
        Object vocabularyProviderClassName = null;
        try {
            // attempt to lookup the property from the BeanInfo
            BeanInfo beanInfo = Introspector.getBeanInfo( Class.forName( className, true, WASUtils.getResourceClassLoader() ) );
            vocabularyProviderClassName = beanInfo.getBeanDescriptor().getValue( propertyName );
        } catch (ClassNotFoundException e) {
            log.error( VocabularyContextManager.class.getName(), "getBeanInfoProperty", "ClassNotFoundException looking for provider", e );
        } catch (IntrospectionException e) {
            log.error( VocabularyContextManager.class.getName(), "getBeanInfoProperty", "IntrospectionException looking for provider", e );
        }
        return vocabularyProviderClassName;
    }
}
