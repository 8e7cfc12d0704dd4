package so.util.validator.jndi.validate;

import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

import so.util.validator.DomainValidator;
import so.util.validator.EmailAddressValidator;
import so.util.validator.IPv4Validator;
import so.util.validator.IPv4ValidatorRestricted;

/**
 * Read-only JNDI context that resolves 'validate:' URLs.
 * <p>
 * A URL is written like a file URL: "validate:", an optional "//" with an empty authority, then a
 * '/'-separated path. "validate:" names the URL context itself, "validate:///root" names the root
 * context, in which the validators are bound under their class names: DomainValidator,
 * EmailAddressValidator, IPv4Validator and IPv4ValidatorRestricted. The root context also resolves
 * those names on their own.
 * @see validateURLContextFactory
 */
public class validateURLContext implements Context {

    private static final String SCHEME = "validate:";
    private static final String ROOT = "root";

    /**
     * Each context holds its own copy, so addToEnvironment changes neither the caller's table nor
     * contexts already made from this one.
     */
    private final Hashtable<Object, Object> env;

    /**
     * The path that names given without the scheme are resolved under, or null for the URL context.
     */
    private final String base;

    private validateURLContext(Hashtable<?, ?> env, String base) {
        // Contexts made by lookup get a snapshot of this table as it stands when they are made.
        this.env = env == null ? new Hashtable<Object, Object>() : new Hashtable<Object, Object>(env);
        this.base = base;
    }

    /**
     * Creates the context that resolves 'validate:' URLs.
     * @param env - The possibly null environment properties, copied by the context.
     * @return a new URL context.
     */
    public static Context createContext(Hashtable<?, ?> env) {
        return new validateURLContext(env, null);
    }

    /**
     * Looks up the object that a 'validate:' URL, or a name relative to the root context, names.
     * @param name - The URL or name to resolve.
     * @return a validator, or a context for "validate:" and "validate:///root".
     * @throws InvalidNameException if the name is not a 'validate:' URL where one is needed.
     * @throws NameNotFoundException if the path names nothing.
     */
    @Override
    public Object lookup(String name) throws NamingException {
        String path;
        if (name.startsWith(SCHEME)) {
            path = name.substring(SCHEME.length());
            if (path.startsWith("//")) {
                path = path.substring(2);
                if (!path.isEmpty() && !path.startsWith("/")) {
                    throw new InvalidNameException("'validate:' URLs have no authority: " + name);
                }
            }
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
        } else if (base == null) {
            throw new InvalidNameException("not a 'validate:' URL: " + name);
        } else {
            // In the root context "" names the root itself and "EmailAddressValidator" becomes
            // "root/EmailAddressValidator". A name that starts with the scheme is still read as a
            // URL.
            path = name.isEmpty() ? base : base + "/" + name;
        }

        // Paths must match exactly: a trailing slash or a different letter case finds nothing.
        switch (path) {
            case "":
                // Every lookup builds a new context or validator. Nothing is cached or shared
                // between callers.
                return new validateURLContext(env, null);
            case ROOT:
                return new validateURLContext(env, ROOT);
            case ROOT + "/DomainValidator":
                return new DomainValidator();
            case ROOT + "/EmailAddressValidator":
                return new EmailAddressValidator();
            case ROOT + "/IPv4Validator":
                return new IPv4Validator();
            case ROOT + "/IPv4ValidatorRestricted":
                return new IPv4ValidatorRestricted();
            default:
                // The message carries the name as given, not the resolved path. Callers that try
                // several URLs rely on this to report which URL failed.
                throw new NameNotFoundException("nothing is bound to " + name);
        }
    }

    /**
     * Looks up the object that a name names, as {@link #lookup(String)} does with its string form.
     * @param name - The name to resolve.
     * @return the object bound to the name.
     * @throws NamingException if the name is invalid or names nothing.
     */
    @Override
    public Object lookup(Name name) throws NamingException {
        // The string form is parsed by the same rules as a string name.
        return lookup(name.toString());
    }

    /**
     * Looks up a name as {@link #lookup(String)} does: the namespace holds no links.
     * @param name - The name to resolve.
     * @return the object bound to the name.
     * @throws NamingException if the name is invalid or names nothing.
     */
    @Override
    public Object lookupLink(String name) throws NamingException {
        // With no links in the namespace, following or not following a link gives the same result.
        return lookup(name);
    }

