/*
 * Gson fills data from the reply's data key, and the list stays null when that key is absent.
 * toString prints the list through ToStringBuilder.
 */
package de.valnofen.entity.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Reply of the consistency controller: one Datum per checked household.
 */
public class Param implements Serializable {

    private static final long serialVersionUID = 2914503307736262054L;

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("data", data).toString();
    }
}
