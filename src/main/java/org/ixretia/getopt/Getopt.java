package org.ixretia.getopt;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * GNU-style command line parsing (short options, --long options) over java-getopt, with argument
 * files: an argument "@file" stands for the whitespace-separated arguments the file holds.
 */
public class Getopt extends gnu.getopt.Getopt {

    public Getopt(String progname, String[] argv, String optstring, LongOpt[] longOptions) {
        super(progname, argv, optstring, longOptions);
    }

    /**
     * Replaces each "@file" argument by the arguments read from the file and returns the
     * arguments parsing goes on with. A file that cannot be read is left as it is.
     */
    public String[] includeArgFiles() {
        List args = new ArrayList();
        for (int i = 0; i < argv.length; i++) {
            if (argv[i].startsWith("@") && argv[i].length() > 1) {
                try {
                    BufferedReader in = new BufferedReader(new FileReader(argv[i].substring(1)));
                    try {
                        String line;
                        while ((line = in.readLine()) != null) {
                            StringTokenizer st = new StringTokenizer(line);
                            while (st.hasMoreTokens()) {
                                args.add(st.nextToken());
                            }
                        }
                    } finally {
                        in.close();
                    }
                    continue;
                } catch (IOException e) {
                }
            }
            args.add(argv[i]);
        }
        setArgv((String[]) args.toArray(new String[args.size()]));
        return argv;
    }
}
