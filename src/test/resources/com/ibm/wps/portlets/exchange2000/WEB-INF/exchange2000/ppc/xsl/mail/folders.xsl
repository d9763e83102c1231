<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:" exclude-result-prefixes="a">
  <xsl:output method="html"/>
  <xsl:param name="folderURI"/>
  <xsl:template match="/">
    <select name="folders">
      <xsl:for-each select="a:multistatus/a:response[a:propstat/a:prop/a:isfolder = '1']">
        <option value="{$folderURI}&amp;pimApplication={a:propstat/a:prop/a:displayname}"><xsl:value-of select="a:propstat/a:prop/a:displayname"/></option>
      </xsl:for-each>
    </select>
  </xsl:template>
</xsl:stylesheet>
