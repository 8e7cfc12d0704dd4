/*
 * Tests DomainValidator on sample names, on a 63-to-64-letter boundary, and with a caller-given
 * pattern, which the expectations show replaces the default one.
 */
package so.util.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Tests of DomainValidator.
 */
public class DomainValidatorTest {

    /**
     * The timeout fails the test if any call, such as on the letters ending in '!', takes over two
     * seconds.
     */
    @Test(timeout = 2000)
    public void checksDomain() {
        DomainValidator validator = new DomainValidator();
        assertTrue(validator.validate("mail.example-1.org"));
        assertFalse(validator.validate("localhost"));
        assertFalse(validator.validate("-a.org"));
        assertFalse(validator.validate("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa!"));
    }

    @Test
    public void refusesLastDotFromIndex64() {
        DomainValidator validator = new DomainValidator();
        // 63 'a's put the dot at index 63, which is accepted; one more 'a' moves it to index 64,
        // which is refused.
        String name = new String(new char[63]).replace('\0', 'a');
        assertTrue(validator.validate(name + ".com"));
        assertFalse(validator.validate(name + "a.com"));
    }

    @Test
    public void usesOwnPattern() {
        DomainValidator validator = new DomainValidator("[a-z]+");
        assertTrue(validator.validate("localhost"));
        assertFalse(validator.validate("example.com"));
    }
}
