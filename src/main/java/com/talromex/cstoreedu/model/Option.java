package com.talromex.cstoreedu.model;

/**
 * One configuration entry of the server. optionValue is text, for some keys JSON text.
 */
public class Option {

    private String optionKey;
    private String optionValue;

    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }
}
