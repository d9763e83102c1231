package com.ibm.jsw.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag that renders a prompter field. It first writes a hidden dialog built from a DialogTag, then
 * writes a jswFormPrompter object linked to that dialog by its variable name.
 */
public class FormPrompterTag extends FormFieldAttrSupport {
    private static final String copyright = 
        "Licensed Materials - Property of Example Corp\n" +
        "\n" +
        "5724-B88\n" +
        "\n" +
        "© Copyright Example Corp.  2001, 2002";

    public static String jsVarBaseName = "jswFormPrompter";

    private String width = "100%";
    private String prompterLabel = null; 
    public String initValue = "";

    /** Default value = null. */
    private String src = null; 

    /** Default value = null, see getDlgTitle() for details. */
    private String dlgTitle = null; 

    /** Default value = null, see getDlgWidth() for details. */
    private String dlgWidth = null; 

    /** Default value = null, see getDlgHeight() for details. */
    private String dlgHeight = null; 

    /** Default value = null, see getDlgSubmitLabel() for details. */
    private String dlgSubmitLabel = null; 

    /** Default value = null, see getDlgCancelLabel() for details. */
    private String dlgCancelLabel = null; 

    //
    // Methods to manage width property.
    //

    /** Sets the width. */
    public void setWidth(String tempValue) {
        width = tempValue;
    }

    /** Gets the width. */
    public String getWidth() {
        // Check to see if it is not set
        if (width == null) {
            // This is reached only if width was set to null, since the field starts at "100%". The
            // resource text is then kept in the field.
            width=getString("dialogTextFieldWidth");
	}
        return width;
    }

    //
    // Methods to manage prompterLabel property.
    //

    /** Sets the prompter prompterLabel. */
    public void setPrompterLabel(String tempValue) {
        prompterLabel = tempValue;
    }

    /** Gets the prompter prompterLabel. */
    public String getPrompterLabel() {
        return prompterLabel;
    }

    //
    // Methods to manage initValue property.
    //

    /** Sets the initial value. */
    public void setInitValue(String value) {
        initValue = value;
    }

    /** Gets the initial value. */
    public String getInitValue() {
        return initValue;
    }

    //
    // Methods to manage src property.
    //

    /** Sets the source. */
    public void setSrc(String tempValue) {
        src = tempValue;
    }

    /** Gets the source. */
    public String getSrc() {
        return src;
    }

    //
    // Methods to manage top-level dialog title.
    //

    /** Sets the top-level dialog title. */
    public void setDlgTitle(String value) {
        dlgTitle = value;
    }

    /** Gets the top-level dialog title. */
    public String getDlgTitle() {
        // Check to see if it is not set
        if (dlgTitle == null) {
            // The resource text is stored in the field, so later calls skip the lookup. The dialog
            // width, height and button label getters below follow the same rule.
            dlgTitle=getString("dialogDefaultTitle");
	}
        return dlgTitle;
    }

    //
    // Methods to manage width of dialog.
    //

    /** Sets the top-level dialog width. */
    public void setDlgWidth(String value) {
        dlgWidth = value;
    }

    /** Gets the top-level dialog width. */
    public String getDlgWidth() {
        // Check to see if it is not set
        if (dlgWidth == null) {
            dlgWidth=getString("dialogDefaultWidth");
	}
        return dlgWidth;
    }

    //
    // Methods to manage height of dialog.
    //

    /** Sets the top-level dialog height. */
    public void setDlgHeight(String value) {
        dlgHeight = value;
    }

    /** Gets the top-level dialog height. */
    public String getDlgHeight() {
        // Check to see if it is not set
        if (dlgHeight == null) {
            dlgHeight=getString("dialogDefaultHeight");
	}
        return dlgHeight;
    }

    //
    // Methods to manage submit button label
    //

    /** Sets the dialog submit button label. */
    public void setDlgSubmitLabel(String value) {
        dlgSubmitLabel = value;
    }

    /** Gets the dialog submit button label. */
    public String getDlgSubmitLabel() {
        // Check to see if it is not set
        if (dlgSubmitLabel == null) {
            dlgSubmitLabel=getString("dialogSaveLabel");
	}
        return dlgSubmitLabel;
    }

    //
    // Methods to manage cancel button label
    //

    /** Sets the dialog cancel button label. */
    public void setDlgCancelLabel(String value) {
        dlgCancelLabel = value;
    }

