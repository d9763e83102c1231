package com.ibm.websphere.personalization.ui.tag;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Defines name/value pairs that are passed to a picker view that is rendered by the parent 
 * {@link com.ibm.websphere.personalization.ui.tag.PersonalizationPickerUrlTag} instance. 
 * <p>
 * The body content of this tag is used to define the property value.  The property name must be defined as an
 * attribute on the tag.
 */
public class PickerPropertyTag extends BodyTagSupport {

    private static final Logger log = LogFactory.getLog(PickerPropertyTag.class);
    private String _name = null;

    public PickerPropertyTag() {
    }

    /**
     * Returns the name of the property being defined by this body content.
     */
    public String getName() {
        return _name;
    }

    /**
     * Set the name of the property.  This is required.
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * The name is checked before the body is evaluated, so a nameless tag fails without running
     * its body. EVAL_BODY_BUFFERED makes the body readable through getBodyContent in doEndTag.
     */
    public int doStartTag() throws JspException {
        if(getName() == null) {
            throw new JspException("The property must have a valid name");
        }
        return EVAL_BODY_BUFFERED;
    }

    public int doAfterBody() {
        // The body is evaluated only once.
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        // an empty tag body leaves no body content
        String bodyText = getBodyContent() != null ? getBodyContent().getString() : null;
        // The body text is passed as is, without trimming; with no body content no property is
        // added. Requires an enclosing PersonalizationPickerUrlTag, since findParentPickerTag
        // returns null without one.
        if(bodyText != null) {
            PersonalizationPickerUrlTag parent = findParentPickerTag();
            if(log.isDebugEnabled()) {
                log.debug("doEndTag", "adding property to picker tag", new String[] { getName(), bodyText });
            }
            parent.addProperty(getName(), bodyText);
        }
        return EVAL_PAGE;
    }

    protected PersonalizationPickerUrlTag findParentPickerTag() {
        if(log.isEntryExitEnabled()) {
            log.entering(PickerPropertyTag.class.getName(),"findParentPickerTag");
        }
        // Finds the nearest enclosing tag of that class, or null if there is none.
        PersonalizationPickerUrlTag pickerTag =
            (PersonalizationPickerUrlTag)TagSupport.findAncestorWithClass(this,PersonalizationPickerUrlTag.class);
        if(log.isEntryExitEnabled()) {
            log.exiting(PickerPropertyTag.class.getName(),"findParentPickerTag",pickerTag);
        }
        return pickerTag;
    }

}
