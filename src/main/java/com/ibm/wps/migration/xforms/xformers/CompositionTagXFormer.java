package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.elements.CompositionRefElement;
import com.ibm.wps.migration.xforms.elements.Element;

import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * This class takes Composition Tag infomation and determines 
 * the state of the table when the composition tag has found.
 * It returns the state defined below.
 * 
 */
 
public class CompositionTagXFormer implements TagXFormer
{

    private Attributes m_attrs;
    private HashMap m_compositionRefs;
    /**
     * Holds its default of 0 (CONTENTNODE) until xformTag runs, so read it only after that call.
     */
    private int m_componentState;
    private boolean m_derived;
    private boolean m_descend;
    private boolean m_root;
    private boolean m_doPages;
    private boolean m_explicit;
    private boolean m_wait;
    private static final int CONTENTNODE = 0;
    private static final int DONOTHING = 2;

    private String m_filePath;
    
   
    // Temporary store that enables checking of 
    // implicit compositions, if they translate
    // to a root Composition.  
    private HashMap m_parRefCompositions;


    /**
     * Constructor for this class.
     */
    public CompositionTagXFormer(Attributes attrs, HashMap compositionRefs, String filepath, HashMap parRefCompositions)
    {
        m_attrs = attrs;
        m_compositionRefs = compositionRefs;
        m_filePath = filepath;
        m_explicit = false;
        m_descend = true;
        m_derived = false;
        m_root = false;
        m_wait = false;
        m_parRefCompositions = parRefCompositions;
    }

    /**
     * returns what the component state determined for the table.
     */
    public int getComponentState()
    {
        return m_componentState;
    }

    /**
     * returns derived flag.
     */
    public boolean getDerived()
    {
        return m_derived;
    }

    /**
     * returns descend flag.
     */
    public boolean getDescend()
    {
        return m_descend;
    }

    /**
     * returns root flag.
     */
    public boolean getRoot()
    {
        return m_root;
    }

    /**
     * returns do pages flag.
     */
    public boolean getDoPages()
    {
        return m_doPages;
    }
    /**
     * returns explicit flag.
     */
    public boolean getExplicit()
    {
        return m_explicit;
    }


    /**
     * returns wait flag.
     */
    public boolean getWait()
    {
        return m_wait;
    }
    
    /**
     * The process method for the class that determines
     * component state for the table, also sets the
     * flags that are used to determine the temporary output table contents.
     */
    public void xformTag() throws IOException
    {

        String createType = m_attrs.getValue("create-type");
        String name = m_attrs.getValue("name");
        String handle = m_attrs.getValue("handle");

        // Determine if this is an implicit Composition 
        // to evaluate to root.Composition
        Element el = null;
        // A parent-reference entry under the same handle counts only when its own create-type is
        // implicit. Otherwise el stays null and cannot select the branch below.
        Element testEl = (Element) m_parRefCompositions.get(handle);
        
        if ( testEl != null )
        {
            HashMap testElAtts = testEl.getAttributes();
            String cType = (String)testElAtts.get("create-type");
            if ( "implicit".equals(cType) )
            {
                el = testEl;
            }

        }

        // Null when the handle has no composition reference; the condition below checks this
        // before calling getCompInRoot.
        CompositionRefElement compositionRef =
            (CompositionRefElement) m_compositionRefs.get(handle);

        // Favorites is tested first, so it always becomes a non-root content node, whatever its
        // create-type or composition reference.
        if ("Favorites".equals(name))
        {
            m_root = false;
            m_descend = true;
            m_componentState = CONTENTNODE;
        } 
        
        else if ((createType != null && 
            !"explicit".equals(createType)) ||
            "Root.Composition".equals(name) ||
            (compositionRef != null && compositionRef.getCompInRoot()) ||
            el != null)
        {
            // This branch covers any create-type other than explicit, the root name, a reference
            // placed in root, or an implicit parent entry. Name is checked before create-type, so
            // an implicit Root.Composition becomes root, not derived.
            if ("Root.Composition".equals(m_attrs.getValue("name")))
            {
                m_root = true;
                m_descend = true;
                m_componentState = CONTENTNODE;
            } 
            else if ("implicit".equals(m_attrs.getValue("create-type")))
            {
                // Implicit compositions are marked derived and wait instead of root.
                m_derived = true;
                m_wait = true;
                m_componentState = CONTENTNODE;
            } 
            else if ("Favorites".equals(m_attrs.getValue("name")))
            {
                m_root = false;
                m_descend = true;
                m_componentState = CONTENTNODE;
            } 
            else
            {
                // All remaining cases in this branch, such as a non-implicit create-type or a
                // reference placed in root, yield DONOTHING.
                m_componentState = DONOTHING;
            }
        } 
        else
        {
            // Reached only for an explicit or absent create-type that matched nothing above. Both
            // paths set explicit; a missing parentref also sets derived.
            String pref = m_attrs.getValue("parentref");
            if (pref == null || "undefined".equals(pref))
            {
                m_explicit = true;
                m_derived = true;
            }
            else
                m_explicit = true;
            m_componentState = CONTENTNODE;
        }
    }
}