    /**
     * Looks up a name as {@link #lookup(String)} does with its string form: the namespace holds no links.
     * @param name - The name to resolve.
     * @return the object bound to the name.
     * @throws NamingException if the name is invalid or names nothing.
     */
    @Override
    public Object lookupLink(Name name) throws NamingException {
        return lookup(name.toString());
    }

    /**
     * Gets this context's copy of the environment.
     * @return the environment, not to be changed by the caller.
     */
    @Override
    public Hashtable<?, ?> getEnvironment() {
        // This is the context's own table, not a copy. Changes to it act like addToEnvironment.
        return env;
    }

    /**
     * Adds a property to this context's environment.
     * @param propName - The name of the property.
     * @param propVal - The value of the property.
     * @return the previous value of the property, or null.
     */
    @Override
    public Object addToEnvironment(String propName, Object propVal) {
        // Hashtable refuses null, so a null name or value throws NullPointerException.
        return env.put(propName, propVal);
    }

    /**
     * Removes a property from this context's environment.
     * @param propName - The name of the property.
     * @return the removed value of the property, or null.
     */
    @Override
    public Object removeFromEnvironment(String propName) {
        // A null name throws NullPointerException, as Hashtable.remove does.
        return env.remove(propName);
    }

    /**
     * Closes the context: it holds no resources, and what it looked up stays usable.
     */
    @Override
    public void close() {
    }

    /**
     * A new exception is made on each call, so each one carries the stack trace of its own caller.
     */
    private static OperationNotSupportedException readOnly() {
        return new OperationNotSupportedException("the 'validate:' namespace is read-only");
    }

    /**
     * Not supported: the namespace is read-only.
     * @param name - Not used.
     * @param obj - Not used.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public void bind(Name name, Object obj) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported: the namespace is read-only.
     * @param name - Not used.
     * @param obj - Not used.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public void bind(String name, Object obj) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported: the namespace is read-only.
     * @param name - Not used.
     * @param obj - Not used.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public void rebind(Name name, Object obj) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported: the namespace is read-only.
     * @param name - Not used.
     * @param obj - Not used.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public void rebind(String name, Object obj) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported: the namespace is read-only.
     * @param name - Not used.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public void unbind(Name name) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported: the namespace is read-only.
     * @param name - Not used.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public void unbind(String name) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported: the namespace is read-only.
     * @param oldName - Not used.
     * @param newName - Not used.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public void rename(Name oldName, Name newName) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported: the namespace is read-only.
     * @param oldName - Not used.
     * @param newName - Not used.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public void rename(String oldName, String newName) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported: the namespace is read-only.
     * @param name - Not used.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public void destroySubcontext(Name name) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported: the namespace is read-only.
     * @param name - Not used.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public void destroySubcontext(String name) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported: the namespace is read-only.
     * @param name - Not used.
     * @return nothing.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public Context createSubcontext(Name name) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported: the namespace is read-only.
     * @param name - Not used.
     * @return nothing.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public Context createSubcontext(String name) throws NamingException {
        throw readOnly();
    }

    /**
     * Not supported.
     * @param name - Not used.
     * @return nothing.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    /**
     * Not supported.
     * @param name - Not used.
     * @return nothing.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    /**
     * Not supported.
     * @param name - Not used.
     * @return nothing.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    /**
     * Not supported.
     * @param name - Not used.
     * @return nothing.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    /**
     * Not supported.
     * @param name - Not used.
     * @return nothing.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public NameParser getNameParser(Name name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    /**
     * Not supported.
     * @param name - Not used.
     * @return nothing.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public NameParser getNameParser(String name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    /**
     * Not supported.
     * @param name - Not used.
     * @param prefix - Not used.
     * @return nothing.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public Name composeName(Name name, Name prefix) throws NamingException {
        throw new OperationNotSupportedException();
    }

    /**
     * Not supported.
     * @param name - Not used.
     * @param prefix - Not used.
     * @return nothing.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public String composeName(String name, String prefix) throws NamingException {
        throw new OperationNotSupportedException();
    }

    /**
     * Not supported.
     * @return nothing.
     * @throws OperationNotSupportedException always.
     */
    @Override
    public String getNameInNamespace() throws NamingException {
        throw new OperationNotSupportedException();
    }
}
