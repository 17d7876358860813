/*
 * Module lifecycle for the message stores: load builds the source and destination stores from the
 * optional configuration, registers them as initial references, and injects the persistent source
 * and destination stores into their static fields. destroy clears both caches, so it relies on
 * load having created the stores.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent;

import com.garnetor.debug.Category;
import com.garnetor.wasp.InitialReferencesRegistrar;
import com.ixretia.wasp.wsrm.msgstore.DestinationMessageStore;
import com.ixretia.wasp.wsrm.msgstore.SourceMessageStore;
import com.ixretia.wasp.wsrm.msgstore.persistent.conf.DestinationStoreConfig;
import com.ixretia.wasp.wsrm.msgstore.persistent.conf.MessageStoreConfiguration;
import com.ixretia.wasp.wsrm.msgstore.persistent.conf.SourceStoreConfig;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.Module;
import org.ixretia.wasp.sequence.messagestore.PersistentDestinationStore;
import org.ixretia.wasp.sequence.messagestore.PersistentSourceStore;

public class MessageStoreModule implements Module {

	private static final Category log = Category.getCategory(MessageStoreModule.class.getName());

	private SourceMessageStoreImpl source; 
	private DestinationMessageStoreImpl destination;

	public void load(Configurable config) {
		SourceStoreConfig sourceConfig = null;
		DestinationStoreConfig destinationConfig = null;
		// Without a config both sub-configs stay null and each store is built with its defaults.
		if (config != null) {
			final MessageStoreConfiguration configuration = (MessageStoreConfiguration)config.narrow(MessageStoreConfiguration.class);
			sourceConfig = configuration.getSource();
			destinationConfig = configuration.getDestination();
		} 
		source = new SourceMessageStoreImpl(sourceConfig);
		destination = new DestinationMessageStoreImpl(destinationConfig);
		InitialReferencesRegistrar.addInitialReference(SourceMessageStore.NAME, source);
		InitialReferencesRegistrar.addInitialReference(DestinationMessageStore.NAME, destination);

		// These static fields are shared by every store instance and are set only after the stores
		// are constructed and registered.
		SourceMessageStoreImpl.sourceStore = (PersistentSourceStore)Context.getInstance(PersistentSourceStore.class);
		DestinationMessageStoreImpl.destinationStore = (PersistentDestinationStore)Context.getInstance(PersistentDestinationStore.class);
		
	}

	public void init() {
	}

	public void destroy() {
		source.cache.clear();
		destination.cache.clear();
	}

}
