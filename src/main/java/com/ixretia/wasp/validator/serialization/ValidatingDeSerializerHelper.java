package com.ixretia.wasp.validator.serialization;

import com.ixretia.xml.schema.validation.ValidationContextImpl;

import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.RepeatableSchemaConstruct;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.xml.schema.validation.SimpleTypeValidator;
import org.ixretia.xml.schema.validation.ValidationContext;
import org.ixretia.xml.schema.validation.ValidationException;
import org.ixretia.xml.schema.validation.ValidationFactory;

/**
 * This class checks XML schema constraints and facets for values during their
 * serialization and deserialization. This actually delegates to a
 * {@link SimpleTypeValidator} from org.ixretia.xml.schema.validation package
 * and provides some helper methods so the user is relieved of ugly details of
 * schema facets.
 */
public class ValidatingDeSerializerHelper {

	/**
	 * Null until init() runs; validate() calls it without a check, so init() must come first.
	 */
	SimpleTypeValidator validator = null;
	ValidationFactory factory;

	/**
	 * Initializes the validation factory and the simple type validator.
	 */
	public void init() {

		factory = ValidationFactory.newInstance();

		validator = factory.newSimpleTypeValidator();
	}

	/**
	 * Validates one string against one schema type. Invalid content throws ValidationException,
	 * except when serializing under processing type 2, where it is only logged.
	 */
	private void validate(String toValidate, Type type, boolean isSerializing) {

		// Both strings are set at the start of the try block, so the catch block below always has
		// a prefix to use.
		String messagePrefix = null;
		String hlpStr = null;
		ValidationContext vCtx;
		vCtx = factory.newValidationContext();

		try {
			if (isSerializing) {
				messagePrefix = "ValidatingSerializer";
				hlpStr = "serialize";
			} else {
				messagePrefix = "ValidatingDeserializer";
				hlpStr = "deserialize";
			}

			// Cleared before use so that the context data read below holds only this run's
			// results.
			vCtx.clear();
			// A false result means the content is invalid. Schema problems come as SchemaException
			// and go to the catch block instead.
			if (validator.validate(vCtx, toValidate, type)) {
				// no exception --> it's ok
			} else {
				String excMsg = messagePrefix
						+ ": incorrect content: '"
						+ toValidate
						+ "' intrinsic type is: : "
						+ type;

				// The failing type may be absent. The message then names only the intrinsic type.
				Type ftype = (Type) vCtx.getContextData().get(
						ValidationContextImpl.FAILING_TYPE_KEY);
				if (ftype != null) {
					excMsg += ", critical type causing validation failure: "
							+ ftype;
				}

				// The exception is built even when it is only logged, so the log entry carries a
				// stack trace.
				ValidationException exc = new ValidationException(excMsg);
				// with processing type 2 invalid outgoing data is only logged
				if ((Current.getProcessingType() == 2)
						&& isSerializing) {
					Current.getServiceInstanceContext().getServiceInstance()
							.log("trying to " + hlpStr
									+ " invalid message, passing", exc);
				} else {
					throw exc;
				}
			}

		} catch (SchemaException e) {
			// Schema errors are always thrown, even while serializing under processing type 2.
			throw new ValidationException(messagePrefix + ": incorrect schema: "
					+ e);
		}
	}

	/**
	 * Makes sure the string value of an XML attribute validates. The attribute
	 * to validate is the one that is being currently serialized. If the value
	 * doesn't validate against attribute schema structure, ValidationException
	 * is thrown.
	 * 
	 * @param attValue
	 *            current attribute value
	 * @param sCtx
	 *            serialization context
	 */
	public void validateXmlAttribute(String attValue, SerializationContext sCtx) {
		// The context must also implement SchemaContext, or the cast throws ClassCastException.
		validateXmlAttribute(attValue,
				((SchemaContext) sCtx).getCurrentConstructType(),
				((SchemaContext) sCtx).getCurrentConstructSchemaType(), true);
	}

	/**
	 * Makes sure the string value of an XML attribute validates. The attribute
	 * to validate is the one that is being currently deserialized. If the value
	 * doesn't validate against attribute schema structure, ValidationException
	 * is thrown.
	 * 
	 * @param attValue
	 *            current attribute value
	 * @param sCtx
	 *            deserialization context
	 */
	public void validateXmlAttribute(String attValue,
			DeserializationContext sCtx) {
		validateXmlAttribute(attValue,
				((SchemaContext) sCtx).getCurrentConstructType(),
				((SchemaContext) sCtx).getCurrentConstructSchemaType(), false);
	}

	private void validateXmlAttribute(String attValue,
			SchemaConstruct.ConstructType t, Type type, boolean serializing) {

		validate(attValue, type, serializing);
	}

