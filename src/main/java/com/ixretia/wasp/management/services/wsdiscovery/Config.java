package com.ixretia.wasp.management.services.wsdiscovery;

/**
 * Configuration of WS-Discover module.
 *
 */
public class Config {


    // indicates how many business entities will be published
    public static int MAX_PUBLISHED_BUSINESS_ENTITIES = 1;

    // indicates how many business services will be published
    public static int MAX_PUBLISHED_BUSINESS_SERVICES = 4;

    // indicates how many bindings will be published
    public static int MAX_PUBLISHED_BINDINGS = 2;

    // indicates how many tModels will be published
    public static int MAX_PUBLISHED_TMODELS = 20;


    // maximum number of rows
    public static int MAX_ROWS = 50;

}
