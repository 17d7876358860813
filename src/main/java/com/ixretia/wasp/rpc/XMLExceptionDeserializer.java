/*
 * Turns an XML element into a Java exception instance. deserialize checks that the current schema
 * construct is a member and that the target class extends Exception. It then takes the schema type
 * from xsi:type or from the context, and gets a constructor from ExceptionDeserializerHelper.
 * deserializeParams either reads the whole element as one value through the deserialization chain,
 * or walks its child elements, mapping each to the next constructor parameter and gathering
 * consecutive repeated elements into one typed array. The values, with their schema-derived Java
 * type names, go back to the helper to build the exception.
 */
package com.ixretia.wasp.rpc;

import com.garnetor.wasp.serialization.PrimitiveTypeAccessor;
import com.garnetor.wasp.serialization.SerializationHelper;
import com.garnetor.xml.schema.util.XMLSchemaUtil;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Deserializer of Exceptions. Depending on the constructor of the target class:
 * <UL>
 * <LI>constructor with two params (String, Exception) -> java beans style</LI>
 * <LI>constructor with one param (String) and function initCause([Exception])</LI>
 * <LI>constructor with one param (String) -> content is deserialized as alone member [for standard jaxrpc compatibility]</LI>
 * </UL>
 */
public final class XMLExceptionDeserializer implements XMLDeserializer {

    /**
     * Configuration is ignored; the deserializer keeps no per-instance state.
     */
    public void init(Configurable deserializers) {
        //does nothing at the moment
    }

