package so.util.validator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The class provides method to check email address correctness by simple matching to pattern.
 * Email pattern based on RFC821 taking into account only email address pattern.
 * <p>
 * <local-part> ::= <dot-string>
 * <dot-string> ::= <string> | <string> "." <dot-string>
 * <string> ::= <char> | <char> <string>
 * <char> ::= <c> | "\" <x>
 * <x> ::= any one of the 128 ASCII characters (no exceptions)
 * <c> ::= any one of the 128 ASCII characters, but not any
 * <special> ::= "<" | ">" | "(" | ")" | "[" | "]" | "\" | "." | "," | ";" | ":" | "@" """ | the control
 * characters (ASCII codes 0 through 31 inclusive and
 * 127)
 * <p>
 * <Domain> ::= <element> | <element> "." <Domain>
 * <element> ::= <name> | "#" <number> | "[" <dotnum> "]"
 * <name> ::= <a> <ldh-str> <let-dig>
 * <ldh-str> ::= <let-dig-hyp> | <let-dig-hyp> <ldh-str>
 * <let-dig-hyp> ::= <a> | <d> | "-"
 * <let-dig> ::= <a> | <d>
 * <a> ::= any one of the 52 alphabetic characters A-Z and a-z
 * <d> ::= any one of the ten digits 0-9
 * <p/>
 */
public class EmailAddressValidator extends DomainValidator {

    /**
     * Compiled email pattern.
     */
    protected final Pattern emailPatern;

    /**
     * Initializes instanse of EmailAddressValidator with default pattern.
     */
    public EmailAddressValidator() {
        String atom = "[A-Za-z0-9_-]";
        String localPartSpecSymbols = "[\\.]";
        // Runs of atom characters joined by dots, so the local part never starts or ends with a
        // dot and never holds '@'.
        String localPart = "(?>" + atom + "+(" + localPartSpecSymbols + "*" + atom + "+)*)";
        // Reuses the default domain pattern, which the implicit super() call has already compiled.
        String emailPattern = localPart + "@" + domainPattern.pattern();
        this.emailPatern = Pattern.compile(emailPattern);
    }

    /**
     * Initializes instanse of EmailAddressValidator.
     * @param pattern - The regular expression pattern to use, cannot be null.
     */
    public EmailAddressValidator(String pattern) {
        // The implicit super() still compiles the default domain pattern; only the email pattern
        // comes from the argument.
        this.emailPatern = Pattern.compile(pattern);
    }


    /**
     * Validates string by pattern.
     * @param value - The string to validate, cannot be null.
     * @return true if string matches pattern and the last dot of its domain part is before index 64, otherwise false.
     */
    @Override
    public boolean validate(String value) {
        Matcher matcher = emailPatern.matcher(value);
        boolean isMatched = matcher.matches();
        matcher.reset();
        return isMatched && value.substring(value.indexOf('@') + 1).lastIndexOf('.') < 64;
    }

    /**
     * Gets current pattern.
     * @return current pattern.
     */
    @Override
    public String getPattern() {
        return emailPatern.pattern();
    }
}
