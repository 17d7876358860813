/*
 * Holds layout options and the mutable state that the serialize methods of Element, Attribute and
 * Text read and update while walking a tree: current indentation, whether text or a declaration
 * was just written, colour mode, highlight roots and attribute wrapping data. Elements with
 * children need setIndentation first, since indent and unindent use that string.
 */
package com.ixretia.web.invocation.dom;

import java.util.HashSet;
import java.util.Set;

public class Format
{
	private String indentation;
	String currentIndentation;
	boolean thereWasText=false;
	boolean omitXmlDeclaration=false;
	Set
		highlightRoots=new HashSet();
	boolean doColor=false;
	boolean thereWasDeclaration;
	/**
	 * Left at 0 unless set, which makes colour mode wrap every attribute.
	 */
	int lineLength;
	
	public Format setLineLength(int lineLength){
		this.lineLength=lineLength;
		return this;
	}
	
	void indent(){
		currentIndentation+=indentation;
	}
	void unindent(){
		// Strips one unit from the front, so it must follow a matching indent.
		currentIndentation=currentIndentation.substring(indentation.length());
	}
	/**
	 * Elements in this set have their contents rendered in colour by Element.serialize.
	 */
	public Element addHighlighRoot(Element root){
		highlightRoots.add(root);
		return root;
	}
	public boolean isHighlighRoot(Element root){
		return highlightRoots.contains(root);
	}
	public Format setIndentation(String indentation){
		this.indentation=indentation;
		currentIndentation="";
		return this;
	}
	public Format setOmitXmlDeclaration(boolean omitXmlDeclaration){
		this.omitXmlDeclaration=omitXmlDeclaration;
		return this;
	}
	// using the current element's length for indentation of each following attribute
	String
		attributeIndentation="";
	int
		attributeLength=0;
	public String
		prefix;
// sets attributeIndentation field 
	int setAttributeIndentation(String out) {
		// Width is the text after the last newline, counting the newline, or the whole string if
		// there is none: "\n  " gives 3 and "" gives 0. The spaces are rebuilt only when the width
		// changes.
		int index=out.lastIndexOf("\n"),indentationLength=(index<0?out.length():out.length()-out.lastIndexOf("\n"));
		if(indentationLength!=attributeIndentation.length()){
			StringBuffer buffer=new StringBuffer(indentationLength);
			for(int i=0;i<indentationLength;i++)
				buffer.append(' ');
			attributeIndentation=buffer.toString();
			return indentationLength;
		}
		else return indentationLength;
	}
}
