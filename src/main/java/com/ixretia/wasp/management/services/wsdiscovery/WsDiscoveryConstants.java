package com.ixretia.wasp.management.services.wsdiscovery;

import org.ixretia.wasp.management.services.wsdiscovery.Constants;

/** Common constants of WS-Discovery API. */

public class WsDiscoveryConstants extends Constants {

	/** Unique key which represents WASP_SERVER skeleton. */
	public static final int WASP_SERVER_SKELETON = 10;

	/** Unique key which represents WASP_SERVER implementation. */
	public static final int THE_WASP_SERVER = 11;

	/** Unique key which represents WASP_SERVER best practice tModel. */
	public static final int TMODEL_BEST_PRACTICE = 12;

	/** Unique key which represents extended WASP_SERVER best practice
	 *  tModel. */
	public static final int TMODEL_BEST_PRACTICE_EXT = 13;

	public static final String IXRETIA_COM_WASP_SERVER_NAME = "ixretia-com:wasp-server";
	public static final String IXRETIA_ORG_SOAP_NAME = "ixretia-org:soap";

	/** Name of wasp-server skeleton */
	public static final String THE_WASP_SERVER_SKELETON_NAME = "Ixretia Server";

	/** Exchange format. */
	public static final int XML_FORMAT = 1;

	/** Exchange format - list of commands. */
	public static final int CMD_FORMAT = 2;

	/** Limit overview URL to 255 characters. */
	public static final int LIMIT_OVERVIEW_URL_LENGTH = 255;

	/** Get string representation of given constant.
	 *  @param i the constant to get string representation for
	 *  @return string representation of given constant
	 */
	public static String getString(int i) {
		// Only codes 3 and 4 have names here. Every other code, including the keys declared in
		// this class, is looked up in Constants, so a code defined in both places gets the name
		// given here.
		switch (i) {
			case 3:
				return "IXRETIA_APPROACH_1_0";
			case 4:
				return "IXRETIA_APPROACH_1_0_EXTENDED";

			// Whatever Constants.getString returns for an unknown code is passed through
			// unchanged.
			default:
				return Constants.getString(i);
		}
	}
}
