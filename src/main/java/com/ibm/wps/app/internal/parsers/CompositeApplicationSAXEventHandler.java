/*
 * Builds a composite application model from the SAX events of an application XML document. The
 * application-info element creates the CompositeApplicationImpl kept in result, and later elements
 * add to it: string meta-data values, community owners and roles with their principals and
 * component role references, and business components with their variables and component roles. A
 * stack of State values tracks which section is open, so that shared tags such as title,
 * description and nls-string go to the right object. currCommRole and currDomainObject always
 * point at the most recently opened role and component. Closing the root element hands the
 * finished application to the CAI service.
 */
package com.ibm.wps.app.internal.parsers;

import com.ibm.wps.app.cai.BusinessComponent;
import com.ibm.wps.app.cai.CompositeApplication;
import com.ibm.wps.app.cai.CompositeApplicationService;
import com.ibm.wps.app.cai.impl.BusinessComponentImpl;
import com.ibm.wps.app.cai.impl.CommunityRoleImpl;
import com.ibm.wps.app.cai.impl.CompositeApplicationImpl;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The SAX Event handler for the Composite Application.
 */
public class CompositeApplicationSAXEventHandler extends BaseSAXEventHandler implements CompositeSAXEventHandlerConstants {
    /**
     * Key under which each parsed business component is written to the dispatcher's whiteboard.
     */
    private final static String BC_CLASSNAME = BusinessComponent.class
            .getName();
    /**
     * Business component opened most recently; export, import, component-role and NLS text are
     * added to it, and the document handler reads it to key stored object-data.
     */
    private BusinessComponentImpl currDomainObject;
    /**
     * Community role opened most recently; principals, component role references and NLS titles
     * and descriptions are added to it.
     */
    private CommunityRoleImpl currCommRole;
    /**
     * When false, business components are still added to the application, but they get no handler
     * reference and are not announced on the whiteboard.
     */
    private boolean parseBCs = true;

    public CompositeApplicationSAXEventHandler() {
        super();
    }

    public CompositeApplicationSAXEventHandler(URL sourceUrl,
            IProgressMonitor progressMonitor) {
        super(sourceUrl, progressMonitor);
        // url is passed to the CompositeApplicationImpl created for application-info.
        url = sourceUrl;
    }

    public void startDocument() throws SAXException {
        super.startDocument();
    }

