/*
 * Builds the personalization vocabulary for web content: it takes the inherited properties and
 * appends one property for each authoring template found in the repository. getProperties calls
 * getAuthoringTemplatePropertyList, which queries the root workspace for authoring template nodes
 * and hands each one to getAuthoringTemplateProperty. That method walks the template's prototype
 * elements and keeps only those whose node type name is listed in
 * VISIBLE_AUTHORING_TEMPLATE_PROPERTY_TYPES. getComponentProperty and getComponentPropDefProperty
 * then turn each kept element and its declared property definitions into nested properties. The
 * type list is read once from configuration when the class loads.
 */
package com.ibm.workplace.wcm.pzn.vocabulary.model;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.vocabulary.model.IProperty;
import com.ibm.websphere.personalization.vocabulary.model.MenuGroupType;
import com.ibm.websphere.personalization.vocabulary.model.PropertyImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.nodetype.PropertyDef;
import javax.jcr.query.Query;
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResult;
import javax.jcr.query.QueryResultIterator;

public class WcmContentVocabularyProvider extends WcmVocabularyProvider {
    /**
     * contentProviderClass is still null when this runs, because it is declared later without an
     * initializer, so the Class is loaded here, and every later conditional in this class reuses
     * the cached value.
     */
    private static final Logger log = LogFactory.getLog(WcmContentVocabularyProvider.contentProviderClass == null?(WcmContentVocabularyProvider.contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):WcmContentVocabularyProvider.contentProviderClass);
    /**
     * Holds node type names of template elements that may appear in the vocabulary; if it stays
     * empty, getAuthoringTemplateProperty skips every element.
     */
    protected static final Set VISIBLE_AUTHORING_TEMPLATE_PROPERTY_TYPES = new HashSet();;

    static {
        try {
            // The value is a comma-separated list; StringTokenizer drops the commas and skips
            // empty tokens but does not trim spaces, so "a, b" stores "a" and " b".
            String showTypes = PersConfig.getString("wcm.authoringTemplate.componentTypes.show");
            if(null != showTypes){
                StringTokenizer st = new StringTokenizer(showTypes, ",", false);
                while(st.hasMoreTokens()) {
                    String value = st.nextToken();
                    VISIBLE_AUTHORING_TEMPLATE_PROPERTY_TYPES.add(value);
                }
            }
        }
        catch (RuntimeException e) {
            // A runtime failure while reading configuration is only printed, so the set keeps
            // whatever tokens were added before it.
            e.printStackTrace();
        }
    }

    /**
     * Result order is the inherited properties, which arrive with "folder" already removed by
     * WcmVocabularyProvider, followed by one property per template that has visible components.
     */
    public IProperty[] getProperties(PznContext pznContext) {
        String methodName = "getProperties";
        
        if(log.isEntryExitEnabled())
            log.entering((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), "getProperties", new Object[] {
                getBeanClass(), pznContext
            });
        
        IProperty [] props = super.getProperties(pznContext);
        
        List propList = new ArrayList( props.length);
        for ( int i = 0; i < props.length; i++){
            propList.add(props[i]);
        }
        
        // If reading templates fails, an empty list comes back and only the inherited properties
        // are returned.
        propList.addAll(getAuthoringTemplatePropertyList(pznContext));

        if(log.isEntryExitEnabled())
            log.exiting((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), "getProperties");
        
        return (IProperty[]) propList.toArray(new IProperty[propList.size()]);
    }
    
