/*
 * Hands out a content model controller, typed over content nodes and their modifiable form, for
 * the user of one servlet request and response. A failure to create it comes as a ModelException.
 */
package com.ibm.portal.model.controller;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModelController;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ModifiableContentNode;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Creates the content model controllers for the user of a request.
 */
public interface ContentModelControllerProvider {

    public ContentModelController<ContentNode, ModifiableContentNode> createContentModelController(
            HttpServletRequest request, HttpServletResponse response) throws ModelException;
}
