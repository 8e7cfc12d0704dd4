package so.util.validator.jndi.validate;

import java.util.Hashtable;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.ObjectFactory;

/**
 * Basic JNDI URL Context Factory.
 * @see javax.naming.spi.ObjectFactory
 * @see javax.naming.spi.DirectoryManager 
 */
public class validateURLContextFactory implements ObjectFactory {

    /**
     * Creates a URL context, or resolves the given URL(s) against it.
     *
     * Given an <tt>urlInfo</tt> with a URL string like "validate:///root", this method
     * returns the corresponding context. 
     * Given a <tt>urlInfo</tt> that is an array of Strings, each of which is a
     * URL string like "validate:///root", this method
     * tries each string; it returns the first successful result, or if they all fail, 
     * it throws the last naming exception.
     *
     * @param urlInfo 
     *      A URL string or array of URL strings, or null to get the context itself.
     * @param name Not used.
     * @param nameCtx Not used.
     * @param env The possibly null environment properties for use in creating the context.
     * @return A non-null <tt>Context</tt> object for accessing the URL.
     * @exception java.lang.IllegalArgumentException
     *                The type of <tt>urlInfo</tt> is not recognized.
     * @exception javax.naming.NamingException
     *      if the urlInfo doesn't a valid URL format or data in validate format.
     * @exception javax.naming.ConfigurationException
     *                The URL array is empty.
     * @exception Exception
     *                Cannot create the context for any other reason.
     */
    @Override
    public Object getObjectInstance(Object urlInfo, Name name, Context nameCtx, Hashtable env) throws Exception {

        if (urlInfo == null) {
            // The new context is returned open; the caller owns it and must close it.
            return createURLContext(env);
        }

        // The URL could be a single String...

        if (urlInfo instanceof String) {
            // Only the looked-up object is returned, so the context is closed in every case,
            // including a failed lookup.
            Context urlCtx = createURLContext(env);
            try {
                return urlCtx.lookup((String) urlInfo);
            } finally {
                urlCtx.close();
            }
        }

        // ...or an array of Strings.

        if (urlInfo instanceof String[]) {
            String[] urls = (String[]) urlInfo;
            if (urls.length == 0) {
                // Thrown before any context is created.
                throw new ConfigurationException("validateURLContextFactory: empty URL array");
            }

            // Return the first URL that resolves.

            Context urlCtx = createURLContext(env);
            try {
                NamingException ne = null;
                for (int i = 0; i < urls.length; i++) {
                    try {
                        // URLs are tried in order through one shared context. Only a
                        // NamingException moves on to the next URL; any other exception ends the
                        // loop at once.
                        return urlCtx.lookup(urls[i]);
                    } catch (NamingException e) {
                        ne = e;
                    }
                }
                // Never null here: the array is not empty and every pass either returned or stored
                // its exception, so this is the last URL's failure.
                throw ne;
            } finally {
                // Also runs after a successful return.
                urlCtx.close();
            }
        }

        // We don't recognize the type of the URL.

        throw new IllegalArgumentException("argument must be a 'validate:' URL string or an array of them");
    }

    /**
     * Creates the context used to resolve 'validate:' URLs.
     *
     * @param env The possibly null environment properties for use in creating a context.
     * @return A non-null <tt>Context</tt> object for accessing the URL.
     */
    protected Context createURLContext(Hashtable env) {
        // Override point for supplying a different context.
        return validateURLContext.createContext(env);
    }
}
