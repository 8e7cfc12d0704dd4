package so.util.validator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The class provides method to check ip address correctness by simple matching to pattern.
 * Pattern is based on RFC 821. Default pattern is taking into acount only IPv4 addresses.
 *
 * <address range> ::= <dotted address> | <dotted address>*<dotted address>
 * <dotted address> ::= <snum> "." <snum> "." <snum> "." <snum>
 * <snum> ::= one, two, or three digits representing a decimal integer
 * value in the range 0 through 255
 *
 * The format of the Internet address is a 32-bit address divided into four
 * eight-bit fields, each field specified by a decimal integer.  The form is
 * <dotted address>
 * This format explicitly forbids ranges of Internet addresses.
 */
public class IPv4Validator implements Validator {

    /**
     * Compiled IPv4 pattern.
     */
    protected final Pattern ipv4Patern;

    /**
     * Initializes instanse of IPv4Validator with default pattern.
     */
    public IPv4Validator() {
        // The alternatives limit each field to 0-255 and forbid leading zeros: "192", "25" and "0"
        // match, "256" and "01" do not.
        String snum = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
        String ipv4Pattern = "(" + snum + "\\.){3}+" + snum + "$";

        this.ipv4Patern = Pattern.compile(ipv4Pattern);
    }

    /**
     * Initializes instanse of IPv4Validator.
     * @param pattern - The regular expression pattern to use, cannot be null.
     */
    public IPv4Validator(String pattern) {
        this.ipv4Patern = Pattern.compile(pattern);
    }

    /**
     * Validates string by pattern.
     * @param value - The string to validate, cannot be null.
     * @return true if string matches pattern otherwise false.
     */
    @Override
    public boolean validate(String value) {
        Matcher matcher = ipv4Patern.matcher(value);
        // matches() must cover the whole input, so surrounding text or spaces fail.
        boolean isMatched = matcher.matches();
        matcher.reset();
        return isMatched;
    }

    /**
     * Gets current pattern.
     * @return current pattern.
     */
    @Override
    public String getPattern() {
        return ipv4Patern.pattern();
    }
}
