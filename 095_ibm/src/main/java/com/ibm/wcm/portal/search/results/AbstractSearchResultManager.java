package com.ibm.wcm.portal.search.results;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wcm.Fileresource;
import com.ibm.wcm.portal.utils.PortalUtility;
import com.ibm.wcm.resources.Cmcontext;
import com.ibm.wcm.resources.Cmworkspace;
import com.ibm.wcm.resources.Path;
import com.ibm.wcm.resources.Projects;
import com.ibm.wcm.resources.ProjectsManager;
import com.ibm.wcm.resources.Resourcecollection;
import com.ibm.wcm.resources.ResourcecollectionManager;
import com.ibm.wcm.resources.WPCPMetadata;
import com.ibm.wcm.resources.gen.PathGen;
import com.ibm.wcm.resources.gen.WpcpmetadataGen;
import com.ibm.websphere.personalization.resources.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract implementation of SearchResultManager.
 */
public abstract class AbstractSearchResultManager implements SearchResultManager {

    /**
     * The type for which this manager manages objects.
     */
    protected ResourceType resourceType;

    /**
     * Set the resource type for which this class manages objects.
     *
     * @param newType the resource type
     */
    public void setResourceType (ResourceType newType) {
        resourceType = newType;
    }

    /**
     * Get the resource type for which this class manages objects.
     *
     * @return the resource type
     */
    public ResourceType getResourceType () {
        return resourceType;
    }

    /**
     * Get the object identified by the passed object id.
     *
     * @param objectId the object id
     * @param context the CM context
     */
    public abstract SearchResult get(ObjectID objectId, Cmcontext context);

    /**
     * Get an array of objects.
     *
     * @param objectId the ids of the objects to get
     * @param context the CM context
     */
    public List get(ObjectID[] objectId, Cmcontext context) {
        // Ids that resolve to null are skipped. The list keeps the input order but may be shorter,
        // and an empty array yields an empty list.
        List list = new ArrayList();

        for(int i=0; i < objectId.length; i++) {
            SearchResult currentResult = get(objectId[i], context);
            if (currentResult != null) {
                list.add(currentResult);
            }
        }
        
        return list;
    }

    /**
     * Get the parent object for the passed object.
     *
     * @param objectId the object whose parent is to be returned
     * @param context the CM context
     */
    public SearchResult getParent(ObjectID objectId, Cmcontext context) {
        // Returns null when the object has no parent or the lookup throws; the exception is
        // printed, not rethrown.
        SearchResult result = null;

        ObjectID parentId = PortalUtility.getParent(objectId);

        if (parentId != null) {
            try {
                // The lookup is built for the parent's own resource type, which may differ from
                // this manager's type.
                SearchResultLookup resultLookup = new SearchResultLookup(parentId.getResourceType());
                result = resultLookup.get(parentId);
            }
            catch(Exception e) {
                e.printStackTrace();
                result = null;
            }
        }

        return result;
    }

    /**
     * Get the child objects of the passed object.
     *
     * @param parentId the parent object id
     * @param context the CM context
     */
    public List getChildren(ObjectID parentId, Cmcontext context) {
        // Returns null, not an empty list, when there are no children, the lookup cannot be built,
        // or no child resolves.
        List list = null;
        
        Collection childrenIds = PortalUtility.getChildren(parentId);

        if (childrenIds != null) {
            SearchResultLookup resultLookup = null;

            try {
                Iterator iter = childrenIds.iterator();
                // Only the first child decides the lookup type, so all children are resolved as
                // that one resource type.
                if (iter.hasNext()) {
                    ObjectID typeId = (ObjectID)iter.next();
                    resultLookup = new SearchResultLookup(typeId.getResourceType());
                }
            } catch (Exception e) {
                e.printStackTrace();
                resultLookup = null;
            }
            
            if (resultLookup != null) {
            
                Iterator ids = childrenIds.iterator();
                while(ids.hasNext()) {
                    ObjectID childId = (ObjectID)ids.next();
                    SearchResult childResult = resultLookup.get(childId);
                    if (childResult != null) {
                        if (list == null) {
                            list = new ArrayList();
                        }
                        
                        list.add(childResult);
                    }
                }
            
            }
                       
        }

        return list;
    }

    /**
     * Get the project corresponding to the passed project id and return its display name.
     *
     * @param projectId the id of the project whose display name to return
     * @return the project display name, or null if a project with the passed id could not be found
     */
    protected String getProjectDisplayName(String projectId) {
        // Returns null when no project has the given id.
        String result = null;
        
        ProjectsManager projectsManager = new ProjectsManager();
        Projects project = (Projects)projectsManager.findById(projectId);
        if (project != null) {
            result = getProjectDisplayName(project);
        }
        
        return result;
    }

    /**
     * Get the passed project and return its display name.
     *
     * @param project the project whose display name to return
     * @return the project display name
     */
    protected String getProjectDisplayName(Projects project) {
        return project.getNAME();
    }

    /**
     * Get the passed workspace's display name.
     *
     * @param edition the workspace whose display name to return
     * @return the workspace display name
     */
    protected String getEditionDisplayName(Cmworkspace edition) {
        // Gives "<project>/<workspace>". If the project is not found, StringBuffer.append writes
        // the text "null" in its place.
        StringBuffer result = new StringBuffer();
        result.append(getProjectDisplayName(edition.getPROJECTID()));
        result.append("/");
        result.append(edition.getNAME());
        return result.toString();
    }

