<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- The results of a federated search (fedsrch.jsp: results/result with @id and @title), each with
       the link to its document on the information server (viewurl, labelled view, in the window prefix). -->
  <xsl:output method="html" omit-xml-declaration="yes"/>
  <xsl:param name="viewurl"/>
  <xsl:param name="prefix"/>
  <xsl:param name="view"/>
  <xsl:template match="/">
    <xsl:choose>
      <xsl:when test="//result">
        <ul class="results"><xsl:for-each select="//result"><li><xsl:value-of select="@title"/><xsl:text> </xsl:text><a href="{$viewurl}?id={@id}" target="{$prefix}view"><xsl:value-of select="$view"/></a></li></xsl:for-each></ul>
      </xsl:when>
      <xsl:otherwise><p>No documents were found.</p></xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>
