package com.ibm.struts.taglib.xdime;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

/**
 * Base of the XDIME form tags. The index, the styles and the bean lookup are those of the Struts
 * html tags; this adds the caption of an XDIME form control and the panes that its caption and
 * its entry are written to.
 */
public abstract class BaseHandlerTag extends org.apache.struts.taglib.html.BaseHandlerTag {

   // the label shown with the control
   protected String caption = null;

   // the pane the caption is written to
   protected String captionPane = null;

   // the pane the control itself is written to
   protected String entryPane = null;

   public String getCaption() {
      return (this.caption);
   }

   public void setCaption(String caption) {
      this.caption = caption;
   }

   public String getCaptionPane() {
      return (this.captionPane);
   }

   public void setCaptionPane(String captionPane) {
      this.captionPane = captionPane;
   }

   public String getEntryPane() {
      return (this.entryPane);
   }

   public void setEntryPane(String entryPane) {
      this.entryPane = entryPane;
   }

   /**
    * The caption, captionPane and entryPane attributes of those that are set; the caption is
    * filtered as it may come from the page's text.
    */
   protected String prepareCaptionAndPanes() throws JspException {
      StringBuffer result = new StringBuffer();
      if (caption != null) {
         result.append(" caption=\"");
         result.append(ResponseUtils.filter(caption));
         result.append("\"");
      }
      if (captionPane != null) {
         result.append(" captionPane=\"");
         result.append(captionPane);
         result.append("\"");
      }
      if (entryPane != null) {
         result.append(" entryPane=\"");
         result.append(entryPane);
         result.append("\"");
      }
      return result.toString();
   }

   public void release() {
      super.release();
      caption = null;
      captionPane = null;
      entryPane = null;
   }
}
