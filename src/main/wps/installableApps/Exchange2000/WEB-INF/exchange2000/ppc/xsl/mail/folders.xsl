<?xml version="1.0" encoding="UTF-8"?>
<!-- The mailbox's folders: choosing one shows it (its name as pimApplication). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="folderURI"/>
  <xsl:param name="nlsFolder" select="'Folder'"/>
  <xsl:template match="/">
    <p><xsl:value-of select="$nlsFolder"/><xsl:text> </xsl:text><select name="folders" onchange="window.location.href=this.value">
      <xsl:for-each select="a:multistatus/a:response[a:propstat/a:prop/a:isfolder = '1']">
        <option value="{$folderURI}?pimApplication={a:propstat/a:prop/a:displayname}"><xsl:value-of select="a:propstat/a:prop/a:displayname"/></option>
      </xsl:for-each>
    </select></p>
  </xsl:template>
</xsl:stylesheet>
