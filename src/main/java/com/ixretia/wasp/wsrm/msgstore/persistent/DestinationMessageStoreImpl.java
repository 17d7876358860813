/*
 * Keeps messages received on a destination sequence, in a cache in front of the shared static
 * persistent destination store. add checks the message against the sequence length and the
 * received set, then records it. A message that can be handed on right away goes into the delivery
 * cache; a message that must wait for its predecessor under in-order delivery is parked as
 * unmarked. delete records a delivery and promotes the parked successor. get, inherited from the
 * base class, then hands promoted messages out.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent;

import com.garnetor.debug.Category;
import com.ixretia.wasp.sequence.SequenceImpl;
import com.ixretia.wasp.wsrm.msgstore.DestinationMessageStore;
import com.ixretia.wasp.wsrm.msgstore.persistent.conf.DestinationStoreConfig;
import com.ixretia.wasp.wsrm.provider.LastMessageNumberExceededFault;
import com.ixretia.wasp.wsrm.provider.Message;

import org.garnetor.util.LongSet;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.sequence.SequenceProviderData;
import org.ixretia.wasp.sequence.messagestore.PersistentDestinationStore;
import org.ixretia.wasp.sequence.messagestore.PersistentMessageStore;
import org.ixretia.wasp.transaction.Checker;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.ResourceOperationException;
import org.ixretia.wasp.transaction.Template;

public class DestinationMessageStoreImpl extends MessageStoreImpl
	implements DestinationMessageStore {

	private static final Category log = Category.getCategory(DestinationMessageStoreImpl.class.getName());

	/**
	 * Static and shared by every instance; MessageStoreModule.load assigns it after constructing
	 * the stores, so it must be set before add or delete run.
	 */
	static PersistentDestinationStore destinationStore;

	/**
	 * Not used by add, which carries the provider data from checker to worker per call.
	 */
	private SequenceProviderData metaDataTemp;

	public DestinationMessageStoreImpl(DestinationStoreConfig config) {
		// A null config still builds a cache from a null cache config, and unmarkedSize keeps its
		// default in that case.
		cache = new DestinationCacheImpl(config == null ? null : config.getCache());
                if (config != null) ((DestinationCacheImpl)cache).unmarkedSize = config.getUnmarkedSize();
	}
	
	/**
	 * Returns true when Template.invoke yields a non-null result; the worker returns the sequence,
	 * so a completed insert gives true. A duplicate, or an exception swallowed below, gives false.
	 */
	@Override
	public boolean add(final Message message)
		throws ResourceOperationException, CompletionException, SequenceException, LastMessageNumberExceededFault {

		final SequenceImpl sequence = (SequenceImpl)message.getSequence();
                final String sequenceId = sequence.getID();
		final long messageNumber = message.getMessageNumber();
		// Under in-order delivery this message waits on its predecessor; for example, message 5
		// waits until 4 is in the delivered set.
		final long previous = messageNumber - 1;
		// Taken once so the cache item and the persisted row carry the same receive time.
		final long timeWhenReceived = System.currentTimeMillis();
		final Cache.Item item = cache.newItem(message, timeWhenReceived);
		// One-element holder so the checker can hand the provider data it read to the worker,
		// since anonymous classes capture only final locals.
		final SequenceProviderData[] metaDataHolder = new SequenceProviderData[1];
		Object result = null;
		try {
			result = Template.invoke(sequence,
				new Checker() {
					public boolean check() throws LastMessageNumberExceededFault {
						final long length = sequence.getLength();
						// A length of -1 means the last message is not yet known; otherwise, with
						// length 10, message 11 raises the fault.
						if (length != -1L && messageNumber > length) {
							throw new LastMessageNumberExceededFault(sequenceId, sequence.isOutput(), messageNumber,
								"The sequence length is " + length
								+ ", the message number " + messageNumber
								+ " cannot be delivered! Sequence: " + sequenceId);
						}
						// The cache is registered before the duplicate test, so the duplicate path
						// must unregister it, passing isNew so only a registration made here is
						// undone.
						final boolean isNew = Template.registerNewResource(cache);
						metaDataHolder[0] = sequence.getProviderData();
						final LongSet received = metaDataHolder[0].getReceived();
						if (received.contains(messageNumber)) {
							Template.unregisterNewResource(cache, isNew);
							return false;
						}
						return true;
					}
				},
				new SequenceImpl.Worker() {
					public Object work() throws SequenceException {
						// a message is deliverable right away unless in-order delivery still waits for its predecessor
						final boolean isMarked = messageNumber == 1
							|| !message.getPolicy().inOrder()
							|| metaDataHolder[0].getDelivered().contains(previous);
						metaDataHolder[0].getReceived().add(messageNumber);
						sequence.setState(Sequence.State.OPEN);
						// Recording the length here makes the checker reject any later, higher
						// message number.
						if (message.isLast()) {
							sequence.setLength(messageNumber);
						}
						try {
							// Marked items go to the delivery cache after a refill, and signal
							// wakes a waiting get; unmarked items are parked until delete promotes
							// them.
							if (isMarked) {
								cache.refill(_getStore());
								cache.add(item);
								cache.signal();
							} else {
								((DestinationCache)cache).putUnmarked(item);
							}
							// The marked flag is persisted along with the message.
							destinationStore.insert(sequenceId, messageNumber, message, isMarked, timeWhenReceived);
						} catch (PersistentStoreException e) {
							throw new SequenceException(e);
						}
						return sequence;
					}
				},
				null);
		} catch (CompletionException e) {
			throw e;
		} catch (ResourceOperationException e) {
			throw e;
		} catch (SequenceException e) {
			throw e;
		} catch (LastMessageNumberExceededFault e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			// Any other checked exception is logged and leaves result null, so add returns false.
			log.error("Should not happen " + e);
			e.printStackTrace();
		}
		return result != null;
	}

	/**
	 * Adds the number to delivered, removes the persisted row, then promotes the successor; for
	 * example, deleting 4 moves a parked item 5 into the cache and marks 5 in the store.
	 */
	@Override
	public void delete(final ISequence sequence, final long messageNumber) throws ResourceOperationException, CompletionException, SequenceException {
                final String sequenceId = ((Sequence)sequence).getID();
		((SequenceImpl)sequence).invocationTemplate(null,
			new SequenceImpl.Worker() {
				public Object work() throws SequenceException {
					final SequenceProviderData metaData = sequence.getProviderData();
					final LongSet delivered = metaData.getDelivered();
					delivered.add(messageNumber);
					Template.registerNewResource(cache);
					try {
						destinationStore.delete(sequenceId, messageNumber);
						final long next = messageNumber + 1;
						final Cache.Item nextMessage = ((DestinationCache)cache).removeUnmarked(CacheImpl.ItemImpl.createKey(sequenceId, next));
						if (nextMessage != null) {
							cache.refill(_getStore());
							cache.add(nextMessage);
						}
						// setMarked on the successor runs whether or not a parked item was found
						// in the cache.
						destinationStore.setMarked(sequenceId, next);
						cache.signal();
					} catch (PersistentStoreException e) {
						throw new SequenceException(e);
					}
					// Recomputes the sequence state from the updated delivered set.
					_setSequenceState(sequence, metaData);
					return null;
				}
			},
			null);
	}

	@Override
	public LongSet getReceivedMessageNumbers(ISequence sequence) throws ResourceOperationException, CompletionException, SequenceException {
                ((Sequence)sequence).getID();
		sequence.lock();
		try {
			LongSet received = null;
			// Copies the received set while the lock is held, so the caller can use it after
			// unlock.
			received = new LongSet(sequence.getProviderData().getReceived());
			return received;
		} finally {
			sequence.unlock();
		}
	}

	final boolean _isOutput() {
		return false;
	}

	final PersistentMessageStore _getStore() {
		return destinationStore;
	}

	public final String toString() {
		return "Destination";
	}

}