    /**
     * Any exception, including one thrown for a single malformed template, is caught below and the
     * whole result becomes the immutable empty list, so callers must only read it.
     */
    private List getAuthoringTemplatePropertyList(PznContext pznContext) {
        String methodName = "getAuthoringTemplatePropertyList";
        
        if(log.isEntryExitEnabled())
            log.entering((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), "getAuthoringTemplatePropertyList", pznContext);
        
        Workspace ws;
        try {
            // Templates are read from the workspace named "ROOTWORKSPACE", using the request
            // context carried by pznContext.
            ws =CmUtility.getInstance().getWorkspace("ROOTWORKSPACE",pznContext.getRequestContext());
            QueryManager querymanager = ws.getQueryManager();
            
            String allTemplatesQuery =
                    "//element(*,ibmcontentwcm:authoringTemplate)";
        
            Query query = querymanager.createQuery(allTemplatesQuery, 1);
            
            if(log.isDebugEnabled()){
                log.debug((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), "Checking for all templates query " + allTemplatesQuery); 
            }
            
            QueryResultIterator  queryIt = query.execute();
            
            List authoringTemplatePropertyList = new ArrayList();

            // Each query result contributes its node; one property is built per template node.
            for (; queryIt.hasNext();) {
                QueryResult result = queryIt.nextQueryResult();
                
                Node curTemplateNode = result.getNode();
                IProperty curProperty = getAuthoringTemplateProperty(curTemplateNode, pznContext);
                
                // Templates whose menu group reports no nested properties, for example when no
                // element passed the type filter, are left out.
                if ( curProperty.getPropertyType().hasNestedProperties())
                    authoringTemplatePropertyList.add(curProperty);
            }

            if(log.isEntryExitEnabled())
                log.exiting((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), "getAuthoringTemplatePropertyList", authoringTemplatePropertyList);
            
            return authoringTemplatePropertyList;

        } catch (Exception e) {
            log.error("WcmContentVocabularyProvider", methodName,  "Error reading wcm content", e);
        }
        
        if(log.isEntryExitEnabled())
            log.exiting((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), "getAuthoringTemplatePropertyList", Collections.EMPTY_LIST);
        
        return Collections.EMPTY_LIST;
    }
  
    /**
     * Throws when a template has no "ibmcontentwcm:prototype" child or lacks "icm:label" or
     * "icm:title"; the exception leaves the caller's loop and empties the whole template list.
     */
    private IProperty getAuthoringTemplateProperty(Node curTemplateNode, PznContext pznContext) throws PathNotFoundException, RepositoryException {
    	if(log.isEntryExitEnabled())
            log.entering((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), "getAuthoringTemplateProperty", new Object[]{curTemplateNode, pznContext});

    	Node prototypeNode = curTemplateNode.getNode("ibmcontentwcm:prototype");
        // The name pattern matches every prototype child whose name starts with
        // "ibmcontentwcm:elements".
        NodeIterator componentNodes = prototypeNode.getNodes("ibmcontentwcm:elements*");
        
        // Template names take the form "template/" plus the label, for example "template/News";
        // element names are built from this prefix.
        PropertyImpl templateProperty = new PropertyImpl("template/" + curTemplateNode.getProperty("icm:label").getString());
        templateProperty.setDisplayName(curTemplateNode.getProperty("icm:title").getString());
        templateProperty.setImplied(true);

        MenuGroupType templateMenuGroupType = new MenuGroupType();

        while(componentNodes.hasNext()){
            Node innerNode = componentNodes.nextNode();
            
            // Membership is tested with the node type's toString value, so configured names must
            // match that text exactly.
            if(!VISIBLE_AUTHORING_TEMPLATE_PROPERTY_TYPES.contains(innerNode.getNodeType().toString())){
                continue;  // not a component type of interest.
            }
            
            IProperty componentProperty = getComponentProperty(innerNode, templateProperty.getName(), pznContext);
            
            if(componentProperty.getPropertyType().hasNestedProperties()){
                IProperty [] componentPropDefPropertyArray = componentProperty.getPropertyType().getNestedProperties();
                
                // With exactly one nested property the element's own level is dropped: that
                // property takes the element's localized display name and goes straight into the
                // template menu; elements with no nested properties are omitted.
                if ( componentPropDefPropertyArray.length == 1)
                {
                    // if only one property then flatten out props
                    ((PropertyImpl)componentPropDefPropertyArray[0]).setDisplayName(componentProperty.getDisplayName(pznContext.getLocale()));
                    templateMenuGroupType.addProperty((IProperty)(componentPropDefPropertyArray[0]));
                    
                } else {

                    // otherwise keep as component/componentpropname
                    templateMenuGroupType.addProperty(componentProperty);
                }
            }
        }
        
        // The menu group is attached only after all elements have been added.
        templateProperty.setPropertyType(templateMenuGroupType);

    	if(log.isEntryExitEnabled())
            log.exiting((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), "getAuthoringTemplateProperty", templateProperty);

        return templateProperty;
    }
    