    /**
     * Get the display name of the collection (node in the collections tree) corresponding to the passed path.
     *
     * @param path the path for which to return the containing collection's display name
     * @param metadata the path's metadata
     * @return the passed path containing collection's display name
     */
    protected String getCollectionDisplayName(Path path, WPCPMetadata metadata) {
        // Gives "<project>/<workspace>/<collection><path name>". No separator is put between the
        // collection name and the path name.
        StringBuffer result = new StringBuffer();

        result.append(getProjectDisplayName(((WpcpmetadataGen)metadata).getProjectID()));
        result.append("/");
        result.append(((WpcpmetadataGen)metadata).get("WORKSPACE_PROPERTY"));
        result.append("/");
        ResourcecollectionManager collectionManager = new ResourcecollectionManager();
        // The collection is found by the class name stored in the path's RESOURCECOLLECTION field.
        Resourcecollection collection = collectionManager.findCollectionsByType(((PathGen)path).getRESOURCECOLLECTION(), null);
        result.append(collection.getCOLLECTIONNAME());
        result.append(((PathGen)path).getNAME());

        return result.toString();
    }

    /**
     * Get the display name of the passed path.
     *
     * @param path the path whose display name to return
     * @param metadata the path's metadata
     * @return the passed path display name
     */
    protected String getPathDisplayName(Path path, WPCPMetadata metadata) {
        // Gives "<project>/<workspace>/<collection>/<title>". Here the project id comes from the
        // path, not from the metadata.
        StringBuffer result = new StringBuffer();

        result.append(getProjectDisplayName((String)((PathGen)path).get("PROJECTID")));
        result.append("/");
        result.append(((WpcpmetadataGen)metadata).get("WORKSPACE_PROPERTY"));
        result.append("/");
        ResourcecollectionManager collectionManager = new ResourcecollectionManager();
        Resourcecollection collection = collectionManager.findCollectionsByType(((PathGen)path).getRESOURCECOLLECTION(), null);
        result.append(collection.getCOLLECTIONNAME());
        result.append("/");
        result.append(((WpcpmetadataGen)metadata).getTitle());        

        return result.toString();
    }

    /**
     * Get the display name of the passed object.
     *
     * @param resource the resource whose display name to return
     * @param metadata the resource's metadata
     * @return the passed resource display name
     */
    protected String getResourceDisplayName(Resource resource, WPCPMetadata metadata) {
        // With project "P", workspace "W", collection "C", path "img/", configField10 "logo.gif"
        // and title "Logo", a file resource shows as "P/W/C/img/logo.gif (Logo)".
        StringBuffer result = new StringBuffer();

        result.append(getProjectDisplayName((String)resource.get("PROJECTID")));
        result.append("/");
        trace("getResourceDisplayName()", "project: " + result);
        result.append(((WpcpmetadataGen)metadata).get("WORKSPACE_PROPERTY"));
        result.append("/");
        trace("getResourceDisplayName()", "edition: " + result);

        ResourcecollectionManager collectionManager = new ResourcecollectionManager();
        // The collection is found by the resource's runtime class name, so each resource class
        // must map to a collection.
        Resourcecollection collection = collectionManager.findCollectionsByType(resource.getClass().getName(), null);
        result.append(collection.getCOLLECTIONNAME());
        result.append("/");

        trace("getResourceDisplayName()", "collection: " + result);

        if (resource instanceof Fileresource) {
            Fileresource fileresource = (Fileresource)resource;

            // Without configField10 the file is shown by its id, and neither configField9 nor the
            // path is used.
            if (((WpcpmetadataGen)metadata).getConfigField10() != null) {

                String path = fileresource.getPath();
                // The root path "/" is left out so no extra slash follows the collection
                // separator.
                if (!path.equals("/")) {
                    if (((WpcpmetadataGen)metadata).getConfigField9() != null) {
                        // configField9, when set, replaces the file path
                        result.append(((WpcpmetadataGen)metadata).getConfigField9());
                    } else {
                        result.append(path);
                    }
                }

                result.append(((WpcpmetadataGen)metadata).getConfigField10());
            }
            else {
                result.append(fileresource.getId());
            }
            trace("getResourceDisplayName()", "fileresource: " + result);
            if (((WpcpmetadataGen)metadata).getTitle() != null) {
                result.append(" (").append(((WpcpmetadataGen)metadata).getTitle()).append(")");
            }
        }
        else {
            // Other resources show their PATH followed directly by the title, with no parentheses.
            String path = (String)resource.get("PATH");
            if (!path.equals("/")) {
                result.append(path);
            }
            trace("getResourceDisplayName()", "path: " + result);
            result.append(((WpcpmetadataGen)metadata).getTitle());
            trace("getResourceDisplayName()", "resource: " + result);
        }

        return result.toString();
    }

    /**
     * Hook for tracing the invocation of the passed method with the passed data; does nothing by default.
     *
     * @param method the method being invoked
     * @param data data suitable for printing
     */
    protected void trace(String method, String data) {
    }
}
