package com.ixretia.wasp.validator.serialization;

import java.io.IOException;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.RepeatableSchemaConstruct;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * This class is a plugin to check constraints/facets for values during their
 * serialization.
 * 
 * A {@link ValidatingTokenWriter} is hooked into the serialization process
 * when the current construct can be validated. Attribute values are validated
 * as they are written; element content is accumulated and validated whenever
 * leave() is called. All tokens are passed on to the original writer.
 */
public class ValidatingSerializer implements XMLSerializer {

	ValidatingDeSerializerHelper hlpr;

	/**
	 * One writer per serializer instance. Each validating serialize() call rebinds its context and
	 * target writer.
	 */
	ValidatingTokenWriter vtw;

	private static class ValidatingTokenWriter implements TokenWriter {

		TokenWriter dWriter = null;

		SerializationContext sCtx = null;

		/**
		 * Collects the text written since the last enter(). Content written in several chunks is
		 * validated as a whole, e.g. "12" then "3" validates "123".
		 */
		StringBuffer contentAccumulator = new StringBuffer();

		boolean wroteXsiNilTrue = false;

		ValidatingDeSerializerHelper hlpr;

		public ValidatingTokenWriter(ValidatingDeSerializerHelper hlpr) {
			super();
			this.hlpr = hlpr;
		}

		public void setTokenWriter(TokenWriter tw) {
			// Wrapping a validating writer, including this one, is refused. With dWriter == this,
			// every delegated call would call itself without end.
			if (tw instanceof ValidatingTokenWriter) {
				throw new IllegalStateException("cannot assign me to me ;-(");
			}
			this.dWriter = tw;
		}

		public void setSerializationContext(SerializationContext ctx) {
			this.sCtx = ctx;
		}

		/* (non-Javadoc)
		 * @see org.garnetor.xml.TokenWriter#flush()
		 */
		public void flush() throws IOException {
			dWriter.flush();
		}

		/* (non-Javadoc)
		 * @see org.garnetor.xml.TokenWriter#enter(java.lang.String, java.lang.String)
		 */
		public void enter(String namespace, String name) throws IOException,
				IllegalStateException {

			// Reset so that text and xsi:nil from an earlier element do not count for this one.
			contentAccumulator.setLength(0);
			wroteXsiNilTrue = false;
			dWriter.enter(namespace, name);
		}

		private void onWriteAttribute(String name, String attValue) {

			// The attribute name is not used here. Validation follows only the current construct's
			// type.
			SchemaConstruct.ConstructType t = ((SchemaContext) sCtx)
					.getCurrentConstructType();
			Type type = ((SchemaContext) sCtx)
					.getCurrentConstructSchemaType();

			if (hlpr.isValidableAttribute(t, type)) {

				hlpr.validateXmlAttribute(attValue, sCtx);
			}
		}

		private void onWriteAttribute(String namespace, String name,
				String attValue) {
			// Every attribute, xsi or not, goes through attribute validation first.
			this.onWriteAttribute(name, attValue);

			// The namespace must match exactly, while the attribute name and value are compared
			// ignoring case.
			if ("http://www.w3.org/2001/XMLSchema-instance".equals(namespace)) {
				if ("nil".equalsIgnoreCase(name)) {
					if (("true".equalsIgnoreCase(attValue))
						|| ("1".equalsIgnoreCase(attValue)))
						wroteXsiNilTrue = true;
				}
			}

		}

		/* (non-Javadoc)
		 * @see org.garnetor.xml.TokenWriter#writeAttribute(java.lang.String, java.lang.String, java.lang.String)
		 */
		public void writeAttribute(String namespace, String name, String attVal)
				throws IOException, IllegalStateException {
			// Validated before writing, so an invalid value throws before it reaches the wrapped
			// writer.
			this.onWriteAttribute(namespace, name, attVal);

			dWriter.writeAttribute(namespace, name, attVal);
		}

		/* (non-Javadoc)
		 * @see org.garnetor.xml.TokenWriter#writeXmlAttribute(java.lang.String, java.lang.String)
		 */
		public void writeXmlAttribute(String name, String attVal)
				throws IOException, IllegalStateException {
			this.onWriteAttribute(name, attVal);

			dWriter.writeXmlAttribute(name, attVal);

		}

