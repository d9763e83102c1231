/*
 * Gathers HTML5 element names, global attributes, event handler attribute names, input types and
 * form-related attribute names as lowercase string constants, on top of those inherited from the
 * HTML constants interface. The interface declares only constants, so code reads them by qualified
 * name or by implementing it. No state or call order is involved.
 */
package com.ibm.portal.resolver.html5;

/**
 * Extending the HTML constants interface makes both sets reachable through this one type. A field
 * declared here with the same name as an inherited one would hide the inherited one for code that
 * reads it through this interface.
 */
public interface Constants extends
		com.ibm.portal.resolver.html.Constants
{
	/* lower case element tags */
	static final String ELEMENT_TRACK          = "track";
	/**
	 * Matching is by plain string equality, so a tag read from mixed-case markup must be
	 * lowercased before it is compared with these.
	 */
	static final String ELEMENT_BDI            = "bdi";
	static final String ELEMENT_ARTICLE       = "article";
	static final String ELEMENT_ASIDE          = "aside";
	static final String ELEMENT_AUDIO          = "audio";
	static final String ELEMENT_CANVAS         = "canvas";
	static final String ELEMENT_COMMAND        = "command";
	/**
	 * A datalist is referenced by id from an input's list attribute, ATTR_LIST below.
	 */
	static final String ELEMENT_DATALIST       = "datalist";
	static final String ELEMENT_DETAILS        = "details";
	static final String ELEMENT_EMBED          = "embed";
	static final String ELEMENT_FIGCAPTION     = "figcaption";
	static final String ELEMENT_FIGURE         = "figure";
	static final String ELEMENT_FOOTER         = "footer";
	static final String ELEMENT_HEADER         = "header";
	static final String ELEMENT_HGROUP         = "hgroup";
	static final String ELEMENT_KEYGEN         = "keygen";
	static final String ELEMENT_MARK           = "mark";
	static final String ELEMENT_METER          = "meter";
	static final String ELEMENT_NAV            = "nav";
	static final String ELEMENT_OUTPUT         = "output";
	static final String ELEMENT_PROGRESS       = "progress";
	static final String ELEMENT_RP             = "rp";
	static final String ELEMENT_RT             = "rt";
	static final String ELEMENT_RUBY           = "ruby";
	static final String ELEMENT_SECTION        = "section";
	static final String ELEMENT_SOURCE         = "source";
	static final String ELEMENT_SUMMARY        = "summary";
	/**
	 * The same string as ATTR_TYPE_TIME, so a lookup keyed only by the string cannot tell the
	 * element from the input type.
	 */
	static final String ELEMENT_TIME           = "time";
	static final String ELEMENT_VIDEO          = "video";
	static final String ELEMENT_WBR            = "wbr";

	/* lower case global attribute names */
	static final String ATTR_CONTENTEDITABLE = "contenteditable";	
	/**
	 * The values are attribute text, compared and written as strings rather than parsed as
	 * booleans.
	 */
	static final String ATTR_CONTENTEDITABLE_TRUE	= "true";
	static final String ATTR_CONTENTEDITABLE_FALSE	= "false";
	static final String ATTR_CONTEXTMENU = "contextmenu";
	static final String ATTR_DRAGGABLE = "draggable";
	static final String ATTR_DRAGGABLE_TRUE	= "true";
	static final String ATTR_DRAGGABLE_FALSE = "false";
	/**
	 * Unlike the other two-valued flags here, draggable also takes auto.
	 */
	static final String ATTR_DRAGGABLE_AUTO	= "auto";
	static final String ATTR_DROPZONE = "dropzone";
	/**
	 * The dropzone values name the operations a drop may perform: copy, move or link.
	 */
	static final String ATTR_DROPZONE_COPY	= "copy";
	static final String ATTR_DROPZONE_MOVE	= "move";
	static final String ATTR_DROPZONE_LINK	= "link";
	static final String ATTR_HIDDEN = "hidden";
	/**
	 * Hidden is a boolean attribute. Its value constant repeats the name, the form used when a
	 * boolean attribute is written with a value, as in hidden="hidden".
	 */
	static final String ATTR_HIDDEN_HIDDEN	= "hidden";
	static final String ATTR_SPELLCHECK = "spellcheck";
	static final String ATTR_SPELLCHECK_TRUE = "true";
	static final String ATTR_SPELLCHECK_FALSE =	"false";
	
	/* lower case html global event attribute names */
	static final String ATTR_ONWAITING = "onwaiting";
	/**
	 * Each event handler attribute is "on" followed by the event name. The list follows no order,
	 * so code should look entries up by name and never rely on their position.
	 */
	static final String ATTR_ONFORMINPUT = "onforminput";
	static final String ATTR_ONLOADEDMETADATA = "onloadedmetadata";
	static final String ATTR_ONDRAGEND = "ondragend";
	static final String ATTR_ONTIMEUPDATE = "ontimeupdate";
	static final String ATTR_ONPAUSE = "onpause";
	static final String ATTR_ONLOADEDDATA = "onloadeddata";
	static final String ATTR_ONINPUT = "oninput";
	static final String ATTR_ONPAGESHOW = "onpageshow";
	static final String ATTR_ONOFFLINE = "onoffline";
	static final String ATTR_ONMESSAGE = "onmessage";
	static final String ATTR_ONDRAGENTER = "ondragenter";
	static final String ATTR_ONRATECHANGE = "onratechange";
	static final String ATTR_ONVOLUMECHANGE = "onvolumechange";
	static final String ATTR_ONEMPTIED = "onemptied";
	static final String ATTR_ONBEFOREPRINT = "onbeforeprint";
	static final String ATTR_ONPAGEHIDE = "onpagehide";
	static final String ATTR_ONDRAG = "ondrag";
	static final String ATTR_ONSTALLED = "onstalled";
	static final String ATTR_ONDRAGLEAVE =	"ondragleave";
	static final String ATTR_ONRESIZE = "onresize";
	static final String ATTR_ONLOADSTART = "onloadstart";
	static final String ATTR_ONONLINE = "ononline";
	static final String ATTR_ONSUSPEND = "onsuspend";
	static final String ATTR_ONPROGRESS = "onprogress";
	static final String ATTR_ONSEEKING = "onseeking";
	static final String ATTR_ONAFTERPRINT = "onafterprint";
	static final String ATTR_ONREDO = "onredo";
	static final String ATTR_ONDURATIONCHANGE = "ondurationchange";
	static final String ATTR_ONFORMCHANGE = "onformchange";
	static final String ATTR_ONSTORAGE = "onstorage";
	static final String ATTR_ONHASCHANGE = "onhaschange";
	static final String ATTR_ONBEFOREONLOAD = "onbeforeonload";
	static final String ATTR_ONERROR = "onerror";
	static final String ATTR_ONDROP = "ondrop";
	static final String ATTR_ONINVALID = "oninvalid";
	static final String ATTR_ONDRAGOVER = "ondragover";
	static final String ATTR_ONCANPLAYTHROUGH =	"oncanplaythrough";
	static final String ATTR_ONCONTEXTMENU = "oncontextmenu";
	static final String ATTR_ONCANPLAY = "oncanplay";
	static final String ATTR_ONUNDO = "onundo";
	static final String ATTR_ONMOUSEWHEEL = "onmousewheel";
	static final String ATTR_ONREADYSTATECHANGE	= "onreadystatechange";
	static final String ATTR_ONDRAGSTART = "ondragstart";
	static final String ATTR_ONPLAY = "onplay";
	static final String ATTR_ONSEEKED =	"onseeked";
	static final String ATTR_ONPOPSTATE = "onpopstate";
	static final String ATTR_ONSCROLL = "onscroll";
	static final String ATTR_ONPLAYING = "onplaying";
	static final String ATTR_ONENDED = "onended";

	/* input types */
	static final String ATTR_TYPE_TEL						= "tel";
	/**
	 * These are values of the input element's type attribute, not attribute names, despite the
	 * ATTR_TYPE_ prefix.
	 */
	static final String ATTR_TYPE_SEARCH					= "search";
	static final String ATTR_TYPE_URL						= "url";
	static final String ATTR_TYPE_EMAIL						= "email";
	static final String ATTR_TYPE_DATETIME					= "datetime";
	static final String ATTR_TYPE_DATE						= "date";
	static final String ATTR_TYPE_MONTH						= "month";
	static final String ATTR_TYPE_WEEK						= "week";
	static final String ATTR_TYPE_TIME						= "time";
	/**
	 * The value holds a hyphen, so it cannot be derived from the constant name by lowercasing
	 * alone. The underscore in DATETIME_LOCAL becomes the hyphen in "datetime-local".
	 */
	static final String ATTR_TYPE_DATETIME_LOCAL			= "datetime-local";
	static final String ATTR_TYPE_NUMBER					= "number";
	static final String ATTR_TYPE_RANGE						= "range";
	static final String ATTR_TYPE_COLOR						= "color";
	
	
	
	static final String ATTR_AUTOFOCUS						= "autofocus";
	/**
	 * Boolean attribute whose value repeats its name, as in autofocus="autofocus".
	 */
	static final String ATTR_AUTOFOCUS_AUTOFOCUS			= "autofocus";
	
	static final String ATTR_PLACEHOLDER					= "placeholder";
	
	/**
	 * Ties a control to a form element by that form's id, even when the control lies outside it.
	 */
	static final String ATTR_FORM							= "form";
	
	static final String ATTR_REQUIRED						= "required";
	/**
	 * Boolean attribute written as required="required" when a value is given.
	 */
	static final String ATTR_REQUIRED_REQUIRED				= "required";
	
	static final String ATTR_AUTOCOMPLETE					= "autocomplete";
	
	/**
	 * Together with max and step, bounds and steps the value of numeric and date-like inputs.
	 */
	static final String ATTR_MIN							= "min";
	
	static final String ATTR_MAX							= "max";
	
	static final String ATTR_MULTIPLE						= "multiple";
	
	/**
	 * Holds a regular expression that the control's value must match.
	 */
	static final String ATTR_PATTERN						= "pattern";
		
	static final String ATTR_STEP							= "step";
	
	/**
	 * Holds the id of a datalist element that supplies suggestions.
	 */
	static final String ATTR_LIST							= "list";
	
	static final String ATTR_DIRNAME						= "dirname";
			
	static final String ATTR_MAXLENGTH						= "maxlength";
	
	static final String ATTR_WRAP							= "wrap";
	static final String ATTR_WRAP_WRAP						= "wrap";
	
	static final String ATTR_NOVALIDATE                     = "novalidate";
	
	/**
	 * The form-prefixed attributes sit on a submit button and override the matching form attribute
	 * for that button only.
	 */
	static final String ATTR_FORMACTION						= "formaction";
	
	static final String ATTR_FORMENCTYPE					= "formenctype";
		
	static final String ATTR_FORMMETHOD						= "formmethod";
	
	/**
	 * Turns off validation for one submit button, whereas novalidate turns it off for the whole
	 * form.
	 */
	static final String ATTR_FORMNOVALIDATE					= "formnovalidate";
	
	static final String ATTR_FORMTARGET						= "formtarget";
	
	static final String ATTR_SCOPED							= "scoped";
	
	static final String ATTR_ASYNC							= "async";
	
	static final String ATTR_MANIFEST						= "manifest";
	
	static final String ATTR_SIZES							= "sizes";
	
	static final String ATTR_REVERSED						= "reversed";
	
	/**
	 * Restricts what content inside an iframe may do.
	 */
	static final String ATTR_SANDBOX						= "sandbox";
	
	static final String ATTR_SEAMLESS						= "seamless";
	
	/**
	 * Carries inline HTML content for an iframe, used in place of loading the src address.
	 */
	static final String ATTR_SRCDOC							= "srcdoc";
}
