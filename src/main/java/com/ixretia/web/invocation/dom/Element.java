/*
 * Builds and renders a mutable XML tree whose children sit in a two-level list: the outer slot,
 * the order, is 0 for attributes and 1 for other nodes in add, and the inner index places each
 * node. Nodes enter through add, through path keys parsed by Cypher (getDescendant, setDescendant,
 * setDescendantAttribute), or by copying a W3C DOM tree with addDomNode. serialize writes
 * attributes, then children, and passes layout, colour and wrapping state between calls through
 * the shared Format, whose flags change as the walk goes on.
 */
package com.ixretia.web.invocation.dom;

import com.ixretia.web.invocation.utils.FractedList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class Element
  extends NamedNode
{
	/**
	 * Outer list indexed by order; each slot holds a FractedList of nodes, created on first use by
	 * add or setChild, and the code treats an unused slot as null.
	 */
	private FractedList children=new FractedList();
	/**
	 * Orders used by add: attributes go to slot 0 and every other node to slot 1.
	 */
	public static final int ATTRIBUTE_LINE=0;
	public static final int ELEMENT_LINE=1;

	public Element(String prefix, String name){
		this.prefix=prefix;
		this.name=name;
	}
	public Element(){
	}

	public String getPrefix(){
		return prefix;
	}
	public String getName(){
		return name;
	}
	/**
	 * Returns null when no list exists yet for that order.
	 */
	public Node getChild(int order, int index){
		FractedList list=(FractedList)children.get(order);
		if(list==null) return null;
		return (Node)list.get(index);
	}
	/**
	 * Builds and parses path segments of the form prefix:name#order:index, joined by '/' into a
	 * path through nested elements.
	 */
	public static class Cypher {
		final static String ELEMENT_DELIMITER="/";
		private final static String PREFIX_DELIMITER=":";
		private final static String ORDER_DELIMITER="#";
		private final static String INDEX_DELIMITER=":";
		String prefix;
		String name;
		int order, index;
		private Cypher(String prefix, String name, int order, int index){
			this.prefix=prefix;
			this.name=name;
			this.order=order;
			this.index=index;
		}
		/**
		 * E.g. code("a:x#1:0","b","y",1,2) gives "a:x#1:0/b:y#1:2"; an empty beginning adds no
		 * leading '/'.
		 */
		public static String code(String beginning, String prefix, String localName, int order, int index){
			return beginning+(beginning.length()==0?"":ELEMENT_DELIMITER)
				+prefix+PREFIX_DELIMITER+localName+ORDER_DELIMITER+order+INDEX_DELIMITER+index;
		}
		/**
		 * Without '#' the order and index are 0; "#3" gives order 3, index 0; "#:5" gives order 0,
		 * index 5; "#1:2" gives order 1, index 2. A name without ':' gets an empty prefix, and
		 * non-numeric parts throw NumberFormatException.
		 */
		private static Cypher parseElement(String key) {
			String prefixName, orderIndex;
			int order, index;
			// The '#' split comes first because the index delimiter and the prefix delimiter are
			// both ':', so the prefix search must only see the part before '#'.
			int iHash=key.indexOf(ORDER_DELIMITER);
			if(iHash<0){
				prefixName=key;
				order=0;
				index=0;
				orderIndex=null;
			}
			else {
				prefixName=key.substring(0, iHash);
				orderIndex=key.substring(iHash+1);
				iHash=orderIndex.indexOf(INDEX_DELIMITER);
				switch(iHash){
				case -1:
					order=Integer.parseInt(orderIndex);
					index=Element.ATTRIBUTE_LINE;
					break;
				case 0:
					order=Element.ATTRIBUTE_LINE;
					index=Integer.parseInt(orderIndex.substring(1));
					break;
				default:
					order=Integer.parseInt(orderIndex.substring(0, iHash));
					index=Integer.parseInt(orderIndex.substring(iHash+1));
					break;
				}
			}
			iHash=prefixName.indexOf(PREFIX_DELIMITER);
			String prefix, name;
			if(iHash<0){
				prefix="";
				name=prefixName;
			}
			else {
				prefix=prefixName.substring(0, iHash);
				name=prefixName.substring(iHash+1);
			}
			return new Cypher(prefix, name, order, index);
		}
	}
	/**
	 * Only order and index pick the child; the parsed prefix and name are not compared.
	 */
	public Node getChild(String key){
		Cypher element=Cypher.parseElement(key);
		return getChild(element.order, element.index);
	}
	public void setChild(Node node, int order, int index){
		FractedList list=(FractedList)children.get(order);
		if(list==null){
			list=new FractedList();
			children.set(order, list);
		}
		list.set(index, node);
	}
	/**
	 * Steps through every segment but the last via child elements and returns null when a step is
	 * missing or is not an Element; the last segment may name any node, attributes included.
	 */
	public Node getDescendant(String key){
		Element root=this;
		int indexOf;
		while ( ( indexOf = key.indexOf ( Cypher.ELEMENT_DELIMITER ) ) >= 0 ) {
			try {
				root=(Element)root.getChild(key.substring(0, indexOf));
			}
			catch(ClassCastException e){
				System.err.println("Internal error, expected element but following appeared:"+e);
				return null;
			}
			if(root==null) return null;
			key=key.substring(indexOf+1);
		}
		return root.getChild(key);
	}
	/**
	 * Reuses existing elements at each order and index and creates the missing ones, e.g.
	 * "a:x#1:0/a:y#1:0" yields x, then y inside it, under this element.
	 */
	public Element setDescendant(String key){
		Element root=_setDescendants(key);
		// lastIndexOf gives -1 for a single segment, so +1 keeps the whole key.
		key=key.substring(key.lastIndexOf(Cypher.ELEMENT_DELIMITER)+1);
		Cypher element=Cypher.parseElement(key);
		Element child=(Element)root.getChild(element.order, element.index);
		if(child==null){
			child=new Element(element.prefix, element.name);
			root.setChild(child, element.order, element.index);
		}
		return child;
	}
	/**
	 * Returns the element that will hold the last segment, creating the intermediate elements;
	 * returns null if an existing step is not an Element.
	 */
	private Element _setDescendants(String key){
		Element root=this;
		int indexOf;
		while ( ( indexOf = key.indexOf ( Cypher.ELEMENT_DELIMITER ) ) >= 0 ) {
			Element child;
			Cypher element=Cypher.parseElement(key.substring(0, indexOf));
			try {
				child=(Element)root.getChild(element.order, element.index);
			}
			catch(ClassCastException e){
				System.err.println("Internal error, expected element but following appeared:"+e);
				return null;
			}
			if(child==null){
				child=new Element(element.prefix, element.name);
				root.setChild(child, element.order, element.index);
			}
			root=child;
			key=key.substring(indexOf+1);
		}
		return root;
	}
	/**
	 * Always puts a new Attribute into the last segment's slot, replacing whatever was there. E.g.
	 * "ns:id#0" stores it at order 0, index 0; another index is only reported, not rejected.
	 */
	public Attribute setDescendantAttribute(String key, String value){
		Element root=_setDescendants(key);
		key=key.substring(key.lastIndexOf(Cypher.ELEMENT_DELIMITER)+1);
		Cypher element=Cypher.parseElement(key);
		if(element.index!=Element.ATTRIBUTE_LINE)
			System.err.println("Internal error, index should always have the value of the Element.ATTRIBUTE_LINE field!!\nThis has:"+element.index);
		Attribute attribute=new Attribute(element.prefix, element.name, value);
		root.setChild(attribute, element.order, element.index);
		return attribute;
	}

	/**
	 * Yields the non-null nodes of every order in turn, attributes (order 0) first, skipping empty
	 * slots.
	 */
	public Iterator children(){
		return new FractedListIterator();
	}
	private class FractedListIterator
	  implements Iterator
	{
		private int order=0, index=0;
		private Object next=null;

		/**
		 * Resumes from the saved order and index cursor; index restarts at 0 when moving to the
		 * next order.
		 */
		private Object findNext(){
			while(order<children.size()){
				FractedList list=(FractedList)children.get(order);
				if(list!=null){
					while(index<list.size()){
						Object object=list.get(index++);
						if(object!=null) return object;
					}
				}
				order++;
				index=0;
			}
			return null;
		}
		private FractedListIterator(){
			// The next node is fetched ahead, so hasNext is just a null test.
			next=findNext();
		}
		public boolean hasNext(){
			return next!=null;
		}
		public Object next(){
			Object oldNext=next;
			next=findNext();
			return oldNext;
		}
		public void remove(){
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Copies a W3C node under this element and returns this; the map records xmlns prefixes
	 * already declared by ancestors.
	 */
	public Element addDomNode(org.w3c.dom.Node node){
		return _addDomNode( node, new HashMap() );
	}

	/**
	 * Only an index above 0 counts, so ":a" has prefix "" and keeps ":a" as its name.
	 */
	private String getPrefix(String fullName) {
		int index = fullName.indexOf( ':' );
		if (index > 0) {
			return fullName.substring( 0, index );
		}
		return "";
	}

	private String getName(String fullName) {
		int index = fullName.indexOf( ':' );
		if (index > 0) {
			return fullName.substring( index+1 );
		}
		return fullName;
	}

	private Element _addDomNode( org.w3c.dom.Node node, Map nameSpaces) {
		if(node instanceof org.w3c.dom.Element ) {
			org.w3c.dom.Element element=(org.w3c.dom.Element)node;

			String prefix;
			// getLocalName is null for nodes built without namespace support, so the tag name is
			// split on ':' instead.
			String name = element.getLocalName();
			if (name == null) {
				String fullName = element.getTagName();
				prefix = getPrefix(fullName);
				name = getName( fullName );
			} else {
				prefix = element.getPrefix();
			}
			Element childElement=new Element(prefix, name);
			// The new element is attached before it is filled, which works because add stores only
			// the reference.
			add(childElement.setValid(true));

			NamedNodeMap attrList=element.getAttributes();
			for(int i=0; i<attrList.getLength(); i++){
				Attr child=(Attr)attrList.item(i);
				prefix = child.getPrefix();
				// An xmlns-prefixed attribute is copied only when ancestors lack that prefix with
				// the same URI; e.g. xmlns:a="u" on both parent and child is kept only on the
				// parent.
				if (prefix != null && prefix.equals( "xmlns" )) {
					name = child.getLocalName();
					String uriNs = (String)nameSpaces.get( name );
					if (uriNs == null || !uriNs.equals( child.getValue() )) {
						childElement._addDomNode( child, null );
						nameSpaces.put( name, child.getValue() );
					}
				} else {
					childElement._addDomNode(child, null);
				}
			}
			NodeList list=element.getChildNodes();
			for(int i = 0; i<list.getLength(); i++){
				org.w3c.dom.Node child=list.item(i);
				// Each child gets its own copy, so declarations found in one subtree do not hide
				// them in a sibling.
				Map childNameSpaces = new HashMap();
				childNameSpaces.putAll( nameSpaces );
				childElement._addDomNode( child, childNameSpaces );
			}
		}
		else if ( node instanceof Attr ) {
			Attr attribute=(Attr)node;
			String localName = attribute.getLocalName();
			String name = (localName!=null ? localName : attribute.getName() );
			add( new Attribute( attribute.getPrefix(),  name, attribute.getValue() ).setValid(true) );
		}
		else if ( node instanceof org.w3c.dom.Text ) {
			org.w3c.dom.Text text = (org.w3c.dom.Text)node;
			// Text is trimmed and whitespace-only text is dropped, so layout whitespace between
			// tags is not kept.
			String data = text.getData().trim();
			if (data.length() > 0) {
				add( new Text( data ).setValid(true) );
			}
		}
		else if ( node instanceof org.w3c.dom.Document ) {
			org.w3c.dom.Document document = (org.w3c.dom.Document) node;
			// A Document is unwrapped to its root element, which becomes a child of this element.
			_addDomNode( document.getDocumentElement(), nameSpaces );
		}
		else {
			// Other node kinds, such as comments, are reported and skipped.
			System.err.println("Unknown node when adding a DOM node\n!!"+node);
		}
		return this;
	}
	public Element(String name){
		this.prefix="";
		this.name=name;
	}
	/**
	 * Appends to the end of the attribute or child list; unlike setChild it chooses no index.
	 */
	public Element add(Node node){
		int order=node instanceof Attribute?ATTRIBUTE_LINE:ELEMENT_LINE;
		FractedList list=(FractedList)children.get(order);
		if(list==null){
			list=new FractedList();
			children.set(order, list);
		}
		list.add(node);
		return this;
	}
	/**
	 * Uses an empty prefix and leaves the node not valid, unlike nodes copied from DOM.
	 */
	public Element addAttribute(String name, String value){
		add(new Attribute("", name, value));
		return this;
	}
	private List getAttributes(){
		return (List)children.get(ATTRIBUTE_LINE);
	}
	private List getChildren(){
		return (List)children.get(ELEMENT_LINE);
	}

	String serialize(Format format){
		String fullName=getFullName();
		// The tag starts on a new indented line unless text was just written, so mixed content
		// stays inline; a preceding XML declaration forces the new line.
		String out=format.thereWasText?"":("\n"+format.currentIndentation);
		if(format.thereWasDeclaration){
			out="\n"+format.currentIndentation;
			format.thereWasDeclaration=false;
		}
		if(format.doColor) {
			// Records the tag's start column so that wrapped attributes line up.
			format.setAttributeIndentation(out);
		}
		out+=format.doColor
			?"&lt;<span class='element'>"+fullName+"</span>"
			:("<"+fullName);
		format.thereWasText=false;
		List attributes=getAttributes();
		if(attributes!=null){
			// Lets Attribute.serialize omit a prefix equal to this element's own.
			format.prefix=this.prefix;
			if(format.doColor){
				// Running column; e.g. a 3-space attribute indentation and name "root" give
				// 3+4+1=8. With lineLength 20, an attribute of length 15 makes 23>20, so it wraps
				// and the column becomes 3+15=18. With lineLength left at 0, every attribute
				// wraps.
				int indentationLen=format.attributeIndentation.length()+fullName.length()+1;
				Iterator iterator=attributes.iterator();
				while(iterator.hasNext()){
					Attribute attribute=(Attribute)iterator.next();
					String attributeSer=attribute.serialize(format);
					// wrap to a new line when the attribute would exceed the line length
					if(indentationLen+format.attributeLength>format.lineLength) {
						out+="\n"+format.attributeIndentation+attributeSer;
						indentationLen=format.attributeIndentation.length()+format.attributeLength;
					}
					else {
						out+=" "+attributeSer;
						indentationLen+=format.attributeLength+1;
					}
				}
			}
			else {
				Iterator iterator=attributes.iterator();
				while(iterator.hasNext()){
					Attribute attribute=(Attribute)iterator.next();
					out+=" "+attribute.serialize(format);
				}
			}
		}
		List children=getChildren();
		// With no non-attribute children the element renders as a self-closing tag.
		if(children==null || children.size()==0){
			out+=format.doColor?"/&gt;":"/>";
		}
		else {
			boolean indentEndTag=false;
			boolean thereIsText=false;
			out+=format.doColor?"&gt;":">";
			String oldIndentation=format.currentIndentation;
			// A highlight root renders its contents in colour with indentation restarted at zero;
			// afterwards colour is switched off and the indentation restored.
			if(format.isHighlighRoot(this)){
				format.doColor=true;
				format.currentIndentation="";
			}
			Iterator iterator=children.iterator();
			while(iterator.hasNext()){
				Node child=(Node)iterator.next();
				if( child instanceof Element ) {
					indentEndTag = true;
				}
				// An XML-declaration Text pushes the next element onto a new line; any other Text
				// marks mixed content.
				if(child instanceof Text){
					if(((Text)child).isXmlDeclaration())
						format.thereWasDeclaration=true;
					else thereIsText=true;
				}
				format.indent();
				out+=child.serialize(format);
				format.unindent();
			}
			if(format.isHighlighRoot(this)){
				format.doColor=false;
				format.currentIndentation=oldIndentation;
			}
			// The closing tag gets its own line only for child elements without text, e.g.
			// <a><b/></a> breaks before </a>, but <a>x<b/></a> stays inline.
			if(indentEndTag && ! thereIsText)
				out+="\n"+format.currentIndentation;
			out+=format.doColor
				? "&lt;/<span class='element'>"+fullName+"</span>&gt;"
				:("</"+fullName+">");
		}
		// Cleared so that a following sibling element starts on a new line.
		format.thereWasText=false;
		return out;
	}
	public Element clear() {
		children.clear();
		return this;
	}
}
