/*
 * Tests the 'validate:' namespace through InitialContext, through each kind of URL info the
 * factory takes (null, one URL, an array), through the errors it gives for bad info, and through
 * lookups in the root and URL contexts.
 */
package so.util.validator.jndi.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.InvalidNameException;
import javax.naming.NameNotFoundException;

import org.junit.Test;

import so.util.validator.EmailAddressValidator;
import so.util.validator.IPv4Validator;
import so.util.validator.Validator;

/**
 * Tests of the 'validate:' URL context factory and its context.
 */
public class validateURLContextFactoryTest {

    private final validateURLContextFactory factory = new validateURLContextFactory();

    @Test
    public void initialContextLooksUpValidatorByURL() throws Exception {
        // JNDI finds the factory only if java.naming.factory.url.pkgs lists
        // so.util.validator.jndi, since for scheme 'validate' it loads
        // validate.validateURLContextFactory under a listed prefix; the path
        // "///root/IPv4Validator" loses "//" and then "/" to become root/IPv4Validator.
        Validator validator = (Validator) new InitialContext().lookup("validate:///root/IPv4Validator");
        assertTrue(validator.validate("10.0.0.1"));
        assertFalse(validator.validate("10.0.0"));
    }

    @Test
    public void resolvesEachKindOfURLInfo() throws Exception {
        // Null info gives the URL context; an array is tried in order, and the first URL that
        // resolves wins, here after skipping the unbound one.
        assertTrue(factory.getObjectInstance(null, null, null, null) instanceof validateURLContext);
        assertTrue(factory.getObjectInstance("validate:///root/EmailAddressValidator", null, null, null)
                instanceof EmailAddressValidator);
        String[] urls = {"validate:///root/Nothing", "validate:///root/IPv4Validator"};
        assertTrue(factory.getObjectInstance(urls, null, null, null) instanceof IPv4Validator);
    }

    @Test
    public void rejectsBadURLInfo() throws Exception {
        try {
            // When no URL resolves, the error is expected to name the last one tried.
            factory.getObjectInstance(new String[] {"validate:///root/Nothing", "validate:///other"}, null, null, null);
            fail();
        } catch (NameNotFoundException e) {
            assertTrue(e.getMessage().contains("validate:///other"));
        }
        try {
            // An empty array has no URL to try, so a ConfigurationException is expected rather
            // than NameNotFoundException.
            factory.getObjectInstance(new String[0], null, null, null);
            fail();
        } catch (ConfigurationException e) {
            // expected
        }
        try {
            factory.getObjectInstance(Integer.valueOf(1), null, null, null);
            fail();
        } catch (IllegalArgumentException e) {
            // expected
        }
    }

    @Test
    public void rootContextResolvesClassNames() throws Exception {
        // The root context has base "root", so "EmailAddressValidator" resolves as the path
        // root/EmailAddressValidator.
        Context root = (Context) factory.getObjectInstance("validate:///root", null, null, null);
        assertTrue(root.lookup("EmailAddressValidator") instanceof EmailAddressValidator);
    }

    @Test
    public void contextRejectsNamesThatResolveToNothing() throws Exception {
        // With a null base, a name without the scheme is refused as invalid before any path is
        // matched.
        Context context = validateURLContext.createContext(null);
        try {
            context.lookup("IPv4Validator");
            fail();
        } catch (InvalidNameException e) {
            // expected: not a 'validate:' URL
        }
        try {
            context.lookup("validate:///root/Nothing");
            fail();
        } catch (NameNotFoundException e) {
            // expected
        }
    }
}
