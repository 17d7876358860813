package org.garnetor.transport.config;

/**
 * The configuration of the mail transport: the server it reads requests from and the one it
 * sends through.
 */
public interface MailConfig extends TransportConfig {

    public Input getInput();

    public Output getOutput();

    public interface Input {

        public String getServer();

        public int getSleepInterval();
    }

    public interface Output {

        public String getFrom();

        public String getServer();
    }
}
