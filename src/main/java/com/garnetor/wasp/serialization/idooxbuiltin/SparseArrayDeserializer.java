/*
 * Rebuilds a SparseArray from an encoded array by reading member tokens until END and placing each
 * decoded value at a tracked position. The position comes from the tokenizer when the member
 * states one; otherwise the previous position is advanced. A value that is not yet available is
 * deferred: either the member is a reference token, or nested deserialization returns a Reference.
 * A SparseArrayValueReference holding a private copy of the position is then registered, and it
 * writes into the same array once its value is set. Each member is read between enterCurrentMember
 * and leave on the schema context.
 */
package com.garnetor.wasp.serialization.idooxbuiltin;

import com.garnetor.wasp.serialization.AbstractReference;
import com.garnetor.wasp.serialization.SerializationHelper;
import com.garnetor.xml.schema.util.XMLSchemaUtil;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.HashSparseArray;
import org.garnetor.wasp.SparseArray;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.Deserializer;
import org.garnetor.wasp.serialization.Reference;
import org.garnetor.wasp.serialization.ReferenceDeserializationContext;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;

public class SparseArrayDeserializer implements Deserializer {

    public String getMechanismType() {
        return MECHANISM_TYPE;
    }


    // tokenizer must point at array start when calling this
    public Object deserialize(EncodingTokenizer dataTokenizer, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        int[] arrayDimensions = dataTokenizer.getArrayDimensions();
        int dimensions = arrayDimensions.length;
        SparseArray array = new HashSparseArray(dimensions);

        int[] storedPos = new int[dimensions];
        // Starting the last index at -1 makes the first implicit increment land on all zeros. For
        // example, with dimensions [2,3] the first member without a position goes to [0,0].
        storedPos[dimensions - 1] = -1; // for autoincrement

        while (true) {
            int token = dataTokenizer.next();
            if (token == EncodingTokenizer.END) {
                break;
            }

            // The context must also be a SchemaContext, and a ReferenceDeserializationContext
            // whenever a reference token appears. Otherwise these casts throw ClassCastException.
            SchemaContext.State state = ((SchemaContext)context).enterCurrentMember();

            // let's get position of value
            int[] pos = dataTokenizer.getArrayPosition(dimensions);

            // An explicit position overwrites storedPos, so later members without a position
            // continue counting from it.
            if (pos == null) {
                incrementPos(storedPos, arrayDimensions);
            } else {
                System.arraycopy(pos, 0, storedPos, 0, dimensions);
            }

            try {

                // a reference to a value defined elsewhere
                if (token == EncodingTokenizer.REFERENCE) {
                    // The deferred value is typed as xsd:anyType because the array stores plain
                    // Objects. copyArray is required because storedPos is mutated on every later
                    // iteration.
                    Type type = XMLSchemaUtil.getSchemaType(((SchemaContext)context).getSchema(), new QName("http://www.w3.org/2001/XMLSchema", "anyType"));
                    ((ReferenceDeserializationContext)context).addReference(dataTokenizer.getReference(), new SparseArrayValueReference(this, copyArray(storedPos), array, type));
                } else {
                    Object obj = SerializationHelper.deserialize(dataTokenizer, Object.class, context);
                    // Nested deserialization may return a Reference for a value still unresolved.
                    // Our reference is chained after it so the cell is filled once that value
                    // resolves.
                    if (obj != null && obj instanceof Reference) {
                        Reference ref = (Reference)obj;
                        Type type = XMLSchemaUtil.getSchemaType(((SchemaContext)context).getSchema(), new QName("http://www.w3.org/2001/XMLSchema", "anyType"));
                        ref.setNextReference(new SparseArrayValueReference(this, copyArray(storedPos), array, type));
                    } else {
                        array.setItem(storedPos, obj);
                    }
                }
            } catch (SchemaException se) {
                throw new MessageProcessingException(se);
            }

            ((SchemaContext)context).leave(state);
        }
        return array;
    }

    private int[] copyArray(int[] arr) {
        int[] ret = new int[arr.length];
        System.arraycopy(arr, 0, ret, 0, arr.length);
        return ret;
    }

    /**
     * Advances pos like an odometer, last index fastest, carrying into the previous dimension when
     * an index reaches its size. With sizes [2,3], [0,2] becomes [1,0], and [1,2] wraps to [0,0].
     */
    private void incrementPos(int[] pos, int[] size) {
        int l = size.length;
        for (int i = l - 1; i >= 0; i--) {
            pos[i]++;
            if (pos[i] != size[i]) {
                return;
            } else {
                pos[i] = 0;
            }
        }
    }

    public void init(Configurable c) {
    }

    /**
     * Binds a deferred value to one array cell. getObjectValue reads the cell back rather than
     * keeping its own copy of the value.
     */
    static class SparseArrayValueReference extends AbstractReference {

        SparseArrayValueReference(SparseArrayDeserializer deserializer, int[] pos, SparseArray sa, Type type) {
            super(type);
            this.deserializer = deserializer;
            this.sa = sa;
            this.pos = pos;
        }

        public void setObjectValue(Object value) {
            // The cell is written before delegating to the base class.
            sa.setItem(pos, value);
            super.setObjectValue(value);
        }

        public Object getObjectValue() {
            return sa.getItem(pos);
        }

        public Class getValueClass() {
            return Object.class;
        }

        private final SparseArrayDeserializer deserializer;

        SparseArray sa;
        int[] pos;

    }

}
