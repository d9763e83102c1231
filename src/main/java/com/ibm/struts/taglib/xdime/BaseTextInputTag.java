package com.ibm.struts.taglib.xdime;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Render an X-Forms textInput
 */
public abstract class BaseTextInputTag extends BaseHandlerTag {
	// name of bean whose properties are consulted when rendering the text input
	// .i.e. the Action form bean
   protected String name = com.ibm.struts.taglib.xdime.Constants.BEAN_KEY;

	// whether the value should be redisplayed or not
	// applies when type is 'password'
   protected boolean redisplay = true;
    
   /**
    * When true, doStartTag writes active="false" on the element.
    */
   protected boolean disabled = false;
	
	// string representing the server side value to transmit
	// corresponds to <xf:initial>
   protected String value;       

	// the input mode of the input
   protected String inputMode;

	// The maximum length of this field.
   protected String maxlength;
   
   /**
    * Written as the validate attribute only when non-null.
    */
   protected String validate;
    
	// The name of the property, relative to the scoped bean specified by "name",
	// whose value is rendered as the initial value.
   protected String property = null;
    
	// The X-Forms text input type 
   protected String type = null;

    // Getters and setters
   public String getName() {
       return (this.name);
   }
   public void setName(String name) {
       this.name = name;
   }
    
   public boolean getRedisplay() {
       return (this.redisplay);
   }
   public void setRedisplay(boolean redisplay) {
       this.redisplay = redisplay;
   }

   public void setDisabled(boolean disabled) {
      this.disabled = disabled;
   }

   public boolean getDisabled() {
      return disabled;
   }
    	
   public String getValue() {
       return (this.value);
   }
   public void setValue(String value) {
       this.value = value;
   }
   public String getInputMode() {
       return (this.inputMode);
   }
   public void setInputMode(String inputMode) {
       this.inputMode = inputMode;
   }
   public String getMaxlength() {
       return (this.maxlength);
   }
   
   public void setMaxlength(String maxlength) {
       this.maxlength = maxlength;
   }
   public String getProperty() {
       return (this.property);
   }
   public void setProperty(String property) {
       this.property = property;
   }
   public String getType() {
       return (this.type);
   }
   public void setType(String type) {
       this.type = type;
   }
   public String getValidate() {
      return this.validate;
   }
   public void setValidate(String validate) {
      this.validate = validate;
   }

   protected static MessageResources messages = MessageResources.getMessageResources("com.ibm.struts.taglib.xdime.LocalStrings");

   /**
    * Builds one self-closing xftextinput element in a fixed order: type, name, initial, inputMode,
    * maxLength, validate, active, caption and panes, then styles. The body is buffered afterwards.
    */
   public int doStartTag() throws JspException {
		// generate xftextInput
		StringBuffer result = new StringBuffer();
		result.append("<xftextinput type=\"");
		result.append(type);
		result.append("\" name=\"");
		// For indexed tags, prepareIndex adds its text ahead of the property, so the index comes
		// before the property name.
		if (this.indexed) {
			prepareIndex(result, name);
		}
		result.append(this.property);
		result.append("\"");

		// <xf:initial>
		if (value != null) {
			// An explicit value always wins over the bean lookup. It is filtered so markup
			// characters in it cannot break the attribute.
			result.append(" initial=\"");
			result.append(ResponseUtils.filter(value));
			result.append("\"");
		}
		
		// if redisplay, look up value from request
		else if (redisplay || (!"password".equals(type))) {

       // Reached only when value is null. For type "password" with redisplay false, no lookup
       // happens, so a stored password is never echoed back.
       Object tvalue = null;
       try {
		      tvalue = RequestUtils.lookup(pageContext, name,
								                          property, null);
       } catch (Exception e) {
          // A failed lookup is only printed. Rendering goes on without an initial attribute.
          e.printStackTrace();
       }
       // A null bean property also leaves out initial, rather than writing an empty one.
       if (tvalue != null) {
          result.append(" initial=\"");
          result.append(ResponseUtils.filter(tvalue.toString()));
          result.append("\"");
       }
		} 

		// render inputMode
		if (inputMode != null) {
			result.append(" inputMode=\"");
			result.append(inputMode);
			result.append("\"");
      }

		// render maxlength
		if (maxlength != null) {
			result.append(" maxLength=\"");
			result.append(maxlength);
			result.append("\"");
		}

		// render validate attribute
		if (validate != null) {
			result.append(" validate=\"");
			result.append(validate);
			result.append("\"");
		}
      
	  	// render active attr
		if (disabled) {
         result.append(" active=\"false\"");
      }

    	
      result.append(prepareCaptionAndPanes());
      result.append(prepareStyles());
	  	result.append("/>");

	  	// write it out
    	ResponseUtils.write(pageContext, result.toString());
    	return (EVAL_BODY_BUFFERED);
	}

   /**
    * Release all allocated resources for this tag.
    */
	public void release() {
       // Restores the field defaults so a pooled instance starts like a new one. The type stays
       // as the subclass's constructor set it.
       super.release();
       value = null;
       inputMode = null;
       maxlength = null;
       name  = Constants.BEAN_KEY;
       redisplay = true;
       disabled = false;
       property  = null;
	}
}
