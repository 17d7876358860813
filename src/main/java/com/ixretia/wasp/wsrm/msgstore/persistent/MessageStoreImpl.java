/*
 * Base for the persistent message stores: a cache sits in front of a PersistentMessageStore
 * supplied by the subclass, and every change runs through Template.invoke on the cache. get loops,
 * taking the earliest due cache item, refilling from the store when the cache is empty, and
 * otherwise waiting on the cache until the item is due or a signal from add, delete or setBlocked
 * arrives. setBlocked and expired update both the store and the cache. getMessageState and
 * _setSequenceState read the sequence's received and delivered sets.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent;

import com.garnetor.debug.Category;
import com.ixretia.wasp.wsrm.msgstore.MessageStore;
import com.ixretia.wasp.wsrm.provider.LastMessageNumberExceededFault;
import com.ixretia.wasp.wsrm.provider.Message;

import java.util.Iterator;

import org.garnetor.util.LongSet;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.sequence.SequenceProviderData;
import org.ixretia.wasp.sequence.messagestore.PersistentMessageStore;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.ResourceOperationException;
import org.ixretia.wasp.transaction.Template;
import org.ixretia.wasp.transaction.Worker;

public abstract class MessageStoreImpl implements MessageStore {

	private static final Category log = Category.getCategory(MessageStoreImpl.class.getName());

	Cache cache;

	public abstract boolean add(Message message) throws ResourceOperationException, CompletionException, SequenceException, LastMessageNumberExceededFault;

	public Message get() throws ResourceOperationException, CompletionException, SequenceException {
		try {
		  for(;;) {

			final Object result = Template.invoke(cache, null,
				new Worker() {
					public Object work() throws PersistentStoreException {
						Cache.Item item = null;
						item = cache.first();
						if (item == null) {
							// An empty cache is refilled with up to getFillSize stored messages
							// before giving up.
							Iterator iterator = _getStore().select(cache.getFillSize(), Message.class.getClassLoader());
							if (iterator.hasNext()) {
								cache.fill(iterator);
								item = cache.first();
							}
						}
						long timeAhead;
						if (item == null) {
							timeAhead = 0;
						} else {
							final long timeToSend = item.getTimeToReschedule();
							timeAhead = timeToSend - System.currentTimeMillis();
							// A zero wait is turned into -1 so an item due exactly now is sent
							// instead of waited on; 0 is kept for the empty case.
							if (timeAhead == 0) {
								timeAhead = -1;
							}
						}
						// A due item is set active in the store, loaded from the store if the
						// cache item holds no message, and removed from the cache.
						if (timeAhead < 0) {
							final String sequenceId = item.getSequenceId();
							final long messageNumber = item.getMessageNumber();
							_getStore().setActive(sequenceId, messageNumber);
							Message message = item.getMessage();
							if (message == null) {
								message = (Message)_getStore().select(sequenceId, messageNumber, Message.class.getClassLoader());
							}
							cache.delete(item);
							return message;
						}
						return new Long(timeAhead);
					}
				},
				null);
			
			if (result instanceof Message) {
				return (Message)result;
			} else {
				// A result that is neither a Message nor a Long ends get with null.
				if (!(result instanceof Long)) return null;
			}

			final long waitTime = ((Long)result).longValue();

			cache.lock();
			try {
				// Waits under the cache lock for up to the remaining time, then loops to check the
				// cache again.
				cache.await(waitTime);
			} finally {
				cache.unlock();
			}
		  } // for (;;)
		} catch (PersistentStoreException e) {
			throw e;
		} catch (SequenceException e) {
			throw e;
		} catch (CompletionException e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (InterruptedException e) {
			// An interrupted wait ends get with null.
			return null;
		} catch (Exception e) {
			log.error("Should not happen");
			throw new SequenceException(e);
		}
	}

	public void setBlocked(final ISequence sequence, final boolean block) throws SequenceException {
		try {
			Template.invoke(cache, null,
				new Worker() {
					public Object work() throws PersistentStoreException {
						_getStore().setBlocked(((Sequence)sequence).getID(), block);
						// Blocking removes the sequence's cached items so get stops handing them
						// out; the signal is sent either way so a waiting get looks again.
						if (block) {
							cache.remove(((Sequence)sequence).getID());
						}
						cache.signal();
						return null;
					}
				},
				null);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new SequenceException(e);
		}
	}

	public void expired(final String sequenceId) throws SequenceException {
		try {
			Template.invoke(cache, null,
				new Worker() {
					public Object work() throws PersistentStoreException {
						// Cached items are dropped first, then all stored rows for the sequence.
						cache.delete(sequenceId);
						_getStore().deleteAll(sequenceId);
						return null;
					}
				},
				null);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new SequenceException(e);
		}
	}

	public Sequence.MessageState getMessageState(ISequence sequence, long messageNumber) throws ResourceOperationException, CompletionException, SequenceException {
		if (sequence == null) {
			return Sequence.MessageState.NOT_PRESENT;
		}
		sequence.lock();
		try {
			final SequenceProviderData metaData = sequence.getProviderData();
			// Delivered wins over received; a number in neither set, or a null sequence, is
			// NOT_PRESENT.
			if (metaData.getDelivered().contains(messageNumber)) {
				return Sequence.MessageState.DELIVERED;
			} else {
				if (metaData.getReceived().contains(messageNumber)) {
					return Sequence.MessageState.NOT_DELIVERED;
				} else {
					return Sequence.MessageState.NOT_PRESENT;
				}
			}
		} finally {
			sequence.unlock();
		}
	}

	protected static void _setSequenceState(ISequence sequence, SequenceProviderData metaData)
		throws SequenceException {
		final LongSet received = metaData.getReceived();
		final LongSet delivered = metaData.getDelivered();
		final long length = ((Sequence)sequence).getLength();
		// COMPLETE needs a known length of at least 1 with every number delivered, for example
		// length 3 and delivered {1,2,3}; otherwise DELIVERED when received equals delivered, for
		// example both {1,2}; else the state is unchanged.
		if (length >= 1L && delivered.contains(1L, length)) {
			sequence.setState(Sequence.State.COMPLETE);
		} else if (received.equals(delivered)) {
			sequence.setState(Sequence.State.DELIVERED);
		}
	}

	abstract boolean _isOutput();

	abstract PersistentMessageStore _getStore();

}
