<?xml version="1.0" encoding="UTF-8"?>
<!-- A draft continued: its receivers, subject and text. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="sendURI"/>
  <xsl:param name="folderURI"/>
  <xsl:param name="encForm"/>
  <xsl:param name="encTo" select="'to'"/>
  <xsl:param name="encCc" select="'cc'"/>
  <xsl:param name="encBcc" select="'bcc'"/>
  <xsl:param name="encSubject" select="'subject'"/>
  <xsl:param name="encBody" select="'body'"/>
  <xsl:param name="encSendText" select="'send'"/>
  <xsl:param name="encDraftText" select="'draft'"/>
  <xsl:param name="nlsTo" select="'To'"/>
  <xsl:param name="nlsCc" select="'Cc'"/>
  <xsl:param name="nlsBcc" select="'Bcc'"/>
  <xsl:param name="nlsSubject" select="'Subject'"/>
  <xsl:param name="nlsSend" select="'Send'"/>
  <xsl:param name="nlsSave" select="'Save'"/>
  <xsl:param name="nlsCancel" select="'Cancel'"/>
  <xsl:template match="/">
    <xsl:variable name="m" select="a:multistatus/a:response[1]/a:propstat/a:prop"/>
    <form method="post" name="{$encForm}" action="{$sendURI}">
      <p><xsl:value-of select="$nlsTo"/> <input type="text" name="{$encTo}" size="50" value="{$m/d:to}"/></p>
      <p><xsl:value-of select="$nlsCc"/> <input type="text" name="{$encCc}" size="50" value="{$m/d:cc}"/></p>
      <p><xsl:value-of select="$nlsBcc"/> <input type="text" name="{$encBcc}" size="50"/></p>
      <p><xsl:value-of select="$nlsSubject"/> <input type="text" name="{$encSubject}" size="50" value="{$m/e:subject}"/></p>
      <textarea name="{$encBody}" rows="10" cols="60"><xsl:value-of select="$m/e:textdescription"/></textarea>
      <p><input type="submit" name="{$encSendText}.x" value="{$nlsSend}"/><input type="submit" name="{$encDraftText}" value="{$nlsSave}"/> <a href="{$folderURI}"><xsl:value-of select="$nlsCancel"/></a></p>
    </form>
  </xsl:template>
</xsl:stylesheet>
