<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the web framework's page XML into an HTML form. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:f="http://vendor.example/framework" exclude-result-prefixes="f">

  <xsl:output method="html" encoding="UTF-8" indent="no"/>

  <xsl:template match="f:page">
    <html>
      <head>
        <title>Server Administration Console</title>
        <link rel="stylesheet" type="text/css" href="console/css/console.css"/>
        <script type="text/javascript" src="console/js/console.js"/>
      </head>
      <body onload="{f:event[@name='onLoad']}">
        <xsl:apply-templates select="f:form|f:group|f:value|f:control"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="f:form">
    <form method="post" name="wfForm" id="wfForm">
      <xsl:if test="@action">
        <xsl:attribute name="action"><xsl:value-of select="@action"/></xsl:attribute>
      </xsl:if>
      <xsl:if test="@enctype">
        <xsl:attribute name="enctype"><xsl:value-of select="@enctype"/></xsl:attribute>
      </xsl:if>
      <xsl:apply-templates/>
    </form>
  </xsl:template>

  <xsl:template match="f:hidden">
    <input type="hidden" name="{@name}" value="{@value}"/>
  </xsl:template>

  <!-- Info and events are taken by the bean they belong to. -->
  <xsl:template match="f:caption|f:description|f:hint|f:event|f:val|f:head"/>

  <xsl:template match="f:group">
    <div class="group {@name}">
      <xsl:if test="f:caption">
        <div class="caption"><xsl:value-of select="f:caption"/></div>
      </xsl:if>
      <xsl:if test="f:description">
        <div class="description"><xsl:value-of select="f:description"/></div>
      </xsl:if>
      <xsl:apply-templates/>
    </div>
  </xsl:template>

  <xsl:template match="f:value">
    <div class="value {@name}">
      <xsl:if test="f:caption"><span class="label"><xsl:value-of select="f:caption"/>: </span></xsl:if>
      <span class="val" id="{@id}"><xsl:value-of select="f:val"/></span>
    </div>
    <xsl:apply-templates select="f:group|f:value|f:control|f:script"/>
  </xsl:template>

  <xsl:template name="field-label">
    <xsl:if test="f:caption">
      <label for="{@id}"><xsl:value-of select="f:caption"/><xsl:if test="@required='yes'"> *</xsl:if>: </label>
    </xsl:if>
  </xsl:template>

  <xsl:template name="field-events">
    <xsl:if test="f:event[@name='onenter']">
      <xsl:attribute name="onkeypress">if(wfEnter(event)){<xsl:value-of select="f:event[@name='onenter']"/>;return false;}</xsl:attribute>
    </xsl:if>
    <xsl:for-each select="f:event[@name!='onenter']">
      <xsl:attribute name="{translate(@name,'ABCDEFGHIJKLMNOPQRSTUVWXYZ','abcdefghijklmnopqrstuvwxyz')}"><xsl:value-of select="."/></xsl:attribute>
    </xsl:for-each>
  </xsl:template>

  <xsl:template match="f:input">
    <div class="field {@name}">
      <xsl:call-template name="field-label"/>
      <input type="text" name="{@id}" id="{@id}" value="{f:val}" title="{f:hint}">
        <xsl:if test="@maxlength"><xsl:attribute name="maxlength"><xsl:value-of select="@maxlength"/></xsl:attribute></xsl:if>
        <xsl:call-template name="field-events"/>
      </input>
    </div>
  </xsl:template>

  <xsl:template match="f:secret">
    <div class="field {@name}">
      <xsl:call-template name="field-label"/>
      <input type="password" name="{@id}" id="{@id}" value="" title="{f:hint}">
        <xsl:call-template name="field-events"/>
      </input>
    </div>
  </xsl:template>

  <xsl:template match="f:textarea">
    <div class="field {@name}">
      <xsl:call-template name="field-label"/>
      <textarea name="{@id}" id="{@id}" rows="3" cols="40" title="{f:hint}"><xsl:value-of select="f:val"/></textarea>
    </div>
  </xsl:template>

  <xsl:template match="f:file">
    <div class="field {@name}">
      <xsl:call-template name="field-label"/>
      <input type="file" name="{@id}" id="{@id}" title="{f:hint}"/>
    </div>
  </xsl:template>

  <!-- a choice of one value, "true" or "false", is a checkbox: sent only when checked -->
  <xsl:template match="f:selectOne[count(f:choices/f:item)=1 and (f:choices/f:item/f:val='true' or f:choices/f:item/f:val='false')]">
    <div class="field {@name}">
      <xsl:call-template name="field-label"/>
      <input type="checkbox" name="{@id}" id="{@id}" value="{f:choices/f:item/f:val}" title="{f:hint}">
        <xsl:if test="f:choices/f:item/@selected='yes'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if>
      </input>
      <xsl:value-of select="f:choices/f:item/f:caption"/>
    </div>
  </xsl:template>

  <xsl:template match="f:selectOne">
    <div class="field {@name}">
      <xsl:call-template name="field-label"/>
      <select name="{@id}" id="{@id}" title="{f:hint}">
        <xsl:call-template name="field-events"/>
        <xsl:for-each select="f:choices/f:item">
          <option value="{f:val}">
            <xsl:if test="@selected='yes'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>
            <xsl:choose>
              <xsl:when test="f:caption"><xsl:value-of select="f:caption"/></xsl:when>
              <xsl:otherwise><xsl:value-of select="f:val"/></xsl:otherwise>
            </xsl:choose>
          </option>
        </xsl:for-each>
      </select>
      <xsl:apply-templates select="f:script"/>
    </div>
  </xsl:template>

  <xsl:template match="f:control">
    <!-- a caption other than the label says what the control is for, e.g. "Write: Grant";
         in a list the column's head says it -->
    <xsl:if test="@label and f:caption and f:caption != @label and not(ancestor::f:row)">
      <span class="label"><xsl:value-of select="f:caption"/>: </span>
    </xsl:if>
    <button type="button" class="control {@name}" name="{@name}" id="{@id}" onclick="{@onClick}" title="{f:hint}">
      <xsl:if test="@disabled='yes'"><xsl:attribute name="disabled">disabled</xsl:attribute></xsl:if>
      <xsl:choose>
        <xsl:when test="@label"><xsl:value-of select="@label"/></xsl:when>
        <xsl:otherwise><xsl:value-of select="f:caption"/></xsl:otherwise>
      </xsl:choose>
    </button>
  </xsl:template>

  <xsl:template match="f:list">
    <div class="list {@name}">
      <xsl:if test="f:caption"><div class="caption"><xsl:value-of select="f:caption"/></div></xsl:if>
      <table class="list">
        <tr><xsl:for-each select="f:head/f:caption"><th><xsl:value-of select="."/></th></xsl:for-each></tr>
        <xsl:for-each select="f:row">
          <tr>
            <xsl:for-each select="*">
              <td><xsl:apply-templates select="." mode="cell"/></td>
            </xsl:for-each>
          </tr>
        </xsl:for-each>
      </table>
      <xsl:apply-templates select="f:group"/>
    </div>
  </xsl:template>

  <xsl:template match="f:value" mode="cell"><xsl:value-of select="f:val"/></xsl:template>
  <xsl:template match="f:group" mode="cell"><xsl:apply-templates select="*" mode="cell"/></xsl:template>
  <xsl:template match="f:caption|f:description|f:hint|f:event" mode="cell"/>
  <xsl:template match="*" mode="cell"><xsl:apply-templates select="."/></xsl:template>

  <xsl:template match="f:script">
    <script type="text/javascript"><xsl:value-of select="." disable-output-escaping="yes"/></script>
  </xsl:template>

  <xsl:template match="f:image">
    <img src="{@src}" alt="{f:caption}"/>
  </xsl:template>

  <!-- The menu tree: its script, drawn where the tree stands. -->
  <xsl:template match="f:group[f:script[contains(., 'JSTreeMenu')]]">
    <div class="group {@name}">
      <div id="treeMenu" class="tree"/>
      <xsl:apply-templates/>
    </div>
  </xsl:template>
</xsl:stylesheet>
