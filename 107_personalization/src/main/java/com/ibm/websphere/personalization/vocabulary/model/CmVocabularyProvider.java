/*
 * Builds the rule-authoring property list for a content-repository resource collection. It takes
 * what the inherited providers report and adds one entry per property definition of the configured
 * JCR node type, then a fixed text-search property. The node type comes from the "pzn/cmNodeType"
 * config entry and may be remapped through the legacy equivalence map. A definition is offered
 * only if the repository bundle returns a display name for it and its name is not hidden. Hidden
 * names combine a global config list with a per-node-type list that is read once per instance. If
 * the node type is blank or no longer exists, the error is logged and the inherited properties are
 * still returned.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.CmResourceManager;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.beanmr.NodeReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.nodetype.NodeType;
import javax.jcr.nodetype.NodeTypeManager;
import javax.jcr.nodetype.PropertyDef;

public class CmVocabularyProvider extends DefaultVocabularyProvider {
    
    private static final Logger log = LogFactory.getLog(CmVocabularyProvider.class);
    
    /**
     * Overrides the bundle lookup key for a property name, so the authoring-template UUID property
     * shows the display name stored under the templateID key.
     */
    protected static final Map PROPERTY_NAME_MAP = new HashMap();
    static{
        PROPERTY_NAME_MAP.put("ibmcontentwcm:authoringTemplateUuid", "ibmcontentwcm:templateID");
    }

    protected static final List HIDDEN_PROPERTIES = new ArrayList();

    /**
     * Splits the comma-separated "cm.property.hide" value once per class load; tokens are not
     * trimmed, so "a, b" yields "a" and " b", and empty tokens between commas are dropped. A
     * RuntimeException is printed and leaves the list holding the tokens added up to that point.
     */
    static
    {
        try
        {
            String generalHiddenPropertiesString = PersConfig.getString("cm.property.hide");
            StringTokenizer tok = new StringTokenizer(generalHiddenPropertiesString, ",", false);

            while (tok.hasMoreTokens())
            {
                HIDDEN_PROPERTIES.add(tok.nextToken());
            }
        }
        catch (RuntimeException e) { e.printStackTrace(); }
    }

    /**
     * Built on the first call and then reused, so a later change to the config or to the node type
     * is not seen by this instance.
     */
    private List hiddenProperties;
    
    protected List getHiddenProperties()
    {
        if (hiddenProperties == null)
        {
            // Copies the shared static list so per-type additions do not leak into other
            // providers.
            hiddenProperties = new ArrayList(HIDDEN_PROPERTIES);

            // The "" default gives a tokenizer with no tokens, so a type without its own key hides
            // only the global names.
            String hiddenPropertiesString = PersConfig.getString("cm.property.hide." + getCmNodeType(), "");
            StringTokenizer tok = new StringTokenizer(hiddenPropertiesString, ",", false);
            while (tok.hasMoreTokens())
                hiddenProperties.add(tok.nextToken());
        }
        return hiddenProperties;
    }

    @Override
    public IProperty[] getProperties(PznContext context) {
        
        String methodName = "getProperties";
        
        if (log.isEntryExitEnabled())
            log.entering(CmVocabularyProvider.class.getName(), methodName, new Object[] {getBeanClass(), context});
        
        // first get any bean info properties found by simple inspection ..
        List propList = new ArrayList(Arrays.asList(super.getProperties(context)));
        
        try {
            // next add in any properties from the JCR node resource model info
            NodeTypeManager ntMgr = context.getWorkspace().getNodeTypeManager();
            String cmNodeType = getCmNodeType();
            if (log.isDebugEnabled())
                log.debug(methodName, "cmNodeType", cmNodeType);
            // Thrown inside the try and caught below, so a blank or missing node type logs an
            // error and falls through with the inherited properties only.
            if (cmNodeType == null || cmNodeType.trim().length() == 0)
                throw new PersonalizationAuthoringException("ERR_UNKNOWN", new String[]{getBeanClass()}, context.getLocale());
            NodeType nodeType = ntMgr.getNodeType(cmNodeType);
            RepositoryProperties bundle = new RepositoryProperties(context.getLocale());
            PropertyDef [] defs = nodeType.getPropertyDefs();
            if (log.isDebugEnabled())
                log.debug(methodName, "JCR PropertyDefs", defs);
            for (int i = 0; i < defs.length; i++){
                // Skips null definitions and blank names, which could not be matched against the
                // bundle or the hidden list.
                if (defs[i]!= null && defs[i].getName() != null && defs[i].getName().trim().length() != 0){
                    String propertyName = defs[i].getName();
                    String translationKey = (String) PROPERTY_NAME_MAP.get(propertyName);
                    
                    if (translationKey == null)
                        translationKey = propertyName;
                    
                    // A null display name drops the property; the hidden check below uses the raw
                    // JCR name, not the translation key.
                    String displayName = bundle.getPropertyName(translationKey, false);
                    
                    if (displayName != null && !getHiddenProperties().contains(propertyName)){
                        PropertyImpl prop = new PropertyImpl(propertyName);
                        // Marked implied and dynamic so these entries can be told apart from the
                        // bean-inspected ones already in the list.
                        prop.setImplied(true);      
                        prop.setPropertyType(getPropertyTypeClass(defs[i]));
                        prop.setReadOnly(defs[i].isReadOnly());
                        prop.setDisplayName(displayName);
                        prop.setDynamicProperty(true);
                        
                        propList.add(prop);
                    }
                }
            }
            
            // Added after the loop even if no definition qualified, but skipped when either caught
            // exception fires first.
            PropertyImpl prop = new PropertyImpl("icm:textSearch", String.class);
            prop.setDisplayName(bundle.getPropertyName(prop.getName(), true));
            prop.setDynamicProperty(true);
            propList.add(prop);
            
        }         
        catch (NoSuchNodeTypeException e){
            log.error(CmVocabularyProvider.class.getName(), methodName, "the type for this resource collection no longer exists", e);
        }
        catch (PersonalizationAuthoringException e){
            log.error(CmVocabularyProvider.class.getName(), methodName, "caught unexpected error", e);
        }
        
        if (log.isEntryExitEnabled())
            log.exiting(CmVocabularyProvider.class.getName(), methodName, propList);
        
        IProperty[] retVal = (IProperty [])propList.toArray(new IProperty [propList.size()]);
        
        return retVal;
    }

    /**
     * Reads the config on each call, so getProperties, getHiddenProperties and toString all
     * resolve the type anew; a value found in the equivalence map is replaced by its mapped name
     * before being returned.
     */
    protected String getCmNodeType() {
        if (log.isEntryExitEnabled())
            log.entering(CmVocabularyProvider.class.getName(), "getCmNodeType"); 
        
        String cmNodeTypeString = getConfig().getProperty("pzn/cmNodeType");
        if (CmResourceManager.getNodeTypeEquivalenceMap().containsKey(cmNodeTypeString)){        
            String newNodeType = (String)CmResourceManager.getNodeTypeEquivalenceMap().get(cmNodeTypeString);
            if (log.isDebugEnabled())
                log.debug("getCmNodeType", "mapping node type using legacy equivalence map", new Object[] {cmNodeTypeString, newNodeType });
            cmNodeTypeString = newNodeType;
        }
        
        if (log.isEntryExitEnabled())
            log.exiting(CmVocabularyProvider.class.getName(), "getCmNodeType", cmNodeTypeString); 
        
        return cmNodeTypeString;
    }
    
    // maps the JCR required property type code to the Java class used for the property
    protected Class getPropertyTypeClass(PropertyDef propertyDef){
        
        // Codes 1 and 7 both map to String, and any code not listed falls back to Object, so every
        // definition gets a non-null type class.
        int requiredType = propertyDef.getRequiredType();
        Class retVal = null;
        
        switch (requiredType){
            case 1 :
            case 7 : retVal = String.class;
                break;
            case 2: retVal = byte[].class;
                break;
            case 3: retVal = Long.class;
                break;
            case 4: retVal = Double.class;
                break;
            case 5: retVal = Date.class;
                break;
            case 6: retVal = Boolean.class;
                break;
            case 8: retVal = NodeReference.class;
                break;
            default: retVal = Object.class;
                break;
        }
        
        return retVal;
    }
    
    /**
     * Calls getCmNodeType and the inherited query methods, so building this string can log entry
     * and exit traces.
     */
    public String toString(){
        return "[CmVocabularyProvider@" + hashCode() + " cmNodeType: " + getCmNodeType() + " supportedDynamicPropertyTypeNames:" + getSupportedDynamicPropertyTypeNames() + " isQueryable:" + isQueryable() + " supportsDynamicProperties:" + supportsDynamicProperties() + " ]";
    }
}
