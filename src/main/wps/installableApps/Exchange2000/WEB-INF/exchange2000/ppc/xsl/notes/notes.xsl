<?xml version="1.0" encoding="UTF-8"?>
<!-- The notes (or tasks), each opening the note, and the button of a new one. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="notesURI"/>
  <xsl:param name="nlsAdd" select="'Add'"/>
  <xsl:template match="/">
    <ul class="notes">
      <xsl:for-each select="a:multistatus/a:response[a:propstat/a:prop/a:isfolder = '0' or not(a:propstat/a:prop/a:isfolder)]">
        <li><a href="{$notesURI}?contentsLink={a:href}"><xsl:value-of select="a:propstat/a:prop/e:subject"/></a></li>
      </xsl:for-each>
    </ul>
    <form method="post" name="newnote" action="{$notesURI}"><input type="submit" name="composeSelected.x" value="{$nlsAdd}"/></form>
  </xsl:template>
</xsl:stylesheet>