		/* (non-Javadoc)
		 * @see org.garnetor.xml.TokenWriter#writeContent(java.lang.String)
		 */
		public void writeContent(String content) throws IOException,
				IllegalStateException {

			contentAccumulator.append(content);
			dWriter.writeContent(content);

		}

		private void onLeave() {
			SchemaConstruct.ConstructType t = ((SchemaContext) sCtx)
					.getCurrentConstructType();
			Type type = ((SchemaContext) sCtx)
					.getCurrentConstructSchemaType();
			// The current construct must be a Member, or this cast throws, even when it turns out
			// not to be validable.
			Member member = (Member) ((SchemaContext) sCtx)
					.getCurrentSchemaConstruct();

			if (hlpr.isValidableContent(t, type, member)) {

				// A nil element is checked for nillability instead of having its empty content
				// validated.
				if (wroteXsiNilTrue)
					hlpr.checkNilContent(sCtx);
				else
					hlpr.validateContent(contentAccumulator.toString(), sCtx);

			}
			// If validation throws, this reset is skipped; the next enter() clears the state
			// anyway.
			contentAccumulator.setLength(0);
			wroteXsiNilTrue = false;
		}

		/* (non-Javadoc)
		 * @see org.garnetor.xml.TokenWriter#leave()
		 */
		public void leave() throws IOException, IllegalStateException {
			// Validation runs first, so a failure throws before the element is closed in the
			// wrapped writer.
			onLeave();
			dWriter.leave();
		}

		/* (non-Javadoc)
		 * @see org.garnetor.xml.TokenWriter#getPrefixForNamespace(String)
		 */
		public String getPrefixForNamespace(String namespace) throws IOException,
				IllegalStateException {

			return dWriter.getPrefixForNamespace(namespace);
		}

		/* (non-Javadoc)
		 * @see org.garnetor.xml.TokenWriter#setPrefixForNamespace(java.lang.String, java.lang.String)
		 */
		public void setPrefixForNamespace(String prefix, String namespace)
				throws IOException, IllegalStateException {

			dWriter.setPrefixForNamespace(prefix, namespace);
		}

	}

	/*
	 * Wraps the token writer with the validating one if the current construct
	 * can be validated, then passes control to the next serializer.
	 */
	public void serialize(TokenWriter dataWriter, final Object data,
			SerializationContext context, final SerializationChain next)
			throws MessageCreatingException {

		SchemaConstruct.ConstructType t = ((SchemaContext) context)
				.getCurrentConstructType();
		Type type = ((SchemaContext) context)
				.getCurrentConstructSchemaType();
		RepeatableSchemaConstruct currentConstruct = (RepeatableSchemaConstruct) ((SchemaContext) context)
				.getCurrentSchemaConstruct();

		// The writer is wrapped only when there is something to validate. Otherwise tokens go
		// straight to the given writer.
		if (hlpr.isValidableAttribute(t, type)
			|| hlpr.isValidableContent(t, type, currentConstruct)) {
			vtw.setSerializationContext(context);
			// Throws IllegalStateException if dataWriter is already a validating writer.
			vtw.setTokenWriter(dataWriter);
			dataWriter = vtw;
		}

		XMLSerializer serializer = (XMLSerializer) next
				.getNextSerializerAs("ixretia:xmlser/1.0");
		serializer.serialize(dataWriter, data, context, next);
	}

	/* (non-Javadoc)
	 * @see org.garnetor.wasp.serialization.Serializer#grabReferences(java.lang.Object, org.garnetor.wasp.serialization.SerializationContext)
	 */
	public void grabReferences(Object data, SerializationContext context,
			SerializationChain next) throws MessageCreatingException {
	}

	/**
	 * Creates and initializes the validation helper and the validating token
	 * writer.
	 */
	public void init(Configurable configurable) {

		hlpr = new ValidatingDeSerializerHelper();
		// hlpr must be initialized before vtw gets it, because vtw validates through it.
		hlpr.init();

		vtw = new ValidatingTokenWriter(hlpr);
	}

	/**
	 * Supported mechanism type is ixretia:xmlser/1.0
	 * 
	 * @return ixretia:xmlser/1.0
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
