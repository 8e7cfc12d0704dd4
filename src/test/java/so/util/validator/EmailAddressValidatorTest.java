/*
 * Tests EmailAddressValidator on sample addresses and on the 63-to-64 boundary for the first dot
 * of the domain part.
 */
package so.util.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Tests of EmailAddressValidator.
 */
public class EmailAddressValidatorTest {

    /**
     * The timeout fails the test if validating, such as a domain ending in '!', takes over two
     * seconds.
     */
    @Test(timeout = 2000)
    public void checksEmailAddress() {
        EmailAddressValidator validator = new EmailAddressValidator();
        assertTrue(validator.validate("john.smith@mail.example.com"));
        assertFalse(validator.validate("john@@example.com"));
        assertFalse(validator.validate(".john@example.com"));
        assertFalse(validator.validate("john@aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa!"));
    }

    @Test
    public void refusesLastDotOfDomainFromIndex64() {
        EmailAddressValidator validator = new EmailAddressValidator();
        // After 'john@', the dot falls at index 63 of the domain part, or at 64 with the extra
        // 'a'.
        String name = new String(new char[63]).replace('\0', 'a');
        assertTrue(validator.validate("john@" + name + ".com"));
        assertFalse(validator.validate("john@" + name + "a.com"));
    }
}
