package de.valnofen.entity.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One message of the consistency controller about a household: its level, the questionnaire
 * section it concerns and its text. The level is read by its enum name, for example "ERROR".
 */
public class Message implements Serializable {

    private static final long serialVersionUID = -3188946712539140187L;

    @SerializedName("level")
    @Expose
    private Level level;

    @SerializedName("section")
    @Expose
    private String section;

    @SerializedName("content")
    @Expose
    private String content;

    public Level getLevel() {
        return level;
    }

    public String getSection() {
        return section;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("level", level).append("section", section).append("content", content).toString();
    }
}
