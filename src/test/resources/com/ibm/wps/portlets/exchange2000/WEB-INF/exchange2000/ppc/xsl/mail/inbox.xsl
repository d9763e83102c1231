<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:" xmlns:e="urn:schemas:httpmail:" exclude-result-prefixes="a e">
  <xsl:output method="html"/>
  <xsl:param name="mailURI"/>
  <xsl:param name="startNumber"/>
  <xsl:param name="endNumber"/>
  <xsl:template match="/">
    <p>manage: <xsl:value-of select="$mailURI"/></p>
    <xsl:for-each select="a:multistatus/a:response[a:propstat/a:prop/a:isfolder = '0']">
      <xsl:if test="position() &gt;= $startNumber and position() &lt;= $endNumber">
        <input type="checkbox" name="messageNumber" value="{position()}"/>
        <input type="hidden" name="contentsLink{position()}" value="{a:href}"/>
        <p>mail: <xsl:value-of select="a:propstat/a:prop/e:subject"/> from <xsl:value-of select="a:propstat/a:prop/e:fromemail"/></p>
      </xsl:if>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
