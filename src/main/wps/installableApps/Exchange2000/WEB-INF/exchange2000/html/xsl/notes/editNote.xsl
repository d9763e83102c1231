<?xml version="1.0" encoding="UTF-8"?>
<!-- A note (or task) to change: Save stores it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="createNote"/>
  <xsl:param name="pimApplication"/>
  <xsl:param name="encPimApplication" select="'pimApplication'"/>
  <xsl:param name="encSubject" select="'subject'"/>
  <xsl:param name="encBody" select="'body'"/>
  <xsl:param name="encSaveText" select="'save'"/>
  <xsl:template match="/">
    <xsl:variable name="p" select="a:multistatus/a:response[1]/a:propstat/a:prop"/>
      <form method="post" name="note" action="{$createNote}">
        <input type="hidden" name="{$encPimApplication}" value="{$pimApplication}"/>
        <p>Subject <input type="text" name="{$encSubject}" size="40" value="{$p/e:subject}"/></p>
        <textarea name="{$encBody}" rows="6" cols="50"><xsl:value-of select="$p/e:textdescription"/></textarea>
        <p><input type="submit" name="{$encSaveText}" value="Save"/></p>
      </form>
  </xsl:template>
</xsl:stylesheet>
