package com.ibm.wps.migration.xforms.tasks;

import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.handlers.FindHandler;
import com.ibm.wps.migration.xforms.handlers.IdHandler;
import com.ibm.wps.migration.xforms.handlers.Output50Handler;
import com.ibm.wps.migration.xforms.handlers.UniqueNameHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.tools.ant.BuildException;
import org.xml.sax.InputSource;

/**
 * This program looks at the xml export file from a 4.2 install of Portal and converts it into something that is useable by the 5.0
 * Portal. The input parameters for this program are: inputfile - Name of the export file to be converted input by the 4.2 parser.
 * outputfile - Name of the output file to be for importing into 5.0.
 * 
 */
public class Convert42to50XmlTask extends ConvertTask {
    private static final String CONVERT = "convert42to50";
    private HashMap m_components; // All components defined in the export file
    private HashMap m_componentAttrs; // Attributes of the components top
    // node.
    private HashMap m_compositionComponents; // The root child components
    // in compositions
    private HashMap m_compositionRefs; // The composition references that
    // map to classNames.
    private boolean m_convertac; // true if PortletAccessRights should
    // be converted.

    private HashMap m_handleCompositions; // File handle to Composition
    private HashMap m_maps; // Maps from contentNodes to the Component
    // it maps to
    private HashMap m_parRefCompositions;
    private HashMap m_portletInstances;
    private HashMap m_portlets; // Map the component ref with the
    // External.nnn value for the
    // components.
    private HashMap m_portlettemplates;
    private String m_noUndefinedComp;
	private String m_outputFilePath;
    private HashMap m_prefs;
    private HashMap m_refComponents; // Map component names to refs
    // (reverse of portlets for ease of
    // use)
    private Element m_rootElement; // Root element node from the export file.
    private HashMap m_skins;
    private HashMap m_themes;
    private String m_uniqueFilePath;
    private ArrayList m_uclients; // All unique client names
    private boolean m_useEditor;
    private ArrayList m_uskins; // All unique skin names
    private ArrayList m_uthemes; // All unique theme names

    private boolean m_omitExternalac;
    
    
    /**
     * Write out the converted file
     */
	public void convert42to50() {
        InputSource filesource = createSource();
		// Every map passed here is null unless findItems, getUniqueNames and generateObjectIds
		// have already run; execute guarantees that order.
		Output50Handler handler =
            new Output50Handler(
				m_outputFilePath,
                m_uclients,
                m_uthemes,
                m_uskins,
                m_inputFilePath,
                m_prefs,
                m_compositionRefs,
                m_themes,
                m_noUndefinedComp,
                m_componentAttrs,
                m_convertac,
                m_useEditor,
                m_portlets,
                m_skins,
                m_maps,
                m_handleCompositions,
                m_rootElement,
                m_components,
                m_refComponents,
                m_parRefCompositions,
                m_compositionComponents,
                m_portletInstances,
                m_portlettemplates);
        try {
			// A writer failure is passed to exceptionHandling; if that returns, the parse still
			// runs.
			handler.openWriter();
		} catch (FileNotFoundException e) {
			exceptionHandling(e, CONVERT, "error.file.pm.write");
		} catch (IOException e) {
			exceptionHandling(e, CONVERT, "error.file.pm.write");
		}
		parseFile(handler, filesource);
	}

    /**
     * Collect unique names and items from the export file, generate object ids, then write the converted file.
     *  
     */
    public void execute() throws BuildException {
        // Order matters: the unique names come from their own file; findItems fills the maps that
        // IdHandler reads; generateObjectIds produces m_compositionComponents; and only then does
        // the output pass receive everything.
        escapeAmps();
        getUniqueNames();
        findItems();
        generateObjectIds();
        convert42to50();
    }

    /**
     * Find compositions, components, portlets, skins, themes and related items in the export file
     *  
     */
    public void findItems() {
        // Public and usable on its own, but the unique name lists are then not loaded.
        InputSource filesource = createSource();
        FindHandler handler = new FindHandler();
        parseFile(handler, filesource);
        m_compositionRefs = handler.getCompositionRefs();
        m_themes = handler.getThemes();
        m_noUndefinedComp = handler.getNoUndefinedComp();
        m_componentAttrs = handler.getComponentsAttrs();
        m_portlets = handler.getPortlets();
        m_skins = handler.getSkins();
        m_maps = handler.getMaps();
        m_handleCompositions = handler.getCompoisitionsByHandle();
        m_rootElement = handler.getRootCompElement();
        m_components = handler.getComponents();
        m_refComponents = handler.getRefComponents();
        m_parRefCompositions = handler.getParRefCompositions();
        m_portletInstances = handler.getPortletInstances();
        m_portlettemplates = handler.getPortlettemplates();
    }

    /**
     * Parse the export file with an IdHandler and collect the composition components.
     *  
     */
    private void generateObjectIds() {
        // Reads the maps that findItems gathered, so it must run after findItems.
        InputSource filesource = createSource();
        IdHandler handler =
            new IdHandler(
                m_compositionRefs,
                m_skins,
                m_maps,
                m_components,
                m_portlets,
                m_portletInstances);
        parseFile(handler, filesource);
        // Set only here; Output50Handler gets null for it if this pass has not run.
        m_compositionComponents =
            handler.getCompositionComponents();
    }

    /**
     * Find all of the unique names of the specified types. This is separated for ease of use.
     *  
     */
    private void getUniqueNames() {
        // createSource reads m_inputFilePath, so the path is swapped to the unique names file for
        // this parse and restored afterwards. An exception from the parse leaves it pointing at
        // the unique names file.
        String tempFilepath = m_inputFilePath;
        //set m_inputFilePath to point to the unique names file
        m_inputFilePath = m_uniqueFilePath;
        InputSource filesource = createSource();
        UniqueNameHandler handler = new UniqueNameHandler();
        parseFile(handler, filesource);
        m_uthemes = handler.getThemes();
        m_uskins = handler.getSkins();
        m_uclients = handler.getClients();

        //reset m_inputFilePath to its original value
        m_inputFilePath = tempFilepath;
    }

    /**
     * Returns true if the input and output files are set.
     * 
     * @return
     */
    public boolean inputComplete() {
        // m_uniqueFilePath is not checked, although getUniqueNames parses that file.
        if ((m_inputFilePath != null)
            && (m_outputFilePath != null)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stays false unless the value is exactly "true".
     */
    public void setConvertac(String convertac) {
        m_convertac = setParameter(convertac);
    }

    /**
     * Set the name of the unique names file
     * @param uniquenamefile filepath 
     */
    public void setUniquenamefile(String uniquenamefile) {
        m_uniqueFilePath = uniquenamefile;
    }

    public void setInputfile(String filepath) {
        m_inputFilePath = filepath;
    }

    public void setOmitexternalac(String omitexternalac) {
        m_omitExternalac = setParameter(omitexternalac);
    }

    public void setOutputfile(String filepath) {
        m_outputFilePath = filepath;
    }

    public void setUseeditor(String useeditor) {
        m_useEditor = setParameter(useeditor);

    }

    /**
     * Only the exact lowercase string "true" gives true; "TRUE", "yes" and null all give false.
     */
    public boolean setParameter(String paramVal) {
        if ("true".equals(paramVal)) {
            return true;
        } else {
            return false;
        }
    }

}
