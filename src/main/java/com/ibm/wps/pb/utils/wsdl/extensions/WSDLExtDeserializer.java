/*
 * Turns one property broker element into its object. The element's local name picks BindingExt,
 * ActionExt or ParamExt, and each attribute present is copied into the matching property. The
 * element type is set on the result before it is returned. Only the local name is compared, so
 * which namespace reaches this code is decided by the registrations.
 */
package com.ibm.wps.pb.utils.wsdl.extensions;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the property broker's binding, action and param elements of a WSDL document into
 * BindingExt, ActionExt and ParamExt; WSDLExtFactory registers it for those elements.
 */
public class WSDLExtDeserializer implements ExtensionDeserializer
{
    public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element el, Definition def, ExtensionRegistry extReg)
        throws WSDLException
    {
        ExtensibilityElement result;
        String name = elementType.getLocalPart();
        // The three names are tested in turn; any other local name falls through to the exception.
        if (WSDLExtFactory.BINDING.equals(name)) {
            BindingExt binding = new BindingExt();
            // Set only when present, so the "default" style of BindingExt stays otherwise; an
            // empty attribute gives an empty style.
            if (el.hasAttribute("style")) {
                binding.setStyle(el.getAttribute("style"));
            }
            result = binding;
        } else if (WSDLExtFactory.ACTION.equals(name)) {
            ActionExt action = new ActionExt();
            // attribute() makes absent attributes null, whereas the DOM getAttribute would give an
            // empty string.
            action.setName(attribute(el, "name"));
            action.setType(attribute(el, "type"));
            action.setCaption(attribute(el, "caption"));
            action.setDescription(attribute(el, "description"));
            action.setActionNameParameter(attribute(el, "actionNameParameter"));
            if (el.hasAttribute("activeOnStartup")) {
                // Trimmed, then read by Boolean.valueOf, which ignores case: " TRUE " gives true,
                // while "yes" or "1" gives false.
                action.setActiveOnStartup(Boolean.valueOf(el.getAttribute("activeOnStartup").trim()).booleanValue());
            }
            if (el.hasAttribute("selectOnMultipleMatch")) {
                action.setSelectOnMultipleMatch(Boolean.valueOf(el.getAttribute("selectOnMultipleMatch").trim()).booleanValue());
            }
            // Walks direct children only; text and comment nodes fail the Element test, and an
            // element without a namespace-aware local name does not match.
            for (Node child = el.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element && "constant-parameter".equals(child.getLocalName())) {
                    Element constant = (Element) child;
                    // A constant-parameter lacking name or value stores an empty string for it,
                    // and a repeated name overwrites the earlier entry.
                    action.getConstantParams().put(constant.getAttribute("name"), constant.getAttribute("value"));
                }
            }
            result = action;
        } else if (WSDLExtFactory.PARAM.equals(name)) {
            ParamExt param = new ParamExt();
            param.setParamName(attribute(el, "name"));
            param.setPartName(attribute(el, "partname"));
            param.setBoundTo(attribute(el, "boundTo"));
            param.setCaption(attribute(el, "caption"));
            param.setDescription(attribute(el, "description"));
            param.setClassname(attribute(el, "class"));
            // Kept as the written string, not parsed to a boolean.
            param.setPresentIfNullValue(attribute(el, "presentIfNullValue"));
            result = param;
        } else {
            // An unexpected element fails the whole read with INVALID_WSDL, naming the element and
            // its parent type.
            throw new WSDLException(WSDLException.INVALID_WSDL, "Unknown property broker element " + elementType
                + " in " + parentType.getName());
        }
        // Reached from each of the three branches, so every returned object carries its element
        // type.
        result.setElementType(elementType);
        return result;
    }

    /** The attribute's value, null when the element does not carry it. */
    private static String attribute(Element el, String name)
    {
        return el.hasAttribute(name) ? el.getAttribute(name) : null;
    }
}
