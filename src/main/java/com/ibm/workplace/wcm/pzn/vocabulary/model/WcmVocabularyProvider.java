/*
 * Adapts the generic content vocabulary to web content: it reuses the superclass properties but
 * leaves out the one named "folder", and it reports "ibmcontentwcm:webContent" as its node type.
 * WcmContentVocabularyProvider builds on this class, so the "folder" removal applies to its result
 * too.
 */
package com.ibm.workplace.wcm.pzn.vocabulary.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.vocabulary.model.CmVocabularyProvider;
import com.ibm.websphere.personalization.vocabulary.model.IProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WcmVocabularyProvider extends CmVocabularyProvider {
    
    public IProperty[] getProperties(PznContext pznContext){
        
        IProperty [] props = super.getProperties(pznContext);
        
        // Properties are copied in their original order, minus the removed ones.
        List newProps = new ArrayList( props.length - 1);
        for ( int i = 0; i < props.length; i++){
            // The match is exact and case-sensitive, and every property named "folder" is skipped;
            // a null name does not match because equals is called on the literal.
            if ( "folder".equals( props[i].getName()))
                continue;
            else
                newProps.add(props[i]);
        }
        
        return (IProperty[]) newProps.toArray( new IProperty[newProps.size()]);
        
    }
    
    /**
     * Always returns the same node type name; the tracing calls only log it.
     */
    protected String getCmNodeType () {

        if(log.isEntryExitEnabled())
            log.entering(WcmVocabularyProvider.class.getName(), "getCmNodeType");
    
        String cmNodeTypeString = "ibmcontentwcm:webContent";
        
        if(log.isEntryExitEnabled())
            log.exiting(WcmVocabularyProvider.class.getName(), "getCmNodeType", cmNodeTypeString);
        return cmNodeTypeString;
    }
    
    public String toString() {
    
        StringBuffer sb = new StringBuffer();
        sb.append("[WcmVocabularyProvider@");
        sb.append(hashCode());
        sb.append(" cmNodeType: ").append(getCmNodeType());
        // Arrays.toString prints the type names themselves rather than the array's identity.
        sb.append(" supportedDynamicPropertyTypeNames:").append(Arrays.toString(getSupportedDynamicPropertyTypeNames()));
        sb.append(" isQueryable:").append(isQueryable());
        sb.append(" supportsDynamicProperties:").append(supportsDynamicProperties());
    
        sb.append(" ]");
        return sb.toString();
    
    }
    
    /**
     * Being static, the logger is set when the class initializes, before any instance method above
     * can use it.
     */
    private static final Logger log = LogFactory.getLog(WcmVocabularyProvider.class);
    
}
