<?xml version="1.0" encoding="UTF-8"?>
<!-- A new note (or task): Save creates it. -->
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
      <form method="post" name="note" action="{$createNote}">
        <input type="hidden" name="{$encPimApplication}" value="{$pimApplication}"/>
        <p>Subject <input type="text" name="{$encSubject}" size="40" value=""/></p>
        <textarea name="{$encBody}" rows="6" cols="50"></textarea>
        <p><input type="submit" name="{$encSaveText}" value="Save"/></p>
      </form>
  </xsl:template>
</xsl:stylesheet>
