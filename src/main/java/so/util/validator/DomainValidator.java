package so.util.validator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The class provides method to check domain correctness by simple matching to pattern.
 * Patern is based on RFC 821 taking into account only matching by english domains:
 *
 * <Domain> ::= <element> | <element> "." <Domain>
 * <element> ::= <name> | "#" <number> | "[" <dotnum> "]"
 * <name> ::= <a> <ldh-str> <let-dig>
 * <ldh-str> ::= <let-dig-hyp> | <let-dig-hyp> <ldh-str>
 * <let-dig-hyp> ::= <a> | <d> | "-"
 * <let-dig> ::= <a> | <d>
 * <a> ::= any one of the 52 alphabetic characters A-Z and a-z
 * <d> ::= any one of the ten digits 0-9
 *
 */
public class DomainValidator implements Validator {

    /**
     * Compiled domain pattern.
     */
    protected final Pattern domainPattern;

    /**
     * Initializes instanse of DomainValidator with default pattern.
     */
    public DomainValidator() {
        String a = "\\p{Alnum}";
        String let_dig_hyp = "[\\p{Alnum}-]";
        // Each label is ASCII letters or digits, with hyphens only inside it and never first or
        // last. The group is atomic, so a matched label is never given back.
        String name = "(?>" + a + "+(" + let_dig_hyp + "*" + a + "+)*)";
        // The name must end in at least one lowercase part of 2 to 4 letters: "mail.example.com"
        // ends in ".com".
        String domainPattern = name + "+([\\.]" + name + ")*(\\.([a-z]{2,4}))+";
        this.domainPattern = Pattern.compile(domainPattern);
    }

    /**
     * Initializes instanse of DomainValidator.
     * @param pattern - The regular expression pattern to use, cannot be null.
     */
    public DomainValidator(String pattern) {
        this.domainPattern = Pattern.compile(pattern);
    }

    /**
     * Validates string by pattern.
     * @param value - The string to validate, cannot be null.
     * @return true if string matches pattern and its last dot is before index 64, otherwise false.
     */
    @Override
    public boolean validate(String value) {
        Matcher matcher = domainPattern.matcher(value);
        boolean isMatched = matcher.matches();
        matcher.reset();
        // Rejects values whose last dot is at index 64 or later. In "mail.example.com" it is at
        // 12. With no dot the index is -1 and the check passes.
        return isMatched && value.lastIndexOf('.') < 64;
    }

    /**
     * Gets current pattern.
     * @return current pattern.
     */
    @Override
    public String getPattern() {
        return domainPattern.pattern();
    }
}
