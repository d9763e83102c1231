<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- The results of an advanced search (advsrch.jsp: results/result with @title and @url), each a link
       to its document. -->
  <xsl:output method="html" omit-xml-declaration="yes"/>
  <xsl:template match="/">
    <xsl:choose>
      <xsl:when test="//result">
        <ul class="results"><xsl:for-each select="//result"><li><a href="{@url}" target="_blank"><xsl:value-of select="@title"/></a></li></xsl:for-each></ul>
      </xsl:when>
      <xsl:otherwise><p>No documents were found.</p></xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>
