package org.ixretia.getopt;

/**
 * A long option of Getopt: its name, whether it takes an argument (0 none, 1 required,
 * 2 optional) and the code getopt returns for it.
 */
public class LongOpt extends gnu.getopt.LongOpt {

    public LongOpt(String name, int hasArg, StringBuffer flag, int val) {
        super(name, hasArg, flag, val);
    }
}
