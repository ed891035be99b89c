package com.bravevia.eth.model2;

import java.io.Serializable;

/**
 * Serializable option with a label, a value and descriptive strings, plus a nullable checked flag.
 */
public final class Option implements Serializable {

    public String label;
    public String value;
    public String hint;
    public String description;
    public String note;
    public Boolean checked;

}
