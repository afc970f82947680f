package com.example.newdictionaries.ben;

import org.litepal.crud.LitePalSupport;

/**
 * A riddle (谜语): the riddle, its answer, its kind (name, desc, from type_name) and the day.
 */
public class GuessModel extends LitePalSupport {

    private String content;
    private String answer;
    /**
     * name and desc are plain columns. They are filled through setName/setDesc from type_name, and
     * nothing in this class copies them.
     */
    private String name;
    private String desc;
    private String dateline;
    /**
     * There is no setter, so type_name is only read as it arrives.
     */
    private TypeName type_name;

    public static class TypeName {
        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public TypeName getType_name() {
        return type_name;
    }
}
