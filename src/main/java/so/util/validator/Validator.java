package so.util.validator;

/**
 * Basic validator interface.<br>
 * Main method - <code>validate</code> provides string checking by some pattern.<br>
 */
public interface Validator {

    /**
     * Validates string by pattern.
     * @param value - The string to validate, cannot be null.
     * @return true if string matches pattern otherwise false. 
     */
    public boolean validate(String value);

    /**
     * Gets current pattern.
     * @return current pattern.
     */
    public String getPattern();
}