    public void startElement(java.lang.String namespaceURI,
            java.lang.String localName, java.lang.String qName,
            Attributes elemAttributes) throws SAXException {
        // Every tag test below compares against the name returned by getLocalName, and endElement
        // does the same, so start and end are matched consistently.
        localName = getLocalName(localName, qName);

        // The root tag for the composite application
        if (IBM_PORTAL_COMPOSITE_TAG.compareTo(localName) == 0) {
            // Do Nothing
        }
        // The composite application info
        else if (APP_INFO_TAG.compareTo(localName) == 0) {
            // application-info opens the APP_INFO state and creates the result object that all
            // later branches cast and add to, so it must come before any other section.
            push(State.APP_INFO);

            String compositeName = elemAttributes.getValue(NAME_ATTRIBUTE);
            String compositeId = elemAttributes.getValue(GUID_ATTRIBUTE);
            String category = elemAttributes.getValue(CATEGORY_ATTRIBUTE);
            result = new CompositeApplicationImpl(compositeName, compositeId,
                    url);
            // A category attribute is optional; without it, no category alias is set.
            if (category != null)
                ((CompositeApplicationImpl) result)
                        .setCategoryAlias(category);

            // Write the root element on the whiteboard
            if (dispatcher != null)
                dispatcher.getWhiteBoard().write(
                        CompositeApplication.class.getName(), result);
        }
        // The meta data section
        else if (peek().equals(State.APP_INFO)
                && META_DATA_TAG.compareTo(localName) == 0) {
            // meta-data is recognised only directly inside application-info, because peek must
            // return APP_INFO.
            push(State.META_DATA);
        }

        // A value in the meta data section
        else if (peek().equals(State.META_DATA)
                && VALUE_TAG.compareTo(localName) == 0) {
            String parameterId = elemAttributes.getValue(PARAMETER_ID_ATTRIBUTE);
            String type = getValueByLocalName(elemAttributes, TYPE_ATTRIBUTE);
            String value = elemAttributes.getValue(VALUE_ATTRIBUTE);

            // Only values whose type ends in "String" are stored. For example, type
            // "java.lang.String" with parameterId "p" and value "v" sets attribute p=v, while
            // "java.lang.Integer" is skipped.
            if (type.endsWith("String"))
                ((CompositeApplicationImpl) result).setAttribute(parameterId,
                        value);
        }
        // The community section
        else if (COMMUNITY_TAG.compareTo(localName) == 0) {
            // community is matched wherever it appears. Owners are then accepted only while
            // COMMUNITY is on top of the stack.
            push(State.COMMUNITY);
        }
        // A community owner
        else if (peek().equals(State.COMMUNITY)
                && COMMUNITY_OWNER_TAG.compareTo(localName) == 0) {

            String ownerId = elemAttributes.getValue(ID_ATTRIBUTE);
            String ownerIdType = elemAttributes.getValue(ID_TYPE_ATTRIBUTE);
            String ownerDisplayName = elemAttributes
                    .getValue(DISPLAY_NAME_ATTRIBUTE);

            ((CompositeApplicationImpl) result).addCommunityOwner(ownerId,
                    ownerIdType, ownerDisplayName);
        }
        // The definition of a community role
        else if (COMMUNITY_ROLE_TAG.compareTo(localName) == 0) {
            push(State.COMMUNITY_ROLE);

            String name = elemAttributes.getValue(NAME_ATTRIBUTE);
            String initialRole = elemAttributes
                    .getValue(COMMUNITY_ROLE_INITIAL_ATTRIBUTE);
            // Each community-role replaces currCommRole, so principals and texts that follow go to
            // this role until the next one starts.
            currCommRole = ((CompositeApplicationImpl) result).addCommunityRole(
                    name, initialRole);
        }
        // The title of a community role
        else if (peek().equals(State.COMMUNITY_ROLE)
                && TITLE_TAG.compareTo(localName) == 0) {
            // The title and description states add no data here; they only tell endElement where
            // nested nls-string text belongs.
            push(State.COMMUNITY_ROLE_TITLE);
        }
        // The description of a community role
        else if (peek().equals(State.COMMUNITY_ROLE)
                && DESCRIPTION_TAG.compareTo(localName) == 0) {
            push(State.COMMUNITY_ROLE_DESCRIPTION);
        }
        // A principal of a community role
        else if (peek().equals(State.COMMUNITY_ROLE)
                && PRINCIPAL_TAG.compareTo(localName) == 0) {
            String principalId = elemAttributes.getValue(ID_ATTRIBUTE);
            String principalIdType = elemAttributes.getValue(ID_TYPE_ATTRIBUTE);
            String principalDisplayName = elemAttributes
                    .getValue(DISPLAY_NAME_ATTRIBUTE);

            currCommRole.addPrincipal(principalId, principalIdType,
                    principalDisplayName);
        }
        // A component role reference
        else if (peek().equals(State.COMMUNITY_ROLE)
                && COMPONENT_ROLE_REF_TAG.compareTo(localName) == 0) {
            // This state is popped again when component-role-ref ends in endElement.
            push(State.COMPONENT_ROLE_REF);
            String componentRef = elemAttributes
                    .getValue(COMPONENT_REF_ATTRIBUTE);
            String roleRef = elemAttributes.getValue(ROLE_REF_ATTRIBUTE);

            currCommRole.addComponentRoleRef(componentRef, roleRef);
        }
        // A business component
        else if (BUSINESS_COMPONENT_TAG.compareTo(localName) == 0) {
            push(State.DOMAIN_OBJECT);

            String bcGuid = elemAttributes.getValue(GUID_ATTRIBUTE);
            String bcName = elemAttributes.getValue(NAME_ATTRIBUTE);
            String bcType = elemAttributes.getValue(HANDLER_REF_ATTRIBUTE);
            // The component key joins the handler reference and GUID with no separator. For
            // example, handlerRef "h" and guid "g1" give the key "hg1".
            String bcKey = bcType + bcGuid;

            // addDomainObject can return null, which is tested on the next line before the handler
            // reference is set.
            currDomainObject = ((CompositeApplicationImpl) result).addDomainObject(bcKey, bcGuid, bcName);

            if (currDomainObject != null && parseBCs) {
                // The handlerRef attribute goes through the same mapping the document handler
                // uses, so both agree on which domain handler serves this component.
                currDomainObject.setHandlerReference(CompositeApplicationXMLDocumentSAXEventHandler
                        .computeBCHandlerReference(bcType));
                if (dispatcher != null) {
                    dispatcher.getWhiteBoard().write(BC_CLASSNAME,
                            currDomainObject);
                }
            }
        }

        // The title of a domain object
        else if (peek().equals(State.DOMAIN_OBJECT)
                && TITLE_TAG.compareTo(localName) == 0) {
            push(State.DOMAIN_OBJECT_TITLE);
        }

        // The description of a domain object
        else if (peek().equals(State.DOMAIN_OBJECT)
                && DESCRIPTION_TAG.compareTo(localName) == 0) {
            push(State.DOMAIN_OBJECT_DESCRIPTION);
        }

        // The export variable of a domain object
        else if (peek().equals(State.DOMAIN_OBJECT)
                && EXPORT_VAR_TAG.compareTo(localName) == 0) {
            String ref = elemAttributes.getValue(REF_ATTRIBUTE);
            String type = elemAttributes.getValue(TYPE_ATTRIBUTE);

            // Domain object
            currDomainObject.addExportVariable(ref, type);
        }

        // The import variable of a domain object
        else if (peek().equals(State.DOMAIN_OBJECT)
                && IMPORT_VAR_TAG.compareTo(localName) == 0) {
            String sourceObjectRef = elemAttributes
                    .getValue(SOURCE_OBJECT_REF_ATTRIBUTE);
            String sourceVarRef = elemAttributes
                    .getValue(SOURCE_VARIABLE_REF_ATTRIBUTE);
            String valueRef = elemAttributes.getValue(VALUE_REF_ATTRIBUTE);

            currDomainObject.addImportVariable(sourceObjectRef, sourceVarRef,
                    valueRef);
        }

        // A component role of a domain object
        else if (peek().equals(State.DOMAIN_OBJECT)
                && COMPONENT_ROLE_TAG.compareTo(localName) == 0) {
            String ref = elemAttributes.getValue(REF_ATTRIBUTE);
            currDomainObject.addComponentRole(ref);
        } else {
            // Tags not handled here, including nls-string, go to the base handler.
            super.startElement(namespaceURI, localName, qName, elemAttributes);
        }
    }

    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        localName = getLocalName(localName, qName);