    /**
     * Child values are requested under this same mechanism string, so nested elements are read by
     * deserializers of this kind.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public Object deserialize(Tokenizer dataTokenizer, Token currentToken, Class targetClass, DeserializationContext context, DeserializationChain dc) throws MessageProcessingException {
        try {
            // Only a member construct is accepted; any other construct type is rejected before any
            // input is read.
            if (context.getCurrentConstructType() != SchemaConstruct.ConstructType.MEMBER) {
                throw new MessageProcessingException("Internall error");
            }

            QName xsiType = SerializationHelper.getXsiType(dataTokenizer, currentToken);
            Type currentSchemaType;
            // An explicit xsi:type overrides the declared type, and an unknown type name is an
            // error rather than a fallback to the declared type.
            if (xsiType != null) {
                currentSchemaType = context.getSchemaType(xsiType);
                if (currentSchemaType == null) {
                    throw new MessageProcessingException("Unable to find schema type with name:" + xsiType);
                }
            } else {
                currentSchemaType = context.getCurrentConstructSchemaType();
            }

            //check inheritance
            if (!((exceptionClass == null) ? (exceptionClass = classForName("java.lang.Exception")) : exceptionClass).isAssignableFrom(targetClass)) {
                throw new MessageProcessingException("Unable to deserialize exception to class:" + targetClass.getName() + ". It does not inherit from java.lang.Exception!");
            }

            Constructor constructor = ExceptionDeserializerHelper.getConstructor(targetClass);
            SchemaContext.State xsiState = null;
            if (xsiType != null) {
                // Pushes a member with the same name but the xsi:type, so deserializeParams sees
                // the overriding type as the current construct type; it is popped again right
                // after.
                xsiState = context.putSchemaConstruct(new Member(context.getCurrentConstructName(), currentSchemaType));
            }
            DeserializedParametersWithTypes params = deserializeParams(dataTokenizer, currentToken, targetClass, context, constructor);
            if (xsiState != null) {
                context.leave(xsiState);
            }
            //instantiat exception and possibly initCause()
            return ExceptionDeserializerHelper.constructException(constructor, params.values, params.javaTypes, targetClass);
        } catch (MessageProcessingException e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Checked I/O, tokenizer and schema exceptions are wrapped in
            // MessageProcessingException, while runtime and message exceptions pass through
            // unchanged.
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Returns the constructor arguments in order, with values and javaTypes parallel by index.
     */
    private DeserializedParametersWithTypes deserializeParams(Tokenizer dataTokenizer, Token currentToken,
                                                              Class targetClass, DeserializationContext context, Constructor constructor)
            throws MessageProcessingException, IOException, TokenizerException {
        List retValues = new ArrayList(11);
        List retTypes = new ArrayList(11);

        //pozicionuju se na prvni potomky contenteru
        Type typeToDeserialize = context.getCurrentConstructSchemaType();
        SchemaConstruct.ConstructType t = context.getCurrentConstructType();
        if (t == SchemaConstruct.ConstructType.MEMBER) {
            Member member = (Member) context.getCurrentSchemaConstruct();
            // A single-occurrence member is read as one value, with javaTypes null, if its type
            // resolves to a primitive class through its base-type chain or its kind has bit 0x10
            // set.
            if (member.getMaxOccurs() == 1) {
                if ((getPrimitiveClass(typeToDeserialize) != null) ||
                        ((typeToDeserialize.getKind() & 0x10) != 0)) {
                    return new DeserializedParametersWithTypes(deserializeByChain(constructor, retValues, dataTokenizer, currentToken, context), null);
                }
            }
        }
        // Array types skip the child walk and are read whole by the chain in the else branch.
        if (!(XMLSchemaUtil.isArray(typeToDeserialize) || XMLSchemaUtil.isMSArray(typeToDeserialize))) {

            //enter-> context pozicionovan v jednom levelu nize od contentJavaRepr
            SchemaContext.State state = context.enterCurrentMember();
            // index is the next constructor parameter position. It advances once per scalar child
            // and once per completed run of array items, so children msg, item, item give msg at 0
            // and an item array at 1.
            int index = 0;
            Class[] parameterTypes = null;
            if (constructor != null) {
                parameterTypes = constructor.getParameterTypes();
            }
            // Items of the current repeated element collect here until an element with a different
            // name ends the run.
            ArrayList arrayValues = new ArrayList(11);
            boolean isArray = false;
            String arrayMemmberNS = null;
            String arrayMemmberLocal = null;
            Class memberClass = null;
            while (true) {

                //check if previous array was over
                int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                // This check runs before the end-tag break, so the closing tag of the enclosing
                // element can also flush a trailing array. The array's runtime type is the
                // memberClass of its last item, so a String[] parameter yields a String[].
                if (isArray) {
                    String namespace = dataTokenizer.getNamespace();
                    if (((arrayMemmberNS != null) && !arrayMemmberNS.equals(namespace)) ||
                            ((arrayMemmberNS == null) && (namespace != null)) ||
                            !arrayMemmberLocal.equals(dataTokenizer.getLocalName())) {
                        // Array slots get a null Java type name.
                        retTypes.add(index, null);
                        retValues.add(index++, arrayValues.toArray((Object[]) Array.newInstance(memberClass, 0)));
                        arrayValues.clear();
                    }
                }

                // end of the enclosing element
                if (tok == 3) {
                    break;
                }

                //begin next for next member
                if (context.nextSchemaConstruct(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()) == null) {
                    throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName() + context.getCurrentSchemaConstruct());
                }

                QName currentConstructName = context.getCurrentConstructName();
                isArray = context.isCurrentConstructArray();
                SchemaContext.State arrayState = null;
                // The item name is kept to detect the end of the run, and a single-item member is
                // pushed so each item is read as one element rather than as the whole array.
                if (isArray) {
                    arrayMemmberNS = dataTokenizer.getNamespace();
                    arrayMemmberLocal = dataTokenizer.getLocalName();
                    arrayState = context.putSchemaConstruct(new Member(currentConstructName, context.getCurrentConstructSchemaType()));
                }

                if (parameterTypes != null) {
                    // More children than constructor parameters is an error; without a constructor
                    // there is no such limit.
                    if (parameterTypes.length <= index) {
                        throw new MessageProcessingException("Unable to deserialize exception " + targetClass + ". Constructor " + constructor + " has less parameters than" + (index + 1) + ".");
                    }
                }

                if (parameterTypes != null) {
                    memberClass = parameterTypes[index];
                } else {
                    // With no constructor every value is read as Object.
                    memberClass = (objectClass == null) ? classForName("java.lang.Object") : objectClass;
                }
                if (isArray && memberClass.isArray()) {
                    // An array member is read item by item, so each item uses the parameter's
                    // component type (an Object parameter: Object items).
                    memberClass = memberClass.getComponentType();
                }

                String currentJavaType = extractCurrentJavaType(context);

                DeserializationChain subDC = context.getDeserializationChain(memberClass);
                XMLDeserializer deserializer = (XMLDeserializer) subDC.getNextDeserializerAs("ixretia:xmlser/1.0");
                // The child's start tag is read into currentToken before the sub-deserializer
                // runs.
                dataTokenizer.readToken(currentToken);
                Object member = deserializer.deserialize(dataTokenizer, currentToken, memberClass, context, subDC);
                // Each chain is borrowed from the context and handed back after its child is read.
                context.releaseDeserializationChain(subDC);

                if (isArray) {
                    context.leave(arrayState);
                    arrayValues.add(member);
                } else {
                    retValues.add(index, member);
                    retTypes.add(index++, currentJavaType);
                }
            }

            //leave
            context.leave(state);

            return new DeserializedParametersWithTypes(retValues, retTypes);
        } else {
            return new DeserializedParametersWithTypes(deserializeByChain(constructor, retValues, dataTokenizer, currentToken, context), null);
        }
    }

    /**
     * Returns the Java type name mapped from the current construct's schema type, or null when
     * there is no type or the mapping throws SchemaException, so a failed lookup never stops
     * deserialization.
     */
    private String extractCurrentJavaType(DeserializationContext context) {
        try {
            Type currentType = context.getCurrentConstructSchemaType();
            if (currentType == null) {
                return null;
            }
            return context.getType(currentType);
        } catch (SchemaException e) {
            // This is not correct location to throw Exception
            return null;
        }
    }

    /**
     * The element is read with the sole constructor parameter's class as target; with no
     * constructor or any other parameter count the target passed is null. The given list is
     * returned with one value appended.
     */
    private List deserializeByChain(Constructor constructor, List ret, Tokenizer dataTokenizer, Token currentToken, DeserializationContext context) throws MessageProcessingException {
        Class memberClass = null;
        if (constructor != null) {
            Class[] parameterTypes = constructor.getParameterTypes();
            if (parameterTypes.length == 1) {
                memberClass = parameterTypes[0];
            }
        }
        ret.add(SerializationHelper.deserializeElement(dataTokenizer, currentToken, memberClass, context));
        return ret;
    }

    /**
     * Walks from the type up through its base types and returns the first primitive class
     * registered for a type name, so a derived type maps like its nearest mapped ancestor; returns
     * null when none matches.
     */
    public static Class getPrimitiveClass(Type javaType) {
        Type sType = javaType;
        while (sType != null) {
            QName name = sType.getName();
            if (name != null) {
                Class ret = PrimitiveTypeAccessor.getPrimitiveClass(name.getNamespaceURI(), name.getLocalPart());
                if (ret != null) {
                    return ret;
                }
            }
            sType = sType.getBaseType();
        }
        return null;
    }

    /**
     * Class objects resolved on demand; exceptionClass is assigned in deserialize.
     */
    static Class objectClass;
    static Class exceptionClass;

    /**
     * A missing class is reported as NoClassDefFoundError, an unchecked error, so callers need no
     * checked handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Carries the two lists that deserializeParams hands to constructException.
     */
    private static class DeserializedParametersWithTypes {
        /**
         * Constructor arguments in parameter order; a run of array items takes one slot as a typed
         * array.
         */
        List values;
        /**
         * java types of deserialized parameter values (null entries for array members).
         * If the content was deserialized as a single element, then this list is null
         */
        List javaTypes;

        public DeserializedParametersWithTypes(List values, List javaTypes) {
            this.values = values;
            this.javaTypes = javaTypes;
        }
    }


}
