/*
 * Declares the contract for creating, reading and replacing a WS-Discovery configuration, whose
 * nested registry entries each carry a version, a name and inquiry, publishing and web-interface
 * URLs.
 */
package com.ixretia.wasp.management.services.wsdiscovery;

public interface WsDiscoveryConfiguration {

	public WsDiscoveryConfig newWsDiscoveryConfig();

	public void setWsDiscoveryConfig(WsDiscoveryConfig wsDiscoveryConfig);

	public WsDiscoveryConfig getWsDiscoveryConfig();

	public interface WsDiscoveryConfig {

		public static interface UddiRegistryConfig {

			public int getVersion();

			public void setVersion(int version);

			public String getName();

			public void setName(String name);

			public String getInquiryUrl();

			public void setInquiryUrl(String inquiryUrl);

			public String getPublishingUrl();

			public void setPublishingUrl(String publishingUrl);

			public String getWebInterfaceUrl();

			public void setWebInterfaceUrl(String webInterfaceUrl);
		}

		/**
		 * Registry entries are exposed only as a whole array, replaced through the setter below,
		 * since no per-entry add or remove is declared.
		 */
		public UddiRegistryConfig[] getUddiRegistryConfig();

		public void setUddiRegistryConfig(UddiRegistryConfig[] uddiRegistryConfigs);

		public UddiRegistryConfig newUddiRegistryConfig();
	}
}