        // The base class sees the end tag first, while this class's states are still on the stack.
        super.endElement(namespaceURI, localName, qName);

        // Each pop here matches a push in startElement for the same tag, which keeps peek correct
        // for sibling and parent elements.
        if (APP_INFO_TAG.compareTo(localName) == 0) {
            pop();
        } else if (peek().equals(State.META_DATA)
                && META_DATA_TAG.compareTo(localName) == 0) {
            pop();
        } else if (COMMUNITY_TAG.compareTo(localName) == 0) {
            pop();
        } else if (COMMUNITY_ROLE_TAG.compareTo(localName) == 0) {
            pop();
        } else if (COMPONENT_ROLE_REF_TAG.compareTo(localName) == 0) {
            pop();
        } else if (BUSINESS_COMPONENT_TAG.compareTo(localName) == 0) {
            pop();
        } else if (ROLE_TYPE_TAG.compareTo(localName) == 0) {
            pop();
        } else if (NLS_STRING_TAG.compareTo(localName) == 0) {
            // The text collected for an nls-string goes to the title or description of the current
            // role or component, chosen by the state on top of the stack.
            if (peek().equals(State.COMMUNITY_ROLE_TITLE)) {
                currCommRole.addTitle(nls, getBuffer());
            } else if (peek().equals(State.COMMUNITY_ROLE_DESCRIPTION)) {
                currCommRole.addDescription(nls, getBuffer());
            } else if (peek().equals(State.DOMAIN_OBJECT_TITLE)) {
                currDomainObject.addTitle(nls, getBuffer());
            } else if (peek().equals(State.DOMAIN_OBJECT_DESCRIPTION)) {
                currDomainObject.addDescription(nls, getBuffer());
            } else {
                // With no title or description state on top, the buffer is still read and its text
                // is thrown away.
                getBuffer();
            }
        } else if (IBM_PORTAL_COMPOSITE_TAG.compareTo(localName) == 0) {
            // At the end of the root element, the complete application is registered. A
            // CompositeApplicationException is wrapped so that the parse stops with a
            // SAXException.
            CompositeApplicationService caiService = appPlugin.getCAIService();
            try {
                caiService.putApplication((CompositeApplication) result);
            } catch (CompositeApplicationException e) {
                throw new SAXException(e);
            }
        }
    }

    public void endDocument() throws SAXException {
        super.endDocument();
    }

    public CompositeApplication getApplicationContext() {
        // Returns null until application-info has been seen.
        return (CompositeApplication) result;
    }

    public BusinessComponentImpl getCurrentBusinessComponent() {
        return this.currDomainObject;
    }
    
    public boolean isParseBCs() {
        return parseBCs;
    }

    public void setParseBCs(boolean parseBCs) {
        // The document handler sets this before forwarding each start element, so it mirrors that
        // handler's own flag.
        this.parseBCs = parseBCs;
    }
}