	/**
	 * Makes sure the string value of xml content validates. The content of the
	 * element to validate is the one that is being currently serialized. If the
	 * string value doesn't validate against content type of the current
	 * element's schema type, ValidationException is thrown.
	 * 
	 * @param content
	 *            string value of the content to validate
	 * @param sCtx
	 *            current serialization context
	 */
	public void validateContent(String content, SerializationContext sCtx) {
		validateContent(content,
				((SchemaContext) sCtx).getCurrentConstructType(),
				((SchemaContext) sCtx).getCurrentConstructSchemaType(),
				(Member) ((SchemaContext) sCtx).getCurrentSchemaConstruct(),
				true);
	}

	/**
	 * Makes sure the string value of xml content validates. The content of the
	 * element to validate is the one that is being currently deserialized. If
	 * the string value doesn't validate against content type of the current
	 * element's schema type, ValidationException is thrown.
	 * 
	 * @param content
	 *            string value of the content to validate
	 * @param sCtx
	 *            current deserialization context
	 */
	public void validateContent(String content, DeserializationContext sCtx) {
		validateContent(content,
				((SchemaContext) sCtx).getCurrentConstructType(),
				((SchemaContext) sCtx).getCurrentConstructSchemaType(),
				(Member) ((SchemaContext) sCtx).getCurrentSchemaConstruct(),
				false);
	}

	private void validateContent(String content, SchemaConstruct.ConstructType t,
			Type type, Member member, boolean serializing) {

		validate(content, type, serializing);

	}

	/**
	 * Checks if there is an XML attribute whose value is to be validated: the
	 * construct type is ATTRIBUTE and the schema type has the kind flag 0x10
	 * set.
	 * 
	 * @param t
	 *            the current construct type
	 * @param type
	 *            the current schema type
	 * 
	 * @return true if the value of the current attribute can be validated;
	 *         false otherwise
	 */
	public boolean isValidableAttribute(SchemaConstruct.ConstructType t,
			Type type) {
		// Because && short-circuits, type is read only when the construct is an ATTRIBUTE. A null
		// type is accepted for other constructs.
		return (t == SchemaConstruct.ConstructType.ATTRIBUTE)
				&& ((type.getKind() & 0x10) != 0);
	}

	/**
	 * Determines if there is a String content to be validated: the construct
	 * type is MEMBER, the schema type has the kind flag 0x10 set and the
	 * construct's maxOccurs is at most 1 and not -1.
	 * 
	 * @param t
	 *            the current construct type
	 * @param type
	 *            the current schema type
	 * @param schemaConstruct
	 *            the current schema construct
	 * 
	 * @return true if the content of the current element can be validated;
	 *         false otherwise
	 */
	public boolean isValidableContent(SchemaConstruct.ConstructType t,
			Type type, RepeatableSchemaConstruct schemaConstruct) {
		// -1 needs its own test because -1 <= 1. For example, maxOccurs 0 or 1 passes, while 2 or
		// -1 fails. schemaConstruct is read only after the first two tests pass.
		return (t == SchemaConstruct.ConstructType.MEMBER)
				&& ((type.getKind() & 0x10) != 0)
				&& (schemaConstruct.getMaxOccurs() <= 1)
				&& (schemaConstruct.getMaxOccurs() != -1);
	}

	/**
	 * Checks that the element serialized with xsi:nil is a nillable member.
	 * 
	 * @param sCtx
	 *            current serialization context
	 */
	public void checkNilContent(SerializationContext sCtx) {
		checkNilContent(((SchemaContext) sCtx).getCurrentSchemaConstruct(),
				true);
	}

	/**
	 * Checks that the element deserialized with xsi:nil is a nillable member.
	 * 
	 * @param dCtx
	 *            current deserialization context
	 */
	public void checkNilContent(DeserializationContext dCtx) {
		checkNilContent(((SchemaContext) dCtx).getCurrentSchemaConstruct(),
				false);
	}

	private void checkNilContent(SchemaConstruct t, boolean isSerializing) {
		// The cast to Member runs only when the construct type is MEMBER. Any other construct
		// fails the nil check.
		if ((t.getConstructType() != SchemaConstruct.ConstructType.MEMBER)
				|| !((Member) t).isNillable()) {
			String messagePrefix = null;
			String hlpStr = null;
			if (isSerializing) {
				messagePrefix = "ValidatingSerializer";
				hlpStr = "serialize";
			} else {
				messagePrefix = "ValidatingDeserializer";
				hlpStr = "deserialize";
			}
			String msg = messagePrefix + ": invalid content, trying to "
					+ hlpStr + " xsi:nil, "
					+ "critical element causing validation failure: " + t;
			ValidationException exc = new ValidationException(msg);
			// with processing type 2 invalid outgoing data is only logged
			if ((Current.getProcessingType() == 2)
					&& isSerializing) {
				// The logged text is the same as the exception message.
				Current.getServiceInstanceContext().getServiceInstance().log(
						msg, exc);
			} else {
				throw exc;
			}
		}
	}
}