    /** Gets the dialog cancel button label. */
    public String getDlgCancelLabel() {
        // Check to see if it is not set
        if (dlgCancelLabel == null) {
            dlgCancelLabel=getString("dialogCancelLabel");
	}
        return dlgCancelLabel;
    }


    public int doStartTag() throws JspTagException {
	Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");
        try {
            FormParent parent = (FormParent)TagSupport.findAncestorWithClass(this, FormParent.class);
            FormTag form = (FormTag)TagSupport.findAncestorWithClass(this, FormTag.class);

            JspWriter out = pageContext.getOut();

            // Create the dialog tag
            DialogTag dialog = new DialogTag();
            // The dialog id is derived from this tag's id. For example, id "city" gives
            // "_internal_city".
            dialog.setId("_internal_" + getId());
            dialog.setSrc(src);
	    if (form != null)
		dialog.setModelHandler(form.getModelHandler());
            // An empty title falls back to the prompter label.
            if (getDlgTitle().length() > 0) {
		dialog.setTitle(getDlgTitle());
	    } else {
                dialog.setTitle(prompterLabel);
	    }
            dialog.setWidth(getDlgWidth());
            dialog.setHeight(getDlgHeight());
            // Empty button labels are not passed on, so the dialog keeps its own defaults.
            if (getDlgSubmitLabel().length() > 0) {
                dialog.setSubmitLabel(getDlgSubmitLabel());
	    }
            if (getDlgCancelLabel().length() > 0) {
                dialog.setCancelLabel(getDlgCancelLabel());
	    }

            // This must come before doStartTag, because this tag drives the dialog directly rather
            // than through the JSP container.
            dialog.setPageContext(pageContext);

            // Inside a parent, the parent's script block is open. It is closed here so the
            // dialog's output does not land inside it.
            if (parent != null) {
                out.println("</script>");
            }
            // Start and end are called back to back, and their return values are ignored.
            dialog.doStartTag();
            dialog.doEndTag();

            // A fresh script block is always opened here. Inside a parent it replaces the one
            // closed above and is left open for the parent. Otherwise it is closed after
            // writeHtml.
            out.println("<script language='JAVASCRIPT'>");
            out.print("var ");
            out.print(getJsVarName());
            out.print(" = new jswFormPrompter(\"");
            out.print(jsString(getId()));
            out.print("\", \"");
            out.print(jsString(getLabel()));
            out.print("\", \"");
            out.print(jsString(getProperty()));
            out.print("\", \"");
            out.print(jsString(getTooltip()));
            out.print("\", ");
            out.print(getTabIndex());
            out.print(",");
            out.print(getShowLabel());
            out.print(",\"");
            out.print(jsString(getWidth()));
            out.print("\", \"");
            out.print(jsString(getPrompterLabel()));
            out.print("\", \"");
            out.print(jsString(initValue));
            out.println("\");");
            if (parent != null) {
                out.print(parent.getJsVarName());
                out.print(".addElement(");
                out.print(getJsVarName());
                out.println(");");
            }
            out.print(getJsVarName());
            // Links the prompter object to the dialog's JavaScript variable.
            out.print(".setDialogVarName(\"");
            out.print(dialog.getJsVarName());
            out.println("\");");

	    // Runs after construction, addElement and the dialog link, and before writeHtml.
	    super.doPostConstructPreWriteHtml();

            if (parent == null) {
                out.print(getJsVarName());
                out.println(".writeHtml();");
                out.println("</script>");
            }

        } catch (java.io.IOException ex) {
	    throw new JspTagException("Jsp tag error writing to response stream.");
        }
	Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
        return(SKIP_BODY);
    }

    /**
     * Nothing is left to finish, so the page continues.
     */
    public int doEndTag() throws JspTagException {
        return(EVAL_PAGE);
    }

    // Escapes a value for use inside a JavaScript string literal.
    private static String jsString(Object value) {
	// A null value becomes an empty string. Quotes, backslashes, line breaks, angle brackets and U+2028/U+2029
	// are escaped so the value cannot end the literal or the script block.
	if (value == null) {
	    return "";
	}
	String s = value.toString();
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    switch (c) {
	    case '\\': sb.append("\\\\"); break;
	    case '"': sb.append("\\\""); break;
	    case '\'': sb.append("\\'"); break;
	    case '\n': sb.append("\\n"); break;
	    case '\r': sb.append("\\r"); break;
	    case '<': sb.append("\\x3c"); break;
	    case '>': sb.append("\\x3e"); break;
	    case 0x2028: sb.append("\\" + "u2028"); break;
	    case 0x2029: sb.append("\\" + "u2029"); break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    }

}
