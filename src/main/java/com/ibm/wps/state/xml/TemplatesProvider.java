package com.ibm.wps.state.xml;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;

/**
 * Gives the compiled XSLT templates of a style sheet source.
 */
public interface TemplatesProvider {

    /**
     * Returns the templates compiled from the given style sheet.
     *
     * @param source the style sheet
     * @return the templates
     * @throws TransformerConfigurationException if the style sheet cannot be compiled
     */
    public Templates getTemplates(Source source) throws TransformerConfigurationException;
}