    private IProperty getComponentProperty(Node componentNode, String parentName, PznContext pznContext) throws PathNotFoundException, RepositoryException {
        String methodName = "getComponentProperty";
        
        if(log.isEntryExitEnabled())
            log.entering((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), "getComponentProperty", new Object[]{componentNode, parentName, pznContext});
        
        // Name is parent, element label and the element's jcr:nodeType value joined by dots, e.g.
        // "template/News" with label "Body" and type "rich" gives "template/News.Body.rich".
        PropertyImpl templateComponentProperty = new PropertyImpl(parentName + "." + componentNode.getProperty("icm:label").getString()
                + "." + componentNode.getProperty("jcr:nodeType").getString());
        templateComponentProperty.setReadOnly(true);
        templateComponentProperty.setImplied(true);
        templateComponentProperty.setDisplayName(componentNode.getProperty("icm:title").getString());
        templateComponentProperty.setDynamicProperty(true);
        MenuGroupType componentMenuGroupType = new MenuGroupType();
        
        // Only property definitions declared by this node type itself are listed, not those
        // inherited from supertypes.
        PropertyDef [] componentPropDefArray = componentNode.getNodeType().getDeclaredPropertyDefs();
        
        for (int k = 0 ; k < componentPropDefArray.length; k++){
            PropertyDef componentPropDef = componentPropDefArray[k];
            RepositoryProperties bundle = new RepositoryProperties(pznContext.getLocale());

            // A null name from the resource bundle means the definition has no entry there, and it
            // is left out of the menu.
            String componentPropDefName = bundle.getPropertyName(componentPropDef.getName(), false);
            
            if (componentPropDefName != null)
            {
                IProperty componentPropDefProperty = getComponentPropDefProperty(componentPropDef, templateComponentProperty.getName(),pznContext);
                componentMenuGroupType.addProperty(componentPropDefProperty);
            }
        }
        
        templateComponentProperty.setPropertyType(componentMenuGroupType);

        if(log.isEntryExitEnabled())
            log.exiting((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), methodName, templateComponentProperty);
        
        return templateComponentProperty;
    }
    
    private IProperty getComponentPropDefProperty(PropertyDef componentPropDef, String parentName, PznContext pznContext){
        if(log.isEntryExitEnabled())
            log.entering((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), "getComponentPropDefProperty", new Object[]{componentPropDef, parentName, pznContext});
        
        // Appends the definition name to the element name, e.g. "template/News.Body.rich" with
        // "text" gives "template/News.Body.rich.text".
        PropertyImpl componentPropDefProperty = new PropertyImpl(parentName + "." + componentPropDef.getName());
        
        // The property type comes from getPropertyTypeClass, inherited from the superclass.
        componentPropDefProperty.setPropertyType(getPropertyTypeClass(componentPropDef));
        componentPropDefProperty.setReadOnly(true);
        RepositoryProperties bundle = new RepositoryProperties(pznContext.getLocale());

        // This lookup passes true, unlike the filtering lookup in getComponentProperty, and its
        // result becomes the display name.
        String componentPropDefName = bundle.getPropertyName(componentPropDef.getName(), true);

        componentPropDefProperty.setDisplayName(componentPropDefName);
        componentPropDefProperty.setDynamicProperty(true);
        
            
        if(log.isEntryExitEnabled())
            log.exiting((contentProviderClass == null?(contentProviderClass = loadClass("com.ibm.workplace.wcm.pzn.vocabulary.model.WcmContentVocabularyProvider")):contentProviderClass).getName(), "getComponentPropDefProperty", componentPropDefProperty );

        return componentPropDefProperty;
    }

	
    /**
     * Reports the node type and capability flags that describe this provider.
     */
    public String toString() {

        StringBuffer sb = new StringBuffer();
        sb.append("[WcmContentVocabularyProvider@");
        sb.append(hashCode());
    
        sb.append(" cmNodeType: ").append(getCmNodeType());
        sb.append(" supportedDynamicPropertyTypeNames:").append(getSupportedDynamicPropertyTypeNames());
        sb.append(" isQueryable:").append(isQueryable());
        sb.append(" supportsDynamicProperties:").append(supportsDynamicProperties());
    
        sb.append(" ]");
        return sb.toString();
    
    }


    /**
     * Wraps ClassNotFoundException in an unchecked error so the lookup can run inside static field
     * initializers and expressions without a throws clause.
     */
    static Class loadClass(String sClassName)
    {
      try
      {
        return Class.forName(sClassName);
      }
      catch(java.lang.ClassNotFoundException ex)
      {
        throw new NoClassDefFoundError(ex.getMessage());
      }
    }

    /**
     * Cached Class of this provider, filled on first use by the conditional expressions in this
     * class.
     */
    static Class contentProviderClass;
}
