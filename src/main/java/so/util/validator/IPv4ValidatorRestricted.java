package so.util.validator;

import java.util.HashSet;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * IPv4 validator that also rejects addresses listed under "Restricted_IPs" in the restrictedIPs resource bundle.
 */
public class IPv4ValidatorRestricted extends IPv4Validator {

    private static ResourceBundle resourse;
    private static HashSet<String> restrictedIPs;

    static {
        // Loaded outside the try: a missing bundle fails class initialization, while a missing key
        // only disables the restriction.
        resourse = ResourceBundle.getBundle("so.util.validator.jndi.resources.restrictedIPs");
        try {
            String ips = resourse.getString("Restricted_IPs");
            // Entries are separated by spaces only; repeated entries collapse in the set.
            StringTokenizer tokens = new StringTokenizer(ips, " ");
            restrictedIPs = new HashSet<String>();
            while (tokens.hasMoreTokens()) {
                restrictedIPs.add(tokens.nextToken());
            }
        } catch (MissingResourceException ex) {
            restrictedIPs = null;
        }
    }

    /**
     * Validates string by pattern.
     * @param value - The string to validate, cannot be null.
     * @return true if string matches pattern and is not a restricted address, otherwise false.
     */
    @Override
    public boolean validate(String value) {
        boolean isMatched = super.validate(value);
        // Exact text comparison, so listed entries must be written in the form the pattern
        // accepts.
        if (isMatched && restrictedIPs != null && restrictedIPs.contains(value)) {
            isMatched = false;
        }
        return isMatched;
    }
}
