package so.util.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Tests of IPv4ValidatorRestricted with the restrictedIPs bundle that ships with the library.
 */
public class IPv4ValidatorRestrictedTest {

    @Test
    public void refusesListedAddresses() {
        IPv4ValidatorRestricted validator = new IPv4ValidatorRestricted();
        assertFalse(validator.validate("127.0.0.1"));
        assertTrue(validator.validate("10.1.2.3"));
        assertFalse(validator.validate("1.2.3"));
    }
}
