<?xml version="1.0" encoding="UTF-8"?>
<!-- The OCS directory as the portlet reads it: all (its title), and for each channel an entry with
     its title, its first format's URL and the style sheet of that format for the markup
     (UnknownMarkup where none is). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#" xmlns:dc="http://purl.org/dc/elements/1.1/"
    xmlns:ocs="http://purl.org/ocs/directory/0.5/#">
  <xsl:param name="markup"/>
  <xsl:template match="/">
    <all title="{//ocs:directory/dc:title}">
      <xsl:for-each select="//ocs:channel">
        <xsl:variable name="format" select="ocs:format[1]"/>
        <entry>
          <title><xsl:value-of select="dc:title"/></title>
          <url><xsl:value-of select="$format/@rdf:about"/></url>
          <parameter name="stylesheet">
            <xsl:attribute name="value">
              <xsl:choose>
                <xsl:when test="$markup = 'html' and $format/ocs:formatType = 'rss'">/WEB-INF/ocs/html/rss.xsl</xsl:when>
                <xsl:otherwise>UnknownMarkup</xsl:otherwise>
              </xsl:choose>
            </xsl:attribute>
          </parameter>
        </entry>
      </xsl:for-each>
    </all>
  </xsl:template>
</xsl:stylesheet>
