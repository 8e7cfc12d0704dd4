/*
 * Tests IPv4Validator: 255 is accepted as the last part, while 256 and a three-part address are
 * refused.
 */
package so.util.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Tests of IPv4Validator.
 */
public class IPv4ValidatorTest {

    @Test
    public void checksAddress() {
        IPv4Validator validator = new IPv4Validator();
        assertTrue(validator.validate("192.168.0.255"));
        assertFalse(validator.validate("192.168.0.256"));
        assertFalse(validator.validate("1.2.3"));
    }
}
