/*
 * Writes a SparseArray as an encoded array. The schema member current in the context names the
 * array, and the member reached after entering it supplies the item type for writeArrayStart.
 * Every stored position is then written with its item through SerializationHelper. Each item is
 * handled inside enterCurrentMember, nextMember and leave, so the nested serializer sees the item
 * member and the context is restored afterwards. grabReferences walks the items in the same way to
 * register references, descending only when the array is registered for the first time.
 */
package com.garnetor.wasp.serialization.idooxbuiltin;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.SparseArray;
import org.garnetor.wasp.serialization.ReferenceSerializationContext;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.Serializer;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenWriter;

public class SparseArraySerializer implements Serializer {

    public String getMechanismType() {
        return MECHANISM_TYPE;
    }

    // data must be SparseArray
    public void serialize(EncodingTokenWriter dataWriter, Object data, int[] arrayPos, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
        SparseArray array = (SparseArray) data;
        Iterator positions = array.getPositions();

        // This is read before entering because it describes the array itself, while nextMember
        // after entering yields the member describing its items.
        Member member = ((SchemaContext)context).getCurrentMember();

        SchemaContext.State state = ((SchemaContext)context).enterCurrentMember();
        // get type of the array items
        Member innerMember = ((SchemaContext)context).nextMember();
        QName typeQName = ((SchemaConstruct)innerMember.getType()).getName();
        ((SchemaContext)context).leave(state);

        // arrayPos is this array's own position when it is itself an item of an outer array. It is
        // passed through unchanged.
        dataWriter.writeArrayStart(((SchemaConstruct)member).getName(), typeQName, array.getDimensions(), arrayPos, null);

        // Only stored positions are visited, so empty cells produce no output. The order is
        // whatever getPositions yields.
        while (positions.hasNext()) {
            int[] pos = (int[])positions.next();

            state = ((SchemaContext)context).enterCurrentMember();
            ((SchemaContext)context).nextMember();
            // Each item's position is passed along so the writer can record where the item sits.
            SerializationHelper.serialize(dataWriter, array.getItem(pos), pos, context);
            ((SchemaContext)context).leave(state);
        }

        dataWriter.writeArrayEnd();
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
        ReferenceSerializationContext refserctx = (ReferenceSerializationContext)context;

        Member member = ((SchemaContext)context).getCurrentMember();

        // The enter, nextMember and leave steps below mirror serialize, so each item resolves to
        // the same schema member in both passes.
        if (refserctx.registerReference(data, member.getType()) == null) {
            // it was first time, grab contents (actually not first time - data can be hashset and it can contain same object more times)
            SparseArray array = (SparseArray) data;
            Iterator positions = array.getPositions();
            ((SchemaConstruct)member.getType()).getName();
            // switch to inner member (members of sparse array)
            while (positions.hasNext()) {
                int[] pos = (int[])positions.next();

                SchemaContext.State state = ((SchemaContext)context).enterCurrentMember();
                ((SchemaContext)context).nextMember();

                SerializationHelper.grabReferences(array.getItem(pos), context);
                ((SchemaContext)context).leave(state);
            }
        }
    }

    public void init(Configurable c) {
    }

}
