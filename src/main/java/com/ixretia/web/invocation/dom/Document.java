/*
 * Pairs a root Element with the Format used to render it, and serializes the tree with an XML
 * declaration in front unless the format omits it.
 */
package com.ixretia.web.invocation.dom;

public class Document
{
	Element root;
	Format format;

	public Document(Format format, Element root){
		this.format=format;
		this.root=root;
	}
	public Element setRoot(Element root){
		this.root=root;
		return root;
	}
	public Element getRoot(){
		return root;
	}
	public Format getFormat(){
		return format;
	}
	public String serialize(){
		String out=(format.omitXmlDeclaration?"":"<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
			+root.serialize(format);
		return out;
	}
}
