import javax.naming.InitialContext;
import javax.naming.NamingException;

import so.util.validator.Validator;

/**
 * Example: looks a validator up by its 'validate:' URL through JNDI and checks each value with it.
 * Run from the project's root after the build:
 * java -cp target/classes example/ValidateExample.java validate:///root/EmailAddressValidator user@example.com
 */
public class ValidateExample {

    /**
     * Prints "value: valid" or "value: invalid" for each value.
     * @param args - The 'validate:' URL of the validator, then the values to check.
     */
    public static void main(String[] args) {
        // The URL and at least one value are needed, so at least two arguments.
        if (args.length < 2) {
            System.err.println("usage: java -cp target/classes example/ValidateExample.java <validate-URL> <value>...");
            System.exit(1);
        }
        try {
            Validator validator = (Validator) new InitialContext().lookup(args[0]);
            for (int i = 1; i < args.length; i++) {
                System.out.println(args[i] + ": " + (validator.validate(args[i]) ? "valid" : "invalid"));
            }
        } catch (NamingException e) {
            // Malformed URLs and paths bound to nothing both arrive here as NamingException.
            System.err.println("lookup failed: " + e);
            System.exit(1);
        }
    }
}
